/*
 * Represents the player character, whose name and image are fixed constants, so only its variable
 * set is written to and restored from XML.
 */
package characters;

import dialogue.ui.DialogueInterface;

import java.awt.Image;

import javax.swing.ImageIcon;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import scripts.VariableSet;

public class PC extends Speaker {
    /**
     * Loaded once from the classpath and shared by every PC.
     */
    private static final Image IMAGE = ( new ImageIcon ( Speaker.class.getResource ( "/abby-face.jpg" ) ) ).getImage ();
    public static final String PC_NAME = "Abby";
    /**
     * Placeholder with a null dialogue interface; only its toString text is overridden.
     */
    public static final PC NULL_PC = new PC ( null ) {
      public String toString () {
        return "No NPC selected";
      }
    };

    public PC ( DialogueInterface dialogueInterface ) {
        super ( IMAGE, dialogueInterface );
        name = PC_NAME;
    }

    public PC ( Element element, DialogueInterface dialogueInterface ) {
        this ( dialogueInterface );
        //Restore variable set
        NodeList variableSetNodeList = element.getElementsByTagName ( "variable_set" );
        // Exactly one variable_set element is restored; otherwise the empty set from Speaker
        // stays.
        if ( variableSetNodeList.getLength () == 1 ) {
            variableSet = new VariableSet ( (Element)variableSetNodeList.item ( 0 ) );
        }
    }

    public Element getXML ( Document document ) {
        Element element = document.createElement ( "pc" );
        element.appendChild ( variableSet.getXML ( document ) );
        return element;
    }
}
