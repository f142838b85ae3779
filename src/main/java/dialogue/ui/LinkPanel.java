/*
 * LinePanel variant for links. The inherited editors are disabled and their setter hooks are
 * empty, so only the "Skip line?" checkbox and removal change the link. Copying is turned off.
 */
package dialogue.ui;

import characters.Speaker;

import dialogue.CameraAngle;
import dialogue.Expression;
import dialogue.Link;

import main.ui.ActiveCheckBox;
import main.ui.Dialogs;

/**
 *
 * The panel to display Link Lines with.
 */
public class LinkPanel extends LinePanel
{

	private ActiveCheckBox choiceOnlyCheckBox;

	public LinkPanel (Link link, String headline)
	{
		super (link, headline);
		// Disable the fields we can't change.
		speakerSelectionBox.setEnabled (false);
		responseSpeakerTypeSelectionBox.setEnabled (false);
		textArea.setEnabled (false);
		prerequisiteArea.setEnabled (false);
		consequenceArea.setEnabled (false);
		expressionSelectionBox.setEnabled (false);
		cameraAngleSelectionBox.setEnabled (false);
		// Starts from the link's current choice-only flag, and every toggle writes straight back
		// through setChoiceOnly.
		choiceOnlyCheckBox = new ActiveCheckBox ("Skip line?", link.getChoiceOnly ())
		{
			public void fire (boolean selected)
			{
				setChoiceOnly (selected);
			}
		};
		// The box stays visible but cannot be toggled when the link reports that the flag is
		// fixed.
		if ( !link.canChangeChoiceOnly ())
		{
			choiceOnlyCheckBox.setEnabled (false);
		}
		topLeftPanel.add (choiceOnlyCheckBox);
		copyButton.setEnabled (false);
	}

	/**
	 * The setter hooks here are deliberately empty, so any inherited control that calls them
	 * leaves the link unchanged.
	 */
	protected void setLineName (String name)
	{

	}

	protected void setSpeaker (Speaker speaker)
	{

	}

	protected void setResponseSpeakerType (int responseSpeakerType)
	{

	}

	protected void setPrerequisite (String prerequisiteCode)
	{

	}

	protected void setConsequence (String consequenceCode)
	{

	}

	protected void setExpression (Expression expression)
	{

	}

	protected void setCameraAngle (CameraAngle cameraAngle)
	{

	}

	protected void setText (String text)
	{

	}


	/**
	 * Casts the inherited line to Link, which the constructor supplied, and sets the flag directly
	 * on it.
	 */
	final void setChoiceOnly (boolean choiceOnly)
	{
		( (Link)line ).setChoiceOnly (choiceOnly);
	}

	protected void copyPressed ()
	{

	}

	protected void removePressed ()
	{
		// The link is removed only when the user confirms; declining leaves it untouched.
		if (Dialogs.confirm ("Are you sure you want to remove this link?"))
		{
			((Link)line).remove ();
		}
	}

}
