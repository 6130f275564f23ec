/*
 * Builds an editing panel for soft alarms: a table bound to "/$Alarmes/tableModelSoft", a button
 * strip below it with an add button bound to an action data item and a remove button, and a titled
 * inhibition-area button on the east side. The remove button deletes the selected rows from the
 * table's model after confirmation. A consumer keeps the latest item from
 * "/$SourceManagerR/alarmEditorFactory", and the two drag-source classes hand out the factory it
 * holds. setSourceColor recolours the panels createEditor built, so it must run after the
 * constructor.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.application.EditorFactory;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.configurationdecontroleextend.AlarmesEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.infobus.ImmediateAccess;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;



public class AlarmSoftEditor extends M2mJPanel implements ConsumerContainer {
  /**
   * Set in createEditor and used by the remove button to read the selection and reach the model.
   */
  private transient IbJtableCalibre ibeditionalarme = null;

  private final EditorFactoryCA editorFactoryCA = new EditorFactoryCA();

  DresourceBundle res = DresourceBundle.getBundle(AlarmSoftEditor.class);

  JPanel panBoutonPrinc;

  JPanel panButtons;

  JPanel panAreaConfig;

  JPanel panArea;

  JPopupMenu menu;

  public AlarmSoftEditor() {
    // The whole UI is built before the factory consumer gets its data item name.
    JPanel pan = createEditor();
    add(pan);
    editorFactoryCA.setDataItemName("/$SourceManagerR/alarmEditorFactory");
  }

  public JPanel createEditor() {
    M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
    pan.setReorderingAllowed(false);
    DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
    cellEditor[0] = null;
    cellEditor[1] = null;
    this.ibeditionalarme = pan.addIbJTable(7, 0, "/$Alarmes/tableModelSoft", cellEditor, null, null, false, false, false,
                                      false, false, false, false, new GridBagConstraints());
    ibeditionalarme.setUseColor();
    ibeditionalarme.setIncrementButton(false);
    ibeditionalarme.setRowHeight(24);
    ibeditionalarme.setCellSelectionEnabled(false);
    ibeditionalarme.setRowSelectionAllowed(true);
    // This later call overrides the false given just above, so the increment button ends up
    // enabled.
    ibeditionalarme.setIncrementButton(true);

    M2mJPanel panTable = new M2mJPanel(new BorderLayout());
    panTable.add(pan, BorderLayout.CENTER);

    panBoutonPrinc = getButton();
    panTable.add(panBoutonPrinc, BorderLayout.SOUTH);
    M2mJPanel panGlobal = new M2mJPanel(new BorderLayout());
    panGlobal.add(panTable, BorderLayout.CENTER);

    panAreaConfig = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
    panArea = new M2mJPanel(new BorderLayout());
    panArea.setBorder(BorderFactory.createTitledBorder(res.getString("inhib_area_config")));

    Box box = Box.createHorizontalBox();
    box.add(Box.createHorizontalStrut(40));
    M2mIbJButton button = new M2mIbJButton();
    button.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.InhibAreaAction.$ControleCour");
    box.add(button);
    box.add(Box.createHorizontalStrut(40));

    panArea.add(box);
    panAreaConfig.add(panArea);

    panGlobal.add(panAreaConfig, BorderLayout.EAST);

    return panGlobal;
  }

  /**
   * Builds the button strip once; createEditor's call fills panBoutonPrinc and panButtons, and
   * later calls return the same panel.
   */
  public JPanel getButton() {
    if (panBoutonPrinc == null) {
      panButtons = new M2mJPanel();

      M2mIbJButton addButton = new M2mIbJButton();
      addButton
          .setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterAlarmeSoftAction.$ControleCour");

      panButtons.add(addButton);

      URL url = getClass().getClassLoader().getResource("fr/callarex/images/srcRemove.gif");
      JButton removeButton = new JButton(new ImageIcon(url));
      removeButton.setToolTipText(AlarmeEditor.res.getString("removeToolTip"));
      removeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // With no row selected, a warning is shown and nothing is removed.
          int[] rowSel = ibeditionalarme.getSelectedRows();
          if (rowSel == null || rowSel.length == 0) {
            MJOptionPane.showMessageDialog(null, AlarmeEditor.res.getString("Option_impossible"), AlarmeEditor.res
                .getString("Suppression"), JOptionPane.WARNING_MESSAGE);
          } else {
            int response;
            response = MJOptionPane.showConfirmDialog(null, AlarmeEditor.res.getString("Etes_vous_s_r_de"),
                AlarmeEditor.res.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION);
            if (response == JOptionPane.OK_OPTION) {
              // The selected indexes are view rows; when the source model is a TableSorter they
              // are mapped to its underlying model rows, otherwise they are used as they are.
              TableModel tm = ibeditionalarme.getTransformedTableModel().getSourceTableModel();
              AlarmesEx.TableModelAlarmesSoft model = null;
              if (tm instanceof TableSorter) {
                TableSorter ts = (TableSorter) tm;
                model = (AlarmesEx.TableModelAlarmesSoft) ts.getModel();
                rowSel = ts.getRowsModelFromModelSorter(rowSel);
              } else
                model = (AlarmesEx.TableModelAlarmesSoft) tm;

              try {
                model.removeRow(rowSel);
              } catch (Exception exc) {
                // A failed removal is reported through AppliException; the selection is cleared in
                // both cases.
                new AppliException(exc).process();
              }
              ibeditionalarme.clearSelection();
            }
          }
        }
      });
      panButtons.add(removeButton);
      // This red stays until setSourceColor replaces it.
      panButtons.setBackground(Color.RED);
      panBoutonPrinc = new M2mGeneralPanelDefault();
      panBoutonPrinc.setLayout(new FlowLayout(FlowLayout.CENTER));
      panBoutonPrinc.add(panButtons);
    }
    return panBoutonPrinc;
  }

  public class DragableJButton extends JButton {
    public DragableJButton(ImageIcon icon) {
      super(icon);
    }

    public EditorFactory getDragSourceObject() {
      return editorFactoryCA.getFactory();
    }
  }

  public class DragableJMenuItem extends JMenuItem {
    public DragableJMenuItem() {
      super();
    }

    public EditorFactory getDragSourceObject() {
      return editorFactoryCA.getFactory();
    }
  }

  /**
   * Keeps only the most recent item; getFactory reads the value from it, so a factory is available
   * only after an item has been received.
   */
  private class EditorFactoryCA extends IbImmConsumerAdapter {
    Object item;

    public void itemChanged(Object itemCour) {
      item = itemCour;
    }

    public EditorFactory getFactory() {
      return (EditorFactory) ((ImmediateAccess) item).getValueAsObject();
    }
  }

  public Object[] getVisitable() {
    return new Object[] { editorFactoryCA };
  }

  /**
   * Relies on the panels created in createEditor and getButton, which the constructor always
   * builds.
   */
  public void setSourceColor(Color color) {
    this.setBackground(color);
    panBoutonPrinc.setBackground(color);
    panButtons.setBackground(color);
    panAreaConfig.setBackground(color);
    panArea.setBackground(color);
  }

}
