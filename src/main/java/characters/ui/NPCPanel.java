/*
 * Edits whichever NPC was last passed to display: the name field and image button write changes
 * straight to it through their fire overrides, and the variables button opens a report of its
 * variable set. display(null) disables every control and shows the default image, so the
 * callbacks, which dereference npc, are only reachable while an NPC is shown.
 */
package characters.ui;

import characters.NPC;

import dialogue.ui.DialogueInterface;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import main.ui.ActiveTextField;
import main.ui.Dialogs;
import main.ui.SmallButton;

public class NPCPanel extends JPanel {
    /**
     * Package-private, and null while nothing is displayed.
     */
    NPC npc;
    private ActiveTextField nameField;
    private ActiveImageButton imageButton;
    private SmallButton variableReportButton;

    public NPCPanel ( DialogueInterface dialogueInterface ) {
        //Lay out the panel
        setLayout ( new BoxLayout ( this, BoxLayout.Y_AXIS ) );

        npc = null;

        //Create and add the NPC name textfield
        nameField = new ActiveTextField ( "NPC name:" ) {
            public void fire ( String text ) {
                // setName also refreshes the list, conversation and impression views.
                npc.setName ( text );
            }
        };
        add ( nameField );

        //Create and add the NPC image button
        imageButton = new ActiveImageButton ( "NPC image:", NPC.DEFAULT_IMAGE, dialogueInterface ) {
            public void fire ( Image image, String path ) {
                // Both the loaded image and its path are stored, so the choice is kept when the
                // NPC is written to XML.
                npc.setImage ( image, path );
            }
        };
        add ( imageButton );

        //Create and add the variable report button
        class onVariableReport extends AbstractAction {
            onVariableReport () {
                super ( "Display variables" );
            }

            public void actionPerformed ( ActionEvent event ) {
                displayVariableReport ();
            }
        }
        variableReportButton = new SmallButton ( new onVariableReport () );
        add ( variableReportButton );

        // Starts with no NPC, leaving all controls disabled.
        display ( null );
        }

    final void displayVariableReport () {
        // The dialog title uses the NPC's name at the time of the click.
        Dialogs.displayVariableReport ( npc.getVariableSet ().getReport (), "Variables: " + npc.getName () );
    }

    public void display ( NPC npc ) {
        this.npc = npc;
        if ( npc == null ) {
            //No NPC to display, so disable everything
            nameField.setEnabled ( false );
            nameField.setText ( "", false );
            imageButton.setEnabled ( false );
            imageButton.setImage ( NPC.DEFAULT_IMAGE );
            variableReportButton.setEnabled ( false );
        } else {
            //Parameter valid, enable everything
            nameField.setEnabled ( true );
            nameField.setText ( npc.getName (), false );
            imageButton.setEnabled ( true );
            imageButton.setImage ( npc.getImage () );
            variableReportButton.setEnabled ( true );
        }
    }
}
