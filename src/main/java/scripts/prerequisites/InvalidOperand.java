/*
 * Operand standing for any term that cannot be parsed. It fits Boolean, string and numeric slots
 * and always yields null, so enclosing operators yield null too.
 */
package scripts.prerequisites;

import characters.Speaker;

import dialogue.Conversation;

import scripts.NumericOperand;
import scripts.StringOperand;

public class InvalidOperand extends AbstractOperand implements BooleanOperand, StringOperand, NumericOperand {

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {}

	public void disconnect() {}

	public Object getValue() {
		return null;
	}

}
