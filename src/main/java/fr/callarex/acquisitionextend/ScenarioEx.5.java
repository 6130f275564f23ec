package fr.callarex.acquisitionextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.ndt.pluginsinterfaces.CeaValducContInoxReport;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.m2m.pluginsinterfaces.PostAcqAutoSavePlugin;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelBscanCorrected;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ScenarioEx extends Scenario implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger {
	
	public static final DresourceBundle			res 						= DresourceBundle.getBundle(ScenarioEx.class);
	private final StartPauseRepriseAction		startPauseRepriseAction 	= new StartPauseRepriseAction();
	private boolean						 		isPostTreat 				= false;
	private static boolean						postAcqCalibDone 			= false;
	/**
	 * Kept true by stopAcquisition from its start until its finally block.
	 */
	private boolean								finAcquiMaj					= false; // vrai pendant la finalisation d'une acquisition
	private boolean								startProcessing				= false;
	
	ApplicationAction.ApplyAction actionGlobalAcqui	= ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.GlobalAcquisition.name());
	ApplicationAction.ApplyAction actionHardAcqui		= ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.HardAcquisition.name());
	ApplicationAction.ApplyAction actionEndAcqui		= ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionFinalization.name());
	private Icon analyseIcon;
	
	
	/**
	 * Action lancant l'analyse post-acquisition
	 */
	private class PostAcqAnalyserPluginAction extends DAbstractAction {
		
		/**
		 * Constructeur
		 */
		PostAcqAnalyserPluginAction() {
			super();
			
			loadIcons();
			
			putValue(AbstractAction.SMALL_ICON, analyseIcon);
			
			this.putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
		}
		
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				
				Object[] options = { res.getString("Oui"), res.getString("Non") };
				// Asks for confirmation before starting; any answer other than yes cancels.
				int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Etes_vous_s_r_de_analyse"), res.getString("Analyse"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				if (result != JOptionPane.YES_OPTION) {
					return;
				}
				
				PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if (ps != null) {
					GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
					if (listPlugin != null) {
						// Only the first registered analyser plugin is used.
						postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
						M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
						String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
						startAnalyse(sNameConfig, postAcqAnalyserPlugin);
					}
				}
				
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
		
		
		/**
		 * Enabled as soon as an analyser plugin is registered.
		 */
		@Override
		public boolean isEnabled() {
			PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			if (ps != null) {
				GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
				if (listPlugin != null) {
					return true;
				}
			}
			return false;
		}
		
		
	}
	
	
	private class PostAcqAnalyserCalPluginAction extends DAbstractAction {
		
		/**
		 * Constructeur
		 */
		PostAcqAnalyserCalPluginAction() {
			super("Cal");
			
			loadIcons();
			
			this.putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
		}
		
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				// Asks for confirmation only when a calibration has already been done; the flag is
				// static, so it is shared across all scenarios.
				if (postAcqCalibDone) {
					Object[] options = { res.getString("Oui"), res.getString("Non") };
					int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Etes_vous_s_r_de_calib"), res.getString("Calib"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
					if (result != JOptionPane.YES_OPTION) {
						return;
					}
				}
				postAcqCalibDone = true;
				
				PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if (ps != null) {
					GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
					if (listPlugin != null) {
						postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
						M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
						String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
						startAnalyseCal(sNameConfig, postAcqAnalyserPlugin);
					}
				}
				majActions();
				
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
		
		
	}
	
	
	/**
	 * Ends an acquisition: it stops the sequencer, runs the optional auto-save and analyser
	 * plugins, and shows the end or error message. The finally block always releases the actions
	 * and the acquisition request, and clears finAcquiMaj even when a step fails.
	 */
	@Override
	public void stopAcquisition(boolean afficheFin, boolean afficheErreur) throws AppliException {
		finAcquiMaj = true;
		M2kIhm m = M2kIhm.getM2kIhm(this);
		SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
		try {
			ChassisEx ch = (ChassisEx) m.getChassis();
			// The stop order goes to the first device only, and only while the acquisition engine
			// thread is still alive.
			if (AcquisitionEngine.getInstance().isAlive()) {
				ch.getAbstractUsMDevices(0).setParam(new UsMDeviceParamEx("stopSequencer", null));
			}
			actionHardAcqui.finished();
			actionEndAcqui.start();
			GenericPlugin[] listPlugin = null;
			PostAcqAutoSavePlugin postAcqAutoSavePlugin = null;
			PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			if (ps != null) {
				listPlugin = ps.getService(PostAcqAutoSavePlugin.class);
				if (listPlugin != null) {
					// At most one plugin per post-acquisition service is accepted, and more than
					// one aborts the stop through the finally block.
					if (listPlugin.length != 1) {
						throw new AppliException("can support only 1 plugin for service PostAcqAutoSavePlugin!");
					}
					postAcqAutoSavePlugin = (PostAcqAutoSavePlugin) listPlugin[0];
				}
				listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
				if (listPlugin != null) {
					if (listPlugin.length != 1) {
						throw new AppliException("can support only 1 plugin for service PostAcqAnalyserPlugin!");
					}
					postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
				}
			}
			if (sm != null) {
				sm.stopSpeedManager();
			}
			// No end message when an auto-save plugin or an acquisition control plugin is present,
			// because they take over the end of the acquisition.
			if (afficheFin || afficheErreur) {
				if (postAcqAutoSavePlugin != null) {
					afficheFin = false;
				} else {
					// Pas de message de fin si un plugin de controle d'acquisition est present
					if (ps != null) {
						listPlugin = ps.getService(AcquisitionControlePlugin.class);
					}
					// listPlugin still holds the result of the last service query, so this test
					// depends on which branch ran before.
					if (listPlugin != null) {
						afficheFin = false;
					}
				}
				boolean acquiAllOk = true;
				String appSerial = null;
				int nbAppBad = 0;
				if (ch.getAbstractUsMDevicesLength() > 0) {
					for (int i = 0; i < ch.getAbstractUsMDevicesLength(); i++) {
						boolean appAcquiOk = ((MS8UsMDevice) ch.getAbstractUsMDevices(i)).getAcquiAllOk();
						acquiAllOk &= appAcquiOk;
						if (!appAcquiOk) {
							if (appSerial != null) {
								appSerial += ", ";
							} else {
								appSerial = "";
							}
							appSerial += Integer.toString(ch.getAbstractUsMDevices(i).getSerialNumber());
							nbAppBad++;
						}
					}
					
				}
				// Serials of failing devices are joined with ", ", for example "12, 34" with
				// nbAppBad set to 2 to pick the plural text.
				if (!acquiAllOk && afficheErreur) {
					// Pour forcer le passage dans Trace (et le pop up)
					boolean removeMask = false;
					// Mask 8 is added for the time of the log only, so the detail message always
					// reaches the trace, and then it is removed again if it was not already set.
					if (!Trace.isLogging(8)) {
						Trace.addLogMask(8);
						removeMask = true;
					}
					
					String mess = res.getString("finAcquiErreur");
					if (nbAppBad == 1) {
						mess += res.getString("finAcquiApp");
					} else {
						mess += res.getString("finAcquiApp2");
					}
					mess += " " + appSerial + " ";
					mess += res.getString("finAcquiErreur2");
					Trace.logDetail(mess);
					
					if (removeMask) {
						Trace.removeLogMask(8);
					}
					
					boolean showMess = true;
					// The error dialog is suppressed when any remote client controls the
					// acquisition through the server socket plugin.
					if (listPlugin != null) {
						for (GenericPlugin p : listPlugin) {
							if (p instanceof AcquisitionServerSocketPlugin) {
								if (((AcquisitionServerSocketPlugin) p).getRoot().getNbClientControl() > 0) {
									showMess = false;
								}
							}
						}
					}
					if (showMess) {
						JOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess, res.getString("finAcqui"), JOptionPane.ERROR_MESSAGE);
					}
				} else if (afficheFin) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("finAcqui"), res.getString("finAcquiTitle"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			startProcessing = false;
			// mise a zero des alarmes
			if (SwingUtilities.isEventDispatchThread()) {
				sm.resetAlarmes();
			} else {
				try {
					final PostAcqAutoSavePlugin p = postAcqAutoSavePlugin;
					SwingUtilities.invokeAndWait(new Runnable() {
						
						@Override
						public void run() {
							try {
								M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
								SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
								sm.resetAlarmes();
								
							} catch (Exception e) {
								new AppliException(e).process();
							}
							
						}
					});
					
				} catch (final Exception e) {
					new AppliException(e).process();
				}
			}
			// This block and the next both run whenever an auto-save plugin exists, so the save
			// panel is prepared twice and the saving happens in the second block.
			if (postAcqAutoSavePlugin != null) {
				isPostTreat = true;
				majActions();
				if (SwingUtilities.isEventDispatchThread()) {
					postAcqAutoSavePlugin.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(this)).getDirSave());
					postAcqAutoSavePlugin.setExtension("m2k");
					// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
					// SaveAllAction ?
					ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
					try {
						M2mJPanel jpan = new M2mJPanel(new BorderLayout());
						jpan.add(buttonSaveAll.getAccessory());
						jpan.setM2mEnabled(false);
						postAcqAutoSavePlugin.setAccessory(jpan);
					} catch (Exception e) {
						e.printStackTrace();
					}
					postAcqAutoSavePlugin.getConfigStr();
					if (listPlugin != null) {
						afficheFin = false;
					}
				}
				if (afficheFin) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("finAcqui"), res.getString("finAcquiTitle"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			if (postAcqAutoSavePlugin != null) {
				isPostTreat = true;
				majActions();
				if (SwingUtilities.isEventDispatchThread()) {
					postAcqAutoSavePlugin.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(this)).getDirSave());
					postAcqAutoSavePlugin.setExtension("m2k");
					// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
					// SaveAllAction ?
					ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
					try {
						M2mJPanel jpan = new M2mJPanel(new BorderLayout());
						jpan.add(buttonSaveAll.getAccessory());
						jpan.setM2mEnabled(false);
						postAcqAutoSavePlugin.setAccessory(jpan);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String configStr = postAcqAutoSavePlugin.getConfigStr();
					// A null config path means nothing was saved yet; after a short wait the same
					// dialog is run again on the event thread, and that retry happens only once.
					if (configStr != null) {
						try {
							sm.closeAcqAccessor();
							buttonSaveAll.saveConfig(new DFile(configStr));
						} catch (Exception e) {
							// A failing save is rethrown unchecked, so it leaves stopAcquisition
							// through the finally block.
							throw new AppliRuntimeException(e);
						}
					} else {
						// courte attente avant de relancer la sauvegarde
						try {
							Thread.sleep(600);
						} catch (Exception e) {
						};
						try {
							final PostAcqAutoSavePlugin p = postAcqAutoSavePlugin;
							SwingUtilities.invokeAndWait(new Runnable() {
								
								@Override
								public void run() {
									try {
										p.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this)).getDirSave());
										p.setExtension("m2k");
										// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
										// SaveAllAction ?
										ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
										try {
											M2mJPanel jpan = new M2mJPanel(new BorderLayout());
											jpan.add(buttonSaveAll.getAccessory());
											jpan.setM2mEnabled(false);
											p.setAccessory(jpan);
										} catch (Exception e) {
											e.printStackTrace();
										}
										String configStr = p.getConfigStr();
										if (configStr != null) {
											try {
												M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
												SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
												sm.closeAcqAccessor();
												buttonSaveAll.saveConfig(new DFile(configStr));
											} catch (Exception e) {
												throw new AppliRuntimeException(e);
											}
										}
									} catch (Exception e) {
										new AppliException(e).process();
									}
									
								}
							});
							
						} catch (Exception e) {
							new AppliException(e).process();
						}
						
					}
				}
				if (postAcqAnalyserPlugin != null) {
					isPostTreat = true;
					majActions();
					String sNameConfig = null;
					if (m.getM2kData().getM2kDataFullFilePath() != null) {
						sNameConfig = new DFile(m.getM2kData().getM2kDataFullFilePath()).getParent();
					}
					// The analysis runs only when no axis is time-based, but the plugin is always
					// told that the acquisition has ended.
					if (!isAnyAxisTime()) {
						startAnalyse(sNameConfig, postAcqAnalyserPlugin);
					}
					postAcqAnalyserPlugin.acquiEnded(sNameConfig);
				}
			}
			((ResultatAcquisitionEx) Acquisition.getAcquisition(this).getResultatAcquisition()).applyInitialUserActions((SourceManagerEx) M2kIhm.getM2kIhm(this).getSourceManager());
			startPauseRepriseAction.setItemSelected(0);
		} finally {
			actionEndAcqui.tryFinish();
			actionGlobalAcqui.finished();
			isPostTreat = false;
			sm.setAcquiRequested(false);
			majActions();
			finAcquiMaj = false;
		}
	}
	
	
	/**
	 * @throws AppliException
	 */
	void startAnalyse(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		int salvoId = 0;
		ReglagesUs r = ((ConfigurationDeControleEx) M2kData.getM2kData(this).getConfigurationDeControle()).getReglageActif();
		SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
		Rafale rafale = sm.getRafales(0);
		int[] shots = ((ControleZoneEx) r.getControle().getControleZones(0)).getAbsolutePhysicalShotsIds(sm.getSourceMono(0));
		int nbShots = shots.length;
		boolean analyseWaveT = rafale.getParametresGeneraux().getUsSpeed().getWaveSelectedT();
		if (postAcqAnalyserPlugin instanceof CeaValducContInoxReport) { 
			// Gain
			String currentUnit = rafale.getParametresGeneraux().getGainBalayageCurrentUnit();
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = (UnitAlias) um.getObject(currentUnit);
			String unitStr = unitAlias.getLocalizedName();
			// The unit label falls back to the localized symbol when the unit alias has no
			// localized name.
			if (unitStr == null) {
				unitStr = unitAlias.getLocalizedSymbol();
			}
			NumberFormat df = NumberFormat.getInstance();
			df.setMaximumFractionDigits(1);
			df.setMinimumFractionDigits(1);
			String gainLabel = df.format(rafale.getParametresGeneraux().getGainBalayage()) + " " + unitStr;
			// Seuil (thickness)
			Porte[] tabPorte = rafale.getParametresGeneraux().getDefPortes().getPortes();
			int shotAbsoluId = sm.getShotAbsoluId();
			// The threshold label takes the height of the first gate at the current absolute shot,
			// printed with one fraction digit, for example 12.5 %.
			String seuilLabel = df.format(tabPorte[0].getHauteurs(shotAbsoluId)) + " %";
			// Init Analyzer
			((CeaValducContInoxReport) postAcqAnalyserPlugin).init(gainLabel, seuilLabel, analyseWaveT);
		}
		double offsetShot0 = 0;
		double deltaShots = 0;
		// With a single shot there is no spacing to derive, which also keeps the division by
		// nbShots - 1 away from zero. Offset and spacing stay 0 when there are no focusing points
		// or when the model cannot be read.
		if (nbShots > 1) {
			IModelUS mod;
			try {
				mod = VueDynamique.getModelUs();
				int ptsLength = mod.getNbPointsFocalisationDiffPoints();
				if (ptsLength != 0) {
					double[] pts = mod.getPointsFocalisationDiffPoints();
					// supposition : les points DMAX sont repartis regulierement entre
					// DMIN et DMAX
					double firstPtX = pts[0];
					// Points are read with a stride of 3 (one x, y, z triple each), so the x of
					// the last point sits at index 3 * (ptsLength - 1). For example, 4 points give
					// index 9, the range from min to max x is spread over nbShots - 1 gaps, and
					// with x from 10 to 40 and 4 shots the offset is 10 and the spacing is 10.
					double lastPtX = pts[3 * (ptsLength - 1)];
					offsetShot0 = Math.min(firstPtX, lastPtX);
					deltaShots = (Math.abs(firstPtX - lastPtX)) / (nbShots - 1);
				}
			} catch (NullPointerException e) {
				Trace.logWarn(ScenarioEx.res.getString("csParametersUnreadable"));
			}
		}
		// The selected wave type chooses between task 1 and task 2; both receive the same shots
		// and geometry.
		if (analyseWaveT ) {
			postAcqAnalyserPlugin.processTache1(configStr, shots, offsetShot0, deltaShots);
		} else {
			postAcqAnalyserPlugin.processTache2(configStr, shots, offsetShot0, deltaShots);
		}
		
	}
	
	
	void startAnalyseCal(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		Source[] s = m.getSourceManager().getSources();
		TableModelBscanCorrected tmCor = null;
		if (s != null) {
			for (int i = 0; i < s.length; i++) {
				for (int j = 0; j < s[i].getTableModelSourcesLength(); j++) {
					if (s[i].getTableModelSources(j).getTableModel() instanceof TableModelBscanCorrected) {
						
						// Seulement pour le TableModelSourceEx dont la source est consommatrice
						TableModelSourceEx tms = (TableModelSourceEx) s[i].getTableModelSources(j);
						if (tms.hasConsumers()) {
							// The break leaves only the inner loop; the outer loop goes on over
							// the remaining sources, so the last matching consumer wins. tmCor is
							// handed over as null when no source matches.
							tmCor = (TableModelBscanCorrected) s[i].getTableModelSources(j).getTableModel();
							break;
						}
					}
				}
			}
		}
		postAcqAnalyserPlugin.processCalibration(configStr, tmCor);
		
	}
	
	
	void startAnalyseCtrl(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		Source[] s = m.getSourceManager().getSources();
		TableModelBscanCorrected tmCor = null;
		if (s != null) {
			for (int i = 0; i < s.length; i++) {
				for (int j = 0; j < s[i].getTableModelSourcesLength(); j++) {
					if (s[i].getTableModelSources(j).getTableModel() instanceof TableModelBscanCorrected) {
						// Seulement pour le TableModelSourceEx dont la source est consommatrice
						TableModelSourceEx tms = (TableModelSourceEx) s[i].getTableModelSources(j);
						if (tms.hasConsumers()) {
							tmCor = (TableModelBscanCorrected) s[i].getTableModelSources(j).getTableModel();
							break;
						}
					}
				}
			}
		}
		postAcqAnalyserPlugin.processControle(configStr, tmCor);
		
	}
}
