/*
 * Shared Swing model for the grids that show one value per impression and NPC: each row is an
 * impression, column 0 holds its name and column n holds NPC n-1. Subclasses only convert a cell
 * to and from its displayed form. This class maps indices through the editor root and turns add,
 * remove and rename notices into the matching table events. NPC changes rebuild the whole column
 * structure.
 */
package impressions.ui;

import characters.NPC;

import impressions.Impression;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import main.EditorRoot;

public abstract class AbstractNPCImpressionTableModel extends AbstractTableModel
{
 protected EditorRoot editorRoot;

 public AbstractNPCImpressionTableModel(EditorRoot root)
 {
  super();
  editorRoot = root;
 };

/**
 * One column per NPC plus the leading name column; for example, 3 NPCs give 4 columns.
 */
public int getColumnCount() { return editorRoot.getNumberOfNPCs()+1; };
 
 public int getRowCount() { return editorRoot.getNumberOfImpressions(); };
 
 public String getColumnName(int column_index)
 {
  switch(column_index)
  {
   case 0: return "Impression";
   default: return editorRoot.getNPC(column_index-1).getName();
  }
 };
 
 public Class getColumnClass(int columnIndex) { return Object.class; };
 
 public boolean isCellEditable(int row, int column)
 {
  switch(column)
  {
   case 0: return false;
   default: return true;
  }
 };
 
 public void impressionAdded(int index) { fireTableRowsInserted(index, index); };
 public void impressionRemoved(int index) { fireTableRowsDeleted(index, index); };
 
 public void npcAdded() { fireTableStructureChanged(); };
 public void npcRemoved() { fireTableStructureChanged(); };
 public void npcNameChanged() { fireTableStructureChanged(); };
 
 public void impressionNameChanged(Impression impression)
 {
  int impression_index = editorRoot.getIndexOfImpression(impression);
  fireTableRowsUpdated(impression_index, impression_index);
 };
 
 public Object getValueAt(int row, int column)
 {
  switch(column)
  {
   case 0: return editorRoot.getImpression(row).getName();
   default: return getDisplayedValue(editorRoot.getNPC(column-1), editorRoot.getImpression(row));
  }
 };
 
 public void setValueAt(Object value, int row, int column)
 {
  // Only NPC columns reach here, because column 0 is not editable; the value is passed on as its
  // text.
  setDisplayedValue(editorRoot.getNPC(column-1), editorRoot.getImpression(row), value.toString());
 };
 
 protected abstract Object getDisplayedValue(NPC npc, Impression impression);
 protected abstract void setDisplayedValue(NPC npc, Impression impression, String value);
 
 public void contentsChanged(NPC npc)
 {
  // The NPC is a column, so its cell changes in every impression row.
  int column_index = editorRoot.getIndexOfNPC(npc)+1;
  // The event covers rows 0 to the last impression, in that single column.
  fireTableChanged(new TableModelEvent(this, 0, getRowCount()-1, column_index));
 };
};
