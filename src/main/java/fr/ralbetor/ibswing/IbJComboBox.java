/*
 * Combo box viewer for one named data item, drawn with a Windows combo UI variant that adds no
 * arrow button. Each constructor calls realize. realize installs an anonymous UI, sets the
 * background and a raised bevel border, and then setUIM2M replaces that UI with the inner class,
 * which behaves the same. Making the box editable switches back to the look-and-feel's default UI
 * and border. Subclasses reuse the protected name and consumer fields, and the consumer is built
 * lazily with the name current at that time.
 */
package fr.ralbetor.ibswing;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbDataItemViewer;
import fr.ralbetor.ibviewer.IbJComboBoxConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.consumers.JComboBoxConsumer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.ComboBoxUI;

public class IbJComboBox
    extends JComboBox implements IbDataItemViewer, DataItemViewer,
                                 Serializable {
  /**
   * IbJComboBox
   */
  public IbJComboBox() {
    super();
    realize();
  }

  /**
   * IbJComboBox
   *
   * @param aModel ComboBoxModel
   */
  public IbJComboBox(ComboBoxModel aModel) {
    super(aModel);
    realize();
  }

  /**
   * IbJComboBox
   *
   * @param items Object[]
   */
  public IbJComboBox(Object[] items) {
    super(items);
    realize();

  }

  /**
   * IbJComboBox
   *
   * @param items Vector
   */
  public IbJComboBox(Vector items) {
    super(items);
    realize();

  }

  /**
   * realize
   */
  private void realize() {
    // This anonymous UI is replaced at the end of realize by setUIM2M, which installs the inner
    // class with the same three overrides.
    setUI(new WindowsComboBoxUI() {
      // cacher arrowButton
      protected void installComponents() {
        // Only the editor (when editable) and the current value pane are added, so no arrow button
        // is created.
        if (comboBox.isEditable()) {
          addEditor();
        }
        comboBox.add(currentValuePane);

      }
      public Dimension getMinimumSize(JComponent c) {
        Dimension dim = super.getMinimumSize(c);
        // Minimum width shrinks by 14 pixels and the value rectangle grows by 14. For example, a
        // minimum width of 120 becomes 106, and a 100-pixel-wide value area becomes 114.
        dim.width -= 14;
        return dim;
      }
      protected Rectangle rectangleForCurrentValue(){
        Rectangle rec=super.rectangleForCurrentValue();
        rec.width+=14;
        return rec;
      };

    });
    setBackground(new Color(230, 230, 250));
    setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    setUIM2M();

  }

  /**
   * <p>Title: InfoBusMution</p>
   * <p>Description: </p>
   *
   */
  public class WindowsComboBoxUIM2M
      extends WindowsComboBoxUI {
    protected void installComponents() {
      if (comboBox.isEditable()) {
        addEditor();
      }
      comboBox.add(currentValuePane);

    }
    public Dimension getMinimumSize(JComponent c) {
      Dimension dim = super.getMinimumSize(c);
      dim.width -= 14;
      return dim;
    }
    protected Rectangle rectangleForCurrentValue(){
      Rectangle rec=super.rectangleForCurrentValue();
      rec.width+=14;
      return rec;
    };
  }

  /**
   * setUIM2M
   */
  public void setUIM2M() {
    // setEditable(false) does not bring this UI back; calling this method again does.
    setUI(new WindowsComboBoxUIM2M());
  }


  /**
   * setEditable
   *
   * @param aFlag boolean
   */
  public void setEditable(boolean aFlag) {
    super.setEditable(aFlag);
    // Only when editing is switched on are the default UI and the "ComboBox.border" border
    // restored, so the arrow and editor appear. Switching editing off leaves whatever UI is in
    // place.
    if (aFlag) {
      setUI( (ComboBoxUI) UIManager.getUI(this));
      setBorder(UIManager.getBorder("ComboBox.border"));
    }

  }

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    Object newItem = getEditor().getItem();
    int index = getSelectedIndex();
    Object obj = getItemAt(index);
    // keep the original item if the strings match -- this prevents
    // substitution for case changes
    if (obj != null && obj.toString().equals(newItem)) {
      newItem = obj;
    }
    setPopupVisible(false);
    getModel().setSelectedItem(newItem);

    // The command is switched to "comboBoxEdited" for this one event, so listeners can tell an
    // edit apart, and is then restored for later events.
    String oldCommand = getActionCommand();
    setActionCommand("comboBoxEdited");
    fireActionEvent();
    setActionCommand(oldCommand);
  }

  protected String dataItemName;
  protected DataItemConsumer dataItemConsumer;

  public void setDataItemName(String name) {
    dataItemName = name;
  }

  public String getDataItemName() {
    return this.dataItemName;
  }

  public IbDataItemConsumer createIbDataItemConsummer() {
    return new IbJComboBoxConsumer(this);
  }

  /**
   * The consumer is built on first call with the name current then. IbUaJComboBox overrides this
   * method to build its own consumer type.
   */
  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      dataItemConsumer = new JComboBoxConsumer(this, dataItemName);
    }
    return new DataItemConsumer[] {
        dataItemConsumer};
  }

  /**
   * A null array gives a null name, and more than one name throws. An empty array fails at index
   * 0.
   */
  public void setDataItemName(String defaultDataItemName[]) {
    String name = null;
    if (defaultDataItemName != null) {
      if (defaultDataItemName.length > 1) {
        throw new IllegalArgumentException("dataItemName size is > 1");
      }
      name = defaultDataItemName[0];
    }

    this.setDataItemName(name);

  }

  void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();

  }

  void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();

  }

}
