/*
 * The editable LinePanel for regular lines. Each setter hook casts the inherited line to
 * RegularLine and writes the new value into it. Copy hands the line to ClipBoard, and remove asks
 * for confirmation before removing the line.
 */
package dialogue.ui;

import characters.Speaker;

import dialogue.CameraAngle;
import dialogue.ClipBoard;
import dialogue.Expression;
import dialogue.Line;
import dialogue.RegularLine;

import main.ui.Dialogs;

public class RegularLinePanel extends LinePanel
{

	public RegularLinePanel (RegularLine regularLine, String headline)
	{
		super (regularLine, headline);
		this.line = regularLine;
	}

	protected void setSpeaker (Speaker speaker)
	{
		( (RegularLine)line ).setSpeaker (speaker);
	}

	protected void setResponseSpeakerType (int responseSpeakerType)
	{
		( (RegularLine)line ).setResponseSpeakerType (responseSpeakerType);
	}

	protected void setPrerequisite (String prerequisiteCode)
	{
		( (RegularLine)line ).setPrerequisiteCode (prerequisiteCode);
	}

	protected void setConsequence (String consequenceCode)
	{
		( (RegularLine)line ).setConsequenceCode (consequenceCode);
	}

	protected void setExpression (Expression expression)
	{
		( (RegularLine)line ).setExpression (expression);
	}

	protected void setCameraAngle (CameraAngle cameraAngle)
	{
		( (RegularLine)line ).setCameraAngle (cameraAngle);
	}

	protected void setText (String text)
	{
		( (RegularLine)line ).setText (text);
	}

	protected void copyPressed ()
	{
		// Stores this RegularLine in ClipBoard; nothing in the tree changes here.
		ClipBoard.setLine ((RegularLine)line);
	}

	protected void removePressed ()
	{
		// The prompt is two joined literals. Cancelling returns without removing anything.
		if (Dialogs.confirm ("Are you sure you want to remove this line and " + "all of its children?"))
		{
			((RegularLine)line).remove ();
		}
	}

	/**
	 * Returns the same object that was passed to the constructor.
	 */
	public Line getLine()
	{
		return line;
	}
}
