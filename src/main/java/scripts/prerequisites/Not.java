/*
 * Logical negation of one Boolean operand: true becomes false, and false becomes true.
 */
package scripts.prerequisites;

public class Not extends AbstractLogicalOperator {

	public Not(BooleanOperand operand0) {
		super(operand0);
	}

	public Object calculateValue(Object[] operandValues) {
		return !((Boolean) operandValues[0]).booleanValue();
	}

}
