/*
 * Check box that also serves as an InfoBus-style viewer of one named data item. It stores the data
 * item name and builds a single AbstractButtonConsumer for itself and that name on the first call
 * to getDataItemConsumers. createIbDataItemConsummer builds a separate IbAbstractButtonConsumer
 * each time it is called. setSelectedFromModel forwards model-driven selection changes to an
 * optional action command listener. Set the name before the first getDataItemConsumers call,
 * because the consumer keeps the name it was built with.
 */
package fr.ralbetor.ibswing;

import fr.ralbetor.ibviewer.IbAbstractButtonConsumer;
import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbDataItemViewer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.consumers.AbstractButtonConsumer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus  JToggleButton</p>
 */
public class IbJCheckBox extends JCheckBox implements IbDataItemViewer,
    DataItemViewer, Serializable {
  private String dataItemName;
  private DataItemConsumer dataItemConsumer;
  public IbJCheckBox() {}

  public IbJCheckBox(Icon icon) {
    super(icon);
  }

  public IbJCheckBox(Icon icon, boolean selected) {
    super(icon, selected);
  }

  public IbJCheckBox(String text) {
    super(text);
  }

  public IbJCheckBox(String text, boolean selected) {
    super(text, selected);
  }

  public IbJCheckBox(String text, Icon icon) {
    super(text, icon);
  }

  public IbJCheckBox(String text, Icon icon, boolean selected) {
    super(text, icon, selected);
  }

  public void setDataItemName(String name) {
    dataItemName = name;
  }

  public String getDataItemName() {
    return dataItemName;
  }

  public IbDataItemConsumer createIbDataItemConsummer() {
    return new IbAbstractButtonConsumer(this);
  }

  public DataItemConsumer[] getDataItemConsumers() {
    // The consumer is built once, with whatever name is set at that moment; later setDataItemName
    // calls only change the field and do not reach the existing consumer.
    if (dataItemConsumer == null) {
      dataItemConsumer = new AbstractButtonConsumer(this, dataItemName);
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }

  /**
   * A null array sets a null name, and more than one name throws. An empty array fails at names[0]
   * with ArrayIndexOutOfBoundsException.
   */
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

  void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();
  }
  public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
  }

  ActionListener commandListener;
  /**
   * The selected argument is not passed on. An ActionEvent with command "Action" fires only when
   * both the consumer and the listener exist and the consumer reports no source change in
   * progress.
   */
  public void setSelectedFromModel(boolean selected) {
      if ((dataItemConsumer!=null)&&(commandListener!=null)){
          // The cast relies on the consumer being the AbstractButtonConsumer created in
          // getDataItemConsumers.
          if (!((AbstractButtonConsumer)dataItemConsumer).getSrcChangeInProgress()){
              commandListener.actionPerformed(new ActionEvent(this,0,"Action"));
          }
      }
  }
  public void setActionCommandListener(ActionListener list){
      commandListener=list;
  }
  public ActionListener getActionCommandListener(){return commandListener;}

}
