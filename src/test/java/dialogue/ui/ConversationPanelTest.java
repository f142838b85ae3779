/*
 * Checks the conversation panel from end to end: renaming through its text field, choosing
 * participants with speaker check boxes, opening its variables dialog and removing the
 * conversation. Each step is checked in the model and in the views that show it: the list, the
 * choice panel and the tree.
 */
package dialogue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import characters.NPC;
import characters.PC;

import dialogue.Conversation;
import dialogue.RegularLine;
import dialogue.RootLine;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;

import main.EditorFixture;

import org.junit.Test;

public class ConversationPanelTest {

	/**
	 * Clicks the check box inside a speaker selection box, as a user would.
	 */
	private static void tick(Object speakerBox) {
		((JCheckBox) EditorFixture.find((Container) speakerBox, JCheckBox.class).get(0)).doClick();
	}

	// Job 3
	@Test
	public void conversationIsRenamedGivenParticipantsAndRemoved() {
		EditorFixture fixture = new EditorFixture();
		DialogueInterface dialogue = fixture.window.getDialogueInterface();
		EditorFixture.button(fixture.window, "Add NPC").doClick();
		NPC bob = fixture.root.getNPC(0);
		bob.setName("Bob");
		EditorFixture.button(fixture.window, "Add conversation").doClick();
		Conversation conversation = fixture.root.getConversation(0);

		((JTextField) EditorFixture.find(dialogue.getConversationPanel(), JTextField.class).get(0)).setText("Greeting");
		assertEquals("Greeting", conversation.getName());
		JList list = (JList) EditorFixture.find(dialogue.getConversationListPanel(), JList.class).get(0);
		assertEquals("Greeting", list.getModel().getElementAt(0).toString());

		EditorFixture.button(dialogue.getChoicePanel(), "Create new line").doClick();
		RegularLine reply = (RegularLine) conversation.getRoot().getChild(0);
		// A reply created while no NPC takes part has the null NPC as its speaker.
		assertSame(NPC.NULL_NPC, reply.getSpeaker());
		List speakerBoxes = EditorFixture.find(dialogue.getConversationPanel(), SpeakerSelectionCheckBox.class);
		// Box 1 is Bob's; ticking it makes him the only possible NPC, and he replaces the reply's
		// null speaker.
		tick(speakerBoxes.get(1));
		assertEquals(1, conversation.getPossibleNPCs().size());
		assertSame(bob, reply.getSpeaker());
		// Box 0 is the PC's; after this click the conversation is left with the null PC.
		tick(speakerBoxes.get(0));
		assertSame(PC.NULL_PC, conversation.getPC());

		EditorFixture.button(dialogue.getConversationPanel(), "Display variables").doClick();
		Window[] windows = fixture.window.getOwnedWindows();
		assertEquals("Variables: Greeting", ((Dialog) windows[windows.length - 1]).getTitle());

		// The button asks for a confirm first.
		dialogue.getConversationListPanel().removeConversation();
		// With no conversation left, the choice panel shows no line panel and the tree's root is
		// the null root line.
		assertEquals(0, fixture.root.getNumberOfConversations());
		assertEquals(0, EditorFixture.find(dialogue.getChoicePanel(), LinePanel.class).size());
		JTree tree = (JTree) EditorFixture.find(dialogue.getTreePanel(), JTree.class).get(0);
		assertSame(RootLine.NULL_ROOT_LINE, tree.getModel().getRoot());
	}

}
