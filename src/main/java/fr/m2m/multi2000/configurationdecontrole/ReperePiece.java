/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReperePiece>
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


public class ReperePiece 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.m2m.multi2000.configurationdecontroleinterface.IRepere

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
	private transient String		titre = "Repère pièce";
	private transient String		toolTip = "Repère pièce";
	private int		coeffXDefault = 1;
	private int		coeffYDefault = 1;
	private boolean		controleFace;
	private double		offsetR = 0.0;
	private double		offsetTheta = 0.0;
	private double		offsetX = 0.0;
	private double		offsetY = 0.0;
	private double		offsetZ = 0.0;
	private double		piquageL1;
	private double		piquageL2;
	private double		rayonPiece;
	private boolean		reverseX;
	private boolean		reverseY;
	private int		typeCoord = 0;
	private int		typeGeomSoudure;
	private int		typeOrigine;
	private int		typePieceCiva;
	private double		piquageR1;
	private double		piquageR2;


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
	public ReperePiece() {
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
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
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
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setCoeffXDefault( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcoeffXDefault = coeffXDefault;
		Object oldcoeffXDefaultObj = new Integer(oldcoeffXDefault);
		Object newcoeffXDefaultObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("coeffXDefault", oldcoeffXDefaultObj, newcoeffXDefaultObj);

		Vector targets = getClassListeners(oldcoeffXDefaultObj, newcoeffXDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.coeffXDefaultVetoChg( this, oldcoeffXDefaultObj, newcoeffXDefaultObj);
			}
		}

		coeffXDefault = i;

		doFirePropertyChange("coeffXDefault", oldcoeffXDefaultObj, newcoeffXDefaultObj);
		targets = getClassListeners(oldcoeffXDefaultObj, newcoeffXDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.coeffXDefaultPropChg( this, oldcoeffXDefaultObj, newcoeffXDefaultObj);
			}
		}
	}
	public int	getCoeffXDefault( ) {
		return coeffXDefault;
	}
	public void setCoeffYDefault( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcoeffYDefault = coeffYDefault;
		Object oldcoeffYDefaultObj = new Integer(oldcoeffYDefault);
		Object newcoeffYDefaultObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("coeffYDefault", oldcoeffYDefaultObj, newcoeffYDefaultObj);

		Vector targets = getClassListeners(oldcoeffYDefaultObj, newcoeffYDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.coeffYDefaultVetoChg( this, oldcoeffYDefaultObj, newcoeffYDefaultObj);
			}
		}

		coeffYDefault = i;

		doFirePropertyChange("coeffYDefault", oldcoeffYDefaultObj, newcoeffYDefaultObj);
		targets = getClassListeners(oldcoeffYDefaultObj, newcoeffYDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.coeffYDefaultPropChg( this, oldcoeffYDefaultObj, newcoeffYDefaultObj);
			}
		}
	}
	public int	getCoeffYDefault( ) {
		return coeffYDefault;
	}
	public void setControleFace( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcontroleFace = controleFace;
		Object oldcontroleFaceObj = Boolean.valueOf(oldcontroleFace);
		Object newcontroleFaceObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("controleFace", oldcontroleFaceObj, newcontroleFaceObj);

		Vector targets = getClassListeners(oldcontroleFaceObj, newcontroleFaceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.controleFaceVetoChg( this, oldcontroleFaceObj, newcontroleFaceObj);
			}
		}

		controleFace = b;

		doFirePropertyChange("controleFace", oldcontroleFaceObj, newcontroleFaceObj);
		targets = getClassListeners(oldcontroleFaceObj, newcontroleFaceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.controleFacePropChg( this, oldcontroleFaceObj, newcontroleFaceObj);
			}
		}
	}
	public boolean	getControleFace( ) {
		return controleFace;
	}
	public void setOffsetR( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetR = offsetR;
		Object oldoffsetRObj = new Double(oldoffsetR);
		Object newoffsetRObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetR", oldoffsetRObj, newoffsetRObj);

		Vector targets = getClassListeners(oldoffsetRObj, newoffsetRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetRVetoChg( this, oldoffsetRObj, newoffsetRObj);
			}
		}

		offsetR = d;

		doFirePropertyChange("offsetR", oldoffsetRObj, newoffsetRObj);
		targets = getClassListeners(oldoffsetRObj, newoffsetRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetRPropChg( this, oldoffsetRObj, newoffsetRObj);
			}
		}
	}
	public double	getOffsetR( ) {
		return offsetR;
	}
	public void setOffsetTheta( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetTheta = offsetTheta;
		Object oldoffsetThetaObj = new Double(oldoffsetTheta);
		Object newoffsetThetaObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetTheta", oldoffsetThetaObj, newoffsetThetaObj);

		Vector targets = getClassListeners(oldoffsetThetaObj, newoffsetThetaObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetThetaVetoChg( this, oldoffsetThetaObj, newoffsetThetaObj);
			}
		}

		offsetTheta = d;

		doFirePropertyChange("offsetTheta", oldoffsetThetaObj, newoffsetThetaObj);
		targets = getClassListeners(oldoffsetThetaObj, newoffsetThetaObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetThetaPropChg( this, oldoffsetThetaObj, newoffsetThetaObj);
			}
		}
	}
	public double	getOffsetTheta( ) {
		return offsetTheta;
	}
	public void setOffsetX( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetX = offsetX;
		Object oldoffsetXObj = new Double(oldoffsetX);
		Object newoffsetXObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetX", oldoffsetXObj, newoffsetXObj);

		Vector targets = getClassListeners(oldoffsetXObj, newoffsetXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetXVetoChg( this, oldoffsetXObj, newoffsetXObj);
			}
		}

		offsetX = d;

		doFirePropertyChange("offsetX", oldoffsetXObj, newoffsetXObj);
		targets = getClassListeners(oldoffsetXObj, newoffsetXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetXPropChg( this, oldoffsetXObj, newoffsetXObj);
			}
		}
	}
	public double	getOffsetX( ) {
		return offsetX;
	}
	public void setOffsetY( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetY = offsetY;
		Object oldoffsetYObj = new Double(oldoffsetY);
		Object newoffsetYObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetY", oldoffsetYObj, newoffsetYObj);

		Vector targets = getClassListeners(oldoffsetYObj, newoffsetYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetYVetoChg( this, oldoffsetYObj, newoffsetYObj);
			}
		}

		offsetY = d;

		doFirePropertyChange("offsetY", oldoffsetYObj, newoffsetYObj);
		targets = getClassListeners(oldoffsetYObj, newoffsetYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetYPropChg( this, oldoffsetYObj, newoffsetYObj);
			}
		}
	}
	public double	getOffsetY( ) {
		return offsetY;
	}
	public void setOffsetZ( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetZ = offsetZ;
		Object oldoffsetZObj = new Double(oldoffsetZ);
		Object newoffsetZObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetZ", oldoffsetZObj, newoffsetZObj);

		Vector targets = getClassListeners(oldoffsetZObj, newoffsetZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetZVetoChg( this, oldoffsetZObj, newoffsetZObj);
			}
		}

		offsetZ = d;

		doFirePropertyChange("offsetZ", oldoffsetZObj, newoffsetZObj);
		targets = getClassListeners(oldoffsetZObj, newoffsetZObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.offsetZPropChg( this, oldoffsetZObj, newoffsetZObj);
			}
		}
	}
	public double	getOffsetZ( ) {
		return offsetZ;
	}
	public void setPiquageL1( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpiquageL1 = piquageL1;
		Object oldpiquageL1Obj = new Double(oldpiquageL1);
		Object newpiquageL1Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("piquageL1", oldpiquageL1Obj, newpiquageL1Obj);

		Vector targets = getClassListeners(oldpiquageL1Obj, newpiquageL1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageL1VetoChg( this, oldpiquageL1Obj, newpiquageL1Obj);
			}
		}

		piquageL1 = d;

		doFirePropertyChange("piquageL1", oldpiquageL1Obj, newpiquageL1Obj);
		targets = getClassListeners(oldpiquageL1Obj, newpiquageL1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageL1PropChg( this, oldpiquageL1Obj, newpiquageL1Obj);
			}
		}
	}
	public double	getPiquageL1( ) {
		return piquageL1;
	}
	public void setPiquageL2( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpiquageL2 = piquageL2;
		Object oldpiquageL2Obj = new Double(oldpiquageL2);
		Object newpiquageL2Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("piquageL2", oldpiquageL2Obj, newpiquageL2Obj);

		Vector targets = getClassListeners(oldpiquageL2Obj, newpiquageL2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageL2VetoChg( this, oldpiquageL2Obj, newpiquageL2Obj);
			}
		}

		piquageL2 = d;

		doFirePropertyChange("piquageL2", oldpiquageL2Obj, newpiquageL2Obj);
		targets = getClassListeners(oldpiquageL2Obj, newpiquageL2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageL2PropChg( this, oldpiquageL2Obj, newpiquageL2Obj);
			}
		}
	}
	public double	getPiquageL2( ) {
		return piquageL2;
	}
	public void setRayonPiece( double d )
			throws java.beans.PropertyVetoException
	{
		double oldrayonPiece = rayonPiece;
		Object oldrayonPieceObj = new Double(oldrayonPiece);
		Object newrayonPieceObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("rayonPiece", oldrayonPieceObj, newrayonPieceObj);

		Vector targets = getClassListeners(oldrayonPieceObj, newrayonPieceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.rayonPieceVetoChg( this, oldrayonPieceObj, newrayonPieceObj);
			}
		}

		rayonPiece = d;

		doFirePropertyChange("rayonPiece", oldrayonPieceObj, newrayonPieceObj);
		targets = getClassListeners(oldrayonPieceObj, newrayonPieceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.rayonPiecePropChg( this, oldrayonPieceObj, newrayonPieceObj);
			}
		}
	}
	public double	getRayonPiece( ) {
		return rayonPiece;
	}
	public void setReverseX( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldreverseX = reverseX;
		Object oldreverseXObj = Boolean.valueOf(oldreverseX);
		Object newreverseXObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("reverseX", oldreverseXObj, newreverseXObj);

		Vector targets = getClassListeners(oldreverseXObj, newreverseXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.reverseXVetoChg( this, oldreverseXObj, newreverseXObj);
			}
		}

		reverseX = b;

		doFirePropertyChange("reverseX", oldreverseXObj, newreverseXObj);
		targets = getClassListeners(oldreverseXObj, newreverseXObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.reverseXPropChg( this, oldreverseXObj, newreverseXObj);
			}
		}
	}
	public boolean	getReverseX( ) {
		return reverseX;
	}
	public void setReverseY( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldreverseY = reverseY;
		Object oldreverseYObj = Boolean.valueOf(oldreverseY);
		Object newreverseYObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("reverseY", oldreverseYObj, newreverseYObj);

		Vector targets = getClassListeners(oldreverseYObj, newreverseYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.reverseYVetoChg( this, oldreverseYObj, newreverseYObj);
			}
		}

		reverseY = b;

		doFirePropertyChange("reverseY", oldreverseYObj, newreverseYObj);
		targets = getClassListeners(oldreverseYObj, newreverseYObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.reverseYPropChg( this, oldreverseYObj, newreverseYObj);
			}
		}
	}
	public boolean	getReverseY( ) {
		return reverseY;
	}
	public void setTypeCoord( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeCoord = typeCoord;
		Object oldtypeCoordObj = new Integer(oldtypeCoord);
		Object newtypeCoordObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeCoord", oldtypeCoordObj, newtypeCoordObj);

		Vector targets = getClassListeners(oldtypeCoordObj, newtypeCoordObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeCoordVetoChg( this, oldtypeCoordObj, newtypeCoordObj);
			}
		}

		typeCoord = i;

		doFirePropertyChange("typeCoord", oldtypeCoordObj, newtypeCoordObj);
		targets = getClassListeners(oldtypeCoordObj, newtypeCoordObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeCoordPropChg( this, oldtypeCoordObj, newtypeCoordObj);
			}
		}
	}
	public int	getTypeCoord( ) {
		return typeCoord;
	}
	public void setTypeGeomSoudure( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeGeomSoudure = typeGeomSoudure;
		Object oldtypeGeomSoudureObj = new Integer(oldtypeGeomSoudure);
		Object newtypeGeomSoudureObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeGeomSoudure", oldtypeGeomSoudureObj, newtypeGeomSoudureObj);

		Vector targets = getClassListeners(oldtypeGeomSoudureObj, newtypeGeomSoudureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeGeomSoudureVetoChg( this, oldtypeGeomSoudureObj, newtypeGeomSoudureObj);
			}
		}

		typeGeomSoudure = i;

		doFirePropertyChange("typeGeomSoudure", oldtypeGeomSoudureObj, newtypeGeomSoudureObj);
		targets = getClassListeners(oldtypeGeomSoudureObj, newtypeGeomSoudureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeGeomSoudurePropChg( this, oldtypeGeomSoudureObj, newtypeGeomSoudureObj);
			}
		}
	}
	public int	getTypeGeomSoudure( ) {
		return typeGeomSoudure;
	}
	public void setTypeOrigine( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeOrigine = typeOrigine;
		Object oldtypeOrigineObj = new Integer(oldtypeOrigine);
		Object newtypeOrigineObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeOrigine", oldtypeOrigineObj, newtypeOrigineObj);

		Vector targets = getClassListeners(oldtypeOrigineObj, newtypeOrigineObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeOrigineVetoChg( this, oldtypeOrigineObj, newtypeOrigineObj);
			}
		}

		typeOrigine = i;

		doFirePropertyChange("typeOrigine", oldtypeOrigineObj, newtypeOrigineObj);
		targets = getClassListeners(oldtypeOrigineObj, newtypeOrigineObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typeOriginePropChg( this, oldtypeOrigineObj, newtypeOrigineObj);
			}
		}
	}
	public int	getTypeOrigine( ) {
		return typeOrigine;
	}
	public void setTypePieceCiva( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypePieceCiva = typePieceCiva;
		Object oldtypePieceCivaObj = new Integer(oldtypePieceCiva);
		Object newtypePieceCivaObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typePieceCiva", oldtypePieceCivaObj, newtypePieceCivaObj);

		Vector targets = getClassListeners(oldtypePieceCivaObj, newtypePieceCivaObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typePieceCivaVetoChg( this, oldtypePieceCivaObj, newtypePieceCivaObj);
			}
		}

		typePieceCiva = i;

		doFirePropertyChange("typePieceCiva", oldtypePieceCivaObj, newtypePieceCivaObj);
		targets = getClassListeners(oldtypePieceCivaObj, newtypePieceCivaObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.typePieceCivaPropChg( this, oldtypePieceCivaObj, newtypePieceCivaObj);
			}
		}
	}
	public int	getTypePieceCiva( ) {
		return typePieceCiva;
	}
	public void setPiquageR1( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpiquageR1 = piquageR1;
		Object oldpiquageR1Obj = new Double(oldpiquageR1);
		Object newpiquageR1Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("piquageR1", oldpiquageR1Obj, newpiquageR1Obj);

		Vector targets = getClassListeners(oldpiquageR1Obj, newpiquageR1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageR1VetoChg( this, oldpiquageR1Obj, newpiquageR1Obj);
			}
		}

		piquageR1 = d;

		doFirePropertyChange("piquageR1", oldpiquageR1Obj, newpiquageR1Obj);
		targets = getClassListeners(oldpiquageR1Obj, newpiquageR1Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageR1PropChg( this, oldpiquageR1Obj, newpiquageR1Obj);
			}
		}
	}
	public double	getPiquageR1( ) {
		return piquageR1;
	}
	public void setPiquageR2( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpiquageR2 = piquageR2;
		Object oldpiquageR2Obj = new Double(oldpiquageR2);
		Object newpiquageR2Obj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("piquageR2", oldpiquageR2Obj, newpiquageR2Obj);

		Vector targets = getClassListeners(oldpiquageR2Obj, newpiquageR2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageR2VetoChg( this, oldpiquageR2Obj, newpiquageR2Obj);
			}
		}

		piquageR2 = d;

		doFirePropertyChange("piquageR2", oldpiquageR2Obj, newpiquageR2Obj);
		targets = getClassListeners(oldpiquageR2Obj, newpiquageR2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReperePieceListener target = (ReperePieceListener)targets.elementAt(ii);
				target.piquageR2PropChg( this, oldpiquageR2Obj, newpiquageR2Obj);
			}
		}
	}
	public double	getPiquageR2( ) {
		return piquageR2;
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
	public synchronized void addReperePieceListener(ReperePieceListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReperePieceListener(ReperePieceListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ReperePiece
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ReperePiece getReperePiece( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ReperePiece )
				return (ReperePiece)path[i];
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
			ReperePiece leclone = (ReperePiece)super.clone();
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
		if( obj == null || !(obj instanceof ReperePiece) )
			return false;
		if( DCloneable.class.isAssignableFrom(ReperePiece.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ReperePiece o = (ReperePiece)obj;
		if( coeffXDefault != o.coeffXDefault)
			return false;
		if( coeffYDefault != o.coeffYDefault)
			return false;
		if( controleFace != o.controleFace)
			return false;
		if( offsetR != o.offsetR)
			return false;
		if( offsetTheta != o.offsetTheta)
			return false;
		if( offsetX != o.offsetX)
			return false;
		if( offsetY != o.offsetY)
			return false;
		if( offsetZ != o.offsetZ)
			return false;
		if( piquageL1 != o.piquageL1)
			return false;
		if( piquageL2 != o.piquageL2)
			return false;
		if( rayonPiece != o.rayonPiece)
			return false;
		if( reverseX != o.reverseX)
			return false;
		if( reverseY != o.reverseY)
			return false;
		if( typeCoord != o.typeCoord)
			return false;
		if( typeGeomSoudure != o.typeGeomSoudure)
			return false;
		if( typeOrigine != o.typeOrigine)
			return false;
		if( typePieceCiva != o.typePieceCiva)
			return false;
		if( piquageR1 != o.piquageR1)
			return false;
		if( piquageR2 != o.piquageR2)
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
			ReperePiece o = (ReperePiece)objclone;
			
			setCoeffXDefault(o.coeffXDefault);
			setCoeffYDefault(o.coeffYDefault);
			setControleFace(o.controleFace);
			setOffsetR(o.offsetR);
			setOffsetTheta(o.offsetTheta);
			setOffsetX(o.offsetX);
			setOffsetY(o.offsetY);
			setOffsetZ(o.offsetZ);
			setPiquageL1(o.piquageL1);
			setPiquageL2(o.piquageL2);
			setRayonPiece(o.rayonPiece);
			setReverseX(o.reverseX);
			setReverseY(o.reverseY);
			setTypeCoord(o.typeCoord);
			setTypeGeomSoudure(o.typeGeomSoudure);
			setTypeOrigine(o.typeOrigine);
			setTypePieceCiva(o.typePieceCiva);
			setPiquageR1(o.piquageR1);
			setPiquageR2(o.piquageR2);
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
		if( "coeffXDefault".equals(propertyname) )
			return true;
		if( "coeffYDefault".equals(propertyname) )
			return true;
		if( "controleFace".equals(propertyname) )
			return true;
		if( "offsetR".equals(propertyname) )
			return true;
		if( "offsetTheta".equals(propertyname) )
			return true;
		if( "offsetX".equals(propertyname) )
			return true;
		if( "offsetY".equals(propertyname) )
			return true;
		if( "offsetZ".equals(propertyname) )
			return true;
		if( "piquageL1".equals(propertyname) )
			return true;
		if( "piquageL2".equals(propertyname) )
			return true;
		if( "rayonPiece".equals(propertyname) )
			return true;
		if( "reverseX".equals(propertyname) )
			return true;
		if( "reverseY".equals(propertyname) )
			return true;
		if( "typeCoord".equals(propertyname) )
			return true;
		if( "typeGeomSoudure".equals(propertyname) )
			return true;
		if( "typeOrigine".equals(propertyname) )
			return true;
		if( "typePieceCiva".equals(propertyname) )
			return true;
		if( "piquageR1".equals(propertyname) )
			return true;
		if( "piquageR2".equals(propertyname) )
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
		return new ReperePieceDataSourceSupport( );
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


	protected class ReperePieceDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReperePieceDataSourceSupport() {
			super(ReperePiece.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ReperePiece.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ReperePiece.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(21);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createCoeffXDefaultDataItemProducer());
			itemlist.add(createCoeffYDefaultDataItemProducer());
			itemlist.add(createControleFaceDataItemProducer());
			itemlist.add(createOffsetRDataItemProducer());
			itemlist.add(createOffsetThetaDataItemProducer());
			itemlist.add(createOffsetXDataItemProducer());
			itemlist.add(createOffsetYDataItemProducer());
			itemlist.add(createOffsetZDataItemProducer());
			itemlist.add(createPiquageL1DataItemProducer());
			itemlist.add(createPiquageL2DataItemProducer());
			itemlist.add(createRayonPieceDataItemProducer());
			itemlist.add(createReverseXDataItemProducer());
			itemlist.add(createReverseYDataItemProducer());
			itemlist.add(createTypeCoordDataItemProducer());
			itemlist.add(createTypeGeomSoudureDataItemProducer());
			itemlist.add(createTypeOrigineDataItemProducer());
			itemlist.add(createTypePieceCivaDataItemProducer());
			itemlist.add(createPiquageR1DataItemProducer());
			itemlist.add(createPiquageR2DataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffXDefaultDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "coeffXDefault");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoeffYDefaultDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "coeffYDefault");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createControleFaceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "controleFace");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "offsetR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetThetaDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "offsetTheta");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "offsetX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "offsetY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetZDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "offsetZ");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPiquageL1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "piquageL1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPiquageL2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "piquageL2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRayonPieceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "rayonPiece");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReverseXDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "reverseX");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createReverseYDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "reverseY");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeCoordDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "typeCoord");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeGeomSoudureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "typeGeomSoudure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeOrigineDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "typeOrigine");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypePieceCivaDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "typePieceCiva");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPiquageR1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "piquageR1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPiquageR2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReperePiece.this, "piquageR2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
