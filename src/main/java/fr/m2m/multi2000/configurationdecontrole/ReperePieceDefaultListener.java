/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReperePiece>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ReperePieceDefaultListener 
		implements ReperePieceListener
{


/* Déclaration des constructeurs */
	public ReperePieceDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void coeffXDefaultPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffXDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffYDefaultPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffYDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void controleFacePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleFaceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetThetaPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetThetaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetZPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void piquageL1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void piquageL1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void piquageL2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void piquageL2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rayonPiecePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rayonPieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reverseXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reverseXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reverseYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reverseYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeCoordPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeCoordVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeGeomSoudurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeGeomSoudureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeOriginePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeOrigineVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typePieceCivaPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typePieceCivaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void piquageR1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void piquageR1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void piquageR2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void piquageR2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
