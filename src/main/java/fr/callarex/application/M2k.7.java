package fr.callarex.application;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javafx.controls.ArrowButton;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.license.LicenseManager;
import fr.m2m.license.LicenseManagerUI;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.action.ButtonCalibration;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.action.acquire.LoginAction;
import fr.callarex.application.action.acquire.WizardAction;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;

import hcm.client.HCMSystem;
import hcm.client.LICFeature;
import java.net.URL;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.login.LoginException;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable
{

	public static boolean isRelecture = false;

	public static DresourceBundle res = null;

	private static M2kIhm ihmstatic = null;

	private String nameTitle = null;

	private ButtonParamUS butParamUS = null;
	private ButtonVisuResultats butRes = null;
	private ButtonCalibration butCalib = null;
	private ButtonOpen butOpen = null;
	private WizardAction butWizard = null;
	private LoginAction butLogin = null;

	public transient int[] dataChangedDuringReglage = new int[3];

	private static AtomicBoolean civaLoadEnable = new AtomicBoolean(false);

	public void majTitleEtoile()
	{
		// The title is only rebuilt after nameTitle has been set. Each setting name is followed by
		// "(a)" when it is the acquisition setting and by "(*)" when its change counter is
		// positive.
		if (nameTitle == null)
			return;
		JFrame f = (JFrame) getMainComponent();
		String titre = nameTitle;
		int nbUS = 0;
		int numReglageAcquiUS = -1;

		if (getIhmStatic() != null && getIhmStatic().getM2kData() != null
				&& getIhmStatic().getM2kData().getConfigurationDeControle() != null)
		{
			nbUS = getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUsLength();
			numReglageAcquiUS = getIhmStatic().getM2kData().getAcquisition().getScenario().getReglageUsCour();
			if (nbUS > 0)
				titre += " - ";
			for (int i = 0; i < nbUS; i++)
			{
				ReglagesUs r = getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(i);
				titre += r.getName();
				if (numReglageAcquiUS == i)
					titre += "(a)";
				// dataChangedDuringReglage holds three entries, so a configuration with more than
				// three settings goes out of bounds here.
				if (dataChangedDuringReglage[i] > 0)
				{
					titre += "(*)";
				}
				if (i != nbUS - 1)
					titre += ", ";
			}

			f.setTitle(titre);
		}
	}


	public static LicenseManager getLicenseManager()
	{
		return LicenseManager.getInstance();
	}

	public static boolean isAcquireBaseAllowed()
	{
		return LicenseManager.getInstance().isAcquireBaseAllowed();
	}

	public static boolean isAcquireUpdateAllowed()
	{
		return LicenseManager.getInstance().isAcquireUpdateAllowed();
	}

	public static boolean isAcquireTfmAllowed()
	{
		return LicenseManager.getInstance().isAcquireTfmAllowed();
	}

	public static boolean isAcquireSaulAllowed()
	{
		return LicenseManager.getInstance().isAcquireSaulAllowed();
	}

	public static boolean isAcquireAtfmAllowed()
	{
		return LicenseManager.getInstance().isAcquireAtfmAllowed();
	}

	public static boolean isAcquireMultiDeviceAllowed()
	{
		return LicenseManager.getInstance().isAcquireMultiDeviceAllowed();
	}

	public static boolean isAcquireFkAllowed()
	{
		return LicenseManager.getInstance().isAcquireFkAllowed();
	}

	public void testCle()
	{
		LicenseManager.getInstance(getAppliName(),
				getLicenseChangedEvent(),
				getLicenseRecoveredRunnable(),
				getLicenseBrokenRunnable());

		ApplicationServeur.setMultiDeviceAllowed(M2k.isAcquireMultiDeviceAllowed());

	}

	/**
	 * The dialog blocks until closed, so the user can restore the key meanwhile. The user is
	 * logged out only if the license is still broken after the dialog closes.
	 */
	private void licensBroken()
	{

		LicenseManager.getInstance().setLicenseBroken(true);

		try
		{
			MJOptionPane.showMessageDialog(null, "License problem. Enter a valid key before validating this message (otherwise your work will be lost).", "License Information",
					JOptionPane.INFORMATION_MESSAGE);
			if (LicenseManager.getInstance().isLicenseBroken())
			{
				logout();
				LicenseManagerUI.panelSentinelRefresh();
			}

		}
		catch (LoginException e)
		{
			return;
		}
		finally
		{
			// This runs even when logout throws, so the login menu is always shown while the
			// license stays broken.
			if (LicenseManager.getInstance().isLicenseBroken())
				setMenuActifLogin();
		}

	}

	private HCMSystem.LicenseChangedEvent getLicenseChangedEvent()
	{
		return new HCMSystem.LicenseChangedEvent()
		{

			@Override
			public void onLicenseChanged(final Set<LICFeature> featureAvailable)
			{
				// License callbacks may arrive on another thread, so the work is handed to the
				// Swing event thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{

						if (M2k.civaLoadEnable.get())
							M2k.loadCiva(true);

						M2k.this.refreshLogin();

						LicenseManagerUI.panelSentinelRefresh();
					}
				});
			}
		};
	}

	private Runnable getLicenseRecoveredRunnable()
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						LicenseManager.getInstance().setLicenseBroken(false);
						LicenseManagerUI.panelSentinelRefresh();
						M2k.this.refreshLogin();
					}
				});
			}
		};
	}

	private Runnable getLicenseBrokenRunnable()
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						licensBroken();
					}
				});
			}
		};
	}

	public boolean isMenuActifUSParameters()
	{
		if (butParamUS == null)
			return false;
		return butParamUS.isMenuActif();
	}

	public void setMenuActifUSParameters()
	{
		if (butParamUS != null)
			setMenuActif(butParamUS);
	}

	public void setMenuActifOpen()
	{
		if (butOpen != null)
			setMenuActif(butOpen);
	}

	public void setMenuActifVisuResultats()
	{
		if (butRes != null)
		{
			butRes.setEnabled(true);
			setMenuActif(butRes);
		}
	}

	public void setMenuActifLogin()
	{
		if (butLogin != null)
		{
			butLogin.setEnabled(true);
			setMenuActif(butLogin);
		}
	}

	public void setMenuActifWizard()
	{
		if (butWizard != null)
		{
			butWizard.setEnabled(true);
			setMenuActif(butWizard);
		}
	}

	public void setMenuActifCalibration()
	{
		// The temporary arrow is always removed in finally, even when activating the menu fails.
		if (butCalib != null)
		{
			butCalib.setEnabled(true);
			ArrowButton butt = new ArrowButton(butCalib);
			addArrow(butt);
			try
			{
				setMenuActif(butCalib);
			}
			catch (Exception e)
			{
				throw new AppliRuntimeException(e);
			}
			finally
			{
				removeArrow(butt);
			}

		}

	}

	private void refreshLogin()
	{
		if (butLogin != null)
			butLogin.refresh();
	}

	// 999999 minus the current date encoded as yymmdd
	public static int getCodeDay()
	{

		int codeDay = 0;
		int code = 0;
		Calendar calendar = Calendar.getInstance();

		code = calendar.get(Calendar.YEAR) - 2000;
		code *= 10000;
		codeDay += code;

		code = calendar.get(Calendar.MONTH) + 1;
		code *= 100;
		codeDay += code;

		code = calendar.get(Calendar.DATE);
		codeDay += code;
		codeDay = 999999 - codeDay;

		return codeDay;
	}

	/**
	 * Returns -1 when there is no interface, no data, scenario mode is on, or no setting is
	 * active. Otherwise the level comes from the active ultrasonic setting.
	 */
	public int getMaxChargeLevel() throws AppliException
	{
		if (ihmstatic == null)
			return -1;
		if (ihmstatic.getM2kData() == null)
			return -1;

		if (ScenarioServer.getModeScenario())
			return -1;

		M2kDataEx m2kData = (M2kDataEx) ihmstatic.getM2kData();
		if (m2kData == null)
			return -1;

		ReglagesUsEx currentRegUs = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();
		if (currentRegUs != null)
			return getMaxChargeLevelUs(currentRegUs);

		return -1;
	}

	private static AcqCharge[] exportedLoading = null;

	public static AcqCharge[] getExportedLoading()
	{
		return exportedLoading;
	}

	int getMaxChargeLevelUs(ReglagesUsEx currentReg) throws AppliException
	{
		int chargeLevel = -1;
		int nbPorteActive = 0;
		int nbPorteVisu = 0;
		int nbPorteAscanElem = 0;

		// In review mode the load is always reported as the lowest level, 0, and no checks are
		// run.
		if (isRelecture)
		{
			chargeLevel = 0;
			return chargeLevel;
		}

		if (currentReg.getChecker() != null)
		{
			int noGateInRafale = -1;
			final int idMaxPortesSoft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;

			// A mechanical check failure, or a scenario that mixes time axes and mechanical axes,
			// gives the highest level without inspecting the gates.
			if (checkMecanique())
			{
				chargeLevel = 3;
			}
			else
			{
				ScenarioEx scenario = (ScenarioEx) getIhmStatic().getM2kData().getAcquisition().getScenario();
				if (scenario.isAnyAxisTime() && scenario.isAnyAxisMeca())
				{
					chargeLevel = 3;
				}
				else
				{
					boolean rcPresent = false;
					PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
					if (pluginsSupport != null)
					{
						GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
						if (listPlugin != null)
						{
							// Only the first acquisition-control plugin is consulted. Any open
							// data socket of the four kinds marks a remote client as present.
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataPositionningVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataRawVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataTreatVector().size() > 0)
							{
								rcPresent = true;
							}
						}
					}

					// Each burst of control zone 0 is checked in turn; the first burst that breaks
					// a rule ends the method with 3, so the later checks never run for the
					// remaining bursts.
					for (int numRaf = 0; numRaf < currentReg.getControle().getControleZones(0).getRafalesLength(); numRaf++)
					{
						ParametresGenerauxEx pg = (ParametresGenerauxEx) currentReg.getControle().getControleZones(0)
								.getRafales(numRaf).getParametresGeneraux();
						DefPortes defP = pg.getDefPortes();

						int nbGateActiveInRafale = 0;

						// These counters restart for every burst, so the active and displayed-gate
						// comparison below looks at the current burst only. nbPorteAscanElem is
						// never reset and keeps growing across bursts.
						nbPorteActive = 0;
						nbPorteVisu = 0;

						boolean para = pg.getIsReconstructionParallele();
						for (int i = 0; i < defP.getPortesLength(); i++)
						{
							Porte porte = defP.getPortes(i);

							if (porte.getEtat())
							{
								nbPorteActive++;
								nbGateActiveInRafale++;
								if (porte.getVisuAscan())
									nbPorteVisu++;

								// A gate mode at or above idMaxPortesSoft, the length of the
								// chassis gate-mode table, used while subtraction filtering is
								// enabled, forces the highest charge level.
								if (porte.getMode() >= idMaxPortesSoft && pg.getFiltreSoustraction().getEnabled())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								if (porte.getMode() < idMaxPortesSoft && !porte.getVisuAscan() && para)
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								// This test holds the same conditions as the one above, so it only
								// runs when that one did not return.
								if (para && !porte.getVisuAscan() && porte.getMode() < idMaxPortesSoft)
								{
									chargeLevel = 3;
									return chargeLevel;
								}
							}
							if (porte.getSaveVoiesElem())
							{
								nbPorteAscanElem++;

								if (pg.getLongueurNumerisationPt() > currentReg.getMaxChannelLength())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								if (pg.getCompressionActif())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

							}
						}
						if (nbGateActiveInRafale == 0)
							noGateInRafale = numRaf;

						// The rules in this block apply only when no acquisition-control plugin
						// has an open data socket. With a socket present, bursts with no active
						// gate or only displayed gates are accepted.
						if (!rcPresent)
						{
							// chargeLevel cannot be 3 here, because every place that sets it to 3
							// inside this loop also returns at once. Only the active-gate count
							// decides this test.
							if (nbPorteActive <= 0 || chargeLevel == 3)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							if (nbPorteActive == nbPorteVisu)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							if (isDebordement(currentReg) >= 0)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							// noGateInRafale is set just above when the current burst has no
							// active gate. That case has already returned at the nbPorteActive
							// test, so this test cannot trigger on its own.
							if (noGateInRafale >= 0)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

						}

						if (!currentReg.getChecker().isGateSettingOk())
						{
							chargeLevel = 3;
							return chargeLevel;
						}

					}

					// The USB burst sizes are added up over every burst, and the total is compared
					// with the first device's "maxRafaleSize". For example, bursts of sizes 4000
					// and 5000 against a limit of 8000 give 9000, which is above the limit, so the
					// level is 3.
					int rafaleSize = 0;
					for (int i = 0; i < currentReg.getControle().getControleZones(0).getRafalesLength(); i++)
					{
						RafaleEx raf = (RafaleEx) currentReg.getControle().getControleZones(0).getRafales(i);
						ParametresGenerauxEx pg = (ParametresGenerauxEx) raf.getParametresGeneraux();

						int nbTir = raf.getNbTirsTotal();

						// Every shot gets the same digitisation length, rounded to a whole number
						// of points.
						int[] lNum = new int[nbTir];
						int longueurPt = Math.round(pg.getLongueurNumerisationPt());
						for (int j = 0; j < nbTir; j++)
							lNum[j] = longueurPt;

						// The useful channel count is read from the first shot of the first
						// sequence and applied to the whole burst.
						int nbVoiesUtiles = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
						int firstShot = raf.getNbTirRafalesPrecedentes();
						if (raf.getAppareil() != null)
						{
							int rafaleSizeCour = raf.getAppareil().getRafaleSizeUsb(
									firstShot,
									lNum,
									pg.getDefPortes().getPortes(),
									nbVoiesUtiles);
							rafaleSize += rafaleSizeCour;
						}
					}

					// The cast to Integer assumes the device stores this parameter as an Integer.
					// A missing value or a value of another type fails here at run time.
					if (rafaleSize > (Integer) ihmstatic.getChassis().getAbstractUsMDevices(0).getParam(
							"maxRafaleSize"))
						chargeLevel = 3;
					else
					{
						for (int i = 0; i < currentReg.getControle().getControleZones(0).getRafalesLength(); i++)
						{
							Rafale raf = currentReg.getControle().getControleZones(0).getRafales(i);
							if (raf.getAdaptiveProcessing() != null && raf.getAdaptiveProcessing().getIsProcessRunning() && raf.getAdaptiveProcessing().getProcessingSaveGateSaul() && currentReg.getControle().getCurrentProcessingOnlyHardGates())
								return 3;
						}

						// Only this path stores the checker result in exportedLoading. Every early
						// return leaves the result of the previous full check in place.
						AcqCharge[] charges = currentReg.getChecker().check();
						exportedLoading = charges;
						chargeLevel = AcqCharge.getMaxChargeLevel(charges);

					}

				}
			}
		}

		return chargeLevel;
	}

	/**
	 * Returns the index of the last burst in which an active gate overflows the digitisation
	 * window, or -1 if no gate overflows. Each break leaves only the gate loop, so the scan goes
	 * on with the next burst.
	 */
	private static int isDebordement(ReglagesUsEx currentReg)
	{
		int debordement = -1;
		int nbRaf = currentReg.getControle().getControleZones(0).getRafalesLength();

		Rafale rafale = null;

		for (int numRaf = 0; numRaf < nbRaf; numRaf++)
		{
			rafale = currentReg.getControle().getControleZones(0).getRafales(numRaf);
			ParametresGenerauxEx pg = (ParametresGenerauxEx) rafale.getParametresGeneraux();

			int longueurNumerisationPt = pg.getLongueurNumerisationPt();
			double longueurNumerisation = pg.getLongueurNumerisation();
			DefPortes defP = pg.getDefPortes();

			for (int i = 0; i < defP.getPortesLength(); i++)
			{
				PorteEx p = (PorteEx) defP.getPortes(i);

				if (p.getEtat())
				{
					// A gate with start sync 0 and end sync at or below 0 is checked against the
					// digitisation length in physical units. Any other sync setting is checked by
					// width only, against the length in points.
					if (p.getSynchroStart() == 0 && p.getSynchroEnd() <= 0)
					{
						if (p.isSetByShot())
						{
							double[] larg = p.getLargeurs();
							double[] debs = p.getDebuts();
							for (int j = 0, ln = larg.length; j < ln; j++)
							{
								// A negative start counts as an overflow only for modes below 12.
								// At mode 12 and above, only the start plus width is checked.
								if (debs[j] < 0.0 && p.getMode() < 12)
								{
									debordement = numRaf;
									break;
								}
								else
								{
									if (debs[j] + larg[j] > longueurNumerisation)
									{
										debordement = numRaf;
										break;

									}
								}
							}
						}
						else
						{
							// A gate that is not set per shot uses only index 0. Its negative
							// start is also refused when the scan digitisation delay is not taken
							// into account, whatever the mode.
							if (p.getDebuts(0) < 0.0 && (p.getMode() < 12 || !pg.getPriseEnCompteRetardNumBalayage()))
							{
								debordement = numRaf;
								break;
							}
							else
							{
								if (p.getDebuts(0) + p.getLargeurs(0) > longueurNumerisation)
								{
									debordement = numRaf;
									break;

								}
							}
						}
					}
					else
					{
						if (p.isSetByShot())
						{
							double[] larg = p.getLargeurs();
							for (int j = 0, ln = larg.length; j < ln; j++)
							{
								if (larg[j] > longueurNumerisationPt)
								{
									debordement = numRaf;
									break;

								}
							}
						}
						else
						{
							if (p.getLargeurs(0) > longueurNumerisationPt)
							{
								debordement = numRaf;
								break;

							}
						}
					}
				}
			}
		}

		return debordement;
	}


	ImageIcon imageLow;
	ImageIcon imageMidle;
	ImageIcon imageHigh;

	ImageIcon imageCour = null;

	boolean isFactoryKey;

	public void updateIcon(int chargeLevel)
	{
		ClassLoader cl = getClass().getClassLoader();
		URL url = null;
		ImageIcon im = null;

		// Levels -1, 2 and 3 share the high icon and disable the results button. Any value outside
		// -1 to 3 throws an exception.
		switch (chargeLevel)
		{
			case -1:
			case 2:
			case 3:
				if (imageHigh == null)
				{
					url = cl.getResource("fr/callarex/images/acqHighCharge_12.png");
					imageHigh = new ImageIcon(url);
				}
				im = imageHigh;

				if (butRes != null)
					butRes.setEnabled(false);

				break;
			case 0:
				if (imageLow == null)
				{
					url = cl.getResource("fr/callarex/images/acqLowCharge_12.png");
					imageLow = new ImageIcon(url);
				}
				im = imageLow;

				if (butRes != null)
					butRes.setEnabled(true);

				break;
			case 1:
				if (imageMidle == null)
				{
					url = cl.getResource("fr/callarex/images/acqMiddleCharge_12.png");
					imageMidle = new ImageIcon(url);
				}
				im = imageMidle;

				if (butRes != null)
					butRes.setEnabled(true);

				break;

			default:
				throw new IllegalStateException("unexpected charge level : " + chargeLevel);
		}

		(butRes.getActionsButtonSup()[0]).putValue(Action.SMALL_ICON, im);
		// The menu icon is only refreshed when the chosen image changes. The images are loaded
		// once and reused, so comparing references is enough.
		if (imageCour == null || imageCour != im)
		{
			setIconEvolueMenu(butRes, im);
			imageCour = im;
		}

	}

	public static void displayCharges() throws AppliException
	{
		if (!getVisibleMainComponent())
			return;
		M2kDataEx m2kData = (M2kDataEx) ihmstatic.getM2kData();
		if (m2kData == null)
		{
			MJOptionPane.showMessageDialog(res.getString("noReglageRelecture"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		ReglagesUsEx currentRegUS = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();

		if (currentRegUS == null)
		{
			if (!isRelecture)
				MJOptionPane.showMessageDialog(res.getString("noReglageActif"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			else
				MJOptionPane.showMessageDialog(res.getString("noReglageRelecture"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			return;
		}

		if (currentRegUS != null)
		{
			displayChargesUS(currentRegUS);
		}
	}

}
