/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <TableModelSource>
*/
package fr.callarex.sourcemanager;




public class TableModelSourceDefaultListener 
		implements TableModelSourceListener
{


/* Déclaration des constructeurs */
	public TableModelSourceDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void tableModelSourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelNdContainersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNdContainersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void idStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numDataValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numDataValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scrollingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scrollingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void envelopePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void envelopeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void replayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void replayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void replayNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void replayNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titreCompletPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreCompletVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void idTableModelSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idTableModelSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbConsumersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbConsumersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titleMaskNonePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskNoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titleMaskEchoHPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskEchoHVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titleMaskEchoVPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskEchoVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur0PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur0VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur3PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur4PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur4VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur5PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur5VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur6PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur6VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur7PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur7VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur8PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur9PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur9VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur10PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur10VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCurseurWrapperPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCurseurWrapperVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void progressBarPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void progressBarVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
