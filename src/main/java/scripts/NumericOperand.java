/*
 * Marks the operands whose getValue results callers cast to Integer.
 */
package scripts;

public interface NumericOperand extends Operand {}
