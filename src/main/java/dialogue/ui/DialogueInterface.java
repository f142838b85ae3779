package dialogue.ui;

import characters.ui.NPCListPanel;
import characters.ui.NPCPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import main.EditorRoot;

/**
 * Contains GUI components relating to the dialogue editing section of the GEMS
 * main interface
 */
public class DialogueInterface extends JPanel
{

  /**
   * Sets up the GUI components
   */
  public DialogueInterface()
  { // Sort out the interface layout
    setLayout(new BorderLayout());

    // The left component in the splitPane
    JScrollPane leftScrollPane = new JScrollPane()
                           { public Dimension getMinimumSize()
                             { return new Dimension(LEFT_PANEL_MINIMUM_WIDTH, super.getMinimumSize().height);
                             }
                           };
    
    JPanel conversationNPCPanel = new JPanel(new BorderLayout());
    
    JPanel itemContainer = new JPanel();
    itemContainer.setLayout(new BoxLayout(itemContainer, BoxLayout.Y_AXIS));

    JPanel npcTitledPanel = new JPanel();
    npcTitledPanel.setLayout(new BoxLayout(npcTitledPanel, BoxLayout.Y_AXIS));
    npcTitledPanel.setBorder(BorderFactory.createTitledBorder("NPCs"));
    
    // The NPCListPanel used to display and edit NPCs known by the root
    npcListPanel = new NPCListPanel();
    npcTitledPanel.add(npcListPanel);
    
    // The NPC panel used to display and edit NPCs known by the root
    npcPanel = new NPCPanel(this);
    // NPCPanel is given this interface as its owner.
    npcTitledPanel.add(npcPanel);
    
    itemContainer.add(npcTitledPanel);

    // The ConversationListPanel used to display and edit conversations known by the root
    JPanel conversationTitledPanel = new JPanel();
    conversationTitledPanel.setLayout(new BoxLayout(conversationTitledPanel, BoxLayout.Y_AXIS));
    conversationTitledPanel.setBorder(BorderFactory.createTitledBorder("Conversations"));
    
    conversationListPanel = new ConversationListPanel();
    conversationTitledPanel.add(conversationListPanel);
    
    // The ConversationPanel used to display and edit details of a conversation known by the root
    conversationPanel = new ConversationPanel();
    conversationTitledPanel.add(conversationPanel);
    
    itemContainer.add(conversationTitledPanel);
    // In NORTH the lists keep their preferred height. The tree panel in CENTER gets the remaining
    // height.
    conversationNPCPanel.add(itemContainer, BorderLayout.NORTH);
    
    // The tree panel
    treePanel = new TreePanel();
    conversationNPCPanel.add(treePanel, BorderLayout.CENTER);

    // The whole left column, lists and tree together, scrolls as one.
    leftScrollPane.setViewportView(conversationNPCPanel);
    
    // The right interface pane for displaying details of lines in 
    // the ConversationTree and the currently selected line
    JSplitPane jspLineDisplaySP;
    
    // Sort out the interface layout
    historyPanel = new HistoryPanel();
    choicePanel = new ChoicePanel();
    
    // The minimum-size override sets a width floor for the right pane and keeps the height the
    // split pane computes. JSplitPane limits divider travel by its children's minimum sizes.
    jspLineDisplaySP = new JSplitPane(JSplitPane.VERTICAL_SPLIT, historyPanel, choicePanel)
                       { public Dimension getMinimumSize()
                         { return new Dimension(RIGHT_PANEL_MINIMUM_WIDTH, super.getMinimumSize().height);
                         }
                       };
                                                                 
    
    // Set up the splitPane containing the interface's left and right hand display areas
    JSplitPane jspMainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                                 leftScrollPane,
                                                 jspLineDisplaySP);
    
    // A bare add into a BorderLayout places the split pane in CENTER, so it fills the interface.
    add(jspMainSplitPane);
    
    // There is no root set, initially
    editorRoot = null;
  }
  
  
  public NPCListPanel getNPCListPanel() { return npcListPanel; }
  
  
  public NPCPanel getNPCPanel() { return npcPanel; }
  
  
  public ConversationListPanel getConversationListPanel() { return conversationListPanel; }
  
  
  public ConversationPanel getConversationPanel() { return conversationPanel; }
  
  
  public TreePanel getTreePanel() { return treePanel; }
  
  
  public HistoryPanel getHistoryPanel() { return historyPanel; }
  
  
  public ChoicePanel getChoicePanel() { return choicePanel; }


  /**
   * Only the conversation list and the NPC list receive the root here. The other panels are not
   * updated by this method.
   */
  public void display(EditorRoot editorRoot)
  { this.editorRoot = editorRoot;
  
    // Display the necessary children
    conversationListPanel.display(editorRoot);
    npcListPanel.display(editorRoot);
  }


  
    
  /**
   * Attributes
   */
  // The minimum widths of the left (interface) and right (ConversationTree and details)
  // panes in the splitPane
  private static final int LEFT_PANEL_MINIMUM_WIDTH = 50;
  /**
   * These floors are in pixels. They set how far the main divider can be dragged toward either
   * edge.
   */
  private static final int RIGHT_PANEL_MINIMUM_WIDTH = 50;

  // The GEMS editor root
  private EditorRoot editorRoot;

  // The character list panel
  private NPCListPanel npcListPanel;
  
  // The selected NPC's details panel
  private NPCPanel npcPanel;
  
  // The conversation list panel
  private ConversationListPanel conversationListPanel;
  
  // The selected conversations details panel
  private ConversationPanel conversationPanel;
  
  // The panel displaying the structural details of the tree (parents, etc)
  private TreePanel treePanel;
  
  // The history panel
  private HistoryPanel historyPanel;
  
  // The choice panel
  private ChoicePanel choicePanel;

}
