/*
 * Holds the condition for a dialogue line. setCode parses the code into an operand tree under this
 * operator, and this operator's value passes the tree's value straight through.
 */
package scripts.prerequisites;

import characters.NPC;
import characters.PC;
import characters.Speaker;

import dialogue.ParentLine;

import main.EditorRoot;

public class Prerequisite extends AbstractOperator {
	
	private String code;
	
	private ParentLine line;
	
	private EditorRoot editorRoot;

	public Prerequisite(ParentLine line, EditorRoot editorRoot) {
		super(new DummyBooleanOperand());
		code = "";
		this.line = line;
		this.editorRoot = editorRoot;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
		
		// Disconnecting first unregisters the old tree's operands before operands[0] is replaced.
		disconnect();
		
		operands[0] = PrerequisiteInterpreter.interpret(code, editorRoot);
		// The new tree must know this operator before connect, so its update calls reach the line.
		setAsOperator();
		connect();
	}
	
	public void reconnect() {
		disconnect();
		connect();
	}
	
	private void connect() {
		Speaker speaker = line.getSpeaker();
		// The null speakers have nothing to connect to, so the tree stays unconnected.
		if (speaker != NPC.NULL_NPC && speaker != PC.NULL_PC) {
			connect(speaker, line.getSpeakerType(), line.getConversation());
			update();
		}
	}

	public Object calculateValue(Object[] operandValues) {
		return operandValues[0];
	}
	
	public void update() {
		line.updatePrerequisiteMet();
	}

}
