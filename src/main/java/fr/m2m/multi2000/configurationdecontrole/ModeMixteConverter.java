/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModeMixteConverter>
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


public class ModeMixteConverter 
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
	private transient String		titre = "Convertisseur mode mixte";
	private transient String		toolTip = "Convertisseur mode mixte";
	private boolean		isModePBG;
	private boolean		isPingPong;
	private boolean		isRealModeMixte;
	private boolean		isComputeAuto;


/* Déclaration des variables membre */
	private int[]		indexFirstVoieSofts;
	private int[]		indexReconstructionLocalReals;
	private int[]		indexTirReals;
	private int[]		nbChannelByShotSequencials;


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
	public ModeMixteConverter() {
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
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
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
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIsModePBG( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisModePBG = isModePBG;
		Object oldisModePBGObj = Boolean.valueOf(oldisModePBG);
		Object newisModePBGObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isModePBG", oldisModePBGObj, newisModePBGObj);

		Vector targets = getClassListeners(oldisModePBGObj, newisModePBGObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isModePBGVetoChg( this, oldisModePBGObj, newisModePBGObj);
			}
		}

		isModePBG = b;

		doFirePropertyChange("isModePBG", oldisModePBGObj, newisModePBGObj);
		targets = getClassListeners(oldisModePBGObj, newisModePBGObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isModePBGPropChg( this, oldisModePBGObj, newisModePBGObj);
			}
		}
	}
	public boolean	getIsModePBG( ) {
		return isModePBG;
	}
	public void setIsPingPong( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisPingPong = isPingPong;
		Object oldisPingPongObj = Boolean.valueOf(oldisPingPong);
		Object newisPingPongObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isPingPong", oldisPingPongObj, newisPingPongObj);

		Vector targets = getClassListeners(oldisPingPongObj, newisPingPongObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isPingPongVetoChg( this, oldisPingPongObj, newisPingPongObj);
			}
		}

		isPingPong = b;

		doFirePropertyChange("isPingPong", oldisPingPongObj, newisPingPongObj);
		targets = getClassListeners(oldisPingPongObj, newisPingPongObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isPingPongPropChg( this, oldisPingPongObj, newisPingPongObj);
			}
		}
	}
	public boolean	getIsPingPong( ) {
		return isPingPong;
	}
	public void setIsRealModeMixte( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisRealModeMixte = isRealModeMixte;
		Object oldisRealModeMixteObj = Boolean.valueOf(oldisRealModeMixte);
		Object newisRealModeMixteObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isRealModeMixte", oldisRealModeMixteObj, newisRealModeMixteObj);

		Vector targets = getClassListeners(oldisRealModeMixteObj, newisRealModeMixteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isRealModeMixteVetoChg( this, oldisRealModeMixteObj, newisRealModeMixteObj);
			}
		}

		isRealModeMixte = b;

		doFirePropertyChange("isRealModeMixte", oldisRealModeMixteObj, newisRealModeMixteObj);
		targets = getClassListeners(oldisRealModeMixteObj, newisRealModeMixteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isRealModeMixtePropChg( this, oldisRealModeMixteObj, newisRealModeMixteObj);
			}
		}
	}
	public boolean	getIsRealModeMixte( ) {
		return isRealModeMixte;
	}
	public void setIsComputeAuto( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisComputeAuto = isComputeAuto;
		Object oldisComputeAutoObj = Boolean.valueOf(oldisComputeAuto);
		Object newisComputeAutoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isComputeAuto", oldisComputeAutoObj, newisComputeAutoObj);

		Vector targets = getClassListeners(oldisComputeAutoObj, newisComputeAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isComputeAutoVetoChg( this, oldisComputeAutoObj, newisComputeAutoObj);
			}
		}

		isComputeAuto = b;

		doFirePropertyChange("isComputeAuto", oldisComputeAutoObj, newisComputeAutoObj);
		targets = getClassListeners(oldisComputeAutoObj, newisComputeAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.isComputeAutoPropChg( this, oldisComputeAutoObj, newisComputeAutoObj);
			}
		}
	}
	public boolean	getIsComputeAuto( ) {
		return isComputeAuto;
	}
	public void setIndexFirstVoieSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexFirstVoieSofts = indexFirstVoieSofts;

		vetoableChangeListeners.fireVetoableChange("indexFirstVoieSofts", oldindexFirstVoieSofts, i);

		Vector targets = getClassListeners(oldindexFirstVoieSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexFirstVoieSoftsVetoChg( this, oldindexFirstVoieSofts, i);
			}
		}

		indexFirstVoieSofts = i;

		doFirePropertyChange("indexFirstVoieSofts", oldindexFirstVoieSofts, i);
		targets = getClassListeners(oldindexFirstVoieSofts, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexFirstVoieSoftsPropChg( this, oldindexFirstVoieSofts, i);
			}
		}
	}
	public int[]	getIndexFirstVoieSofts( ) {
		return indexFirstVoieSofts;
	}
	public void setIndexFirstVoieSoftsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldindexFirstVoieSofts = indexFirstVoieSofts[indx0];
		Object oldindexFirstVoieSoftsObj = new Integer(oldindexFirstVoieSofts);
		Object newindexFirstVoieSoftsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexFirstVoieSofts", oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);

		Vector targets = getClassListeners(oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexFirstVoieSoftsVetoChg( this, oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);
			}
		}

		indexFirstVoieSofts[indx0] = i;
		doFirePropertyChange("indexFirstVoieSofts", oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);
		targets = getClassListeners(oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexFirstVoieSoftsPropChg( this, oldindexFirstVoieSoftsObj, newindexFirstVoieSoftsObj);
			}
		}
	}
	public void addIndexFirstVoieSofts( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addIndexFirstVoieSofts(itab);
	}
	public int getIndexFirstVoieSoftsLength( ) {
		int ln = 0;
		if( indexFirstVoieSofts != null )
			ln = indexFirstVoieSofts.length;
		return ln;
	}
	public void addIndexFirstVoieSofts( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexFirstVoieSofts = indexFirstVoieSofts;
		int[] newindexFirstVoieSofts;
		int indxdeb = 0;
		if( oldindexFirstVoieSofts != null ) {
			indxdeb = oldindexFirstVoieSofts.length;
			newindexFirstVoieSofts = new int[indxdeb+i.length];
			System.arraycopy(oldindexFirstVoieSofts, 0, newindexFirstVoieSofts, 0, indxdeb);
			System.arraycopy(i,0,newindexFirstVoieSofts, indxdeb, i.length);
		}
		else {
			newindexFirstVoieSofts = new int[i.length];
			System.arraycopy(i,0,newindexFirstVoieSofts, 0, i.length);
		}

		setIndexFirstVoieSofts(newindexFirstVoieSofts);
	}
	public int	getIndexFirstVoieSofts( int indx0 ) {
		return indexFirstVoieSofts[indx0];
	}

	public void removeIndexFirstVoieSofts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldindexFirstVoieSofts = indexFirstVoieSofts;
		int[] newindexFirstVoieSofts = null;
		if( oldindexFirstVoieSofts != null ) {
			if( indx >= oldindexFirstVoieSofts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldindexFirstVoieSofts.length > 1 ) {
				newindexFirstVoieSofts = new int[oldindexFirstVoieSofts.length-1];
				if( indx > 0 )
					System.arraycopy(oldindexFirstVoieSofts,0,newindexFirstVoieSofts,0,indx);
				if( indx < oldindexFirstVoieSofts.length-1 )
					System.arraycopy(oldindexFirstVoieSofts,indx+1,newindexFirstVoieSofts,indx,oldindexFirstVoieSofts.length-indx-1);
			}
		}
		setIndexFirstVoieSofts(newindexFirstVoieSofts);
	}
	public void setIndexReconstructionLocalReals( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexReconstructionLocalReals = indexReconstructionLocalReals;

		vetoableChangeListeners.fireVetoableChange("indexReconstructionLocalReals", oldindexReconstructionLocalReals, i);

		Vector targets = getClassListeners(oldindexReconstructionLocalReals, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexReconstructionLocalRealsVetoChg( this, oldindexReconstructionLocalReals, i);
			}
		}

		indexReconstructionLocalReals = i;

		doFirePropertyChange("indexReconstructionLocalReals", oldindexReconstructionLocalReals, i);
		targets = getClassListeners(oldindexReconstructionLocalReals, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexReconstructionLocalRealsPropChg( this, oldindexReconstructionLocalReals, i);
			}
		}
	}
	public int[]	getIndexReconstructionLocalReals( ) {
		return indexReconstructionLocalReals;
	}
	public void setIndexReconstructionLocalRealsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldindexReconstructionLocalReals = indexReconstructionLocalReals[indx0];
		Object oldindexReconstructionLocalRealsObj = new Integer(oldindexReconstructionLocalReals);
		Object newindexReconstructionLocalRealsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexReconstructionLocalReals", oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);

		Vector targets = getClassListeners(oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexReconstructionLocalRealsVetoChg( this, oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);
			}
		}

		indexReconstructionLocalReals[indx0] = i;
		doFirePropertyChange("indexReconstructionLocalReals", oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);
		targets = getClassListeners(oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexReconstructionLocalRealsPropChg( this, oldindexReconstructionLocalRealsObj, newindexReconstructionLocalRealsObj);
			}
		}
	}
	public void addIndexReconstructionLocalReals( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addIndexReconstructionLocalReals(itab);
	}
	public int getIndexReconstructionLocalRealsLength( ) {
		int ln = 0;
		if( indexReconstructionLocalReals != null )
			ln = indexReconstructionLocalReals.length;
		return ln;
	}
	public void addIndexReconstructionLocalReals( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexReconstructionLocalReals = indexReconstructionLocalReals;
		int[] newindexReconstructionLocalReals;
		int indxdeb = 0;
		if( oldindexReconstructionLocalReals != null ) {
			indxdeb = oldindexReconstructionLocalReals.length;
			newindexReconstructionLocalReals = new int[indxdeb+i.length];
			System.arraycopy(oldindexReconstructionLocalReals, 0, newindexReconstructionLocalReals, 0, indxdeb);
			System.arraycopy(i,0,newindexReconstructionLocalReals, indxdeb, i.length);
		}
		else {
			newindexReconstructionLocalReals = new int[i.length];
			System.arraycopy(i,0,newindexReconstructionLocalReals, 0, i.length);
		}

		setIndexReconstructionLocalReals(newindexReconstructionLocalReals);
	}
	public int	getIndexReconstructionLocalReals( int indx0 ) {
		return indexReconstructionLocalReals[indx0];
	}

	public void removeIndexReconstructionLocalReals( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldindexReconstructionLocalReals = indexReconstructionLocalReals;
		int[] newindexReconstructionLocalReals = null;
		if( oldindexReconstructionLocalReals != null ) {
			if( indx >= oldindexReconstructionLocalReals.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldindexReconstructionLocalReals.length > 1 ) {
				newindexReconstructionLocalReals = new int[oldindexReconstructionLocalReals.length-1];
				if( indx > 0 )
					System.arraycopy(oldindexReconstructionLocalReals,0,newindexReconstructionLocalReals,0,indx);
				if( indx < oldindexReconstructionLocalReals.length-1 )
					System.arraycopy(oldindexReconstructionLocalReals,indx+1,newindexReconstructionLocalReals,indx,oldindexReconstructionLocalReals.length-indx-1);
			}
		}
		setIndexReconstructionLocalReals(newindexReconstructionLocalReals);
	}
	public void setIndexTirReals( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexTirReals = indexTirReals;

		vetoableChangeListeners.fireVetoableChange("indexTirReals", oldindexTirReals, i);

		Vector targets = getClassListeners(oldindexTirReals, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexTirRealsVetoChg( this, oldindexTirReals, i);
			}
		}

		indexTirReals = i;

		doFirePropertyChange("indexTirReals", oldindexTirReals, i);
		targets = getClassListeners(oldindexTirReals, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexTirRealsPropChg( this, oldindexTirReals, i);
			}
		}
	}
	public int[]	getIndexTirReals( ) {
		return indexTirReals;
	}
	public void setIndexTirRealsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldindexTirReals = indexTirReals[indx0];
		Object oldindexTirRealsObj = new Integer(oldindexTirReals);
		Object newindexTirRealsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexTirReals", oldindexTirRealsObj, newindexTirRealsObj);

		Vector targets = getClassListeners(oldindexTirRealsObj, newindexTirRealsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexTirRealsVetoChg( this, oldindexTirRealsObj, newindexTirRealsObj);
			}
		}

		indexTirReals[indx0] = i;
		doFirePropertyChange("indexTirReals", oldindexTirRealsObj, newindexTirRealsObj);
		targets = getClassListeners(oldindexTirRealsObj, newindexTirRealsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.indexTirRealsPropChg( this, oldindexTirRealsObj, newindexTirRealsObj);
			}
		}
	}
	public void addIndexTirReals( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addIndexTirReals(itab);
	}
	public int getIndexTirRealsLength( ) {
		int ln = 0;
		if( indexTirReals != null )
			ln = indexTirReals.length;
		return ln;
	}
	public void addIndexTirReals( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldindexTirReals = indexTirReals;
		int[] newindexTirReals;
		int indxdeb = 0;
		if( oldindexTirReals != null ) {
			indxdeb = oldindexTirReals.length;
			newindexTirReals = new int[indxdeb+i.length];
			System.arraycopy(oldindexTirReals, 0, newindexTirReals, 0, indxdeb);
			System.arraycopy(i,0,newindexTirReals, indxdeb, i.length);
		}
		else {
			newindexTirReals = new int[i.length];
			System.arraycopy(i,0,newindexTirReals, 0, i.length);
		}

		setIndexTirReals(newindexTirReals);
	}
	public int	getIndexTirReals( int indx0 ) {
		return indexTirReals[indx0];
	}

	public void removeIndexTirReals( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldindexTirReals = indexTirReals;
		int[] newindexTirReals = null;
		if( oldindexTirReals != null ) {
			if( indx >= oldindexTirReals.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldindexTirReals.length > 1 ) {
				newindexTirReals = new int[oldindexTirReals.length-1];
				if( indx > 0 )
					System.arraycopy(oldindexTirReals,0,newindexTirReals,0,indx);
				if( indx < oldindexTirReals.length-1 )
					System.arraycopy(oldindexTirReals,indx+1,newindexTirReals,indx,oldindexTirReals.length-indx-1);
			}
		}
		setIndexTirReals(newindexTirReals);
	}
	public void setNbChannelByShotSequencials( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbChannelByShotSequencials = nbChannelByShotSequencials;

		vetoableChangeListeners.fireVetoableChange("nbChannelByShotSequencials", oldnbChannelByShotSequencials, i);

		Vector targets = getClassListeners(oldnbChannelByShotSequencials, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.nbChannelByShotSequencialsVetoChg( this, oldnbChannelByShotSequencials, i);
			}
		}

		nbChannelByShotSequencials = i;

		doFirePropertyChange("nbChannelByShotSequencials", oldnbChannelByShotSequencials, i);
		targets = getClassListeners(oldnbChannelByShotSequencials, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.nbChannelByShotSequencialsPropChg( this, oldnbChannelByShotSequencials, i);
			}
		}
	}
	public int[]	getNbChannelByShotSequencials( ) {
		return nbChannelByShotSequencials;
	}
	public void setNbChannelByShotSequencialsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldnbChannelByShotSequencials = nbChannelByShotSequencials[indx0];
		Object oldnbChannelByShotSequencialsObj = new Integer(oldnbChannelByShotSequencials);
		Object newnbChannelByShotSequencialsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbChannelByShotSequencials", oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);

		Vector targets = getClassListeners(oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.nbChannelByShotSequencialsVetoChg( this, oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);
			}
		}

		nbChannelByShotSequencials[indx0] = i;
		doFirePropertyChange("nbChannelByShotSequencials", oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);
		targets = getClassListeners(oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModeMixteConverterListener target = (ModeMixteConverterListener)targets.elementAt(ii);
				target.nbChannelByShotSequencialsPropChg( this, oldnbChannelByShotSequencialsObj, newnbChannelByShotSequencialsObj);
			}
		}
	}
	public void addNbChannelByShotSequencials( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addNbChannelByShotSequencials(itab);
	}
	public int getNbChannelByShotSequencialsLength( ) {
		int ln = 0;
		if( nbChannelByShotSequencials != null )
			ln = nbChannelByShotSequencials.length;
		return ln;
	}
	public void addNbChannelByShotSequencials( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbChannelByShotSequencials = nbChannelByShotSequencials;
		int[] newnbChannelByShotSequencials;
		int indxdeb = 0;
		if( oldnbChannelByShotSequencials != null ) {
			indxdeb = oldnbChannelByShotSequencials.length;
			newnbChannelByShotSequencials = new int[indxdeb+i.length];
			System.arraycopy(oldnbChannelByShotSequencials, 0, newnbChannelByShotSequencials, 0, indxdeb);
			System.arraycopy(i,0,newnbChannelByShotSequencials, indxdeb, i.length);
		}
		else {
			newnbChannelByShotSequencials = new int[i.length];
			System.arraycopy(i,0,newnbChannelByShotSequencials, 0, i.length);
		}

		setNbChannelByShotSequencials(newnbChannelByShotSequencials);
	}
	public int	getNbChannelByShotSequencials( int indx0 ) {
		return nbChannelByShotSequencials[indx0];
	}

	public void removeNbChannelByShotSequencials( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldnbChannelByShotSequencials = nbChannelByShotSequencials;
		int[] newnbChannelByShotSequencials = null;
		if( oldnbChannelByShotSequencials != null ) {
			if( indx >= oldnbChannelByShotSequencials.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnbChannelByShotSequencials.length > 1 ) {
				newnbChannelByShotSequencials = new int[oldnbChannelByShotSequencials.length-1];
				if( indx > 0 )
					System.arraycopy(oldnbChannelByShotSequencials,0,newnbChannelByShotSequencials,0,indx);
				if( indx < oldnbChannelByShotSequencials.length-1 )
					System.arraycopy(oldnbChannelByShotSequencials,indx+1,newnbChannelByShotSequencials,indx,oldnbChannelByShotSequencials.length-indx-1);
			}
		}
		setNbChannelByShotSequencials(newnbChannelByShotSequencials);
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
	public synchronized void addModeMixteConverterListener(ModeMixteConverterListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeModeMixteConverterListener(ModeMixteConverterListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ModeMixteConverter
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ModeMixteConverter getModeMixteConverter( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ModeMixteConverter )
				return (ModeMixteConverter)path[i];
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
			ModeMixteConverter leclone = (ModeMixteConverter)super.clone();
			if( indexFirstVoieSofts != null )
				leclone.indexFirstVoieSofts = indexFirstVoieSofts.clone();
			if( indexReconstructionLocalReals != null )
				leclone.indexReconstructionLocalReals = indexReconstructionLocalReals.clone();
			if( indexTirReals != null )
				leclone.indexTirReals = indexTirReals.clone();
			if( nbChannelByShotSequencials != null )
				leclone.nbChannelByShotSequencials = nbChannelByShotSequencials.clone();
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
		if( obj == null || !(obj instanceof ModeMixteConverter) )
			return false;
		if( DCloneable.class.isAssignableFrom(ModeMixteConverter.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ModeMixteConverter o = (ModeMixteConverter)obj;
		if( !java.util.Arrays.equals(indexFirstVoieSofts, o.indexFirstVoieSofts))
			return false;
		if( !java.util.Arrays.equals(indexReconstructionLocalReals, o.indexReconstructionLocalReals))
			return false;
		if( !java.util.Arrays.equals(indexTirReals, o.indexTirReals))
			return false;
		if( !java.util.Arrays.equals(nbChannelByShotSequencials, o.nbChannelByShotSequencials))
			return false;
		if( isModePBG != o.isModePBG)
			return false;
		if( isPingPong != o.isPingPong)
			return false;
		if( isRealModeMixte != o.isRealModeMixte)
			return false;
		if( isComputeAuto != o.isComputeAuto)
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
			ModeMixteConverter o = (ModeMixteConverter)objclone;
			
			setIndexFirstVoieSofts(o.indexFirstVoieSofts);
			setIndexReconstructionLocalReals(o.indexReconstructionLocalReals);
			setIndexTirReals(o.indexTirReals);
			setNbChannelByShotSequencials(o.nbChannelByShotSequencials);
			setIsModePBG(o.isModePBG);
			setIsPingPong(o.isPingPong);
			setIsRealModeMixte(o.isRealModeMixte);
			setIsComputeAuto(o.isComputeAuto);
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
		if( "indexFirstVoieSofts".equals(propertyname) )
			return true;
		if( "indexReconstructionLocalReals".equals(propertyname) )
			return true;
		if( "indexTirReals".equals(propertyname) )
			return true;
		if( "nbChannelByShotSequencials".equals(propertyname) )
			return true;
		if( "isModePBG".equals(propertyname) )
			return true;
		if( "isPingPong".equals(propertyname) )
			return true;
		if( "isRealModeMixte".equals(propertyname) )
			return true;
		if( "isComputeAuto".equals(propertyname) )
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
		return new ModeMixteConverterDataSourceSupport( );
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


	protected class ModeMixteConverterDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ModeMixteConverterDataSourceSupport() {
			super(ModeMixteConverter.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ModeMixteConverter.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ModeMixteConverter.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(6);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIsModePBGDataItemProducer());
			itemlist.add(createIsPingPongDataItemProducer());
			itemlist.add(createIsRealModeMixteDataItemProducer());
			itemlist.add(createIsComputeAutoDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsModePBGDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "isModePBG");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsPingPongDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "isPingPong");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsRealModeMixteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "isRealModeMixte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsComputeAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModeMixteConverter.this, "isComputeAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
