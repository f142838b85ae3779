/*
 * Lines kept in a ResponseList that can remove themselves and be copied into another list.
 */
package dialogue;

import dialogue.ui.LinePanel;

public interface ChildLine extends Line {
	
	public LinePanel getLinePanel();
	public ResponseList getParentResponseList();
	public void remove();
	public ChildLine getCopy(ResponseList parentResponseList);

}
