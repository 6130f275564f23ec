/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SignalEmission>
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


public class SignalEmission 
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
	private transient String		titre = "Signal d'émission";
	private transient String		toolTip = "Signal d'émission";
	private double		amortissement;
	private boolean		courbeDebug;
	private double		frequence;
	private int		gainPreampli;
	private int		impedance;
	private int		impedanceType;
	private int		offsetDebug;
	private boolean		signalCommun;
	private transient double[][][][]		tabSignals;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelEditionVoies;


/* Déclaration des variables membre */
	private double[]		amplitudes;
	private double[]		deltaVoies;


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
	public SignalEmission() {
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
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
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
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAmortissement( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamortissement = amortissement;
		Object oldamortissementObj = new Double(oldamortissement);
		Object newamortissementObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amortissement", oldamortissementObj, newamortissementObj);

		Vector targets = getClassListeners(oldamortissementObj, newamortissementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amortissementVetoChg( this, oldamortissementObj, newamortissementObj);
			}
		}

		amortissement = d;

		doFirePropertyChange("amortissement", oldamortissementObj, newamortissementObj);
		targets = getClassListeners(oldamortissementObj, newamortissementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amortissementPropChg( this, oldamortissementObj, newamortissementObj);
			}
		}
	}
	public double	getAmortissement( ) {
		return amortissement;
	}
	public void setCourbeDebug( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcourbeDebug = courbeDebug;
		Object oldcourbeDebugObj = Boolean.valueOf(oldcourbeDebug);
		Object newcourbeDebugObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("courbeDebug", oldcourbeDebugObj, newcourbeDebugObj);

		Vector targets = getClassListeners(oldcourbeDebugObj, newcourbeDebugObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.courbeDebugVetoChg( this, oldcourbeDebugObj, newcourbeDebugObj);
			}
		}

		courbeDebug = b;

		doFirePropertyChange("courbeDebug", oldcourbeDebugObj, newcourbeDebugObj);
		targets = getClassListeners(oldcourbeDebugObj, newcourbeDebugObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.courbeDebugPropChg( this, oldcourbeDebugObj, newcourbeDebugObj);
			}
		}
	}
	public boolean	getCourbeDebug( ) {
		return courbeDebug;
	}
	public void setFrequence( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfrequence = frequence;
		Object oldfrequenceObj = new Double(oldfrequence);
		Object newfrequenceObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("frequence", oldfrequenceObj, newfrequenceObj);

		Vector targets = getClassListeners(oldfrequenceObj, newfrequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.frequenceVetoChg( this, oldfrequenceObj, newfrequenceObj);
			}
		}

		frequence = d;

		doFirePropertyChange("frequence", oldfrequenceObj, newfrequenceObj);
		targets = getClassListeners(oldfrequenceObj, newfrequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.frequencePropChg( this, oldfrequenceObj, newfrequenceObj);
			}
		}
	}
	public double	getFrequence( ) {
		return frequence;
	}
	public void setGainPreampli( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgainPreampli = gainPreampli;
		Object oldgainPreampliObj = new Integer(oldgainPreampli);
		Object newgainPreampliObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gainPreampli", oldgainPreampliObj, newgainPreampliObj);

		Vector targets = getClassListeners(oldgainPreampliObj, newgainPreampliObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.gainPreampliVetoChg( this, oldgainPreampliObj, newgainPreampliObj);
			}
		}

		gainPreampli = i;

		doFirePropertyChange("gainPreampli", oldgainPreampliObj, newgainPreampliObj);
		targets = getClassListeners(oldgainPreampliObj, newgainPreampliObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.gainPreampliPropChg( this, oldgainPreampliObj, newgainPreampliObj);
			}
		}
	}
	public int	getGainPreampli( ) {
		return gainPreampli;
	}
	public void setImpedance( int i )
			throws java.beans.PropertyVetoException
	{
		int oldimpedance = impedance;
		Object oldimpedanceObj = new Integer(oldimpedance);
		Object newimpedanceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("impedance", oldimpedanceObj, newimpedanceObj);

		Vector targets = getClassListeners(oldimpedanceObj, newimpedanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.impedanceVetoChg( this, oldimpedanceObj, newimpedanceObj);
			}
		}

		impedance = i;

		doFirePropertyChange("impedance", oldimpedanceObj, newimpedanceObj);
		targets = getClassListeners(oldimpedanceObj, newimpedanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.impedancePropChg( this, oldimpedanceObj, newimpedanceObj);
			}
		}
	}
	public int	getImpedance( ) {
		return impedance;
	}
	public void setImpedanceType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldimpedanceType = impedanceType;
		Object oldimpedanceTypeObj = new Integer(oldimpedanceType);
		Object newimpedanceTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("impedanceType", oldimpedanceTypeObj, newimpedanceTypeObj);

		Vector targets = getClassListeners(oldimpedanceTypeObj, newimpedanceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.impedanceTypeVetoChg( this, oldimpedanceTypeObj, newimpedanceTypeObj);
			}
		}

		impedanceType = i;

		doFirePropertyChange("impedanceType", oldimpedanceTypeObj, newimpedanceTypeObj);
		targets = getClassListeners(oldimpedanceTypeObj, newimpedanceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.impedanceTypePropChg( this, oldimpedanceTypeObj, newimpedanceTypeObj);
			}
		}
	}
	public int	getImpedanceType( ) {
		return impedanceType;
	}
	public void setOffsetDebug( int i )
			throws java.beans.PropertyVetoException
	{
		int oldoffsetDebug = offsetDebug;
		Object oldoffsetDebugObj = new Integer(oldoffsetDebug);
		Object newoffsetDebugObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("offsetDebug", oldoffsetDebugObj, newoffsetDebugObj);

		Vector targets = getClassListeners(oldoffsetDebugObj, newoffsetDebugObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.offsetDebugVetoChg( this, oldoffsetDebugObj, newoffsetDebugObj);
			}
		}

		offsetDebug = i;

		doFirePropertyChange("offsetDebug", oldoffsetDebugObj, newoffsetDebugObj);
		targets = getClassListeners(oldoffsetDebugObj, newoffsetDebugObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.offsetDebugPropChg( this, oldoffsetDebugObj, newoffsetDebugObj);
			}
		}
	}
	public int	getOffsetDebug( ) {
		return offsetDebug;
	}
	public void setSignalCommun( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsignalCommun = signalCommun;
		Object oldsignalCommunObj = Boolean.valueOf(oldsignalCommun);
		Object newsignalCommunObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("signalCommun", oldsignalCommunObj, newsignalCommunObj);

		Vector targets = getClassListeners(oldsignalCommunObj, newsignalCommunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.signalCommunVetoChg( this, oldsignalCommunObj, newsignalCommunObj);
			}
		}

		signalCommun = b;

		doFirePropertyChange("signalCommun", oldsignalCommunObj, newsignalCommunObj);
		targets = getClassListeners(oldsignalCommunObj, newsignalCommunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.signalCommunPropChg( this, oldsignalCommunObj, newsignalCommunObj);
			}
		}
	}
	public boolean	getSignalCommun( ) {
		return signalCommun;
	}
	public void setTabSignals( double[][][][] d )
			throws java.beans.PropertyVetoException
	{
		double[][][][] oldtabSignals = tabSignals;

		vetoableChangeListeners.fireVetoableChange("tabSignals", oldtabSignals, d);

		Vector targets = getClassListeners(oldtabSignals, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tabSignalsVetoChg( this, oldtabSignals, d);
			}
		}

		tabSignals = d;

		doFirePropertyChange("tabSignals", oldtabSignals, d);
		targets = getClassListeners(oldtabSignals, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tabSignalsPropChg( this, oldtabSignals, d);
			}
		}
	}
	public double[][][][]	getTabSignals( ) {
		return tabSignals;
	}
	public void setTabSignalsAt( double d, int indx0, int indx1, int indx2, int indx3 )
			throws java.beans.PropertyVetoException
	{
		double oldtabSignals = tabSignals[indx0][indx1][indx2][indx3];
		Object oldtabSignalsObj = new Double(oldtabSignals);
		Object newtabSignalsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabSignals", oldtabSignalsObj, newtabSignalsObj);

		Vector targets = getClassListeners(oldtabSignalsObj, newtabSignalsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tabSignalsVetoChg( this, oldtabSignalsObj, newtabSignalsObj);
			}
		}

		tabSignals[indx0][indx1][indx2][indx3] = d;
		doFirePropertyChange("tabSignals", oldtabSignalsObj, newtabSignalsObj);
		targets = getClassListeners(oldtabSignalsObj, newtabSignalsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tabSignalsPropChg( this, oldtabSignalsObj, newtabSignalsObj);
			}
		}
	}
	public double	getTabSignals( int indx0, int indx1, int indx2, int indx3 ) {
		return tabSignals[indx0][indx1][indx2][indx3];
	}

	public void setTableModelEditionVoies( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelEditionVoies = tableModelEditionVoies;

		vetoableChangeListeners.fireVetoableChange("tableModelEditionVoies", oldtableModelEditionVoies, f);

		Vector targets = getClassListeners(oldtableModelEditionVoies, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tableModelEditionVoiesVetoChg( this, oldtableModelEditionVoies, f);
			}
		}

		tableModelEditionVoies = f;

		doFirePropertyChange("tableModelEditionVoies", oldtableModelEditionVoies, f);
		targets = getClassListeners(oldtableModelEditionVoies, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.tableModelEditionVoiesPropChg( this, oldtableModelEditionVoies, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelEditionVoies( ) {
		return tableModelEditionVoies;
	}
	public void setAmplitudes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldamplitudes = amplitudes;

		vetoableChangeListeners.fireVetoableChange("amplitudes", oldamplitudes, d);

		Vector targets = getClassListeners(oldamplitudes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amplitudesVetoChg( this, oldamplitudes, d);
			}
		}

		amplitudes = d;

		doFirePropertyChange("amplitudes", oldamplitudes, d);
		targets = getClassListeners(oldamplitudes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amplitudesPropChg( this, oldamplitudes, d);
			}
		}
	}
	public double[]	getAmplitudes( ) {
		return amplitudes;
	}
	public void setAmplitudesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudes = amplitudes[indx0];
		Object oldamplitudesObj = new Double(oldamplitudes);
		Object newamplitudesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudes", oldamplitudesObj, newamplitudesObj);

		Vector targets = getClassListeners(oldamplitudesObj, newamplitudesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amplitudesVetoChg( this, oldamplitudesObj, newamplitudesObj);
			}
		}

		amplitudes[indx0] = d;
		doFirePropertyChange("amplitudes", oldamplitudesObj, newamplitudesObj);
		targets = getClassListeners(oldamplitudesObj, newamplitudesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.amplitudesPropChg( this, oldamplitudesObj, newamplitudesObj);
			}
		}
	}
	public void addAmplitudes( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addAmplitudes(dtab);
	}
	public int getAmplitudesLength( ) {
		int ln = 0;
		if( amplitudes != null )
			ln = amplitudes.length;
		return ln;
	}
	public void addAmplitudes( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldamplitudes = amplitudes;
		double[] newamplitudes;
		int indxdeb = 0;
		if( oldamplitudes != null ) {
			indxdeb = oldamplitudes.length;
			newamplitudes = new double[indxdeb+d.length];
			System.arraycopy(oldamplitudes, 0, newamplitudes, 0, indxdeb);
			System.arraycopy(d,0,newamplitudes, indxdeb, d.length);
		}
		else {
			newamplitudes = new double[d.length];
			System.arraycopy(d,0,newamplitudes, 0, d.length);
		}

		setAmplitudes(newamplitudes);
	}
	public double	getAmplitudes( int indx0 ) {
		return amplitudes[indx0];
	}

	public void removeAmplitudes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldamplitudes = amplitudes;
		double[] newamplitudes = null;
		if( oldamplitudes != null ) {
			if( indx >= oldamplitudes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldamplitudes.length > 1 ) {
				newamplitudes = new double[oldamplitudes.length-1];
				if( indx > 0 )
					System.arraycopy(oldamplitudes,0,newamplitudes,0,indx);
				if( indx < oldamplitudes.length-1 )
					System.arraycopy(oldamplitudes,indx+1,newamplitudes,indx,oldamplitudes.length-indx-1);
			}
		}
		setAmplitudes(newamplitudes);
	}
	public void setDeltaVoies( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddeltaVoies = deltaVoies;

		vetoableChangeListeners.fireVetoableChange("deltaVoies", olddeltaVoies, d);

		Vector targets = getClassListeners(olddeltaVoies, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.deltaVoiesVetoChg( this, olddeltaVoies, d);
			}
		}

		deltaVoies = d;

		doFirePropertyChange("deltaVoies", olddeltaVoies, d);
		targets = getClassListeners(olddeltaVoies, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.deltaVoiesPropChg( this, olddeltaVoies, d);
			}
		}
	}
	public double[]	getDeltaVoies( ) {
		return deltaVoies;
	}
	public void setDeltaVoiesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddeltaVoies = deltaVoies[indx0];
		Object olddeltaVoiesObj = new Double(olddeltaVoies);
		Object newdeltaVoiesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("deltaVoies", olddeltaVoiesObj, newdeltaVoiesObj);

		Vector targets = getClassListeners(olddeltaVoiesObj, newdeltaVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.deltaVoiesVetoChg( this, olddeltaVoiesObj, newdeltaVoiesObj);
			}
		}

		deltaVoies[indx0] = d;
		doFirePropertyChange("deltaVoies", olddeltaVoiesObj, newdeltaVoiesObj);
		targets = getClassListeners(olddeltaVoiesObj, newdeltaVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalEmissionListener target = (SignalEmissionListener)targets.elementAt(ii);
				target.deltaVoiesPropChg( this, olddeltaVoiesObj, newdeltaVoiesObj);
			}
		}
	}
	public void addDeltaVoies( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDeltaVoies(dtab);
	}
	public int getDeltaVoiesLength( ) {
		int ln = 0;
		if( deltaVoies != null )
			ln = deltaVoies.length;
		return ln;
	}
	public void addDeltaVoies( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddeltaVoies = deltaVoies;
		double[] newdeltaVoies;
		int indxdeb = 0;
		if( olddeltaVoies != null ) {
			indxdeb = olddeltaVoies.length;
			newdeltaVoies = new double[indxdeb+d.length];
			System.arraycopy(olddeltaVoies, 0, newdeltaVoies, 0, indxdeb);
			System.arraycopy(d,0,newdeltaVoies, indxdeb, d.length);
		}
		else {
			newdeltaVoies = new double[d.length];
			System.arraycopy(d,0,newdeltaVoies, 0, d.length);
		}

		setDeltaVoies(newdeltaVoies);
	}
	public double	getDeltaVoies( int indx0 ) {
		return deltaVoies[indx0];
	}

	public void removeDeltaVoies( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddeltaVoies = deltaVoies;
		double[] newdeltaVoies = null;
		if( olddeltaVoies != null ) {
			if( indx >= olddeltaVoies.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddeltaVoies.length > 1 ) {
				newdeltaVoies = new double[olddeltaVoies.length-1];
				if( indx > 0 )
					System.arraycopy(olddeltaVoies,0,newdeltaVoies,0,indx);
				if( indx < olddeltaVoies.length-1 )
					System.arraycopy(olddeltaVoies,indx+1,newdeltaVoies,indx,olddeltaVoies.length-indx-1);
			}
		}
		setDeltaVoies(newdeltaVoies);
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
	public synchronized void addSignalEmissionListener(SignalEmissionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSignalEmissionListener(SignalEmissionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SignalEmission
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SignalEmission getSignalEmission( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SignalEmission )
				return (SignalEmission)path[i];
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
			SignalEmission leclone = (SignalEmission)super.clone();
			if( amplitudes != null )
				leclone.amplitudes = amplitudes.clone();
			if( deltaVoies != null )
				leclone.deltaVoies = deltaVoies.clone();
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
		if( obj == null || !(obj instanceof SignalEmission) )
			return false;
		if( DCloneable.class.isAssignableFrom(SignalEmission.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SignalEmission o = (SignalEmission)obj;
		if( !java.util.Arrays.equals(amplitudes, o.amplitudes))
			return false;
		if( !java.util.Arrays.equals(deltaVoies, o.deltaVoies))
			return false;
		if( amortissement != o.amortissement)
			return false;
		if( courbeDebug != o.courbeDebug)
			return false;
		if( frequence != o.frequence)
			return false;
		if( gainPreampli != o.gainPreampli)
			return false;
		if( impedance != o.impedance)
			return false;
		if( impedanceType != o.impedanceType)
			return false;
		if( offsetDebug != o.offsetDebug)
			return false;
		if( signalCommun != o.signalCommun)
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
			SignalEmission o = (SignalEmission)objclone;
			
			setAmplitudes(o.amplitudes);
			setDeltaVoies(o.deltaVoies);
			setAmortissement(o.amortissement);
			setCourbeDebug(o.courbeDebug);
			setFrequence(o.frequence);
			setGainPreampli(o.gainPreampli);
			setImpedance(o.impedance);
			setImpedanceType(o.impedanceType);
			setOffsetDebug(o.offsetDebug);
			setSignalCommun(o.signalCommun);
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
		if( "amplitudes".equals(propertyname) )
			return true;
		if( "deltaVoies".equals(propertyname) )
			return true;
		if( "amortissement".equals(propertyname) )
			return true;
		if( "courbeDebug".equals(propertyname) )
			return true;
		if( "frequence".equals(propertyname) )
			return true;
		if( "gainPreampli".equals(propertyname) )
			return true;
		if( "impedance".equals(propertyname) )
			return true;
		if( "impedanceType".equals(propertyname) )
			return true;
		if( "offsetDebug".equals(propertyname) )
			return true;
		if( "signalCommun".equals(propertyname) )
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
		return new SignalEmissionDataSourceSupport( );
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


	protected class SignalEmissionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SignalEmissionDataSourceSupport() {
			super(SignalEmission.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SignalEmission.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SignalEmission.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(11);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAmortissementDataItemProducer());
			itemlist.add(createCourbeDebugDataItemProducer());
			itemlist.add(createFrequenceDataItemProducer());
			itemlist.add(createGainPreampliDataItemProducer());
			itemlist.add(createImpedanceDataItemProducer());
			itemlist.add(createImpedanceTypeDataItemProducer());
			itemlist.add(createOffsetDebugDataItemProducer());
			itemlist.add(createSignalCommunDataItemProducer());
			itemlist.add(createTableModelEditionVoiesDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmortissementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "amortissement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCourbeDebugDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "courbeDebug");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "frequence");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainPreampliDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "gainPreampli");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createImpedanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "impedance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createImpedanceTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "impedanceType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetDebugDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "offsetDebug");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSignalCommunDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "signalCommun");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelEditionVoiesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SignalEmission.this, "tableModelEditionVoies");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
