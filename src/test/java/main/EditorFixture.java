package main;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;

import main.ui.Dialogs;
import main.ui.LSEditorWindow;

/**
 * The window and root joined as LSEditor.main joins them, and look-ups of their components.
 */
public class EditorFixture {

	public LSEditorWindow window;
	public EditorRoot root;

	public EditorFixture() {
		window = new LSEditorWindow();
		root = new EditorRoot(window);
		Dialogs.init(window);
		window.display(root);
	}

	/**
	 * Every component of the given class below the container, in tree order.
	 */
	public static List find(Container container, Class type) {
		List found = new LinkedList();
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) {
				found.add(components[i]);
			}
			if (components[i] instanceof Container) {
				found.addAll(find((Container) components[i], type));
			}
		}
		return found;
	}

	/**
	 * The first button with the given text below the container.
	 */
	public static AbstractButton button(Container container, String text) {
		List buttons = find(container, AbstractButton.class);
		for (int i = 0; i < buttons.size(); i++) {
			AbstractButton button = (AbstractButton) buttons.get(i);
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("No button " + text);
	}

}
