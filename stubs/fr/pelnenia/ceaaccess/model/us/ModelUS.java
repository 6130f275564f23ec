/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.us;

import fr.pelnenia.ceaaccess.metamodel.IMediatorModelData;
import fr.pelnenia.ceaaccess.model.us.trajets.TrajetsChampsonsAccessorFactory;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.civavisu.core.util.WaveTypeOptions;
import fr.pelnenia.common.monitor.IProgressMonitor;
import java.util.Optional;

/**
 * Modele US sur les donnees d'un controle. Without the simulation product nothing is computed:
 * the model is not valid, it has no trajectory, no sequence and no delay law.
 */
public class ModelUS implements IModelUS {
	private final IMediatorModelData mediatorModelData;

	public ModelUS(IMediatorModelData mediatorModelData, boolean readOnly, TrajetsChampsonsAccessorFactory trajetsFactory,
			DefaultCoderFilter coderFilter) {
		this.mediatorModelData = mediatorModelData;
	}

	public ChampSonsEx getChampsonsEx() {
		return mediatorModelData == null ? null : mediatorModelData.getModeleDTD();
	}

	public IMediatorModelData getMediatorModelData() {
		return mediatorModelData;
	}

	public boolean isValid() { return false; }

	public boolean isMultiElem() { return false; }

	public boolean hasTrajets() { return false; }

	public void buildTrajetUSAccessor(WaveTypeOptions typeOndes) {
	}

	/** No trajectory is computed: null. */
	public double[] getTrajet3D(int numRafale, int numSequence, int numTirE, int numTirR, WaveTypeOptions typeOndes,
			IProgressMonitor monitor) {
		return null;
	}

	public WaveTypeOptions getTypeOndes() {
		return null;
	}

	public Optional<double[][]> getProfile2D(EProfileSource source, double[] repere) throws InterruptedException {
		return Optional.empty();
	}

	public Optional<PositionTraducteur> getProbePosition() {
		return Optional.empty();
	}

	public int getNbRafales() { return 0; }

	public int getNbSequences(int numRafale) throws InterruptedException { return 0; }

	public int getNbTirsE(int numRafale, int numSequence) throws InterruptedException { return 0; }

	public double getAngle(int numSequence, int numTir) { return Double.NaN; }

	public double getRefractedAngle(int numTir) { return Double.NaN; }

	public int[] getListVoiesEmissions(int numRafale, int numSequence) { return new int[0]; }

	public int[] getListVoiesReceptions(int numRafale, int numSequence) { return new int[0]; }

	public float[] getListRetardsReception(int numRafale, int numSequence, int numTirE, int numTirR) { return new float[0]; }

	public String getNomMateriauPiece() { return null; }

	public double getVitessePieceOndeL() { return 0; }

	public double getVitessePieceOndeT() { return 0; }

	public double getVitesseSabotOndeL() { return 0; }

	public float getCouplantVelocity() { return 0f; }

	public double getFrequenceCentrale() { return 0; }

	public boolean isConfigurationBalayageSimple() { return false; }

	public int getOuvertureBalayageSimple() { return 0; }

	public double getPasBalayageSimple() { return 0; }

	public int getNbElementsTraducteur() { return 0; }

	public int getNumeroSegmentDansPiece() { return 0; }

	public int getNbTirsR(int numRafale, int numSequence, int numTirE) { return 0; }

	public float[] getListRetardsEmission(int numRafale, int numSequence, int numTirE) { return new float[0]; }

	public float[] getListRetardsReceptionAcquisition(int numRafale, int numSequence, int numTirE, int numTirR) { return new float[0]; }

	public float[] getListAmplitudesReception(int numRafale, int numSequence, int numTirE, int numTirR) { return new float[0]; }

	/** No delay law is computed: null. */
	public ParametresDDF getParametresDDF(int numRafale, int numSequence, int numTirE, int numTirR) { return null; }

	public int getNbPointsFocalisationDiffPoints() { return 0; }

	public double[] getPointsFocalisationDiffPoints() { return new double[0]; }
}
