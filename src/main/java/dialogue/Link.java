/*
 * A response that points at an existing RegularLine instead of holding content of its own: text,
 * speaker, scripts and response queries are all passed to that line. The link registers with its
 * target through addLinkLinkingToThis and unregisters in removed, so a deleted target can remove
 * the links to it. updateChoiceOnly sets choiceOnly from the speaker types around the link, and
 * selected hands that flag to the target. Read from XML, the link starts with no target and
 * records linked_id in the LineCatalogue; setLine attaches the target later.
 */
package dialogue;

import characters.PC;
import characters.Speaker;
import characters.SpeakerType;

import dialogue.ui.DialogueInterface;
import dialogue.ui.LinePanel;
import dialogue.ui.LinkPanel;

import java.util.List;

import main.Analyzer;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import scripts.consequences.Consequence;
import scripts.prerequisites.Prerequisite;

public class Link implements ChildLine {

	/**
	 * Null between the XML constructor and setLine; the delegating methods need it set.
	 */
	private RegularLine line;
	private ResponseList parentResponseList;
	/**
	 * Passed as choiceOnly to the target's selected.
	 */
	private boolean choiceOnly;
	/**
	 * Set true by updateChoiceOnly only for the all-NPC case, or read from XML.
	 */
	private boolean canChangeChoiceOnly;
	private DialogueInterface dialogueInterface;
	
	public Link(RegularLine line, ResponseList parentResponseList, DialogueInterface dialogueInterface) {
		this.line = line;
		this.parentResponseList = parentResponseList;
		this.dialogueInterface = dialogueInterface;
		// The linked line may be set later through setLine
		if (line != null) {
			line.addLinkLinkingToThis(this);
			// Needs the target's types, so it runs only when a target is given.
			updateChoiceOnly();
		}
	}
	
	public Link(Element element, ResponseList parentResponseList, LineCatalogue catalogue, DialogueInterface dialogueInterface) {
		this(null, parentResponseList, dialogueInterface);
		// Boolean.valueOf yields false for anything but "true", an absent attribute included.
		choiceOnly = Boolean.valueOf(element.getAttribute("choice_only")).booleanValue();
		String canChangeChoiceOnlyString = element.getAttribute("can_change_choice_only");
		if (!canChangeChoiceOnlyString.equals("")) {
			canChangeChoiceOnly = Boolean.valueOf(canChangeChoiceOnlyString).booleanValue();
		} else {
			canChangeChoiceOnly = false;
		}
		catalogue.addLine(this, Integer.valueOf(element.getAttribute("id")));
		// The target is not resolved here, only its id recorded.
		catalogue.addLink(this, Integer.valueOf(element.getAttribute("linked_id")));
	}
	
	public boolean canChangeChoiceOnly() {
		return canChangeChoiceOnly;
	}
	
	public boolean isLeaf() {
		return true;
	}
	
	public RegularLine getLine() {
		return line;
	}
	
	public String getSpeakerName() {
		return line.getSpeakerName();
	}
	
	public List getPossibleSpeakers() {
		return line.getPossibleSpeakers();
	}
	
	public PC getPC() {
		return line.getPC();
	}
	
	public List getPossibleNPCs() {
		return line.getPossibleNPCs();
	}
	
	public boolean canSwitchSpeakerType() {
		return false;
	}
	
	public Speaker getSpeaker() {
		return line.getSpeaker();
	}
	
	public String getText() {
		return line.getText();
	}
	
	public Prerequisite getPrerequisite() {
		return line.getPrerequisite();
	}
	
	public Consequence getConsequence() {
		return line.getConsequence();
	}
	
	public int getSpeakerType() {
		return line.getSpeakerType();
	}
	
	public int getResponseSpeakerType() {
		return line.getResponseSpeakerType();
	}
	
	public Expression getExpression() {
		return line.getExpression();
	}
	
	public CameraAngle getCameraAngle() {
		return line.getCameraAngle();
	}
	
	public boolean getChoiceOnly() {
		return choiceOnly;
	}
	
	public ResponseList getParentResponseList() {
		return parentResponseList;
	}
	
	public Conversation getConversation() {
		return parentResponseList.getConversation();
	}

	public boolean canSwitchResponseSpeakerType() {
		return line.canSwitchResponseSpeakerType();
	}
	
	public String getParentText() {
		return parentResponseList.getParentText();
	}
	
	public List getPathFromRoot() {
		// Extends the parent's list, which the Line contract allows.
		List path = parentResponseList.getPathFromRoot();
		path.add(this);
		return path;
	}
	
	public ChildLine getCopy(ResponseList parentResponseList) {
		// The new link registers with the same target and recomputes choiceOnly against the new
		// parent list.
		return new Link(line, parentResponseList, dialogueInterface);
	}
	
	public void duplicateForCopy(RegularLine copy) {
		Link duplicate = new Link(copy, parentResponseList, dialogueInterface);
		// Inserted right after this link, e.g. a link at index 2 gets its duplicate at 3, pointing
		// at the copy.
		parentResponseList.addLine(duplicate, parentResponseList.getIndexOfChild(this) + 1);
	}
	
	public LinePanel getLinePanel() {
		return new LinkPanel(this, "Link");
	}
	
	public int getNumberOfLinksLinkingToThis() {
		// A link can not be linked to from another link
		return 0;
	}
	
	public Link getLinkLinkingToThis(int index) {
		throw new UnsupportedOperationException("You can't link to a link!");
	}
	
	public void setLine(RegularLine line) {
		// Unlike the constructor, doesn't call updateChoiceOnly, so flags read from XML stay as
		// saved.
		this.line = line;
		line.addLinkLinkingToThis(this);
	}
	
	public void setChoiceOnly(boolean choiceOnly) {
		this.choiceOnly = choiceOnly;
	}
	
	public void possibleSpeakersChanged() {
		// Not used by Links
	}
	
	/**
	 * With parent, line and child types NPC,NPC,NPC the flag may be toggled and keeps its value.
	 * PC,PC,NPC or NPC,NPC,PC force choiceOnly false. PC,NPC,PC or NPC,PC,NPC force it true. Any
	 * other mix, e.g. PC,PC,PC, throws.
	 */
	public void updateChoiceOnly() {
		// Needs line set; the parent list's type is compared with the target's own and response
		// types.
		int parentResponseSpeakerType = parentResponseList.getSpeakerType();
		int lineSpeakerType = line.getSpeakerType();
		int childResponseSpeakerType = line.getResponseSpeakerType();
		
		if (parentResponseSpeakerType == SpeakerType.NPC
				&& lineSpeakerType == SpeakerType.NPC
				&& childResponseSpeakerType == SpeakerType.NPC) {
			canChangeChoiceOnly = true;
		} else if (parentResponseSpeakerType == lineSpeakerType
				&& parentResponseSpeakerType != childResponseSpeakerType) {
			choiceOnly = false;
			canChangeChoiceOnly = false;
		} else if (parentResponseSpeakerType != lineSpeakerType
				&& parentResponseSpeakerType == childResponseSpeakerType) {
			choiceOnly = true;
			canChangeChoiceOnly = false;
		} else {
			throw new IllegalStateException("An illegal combination of speaker types reached!");
		}
	}
	
	public void selected(boolean choiceOnly, boolean generateDefaultHistory, boolean performConsequence) {
		// The parent's history is added here and false is passed on, so the target's default
		// history isn't generated.
		if (generateDefaultHistory) {
			parentResponseList.addParentToHistory();
		}
		// Passes this link's own flag rather than the choiceOnly argument.
		line.selected(this.choiceOnly, false, performConsequence);
	}
	
	public void selectParent() {
		parentResponseList.selectParent();
	}
	
	public void remove() {
		// Only asks the parent list to drop this link; removed does the cleanup with target and
		// choice panel.
		parentResponseList.removeLine(this);
	}
	
	public void removed() {
		line.removeLinkLinkingToThis(this);
		dialogueInterface.getChoicePanel().lineRemoved(this);
	}
	
	public void reconnectScripts() {
		// No scripts linked from Link
	}
	
	public void analyze(Analyzer analyzer) {
		// No scripts linked from Link
	}
	
	public Element getXML(Document document, LineCatalogue catalogue) {
		Element element = document.createElement("link");
		element.setAttribute("id", String.valueOf(catalogue.getID(this)));
		// The target's catalogue id, resolved back into a line when read.
		element.setAttribute("linked_id", String.valueOf(catalogue.getID(line)));
		element.setAttribute("choice_only", Boolean.toString(choiceOnly));
		element.setAttribute("can_change_choice_only", Boolean.toString(canChangeChoiceOnly));
		return element;
	}
	
	public String toString() {
		return "Link -> " + line.toString();
	}

}
