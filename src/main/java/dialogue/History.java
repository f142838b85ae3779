/*
 * Records the conversation history in one static instance that init creates; addHistoryLine and
 * clear both use it, so init has to run first. Each entry keeps the speaker's image and text and
 * gets a matching panel in the history panel.
 */
package dialogue;

import characters.Speaker;

import dialogue.ui.DialogueInterface;
import dialogue.ui.HistoryLinePanel;

import java.util.LinkedList;
import java.util.List;

public class History {

	private static History history;
	private List historyLines;
	private DialogueInterface dialogueInterface;
	
	public History(DialogueInterface dialogueInterface) {
		historyLines = new LinkedList();
		this.dialogueInterface = dialogueInterface;
	}
	
	public static void init(DialogueInterface dialogueInterface) {
		history = new History(dialogueInterface);	
	}
	
	public static void addHistoryLine(Speaker speaker, String text) {
		HistoryLine historyLine = new HistoryLine(speaker.getImage(), text);
		history.historyLines.add(historyLine);
		history.dialogueInterface.getHistoryPanel().addHistoryLinePanel(
				new HistoryLinePanel(historyLine));
	}
	
	public static void addHistoryLine(Speaker speaker, String text, int attitudeTotal) {
		// E.g. text "Hi" with total 3 becomes "Hi (Att: 3)".
		addHistoryLine(speaker, text + " (Att: " + attitudeTotal + ")");
	}
	
	public static void clear() {
		history.historyLines.clear();
		history.dialogueInterface.getHistoryPanel().clear();
	}
	
}
