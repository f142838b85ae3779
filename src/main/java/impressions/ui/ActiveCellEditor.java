/*
 * A text-field cell editor that starts on one click. It writes the field's full text into the
 * table model on every insert, removal or change, so the model sees each keystroke without waiting
 * for editing to stop.
 */
package impressions.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class ActiveCellEditor extends DefaultCellEditor
{
 private TableModel tableModel;
 /**
  * The one text field is reused for every cell, so its document listener is attached only once.
  */
 private boolean isSetup;
 private int rowIndex;
 private int columnIndex;

 public ActiveCellEditor(TableModel tm)
 {
  super(new JTextField());
  this.setClickCountToStart(1);
  this.tableModel = tm;
  isSetup = false;
 };
 
 public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
 {
  // Row and column are stored before the superclass loads the cell value into the field, so
  // document events from that load already target the new cell.
  rowIndex = row;
  columnIndex = column;
  
  JTextField out = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
  
  if(!isSetup)
  {
   out.getDocument().addDocumentListener(new DocumentListener()
   {
    public void changedUpdate(DocumentEvent e) { fire(e); };
    public void insertUpdate(DocumentEvent e) { fire(e); };
    public void removeUpdate(DocumentEvent e) { fire(e); };
   });
   isSetup = true;
  }
  
  return out;
 };
 
 private String getUpdatedText(DocumentEvent e)
 {
  String msg;
  Document doc = e.getDocument();
  try{msg = doc.getText(0, doc.getLength());} catch(BadLocationException exc) {exc.printStackTrace(); return null;};
  return msg;
 };
 
 public void fire(DocumentEvent e)
 {
  tableModel.setValueAt(getUpdatedText(e), rowIndex, columnIndex);
 };
};
