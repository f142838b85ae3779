package dialogue.ui;

import characters.Speaker;

import dialogue.CameraAngle;
import dialogue.Expression;
import dialogue.Line;
import dialogue.ParentLine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import main.ui.ActiveComboBox;
import main.ui.ActiveTextArea;
import main.ui.SmallButton;

/**
 *
 * Shows one line in the ChoicePanel under a titled border. Every control starts at the line's
 * current value and passes the user's changes to a hook, which the subclass applies to its kind
 * of line.
 *
 */
public abstract class LinePanel extends JPanel
{
	private static final Color	MET_COLOR		= new Color (0, 128, 0);
	private static final Color	NOT_MET_COLOR	= Color.RED;
	private static final Color	VALID_COLOR		= Color.BLACK;
	private static final Color	INVALID_COLOR	= Color.GRAY;

	protected Line							line;
	protected JPanel						topLeftPanel;
	protected ActiveComboBox				speakerSelectionBox;
	protected ActiveComboBox				expressionSelectionBox;
	protected ActiveComboBox				cameraAngleSelectionBox;
	protected SpeakerTypeSelectionBox		responseSpeakerTypeSelectionBox;
	protected ActiveTextArea				textArea;
	protected ActiveTextArea				prerequisiteArea;
	protected ActiveTextArea				consequenceArea;
	protected SmallButton					copyButton;
	protected SmallButton					removeButton;

	public LinePanel (Line line, String headline)
	{
		this.line = line;
		setLayout (new BorderLayout ());
		setBorder (BorderFactory.createTitledBorder (headline));

		topLeftPanel = new JPanel ();
		topLeftPanel.setLayout (new BoxLayout (topLeftPanel, BoxLayout.Y_AXIS));
		// Each box gets its items before its listener is attached, and the line's own value is
		// selected without firing, so only a user's choice reaches the hooks.
		speakerSelectionBox = new ActiveComboBox ("Speaker: ", line.getPossibleSpeakers ().toArray ())
		{
			protected void fire (Object newItem)
			{
				setSpeaker ((Speaker)newItem);
			}
		};
		speakerSelectionBox.setSelectedItem (line.getSpeaker (), false);
		topLeftPanel.add (speakerSelectionBox);
		expressionSelectionBox = new ActiveComboBox ("Expression: ", Expression.getArray ())
		{
			protected void fire (Object newItem)
			{
				setExpression ((Expression)newItem);
			}
		};
		expressionSelectionBox.setSelectedItem (line.getExpression (), false);
		topLeftPanel.add (expressionSelectionBox);
		cameraAngleSelectionBox = new ActiveComboBox ("Camera angle: ", CameraAngle.getArray ())
		{
			protected void fire (Object newItem)
			{
				setCameraAngle ((CameraAngle)newItem);
			}
		};
		cameraAngleSelectionBox.setSelectedItem (line.getCameraAngle (), false);
		topLeftPanel.add (cameraAngleSelectionBox);
		responseSpeakerTypeSelectionBox = new SpeakerTypeSelectionBox (line.getResponseSpeakerType ())
		{
			protected String getPCName ()
			{
				return "PC";
			}

			protected String getNPCName ()
			{
				return "NPC";
			}

			protected void fire (int val)
			{
				setResponseSpeakerType (val);
			}
		};
		// ResponseList.switchSpeakerType throws where the line cannot switch.
		responseSpeakerTypeSelectionBox.setEnabled (line.canSwitchResponseSpeakerType ());
		topLeftPanel.add (responseSpeakerTypeSelectionBox);
		add (topLeftPanel, BorderLayout.WEST);

		JPanel textPanel = new JPanel ();
		textPanel.setLayout (new BoxLayout (textPanel, BoxLayout.Y_AXIS));
		textArea = new ActiveTextArea ("Text: ", line.getText ())
		{
			public void fire (String updatedText)
			{
				// Qualified, as ActiveTextArea has a setText of its own.
				LinePanel.this.setText (updatedText);
			}
		};
		textPanel.add (textArea);
		prerequisiteArea = new ActiveTextArea ("Prerequisite: ", line.getPrerequisite ().getCode ())
		{
			public void fire (String updatedText)
			{
				setPrerequisite (updatedText);
			}
		};
		textPanel.add (prerequisiteArea);
		consequenceArea = new ActiveTextArea ("Consequence: ", line.getConsequence ().getCode ())
		{
			public void fire (String updatedText)
			{
				setConsequence (updatedText);
			}
		};
		textPanel.add (consequenceArea);
		add (textPanel, BorderLayout.CENTER);

		JPanel bottomPanel = new JPanel ();
		bottomPanel.setLayout (new BoxLayout (bottomPanel, BoxLayout.Y_AXIS));
		JPanel buttonPanel = new JPanel ();
		buttonPanel.setLayout (new BoxLayout (buttonPanel, BoxLayout.X_AXIS));
		// Choosing is the simulation's next step: the consequence runs, the line joins the history
		// and becomes the selected line.
		SmallButton chooseButton = new SmallButton (new AbstractAction ("Choose")
		{
			public void actionPerformed (ActionEvent e)
			{
				LinePanel.this.line.selected (false, false, true);
			}
		});
		buttonPanel.add (chooseButton);
		copyButton = new SmallButton (new AbstractAction ("Copy")
		{
			public void actionPerformed (ActionEvent e)
			{
				copyPressed ();
			}
		});
		buttonPanel.add (copyButton);
		removeButton = new SmallButton (new AbstractAction ("Remove")
		{
			public void actionPerformed (ActionEvent e)
			{
				removePressed ();
			}
		});
		buttonPanel.add (removeButton);
		buttonPanel.add (Box.createHorizontalGlue ());
		bottomPanel.add (buttonPanel);
		// One button back to each place that links to this line.
		for (int i = 0 ; i < line.getNumberOfLinksLinkingToThis () ; i++)
		{
			bottomPanel.add (new LinkBackPanel (line.getLinkLinkingToThis (i)));
		}
		add (bottomPanel, BorderLayout.SOUTH);

		prerequisiteMetChanged (null);
		consequenceValidChanged (null);
	}

	public Line getLine ()
	{
		return line;
	}

	/**
	 * Caps height at the preferred height, so the ChoicePanel's vertical BoxLayout leaves the spare
	 * height to its glue.
	 */
	public Dimension getMaximumSize ()
	{
		return new Dimension (super.getMaximumSize ().width, getPreferredSize ().height);
	}

	/**
	 * Refills the speaker box and reselects the line's speaker, without firing.
	 */
	public void possibleNPCsChanged ()
	{
		speakerSelectionBox.setItems (line.getPossibleSpeakers ().toArray (), false);
		speakerSelectionBox.setSelectedItem (line.getSpeaker (), false);
	}

	/**
	 * The panel rereads its own line, a link's being its target's, whichever line changed. Met,
	 * not met and invalid (a null value) each have their colour.
	 */
	public void prerequisiteMetChanged (ParentLine changedLine)
	{
		Object value = line.getPrerequisite ().getValue ();
		if (value == null)
		{
			prerequisiteArea.setComponentForeground (INVALID_COLOR);
		}
		else if (value.equals (Boolean.TRUE))
		{
			prerequisiteArea.setComponentForeground (MET_COLOR);
		}
		else
		{
			prerequisiteArea.setComponentForeground (NOT_MET_COLOR);
		}
	}

	public void consequenceValidChanged (ParentLine changedLine)
	{
		if (line.getConsequence ().isValid ())
		{
			consequenceArea.setComponentForeground (VALID_COLOR);
		}
		else
		{
			consequenceArea.setComponentForeground (INVALID_COLOR);
		}
	}

	protected abstract void setSpeaker (Speaker speaker);

	protected abstract void setResponseSpeakerType (int responseSpeakerType);

	protected abstract void setPrerequisite (String prerequisiteCode);

	protected abstract void setConsequence (String consequenceCode);

	protected abstract void setExpression (Expression expression);

	protected abstract void setCameraAngle (CameraAngle cameraAngle);

	protected abstract void setText (String text);

	protected abstract void copyPressed ();

	protected abstract void removePressed ();

}
