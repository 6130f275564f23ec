/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <ResultatAcquisition>
*/
package fr.callarex.acquisition;


import fr.callarex.diskimage.UsDiskImageImpl;
import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.units.*;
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


public class ResultatAcquisition 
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
	private transient String		titre = "Résultat";
	private transient String		toolTip = "Résultat d'acquisition";
	private String		commentary;
	private String		dimAxeX;
	private String		dimAxeY;
	private int		nbLigne = 0;
	private int		nbColonne = 0;
	private double		offsetLigne = 0.0;
	private double		offsetColonne = 0.0;
	private double		pasLigne = 1.0;
	private double		pasColonne = 1.0;
	private int		dynamicAmplitude = 0;
	private boolean		isAmplitude = true;
	private boolean		isDistance = false;
	private int		modeAffichageBscan = 0;
	private int		modeAffichageCscan = 0;
	private int		porteCscanCour = 0;
	private int		rafaleCour = 0;
	private int		sequenceCour = 0;
	private int		tirCour = 0;
	private int		rowCour = 0;
	private int		colCour = 0;
	private String[]		userActions;


/* Déclaration des variables membre */
	private UsDiskImageImpl		usDiskImage;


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
	public ResultatAcquisition() {
		idNum = ++occNum;
		addVetoableChangeListener( new ResultatAcquisitionRangeVetoListener() );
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
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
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
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCommentary( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcommentary = commentary;

		vetoableChangeListeners.fireVetoableChange("commentary", oldcommentary, s);

		Vector targets = getClassListeners(oldcommentary, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.commentaryVetoChg( this, oldcommentary, s);
			}
		}

		commentary = s;

		doFirePropertyChange("commentary", oldcommentary, s);
		targets = getClassListeners(oldcommentary, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.commentaryPropChg( this, oldcommentary, s);
			}
		}
	}
	public String	getCommentary( ) {
		return commentary;
	}
	public void setDimAxeX( String s )
			throws java.beans.PropertyVetoException
	{
		String olddimAxeX = dimAxeX;

		vetoableChangeListeners.fireVetoableChange("dimAxeX", olddimAxeX, s);

		Vector targets = getClassListeners(olddimAxeX, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dimAxeXVetoChg( this, olddimAxeX, s);
			}
		}

		dimAxeX = s;

		doFirePropertyChange("dimAxeX", olddimAxeX, s);
		targets = getClassListeners(olddimAxeX, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dimAxeXPropChg( this, olddimAxeX, s);
			}
		}
	}
	public String	getDimAxeX( ) {
		return dimAxeX;
	}
	public void setDimAxeY( String s )
			throws java.beans.PropertyVetoException
	{
		String olddimAxeY = dimAxeY;

		vetoableChangeListeners.fireVetoableChange("dimAxeY", olddimAxeY, s);

		Vector targets = getClassListeners(olddimAxeY, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dimAxeYVetoChg( this, olddimAxeY, s);
			}
		}

		dimAxeY = s;

		doFirePropertyChange("dimAxeY", olddimAxeY, s);
		targets = getClassListeners(olddimAxeY, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dimAxeYPropChg( this, olddimAxeY, s);
			}
		}
	}
	public String	getDimAxeY( ) {
		return dimAxeY;
	}
	public void setNbLigne( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbLigne = nbLigne;
		Object oldnbLigneObj = new Integer(oldnbLigne);
		Object newnbLigneObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbLigne", oldnbLigneObj, newnbLigneObj);

		Vector targets = getClassListeners(oldnbLigneObj, newnbLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.nbLigneVetoChg( this, oldnbLigneObj, newnbLigneObj);
			}
		}

		nbLigne = i;

		doFirePropertyChange("nbLigne", oldnbLigneObj, newnbLigneObj);
		targets = getClassListeners(oldnbLigneObj, newnbLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.nbLignePropChg( this, oldnbLigneObj, newnbLigneObj);
			}
		}
	}
	public int	getNbLigne( ) {
		return nbLigne;
	}
	public void setNbColonne( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbColonne = nbColonne;
		Object oldnbColonneObj = new Integer(oldnbColonne);
		Object newnbColonneObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbColonne", oldnbColonneObj, newnbColonneObj);

		Vector targets = getClassListeners(oldnbColonneObj, newnbColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.nbColonneVetoChg( this, oldnbColonneObj, newnbColonneObj);
			}
		}

		nbColonne = i;

		doFirePropertyChange("nbColonne", oldnbColonneObj, newnbColonneObj);
		targets = getClassListeners(oldnbColonneObj, newnbColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.nbColonnePropChg( this, oldnbColonneObj, newnbColonneObj);
			}
		}
	}
	public int	getNbColonne( ) {
		return nbColonne;
	}
	public void setOffsetLigne( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetLigne = offsetLigne;
		Object oldoffsetLigneObj = new Double(oldoffsetLigne);
		Object newoffsetLigneObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetLigne", oldoffsetLigneObj, newoffsetLigneObj);

		Vector targets = getClassListeners(oldoffsetLigneObj, newoffsetLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.offsetLigneVetoChg( this, oldoffsetLigneObj, newoffsetLigneObj);
			}
		}

		offsetLigne = d;

		doFirePropertyChange("offsetLigne", oldoffsetLigneObj, newoffsetLigneObj);
		targets = getClassListeners(oldoffsetLigneObj, newoffsetLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.offsetLignePropChg( this, oldoffsetLigneObj, newoffsetLigneObj);
			}
		}
	}
	public double	getOffsetLigne( ) {
		return offsetLigne;
	}
	public void setOffsetColonne( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetColonne = offsetColonne;
		Object oldoffsetColonneObj = new Double(oldoffsetColonne);
		Object newoffsetColonneObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetColonne", oldoffsetColonneObj, newoffsetColonneObj);

		Vector targets = getClassListeners(oldoffsetColonneObj, newoffsetColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.offsetColonneVetoChg( this, oldoffsetColonneObj, newoffsetColonneObj);
			}
		}

		offsetColonne = d;

		doFirePropertyChange("offsetColonne", oldoffsetColonneObj, newoffsetColonneObj);
		targets = getClassListeners(oldoffsetColonneObj, newoffsetColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.offsetColonnePropChg( this, oldoffsetColonneObj, newoffsetColonneObj);
			}
		}
	}
	public double	getOffsetColonne( ) {
		return offsetColonne;
	}
	public void setPasLigne( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpasLigne = pasLigne;
		Object oldpasLigneObj = new Double(oldpasLigne);
		Object newpasLigneObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pasLigne", oldpasLigneObj, newpasLigneObj);

		Vector targets = getClassListeners(oldpasLigneObj, newpasLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.pasLigneVetoChg( this, oldpasLigneObj, newpasLigneObj);
			}
		}

		pasLigne = d;

		doFirePropertyChange("pasLigne", oldpasLigneObj, newpasLigneObj);
		targets = getClassListeners(oldpasLigneObj, newpasLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.pasLignePropChg( this, oldpasLigneObj, newpasLigneObj);
			}
		}
	}
	public double	getPasLigne( ) {
		return pasLigne;
	}
	public void setPasColonne( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpasColonne = pasColonne;
		Object oldpasColonneObj = new Double(oldpasColonne);
		Object newpasColonneObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pasColonne", oldpasColonneObj, newpasColonneObj);

		Vector targets = getClassListeners(oldpasColonneObj, newpasColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.pasColonneVetoChg( this, oldpasColonneObj, newpasColonneObj);
			}
		}

		pasColonne = d;

		doFirePropertyChange("pasColonne", oldpasColonneObj, newpasColonneObj);
		targets = getClassListeners(oldpasColonneObj, newpasColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.pasColonnePropChg( this, oldpasColonneObj, newpasColonneObj);
			}
		}
	}
	public double	getPasColonne( ) {
		return pasColonne;
	}
	public void setDynamicAmplitude( int i )
			throws java.beans.PropertyVetoException
	{
		int olddynamicAmplitude = dynamicAmplitude;
		Object olddynamicAmplitudeObj = new Integer(olddynamicAmplitude);
		Object newdynamicAmplitudeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dynamicAmplitude", olddynamicAmplitudeObj, newdynamicAmplitudeObj);

		Vector targets = getClassListeners(olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dynamicAmplitudeVetoChg( this, olddynamicAmplitudeObj, newdynamicAmplitudeObj);
			}
		}

		dynamicAmplitude = i;

		doFirePropertyChange("dynamicAmplitude", olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		targets = getClassListeners(olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.dynamicAmplitudePropChg( this, olddynamicAmplitudeObj, newdynamicAmplitudeObj);
			}
		}
	}
	public int	getDynamicAmplitude( ) {
		return dynamicAmplitude;
	}
	public void setIsAmplitude( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisAmplitude = isAmplitude;
		Object oldisAmplitudeObj = Boolean.valueOf(oldisAmplitude);
		Object newisAmplitudeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isAmplitude", oldisAmplitudeObj, newisAmplitudeObj);

		Vector targets = getClassListeners(oldisAmplitudeObj, newisAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.isAmplitudeVetoChg( this, oldisAmplitudeObj, newisAmplitudeObj);
			}
		}

		isAmplitude = b;

		doFirePropertyChange("isAmplitude", oldisAmplitudeObj, newisAmplitudeObj);
		targets = getClassListeners(oldisAmplitudeObj, newisAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.isAmplitudePropChg( this, oldisAmplitudeObj, newisAmplitudeObj);
			}
		}
	}
	public boolean	getIsAmplitude( ) {
		return isAmplitude;
	}
	public void setIsDistance( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisDistance = isDistance;
		Object oldisDistanceObj = Boolean.valueOf(oldisDistance);
		Object newisDistanceObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isDistance", oldisDistanceObj, newisDistanceObj);

		Vector targets = getClassListeners(oldisDistanceObj, newisDistanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.isDistanceVetoChg( this, oldisDistanceObj, newisDistanceObj);
			}
		}

		isDistance = b;

		doFirePropertyChange("isDistance", oldisDistanceObj, newisDistanceObj);
		targets = getClassListeners(oldisDistanceObj, newisDistanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.isDistancePropChg( this, oldisDistanceObj, newisDistanceObj);
			}
		}
	}
	public boolean	getIsDistance( ) {
		return isDistance;
	}
	public void setModeAffichageBscan( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeAffichageBscan = modeAffichageBscan;
		Object oldmodeAffichageBscanObj = new Integer(oldmodeAffichageBscan);
		Object newmodeAffichageBscanObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeAffichageBscan", oldmodeAffichageBscanObj, newmodeAffichageBscanObj);

		Vector targets = getClassListeners(oldmodeAffichageBscanObj, newmodeAffichageBscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.modeAffichageBscanVetoChg( this, oldmodeAffichageBscanObj, newmodeAffichageBscanObj);
			}
		}

		modeAffichageBscan = i;

		doFirePropertyChange("modeAffichageBscan", oldmodeAffichageBscanObj, newmodeAffichageBscanObj);
		targets = getClassListeners(oldmodeAffichageBscanObj, newmodeAffichageBscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.modeAffichageBscanPropChg( this, oldmodeAffichageBscanObj, newmodeAffichageBscanObj);
			}
		}
	}
	public int	getModeAffichageBscan( ) {
		return modeAffichageBscan;
	}
	public void setModeAffichageCscan( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeAffichageCscan = modeAffichageCscan;
		Object oldmodeAffichageCscanObj = new Integer(oldmodeAffichageCscan);
		Object newmodeAffichageCscanObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeAffichageCscan", oldmodeAffichageCscanObj, newmodeAffichageCscanObj);

		Vector targets = getClassListeners(oldmodeAffichageCscanObj, newmodeAffichageCscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.modeAffichageCscanVetoChg( this, oldmodeAffichageCscanObj, newmodeAffichageCscanObj);
			}
		}

		modeAffichageCscan = i;

		doFirePropertyChange("modeAffichageCscan", oldmodeAffichageCscanObj, newmodeAffichageCscanObj);
		targets = getClassListeners(oldmodeAffichageCscanObj, newmodeAffichageCscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.modeAffichageCscanPropChg( this, oldmodeAffichageCscanObj, newmodeAffichageCscanObj);
			}
		}
	}
	public int	getModeAffichageCscan( ) {
		return modeAffichageCscan;
	}
	public void setPorteCscanCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldporteCscanCour = porteCscanCour;
		Object oldporteCscanCourObj = new Integer(oldporteCscanCour);
		Object newporteCscanCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("porteCscanCour", oldporteCscanCourObj, newporteCscanCourObj);

		Vector targets = getClassListeners(oldporteCscanCourObj, newporteCscanCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.porteCscanCourVetoChg( this, oldporteCscanCourObj, newporteCscanCourObj);
			}
		}

		porteCscanCour = i;

		doFirePropertyChange("porteCscanCour", oldporteCscanCourObj, newporteCscanCourObj);
		targets = getClassListeners(oldporteCscanCourObj, newporteCscanCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.porteCscanCourPropChg( this, oldporteCscanCourObj, newporteCscanCourObj);
			}
		}
	}
	public int	getPorteCscanCour( ) {
		return porteCscanCour;
	}
	public void setRafaleCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldrafaleCour = rafaleCour;
		Object oldrafaleCourObj = new Integer(oldrafaleCour);
		Object newrafaleCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("rafaleCour", oldrafaleCourObj, newrafaleCourObj);

		Vector targets = getClassListeners(oldrafaleCourObj, newrafaleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.rafaleCourVetoChg( this, oldrafaleCourObj, newrafaleCourObj);
			}
		}

		rafaleCour = i;

		doFirePropertyChange("rafaleCour", oldrafaleCourObj, newrafaleCourObj);
		targets = getClassListeners(oldrafaleCourObj, newrafaleCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.rafaleCourPropChg( this, oldrafaleCourObj, newrafaleCourObj);
			}
		}
	}
	public int	getRafaleCour( ) {
		return rafaleCour;
	}
	public DataRange getRafaleCourDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 0]");
	}
	public void setSequenceCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsequenceCour = sequenceCour;
		Object oldsequenceCourObj = new Integer(oldsequenceCour);
		Object newsequenceCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sequenceCour", oldsequenceCourObj, newsequenceCourObj);

		Vector targets = getClassListeners(oldsequenceCourObj, newsequenceCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.sequenceCourVetoChg( this, oldsequenceCourObj, newsequenceCourObj);
			}
		}

		sequenceCour = i;

		doFirePropertyChange("sequenceCour", oldsequenceCourObj, newsequenceCourObj);
		targets = getClassListeners(oldsequenceCourObj, newsequenceCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.sequenceCourPropChg( this, oldsequenceCourObj, newsequenceCourObj);
			}
		}
	}
	public int	getSequenceCour( ) {
		return sequenceCour;
	}
	public DataRange getSequenceCourDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity]");
	}
	public void setTirCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtirCour = tirCour;
		Object oldtirCourObj = new Integer(oldtirCour);
		Object newtirCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tirCour", oldtirCourObj, newtirCourObj);

		Vector targets = getClassListeners(oldtirCourObj, newtirCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.tirCourVetoChg( this, oldtirCourObj, newtirCourObj);
			}
		}

		tirCour = i;

		doFirePropertyChange("tirCour", oldtirCourObj, newtirCourObj);
		targets = getClassListeners(oldtirCourObj, newtirCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.tirCourPropChg( this, oldtirCourObj, newtirCourObj);
			}
		}
	}
	public int	getTirCour( ) {
		return tirCour;
	}
	public DataRange getTirCourDataRange ( ) throws AppliError {
		 return new IntegerRange("[0 infinity]");
	}
	public void setRowCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldrowCour = rowCour;
		Object oldrowCourObj = new Integer(oldrowCour);
		Object newrowCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("rowCour", oldrowCourObj, newrowCourObj);

		Vector targets = getClassListeners(oldrowCourObj, newrowCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.rowCourVetoChg( this, oldrowCourObj, newrowCourObj);
			}
		}

		rowCour = i;

		doFirePropertyChange("rowCour", oldrowCourObj, newrowCourObj);
		targets = getClassListeners(oldrowCourObj, newrowCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.rowCourPropChg( this, oldrowCourObj, newrowCourObj);
			}
		}
	}
	public int	getRowCour( ) {
		return rowCour;
	}
	public void setColCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolCour = colCour;
		Object oldcolCourObj = new Integer(oldcolCour);
		Object newcolCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colCour", oldcolCourObj, newcolCourObj);

		Vector targets = getClassListeners(oldcolCourObj, newcolCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.colCourVetoChg( this, oldcolCourObj, newcolCourObj);
			}
		}

		colCour = i;

		doFirePropertyChange("colCour", oldcolCourObj, newcolCourObj);
		targets = getClassListeners(oldcolCourObj, newcolCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.colCourPropChg( this, oldcolCourObj, newcolCourObj);
			}
		}
	}
	public int	getColCour( ) {
		return colCour;
	}
	public void setUserActions( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] olduserActions = userActions;

		vetoableChangeListeners.fireVetoableChange("userActions", olduserActions, s);

		Vector targets = getClassListeners(olduserActions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.userActionsVetoChg( this, olduserActions, s);
			}
		}

		userActions = s;

		doFirePropertyChange("userActions", olduserActions, s);
		targets = getClassListeners(olduserActions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.userActionsPropChg( this, olduserActions, s);
			}
		}
	}
	public String[]	getUserActions( ) {
		return userActions;
	}
	public void setUserActionsAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String olduserActions = userActions[indx0];

		vetoableChangeListeners.fireVetoableChange("userActions", olduserActions, s);

		Vector targets = getClassListeners(olduserActions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.userActionsVetoChg( this, olduserActions, s);
			}
		}

		userActions[indx0] = s;
		doFirePropertyChange("userActions", olduserActions, s);
		targets = getClassListeners(olduserActions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.userActionsPropChg( this, olduserActions, s);
			}
		}
	}
	public void addUserActions( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addUserActions(stab);
	}
	public int getUserActionsLength( ) {
		int ln = 0;
		if( userActions != null )
			ln = userActions.length;
		return ln;
	}
	public void addUserActions( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] olduserActions = userActions;
		String[] newuserActions;
		int indxdeb = 0;
		if( olduserActions != null ) {
			indxdeb = olduserActions.length;
			newuserActions = new String[indxdeb+s.length];
			System.arraycopy(olduserActions, 0, newuserActions, 0, indxdeb);
			System.arraycopy(s,0,newuserActions, indxdeb, s.length);
		}
		else {
			newuserActions = new String[s.length];
			System.arraycopy(s,0,newuserActions, 0, s.length);
		}

		setUserActions(newuserActions);
	}
	public String	getUserActions( int indx0 ) {
		return userActions[indx0];
	}

	public void removeUserActions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] olduserActions = userActions;
		String[] newuserActions = null;
		if( olduserActions != null ) {
			if( indx >= olduserActions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olduserActions.length > 1 ) {
				newuserActions = new String[olduserActions.length-1];
				if( indx > 0 )
					System.arraycopy(olduserActions,0,newuserActions,0,indx);
				if( indx < olduserActions.length-1 )
					System.arraycopy(olduserActions,indx+1,newuserActions,indx,olduserActions.length-indx-1);
			}
		}
		setUserActions(newuserActions);
	}
	public void setUsDiskImage( UsDiskImageImpl u )
			throws java.beans.PropertyVetoException
	{
		UsDiskImageImpl oldusDiskImage = usDiskImage;

		vetoableChangeListeners.fireVetoableChange("usDiskImage", oldusDiskImage, u);

		Vector targets = getClassListeners(oldusDiskImage, u);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.usDiskImageVetoChg( this, oldusDiskImage, u);
			}
		}

		usDiskImage = u;

		doFirePropertyChange("usDiskImage", oldusDiskImage, u);
		targets = getClassListeners(oldusDiskImage, u);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ResultatAcquisitionListener target = (ResultatAcquisitionListener)targets.elementAt(ii);
				target.usDiskImagePropChg( this, oldusDiskImage, u);
			}
		}
	}
	public UsDiskImageImpl	getUsDiskImage( ) {
		return usDiskImage;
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
	public synchronized void addResultatAcquisitionListener(ResultatAcquisitionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeResultatAcquisitionListener(ResultatAcquisitionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ResultatAcquisition
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ResultatAcquisition getResultatAcquisition( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ResultatAcquisition )
				return (ResultatAcquisition)path[i];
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
			ResultatAcquisition leclone = (ResultatAcquisition)super.clone();
			if( userActions != null )
				leclone.userActions = userActions.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.addVetoableChangeListener( new ResultatAcquisitionRangeVetoListener() );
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
		if( obj == null || !(obj instanceof ResultatAcquisition) )
			return false;
		if( DCloneable.class.isAssignableFrom(ResultatAcquisition.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ResultatAcquisition o = (ResultatAcquisition)obj;
		if( usDiskImage ==  null ) {
			if( o.usDiskImage != null)
					return false;
		}
		else {
			if( !usDiskImage.equals(o.usDiskImage))
				return false;
		}
		if( commentary ==  null ) {
			if( o.commentary != null)
					return false;
		}
		else {
			if( !commentary.equals(o.commentary))
				return false;
		}
		if( dimAxeX ==  null ) {
			if( o.dimAxeX != null)
					return false;
		}
		else {
			if( !dimAxeX.equals(o.dimAxeX))
				return false;
		}
		if( dimAxeY ==  null ) {
			if( o.dimAxeY != null)
					return false;
		}
		else {
			if( !dimAxeY.equals(o.dimAxeY))
				return false;
		}
		if( nbLigne != o.nbLigne)
			return false;
		if( nbColonne != o.nbColonne)
			return false;
		if( offsetLigne != o.offsetLigne)
			return false;
		if( offsetColonne != o.offsetColonne)
			return false;
		if( pasLigne != o.pasLigne)
			return false;
		if( pasColonne != o.pasColonne)
			return false;
		if( dynamicAmplitude != o.dynamicAmplitude)
			return false;
		if( isAmplitude != o.isAmplitude)
			return false;
		if( isDistance != o.isDistance)
			return false;
		if( modeAffichageBscan != o.modeAffichageBscan)
			return false;
		if( modeAffichageCscan != o.modeAffichageCscan)
			return false;
		if( porteCscanCour != o.porteCscanCour)
			return false;
		if( rafaleCour != o.rafaleCour)
			return false;
		if( sequenceCour != o.sequenceCour)
			return false;
		if( tirCour != o.tirCour)
			return false;
		if( rowCour != o.rowCour)
			return false;
		if( colCour != o.colCour)
			return false;
		if( userActions == null ) {
			if( o.userActions != null )
				return false;
		}
		else if( o.userActions == null )
			return false;
		else {
			if( userActions.length != o.userActions.length )
					return false;
			for( int i = 0; i < userActions.length; i++ ) {
				if( userActions[i] ==  null ) {
					if( o.userActions[i] != null)
						return false;
					continue;
				}
				if( !userActions[i].equals(o.userActions[i]))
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
			ResultatAcquisition o = (ResultatAcquisition)objclone;
			
			setUsDiskImage(o.usDiskImage);
			setCommentary(o.commentary);
			setDimAxeX(o.dimAxeX);
			setDimAxeY(o.dimAxeY);
			setNbLigne(o.nbLigne);
			setNbColonne(o.nbColonne);
			setOffsetLigne(o.offsetLigne);
			setOffsetColonne(o.offsetColonne);
			setPasLigne(o.pasLigne);
			setPasColonne(o.pasColonne);
			setDynamicAmplitude(o.dynamicAmplitude);
			setIsAmplitude(o.isAmplitude);
			setIsDistance(o.isDistance);
			setModeAffichageBscan(o.modeAffichageBscan);
			setModeAffichageCscan(o.modeAffichageCscan);
			setPorteCscanCour(o.porteCscanCour);
			setRafaleCour(o.rafaleCour);
			setSequenceCour(o.sequenceCour);
			setTirCour(o.tirCour);
			setRowCour(o.rowCour);
			setColCour(o.colCour);
			setUserActions(o.userActions);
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
		if( "usDiskImage".equals(propertyname) )
			return true;
		if( "commentary".equals(propertyname) )
			return true;
		if( "dimAxeX".equals(propertyname) )
			return true;
		if( "dimAxeY".equals(propertyname) )
			return true;
		if( "nbLigne".equals(propertyname) )
			return true;
		if( "nbColonne".equals(propertyname) )
			return true;
		if( "offsetLigne".equals(propertyname) )
			return true;
		if( "offsetColonne".equals(propertyname) )
			return true;
		if( "pasLigne".equals(propertyname) )
			return true;
		if( "pasColonne".equals(propertyname) )
			return true;
		if( "dynamicAmplitude".equals(propertyname) )
			return true;
		if( "isAmplitude".equals(propertyname) )
			return true;
		if( "isDistance".equals(propertyname) )
			return true;
		if( "modeAffichageBscan".equals(propertyname) )
			return true;
		if( "modeAffichageCscan".equals(propertyname) )
			return true;
		if( "porteCscanCour".equals(propertyname) )
			return true;
		if( "rafaleCour".equals(propertyname) )
			return true;
		if( "sequenceCour".equals(propertyname) )
			return true;
		if( "tirCour".equals(propertyname) )
			return true;
		if( "rowCour".equals(propertyname) )
			return true;
		if( "colCour".equals(propertyname) )
			return true;
		if( "userActions".equals(propertyname) )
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
		if( usDiskImage != null )
			usDiskImage.xmlEvent(xev);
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
		return new ResultatAcquisitionDataSourceSupport( );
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



/* Complément écrit hors DTD */

	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getAmplitudeUnitsConverters ( ) {
		return null;
	}
	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getParcoursSonoreUnitsConverters ( ) {
		return null;
	}

	protected class ResultatAcquisitionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ResultatAcquisitionDataSourceSupport() {
			super(ResultatAcquisition.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ResultatAcquisition.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ResultatAcquisition.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(22);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCommentaryDataItemProducer());
			itemlist.add(createDimAxeXDataItemProducer());
			itemlist.add(createDimAxeYDataItemProducer());
			itemlist.add(createNbLigneDataItemProducer());
			itemlist.add(createNbColonneDataItemProducer());
			itemlist.add(createOffsetLigneDataItemProducer());
			itemlist.add(createOffsetColonneDataItemProducer());
			itemlist.add(createPasLigneDataItemProducer());
			itemlist.add(createPasColonneDataItemProducer());
			itemlist.add(createDynamicAmplitudeDataItemProducer());
			itemlist.add(createIsAmplitudeDataItemProducer());
			itemlist.add(createIsDistanceDataItemProducer());
			itemlist.add(createModeAffichageBscanDataItemProducer());
			itemlist.add(createModeAffichageCscanDataItemProducer());
			itemlist.add(createPorteCscanCourDataItemProducer());
			itemlist.add(createRafaleCourDataItemProducer());
			itemlist.add(createSequenceCourDataItemProducer());
			itemlist.add(createTirCourDataItemProducer());
			itemlist.add(createRowCourDataItemProducer());
			itemlist.add(createColCourDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCommentaryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "commentary");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDimAxeXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "dimAxeX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDimAxeYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "dimAxeY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "nbLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "nbColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "offsetLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "offsetColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPasLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "pasLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPasColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "pasColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDynamicAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "dynamicAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "isAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsDistanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "isDistance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeAffichageBscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "modeAffichageBscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeAffichageCscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "modeAffichageCscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPorteCscanCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "porteCscanCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRafaleCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "rafaleCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "sequenceCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTirCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "tirCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRowCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "rowCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ResultatAcquisition.this, "colCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
