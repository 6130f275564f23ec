package fr.m2m.multi2000.sequencer;

import fr.m2m.meca.transformer.TransformerND;

/**
 * Transformation des valeurs des codeurs en positions cartographiques pendant l'acquisition,
 * reglee au lancement de l'acquisition (gestionnaire du chassis).
 */
public interface CoderTransformationDelegate {

	/** codeurs utilises (indexes par numero de codeur) */
	public void setCodersStates(boolean[] states);

	/** donnees brutes des codeurs gardees dans les positions */
	public void setT1DataKeptStates(boolean[] states);

	/** transformation des axes temps, null si aucun axe n'est en temps */
	public void setTimeTransformer(TransformerND transformer);

	/** transformation mecanique (robot), null si aucun axe n'est mecanique */
	public void setMecaTransformer(TransformerND transformer);

	/** pas minimal des trajectoires */
	public void setStep(double step);

	/** limitation du nombre de declenchements acquis */
	public void setAcquiLimiter(boolean limiter);

	/** codeur de la trajectoire primaire */
	public void setEncoderPrimTraj(int coder);

	/** codeur de la trajectoire secondaire */
	public void setEncoderSecTraj(int coder);
}
