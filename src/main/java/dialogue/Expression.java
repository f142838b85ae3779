/*
 * Fixed set of five expressions a line can carry, each pairing a display name shown by toString
 * with the name saved in XML.
 */
package dialogue;

public class Expression {
	
	public static final Expression LOVE = new Expression("Love", "love");
	public static final Expression LIKE = new Expression("Like", "like");
	public static final Expression NEUTRAL = new Expression("Neutral", "neutral");
	public static final Expression DISLIKE = new Expression("Dislike", "dislike");
	public static final Expression SAD = new Expression("Sad", "sad");
	
	private String name;
	private String xmlName;
	
	public Expression(String name, String xmlName) {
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
	
	public static Expression getExpressionByXMLName(String xmlName) {
		Expression[] array = getArray();
		
		for (int i = 0; i < array.length; i++) {
			Expression expression = array[i];
			if (expression.getXMLName().equals(xmlName)) {
				return expression;
			}
		}
		
		// Unknown or missing names fall back to NEUTRAL, the default of AbstractParentLine.
		return NEUTRAL;
	}
	
	public static Expression[] getArray() {
		// A new array per call; lookups only find constants listed here.
		Expression[] array = {LOVE, LIKE, NEUTRAL, DISLIKE, SAD};
		return array;
	}

}
