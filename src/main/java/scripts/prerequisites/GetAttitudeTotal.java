/*
 * Numeric operand giving an NPC's attitude total. connect picks the NPC named by priorityNPCName
 * or, when there is no name, the speaker if it is an NPC, and registers with that NPC. disconnect
 * unregisters, and getValue is null while no NPC is resolved.
 */
package scripts.prerequisites;

import characters.NPC;
import characters.Speaker;
import characters.SpeakerType;

import dialogue.Conversation;

import main.EditorRoot;

import scripts.NumericOperand;

public class GetAttitudeTotal extends AbstractOperand implements NumericOperand {
	
	private String priorityNPCName;
	
	private NPC npc;
	
	private EditorRoot editorRoot;

	public GetAttitudeTotal(String priorityNPCName, EditorRoot editorRoot) {
		this.priorityNPCName = priorityNPCName;
		npc = null;
		this.editorRoot = editorRoot;
	}

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {
		if (priorityNPCName != null) npc = editorRoot.getNPC(priorityNPCName);
		else {
			// A speaker that is not an NPC yields no value.
			if (speakerType == SpeakerType.NPC) npc = (NPC) speaker;
			else npc = null;
		}
		if (npc != null) npc.addGetAttitudeTotal(this);
	}

	public void disconnect() {
		if (npc != null) npc.removeGetAttitudeTotal(this);
		npc = null;
	}

	public Object getValue() {
		if (npc != null) return new Integer(npc.getAttitudeTotal());
		return null;
	}

}
