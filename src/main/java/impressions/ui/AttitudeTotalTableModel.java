/*
 * Read-only two-column table that lists each NPC's name and attitude total, one row per NPC in
 * editor-root order. Values are fetched from the editor root on each read, so callers only fire
 * row events naming the NPC that changed. display swaps in another root and rebuilds the
 * structure.
 */
package impressions.ui;

import characters.NPC;

import javax.swing.table.AbstractTableModel;

import main.EditorRoot;

public class AttitudeTotalTableModel extends AbstractTableModel
{
 private EditorRoot editorRoot;
 
 public AttitudeTotalTableModel(EditorRoot editor_root)
 {
  super();
  editorRoot = editor_root;
 };
 
 public int getColumnCount() { return 2; };
 
 public int getRowCount() { return editorRoot.getNumberOfNPCs(); };
 
 public String getColumnName(int column_index)
 {
  switch(column_index)
  {
   case 0: return "NPC";
   case 1: return "Attitude Total";
   // Column indices other than 0 and 1 throw IllegalArgumentException, here and in the other
   // column lookups.
   default: throw new IllegalArgumentException("Column index too high: " + column_index);
  }
 };
 
 public Class getColumnClass(int column_index)
 {
  switch(column_index)
  {
   case 0: return String.class;
   case 1: return Integer.class;
   default: throw new IllegalArgumentException("Column index too high: " + column_index);
  }
 };
 
 public boolean isCellEditable(int row_index, int column_index)
 {
  switch(column_index)
  {
   case 0: return false;
   case 1: return false;
   default: throw new IllegalArgumentException("Column index too high: " + column_index);
  }
 };
 
 /**
  * Edits are refused outright; isCellEditable already reports every cell as read-only.
  */
 public void setValueAt(Object value, int row_index, int column_index) { throw new UnsupportedOperationException("This table cannot be edited!"); };
 
 public Object getValueAt(int row_index, int column_index)
 { 
  switch(column_index)
  {
   case 0: return editorRoot.getNPC(row_index).getName();
   case 1: return new Integer(editorRoot.getNPC(row_index).getAttitudeTotal());
   default: throw new IllegalArgumentException("Column index too high: " + column_index);
  }
 };
 
 public void npcAdded(int index) { fireTableRowsInserted(index, index); };
 public void npcRemoved(int index) { fireTableRowsDeleted(index, index); };
    
 public void npcNameChanged(NPC npc)
 {
  int row_index = editorRoot.getIndexOfNPC(npc);
  fireTableRowsUpdated(row_index, row_index);
 };
    
 /**
  * The row is found from the NPC's position in the editor root, and only that row is redrawn.
  */
 public void attitudeTotalChanged(NPC npc)
 {
  int row_index = editorRoot.getIndexOfNPC(npc);
  fireTableRowsUpdated(row_index, row_index);
 };
 
 public void display(EditorRoot editor_root)
 {
  editorRoot = editor_root;
  fireTableStructureChanged();
 };
};
