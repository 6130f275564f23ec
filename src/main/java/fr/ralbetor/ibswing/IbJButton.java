package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.consumers.ActionConsumer;

import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JButton : l'action du bouton est celle publiée sous le nom
 * donné.</p>
 */
public class IbJButton extends JButton implements DataItemViewer, Serializable {
  private String dataItemName;
  private DataItemConsumer dataItemConsumer;

  public IbJButton() {}

  public IbJButton(Action a) {
    super(a);
  }

  public IbJButton(Icon icon) {
    super(icon);
  }

  public IbJButton(String text) {
    super(text);
  }

  public IbJButton(String text, Icon icon) {
    super(text, icon);
  }

  public void setDataItemName(String name) {
    dataItemName = name;
  }

  public String getDataItemName() {
    return dataItemName;
  }

  /**
   * The consumer is created on the first call with the name current at that time.
   */
  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      dataItemConsumer = new ActionConsumer(this, dataItemName);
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
