/*
 * Models a spoken line that sits in a parent ResponseList and can have responses of its own. PC,
 * NPC pool, conversation and path lookups go through the parent list, and speaker or text edits
 * are reported back to it so the tree panel can refresh. Copying rebuilds the line under a new
 * list, copies its responses and duplicates the links that target it. The speakerType fixed at
 * construction decides the default speaker, how the speaker is fixed up later and what the history
 * records.
 */
package dialogue;

import characters.NPC;
import characters.PC;
import characters.Speaker;
import characters.SpeakerType;

import dialogue.ui.DialogueInterface;
import dialogue.ui.LinePanel;
import dialogue.ui.RegularLinePanel;

import java.util.List;
import java.util.ListIterator;

import main.EditorRoot;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegularLine extends AbstractParentLine implements ChildLine {

	private ResponseList parentResponseList;

	public RegularLine(	int speakerType,
							ResponseList parentResponseList,
							DialogueInterface dialogueInterface,
							EditorRoot editorRoot) {

		super(speakerType, parentResponseList.getPC(), dialogueInterface, editorRoot);
		this.parentResponseList = parentResponseList;

		// NPC lines default to the first entry of the parent's NPC list; PC lines use the
		// conversation's PC.
		if (speakerType == SpeakerType.NPC)
			speaker = (NPC) getPossibleNPCs().get(0);
		else
			speaker = getPC();
	}

	public RegularLine(Element e,
				int speakerType,
				ResponseList parentResponseList,
				DialogueInterface dialogueInterface,
				EditorRoot editorRoot,
				LineCatalogue lineCatalogue) {
			
		// Delegating first sets the parent list and default speaker, so readXML can use the parent
		// and overwrite those defaults.
		this(speakerType, parentResponseList, dialogueInterface, editorRoot);
		super.readXML(e, lineCatalogue, editorRoot);
	}

	public PC getPC() {

		return parentResponseList.getPC();
	}

	public List getPossibleNPCs() {

		return parentResponseList.getPossibleNPCs();
	}

	public ResponseList getParentResponseList() {

		return parentResponseList;
	}

	public Conversation getConversation() {

		return parentResponseList.getConversation();
	}

	public void setSpeaker(Speaker newSpeaker) {

		speaker = newSpeaker;
		// The tree panel locates this line by its index in the parent list; reconnecting
		// afterwards binds the scripts to the new speaker.
		parentResponseList.lineDataChanged(this);
		reconnectScripts();
	}

	public void setText(String newText) {

		text = newText;
		parentResponseList.lineDataChanged(this);
	}

	public void setPrerequisiteCode(String newCode) {

		prerequisite.setCode(newCode);
	}

	public void setConsequenceCode(String newCode) {

		consequence.setCode(newCode);
	}

	public void setExpression(Expression exp) {

		expression = exp;
	}

	public void setCameraAngle(CameraAngle angle) {

		cameraAngle = angle;
	}

	public LinePanel getLinePanel() {

		return new RegularLinePanel(this, "Reply");
	}

	public LinePanel getParentPanel() {

		return new RegularLinePanel(this, "Selected line");
	}

	public List getPathFromRoot() {

		// With a RootLine at the top, the path starts as a fresh list, so each level only appends
		// itself.
		List path = parentResponseList.getPathFromRoot();
		path.add(this);
		return path;
	}

	/**
	 * Remove the line and all its children from the conversation
	 */
	public void remove() {

		parentResponseList.removeLine(this);
	}

	public ChildLine getCopy(ResponseList newParentList) {

		RegularLine copy =  new RegularLine(speakerType,
											 newParentList,
											 dialogueInterface,
											 editorRoot);
			copy.text = text;
			// The original's speaker stays where the copy may have it. It is set before the
			// scripts, which the copy parses into its own objects and connects to that speaker.
			if (copy.getPossibleSpeakers().contains(speaker))
				copy.speaker = speaker;
			copy.setPrerequisiteCode(prerequisite.getCode());
			copy.setConsequenceCode(consequence.getCode());
			copy.setExpression(expression);
			copy.setCameraAngle(cameraAngle);
			// Passing the copy as the new parent duplicates the whole subtree instead of sharing
			// it.
			copy.responseList = responseList.getCopy(copy);

		ListIterator links = linksLinkingToThis.listIterator();
		Link curLink;

		while (links.hasNext()) {
			curLink = (Link) links.next();
			// Each link that targets the original gets a counterpart that targets the copy.
			curLink.duplicateForCopy(copy);
		}

		return copy;
	}

	/**
	 * Notify all the nodes in the subtree that the available NPCs may have changed
	 */
	public void possibleSpeakersChanged() {

		// An NPC line keeps its speaker if still allowed, else takes the first allowed one; a PC
		// line is reset to the current PC. The parent is notified either way, then the change goes
		// down the subtree.
		if (speakerType == SpeakerType.NPC) {

			List speakers = getPossibleSpeakers();
			if (!speakers.contains(speaker))
				setSpeaker((Speaker) speakers.get(0));				
		}
		else
			setSpeaker(getPC());

		parentResponseList.lineDataChanged(this);
		responseList.possibleSpeakersChanged();
	}

	public void updatePrerequisiteMet() {

		dialogueInterface.getChoicePanel().prerequisiteMetChanged(this);
	}

	public void updateConsequenceValid() {
		
		dialogueInterface.getChoicePanel().consequenceValidChanged(this);
	}

	public void reconnectScripts() {

		// Base reconnection runs first, then this line's own prerequisite and consequence scripts.
		super.reconnectScripts();
		prerequisite.reconnect();
		consequence.reconnect();
	}

	/**
	 * Generate XML representation of the RegularLine and its subtree
	 *
	 * @param d	  Document object from which all the elements will be created
	 * @return	XML representation of the RegularLine
	 */
	public Element getXML(Document d, LineCatalogue catalogue) {

		Element e = d.createElement("regular_line");
		return super.getXML(e, d, catalogue);
	}

	public void addToHistory(boolean clearIfReplace) {

		// Each parent adds itself first, and the RootLine clears History, so for root, A, B, a
		// call on B yields A then B.
		if (clearIfReplace)
			parentResponseList.addParentToHistory();

		Speaker s = getSpeaker();
		
		// NPC lines also record the attitude total
		if (speakerType == SpeakerType.PC)
			History.addHistoryLine(s, text);
		else
			History.addHistoryLine(s, text, ((NPC) s).getAttitudeTotal());
	}

	public String toString() {

		// Gives "name: text", using the speaker's name.
		return getSpeaker().getName() + ": " + text;
	}
}
