package dialogue.ui;

import main.ui.ActiveComboBox;

/**
 *
 * A combo box to choose between PCs and NPCs.
 *
 */
abstract public class SpeakerTypeSelectionBox extends ActiveComboBox
{
	/**
	 * Holds a type code. The label is fetched from getPCName or getNPCName each time toString is
	 * called, not stored.
	 */
	private class SpeakerTypeSelection
	{
		private int	speakerType;

		private SpeakerTypeSelection (int type)
		{
			speakerType = type;
		}

		public String toString ()
		{
			// Speaker type 0 is the PC, anything else an NPC
			if (speakerType == 0)
			{
				return getPCName ();
			}
			else
			{
				return getNPCName ();
			}
		}
	}

	public SpeakerTypeSelectionBox (int initialValue)
	{
		super ("Speaker in child nodes");
		SpeakerTypeSelection [] alternatives = getAlternatives ();
		SpeakerTypeSelection toSelect = null;
		for (int i = 0 ; i < alternatives.length ; i++)
		{
			if (alternatives [i].speakerType == initialValue)
			{
				toSelect = alternatives [i];
			}
		}
		// Filled without firing: adding to an empty box selects its first item.
		setItems (alternatives, false);
		// When initialValue is neither 0 nor 1, toSelect stays null.
		setSelectedItem (toSelect, false);
	}

	private SpeakerTypeSelection [] getAlternatives ()
	{
		// Offers only codes 0 (PC) and 1 (NPC).
		SpeakerTypeSelection [] result = new SpeakerTypeSelection [2];
		result [0] = new SpeakerTypeSelection (0);
		result [1] = new SpeakerTypeSelection (1);
		return result;
	}


	abstract protected String getPCName ();

	abstract protected String getNPCName ();

	abstract protected void fire (int val);

	public void fire (Object choice)
	{
		// choice must be one of the SpeakerTypeSelection items added in the constructor.
		fire (((SpeakerTypeSelection)choice).speakerType);
	}

}
