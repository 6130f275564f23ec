/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/analyse/analyse_1_0.dtd
*	tag XML    : <Analyse>
*/
package fr.m2m.multi2000.analyse;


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


public class Analyse 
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
	private transient String		titre = "Analyse";
	private transient String		toolTip = "Analyse";
	private transient String		currentNomSource;
	private transient String		currentNomVue;
	private transient String		currentNomZoneMesure;
	private transient String		information;
	private transient int		modeEdition = 0;
	private boolean		traitementMinMax = true;
	private boolean		traitementMoyenne = true;
	private boolean		traitementEcartType = true;
	private boolean		traitementHistogramme = false;
	private transient double		resultatMin = 0.0;
	private transient double		resultatMax = 0.0;
	private transient double		resultatMoyenne = 0.0;
	private transient double		resultatEcartType = 0.0;
	private transient String		resultatUnit;
	private transient String[]		nomSources;
	private transient String[]		nomVues;
	private transient String[]		nomZoneMesures;
	private transient double[][]		resultatHistogrammes;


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
	public Analyse() {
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
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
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
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCurrentNomSource( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentNomSource = currentNomSource;

		vetoableChangeListeners.fireVetoableChange("currentNomSource", oldcurrentNomSource, s);

		Vector targets = getClassListeners(oldcurrentNomSource, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomSourceVetoChg( this, oldcurrentNomSource, s);
			}
		}

		currentNomSource = s;

		doFirePropertyChange("currentNomSource", oldcurrentNomSource, s);
		targets = getClassListeners(oldcurrentNomSource, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomSourcePropChg( this, oldcurrentNomSource, s);
			}
		}
	}
	public String	getCurrentNomSource( ) {
		return currentNomSource;
	}
	public void setCurrentNomVue( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentNomVue = currentNomVue;

		vetoableChangeListeners.fireVetoableChange("currentNomVue", oldcurrentNomVue, s);

		Vector targets = getClassListeners(oldcurrentNomVue, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomVueVetoChg( this, oldcurrentNomVue, s);
			}
		}

		currentNomVue = s;

		doFirePropertyChange("currentNomVue", oldcurrentNomVue, s);
		targets = getClassListeners(oldcurrentNomVue, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomVuePropChg( this, oldcurrentNomVue, s);
			}
		}
	}
	public String	getCurrentNomVue( ) {
		return currentNomVue;
	}
	public void setCurrentNomZoneMesure( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentNomZoneMesure = currentNomZoneMesure;

		vetoableChangeListeners.fireVetoableChange("currentNomZoneMesure", oldcurrentNomZoneMesure, s);

		Vector targets = getClassListeners(oldcurrentNomZoneMesure, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomZoneMesureVetoChg( this, oldcurrentNomZoneMesure, s);
			}
		}

		currentNomZoneMesure = s;

		doFirePropertyChange("currentNomZoneMesure", oldcurrentNomZoneMesure, s);
		targets = getClassListeners(oldcurrentNomZoneMesure, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.currentNomZoneMesurePropChg( this, oldcurrentNomZoneMesure, s);
			}
		}
	}
	public String	getCurrentNomZoneMesure( ) {
		return currentNomZoneMesure;
	}
	public void setInformation( String s )
			throws java.beans.PropertyVetoException
	{
		String oldinformation = information;

		vetoableChangeListeners.fireVetoableChange("information", oldinformation, s);

		Vector targets = getClassListeners(oldinformation, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.informationVetoChg( this, oldinformation, s);
			}
		}

		information = s;

		doFirePropertyChange("information", oldinformation, s);
		targets = getClassListeners(oldinformation, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.informationPropChg( this, oldinformation, s);
			}
		}
	}
	public String	getInformation( ) {
		return information;
	}
	public void setModeEdition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeEdition = modeEdition;
		Object oldmodeEditionObj = new Integer(oldmodeEdition);
		Object newmodeEditionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeEdition", oldmodeEditionObj, newmodeEditionObj);

		Vector targets = getClassListeners(oldmodeEditionObj, newmodeEditionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.modeEditionVetoChg( this, oldmodeEditionObj, newmodeEditionObj);
			}
		}

		modeEdition = i;

		doFirePropertyChange("modeEdition", oldmodeEditionObj, newmodeEditionObj);
		targets = getClassListeners(oldmodeEditionObj, newmodeEditionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.modeEditionPropChg( this, oldmodeEditionObj, newmodeEditionObj);
			}
		}
	}
	public int	getModeEdition( ) {
		return modeEdition;
	}
	public void setTraitementMinMax( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtraitementMinMax = traitementMinMax;
		Object oldtraitementMinMaxObj = Boolean.valueOf(oldtraitementMinMax);
		Object newtraitementMinMaxObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("traitementMinMax", oldtraitementMinMaxObj, newtraitementMinMaxObj);

		Vector targets = getClassListeners(oldtraitementMinMaxObj, newtraitementMinMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementMinMaxVetoChg( this, oldtraitementMinMaxObj, newtraitementMinMaxObj);
			}
		}

		traitementMinMax = b;

		doFirePropertyChange("traitementMinMax", oldtraitementMinMaxObj, newtraitementMinMaxObj);
		targets = getClassListeners(oldtraitementMinMaxObj, newtraitementMinMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementMinMaxPropChg( this, oldtraitementMinMaxObj, newtraitementMinMaxObj);
			}
		}
	}
	public boolean	getTraitementMinMax( ) {
		return traitementMinMax;
	}
	public void setTraitementMoyenne( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtraitementMoyenne = traitementMoyenne;
		Object oldtraitementMoyenneObj = Boolean.valueOf(oldtraitementMoyenne);
		Object newtraitementMoyenneObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("traitementMoyenne", oldtraitementMoyenneObj, newtraitementMoyenneObj);

		Vector targets = getClassListeners(oldtraitementMoyenneObj, newtraitementMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementMoyenneVetoChg( this, oldtraitementMoyenneObj, newtraitementMoyenneObj);
			}
		}

		traitementMoyenne = b;

		doFirePropertyChange("traitementMoyenne", oldtraitementMoyenneObj, newtraitementMoyenneObj);
		targets = getClassListeners(oldtraitementMoyenneObj, newtraitementMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementMoyennePropChg( this, oldtraitementMoyenneObj, newtraitementMoyenneObj);
			}
		}
	}
	public boolean	getTraitementMoyenne( ) {
		return traitementMoyenne;
	}
	public void setTraitementEcartType( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtraitementEcartType = traitementEcartType;
		Object oldtraitementEcartTypeObj = Boolean.valueOf(oldtraitementEcartType);
		Object newtraitementEcartTypeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("traitementEcartType", oldtraitementEcartTypeObj, newtraitementEcartTypeObj);

		Vector targets = getClassListeners(oldtraitementEcartTypeObj, newtraitementEcartTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementEcartTypeVetoChg( this, oldtraitementEcartTypeObj, newtraitementEcartTypeObj);
			}
		}

		traitementEcartType = b;

		doFirePropertyChange("traitementEcartType", oldtraitementEcartTypeObj, newtraitementEcartTypeObj);
		targets = getClassListeners(oldtraitementEcartTypeObj, newtraitementEcartTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementEcartTypePropChg( this, oldtraitementEcartTypeObj, newtraitementEcartTypeObj);
			}
		}
	}
	public boolean	getTraitementEcartType( ) {
		return traitementEcartType;
	}
	public void setTraitementHistogramme( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtraitementHistogramme = traitementHistogramme;
		Object oldtraitementHistogrammeObj = Boolean.valueOf(oldtraitementHistogramme);
		Object newtraitementHistogrammeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("traitementHistogramme", oldtraitementHistogrammeObj, newtraitementHistogrammeObj);

		Vector targets = getClassListeners(oldtraitementHistogrammeObj, newtraitementHistogrammeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementHistogrammeVetoChg( this, oldtraitementHistogrammeObj, newtraitementHistogrammeObj);
			}
		}

		traitementHistogramme = b;

		doFirePropertyChange("traitementHistogramme", oldtraitementHistogrammeObj, newtraitementHistogrammeObj);
		targets = getClassListeners(oldtraitementHistogrammeObj, newtraitementHistogrammeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.traitementHistogrammePropChg( this, oldtraitementHistogrammeObj, newtraitementHistogrammeObj);
			}
		}
	}
	public boolean	getTraitementHistogramme( ) {
		return traitementHistogramme;
	}
	public void setResultatMin( double d )
			throws java.beans.PropertyVetoException
	{
		double oldresultatMin = resultatMin;
		Object oldresultatMinObj = new Double(oldresultatMin);
		Object newresultatMinObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resultatMin", oldresultatMinObj, newresultatMinObj);

		Vector targets = getClassListeners(oldresultatMinObj, newresultatMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMinVetoChg( this, oldresultatMinObj, newresultatMinObj);
			}
		}

		resultatMin = d;

		doFirePropertyChange("resultatMin", oldresultatMinObj, newresultatMinObj);
		targets = getClassListeners(oldresultatMinObj, newresultatMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMinPropChg( this, oldresultatMinObj, newresultatMinObj);
			}
		}
	}
	public double	getResultatMin( ) {
		return resultatMin;
	}
	public void setResultatMax( double d )
			throws java.beans.PropertyVetoException
	{
		double oldresultatMax = resultatMax;
		Object oldresultatMaxObj = new Double(oldresultatMax);
		Object newresultatMaxObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resultatMax", oldresultatMaxObj, newresultatMaxObj);

		Vector targets = getClassListeners(oldresultatMaxObj, newresultatMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMaxVetoChg( this, oldresultatMaxObj, newresultatMaxObj);
			}
		}

		resultatMax = d;

		doFirePropertyChange("resultatMax", oldresultatMaxObj, newresultatMaxObj);
		targets = getClassListeners(oldresultatMaxObj, newresultatMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMaxPropChg( this, oldresultatMaxObj, newresultatMaxObj);
			}
		}
	}
	public double	getResultatMax( ) {
		return resultatMax;
	}
	public void setResultatMoyenne( double d )
			throws java.beans.PropertyVetoException
	{
		double oldresultatMoyenne = resultatMoyenne;
		Object oldresultatMoyenneObj = new Double(oldresultatMoyenne);
		Object newresultatMoyenneObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resultatMoyenne", oldresultatMoyenneObj, newresultatMoyenneObj);

		Vector targets = getClassListeners(oldresultatMoyenneObj, newresultatMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMoyenneVetoChg( this, oldresultatMoyenneObj, newresultatMoyenneObj);
			}
		}

		resultatMoyenne = d;

		doFirePropertyChange("resultatMoyenne", oldresultatMoyenneObj, newresultatMoyenneObj);
		targets = getClassListeners(oldresultatMoyenneObj, newresultatMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatMoyennePropChg( this, oldresultatMoyenneObj, newresultatMoyenneObj);
			}
		}
	}
	public double	getResultatMoyenne( ) {
		return resultatMoyenne;
	}
	public void setResultatEcartType( double d )
			throws java.beans.PropertyVetoException
	{
		double oldresultatEcartType = resultatEcartType;
		Object oldresultatEcartTypeObj = new Double(oldresultatEcartType);
		Object newresultatEcartTypeObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resultatEcartType", oldresultatEcartTypeObj, newresultatEcartTypeObj);

		Vector targets = getClassListeners(oldresultatEcartTypeObj, newresultatEcartTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatEcartTypeVetoChg( this, oldresultatEcartTypeObj, newresultatEcartTypeObj);
			}
		}

		resultatEcartType = d;

		doFirePropertyChange("resultatEcartType", oldresultatEcartTypeObj, newresultatEcartTypeObj);
		targets = getClassListeners(oldresultatEcartTypeObj, newresultatEcartTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatEcartTypePropChg( this, oldresultatEcartTypeObj, newresultatEcartTypeObj);
			}
		}
	}
	public double	getResultatEcartType( ) {
		return resultatEcartType;
	}
	public void setResultatUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldresultatUnit = resultatUnit;

		vetoableChangeListeners.fireVetoableChange("resultatUnit", oldresultatUnit, s);

		Vector targets = getClassListeners(oldresultatUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatUnitVetoChg( this, oldresultatUnit, s);
			}
		}

		resultatUnit = s;

		doFirePropertyChange("resultatUnit", oldresultatUnit, s);
		targets = getClassListeners(oldresultatUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatUnitPropChg( this, oldresultatUnit, s);
			}
		}
	}
	public String	getResultatUnit( ) {
		return resultatUnit;
	}
	public void setNomSources( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomSources = nomSources;

		vetoableChangeListeners.fireVetoableChange("nomSources", oldnomSources, s);

		Vector targets = getClassListeners(oldnomSources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomSourcesVetoChg( this, oldnomSources, s);
			}
		}

		nomSources = s;

		doFirePropertyChange("nomSources", oldnomSources, s);
		targets = getClassListeners(oldnomSources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomSourcesPropChg( this, oldnomSources, s);
			}
		}
	}
	public String[]	getNomSources( ) {
		return nomSources;
	}
	public void setNomSourcesAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldnomSources = nomSources[indx0];

		vetoableChangeListeners.fireVetoableChange("nomSources", oldnomSources, s);

		Vector targets = getClassListeners(oldnomSources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomSourcesVetoChg( this, oldnomSources, s);
			}
		}

		nomSources[indx0] = s;
		doFirePropertyChange("nomSources", oldnomSources, s);
		targets = getClassListeners(oldnomSources, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomSourcesPropChg( this, oldnomSources, s);
			}
		}
	}
	public void addNomSources( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addNomSources(stab);
	}
	public int getNomSourcesLength( ) {
		int ln = 0;
		if( nomSources != null )
			ln = nomSources.length;
		return ln;
	}
	public void addNomSources( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomSources = nomSources;
		String[] newnomSources;
		int indxdeb = 0;
		if( oldnomSources != null ) {
			indxdeb = oldnomSources.length;
			newnomSources = new String[indxdeb+s.length];
			System.arraycopy(oldnomSources, 0, newnomSources, 0, indxdeb);
			System.arraycopy(s,0,newnomSources, indxdeb, s.length);
		}
		else {
			newnomSources = new String[s.length];
			System.arraycopy(s,0,newnomSources, 0, s.length);
		}

		setNomSources(newnomSources);
	}
	public String	getNomSources( int indx0 ) {
		return nomSources[indx0];
	}

	public void removeNomSources( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldnomSources = nomSources;
		String[] newnomSources = null;
		if( oldnomSources != null ) {
			if( indx >= oldnomSources.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnomSources.length > 1 ) {
				newnomSources = new String[oldnomSources.length-1];
				if( indx > 0 )
					System.arraycopy(oldnomSources,0,newnomSources,0,indx);
				if( indx < oldnomSources.length-1 )
					System.arraycopy(oldnomSources,indx+1,newnomSources,indx,oldnomSources.length-indx-1);
			}
		}
		setNomSources(newnomSources);
	}
	public void setNomVues( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomVues = nomVues;

		vetoableChangeListeners.fireVetoableChange("nomVues", oldnomVues, s);

		Vector targets = getClassListeners(oldnomVues, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomVuesVetoChg( this, oldnomVues, s);
			}
		}

		nomVues = s;

		doFirePropertyChange("nomVues", oldnomVues, s);
		targets = getClassListeners(oldnomVues, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomVuesPropChg( this, oldnomVues, s);
			}
		}
	}
	public String[]	getNomVues( ) {
		return nomVues;
	}
	public void setNomVuesAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldnomVues = nomVues[indx0];

		vetoableChangeListeners.fireVetoableChange("nomVues", oldnomVues, s);

		Vector targets = getClassListeners(oldnomVues, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomVuesVetoChg( this, oldnomVues, s);
			}
		}

		nomVues[indx0] = s;
		doFirePropertyChange("nomVues", oldnomVues, s);
		targets = getClassListeners(oldnomVues, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomVuesPropChg( this, oldnomVues, s);
			}
		}
	}
	public void addNomVues( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addNomVues(stab);
	}
	public int getNomVuesLength( ) {
		int ln = 0;
		if( nomVues != null )
			ln = nomVues.length;
		return ln;
	}
	public void addNomVues( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomVues = nomVues;
		String[] newnomVues;
		int indxdeb = 0;
		if( oldnomVues != null ) {
			indxdeb = oldnomVues.length;
			newnomVues = new String[indxdeb+s.length];
			System.arraycopy(oldnomVues, 0, newnomVues, 0, indxdeb);
			System.arraycopy(s,0,newnomVues, indxdeb, s.length);
		}
		else {
			newnomVues = new String[s.length];
			System.arraycopy(s,0,newnomVues, 0, s.length);
		}

		setNomVues(newnomVues);
	}
	public String	getNomVues( int indx0 ) {
		return nomVues[indx0];
	}

	public void removeNomVues( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldnomVues = nomVues;
		String[] newnomVues = null;
		if( oldnomVues != null ) {
			if( indx >= oldnomVues.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnomVues.length > 1 ) {
				newnomVues = new String[oldnomVues.length-1];
				if( indx > 0 )
					System.arraycopy(oldnomVues,0,newnomVues,0,indx);
				if( indx < oldnomVues.length-1 )
					System.arraycopy(oldnomVues,indx+1,newnomVues,indx,oldnomVues.length-indx-1);
			}
		}
		setNomVues(newnomVues);
	}
	public void setNomZoneMesures( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomZoneMesures = nomZoneMesures;

		vetoableChangeListeners.fireVetoableChange("nomZoneMesures", oldnomZoneMesures, s);

		Vector targets = getClassListeners(oldnomZoneMesures, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomZoneMesuresVetoChg( this, oldnomZoneMesures, s);
			}
		}

		nomZoneMesures = s;

		doFirePropertyChange("nomZoneMesures", oldnomZoneMesures, s);
		targets = getClassListeners(oldnomZoneMesures, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomZoneMesuresPropChg( this, oldnomZoneMesures, s);
			}
		}
	}
	public String[]	getNomZoneMesures( ) {
		return nomZoneMesures;
	}
	public void setNomZoneMesuresAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldnomZoneMesures = nomZoneMesures[indx0];

		vetoableChangeListeners.fireVetoableChange("nomZoneMesures", oldnomZoneMesures, s);

		Vector targets = getClassListeners(oldnomZoneMesures, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomZoneMesuresVetoChg( this, oldnomZoneMesures, s);
			}
		}

		nomZoneMesures[indx0] = s;
		doFirePropertyChange("nomZoneMesures", oldnomZoneMesures, s);
		targets = getClassListeners(oldnomZoneMesures, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.nomZoneMesuresPropChg( this, oldnomZoneMesures, s);
			}
		}
	}
	public void addNomZoneMesures( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addNomZoneMesures(stab);
	}
	public int getNomZoneMesuresLength( ) {
		int ln = 0;
		if( nomZoneMesures != null )
			ln = nomZoneMesures.length;
		return ln;
	}
	public void addNomZoneMesures( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldnomZoneMesures = nomZoneMesures;
		String[] newnomZoneMesures;
		int indxdeb = 0;
		if( oldnomZoneMesures != null ) {
			indxdeb = oldnomZoneMesures.length;
			newnomZoneMesures = new String[indxdeb+s.length];
			System.arraycopy(oldnomZoneMesures, 0, newnomZoneMesures, 0, indxdeb);
			System.arraycopy(s,0,newnomZoneMesures, indxdeb, s.length);
		}
		else {
			newnomZoneMesures = new String[s.length];
			System.arraycopy(s,0,newnomZoneMesures, 0, s.length);
		}

		setNomZoneMesures(newnomZoneMesures);
	}
	public String	getNomZoneMesures( int indx0 ) {
		return nomZoneMesures[indx0];
	}

	public void removeNomZoneMesures( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldnomZoneMesures = nomZoneMesures;
		String[] newnomZoneMesures = null;
		if( oldnomZoneMesures != null ) {
			if( indx >= oldnomZoneMesures.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnomZoneMesures.length > 1 ) {
				newnomZoneMesures = new String[oldnomZoneMesures.length-1];
				if( indx > 0 )
					System.arraycopy(oldnomZoneMesures,0,newnomZoneMesures,0,indx);
				if( indx < oldnomZoneMesures.length-1 )
					System.arraycopy(oldnomZoneMesures,indx+1,newnomZoneMesures,indx,oldnomZoneMesures.length-indx-1);
			}
		}
		setNomZoneMesures(newnomZoneMesures);
	}
	public void setResultatHistogrammes( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] oldresultatHistogrammes = resultatHistogrammes;

		vetoableChangeListeners.fireVetoableChange("resultatHistogrammes", oldresultatHistogrammes, d);

		Vector targets = getClassListeners(oldresultatHistogrammes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatHistogrammesVetoChg( this, oldresultatHistogrammes, d);
			}
		}

		resultatHistogrammes = d;

		doFirePropertyChange("resultatHistogrammes", oldresultatHistogrammes, d);
		targets = getClassListeners(oldresultatHistogrammes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatHistogrammesPropChg( this, oldresultatHistogrammes, d);
			}
		}
	}
	public double[][]	getResultatHistogrammes( ) {
		return resultatHistogrammes;
	}
	public void setResultatHistogrammesAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double oldresultatHistogrammes = resultatHistogrammes[indx0][indx1];
		Object oldresultatHistogrammesObj = new Double(oldresultatHistogrammes);
		Object newresultatHistogrammesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("resultatHistogrammes", oldresultatHistogrammesObj, newresultatHistogrammesObj);

		Vector targets = getClassListeners(oldresultatHistogrammesObj, newresultatHistogrammesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatHistogrammesVetoChg( this, oldresultatHistogrammesObj, newresultatHistogrammesObj);
			}
		}

		resultatHistogrammes[indx0][indx1] = d;
		doFirePropertyChange("resultatHistogrammes", oldresultatHistogrammesObj, newresultatHistogrammesObj);
		targets = getClassListeners(oldresultatHistogrammesObj, newresultatHistogrammesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AnalyseListener target = (AnalyseListener)targets.elementAt(ii);
				target.resultatHistogrammesPropChg( this, oldresultatHistogrammesObj, newresultatHistogrammesObj);
			}
		}
	}
	public double	getResultatHistogrammes( int indx0, int indx1 ) {
		return resultatHistogrammes[indx0][indx1];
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
	public synchronized void addAnalyseListener(AnalyseListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAnalyseListener(AnalyseListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Analyse
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Analyse getAnalyse( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Analyse )
				return (Analyse)path[i];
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
			Analyse leclone = (Analyse)super.clone();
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
		if( obj == null || !(obj instanceof Analyse) )
			return false;
		if( DCloneable.class.isAssignableFrom(Analyse.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Analyse o = (Analyse)obj;
		if( traitementMinMax != o.traitementMinMax)
			return false;
		if( traitementMoyenne != o.traitementMoyenne)
			return false;
		if( traitementEcartType != o.traitementEcartType)
			return false;
		if( traitementHistogramme != o.traitementHistogramme)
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
			Analyse o = (Analyse)objclone;
			
			setTraitementMinMax(o.traitementMinMax);
			setTraitementMoyenne(o.traitementMoyenne);
			setTraitementEcartType(o.traitementEcartType);
			setTraitementHistogramme(o.traitementHistogramme);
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
		if( "traitementMinMax".equals(propertyname) )
			return true;
		if( "traitementMoyenne".equals(propertyname) )
			return true;
		if( "traitementEcartType".equals(propertyname) )
			return true;
		if( "traitementHistogramme".equals(propertyname) )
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
		return new AnalyseDataSourceSupport( );
	}
	public boolean isDatasAvailable( ) {
		if( dataSourceSupport == null )
			return false;
		return dataSourceSupport.isDatasAvailable();
	}


	//support interface ObjEditor
	protected Component createComponentEditor() {
			return new fr.m2m.multi2000.analyseeditor.AnalyseEditorViewer();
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


	protected class AnalyseDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AnalyseDataSourceSupport() {
			super(Analyse.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Analyse.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Analyse.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(16);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCurrentNomSourceDataItemProducer());
			itemlist.add(createCurrentNomVueDataItemProducer());
			itemlist.add(createCurrentNomZoneMesureDataItemProducer());
			itemlist.add(createInformationDataItemProducer());
			itemlist.add(createModeEditionDataItemProducer());
			itemlist.add(createTraitementMinMaxDataItemProducer());
			itemlist.add(createTraitementMoyenneDataItemProducer());
			itemlist.add(createTraitementEcartTypeDataItemProducer());
			itemlist.add(createTraitementHistogrammeDataItemProducer());
			itemlist.add(createResultatMinDataItemProducer());
			itemlist.add(createResultatMaxDataItemProducer());
			itemlist.add(createResultatMoyenneDataItemProducer());
			itemlist.add(createResultatEcartTypeDataItemProducer());
			itemlist.add(createResultatUnitDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNomSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "currentNomSource");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNomVueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "currentNomVue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNomZoneMesureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "currentNomZoneMesure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInformationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "information");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeEditionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "modeEdition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTraitementMinMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "traitementMinMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTraitementMoyenneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "traitementMoyenne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTraitementEcartTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "traitementEcartType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTraitementHistogrammeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "traitementHistogramme");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResultatMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "resultatMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResultatMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "resultatMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResultatMoyenneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "resultatMoyenne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResultatEcartTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "resultatEcartType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createResultatUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Analyse.this, "resultatUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
