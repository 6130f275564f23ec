package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemViewer;

import java.awt.datatransfer.DataFlavor;
import java.io.Serializable;

import javax.infobus.DataItem;
import javax.swing.JLabel;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JLabel : affiche la représentation texte de l'item (son texte
 * initial reste affiché tant qu'aucun item n'est associé). Les propriétés shortDescription et
 * enabled de l'item sont prises en compte.</p>
 */
public class IbJLabel extends JLabel implements MutableDataItemViewer, Serializable {
  private String dataItemName;
  private DataFlavor[] flavors;
  private MutableDataItemConsumer dataItemConsumer;

  public IbJLabel() {
    super();
  }

  public IbJLabel(String text) {
    super(text);
  }

  public void setDataItemName(String name) {
    dataItemName = name;
    if (dataItemConsumer != null) {
      dataItemConsumer.setDataItemName(name);
    }
  }

  public void setDataItemName(String[] names) {
    String name = null;
    if (names != null) {
      if (names.length > 1) {
        throw new IllegalArgumentException("dataItemName size is > 1");
      }
      name = names[0];
    }
    setDataItemName(name);
  }

  public String getDataItemName() {
    return dataItemName;
  }

  public void setSupportedFlavors(DataFlavor[] flavors) {
    this.flavors = flavors;
    if (dataItemConsumer != null) {
      dataItemConsumer.setSupportedFlavors(flavors);
    }
  }

  public void setSupportedFlavors(DataFlavor flavor) {
    setSupportedFlavors(new DataFlavor[] {flavor});
  }

  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      LabelConsumer lc = new LabelConsumer(dataItemName);
      lc.setSupportedFlavors(flavors);
      dataItemConsumer = lc;
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }

  /**
   * Consommateur de l'item affiché.
   */
  private class LabelConsumer extends BasicDataItemConsumer {
    LabelConsumer(String dataItemName) {
      super(dataItemName);
    }

    protected void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
      if (newDataItem == null) {
        setText("");
        return;
      }
      String s = getImmediateAccessDataItemStringValue();
      setText(s == null ? "" : s);
      Object o = newDataItem.getProperty("shortDescription");
      if (o != null)
        setToolTipText((String)o);
      o = newDataItem.getProperty("enabled");
      if (o != null)
        setEnabled(((Boolean)o).booleanValue());
    }

    protected void dataItemPropertyChanged(String propName, Object value) {
      if ("shortDescription".equals(propName))
        setToolTipText((String)value);
      else if ("enabled".equals(propName))
        setEnabled(((Boolean)value).booleanValue());
      else if (dataItem != null)
        dataItemValueChanged(dataItem, dataItem);
    }
  }
}
