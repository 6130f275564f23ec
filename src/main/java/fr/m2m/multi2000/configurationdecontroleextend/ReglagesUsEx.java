/*
 * Extends the base setting with the work of switching it on and off and of programming the chassis
 * devices from its salvos, shots and general parameters. setActif is the entry point. On a real
 * transition it rewires listeners, switches off every other setting of the configuration, restores
 * saved sources and clamps source identifiers through verifieValidite. It then calls initHard,
 * which runs doInitHard, the three-argument updateHexos and then initParametresUS to send shot
 * ranges, mixed or parallel converters, per-device parameter arrays, DAC, filters and alarms. The
 * inner GainAdministrator vetoes gain, DAC amplitude and channel-gain changes whose summed
 * consumption would leave the first device's hardware range, and puts a suggested gain in the
 * veto. Static fields and the advanced-functions system property are shared by all instances, and
 * the size and cell-count helpers sum acquisition data over the salvos of control zone 0.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.acquire.gpu.GPUTools;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.information.coder.InformationCoder;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.java.util.ServerResourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.java.util.AbstractEnumTools;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.mesureepaisseurextend.ManagerEpaisseurEx;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.FiltresFirEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceextend.MultixEmat;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDeviceParam;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.reporting.ReportingFactory;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ReglagesUsEx extends ReglagesUs {

	/**
	 * Setting type codes compared with the general parameters' getTypeReglage(). setActif passes a
	 * null ChampSonsEx to plugins for TYPE_REGLAGE_TEST, and initParametresUS runs the GPU test
	 * only for TYPE_REGLAGE_TFM and TYPE_REGLAGE_ATFM.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_CALIBRATION = 1;
	public static final int TYPE_REGLAGE_TEST = 2;
	public static final int TYPE_RECONSTRUCTION_MULTIPLE = 3;
	public static final int TYPE_CALIBRATION_SABOT = 4;
	public static final int TYPE_CALIBRATION_VITESSE = 5;
	public static final int TYPE_REGLAGE_TFM = 6;
	public static final int TYPE_REGLAGE_ATFM = 7;
	public static final int TYPE_REGLAGE_APWI_SURFACE = 8;
	public static final int TYPE_REGLAGE_APWI_MATIERE = 9;
	public static final int TYPE_REGLAGE_APWI_THICKNESS_BACKWALL = 10;
	public static final int TYPE_REGLAGE_APWI_THICKNESS_MATIERE = 11;
	public static final int TYPE_REGLAGE_TFM_CORROSION_SURFACE = 12;
	public static final int TYPE_REGLAGE_TFM_CORROSION_MATIERE = 13;

	/**
	 * True for exactly the three codes 1, 4 and 5; any other value, including codes not declared
	 * above, gives false.
	 */
	public static boolean isTypeCalibration(int typeReglage) {
		switch (typeReglage) {
		case TYPE_CALIBRATION:
			return true;
		case TYPE_CALIBRATION_SABOT:
			return true;
		case TYPE_CALIBRATION_VITESSE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * True for the eight codes 6 to 13, which covers the TFM, ATFM, corrosion TFM and APWI codes;
	 * codes 0 to 5 and any undeclared value give false.
	 */
	public static boolean isTypeTFMOrATFM(int typeReglage) {
		switch (typeReglage) {
		case TYPE_REGLAGE_TFM:
			return true;
		case TYPE_REGLAGE_TFM_CORROSION_SURFACE:
			return true;
		case TYPE_REGLAGE_TFM_CORROSION_MATIERE:
			return true;
		case TYPE_REGLAGE_ATFM:
			return true;
		case TYPE_REGLAGE_APWI_THICKNESS_BACKWALL:
			return true;
		case TYPE_REGLAGE_APWI_THICKNESS_MATIERE:
			return true;
		case TYPE_REGLAGE_APWI_SURFACE:
			return true;
		case TYPE_REGLAGE_APWI_MATIERE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Only code 10 matches; the APWI matter-thickness code 11 does not.
	 */
	public static boolean isTypeAPWIBackwall(int typeReglage) {
		switch (typeReglage) {
		case TYPE_REGLAGE_APWI_THICKNESS_BACKWALL:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Counter shared by every instance and never left below zero. addToOrderNumber clamps after
	 * adding, so from 2, adding -5 gives -3 and then 0. A sum that overflows past the int maximum
	 * turns negative and is reset to 0 as well.
	 */
	private static int orderNumber = 0;

	public static int getOrderNumber() {
		return orderNumber;
	}

	public static void addToOrderNumber(int offset) {
		orderNumber += offset;
		if (orderNumber < 0) {
			orderNumber = 0;
		}
	}

	public static void resetOrderNumber() {
		orderNumber = 0;
	}

	/**
	 * One bundle shared by all instances for the dialog messages, titles and criterion labels used
	 * below.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(ReglagesUsEx.class);

	/**
	 * Static count of calls to getActionsGenerales minus calls to revokeDatas, summed over all
	 * instances.
	 */
	static int nbPublicationAction = 0;

	public ReglagesUsEx() {
		super();
	}

	public void setUnactivable() {
	}

	@Override
	public DAbstractAction[] getActionsGenerales() {
		// Only the call that brings the counter to exactly 1 returns the (empty) action array.
		// Every later call returns null until revokeDatas has decremented the counter. Example:
		// two settings published in turn give 1 then 2, so the second gets null.
		nbPublicationAction++;
		if (nbPublicationAction == 1) {
			return supportActionListGeneral;
		}
		return null;
	}

	private final DAbstractAction[] supportActionListGeneral = new DAbstractAction[] {};

	@Override
	public DAbstractAction[] getActionsIhm() {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		if (m == null) {
			return null;
		}

		return supportActionList;
	}

	private final DAbstractAction[] supportActionList = null;

	/**
	 * Delegates to the control. The physical-shot variant below casts the control to ControleEx
	 * without a check, so it throws on any other control type.
	 */
	public int getNbTirsTotal() {
		return getControle().getNbTirsTotal();
	}

	public int getNbTirsPhysiqueReelsAvecMoyennageTotal(int appSerial) {
		int nbTir = ((ControleEx) getControle()).getNbTirsPhysiqueReelAvecMoyennageTotal(appSerial);
		return nbTir;
	}

	/**
	 * Passed as showProgress to initHard from setActif. activeReglage and desactiverReglage raise
	 * it only for the duration of their call and clear it in finally.
	 */
	boolean showWaitMessage = false;

	public void setShowWaitMessage(boolean show) {
		showWaitMessage = show;
	}

	public boolean getShowWaitMessage() {
		return showWaitMessage;
	}

	/**
	 * Unlike setActif, activating through here calls the base setActif directly, so no listener
	 * rewiring or device programming happens for this setting. The other settings of the
	 * configuration are still switched off through their own setActif. Passing false only clears
	 * the flag.
	 */
	public void setActiveValue(boolean value) throws PropertyVetoException {
		if (value == true) {
			ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
			if (cdc != null) {
				for (int i = 0; i < cdc.getReglagesUsLength(); i++) {
					if (cdc.getReglagesUs(i) != this) {
						cdc.getReglagesUs(i).setActif(false);
					}
				}
			}
		}
		super.setActif(value);
	}

	/**
	 * Switches this setting on or off and, when the state really changes, moves listeners,
	 * plugins, saved sources and device programming with it. Every exception from the body leaves
	 * as an AppliRuntimeException, including the declared veto. The finally block refreshes the
	 * menu and CAO validity even after a failure.
	 */
	@Override
	public void setActif(boolean b) throws PropertyVetoException {

		// While a data file is being read the call returns before the try, so neither the body nor
		// the finally block runs.
		if (M2k.lectureFichierDataEncours) {
			return;
		}
		try {

			// Runs on every call that passes the file-reading check, even when the state ends up
			// unchanged.
			if (!ApplicationProperty.loadedThroughAPI) {
				M2k main = (M2k) ApplicationServeur.getApplication();
				ButtonSaveAll saveAction = (ButtonSaveAll) main.getButtonSaveAll();
				if (saveAction != null) {
					saveAction.setEnableAction(true);
				}
			}

			// Without an interface, pgen stays null and no salvo-dependent step below runs. Every
			// later use of pgen sits behind a test on m or on listPlugin, and listPlugin can only
			// be non-null when ch, and therefore m, is.
			M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);
			int nbRafales = 0;
			// don't use param when defIhm null !!
			ParametresGenerauxEx[] pgen = null;
			if (m != null) {
				nbRafales = getControle().getControleZones(0).getRafalesLength();
				pgen = new ParametresGenerauxEx[nbRafales];
				for (int i = 0; i < nbRafales; i++) {
					pgen[i] = (ParametresGenerauxEx) getControle().getControleZones(0).getRafales(i)
							.getParametresGeneraux();
				}
				// The checker is created once, on the first call made with an interface, and kept
				// afterwards.
				if (checker == null) {
					checker = new Checker();
				}
			}
			// On the first activation with an interface outside replay the administrator is
			// created, and its constructor runs init. Later activations detach it from the old
			// consumers and register it again, so its consumer table and cached hardware limits
			// follow the current salvos.
			if (m != null && !M2k.isRelecture && b) {
				if (gainAdministrator == null) {
					gainAdministrator = new GainAdministrator();
				}
				else {
					gainAdministrator.removeGainConsumer();
					gainAdministrator.init();
				}
			}
			// The state is read before and after the base call. Everything under the transition
			// test below therefore runs only when the base setter actually changed it.
			boolean actifOld = getActif();

			super.setActif(b);

			boolean actifNew = getActif();
			ChassisEx ch = null;
			CMR cmr = null;
			if (m != null) {
				ch = (ChassisEx) m.getChassis();
				if (ch.getConnected()) {
					cmr = ch.getCmr();
				}
			}
			// The first embedded plugin is told about the requested state, with both flags equal
			// to it, on every call that reaches here, whether or not the state changes.
			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			GenericPlugin[] listPlugin = null;
			if (pluginsSupport != null && ch != null) {
				listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);
				if (listPlugin != null) {
					((EmbeddedPlugin) listPlugin[0]).setActif(null, this,
							(MS8UsMDevice) ch.getAbstractUsMDevices(0), actifNew, actifNew);
				}

			}
			if ((actifNew != actifOld)) {
				ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
				if (actifNew) {
					// Removing before adding keeps each listener registered once, even if some
					// were left from an earlier activation.
					removeAllListener();
					addAllListener();

					if (cdc != null) {
						// Each other setting goes through its own setActif(false), so after the
						// loop only this one is active. A failure there leaves through the catch
						// below.
						for (int i = 0; i < cdc.getReglagesUsLength(); i++) {
							if (cdc.getReglagesUs(i) != this) {
								cdc.getReglagesUs(i).setActif(false);
							}
						}
					}
					// Sources saved on the last deactivation are put back into the source manager
					// and the saved copy is dropped, so they are restored at most once. Nothing
					// happens when checkSource is off.
					if ((sources != null) && (checkSource)) {
						SourceManagerR smr = cdc.getSourceManagerR();
						smr.setSourceRs(sources);
						sources = null;
					}
					if (m != null) {
						// Source identifiers are clamped to the ranges of this setting before the
						// hardware is programmed.
						verifieValidite();
						// Plugins are told before initHard with the last flag false, and their
						// source-manager listeners are removed. After initHard they are told again
						// with true and the listeners are added back. When the first salvo's type
						// is TYPE_REGLAGE_TEST they get a null ChampSonsEx.
						if (listPlugin != null) {
							ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
							if (pgen[0].getTypeReglage() == TYPE_REGLAGE_TEST) {
								cs = null;
							}
							EmbeddedPlugin ep = null;
							for (int i = 0; i < listPlugin.length; i++) {
								ep = (EmbeddedPlugin) listPlugin[i];
								ep.setActif(cs, this, (MS8UsMDevice) ch.getAbstractUsMDevices(0), actifNew, false);
								removeEmbeddedPluginListenerFromSourceManagers(ep);
							}

						}
						// Outside replay, a failed hardware init switches the flag back off
						// through the base setter and throws; the catch below wraps that again. In
						// replay the failure is ignored and the setting stays active.
						if (!initHard(-1, getShowWaitMessage())) {
							// error
							if (!M2k.isRelecture) {
								super.setActif(false);
								throw new AppliRuntimeException("Erreur");
							}
						}
						if (listPlugin != null) {
							ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
							if (pgen[0].getTypeReglage() == TYPE_REGLAGE_TEST) {
								cs = null;
							}
							EmbeddedPlugin ep = null;
							for (int i = 0; i < listPlugin.length; i++) {
								ep = (EmbeddedPlugin) listPlugin[i];
								ep.setActif(cs, this, (MS8UsMDevice) ch.getAbstractUsMDevices(0), actifNew, true);
								addEmbeddedPluginListenerToSourceManagers(ep);
							}
							if (ch != null) {
								// Sent to the first device once every plugin has been re-enabled.
								ch.getAbstractUsMDevices(0).setParam(new MS8UsMDeviceParamEx("EmbeddedActiveOk", null));
							}

						}

					}
					if (m != null) {
						// Runs for every salvo after addAllListener has re-registered the gain
						// administrator and after the hardware init, and only on activation with
						// an interface.
						for (int j = 0; j < pgen.length; j++) {
							pgen[j].fireVetoableChangeGainBalayage(true);
						}
					}
				}
				else {
					// Deactivation: each source is copied into a new SourceR and its text kept, so
					// the next activation can restore them. With no source, or with checkSource
					// off, any saved copy is cleared.
					SourceManagerR smr = cdc.getSourceManagerR();
					int nbSources = smr.getSourceRsLength();

					if ((nbSources > 0) && (checkSource)) {
						sources = new SourceR[nbSources];
						sourcesString = new String[nbSources];
						for (int i = 0; i < nbSources; i++) {
							sources[i] = SourcemanagerrFactory.createSourceR();
							sources[i].setEqualTo(smr.getSourceRs(i));
							sourcesString[i] = smr.getSourceRs(i).toString();
						}
					}
					else {
						sources = null;
					}
					// Listeners go first. Then, with an interface and outside replay, the first
					// device is sent "stopSequencer" and the devices' vetoable listeners are
					// detached.
					removeAllListener();
					if (m != null && !M2k.isRelecture) {
						stopAndRemoveListener();

					}
					// Plugins are told with both flags false and lose their source-manager
					// listeners.
					if (listPlugin != null) {
						ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
						if (pgen[0].getTypeReglage() == TYPE_REGLAGE_TEST) {
							cs = null;
						}
						EmbeddedPlugin ep = null;
						for (int i = 0; i < listPlugin.length; i++) {
							ep = (EmbeddedPlugin) listPlugin[i];
							ep.setActif(cs, this, (MS8UsMDevice) ch.getAbstractUsMDevices(0), false, false);
							removeEmbeddedPluginListenerFromSourceManagers(ep);
						}

					}
				}
				// Runs after either transition: the amplitude unit converters follow this control
				// and the source manager is told about the setting change.
				M2k.getIhmStatic().updateAmplitudeUnitsConverters((ControleEx) getControle());
				if (cdc != null) {
					SourceManagerREx sm = (SourceManagerREx) cdc.getSourceManagerR();
					if (sm != null) {
						sm.setReglagesUs();
					}
				}
			}
		}
		catch (Exception ex) {
			throw new AppliRuntimeException(ex);
		}
		finally {

			// Runs on success and failure alike. updateCao uses the requested value b, not the
			// state the setting ended in.
			if (!ApplicationProperty.loadedThroughAPI) {
				M2k m2k = (M2k) ApplicationServeur.getApplication();
				m2k.updateMenuArrowButton(m2k.getButtonConf());
				updateCao(b);
			}
		}
	}

	/**
	 * A veto is reported to the user through process(). Runtime exceptions, including those
	 * setActif wraps, go to the caller. The wait flag is cleared on every exit.
	 */
	public void desactiverReglage() {
		try {
			setShowWaitMessage(true);
			setActif(false);
		}
		catch (PropertyVetoException pv) {
			new AppliException(pv).process();
			return;
		}
		finally {
			setShowWaitMessage(false);
		}
	}

	/**
	 * Needs an interface: without one, the chassis lookup throws and the error is only reported
	 * through process(). Every exception is handled that way, so the caller never receives one.
	 */
	public void activeReglage() {
		try {
			setShowWaitMessage(true);

			M2kIhm m = M2kIhm.getM2kIhm(this);
			ChassisEx ch = null;
			CMR cmr = null;

			ch = (ChassisEx) m.getChassis();
			cmr = ch.getCmr();
			((TableModelManagerEx) m.getTableModelManager()).stopAndRemove();
			// With a CMR, the setting is first switched off and setting mode is turned on. The
			// following activation therefore runs initHard with setting mode already set, and
			// getUsParametersRecursif reads that mode to choose each shot's and salvo's
			// parameters.
			if (cmr != null) {
				setActif(false);// pour remise a zéro
				cmr.setModeReglage(true);
			}
			setActif(true);
			// Runs after activation succeeded. It does nothing unless firmware loading is 0 and
			// the first device is a MultixPP.
			updateHexos(this);

		}
		catch (Exception ex) {
			new AppliException(ex).process();
			return;
		}
		finally {
			setShowWaitMessage(false);
		}
	}

	/**
	 * Unlike the three-argument overload, this one reloads whenever it acts, without comparing the
	 * old property value. It acts only when firmware loading is 0 and the first device is a
	 * MultixPP. The advanced-functions property is set to false when the first salvo uses multiple
	 * reconstruction and to true otherwise. A reload error is only printed.
	 */
	private void updateHexos(ReglagesUs reg) {
		if (reg == null) {
			return;
		}
		M2kIhm ihm = M2k.getIhmStatic();
		if (ihm.getChassis().getFirmwareLoading() != 0) {
			return;
		}
		RafaleEx rafaleEx = (RafaleEx) reg.getControle().getControleZones(0).getRafales(0);
		if (rafaleEx != null) {
			boolean fonctionAvancee = true;// compatible everything

			if (rafaleEx.getParametresGeneraux().getIsReconstructionMultiple()) {
				fonctionAvancee = false;
			}

			AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
			if (devices != null && ((MS8UsMDevice) devices[0]) instanceof MultixPP) {
				String boolVal = new Boolean(fonctionAvancee).toString();
				System.setProperty("fr.callarex.deviceextend.MS8UsMDeviceEx.FonctionsAvancees", boolVal);
				try {
					((ChassisEx) ihm.getChassis()).reloadHexos();
				}
				catch (AppliException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Every component editor is reported releasable, whatever component is passed.
	 */
	@Override
	public boolean isReleasableComponentEditor(Component c) {
		return true;
	}

	/**
	 * Device cache: cleared at the start of initParametresUS and filled lazily by getAppCour with
	 * the chassis's first device.
	 */
	private MS8UsMDevice appCour = null;

	/**
	 * Programs every device of the chassis from this setting's salvos. Returns false when there is
	 * no interface, the chassis status is not 1, the setting is inactive or checkConfigValid
	 * refuses. Otherwise it programs in a fixed order: salvo-to-device map, probe and DAC
	 * listeners, shot ranges, mixed or parallel converters, per-device parameters, DAC, alarms,
	 * filters, gates and thickness. A veto becomes an AppliException; other failures show a dialog
	 * and give false.
	 */
	public boolean initParametresUS(int numTir) throws AppliException {
		appCour = null;
		ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
		M2kIhm m = M2kIhm.getM2kIhm(this);
		if (m == null) {
			return false;
		}
		ChassisEx ch = (ChassisEx) m.getChassis();
		// The warning dialog appears only on the event dispatch thread; from any other thread the
		// call just returns false.
		if (ch.getStatus() != 1) {
			if (SwingUtilities.isEventDispatchThread()) {
				String mess = res.getString("Le_chassis_n_est_pas");
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess,
						res.getString("Connexion_Ch_ssis"), 2);
			}
			return false;
		}
		if (!getActif()) {
			return false;
		}

		boolean isValid = checkConfigValid();
		if (!isValid)
			return false;

		// Static flag visible to all instances. It is set here, after the early returns, and
		// cleared in the finally block.
		reglageEncours = true;

		// Each salvo is mapped to a device index: a named salvo uses the device its name resolves
		// to, or the default device when that fails. Example: salvos named A, B, A, where A
		// resolves to index 0 and B to 1, give indexAppParRafale {0, 1, 0} and appUsed {true,
		// true}. A salvo whose name was null when read marks the first hardware config's device as
		// used and keeps the default 0 in indexAppParRafale.
		Rafale[] tabRafale = getControle().getControleZones(0).getRafales();
		SystemConfig cfg = M2k.getSystemConfig();
		HardConfig[] tabHCfg = cfg.getHardConfigs();
		AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
		boolean[] appUsed = new boolean[tabDevice.length];
		int numFirstApp = ch.getIndiceApp(tabHCfg[0].getDeviceSerial());
		int[] indexAppParRafale = new int[tabRafale.length];
		RafaleEx.RafaleType shotMode = RafaleEx.RafaleType.STANDARD_MODE;

		boolean modeParallele = false;
		for (int numRaf = 0; numRaf < tabRafale.length; numRaf++) {
			String name = tabRafale[numRaf].getDeviceName();
			if (name == null) {
				((RafaleEx) tabRafale[numRaf]).updateNameApp(false);
			}

			// A salvo with a converter sets the mode, checked in the order real mixed, PBG,
			// ping-pong, else USER. Salvos without a converter leave the mode unchanged, so the
			// last salvo holding one decides.
			if (tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter() != null) {
				if (tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter().getIsRealModeMixte()) {
					shotMode = RafaleEx.RafaleType.MIXED_MODE;
				}
				else if (tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter().getIsModePBG()) {
					shotMode = RafaleEx.RafaleType.PBG_MODE;
				}
				else if (tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter().getIsPingPong()) {
					shotMode = RafaleEx.RafaleType.PING_PONG;
				}
				else {
					shotMode = RafaleEx.RafaleType.USER;
				}
			}

			if (((RafaleEx) tabRafale[numRaf]).getRafaleConverterCour() != null) {
				modeParallele = true;
			}

			if (name != null) {
				int serial = ch.getActiveSerialFromName(cfg, name);

				int index = ch.getIndiceApp(serial);
				if (index < 0) {
					index = ch.getIndexDefaultApp(cfg);
				}
				indexAppParRafale[numRaf] = index;
				appUsed[index] = true;
			}
			else {
				appUsed[numFirstApp] = true;
			}
		}
		// Any salvo with a parallel converter overrides whatever mode the loop chose.
		if (modeParallele) {
			shotMode = RafaleEx.RafaleType.FAST_MODE_EMET;
		}

		// Each used device starts a parameter send and remembers whether packet mode was on, so
		// the finally block stops the send only where it was off. Unused devices lose their shot
		// ranges and start at shot 0. numFirstTir uses -1 as "not yet set".
		boolean[] modPaquet = new boolean[tabDevice.length];
		try {
			int[] numFirstTir = new int[tabDevice.length];
			for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
				if (appUsed[numDevice]) {
					modPaquet[numDevice] = tabDevice[numDevice].getModePaquetEnable();
					tabDevice[numDevice].startSendParam();
				}
				else {
					((MS8UsMDevice) tabDevice[numDevice]).removeAllPlage();
					((MS8UsMDevice) tabDevice[numDevice]).setNumFirstTir(0);

				}
				numFirstTir[numDevice] = -1;
			}
			// EMAT polarity is programmed before any salvo parameter.
			programmePolarityEmat(ch);
			int[] nbTirTotal = new int[tabDevice.length];
			int nb = getControle().getControleZones(0).getRafalesLength();
			// For each salvo, the probe's element and length figures go to its device. The DAC's
			// four digitization listeners are removed and then added, so each is registered once.
			// The device is then attached and shot counts add up per device. The first salvo met
			// on a device fixes that device's first shot number. Example: salvos of 10 and 6 shots
			// on device 0 and 4 on device 1 give nbTirTotal {16, 4}.
			for (int i = 0; i < nb; i++) {
				MS8UsMDevice app = (MS8UsMDevice) ch.getAbstractUsMDevices(indexAppParRafale[i]);
				HardAlarm h = app.getAlarmAccessor();

				ProbeEx pb = (ProbeEx) cdc.getProbe();
				app.setParam(new MS8UsMDeviceParamEx("interElement", Double.valueOf(pb.getMaxInterElement())));
				app.setParam(new MS8UsMDeviceParamEx("largeurElement", Double.valueOf(pb.getMaxLargeurElement())));
				app.setParam(new MS8UsMDeviceParamEx("nbElement", Integer.valueOf(pb.getCurrentNbElement())));
				app.setParam(new MS8UsMDeviceParamEx("maxLenghtProbe", Double.valueOf(pb.getMaxProbeLenght())));

				RafaleEx rafCour = (RafaleEx) getControle().getControleZones(0).getRafales(i);
				ParametresGeneraux pg = rafCour.getParametresGeneraux();
				DacEx d = (DacEx) pg.getDac();
				pg.removePropertyChangeListener("pasNumerisation", d);
				pg.removePropertyChangeListener("retardNumerisation", d);
				pg.removePropertyChangeListener("longueurNumerisation", d);
				pg.removePropertyChangeListener("priseEnCompteRetardNumBalayage", d);
				pg.addPropertyChangeListener("pasNumerisation", d);
				pg.addPropertyChangeListener("retardNumerisation", d);
				pg.addPropertyChangeListener("longueurNumerisation", d);
				pg.addPropertyChangeListener("priseEnCompteRetardNumBalayage", d);

				pg.setAppareil(app);
				nbTirTotal[indexAppParRafale[i]] += rafCour.getNbTirsTotal();
				if (numFirstTir[indexAppParRafale[i]] == -1) {
					numFirstTir[indexAppParRafale[i]] = rafCour.getNbTirRafalesPrecedentes();
				}
				// Alarms are reset once, from the first salvo's device, and skipped for devices of
				// type 5.
				if (i == 0) {
					if (h != null) {
						if (app.getType() != 5) {
							h.raz();
							h.resetAll();
						}
					}
				}
			}
			MS8UsMDevice app;
			// Every device's ranges are cleared, with errors ignored, before the modes are set and
			// the ranges are added again.
			for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
				app = (MS8UsMDevice) tabDevice[numDevice];
				try {
					app.removeAllPlage();
				}
				catch (Exception e) {
				}
			}
			// When the first device's DLL has no per-salvo mixed mode, converters are programmed
			// before the ranges are added. When it has one, configureModeMixte runs after them and
			// parallel mode is never configured.
			if (!((MS8UsMDeviceEx) tabDevice[0]).getDll().hasModeMixteMultiRafale()) {
				if (modeParallele) {
					configureModeParallele(tabRafale, indexAppParRafale, tabDevice);
				}
				else {
					configureModeMixte(shotMode, nbTirTotal, indexAppParRafale, tabDevice);
				}
			}

			// A used device refuses more shots than its maximum, unless that maximum is 0 or less.
			// Example: 130 shots on a device limited to 128 throws; the generic catch below prints
			// it, shows a dialog and the method returns false.
			for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
				app = (MS8UsMDevice) tabDevice[numDevice];
				if (appUsed[numDevice]) {
					HardAlarm h = app.getAlarmAccessor();
					int nbTirHard = app.getNbTirsMaxAvailable();
					if ((nbTirHard > 0) && (nbTirTotal[numDevice] > nbTirHard)) {
						throw new AppliException(res.getString("nb_tir_trop_grand"));
					}
					app.setNbTirs(nbTirTotal[numDevice]);
					// numFirstTir peut etre different suivant la rafale
					app.setNumFirstTir(numFirstTir[numDevice]);
					if (h != null && app.getType() != 5) {
						h.setNbSommesInShot(-1, 1);
					}
					if (app.getSignalConstructor(0) != null) {
						app.getSignalConstructor(0).reset();
					}
				}
				else {
					app.setNbTirs(0);
					app.setNumFirstTir(0);
				}
			}

			// Each salvo's full list of physical shot ids becomes range i on its device.
			// allPlagesSet below then closes the list on every device.
			for (int i = 0; i < nb; i++) {

				app = (MS8UsMDevice) tabDevice[indexAppParRafale[i]];
				ControleZoneEx c = (ControleZoneEx) getControle().getControleZones(0);

				int[] tirPhysiqueDeLaRafale = c.getAbsolutePhysicalShotsIdsFullSalvo(i);

				app.addPlage(i, tirPhysiqueDeLaRafale);

			}
			if (((MS8UsMDeviceEx) tabDevice[0]).getDll().hasModeMixteMultiRafale()) {
				configureModeMixte(shotMode, nbTirTotal, indexAppParRafale, tabDevice);
			}
			for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
				app = (MS8UsMDevice) tabDevice[numDevice];
				app.allPlagesSet();
			}

			for (int i = 0; i < nb; i++) {
				app = (MS8UsMDevice) tabDevice[indexAppParRafale[i]];
				RafaleEx rafCour = (RafaleEx) getControle().getControleZones(0).getRafales(i);
				rafCour.initUsParameters(app);

			}
			// Salvo parameters go in first. The chassis then receives one parameter array per
			// device, built by getUsParametersRecursif.
			ch.initUs(getUsParametersRecursif(tabDevice.length, indexAppParRafale));
			boolean testGPU = true;
			// For each salvo, the DAC, digital auto DAC and filters are bound to the salvo's
			// device and programmed. Full alarm programming uses only the first salvo; the devices
			// of later salvos only get setOutputSaved(false).
			for (int i = 0; i < nb; i++) {
				app = (MS8UsMDevice) tabDevice[indexAppParRafale[i]];
				RafaleEx rafCour = (RafaleEx) getControle().getControleZones(0).getRafales(i);
				ParametresGeneraux pg = rafCour.getParametresGeneraux();

				DacEx d = (DacEx) pg.getDac();
				d.setApp(app);
				((DacNumeriqueAutoEx) d.getDacNumeriqueAuto()).setAppareil(app);
				if (i == 0) {
					if (pg.getAlarmes() != null) {
						if (app.getAlarmAccessor() != null) {
							((AlarmesEx) pg.getAlarmes()).programFullHard(true);
						}
					}
				}
				else {
					if (app.getAlarmAccessor() != null) {
						app.getAlarmAccessor().setOutputSaved(false);
					}
				}
				if (pg.getFiltresFir() != null) {
					((FiltresFirEx) pg.getFiltresFir()).setApp(app);
					((FiltresFirEx) pg.getFiltresFir()).updateCoeffAndHard(false, true);
				}

				if (pg.getFiltreSoustraction() != null) {
					((FiltreSoustractionEx) pg.getFiltreSoustraction()).setApp(app);
					((FiltreSoustractionEx) pg.getFiltreSoustraction()).updateHard();
				}
				try {
					// The gates are passed back through setPortes with their current value before
					// the DAC and TFM steps.
					pg.getDefPortes().setPortes(pg.getDefPortes().getPortes());

					rafCour.programmerDacNumerique(false);
					rafCour.programmerDacNumeriqueSoft();
					rafCour.createTfmGate();
					rafCour.programmerDacTFM();
					// Only the TFM and ATFM codes trigger the test; the corrosion and APWI codes
					// that isTypeTFMOrATFM accepts do not.
					int typeReg = rafCour.getParametresGeneraux().getTypeReglage();
					if (testGPU && ((typeReg == ReglagesUsEx.TYPE_REGLAGE_TFM)
							|| (typeReg == ReglagesUsEx.TYPE_REGLAGE_ATFM))) {
						testGPU = false; // Only one test is needed for the whole setting
						GPUTools.testGPU();
					}
				}
				catch (PropertyVetoException pve) {
					throw new AppliException(pve);
				}

			}

			// The current salvo's adaptive processing, when there is one, becomes the control's
			// advanced processing.
			ControleEx controleEx = (ControleEx) getControle();
			if (controleEx != null) {
				RafaleEx raf = controleEx.getCurrentRafale();
				if (raf != null) {
					if (raf.getAdaptiveProcessing() != null) {
						controleEx.setCurrentProcessingAdvanced(raf.getAdaptiveProcessing().getProcessingAdvanced());
					}
				}
			}

			if (getControle().getManagerEpaisseur() != null) {
				((ManagerEpaisseurEx) getControle().getManagerEpaisseur()).programHard(ch);
			}

			return true;
		}
		catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}

		catch (AppliRuntimeException are) {
			MJOptionPane.showMessageDialog(null, are.getMessage(), res.getString("Erreur"), 0);
			return false;
		}
		catch (Exception are) {
			// on ecrit dans la console
			are.printStackTrace();
			MJOptionPane.showMessageDialog(null, are.getMessage(), res.getString("Erreur"), 0);
		}
		finally {
			// Runs on every exit, including the successful return. Used devices not in packet mode
			// end their parameter send, and the static in-progress flag is cleared.
			for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
				if (appUsed[numDevice]) {
					if (!modPaquet[numDevice]) {
						tabDevice[numDevice].stopSendParam();
					}
				}
			}
			reglageEncours = false;
		}
		// error
		return false;
	}

	/**
	 * Programmation du mode mixte sur les appareils
	 */
	private void configureModeMixte(RafaleEx.RafaleType shotMode, int[] nbTirParApp, int[] indexAppParRafale,
			AbstractUsMDevice[] tabDevice) {
		// The device of the first salvo decides whether the requested mode is authorized. An
		// unauthorized ping-pong or mixed mode throws an AppliRuntimeException carrying a resource
		// key. Standard and fast modes leave shotExternal false.
		Rafale[] tabRafale = getControle().getControleZones(0).getRafales();
		AbstractUsMDevice device = tabDevice[indexAppParRafale[0]];
		boolean shotExternal = false;

		if (shotMode == RafaleEx.RafaleType.PING_PONG) {
			if (!((MS8UsMDeviceEx) device).isPingPongAuthorize()) {
				throw new AppliRuntimeException("ping_pong_not_supported");
			}
			shotExternal = true;
		}
		if (shotMode == RafaleEx.RafaleType.MIXED_MODE || shotMode == RafaleEx.RafaleType.USER
				|| shotMode == RafaleEx.RafaleType.PBG_MODE) {
			if (!((MS8UsMDeviceEx) device).isModeMixteAuthorize()) {
				throw new AppliRuntimeException("mixed_mode_not_supported");
			}
			shotExternal = true;
		}

		// On a MultixPP with firmware loading 2 or 3, mixed and user modes are refused. A warning
		// is shown, every salvo loses its converter and no DLL is programmed.
		if ((shotMode == RafaleEx.RafaleType.MIXED_MODE || shotMode == RafaleEx.RafaleType.USER)
				&& device instanceof MultixPP) {
			// Specifique PPMX
			M2kIhm ihm = M2k.getIhmStatic();
			boolean suppressMixte = false;
			if (ihm.getChassis().getFirmwareLoading() == 2) {
				MJOptionPane.showMessageDialog(null, res.getString("mixte_non_comp_moy"), res.getString("Erreur"), 2);
				suppressMixte = true;
			}
			if (ihm.getChassis().getFirmwareLoading() == 3) {
				MJOptionPane.showMessageDialog(null, res.getString("mixte_non_comp_hd"), res.getString("Erreur"), 2);
				suppressMixte = true;
			}
			if (suppressMixte) {
				try {
					for (int i = 0; i < tabRafale.length; i++) {
						tabRafale[i].getParametresGeneraux().setModeMixteConverter(null);
					}
				}
				catch (PropertyVetoException pve) {
					pve.printStackTrace();
				}
				return;
			}
		}

		boolean modeMixteBySalvo = ((MS8UsMDeviceEx) device).getDll().hasModeMixteMultiRafale();

		// A single salvo uses converter slot 0. shotExternal implies that this salvo holds a
		// converter, since those modes are only chosen from a non-null one. PBG mode picks its
		// transmission mode from whether emission is swept; the other external modes send NO_PBG.
		if (tabRafale.length == 1) {
			GenericNativeDevice dllAccess = ((MS8UsMDeviceEx) device).getDll();
			dllAccess.setShotConverterExternal(0, shotExternal);
			if (shotExternal) {
				// Configuration du tableau des conv
				ModeMixteConverter mmc = tabRafale[0].getParametresGeneraux().getModeMixteConverter();
				dllAccess.setShotConverterValues(0, mmc.getIndexTirReals(), mmc.getIndexReconstructionLocalReals(),
						mmc.getIndexFirstVoieSofts());
				dllAccess.setNbChannelByShot(0, mmc.getNbChannelByShotSequencials());
				int agglomere = PantherDevice.EPBGTransmissionMode.NO_PBG.ordinal();
				if (shotMode == RafaleEx.RafaleType.PBG_MODE) {
					if (!tabRafale[0].getParametresGeneraux().getIsBalayageEmission()) {
						agglomere = PantherDevice.EPBGTransmissionMode.ADAPT_TO_RECEP_ONE_EMI.ordinal();
					}
					else {
						agglomere = PantherDevice.EPBGTransmissionMode.ADAPT_TO_RECEP_BAL_EMI.ordinal();
					}
				}
				dllAccess.setShotConverterTransmissionMode(0, agglomere);
			}

			if (device instanceof MultixPP) {
				// Specifique PPMX
				((MultixPP) device).setMixedMode(shotExternal);
			}
		}
		else {
			if (shotExternal) {
				if (!modeMixteBySalvo) {
					// ------- on va calculer le converter de chaque salvo...
					ModeMixteTools.ModeMixteAppendTool[] tabConverterByDevice = new ModeMixteTools.ModeMixteAppendTool[tabDevice.length];
					// DLL with one converter per device: a salvo without a converter first gets a
					// normal-mode one from adaptModeMixte, then converters are appended per device
					// in salvo order. Each device then gets the combined converter in slot 0, or
					// has the external converter switched off when no salvo uses it.
					for (int numRaf = 0; numRaf < indexAppParRafale.length; numRaf++) {
						int indexApp = indexAppParRafale[numRaf];
						ModeMixteConverter mmc = tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter();
						if (mmc == null) {
							try {
								ModeMixteTools.ModeMixteConsign consign = new ModeMixteTools.ModeMixteConsign(0, 0,
										0.0f);
								consign.computeModeMixte = false;
								consign.pingPong = false;
								consign.modeNormal = true;
								ModeMixteTools.adaptModeMixte((RafaleEx) tabRafale[numRaf], consign, null);
								mmc = tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter();
							}
							catch (PropertyVetoException pve) {
								pve.printStackTrace();
							}
						}
						if (tabConverterByDevice[indexApp] == null) {
							tabConverterByDevice[indexApp] = new ModeMixteTools.ModeMixteAppendTool(mmc);
						}
						else {
							tabConverterByDevice[indexApp].append(mmc);
						}
					}
					// ---- Le converter de chaque salvo est connu -----
					// ---- On programme les dll ------------------------
					for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
						device = tabDevice[numDevice];
						if (device instanceof MultixPP) {
							// Specifique PPMX
							((MultixPP) device).setMixedMode(shotExternal);
						}
						GenericNativeDevice dllAccess = ((MS8UsMDeviceEx) device).getDll();
						if (tabConverterByDevice[numDevice] == null) {
							dllAccess.setShotConverterExternal(0, false);
						}
						else {
							ModeMixteConverter mmc = tabConverterByDevice[numDevice].getResult();
							dllAccess.setShotConverterExternal(0, shotExternal);
							dllAccess.setShotConverterValues(0, mmc.getIndexTirReals(),
									mmc.getIndexReconstructionLocalReals(), mmc.getIndexFirstVoieSofts());
							dllAccess.setNbChannelByShot(0, mmc.getNbChannelByShotSequencials());
						}
					}
				}
				else {
					// la dll gère un converter par salvo
					// donc on prend directement le converter de chaque salvo

					int nbShotTotal = 0;
					// DLL with one converter per salvo: slot numRaf is used, and shot indices are
					// shifted by the shots of every preceding salvo on any device. Example: after
					// a first salvo of 8 shots, indices {0, 1, 2} are sent as {8, 9, 10}. The
					// array is cloned so that the shift is applied to a copy rather than to the
					// array the converter returned.
					for (int numRaf = 0; numRaf < indexAppParRafale.length; numRaf++) {
						int indexApp = indexAppParRafale[numRaf];
						device = tabDevice[indexApp];
						GenericNativeDevice dllAccess = ((MS8UsMDeviceEx) device).getDll();
						ModeMixteConverter mmc = tabRafale[numRaf].getParametresGeneraux().getModeMixteConverter();
						if (mmc == null) {
							dllAccess.setShotConverterExternal(numRaf, false);
						}
						else {
							dllAccess.setShotConverterExternal(numRaf, true);
							int[] indexTirReal = mmc.getIndexTirReals().clone();
							for (int ii = 0; ii < indexTirReal.length; ii++) {
								indexTirReal[ii] += nbShotTotal;
							}
							dllAccess.setShotConverterValues(numRaf, indexTirReal,
									mmc.getIndexReconstructionLocalReals(), mmc.getIndexFirstVoieSofts());
							dllAccess.setNbChannelByShot(numRaf, mmc.getNbChannelByShotSequencials());
							int agglomere = PantherDevice.EPBGTransmissionMode.NO_PBG.ordinal();
							if (shotMode == RafaleEx.RafaleType.PBG_MODE) {
								if (!tabRafale[numRaf].getParametresGeneraux().getIsBalayageEmission()) {
									agglomere = PantherDevice.EPBGTransmissionMode.ADAPT_TO_RECEP_ONE_EMI.ordinal();
								}
								else {
									agglomere = PantherDevice.EPBGTransmissionMode.ADAPT_TO_RECEP_BAL_EMI.ordinal();
								}
							}
							dllAccess.setShotConverterTransmissionMode(numRaf, agglomere);
						}
						nbShotTotal += tabRafale[numRaf].getNbTirsTotal();
					}
				}
			}
			else {
				// Not external: each salvo's slot is switched off and MultixPP devices leave mixed
				// mode.
				for (int numRaf = 0; numRaf < indexAppParRafale.length; numRaf++) {
					device = tabDevice[indexAppParRafale[numRaf]];
					GenericNativeDevice dllAccess = ((MS8UsMDeviceEx) device).getDll();
					dllAccess.setShotConverterExternal(numRaf, shotExternal);
					if (device instanceof MultixPP) {
						// Specifique PPMX
						((MultixPP) device).setMixedMode(shotExternal);
					}
				}
			}
		}
	}

	/**
	 * Programmation du mode parallele sur les appareils
	 * 
	 * @param tabRafale
	 * @param indexAppParRafale
	 * @param tabDevice
	 */
	private void configureModeParallele(Rafale[] tabRafale, int[] indexAppParRafale, AbstractUsMDevice[] tabDevice) {
		// Converters of salvos sharing a device are combined in salvo order with appendParallel.
		// Only MultixPP devices are programmed. A MultixPP whose DLL has per-salvo mixed mode
		// throws, and one with no salvo has mixed mode and the external converter switched off.
		ModeMixteTools.ModeMixteAppendTool[] tabConverterByDevice = new ModeMixteTools.ModeMixteAppendTool[tabDevice.length];
		for (int numRaf = 0; numRaf < indexAppParRafale.length; numRaf++) {
			RafaleEx rafEx = (RafaleEx) tabRafale[numRaf];
			int indexApp = indexAppParRafale[numRaf];
			if (tabConverterByDevice[indexApp] == null) {
				tabConverterByDevice[indexApp] = new ModeMixteTools.ModeMixteAppendTool(rafEx.getRafaleConverterCour());
			}
			else {
				tabConverterByDevice[indexApp].appendParallel(rafEx.getRafaleConverterCour());
			}
		}
		for (int numDevice = 0; numDevice < tabDevice.length; numDevice++) {
			AbstractUsMDevice device = tabDevice[numDevice];
			if (device instanceof MultixPP) {
				MultixPPNativeAccess dllAccess = ((MultixPP) device).getDll();
				if (dllAccess.hasModeMixteMultiRafale()) {
					throw new AppliRuntimeException("Not supported on Panther Device.");
				}
				if (tabConverterByDevice[numDevice] == null) {
					((MultixPP) device).setMixedMode(false);
					dllAccess.setShotConverterExternal(0, false);
				}
				else {
					ModeMixteConverter mmc = tabConverterByDevice[numDevice].getResult();
					dllAccess.setShotConverterExternal(0, true);
					dllAccess.setShotConverterValues(0, mmc.getIndexTirReals(),
							mmc.getIndexReconstructionLocalReals(), mmc.getIndexFirstVoieSofts());
					dllAccess.setNbChannelByShot(0, mmc.getNbChannelByShotSequencials());
				}
			}
		}
	}

	/**
	 * Chassis flags are changed only where their control is visible, and parallel reconstruction
	 * is forced off when hidden without counting as a change. With firmware loading other than 0
	 * the method returns before the property check, so no reload happens even if flags changed.
	 * Example: property "true" with fonctionAvancees false marks a change, and a missing property
	 * always does.
	 */
	private void updateHexos(boolean tempsMasque, boolean reconstructionParallele, boolean fonctionAvancees)
			throws AppliException, PropertyVetoException {
		M2kIhm ihm = M2kIhm.getM2kIhm(this);
		Chassis chassis = ihm.getChassis();

		boolean hasChanged = false;
		if (chassis.getTempsMasqueVisible()) {
			if (chassis.getTempsMasque() != tempsMasque) {
				chassis.setTempsMasque(tempsMasque);
				hasChanged = true;
			}
		}
		if (chassis.getReconstructionParalleleVisible()) {
			if (chassis.getReconstructionParallele() != reconstructionParallele) {
				chassis.setReconstructionParallele(reconstructionParallele);
				hasChanged = true;
			}
		}
		if (!chassis.getReconstructionParalleleVisible()) {
			chassis.setReconstructionParallele(false);
		}

		if (ihm.getChassis().getFirmwareLoading() != 0) {
			return;
		}

		if (getAppCour().getFonctionsAvanceesChangeEnable()) {
			String oldVal = System.getProperty("fr.callarex.deviceextend.MS8UsMDeviceEx.FonctionsAvancees");
			if (oldVal != null) {
				if (oldVal.equals("true") && fonctionAvancees == false) {
					hasChanged = true;
				}
				if (oldVal.equals("false") && fonctionAvancees == true) {
					hasChanged = true;
				}
			}
			else {
				hasChanged = true;
			}
			String boolVal = new Boolean(fonctionAvancees).toString();
			System.setProperty("fr.callarex.deviceextend.MS8UsMDeviceEx.FonctionsAvancees", boolVal);
		}

		if (hasChanged) {
			((ChassisEx) chassis).reloadHexos();
		}
	}

	/**
	 * Derives the firmware flags from the first salvo. Parallel reconstruction forces masked time
	 * on, and all salvos must agree on parallel reconstruction. Multiple reconstruction or any
	 * mixed-mode converter turns advanced functions off. The firmware update runs before
	 * initParametresUS. On success, vetoable and frequency listeners are removed and then added,
	 * so each device holds them once.
	 */
	private boolean doInitHard(int numTir) throws AppliException {
		ParametresGeneraux pg = getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
		boolean tempsMasque = pg.getIsTempsMasque();
		boolean recPara = pg.getIsReconstructionParalleleEnable();
		boolean fctAvancee = !pg.getIsReconstructionMultiple();
		try {
			if (recPara) {
				pg.setIsTempsMasque(true);
				tempsMasque = true;
			}
			boolean modeMixte = false;
			Rafale[] tabRaf = getControle().getControleZones(0).getRafales();
			for (int i = 0; i < tabRaf.length; i++) {
				if (tabRaf[i].getParametresGeneraux().getIsReconstructionParalleleEnable() != recPara) {
					throw new AppliException(res.getString("raf_non_compatibles"));
				}
				modeMixte |= (tabRaf[i].getParametresGeneraux().getModeMixteConverter() != null);
			}
			if (modeMixte) {
				fctAvancee = false;
			}
			updateHexos(tempsMasque, recPara, fctAvancee);
		}
		catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}

		if (!initParametresUS(numTir)) {
			// error
			return false;
		}
		M2kIhm m = M2kIhm.getM2kIhm(this);
		ChassisEx ch = (ChassisEx) m.getChassis();

		// Listeners are moved only when the chassis has at least one device.
		int nbAppUs = ch.getAbstractUsMDevicesLength();
		if (nbAppUs > 0) {
			removeVetoableChangeListenerRecursif(ch);
			addVetoableChangeListenerRecursif(ch);
			removeFrequenceListener(ch);
			addFrequenceListener(ch);
		}
		return true;
	}

	/**
	 * Forwards numTir to doInitHard and returns its result.
	 */
	public boolean initHard(int numTir, boolean showProgress) throws AppliException, PropertyVetoException {
		boolean result;
		result = doInitHard(numTir);
		return result;
	}

	/**
	 * Reads the configuration file first. It then detaches each salvo's device from its general
	 * parameters and from the emission, reception and digitization of every shot; the device
	 * object itself is the listener. Unlike the add method, a missing name is resolved with
	 * updateNameApp(true).
	 */
	public void removeVetoableChangeListenerRecursif(ChassisEx ch) throws AppliException {
		M2k.readConfigFile();
		int nb = getControle().getControleZones(0).getRafalesLength();
		for (int numRafale = 0; numRafale < nb; numRafale++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(numRafale);
			if (r.getDeviceName() == null) {
				r.updateNameApp(true);
			}
			int serial = ((ChassisEx) M2k.getIhmStatic().getChassis()).getActiveSerialFromName(M2k.getSystemConfig(),
					r.getDeviceName());
			int index = ch.getIndiceApp(serial);
			VetoableChangeListener listener = (VetoableChangeListener) ch.getAbstractUsMDevices(index);
			ParametresGeneraux pg = r.getParametresGeneraux();
			pg.removeVetoableChangeListener(listener);
			for (int seq = 0; seq < r.getSequencesLength(); seq++) {
				int nbTir = r.getSequences(seq).getTirsLength();
				for (int numTir = 0; numTir < nbTir; numTir++) {
					Tir tir = r.getSequences(seq).getTirs(numTir);
					tir.getEmission().removeVetoableChangeListener(listener);
					tir.getReception().removeVetoableChangeListener(listener);
					tir.getNumerisation().removeVetoableChangeListener(listener);
				}
			}
		}
	}

	/**
	 * Mirror of the removal: the same device object is registered on the same objects, so both
	 * methods must visit the same set for deactivation to detach everything.
	 */
	public void addVetoableChangeListenerRecursif(ChassisEx ch) throws AppliException {
		SystemConfig cfg = M2k.getSystemConfig();
		int nb = getControle().getControleZones(0).getRafalesLength();
		for (int numRafale = 0; numRafale < nb; numRafale++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(numRafale);
			if (r.getDeviceName() == null) {
				r.updateNameApp(false);
			}
			int serial = ch.getActiveSerialFromName(cfg, r.getDeviceName());
			int index = ch.getIndiceApp(serial);
			VetoableChangeListener listener = (VetoableChangeListener) ch.getAbstractUsMDevices(index);
			ParametresGeneraux pg = r.getParametresGeneraux();
			pg.addVetoableChangeListener(listener);
			for (int seq = 0; seq < r.getSequencesLength(); seq++) {
				int nbTir = r.getSequences(seq).getTirsLength();
				for (int numTir = 0; numTir < nbTir; numTir++) {
					Tir tir = r.getSequences(seq).getTirs(numTir);
					tir.getEmission().addVetoableChangeListener(listener);
					tir.getReception().addVetoableChangeListener(listener);
					tir.getNumerisation().addVetoableChangeListener(listener);
				}
			}

		}

	}

	/**
	 * Registers each salvo's frequency listener on its device for "frequenceTir".
	 * removeFrequenceListener undoes it and is called from doInitHard and revokeDatas.
	 */
	protected void addFrequenceListener(ChassisEx ch) throws AppliException {
		SystemConfig cfg = M2k.getSystemConfig();
		int nb = getControle().getControleZones(0).getRafalesLength();
		for (int numRafale = 0; numRafale < nb; numRafale++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(numRafale);
			if (r.getDeviceName() == null) {
				r.updateNameApp(false);
			}
			int serial = ch.getActiveSerialFromName(cfg, r.getDeviceName());
			int index = ch.getIndiceApp(serial);
			DPropertyChangeSupport support = ch.getAbstractUsMDevices(index);
			PropertyChangeListener pcl = r.getParametresGeneraux().getFrequenceListener();
			support.addPropertyChangeListener("frequenceTir", pcl);
		}
	}

	public void removeFrequenceListener(ChassisEx ch) throws AppliException {
		SystemConfig cfg = M2k.getSystemConfig();
		int nb = getControle().getControleZones(0).getRafalesLength();
		for (int numRafale = 0; numRafale < nb; numRafale++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(numRafale);
			if (r.getDeviceName() == null) {
				r.updateNameApp(false);
			}
			int serial = ch.getActiveSerialFromName(cfg, r.getDeviceName());
			int index = ch.getIndiceApp(serial);
			DPropertyChangeSupport support = ch.getAbstractUsMDevices(index);
			PropertyChangeListener pcl = r.getParametresGeneraux().getFrequenceListener();
			support.removePropertyChangeListener("frequenceTir", pcl);
		}
	}

	/**
	 * Builds one parameter array per device: first the general parameters of its salvos in salvo
	 * order, then every shot's parameters in salvo, sequence and shot order. Example: device 0
	 * holds salvos 0 and 2, with 3 and 2 general parameters, and 5 shots of 4 parameters each; it
	 * gets 3 + 2 + 20 = 25 entries. A device without a salvo gets an empty array.
	 */
	public UsMDeviceParam[][] getUsParametersRecursif(int nbApp, int[] indexAppParRafale) throws AppliException {
		UsMDeviceParam[][] result = new UsMDeviceParam[nbApp][];
		int[] nbTirs = new int[nbApp];
		// pour chaque rafale
		int nbRaf = getControle().getControleZones(0).getRafalesLength();
		for (int i = 0; i < nbRaf; i++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(i);
			r.getParametresGeneraux();
			nbTirs[indexAppParRafale[i]] += r.getNbTirsTotal();
		}
		// total de tirs
		Tir[][] pt = new Tir[nbApp][];
		// nbTirs is reset after sizing and reused as each device's fill cursor.
		for (int numApp = 0; numApp < nbApp; numApp++) {
			pt[numApp] = new Tir[nbTirs[numApp]];
			nbTirs[numApp] = 0;
		}
		for (int i = 0; i < nbRaf; i++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(i);
			int nbSeq = r.getSequencesLength();
			int numApp = indexAppParRafale[i];
			for (int j = 0; j < nbSeq; j++) {
				for (int k = 0; k < r.getSequences(j).getTirsLength(); k++) {
					pt[numApp][nbTirs[numApp]] = r.getSequences(j).getTirs(k);
					nbTirs[numApp]++;
				}
			}
		}

		int[] nbParam = new int[nbApp];
		UsMDeviceParam[][][] paramEl = new UsMDeviceParam[nbApp][][];
		M2kIhm m = M2kIhm.getM2kIhm(this);
		ChassisEx ch = null;
		CMR cmr = null;
		ch = (ChassisEx) m.getChassis();
		cmr = ch.getCmr();
		boolean isReglage = false;
		// Without a CMR on the chassis, the setting mode is off. The setting mode selects which
		// parameters every shot and salvo returns.
		isReglage = cmr != null && cmr.getModeReglage();
		// Devices without shots keep a null entry; the copy loop below never reads it because
		// their shot count is 0.
		for (int numApp = 0; numApp < nbApp; numApp++) {
			int nbTirApp = nbTirs[numApp];
			if (nbTirApp > 0) {
				paramEl[numApp] = new UsMDeviceParam[nbTirApp][];
				UsMDeviceParam[][] tabParamForApp = paramEl[numApp];
				for (int i = 0; i < nbTirApp; i++) {
					tabParamForApp[i] = ((TirEx) pt[numApp][i]).getUsParameters(isReglage);
					nbParam[numApp] += tabParamForApp[i].length;
				}
			}
		}

		// General parameters are requested twice per salvo, once to count and once to copy, so
		// both calls must return arrays of the same length.
		int[] nbResultParamG = new int[nbApp];
		for (int i = 0; i < nbRaf; i++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(i);
			ParametresGenerauxEx pg = r.getParametresGeneraux();
			UsMDeviceParam[] paramG = pg.getUsParameters(isReglage);
			nbResultParamG[indexAppParRafale[i]] += paramG.length;
		}
		result = new UsMDeviceParam[nbApp][];
		for (int numApp = 0; numApp < nbApp; numApp++) {
			result[numApp] = new UsMDeviceParam[nbParam[numApp] + nbResultParamG[numApp]];
		}
		for (int numApp = 0; numApp < nbApp; numApp++) {
			nbParam[numApp] = 0;
		}
		for (int i = 0; i < nbRaf; i++) {
			RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(i);
			ParametresGenerauxEx pg = r.getParametresGeneraux();
			UsMDeviceParam[] paramG = pg.getUsParameters(isReglage);
			int numApp = indexAppParRafale[i];
			for (int j = 0; j < paramG.length; j++) {
				result[numApp][nbParam[numApp]++] = paramG[j];
			}
		}

		for (int numApp = 0; numApp < nbApp; numApp++) {
			int nbTirApp = nbTirs[numApp];
			for (int i = 0; i < nbTirApp; i++) {
				int ln = paramEl[numApp][i].length;
				for (int j = 0; j < ln; j++) {
					result[numApp][nbParam[numApp]++] = paramEl[numApp][i][j];
				}
			}
		}

		return result;
	}

	/**
	 * Stops the sequencer through the first device and detaches the devices' vetoable listeners.
	 * Frequency listeners stay until revokeDatas or the next doInitHard.
	 */
	public void stopAndRemoveListener() throws AppliException, PropertyVetoException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		m.getM2kData();
		ChassisEx ch = null;
		ch = (ChassisEx) m.getChassis();
		ch.getAbstractUsMDevices(0).setParam(new UsMDeviceParamEx("stopSequencer", null));
		int nbAppUs = ch.getAbstractUsMDevicesLength();
		if (nbAppUs > 0) {
			removeVetoableChangeListenerRecursif(ch);
		}
	}

	/**
	 * Frequency listeners are removed before the base revoke, and a failure is rethrown unchecked.
	 * The decrement reopens getActionsGenerales for the next caller.
	 */
	@Override
	public void revokeDatas() throws AppliException {
		try {
			M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);
			removeFrequenceListener((ChassisEx) m.getChassis());
		}
		catch (AppliException ae) {
			throw new RuntimeException(ae);
		}
		super.revokeDatas();
		nbPublicationAction--;
	}

	/**
	 * Sums, over the salvos of zone 0: signals × fixed one-shot size; signals × plugin extra size;
	 * 4 per channel of delay law, once per salvo, when a plugin exists; TTL data per shot on
	 * non-Panther devices; and the TFM size. Example: 100 signals, one-shot size 2048, plugin 16
	 * and 64 channels give 204800 + 1600 + 256 = 206656 before TTL and TFM. Plugin and channel
	 * figures come from the first device for every salvo.
	 */
	public long getAcqDataCellSize() throws AppliException {
		long value = 0;
		MS8UsMDeviceEx app = (MS8UsMDeviceEx) getAppCour();
		int sizePlugin = 0;
		if (app.getEmbeddedPlugin() != null) {
			sizePlugin = app.getEmbeddedPlugin().getDataSuppSize();
		}
		int sizeLawDelay = app.getNbVoies() * 4;
		int nb = getControle().getControleZones(0).getRafalesLength();
		Rafale[] r = getControle().getControleZones(0).getRafales();
		for (int j = 0; j < nb; j++) {
			ParametresGenerauxEx pg = (ParametresGenerauxEx) r[j].getParametresGeneraux();
			long oneShotSize = ((DefPortesEx) pg.getDefPortes()).getFixedAcqDataOneShotCellSize(pg);
			int nbTirRaf = ((RafaleEx) r[j]).getNbSignauxTotal();
			value += nbTirRaf * oneShotSize;
			// Gestion du plugin embarqué
			value += nbTirRaf * sizePlugin;
			if (sizePlugin > 0) {
				value += sizeLawDelay;
			}
			if (!ChassisServerEx.isDeviceTypePanther(app.getType())) {
				// Ajout des données TTL entrées dans les TTL Sorties
				int sizeTTL = DataDesc.getDataSize(2);
				// The TTL block counts one type-2 item plus 16 type-0 items per shot, multiplied
				// by the shot count rather than the signal count.
				sizeTTL += DataDesc.getDataSize(0) * 16;
				sizeTTL *= ((RafaleEx) r[j]).getNbTirsTotal(); // fois le nb de tirs !
				value += sizeTTL;
			}
			value += pg.getTFMAcqSize();
		}
		return value;
	}

	/**
	 * Signals times the optional one-shot size for each salvo, without the plugin, TTL or TFM
	 * terms of getAcqDataCellSize.
	 */
	public long getAcqOptDataCellSize() throws AppliException {
		long value = 0;
		int nb = getControle().getControleZones(0).getRafalesLength();
		Rafale[] r = getControle().getControleZones(0).getRafales();
		for (int j = 0; j < nb; j++) {
			ParametresGeneraux pg = r[j].getParametresGeneraux();
			long oneShotSize = ((DefPortesEx) pg.getDefPortes()).getOptAcqDataOneShotCellSize((M2mUnitConverter) pg);
			int nbTirRaf = ((RafaleEx) r[j]).getNbSignauxTotal();
			value += nbTirRaf * oneShotSize;
		}
		return value;
	}

	/**
	 * Event 1 updates old DAC data, CAO validity, device names, sum/mean and the name; event 2
	 * records the modification counter and the sum/mean option. Every id, handled or not, then
	 * reaches the base handler, and checked exceptions leave unchecked.
	 */
	@Override
	public void xmlEvent(XmlEvent xev) {
		try {
			ChassisEx ch = null;
			ch = (ChassisEx) M2k.getIhmStatic().getChassis();
			switch (xev.getId()) {
			case 1:
				M2kData m2kdata = M2kData.getM2kData(this);
				Application application = ApplicationServeur.getApplication();
				if (m2kdata != null) {
					// For data versions older than 1.0.1, every salvo's DAC is marked as edited.
					if (M2k.compareVersions(m2kdata.getVersionStr(), "1.0.1") < 0) {
						try {
							// Les fichiers anterieurs a cette version ont les DAC valides !
							int nb = getControle().getControleZones(0).getRafalesLength();
							for (int j = 0; j < nb; j++) {
								RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(j);
								ParametresGeneraux pg = r.getParametresGeneraux();
								pg.getDac().setEditionDone(true);
							}
						}
						catch (PropertyVetoException p) {
							throw new AppliRuntimeException(p);
						}
					}

				}
				updateCao(false);
				updateDeviceName(true);
				// Outside replay, a stored value of -1 leaves the chassis alone; 0 turns sum/mean
				// off and any other value turns it on.
				if (!M2k.isRelecture) {
					if (getSommeMoyenne() != -1) {
						if (ch != null) {
							if (getSommeMoyenne() == 0) {
								ch.setSommeMoyenne(false);
							}
							else {
								ch.setSommeMoyenne(true);
							}
						}
					}
				}
				// Only a '?' after the first character triggers the change, which then replaces
				// every '?': "a?b?" becomes "a_b_", while "?ab" stays unchanged.
				if (getName().indexOf("?") > 0) {
					String name = getName().replace('?', '_');
					setName(name);
				}
				break;
			case 2:
				application = ApplicationServeur.getApplication();
				if (application instanceof M2k) {
					// The setting's own position in the configuration selects M2k's change count;
					// the position stays 0 when the setting is not found.
					int indice = 0;
					ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
					if (cdc != null) {
						for (int i = 0; i < cdc.getReglagesUsLength(); i++) {
							if (cdc.getReglagesUs(i) == this) {
								indice = i;
								break;
							}
						}
						int oldCounter = getCounterModification();
						int newCounter = oldCounter + ((M2k) application).getDataChangedDuringReglage(indice);
						setCounterModification(newCounter);
						// Saves the option as 1 or 0 when the chassis shows sum/mean and as -1
						// otherwise, which is the value event 1 reads back.
						if (ch.getSommeMoyenneVisible()) {
							if (M2k.getOptions().getHardOptions().getSommeMoyennee()) {
								setSommeMoyenne(1);
							}
							else {
								setSommeMoyenne(0);
							}
						}
						else {
							setSommeMoyenne(-1);
						}
					}
				}
				break;
			default:
				break;
			}
			super.xmlEvent(xev);
		}
		catch (AppliException p) {
			throw new AppliRuntimeException(p);
		}
		catch (PropertyVetoException p) {
			throw new AppliRuntimeException(p);
		}
	}

	/**
	 * Created lazily by setActif when an interface exists.
	 */
	private Checker checker = null;

	public Checker getChecker() {
		return checker;
	}

	public void setChecker(Checker ch) {
		this.checker = ch;
	}

	/**
	 * Collects the distinct non-null device names of the salvos. With more than one, the first
	 * name that has no active serial shows one warning, with a different text on a single-device
	 * chassis. Every salvo's name is then updated whatever the check found. More than 64 distinct
	 * names overflow the fixed array and throw.
	 */
	public void updateDeviceName(boolean forceNameMultiDevice) throws AppliException, PropertyVetoException {
		M2kIhm ihm = M2k.getIhmStatic();
		if (ihm == null) {
			return;
		}
		ChassisEx ch = (ChassisEx) ihm.getChassis();
		if (ch == null) {
			return;
		}
		Rafale[] tabRaf = getControle().getControleZones(0).getRafales();
		String[] names = new String[64];
		int nbName = 0;
		for (int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
			String nameApp = tabRaf[numRaf].getDeviceName();
			boolean found = false;
			for (int numApp = 0; numApp < nbName; numApp++) {
				if (nameApp != null) {
					if (names[numApp].equals(nameApp)) {
						found = true;
						break;
					}
				}
			}
			if (!found) {
				if (nameApp != null) {
					names[nbName] = nameApp;
					nbName++;
				}
			}
		}
		if (nbName > 1) {
			for (int i = 0; i < nbName; i++) {
				if (ch.getActiveSerialFromName(M2k.getSystemConfig(), names[i]) < 0) {
					String mess = res.getString("Erreur_app_non_coherent");
					if (ch.getAbstractUsMDevicesLength() == 1) {
						mess = res.getString("Erreur_multi_app");
					}
					MJOptionPane.showMessageDialog(null, mess, res.getString("Erreur"), 2);
					break;
				}
			}
		}

		for (int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
			((RafaleEx) tabRaf[numRaf]).updateNameApp(forceNameMultiDevice);
		}

	}

	/**
	 * The first device with a positive "maxChannelLength" wins; with none, the method returns 0.
	 * Without an interface or chassis, or on a device error, the base value is used.
	 */
	@Override
	public int getMaxChannelLength() {
		M2kIhm m = M2k.getIhmStatic();
		if (m == null) {
			return super.getMaxChannelLength();
		}
		ChassisEx ch = (ChassisEx) m.getChassis();
		if (ch == null) {
			return super.getMaxChannelLength();
		}
		try {
			AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
			for (int i = 0; i < tabDevice.length; i++) {
				int max = ((Number) tabDevice[i].getParam("maxChannelLength")).intValue();
				if (max > 0) {
					return max;
				}
			}
			return 0;
		}
		catch (AppliException ae) {
			ae.process();
			return super.getMaxChannelLength();
		}

	}

	public double getGainHardMin() throws AppliException {
		return getGainHardExtremum(true);
	}

	public double getGainHardMax() throws AppliException {
		return getGainHardExtremum(false);
	}

	/**
	 * Gain step read from the first device; the gain administrator rounds it to one decimal before
	 * use.
	 */
	public double getCoeffGain() throws AppliException {
		M2kIhm ihm = M2kIhm.getM2kIhm(this);
		Chassis chassis = ihm.getChassis();

		String key = "coeffGain";
		return ((Number) chassis.getAbstractUsMDevices(0).getParam(key)).doubleValue();
	}

	/**
	 * Reads the first device's limit in dB; getGainHardMin and getGainHardMax only choose the key.
	 */
	private double getGainHardExtremum(boolean min) throws AppliException {
		M2kIhm ihm = M2kIhm.getM2kIhm(this);
		Chassis chassis = ihm.getChassis();

		String key = min ? "gainMindB" : "gainMaxdB";
		return ((Number) chassis.getAbstractUsMDevices(0).getParam(key)).doubleValue();
	}

	/**
	 * Vetoes gain-sweep, DAC amplitude and channel-gain changes whose total consumption would
	 * leave the first device's hardware range, and puts a suggested gain in the veto. Consumers
	 * and limits are cached by init and rebuilt after removeGainConsumer.
	 */
	private class GainAdministrator implements VetoableChangeListener {

		private double hardMinDB;

		private double hardMaxDB;

		private double coeffGain;

		/**
		 * One row per salvo: its general parameters, its DAC, and the control, which is shared by
		 * every row.
		 */
		private GainConsumer[][] consumers;

		private GainAdministrator() {
			init();
		}

		/**
		 * Can run repeatedly: the identity check before each registration keeps this listener
		 * registered once per support and property, which also keeps the shared control to one
		 * registration. Hardware limits and the gain coefficient are read again on each run.
		 */
		private void init() {
			try {
				int j = 0;
				int nbRaf = getControle().getControleZones(0).getRafalesLength();
				consumers = new GainConsumer[nbRaf][3];
				for (j = 0; j < nbRaf; j++) {
					RafaleEx r = (RafaleEx) getControle().getControleZones(0).getRafales(j);
					ParametresGeneraux pg = r.getParametresGeneraux();
					consumers[j][0] = (GainConsumer) pg;
					consumers[j][1] = (GainConsumer) pg.getDac();
					consumers[j][2] = (GainConsumer) getControle();
					VetoableChangeListener[] obs = consumers[j][0].getVetoableChangeSupport()
							.getVetoableChangeListeners("gainBalayage");
					if (getInside(obs, this) == false) {
						consumers[j][0].getVetoableChangeSupport().addVetoableChangeListener("gainBalayage", this);
					}
					obs = consumers[j][1].getVetoableChangeSupport().getVetoableChangeListeners("amplitudePt");
					if (getInside(obs, this) == false) {
						consumers[j][1].getVetoableChangeSupport().addVetoableChangeListener("amplitudePt", this);
					}
					obs = consumers[j][2].getVetoableChangeSupport().getVetoableChangeListeners("channelGains");
					if (getInside(obs, this) == false) {
						consumers[j][2].getVetoableChangeSupport().addVetoableChangeListener("channelGains", this);
					}
				}
				hardMinDB = getGainHardMin();
				hardMaxDB = getGainHardMax();
				coeffGain = getCoeffGain();
			}
			catch (AppliException e) {
				throw new AppliRuntimeException(e);
			}
		}

		private boolean getInside(Object[] o, Object oToFind) {
			if (o == null) {
				return false;
			}
			for (int i = 0; i < o.length; i++) {
				if (o[i] == oToFind) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Clears the table after detaching, so the next getSumGainConsumedDB rebuilds it through
		 * init.
		 */
		public void removeGainConsumer() {

			if (consumers != null) {
				for (int j = 0; j < consumers.length; j++) {
					consumers[j][0].getVetoableChangeSupport().removeVetoableChangeListener("gainBalayage", this);
					consumers[j][1].getVetoableChangeSupport().removeVetoableChangeListener("amplitudePt", this);
					consumers[j][2].getVetoableChangeSupport().removeVetoableChangeListener("channelGains", this);
				}
			}
			consumers = null;
		}

		/**
		 * Returns {sum, limit} for the salvo row with the largest sum. A change from general
		 * parameters looks only at their own row, and so does a DAC change when the device has a
		 * DAC per salvo; other sources look at every row. The limit is the hardware bound minus
		 * what the other consumers use. When the changing consumer is the control, its
		 * edited-channel compensation is subtracted instead. Example: max 80 dB, with consumers
		 * using 20 (the changing one), 30 and 10, gives sum 60 and limit 80 - 30 - 10 = 40.
		 */
		private double[] getSumGainConsumedDB(boolean min, GainConsumer consumer, PropertyChangeEvent evt)
				throws AppliException {

			if (consumers == null) {
				init();
			}
			int i, j;
			double gainConsumedDB = 0;
			double[] sumDB = null;
			double[] consumerLimitDB = null;

			GainConsumer c;

			sumDB = new double[consumers.length];
			consumerLimitDB = new double[consumers.length]; // limite en DB pour le consumer
			boolean isAllSalvo = isApplyAllSalvo();

			for (i = 0; i < consumers.length; i++) {
				if ((evt.getSource() instanceof ParametresGeneraux) && (evt.getSource() != consumers[i][0])) {
					continue;
				}
				if ((evt.getSource() instanceof Dac) && (evt.getSource() != consumers[i][1]) && (isAllSalvo == false)) {
					continue;
				}
				consumerLimitDB[i] = (min ? hardMinDB : hardMaxDB); // au max...

				for (j = 0; j < consumers[i].length; j++) {
					c = consumers[i][j];

					if (min) {
						gainConsumedDB = c.getMinGainConsumed();
					}
					else {
						gainConsumedDB = c.getMaxGainConsumed();
					}

					sumDB[i] += gainConsumedDB;
					if (c != consumer) {
						consumerLimitDB[i] -= gainConsumedDB;
					}
					else {
						if (c instanceof ControleEx) {
							gainConsumedDB = ((ControleEx) c).getChannelInEditionGainCompensation();
							consumerLimitDB[i] -= gainConsumedDB;
						}
					}
				}
			}
			int ibest = 0;
			for (i = 0; i < consumers.length; i++) {
				if (sumDB[i] > sumDB[ibest]) {
					ibest = i;
				}
			}
			return new double[] { sumDB[ibest], consumerLimitDB[ibest] };
		}

		/* return true if the device has no analog DAC by salvo (DAC applies to all salvoes) */
		private boolean isApplyAllSalvo() {
			// Defaults to true when no interface or chassis exists.
			boolean isApplyAllSalvo = true;
			if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getChassis() != null) {
				AbstractUsMDevice usDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
				if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo()) {
					isApplyAllSalvo = false;
				}
			}
			return isApplyAllSalvo;
		}

		/**
		 * A change with a null old value is accepted without a check. Otherwise the sum after the
		 * change is first snapped toward the gain step, then compared with the hardware bounds.
		 * The lower bound allows 0.001 dB of slack and the upper bound none. An AppliException
		 * leaves unchecked rather than as a veto.
		 */
		@Override
		public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {

			try {

				// cette implémentation doit vérifier
				// que la somme des GainConsumer.getGain converti en entier > hardMin et < hardMax

				GainConsumer consumer = (GainConsumer) evt.getSource();

				if (evt.getOldValue() == null) {
					return; // pas de contrôle ....
				}

				double d = 0;
				double suggestedGain = 0;
				double suggestedGainBin = 0;
				double reste = 0;
				double diff = 0;
				// Gain step rounded to one decimal: 0.25 gives 2.5, which rounds to 3, hence 0.3.
				double roundCoeffGain = coeffGain * (double) 10;
				roundCoeffGain = Math.round(roundCoeffGain);
				roundCoeffGain /= (double) 10;
				double oldGainDB = ((Number) evt.getOldValue()).doubleValue();
				double newGainDB = ((Number) evt.getNewValue()).doubleValue();
				double deltaDB = newGainDB - oldGainDB;
				double newSumDB;

				// est-ce que ca sort par le bas ?
				double[] ds = getSumGainConsumedDB(true, consumer, evt);

				// For an increase, the new sum is moved by its remainder modulo the step and never
				// ends below the old sum. Example with step 0.5: 10.2 has remainder 0.2, and diff
				// 0.3 exceeds 0.25, so the sum becomes 10.4.
				newSumDB = ds[0] + deltaDB;
				if (newSumDB > ds[0]) {
					reste = newSumDB % roundCoeffGain;
					reste *= (double) 10;
					reste = Math.round(reste);
					reste /= (double) 10;
					if (reste == roundCoeffGain) {
						reste = 0;
					}
					diff = roundCoeffGain - reste;
					if (diff > roundCoeffGain / 2) {
						newSumDB += reste;
					}
					else {
						newSumDB -= reste;
					}
					if (newSumDB < ds[0]) {
						newSumDB = ds[0];
					}
				}

				if (newSumDB < hardMinDB) {
					if ((hardMinDB - newSumDB) > .001) {
						GainPropertyVetoException e = new GainPropertyVetoException(null, evt);
						d = consumer.convertFromDbToBin(ds[1]);
						// Example: a limit of 12.3 bins suggests 13, and -12.3 suggests -12; the
						// suggestion is converted back to dB.
						suggestedGainBin = (int) Math.ceil(d); // en bins arrondi par excès pour max si positif ou moins si négatif
						if (d >= 0) {
							if (suggestedGainBin < d) {
								suggestedGainBin++;
							}
						}
						suggestedGain = consumer.convertFromBinToDb(suggestedGainBin);
						e.setSuggestedGain(suggestedGain);
						throw e;
					}
				}

				// est-ce que ca sort par le haut ?

				ds = getSumGainConsumedDB(false, consumer, evt);

				// For a decrease the same snapping runs, capped so that the sum never ends above
				// the old one.
				newSumDB = ds[0] + deltaDB;
				if (newSumDB < ds[0]) {
					reste = newSumDB % roundCoeffGain;
					reste *= (double) 10;
					reste = Math.round(reste);
					reste /= (double) 10;
					if (reste == roundCoeffGain) {
						reste = 0;
					}
					diff = roundCoeffGain - reste;
					if (diff > roundCoeffGain / 2) {
						newSumDB += reste;
					}
					else {
						newSumDB -= reste;
					}
					if (newSumDB > ds[0]) {
						newSumDB = ds[0];
					}
				}

				if (newSumDB > hardMaxDB) {

					getSumGainConsumedDB(false, consumer, evt);
					GainPropertyVetoException e = new GainPropertyVetoException(null, evt);
					d = consumer.convertFromDbToBin(ds[1]);
					// The cast truncates toward zero, then negative values step down once: 12.7
					// gives 12 and -12.7 gives -13. A negative suggestion in dB is raised to 0.
					suggestedGainBin = (int) d; // en bins arrondi par défaut pour max si positif ou plus si négatif
					if (d < 0) {
						if (suggestedGainBin > d) {
							suggestedGainBin--;
						}
					}

					suggestedGain = consumer.convertFromBinToDb(suggestedGainBin);
					if (suggestedGain < 0) {
						suggestedGain = 0;
					}
					e.setSuggestedGain(suggestedGain);
					throw e;
				}
			}
			catch (AppliException e) {
				throw new AppliRuntimeException(e);
			}
		}

	}

	/**
	 * Scans only the first salvo of zone 0 and returns the highest reception channel across its
	 * shots, or -1 when no shot has any.
	 */
	public int getMaxEltReception() {
		Controle control = getControle();
		Rafale rafale = null;
		Sequence sequence = null;
		Tir tir = null;
		int[] elements = null;
		int idMaxElementTirCourant = -1;
		int idMaxElement = -1;
		rafale = control.getControleZones(0).getRafales(0);
		for (int s = 0; s < rafale.getSequencesLength(); s++) {
			sequence = rafale.getSequences(s);
			for (int t = 0; t < sequence.getTirsLength(); t++) {
				tir = sequence.getTirs(t);
				elements = tir.getReception().getVoieReceptions();
				if (elements != null) {
					idMaxElementTirCourant = fr.m2m.java.lang.Math.max(elements);
					idMaxElement = Math.max(idMaxElement, idMaxElementTirCourant);
				}
			}
		}
		return idMaxElement;
	}

	private TableModelManagerEx getTableModelManager() {
		M2kIhm ihm = M2kIhm.getM2kIhm(this);
		if (ihm == null) {
			return null;
		}
		return (TableModelManagerEx) ihm.getTableModelManager();
	}

	// remet les sources et les identifiants courants dans les plages valides
	void verifieValidite() throws AppliError, PropertyVetoException {
		// Returns without changes when there is no configuration, the main component is not
		// visible or there is no source manager. The update-in-progress flag brackets the rest.
		ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
		if (c == null) {
			return;
		}
		if (!M2k.getVisibleMainComponent()) {
			return;
		}
		SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
		if (sm == null) {
			return;
		}
		SourceR[] sr = sm.getSourceRs();
		sm.setUpdateEncours(true);
		if (sr != null) {
			IntegerRange drSalvo = (IntegerRange) sm.getCurrentSalvoIdDataRange();
			int numMaxSalvo = drSalvo.getMax();
			// With at most one salvo, the first all-salvoes integral source is removed. With
			// several salvos and no integral source present, sources get salvo ids 0, 1, … in
			// order and an integral source is added. sr is not read again after that addition, so
			// the loops below cover only the earlier sources.
			if (numMaxSalvo < 1) {
				for (int i = 0; i < sr.length; i++) {
					if (sr[i].getSourceIntegraleAllSalvoes()) {
						sm.removeSourceRs(i);
						sr = sm.getSourceRs();
						break;
					}
				}
			}
			else {
				boolean found = false;
				for (int i = 0; i < sr.length; i++) {
					if (sr[i].getSourceIntegraleAllSalvoes()) {
						found = true;
						break;
					}
				}
				if (!found) {
					for (int i = 0; i < sr.length; i++) {
						sr[i].setSalvoId(i);
					}
					sm.addSourceIntegrale();
				}
			}
			// Out-of-range salvo ids first move to a temporary id at the range minimum; the second
			// loop ends those moves before the finer ids are checked.
			boolean[] doEnd = new boolean[sr.length];
			for (int i = 0; i < sr.length; i++) {
				IntegerRange dr = (IntegerRange) sm.getCurrentSalvoIdDataRange();
				if (!dr.isInRange(new Integer(sr[i].getSalvoId()))) {
					int min = dr.getMin();
					((SourceREx) sr[i]).updateSalvoTmpId(min);
					doEnd[i] = true;
				}
			}
			for (int i = 0; i < sr.length; i++) {
				if (doEnd[i]) {
					((SourceREx) sr[i]).endFctSalvoTmp();
				}
				// Ids are fixed from the coarsest down, each range depending on those already
				// fixed: salvo, sequence, shot, then channel and reconstruction sequence, then
				// signal. An id in range refires its property with a null old value so that
				// listeners refresh; an id out of range is set to the range minimum. Example:
				// range 0..1 and salvo 3 give 0, then the sequence range of salvo 0 applies.
				IntegerRange dr = (IntegerRange) sm.getCurrentSalvoIdDataRange();
				if (!dr.isInRange(new Integer(sr[i].getSalvoId()))) {
					int min = dr.getMin();
					sr[i].setSalvoId(min);
				}
				int numRaf = sr[i].getSalvoId();
				dr = (IntegerRange) sm.getCurrentSequenceIdDataRange(numRaf);
				if (dr.isInRange(new Integer(sr[i].getSequenceId()))) {
					sr[i].firePropertyChange("sequenceId", null, new Integer(sr[i].getSequenceId()));
				}
				else {
					int min = dr.getMin();
					sr[i].setSequenceId(min);
				}
				int seqCour = sr[i].getSequenceId();
				dr = (IntegerRange) sm.getCurrentShotIdDataRange(numRaf, seqCour);
				if (dr.isInRange(new Integer(sr[i].getShotId()))) {
					sr[i].firePropertyChange("shotId", null, new Integer(sr[i].getShotId()));
				}
				else {
					int min = dr.getMin();
					sr[i].setShotId(min);
				}
				int tirCour = sr[i].getShotId();
				dr = (IntegerRange) sm.getCurrentChannelIdDataRange(numRaf, seqCour, tirCour);
				if (dr.isInRange(new Integer(sr[i].getChannelId()))) {
					sr[i].firePropertyChange("channelId", null, new Integer(sr[i].getChannelId()));
				}
				else {
					int min = dr.getMin();
					sr[i].setChannelId(min);
				}
				dr = (IntegerRange) sm.getCurrentSequenceReconsIdDataRange(numRaf, seqCour, tirCour);
				if (dr.isInRange(new Integer(sr[i].getSequenceReconsId()))) {
					sr[i].firePropertyChange("sequenceReconsId", null, new Integer(sr[i].getSequenceReconsId()));
				}
				else {
					int min = dr.getMin();
					sr[i].setSequenceReconsId(min);
				}
				int seqRecCour = sr[i].getSequenceReconsId();
				dr = (IntegerRange) sm.getCurrentSignalIdDataRange(numRaf, seqCour, tirCour, seqRecCour);
				if (dr.isInRange(new Integer(sr[i].getSignalId()))) {
					sr[i].firePropertyChange("signalId", null, new Integer(sr[i].getSignalId()));
				}
				else {
					int min = dr.getMin();
					sr[i].setSignalId(min);
				}
			}
		}
		// The manager's own current ids are clamped the same way, each to its range minimum.
		IntegerRange dr = (IntegerRange) sm.getCurrentSalvoIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentSalvoId()))) {
			int min = dr.getMin();
			sm.setCurrentSalvoId(min);
		}
		dr = (IntegerRange) sm.getCurrentSequenceIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentSequenceId()))) {
			int min = dr.getMin();
			sm.setCurrentSequenceId(min);
		}
		dr = (IntegerRange) sm.getCurrentShotIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentShotId()))) {
			int min = dr.getMin();
			sm.setCurrentShotId(min);
		}
		dr = (IntegerRange) sm.getCurrentChannelIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentChannelId()))) {
			int min = dr.getMin();
			sm.setCurrentChannelId(min);
		}
		dr = (IntegerRange) sm.getCurrentSequenceReconsIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentSequenceReconsId()))) {
			int min = dr.getMin();
			sm.setCurrentSequenceReconsId(min);
		}
		dr = (IntegerRange) sm.getCurrentSignalIdDataRange();
		if (!dr.isInRange(new Integer(sm.getCurrentSignalId()))) {
			int min = dr.getMin();
			sm.setCurrentSignalId(min);
		}
		sm.setUpdateEncours(false);
	}

	/**
	 * Sets every salvo's CAO model valid flag to isActif; salvos without a model are skipped.
	 */
	public void updateCao(boolean isActif) {
		if (getControle() != null) {
			int nb = getControle().getControleZones(0).getRafalesLength();
			for (int i = 0; i < nb; i++) {
				ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControle().getControleZones(0).getRafales(i)
						.getParametresGeneraux();
				ModelCAO2DEx model = (ModelCAO2DEx) pgen.getModelCAO2D();
				if (model != null) {
					if (isActif) {
						model.setReglageValid(true);
					}
					else {
						model.setReglageValid(false);
					}
				}
			}
		}
	}

	/**
	 * True as soon as any salvo has an instrumented alarm; false without a control.
	 */
	public boolean updateAlarmInstrumented() {
		if (getControle() != null) {
			int nb = getControle().getControleZones(0).getRafalesLength();
			for (int i = 0; i < nb; i++) {
				ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControle().getControleZones(0).getRafales(i)
						.getParametresGeneraux();
				if (pgen.getAlarmes().getAlarmeInstrumentedsLength() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * For each salvo, cells per shot times shots. The rebuilt-shot count given to the gates is the
	 * signal count only with multiple reconstruction, and 0 otherwise. Example: 4 cells per shot
	 * and 32 shots add 128.
	 */
	public int getAcqDataCellNb() throws AppliException {
		int dataNb = 0;
		int rafLn = getControle().getControleZones(0).getRafalesLength();
		Rafale[] r = getControle().getControleZones(0).getRafales();
		for (int j = 0; j < rafLn; j++) {
			ParametresGeneraux pg = r[j].getParametresGeneraux();
			int nbRebuiltShots = 0;
			if (pg.getIsReconstructionMultiple()) {
				nbRebuiltShots = ((RafaleEx) r[j]).getNbSignauxTotal();
			}
			int nb = 0;
			nb += ((DefPortesEx) pg.getDefPortes()).getFixedAcqDataOneShotCellNb(nbRebuiltShots);
			nb *= ((RafaleEx) r[j]).getNbTirsTotal();
			dataNb += nb;
		}
		return dataNb;
	}

	/**
	 * Only plugins that are also PropertyChangeListeners are handled. The listener is taken off
	 * the setting-side source manager, the interface source manager and six coder properties, and
	 * the add method below must cover the same set.
	 */
	private void removeEmbeddedPluginListenerFromSourceManagers(EmbeddedPlugin ep) {
		if (!(ep instanceof PropertyChangeListener)) {
			return;
		}
		ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
		SourceManagerREx smr = (SourceManagerREx) cdc.getSourceManagerR();
		smr.removePropertyChangeListener((PropertyChangeListener) ep);
		M2kIhm ihm = M2k.getIhmStatic();
		SourceManager sma = ihm.getSourceManager();
		sma.removePropertyChangeListener((PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurPrimaireIndice", (PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurPrimaireResolution", (PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurResolution", (PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurOffset", (PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurModulo", (PropertyChangeListener) ep);
		getInformationCoder().removePropertyChangeListener("codeurEntree", (PropertyChangeListener) ep);
	}

	public InformationCoder getInformationCoder() {
		return InformationCoder.getInstance();
	}

	private void addEmbeddedPluginListenerToSourceManagers(EmbeddedPlugin ep) {
		if (!(ep instanceof PropertyChangeListener)) {
			return;
		}
		ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
		SourceManagerREx smr = (SourceManagerREx) cdc.getSourceManagerR();
		smr.addPropertyChangeListener((PropertyChangeListener) ep);
		M2kIhm ihm = M2k.getIhmStatic();
		SourceManager sma = ihm.getSourceManager();
		sma.addPropertyChangeListener((PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurPrimaireIndice", (PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurPrimaireResolution", (PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurResolution", (PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurOffset", (PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurModulo", (PropertyChangeListener) ep);
		getInformationCoder().addPropertyChangeListener("codeurEntree", (PropertyChangeListener) ep);
	}

	/**
	 * Devices of type 5 always allow it. Otherwise the result is the negation of the selected
	 * salvo's modeRedresse flag. The salvo comes from the setting-side current salvo or from the
	 * interface selection, depending on settingSide.
	 */
	public boolean isFftAvailable(boolean settingSide) {
		if (getAppCour().getType() == 5) {
			return true;
		}
		Controle controle = getControle();
		if (controle == null) {
			return false;
		}
		int salvoId = -1;
		if (settingSide) {
			ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
			SourceManagerREx sm = (SourceManagerREx) cdc.getSourceManagerR();
			salvoId = sm.getCurrentSalvoId();
		}
		else {
			M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
			salvoId = sm.getNumRafaleSelected();
		}
		boolean modeRedresse = getControle().getControleZones(0).getRafales(salvoId).getParametresGeneraux()
				.getModeRedresse();
		return !modeRedresse;
	}

	/**
	 * Returns the cached device, or caches the chassis's first device. Returns null, without
	 * caching anything, when there is no interface or chassis.
	 */
	private MS8UsMDevice getAppCour() {
		if (appCour != null) {
			return appCour;
		}
		M2kIhmEx m = M2k.getIhmStatic();
		if (m == null) {
			return null;
		}
		ChassisEx ch = (ChassisEx) m.getChassis();
		if (ch == null) {
			return null;
		}
		appCour = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
		return appCour;
	}

	/**
	 * Stops the table model manager and detaches each salvo's digitization, gate, control and
	 * speed listeners, plus the control from the source manager. It then detaches the gain
	 * administrator. addAllListener must register the same set.
	 */
	public void removeAllListener() {
		M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);
		ParametresGenerauxEx[] pgen = null;
		TableModelManagerEx tmm = getTableModelManager();
		if (tmm != null) {
			tmm.stop();
		}
		if (m != null) {
			int nbRafales = getControle().getControleZones(0).getRafalesLength();
			pgen = new ParametresGenerauxEx[nbRafales];
			for (int i = 0; i < nbRafales; i++) {
				pgen[i] = (ParametresGenerauxEx) getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
				pgen[i].removePropertyChangeListener("retardNumerisation", tmm);
				pgen[i].removePropertyChangeListener("retardNumerisation",
						(PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].removePropertyChangeListener("longueurNumerisation",
						(PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].removePropertyChangeListener("modeRedresse", (PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].removePropertyChangeListener((PropertyChangeListener) getControle());
				pgen[i].getUsSpeed().removePropertyChangeListener((PropertyChangeListener) getControle());
			}
			Controle controle = getControle();
			if (controle != null) {
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
				if (c != null) {
					SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
					if (sm != null) {
						sm.removePropertyChangeListener((PropertyChangeListener) controle);
					}
				}
			}
		}
		if (gainAdministrator != null) {
			gainAdministrator.removeGainConsumer();
		}
	}

	/**
	 * Mirror of removeAllListener, except that the table model manager is not restarted here; the
	 * gain administrator is re-registered through init.
	 */
	public void addAllListener() {
		M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);
		ParametresGenerauxEx[] pgen = null;
		TableModelManagerEx tmm = getTableModelManager();
		if (m != null) {
			int nbRafales = getControle().getControleZones(0).getRafalesLength();
			pgen = new ParametresGenerauxEx[nbRafales];
			for (int i = 0; i < nbRafales; i++) {
				pgen[i] = (ParametresGenerauxEx) getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
				pgen[i].addPropertyChangeListener("retardNumerisation", tmm);
				pgen[i].addPropertyChangeListener("retardNumerisation", (PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].addPropertyChangeListener("longueurNumerisation",
						(PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].addPropertyChangeListener("modeRedresse", (PropertyChangeListener) pgen[i].getDefPortes());
				pgen[i].addPropertyChangeListener((PropertyChangeListener) getControle());
				pgen[i].getUsSpeed().addPropertyChangeListener((PropertyChangeListener) getControle());
			}
			Controle controle = getControle();
			if (controle != null) {
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
				if (c != null) {
					SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
					if (sm != null) {
						sm.addPropertyChangeListener((PropertyChangeListener) controle);
					}
				}
			}
		}
		if (gainAdministrator != null) {
			gainAdministrator.init();
		}
	}

	/**
	 * A control without reporting gets a fresh one before the base setter stores it.
	 */
	@Override
	public void setControle(Controle c) throws PropertyVetoException {
		if (c.getControlReporting() == null) {
			c.setControlReporting(ReportingFactory.createControlReporting());
		}
		super.setControle(c);
	}

	/**
	 * Covers every control zone, unlike the other methods, which read zone 0 only.
	 */
	public ArrayList<Rafale> getAllRafales() {
		ArrayList<Rafale> al = new ArrayList<>();
		ControleZone[] controleZones = getControle().getControleZones();
		for (ControleZone zone : controleZones) {
			Rafale[] rafales = zone.getRafales();
			for (Rafale raf : rafales) {
				al.add(raf);
			}
		}
		return al;
	}

	/**
	 * Enum accessor that reads and writes the criterion as a string through the setting's getter
	 * and setter, with SELECT_MAX_AMP as default and labels from the shared bundle.
	 */
	public final transient AbstractEnumTools.AbstractEnumAccessorMemberString<GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6> criterionCumulAscan = new AbstractEnumTools.AbstractEnumAccessorMemberString<GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6>(
			GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MAX_AMP, "CumulAscan.Criterion.Type",
			"cumul.ascan.criterion.type.", new ServerResourceBundle(ReglagesUsEx.res),
			new AbstractEnumTools.AccessorMemberString() {
				@Override
				public String get() {
					return ReglagesUsEx.this.getCriterionCumulAscanType();
				}

				@Override
				public void set(String v) throws Exception {
					ReglagesUsEx.this.setCriterionCumulAscanType(v);
				}
			}) {
		@Override
		protected void valueChanged() {
		}
	};

	public enum AccumulatorCriterionAscanCoef {
		Value_1_0,
		Value_1_5,
		Value_2_0,
		Value_3_0,
		Value_5_0,
		Value_10_0
	}

	/**
	 * Default Value_1_0, with no resource prefix or bundle; numbers and labels come from the
	 * initializer below instead.
	 */
	public final transient AbstractEnumTools.AbstractEnumAccessorMemberString<AccumulatorCriterionAscanCoef> criterionCumulAscanCoef = new AbstractEnumTools.AbstractEnumAccessorMemberString<AccumulatorCriterionAscanCoef>(
			AccumulatorCriterionAscanCoef.Value_1_0, "CumulAscan.Criterion.Coef", null, null,
			new AbstractEnumTools.AccessorMemberString() {
				@Override
				public String get() {
					return ReglagesUsEx.this.getCriterionCumulAscanCoef();
				}

				@Override
				public void set(String v) throws Exception {
					ReglagesUsEx.this.setCriterionCumulAscanCoef(v);
				}
			}) {
		{
			// valeurs et libellés déduits du nom des constantes (Value_1_5 => 1.5)
			double[] vals = getResourceNumbers();
			String[] txts = getResourceTexts();
			// Example: Value_10_0 becomes "10_0", then "10.0", is parsed to 10.0 and is shown as
			// "10.0"; %3.1f formats with the default locale.
			for (int i = 0; i < vals.length; i++) {
				String t = convIndexOrdinalToEnum(i).name();
				t = t.replace("Value_", "");
				t = t.replace("_", ".");
				vals[i] = Double.parseDouble(t);
				txts[i] = String.format("%3.1f", Double.valueOf(vals[i]));
			}
		}

		// Returns the number parsed in the initializer for the current constant, 3.0 for
		// Value_3_0.
		public double getCoef() {
			return getResourceNumbers()[getIndexOrdinal()];
		}

		@Override
		protected void valueChanged() {
		}
	};

	/**
	 * Wraps the base veto as an unchecked exception, as the multi-pass setter below also does.
	 */
	@Override
	public void setCriterionCumulAscanSelectionOnePass(int i) {
		try {
			super.setCriterionCumulAscanSelectionOnePass(i);
		}
		catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}

	public String getCriterionCumulAscanSelectionOnePassName() {
		return res.getString("cumul.ascan.select.pass.[name]");
	}

	public String getCriterionCumulAscanSelectionOnePassToolTip() {
		return res.getString("cumul.ascan.select.pass.[toolTip]");
	}

	@Override
	public void setCriterionCumulAscanSelectionMultiPass(String s) {
		try {
			super.setCriterionCumulAscanSelectionMultiPass(s);
		}
		catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}

	public String getCriterionCumulAscanSelectionMultiPassName() {
		return res.getString("cumul.ascan.group.pass.[name]");
	}

	public String getCriterionCumulAscanSelectionMultiPassToolTip() {
		return res.getString("cumul.ascan.group.pass.[toolTip]");
	}

	/**
	 * Once set, the flux comparison below is skipped for every device of this instance.
	 */
	private boolean warningShow = false;

	// vérifie que le nombre de flux utilisés est supporté par l'appareil
	private boolean checkConfigValid() throws AppliException {
		// The flux count a salvo needs is its highest signal flux index plus one, and shots
		// without reconstruction count as index 0. Example: a highest index of 3 needs 4; on a
		// device reporting 2, a non-MultixPP refuses, while a MultixPP warns once and continues.
		// Salvos on a device without "nbFlux" are skipped, and unknown names use the default
		// device.
		M2kIhm m = M2kIhm.getM2kIhm(this);
		ChassisEx ch = null;
		ch = (ChassisEx) m.getChassis();
		AbstractUsMDevice[] app = ch.getAbstractUsMDevices();
		int defaultDevice = ch.getIndexDefaultApp(M2k.getSystemConfig());
		ArrayList<Rafale> rafales = getAllRafales();
		for (Rafale raf : rafales) {
			String name = raf.getDeviceName();
			int id = ch.getIndexFromName(M2k.getSystemConfig(), name);
			if (id < 0) {
				id = defaultDevice;
			}
			Integer nbFlux = (Integer) app[id].getParam("nbFlux");
			int highestFluxInFile = -1;
			if (nbFlux != null) {
				for (Sequence seq : raf.getSequences()) {
					for (Tir t : seq.getTirs()) {
						if (t.getReception().getReconstruction() != null) {
							for (SequenceReconstruction rec : t.getReception().getReconstruction()
									.getSequenceReconstructions()) {
								for (Signal s : rec.getSignals()) {
									if (s.getIndexFlux() > highestFluxInFile) {
										highestFluxInFile = s.getIndexFlux();
									}
								}
							}
						}
						else if (highestFluxInFile < 0) {
							highestFluxInFile = 0;
						}
					}
				}
				highestFluxInFile++;
				if (highestFluxInFile > nbFlux.intValue() && !warningShow) {
					if (!(app[id] instanceof MultixPP)) {
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
								res.getString("NonCompaFlux") + " (" + highestFluxInFile + ">" + nbFlux + ").",
								res.getString("NonCompaTitle"), 2);
						return false;
					}
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
							res.getString("NonCompaFluxMxpp") + " (" + highestFluxInFile + ">" + nbFlux + ").",
							res.getString("NonCompaTitle"), 2);
					warningShow = true;
				}
			}
		}
		return true;
	}

	// algorithme de contrôle du gain.
	private GainAdministrator gainAdministrator;
	/**
	 * Static flags shared by all instances: reglageEncours is set during initParametresUS, and
	 * checkSource enables saving and restoring sources across deactivation.
	 */
	public static boolean reglageEncours = false;
	public static boolean checkSource = true;

	private String[] sourcesString;

	/**
	 * Copy of the source manager's sources taken at deactivation, then restored and cleared at the
	 * next activation.
	 */
	private SourceR[] sources;

	/**
	 * True when any salvo of zone 0 holds a parallel converter, which is the same test
	 * initParametresUS uses to choose parallel mode.
	 */
	public boolean hasRafaleParallel() {
		Rafale[] tabRafale = getControle().getControleZones(0).getRafales();
		for (Rafale raf : tabRafale) {
			if (((RafaleEx) raf).getRafaleConverterCour() != null)
				return true;
		}
		return false;
	}

	/**
	 * Single trigger type: every request maps to index 0, and asking directly for any other index
	 * throws.
	 */
	public static class ManagerTriggerFlowDefault extends ManagerTriggerFlowV1 {
		@Override
		public int getTypeLength() {
			return 1;
		}

		@Override
		public TriggerType getType(TriggerType type, int indexTrigger) {
			return type.setIndexTypeTrigger(0);
		}

		@Override
		public TriggerType getTypeDirect(int indexType) {
			if (indexType == 0)
				return new TriggerType(0);
			throw new ArrayIndexOutOfBoundsException(indexType);
		}

	}

	/**
	 * Holder describing one salvo and its device. setEqualTo copies the converter into a new
	 * object, while rafaleRef stays a shared reference.
	 */
	public static class RafaleIndexer {
		public String rafaleName;
		public int indexAbsolut;
		public int indexPhysique;
		public int indexAppareil;
		public RafaleEx.RafaleType rafaleType;
		public RafaleEx rafaleRef;
		public String deviceName;

		public ModeMixteConverter modeMixteConverter;
		public boolean useModeMixteConverter;
		public boolean modeMixteConverterModified;
		public boolean useModePBGConverter;

		@Override
		public RafaleIndexer clone() {
			RafaleIndexer leClone = new RafaleIndexer();
			leClone.setEqualTo(this);
			return leClone;
		}

		public void setEqualTo(RafaleIndexer source) {
			try {
				rafaleName = source.rafaleName;
				indexAbsolut = source.indexAbsolut;
				indexPhysique = source.indexPhysique;
				indexAppareil = source.indexAppareil;
				rafaleType = source.rafaleType;
				rafaleRef = source.rafaleRef;
				deviceName = source.deviceName;
				// A non-null converter is rebuilt as a new object through setEqualTo and
				// copyModeMixteConverterArray; a null one stays null.
				if (source.modeMixteConverter != null) {
					modeMixteConverter = ConfigurationdecontroleFactory.createModeMixteConverter();
					modeMixteConverter.setEqualTo(source.modeMixteConverter);
					ModeMixteTools.copyModeMixteConverterArray(source.modeMixteConverter, modeMixteConverter);
				}
				else {
					modeMixteConverter = null;
				}
				useModeMixteConverter = source.useModeMixteConverter;
				modeMixteConverterModified = source.modeMixteConverterModified;
				useModePBGConverter = source.useModePBGConverter;
			}
			catch (PropertyVetoException pve) {
				throw new RuntimeException(pve);
			}
		}

		/**
		 * Distinct device indices in first-seen order. Example: devices {2, 0, 2, 1} give {2, 0,
		 * 1}.
		 */
		static public int[] getAppIndex(RafaleIndexer[] tabRafaleIndex) {
			ArrayList<Integer> listApp = new ArrayList<Integer>();
			for (int i = 0; i < tabRafaleIndex.length; i++) {
				int numApp = tabRafaleIndex[i].indexAppareil;
				boolean add = true;
				for (int numCour : listApp) {
					if (numCour == numApp) {
						add = false;
						break;
					}
				}
				if (add) {
					listApp.add(numApp);
				}
			}
			int[] res = new int[listApp.size()];
			for (int i = 0; i < res.length; i++) {
				res[i] = listApp.get(i);
			}
			return res;
		}

		/**
		 * Highest physical index among the salvos on numApp, or -1 when no salvo uses it.
		 */
		static public int getIndexPhysicalMax(RafaleIndexer[] tabRafaleIndex, int numApp) {
			int indexMax = -1;
			for (int i = 0; i < tabRafaleIndex.length; i++) {
				if (tabRafaleIndex[i].indexAppareil == numApp) {
					if (tabRafaleIndex[i].indexPhysique > indexMax) {
						indexMax = tabRafaleIndex[i].indexPhysique;
					}
				}
			}
			return indexMax;
		}

		/**
		 * First entry with that absolute index, or null.
		 */
		static public RafaleIndexer getRafaleFromIndexAbsolut(RafaleIndexer[] tabRafaleIndex, int indexAbsolut) {
			for (RafaleIndexer rafaleIndexer : tabRafaleIndex) {
				if (rafaleIndexer.indexAbsolut == indexAbsolut) {
					return rafaleIndexer;
				}
			}
			return null;
		}

	}

	/**
	 * Only MultixEmat devices receive the control's emission and reception inversion flags.
	 */
	public void programmePolarityEmat(Chassis ch) throws AppliException {
		AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();
		for (int i = 0; i < tabDevice.length; i++) {
			if (tabDevice[i] instanceof MultixEmat) {
				MultixEmat multEmat = (MultixEmat) tabDevice[i];
				multEmat.setInvertPolarityEmission(getControle().getInvertPolarityEms());
				multEmat.setInvertPolarityReception(getControle().getInvertPolarityRes());
			}
		}

	}
}
