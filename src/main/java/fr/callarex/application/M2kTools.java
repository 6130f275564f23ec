package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihmextend.M2kIhmEx;

/**
 * Classe utilitaire pour le Multi2000.
 * <p>
 * Elle contient des méthodes utilisée à plusieurs endroit du programme, ou pour évité de trop implémenter avec des
 * listener.
 * <p>
 */
public class M2kTools {
	/**
	 * Eagerly created single instance; the class holds no state of its own and reads everything
	 * from M2k.
	 */
	protected final static M2kTools m2kToolsStatic = new M2kTools();
	protected static final MonitorDebug debug = MonitorDebug.getDefault();

	public static M2kTools getInstance() {
		return m2kToolsStatic;
	}

	public M2k getM2k() {
		return (M2k) ApplicationServeur.getApplication();
	}

	public M2kIhmEx getRoot() {
		return M2k.getIhmStatic();
	}

	public M2kIhmEx getM2kIhm() {
		return M2k.getIhmStatic();
	}

	public M2kDataEx getM2kData() {
		// Each getter in the chain returns null as soon as a link is null, so callers must test
		// for null.
		if (getRoot() == null) {
			return null;
		}
		return (M2kDataEx) getRoot().getM2kData();
	}

	public ScenarioEx getScenario() {
		M2kData m2kData = getM2kData();
		if (m2kData == null) {
			return null;
		}
		return (ScenarioEx) m2kData.getAcquisition().getScenario();
	}

	public ConfigurationDeControleEx getConfigurationDeControle() {
		M2kData m2kData = getM2kData();
		if (m2kData == null) {
			return null;
		}
		return (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
	}

	public ReglagesUsEx getReglagesUs() {
		ConfigurationDeControle cfgControl = getConfigurationDeControle();
		if (cfgControl == null) {
			return null;
		}
		return (ReglagesUsEx) cfgControl.getReglageActif();
	}

	public ControleZoneEx getControleZone() {
		ReglagesUs regUs = getReglagesUs();
		if (regUs == null) {
			return null;
		}
		// Only the first control zone of the active setting is used.
		return (ControleZoneEx) regUs.getControle().getControleZones(0);
	}

	public RafaleEx[] getRafales() {
		ControleZone cz = getControleZone();
		if (cz == null) {
			return null;
		}
		Rafale raf[] = cz.getRafales();
		// Copied element by element because a Rafale[] cannot be cast to RafaleEx[] as a whole.
		RafaleEx[] rafex = new RafaleEx[raf.length];
		for (int i = 0; i < raf.length; i++) {
			rafex[i] = (RafaleEx) raf[i];
		}
		return rafex;
	}

	/**
	 * Récupération de l'index de l'application
	 * <p>
	 *
	 *
	 * @param nameApp
	 * @return -1 si erreur, l'index de l'application à utiliser sino.
	 */
	protected int getIndexApp(String nameApp) {
		try {
			// getRoot() is not checked here: a null IHM throws NullPointerException, which is not
			// caught.
			ChassisEx ch = (ChassisEx) getRoot().getChassis();
			if (nameApp == null) {
				return ch.getIndexDefaultApp(M2k.getSystemConfig());
			}
			int index = ch.getIndexFromName(M2k.getSystemConfig(), nameApp);
			// si l'appareil est le seul de la manip, on applique
			if (index < 0 && ch.getAbstractUsMDevicesLength() == 1) {
				index = 0;
			}
			return index;
		}
		catch (AppliException ae) {
			ae.process();
		}
		return -1;
	}

	public MS8UsMDeviceEx getAppareil(String nameApp) {
		ChassisEx ch = (ChassisEx) getRoot().getChassis();
		// A -1 index from getIndexApp is passed through unchecked.
		MS8UsMDeviceEx app = (MS8UsMDeviceEx) ch.getAbstractUsMDevices(getIndexApp(nameApp));
		return app;
	}

	/**
	 * Retourne le nombre de canaux physiques d'émission de l'appareil de nom nameApp.
	 * <p>
	 *
	 * @param nameApp
	 *          le nom de l'application qu'on cherche à savoir le nombre de voies d'émission
	 * @return le nombre de voies, -1 s'il y a une erreur.
	 */
	public int getHardEmissionChannel(String nameApp) {
		int nbrVoie = 0;
		// Returns 0, not -1, when there is no chassis or when in replay mode.
		if (getRoot().getChassis() != null && !M2k.isRelecture) {
			String voie = "ouvertureCapteur";
			try {
				int index = getIndexApp(nameApp);
				// A -1 index passes this test; the resulting exception is caught and turned into
				// -1.
				if (getRoot().getChassis().getAbstractUsMDevicesLength() > index) {
					nbrVoie = ((Integer) getRoot().getChassis().getAbstractUsMDevices(index).getParam(voie)).intValue();
				}
			}
			catch (Exception e) {
				debug.exception(e);
				return -1;
			}
		}
		return nbrVoie;
	}

	/**
	 * Retounre le nombre de canaux physiques de mesure de l'appareil.
	 * <p>
	 *
	 * @param nameApp
	 *          le nom de l'application dans la chassis, si null, l'application par défaut
	 * @return le nombre de voie, -1 s'il y a une erreur.
	 */
	public int getHardMeasurementChannel(String nameApp) {
		int nbrVoie = 0;
		if (getRoot().getChassis() != null && !M2k.isRelecture) {
			String voie = "nbVoies";
			try {
				int index = getIndexApp(nameApp);
				// Unlike the emission count, only a non-empty device list is checked here; a bad
				// index is caught by the handler.
				if (getRoot().getChassis().getAbstractUsMDevicesLength() > 0) {
					nbrVoie = ((Integer) getRoot().getChassis().getAbstractUsMDevices(index).getParam(voie)).intValue();
				}
			}
			catch (Exception e) {
				debug.exception(e);
				return -1;
			}
		}
		return nbrVoie;
	}

}
