/*
 * Supplies a wrapping, word-breaking text area with an etched border to ActiveTextComponent, which
 * labels it and listens to its document.
 */
package main.ui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public abstract class ActiveTextArea extends ActiveTextComponent {

	public ActiveTextArea(String labelText, String text) {
		// Caps the area's maximum height at its preferred height so layouts don't stretch it
		// vertically.
		super(labelText, new JTextArea(text) {
			public Dimension getMaximumSize() {
				return new Dimension(super.getMaximumSize().width, getPreferredSize().height);	
			}
		});
		
		((JTextArea) component).setLineWrap(true);
		((JTextArea) component).setWrapStyleWord(true);
		component.setBorder(BorderFactory.createEtchedBorder());
	}
	
	public ActiveTextArea(String labelText) {
		this(labelText, "");
	}
	
	public void setRows(int rows) {
		((JTextArea) component).setRows(rows);
	}
	
	public void setColumns(int columns) {
		((JTextArea) component).setColumns(columns);
	}

}
