/*
 * Entry point that builds the window and an empty model, hands the window to the dialogs, displays
 * the model and shows the window.
 */
package main;

import main.ui.Dialogs;
import main.ui.LSEditorWindow;

public class LSEditor {

	public LSEditor() {

	}

	public static void main(String args[]) {

		LSEditorWindow window = new LSEditorWindow();

		EditorRoot editorRoot = new EditorRoot(window);

		Dialogs.init(window);
		window.display(editorRoot);

		window.pack();
		window.setVisible(true);

	}
}
