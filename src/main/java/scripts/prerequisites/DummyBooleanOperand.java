/*
 * Operand that is always true and has no sources, so connect and disconnect do nothing.
 */
package scripts.prerequisites;

import characters.Speaker;

import dialogue.Conversation;

public class DummyBooleanOperand extends AbstractOperand implements BooleanOperand {

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {}

	public void disconnect() {}

	public Object getValue() {
		return Boolean.TRUE;
	}

}
