/*
 * Writes a string variable when a consequence is performed. connect resolves the target variable
 * set and connects the operand, which supplies the value. perform stores that value under
 * variableName. isValid reports whether both the target and the value are present.
 */
package scripts.consequences;

import characters.Speaker;

import dialogue.Conversation;

import java.util.List;

import main.Analyzer;
import main.EditorRoot;

import scripts.Operator;
import scripts.StringOperand;
import scripts.VariableSet;

public class SetString implements ConsequenceNode, Operator {
	
	private String variableName;
	private String prioritySpeakerName;
	
	private VariableSet variableSet;
	private StringOperand operand;
	
	private EditorRoot editorRoot;

	public SetString(String variableName, String prioritySpeakerName, StringOperand operand, EditorRoot editorRoot) {
		this.variableName = variableName;
		this.prioritySpeakerName = prioritySpeakerName;
		
		this.operand = operand;
		// Registers this node as the operand's operator, so the operand's update calls reach the
		// empty update below.
		operand.setOperator(this);
		
		this.editorRoot = editorRoot;
	}

	public void connect(List connectedNPCs, Speaker speaker, int speakerType, Conversation conversation) {
		// A priority speaker name sends the write to that speaker's variables; otherwise the
		// conversation's variable set is used.
		// A name that names nobody leaves the node unconnected, so isValid is false.
		if (prioritySpeakerName == null) variableSet = conversation.getVariableSet();
		else if (editorRoot.getSpeaker(prioritySpeakerName) != null) variableSet = editorRoot.getSpeaker(prioritySpeakerName).getVariableSet();
		else variableSet = null;
		
		operand.connect(speaker, speakerType, conversation);
	}

	public void disconnect() {
		variableSet = null;
	}
	
	public boolean isValid() {
		// The operand yields null while its own sources are unresolved, so the node is valid only
		// once a target and a value both exist.
		if (variableSet == null || operand.getValue() == null) return false;
		return true;
	}

	public void perform() {
		// The cast relies on a StringOperand yielding a String.
		if (variableSet != null) variableSet.setStringVariableValue(variableName, (String) operand.getValue());
	}

	public void update() {}
	
	public void analyze(Analyzer analyzer) {}

}
