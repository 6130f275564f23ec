package fr.m2m.multi2000.modelextend;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public interface M2kSourceManager
{
    /**
     * Set the application and view 2d type.
     * 
     * @param applicationType Consult {@link EditorFactory} application type.
     * @throws PropertyVetoException 
     */
    void setViewerBuildingApplicationType(int applicationType) throws PropertyVetoException;
    /**
     * Get the application and view 2d type.
     * 
     * @return application type ordinal (from {@link EditorFactory}).
     */
    int getViewerBuildingApplicationType();
    /**
     * Return the display source whose name is given as a parameter.
     * 
     * @param name source name
     * @return the source, or null if no source is available.
     */
    M2kSource getSourceByName(String name);
    
    /**
     * Applies a zoom level from a property change to the managed sources.
     */
    void applyZoom(int value, PropertyChangeEvent evt);
    
    boolean isBscanCorrectionApplyable();
    
    /**
     * Position of the given source within this manager.
     */
    int getSourceIndex(M2kSource source);
}
