/*
 * Presents the editor root's impressions as a one-column editable Swing table of names. Row count
 * and cell values are read live from the root, and edits rename the impression. Callers must fire
 * the add, remove or display notification after changing the root's impression list, and display
 * also swaps in a new root.
 */
package impressions.ui;

import javax.swing.table.AbstractTableModel;

import impressions.Impression;

import main.EditorRoot;

public class ImpressionTableModel extends AbstractTableModel {

	private EditorRoot editorRoot;

	public ImpressionTableModel(EditorRoot editorRoot) {
		this.editorRoot = editorRoot;
	}

	public int getColumnCount() {
		return 1;
	}

	public int getRowCount() {
		return editorRoot.getNumberOfImpressions();
	}

	public String getColumnName(int columnIndex) {
		return "Impression";
	}

	public Class getColumnClass(int columnIndex) {
		return Object.class;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Impression impression = editorRoot.getImpression(rowIndex);
		return impression.getName();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// yes, always
		return true;

	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {

		Impression impression = editorRoot.getImpression(rowIndex);
		// Any edited value is stored through toString, so a row keeps whatever text the cell
		// editor hands back.
		impression.setName(value.toString());

	}

	public void impressionAdded(int index) {
		fireTableRowsInserted(index, index);
	}

	public void impressionRemoved(int index) {
		fireTableRowsDeleted(index, index);
	}

	public void display(EditorRoot editorRoot) {
		this.editorRoot = editorRoot;
		fireTableStructureChanged();
	}

}
