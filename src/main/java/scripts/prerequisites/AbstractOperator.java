/*
 * Base for operators that are themselves operands, so they nest into trees. Each operator
 * registers itself with its one or two operands, passes connect and disconnect down to them, and
 * computes its value from theirs. Update calls climb from each operand to its operator.
 */
package scripts.prerequisites;

import characters.Speaker;

import dialogue.Conversation;

import scripts.Operand;
import scripts.Operator;

public abstract class AbstractOperator extends AbstractOperand implements Operator {
	
	protected Operand[] operands;

	public AbstractOperator(Operand operand0) {
		operands = new Operand[1];
		operands[0] = operand0;
		setAsOperator();
	}

	public AbstractOperator(Operand operand0, Operand operand1) {
		operands = new Operand[2];
		operands[0] = operand0;
		operands[1] = operand1;
		setAsOperator();
	}
	
	protected void setAsOperator() {
		for (int i = 0; i < operands.length; i++) {
			// Without this, an operand's update would not reach this operator.
			operands[i].setOperator(this);
		}
	}

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {
		for (int i = 0; i < operands.length; i++) {
			operands[i].connect(speaker, speakerType, conversation);
		}
	}

	public void disconnect() {
		for (int i = 0; i < operands.length; i++) {
			operands[i].disconnect();
		}
	}
	
	public Object getValue() {
		Object[] operandValues = new Object[operands.length];
		
		for (int i = 0; i < operands.length; i++) {
			Object operandValue = operands[i].getValue();
			// One missing value makes the whole result null, so calculateValue never sees a null.
			if (operandValue == null) return null;
			operandValues[i] = operandValue;
		}
		
		return calculateValue(operandValues);
	}
	
	protected abstract Object calculateValue(Object[] operandValues);

}
