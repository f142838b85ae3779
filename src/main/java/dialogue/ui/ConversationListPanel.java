package dialogue.ui;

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
import main.ui.Dialogs;
import main.ui.SmallButton;

/**
 * Contains a GUI for the management of a list of conversations
 */
public class ConversationListPanel extends JPanel
{

  /**
   * Constructor.
   */
  public ConversationListPanel()
  { setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    JScrollPane conversationListScrollPane = new JScrollPane();
    
    // The JList that displays all conversations
    conversationListModel = new ConversationListModel();
    conversationList = new JList(conversationListModel);

    // With single selection, getSelectedIndex names the one conversation that add, remove and
    // rename act on.
    conversationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Every selection change calls displaySelectedConversation, including changes made through
    // conversationSelected. A cleared selection passes -1.
    conversationList.addListSelectionListener(new ListSelectionListener()
                                              { public void valueChanged(ListSelectionEvent evt)
                                                { displaySelectedConversation(); 
                                                }
                                              });
    // Shows seven rows before the list scrolls.
    conversationList.setVisibleRowCount(VISIBLE_ROW_COUNT);

    conversationListScrollPane.setViewportView(conversationList);
    add(conversationListScrollPane);
 
    // The add/remove conversation buttons
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    
    addButton = new SmallButton(new AbstractAction("Add conversation")
                                { public void actionPerformed(ActionEvent evt)
                                  {
                                    addConversation();
                                  }
                                });
    buttonPanel.add(addButton);
    
    removeButton = new SmallButton(new AbstractAction("Remove conversation")
                                   { public void actionPerformed(ActionEvent evt)
                                     { if(Dialogs.confirm("Are you sure you wish to remove this conversation?")) 
                                         removeConversation();
                                     }
                                   });
    buttonPanel.add(removeButton);

    buttonPanel.add(Box.createHorizontalGlue());
    
    add(buttonPanel);
  }                       
  
  
  /**
   * Display method
   */
  public void display(EditorRoot root)
  { // The old root's rows are removed first, and the cleared selection still goes to the old root.
    conversationListModel.setRoot(root);
  
    this.root = root;
  }


  /**
   * Methods to be called directly by the conversationListPanel's GUI components
   */  
  final void addConversation()
  { // Insert at the selected position, or at the end if nothing is selected
    int addedConversationIndex = conversationList.getSelectedIndex();
    // Appending uses the current size as the index. For example, with three conversations and none
    // selected, the new one goes at index 3.
    if(addedConversationIndex == -1) addedConversationIndex = conversationListModel.getSize();
    
    // display must have set root before any button is pressed.
    root.addConversation(addedConversationIndex);
  }
  
  
  final void removeConversation()
  { int removedConversationIndex = conversationList.getSelectedIndex();
  
    // An index of -1 means nothing is selected, so no conversation is removed.
    if (removedConversationIndex != -1) 
      root.removeConversation(conversationList.getSelectedIndex());
  }
   
    
  private void displaySelectedConversation()
  { root.selectConversation(conversationList.getSelectedIndex(), true);
  }
 
  
  /**
   * ConversationList interface methods
   */
  public void conversationAdded(int index)
  { conversationListModel.conversationAdded(index);
  }


  public void conversationRemoved(int index)
  { conversationListModel.conversationRemoved(index);
  }
  
  
  /**
   * Changing the selection here fires the selection listener, which calls root.selectConversation
   * with this index.
   */
  public void conversationSelected(int index)
  { conversationList.setSelectedIndex(index);
  }   
  
  
  /**
   * The renamed conversation is assumed to be the selected one. Its row is redrawn by index.
   */
  public void conversationNameChanged()
  { conversationListModel.conversationNameChanged(conversationList.getSelectedIndex());
  }

  
  
  
  // The number of visible rows in the conversationList box
  private final static int VISIBLE_ROW_COUNT = 7;
  
  // The root of the GEMS editor tree
  private EditorRoot root = null;
  
  // Data model on conversations
  private ConversationListModel conversationListModel;
  
  // List of conversations
  private JList conversationList;
  
  // Add/remove buttons
  private SmallButton addButton, removeButton;
}
