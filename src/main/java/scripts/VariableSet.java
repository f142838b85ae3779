/*
 * Stores named string and integer variables and notifies registered lookups whenever a value of
 * that kind is set. Variables load from, and save to, string_variable and integer_variable
 * elements that carry variable_name and value attributes. GetString and GetInteger objects are
 * registered through the add methods and receive update after each set of their kind. An unset
 * name reads as an empty string or 0, and reset clears the values but keeps the registrations.
 */
package scripts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import scripts.prerequisites.GetInteger;
import scripts.prerequisites.GetString;

public class VariableSet {

	/**
	 * Raw maps from a variable name to its String or Integer value; the getters cast on the way
	 * out.
	 */
	private Map stringVariables;
	private Map integerVariables;

	/**
	 * Lookups to notify. A string set only walks getStrings, and an integer set only walks
	 * getIntegers.
	 */
	private List getIntegers;
	private List getStrings;



	public VariableSet() {
		stringVariables = new HashMap();
		integerVariables = new HashMap();
		getIntegers = new LinkedList();
		getStrings = new LinkedList();
	}

	public VariableSet(Element element) {

		this();

		// getElementsByTagName searches all descendants, not only direct children; if a name
		// appears twice, the later element's value wins.
		NodeList stringNodeList = element.getElementsByTagName("string_variable");

		for (int i = 0; i < stringNodeList.getLength(); i++) {
			Element stringElement = (Element) stringNodeList.item(i);

			stringVariables.put(stringElement.getAttribute("variable_name"), stringElement.getAttribute("value"));
		}

		NodeList integerNodeList = element.getElementsByTagName("integer_variable");

		for (int i = 0; i < integerNodeList.getLength(); i++) {
			Element integerElement = (Element) integerNodeList.item(i);

			// new Integer(String) throws NumberFormatException for a non-integer value attribute,
			// which stops the load.
			integerVariables.put(integerElement.getAttribute("variable_name"), new Integer(integerElement.getAttribute("value")));
		}
	}

	public String getStringVariableValue(String variableName) {
		if (stringVariables.containsKey(variableName)) {
			return (String) stringVariables.get(variableName);
		} else {
			// A missing name reads as "" without being added to the map.
			return "";
		}
	}

	public Integer getIntegerVariableValue(String variableName) {
		if (integerVariables.containsKey(variableName)) {
			return (Integer) integerVariables.get(variableName);
		} else {
			// A missing name reads as 0 without being added, so AddToInteger on an unset variable
			// starts from 0.
			return new Integer(0);
		}
	}

	public void setStringVariableValue(String variableName, String value) {

		stringVariables.put(variableName, value);

		// Every registered string lookup is updated, including lookups that read other names.
		stringVariableValueChanged();
	}

	public void setIntegerVariableValue(String variableName, Integer value) {
		integerVariables.put(variableName, value);

		integerVariableValueChanged();
	}

	public void addGetString(GetString getString) {
		getStrings.add(getString);
	}

	public void removeGetString(GetString getString) {
		getStrings.remove(getString);
	}

	public void addGetInteger(GetInteger getInteger) {
		getIntegers.add(getInteger);
	}

	public void removeGetInteger(GetInteger getInteger) {
		getIntegers.remove(getInteger);
	}

	/**
	 * Lookups are notified in the order they were registered.
	 */
	private void stringVariableValueChanged() {
		ListIterator iterator = getStrings.listIterator();

		while (iterator.hasNext()) {
			GetString getString = (GetString) iterator.next();

			getString.update();
		}
	}

	private void integerVariableValueChanged() {
		ListIterator iterator = getIntegers.listIterator();

		while (iterator.hasNext()) {
			GetInteger getInteger = (GetInteger) iterator.next();

			getInteger.update();
		}
	}

	/**
	 * Registered lookups stay in place and are not notified of the cleared values.
	 */
	public void reset() {
		stringVariables = new HashMap();
		integerVariables = new HashMap();
	}

	/**
	 * Writes one line per variable, strings first with quotes, as in: name$ = "x", then integers,
	 * as in: gold# = 5. Order within each group follows HashMap iteration, not insertion.
	 */
	public String getReport() {

		String report = "";
		Iterator iterator = stringVariables.keySet().iterator();
		String variableName;
		String value;

		while (iterator.hasNext()) {
			variableName = (String) iterator.next();
			value = "\"" + stringVariables.get(variableName) + "\"";
			report = report + variableName + " = " + value + "\n";
		}

		iterator = integerVariables.keySet().iterator();
		Integer intValue;

		while (iterator.hasNext()) {
			variableName = (String) iterator.next();
			intValue = (Integer) integerVariables.get(variableName);
			report = report + variableName + " = " + intValue + "\n";
		}

		return report;
	}

	/**
	 * Uses the same element and attribute names as the Element constructor, so its output can be
	 * read back by it.
	 */
	public Element getXML(Document document) {
		Element element = document.createElement("variable_set");

		Iterator iterator = stringVariables.keySet().iterator();
		String variableName;

		while (iterator.hasNext()) {
			variableName = (String) iterator.next();

			String value = (String) stringVariables.get(variableName);

			Element stringVariableElement = document.createElement("string_variable");

			stringVariableElement.setAttribute("variable_name", variableName);
			stringVariableElement.setAttribute("value", value);

			element.appendChild(stringVariableElement);
		}

		iterator = integerVariables.keySet().iterator();

		while (iterator.hasNext()) {
			variableName = (String) iterator.next();

			String value = integerVariables.get(variableName).toString();

			Element integerVariableElement = document.createElement("integer_variable");

			integerVariableElement.setAttribute("variable_name", variableName);
			integerVariableElement.setAttribute("value", value);

			element.appendChild(integerVariableElement);
		}

		return element;
	}
}
