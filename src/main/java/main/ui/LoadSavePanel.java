/*
 * Runs the load, save and analyze commands from a row of small buttons, sharing one file chooser
 * so each dialog opens in the last used directory. The panel keeps the EditorRoot last passed to
 * display; save and analyze work on it, while load builds a fresh root and hands it to the window,
 * which passes it back here through display.
 */
package main.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import main.Analyzer;
import main.EditorRoot;
import main.LineCatalogue;

import org.w3c.dom.Document;

import xml.XMLParser;

/**
 * Buttons for loading, saving and analyzing. Loading parses a chosen XML
 * file and builds the EditorRoot from it.
 * 
 * @see EditorRoot
 * @see XMLParser
 */

public class LoadSavePanel extends JPanel {

	private EditorRoot root = null;
	private LSEditorWindow window;
	private SmallButton loadButton;
	private SmallButton saveButton;
	private SmallButton analyzeButton;
	private JFileChooser fileChooser;

	public LoadSavePanel(LSEditorWindow window) {
		super();
		this.window = window;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		loadButton = new SmallButton(new AbstractAction("Load") {
			public void actionPerformed(ActionEvent e) {
				load();
			}

		});
		add(loadButton);

		saveButton = new SmallButton(new AbstractAction("Save") {
			public void actionPerformed(ActionEvent e) {
				save();
			}

		});
		add(saveButton);

		analyzeButton = new SmallButton(new AbstractAction("Analyze") {
			public void actionPerformed(ActionEvent e) {
				analyze();
			}

		});
		add(analyzeButton);

		fileChooser = new JFileChooser();
	}

	public void display(EditorRoot root) {
		this.root = root;
	}

	/**
	 * Links are connected only after the root has been built from the XML with this catalogue, and
	 * the new root then replaces the old one through window.display.
	 */
	final void load() {
		if (Dialogs.confirm("You will lose all unsaved data. Are you sure you want to load?")) {
			int returnValue = fileChooser.showOpenDialog(window);
			if (returnValue == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();
				Document xmlDocument = XMLParser.readXML(file);
				LineCatalogue catalogue = new LineCatalogue();
				EditorRoot root = new EditorRoot(xmlDocument, window, catalogue);
				catalogue.connectLinks();
				window.display(root);
			}
		}
	}

	final void save() {
		// Saving is refused with an error when the NPC name check fails; otherwise an existing
		// file is overwritten only after confirmation.
		if (root.npcsHaveAcceptableUniqueNames()) {
			int returnValue = fileChooser.showSaveDialog(window);
			if (returnValue == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();
				if (!file.exists() || Dialogs.confirm("Override existing file?")) {
					// A fresh catalogue is generated from the current root for every save and
					// passed to getXML.
					LineCatalogue catalogue = new LineCatalogue();
					catalogue.generate(root);
					Document xmlDocument = root.getXML(catalogue);
					XMLParser.writeXML(xmlDocument, file);
				}
			}
		} else {
			Dialogs.error("The file can't be saved because some NPCs either don't have names or have similar names. Please give all your NPCs unique names and try again.");
		}
	}

	final void analyze() {
		Analyzer analyzer = new Analyzer();
		root.analyze(analyzer);
		// The analysis report goes to standard output, not to a dialog.
		System.out.println(analyzer.getImpressionPushSumReport());
	}

}
