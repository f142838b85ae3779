/*
 * Holds a line's consequence code and the nodes parsed from it. setCode parses the code and then
 * connects every node to the line's possible NPCs, speaker, speaker type and conversation, before
 * asking the line to refresh its validity. reconnect disconnects and then connects again. perform
 * runs the nodes in order, but only when every node is valid, so a single bad statement blocks the
 * whole consequence.
 */
package scripts.consequences;

import characters.NPC;
import characters.PC;
import characters.Speaker;

import dialogue.ParentLine;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import main.Analyzer;
import main.EditorRoot;

public class Consequence {

	private String code;
	private List consequenceNodes;
	private ParentLine line;
	private EditorRoot editorRoot;




	public Consequence(ParentLine line, EditorRoot editorRoot) {

		// Empty code parses to no nodes, and an empty node list counts as valid.
		code = "";
		consequenceNodes = new LinkedList();

		this.line = line;
		this.editorRoot = editorRoot;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
		consequenceNodes = ConsequenceInterpreter.interpret(code, editorRoot);

		connect();
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	private void connect() {

		Speaker connectedSpeaker = line.getSpeaker();

		// With a null speaker no node is connected, so nodes that need a variable set or target
		// impressions report invalid.
		if (connectedSpeaker != NPC.NULL_NPC && connectedSpeaker != PC.NULL_PC) {
			ListIterator iterator = consequenceNodes.listIterator();

			while (iterator.hasNext()) {
				ConsequenceNode consequenceNode = (ConsequenceNode) iterator.next();

				consequenceNode.connect(line.getPossibleNPCs(), connectedSpeaker, line.getSpeakerType(), line.getConversation());
			}
		}
		// Runs even when connection was skipped, so the line's validity still reflects the current
		// nodes.
		line.updateConsequenceValid();
	}

	private void disconnect() {

		ListIterator iterator = consequenceNodes.listIterator();

		while (iterator.hasNext()) {
			ConsequenceNode consequenceNode = (ConsequenceNode) iterator.next();

			consequenceNode.disconnect();
		}
	}

	public boolean isValid() {

		ListIterator iterator = consequenceNodes.listIterator();

		while (iterator.hasNext()) {
			ConsequenceNode consequenceNode = (ConsequenceNode) iterator.next();
			// Returns at the first invalid node.
			if (!consequenceNode.isValid()) return false;
		}

		return true;
	}

	public void perform() {

		// Validity is checked once before any node runs, so either all nodes run or none do.
		if (isValid()) {

			ListIterator iterator = consequenceNodes.listIterator();

			while (iterator.hasNext()) {
				ConsequenceNode consequenceNode = (ConsequenceNode) iterator.next();
				consequenceNode.perform();
			}
		}
	}

	public void analyze(Analyzer analyzer) {

		ListIterator iterator = consequenceNodes.listIterator();

		while (iterator.hasNext()) {
			ConsequenceNode node = (ConsequenceNode) iterator.next();
			node.analyze(analyzer);
		}
	}
}
