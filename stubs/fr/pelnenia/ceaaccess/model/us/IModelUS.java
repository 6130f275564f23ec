/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.us;

import fr.pelnenia.ceaaccess.metamodel.IMediatorModelData;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.civavisu.core.util.WaveTypeOptions;
import fr.pelnenia.common.monitor.IProgressMonitor;
import java.util.Optional;

/** Modele US : le modele de champ et les grandeurs calculees sur lui. */
public interface IModelUS {
	/** Sources des profils. */
	enum EProfileSource {
		Specimen
	}

	ChampSonsEx getChampsonsEx();

	IMediatorModelData getMediatorModelData();

	boolean isValid();

	boolean isMultiElem();

	boolean hasTrajets();

	void buildTrajetUSAccessor(WaveTypeOptions typeOndes);

	double[] getTrajet3D(int numRafale, int numSequence, int numTirE, int numTirR, WaveTypeOptions typeOndes, IProgressMonitor monitor);

	WaveTypeOptions getTypeOndes();

	Optional<double[][]> getProfile2D(EProfileSource source, double[] repere) throws InterruptedException;

	Optional<PositionTraducteur> getProbePosition();

	int getNbRafales();

	int getNbSequences(int numRafale) throws InterruptedException;

	int getNbTirsE(int numRafale, int numSequence) throws InterruptedException;

	double getAngle(int numSequence, int numTir);

	double getRefractedAngle(int numTir);

	int[] getListVoiesEmissions(int numRafale, int numSequence);

	int[] getListVoiesReceptions(int numRafale, int numSequence);

	float[] getListRetardsReception(int numRafale, int numSequence, int numTirE, int numTirR);

	String getNomMateriauPiece();

	double getVitessePieceOndeL();

	double getVitessePieceOndeT();

	double getVitesseSabotOndeL();

	float getCouplantVelocity();

	double getFrequenceCentrale();

	boolean isConfigurationBalayageSimple();

	int getOuvertureBalayageSimple();

	double getPasBalayageSimple();

	int getNbElementsTraducteur();

	int getNumeroSegmentDansPiece();

	int getNbTirsR(int numRafale, int numSequence, int numTirE);

	float[] getListRetardsEmission(int numRafale, int numSequence, int numTirE);

	float[] getListRetardsReceptionAcquisition(int numRafale, int numSequence, int numTirE, int numTirR);

	float[] getListAmplitudesReception(int numRafale, int numSequence, int numTirE, int numTirR);

	ParametresDDF getParametresDDF(int numRafale, int numSequence, int numTirE, int numTirR);

	int getNbPointsFocalisationDiffPoints();

	double[] getPointsFocalisationDiffPoints();
}
