/*
 * A value source that is connected to a speaker and a conversation, is given an Operator, and
 * yields its value as an Object.
 */
package scripts;

import characters.Speaker;

import dialogue.Conversation;

public interface Operand {

	public void connect(Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation);

	public void disconnect();

	public void setOperator(Operator operator);

	public Object getValue();
}
