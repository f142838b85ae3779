package dialogue.ui;

import characters.NPC;
import characters.PC;
import characters.Speaker;

import dialogue.Conversation;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import main.EditorRoot;
import main.ui.ActiveTextField;
import main.ui.Dialogs;
import main.ui.SmallButton;

/**
 * Displays details of a single conversation
 */
public class ConversationPanel extends JPanel
{


  /**
   * Constructor
   */
  public ConversationPanel()
  { setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    // Conversation currently being displayed
    conversation = null;
    
    // Field used to edit the conversation's name
    nameField = new ActiveTextField("Conversation name:")
                { public void fire(String text) 
                  { conversation.setName(text); 
                  }
                };
    // Edits go straight to conversation.setName. The field is disabled while no conversation is
    // shown, so fire is not reached with a null conversation.
    add(nameField);

    // Set up the button that affects the display of conversation variables. Note
    // that the button is set disabled until a conversation is displayed
    variableReportButton = new SmallButton(new AbstractAction("Display variables")
                                           { public void actionPerformed(ActionEvent evt)
                                             { displayVariableReport();
                                             }
                                           });                             
    // The button is enabled only in display, when a conversation is present.
    add(variableReportButton);

    // Initialise the list of speaker selection boxes, used in the speakerSelectionPanel
    speakerSelectionCheckBoxes = new LinkedList();
    
    // Initialise the component used to hold the selection checkboxes
    speakerSelectionPanel = new JPanel();
    speakerSelectionPanel.setLayout(new BoxLayout(speakerSelectionPanel, BoxLayout.Y_AXIS));
    add(speakerSelectionPanel);

    // Display an empty conversation panel
    display(null, null);
  }


  /**
   * Speaker selection check box creation methods
   */
  private void addPCSelectionBox(PC pc)
  { // Only add a checkbox if there is a conversation being displayed
    if(conversation != null)
    { SpeakerSelectionCheckBox pcSelectionCheckBox = new SpeakerSelectionCheckBox(pc, this, conversation.getPC() == pc);

      // The PC box always sits at position 0. NPC i therefore sits at position i+1 in both the
      // list and the panel.
      speakerSelectionCheckBoxes.add(0, pcSelectionCheckBox);
      speakerSelectionPanel.add(pcSelectionCheckBox, 0);
      
      speakerSelectionPanel.revalidate();
    }
  }

  
  public void npcAdded(NPC npc, int index)
  { // Only add a checkbox if there is a conversation being displayed
    if(conversation != null)
    { SpeakerSelectionCheckBox npcSelectionCheckBox = new SpeakerSelectionCheckBox(npc,
                                                                                  this,
                                                                                  conversation.getPossibleNPCs().contains(npc));
      // The +1 skips the PC box. For example, NPC 0 goes to position 1.
      speakerSelectionCheckBoxes.add(index+1, npcSelectionCheckBox);
      speakerSelectionPanel.add(npcSelectionCheckBox, index+1);

      speakerSelectionPanel.revalidate();
    }
  }


  public void npcRemoved(int index)
  { // Only remove a checkbox if there is a conversation being displayed
    if(conversation != null)
    { speakerSelectionCheckBoxes.remove(index+1);
      // The same +1 offset is used as in npcAdded. The list and the panel must stay in step.
      speakerSelectionPanel.remove(index+1);
      
      speakerSelectionPanel.revalidate();
    }
  }  
  
  
  public void npcNameChanged(int index, NPC npc)
  { // Only update a checkbox if there is a conversation being displayed
    if(conversation != null)
    { ((SpeakerSelectionCheckBox)speakerSelectionCheckBoxes.get(index+1)).speakerNameChanged();
    
      // The conversation is told about the rename as well as the checkbox.
      conversation.npcNameChanged(npc);
    }
  } 
  
  
  /**
   * Checkboxes exist only while a conversation is shown, so conversation is non-null when they
   * call this.
   */
  public void setSpeakerSelected(Speaker selectedSpeaker, boolean speakerSelected)
  { conversation.setSpeakerSelected(selectedSpeaker, speakerSelected);
  }
  
  
  private void createSpeakerSelectionPanel(EditorRoot editorRoot)
  { // Place PC in position 0 of the speaker selection list
    // The PC box must be added before the NPC loop. npcAdded inserts at i+1, which assumes
    // position 0 is already filled.
    addPCSelectionBox(editorRoot.getPC());

    // Add selection boxes for all NPCs currently known to the editor
    for(int i=0; i<editorRoot.getNumberOfNPCs(); i++) 
    { NPC npc = editorRoot.getNPC(i);
    
      npcAdded(npc, i);
    }
  }  
  
  
  /**
   * Methods to be called directly by the conversationPanel GUI components
   */
  final void displayVariableReport()
  { Dialogs.displayVariableReport(conversation.getVariableSet().getReport(),
                                  "Variables: " + conversation.getName());
  }


  /**
   * Main display method, intended for outside callers
   */
  public void display(Conversation conversation, EditorRoot editorRoot)
  { this.conversation = conversation;
    
    // Clear the necessary panels
    speakerSelectionCheckBoxes.clear();
    // Both are cleared before rebuilding, so the +1 offsets start from an empty panel.
    speakerSelectionPanel.removeAll();
    
    if(conversation == null)
    { // Disable the name textField and the variable report button
      nameField.setEnabled(false);
      nameField.setText("", false);
      variableReportButton.setEnabled(false);    
      // Nothing is added back, so the emptied panel is laid out and painted again here
      speakerSelectionPanel.revalidate();
      speakerSelectionPanel.repaint();
    }  
    else // Otherwise show the conversation details and enable the
         // name textField and variable report button
    { // Enable the name text field and display the actual name
      nameField.setEnabled(true);
      nameField.setText(conversation.getName(), false);

      // Enable the variable report button and display the possible-speaker list
      variableReportButton.setEnabled(true);
      
      // A non-null conversation needs a non-null editorRoot here.
      createSpeakerSelectionPanel(editorRoot);
    }
  }
  
  
  
  /** 
   * Components
   */
  private final static int VISIBLE_ROW_COUNT = 4;
 
  /**
   * Package-private rather than private.
   */
  Conversation conversation;
  
  private ActiveTextField nameField;  
  private SmallButton variableReportButton;
  private JPanel speakerSelectionPanel;
  private List speakerSelectionCheckBoxes;  
  
}
