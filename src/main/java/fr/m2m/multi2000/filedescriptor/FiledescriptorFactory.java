/*
 * Static-only holder with a private constructor; it gives the public identifier and file name of
 * the FileDesc DTD and creates new FileDesc instances.
 */
package fr.m2m.multi2000.filedescriptor;

/** Factory for fr.m2m.multi2000.filedescriptor classes. */
public class FiledescriptorFactory {
    private FiledescriptorFactory() {
    }

    static public String getDtdPublicId() { 
        return "-//FR.M2M//DTD multi2000.filedescriptor.filedesc_1_0//FR"; 
    } 
    
    static public String getDtdName() { 
        return "filedesc_1_0.dtd"; 
    } 

    static public FileDesc createFileDesc() {
        return new FileDesc();
    }
    
}
