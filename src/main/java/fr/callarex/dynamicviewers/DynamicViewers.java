package fr.callarex.dynamicviewers;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * ATTENTION !!!
 * Ce fichier a ete genere par dtd2java pas La main d'hommes.<br>
 *
 * <br>
 * La classe DynamicViewers est un POJO getter/setter pour <code>dynamicViewers</code> decrit dans la DTD.
 * <br>
 * <br>
 * La DTD se presente comme suit :
 * <pre>
 * &lt;!ELEMENT DynamicViewers      (DynamicViewer*)&gt;
 * &lt;!ATTLIST DynamicViewers
 *           viewerSelected      CDATA        "-1"
 * &gt;
 * </pre>
 */
public class DynamicViewers
             implements DCloneable,
                        DataChangedSupport,
                        DPropertyChangeSupport,
                        XmlEventListener,
                        ObjTextDescriptor,
                        DataSource,
                        ObjEditor,
                        ObjActionDescriptor{
  /**
   *
   */
  public static final String DTD2JAVA_VERSION
                             ="1.0";

  /**
   *
   */
  protected static final String[] OBJDATASOURCENAMES ={
    "dynamicViewers"};

  /**
   *
   */
  private int viewerSelected=-1;

  /**
   *
   */
  private DynamicViewer[] dynamicViewers;

  /**
   * Index de l'occurrence a créer (prochaine occurrence).<br>
   */
  private static int occNum=0;

  /**
   * Numéro d'identification de l'occurrence en cours.<br>
   */
  private transient int idNum;

  /**
   * Support des propriétés.
   */
  protected transient PropertyChangeSupport propertyChangeListeners=
                                              new PropertyChangeSupport(this);

  /**
   * Support des propriétés.
   */
  protected transient VetoableChangeSupport vetoableChangeListeners=
                                              new VetoableChangeSupport(this);

  /**
   * Indique si l'objet a été modifié.
   */
  private transient boolean dataChanged;

  /**
   * Titre de l'objet.<br>
   */
  protected String titre;

  /**
   * Texte d'aide.<br>
   */
  protected String toolTip;

  /**
   * Support de la mécanique InfoBus.<br>
   * Ce champs est initié par la méthode createDataSourceSupport.
   */
  protected DataSourceSupport dataSourceSupport;

  /**
   * Editeur Swing de l'objet.<br>
   */
  protected Component componentEditor;

  /**
   * Chargeur de descripteurs d'IHM standard.<br>
   */
  protected SwingPlugger swingPlugger;

  /**
   * Macro descripteurs pour l'editeur.<br>
   */
  protected String actionDescriptor;

  /**
   * Construit une instance de la classe DynamicViewers avec des propriétés par défaut.
   */
  public DynamicViewers(){
    // Each instance takes the next value of the shared static counter, so the first object built
    // gets 1; the counter is not synchronized, so two threads constructing at once can obtain the
    // same number.
    idNum=++occNum;
    // The listener is registered before any setter runs, so every property change fired later,
    // including those from setEqualTo, reaches it.
    DataChangedListener dclist= new DataChangedListener();
    this.addPropertyChangeListener(dclist);
  }

  /**
   * Affecte la valeur du champ viewerSelected.
   *
   * @param selected the value to set
   */
  public void setViewerSelected(int selected)throws PropertyVetoException{
    Object oldviewerSelectedObj;
    int oldviewerSelected=this.viewerSelected;
    Object newviewerSelectedObj;
    // Both values are boxed once and reused for the veto and the change events, so listeners of
    // the two events receive the same objects.
    oldviewerSelectedObj=new Integer(oldviewerSelected);
    newviewerSelectedObj=new Integer(selected);
    // A veto throws PropertyVetoException here before the field is written, so a refused value
    // leaves viewerSelected unchanged and fires no change event.
    this.vetoableChangeListeners.
         fireVetoableChange("viewerSelected",oldviewerSelectedObj,newviewerSelectedObj);
    // The field changes only after every vetoable listener has accepted; the change event that
    // follows is skipped by PropertyChangeSupport when old and new are equal.
    this.viewerSelected=selected;
    this.doFirePropertyChange("viewerSelected",oldviewerSelectedObj,newviewerSelectedObj);
  }

  /**
   * Récupération de la zone viewerSelected.
   *
   * @return la valeur du champ
   */
  public int getViewerSelected(){
    return this.viewerSelected;}

  /**
   * Affecte la valeur du champ dynamicViewers.
   *
   * @param viewers the value to set
   */
  public void setDynamicViewers(DynamicViewer[] viewers)throws PropertyVetoException{
    // The old array reference is what listeners receive as the old value; callers that modified
    // that same array in place cannot see the difference through this event.
    DynamicViewer[] olddynamicViewers=this.dynamicViewers;
    this.vetoableChangeListeners.
         fireVetoableChange("dynamicViewers",olddynamicViewers,viewers);
    // The array is stored as given, not copied, so a caller that keeps the reference shares it
    // with this object.
    this.dynamicViewers=viewers;
    this.doFirePropertyChange("dynamicViewers",olddynamicViewers,viewers);
  }

  /**
   * Récupération de la zone dynamicViewers.
   *
   * @return la valeur du champ
   */
  public DynamicViewer[] getDynamicViewers(){
    return this.dynamicViewers;}

  /**
   * Affecte un élément dans dynamicViewers à l'index passé en paramètre.
   *
   * @param viewer la valeur du champ
   * @param index l'indice de l'élément à affecté.
   */
  public void setDynamicViewersAt(DynamicViewer viewer,
                                  int index)throws PropertyVetoException{
    // An index outside the array, or a null array, throws before any listener is called.
    DynamicViewer olddynamicViewers=this.dynamicViewers[index];
    this.vetoableChangeListeners.
         fireVetoableChange("dynamicViewers",olddynamicViewers,viewer);
    this.dynamicViewers[index]=viewer;
    this.doFirePropertyChange("dynamicViewers",olddynamicViewers,viewer);
  }

  /**
   * Ajoute un élément dans la liste dynamicViewers.
   *
   * @param viewer la valeur du champ
   */
  public void addDynamicViewers(DynamicViewer viewer)throws PropertyVetoException{
    DynamicViewer[] dtab;
    // A single element is wrapped in a one-slot array so that both add paths go through the same
    // concatenation and the same veto.
    dtab=new DynamicViewer[1];
    dtab[0]=viewer;
    this.addDynamicViewers(dtab);
  }

  /**
   * Retourne le nombre d'élément dans la liste dynamicViewers.
   *
   * @return le nombre d'élément dans la liste dynamicViewers.
   */
  public int getDynamicViewersLength(){
    int length=0;
    if(this.dynamicViewers!=null){
      length=this.dynamicViewers.length;
    }
    return length;
  }

  /**
   * Ajoute des éléments dans la liste dynamicViewers.
   *
   * @param viewers la valeur du champ
   */
  public void addDynamicViewers(DynamicViewer[] viewers)throws PropertyVetoException{
    DynamicViewer[] olddynamicViewers=this.dynamicViewers;
    int indxdeb=0;
    DynamicViewer[] newdynamicViewers;
    // A null current array is treated as empty; a null argument throws NullPointerException on
    // viewers.length in either branch.
    if(olddynamicViewers!=null){
      /*--- concatainer le tableau existant ---*/
      indxdeb=olddynamicViewers.length;
      newdynamicViewers=new DynamicViewer[indxdeb+viewers.length];
      System.arraycopy(olddynamicViewers,
                       0,
                       newdynamicViewers,
                       0,
                       indxdeb);
      System.arraycopy(viewers,
                       0,
                       newdynamicViewers,
                       indxdeb,
                       viewers.length);
    }else{
      /*--- creer un nouveau tableau ---*/
      newdynamicViewers=new DynamicViewer[viewers.length];
      System.arraycopy(viewers,
                       0,
                       newdynamicViewers,
                       0,
                       viewers.length);
    }
    // Always a new array, so the old one passed to listeners is left intact and a veto leaves the
    // current list exactly as it was.
    this.setDynamicViewers(newdynamicViewers);
  }

  /**
   * Récupere un objet dans dynamicViewers.
   */
  public DynamicViewer getDynamicViewers(int index){
    // No bounds or null check; an invalid index or an empty list throws directly from the array
    // access.
    return this.dynamicViewers[index];
  }

  /**
   * Supprime l'element indx dans dynamicViewers.
   */
  public void removeDynamicViewers(int indx)
                                   throws AppliError,java.beans.PropertyVetoException{
    DynamicViewer[] olddynamicViewers=this.dynamicViewers;
    DynamicViewer[] newdynamicViewers=null;
    if(olddynamicViewers!=null){
      // Only the upper bound is checked; a negative index reaches the copy calls below and fails
      // there with an array exception instead of AppliError. The message counts from 1, so index 2
      // is reported as element 3.
      if(indx>= olddynamicViewers.length){
        throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
      }else{
        // Removing the last remaining element leaves newdynamicViewers null, so an emptied list
        // becomes null rather than a zero-length array, which keeps getDynamicViewersLength at 0.
        if(olddynamicViewers.length>1){
          newdynamicViewers=new DynamicViewer[olddynamicViewers.length-1];
          if(indx>0){
            // Copies the elements before indx; for indx 2 in a 5-slot array this moves slots 0 and
            // 1.
            System.arraycopy(olddynamicViewers,0,newdynamicViewers,0,indx);
          }
          // Copies the elements after indx shifted down by one; for indx 2 in a 5-slot array,
          // slots 3 and 4 go to 2 and 3.
          if(indx<(olddynamicViewers.length-1)){
            System.arraycopy(olddynamicViewers,
                             indx+1,
                             newdynamicViewers,
                             indx,
                             olddynamicViewers.length-indx-1);
          }
        }
      }
    }
    // Reached also when the list was already null, in which case null is set again and no change
    // event follows because old and new are equal.
    this.setDynamicViewers(newdynamicViewers);
  }

  /**
   * Enregistre un ecouteur des modifications de propriétés.
   *
   * @param l ecouteur qui sera déclenché.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l){
    this.propertyChangeListeners.addPropertyChangeListener(l);
  }

  /**
   * Enregistre un ecouteur des modifications de la propriété nommée.
   *
   * @param propertyName nom de la propriété.
   * @param l ecouteur qui sera déclenché.
   */
  public synchronized void addPropertyChangeListener(String propertyName,
                                                     PropertyChangeListener l){
    this.propertyChangeListeners.addPropertyChangeListener(propertyName,l);
  }

  /**
   * Supprime un ecouteur des modifications de propriétés.
   *
   * @param l ecouteur à supprimer.
   */
  public synchronized void removePropertyChangeListener(PropertyChangeListener l){
    this.propertyChangeListeners.removePropertyChangeListener(l);
  }

  /**
   * Supprime un ecouteur des modifications de la propriété nommée.
   *
   * @param propertyName nom de la propriété écoutée.
   * @param l ecouteur à supprimer.
   */
  public synchronized void removePropertyChangeListener(String propertyName,
                                                        PropertyChangeListener l){
    this.propertyChangeListeners.removePropertyChangeListener(propertyName,l);
  }

  /**
   * Indique si des ecouteurs sont enregistrés pour cette propriété.
   *
   * @param propertyName nom de la propriété.
   * @return true si au moins un ecouteur est enregistré.
   */
  public synchronized boolean hasListeners(String propertyName){
    return this.propertyChangeListeners.hasListeners(propertyName);
  }

  /**
   * Déclenche l'ecouteur associé.
   *
   * @param evt descriptif de la modification.
   */
  public void firePropertyChange(PropertyChangeEvent evt){
    this.propertyChangeListeners.firePropertyChange(evt);
  }

  /**
   * Déclenche l'ecouteur associé.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  public void firePropertyChange(String propertyName,
                                 boolean oldValue,
                                 boolean newValue){
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Déclenche l'ecouteur associé.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  public void firePropertyChange(String propertyName,
                                 int oldValue,
                                 int newValue){
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Déclenche l'ecouteur associé.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  public void firePropertyChange(String propertyName,
                                 Object oldValue,
                                 Object newValue){
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Ajoute un observeur de changement de propriété (avec veto).
   *
   * @param l l'observeur.
   */
  public synchronized void addVetoableChangeListener(VetoableChangeListener l){
    this.vetoableChangeListeners.addVetoableChangeListener(l);
  }

  /**
   * Supprime un observeur de changement de propriété (avec veto).
   *
   * @param l l'observeur.
   */
  public synchronized void removeVetoableChangeListener(VetoableChangeListener l){
    this.vetoableChangeListeners.removeVetoableChangeListener(l);
  }

  /**
   * Déclenche l'action associée.<br>
   * Met a jour le témoin de changement de données.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  protected void doFirePropertyChange(String propertyName,
                                      int oldValue,
                                      int newValue){
    // Boxing here lets the int and boolean overloads share the single Object path that actually
    // fires.
    this.doFirePropertyChange(propertyName,
                              new Integer(oldValue),
                              new Integer(newValue));
  }

  /**
   * Déclenche l'action associée.<br>
   * Met a jour le témoin de changement de données.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  protected void doFirePropertyChange(String propertyName,
                                      boolean oldValue,
                                      boolean newValue){
    this.doFirePropertyChange(propertyName,
                              oldValue?Boolean.TRUE:Boolean.FALSE,
                              newValue?Boolean.TRUE:Boolean.FALSE);
  }

  /**
   * Déclenche l'action associée.<br>
   * Met a jour le témoin de changement de données.
   *
   * @param propertyName nom de la propriété.
   * @param oldValue valeur précédente.
   * @param newValue nouvelle valeur.
   */
  protected void doFirePropertyChange(String propertyName,
                                      Object oldValue,
                                      Object newValue){
    // Despite the comments above, this path only fires the event; dataChanged is set by the
    // listener added in the constructor, not here.
    this.propertyChangeListeners.firePropertyChange(propertyName,
                                                    oldValue,
                                                    newValue);
  }

  /**
   * Retourne une complete "copie physique" de cet objet.<br>
   * Concretise le principe du "deep copy" de l'interface DCloneable.
   *
   * @return l'objet clone
   * @see java.lang.Cloneable
   */
  public Object clone()
                      throws CloneNotSupportedException{
    try{
      // super.clone copies the InfoBus support and the editor by reference, so the clone shares
      // them with this object; the listener supports are rebuilt with the clone as source.
      DynamicViewers leclone=(DynamicViewers)super.clone();
      leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
      leclone.addPropertyChangeListener(new DataChangedListener());
      /*--- le clone de "objet-detail" ---*/
      if(this.dynamicViewers!=null){
        leclone.dynamicViewers=
          new DynamicViewer[this.dynamicViewers.length];
        for(int i=0;i<this.dynamicViewers.length;i++){
          // A null element throws NullPointerException here, although other methods of this class
          // accept null elements.
          leclone.dynamicViewers[i]=
            (DynamicViewer)this.dynamicViewers[i].clone();
        }
      }
      return leclone;
    }catch(CloneNotSupportedException ce){
      // The error is reported through the application handler and then rethrown unchanged to the
      // caller.
      new AppliError(ce).processException();
      throw ce;
    }
  }

  /**
   * Version non définie.
   */
  public int hashCode(){
    // Instances cannot be put in hash-based collections; any such use throws.
    throw new RuntimeException("hashCode undefined !");
  }

  /**
   * Version d'égalité stricte ou deux objets sont considérés égaux si <b>leur contenu et leur classe sont identique</b>.
   *
   * @param obj : l'objet a comparé
   * @return True si les deux instances possedent le meme contenu
   */
  public boolean equals(Object obj){
    if(this==obj){
      return true;
    }
    if((obj==null)||!(obj instanceof DynamicViewers)){
      return false;
    }
    // The superclass is checked at run time; the inherited identity equals is only consulted when
    // the superclass itself implements DCloneable.
    if(DCloneable.class.isAssignableFrom(
      DynamicViewers.class.getSuperclass()
    ) && !super.equals(obj)){
      return false;
    }
    DynamicViewers o=(DynamicViewers)obj;
    if(dynamicViewers==null){
      if(o.dynamicViewers!=null){
        return false;
      }
    }else{
      if(o.dynamicViewers==null){
        return false;
      }
      if(this.dynamicViewers.length!=o.dynamicViewers.length){
        return false;
      }
      for(int i=0;i<this.dynamicViewers.length;i++){
        if(this.dynamicViewers[i]==null){
          if(o.dynamicViewers[i]!=null){
            return false;
          }
        }else{
          if(!this.dynamicViewers[i].equals(o.dynamicViewers[i])){
            return false;
          }
        }
      }
    }
    // viewerSelected is compared last, after the possibly long element walk.
    if(viewerSelected!=o.viewerSelected){
      return false;
    }
    return true;
  }

  /**
   * Fixe les attributs d'apres l'objet passé en paramètre.<br>
   * On notifie les ecouteurs que les valeurs de toutes les propriétés ont changées.
   *
   * @param objclone : instance de même classe a utiliser pour redéfinir les valeurs.
   */
  public void setEqualTo(Object objclone){
    try{
      // A non-DynamicViewers argument throws ClassCastException, which is not caught here; only
      // vetoes are caught.
      DynamicViewers o=(DynamicViewers)objclone;
      /*--- attribut fils dynamicViewers ---*/
      if(o.dynamicViewers==null){
        this.setDynamicViewers(null);
      }else{
        DynamicViewer[] newO=new DynamicViewer[o.dynamicViewers.length];
        for(int i=0;i<o.dynamicViewers.length;i++){
          // Each element is rebuilt through the factory and copied by value, so this object never
          // shares elements with the source.
          DynamicViewer c=DynamicviewersFactory.createDynamicViewer();
          c.setEqualTo(o.dynamicViewers[i]);
          newO[i]=c;
        }
        this.setDynamicViewers(newO);
      }
      /*--- attribut viewerSelected ---*/
      this.setViewerSelected(o.viewerSelected);
      // Runs after the two setters, so the change flag finally matches the source's state even if
      // those setters had raised it.
      this.setDataChanged(o.isDataChanged());
    }catch(PropertyVetoException pe){
      // A veto is reported and swallowed; properties set before the veto keep their new values.
      new AppliError(pe).processException();
    }
  }

  /**
   * Indique si la propriété nommée est portée par l'instance de cette classe.
   *
   * @param propertyname : nom de la propriété
   * @return vrai si la propriété existe.
   */
  public boolean isEqualProperty(String propertyname){
    if("dynamicViewers".equals(propertyname)){
      return true;
    }
    if("viewerSelected".equals(propertyname)){
      return true;
    }
    return false;
  }

  /**
   * Dit si le Bean a été modifié.
   *
   * @return l'état de dataChanged
   */
  public boolean isDataChanged(){
    return this.dataChanged;
  }

  /**
   * Dit si le Bean a été modifié.
   *
   * @return l'état de dataChanged
   */
  public boolean getDataChanged(){
    return this.isDataChanged();
  }

  /**
   * Affecte la valeur du témoin de changement de données.
   *
   * @param changed nouvelle valeur à affecter à dataChanged
   */
  public void setDataChanged(boolean changed){
    // The old value is autoboxed here while the new one uses Boolean.valueOf; both give the cached
    // Boolean instances.
    Boolean oldb=this.dataChanged;
    this.dataChanged=changed;
    this.propertyChangeListeners.
         firePropertyChange("dataChanged",oldb,Boolean.valueOf(this.dataChanged));
  }

  /**
   * le "dispatcher d'évènements" s'occupe de passer les évènement aux descendants.
   */
  public void xmlEvent(XmlEvent xev){
    if(this.dynamicViewers!=null){
      for(int i=0;i<this.dynamicViewers.length;i++){
        if(this.dynamicViewers[i]!=null){
          // Null elements are skipped, so a partially filled list does not stop the event reaching
          // later elements.
          this.dynamicViewers[i].xmlEvent(xev);
        }
      }
    }
  }

  /**
   * Affecte le titre.
   */
  public void setTitre(String title){
    this.titre=title;
  }

  /**
   * Affecte le texte d'aide.
   */
  public void setTooltip(String tooltip){
    this.toolTip=tooltip;
  }

  /**
   * Libère le composant editeur de l'objet.
   */
  public void releaseComponentEditor(Component c){
    if(this.swingPlugger!=null){
      try{
        // The plugger is cleared only if stop succeeds; on failure it stays set and the error is
        // rethrown unchecked.
        this.swingPlugger.stop();
      }catch(AppliException ae){
        throw new AppliRuntimeException(ae);
      }
      this.swingPlugger=null;
    }
  }

  /**
   * Indique que cet objet va produire des informations.<br>
   * Doit être invoquée avant toute utilisation de l'objet.<br>
   * Usage restreint aux contrôleurs d'objet par exemple.
   */
  public void setDatasAvailable(DDataProducer prod)
                                throws AppliException{
    // A second call without revokeDatas in between fails, which keeps only one data source support
    // active.
    if(this.dataSourceSupport!=null){
      /*--- erreur de programmation, pas d'erreur applicative, runtime ---*/
      throw new IllegalStateException("revoke non fait");
    }
    this.dataSourceSupport=this.createDataSourceSupport();
    this.dataSourceSupport.setDatasAvailable(prod);
  }

  /**
   * Indique que cet objet ne produit plus d'informations.<br>
   * Doit être invoquée après toute utilisation de l'objet.<br>
   * Usage restreint aux contrôleurs d'objet par exemple.
   */
  public void revokeDatas()
                          throws AppliException{
    if(this.dataSourceSupport==null){
      // tolerance...
      return;
    }
    try{
      /*--- la méthode de base s'update de ses item producers... ---*/
      this.dataSourceSupport.revokeDatas();
    }finally{
      // The support is dropped even if revoking fails, so setDatasAvailable can be called again
      // afterwards.
      this.dataSourceSupport=null;
    }
  }

  /**
   * Retourne le titre.
   */
  public String getTitre(){
    return this.titre;
  }

  /**
   * Retourne le texte d'aide.
   */
  public String getToolTip(){
    return this.toolTip;
  }

  /**
   * la "DataSourceSupport standard" de "l'objet complet".<br>
   * Enumere les DataItem de "haut niveau" qui remontent de l'objet...
   */
  protected DataSourceSupport createDataSourceSupport(){
    if(this.dataSourceSupport!=null){
      return this.dataSourceSupport;
    }else{
      // Reached on each call while no support is held, so every call returns a fresh support
      // object.
      return new DynamicViewersDataSourceSupport();
    }
  }

  /**
   * Indique si cet objet produit des informations.<br>
   * Usage restreint aux contrôleurs d'objet par exemple.
   */
  public boolean isDatasAvailable(){
    if(this.dataSourceSupport==null){
      return false;
    }
    return this.dataSourceSupport.isDatasAvailable();
  }

  /**
   * Crée le composant editeur de l'objet.<br>
   * L'implantation de cette méthode doit instancier et paramétrer le composant.<br>
   * Mais ne doit pas le rendre visible et ne de doit se placer sur aucun container.<br>
   * C'est la méthode getComponentEditor qui s'occupera de placer le composant dans le container racine en l'initialisant avec les données.
   */
  protected Component createComponentEditor(){
    return null;
  }

  /**
   * Construit les macro-descripteurs pour <b>swingplugger</b>.
   */
  protected HashMap getMacrosDefs(){
    return null;
  }

  /**
   * Donne l'editeur de l'objet.<br>
   */
  public Component getComponentEditor(){
    // The editor is built once and kept; later calls reuse it.
    if(this.componentEditor==null){
      /*--- methode redefinie par les descendants la plupart du temps ---*/
      this.componentEditor=this.createComponentEditor();
    }
    if(this.componentEditor==null){
      return null;
    }
    // A new plugger is created on every call while the previous one, if any, is replaced without
    // being stopped.
    this.swingPlugger=new SwingPlugger();
    /*--- pour les contrôles, il faut un "contexte d'invocation" qui serve d'ancrage relatif ---*/
    this.swingPlugger.setRelativeItemBasePath("/"+this.toString());
    /*--- macros-defs specifiques ? --*/
    this.swingPlugger.pushMacrosDefs(this.getMacrosDefs());
    /*--- parcourir le tree ---*/
    this.swingPlugger.traverse(this.componentEditor);
    try{
      this.swingPlugger.start();
    }catch(AppliException ae){
      throw new AppliRuntimeException(ae);
    }
    return this.componentEditor;
  }

  /**
   * Indique si ce composant peut être relache au remove container.<br>
   * La réponse par défaut est oui.<br>
   */
  public boolean isReleasableComponentEditor(Component c){
    return true;
  }

  /**
   * Retourne les actions "generales" de l'objet.
   */
  public DAbstractAction[] getActionsGenerales(){
    return null;
  }

  /**
   * Retourne les actions liees à l'IHM de l'objet.
   */
  public DAbstractAction[] getActionsIhm(){
    return null;
  }

  /**
   * Retourne la definition de l'objet en chaine.
   *
   * @return version chaine
   */
  public String toString(){
    // The result depends on idNum, not on the contents, so two equal objects print differently.
    return this.getClass().getName()+
           '@'+
           Integer.toString(this.idNum);
  }

  /**
   * Classe pour l'implementation de base des items de haut niveau de l'objet.
   */
  protected class DynamicViewersDataSourceSupport
                  extends DataSourceSupport{
    /**
     * Constructeur.<br>
     */
    protected DynamicViewersDataSourceSupport(){
      super(DynamicViewers.this);
    }

    /**
     * Retourne l'ensemble des noms.
     */
    protected String[] getObjDataSourceNames(){
      return DynamicViewers.OBJDATASOURCENAMES;
    }

    /**
     * Retourne les actions generales...
     */
    protected DAbstractAction[] getActionsGenerales(){
      // Always true for this class, since it implements ObjActionDescriptor; the check only
      // matters for the call made on the outer instance.
      if(!(DynamicViewers.this instanceof ObjActionDescriptor)){
        return null;
      }
      return ((ObjActionDescriptor)DynamicViewers.this).getActionsGenerales();
    }

    /**
     * Construit les dataitemproducers de "haut niveau" produit pour l'objet.
     */
    protected ArrayList createItemProducers(){
      // Only viewerSelected is published on the bus; the viewers list has no item producer here.
      java.util.ArrayList itemlist=new java.util.ArrayList(1);
      itemlist.add(this.createViewerSelectedDataItemProducer());
      return itemlist;
    }

    /**
     * Cree et enregistre le dataitemproducer specifique gerant la propriété viewerSelected.
     */
    protected DataItemProducer createViewerSelectedDataItemProducer(){
      DefaultBeanDataItemProducer itprod=
        new DefaultBeanDataItemProducer(DynamicViewers.this,"viewerSelected");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR,
                       NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                       NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                       NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
                       NumberImmediateDataItem.class);
      return itprod;
    }
  }
}
