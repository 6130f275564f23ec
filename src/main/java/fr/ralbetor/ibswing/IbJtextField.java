/*
 * Text field viewer whose consumer is a mutable JTextComponentConsumer. The data item name,
 * supported flavors and constant mode are stored on the field and copied into the consumer when
 * getDataItemConsumers first builds it. Afterwards, name and flavor changes are forwarded to that
 * consumer, but constant mode is not. A class-wide flag read in each constructor decides whether
 * the field listens to its own focus and selects all its text on gaining it.
 */
package fr.ralbetor.ibswing;

import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbDataItemViewer;
import fr.ralbetor.ibviewer.IbJtextFieldConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemViewer;
import fr.ralbetor.infobus.consumers.JTextComponentConsumer;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus  JtextField</p>
 */
public class IbJtextField extends JTextField
    implements IbDataItemViewer, MutableDataItemViewer, Serializable,
    FocusListener {
  public IbJtextField() {
      super();

    // The static flag is read only here, so changing it affects only fields created afterwards.
    if (autoriseSelectionLorsFocus) {
      this.addFocusListener(this);
    }
  }

  public IbJtextField(Document doc, String text, int columns) {
    super(doc, text, columns);
    if (autoriseSelectionLorsFocus) {
      this.addFocusListener(this);
    }
  }

  public IbJtextField(int columns) {
      super(columns);
      if (autoriseSelectionLorsFocus) {
          this.addFocusListener(this);
        }
  }

  public IbJtextField(String text) {
    super(text);
    if (autoriseSelectionLorsFocus) {
      this.addFocusListener(this);
    }
  }

  public IbJtextField(String text, int columns) {
    super(text, columns);
    if (autoriseSelectionLorsFocus) {
      this.addFocusListener(this);
    }

  }

  protected String dataItemName;
  protected MutableDataItemConsumer dataItemConsumer;
  protected DataFlavor[] flavors;
  protected boolean modeConstant;

  public void setDataItemName(String name) {
    // The single name is wrapped in a one-element array, so a null name goes through the array
    // method and clears the name without throwing.
    setDataItemName(new String[] {name});
  }

  /**
   * Unlike the other viewers here, this version passes a new name on to a consumer that already
   * exists. More than one name throws, and an empty array fails at index 0.
   */
  public void setDataItemName(String[] names) {
    String name = null;
    if (names != null) {
      if (names.length > 1) {
        throw new IllegalArgumentException("dataItemName size is > 1");
      }
      name = names[0];
    }
    dataItemName = name;
    if (dataItemConsumer != null) {
      dataItemConsumer.setDataItemName(dataItemName);
    }
  }

  /**
   * The mode is read only when the consumer is created, so changing it afterwards has no effect on
   * an existing consumer.
   */
  public void setModeConstant(boolean modeConstant) {
    this.modeConstant = modeConstant;
  }

  public void setSupportedFlavors(DataFlavor[] flavors) {
    this.flavors = flavors;
    if (dataItemConsumer != null) {
      dataItemConsumer.setSupportedFlavors(flavors);
    }
  }

  public void setSupportedFlavors(DataFlavor flavor) {
    this.setSupportedFlavors(new DataFlavor[] {flavor});
  }

  /**
   * The string is parsed by DataFlavor as a MIME type. If its representation class cannot be
   * loaded, ClassNotFoundException is thrown.
   */
  public void setSupportedFlavors(String className) throws
      ClassNotFoundException {
    DataFlavor flavor = new DataFlavor(className);
    setSupportedFlavors(flavor);
  }

  public String getDataItemName() {
    return dataItemName;
  }

  public IbDataItemConsumer createIbDataItemConsummer() {
    return new IbJtextFieldConsumer(this);
  }

  /**
   * The flavors and constant mode set so far are copied into the new consumer before it is stored.
   */
  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      JTextComponentConsumer jc = new JTextComponentConsumer(this, dataItemName);
      jc.setSupportedFlavors(flavors);
      jc.setModeConstant(modeConstant);
      dataItemConsumer = jc;
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }


  void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();
  }

  /**
   * Selecting everything on focus makes typing replace the whole content.
   */
  public void focusGained(FocusEvent e) {
    this.selectAll();
  }

  public void focusLost(FocusEvent e) {

  }

  private static boolean autoriseSelectionLorsFocus = false;

  public static void setAutoriseSelectionLorsFocus(boolean val) {
    autoriseSelectionLorsFocus = val;
  }
  //****************************** ActionCommand ***************************************************
  private ActionListener commandListener;
  public void setActionCommandListener(ActionListener list){
      commandListener=list;
  }
  public ActionListener getActionCommandListener(){return commandListener;}

}
