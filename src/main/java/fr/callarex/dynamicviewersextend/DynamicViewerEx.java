/*
 * Links a viewer description to its owning DynamicViewersEx so the viewer can find its XML file in
 * the owner's data directory, under the viewers subfolder.
 */
package fr.callarex.dynamicviewersextend;

import fr.callarex.dynamicviewers.DynamicViewer;

import java.io.File;

public class DynamicViewerEx extends DynamicViewer {
    private DynamicViewersEx parent = null;

    /**
     * Returns null when no parent is set or the parent has no data directory yet, so callers must
     * handle a missing file path.
     */
    public File getFile() {
        if ((parent == null) || (parent.getDataDirectory() == null)) {
            return null;
        }
        return new File(parent.getDataDirectory() + "/" + DynamicViewersEx.dirViewers, getViewerFileName());
    }

    public void setParent(DynamicViewersEx parent) {
        this.parent = parent;
    }
}
