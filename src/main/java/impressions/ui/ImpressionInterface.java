/*
 * Builds the impressions editor panel and owns the four table models that the impression classes
 * notify. display creates every table, model and button afresh for a given editor root. Until it
 * runs, the models and root are null, so the getters return null. The left side stacks the
 * impression list, with add and remove buttons, above the attitude totals. The right side stacks
 * the opinion grid and the current-impression grid, each with a reset button, followed by a button
 * that resets variables. Button actions only forward to the editor root.
 */
package impressions.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import main.EditorRoot;
import main.ui.SmallButton;

public class ImpressionInterface extends JPanel
{
  /**
   * Preferred width in pixels of the left column; its height follows the content.
   */
  private static final int LEFT_PANEL_WIDTH = 250;

  private JTable impressionTable;
  private ImpressionTableModel impressionTableModel;

  private SmallButton addImpressionButton;
  private SmallButton removeImpressionButton;

// opinion
  private JTable opinionTable;
  private OpinionTableModel opinionTableModel;

  private SmallButton resetOpinionsButton;

//current impression
  private JTable currentImpressionTable;
  private CurrentImpressionTableModel currentImpressionTableModel;

  private SmallButton resetCurrentImpressionsButton;

  private SmallButton resetVariablesButton;

//attitude
  private JTable attitudeTotalTable;
  private AttitudeTotalTableModel attitudeTotalTableModel;

//misc
  private EditorRoot editorRoot;

  /**
   * The constructor leaves the panel empty; display fills it.
   */
  public ImpressionInterface()
  {
    super();
    editorRoot = null;
  };

  public ImpressionTableModel getImpressionTableModel() { return impressionTableModel; };
  public OpinionTableModel getOpinionTableModel() { return opinionTableModel; };
  public CurrentImpressionTableModel getCurrentImpressionTableModel() { return currentImpressionTableModel; };
  public AttitudeTotalTableModel getAttitudeTotalTableModel() { return attitudeTotalTableModel; };

  final void addImpression()
  {
    int row_index = impressionTable.getSelectedRow();
    // With no selection the new impression goes at the end, for example index 4 when 4 rows exist;
    // otherwise it is inserted at the selected row.
    if(row_index == -1) row_index = impressionTable.getRowCount();

    editorRoot.addImpression(row_index);
  };

  /**
   * With no row selected this passes -1 to the editor root.
   */
  final void removeImpression() { editorRoot.removeImpression(impressionTable.getSelectedRow()); };

  public void display(EditorRoot editorRoot)
  {
    this.editorRoot = editorRoot;

    // display can run more than once, so old components are removed before everything is rebuilt
    // with new models.
    removeAll();

    setLayout(new BorderLayout());

    // This anonymous panel overrides getPreferredSize to pin the width while keeping the layout's
    // preferred height.
    JPanel left_panel = new JPanel() {public Dimension getPreferredSize() { return new Dimension(LEFT_PANEL_WIDTH, super.getPreferredSize().height); }; };
    left_panel.setLayout(new BoxLayout(left_panel, BoxLayout.Y_AXIS));

    JPanel panel_top = new JPanel();
    panel_top.setLayout(new BoxLayout(panel_top, BoxLayout.Y_AXIS));

    JScrollPane imp_scroll = new JScrollPane();
    impressionTableModel = new ImpressionTableModel(editorRoot);
    impressionTable = new JTable(impressionTableModel);
    // The editable tables use ActiveCellEditor for every column class, so text reaches the model
    // as it is typed.
    impressionTable.setDefaultEditor(Object.class, new ActiveCellEditor(impressionTableModel));
    impressionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Swing client property that ends an edit when the table loses focus, instead of leaving the
    // cell in edit mode.
    impressionTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    imp_scroll.setViewportView(impressionTable);
    panel_top.add(imp_scroll);

    addImpressionButton = new SmallButton(new AbstractAction("Add Impression") {public void actionPerformed(java.awt.event.ActionEvent e) {addImpression(); }; });
    panel_top.add(addImpressionButton);

    removeImpressionButton = new SmallButton(new AbstractAction("Remove Impression") {public void actionPerformed(java.awt.event.ActionEvent e) {removeImpression(); }; });
    panel_top.add(removeImpressionButton);

    panel_top.setBorder(BorderFactory.createTitledBorder("Impressions"));

    left_panel.add(panel_top);

    JPanel panel_bottom = new JPanel(new BorderLayout());
    JScrollPane attitude_scroll = new JScrollPane();
    attitudeTotalTableModel = new AttitudeTotalTableModel(editorRoot);
    // This table gets no active editor, because its model allows no editing.
    attitudeTotalTable = new JTable(attitudeTotalTableModel);
    attitudeTotalTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    attitude_scroll.setViewportView(attitudeTotalTable);
    panel_bottom.add(attitude_scroll, BorderLayout.CENTER);

    panel_bottom.setBorder(BorderFactory.createTitledBorder("Attitude Totals"));

    left_panel.add(panel_bottom);

    add(left_panel, BorderLayout.WEST);

    JPanel right_panel = new JPanel();
    right_panel.setLayout(new BoxLayout(right_panel, BoxLayout.Y_AXIS));

    JPanel top_panel = new JPanel(new BorderLayout());

    JScrollPane opinion_scroll = new JScrollPane();
    opinionTableModel = new OpinionTableModel(editorRoot);
    opinionTable = new JTable(opinionTableModel);
    opinionTable.setDefaultEditor(Object.class, new ActiveCellEditor(opinionTableModel));
    opinionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    opinionTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    opinion_scroll.setViewportView(opinionTable);
    top_panel.add(opinion_scroll, BorderLayout.CENTER);

    resetOpinionsButton = new SmallButton(new AbstractAction("Reset") {public void actionPerformed(java.awt.event.ActionEvent e) {resetOpinions(); }; });
    top_panel.add(resetOpinionsButton, BorderLayout.SOUTH);

    top_panel.setBorder(BorderFactory.createTitledBorder("Opinions"));

    right_panel.add(top_panel);

    JPanel middle_panel = new JPanel(new BorderLayout());
    JScrollPane current_imp_scroll = new JScrollPane();
    currentImpressionTableModel = new CurrentImpressionTableModel(editorRoot);
    currentImpressionTable = new JTable(currentImpressionTableModel);
    currentImpressionTable.setDefaultEditor(Object.class, new ActiveCellEditor(currentImpressionTableModel));
    currentImpressionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    currentImpressionTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    current_imp_scroll.setViewportView(currentImpressionTable);
    middle_panel.add(current_imp_scroll, BorderLayout.CENTER);

    resetCurrentImpressionsButton = new SmallButton(new AbstractAction("Reset") {public void actionPerformed(java.awt.event.ActionEvent e) {resetCurrentImpressions(); }; });
    middle_panel.add(resetCurrentImpressionsButton, BorderLayout.SOUTH);

    middle_panel.setBorder(BorderFactory.createTitledBorder("Current Impressions"));

    right_panel.add(middle_panel);

    resetVariablesButton = new SmallButton(new AbstractAction("Reset variables") {public void actionPerformed(java.awt.event.ActionEvent e) {resetVariables(); }; });
    // right_panel uses BoxLayout, which stacks children in the order they are added, so this
    // button ends up below the two grids.
    right_panel.add(resetVariablesButton, BorderLayout.SOUTH);

    add(right_panel, BorderLayout.CENTER);
  };

  /**
   * Each reset delegates to the editor root; the buttons call these package-private methods.
   */
  final void resetOpinions() { editorRoot.resetOpinions(); };
  final void resetCurrentImpressions() { editorRoot.resetCurrentImpressions(); };

  final void resetVariables() { editorRoot.resetVariables(); };
};
