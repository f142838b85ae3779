/*
 * Numeric test that is true when the first integer is at most the second, so 3 and 3 pass.
 */
package scripts.prerequisites;

import scripts.NumericOperand;

public class LessThanOrEqualTo extends AbstractNumericComparisonOperator {

	public LessThanOrEqualTo(NumericOperand operand0, NumericOperand operand1) {
		super(operand0, operand1);
	}

	protected boolean calculateValue(int integer0, int integer1) {
		if (integer0 <= integer1) return true;
		return false;
	}

}
