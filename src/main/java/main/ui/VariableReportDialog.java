/*
 * Shows a report in a non-modal dialog owned by the editor window, never sized below 200 by 150.
 */
package main.ui;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class VariableReportDialog extends JDialog {

	private static final Dimension MINIMUM_SIZE =  new Dimension(200, 150);
	private JLabel reportLabel;
	
	public VariableReportDialog(LSEditorWindow window, String report, String title) {
		super(window, false);
		
		// Wrapping in html makes the JLabel render HTML, and each newline becomes a br tag, so
		// "a\nb" shows as two lines.
		report = "<html>" + report + "</html>";
		report = report.replaceAll("\\n", "<br>");
		
		setTitle(title);
		
		reportLabel = new JLabel(report);
		getContentPane().add(reportLabel);
	}
	
	public Dimension getMinimumSize() {
		return MINIMUM_SIZE;
	}
	
	public Dimension getPreferredSize() {
		return new Dimension(Math.max(getMinimumSize().width, super.getPreferredSize().width), Math.max(getMinimumSize().height, super.getPreferredSize().height));
	}

}
