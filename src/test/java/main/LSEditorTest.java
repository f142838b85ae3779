/*
 * Builds the editor once and checks the window's two tabs, its Load, Save and Analyze buttons, and
 * the width of the default NPC and PC images.
 */
package main;

import static org.junit.Assert.assertEquals;

import characters.NPC;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class LSEditorTest {

	// Job 1
	@Test
	public void windowHoldsBothTabsTheThreeButtonsAndThePlaceholderImages() {
		EditorFixture fixture = new EditorFixture();

		JTabbedPane tabs = (JTabbedPane) EditorFixture.find(fixture.window, JTabbedPane.class).get(0);
		assertEquals("Dialogues", tabs.getTitleAt(0));
		assertEquals("Impressions", tabs.getTitleAt(1));
		// button throws an AssertionError when no button has the text, so these bare calls are the
		// checks.
		EditorFixture.button(fixture.window, "Load");
		EditorFixture.button(fixture.window, "Save");
		EditorFixture.button(fixture.window, "Analyze");

		assertEquals(48, NPC.DEFAULT_IMAGE.getWidth(null));
		assertEquals(48, fixture.root.getPC().getImage().getWidth(null));
	}

}
