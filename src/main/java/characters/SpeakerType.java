package characters;

/**
 * A set of integer constants for representing a speaker type.
 */
public abstract class SpeakerType {
    /**
     * A possible value of type.
     */
    public static final int PC = 0;
    /**
     * The only other possible value of type.
     */
    public static final int NPC = 1;
}
