package main.ui;

import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The most simple button possible, making use of the space-saving margin
 * property. Used in the LoadSavePanel.
 * 
 * @see LoadSavePanel
 */

public class SmallButton extends JButton {

	/**
	 * Negative top and bottom insets make the button shorter than its default height.
	 */
	private static final int TOP = -2;
	private static final int LEFT = 0;
	private static final int BOTTOM = -2;
	private static final int RIGHT = 0;
	
	public SmallButton(AbstractAction action) {
		super(action);
		setMargin(new Insets(TOP, LEFT, BOTTOM, RIGHT));
	}

}
