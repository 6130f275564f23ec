package fr.callarex.palette;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.ibviewer.IbImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.palette.palettedata.PaletteData;
import fr.ralbetor.palette.palettedata.PalettedataFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.net.URL;

import javax.swing.ImageIcon;

/** PaletteDeCouleur.<br>
*/
public class PaletteDeCouleur implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport,
XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor, ObjIconDescriptor {
  /** Version de dtd2java utilisée pour générer la classe
  */
  public final static String DTD2JAVA_VERSION = "1.0";

  /** Tool tip par défaut de la classe
  */
  public final static String TOOLTIP = "liste de toutes les palettes de couleurs";

  /** Classe du gestionnaire de sous-fenetre l'editeur graphique de la classe.<br>
  * Null indique qu'il n'y a pas d'editeur graphique défini pour cette  classe.
  */
  public final static String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

  // Descripteur des items necessaires au gestionnaire de sous-composant EDITORSUPPORT
  protected static final DefaultGetComponentSupport.ItemSpec[] PALETTEDECOULEUReditorItemList =
  { new DefaultGetComponentSupport.ItemSpec("nom", IbImmediateDataItem.class)
  };

  // Noms des sections propriétés de la classe exportant des proprietes a afficher dans l'editeur graphique
  protected static final String[] PALETTEDECOULEURObjDataProducerNames = { "palettes", "paletteDatas"
  };

  // Elements de contenu element
  private String nom = "Palettes de couleurs";
  /**
   * The array is held by reference. getPalettes returns it as is, and setPalettesAt writes into it
   * in place, so a caller's array and this bean share changes.
   */
  private Palette[] palettes;
  private PaletteData[] paletteDatas;


  // Gestion des listeners du bean *******************************************

  // Compteur d'occurrence de la classe
  private static int occNum = 0;

  // Numéro de l'occurrence
  private transient int idNum;

  // Listener de proprietes du bean
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport( this);

  // Listener de proprietes contraintes du bean
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport( this);

  // Drapeau de modification des données du bean
  private transient boolean dataChanged;

  // Gestion des services de presentation du bean ****************************

  // Tool tip de la classe
  protected String toolTip = TOOLTIP;

  // Classe du gestionnaire de sous-fenetre l'editeur graphique de la classe
  protected String editorSupport = EDITORSUPPORT;

  // Gestionnaire de sous-fenetre l'editeur graphique de la classe
  protected DefaultGetComponentSupport componentEditorSupport;

  // Nom de classe de actionDescriptor associé a la classe. Si null, cela implique que la classe ne contient pas d'action
  protected String actionDescriptor;

  // Nom de fichier associé à l'icone correspondant aux données de la classe
  protected URL iconFileName;


  /** Constructeur publique.
  */
  public PaletteDeCouleur() {
    // Numérotation de l'occurrence
    idNum = ++occNum;
    // Installation du drapeau de modification des données du bean
    DataChangedListener listener = new DataChangedListener();
    // The listener is registered on every property, so any change fired through
    // doFirePropertyChange reaches it, including the derived "titre" event.
    addPropertyChangeListener( listener);
  } // PaletteDeCouleur


  /** Accesseur Java nomme element attribut nom.
  * @param newNom Nouvelle valeur de attribut
  * @exception PropertyVetoException generee par la valeur newNom
  */
  public void setNom( String newNom) throws PropertyVetoException {
    // Order matters: the veto fires before the field is written, so a PropertyVetoException leaves
    // nom unchanged and no change event is sent.
    String oldnom = nom;
    vetoableChangeListeners.fireVetoableChange( "nom", oldnom, newNom);
    nom = newNom;
    doFirePropertyChange( "nom", oldnom, newNom);
  } // setNom


  /** get accessor Java nomme element attribute nom.
  * @return la valeur de l'attribut
  */
  public String getNom() {
    return nom;
  } // getNom



  /** Accesseur Java specifique element palettes.
  * @param newPalettes Nouvelle valeur de l'element
  * @exception PropertyVetoException generee par la valeur newPalettes
  */
  public void setPalettes( Palette[] newPalettes) throws PropertyVetoException {
    // A veto raised here leaves the old array in place. Listeners get the old and new array
    // references; when both are the same array, PropertyChangeSupport sends no event.
    Palette[] oldpalettes = palettes;
    vetoableChangeListeners.fireVetoableChange( "palettes", oldpalettes, newPalettes);
    palettes = newPalettes;
    doFirePropertyChange( "palettes", oldpalettes, newPalettes);
  } // setPalettes


/** get Accessor for the Array element palettes.
  * @return la valeur de la valeur indexee
  */
  public Palette[] getPalettes() {
    return palettes;
  } // getPalettes


/** set Accessor for the Array indexed element Palette.
  * @param palette Nouvelle valeur de l'element
  * @param index Position d'insertion de l'element
  * @exception PropertyVetoException generee par la valeur palette
  */
  public void setPalettesAt( Palette palette, int index) throws PropertyVetoException {
    // Throws NullPointerException when palettes is null and ArrayIndexOutOfBoundsException outside
    // 0..length-1. The slot is changed in place, so the event carries single elements under the
    // name of the whole array property.
    Palette oldpalettes = palettes[ index];
    vetoableChangeListeners.fireVetoableChange( "palettes", oldpalettes, palette);
    palettes[ index] = palette;
    doFirePropertyChange( "palettes", oldpalettes, palette);
  } // setPalettesAt


/** Add accessor method for the array indexed element Palette.
* @param palette : Insertion en fin de tableau des valeurs de l'objet.
* @exception PropertyVetoException generée par la valeur ajoutée palette
*/
  public void addPalettes( Palette palette) throws PropertyVetoException {
    // Wraps the single element so it goes through the same copy, veto and event path as the array
    // form.
    Palette[] ptab = { palette };
    addPalettes( ptab);
  } // addPalettes


/** get the array size element Palette.
* @return la longueur du tableau ou 0 si aucun element
*/
  public int getPalettesLength() {
    // A null array counts as length 0, so callers need no null test before looping.
    int ln = 0;
    if( palettes != null) {
      ln = palettes.length;
    }
    return ln;
  } // getPalettesLength


/** Accesseur Java specifique element array indexed Palette.
  * @param added Elements a ajouter a la fin
* @exception PropertyVetoException generee par la valeur ajoutée added
*/
  public void addPalettes( Palette[] added) throws PropertyVetoException {
    // A new array is always built and passed to setPalettes, so listeners see distinct old and new
    // references and a veto keeps the previous array intact. For example, 3 existing plus 2 added
    // gives a length of 5, with the added elements at indexes 3 and 4. A null added array throws
    // NullPointerException.
    Palette[] oldpalettes = palettes;
    Palette[] newpalettes;
    int indxdeb = 0;
    if( oldpalettes != null) {
      indxdeb = oldpalettes.length;
      newpalettes = new Palette[ indxdeb + added.length];
      System.arraycopy( oldpalettes, 0, newpalettes, 0, indxdeb);
      System.arraycopy( added, 0, newpalettes, indxdeb, added.length);
    }
    else {
      newpalettes = new Palette[ added.length];
      System.arraycopy( added, 0, newpalettes, 0, added.length);
    }
    setPalettes( newpalettes);
  } // addPalettes


/** get accessor method for the indexed property Palette.
  * @return la valeur de la valeur indexee
  */
  public Palette getPalettes( int index) {
    // There is no null or bounds check; a null array or a bad index throws.
    return palettes[ index];
  } // getPalettes


/** Array Remove accessor method for the indexed property Palette.
  * @param indx Position de l'element
  * @exception PropertyVetoException generee
* @exception AppliError generee si index impossible
*/
  public void removePalettes( int indx) throws AppliError, PropertyVetoException {
   // Only the upper bound is checked. A negative indx is not caught here and fails inside
   // System.arraycopy or on the array access.
   Palette[] oldpalettes = palettes;
   Palette[] newpalettes = null;
   if( oldpalettes != null) {
     // The message gives a 1-based position: indx 4 is reported as "l'élément n° 5".
     if( indx >= oldpalettes.length) {
       throw new AppliError( "l'élément n° " + (indx+1) + " n'existe pas");
     }
     // Removing the only element leaves newpalettes null rather than an empty array, which
     // getPalettesLength still reports as 0.
     if( oldpalettes.length > 1) {
       newpalettes = new Palette[ oldpalettes.length-1];
       // Copies before and after the gap. With length 5 and indx 2, elements 0..1 are kept, then
       // 3..4 move down to 2..3.
       if( indx > 0) {
         System.arraycopy( oldpalettes, 0, newpalettes, 0, indx);
       }
       if( indx < oldpalettes.length-1) {
         System.arraycopy( oldpalettes, indx+1, newpalettes, indx, oldpalettes.length-indx-1);
       }
     }
   }
   // Also reached when the array was already null: it sets null again, and no event is sent
   // because old and new are both null.
   setPalettes( newpalettes);
  } // removePalettes



  /** Accesseur Java specifique element paletteDatas.
  * @param newPaletteDatas Nouvelle valeur de l'attribut
  * @exception PropertyVetoException generee par la valeur newPaletteDatas
  */
  public void setPaletteDatas( PaletteData[] newPaletteDatas) throws PropertyVetoException {
    // Same rules as setPalettes: the veto comes before assignment, and the arrays are passed by
    // reference.
    PaletteData[] oldpaletteDatas = paletteDatas;
    vetoableChangeListeners.fireVetoableChange( "paletteDatas", oldpaletteDatas, newPaletteDatas);
    paletteDatas = newPaletteDatas;
    doFirePropertyChange( "paletteDatas", oldpaletteDatas, newPaletteDatas);
  } // setPaletteDatas


/** get Accessor for the Array element paletteDatas.
  * @return la valeur de la valeur indexee
  */
  public PaletteData[] getPaletteDatas() {
    return paletteDatas;
  } // getPaletteDatas


/** set Accessor for the Array indexed element PaletteData.
  * @param paletteData Nouvelle valeur de l'element
  * @param index Position d'insertion de l'element
  * @exception PropertyVetoException generee par la valeur paletteData
  */
  public void setPaletteDatasAt( PaletteData paletteData, int index) throws PropertyVetoException {
    // No null or bounds check, and the element is replaced inside the shared array.
    PaletteData oldpaletteDatas = paletteDatas[ index];
    vetoableChangeListeners.fireVetoableChange( "paletteDatas", oldpaletteDatas, paletteData);
    paletteDatas[ index] = paletteData;
    doFirePropertyChange( "paletteDatas", oldpaletteDatas, paletteData);
  } // setPaletteDatasAt


/** Add accessor method for the array indexed element PaletteData.
* @param paletteData : Insertion en fin de tableau des valeurs de l'objet.
* @exception PropertyVetoException generée par la valeur ajoutée paletteData
*/
  public void addPaletteDatas( PaletteData paletteData) throws PropertyVetoException {
    PaletteData[] ptab = { paletteData };
    addPaletteDatas( ptab);
  } // addPaletteDatas


/** get the array size element PaletteData.
* @return la longueur du tableau ou 0 si aucun element
*/
  public int getPaletteDatasLength() {
    int ln = 0;
    if( paletteDatas != null) {
      ln = paletteDatas.length;
    }
    return ln;
  } // getPaletteDatasLength


/** Accesseur Java specifique element array indexed PaletteData.
  * @param added Elements a ajouter a la fin
* @exception PropertyVetoException generee par la valeur ajoutée added
*/
  public void addPaletteDatas( PaletteData[] added) throws PropertyVetoException {
    // Same growth rule as addPalettes: a fresh array of old length plus added length, with the old
    // elements first.
    PaletteData[] oldpaletteDatas = paletteDatas;
    PaletteData[] newpaletteDatas;
    int indxdeb = 0;
    if( oldpaletteDatas != null) {
      indxdeb = oldpaletteDatas.length;
      newpaletteDatas = new PaletteData[ indxdeb + added.length];
      System.arraycopy( oldpaletteDatas, 0, newpaletteDatas, 0, indxdeb);
      System.arraycopy( added, 0, newpaletteDatas, indxdeb, added.length);
    }
    else {
      newpaletteDatas = new PaletteData[ added.length];
      System.arraycopy( added, 0, newpaletteDatas, 0, added.length);
    }
    setPaletteDatas( newpaletteDatas);
  } // addPaletteDatas


/** get accessor method for the indexed property PaletteData.
  * @return la valeur de la valeur indexee
  */
  public PaletteData getPaletteDatas( int index) {
    return paletteDatas[ index];
  } // getPaletteDatas


/** Array Remove accessor method for the indexed property PaletteData.
  * @param indx Position de l'element
  * @exception PropertyVetoException generee
* @exception AppliError generee si index impossible
*/
  public void removePaletteDatas( int indx) throws AppliError, PropertyVetoException {
   // Same removal rules as removePalettes: only the upper bound is checked, and the message uses a
   // 1-based position.
   PaletteData[] oldpaletteDatas = paletteDatas;
   PaletteData[] newpaletteDatas = null;
   if( oldpaletteDatas != null) {
     if( indx >= oldpaletteDatas.length) {
       throw new AppliError( "l'élément n° " + (indx+1) + " n'existe pas");
     }
     // Removing the last remaining element sets the array to null, not to a zero-length array.
     if( oldpaletteDatas.length > 1) {
       newpaletteDatas = new PaletteData[ oldpaletteDatas.length-1];
       if( indx > 0) {
         System.arraycopy( oldpaletteDatas, 0, newpaletteDatas, 0, indx);
       }
       if( indx < oldpaletteDatas.length-1) {
         System.arraycopy( oldpaletteDatas, indx+1, newpaletteDatas, indx, oldpaletteDatas.length-indx-1);
       }
     }
   }
   setPaletteDatas( newpaletteDatas);
  } // removePaletteDatas


  // Implementation de fr.ralbetor.java.beans.DPropertyChangeSupport ***************

  /** addPropertyChangeListener.<br>
  * @param l in <PropertyChangeListener> : listener
  */
  synchronized public void addPropertyChangeListener( PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener( l);
  } // addPropertyChangeListener


  /** addPropertyChangeListener.<br>
  * @param propertyName in <String> : propertyName
  * @param l in <PropertyChangeListener> : listener
  */
  synchronized public void addPropertyChangeListener( String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener( propertyName, l);
  } // addPropertyChangeListener


  /** removePropertyChangeListener.<br>
  * @param l in <PropertyChangeListener> : listener
  */
  synchronized public void removePropertyChangeListener( PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener( l);
  } // removePropertyChangeListener


  /** removePropertyChangeListener.<br>
  * @param propertyName in <String> : propertyName
  * @param l in <PropertyChangeListener> : listener
  */
  synchronized public void removePropertyChangeListener( String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener( propertyName, l);
  } // removePropertyChangeListener


  /** hasListeners.<br>
  *
  * @param propertyName in <String> : propertyName
  * @return <boolean> :
  */
  synchronized public boolean hasListeners( String propertyName) {
    return propertyChangeListeners.hasListeners( propertyName);
  } // hasListeners


  /** firePropertyChange.<br>
  * @param evt in <PropertyChangeEvent> : event
  */
  public void firePropertyChange( PropertyChangeEvent evt) {
    propertyChangeListeners.firePropertyChange( evt);
  } // firePropertyChange


  /** firePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <boolean> : oldValue
  * @param newValue in <boolean> : newValue
  */
  public void firePropertyChange( String propertyName, boolean oldValue, boolean newValue) {
    propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
  } // firePropertyChange


  /** firePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <int> : oldValue
  * @param newValue in <int> : newValue
  */
  public void firePropertyChange( String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
  } // firePropertyChange


  /** firePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <Object> : oldValue
  * @param newValue in <Object> : newValue
  */
  public void firePropertyChange( String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
  } // firePropertyChange


  // Gestion des VetoableChangeListener *********************************************


  /** addVetoableChangeListener.<br>
  * @param l in <VetoableChangeListener> : listener
  */
  synchronized public void addVetoableChangeListener( VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener( l);
  } // addVetoableChangeListener


  /** removeVetoableChangeListener.<br>
  * @param l in <VetoableChangeListener> : listener
  */
  synchronized public void removeVetoableChangeListener( VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener( l);
  } // removeVetoableChangeListener


  /** doFirePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <int> : oldValue
  * @param newValue in <int> : newValue
  */
  protected void doFirePropertyChange( String propertyName, int oldValue, int newValue) {
    // Boxes the primitives so every change goes through the Object overload, which also adds the
    // "titre" echo.
    doFirePropertyChange( propertyName, new Integer( oldValue), new Integer( newValue));
  } // doFirePropertyChange


  /** doFirePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <boolean> : oldValue
  * @param newValue in <boolean> : newValue
   */
  protected void doFirePropertyChange( String propertyName, boolean oldValue, boolean newValue) {
    doFirePropertyChange( propertyName, Boolean.valueOf( oldValue), Boolean.valueOf( newValue));
  } // doFirePropertyChange


  /** doFirePropertyChange.<br>
  * @param propertyName in <String> : propertyName
  * @param oldValue in <Object> : oldValue
  * @param newValue in <Object> : newValue
  */
  protected void doFirePropertyChange( String propertyName, Object oldValue, Object newValue) {
    // Signalement de la modification
    propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
    // Propriety Titre associe a la propriety Nom
    if( "nom".equals( propertyName)) {
      // getTitre returns nom, so each change to nom is also announced as a "titre" change with the
      // same values. The recursive call ends because "titre" is not "nom".
      doFirePropertyChange( "titre", oldValue, newValue);
    }
  } // doFirePropertyChange


  // Méthodes de  l'interface fr.ralbetor.java.lang.DCloneable ***************************


  /** clone.<br>
  *
  * @return <Object> : clone
  * @exception CloneNotSupportedException en cas de pb de clone de la classe ou d'un de ses parents
  */
  public Object clone() throws CloneNotSupportedException {
    try {
      // super.clone copies the fields as they are. nom is therefore shared with the original, the
      // listener supports are replaced below, and only the two arrays below are deep-copied.
      PaletteDeCouleur leclone = (PaletteDeCouleur) super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport( leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport( leclone);
      leclone.addPropertyChangeListener( new DataChangedListener());
      // Clonage de tous les elements composant cette classe
      if( palettes != null) {
        leclone.palettes = new Palette[ palettes.length];
        for( int i=0; i<palettes.length; i++) {
          // A null element in the array makes this throw NullPointerException.
          leclone.palettes[i] = (Palette) palettes[i].clone();
        }
      }
      if( paletteDatas != null) {
        leclone.paletteDatas = new PaletteData[ paletteDatas.length];
        for( int i=0; i<paletteDatas.length; i++) {
          leclone.paletteDatas[i] = (PaletteData) paletteDatas[i].clone();
        }
      }
      return leclone;
    }
    catch ( CloneNotSupportedException ce) {
      // The failure is reported through AppliError and then rethrown to the caller.
      new AppliError( ce).processException();
      throw ce;
    }
  } // clone



  /** hashCode.
  *
  * @return le hashcode
  */
  public int hashCode() {
    // Any use of this bean as a key in a hash-based collection throws at runtime.
    throw new RuntimeException( "hashCode undefined !");
  } // hashCode


  /** equals.<br>
  *
  * @param obj in <Object> : the reference object with which to compare.
  * @return <boolean> :
  */
  public boolean equals( Object obj) {
    if( this == obj) {
      return true;
    }
    if( obj == null || !( obj instanceof PaletteDeCouleur)) {
      return false;
    }
    // Appel super implicite
    if( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom( PaletteDeCouleur.class.getSuperclass())
      && !super.equals( obj)) {
      return false;
    }
    PaletteDeCouleur o = (PaletteDeCouleur) obj;
    if( palettes == null) {
      if( o.palettes != null) {
        return false;
      }
    }
    else {
      if( o.palettes == null) {
        return false;
      }
      if( palettes.length != o.palettes.length) {
        return false;
      }
      for( int i=0; i<palettes.length; i++) {
        // Null elements match only null elements at the same index.
        if( palettes[i] == null) {
          if( o.palettes[i] != null) {
            return false;
          }
        }
        else {
          if( !palettes[i].equals( o.palettes[i])) {
            return false;
          }
        }
      }
    }
    if( paletteDatas == null) {
      if( o.paletteDatas != null) {
        return false;
      }
    }
    else {
      if( o.paletteDatas == null) {
        return false;
      }
      if( paletteDatas.length != o.paletteDatas.length) {
        return false;
      }
      for( int i=0; i<paletteDatas.length; i++) {
        if( paletteDatas[i] == null) {
          if( o.paletteDatas[i] != null) {
            return false;
          }
        }
        else {
          if( !paletteDatas[i].equals( o.paletteDatas[i])) {
            return false;
          }
        }
      }
    }
    // Comparison covers palettes, paletteDatas and nom. Tooltip, icon, editor state and the
    // dataChanged flag are not compared.
    if( nom == null) {
      if( o.nom != null) {
        return false;
      }
    }
    else {
      if( !nom.equals( o.nom)) {
        return false;
      }
    }
    return true;
  } // equals


  /** set equal the elements of Object o.<br>
  *
  * @param objclone in <Object> : objet a recopier
  */
  public void setEqualTo( Object objclone) {
    try {
      // A non-PaletteDeCouleur argument throws ClassCastException.
      PaletteDeCouleur o = (PaletteDeCouleur) objclone;
      if( o.palettes == null) {
        setPalettes( null);
      }
      else {
        Palette[] newO = new Palette[ o.palettes.length];
        for( int i=0; i<o.palettes.length; i++) {
          // Each element is copied into a fresh factory-made instance, so this bean never shares
          // Palette objects with the source. A null source element is passed to setEqualTo as it
          // is.
          Palette c = PaletteFactory.createPalette();
          c.setEqualTo( o.palettes[i]);
          newO[i] = c;
        }
        setPalettes( newO);
      }
      if( o.paletteDatas == null) {
        setPaletteDatas( null);
      }
      else {
        PaletteData[] newO = new PaletteData[ o.paletteDatas.length];
        for( int i=0; i<o.paletteDatas.length; i++) {
          PaletteData c = PalettedataFactory.createPaletteData();
          c.setEqualTo( o.paletteDatas[i]);
          newO[i] = c;
        }
        setPaletteDatas( newO);
      }
      setNom( o.nom);
      // The dataChanged flag is copied last. The setters above mark this bean as changed through
      // its listener, and this line then restores the source's own flag.
      setDataChanged( o.isDataChanged());
    }
    catch( PropertyVetoException pe) {
      // Ne doit jamais arrivé
      new AppliError( pe).processException();
    }
  } // setEqualTo



  /** isEqualProperty.<br>
  * Attribut reel equivalent a une propriete
  * @param propertyname in <String> : Nom de la propriete
  * @return <boolean> : vrai quand la propriete correspond a un attribut de la classe
  */
  public boolean isEqualProperty( String propertyname) {
    if( "palettes".equals( propertyname)) {
      return true;
    }
    if( "paletteDatas".equals( propertyname)) {
      return true;
    }
    if( "nom".equals( propertyname)) {
      return true;
    }
    return false;
  } // isEqualProperty





  // Implementation de fr.ralbetor.application.etat.DataChangedSupport ***************

  /** get dataChanged flag.<br>
  * @return <boolean> : True si modification du bean
  */
  public boolean isDataChanged() {
    return dataChanged;
  } // isDataChanged


 /** get dataChanged flag.<br>
  * @return <boolean> : True si modification du bean
  */
  public boolean getDataChanged() {
     return isDataChanged();
   } // getDataChanged


   /** set dataChanged flag.<br>
   * @param changed <boolean> : True si modification du bean
   */
   public void setDataChanged( boolean changed) {
     // The flag is boxed so that PropertyChangeSupport sends no event when the value is unchanged.
     Boolean oldb = dataChanged;
     dataChanged = changed;
     propertyChangeListeners.firePropertyChange( "dataChanged", oldb, Boolean.valueOf( dataChanged));
   } // setDataChanged



  //  XmlEventListener  ***********************************************************

  /** xmlEvent.<br>
  * Notification d'une evenement Xml.<br>
  * Transmission a tous les descendants
  * @param xev in <XmlEvent> : evenement Xml
  */
  public void xmlEvent( XmlEvent xev) {
    // Only palettes receive XML events; paletteDatas are not notified. Null slots are skipped.
    if( palettes != null) {
      for( int i=0; i<palettes.length; i++) {
        if( palettes[i] != null) {
          palettes[i].xmlEvent( xev);
        }
      }
    }
  } // xmlEvent



  // Implementation de ObjTextDescriptor  *************************************

 /** setTitre.<br>
  * @param titre in <String> : Titre de l'objet.
  */
  public void setTitre( String titre) {
   try {
     // A title change goes through setNom, so it can be vetoed and also fires both "nom" and
     // "titre".
     setNom( titre);
   }
   catch( PropertyVetoException ve) {
     // A priori ne doit pas arrivé
     new AppliError( ve).processException();
   }
  } // setTitre


 /** setTooltip.<br>
  * @param tooltip in <String> : Tooltip da l'objet.
  */
 public void setTooltip( String tooltip) {
   this.toolTip = tooltip;
 } // setTooltip



  // Implementation de ObjEditor  *****************************************

  /** releaseComponentEditor.<br>
  *
  * @param c in <Component> : composant editeur graphique
  */
  public void releaseComponentEditor( Component c) {
    if( componentEditorSupport != null) {
      componentEditorSupport.releaseComponentEditor( c);
    }
  } // releaseComponentEditor


  /** setDatasAvailable.<br>
  * @exception AppliError generee si probleme
  */
  public void setDatasAvailable() throws AppliError {
    if( componentEditorSupport == null) {
      // The editor support is created lazily by createEditorSupport. Subclasses can override that
      // method to use a different support class.
      componentEditorSupport = createEditorSupport();
    }
    componentEditorSupport.setItemAvailable( this, true);
  } // setDatasAvailable


  /** revokeDatas.<br>
  * @exception AppliError generee si probleme
  */
  public void revokeDatas() throws AppliError {
    if( componentEditorSupport == null) {
      // Without an editor support there is nothing to revoke, so this returns without creating
      // one.
      return;
    }
    componentEditorSupport.revokeItems();
  } // revokeDatas



 // Implementation de ObjTextDescriptor  *************************************

 /** getTitre.<br>
  * @return <String> : Titre de l'objet.
  */
 public String getTitre() {
  return getNom();
 } // getTitre


/** getToolTip.<br>
 * @return <String> : Tool tip de l'objet.
 */
public String getToolTip() {
 return toolTip;
} // getToolTip



   // Implementation de ObjEditor  *****************************************

  /** createEditorSupport.<br>
  * @return <DefaultGetComponentSupport> :
  */
  protected DefaultGetComponentSupport createEditorSupport() {
    return new PaletteDeCouleurEditorSupport();
  } // createEditorSupport


  /** getComponentEditor.<br>
  *
  * @return <Component> : composant editeur graphique
  */
  public Component getComponentEditor() {
    if( componentEditorSupport == null) {
      componentEditorSupport = createEditorSupport();
    }
    return componentEditorSupport.getComponentEditor( this);
  } // getComponentEditor



  /** isReleasableComponentEditor.<br>
  *
  * @param c in <Component> :
  * @return <boolean> :
  */
  public boolean isReleasableComponentEditor( Component c) {
    if( componentEditorSupport == null) {
      // Before any editor exists, release is always allowed.
      return true;
    }
    return componentEditorSupport.isReleasableComponentEditor( c);
  } // isReleasableComponentEditor


  /** isDatasAvailable.<br>
  * @return <boolean> : vrai si les données sont correctement positionnées.
  */
 public boolean isDatasAvailable() {
   if( componentEditorSupport == null) {
     // Data counts as unavailable until setDatasAvailable or getComponentEditor has created the
     // support.
     return false;
   }
   return componentEditorSupport.isItemsAvailable();
 } // isDatasAvailable





 // Implementation de ObjActionDescriptor  *************************************


   /** getActionsGenerales.<br>
   *
   * @return <DAbstractAction[]> filtre des actions generales de l'elements
   */
  public DAbstractAction[] getActionsGenerales() {
    return null;
  } // getActionsGenerales


 /** getActionsIhm.<br>
  * @return <DAbstractAction[]> filtre des actions a inserer dans l'interface graphique
  */
 public DAbstractAction[] getActionsIhm() {
   return null;
 } // getActionsIhm


 // Implementation de ObjIconDescriptor  *************************************


 /** getImageIcon.<br>
  * @return <ImageIcon> Icone de la classe
  */
 public ImageIcon getImageIcon() {
   if( iconFileName != null) {
     // A new ImageIcon is built from the URL on every call.
     return new ImageIcon( iconFileName);
   }
   return null;
 } // getImageIcon


  //  D'autres methodes ***********************************************************


  /** toString.<br>
  *
  * @return <String> : toString
  */
  public String toString() {
    // idNum comes from a static counter increased in the constructor without synchronization.
    // super.clone copies idNum, so a clone shows the same number as its original.
    return getClass().getName() + '@' + Integer.toString( idNum);
  } // toString



  /** Classe du gestionnaire de sous-fenetre l'editeur graphique de PaletteDeCouleur.<br>
  */
  public static class PaletteDeCouleurEditorSupport extends DefaultGetComponentSupport {

    /** getDataItemList.<br>
    * @param dataSrc in <Object> : fournisseur de données
    * @return <ItemSpec[]> :
    */
    protected DefaultGetComponentSupport.ItemSpec[] getDataItemList( Object dataSrc) {
      return PALETTEDECOULEUReditorItemList;
    } // getDataItemList


    /** getEditor.<br>
    * Editeur specialisé dans le cas particulier de l'object dataSrc
    * (remplace l'editeur fourni via le support d'editeur EDITORSUPPORT)
    * Ici, null indique que c'est l'editeur de support qui affiche les
    * champs de la classe dataSrc
    * @param dataSrc in <Object> : fournisseur de données
    * @return <Component> l'editeur (vue) de l'utilisateur.
    */
    protected Component getEditor( Object dataSrc) {
     // Returning null lets the default support render the "nom" item listed in
     // PALETTEDECOULEUReditorItemList.
     return null;
   } // getEditor


   /** getObjDataProducerNames.<br>
   * @param dataSrc in <Object> : fournisseur de données
   * @return <String[]> :
   */
   protected String[] getObjDataProducerNames( Object dataSrc) {
     return PALETTEDECOULEURObjDataProducerNames;
   } // getObjDataProducerNames

  } // PaletteDeCouleurEditorSupport

} // PaletteDeCouleur
