/*
 * Parses small pieces of script text into operands. Quoted text and plain integers become
 * constants, while a reference of the form "speaker : name" becomes a lookup built from the part
 * before the first colon and the part after it. removeComments and removeSpaces clean the text
 * first, and getNPCName and getVariableName split it. interpretString and interpretNumeric then
 * choose the operand type from the name's spelling, such as a trailing $ or #, a leading
 * underscore, or the words total and attitude. All methods are static and keep no state.
 */
package scripts;

import main.EditorRoot;

import scripts.prerequisites.GetAttitudeTotal;
import scripts.prerequisites.GetImpression;
import scripts.prerequisites.GetInteger;
import scripts.prerequisites.GetString;
import scripts.prerequisites.InvalidOperand;

public class CodeInterpreter {

	public static String removeComments(String code) {

		while (code.indexOf("/*") != -1 && code.indexOf("*/") != -1 && code.indexOf("/*") < code.indexOf("*/")) {
			// \Q and \E quote the comment text so that replaceFirst matches its characters
			// literally instead of as a regular expression.
			String comment = "\\Q" + code.substring(code.indexOf("/*"), code.indexOf("*/") + 2) + "\\E";
			code = code.replaceFirst(comment, "");
		}

		return code;
	}

	public static String removeSpaces(String code) {

		// Only space characters are trimmed; tabs and newlines stay.
		while (code.startsWith(" ")) {
			code = code.substring(1);
		}
		while (code.endsWith(" ")) {
			code = code.substring(0, code.length() - 1);
		}

		return code;
	}

	public static String getNPCName(String code) {

		int colonIndex = code.indexOf(":");

		// With no colon there is no speaker prefix, and callers pass this null on as the speaker
		// name.
		if (colonIndex == -1) return null;
		else return removeSpaces(code.substring(0, colonIndex));
	}

	public static String getVariableName(String code) {

		int colonIndex = code.indexOf(":");

		// For example, "Bob : gold#" gives "gold#", while getNPCName gives "Bob".
		if (colonIndex == -1) return removeSpaces(code);
		else return removeSpaces(code.substring(colonIndex + 1));
	}

	public static StringOperand interpretString(String code, EditorRoot editorRoot) {
		code = removeSpaces(code);
		// The length check stops a lone quote from counting as a quoted string; the text "hi" in
		// quotes becomes the constant hi.
		if (code.length() > 1 && code.startsWith("\"") && code.endsWith("\"")) return new StringConstant(code.substring(1, code.length() - 1));
		else {

			String npcName = getNPCName(code);
			String variableName = getVariableName(code);

			if (variableName.endsWith("$")) {
				// An underscore name yields an empty constant instead of a variable lookup.
				if (variableName.startsWith("_")) return new StringConstant("");
				return(new GetString(variableName, npcName, editorRoot));
			} else {
				return new InvalidOperand();
			}
		}
	}

	public static NumericOperand interpretNumeric(String code, EditorRoot editorRoot) {
		try {
			// Text such as " 5 " parses to 5 after trimming; any text that does not parse falls
			// through to the name handling below.
			return(new NumericConstant(Integer.parseInt(removeSpaces(code))));
		} catch (NumberFormatException exception) {

			String npcName = getNPCName(code);
			String variableName = getVariableName(code);

			// The comparison ignores case, so "Bob: Total" also reads that NPC's attitude total.
			if (variableName.toLowerCase().equals("total") || variableName.toLowerCase().equals("attitude")) {
				return(new GetAttitudeTotal(npcName, editorRoot));
			} else if (variableName.endsWith("#")) {
				if (variableName.startsWith("_")) return new NumericConstant(0);
				return(new GetInteger(variableName, npcName, editorRoot));
			} else {
				// Any other name is taken as an impression name.
				return(new GetImpression(variableName, npcName, editorRoot));
			}
		}
	}
}
