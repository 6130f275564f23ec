package fr.callarex.porteextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.java.util.M2mUnitConverter;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.porte.Porte;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;

import java.awt.Color;
import java.beans.PropertyVetoException;

/**
 * Porte de mesure : couleur, stockage des donnees, tableaux par tir et taille des donnees
 * acquises.
 * <p>Modes : 0 visualisation, 4 a 7 et a partir de 12 multi-echos, a partir de 12 portes
 * materielles. Le mode de reglage vaut 1 pour une valeur commune a tous les tirs et 2 pour une
 * valeur par tir.</p>
 */
public class PorteEx extends Porte implements AdvancedPropertyChangeSupport {

	/** vrai pendant la lecture d'un fichier de configuration */
	public static boolean loadingInProgress = false;

	/** mode de reglage : une valeur pour tous les tirs */
	public static final int SETTING_MODE_CONSTANT = 1;
	/** mode de reglage : une valeur par tir */
	public static final int SETTING_MODE_BY_SHOT = 2;

	/** premier mode des portes materielles */
	public static final int MODE_FIRST_HARD = 12;

	/** stockage : pics */
	public static final int STORE_PICS = 0;
	/** stockage : pics et signal */
	public static final int STORE_PICS_SIGNAL = 1;
	/** stockage : pics, signal et voies elementaires */
	public static final int STORE_PICS_SIGNAL_ELEM = 2;
	/** stockage : pics et voies elementaires */
	public static final int STORE_PICS_ELEM = 3;
	/** stockage : visualisation du signal */
	public static final int STORE_VISU_SIGNAL = 4;

	/** stockage TFM : image */
	public static final int STORE_TFM = 0;
	/** stockage TFM : image et matrice des signaux (FMC) */
	public static final int STORE_TFM_FMC = 1;

	/** transparence de la couleur de remplissage */
	private static final int ALPHA = 80;

	private static final int SIZEOF_SHORT = 2;

	/** nombre de points pour une microseconde, pour la conversion des largeurs */
	private transient double coeffMicroSecToPt = Double.NaN;
	private transient boolean fullNumerisation = false;
	private transient int[] targetPhysicalShotIds;
	private transient int[] targetReconstructedShotIds;

	/** demandes et fins de changement (etat, nbEcho), suivies par l'acquisition pour arreter puis relancer l'appareil */
	private transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeSupport = new DefaultAdvancedPropertyChangeSupport(this);

	public PorteEx() {
		super();
	}

	public void addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
		advancedPropertyChangeSupport.addAdvancedPropertyChangeListener(propertyName, l);
	}

	public void removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
		advancedPropertyChangeSupport.removeAdvancedPropertyChangeListener(propertyName, l);
	}

	public void setEtat(boolean b) throws PropertyVetoException {
		Boolean old = Boolean.valueOf(getEtat());
		try {
			advancedPropertyChangeSupport.fireChangeRequest("etat", old, Boolean.valueOf(b));
			super.setEtat(b);
		} finally {
			advancedPropertyChangeSupport.fireChangeTerminated("etat", old, Boolean.valueOf(getEtat()));
		}
	}

	public void setNbEcho(int i) throws PropertyVetoException {
		Integer old = Integer.valueOf(getNbEcho());
		try {
			advancedPropertyChangeSupport.fireChangeRequest("nbEcho", old, Integer.valueOf(i));
			super.setNbEcho(i);
		} finally {
			advancedPropertyChangeSupport.fireChangeTerminated("nbEcho", old, Integer.valueOf(getNbEcho()));
		}
	}

	////////////////
	// couleur
	////////////////

	public Color getColor() {
		return new Color(getColorR(), getColorG(), getColorB());
	}

	public void setColor(Color c) throws PropertyVetoException {
		Color old = getColor();
		setColorR(c.getRed());
		setColorG(c.getGreen());
		setColorB(c.getBlue());
		firePropertyChange("color", old, c);
	}

	/**
	 * @return la couleur de la porte, transparente, pour le remplissage
	 */
	public Color getColorAlpha() {
		return new Color(getColorR(), getColorG(), getColorB(), ALPHA);
	}

	////////////////
	// etat
	////////////////

	/**
	 * @return vrai si la porte est materielle (mode 12 et suivants)
	 */
	public boolean isHw() {
		return getMode() >= MODE_FIRST_HARD;
	}

	/**
	 * @return vrai si les valeurs de la porte sont reglees tir par tir
	 */
	public boolean isSetByShot() {
		return getSettingMode() == SETTING_MODE_BY_SHOT;
	}

	/**
	 * @return vrai si le debut de la porte suit une autre porte ou le DAC numerique
	 */
	public boolean isSynchronized() {
		return getSynchroStart() != 0 || getSynchroDacNum();
	}

	public boolean isFullNumerisation() {
		return fullNumerisation;
	}

	public void setIsFullNumerisation(boolean b) {
		fullNumerisation = b;
	}

	/**
	 * Change la synchronisation du debut. Une porte synchronisee n'est pas reglee tir par tir.
	 */
	public void setSynchroStartAndSettingMode(int synchro) throws PropertyVetoException {
		setSynchroStart(synchro);
		if (synchro != 0 && isSetByShot()) {
			setSettingMode(SETTING_MODE_CONSTANT);
		}
	}

	/**
	 * Change la synchronisation de la fin. Une porte synchronisee n'est pas reglee tir par tir.
	 */
	public void setSynchroEndAndSettingMode(int synchro) throws PropertyVetoException {
		setSynchroEnd(synchro);
		if (synchro != 0 && isSetByShot()) {
			setSettingMode(SETTING_MODE_CONSTANT);
		}
	}

	////////////////
	// stockage
	////////////////

	/**
	 * @return le choix de stockage (STORE_*)
	 */
	public int getStoreValue() {
		if (getVisuAscan()) {
			return STORE_VISU_SIGNAL;
		}
		if (getSaveAscan()) {
			return getSaveVoiesElem() ? STORE_PICS_SIGNAL_ELEM : STORE_PICS_SIGNAL;
		}
		return getSaveVoiesElem() ? STORE_PICS_ELEM : STORE_PICS;
	}

	/**
	 * Applique un choix de stockage (STORE_*). Une porte de visualisation passe en mode 0 ; une
	 * porte qui cesse de l'etre prend le mode donne.
	 */
	public void setStoreValue(int value, int modeIfNotVisu) throws PropertyVetoException {
		if (value == STORE_VISU_SIGNAL) {
			setSaveAD(false);
			setSaveAscan(false);
			setSaveVoiesElem(false);
			setVisuAscan(true);
			setMode(0);
			return;
		}
		if (getVisuAscan()) {
			setVisuAscan(false);
			setMode(modeIfNotVisu);
		}
		setSaveAD(true);
		setSaveAscan(value == STORE_PICS_SIGNAL || value == STORE_PICS_SIGNAL_ELEM);
		setSaveVoiesElem(value == STORE_PICS_SIGNAL_ELEM || value == STORE_PICS_ELEM);
	}

	/**
	 * @return le choix de stockage d'une rafale TFM (STORE_TFM ou STORE_TFM_FMC)
	 */
	public int getStoreValueTFM() {
		return getSaveVoiesElem() ? STORE_TFM_FMC : STORE_TFM;
	}

	public void setStoreValueTfm(int value) throws PropertyVetoException {
		setSaveTfm(true);
		setSaveVoiesElem(value == STORE_TFM_FMC);
	}

	////////////////
	// tableaux par tir
	////////////////

	public void setDebutsLength(int n) throws PropertyVetoException {
		setDebuts(resize(getDebuts(), n));
	}

	public void setLargeursLength(int n) throws PropertyVetoException {
		setLargeurs(resize(getLargeurs(), n));
	}

	public void setHauteursLength(int n) throws PropertyVetoException {
		setHauteurs(resize(getHauteurs(), n));
	}

	public void setDeltaTsLength(int n) throws PropertyVetoException {
		setDeltaTs(resize(getDeltaTs(), n));
	}

	public void setConditionStockagesLength(int n) throws PropertyVetoException {
		int[] old = getConditionStockages();
		int[] t = new int[n];
		int last = 0;
		for (int i = 0; i < n; i++) {
			if (old != null && i < old.length) {
				last = old[i];
			}
			t[i] = last;
		}
		setConditionStockages(t);
	}

	public void setDebutCoursLength(int n) throws PropertyVetoException {
		setDebutCours(resize(getDebutCours(), n));
	}

	public void setLargeurCoursLength(int n) throws PropertyVetoException {
		setLargeurCours(resize(getLargeurCours(), n));
	}

	public void setHauteurCoursLength(int n) throws PropertyVetoException {
		setHauteurCours(resize(getHauteurCours(), n));
	}

	/**
	 * Met tous les tableaux par tir de la porte a la taille donnee. Les valeurs presentes sont
	 * gardees, la derniere est repetee sur les tirs ajoutes ; les mesures courantes sont remises a
	 * zero.
	 */
	public void adaptPorteToTir(int nbTirs) throws PropertyVetoException {
		setDebutsLength(nbTirs);
		setLargeursLength(nbTirs);
		setHauteursLength(nbTirs);
		setDeltaTsLength(nbTirs);
		setConditionStockagesLength(nbTirs);
		setDebutCoursLength(nbTirs);
		setLargeurCoursLength(nbTirs);
		setHauteurCoursLength(nbTirs);
		int nbEcho = Math.max(1, getNbEcho());
		setAmplitudeCourNews(new double[nbTirs][nbEcho]);
		setDistanceCourNews(new double[nbTirs][nbEcho]);
		setDistanceHDCourNews(new double[nbTirs][nbEcho]);
	}

	/**
	 * Copie de t a la taille n : la derniere valeur est repetee, un tableau absent donne des zeros.
	 */
	private static double[] resize(double[] t, int n) {
		double[] r = new double[n];
		double last = 0;
		for (int i = 0; i < n; i++) {
			if (t != null && i < t.length) {
				last = t[i];
			}
			r[i] = last;
		}
		return r;
	}

	public int[] getTargetPhysicalShotIds() {
		return targetPhysicalShotIds;
	}

	/**
	 * Tirs physiques vises par le prochain changement de valeur, null pour tous.
	 */
	public void setTargetPhysicalShotIds(int[] ids) {
		targetPhysicalShotIds = ids;
	}

	public int[] getTargetReconstructedShotIds() {
		return targetReconstructedShotIds;
	}

	/**
	 * Signaux reconstruits vises par le prochain changement de valeur, null pour tous.
	 */
	public void setTargetReconstructedShotIds(int[] ids) {
		targetReconstructedShotIds = ids;
	}

	////////////////
	// largeurs
	////////////////

	public double getCoeffMicroSecToPt() {
		return coeffMicroSecToPt;
	}

	public void setCoeffMicroSecToPt(double coeff) {
		coeffMicroSecToPt = coeff;
	}

	/**
	 * @return la plus grande largeur des tirs, 0 sans largeur
	 */
	public double getMaxWidths() {
		double[] l = getLargeurs();
		double max = 0;
		if (l != null) {
			for (int i = 0; i < l.length; i++) {
				if (l[i] > max) {
					max = l[i];
				}
			}
		}
		return max;
	}

	/**
	 * Ramene chaque largeur sur un nombre entier de points de numerisation (coefficient donne par
	 * setCoeffMicroSecToPt), sans descendre sous un point. Une porte dont la fin suit une autre
	 * porte garde ses largeurs, comme pendant la lecture d'un fichier. Un veto laisse les largeurs
	 * telles quelles.
	 */
	public void checkLargeurs() {
		double coeff = coeffMicroSecToPt;
		double[] l = getLargeurs();
		if (loadingInProgress || l == null || getSynchroEnd() != 0
				|| Double.isNaN(coeff) || Double.isInfinite(coeff) || coeff <= 0) {
			return;
		}
		double[] n = new double[l.length];
		boolean changed = false;
		for (int i = 0; i < l.length; i++) {
			double pts = Math.round(l[i] * coeff);
			if (pts < 1) {
				pts = 1;
			}
			n[i] = pts / coeff;
			if (Math.abs(n[i] - l[i]) > 1e-9) {
				changed = true;
			}
		}
		if (changed) {
			try {
				setLargeurs(n);
			} catch (PropertyVetoException pe) {
				new AppliError(pe).processException();
			}
		}
	}

	/**
	 * @return la plus grande largeur de la porte en points de numerisation
	 */
	public int getLargeurPts(M2mUnitConverter conv) throws AppliException {
		double[] l = getLargeurs();
		int max = 0;
		if (l == null) {
			return 0;
		}
		try {
			for (int i = 0; i < l.length; i++) {
				int pts = (int) Math.round(conv.convertMsToPoint0(l[i]));
				if (pts > max) {
					max = pts;
				}
			}
		} catch (Exception ce) {
			throw new AppliException(ce);
		}
		return max;
	}

	/**
	 * Debut minimum d'un tir : debut de la porte, ajoute a celui de la porte qui la synchronise.
	 */
	public double getDebutMin(int numTir, Porte[] portes) {
		double debut = 0;
		if (getDebutsLength() > 0) {
			debut = getDebuts(numTir < getDebutsLength() ? numTir : 0);
		}
		int synchro = getSynchroStart();
		if (synchro > 0 && synchro <= portes.length && portes[synchro - 1] != this
				&& portes[synchro - 1] instanceof PorteEx) {
			debut += ((PorteEx) portes[synchro - 1]).getDebutMin(numTir, portes);
		}
		return debut;
	}

	////////////////
	// taille des donnees acquises
	////////////////

	/**
	 * @return le nombre d'echos donnes par tir et par signal (voir DefPortesEx.getNbEchoOutStatic)
	 */
	private int getNbEchoOut() {
		return Math.max(1, DefPortesEx.getNbEchoOutStatic(this));
	}

	/**
	 * @return vrai si les distances du mode courant sont en haute definition
	 */
	private boolean isDistanceHR() {
		boolean[] hr = getDistanceModeHRs();
		return hr != null && getMode() >= 0 && getMode() < hr.length && hr[getMode()];
	}

	/**
	 * Taille des donnees toujours acquises pour un tir (octets) : amplitude et distance de chaque
	 * echo (et distance haute definition), signal somme et signaux des voies elementaires si la
	 * porte les sauve. Une porte inactive ou de visualisation n'en donne pas.
	 */
	public long getFixedAcqDataCellSize(int nbVoiesElems, M2mUnitConverter conv, DefPortesEx defPortes)
			throws AppliException {
		if (!getEtat() || getVisuAscan()) {
			return 0;
		}
		long size = 0;
		if (getSaveAD()) {
			int nbEcho = getNbEchoOut();
			size += 2L * nbEcho * SIZEOF_SHORT;
			if (isDistanceHR()) {
				size += (long) nbEcho * SIZEOF_SHORT;
			}
		}
		if (getSaveAscan() || getSaveVoiesElem()) {
			long wave = (long) getLargeurPts(conv) * SIZEOF_SHORT;
			if (getSaveAscan()) {
				size += wave;
			}
			if (getSaveVoiesElem()) {
				size += wave * nbVoiesElems;
			}
		}
		return size;
	}

	/**
	 * Taille des donnees acquises a la demande pour un tir (octets) : signal de visualisation de
	 * la porte.
	 */
	public long getOptionnalAcqDataCellSize(int nbVoiesElems, M2mUnitConverter conv) throws AppliException {
		if (!getEtat() || !getVisuAscan()) {
			return 0;
		}
		return (long) getLargeurPts(conv) * SIZEOF_SHORT;
	}

	/**
	 * Nombre de donnees toujours acquises pour un tir, multiplie par le nombre de signaux
	 * reconstruits quand il y en a.
	 */
	public int getFixedAcqDataCellNb(int nbVoiesElems, int nbRebuiltShots) {
		if (!getEtat() || getVisuAscan()) {
			return 0;
		}
		int nb = 0;
		if (getSaveAD()) {
			int nbEcho = getNbEchoOut();
			nb += 2 * nbEcho;
			if (isDistanceHR()) {
				nb += nbEcho;
			}
		}
		if (getSaveAscan()) {
			nb++;
		}
		if (getSaveVoiesElem()) {
			nb += nbVoiesElems;
		}
		if (nbRebuiltShots > 0) {
			nb *= nbRebuiltShots;
		}
		return nb;
	}
}
