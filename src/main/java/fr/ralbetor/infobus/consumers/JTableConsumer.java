package fr.ralbetor.infobus.consumers;

import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.InfobusFlavors;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Consumer pour les tables.
 * <p>Flavor supporté : InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor :
 * l'objet immédiat est de type javax.swing.table.TableModel, donné à la table.
 * <p>L'objet DataItem peut être null (réinitialisation : table vide).
 * <p>Les propriétés shortDescription et enabled du DataItem sont prises en compte.
 */
public class JTableConsumer extends BasicDataItemConsumer {

  /** Table à afficher. */
  protected transient JTable table;

  /** Modèle donné à la table. */
  private transient TableModel currentModel;

  public JTableConsumer(JTable table, String dataItemName) {
    super(dataItemName);
    this.table = table;
    setSupportedFlavors(new DataFlavor [] {
                            InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,
                        });
  }

  /**
   * Appelée lors de la MàJ de l'objet immédiat : le modèle est donné à la table s'il change.
   */
  public void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
    Object newdata = null;
    if (dataItem != null)
      newdata = ((ImmediateAccess)dataItem).getValueAsObject();
    if (newdata != null && !(newdata instanceof TableModel))
      throw new IllegalArgumentException(getDataItemNameAbs());

    if (newdata == null) {
      if (currentModel != null) {
        currentModel = null;
        table.setModel(new DefaultTableModel());
      }
      return;
    }
    if (newdata != currentModel) {
      currentModel = (TableModel)newdata;
      table.setModel(currentModel);
    }

    Object o = dataItem.getProperty("enabled");
    if (o != null)
      table.setEnabled(((Boolean)o).booleanValue());
    o = dataItem.getProperty("shortDescription");
    if (o != null)
      table.setToolTipText((String)o);
  }

  protected void dataItemPropertyChanged(String propName, Object value) {
    if ("enabled".equals(propName))
      table.setEnabled(((Boolean)value).booleanValue());
    else if ("shortDescription".equals(propName))
      table.setToolTipText((String)value);
  }
}
