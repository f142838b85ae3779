/*
 * Specialises ActiveTextComponent with a single-line text field that starts empty when no text is
 * given.
 */
package main.ui;

import javax.swing.JTextField;

public abstract class ActiveTextField extends ActiveTextComponent {

	public ActiveTextField(String labelText, String text) {
		super(labelText, new JTextField(text));
	}
	
	public ActiveTextField(String labelText) {
		this(labelText, "");
	}

}
