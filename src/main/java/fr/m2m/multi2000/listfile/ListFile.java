package fr.m2m.multi2000.listfile;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

/**
 * fr.m2m.multi2000.listfile.ListFile est une classe java
 * generee par DTD2JAVA.<br>
 * <p>
 * <b>version 1.0</b><br>
 * Cette classe est un bean.
 * Elle implemente la methode clone().<br>
 * Elle redefinit la methode equals() ; hashCode() n'est pas supportee.<br>
 * Elle implemente l'interface XmlEventListener et transmet
 * les evenements XML a ses elements fileWithComments.
 * </p>
 */
public class  ListFile implements DCloneable,
                                         XmlEventListener,
                                         DataSource {
    /** Version du DTD */
    public static final String DTD2JAVA_VERSION = "1.0";


    private FileWithComment[]  fileWithComments;

    


    /**
     * Affecteur de la propriete fileWithComments.
     * @param f - la valeur a affecter .
     */
    public void setFileWithComments(FileWithComment[] f) {
        // The array is stored as given, not copied, so the caller and this object share it.
        this.fileWithComments = f;
    }

    /**
     * Accesseur de la propriete fileWithComments.
     * @return la valeur de la propriete.
     */
    public FileWithComment[] getFileWithComments() {
        return fileWithComments;
    }

    /**
     * Affecteur de la propriete fileWithComments.
     * @param f - la valeur a affecter.
     * @param indx0 - l'indice de l'élément concerne (a partir de 0).
     */
    public void setFileWithCommentsAt( FileWithComment f, int indx0) {

        // No bounds check is made: a null array raises NullPointerException and a bad index raises
        // ArrayIndexOutOfBoundsException.
        fileWithComments[indx0] = f;
    }


    /**
     * Ajout d'un element dans la propriete fileWithComments.
     * @param f - la valeur a ajouter.
     */
    public void addFileWithComments(FileWithComment f) {

        // A single element is wrapped in a one-element array so the array version handles it.
        FileWithComment[] ftab = new FileWithComment[] {f};
        addFileWithComments(ftab);
    }


    /**
     * Accesseur de la longueur de la propriete indexee fileWithComments.
     */
    public int getFileWithCommentsLength() {
        int ln = 0;
        if (fileWithComments != null)
          ln = fileWithComments.length;
        return ln;
    }


    /**
     * Ajout de valeurs dans la propriete fileWithComments.
     * @param f - les valeurs a ajouter.
     */
    public void addFileWithComments(FileWithComment[] f) {
        // A new array is always built, so arrays handed out by the getter earlier stay unchanged.
        // A null f raises NullPointerException.
        FileWithComment[] oldfileWithComments = this.fileWithComments;
        FileWithComment[] newfileWithComments;
        int indxdeb = 0;
        if (oldfileWithComments != null) {
               indxdeb = oldfileWithComments.length;
            // For example, 3 existing elements and 2 added ones give a new array of 5, with the
            // added elements at index 3 and 4.
            newfileWithComments = new FileWithComment[indxdeb + f.length];
            System.arraycopy(oldfileWithComments, 0, newfileWithComments, 0,
                             indxdeb);
            System.arraycopy(f, 0, newfileWithComments, indxdeb, f.length);
        } else {
            newfileWithComments = new FileWithComment[f.length];
            System.arraycopy(f, 0, newfileWithComments, 0, f.length);
        }
        setFileWithComments(newfileWithComments);
    }


    /**
     * Accesseur de la propriete indexee fileWithComments.
     * @param indx0 - l'indice de l'élément concerne (a partir de 0).
     * @return l'element.
     */
    public FileWithComment getFileWithComments(int indx0) {
        return fileWithComments[indx0];
    }

    /**
     * Suppresion d'une propriete indexee fileWithComments.
     * Le tableau devient null s'il ne contenait qu'un element.
     * @param indx - l'indice de l'élément concerne (a partir de 0).
     */
    public void removeFileWithComments(int indx) throws AppliError{
        FileWithComment[] oldfileWithComments = this.fileWithComments;
        FileWithComment[] newfileWithComments=null;
        // If the list is already null, nothing is checked and the list stays null whatever the
        // index. A negative index is not caught here and fails in arraycopy.
        if (oldfileWithComments != null) {
        if (indx >= oldfileWithComments.length )
          throw new AppliError("l'élément n° "+(indx+1)+
                               " n'existe pas");
        if (oldfileWithComments.length > 1) {
            // For example, removing index 1 from a list of 4 copies index 0, then indices 2 and 3
            // to positions 1 and 2.
            newfileWithComments = new FileWithComment[oldfileWithComments.length - 1];
            if (indx > 0)
                System.arraycopy(oldfileWithComments, 0, newfileWithComments, 0, indx);
            if (indx < oldfileWithComments.length - 1)
                System.arraycopy(oldfileWithComments, indx + 1, newfileWithComments,
                            indx, oldfileWithComments.length - indx - 1);
        };
        };
        // When the list had a single element, the new array is still null, so the list becomes
        // null rather than empty.
        setFileWithComments(newfileWithComments);
    }

    /**
     * This is the name returned by getObjDataSourceNames for the data source support.
     */
    protected static final String[] OBJDATASOURCENAMES = new String[] {
      "fileWithComments",
      } ;
    private static int occNum = 0;
    private transient int idNum = ++ListFile.occNum;

    

    //                Les methodes redefinies de la super-classe
    // -------------------------------------------------------------------------

    /**
     * Methode de clonage.
     * Les elements de fileWithComments sont clones un a un.
     * @return l'objet clone sous forme generique ='Object'
     * de meme classe que this.
     */
    public Object clone() throws CloneNotSupportedException {
      try {
        ListFile leclone = (ListFile) super.clone();
        leclone.dataSourceSupport = null;


         
        {
          if (fileWithComments != null) {
            // This is a deep copy, one clone per element. A null element raises
            // NullPointerException here, even though equals and xmlEvent accept nulls.
            leclone.fileWithComments = new FileWithComment[fileWithComments.length];
            for (int i=0; i<fileWithComments.length; i++) {
               leclone.fileWithComments[i] = (FileWithComment) fileWithComments[i].clone();
            }
          }
           

        }

           return leclone;

        } catch (CloneNotSupportedException ce) {
            new AppliError(ce).processException();
            throw ce;
        }
    }

    /**
     * Non supportee : leve toujours une RuntimeException.
     */
    public int hashCode() {
        throw new RuntimeException("hashCode undefined !");
    }

    /**
     * Egalite de valeur avec un autre objet.
     * @param obj - objet contenant les valeurs a comparer
     * @return TRUE si les valeurs sont equivalentes
     */
    public boolean equals(Object obj) {
        if (this == obj) return true; /* teste la meme instance...*/
        if (obj == null || !(obj instanceof ListFile))
          return false;

        // The superclass is Object, so this check is false and identity equality is not applied.
        if (DCloneable.class.isAssignableFrom(
                              ListFile.class.getSuperclass() ) ) {
          if (!super.equals(obj)) return false;
        }

        ListFile o = (ListFile) obj;

        if (fileWithComments == null) {
          if (o.fileWithComments != null) return false;
        } else {
          // Arrays are equal only if they have the same length and their elements are equal by
          // value, pair by pair.
          if (o.fileWithComments == null) return false;
          if (fileWithComments.length != o.fileWithComments.length)
            return false;
          for (int i=0; i<fileWithComments.length; i++) {
            if (fileWithComments[i] == null) {
              if (o.fileWithComments[i] != null) return false;
            } else {
              if (!fileWithComments[i].equals(o.fileWithComments[i]))
                return false;
            }
          }
        }

        return true;
    }

    /**
     * Copie des valeurs dans cet objet de celles d'un autre.
     * @param objclone - objet contenant les valeurs a affecter a this.
     */
    public void setEqualTo(Object objclone) {
        ListFile o = (ListFile) objclone;

        // A null source list gives a null list here, not an empty one.
        if (o.fileWithComments == null) {
           setFileWithComments(null);
        } else {
          FileWithComment[] newO = new FileWithComment[o.fileWithComments.length];
          for (int i=0; i<o.fileWithComments.length; i++) {
             // New elements are created through the factory, so this object never shares element
             // instances with the source. A null source element raises NullPointerException inside
             // setEqualTo.
             FileWithComment c = ListfileFactory.createFileWithComment();
             c.setEqualTo(o.fileWithComments[i]);
             newO[i] = c;
          }
          setFileWithComments(newO);
        }
    }

    /**
     * Indique si une propriete est prise en compte par la methode equals.
     * @param propertyname - nom de la propriete
     * @return TRUE si la propriete est comparee par equals
     */
      public boolean isEqualProperty(String propertyname) {
            if ("fileWithComments".equals(propertyname)) return true;

        return false;
      }


    //                Les methodes d'interface
    // -------------------------------------------------------------------------



    /**
     * Methode d'interface.
     * Transmet l'evenement XML a chaque element non null
     * de fileWithComments.
     * @param xev - l'évènement XML qui permet la notification
     *              et correspond a un noeud du document XML.
     */
    public void xmlEvent(XmlEvent xev) {


        {
          if (fileWithComments != null) {
            for (int i=0; i<fileWithComments.length; i++) {
               // Null entries are skipped. The cast to XmlEventListener holds because
               // FileWithComment implements it.
               if (fileWithComments[i] != null) {
                 ((XmlEventListener) fileWithComments[i]).xmlEvent(xev);
               }
            }
          }
           

        }

    }

      



    /**
     * Deposition des services de fourniture de données aupres des observateurs.
     */
    public void setDatasAvailable(DDataProducer prod) throws AppliException {
        // Registration can happen only once until revokeDatas is called. At that point the field
        // is null, so createDataSourceSupport always builds a new support.
        if (dataSourceSupport != null)
          throw new java.lang.IllegalStateException("revoke non fait");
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
            // The support is cleared even if revocation fails, which allows a new registration.
            dataSourceSupport = null;
        }
    }

    protected DataSourceSupport createDataSourceSupport() {
        if (dataSourceSupport != null) return dataSourceSupport;
        return new ListFileDataSourceSupport();
    }
    protected DataSourceSupport dataSourceSupport;

    public boolean isDatasAvailable() {
        if (dataSourceSupport == null) return false;
        return dataSourceSupport.isDatasAvailable();
    }

    public String toString() {
        return getClass().getName()+'@'+Integer.toString(idNum);
    }

    protected class ListFileDataSourceSupport
                       extends DataSourceSupport {

        protected ListFileDataSourceSupport() {
            super(ListFile.this);
        }

        protected String[] getObjDataSourceNames() {
            return OBJDATASOURCENAMES;
        }
        protected DAbstractAction[] getActionsGenerales() {
        if (ListFile.this instanceof ObjActionDescriptor)
          return ((ObjActionDescriptor) ListFile.this).getActionsGenerales();
            return null;
        }

        protected java.util.ArrayList createItemProducers() {
            // The list has no item producers of its own; its content is exposed only by the name
            // in OBJDATASOURCENAMES.
            return null;
        }

    } // ListFileDataSourceSupport

}
