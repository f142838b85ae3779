/*
 * Names one impression that NPCs can hold opinions and current impressions about, and saves that
 * name to XML.
 */
package impressions;

import impressions.ui.ImpressionInterface;

import main.EditorRoot;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Impression
{
 private String name;

 private ImpressionInterface impressionInterface;
 private EditorRoot editorRoot;

 public Impression(ImpressionInterface i_interface, EditorRoot root)
 {
  super();
  name = "";
  impressionInterface = i_interface;
  editorRoot = root;
 };
 
 public Impression(Element xml_element, ImpressionInterface i_interface, EditorRoot root)
 {
  this(i_interface, root);
  
  name = xml_element.getAttribute("name");
 };
 
 public String getName() { return name; };
 
 public void setName(String value)
 {
  name = value;
  impressionInterface.getOpinionTableModel().impressionNameChanged(this);
  impressionInterface.getCurrentImpressionTableModel().impressionNameChanged(this);
  // Renaming refreshes this impression's row in the opinion and current-impression tables, then
  // asks the editor root to reconnect scripts.
  editorRoot.reconnectScripts();
 };
 
 public Element getXML(Document doc)
 {
  Element element = doc.createElement("impression");
  element.setAttribute("name", name);
  return element;
 };
};
