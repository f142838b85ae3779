/*
 * Turns prerequisite code into a tree of Boolean operands. After comments are stripped,
 * interpretAndOr splits at the last & or | outside brackets, so both operators bind equally and
 * group left to right. Each remaining term may start with !, may be a bracketed expression that is
 * parsed again, or is a comparison whose sides CodeInterpreter turns into string or numeric
 * operands. Anything that fits none of these becomes an InvalidOperand, whose null value makes the
 * whole condition null.
 */
package scripts.prerequisites;

import main.EditorRoot;

import scripts.CodeInterpreter;

public class PrerequisiteInterpreter {
	
	public static BooleanOperand interpret(String code, EditorRoot editorRoot) {
		code = CodeInterpreter.removeComments(code);
		// Empty code is met, as a new line's prerequisite is.
		if (code.equals("")) return new DummyBooleanOperand();
		return interpretAndOr(code, editorRoot);
	}
	
	/**
	 * Scans from the end, counting ) up and ( down, and returns the last index of charToFind at
	 * depth zero, or -1. The match test comes before the count changes, so a search for ( finds a
	 * ( that nothing after it closes.
	 */
	private static int getLastIndexOutsideBrackets(String code, char charToFind) {
		int bracketCount;
		bracketCount = 0;
		
		for (int i = code.length() - 1; i >= 0; i--) {
			char charAtIndex = code.charAt(i);
			
			if (charAtIndex == charToFind && bracketCount == 0) return i;
			
			if (charAtIndex == ')') bracketCount++;
			else if (charAtIndex == '(') bracketCount--;
		}
		
		return -1;
	}
	
	private static BooleanOperand interpretAndOr(String code, EditorRoot editorRoot) {
		int lastIndexAnd = getLastIndexOutsideBrackets(code, '&');
		int lastIndexOr = getLastIndexOutsideBrackets(code, '|');
		// Splitting at the later of the two makes & and | equal in rank: "a>1|b<2&c=3" splits at &
		// into And(Or(a>1, b<2), c=3).
		int lastIndex = Math.max(lastIndexAnd, lastIndexOr);
		
		if (lastIndex == -1) return interpretNot(code, editorRoot);
		
		String firstPart = code.substring(0, lastIndex);
		// "a&&b" splits into "a&" and "b". "a&" then splits into "a" and an empty term, which
		// matches no comparison and becomes an InvalidOperand.
		String lastPart = code.substring(lastIndex + 1);
		
		if (lastIndex == lastIndexAnd) return (new And(interpretAndOr(firstPart, editorRoot), interpretNot(lastPart, editorRoot)));
		return (new Or(interpretAndOr(firstPart, editorRoot), interpretNot(lastPart, editorRoot)));
	}
	
	private static BooleanOperand interpretNot(String code, EditorRoot editorRoot) {
		code = CodeInterpreter.removeSpaces(code);
		int lastIndexNot = getLastIndexOutsideBrackets(code, '!');
		
		// With the spaces around the term removed, only a ! at index 0 means negation of the rest.
		if (lastIndexNot == 0) return (new Not(interpretLogicBrackets(code.substring(1), editorRoot)));
		// Any other ! must begin a !=. A ! at the end, as in "a!", fails the length test before
		// charAt can run past the string.
		if (lastIndexNot != -1 && (code.length() < lastIndexNot + 2 || code.charAt(lastIndexNot + 1) != '=')) return (new InvalidOperand());
		
		return interpretLogicBrackets(code, editorRoot);
	}
	
	private static BooleanOperand interpretLogicBrackets(String code, EditorRoot editorRoot) {
		code = CodeInterpreter.removeSpaces(code);
		// Only a term that starts with ( and ends with the ) that closes it loses one layer of
		// brackets and is parsed again as a full expression. In "(a)=(b)" the inner "a)=(b" holds
		// a ( that nothing in it closes.
		if (code.startsWith("(") && code.endsWith(")") && getLastIndexOutsideBrackets(code.substring(1, code.length() - 1), '(') == -1) return interpretAndOr(code.substring(1, code.length() - 1), editorRoot);
		else return interpretComparison(code, editorRoot);
	}
	
	private static BooleanOperand interpretComparison(String code, EditorRoot editorRoot) {
		String comparisonOperator;
		// Two-character operators are tested first, since "x>=5" also contains = and would
		// otherwise split into "x>" and "5".
		if (code.indexOf(">=") != -1) comparisonOperator = ">=";
		else if (code.indexOf("<=") != -1) comparisonOperator = "<=";
		else if (code.indexOf("!=") != -1) comparisonOperator = "!=";
		else if (code.indexOf("=") != -1) comparisonOperator = "=";
		else if (code.indexOf(">") != -1) comparisonOperator = ">";
		else if (code.indexOf("<") != -1) comparisonOperator = "<";
		else comparisonOperator = null;
		
		if (comparisonOperator == null) return (new InvalidOperand());
		
		// The split is at the first occurrence; anything after it, even another operator, stays in
		// lastPart.
		int operatorIndex = code.indexOf(comparisonOperator);
		String firstPart = code.substring(0, operatorIndex);
		String lastPart = code.substring(operatorIndex + comparisonOperator.length());
		
		// A $ anywhere in the term, on either side, makes it a string comparison.
		if (code.indexOf("$") != -1) return interpretStringComparison(firstPart, lastPart, comparisonOperator, operatorIndex, editorRoot);
		else return interpretNumericComparison(firstPart, lastPart, comparisonOperator, operatorIndex, editorRoot);
	}
	
	private static BooleanOperand interpretStringComparison(String firstPart, String lastPart, String comparisonOperator, int operatorIndex, EditorRoot editorRoot) {
		// Strings support only = and !=; the four ordering operators between strings give an
		// InvalidOperand.
		if (comparisonOperator.equals("=")) return (new StringEquals(CodeInterpreter.interpretString(firstPart, editorRoot), CodeInterpreter.interpretString(lastPart, editorRoot)));
		else if (comparisonOperator.equals("!=")) return (new StringNotEqualTo(CodeInterpreter.interpretString(firstPart, editorRoot), CodeInterpreter.interpretString(lastPart, editorRoot)));
		else return (new InvalidOperand());
	}
	
	private static BooleanOperand interpretNumericComparison(String firstPart, String lastPart, String comparisonOperator, int operatorIndex, EditorRoot editorRoot) {
		// interpretComparison passes only the six operators it found, so whatever reaches the last
		// else is <.
		if (comparisonOperator.equals(">=")) return (new GreaterThanOrEqualTo(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
		else if (comparisonOperator.equals("<=")) return (new LessThanOrEqualTo(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
		else if (comparisonOperator.equals("!=")) return (new NotEqualTo(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
		else if (comparisonOperator.equals("=")) return (new Equals(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
		else if (comparisonOperator.equals(">")) return (new GreaterThan(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
		else return (new LessThan(CodeInterpreter.interpretNumeric(firstPart, editorRoot), CodeInterpreter.interpretNumeric(lastPart, editorRoot)));
	}

}
