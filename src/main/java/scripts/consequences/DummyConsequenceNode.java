/*
 * Node for underscore-prefixed action statements. It ignores connection, changes nothing when
 * performed and is always valid, so it never blocks the other statements in its consequence.
 */
package scripts.consequences;

import characters.Speaker;

import dialogue.Conversation;

import java.util.List;

import main.Analyzer;

public class DummyConsequenceNode implements ConsequenceNode {



	public DummyConsequenceNode() {}



// ***** ConsequenceNode Methods *****

	public void connect(List possibleNPCs, Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation) {}

	public void disconnect() {}

	public void perform() {}

	public boolean isValid() {
		return true;
	}

// ***** Analyzer Methods *****

	public void analyze(Analyzer analyzer) {}
}
