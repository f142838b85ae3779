/*
 * Holds how strongly one NPC weighs one impression, as an integer multiplier that starts at 0.
 * Changing it refreshes that NPC's row in the attitude-total table and its column in the opinion
 * table. XML stores the multiplier and the impression's index in a list the caller passes in.
 */
package impressions;

import characters.NPC;

import impressions.ui.ImpressionInterface;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Opinion
{
 private Impression impression;
 private NPC npc;
 private int multiplier;
 
 private ImpressionInterface impressionInterface;
 
 public Opinion(Impression impression, NPC npc, ImpressionInterface impressionInterface)
 {
  super();
  this.impression = impression;
  this.npc = npc;
  multiplier = 0;
  
  this.impressionInterface = impressionInterface;
 };
 
 public Opinion(Element xml_element, Impression impression, NPC npc, ImpressionInterface impressionInterface)
 {
  this(impression, npc, impressionInterface);
  // Multiplier text that is not an integer throws NumberFormatException.
  multiplier = new Integer(xml_element.getAttribute("multiplier")).intValue();
 };
 
 public String getName() { return "Opinion on " + impression.getName(); };
 public int getMultiplier() { return multiplier; };
 
 public void setMultiplier(int value)
 {
  multiplier = value;
  impressionInterface.getAttitudeTotalTableModel().attitudeTotalChanged(npc);
  impressionInterface.getOpinionTableModel().contentsChanged(npc);
 };
 
 public Element getXML(Document doc, List impressions)
 {
  Element element = doc.createElement("opinion");
  // The index comes from the list passed in and is -1 if the impression is absent, so loading
  // needs the same ordering.
  element.setAttribute("impression_index", String.valueOf(impressions.indexOf(impression)));
  element.setAttribute("multiplier", String.valueOf(multiplier));
  return element;
 };
};
