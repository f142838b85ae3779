package scripts.prerequisites;

import scripts.Operand;

/**
 * Logical operators accept only operands of this type.
 */
public interface BooleanOperand extends Operand {
	
	//the getValue() method should return null or an instance of Boolean

}
