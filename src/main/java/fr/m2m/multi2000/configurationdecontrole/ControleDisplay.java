/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ControleDisplay>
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


public class ControleDisplay 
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
	private transient String		titre = "Affichage du contrôle";
	private transient String		toolTip = "Affichage du contrôle";
	private transient int		currentBurstNb;
	private transient int		currentPulseType;
	private transient int		currentTypeReglage;
	private transient String		dynamicAffichageMessage;
	private int		gainAnalogColor;
	private int		gainNumColor;
	private transient boolean		hasAnalogDacSynchro;
	private int		largeurPulseColor;
	private int		longueurDigitColor;
	private int		modeRedresseColor;
	private int		ongletDacColor;
	private int		ongletPorteColor;
	private double		pwiThicknessInterval = 1.0;
	private int		retardDigitColor;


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
	public ControleDisplay() {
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
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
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
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCurrentBurstNb( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentBurstNb = currentBurstNb;
		Object oldcurrentBurstNbObj = new Integer(oldcurrentBurstNb);
		Object newcurrentBurstNbObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentBurstNb", oldcurrentBurstNbObj, newcurrentBurstNbObj);

		Vector targets = getClassListeners(oldcurrentBurstNbObj, newcurrentBurstNbObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentBurstNbVetoChg( this, oldcurrentBurstNbObj, newcurrentBurstNbObj);
			}
		}

		currentBurstNb = i;

		doFirePropertyChange("currentBurstNb", oldcurrentBurstNbObj, newcurrentBurstNbObj);
		targets = getClassListeners(oldcurrentBurstNbObj, newcurrentBurstNbObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentBurstNbPropChg( this, oldcurrentBurstNbObj, newcurrentBurstNbObj);
			}
		}
	}
	public int	getCurrentBurstNb( ) {
		return currentBurstNb;
	}
	public void setCurrentPulseType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentPulseType = currentPulseType;
		Object oldcurrentPulseTypeObj = new Integer(oldcurrentPulseType);
		Object newcurrentPulseTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentPulseType", oldcurrentPulseTypeObj, newcurrentPulseTypeObj);

		Vector targets = getClassListeners(oldcurrentPulseTypeObj, newcurrentPulseTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentPulseTypeVetoChg( this, oldcurrentPulseTypeObj, newcurrentPulseTypeObj);
			}
		}

		currentPulseType = i;

		doFirePropertyChange("currentPulseType", oldcurrentPulseTypeObj, newcurrentPulseTypeObj);
		targets = getClassListeners(oldcurrentPulseTypeObj, newcurrentPulseTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentPulseTypePropChg( this, oldcurrentPulseTypeObj, newcurrentPulseTypeObj);
			}
		}
	}
	public int	getCurrentPulseType( ) {
		return currentPulseType;
	}
	public void setCurrentTypeReglage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTypeReglage = currentTypeReglage;
		Object oldcurrentTypeReglageObj = new Integer(oldcurrentTypeReglage);
		Object newcurrentTypeReglageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTypeReglage", oldcurrentTypeReglageObj, newcurrentTypeReglageObj);

		Vector targets = getClassListeners(oldcurrentTypeReglageObj, newcurrentTypeReglageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentTypeReglageVetoChg( this, oldcurrentTypeReglageObj, newcurrentTypeReglageObj);
			}
		}

		currentTypeReglage = i;

		doFirePropertyChange("currentTypeReglage", oldcurrentTypeReglageObj, newcurrentTypeReglageObj);
		targets = getClassListeners(oldcurrentTypeReglageObj, newcurrentTypeReglageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.currentTypeReglagePropChg( this, oldcurrentTypeReglageObj, newcurrentTypeReglageObj);
			}
		}
	}
	public int	getCurrentTypeReglage( ) {
		return currentTypeReglage;
	}
	public void setDynamicAffichageMessage( String s )
			throws java.beans.PropertyVetoException
	{
		String olddynamicAffichageMessage = dynamicAffichageMessage;

		vetoableChangeListeners.fireVetoableChange("dynamicAffichageMessage", olddynamicAffichageMessage, s);

		Vector targets = getClassListeners(olddynamicAffichageMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.dynamicAffichageMessageVetoChg( this, olddynamicAffichageMessage, s);
			}
		}

		dynamicAffichageMessage = s;

		doFirePropertyChange("dynamicAffichageMessage", olddynamicAffichageMessage, s);
		targets = getClassListeners(olddynamicAffichageMessage, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.dynamicAffichageMessagePropChg( this, olddynamicAffichageMessage, s);
			}
		}
	}
	public String	getDynamicAffichageMessage( ) {
		return dynamicAffichageMessage;
	}
	public void setGainAnalogColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgainAnalogColor = gainAnalogColor;
		Object oldgainAnalogColorObj = new Integer(oldgainAnalogColor);
		Object newgainAnalogColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gainAnalogColor", oldgainAnalogColorObj, newgainAnalogColorObj);

		Vector targets = getClassListeners(oldgainAnalogColorObj, newgainAnalogColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.gainAnalogColorVetoChg( this, oldgainAnalogColorObj, newgainAnalogColorObj);
			}
		}

		gainAnalogColor = i;

		doFirePropertyChange("gainAnalogColor", oldgainAnalogColorObj, newgainAnalogColorObj);
		targets = getClassListeners(oldgainAnalogColorObj, newgainAnalogColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.gainAnalogColorPropChg( this, oldgainAnalogColorObj, newgainAnalogColorObj);
			}
		}
	}
	public int	getGainAnalogColor( ) {
		return gainAnalogColor;
	}
	public void setGainNumColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgainNumColor = gainNumColor;
		Object oldgainNumColorObj = new Integer(oldgainNumColor);
		Object newgainNumColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gainNumColor", oldgainNumColorObj, newgainNumColorObj);

		Vector targets = getClassListeners(oldgainNumColorObj, newgainNumColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.gainNumColorVetoChg( this, oldgainNumColorObj, newgainNumColorObj);
			}
		}

		gainNumColor = i;

		doFirePropertyChange("gainNumColor", oldgainNumColorObj, newgainNumColorObj);
		targets = getClassListeners(oldgainNumColorObj, newgainNumColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.gainNumColorPropChg( this, oldgainNumColorObj, newgainNumColorObj);
			}
		}
	}
	public int	getGainNumColor( ) {
		return gainNumColor;
	}
	public void setHasAnalogDacSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasAnalogDacSynchro = hasAnalogDacSynchro;
		Object oldhasAnalogDacSynchroObj = Boolean.valueOf(oldhasAnalogDacSynchro);
		Object newhasAnalogDacSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasAnalogDacSynchro", oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);

		Vector targets = getClassListeners(oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.hasAnalogDacSynchroVetoChg( this, oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);
			}
		}

		hasAnalogDacSynchro = b;

		doFirePropertyChange("hasAnalogDacSynchro", oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);
		targets = getClassListeners(oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.hasAnalogDacSynchroPropChg( this, oldhasAnalogDacSynchroObj, newhasAnalogDacSynchroObj);
			}
		}
	}
	public boolean	getHasAnalogDacSynchro( ) {
		return hasAnalogDacSynchro;
	}
	public void setLargeurPulseColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlargeurPulseColor = largeurPulseColor;
		Object oldlargeurPulseColorObj = new Integer(oldlargeurPulseColor);
		Object newlargeurPulseColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("largeurPulseColor", oldlargeurPulseColorObj, newlargeurPulseColorObj);

		Vector targets = getClassListeners(oldlargeurPulseColorObj, newlargeurPulseColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.largeurPulseColorVetoChg( this, oldlargeurPulseColorObj, newlargeurPulseColorObj);
			}
		}

		largeurPulseColor = i;

		doFirePropertyChange("largeurPulseColor", oldlargeurPulseColorObj, newlargeurPulseColorObj);
		targets = getClassListeners(oldlargeurPulseColorObj, newlargeurPulseColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.largeurPulseColorPropChg( this, oldlargeurPulseColorObj, newlargeurPulseColorObj);
			}
		}
	}
	public int	getLargeurPulseColor( ) {
		return largeurPulseColor;
	}
	public void setLongueurDigitColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlongueurDigitColor = longueurDigitColor;
		Object oldlongueurDigitColorObj = new Integer(oldlongueurDigitColor);
		Object newlongueurDigitColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("longueurDigitColor", oldlongueurDigitColorObj, newlongueurDigitColorObj);

		Vector targets = getClassListeners(oldlongueurDigitColorObj, newlongueurDigitColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.longueurDigitColorVetoChg( this, oldlongueurDigitColorObj, newlongueurDigitColorObj);
			}
		}

		longueurDigitColor = i;

		doFirePropertyChange("longueurDigitColor", oldlongueurDigitColorObj, newlongueurDigitColorObj);
		targets = getClassListeners(oldlongueurDigitColorObj, newlongueurDigitColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.longueurDigitColorPropChg( this, oldlongueurDigitColorObj, newlongueurDigitColorObj);
			}
		}
	}
	public int	getLongueurDigitColor( ) {
		return longueurDigitColor;
	}
	public void setModeRedresseColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeRedresseColor = modeRedresseColor;
		Object oldmodeRedresseColorObj = new Integer(oldmodeRedresseColor);
		Object newmodeRedresseColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeRedresseColor", oldmodeRedresseColorObj, newmodeRedresseColorObj);

		Vector targets = getClassListeners(oldmodeRedresseColorObj, newmodeRedresseColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.modeRedresseColorVetoChg( this, oldmodeRedresseColorObj, newmodeRedresseColorObj);
			}
		}

		modeRedresseColor = i;

		doFirePropertyChange("modeRedresseColor", oldmodeRedresseColorObj, newmodeRedresseColorObj);
		targets = getClassListeners(oldmodeRedresseColorObj, newmodeRedresseColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.modeRedresseColorPropChg( this, oldmodeRedresseColorObj, newmodeRedresseColorObj);
			}
		}
	}
	public int	getModeRedresseColor( ) {
		return modeRedresseColor;
	}
	public void setOngletDacColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldongletDacColor = ongletDacColor;
		Object oldongletDacColorObj = new Integer(oldongletDacColor);
		Object newongletDacColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("ongletDacColor", oldongletDacColorObj, newongletDacColorObj);

		Vector targets = getClassListeners(oldongletDacColorObj, newongletDacColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.ongletDacColorVetoChg( this, oldongletDacColorObj, newongletDacColorObj);
			}
		}

		ongletDacColor = i;

		doFirePropertyChange("ongletDacColor", oldongletDacColorObj, newongletDacColorObj);
		targets = getClassListeners(oldongletDacColorObj, newongletDacColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.ongletDacColorPropChg( this, oldongletDacColorObj, newongletDacColorObj);
			}
		}
	}
	public int	getOngletDacColor( ) {
		return ongletDacColor;
	}
	public void setOngletPorteColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldongletPorteColor = ongletPorteColor;
		Object oldongletPorteColorObj = new Integer(oldongletPorteColor);
		Object newongletPorteColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("ongletPorteColor", oldongletPorteColorObj, newongletPorteColorObj);

		Vector targets = getClassListeners(oldongletPorteColorObj, newongletPorteColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.ongletPorteColorVetoChg( this, oldongletPorteColorObj, newongletPorteColorObj);
			}
		}

		ongletPorteColor = i;

		doFirePropertyChange("ongletPorteColor", oldongletPorteColorObj, newongletPorteColorObj);
		targets = getClassListeners(oldongletPorteColorObj, newongletPorteColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.ongletPorteColorPropChg( this, oldongletPorteColorObj, newongletPorteColorObj);
			}
		}
	}
	public int	getOngletPorteColor( ) {
		return ongletPorteColor;
	}
	public void setPwiThicknessInterval( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpwiThicknessInterval = pwiThicknessInterval;
		Object oldpwiThicknessIntervalObj = new Double(oldpwiThicknessInterval);
		Object newpwiThicknessIntervalObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pwiThicknessInterval", oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);

		Vector targets = getClassListeners(oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.pwiThicknessIntervalVetoChg( this, oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
			}
		}

		pwiThicknessInterval = d;

		doFirePropertyChange("pwiThicknessInterval", oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
		targets = getClassListeners(oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.pwiThicknessIntervalPropChg( this, oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
			}
		}
	}
	public double	getPwiThicknessInterval( ) {
		return pwiThicknessInterval;
	}
	public void setRetardDigitColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldretardDigitColor = retardDigitColor;
		Object oldretardDigitColorObj = new Integer(oldretardDigitColor);
		Object newretardDigitColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("retardDigitColor", oldretardDigitColorObj, newretardDigitColorObj);

		Vector targets = getClassListeners(oldretardDigitColorObj, newretardDigitColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.retardDigitColorVetoChg( this, oldretardDigitColorObj, newretardDigitColorObj);
			}
		}

		retardDigitColor = i;

		doFirePropertyChange("retardDigitColor", oldretardDigitColorObj, newretardDigitColorObj);
		targets = getClassListeners(oldretardDigitColorObj, newretardDigitColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleDisplayListener target = (ControleDisplayListener)targets.elementAt(ii);
				target.retardDigitColorPropChg( this, oldretardDigitColorObj, newretardDigitColorObj);
			}
		}
	}
	public int	getRetardDigitColor( ) {
		return retardDigitColor;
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
	public synchronized void addControleDisplayListener(ControleDisplayListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeControleDisplayListener(ControleDisplayListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ControleDisplay
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ControleDisplay getControleDisplay( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ControleDisplay )
				return (ControleDisplay)path[i];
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
			ControleDisplay leclone = (ControleDisplay)super.clone();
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
		if( obj == null || !(obj instanceof ControleDisplay) )
			return false;
		if( DCloneable.class.isAssignableFrom(ControleDisplay.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ControleDisplay o = (ControleDisplay)obj;
		if( gainAnalogColor != o.gainAnalogColor)
			return false;
		if( gainNumColor != o.gainNumColor)
			return false;
		if( largeurPulseColor != o.largeurPulseColor)
			return false;
		if( longueurDigitColor != o.longueurDigitColor)
			return false;
		if( modeRedresseColor != o.modeRedresseColor)
			return false;
		if( ongletDacColor != o.ongletDacColor)
			return false;
		if( ongletPorteColor != o.ongletPorteColor)
			return false;
		if( pwiThicknessInterval != o.pwiThicknessInterval)
			return false;
		if( retardDigitColor != o.retardDigitColor)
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
			ControleDisplay o = (ControleDisplay)objclone;
			
			setGainAnalogColor(o.gainAnalogColor);
			setGainNumColor(o.gainNumColor);
			setLargeurPulseColor(o.largeurPulseColor);
			setLongueurDigitColor(o.longueurDigitColor);
			setModeRedresseColor(o.modeRedresseColor);
			setOngletDacColor(o.ongletDacColor);
			setOngletPorteColor(o.ongletPorteColor);
			setPwiThicknessInterval(o.pwiThicknessInterval);
			setRetardDigitColor(o.retardDigitColor);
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
		if( "gainAnalogColor".equals(propertyname) )
			return true;
		if( "gainNumColor".equals(propertyname) )
			return true;
		if( "largeurPulseColor".equals(propertyname) )
			return true;
		if( "longueurDigitColor".equals(propertyname) )
			return true;
		if( "modeRedresseColor".equals(propertyname) )
			return true;
		if( "ongletDacColor".equals(propertyname) )
			return true;
		if( "ongletPorteColor".equals(propertyname) )
			return true;
		if( "pwiThicknessInterval".equals(propertyname) )
			return true;
		if( "retardDigitColor".equals(propertyname) )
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
		return new ControleDisplayDataSourceSupport( );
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


	protected class ControleDisplayDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ControleDisplayDataSourceSupport() {
			super(ControleDisplay.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ControleDisplay.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ControleDisplay.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(16);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCurrentBurstNbDataItemProducer());
			itemlist.add(createCurrentPulseTypeDataItemProducer());
			itemlist.add(createCurrentTypeReglageDataItemProducer());
			itemlist.add(createDynamicAffichageMessageDataItemProducer());
			itemlist.add(createGainAnalogColorDataItemProducer());
			itemlist.add(createGainNumColorDataItemProducer());
			itemlist.add(createHasAnalogDacSynchroDataItemProducer());
			itemlist.add(createLargeurPulseColorDataItemProducer());
			itemlist.add(createLongueurDigitColorDataItemProducer());
			itemlist.add(createModeRedresseColorDataItemProducer());
			itemlist.add(createOngletDacColorDataItemProducer());
			itemlist.add(createOngletPorteColorDataItemProducer());
			itemlist.add(createPwiThicknessIntervalDataItemProducer());
			itemlist.add(createRetardDigitColorDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentBurstNbDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "currentBurstNb");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentPulseTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "currentPulseType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTypeReglageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "currentTypeReglage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDynamicAffichageMessageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "dynamicAffichageMessage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainAnalogColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "gainAnalogColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "gainNumColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasAnalogDacSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "hasAnalogDacSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "largeurPulseColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurDigitColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "longueurDigitColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "modeRedresseColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOngletDacColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "ongletDacColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOngletPorteColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "ongletPorteColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPwiThicknessIntervalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "pwiThicknessInterval");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardDigitColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ControleDisplay.this, "retardDigitColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
