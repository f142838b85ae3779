/*
 * Callback given to operands through setOperator; update takes no arguments.
 */
package scripts;

public interface Operator {

	public void update();
}
