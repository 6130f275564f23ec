package fr.callarex.probeextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.application.Calibration.AmplitudeBalancing;
import fr.callarex.application.status.CalibrationStatusBar;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.probe.ProbePart;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

/**
 * Sonde : une partie par rafale (ProbePart), chacune decrivant les elements qu'elle utilise sur
 * un appareil (premier element, compte a partir de 0, et nombre d'elements) avec leur calibration
 * (compensation de gain et de tension, elements selectionnes et morts).
 * <p>Les tableaux de la sonde elle-meme sont ceux de la partie de la rafale courante
 * (getCurrentSalvo) : l'editeur de la sonde les montre et les modifie. Les tableaux "merged" d'un
 * appareil sont indexes par le numero d'element de l'appareil et rassemblent les parties des
 * rafales de cet appareil.</p>
 */
public class ProbeEx extends Probe {

	static DresourceBundle res = DresourceBundle.getBundle(ProbeEx.class);

	/** vrai pendant la lecture ou l'ecriture d'un fichier de sonde externe */
	private static boolean loadingExternal = false;

	private transient ProbeInfo probeInfo;
	private transient boolean toUpdate = false;
	private transient boolean updateDefault = true;
	private transient boolean modified = false;
	private transient AmplitudeBalancing calibrationAction;
	private transient IbJtableCalibre tableGain;
	private transient ApplicationEventListenerDefault appliListener;

	private final DAbstractAction[] actions = new DAbstractAction[] {
		new PoubelliseAction(), new CalibrationAuto(), new AmplitudeAutoAdjust(), new AmplitudeBalancingReset(),
		new AmplitudeBalancingMeasure(), new AmplitudeBalancingCancel(), new AmplitudeBalancingValidation() };

	public ProbeEx() {
		super();
	}

	public DAbstractAction[] getActionsGenerales() {
		return actions;
	}

	public DAbstractAction[] getActionsIhm() {
		return getActionsGenerales();
	}

	////////////////
	// etats
	////////////////

	public static void setLoadingExternal(boolean b) {
		loadingExternal = b;
	}

	public static boolean isLoadingExternal() {
		return loadingExternal;
	}

	public boolean isToUpdate() {
		return toUpdate;
	}

	/** demande la reconstruction de la description de la sonde pour les vues */
	public void setToUpdate(boolean b) {
		toUpdate = b;
		if (b) {
			probeInfo = null;
		}
	}

	public void setUpdateDefault(boolean b) {
		updateDefault = b;
	}

	public void setCalibrationAction(AmplitudeBalancing action) {
		calibrationAction = action;
	}

	/** table des gains de l'equilibrage (propriete contrainte "tableGain") */
	public void setTableGain(IbJtableCalibre table) throws java.beans.PropertyVetoException {
		IbJtableCalibre old = tableGain;
		vetoableChangeListeners.fireVetoableChange("tableGain", old, table);
		tableGain = table;
		doFirePropertyChange("tableGain", old, table);
	}

	/** une modification de l'equilibrage par l'utilisateur est signalee dans l'editeur */
	public void setAmplitudeBalancingUserChange(boolean b) {
		modified = b;
		updateInfoModified();
	}

	public void resetFlagModified() {
		modified = false;
		updateInfoModified();
	}

	private void updateInfoModified() {
		try {
			setInfoModified(modified ? res.getString("calibrationModified") : "");
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	/**
	 * @return l'ecouteur des evenements de l'application : la calibration est renvoyee aux
	 *         appareils apres un nouveau reglage
	 */
	public ApplicationEventListenerDefault getAppliListener() {
		if (appliListener == null) {
			appliListener = new ApplicationEventListenerDefault() {
				public ApplicationEventServer.ApplyEventResult newReglage(ApplicationEventServer.ApplyEventStatus state) {
					if (state == ApplicationEventServer.ApplyEventStatus.eventSuccessfull) {
						updateHardware(true);
						return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
					}
					return ApplicationEventServer.ApplyEventResult.eventIgnored;
				}
			};
		}
		return appliListener;
	}

	////////////////
	// description de la sonde
	////////////////

	/** forme de la sonde dessinee */
	public enum ShapeProbe {
		RECTANGULAR, CIRCULAR, ELLIPTICAL, BIELLIPTICAL
	}

	/** dimensions de la sonde pour les vues (mm) */
	public static class ProbeInfo {
		public ShapeProbe graphicProbe = ShapeProbe.RECTANGULAR;
		public double lengthProbe;
		public double widthProbe;
		public double rayonProbe;
		public double rayonProbeIncident1;
		public double rayonProbeIncident2;
		public double rayonProbeOrthogonal;

		public boolean equals(Object o) {
			if (!(o instanceof ProbeInfo)) {
				return false;
			}
			ProbeInfo p = (ProbeInfo) o;
			return graphicProbe == p.graphicProbe && lengthProbe == p.lengthProbe && widthProbe == p.widthProbe
					&& rayonProbe == p.rayonProbe && rayonProbeIncident1 == p.rayonProbeIncident1
					&& rayonProbeIncident2 == p.rayonProbeIncident2 && rayonProbeOrthogonal == p.rayonProbeOrthogonal;
		}

		public int hashCode() {
			return graphicProbe.hashCode() + (int) (1000 * (lengthProbe + widthProbe));
		}
	}

	public ProbeInfo getProbeInfo() {
		return probeInfo;
	}

	public void setProbeInfo(ProbeInfo info) {
		probeInfo = info;
	}

	/**
	 * Decrit la sonde comme un barreau : longueur des elements (nombre fois pas), largeur d'un
	 * element.
	 */
	public void createProbeInfo() {
		ProbeInfo info = new ProbeInfo();
		info.graphicProbe = ShapeProbe.RECTANGULAR;
		info.lengthProbe = getMaxProbeLenght();
		info.widthProbe = getMaxLargeurElement();
		probeInfo = info;
		toUpdate = false;
	}

	public double getMaxInterElement() {
		return getInterElement();
	}

	public double getMaxLargeurElement() {
		return getLargeurElement();
	}

	/**
	 * @return la longueur de la plus grande partie de la sonde (nombre d'elements fois pas)
	 */
	public double getMaxProbeLenght() {
		int nb = getNbElement();
		for (int i = 0; i < getProbePartsLength(); i++) {
			nb = Math.max(nb, getProbeParts(i).getNbElement());
		}
		return nb * getInterElement();
	}

	public int getCurrentNbElement() {
		return getNbElement();
	}

	/** nombre d'elements tape dans l'editeur : celui de la sonde et de sa partie courante */
	public void setCurrentNbElement(int nb) throws PropertyVetoException {
		super.setCurrentNbElement(nb);
		if (nb != getNbElement()) {
			setNbElement(nb);
			setCurrentPartShaped();
			fireTable();
		}
	}

	/** premier element tape dans l'editeur (compte a partir de 1) : celui de la sonde et de sa partie courante */
	public void setCurrentFirstElementAff(int first) throws PropertyVetoException {
		super.setCurrentFirstElementAff(first);
		if (first - 1 != getFirstElement()) {
			setFirstElement(first - 1);
			storeCurrentToPart();
			setCurrentPartShaped();
			fireTable();
		}
	}

	/** la partie courante a la forme tapee : la lecture du reglage ne la deduit plus des voies de reception */
	private void setCurrentPartShaped() throws PropertyVetoException {
		if (getCurrentPart() != null) {
			getCurrentPart().setCoherenceTraducteur(true);
		}
	}

	////////////////
	// parties
	////////////////

	/**
	 * Change la rafale courante : la partie de l'ancienne rafale garde les tableaux de la sonde,
	 * ceux de la nouvelle partie deviennent les tableaux de la sonde.
	 */
	public void setCurrentSalvo(int salvo) throws PropertyVetoException {
		storeCurrentToPart();
		super.setCurrentSalvo(salvo);
		loadPartToCurrent();
	}

	private ProbePart getCurrentPart() {
		int s = getCurrentSalvo();
		return s >= 0 && s < getProbePartsLength() ? getProbeParts(s) : null;
	}

	/** recopie les tableaux de la sonde dans la partie courante */
	private void storeCurrentToPart() throws PropertyVetoException {
		ProbePart pp = getCurrentPart();
		if (pp == null || loadingExternal) {
			return;
		}
		copy(this, pp);
	}

	/** les tableaux de la partie courante deviennent ceux de la sonde */
	private void loadPartToCurrent() throws PropertyVetoException {
		ProbePart pp = getCurrentPart();
		if (pp == null) {
			return;
		}
		copy(pp, this);
		setCurrentNbElement(getNbElement());
		setCurrentFirstElementAff(getFirstElement() + 1);
		fireTable();
	}

	/** recopie la calibration d'une partie (ou de la sonde) dans une autre */
	private static void copy(Object src, Object dst) throws PropertyVetoException {
		ProbePart from = src instanceof ProbePart ? (ProbePart) src : null;
		Probe pfrom = src instanceof Probe ? (Probe) src : null;
		String deviceName = from != null ? from.getDeviceName() : pfrom.getDeviceName();
		int first = from != null ? from.getFirstElement() : pfrom.getFirstElement();
		int nb = from != null ? from.getNbElement() : pfrom.getNbElement();
		boolean extUsed = from != null ? from.getExternalFileUsed() : pfrom.getExternalFileUsed();
		String extName = from != null ? from.getExternalFileName() : pfrom.getExternalFileName();
		double[] gains = clone(from != null ? from.getGainCompensations() : pfrom.getGainCompensations());
		double[] tensions = clone(from != null ? from.getTensionCompensations() : pfrom.getTensionCompensations());
		boolean[] selected = clone(from != null ? from.getPastilleSelecteds() : pfrom.getPastilleSelecteds());
		boolean[] dead = clone(from != null ? from.getPastilleMortes() : pfrom.getPastilleMortes());
		if (dst instanceof ProbePart) {
			ProbePart to = (ProbePart) dst;
			to.setDeviceName(deviceName);
			to.setFirstElement(first);
			to.setNbElement(nb);
			to.setExternalFileUsed(extUsed);
			to.setExternalFileName(extName);
			to.setGainCompensations(gains);
			to.setTensionCompensations(tensions);
			to.setPastilleSelecteds(selected);
			to.setPastilleMortes(dead);
		} else {
			ProbeEx to = (ProbeEx) dst;
			to.setDeviceName(deviceName);
			to.setFirstElement(first);
			to.setNbElementDirect(nb);
			to.setExternalFileUsed(extUsed);
			to.setExternalFileName(extName);
			to.setGainCompensations(gains);
			to.setTensionCompensations(tensions);
			to.setPastilleSelecteds(selected);
			to.setPastilleMortes(dead);
		}
	}

	private static double[] clone(double[] t) {
		return t == null ? null : t.clone();
	}

	private static boolean[] clone(boolean[] t) {
		return t == null ? null : t.clone();
	}

	/**
	 * Reconstruit une partie par rafale du reglage actif a partir des valeurs de la sonde. Les
	 * parties deja la sont gardees si elles ont une calibration et que la mise a jour par defaut
	 * est coupee.
	 */
	public void createProbePartFromPeer() {
		try {
			int nbRafales = 1;
			Rafale[] rafales = getActiveRafales();
			if (rafales != null && rafales.length > 0) {
				nbRafales = rafales.length;
			}
			ProbePart[] parts = new ProbePart[nbRafales];
			for (int i = 0; i < nbRafales; i++) {
				ProbePart old = i < getProbePartsLength() ? getProbeParts(i) : null;
				if (old != null && !updateDefault && old.getNbElement() > 0) {
					parts[i] = old;
				} else {
					parts[i] = ProbeFactory.createProbePart();
					copy(this, parts[i]);
					if (parts[i].getGainCompensations() == null || parts[i].getGainCompensationsLength() != getNbElement()) {
						resetArrays(parts[i], getNbElement());
					}
				}
				if (rafales != null && i < rafales.length && rafales[i].getDeviceName() != null) {
					parts[i].setDeviceName(rafales[i].getDeviceName());
				}
			}
			setProbeParts(parts);
			if (getCurrentSalvo() >= nbRafales) {
				super.setCurrentSalvo(0);
			}
			loadPartToCurrent();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	/** @return les rafales du reglage actif, null sans reglage */
	private static Rafale[] getActiveRafales() {
		if (M2k.getIhmStatic() == null || M2k.getIhmStatic().getM2kData() == null
				|| M2k.getIhmStatic().getM2kData().getConfigurationDeControle() == null) {
			return null;
		}
		ReglagesUs r = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
		if (r == null || r.getControle() == null || r.getControle().getControleZonesLength() == 0) {
			return null;
		}
		return r.getControle().getControleZones(0).getRafales();
	}

	/** tableaux a la taille donnee : gains et tensions nuls, elements selectionnes et vivants */
	private static void resetArrays(ProbePart pp, int nb) throws PropertyVetoException {
		pp.setNbElement(nb);
		pp.setGainCompensations(new double[nb]);
		pp.setTensionCompensations(new double[nb]);
		boolean[] sel = new boolean[nb];
		Arrays.fill(sel, true);
		pp.setPastilleSelecteds(sel);
		pp.setPastilleMortes(new boolean[nb]);
	}

	/** retire la partie d'une rafale supprimee */
	public void removeSalvoProbePart(int salvoIndex) {
		if (salvoIndex < 0 || salvoIndex >= getProbePartsLength()) {
			return;
		}
		try {
			storeCurrentToPart();
			removeProbeParts(salvoIndex);
			if (salvoIndex < getCurrentSalvo()) {
				super.setCurrentSalvo(getCurrentSalvo() - 1);
			}
			if (getCurrentSalvo() >= getProbePartsLength()) {
				super.setCurrentSalvo(Math.max(0, getProbePartsLength() - 1));
			}
			loadPartToCurrent();
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * Donne un nombre d'elements a une partie ; sa calibration repart de zero si le nombre change.
	 */
	public void setNbElementToPart(ProbePart pp, int nb) throws PropertyVetoException {
		setNbElementToPart(pp, nb, true);
	}

	/**
	 * @param update si vrai, la sonde montre ensuite la partie modifiee si c'est la partie courante
	 */
	public void setNbElementToPart(ProbePart pp, int nb, boolean update) throws PropertyVetoException {
		if (pp.getNbElement() != nb || pp.getGainCompensations() == null || pp.getGainCompensationsLength() != nb) {
			resetArrays(pp, nb);
		}
		if (update && pp == getCurrentPart()) {
			loadPartToCurrent();
		}
	}

	/**
	 * Change le nombre d'elements de la sonde et de sa partie courante : les tableaux sont remis a
	 * cette taille.
	 */
	public void setNbElement(int nb) throws PropertyVetoException {
		super.setNbElement(nb);
		if (loadingExternal) {
			return;
		}
		if (getGainCompensations() == null || getGainCompensationsLength() != nb) {
			setGainCompensations(new double[nb]);
			setTensionCompensations(new double[nb]);
			boolean[] sel = new boolean[nb];
			Arrays.fill(sel, true);
			setPastilleSelecteds(sel);
			setPastilleMortes(new boolean[nb]);
		}
		ProbePart pp = getCurrentPart();
		if (pp != null) {
			copy(this, pp);
		}
	}

	/**
	 * Controle d'une sonde lue (fichier, API) : le premier element n'est pas negatif et les tableaux
	 * par element de la sonde et de chacune de ses parties ont la taille de leur nombre d'elements ;
	 * les valeurs presentes sont gardees, les elements ajoutes prennent les valeurs par defaut
	 * (gain et tension nuls, pastille choisie et vivante).
	 */
	public void checkNbElements(int firstElement, int nbElement) throws PropertyVetoException {
		if (firstElement < 0) {
			setFirstElement(0);
		}
		fitArrays(this, Math.max(0, nbElement));
		for (int i = 0; i < getProbePartsLength(); i++) {
			ProbePart pp = getProbeParts(i);
			if (pp.getFirstElement() < 0) {
				pp.setFirstElement(0);
			}
			fitArrays(pp, Math.max(0, pp.getNbElement()));
		}
	}

	private static void fitArrays(Probe p, int nb) throws PropertyVetoException {
		if (p.getGainCompensationsLength() != nb) {
			p.setGainCompensations(fit(p.getGainCompensations(), nb));
		}
		if (p.getTensionCompensationsLength() != nb) {
			p.setTensionCompensations(fit(p.getTensionCompensations(), nb));
		}
		if (p.getPastilleSelectedsLength() != nb) {
			p.setPastilleSelecteds(fit(p.getPastilleSelecteds(), nb, true));
		}
		if (p.getPastilleMortesLength() != nb) {
			p.setPastilleMortes(fit(p.getPastilleMortes(), nb, false));
		}
	}

	private static void fitArrays(ProbePart p, int nb) throws PropertyVetoException {
		if (p.getGainCompensationsLength() != nb) {
			p.setGainCompensations(fit(p.getGainCompensations(), nb));
		}
		if (p.getTensionCompensationsLength() != nb) {
			p.setTensionCompensations(fit(p.getTensionCompensations(), nb));
		}
		if (p.getPastilleSelectedsLength() != nb) {
			p.setPastilleSelecteds(fit(p.getPastilleSelecteds(), nb, true));
		}
		if (p.getPastilleMortesLength() != nb) {
			p.setPastilleMortes(fit(p.getPastilleMortes(), nb, false));
		}
	}

	private static double[] fit(double[] t, int nb) {
		return t == null ? new double[nb] : Arrays.copyOf(t, nb);
	}

	private static boolean[] fit(boolean[] t, int nb, boolean def) {
		boolean[] r = new boolean[nb];
		Arrays.fill(r, def);
		if (t != null) {
			System.arraycopy(t, 0, r, 0, Math.min(t.length, nb));
		}
		return r;
	}

	/** change le nombre d'elements sans toucher aux tableaux ni aux parties */
	public void setNbElementDirect(int nb) throws PropertyVetoException {
		super.setNbElement(nb);
	}

	/**
	 * Reporte le nom d'appareil de chaque rafale sur sa partie.
	 * @return faux si la calibration d'une partie ne suit plus le meme appareil
	 */
	public boolean updateDeviceNames(ControleZone cz) {
		boolean ok = true;
		try {
			for (int i = 0; i < cz.getRafalesLength() && i < getProbePartsLength(); i++) {
				String name = cz.getRafales(i).getDeviceName();
				ProbePart pp = getProbeParts(i);
				if (name != null && !name.equals(pp.getDeviceName())) {
					if (pp.getDeviceName() != null && hasCalibration(pp)) {
						ok = false;
					}
					pp.setDeviceName(name);
				}
			}
			loadPartToCurrent();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		return ok;
	}

	////////////////
	// calibration
	////////////////

	/**
	 * Cree la calibration d'une rafale sur les elements first a first+nb-1 (first compte a partir
	 * de 1) : gains et tensions nuls, elements selectionnes.
	 */
	public void createCalibration(int salvo, int first, int nb) {
		try {
			while (getProbePartsLength() <= salvo) {
				ProbePart pp = ProbeFactory.createProbePart();
				copy(this, pp);
				addProbeParts(pp);
			}
			ProbePart pp = getProbeParts(salvo);
			pp.setFirstElement(first - 1);
			pp.setExternalFileUsed(false);
			pp.setExternalFileName(null);
			resetArrays(pp, nb);
			if (salvo == getCurrentSalvo()) {
				loadPartToCurrent();
			}
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	private static boolean hasCalibration(ProbePart pp) {
		if (pp.getExternalFileUsed()) {
			return true;
		}
		double[] g = pp.getGainCompensations();
		for (int i = 0; g != null && i < g.length; i++) {
			if (g[i] != 0) {
				return true;
			}
		}
		double[] t = pp.getTensionCompensations();
		for (int i = 0; t != null && i < t.length; i++) {
			if (t[i] != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return vrai si une partie a une calibration (fichier externe, gain ou tension non nuls)
	 */
	public boolean hasCalibration() {
		try {
			storeCurrentToPart();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		for (int i = 0; i < getProbePartsLength(); i++) {
			if (hasCalibration(getProbeParts(i))) {
				return true;
			}
		}
		return getProbePartsLength() == 0 && getExternalFileUsed();
	}

	/** remet a zero la calibration de toutes les parties */
	public void resetCalib() {
		try {
			for (int i = 0; i < getProbePartsLength(); i++) {
				ProbePart pp = getProbeParts(i);
				pp.setExternalFileUsed(false);
				pp.setExternalFileName(null);
				resetArrays(pp, pp.getNbElement());
			}
			setExternalFileUsed(false);
			setExternalFileName(null);
			if (getCurrentPart() != null) {
				loadPartToCurrent();
			} else {
				setGainCompensations(null);
				setNbElement(getNbElement());
			}
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	/**
	 * Verifie que les voies de reception de chaque rafale sont parmi les elements calibres de sa
	 * partie.
	 * @param disable si vrai, la calibration d'une partie incompatible est remise a zero
	 */
	public boolean isCalibCompatible(ReglagesUsEx reg, boolean disable) {
		boolean ok = true;
		if (reg == null || reg.getControle() == null) {
			return true;
		}
		Rafale[] rafales = reg.getControle().getControleZones(0).getRafales();
		try {
			for (int i = 0; rafales != null && i < rafales.length && i < getProbePartsLength(); i++) {
				ProbePart pp = getProbeParts(i);
				if (!hasCalibration(pp)) {
					continue;
				}
				RafaleEx r = (RafaleEx) rafales[i];
				int min = r.getPastilleMinRecep();
				int max = r.getPastilleMaxRecep();
				if (min < pp.getFirstElement() || max >= pp.getFirstElement() + pp.getNbElement()) {
					ok = false;
					if (disable) {
						resetArrays(pp, pp.getNbElement());
						pp.setExternalFileUsed(false);
					}
				}
			}
			if (!ok && disable && getCurrentPart() != null) {
				loadPartToCurrent();
			}
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		return ok;
	}

	/**
	 * Rassemble les sondes de plusieurs fichiers : la partie j de la sonde i devient celle de la
	 * rafale rafalesParFichier[i][j].
	 * @return faux si une sonde n'a pas de quoi decrire ses rafales
	 */
	public boolean mergeAll(Probe[] probes, Rafale[][] rafalesParFichier) {
		if (probes == null || rafalesParFichier == null || probes.length != rafalesParFichier.length) {
			return false;
		}
		boolean ok = true;
		ArrayList parts = new ArrayList();
		try {
			for (int i = 0; i < probes.length; i++) {
				int nb = rafalesParFichier[i] == null ? 0 : rafalesParFichier[i].length;
				for (int j = 0; j < nb; j++) {
					ProbePart pp = ProbeFactory.createProbePart();
					if (probes[i] == null) {
						ok = false;
						resetArrays(pp, getNbElement());
					} else if (j < probes[i].getProbePartsLength()) {
						copy(probes[i].getProbeParts(j), pp);
					} else {
						if (probes[i].getProbePartsLength() > 0) {
							ok = false;
						}
						copy(probes[i], pp);
					}
					if (rafalesParFichier[i][j].getDeviceName() != null) {
						pp.setDeviceName(rafalesParFichier[i][j].getDeviceName());
					}
					parts.add(pp);
				}
			}
			setProbeParts((ProbePart[]) parts.toArray(new ProbePart[parts.size()]));
			super.setCurrentSalvo(0);
			loadPartToCurrent();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		return ok;
	}

	/**
	 * @return une sonde d'une seule partie, celle de la rafale donnee, pour l'ecrire dans un fichier
	 */
	public static Probe createProbe(ProbeEx src, int salvo) throws PropertyVetoException {
		src.storeCurrentToPart();
		Probe p = ProbeFactory.createProbe();
		boolean loading = loadingExternal;
		loadingExternal = true;
		try {
			p.setInterElement(src.getInterElement());
			p.setLargeurElement(src.getLargeurElement());
			p.setPtAncrageXmm(src.getPtAncrageXmm());
			p.setPtAncrageYmm(src.getPtAncrageYmm());
			ProbePart pp = salvo >= 0 && salvo < src.getProbePartsLength() ? src.getProbeParts(salvo) : null;
			copy(pp != null ? (Object) pp : (Object) src, p);
		} finally {
			loadingExternal = loading;
		}
		return p;
	}

	/**
	 * Reprend la calibration d'une sonde lue dans un fichier pour une rafale (-1 : la rafale
	 * courante).
	 */
	public void setCurrentProbe(Probe p, int salvo) throws PropertyVetoException {
		if (salvo < 0) {
			salvo = getCurrentSalvo();
		}
		Object src = p.getProbePartsLength() > 0 ? (Object) p.getProbeParts(0) : (Object) p;
		if (salvo >= 0 && salvo < getProbePartsLength()) {
			ProbePart pp = getProbeParts(salvo);
			String device = pp.getDeviceName();
			copy(src, pp);
			pp.setDeviceName(device);
			pp.setExternalFileUsed(true);
			if (salvo == getCurrentSalvo()) {
				loadPartToCurrent();
			}
		} else {
			copy(src, this);
			setExternalFileUsed(true);
		}
	}

	////////////////
	// valeurs par appareil
	////////////////

	/** @return les parties des rafales de l'appareil donne (toutes si null) */
	private ProbePart[] getParts(String deviceName) {
		try {
			storeCurrentToPart();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		ArrayList l = new ArrayList();
		for (int i = 0; i < getProbePartsLength(); i++) {
			ProbePart pp = getProbeParts(i);
			if (deviceName == null || pp.getDeviceName() == null || deviceName.equals(pp.getDeviceName())) {
				l.add(pp);
			}
		}
		return (ProbePart[]) l.toArray(new ProbePart[l.size()]);
	}

	private int getMergedLength(ProbePart[] parts) {
		int ln = 0;
		for (int i = 0; i < parts.length; i++) {
			ln = Math.max(ln, parts[i].getFirstElement() + parts[i].getNbElement());
		}
		if (parts.length == 0) {
			ln = getFirstElement() + getNbElement();
		}
		return Math.max(ln, 0);
	}

	/**
	 * @return le premier element de l'appareil donne utilise par la sonde
	 */
	public int getFirstElementMerged(String deviceName) {
		ProbePart[] parts = getParts(deviceName);
		if (parts.length == 0) {
			return getFirstElement();
		}
		int first = Integer.MAX_VALUE;
		for (int i = 0; i < parts.length; i++) {
			first = Math.min(first, parts[i].getFirstElement());
		}
		return first;
	}

	/**
	 * @return la compensation de gain de chaque element de l'appareil donne (null : toutes les
	 *         parties)
	 */
	public double[] getGainCompensationMerged(String deviceName) {
		ProbePart[] parts = getParts(deviceName);
		double[] merged = new double[getMergedLength(parts)];
		if (parts.length == 0) {
			put(merged, getFirstElement(), getGainCompensations());
		}
		for (int i = 0; i < parts.length; i++) {
			put(merged, parts[i].getFirstElement(), parts[i].getGainCompensations());
		}
		return merged;
	}

	/**
	 * Ecrit la compensation de gain des elements de l'appareil donne dans ses parties.
	 */
	public void setGainCompensationMerged(String deviceName, double[] gains) {
		ProbePart[] parts = getParts(deviceName);
		try {
			for (int i = 0; i < parts.length; i++) {
				double[] g = new double[parts[i].getNbElement()];
				take(gains, parts[i].getFirstElement(), g);
				parts[i].setGainCompensations(g);
			}
			if (parts.length == 0) {
				double[] g = new double[getNbElement()];
				take(gains, getFirstElement(), g);
				setGainCompensations(g);
			}
			loadPartToCurrent();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	/**
	 * @return pour chaque element de l'appareil donne, vrai si l'element est mort
	 */
	public boolean[] getPastillesMortesMerged(String deviceName) {
		ProbePart[] parts = getParts(deviceName);
		boolean[] merged = new boolean[getMergedLength(parts)];
		if (parts.length == 0) {
			put(merged, getFirstElement(), getPastilleMortes());
		}
		for (int i = 0; i < parts.length; i++) {
			put(merged, parts[i].getFirstElement(), parts[i].getPastilleMortes());
		}
		return merged;
	}

	public void setPastillesMortesMerged(String deviceName, boolean[] dead) {
		ProbePart[] parts = getParts(deviceName);
		try {
			for (int i = 0; i < parts.length; i++) {
				boolean[] d = new boolean[parts[i].getNbElement()];
				for (int k = 0; k < d.length; k++) {
					int id = parts[i].getFirstElement() + k;
					d[k] = dead != null && id >= 0 && id < dead.length && dead[id];
				}
				parts[i].setPastilleMortes(d);
			}
			loadPartToCurrent();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	/**
	 * @return la compensation de tension de chaque element, toutes parties confondues
	 */
	public double[] getTensionCompensationMerged() {
		ProbePart[] parts = getParts(null);
		double[] merged = new double[getMergedLength(parts)];
		if (parts.length == 0) {
			put(merged, getFirstElement(), getTensionCompensations());
		}
		for (int i = 0; i < parts.length; i++) {
			put(merged, parts[i].getFirstElement(), parts[i].getTensionCompensations());
		}
		return merged;
	}

	/**
	 * @return la compensation de tension d'un element de l'appareil donne, 0 hors calibration
	 */
	public double getTension(String deviceName, int element) {
		ProbePart[] parts = getParts(deviceName);
		for (int i = 0; i < parts.length; i++) {
			int k = element - parts[i].getFirstElement();
			double[] t = parts[i].getTensionCompensations();
			if (t != null && k >= 0 && k < t.length) {
				return t[k];
			}
		}
		return 0;
	}

	/**
	 * Donne la compensation de tension d'un element pour une rafale de l'appareil donne.
	 */
	public void setTension(String deviceName, int salvo, int element, double tension) throws PropertyVetoException {
		if (salvo < 0 || salvo >= getProbePartsLength()) {
			throw new AppliRuntimeException("no probe part for salvo " + salvo);
		}
		storeCurrentToPart();
		ProbePart pp = getProbeParts(salvo);
		if (deviceName != null && pp.getDeviceName() != null && !deviceName.equals(pp.getDeviceName())) {
			throw new AppliRuntimeException("salvo " + salvo + " is not on device " + deviceName);
		}
		int k = element - pp.getFirstElement();
		double[] t = pp.getTensionCompensations();
		if (t == null || t.length != pp.getNbElement()) {
			double[] n = new double[pp.getNbElement()];
			for (int i = 0; t != null && i < t.length && i < n.length; i++) {
				n[i] = t[i];
			}
			t = n;
		}
		if (k < 0 || k >= t.length) {
			throw new AppliRuntimeException("element " + element + " out of the probe part");
		}
		t[k] = tension;
		pp.setTensionCompensations(t);
		if (pp == getCurrentPart()) {
			loadPartToCurrent();
		}
	}

	private static void put(double[] dst, int first, double[] src) {
		for (int i = 0; src != null && i < src.length; i++) {
			if (first + i >= 0 && first + i < dst.length) {
				dst[first + i] = src[i];
			}
		}
	}

	private static void put(boolean[] dst, int first, boolean[] src) {
		for (int i = 0; src != null && i < src.length; i++) {
			if (first + i >= 0 && first + i < dst.length) {
				dst[first + i] = src[i];
			}
		}
	}

	private static void take(double[] src, int first, double[] dst) {
		for (int i = 0; i < dst.length; i++) {
			int id = first + i;
			dst[i] = src != null && id >= 0 && id < src.length ? src[id] : 0;
		}
	}

	////////////////
	// appareils
	////////////////

	/**
	 * Renvoie la calibration aux appareils (une fois la sonde enregistree dans ses parties).
	 * @param send si faux, seules les vues sont mises a jour
	 */
	public void updateHardware(boolean send) {
		updateHardware(send, true);
	}

	/**
	 * @param refresh si vrai, les vues de la sonde sont rafraichies
	 */
	public void updateHardware(boolean send, boolean refresh) {
		try {
			storeCurrentToPart();
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		if (send) {
			Rafale[] rafales = getActiveRafales();
			for (int i = 0; rafales != null && i < rafales.length; i++) {
				RafaleEx r = (RafaleEx) rafales[i];
				if (r.getAppareil() == null) {
					continue;
				}
				String name = r.getDeviceName();
				try {
					r.getAppareil().setEqualizationDigitalGain(getFirstElementMerged(name), getGainCompensationMerged(name));
				} catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
		}
		toUpdate = false;
		if (refresh) {
			fireTable();
		}
	}

	private void fireTable() {
		AbstractTableModel tm = super.getTableModel();
		if (tm != null) {
			tm.fireTableDataChanged();
		}
	}

	////////////////
	// conversions
	////////////////

	private static TableModelManagerEx gainConverter;

	/** prepare la conversion des gains binaires en dB (gains du gestionnaire des tables) */
	public static void initUnitConverters() {
		if (M2k.getIhmStatic() != null) {
			gainConverter = (TableModelManagerEx) M2k.getIhmStatic().getTableModelManager();
		}
	}

	/**
	 * @return le gain binaire de reception converti en dB
	 */
	public double convertFromBinToDb(double bin) {
		if (gainConverter == null) {
			initUnitConverters();
		}
		try {
			return gainConverter.convertReceptionGainFromBinToDb(bin);
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * @return le gain courant corrige de l'ecart en dB entre deux gains binaires
	 */
	public static double computeDeltaDb(short gainInit, short gainFinal, double currentGain) {
		if (gainConverter == null) {
			initUnitConverters();
		}
		try {
			return currentGain + gainConverter.convertReceptionGainFromBinToDb(gainFinal)
					- gainConverter.convertReceptionGainFromBinToDb(gainInit);
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
	}

	////////////////
	// table des gains
	////////////////

	public AbstractTableModel getTableModel() {
		AbstractTableModel tm = super.getTableModel();
		if (tm == null) {
			tm = new TableModelGain();
			try {
				setTableModel(tm);
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}
		return tm;
	}

	/**
	 * une ligne par element de la partie courante : numero, gain (en dB, la colonne 1 que les
	 * editeurs affichent dans l'unite de gainCompensationCurrentUnit), selection, mort
	 */
	public class TableModelGain extends DgeneralUnitTableModel {
		public static final int COL_ELEMENT = 0;
		public static final int COL_GAIN = 1;
		public static final int COL_SELECTED = 2;
		public static final int COL_DEAD = 3;

		public TableModelGain() {
			unitTab = new DUnit[] { null, (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel"), null, null };
		}

		public int getRowCount() {
			return getGainCompensationsLength();
		}

		public int getColumnCount() {
			return 4;
		}

		public String getColumnName(int c) {
			switch (c) {
			case COL_ELEMENT:
				return res.getString("element");
			case COL_SELECTED:
				return res.getString("selected");
			case COL_DEAD:
				return res.getString("dead");
			default:
				return res.getString("gain");
			}
		}

		public Class getColumnClass(int c) {
			switch (c) {
			case COL_ELEMENT:
				return Integer.class;
			case COL_GAIN:
				return Double.class;
			default:
				return Boolean.class;
			}
		}

		public Object getValueAt(int row, int col) {
			switch (col) {
			case COL_ELEMENT:
				return Integer.valueOf(getFirstElement() + row + 1);
			case COL_SELECTED:
				return Boolean.valueOf(getPastilleSelectedsLength() > row && getPastilleSelecteds(row));
			case COL_DEAD:
				return Boolean.valueOf(getPastilleMortesLength() > row && getPastilleMortes(row));
			default:
				return Double.valueOf(getGainCompensations(row));
			}
		}

		public boolean isCellEditable(int row, int col) {
			return col != COL_ELEMENT;
		}

		public void setValueAt(Object value, int row, int col) {
			try {
				switch (col) {
				case COL_SELECTED:
					setPastilleSelectedsAt(((Boolean) value).booleanValue(), row);
					break;
				case COL_DEAD:
					setPastilleMortesAt(((Boolean) value).booleanValue(), row);
					if (((Boolean) value).booleanValue()) {
						setPastilleSelectedsAt(false, row);
					}
					break;
				case COL_GAIN:
					setGainCompensationsAt(Double.parseDouble(value.toString()), row);
					break;
				default:
					return;
				}
				storeCurrentToPart();
				setAmplitudeBalancingUserChange(true);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			fireTableRowsUpdated(row, row);
		}

		/**
		 * Clic sur l'en-tete d'une colonne de choix : bouton gauche, les lignes (selectionnees, ou
		 * toutes) sont cochees ; autre bouton, decochees.
		 */
		public void doOperationOnColumn(int button, int column, int[] rows) {
			if (column != COL_SELECTED && column != COL_DEAD) {
				return;
			}
			boolean value = button == MouseEvent.BUTTON1;
			int n = getRowCount();
			int[] target = rows;
			if (target == null || target.length == 0) {
				target = new int[n];
				for (int i = 0; i < n; i++) {
					target[i] = i;
				}
			}
			for (int i = 0; i < target.length; i++) {
				if (target[i] >= 0 && target[i] < n) {
					setValueAt(Boolean.valueOf(value), target[i], column);
				}
			}
			fireTableDataChanged();
		}
	}

	////////////////
	// actions de calibration
	////////////////

	/** abandon de la calibration de la sonde */
	public class PoubelliseAction extends DAbstractAction {
		public PoubelliseAction() {
			super(res.getString("resetCalibration"));
		}

		protected void doActionPerformed(ActionEvent e) {
			resetCalib();
			updateHardware(true);
		}
	}

	/** lancement de l'equilibrage automatique des amplitudes */
	public class CalibrationAuto extends DAbstractAction {
		public CalibrationAuto() {
			super(res.getString("calibrationAuto"));
		}

		protected void doActionPerformed(ActionEvent e) {
			new CalibrationStatusBar.ActionLocal(CalibrationStatusBar.Calibration.AMPLITUDE.getAction()).actionPerformed(e);
		}
	}

	/**
	 * gains de l'equilibrage : ceux qui sont donnes par l'amplitude mesuree de chaque element (celle
	 * de son tir dans la premiere porte de la rafale du reglage actif), pour 80 % de l'ecran ; une
	 * amplitude nulle ou saturee est signalee en debordement.
	 */
	public class AmplitudeAutoAdjust extends DAbstractAction {
		public AmplitudeAutoAdjust() {
			super("80 %");
			putValue(ACTION_COMMAND_KEY, ProbeEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				double[] gains = getGainCompensations().clone();
				boolean[] overflows = new boolean[gains.length];
				Rafale r = getActiveRafales()[getCurrentSalvo()];
				double[][] amplitudes = r.getParametresGeneraux().getDefPortes().getPortes(0).getAmplitudeCourNews();
				int shot = 0;
				for (Sequence s : r.getSequences()) {
					for (Tir t : s.getTirs()) {
						int k = t.getReception().getVoieReceptions(0) - getFirstElement();
						if (k >= 0 && k < gains.length && shot < amplitudes.length && getPastilleSelecteds(k)) {
							double a = Math.abs(amplitudes[shot][0]);
							overflows[k] = a <= 0 || a >= 100;
							gains[k] += a > 0 ? 20 * Math.log10(80.0 / a) : 0;
						}
						shot++;
					}
				}
				setGainCompensations(gains);
				setGainCompensationOverflows(overflows);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			updateHardware(true);
			setAmplitudeBalancingUserChange(true);
		}
	}

	/** gains de l'equilibrage remis a zero */
	public class AmplitudeBalancingReset extends DAbstractAction {
		public AmplitudeBalancingReset() {
			super("Reset");
			putValue(ACTION_COMMAND_KEY, ProbeEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				setGainCompensations(new double[getNbElement()]);
				setGainCompensationOverflows(new boolean[getNbElement()]);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			updateHardware(true);
			setAmplitudeBalancingUserChange(true);
		}
	}

	/** envoi des gains courants aux appareils pour mesurer les amplitudes */
	public class AmplitudeBalancingMeasure extends DAbstractAction {
		public AmplitudeBalancingMeasure() {
			super("Measure");
			putValue(ACTION_COMMAND_KEY, ProbeEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			updateHardware(true);
		}
	}

	/** abandon de l'equilibrage en cours (l'action d'equilibrage remet ses valeurs) */
	public class AmplitudeBalancingCancel extends DAbstractAction {
		public AmplitudeBalancingCancel() {
			super(res.getString("cancel"));
		}

		protected void doActionPerformed(ActionEvent e) {
			if (calibrationAction != null) {
				calibrationAction.cancel();
			}
			updateHardware(true);
			calibrationAction = null;
		}
	}

	/** validation de l'equilibrage en cours */
	public class AmplitudeBalancingValidation extends DAbstractAction {
		public AmplitudeBalancingValidation() {
			super(res.getString("validation"));
		}

		protected void doActionPerformed(ActionEvent e) {
			if (calibrationAction != null) {
				calibrationAction.validationBeforeQuit();
			}
			updateHardware(true);
			if (calibrationAction != null) {
				calibrationAction.validationAfterQuit();
			}
			calibrationAction = null;
		}
	}

	public void xmlEvent(XmlEvent xev) {
		super.xmlEvent(xev);
		if (xev.getId() == 1 && !loadingExternal) {
			// fin de lecture : la sonde montre la partie de sa rafale courante
			try {
				loadPartToCurrent();
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
	}
}
