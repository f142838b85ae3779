/*
 * Builds an editor model in memory, writes it to an XML file, reads it back into a new EditorRoot,
 * and checks that every part survived. The save side fills a LineCatalogue from the root before
 * calling getXML. The load side hands an empty catalogue to the EditorRoot constructor and calls
 * connectLinks afterwards. Loaded objects are compared by identity with other loaded objects,
 * never with the originals. A second test checks the NPC name rule that saving depends on.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import characters.NPC;

import dialogue.CameraAngle;
import dialogue.ClipBoard;
import dialogue.Conversation;
import dialogue.Expression;
import dialogue.Link;
import dialogue.RegularLine;
import dialogue.RootLine;

import java.io.File;

import main.EditorFixture;
import main.EditorRoot;
import main.LineCatalogue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XMLParserTest {

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so saved.xml never
	 * carries over between runs.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Job 9, joined as LoadSavePanel's save and load join it
	@Test
	public void savedFileLoadsBackEverything() throws Exception {
		// The fixture supplies both the root and the window, and the same window later displays
		// the loaded root.
		EditorFixture fixture = new EditorFixture();
		EditorRoot root = fixture.root;
		root.addImpression(0);
		root.getImpression(0).setName("trust");
		root.addNPC(0);
		NPC bob = root.getNPC(0);
		bob.setName("Bob");
		bob.getOpinion(root.getImpression(0)).setMultiplier(2);
		bob.getCurrentImpression(root.getImpression(0)).setStrength(-3);
		bob.getVariableSet().setStringVariableValue("mood$", "calm");
		root.getPC().getVariableSet().setIntegerVariableValue("coins#", Integer.valueOf(5));
		root.addConversation(0);
		Conversation conversation = root.getConversation(0);
		conversation.setName("Greeting");
		conversation.setSpeakerSelected(bob, true);
		conversation.getVariableSet().setIntegerVariableValue("gold#", Integer.valueOf(4));
		// Neither line's speaker is set here. The assertions below expect the first line to get
		// Bob and its reply to get the PC.
		conversation.getRoot().addNewRegularLine(0);
		RegularLine hello = (RegularLine) conversation.getRoot().getChild(0);
		hello.setText("Hello");
		hello.setPrerequisiteCode("gold# > 3");
		hello.setConsequenceCode("gold# + 1");
		hello.setExpression(Expression.LIKE);
		hello.setCameraAngle(CameraAngle.CLOSE_UP_ABBY);
		hello.addNewRegularLine(0);
		RegularLine answer = (RegularLine) hello.getChild(0);
		answer.setText("Hi Bob");
		// Pasting the clipboard line under answer adds a Link at child index 0 that points back to
		// hello, which makes a loop.
		ClipBoard.setLine(hello);
		answer.pasteLink(0);

		LineCatalogue catalogue = new LineCatalogue();
		catalogue.generate(root);
		File file = folder.newFile("saved.xml");
		XMLParser.writeXML(root.getXML(catalogue), file);
		Document document = XMLParser.readXML(file);
		LineCatalogue loadedCatalogue = new LineCatalogue();
		// The constructor receives loadedCatalogue, and connectLinks is called only after the
		// whole root is built.
		EditorRoot loaded = new EditorRoot(document, fixture.window, loadedCatalogue);
		loadedCatalogue.connectLinks();
		fixture.window.display(loaded);

		assertEquals("trust", loaded.getImpression(0).getName());
		assertEquals(Integer.valueOf(5), loaded.getPC().getVariableSet().getIntegerVariableValue("coins#"));
		NPC loadedBob = loaded.getNPC("Bob");
		// A distinct Bob shows the loaded model is rebuilt from the document, so the later
		// assertSame checks compare loaded objects with each other.
		assertNotSame(bob, loadedBob);
		assertEquals(2, loadedBob.getOpinion(loaded.getImpression(0)).getMultiplier());
		assertEquals(-3, loadedBob.getCurrentImpression(loaded.getImpression(0)).getStrength());
		assertEquals("calm", loadedBob.getVariableSet().getStringVariableValue("mood$"));
		Conversation loadedConversation = loaded.getConversation(0);
		assertEquals("Greeting", loadedConversation.getName());
		// The conversation shares the root's PC object rather than holding its own.
		assertSame(loaded.getPC(), loadedConversation.getPC());
		// Only Bob was selected as a speaker, so exactly one possible NPC must come back.
		assertEquals(1, loadedConversation.getPossibleNPCs().size());
		assertSame(loadedBob, loadedConversation.getPossibleNPCs().get(0));
		RootLine loadedRoot = loadedConversation.getRoot();
		RegularLine loadedHello = (RegularLine) loadedRoot.getChild(0);
		assertEquals("Hello", loadedHello.getText());
		assertSame(loadedBob, loadedHello.getSpeaker());
		assertEquals("gold# + 1", loadedHello.getConsequence().getCode());
		assertSame(Expression.LIKE, loadedHello.getExpression());
		assertSame(CameraAngle.CLOSE_UP_ABBY, loadedHello.getCameraAngle());
		// The loaded scripts read the loaded variables: 4 > 3.
		assertEquals("gold# > 3", loadedHello.getPrerequisite().getCode());
		assertEquals(Boolean.TRUE, loadedHello.getPrerequisite().getValue());
		RegularLine loadedAnswer = (RegularLine) loadedHello.getChild(0);
		assertEquals("Hi Bob", loadedAnswer.getText());
		assertSame(loaded.getPC(), loadedAnswer.getSpeaker());
		Link loadedLink = (Link) loadedAnswer.getChild(0);
		// The link is resolved both ways: it points to the loaded hello, and hello lists the link
		// as linking to it.
		assertSame(loadedHello, loadedLink.getLine());
		assertSame(loadedLink, loadedHello.getLinkLinkingToThis(0));
		// A loaded link ends up not choice-only, and that setting is locked.
		assertFalse(loadedLink.getChoiceOnly());
		assertFalse(loadedLink.canChangeChoiceOnly());
	}

	// Job 8: Save refuses before any file dialog
	@Test
	public void namesMustBeGivenAndUnique() {
		EditorRoot root = new EditorFixture().root;
		// With no NPCs the check passes. One unnamed NPC fails it, naming it passes, and a second
		// NPC also named Bob fails again.
		assertTrue(root.npcsHaveAcceptableUniqueNames());
		root.addNPC(0);
		assertFalse(root.npcsHaveAcceptableUniqueNames());
		root.getNPC(0).setName("Bob");
		assertTrue(root.npcsHaveAcceptableUniqueNames());
		root.addNPC(1);
		root.getNPC(1).setName("Bob");
		assertFalse(root.npcsHaveAcceptableUniqueNames());
	}

}
