/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresMecanique>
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


public class ParametresMecanique 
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
	/* choix des valeurs pour typeScanner*/
	public static final String[] TYPESCANNER = { "standard", "robot", "manuel" };

	public static final int TYPESCANNER_standard = 0;
	public static final int TYPESCANNER_robot = 1;
	public static final int TYPESCANNER_manuel = 2;


	protected static final String[] OBJDATASOURCENAMES = {
		  "coders"
		, "mecaAxis"
		, "mecaTransformerProperties"
		, "trajectoires"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Paramètres mécaniques";
	private transient String		toolTip = "Paramètres mécaniques";
	private String		robotFileName;
	private String		robotDescription;
	private String		robotImageFileName;
	private String		robotTransformerClassName = "fr.m2m.meca.transformer.TransformerNeutral";
	private boolean[]		mecaPositionsStockeds;
	private boolean		timePositionStocked = false;
	private int		modeConfigurationCoder = 0;
	private String		modeConfigurationIncrement = "CODER";
	private int		sourceRazCoder8 = 0;
	private int		typeDetectionRAZ = 0;
	private boolean		razCodeurPantherEnable = false;
	private int		typeScanner = TYPESCANNER_standard;
	private transient boolean		isModeConfigurationAvailable = false;
	private transient boolean		isRazCoder8OnTriggerAvailable = false;
	private transient boolean		razCodeurPantherAvailable = false;
	private transient javax.swing.table.AbstractTableModel		tableModelCoderAdvanced;
	private transient javax.swing.table.AbstractTableModel		tableModelCoderLimited;
	private transient javax.swing.table.AbstractTableModel		tableModelTrajectoire;
	private transient javax.swing.table.AbstractTableModel		tmMecaPositionsStocked;
	private transient fr.m2m.meca.transformer.CodersPluggedTransformer		robotTransformer;
	private transient fr.m2m.meca.transformer.TransformerND		timeTransformer;


/* Déclaration des variables membre */
	private Coder[]		coders;
	private MecaAxis[]		mecaAxis;
	private MecaTransformerProperty[]		mecaTransformerProperties;
	private Trajectoire[]		trajectoires;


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
	public ParametresMecanique() {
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
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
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
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setRobotFileName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldrobotFileName = robotFileName;

		vetoableChangeListeners.fireVetoableChange("robotFileName", oldrobotFileName, s);

		Vector targets = getClassListeners(oldrobotFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotFileNameVetoChg( this, oldrobotFileName, s);
			}
		}

		robotFileName = s;

		doFirePropertyChange("robotFileName", oldrobotFileName, s);
		targets = getClassListeners(oldrobotFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotFileNamePropChg( this, oldrobotFileName, s);
			}
		}
	}
	public String	getRobotFileName( ) {
		return robotFileName;
	}
	public void setRobotDescription( String s )
			throws java.beans.PropertyVetoException
	{
		String oldrobotDescription = robotDescription;

		vetoableChangeListeners.fireVetoableChange("robotDescription", oldrobotDescription, s);

		Vector targets = getClassListeners(oldrobotDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotDescriptionVetoChg( this, oldrobotDescription, s);
			}
		}

		robotDescription = s;

		doFirePropertyChange("robotDescription", oldrobotDescription, s);
		targets = getClassListeners(oldrobotDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotDescriptionPropChg( this, oldrobotDescription, s);
			}
		}
	}
	public String	getRobotDescription( ) {
		return robotDescription;
	}
	public void setRobotImageFileName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldrobotImageFileName = robotImageFileName;

		vetoableChangeListeners.fireVetoableChange("robotImageFileName", oldrobotImageFileName, s);

		Vector targets = getClassListeners(oldrobotImageFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotImageFileNameVetoChg( this, oldrobotImageFileName, s);
			}
		}

		robotImageFileName = s;

		doFirePropertyChange("robotImageFileName", oldrobotImageFileName, s);
		targets = getClassListeners(oldrobotImageFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotImageFileNamePropChg( this, oldrobotImageFileName, s);
			}
		}
	}
	public String	getRobotImageFileName( ) {
		return robotImageFileName;
	}
	public void setRobotTransformerClassName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldrobotTransformerClassName = robotTransformerClassName;

		vetoableChangeListeners.fireVetoableChange("robotTransformerClassName", oldrobotTransformerClassName, s);

		Vector targets = getClassListeners(oldrobotTransformerClassName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotTransformerClassNameVetoChg( this, oldrobotTransformerClassName, s);
			}
		}

		robotTransformerClassName = s;

		doFirePropertyChange("robotTransformerClassName", oldrobotTransformerClassName, s);
		targets = getClassListeners(oldrobotTransformerClassName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotTransformerClassNamePropChg( this, oldrobotTransformerClassName, s);
			}
		}
	}
	public String	getRobotTransformerClassName( ) {
		return robotTransformerClassName;
	}
	public void setMecaPositionsStockeds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldmecaPositionsStockeds = mecaPositionsStockeds;

		vetoableChangeListeners.fireVetoableChange("mecaPositionsStockeds", oldmecaPositionsStockeds, b);

		Vector targets = getClassListeners(oldmecaPositionsStockeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaPositionsStockedsVetoChg( this, oldmecaPositionsStockeds, b);
			}
		}

		mecaPositionsStockeds = b;

		doFirePropertyChange("mecaPositionsStockeds", oldmecaPositionsStockeds, b);
		targets = getClassListeners(oldmecaPositionsStockeds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaPositionsStockedsPropChg( this, oldmecaPositionsStockeds, b);
			}
		}
	}
	public boolean[]	getMecaPositionsStockeds( ) {
		return mecaPositionsStockeds;
	}
	public void setMecaPositionsStockedsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldmecaPositionsStockeds = mecaPositionsStockeds[indx0];
		Object oldmecaPositionsStockedsObj = Boolean.valueOf(oldmecaPositionsStockeds);
		Object newmecaPositionsStockedsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("mecaPositionsStockeds", oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);

		Vector targets = getClassListeners(oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaPositionsStockedsVetoChg( this, oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);
			}
		}

		mecaPositionsStockeds[indx0] = b;
		doFirePropertyChange("mecaPositionsStockeds", oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);
		targets = getClassListeners(oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaPositionsStockedsPropChg( this, oldmecaPositionsStockedsObj, newmecaPositionsStockedsObj);
			}
		}
	}
	public void addMecaPositionsStockeds( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addMecaPositionsStockeds(btab);
	}
	public int getMecaPositionsStockedsLength( ) {
		int ln = 0;
		if( mecaPositionsStockeds != null )
			ln = mecaPositionsStockeds.length;
		return ln;
	}
	public void addMecaPositionsStockeds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldmecaPositionsStockeds = mecaPositionsStockeds;
		boolean[] newmecaPositionsStockeds;
		int indxdeb = 0;
		if( oldmecaPositionsStockeds != null ) {
			indxdeb = oldmecaPositionsStockeds.length;
			newmecaPositionsStockeds = new boolean[indxdeb+b.length];
			System.arraycopy(oldmecaPositionsStockeds, 0, newmecaPositionsStockeds, 0, indxdeb);
			System.arraycopy(b,0,newmecaPositionsStockeds, indxdeb, b.length);
		}
		else {
			newmecaPositionsStockeds = new boolean[b.length];
			System.arraycopy(b,0,newmecaPositionsStockeds, 0, b.length);
		}

		setMecaPositionsStockeds(newmecaPositionsStockeds);
	}
	public boolean	getMecaPositionsStockeds( int indx0 ) {
		return mecaPositionsStockeds[indx0];
	}

	public void removeMecaPositionsStockeds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldmecaPositionsStockeds = mecaPositionsStockeds;
		boolean[] newmecaPositionsStockeds = null;
		if( oldmecaPositionsStockeds != null ) {
			if( indx >= oldmecaPositionsStockeds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmecaPositionsStockeds.length > 1 ) {
				newmecaPositionsStockeds = new boolean[oldmecaPositionsStockeds.length-1];
				if( indx > 0 )
					System.arraycopy(oldmecaPositionsStockeds,0,newmecaPositionsStockeds,0,indx);
				if( indx < oldmecaPositionsStockeds.length-1 )
					System.arraycopy(oldmecaPositionsStockeds,indx+1,newmecaPositionsStockeds,indx,oldmecaPositionsStockeds.length-indx-1);
			}
		}
		setMecaPositionsStockeds(newmecaPositionsStockeds);
	}
	public void setTimePositionStocked( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtimePositionStocked = timePositionStocked;
		Object oldtimePositionStockedObj = Boolean.valueOf(oldtimePositionStocked);
		Object newtimePositionStockedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("timePositionStocked", oldtimePositionStockedObj, newtimePositionStockedObj);

		Vector targets = getClassListeners(oldtimePositionStockedObj, newtimePositionStockedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.timePositionStockedVetoChg( this, oldtimePositionStockedObj, newtimePositionStockedObj);
			}
		}

		timePositionStocked = b;

		doFirePropertyChange("timePositionStocked", oldtimePositionStockedObj, newtimePositionStockedObj);
		targets = getClassListeners(oldtimePositionStockedObj, newtimePositionStockedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.timePositionStockedPropChg( this, oldtimePositionStockedObj, newtimePositionStockedObj);
			}
		}
	}
	public boolean	getTimePositionStocked( ) {
		return timePositionStocked;
	}
	public void setModeConfigurationCoder( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeConfigurationCoder = modeConfigurationCoder;
		Object oldmodeConfigurationCoderObj = new Integer(oldmodeConfigurationCoder);
		Object newmodeConfigurationCoderObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeConfigurationCoder", oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);

		Vector targets = getClassListeners(oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.modeConfigurationCoderVetoChg( this, oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);
			}
		}

		modeConfigurationCoder = i;

		doFirePropertyChange("modeConfigurationCoder", oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);
		targets = getClassListeners(oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.modeConfigurationCoderPropChg( this, oldmodeConfigurationCoderObj, newmodeConfigurationCoderObj);
			}
		}
	}
	public int	getModeConfigurationCoder( ) {
		return modeConfigurationCoder;
	}
	public void setModeConfigurationIncrement( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmodeConfigurationIncrement = modeConfigurationIncrement;

		vetoableChangeListeners.fireVetoableChange("modeConfigurationIncrement", oldmodeConfigurationIncrement, s);

		Vector targets = getClassListeners(oldmodeConfigurationIncrement, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.modeConfigurationIncrementVetoChg( this, oldmodeConfigurationIncrement, s);
			}
		}

		modeConfigurationIncrement = s;

		doFirePropertyChange("modeConfigurationIncrement", oldmodeConfigurationIncrement, s);
		targets = getClassListeners(oldmodeConfigurationIncrement, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.modeConfigurationIncrementPropChg( this, oldmodeConfigurationIncrement, s);
			}
		}
	}
	public String	getModeConfigurationIncrement( ) {
		return modeConfigurationIncrement;
	}
	public void setSourceRazCoder8( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsourceRazCoder8 = sourceRazCoder8;
		Object oldsourceRazCoder8Obj = new Integer(oldsourceRazCoder8);
		Object newsourceRazCoder8Obj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sourceRazCoder8", oldsourceRazCoder8Obj, newsourceRazCoder8Obj);

		Vector targets = getClassListeners(oldsourceRazCoder8Obj, newsourceRazCoder8Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.sourceRazCoder8VetoChg( this, oldsourceRazCoder8Obj, newsourceRazCoder8Obj);
			}
		}

		sourceRazCoder8 = i;

		doFirePropertyChange("sourceRazCoder8", oldsourceRazCoder8Obj, newsourceRazCoder8Obj);
		targets = getClassListeners(oldsourceRazCoder8Obj, newsourceRazCoder8Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.sourceRazCoder8PropChg( this, oldsourceRazCoder8Obj, newsourceRazCoder8Obj);
			}
		}
	}
	public int	getSourceRazCoder8( ) {
		return sourceRazCoder8;
	}
	public void setTypeDetectionRAZ( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeDetectionRAZ = typeDetectionRAZ;
		Object oldtypeDetectionRAZObj = new Integer(oldtypeDetectionRAZ);
		Object newtypeDetectionRAZObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeDetectionRAZ", oldtypeDetectionRAZObj, newtypeDetectionRAZObj);

		Vector targets = getClassListeners(oldtypeDetectionRAZObj, newtypeDetectionRAZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.typeDetectionRAZVetoChg( this, oldtypeDetectionRAZObj, newtypeDetectionRAZObj);
			}
		}

		typeDetectionRAZ = i;

		doFirePropertyChange("typeDetectionRAZ", oldtypeDetectionRAZObj, newtypeDetectionRAZObj);
		targets = getClassListeners(oldtypeDetectionRAZObj, newtypeDetectionRAZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.typeDetectionRAZPropChg( this, oldtypeDetectionRAZObj, newtypeDetectionRAZObj);
			}
		}
	}
	public int	getTypeDetectionRAZ( ) {
		return typeDetectionRAZ;
	}
	public void setRazCodeurPantherEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldrazCodeurPantherEnable = razCodeurPantherEnable;
		Object oldrazCodeurPantherEnableObj = Boolean.valueOf(oldrazCodeurPantherEnable);
		Object newrazCodeurPantherEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("razCodeurPantherEnable", oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);

		Vector targets = getClassListeners(oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.razCodeurPantherEnableVetoChg( this, oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);
			}
		}

		razCodeurPantherEnable = b;

		doFirePropertyChange("razCodeurPantherEnable", oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);
		targets = getClassListeners(oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.razCodeurPantherEnablePropChg( this, oldrazCodeurPantherEnableObj, newrazCodeurPantherEnableObj);
			}
		}
	}
	public boolean	getRazCodeurPantherEnable( ) {
		return razCodeurPantherEnable;
	}
	public void setTypeScanner( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeScanner = typeScanner;
		Object oldtypeScannerObj = new Integer(oldtypeScanner);
		Object newtypeScannerObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeScanner", oldtypeScannerObj, newtypeScannerObj);

		Vector targets = getClassListeners(oldtypeScannerObj, newtypeScannerObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.typeScannerVetoChg( this, oldtypeScannerObj, newtypeScannerObj);
			}
		}

		typeScanner = i;

		doFirePropertyChange("typeScanner", oldtypeScannerObj, newtypeScannerObj);
		targets = getClassListeners(oldtypeScannerObj, newtypeScannerObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.typeScannerPropChg( this, oldtypeScannerObj, newtypeScannerObj);
			}
		}
	}
	public int	getTypeScanner( ) {
		return typeScanner;
	}
	public void setIsModeConfigurationAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisModeConfigurationAvailable = isModeConfigurationAvailable;
		Object oldisModeConfigurationAvailableObj = Boolean.valueOf(oldisModeConfigurationAvailable);
		Object newisModeConfigurationAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isModeConfigurationAvailable", oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);

		Vector targets = getClassListeners(oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.isModeConfigurationAvailableVetoChg( this, oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);
			}
		}

		isModeConfigurationAvailable = b;

		doFirePropertyChange("isModeConfigurationAvailable", oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);
		targets = getClassListeners(oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.isModeConfigurationAvailablePropChg( this, oldisModeConfigurationAvailableObj, newisModeConfigurationAvailableObj);
			}
		}
	}
	public boolean	getIsModeConfigurationAvailable( ) {
		return isModeConfigurationAvailable;
	}
	public void setIsRazCoder8OnTriggerAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisRazCoder8OnTriggerAvailable = isRazCoder8OnTriggerAvailable;
		Object oldisRazCoder8OnTriggerAvailableObj = Boolean.valueOf(oldisRazCoder8OnTriggerAvailable);
		Object newisRazCoder8OnTriggerAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isRazCoder8OnTriggerAvailable", oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);

		Vector targets = getClassListeners(oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.isRazCoder8OnTriggerAvailableVetoChg( this, oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);
			}
		}

		isRazCoder8OnTriggerAvailable = b;

		doFirePropertyChange("isRazCoder8OnTriggerAvailable", oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);
		targets = getClassListeners(oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.isRazCoder8OnTriggerAvailablePropChg( this, oldisRazCoder8OnTriggerAvailableObj, newisRazCoder8OnTriggerAvailableObj);
			}
		}
	}
	public boolean	getIsRazCoder8OnTriggerAvailable( ) {
		return isRazCoder8OnTriggerAvailable;
	}
	public void setRazCodeurPantherAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldrazCodeurPantherAvailable = razCodeurPantherAvailable;
		Object oldrazCodeurPantherAvailableObj = Boolean.valueOf(oldrazCodeurPantherAvailable);
		Object newrazCodeurPantherAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("razCodeurPantherAvailable", oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);

		Vector targets = getClassListeners(oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.razCodeurPantherAvailableVetoChg( this, oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);
			}
		}

		razCodeurPantherAvailable = b;

		doFirePropertyChange("razCodeurPantherAvailable", oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);
		targets = getClassListeners(oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.razCodeurPantherAvailablePropChg( this, oldrazCodeurPantherAvailableObj, newrazCodeurPantherAvailableObj);
			}
		}
	}
	public boolean	getRazCodeurPantherAvailable( ) {
		return razCodeurPantherAvailable;
	}
	public void setTableModelCoderAdvanced( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelCoderAdvanced = tableModelCoderAdvanced;

		vetoableChangeListeners.fireVetoableChange("tableModelCoderAdvanced", oldtableModelCoderAdvanced, j);

		Vector targets = getClassListeners(oldtableModelCoderAdvanced, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelCoderAdvancedVetoChg( this, oldtableModelCoderAdvanced, j);
			}
		}

		tableModelCoderAdvanced = j;

		doFirePropertyChange("tableModelCoderAdvanced", oldtableModelCoderAdvanced, j);
		targets = getClassListeners(oldtableModelCoderAdvanced, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelCoderAdvancedPropChg( this, oldtableModelCoderAdvanced, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelCoderAdvanced( ) {
		return tableModelCoderAdvanced;
	}
	public void setTableModelCoderLimited( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelCoderLimited = tableModelCoderLimited;

		vetoableChangeListeners.fireVetoableChange("tableModelCoderLimited", oldtableModelCoderLimited, j);

		Vector targets = getClassListeners(oldtableModelCoderLimited, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelCoderLimitedVetoChg( this, oldtableModelCoderLimited, j);
			}
		}

		tableModelCoderLimited = j;

		doFirePropertyChange("tableModelCoderLimited", oldtableModelCoderLimited, j);
		targets = getClassListeners(oldtableModelCoderLimited, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelCoderLimitedPropChg( this, oldtableModelCoderLimited, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelCoderLimited( ) {
		return tableModelCoderLimited;
	}
	public void setTableModelTrajectoire( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelTrajectoire = tableModelTrajectoire;

		vetoableChangeListeners.fireVetoableChange("tableModelTrajectoire", oldtableModelTrajectoire, j);

		Vector targets = getClassListeners(oldtableModelTrajectoire, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelTrajectoireVetoChg( this, oldtableModelTrajectoire, j);
			}
		}

		tableModelTrajectoire = j;

		doFirePropertyChange("tableModelTrajectoire", oldtableModelTrajectoire, j);
		targets = getClassListeners(oldtableModelTrajectoire, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tableModelTrajectoirePropChg( this, oldtableModelTrajectoire, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelTrajectoire( ) {
		return tableModelTrajectoire;
	}
	public void setTmMecaPositionsStocked( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtmMecaPositionsStocked = tmMecaPositionsStocked;

		vetoableChangeListeners.fireVetoableChange("tmMecaPositionsStocked", oldtmMecaPositionsStocked, j);

		Vector targets = getClassListeners(oldtmMecaPositionsStocked, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tmMecaPositionsStockedVetoChg( this, oldtmMecaPositionsStocked, j);
			}
		}

		tmMecaPositionsStocked = j;

		doFirePropertyChange("tmMecaPositionsStocked", oldtmMecaPositionsStocked, j);
		targets = getClassListeners(oldtmMecaPositionsStocked, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.tmMecaPositionsStockedPropChg( this, oldtmMecaPositionsStocked, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTmMecaPositionsStocked( ) {
		return tmMecaPositionsStocked;
	}
	public void setRobotTransformer( fr.m2m.meca.transformer.CodersPluggedTransformer f )
			throws java.beans.PropertyVetoException
	{
		fr.m2m.meca.transformer.CodersPluggedTransformer oldrobotTransformer = robotTransformer;

		vetoableChangeListeners.fireVetoableChange("robotTransformer", oldrobotTransformer, f);

		Vector targets = getClassListeners(oldrobotTransformer, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotTransformerVetoChg( this, oldrobotTransformer, f);
			}
		}

		robotTransformer = f;

		doFirePropertyChange("robotTransformer", oldrobotTransformer, f);
		targets = getClassListeners(oldrobotTransformer, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.robotTransformerPropChg( this, oldrobotTransformer, f);
			}
		}
	}
	public fr.m2m.meca.transformer.CodersPluggedTransformer	getRobotTransformer( ) {
		return robotTransformer;
	}
	public void setTimeTransformer( fr.m2m.meca.transformer.TransformerND f )
			throws java.beans.PropertyVetoException
	{
		fr.m2m.meca.transformer.TransformerND oldtimeTransformer = timeTransformer;

		vetoableChangeListeners.fireVetoableChange("timeTransformer", oldtimeTransformer, f);

		Vector targets = getClassListeners(oldtimeTransformer, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.timeTransformerVetoChg( this, oldtimeTransformer, f);
			}
		}

		timeTransformer = f;

		doFirePropertyChange("timeTransformer", oldtimeTransformer, f);
		targets = getClassListeners(oldtimeTransformer, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.timeTransformerPropChg( this, oldtimeTransformer, f);
			}
		}
	}
	public fr.m2m.meca.transformer.TransformerND	getTimeTransformer( ) {
		return timeTransformer;
	}
	public void setCoders( Coder[] c )
			throws java.beans.PropertyVetoException
	{
		Coder[] oldcoders = coders;

		vetoableChangeListeners.fireVetoableChange("coders", oldcoders, c);

		Vector targets = getClassListeners(oldcoders, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.codersVetoChg( this, oldcoders, c);
			}
		}

		int nodeIndex = getInsertionIndex("coders", 0);
		coders = c;

		doFirePropertyChange("coders", oldcoders, c);
		targets = getClassListeners(oldcoders, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.codersPropChg( this, oldcoders, c);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldcoders != null ) oldln = oldcoders.length;
		if( c != null ) newln = c.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldcoders != null && ii < oldln ) oldNode = oldcoders[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(c != null && ii < newln ) newNode = c[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "coders"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Coder[]	getCoders( ) {
		return coders;
	}
	public void setCodersAt( Coder c, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Coder oldcoders = coders[indx0];

		vetoableChangeListeners.fireVetoableChange("coders", oldcoders, c);

		Vector targets = getClassListeners(oldcoders, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.codersVetoChg( this, oldcoders, c);
			}
		}

		int nodeIndex = getInsertionIndex("coders", indx0);
		coders[indx0] = c;
		doFirePropertyChange("coders", oldcoders, c);
		targets = getClassListeners(oldcoders, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.codersPropChg( this, oldcoders, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldcoders != null ) oldNode = oldcoders.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "coders"
										, nodeIndex
										);
	}
	public void addCoders( Coder c )
			throws java.beans.PropertyVetoException
	{
		Coder[]ctab = new Coder[] {c};
		addCoders(ctab);
	}
	public int getCodersLength( ) {
		int ln = 0;
		if( coders != null )
			ln = coders.length;
		return ln;
	}
	public void addCoders( Coder[] c )
			throws java.beans.PropertyVetoException
	{
		Coder[] oldcoders = coders;
		Coder[] newcoders;
		int indxdeb = 0;
		if( oldcoders != null ) {
			indxdeb = oldcoders.length;
			newcoders = new Coder[indxdeb+c.length];
			System.arraycopy(oldcoders, 0, newcoders, 0, indxdeb);
			System.arraycopy(c,0,newcoders, indxdeb, c.length);
		}
		else {
			newcoders = new Coder[c.length];
			System.arraycopy(c,0,newcoders, 0, c.length);
		}

		setCoders(newcoders);
	}
	public Coder	getCoders( int indx0 ) {
		return coders[indx0];
	}

	public void removeCoders( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Coder[] oldcoders = coders;
		Coder[] newcoders = null;
		if( oldcoders != null ) {
			if( indx >= oldcoders.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcoders.length > 1 ) {
				newcoders = new Coder[oldcoders.length-1];
				if( indx > 0 )
					System.arraycopy(oldcoders,0,newcoders,0,indx);
				if( indx < oldcoders.length-1 )
					System.arraycopy(oldcoders,indx+1,newcoders,indx,oldcoders.length-indx-1);
			}
		}
		setCoders(newcoders);
	}
	public void setMecaAxis( MecaAxis[] m )
			throws java.beans.PropertyVetoException
	{
		MecaAxis[] oldmecaAxis = mecaAxis;

		vetoableChangeListeners.fireVetoableChange("mecaAxis", oldmecaAxis, m);

		Vector targets = getClassListeners(oldmecaAxis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaAxisVetoChg( this, oldmecaAxis, m);
			}
		}

		int nodeIndex = getInsertionIndex("mecaAxis", 0);
		mecaAxis = m;

		doFirePropertyChange("mecaAxis", oldmecaAxis, m);
		targets = getClassListeners(oldmecaAxis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaAxisPropChg( this, oldmecaAxis, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmecaAxis != null ) oldln = oldmecaAxis.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmecaAxis != null && ii < oldln ) oldNode = oldmecaAxis[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "mecaAxis"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public MecaAxis[]	getMecaAxis( ) {
		return mecaAxis;
	}
	public void setMecaAxisAt( MecaAxis m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		MecaAxis oldmecaAxis = mecaAxis[indx0];

		vetoableChangeListeners.fireVetoableChange("mecaAxis", oldmecaAxis, m);

		Vector targets = getClassListeners(oldmecaAxis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaAxisVetoChg( this, oldmecaAxis, m);
			}
		}

		int nodeIndex = getInsertionIndex("mecaAxis", indx0);
		mecaAxis[indx0] = m;
		doFirePropertyChange("mecaAxis", oldmecaAxis, m);
		targets = getClassListeners(oldmecaAxis, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaAxisPropChg( this, oldmecaAxis, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmecaAxis != null ) oldNode = oldmecaAxis.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "mecaAxis"
										, nodeIndex
										);
	}
	public void addMecaAxis( MecaAxis m )
			throws java.beans.PropertyVetoException
	{
		MecaAxis[]mtab = new MecaAxis[] {m};
		addMecaAxis(mtab);
	}
	public int getMecaAxisLength( ) {
		int ln = 0;
		if( mecaAxis != null )
			ln = mecaAxis.length;
		return ln;
	}
	public void addMecaAxis( MecaAxis[] m )
			throws java.beans.PropertyVetoException
	{
		MecaAxis[] oldmecaAxis = mecaAxis;
		MecaAxis[] newmecaAxis;
		int indxdeb = 0;
		if( oldmecaAxis != null ) {
			indxdeb = oldmecaAxis.length;
			newmecaAxis = new MecaAxis[indxdeb+m.length];
			System.arraycopy(oldmecaAxis, 0, newmecaAxis, 0, indxdeb);
			System.arraycopy(m,0,newmecaAxis, indxdeb, m.length);
		}
		else {
			newmecaAxis = new MecaAxis[m.length];
			System.arraycopy(m,0,newmecaAxis, 0, m.length);
		}

		setMecaAxis(newmecaAxis);
	}
	public MecaAxis	getMecaAxis( int indx0 ) {
		return mecaAxis[indx0];
	}

	public void removeMecaAxis( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		MecaAxis[] oldmecaAxis = mecaAxis;
		MecaAxis[] newmecaAxis = null;
		if( oldmecaAxis != null ) {
			if( indx >= oldmecaAxis.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmecaAxis.length > 1 ) {
				newmecaAxis = new MecaAxis[oldmecaAxis.length-1];
				if( indx > 0 )
					System.arraycopy(oldmecaAxis,0,newmecaAxis,0,indx);
				if( indx < oldmecaAxis.length-1 )
					System.arraycopy(oldmecaAxis,indx+1,newmecaAxis,indx,oldmecaAxis.length-indx-1);
			}
		}
		setMecaAxis(newmecaAxis);
	}
	public void setMecaTransformerProperties( MecaTransformerProperty[] m )
			throws java.beans.PropertyVetoException
	{
		MecaTransformerProperty[] oldmecaTransformerProperties = mecaTransformerProperties;

		vetoableChangeListeners.fireVetoableChange("mecaTransformerProperties", oldmecaTransformerProperties, m);

		Vector targets = getClassListeners(oldmecaTransformerProperties, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaTransformerPropertiesVetoChg( this, oldmecaTransformerProperties, m);
			}
		}

		int nodeIndex = getInsertionIndex("mecaTransformerProperties", 0);
		mecaTransformerProperties = m;

		doFirePropertyChange("mecaTransformerProperties", oldmecaTransformerProperties, m);
		targets = getClassListeners(oldmecaTransformerProperties, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaTransformerPropertiesPropChg( this, oldmecaTransformerProperties, m);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldmecaTransformerProperties != null ) oldln = oldmecaTransformerProperties.length;
		if( m != null ) newln = m.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldmecaTransformerProperties != null && ii < oldln ) oldNode = oldmecaTransformerProperties[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(m != null && ii < newln ) newNode = m[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "mecaTransformerProperties"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public MecaTransformerProperty[]	getMecaTransformerProperties( ) {
		return mecaTransformerProperties;
	}
	public void setMecaTransformerPropertiesAt( MecaTransformerProperty m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		MecaTransformerProperty oldmecaTransformerProperties = mecaTransformerProperties[indx0];

		vetoableChangeListeners.fireVetoableChange("mecaTransformerProperties", oldmecaTransformerProperties, m);

		Vector targets = getClassListeners(oldmecaTransformerProperties, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaTransformerPropertiesVetoChg( this, oldmecaTransformerProperties, m);
			}
		}

		int nodeIndex = getInsertionIndex("mecaTransformerProperties", indx0);
		mecaTransformerProperties[indx0] = m;
		doFirePropertyChange("mecaTransformerProperties", oldmecaTransformerProperties, m);
		targets = getClassListeners(oldmecaTransformerProperties, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.mecaTransformerPropertiesPropChg( this, oldmecaTransformerProperties, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldmecaTransformerProperties != null ) oldNode = oldmecaTransformerProperties.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "mecaTransformerProperties"
										, nodeIndex
										);
	}
	public void addMecaTransformerProperties( MecaTransformerProperty m )
			throws java.beans.PropertyVetoException
	{
		MecaTransformerProperty[]mtab = new MecaTransformerProperty[] {m};
		addMecaTransformerProperties(mtab);
	}
	public int getMecaTransformerPropertiesLength( ) {
		int ln = 0;
		if( mecaTransformerProperties != null )
			ln = mecaTransformerProperties.length;
		return ln;
	}
	public void addMecaTransformerProperties( MecaTransformerProperty[] m )
			throws java.beans.PropertyVetoException
	{
		MecaTransformerProperty[] oldmecaTransformerProperties = mecaTransformerProperties;
		MecaTransformerProperty[] newmecaTransformerProperties;
		int indxdeb = 0;
		if( oldmecaTransformerProperties != null ) {
			indxdeb = oldmecaTransformerProperties.length;
			newmecaTransformerProperties = new MecaTransformerProperty[indxdeb+m.length];
			System.arraycopy(oldmecaTransformerProperties, 0, newmecaTransformerProperties, 0, indxdeb);
			System.arraycopy(m,0,newmecaTransformerProperties, indxdeb, m.length);
		}
		else {
			newmecaTransformerProperties = new MecaTransformerProperty[m.length];
			System.arraycopy(m,0,newmecaTransformerProperties, 0, m.length);
		}

		setMecaTransformerProperties(newmecaTransformerProperties);
	}
	public MecaTransformerProperty	getMecaTransformerProperties( int indx0 ) {
		return mecaTransformerProperties[indx0];
	}

	public void removeMecaTransformerProperties( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		MecaTransformerProperty[] oldmecaTransformerProperties = mecaTransformerProperties;
		MecaTransformerProperty[] newmecaTransformerProperties = null;
		if( oldmecaTransformerProperties != null ) {
			if( indx >= oldmecaTransformerProperties.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldmecaTransformerProperties.length > 1 ) {
				newmecaTransformerProperties = new MecaTransformerProperty[oldmecaTransformerProperties.length-1];
				if( indx > 0 )
					System.arraycopy(oldmecaTransformerProperties,0,newmecaTransformerProperties,0,indx);
				if( indx < oldmecaTransformerProperties.length-1 )
					System.arraycopy(oldmecaTransformerProperties,indx+1,newmecaTransformerProperties,indx,oldmecaTransformerProperties.length-indx-1);
			}
		}
		setMecaTransformerProperties(newmecaTransformerProperties);
	}
	public void setTrajectoires( Trajectoire[] t )
			throws java.beans.PropertyVetoException
	{
		Trajectoire[] oldtrajectoires = trajectoires;

		vetoableChangeListeners.fireVetoableChange("trajectoires", oldtrajectoires, t);

		Vector targets = getClassListeners(oldtrajectoires, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.trajectoiresVetoChg( this, oldtrajectoires, t);
			}
		}

		int nodeIndex = getInsertionIndex("trajectoires", 0);
		trajectoires = t;

		doFirePropertyChange("trajectoires", oldtrajectoires, t);
		targets = getClassListeners(oldtrajectoires, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.trajectoiresPropChg( this, oldtrajectoires, t);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldtrajectoires != null ) oldln = oldtrajectoires.length;
		if( t != null ) newln = t.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldtrajectoires != null && ii < oldln ) oldNode = oldtrajectoires[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(t != null && ii < newln ) newNode = t[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "trajectoires"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Trajectoire[]	getTrajectoires( ) {
		return trajectoires;
	}
	public void setTrajectoiresAt( Trajectoire t, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Trajectoire oldtrajectoires = trajectoires[indx0];

		vetoableChangeListeners.fireVetoableChange("trajectoires", oldtrajectoires, t);

		Vector targets = getClassListeners(oldtrajectoires, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.trajectoiresVetoChg( this, oldtrajectoires, t);
			}
		}

		int nodeIndex = getInsertionIndex("trajectoires", indx0);
		trajectoires[indx0] = t;
		doFirePropertyChange("trajectoires", oldtrajectoires, t);
		targets = getClassListeners(oldtrajectoires, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresMecaniqueListener target = (ParametresMecaniqueListener)targets.elementAt(ii);
				target.trajectoiresPropChg( this, oldtrajectoires, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldtrajectoires != null ) oldNode = oldtrajectoires.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "trajectoires"
										, nodeIndex
										);
	}
	public void addTrajectoires( Trajectoire t )
			throws java.beans.PropertyVetoException
	{
		Trajectoire[]ttab = new Trajectoire[] {t};
		addTrajectoires(ttab);
	}
	public int getTrajectoiresLength( ) {
		int ln = 0;
		if( trajectoires != null )
			ln = trajectoires.length;
		return ln;
	}
	public void addTrajectoires( Trajectoire[] t )
			throws java.beans.PropertyVetoException
	{
		Trajectoire[] oldtrajectoires = trajectoires;
		Trajectoire[] newtrajectoires;
		int indxdeb = 0;
		if( oldtrajectoires != null ) {
			indxdeb = oldtrajectoires.length;
			newtrajectoires = new Trajectoire[indxdeb+t.length];
			System.arraycopy(oldtrajectoires, 0, newtrajectoires, 0, indxdeb);
			System.arraycopy(t,0,newtrajectoires, indxdeb, t.length);
		}
		else {
			newtrajectoires = new Trajectoire[t.length];
			System.arraycopy(t,0,newtrajectoires, 0, t.length);
		}

		setTrajectoires(newtrajectoires);
	}
	public Trajectoire	getTrajectoires( int indx0 ) {
		return trajectoires[indx0];
	}

	public void removeTrajectoires( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Trajectoire[] oldtrajectoires = trajectoires;
		Trajectoire[] newtrajectoires = null;
		if( oldtrajectoires != null ) {
			if( indx >= oldtrajectoires.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtrajectoires.length > 1 ) {
				newtrajectoires = new Trajectoire[oldtrajectoires.length-1];
				if( indx > 0 )
					System.arraycopy(oldtrajectoires,0,newtrajectoires,0,indx);
				if( indx < oldtrajectoires.length-1 )
					System.arraycopy(oldtrajectoires,indx+1,newtrajectoires,indx,oldtrajectoires.length-indx-1);
			}
		}
		setTrajectoires(newtrajectoires);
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
	public synchronized void addParametresMecaniqueListener(ParametresMecaniqueListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeParametresMecaniqueListener(ParametresMecaniqueListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ParametresMecanique
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ParametresMecanique getParametresMecanique( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ParametresMecanique )
				return (ParametresMecanique)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("coders")) {
			if(coders != null) {
				for(int i=0; i<coders.length && i <indexVar; i++ )
					if(coders[i] != null) index++;
			}
			return index;
		}
		if(coders != null) {
			for(int i=0; i<coders.length; i++ )
				if(coders[i] != null) index++;
		}
		if( nomVar.equals("mecaAxis")) {
			if(mecaAxis != null) {
				for(int i=0; i<mecaAxis.length && i <indexVar; i++ )
					if(mecaAxis[i] != null) index++;
			}
			return index;
		}
		if(mecaAxis != null) {
			for(int i=0; i<mecaAxis.length; i++ )
				if(mecaAxis[i] != null) index++;
		}
		if( nomVar.equals("mecaTransformerProperties")) {
			if(mecaTransformerProperties != null) {
				for(int i=0; i<mecaTransformerProperties.length && i <indexVar; i++ )
					if(mecaTransformerProperties[i] != null) index++;
			}
			return index;
		}
		if(mecaTransformerProperties != null) {
			for(int i=0; i<mecaTransformerProperties.length; i++ )
				if(mecaTransformerProperties[i] != null) index++;
		}
		if( nomVar.equals("trajectoires")) {
			if(trajectoires != null) {
				for(int i=0; i<trajectoires.length && i <indexVar; i++ )
					if(trajectoires[i] != null) index++;
			}
			return index;
		}
		if(trajectoires != null) {
			for(int i=0; i<trajectoires.length; i++ )
				if(trajectoires[i] != null) index++;
		}
		return index;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, le noeud d'arbre et les supports
	* d'écouteurs sont recréés, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			ParametresMecanique leclone = (ParametresMecanique)super.clone();
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			if( this.coders != null ) {
				leclone.coders = new Coder[coders.length];
				for( int i = 0; i < coders.length; i++ ) {
					leclone.coders[i] = (Coder)this.coders[i].clone();
					leclone.treeNode.add(leclone.coders[i].getTreeNode());
				}
			}
			if( this.mecaAxis != null ) {
				leclone.mecaAxis = new MecaAxis[mecaAxis.length];
				for( int i = 0; i < mecaAxis.length; i++ ) {
					leclone.mecaAxis[i] = (MecaAxis)this.mecaAxis[i].clone();
					leclone.treeNode.add(leclone.mecaAxis[i].getTreeNode());
				}
			}
			if( this.mecaTransformerProperties != null ) {
				leclone.mecaTransformerProperties = new MecaTransformerProperty[mecaTransformerProperties.length];
				for( int i = 0; i < mecaTransformerProperties.length; i++ ) {
					leclone.mecaTransformerProperties[i] = (MecaTransformerProperty)this.mecaTransformerProperties[i].clone();
					leclone.treeNode.add(leclone.mecaTransformerProperties[i].getTreeNode());
				}
			}
			if( this.trajectoires != null ) {
				leclone.trajectoires = new Trajectoire[trajectoires.length];
				for( int i = 0; i < trajectoires.length; i++ ) {
					leclone.trajectoires[i] = (Trajectoire)this.trajectoires[i].clone();
					leclone.treeNode.add(leclone.trajectoires[i].getTreeNode());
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
		if( obj == null || !(obj instanceof ParametresMecanique) )
			return false;
		if( DCloneable.class.isAssignableFrom(ParametresMecanique.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ParametresMecanique o = (ParametresMecanique)obj;
		if( coders == null ) {
			if( o.coders != null )
				return false;
		}
		else if( o.coders == null )
			return false;
		else {
			if( coders.length != o.coders.length )
					return false;
			for( int i = 0; i < coders.length; i++ ) {
				if( coders[i] ==  null ) {
					if( o.coders[i] != null)
						return false;
					continue;
				}
				if( !coders[i].equals(o.coders[i]))
					return false;
			}
		}
		if( mecaAxis == null ) {
			if( o.mecaAxis != null )
				return false;
		}
		else if( o.mecaAxis == null )
			return false;
		else {
			if( mecaAxis.length != o.mecaAxis.length )
					return false;
			for( int i = 0; i < mecaAxis.length; i++ ) {
				if( mecaAxis[i] ==  null ) {
					if( o.mecaAxis[i] != null)
						return false;
					continue;
				}
				if( !mecaAxis[i].equals(o.mecaAxis[i]))
					return false;
			}
		}
		if( mecaTransformerProperties == null ) {
			if( o.mecaTransformerProperties != null )
				return false;
		}
		else if( o.mecaTransformerProperties == null )
			return false;
		else {
			if( mecaTransformerProperties.length != o.mecaTransformerProperties.length )
					return false;
			for( int i = 0; i < mecaTransformerProperties.length; i++ ) {
				if( mecaTransformerProperties[i] ==  null ) {
					if( o.mecaTransformerProperties[i] != null)
						return false;
					continue;
				}
				if( !mecaTransformerProperties[i].equals(o.mecaTransformerProperties[i]))
					return false;
			}
		}
		if( trajectoires == null ) {
			if( o.trajectoires != null )
				return false;
		}
		else if( o.trajectoires == null )
			return false;
		else {
			if( trajectoires.length != o.trajectoires.length )
					return false;
			for( int i = 0; i < trajectoires.length; i++ ) {
				if( trajectoires[i] ==  null ) {
					if( o.trajectoires[i] != null)
						return false;
					continue;
				}
				if( !trajectoires[i].equals(o.trajectoires[i]))
					return false;
			}
		}
		if( robotFileName ==  null ) {
			if( o.robotFileName != null)
					return false;
		}
		else {
			if( !robotFileName.equals(o.robotFileName))
				return false;
		}
		if( robotDescription ==  null ) {
			if( o.robotDescription != null)
					return false;
		}
		else {
			if( !robotDescription.equals(o.robotDescription))
				return false;
		}
		if( robotImageFileName ==  null ) {
			if( o.robotImageFileName != null)
					return false;
		}
		else {
			if( !robotImageFileName.equals(o.robotImageFileName))
				return false;
		}
		if( robotTransformerClassName ==  null ) {
			if( o.robotTransformerClassName != null)
					return false;
		}
		else {
			if( !robotTransformerClassName.equals(o.robotTransformerClassName))
				return false;
		}
		if( !java.util.Arrays.equals(mecaPositionsStockeds, o.mecaPositionsStockeds))
			return false;
		if( timePositionStocked != o.timePositionStocked)
			return false;
		if( modeConfigurationCoder != o.modeConfigurationCoder)
			return false;
		if( modeConfigurationIncrement ==  null ) {
			if( o.modeConfigurationIncrement != null)
					return false;
		}
		else {
			if( !modeConfigurationIncrement.equals(o.modeConfigurationIncrement))
				return false;
		}
		if( sourceRazCoder8 != o.sourceRazCoder8)
			return false;
		if( typeDetectionRAZ != o.typeDetectionRAZ)
			return false;
		if( razCodeurPantherEnable != o.razCodeurPantherEnable)
			return false;
		if( typeScanner != o.typeScanner)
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
			ParametresMecanique o = (ParametresMecanique)objclone;
			
				if( o.coders == null)
					setCoders( null );
				else {
					Coder[] newO = new Coder[o.coders.length];
					for( int i = 0; i < o.coders.length; i++ ) {
						Coder c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createCoder();
						c.setEqualTo( o.coders[i]);
						newO[i] = c;
					}
					setCoders(newO);
				}
				if( o.mecaAxis == null)
					setMecaAxis( null );
				else {
					MecaAxis[] newO = new MecaAxis[o.mecaAxis.length];
					for( int i = 0; i < o.mecaAxis.length; i++ ) {
						MecaAxis c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createMecaAxis();
						c.setEqualTo( o.mecaAxis[i]);
						newO[i] = c;
					}
					setMecaAxis(newO);
				}
				if( o.mecaTransformerProperties == null)
					setMecaTransformerProperties( null );
				else {
					MecaTransformerProperty[] newO = new MecaTransformerProperty[o.mecaTransformerProperties.length];
					for( int i = 0; i < o.mecaTransformerProperties.length; i++ ) {
						MecaTransformerProperty c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createMecaTransformerProperty();
						c.setEqualTo( o.mecaTransformerProperties[i]);
						newO[i] = c;
					}
					setMecaTransformerProperties(newO);
				}
				if( o.trajectoires == null)
					setTrajectoires( null );
				else {
					Trajectoire[] newO = new Trajectoire[o.trajectoires.length];
					for( int i = 0; i < o.trajectoires.length; i++ ) {
						Trajectoire c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createTrajectoire();
						c.setEqualTo( o.trajectoires[i]);
						newO[i] = c;
					}
					setTrajectoires(newO);
				}
			setRobotFileName(o.robotFileName);
			setRobotDescription(o.robotDescription);
			setRobotImageFileName(o.robotImageFileName);
			setRobotTransformerClassName(o.robotTransformerClassName);
			setMecaPositionsStockeds(o.mecaPositionsStockeds);
			setTimePositionStocked(o.timePositionStocked);
			setModeConfigurationCoder(o.modeConfigurationCoder);
			setModeConfigurationIncrement(o.modeConfigurationIncrement);
			setSourceRazCoder8(o.sourceRazCoder8);
			setTypeDetectionRAZ(o.typeDetectionRAZ);
			setRazCodeurPantherEnable(o.razCodeurPantherEnable);
			setTypeScanner(o.typeScanner);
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
		if( "coders".equals(propertyname) )
			return true;
		if( "mecaAxis".equals(propertyname) )
			return true;
		if( "mecaTransformerProperties".equals(propertyname) )
			return true;
		if( "trajectoires".equals(propertyname) )
			return true;
		if( "robotFileName".equals(propertyname) )
			return true;
		if( "robotDescription".equals(propertyname) )
			return true;
		if( "robotImageFileName".equals(propertyname) )
			return true;
		if( "robotTransformerClassName".equals(propertyname) )
			return true;
		if( "mecaPositionsStockeds".equals(propertyname) )
			return true;
		if( "timePositionStocked".equals(propertyname) )
			return true;
		if( "modeConfigurationCoder".equals(propertyname) )
			return true;
		if( "modeConfigurationIncrement".equals(propertyname) )
			return true;
		if( "sourceRazCoder8".equals(propertyname) )
			return true;
		if( "typeDetectionRAZ".equals(propertyname) )
			return true;
		if( "razCodeurPantherEnable".equals(propertyname) )
			return true;
		if( "typeScanner".equals(propertyname) )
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
		if( coders != null ) {
			for( int i = 0; i < coders.length; i++ ) {
				if( coders[i] !=  null )
					coders[i].xmlEvent(xev);
			}
		}
		if( mecaAxis != null ) {
			for( int i = 0; i < mecaAxis.length; i++ ) {
				if( mecaAxis[i] !=  null )
					mecaAxis[i].xmlEvent(xev);
			}
		}
		if( mecaTransformerProperties != null ) {
			for( int i = 0; i < mecaTransformerProperties.length; i++ ) {
				if( mecaTransformerProperties[i] !=  null )
					mecaTransformerProperties[i].xmlEvent(xev);
			}
		}
		if( trajectoires != null ) {
			for( int i = 0; i < trajectoires.length; i++ ) {
				if( trajectoires[i] !=  null )
					trajectoires[i].xmlEvent(xev);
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
		return new ParametresMecaniqueDataSourceSupport( );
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


	protected class ParametresMecaniqueDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ParametresMecaniqueDataSourceSupport() {
			super(ParametresMecanique.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ParametresMecanique.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ParametresMecanique.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(20);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createRobotFileNameDataItemProducer());
			itemlist.add(createRobotDescriptionDataItemProducer());
			itemlist.add(createRobotImageFileNameDataItemProducer());
			itemlist.add(createRobotTransformerClassNameDataItemProducer());
			itemlist.add(createTimePositionStockedDataItemProducer());
			itemlist.add(createModeConfigurationCoderDataItemProducer());
			itemlist.add(createModeConfigurationIncrementDataItemProducer());
			itemlist.add(createSourceRazCoder8DataItemProducer());
			itemlist.add(createTypeDetectionRAZDataItemProducer());
			itemlist.add(createRazCodeurPantherEnableDataItemProducer());
			itemlist.add(createTypeScannerDataItemProducer());
			itemlist.add(createIsModeConfigurationAvailableDataItemProducer());
			itemlist.add(createIsRazCoder8OnTriggerAvailableDataItemProducer());
			itemlist.add(createRazCodeurPantherAvailableDataItemProducer());
			itemlist.add(createTableModelCoderAdvancedDataItemProducer());
			itemlist.add(createTableModelCoderLimitedDataItemProducer());
			itemlist.add(createTableModelTrajectoireDataItemProducer());
			itemlist.add(createTmMecaPositionsStockedDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRobotFileNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "robotFileName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRobotDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "robotDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRobotImageFileNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "robotImageFileName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRobotTransformerClassNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "robotTransformerClassName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTimePositionStockedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "timePositionStocked");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeConfigurationCoderDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "modeConfigurationCoder");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeConfigurationIncrementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "modeConfigurationIncrement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSourceRazCoder8DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "sourceRazCoder8");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeDetectionRAZDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "typeDetectionRAZ");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRazCodeurPantherEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "razCodeurPantherEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeScannerDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "typeScanner");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsModeConfigurationAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "isModeConfigurationAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsRazCoder8OnTriggerAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "isRazCoder8OnTriggerAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRazCodeurPantherAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "razCodeurPantherAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelCoderAdvancedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "tableModelCoderAdvanced");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelCoderLimitedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "tableModelCoderLimited");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelTrajectoireDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "tableModelTrajectoire");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTmMecaPositionsStockedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresMecanique.this, "tmMecaPositionsStocked");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
