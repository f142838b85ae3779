/*
 * Comparison prerequisite that is true when the two string operands' values differ.
 */
package scripts.prerequisites;

import scripts.StringOperand;

public class StringNotEqualTo extends AbstractStringComparisonOperator
	{
	public StringNotEqualTo(StringOperand leftOperand, StringOperand rightOperand)
		{
		super(leftOperand, rightOperand);
		}

	@Override
	protected boolean calculateValue(String leftValue, String rightValue)
		{
		// Case-sensitive, so "a" against "A" gives true; leftValue must be non-null.
		return !leftValue.equals(rightValue);
		}
	}
