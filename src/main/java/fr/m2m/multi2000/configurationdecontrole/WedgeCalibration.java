/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <WedgeCalibration>
*/
package fr.m2m.multi2000.configurationdecontrole;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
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


public class WedgeCalibration 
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
	private transient String		titre = "Calibration du sabot";
	private transient String		toolTip = "Calibration du sabot";
	private double		angle;
	private double		angleMesure;
	private double		angleToitMesure;
	private boolean		calculAngleToitEnable;
	private transient String		errorMessage;
	private int		firstElement;
	private double		hauteur;
	private double		hauteurMesure;
	private int		lineOrientation;
	private transient int		messageColor = 0;
	private int		nbElement;
	private int		nbElementCalib;
	private int		probeOrienationCYL;
	private int		probePattern;
	private int		probeType;
	private double		tailleElement = 0.0;
	private int		typePiece;
	private double		vitesseSabot;
	private double		angleToit;
	private String		messageMono;


/* Déclaration des variables membre */
	private int[]		listeVoies;
	private double[]		tabResultatPortes;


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
	public WedgeCalibration() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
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
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAngle( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangle = angle;
		Object oldangleObj = new Double(oldangle);
		Object newangleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angle", oldangleObj, newangleObj);

		Vector targets = getClassListeners(oldangleObj, newangleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleVetoChg( this, oldangleObj, newangleObj);
			}
		}

		angle = d;

		doFirePropertyChange("angle", oldangleObj, newangleObj);
		targets = getClassListeners(oldangleObj, newangleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.anglePropChg( this, oldangleObj, newangleObj);
			}
		}
	}
	public double	getAngle( ) {
		return angle;
	}
	public void setAngleMesure( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleMesure = angleMesure;
		Object oldangleMesureObj = new Double(oldangleMesure);
		Object newangleMesureObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleMesure", oldangleMesureObj, newangleMesureObj);

		Vector targets = getClassListeners(oldangleMesureObj, newangleMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleMesureVetoChg( this, oldangleMesureObj, newangleMesureObj);
			}
		}

		angleMesure = d;

		doFirePropertyChange("angleMesure", oldangleMesureObj, newangleMesureObj);
		targets = getClassListeners(oldangleMesureObj, newangleMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleMesurePropChg( this, oldangleMesureObj, newangleMesureObj);
			}
		}
	}
	public double	getAngleMesure( ) {
		return angleMesure;
	}
	public void setAngleToitMesure( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleToitMesure = angleToitMesure;
		Object oldangleToitMesureObj = new Double(oldangleToitMesure);
		Object newangleToitMesureObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleToitMesure", oldangleToitMesureObj, newangleToitMesureObj);

		Vector targets = getClassListeners(oldangleToitMesureObj, newangleToitMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleToitMesureVetoChg( this, oldangleToitMesureObj, newangleToitMesureObj);
			}
		}

		angleToitMesure = d;

		doFirePropertyChange("angleToitMesure", oldangleToitMesureObj, newangleToitMesureObj);
		targets = getClassListeners(oldangleToitMesureObj, newangleToitMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleToitMesurePropChg( this, oldangleToitMesureObj, newangleToitMesureObj);
			}
		}
	}
	public double	getAngleToitMesure( ) {
		return angleToitMesure;
	}
	public void setCalculAngleToitEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcalculAngleToitEnable = calculAngleToitEnable;
		Object oldcalculAngleToitEnableObj = Boolean.valueOf(oldcalculAngleToitEnable);
		Object newcalculAngleToitEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("calculAngleToitEnable", oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);

		Vector targets = getClassListeners(oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.calculAngleToitEnableVetoChg( this, oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);
			}
		}

		calculAngleToitEnable = b;

		doFirePropertyChange("calculAngleToitEnable", oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);
		targets = getClassListeners(oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.calculAngleToitEnablePropChg( this, oldcalculAngleToitEnableObj, newcalculAngleToitEnableObj);
			}
		}
	}
	public boolean	getCalculAngleToitEnable( ) {
		return calculAngleToitEnable;
	}
	public void setErrorMessage( String s )
			throws java.beans.PropertyVetoException
	{
		String olderrorMessage = errorMessage;

		vetoableChangeListeners.fireVetoableChange("errorMessage", olderrorMessage, s);

		Vector targets = getClassListeners(olderrorMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.errorMessageVetoChg( this, olderrorMessage, s);
			}
		}

		errorMessage = s;

		doFirePropertyChange("errorMessage", olderrorMessage, s);
		targets = getClassListeners(olderrorMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.errorMessagePropChg( this, olderrorMessage, s);
			}
		}
	}
	public String	getErrorMessage( ) {
		return errorMessage;
	}
	public void setFirstElement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfirstElement = firstElement;
		Object oldfirstElementObj = new Integer(oldfirstElement);
		Object newfirstElementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("firstElement", oldfirstElementObj, newfirstElementObj);

		Vector targets = getClassListeners(oldfirstElementObj, newfirstElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.firstElementVetoChg( this, oldfirstElementObj, newfirstElementObj);
			}
		}

		firstElement = i;

		doFirePropertyChange("firstElement", oldfirstElementObj, newfirstElementObj);
		targets = getClassListeners(oldfirstElementObj, newfirstElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.firstElementPropChg( this, oldfirstElementObj, newfirstElementObj);
			}
		}
	}
	public int	getFirstElement( ) {
		return firstElement;
	}
	public void setHauteur( double d )
			throws java.beans.PropertyVetoException
	{
		double oldhauteur = hauteur;
		Object oldhauteurObj = new Double(oldhauteur);
		Object newhauteurObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteur", oldhauteurObj, newhauteurObj);

		Vector targets = getClassListeners(oldhauteurObj, newhauteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.hauteurVetoChg( this, oldhauteurObj, newhauteurObj);
			}
		}

		hauteur = d;

		doFirePropertyChange("hauteur", oldhauteurObj, newhauteurObj);
		targets = getClassListeners(oldhauteurObj, newhauteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.hauteurPropChg( this, oldhauteurObj, newhauteurObj);
			}
		}
	}
	public double	getHauteur( ) {
		return hauteur;
	}
	public void setHauteurMesure( double d )
			throws java.beans.PropertyVetoException
	{
		double oldhauteurMesure = hauteurMesure;
		Object oldhauteurMesureObj = new Double(oldhauteurMesure);
		Object newhauteurMesureObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteurMesure", oldhauteurMesureObj, newhauteurMesureObj);

		Vector targets = getClassListeners(oldhauteurMesureObj, newhauteurMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.hauteurMesureVetoChg( this, oldhauteurMesureObj, newhauteurMesureObj);
			}
		}

		hauteurMesure = d;

		doFirePropertyChange("hauteurMesure", oldhauteurMesureObj, newhauteurMesureObj);
		targets = getClassListeners(oldhauteurMesureObj, newhauteurMesureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.hauteurMesurePropChg( this, oldhauteurMesureObj, newhauteurMesureObj);
			}
		}
	}
	public double	getHauteurMesure( ) {
		return hauteurMesure;
	}
	public void setLineOrientation( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlineOrientation = lineOrientation;
		Object oldlineOrientationObj = new Integer(oldlineOrientation);
		Object newlineOrientationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("lineOrientation", oldlineOrientationObj, newlineOrientationObj);

		Vector targets = getClassListeners(oldlineOrientationObj, newlineOrientationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.lineOrientationVetoChg( this, oldlineOrientationObj, newlineOrientationObj);
			}
		}

		lineOrientation = i;

		doFirePropertyChange("lineOrientation", oldlineOrientationObj, newlineOrientationObj);
		targets = getClassListeners(oldlineOrientationObj, newlineOrientationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.lineOrientationPropChg( this, oldlineOrientationObj, newlineOrientationObj);
			}
		}
	}
	public int	getLineOrientation( ) {
		return lineOrientation;
	}
	public void setMessageColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmessageColor = messageColor;
		Object oldmessageColorObj = new Integer(oldmessageColor);
		Object newmessageColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("messageColor", oldmessageColorObj, newmessageColorObj);

		Vector targets = getClassListeners(oldmessageColorObj, newmessageColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.messageColorVetoChg( this, oldmessageColorObj, newmessageColorObj);
			}
		}

		messageColor = i;

		doFirePropertyChange("messageColor", oldmessageColorObj, newmessageColorObj);
		targets = getClassListeners(oldmessageColorObj, newmessageColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.messageColorPropChg( this, oldmessageColorObj, newmessageColorObj);
			}
		}
	}
	public int	getMessageColor( ) {
		return messageColor;
	}
	public void setNbElement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbElement = nbElement;
		Object oldnbElementObj = new Integer(oldnbElement);
		Object newnbElementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbElement", oldnbElementObj, newnbElementObj);

		Vector targets = getClassListeners(oldnbElementObj, newnbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.nbElementVetoChg( this, oldnbElementObj, newnbElementObj);
			}
		}

		nbElement = i;

		doFirePropertyChange("nbElement", oldnbElementObj, newnbElementObj);
		targets = getClassListeners(oldnbElementObj, newnbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.nbElementPropChg( this, oldnbElementObj, newnbElementObj);
			}
		}
	}
	public int	getNbElement( ) {
		return nbElement;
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
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.nbElementCalibVetoChg( this, oldnbElementCalibObj, newnbElementCalibObj);
			}
		}

		nbElementCalib = i;

		doFirePropertyChange("nbElementCalib", oldnbElementCalibObj, newnbElementCalibObj);
		targets = getClassListeners(oldnbElementCalibObj, newnbElementCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.nbElementCalibPropChg( this, oldnbElementCalibObj, newnbElementCalibObj);
			}
		}
	}
	public int	getNbElementCalib( ) {
		return nbElementCalib;
	}
	public void setProbeOrienationCYL( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobeOrienationCYL = probeOrienationCYL;
		Object oldprobeOrienationCYLObj = new Integer(oldprobeOrienationCYL);
		Object newprobeOrienationCYLObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probeOrienationCYL", oldprobeOrienationCYLObj, newprobeOrienationCYLObj);

		Vector targets = getClassListeners(oldprobeOrienationCYLObj, newprobeOrienationCYLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probeOrienationCYLVetoChg( this, oldprobeOrienationCYLObj, newprobeOrienationCYLObj);
			}
		}

		probeOrienationCYL = i;

		doFirePropertyChange("probeOrienationCYL", oldprobeOrienationCYLObj, newprobeOrienationCYLObj);
		targets = getClassListeners(oldprobeOrienationCYLObj, newprobeOrienationCYLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probeOrienationCYLPropChg( this, oldprobeOrienationCYLObj, newprobeOrienationCYLObj);
			}
		}
	}
	public int	getProbeOrienationCYL( ) {
		return probeOrienationCYL;
	}
	public void setProbePattern( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobePattern = probePattern;
		Object oldprobePatternObj = new Integer(oldprobePattern);
		Object newprobePatternObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probePattern", oldprobePatternObj, newprobePatternObj);

		Vector targets = getClassListeners(oldprobePatternObj, newprobePatternObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probePatternVetoChg( this, oldprobePatternObj, newprobePatternObj);
			}
		}

		probePattern = i;

		doFirePropertyChange("probePattern", oldprobePatternObj, newprobePatternObj);
		targets = getClassListeners(oldprobePatternObj, newprobePatternObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probePatternPropChg( this, oldprobePatternObj, newprobePatternObj);
			}
		}
	}
	public int	getProbePattern( ) {
		return probePattern;
	}
	public void setProbeType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldprobeType = probeType;
		Object oldprobeTypeObj = new Integer(oldprobeType);
		Object newprobeTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("probeType", oldprobeTypeObj, newprobeTypeObj);

		Vector targets = getClassListeners(oldprobeTypeObj, newprobeTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probeTypeVetoChg( this, oldprobeTypeObj, newprobeTypeObj);
			}
		}

		probeType = i;

		doFirePropertyChange("probeType", oldprobeTypeObj, newprobeTypeObj);
		targets = getClassListeners(oldprobeTypeObj, newprobeTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.probeTypePropChg( this, oldprobeTypeObj, newprobeTypeObj);
			}
		}
	}
	public int	getProbeType( ) {
		return probeType;
	}
	public void setTailleElement( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtailleElement = tailleElement;
		Object oldtailleElementObj = new Double(oldtailleElement);
		Object newtailleElementObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tailleElement", oldtailleElementObj, newtailleElementObj);

		Vector targets = getClassListeners(oldtailleElementObj, newtailleElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tailleElementVetoChg( this, oldtailleElementObj, newtailleElementObj);
			}
		}

		tailleElement = d;

		doFirePropertyChange("tailleElement", oldtailleElementObj, newtailleElementObj);
		targets = getClassListeners(oldtailleElementObj, newtailleElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tailleElementPropChg( this, oldtailleElementObj, newtailleElementObj);
			}
		}
	}
	public double	getTailleElement( ) {
		return tailleElement;
	}
	public void setTypePiece( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypePiece = typePiece;
		Object oldtypePieceObj = new Integer(oldtypePiece);
		Object newtypePieceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typePiece", oldtypePieceObj, newtypePieceObj);

		Vector targets = getClassListeners(oldtypePieceObj, newtypePieceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.typePieceVetoChg( this, oldtypePieceObj, newtypePieceObj);
			}
		}

		typePiece = i;

		doFirePropertyChange("typePiece", oldtypePieceObj, newtypePieceObj);
		targets = getClassListeners(oldtypePieceObj, newtypePieceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.typePiecePropChg( this, oldtypePieceObj, newtypePieceObj);
			}
		}
	}
	public int	getTypePiece( ) {
		return typePiece;
	}
	public void setVitesseSabot( double d )
			throws java.beans.PropertyVetoException
	{
		double oldvitesseSabot = vitesseSabot;
		Object oldvitesseSabotObj = new Double(oldvitesseSabot);
		Object newvitesseSabotObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("vitesseSabot", oldvitesseSabotObj, newvitesseSabotObj);

		Vector targets = getClassListeners(oldvitesseSabotObj, newvitesseSabotObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.vitesseSabotVetoChg( this, oldvitesseSabotObj, newvitesseSabotObj);
			}
		}

		vitesseSabot = d;

		doFirePropertyChange("vitesseSabot", oldvitesseSabotObj, newvitesseSabotObj);
		targets = getClassListeners(oldvitesseSabotObj, newvitesseSabotObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.vitesseSabotPropChg( this, oldvitesseSabotObj, newvitesseSabotObj);
			}
		}
	}
	public double	getVitesseSabot( ) {
		return vitesseSabot;
	}
	public void setAngleToit( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleToit = angleToit;
		Object oldangleToitObj = new Double(oldangleToit);
		Object newangleToitObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleToit", oldangleToitObj, newangleToitObj);

		Vector targets = getClassListeners(oldangleToitObj, newangleToitObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleToitVetoChg( this, oldangleToitObj, newangleToitObj);
			}
		}

		angleToit = d;

		doFirePropertyChange("angleToit", oldangleToitObj, newangleToitObj);
		targets = getClassListeners(oldangleToitObj, newangleToitObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.angleToitPropChg( this, oldangleToitObj, newangleToitObj);
			}
		}
	}
	public double	getAngleToit( ) {
		return angleToit;
	}
	public void setMessageMono( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmessageMono = messageMono;

		vetoableChangeListeners.fireVetoableChange("messageMono", oldmessageMono, s);

		Vector targets = getClassListeners(oldmessageMono, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.messageMonoVetoChg( this, oldmessageMono, s);
			}
		}

		messageMono = s;

		doFirePropertyChange("messageMono", oldmessageMono, s);
		targets = getClassListeners(oldmessageMono, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.messageMonoPropChg( this, oldmessageMono, s);
			}
		}
	}
	public String	getMessageMono( ) {
		return messageMono;
	}
	public void setListeVoies( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlisteVoies = listeVoies;

		vetoableChangeListeners.fireVetoableChange("listeVoies", oldlisteVoies, i);

		Vector targets = getClassListeners(oldlisteVoies, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.listeVoiesVetoChg( this, oldlisteVoies, i);
			}
		}

		listeVoies = i;

		doFirePropertyChange("listeVoies", oldlisteVoies, i);
		targets = getClassListeners(oldlisteVoies, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.listeVoiesPropChg( this, oldlisteVoies, i);
			}
		}
	}
	public int[]	getListeVoies( ) {
		return listeVoies;
	}
	public void setListeVoiesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldlisteVoies = listeVoies[indx0];
		Object oldlisteVoiesObj = new Integer(oldlisteVoies);
		Object newlisteVoiesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("listeVoies", oldlisteVoiesObj, newlisteVoiesObj);

		Vector targets = getClassListeners(oldlisteVoiesObj, newlisteVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.listeVoiesVetoChg( this, oldlisteVoiesObj, newlisteVoiesObj);
			}
		}

		listeVoies[indx0] = i;
		doFirePropertyChange("listeVoies", oldlisteVoiesObj, newlisteVoiesObj);
		targets = getClassListeners(oldlisteVoiesObj, newlisteVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.listeVoiesPropChg( this, oldlisteVoiesObj, newlisteVoiesObj);
			}
		}
	}
	public void addListeVoies( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addListeVoies(itab);
	}
	public int getListeVoiesLength( ) {
		int ln = 0;
		if( listeVoies != null )
			ln = listeVoies.length;
		return ln;
	}
	public void addListeVoies( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlisteVoies = listeVoies;
		int[] newlisteVoies;
		int indxdeb = 0;
		if( oldlisteVoies != null ) {
			indxdeb = oldlisteVoies.length;
			newlisteVoies = new int[indxdeb+i.length];
			System.arraycopy(oldlisteVoies, 0, newlisteVoies, 0, indxdeb);
			System.arraycopy(i,0,newlisteVoies, indxdeb, i.length);
		}
		else {
			newlisteVoies = new int[i.length];
			System.arraycopy(i,0,newlisteVoies, 0, i.length);
		}

		setListeVoies(newlisteVoies);
	}
	public int	getListeVoies( int indx0 ) {
		return listeVoies[indx0];
	}

	public void removeListeVoies( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldlisteVoies = listeVoies;
		int[] newlisteVoies = null;
		if( oldlisteVoies != null ) {
			if( indx >= oldlisteVoies.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlisteVoies.length > 1 ) {
				newlisteVoies = new int[oldlisteVoies.length-1];
				if( indx > 0 )
					System.arraycopy(oldlisteVoies,0,newlisteVoies,0,indx);
				if( indx < oldlisteVoies.length-1 )
					System.arraycopy(oldlisteVoies,indx+1,newlisteVoies,indx,oldlisteVoies.length-indx-1);
			}
		}
		setListeVoies(newlisteVoies);
	}
	public void setTabResultatPortes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabResultatPortes = tabResultatPortes;

		vetoableChangeListeners.fireVetoableChange("tabResultatPortes", oldtabResultatPortes, d);

		Vector targets = getClassListeners(oldtabResultatPortes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tabResultatPortesVetoChg( this, oldtabResultatPortes, d);
			}
		}

		tabResultatPortes = d;

		doFirePropertyChange("tabResultatPortes", oldtabResultatPortes, d);
		targets = getClassListeners(oldtabResultatPortes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tabResultatPortesPropChg( this, oldtabResultatPortes, d);
			}
		}
	}
	public double[]	getTabResultatPortes( ) {
		return tabResultatPortes;
	}
	public void setTabResultatPortesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtabResultatPortes = tabResultatPortes[indx0];
		Object oldtabResultatPortesObj = new Double(oldtabResultatPortes);
		Object newtabResultatPortesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabResultatPortes", oldtabResultatPortesObj, newtabResultatPortesObj);

		Vector targets = getClassListeners(oldtabResultatPortesObj, newtabResultatPortesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tabResultatPortesVetoChg( this, oldtabResultatPortesObj, newtabResultatPortesObj);
			}
		}

		tabResultatPortes[indx0] = d;
		doFirePropertyChange("tabResultatPortes", oldtabResultatPortesObj, newtabResultatPortesObj);
		targets = getClassListeners(oldtabResultatPortesObj, newtabResultatPortesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				WedgeCalibrationListener target = (WedgeCalibrationListener)targets.elementAt(ii);
				target.tabResultatPortesPropChg( this, oldtabResultatPortesObj, newtabResultatPortesObj);
			}
		}
	}
	public void addTabResultatPortes( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTabResultatPortes(dtab);
	}
	public int getTabResultatPortesLength( ) {
		int ln = 0;
		if( tabResultatPortes != null )
			ln = tabResultatPortes.length;
		return ln;
	}
	public void addTabResultatPortes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabResultatPortes = tabResultatPortes;
		double[] newtabResultatPortes;
		int indxdeb = 0;
		if( oldtabResultatPortes != null ) {
			indxdeb = oldtabResultatPortes.length;
			newtabResultatPortes = new double[indxdeb+d.length];
			System.arraycopy(oldtabResultatPortes, 0, newtabResultatPortes, 0, indxdeb);
			System.arraycopy(d,0,newtabResultatPortes, indxdeb, d.length);
		}
		else {
			newtabResultatPortes = new double[d.length];
			System.arraycopy(d,0,newtabResultatPortes, 0, d.length);
		}

		setTabResultatPortes(newtabResultatPortes);
	}
	public double	getTabResultatPortes( int indx0 ) {
		return tabResultatPortes[indx0];
	}

	public void removeTabResultatPortes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtabResultatPortes = tabResultatPortes;
		double[] newtabResultatPortes = null;
		if( oldtabResultatPortes != null ) {
			if( indx >= oldtabResultatPortes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtabResultatPortes.length > 1 ) {
				newtabResultatPortes = new double[oldtabResultatPortes.length-1];
				if( indx > 0 )
					System.arraycopy(oldtabResultatPortes,0,newtabResultatPortes,0,indx);
				if( indx < oldtabResultatPortes.length-1 )
					System.arraycopy(oldtabResultatPortes,indx+1,newtabResultatPortes,indx,oldtabResultatPortes.length-indx-1);
			}
		}
		setTabResultatPortes(newtabResultatPortes);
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
	public synchronized void addWedgeCalibrationListener(WedgeCalibrationListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeWedgeCalibrationListener(WedgeCalibrationListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe WedgeCalibration
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static WedgeCalibration getWedgeCalibration( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof WedgeCalibration )
				return (WedgeCalibration)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface,
	* sauf les supports d'écouteurs, recréés vides */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			WedgeCalibration leclone = (WedgeCalibration)super.clone();
			if( listeVoies != null )
				leclone.listeVoies = listeVoies.clone();
			if( tabResultatPortes != null )
				leclone.tabResultatPortes = tabResultatPortes.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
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
		if( obj == null || !(obj instanceof WedgeCalibration) )
			return false;
		if( DCloneable.class.isAssignableFrom(WedgeCalibration.class.getSuperclass()) && !super.equals(obj) )
			return false;

		WedgeCalibration o = (WedgeCalibration)obj;
		if( !java.util.Arrays.equals(listeVoies, o.listeVoies))
			return false;
		if( !java.util.Arrays.equals(tabResultatPortes, o.tabResultatPortes))
			return false;
		if( angle != o.angle)
			return false;
		if( angleMesure != o.angleMesure)
			return false;
		if( angleToitMesure != o.angleToitMesure)
			return false;
		if( calculAngleToitEnable != o.calculAngleToitEnable)
			return false;
		if( firstElement != o.firstElement)
			return false;
		if( hauteur != o.hauteur)
			return false;
		if( hauteurMesure != o.hauteurMesure)
			return false;
		if( lineOrientation != o.lineOrientation)
			return false;
		if( nbElement != o.nbElement)
			return false;
		if( nbElementCalib != o.nbElementCalib)
			return false;
		if( probeOrienationCYL != o.probeOrienationCYL)
			return false;
		if( probePattern != o.probePattern)
			return false;
		if( probeType != o.probeType)
			return false;
		if( tailleElement != o.tailleElement)
			return false;
		if( typePiece != o.typePiece)
			return false;
		if( vitesseSabot != o.vitesseSabot)
			return false;
		if( angleToit != o.angleToit)
			return false;
		if( messageMono ==  null ) {
			if( o.messageMono != null)
					return false;
		}
		else {
			if( !messageMono.equals(o.messageMono))
				return false;
		}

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
			WedgeCalibration o = (WedgeCalibration)objclone;
			
			setListeVoies(o.listeVoies);
			setTabResultatPortes(o.tabResultatPortes);
			setAngle(o.angle);
			setAngleMesure(o.angleMesure);
			setAngleToitMesure(o.angleToitMesure);
			setCalculAngleToitEnable(o.calculAngleToitEnable);
			setFirstElement(o.firstElement);
			setHauteur(o.hauteur);
			setHauteurMesure(o.hauteurMesure);
			setLineOrientation(o.lineOrientation);
			setNbElement(o.nbElement);
			setNbElementCalib(o.nbElementCalib);
			setProbeOrienationCYL(o.probeOrienationCYL);
			setProbePattern(o.probePattern);
			setProbeType(o.probeType);
			setTailleElement(o.tailleElement);
			setTypePiece(o.typePiece);
			setVitesseSabot(o.vitesseSabot);
			setAngleToit(o.angleToit);
			setMessageMono(o.messageMono);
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
		if( "listeVoies".equals(propertyname) )
			return true;
		if( "tabResultatPortes".equals(propertyname) )
			return true;
		if( "angle".equals(propertyname) )
			return true;
		if( "angleMesure".equals(propertyname) )
			return true;
		if( "angleToitMesure".equals(propertyname) )
			return true;
		if( "calculAngleToitEnable".equals(propertyname) )
			return true;
		if( "firstElement".equals(propertyname) )
			return true;
		if( "hauteur".equals(propertyname) )
			return true;
		if( "hauteurMesure".equals(propertyname) )
			return true;
		if( "lineOrientation".equals(propertyname) )
			return true;
		if( "nbElement".equals(propertyname) )
			return true;
		if( "nbElementCalib".equals(propertyname) )
			return true;
		if( "probeOrienationCYL".equals(propertyname) )
			return true;
		if( "probePattern".equals(propertyname) )
			return true;
		if( "probeType".equals(propertyname) )
			return true;
		if( "tailleElement".equals(propertyname) )
			return true;
		if( "typePiece".equals(propertyname) )
			return true;
		if( "vitesseSabot".equals(propertyname) )
			return true;
		if( "angleToit".equals(propertyname) )
			return true;
		if( "messageMono".equals(propertyname) )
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
		return new WedgeCalibrationDataSourceSupport( );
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


	protected class WedgeCalibrationDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected WedgeCalibrationDataSourceSupport() {
			super(WedgeCalibration.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( WedgeCalibration.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)WedgeCalibration.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(22);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAngleDataItemProducer());
			itemlist.add(createAngleMesureDataItemProducer());
			itemlist.add(createAngleToitMesureDataItemProducer());
			itemlist.add(createCalculAngleToitEnableDataItemProducer());
			itemlist.add(createErrorMessageDataItemProducer());
			itemlist.add(createFirstElementDataItemProducer());
			itemlist.add(createHauteurDataItemProducer());
			itemlist.add(createHauteurMesureDataItemProducer());
			itemlist.add(createLineOrientationDataItemProducer());
			itemlist.add(createMessageColorDataItemProducer());
			itemlist.add(createNbElementDataItemProducer());
			itemlist.add(createNbElementCalibDataItemProducer());
			itemlist.add(createProbeOrienationCYLDataItemProducer());
			itemlist.add(createProbePatternDataItemProducer());
			itemlist.add(createProbeTypeDataItemProducer());
			itemlist.add(createTailleElementDataItemProducer());
			itemlist.add(createTypePieceDataItemProducer());
			itemlist.add(createVitesseSabotDataItemProducer());
			itemlist.add(createAngleToitDataItemProducer());
			itemlist.add(createMessageMonoDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "angle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleMesureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "angleMesure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleToitMesureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "angleToitMesure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalculAngleToitEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "calculAngleToitEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createErrorMessageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "errorMessage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFirstElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "firstElement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHauteurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "hauteur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHauteurMesureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "hauteurMesure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLineOrientationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "lineOrientation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMessageColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "messageColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "nbElement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbElementCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "nbElementCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbeOrienationCYLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "probeOrienationCYL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbePatternDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "probePattern");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProbeTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "probeType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTailleElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "tailleElement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypePieceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "typePiece");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVitesseSabotDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "vitesseSabot");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleToitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "angleToit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMessageMonoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(WedgeCalibration.this, "messageMono");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
