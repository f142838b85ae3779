/*
 * Hosts a single-selection, non-editable JTree over a DialogueTreeModel, and forwards conversation
 * display and line edits to that model. User selections flow from the tree's listener to the
 * model, which notifies the selected Line. Programmatic selections through selectLine detach that
 * listener first, so they do not loop back to the line.
 */
package dialogue.ui;

import dialogue.ChildLine;
import dialogue.Conversation;
import dialogue.Line;
import dialogue.ParentLine;
import dialogue.RootLine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreePanel extends JPanel
{
	private Dimension												PREFERRED_SIZE;
	private DialogueTreeModel								treeModel;

	private JTree													tree;
	private TreeSelectionListener					selectionListener;


	public TreePanel ()
	{
		super ();
		// A fixed 300 × 300 size, which getPreferredSize returns unchanged.
		PREFERRED_SIZE = new Dimension (300, 300);
		setLayout (new BorderLayout ());
		// Create the tree model
		treeModel = new DialogueTreeModel (this);
		// Create the tree view
		tree = new JTree (treeModel);
		// At most one line can be selected, so the lead path always identifies the whole
		// selection.
		tree.getSelectionModel ().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
		selectionListener = new TreeSelectionListener ()
		{
			public void valueChanged (TreeSelectionEvent e)
			{
				// The new lead path is null when the selection is cleared; lineSelected ignores
				// that case.
				lineSelected (e.getNewLeadSelectionPath ());
			}
		};
		tree.addTreeSelectionListener (selectionListener);
		tree.setEditable (false);
		// Assemble everything
		JScrollPane treeScroll = new JScrollPane ();
		treeScroll.setViewportView (tree);
		add (treeScroll, BorderLayout.CENTER);
	}

	public Dimension getPreferredSize ()
	{
		return PREFERRED_SIZE;
	}


	public void display (Conversation conv)
	{
		RootLine root;
		// A null conversation passes a null root, which the model replaces with NULL_ROOT_LINE.
		if (conv == null)
		{
			root = null;
		}
		else
		{
			root = conv.getRoot ();
		}
		treeModel.setRoot (root);
	}


	public void lineChanged (ParentLine parent, int index, Line child)
	{
		treeModel.lineChanged (parent, index, child);
	}

	public void rootChanged ()
	{
		treeModel.rootChanged ();
	}

	public void selectLine (Line line)
	{
		List path = line.getPathFromRoot ();
		// Without detaching the listener, setSelectionPath would fire valueChanged and call
		// selected on the line again.
		tree.removeTreeSelectionListener (selectionListener);
		// Converts the root-first list into a TreePath. For example, root → A → B selects B.
		tree.setSelectionPath (new TreePath ( (Line [])path.toArray (new Line [path.size ()])));
		tree.addTreeSelectionListener (selectionListener);
	}

	private void lineSelected (TreePath newLeadSelectionPath)
	{
		if (newLeadSelectionPath != null)
		{
			treeModel.lineSelected (newLeadSelectionPath);
		}
	}

	public void lineAdded (ParentLine parent, int index, ChildLine child)
	{
		// Passes the tree so the model can expand the parent once the child is inserted.
		treeModel.lineAdded (parent, index, child, tree);
	}

	public void lineRemoved (ParentLine parent, int index, ChildLine child)
	{
		treeModel.lineRemoved (parent, index, child);
	}

}
