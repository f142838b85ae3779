/*
 * Shows one past dialogue line, with its image on the left and read-only, word-wrapped text
 * filling the remaining space.
 */
package dialogue.ui;

import dialogue.HistoryLine;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 *
 * A panel containing one past line in the Character Dialogue.
 *
 */
public class HistoryLinePanel extends JPanel
{
    public HistoryLinePanel (HistoryLine line)
    {
        setLayout (new BorderLayout ());
        ImageIcon icon = new ImageIcon (line.getImage ());
        add (new JLabel (icon), BorderLayout.WEST);
        JTextArea textArea = new JTextArea (line.getText ());
        textArea.setEditable (false);
        textArea.setLineWrap (true);
        textArea.setWrapStyleWord (true);
        add (textArea, BorderLayout.CENTER);
    }

    public Dimension getMaximumSize ()
    {
        // Keeps the width free but caps the height at the preferred height, so a vertical
        // BoxLayout stacks rows at their natural height instead of stretching them.
        return new Dimension (super.getMaximumSize ().width, getPreferredSize ().height);
    }
}
