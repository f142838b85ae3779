/*
 * Base for consequences that change one impression's strength on one or more NPCs. connect looks
 * up the impression by name and gathers the matching CurrentImpression of each target NPC, then
 * connects the operand. The target is either a named NPC or every possible NPC, optionally leaving
 * out the speaker. perform applies the operand's integer value to each gathered impression through
 * the subclass's performAdjustment. isValid needs at least one target and a non-null value, so
 * connect must run before perform can act.
 */
package scripts.consequences;

import characters.NPC;
import characters.Speaker;

import dialogue.Conversation;

import impressions.CurrentImpression;
import impressions.Impression;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import main.EditorRoot;

import scripts.NumericOperand;
import scripts.Operator;

public abstract class AbstractImpressionAdjustment implements ConsequenceNode, Operator {

	protected String impressionName;
	/**
	 * Rebuilt by each connect and emptied by disconnect.
	 */
	protected List currentImpressions;
	protected NumericOperand operand;

	protected String priorityNPCName;
	/**
	 * Set for the "others" prefix, in which case priorityNPCName is null.
	 */
	protected boolean excludeSpeaker;

	protected EditorRoot editorRoot;




	public AbstractImpressionAdjustment(String impressionName, NumericOperand operand, String priorityNPCName, boolean excludeSpeaker, EditorRoot editorRoot) {
		this.impressionName = impressionName;
		currentImpressions = new LinkedList();
		this.operand = operand;
		// Registers this node as the operand's operator; the update it would receive does nothing
		// here.
		operand.setOperator(this);
		this.priorityNPCName = priorityNPCName;
		this.excludeSpeaker = excludeSpeaker;
		this.editorRoot = editorRoot;
	}

	public void connect(List possibleNPCs, Speaker connectedSpeaker, int connectedSpeakerType, Conversation connectedConversation) {

		// A fresh list on each connect keeps repeated connects from piling up duplicate targets.
		currentImpressions = new LinkedList();

		Impression impression = editorRoot.getImpression(impressionName);

		if (impression != null) {
			if (priorityNPCName == null) {

				ListIterator iterator = possibleNPCs.listIterator();

				while (iterator.hasNext()) {
					NPC npc = (NPC) iterator.next();

					// The speaker is skipped only when excludeSpeaker is set, and is matched by
					// identity.
					if (!(npc == connectedSpeaker && excludeSpeaker)) {
						currentImpressions.add(npc.getCurrentImpression(impression));
					}
				}
			} else {
				// A named NPC is used even when it is not among possibleNPCs; a name that names
				// nobody, like an unknown impression name, leaves the list empty.
				NPC priorityNPC = editorRoot.getNPC(priorityNPCName);
				if (priorityNPC != null) {
					currentImpressions.add(priorityNPC.getCurrentImpression(impression));
				}
			}
		}

		operand.connect(connectedSpeaker, connectedSpeakerType, connectedConversation);
	}

	public void disconnect() {
		currentImpressions = new LinkedList();
	}

	public boolean isValid() {
		if (currentImpressions.isEmpty() || operand.getValue() == null) {
			return false;
		}
		return true;
	}

	public void perform() {

		ListIterator iterator = currentImpressions.listIterator();

		while (iterator.hasNext()) {
			CurrentImpression currentImpression = (CurrentImpression) iterator.next();

			// The operand is read again for each impression, and the cast assumes an Integer
			// value.
			performAdjustment(currentImpression, ((Integer) operand.getValue()).intValue());
		}
	}

	protected abstract void performAdjustment(CurrentImpression currentImpression, int priorityOperandValue);

	public void update() {

	}

	/**
	 * Unboxes like perform, so it needs a non-null operand value.
	 */
	public int getValue() {
		return((Integer) operand.getValue()).intValue();
	}
}
