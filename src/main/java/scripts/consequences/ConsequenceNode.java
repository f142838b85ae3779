/*
 * Contract for one parsed consequence statement. connect binds it to a line's NPCs, speaker and
 * conversation, isValid reports whether it can run, perform applies it, and analyze reports it to
 * an Analyzer.
 */
package scripts.consequences;

import characters.Speaker;

import dialogue.Conversation;

import java.util.List;

import main.Analyzer;

public interface ConsequenceNode {

	public void connect(List possibleNPCs, Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation);

	public void disconnect();

	public boolean isValid();

	public void perform();

// ***** Analyzer Methods *****

	public void analyze(Analyzer analyzer);
}
