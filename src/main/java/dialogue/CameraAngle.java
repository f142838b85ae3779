/*
 * Fixed set of four camera angles, each pairing a display name, shown by toString, with the name
 * saved in XML.
 */
package dialogue;

public class CameraAngle {
	
	public static final CameraAngle SEMI_CLOSE_UP_NPC = new CameraAngle("Semi-close-up (NPC)", "semi_close_up(npc)");
	public static final CameraAngle SEMI_CLOSE_UP_ABBY = new CameraAngle("Semi-close-up (Abby)", "semi_close_up(abby)");
	public static final CameraAngle CLOSE_UP_NPC = new CameraAngle("Close-up (NPC)", "close_up(npc)");
	public static final CameraAngle CLOSE_UP_ABBY = new CameraAngle("Close-up (Abby)", "close_up(abby)");
	
	private String name;
	private String xmlName;
	
	public CameraAngle(String name, String xmlName) {
		this.name = name;
		this.xmlName = xmlName;
	}
	
	public String getName() {
		return name;
	}
	
	public String getXMLName() {
		return xmlName;
	}
	
	public String toString() {
		return name;
	}
	
	public static CameraAngle getCameraAngleByXMLName(String xmlName) {
		CameraAngle[] array = getArray();
		
		for (int i = 0; i < array.length; i++) {
			CameraAngle camera = array[i];
			if (camera.getXMLName().equals(xmlName)) {
				return camera;
			}
		}
		
		// Unknown or missing names fall back to the default that AbstractParentLine starts with.
		return SEMI_CLOSE_UP_NPC;
	}
	
	public static CameraAngle[] getArray() {
		// Built anew on each call, so callers can't alter the set; a constant must be listed here
		// for getCameraAngleByXMLName to find it.
		CameraAngle[] array = {SEMI_CLOSE_UP_NPC, SEMI_CLOSE_UP_ABBY, CLOSE_UP_NPC,
				CLOSE_UP_ABBY};
		return array;
	}
	
}
