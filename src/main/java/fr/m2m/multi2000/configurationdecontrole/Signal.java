/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Signal>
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


public class Signal 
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
		  "lois"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Signal";
	private transient String		toolTip = "Signal";
	private double		dacNumeriqueDebut = 0.0;
	private double		dacNumeriqueFin = 0.0;
	private double		dacNumeriqueSeuil = 0.0;
	private double		dacNumeriqueSoftDebut = 0.0;
	private float		dacNumeriqueSoftGainApres;
	private double		dacNumeriqueSoftSeuil = 0.0;
	private double		deltaTofTrim;
	private double		gainNumerique;
	private int		indexFlux;
	private int		nbVoiesReconstruction;
	private int		ordreReconstruction;


/* Déclaration des variables membre */
	private Loi[]		lois;
	private double[]		dacNumeriqueGains;
	private double[]		dacNumeriqueProfs;
	private double[]		dacNumeriqueSoftGains;
	private double[]		dacNumeriqueSoftProfs;
	private int[]		pastillesReconstructions;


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
	public Signal() {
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
				SignalListener target = (SignalListener)targets.elementAt(ii);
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
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDacNumeriqueDebut( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueDebut = dacNumeriqueDebut;
		Object olddacNumeriqueDebutObj = new Double(olddacNumeriqueDebut);
		Object newdacNumeriqueDebutObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueDebut", olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);

		Vector targets = getClassListeners(olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueDebutVetoChg( this, olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
			}
		}

		dacNumeriqueDebut = d;

		doFirePropertyChange("dacNumeriqueDebut", olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		targets = getClassListeners(olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueDebutPropChg( this, olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
			}
		}
	}
	public double	getDacNumeriqueDebut( ) {
		return dacNumeriqueDebut;
	}
	public void setDacNumeriqueFin( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueFin = dacNumeriqueFin;
		Object olddacNumeriqueFinObj = new Double(olddacNumeriqueFin);
		Object newdacNumeriqueFinObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueFin", olddacNumeriqueFinObj, newdacNumeriqueFinObj);

		Vector targets = getClassListeners(olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueFinVetoChg( this, olddacNumeriqueFinObj, newdacNumeriqueFinObj);
			}
		}

		dacNumeriqueFin = d;

		doFirePropertyChange("dacNumeriqueFin", olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		targets = getClassListeners(olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueFinPropChg( this, olddacNumeriqueFinObj, newdacNumeriqueFinObj);
			}
		}
	}
	public double	getDacNumeriqueFin( ) {
		return dacNumeriqueFin;
	}
	public void setDacNumeriqueSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSeuil = dacNumeriqueSeuil;
		Object olddacNumeriqueSeuilObj = new Double(olddacNumeriqueSeuil);
		Object newdacNumeriqueSeuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSeuil", olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);

		Vector targets = getClassListeners(olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSeuilVetoChg( this, olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
			}
		}

		dacNumeriqueSeuil = d;

		doFirePropertyChange("dacNumeriqueSeuil", olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		targets = getClassListeners(olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSeuilPropChg( this, olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
			}
		}
	}
	public double	getDacNumeriqueSeuil( ) {
		return dacNumeriqueSeuil;
	}
	public void setDacNumeriqueSoftDebut( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftDebut = dacNumeriqueSoftDebut;
		Object olddacNumeriqueSoftDebutObj = new Double(olddacNumeriqueSoftDebut);
		Object newdacNumeriqueSoftDebutObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftDebut", olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftDebutVetoChg( this, olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
			}
		}

		dacNumeriqueSoftDebut = d;

		doFirePropertyChange("dacNumeriqueSoftDebut", olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		targets = getClassListeners(olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftDebutPropChg( this, olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
			}
		}
	}
	public double	getDacNumeriqueSoftDebut( ) {
		return dacNumeriqueSoftDebut;
	}
	public void setDacNumeriqueSoftGainApres( float f )
			throws java.beans.PropertyVetoException
	{
		float olddacNumeriqueSoftGainApres = dacNumeriqueSoftGainApres;
		Object olddacNumeriqueSoftGainApresObj = new Float(olddacNumeriqueSoftGainApres);
		Object newdacNumeriqueSoftGainApresObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGainApres", olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainApresVetoChg( this, olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
			}
		}

		dacNumeriqueSoftGainApres = f;

		doFirePropertyChange("dacNumeriqueSoftGainApres", olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		targets = getClassListeners(olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainApresPropChg( this, olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
			}
		}
	}
	public float	getDacNumeriqueSoftGainApres( ) {
		return dacNumeriqueSoftGainApres;
	}
	public void setDacNumeriqueSoftSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftSeuil = dacNumeriqueSoftSeuil;
		Object olddacNumeriqueSoftSeuilObj = new Double(olddacNumeriqueSoftSeuil);
		Object newdacNumeriqueSoftSeuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftSeuil", olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftSeuilVetoChg( this, olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
			}
		}

		dacNumeriqueSoftSeuil = d;

		doFirePropertyChange("dacNumeriqueSoftSeuil", olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		targets = getClassListeners(olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftSeuilPropChg( this, olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
			}
		}
	}
	public double	getDacNumeriqueSoftSeuil( ) {
		return dacNumeriqueSoftSeuil;
	}
	public void setDeltaTofTrim( double d )
			throws java.beans.PropertyVetoException
	{
		double olddeltaTofTrim = deltaTofTrim;
		Object olddeltaTofTrimObj = new Double(olddeltaTofTrim);
		Object newdeltaTofTrimObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("deltaTofTrim", olddeltaTofTrimObj, newdeltaTofTrimObj);

		Vector targets = getClassListeners(olddeltaTofTrimObj, newdeltaTofTrimObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.deltaTofTrimVetoChg( this, olddeltaTofTrimObj, newdeltaTofTrimObj);
			}
		}

		deltaTofTrim = d;

		doFirePropertyChange("deltaTofTrim", olddeltaTofTrimObj, newdeltaTofTrimObj);
		targets = getClassListeners(olddeltaTofTrimObj, newdeltaTofTrimObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.deltaTofTrimPropChg( this, olddeltaTofTrimObj, newdeltaTofTrimObj);
			}
		}
	}
	public double	getDeltaTofTrim( ) {
		return deltaTofTrim;
	}
	public void setGainNumerique( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainNumerique = gainNumerique;
		Object oldgainNumeriqueObj = new Double(oldgainNumerique);
		Object newgainNumeriqueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);

		Vector targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.gainNumeriqueVetoChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}

		gainNumerique = d;

		doFirePropertyChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);
		targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.gainNumeriquePropChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}
	}
	public double	getGainNumerique( ) {
		return gainNumerique;
	}
	public void setIndexFlux( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexFlux = indexFlux;
		Object oldindexFluxObj = new Integer(oldindexFlux);
		Object newindexFluxObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexFlux", oldindexFluxObj, newindexFluxObj);

		Vector targets = getClassListeners(oldindexFluxObj, newindexFluxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.indexFluxVetoChg( this, oldindexFluxObj, newindexFluxObj);
			}
		}

		indexFlux = i;

		doFirePropertyChange("indexFlux", oldindexFluxObj, newindexFluxObj);
		targets = getClassListeners(oldindexFluxObj, newindexFluxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.indexFluxPropChg( this, oldindexFluxObj, newindexFluxObj);
			}
		}
	}
	public int	getIndexFlux( ) {
		return indexFlux;
	}
	public void setNbVoiesReconstruction( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbVoiesReconstruction = nbVoiesReconstruction;
		Object oldnbVoiesReconstructionObj = new Integer(oldnbVoiesReconstruction);
		Object newnbVoiesReconstructionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbVoiesReconstruction", oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);

		Vector targets = getClassListeners(oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.nbVoiesReconstructionVetoChg( this, oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);
			}
		}

		nbVoiesReconstruction = i;

		doFirePropertyChange("nbVoiesReconstruction", oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);
		targets = getClassListeners(oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.nbVoiesReconstructionPropChg( this, oldnbVoiesReconstructionObj, newnbVoiesReconstructionObj);
			}
		}
	}
	public int	getNbVoiesReconstruction( ) {
		return nbVoiesReconstruction;
	}
	public void setOrdreReconstruction( int i )
			throws java.beans.PropertyVetoException
	{
		int oldordreReconstruction = ordreReconstruction;
		Object oldordreReconstructionObj = new Integer(oldordreReconstruction);
		Object newordreReconstructionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("ordreReconstruction", oldordreReconstructionObj, newordreReconstructionObj);

		Vector targets = getClassListeners(oldordreReconstructionObj, newordreReconstructionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.ordreReconstructionVetoChg( this, oldordreReconstructionObj, newordreReconstructionObj);
			}
		}

		ordreReconstruction = i;

		doFirePropertyChange("ordreReconstruction", oldordreReconstructionObj, newordreReconstructionObj);
		targets = getClassListeners(oldordreReconstructionObj, newordreReconstructionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.ordreReconstructionPropChg( this, oldordreReconstructionObj, newordreReconstructionObj);
			}
		}
	}
	public int	getOrdreReconstruction( ) {
		return ordreReconstruction;
	}
	public void setLois( Loi[] l )
			throws java.beans.PropertyVetoException
	{
		Loi[] oldlois = lois;

		vetoableChangeListeners.fireVetoableChange("lois", oldlois, l);

		Vector targets = getClassListeners(oldlois, l);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.loisVetoChg( this, oldlois, l);
			}
		}

		int nodeIndex = getInsertionIndex("lois", 0);
		lois = l;

		doFirePropertyChange("lois", oldlois, l);
		targets = getClassListeners(oldlois, l);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.loisPropChg( this, oldlois, l);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldlois != null ) oldln = oldlois.length;
		if( l != null ) newln = l.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldlois != null && ii < oldln ) oldNode = oldlois[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(l != null && ii < newln ) newNode = l[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "lois"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Loi[]	getLois( ) {
		return lois;
	}
	public void setLoisAt( Loi l, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Loi oldlois = lois[indx0];

		vetoableChangeListeners.fireVetoableChange("lois", oldlois, l);

		Vector targets = getClassListeners(oldlois, l);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.loisVetoChg( this, oldlois, l);
			}
		}

		int nodeIndex = getInsertionIndex("lois", indx0);
		lois[indx0] = l;
		doFirePropertyChange("lois", oldlois, l);
		targets = getClassListeners(oldlois, l);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.loisPropChg( this, oldlois, l);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldlois != null ) oldNode = oldlois.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(l != null ) newNode = l.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "lois"
										, nodeIndex
										);
	}
	public void addLois( Loi l )
			throws java.beans.PropertyVetoException
	{
		Loi[]ltab = new Loi[] {l};
		addLois(ltab);
	}
	public int getLoisLength( ) {
		int ln = 0;
		if( lois != null )
			ln = lois.length;
		return ln;
	}
	public void addLois( Loi[] l )
			throws java.beans.PropertyVetoException
	{
		Loi[] oldlois = lois;
		Loi[] newlois;
		int indxdeb = 0;
		if( oldlois != null ) {
			indxdeb = oldlois.length;
			newlois = new Loi[indxdeb+l.length];
			System.arraycopy(oldlois, 0, newlois, 0, indxdeb);
			System.arraycopy(l,0,newlois, indxdeb, l.length);
		}
		else {
			newlois = new Loi[l.length];
			System.arraycopy(l,0,newlois, 0, l.length);
		}

		setLois(newlois);
	}
	public Loi	getLois( int indx0 ) {
		return lois[indx0];
	}

	public void removeLois( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Loi[] oldlois = lois;
		Loi[] newlois = null;
		if( oldlois != null ) {
			if( indx >= oldlois.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlois.length > 1 ) {
				newlois = new Loi[oldlois.length-1];
				if( indx > 0 )
					System.arraycopy(oldlois,0,newlois,0,indx);
				if( indx < oldlois.length-1 )
					System.arraycopy(oldlois,indx+1,newlois,indx,oldlois.length-indx-1);
			}
		}
		setLois(newlois);
	}
	public void setDacNumeriqueGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueGains", olddacNumeriqueGains, d);

		Vector targets = getClassListeners(olddacNumeriqueGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueGainsVetoChg( this, olddacNumeriqueGains, d);
			}
		}

		dacNumeriqueGains = d;

		doFirePropertyChange("dacNumeriqueGains", olddacNumeriqueGains, d);
		targets = getClassListeners(olddacNumeriqueGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueGainsPropChg( this, olddacNumeriqueGains, d);
			}
		}
	}
	public double[]	getDacNumeriqueGains( ) {
		return dacNumeriqueGains;
	}
	public void setDacNumeriqueGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueGains = dacNumeriqueGains[indx0];
		Object olddacNumeriqueGainsObj = new Double(olddacNumeriqueGains);
		Object newdacNumeriqueGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueGains", olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);

		Vector targets = getClassListeners(olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueGainsVetoChg( this, olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
			}
		}

		dacNumeriqueGains[indx0] = d;
		doFirePropertyChange("dacNumeriqueGains", olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		targets = getClassListeners(olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueGainsPropChg( this, olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
			}
		}
	}
	public void addDacNumeriqueGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueGains(dtab);
	}
	public int getDacNumeriqueGainsLength( ) {
		int ln = 0;
		if( dacNumeriqueGains != null )
			ln = dacNumeriqueGains.length;
		return ln;
	}
	public void addDacNumeriqueGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;
		double[] newdacNumeriqueGains;
		int indxdeb = 0;
		if( olddacNumeriqueGains != null ) {
			indxdeb = olddacNumeriqueGains.length;
			newdacNumeriqueGains = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueGains, indxdeb, d.length);
		}
		else {
			newdacNumeriqueGains = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueGains, 0, d.length);
		}

		setDacNumeriqueGains(newdacNumeriqueGains);
	}
	public double	getDacNumeriqueGains( int indx0 ) {
		return dacNumeriqueGains[indx0];
	}

	public void removeDacNumeriqueGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;
		double[] newdacNumeriqueGains = null;
		if( olddacNumeriqueGains != null ) {
			if( indx >= olddacNumeriqueGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueGains.length > 1 ) {
				newdacNumeriqueGains = new double[olddacNumeriqueGains.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueGains,0,newdacNumeriqueGains,0,indx);
				if( indx < olddacNumeriqueGains.length-1 )
					System.arraycopy(olddacNumeriqueGains,indx+1,newdacNumeriqueGains,indx,olddacNumeriqueGains.length-indx-1);
			}
		}
		setDacNumeriqueGains(newdacNumeriqueGains);
	}
	public void setDacNumeriqueProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueProfs", olddacNumeriqueProfs, d);

		Vector targets = getClassListeners(olddacNumeriqueProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueProfsVetoChg( this, olddacNumeriqueProfs, d);
			}
		}

		dacNumeriqueProfs = d;

		doFirePropertyChange("dacNumeriqueProfs", olddacNumeriqueProfs, d);
		targets = getClassListeners(olddacNumeriqueProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueProfsPropChg( this, olddacNumeriqueProfs, d);
			}
		}
	}
	public double[]	getDacNumeriqueProfs( ) {
		return dacNumeriqueProfs;
	}
	public void setDacNumeriqueProfsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueProfs = dacNumeriqueProfs[indx0];
		Object olddacNumeriqueProfsObj = new Double(olddacNumeriqueProfs);
		Object newdacNumeriqueProfsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueProfs", olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);

		Vector targets = getClassListeners(olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueProfsVetoChg( this, olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
			}
		}

		dacNumeriqueProfs[indx0] = d;
		doFirePropertyChange("dacNumeriqueProfs", olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		targets = getClassListeners(olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueProfsPropChg( this, olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
			}
		}
	}
	public void addDacNumeriqueProfs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueProfs(dtab);
	}
	public int getDacNumeriqueProfsLength( ) {
		int ln = 0;
		if( dacNumeriqueProfs != null )
			ln = dacNumeriqueProfs.length;
		return ln;
	}
	public void addDacNumeriqueProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;
		double[] newdacNumeriqueProfs;
		int indxdeb = 0;
		if( olddacNumeriqueProfs != null ) {
			indxdeb = olddacNumeriqueProfs.length;
			newdacNumeriqueProfs = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueProfs, indxdeb, d.length);
		}
		else {
			newdacNumeriqueProfs = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueProfs, 0, d.length);
		}

		setDacNumeriqueProfs(newdacNumeriqueProfs);
	}
	public double	getDacNumeriqueProfs( int indx0 ) {
		return dacNumeriqueProfs[indx0];
	}

	public void removeDacNumeriqueProfs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;
		double[] newdacNumeriqueProfs = null;
		if( olddacNumeriqueProfs != null ) {
			if( indx >= olddacNumeriqueProfs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueProfs.length > 1 ) {
				newdacNumeriqueProfs = new double[olddacNumeriqueProfs.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueProfs,0,newdacNumeriqueProfs,0,indx);
				if( indx < olddacNumeriqueProfs.length-1 )
					System.arraycopy(olddacNumeriqueProfs,indx+1,newdacNumeriqueProfs,indx,olddacNumeriqueProfs.length-indx-1);
			}
		}
		setDacNumeriqueProfs(newdacNumeriqueProfs);
	}
	public void setDacNumeriqueSoftGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGains, d);

		Vector targets = getClassListeners(olddacNumeriqueSoftGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsVetoChg( this, olddacNumeriqueSoftGains, d);
			}
		}

		dacNumeriqueSoftGains = d;

		doFirePropertyChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGains, d);
		targets = getClassListeners(olddacNumeriqueSoftGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsPropChg( this, olddacNumeriqueSoftGains, d);
			}
		}
	}
	public double[]	getDacNumeriqueSoftGains( ) {
		return dacNumeriqueSoftGains;
	}
	public void setDacNumeriqueSoftGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftGains = dacNumeriqueSoftGains[indx0];
		Object olddacNumeriqueSoftGainsObj = new Double(olddacNumeriqueSoftGains);
		Object newdacNumeriqueSoftGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsVetoChg( this, olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
			}
		}

		dacNumeriqueSoftGains[indx0] = d;
		doFirePropertyChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		targets = getClassListeners(olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsPropChg( this, olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
			}
		}
	}
	public void addDacNumeriqueSoftGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueSoftGains(dtab);
	}
	public int getDacNumeriqueSoftGainsLength( ) {
		int ln = 0;
		if( dacNumeriqueSoftGains != null )
			ln = dacNumeriqueSoftGains.length;
		return ln;
	}
	public void addDacNumeriqueSoftGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;
		double[] newdacNumeriqueSoftGains;
		int indxdeb = 0;
		if( olddacNumeriqueSoftGains != null ) {
			indxdeb = olddacNumeriqueSoftGains.length;
			newdacNumeriqueSoftGains = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueSoftGains, 0, newdacNumeriqueSoftGains, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueSoftGains, indxdeb, d.length);
		}
		else {
			newdacNumeriqueSoftGains = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueSoftGains, 0, d.length);
		}

		setDacNumeriqueSoftGains(newdacNumeriqueSoftGains);
	}
	public double	getDacNumeriqueSoftGains( int indx0 ) {
		return dacNumeriqueSoftGains[indx0];
	}

	public void removeDacNumeriqueSoftGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;
		double[] newdacNumeriqueSoftGains = null;
		if( olddacNumeriqueSoftGains != null ) {
			if( indx >= olddacNumeriqueSoftGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueSoftGains.length > 1 ) {
				newdacNumeriqueSoftGains = new double[olddacNumeriqueSoftGains.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueSoftGains,0,newdacNumeriqueSoftGains,0,indx);
				if( indx < olddacNumeriqueSoftGains.length-1 )
					System.arraycopy(olddacNumeriqueSoftGains,indx+1,newdacNumeriqueSoftGains,indx,olddacNumeriqueSoftGains.length-indx-1);
			}
		}
		setDacNumeriqueSoftGains(newdacNumeriqueSoftGains);
	}
	public void setDacNumeriqueSoftProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfs, d);

		Vector targets = getClassListeners(olddacNumeriqueSoftProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsVetoChg( this, olddacNumeriqueSoftProfs, d);
			}
		}

		dacNumeriqueSoftProfs = d;

		doFirePropertyChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfs, d);
		targets = getClassListeners(olddacNumeriqueSoftProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsPropChg( this, olddacNumeriqueSoftProfs, d);
			}
		}
	}
	public double[]	getDacNumeriqueSoftProfs( ) {
		return dacNumeriqueSoftProfs;
	}
	public void setDacNumeriqueSoftProfsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs[indx0];
		Object olddacNumeriqueSoftProfsObj = new Double(olddacNumeriqueSoftProfs);
		Object newdacNumeriqueSoftProfsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsVetoChg( this, olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
			}
		}

		dacNumeriqueSoftProfs[indx0] = d;
		doFirePropertyChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		targets = getClassListeners(olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsPropChg( this, olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
			}
		}
	}
	public void addDacNumeriqueSoftProfs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueSoftProfs(dtab);
	}
	public int getDacNumeriqueSoftProfsLength( ) {
		int ln = 0;
		if( dacNumeriqueSoftProfs != null )
			ln = dacNumeriqueSoftProfs.length;
		return ln;
	}
	public void addDacNumeriqueSoftProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;
		double[] newdacNumeriqueSoftProfs;
		int indxdeb = 0;
		if( olddacNumeriqueSoftProfs != null ) {
			indxdeb = olddacNumeriqueSoftProfs.length;
			newdacNumeriqueSoftProfs = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueSoftProfs, 0, newdacNumeriqueSoftProfs, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueSoftProfs, indxdeb, d.length);
		}
		else {
			newdacNumeriqueSoftProfs = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueSoftProfs, 0, d.length);
		}

		setDacNumeriqueSoftProfs(newdacNumeriqueSoftProfs);
	}
	public double	getDacNumeriqueSoftProfs( int indx0 ) {
		return dacNumeriqueSoftProfs[indx0];
	}

	public void removeDacNumeriqueSoftProfs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;
		double[] newdacNumeriqueSoftProfs = null;
		if( olddacNumeriqueSoftProfs != null ) {
			if( indx >= olddacNumeriqueSoftProfs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueSoftProfs.length > 1 ) {
				newdacNumeriqueSoftProfs = new double[olddacNumeriqueSoftProfs.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueSoftProfs,0,newdacNumeriqueSoftProfs,0,indx);
				if( indx < olddacNumeriqueSoftProfs.length-1 )
					System.arraycopy(olddacNumeriqueSoftProfs,indx+1,newdacNumeriqueSoftProfs,indx,olddacNumeriqueSoftProfs.length-indx-1);
			}
		}
		setDacNumeriqueSoftProfs(newdacNumeriqueSoftProfs);
	}
	public void setPastillesReconstructions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldpastillesReconstructions = pastillesReconstructions;

		vetoableChangeListeners.fireVetoableChange("pastillesReconstructions", oldpastillesReconstructions, i);

		Vector targets = getClassListeners(oldpastillesReconstructions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.pastillesReconstructionsVetoChg( this, oldpastillesReconstructions, i);
			}
		}

		pastillesReconstructions = i;

		doFirePropertyChange("pastillesReconstructions", oldpastillesReconstructions, i);
		targets = getClassListeners(oldpastillesReconstructions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.pastillesReconstructionsPropChg( this, oldpastillesReconstructions, i);
			}
		}
	}
	public int[]	getPastillesReconstructions( ) {
		return pastillesReconstructions;
	}
	public void setPastillesReconstructionsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldpastillesReconstructions = pastillesReconstructions[indx0];
		Object oldpastillesReconstructionsObj = new Integer(oldpastillesReconstructions);
		Object newpastillesReconstructionsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("pastillesReconstructions", oldpastillesReconstructionsObj, newpastillesReconstructionsObj);

		Vector targets = getClassListeners(oldpastillesReconstructionsObj, newpastillesReconstructionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.pastillesReconstructionsVetoChg( this, oldpastillesReconstructionsObj, newpastillesReconstructionsObj);
			}
		}

		pastillesReconstructions[indx0] = i;
		doFirePropertyChange("pastillesReconstructions", oldpastillesReconstructionsObj, newpastillesReconstructionsObj);
		targets = getClassListeners(oldpastillesReconstructionsObj, newpastillesReconstructionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SignalListener target = (SignalListener)targets.elementAt(ii);
				target.pastillesReconstructionsPropChg( this, oldpastillesReconstructionsObj, newpastillesReconstructionsObj);
			}
		}
	}
	public void addPastillesReconstructions( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addPastillesReconstructions(itab);
	}
	public int getPastillesReconstructionsLength( ) {
		int ln = 0;
		if( pastillesReconstructions != null )
			ln = pastillesReconstructions.length;
		return ln;
	}
	public void addPastillesReconstructions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldpastillesReconstructions = pastillesReconstructions;
		int[] newpastillesReconstructions;
		int indxdeb = 0;
		if( oldpastillesReconstructions != null ) {
			indxdeb = oldpastillesReconstructions.length;
			newpastillesReconstructions = new int[indxdeb+i.length];
			System.arraycopy(oldpastillesReconstructions, 0, newpastillesReconstructions, 0, indxdeb);
			System.arraycopy(i,0,newpastillesReconstructions, indxdeb, i.length);
		}
		else {
			newpastillesReconstructions = new int[i.length];
			System.arraycopy(i,0,newpastillesReconstructions, 0, i.length);
		}

		setPastillesReconstructions(newpastillesReconstructions);
	}
	public int	getPastillesReconstructions( int indx0 ) {
		return pastillesReconstructions[indx0];
	}

	public void removePastillesReconstructions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldpastillesReconstructions = pastillesReconstructions;
		int[] newpastillesReconstructions = null;
		if( oldpastillesReconstructions != null ) {
			if( indx >= oldpastillesReconstructions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpastillesReconstructions.length > 1 ) {
				newpastillesReconstructions = new int[oldpastillesReconstructions.length-1];
				if( indx > 0 )
					System.arraycopy(oldpastillesReconstructions,0,newpastillesReconstructions,0,indx);
				if( indx < oldpastillesReconstructions.length-1 )
					System.arraycopy(oldpastillesReconstructions,indx+1,newpastillesReconstructions,indx,oldpastillesReconstructions.length-indx-1);
			}
		}
		setPastillesReconstructions(newpastillesReconstructions);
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
	public synchronized void addSignalListener(SignalListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSignalListener(SignalListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Signal
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Signal getSignal( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Signal )
				return (Signal)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("lois")) {
			if(lois != null) {
				for(int i=0; i<lois.length && i <indexVar; i++ )
					if(lois[i] != null) index++;
			}
			return index;
		}
		if(lois != null) {
			for(int i=0; i<lois.length; i++ )
				if(lois[i] != null) index++;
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
			Signal leclone = (Signal)super.clone();
			if( this.lois != null ) {
				leclone.lois = new Loi[lois.length];
				for( int i = 0; i < lois.length; i++ )
					leclone.lois[i] = (Loi)this.lois[i].clone();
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
		if( obj == null || !(obj instanceof Signal) )
			return false;
		if( DCloneable.class.isAssignableFrom(Signal.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Signal o = (Signal)obj;
		if( lois == null ) {
			if( o.lois != null )
				return false;
		}
		else if( o.lois == null )
			return false;
		else {
			if( lois.length != o.lois.length )
					return false;
			for( int i = 0; i < lois.length; i++ ) {
				if( lois[i] ==  null ) {
					if( o.lois[i] != null)
						return false;
					continue;
				}
				if( !lois[i].equals(o.lois[i]))
					return false;
			}
		}
		if( dacNumeriqueGains != o.dacNumeriqueGains)
			return false;
		if( dacNumeriqueProfs != o.dacNumeriqueProfs)
			return false;
		if( dacNumeriqueSoftGains != o.dacNumeriqueSoftGains)
			return false;
		if( dacNumeriqueSoftProfs != o.dacNumeriqueSoftProfs)
			return false;
		if( pastillesReconstructions != o.pastillesReconstructions)
			return false;
		if( dacNumeriqueDebut != o.dacNumeriqueDebut)
			return false;
		if( dacNumeriqueFin != o.dacNumeriqueFin)
			return false;
		if( dacNumeriqueSeuil != o.dacNumeriqueSeuil)
			return false;
		if( dacNumeriqueSoftDebut != o.dacNumeriqueSoftDebut)
			return false;
		if( dacNumeriqueSoftGainApres != o.dacNumeriqueSoftGainApres)
			return false;
		if( dacNumeriqueSoftSeuil != o.dacNumeriqueSoftSeuil)
			return false;
		if( deltaTofTrim != o.deltaTofTrim)
			return false;
		if( gainNumerique != o.gainNumerique)
			return false;
		if( indexFlux != o.indexFlux)
			return false;
		if( nbVoiesReconstruction != o.nbVoiesReconstruction)
			return false;
		if( ordreReconstruction != o.ordreReconstruction)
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
			Signal o = (Signal)objclone;
			
				if( o.lois == null)
					setLois( null );
				else {
					Loi[] newO = new Loi[o.lois.length];
					for( int i = 0; i < o.lois.length; i++ ) {
						Loi c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createLoi();
						c.setEqualTo( o.lois[i]);
						newO[i] = c;
					}
					setLois(newO);
				}
			setDacNumeriqueGains(o.dacNumeriqueGains);
			setDacNumeriqueProfs(o.dacNumeriqueProfs);
			setDacNumeriqueSoftGains(o.dacNumeriqueSoftGains);
			setDacNumeriqueSoftProfs(o.dacNumeriqueSoftProfs);
			setPastillesReconstructions(o.pastillesReconstructions);
			setDacNumeriqueDebut(o.dacNumeriqueDebut);
			setDacNumeriqueFin(o.dacNumeriqueFin);
			setDacNumeriqueSeuil(o.dacNumeriqueSeuil);
			setDacNumeriqueSoftDebut(o.dacNumeriqueSoftDebut);
			setDacNumeriqueSoftGainApres(o.dacNumeriqueSoftGainApres);
			setDacNumeriqueSoftSeuil(o.dacNumeriqueSoftSeuil);
			setDeltaTofTrim(o.deltaTofTrim);
			setGainNumerique(o.gainNumerique);
			setIndexFlux(o.indexFlux);
			setNbVoiesReconstruction(o.nbVoiesReconstruction);
			setOrdreReconstruction(o.ordreReconstruction);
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
		if( "lois".equals(propertyname) )
			return true;
		if( "dacNumeriqueGains".equals(propertyname) )
			return true;
		if( "dacNumeriqueProfs".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftGains".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftProfs".equals(propertyname) )
			return true;
		if( "pastillesReconstructions".equals(propertyname) )
			return true;
		if( "dacNumeriqueDebut".equals(propertyname) )
			return true;
		if( "dacNumeriqueFin".equals(propertyname) )
			return true;
		if( "dacNumeriqueSeuil".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftDebut".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftGainApres".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftSeuil".equals(propertyname) )
			return true;
		if( "deltaTofTrim".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
			return true;
		if( "indexFlux".equals(propertyname) )
			return true;
		if( "nbVoiesReconstruction".equals(propertyname) )
			return true;
		if( "ordreReconstruction".equals(propertyname) )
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
		if( lois != null ) {
			for( int i = 0; i < lois.length; i++ ) {
				if( lois[i] !=  null )
					lois[i].xmlEvent(xev);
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
		return new SignalDataSourceSupport( );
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


	protected class SignalDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SignalDataSourceSupport() {
			super(Signal.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Signal.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Signal.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(13);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDacNumeriqueDebutDataItemProducer());
			itemlist.add(createDacNumeriqueFinDataItemProducer());
			itemlist.add(createDacNumeriqueSeuilDataItemProducer());
			itemlist.add(createDacNumeriqueSoftDebutDataItemProducer());
			itemlist.add(createDacNumeriqueSoftGainApresDataItemProducer());
			itemlist.add(createDacNumeriqueSoftSeuilDataItemProducer());
			itemlist.add(createDeltaTofTrimDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			itemlist.add(createIndexFluxDataItemProducer());
			itemlist.add(createNbVoiesReconstructionDataItemProducer());
			itemlist.add(createOrdreReconstructionDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueDebutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueDebut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueFinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueFin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftDebutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueSoftDebut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftGainApresDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueSoftGainApres");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "dacNumeriqueSoftSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeltaTofTrimDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "deltaTofTrim");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexFluxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "indexFlux");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbVoiesReconstructionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "nbVoiesReconstruction");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOrdreReconstructionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Signal.this, "ordreReconstruction");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
