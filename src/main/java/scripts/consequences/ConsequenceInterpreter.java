/*
 * Turns consequence code into a list of ConsequenceNodes. The code is stripped of comments and
 * split on semicolons, and each statement is turned into a node. The statement's operator and the
 * form of its target decide which node class is built. A statement that cannot be accepted becomes
 * an InvalidConsequenceNode instead of throwing, so errors show up through isValid.
 */
package scripts.consequences;

import java.util.LinkedList;
import java.util.List;

import main.EditorRoot;

import scripts.CodeInterpreter;
import scripts.NumericOperand;

/*

SYNTAX

Statements are separated by semicolons, each of the form
	[Speaker :] target operator value

A target ending in $ is a string variable, one ending in # an integer variable,
anything else an impression. Integers accept =, + and -; impressions accept = and ->.
A speaker of "others" applies an impression adjustment to everyone but the speaker.
Targets beginning with an underscore are invalid.

*/

public class ConsequenceInterpreter {

	public static List interpret(String code, EditorRoot editorRoot) {

		return interpretConsequenceNodes(CodeInterpreter.removeComments(code), editorRoot);
	}

	private static List interpretConsequenceNodes(String code, EditorRoot editorRoot) {

		List consequenceNodes = new LinkedList();
		int semicolonIndex;
		String thisCode;
		ConsequenceNode consequenceNode;

		// Adds a final semicolon so the last statement is parsed. Empty code stays empty and yields
		// no node, as a new line's consequence does.
		if (!code.endsWith(";") && !code.equals("")) code = code + ";";
		// Each pass cuts off one statement. "a;;b" gives the statements "a", "" and "b", and "a; "
		// gives "a" and " "; each blank statement has no operator and becomes an invalid node.
		while (code.indexOf(';') != -1) {

			semicolonIndex = code.indexOf(';');

			thisCode = code.substring(0, semicolonIndex);
			consequenceNode = interpretConsequenceNode(thisCode, editorRoot);
			code = code.substring(semicolonIndex + 1);

			consequenceNodes.add(consequenceNode);
		}

		return consequenceNodes;
	}

	private static ConsequenceNode interpretConsequenceNode(String code, EditorRoot editorRoot) {

		String assignmentOperator = null;

		// "->" is tested before "-", so "trust -> 3" is not read as subtraction. "=" is tested
		// before "+" and "-", so "gold# = -3" assigns -3.
		if (code.indexOf("->") != -1) assignmentOperator = "->";
		else if (code.indexOf("=") != -1) assignmentOperator = "=";
		else if (code.indexOf("+") != -1) assignmentOperator = "+";
		else if (code.indexOf("-") != -1) assignmentOperator = "-";

		if (assignmentOperator != null) {

			return interpretValueAdjuster(code, assignmentOperator, editorRoot);
		} else {

			return interpretAction(code, editorRoot);
		}
	}

	private static ConsequenceNode interpretValueAdjuster(String code, String assignmentOperator, EditorRoot editorRoot) {

		// The text is split at the first occurrence of the chosen operator; the left side may
		// carry a speaker prefix.
		int assignmentOperatorIndex = code.indexOf(assignmentOperator);
		String leftOperand = code.substring(0, assignmentOperatorIndex);
		String rightOperand = CodeInterpreter.removeSpaces(code.substring(assignmentOperatorIndex + assignmentOperator.length()));

		String speakerName = CodeInterpreter.getNPCName(leftOperand);
		String variableName = CodeInterpreter.getVariableName(leftOperand);

		if (variableName.startsWith("_")) {
			return new InvalidConsequenceNode();
		}

		if (variableName.endsWith("$")) {
			// The operator is not checked for strings, so +, - and -> also build a SetString.
			return new SetString(variableName, speakerName, CodeInterpreter.interpretString(rightOperand, editorRoot), editorRoot);
		} else if (variableName.endsWith("#")) {

			if (assignmentOperator.equals("=")) {
				return new SetInteger(variableName, speakerName, CodeInterpreter.interpretNumeric(rightOperand, editorRoot), editorRoot);
			} else if (assignmentOperator.equals("+")) {
				return new AddToInteger(variableName, speakerName, CodeInterpreter.interpretNumeric(rightOperand, editorRoot), editorRoot);
			} else if (assignmentOperator.equals("-")) {
				return new SubtractFromInteger(variableName, speakerName, CodeInterpreter.interpretNumeric(rightOperand, editorRoot), editorRoot);
			} else {
				// Reached for "->" on an integer variable.
				return new InvalidConsequenceNode();
			}
		} else {
			// Any target that ends in neither $ nor # is taken as an impression name.
			return interpretImpressionAdjuster(assignmentOperator, variableName, speakerName, CodeInterpreter.interpretNumeric(rightOperand, editorRoot), editorRoot);
		}
	}

	private static ConsequenceNode interpretImpressionAdjuster(String assignmentOperator, String impressionName, String speakerName, NumericOperand operand, EditorRoot editorRoot) {

		boolean impressionAdjustsOthers;

		if (speakerName != null) {
			// The match ignores case, and the prefix is then dropped so that the adjustment
			// targets all possible NPCs except the speaker.
			impressionAdjustsOthers = (speakerName.toLowerCase().equals("others"));
		} else {
			impressionAdjustsOthers = false;
		}

		if (impressionAdjustsOthers) {
			speakerName = null;
		}

		if (assignmentOperator.equals("->")) {
			return new ImpressionPush(impressionName, operand, speakerName, impressionAdjustsOthers, editorRoot);
		} else if (assignmentOperator.equals("=")) {
			return new SetImpression(impressionName, operand, speakerName, impressionAdjustsOthers, editorRoot);
		} else {
			// Reached for + and - on an impression.
			return new InvalidConsequenceNode();
		}
	}

	/**
	 * Handles statements with no operator. An underscore name, with or without a speaker prefix,
	 * gives a node that does nothing and is valid; anything else is invalid.
	 */
	private static ConsequenceNode interpretAction(String code, EditorRoot editorRoot) {

		String commandName = CodeInterpreter.getVariableName(code);

		if (commandName.startsWith("_")) {
			return new DummyConsequenceNode();
		}

		return new InvalidConsequenceNode();
	}
}
