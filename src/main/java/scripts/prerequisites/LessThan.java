/*
 * Numeric test that is true when the first integer is below the second, as 2 under 7 is.
 */
package scripts.prerequisites;

import scripts.NumericOperand;

public class LessThan extends AbstractNumericComparisonOperator {

	public LessThan(NumericOperand operand0, NumericOperand operand1) {
		super(operand0, operand1);
	}

	protected boolean calculateValue(int integer0, int integer1) {
		if (integer0 < integer1) return true;
		return false;
	}

}
