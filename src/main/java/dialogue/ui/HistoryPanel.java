/*
 * Holds the past lines as a vertical stack inside a scroll pane that always shows a vertical
 * scrollbar and never a horizontal one. The preferred height is fixed. Rows are appended through
 * addHistoryLinePanel and all dropped by clear.
 */
package dialogue.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * The panel of previous dialogue lines.
 *
 */
public class HistoryPanel extends JPanel
{
	private static final int	HEIGHT	= 100;

	private JPanel scrollablePanel;


	public HistoryPanel ()
	{
		super ();
		setLayout (new BorderLayout ());
		JScrollPane scroll = new JScrollPane ();
		scroll.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scroll.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel = new JPanel ();
		scrollablePanel.setLayout (new BoxLayout (scrollablePanel, BoxLayout.Y_AXIS));
		scroll.setViewportView (scrollablePanel);
		add (scroll, BorderLayout.CENTER);
		clear ();
	}

	public void addHistoryLinePanel (HistoryLinePanel linePanel)
	{
		// Does not revalidate, so the caller must trigger a layout for the new row to appear.
		scrollablePanel.add (linePanel);
	}
	
	
	public void clear ()
	{
		// After removeAll, revalidate and repaint are both needed, or the old rows stay drawn.
		scrollablePanel.removeAll ();
		scrollablePanel.revalidate ();
		scrollablePanel.repaint ();
	}


	public Dimension getPreferredSize ()
	{
		// Width comes from the layout; height is always HEIGHT, which is 100 pixels.
		return new Dimension (super.getPreferredSize ().width, HEIGHT);
	}
	
}
