/*
 * Holds one NPC's running strength for a single impression and keeps what depends on it in step.
 * Every change through setStrength or adjustStrength calls update on each registered GetImpression
 * prerequisite. It then refreshes the attitude-total and current-impression tables of the shared
 * ImpressionInterface and tells the NPC. In XML the strength is an attribute, and the impression
 * is stored as an index into a list the caller passes in.
 */
package impressions;

import characters.NPC;

import impressions.ui.ImpressionInterface;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import scripts.prerequisites.GetImpression;

public class CurrentImpression
{
 private Impression impression;
 private int strength;
 private NPC npc;
 /**
  * GetImpression prerequisites that depend on this strength; each one gets update() on every
  * announced change.
  */
 private List getImpressions;
 private ImpressionInterface impressionInterface;
 
 public CurrentImpression(Impression impression, NPC npc, ImpressionInterface impressionInterface)
 {
  super();
  this.impression = impression;
  strength = 0;
  this.npc = npc;
  getImpressions = new LinkedList();
  this.impressionInterface = impressionInterface;
 };
 
 public CurrentImpression(Element xml_element, Impression impression, NPC npc, ImpressionInterface impressionInterface)
 {
  this(impression, npc, impressionInterface);
  // Attribute text that is not an integer makes this throw NumberFormatException.
  strength = new Integer(xml_element.getAttribute("strength")).intValue();
 };
 
 public String getName() { return impression.getName(); }
 
 public int getStrength() { return strength; }
 public NPC getNPC() { return npc; }
 
 public void setStrength(int value)
 {
  strength = value;
  announceStrengthChange();
 };
 
 public Impression getImpression() { return impression; };
 
 public void adjustStrength(int value)
 {
  int true_value = Math.abs(value);
 	 
  int upper_limit = true_value+2;
  int update_limit = true_value;
  int lower_limit = Math.max(1, true_value-2);
  // working on absolute values to handle both positive and negative adjustment
 	 
  int sign = value >= 0 ? 1 : -1;
 	 
  int update_value = strength*sign;
 	 
  // Example with value 3 from strength 0: the limits are 5, 3 and 1, so successive calls give 1,
  // 2, 3, then 4, 5, and strength stays at 5. With value -3 the same steps run on the negated
  // strength and give -1 through -5.
  if(update_value < upper_limit)
  {
   // Once at the target, each call adds only one, until upper_limit is reached.
   if(update_value >= update_limit) update_value++;
   else
   {
    update_value += lower_limit;
    if(update_value > update_limit) update_value = update_limit;
   }
  }
 	 
  strength = update_value*sign;
 	 
  announceStrengthChange();
 };
 
 private void announceStrengthChange()
 {
  ListIterator getter_iterator = getImpressions.listIterator();
  GetImpression current_get;
  
  while(getter_iterator.hasNext())
  {
   current_get = (GetImpression)getter_iterator.next();
   current_get.update();
  };
  
  impressionInterface.getAttitudeTotalTableModel().attitudeTotalChanged(npc);
  impressionInterface.getCurrentImpressionTableModel().contentsChanged(npc);
  
  npc.currentImpressionStrengthChanged();
 };
 
 public void reset() { strength = 0; };
 
 public void addGetImpression(GetImpression get_impression) { getImpressions.add(get_impression); };
 public void removeGetImpression(GetImpression get_impression) { getImpressions.remove(get_impression); };
 
 public Element getXML(Document doc, List impressions)
 {
  Element element = doc.createElement("current_impression");
  // indexOf yields -1 when the impression is not in the list, so loading has to resolve the index
  // against a list in the same order.
  element.setAttribute("impression_index", String.valueOf(impressions.indexOf(impression)));
  element.setAttribute("strength", String.valueOf(strength));
  return element;
 };
};
