package fr.ralbetor.ibswing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.DataItemViewer;

import java.io.Serializable;

import javax.infobus.DataItem;
import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;
import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JSlider : un item de valeur BoundedRangeModel devient le
 * modèle du curseur ; un item numérique donne la position, et la position choisie (en fin de
 * déplacement) est écrite dans l'item.</p>
 */
public class IbJSlider extends JSlider implements DataItemViewer, Serializable {
  private String dataItemName;
  private SliderConsumer dataItemConsumer;

  public IbJSlider() {
    super();
  }

  public IbJSlider(int orientation, int min, int max, int value) {
    super(orientation, min, max, value);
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
      dataItemConsumer = new SliderConsumer(dataItemName);
      addChangeListener(dataItemConsumer);
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }

  /**
   * Consommateur de l'item du curseur.
   */
  private class SliderConsumer extends BasicDataItemConsumer implements ChangeListener {
    private boolean srcChangeInProgress;

    SliderConsumer(String dataItemName) {
      super(dataItemName);
    }

    protected void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
      if (newDataItem == null)
        return;
      Object v = ((ImmediateAccess)newDataItem).getValueAsObject();
      srcChangeInProgress = true;
      try {
        if (v instanceof BoundedRangeModel) {
          if (getModel() != v)
            setModel((BoundedRangeModel)v);
        } else if (v instanceof Number) {
          setValue(((Number)v).intValue());
        }
      } finally {
        srcChangeInProgress = false;
      }
      Object o = newDataItem.getProperty("enabled");
      if (o != null)
        setEnabled(((Boolean)o).booleanValue());
      o = newDataItem.getProperty("shortDescription");
      if (o != null)
        setToolTipText((String)o);
    }

    protected void dataItemPropertyChanged(String propName, Object value) {
      if ("enabled".equals(propName))
        setEnabled(((Boolean)value).booleanValue());
      else if ("shortDescription".equals(propName))
        setToolTipText((String)value);
    }

    public void stateChanged(ChangeEvent e) {
      if (srcChangeInProgress || getValueIsAdjusting() || dataItem == null)
        return;
      Object v = ((ImmediateAccess)dataItem).getValueAsObject();
      // A model item is shared with the slider: nothing to write back.
      if (!(v instanceof Number) || ((Number)v).intValue() == getValue())
        return;
      try {
        ((ImmediateAccess)dataItem).setValue(new Integer(getValue()));
      } catch (InvalidDataException ide) {
        new AppliException(ide).process();
        dataItemValueChanged(dataItem, dataItem);
      }
    }
  }
}
