package impressions.ui;

import characters.NPC;

import impressions.Impression;

import main.EditorRoot;
import main.ui.Dialogs;

public class OpinionTableModel extends AbstractNPCImpressionTableModel {

	public OpinionTableModel(EditorRoot editorRoot) {
		super(editorRoot);
	}

	/**
	 * The cell shows the multiplier of this NPC's opinion on the impression, not the opinion
	 * object itself.
	 */
	protected Object getDisplayedValue(NPC npc, Impression impression) {
		return new Integer(npc.getOpinion(impression).getMultiplier());
	}

	protected void setDisplayedValue(NPC npc, Impression impression, String value) {

		int multiplier;

		// as _we_ convert empty strings / "-"-signs to 0 (...not table cell
		// editor widget), we also have to accept those ourselves here
		// otherwise we get problems when deleting values
		if(value == null) {
			multiplier = 0;
		} else {

			try {
				multiplier = Integer.valueOf(value).intValue();
			}
			catch (NumberFormatException exception) {

				// accept empty values, throw out others
				if(!value.equals("")) {

					// A lone "-" is what a user types on the way to a negative number; it fails to
					// parse and is stored as 0, like empty input.
					if(value.equals("-")) {
						multiplier = 0;
					} else {

						// After reporting bad input, the multiplier keeps its old value.
						Dialogs.error("Please give an integer value!");
						multiplier = npc.getOpinion(impression).getMultiplier();

					}

				} else {
					multiplier = 0;
				}


			}
		}

		npc.getOpinion(impression).setMultiplier(multiplier);

	}

}
