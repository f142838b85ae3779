/*
 * Numeric test that is true when the two integers differ, as 4 and 5 do.
 */
package scripts.prerequisites;

import scripts.NumericOperand;

public class NotEqualTo extends AbstractNumericComparisonOperator {

	public NotEqualTo(NumericOperand operand0, NumericOperand operand1) {
		super(operand0, operand1);
	}

	protected boolean calculateValue(int integer1, int integer2) {
		if (integer1 != integer2) return true;
		return false;
	}

}
