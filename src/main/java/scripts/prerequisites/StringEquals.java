/*
 * String test that is true when both values hold the same characters; case counts, so "a" and "A"
 * differ.
 */
package scripts.prerequisites;

import scripts.StringOperand;

public class StringEquals extends AbstractStringComparisonOperator {

	public StringEquals(StringOperand operand0, StringOperand operand1) {
		super(operand0, operand1);
	}

	protected boolean calculateValue(String string1, String string2) {
		return string1.equals(string2);
	}

}
