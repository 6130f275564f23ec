/*
 * Declares a model collection that also reports a type code, a scrolling flag, a data value count,
 * its ultrasonic source, consumer add and remove notifications, and alternative amplitude-distance
 * models.
 */
package fr.m2m.multi2000.modelextend;

import fr.m2m.modelextend.ModelNdContainerCollection;

public interface M2kModel extends ModelNdContainerCollection {

    int getType();

    /**
     * @return <code>true</code> si le défilement est possible sur cette vue
     */
    boolean getScrolling();

    int getNumDataValue();

    M2kUSSource getM2kSource();
    
    /**
     * Notifications are keyed by consumer index, and hasConsumers is the matching query over them.
     */
    void notifyConsumerAdded(int consumerIndex);

    void notifyConsumerRemoved(int consumerIndex);
    
    boolean hasConsumers();
    
    M2kModel getAmplitudeDistanceAlternativeM2kModel();

    M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling();
}
