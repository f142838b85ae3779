package dialogue.ui;

import characters.SpeakerType;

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
			// Any speaker type other than the PC is an NPC
			if (speakerType == SpeakerType.PC)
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
		// When initialValue is neither PC nor NPC, toSelect stays null.
		setSelectedItem (toSelect, false);
	}

	private SpeakerTypeSelection [] getAlternatives ()
	{
		SpeakerTypeSelection [] result = new SpeakerTypeSelection [2];
		result [0] = new SpeakerTypeSelection (SpeakerType.PC);
		result [1] = new SpeakerTypeSelection (SpeakerType.NPC);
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
