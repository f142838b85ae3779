/*
 * Adapts the dialogue line hierarchy to Swing's TreeModel so that a JTree can display it.
 * Structure queries cast each node object to ParentLine, ChildLine or Line and delegate to it. The
 * lineChanged, lineAdded, lineRemoved and rootChanged entry points turn edits into
 * TreeModelEvents, which go to every registered listener. Each event's path comes from the node's
 * getPathFromRoot list. Replacing the root calls back into the owning TreePanel so the new root is
 * selected, and a new lead selection is passed on to the selected Line.
 */
package dialogue.ui;

import dialogue.ChildLine;
import dialogue.Line;
import dialogue.ParentLine;
import dialogue.RootLine;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class DialogueTreeModel implements TreeModel
{
	private List			listeners	= new LinkedList ();
	/**
	 * Starts as NULL_ROOT_LINE, and setRoot falls back to it on null, so getRoot never returns
	 * null.
	 */
	private RootLine			root			= RootLine.NULL_ROOT_LINE;

	private TreePanel		treePanel;

	public DialogueTreeModel (TreePanel panel)
	{
		this.treePanel = panel;
	}

	public void addTreeModelListener (TreeModelListener l)
	{
		listeners.add (l);
	}

	public void removeTreeModelListener (TreeModelListener l)
	{
		listeners.remove (l);
	}

	/**
	 * TreeModelEvent takes arrays, so a single index is wrapped. For example, index 3 becomes {3}.
	 */
	private int [] getIndexArray (int index)
	{
		int [] result = new int [1];
		result[0] = index;
		return result;
	}

	private Line [] getNodeArray (Line node)
	{
		Line [] result = new Line [1];
		result[0] = node;
		return result;
	}

	/**
	 * Every fire method walks the listeners in order and builds a fresh event for each one. The
	 * path leads to the parent, and the index and child name the single affected child.
	 */
	private void fireTreeNodeChanged (Line [] path, int index, Line child)
	{
		ListIterator iterator = listeners.listIterator ();
		while (iterator.hasNext ())
		{
			// Non-empty list
			TreeModelListener l = (TreeModelListener)iterator.next ();
			l.treeNodesChanged (new TreeModelEvent (this, path, getIndexArray (index), getNodeArray (child)));
		}
	}

	private void fireRootChanged (Line [] path)
	{
		ListIterator iterator = listeners.listIterator ();
		while (iterator.hasNext ())
		{
			// Non-empty list
			TreeModelListener l = (TreeModelListener)iterator.next ();
			// Empty index and child arrays name no child, so the change refers to the node at the
			// end of the path, which is the root.
			l.treeNodesChanged (new TreeModelEvent (this, path, new int [0], new Line [0]));
		}
	}

	private void fireTreeNodeInserted (Line [] path, int index, ChildLine child)
	{
		ListIterator iterator = listeners.listIterator ();
		while (iterator.hasNext ())
		{
			// Non-empty list
			TreeModelListener l = (TreeModelListener)iterator.next ();
			l.treeNodesInserted (new TreeModelEvent (this, path, getIndexArray (index), getNodeArray (child)));
		}
	}

	private void fireTreeNodeRemoved (Line [] path, int index, ChildLine child)
	{
		ListIterator iterator = listeners.listIterator ();
		while (iterator.hasNext ())
		{
			// Non-empty list
			TreeModelListener l = (TreeModelListener)iterator.next ();
			l.treeNodesRemoved (new TreeModelEvent (this, path, getIndexArray (index), getNodeArray (child)));
		}
	}

	private void fireTreeStructureChanged (Line [] path )
	{
		ListIterator iterator = listeners.listIterator ();
		while (iterator.hasNext ())
		{
			// Non-empty list
			TreeModelListener l = (TreeModelListener)iterator.next ();
			// A path-only structure event tells listeners that everything below the path must be
			// rebuilt. setRoot relies on this to swap the whole tree.
			l.treeStructureChanged (new TreeModelEvent (this, path));
		}
	}

	/**
	 * These casts require parent to be a ParentLine and child to be a ChildLine.
	 */
	public Object getChild (Object parent, int index)
	{
		return ((ParentLine)parent).getChild (index);
	}

	public int getChildCount (Object parent)
	{
		return ((ParentLine)parent).getChildCount ();
	}

	public int getIndexOfChild (Object parent, Object child)
	{
		return ((ParentLine)parent).getIndexOfChild ((ChildLine)child);
	}

	public Object getRoot ()
	{
		return root;
	}

	/**
	 * The structure event is fired before the panel selects the root, so the tree already knows
	 * the new root when the selection path is set.
	 */
	public void setRoot (RootLine root)
	{
		if (root != null)
		{
			this.root = root;
		}
		else
		{
			this.root = RootLine.NULL_ROOT_LINE;
		}
		Line [] dummy =
		{
			this.root
		};
		fireTreeStructureChanged (dummy);
		treePanel.selectLine (this.root);
	}

	/**
	 * Turns the root-first list into an array. For example, root → A → B gives {root, A, B}.
	 */
	private Line [] getPathArray (Line node)
	{
		List pathList = node.getPathFromRoot ();
		Line [] pathArray = (Line [])pathList.toArray (new Line [pathList.size ()]);
		return pathArray;
	}

	/**
	 * A child line of <parent> has changed. Inform the tree.
	 */
	public void lineChanged (ParentLine parent, int index, Line changedLine)
	{
		Line [] pathArray = getPathArray (parent);
		fireTreeNodeChanged (pathArray, index, changedLine);
	}

	public void rootChanged ()
	{
		// The root's path from root is expected to hold just the root itself.
		Line [] pathArray = getPathArray (root);
		fireRootChanged (pathArray);
	}

	public void lineAdded (ParentLine parent, int index, ChildLine addedLine, JTree tree)
	{
		Line [] pathArray = getPathArray (parent);
		fireTreeNodeInserted (pathArray, index, addedLine);
		// Expanding the parent after the insert event makes the new child visible. Before the
		// event, the tree would not know the child exists.
		tree.expandPath (new TreePath (pathArray));
	}

	public void lineRemoved (ParentLine parent, int index, ChildLine removedChild)
	{
		Line [] pathArray = getPathArray (parent);
		fireTreeNodeRemoved (pathArray, index, removedChild);
	}

	/******************************************************************
	 *                                                                *
	 * ************************ Other events ************************ *
	 *                                                                *
	 ******************************************************************/
	public boolean isLeaf (Object node)
	{
		return ((Line)node).isLeaf ();
	}

	public void valueForPathChanged (TreePath path, Object newValue)
	{
		// Not implemented
	}

	/**
	 * Called only with a non-null path, because TreePanel filters out null first. The last path
	 * component is the newly selected Line, and it is told with fixed flags.
	 */
	public void lineSelected (TreePath newLeadSelectionPath)
	{
		Line selectedLine = (Line)newLeadSelectionPath.getLastPathComponent ();
		selectedLine.selected (false, true, false);
	}
}
