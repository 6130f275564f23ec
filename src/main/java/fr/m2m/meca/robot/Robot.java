/*
 * Holds one robot description, made of a few settings, several strings, an array of axes and an
 * array of transformer properties, as a bean whose setters all run the same notification chain. A
 * setter first offers the change to standard vetoable listeners and to the RobotListener veto
 * hooks. It then stores the value, fires a standard property change and finally calls the
 * RobotListener change hooks. The two arrays are mirrored as children of this object's Swing tree
 * node, with axis nodes placed before transformer-property nodes, so the array setters keep the
 * tree in step. Clone, equals, setEqualTo and xmlEvent each walk both arrays element by element
 * alongside the scalar fields.
 */
package fr.m2m.meca.robot;

import fr.ralbetor.application.etat.DataChangedListener;
import fr.m2m.meca.transformer.CodersPluggedTransformer;

import java.util.Vector;

/**
 * Implements the framework's clone, data-changed, property-change, tree-node and XML-event
 * contracts. The constructor wires one DataChangedListener into the property-change support, so
 * every change fired through that support reaches it.
 */
public class Robot
  implements fr.ralbetor.java.lang.DCloneable
            ,fr.ralbetor.application.etat.DataChangedSupport
            ,fr.ralbetor.java.beans.DPropertyChangeSupport
            ,fr.ralbetor.javax.swing.tree.TreeNodeElement
            ,fr.ralbetor.xml.dtd2java.XmlEventListener {

  public static final String DTD2JAVA_VERSION = "1.0";

//
// Variables
//

  public static final String SPECIFICMODE[] = {
                             "NONE"          //0   Default
                             ,"ROBOX"        //1
                             };
  /**
   * These are indexes into SPECIFICMODE. setSpecificMode stores any int without checking it
   * against this table, so a value outside 0..1 has no entry there.
   */
  public static final int SPECIFICMODE_NONE          = 0;
  public static final int SPECIFICMODE_ROBOX         = 1;

  /**
   * Holds a SPECIFICMODE_* index; the constructor starts it at SPECIFICMODE_NONE.
   */
  private int specificMode;

  /**
   * Returned by getDtdSystemId; it is static, so every instance reports the same identifier.
   */
  public static final transient String dtdSystemId = "robot_1_0.dtd"; //XML

  private String serialNumber;

  public static final transient String dtdPublicId = "-//FR.M2M//DTD meca.robot.robot_1_0//FR"; //XML

  public static final String POWEREDBY[] = {
                             "MOTOR"         //0   Default
                             ,"HAND"         //1
                             };
  /**
   * These are indexes into POWEREDBY; setPoweredBy stores any int without checking it against this
   * table.
   */
  public static final int POWEREDBY_MOTOR            = 0;
  public static final int POWEREDBY_HAND             = 1;

  private int poweredBy;

  private String wizzardRazHtmlFileName;

  /**
   * Transient, so Java serialization leaves it out. clone copies the reference as is, while equals
   * and setEqualTo ignore it, unlike the transformerClassName string.
   */
  private transient CodersPluggedTransformer transformer;

  public static final transient String fileExtension = "xml";

  private String imageFileName;

  private String description;

  private String transformerClassName;

  private String provider;

  /**
   * Each element's tree node is kept as a child of treeNode. A null array and an empty one both
   * mean no axes, and removing the last element stores null.
   */
  private Axis axis[];

  /**
   * Kept like axis; its tree nodes come after every non-null axis node under treeNode.
   */
  private TransformerProperty transformerPropertys[];

  /**
   * Class-wide counter incremented by each constructor call: the first Robot built gets idNum 1
   * and the third gets 3. Clones do not advance it.
   */
  private static int occNum = 0;
  /**
   * Identity number used only by toString. clone keeps the source's value, so a clone prints the
   * same string as its source.
   */
  private transient int idNum;

  protected transient java.beans.PropertyChangeSupport propertyChangeListeners;
  /**
   * Created lazily by addRobotListener. A null list means there is no RobotListener, and
   * getClassListeners then returns null, so setters skip both hook loops.
   */
  private transient Vector myClasseListeners;
  protected transient java.beans.VetoableChangeSupport vetoableChangeListeners;

  /**
   * Its user object is this Robot. The array setters add or replace children under it, and
   * getRobot climbs such trees to find the nearest Robot.
   */
  private transient javax.swing.tree.DefaultMutableTreeNode treeNode;

  /**
   * Starts false and changes only through setDataChanged, which fires a "dataChanged" event
   * outside the veto chain.
   */
  private transient boolean dataChanged;

//
// Constructeur
//
  public Robot(
               ) {

    // Defaut
    specificMode=SPECIFICMODE_NONE;
    poweredBy=POWEREDBY_MOTOR;
    // specificMode and poweredBy start at index 0 and transformerClassName starts with a fixed
    // class name; the other strings and both arrays stay null.
    transformerClassName="fr.m2m.meca.transformer.TransformerNeutral";

    // Both listener supports must exist before any setter or add-listener call runs, since those
    // dereference them without null checks.
    propertyChangeListeners = new java.beans.PropertyChangeSupport(this);
    myClasseListeners=null;
    vetoableChangeListeners = new java.beans.VetoableChangeSupport(this);
    // allowsChildren is true so the array setters can attach element nodes under this one.
    treeNode=new javax.swing.tree.DefaultMutableTreeNode(this,true);

    // Pre-increment: occNum goes from 0 to 1 on the first construction, so ids start at 1.
    idNum=++occNum;
    // Enregistre automatiquement le DataChangedListeners en dernier
    DataChangedListener dcl = new DataChangedListener();
    // The DataChangedListener is added as a RobotListener only if it implements that interface. It
    // is always added as a property-change listener on the next line, so it receives events from
    // doFirePropertyChange and setDataChanged.
    if (dcl instanceof RobotListener) addRobotListener((RobotListener)dcl);
    addPropertyChangeListener(dcl);
  }

//
// Methodes get/set
//

// specificMode
  public void setSpecificMode(
                int value
                ) throws java.beans.PropertyVetoException {

    // Every setter follows this order: vetoable listeners, RobotListener VetoChg hooks, store,
    // standard property change, RobotListener PropChg hooks. An exception from either veto step
    // leaves the field unchanged. The ints are boxed so the veto and hook calls receive Objects.
    int oldspecificMode=this.specificMode;
    Object oldspecificModeObj = new Integer(oldspecificMode);
    Object newspecificModeObj = new Integer(value);

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("specificMode",
                                               oldspecificModeObj,newspecificModeObj);
    // getClassListeners returns null when both values are non-null and equal, so setting the same
    // mode again calls no hook. VetoableChangeSupport also skips equal non-null values.
    Vector targets = getClassListeners(oldspecificModeObj,newspecificModeObj);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.specificModeVetoChg(this,oldspecificModeObj,newspecificModeObj);
      } // for
    } // if

    // Stored only after both veto steps have returned normally.
    this.specificMode=value;
    doFirePropertyChange("specificMode",oldspecificModeObj,newspecificModeObj);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldspecificModeObj,newspecificModeObj);
    // The listener list is fetched again after the store, so a listener added or removed by a veto
    // hook is reflected in the change hooks.
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.specificModePropChg(this,oldspecificModeObj,newspecificModeObj);
      } // for
    } // if

  } // get/set specificMode

  public int getSpecificMode(
                ) {

    return this.specificMode;

  } // get/set specificMode

// dtdSystemId
  public String getDtdSystemId(
                ) {

    return Robot.dtdSystemId;

  } // get/set dtdSystemId

// serialNumber
  public void setSerialNumber(
                String value
                ) throws java.beans.PropertyVetoException {

    // Strings need no boxing. A null old or new value never counts as unchanged in
    // getClassListeners, so setting null over null still calls every hook.
    String oldserialNumber=this.serialNumber;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("serialNumber",
                                               oldserialNumber,value);
    Vector targets = getClassListeners(oldserialNumber,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.serialNumberVetoChg(this,oldserialNumber,value);
      } // for
    } // if

    this.serialNumber=value;
    doFirePropertyChange("serialNumber",oldserialNumber,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldserialNumber,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.serialNumberPropChg(this,oldserialNumber,value);
      } // for
    } // if

  } // get/set serialNumber

  public String getSerialNumber(
                ) {

    return this.serialNumber;

  } // get/set serialNumber

// dtdPublicId
  public String getDtdPublicId(
                ) {

    return Robot.dtdPublicId;

  } // get/set dtdPublicId

// poweredBy
  public void setPoweredBy(
                int value
                ) throws java.beans.PropertyVetoException {

    // Same order as setSpecificMode; any int is stored, even one with no POWEREDBY entry.
    int oldpoweredBy=this.poweredBy;
    Object oldpoweredByObj = new Integer(oldpoweredBy);
    Object newpoweredByObj = new Integer(value);

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("poweredBy",
                                               oldpoweredByObj,newpoweredByObj);
    Vector targets = getClassListeners(oldpoweredByObj,newpoweredByObj);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.poweredByVetoChg(this,oldpoweredByObj,newpoweredByObj);
      } // for
    } // if

    this.poweredBy=value;
    doFirePropertyChange("poweredBy",oldpoweredByObj,newpoweredByObj);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldpoweredByObj,newpoweredByObj);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.poweredByPropChg(this,oldpoweredByObj,newpoweredByObj);
      } // for
    } // if

  } // get/set poweredBy

  public int getPoweredBy(
                ) {

    return this.poweredBy;

  } // get/set poweredBy

// wizzardRazHtmlFileName
  public void setWizzardRazHtmlFileName(
                String value
                ) throws java.beans.PropertyVetoException {

    String oldwizzardRazHtmlFileName=this.wizzardRazHtmlFileName;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("wizzardRazHtmlFileName",
                                               oldwizzardRazHtmlFileName,value);
    Vector targets = getClassListeners(oldwizzardRazHtmlFileName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.wizzardRazHtmlFileNameVetoChg(this,oldwizzardRazHtmlFileName,value);
      } // for
    } // if

    this.wizzardRazHtmlFileName=value;
    doFirePropertyChange("wizzardRazHtmlFileName",oldwizzardRazHtmlFileName,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldwizzardRazHtmlFileName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.wizzardRazHtmlFileNamePropChg(this,oldwizzardRazHtmlFileName,value);
      } // for
    } // if

  } // get/set wizzardRazHtmlFileName

  public String getWizzardRazHtmlFileName(
                ) {

    return this.wizzardRazHtmlFileName;

  } // get/set wizzardRazHtmlFileName

// transformer
  public void setTransformer(
                CodersPluggedTransformer value
                ) throws java.beans.PropertyVetoException {

    // The transformer object goes through the same veto and hook chain. Whether a change counts as
    // "unchanged" depends on the equals of the objects passed.
    CodersPluggedTransformer oldtransformer=this.transformer;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("transformer",
                                               oldtransformer,value);
    Vector targets = getClassListeners(oldtransformer,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerVetoChg(this,oldtransformer,value);
      } // for
    } // if

    this.transformer=value;
    doFirePropertyChange("transformer",oldtransformer,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldtransformer,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerPropChg(this,oldtransformer,value);
      } // for
    } // if

  } // get/set transformer

  public CodersPluggedTransformer getTransformer(
                ) {

    return this.transformer;

  } // get/set transformer

// fileExtension
  public String getFileExtension(
                ) {

    return Robot.fileExtension;

  } // get/set fileExtension

// imageFileName
  public void setImageFileName(
                String value
                ) throws java.beans.PropertyVetoException {

    String oldimageFileName=this.imageFileName;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("imageFileName",
                                               oldimageFileName,value);
    Vector targets = getClassListeners(oldimageFileName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.imageFileNameVetoChg(this,oldimageFileName,value);
      } // for
    } // if

    this.imageFileName=value;
    doFirePropertyChange("imageFileName",oldimageFileName,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldimageFileName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.imageFileNamePropChg(this,oldimageFileName,value);
      } // for
    } // if

  } // get/set imageFileName

  public String getImageFileName(
                ) {

    return this.imageFileName;

  } // get/set imageFileName

// description
  public void setDescription(
                String value
                ) throws java.beans.PropertyVetoException {

    String olddescription=this.description;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("description",
                                               olddescription,value);
    Vector targets = getClassListeners(olddescription,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.descriptionVetoChg(this,olddescription,value);
      } // for
    } // if

    this.description=value;
    doFirePropertyChange("description",olddescription,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(olddescription,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.descriptionPropChg(this,olddescription,value);
      } // for
    } // if

  } // get/set description

  public String getDescription(
                ) {

    return this.description;

  } // get/set description

// transformerClassName
  public void setTransformerClassName(
                String value
                ) throws java.beans.PropertyVetoException {

    // Only the name is stored; this setter neither loads a class nor touches the transformer
    // field.
    String oldtransformerClassName=this.transformerClassName;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("transformerClassName",
                                               oldtransformerClassName,value);
    Vector targets = getClassListeners(oldtransformerClassName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerClassNameVetoChg(this,oldtransformerClassName,value);
      } // for
    } // if

    this.transformerClassName=value;
    doFirePropertyChange("transformerClassName",oldtransformerClassName,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldtransformerClassName,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerClassNamePropChg(this,oldtransformerClassName,value);
      } // for
    } // if

  } // get/set transformerClassName

  public String getTransformerClassName(
                ) {

    return this.transformerClassName;

  } // get/set transformerClassName

// provider
  public void setProvider(
                String value
                ) throws java.beans.PropertyVetoException {

    String oldprovider=this.provider;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("provider",
                                               oldprovider,value);
    Vector targets = getClassListeners(oldprovider,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.providerVetoChg(this,oldprovider,value);
      } // for
    } // if

    this.provider=value;
    doFirePropertyChange("provider",oldprovider,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldprovider,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.providerPropChg(this,oldprovider,value);
      } // for
    } // if

  } // get/set provider

  public String getProvider(
                ) {

    return this.provider;

  } // get/set provider

// axis
  public void setAxis(
                Axis[] value
                ) throws java.beans.PropertyVetoException {

    // Arrays compare by identity, so passing any new array, even one with the same elements,
    // counts as a change and runs every hook. The array is stored as passed, not copied.
    Axis[] oldaxis=this.axis;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("axis",
                                               oldaxis,value);
    Vector targets = getClassListeners(oldaxis,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.axisVetoChg(this,oldaxis,value);
      } // for
    } // if

    // This is the tree position of the first axis child. getInsertionIndex returns 0 for "axis"
    // with index 0, since axis nodes come first.
    int nodeIndex=getInsertionIndex("axis",0);
    this.axis=value;
    doFirePropertyChange("axis",oldaxis,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldaxis,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.axisPropChg(this,oldaxis,value);
      } // for
    } // if

    // Mise à jour de l'arbre
    int oldLength=0;
    int newLength=0;
    int nbNodes=0;
    if (oldaxis != null) oldLength = oldaxis.length;
    if (value != null) newLength = value.length;
    int maxLength = Math.max(oldLength,newLength);
    // The walk goes forward when the array grows or keeps its length and backward when it shrinks.
    // Each pass hands updateTree the old and new node at one index; either may be null past the
    // end of its array.
    int increment = (oldLength <= newLength) ? 1 : -1;
    int start = (increment > 0) ? 0 : maxLength-1;
    int index = start;
    // Example: old length 1 and new length 3 give three forward passes. They are (old[0], new[0])
    // at nodeIndex, then (null, new[1]) at nodeIndex+1 and (null, new[2]) at nodeIndex+2, with
    // nbNodes counting the new nodes already placed.
    for (int pass=0; pass<maxLength; pass++) {
      javax.swing.tree.DefaultMutableTreeNode oldNode=null, newNode=null;
      if (oldaxis != null && index < oldLength) {
        // Every element of both arrays up to its length must be non-null here, because getTreeNode
        // is called on each one.
        oldNode = oldaxis[index].getTreeNode();
      } // if
      if (value != null && index < newLength) {
        newNode = value[index].getTreeNode();
      } // if
      fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(),
                                                          oldNode,
                                                          newNode,
                                                          "axis",
                                                          nodeIndex+nbNodes);
      if (newNode!=null) nbNodes++;
      index += increment;
    } // for

  } // get/set axis

  public Axis[] getAxis(
                ) {

    // Returns the stored array itself, not a copy; writes into it bypass listeners and the tree.
    return this.axis;

  } // get/set axis

  /**
   * Replaces one slot in place. index must lie within the current array and axis must be non-null,
   * otherwise the array access throws before any listener runs.
   */
  public void setAxisAt(
                Axis value,
                int index
                ) throws java.beans.PropertyVetoException {

    Axis oldaxis=this.axis[index];

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("axis",
                                               oldaxis,value);
    Vector targets = getClassListeners(oldaxis,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.axisVetoChg(this,oldaxis,value);
      } // for
    } // if

    // Counts the non-null axes before index: with axis [a, null, b] and index 2, the replaced node
    // sits at child position 1.
    int nodeIndex=getInsertionIndex("axis",index);
    // Writes into the stored array, so anyone holding the array from getAxis sees the change too.
    this.axis[index]=value;
    doFirePropertyChange("axis",oldaxis,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldaxis,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.axisPropChg(this,oldaxis,value);
      } // for
    } // if

    // Mise à jour de l'arbre
    javax.swing.tree.DefaultMutableTreeNode oldNode=null, newNode=null;
    // A null old or new element only passes null to updateTree, unlike in setAxis.
    if (oldaxis!=null) {
      oldNode=oldaxis.getTreeNode();
    } // if
    if (value!=null) newNode=value.getTreeNode();
    fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(),
                                                        oldNode,
                                                        newNode,
                                                        "axis",
                                                        nodeIndex);

  } // update axis At

  public void addAxis(
                Axis value
                ) throws java.beans.PropertyVetoException {

    // Wraps the single element so it goes through the array form and then setAxis.
    Axis array[] = { value };
    addAxis(array);

  } // add an element on axis

  public int getAxisLength(
                ) {

    int length = 0;
    // Returns 0 for both a null and an empty array.
    if (this.axis != null) length = this.axis.length;
    return length;

  } // length of axis

  public void addAxis(
                Axis[] value
                ) throws java.beans.PropertyVetoException {

    Axis[] oldaxis = this.axis;
    int oldLength = 0;
    if (oldaxis != null) oldLength = oldaxis.length;
    // Builds a fresh array of old plus new length, so setAxis sees a new reference and notifies;
    // value must be non-null. Example: 2 existing axes plus 1 gives a 3-element array with the
    // added one last.
    Axis[] tmp = new Axis[oldLength+value.length];
    if (oldaxis != null) System.arraycopy(oldaxis,0,tmp,0,oldLength);
    System.arraycopy(value,0,tmp,oldLength,value.length);
    setAxis(tmp);

  } // add elements en axis

  public Axis getAxis(
                int index
                ) {

    // Throws if axis is null or index is out of range.
    return this.axis[index];

  } // get/set axis

  /**
   * Builds a copy without the element at index and passes it to setAxis, so removal runs the full
   * veto, hook and tree-update chain.
   */
  public void removeAxis(
                int index
                ) throws fr.ralbetor.application.errtrace.AppliError ,
                         java.beans.PropertyVetoException {

    Axis[] oldaxis = this.axis;
    Axis[] tmp=null;
    if (oldaxis != null) {
      // The message numbers elements from 1: index 3 on a 3-element array reports element 4.
      if (index >= oldaxis.length) {
        throw new fr.ralbetor.application.errtrace.AppliError("l'élément n° "+(index+1)+" n'existe pas");
      } // if
      // Removing the only element leaves tmp null, so axis becomes null rather than an empty
      // array. A null axis also ends as null, whatever the index.
      if (oldaxis.length>1) {
        // Il n'en reste qu'au moins encore 1 dans la table
        tmp = new Axis[oldaxis.length-1];
        // Example: length 4 and index 1 copy old[0] to tmp[0] and old[2..3] to tmp[1..2].
        if (index > 0) System.arraycopy(oldaxis,0,tmp,0,index);
        if (index < oldaxis.length-1) {
          System.arraycopy(oldaxis,index+1,tmp,index,oldaxis.length-index-1);
        } // if
      } // if
    } // if
    setAxis(tmp);

  } // remove elements en axis

// transformerPropertys
  public void setTransformerPropertys(
                TransformerProperty[] value
                ) throws java.beans.PropertyVetoException {

    TransformerProperty[] oldtransformerPropertys=this.transformerPropertys;

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("transformerPropertys",
                                               oldtransformerPropertys,value);
    Vector targets = getClassListeners(oldtransformerPropertys,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerPropertysVetoChg(this,oldtransformerPropertys,value);
      } // for
    } // if

    // Starts after all non-null axis nodes, so transformer-property children follow the axes: with
    // 2 non-null axes the first goes at position 2.
    int nodeIndex=getInsertionIndex("transformerPropertys",0);
    this.transformerPropertys=value;
    doFirePropertyChange("transformerPropertys",oldtransformerPropertys,value);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldtransformerPropertys,value);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerPropertysPropChg(this,oldtransformerPropertys,value);
      } // for
    } // if

    // Mise à jour de l'arbre
    int oldLength=0;
    int newLength=0;
    int nbNodes=0;
    if (oldtransformerPropertys != null) oldLength = oldtransformerPropertys.length;
    if (value != null) newLength = value.length;
    int maxLength = Math.max(oldLength,newLength);
    // Same forward or backward walk as in setAxis, offset by the axis count held in nodeIndex.
    int increment = (oldLength <= newLength) ? 1 : -1;
    int start = (increment > 0) ? 0 : maxLength-1;
    int index = start;
    for (int pass=0; pass<maxLength; pass++) {
      javax.swing.tree.DefaultMutableTreeNode oldNode=null, newNode=null;
      if (oldtransformerPropertys != null && index < oldLength) {
        // As in setAxis, every element of both arrays must be non-null here.
        oldNode = oldtransformerPropertys[index].getTreeNode();
      } // if
      if (value != null && index < newLength) {
        newNode = value[index].getTreeNode();
      } // if
      fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(),
                                                          oldNode,
                                                          newNode,
                                                          "transformerPropertys",
                                                          nodeIndex+nbNodes);
      if (newNode!=null) nbNodes++;
      index += increment;
    } // for

  } // get/set transformerPropertys

  public TransformerProperty[] getTransformerPropertys(
                ) {

    return this.transformerPropertys;

  } // get/set transformerPropertys

  public void setTransformerPropertysAt(
                TransformerProperty transformerPropertys,
                int index
                ) throws java.beans.PropertyVetoException {

    // Same in-place replacement as setAxisAt. The parameter shadows the field, hence
    // this.transformerPropertys for the array.
    TransformerProperty oldtransformerPropertys=this.transformerPropertys[index];

    // Validation du changement de proprieté
    vetoableChangeListeners.fireVetoableChange("transformerPropertys",
                                               oldtransformerPropertys,transformerPropertys);
    Vector targets = getClassListeners(oldtransformerPropertys,transformerPropertys);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerPropertysVetoChg(this,oldtransformerPropertys,transformerPropertys);
      } // for
    } // if

    // Adds the count of non-null axes to the count of non-null entries before index.
    int nodeIndex=getInsertionIndex("transformerPropertys",index);
    this.transformerPropertys[index]=transformerPropertys;
    doFirePropertyChange("transformerPropertys",oldtransformerPropertys,transformerPropertys);

    // Signalisation du changement de proprieté aux intéressés
    targets = getClassListeners(oldtransformerPropertys,transformerPropertys);
    if (targets!=null) {
      for (int k = 0; k < targets.size(); k ++) {
        RobotListener target = (RobotListener)targets.elementAt(k);
        target.transformerPropertysPropChg(this,oldtransformerPropertys,transformerPropertys);
      } // for
    } // if

    // Mise à jour de l'arbre
    javax.swing.tree.DefaultMutableTreeNode oldNode=null, newNode=null;
    if (oldtransformerPropertys!=null) {
      oldNode=oldtransformerPropertys.getTreeNode();
    } // if
    if (transformerPropertys!=null) newNode=transformerPropertys.getTreeNode();
    fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(),
                                                        oldNode,
                                                        newNode,
                                                        "transformerPropertys",
                                                        nodeIndex);

  } // update transformerPropertys At

  public void addTransformerPropertys(
                TransformerProperty value
                ) throws java.beans.PropertyVetoException {

    TransformerProperty array[] = { value };
    addTransformerPropertys(array);

  } // add an element on transformerPropertys

  public int getTransformerPropertysLength(
                ) {

    int length = 0;
    if (this.transformerPropertys != null) length = this.transformerPropertys.length;
    return length;

  } // length of transformerPropertys

  public void addTransformerPropertys(
                TransformerProperty[] value
                ) throws java.beans.PropertyVetoException {

    TransformerProperty[] oldtransformerPropertys = this.transformerPropertys;
    int oldLength = 0;
    if (oldtransformerPropertys != null) oldLength = oldtransformerPropertys.length;
    // Same growth as addAxis: a fresh array with the new elements last, which must be non-null.
    TransformerProperty[] tmp = new TransformerProperty[oldLength+value.length];
    if (oldtransformerPropertys != null) System.arraycopy(oldtransformerPropertys,0,tmp,0,oldLength);
    System.arraycopy(value,0,tmp,oldLength,value.length);
    setTransformerPropertys(tmp);

  } // add elements en transformerPropertys

  public TransformerProperty getTransformerPropertys(
                int index
                ) {

    return this.transformerPropertys[index];

  } // get/set transformerPropertys

  public void removeTransformerPropertys(
                int index
                ) throws fr.ralbetor.application.errtrace.AppliError ,
                         java.beans.PropertyVetoException {

    TransformerProperty[] oldtransformerPropertys = this.transformerPropertys;
    TransformerProperty[] tmp=null;
    if (oldtransformerPropertys != null) {
      if (index >= oldtransformerPropertys.length) {
        // Same 1-based message as removeAxis.
        throw new fr.ralbetor.application.errtrace.AppliError("l'élément n° "+(index+1)+" n'existe pas");
      } // if
      // As with axis, removing the only element or starting from null stores null.
      if (oldtransformerPropertys.length>1) {
        // Il n'en reste qu'au moins encore 1 dans la table
        tmp = new TransformerProperty[oldtransformerPropertys.length-1];
        if (index > 0) System.arraycopy(oldtransformerPropertys,0,tmp,0,index);
        if (index < oldtransformerPropertys.length-1) {
          System.arraycopy(oldtransformerPropertys,index+1,tmp,index,oldtransformerPropertys.length-index-1);
        } // if
      } // if
    } // if
    setTransformerPropertys(tmp);

  } // remove elements en transformerPropertys

//
// Interface PropertyChangeSupport
//

  public synchronized void addPropertyChangeListener(
                java.beans.PropertyChangeListener listener
                ) {

    // Listeners added here receive events from doFirePropertyChange and setDataChanged, but not
    // the RobotListener hook calls.
    propertyChangeListeners.addPropertyChangeListener(listener);

  }

  public synchronized void addPropertyChangeListener(
                String propertyName ,
                java.beans.PropertyChangeListener listener
                ) {

    // Registers for one property name only, such as "axis" or "dataChanged".
    propertyChangeListeners.addPropertyChangeListener(propertyName,listener);

  }

  public synchronized void removePropertyChangeListener(
                java.beans.PropertyChangeListener listener
                ) {

    propertyChangeListeners.removePropertyChangeListener(listener);

  }

  public synchronized void removePropertyChangeListener(
                String propertyName ,
                java.beans.PropertyChangeListener listener
                ) {

    propertyChangeListeners.removePropertyChangeListener(propertyName,listener);

  }

  public synchronized boolean hasListeners(
                String propertyName
                ) {

    // True when listeners exist for that name or for all properties; RobotListeners are not
    // counted.
    return(propertyChangeListeners.hasListeners(propertyName));

  }

  public void firePropertyChange(
                java.beans.PropertyChangeEvent evt
                ) {

    // Remarque importante: ne pas appeler directement cette methode mais
    // doFirePropertyChange() à la place!
    propertyChangeListeners.firePropertyChange(evt);

  }

  public void firePropertyChange(
                String propertyName ,
                boolean oldValue ,
                boolean newValue
                ) {

    // Remarque importante: ne pas appeler directement cette methode mais
    // doFirePropertyChange() à la place!
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);

  }

  public void firePropertyChange(
                String propertyName ,
                int oldValue ,
                int newValue
                ) {

    // Remarque importante: ne pas appeler directement cette methode mais
    // doFirePropertyChange() à la place!
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);

  }

  public void firePropertyChange(
                String propertyName ,
                Object oldValue ,
                Object newValue
                ) {

    // Remarque importante: ne pas appeler directement cette methode mais
    // doFirePropertyChange() à la place!
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);

  }

  /**
   * Creates the vector on first use. The same listener added twice is kept twice and called twice
   * per change.
   */
  public synchronized void addRobotListener(
                RobotListener listener
                ) {

    if ( myClasseListeners == null ) myClasseListeners = new Vector();
    myClasseListeners.addElement(listener);

  }

  public synchronized void removeRobotListener(
                RobotListener listener
                ) {

    if ( myClasseListeners == null ) return;
    // removeElement drops only the first occurrence, so a listener added twice stays registered
    // once.
    myClasseListeners.removeElement(listener);

  }

  public synchronized void addVetoableChangeListener(
                java.beans.VetoableChangeListener listener
                ) {

    // Listeners added here can block any setter by throwing PropertyVetoException before the field
    // changes.
    vetoableChangeListeners.addVetoableChangeListener(listener);

  }

  public synchronized void removeVetoableChangeListener(
                java.beans.VetoableChangeListener listener
                ) {

    vetoableChangeListeners.removeVetoableChangeListener(listener);

  }

  /**
   * Returns a copy of the RobotListener list, taken under the object lock, so hooks can add or
   * remove listeners while a setter iterates. Returns null when there are none or when both values
   * are non-null and equal.
   */
  private Vector getClassListeners(
                Object oldValue ,
                Object newValue
                ) {

    // Si la valeur de la donnee n'a pas change, on ne signale rien
    if ((oldValue!=null)&&(newValue!=null)&&(oldValue.equals(newValue))) return null;
    // Creation du vecteur
    Vector targets = null;
    synchronized(this){
      // Cloning under the same lock as add and remove gives a consistent snapshot.
      if ( myClasseListeners != null ) targets = (Vector)myClasseListeners.clone();
    } // synchronized
    return targets;

  }

  /**
   * Boxes the ints, so a change from 1 to 1 is dropped by PropertyChangeSupport's equal-value
   * check.
   */
  protected void doFirePropertyChange(
                String propertyName ,
                int oldValue ,
                int newValue
                ) {

    // Signalisation du changement de proprieté
    doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));

  }

  protected void doFirePropertyChange(
                String propertyName ,
                boolean oldValue ,
                boolean newValue
                ) {

    // Signalisation du changement de proprieté
    doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));

  }

  /**
   * All setters fire through here. PropertyChangeSupport sends nothing when old and new are
   * non-null and equal, which for arrays means the same reference.
   */
  protected void doFirePropertyChange(
                String propertyName ,
                Object oldValue ,
                Object newValue
                ) {

    // Signalisation du changement de proprieté par les methodes standard
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);

  }

//
// Interface TreeNodeElement
//
  public javax.swing.tree.DefaultMutableTreeNode getTreeNode(
                ) {

    return treeNode;

  }

  /**
   * getUserObjectPath lists user objects from the root down to in's node, so scanning from the end
   * returns the nearest enclosing Robot, which is in itself if it is a Robot. Returns null when no
   * Robot is found.
   */
  public static Robot getRobot(
                fr.ralbetor.javax.swing.tree.TreeNodeElement in
                ) {

    // retourne la reference au niveau robot à partir d'un autre niveau

    javax.swing.tree.DefaultMutableTreeNode tn = in.getTreeNode();
    Object[] path = tn.getUserObjectPath();
    for (int i=path.length-1; i>=0; i--) {
      if (path[i] instanceof Robot) {
        return (Robot)path[i];
      } // if
    } // for
    return null;

  }

  /**
   * Gives the child position under treeNode for element indexVar of the named array, counting only
   * non-null elements because null slots have no node. Example: axis [a, null, b] and
   * transformerPropertys [t0, t1] give 1 for ("axis",2), 3 for ("transformerPropertys",1) and 4
   * for any other name.
   */
  protected int getInsertionIndex(
                String nomVar ,
                int indexVar
                ) {

    // Fonction interne utilisée par le "set"

    int index = 0;

    if (nomVar.equals("axis")) {
      if (axis!=null) {
        for (int i=0; i<axis.length && i<indexVar; i++) {
          if (axis[i]!=null) index++;
        } // for
      } // if
      // pour commencer à 0 (+1 pour avoir le numero d'élément)
      return index;
    } // if

    // Reached only for names other than "axis", so every non-null axis counts before what follows.
    if (axis!=null) {
      for (int i=0; i<axis.length; i++) {
        if (axis[i]!=null) index++;
      } // for
    } // if
    if (nomVar.equals("transformerPropertys")) {
      if (transformerPropertys!=null) {
        for (int i=0; i<transformerPropertys.length && i<indexVar; i++) {
          if (transformerPropertys[i]!=null) index++;
        } // for
      } // if
      // pour commencer à 0 (+1 pour avoir le numero d'élément)
      return index;
    } // if

    if (transformerPropertys!=null) {
      for (int i=0; i<transformerPropertys.length; i++) {
        if (transformerPropertys[i]!=null) index++;
      } // for
    } // if

    return index;

  }

  public Object clone(
                ) throws CloneNotSupportedException {

    try {
      // The array elements are cloned, and the clone gets its own listener supports, listener list
      // and tree node, registered as in the constructor; idNum is kept. A null array element
      // would throw here.
      Robot cloned = (Robot)super.clone();
      cloned.propertyChangeListeners = new java.beans.PropertyChangeSupport(cloned);
      cloned.myClasseListeners=null;
      cloned.vetoableChangeListeners = new java.beans.VetoableChangeSupport(cloned);
      cloned.treeNode=new javax.swing.tree.DefaultMutableTreeNode(cloned,true);
      DataChangedListener dcl = new DataChangedListener();
      if (dcl instanceof RobotListener) cloned.addRobotListener((RobotListener)dcl);
      cloned.addPropertyChangeListener(dcl);
      // Copie en profondeur
      // Operation specifique sur les attributs ojet
      // axis
      if (axis != null) {
        // Replaces the array reference that super.clone shared with the source, so later edits to
        // either array leave the other alone.
        cloned.axis = new Axis[axis.length];
        for (int i=0; i < axis.length; i++) {
          cloned.axis[i]=(Axis)axis[i].clone();
        } // for
      } // if

      // transformerPropertys
      if (transformerPropertys != null) {
        cloned.transformerPropertys = new TransformerProperty[transformerPropertys.length];
        for (int i=0; i < transformerPropertys.length; i++) {
          cloned.transformerPropertys[i]=(TransformerProperty)transformerPropertys[i].clone();
        } // for
      } // if

      // Fields not handled above, such as transformer, the strings and dataChanged, keep the
      // values super.clone copied. The new tree node gets no children here.
      return(cloned);

    }catch (CloneNotSupportedException e) {
      // The failure is reported through AppliError and then rethrown to the caller unchanged.
      new fr.ralbetor.application.errtrace.AppliError(e).processException();
      throw e;
    } // try

  }

  /**
   * Always throws, so a Robot cannot serve as a HashMap key or HashSet member.
   */
  public int hashCode(
                ) {

    throw new RuntimeException("hashCode undefined !");

  }

  /**
   * Compares both arrays element by element, then the scalar and string properties. transformer,
   * dataChanged, idNum, listeners and the tree node take no part. Null arrays and null elements
   * match only null.
   */
  public boolean equals(
                Object obj
                ) {

    if ( this == obj ) return true;
    // instanceof also accepts subclasses of Robot.
    if (( obj == null ) || !( obj instanceof Robot )) return false;
    if (( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Robot.class.getSuperclass()) == true ) &&
        ( super.equals(obj) == false )) return false;

    Robot toCompare = (Robot)obj;

    if (axis == null) {
      if(toCompare.axis != null) {
        return false;
      } // if
    } else { // else
      if (toCompare.axis == null) {
        return false;
      } else { // else
        if (axis.length != toCompare.axis.length) {
          return false;
        } // if
        for (int i=0; i < axis.length; i++) {
          if (axis[i] == null) {
            if (toCompare.axis[i] != null) {
              return false;
            } // if
          } else { // else
            if (axis[i].equals(toCompare.axis[i]) == false ) {
              return false;
            } // if
          } // if
        } // for
      } // if
    } // if

    if (transformerPropertys == null) {
      if(toCompare.transformerPropertys != null) {
        return false;
      } // if
    } else { // else
      if (toCompare.transformerPropertys == null) {
        return false;
      } else { // else
        if (transformerPropertys.length != toCompare.transformerPropertys.length) {
          return false;
        } // if
        for (int i=0; i < transformerPropertys.length; i++) {
          if (transformerPropertys[i] == null) {
            if (toCompare.transformerPropertys[i] != null) {
              return false;
            } // if
          } else { // else
            if (transformerPropertys[i].equals(toCompare.transformerPropertys[i]) == false ) {
              return false;
            } // if
          } // if
        } // for
      } // if
    } // if

    if (this.specificMode != toCompare.specificMode) {
      return false;
    } // if

    if (serialNumber == null) {
      if(toCompare.serialNumber != null) {
        return false;
      } // if
    } else { // else
      if (serialNumber.equals(toCompare.serialNumber) == false ) {
        return false;
      } // if
    } // if

    if (this.poweredBy != toCompare.poweredBy) {
      return false;
    } // if

    if (wizzardRazHtmlFileName == null) {
      if(toCompare.wizzardRazHtmlFileName != null) {
        return false;
      } // if
    } else { // else
      if (wizzardRazHtmlFileName.equals(toCompare.wizzardRazHtmlFileName) == false ) {
        return false;
      } // if
    } // if

    if (imageFileName == null) {
      if(toCompare.imageFileName != null) {
        return false;
      } // if
    } else { // else
      if (imageFileName.equals(toCompare.imageFileName) == false ) {
        return false;
      } // if
    } // if

    if (description == null) {
      if(toCompare.description != null) {
        return false;
      } // if
    } else { // else
      if (description.equals(toCompare.description) == false ) {
        return false;
      } // if
    } // if

    if (transformerClassName == null) {
      if(toCompare.transformerClassName != null) {
        return false;
      } // if
    } else { // else
      if (transformerClassName.equals(toCompare.transformerClassName) == false ) {
        return false;
      } // if
    } // if

    if (provider == null) {
      if(toCompare.provider != null) {
        return false;
      } // if
    } else { // else
      if (provider.equals(toCompare.provider) == false ) {
        return false;
      } // if
    } // if

    return true;

  }

  /**
   * Copies another Robot's content into this one through the public setters, so every veto, hook
   * and tree update fires as for a user edit. objclone must be a Robot, or the cast throws
   * ClassCastException.
   */
  public void setEqualTo(
                Object objclone
                ) {

    // Methode a rendre semblable à la classe comparaison
    // Copie en profondeur
    try {
      Robot toCompare = (Robot)objclone;

      // Operation specifique sur les attributs ojet
      // axis
      if (toCompare.axis == null) {
        setAxis(null);
      } else { // if
        // Builds fresh elements from RobotFactory and copies into them, so this Robot never shares
        // element objects with the source.
        Axis[] newAxis = new Axis[toCompare.axis.length];
        for (int i=0; i < toCompare.axis.length; i++) {
          Axis element = RobotFactory.createAxis();
          element.setEqualTo(toCompare.axis[i]);
          newAxis[i] = element;
        } // for
        setAxis(newAxis);
      } // if

      // transformerPropertys
      if (toCompare.transformerPropertys == null) {
        setTransformerPropertys(null);
      } else { // if
        TransformerProperty[] newTransformerPropertys = new TransformerProperty[toCompare.transformerPropertys.length];
        for (int i=0; i < toCompare.transformerPropertys.length; i++) {
          TransformerProperty element = RobotFactory.createTransformerProperty();
          element.setEqualTo(toCompare.transformerPropertys[i]);
          newTransformerPropertys[i] = element;
        } // for
        setTransformerPropertys(newTransformerPropertys);
      } // if

      // Scalars follow the arrays; transformer is not copied.
      setSpecificMode(toCompare.specificMode);
      setSerialNumber(toCompare.serialNumber);
      setPoweredBy(toCompare.poweredBy);
      setWizzardRazHtmlFileName(toCompare.wizzardRazHtmlFileName);
      setImageFileName(toCompare.imageFileName);
      setDescription(toCompare.description);
      setTransformerClassName(toCompare.transformerClassName);
      // After this last setter, dataChanged is overwritten with the source's value, so any change
      // listeners made to the flag during the copy does not survive.
      setProvider(toCompare.provider);

      // Modification de dataChanged
      setDataChanged(toCompare.isDataChanged());

    } catch (java.beans.PropertyVetoException e) {
      // A veto stops the copy at that property: properties already set keep their new values,
      // later ones keep their old values and dataChanged is not copied. The exception is only
      // reported, not rethrown.
      new fr.ralbetor.application.errtrace.AppliError(e).processException();
    } // try

  }

  /**
   * Returns true only for the ten stored properties that equals compares; "transformer",
   * "dataChanged" and null give false.
   */
  public boolean isEqualProperty(
                String propertyname
                ) {

    //  Properties dont la modification necessite un changement d'etat
    if ("axis".equals(propertyname)) return true;
    if ("transformerPropertys".equals(propertyname)) return true;
    if ("specificMode".equals(propertyname)) return true;
    if ("serialNumber".equals(propertyname)) return true;
    if ("poweredBy".equals(propertyname)) return true;
    if ("wizzardRazHtmlFileName".equals(propertyname)) return true;
    if ("imageFileName".equals(propertyname)) return true;
    if ("description".equals(propertyname)) return true;
    if ("transformerClassName".equals(propertyname)) return true;
    if ("provider".equals(propertyname)) return true;

    return false;

  }

  public boolean isDataChanged(
                ) {

    return dataChanged;

  } // get Modification

  public boolean getDataChanged(
                ) {

    // Bean-style alias of isDataChanged.
    return isDataChanged();

  } // get Modification

  public void setDataChanged(
                boolean value
                ) {

    // Fires directly on the property-change support, bypassing vetoable listeners and
    // RobotListener hooks. No event goes out when the flag keeps its value, because
    // PropertyChangeSupport drops equal non-null values.
    Boolean oldValue = this.dataChanged;
    this.dataChanged = value;
    propertyChangeListeners.firePropertyChange("dataChanged", oldValue, Boolean.valueOf(dataChanged));

  } // set Modification

  /**
   * Forwards the event to every non-null axis in array order, then to every non-null transformer
   * property; nothing else is done with it at this level.
   */
  public void xmlEvent(
                fr.ralbetor.xml.dtd2java.XmlEvent evt
                ) {

    // methode specifique de gestion des "xmlevent" à completer si
    // besoin dans chaque classe de l'analyse
    if (axis != null) {
      for (int i=0; i < axis.length; i++) {
        if (axis[i] != null) {
          axis[i].xmlEvent(evt);
        } // if
      } // for
    } // if
    if (transformerPropertys != null) {
      for (int i=0; i < transformerPropertys.length; i++) {
        if (transformerPropertys[i] != null) {
          transformerPropertys[i].xmlEvent(evt);
        } // if
      } // for
    } // if


  }
  
  public String toString(
                ) {

    // Example: the third Robot constructed prints "fr.m2m.meca.robot.Robot@3". getClass gives a
    // subclass's name when called on a subclass.
    return(getClass().getName() + '@' + Integer.toString(idNum));

  } // toString

} // class Robot
