package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.dacsave.DacSave;
import fr.callarex.dacsave.DacsaveFactory;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceinterface.DacInterface;
import fr.callarex.deviceinterface.MS8UsMDevice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;

import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;

/**
 * DAC analogique d'une rafale : programmation de l'appareil, édition des points, sauvegarde et
 * relecture de la courbe (fichier DacSave).
 */
public class DacEx extends Dac implements PropertyChangeListener, GainConsumer {

	/** Référence vers le fichier de ressources. */
	public static final DresourceBundle res = DresourceBundle.getBundle(DacEx.class);

	/** gain minimal (dB) d'un point du DAC numérique (le double pour un appareil Panther) */
	public static final double DAC_NUM_MIN_DB = -12.0;

	/** nombre maximal de points de la courbe */
	public static final int NB_MAX_POINTS = 32;

	/** bornes (dB) de l'affichage de la courbe, la borne haute suit le DAC de l'appareil */
	public double dacMindBDisplay = 0.0;
	public double dacMaxdBDisplay = 80.0;

	/** vrai pendant la restauration d'une courbe : les changements de numérisation ne reprogramment pas le DAC */
	private transient boolean restoreDacEncours;

	/** appareil qui porte ce DAC (null tant que le réglage n'est pas initialisé) */
	private transient MS8UsMDevice app;

	/** demande de test du DAC numérique, lue et remise à faux à la programmation suivante */
	private transient boolean testDacNumeriqueActive;

	public DacEx() {
		super();
		// le DAC numerique automatique existe toujours (les reglages le lisent sans le tester)
		try {
			setDacNumeriqueAuto(fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacNumeriqueAuto());
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	public MS8UsMDevice getApp() {
		return app;
	}

	public void setApp(MS8UsMDevice app) {
		this.app = app;
		double max = getDacMaxValue();
		if (max != Double.MAX_VALUE)
			dacMaxdBDisplay = max;
	}

	public boolean getRestoreDacEncours() {
		return restoreDacEncours;
	}

	public void setRestoreDacEncours(boolean b) {
		restoreDacEncours = b;
	}

	/**
	 * la numérisation des paramètres généraux (pas, retard, longueur, prise en compte du retard)
	 * a changé : la courbe est reprogrammée
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (restoreDacEncours || app == null)
			return;
		try {
			programmerDac(app);
		} catch (AppliException ae) {
			ae.process();
		}
	}

	/** @return la table d'édition du DAC courant du contrôle qui porte ce DAC */
	public javax.swing.table.AbstractTableModel getCurrentTableModelEditionDac() {
		fr.m2m.multi2000.configurationdecontrole.Controle c = fr.m2m.multi2000.configurationdecontrole.Controle.getControle(this);
		if (c == null)
			return null;
		return c.getCurrentTableModelEditionDac();
	}

	/** @return vrai si une courbe de DAC numérique est définie sur une réception de la rafale */
	public boolean hasDacNumerique() {
		Rafale raf = Rafale.getRafale(this);
		if (raf == null)
			return false;
		for (int seq = 0; seq < raf.getSequencesLength(); seq++) {
			for (int tir = 0; tir < raf.getSequences(seq).getTirsLength(); tir++) {
				fr.m2m.multi2000.configurationdecontrole.Reception rec = raf.getSequences(seq).getTirs(tir).getReception();
				if (rec != null && rec.getDacNumeriqueGainsLength() > 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * @param avertir vrai pour signaler à l'utilisateur que la courbe est pleine
	 * @return vrai si un point peut être ajouté à la courbe
	 */
	public boolean isAddAvailable(boolean avertir) throws AppliException {
		boolean ok = getPositionPtsLength() < NB_MAX_POINTS;
		if (!ok && avertir && !fr.callarex.application.M2k.isRemoteControlConnected())
			fr.m2m.javax.swing.MJOptionPane.showMessageDialog(null, res.getString("Nb_max_segment"), res.getString("Dac"), 2);
		return ok;
	}

	/** désactive le DAC (après un échec de sa programmation) */
	public void disableDac() {
		try {
			setEtat(false);
			programmerDac(app);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException ae) {
			ae.process();
		}
	}

	/**
	 * ouvre une courbe sauvegardée, choisie dans le répertoire des DAC des données
	 */
	public void OpenDacAction() {
		String file = chooseDacFile(res.getString("open"));
		if (file == null)
			return;
		LoadDacActionResult result = loadDacAction(file);
		if (result.getResultType() == LoadDacActionResultType.EXCEPTION)
			new AppliException(result.getException()).process();
	}

	public boolean getTestDacNumeriqueActive() {
		return testDacNumeriqueActive;
	}

	public void setTestDacNumeriqueActive(boolean b) {
		testDacNumeriqueActive = b;
	}

	/**
	 * @return le numéro de la rafale dont la courbe s'applique à la rafale donnée : la première
	 * rafale quand l'appareil n'a qu'un DAC analogique pour toutes ses rafales
	 */
	public int getNumRafaleReference(int numRafale) {
		if (app != null && !app.hasAnalogDacBySalvo())
			return 0;
		return numRafale;
	}

	/**
	 * @return le décalage du retard de réception de l'appareil (0 sans appareil)
	 */
	public double getOffsetReception() {
		if (app == null)
			return 0.0;
		return app.getOffsetRetardReception();
	}

	/**
	 * conversion d'un gain binaire en dB par les coefficients du DAC (dB = coeff * bin + offset)
	 */
	public double convertFromBinToDb(double bin) {
		return getDbCoeff() * bin + getDbOffset();
	}

	/** conversion inverse d'un gain en dB en binaire par les coefficients du DAC */
	public double convertFromDbToBin(double db) {
		return (db - getDbOffset()) / getDbCoeff();
	}

	/** gain (dB) consommé par la courbe : son point le plus bas, 0 quand le DAC est arrêté ou vide */
	public double getMinGainConsumed() {
		return getGainConsumed(true);
	}

	/** gain (dB) consommé par la courbe : son point le plus haut, 0 quand le DAC est arrêté ou vide */
	public double getMaxGainConsumed() {
		return getGainConsumed(false);
	}

	private double getGainConsumed(boolean min) {
		double[] amp = getAmplitudePts();
		if (!getEtat() || amp == null || amp.length == 0)
			return 0.0;
		return min ? fr.m2m.java.lang.Math.min(amp) : fr.m2m.java.lang.Math.max(amp);
	}

	public VetoableChangeSupport getVetoableChangeSupport() {
		return vetoableChangeListeners;
	}

	/**
	 * Le gain d'un point est annoncé sous "amplitudePt" (ancien et nouveau gain en dB) au contrôle
	 * de gain du réglage actif ; un GainPropertyVetoException n'annule pas le changement, son gain
	 * proposé remplace la valeur demandée.
	 */
	public void setAmplitudePtsAt(double d, int indx0) throws PropertyVetoException {
		try {
			getVetoableChangeSupport().fireVetoableChange("amplitudePt", new Double(getAmplitudePts(indx0)), new Double(d));
		} catch (GainPropertyVetoException gpve) {
			d = gpve.getSuggestedGain();
		}
		super.setAmplitudePtsAt(d, indx0);
	}

	/**
	 * @return le gain borné à l'intervalle accepté par le DAC analogique de l'appareil
	 */
	public double checkDacGainAbsolut(double gain) {
		double max = getDacMaxValue();
		if (gain < 0.0)
			return 0.0;
		if (gain > max)
			return max;
		return gain;
	}

	private double getDacMaxValue() {
		if (app != null) {
			try {
				Object o = app.getParam("dac");
				if (o instanceof DacInterface)
					return ((DacInterface) o).getRealMaxValue();
			} catch (AppliException ae) {
				ae.process();
			}
		}
		return Double.MAX_VALUE;
	}

	/** @return le numéro de la rafale qui porte ce DAC (0 hors d'une rafale) */
	private int getNumRafale() {
		Rafale raf = Rafale.getRafale(this);
		return raf == null ? 0 : raf.getIndex();
	}

	/**
	 * ajoute un point en fin de courbe : même amplitude que le dernier point, position décalée du
	 * pas du dernier segment (ou d'une microseconde pour une courbe d'un seul point)
	 */
	public void addPtToDac() {
		double[] pos = getPositionPts();
		double[] amp = getAmplitudePts();
		int n = pos == null ? 0 : pos.length;
		double[] newPos = new double[n + 1];
		double[] newAmp = new double[n + 1];
		if (n > 0) {
			System.arraycopy(pos, 0, newPos, 0, n);
			if (amp != null)
				System.arraycopy(amp, 0, newAmp, 0, Math.min(n, amp.length));
			double pas = n > 1 ? pos[n - 1] - pos[n - 2] : 1.0;
			newPos[n] = pos[n - 1] + pas;
			newAmp[n] = newAmp[n - 1];
		}
		try {
			setPositionPts(newPos);
			setAmplitudePts(newAmp);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	/**
	 * supprime les points des lignes données ; le premier point (origine de la courbe) est gardé
	 */
	public void removePts(int[] rows) throws PropertyVetoException {
		double[] pos = getPositionPts();
		double[] amp = getAmplitudePts();
		if (pos == null || rows == null || rows.length == 0)
			return;
		boolean[] remove = new boolean[pos.length];
		int nbRemove = 0;
		for (int i = 0; i < rows.length; i++) {
			int r = rows[i];
			if (r > 0 && r < pos.length && !remove[r]) {
				remove[r] = true;
				nbRemove++;
			}
		}
		if (nbRemove == 0)
			return;
		double[] newPos = new double[pos.length - nbRemove];
		double[] newAmp = new double[pos.length - nbRemove];
		for (int i = 0, j = 0; i < pos.length; i++) {
			if (remove[i])
				continue;
			newPos[j] = pos[i];
			newAmp[j] = (amp != null && i < amp.length) ? amp[i] : 0.0;
			j++;
		}
		setPositionPts(newPos);
		setAmplitudePts(newAmp);
	}

	/**
	 * programme le DAC analogique (état, synchronisation et points) de la rafale dans l'appareil
	 */
	public void programmerDac(MS8UsMDevice appareil) throws AppliException {
		if (appareil == null)
			return;
		int numRafale = getNumRafale();
		double[] amp = getAmplitudePts();
		if (amp != null) {
			double[] bornes = new double[amp.length];
			for (int i = 0; i < amp.length; i++)
				bornes[i] = checkDacGainAbsolut(amp[i]);
			amp = bornes;
		}
		appareil.startSendParam();
		try {
			appareil.setParam(new MS8UsMDeviceParamEx("dacEtat", Boolean.valueOf(getEtat()), numRafale, -1));
			appareil.setParam(new MS8UsMDeviceParamEx("dacSynchro", Boolean.valueOf(getSynchro()), numRafale, -1));
			appareil.setParam(new MS8UsMDeviceParamEx("dacPositionPts", getPositionPts(), numRafale, -1));
			appareil.setParam(new MS8UsMDeviceParamEx("dacAmplitudePts", amp, numRafale, -1));
		} finally {
			appareil.stopSendParam();
		}
	}

	/**
	 * programme la synchronisation du DAC analogique (type de synchronisation, position de la
	 * synchronisation numérique) de la rafale dans l'appareil du DAC
	 */
	public void programmerDacSynchro() throws AppliException {
		if (app == null)
			return;
		int numRafale = getNumRafale();
		app.setParam(new MS8UsMDeviceParamEx("dacSynchro", Boolean.valueOf(getSynchro()), numRafale, -1));
		app.setParam(new MS8UsMDeviceParamEx("dacTypeSynchro", Boolean.valueOf(getDacTypeSynchro()), numRafale, -1));
		app.setParam(new MS8UsMDeviceParamEx("dacNumSynchroPosition", Double.valueOf(getDacNumSynchroPosition()), numRafale, -1));
	}

	/**
	 * fait choisir un fichier de courbe dans le répertoire des DAC des données (desk/dac, créé au besoin)
	 * @return le fichier choisi, null si l'utilisateur renonce
	 */
	private String chooseDacFile(String title) {
		fr.callarex.application.M2k m = (fr.callarex.application.M2k) fr.ralbetor.application.main.ApplicationServeur.getApplication();
		String dataDir = m.getDataDir() + "/desk";
		DFile dir = new DFile(dataDir);
		if (!dir.exists())
			dir.mkdir();
		dataDir += "/dac";
		dir = new DFile(dataDir);
		if (!dir.exists())
			dir.mkdir();
		return fr.ralbetor.javax.swing.DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
				title, null, null, null, title, false);
	}

	/**
	 * sauvegarde la courbe du DAC dans un fichier DacSave
	 * @param xmlFileFullPath le fichier, null pour le faire choisir à l'utilisateur
	 * @return 0 si la sauvegarde est faite, -1 sinon (ou si l'utilisateur renonce)
	 */
	public int SaveDacAction(String xmlFileFullPath) {
		if (xmlFileFullPath == null)
			xmlFileFullPath = chooseDacFile(res.getString("enregistrer_sous"));
		if (xmlFileFullPath == null)
			return -1;
		try {
			DacSave save = DacsaveFactory.createDacSave();
			save.setEtat(getEtat());
			save.setModeEdition(getDacEditionMode());
			save.setSynchro(getSynchro());
			save.setDacTypeSynchro(getDacTypeSynchro());
			save.setColorRGB(getColorRGB());
			save.setPositionPts(getPositionPts());
			save.setAmplitudePts(getAmplitudePts());
			XmlClassLoader classLoader = new XmlClassLoader();
			classLoader.parseDtd(DacsaveFactory.getDtdPublicId(), DacsaveFactory.getDtdName());
			XmlWriter writer = new XmlWriter(classLoader);
			writer.write(save, DFile.addExtension(xmlFileFullPath, "xml"));
			return 0;
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException ae) {
			ae.process();
		}
		return -1;
	}

	/**
	 * relit une courbe sauvegardée par SaveDacAction et l'applique à ce DAC
	 */
	public LoadDacActionResult loadDacAction(String xmlFileFullPath) {
		try {
			XmlClassLoader classLoader = new XmlClassLoader();
			classLoader.parseDtd(DacsaveFactory.getDtdPublicId(), DacsaveFactory.getDtdName());
			XmlReader reader = new XmlReader(classLoader);
			Object o = reader.read(DFile.addExtension(xmlFileFullPath, "xml"));
			if (!(o instanceof DacSave))
				throw new AppliException("le fichier " + xmlFileFullPath + " n'est pas une sauvegarde de DAC");
			DacSave save = (DacSave) o;
			setPositionPts(save.getPositionPts());
			setAmplitudePts(save.getAmplitudePts());
			setEtat(save.getEtat());
			setSynchro(save.getSynchro());
			setDacTypeSynchro(save.getDacTypeSynchro());
			if (save.getModeEdition() >= 0)
				setDacEditionMode(save.getModeEdition());
			setEditionDone(true);
			programmerDac(app);
			return new LoadDacActionResult(LoadDacActionResultType.OK, null);
		} catch (Exception e) {
			return new LoadDacActionResult(LoadDacActionResultType.EXCEPTION, e);
		}
	}

	/**
	 * Résultat de la relecture d'une courbe de DAC.
	 */
	public static class LoadDacActionResult {

		private final Exception exception;
		private final LoadDacActionResultType resultType;

		public LoadDacActionResult(LoadDacActionResultType resultType, Exception exception) {
			this.exception = exception;
			this.resultType = resultType;
		}

		public Exception getException() {
			return exception;
		}

		public LoadDacActionResultType getResultType() {
			return resultType;
		}
	}

	public static enum LoadDacActionResultType {
		EXCEPTION, OK;
	}
}
