package dialogue;

import characters.PC;
import characters.SpeakerType;

import dialogue.ui.DialogueInterface;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import main.Analyzer;
import main.EditorRoot;
import main.LineCatalogue;
import main.ui.Dialogs;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * ResponseList is a container for RegularLine and Link objects.
 */
public class ResponseList {

	/**
	 * Speaker type of every response in this list, saved as "PC"/"NPC" in the XML.
	 */
	private int speakerType;
	private ParentLine parent;
	private List responses;
	private DialogueInterface dialogueInterface;
	private EditorRoot editorRoot;

	public ResponseList(int speakerType,
						ParentLine parent,
						DialogueInterface dialogueInterface,
						EditorRoot editorRoot) {

		this.speakerType = speakerType;
		this.parent = parent;
		responses = new LinkedList();
		this.dialogueInterface = dialogueInterface;
		this.editorRoot = editorRoot;
	}

	public ChildLine getChild(int index) {

		return (ChildLine) responses.get(index);
	}

	public ParentLine getParent() {

		return parent;
	}
	
	public int getChildCount() {

		return responses.size();
	}

	public int getIndexOfChild(ChildLine response) {

		return responses.indexOf(response);
	}

	private boolean canSwitchSpeakerTypeToPC() {

		PC pc = getPC();

		if (pc == PC.NULL_PC)
			return false; // can't switch to PC speaker if the PC isn't defined for the line

		// Two PC lines can't follow each other directly.
		if (parent.getSpeakerType() == SpeakerType.PC)
			return false; // can't switch to PC speaker if direct parent is PC

		return true;
	}

	private boolean canSwitchSpeakerTypeToNPC() {

		Link curLinkLinkingToThis;
		ResponseList curParentResponseList;
	
		// Every link into the parent sits in some other list, and that list's speaker type is the
		// speaker type of the line that leads here.
		for (int i = 0; i < parent.getNumberOfLinksLinkingToThis(); i++) {

			curLinkLinkingToThis = parent.getLinkLinkingToThis(i);
			curParentResponseList = curLinkLinkingToThis.getParentResponseList();
			
			if (curParentResponseList.getSpeakerType() == SpeakerType.PC)
				return false; // can't switch to NPC speaker if any of the preceding lines have PC as speaker
		}

		return true;
	}

	/**
	 * Only the move away from the current type is checked, so asking with an unchanged type can
	 * still return false.
	 */
	public boolean canSwitchSpeakerType() {

		if (speakerType == SpeakerType.PC)
			if (canSwitchSpeakerTypeToNPC())
				return true;
		
		if (speakerType == SpeakerType.NPC)
			if (canSwitchSpeakerTypeToPC())
				return true;

		return false;
	}

	public int getSpeakerType() { return speakerType; }

	public String getParentText() {

		return parent.getText();
	}

	/**
	 * Called by children whose data has been changed
	 */	
	public void lineDataChanged(ChildLine child) {

		dialogueInterface.getTreePanel().lineChanged(	parent,
														responses.indexOf(child),
														child);
	}

	public void addLine(ChildLine line, int index) {

		// The list is updated before the panels are notified so they find the line at index; the
		// index must be between 0 and size().
		responses.add(index, line);
		dialogueInterface.getTreePanel().lineAdded(parent, index, line);
		dialogueInterface.getChoicePanel().lineAdded(line, index);
	}

	public void addNewRegularLine(int index) {

		RegularLine nl = new RegularLine(	speakerType,
											this,
											dialogueInterface,
											editorRoot);

		addLine(nl, index);
	}
	
	private RegularLine getLineFromClipBoard() {

		RegularLine line = ClipBoard.getLine();

		if (line == null) {
			Dialogs.error("No line on clipboard!");
			return null;
		}

		return line;
	}

	public void pasteConcreteLine(int index) {

		RegularLine line = getLineFromClipBoard();

		if (line != null) {
			if (line.getSpeakerType() != speakerType)
				Dialogs.error( "You can't paste this line here. " +
						       "It has different speaker from what's specified for the parent node.");
			else
				addLine(line.getCopy(this), index);
		}
	}

	public void pasteLink(int index) {

		RegularLine line = getLineFromClipBoard();

		if (line != null) {
			
			ListIterator i = responses.listIterator();
			Line curLine;

			while (i.hasNext()) {
				
				curLine = (Line) i.next();
				

				// Identity checks catch the target whether it is held directly or through a link.
				if (		(curLine instanceof RegularLine && curLine == line)
						||	(curLine instanceof Link && ((Link) curLine).getLine() == line) ) {
					
					Dialogs.error( "This node already points directly the node in the clipboard!" );
					return;
				}
			}

			if (speakerType == SpeakerType.PC) {
				// A line linked from a PC list must bring the player back to a PC choice, either
				// as its own speaker or through its responses.
				if (line.getSpeakerType() == SpeakerType.NPC && line.getResponseSpeakerType() == SpeakerType.NPC) {
					Dialogs.error(
						"Both the speaker type of the line on the clipboard and the speaker type of its \n" +
						"responses are NPC. This line, however, needs to have PC as the speaker type of either \n" +
						"its responses or the choices that are linked to. This is why the paste can't be made." );
					return;
				}
			}

			addLine(new Link(line, this, dialogueInterface), index);
		}
	}

	public void removeLine(ChildLine line) {

		// The index is taken before removal because the tree panel needs the old position.
		int index = responses.indexOf(line);
		responses.remove(line);
		dialogueInterface.getTreePanel().lineRemoved(parent, index, line);
		line.removed();
	}

	/**
	 * Called by the parent when the parent is removed
	 */
	public void removed() {

		ListIterator i = responses.listIterator();
		ChildLine curLine;

		while (i.hasNext()) {
			curLine = (ChildLine) i.next();
			curLine.removed();
		}
	}

	/**
	 * Switch the speaker type of the responses to the given one.
	 * WARNING! Removes all the currently available responses.
	 */
	public void switchSpeakerType(int newSpeakerType) {

		// Keeping the current type keeps the responses.
		if (speakerType == newSpeakerType)
			return;

		if (canSwitchSpeakerType()) {

			// Confirmation is asked only when the type actually changes and there are responses to
			// lose.
			if (speakerType != newSpeakerType && responses.size() > 0)
				if ( !Dialogs.confirm("This will erase all the responses to this node. Are you sure you wish to continue?") )
					return;

			speakerType = newSpeakerType;
			
			// Each child's remove() calls back into removeLine and shrinks the list, which is why
			// this loop keeps taking index 0 instead of using an iterator.
			while ( !responses.isEmpty() )
				((ChildLine) responses.get(0)).remove();

			for (int i = 0; i < parent.getNumberOfLinksLinkingToThis(); i++) {

				parent.getLinkLinkingToThis(i).updateChoiceOnly();
			}
		}
		else
			throw new IllegalStateException("This ResponseList cannot switch SpeakerTypes!");
	}

	/**
	 * @return	node path from the root to the root of the ResponseList
	 */
	public List getPathFromRoot() {

		return parent.getPathFromRoot();
	}

	/**
	 * Notify all the nodes in the subtree that the available NPCs may have changed
	 */
	public void possibleSpeakersChanged() {

		ListIterator i = responses.listIterator();
		ChildLine curLine;
		
		while (i.hasNext()) {

			curLine = (ChildLine) i.next();
			curLine.possibleSpeakersChanged();
		}
	}

	public PC getPC() {

		return parent.getPC();
	}
	
	public List getPossibleNPCs() {

		return parent.getPossibleNPCs();
	}

	public Conversation getConversation() {
		
		return parent.getConversation();
	}

	public void selectParent() {

		parent.selected(false, true, false);
	}

	public void addParentToHistory() {

		parent.addToHistory(true);
	}

	public ResponseList getCopy(ParentLine newParent) {

		ResponseList copy = new ResponseList(	speakerType,
												newParent,
												dialogueInterface,
												editorRoot);

		ListIterator i = responses.listIterator();
		ChildLine curItem;

		while (i.hasNext()) {

			curItem = (ChildLine) i.next();
			// Adding directly bypasses addLine, so building a copy sends no panel notifications.
			copy.responses.add(curItem.getCopy(copy));
		}

		return copy;
	}

	public void reconnectScripts() {

		ListIterator i = responses.listIterator();

		while (i.hasNext()) {
			Line curLine = (Line) i.next();
			curLine.reconnectScripts();
		}
	}

	public void analyze(Analyzer analyzer) {

		ListIterator i = responses.listIterator();
		Line curLine;

		while (i.hasNext()) {
			curLine = (Line) i.next();
			curLine.analyze(analyzer);
		}
	}

	/**
	 * Create a ResponseList object from the Element e and all its subtrees
	 *
	 * @param  e  XML representation of the ResponseList
	 */
	public void readXML(Element e, LineCatalogue lineCatalogue) {

		String speakerTypeString = e.getAttribute("response_speaker_type");

		// Any value other than "PC" is read as NPC.
		if (speakerTypeString.equals("PC"))
			speakerType = SpeakerType.PC;
		else
			speakerType = SpeakerType.NPC;

		NodeList l = e.getChildNodes();
		int count = l.getLength();
		Element curE;
		String tagName;

		for (int i = 0; i < count; i++) {

			// Every child node is cast to Element, so a non-element child throws
			// ClassCastException.
			curE = (Element) l.item(i);
			tagName = curE.getTagName();

			// Tags other than regular_line and link are skipped.
			if (tagName.equals("regular_line"))
				responses.add(new RegularLine(	curE,
												speakerType,
												this,
												dialogueInterface,
												editorRoot,
												lineCatalogue));
			else
			if (tagName.equals("link"))
				responses.add(new Link(curE, this, lineCatalogue, dialogueInterface));
		}
	}

	/**
	 * @param  root	Element to be turned into the ResponseList element
	 * @param  doc	Document from which root was created
	 * @return	XML Element representing the ResponseList
	 */
	public Element getXML(Element root, Document doc, LineCatalogue lineCatalogue) {

		// Writes the same "PC"/"NPC" values that readXML reads back.
		if (speakerType == SpeakerType.PC)
			root.setAttribute("response_speaker_type", "PC");
		else
			root.setAttribute("response_speaker_type", "NPC");
			
		ChildLine curItem;
		ListIterator it = responses.listIterator();

		while (it.hasNext()) {

			curItem = (ChildLine) it.next();
			root.appendChild(curItem.getXML(doc, lineCatalogue));
		}

		return root;
	}
}
