/*
 * Marks the operands that interpretString returns for string values.
 */
package scripts;

public interface StringOperand extends Operand {}
