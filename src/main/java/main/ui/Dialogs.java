/*
 * Static helpers for option dialogs and the variable report, all parented to the window stored by
 * init; until init is called that parent is null.
 */
package main.ui;

import javax.swing.JOptionPane;

public class Dialogs {

	private static LSEditorWindow window;
	
	public static void init(LSEditorWindow window) {
		Dialogs.window = window;
	}

	public static void error(String message) {
		JOptionPane.showMessageDialog(window, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void message(String message) {
		JOptionPane.showMessageDialog(window, message, "Message", JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean confirm(String message) {
		int answer = JOptionPane.showConfirmDialog(window, message, "Confirmation", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, counts as a refusal.
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}
	
	public static void displayVariableReport(String report, String title) {
		VariableReportDialog dialog = new VariableReportDialog(window, report, title);
		dialog.pack();
		dialog.setVisible(true);
	}

}
