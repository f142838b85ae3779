/*
 * Shows a titled row of three buttons that add a reply under the line shown by a ChoicePanel:
 * create a new line, paste a line, or paste a line as a link. Each button's action calls a
 * package-private method that hands this panel to its owning ChoicePanel. The ChoicePanel finds
 * this panel's position in its own list and asks its parent line to insert at that position, so
 * this panel stores no index of its own.
 */
package dialogue.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import main.ui.SmallButton;

/**
 * Allows user to add regular and concrete lines as children of a parent line
 */
public class AddLinePanel extends JPanel
{

  /**
   * Constructor
   */
  public AddLinePanel(ChoicePanel choicePanel)
  {
    // The owner is kept so each action can resolve where this panel sits among its siblings when
    // the button is pressed.
    this.choicePanel = choicePanel;
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setBorder(BorderFactory.createTitledBorder("Add reply"));

    // The "create line" button
    createLineButton = new SmallButton(new AbstractAction("Create new line")
                                       { public void actionPerformed(ActionEvent evt)
                                         {
                                           createLine();
                                         }
                                       });
    add(createLineButton);

    // The "paste line" button
    pasteLineButton = new SmallButton(new AbstractAction("Paste line")
                                       { public void actionPerformed(ActionEvent evt)
                                         {
                                           pasteConcreteLine();
                                         }
                                       });
    add(pasteLineButton);                                       
    
    // The "paste as link" button
    pasteLineAsLinkButton = new SmallButton(new AbstractAction("Paste line as link")
                                       { public void actionPerformed(ActionEvent evt)
                                         {
                                           pasteLineAsLink();
                                         }
                                       });
    add(pasteLineAsLinkButton);                                       

    // Glue takes up spare width so the buttons stay packed at the left.
    add(Box.createHorizontalGlue());
  }

  /**
   * Methods to be called directly by the AddLinePanel's GUI components
   */
  final void createLine()
  {
    // With a panel before each of two children plus one at the end, the third panel gives index 2,
    // so the new line goes after both children.
    choicePanel.addNewRegularLine(this);
  }

  final void pasteConcreteLine()
  {
    choicePanel.pasteConcreteLine(this);
  }
  
  final void pasteLineAsLink()
  {
    choicePanel.pasteLink(this);
  }
  
  
  // Components
  private ChoicePanel choicePanel;
  
  private SmallButton createLineButton;
  private SmallButton pasteLineButton;
  private SmallButton pasteLineAsLinkButton;


}
