/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <GroupParameter>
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


public class GroupParameter 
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
	private transient String		titre = "Groupe de paramètres";
	private transient String		toolTip = "Groupe de paramètres";
	private boolean		compression;
	private boolean		dacNumSoftPorte;
	private boolean		filtresFIR;
	private boolean		frequenceTir;
	private boolean		gainBalayage;
	private boolean		gainNumerique;
	private boolean		gateAdding;
	private boolean		gateByShot;
	private boolean		gateDeltaT;
	private boolean		gateHeight;
	private boolean		gateMode;
	private boolean		gateName;
	private boolean		gateNbEcho;
	private boolean		gateSave;
	private boolean		gateStart;
	private boolean		gateSynchroEnd;
	private boolean		gateSynchroStart;
	private boolean		gateWidth;
	private boolean		largeurPulse;
	private boolean		longueurNumerisation;
	private boolean		modeRedresse;
	private String		name;
	private boolean		retardNumerisation;
	private boolean		modeEnveloppe;


/* Déclaration des variables membre */
	private String[]		rafaleNames;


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
	public GroupParameter() {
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
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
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
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCompression( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcompression = compression;
		Object oldcompressionObj = Boolean.valueOf(oldcompression);
		Object newcompressionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("compression", oldcompressionObj, newcompressionObj);

		Vector targets = getClassListeners(oldcompressionObj, newcompressionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.compressionVetoChg( this, oldcompressionObj, newcompressionObj);
			}
		}

		compression = b;

		doFirePropertyChange("compression", oldcompressionObj, newcompressionObj);
		targets = getClassListeners(oldcompressionObj, newcompressionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.compressionPropChg( this, oldcompressionObj, newcompressionObj);
			}
		}
	}
	public boolean	getCompression( ) {
		return compression;
	}
	public void setDacNumSoftPorte( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumSoftPorte = dacNumSoftPorte;
		Object olddacNumSoftPorteObj = Boolean.valueOf(olddacNumSoftPorte);
		Object newdacNumSoftPorteObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftPorte", olddacNumSoftPorteObj, newdacNumSoftPorteObj);

		Vector targets = getClassListeners(olddacNumSoftPorteObj, newdacNumSoftPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.dacNumSoftPorteVetoChg( this, olddacNumSoftPorteObj, newdacNumSoftPorteObj);
			}
		}

		dacNumSoftPorte = b;

		doFirePropertyChange("dacNumSoftPorte", olddacNumSoftPorteObj, newdacNumSoftPorteObj);
		targets = getClassListeners(olddacNumSoftPorteObj, newdacNumSoftPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.dacNumSoftPortePropChg( this, olddacNumSoftPorteObj, newdacNumSoftPorteObj);
			}
		}
	}
	public boolean	getDacNumSoftPorte( ) {
		return dacNumSoftPorte;
	}
	public void setFiltresFIR( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldfiltresFIR = filtresFIR;
		Object oldfiltresFIRObj = Boolean.valueOf(oldfiltresFIR);
		Object newfiltresFIRObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("filtresFIR", oldfiltresFIRObj, newfiltresFIRObj);

		Vector targets = getClassListeners(oldfiltresFIRObj, newfiltresFIRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.filtresFIRVetoChg( this, oldfiltresFIRObj, newfiltresFIRObj);
			}
		}

		filtresFIR = b;

		doFirePropertyChange("filtresFIR", oldfiltresFIRObj, newfiltresFIRObj);
		targets = getClassListeners(oldfiltresFIRObj, newfiltresFIRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.filtresFIRPropChg( this, oldfiltresFIRObj, newfiltresFIRObj);
			}
		}
	}
	public boolean	getFiltresFIR( ) {
		return filtresFIR;
	}
	public void setFrequenceTir( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldfrequenceTir = frequenceTir;
		Object oldfrequenceTirObj = Boolean.valueOf(oldfrequenceTir);
		Object newfrequenceTirObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);

		Vector targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.frequenceTirVetoChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}

		frequenceTir = b;

		doFirePropertyChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);
		targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.frequenceTirPropChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}
	}
	public boolean	getFrequenceTir( ) {
		return frequenceTir;
	}
	public void setGainBalayage( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgainBalayage = gainBalayage;
		Object oldgainBalayageObj = Boolean.valueOf(oldgainBalayage);
		Object newgainBalayageObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);

		Vector targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gainBalayageVetoChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}

		gainBalayage = b;

		doFirePropertyChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);
		targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gainBalayagePropChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}
	}
	public boolean	getGainBalayage( ) {
		return gainBalayage;
	}
	public void setGainNumerique( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgainNumerique = gainNumerique;
		Object oldgainNumeriqueObj = Boolean.valueOf(oldgainNumerique);
		Object newgainNumeriqueObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);

		Vector targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gainNumeriqueVetoChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}

		gainNumerique = b;

		doFirePropertyChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);
		targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gainNumeriquePropChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}
	}
	public boolean	getGainNumerique( ) {
		return gainNumerique;
	}
	public void setGateAdding( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateAdding = gateAdding;
		Object oldgateAddingObj = Boolean.valueOf(oldgateAdding);
		Object newgateAddingObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateAdding", oldgateAddingObj, newgateAddingObj);

		Vector targets = getClassListeners(oldgateAddingObj, newgateAddingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateAddingVetoChg( this, oldgateAddingObj, newgateAddingObj);
			}
		}

		gateAdding = b;

		doFirePropertyChange("gateAdding", oldgateAddingObj, newgateAddingObj);
		targets = getClassListeners(oldgateAddingObj, newgateAddingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateAddingPropChg( this, oldgateAddingObj, newgateAddingObj);
			}
		}
	}
	public boolean	getGateAdding( ) {
		return gateAdding;
	}
	public void setGateByShot( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateByShot = gateByShot;
		Object oldgateByShotObj = Boolean.valueOf(oldgateByShot);
		Object newgateByShotObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateByShot", oldgateByShotObj, newgateByShotObj);

		Vector targets = getClassListeners(oldgateByShotObj, newgateByShotObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateByShotVetoChg( this, oldgateByShotObj, newgateByShotObj);
			}
		}

		gateByShot = b;

		doFirePropertyChange("gateByShot", oldgateByShotObj, newgateByShotObj);
		targets = getClassListeners(oldgateByShotObj, newgateByShotObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateByShotPropChg( this, oldgateByShotObj, newgateByShotObj);
			}
		}
	}
	public boolean	getGateByShot( ) {
		return gateByShot;
	}
	public void setGateDeltaT( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateDeltaT = gateDeltaT;
		Object oldgateDeltaTObj = Boolean.valueOf(oldgateDeltaT);
		Object newgateDeltaTObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateDeltaT", oldgateDeltaTObj, newgateDeltaTObj);

		Vector targets = getClassListeners(oldgateDeltaTObj, newgateDeltaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateDeltaTVetoChg( this, oldgateDeltaTObj, newgateDeltaTObj);
			}
		}

		gateDeltaT = b;

		doFirePropertyChange("gateDeltaT", oldgateDeltaTObj, newgateDeltaTObj);
		targets = getClassListeners(oldgateDeltaTObj, newgateDeltaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateDeltaTPropChg( this, oldgateDeltaTObj, newgateDeltaTObj);
			}
		}
	}
	public boolean	getGateDeltaT( ) {
		return gateDeltaT;
	}
	public void setGateHeight( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateHeight = gateHeight;
		Object oldgateHeightObj = Boolean.valueOf(oldgateHeight);
		Object newgateHeightObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateHeight", oldgateHeightObj, newgateHeightObj);

		Vector targets = getClassListeners(oldgateHeightObj, newgateHeightObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateHeightVetoChg( this, oldgateHeightObj, newgateHeightObj);
			}
		}

		gateHeight = b;

		doFirePropertyChange("gateHeight", oldgateHeightObj, newgateHeightObj);
		targets = getClassListeners(oldgateHeightObj, newgateHeightObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateHeightPropChg( this, oldgateHeightObj, newgateHeightObj);
			}
		}
	}
	public boolean	getGateHeight( ) {
		return gateHeight;
	}
	public void setGateMode( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateMode = gateMode;
		Object oldgateModeObj = Boolean.valueOf(oldgateMode);
		Object newgateModeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateMode", oldgateModeObj, newgateModeObj);

		Vector targets = getClassListeners(oldgateModeObj, newgateModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateModeVetoChg( this, oldgateModeObj, newgateModeObj);
			}
		}

		gateMode = b;

		doFirePropertyChange("gateMode", oldgateModeObj, newgateModeObj);
		targets = getClassListeners(oldgateModeObj, newgateModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateModePropChg( this, oldgateModeObj, newgateModeObj);
			}
		}
	}
	public boolean	getGateMode( ) {
		return gateMode;
	}
	public void setGateName( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateName = gateName;
		Object oldgateNameObj = Boolean.valueOf(oldgateName);
		Object newgateNameObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateName", oldgateNameObj, newgateNameObj);

		Vector targets = getClassListeners(oldgateNameObj, newgateNameObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateNameVetoChg( this, oldgateNameObj, newgateNameObj);
			}
		}

		gateName = b;

		doFirePropertyChange("gateName", oldgateNameObj, newgateNameObj);
		targets = getClassListeners(oldgateNameObj, newgateNameObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateNamePropChg( this, oldgateNameObj, newgateNameObj);
			}
		}
	}
	public boolean	getGateName( ) {
		return gateName;
	}
	public void setGateNbEcho( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateNbEcho = gateNbEcho;
		Object oldgateNbEchoObj = Boolean.valueOf(oldgateNbEcho);
		Object newgateNbEchoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateNbEcho", oldgateNbEchoObj, newgateNbEchoObj);

		Vector targets = getClassListeners(oldgateNbEchoObj, newgateNbEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateNbEchoVetoChg( this, oldgateNbEchoObj, newgateNbEchoObj);
			}
		}

		gateNbEcho = b;

		doFirePropertyChange("gateNbEcho", oldgateNbEchoObj, newgateNbEchoObj);
		targets = getClassListeners(oldgateNbEchoObj, newgateNbEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateNbEchoPropChg( this, oldgateNbEchoObj, newgateNbEchoObj);
			}
		}
	}
	public boolean	getGateNbEcho( ) {
		return gateNbEcho;
	}
	public void setGateSave( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateSave = gateSave;
		Object oldgateSaveObj = Boolean.valueOf(oldgateSave);
		Object newgateSaveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateSave", oldgateSaveObj, newgateSaveObj);

		Vector targets = getClassListeners(oldgateSaveObj, newgateSaveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSaveVetoChg( this, oldgateSaveObj, newgateSaveObj);
			}
		}

		gateSave = b;

		doFirePropertyChange("gateSave", oldgateSaveObj, newgateSaveObj);
		targets = getClassListeners(oldgateSaveObj, newgateSaveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSavePropChg( this, oldgateSaveObj, newgateSaveObj);
			}
		}
	}
	public boolean	getGateSave( ) {
		return gateSave;
	}
	public void setGateStart( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateStart = gateStart;
		Object oldgateStartObj = Boolean.valueOf(oldgateStart);
		Object newgateStartObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateStart", oldgateStartObj, newgateStartObj);

		Vector targets = getClassListeners(oldgateStartObj, newgateStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateStartVetoChg( this, oldgateStartObj, newgateStartObj);
			}
		}

		gateStart = b;

		doFirePropertyChange("gateStart", oldgateStartObj, newgateStartObj);
		targets = getClassListeners(oldgateStartObj, newgateStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateStartPropChg( this, oldgateStartObj, newgateStartObj);
			}
		}
	}
	public boolean	getGateStart( ) {
		return gateStart;
	}
	public void setGateSynchroEnd( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateSynchroEnd = gateSynchroEnd;
		Object oldgateSynchroEndObj = Boolean.valueOf(oldgateSynchroEnd);
		Object newgateSynchroEndObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateSynchroEnd", oldgateSynchroEndObj, newgateSynchroEndObj);

		Vector targets = getClassListeners(oldgateSynchroEndObj, newgateSynchroEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSynchroEndVetoChg( this, oldgateSynchroEndObj, newgateSynchroEndObj);
			}
		}

		gateSynchroEnd = b;

		doFirePropertyChange("gateSynchroEnd", oldgateSynchroEndObj, newgateSynchroEndObj);
		targets = getClassListeners(oldgateSynchroEndObj, newgateSynchroEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSynchroEndPropChg( this, oldgateSynchroEndObj, newgateSynchroEndObj);
			}
		}
	}
	public boolean	getGateSynchroEnd( ) {
		return gateSynchroEnd;
	}
	public void setGateSynchroStart( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateSynchroStart = gateSynchroStart;
		Object oldgateSynchroStartObj = Boolean.valueOf(oldgateSynchroStart);
		Object newgateSynchroStartObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateSynchroStart", oldgateSynchroStartObj, newgateSynchroStartObj);

		Vector targets = getClassListeners(oldgateSynchroStartObj, newgateSynchroStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSynchroStartVetoChg( this, oldgateSynchroStartObj, newgateSynchroStartObj);
			}
		}

		gateSynchroStart = b;

		doFirePropertyChange("gateSynchroStart", oldgateSynchroStartObj, newgateSynchroStartObj);
		targets = getClassListeners(oldgateSynchroStartObj, newgateSynchroStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateSynchroStartPropChg( this, oldgateSynchroStartObj, newgateSynchroStartObj);
			}
		}
	}
	public boolean	getGateSynchroStart( ) {
		return gateSynchroStart;
	}
	public void setGateWidth( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldgateWidth = gateWidth;
		Object oldgateWidthObj = Boolean.valueOf(oldgateWidth);
		Object newgateWidthObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gateWidth", oldgateWidthObj, newgateWidthObj);

		Vector targets = getClassListeners(oldgateWidthObj, newgateWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateWidthVetoChg( this, oldgateWidthObj, newgateWidthObj);
			}
		}

		gateWidth = b;

		doFirePropertyChange("gateWidth", oldgateWidthObj, newgateWidthObj);
		targets = getClassListeners(oldgateWidthObj, newgateWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.gateWidthPropChg( this, oldgateWidthObj, newgateWidthObj);
			}
		}
	}
	public boolean	getGateWidth( ) {
		return gateWidth;
	}
	public void setLargeurPulse( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlargeurPulse = largeurPulse;
		Object oldlargeurPulseObj = Boolean.valueOf(oldlargeurPulse);
		Object newlargeurPulseObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("largeurPulse", oldlargeurPulseObj, newlargeurPulseObj);

		Vector targets = getClassListeners(oldlargeurPulseObj, newlargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.largeurPulseVetoChg( this, oldlargeurPulseObj, newlargeurPulseObj);
			}
		}

		largeurPulse = b;

		doFirePropertyChange("largeurPulse", oldlargeurPulseObj, newlargeurPulseObj);
		targets = getClassListeners(oldlargeurPulseObj, newlargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.largeurPulsePropChg( this, oldlargeurPulseObj, newlargeurPulseObj);
			}
		}
	}
	public boolean	getLargeurPulse( ) {
		return largeurPulse;
	}
	public void setLongueurNumerisation( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlongueurNumerisation = longueurNumerisation;
		Object oldlongueurNumerisationObj = Boolean.valueOf(oldlongueurNumerisation);
		Object newlongueurNumerisationObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);

		Vector targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.longueurNumerisationVetoChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}

		longueurNumerisation = b;

		doFirePropertyChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);
		targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.longueurNumerisationPropChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}
	}
	public boolean	getLongueurNumerisation( ) {
		return longueurNumerisation;
	}
	public void setModeRedresse( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeRedresse = modeRedresse;
		Object oldmodeRedresseObj = Boolean.valueOf(oldmodeRedresse);
		Object newmodeRedresseObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);

		Vector targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.modeRedresseVetoChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}

		modeRedresse = b;

		doFirePropertyChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);
		targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.modeRedressePropChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}
	}
	public boolean	getModeRedresse( ) {
		return modeRedresse;
	}
	public void setName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldname = name;

		vetoableChangeListeners.fireVetoableChange("name", oldname, s);

		Vector targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public void setRetardNumerisation( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldretardNumerisation = retardNumerisation;
		Object oldretardNumerisationObj = Boolean.valueOf(oldretardNumerisation);
		Object newretardNumerisationObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("retardNumerisation", oldretardNumerisationObj, newretardNumerisationObj);

		Vector targets = getClassListeners(oldretardNumerisationObj, newretardNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.retardNumerisationVetoChg( this, oldretardNumerisationObj, newretardNumerisationObj);
			}
		}

		retardNumerisation = b;

		doFirePropertyChange("retardNumerisation", oldretardNumerisationObj, newretardNumerisationObj);
		targets = getClassListeners(oldretardNumerisationObj, newretardNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.retardNumerisationPropChg( this, oldretardNumerisationObj, newretardNumerisationObj);
			}
		}
	}
	public boolean	getRetardNumerisation( ) {
		return retardNumerisation;
	}
	public void setModeEnveloppe( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeEnveloppe = modeEnveloppe;
		Object oldmodeEnveloppeObj = Boolean.valueOf(oldmodeEnveloppe);
		Object newmodeEnveloppeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeEnveloppe", oldmodeEnveloppeObj, newmodeEnveloppeObj);

		Vector targets = getClassListeners(oldmodeEnveloppeObj, newmodeEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.modeEnveloppeVetoChg( this, oldmodeEnveloppeObj, newmodeEnveloppeObj);
			}
		}

		modeEnveloppe = b;

		doFirePropertyChange("modeEnveloppe", oldmodeEnveloppeObj, newmodeEnveloppeObj);
		targets = getClassListeners(oldmodeEnveloppeObj, newmodeEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.modeEnveloppePropChg( this, oldmodeEnveloppeObj, newmodeEnveloppeObj);
			}
		}
	}
	public boolean	getModeEnveloppe( ) {
		return modeEnveloppe;
	}
	public void setRafaleNames( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldrafaleNames = rafaleNames;

		vetoableChangeListeners.fireVetoableChange("rafaleNames", oldrafaleNames, s);

		Vector targets = getClassListeners(oldrafaleNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.rafaleNamesVetoChg( this, oldrafaleNames, s);
			}
		}

		rafaleNames = s;

		doFirePropertyChange("rafaleNames", oldrafaleNames, s);
		targets = getClassListeners(oldrafaleNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.rafaleNamesPropChg( this, oldrafaleNames, s);
			}
		}
	}
	public String[]	getRafaleNames( ) {
		return rafaleNames;
	}
	public void setRafaleNamesAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldrafaleNames = rafaleNames[indx0];

		vetoableChangeListeners.fireVetoableChange("rafaleNames", oldrafaleNames, s);

		Vector targets = getClassListeners(oldrafaleNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.rafaleNamesVetoChg( this, oldrafaleNames, s);
			}
		}

		rafaleNames[indx0] = s;
		doFirePropertyChange("rafaleNames", oldrafaleNames, s);
		targets = getClassListeners(oldrafaleNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				GroupParameterListener target = (GroupParameterListener)targets.elementAt(ii);
				target.rafaleNamesPropChg( this, oldrafaleNames, s);
			}
		}
	}
	public void addRafaleNames( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addRafaleNames(stab);
	}
	public int getRafaleNamesLength( ) {
		int ln = 0;
		if( rafaleNames != null )
			ln = rafaleNames.length;
		return ln;
	}
	public void addRafaleNames( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldrafaleNames = rafaleNames;
		String[] newrafaleNames;
		int indxdeb = 0;
		if( oldrafaleNames != null ) {
			indxdeb = oldrafaleNames.length;
			newrafaleNames = new String[indxdeb+s.length];
			System.arraycopy(oldrafaleNames, 0, newrafaleNames, 0, indxdeb);
			System.arraycopy(s,0,newrafaleNames, indxdeb, s.length);
		}
		else {
			newrafaleNames = new String[s.length];
			System.arraycopy(s,0,newrafaleNames, 0, s.length);
		}

		setRafaleNames(newrafaleNames);
	}
	public String	getRafaleNames( int indx0 ) {
		return rafaleNames[indx0];
	}

	public void removeRafaleNames( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldrafaleNames = rafaleNames;
		String[] newrafaleNames = null;
		if( oldrafaleNames != null ) {
			if( indx >= oldrafaleNames.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldrafaleNames.length > 1 ) {
				newrafaleNames = new String[oldrafaleNames.length-1];
				if( indx > 0 )
					System.arraycopy(oldrafaleNames,0,newrafaleNames,0,indx);
				if( indx < oldrafaleNames.length-1 )
					System.arraycopy(oldrafaleNames,indx+1,newrafaleNames,indx,oldrafaleNames.length-indx-1);
			}
		}
		setRafaleNames(newrafaleNames);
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
	public synchronized void addGroupParameterListener(GroupParameterListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeGroupParameterListener(GroupParameterListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe GroupParameter
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static GroupParameter getGroupParameter( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof GroupParameter )
				return (GroupParameter)path[i];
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
			GroupParameter leclone = (GroupParameter)super.clone();
			if( rafaleNames != null )
				leclone.rafaleNames = rafaleNames.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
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
		if( obj == null || !(obj instanceof GroupParameter) )
			return false;
		if( DCloneable.class.isAssignableFrom(GroupParameter.class.getSuperclass()) && !super.equals(obj) )
			return false;

		GroupParameter o = (GroupParameter)obj;
		if( rafaleNames == null ) {
			if( o.rafaleNames != null )
				return false;
		}
		else if( o.rafaleNames == null )
			return false;
		else {
			if( rafaleNames.length != o.rafaleNames.length )
					return false;
			for( int i = 0; i < rafaleNames.length; i++ ) {
				if( rafaleNames[i] ==  null ) {
					if( o.rafaleNames[i] != null)
						return false;
					continue;
				}
				if( !rafaleNames[i].equals(o.rafaleNames[i]))
					return false;
			}
		}
		if( compression != o.compression)
			return false;
		if( dacNumSoftPorte != o.dacNumSoftPorte)
			return false;
		if( filtresFIR != o.filtresFIR)
			return false;
		if( frequenceTir != o.frequenceTir)
			return false;
		if( gainBalayage != o.gainBalayage)
			return false;
		if( gainNumerique != o.gainNumerique)
			return false;
		if( gateAdding != o.gateAdding)
			return false;
		if( gateByShot != o.gateByShot)
			return false;
		if( gateDeltaT != o.gateDeltaT)
			return false;
		if( gateHeight != o.gateHeight)
			return false;
		if( gateMode != o.gateMode)
			return false;
		if( gateName != o.gateName)
			return false;
		if( gateNbEcho != o.gateNbEcho)
			return false;
		if( gateSave != o.gateSave)
			return false;
		if( gateStart != o.gateStart)
			return false;
		if( gateSynchroEnd != o.gateSynchroEnd)
			return false;
		if( gateSynchroStart != o.gateSynchroStart)
			return false;
		if( gateWidth != o.gateWidth)
			return false;
		if( largeurPulse != o.largeurPulse)
			return false;
		if( longueurNumerisation != o.longueurNumerisation)
			return false;
		if( modeRedresse != o.modeRedresse)
			return false;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( retardNumerisation != o.retardNumerisation)
			return false;
		if( modeEnveloppe != o.modeEnveloppe)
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
			GroupParameter o = (GroupParameter)objclone;
			
			setRafaleNames(o.rafaleNames);
			setCompression(o.compression);
			setDacNumSoftPorte(o.dacNumSoftPorte);
			setFiltresFIR(o.filtresFIR);
			setFrequenceTir(o.frequenceTir);
			setGainBalayage(o.gainBalayage);
			setGainNumerique(o.gainNumerique);
			setGateAdding(o.gateAdding);
			setGateByShot(o.gateByShot);
			setGateDeltaT(o.gateDeltaT);
			setGateHeight(o.gateHeight);
			setGateMode(o.gateMode);
			setGateName(o.gateName);
			setGateNbEcho(o.gateNbEcho);
			setGateSave(o.gateSave);
			setGateStart(o.gateStart);
			setGateSynchroEnd(o.gateSynchroEnd);
			setGateSynchroStart(o.gateSynchroStart);
			setGateWidth(o.gateWidth);
			setLargeurPulse(o.largeurPulse);
			setLongueurNumerisation(o.longueurNumerisation);
			setModeRedresse(o.modeRedresse);
			setName(o.name);
			setRetardNumerisation(o.retardNumerisation);
			setModeEnveloppe(o.modeEnveloppe);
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
		if( "rafaleNames".equals(propertyname) )
			return true;
		if( "compression".equals(propertyname) )
			return true;
		if( "dacNumSoftPorte".equals(propertyname) )
			return true;
		if( "filtresFIR".equals(propertyname) )
			return true;
		if( "frequenceTir".equals(propertyname) )
			return true;
		if( "gainBalayage".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
			return true;
		if( "gateAdding".equals(propertyname) )
			return true;
		if( "gateByShot".equals(propertyname) )
			return true;
		if( "gateDeltaT".equals(propertyname) )
			return true;
		if( "gateHeight".equals(propertyname) )
			return true;
		if( "gateMode".equals(propertyname) )
			return true;
		if( "gateName".equals(propertyname) )
			return true;
		if( "gateNbEcho".equals(propertyname) )
			return true;
		if( "gateSave".equals(propertyname) )
			return true;
		if( "gateStart".equals(propertyname) )
			return true;
		if( "gateSynchroEnd".equals(propertyname) )
			return true;
		if( "gateSynchroStart".equals(propertyname) )
			return true;
		if( "gateWidth".equals(propertyname) )
			return true;
		if( "largeurPulse".equals(propertyname) )
			return true;
		if( "longueurNumerisation".equals(propertyname) )
			return true;
		if( "modeRedresse".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
			return true;
		if( "retardNumerisation".equals(propertyname) )
			return true;
		if( "modeEnveloppe".equals(propertyname) )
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
		return new GroupParameterDataSourceSupport( );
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


	protected class GroupParameterDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected GroupParameterDataSourceSupport() {
			super(GroupParameter.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( GroupParameter.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)GroupParameter.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(26);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCompressionDataItemProducer());
			itemlist.add(createDacNumSoftPorteDataItemProducer());
			itemlist.add(createFiltresFIRDataItemProducer());
			itemlist.add(createFrequenceTirDataItemProducer());
			itemlist.add(createGainBalayageDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			itemlist.add(createGateAddingDataItemProducer());
			itemlist.add(createGateByShotDataItemProducer());
			itemlist.add(createGateDeltaTDataItemProducer());
			itemlist.add(createGateHeightDataItemProducer());
			itemlist.add(createGateModeDataItemProducer());
			itemlist.add(createGateNameDataItemProducer());
			itemlist.add(createGateNbEchoDataItemProducer());
			itemlist.add(createGateSaveDataItemProducer());
			itemlist.add(createGateStartDataItemProducer());
			itemlist.add(createGateSynchroEndDataItemProducer());
			itemlist.add(createGateSynchroStartDataItemProducer());
			itemlist.add(createGateWidthDataItemProducer());
			itemlist.add(createLargeurPulseDataItemProducer());
			itemlist.add(createLongueurNumerisationDataItemProducer());
			itemlist.add(createModeRedresseDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createRetardNumerisationDataItemProducer());
			itemlist.add(createModeEnveloppeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCompressionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "compression");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "dacNumSoftPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFiltresFIRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "filtresFIR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "frequenceTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gainBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateAddingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateAdding");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateByShotDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateByShot");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateDeltaTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateDeltaT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateHeightDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateHeight");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateNbEchoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateNbEcho");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateSaveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateSave");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateSynchroEndDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateSynchroEnd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateSynchroStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateSynchroStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateWidthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "gateWidth");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "largeurPulse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "longueurNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "modeRedresse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "name");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "retardNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeEnveloppeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(GroupParameter.this, "modeEnveloppe");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
