package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.consumers.JSpinnerConsumer;

import java.io.Serializable;

import javax.swing.JSpinner;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JSpinner : affiche et modifie la valeur de l'item (les
 * flèches et la molette donnent ses propriétés nextValue et previousValue).</p>
 */
public class IbJSpinner extends JSpinner implements DataItemViewer, Serializable {
  private String dataItemName;
  private JSpinnerConsumer dataItemConsumer;

  public IbJSpinner() {
    super();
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

  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      dataItemConsumer = new JSpinnerConsumer(this, dataItemName);
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }
}
