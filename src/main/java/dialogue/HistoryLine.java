package dialogue;

import java.awt.Image;

/**
 * One past line of the simulated dialogue: the speaker's image and the text shown beside it.
 */
public class HistoryLine {

	private Image image;
	private String text;
	
	public HistoryLine(Image image, String text) {
		this.image = image;
		this.text = text;
	}
	
	public Image getImage() {
		return image;
	}
	
	public String getText() {
		return text;
	}

}
