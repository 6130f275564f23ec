package fr.m2m.modelextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.m2m.java.util.M2mUnitConverter;

/**
 * Modèle de données dont on peut tirer les échodynamiques : une image de nbU x nbV valeurs
 * (amplitudes ou distances) dont les vues échodynamiques lisent les colonnes (U) et les lignes (V).
 */
public interface ModelNdEchoable {

	/** @return les bornes du modèle */
	IntervalND getBounds();

	/** @return les dimensions des données du modèle */
	DataDimension[] getDimensions();

	/** @return le nombre de points en U */
	int getNbU();

	/** @return le nombre de points en V */
	int getNbV();

	/** @return le pas entre deux points en U */
	double getStepU();

	/** @return le pas entre deux points en V */
	double getStepV();

	/** Oublie les échodynamiques calculées : elles seront recalculées des données. */
	void resetEchoesData();

	/**
	 * @param iDim 0 pour l'échodynamique en U, 1 pour celle en V
	 * @return les valeurs de l'échodynamique (tableau)
	 */
	Object getArrayValues(int iDim);

	/** @return pour la courbe, l'indice de l'échantillon d'amplitude maximale pendant l'acquisition */
	int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId);

	/** @return le retard de numérisation, en points */
	int getDigitDelayPt() throws AppliException;

	/** @return true si les données ont des valeurs particulières */
	boolean getHasParticularValues();

	/** @return le convertisseur d'unités des valeurs */
	M2mUnitConverter getM2mUnitConverter();

	/** @return le min et le max des U */
	double[] getMinMaxU() throws AppliException;

	/** @return le nom du modèle, pour les vues échodynamiques */
	String getModelNdEchoableName();

	/** @return le modèle source des données */
	Object getModelSrc();

	/** @return le premier point en profondeur */
	int getNumBeginPts();

	/** @return le nombre de points en profondeur */
	int getNumDepthPts();

	/** @return les positions réelles des U */
	double[] getRealUs();

	/** @return le décalage constant des U, en points */
	int getUOffsetConstant() throws AppliException;

	/** @return le décalage de chaque U, en points */
	int[] getUOffsets() throws AppliException;

	/** @return true pendant l'acquisition */
	boolean isAcquiProcessing();

	/** @return true si l'action de recouvrement est disponible */
	boolean isActionAvailableCovering();

	/** @return true si la superposition amplitude-distance est disponible pour la courbe */
	boolean isActionAvailableSuperposeAD(int curveId);

	/** @return true si les données sont disponibles */
	boolean isAvailable();

	/** @return true si les valeurs sont des distances (temps de vol), false pour des amplitudes */
	boolean isDistance();

	/** @return la hauteur de la porte, en pourcentage */
	double getGateHeightPercent();

	/** @return le début de la porte */
	double getGateStart();

	/** @return la fin de la porte */
	double getGateEnd();

	/** @return la zone des données */
	double[] getZone();
}
