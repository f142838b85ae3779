/*
 * Lines that own child responses, read and added by index, with hooks for their panel, history and
 * script checks.
 */
package dialogue;

import dialogue.ui.LinePanel;

public interface ParentLine extends Line {
	
	public ChildLine getChild(int index);
	public int getChildCount();
	public int getIndexOfChild(ChildLine child);
	public void addNewRegularLine(int index);
	public void pasteConcreteLine(int index);
	public void pasteLink(int index);
	public LinePanel getParentPanel();
	public void addToHistory(boolean generateDefaultHistory);
	public void updatePrerequisiteMet();
	public void updateConsequenceValid();
	
}
