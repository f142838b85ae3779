/*
 * Shows a "Linked from" button that selects the line this link comes from, next to that line's
 * text cut to 40 characters.
 */
package dialogue.ui;

import dialogue.Link;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.ui.SmallButton;

/**
 *
 * A button leading to the Regular Line from which this link originates
 *
 */
public class LinkBackPanel extends JPanel
{
    Link           link;
    private SmallButton    button;
    private JLabel         textLabel;

    public LinkBackPanel (Link link)
    {
        this.link = link;
        setLayout (new BorderLayout ());
        button = new SmallButton (new AbstractAction ("Linked from")
        {
            public void actionPerformed (ActionEvent e)
            {
                // Reads the field when the button is clicked, so it always uses the panel's
                // current link.
                LinkBackPanel.this.link.selectParent ();
            }
        });
        add (button, BorderLayout.WEST);
        String text = link.getParentText ();
        // Text longer than 40 characters keeps its first 40 followed by "...". For example, 50
        // characters becomes 43. Text of 40 characters or fewer is shown unchanged.
        if (text.length () > 40)
        {
            text = text.substring (0, 40) + "...";
        }
        textLabel = new JLabel (text);
        add (textLabel, BorderLayout.CENTER);
    }
}
