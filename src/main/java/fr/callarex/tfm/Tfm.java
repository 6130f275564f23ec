package fr.callarex.tfm;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.io.TfmCalculationApi;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.tfmEx.TfmExternalTools;

import java.nio.ByteBuffer;

/**
 * Calcul TFM d'une rafale par un tuyau : les signaux FMC d'un tir sont ecrits dans le tampon
 * d'entree, l'image TFM et les echodynamiques H et V sont lues dans le tampon de sortie (dans cet
 * ordre, dans data).
 * <p>Les sous-classes donnent le tuyau : une bibliotheque externe (TfmExternal) ou un calcul en
 * Java (TfmMonoModeJava).</p>
 */
public abstract class Tfm {

	/** propriete donnant la bibliotheque de calcul TFM sur carte graphique */
	public static final String GPU_LIBRARY_PROPERTY = "fr.callarex.tfm.gpuLibrary";

	/** sorties d'un tir : image TFM puis echodynamiques H et V */
	protected ByteBuffer data;

	private boolean opened;

	/**
	 * Ouvre le calcul : demarre le tuyau et prepare le tampon des sorties.
	 */
	public boolean open(boolean gpu, TFMSettings settings, int nbSignaux, int nbSamples) {
		GSettingTfm setting = TfmExternalTools.convert(new GSettingTfm(), settings, nbSignaux, nbSamples);
		data = ByteBuffer.allocateDirect(setting.getSizeTfm() + setting.getSizeEchoDynH() + setting.getSizeEchoDynV());
		opened = start(gpu, settings, nbSignaux, nbSamples);
		return opened;
	}

	/**
	 * Demarre le tuyau de calcul pour les reglages donnes.
	 */
	public abstract boolean start(boolean gpu, TFMSettings settings, int nbSignaux, int nbSamples);

	public boolean isOpened() {
		return opened;
	}

	/** ferme le tuyau */
	public void close() {
		if (opened) {
			pipeClose();
			opened = false;
		}
	}

	/**
	 * @return le tampon ou ecrire les signaux FMC d'un tir
	 */
	public ByteBuffer inputReserve() {
		return pipeInputReserve();
	}

	/**
	 * Rend les signaux ecrits au calcul.
	 */
	public boolean inputCommit() {
		return pipeInputCommit();
	}

	/**
	 * @return les sorties du tir : image TFM puis echodynamiques H et V
	 */
	public ByteBuffer outputReserve() {
		ByteBuffer[] outs = pipeOutputReserve();
		data.clear();
		for (int i = 0; outs != null && i < outs.length; i++) {
			ByteBuffer b = outs[i].duplicate();
			b.clear();
			data.put(b);
		}
		pipeOutputCommit();
		data.flip();
		return data;
	}

	protected abstract void pipeClose();

	protected abstract ByteBuffer pipeInputReserve();

	protected abstract boolean pipeInputCommit();

	protected abstract ByteBuffer[] pipeOutputReserve();

	protected abstract boolean pipeOutputCommit();

	/**
	 * @return vrai si la bibliotheque de calcul TFM sur carte graphique (propriete
	 *         GPU_LIBRARY_PROPERTY) s'ouvre
	 */
	public static boolean isGPUAvailable() {
		String lib = System.getProperty(GPU_LIBRARY_PROPERTY);
		if (lib == null || lib.length() == 0) {
			return false;
		}
		TfmCalculationApi api = new TfmCalculationApi();
		try {
			api.openMonomode(lib);
			return true;
		} catch (Throwable t) {
			return false;
		} finally {
			try {
				api.close();
			} catch (Throwable t) {
				// bibliotheque absente : rien a fermer
			}
		}
	}
}
