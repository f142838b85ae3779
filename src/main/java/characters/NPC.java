/*
 * Holds one non-player character's editable state: a name, an image path, one Opinion and one
 * CurrentImpression per Impression, and a list of GetAttitudeTotal prerequisites to notify. The
 * plain constructor builds default entries for every given impression, while the Element
 * constructor rebuilds name, image, opinions, current impressions and variables from XML of the
 * shape getXML writes. In that XML each child refers to its impression by index into the shared
 * impressions list. impressionAdded and impressionRemoved change both maps together, and setName
 * pushes a new name out to the list, conversation and impression table views.
 */
package characters;

import dialogue.ui.DialogueInterface;

import impressions.CurrentImpression;
import impressions.Impression;
import impressions.Opinion;
import impressions.ui.ImpressionInterface;

import java.awt.Image;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.ImageIcon;

import main.EditorRoot;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import scripts.VariableSet;
import scripts.prerequisites.GetAttitudeTotal;

public class NPC extends Speaker {
   /**
    * Loaded once from the classpath and kept for any NPC without a saved image path; NPCPanel also
    * shows it when no NPC is displayed.
    */
   public static final Image DEFAULT_IMAGE = ( new ImageIcon ( NPC.class.getResource ( "/default_npc_image.jpg" ) ) ).getImage ();
   /**
    * Shared placeholder with no impressions and null interfaces and root; only its toString text
    * is overridden.
    */
   public static final NPC NULL_NPC = new NPC ( new LinkedList (), null, null, null ) {
      public String toString () {
        return "No NPC selected";
      }
    };

    private String imagePath;
    /**
     * Both maps are keyed by Impression, opinions holding Opinion values and currentImpressions
     * holding CurrentImpression values, and entries are added and removed in pairs.
     */
    private Map opinions;
    private Map currentImpressions;
    private ImpressionInterface impressionInterface;
    /**
     * Prerequisites told to update by currentImpressionStrengthChanged; as a LinkedList it keeps
     * duplicates and registration order.
     */
    private List getAttitudeTotals;
    private EditorRoot editorRoot;

    public NPC ( List impressions, DialogueInterface dialogueInterface, ImpressionInterface impressionInterface, EditorRoot editorRoot ) {
        super ( DEFAULT_IMAGE, dialogueInterface );
        name = "";
        imagePath = "";

        opinions = new HashMap ();
        currentImpressions = new HashMap ();
        ListIterator iterator = impressions.listIterator ();
        // Assigned before the loop because impressionAdded passes impressionInterface into each
        // new Opinion and CurrentImpression.
        this.impressionInterface = impressionInterface;
        while ( iterator.hasNext () ) {
            Impression impression = (Impression)iterator.next ();
            impressionAdded ( impression );
        }

        getAttitudeTotals = new LinkedList ();
        this.editorRoot = editorRoot;
    }

    public NPC ( Element element, List impressions, DialogueInterface dialogueInterface, ImpressionInterface impressionInterface, EditorRoot editorRoot ) {
        // The chained constructor first fills both maps with defaults for every impression; the
        // blocks below then replace them with fresh maps holding only the entries found in the
        // XML.
        this ( impressions, dialogueInterface, impressionInterface, editorRoot );

        //Restore npc meta info
        name = element.getAttribute ( "name" );
        imagePath = element.getAttribute ( "image_path" );
        // An empty path keeps DEFAULT_IMAGE, set by the chained constructor.
        if ( !imagePath.equals ( "" ) ) {
            ImageIcon imageIcon = new ImageIcon ( imagePath );
            image = imageIcon.getImage ();
        }

        //Restore opinions
        opinions = new HashMap ();
        // getElementsByTagName matches descendants at any depth, in document order.
        NodeList opinionNodeList = element.getElementsByTagName ( "opinion" );
        for ( int i = 0; i < opinionNodeList.getLength (); i++ ) {
            //Get the node
            Element opinionElement = (Element)opinionNodeList.item ( i );
            // The index points into impressions, which must be the same list getXML was given; a
            // non-numeric value throws NumberFormatException and an out-of-range one
            // IndexOutOfBoundsException.
            int impressionIndex = Integer.valueOf ( opinionElement.getAttribute ( "impression_index" ) ).intValue ();
            Impression impression = (Impression)impressions.get ( impressionIndex );
            //Restore
            opinions.put ( impression, new Opinion ( opinionElement, impression, this, impressionInterface ) );
        }

        //Restore current impressions
        currentImpressions = new HashMap ();
        NodeList currentImpressionNodeList = element.getElementsByTagName ( "current_impression" );
        for ( int i = 0; i < currentImpressionNodeList.getLength (); i++ ) {
            //Get the node
            Element currentImpressionElement = (Element)currentImpressionNodeList.item ( i );
            int impressionIndex = Integer.valueOf ( currentImpressionElement.getAttribute ( "impression_index" ) ).intValue ();
            Impression impression = (Impression)impressions.get ( impressionIndex );
            //Restore
            currentImpressions.put ( impression, new CurrentImpression ( currentImpressionElement, impression, this, impressionInterface ) );
        }

        //Restore variable set
        NodeList variableSetNodeList = element.getElementsByTagName ( "variable_set" );
        // Only exactly one variable_set element is restored; none or several leave the empty
        // VariableSet created by Speaker.
        if ( variableSetNodeList.getLength () == 1 ) {
            variableSet = new VariableSet ( (Element)variableSetNodeList.item ( 0 ) );
        }
    }

    /**
     * Returns null for an impression with no entry.
     */
    public Opinion getOpinion ( Impression impression ) {
        return (Opinion)opinions.get ( impression );
    }

    public CurrentImpression getCurrentImpression ( Impression impression ) {
        return (CurrentImpression)currentImpressions.get ( impression );
    }

    /**
     * Sums multiplier times strength over every impression in opinions, e.g. multipliers 2 and 1
     * with strengths 3 and 5 give 2*3 + 1*5 = 11, and no impressions give 0; each opinion key must
     * also be a key of currentImpressions.
     */
    public int getAttitudeTotal () {
        int attitudeTotal = 0;
        Iterator iterator = opinions.keySet ().iterator ();
        while ( iterator.hasNext () ) {
            Impression impression = (Impression)iterator.next ();
            attitudeTotal += ( (Opinion)opinions.get ( impression ) ).getMultiplier ()
                              * ( (CurrentImpression)currentImpressions.get ( impression ) ).getStrength ();
        }

        return attitudeTotal;
    }

    public void setName ( String name ) {
        this.name = name;
        // Views are told only after the field changes so they read the new name; the conversation
        // panel also needs this NPC's position, taken from the editor root.
        dialogueInterface.getNPCListPanel ().npcNameChanged ();
        dialogueInterface.getConversationPanel ().npcNameChanged ( editorRoot.getIndexOfNPC ( this ), this );
        impressionInterface.getOpinionTableModel ().npcNameChanged ();
        impressionInterface.getCurrentImpressionTableModel ().npcNameChanged ();
        impressionInterface.getAttitudeTotalTableModel ().npcNameChanged ( this );
    }

    /**
     * Keeps the path so getXML can save it; no view is notified here.
     */
    public void setImage ( Image image, String imagePath ) {
        this.image = image;
        this.imagePath = imagePath;
    }

    public void impressionAdded ( Impression impression ) {
        // Puts fresh entries in both maps, replacing any already held for this impression.
        opinions.put ( impression, new Opinion ( impression, this, impressionInterface ) );
        currentImpressions.put ( impression, new CurrentImpression ( impression, this, impressionInterface ) );
    }

    public void impressionRemoved ( Impression impression ) {
        opinions.remove ( impression );
        currentImpressions.remove ( impression );
    }

    /**
     * Asks every registered GetAttitudeTotal to update, in registration order.
     */
    public void currentImpressionStrengthChanged () {
        ListIterator iterator = getAttitudeTotals.listIterator ();
        while ( iterator.hasNext () ) {
            GetAttitudeTotal getAttitudeTotal = (GetAttitudeTotal)iterator.next ();
            getAttitudeTotal.update ();
            }
    }

    public void addGetAttitudeTotal ( GetAttitudeTotal getAttitudeTotal ) {
        getAttitudeTotals.add ( getAttitudeTotal );
    }

    public void removeGetAttitudeTotal ( GetAttitudeTotal getAttitudeTotal ) {
        // Removes only the first matching registration.
        getAttitudeTotals.remove ( getAttitudeTotal );
    }

    /**
     * Resets all opinions to a zero multiplier;
     */
    public void resetOpinions () {
        Iterator iterator = opinions.values ().iterator ();
        while ( iterator.hasNext () ) {
            Opinion opinion = (Opinion)iterator.next ();
            opinion.setMultiplier ( 0 );
        }
    }

    /**
     * Resets all current impressions to a zero strength;
     */
    public void resetCurrentImpressions () {
        Iterator iterator = currentImpressions.values ().iterator ();
        while ( iterator.hasNext () ) {
            CurrentImpression currentImpression = (CurrentImpression)iterator.next ();
            currentImpression.setStrength ( 0 );
        }
    }

    /**
     * Writes every opinion element, then every current_impression element, then the variable set;
     * order within each group follows HashMap iteration, which the Element constructor does not
     * depend on, and impressions lets the children record the indices that constructor resolves.
     */
    public Element getXML ( Document document, List impressions ) {
        Element element = document.createElement ( "npc" );
        element.setAttribute ( "name", name );
        element.setAttribute ( "image_path", imagePath );

        Iterator opinionIterator = opinions.values ().iterator ();
        while ( opinionIterator.hasNext () ) {
            Opinion opinion = (Opinion)opinionIterator.next ();
            element.appendChild ( opinion.getXML ( document, impressions ) );
        }

        Iterator currentImpressionIterator = currentImpressions.values ().iterator ();
        while ( currentImpressionIterator.hasNext () ) {
            CurrentImpression currentImpression = (CurrentImpression)currentImpressionIterator.next ();
            element.appendChild ( currentImpression.getXML ( document, impressions ) );
        }

        element.appendChild ( variableSet.getXML ( document ) );

        return element;
    }
}
