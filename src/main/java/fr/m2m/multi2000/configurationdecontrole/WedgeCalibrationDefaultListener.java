/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <WedgeCalibration>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class WedgeCalibrationDefaultListener 
		implements WedgeCalibrationListener
{


/* Déclaration des constructeurs */
	public WedgeCalibrationDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void listeVoiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void listeVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabResultatPortesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabResultatPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void anglePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void angleMesurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void angleToitMesurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleToitMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calculAngleToitEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calculAngleToitEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void errorMessagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void errorMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void firstElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void firstElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurMesurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lineOrientationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lineOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void messageColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void messageColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbElementCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probeOrienationCYLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probeOrienationCYLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePatternPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePatternVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probeTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probeTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tailleElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tailleElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typePiecePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typePieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void vitesseSabotPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void vitesseSabotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void angleToitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleToitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void messageMonoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void messageMonoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
