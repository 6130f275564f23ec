/*
 * A named source with owner side and salvo ids that can show its available viewers.
 */
package fr.m2m.multi2000.modelextend;

import java.awt.event.ActionEvent;

public interface M2kSource {
    
    String getName();

    int getOwnerM2kSideId();

    void showAvailableViewers(ActionEvent evt);

    int getSalvoId();
}
