/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Alarmes>
*/
package fr.callarex.configurationdecontrole;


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


public class Alarmes 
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
		  "alarmeDefs"
		, "alarmeSofts"
		, "alarmeInstrumenteds"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Alarmes";
	private transient String		toolTip = "Alarmes";
	private transient javax.swing.table.AbstractTableModel		tableModel;
	private transient javax.swing.table.AbstractTableModel		tableModelSoft;
	private transient javax.swing.table.AbstractTableModel		tableModelInstrumented;
	private transient int[]		sortiesTTLDebugs;
	private transient int[]		sortiesAnDebugs;


/* Déclaration des variables membre */
	private AlarmeDef[]		alarmeDefs;
	private AlarmeSoft[]		alarmeSofts;
	private AlarmeInstrumented[]		alarmeInstrumenteds;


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
	public Alarmes() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitre = titre;

		vetoableChangeListeners.fireVetoableChange("titre", oldtitre, s);

		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtoolTip = toolTip;

		vetoableChangeListeners.fireVetoableChange("toolTip", oldtoolTip, s);

		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setTableModel( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModel = tableModel;

		vetoableChangeListeners.fireVetoableChange("tableModel", oldtableModel, j);

		Vector targets = getClassListeners(oldtableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelVetoChg( this, oldtableModel, j);
			}
		}

		tableModel = j;

		doFirePropertyChange("tableModel", oldtableModel, j);
		targets = getClassListeners(oldtableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelPropChg( this, oldtableModel, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModel( ) {
		return tableModel;
	}
	public void setTableModelSoft( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelSoft = tableModelSoft;

		vetoableChangeListeners.fireVetoableChange("tableModelSoft", oldtableModelSoft, j);

		Vector targets = getClassListeners(oldtableModelSoft, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelSoftVetoChg( this, oldtableModelSoft, j);
			}
		}

		tableModelSoft = j;

		doFirePropertyChange("tableModelSoft", oldtableModelSoft, j);
		targets = getClassListeners(oldtableModelSoft, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelSoftPropChg( this, oldtableModelSoft, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelSoft( ) {
		return tableModelSoft;
	}
	public void setTableModelInstrumented( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelInstrumented = tableModelInstrumented;

		vetoableChangeListeners.fireVetoableChange("tableModelInstrumented", oldtableModelInstrumented, j);

		Vector targets = getClassListeners(oldtableModelInstrumented, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelInstrumentedVetoChg( this, oldtableModelInstrumented, j);
			}
		}

		tableModelInstrumented = j;

		doFirePropertyChange("tableModelInstrumented", oldtableModelInstrumented, j);
		targets = getClassListeners(oldtableModelInstrumented, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.tableModelInstrumentedPropChg( this, oldtableModelInstrumented, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelInstrumented( ) {
		return tableModelInstrumented;
	}
	public void setSortiesTTLDebugs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortiesTTLDebugs = sortiesTTLDebugs;

		vetoableChangeListeners.fireVetoableChange("sortiesTTLDebugs", oldsortiesTTLDebugs, i);

		Vector targets = getClassListeners(oldsortiesTTLDebugs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesTTLDebugsVetoChg( this, oldsortiesTTLDebugs, i);
			}
		}

		sortiesTTLDebugs = i;

		doFirePropertyChange("sortiesTTLDebugs", oldsortiesTTLDebugs, i);
		targets = getClassListeners(oldsortiesTTLDebugs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesTTLDebugsPropChg( this, oldsortiesTTLDebugs, i);
			}
		}
	}
	public int[]	getSortiesTTLDebugs( ) {
		return sortiesTTLDebugs;
	}
	public void setSortiesTTLDebugsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldsortiesTTLDebugs = sortiesTTLDebugs[indx0];
		Object oldsortiesTTLDebugsObj = new Integer(oldsortiesTTLDebugs);
		Object newsortiesTTLDebugsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortiesTTLDebugs", oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);

		Vector targets = getClassListeners(oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesTTLDebugsVetoChg( this, oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);
			}
		}

		sortiesTTLDebugs[indx0] = i;
		doFirePropertyChange("sortiesTTLDebugs", oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);
		targets = getClassListeners(oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesTTLDebugsPropChg( this, oldsortiesTTLDebugsObj, newsortiesTTLDebugsObj);
			}
		}
	}
	public void addSortiesTTLDebugs( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addSortiesTTLDebugs(itab);
	}
	public int getSortiesTTLDebugsLength( ) {
		int ln = 0;
		if( sortiesTTLDebugs != null )
			ln = sortiesTTLDebugs.length;
		return ln;
	}
	public void addSortiesTTLDebugs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortiesTTLDebugs = sortiesTTLDebugs;
		int[] newsortiesTTLDebugs;
		int indxdeb = 0;
		if( oldsortiesTTLDebugs != null ) {
			indxdeb = oldsortiesTTLDebugs.length;
			newsortiesTTLDebugs = new int[indxdeb+i.length];
			System.arraycopy(oldsortiesTTLDebugs, 0, newsortiesTTLDebugs, 0, indxdeb);
			System.arraycopy(i,0,newsortiesTTLDebugs, indxdeb, i.length);
		}
		else {
			newsortiesTTLDebugs = new int[i.length];
			System.arraycopy(i,0,newsortiesTTLDebugs, 0, i.length);
		}

		setSortiesTTLDebugs(newsortiesTTLDebugs);
	}
	public int	getSortiesTTLDebugs( int indx0 ) {
		return sortiesTTLDebugs[indx0];
	}

	public void removeSortiesTTLDebugs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldsortiesTTLDebugs = sortiesTTLDebugs;
		int[] newsortiesTTLDebugs = null;
		if( oldsortiesTTLDebugs != null ) {
			if( indx >= oldsortiesTTLDebugs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsortiesTTLDebugs.length > 1 ) {
				newsortiesTTLDebugs = new int[oldsortiesTTLDebugs.length-1];
				if( indx > 0 )
					System.arraycopy(oldsortiesTTLDebugs,0,newsortiesTTLDebugs,0,indx);
				if( indx < oldsortiesTTLDebugs.length-1 )
					System.arraycopy(oldsortiesTTLDebugs,indx+1,newsortiesTTLDebugs,indx,oldsortiesTTLDebugs.length-indx-1);
			}
		}
		setSortiesTTLDebugs(newsortiesTTLDebugs);
	}
	public void setSortiesAnDebugs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortiesAnDebugs = sortiesAnDebugs;

		vetoableChangeListeners.fireVetoableChange("sortiesAnDebugs", oldsortiesAnDebugs, i);

		Vector targets = getClassListeners(oldsortiesAnDebugs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesAnDebugsVetoChg( this, oldsortiesAnDebugs, i);
			}
		}

		sortiesAnDebugs = i;

		doFirePropertyChange("sortiesAnDebugs", oldsortiesAnDebugs, i);
		targets = getClassListeners(oldsortiesAnDebugs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesAnDebugsPropChg( this, oldsortiesAnDebugs, i);
			}
		}
	}
	public int[]	getSortiesAnDebugs( ) {
		return sortiesAnDebugs;
	}
	public void setSortiesAnDebugsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldsortiesAnDebugs = sortiesAnDebugs[indx0];
		Object oldsortiesAnDebugsObj = new Integer(oldsortiesAnDebugs);
		Object newsortiesAnDebugsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortiesAnDebugs", oldsortiesAnDebugsObj, newsortiesAnDebugsObj);

		Vector targets = getClassListeners(oldsortiesAnDebugsObj, newsortiesAnDebugsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesAnDebugsVetoChg( this, oldsortiesAnDebugsObj, newsortiesAnDebugsObj);
			}
		}

		sortiesAnDebugs[indx0] = i;
		doFirePropertyChange("sortiesAnDebugs", oldsortiesAnDebugsObj, newsortiesAnDebugsObj);
		targets = getClassListeners(oldsortiesAnDebugsObj, newsortiesAnDebugsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.sortiesAnDebugsPropChg( this, oldsortiesAnDebugsObj, newsortiesAnDebugsObj);
			}
		}
	}
	public void addSortiesAnDebugs( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addSortiesAnDebugs(itab);
	}
	public int getSortiesAnDebugsLength( ) {
		int ln = 0;
		if( sortiesAnDebugs != null )
			ln = sortiesAnDebugs.length;
		return ln;
	}
	public void addSortiesAnDebugs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortiesAnDebugs = sortiesAnDebugs;
		int[] newsortiesAnDebugs;
		int indxdeb = 0;
		if( oldsortiesAnDebugs != null ) {
			indxdeb = oldsortiesAnDebugs.length;
			newsortiesAnDebugs = new int[indxdeb+i.length];
			System.arraycopy(oldsortiesAnDebugs, 0, newsortiesAnDebugs, 0, indxdeb);
			System.arraycopy(i,0,newsortiesAnDebugs, indxdeb, i.length);
		}
		else {
			newsortiesAnDebugs = new int[i.length];
			System.arraycopy(i,0,newsortiesAnDebugs, 0, i.length);
		}

		setSortiesAnDebugs(newsortiesAnDebugs);
	}
	public int	getSortiesAnDebugs( int indx0 ) {
		return sortiesAnDebugs[indx0];
	}

	public void removeSortiesAnDebugs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldsortiesAnDebugs = sortiesAnDebugs;
		int[] newsortiesAnDebugs = null;
		if( oldsortiesAnDebugs != null ) {
			if( indx >= oldsortiesAnDebugs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsortiesAnDebugs.length > 1 ) {
				newsortiesAnDebugs = new int[oldsortiesAnDebugs.length-1];
				if( indx > 0 )
					System.arraycopy(oldsortiesAnDebugs,0,newsortiesAnDebugs,0,indx);
				if( indx < oldsortiesAnDebugs.length-1 )
					System.arraycopy(oldsortiesAnDebugs,indx+1,newsortiesAnDebugs,indx,oldsortiesAnDebugs.length-indx-1);
			}
		}
		setSortiesAnDebugs(newsortiesAnDebugs);
	}
	public void setAlarmeDefs( AlarmeDef[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeDef[] oldalarmeDefs = alarmeDefs;

		vetoableChangeListeners.fireVetoableChange("alarmeDefs", oldalarmeDefs, a);

		Vector targets = getClassListeners(oldalarmeDefs, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeDefsVetoChg( this, oldalarmeDefs, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeDefs", 0);
		alarmeDefs = a;

		doFirePropertyChange("alarmeDefs", oldalarmeDefs, a);
		targets = getClassListeners(oldalarmeDefs, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeDefsPropChg( this, oldalarmeDefs, a);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldalarmeDefs != null ) oldln = oldalarmeDefs.length;
		if( a != null ) newln = a.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldalarmeDefs != null && ii < oldln ) oldNode = oldalarmeDefs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(a != null && ii < newln ) newNode = a[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeDefs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public AlarmeDef[]	getAlarmeDefs( ) {
		return alarmeDefs;
	}
	public void setAlarmeDefsAt( AlarmeDef a, int indx0 )
			throws java.beans.PropertyVetoException
	{
		AlarmeDef oldalarmeDefs = alarmeDefs[indx0];

		vetoableChangeListeners.fireVetoableChange("alarmeDefs", oldalarmeDefs, a);

		Vector targets = getClassListeners(oldalarmeDefs, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeDefsVetoChg( this, oldalarmeDefs, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeDefs", indx0);
		alarmeDefs[indx0] = a;
		doFirePropertyChange("alarmeDefs", oldalarmeDefs, a);
		targets = getClassListeners(oldalarmeDefs, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeDefsPropChg( this, oldalarmeDefs, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldalarmeDefs != null ) oldNode = oldalarmeDefs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeDefs"
										, nodeIndex
										);
	}
	public void addAlarmeDefs( AlarmeDef a )
			throws java.beans.PropertyVetoException
	{
		AlarmeDef[]atab = new AlarmeDef[] {a};
		addAlarmeDefs(atab);
	}
	public int getAlarmeDefsLength( ) {
		int ln = 0;
		if( alarmeDefs != null )
			ln = alarmeDefs.length;
		return ln;
	}
	public void addAlarmeDefs( AlarmeDef[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeDef[] oldalarmeDefs = alarmeDefs;
		AlarmeDef[] newalarmeDefs;
		int indxdeb = 0;
		if( oldalarmeDefs != null ) {
			indxdeb = oldalarmeDefs.length;
			newalarmeDefs = new AlarmeDef[indxdeb+a.length];
			System.arraycopy(oldalarmeDefs, 0, newalarmeDefs, 0, indxdeb);
			System.arraycopy(a,0,newalarmeDefs, indxdeb, a.length);
		}
		else {
			newalarmeDefs = new AlarmeDef[a.length];
			System.arraycopy(a,0,newalarmeDefs, 0, a.length);
		}

		setAlarmeDefs(newalarmeDefs);
	}
	public AlarmeDef	getAlarmeDefs( int indx0 ) {
		return alarmeDefs[indx0];
	}

	public void removeAlarmeDefs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		AlarmeDef[] oldalarmeDefs = alarmeDefs;
		AlarmeDef[] newalarmeDefs = null;
		if( oldalarmeDefs != null ) {
			if( indx >= oldalarmeDefs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldalarmeDefs.length > 1 ) {
				newalarmeDefs = new AlarmeDef[oldalarmeDefs.length-1];
				if( indx > 0 )
					System.arraycopy(oldalarmeDefs,0,newalarmeDefs,0,indx);
				if( indx < oldalarmeDefs.length-1 )
					System.arraycopy(oldalarmeDefs,indx+1,newalarmeDefs,indx,oldalarmeDefs.length-indx-1);
			}
		}
		setAlarmeDefs(newalarmeDefs);
	}
	public void setAlarmeSofts( AlarmeSoft[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeSoft[] oldalarmeSofts = alarmeSofts;

		vetoableChangeListeners.fireVetoableChange("alarmeSofts", oldalarmeSofts, a);

		Vector targets = getClassListeners(oldalarmeSofts, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeSoftsVetoChg( this, oldalarmeSofts, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeSofts", 0);
		alarmeSofts = a;

		doFirePropertyChange("alarmeSofts", oldalarmeSofts, a);
		targets = getClassListeners(oldalarmeSofts, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeSoftsPropChg( this, oldalarmeSofts, a);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldalarmeSofts != null ) oldln = oldalarmeSofts.length;
		if( a != null ) newln = a.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldalarmeSofts != null && ii < oldln ) oldNode = oldalarmeSofts[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(a != null && ii < newln ) newNode = a[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeSofts"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public AlarmeSoft[]	getAlarmeSofts( ) {
		return alarmeSofts;
	}
	public void setAlarmeSoftsAt( AlarmeSoft a, int indx0 )
			throws java.beans.PropertyVetoException
	{
		AlarmeSoft oldalarmeSofts = alarmeSofts[indx0];

		vetoableChangeListeners.fireVetoableChange("alarmeSofts", oldalarmeSofts, a);

		Vector targets = getClassListeners(oldalarmeSofts, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeSoftsVetoChg( this, oldalarmeSofts, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeSofts", indx0);
		alarmeSofts[indx0] = a;
		doFirePropertyChange("alarmeSofts", oldalarmeSofts, a);
		targets = getClassListeners(oldalarmeSofts, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeSoftsPropChg( this, oldalarmeSofts, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldalarmeSofts != null ) oldNode = oldalarmeSofts.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeSofts"
										, nodeIndex
										);
	}
	public void addAlarmeSofts( AlarmeSoft a )
			throws java.beans.PropertyVetoException
	{
		AlarmeSoft[]atab = new AlarmeSoft[] {a};
		addAlarmeSofts(atab);
	}
	public int getAlarmeSoftsLength( ) {
		int ln = 0;
		if( alarmeSofts != null )
			ln = alarmeSofts.length;
		return ln;
	}
	public void addAlarmeSofts( AlarmeSoft[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeSoft[] oldalarmeSofts = alarmeSofts;
		AlarmeSoft[] newalarmeSofts;
		int indxdeb = 0;
		if( oldalarmeSofts != null ) {
			indxdeb = oldalarmeSofts.length;
			newalarmeSofts = new AlarmeSoft[indxdeb+a.length];
			System.arraycopy(oldalarmeSofts, 0, newalarmeSofts, 0, indxdeb);
			System.arraycopy(a,0,newalarmeSofts, indxdeb, a.length);
		}
		else {
			newalarmeSofts = new AlarmeSoft[a.length];
			System.arraycopy(a,0,newalarmeSofts, 0, a.length);
		}

		setAlarmeSofts(newalarmeSofts);
	}
	public AlarmeSoft	getAlarmeSofts( int indx0 ) {
		return alarmeSofts[indx0];
	}

	public void removeAlarmeSofts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		AlarmeSoft[] oldalarmeSofts = alarmeSofts;
		AlarmeSoft[] newalarmeSofts = null;
		if( oldalarmeSofts != null ) {
			if( indx >= oldalarmeSofts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldalarmeSofts.length > 1 ) {
				newalarmeSofts = new AlarmeSoft[oldalarmeSofts.length-1];
				if( indx > 0 )
					System.arraycopy(oldalarmeSofts,0,newalarmeSofts,0,indx);
				if( indx < oldalarmeSofts.length-1 )
					System.arraycopy(oldalarmeSofts,indx+1,newalarmeSofts,indx,oldalarmeSofts.length-indx-1);
			}
		}
		setAlarmeSofts(newalarmeSofts);
	}
	public void setAlarmeInstrumenteds( AlarmeInstrumented[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeInstrumented[] oldalarmeInstrumenteds = alarmeInstrumenteds;

		vetoableChangeListeners.fireVetoableChange("alarmeInstrumenteds", oldalarmeInstrumenteds, a);

		Vector targets = getClassListeners(oldalarmeInstrumenteds, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeInstrumentedsVetoChg( this, oldalarmeInstrumenteds, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeInstrumenteds", 0);
		alarmeInstrumenteds = a;

		doFirePropertyChange("alarmeInstrumenteds", oldalarmeInstrumenteds, a);
		targets = getClassListeners(oldalarmeInstrumenteds, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeInstrumentedsPropChg( this, oldalarmeInstrumenteds, a);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldalarmeInstrumenteds != null ) oldln = oldalarmeInstrumenteds.length;
		if( a != null ) newln = a.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldalarmeInstrumenteds != null && ii < oldln ) oldNode = oldalarmeInstrumenteds[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(a != null && ii < newln ) newNode = a[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeInstrumenteds"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public AlarmeInstrumented[]	getAlarmeInstrumenteds( ) {
		return alarmeInstrumenteds;
	}
	public void setAlarmeInstrumentedsAt( AlarmeInstrumented a, int indx0 )
			throws java.beans.PropertyVetoException
	{
		AlarmeInstrumented oldalarmeInstrumenteds = alarmeInstrumenteds[indx0];

		vetoableChangeListeners.fireVetoableChange("alarmeInstrumenteds", oldalarmeInstrumenteds, a);

		Vector targets = getClassListeners(oldalarmeInstrumenteds, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeInstrumentedsVetoChg( this, oldalarmeInstrumenteds, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmeInstrumenteds", indx0);
		alarmeInstrumenteds[indx0] = a;
		doFirePropertyChange("alarmeInstrumenteds", oldalarmeInstrumenteds, a);
		targets = getClassListeners(oldalarmeInstrumenteds, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmesListener target = (AlarmesListener)targets.elementAt(ii);
				target.alarmeInstrumentedsPropChg( this, oldalarmeInstrumenteds, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldalarmeInstrumenteds != null ) oldNode = oldalarmeInstrumenteds.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmeInstrumenteds"
										, nodeIndex
										);
	}
	public void addAlarmeInstrumenteds( AlarmeInstrumented a )
			throws java.beans.PropertyVetoException
	{
		AlarmeInstrumented[]atab = new AlarmeInstrumented[] {a};
		addAlarmeInstrumenteds(atab);
	}
	public int getAlarmeInstrumentedsLength( ) {
		int ln = 0;
		if( alarmeInstrumenteds != null )
			ln = alarmeInstrumenteds.length;
		return ln;
	}
	public void addAlarmeInstrumenteds( AlarmeInstrumented[] a )
			throws java.beans.PropertyVetoException
	{
		AlarmeInstrumented[] oldalarmeInstrumenteds = alarmeInstrumenteds;
		AlarmeInstrumented[] newalarmeInstrumenteds;
		int indxdeb = 0;
		if( oldalarmeInstrumenteds != null ) {
			indxdeb = oldalarmeInstrumenteds.length;
			newalarmeInstrumenteds = new AlarmeInstrumented[indxdeb+a.length];
			System.arraycopy(oldalarmeInstrumenteds, 0, newalarmeInstrumenteds, 0, indxdeb);
			System.arraycopy(a,0,newalarmeInstrumenteds, indxdeb, a.length);
		}
		else {
			newalarmeInstrumenteds = new AlarmeInstrumented[a.length];
			System.arraycopy(a,0,newalarmeInstrumenteds, 0, a.length);
		}

		setAlarmeInstrumenteds(newalarmeInstrumenteds);
	}
	public AlarmeInstrumented	getAlarmeInstrumenteds( int indx0 ) {
		return alarmeInstrumenteds[indx0];
	}

	public void removeAlarmeInstrumenteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		AlarmeInstrumented[] oldalarmeInstrumenteds = alarmeInstrumenteds;
		AlarmeInstrumented[] newalarmeInstrumenteds = null;
		if( oldalarmeInstrumenteds != null ) {
			if( indx >= oldalarmeInstrumenteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldalarmeInstrumenteds.length > 1 ) {
				newalarmeInstrumenteds = new AlarmeInstrumented[oldalarmeInstrumenteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldalarmeInstrumenteds,0,newalarmeInstrumenteds,0,indx);
				if( indx < oldalarmeInstrumenteds.length-1 )
					System.arraycopy(oldalarmeInstrumenteds,indx+1,newalarmeInstrumenteds,indx,oldalarmeInstrumenteds.length-indx-1);
			}
		}
		setAlarmeInstrumenteds(newalarmeInstrumenteds);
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
	public synchronized void addAlarmesListener(AlarmesListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAlarmesListener(AlarmesListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Alarmes
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Alarmes getAlarmes( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Alarmes )
				return (Alarmes)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("alarmeDefs")) {
			if(alarmeDefs != null) {
				for(int i=0; i<alarmeDefs.length && i <indexVar; i++ )
					if(alarmeDefs[i] != null) index++;
			}
			return index;
		}
		if(alarmeDefs != null) {
			for(int i=0; i<alarmeDefs.length; i++ )
				if(alarmeDefs[i] != null) index++;
		}
		if( nomVar.equals("alarmeSofts")) {
			if(alarmeSofts != null) {
				for(int i=0; i<alarmeSofts.length && i <indexVar; i++ )
					if(alarmeSofts[i] != null) index++;
			}
			return index;
		}
		if(alarmeSofts != null) {
			for(int i=0; i<alarmeSofts.length; i++ )
				if(alarmeSofts[i] != null) index++;
		}
		if( nomVar.equals("alarmeInstrumenteds")) {
			if(alarmeInstrumenteds != null) {
				for(int i=0; i<alarmeInstrumenteds.length && i <indexVar; i++ )
					if(alarmeInstrumenteds[i] != null) index++;
			}
			return index;
		}
		if(alarmeInstrumenteds != null) {
			for(int i=0; i<alarmeInstrumenteds.length; i++ )
				if(alarmeInstrumenteds[i] != null) index++;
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
			Alarmes leclone = (Alarmes)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.alarmeDefs != null ) {
				leclone.alarmeDefs = new AlarmeDef[alarmeDefs.length];
				for( int i = 0; i < alarmeDefs.length; i++ ) {
					leclone.alarmeDefs[i] = (AlarmeDef)this.alarmeDefs[i].clone();
					leclone.treeNode.add(leclone.alarmeDefs[i].getTreeNode());
				}
			}
			if( this.alarmeSofts != null ) {
				leclone.alarmeSofts = new AlarmeSoft[alarmeSofts.length];
				for( int i = 0; i < alarmeSofts.length; i++ ) {
					leclone.alarmeSofts[i] = (AlarmeSoft)this.alarmeSofts[i].clone();
					leclone.treeNode.add(leclone.alarmeSofts[i].getTreeNode());
				}
			}
			if( this.alarmeInstrumenteds != null ) {
				leclone.alarmeInstrumenteds = new AlarmeInstrumented[alarmeInstrumenteds.length];
				for( int i = 0; i < alarmeInstrumenteds.length; i++ ) {
					leclone.alarmeInstrumenteds[i] = (AlarmeInstrumented)this.alarmeInstrumenteds[i].clone();
					leclone.treeNode.add(leclone.alarmeInstrumenteds[i].getTreeNode());
				}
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
		if( obj == null || !(obj instanceof Alarmes) )
			return false;
		if( DCloneable.class.isAssignableFrom(Alarmes.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Alarmes o = (Alarmes)obj;
		if( alarmeDefs == null ) {
			if( o.alarmeDefs != null )
				return false;
		}
		else if( o.alarmeDefs == null )
			return false;
		else {
			if( alarmeDefs.length != o.alarmeDefs.length )
					return false;
			for( int i = 0; i < alarmeDefs.length; i++ ) {
				if( alarmeDefs[i] ==  null ) {
					if( o.alarmeDefs[i] != null)
						return false;
					continue;
				}
				if( !alarmeDefs[i].equals(o.alarmeDefs[i]))
					return false;
			}
		}
		if( alarmeSofts == null ) {
			if( o.alarmeSofts != null )
				return false;
		}
		else if( o.alarmeSofts == null )
			return false;
		else {
			if( alarmeSofts.length != o.alarmeSofts.length )
					return false;
			for( int i = 0; i < alarmeSofts.length; i++ ) {
				if( alarmeSofts[i] ==  null ) {
					if( o.alarmeSofts[i] != null)
						return false;
					continue;
				}
				if( !alarmeSofts[i].equals(o.alarmeSofts[i]))
					return false;
			}
		}
		if( alarmeInstrumenteds == null ) {
			if( o.alarmeInstrumenteds != null )
				return false;
		}
		else if( o.alarmeInstrumenteds == null )
			return false;
		else {
			if( alarmeInstrumenteds.length != o.alarmeInstrumenteds.length )
					return false;
			for( int i = 0; i < alarmeInstrumenteds.length; i++ ) {
				if( alarmeInstrumenteds[i] ==  null ) {
					if( o.alarmeInstrumenteds[i] != null)
						return false;
					continue;
				}
				if( !alarmeInstrumenteds[i].equals(o.alarmeInstrumenteds[i]))
					return false;
			}
		}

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
			Alarmes o = (Alarmes)objclone;
			
				if( o.alarmeDefs == null)
					setAlarmeDefs( null );
				else {
					AlarmeDef[] newO = new AlarmeDef[o.alarmeDefs.length];
					for( int i = 0; i < o.alarmeDefs.length; i++ ) {
						AlarmeDef c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeDef();
						c.setEqualTo( o.alarmeDefs[i]);
						newO[i] = c;
					}
					setAlarmeDefs(newO);
				}
				if( o.alarmeSofts == null)
					setAlarmeSofts( null );
				else {
					AlarmeSoft[] newO = new AlarmeSoft[o.alarmeSofts.length];
					for( int i = 0; i < o.alarmeSofts.length; i++ ) {
						AlarmeSoft c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeSoft();
						c.setEqualTo( o.alarmeSofts[i]);
						newO[i] = c;
					}
					setAlarmeSofts(newO);
				}
				if( o.alarmeInstrumenteds == null)
					setAlarmeInstrumenteds( null );
				else {
					AlarmeInstrumented[] newO = new AlarmeInstrumented[o.alarmeInstrumenteds.length];
					for( int i = 0; i < o.alarmeInstrumenteds.length; i++ ) {
						AlarmeInstrumented c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeInstrumented();
						c.setEqualTo( o.alarmeInstrumenteds[i]);
						newO[i] = c;
					}
					setAlarmeInstrumenteds(newO);
				}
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
		if( "alarmeDefs".equals(propertyname) )
			return true;
		if( "alarmeSofts".equals(propertyname) )
			return true;
		if( "alarmeInstrumenteds".equals(propertyname) )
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
		if( alarmeDefs != null ) {
			for( int i = 0; i < alarmeDefs.length; i++ ) {
				if( alarmeDefs[i] !=  null )
					alarmeDefs[i].xmlEvent(xev);
			}
		}
		if( alarmeSofts != null ) {
			for( int i = 0; i < alarmeSofts.length; i++ ) {
				if( alarmeSofts[i] !=  null )
					alarmeSofts[i].xmlEvent(xev);
			}
		}
		if( alarmeInstrumenteds != null ) {
			for( int i = 0; i < alarmeInstrumenteds.length; i++ ) {
				if( alarmeInstrumenteds[i] !=  null )
					alarmeInstrumenteds[i].xmlEvent(xev);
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
		return new AlarmesDataSourceSupport( );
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


	protected class AlarmesDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AlarmesDataSourceSupport() {
			super(Alarmes.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Alarmes.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Alarmes.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(5);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createTableModelDataItemProducer());
			itemlist.add(createTableModelSoftDataItemProducer());
			itemlist.add(createTableModelInstrumentedDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Alarmes.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Alarmes.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Alarmes.this, "tableModel");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelSoftDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Alarmes.this, "tableModelSoft");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelInstrumentedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Alarmes.this, "tableModelInstrumented");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
