/*
 * Wraps a labelled combo box and forwards selections to the subclass's fire method. The single
 * stored listener passes only SELECTED events on, so the DESELECTED event for the previous item is
 * dropped. The setters take an active flag: when it is false, the listener is detached for the
 * change and reattached afterwards, so programmatic updates reach fire only when active is true.
 */
package main.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ActiveComboBox extends JPanel {

	private JLabel label;
	private JComboBox comboBox;
	/**
	 * Kept in a field so the setters can remove and re-add this same instance.
	 */
	private ItemListener listener;
	
	public ActiveComboBox(String labelText, Object[] items) {
		super();
		setLayout(new BorderLayout());
		
		label = new JLabel(labelText);
		add(label, BorderLayout.WEST);
		
		comboBox = new JComboBox(items);
		add(comboBox, BorderLayout.CENTER);
		
		listener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					fire(e.getItem());
				}
			}	
		};
		comboBox.addItemListener(listener);
	}
	
	public ActiveComboBox(String labelText) {
		this(labelText, new Object[] {});
	}
	
	public void addItem(Object object) {
		comboBox.addItem(object);
	}
	
	public void removeItem(Object object) {
		comboBox.removeItem(object);
	}
	
	public void setSelectedItem(Object item, boolean active) {
		if (!active) {
			comboBox.removeItemListener(listener);
		}
		
		comboBox.setSelectedItem(item);
		
		if (!active) {
			comboBox.addItemListener(listener);
		}
	}
	
	public void setItems(Object[] items, boolean active) {
		if (!active) {
			comboBox.removeItemListener(listener);
		}
		
		comboBox.removeAllItems();
		for (int i = 0; i < items.length; i++) {
			comboBox.addItem(items[i]);
		}
		
		if (!active) {
			comboBox.addItemListener(listener);
		}
	}
	
	public void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		comboBox.setEnabled(enabled);
	}
	
	protected abstract void fire(Object newItem);
	
	public Dimension getMaximumSize() {
		// Height is capped at the preferred height so vertical layouts don't stretch the row,
		// while the width may still grow.
		return new Dimension(super.getMaximumSize().width, getPreferredSize().height);	
	}
	
}
