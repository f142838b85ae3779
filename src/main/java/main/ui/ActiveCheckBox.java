/*
 * Pairs a label with a check box in one panel and reports each selection change to the subclass
 * through fire, passing true when the box becomes selected and false when it is cleared.
 */
package main.ui;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ActiveCheckBox extends JPanel {

	private JLabel label;
	private JCheckBox checkBox;
	
	public ActiveCheckBox(String label, boolean active) {
		super();
		setLayout(new BorderLayout());
		
		this.label = new JLabel(label);
		add(this.label, BorderLayout.WEST);
		
		checkBox = new JCheckBox("", active);
		checkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The box raises item events both for user clicks and for programmatic setSelected
				// calls, so both reach fire.
				fire(e.getStateChange() == ItemEvent.SELECTED);	
			}	
		});
		add(checkBox, BorderLayout.CENTER);
	}

	public void setLabelText(String text) {
		label.setText(text);
	}
	
	public void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}
	
	public abstract void fire(boolean active);

}
