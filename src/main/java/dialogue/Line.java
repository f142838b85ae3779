package dialogue;

import characters.PC;
import characters.Speaker;

import java.util.List;

import main.Analyzer;
import main.LineCatalogue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import scripts.consequences.Consequence;
import scripts.prerequisites.Prerequisite;

/**
 * Common view of parent lines and links. Speaker type PC is saved as PC and other values as NPC.
 * getPathFromRoot returns a list the caller may extend, as Link does. Links report no incoming
 * links, and getLinkLinkingToThis throws on them.
 */
public interface Line {
	
	public String getText();
	public Prerequisite getPrerequisite();
	public Consequence getConsequence();
	public int getSpeakerType();
	public Speaker getSpeaker();
	public String getSpeakerName();
	public List getPossibleSpeakers();
	public Expression getExpression();
	public CameraAngle getCameraAngle();
	public PC getPC();
	public List getPossibleNPCs();
	public Conversation getConversation();
	public boolean canSwitchResponseSpeakerType();
	public int getResponseSpeakerType();
	public boolean isLeaf();
	public List getPathFromRoot();
	public void selected(boolean choiceOnly, boolean generateDefaultHistory, boolean performConsequence);
	public void removed();
	public Element getXML(Document document, LineCatalogue catalogue);
	public void possibleSpeakersChanged();
	public void reconnectScripts();
	public int getNumberOfLinksLinkingToThis();
	public Link getLinkLinkingToThis(int index);
	public void analyze(Analyzer analyzer);
	
}
