/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModelCAO2D>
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


public class ModelCAO2D 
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
		  "elementCAO2Ds"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Modèle CAO 2D";
	private transient String		toolTip = "Modèle CAO 2D";
	private transient fr.ralbetor.dimension.ModelND		modelATFMProfile;
	private transient fr.ralbetor.dimension.ModelND		modelCAO;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSalvoAngular;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSalvoLinear;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSequence;
	private transient fr.ralbetor.dimension.ModelND		modelCAOShot;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFM;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFMCorrected;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFMProfile;
	private transient fr.ralbetor.dimension.ModelND		modelCAOXY;
	private int		nbPointProfilATFM = 0;


/* Déclaration des variables membre */
	private ElementCAO2D[]		elementCAO2Ds;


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
	public ModelCAO2D() {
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
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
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
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setModelATFMProfile( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelATFMProfile = modelATFMProfile;

		vetoableChangeListeners.fireVetoableChange("modelATFMProfile", oldmodelATFMProfile, f);

		Vector targets = getClassListeners(oldmodelATFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelATFMProfileVetoChg( this, oldmodelATFMProfile, f);
			}
		}

		modelATFMProfile = f;

		doFirePropertyChange("modelATFMProfile", oldmodelATFMProfile, f);
		targets = getClassListeners(oldmodelATFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelATFMProfilePropChg( this, oldmodelATFMProfile, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelATFMProfile( ) {
		return modelATFMProfile;
	}
	public void setModelCAO( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAO = modelCAO;

		vetoableChangeListeners.fireVetoableChange("modelCAO", oldmodelCAO, f);

		Vector targets = getClassListeners(oldmodelCAO, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOVetoChg( this, oldmodelCAO, f);
			}
		}

		modelCAO = f;

		doFirePropertyChange("modelCAO", oldmodelCAO, f);
		targets = getClassListeners(oldmodelCAO, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOPropChg( this, oldmodelCAO, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAO( ) {
		return modelCAO;
	}
	public void setModelCAOSalvoAngular( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSalvoAngular = modelCAOSalvoAngular;

		vetoableChangeListeners.fireVetoableChange("modelCAOSalvoAngular", oldmodelCAOSalvoAngular, f);

		Vector targets = getClassListeners(oldmodelCAOSalvoAngular, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSalvoAngularVetoChg( this, oldmodelCAOSalvoAngular, f);
			}
		}

		modelCAOSalvoAngular = f;

		doFirePropertyChange("modelCAOSalvoAngular", oldmodelCAOSalvoAngular, f);
		targets = getClassListeners(oldmodelCAOSalvoAngular, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSalvoAngularPropChg( this, oldmodelCAOSalvoAngular, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSalvoAngular( ) {
		return modelCAOSalvoAngular;
	}
	public void setModelCAOSalvoLinear( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSalvoLinear = modelCAOSalvoLinear;

		vetoableChangeListeners.fireVetoableChange("modelCAOSalvoLinear", oldmodelCAOSalvoLinear, f);

		Vector targets = getClassListeners(oldmodelCAOSalvoLinear, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSalvoLinearVetoChg( this, oldmodelCAOSalvoLinear, f);
			}
		}

		modelCAOSalvoLinear = f;

		doFirePropertyChange("modelCAOSalvoLinear", oldmodelCAOSalvoLinear, f);
		targets = getClassListeners(oldmodelCAOSalvoLinear, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSalvoLinearPropChg( this, oldmodelCAOSalvoLinear, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSalvoLinear( ) {
		return modelCAOSalvoLinear;
	}
	public void setModelCAOSequence( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSequence = modelCAOSequence;

		vetoableChangeListeners.fireVetoableChange("modelCAOSequence", oldmodelCAOSequence, f);

		Vector targets = getClassListeners(oldmodelCAOSequence, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSequenceVetoChg( this, oldmodelCAOSequence, f);
			}
		}

		modelCAOSequence = f;

		doFirePropertyChange("modelCAOSequence", oldmodelCAOSequence, f);
		targets = getClassListeners(oldmodelCAOSequence, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOSequencePropChg( this, oldmodelCAOSequence, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSequence( ) {
		return modelCAOSequence;
	}
	public void setModelCAOShot( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOShot = modelCAOShot;

		vetoableChangeListeners.fireVetoableChange("modelCAOShot", oldmodelCAOShot, f);

		Vector targets = getClassListeners(oldmodelCAOShot, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOShotVetoChg( this, oldmodelCAOShot, f);
			}
		}

		modelCAOShot = f;

		doFirePropertyChange("modelCAOShot", oldmodelCAOShot, f);
		targets = getClassListeners(oldmodelCAOShot, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOShotPropChg( this, oldmodelCAOShot, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOShot( ) {
		return modelCAOShot;
	}
	public void setModelCAOTFM( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFM = modelCAOTFM;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFM", oldmodelCAOTFM, f);

		Vector targets = getClassListeners(oldmodelCAOTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMVetoChg( this, oldmodelCAOTFM, f);
			}
		}

		modelCAOTFM = f;

		doFirePropertyChange("modelCAOTFM", oldmodelCAOTFM, f);
		targets = getClassListeners(oldmodelCAOTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMPropChg( this, oldmodelCAOTFM, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFM( ) {
		return modelCAOTFM;
	}
	public void setModelCAOTFMCorrected( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFMCorrected = modelCAOTFMCorrected;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFMCorrected", oldmodelCAOTFMCorrected, f);

		Vector targets = getClassListeners(oldmodelCAOTFMCorrected, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMCorrectedVetoChg( this, oldmodelCAOTFMCorrected, f);
			}
		}

		modelCAOTFMCorrected = f;

		doFirePropertyChange("modelCAOTFMCorrected", oldmodelCAOTFMCorrected, f);
		targets = getClassListeners(oldmodelCAOTFMCorrected, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMCorrectedPropChg( this, oldmodelCAOTFMCorrected, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFMCorrected( ) {
		return modelCAOTFMCorrected;
	}
	public void setModelCAOTFMProfile( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFMProfile = modelCAOTFMProfile;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFMProfile", oldmodelCAOTFMProfile, f);

		Vector targets = getClassListeners(oldmodelCAOTFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMProfileVetoChg( this, oldmodelCAOTFMProfile, f);
			}
		}

		modelCAOTFMProfile = f;

		doFirePropertyChange("modelCAOTFMProfile", oldmodelCAOTFMProfile, f);
		targets = getClassListeners(oldmodelCAOTFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOTFMProfilePropChg( this, oldmodelCAOTFMProfile, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFMProfile( ) {
		return modelCAOTFMProfile;
	}
	public void setModelCAOXY( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOXY = modelCAOXY;

		vetoableChangeListeners.fireVetoableChange("modelCAOXY", oldmodelCAOXY, f);

		Vector targets = getClassListeners(oldmodelCAOXY, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOXYVetoChg( this, oldmodelCAOXY, f);
			}
		}

		modelCAOXY = f;

		doFirePropertyChange("modelCAOXY", oldmodelCAOXY, f);
		targets = getClassListeners(oldmodelCAOXY, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.modelCAOXYPropChg( this, oldmodelCAOXY, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOXY( ) {
		return modelCAOXY;
	}
	public void setNbPointProfilATFM( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbPointProfilATFM = nbPointProfilATFM;
		Object oldnbPointProfilATFMObj = new Integer(oldnbPointProfilATFM);
		Object newnbPointProfilATFMObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbPointProfilATFM", oldnbPointProfilATFMObj, newnbPointProfilATFMObj);

		Vector targets = getClassListeners(oldnbPointProfilATFMObj, newnbPointProfilATFMObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.nbPointProfilATFMVetoChg( this, oldnbPointProfilATFMObj, newnbPointProfilATFMObj);
			}
		}

		nbPointProfilATFM = i;

		doFirePropertyChange("nbPointProfilATFM", oldnbPointProfilATFMObj, newnbPointProfilATFMObj);
		targets = getClassListeners(oldnbPointProfilATFMObj, newnbPointProfilATFMObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.nbPointProfilATFMPropChg( this, oldnbPointProfilATFMObj, newnbPointProfilATFMObj);
			}
		}
	}
	public int	getNbPointProfilATFM( ) {
		return nbPointProfilATFM;
	}
	public void setElementCAO2Ds( ElementCAO2D[] e )
			throws java.beans.PropertyVetoException
	{
		ElementCAO2D[] oldelementCAO2Ds = elementCAO2Ds;

		vetoableChangeListeners.fireVetoableChange("elementCAO2Ds", oldelementCAO2Ds, e);

		Vector targets = getClassListeners(oldelementCAO2Ds, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.elementCAO2DsVetoChg( this, oldelementCAO2Ds, e);
			}
		}

		int nodeIndex = getInsertionIndex("elementCAO2Ds", 0);
		elementCAO2Ds = e;

		doFirePropertyChange("elementCAO2Ds", oldelementCAO2Ds, e);
		targets = getClassListeners(oldelementCAO2Ds, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.elementCAO2DsPropChg( this, oldelementCAO2Ds, e);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldelementCAO2Ds != null ) oldln = oldelementCAO2Ds.length;
		if( e != null ) newln = e.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldelementCAO2Ds != null && ii < oldln ) oldNode = oldelementCAO2Ds[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(e != null && ii < newln ) newNode = e[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "elementCAO2Ds"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ElementCAO2D[]	getElementCAO2Ds( ) {
		return elementCAO2Ds;
	}
	public void setElementCAO2DsAt( ElementCAO2D e, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ElementCAO2D oldelementCAO2Ds = elementCAO2Ds[indx0];

		vetoableChangeListeners.fireVetoableChange("elementCAO2Ds", oldelementCAO2Ds, e);

		Vector targets = getClassListeners(oldelementCAO2Ds, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.elementCAO2DsVetoChg( this, oldelementCAO2Ds, e);
			}
		}

		int nodeIndex = getInsertionIndex("elementCAO2Ds", indx0);
		elementCAO2Ds[indx0] = e;
		doFirePropertyChange("elementCAO2Ds", oldelementCAO2Ds, e);
		targets = getClassListeners(oldelementCAO2Ds, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DListener target = (ModelCAO2DListener)targets.elementAt(ii);
				target.elementCAO2DsPropChg( this, oldelementCAO2Ds, e);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldelementCAO2Ds != null ) oldNode = oldelementCAO2Ds.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(e != null ) newNode = e.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "elementCAO2Ds"
										, nodeIndex
										);
	}
	public void addElementCAO2Ds( ElementCAO2D e )
			throws java.beans.PropertyVetoException
	{
		ElementCAO2D[]etab = new ElementCAO2D[] {e};
		addElementCAO2Ds(etab);
	}
	public int getElementCAO2DsLength( ) {
		int ln = 0;
		if( elementCAO2Ds != null )
			ln = elementCAO2Ds.length;
		return ln;
	}
	public void addElementCAO2Ds( ElementCAO2D[] e )
			throws java.beans.PropertyVetoException
	{
		ElementCAO2D[] oldelementCAO2Ds = elementCAO2Ds;
		ElementCAO2D[] newelementCAO2Ds;
		int indxdeb = 0;
		if( oldelementCAO2Ds != null ) {
			indxdeb = oldelementCAO2Ds.length;
			newelementCAO2Ds = new ElementCAO2D[indxdeb+e.length];
			System.arraycopy(oldelementCAO2Ds, 0, newelementCAO2Ds, 0, indxdeb);
			System.arraycopy(e,0,newelementCAO2Ds, indxdeb, e.length);
		}
		else {
			newelementCAO2Ds = new ElementCAO2D[e.length];
			System.arraycopy(e,0,newelementCAO2Ds, 0, e.length);
		}

		setElementCAO2Ds(newelementCAO2Ds);
	}
	public ElementCAO2D	getElementCAO2Ds( int indx0 ) {
		return elementCAO2Ds[indx0];
	}

	public void removeElementCAO2Ds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ElementCAO2D[] oldelementCAO2Ds = elementCAO2Ds;
		ElementCAO2D[] newelementCAO2Ds = null;
		if( oldelementCAO2Ds != null ) {
			if( indx >= oldelementCAO2Ds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldelementCAO2Ds.length > 1 ) {
				newelementCAO2Ds = new ElementCAO2D[oldelementCAO2Ds.length-1];
				if( indx > 0 )
					System.arraycopy(oldelementCAO2Ds,0,newelementCAO2Ds,0,indx);
				if( indx < oldelementCAO2Ds.length-1 )
					System.arraycopy(oldelementCAO2Ds,indx+1,newelementCAO2Ds,indx,oldelementCAO2Ds.length-indx-1);
			}
		}
		setElementCAO2Ds(newelementCAO2Ds);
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
	public synchronized void addModelCAO2DListener(ModelCAO2DListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeModelCAO2DListener(ModelCAO2DListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ModelCAO2D
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ModelCAO2D getModelCAO2D( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ModelCAO2D )
				return (ModelCAO2D)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("elementCAO2Ds")) {
			if(elementCAO2Ds != null) {
				for(int i=0; i<elementCAO2Ds.length && i <indexVar; i++ )
					if(elementCAO2Ds[i] != null) index++;
			}
			return index;
		}
		if(elementCAO2Ds != null) {
			for(int i=0; i<elementCAO2Ds.length; i++ )
				if(elementCAO2Ds[i] != null) index++;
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
			ModelCAO2D leclone = (ModelCAO2D)super.clone();
			if( this.elementCAO2Ds != null ) {
				leclone.elementCAO2Ds = new ElementCAO2D[elementCAO2Ds.length];
				for( int i = 0; i < elementCAO2Ds.length; i++ )
					leclone.elementCAO2Ds[i] = (ElementCAO2D)this.elementCAO2Ds[i].clone();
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
		if( obj == null || !(obj instanceof ModelCAO2D) )
			return false;
		if( DCloneable.class.isAssignableFrom(ModelCAO2D.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ModelCAO2D o = (ModelCAO2D)obj;
		if( elementCAO2Ds == null ) {
			if( o.elementCAO2Ds != null )
				return false;
		}
		else if( o.elementCAO2Ds == null )
			return false;
		else {
			if( elementCAO2Ds.length != o.elementCAO2Ds.length )
					return false;
			for( int i = 0; i < elementCAO2Ds.length; i++ ) {
				if( elementCAO2Ds[i] ==  null ) {
					if( o.elementCAO2Ds[i] != null)
						return false;
					continue;
				}
				if( !elementCAO2Ds[i].equals(o.elementCAO2Ds[i]))
					return false;
			}
		}
		if( nbPointProfilATFM != o.nbPointProfilATFM)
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
			ModelCAO2D o = (ModelCAO2D)objclone;
			
				if( o.elementCAO2Ds == null)
					setElementCAO2Ds( null );
				else {
					ElementCAO2D[] newO = new ElementCAO2D[o.elementCAO2Ds.length];
					for( int i = 0; i < o.elementCAO2Ds.length; i++ ) {
						ElementCAO2D c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createElementCAO2D();
						c.setEqualTo( o.elementCAO2Ds[i]);
						newO[i] = c;
					}
					setElementCAO2Ds(newO);
				}
			setNbPointProfilATFM(o.nbPointProfilATFM);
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
		if( "elementCAO2Ds".equals(propertyname) )
			return true;
		if( "nbPointProfilATFM".equals(propertyname) )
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
		if( elementCAO2Ds != null ) {
			for( int i = 0; i < elementCAO2Ds.length; i++ ) {
				if( elementCAO2Ds[i] !=  null )
					elementCAO2Ds[i].xmlEvent(xev);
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
		return new ModelCAO2DDataSourceSupport( );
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


	protected class ModelCAO2DDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ModelCAO2DDataSourceSupport() {
			super(ModelCAO2D.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ModelCAO2D.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ModelCAO2D.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNbPointProfilATFMDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelCAO2D.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelCAO2D.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbPointProfilATFMDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelCAO2D.this, "nbPointProfilATFM");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
