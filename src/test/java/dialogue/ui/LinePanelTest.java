/*
 * Tests LinePanel and the choice panel that holds it inside the running editor: editing a reply,
 * copying it and pasting it as a line or a link, choosing it, colouring prerequisites and
 * consequences, and when the response speaker type may switch. Setup adds two NPCs and one
 * conversation with both as speakers. Panels are found by searching the choice panel, so after a
 * paste or a choice the index is looked up again, because the line shown at a given index changes.
 */
package dialogue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import characters.NPC;
import characters.SpeakerType;

import dialogue.CameraAngle;
import dialogue.Conversation;
import dialogue.Expression;
import dialogue.Link;
import dialogue.ParentLine;
import dialogue.RegularLine;
import dialogue.RootLine;

import java.awt.Color;
import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

import main.EditorFixture;
import main.ui.ActiveTextArea;

import org.junit.Before;
import org.junit.Test;

public class LinePanelTest {

	private EditorFixture fixture;
	private ChoicePanel choicePanel;
	private NPC bob;
	private NPC ann;
	private Conversation conversation;

	@Before
	public void setUp() {
		fixture = new EditorFixture();
		EditorFixture.button(fixture.window, "Add NPC").doClick();
		bob = fixture.root.getNPC(0);
		bob.setName("Bob");
		EditorFixture.button(fixture.window, "Add NPC").doClick();
		// The second NPC added is also read from index 0, so the newer NPC comes first in the
		// root's list.
		ann = fixture.root.getNPC(0);
		ann.setName("Ann");
		EditorFixture.button(fixture.window, "Add conversation").doClick();
		conversation = fixture.root.getConversation(0);
		conversation.setSpeakerSelected(bob, true);
		conversation.setSpeakerSelected(ann, true);
		choicePanel = fixture.window.getDialogueInterface().getChoicePanel();
	}

	/**
	 * Panel 0 shows the selected line, the others its replies in order.
	 */
	private LinePanel panel(int index) {
		return (LinePanel) EditorFixture.find(choicePanel, LinePanel.class).get(index);
	}

	private RegularLine createFirstReply() {
		EditorFixture.button(choicePanel, "Create new line").doClick();
		// Reads the new reply back as child 0 of the selected line, which panel 0 shows.
		return (RegularLine) ((ParentLine) panel(0).getLine()).getChild(0);
	}

	private static Color foreground(ActiveTextArea area) {
		return ((JTextArea) EditorFixture.find(area, JTextArea.class).get(0)).getForeground();
	}

	private static JComboBox comboBox(Container box) {
		return (JComboBox) EditorFixture.find(box, JComboBox.class).get(0);
	}

	// Job 4
	@Test
	public void createNewLineAddsAReplyThatItsPanelEdits() {
		RegularLine reply = createFirstReply();
		LinePanel panel = panel(1);
		assertSame(reply, panel.getLine());
		JTree tree = (JTree) EditorFixture.find(fixture.window.getDialogueInterface().getTreePanel(), JTree.class).get(0);
		// Row 0 of the tree is the root line and row 1 is its first reply.
		assertSame(reply, tree.getPathForRow(1).getLastPathComponent());

		// Setting each area's text and selecting with firing switched on acts like a user's edit,
		// so each change reaches the panel's hooks.
		panel.textArea.setText("Hello");
		panel.prerequisiteArea.setText("gold# > 1");
		panel.consequenceArea.setText("gold# + 1");
		panel.expressionSelectionBox.setSelectedItem(Expression.SAD, true);
		panel.cameraAngleSelectionBox.setSelectedItem(CameraAngle.CLOSE_UP_ABBY, true);
		panel.speakerSelectionBox.setSelectedItem(ann, true);

		assertEquals("Hello", reply.getText());
		assertEquals("gold# > 1", reply.getPrerequisite().getCode());
		assertEquals("gold# + 1", reply.getConsequence().getCode());
		assertSame(Expression.SAD, reply.getExpression());
		assertSame(CameraAngle.CLOSE_UP_ABBY, reply.getCameraAngle());
		assertSame(ann, reply.getSpeaker());
		// The tree row shows the speaker's name with the text, so it follows both edits.
		assertEquals("Ann: Hello", tree.getPathForRow(1).getLastPathComponent().toString());
	}

	// Job 5
	@Test
	public void pastedLineIsAnIndependentCopyAndAPastedLinkLeadsBack() {
		RegularLine original = createFirstReply();
		LinePanel panel = panel(1);
		panel.prerequisiteArea.setText("gold# > 1");
		panel.consequenceArea.setText("gold# + 1");
		panel.expressionSelectionBox.setSelectedItem(Expression.SAD, true);
		panel.cameraAngleSelectionBox.setSelectedItem(CameraAngle.CLOSE_UP_NPC, true);
		panel.speakerSelectionBox.setSelectedItem(ann, true);
		// Copy puts the line on the clip board, and Paste line then inserts a copy at index 0 of
		// the selected root line.
		EditorFixture.button(panel, "Copy").doClick();

		EditorFixture.button(choicePanel, "Paste line").doClick();
		RegularLine copy = (RegularLine) conversation.getRoot().getChild(0);
		assertNotSame(original, copy);
		// After the paste, panel 1 shows the copy, so editing it must leave the original's code
		// unchanged.
		panel(1).prerequisiteArea.setText("gold# > 5");
		panel(1).consequenceArea.setText("gold# - 1");
		assertEquals("gold# > 1", original.getPrerequisite().getCode());
		assertEquals("gold# + 1", original.getConsequence().getCode());
		assertSame(Expression.SAD, copy.getExpression());
		assertSame(CameraAngle.CLOSE_UP_NPC, copy.getCameraAngle());
		assertSame(ann, copy.getSpeaker());

		// Choosing the copy makes it the selected line, so the link is pasted as its first reply.
		EditorFixture.button(panel(1), "Choose").doClick();
		EditorFixture.button(choicePanel, "Paste line as link").doClick();
		Link link = (Link) copy.getChild(0);
		assertSame(original, link.getLine());
		// The speaker box on the link's panel is disabled.
		assertFalse(comboBox(panel(1).speakerSelectionBox).isEnabled());

		// Once the original is selected it appears in panel 0, whose Linked from button leads back
		// to the copy that holds the link.
		original.selected(false, true, false);
		EditorFixture.button(panel(0), "Linked from").doClick();
		assertSame(copy, panel(0).getLine());
	}

	// Job 6
	@Test
	public void choosingAReplyRunsItsConsequenceAndJoinsTheHistory() {
		EditorFixture.button(fixture.window, "Add Impression").doClick();
		// Names the new impression so that consequences can refer to it as trust.
		fixture.window.getImpressionInterface().getImpressionTableModel().setValueAt("trust", 0, 0);
		RegularLine reply = createFirstReply();
		NPC speaker = (NPC) reply.getSpeaker();
		// Sets the speaker's opinion of the impression to 2; an NPC's column is its index plus
		// one.
		fixture.window.getImpressionInterface().getOpinionTableModel().setValueAt("2", 0, fixture.root.getIndexOfNPC(speaker) + 1);
		panel(1).textArea.setText("Hi");
		// The consequence sets gold# to 7 and pushes trust, and the assert below expects strength
		// 1 after the push.
		panel(1).consequenceArea.setText("gold# = 7; trust -> 3");

		EditorFixture.button(panel(1), "Choose").doClick();

		assertEquals(Integer.valueOf(7), conversation.getVariableSet().getIntegerVariableValue("gold#"));
		assertEquals(1, speaker.getCurrentImpression(fixture.root.getImpression(0)).getStrength());
		List history = EditorFixture.find(fixture.window.getDialogueInterface().getHistoryPanel(), HistoryLinePanel.class);
		assertEquals(1, history.size());
		// The history text adds the attitude total in brackets: opinion 2 times strength 1 gives
		// 2.
		assertEquals("Hi (Att: 2)", ((JTextArea) EditorFixture.find((HistoryLinePanel) history.get(0), JTextArea.class).get(0)).getText());
		assertSame(reply, panel(0).getLine());
		// The chosen reply becomes the selected line in panel 0, under the title Selected line.
		assertEquals("Selected line", ((TitledBorder) panel(0).getBorder()).getTitle());
	}

	@Test
	public void panelsShowAndFollowWhetherPrerequisitesAreMetAndConsequencesValid() {
		RegularLine reply = createFirstReply();
		LinePanel panel = panel(1);
		// Before trust exists the prerequisite has no value, and gold# alone lacks an operation,
		// so both areas show grey.
		panel.prerequisiteArea.setText("trust > 0");
		panel.consequenceArea.setText("gold#");
		assertEquals(Color.GRAY, foreground(panel.prerequisiteArea));
		assertEquals(Color.GRAY, foreground(panel.consequenceArea));

		EditorFixture.button(fixture.window, "Add Impression").doClick();
		fixture.window.getImpressionInterface().getImpressionTableModel().setValueAt("trust", 0, 0);
		// Once trust is named, the prerequisite is valid but false at strength 0 and shows red;
		// strength 2 in the speaker's column then makes it green.
		assertEquals(Color.RED, foreground(panel.prerequisiteArea));
		int column = fixture.root.getIndexOfNPC((NPC) reply.getSpeaker()) + 1;
		fixture.window.getImpressionInterface().getCurrentImpressionTableModel().setValueAt("2", 0, column);
		assertEquals(new Color(0, 128, 0), foreground(panel.prerequisiteArea));

		// A complete statement makes the consequence valid, so it shows black.
		panel.consequenceArea.setText("gold# + 1");
		assertEquals(Color.BLACK, foreground(panel.consequenceArea));
	}

	@Test
	public void removingAnNPCThatAConsequenceNamesLeavesTheConsequenceUnconnected() {
		// Adds another conversation with both NPCs as speakers before a reply is created.
		EditorFixture.button(fixture.window, "Add conversation").doClick();
		Conversation first = fixture.root.getConversation(0);
		first.setSpeakerSelected(bob, true);
		first.setSpeakerSelected(ann, true);
		createFirstReply();
		panel(1).speakerSelectionBox.setSelectedItem(bob, true);
		// The consequence names Ann and her variable and impression, so it is valid only while an
		// NPC called Ann takes part.
		panel(1).consequenceArea.setText("gold# + 2; Ann: x# = 5; Ann: trust -> 3");
		EditorFixture.button(fixture.window, "Add Impression").doClick();
		fixture.window.getImpressionInterface().getImpressionTableModel().setValueAt("trust", 0, 0);
		// The consequence shows black only after trust has been named.
		assertEquals(Color.BLACK, foreground(panel(1).consequenceArea));

		// Ann, added last, is the selected NPC.
		EditorFixture.button(fixture.window, "Remove NPC").doClick();

		assertFalse(conversation.getPossibleNPCs().contains(ann));
		// The current impression table keeps column 0 and one column for Bob.
		assertEquals(2, fixture.window.getImpressionInterface().getCurrentImpressionTableModel().getColumnCount());
		// Removing Ann turns the consequence grey, and renaming Bob to Ann makes it valid again,
		// so validity follows names rather than objects.
		assertEquals(Color.GRAY, foreground(panel(1).consequenceArea));
		bob.setName("Ann");
		assertEquals(Color.BLACK, foreground(panel(1).consequenceArea));
	}

	@Test
	public void onlyAUsersChoiceSwitchesTheSpeakerTypeOfReplies() {
		RootLine rootLine = conversation.getRoot();
		// The root line's replies start out as NPC lines.
		assertEquals(SpeakerType.NPC, rootLine.getResponseSpeakerType());
		JComboBox rootBox = comboBox(panel(0).responseSpeakerTypeSelectionBox);
		// Selecting on the JComboBox itself passes through the box's listener, which switches the
		// root's reply type.
		rootBox.setSelectedIndex(SpeakerType.PC);
		assertEquals(SpeakerType.PC, rootLine.getResponseSpeakerType());
		// Switched back so that the replies are NPC lines again.
		rootBox.setSelectedIndex(SpeakerType.NPC);

		RegularLine reply = createFirstReply();
		EditorFixture.button(panel(1), "Choose").doClick();
		// Creates a reply under the chosen reply, which panel 1 now shows.
		createFirstReply();
		// The speaker type box on this new reply's panel is disabled.
		assertFalse(comboBox(panel(1).responseSpeakerTypeSelectionBox).isEnabled());

		// Switched directly on the model, the reply still keeps its one child.
		reply.setResponseSpeakerType(SpeakerType.PC);
		assertEquals(1, reply.getChildCount());
	}

}
