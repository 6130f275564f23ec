package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemViewer;
import fr.ralbetor.infobus.consumers.JTextComponentConsumer;

import java.awt.datatransfer.DataFlavor;
import java.io.Serializable;

import javax.swing.JTextArea;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JTextArea : le texte saisi est écrit dans l'item à la perte
 * du focus.</p>
 */
public class IbJTextArea extends JTextArea implements MutableDataItemViewer, Serializable {
  private String dataItemName;
  private DataFlavor[] flavors;
  private MutableDataItemConsumer dataItemConsumer;

  public IbJTextArea(int rows, int columns) {
    super(rows, columns);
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
      JTextComponentConsumer jc = new JTextComponentConsumer(this, dataItemName);
      jc.setSupportedFlavors(flavors);
      dataItemConsumer = jc;
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }
}
