package characters.ui;

import javax.swing.AbstractListModel;

import main.EditorRoot;

/**
 * Reads NPCs directly from the EditorRoot and keeps no copy, so every change to the root's NPCs
 * must be reported through the npc* methods.
 */
public class NPCListModel extends AbstractListModel {
    private EditorRoot root;

    public NPCListModel () {
        super ();
        root = null;
    }

    /**
     * Throws when root is null. With no root, getSize reports 0.
     */
    public Object getElementAt ( int index ) {
        return root.getNPC ( index );
    }

    public int getSize () {
        if ( root == null )
            return 0;
        else
            return root.getNumberOfNPCs ();
    }

    /**
     * Listeners are first told the old root's contents are removed, then the new root's contents
     * are added. The intervals are inclusive, and an empty root has none.
     */
    public void setRoot ( EditorRoot root ) {
        if ( this.root != null && this.root.getNumberOfNPCs () > 0 )
            fireIntervalRemoved ( this, 0, this.root.getNumberOfNPCs () - 1 );

        this.root = root;

        if ( root != null && root.getNumberOfNPCs () > 0 )
            fireIntervalAdded ( this, 0, root.getNumberOfNPCs () - 1 );
    }

    public void npcAdded ( int index ) {
        fireIntervalAdded ( this, index, index );
    }

    public void npcRemoved ( int index ) {
        fireIntervalRemoved ( this, index, index );
    }

    public void npcNameChanged ( int index ) {
        fireContentsChanged ( this, index, index );
    }
}
