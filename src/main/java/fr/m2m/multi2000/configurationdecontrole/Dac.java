/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Dac>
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


public class Dac 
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
		  "dacNumeriqueAuto"
		, "dacNumeriqueZones"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "DAC";
	private transient String		toolTip = "DAC";
	private int		colorRGB;
	private int		dacEditionMode = 0;
	private boolean		dacNumActif;
	private int		dacNumColorRGB;
	private boolean		dacNumSynchro;
	private float		dacNumSynchroPosition;
	private transient double		dbCoeff = 1.0;
	private transient double		dbOffset = 0.0;
	private boolean		editionDone = false;
	private transient boolean		enabled = true;
	private boolean		etat;
	private double		freq = 0.0;
	private int		modeAffichageDac;
	private transient double		pourcentCoeff = 1.0;
	private transient double		pourcentOffset = 0.0;
	private transient boolean		selected = false;
	private boolean		synchro;
	private String		nom;
	private double		dacOffsetGain = 0.0;
	private transient String		amplitudePtCurrentUnit = "UA_dac_dB";
	private transient String		positionPtCurrentUnit = "UA_psMicrosecond";
	private boolean		dacNumCommon = false;
	private int		dacNumEditionMode = 0;
	private int		dacNumTypeSynchro = 0;
	private boolean		dacTypeSynchro = false;


/* Déclaration des variables membre */
	private DacNumeriqueAuto		dacNumeriqueAuto;
	private DacNumeriqueZones		dacNumeriqueZones;
	private double[]		amplitudePts;
	private double[]		positionPts;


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
	public Dac() {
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
				DacListener target = (DacListener)targets.elementAt(ii);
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
				DacListener target = (DacListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setColorRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolorRGB = colorRGB;
		Object oldcolorRGBObj = new Integer(oldcolorRGB);
		Object newcolorRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);

		Vector targets = getClassListeners(oldcolorRGBObj, newcolorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.colorRGBVetoChg( this, oldcolorRGBObj, newcolorRGBObj);
			}
		}

		colorRGB = i;

		doFirePropertyChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);
		targets = getClassListeners(oldcolorRGBObj, newcolorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.colorRGBPropChg( this, oldcolorRGBObj, newcolorRGBObj);
			}
		}
	}
	public int	getColorRGB( ) {
		return colorRGB;
	}
	public void setDacEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacEditionMode = dacEditionMode;
		Object olddacEditionModeObj = new Integer(olddacEditionMode);
		Object newdacEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacEditionMode", olddacEditionModeObj, newdacEditionModeObj);

		Vector targets = getClassListeners(olddacEditionModeObj, newdacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacEditionModeVetoChg( this, olddacEditionModeObj, newdacEditionModeObj);
			}
		}

		dacEditionMode = i;

		doFirePropertyChange("dacEditionMode", olddacEditionModeObj, newdacEditionModeObj);
		targets = getClassListeners(olddacEditionModeObj, newdacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacEditionModePropChg( this, olddacEditionModeObj, newdacEditionModeObj);
			}
		}
	}
	public int	getDacEditionMode( ) {
		return dacEditionMode;
	}
	public void setDacNumActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumActif = dacNumActif;
		Object olddacNumActifObj = Boolean.valueOf(olddacNumActif);
		Object newdacNumActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumActif", olddacNumActifObj, newdacNumActifObj);

		Vector targets = getClassListeners(olddacNumActifObj, newdacNumActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumActifVetoChg( this, olddacNumActifObj, newdacNumActifObj);
			}
		}

		dacNumActif = b;

		doFirePropertyChange("dacNumActif", olddacNumActifObj, newdacNumActifObj);
		targets = getClassListeners(olddacNumActifObj, newdacNumActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumActifPropChg( this, olddacNumActifObj, newdacNumActifObj);
			}
		}
	}
	public boolean	getDacNumActif( ) {
		return dacNumActif;
	}
	public void setDacNumColorRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumColorRGB = dacNumColorRGB;
		Object olddacNumColorRGBObj = new Integer(olddacNumColorRGB);
		Object newdacNumColorRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumColorRGB", olddacNumColorRGBObj, newdacNumColorRGBObj);

		Vector targets = getClassListeners(olddacNumColorRGBObj, newdacNumColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumColorRGBVetoChg( this, olddacNumColorRGBObj, newdacNumColorRGBObj);
			}
		}

		dacNumColorRGB = i;

		doFirePropertyChange("dacNumColorRGB", olddacNumColorRGBObj, newdacNumColorRGBObj);
		targets = getClassListeners(olddacNumColorRGBObj, newdacNumColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumColorRGBPropChg( this, olddacNumColorRGBObj, newdacNumColorRGBObj);
			}
		}
	}
	public int	getDacNumColorRGB( ) {
		return dacNumColorRGB;
	}
	public void setDacNumSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumSynchro = dacNumSynchro;
		Object olddacNumSynchroObj = Boolean.valueOf(olddacNumSynchro);
		Object newdacNumSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumSynchro", olddacNumSynchroObj, newdacNumSynchroObj);

		Vector targets = getClassListeners(olddacNumSynchroObj, newdacNumSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumSynchroVetoChg( this, olddacNumSynchroObj, newdacNumSynchroObj);
			}
		}

		dacNumSynchro = b;

		doFirePropertyChange("dacNumSynchro", olddacNumSynchroObj, newdacNumSynchroObj);
		targets = getClassListeners(olddacNumSynchroObj, newdacNumSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumSynchroPropChg( this, olddacNumSynchroObj, newdacNumSynchroObj);
			}
		}
	}
	public boolean	getDacNumSynchro( ) {
		return dacNumSynchro;
	}
	public void setDacNumSynchroPosition( float f )
			throws java.beans.PropertyVetoException
	{
		float olddacNumSynchroPosition = dacNumSynchroPosition;
		Object olddacNumSynchroPositionObj = new Float(olddacNumSynchroPosition);
		Object newdacNumSynchroPositionObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dacNumSynchroPosition", olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);

		Vector targets = getClassListeners(olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumSynchroPositionVetoChg( this, olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);
			}
		}

		dacNumSynchroPosition = f;

		doFirePropertyChange("dacNumSynchroPosition", olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);
		targets = getClassListeners(olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumSynchroPositionPropChg( this, olddacNumSynchroPositionObj, newdacNumSynchroPositionObj);
			}
		}
	}
	public float	getDacNumSynchroPosition( ) {
		return dacNumSynchroPosition;
	}
	public void setDbCoeff( double d )
			throws java.beans.PropertyVetoException
	{
		double olddbCoeff = dbCoeff;
		Object olddbCoeffObj = new Double(olddbCoeff);
		Object newdbCoeffObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dbCoeff", olddbCoeffObj, newdbCoeffObj);

		Vector targets = getClassListeners(olddbCoeffObj, newdbCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dbCoeffVetoChg( this, olddbCoeffObj, newdbCoeffObj);
			}
		}

		dbCoeff = d;

		doFirePropertyChange("dbCoeff", olddbCoeffObj, newdbCoeffObj);
		targets = getClassListeners(olddbCoeffObj, newdbCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dbCoeffPropChg( this, olddbCoeffObj, newdbCoeffObj);
			}
		}
	}
	public double	getDbCoeff( ) {
		return dbCoeff;
	}
	public void setDbOffset( double d )
			throws java.beans.PropertyVetoException
	{
		double olddbOffset = dbOffset;
		Object olddbOffsetObj = new Double(olddbOffset);
		Object newdbOffsetObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dbOffset", olddbOffsetObj, newdbOffsetObj);

		Vector targets = getClassListeners(olddbOffsetObj, newdbOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dbOffsetVetoChg( this, olddbOffsetObj, newdbOffsetObj);
			}
		}

		dbOffset = d;

		doFirePropertyChange("dbOffset", olddbOffsetObj, newdbOffsetObj);
		targets = getClassListeners(olddbOffsetObj, newdbOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dbOffsetPropChg( this, olddbOffsetObj, newdbOffsetObj);
			}
		}
	}
	public double	getDbOffset( ) {
		return dbOffset;
	}
	public void setEditionDone( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldeditionDone = editionDone;
		Object oldeditionDoneObj = Boolean.valueOf(oldeditionDone);
		Object neweditionDoneObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("editionDone", oldeditionDoneObj, neweditionDoneObj);

		Vector targets = getClassListeners(oldeditionDoneObj, neweditionDoneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.editionDoneVetoChg( this, oldeditionDoneObj, neweditionDoneObj);
			}
		}

		editionDone = b;

		doFirePropertyChange("editionDone", oldeditionDoneObj, neweditionDoneObj);
		targets = getClassListeners(oldeditionDoneObj, neweditionDoneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.editionDonePropChg( this, oldeditionDoneObj, neweditionDoneObj);
			}
		}
	}
	public boolean	getEditionDone( ) {
		return editionDone;
	}
	public void setEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenabled = enabled;
		Object oldenabledObj = Boolean.valueOf(oldenabled);
		Object newenabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enabled", oldenabledObj, newenabledObj);

		Vector targets = getClassListeners(oldenabledObj, newenabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.enabledVetoChg( this, oldenabledObj, newenabledObj);
			}
		}

		enabled = b;

		doFirePropertyChange("enabled", oldenabledObj, newenabledObj);
		targets = getClassListeners(oldenabledObj, newenabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.enabledPropChg( this, oldenabledObj, newenabledObj);
			}
		}
	}
	public boolean	getEnabled( ) {
		return enabled;
	}
	public void setEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldetat = etat;
		Object oldetatObj = Boolean.valueOf(oldetat);
		Object newetatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("etat", oldetatObj, newetatObj);

		Vector targets = getClassListeners(oldetatObj, newetatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.etatVetoChg( this, oldetatObj, newetatObj);
			}
		}

		etat = b;

		doFirePropertyChange("etat", oldetatObj, newetatObj);
		targets = getClassListeners(oldetatObj, newetatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.etatPropChg( this, oldetatObj, newetatObj);
			}
		}
	}
	public boolean	getEtat( ) {
		return etat;
	}
	public void setFreq( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfreq = freq;
		Object oldfreqObj = new Double(oldfreq);
		Object newfreqObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("freq", oldfreqObj, newfreqObj);

		Vector targets = getClassListeners(oldfreqObj, newfreqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.freqVetoChg( this, oldfreqObj, newfreqObj);
			}
		}

		freq = d;

		doFirePropertyChange("freq", oldfreqObj, newfreqObj);
		targets = getClassListeners(oldfreqObj, newfreqObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.freqPropChg( this, oldfreqObj, newfreqObj);
			}
		}
	}
	public double	getFreq( ) {
		return freq;
	}
	public void setModeAffichageDac( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeAffichageDac = modeAffichageDac;
		Object oldmodeAffichageDacObj = new Integer(oldmodeAffichageDac);
		Object newmodeAffichageDacObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeAffichageDac", oldmodeAffichageDacObj, newmodeAffichageDacObj);

		Vector targets = getClassListeners(oldmodeAffichageDacObj, newmodeAffichageDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.modeAffichageDacVetoChg( this, oldmodeAffichageDacObj, newmodeAffichageDacObj);
			}
		}

		modeAffichageDac = i;

		doFirePropertyChange("modeAffichageDac", oldmodeAffichageDacObj, newmodeAffichageDacObj);
		targets = getClassListeners(oldmodeAffichageDacObj, newmodeAffichageDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.modeAffichageDacPropChg( this, oldmodeAffichageDacObj, newmodeAffichageDacObj);
			}
		}
	}
	public int	getModeAffichageDac( ) {
		return modeAffichageDac;
	}
	public void setPourcentCoeff( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpourcentCoeff = pourcentCoeff;
		Object oldpourcentCoeffObj = new Double(oldpourcentCoeff);
		Object newpourcentCoeffObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pourcentCoeff", oldpourcentCoeffObj, newpourcentCoeffObj);

		Vector targets = getClassListeners(oldpourcentCoeffObj, newpourcentCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.pourcentCoeffVetoChg( this, oldpourcentCoeffObj, newpourcentCoeffObj);
			}
		}

		pourcentCoeff = d;

		doFirePropertyChange("pourcentCoeff", oldpourcentCoeffObj, newpourcentCoeffObj);
		targets = getClassListeners(oldpourcentCoeffObj, newpourcentCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.pourcentCoeffPropChg( this, oldpourcentCoeffObj, newpourcentCoeffObj);
			}
		}
	}
	public double	getPourcentCoeff( ) {
		return pourcentCoeff;
	}
	public void setPourcentOffset( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpourcentOffset = pourcentOffset;
		Object oldpourcentOffsetObj = new Double(oldpourcentOffset);
		Object newpourcentOffsetObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pourcentOffset", oldpourcentOffsetObj, newpourcentOffsetObj);

		Vector targets = getClassListeners(oldpourcentOffsetObj, newpourcentOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.pourcentOffsetVetoChg( this, oldpourcentOffsetObj, newpourcentOffsetObj);
			}
		}

		pourcentOffset = d;

		doFirePropertyChange("pourcentOffset", oldpourcentOffsetObj, newpourcentOffsetObj);
		targets = getClassListeners(oldpourcentOffsetObj, newpourcentOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.pourcentOffsetPropChg( this, oldpourcentOffsetObj, newpourcentOffsetObj);
			}
		}
	}
	public double	getPourcentOffset( ) {
		return pourcentOffset;
	}
	public void setSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldselected = selected;
		Object oldselectedObj = Boolean.valueOf(oldselected);
		Object newselectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("selected", oldselectedObj, newselectedObj);

		Vector targets = getClassListeners(oldselectedObj, newselectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.selectedVetoChg( this, oldselectedObj, newselectedObj);
			}
		}

		selected = b;

		doFirePropertyChange("selected", oldselectedObj, newselectedObj);
		targets = getClassListeners(oldselectedObj, newselectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.selectedPropChg( this, oldselectedObj, newselectedObj);
			}
		}
	}
	public boolean	getSelected( ) {
		return selected;
	}
	public void setSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsynchro = synchro;
		Object oldsynchroObj = Boolean.valueOf(oldsynchro);
		Object newsynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("synchro", oldsynchroObj, newsynchroObj);

		Vector targets = getClassListeners(oldsynchroObj, newsynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.synchroVetoChg( this, oldsynchroObj, newsynchroObj);
			}
		}

		synchro = b;

		doFirePropertyChange("synchro", oldsynchroObj, newsynchroObj);
		targets = getClassListeners(oldsynchroObj, newsynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.synchroPropChg( this, oldsynchroObj, newsynchroObj);
			}
		}
	}
	public boolean	getSynchro( ) {
		return synchro;
	}
	public void setNom( String s )
			throws java.beans.PropertyVetoException
	{
		String oldnom = nom;

		vetoableChangeListeners.fireVetoableChange("nom", oldnom, s);

		Vector targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.nomVetoChg( this, oldnom, s);
			}
		}

		nom = s;

		doFirePropertyChange("nom", oldnom, s);
		targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.nomPropChg( this, oldnom, s);
			}
		}
	}
	public String	getNom( ) {
		return nom;
	}
	public void setDacOffsetGain( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacOffsetGain = dacOffsetGain;
		Object olddacOffsetGainObj = new Double(olddacOffsetGain);
		Object newdacOffsetGainObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacOffsetGain", olddacOffsetGainObj, newdacOffsetGainObj);

		Vector targets = getClassListeners(olddacOffsetGainObj, newdacOffsetGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacOffsetGainVetoChg( this, olddacOffsetGainObj, newdacOffsetGainObj);
			}
		}

		dacOffsetGain = d;

		doFirePropertyChange("dacOffsetGain", olddacOffsetGainObj, newdacOffsetGainObj);
		targets = getClassListeners(olddacOffsetGainObj, newdacOffsetGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacOffsetGainPropChg( this, olddacOffsetGainObj, newdacOffsetGainObj);
			}
		}
	}
	public double	getDacOffsetGain( ) {
		return dacOffsetGain;
	}
	public void setAmplitudePtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldamplitudePtCurrentUnit = amplitudePtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("amplitudePtCurrentUnit", oldamplitudePtCurrentUnit, s);

		Vector targets = getClassListeners(oldamplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtCurrentUnitVetoChg( this, oldamplitudePtCurrentUnit, s);
			}
		}

		amplitudePtCurrentUnit = s;

		doFirePropertyChange("amplitudePtCurrentUnit", oldamplitudePtCurrentUnit, s);
		targets = getClassListeners(oldamplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtCurrentUnitPropChg( this, oldamplitudePtCurrentUnit, s);
			}
		}
	}
	public String	getAmplitudePtCurrentUnit( ) {
		return amplitudePtCurrentUnit;
	}
	public void setPositionPtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldpositionPtCurrentUnit = positionPtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("positionPtCurrentUnit", oldpositionPtCurrentUnit, s);

		Vector targets = getClassListeners(oldpositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtCurrentUnitVetoChg( this, oldpositionPtCurrentUnit, s);
			}
		}

		positionPtCurrentUnit = s;

		doFirePropertyChange("positionPtCurrentUnit", oldpositionPtCurrentUnit, s);
		targets = getClassListeners(oldpositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtCurrentUnitPropChg( this, oldpositionPtCurrentUnit, s);
			}
		}
	}
	public String	getPositionPtCurrentUnit( ) {
		return positionPtCurrentUnit;
	}
	public void setDacNumCommon( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumCommon = dacNumCommon;
		Object olddacNumCommonObj = Boolean.valueOf(olddacNumCommon);
		Object newdacNumCommonObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumCommon", olddacNumCommonObj, newdacNumCommonObj);

		Vector targets = getClassListeners(olddacNumCommonObj, newdacNumCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumCommonVetoChg( this, olddacNumCommonObj, newdacNumCommonObj);
			}
		}

		dacNumCommon = b;

		doFirePropertyChange("dacNumCommon", olddacNumCommonObj, newdacNumCommonObj);
		targets = getClassListeners(olddacNumCommonObj, newdacNumCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumCommonPropChg( this, olddacNumCommonObj, newdacNumCommonObj);
			}
		}
	}
	public boolean	getDacNumCommon( ) {
		return dacNumCommon;
	}
	public void setDacNumEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumEditionMode = dacNumEditionMode;
		Object olddacNumEditionModeObj = new Integer(olddacNumEditionMode);
		Object newdacNumEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumEditionMode", olddacNumEditionModeObj, newdacNumEditionModeObj);

		Vector targets = getClassListeners(olddacNumEditionModeObj, newdacNumEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumEditionModeVetoChg( this, olddacNumEditionModeObj, newdacNumEditionModeObj);
			}
		}

		dacNumEditionMode = i;

		doFirePropertyChange("dacNumEditionMode", olddacNumEditionModeObj, newdacNumEditionModeObj);
		targets = getClassListeners(olddacNumEditionModeObj, newdacNumEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumEditionModePropChg( this, olddacNumEditionModeObj, newdacNumEditionModeObj);
			}
		}
	}
	public int	getDacNumEditionMode( ) {
		return dacNumEditionMode;
	}
	public void setDacNumTypeSynchro( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumTypeSynchro = dacNumTypeSynchro;
		Object olddacNumTypeSynchroObj = new Integer(olddacNumTypeSynchro);
		Object newdacNumTypeSynchroObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumTypeSynchro", olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);

		Vector targets = getClassListeners(olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumTypeSynchroVetoChg( this, olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);
			}
		}

		dacNumTypeSynchro = i;

		doFirePropertyChange("dacNumTypeSynchro", olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);
		targets = getClassListeners(olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumTypeSynchroPropChg( this, olddacNumTypeSynchroObj, newdacNumTypeSynchroObj);
			}
		}
	}
	public int	getDacNumTypeSynchro( ) {
		return dacNumTypeSynchro;
	}
	public void setDacTypeSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacTypeSynchro = dacTypeSynchro;
		Object olddacTypeSynchroObj = Boolean.valueOf(olddacTypeSynchro);
		Object newdacTypeSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacTypeSynchro", olddacTypeSynchroObj, newdacTypeSynchroObj);

		Vector targets = getClassListeners(olddacTypeSynchroObj, newdacTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacTypeSynchroVetoChg( this, olddacTypeSynchroObj, newdacTypeSynchroObj);
			}
		}

		dacTypeSynchro = b;

		doFirePropertyChange("dacTypeSynchro", olddacTypeSynchroObj, newdacTypeSynchroObj);
		targets = getClassListeners(olddacTypeSynchroObj, newdacTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacTypeSynchroPropChg( this, olddacTypeSynchroObj, newdacTypeSynchroObj);
			}
		}
	}
	public boolean	getDacTypeSynchro( ) {
		return dacTypeSynchro;
	}
	public void setDacNumeriqueAuto( DacNumeriqueAuto d )
			throws java.beans.PropertyVetoException
	{
		DacNumeriqueAuto olddacNumeriqueAuto = dacNumeriqueAuto;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueAuto", olddacNumeriqueAuto, d);

		Vector targets = getClassListeners(olddacNumeriqueAuto, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumeriqueAutoVetoChg( this, olddacNumeriqueAuto, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacNumeriqueAuto", 0);
		dacNumeriqueAuto = d;

		doFirePropertyChange("dacNumeriqueAuto", olddacNumeriqueAuto, d);
		targets = getClassListeners(olddacNumeriqueAuto, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumeriqueAutoPropChg( this, olddacNumeriqueAuto, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddacNumeriqueAuto != null ) oldNode = olddacNumeriqueAuto.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dacNumeriqueAuto"
										, nodeIndex
										);
	}
	public DacNumeriqueAuto	getDacNumeriqueAuto( ) {
		return dacNumeriqueAuto;
	}
	public void setDacNumeriqueZones( DacNumeriqueZones d )
			throws java.beans.PropertyVetoException
	{
		DacNumeriqueZones olddacNumeriqueZones = dacNumeriqueZones;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueZones", olddacNumeriqueZones, d);

		Vector targets = getClassListeners(olddacNumeriqueZones, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumeriqueZonesVetoChg( this, olddacNumeriqueZones, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacNumeriqueZones", 0);
		dacNumeriqueZones = d;

		doFirePropertyChange("dacNumeriqueZones", olddacNumeriqueZones, d);
		targets = getClassListeners(olddacNumeriqueZones, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.dacNumeriqueZonesPropChg( this, olddacNumeriqueZones, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddacNumeriqueZones != null ) oldNode = olddacNumeriqueZones.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dacNumeriqueZones"
										, nodeIndex
										);
	}
	public DacNumeriqueZones	getDacNumeriqueZones( ) {
		return dacNumeriqueZones;
	}
	public void setAmplitudePts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;

		vetoableChangeListeners.fireVetoableChange("amplitudePts", oldamplitudePts, d);

		Vector targets = getClassListeners(oldamplitudePts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtsVetoChg( this, oldamplitudePts, d);
			}
		}

		amplitudePts = d;

		doFirePropertyChange("amplitudePts", oldamplitudePts, d);
		targets = getClassListeners(oldamplitudePts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtsPropChg( this, oldamplitudePts, d);
			}
		}
	}
	public double[]	getAmplitudePts( ) {
		return amplitudePts;
	}
	public void setAmplitudePtsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudePts = amplitudePts[indx0];
		Object oldamplitudePtsObj = new Double(oldamplitudePts);
		Object newamplitudePtsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudePts", oldamplitudePtsObj, newamplitudePtsObj);

		Vector targets = getClassListeners(oldamplitudePtsObj, newamplitudePtsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtsVetoChg( this, oldamplitudePtsObj, newamplitudePtsObj);
			}
		}

		amplitudePts[indx0] = d;
		doFirePropertyChange("amplitudePts", oldamplitudePtsObj, newamplitudePtsObj);
		targets = getClassListeners(oldamplitudePtsObj, newamplitudePtsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.amplitudePtsPropChg( this, oldamplitudePtsObj, newamplitudePtsObj);
			}
		}
	}
	public void addAmplitudePts( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addAmplitudePts(dtab);
	}
	public int getAmplitudePtsLength( ) {
		int ln = 0;
		if( amplitudePts != null )
			ln = amplitudePts.length;
		return ln;
	}
	public void addAmplitudePts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;
		double[] newamplitudePts;
		int indxdeb = 0;
		if( oldamplitudePts != null ) {
			indxdeb = oldamplitudePts.length;
			newamplitudePts = new double[indxdeb+d.length];
			System.arraycopy(oldamplitudePts, 0, newamplitudePts, 0, indxdeb);
			System.arraycopy(d,0,newamplitudePts, indxdeb, d.length);
		}
		else {
			newamplitudePts = new double[d.length];
			System.arraycopy(d,0,newamplitudePts, 0, d.length);
		}

		setAmplitudePts(newamplitudePts);
	}
	public double	getAmplitudePts( int indx0 ) {
		return amplitudePts[indx0];
	}

	public void removeAmplitudePts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;
		double[] newamplitudePts = null;
		if( oldamplitudePts != null ) {
			if( indx >= oldamplitudePts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldamplitudePts.length > 1 ) {
				newamplitudePts = new double[oldamplitudePts.length-1];
				if( indx > 0 )
					System.arraycopy(oldamplitudePts,0,newamplitudePts,0,indx);
				if( indx < oldamplitudePts.length-1 )
					System.arraycopy(oldamplitudePts,indx+1,newamplitudePts,indx,oldamplitudePts.length-indx-1);
			}
		}
		setAmplitudePts(newamplitudePts);
	}
	public void setPositionPts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpositionPts = positionPts;

		vetoableChangeListeners.fireVetoableChange("positionPts", oldpositionPts, d);

		Vector targets = getClassListeners(oldpositionPts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtsVetoChg( this, oldpositionPts, d);
			}
		}

		positionPts = d;

		doFirePropertyChange("positionPts", oldpositionPts, d);
		targets = getClassListeners(oldpositionPts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtsPropChg( this, oldpositionPts, d);
			}
		}
	}
	public double[]	getPositionPts( ) {
		return positionPts;
	}
	public void setPositionPtsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpositionPts = positionPts[indx0];
		Object oldpositionPtsObj = new Double(oldpositionPts);
		Object newpositionPtsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("positionPts", oldpositionPtsObj, newpositionPtsObj);

		Vector targets = getClassListeners(oldpositionPtsObj, newpositionPtsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtsVetoChg( this, oldpositionPtsObj, newpositionPtsObj);
			}
		}

		positionPts[indx0] = d;
		doFirePropertyChange("positionPts", oldpositionPtsObj, newpositionPtsObj);
		targets = getClassListeners(oldpositionPtsObj, newpositionPtsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacListener target = (DacListener)targets.elementAt(ii);
				target.positionPtsPropChg( this, oldpositionPtsObj, newpositionPtsObj);
			}
		}
	}
	public void addPositionPts( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPositionPts(dtab);
	}
	public int getPositionPtsLength( ) {
		int ln = 0;
		if( positionPts != null )
			ln = positionPts.length;
		return ln;
	}
	public void addPositionPts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpositionPts = positionPts;
		double[] newpositionPts;
		int indxdeb = 0;
		if( oldpositionPts != null ) {
			indxdeb = oldpositionPts.length;
			newpositionPts = new double[indxdeb+d.length];
			System.arraycopy(oldpositionPts, 0, newpositionPts, 0, indxdeb);
			System.arraycopy(d,0,newpositionPts, indxdeb, d.length);
		}
		else {
			newpositionPts = new double[d.length];
			System.arraycopy(d,0,newpositionPts, 0, d.length);
		}

		setPositionPts(newpositionPts);
	}
	public double	getPositionPts( int indx0 ) {
		return positionPts[indx0];
	}

	public void removePositionPts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpositionPts = positionPts;
		double[] newpositionPts = null;
		if( oldpositionPts != null ) {
			if( indx >= oldpositionPts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpositionPts.length > 1 ) {
				newpositionPts = new double[oldpositionPts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpositionPts,0,newpositionPts,0,indx);
				if( indx < oldpositionPts.length-1 )
					System.arraycopy(oldpositionPts,indx+1,newpositionPts,indx,oldpositionPts.length-indx-1);
			}
		}
		setPositionPts(newpositionPts);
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
	public synchronized void addDacListener(DacListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDacListener(DacListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Dac
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Dac getDac( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Dac )
				return (Dac)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("dacNumeriqueAuto")) return index;
		else if(dacNumeriqueAuto!= null ) index++;
		if( nomVar.equals("dacNumeriqueZones")) return index;
		else if(dacNumeriqueZones!= null ) index++;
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
			Dac leclone = (Dac)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.amplitudePts != null )
				leclone.amplitudePts = this.amplitudePts.clone();
			if( this.positionPts != null )
				leclone.positionPts = this.positionPts.clone();
			if( this.dacNumeriqueAuto != null ) {
				leclone.dacNumeriqueAuto = (DacNumeriqueAuto)this.dacNumeriqueAuto.clone();
			}
			if( this.dacNumeriqueZones != null ) {
				leclone.dacNumeriqueZones = (DacNumeriqueZones)this.dacNumeriqueZones.clone();
			}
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
		if( obj == null || !(obj instanceof Dac) )
			return false;
		if( DCloneable.class.isAssignableFrom(Dac.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Dac o = (Dac)obj;
		if( dacNumeriqueAuto ==  null ) {
			if( o.dacNumeriqueAuto != null)
					return false;
		}
		else {
			if( !dacNumeriqueAuto.equals(o.dacNumeriqueAuto))
				return false;
		}
		if( dacNumeriqueZones ==  null ) {
			if( o.dacNumeriqueZones != null)
					return false;
		}
		else {
			if( !dacNumeriqueZones.equals(o.dacNumeriqueZones))
				return false;
		}
		if( !java.util.Arrays.equals(amplitudePts, o.amplitudePts))
			return false;
		if( !java.util.Arrays.equals(positionPts, o.positionPts))
			return false;
		if( colorRGB != o.colorRGB)
			return false;
		if( dacEditionMode != o.dacEditionMode)
			return false;
		if( dacNumActif != o.dacNumActif)
			return false;
		if( dacNumColorRGB != o.dacNumColorRGB)
			return false;
		if( dacNumSynchro != o.dacNumSynchro)
			return false;
		if( dacNumSynchroPosition != o.dacNumSynchroPosition)
			return false;
		if( editionDone != o.editionDone)
			return false;
		if( etat != o.etat)
			return false;
		if( freq != o.freq)
			return false;
		if( modeAffichageDac != o.modeAffichageDac)
			return false;
		if( synchro != o.synchro)
			return false;
		if( nom ==  null ) {
			if( o.nom != null)
					return false;
		}
		else {
			if( !nom.equals(o.nom))
				return false;
		}
		if( dacOffsetGain != o.dacOffsetGain)
			return false;
		if( dacNumCommon != o.dacNumCommon)
			return false;
		if( dacNumEditionMode != o.dacNumEditionMode)
			return false;
		if( dacNumTypeSynchro != o.dacNumTypeSynchro)
			return false;
		if( dacTypeSynchro != o.dacTypeSynchro)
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
			Dac o = (Dac)objclone;
			
				if(dacNumeriqueAuto == null) {
					if(o.dacNumeriqueAuto != null) {
						DacNumeriqueAuto c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacNumeriqueAuto();
						c.setEqualTo( o.dacNumeriqueAuto);
						setDacNumeriqueAuto( c );
					}
				}
				else {
					if(o.dacNumeriqueAuto == null)
						setDacNumeriqueAuto( null );
					else
						dacNumeriqueAuto.setEqualTo(o.dacNumeriqueAuto);
				}
				if(dacNumeriqueZones == null) {
					if(o.dacNumeriqueZones != null) {
						DacNumeriqueZones c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacNumeriqueZones();
						c.setEqualTo( o.dacNumeriqueZones);
						setDacNumeriqueZones( c );
					}
				}
				else {
					if(o.dacNumeriqueZones == null)
						setDacNumeriqueZones( null );
					else
						dacNumeriqueZones.setEqualTo(o.dacNumeriqueZones);
				}
			setAmplitudePts(o.amplitudePts);
			setPositionPts(o.positionPts);
			setColorRGB(o.colorRGB);
			setDacEditionMode(o.dacEditionMode);
			setDacNumActif(o.dacNumActif);
			setDacNumColorRGB(o.dacNumColorRGB);
			setDacNumSynchro(o.dacNumSynchro);
			setDacNumSynchroPosition(o.dacNumSynchroPosition);
			setEditionDone(o.editionDone);
			setEtat(o.etat);
			setFreq(o.freq);
			setModeAffichageDac(o.modeAffichageDac);
			setSynchro(o.synchro);
			setNom(o.nom);
			setDacOffsetGain(o.dacOffsetGain);
			setDacNumCommon(o.dacNumCommon);
			setDacNumEditionMode(o.dacNumEditionMode);
			setDacNumTypeSynchro(o.dacNumTypeSynchro);
			setDacTypeSynchro(o.dacTypeSynchro);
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
		if( "dacNumeriqueAuto".equals(propertyname) )
			return true;
		if( "dacNumeriqueZones".equals(propertyname) )
			return true;
		if( "amplitudePts".equals(propertyname) )
			return true;
		if( "positionPts".equals(propertyname) )
			return true;
		if( "colorRGB".equals(propertyname) )
			return true;
		if( "dacEditionMode".equals(propertyname) )
			return true;
		if( "dacNumActif".equals(propertyname) )
			return true;
		if( "dacNumColorRGB".equals(propertyname) )
			return true;
		if( "dacNumSynchro".equals(propertyname) )
			return true;
		if( "dacNumSynchroPosition".equals(propertyname) )
			return true;
		if( "editionDone".equals(propertyname) )
			return true;
		if( "etat".equals(propertyname) )
			return true;
		if( "freq".equals(propertyname) )
			return true;
		if( "modeAffichageDac".equals(propertyname) )
			return true;
		if( "synchro".equals(propertyname) )
			return true;
		if( "nom".equals(propertyname) )
			return true;
		if( "dacOffsetGain".equals(propertyname) )
			return true;
		if( "dacNumCommon".equals(propertyname) )
			return true;
		if( "dacNumEditionMode".equals(propertyname) )
			return true;
		if( "dacNumTypeSynchro".equals(propertyname) )
			return true;
		if( "dacTypeSynchro".equals(propertyname) )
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
		if( dacNumeriqueAuto != null )
			dacNumeriqueAuto.xmlEvent(xev);
		if( dacNumeriqueZones != null )
			dacNumeriqueZones.xmlEvent(xev);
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
		return new DacDataSourceSupport( );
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


	protected class DacDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DacDataSourceSupport() {
			super(Dac.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Dac.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Dac.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(27);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createColorRGBDataItemProducer());
			itemlist.add(createDacEditionModeDataItemProducer());
			itemlist.add(createDacNumActifDataItemProducer());
			itemlist.add(createDacNumColorRGBDataItemProducer());
			itemlist.add(createDacNumSynchroDataItemProducer());
			itemlist.add(createDacNumSynchroPositionDataItemProducer());
			itemlist.add(createDbCoeffDataItemProducer());
			itemlist.add(createDbOffsetDataItemProducer());
			itemlist.add(createEditionDoneDataItemProducer());
			itemlist.add(createEnabledDataItemProducer());
			itemlist.add(createEtatDataItemProducer());
			itemlist.add(createFreqDataItemProducer());
			itemlist.add(createModeAffichageDacDataItemProducer());
			itemlist.add(createPourcentCoeffDataItemProducer());
			itemlist.add(createPourcentOffsetDataItemProducer());
			itemlist.add(createSelectedDataItemProducer());
			itemlist.add(createSynchroDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createDacOffsetGainDataItemProducer());
			itemlist.add(createAmplitudePtCurrentUnitDataItemProducer());
			itemlist.add(createPositionPtCurrentUnitDataItemProducer());
			itemlist.add(createDacNumCommonDataItemProducer());
			itemlist.add(createDacNumEditionModeDataItemProducer());
			itemlist.add(createDacNumTypeSynchroDataItemProducer());
			itemlist.add(createDacTypeSynchroDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "colorRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumColorRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumColorRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSynchroPositionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumSynchroPosition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDbCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dbCoeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDbOffsetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dbOffset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEditionDoneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "editionDone");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "enabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "etat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "freq");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeAffichageDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "modeAffichageDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPourcentCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "pourcentCoeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPourcentOffsetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "pourcentOffset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "selected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "synchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "nom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacOffsetGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacOffsetGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudePtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "amplitudePtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPositionPtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "positionPtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumCommonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumCommon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumTypeSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacNumTypeSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacTypeSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Dac.this, "dacTypeSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
