/*
 * Read-only view of an opened file's names, description, application type and saved image URL.
 */
package fr.m2m.multi2000.filedescriptorextend;

public interface IFileDesc {
    public String getShortName();
    public int getApplicationType();
    public String getImageSavedURL();
    public String getDescription();
    public String getName();
}
