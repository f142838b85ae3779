/*
 * Builds a conversation through the model and checks when a pasted link's choice-only flag is
 * fixed by the speaker types around it, and when the user may set it. The cases turn on the
 * speaker type of the list that holds the link, of the linked line, and of that line's replies.
 */
package dialogue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import characters.NPC;
import characters.SpeakerType;

import main.EditorFixture;
import main.EditorRoot;

import org.junit.Test;

public class LinkTest {

	/**
	 * Puts the target on the clip board, pastes a link to it as the parent's last child, and
	 * returns that child.
	 */
	private static Link pasteLink(RegularLine target, ParentLine parent) {
		ClipBoard.setLine(target);
		parent.pasteLink(parent.getChildCount());
		return (Link) parent.getChild(parent.getChildCount() - 1);
	}

	@Test
	public void choiceOnlyFollowsTheSpeakerTypesAroundTheLink() {
		EditorRoot root = new EditorFixture().root;
		root.addNPC(0);
		root.getNPC(0).setName("Bob");
		root.addConversation(0);
		Conversation conversation = root.getConversation(0);
		conversation.setSpeakerSelected(root.getNPC(0), true);
		RootLine rootLine = conversation.getRoot();
		rootLine.addNewRegularLine(0);
		rootLine.addNewRegularLine(1);
		RegularLine hello = (RegularLine) rootLine.getChild(0);
		RegularLine bye = (RegularLine) rootLine.getChild(1);
		hello.addNewRegularLine(0);
		RegularLine answer = (RegularLine) hello.getChild(0);
		// hello keeps PC replies, as the case comments below show, and only bye is switched to NPC
		// replies.
		bye.setResponseSpeakerType(SpeakerType.NPC);

		// NPC list, NPC line, PC replies: the line is said.
		Link toHello = pasteLink(hello, answer);
		assertFalse(toHello.getChoiceOnly());
		assertFalse(toHello.canChangeChoiceOnly());
		// PC list, NPC line, PC replies: the line is skipped.
		Link helloFromItsReplies = pasteLink(hello, hello);
		assertTrue(helloFromItsReplies.getChoiceOnly());
		assertFalse(helloFromItsReplies.canChangeChoiceOnly());
		// NPC list, NPC line, NPC replies: the user decides.
		Link toBye = pasteLink(bye, answer);
		assertTrue(toBye.canChangeChoiceOnly());
		toBye.setChoiceOnly(true);
		// Switching bye's replies back to PC turns this into the first case, so the flag the user
		// set is dropped and can no longer be changed.
		bye.setResponseSpeakerType(SpeakerType.PC);
		assertFalse(toBye.getChoiceOnly());
		assertFalse(toBye.canChangeChoiceOnly());
	}

}
