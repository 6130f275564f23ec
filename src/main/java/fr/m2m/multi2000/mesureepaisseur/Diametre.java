/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Diametre>
*/
package fr.m2m.multi2000.mesureepaisseur;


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


public class Diametre 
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
	private transient String		titre = "Diametre";
	private transient String		toolTip = "Diametre";
	private boolean		actif = false;
	private boolean		calculHDEnable = false;
	private float		deltaDiamDetect = 0.0f;
	private float		deltaX = 0.0f;
	private float		diametreNominal = 0.0f;
	private float		diametreRef1 = 0.0f;
	private float		diametreRef2 = 0.0f;
	private float		diametreMes2 = 0.0f;
	private float		dureeEntreMoyennage = 0.0f;
	private float		dureeSortie = 0.0f;
	private float		dynamiqueFiltrage = 1.0f;
	private float		ecartMaxCalib = 0.0f;
	private float		margeFiltrage = 1.0f;
	private float		margeMax = 1.0f;
	private float		margeMin = 1.0f;
	private int		modeCalcul = 0;
	private int		nbMoyennage = 1;
	private int		nbMoyennageGlissCalib = 1;
	private int		nbMoyennageInstCalib = -1;
	private int		numPorte = 0;
	private int		sortieAnalogique = 0;
	private int		sortieNumerique = 0;
	private int		typeCalib = 0;
	private float		valEchelleMax = 0.0f;
	private float		valEchelleMin = 0.0f;
	private float		vitesse = 1480.0f;
	private transient String		diametreCour;


/* Déclaration des variables membre */
	private int[]		rafaleSelections;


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
	public Diametre() {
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
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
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
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldactif = actif;
		Object oldactifObj = Boolean.valueOf(oldactif);
		Object newactifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("actif", oldactifObj, newactifObj);

		Vector targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.actifPropChg( this, oldactifObj, newactifObj);
			}
		}
	}
	public boolean	getActif( ) {
		return actif;
	}
	public void setCalculHDEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcalculHDEnable = calculHDEnable;
		Object oldcalculHDEnableObj = Boolean.valueOf(oldcalculHDEnable);
		Object newcalculHDEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("calculHDEnable", oldcalculHDEnableObj, newcalculHDEnableObj);

		Vector targets = getClassListeners(oldcalculHDEnableObj, newcalculHDEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.calculHDEnableVetoChg( this, oldcalculHDEnableObj, newcalculHDEnableObj);
			}
		}

		calculHDEnable = b;

		doFirePropertyChange("calculHDEnable", oldcalculHDEnableObj, newcalculHDEnableObj);
		targets = getClassListeners(oldcalculHDEnableObj, newcalculHDEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.calculHDEnablePropChg( this, oldcalculHDEnableObj, newcalculHDEnableObj);
			}
		}
	}
	public boolean	getCalculHDEnable( ) {
		return calculHDEnable;
	}
	public void setDeltaDiamDetect( float f )
			throws java.beans.PropertyVetoException
	{
		float olddeltaDiamDetect = deltaDiamDetect;
		Object olddeltaDiamDetectObj = new Float(olddeltaDiamDetect);
		Object newdeltaDiamDetectObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("deltaDiamDetect", olddeltaDiamDetectObj, newdeltaDiamDetectObj);

		Vector targets = getClassListeners(olddeltaDiamDetectObj, newdeltaDiamDetectObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.deltaDiamDetectVetoChg( this, olddeltaDiamDetectObj, newdeltaDiamDetectObj);
			}
		}

		deltaDiamDetect = f;

		doFirePropertyChange("deltaDiamDetect", olddeltaDiamDetectObj, newdeltaDiamDetectObj);
		targets = getClassListeners(olddeltaDiamDetectObj, newdeltaDiamDetectObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.deltaDiamDetectPropChg( this, olddeltaDiamDetectObj, newdeltaDiamDetectObj);
			}
		}
	}
	public float	getDeltaDiamDetect( ) {
		return deltaDiamDetect;
	}
	public void setDeltaX( float f )
			throws java.beans.PropertyVetoException
	{
		float olddeltaX = deltaX;
		Object olddeltaXObj = new Float(olddeltaX);
		Object newdeltaXObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("deltaX", olddeltaXObj, newdeltaXObj);

		Vector targets = getClassListeners(olddeltaXObj, newdeltaXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.deltaXVetoChg( this, olddeltaXObj, newdeltaXObj);
			}
		}

		deltaX = f;

		doFirePropertyChange("deltaX", olddeltaXObj, newdeltaXObj);
		targets = getClassListeners(olddeltaXObj, newdeltaXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.deltaXPropChg( this, olddeltaXObj, newdeltaXObj);
			}
		}
	}
	public float	getDeltaX( ) {
		return deltaX;
	}
	public void setDiametreNominal( float f )
			throws java.beans.PropertyVetoException
	{
		float olddiametreNominal = diametreNominal;
		Object olddiametreNominalObj = new Float(olddiametreNominal);
		Object newdiametreNominalObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("diametreNominal", olddiametreNominalObj, newdiametreNominalObj);

		Vector targets = getClassListeners(olddiametreNominalObj, newdiametreNominalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreNominalVetoChg( this, olddiametreNominalObj, newdiametreNominalObj);
			}
		}

		diametreNominal = f;

		doFirePropertyChange("diametreNominal", olddiametreNominalObj, newdiametreNominalObj);
		targets = getClassListeners(olddiametreNominalObj, newdiametreNominalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreNominalPropChg( this, olddiametreNominalObj, newdiametreNominalObj);
			}
		}
	}
	public float	getDiametreNominal( ) {
		return diametreNominal;
	}
	public void setDiametreRef1( float f )
			throws java.beans.PropertyVetoException
	{
		float olddiametreRef1 = diametreRef1;
		Object olddiametreRef1Obj = new Float(olddiametreRef1);
		Object newdiametreRef1Obj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("diametreRef1", olddiametreRef1Obj, newdiametreRef1Obj);

		Vector targets = getClassListeners(olddiametreRef1Obj, newdiametreRef1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreRef1VetoChg( this, olddiametreRef1Obj, newdiametreRef1Obj);
			}
		}

		diametreRef1 = f;

		doFirePropertyChange("diametreRef1", olddiametreRef1Obj, newdiametreRef1Obj);
		targets = getClassListeners(olddiametreRef1Obj, newdiametreRef1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreRef1PropChg( this, olddiametreRef1Obj, newdiametreRef1Obj);
			}
		}
	}
	public float	getDiametreRef1( ) {
		return diametreRef1;
	}
	public void setDiametreRef2( float f )
			throws java.beans.PropertyVetoException
	{
		float olddiametreRef2 = diametreRef2;
		Object olddiametreRef2Obj = new Float(olddiametreRef2);
		Object newdiametreRef2Obj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("diametreRef2", olddiametreRef2Obj, newdiametreRef2Obj);

		Vector targets = getClassListeners(olddiametreRef2Obj, newdiametreRef2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreRef2VetoChg( this, olddiametreRef2Obj, newdiametreRef2Obj);
			}
		}

		diametreRef2 = f;

		doFirePropertyChange("diametreRef2", olddiametreRef2Obj, newdiametreRef2Obj);
		targets = getClassListeners(olddiametreRef2Obj, newdiametreRef2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreRef2PropChg( this, olddiametreRef2Obj, newdiametreRef2Obj);
			}
		}
	}
	public float	getDiametreRef2( ) {
		return diametreRef2;
	}
	public void setDiametreMes2( float f )
			throws java.beans.PropertyVetoException
	{
		float olddiametreMes2 = diametreMes2;
		Object olddiametreMes2Obj = new Float(olddiametreMes2);
		Object newdiametreMes2Obj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("diametreMes2", olddiametreMes2Obj, newdiametreMes2Obj);

		Vector targets = getClassListeners(olddiametreMes2Obj, newdiametreMes2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreMes2VetoChg( this, olddiametreMes2Obj, newdiametreMes2Obj);
			}
		}

		diametreMes2 = f;

		doFirePropertyChange("diametreMes2", olddiametreMes2Obj, newdiametreMes2Obj);
		targets = getClassListeners(olddiametreMes2Obj, newdiametreMes2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreMes2PropChg( this, olddiametreMes2Obj, newdiametreMes2Obj);
			}
		}
	}
	public float	getDiametreMes2( ) {
		return diametreMes2;
	}
	public void setDureeEntreMoyennage( float f )
			throws java.beans.PropertyVetoException
	{
		float olddureeEntreMoyennage = dureeEntreMoyennage;
		Object olddureeEntreMoyennageObj = new Float(olddureeEntreMoyennage);
		Object newdureeEntreMoyennageObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dureeEntreMoyennage", olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);

		Vector targets = getClassListeners(olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dureeEntreMoyennageVetoChg( this, olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
			}
		}

		dureeEntreMoyennage = f;

		doFirePropertyChange("dureeEntreMoyennage", olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
		targets = getClassListeners(olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dureeEntreMoyennagePropChg( this, olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
			}
		}
	}
	public float	getDureeEntreMoyennage( ) {
		return dureeEntreMoyennage;
	}
	public void setDureeSortie( float f )
			throws java.beans.PropertyVetoException
	{
		float olddureeSortie = dureeSortie;
		Object olddureeSortieObj = new Float(olddureeSortie);
		Object newdureeSortieObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dureeSortie", olddureeSortieObj, newdureeSortieObj);

		Vector targets = getClassListeners(olddureeSortieObj, newdureeSortieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dureeSortieVetoChg( this, olddureeSortieObj, newdureeSortieObj);
			}
		}

		dureeSortie = f;

		doFirePropertyChange("dureeSortie", olddureeSortieObj, newdureeSortieObj);
		targets = getClassListeners(olddureeSortieObj, newdureeSortieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dureeSortiePropChg( this, olddureeSortieObj, newdureeSortieObj);
			}
		}
	}
	public float	getDureeSortie( ) {
		return dureeSortie;
	}
	public void setDynamiqueFiltrage( float f )
			throws java.beans.PropertyVetoException
	{
		float olddynamiqueFiltrage = dynamiqueFiltrage;
		Object olddynamiqueFiltrageObj = new Float(olddynamiqueFiltrage);
		Object newdynamiqueFiltrageObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dynamiqueFiltrage", olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);

		Vector targets = getClassListeners(olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dynamiqueFiltrageVetoChg( this, olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
			}
		}

		dynamiqueFiltrage = f;

		doFirePropertyChange("dynamiqueFiltrage", olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
		targets = getClassListeners(olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.dynamiqueFiltragePropChg( this, olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
			}
		}
	}
	public float	getDynamiqueFiltrage( ) {
		return dynamiqueFiltrage;
	}
	public void setEcartMaxCalib( float f )
			throws java.beans.PropertyVetoException
	{
		float oldecartMaxCalib = ecartMaxCalib;
		Object oldecartMaxCalibObj = new Float(oldecartMaxCalib);
		Object newecartMaxCalibObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("ecartMaxCalib", oldecartMaxCalibObj, newecartMaxCalibObj);

		Vector targets = getClassListeners(oldecartMaxCalibObj, newecartMaxCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.ecartMaxCalibVetoChg( this, oldecartMaxCalibObj, newecartMaxCalibObj);
			}
		}

		ecartMaxCalib = f;

		doFirePropertyChange("ecartMaxCalib", oldecartMaxCalibObj, newecartMaxCalibObj);
		targets = getClassListeners(oldecartMaxCalibObj, newecartMaxCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.ecartMaxCalibPropChg( this, oldecartMaxCalibObj, newecartMaxCalibObj);
			}
		}
	}
	public float	getEcartMaxCalib( ) {
		return ecartMaxCalib;
	}
	public void setMargeFiltrage( float f )
			throws java.beans.PropertyVetoException
	{
		float oldmargeFiltrage = margeFiltrage;
		Object oldmargeFiltrageObj = new Float(oldmargeFiltrage);
		Object newmargeFiltrageObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("margeFiltrage", oldmargeFiltrageObj, newmargeFiltrageObj);

		Vector targets = getClassListeners(oldmargeFiltrageObj, newmargeFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeFiltrageVetoChg( this, oldmargeFiltrageObj, newmargeFiltrageObj);
			}
		}

		margeFiltrage = f;

		doFirePropertyChange("margeFiltrage", oldmargeFiltrageObj, newmargeFiltrageObj);
		targets = getClassListeners(oldmargeFiltrageObj, newmargeFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeFiltragePropChg( this, oldmargeFiltrageObj, newmargeFiltrageObj);
			}
		}
	}
	public float	getMargeFiltrage( ) {
		return margeFiltrage;
	}
	public void setMargeMax( float f )
			throws java.beans.PropertyVetoException
	{
		float oldmargeMax = margeMax;
		Object oldmargeMaxObj = new Float(oldmargeMax);
		Object newmargeMaxObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("margeMax", oldmargeMaxObj, newmargeMaxObj);

		Vector targets = getClassListeners(oldmargeMaxObj, newmargeMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeMaxVetoChg( this, oldmargeMaxObj, newmargeMaxObj);
			}
		}

		margeMax = f;

		doFirePropertyChange("margeMax", oldmargeMaxObj, newmargeMaxObj);
		targets = getClassListeners(oldmargeMaxObj, newmargeMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeMaxPropChg( this, oldmargeMaxObj, newmargeMaxObj);
			}
		}
	}
	public float	getMargeMax( ) {
		return margeMax;
	}
	public void setMargeMin( float f )
			throws java.beans.PropertyVetoException
	{
		float oldmargeMin = margeMin;
		Object oldmargeMinObj = new Float(oldmargeMin);
		Object newmargeMinObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("margeMin", oldmargeMinObj, newmargeMinObj);

		Vector targets = getClassListeners(oldmargeMinObj, newmargeMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeMinVetoChg( this, oldmargeMinObj, newmargeMinObj);
			}
		}

		margeMin = f;

		doFirePropertyChange("margeMin", oldmargeMinObj, newmargeMinObj);
		targets = getClassListeners(oldmargeMinObj, newmargeMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.margeMinPropChg( this, oldmargeMinObj, newmargeMinObj);
			}
		}
	}
	public float	getMargeMin( ) {
		return margeMin;
	}
	public void setModeCalcul( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeCalcul = modeCalcul;
		Object oldmodeCalculObj = new Integer(oldmodeCalcul);
		Object newmodeCalculObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeCalcul", oldmodeCalculObj, newmodeCalculObj);

		Vector targets = getClassListeners(oldmodeCalculObj, newmodeCalculObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.modeCalculVetoChg( this, oldmodeCalculObj, newmodeCalculObj);
			}
		}

		modeCalcul = i;

		doFirePropertyChange("modeCalcul", oldmodeCalculObj, newmodeCalculObj);
		targets = getClassListeners(oldmodeCalculObj, newmodeCalculObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.modeCalculPropChg( this, oldmodeCalculObj, newmodeCalculObj);
			}
		}
	}
	public int	getModeCalcul( ) {
		return modeCalcul;
	}
	public void setNbMoyennage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennage = nbMoyennage;
		Object oldnbMoyennageObj = new Integer(oldnbMoyennage);
		Object newnbMoyennageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennage", oldnbMoyennageObj, newnbMoyennageObj);

		Vector targets = getClassListeners(oldnbMoyennageObj, newnbMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennageVetoChg( this, oldnbMoyennageObj, newnbMoyennageObj);
			}
		}

		nbMoyennage = i;

		doFirePropertyChange("nbMoyennage", oldnbMoyennageObj, newnbMoyennageObj);
		targets = getClassListeners(oldnbMoyennageObj, newnbMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennagePropChg( this, oldnbMoyennageObj, newnbMoyennageObj);
			}
		}
	}
	public int	getNbMoyennage( ) {
		return nbMoyennage;
	}
	public void setNbMoyennageGlissCalib( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennageGlissCalib = nbMoyennageGlissCalib;
		Object oldnbMoyennageGlissCalibObj = new Integer(oldnbMoyennageGlissCalib);
		Object newnbMoyennageGlissCalibObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennageGlissCalib", oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);

		Vector targets = getClassListeners(oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennageGlissCalibVetoChg( this, oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
			}
		}

		nbMoyennageGlissCalib = i;

		doFirePropertyChange("nbMoyennageGlissCalib", oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
		targets = getClassListeners(oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennageGlissCalibPropChg( this, oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
			}
		}
	}
	public int	getNbMoyennageGlissCalib( ) {
		return nbMoyennageGlissCalib;
	}
	public void setNbMoyennageInstCalib( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennageInstCalib = nbMoyennageInstCalib;
		Object oldnbMoyennageInstCalibObj = new Integer(oldnbMoyennageInstCalib);
		Object newnbMoyennageInstCalibObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennageInstCalib", oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);

		Vector targets = getClassListeners(oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennageInstCalibVetoChg( this, oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
			}
		}

		nbMoyennageInstCalib = i;

		doFirePropertyChange("nbMoyennageInstCalib", oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
		targets = getClassListeners(oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.nbMoyennageInstCalibPropChg( this, oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
			}
		}
	}
	public int	getNbMoyennageInstCalib( ) {
		return nbMoyennageInstCalib;
	}
	public void setNumPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumPorte = numPorte;
		Object oldnumPorteObj = new Integer(oldnumPorte);
		Object newnumPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numPorte", oldnumPorteObj, newnumPorteObj);

		Vector targets = getClassListeners(oldnumPorteObj, newnumPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.numPorteVetoChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}

		numPorte = i;

		doFirePropertyChange("numPorte", oldnumPorteObj, newnumPorteObj);
		targets = getClassListeners(oldnumPorteObj, newnumPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.numPortePropChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}
	}
	public int	getNumPorte( ) {
		return numPorte;
	}
	public void setSortieAnalogique( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieAnalogique = sortieAnalogique;
		Object oldsortieAnalogiqueObj = new Integer(oldsortieAnalogique);
		Object newsortieAnalogiqueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieAnalogique", oldsortieAnalogiqueObj, newsortieAnalogiqueObj);

		Vector targets = getClassListeners(oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.sortieAnalogiqueVetoChg( this, oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
			}
		}

		sortieAnalogique = i;

		doFirePropertyChange("sortieAnalogique", oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		targets = getClassListeners(oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.sortieAnalogiquePropChg( this, oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
			}
		}
	}
	public int	getSortieAnalogique( ) {
		return sortieAnalogique;
	}
	public void setSortieNumerique( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieNumerique = sortieNumerique;
		Object oldsortieNumeriqueObj = new Integer(oldsortieNumerique);
		Object newsortieNumeriqueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieNumerique", oldsortieNumeriqueObj, newsortieNumeriqueObj);

		Vector targets = getClassListeners(oldsortieNumeriqueObj, newsortieNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.sortieNumeriqueVetoChg( this, oldsortieNumeriqueObj, newsortieNumeriqueObj);
			}
		}

		sortieNumerique = i;

		doFirePropertyChange("sortieNumerique", oldsortieNumeriqueObj, newsortieNumeriqueObj);
		targets = getClassListeners(oldsortieNumeriqueObj, newsortieNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.sortieNumeriquePropChg( this, oldsortieNumeriqueObj, newsortieNumeriqueObj);
			}
		}
	}
	public int	getSortieNumerique( ) {
		return sortieNumerique;
	}
	public void setTypeCalib( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeCalib = typeCalib;
		Object oldtypeCalibObj = new Integer(oldtypeCalib);
		Object newtypeCalibObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeCalib", oldtypeCalibObj, newtypeCalibObj);

		Vector targets = getClassListeners(oldtypeCalibObj, newtypeCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.typeCalibVetoChg( this, oldtypeCalibObj, newtypeCalibObj);
			}
		}

		typeCalib = i;

		doFirePropertyChange("typeCalib", oldtypeCalibObj, newtypeCalibObj);
		targets = getClassListeners(oldtypeCalibObj, newtypeCalibObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.typeCalibPropChg( this, oldtypeCalibObj, newtypeCalibObj);
			}
		}
	}
	public int	getTypeCalib( ) {
		return typeCalib;
	}
	public void setValEchelleMax( float f )
			throws java.beans.PropertyVetoException
	{
		float oldvalEchelleMax = valEchelleMax;
		Object oldvalEchelleMaxObj = new Float(oldvalEchelleMax);
		Object newvalEchelleMaxObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("valEchelleMax", oldvalEchelleMaxObj, newvalEchelleMaxObj);

		Vector targets = getClassListeners(oldvalEchelleMaxObj, newvalEchelleMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.valEchelleMaxVetoChg( this, oldvalEchelleMaxObj, newvalEchelleMaxObj);
			}
		}

		valEchelleMax = f;

		doFirePropertyChange("valEchelleMax", oldvalEchelleMaxObj, newvalEchelleMaxObj);
		targets = getClassListeners(oldvalEchelleMaxObj, newvalEchelleMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.valEchelleMaxPropChg( this, oldvalEchelleMaxObj, newvalEchelleMaxObj);
			}
		}
	}
	public float	getValEchelleMax( ) {
		return valEchelleMax;
	}
	public void setValEchelleMin( float f )
			throws java.beans.PropertyVetoException
	{
		float oldvalEchelleMin = valEchelleMin;
		Object oldvalEchelleMinObj = new Float(oldvalEchelleMin);
		Object newvalEchelleMinObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("valEchelleMin", oldvalEchelleMinObj, newvalEchelleMinObj);

		Vector targets = getClassListeners(oldvalEchelleMinObj, newvalEchelleMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.valEchelleMinVetoChg( this, oldvalEchelleMinObj, newvalEchelleMinObj);
			}
		}

		valEchelleMin = f;

		doFirePropertyChange("valEchelleMin", oldvalEchelleMinObj, newvalEchelleMinObj);
		targets = getClassListeners(oldvalEchelleMinObj, newvalEchelleMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.valEchelleMinPropChg( this, oldvalEchelleMinObj, newvalEchelleMinObj);
			}
		}
	}
	public float	getValEchelleMin( ) {
		return valEchelleMin;
	}
	public void setVitesse( float f )
			throws java.beans.PropertyVetoException
	{
		float oldvitesse = vitesse;
		Object oldvitesseObj = new Float(oldvitesse);
		Object newvitesseObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("vitesse", oldvitesseObj, newvitesseObj);

		Vector targets = getClassListeners(oldvitesseObj, newvitesseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.vitesseVetoChg( this, oldvitesseObj, newvitesseObj);
			}
		}

		vitesse = f;

		doFirePropertyChange("vitesse", oldvitesseObj, newvitesseObj);
		targets = getClassListeners(oldvitesseObj, newvitesseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.vitessePropChg( this, oldvitesseObj, newvitesseObj);
			}
		}
	}
	public float	getVitesse( ) {
		return vitesse;
	}
	public void setDiametreCour( String s )
			throws java.beans.PropertyVetoException
	{
		String olddiametreCour = diametreCour;

		vetoableChangeListeners.fireVetoableChange("diametreCour", olddiametreCour, s);

		Vector targets = getClassListeners(olddiametreCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreCourVetoChg( this, olddiametreCour, s);
			}
		}

		diametreCour = s;

		doFirePropertyChange("diametreCour", olddiametreCour, s);
		targets = getClassListeners(olddiametreCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.diametreCourPropChg( this, olddiametreCour, s);
			}
		}
	}
	public String	getDiametreCour( ) {
		return diametreCour;
	}
	public void setRafaleSelections( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;

		vetoableChangeListeners.fireVetoableChange("rafaleSelections", oldrafaleSelections, i);

		Vector targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelections, i);
			}
		}

		rafaleSelections = i;

		doFirePropertyChange("rafaleSelections", oldrafaleSelections, i);
		targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.rafaleSelectionsPropChg( this, oldrafaleSelections, i);
			}
		}
	}
	public int[]	getRafaleSelections( ) {
		return rafaleSelections;
	}
	public void setRafaleSelectionsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldrafaleSelections = rafaleSelections[indx0];
		Object oldrafaleSelectionsObj = new Integer(oldrafaleSelections);
		Object newrafaleSelectionsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("rafaleSelections", oldrafaleSelectionsObj, newrafaleSelectionsObj);

		Vector targets = getClassListeners(oldrafaleSelectionsObj, newrafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelectionsObj, newrafaleSelectionsObj);
			}
		}

		rafaleSelections[indx0] = i;
		doFirePropertyChange("rafaleSelections", oldrafaleSelectionsObj, newrafaleSelectionsObj);
		targets = getClassListeners(oldrafaleSelectionsObj, newrafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiametreListener target = (DiametreListener)targets.elementAt(ii);
				target.rafaleSelectionsPropChg( this, oldrafaleSelectionsObj, newrafaleSelectionsObj);
			}
		}
	}
	public void addRafaleSelections( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addRafaleSelections(itab);
	}
	public int getRafaleSelectionsLength( ) {
		int ln = 0;
		if( rafaleSelections != null )
			ln = rafaleSelections.length;
		return ln;
	}
	public void addRafaleSelections( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;
		int[] newrafaleSelections;
		int indxdeb = 0;
		if( oldrafaleSelections != null ) {
			indxdeb = oldrafaleSelections.length;
			newrafaleSelections = new int[indxdeb+i.length];
			System.arraycopy(oldrafaleSelections, 0, newrafaleSelections, 0, indxdeb);
			System.arraycopy(i,0,newrafaleSelections, indxdeb, i.length);
		}
		else {
			newrafaleSelections = new int[i.length];
			System.arraycopy(i,0,newrafaleSelections, 0, i.length);
		}

		setRafaleSelections(newrafaleSelections);
	}
	public int	getRafaleSelections( int indx0 ) {
		return rafaleSelections[indx0];
	}

	public void removeRafaleSelections( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;
		int[] newrafaleSelections = null;
		if( oldrafaleSelections != null ) {
			if( indx >= oldrafaleSelections.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldrafaleSelections.length > 1 ) {
				newrafaleSelections = new int[oldrafaleSelections.length-1];
				if( indx > 0 )
					System.arraycopy(oldrafaleSelections,0,newrafaleSelections,0,indx);
				if( indx < oldrafaleSelections.length-1 )
					System.arraycopy(oldrafaleSelections,indx+1,newrafaleSelections,indx,oldrafaleSelections.length-indx-1);
			}
		}
		setRafaleSelections(newrafaleSelections);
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
	public synchronized void addDiametreListener(DiametreListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDiametreListener(DiametreListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Diametre
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Diametre getDiametre( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Diametre )
				return (Diametre)path[i];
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
			Diametre leclone = (Diametre)super.clone();
			if( rafaleSelections != null )
				leclone.rafaleSelections = rafaleSelections.clone();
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
		if( obj == null || !(obj instanceof Diametre) )
			return false;
		if( DCloneable.class.isAssignableFrom(Diametre.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Diametre o = (Diametre)obj;
		if( rafaleSelections != o.rafaleSelections)
			return false;
		if( actif != o.actif)
			return false;
		if( calculHDEnable != o.calculHDEnable)
			return false;
		if( deltaDiamDetect != o.deltaDiamDetect)
			return false;
		if( deltaX != o.deltaX)
			return false;
		if( diametreNominal != o.diametreNominal)
			return false;
		if( diametreRef1 != o.diametreRef1)
			return false;
		if( diametreRef2 != o.diametreRef2)
			return false;
		if( diametreMes2 != o.diametreMes2)
			return false;
		if( dureeEntreMoyennage != o.dureeEntreMoyennage)
			return false;
		if( dureeSortie != o.dureeSortie)
			return false;
		if( dynamiqueFiltrage != o.dynamiqueFiltrage)
			return false;
		if( ecartMaxCalib != o.ecartMaxCalib)
			return false;
		if( margeFiltrage != o.margeFiltrage)
			return false;
		if( margeMax != o.margeMax)
			return false;
		if( margeMin != o.margeMin)
			return false;
		if( modeCalcul != o.modeCalcul)
			return false;
		if( nbMoyennage != o.nbMoyennage)
			return false;
		if( nbMoyennageGlissCalib != o.nbMoyennageGlissCalib)
			return false;
		if( nbMoyennageInstCalib != o.nbMoyennageInstCalib)
			return false;
		if( numPorte != o.numPorte)
			return false;
		if( sortieAnalogique != o.sortieAnalogique)
			return false;
		if( sortieNumerique != o.sortieNumerique)
			return false;
		if( typeCalib != o.typeCalib)
			return false;
		if( valEchelleMax != o.valEchelleMax)
			return false;
		if( valEchelleMin != o.valEchelleMin)
			return false;
		if( vitesse != o.vitesse)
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
			Diametre o = (Diametre)objclone;
			
			setRafaleSelections(o.rafaleSelections);
			setActif(o.actif);
			setCalculHDEnable(o.calculHDEnable);
			setDeltaDiamDetect(o.deltaDiamDetect);
			setDeltaX(o.deltaX);
			setDiametreNominal(o.diametreNominal);
			setDiametreRef1(o.diametreRef1);
			setDiametreRef2(o.diametreRef2);
			setDiametreMes2(o.diametreMes2);
			setDureeEntreMoyennage(o.dureeEntreMoyennage);
			setDureeSortie(o.dureeSortie);
			setDynamiqueFiltrage(o.dynamiqueFiltrage);
			setEcartMaxCalib(o.ecartMaxCalib);
			setMargeFiltrage(o.margeFiltrage);
			setMargeMax(o.margeMax);
			setMargeMin(o.margeMin);
			setModeCalcul(o.modeCalcul);
			setNbMoyennage(o.nbMoyennage);
			setNbMoyennageGlissCalib(o.nbMoyennageGlissCalib);
			setNbMoyennageInstCalib(o.nbMoyennageInstCalib);
			setNumPorte(o.numPorte);
			setSortieAnalogique(o.sortieAnalogique);
			setSortieNumerique(o.sortieNumerique);
			setTypeCalib(o.typeCalib);
			setValEchelleMax(o.valEchelleMax);
			setValEchelleMin(o.valEchelleMin);
			setVitesse(o.vitesse);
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
		if( "rafaleSelections".equals(propertyname) )
			return true;
		if( "actif".equals(propertyname) )
			return true;
		if( "calculHDEnable".equals(propertyname) )
			return true;
		if( "deltaDiamDetect".equals(propertyname) )
			return true;
		if( "deltaX".equals(propertyname) )
			return true;
		if( "diametreNominal".equals(propertyname) )
			return true;
		if( "diametreRef1".equals(propertyname) )
			return true;
		if( "diametreRef2".equals(propertyname) )
			return true;
		if( "diametreMes2".equals(propertyname) )
			return true;
		if( "dureeEntreMoyennage".equals(propertyname) )
			return true;
		if( "dureeSortie".equals(propertyname) )
			return true;
		if( "dynamiqueFiltrage".equals(propertyname) )
			return true;
		if( "ecartMaxCalib".equals(propertyname) )
			return true;
		if( "margeFiltrage".equals(propertyname) )
			return true;
		if( "margeMax".equals(propertyname) )
			return true;
		if( "margeMin".equals(propertyname) )
			return true;
		if( "modeCalcul".equals(propertyname) )
			return true;
		if( "nbMoyennage".equals(propertyname) )
			return true;
		if( "nbMoyennageGlissCalib".equals(propertyname) )
			return true;
		if( "nbMoyennageInstCalib".equals(propertyname) )
			return true;
		if( "numPorte".equals(propertyname) )
			return true;
		if( "sortieAnalogique".equals(propertyname) )
			return true;
		if( "sortieNumerique".equals(propertyname) )
			return true;
		if( "typeCalib".equals(propertyname) )
			return true;
		if( "valEchelleMax".equals(propertyname) )
			return true;
		if( "valEchelleMin".equals(propertyname) )
			return true;
		if( "vitesse".equals(propertyname) )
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
		return new DiametreDataSourceSupport( );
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


	protected class DiametreDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DiametreDataSourceSupport() {
			super(Diametre.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Diametre.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Diametre.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(29);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			itemlist.add(createCalculHDEnableDataItemProducer());
			itemlist.add(createDeltaDiamDetectDataItemProducer());
			itemlist.add(createDeltaXDataItemProducer());
			itemlist.add(createDiametreNominalDataItemProducer());
			itemlist.add(createDiametreRef1DataItemProducer());
			itemlist.add(createDiametreRef2DataItemProducer());
			itemlist.add(createDiametreMes2DataItemProducer());
			itemlist.add(createDureeEntreMoyennageDataItemProducer());
			itemlist.add(createDureeSortieDataItemProducer());
			itemlist.add(createDynamiqueFiltrageDataItemProducer());
			itemlist.add(createEcartMaxCalibDataItemProducer());
			itemlist.add(createMargeFiltrageDataItemProducer());
			itemlist.add(createMargeMaxDataItemProducer());
			itemlist.add(createMargeMinDataItemProducer());
			itemlist.add(createModeCalculDataItemProducer());
			itemlist.add(createNbMoyennageDataItemProducer());
			itemlist.add(createNbMoyennageGlissCalibDataItemProducer());
			itemlist.add(createNbMoyennageInstCalibDataItemProducer());
			itemlist.add(createNumPorteDataItemProducer());
			itemlist.add(createSortieAnalogiqueDataItemProducer());
			itemlist.add(createSortieNumeriqueDataItemProducer());
			itemlist.add(createTypeCalibDataItemProducer());
			itemlist.add(createValEchelleMaxDataItemProducer());
			itemlist.add(createValEchelleMinDataItemProducer());
			itemlist.add(createVitesseDataItemProducer());
			itemlist.add(createDiametreCourDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalculHDEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "calculHDEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeltaDiamDetectDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "deltaDiamDetect");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeltaXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "deltaX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDiametreNominalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "diametreNominal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDiametreRef1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "diametreRef1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDiametreRef2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "diametreRef2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDiametreMes2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "diametreMes2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeEntreMoyennageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "dureeEntreMoyennage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeSortieDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "dureeSortie");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDynamiqueFiltrageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "dynamiqueFiltrage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEcartMaxCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "ecartMaxCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeFiltrageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "margeFiltrage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "margeMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "margeMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeCalculDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "modeCalcul");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "nbMoyennage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageGlissCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "nbMoyennageGlissCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageInstCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "nbMoyennageInstCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "numPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieAnalogiqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "sortieAnalogique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "sortieNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeCalibDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "typeCalib");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createValEchelleMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "valEchelleMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createValEchelleMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "valEchelleMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVitesseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "vitesse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDiametreCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Diametre.this, "diametreCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
