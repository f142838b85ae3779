/*
 * Shows the editor root's NPCs in a single-selection list with Add and Remove buttons. Button
 * presses and selection changes go to the root as index-based calls, while npcAdded, npcRemoved,
 * npcSelected and npcNameChanged carry changes back into the list model and selection. display
 * must be given a root before the buttons or the list are used, since those calls go through it.
 */
package characters.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import main.EditorRoot;
import main.ui.SmallButton;

public class NPCListPanel extends JPanel {
    /**
     * Sets the list's preferred height to four rows inside the scroll pane.
     */
    private static final int VISIBLE_ROW_COUNT = 4;

    private EditorRoot root = null;
    private NPCListModel npcListModel;
    private JList npcList;
    private SmallButton addButton;
    private SmallButton removeButton;

    public NPCListPanel () {
        setLayout ( new BoxLayout ( this, BoxLayout.Y_AXIS ) );

        //Initialize the list and a scroll pane to hold it
        JScrollPane npcListScrollPane = new JScrollPane ();
        npcListModel = new NPCListModel ();
        npcList = new JList ( npcListModel );
        npcList.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
        npcList.addListSelectionListener ( new ListSelectionListener () {
            public void valueChanged ( ListSelectionEvent event ) {
                displaySelectedNPC ();
            }
        } );
        npcList.setVisibleRowCount ( VISIBLE_ROW_COUNT );
        npcListScrollPane.setViewportView ( npcList );
        add ( npcListScrollPane );

        //Create buttons for manipulating the list
        JPanel buttonPanel = new JPanel ();
        buttonPanel.setLayout ( new BoxLayout ( buttonPanel, BoxLayout.X_AXIS ) );

        addButton = new SmallButton ( new AbstractAction ( "Add NPC" ) {
            public void actionPerformed ( ActionEvent event ) {
                addNPC ();
            }
        } );
        buttonPanel.add ( addButton );

        removeButton = new SmallButton ( new AbstractAction ( "Remove NPC" ) {
            public void actionPerformed ( ActionEvent event ) {
                removeNPC ();
            }
        } );
        buttonPanel.add ( removeButton );

        buttonPanel.add ( Box.createHorizontalGlue () );
        add ( buttonPanel );
    }

    public void display ( EditorRoot root ) {
        // The old root's rows are removed first, and the cleared selection still goes to the old root.
        npcListModel.setRoot ( root );
        this.root = root;
    }

    final void addNPC () {
        int index = npcList.getSelectedIndex ();
        // With nothing selected the new NPC is appended, e.g. with three NPCs the index becomes 3.
        if ( index == -1 )
            index = npcListModel.getSize ();
        root.addNPC ( index );
    }

    final void removeNPC () {
        int index = npcList.getSelectedIndex ();
        // Does nothing when no row is selected.
        if ( index != -1 ) {
            root.removeNPC ( npcList.getSelectedIndex () );
        }
    }

    private void displaySelectedNPC () {
        int selectedIndex = npcList.getSelectedIndex ();
        // selectedIndex is -1 when the selection is cleared, and the root receives it unchanged.
        root.selectNPC ( selectedIndex, true );
    }

    public void npcAdded ( int index ) {
        npcListModel.npcAdded ( index );
    }

    public void npcRemoved ( int index ) {
        npcListModel.npcRemoved ( index );
    }

    public void npcSelected ( int index ) {
        // A change of selection here fires the list's selection listener, so the root's selectNPC
        // is called with this index.
        npcList.setSelectedIndex ( index );
    }

    public void npcNameChanged () {
        // Refreshes only the selected row, so the renamed NPC is expected to be the selected one.
        npcListModel.npcNameChanged ( npcList.getSelectedIndex () );
    }
}
