/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.m2m.multi2000.configurationdecontrole;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.units.*;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;

import java.util.ArrayList;
import java.util.HashMap;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.infobus.*;

//support interface ObjEditor
import java.awt.Component;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.infobus.SwingPlugger;

import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.application.objet.ObjActionDescriptor;


public class UsSpeed 
		implements fr.ralbetor.application.objet.ObjTextDescriptor

					, DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, TreeNodeElement
					, XmlEventListener
					, DataSource, ObjEditor
					, ObjActionDescriptor
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";



/* Déclaration des variables parametres */
	private transient String		titre = "Vitesse des ultrasons";
	private transient String		toolTip = "Vitesse des ultrasons";
	private transient String		calibMessage;
	private transient int		calibMessageColor = 0;
	private transient boolean		calibOndeL = true;
	private transient double		distanceCalib1 = 0.0;
	private transient double		distanceCalib2 = 0.0;
	private int		firstElementCalib;
	private String		materialCiva;
	private String		materialName;
	private String		materialTypeStr;
	private int		nbElementCalib;
	private transient double		speedCalibrationL = 0.0;
	private transient double		speedCalibrationT = 0.0;
	private double		speedCivaL;
	private double		speedCivaT;
	private transient String		speedLShortDescription;
	private double		speedL = 5900.0;
	private transient String		speedTShortDescription;
	private double		speedT = 3230.0;
	private boolean		waveSelectedL;
	private boolean		waveSelectedT;
	private float		speedCouplant;
	private float		speedLWedge;
	private float		speedTWedge;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public UsSpeed() {
		idNum = ++occNum;
		addVetoableChangeListener( new UsSpeedRangeVetoListener() );
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s ) {
		String oldtoolTip = toolTip;
		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCalibMessage( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcalibMessage = calibMessage;

		vetoableChangeListeners.fireVetoableChange("calibMessage", oldcalibMessage, s);

		Vector targets = getClassListeners(oldcalibMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibMessageVetoChg( this, oldcalibMessage, s);
			}
		}

		calibMessage = s;

		doFirePropertyChange("calibMessage", oldcalibMessage, s);
		targets = getClassListeners(oldcalibMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibMessagePropChg( this, oldcalibMessage, s);
			}
		}
	}
	public String	getCalibMessage( ) {
		return calibMessage;
	}
	public void setCalibMessageColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcalibMessageColor = calibMessageColor;
		Object oldcalibMessageColorObj = new Integer(oldcalibMessageColor);
		Object newcalibMessageColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("calibMessageColor", oldcalibMessageColorObj, newcalibMessageColorObj);

		Vector targets = getClassListeners(oldcalibMessageColorObj, newcalibMessageColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibMessageColorVetoChg( this, oldcalibMessageColorObj, newcalibMessageColorObj);
			}
		}

		calibMessageColor = i;

		doFirePropertyChange("calibMessageColor", oldcalibMessageColorObj, newcalibMessageColorObj);
		targets = getClassListeners(oldcalibMessageColorObj, newcalibMessageColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibMessageColorPropChg( this, oldcalibMessageColorObj, newcalibMessageColorObj);
			}
		}
	}
	public int	getCalibMessageColor( ) {
		return calibMessageColor;
	}
	public void setCalibOndeL( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcalibOndeL = calibOndeL;
		Object oldcalibOndeLObj = Boolean.valueOf(oldcalibOndeL);
		Object newcalibOndeLObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("calibOndeL", oldcalibOndeLObj, newcalibOndeLObj);

		Vector targets = getClassListeners(oldcalibOndeLObj, newcalibOndeLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibOndeLVetoChg( this, oldcalibOndeLObj, newcalibOndeLObj);
			}
		}

		calibOndeL = b;

		doFirePropertyChange("calibOndeL", oldcalibOndeLObj, newcalibOndeLObj);
		targets = getClassListeners(oldcalibOndeLObj, newcalibOndeLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.calibOndeLPropChg( this, oldcalibOndeLObj, newcalibOndeLObj);
			}
		}
	}
	public boolean	getCalibOndeL( ) {
		return calibOndeL;
	}
	public void setDistanceCalib1( double d )
			throws java.beans.PropertyVetoException
	{
		double olddistanceCalib1 = distanceCalib1;
		Object olddistanceCalib1Obj = new Double(olddistanceCalib1);
		Object newdistanceCalib1Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("distanceCalib1", olddistanceCalib1Obj, newdistanceCalib1Obj);

		Vector targets = getClassListeners(olddistanceCalib1Obj, newdistanceCalib1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.distanceCalib1VetoChg( this, olddistanceCalib1Obj, newdistanceCalib1Obj);
			}
		}

		distanceCalib1 = d;

		doFirePropertyChange("distanceCalib1", olddistanceCalib1Obj, newdistanceCalib1Obj);
		targets = getClassListeners(olddistanceCalib1Obj, newdistanceCalib1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.distanceCalib1PropChg( this, olddistanceCalib1Obj, newdistanceCalib1Obj);
			}
		}
	}
	public double	getDistanceCalib1( ) {
		return distanceCalib1;
	}
	public void setDistanceCalib2( double d )
			throws java.beans.PropertyVetoException
	{
		double olddistanceCalib2 = distanceCalib2;
		Object olddistanceCalib2Obj = new Double(olddistanceCalib2);
		Object newdistanceCalib2Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("distanceCalib2", olddistanceCalib2Obj, newdistanceCalib2Obj);

		Vector targets = getClassListeners(olddistanceCalib2Obj, newdistanceCalib2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.distanceCalib2VetoChg( this, olddistanceCalib2Obj, newdistanceCalib2Obj);
			}
		}

		distanceCalib2 = d;

		doFirePropertyChange("distanceCalib2", olddistanceCalib2Obj, newdistanceCalib2Obj);
		targets = getClassListeners(olddistanceCalib2Obj, newdistanceCalib2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.distanceCalib2PropChg( this, olddistanceCalib2Obj, newdistanceCalib2Obj);
			}
		}
	}
	public double	getDistanceCalib2( ) {
		return distanceCalib2;
	}
	public void setFirstElementCalib( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfirstElementCalib = firstElementCalib;
		Object oldfirstElementCalibObj = new Integer(oldfirstElementCalib);
		Object newfirstElementCalibObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("firstElementCalib", oldfirstElementCalibObj, newfirstElementCalibObj);

		Vector targets = getClassListeners(oldfirstElementCalibObj, newfirstElementCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.firstElementCalibVetoChg( this, oldfirstElementCalibObj, newfirstElementCalibObj);
			}
		}

		firstElementCalib = i;

		doFirePropertyChange("firstElementCalib", oldfirstElementCalibObj, newfirstElementCalibObj);
		targets = getClassListeners(oldfirstElementCalibObj, newfirstElementCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.firstElementCalibPropChg( this, oldfirstElementCalibObj, newfirstElementCalibObj);
			}
		}
	}
	public int	getFirstElementCalib( ) {
		return firstElementCalib;
	}
	public void setMaterialCiva( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialCiva = materialCiva;

		vetoableChangeListeners.fireVetoableChange("materialCiva", oldmaterialCiva, s);

		Vector targets = getClassListeners(oldmaterialCiva, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialCivaVetoChg( this, oldmaterialCiva, s);
			}
		}

		materialCiva = s;

		doFirePropertyChange("materialCiva", oldmaterialCiva, s);
		targets = getClassListeners(oldmaterialCiva, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialCivaPropChg( this, oldmaterialCiva, s);
			}
		}
	}
	public String	getMaterialCiva( ) {
		return materialCiva;
	}
	public void setMaterialName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialName = materialName;

		vetoableChangeListeners.fireVetoableChange("materialName", oldmaterialName, s);

		Vector targets = getClassListeners(oldmaterialName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialNameVetoChg( this, oldmaterialName, s);
			}
		}

		materialName = s;

		doFirePropertyChange("materialName", oldmaterialName, s);
		targets = getClassListeners(oldmaterialName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialNamePropChg( this, oldmaterialName, s);
			}
		}
	}
	public String	getMaterialName( ) {
		return materialName;
	}
	public void setMaterialTypeStr( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialTypeStr = materialTypeStr;

		vetoableChangeListeners.fireVetoableChange("materialTypeStr", oldmaterialTypeStr, s);

		Vector targets = getClassListeners(oldmaterialTypeStr, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialTypeStrVetoChg( this, oldmaterialTypeStr, s);
			}
		}

		materialTypeStr = s;

		doFirePropertyChange("materialTypeStr", oldmaterialTypeStr, s);
		targets = getClassListeners(oldmaterialTypeStr, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialTypeStrPropChg( this, oldmaterialTypeStr, s);
			}
		}
	}
	public String	getMaterialTypeStr( ) {
		return materialTypeStr;
	}
	public void setNbElementCalib( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbElementCalib = nbElementCalib;
		Object oldnbElementCalibObj = new Integer(oldnbElementCalib);
		Object newnbElementCalibObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbElementCalib", oldnbElementCalibObj, newnbElementCalibObj);

		Vector targets = getClassListeners(oldnbElementCalibObj, newnbElementCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.nbElementCalibVetoChg( this, oldnbElementCalibObj, newnbElementCalibObj);
			}
		}

		nbElementCalib = i;

		doFirePropertyChange("nbElementCalib", oldnbElementCalibObj, newnbElementCalibObj);
		targets = getClassListeners(oldnbElementCalibObj, newnbElementCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.nbElementCalibPropChg( this, oldnbElementCalibObj, newnbElementCalibObj);
			}
		}
	}
	public int	getNbElementCalib( ) {
		return nbElementCalib;
	}
	public void setSpeedCalibrationL( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedCalibrationL = speedCalibrationL;
		Object oldspeedCalibrationLObj = new Double(oldspeedCalibrationL);
		Object newspeedCalibrationLObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedCalibrationL", oldspeedCalibrationLObj, newspeedCalibrationLObj);

		Vector targets = getClassListeners(oldspeedCalibrationLObj, newspeedCalibrationLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCalibrationLVetoChg( this, oldspeedCalibrationLObj, newspeedCalibrationLObj);
			}
		}

		speedCalibrationL = d;

		doFirePropertyChange("speedCalibrationL", oldspeedCalibrationLObj, newspeedCalibrationLObj);
		targets = getClassListeners(oldspeedCalibrationLObj, newspeedCalibrationLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCalibrationLPropChg( this, oldspeedCalibrationLObj, newspeedCalibrationLObj);
			}
		}
	}
	public double	getSpeedCalibrationL( ) {
		return speedCalibrationL;
	}
	public void setSpeedCalibrationT( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedCalibrationT = speedCalibrationT;
		Object oldspeedCalibrationTObj = new Double(oldspeedCalibrationT);
		Object newspeedCalibrationTObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedCalibrationT", oldspeedCalibrationTObj, newspeedCalibrationTObj);

		Vector targets = getClassListeners(oldspeedCalibrationTObj, newspeedCalibrationTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCalibrationTVetoChg( this, oldspeedCalibrationTObj, newspeedCalibrationTObj);
			}
		}

		speedCalibrationT = d;

		doFirePropertyChange("speedCalibrationT", oldspeedCalibrationTObj, newspeedCalibrationTObj);
		targets = getClassListeners(oldspeedCalibrationTObj, newspeedCalibrationTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCalibrationTPropChg( this, oldspeedCalibrationTObj, newspeedCalibrationTObj);
			}
		}
	}
	public double	getSpeedCalibrationT( ) {
		return speedCalibrationT;
	}
	public void setSpeedCivaL( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedCivaL = speedCivaL;
		Object oldspeedCivaLObj = new Double(oldspeedCivaL);
		Object newspeedCivaLObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedCivaL", oldspeedCivaLObj, newspeedCivaLObj);

		Vector targets = getClassListeners(oldspeedCivaLObj, newspeedCivaLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCivaLVetoChg( this, oldspeedCivaLObj, newspeedCivaLObj);
			}
		}

		speedCivaL = d;

		doFirePropertyChange("speedCivaL", oldspeedCivaLObj, newspeedCivaLObj);
		targets = getClassListeners(oldspeedCivaLObj, newspeedCivaLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCivaLPropChg( this, oldspeedCivaLObj, newspeedCivaLObj);
			}
		}
	}
	public double	getSpeedCivaL( ) {
		return speedCivaL;
	}
	public void setSpeedCivaT( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedCivaT = speedCivaT;
		Object oldspeedCivaTObj = new Double(oldspeedCivaT);
		Object newspeedCivaTObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedCivaT", oldspeedCivaTObj, newspeedCivaTObj);

		Vector targets = getClassListeners(oldspeedCivaTObj, newspeedCivaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCivaTVetoChg( this, oldspeedCivaTObj, newspeedCivaTObj);
			}
		}

		speedCivaT = d;

		doFirePropertyChange("speedCivaT", oldspeedCivaTObj, newspeedCivaTObj);
		targets = getClassListeners(oldspeedCivaTObj, newspeedCivaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCivaTPropChg( this, oldspeedCivaTObj, newspeedCivaTObj);
			}
		}
	}
	public double	getSpeedCivaT( ) {
		return speedCivaT;
	}
	public void setSpeedLShortDescription( String s ) {
		String oldspeedLShortDescription = speedLShortDescription;
		speedLShortDescription = s;

		doFirePropertyChange("speedLShortDescription", oldspeedLShortDescription, s);
		Vector targets = getClassListeners(oldspeedLShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLShortDescriptionPropChg( this, oldspeedLShortDescription, s);
			}
		}
	}
	public String	getSpeedLShortDescription( ) {
		return speedLShortDescription;
	}
	public void setSpeedL( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedL = speedL;
		Object oldspeedLObj = new Double(oldspeedL);
		Object newspeedLObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedL", oldspeedLObj, newspeedLObj);

		Vector targets = getClassListeners(oldspeedLObj, newspeedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLVetoChg( this, oldspeedLObj, newspeedLObj);
			}
		}

		speedL = d;

		doFirePropertyChange("speedL", oldspeedLObj, newspeedLObj);
		targets = getClassListeners(oldspeedLObj, newspeedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLPropChg( this, oldspeedLObj, newspeedLObj);
			}
		}
	}
	public double	getSpeedL( ) {
		return speedL;
	}
	public String getSpeedLFormatStr( ) {
		return "0";
	}
	public DataRange getSpeedLDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	public void setSpeedTShortDescription( String s ) {
		String oldspeedTShortDescription = speedTShortDescription;
		speedTShortDescription = s;

		doFirePropertyChange("speedTShortDescription", oldspeedTShortDescription, s);
		Vector targets = getClassListeners(oldspeedTShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTShortDescriptionPropChg( this, oldspeedTShortDescription, s);
			}
		}
	}
	public String	getSpeedTShortDescription( ) {
		return speedTShortDescription;
	}
	public void setSpeedT( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedT = speedT;
		Object oldspeedTObj = new Double(oldspeedT);
		Object newspeedTObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedT", oldspeedTObj, newspeedTObj);

		Vector targets = getClassListeners(oldspeedTObj, newspeedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTVetoChg( this, oldspeedTObj, newspeedTObj);
			}
		}

		speedT = d;

		doFirePropertyChange("speedT", oldspeedTObj, newspeedTObj);
		targets = getClassListeners(oldspeedTObj, newspeedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTPropChg( this, oldspeedTObj, newspeedTObj);
			}
		}
	}
	public double	getSpeedT( ) {
		return speedT;
	}
	public double	getSpeedTParticularValue( ) {
		return 0.0;
	}

	public String getSpeedTFormatStr( ) {
		return "0";
	}
	public DataRange getSpeedTDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	public void setWaveSelectedL( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedL = waveSelectedL;
		Object oldwaveSelectedLObj = Boolean.valueOf(oldwaveSelectedL);
		Object newwaveSelectedLObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedL", oldwaveSelectedLObj, newwaveSelectedLObj);

		Vector targets = getClassListeners(oldwaveSelectedLObj, newwaveSelectedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedLVetoChg( this, oldwaveSelectedLObj, newwaveSelectedLObj);
			}
		}

		waveSelectedL = b;

		doFirePropertyChange("waveSelectedL", oldwaveSelectedLObj, newwaveSelectedLObj);
		targets = getClassListeners(oldwaveSelectedLObj, newwaveSelectedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedLPropChg( this, oldwaveSelectedLObj, newwaveSelectedLObj);
			}
		}
	}
	public boolean	getWaveSelectedL( ) {
		return waveSelectedL;
	}
	public void setWaveSelectedT( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedT = waveSelectedT;
		Object oldwaveSelectedTObj = Boolean.valueOf(oldwaveSelectedT);
		Object newwaveSelectedTObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedT", oldwaveSelectedTObj, newwaveSelectedTObj);

		Vector targets = getClassListeners(oldwaveSelectedTObj, newwaveSelectedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedTVetoChg( this, oldwaveSelectedTObj, newwaveSelectedTObj);
			}
		}

		waveSelectedT = b;

		doFirePropertyChange("waveSelectedT", oldwaveSelectedTObj, newwaveSelectedTObj);
		targets = getClassListeners(oldwaveSelectedTObj, newwaveSelectedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedTPropChg( this, oldwaveSelectedTObj, newwaveSelectedTObj);
			}
		}
	}
	public boolean	getWaveSelectedT( ) {
		return waveSelectedT;
	}
	public void setSpeedCouplant( float f )
			throws java.beans.PropertyVetoException
	{
		float oldspeedCouplant = speedCouplant;
		Object oldspeedCouplantObj = new Float(oldspeedCouplant);
		Object newspeedCouplantObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("speedCouplant", oldspeedCouplantObj, newspeedCouplantObj);

		Vector targets = getClassListeners(oldspeedCouplantObj, newspeedCouplantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCouplantVetoChg( this, oldspeedCouplantObj, newspeedCouplantObj);
			}
		}

		speedCouplant = f;

		doFirePropertyChange("speedCouplant", oldspeedCouplantObj, newspeedCouplantObj);
		targets = getClassListeners(oldspeedCouplantObj, newspeedCouplantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedCouplantPropChg( this, oldspeedCouplantObj, newspeedCouplantObj);
			}
		}
	}
	public float	getSpeedCouplant( ) {
		return speedCouplant;
	}
	public void setSpeedLWedge( float f )
			throws java.beans.PropertyVetoException
	{
		float oldspeedLWedge = speedLWedge;
		Object oldspeedLWedgeObj = new Float(oldspeedLWedge);
		Object newspeedLWedgeObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("speedLWedge", oldspeedLWedgeObj, newspeedLWedgeObj);

		Vector targets = getClassListeners(oldspeedLWedgeObj, newspeedLWedgeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLWedgeVetoChg( this, oldspeedLWedgeObj, newspeedLWedgeObj);
			}
		}

		speedLWedge = f;

		doFirePropertyChange("speedLWedge", oldspeedLWedgeObj, newspeedLWedgeObj);
		targets = getClassListeners(oldspeedLWedgeObj, newspeedLWedgeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLWedgePropChg( this, oldspeedLWedgeObj, newspeedLWedgeObj);
			}
		}
	}
	public float	getSpeedLWedge( ) {
		return speedLWedge;
	}
	public void setSpeedTWedge( float f )
			throws java.beans.PropertyVetoException
	{
		float oldspeedTWedge = speedTWedge;
		Object oldspeedTWedgeObj = new Float(oldspeedTWedge);
		Object newspeedTWedgeObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("speedTWedge", oldspeedTWedgeObj, newspeedTWedgeObj);

		Vector targets = getClassListeners(oldspeedTWedgeObj, newspeedTWedgeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTWedgeVetoChg( this, oldspeedTWedgeObj, newspeedTWedgeObj);
			}
		}

		speedTWedge = f;

		doFirePropertyChange("speedTWedge", oldspeedTWedgeObj, newspeedTWedgeObj);
		targets = getClassListeners(oldspeedTWedgeObj, newspeedTWedgeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTWedgePropChg( this, oldspeedTWedgeObj, newspeedTWedgeObj);
			}
		}
	}
	public float	getSpeedTWedge( ) {
		return speedTWedge;
	}


/* Déclaration des méthodes d'implémentation */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		 return propertyChangeListeners.hasListeners(propertyName);
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addUsSpeedListener(UsSpeedListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeUsSpeedListener(UsSpeedListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	private Vector getClassListeners( Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return null;
		}
		java.util.Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (java.util.Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}


	protected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés
	 * de la classe
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	//support treenode
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * utilitaire de navigation : rend le noeud de la classe UsSpeed
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static UsSpeed getUsSpeed( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof UsSpeed )
				return (UsSpeed)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			UsSpeed leclone = (UsSpeed)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new UsSpeedRangeVetoListener() );
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}
	/*equals : remplacement de Object.equals()
	* NB compare uniquement les variables (non transient) décrites dans le DTD
	* ATTENTION : non consistant avec hashcode()
	*             ne pas utiliser l'objet comme clé d'une Hashtable*/
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null || !(obj instanceof UsSpeed) )
			return false;
		if( DCloneable.class.isAssignableFrom(UsSpeed.class.getSuperclass()) && !super.equals(obj) )
			return false;

		UsSpeed o = (UsSpeed)obj;
		if( firstElementCalib != o.firstElementCalib)
			return false;
		if( materialCiva ==  null ) {
			if( o.materialCiva != null)
					return false;
		}
		else {
			if( !materialCiva.equals(o.materialCiva))
				return false;
		}
		if( materialName ==  null ) {
			if( o.materialName != null)
					return false;
		}
		else {
			if( !materialName.equals(o.materialName))
				return false;
		}
		if( materialTypeStr ==  null ) {
			if( o.materialTypeStr != null)
					return false;
		}
		else {
			if( !materialTypeStr.equals(o.materialTypeStr))
				return false;
		}
		if( nbElementCalib != o.nbElementCalib)
			return false;
		if( speedCivaL != o.speedCivaL)
			return false;
		if( speedCivaT != o.speedCivaT)
			return false;
		if( speedL != o.speedL)
			return false;
		if( speedT != o.speedT)
			return false;
		if( waveSelectedL != o.waveSelectedL)
			return false;
		if( waveSelectedT != o.waveSelectedT)
			return false;
		if( speedCouplant != o.speedCouplant)
			return false;
		if( speedLWedge != o.speedLWedge)
			return false;
		if( speedTWedge != o.speedTWedge)
			return false;

		return true; //ok
	}
	/** setEqualTo : affecte l'objet courant avec celui fourni
	 * NB affecte uniquement les variables (non transient) décrites dans le DTD
	 * après cette opération equals() rend vrai
	 * si DataChanged support, copie aussi variable dataChanged
	 * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF
	 * LIMITATION ne fonctione pas si la superclasse est DCloneable
	 * et qu'elle n'est pas définie dans ce DTD*/
	public void setEqualTo( Object objclone ) {
		try {
			UsSpeed o = (UsSpeed)objclone;
			
			setFirstElementCalib(o.firstElementCalib);
			setMaterialCiva(o.materialCiva);
			setMaterialName(o.materialName);
			setMaterialTypeStr(o.materialTypeStr);
			setNbElementCalib(o.nbElementCalib);
			setSpeedCivaL(o.speedCivaL);
			setSpeedCivaT(o.speedCivaT);
			setSpeedL(o.speedL);
			setSpeedT(o.speedT);
			setWaveSelectedL(o.waveSelectedL);
			setWaveSelectedT(o.waveSelectedT);
			setSpeedCouplant(o.speedCouplant);
			setSpeedLWedge(o.speedLWedge);
			setSpeedTWedge(o.speedTWedge);
			setDataChanged ( o.isDataChanged() );
		}
		catch( PropertyVetoException pe ) {
			new AppliError(pe).processException();
		}
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "firstElementCalib".equals(propertyname) )
			return true;
		if( "materialCiva".equals(propertyname) )
			return true;
		if( "materialName".equals(propertyname) )
			return true;
		if( "materialTypeStr".equals(propertyname) )
			return true;
		if( "nbElementCalib".equals(propertyname) )
			return true;
		if( "speedCivaL".equals(propertyname) )
			return true;
		if( "speedCivaT".equals(propertyname) )
			return true;
		if( "speedL".equals(propertyname) )
			return true;
		if( "speedT".equals(propertyname) )
			return true;
		if( "waveSelectedL".equals(propertyname) )
			return true;
		if( "waveSelectedT".equals(propertyname) )
			return true;
		if( "speedCouplant".equals(propertyname) )
			return true;
		if( "speedLWedge".equals(propertyname) )
			return true;
		if( "speedTWedge".equals(propertyname) )
			return true;
		return false;
	}

	/* Interface DataChangedSupport */

	/*isDataChanged : rend vrai si dataChanged=true
	*/
	public boolean isDataChanged( ) {
		return dataChanged;
	}
	/*getDataChanged : idem isDataChanged()
	*/
	public boolean getDataChanged( ) {
		return isDataChanged();
	}
	/*setDataChanged : affecte la variable dataChanged avec la valeur
	* NB émet un évennement property change si la classe a ce support
	*/
	public void setDataChanged( boolean b ) {
		Boolean oldb =  Boolean.valueOf(dataChanged);

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged", oldb,  Boolean.valueOf(dataChanged));
	}


	/**
	 * support récursif Interface XmlEventListener
	 * propage l'évènement sur toutes les variable membres
	 * correspondant à un élément inclus qui supportent l'interface
	 *
	 * @param xev evenement xml à propager
	 */
	public void xmlEvent( XmlEvent xev) {
	}

	//support interface ObjEditor
	public void releaseComponentEditor( Component c) {
		if( swingPlugger != null ) {
			try {
				swingPlugger.stop();
			}
			catch( fr.ralbetor.application.errtrace.AppliException ae ) {
				throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
			}
			swingPlugger = null;
		}
	}
	public void setDatasAvailable( DDataProducer prod ) throws AppliException {
		if( dataSourceSupport != null )
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport( );
		dataSourceSupport.setDatasAvailable(prod);
	}
	public void revokeDatas( ) throws AppliException {
		if( dataSourceSupport == null )
			return;
		try {
			dataSourceSupport.revokeDatas();
		}
		finally {
			dataSourceSupport = null;
		}
	}
	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport() {
		if( dataSourceSupport != null )
			return dataSourceSupport;
		return new UsSpeedDataSourceSupport( );
	}
	public boolean isDatasAvailable( ) {
		if( dataSourceSupport == null )
			return false;
		return dataSourceSupport.isDatasAvailable();
	}


	//support interface ObjEditor
	protected Component createComponentEditor() {
			return null;
	}
	//support interface ObjEditor
	protected HashMap getMacrosDefs() {
			return null;
	}
	//support interface ObjEditor
	public Component getComponentEditor() {
		if( componentEditor == null )
			componentEditor = createComponentEditor();
		if( componentEditor == null )
			return null;
		swingPlugger = new SwingPlugger();
		swingPlugger.setRelativeItemBasePath("/"+this.toString());
		swingPlugger.pushMacrosDefs(getMacrosDefs());
		swingPlugger.traverse(componentEditor);
		try {
			swingPlugger.start();
		}
		catch( fr.ralbetor.application.errtrace.AppliException ae ) {
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
		}
		return componentEditor;
	}
	//support interface ObjEditor
	public boolean isReleasableComponentEditor(Component c) {
		return true;
	}

	public DAbstractAction[] getActionsGenerales() {
		return null;
	}
	public DAbstractAction[] getActionsIhm() {
		return null;
	}
	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}


	protected class UsSpeedDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected UsSpeedDataSourceSupport() {
			super(UsSpeed.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( UsSpeed.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)UsSpeed.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(25);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCalibMessageDataItemProducer());
			itemlist.add(createCalibMessageColorDataItemProducer());
			itemlist.add(createCalibOndeLDataItemProducer());
			itemlist.add(createDistanceCalib1DataItemProducer());
			itemlist.add(createDistanceCalib2DataItemProducer());
			itemlist.add(createFirstElementCalibDataItemProducer());
			itemlist.add(createMaterialCivaDataItemProducer());
			itemlist.add(createMaterialNameDataItemProducer());
			itemlist.add(createMaterialTypeStrDataItemProducer());
			itemlist.add(createNbElementCalibDataItemProducer());
			itemlist.add(createSpeedCalibrationLDataItemProducer());
			itemlist.add(createSpeedCalibrationTDataItemProducer());
			itemlist.add(createSpeedCivaLDataItemProducer());
			itemlist.add(createSpeedCivaTDataItemProducer());
			itemlist.add(createSpeedLShortDescriptionDataItemProducer());
			itemlist.add(createSpeedLDataItemProducer());
			itemlist.add(createSpeedTShortDescriptionDataItemProducer());
			itemlist.add(createSpeedTDataItemProducer());
			itemlist.add(createWaveSelectedLDataItemProducer());
			itemlist.add(createWaveSelectedTDataItemProducer());
			itemlist.add(createSpeedCouplantDataItemProducer());
			itemlist.add(createSpeedLWedgeDataItemProducer());
			itemlist.add(createSpeedTWedgeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalibMessageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "calibMessage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalibMessageColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "calibMessageColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalibOndeLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "calibOndeL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDistanceCalib1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "distanceCalib1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDistanceCalib2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "distanceCalib2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFirstElementCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "firstElementCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialCivaDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "materialCiva");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "materialName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialTypeStrDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "materialTypeStr");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbElementCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "nbElementCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCalibrationLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedCalibrationL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCalibrationTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedCalibrationT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCivaLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedCivaL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCivaTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedCivaT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedLShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedTShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "waveSelectedL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "waveSelectedT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCouplantDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedCouplant");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLWedgeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedLWedge");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTWedgeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedTWedge");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
