/*
 * Logical and of two Boolean operands. getValue evaluates both before they are combined, so
 * nothing short-circuits.
 */
package scripts.prerequisites;

public class And extends AbstractLogicalOperator {

	public And(BooleanOperand operand0, BooleanOperand operand1) {
		super(operand0, operand1);
	}

	public Object calculateValue(Object[] operandValues) {
		return ((Boolean) operandValues[0]).booleanValue() && ((Boolean) operandValues[1]).booleanValue();
	}

}
