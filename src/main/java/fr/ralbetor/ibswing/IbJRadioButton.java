package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.consumers.AbstractButtonConsumer;

import java.io.Serializable;

import javax.swing.JRadioButton;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JRadioButton : sélectionné selon la valeur booléenne de
 * l'item.</p>
 */
public class IbJRadioButton extends JRadioButton implements DataItemViewer, Serializable {
  private String dataItemName;
  private DataItemConsumer dataItemConsumer;

  public IbJRadioButton() {}

  public IbJRadioButton(String text) {
    super(text);
  }

  public void setDataItemName(String name) {
    dataItemName = name;
  }

  public String getDataItemName() {
    return dataItemName;
  }

  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      dataItemConsumer = new AbstractButtonConsumer(this, dataItemName);
    }
    return new DataItemConsumer[] {dataItemConsumer};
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
}
