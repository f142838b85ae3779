/*
 * Numeric test that is true when both integers match, as 4 and 4 do.
 */
package scripts.prerequisites;

import scripts.NumericOperand;

public class Equals extends AbstractNumericComparisonOperator {

	public Equals(NumericOperand operand0, NumericOperand operand1) {
		super(operand0, operand1);
	}

	protected boolean calculateValue(int integer1, int integer2) {
		if (integer1 == integer2) return true;
		return false;
	}

}
