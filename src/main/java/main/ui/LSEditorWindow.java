/*
 * Builds the main frame with the dialogue and impression editors as tabs in the centre and the
 * load/save row along the bottom. The look and feel is set before any component is created so they
 * pick it up; a failure is only printed and construction goes on. display pushes one EditorRoot to
 * all three child views, and a newly loaded file reaches the whole interface this way.
 */
package main.ui;

import dialogue.ui.DialogueInterface;

import impressions.ui.ImpressionInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import main.EditorRoot;

/**
 * The single window of the program. Contains the DialogueInterface, the
 * ImpressionInterface and the LoadSavePanel.
 * 
 * @see DialogueInterface
 * @see ImpressionInterface
 * @see LoadSavePanel
 */

public class LSEditorWindow extends JFrame {

	private static final int PREFERRED_WIDTH = 1000;
	private static final int PREFERRED_HEIGHT = 800;
	private DialogueInterface dialogueInterface;
	private ImpressionInterface impressionInterface;
	private LoadSavePanel loadSavePanel;

	public LSEditorWindow() {
		super();

		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		setTitle("Lies & Seductions Dialogue Editing and Simulation Tool");
		// Closing the window ends the whole program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		JTabbedPane tabbedPane = new JTabbedPane();

		dialogueInterface = new DialogueInterface();
		impressionInterface = new ImpressionInterface();

		tabbedPane.addTab("Dialogues", dialogueInterface);
		tabbedPane.addTab("Impressions", impressionInterface);

		getContentPane().add(tabbedPane, BorderLayout.CENTER);

		// Created last and given this window so its file dialogs have a parent and loading can
		// call back into display.
		loadSavePanel = new LoadSavePanel(this);
		getContentPane().add(loadSavePanel, BorderLayout.SOUTH);
	}

	public DialogueInterface getDialogueInterface() {
		return dialogueInterface;
	}

	public ImpressionInterface getImpressionInterface() {
		return impressionInterface;
	}

	/**
	 * Reports a fixed 1000 by 800 whatever the contents would need.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT);
	}

	/**
	 * Displays everything relative to the given EditorRoot.
	 * 
	 * @param root The EditorRoot to display.
	 */
	public void display(EditorRoot root) {
		dialogueInterface.display(root);
		impressionInterface.display(root);
		loadSavePanel.display(root);
	}

}
