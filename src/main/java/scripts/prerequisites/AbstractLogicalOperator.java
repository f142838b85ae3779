/*
 * Base for Boolean operators over one or two Boolean operands, whose subclasses combine those
 * operands' values.
 */
package scripts.prerequisites;

public abstract class AbstractLogicalOperator extends AbstractOperator implements BooleanOperand {

	public AbstractLogicalOperator(BooleanOperand operand0) {
		super(operand0);
	}

	public AbstractLogicalOperator(BooleanOperand operand0, BooleanOperand operand1) {
		super(operand0, operand1);
	}

}
