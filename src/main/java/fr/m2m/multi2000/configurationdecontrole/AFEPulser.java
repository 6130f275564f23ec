/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <AFEPulser>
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


public class AFEPulser 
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
	private transient String		titre = "AFE / Pulser";
	private transient String		toolTip = "AFE / Pulser";
	private boolean		activeTerminationEnable;
	private int		activeTerminationIndividualResistorCntl;
	private boolean		activeTerminationIndividualResistorEnable;
	private boolean		allChannel = true;
	private double		clamping;
	private double		digitalGain;
	private boolean		digitalGainEnable;
	private int		lnaGain;
	private int		lpfProgrammability;
	private int		nbCycle = 1;
	private int		numChannel = 1;
	private boolean		pgaGainControlEnable;
	private int		presetActiveTermination;
	private int		pulseMode;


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
	public AFEPulser() {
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
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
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
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setActiveTerminationEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldactiveTerminationEnable = activeTerminationEnable;
		Object oldactiveTerminationEnableObj = Boolean.valueOf(oldactiveTerminationEnable);
		Object newactiveTerminationEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("activeTerminationEnable", oldactiveTerminationEnableObj, newactiveTerminationEnableObj);

		Vector targets = getClassListeners(oldactiveTerminationEnableObj, newactiveTerminationEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationEnableVetoChg( this, oldactiveTerminationEnableObj, newactiveTerminationEnableObj);
			}
		}

		activeTerminationEnable = b;

		doFirePropertyChange("activeTerminationEnable", oldactiveTerminationEnableObj, newactiveTerminationEnableObj);
		targets = getClassListeners(oldactiveTerminationEnableObj, newactiveTerminationEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationEnablePropChg( this, oldactiveTerminationEnableObj, newactiveTerminationEnableObj);
			}
		}
	}
	public boolean	getActiveTerminationEnable( ) {
		return activeTerminationEnable;
	}
	public void setActiveTerminationIndividualResistorCntl( int i )
			throws java.beans.PropertyVetoException
	{
		int oldactiveTerminationIndividualResistorCntl = activeTerminationIndividualResistorCntl;
		Object oldactiveTerminationIndividualResistorCntlObj = new Integer(oldactiveTerminationIndividualResistorCntl);
		Object newactiveTerminationIndividualResistorCntlObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("activeTerminationIndividualResistorCntl", oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);

		Vector targets = getClassListeners(oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationIndividualResistorCntlVetoChg( this, oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);
			}
		}

		activeTerminationIndividualResistorCntl = i;

		doFirePropertyChange("activeTerminationIndividualResistorCntl", oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);
		targets = getClassListeners(oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationIndividualResistorCntlPropChg( this, oldactiveTerminationIndividualResistorCntlObj, newactiveTerminationIndividualResistorCntlObj);
			}
		}
	}
	public int	getActiveTerminationIndividualResistorCntl( ) {
		return activeTerminationIndividualResistorCntl;
	}
	public void setActiveTerminationIndividualResistorEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldactiveTerminationIndividualResistorEnable = activeTerminationIndividualResistorEnable;
		Object oldactiveTerminationIndividualResistorEnableObj = Boolean.valueOf(oldactiveTerminationIndividualResistorEnable);
		Object newactiveTerminationIndividualResistorEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("activeTerminationIndividualResistorEnable", oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);

		Vector targets = getClassListeners(oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationIndividualResistorEnableVetoChg( this, oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);
			}
		}

		activeTerminationIndividualResistorEnable = b;

		doFirePropertyChange("activeTerminationIndividualResistorEnable", oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);
		targets = getClassListeners(oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.activeTerminationIndividualResistorEnablePropChg( this, oldactiveTerminationIndividualResistorEnableObj, newactiveTerminationIndividualResistorEnableObj);
			}
		}
	}
	public boolean	getActiveTerminationIndividualResistorEnable( ) {
		return activeTerminationIndividualResistorEnable;
	}
	public void setAllChannel( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldallChannel = allChannel;
		Object oldallChannelObj = Boolean.valueOf(oldallChannel);
		Object newallChannelObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("allChannel", oldallChannelObj, newallChannelObj);

		Vector targets = getClassListeners(oldallChannelObj, newallChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.allChannelVetoChg( this, oldallChannelObj, newallChannelObj);
			}
		}

		allChannel = b;

		doFirePropertyChange("allChannel", oldallChannelObj, newallChannelObj);
		targets = getClassListeners(oldallChannelObj, newallChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.allChannelPropChg( this, oldallChannelObj, newallChannelObj);
			}
		}
	}
	public boolean	getAllChannel( ) {
		return allChannel;
	}
	public void setClamping( double d )
			throws java.beans.PropertyVetoException
	{
		double oldclamping = clamping;
		Object oldclampingObj = new Double(oldclamping);
		Object newclampingObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("clamping", oldclampingObj, newclampingObj);

		Vector targets = getClassListeners(oldclampingObj, newclampingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.clampingVetoChg( this, oldclampingObj, newclampingObj);
			}
		}

		clamping = d;

		doFirePropertyChange("clamping", oldclampingObj, newclampingObj);
		targets = getClassListeners(oldclampingObj, newclampingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.clampingPropChg( this, oldclampingObj, newclampingObj);
			}
		}
	}
	public double	getClamping( ) {
		return clamping;
	}
	public void setDigitalGain( double d )
			throws java.beans.PropertyVetoException
	{
		double olddigitalGain = digitalGain;
		Object olddigitalGainObj = new Double(olddigitalGain);
		Object newdigitalGainObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("digitalGain", olddigitalGainObj, newdigitalGainObj);

		Vector targets = getClassListeners(olddigitalGainObj, newdigitalGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.digitalGainVetoChg( this, olddigitalGainObj, newdigitalGainObj);
			}
		}

		digitalGain = d;

		doFirePropertyChange("digitalGain", olddigitalGainObj, newdigitalGainObj);
		targets = getClassListeners(olddigitalGainObj, newdigitalGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.digitalGainPropChg( this, olddigitalGainObj, newdigitalGainObj);
			}
		}
	}
	public double	getDigitalGain( ) {
		return digitalGain;
	}
	public void setDigitalGainEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddigitalGainEnable = digitalGainEnable;
		Object olddigitalGainEnableObj = Boolean.valueOf(olddigitalGainEnable);
		Object newdigitalGainEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("digitalGainEnable", olddigitalGainEnableObj, newdigitalGainEnableObj);

		Vector targets = getClassListeners(olddigitalGainEnableObj, newdigitalGainEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.digitalGainEnableVetoChg( this, olddigitalGainEnableObj, newdigitalGainEnableObj);
			}
		}

		digitalGainEnable = b;

		doFirePropertyChange("digitalGainEnable", olddigitalGainEnableObj, newdigitalGainEnableObj);
		targets = getClassListeners(olddigitalGainEnableObj, newdigitalGainEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.digitalGainEnablePropChg( this, olddigitalGainEnableObj, newdigitalGainEnableObj);
			}
		}
	}
	public boolean	getDigitalGainEnable( ) {
		return digitalGainEnable;
	}
	public void setLnaGain( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlnaGain = lnaGain;
		Object oldlnaGainObj = new Integer(oldlnaGain);
		Object newlnaGainObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("lnaGain", oldlnaGainObj, newlnaGainObj);

		Vector targets = getClassListeners(oldlnaGainObj, newlnaGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.lnaGainVetoChg( this, oldlnaGainObj, newlnaGainObj);
			}
		}

		lnaGain = i;

		doFirePropertyChange("lnaGain", oldlnaGainObj, newlnaGainObj);
		targets = getClassListeners(oldlnaGainObj, newlnaGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.lnaGainPropChg( this, oldlnaGainObj, newlnaGainObj);
			}
		}
	}
	public int	getLnaGain( ) {
		return lnaGain;
	}
	public void setLpfProgrammability( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlpfProgrammability = lpfProgrammability;
		Object oldlpfProgrammabilityObj = new Integer(oldlpfProgrammability);
		Object newlpfProgrammabilityObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("lpfProgrammability", oldlpfProgrammabilityObj, newlpfProgrammabilityObj);

		Vector targets = getClassListeners(oldlpfProgrammabilityObj, newlpfProgrammabilityObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.lpfProgrammabilityVetoChg( this, oldlpfProgrammabilityObj, newlpfProgrammabilityObj);
			}
		}

		lpfProgrammability = i;

		doFirePropertyChange("lpfProgrammability", oldlpfProgrammabilityObj, newlpfProgrammabilityObj);
		targets = getClassListeners(oldlpfProgrammabilityObj, newlpfProgrammabilityObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.lpfProgrammabilityPropChg( this, oldlpfProgrammabilityObj, newlpfProgrammabilityObj);
			}
		}
	}
	public int	getLpfProgrammability( ) {
		return lpfProgrammability;
	}
	public void setNbCycle( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbCycle = nbCycle;
		Object oldnbCycleObj = new Integer(oldnbCycle);
		Object newnbCycleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbCycle", oldnbCycleObj, newnbCycleObj);

		Vector targets = getClassListeners(oldnbCycleObj, newnbCycleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.nbCycleVetoChg( this, oldnbCycleObj, newnbCycleObj);
			}
		}

		nbCycle = i;

		doFirePropertyChange("nbCycle", oldnbCycleObj, newnbCycleObj);
		targets = getClassListeners(oldnbCycleObj, newnbCycleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.nbCyclePropChg( this, oldnbCycleObj, newnbCycleObj);
			}
		}
	}
	public int	getNbCycle( ) {
		return nbCycle;
	}
	public void setNumChannel( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumChannel = numChannel;
		Object oldnumChannelObj = new Integer(oldnumChannel);
		Object newnumChannelObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numChannel", oldnumChannelObj, newnumChannelObj);

		Vector targets = getClassListeners(oldnumChannelObj, newnumChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.numChannelVetoChg( this, oldnumChannelObj, newnumChannelObj);
			}
		}

		numChannel = i;

		doFirePropertyChange("numChannel", oldnumChannelObj, newnumChannelObj);
		targets = getClassListeners(oldnumChannelObj, newnumChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.numChannelPropChg( this, oldnumChannelObj, newnumChannelObj);
			}
		}
	}
	public int	getNumChannel( ) {
		return numChannel;
	}
	public void setPgaGainControlEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpgaGainControlEnable = pgaGainControlEnable;
		Object oldpgaGainControlEnableObj = Boolean.valueOf(oldpgaGainControlEnable);
		Object newpgaGainControlEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pgaGainControlEnable", oldpgaGainControlEnableObj, newpgaGainControlEnableObj);

		Vector targets = getClassListeners(oldpgaGainControlEnableObj, newpgaGainControlEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.pgaGainControlEnableVetoChg( this, oldpgaGainControlEnableObj, newpgaGainControlEnableObj);
			}
		}

		pgaGainControlEnable = b;

		doFirePropertyChange("pgaGainControlEnable", oldpgaGainControlEnableObj, newpgaGainControlEnableObj);
		targets = getClassListeners(oldpgaGainControlEnableObj, newpgaGainControlEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.pgaGainControlEnablePropChg( this, oldpgaGainControlEnableObj, newpgaGainControlEnableObj);
			}
		}
	}
	public boolean	getPgaGainControlEnable( ) {
		return pgaGainControlEnable;
	}
	public void setPresetActiveTermination( int i )
			throws java.beans.PropertyVetoException
	{
		int oldpresetActiveTermination = presetActiveTermination;
		Object oldpresetActiveTerminationObj = new Integer(oldpresetActiveTermination);
		Object newpresetActiveTerminationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("presetActiveTermination", oldpresetActiveTerminationObj, newpresetActiveTerminationObj);

		Vector targets = getClassListeners(oldpresetActiveTerminationObj, newpresetActiveTerminationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.presetActiveTerminationVetoChg( this, oldpresetActiveTerminationObj, newpresetActiveTerminationObj);
			}
		}

		presetActiveTermination = i;

		doFirePropertyChange("presetActiveTermination", oldpresetActiveTerminationObj, newpresetActiveTerminationObj);
		targets = getClassListeners(oldpresetActiveTerminationObj, newpresetActiveTerminationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.presetActiveTerminationPropChg( this, oldpresetActiveTerminationObj, newpresetActiveTerminationObj);
			}
		}
	}
	public int	getPresetActiveTermination( ) {
		return presetActiveTermination;
	}
	public void setPulseMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldpulseMode = pulseMode;
		Object oldpulseModeObj = new Integer(oldpulseMode);
		Object newpulseModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("pulseMode", oldpulseModeObj, newpulseModeObj);

		Vector targets = getClassListeners(oldpulseModeObj, newpulseModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.pulseModeVetoChg( this, oldpulseModeObj, newpulseModeObj);
			}
		}

		pulseMode = i;

		doFirePropertyChange("pulseMode", oldpulseModeObj, newpulseModeObj);
		targets = getClassListeners(oldpulseModeObj, newpulseModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AFEPulserListener target = (AFEPulserListener)targets.elementAt(ii);
				target.pulseModePropChg( this, oldpulseModeObj, newpulseModeObj);
			}
		}
	}
	public int	getPulseMode( ) {
		return pulseMode;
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
	public synchronized void addAFEPulserListener(AFEPulserListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAFEPulserListener(AFEPulserListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe AFEPulser
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static AFEPulser getAFEPulser( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof AFEPulser )
				return (AFEPulser)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface
	* (identificateur, supports d'écouteurs et noeud d'arbre sont recréés) */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			AFEPulser leclone = (AFEPulser)super.clone();
			leclone.idNum = ++occNum;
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
		if( obj == null || !(obj instanceof AFEPulser) )
			return false;
		if( DCloneable.class.isAssignableFrom(AFEPulser.class.getSuperclass()) && !super.equals(obj) )
			return false;

		AFEPulser o = (AFEPulser)obj;
		if( activeTerminationEnable != o.activeTerminationEnable)
			return false;
		if( activeTerminationIndividualResistorCntl != o.activeTerminationIndividualResistorCntl)
			return false;
		if( activeTerminationIndividualResistorEnable != o.activeTerminationIndividualResistorEnable)
			return false;
		if( allChannel != o.allChannel)
			return false;
		if( clamping != o.clamping)
			return false;
		if( digitalGain != o.digitalGain)
			return false;
		if( digitalGainEnable != o.digitalGainEnable)
			return false;
		if( lnaGain != o.lnaGain)
			return false;
		if( lpfProgrammability != o.lpfProgrammability)
			return false;
		if( nbCycle != o.nbCycle)
			return false;
		if( numChannel != o.numChannel)
			return false;
		if( pgaGainControlEnable != o.pgaGainControlEnable)
			return false;
		if( presetActiveTermination != o.presetActiveTermination)
			return false;
		if( pulseMode != o.pulseMode)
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
			AFEPulser o = (AFEPulser)objclone;
			
			setActiveTerminationEnable(o.activeTerminationEnable);
			setActiveTerminationIndividualResistorCntl(o.activeTerminationIndividualResistorCntl);
			setActiveTerminationIndividualResistorEnable(o.activeTerminationIndividualResistorEnable);
			setAllChannel(o.allChannel);
			setClamping(o.clamping);
			setDigitalGain(o.digitalGain);
			setDigitalGainEnable(o.digitalGainEnable);
			setLnaGain(o.lnaGain);
			setLpfProgrammability(o.lpfProgrammability);
			setNbCycle(o.nbCycle);
			setNumChannel(o.numChannel);
			setPgaGainControlEnable(o.pgaGainControlEnable);
			setPresetActiveTermination(o.presetActiveTermination);
			setPulseMode(o.pulseMode);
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
		if( "activeTerminationEnable".equals(propertyname) )
			return true;
		if( "activeTerminationIndividualResistorCntl".equals(propertyname) )
			return true;
		if( "activeTerminationIndividualResistorEnable".equals(propertyname) )
			return true;
		if( "allChannel".equals(propertyname) )
			return true;
		if( "clamping".equals(propertyname) )
			return true;
		if( "digitalGain".equals(propertyname) )
			return true;
		if( "digitalGainEnable".equals(propertyname) )
			return true;
		if( "lnaGain".equals(propertyname) )
			return true;
		if( "lpfProgrammability".equals(propertyname) )
			return true;
		if( "nbCycle".equals(propertyname) )
			return true;
		if( "numChannel".equals(propertyname) )
			return true;
		if( "pgaGainControlEnable".equals(propertyname) )
			return true;
		if( "presetActiveTermination".equals(propertyname) )
			return true;
		if( "pulseMode".equals(propertyname) )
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
		return new AFEPulserDataSourceSupport( );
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


	protected class AFEPulserDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AFEPulserDataSourceSupport() {
			super(AFEPulser.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( AFEPulser.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)AFEPulser.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(16);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActiveTerminationEnableDataItemProducer());
			itemlist.add(createActiveTerminationIndividualResistorCntlDataItemProducer());
			itemlist.add(createActiveTerminationIndividualResistorEnableDataItemProducer());
			itemlist.add(createAllChannelDataItemProducer());
			itemlist.add(createClampingDataItemProducer());
			itemlist.add(createDigitalGainDataItemProducer());
			itemlist.add(createDigitalGainEnableDataItemProducer());
			itemlist.add(createLnaGainDataItemProducer());
			itemlist.add(createLpfProgrammabilityDataItemProducer());
			itemlist.add(createNbCycleDataItemProducer());
			itemlist.add(createNumChannelDataItemProducer());
			itemlist.add(createPgaGainControlEnableDataItemProducer());
			itemlist.add(createPresetActiveTerminationDataItemProducer());
			itemlist.add(createPulseModeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActiveTerminationEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "activeTerminationEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActiveTerminationIndividualResistorCntlDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "activeTerminationIndividualResistorCntl");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActiveTerminationIndividualResistorEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "activeTerminationIndividualResistorEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAllChannelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "allChannel");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createClampingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "clamping");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDigitalGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "digitalGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDigitalGainEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "digitalGainEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLnaGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "lnaGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLpfProgrammabilityDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "lpfProgrammability");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbCycleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "nbCycle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumChannelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "numChannel");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPgaGainControlEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "pgaGainControlEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPresetActiveTerminationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "presetActiveTermination");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AFEPulser.this, "pulseMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
