/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TFMParam>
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


public class TFMParam 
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
		  "dacTFM"
		, "dacNumeriqueZones"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Paramètres TFM";
	private transient String		toolTip = "Paramètres TFM";
	private double		pwiThicknessInterval = 1.0;
	private int		zoneHeightPt = 0;
	private double		zoneMaxX;
	private double		zoneMaxY;
	private double		zoneMinX;
	private double		zoneMinY;
	private int		zoneWidthPt = 0;
	private int		amplitudeRangeMax;
	private int		amplitudeRangeMin;


/* Déclaration des variables membre */
	private DacTFM		dacTFM;
	private DacNumeriqueZones		dacNumeriqueZones;
	private double[]		offsetsTFMThickness;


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
	public TFMParam() {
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
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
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
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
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
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.pwiThicknessIntervalVetoChg( this, oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
			}
		}

		pwiThicknessInterval = d;

		doFirePropertyChange("pwiThicknessInterval", oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
		targets = getClassListeners(oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.pwiThicknessIntervalPropChg( this, oldpwiThicknessIntervalObj, newpwiThicknessIntervalObj);
			}
		}
	}
	public double	getPwiThicknessInterval( ) {
		return pwiThicknessInterval;
	}
	public void setZoneHeightPt( int i )
			throws java.beans.PropertyVetoException
	{
		int oldzoneHeightPt = zoneHeightPt;
		Object oldzoneHeightPtObj = new Integer(oldzoneHeightPt);
		Object newzoneHeightPtObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("zoneHeightPt", oldzoneHeightPtObj, newzoneHeightPtObj);

		Vector targets = getClassListeners(oldzoneHeightPtObj, newzoneHeightPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneHeightPtVetoChg( this, oldzoneHeightPtObj, newzoneHeightPtObj);
			}
		}

		zoneHeightPt = i;

		doFirePropertyChange("zoneHeightPt", oldzoneHeightPtObj, newzoneHeightPtObj);
		targets = getClassListeners(oldzoneHeightPtObj, newzoneHeightPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneHeightPtPropChg( this, oldzoneHeightPtObj, newzoneHeightPtObj);
			}
		}
	}
	public int	getZoneHeightPt( ) {
		return zoneHeightPt;
	}
	public void setZoneMaxX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldzoneMaxX = zoneMaxX;
		Object oldzoneMaxXObj = new Double(oldzoneMaxX);
		Object newzoneMaxXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("zoneMaxX", oldzoneMaxXObj, newzoneMaxXObj);

		Vector targets = getClassListeners(oldzoneMaxXObj, newzoneMaxXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMaxXVetoChg( this, oldzoneMaxXObj, newzoneMaxXObj);
			}
		}

		zoneMaxX = d;

		doFirePropertyChange("zoneMaxX", oldzoneMaxXObj, newzoneMaxXObj);
		targets = getClassListeners(oldzoneMaxXObj, newzoneMaxXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMaxXPropChg( this, oldzoneMaxXObj, newzoneMaxXObj);
			}
		}
	}
	public double	getZoneMaxX( ) {
		return zoneMaxX;
	}
	public void setZoneMaxY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldzoneMaxY = zoneMaxY;
		Object oldzoneMaxYObj = new Double(oldzoneMaxY);
		Object newzoneMaxYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("zoneMaxY", oldzoneMaxYObj, newzoneMaxYObj);

		Vector targets = getClassListeners(oldzoneMaxYObj, newzoneMaxYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMaxYVetoChg( this, oldzoneMaxYObj, newzoneMaxYObj);
			}
		}

		zoneMaxY = d;

		doFirePropertyChange("zoneMaxY", oldzoneMaxYObj, newzoneMaxYObj);
		targets = getClassListeners(oldzoneMaxYObj, newzoneMaxYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMaxYPropChg( this, oldzoneMaxYObj, newzoneMaxYObj);
			}
		}
	}
	public double	getZoneMaxY( ) {
		return zoneMaxY;
	}
	public void setZoneMinX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldzoneMinX = zoneMinX;
		Object oldzoneMinXObj = new Double(oldzoneMinX);
		Object newzoneMinXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("zoneMinX", oldzoneMinXObj, newzoneMinXObj);

		Vector targets = getClassListeners(oldzoneMinXObj, newzoneMinXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMinXVetoChg( this, oldzoneMinXObj, newzoneMinXObj);
			}
		}

		zoneMinX = d;

		doFirePropertyChange("zoneMinX", oldzoneMinXObj, newzoneMinXObj);
		targets = getClassListeners(oldzoneMinXObj, newzoneMinXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMinXPropChg( this, oldzoneMinXObj, newzoneMinXObj);
			}
		}
	}
	public double	getZoneMinX( ) {
		return zoneMinX;
	}
	public void setZoneMinY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldzoneMinY = zoneMinY;
		Object oldzoneMinYObj = new Double(oldzoneMinY);
		Object newzoneMinYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("zoneMinY", oldzoneMinYObj, newzoneMinYObj);

		Vector targets = getClassListeners(oldzoneMinYObj, newzoneMinYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMinYVetoChg( this, oldzoneMinYObj, newzoneMinYObj);
			}
		}

		zoneMinY = d;

		doFirePropertyChange("zoneMinY", oldzoneMinYObj, newzoneMinYObj);
		targets = getClassListeners(oldzoneMinYObj, newzoneMinYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneMinYPropChg( this, oldzoneMinYObj, newzoneMinYObj);
			}
		}
	}
	public double	getZoneMinY( ) {
		return zoneMinY;
	}
	public void setZoneWidthPt( int i )
			throws java.beans.PropertyVetoException
	{
		int oldzoneWidthPt = zoneWidthPt;
		Object oldzoneWidthPtObj = new Integer(oldzoneWidthPt);
		Object newzoneWidthPtObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("zoneWidthPt", oldzoneWidthPtObj, newzoneWidthPtObj);

		Vector targets = getClassListeners(oldzoneWidthPtObj, newzoneWidthPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneWidthPtVetoChg( this, oldzoneWidthPtObj, newzoneWidthPtObj);
			}
		}

		zoneWidthPt = i;

		doFirePropertyChange("zoneWidthPt", oldzoneWidthPtObj, newzoneWidthPtObj);
		targets = getClassListeners(oldzoneWidthPtObj, newzoneWidthPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.zoneWidthPtPropChg( this, oldzoneWidthPtObj, newzoneWidthPtObj);
			}
		}
	}
	public int	getZoneWidthPt( ) {
		return zoneWidthPt;
	}
	public void setAmplitudeRangeMax( int i )
			throws java.beans.PropertyVetoException
	{
		int oldamplitudeRangeMax = amplitudeRangeMax;
		Object oldamplitudeRangeMaxObj = new Integer(oldamplitudeRangeMax);
		Object newamplitudeRangeMaxObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("amplitudeRangeMax", oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);

		Vector targets = getClassListeners(oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.amplitudeRangeMaxVetoChg( this, oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);
			}
		}

		amplitudeRangeMax = i;

		doFirePropertyChange("amplitudeRangeMax", oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);
		targets = getClassListeners(oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.amplitudeRangeMaxPropChg( this, oldamplitudeRangeMaxObj, newamplitudeRangeMaxObj);
			}
		}
	}
	public int	getAmplitudeRangeMax( ) {
		return amplitudeRangeMax;
	}
	public void setAmplitudeRangeMin( int i )
			throws java.beans.PropertyVetoException
	{
		int oldamplitudeRangeMin = amplitudeRangeMin;
		Object oldamplitudeRangeMinObj = new Integer(oldamplitudeRangeMin);
		Object newamplitudeRangeMinObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("amplitudeRangeMin", oldamplitudeRangeMinObj, newamplitudeRangeMinObj);

		Vector targets = getClassListeners(oldamplitudeRangeMinObj, newamplitudeRangeMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.amplitudeRangeMinVetoChg( this, oldamplitudeRangeMinObj, newamplitudeRangeMinObj);
			}
		}

		amplitudeRangeMin = i;

		doFirePropertyChange("amplitudeRangeMin", oldamplitudeRangeMinObj, newamplitudeRangeMinObj);
		targets = getClassListeners(oldamplitudeRangeMinObj, newamplitudeRangeMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.amplitudeRangeMinPropChg( this, oldamplitudeRangeMinObj, newamplitudeRangeMinObj);
			}
		}
	}
	public int	getAmplitudeRangeMin( ) {
		return amplitudeRangeMin;
	}
	public void setDacTFM( DacTFM d )
			throws java.beans.PropertyVetoException
	{
		DacTFM olddacTFM = dacTFM;

		vetoableChangeListeners.fireVetoableChange("dacTFM", olddacTFM, d);

		Vector targets = getClassListeners(olddacTFM, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.dacTFMVetoChg( this, olddacTFM, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacTFM", 0);
		dacTFM = d;

		doFirePropertyChange("dacTFM", olddacTFM, d);
		targets = getClassListeners(olddacTFM, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.dacTFMPropChg( this, olddacTFM, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddacTFM != null ) oldNode = olddacTFM.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dacTFM"
										, nodeIndex
										);
	}
	public DacTFM	getDacTFM( ) {
		return dacTFM;
	}
	public void setDacNumeriqueZones( DacNumeriqueZones d )
			throws java.beans.PropertyVetoException
	{
		DacNumeriqueZones olddacNumeriqueZones = dacNumeriqueZones;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueZones", olddacNumeriqueZones, d);

		Vector targets = getClassListeners(olddacNumeriqueZones, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.dacNumeriqueZonesVetoChg( this, olddacNumeriqueZones, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacNumeriqueZones", 0);
		dacNumeriqueZones = d;

		doFirePropertyChange("dacNumeriqueZones", olddacNumeriqueZones, d);
		targets = getClassListeners(olddacNumeriqueZones, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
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
	public void setOffsetsTFMThickness( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldoffsetsTFMThickness = offsetsTFMThickness;

		vetoableChangeListeners.fireVetoableChange("offsetsTFMThickness", oldoffsetsTFMThickness, d);

		Vector targets = getClassListeners(oldoffsetsTFMThickness, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.offsetsTFMThicknessVetoChg( this, oldoffsetsTFMThickness, d);
			}
		}

		offsetsTFMThickness = d;

		doFirePropertyChange("offsetsTFMThickness", oldoffsetsTFMThickness, d);
		targets = getClassListeners(oldoffsetsTFMThickness, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.offsetsTFMThicknessPropChg( this, oldoffsetsTFMThickness, d);
			}
		}
	}
	public double[]	getOffsetsTFMThickness( ) {
		return offsetsTFMThickness;
	}
	public void setOffsetsTFMThicknessAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetsTFMThickness = offsetsTFMThickness[indx0];
		Object oldoffsetsTFMThicknessObj = new Double(oldoffsetsTFMThickness);
		Object newoffsetsTFMThicknessObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetsTFMThickness", oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);

		Vector targets = getClassListeners(oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.offsetsTFMThicknessVetoChg( this, oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);
			}
		}

		offsetsTFMThickness[indx0] = d;
		doFirePropertyChange("offsetsTFMThickness", oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);
		targets = getClassListeners(oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TFMParamListener target = (TFMParamListener)targets.elementAt(ii);
				target.offsetsTFMThicknessPropChg( this, oldoffsetsTFMThicknessObj, newoffsetsTFMThicknessObj);
			}
		}
	}
	public void addOffsetsTFMThickness( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addOffsetsTFMThickness(dtab);
	}
	public int getOffsetsTFMThicknessLength( ) {
		int ln = 0;
		if( offsetsTFMThickness != null )
			ln = offsetsTFMThickness.length;
		return ln;
	}
	public void addOffsetsTFMThickness( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldoffsetsTFMThickness = offsetsTFMThickness;
		double[] newoffsetsTFMThickness;
		int indxdeb = 0;
		if( oldoffsetsTFMThickness != null ) {
			indxdeb = oldoffsetsTFMThickness.length;
			newoffsetsTFMThickness = new double[indxdeb+d.length];
			System.arraycopy(oldoffsetsTFMThickness, 0, newoffsetsTFMThickness, 0, indxdeb);
			System.arraycopy(d,0,newoffsetsTFMThickness, indxdeb, d.length);
		}
		else {
			newoffsetsTFMThickness = new double[d.length];
			System.arraycopy(d,0,newoffsetsTFMThickness, 0, d.length);
		}

		setOffsetsTFMThickness(newoffsetsTFMThickness);
	}
	public double	getOffsetsTFMThickness( int indx0 ) {
		return offsetsTFMThickness[indx0];
	}

	public void removeOffsetsTFMThickness( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldoffsetsTFMThickness = offsetsTFMThickness;
		double[] newoffsetsTFMThickness = null;
		if( oldoffsetsTFMThickness != null ) {
			if( indx >= oldoffsetsTFMThickness.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldoffsetsTFMThickness.length > 1 ) {
				newoffsetsTFMThickness = new double[oldoffsetsTFMThickness.length-1];
				if( indx > 0 )
					System.arraycopy(oldoffsetsTFMThickness,0,newoffsetsTFMThickness,0,indx);
				if( indx < oldoffsetsTFMThickness.length-1 )
					System.arraycopy(oldoffsetsTFMThickness,indx+1,newoffsetsTFMThickness,indx,oldoffsetsTFMThickness.length-indx-1);
			}
		}
		setOffsetsTFMThickness(newoffsetsTFMThickness);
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
	public synchronized void addTFMParamListener(TFMParamListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeTFMParamListener(TFMParamListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe TFMParam
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static TFMParam getTFMParam( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof TFMParam )
				return (TFMParam)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("dacTFM")) return index;
		else if(dacTFM!= null ) index++;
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
			TFMParam leclone = (TFMParam)super.clone();
			if( this.dacTFM != null ) {
				leclone.dacTFM = (DacTFM)this.dacTFM.clone();
			}
			if( this.dacNumeriqueZones != null ) {
				leclone.dacNumeriqueZones = (DacNumeriqueZones)this.dacNumeriqueZones.clone();
			}
			if( this.offsetsTFMThickness != null ) {
				leclone.offsetsTFMThickness = this.offsetsTFMThickness.clone();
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
		if( obj == null || !(obj instanceof TFMParam) )
			return false;
		if( DCloneable.class.isAssignableFrom(TFMParam.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TFMParam o = (TFMParam)obj;
		if( dacTFM ==  null ) {
			if( o.dacTFM != null)
					return false;
		}
		else {
			if( !dacTFM.equals(o.dacTFM))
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
		if( !java.util.Arrays.equals(offsetsTFMThickness, o.offsetsTFMThickness))
			return false;
		if( pwiThicknessInterval != o.pwiThicknessInterval)
			return false;
		if( zoneHeightPt != o.zoneHeightPt)
			return false;
		if( zoneMaxX != o.zoneMaxX)
			return false;
		if( zoneMaxY != o.zoneMaxY)
			return false;
		if( zoneMinX != o.zoneMinX)
			return false;
		if( zoneMinY != o.zoneMinY)
			return false;
		if( zoneWidthPt != o.zoneWidthPt)
			return false;
		if( amplitudeRangeMax != o.amplitudeRangeMax)
			return false;
		if( amplitudeRangeMin != o.amplitudeRangeMin)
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
			TFMParam o = (TFMParam)objclone;
			
				if(dacTFM == null) {
					if(o.dacTFM != null) {
						DacTFM c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacTFM();
						c.setEqualTo( o.dacTFM);
						setDacTFM( c );
					}
				}
				else {
					if(o.dacTFM == null)
						setDacTFM( null );
					else
						dacTFM.setEqualTo(o.dacTFM);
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
			setOffsetsTFMThickness(o.offsetsTFMThickness);
			setPwiThicknessInterval(o.pwiThicknessInterval);
			setZoneHeightPt(o.zoneHeightPt);
			setZoneMaxX(o.zoneMaxX);
			setZoneMaxY(o.zoneMaxY);
			setZoneMinX(o.zoneMinX);
			setZoneMinY(o.zoneMinY);
			setZoneWidthPt(o.zoneWidthPt);
			setAmplitudeRangeMax(o.amplitudeRangeMax);
			setAmplitudeRangeMin(o.amplitudeRangeMin);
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
		if( "dacTFM".equals(propertyname) )
			return true;
		if( "dacNumeriqueZones".equals(propertyname) )
			return true;
		if( "offsetsTFMThickness".equals(propertyname) )
			return true;
		if( "pwiThicknessInterval".equals(propertyname) )
			return true;
		if( "zoneHeightPt".equals(propertyname) )
			return true;
		if( "zoneMaxX".equals(propertyname) )
			return true;
		if( "zoneMaxY".equals(propertyname) )
			return true;
		if( "zoneMinX".equals(propertyname) )
			return true;
		if( "zoneMinY".equals(propertyname) )
			return true;
		if( "zoneWidthPt".equals(propertyname) )
			return true;
		if( "amplitudeRangeMax".equals(propertyname) )
			return true;
		if( "amplitudeRangeMin".equals(propertyname) )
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
		if( dacTFM != null )
			dacTFM.xmlEvent(xev);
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
		return new TFMParamDataSourceSupport( );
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


	protected class TFMParamDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected TFMParamDataSourceSupport() {
			super(TFMParam.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( TFMParam.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)TFMParam.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(11);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createPwiThicknessIntervalDataItemProducer());
			itemlist.add(createZoneHeightPtDataItemProducer());
			itemlist.add(createZoneMaxXDataItemProducer());
			itemlist.add(createZoneMaxYDataItemProducer());
			itemlist.add(createZoneMinXDataItemProducer());
			itemlist.add(createZoneMinYDataItemProducer());
			itemlist.add(createZoneWidthPtDataItemProducer());
			itemlist.add(createAmplitudeRangeMaxDataItemProducer());
			itemlist.add(createAmplitudeRangeMinDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPwiThicknessIntervalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "pwiThicknessInterval");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneHeightPtDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneHeightPt");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneMaxXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneMaxX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneMaxYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneMaxY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneMinXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneMinX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneMinYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneMinY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createZoneWidthPtDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "zoneWidthPt");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeRangeMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "amplitudeRangeMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeRangeMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TFMParam.this, "amplitudeRangeMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
