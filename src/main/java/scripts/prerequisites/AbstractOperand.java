/*
 * Holds the operator an operand belongs to and passes update calls up to it.
 */
package scripts.prerequisites;

import scripts.Operand;
import scripts.Operator;

public abstract class AbstractOperand implements Operand {
	
	protected Operator operator;

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public void update() {
		operator.update();
	}

}
