/*
 * One static slot for the copied RegularLine; null means nothing is copied.
 */
package dialogue;

public class ClipBoard {
	
	private static RegularLine copiedLine = null;
	
	public static void setLine(RegularLine line) {
		copiedLine = line;
	}
	
	public static RegularLine getLine() {
		return copiedLine;
	}

}
