package scripts.prerequisites;

public class And extends AbstractLogicalOperator {

	public And(BooleanOperand operator0, BooleanOperand operator1) {
		super(operator0, operator1);
	}

	public Object calculateValue(Object[] operandValues) {
		// Both operands are evaluated before this call, so neither side short-circuits.
		return ((Boolean) operandValues[0]).booleanValue() && ((Boolean) operandValues[1]).booleanValue();
	}

}
