package impressions.ui;

import characters.NPC;

import impressions.Impression;

import main.EditorRoot;
import main.ui.Dialogs;

public class CurrentImpressionTableModel extends AbstractNPCImpressionTableModel
{
 public CurrentImpressionTableModel(EditorRoot root)
 {super(root); };
 
 protected Object getDisplayedValue(NPC npc, Impression impression)
 {return new Integer(npc.getCurrentImpression(impression).getStrength()); };
 
 protected void setDisplayedValue(NPC npc, Impression impression, String value_string)
 {
  int value;
  
  // Typing writes every keystroke here. A null, an empty string or a lone "-" therefore becomes 0,
  // and only other unparsable text shows an error and keeps the old strength.
  if(value_string == null) value = 0;
  else
  {
   try
   {value = new Integer(value_string).intValue();}
  catch(NumberFormatException exc)
  {
   value = 0;
   if(!value_string.equals("") && !value_string.equals("-"))
   {
    Dialogs.error("Please give an integer value!");
    value = npc.getCurrentImpression(impression).getStrength();
   };
  };
  };
  
  npc.getCurrentImpression(impression).setStrength(value);
 };
};
