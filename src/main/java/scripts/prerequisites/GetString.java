/*
 * String operand that reads a string variable. connect takes the variable set of the speaker named
 * by prioritySpeakerName, or the conversation's set when no name is given, and registers with it.
 * disconnect unregisters, and getValue reads the variable by name, or gives null without a set.
 */
package scripts.prerequisites;

import characters.Speaker;

import dialogue.Conversation;

import main.EditorRoot;

import scripts.StringOperand;
import scripts.VariableSet;

public class GetString extends AbstractOperand implements StringOperand {
	
	private String variableName;
	private String prioritySpeakerName;
	
	private VariableSet variableSet;
	
	private EditorRoot editorRoot;

	public GetString(String variableName, String prioritySpeakerName, EditorRoot editorRoot) {
		this.variableName = variableName;
		this.prioritySpeakerName = prioritySpeakerName;
		
		variableSet = null;
		
		this.editorRoot = editorRoot;
	}

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {
		if (prioritySpeakerName != null) {
			Speaker prioritySpeaker = editorRoot.getSpeaker(prioritySpeakerName);
			if (prioritySpeaker != null) variableSet = editorRoot.getSpeaker(prioritySpeakerName).getVariableSet();
			else {
				// The unknown speaker name is printed to standard output and no set is kept, so
				// getValue gives null.
				System.out.println(prioritySpeakerName);
				variableSet = null;
			}
		}
		else variableSet = conversation.getVariableSet();
		
		if (variableSet != null) variableSet.addGetString(this);
	}

	public void disconnect() {
		if (variableSet != null) variableSet.removeGetString(this);
		variableSet = null;
	}

	public Object getValue() {
		if (variableSet != null) return variableSet.getStringVariableValue(variableName);
		return null;
	}

}
