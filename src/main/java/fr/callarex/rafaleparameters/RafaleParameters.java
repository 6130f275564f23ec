package fr.callarex.rafaleparameters;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class RafaleParameters
implements DCloneable, DataChangedSupport, DPropertyChangeSupport, TreeNodeElement,
XmlEventListener, ObjTextDescriptor, DataSource, ObjIconDescriptor, ObjActionDescriptor {
	public static final String DTD2JAVA_VERSION = "1.0";
	public static final String TITRE = "rafaleparameters";
	public static final String TOOLTIP = "rafaleparametersTip";

/*------------------------------  declaration des proprietes ------------------------------*/
//Carte rafale, rafale/impactcoordinates_serializable
private String impactCoordinates_serializable="";

//Carte rafale, rafale/wedgepolarity
private String wedgePolarity="";

//Carte rafale, rafale/elevation
private double elevation=0.0;

//Carte rafale, rafale/focalisationreception_zh
private String focalisationReception_zh="";

//Carte rafale, rafale/angleincidence
private float angleIncidence=0.0F;

//Carte rafale, rafale/focalisationemission_zh
private String focalisationEmission_zh="";

//Carte rafale, rafale/typefocallaw
private int typeFocalLaw=0;

//Carte rafale, rafale/height
private double height=0.0;

//Carte rafale, rafale/impactcoordinates
private transient String impactCoordinates="";

//Carte rafale, rafale/typefocalisationemission
private int typeFocalisationEmission=0;

//Carte rafale, rafale/focalisationreception
private transient String focalisationReception="";

//Carte rafale, rafale/nbstep
private int nbStep=0;

//Carte rafale, rafale/focalisationreception_fr
private String focalisationReception_fr="";

//Carte rafale, rafale/focalisationemission_fr
private String focalisationEmission_fr="";

//Carte rafale, rafale/version
private float version=0.0F;

//Carte rafale, rafale/firstangle
private double firstAngle=0.0;

//Carte rafale, rafale/pitch
private double pitch=0.0;

//Carte rafale, rafale/numbelem
private int numbElem=0;

//Carte rafale, rafale/probefreq
private double probeFreq=0.0;

//Carte rafale, rafale/gap
private double gap=0.0;

//Carte rafale, rafale/typefocalisationreception
private int typeFocalisationReception=0;

//Carte rafale, rafale/indexpoint
private double indexPoint=0.0;

//Carte rafale, rafale/refaractedangle
private double refaractedAngle=0.0;

//Carte rafale, rafale/probeposz
private double probePosZ=0.0;

//Carte rafale, rafale/probeposy
private double probePosY=0.0;

//Carte rafale, rafale/probeposx
private double probePosX=0.0;

//Carte rafale, rafale/activeaperture
private int activeAperture=0;

//Carte rafale, rafale/error
private String error="";

//Carte rafale, rafale/focalisationemission
private transient String focalisationEmission="";

//Carte rafale, rafale/focalisationreception_us
private String focalisationReception_us="";

//Carte rafale, rafale/angledeflexion
private float angleDeflexion=0.0F;

//Carte rafale, rafale/probetype
private int probeType=0;

//Carte rafale, rafale/lastangle
private double lastAngle=0.0;

//Carte rafale, rafale/focalisationemission_us
private String focalisationEmission_us="";

//Carte rafale, rafale/firstactiveelem
private int firstActiveElem=0;

//Carte rafale, rafale/anglerotation
private float angleRotation=0.0F;

//Carte rafale, rafale/bandwidth
private double bandWidth=0.0;

//Carte rafale, rafale/numbseq
private int numbSeq=0;



/*------------------------------  constructeur   ------------------------------*/
private static int occNum=0;
private transient int idNum;
/**
 *Construit un nouveau objet.
 */
public RafaleParameters(){
	// idNum is a running count of instances built in this JVM. The first instance gets 1, and
	// toString uses it.
	idNum=++occNum;
	DataChangedListener l=new DataChangedListener(); 
	// This works inside the constructor because field initializers, including
	// propertyChangeListeners, run before the constructor body.
	addPropertyChangeListener(l);
}

// Accesseurs

/**
 * Modifie impactCoordinates_serializable.
 * @param value la nouvelle valeur.
 */
public void setImpactCoordinates_serializable(String value) throws PropertyVetoException{
	// The veto is asked before the field is assigned, so a PropertyVetoException leaves the old
	// value in place. The change event is fired only after the assignment. This order holds for
	// every setter below.
	String oldimpactCoordinates_serializable=impactCoordinates_serializable;
	vetoableChangeListeners.fireVetoableChange("impactCoordinates_serializable", oldimpactCoordinates_serializable,value);
	impactCoordinates_serializable=value;
	doFirePropertyChange("impactCoordinates_serializable",oldimpactCoordinates_serializable,(Object)value);
}

/**
Renvoie impactCoordinates_serializable.
@return la valeur de impactCoordinates_serializable.
*/
public String getImpactCoordinates_serializable(){
	return impactCoordinates_serializable;
}

/**
 * Modifie wedgePolarity.
 * @param value la nouvelle valeur.
 */
public void setWedgePolarity(String value) throws PropertyVetoException{
	String oldwedgePolarity=wedgePolarity;
	vetoableChangeListeners.fireVetoableChange("wedgePolarity", oldwedgePolarity,value);
	wedgePolarity=value;
	doFirePropertyChange("wedgePolarity",oldwedgePolarity,(Object)value);
}

/**
Renvoie wedgePolarity.
@return la valeur de wedgePolarity.
*/
public String getWedgePolarity(){
	return wedgePolarity;
}

/**
 * Modifie elevation.
 * @param value la nouvelle valeur.
 */
public void setElevation(double value) throws PropertyVetoException{
	// Old and new values are boxed once and reused for both the veto and the change event, so
	// listeners receive the same objects. Equal non-null values raise no event from the java.beans
	// supports.
	double oldelevation=elevation;
	Object oldelevationObj=new Double(oldelevation);
	Object newelevationObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("elevation", oldelevationObj,newelevationObj);
	elevation=value;
	doFirePropertyChange("elevation",oldelevationObj,newelevationObj);
}

/**
Renvoie elevation.
@return la valeur de elevation.
*/
public double getElevation(){
	return elevation;
}

/**
 * Modifie focalisationReception_zh.
 * @param value la nouvelle valeur.
 */
public void setFocalisationReception_zh(String value) throws PropertyVetoException{
	String oldfocalisationReception_zh=focalisationReception_zh;
	vetoableChangeListeners.fireVetoableChange("focalisationReception_zh", oldfocalisationReception_zh,value);
	focalisationReception_zh=value;
	doFirePropertyChange("focalisationReception_zh",oldfocalisationReception_zh,(Object)value);
}

/**
Renvoie focalisationReception_zh.
@return la valeur de focalisationReception_zh.
*/
public String getFocalisationReception_zh(){
	return focalisationReception_zh;
}

/**
 * Modifie angleIncidence.
 * @param value la nouvelle valeur.
 */
public void setAngleIncidence(float value) throws PropertyVetoException{
	float oldangleIncidence=angleIncidence;
	Object oldangleIncidenceObj=new Float(oldangleIncidence);
	Object newangleIncidenceObj=new Float(value);
	vetoableChangeListeners.fireVetoableChange("angleIncidence", oldangleIncidenceObj,newangleIncidenceObj);
	angleIncidence=value;
	doFirePropertyChange("angleIncidence",oldangleIncidenceObj,newangleIncidenceObj);
}

/**
Renvoie angleIncidence.
@return la valeur de angleIncidence.
*/
public float getAngleIncidence(){
	return angleIncidence;
}

/**
 * Modifie focalisationEmission_zh.
 * @param value la nouvelle valeur.
 */
public void setFocalisationEmission_zh(String value) throws PropertyVetoException{
	String oldfocalisationEmission_zh=focalisationEmission_zh;
	vetoableChangeListeners.fireVetoableChange("focalisationEmission_zh", oldfocalisationEmission_zh,value);
	focalisationEmission_zh=value;
	doFirePropertyChange("focalisationEmission_zh",oldfocalisationEmission_zh,(Object)value);
}

/**
Renvoie focalisationEmission_zh.
@return la valeur de focalisationEmission_zh.
*/
public String getFocalisationEmission_zh(){
	return focalisationEmission_zh;
}

/**
 * Modifie typeFocalLaw.
 * @param value la nouvelle valeur.
 */
public void setTypeFocalLaw(int value) throws PropertyVetoException{
	int oldtypeFocalLaw=typeFocalLaw;
	Object oldtypeFocalLawObj=new Integer(oldtypeFocalLaw);
	Object newtypeFocalLawObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("typeFocalLaw", oldtypeFocalLawObj,newtypeFocalLawObj);
	typeFocalLaw=value;
	doFirePropertyChange("typeFocalLaw",oldtypeFocalLawObj,newtypeFocalLawObj);
}

/**
Renvoie typeFocalLaw.
@return la valeur de typeFocalLaw.
*/
public int getTypeFocalLaw(){
	return typeFocalLaw;
}

/**
 * Modifie height.
 * @param value la nouvelle valeur.
 */
public void setHeight(double value) throws PropertyVetoException{
	double oldheight=height;
	Object oldheightObj=new Double(oldheight);
	Object newheightObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("height", oldheightObj,newheightObj);
	height=value;
	doFirePropertyChange("height",oldheightObj,newheightObj);
}

/**
Renvoie height.
@return la valeur de height.
*/
public double getHeight(){
	return height;
}

/**
 * Modifie impactCoordinates.
 * @param value la nouvelle valeur.
 */
public void setImpactCoordinates(String value) throws PropertyVetoException{
	String oldimpactCoordinates=impactCoordinates;
	vetoableChangeListeners.fireVetoableChange("impactCoordinates", oldimpactCoordinates,value);
	impactCoordinates=value;
	doFirePropertyChange("impactCoordinates",oldimpactCoordinates,(Object)value);
}

/**
Renvoie impactCoordinates.
@return la valeur de impactCoordinates.
*/
public String getImpactCoordinates(){
	return impactCoordinates;
}

/**
 * Modifie typeFocalisationEmission.
 * @param value la nouvelle valeur.
 */
public void setTypeFocalisationEmission(int value) throws PropertyVetoException{
	int oldtypeFocalisationEmission=typeFocalisationEmission;
	Object oldtypeFocalisationEmissionObj=new Integer(oldtypeFocalisationEmission);
	Object newtypeFocalisationEmissionObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("typeFocalisationEmission", oldtypeFocalisationEmissionObj,newtypeFocalisationEmissionObj);
	typeFocalisationEmission=value;
	doFirePropertyChange("typeFocalisationEmission",oldtypeFocalisationEmissionObj,newtypeFocalisationEmissionObj);
}

/**
Renvoie typeFocalisationEmission.
@return la valeur de typeFocalisationEmission.
*/
public int getTypeFocalisationEmission(){
	return typeFocalisationEmission;
}

/**
 * Modifie focalisationReception.
 * @param value la nouvelle valeur.
 */
public void setFocalisationReception(String value) throws PropertyVetoException{
	String oldfocalisationReception=focalisationReception;
	vetoableChangeListeners.fireVetoableChange("focalisationReception", oldfocalisationReception,value);
	focalisationReception=value;
	doFirePropertyChange("focalisationReception",oldfocalisationReception,(Object)value);
}

/**
Renvoie focalisationReception.
@return la valeur de focalisationReception.
*/
public String getFocalisationReception(){
	return focalisationReception;
}

/**
 * Modifie nbStep.
 * @param value la nouvelle valeur.
 */
public void setNbStep(int value) throws PropertyVetoException{
	int oldnbStep=nbStep;
	Object oldnbStepObj=new Integer(oldnbStep);
	Object newnbStepObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("nbStep", oldnbStepObj,newnbStepObj);
	nbStep=value;
	doFirePropertyChange("nbStep",oldnbStepObj,newnbStepObj);
}

/**
Renvoie nbStep.
@return la valeur de nbStep.
*/
public int getNbStep(){
	return nbStep;
}

/**
 * Modifie focalisationReception_fr.
 * @param value la nouvelle valeur.
 */
public void setFocalisationReception_fr(String value) throws PropertyVetoException{
	String oldfocalisationReception_fr=focalisationReception_fr;
	vetoableChangeListeners.fireVetoableChange("focalisationReception_fr", oldfocalisationReception_fr,value);
	focalisationReception_fr=value;
	doFirePropertyChange("focalisationReception_fr",oldfocalisationReception_fr,(Object)value);
}

/**
Renvoie focalisationReception_fr.
@return la valeur de focalisationReception_fr.
*/
public String getFocalisationReception_fr(){
	return focalisationReception_fr;
}

/**
 * Modifie focalisationEmission_fr.
 * @param value la nouvelle valeur.
 */
public void setFocalisationEmission_fr(String value) throws PropertyVetoException{
	String oldfocalisationEmission_fr=focalisationEmission_fr;
	vetoableChangeListeners.fireVetoableChange("focalisationEmission_fr", oldfocalisationEmission_fr,value);
	focalisationEmission_fr=value;
	doFirePropertyChange("focalisationEmission_fr",oldfocalisationEmission_fr,(Object)value);
}

/**
Renvoie focalisationEmission_fr.
@return la valeur de focalisationEmission_fr.
*/
public String getFocalisationEmission_fr(){
	return focalisationEmission_fr;
}

/**
 * Modifie version.
 * @param value la nouvelle valeur.
 */
public void setVersion(float value) throws PropertyVetoException{
	float oldversion=version;
	Object oldversionObj=new Float(oldversion);
	Object newversionObj=new Float(value);
	vetoableChangeListeners.fireVetoableChange("version", oldversionObj,newversionObj);
	version=value;
	doFirePropertyChange("version",oldversionObj,newversionObj);
}

/**
Renvoie version.
@return la valeur de version.
*/
public float getVersion(){
	return version;
}

/**
 * Modifie firstAngle.
 * @param value la nouvelle valeur.
 */
public void setFirstAngle(double value) throws PropertyVetoException{
	double oldfirstAngle=firstAngle;
	Object oldfirstAngleObj=new Double(oldfirstAngle);
	Object newfirstAngleObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("firstAngle", oldfirstAngleObj,newfirstAngleObj);
	firstAngle=value;
	doFirePropertyChange("firstAngle",oldfirstAngleObj,newfirstAngleObj);
}

/**
Renvoie firstAngle.
@return la valeur de firstAngle.
*/
public double getFirstAngle(){
	return firstAngle;
}

/**
 * Modifie pitch.
 * @param value la nouvelle valeur.
 */
public void setPitch(double value) throws PropertyVetoException{
	double oldpitch=pitch;
	Object oldpitchObj=new Double(oldpitch);
	Object newpitchObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("pitch", oldpitchObj,newpitchObj);
	pitch=value;
	doFirePropertyChange("pitch",oldpitchObj,newpitchObj);
}

/**
Renvoie pitch.
@return la valeur de pitch.
*/
public double getPitch(){
	return pitch;
}

/**
 * Modifie numbElem.
 * @param value la nouvelle valeur.
 */
public void setNumbElem(int value) throws PropertyVetoException{
	int oldnumbElem=numbElem;
	Object oldnumbElemObj=new Integer(oldnumbElem);
	Object newnumbElemObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("numbElem", oldnumbElemObj,newnumbElemObj);
	numbElem=value;
	doFirePropertyChange("numbElem",oldnumbElemObj,newnumbElemObj);
}

/**
Renvoie numbElem.
@return la valeur de numbElem.
*/
public int getNumbElem(){
	return numbElem;
}

/**
 * Modifie probeFreq.
 * @param value la nouvelle valeur.
 */
public void setProbeFreq(double value) throws PropertyVetoException{
	double oldprobeFreq=probeFreq;
	Object oldprobeFreqObj=new Double(oldprobeFreq);
	Object newprobeFreqObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("probeFreq", oldprobeFreqObj,newprobeFreqObj);
	probeFreq=value;
	doFirePropertyChange("probeFreq",oldprobeFreqObj,newprobeFreqObj);
}

/**
Renvoie probeFreq.
@return la valeur de probeFreq.
*/
public double getProbeFreq(){
	return probeFreq;
}

/**
 * Modifie gap.
 * @param value la nouvelle valeur.
 */
public void setGap(double value) throws PropertyVetoException{
	double oldgap=gap;
	Object oldgapObj=new Double(oldgap);
	Object newgapObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("gap", oldgapObj,newgapObj);
	gap=value;
	doFirePropertyChange("gap",oldgapObj,newgapObj);
}

/**
Renvoie gap.
@return la valeur de gap.
*/
public double getGap(){
	return gap;
}

/**
 * Modifie typeFocalisationReception.
 * @param value la nouvelle valeur.
 */
public void setTypeFocalisationReception(int value) throws PropertyVetoException{
	int oldtypeFocalisationReception=typeFocalisationReception;
	Object oldtypeFocalisationReceptionObj=new Integer(oldtypeFocalisationReception);
	Object newtypeFocalisationReceptionObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("typeFocalisationReception", oldtypeFocalisationReceptionObj,newtypeFocalisationReceptionObj);
	typeFocalisationReception=value;
	doFirePropertyChange("typeFocalisationReception",oldtypeFocalisationReceptionObj,newtypeFocalisationReceptionObj);
}

/**
Renvoie typeFocalisationReception.
@return la valeur de typeFocalisationReception.
*/
public int getTypeFocalisationReception(){
	return typeFocalisationReception;
}

/**
 * Modifie indexPoint.
 * @param value la nouvelle valeur.
 */
public void setIndexPoint(double value) throws PropertyVetoException{
	double oldindexPoint=indexPoint;
	Object oldindexPointObj=new Double(oldindexPoint);
	Object newindexPointObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("indexPoint", oldindexPointObj,newindexPointObj);
	indexPoint=value;
	doFirePropertyChange("indexPoint",oldindexPointObj,newindexPointObj);
}

/**
Renvoie indexPoint.
@return la valeur de indexPoint.
*/
public double getIndexPoint(){
	return indexPoint;
}

/**
 * Modifie refaractedAngle.
 * @param value la nouvelle valeur.
 */
public void setRefaractedAngle(double value) throws PropertyVetoException{
	double oldrefaractedAngle=refaractedAngle;
	Object oldrefaractedAngleObj=new Double(oldrefaractedAngle);
	Object newrefaractedAngleObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("refaractedAngle", oldrefaractedAngleObj,newrefaractedAngleObj);
	refaractedAngle=value;
	doFirePropertyChange("refaractedAngle",oldrefaractedAngleObj,newrefaractedAngleObj);
}

/**
Renvoie refaractedAngle.
@return la valeur de refaractedAngle.
*/
public double getRefaractedAngle(){
	return refaractedAngle;
}

/**
 * Modifie probePosZ.
 * @param value la nouvelle valeur.
 */
public void setProbePosZ(double value) throws PropertyVetoException{
	double oldprobePosZ=probePosZ;
	Object oldprobePosZObj=new Double(oldprobePosZ);
	Object newprobePosZObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("probePosZ", oldprobePosZObj,newprobePosZObj);
	probePosZ=value;
	doFirePropertyChange("probePosZ",oldprobePosZObj,newprobePosZObj);
}

/**
Renvoie probePosZ.
@return la valeur de probePosZ.
*/
public double getProbePosZ(){
	return probePosZ;
}

/**
 * Modifie probePosY.
 * @param value la nouvelle valeur.
 */
public void setProbePosY(double value) throws PropertyVetoException{
	double oldprobePosY=probePosY;
	Object oldprobePosYObj=new Double(oldprobePosY);
	Object newprobePosYObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("probePosY", oldprobePosYObj,newprobePosYObj);
	probePosY=value;
	doFirePropertyChange("probePosY",oldprobePosYObj,newprobePosYObj);
}

/**
Renvoie probePosY.
@return la valeur de probePosY.
*/
public double getProbePosY(){
	return probePosY;
}

/**
 * Modifie probePosX.
 * @param value la nouvelle valeur.
 */
public void setProbePosX(double value) throws PropertyVetoException{
	double oldprobePosX=probePosX;
	Object oldprobePosXObj=new Double(oldprobePosX);
	Object newprobePosXObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("probePosX", oldprobePosXObj,newprobePosXObj);
	probePosX=value;
	doFirePropertyChange("probePosX",oldprobePosXObj,newprobePosXObj);
}

/**
Renvoie probePosX.
@return la valeur de probePosX.
*/
public double getProbePosX(){
	return probePosX;
}

/**
 * Modifie activeAperture.
 * @param value la nouvelle valeur.
 */
public void setActiveAperture(int value) throws PropertyVetoException{
	int oldactiveAperture=activeAperture;
	Object oldactiveApertureObj=new Integer(oldactiveAperture);
	Object newactiveApertureObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("activeAperture", oldactiveApertureObj,newactiveApertureObj);
	activeAperture=value;
	doFirePropertyChange("activeAperture",oldactiveApertureObj,newactiveApertureObj);
}

/**
Renvoie activeAperture.
@return la valeur de activeAperture.
*/
public int getActiveAperture(){
	return activeAperture;
}

/**
 * Modifie error.
 * @param value la nouvelle valeur.
 */
public void setError(String value) throws PropertyVetoException{
	String olderror=error;
	vetoableChangeListeners.fireVetoableChange("error", olderror,value);
	error=value;
	doFirePropertyChange("error",olderror,(Object)value);
}

/**
Renvoie error.
@return la valeur de error.
*/
public String getError(){
	return error;
}

/**
 * Modifie focalisationEmission.
 * @param value la nouvelle valeur.
 */
public void setFocalisationEmission(String value) throws PropertyVetoException{
	String oldfocalisationEmission=focalisationEmission;
	vetoableChangeListeners.fireVetoableChange("focalisationEmission", oldfocalisationEmission,value);
	focalisationEmission=value;
	doFirePropertyChange("focalisationEmission",oldfocalisationEmission,(Object)value);
}

/**
Renvoie focalisationEmission.
@return la valeur de focalisationEmission.
*/
public String getFocalisationEmission(){
	return focalisationEmission;
}

/**
 * Modifie focalisationReception_us.
 * @param value la nouvelle valeur.
 */
public void setFocalisationReception_us(String value) throws PropertyVetoException{
	String oldfocalisationReception_us=focalisationReception_us;
	vetoableChangeListeners.fireVetoableChange("focalisationReception_us", oldfocalisationReception_us,value);
	focalisationReception_us=value;
	doFirePropertyChange("focalisationReception_us",oldfocalisationReception_us,(Object)value);
}

/**
Renvoie focalisationReception_us.
@return la valeur de focalisationReception_us.
*/
public String getFocalisationReception_us(){
	return focalisationReception_us;
}

/**
 * Modifie angleDeflexion.
 * @param value la nouvelle valeur.
 */
public void setAngleDeflexion(float value) throws PropertyVetoException{
	float oldangleDeflexion=angleDeflexion;
	Object oldangleDeflexionObj=new Float(oldangleDeflexion);
	Object newangleDeflexionObj=new Float(value);
	vetoableChangeListeners.fireVetoableChange("angleDeflexion", oldangleDeflexionObj,newangleDeflexionObj);
	angleDeflexion=value;
	doFirePropertyChange("angleDeflexion",oldangleDeflexionObj,newangleDeflexionObj);
}

/**
Renvoie angleDeflexion.
@return la valeur de angleDeflexion.
*/
public float getAngleDeflexion(){
	return angleDeflexion;
}

/**
 * Modifie probeType.
 * @param value la nouvelle valeur.
 */
public void setProbeType(int value) throws PropertyVetoException{
	int oldprobeType=probeType;
	Object oldprobeTypeObj=new Integer(oldprobeType);
	Object newprobeTypeObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("probeType", oldprobeTypeObj,newprobeTypeObj);
	probeType=value;
	doFirePropertyChange("probeType",oldprobeTypeObj,newprobeTypeObj);
}

/**
Renvoie probeType.
@return la valeur de probeType.
*/
public int getProbeType(){
	return probeType;
}

/**
 * Modifie lastAngle.
 * @param value la nouvelle valeur.
 */
public void setLastAngle(double value) throws PropertyVetoException{
	double oldlastAngle=lastAngle;
	Object oldlastAngleObj=new Double(oldlastAngle);
	Object newlastAngleObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("lastAngle", oldlastAngleObj,newlastAngleObj);
	lastAngle=value;
	doFirePropertyChange("lastAngle",oldlastAngleObj,newlastAngleObj);
}

/**
Renvoie lastAngle.
@return la valeur de lastAngle.
*/
public double getLastAngle(){
	return lastAngle;
}

/**
 * Modifie focalisationEmission_us.
 * @param value la nouvelle valeur.
 */
public void setFocalisationEmission_us(String value) throws PropertyVetoException{
	String oldfocalisationEmission_us=focalisationEmission_us;
	vetoableChangeListeners.fireVetoableChange("focalisationEmission_us", oldfocalisationEmission_us,value);
	focalisationEmission_us=value;
	doFirePropertyChange("focalisationEmission_us",oldfocalisationEmission_us,(Object)value);
}

/**
Renvoie focalisationEmission_us.
@return la valeur de focalisationEmission_us.
*/
public String getFocalisationEmission_us(){
	return focalisationEmission_us;
}

/**
 * Modifie firstActiveElem.
 * @param value la nouvelle valeur.
 */
public void setFirstActiveElem(int value) throws PropertyVetoException{
	int oldfirstActiveElem=firstActiveElem;
	Object oldfirstActiveElemObj=new Integer(oldfirstActiveElem);
	Object newfirstActiveElemObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("firstActiveElem", oldfirstActiveElemObj,newfirstActiveElemObj);
	firstActiveElem=value;
	doFirePropertyChange("firstActiveElem",oldfirstActiveElemObj,newfirstActiveElemObj);
}

/**
Renvoie firstActiveElem.
@return la valeur de firstActiveElem.
*/
public int getFirstActiveElem(){
	return firstActiveElem;
}

/**
 * Modifie angleRotation.
 * @param value la nouvelle valeur.
 */
public void setAngleRotation(float value) throws PropertyVetoException{
	float oldangleRotation=angleRotation;
	Object oldangleRotationObj=new Float(oldangleRotation);
	Object newangleRotationObj=new Float(value);
	vetoableChangeListeners.fireVetoableChange("angleRotation", oldangleRotationObj,newangleRotationObj);
	angleRotation=value;
	doFirePropertyChange("angleRotation",oldangleRotationObj,newangleRotationObj);
}

/**
Renvoie angleRotation.
@return la valeur de angleRotation.
*/
public float getAngleRotation(){
	return angleRotation;
}

/**
 * Modifie bandWidth.
 * @param value la nouvelle valeur.
 */
public void setBandWidth(double value) throws PropertyVetoException{
	double oldbandWidth=bandWidth;
	Object oldbandWidthObj=new Double(oldbandWidth);
	Object newbandWidthObj=new Double(value);
	vetoableChangeListeners.fireVetoableChange("bandWidth", oldbandWidthObj,newbandWidthObj);
	bandWidth=value;
	doFirePropertyChange("bandWidth",oldbandWidthObj,newbandWidthObj);
}

/**
Renvoie bandWidth.
@return la valeur de bandWidth.
*/
public double getBandWidth(){
	return bandWidth;
}

/**
 * Modifie numbSeq.
 * @param value la nouvelle valeur.
 */
public void setNumbSeq(int value) throws PropertyVetoException{
	int oldnumbSeq=numbSeq;
	Object oldnumbSeqObj=new Integer(oldnumbSeq);
	Object newnumbSeqObj=new Integer(value);
	vetoableChangeListeners.fireVetoableChange("numbSeq", oldnumbSeqObj,newnumbSeqObj);
	numbSeq=value;
	doFirePropertyChange("numbSeq",oldnumbSeqObj,newnumbSeqObj);
}

/**
Renvoie numbSeq.
@return la valeur de numbSeq.
*/
public int getNumbSeq(){
	return numbSeq;
}


/**
 * Both supports are created with this instance as the event source and are transient, so they are
 * not kept across serialization.
 */
protected transient PropertyChangeSupport propertyChangeListeners=new PropertyChangeSupport(this);
protected transient VetoableChangeSupport vetoableChangeListeners=new VetoableChangeSupport(this);
	/**Ajoute un ecouteur de changement de proprietes. */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener){
		propertyChangeListeners.addPropertyChangeListener(listener);
	}
	/**Ajoute un ecouteur de changement de proprietes.
	* Ne sera reveille que pour le changement de la propriete specifiee.
	*/
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener){
		propertyChangeListeners.addPropertyChangeListener(propertyName,listener);
	}

	/**Supprime un ecouteur de changement de proprietes. */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener){
		propertyChangeListeners.removePropertyChangeListener(listener);
	}
	/**Supprime un ecouteur de changement sur une propriete particuliere. */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener){
		propertyChangeListeners.removePropertyChangeListener(propertyName,listener);
	}

	/**Determine si quelqu'un ecoute ce bean dans une propriete particuliere.*/
	public synchronized boolean hasListeners(String propertyName){
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**Gestion standard des evenements */
	public void firePropertyChange(PropertyChangeEvent evt){
		propertyChangeListeners.firePropertyChange(evt);
	}

	/**Gestion standard des evenements */
	public void firePropertyChange(String propertyName,
		boolean oldValue, boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	/**Gestion standard des evenements */
	public void firePropertyChange(String propertyName,
		int oldValue, int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	/**Gestion standard des evenements */
	public void firePropertyChange(String propertyName,
		Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	/**Ajoute un ecouteur de changement de proprietes ajustable. */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener){
		vetoableChangeListeners.addVetoableChangeListener(listener);
	}
	/**Supprime un ecouteur de changement de proprietes ajustable. */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener){
		vetoableChangeListeners.removeVetoableChangeListener(listener);
	}

	/**Gestion standard des evenements  */
	protected void doFirePropertyChange(String propertyName,
		int oldValue,int newValue)
	{
		// Values are boxed so that every notification goes through the Object version, which holds
		// the "titre" check.
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	/**Gestion standard des evenements  */
	protected void doFirePropertyChange(String propertyName,
		boolean oldValue,boolean newValue)
	{
		doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
	}
	/**Gestion standard des evenements  */
	protected void doFirePropertyChange(String propertyName,
		Object oldValue,Object newValue)
	{
		// Listeners are always notified first. Only a property named "titre" also refreshes this
		// element's tree node; setTitre assigns the field directly and does not come through here.
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
		if ("titre".equals(propertyName)){
			TreeNodeSupport.updateNode(getTreeNode());
		}
	}
//*------------------------ implementation des methodes de TreeNodeElement ------------------------*/

private transient DefaultMutableTreeNode treeNode=new DefaultMutableTreeNode(this,false);
/**
 * Renvoie le noeud pour la gestion par un arbre de l'element d'arbre.
 */
public DefaultMutableTreeNode getTreeNode(){
	return treeNode;
}

/**
Renvoie le parametre le plus proche dans le chemin de l'element de l'arbre.
@return le parametre ou null si aucun.
*/
public static RafaleParameters getRafaleParameters(TreeNodeElement te){
	// getUserObjectPath runs from the root to this node, so the loop walks back from the element
	// itself toward the root and returns the nearest match. It returns the element itself when it
	// is a RafaleParameters.
	DefaultMutableTreeNode tn=te.getTreeNode();
	Object[] path=tn.getUserObjectPath();
	for(int i=path.length-1;i >= 0;i--){
		if(path[i] instanceof RafaleParameters){
			return (RafaleParameters)path[i];
		}
	}
	// Returns null when no node on the path holds a RafaleParameters.
	return null;
}

//*--------------------- implementation des methodes de DCloneable ou Object ---------------------*/

/*--------------- clone -------------------*/
/**
Renvoie un clone.
@return le clone.
*/
public Object clone()
throws CloneNotSupportedException{
	// super.clone makes a shallow copy. The clone shares this instance's listener supports, tree
	// node and dataSourceSupport references, and idNum is copied as well, so the clone prints the
	// same toString.
	try{
		Object leclone=super.clone();
		return leclone;
	}
	catch(CloneNotSupportedException ce){
		(new AppliError(ce)).processException();
		// The error is reported through AppliError and then still rethrown, so callers see the
		// same exception.
		throw ce;
	}
}

/*--------------- equals -------------------*/
	/**
	* Non defini : leve toujours une exception.
	*/
	public int hashCode(){
		// Any use of this object as a key in a hash-based collection fails with this exception,
		// even though equals is overridden.
		throw new RuntimeException("hashCode undefined !");
	}

/**
Verifie l'egalite des objets. 
@param obj l'objet avec lequel faire la comparaison.
@return true si identiques.
*/
public boolean equals(Object obj){
	if(this == obj){
		return true;
	}
	if(obj == null || !(obj instanceof RafaleParameters)){
		return false;
	}
	// The superclass of this class is Object, which does not implement DCloneable, so this test is
	// false and Object.equals, which is identity only, is never consulted here.
	if(DCloneable.class.isAssignableFrom(RafaleParameters.class.getSuperclass())){
		// sur la superclasse DCloneable
		boolean res=super.equals(obj);
		if(!res){
			return false;
		}
	}
	// Only the non-transient properties are compared. impactCoordinates, focalisationReception and
	// focalisationEmission are left out, so two instances that differ only in those are equal.
	// Keep this list in step with setEqualTo and isEqualProperty.
	RafaleParameters o=(RafaleParameters)obj;
	//Carte rafale, rafale/impactcoordinates_serializable
	if(impactCoordinates_serializable == null){
		if(o.impactCoordinates_serializable != null){
			return false;
		}
	}
	else if(!impactCoordinates_serializable.equals(o.impactCoordinates_serializable)){
		return false;
	}
	//Carte rafale, rafale/wedgepolarity
	if(wedgePolarity == null){
		if(o.wedgePolarity != null){
			return false;
		}
	}
	else if(!wedgePolarity.equals(o.wedgePolarity)){
		return false;
	}
	//Carte rafale, rafale/elevation
	if(elevation !=  o.elevation){
		return false;
	}
	//Carte rafale, rafale/focalisationreception_zh
	if(focalisationReception_zh == null){
		if(o.focalisationReception_zh != null){
			return false;
		}
	}
	else if(!focalisationReception_zh.equals(o.focalisationReception_zh)){
		return false;
	}
	//Carte rafale, rafale/angleincidence
	if(angleIncidence !=  o.angleIncidence){
		return false;
	}
	//Carte rafale, rafale/focalisationemission_zh
	if(focalisationEmission_zh == null){
		if(o.focalisationEmission_zh != null){
			return false;
		}
	}
	else if(!focalisationEmission_zh.equals(o.focalisationEmission_zh)){
		return false;
	}
	//Carte rafale, rafale/typefocallaw
	if(typeFocalLaw !=  o.typeFocalLaw){
		return false;
	}
	//Carte rafale, rafale/height
	if(height !=  o.height){
		return false;
	}
	//Carte rafale, rafale/typefocalisationemission
	if(typeFocalisationEmission !=  o.typeFocalisationEmission){
		return false;
	}
	//Carte rafale, rafale/nbstep
	if(nbStep !=  o.nbStep){
		return false;
	}
	//Carte rafale, rafale/focalisationreception_fr
	if(focalisationReception_fr == null){
		if(o.focalisationReception_fr != null){
			return false;
		}
	}
	else if(!focalisationReception_fr.equals(o.focalisationReception_fr)){
		return false;
	}
	//Carte rafale, rafale/focalisationemission_fr
	if(focalisationEmission_fr == null){
		if(o.focalisationEmission_fr != null){
			return false;
		}
	}
	else if(!focalisationEmission_fr.equals(o.focalisationEmission_fr)){
		return false;
	}
	//Carte rafale, rafale/version
	if(version !=  o.version){
		return false;
	}
	//Carte rafale, rafale/firstangle
	if(firstAngle !=  o.firstAngle){
		return false;
	}
	//Carte rafale, rafale/pitch
	if(pitch !=  o.pitch){
		return false;
	}
	//Carte rafale, rafale/numbelem
	if(numbElem !=  o.numbElem){
		return false;
	}
	//Carte rafale, rafale/probefreq
	if(probeFreq !=  o.probeFreq){
		return false;
	}
	//Carte rafale, rafale/gap
	if(gap !=  o.gap){
		return false;
	}
	//Carte rafale, rafale/typefocalisationreception
	if(typeFocalisationReception !=  o.typeFocalisationReception){
		return false;
	}
	//Carte rafale, rafale/indexpoint
	if(indexPoint !=  o.indexPoint){
		return false;
	}
	//Carte rafale, rafale/refaractedangle
	if(refaractedAngle !=  o.refaractedAngle){
		return false;
	}
	//Carte rafale, rafale/probeposz
	if(probePosZ !=  o.probePosZ){
		return false;
	}
	//Carte rafale, rafale/probeposy
	if(probePosY !=  o.probePosY){
		return false;
	}
	//Carte rafale, rafale/probeposx
	if(probePosX !=  o.probePosX){
		return false;
	}
	//Carte rafale, rafale/activeaperture
	if(activeAperture !=  o.activeAperture){
		return false;
	}
	//Carte rafale, rafale/error
	if(error == null){
		if(o.error != null){
			return false;
		}
	}
	else if(!error.equals(o.error)){
		return false;
	}
	//Carte rafale, rafale/focalisationreception_us
	if(focalisationReception_us == null){
		if(o.focalisationReception_us != null){
			return false;
		}
	}
	else if(!focalisationReception_us.equals(o.focalisationReception_us)){
		return false;
	}
	//Carte rafale, rafale/angledeflexion
	if(angleDeflexion !=  o.angleDeflexion){
		return false;
	}
	//Carte rafale, rafale/probetype
	if(probeType !=  o.probeType){
		return false;
	}
	//Carte rafale, rafale/lastangle
	if(lastAngle !=  o.lastAngle){
		return false;
	}
	//Carte rafale, rafale/focalisationemission_us
	if(focalisationEmission_us == null){
		if(o.focalisationEmission_us != null){
			return false;
		}
	}
	else if(!focalisationEmission_us.equals(o.focalisationEmission_us)){
		return false;
	}
	//Carte rafale, rafale/firstactiveelem
	if(firstActiveElem !=  o.firstActiveElem){
		return false;
	}
	//Carte rafale, rafale/anglerotation
	if(angleRotation !=  o.angleRotation){
		return false;
	}
	//Carte rafale, rafale/bandwidth
	if(bandWidth !=  o.bandWidth){
		return false;
	}
	//Carte rafale, rafale/numbseq
	if(numbSeq !=  o.numbSeq){
		return false;
	}
	return true;
}

/*--------------- setEqualTo -------------------*/

/**
Donne a l'instance de chaque propriete la valeur de l'objet 
donne en parametre.
@param objclone le clone dans lequel sont recuperees les 
donnees.
*/
public void setEqualTo(Object objclone){
	try{
		// A non-RafaleParameters argument throws ClassCastException, which is not caught here.
		// Each property goes through its setter, so vetoes and change events fire one property at
		// a time. The three transient properties are not copied.
		RafaleParameters o=(RafaleParameters)objclone;
		//Carte rafale, rafale/impactcoordinates_serializable
		setImpactCoordinates_serializable(o.impactCoordinates_serializable);
		//Carte rafale, rafale/wedgepolarity
		setWedgePolarity(o.wedgePolarity);
		//Carte rafale, rafale/elevation
		setElevation(o.elevation);
		//Carte rafale, rafale/focalisationreception_zh
		setFocalisationReception_zh(o.focalisationReception_zh);
		//Carte rafale, rafale/angleincidence
		setAngleIncidence(o.angleIncidence);
		//Carte rafale, rafale/focalisationemission_zh
		setFocalisationEmission_zh(o.focalisationEmission_zh);
		//Carte rafale, rafale/typefocallaw
		setTypeFocalLaw(o.typeFocalLaw);
		//Carte rafale, rafale/height
		setHeight(o.height);
		//Carte rafale, rafale/typefocalisationemission
		setTypeFocalisationEmission(o.typeFocalisationEmission);
		//Carte rafale, rafale/nbstep
		setNbStep(o.nbStep);
		//Carte rafale, rafale/focalisationreception_fr
		setFocalisationReception_fr(o.focalisationReception_fr);
		//Carte rafale, rafale/focalisationemission_fr
		setFocalisationEmission_fr(o.focalisationEmission_fr);
		//Carte rafale, rafale/version
		setVersion(o.version);
		//Carte rafale, rafale/firstangle
		setFirstAngle(o.firstAngle);
		//Carte rafale, rafale/pitch
		setPitch(o.pitch);
		//Carte rafale, rafale/numbelem
		setNumbElem(o.numbElem);
		//Carte rafale, rafale/probefreq
		setProbeFreq(o.probeFreq);
		//Carte rafale, rafale/gap
		setGap(o.gap);
		//Carte rafale, rafale/typefocalisationreception
		setTypeFocalisationReception(o.typeFocalisationReception);
		//Carte rafale, rafale/indexpoint
		setIndexPoint(o.indexPoint);
		//Carte rafale, rafale/refaractedangle
		setRefaractedAngle(o.refaractedAngle);
		//Carte rafale, rafale/probeposz
		setProbePosZ(o.probePosZ);
		//Carte rafale, rafale/probeposy
		setProbePosY(o.probePosY);
		//Carte rafale, rafale/probeposx
		setProbePosX(o.probePosX);
		//Carte rafale, rafale/activeaperture
		setActiveAperture(o.activeAperture);
		//Carte rafale, rafale/error
		setError(o.error);
		//Carte rafale, rafale/focalisationreception_us
		setFocalisationReception_us(o.focalisationReception_us);
		//Carte rafale, rafale/angledeflexion
		setAngleDeflexion(o.angleDeflexion);
		//Carte rafale, rafale/probetype
		setProbeType(o.probeType);
		//Carte rafale, rafale/lastangle
		setLastAngle(o.lastAngle);
		//Carte rafale, rafale/focalisationemission_us
		setFocalisationEmission_us(o.focalisationEmission_us);
		//Carte rafale, rafale/firstactiveelem
		setFirstActiveElem(o.firstActiveElem);
		//Carte rafale, rafale/anglerotation
		setAngleRotation(o.angleRotation);
		//Carte rafale, rafale/bandwidth
		setBandWidth(o.bandWidth);
		//Carte rafale, rafale/numbseq
		setNumbSeq(o.numbSeq);
		// dataChanged is copied last, after every property event above, so the source's flag is
		// the final value whatever those events did.
		setDataChanged(o.isDataChanged());
	}
	catch(PropertyVetoException pe){
		// A veto stops the copy at that property. Properties copied before it keep their new
		// values, the rest keep their old ones, and the exception is only reported, not rethrown.
		new AppliError(pe).processException();
	}
}

/*--------------- isEqualProperty -------------------*/

/**
Verifie si la propriete fait partie de celles comparees par equals.
@param propertyname le nom de la propriete a tester.
@return true si la propriete est comparee, false sinon.
*/
public boolean isEqualProperty(String propertyname){
	// The names accepted here are exactly the properties compared by equals. The transient
	// impactCoordinates, focalisationReception and focalisationEmission answer false.
	if("impactCoordinates_serializable".equals(propertyname)){
		return true;
	}
	if("wedgePolarity".equals(propertyname)){
		return true;
	}
	if("elevation".equals(propertyname)){
		return true;
	}
	if("focalisationReception_zh".equals(propertyname)){
		return true;
	}
	if("angleIncidence".equals(propertyname)){
		return true;
	}
	if("focalisationEmission_zh".equals(propertyname)){
		return true;
	}
	if("typeFocalLaw".equals(propertyname)){
		return true;
	}
	if("height".equals(propertyname)){
		return true;
	}
	if("typeFocalisationEmission".equals(propertyname)){
		return true;
	}
	if("nbStep".equals(propertyname)){
		return true;
	}
	if("focalisationReception_fr".equals(propertyname)){
		return true;
	}
	if("focalisationEmission_fr".equals(propertyname)){
		return true;
	}
	if("version".equals(propertyname)){
		return true;
	}
	if("firstAngle".equals(propertyname)){
		return true;
	}
	if("pitch".equals(propertyname)){
		return true;
	}
	if("numbElem".equals(propertyname)){
		return true;
	}
	if("probeFreq".equals(propertyname)){
		return true;
	}
	if("gap".equals(propertyname)){
		return true;
	}
	if("typeFocalisationReception".equals(propertyname)){
		return true;
	}
	if("indexPoint".equals(propertyname)){
		return true;
	}
	if("refaractedAngle".equals(propertyname)){
		return true;
	}
	if("probePosZ".equals(propertyname)){
		return true;
	}
	if("probePosY".equals(propertyname)){
		return true;
	}
	if("probePosX".equals(propertyname)){
		return true;
	}
	if("activeAperture".equals(propertyname)){
		return true;
	}
	if("error".equals(propertyname)){
		return true;
	}
	if("focalisationReception_us".equals(propertyname)){
		return true;
	}
	if("angleDeflexion".equals(propertyname)){
		return true;
	}
	if("probeType".equals(propertyname)){
		return true;
	}
	if("lastAngle".equals(propertyname)){
		return true;
	}
	if("focalisationEmission_us".equals(propertyname)){
		return true;
	}
	if("firstActiveElem".equals(propertyname)){
		return true;
	}
	if("angleRotation".equals(propertyname)){
		return true;
	}
	if("bandWidth".equals(propertyname)){
		return true;
	}
	if("numbSeq".equals(propertyname)){
		return true;
	}
	return false;
}

/*---------------- dataChanged -------------------*/
private transient boolean dataChanged;

/**
 * Transient, so it is false on a new instance and not saved across serialization; clone copies it.
 */
public boolean isDataChanged(){
	return dataChanged;
}

public boolean getDataChanged(){
	return isDataChanged();
}

public void setDataChanged(boolean value){
	// Autoboxing the previous value lets the Object version of firePropertyChange skip the event
	// when the flag does not change. This flag is not vetoable and bypasses doFirePropertyChange.
	Boolean oldDataChanged=dataChanged;
	dataChanged=value;
	propertyChangeListeners.firePropertyChange("dataChanged",oldDataChanged,Boolean.valueOf(dataChanged));
}

/**
 * Traitement des evenements xml.
 * @param xev l'objet event xml.
 */
public void xmlEvent(XmlEvent xev){
}

/*------------------------------------------------- implementation de DataSource -----------------------------------------*/

protected DataSourceSupport dataSourceSupport;

/**
 * The title and tooltip start from the TITRE and TOOLTIP constants until setTitre or setTooltip
 * replaces them.
 */
protected String titre = TITRE;

protected String toolTip = TOOLTIP;

public void setTitre(String value){
	titre = value;
}

public void setTooltip(String value){
	toolTip = value;
}

/**
Lance la gestion des objets de donnees du producteur.
Dans le cas ou l'operation doit etre bloquante, elle est terminee a la fin de l'appel.
@exception AppliException erreur specificique a la gestion des donnees.
*/
public void setDatasAvailable(DDataProducer prod)
throws AppliException{
	// Only one data session may be active at a time; revokeDatas must run before this is called
	// again.
	if(dataSourceSupport != null){
		throw new IllegalStateException("revoke non fait");
	}
	// This runs only while dataSourceSupport is null, so a new RafaleParametersDataSourceSupport
	// is always created here.
	dataSourceSupport=createDataSourceSupport();
	dataSourceSupport.setDatasAvailable(prod);
}

/**
Arrete la gestion des objets de donnees du producteur.
Dans le cas ou l'operation doit etre bloquante, elle est terminee a la fin de l'appel.
@exception AppliException erreur specificique a la gestion des donnees.
*/
public void revokeDatas()
throws AppliException{
	// Revoking when nothing is active does nothing, so repeated calls are harmless.
	if(dataSourceSupport == null){
		return;
	}
	try{
		dataSourceSupport.revokeDatas();
	}
	finally{
		// The support is cleared even when revoking fails, so setDatasAvailable can be called
		// again afterwards.
		dataSourceSupport=null;
	}
}

/**
Retourne le titre de l'ihm du producteur.
@return le titre.
*/
public String getTitre(){
	return titre;
}

/**
Retourne le texte de l'ihm du producteur.
@return le texte.
*/
public String getToolTip(){
	return toolTip;
}

/**
 * Cree l'instance du gestionnaire pour la source
 * @return l'objet cree, normallement fils de DataSourceSupport.
 */
protected DataSourceSupport createDataSourceSupport(){
	// An existing support is reused rather than replaced.
	if(dataSourceSupport != null){
		return dataSourceSupport;
	}
	return new RafaleParametersDataSourceSupport();
}

public boolean isDatasAvailable(){
	// No active session means no data, whatever the producer held before.
	if(dataSourceSupport == null){
		return false;
	}
	return dataSourceSupport.isDatasAvailable();
}

protected URL iconFileName;
protected String actionDescriptor;

/**
 * Renvoie l'icone a associer au bean.
 * @return l'icone ou null.
 */
public ImageIcon getImageIcon(){
	// A new ImageIcon is built on every call; it is null when no icon URL is set.
	if(iconFileName != null){
		return new ImageIcon(iconFileName);
	}
	return null;
}

/**
 * Renvoie l'ensemble des actions generales disponibles.
 * @return les donnees ou null.
 */
public DAbstractAction[] getActionsGenerales(){
	return null;
}

/**
 * Renvoie l'ensemble des actions de la fenetre de presentation du bean.
 * @return les donnees ou null.
 */
public DAbstractAction[] getActionsIhm(){
	return null;
}

public String toString(){
	// Example: the third instance created prints as its class name followed by "@3". Clones print
	// the same number as their source.
	return getClass().getName() + '@' + Integer.toString(idNum);
}

/**
 * Publishes each bean property of the enclosing instance as a data item, reading values through
 * the bean's property names.
 */
protected class RafaleParametersDataSourceSupport
extends DataSourceSupport{
protected RafaleParametersDataSourceSupport(){
	// The enclosing bean is the data source, so it is what the producers read and what this
	// support manages.
	super((DataSource)RafaleParameters.this);
}

protected DAbstractAction[] getActionsGenerales(){
	// The enclosing class implements ObjActionDescriptor, so this test is always true and the call
	// returns whatever the bean's own getActionsGenerales returns.
	if(RafaleParameters.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor){
		return ((fr.ralbetor.application.objet.ObjActionDescriptor)RafaleParameters.this).getActionsGenerales();
	}
	return null;
}

/**
Cree la liste des producteurs.
@return la liste des producteurs d'information.
*/
protected ArrayList createItemProducers(){
	// The capacity of 38 matches the 38 producers added below. Unlike equals, this list also
	// covers the three transient properties.
	ArrayList itemlist=new ArrayList(38);
	itemlist.add(createImpactCoordinates_serializableDataItemProducer());
	itemlist.add(createWedgePolarityDataItemProducer());
	itemlist.add(createElevationDataItemProducer());
	itemlist.add(createFocalisationReception_zhDataItemProducer());
	itemlist.add(createAngleIncidenceDataItemProducer());
	itemlist.add(createFocalisationEmission_zhDataItemProducer());
	itemlist.add(createTypeFocalLawDataItemProducer());
	itemlist.add(createHeightDataItemProducer());
	itemlist.add(createImpactCoordinatesDataItemProducer());
	itemlist.add(createTypeFocalisationEmissionDataItemProducer());
	itemlist.add(createFocalisationReceptionDataItemProducer());
	itemlist.add(createNbStepDataItemProducer());
	itemlist.add(createFocalisationReception_frDataItemProducer());
	itemlist.add(createFocalisationEmission_frDataItemProducer());
	itemlist.add(createVersionDataItemProducer());
	itemlist.add(createFirstAngleDataItemProducer());
	itemlist.add(createPitchDataItemProducer());
	itemlist.add(createNumbElemDataItemProducer());
	itemlist.add(createProbeFreqDataItemProducer());
	itemlist.add(createGapDataItemProducer());
	itemlist.add(createTypeFocalisationReceptionDataItemProducer());
	itemlist.add(createIndexPointDataItemProducer());
	itemlist.add(createRefaractedAngleDataItemProducer());
	itemlist.add(createProbePosZDataItemProducer());
	itemlist.add(createProbePosYDataItemProducer());
	itemlist.add(createProbePosXDataItemProducer());
	itemlist.add(createActiveApertureDataItemProducer());
	itemlist.add(createErrorDataItemProducer());
	itemlist.add(createFocalisationEmissionDataItemProducer());
	itemlist.add(createFocalisationReception_usDataItemProducer());
	itemlist.add(createAngleDeflexionDataItemProducer());
	itemlist.add(createProbeTypeDataItemProducer());
	itemlist.add(createLastAngleDataItemProducer());
	itemlist.add(createFocalisationEmission_usDataItemProducer());
	itemlist.add(createFirstActiveElemDataItemProducer());
	itemlist.add(createAngleRotationDataItemProducer());
	itemlist.add(createBandWidthDataItemProducer());
	itemlist.add(createNumbSeqDataItemProducer());
	return itemlist;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createImpactCoordinates_serializableDataItemProducer(){
	// The property name must match a getter on the bean. Renaming a property without updating this
	// string breaks the link to its value.
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"impactCoordinates_serializable");
	// String properties are offered in three flavors, all backed by DefaultImmediateDataItem.
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createWedgePolarityDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"wedgePolarity");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createElevationDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"elevation");
	// Numeric properties are backed by NumberImmediateDataItem and also get the NUMBER_IMMEDIATE
	// flavor that string properties lack.
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationReception_zhDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationReception_zh");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createAngleIncidenceDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"angleIncidence");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationEmission_zhDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationEmission_zh");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createTypeFocalLawDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"typeFocalLaw");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createHeightDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"height");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createImpactCoordinatesDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"impactCoordinates");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createTypeFocalisationEmissionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"typeFocalisationEmission");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationReceptionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationReception");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createNbStepDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"nbStep");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationReception_frDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationReception_fr");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationEmission_frDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationEmission_fr");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createVersionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"version");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFirstAngleDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"firstAngle");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createPitchDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"pitch");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createNumbElemDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"numbElem");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createProbeFreqDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"probeFreq");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createGapDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"gap");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createTypeFocalisationReceptionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"typeFocalisationReception");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createIndexPointDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"indexPoint");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createRefaractedAngleDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"refaractedAngle");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createProbePosZDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"probePosZ");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createProbePosYDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"probePosY");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createProbePosXDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"probePosX");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createActiveApertureDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"activeAperture");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createErrorDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"error");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationEmissionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationEmission");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationReception_usDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationReception_us");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createAngleDeflexionDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"angleDeflexion");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createProbeTypeDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"probeType");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createLastAngleDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"lastAngle");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFocalisationEmission_usDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"focalisationEmission_us");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createFirstActiveElemDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"firstActiveElem");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createAngleRotationDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"angleRotation");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createBandWidthDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"bandWidth");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

/**Cree l'objet de fourniture de l'information.
@return la source.
*/
protected DataItemProducer createNumbSeqDataItemProducer(){
	DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(RafaleParameters.this ,"numbSeq");
	itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
	return itprod;
}

}//classe RafaleParametersDataSourceSupport
}//classe
