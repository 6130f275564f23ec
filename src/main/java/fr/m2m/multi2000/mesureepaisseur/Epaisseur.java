/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Epaisseur>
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


public class Epaisseur 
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

	protected static final String[] OBJDATASOURCENAMES = {
		  "sequenceEpParams"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Epaisseur";
	private transient String		toolTip = "Epaisseur";
	private boolean		actif = false;
	private boolean		calculHDEnable = false;
	private float		dureeSortie = 0.0f;
	private float		dynamiqueFiltrage = 1.0f;
	private float		epaisseurNominale = 10.0f;
	private float		freqPalpeur = 5.0f;
	private boolean		hasAnalogOutputBySeq = false;
	private boolean		hasTTLOutputBySeq = false;
	private float		margeFiltrage = 1.0f;
	private float		margeMax = 1.0f;
	private float		margeMin = 1.0f;
	private int		modeCalcul = 0;
	private int		nbCountNoEcho = 0;
	private int		nbMesIdentique = 1;
	private int		nbMoyennageMax = 1;
	private int		nbMoyennageMin = 1;
	private int		nbMoyennageMoy = 1;
	private int		nbNoEchoProlonge = 0;
	private int		numPorte = 0;
	private float		offsetConversionmm = 0.0f;
	private boolean		outputActive = false;
	private int		sortie = 0;
	private int		sortieNoMeasure = 0;
	private float		tolEpaisseur = 0.0f;
	private float		tolLngOnde = 0.0f;
	private boolean		trtEchoDecroissance = false;
	private float		vitesse = 5900.0f;
	private transient int		typeAlgo = 0;
	private transient String		epaisseurMaxCour;
	private transient String		epaisseurMinCour;
	private transient String		epaisseurMoyCour;
	private transient String		epaisseurStatut;


/* Déclaration des variables membre */
	private SequenceEpParam[]		sequenceEpParams;
	private int[]		rafaleSelections;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public Epaisseur() {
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.calculHDEnableVetoChg( this, oldcalculHDEnableObj, newcalculHDEnableObj);
			}
		}

		calculHDEnable = b;

		doFirePropertyChange("calculHDEnable", oldcalculHDEnableObj, newcalculHDEnableObj);
		targets = getClassListeners(oldcalculHDEnableObj, newcalculHDEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.calculHDEnablePropChg( this, oldcalculHDEnableObj, newcalculHDEnableObj);
			}
		}
	}
	public boolean	getCalculHDEnable( ) {
		return calculHDEnable;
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.dureeSortieVetoChg( this, olddureeSortieObj, newdureeSortieObj);
			}
		}

		dureeSortie = f;

		doFirePropertyChange("dureeSortie", olddureeSortieObj, newdureeSortieObj);
		targets = getClassListeners(olddureeSortieObj, newdureeSortieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.dynamiqueFiltrageVetoChg( this, olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
			}
		}

		dynamiqueFiltrage = f;

		doFirePropertyChange("dynamiqueFiltrage", olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
		targets = getClassListeners(olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.dynamiqueFiltragePropChg( this, olddynamiqueFiltrageObj, newdynamiqueFiltrageObj);
			}
		}
	}
	public float	getDynamiqueFiltrage( ) {
		return dynamiqueFiltrage;
	}
	public void setEpaisseurNominale( float f )
			throws java.beans.PropertyVetoException
	{
		float oldepaisseurNominale = epaisseurNominale;
		Object oldepaisseurNominaleObj = new Float(oldepaisseurNominale);
		Object newepaisseurNominaleObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("epaisseurNominale", oldepaisseurNominaleObj, newepaisseurNominaleObj);

		Vector targets = getClassListeners(oldepaisseurNominaleObj, newepaisseurNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurNominaleVetoChg( this, oldepaisseurNominaleObj, newepaisseurNominaleObj);
			}
		}

		epaisseurNominale = f;

		doFirePropertyChange("epaisseurNominale", oldepaisseurNominaleObj, newepaisseurNominaleObj);
		targets = getClassListeners(oldepaisseurNominaleObj, newepaisseurNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurNominalePropChg( this, oldepaisseurNominaleObj, newepaisseurNominaleObj);
			}
		}
	}
	public float	getEpaisseurNominale( ) {
		return epaisseurNominale;
	}
	public void setFreqPalpeur( float f )
			throws java.beans.PropertyVetoException
	{
		float oldfreqPalpeur = freqPalpeur;
		Object oldfreqPalpeurObj = new Float(oldfreqPalpeur);
		Object newfreqPalpeurObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("freqPalpeur", oldfreqPalpeurObj, newfreqPalpeurObj);

		Vector targets = getClassListeners(oldfreqPalpeurObj, newfreqPalpeurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.freqPalpeurVetoChg( this, oldfreqPalpeurObj, newfreqPalpeurObj);
			}
		}

		freqPalpeur = f;

		doFirePropertyChange("freqPalpeur", oldfreqPalpeurObj, newfreqPalpeurObj);
		targets = getClassListeners(oldfreqPalpeurObj, newfreqPalpeurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.freqPalpeurPropChg( this, oldfreqPalpeurObj, newfreqPalpeurObj);
			}
		}
	}
	public float	getFreqPalpeur( ) {
		return freqPalpeur;
	}
	public void setHasAnalogOutputBySeq( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasAnalogOutputBySeq = hasAnalogOutputBySeq;
		Object oldhasAnalogOutputBySeqObj = Boolean.valueOf(oldhasAnalogOutputBySeq);
		Object newhasAnalogOutputBySeqObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasAnalogOutputBySeq", oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);

		Vector targets = getClassListeners(oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.hasAnalogOutputBySeqVetoChg( this, oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);
			}
		}

		hasAnalogOutputBySeq = b;

		doFirePropertyChange("hasAnalogOutputBySeq", oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);
		targets = getClassListeners(oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.hasAnalogOutputBySeqPropChg( this, oldhasAnalogOutputBySeqObj, newhasAnalogOutputBySeqObj);
			}
		}
	}
	public boolean	getHasAnalogOutputBySeq( ) {
		return hasAnalogOutputBySeq;
	}
	public void setHasTTLOutputBySeq( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasTTLOutputBySeq = hasTTLOutputBySeq;
		Object oldhasTTLOutputBySeqObj = Boolean.valueOf(oldhasTTLOutputBySeq);
		Object newhasTTLOutputBySeqObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasTTLOutputBySeq", oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);

		Vector targets = getClassListeners(oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.hasTTLOutputBySeqVetoChg( this, oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);
			}
		}

		hasTTLOutputBySeq = b;

		doFirePropertyChange("hasTTLOutputBySeq", oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);
		targets = getClassListeners(oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.hasTTLOutputBySeqPropChg( this, oldhasTTLOutputBySeqObj, newhasTTLOutputBySeqObj);
			}
		}
	}
	public boolean	getHasTTLOutputBySeq( ) {
		return hasTTLOutputBySeq;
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.margeFiltrageVetoChg( this, oldmargeFiltrageObj, newmargeFiltrageObj);
			}
		}

		margeFiltrage = f;

		doFirePropertyChange("margeFiltrage", oldmargeFiltrageObj, newmargeFiltrageObj);
		targets = getClassListeners(oldmargeFiltrageObj, newmargeFiltrageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.margeMaxVetoChg( this, oldmargeMaxObj, newmargeMaxObj);
			}
		}

		margeMax = f;

		doFirePropertyChange("margeMax", oldmargeMaxObj, newmargeMaxObj);
		targets = getClassListeners(oldmargeMaxObj, newmargeMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.margeMinVetoChg( this, oldmargeMinObj, newmargeMinObj);
			}
		}

		margeMin = f;

		doFirePropertyChange("margeMin", oldmargeMinObj, newmargeMinObj);
		targets = getClassListeners(oldmargeMinObj, newmargeMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.modeCalculVetoChg( this, oldmodeCalculObj, newmodeCalculObj);
			}
		}

		modeCalcul = i;

		doFirePropertyChange("modeCalcul", oldmodeCalculObj, newmodeCalculObj);
		targets = getClassListeners(oldmodeCalculObj, newmodeCalculObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.modeCalculPropChg( this, oldmodeCalculObj, newmodeCalculObj);
			}
		}
	}
	public int	getModeCalcul( ) {
		return modeCalcul;
	}
	public void setNbCountNoEcho( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbCountNoEcho = nbCountNoEcho;
		Object oldnbCountNoEchoObj = new Integer(oldnbCountNoEcho);
		Object newnbCountNoEchoObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbCountNoEcho", oldnbCountNoEchoObj, newnbCountNoEchoObj);

		Vector targets = getClassListeners(oldnbCountNoEchoObj, newnbCountNoEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbCountNoEchoVetoChg( this, oldnbCountNoEchoObj, newnbCountNoEchoObj);
			}
		}

		nbCountNoEcho = i;

		doFirePropertyChange("nbCountNoEcho", oldnbCountNoEchoObj, newnbCountNoEchoObj);
		targets = getClassListeners(oldnbCountNoEchoObj, newnbCountNoEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbCountNoEchoPropChg( this, oldnbCountNoEchoObj, newnbCountNoEchoObj);
			}
		}
	}
	public int	getNbCountNoEcho( ) {
		return nbCountNoEcho;
	}
	public void setNbMesIdentique( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMesIdentique = nbMesIdentique;
		Object oldnbMesIdentiqueObj = new Integer(oldnbMesIdentique);
		Object newnbMesIdentiqueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMesIdentique", oldnbMesIdentiqueObj, newnbMesIdentiqueObj);

		Vector targets = getClassListeners(oldnbMesIdentiqueObj, newnbMesIdentiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMesIdentiqueVetoChg( this, oldnbMesIdentiqueObj, newnbMesIdentiqueObj);
			}
		}

		nbMesIdentique = i;

		doFirePropertyChange("nbMesIdentique", oldnbMesIdentiqueObj, newnbMesIdentiqueObj);
		targets = getClassListeners(oldnbMesIdentiqueObj, newnbMesIdentiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMesIdentiquePropChg( this, oldnbMesIdentiqueObj, newnbMesIdentiqueObj);
			}
		}
	}
	public int	getNbMesIdentique( ) {
		return nbMesIdentique;
	}
	public void setNbMoyennageMax( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennageMax = nbMoyennageMax;
		Object oldnbMoyennageMaxObj = new Integer(oldnbMoyennageMax);
		Object newnbMoyennageMaxObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennageMax", oldnbMoyennageMaxObj, newnbMoyennageMaxObj);

		Vector targets = getClassListeners(oldnbMoyennageMaxObj, newnbMoyennageMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMaxVetoChg( this, oldnbMoyennageMaxObj, newnbMoyennageMaxObj);
			}
		}

		nbMoyennageMax = i;

		doFirePropertyChange("nbMoyennageMax", oldnbMoyennageMaxObj, newnbMoyennageMaxObj);
		targets = getClassListeners(oldnbMoyennageMaxObj, newnbMoyennageMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMaxPropChg( this, oldnbMoyennageMaxObj, newnbMoyennageMaxObj);
			}
		}
	}
	public int	getNbMoyennageMax( ) {
		return nbMoyennageMax;
	}
	public void setNbMoyennageMin( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennageMin = nbMoyennageMin;
		Object oldnbMoyennageMinObj = new Integer(oldnbMoyennageMin);
		Object newnbMoyennageMinObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennageMin", oldnbMoyennageMinObj, newnbMoyennageMinObj);

		Vector targets = getClassListeners(oldnbMoyennageMinObj, newnbMoyennageMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMinVetoChg( this, oldnbMoyennageMinObj, newnbMoyennageMinObj);
			}
		}

		nbMoyennageMin = i;

		doFirePropertyChange("nbMoyennageMin", oldnbMoyennageMinObj, newnbMoyennageMinObj);
		targets = getClassListeners(oldnbMoyennageMinObj, newnbMoyennageMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMinPropChg( this, oldnbMoyennageMinObj, newnbMoyennageMinObj);
			}
		}
	}
	public int	getNbMoyennageMin( ) {
		return nbMoyennageMin;
	}
	public void setNbMoyennageMoy( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbMoyennageMoy = nbMoyennageMoy;
		Object oldnbMoyennageMoyObj = new Integer(oldnbMoyennageMoy);
		Object newnbMoyennageMoyObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbMoyennageMoy", oldnbMoyennageMoyObj, newnbMoyennageMoyObj);

		Vector targets = getClassListeners(oldnbMoyennageMoyObj, newnbMoyennageMoyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMoyVetoChg( this, oldnbMoyennageMoyObj, newnbMoyennageMoyObj);
			}
		}

		nbMoyennageMoy = i;

		doFirePropertyChange("nbMoyennageMoy", oldnbMoyennageMoyObj, newnbMoyennageMoyObj);
		targets = getClassListeners(oldnbMoyennageMoyObj, newnbMoyennageMoyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbMoyennageMoyPropChg( this, oldnbMoyennageMoyObj, newnbMoyennageMoyObj);
			}
		}
	}
	public int	getNbMoyennageMoy( ) {
		return nbMoyennageMoy;
	}
	public void setNbNoEchoProlonge( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbNoEchoProlonge = nbNoEchoProlonge;
		Object oldnbNoEchoProlongeObj = new Integer(oldnbNoEchoProlonge);
		Object newnbNoEchoProlongeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbNoEchoProlonge", oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);

		Vector targets = getClassListeners(oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbNoEchoProlongeVetoChg( this, oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);
			}
		}

		nbNoEchoProlonge = i;

		doFirePropertyChange("nbNoEchoProlonge", oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);
		targets = getClassListeners(oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.nbNoEchoProlongePropChg( this, oldnbNoEchoProlongeObj, newnbNoEchoProlongeObj);
			}
		}
	}
	public int	getNbNoEchoProlonge( ) {
		return nbNoEchoProlonge;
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.numPorteVetoChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}

		numPorte = i;

		doFirePropertyChange("numPorte", oldnumPorteObj, newnumPorteObj);
		targets = getClassListeners(oldnumPorteObj, newnumPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.numPortePropChg( this, oldnumPorteObj, newnumPorteObj);
			}
		}
	}
	public int	getNumPorte( ) {
		return numPorte;
	}
	public void setOffsetConversionmm( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetConversionmm = offsetConversionmm;
		Object oldoffsetConversionmmObj = new Float(oldoffsetConversionmm);
		Object newoffsetConversionmmObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetConversionmm", oldoffsetConversionmmObj, newoffsetConversionmmObj);

		Vector targets = getClassListeners(oldoffsetConversionmmObj, newoffsetConversionmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.offsetConversionmmVetoChg( this, oldoffsetConversionmmObj, newoffsetConversionmmObj);
			}
		}

		offsetConversionmm = f;

		doFirePropertyChange("offsetConversionmm", oldoffsetConversionmmObj, newoffsetConversionmmObj);
		targets = getClassListeners(oldoffsetConversionmmObj, newoffsetConversionmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.offsetConversionmmPropChg( this, oldoffsetConversionmmObj, newoffsetConversionmmObj);
			}
		}
	}
	public float	getOffsetConversionmm( ) {
		return offsetConversionmm;
	}
	public void setOutputActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldoutputActive = outputActive;
		Object oldoutputActiveObj = Boolean.valueOf(oldoutputActive);
		Object newoutputActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("outputActive", oldoutputActiveObj, newoutputActiveObj);

		Vector targets = getClassListeners(oldoutputActiveObj, newoutputActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.outputActiveVetoChg( this, oldoutputActiveObj, newoutputActiveObj);
			}
		}

		outputActive = b;

		doFirePropertyChange("outputActive", oldoutputActiveObj, newoutputActiveObj);
		targets = getClassListeners(oldoutputActiveObj, newoutputActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.outputActivePropChg( this, oldoutputActiveObj, newoutputActiveObj);
			}
		}
	}
	public boolean	getOutputActive( ) {
		return outputActive;
	}
	public void setSortie( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortie = sortie;
		Object oldsortieObj = new Integer(oldsortie);
		Object newsortieObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortie", oldsortieObj, newsortieObj);

		Vector targets = getClassListeners(oldsortieObj, newsortieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sortieVetoChg( this, oldsortieObj, newsortieObj);
			}
		}

		sortie = i;

		doFirePropertyChange("sortie", oldsortieObj, newsortieObj);
		targets = getClassListeners(oldsortieObj, newsortieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sortiePropChg( this, oldsortieObj, newsortieObj);
			}
		}
	}
	public int	getSortie( ) {
		return sortie;
	}
	public void setSortieNoMeasure( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieNoMeasure = sortieNoMeasure;
		Object oldsortieNoMeasureObj = new Integer(oldsortieNoMeasure);
		Object newsortieNoMeasureObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieNoMeasure", oldsortieNoMeasureObj, newsortieNoMeasureObj);

		Vector targets = getClassListeners(oldsortieNoMeasureObj, newsortieNoMeasureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sortieNoMeasureVetoChg( this, oldsortieNoMeasureObj, newsortieNoMeasureObj);
			}
		}

		sortieNoMeasure = i;

		doFirePropertyChange("sortieNoMeasure", oldsortieNoMeasureObj, newsortieNoMeasureObj);
		targets = getClassListeners(oldsortieNoMeasureObj, newsortieNoMeasureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sortieNoMeasurePropChg( this, oldsortieNoMeasureObj, newsortieNoMeasureObj);
			}
		}
	}
	public int	getSortieNoMeasure( ) {
		return sortieNoMeasure;
	}
	public void setTolEpaisseur( float f )
			throws java.beans.PropertyVetoException
	{
		float oldtolEpaisseur = tolEpaisseur;
		Object oldtolEpaisseurObj = new Float(oldtolEpaisseur);
		Object newtolEpaisseurObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("tolEpaisseur", oldtolEpaisseurObj, newtolEpaisseurObj);

		Vector targets = getClassListeners(oldtolEpaisseurObj, newtolEpaisseurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.tolEpaisseurVetoChg( this, oldtolEpaisseurObj, newtolEpaisseurObj);
			}
		}

		tolEpaisseur = f;

		doFirePropertyChange("tolEpaisseur", oldtolEpaisseurObj, newtolEpaisseurObj);
		targets = getClassListeners(oldtolEpaisseurObj, newtolEpaisseurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.tolEpaisseurPropChg( this, oldtolEpaisseurObj, newtolEpaisseurObj);
			}
		}
	}
	public float	getTolEpaisseur( ) {
		return tolEpaisseur;
	}
	public void setTolLngOnde( float f )
			throws java.beans.PropertyVetoException
	{
		float oldtolLngOnde = tolLngOnde;
		Object oldtolLngOndeObj = new Float(oldtolLngOnde);
		Object newtolLngOndeObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("tolLngOnde", oldtolLngOndeObj, newtolLngOndeObj);

		Vector targets = getClassListeners(oldtolLngOndeObj, newtolLngOndeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.tolLngOndeVetoChg( this, oldtolLngOndeObj, newtolLngOndeObj);
			}
		}

		tolLngOnde = f;

		doFirePropertyChange("tolLngOnde", oldtolLngOndeObj, newtolLngOndeObj);
		targets = getClassListeners(oldtolLngOndeObj, newtolLngOndeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.tolLngOndePropChg( this, oldtolLngOndeObj, newtolLngOndeObj);
			}
		}
	}
	public float	getTolLngOnde( ) {
		return tolLngOnde;
	}
	public void setTrtEchoDecroissance( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtrtEchoDecroissance = trtEchoDecroissance;
		Object oldtrtEchoDecroissanceObj = Boolean.valueOf(oldtrtEchoDecroissance);
		Object newtrtEchoDecroissanceObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("trtEchoDecroissance", oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);

		Vector targets = getClassListeners(oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.trtEchoDecroissanceVetoChg( this, oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);
			}
		}

		trtEchoDecroissance = b;

		doFirePropertyChange("trtEchoDecroissance", oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);
		targets = getClassListeners(oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.trtEchoDecroissancePropChg( this, oldtrtEchoDecroissanceObj, newtrtEchoDecroissanceObj);
			}
		}
	}
	public boolean	getTrtEchoDecroissance( ) {
		return trtEchoDecroissance;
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.vitesseVetoChg( this, oldvitesseObj, newvitesseObj);
			}
		}

		vitesse = f;

		doFirePropertyChange("vitesse", oldvitesseObj, newvitesseObj);
		targets = getClassListeners(oldvitesseObj, newvitesseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.vitessePropChg( this, oldvitesseObj, newvitesseObj);
			}
		}
	}
	public float	getVitesse( ) {
		return vitesse;
	}
	public void setTypeAlgo( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeAlgo = typeAlgo;
		Object oldtypeAlgoObj = new Integer(oldtypeAlgo);
		Object newtypeAlgoObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeAlgo", oldtypeAlgoObj, newtypeAlgoObj);

		Vector targets = getClassListeners(oldtypeAlgoObj, newtypeAlgoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.typeAlgoVetoChg( this, oldtypeAlgoObj, newtypeAlgoObj);
			}
		}

		typeAlgo = i;

		doFirePropertyChange("typeAlgo", oldtypeAlgoObj, newtypeAlgoObj);
		targets = getClassListeners(oldtypeAlgoObj, newtypeAlgoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.typeAlgoPropChg( this, oldtypeAlgoObj, newtypeAlgoObj);
			}
		}
	}
	public int	getTypeAlgo( ) {
		return typeAlgo;
	}
	public void setEpaisseurMaxCour( String s )
			throws java.beans.PropertyVetoException
	{
		String oldepaisseurMaxCour = epaisseurMaxCour;

		vetoableChangeListeners.fireVetoableChange("epaisseurMaxCour", oldepaisseurMaxCour, s);

		Vector targets = getClassListeners(oldepaisseurMaxCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMaxCourVetoChg( this, oldepaisseurMaxCour, s);
			}
		}

		epaisseurMaxCour = s;

		doFirePropertyChange("epaisseurMaxCour", oldepaisseurMaxCour, s);
		targets = getClassListeners(oldepaisseurMaxCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMaxCourPropChg( this, oldepaisseurMaxCour, s);
			}
		}
	}
	public String	getEpaisseurMaxCour( ) {
		return epaisseurMaxCour;
	}
	public void setEpaisseurMinCour( String s )
			throws java.beans.PropertyVetoException
	{
		String oldepaisseurMinCour = epaisseurMinCour;

		vetoableChangeListeners.fireVetoableChange("epaisseurMinCour", oldepaisseurMinCour, s);

		Vector targets = getClassListeners(oldepaisseurMinCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMinCourVetoChg( this, oldepaisseurMinCour, s);
			}
		}

		epaisseurMinCour = s;

		doFirePropertyChange("epaisseurMinCour", oldepaisseurMinCour, s);
		targets = getClassListeners(oldepaisseurMinCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMinCourPropChg( this, oldepaisseurMinCour, s);
			}
		}
	}
	public String	getEpaisseurMinCour( ) {
		return epaisseurMinCour;
	}
	public void setEpaisseurMoyCour( String s )
			throws java.beans.PropertyVetoException
	{
		String oldepaisseurMoyCour = epaisseurMoyCour;

		vetoableChangeListeners.fireVetoableChange("epaisseurMoyCour", oldepaisseurMoyCour, s);

		Vector targets = getClassListeners(oldepaisseurMoyCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMoyCourVetoChg( this, oldepaisseurMoyCour, s);
			}
		}

		epaisseurMoyCour = s;

		doFirePropertyChange("epaisseurMoyCour", oldepaisseurMoyCour, s);
		targets = getClassListeners(oldepaisseurMoyCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurMoyCourPropChg( this, oldepaisseurMoyCour, s);
			}
		}
	}
	public String	getEpaisseurMoyCour( ) {
		return epaisseurMoyCour;
	}
	public void setEpaisseurStatut( String s )
			throws java.beans.PropertyVetoException
	{
		String oldepaisseurStatut = epaisseurStatut;

		vetoableChangeListeners.fireVetoableChange("epaisseurStatut", oldepaisseurStatut, s);

		Vector targets = getClassListeners(oldepaisseurStatut, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurStatutVetoChg( this, oldepaisseurStatut, s);
			}
		}

		epaisseurStatut = s;

		doFirePropertyChange("epaisseurStatut", oldepaisseurStatut, s);
		targets = getClassListeners(oldepaisseurStatut, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.epaisseurStatutPropChg( this, oldepaisseurStatut, s);
			}
		}
	}
	public String	getEpaisseurStatut( ) {
		return epaisseurStatut;
	}
	public void setSequenceEpParams( SequenceEpParam[] s )
			throws java.beans.PropertyVetoException
	{
		SequenceEpParam[] oldsequenceEpParams = sequenceEpParams;

		vetoableChangeListeners.fireVetoableChange("sequenceEpParams", oldsequenceEpParams, s);

		Vector targets = getClassListeners(oldsequenceEpParams, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sequenceEpParamsVetoChg( this, oldsequenceEpParams, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequenceEpParams", 0);
		sequenceEpParams = s;

		doFirePropertyChange("sequenceEpParams", oldsequenceEpParams, s);
		targets = getClassListeners(oldsequenceEpParams, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sequenceEpParamsPropChg( this, oldsequenceEpParams, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldsequenceEpParams != null ) oldln = oldsequenceEpParams.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldsequenceEpParams != null && ii < oldln ) oldNode = oldsequenceEpParams[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequenceEpParams"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public SequenceEpParam[]	getSequenceEpParams( ) {
		return sequenceEpParams;
	}
	public void setSequenceEpParamsAt( SequenceEpParam s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		SequenceEpParam oldsequenceEpParams = sequenceEpParams[indx0];

		vetoableChangeListeners.fireVetoableChange("sequenceEpParams", oldsequenceEpParams, s);

		Vector targets = getClassListeners(oldsequenceEpParams, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sequenceEpParamsVetoChg( this, oldsequenceEpParams, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequenceEpParams", indx0);
		sequenceEpParams[indx0] = s;
		doFirePropertyChange("sequenceEpParams", oldsequenceEpParams, s);
		targets = getClassListeners(oldsequenceEpParams, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.sequenceEpParamsPropChg( this, oldsequenceEpParams, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldsequenceEpParams != null ) oldNode = oldsequenceEpParams.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequenceEpParams"
										, nodeIndex
										);
	}
	public void addSequenceEpParams( SequenceEpParam s )
			throws java.beans.PropertyVetoException
	{
		SequenceEpParam[]stab = new SequenceEpParam[] {s};
		addSequenceEpParams(stab);
	}
	public int getSequenceEpParamsLength( ) {
		int ln = 0;
		if( sequenceEpParams != null )
			ln = sequenceEpParams.length;
		return ln;
	}
	public void addSequenceEpParams( SequenceEpParam[] s )
			throws java.beans.PropertyVetoException
	{
		SequenceEpParam[] oldsequenceEpParams = sequenceEpParams;
		SequenceEpParam[] newsequenceEpParams;
		int indxdeb = 0;
		if( oldsequenceEpParams != null ) {
			indxdeb = oldsequenceEpParams.length;
			newsequenceEpParams = new SequenceEpParam[indxdeb+s.length];
			System.arraycopy(oldsequenceEpParams, 0, newsequenceEpParams, 0, indxdeb);
			System.arraycopy(s,0,newsequenceEpParams, indxdeb, s.length);
		}
		else {
			newsequenceEpParams = new SequenceEpParam[s.length];
			System.arraycopy(s,0,newsequenceEpParams, 0, s.length);
		}

		setSequenceEpParams(newsequenceEpParams);
	}
	public SequenceEpParam	getSequenceEpParams( int indx0 ) {
		return sequenceEpParams[indx0];
	}

	public void removeSequenceEpParams( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		SequenceEpParam[] oldsequenceEpParams = sequenceEpParams;
		SequenceEpParam[] newsequenceEpParams = null;
		if( oldsequenceEpParams != null ) {
			if( indx >= oldsequenceEpParams.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsequenceEpParams.length > 1 ) {
				newsequenceEpParams = new SequenceEpParam[oldsequenceEpParams.length-1];
				if( indx > 0 )
					System.arraycopy(oldsequenceEpParams,0,newsequenceEpParams,0,indx);
				if( indx < oldsequenceEpParams.length-1 )
					System.arraycopy(oldsequenceEpParams,indx+1,newsequenceEpParams,indx,oldsequenceEpParams.length-indx-1);
			}
		}
		setSequenceEpParams(newsequenceEpParams);
	}
	public void setRafaleSelections( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;

		vetoableChangeListeners.fireVetoableChange("rafaleSelections", oldrafaleSelections, i);

		Vector targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelections, i);
			}
		}

		rafaleSelections = i;

		doFirePropertyChange("rafaleSelections", oldrafaleSelections, i);
		targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelectionsObj, newrafaleSelectionsObj);
			}
		}

		rafaleSelections[indx0] = i;
		doFirePropertyChange("rafaleSelections", oldrafaleSelectionsObj, newrafaleSelectionsObj);
		targets = getClassListeners(oldrafaleSelectionsObj, newrafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EpaisseurListener target = (EpaisseurListener)targets.elementAt(ii);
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
	public synchronized void addEpaisseurListener(EpaisseurListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeEpaisseurListener(EpaisseurListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Epaisseur
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Epaisseur getEpaisseur( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Epaisseur )
				return (Epaisseur)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("sequenceEpParams")) {
			if(sequenceEpParams != null) {
				for(int i=0; i<sequenceEpParams.length && i <indexVar; i++ )
					if(sequenceEpParams[i] != null) index++;
			}
			return index;
		}
		if(sequenceEpParams != null) {
			for(int i=0; i<sequenceEpParams.length; i++ )
				if(sequenceEpParams[i] != null) index++;
		}
		return index;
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
			Epaisseur leclone = (Epaisseur)super.clone();
			if( this.sequenceEpParams != null ) {
				leclone.sequenceEpParams = new SequenceEpParam[sequenceEpParams.length];
				for( int i = 0; i < sequenceEpParams.length; i++ )
					leclone.sequenceEpParams[i] = (SequenceEpParam)this.sequenceEpParams[i].clone();
			}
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
		if( obj == null || !(obj instanceof Epaisseur) )
			return false;
		if( DCloneable.class.isAssignableFrom(Epaisseur.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Epaisseur o = (Epaisseur)obj;
		if( sequenceEpParams == null ) {
			if( o.sequenceEpParams != null )
				return false;
		}
		else if( o.sequenceEpParams == null )
			return false;
		else {
			if( sequenceEpParams.length != o.sequenceEpParams.length )
					return false;
			for( int i = 0; i < sequenceEpParams.length; i++ ) {
				if( sequenceEpParams[i] ==  null ) {
					if( o.sequenceEpParams[i] != null)
						return false;
					continue;
				}
				if( !sequenceEpParams[i].equals(o.sequenceEpParams[i]))
					return false;
			}
		}
		if( !java.util.Arrays.equals(rafaleSelections, o.rafaleSelections) )
			return false;
		if( actif != o.actif)
			return false;
		if( calculHDEnable != o.calculHDEnable)
			return false;
		if( dureeSortie != o.dureeSortie)
			return false;
		if( dynamiqueFiltrage != o.dynamiqueFiltrage)
			return false;
		if( epaisseurNominale != o.epaisseurNominale)
			return false;
		if( freqPalpeur != o.freqPalpeur)
			return false;
		if( hasAnalogOutputBySeq != o.hasAnalogOutputBySeq)
			return false;
		if( hasTTLOutputBySeq != o.hasTTLOutputBySeq)
			return false;
		if( margeFiltrage != o.margeFiltrage)
			return false;
		if( margeMax != o.margeMax)
			return false;
		if( margeMin != o.margeMin)
			return false;
		if( modeCalcul != o.modeCalcul)
			return false;
		if( nbCountNoEcho != o.nbCountNoEcho)
			return false;
		if( nbMesIdentique != o.nbMesIdentique)
			return false;
		if( nbMoyennageMax != o.nbMoyennageMax)
			return false;
		if( nbMoyennageMin != o.nbMoyennageMin)
			return false;
		if( nbMoyennageMoy != o.nbMoyennageMoy)
			return false;
		if( nbNoEchoProlonge != o.nbNoEchoProlonge)
			return false;
		if( numPorte != o.numPorte)
			return false;
		if( offsetConversionmm != o.offsetConversionmm)
			return false;
		if( outputActive != o.outputActive)
			return false;
		if( sortie != o.sortie)
			return false;
		if( sortieNoMeasure != o.sortieNoMeasure)
			return false;
		if( tolEpaisseur != o.tolEpaisseur)
			return false;
		if( tolLngOnde != o.tolLngOnde)
			return false;
		if( trtEchoDecroissance != o.trtEchoDecroissance)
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
			Epaisseur o = (Epaisseur)objclone;
			
				if( o.sequenceEpParams == null)
					setSequenceEpParams( null );
				else {
					SequenceEpParam[] newO = new SequenceEpParam[o.sequenceEpParams.length];
					for( int i = 0; i < o.sequenceEpParams.length; i++ ) {
						SequenceEpParam c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createSequenceEpParam();
						c.setEqualTo( o.sequenceEpParams[i]);
						newO[i] = c;
					}
					setSequenceEpParams(newO);
				}
			setRafaleSelections(o.rafaleSelections);
			setActif(o.actif);
			setCalculHDEnable(o.calculHDEnable);
			setDureeSortie(o.dureeSortie);
			setDynamiqueFiltrage(o.dynamiqueFiltrage);
			setEpaisseurNominale(o.epaisseurNominale);
			setFreqPalpeur(o.freqPalpeur);
			setHasAnalogOutputBySeq(o.hasAnalogOutputBySeq);
			setHasTTLOutputBySeq(o.hasTTLOutputBySeq);
			setMargeFiltrage(o.margeFiltrage);
			setMargeMax(o.margeMax);
			setMargeMin(o.margeMin);
			setModeCalcul(o.modeCalcul);
			setNbCountNoEcho(o.nbCountNoEcho);
			setNbMesIdentique(o.nbMesIdentique);
			setNbMoyennageMax(o.nbMoyennageMax);
			setNbMoyennageMin(o.nbMoyennageMin);
			setNbMoyennageMoy(o.nbMoyennageMoy);
			setNbNoEchoProlonge(o.nbNoEchoProlonge);
			setNumPorte(o.numPorte);
			setOffsetConversionmm(o.offsetConversionmm);
			setOutputActive(o.outputActive);
			setSortie(o.sortie);
			setSortieNoMeasure(o.sortieNoMeasure);
			setTolEpaisseur(o.tolEpaisseur);
			setTolLngOnde(o.tolLngOnde);
			setTrtEchoDecroissance(o.trtEchoDecroissance);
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
		if( "sequenceEpParams".equals(propertyname) )
			return true;
		if( "rafaleSelections".equals(propertyname) )
			return true;
		if( "actif".equals(propertyname) )
			return true;
		if( "calculHDEnable".equals(propertyname) )
			return true;
		if( "dureeSortie".equals(propertyname) )
			return true;
		if( "dynamiqueFiltrage".equals(propertyname) )
			return true;
		if( "epaisseurNominale".equals(propertyname) )
			return true;
		if( "freqPalpeur".equals(propertyname) )
			return true;
		if( "hasAnalogOutputBySeq".equals(propertyname) )
			return true;
		if( "hasTTLOutputBySeq".equals(propertyname) )
			return true;
		if( "margeFiltrage".equals(propertyname) )
			return true;
		if( "margeMax".equals(propertyname) )
			return true;
		if( "margeMin".equals(propertyname) )
			return true;
		if( "modeCalcul".equals(propertyname) )
			return true;
		if( "nbCountNoEcho".equals(propertyname) )
			return true;
		if( "nbMesIdentique".equals(propertyname) )
			return true;
		if( "nbMoyennageMax".equals(propertyname) )
			return true;
		if( "nbMoyennageMin".equals(propertyname) )
			return true;
		if( "nbMoyennageMoy".equals(propertyname) )
			return true;
		if( "nbNoEchoProlonge".equals(propertyname) )
			return true;
		if( "numPorte".equals(propertyname) )
			return true;
		if( "offsetConversionmm".equals(propertyname) )
			return true;
		if( "outputActive".equals(propertyname) )
			return true;
		if( "sortie".equals(propertyname) )
			return true;
		if( "sortieNoMeasure".equals(propertyname) )
			return true;
		if( "tolEpaisseur".equals(propertyname) )
			return true;
		if( "tolLngOnde".equals(propertyname) )
			return true;
		if( "trtEchoDecroissance".equals(propertyname) )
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
		if( sequenceEpParams != null ) {
			for( int i = 0; i < sequenceEpParams.length; i++ ) {
				if( sequenceEpParams[i] !=  null )
					sequenceEpParams[i].xmlEvent(xev);
			}
		}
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
		return new EpaisseurDataSourceSupport( );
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


	protected class EpaisseurDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected EpaisseurDataSourceSupport() {
			super(Epaisseur.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Epaisseur.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Epaisseur.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(34);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			itemlist.add(createCalculHDEnableDataItemProducer());
			itemlist.add(createDureeSortieDataItemProducer());
			itemlist.add(createDynamiqueFiltrageDataItemProducer());
			itemlist.add(createEpaisseurNominaleDataItemProducer());
			itemlist.add(createFreqPalpeurDataItemProducer());
			itemlist.add(createHasAnalogOutputBySeqDataItemProducer());
			itemlist.add(createHasTTLOutputBySeqDataItemProducer());
			itemlist.add(createMargeFiltrageDataItemProducer());
			itemlist.add(createMargeMaxDataItemProducer());
			itemlist.add(createMargeMinDataItemProducer());
			itemlist.add(createModeCalculDataItemProducer());
			itemlist.add(createNbCountNoEchoDataItemProducer());
			itemlist.add(createNbMesIdentiqueDataItemProducer());
			itemlist.add(createNbMoyennageMaxDataItemProducer());
			itemlist.add(createNbMoyennageMinDataItemProducer());
			itemlist.add(createNbMoyennageMoyDataItemProducer());
			itemlist.add(createNbNoEchoProlongeDataItemProducer());
			itemlist.add(createNumPorteDataItemProducer());
			itemlist.add(createOffsetConversionmmDataItemProducer());
			itemlist.add(createOutputActiveDataItemProducer());
			itemlist.add(createSortieDataItemProducer());
			itemlist.add(createSortieNoMeasureDataItemProducer());
			itemlist.add(createTolEpaisseurDataItemProducer());
			itemlist.add(createTolLngOndeDataItemProducer());
			itemlist.add(createTrtEchoDecroissanceDataItemProducer());
			itemlist.add(createVitesseDataItemProducer());
			itemlist.add(createTypeAlgoDataItemProducer());
			itemlist.add(createEpaisseurMaxCourDataItemProducer());
			itemlist.add(createEpaisseurMinCourDataItemProducer());
			itemlist.add(createEpaisseurMoyCourDataItemProducer());
			itemlist.add(createEpaisseurStatutDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalculHDEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "calculHDEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeSortieDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "dureeSortie");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDynamiqueFiltrageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "dynamiqueFiltrage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEpaisseurNominaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "epaisseurNominale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqPalpeurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "freqPalpeur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasAnalogOutputBySeqDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "hasAnalogOutputBySeq");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasTTLOutputBySeqDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "hasTTLOutputBySeq");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeFiltrageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "margeFiltrage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "margeMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMargeMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "margeMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeCalculDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "modeCalcul");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbCountNoEchoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbCountNoEcho");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMesIdentiqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbMesIdentique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbMoyennageMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbMoyennageMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbMoyennageMoyDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbMoyennageMoy");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbNoEchoProlongeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "nbNoEchoProlonge");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "numPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetConversionmmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "offsetConversionmm");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOutputActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "outputActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "sortie");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieNoMeasureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "sortieNoMeasure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTolEpaisseurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "tolEpaisseur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTolLngOndeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "tolLngOnde");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTrtEchoDecroissanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "trtEchoDecroissance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVitesseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "vitesse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeAlgoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "typeAlgo");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEpaisseurMaxCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "epaisseurMaxCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEpaisseurMinCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "epaisseurMinCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEpaisseurMoyCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "epaisseurMoyCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEpaisseurStatutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Epaisseur.this, "epaisseurStatut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
