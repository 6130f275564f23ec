/*
 * Combo box subclass that renders entries with UnitAliasComboBoxRenderer and uses a
 * UaJComboBoxConsumer configured with a unit group. Linked consumers let other viewers' mutable
 * consumers be registered with or removed from this box's consumer; array entries that are not
 * mutable are skipped. Adding links and setFollowGroup create the consumer if it does not exist
 * yet, while removing links and getFollowGroup leave it absent.
 */
package fr.ralbetor.ibswing;

import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemViewer;
import fr.ralbetor.infobus.consumers.UaJComboBoxConsumer;
import fr.ralbetor.javax.units.viewers.UnitAliasComboBoxRenderer;

public class IbUaJComboBox extends IbJComboBox {
  public IbUaJComboBox() {
    super();
    this.setRenderer(new UnitAliasComboBoxRenderer());
  }
  public DataItemConsumer[] getDataItemConsumers() {

    if (dataItemConsumer == null) {
    UaJComboBoxConsumer ua=new UaJComboBoxConsumer(this, dataItemName);
    // The unit group set so far is applied at creation; later changes go through setUnitGroup.
    ua.setUnitGroup(this.unitGroup);

    dataItemConsumer = ua;
    }
    return new DataItemConsumer[] {dataItemConsumer};
  }
  private String unitGroup;
  public String getUnitGroup(){return unitGroup;}
  public void setUnitGroup(String unitGroup){
      this.unitGroup=unitGroup;
      if (dataItemConsumer!=null){((UaJComboBoxConsumer)dataItemConsumer).setUnitGroup(unitGroup);}
  }
  /**
  * addLinkedConsumer
  *
  * @param viewer MutableDataItemViewer
  */
 public void addLinkedConsumer(MutableDataItemViewer viewer) {
   this.addLinkedConsumer(viewer.getDataItemConsumers());
 }

 /**
  * addLinkedConsumer
  *
  * @param consumer MutableDataItemConsumer
  */
 public void addLinkedConsumer(MutableDataItemConsumer consumer) {
   // This forces consumer creation so linking works before any other getDataItemConsumers call;
   // the data item name is fixed at that moment.
   if (this.dataItemConsumer==null)this.getDataItemConsumers();
   ((UaJComboBoxConsumer)dataItemConsumer).addViewer(consumer);
 }
 public void addLinkedConsumer(DataItemConsumer[] consumers) {
  // A null array is ignored, and non-mutable consumers are skipped.
  if (consumers!=null){
     for(int i=0;i<consumers.length;i++){
        if (consumers[i] instanceof MutableDataItemConsumer){
             this.addLinkedConsumer((MutableDataItemConsumer)consumers[i]);
        }
     }
  }
 }
 /**
  * removeLinkedConsumer
  *
  * @param consumer MutableDataItemConsumer
  */
 public void removeLinkedConsumer(MutableDataItemConsumer consumer) {
   // With no consumer yet, nothing can have been linked, so there is nothing to remove.
   if (this.dataItemConsumer!=null)((UaJComboBoxConsumer)this.dataItemConsumer).removeViewer(consumer);

 }
 public void removeLinkedConsumer(DataItemConsumer[] consumers) {
  if (consumers!=null){
     for(int i=0;i<consumers.length;i++){
        if (consumers[i] instanceof MutableDataItemConsumer){
             this.removeLinkedConsumer((MutableDataItemConsumer)consumers[i]);
        }
     }
  }
 }

 /**
  * removeLinkedConsumer
  *
  * @param viewer MutableDataItemViewer
  */
 public void removeLinkedConsumer(MutableDataItemViewer viewer) {
   this.removeLinkedConsumer(viewer.getDataItemConsumers());
 }
 public void setFollowGroup(boolean followGroup){
     if (this.dataItemConsumer==null)this.getDataItemConsumers();
     ((UaJComboBoxConsumer)this.dataItemConsumer).setFollowGroup(followGroup);
 }
 public boolean getFollowGroup(){
     // Returns false until a consumer exists; setFollowGroup always creates one.
     if (this.dataItemConsumer != null)
         return    ((UaJComboBoxConsumer)this.dataItemConsumer).getFollowGroup();
     return false;
 }

}
