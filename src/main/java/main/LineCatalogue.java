package main;

import dialogue.Conversation;
import dialogue.Line;
import dialogue.Link;
import dialogue.ParentLine;
import dialogue.RegularLine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps integer ids to lines, and defers link resolution until every line has an id.
 */
public class LineCatalogue {

	private Map lines;
	private int nextID;
	
	// As lines might be referenced by links that were created in an order differing from
	// the one in which they were encountered, we cannot be sure that the line to which a link
	// points has already been catalogued. Thus, we remember all links generated from automatic
	// conversation parsing together with the ids of the lines to which they point and connect
	// the links that have a catalogued line later on.
	private Map links;

	public LineCatalogue() {
		lines = new HashMap();
		links = new HashMap();
	}
	
	/**
	 * Ids run depth-first, pre-order across all conversations, from 0: the first root is 0, its
	 * first non-leaf child 1. Leaves get no id. A second run restarts at 0 but never clears the
	 * map, so earlier entries are overwritten.
	 */
	public void generate(EditorRoot editorRoot) {
		
		nextID = 0;
		for(int i = 0; i < editorRoot.getNumberOfConversations(); i++) {
			Conversation conversation = editorRoot.getConversation(i);
			catalogueSubtree(conversation.getRoot());
		}
		
	}
	
	private void catalogueSubtree(ParentLine parentLine) {
		
		addLine(parentLine, nextID);
		nextID++;
		
		for(int i = 0; i < parentLine.getChildCount(); i++) {
			Line childLine = parentLine.getChild(i);
			if(!childLine.isLeaf()) {
				catalogueSubtree((ParentLine)childLine);
			}
		}
		
	}

	public Line getLine(int id) {

		return (Line)lines.get(new Integer(id));

	}
	
	/**
	 * Linear scan comparing by identity; -1 if the line was never catalogued.
	 */
	public int getID(Line line) {
		
		Iterator idIterator = lines.keySet().iterator();
		while(idIterator.hasNext()) {
			Integer id = (Integer)idIterator.next();
			if(lines.get(id) == line) {
				return id.intValue();
			}
		}
		
		// only reached if no id (= line) found
		return -1;
		
	}

	public void addLine(Line line, int id) {

		lines.put(new Integer(id), line);
		
	}
	
	public void addLink(Link link, int linkedCatalogueID) {
		
		links.put(link, new Integer(linkedCatalogueID));
		
	}
	
	/**
	 * Call only after all lines are added: a link whose id has no line gets null, and an id mapped
	 * to a line that is not a RegularLine throws ClassCastException.
	 */
	public void connectLinks() {
		
		Iterator linkIterator = links.keySet().iterator();
		while(linkIterator.hasNext()) {
			Link link = (Link)linkIterator.next();
			link.setLine((RegularLine)lines.get(links.get(link)));
		}
		
	}

}
