/*
 * Static factory for ListFile and FileWithComment, plus the DTD public identifier and file name;
 * ListFile.setEqualTo builds its element copies through createFileWithComment.
 */
package fr.m2m.multi2000.listfile;

public class ListfileFactory {
     /**
      * Private, so the class is never instantiated.
      */
     private ListfileFactory() {
     }

    public static String getDtdPublicId() {
       return "-//FR.M2M//DTD multi2000.listfile.listfile_1_0//FR" ;
    }
    public static String getDtdName() {
       return "listfile_1_0.dtd" ;
    }

    public static ListFile createListFile() {
       return  new ListFile();
    }

    public static FileWithComment createFileWithComment() {
       return  new FileWithComment();
    }
}
