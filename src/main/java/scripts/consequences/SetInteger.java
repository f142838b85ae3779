/*
 * Consequence for statements such as "gold# = 7". connect chooses the speaker's or the
 * conversation's variable set and connects the operand. perform stores the operand's value, which
 * makes the set notify its integer lookups. isValid needs both a variable set and a non-null
 * operand value, and disconnect clears the set.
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

public class SetInteger implements ConsequenceNode, Operator {

	private String variableName;
	private String prioritySpeakerName;
	private VariableSet variableSet;
	private NumericOperand operand;
	private EditorRoot editorRoot;



	public SetInteger(String variableName, String prioritySpeakerName, NumericOperand operand, EditorRoot editorRoot) {

		this.variableName = variableName;
		this.prioritySpeakerName = prioritySpeakerName;
		this.operand = operand;
		// Registers this node as the operand's operator; update is empty.
		operand.setOperator(this);
		this.editorRoot = editorRoot;
	}



// ***** ConsequenceNode Methods *****

	public void connect(List possibleNPCs, Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation) {

		// A speaker prefix uses that speaker's variables; otherwise the conversation's are used.
		// A prefix that names nobody leaves the node unconnected, so isValid is false.
		if (prioritySpeakerName != null) {
			Speaker prioritySpeaker = editorRoot.getSpeaker(prioritySpeakerName);
			variableSet = prioritySpeaker != null ? prioritySpeaker.getVariableSet() : null;
		} else {
			variableSet = connectedConversation.getVariableSet();
		}

		operand.connect(connectedSpeaker, connectedSpeakerType, connectedConversation);
	}

	public void disconnect() {
		// After disconnect, isValid is false and perform does nothing until connect runs again.
		variableSet = null;
	}

	public boolean isValid() {

		if (variableSet == null || operand.getValue() == null) return false;

		return true;
	}

	public void perform() {

		if (variableSet != null) {
			// Replaces any earlier value and creates the variable if it is missing; "gold# = 7"
			// leaves gold# at 7 whatever it held before.
			variableSet.setIntegerVariableValue(variableName, (Integer) operand.getValue());
		}
	}

	public void update() {}

// ***** Analyzer Methods *****

	public void analyze(Analyzer analyzer) {}
}
