/*
 * Sets a reply's prerequisite or consequence code and reads the result back. A prerequisite's
 * value is TRUE, FALSE, or null when the code is invalid. A consequence is performed on the
 * variables and impressions of the conversation, the NPCs and the PC, and a prefix such as Ann: or
 * Abby: picks whose are meant.
 */
package scripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import characters.NPC;

import dialogue.Conversation;
import dialogue.RegularLine;

import impressions.Impression;

import main.EditorFixture;
import main.EditorRoot;

import org.junit.Before;
import org.junit.Test;

/**
 * The prerequisite and consequence languages, run on a reply spoken by Bob in a conversation with
 * Bob and Ann.
 */
public class ScriptInterpreterTest {

	private EditorRoot root;
	private NPC bob;
	private NPC ann;
	private Impression trust;
	private Conversation conversation;
	private RegularLine line;

	@Before
	public void setUp() {
		root = new EditorFixture().root;
		root.addImpression(0);
		trust = root.getImpression(0);
		trust.setName("trust");
		root.addNPC(0);
		bob = root.getNPC(0);
		bob.setName("Bob");
		root.addNPC(1);
		ann = root.getNPC(1);
		ann.setName("Ann");
		root.addConversation(0);
		conversation = root.getConversation(0);
		conversation.setSpeakerSelected(bob, true);
		conversation.setSpeakerSelected(ann, true);
		conversation.getRoot().addNewRegularLine(0);
		line = (RegularLine) conversation.getRoot().getChild(0);
	}

	/**
	 * Setting the code parses it, and the value is then read from the resulting prerequisite.
	 */
	private Object prerequisite(String code) {
		line.setPrerequisiteCode(code);
		return line.getPrerequisite().getValue();
	}

	private void perform(String code) {
		line.setConsequenceCode(code);
		// perform applies the statements in order, as long as the consequence is valid.
		line.getConsequence().perform();
	}

	private int gold() {
		// An unset gold# reads 0 here, as anInvalidStatementStopsTheWholeConsequence shows.
		return conversation.getVariableSet().getIntegerVariableValue("gold#").intValue();
	}

	@Test
	public void prerequisitesCompareNumbers() {
		conversation.getVariableSet().setIntegerVariableValue("gold#", Integer.valueOf(2));
		assertEquals(Boolean.TRUE, prerequisite("gold# = 2"));
		assertEquals(Boolean.FALSE, prerequisite("gold# != 2"));
		assertEquals(Boolean.TRUE, prerequisite("gold# >= 2"));
		assertEquals(Boolean.FALSE, prerequisite("gold# <= 1"));
		assertEquals(Boolean.TRUE, prerequisite("gold# > 1"));
		assertEquals(Boolean.FALSE, prerequisite("gold# < 2"));
		// Ann's coins# was never set and compares as 0.
		assertEquals(Boolean.TRUE, prerequisite("Ann: coins# = 0"));
		bob.getCurrentImpression(trust).setStrength(4);
		assertEquals(Boolean.TRUE, prerequisite("trust = 4"));
		assertEquals(Boolean.TRUE, prerequisite("Ann: trust = 0"));
		bob.getOpinion(trust).setMultiplier(2);
		// total is the attitude total: a multiplier of 2 times strength 4 gives 8.
		assertEquals(Boolean.TRUE, prerequisite("total = 8"));
	}

	@Test
	public void prerequisitesCombineWithAndOrNotAndBrackets() {
		assertEquals(Boolean.TRUE, prerequisite("1 = 1 & !(1 = 2)"));
		assertEquals(Boolean.TRUE, prerequisite("1 = 2 | 2 = 2"));
		// & and | bind alike, from the left.
		assertEquals(Boolean.FALSE, prerequisite("1 = 1 | 1 = 1 & 1 = 2"));
		assertEquals(Boolean.TRUE, prerequisite("1 = 1 | (1 = 1 & 1 = 2)"));
		assertEquals(Boolean.TRUE, prerequisite("/* a comment */ 1 = 1"));
	}

	@Test
	public void prerequisitesCompareStrings() {
		bob.getVariableSet().setStringVariableValue("mood$", "calm");
		// Bob's mood$ is set, yet the unqualified name reads empty, because it refers to the
		// conversation's variable set, as gold# does.
		assertEquals(Boolean.TRUE, prerequisite("mood$ = \"\""));
		assertEquals(Boolean.TRUE, prerequisite("Bob: mood$ = \"calm\""));
		assertEquals(Boolean.TRUE, prerequisite("mood$ != \"calm\""));
		// Strings take only = and !=, so an order comparison gives no value.
		assertNull(prerequisite("mood$ > \"calm\""));
	}

	@Test
	public void invalidPrerequisitesHaveNoValue() {
		// A variable with no comparison, a stray token, a string compared with a number and an
		// unknown speaker prefix are each invalid.
		assertNull(prerequisite("gold#"));
		assertNull(prerequisite("1 = 1 & a!b"));
		assertNull(prerequisite("mood$ = gold#"));
		assertNull(prerequisite("Nobody: gold# = 0"));
	}

	@Test
	public void followsTheVariablesItReads() {
		prerequisite("gold# > 0");
		// The value is reread when the variable changes, with no need to set the code again.
		assertEquals(Boolean.FALSE, line.getPrerequisite().getValue());
		conversation.getVariableSet().setIntegerVariableValue("gold#", Integer.valueOf(1));
		assertEquals(Boolean.TRUE, line.getPrerequisite().getValue());
	}

	@Test
	public void consequencesSetAddAndSubtractVariables() {
		// Statements run in order: 5, plus 3, minus 1 gives 7.
		perform("gold# = 5; gold# + 3; gold# - 1");
		assertEquals(7, gold());
		// The Abby: prefix writes to the PC's variable set.
		perform("Ann: mood$ = \"calm\"; Abby: coins# + 2");
		assertEquals("calm", ann.getVariableSet().getStringVariableValue("mood$"));
		assertEquals(Integer.valueOf(2), root.getPC().getVariableSet().getIntegerVariableValue("coins#"));
	}

	@Test
	public void consequencesAdjustImpressions() {
		// A bare impression name sets it for every NPC in the conversation, while others: leaves
		// out the speaker, Bob.
		perform("trust = 4");
		assertEquals(4, bob.getCurrentImpression(trust).getStrength());
		assertEquals(4, ann.getCurrentImpression(trust).getStrength());
		perform("others: trust = -2");
		assertEquals(4, bob.getCurrentImpression(trust).getStrength());
		assertEquals(-2, ann.getCurrentImpression(trust).getStrength());
		perform("Bob: trust = 0");
		assertEquals(0, bob.getCurrentImpression(trust).getStrength());
	}

	@Test
	public void pushesStepTowardsTheirValueAndStopTwoPastIt() {
		// Repeated pushes towards 5 from 0 give 3, 5, 6 and 7, then stay at 7, two past the
		// target; towards -2 they give -1 through -4 and stay there.
		int[] strengths = {3, 5, 6, 7, 7};
		for (int i = 0; i < strengths.length; i++) {
			perform("Bob: trust -> 5");
			assertEquals(strengths[i], bob.getCurrentImpression(trust).getStrength());
		}
		int[] negativeStrengths = {-1, -2, -3, -4, -4};
		for (int i = 0; i < negativeStrengths.length; i++) {
			perform("Ann: trust -> -2");
			assertEquals(negativeStrengths[i], ann.getCurrentImpression(trust).getStrength());
		}
	}

	@Test
	public void anInvalidStatementStopsTheWholeConsequence() {
		// The valid first statement is not applied either, so gold# stays 0.
		perform("gold# = 9; nonsense");
		assertFalse(line.getConsequence().isValid());
		assertEquals(0, gold());
		// A push takes an impression, not a variable.
		line.setConsequenceCode("gold# -> 3");
		assertFalse(line.getConsequence().isValid());
		// A name beginning with an underscore is accepted as a statement on its own, but an
		// underscore in front of a variable is not.
		line.setConsequenceCode("_wait; gold# = 1");
		assertTrue(line.getConsequence().isValid());
		line.setConsequenceCode("_gold# = 1");
		assertFalse(line.getConsequence().isValid());
		// Pushing a name that is not an impression is invalid.
		line.setConsequenceCode("unknown -> 3");
		assertFalse(line.getConsequence().isValid());
	}

}
