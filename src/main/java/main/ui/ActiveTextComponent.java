/*
 * Lays out a label beside any text component and reports each document change to the subclass
 * through fire with the full new text, via an ActiveDocumentListener. setText with active false
 * detaches that listener during the update so programmatic changes reach no fire call; the
 * one-argument setText always notifies.
 */
package main.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public abstract class ActiveTextComponent extends JPanel {

	private JLabel label;
	protected JTextComponent component;
	private ActiveDocumentListener listener;
	
	public ActiveTextComponent(String labelText, JTextComponent component) {
		super();
		setLayout(new BorderLayout());
		
		// The label sits at the top of its own panel so it stays level with the first line of a
		// tall component instead of centring vertically.
		JPanel labelPane = new JPanel(new BorderLayout());
		this.label = new JLabel(labelText);
		labelPane.add(label, BorderLayout.NORTH);
		add(labelPane, BorderLayout.WEST);
		
		this.component = component;
		add(component, BorderLayout.CENTER);
		
		listener = new ActiveDocumentListener(this);
		component.getDocument().addDocumentListener(listener);
	}

	public abstract void fire(String updatedText);
	
	public String getText() {
		return component.getText();
	}
	
	public void setText(String text, boolean active) {
		if (!active) {
			component.getDocument().removeDocumentListener(listener);
		}
		
		component.setText(text);
		
		if (!active) {
			component.getDocument().addDocumentListener(listener);
		}
	}
	
	public void setText(String text) {
		setText(text, true);
	}
	
	public void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		component.setEnabled(enabled);
	}
	
	public Dimension getMaximumSize() {
		return new Dimension(super.getMaximumSize().width, getPreferredSize().height);	
	}
	
	/**
	 * A disabled component shows the colour too.
	 */
	public void setComponentForeground(Color color) {
		component.setForeground(color);
		component.setDisabledTextColor(color);
	}
	
}
