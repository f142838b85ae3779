/*
 * Shared base for player and non-player characters, holding the name, portrait and variable set
 * that each subclass constructor fills or restores.
 */
package characters;

import dialogue.ui.DialogueInterface;

import java.awt.Image;

import scripts.VariableSet;

public abstract class Speaker {
    protected String  name;
    protected Image image;
    protected VariableSet variableSet;
    protected DialogueInterface dialogueInterface;

    public Speaker ( Image image, DialogueInterface dialogueInterface ) {
        this.image = image;
        // Every speaker starts with an empty VariableSet, which subclasses may replace from XML.
        variableSet = new VariableSet ();
        this.dialogueInterface = dialogueInterface;
    }

    public String getName () {
        return name;
        }

    public Image getImage () {
        return image;
    }

    public VariableSet getVariableSet () {
        return variableSet;
    }

    public String toString () {
        // name starts null here, so subclass constructors assign it; an empty name shows as the
        // placeholder text.
        if ( name.equals ( "" ) )
            return "Nameless NPC";
        else
            return name;
    }

    public void resetVariables () {
        variableSet.reset ();
    }
}
