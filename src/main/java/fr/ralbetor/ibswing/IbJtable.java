/*
 * Table viewer built on DJTable that holds one data item name and lazily builds a JTableConsumer
 * with it. As a Pluggable, it defers its transformed table model. setTransformedTableModel only
 * stores the model, plug(...,false) installs it and starts it if it is a
 * DefaultTransformedUnitTableModel, and unplug(true) stops it and clears both the transformed
 * model and the table model. Call setTransformedTableModel before plug for the model to take
 * effect. setValueAt reports each stored cell value to an optional command listener as text.
 */
package fr.ralbetor.ibswing;

import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbDataItemViewer;
import fr.ralbetor.ibviewer.IbJTableConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;
import fr.ralbetor.infobus.Pluggable;
import fr.ralbetor.infobus.consumers.JTableConsumer;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.TransformedTableModel;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus  JTable</p>
 */
public class IbJtable
    extends DJTable implements IbDataItemViewer, DataItemViewer,
    Serializable, Pluggable {
  private String dataItemName;
  private DataItemConsumer dataItemConsumer;
  public IbJtable() { super(); }

  public IbJtable(boolean reorganize) { super(reorganize); }

  public IbJtable(TableModel dm) { super(dm); }

  public IbJtable(TableModel dm, TableColumnModel cm) { super(dm, cm); }

  public IbJtable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
    super(dm, cm, sm);
  }

  public IbJtable(int numRows, int numColumns) { super(numRows, numColumns); }

  public IbJtable(Vector rowData, Vector columnNames) {
    super(rowData, columnNames);
  }

  public IbJtable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
  }

  public void setDataItemName(String name) {
    dataItemName = name;
  }

  public String getDataItemName() {
    return dataItemName;
  }

  public IbDataItemConsumer createIbDataItemConsummer() {
    return new IbJTableConsumer(this);
  }

  /**
   * The consumer is built once, with the name current at first call; later setDataItemName calls
   * do not update it.
   */
  public DataItemConsumer[] getDataItemConsumers() {
    if (dataItemConsumer == null) {
      dataItemConsumer = new JTableConsumer(this, dataItemName);
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }

  /**
   * A null array gives a null name, and more than one name throws. An empty array fails at
   * names[0].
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
  protected TransformedTableModel ttm;
  /**
   * This overrides the parent setter and only records the model; the table keeps its current one
   * until plug runs.
   */
  public void setTransformedTableModel(TransformedTableModel ttm) {
    this.ttm = ttm;
  }
  /**
   * Installs the model in the parent immediately, bypassing the deferral kept by
   * setTransformedTableModel.
   */
  protected void doSetTransformedTableModel(TransformedTableModel ttm) {
    super.setTransformedTableModel(ttm);
  }
  //****************************************************** Pluggable *********************************************************
  public void plug(String baseItemName, boolean post) {
    // Only the call with post false acts; plug(name, true) does nothing. With no stored model,
    // nothing is installed or started.
    if (!post) {
      if (ttm != null) {
        super.setTransformedTableModel(ttm);
      }
      if (ttm instanceof DefaultTransformedUnitTableModel) {
        ( (DefaultTransformedUnitTableModel) ttm).start();
      }
    }
  }

  /**
   * Only the call with post true acts. The stored ttm is kept, so a later plug installs and starts
   * it again.
   */
  public void unplug(boolean post) {
    if (post) {
      if (ttm instanceof DefaultTransformedUnitTableModel) {
        ( (DefaultTransformedUnitTableModel) ttm).stop();
      }
      super.setTransformedTableModel((TransformedTableModel)null);
      super.setModel((TableModel) null);
    }

  }

  ActionListener commandListener;
  /**Sets the cell value and notifies the command listener with "row , column , value".
  * @param aValue Object
  * @param row int
  * @param column int
  */
 public void setValueAt(Object aValue, int row, int column) {
     // The value is stored before the listener runs, so the listener sees the updated cell.
     super.setValueAt(aValue, row, column);
     if (commandListener!=null){
         String valString=null;
         if (aValue!=null){
            valString=aValue.toString();
            // Colors are sent as their getRGB integer. For example, opaque red (255,0,0) becomes
            // "-65536", so the command reads "2 , 3 , -65536" for row 2, column 3. A null value
            // gives "null".
            if (aValue instanceof Color){valString=""+((Color)aValue).getRGB();}
         }
         commandListener.actionPerformed(new ActionEvent(this,0,""+row+" , "+column+" , "+valString));
     }
 }

  public void setActionCommandListener(ActionListener list){
      commandListener=list;
  }
  public ActionListener getActionCommandListener(){return commandListener;}
}
