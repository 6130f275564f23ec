package fr.m2m.multi2000.listfile;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

/**
 * fr.m2m.multi2000.listfile.FileWithComment est une classe java
 * generee par DTD2JAVA.<br>
 * <p>
 * <b>version 1.0</b><br>
 * Cette classe est un bean.
 * Elle implemente la methode clone().<br>
 * Elle redefinit la methode equals() ; hashCode() n'est pas supportee.<br>
 * Elle implemente l'interface XmlEventListener et l'interface DataSource.
 * </p>
 */
public class  FileWithComment implements DCloneable,
                                         XmlEventListener,
                                         DataSource {
    /** Version du DTD */
    public static final String DTD2JAVA_VERSION = "1.0";


    /**
     * Le chemin du fichier
     */

   private String  filePath;

    /**
     * Le descriptif du fichier
     */

   private String  fileDescription;

    


    /**
     * Affecteur de la propriete filePath.
     * @param s - la valeur a affecter .
     */
    public void setFilePath(String s) {
        this.filePath = s;
     }

    /**
     * Accesseur de la propriete filePath.
     * @return la valeur de la propriete.
     */
    public String getFilePath() {
        return filePath;
    }


    /**
     * Affecteur de la propriete fileDescription.
     * @param s - la valeur a affecter .
     */
    public void setFileDescription(String s) {
        this.fileDescription = s;
     }

    /**
     * Accesseur de la propriete fileDescription.
     * @return la valeur de la propriete.
     */
    public String getFileDescription() {
        return fileDescription;
    }



    private static int occNum = 0;
    /**
     * Each new instance takes the next counter value, so the first object built gets 1. The
     * counter is static and not synchronized, so it is shared by all instances and concurrent
     * construction may repeat a number. Being transient, the number is not serialized.
     */
    private transient int idNum = ++FileWithComment.occNum;

    

    //                Les methodes redefinies de la super-classe
    // -------------------------------------------------------------------------

    /**
     * Methode de clonage.
     * Copie superficielle : les valeurs des proprietes sont partagees
     * avec l'original.
     * @return l'objet clone sous forme generique ='Object'
     * de meme classe que this.
     */
    public Object clone() throws CloneNotSupportedException {
      try {
      	    // Object.clone copies the fields as they are, so filePath, fileDescription and idNum
      	    // are shared with the original and a clone prints the same toString; the clone starts
      	    // without the original's data-source registration.
      	    FileWithComment leclone =
                 (FileWithComment) super.clone();
           leclone.dataSourceSupport = null;

           return leclone;

        } catch (CloneNotSupportedException ce) {
            // The failure is reported through AppliError and then rethrown, so callers still see
            // the checked exception.
            new AppliError(ce).processException();
            throw ce;
        }
    }

    /**
     * Non supportee : leve toujours une RuntimeException.
     */
    public int hashCode() {
        // Any attempt to put an instance in a HashMap or HashSet fails at run time, even though
        // equals compares by value.
        throw new RuntimeException("hashCode undefined !");
    }

    /**
     * Egalite de valeur avec un autre objet.
     * @param obj - objet contenant les valeurs a comparer
     * @return TRUE si les valeurs sont equivalentes
     */
    public boolean equals(Object obj) {
        if (this == obj) return true; /* teste la meme instance...*/
        if (obj == null || !(obj instanceof FileWithComment))
          return false;

        // The superclass here is Object, which does not implement DCloneable, so super.equals
        // (identity) is skipped. Without this check, value equality would always fail between
        // distinct instances.
        if (DCloneable.class.isAssignableFrom(
                              FileWithComment.class.getSuperclass() ) ) {
          if (!super.equals(obj)) return false;
        }

        FileWithComment o = (FileWithComment) obj;
        // Two null paths are equal, while null and a non-null path are not.
        if (filePath == null) {
          if (o.filePath != null) return false;
        } else {
          if (! filePath.equals(o.filePath)) return false;
        }
        if (fileDescription == null) {
          if (o.fileDescription != null) return false;
        } else {
          if (! fileDescription.equals(o.fileDescription)) return false;
        }

        return true;
    }

    /**
     * Copie des valeurs dans cet objet de celles d'un autre.
     * @param objclone - objet contenant les valeurs a affecter a this.
     */
    public void setEqualTo(Object objclone) {
        // A non-FileWithComment argument raises ClassCastException, and null raises
        // NullPointerException. The Strings are copied by reference through the setters.
        FileWithComment o = (FileWithComment) objclone;
        {
           setFilePath( o.filePath);
        }
        {
           setFileDescription( o.fileDescription);
        }

    }

    /**
     * Indique si une propriete est prise en compte par la methode equals.
     * @param propertyname - nom de la propriete
     * @return TRUE si la propriete est comparee par equals
     */
      public boolean isEqualProperty(String propertyname) {
            // This list must stay in step with the fields compared in equals.
            if ("filePath".equals(propertyname)) return true;
            if ("fileDescription".equals(propertyname)) return true;

        return false;
      }


    //                Les methodes d'interface
    // -------------------------------------------------------------------------



    /**
     * Methode d'interface.
     * Aucun attribut a notifier : ne fait rien.
     * @param xev - l'évènement XML.
     */
    public void xmlEvent(XmlEvent xev) {



    }

   



    /**
     * Deposition des services de fourniture de données aupres des observateurs.
     */
    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        // A second registration without an earlier revokeDatas is refused, so one instance holds
        // at most one support at a time.
        if (dataSourceSupport != null)
          throw new java.lang.IllegalStateException("revoke non fait");
        // At this point the field is always null, so the reuse branch in createDataSourceSupport
        // never applies.
        dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
    }

    /**
     * Retrait des services de fourniture de données aupres des observateurs.
     */
    public void revokeDatas() throws AppliException {
        if (dataSourceSupport == null) {
          return;
        }
        try {
            dataSourceSupport.revokeDatas();
        } finally {
            // The support is dropped even if revokeDatas throws, so a later setDatasAvailable is
            // not blocked by the IllegalStateException.
            dataSourceSupport = null;
        }
    }

    protected DataSourceSupport createDataSourceSupport() {
        if (dataSourceSupport != null) return dataSourceSupport;
        return new FileWithCommentDataSourceSupport();
    }
    protected DataSourceSupport dataSourceSupport;

    public boolean isDatasAvailable() {
        if (dataSourceSupport == null) return false;
        return dataSourceSupport.isDatasAvailable();
    }

    public String toString() {
        // The result takes the form class name, '@' and the per-instance number, for example
        // fr.m2m.multi2000.listfile.FileWithComment@3.
        return getClass().getName()+'@'+Integer.toString(idNum);
    }

    protected class FileWithCommentDataSourceSupport
                       extends DataSourceSupport {

        protected FileWithCommentDataSourceSupport() {
            super(FileWithComment.this);
        }

        protected DAbstractAction[] getActionsGenerales() {
        // This holds only if a subclass implements ObjActionDescriptor; otherwise there are no
        // general actions.
        if (FileWithComment.this instanceof ObjActionDescriptor)
          return ((ObjActionDescriptor) FileWithComment.this).getActionsGenerales();
            return null;
        }

        protected java.util.ArrayList createItemProducers() {
            // There is one producer per bean property, in field order, so the initial capacity is
            // 2.
            java.util.ArrayList itemlist = new java.util.ArrayList(2);
            itemlist.add(createFilePathDataItemProducer());
            itemlist.add(createFileDescriptionDataItemProducer());
            return itemlist;
        }


         protected DataItemProducer createFilePathDataItemProducer() {
                DefaultBeanDataItemProducer itprod =
                     new DefaultBeanDataItemProducer(
                                 FileWithComment.this,
                                 "filePath");
                // The same three flavors are offered for each property, all served through
                // DefaultImmediateDataItem.
                itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
                                  DefaultImmediateDataItem.class);
                itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                                  DefaultImmediateDataItem.class);
                itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                                  DefaultImmediateDataItem.class);
                return itprod;
          }


         protected DataItemProducer createFileDescriptionDataItemProducer() {
                DefaultBeanDataItemProducer itprod =
                     new DefaultBeanDataItemProducer(
                                 FileWithComment.this,
                                 "fileDescription");
                itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
                                  DefaultImmediateDataItem.class);
                itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                                  DefaultImmediateDataItem.class);
                itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                                  DefaultImmediateDataItem.class);
                return itprod;
          }


    } // FileWithCommentDataSourceSupport

}
