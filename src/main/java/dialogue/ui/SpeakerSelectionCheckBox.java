/*
 * A checkbox labelled with a speaker's name that reports each toggle to the conversation panel as
 * setSpeakerSelected(speaker, selected).
 */
package dialogue.ui;

import characters.Speaker;

import main.ui.ActiveCheckBox;

public class SpeakerSelectionCheckBox extends ActiveCheckBox
{
	private Speaker				speaker;
	private ConversationPanel conversationPanel;

	public SpeakerSelectionCheckBox (Speaker speaker, ConversationPanel convPanel, boolean selected)
	{
		// Uses the name at construction time. The label updates later only when speakerNameChanged
		// is called.
		super (speaker.getName (), selected);
		this.speaker = speaker;
		this.conversationPanel = convPanel;
	}


	public Speaker getSpeaker ()
	{
		return speaker;
	}


	public void speakerNameChanged ()
	{
		// Must be called after the speaker is renamed, because the label does not follow the name
		// by itself.
		setLabelText (speaker.getName ());
	}

	public void fire (boolean selected)
	{
		conversationPanel.setSpeakerSelected (speaker, selected);
	}


}
