/*
 * Compares two numeric operands: calculateValue unboxes their two Integer values and hands them to
 * the subclass's int test, whose boolean becomes the result.
 */
package scripts.prerequisites;

import scripts.NumericOperand;

public abstract class AbstractNumericComparisonOperator extends AbstractOperator implements BooleanOperand {

	public AbstractNumericComparisonOperator(NumericOperand operand0, NumericOperand operand1) {
		super(operand0, operand1);
	}
	
	public Object calculateValue(Object[] operandValues) {
		return calculateValue(((Integer) operandValues[0]).intValue(), ((Integer) operandValues[1]).intValue());
	}
	
	protected abstract boolean calculateValue(int value0, int value1);

}
