/*
 * Holds the editor's whole data model (impressions, one PC, NPCs and conversations) and keeps the
 * dialogue and impression views in step with it. Structural changes go through add and remove
 * methods that first change the list, then notify dependent objects, then fire list and table
 * events with the same index. Selection methods push the chosen item into the panels, or null for
 * index -1. The XML constructor and getXML handle the same four kinds of element in the same
 * order.
 */
package main;

import characters.NPC;
import characters.PC;
import characters.Speaker;

import dialogue.Conversation;
import dialogue.History;
import dialogue.RootLine;
import dialogue.ui.DialogueInterface;

import impressions.Impression;
import impressions.ui.ImpressionInterface;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import main.ui.LSEditorWindow;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.XMLParser;

public class EditorRoot {

	/**
	 * List order is the row order used by the impression table models through
	 * getImpression(index).
	 */
	private List impressions;
	private PC pc;
	private List npcs;
	private List conversations;

	private DialogueInterface dialogueInterface;
	private ImpressionInterface impressionInterface;

	/**
	 * Builds an empty model; the window must already provide both interfaces, since the PC and
	 * History are wired to the dialogue interface here.
	 */
	public EditorRoot(LSEditorWindow window) {

		impressions = new LinkedList();
		npcs = new LinkedList();
		conversations = new LinkedList();

		dialogueInterface = window.getDialogueInterface();
		impressionInterface = window.getImpressionInterface();
		pc = new PC(dialogueInterface);

		History.init(dialogueInterface);

	}

	/**
	 * Impressions are read before NPCs because each NPC is constructed with the impressions list.
	 * DOM getElementsByTagName matches elements at any depth below root, in document order, which
	 * keeps list indices in file order.
	 */
	public EditorRoot(Document xmlDocument, LSEditorWindow window, LineCatalogue catalogue) {
		this(window);

		Element rootElement = (Element)xmlDocument.getElementsByTagName("root").item(0);

		NodeList impressionNodeList = rootElement.getElementsByTagName("impression");
		for(int i = 0; i < impressionNodeList.getLength(); i++) {
			Element element = (Element)impressionNodeList.item(i);
			impressions.add(new Impression(element, impressionInterface, this));
		}

		NodeList pcNodeList = rootElement.getElementsByTagName("pc");
		// The default PC from the delegating constructor is replaced only when exactly one pc
		// element exists; zero or several keep the default.
		if(pcNodeList.getLength() == 1) {
			Element element = (Element)pcNodeList.item(0);
			pc = new PC(element, dialogueInterface);
		}

		NodeList npcNodeList = rootElement.getElementsByTagName("npc");
		for(int i = 0; i < npcNodeList.getLength(); i++) {
			Element element = (Element)npcNodeList.item(i);
			npcs.add(new NPC(element, impressions, dialogueInterface, impressionInterface, this));
		}

		NodeList conversationNodeList = rootElement.getElementsByTagName("conversation");
		for(int i = 0; i < conversationNodeList.getLength(); i++) {
			Element element = (Element)conversationNodeList.item(i);
			conversations.add(new Conversation(element, this, dialogueInterface, catalogue));
		}

	}

	public Conversation getConversation(int index) {

		return (Conversation)conversations.get(index);

	}

	public int getNumberOfConversations() {

		return conversations.size();

	}

	public PC getPC() {

		return pc;

	}

	public NPC getNPC(int index) {

		return (NPC)npcs.get(index);

	}

	/**
	 * Returns the first NPC with an equal name, or null for an empty name or no match.
	 */
	public NPC getNPC(String npcName) {

		if(npcName.equals("")) {
			return null;
		}

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			if(npc.getName().equals(npcName)) {
				return npc;
			}
		}

		// only reached if not matching npc found
		return null;

	}

	public Speaker getSpeaker(String speakerName) {

		// The PC is checked first, so an NPC sharing the PC's name is never returned here.
		if(speakerName.equals(pc.getName())) {
			return pc;
		} else {
			return getNPC(speakerName);
		}

	}

	/**
	 * Gives -1 for an NPC that is not in the list.
	 */
	public int getIndexOfNPC(NPC npc) {

		return npcs.indexOf(npc);

	}

	public int getNumberOfNPCs() {

		return npcs.size();

	}

	public Impression getImpression(int index) {

		return (Impression)impressions.get(index);

	}

	public Impression getImpression(String impressionName) {

		if(impressionName.equals("")) {
			return null;
		}

		ListIterator impressionIterator = impressions.listIterator();
		while(impressionIterator.hasNext()) {
			Impression impression = (Impression)impressionIterator.next();
			if(impression.getName().equals(impressionName)) {
				return impression;
			}
		}

		// only reached if not matching impression found
		return null;

	}

	public int getNumberOfImpressions() {

		return impressions.size();

	}

	public int getIndexOfImpression(Impression impression) {

		return impressions.indexOf(impression);

	}

	/**
	 * Order matters: the impression is inserted and every NPC is told about it before the three
	 * table models fire row insertion at the same index, so the lists they read already contain
	 * it.
	 */
	public void addImpression(int index) {

		Impression impression = new Impression(impressionInterface, this);
		impressions.add(index, impression);

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			npc.impressionAdded(impression);
		}

		impressionInterface.getImpressionTableModel().impressionAdded(index);
		impressionInterface.getOpinionTableModel().impressionAdded(index);
		impressionInterface.getCurrentImpressionTableModel().impressionAdded(index);

	}

	public void removeImpression(int index) {

		// Removes from the list first, so NPCs and table models see the shortened list when
		// notified.
		Impression impression = (Impression)impressions.remove(index);

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			npc.impressionRemoved(impression);
		}

		impressionInterface.getImpressionTableModel().impressionRemoved(index);
		impressionInterface.getOpinionTableModel().impressionRemoved(index);
		impressionInterface.getCurrentImpressionTableModel().impressionRemoved(index);

	}

	public void addConversation(int index) {

		Conversation conversation = new Conversation(this, dialogueInterface);
		conversations.add(index, conversation);

		dialogueInterface.getConversationListPanel().conversationAdded(index);
		selectConversation(index, false);

	}

	public void removeConversation(int index) {

		Conversation conversation = (Conversation)conversations.remove(index);
		conversation.removed();

		// if last conversaiton was deleted, we need to select the new last
		int indexToSelect;
		// With three conversations, removing index 2 leaves size 2, so index 1 is selected;
		// removing the only conversation selects -1, which displays no conversation.
		if(index == conversations.size()) {
			indexToSelect = index - 1;
		} else {
			indexToSelect = index;
		}

		dialogueInterface.getConversationListPanel().conversationRemoved(index);
		selectConversation(indexToSelect, false);

	}

	public void selectConversation(int index, boolean userSelected) {

		Conversation conversation;
		// Index -1 means no selection, and every panel then receives null.
		if(index == -1) {
			conversation = null;
		} else {
			conversation = (Conversation)conversations.get(index);
		}

		// User selections skip the list panel update; only selections made by code push the index
		// to it.
		if(!userSelected) {
			dialogueInterface.getConversationListPanel().conversationSelected(index);
		}
		dialogueInterface.getConversationPanel().display(conversation, this);
		dialogueInterface.getTreePanel().display(conversation);

		RootLine rootLine;
		if(conversation != null) {
			rootLine = conversation.getRoot();
		} else {
			rootLine = null;
		}
		dialogueInterface.getChoicePanel().display(rootLine);

	}

	public void addNPC(int index) {

		NPC npc = new NPC(impressions, dialogueInterface, impressionInterface, this);
		npcs.add(index, npc);

		dialogueInterface.getNPCListPanel().npcAdded(index);
		dialogueInterface.getConversationPanel().npcAdded(npc, index);
		selectNPC(index, false);

		// The opinion and current impression models are told only that an NPC was added, while the
		// attitude total model also gets its index.
		impressionInterface.getOpinionTableModel().npcAdded();
		impressionInterface.getCurrentImpressionTableModel().npcAdded();
		impressionInterface.getAttitudeTotalTableModel().npcAdded(index);

	}

	public void removeNPC(int index) {

		NPC npc = (NPC)npcs.remove(index);

		// if last npc was deleted, we need to select the new last
		int indexToSelect;
		// Same end-of-list rule as removeConversation: removing the last NPC selects the new last,
		// or -1 when none remain.
		if(index == npcs.size()) {
			indexToSelect = index - 1;
		} else {
			indexToSelect = index;
		}

		dialogueInterface.getNPCListPanel().npcRemoved(index);
		dialogueInterface.getConversationPanel().npcRemoved(index);
		selectNPC(indexToSelect, false);

		// Every conversation is told about the removed NPC before scripts are reconnected across
		// all conversations.
		ListIterator conversationIterator = conversations.listIterator();
		while(conversationIterator.hasNext()) {
			Conversation conversation = (Conversation)conversationIterator.next();
			conversation.npcRemoved(npc);
		}

		impressionInterface.getOpinionTableModel().npcRemoved();
		impressionInterface.getCurrentImpressionTableModel().npcRemoved();
		impressionInterface.getAttitudeTotalTableModel().npcRemoved(index);

		reconnectScripts();

	}

	public void selectNPC(int index, boolean userSelected) {

		NPC npc;
		if(index == -1) {
			npc = null;
		} else {
			npc = (NPC)npcs.get(index);
		}

		if(!userSelected) {
			dialogueInterface.getNPCListPanel().npcSelected(index);
		}
		dialogueInterface.getNPCPanel().display(npc);

	}

	/**
	 * Returns false on the first empty or repeated name; for example, the names A, B, A fail at
	 * the third NPC. An empty NPC list returns true.
	 */
	public boolean npcsHaveAcceptableUniqueNames() {
		List reservedNames = new LinkedList();

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			String name = npc.getName();
			if(reservedNames.contains(name) || name.equals("")) {
				return false;
			}
			reservedNames.add(name);
		}

		// only reached if all npcs have unique names and thus true can be correctly returned
		return true;

	}

	public void reconnectScripts() {

		ListIterator conversationIterator = conversations.listIterator();
		while(conversationIterator.hasNext()) {
			Conversation conversation = (Conversation)conversationIterator.next();
			conversation.reconnectScripts();
		}

	}

	public void resetOpinions() {

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			npc.resetOpinions();
		}

	}

	public void resetCurrentImpressions() {

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			npc.resetCurrentImpressions();
		}

	}


	public void resetVariables() {

		// Resets the PC first, then each NPC, then each conversation.
		pc.resetVariables();

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			npc.resetVariables();
		}

		ListIterator conversationIterator = conversations.listIterator();
		while(conversationIterator.hasNext()) {
			Conversation conversation = (Conversation)conversationIterator.next();
			conversation.resetVariables();
		}

	}

	public void analyze(Analyzer analyzer) {

		// setup runs first so every NPC and impression has an empty push list before conversations
		// add pushes to it.
		analyzer.setup(npcs, impressions);

		ListIterator conversationIterator = conversations.listIterator();
		while(conversationIterator.hasNext()) {
			Conversation conversation = (Conversation)conversationIterator.next();
			conversation.analyze(analyzer);
		}

	}

	// note: mitsamt allen conversations
	public Document getXML(LineCatalogue catalogue) {

		// Writes impressions, the PC, NPCs and conversations in the order the XML constructor
		// reads them; NPCs also receive the impressions list.
		Document xmlDocument = XMLParser.createEmptyDocument();
		Element rootElement = xmlDocument.createElement("root");
		xmlDocument.appendChild(rootElement);

		ListIterator impressionIterator = impressions.listIterator();
		while(impressionIterator.hasNext()) {
			Impression impression = (Impression)impressionIterator.next();
			rootElement.appendChild(impression.getXML(xmlDocument));
		}

		rootElement.appendChild(pc.getXML(xmlDocument));

		ListIterator npcIterator = npcs.listIterator();
		while(npcIterator.hasNext()) {
			NPC npc = (NPC)npcIterator.next();
			rootElement.appendChild(npc.getXML(xmlDocument, impressions));
		}

		ListIterator conversationIterator = conversations.listIterator();
		while(conversationIterator.hasNext()) {
			Conversation conversation = (Conversation)conversationIterator.next();
			rootElement.appendChild(conversation.getXML(xmlDocument, catalogue));
		}

		return xmlDocument;

	}

}
