/*
 * Node built for statements the interpreter cannot accept. It is never valid, so a Consequence
 * that holds one performs none of its statements; otherwise it does nothing.
 */
package scripts.consequences;

import characters.Speaker;

import dialogue.Conversation;

import java.util.List;

import main.Analyzer;

public class InvalidConsequenceNode implements ConsequenceNode {



// ***** ConsequenceNode Methods *****

	public void connect(List possibleNPCs, Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation) {}

	public void disconnect() {}

	public void perform() {}

	public boolean isValid() {
		return false;
	}

// ***** Analyzer Methods *****

	public void analyze(Analyzer analyzer) {}
}
