/*
 * Logical or of two Boolean operands, both evaluated by getValue before they are combined.
 */
package scripts.prerequisites;

public class Or extends AbstractLogicalOperator {

	public Or(BooleanOperand operand0, BooleanOperand operand1) {
		super(operand0, operand1);
	}

	public Object calculateValue(Object[] operandValues) {
		return ((Boolean) operandValues[0]).booleanValue() || ((Boolean) operandValues[1]).booleanValue();
	}

}
