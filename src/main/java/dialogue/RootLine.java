package dialogue;

import characters.NPC;
import characters.PC;
import characters.SpeakerType;

import dialogue.ui.DialogueInterface;
import dialogue.ui.LinePanel;
import dialogue.ui.RootLinePanel;

import java.util.LinkedList;
import java.util.List;

import main.EditorRoot;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Top of a conversation tree; its speaker is NPC.NULL_NPC and it has no parent list.
 */
public class RootLine extends AbstractParentLine {

	private Conversation conversation;

	/**
	 * A RootLine that tells the user that no conversation is selected
	 */
	public static final RootLine NULL_ROOT_LINE =
	
		new RootLine(
			(Conversation) null, // no conversation selected
			null, // no DialogueInterface available
			null ) { // no EditorRoot

			public void selected(boolean choiceOnly, boolean addToHistory, boolean chosen) {
				// nothing to select without a conversation
			}

			public String toString() { return "No conversation selected"; }
		};

	public RootLine(Conversation conversation,
					DialogueInterface dialogueInterface,
					EditorRoot editorRoot) {

		// The conversation field isn't set yet during super(), so the null check is repeated
		// inline instead of calling getPC().
		super(	SpeakerType.NPC,
				(conversation == null) ? PC.NULL_PC : conversation.getPC(),
				dialogueInterface,
				editorRoot);

		this.conversation = conversation;

		// the root has no real speaker
		speaker = NPC.NULL_NPC;

		// responses to the root are spoken by NPCs
		if (responseList.canSwitchSpeakerType())
			responseList.switchSpeakerType(SpeakerType.NPC);
	}

	/**
	 * Create a RootLine object from the Element e and its subtree.
	 *
	 * @param  e rootelement XML representation of the Dialog
	 */
	public RootLine(Element e,
					Conversation conversation,
					DialogueInterface dialogueInterface,
					EditorRoot editorRoot,
					LineCatalogue lineCatalogue) {

		this(conversation, dialogueInterface, editorRoot);
		super.readXML(e, lineCatalogue, editorRoot);
	}

	public PC getPC() {

		if (conversation != null)
			return conversation.getPC();
		else
			return PC.NULL_PC;
	}

	public List getPossibleNPCs() {

		return conversation.getPossibleNPCs();
	}

	public Conversation getConversation() {

		return conversation;
	}

	public LinePanel getParentPanel() {

		return new RootLinePanel(this, "Root");
	}

	/**
	 * @return	node path containing only the root
	 */
	public List getPathFromRoot() {

		// A new list is built on every call because RegularLine.getPathFromRoot appends to the
		// result.
		List path = new LinkedList();
		path.add(this);
		return path;
	}

	/**
	 * Notify all the nodes in the subtree that the available NPCs may have changed
	 */
	public void possibleSpeakersChanged() {

		responseList.possibleSpeakersChanged();
	}

	public void updatePrerequisiteMet() {

		//RootLine not affected by what the player does
	}

	public void updateConsequenceValid() {

		//RootLine not affected by what the player does
	}

	/**
	 * Generate XML representation of the RootLine and its subtree
	 *
	 * @param d					Document object from which all the elements will be created
	 * @return					XML representation of the RootLine
	 */
	public Element getXML(Document d, LineCatalogue lineCatalogue) {


		Element e = d.createElement("root_line");
		return super.getXML(e, d, lineCatalogue);
	}

	public void addToHistory(boolean clearIfReplace) {

		// End of the upward addToHistory chain; clearing here lets the lines below rebuild History
		// from the root.
		History.clear();
	}

	public String toString() {

		return "Root";
	}
}
