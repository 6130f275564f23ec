/*
 * Adapts a DresourceBundle to IServerResourceBundle by passing string lookups to it, and returns
 * an empty string when constructed with null.
 */
package fr.m2m.java.util;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.java.util.IServerResourceBundle;

public class ServerResourceBundle implements IServerResourceBundle {
    private final DresourceBundle dresourceBundle;
    
    public ServerResourceBundle(DresourceBundle dresourceBundle) {
        this.dresourceBundle = dresourceBundle;
    }

    @Override
    public String getString(String ressource) {
        if (dresourceBundle == null) {
            return "";
        }
        return dresourceBundle.getString(ressource);
    }

}
