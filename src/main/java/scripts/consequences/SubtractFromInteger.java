/*
 * Subtracts a numeric operand's value from an integer variable when a consequence is performed.
 * connect picks the variable set and connects the operand. perform reads the variable's current
 * value, subtracts the operand, and writes the result back under the same name.
 */
package scripts.consequences;

import characters.Speaker;

import dialogue.Conversation;

import java.util.List;

import main.Analyzer;
import main.EditorRoot;

import scripts.NumericOperand;
import scripts.Operator;
import scripts.VariableSet;

public class SubtractFromInteger implements ConsequenceNode, Operator {
	
	private String variableName;
	private String prioritySpeakerName;
	
	private VariableSet variableSet;
	private NumericOperand operand;
	
	private EditorRoot editorRoot;

	public SubtractFromInteger(String variableName, String prioritySpeakerName, NumericOperand operand, EditorRoot editorRoot) {
		this.variableName = variableName;
		this.prioritySpeakerName = prioritySpeakerName;
		
		this.operand = operand;
		// Makes this node the operand's operator, so the operand's update calls land on the empty
		// update below.
		operand.setOperator(this);
		
		this.editorRoot = editorRoot;
	}

	public void connect(List connectedNPCs, Speaker speaker, int speakerType, Conversation conversation) {
		// A priority speaker name targets that speaker's variables; otherwise the conversation's
		// variable set is used.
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
		// Valid only when a target set is resolved and the operand has a value.
		if (variableSet == null || operand.getValue() == null) return false;
		return true;
	}

	public void perform() {
		// Reads, then writes, the same variable. With the variable at 10 and the operand at 3 it
		// becomes 7, and an operand of -3 makes it 13. Java int subtraction wraps around past the
		// int range.
		if (variableSet != null) variableSet.setIntegerVariableValue(variableName, new Integer(variableSet.getIntegerVariableValue(variableName).intValue() - ((Integer) operand.getValue()).intValue()));
	}

	public void update() {}
	
	public void analyze(Analyzer analyzer) {}

}
