/*
 * Holds two integer bean properties, tirCour and voieCour, and their short descriptions, and
 * publishes them to listeners, an application tree and an infobus. Setting tirCour or voieCour
 * first fires a vetoable change, which the range veto listener registered in the constructor can
 * reject. Only then does it store the value and fire a property change through
 * doFirePropertyChange. The previous and next helpers step the current value and clamp it to the
 * property's DataRange. setDatasAvailable and revokeDatas must alternate: the first creates the
 * inner DataSourceSupport whose producers expose the four properties, and the second drops it.
 */
package fr.callarex.m2kvisu;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

public class VisuParametresElementaires
         implements
            fr.ralbetor.java.lang.DCloneable,
            fr.ralbetor.application.etat.DataChangedSupport,
            DPropertyChangeSupport,
            fr.ralbetor.javax.swing.tree.TreeNodeElement,
            fr.ralbetor.xml.dtd2java.XmlEventListener,
            fr.ralbetor.application.objet.ObjTextDescriptor,
            fr.ralbetor.infobus.DataSource,
            fr.ralbetor.application.objet.ObjEditor {

   public static final String DTD2JAVA_VERSION = "1.0";

   public static final String TITRE = "Editeur Paramètres élémentaires";
   public static final String TOOLTIP = "Editeur pour les paramètres élémentaires ultrasons";

   //Propriétés ---------------------------------------------------------------


   private transient int tirCour = 0;

   private transient int voieCour = 0;

   private transient String tirCourShortDescription = "Modification de l'indice du tir courant.";

   private transient String voieCourShortDescription = "Modification de l'indice de la voie courante.";

   //--------------------------------------------------------------------------

   /**
    * Nombre d'occurrences de la classe VisuParametresElementaires créée.
    */
   private static int occNum = 0;

   /**
    * Numéro de l'occurrence de la classe VisuParametresElementaires.
    */
   private transient int idNum;

   /**
    * Support objet pour traiter les sollicitations de notification des listeners.
    */
   protected transient java.beans.PropertyChangeSupport propertyChangeListeners = new java.beans.PropertyChangeSupport(this);

   /**
    * Support objet pour traiter les sollicitations de notification des listeners.
    */
   protected transient java.beans.VetoableChangeSupport vetoableChangeListeners  = new java.beans.VetoableChangeSupport(this);

   /**
    * Indicateur de changement des propriétés de l'objet.
    */
   private transient boolean dataChanged;

   /**
    * Le titre de ce paramètre.
    */
   protected String titre = TITRE;

   /**
    * Tooltip décrivant le paramètre.
    */
   protected String toolTip = TOOLTIP;

   /**
    * Le composant utilisé pour l'affichage côté client.
    */
   protected java.awt.Component componentEditor;

   /**
    * L'éventuelle source de données pour utiliser protocole infobus.
    */
   protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;

   /**
    * Composant utilisé pour réaliser les échanges infobus.
    */
   protected fr.ralbetor.infobus.SwingPlugger swingPlugger;

   /**
    * Le noeud dans l'arborescence des éléments de l'application.
    */
   private transient javax.swing.tree.DefaultMutableTreeNode treeNode;

   //Constructeur ---------------------------------------------------------

   /**
    * Constructeur.
    */
   public VisuParametresElementaires () {
      // Pre-increment, so the first instance gets 1, the second 2. toString appends this number,
      // which keeps each instance's SwingPlugger base path distinct.
      idNum = ++occNum;

      // The node's user object is this bean, which is what getVisuParametresElementaires finds by
      // walking getUserObjectPath. Passing false makes the node a leaf that does not allow
      // children.
      treeNode = new javax.swing.tree.DefaultMutableTreeNode ( this, false );

      // Registered here so that every setTirCour and setVoieCour call is range-checked before the
      // field changes.
      addVetoableChangeListener ( new VisuParametresElementairesRangeVetoListener () );

      // Added as a listener for all properties, so it receives every event fired by
      // doFirePropertyChange and setDataChanged.
      fr.ralbetor.application.etat.DataChangedListener listener = new fr.ralbetor.application.etat.DataChangedListener ();
      addPropertyChangeListener ( listener );

   }

   //Propriétés Elementaires....------------------ --------------------------

   //Accesseurs ---------------------------------------------------------------

   //------------------------------------------------------------------------
   public void setTirCour ( int value ) throws PropertyVetoException {
      int oldtirCour = tirCour;
      Object oldtirCourObj = new Integer ( oldtirCour );
      Object newtirCourObj = new Integer ( value );
      // Fired before the assignment: if a listener vetoes, PropertyVetoException leaves this
      // method and tirCour keeps its old value. VetoableChangeSupport fires nothing when the old
      // and new Integers are equal.
      vetoableChangeListeners.fireVetoableChange( "tirCour", oldtirCourObj, newtirCourObj);
      tirCour = value;
      // Goes through doFirePropertyChange rather than firePropertyChange, so a subclass override
      // or the titre tree refresh applies. PropertyChangeSupport skips the event when the value
      // did not change.
      doFirePropertyChange( "tirCour", oldtirCourObj, newtirCourObj);
   }


   public int getTirCour() { return tirCour; }

   public String getTirCourFormatStr () {

      return "##";

   }

   /**
    * A new range object is built on each call. The veto listener and both previous and next
    * helpers read it from here, so overriding this method changes all three.
    */
   public DataRange getTirCourDataRange () throws AppliError {

      return new IntegerRange ( "[0 1]");

   }

   /**
    * Returns null when tirCour already equals the range minimum. Otherwise it steps down by
    * getTirCourIncrementalStep and clamps to the minimum. Example: with a minimum of 0 and tirCour
    * 1, step 1 gives 0.
    */
   public Object getTirCourPreviousValue () {

      try {
         IntegerRange r = (IntegerRange) getTirCourDataRange ();

         int min = r.getMin ();

         int cour = getTirCour ();

         if ( cour == min ) { return null; }
         int next = computeTirCourIncrementalValue ( cour, false );
         if ( next < min ) { next = min; }

         return new Integer ( next );
      } catch ( AppliError ae ) {
         // The method declares no checked exception, so a failing range lookup surfaces as an
         // unchecked AppliRuntimeException.
         throw new AppliRuntimeException ( ae );
      }

   }

   /**
    * Mirror of getTirCourPreviousValue toward the maximum: null at the maximum, otherwise cour +
    * step clamped to it. Example: with a maximum of 1 and tirCour 0, the result is 1.
    */
   public Object getTirCourNextValue () {

      try {
         IntegerRange r = (IntegerRange) getTirCourDataRange ();

         int max = r.getMax ();

         int cour = getTirCour ();

         if ( cour == max ) { return null; }
         int next = computeTirCourIncrementalValue ( cour, true );
         if ( next > max ) { next = max; }

         return new Integer ( next );
      } catch ( AppliError ae ) {
         throw new AppliRuntimeException ( ae );
      }

   }

   /**
    * Protected hook: a subclass can widen the step. The clamping in the previous and next helpers
    * then stops any overshoot of the range bounds.
    */
   protected int getTirCourIncrementalStep () {

      return 1;

   }

   protected int computeTirCourIncrementalValue ( int cour, boolean plus ) {

      int step = getTirCourIncrementalStep ();
      int next = cour;
      if ( plus ) { next += step; } else { next -= step;}

      return next;

   }


   //------------------------------------------------------------------------
   public void setVoieCour ( int value ) throws PropertyVetoException {
      int oldvoieCour = voieCour;
      Object oldvoieCourObj = new Integer ( oldvoieCour );
      Object newvoieCourObj = new Integer ( value );
      // Same veto-then-assign-then-notify order as setTirCour: a veto leaves voieCour unchanged.
      vetoableChangeListeners.fireVetoableChange( "voieCour", oldvoieCourObj, newvoieCourObj);
      voieCour = value;
      doFirePropertyChange( "voieCour", oldvoieCourObj, newvoieCourObj);
   }


   public int getVoieCour() { return voieCour; }

   public String getVoieCourFormatStr () {

      return "##";

   }

   public DataRange getVoieCourDataRange () throws AppliError {

      return new IntegerRange ( "[0 1]");

   }

   /**
    * Same logic as getTirCourPreviousValue, applied to voieCour and its own range and step.
    */
   public Object getVoieCourPreviousValue () {

      try {
         IntegerRange r = (IntegerRange) getVoieCourDataRange ();

         int min = r.getMin ();

         int cour = getVoieCour ();

         if ( cour == min ) { return null; }
         int next = computeVoieCourIncrementalValue ( cour, false );
         if ( next < min ) { next = min; }

         return new Integer ( next );
      } catch ( AppliError ae ) {
         throw new AppliRuntimeException ( ae );
      }

   }

   /**
    * Same logic as getTirCourNextValue, applied to voieCour.
    */
   public Object getVoieCourNextValue () {

      try {
         IntegerRange r = (IntegerRange) getVoieCourDataRange ();

         int max = r.getMax ();

         int cour = getVoieCour ();

         if ( cour == max ) { return null; }
         int next = computeVoieCourIncrementalValue ( cour, true );
         if ( next > max ) { next = max; }

         return new Integer ( next );
      } catch ( AppliError ae ) {
         throw new AppliRuntimeException ( ae );
      }

   }

   protected int getVoieCourIncrementalStep () {

      return 1;

   }

   protected int computeVoieCourIncrementalValue ( int cour, boolean plus ) {

      int step = getVoieCourIncrementalStep ();
      int next = cour;
      if ( plus ) { next += step; } else { next -= step;}

      return next;

   }


   //------------------------------------------------------------------------
   public void setTirCourShortDescription ( String description ) {

      // Plain assignment: unlike setTirCour, no veto and no property change event is fired.
      tirCourShortDescription = description;

   }

   public String getTirCourShortDescription () { return tirCourShortDescription; }


   //------------------------------------------------------------------------
   public void setVoieCourShortDescription ( String description ) {

      // Plain assignment without any veto or property change event.
      voieCourShortDescription = description;

   }

   public String getVoieCourShortDescription () { return voieCourShortDescription; }


   // PropertyChangeListener -------------------------------------------------

   /**
    * Add a property change listener to all properties.
    */
   public synchronized void addPropertyChangeListener ( java.beans.PropertyChangeListener l ) {

      propertyChangeListeners.addPropertyChangeListener( l );
   }


   /**
    * Add a property change listener to the named property.
    */
   public synchronized void addPropertyChangeListener ( String propertyName, java.beans.PropertyChangeListener l ) {

      propertyChangeListeners.addPropertyChangeListener ( propertyName, l );
   }


   /**
    * Remove a property change listener from all properties.
    */
   public synchronized void removePropertyChangeListener ( java.beans.PropertyChangeListener l ) {

      propertyChangeListeners.removePropertyChangeListener( l );
   }


   /**
    * Remove a property change listener from the named property.
    */
   public synchronized void removePropertyChangeListener ( String propertyName, java.beans.PropertyChangeListener l ) {

      propertyChangeListeners.removePropertyChangeListener ( propertyName, l );
   }


   /**
    * Teste la présence de listeners sur le nom de propriété spécifiée.
    */
   public synchronized boolean hasListeners ( String propertyName ) {

      // The constructor adds a listener for all properties, so this returns true for any name
      // unless that listener has been removed.
      return propertyChangeListeners.hasListeners ( propertyName );
   }


   /**
    * Diffuse à toutes les propriétés.
    */
   public void firePropertyChange ( java.beans.PropertyChangeEvent evt ) {

      // The public fire methods bypass doFirePropertyChange, so firing titre through them does not
      // refresh the tree node.
      propertyChangeListeners.firePropertyChange( evt );

   }


   /**
    * Diffusion d'un changement de valeur.
    */
   public void firePropertyChange ( String propertyName, boolean oldValue, boolean newValue ) {

      propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );

   }


   /**
    * Diffusion d'un changement de valeur.
    */
   public void firePropertyChange ( String propertyName, int oldValue, int newValue ) {

      propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );

   }


   /**
    * Diffusion d'un changement de valeur.
    */
   public void firePropertyChange ( String propertyName, Object oldValue, Object newValue ) {

      propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );

   }


   // VetoableChangeListener -------------------------------------------------

   /**
    * Add a vetoable change listener to all properties.
    */
   public synchronized void addVetoableChangeListener ( java.beans.VetoableChangeListener l ) {

      // Only listeners for all properties can be registered. The range veto listener filters by
      // property name itself.
      vetoableChangeListeners.addVetoableChangeListener ( l );
   }


   /**
    * Remove a vetoable change listener from all properties.
    */
   public synchronized void removeVetoableChangeListener ( java.beans.VetoableChangeListener l ) {

      vetoableChangeListeners.removeVetoableChangeListener ( l ) ;
   }


   // ---------------------------------------------------------------------------


   /**
    * Diffusion lors d'un changement de valeur, version int.
    */
   protected void doFirePropertyChange ( String propertyName, int oldint, int newint ) {

      // Boxes the values and delegates to the Object version, so the titre check still applies.
      doFirePropertyChange ( propertyName, new Integer ( oldint ), new Integer ( newint ) );

   }


   /**
    * Diffusion lors d'un changement de valeur, version boolean.
    */
   protected void doFirePropertyChange ( String propertyName, boolean oldbool, boolean newbool ) {

      doFirePropertyChange ( propertyName, Boolean.valueOf ( oldbool ), Boolean.valueOf ( newbool ) );

   }


   /**
    * Diffusion lors d'un changement de valeur.
    * Info : un changement de titre met aussi à jour le noeud en arborescence.
    */
   protected void doFirePropertyChange ( String propertyName, Object oldv, Object newv ) {

      // Listeners are notified before the tree node is refreshed. setTitre in this class assigns
      // directly and does not pass through here.
      propertyChangeListeners.firePropertyChange( propertyName, oldv, newv );
      if ( "titre".equals ( propertyName ) ) {
         fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateNode ( getTreeNode () );
      }

   }


   //---------------------------------------------------------------------------

   /**
    * Accesseur sur l'objet de représentation de l'objet dans l'arborescence de l'application.
    */
   public javax.swing.tree.DefaultMutableTreeNode getTreeNode () { return treeNode; }


   /**
    * Accesseur pour la recherche d'objet dans l'arborescence.
    */
   public static VisuParametresElementaires getVisuParametresElementaires ( fr.ralbetor.javax.swing.tree.TreeNodeElement te ) {

      // The user object path runs from the root down to te's own node. Scanning it backwards
      // returns the nearest enclosing VisuParametresElementaires, possibly te itself, or null when
      // none is found.
      javax.swing.tree.DefaultMutableTreeNode tn = te.getTreeNode ();
      Object[] path = tn.getUserObjectPath ();
      for ( int i = path.length - 1; i >= 0; i-- ) {
         if ( path[ i ] instanceof VisuParametresElementaires ) { return (VisuParametresElementaires) path[ i ]; }
      }

      return null;
   }


   //Implémentation DCloneable ---------------------------------------------------------

   /**
    * Clonage superficiel.
    */
   public Object clone () throws CloneNotSupportedException {
      // Shallow copy. The clone shares idNum and any editor or plugger, but gets its own listener
      // supports and tree node, so events fired on the clone name the clone.
      try {
         //Clonage au niveau meta
         VisuParametresElementaires leclone = (VisuParametresElementaires) super.clone ();
         // Listeners registered on the original are not carried over. Only the range veto listener
         // and a fresh DataChangedListener are added back below.
         leclone.propertyChangeListeners = new java.beans.PropertyChangeSupport ( leclone );
         leclone.vetoableChangeListeners = new java.beans.VetoableChangeSupport ( leclone );
         // The clone also shares the original's dataSourceSupport reference. setDatasAvailable on
         // the clone therefore throws IllegalStateException while the original's support is set.
         leclone.treeNode = new javax.swing.tree.DefaultMutableTreeNode ( leclone, false );
         leclone.addVetoableChangeListener ( new VisuParametresElementairesRangeVetoListener () );
         leclone.addPropertyChangeListener ( new fr.ralbetor.application.etat.DataChangedListener () );

         return leclone;

      } catch ( CloneNotSupportedException ce ) {
         // The failure is reported through AppliError.processException, then the original
         // exception is rethrown to the caller.
         AppliError aece = new AppliError ( ce );
         aece.processException ();
         throw ce;
      }
   }


   /**
    * hashCode non défini pour cette classe.
    */
   public int hashCode () {

      // Any use of an instance as a key in a HashMap or HashSet raises this exception.
      throw new RuntimeException ( "hashCode undefined !" );

   }


   /**
    * Implémentation de l'égalité par attribut.
    */
   public boolean equals ( Object obj ) {

      if ( this == obj ) { return true; }
      if ( ( obj == null ) || !( obj instanceof VisuParametresElementaires ) ) { return false; }

      //Super n'est présent que si il existe.

      if ( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom ( VisuParametresElementaires.class.getSuperclass () ) && !super.equals ( obj ) ) {
         // VisuParametresElementaires extends Object directly, which is not DCloneable, so this
         // guard is false and super.equals is never consulted.
         return false;
      }

      VisuParametresElementaires o = (VisuParametresElementaires) obj;

      return true;
   }


   public void setEqualTo ( Object objclone ) {

   }


   /**
    * Testeur d'égalité sur les propriétés.
    */
   public boolean isEqualProperty ( String propertyname ) {
      return false;
   }


   // DataChangedSupport -------------------------------------------------------


   /**
     * Le changement de valeur d'une des propriétés de cet objet entraine le passage à changé de cet indicateur.
     */
   public boolean isDataChanged () {
      // Starts false. It changes only through setDataChanged.
      return dataChanged;
   }


   /**
     * Accesseur.
     */
   public boolean getDataChanged () { return isDataChanged (); }


   /**
     * Mutateur.
     */
   public void setDataChanged ( boolean changed ) {

      // The old value is boxed so the event carries Booleans. When the flag does not change,
      // PropertyChangeSupport sends nothing.
      Boolean oldChanged = dataChanged;
      dataChanged = changed;
      // Fired directly on the support, with no veto and without doFirePropertyChange.
      propertyChangeListeners.firePropertyChange ( "dataChanged", oldChanged, Boolean.valueOf ( dataChanged ) );

   }


   //Implementation XmlEventListener -------------------------------------------------------
   public void xmlEvent ( XmlEvent xev ) { }


   /**
     * Accesseur.
     */
   public void setTitre ( String t ) {
      // Assigns without firing titre, so listeners and the tree node are not told.
      titre = t;
   }


   /**
     * Accesseur.
     */
   public void setTooltip ( String t ) {
      toolTip = t;
   }


   /**
    * Release le composant éditeur.
    */
   public void releaseComponentEditor ( java.awt.Component c ) {

      // If stop throws, the exception leaves before the field is cleared, and swingPlugger keeps
      // the failed plugger.
      if ( swingPlugger != null ) {
         try { swingPlugger.stop (); } catch ( fr.ralbetor.application.errtrace.AppliException ae ) { throw new fr.ralbetor.application.errtrace.AppliRuntimeException ( ae ); }
         // Cleared so that the next getComponentEditor call builds a fresh plugger.
         swingPlugger = null;
      }

   }


   //Implementation DataSource -------------------------------------------------------


   /**
    * Implémentation DataSource.setDatasAvailable.
    */
   public void setDatasAvailable ( DDataProducer prod ) throws fr.ralbetor.application.errtrace.AppliException {

      // A second call without revokeDatas in between is rejected.
      if ( dataSourceSupport != null ) { throw new IllegalStateException ( "revoke non fait" ); }
      // dataSourceSupport is null at this point, so createDataSourceSupport always builds a new
      // inner support here.
      dataSourceSupport = createDataSourceSupport ();
      dataSourceSupport.setDatasAvailable ( prod );

   }


   /**
    * Implémentation DataSource.revokeDatas.
    */
   public void revokeDatas () throws fr.ralbetor.application.errtrace.AppliException {

      // Revoking when nothing is available is a no-op.
      if ( dataSourceSupport == null ) { return; }

      //Remise à null même si dataSourceSupport.revokeDatas lève une exception.
      try {
         dataSourceSupport.revokeDatas ();
      } finally {
         dataSourceSupport = null;
      }

   }


   //Implementation ObjTextDescriptor -------------------------------------------------------

   /**
     * Le titre de cet élément.
     */
   public String getTitre () { return titre; }


   /**
     * La description rapide de cet élément en tooltip.
     */
   public String getToolTip () { return toolTip; }


   //Editeur -------------------------------------------------------

   /**
     * Construction du support de source de données de cet objet.
     */
   protected DataSourceSupport createDataSourceSupport () {

      // A subclass override can rely on this guard to reuse an existing support.
      if ( dataSourceSupport != null ) { return dataSourceSupport; }

      return new VisuParametresElementairesDataSourceSupport ();
   }


   /**
     * Le support DataSource possède encore les liens avec les connecteurs ?
     */
   public boolean isDatasAvailable () {

      if ( dataSourceSupport == null ) { return false; }
      // False both when no support exists and when the support reports its links are gone.
      return dataSourceSupport.isDatasAvailable ();
   }


   /**
     * Construction du composant éditeur de cet objet.
     */
   protected java.awt.Component createComponentEditor () {

      // With no editor, getComponentEditor returns null and never builds a SwingPlugger for this
      // class.
      return null;   //Pas d'éditeur
   }


   /**
     * Definition des macros.
     */
   protected HashMap getMacrosDefs () {
      // This null is passed as is to pushMacrosDefs.
      return null;
   }


   /**
    * Builds the editor once, but each call with a non-null editor creates and starts a new
    * SwingPlugger, replacing the field.
    */
   public java.awt.Component getComponentEditor () {

      //L'éditeur est construit au premier appel.
      if ( componentEditor == null ) { componentEditor = createComponentEditor (); }
      if ( componentEditor == null ) { return null; }

      //Swingplugger nécessaire pour activer les macros.
      swingPlugger = new fr.ralbetor.infobus.SwingPlugger ();
      // For the first instance of this class the path is
      // "/fr.callarex.m2kvisu.VisuParametresElementaires@1". A subclass yields its own class name.
      swingPlugger.setRelativeItemBasePath ( "/" + toString () );
      swingPlugger.pushMacrosDefs ( getMacrosDefs () );
      swingPlugger.traverse ( componentEditor );
      // Started last, after the component tree has been traversed. AppliException is wrapped
      // because this accessor declares no checked exception.
      try { swingPlugger.start (); } catch ( fr.ralbetor.application.errtrace.AppliException ae ) { throw new fr.ralbetor.application.errtrace.AppliRuntimeException ( ae ); }

      return componentEditor;
   }


   /**
     * Test si la libération du composant est possible.
     */
   public boolean isReleasableComponentEditor ( java.awt.Component c ) { return true; }


   /**
    * Pour le swingPlugger afin de distinguer les occurrences de cette classe dans le pluggage.
    * Note : ajoute le numéro d'occurrence pour distinguer les différentes instances.
    */
   public String toString () {
      // The occurrence number is used instead of the identity hash, so a clone, which keeps idNum,
      // prints the same string as its original.
      return getClass ().getName () + '@' + Integer.toString ( idNum );
   }


   /**
    * Support de source de données de cette classe.
    */
   protected class VisuParametresElementairesDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport {

      protected VisuParametresElementairesDataSourceSupport () {
         // Registers the enclosing bean as the data source behind every producer built below.
         super ( VisuParametresElementaires.this );
      }

      protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales () {
         // The enclosing class does not itself implement ObjActionDescriptor, so this yields null
         // unless a subclass does.
         if ( VisuParametresElementaires.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor ) {
            return ( (fr.ralbetor.application.objet.ObjActionDescriptor) VisuParametresElementaires.this ).getActionsGenerales ();
         } else {
            return null;
         }
      }


      protected ArrayList createItemProducers () {

         // Four producers in a fixed order: both integer properties first, then both descriptions.
         // The initial capacity matches.
         ArrayList itemlist = new ArrayList ( 4 );
         itemlist.add ( createTirCourDataItemProducer () );
         itemlist.add ( createVoieCourDataItemProducer () );
         itemlist.add ( createTirCourShortDescriptionDataItemProducer () );
         itemlist.add ( createVoieCourShortDescriptionDataItemProducer () );

         return itemlist;

      }


      protected fr.ralbetor.infobus.DataItemProducer createTirCourDataItemProducer () {

         // Exposes the tirCour bean property. Every flavor maps to NumberImmediateDataItem,
         // including the number-specific one.
         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer ( VisuParametresElementaires.this, "tirCour" );
         itprod.addFlavor ( fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );

         return itprod;

      }


      protected fr.ralbetor.infobus.DataItemProducer createVoieCourDataItemProducer () {

         // Same flavor set as tirCour, bound to the voieCour property.
         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer ( VisuParametresElementaires.this, "voieCour" );
         itprod.addFlavor ( fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.NumberImmediateDataItem.class );

         return itprod;

      }


      protected fr.ralbetor.infobus.DataItemProducer createTirCourShortDescriptionDataItemProducer () {

         // Text property: DefaultImmediateDataItem is used, and no number flavor is offered.
         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer ( VisuParametresElementaires.this, "tirCourShortDescription" );
         itprod.addFlavor ( fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );

         return itprod;

      }


      protected fr.ralbetor.infobus.DataItemProducer createVoieCourShortDescriptionDataItemProducer () {

         // Same three text flavors as the tirCour description, bound to voieCourShortDescription.
         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer ( VisuParametresElementaires.this, "voieCourShortDescription" );
         itprod.addFlavor ( fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );
         itprod.addFlavor ( fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class );

         return itprod;

      }


   }

}
