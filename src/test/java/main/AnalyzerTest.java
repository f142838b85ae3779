/*
 * Sets up one NPC, one impression and two replies that push trust by 3 and by -6. It then captures
 * what the Analyze button prints to standard output and checks the NPC's heading and its trust
 * line.
 */
package main;

import static org.junit.Assert.assertTrue;

import characters.NPC;

import dialogue.Conversation;
import dialogue.RegularLine;
import dialogue.RootLine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AnalyzerTest {

	// Job 10
	@Test
	public void analyzePrintsEachNPCsPushesPerImpression() {
		EditorFixture fixture = new EditorFixture();
		EditorRoot root = fixture.root;
		root.addImpression(0);
		root.getImpression(0).setName("trust");
		root.addNPC(0);
		NPC bob = root.getNPC(0);
		bob.setName("Bob");
		root.addConversation(0);
		Conversation conversation = root.getConversation(0);
		conversation.setSpeakerSelected(bob, true);
		RootLine rootLine = conversation.getRoot();
		rootLine.addNewRegularLine(0);
		rootLine.addNewRegularLine(1);
		((RegularLine) rootLine.getChild(0)).setConsequenceCode("trust -> 3");
		((RegularLine) rootLine.getChild(1)).setConsequenceCode("trust -> -6");

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer, and the finally block restores it even if the
		// click throws.
		System.setOut(new PrintStream(printed));
		try {
			EditorFixture.button(fixture.window, "Analyze").doClick();
		} finally {
			System.setOut(out);
		}

		String report = printed.toString();
		assertTrue(report, report.contains("\nBob\n\n"));
		// The line is matched as literal text, tabs and newlines included, so any change to the
		// report's format breaks this assert.
		assertTrue(report, report.contains("trust\t\t\tS: -3\tA: -1\tC: 2\tP: 1\tN: 1\n"));
	}

}
