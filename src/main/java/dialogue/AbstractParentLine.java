/*
 * Keeps the state shared by lines that own responses: speaker, text, prerequisite and consequence
 * scripts, expression, camera angle, a ResponseList of children and the Links pointing at this
 * line. Child queries and edits are passed on to the ResponseList, which the constructor builds
 * with a response speaker type chosen from this line's type and the PC. readXML registers the line
 * in the LineCatalogue and fills the fields from attributes, and getXML writes the same attributes
 * before the ResponseList finishes the element. getPC, getPossibleNPCs and addToHistory come from
 * subclasses.
 */
package dialogue;

import characters.NPC;
import characters.PC;
import characters.Speaker;
import characters.SpeakerType;

import dialogue.ui.DialogueInterface;

import java.util.LinkedList;
import java.util.List;

import main.Analyzer;
import main.EditorRoot;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import scripts.consequences.Consequence;
import scripts.prerequisites.Prerequisite;

public abstract class AbstractParentLine implements ParentLine {

	/**
	 * Compared only with SpeakerType.PC and SpeakerType.NPC; getXML saves any value but PC as NPC.
	 */
	protected int speakerType;
	/**
	 * Stays null until readXML or a subclass sets it; readXML turns a failed lookup into
	 * NPC.NULL_NPC.
	 */
	protected Speaker speaker;
	protected String text;
	protected Prerequisite prerequisite;
	protected Consequence consequence;
	protected Expression expression;
	protected CameraAngle cameraAngle;
	protected ResponseList responseList;
	// Contains Links only
	protected List linksLinkingToThis;
	protected DialogueInterface dialogueInterface;
	protected EditorRoot editorRoot;
	
	public AbstractParentLine(int speakerType, PC pc, DialogueInterface dialogueInterface, EditorRoot editorRoot) {
		this.speakerType = speakerType;
		text = "";
		prerequisite = new Prerequisite(this, editorRoot);
		consequence = new Consequence(this, editorRoot);
		expression = Expression.NEUTRAL;
		// The same defaults that the XML lookups fall back to for unknown names.
		cameraAngle = CameraAngle.SEMI_CLOSE_UP_NPC;	
		// Takes the parameters, not the fields, since dialogueInterface and editorRoot are
		// assigned only below.
		responseList = createResponseList(speakerType, pc, dialogueInterface, editorRoot);
		linksLinkingToThis = new LinkedList();	
		this.dialogueInterface = dialogueInterface;
		this.editorRoot = editorRoot;
	}
	
	/**
	 * Speaker type PC is saved as PC and any other value as NPC, as getXML shows. Responses get
	 * type PC only when this line is not a PC line and the conversation has a PC.
	 */
	private ResponseList createResponseList(int ownSpeakerType, PC pc, DialogueInterface userInterface, EditorRoot editorRoot) {
		// NPC lines get PC responses when a PC takes part, otherwise responses are NPC lines
		if (ownSpeakerType != SpeakerType.PC && pc != PC.NULL_PC) {
			return new ResponseList(SpeakerType.PC, this, userInterface, editorRoot);
		} else {
			return new ResponseList(SpeakerType.NPC, this, userInterface, editorRoot);
		}
	}
	
	public Speaker getSpeaker() {
		return speaker;
	}
	
	public String getSpeakerName() {
		return getSpeaker().getName();
	}
	
	/**
	 * A PC line can only be spoken by the PC. Any other type offers the conversation's
	 * NPCs.
	 */
	public List getPossibleSpeakers() {
		if (speakerType == SpeakerType.PC) {
			List list = new LinkedList();
			// A fresh one-element list on each call.
			list.add(getPC());
			return list;
		}
		
		return getPossibleNPCs();
	}
	
	public String getText() {
		return text;
	}
	
	public Prerequisite getPrerequisite() {
		return prerequisite;
	}
	
	public Consequence getConsequence() {
		return consequence;
	}
	
	public int getSpeakerType() {
		return speakerType;
	}
	
	public Expression getExpression() {
		return expression;
	}
	
	public CameraAngle getCameraAngle() {
		return cameraAngle;
	}

	public boolean canSwitchResponseSpeakerType() {
		return responseList.canSwitchSpeakerType();
	}
	
	public int getResponseSpeakerType() {
		return responseList.getSpeakerType();
	}
	
	public ChildLine getChild(int index) {
		return responseList.getChild(index);
	}
	
	public int getChildCount() {
		return responseList.getChildCount();
	}
	
	public int getIndexOfChild(ChildLine child) {
		return responseList.getIndexOfChild(child);
	}
		
	public int getNumberOfLinksLinkingToThis() {
		return linksLinkingToThis.size();
	}
	
	public Link getLinkLinkingToThis(int index) {
		// The cast holds because addLinkLinkingToThis accepts only Links.
		return (Link) linksLinkingToThis.get(index);
	}

	public boolean isLeaf() {
		return false;
	}
	
	public void setResponseSpeakerType(int speakerType) {
		responseList.switchSpeakerType(speakerType);
	}
	
	public void addLinkLinkingToThis(Link link) {
		linksLinkingToThis.add(link);
	}
	
	public void removeLinkLinkingToThis(Link link) {
		linksLinkingToThis.remove(link);
	}

	public void selected(boolean choiceOnly, boolean generateDefaultHistory, boolean performConsequence) {
		// Order: consequence, then history unless choiceOnly, then tree selection and choice
		// panel; Link.selected calls this with its own flag and history generation off.
		if (performConsequence) {	
			consequence.perform();
		}
		
		if (!choiceOnly) {
			addToHistory(generateDefaultHistory);
		}
		
		dialogueInterface.getTreePanel().selectLine(this);
		dialogueInterface.getChoicePanel().display(this);
	}
	
	public void addNewRegularLine(int index) {
		responseList.addNewRegularLine(index);
	}
	
	public void pasteConcreteLine(int index) {
		responseList.pasteConcreteLine(index);
	}
	
	public void pasteLink(int index) {
		responseList.pasteLink(index);
	}
	
	public void removed() {
		prerequisite.disconnect();
		dialogueInterface.getChoicePanel().lineRemoved(this);
		responseList.removed();
		
		// Takes element 0 each time and ends only because removing a link also drops it from this
		// list, as Link.removed does; an iterator would break as the list changes underneath it.
		while (!linksLinkingToThis.isEmpty()) {
			Link link = (Link) linksLinkingToThis.get(0);
			link.remove();
		}
		
		// Clears the clipboard so the removed line can no longer be pasted.
		if (ClipBoard.getLine() == this) {
			ClipBoard.setLine(null);
		}
	}
	
	protected void readXML(Element element, LineCatalogue catalogue, EditorRoot editorRoot) {
		// Integer.valueOf throws NumberFormatException when the id attribute is absent, since
		// DOM's getAttribute then returns an empty string.
		catalogue.addLine(this, Integer.valueOf(element.getAttribute("id")));

		if (speakerType == SpeakerType.NPC) {
			speaker = editorRoot.getNPC(element.getAttribute("speaker"));
		} else {
			// Any type other than NPC, PC included, takes the PC from getPC.
			speaker = getPC();
		}
		
		// A null speaker, e.g. from a lookup with no match, becomes NPC.NULL_NPC so getSpeakerName
		// has an object to ask.
		if (speaker == null) {
			speaker = NPC.NULL_NPC;
		}
			
		text = element.getAttribute("text");
		prerequisite.setCode(element.getAttribute("prerequisite"));
		consequence.setCode(element.getAttribute("consequence"));
		// Missing or unknown names fall back to NEUTRAL and SEMI_CLOSE_UP_NPC.
		expression = Expression.getExpressionByXMLName(element.getAttribute("expression"));
		cameraAngle = CameraAngle.getCameraAngleByXMLName(element.getAttribute("camera_angle"));
		
		// Children are read after this line is in the catalogue.
		responseList.readXML(element, catalogue);
	}
	
	public void reconnectScripts() {
		responseList.reconnectScripts();
	}
	
	public void analyze(Analyzer analyzer) {
		// Analyzes this line's consequence, then the whole response subtree.
		consequence.analyze(analyzer);
		responseList.analyze(analyzer);
	}
	
	/**
	 * The speaker name is written only for NPC lines, matching readXML, which looks up an NPC only
	 * for type NPC.
	 */
	public Element getXML(Element element, Document document, LineCatalogue catalogue) {
		element.setAttribute("id", String.valueOf(catalogue.getID(this)));
		if (speakerType == SpeakerType.PC) {
			element.setAttribute("speaker_type", "PC");
		} else {
			element.setAttribute("speaker_type", "NPC");
			element.setAttribute("speaker", getSpeakerName());
		}
		element.setAttribute("text", text);
		element.setAttribute("prerequisite", prerequisite.getCode());
		element.setAttribute("consequence", consequence.getCode());
		element.setAttribute("expression", expression.getXMLName());
		element.setAttribute("camera_angle", cameraAngle.getXMLName());
		// The element goes to the ResponseList to finish, and its result is returned.
		return responseList.getXML(element, document, catalogue);
	}

}
