/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReperePiece>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ReperePieceListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void coeffXDefaultPropChg(Object source, Object oldValue, Object newValue );

	void coeffXDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffYDefaultPropChg(Object source, Object oldValue, Object newValue );

	void coeffYDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void controleFacePropChg(Object source, Object oldValue, Object newValue );

	void controleFaceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetRPropChg(Object source, Object oldValue, Object newValue );

	void offsetRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetThetaPropChg(Object source, Object oldValue, Object newValue );

	void offsetThetaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetXPropChg(Object source, Object oldValue, Object newValue );

	void offsetXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetYPropChg(Object source, Object oldValue, Object newValue );

	void offsetYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetZPropChg(Object source, Object oldValue, Object newValue );

	void offsetZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void piquageL1PropChg(Object source, Object oldValue, Object newValue );

	void piquageL1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void piquageL2PropChg(Object source, Object oldValue, Object newValue );

	void piquageL2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rayonPiecePropChg(Object source, Object oldValue, Object newValue );

	void rayonPieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reverseXPropChg(Object source, Object oldValue, Object newValue );

	void reverseXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reverseYPropChg(Object source, Object oldValue, Object newValue );

	void reverseYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeCoordPropChg(Object source, Object oldValue, Object newValue );

	void typeCoordVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeGeomSoudurePropChg(Object source, Object oldValue, Object newValue );

	void typeGeomSoudureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeOriginePropChg(Object source, Object oldValue, Object newValue );

	void typeOrigineVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typePieceCivaPropChg(Object source, Object oldValue, Object newValue );

	void typePieceCivaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void piquageR1PropChg(Object source, Object oldValue, Object newValue );

	void piquageR1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void piquageR2PropChg(Object source, Object oldValue, Object newValue );

	void piquageR2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
