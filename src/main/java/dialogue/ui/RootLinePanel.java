/*
 * LinePanel for the root line. The text, code, expression and camera-angle editors are disabled,
 * as are the copy and remove buttons. Of the setter hooks, only setResponseSpeakerType writes to
 * the root; the others, including setSpeaker, are empty.
 */
package dialogue.ui;

import characters.Speaker;

import dialogue.CameraAngle;
import dialogue.Expression;
import dialogue.RootLine;

/**
 *
 * The panel to display when a Root Line is selected
 *
 */
public class RootLinePanel extends LinePanel
{

	public RootLinePanel (RootLine rootLine, String headline)
	{
		super (rootLine, headline);
		// Disable the fields we can't change.
		textArea.setEnabled (false);
		prerequisiteArea.setEnabled (false);
		consequenceArea.setEnabled (false);
		expressionSelectionBox.setEnabled (false);
		cameraAngleSelectionBox.setEnabled (false);
		copyButton.setEnabled (false);
		// Remove is disabled here, and removePressed below does nothing either way.
		removeButton.setEnabled (false);
	}

	protected void setSpeaker (Speaker speaker)
	{

	}

	/**
	 * The only value this panel writes into the root: the response speaker type, passed through
	 * unchanged.
	 */
	protected void setResponseSpeakerType (int responseSpeakerType)
	{
		( (RootLine)line ).setResponseSpeakerType (responseSpeakerType);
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


	protected void copyPressed ()
	{

	}

	protected void removePressed ()
	{

	}

}
