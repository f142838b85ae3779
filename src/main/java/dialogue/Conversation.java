/*
 * Holds one dialogue tree: a name, an optional PC, the NPCs that may speak, the RootLine and the
 * VariableSet used by scripts. This class keeps the NPC list non-empty by putting NPC.NULL_NPC in
 * when no real NPC is left and taking it out when one is added. Each participant change goes
 * through possibleSpeakersChanged, which updates the tree, reconnects scripts and refreshes the
 * choice panel. getXML writes participant, root_line and variable_set elements that the Element
 * constructor reads back.
 */
package dialogue;

import characters.NPC;
import characters.PC;
import characters.Speaker;

import dialogue.ui.DialogueInterface;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import main.Analyzer;
import main.EditorRoot;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import scripts.VariableSet;

public class Conversation {

	/**
	 * Built without editor or interface, so the constructor gives it PC.NULL_PC; toString supplies
	 * the text for the no-selection case.
	 */
	public static final Conversation NULL_CONVERSATION = new Conversation(null, null) {
		public void selected() {
		}
		public String toString() {
			return "No conversation selected";
		}
	};
	private String name;
	private PC pc;
	private List possibleNPCs;
	private RootLine root;
	private VariableSet variableSet;
	private EditorRoot editorRoot;
	private DialogueInterface dialogueInterface;
	
	public Conversation(EditorRoot editorRoot, DialogueInterface dialogueInterface) {
		name = "";
		// A new conversation starts with the editor's PC taking part.
		if (editorRoot != null) {
			pc = editorRoot.getPC();
		} else {
			pc = PC.NULL_PC;
		}
		possibleNPCs = new LinkedList();
		possibleNPCs.add(NPC.NULL_NPC);
		root = new RootLine(this, dialogueInterface, editorRoot);
		variableSet = new VariableSet();
		this.editorRoot = editorRoot;
		this.dialogueInterface = dialogueInterface;
	}
	
	public Conversation(Element element, EditorRoot editorRoot, DialogueInterface userInterface, LineCatalogue catalogue) {
		// Builds a default conversation first; its PC, NPC list and root are then replaced from
		// the element.
		this(editorRoot, userInterface);
		name = element.getAttribute("name");
		NodeList participantNodeList = element.getElementsByTagName("participant");
		possibleNPCs = new LinkedList();
		// The PC takes part only if a participant named PC.PC_NAME is found.
		pc = PC.NULL_PC;
		for (int i = 0; i < participantNodeList.getLength(); i++) {
			Element participantElement = (Element) participantNodeList.item(i);
			String participantName = participantElement.getAttribute("name");
			if (participantName.equals(PC.PC_NAME)) {
				pc = editorRoot.getPC();
			} else {
				possibleNPCs.add(editorRoot.getNPC(participantName));
			}
		}
		// A save without NPCs, e.g. PC only, ends as [NULL_NPC] like a new conversation.
		if (possibleNPCs.isEmpty()) {
			possibleNPCs.add(NPC.NULL_NPC);
		}
		NodeList variableSetNodeList = element.getElementsByTagName("variable_set");
		// The saved variables are read only when there is exactly one such element. Otherwise the
		// empty set from this(...) is kept. They are read before the root, whose scripts connect to
		// them.
		if (variableSetNodeList.getLength() == 1) {
			variableSet = new VariableSet((Element) variableSetNodeList.item(0));
		}
		root = new RootLine((Element) element.getElementsByTagName("root_line").item(0), 
				this, userInterface, editorRoot, catalogue);
	}
	
	public String getName() {
		return name;
	}
	
	public RootLine getRoot() {
		return root;
	}
	
	public PC getPC() {
		return pc;
	}
	
	public List getPossibleNPCs() {
		return possibleNPCs;
	}
	
	public VariableSet getVariableSet() {
		return variableSet;
	}

	public void setName(String name) {
		this.name = name;
		// Tells the list panel so the shown name updates.
		dialogueInterface.getConversationListPanel().conversationNameChanged();
	}
	
	public void setSpeakerSelected(Speaker speaker, boolean selected) {
		// Compared by identity with the editor's PC; anything else is cast to NPC.
		if (speaker == editorRoot.getPC()) {
			if (selected) {
				pc = editorRoot.getPC();
				possibleSpeakersChanged();
			} else {
				pc = PC.NULL_PC;
				possibleSpeakersChanged();
			}
		} else { // speaker is an NPC
			if (selected) {
				addPossibleNPC((NPC) speaker);
			} else {
				removePossibleNPC((NPC) speaker);
			}
		}
	}
	
	private void addPossibleNPC(NPC npc) {
		// First NPC, remove place holder NULL_NPC
		if (possibleNPCs.contains(NPC.NULL_NPC)) {
			possibleNPCs.remove(NPC.NULL_NPC);
		}
		possibleNPCs.add(npc);
		possibleSpeakersChanged();
	}
	
	private void removePossibleNPC(NPC npc) {
		possibleNPCs.remove(npc);
		// Removing the last NPC refills the list, e.g. [A] becomes [] and then [NULL_NPC].
		if (possibleNPCs.isEmpty()) {
			possibleNPCs.add(NPC.NULL_NPC);
		}
		possibleSpeakersChanged();
	}
	
	public void npcNameChanged(NPC npc) {
		// Only NPCs in this conversation trigger a refresh.
		if (possibleNPCs.contains(npc)) {
			possibleSpeakersChanged();
		}
	}
	
	public void npcRemoved(NPC npc) {
		if (possibleNPCs.contains(npc)) {
			removePossibleNPC(npc);
		}
	}
	
	private void possibleSpeakersChanged() {
		// The tree updates speakers before scripts reconnect, then the choice panel refreshes its
		// NPC list.
		root.possibleSpeakersChanged();
		root.reconnectScripts();
		dialogueInterface.getChoicePanel().possibleNPCsChanged();
	}
		
	public void removed() {
		root.removed();
	}
	
	public String toString() {
		if (name.equals("")) {
			// Display only; getXML still saves the empty name.
			return "Unnamed conversation";
		}
		return name;
	}

	public void reconnectScripts() {
		root.reconnectScripts();
	}
	
	public void resetVariables() {
		variableSet.reset();
	}
	
	public void analyze(Analyzer analyzer) {
		root.analyze(analyzer);
	}
	
	public Element getXML(Document document, LineCatalogue catalogue) {
		Element element = document.createElement("conversation");
		element.setAttribute("name", name);
		
		// The PC is saved under its name; the Element constructor recognizes it by PC.PC_NAME.
		if (pc != PC.NULL_PC) {
			Element pcElement = document.createElement("participant");
			pcElement.setAttribute("name", pc.getName());
			element.appendChild(pcElement);
		}
		
		ListIterator iterator = possibleNPCs.listIterator();
		while (iterator.hasNext()) {
			NPC possibleNPC = (NPC) iterator.next();
			// _NULL_NPC_ should not be saved!
			if (possibleNPC != NPC.NULL_NPC) {
				Element npcElement = document.createElement("participant");
				npcElement.setAttribute("name", possibleNPC.getName());
				element.appendChild(npcElement);
			}
		}
		
		element.appendChild(root.getXML(document, catalogue));
		// Element order doesn't matter to reading, which finds both by tag name.
		element.appendChild(variableSet.getXML(document));
		return element;
	}
	
}
