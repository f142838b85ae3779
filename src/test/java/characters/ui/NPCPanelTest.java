/*
 * Checks through the editor's own buttons and fields that a new NPC's name reaches every view
 * listing NPCs, and that removing the NPC clears each of those views again. A conversation is
 * added before the NPC so that the conversation panel has speaker check boxes in which the name
 * can appear.
 */
package characters.ui;

import static org.junit.Assert.assertEquals;

import characters.NPC;

import dialogue.ui.DialogueInterface;
import dialogue.ui.SpeakerSelectionCheckBox;

import impressions.ui.ImpressionInterface;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import main.EditorFixture;

import org.junit.Test;

public class NPCPanelTest {

	// Job 2
	@Test
	public void addedNPCIsNamedShownEverywhereAndRemoved() {
		EditorFixture fixture = new EditorFixture();
		DialogueInterface dialogue = fixture.window.getDialogueInterface();
		ImpressionInterface impressions = fixture.window.getImpressionInterface();
		EditorFixture.button(fixture.window, "Add conversation").doClick();
		EditorFixture.button(fixture.window, "Add NPC").doClick();
		// The NPC is read from the root, so the asserts below check the model as well as each view
		// built from it.
		NPC npc = fixture.root.getNPC(0);

		((JTextField) EditorFixture.find(dialogue.getNPCPanel(), JTextField.class).get(0)).setText("Bob");

		assertEquals("Bob", npc.getName());
		JList list = (JList) EditorFixture.find(dialogue.getNPCListPanel(), JList.class).get(0);
		assertEquals("Bob", list.getModel().getElementAt(0).toString());
		// Box 0 is the PC's, so the single NPC's check box is at index 1.
		Container npcBox = (Container) EditorFixture.find(dialogue.getConversationPanel(), SpeakerSelectionCheckBox.class).get(1);
		assertEquals("Bob", ((JLabel) EditorFixture.find(npcBox, JLabel.class).get(0)).getText());
		// Column 0 of the opinion table belongs to no NPC, so the first NPC is column 1, while the
		// attitude total table lists NPCs as rows with the name in column 0.
		assertEquals("Bob", impressions.getOpinionTableModel().getColumnName(1));
		assertEquals("Bob", impressions.getAttitudeTotalTableModel().getValueAt(0, 0));

		EditorFixture.button(dialogue.getNPCPanel(), "Display variables").doClick();
		// The variables dialog is taken as the last of the main window's owned windows.
		Window[] windows = fixture.window.getOwnedWindows();
		assertEquals("Variables: Bob", ((Dialog) windows[windows.length - 1]).getTitle());

		// With its one NPC removed, each view must drop it: the list is empty, one check box
		// remains, the opinion table is back to its first column and the attitude table has no
		// rows.
		EditorFixture.button(fixture.window, "Remove NPC").doClick();
		assertEquals(0, fixture.root.getNumberOfNPCs());
		assertEquals(0, list.getModel().getSize());
		assertEquals(1, EditorFixture.find(dialogue.getConversationPanel(), SpeakerSelectionCheckBox.class).size());
		assertEquals(1, impressions.getOpinionTableModel().getColumnCount());
		assertEquals(0, impressions.getAttitudeTotalTableModel().getRowCount());
	}

}
