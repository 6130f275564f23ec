/*
 * Holds four integer settings (mulR, mulE, gapR, gapE) and four integer arrays as bound and
 * constrained JavaBean properties, and exposes them to an editor framework. Every mutator follows
 * the same path: it asks vetoable listeners first, then stores the value, then notifies property
 * listeners. Array properties are grown and shrunk by building a new array and passing it through
 * the whole-array setter, while the indexed setters write into the existing array in place. The
 * editor support object is created lazily on first use and is then shared by the editor-related
 * methods, which answer with defaults while it is still null.
 */
package fr.callarex.indexvoies.baseindexvoies;

import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.ibviewer.IbImmNumberDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;

/**
 * DTD2Java : Version 1.0
 * 
 */

public class IndexVoies implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {
  public final static String DTD2JAVA_VERSION = "1.0";
  
  
    /**
     * Initial values of titre and toolTip; setTitre and setTooltip can replace them per instance
     * without firing any property event.
     */
    public final static String TITRE = "IndexVoies ";
    public final static String TOOLTIP = "IndexVoies ";
    
    /**
     * The constructor copies this class name into editorSupport, but createEditorSupport in this
     * class instantiates IndexVoiesEditorSupport directly and does not read that field.
     */
    public final static String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";
  /**
   * Editor items handed out by IndexVoiesEditorSupport; only the four scalar properties are
   * listed, so the four arrays get no editor item.
   */
  protected final static DefaultGetComponentSupport.ItemSpec[] INDEXVOIESeditorItemList = {
    new DefaultGetComponentSupport.ItemSpec( "mulR", IbImmNumberDataItem.class ),
    new DefaultGetComponentSupport.ItemSpec( "mulE", IbImmNumberDataItem.class ),
    new DefaultGetComponentSupport.ItemSpec( "gapR", IbImmNumberDataItem.class ),
    new DefaultGetComponentSupport.ItemSpec( "gapE", IbImmNumberDataItem.class ),
  };
  /**
   * Returned as is by IndexVoiesEditorSupport.getObjDataProducerNames, so that method always
   * yields null.
   */
  protected final static String[] INDEXVOIESObjDataProducerNames = null;
  
  
  /**
   * mulR and mulE start at 1 and gapR and gapE at 0; the four arrays start null, which the Length
   * getters report as 0.
   */
  private int mulR = 1;
  private int[] receptionM2Ks;
  private int mulE = 1;
  private int gapR = 0;
  private int[] emissionM2Ks;
  private int[] receptionSimulations;
  private int gapE = 0;
  private int[] emissionSimulations;
  
  /**
   * Shared by all instances and incremented by each construction, so the first instance gets idNum
   * 1, the second 2, and so on; toString shows this number.
   */
  private static int occNum = 0;
  private transient int idNum;
  
  protected transient java.beans.PropertyChangeSupport propertyChangeListeners;
  protected transient java.beans.VetoableChangeSupport vetoableChangeListeners;
  
  protected String titre;
  protected String toolTip;
  protected String editorSupport;
  /**
   * Null until getComponentEditor or setDatasAvailable first needs it.
   */
  protected DefaultGetComponentSupport componentEditorSupport;
  protected String actionDescriptor;
  
  /**
   * Both support objects must exist before addPropertyChangeListener is called below, because that
   * method delegates to propertyChangeListeners.
   */
  public IndexVoies() {
    super();
    propertyChangeListeners = new java.beans.PropertyChangeSupport( this ) ;
    vetoableChangeListeners = new java.beans.VetoableChangeSupport( this ) ;
    titre = TITRE;
    toolTip = TOOLTIP;
    editorSupport = EDITORSUPPORT;
    idNum = ++occNum;
    
    fr.ralbetor.application.etat.DataChangedListener listener = new fr.ralbetor.application.etat.DataChangedListener();
    addPropertyChangeListener( listener );
    
  }
  
  
  /**
   * Scalar setter pattern shared by setMulE, setGapR and setGapE: a veto raised by
   * fireVetoableChange propagates before the assignment, leaving mulR unchanged and firing no
   * property event.
   */
  public void setMulR( int value)
    throws java.beans.PropertyVetoException {
    int oldmulR = mulR;
    Object oldmulRObj = new Integer( oldmulR );
    Object newmulRObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "mulR", oldmulRObj, newmulRObj );
    mulR = value;
    // PropertyChangeSupport drops the event when old and new Integer are equal, so setting mulR to
    // its current value notifies nobody.
    doFirePropertyChange( "mulR", oldmulRObj, newmulRObj );
  }
  
  public int getMulR(){
    return( mulR );
  }
  
  /**
   * Stores the caller's array reference itself; passing the array already held makes old and new
   * equal, so no veto check or property event takes place.
   */
  public void setReceptionM2Ks( int[] values) throws java.beans.PropertyVetoException {
    int[] oldreceptionM2Ks = receptionM2Ks;
    vetoableChangeListeners.fireVetoableChange( "receptionM2Ks", oldreceptionM2Ks, values );
    receptionM2Ks = values;
    doFirePropertyChange( "receptionM2Ks", oldreceptionM2Ks, values );
  };
  
  public int[] getReceptionM2Ks(){
    return( receptionM2Ks );
  };
  /**
   * Writes into the current array in place; it throws if the array is still null or index is
   * outside 0..length-1, and the event carries only the two element values, not the array.
   */
  public void setReceptionM2KsAt( int value, int index)
    throws java.beans.PropertyVetoException {
    // The old element is read before any listener is asked, so a bad index fails before the veto
    // phase.
    int oldreceptionM2Ks = receptionM2Ks[ index ];
    Object oldreceptionM2KsObj = new Integer( oldreceptionM2Ks );
    Object newreceptionM2KsObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "receptionM2Ks", oldreceptionM2KsObj, newreceptionM2KsObj );
    receptionM2Ks[ index ] = value;
    doFirePropertyChange( "receptionM2Ks", oldreceptionM2KsObj, newreceptionM2KsObj );
  };
  
  /**
   * Wraps the value in a one-element array and reuses the array append, so it fires exactly the
   * same events.
   */
  public void addReceptionM2Ks( int value) throws java.beans.PropertyVetoException {
    int[] itab = new int[1];
    itab[ 0 ] = value;
    addReceptionM2Ks( itab );
  }
  
  public int getReceptionM2KsLength(){
    int ln = 0;
    if( receptionM2Ks != null )
      ln = receptionM2Ks.length;
    return( ln );
  };
  
  /**
   * Appends by copying into a new array: with [3,5] held and [8] given, indxdeb is 2, the new
   * array has length 3 and becomes [3,5,8]; a null values argument throws on values.length.
   */
  public void addReceptionM2Ks( int[] values) throws java.beans.PropertyVetoException {
    int[] newreceptionM2Ks;
    int[] oldreceptionM2Ks = receptionM2Ks;
    int indxdeb = 0; 
    if( oldreceptionM2Ks != null ){
      indxdeb = oldreceptionM2Ks.length;
      newreceptionM2Ks = new int[ indxdeb + values.length ];
      System.arraycopy( oldreceptionM2Ks, 0, newreceptionM2Ks, 0, indxdeb );
      System.arraycopy( values, 0, newreceptionM2Ks, indxdeb, values.length );
    } else {
      newreceptionM2Ks = new int[ values.length ];
      System.arraycopy( values, 0, newreceptionM2Ks, 0, values.length );
    }
    // Because a new array reference is passed, old and new differ and listeners are always
    // notified, even when values is empty.
    setReceptionM2Ks( newreceptionM2Ks );
  };
  
  public int getReceptionM2Ks( int index){
    return( receptionM2Ks[index] );
  };
  
  /**
   * Valid indexes run from 0 to length-1; an index at or past the end raises AppliError, and the
   * message shows it one-based, so index 2 reports element 3.
   */
  public void removeReceptionM2Ks( int indx)
    throws fr.ralbetor.application.errtrace.AppliError, java.beans.PropertyVetoException {
    int[] oldreceptionM2Ks = receptionM2Ks;
    int[] newreceptionM2Ks = null;
    if( oldreceptionM2Ks != null ){
      if( indx >= oldreceptionM2Ks.length )
        throw new fr.ralbetor.application.errtrace.AppliError( "l'élément n° " + (indx + 1 ) + " n'existe pas" );
      // Removing the only element leaves the property null rather than an empty array; removing
      // from a null array also sets null again.
      if( oldreceptionM2Ks.length > 1 ){
        newreceptionM2Ks = new int[ oldreceptionM2Ks.length - 1 ];
        if( indx > 0 )
          System.arraycopy( oldreceptionM2Ks, 0, newreceptionM2Ks, 0, indx );
        if( indx < oldreceptionM2Ks.length - 1 )
          System.arraycopy( oldreceptionM2Ks, indx + 1, newreceptionM2Ks, indx, oldreceptionM2Ks.length - indx - 1 );
      }
    }
    setReceptionM2Ks( newreceptionM2Ks );
  };
  
  public void setMulE( int value)
    throws java.beans.PropertyVetoException {
    int oldmulE = mulE;
    Object oldmulEObj = new Integer( oldmulE );
    Object newmulEObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "mulE", oldmulEObj, newmulEObj );
    mulE = value;
    doFirePropertyChange( "mulE", oldmulEObj, newmulEObj );
  }
  
  public int getMulE(){
    return( mulE );
  }
  
  public void setGapR( int value)
    throws java.beans.PropertyVetoException {
    int oldgapR = gapR;
    Object oldgapRObj = new Integer( oldgapR );
    Object newgapRObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "gapR", oldgapRObj, newgapRObj );
    gapR = value;
    doFirePropertyChange( "gapR", oldgapRObj, newgapRObj );
  }
  
  public int getGapR(){
    return( gapR );
  }
  
  /**
   * Same contract as setReceptionM2Ks: the reference is stored without copying and an identical
   * reference fires nothing.
   */
  public void setEmissionM2Ks( int[] values) throws java.beans.PropertyVetoException {
    int[] oldemissionM2Ks = emissionM2Ks;
    vetoableChangeListeners.fireVetoableChange( "emissionM2Ks", oldemissionM2Ks, values );
    emissionM2Ks = values;
    doFirePropertyChange( "emissionM2Ks", oldemissionM2Ks, values );
  };
  
  public int[] getEmissionM2Ks(){
    return( emissionM2Ks );
  };
  /**
   * In place like setReceptionM2KsAt; fails on a null array or an out-of-range index before any
   * listener runs.
   */
  public void setEmissionM2KsAt( int value, int index)
    throws java.beans.PropertyVetoException {
    int oldemissionM2Ks = emissionM2Ks[ index ];
    Object oldemissionM2KsObj = new Integer( oldemissionM2Ks );
    Object newemissionM2KsObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "emissionM2Ks", oldemissionM2KsObj, newemissionM2KsObj );
    emissionM2Ks[ index ] = value;
    doFirePropertyChange( "emissionM2Ks", oldemissionM2KsObj, newemissionM2KsObj );
  };
  
  public void addEmissionM2Ks( int value) throws java.beans.PropertyVetoException {
    int[] itab = new int[1];
    itab[ 0 ] = value;
    addEmissionM2Ks( itab );
  }
  
  public int getEmissionM2KsLength(){
    int ln = 0;
    if( emissionM2Ks != null )
      ln = emissionM2Ks.length;
    return( ln );
  };
  
  /**
   * Same append as addReceptionM2Ks: the old contents come first, then values, in a freshly
   * allocated array.
   */
  public void addEmissionM2Ks( int[] values) throws java.beans.PropertyVetoException {
    int[] newemissionM2Ks;
    int[] oldemissionM2Ks = emissionM2Ks;
    int indxdeb = 0; 
    if( oldemissionM2Ks != null ){
      indxdeb = oldemissionM2Ks.length;
      newemissionM2Ks = new int[ indxdeb + values.length ];
      System.arraycopy( oldemissionM2Ks, 0, newemissionM2Ks, 0, indxdeb );
      System.arraycopy( values, 0, newemissionM2Ks, indxdeb, values.length );
    } else {
      newemissionM2Ks = new int[ values.length ];
      System.arraycopy( values, 0, newemissionM2Ks, 0, values.length );
    }
    setEmissionM2Ks( newemissionM2Ks );
  };
  
  public int getEmissionM2Ks( int index){
    return( emissionM2Ks[index] );
  };
  
  /**
   * Same removal rules as removeReceptionM2Ks, including null after removing the last remaining
   * element.
   */
  public void removeEmissionM2Ks( int indx)
    throws fr.ralbetor.application.errtrace.AppliError, java.beans.PropertyVetoException {
    int[] oldemissionM2Ks = emissionM2Ks;
    int[] newemissionM2Ks = null;
    if( oldemissionM2Ks != null ){
      if( indx >= oldemissionM2Ks.length )
        throw new fr.ralbetor.application.errtrace.AppliError( "l'élément n° " + (indx + 1 ) + " n'existe pas" );
      if( oldemissionM2Ks.length > 1 ){
        newemissionM2Ks = new int[ oldemissionM2Ks.length - 1 ];
        if( indx > 0 )
          System.arraycopy( oldemissionM2Ks, 0, newemissionM2Ks, 0, indx );
        if( indx < oldemissionM2Ks.length - 1 )
          System.arraycopy( oldemissionM2Ks, indx + 1, newemissionM2Ks, indx, oldemissionM2Ks.length - indx - 1 );
      }
    }
    setEmissionM2Ks( newemissionM2Ks );
  };
  
  /**
   * Stores the reference as given; a veto leaves the previous array in place.
   */
  public void setReceptionSimulations( int[] values) throws java.beans.PropertyVetoException {
    int[] oldreceptionSimulations = receptionSimulations;
    vetoableChangeListeners.fireVetoableChange( "receptionSimulations", oldreceptionSimulations, values );
    receptionSimulations = values;
    doFirePropertyChange( "receptionSimulations", oldreceptionSimulations, values );
  };
  
  public int[] getReceptionSimulations(){
    return( receptionSimulations );
  };
  /**
   * Changes the shared array directly, so any holder of the array returned by
   * getReceptionSimulations sees the new element too.
   */
  public void setReceptionSimulationsAt( int value, int index)
    throws java.beans.PropertyVetoException {
    int oldreceptionSimulations = receptionSimulations[ index ];
    Object oldreceptionSimulationsObj = new Integer( oldreceptionSimulations );
    Object newreceptionSimulationsObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "receptionSimulations", oldreceptionSimulationsObj, newreceptionSimulationsObj );
    receptionSimulations[ index ] = value;
    doFirePropertyChange( "receptionSimulations", oldreceptionSimulationsObj, newreceptionSimulationsObj );
  };
  
  public void addReceptionSimulations( int value) throws java.beans.PropertyVetoException {
    int[] itab = new int[1];
    itab[ 0 ] = value;
    addReceptionSimulations( itab );
  }
  
  public int getReceptionSimulationsLength(){
    int ln = 0;
    if( receptionSimulations != null )
      ln = receptionSimulations.length;
    return( ln );
  };
  
  /**
   * Builds a new array of old length plus values.length, so receptionSimulations listeners are
   * always told.
   */
  public void addReceptionSimulations( int[] values) throws java.beans.PropertyVetoException {
    int[] newreceptionSimulations;
    int[] oldreceptionSimulations = receptionSimulations;
    int indxdeb = 0; 
    if( oldreceptionSimulations != null ){
      indxdeb = oldreceptionSimulations.length;
      newreceptionSimulations = new int[ indxdeb + values.length ];
      System.arraycopy( oldreceptionSimulations, 0, newreceptionSimulations, 0, indxdeb );
      System.arraycopy( values, 0, newreceptionSimulations, indxdeb, values.length );
    } else {
      newreceptionSimulations = new int[ values.length ];
      System.arraycopy( values, 0, newreceptionSimulations, 0, values.length );
    }
    setReceptionSimulations( newreceptionSimulations );
  };
  
  public int getReceptionSimulations( int index){
    return( receptionSimulations[index] );
  };
  
  /**
   * Index beyond the end raises AppliError; a one-element array becomes null.
   */
  public void removeReceptionSimulations( int indx)
    throws fr.ralbetor.application.errtrace.AppliError, java.beans.PropertyVetoException {
    int[] oldreceptionSimulations = receptionSimulations;
    int[] newreceptionSimulations = null;
    if( oldreceptionSimulations != null ){
      if( indx >= oldreceptionSimulations.length )
        throw new fr.ralbetor.application.errtrace.AppliError( "l'élément n° " + (indx + 1 ) + " n'existe pas" );
      if( oldreceptionSimulations.length > 1 ){
        newreceptionSimulations = new int[ oldreceptionSimulations.length - 1 ];
        if( indx > 0 )
          System.arraycopy( oldreceptionSimulations, 0, newreceptionSimulations, 0, indx );
        if( indx < oldreceptionSimulations.length - 1 )
          System.arraycopy( oldreceptionSimulations, indx + 1, newreceptionSimulations, indx, oldreceptionSimulations.length - indx - 1 );
      }
    }
    setReceptionSimulations( newreceptionSimulations );
  };
  
  public void setGapE( int value)
    throws java.beans.PropertyVetoException {
    int oldgapE = gapE;
    Object oldgapEObj = new Integer( oldgapE );
    Object newgapEObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "gapE", oldgapEObj, newgapEObj );
    gapE = value;
    doFirePropertyChange( "gapE", oldgapEObj, newgapEObj );
  }
  
  public int getGapE(){
    return( gapE );
  }
  
  /**
   * The veto check and event compare array references, not contents.
   */
  public void setEmissionSimulations( int[] values) throws java.beans.PropertyVetoException {
    int[] oldemissionSimulations = emissionSimulations;
    vetoableChangeListeners.fireVetoableChange( "emissionSimulations", oldemissionSimulations, values );
    emissionSimulations = values;
    doFirePropertyChange( "emissionSimulations", oldemissionSimulations, values );
  };
  
  public int[] getEmissionSimulations(){
    return( emissionSimulations );
  };
  /**
   * Writes element index of the existing array; the event names emissionSimulations with the
   * element's old and new Integer values.
   */
  public void setEmissionSimulationsAt( int value, int index)
    throws java.beans.PropertyVetoException {
    int oldemissionSimulations = emissionSimulations[ index ];
    Object oldemissionSimulationsObj = new Integer( oldemissionSimulations );
    Object newemissionSimulationsObj = new Integer( value );
    vetoableChangeListeners.fireVetoableChange( "emissionSimulations", oldemissionSimulationsObj, newemissionSimulationsObj );
    emissionSimulations[ index ] = value;
    doFirePropertyChange( "emissionSimulations", oldemissionSimulationsObj, newemissionSimulationsObj );
  };
  
  public void addEmissionSimulations( int value) throws java.beans.PropertyVetoException {
    int[] itab = new int[1];
    itab[ 0 ] = value;
    addEmissionSimulations( itab );
  }
  
  public int getEmissionSimulationsLength(){
    int ln = 0;
    if( emissionSimulations != null )
      ln = emissionSimulations.length;
    return( ln );
  };
  
  /**
   * An append of values to a null array simply copies values into a new array of the same length.
   */
  public void addEmissionSimulations( int[] values) throws java.beans.PropertyVetoException {
    int[] newemissionSimulations;
    int[] oldemissionSimulations = emissionSimulations;
    int indxdeb = 0; 
    if( oldemissionSimulations != null ){
      indxdeb = oldemissionSimulations.length;
      newemissionSimulations = new int[ indxdeb + values.length ];
      System.arraycopy( oldemissionSimulations, 0, newemissionSimulations, 0, indxdeb );
      System.arraycopy( values, 0, newemissionSimulations, indxdeb, values.length );
    } else {
      newemissionSimulations = new int[ values.length ];
      System.arraycopy( values, 0, newemissionSimulations, 0, values.length );
    }
    setEmissionSimulations( newemissionSimulations );
  };
  
  public int getEmissionSimulations( int index){
    return( emissionSimulations[index] );
  };
  
  /**
   * Removal rebuilds the array without element indx and passes it through setEmissionSimulations.
   */
  public void removeEmissionSimulations( int indx)
    throws fr.ralbetor.application.errtrace.AppliError, java.beans.PropertyVetoException {
    int[] oldemissionSimulations = emissionSimulations;
    int[] newemissionSimulations = null;
    if( oldemissionSimulations != null ){
      if( indx >= oldemissionSimulations.length )
        throw new fr.ralbetor.application.errtrace.AppliError( "l'élément n° " + (indx + 1 ) + " n'existe pas" );
      if( oldemissionSimulations.length > 1 ){
        newemissionSimulations = new int[ oldemissionSimulations.length - 1 ];
        if( indx > 0 )
          System.arraycopy( oldemissionSimulations, 0, newemissionSimulations, 0, indx );
        if( indx < oldemissionSimulations.length - 1 )
          System.arraycopy( oldemissionSimulations, indx + 1, newemissionSimulations, indx, oldemissionSimulations.length - indx - 1 );
      }
    }
    setEmissionSimulations( newemissionSimulations );
  };
  
  /**
   * Listener registration goes straight to the support objects created in the constructor or in
   * clone.
   */
  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener( l );
  }
  
  public synchronized void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener( propertyName, l );
  }
  
  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener( l );
  }
  
  public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener( propertyName, l );
  }
  
  public synchronized boolean hasListeners(String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }
  
  /**
   * Public overloads forward to PropertyChangeSupport, which skips the event when old and new are
   * non-null and equal.
   */
  public void firePropertyChange(java.beans.PropertyChangeEvent evt) {
    propertyChangeListeners.firePropertyChange(evt);
  }
  
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener( l );
  }
  
  public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener( l );
  }
  
  /**
   * The int and boolean forms box their values and end in the Object form, which every setter in
   * this class uses.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) { 
    doFirePropertyChange( propertyName, new Integer( oldValue ), new Integer( newValue ) );
  }
  
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) { 
    doFirePropertyChange( propertyName, Boolean.valueOf( oldValue ), Boolean.valueOf( newValue ) );
  }
  
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) { 
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * The clone also shares the original's componentEditorSupport reference and titre, toolTip and
   * editorSupport values; listeners registered on the original are not carried over, only a new
   * DataChangedListener is added.
   */
  public Object clone() throws CloneNotSupportedException { 
    try {
      // The clone is shallow: the four int arrays are shared with the original, so setXxxAt on
      // either one changes both. The clone also keeps the same idNum, but gets its own listener
      // support objects, which name the clone as their event source.
      IndexVoies leclone = (IndexVoies) super.clone();
      leclone.propertyChangeListeners = new java.beans.PropertyChangeSupport( leclone ) ;
      leclone.vetoableChangeListeners = new java.beans.VetoableChangeSupport( leclone ) ;
      leclone.addPropertyChangeListener( new fr.ralbetor.application.etat.DataChangedListener() );
      return leclone;
    } catch( CloneNotSupportedException ce ){
      // The failure is reported through AppliError and then rethrown to the caller.
      new fr.ralbetor.application.errtrace.AppliError( ce ).processException();
      throw ce; 
    }
  }
  
  /**
   * Throws on every call, so instances cannot serve as keys in hash-based collections.
   */
  public int hashCode(){
    throw new RuntimeException( "hashCode undefined !" );
  }

  /**
   * Arrays are compared by reference, so two instances holding equal contents in distinct arrays
   * are unequal, whereas a clone that shares its arrays is equal.
   */
  public boolean equals( Object obj) {
    if( this == obj )
      return( true );
    if( obj == null || !( obj instanceof IndexVoies ) )
      return( false );
    
    // The superclass here is Object, which does not implement DCloneable, so super.equals is
    // skipped.
    if( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom( IndexVoies.class.getSuperclass() ) )
      if( ! super.equals( obj ) )
        return( false );
    
    IndexVoies o = (IndexVoies) obj;
    
    if( mulR != o.mulR )
      return( false );
    if( receptionM2Ks != o.receptionM2Ks )
      return( false );
    if( mulE != o.mulE )
      return( false );
    if( gapR != o.gapR )
      return( false );
    if( emissionM2Ks != o.emissionM2Ks )
      return( false );
    if( receptionSimulations != o.receptionSimulations )
      return( false );
    if( gapE != o.gapE )
      return( false );
    if( emissionSimulations != o.emissionSimulations )
      return( false );
    
    return( true );
  }
  
  /**
   * Copies all eight properties through their setters, so vetoes and events apply and the arrays
   * end up shared; an argument that is not an IndexVoies raises ClassCastException.
   */
  public void setEqualTo( Object objclone ){
    try {
      IndexVoies o = (IndexVoies) objclone;
      
      setMulR( o.mulR );
      setReceptionM2Ks( o.receptionM2Ks );
      setMulE( o.mulE );
      setGapR( o.gapR );
      setEmissionM2Ks( o.emissionM2Ks );
      setReceptionSimulations( o.receptionSimulations );
      setGapE( o.gapE );
      setEmissionSimulations( o.emissionSimulations );
      
    } catch( java.beans.PropertyVetoException pe ){
      // A veto stops the remaining copies; properties already set stay changed and the exception
      // goes to processException instead of the caller.
      new fr.ralbetor.application.errtrace.AppliError( pe ).processException();
    }
  }
  
  /**
   * True for the eight data property names and false for any other name or null, which leaves out
   * titre and toolTip.
   */
  public boolean isEqualProperty( String propertyname ){
    if( "mulR".equals( propertyname ) )
      return( true );
    if( "receptionM2Ks".equals( propertyname ) )
      return( true );
    if( "mulE".equals( propertyname ) )
      return( true );
    if( "gapR".equals( propertyname ) )
      return( true );
    if( "emissionM2Ks".equals( propertyname ) )
      return( true );
    if( "receptionSimulations".equals( propertyname ) )
      return( true );
    if( "gapE".equals( propertyname ) )
      return( true );
    if( "emissionSimulations".equals( propertyname ) )
      return( true );
    return( false );
  }
  
  /**
   * Every XML event is ignored.
   */
  public void xmlEvent( XmlEvent xev) {
  }
  
  /**
   * Plain assignments with no veto check or event, unlike the data setters.
   */
  public void setTitre( String value ){
    titre = value;
  }
  public void setTooltip( String value ){
    toolTip = value;
  }
  
  /**
   * Nothing to release before the editor support exists.
   */
  public void releaseComponentEditor( java.awt.Component c){
    if( componentEditorSupport != null )
      componentEditorSupport.releaseComponentEditor( c );
  }
  
  /**
   * Creates the editor support on demand and marks this object's items available.
   */
  public void setDatasAvailable()
    throws fr.ralbetor.application.errtrace.AppliError {
    if( componentEditorSupport == null )
      componentEditorSupport =  createEditorSupport();
    componentEditorSupport.setItemAvailable( this, true );
  }
  
  /**
   * Before the editor support exists there is nothing to revoke, so the call returns silently.
   */
  public void revokeDatas()
    throws fr.ralbetor.application.errtrace.AppliError {
    if( componentEditorSupport == null )
      return;
    componentEditorSupport.revokeItems();
  }
  
  public java.lang.String getTitre(){
    return( titre );
  }
  public String getToolTip(){
    return( toolTip );
  }
  
  /**
   * Subclasses can override this to supply a different editor support; both lazy creators call it.
   */
  protected DefaultGetComponentSupport createEditorSupport(){
    return( new IndexVoiesEditorSupport() );
  }
  /**
   * Builds the support on first call and reuses it afterwards.
   */
  public java.awt.Component getComponentEditor(){
    if( componentEditorSupport == null )
      componentEditorSupport =  createEditorSupport();
    return( componentEditorSupport.getComponentEditor( this ) );
  }
  /**
   * With no editor support yet, any component is reported releasable.
   */
  public boolean isReleasableComponentEditor( java.awt.Component c){
    if( componentEditorSupport == null )
      return( true );
    return( componentEditorSupport.isReleasableComponentEditor( c ) );
  }
  /**
   * Reports false until an editor support has been created.
   */
  public boolean isDatasAvailable(){
    if( componentEditorSupport == null )
      return( false );
    return( componentEditorSupport.isItemsAvailable() );
  }
  
  /**
   * Both action lists return null, so callers must accept null.
   */
  public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales(){
    return( null );
  }
  public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm(){
    return( null );
  }
  
  @Override
  public String toString() {
    // Uses idNum instead of a hash, for example fr.callarex.indexvoies.baseindexvoies.IndexVoies@3
    // for the third instance created; a clone prints the same number.
    return( getClass().getName() + '@' + Integer.toString( idNum ) );
  }
  
  /**
   * Editor support bound to the static item list; it ignores dataSrc in every method.
   */
  public static class IndexVoiesEditorSupport extends fr.ralbetor.ibviewer.DefaultGetComponentSupport {
    protected fr.ralbetor.ibviewer.DefaultGetComponentSupport.ItemSpec[] getDataItemList( Object dataSrc ){
      return( IndexVoies.INDEXVOIESeditorItemList );
    }
    protected Component getEditor( Object dataSrc ){
      // Returns null, so no custom editor component is supplied.
      return( null );
    }
    
    protected String[] getObjDataProducerNames( Object dataSrc ){
      return( IndexVoies.INDEXVOIESObjDataProducerNames );
    }
  }
}
