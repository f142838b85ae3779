/*
 * Works the impressions tab through its table models: adding, naming and removing impressions,
 * entering opinions and current strengths, reading the attitude total, and resetting strengths,
 * opinions and variables. A listener records the last event the current impression table reports,
 * so the test can check which cells a reset redraws.
 */
package impressions.ui;

import static org.junit.Assert.assertEquals;

import dialogue.Conversation;

import impressions.Impression;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import main.EditorFixture;

import org.junit.Test;

public class ImpressionInterfaceTest {

	private TableModelEvent lastEvent;

	// Job 7
	@Test
	public void impressionsOpinionsAndStrengthsMakeTheAttitudeTotalAndReset() {
		EditorFixture fixture = new EditorFixture();
		ImpressionInterface impressions = fixture.window.getImpressionInterface();
		EditorFixture.button(fixture.window, "Add NPC").doClick();
		EditorFixture.button(impressions, "Add Impression").doClick();
		EditorFixture.button(impressions, "Add Impression").doClick();
		EditorFixture.button(impressions, "Add Impression").doClick();
		impressions.getImpressionTableModel().setValueAt("trust", 0, 0);
		impressions.getImpressionTableModel().setValueAt("fear", 1, 0);
		JTable impressionTable = (JTable) EditorFixture.find(impressions, JTable.class).get(0);
		// Selecting the third, unnamed row makes Remove Impression delete it, leaving trust and
		// fear.
		impressionTable.setRowSelectionInterval(2, 2);
		EditorFixture.button(impressions, "Remove Impression").doClick();
		assertEquals(2, fixture.root.getNumberOfImpressions());
		// fear stays in row 1 of the current impression table, whose rows follow the impressions.
		assertEquals("fear", impressions.getCurrentImpressionTableModel().getValueAt(1, 0));

		impressions.getOpinionTableModel().setValueAt("2", 0, 1);
		// A lone minus sign is entered first, and the opinion of fear ends at -1.
		impressions.getOpinionTableModel().setValueAt("-", 1, 1);
		impressions.getOpinionTableModel().setValueAt("-1", 1, 1);
		impressions.getCurrentImpressionTableModel().setValueAt("3", 0, 1);
		impressions.getCurrentImpressionTableModel().setValueAt("4", 1, 1);
		// The total sums opinion times strength over all impressions: 2 times 3 plus -1 times 4
		// gives 2.
		assertEquals(Integer.valueOf(2 * 3 - 4), impressions.getAttitudeTotalTableModel().getValueAt(0, 1));

		// A reset redraws the NPC's column in every row.
		impressions.getCurrentImpressionTableModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				lastEvent = e;
			}
		});
		// The reset sets every strength to 0, and the event's last row 1 and column 1 cover both
		// impression rows in the NPC's column.
		impressions.resetCurrentImpressions();
		assertEquals(Integer.valueOf(0), impressions.getCurrentImpressionTableModel().getValueAt(1, 1));
		assertEquals(1, lastEvent.getLastRow());
		assertEquals(1, lastEvent.getColumn());
		impressions.resetOpinions();
		assertEquals(Integer.valueOf(0), impressions.getOpinionTableModel().getValueAt(0, 1));

		EditorFixture.button(fixture.window, "Add conversation").doClick();
		Conversation conversation = fixture.root.getConversation(0);
		// Sets an integer on the conversation and a string on the PC; resetVariables must return
		// them to 0 and to empty.
		conversation.getVariableSet().setIntegerVariableValue("gold#", Integer.valueOf(3));
		fixture.root.getPC().getVariableSet().setStringVariableValue("mood$", "calm");
		impressions.resetVariables();
		assertEquals(Integer.valueOf(0), conversation.getVariableSet().getIntegerVariableValue("gold#"));
		assertEquals("", fixture.root.getPC().getVariableSet().getStringVariableValue("mood$"));
	}

}
