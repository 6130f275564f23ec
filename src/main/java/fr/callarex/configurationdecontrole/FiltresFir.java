/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <FiltresFir>
*/
package fr.callarex.configurationdecontrole;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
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


public class FiltresFir 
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
	/* choix des valeurs pour typeFiltre*/
	public static final String[] TYPEFILTRE = { "sans", "passeBas", "passeBande"
	, "enveloppe"
	};
	public static final int TYPEFILTRE_sans = 0;
	public static final int TYPEFILTRE_passeBas = 1;
	public static final int TYPEFILTRE_passeBande = 2;
	public static final int TYPEFILTRE_enveloppe = 3;




/* Déclaration des variables parametres */
	private transient String		titre = "Filtre";
	private transient String		toolTip = "Filtre numérique";
	private int		typeFiltre = TYPEFILTRE_sans;
	private int		typeFiltreIir = 0;
	private boolean		hard = false;
	private double		freqCoupurePasseBasMhz = 100;
	private double		freqCoupureBasPasseBandeMhz = 100;
	private double		freqCoupureHautePasseBandeMhz = 100;
	private double		freqEnveloppeMhz = 100;
	private double[]		coeffs;
	private transient boolean		isPasseBas = false;
	private transient boolean		isPasseBande = false;
	private transient boolean		isEnveloppe = false;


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
	public FiltresFir() {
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
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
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
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setTypeFiltre( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeFiltre = typeFiltre;
		Object oldtypeFiltreObj = new Integer(oldtypeFiltre);
		Object newtypeFiltreObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeFiltre", oldtypeFiltreObj, newtypeFiltreObj);

		Vector targets = getClassListeners(oldtypeFiltreObj, newtypeFiltreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.typeFiltreVetoChg( this, oldtypeFiltreObj, newtypeFiltreObj);
			}
		}

		typeFiltre = i;

		doFirePropertyChange("typeFiltre", oldtypeFiltreObj, newtypeFiltreObj);
		targets = getClassListeners(oldtypeFiltreObj, newtypeFiltreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.typeFiltrePropChg( this, oldtypeFiltreObj, newtypeFiltreObj);
			}
		}
	}
	public int	getTypeFiltre( ) {
		return typeFiltre;
	}
	public Object	getTypeFiltreIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "FiltresFirType",
		"typeStr","cle", TYPEFILTRE[typeFiltre], false );
	}
	public DDefaultComboBoxModel	getTypeFiltreComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("FiltresFirType","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getTypeFiltreComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getTypeFiltreComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("FiltresFirType","typeStr");
			int currentSel = getTypeFiltre();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setTypeFiltreComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("FiltresFirType","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setTypeFiltre( currentSel );
	}

	public void setTypeFiltreIir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeFiltreIir = typeFiltreIir;
		Object oldtypeFiltreIirObj = new Integer(oldtypeFiltreIir);
		Object newtypeFiltreIirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeFiltreIir", oldtypeFiltreIirObj, newtypeFiltreIirObj);

		Vector targets = getClassListeners(oldtypeFiltreIirObj, newtypeFiltreIirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.typeFiltreIirVetoChg( this, oldtypeFiltreIirObj, newtypeFiltreIirObj);
			}
		}

		typeFiltreIir = i;

		doFirePropertyChange("typeFiltreIir", oldtypeFiltreIirObj, newtypeFiltreIirObj);
		targets = getClassListeners(oldtypeFiltreIirObj, newtypeFiltreIirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.typeFiltreIirPropChg( this, oldtypeFiltreIirObj, newtypeFiltreIirObj);
			}
		}
	}
	public int	getTypeFiltreIir( ) {
		return typeFiltreIir;
	}
	public void setHard( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhard = hard;
		Object oldhardObj = Boolean.valueOf(oldhard);
		Object newhardObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hard", oldhardObj, newhardObj);

		Vector targets = getClassListeners(oldhardObj, newhardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.hardVetoChg( this, oldhardObj, newhardObj);
			}
		}

		hard = b;

		doFirePropertyChange("hard", oldhardObj, newhardObj);
		targets = getClassListeners(oldhardObj, newhardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.hardPropChg( this, oldhardObj, newhardObj);
			}
		}
	}
	public boolean	getHard( ) {
		return hard;
	}
	public void setFreqCoupurePasseBasMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfreqCoupurePasseBasMhz = freqCoupurePasseBasMhz;
		Object oldfreqCoupurePasseBasMhzObj = new Double(oldfreqCoupurePasseBasMhz);
		Object newfreqCoupurePasseBasMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("freqCoupurePasseBasMhz", oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);

		Vector targets = getClassListeners(oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupurePasseBasMhzVetoChg( this, oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);
			}
		}

		freqCoupurePasseBasMhz = d;

		doFirePropertyChange("freqCoupurePasseBasMhz", oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);
		targets = getClassListeners(oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupurePasseBasMhzPropChg( this, oldfreqCoupurePasseBasMhzObj, newfreqCoupurePasseBasMhzObj);
			}
		}
	}
	public double	getFreqCoupurePasseBasMhz( ) {
		return freqCoupurePasseBasMhz;
	}
	public void setFreqCoupureBasPasseBandeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfreqCoupureBasPasseBandeMhz = freqCoupureBasPasseBandeMhz;
		Object oldfreqCoupureBasPasseBandeMhzObj = new Double(oldfreqCoupureBasPasseBandeMhz);
		Object newfreqCoupureBasPasseBandeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("freqCoupureBasPasseBandeMhz", oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);

		Vector targets = getClassListeners(oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupureBasPasseBandeMhzVetoChg( this, oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);
			}
		}

		freqCoupureBasPasseBandeMhz = d;

		doFirePropertyChange("freqCoupureBasPasseBandeMhz", oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);
		targets = getClassListeners(oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupureBasPasseBandeMhzPropChg( this, oldfreqCoupureBasPasseBandeMhzObj, newfreqCoupureBasPasseBandeMhzObj);
			}
		}
	}
	public double	getFreqCoupureBasPasseBandeMhz( ) {
		return freqCoupureBasPasseBandeMhz;
	}
	public void setFreqCoupureHautePasseBandeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfreqCoupureHautePasseBandeMhz = freqCoupureHautePasseBandeMhz;
		Object oldfreqCoupureHautePasseBandeMhzObj = new Double(oldfreqCoupureHautePasseBandeMhz);
		Object newfreqCoupureHautePasseBandeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("freqCoupureHautePasseBandeMhz", oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);

		Vector targets = getClassListeners(oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupureHautePasseBandeMhzVetoChg( this, oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);
			}
		}

		freqCoupureHautePasseBandeMhz = d;

		doFirePropertyChange("freqCoupureHautePasseBandeMhz", oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);
		targets = getClassListeners(oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqCoupureHautePasseBandeMhzPropChg( this, oldfreqCoupureHautePasseBandeMhzObj, newfreqCoupureHautePasseBandeMhzObj);
			}
		}
	}
	public double	getFreqCoupureHautePasseBandeMhz( ) {
		return freqCoupureHautePasseBandeMhz;
	}
	public void setFreqEnveloppeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfreqEnveloppeMhz = freqEnveloppeMhz;
		Object oldfreqEnveloppeMhzObj = new Double(oldfreqEnveloppeMhz);
		Object newfreqEnveloppeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("freqEnveloppeMhz", oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);

		Vector targets = getClassListeners(oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqEnveloppeMhzVetoChg( this, oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);
			}
		}

		freqEnveloppeMhz = d;

		doFirePropertyChange("freqEnveloppeMhz", oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);
		targets = getClassListeners(oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.freqEnveloppeMhzPropChg( this, oldfreqEnveloppeMhzObj, newfreqEnveloppeMhzObj);
			}
		}
	}
	public double	getFreqEnveloppeMhz( ) {
		return freqEnveloppeMhz;
	}
	public void setCoeffs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;

		vetoableChangeListeners.fireVetoableChange("coeffs", oldcoeffs, d);

		Vector targets = getClassListeners(oldcoeffs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.coeffsVetoChg( this, oldcoeffs, d);
			}
		}

		coeffs = d;

		doFirePropertyChange("coeffs", oldcoeffs, d);
		targets = getClassListeners(oldcoeffs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.coeffsPropChg( this, oldcoeffs, d);
			}
		}
	}
	public double[]	getCoeffs( ) {
		return coeffs;
	}
	public void setCoeffsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldcoeffs = coeffs[indx0];
		Object oldcoeffsObj = new Double(oldcoeffs);
		Object newcoeffsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("coeffs", oldcoeffsObj, newcoeffsObj);

		Vector targets = getClassListeners(oldcoeffsObj, newcoeffsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.coeffsVetoChg( this, oldcoeffsObj, newcoeffsObj);
			}
		}

		coeffs[indx0] = d;
		doFirePropertyChange("coeffs", oldcoeffsObj, newcoeffsObj);
		targets = getClassListeners(oldcoeffsObj, newcoeffsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.coeffsPropChg( this, oldcoeffsObj, newcoeffsObj);
			}
		}
	}
	public void addCoeffs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addCoeffs(dtab);
	}
	public int getCoeffsLength( ) {
		int ln = 0;
		if( coeffs != null )
			ln = coeffs.length;
		return ln;
	}
	public void addCoeffs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;
		double[] newcoeffs;
		int indxdeb = 0;
		if( oldcoeffs != null ) {
			indxdeb = oldcoeffs.length;
			newcoeffs = new double[indxdeb+d.length];
			System.arraycopy(oldcoeffs, 0, newcoeffs, 0, indxdeb);
			System.arraycopy(d,0,newcoeffs, indxdeb, d.length);
		}
		else {
			newcoeffs = new double[d.length];
			System.arraycopy(d,0,newcoeffs, 0, d.length);
		}

		setCoeffs(newcoeffs);
	}
	public double	getCoeffs( int indx0 ) {
		return coeffs[indx0];
	}

	public void removeCoeffs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;
		double[] newcoeffs = null;
		if( oldcoeffs != null ) {
			if( indx >= oldcoeffs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcoeffs.length > 1 ) {
				newcoeffs = new double[oldcoeffs.length-1];
				if( indx > 0 )
					System.arraycopy(oldcoeffs,0,newcoeffs,0,indx);
				if( indx < oldcoeffs.length-1 )
					System.arraycopy(oldcoeffs,indx+1,newcoeffs,indx,oldcoeffs.length-indx-1);
			}
		}
		setCoeffs(newcoeffs);
	}
	public void setIsPasseBas( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisPasseBas = isPasseBas;
		Object oldisPasseBasObj = Boolean.valueOf(oldisPasseBas);
		Object newisPasseBasObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isPasseBas", oldisPasseBasObj, newisPasseBasObj);

		Vector targets = getClassListeners(oldisPasseBasObj, newisPasseBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isPasseBasVetoChg( this, oldisPasseBasObj, newisPasseBasObj);
			}
		}

		isPasseBas = b;

		doFirePropertyChange("isPasseBas", oldisPasseBasObj, newisPasseBasObj);
		targets = getClassListeners(oldisPasseBasObj, newisPasseBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isPasseBasPropChg( this, oldisPasseBasObj, newisPasseBasObj);
			}
		}
	}
	public boolean	getIsPasseBas( ) {
		return isPasseBas;
	}
	public void setIsPasseBande( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisPasseBande = isPasseBande;
		Object oldisPasseBandeObj = Boolean.valueOf(oldisPasseBande);
		Object newisPasseBandeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isPasseBande", oldisPasseBandeObj, newisPasseBandeObj);

		Vector targets = getClassListeners(oldisPasseBandeObj, newisPasseBandeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isPasseBandeVetoChg( this, oldisPasseBandeObj, newisPasseBandeObj);
			}
		}

		isPasseBande = b;

		doFirePropertyChange("isPasseBande", oldisPasseBandeObj, newisPasseBandeObj);
		targets = getClassListeners(oldisPasseBandeObj, newisPasseBandeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isPasseBandePropChg( this, oldisPasseBandeObj, newisPasseBandeObj);
			}
		}
	}
	public boolean	getIsPasseBande( ) {
		return isPasseBande;
	}
	public void setIsEnveloppe( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisEnveloppe = isEnveloppe;
		Object oldisEnveloppeObj = Boolean.valueOf(oldisEnveloppe);
		Object newisEnveloppeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isEnveloppe", oldisEnveloppeObj, newisEnveloppeObj);

		Vector targets = getClassListeners(oldisEnveloppeObj, newisEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isEnveloppeVetoChg( this, oldisEnveloppeObj, newisEnveloppeObj);
			}
		}

		isEnveloppe = b;

		doFirePropertyChange("isEnveloppe", oldisEnveloppeObj, newisEnveloppeObj);
		targets = getClassListeners(oldisEnveloppeObj, newisEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FiltresFirListener target = (FiltresFirListener)targets.elementAt(ii);
				target.isEnveloppePropChg( this, oldisEnveloppeObj, newisEnveloppeObj);
			}
		}
	}
	public boolean	getIsEnveloppe( ) {
		return isEnveloppe;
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
	public synchronized void addFiltresFirListener(FiltresFirListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeFiltresFirListener(FiltresFirListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe FiltresFir
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static FiltresFir getFiltresFir( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof FiltresFir )
				return (FiltresFir)path[i];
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
			FiltresFir leclone = (FiltresFir)super.clone();
			if( coeffs != null )
				leclone.coeffs = coeffs.clone();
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
		if( obj == null || !(obj instanceof FiltresFir) )
			return false;
		if( DCloneable.class.isAssignableFrom(FiltresFir.class.getSuperclass()) && !super.equals(obj) )
			return false;

		FiltresFir o = (FiltresFir)obj;
		if( typeFiltre != o.typeFiltre)
			return false;
		if( typeFiltreIir != o.typeFiltreIir)
			return false;
		if( hard != o.hard)
			return false;
		if( freqCoupurePasseBasMhz != o.freqCoupurePasseBasMhz)
			return false;
		if( freqCoupureBasPasseBandeMhz != o.freqCoupureBasPasseBandeMhz)
			return false;
		if( freqCoupureHautePasseBandeMhz != o.freqCoupureHautePasseBandeMhz)
			return false;
		if( freqEnveloppeMhz != o.freqEnveloppeMhz)
			return false;
		if( !java.util.Arrays.equals(coeffs, o.coeffs))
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
			FiltresFir o = (FiltresFir)objclone;
			
			setTypeFiltre(o.typeFiltre);
			setTypeFiltreIir(o.typeFiltreIir);
			setHard(o.hard);
			setFreqCoupurePasseBasMhz(o.freqCoupurePasseBasMhz);
			setFreqCoupureBasPasseBandeMhz(o.freqCoupureBasPasseBandeMhz);
			setFreqCoupureHautePasseBandeMhz(o.freqCoupureHautePasseBandeMhz);
			setFreqEnveloppeMhz(o.freqEnveloppeMhz);
			setCoeffs(o.coeffs);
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
		if( "typeFiltre".equals(propertyname) )
			return true;
		if( "typeFiltreIir".equals(propertyname) )
			return true;
		if( "hard".equals(propertyname) )
			return true;
		if( "freqCoupurePasseBasMhz".equals(propertyname) )
			return true;
		if( "freqCoupureBasPasseBandeMhz".equals(propertyname) )
			return true;
		if( "freqCoupureHautePasseBandeMhz".equals(propertyname) )
			return true;
		if( "freqEnveloppeMhz".equals(propertyname) )
			return true;
		if( "coeffs".equals(propertyname) )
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
		return new FiltresFirDataSourceSupport( );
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


	protected class FiltresFirDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected FiltresFirDataSourceSupport() {
			super(FiltresFir.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( FiltresFir.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)FiltresFir.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(12);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createTypeFiltreDataItemProducer());
			itemlist.add(createTypeFiltreIirDataItemProducer());
			itemlist.add(createHardDataItemProducer());
			itemlist.add(createFreqCoupurePasseBasMhzDataItemProducer());
			itemlist.add(createFreqCoupureBasPasseBandeMhzDataItemProducer());
			itemlist.add(createFreqCoupureHautePasseBandeMhzDataItemProducer());
			itemlist.add(createFreqEnveloppeMhzDataItemProducer());
			itemlist.add(createIsPasseBasDataItemProducer());
			itemlist.add(createIsPasseBandeDataItemProducer());
			itemlist.add(createIsEnveloppeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeFiltreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "typeFiltre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeFiltreIirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "typeFiltreIir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHardDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "hard");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqCoupurePasseBasMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "freqCoupurePasseBasMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqCoupureBasPasseBandeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "freqCoupureBasPasseBandeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqCoupureHautePasseBandeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "freqCoupureHautePasseBandeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqEnveloppeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "freqEnveloppeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsPasseBasDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "isPasseBas");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsPasseBandeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "isPasseBande");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsEnveloppeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FiltresFir.this, "isEnveloppe");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
