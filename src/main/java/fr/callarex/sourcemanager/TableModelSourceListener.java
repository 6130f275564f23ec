/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <TableModelSource>
*/
package fr.callarex.sourcemanager;




public interface TableModelSourceListener {
	void tableModelSourcesPropChg(Object source, Object oldValue, Object newValue );

	void tableModelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelNdContainersPropChg(Object source, Object oldValue, Object newValue );

	void modelNdContainersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idStringPropChg(Object source, Object oldValue, Object newValue );

	void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typePropChg(Object source, Object oldValue, Object newValue );

	void typeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numDataValuePropChg(Object source, Object oldValue, Object newValue );

	void numDataValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scrollingPropChg(Object source, Object oldValue, Object newValue );

	void scrollingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void envelopePropChg(Object source, Object oldValue, Object newValue );

	void envelopeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void replayPropChg(Object source, Object oldValue, Object newValue );

	void replayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void replayNamePropChg(Object source, Object oldValue, Object newValue );

	void replayNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titreCompletPropChg(Object source, Object oldValue, Object newValue );

	void titreCompletVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idTableModelSourcePropChg(Object source, Object oldValue, Object newValue );

	void idTableModelSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbConsumersPropChg(Object source, Object oldValue, Object newValue );

	void nbConsumersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titleMaskNonePropChg(Object source, Object oldValue, Object newValue );

	void titleMaskNoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titleMaskEchoHPropChg(Object source, Object oldValue, Object newValue );

	void titleMaskEchoHVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titleMaskEchoVPropChg(Object source, Object oldValue, Object newValue );

	void titleMaskEchoVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur0PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur0VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur1PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur2PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur3PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur4PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur4VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur5PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur5VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur6PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur6VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur7PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur7VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur8PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur9PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur9VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur10PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur10VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sourcePropChg(Object source, Object oldValue, Object newValue );

	void sourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelPropChg(Object source, Object oldValue, Object newValue );

	void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCurseurWrapperPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCurseurWrapperVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void progressBarPropChg(Object source, Object oldValue, Object newValue );

	void progressBarVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
