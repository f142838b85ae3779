package dialogue.ui;

import javax.swing.AbstractListModel;

import main.EditorRoot;

/**
 * Implements a ListModel for a list of conversations. The list displays
 * the conversations known by an EditorRoot, in the root's order.
 */
public class ConversationListModel extends AbstractListModel
{
  // The GEMS editor root whose conversations this model contains
  private EditorRoot root;


  /**
   * Constructor.
   */  
  public ConversationListModel()
  { root = null;
  }
  
  
  /**
   * Methods to implement AbstractListModel
   */  
  public Object getElementAt(int index)
  { return root.getConversation(index);
  }
  
  
  /**
   * With no root the list reports zero rows, so getElementAt is never asked for an element.
   */
  public int getSize()
  { if(root == null) return 0;
    else return root.getNumberOfConversations();
  }  
    

  /**
   * Sets the model's editor root. Listeners are told that the old root's
   * conversations have been removed and the new root's conversations added.
   */
  public void setRoot(EditorRoot root)
  { // Tell the model that all its elements have been removed
    // The removal is fired before the root is replaced, so the inclusive interval ends at the
    // old root's last conversation. An empty root has no interval to fire.
    if(this.root != null && this.root.getNumberOfConversations() > 0)
      fireIntervalRemoved(this, 0, this.root.getNumberOfConversations() - 1);
  
    // Set root to the passed in EditorRoot
    this.root = root;

    // Tell the model about the new root's conversations
    if(root != null && root.getNumberOfConversations() > 0)
      fireIntervalAdded(this, 0, root.getNumberOfConversations() - 1);
  }
  
  
  /**
   * Signals that a conversation has been added to position index in the root's
   * array of conversations
   */
  public void conversationAdded(int index)
  {  fireIntervalAdded(this, index, index);
  }


  /**
   * Signals that a conversation has been removed from position index in the root's
   * array of conversations
   */
  public void conversationRemoved(int index)
  {  fireIntervalRemoved(this, index, index);
  }
  
  
  /**
   * Signals that a conversation's name has changed
   */
  public void conversationNameChanged(int index)
  { fireContentsChanged(this, index, index);
  }
  
  
}
