package characters.ui;

import dialogue.ui.DialogueInterface;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.ui.SmallButton;

/**
 * Label plus a button whose face is an image. A chosen file is passed to fire along with its path,
 * and subclasses decide where it goes.
 */
public abstract class ActiveImageButton extends JPanel {
    private JLabel label;
    private JButton button;
    private DialogueInterface dialogueInterface;

    public ActiveImageButton ( String labelText, Image defaultImage, DialogueInterface dialogueInterface ) {
        this.dialogueInterface = dialogueInterface;

        //Lay out the panel
        setLayout ( new BoxLayout ( this, BoxLayout.X_AXIS ) );

        //Create and add label
        label = new JLabel ( labelText );
        add ( label );

        //Create and add button
        class OpenChooserAction extends AbstractAction {
            public void actionPerformed ( ActionEvent event ) {
                openImageChooser ();
            }
        }
        
        button = new SmallButton ( new OpenChooserAction () );
        // Must come after the button is created, because setImage sets the button's icon.
        setImage ( defaultImage );
        add ( button );

        add ( Box.createHorizontalGlue () );
    }

    public void setImage ( Image image ) {
        button.setIcon ( new ImageIcon ( image ) );
    }

    /**
     * Cancel or error leaves everything unchanged. fire receives the new image before the button
     * face shows it.
     */
    final void openImageChooser () {
        JFileChooser fileChooser = new JFileChooser ();
        // dialogueInterface is the parent component that the chooser dialog is placed over.
        int returnValue = fileChooser.showOpenDialog ( dialogueInterface );
        //If the user clicks the cancel button, we do nothing.
        if ( returnValue == JFileChooser.APPROVE_OPTION ) {
            //Retrieve the file picked
            File file = fileChooser.getSelectedFile ();
            //Convert the file into an image
            String path = file.getPath ();
            ImageIcon imageIcon = new ImageIcon ( path );
            //Use this image
            fire ( imageIcon.getImage (), path );
            //Set button face to the new image
            button.setIcon ( imageIcon );
        }
    }

    /**
     * Forwards only to the label and button; the panel's own enabled state is not changed.
     */
    public void setEnabled ( boolean enabled ) {
        label.setEnabled ( enabled );
        button.setEnabled ( enabled );
    }

    public abstract void fire ( Image image, String path );
}
