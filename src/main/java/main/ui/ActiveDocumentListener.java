/*
 * Forwards every insert, remove or attribute change in a text document to the owning
 * ActiveTextComponent as the document's full current text.
 */
package main.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class ActiveDocumentListener implements DocumentListener {

	private ActiveTextComponent component;
	
	public ActiveDocumentListener(ActiveTextComponent component) {
		this.component = component;
	}
	
	/**
	 * Reads the whole document from offset 0, not just the changed range; if the read fails, the
	 * stack trace is printed and fire receives null.
	 */
	private String getUpdatedText(DocumentEvent e) {
		Document document = e.getDocument();
			try {
				return document.getText(0, document.getLength());
			} catch (BadLocationException e1) {
				e1.printStackTrace();
				return null;
			}
	}

	public void insertUpdate(DocumentEvent e) {
		component.fire(getUpdatedText(e));	
	}

	public void removeUpdate(DocumentEvent e) {
		component.fire(getUpdatedText(e));	
	}

	public void changedUpdate(DocumentEvent e) {
		component.fire(getUpdatedText(e));	
	}

}
