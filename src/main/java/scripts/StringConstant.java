/*
 * Operand with a fixed string value. Connect and disconnect do nothing, and the interpreter uses
 * it for quoted text and for underscore names.
 */
package scripts;

import characters.Speaker;

import dialogue.Conversation;

import scripts.prerequisites.AbstractOperand;

public class StringConstant extends AbstractOperand implements StringOperand {

	private String value;



	public StringConstant(String value) {
		this.value = value;
	}



// ***** Operand Methods *****

	public void connect(Speaker connectedSpeaker, int connectedSpeakerType, Conversation conversation) {}

	public void disconnect() {}

	public Object getValue() {
		return value;
	}

}
