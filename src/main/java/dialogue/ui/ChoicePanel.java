package dialogue.ui;

import dialogue.ChildLine;
import dialogue.Line;
import dialogue.ParentLine;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays a choice between lines, along with a parent pane for the line from
 * which the choice is made
 */
public class ChoicePanel extends JPanel
{


  /**
   * Constructor
   */
  public ChoicePanel() { display(null); }
  
 
  /**
   * Display methods
   */
  public void display(ParentLine parent)
  { // Clear components
    // The components and both lists are cleared together. List positions must keep matching
    // component positions inside linesPanel.
    removeAll();
    linePanels.clear();
    addLinePanels.clear();
    
    this.parent = parent;
    setLayout(new BorderLayout());

    // Create top part of panel: that with details of the parent line, if any
    if(parent != null)
    { parentPanel = parent.getParentPanel();
      
      // The parent's own panel goes at the top, and the scrollable replies go in the centre.
      add(parentPanel, BorderLayout.NORTH);
      
      linesPanel = new JPanel();
      linesPanel.setLayout(new BoxLayout(linesPanel, BoxLayout.Y_AXIS));
      linesPanel.setBorder(BorderFactory.createTitledBorder("Replies"));
     
      // Add LinePanels containing the lines
      for(int i=0; i<parent.getChildCount(); i++)
      { // Add an AddLinePanel before every line
        // The panels alternate, with AddLinePanel i at component 2i and LinePanel i at 2i+1. With
        // two children the order is Add0, Line0, Add1, Line1, Add2, then the glue.
        addAddLinePanel(i);
        
        // Add the line
        addLinePanel(parent.getChild(i), i);
      }
      
      // Add an add line panel at end of list
      addAddLinePanel(linePanels.size());
      // The glue is added last. Later inserts use explicit positions no higher than 2n+1, so it
      // stays at the end.
      linesPanel.add(Box.createVerticalGlue());

      JScrollPane linesScrollPane = new JScrollPane();
      linesScrollPane.setViewportView(linesPanel);
      add(linesScrollPane, BorderLayout.CENTER);
    }
    
    revalidate();
    repaint();
  }


  /**
   * Call addAddLinePanel(index) before this method. Position index*2+1 exists only once the
   * AddLinePanel at index*2 is in place.
   */
  private void addLinePanel(ChildLine addedChild, int index)
  { LinePanel newLinePanel = addedChild.getLinePanel();

    linePanels.add(index, newLinePanel);

    // Note that index*2 + 1 is the position in linesPanel.getComponents() of the
    // component whose index in the linePanels list is index. This is because
    // AddLinePanels are also included in the component list.
    linesPanel.add(newLinePanel, index*2 + 1);
  }
  
  
  /**
   * Inserting at index shifts every later AddLinePanel down one place in the list. This keeps list
   * position equal to child index.
   */
  private void addAddLinePanel(int index)
  { AddLinePanel newAddLinePanel = new AddLinePanel(this);
    
    addLinePanels.add(index, newAddLinePanel);
    
    // Note that index*2 is the position in linesPanel.getComponents() of the
    // component whose index in the addLinePanels list is index. This is because
    // LinePanels are also included in the component list.    
    linesPanel.add(newAddLinePanel, index*2);  
  }
  
  
  private void removeLinePanel(LinePanel removedLinePanel)
  { linePanels.remove(removedLinePanel);
  
    linesPanel.remove(removedLinePanel);
  }
  
  
  /**
   * This removes the AddLinePanel just before the removed line. The final AddLinePanel stays, so
   * one AddLinePanel always remains after the last line.
   */
  private void removeAddLinePanel(int index)
  { addLinePanels.remove(index);
  
    linesPanel.remove(index*2);  
  }


  public void possibleNPCsChanged()
  { // Pass message to sections of display showing the hierarchy's parent line
    if(parent != null) parentPanel.possibleNPCsChanged();
  
    // Send message to all LinePanels
    for(ListIterator i = linePanels.listIterator(); i.hasNext(); )
    { LinePanel linePanel = (LinePanel)i.next(); 
    
      linePanel.possibleNPCsChanged();
    }
  }


  public void prerequisiteMetChanged(ParentLine topLevelParent)
  { // Pass message to sections of display showing the hierarchy's parents
    if(parentPanel != null) parentPanel.prerequisiteMetChanged(topLevelParent);
    
    // Send message to all LinePanels
    for(ListIterator i = linePanels.listIterator(); i.hasNext(); )
    { LinePanel linePanel = (LinePanel)i.next(); 
    
      linePanel.prerequisiteMetChanged(topLevelParent);
    }  
  }


  public void consequenceValidChanged(ParentLine topLevelParent)
  { // Pass message to sections of display showing the hierarchy's parents
    if(parentPanel != null) parentPanel.consequenceValidChanged(topLevelParent);
    
    // Send message to all LinePanels
    for(ListIterator i = linePanels.listIterator(); i.hasNext(); )
    { LinePanel linePanel = (LinePanel)i.next(); 
    
      linePanel.consequenceValidChanged(topLevelParent);
    }  
  } 


  /**
   * The panel's list position is the child index for the new line. AddLinePanels exist only while
   * parent is non-null.
   */
  public void addNewRegularLine(AddLinePanel addLinePanel)
  { parent.addNewRegularLine(addLinePanels.indexOf(addLinePanel));
  
    // N.B. There's no need to call revalidate() or repaint() here: they'll
    // be called after the line panel is added
  }
  
  
  public void pasteConcreteLine(AddLinePanel addLinePanel)
  { parent.pasteConcreteLine(addLinePanels.indexOf(addLinePanel));
  }  


  public void pasteLink(AddLinePanel addLinePanel)
  { parent.pasteLink(addLinePanels.indexOf(addLinePanel));
  }  
  
  
  public void lineAdded(ChildLine addedChild, int index)
  { // If the added line's parent is the same as this choice panel's
    // then add a LinePanel for the added line
    if(addedChild.getParentResponseList().getParent() == parent)
    { addAddLinePanel(index);
      // The AddLinePanel must be inserted first, so that index*2+1 lands just after it.
      addLinePanel(addedChild, index);
    
      linesPanel.revalidate();
    }
  }


  public void lineRemoved(Line removedLine)
  { // If removedLine isn't this choicePanel's parent then remove the relevant linePanel
    // If the displayed parent itself is removed, the whole panel is redrawn empty.
    if(removedLine != parent)
    { for(int i=0; i<linePanels.size(); i++)
      { LinePanel linePanel = (LinePanel)linePanels.get(i);

        if(linePanel.getLine() == removedLine)
        { // Remove the panel at the relevant index
          // The index is taken before the panel leaves the list, so the matching AddLinePanel can
          // still be found.
          int linePanelIndex = linePanels.indexOf(linePanel);
          removeLinePanel(linePanel);
          
          // Now remove the add line panel at the same index as the panel just removed
          removeAddLinePanel(linePanelIndex);

          linesPanel.revalidate();
        }
      }
    }
    else // Otherwise redraw the panel with a null parent;
      display(null);
  }


  
  
  // The line for which the choices are being made   
  private ParentLine parent;
  
  // Contains details about the parent line, to remind player what they're choosing between  
  private LinePanel parentPanel;
  
  // Contains a panel containing details for each choice between children, plus a scroll pane
  private JPanel linesPanel;
  
  // List of LinePanels showing details of each child line of parent
  private List linePanels = new LinkedList();
  
  // A list of AddLinePanels. The AddLinePanel at position i allows creation 
  // of a new line at position i in the children list
  private List addLinePanels = new LinkedList();
  
  private final static int BORDER_THICKNESS = 20;
}
