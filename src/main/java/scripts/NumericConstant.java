/*
 * Operand with a fixed integer value. Connecting and disconnecting do nothing, and getValue boxes
 * the stored int on each call.
 */
package scripts;

import characters.Speaker;

import dialogue.Conversation;

import scripts.prerequisites.AbstractOperand;

public class NumericConstant extends AbstractOperand implements NumericOperand {

	private int value;



	public NumericConstant(int value) {

		this.value = value;
	}



// ***** Operand Methods *****

	public void connect(Speaker connectedSpeaker, int connectedSpeakerType, Conversation conversation) {}

	public void disconnect() {}

	public Object getValue() {
		return(new Integer(value));
	}

}
