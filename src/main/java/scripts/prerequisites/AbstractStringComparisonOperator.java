/*
 * Compares two string operands: calculateValue casts their two values to String and hands them to
 * the subclass's test, whose boolean becomes the result.
 */
package scripts.prerequisites;

import scripts.StringOperand;

public abstract class AbstractStringComparisonOperator extends AbstractOperator implements BooleanOperand {

	public AbstractStringComparisonOperator(StringOperand operand0, StringOperand operand1) {
		super(operand0, operand1);
	}
	
	public Object calculateValue(Object[] operandValues) {
		return calculateValue((String) operandValues[0], (String) operandValues[1]);
	}
	
	protected abstract boolean calculateValue(String value0, String value1);

}
