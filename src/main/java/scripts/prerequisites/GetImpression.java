/*
 * Numeric operand giving the strength of a named impression held by an NPC. connect looks up the
 * impression, picks the NPC as GetAttitudeTotal does, and registers with that NPC's current
 * impression. disconnect unregisters and clears it, and getValue is null until both lookups
 * succeed.
 */
package scripts.prerequisites;

import characters.NPC;
import characters.Speaker;
import characters.SpeakerType;

import dialogue.Conversation;

import impressions.CurrentImpression;
import impressions.Impression;

import main.EditorRoot;

import scripts.NumericOperand;

public class GetImpression extends AbstractOperand implements NumericOperand {
	
	private String impressionName;
	private String priorityNPCName;
	
	private CurrentImpression currentImpression;
	
	private EditorRoot editorRoot;

	public GetImpression(String impressionName, String priorityNPCName, EditorRoot editorRoot) {
		this.impressionName = impressionName;
		this.priorityNPCName = priorityNPCName;
		
		currentImpression = null;
		
		this.editorRoot = editorRoot;
	}

	public void connect(Speaker speaker, int speakerType, Conversation conversation) {
		Impression impression = editorRoot.getImpression(impressionName);
		// An unknown impression name skips the NPC lookup and leaves currentImpression as it was,
		// which is null after construction or disconnect.
		if (impression != null) {
			NPC npc;
			if (priorityNPCName != null) npc = editorRoot.getNPC(priorityNPCName);
			else {
				if (speakerType == SpeakerType.NPC) npc = (NPC) speaker;
				else npc = null;
			}
			
			if (npc != null) {
				currentImpression = npc.getCurrentImpression(impression);
				currentImpression.addGetImpression(this);
			}
		}
	}

	public void disconnect() {
		if (currentImpression != null) currentImpression.removeGetImpression(this);
		currentImpression = null;
	}

	public Object getValue() {
		if (currentImpression == null) return null;
		return new Integer(currentImpression.getStrength());
	}

}
