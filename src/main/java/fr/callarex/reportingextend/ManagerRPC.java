/*
 * Keeps one set of CIVA salvo parameters per setting name and extracts them from per-salvo XML
 * files in a "CivaParameters" folder. Entries sit in a table keyed by either the active setting's
 * name or the source manager's current setting's name. A singleton listener on application events
 * keeps that table and the temporary "CivaParameters" tree in step with reading, saving, renaming
 * and deleting settings and with closing the application. initRpc ensures an entry exists and then
 * parses every salvo, waiting for any running read, multi-salvo creation or save action to finish
 * first, and moving off the AWT thread when called from it. Static helpers copy or renumber single
 * per-salvo files inside the temporary tree.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.action.ApplicationAction.ApplyAction;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.rafaleparametersextend.RafaleParametersCiva;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

public class ManagerRPC {
	/**
	 * Created lazily by getInstance under the class lock, so at most one instance registers the
	 * event listener.
	 */
	private static ManagerRPC instance = null;

	/**
	 * Shared key for every lookup whose setting name cannot be read, since any exception there
	 * falls back to it.
	 */
	private static final String SETTING_UNDEFINED = "Undefined";

	/**
	 * When false, initRpc extracts without showing, stepping or closing the progress dialog.
	 */
	private boolean showFrameWait = true;

	public static synchronized ManagerRPC getInstance() {
		if (instance == null) {
			instance = new ManagerRPC();
		}
		return instance;
	}

	/**
	 * Only forces creation, which registers the listener and empties the temporary tree.
	 */
	public static synchronized void startRPC() {
		getInstance();
	}

	/**
	 * Held by the extraction runnable for a whole extraction, so two salvo loops never run at once
	 * even when one runs on its own thread after initRpc has released the instance lock.
	 */
	private final Object object = new Object();
	/**
	 * Keyed by setting name; each value holds the parsed parameters plus the flags that drive the
	 * next extraction.
	 */
	private final Hashtable<String, RPC> tableRPC = new Hashtable<String, ManagerRPC.RPC>();

	/**
	 * Instance field initializers run before this body, so listenerDefault is already built when
	 * it is registered. The deletion is skipped while no application exists, because getTmpPath is
	 * then null.
	 */
	private ManagerRPC() {
		// ------------------------------------------------
		// écoute sur les évènements Application
		ApplicationEventServer.addListener(listenerDefault);
		// ------------------------------------------------
		// suppression des fichiers temporaires d'extraction
		if (getTmpPath() != null)
			new MFile(getTmpPath()).deleteFileDir();
	}

	// -----------------------------------------------------------
	private final ApplicationEventListenerDefault listenerDefault = new ApplicationEventListenerDefault() {

		// Names captured at the "before" stage of a rename and compared with the names after
		// success.
		private String[] nameSettings;
		// Settings captured at the "before" stage of a deletion, used to find which one
		// disappeared.
		private ReglagesUs[] reglagesUs;

		@Override
		public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead) {
			// A successful read drops every entry and the whole temporary tree. If the read
			// configuration has parameters, it copies them into the active setting's temporary
			// folder and then recreates one entry for that setting.
			if (state.equals(ApplyEventStatus.eventSuccessfull)) {
				tableRPC.clear();
				new MFile(getTmpPath()).deleteFileDir();

				if (pathConfigRead == null)
					return null;

				File fileToRead = new File(pathConfigRead);
				if (!fileToRead.exists())
					return null;

				// The read path is treated as a folder whose parameters live in its CivaParameters
				// subfolder.
				String pathToExtract = fileToRead.getAbsolutePath() + "/CivaParameters/";

				boolean copieDatas = false;
				if (pathToExtract != null) {
					File f = new File(pathToExtract);
					if (f.exists()) {
						String path = getPathTmpToExtract(TypeRPC.settingRPC);
						if (path != null) {
							MFile.copyDirectory(f, new File(path));
							copieDatas = true;
						}
					}

				}

				String nameSetting = getNameSetting();
				if (!tableRPC.containsKey(nameSetting)) {
					RPC rpc = new RPC();
					// copieRpc is true only when nothing was copied here, so extraction copies
					// into the temporary folder afterwards. The new entry keeps resetRpc true, so
					// the next initRpc parses from pathToExtract.
					rpc.copieRpc = !copieDatas;
					rpc.pathToExtract = pathToExtract;
					tableRPC.put(nameSetting, rpc);
				}

			}
			return null;
		}

		@Override
		public ApplyEventResult saveConfiguration(ApplyEventStatus state, String pathConfigSave,
				String pathConfigCurrent) {
			if (state.equals(ApplyEventStatus.eventSuccessfull)) {
				// The active setting's temporary folder is copied into the save directory only
				// when it holds at least one entry.
				String pathToSave = ((M2k) ApplicationServeur.getApplication()).memoDirectorySaveM2k.getPath()
						+ "/CivaParameters/";
				String pathOld = getPathTmpToExtract(TypeRPC.settingRPC);
				if (pathOld != null) {
					File f = new File(pathOld);
					if (f.exists()) {
						String[] list = f.list();
						if (list != null && list.length > 0) {
							MFile.copyDirectory(f, new File(pathToSave));
						}
					}
				}

				// After a save the table holds a single entry that reads from the saved folder.
				// Its copieRpc is true, so the next extraction refills the temporary folder from
				// there.
				tableRPC.clear();
				String nameSetting = getNameSetting();
				if (!tableRPC.containsKey(nameSetting)) {
					RPC rpc = new RPC();
					rpc.copieRpc = true;
					rpc.pathToExtract = pathToSave;
					tableRPC.put(nameSetting, rpc);
				}

			}
			return null;
		}

		@Override
		public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state) {
			if (state.equals(ApplyEventStatus.eventSuccessfull)) {
				// A new multi-salvo setting drops entries but leaves the temporary files in place.
				tableRPC.clear();
			}
			return null;
		}

		@Override
		public ApplyEventResult deleteConfiguration(ApplyEventStatus state) {
			if (state.equals(ApplyEventStatus.eventSuccessfull)) {
				tableRPC.clear();
				new MFile(getTmpPath()).deleteFileDir();
			}
			return null;
		}

		@Override
		public ApplyEventResult closeApplication(ApplyEventStatus state) {
			// Acts at the "before" stage and unregisters the listener, so no later events reach
			// this instance.
			if (state.equals(ApplyEventStatus.before)) {
				tableRPC.clear();
				new MFile(getTmpPath()).deleteFileDir();
				ApplicationEventServer.removeListener(listenerDefault);
			}
			return null;
		}

		@Override
		public ApplyEventResult renameReglage(ApplyEventStatus state) {
			// A rename is tracked in three steps: names are captured before, forgotten on cancel
			// or failure, and compared on success.
			if (state.equals(ApplyEventStatus.before)) {
				nameSettings = getSettingsName();
			}

			if (state.equals(ApplyEventStatus.eventCancelled) || state.equals(ApplyEventStatus.eventFailed)) {
				nameSettings = null;
			}

			if (state.equals(ApplyEventStatus.eventSuccessfull) && nameSettings != null) {
				String[] news = getSettingsName();
				if (news != null) {
					// Arrays are compared position by position. For example, before {"A","B","C"}
					// and after {"A","X","C"} give index 1. Folder B is copied to X, and B's entry
					// is cloned under X with resetRpc set, so X is re-parsed from its new folder.
					// The old folder and entry stay.
					int index = getIndexSettingRename(nameSettings, news);
					// copie
					String oldPath = getTmpPath() + nameSettings[index] + "/";
					String newPath = getTmpPath() + news[index] + "/";
					MFile.copyDirectory(new File(oldPath), new File(newPath));
					RPC oldRpc = tableRPC.get(nameSettings[index]);
					if (oldRpc != null) {
						RPC newRpc = oldRpc.clone();
						newRpc.pathToExtract = newPath;
						newRpc.resetRpc = true;
						tableRPC.put(news[index], newRpc);
					}
				}
				news = null;
				nameSettings = null;
			}
			return null;
		}

		private String[] getSettingsName() {
			ReglagesUs[] regs = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
			if (regs == null)
				return null;
			String names[] = new String[regs.length];
			for (int i = 0; i < names.length; i++)
				names[i] = regs[i].getName();
			return names;
		}

		// Returns the first index where the names differ, or 0 when none differ.
		private int getIndexSettingRename(String[] before, String[] after) {
			int indexRegRename = 0;
			for (int i = 0; i < before.length; i++) {
				if (!before[i].equals(after[i])) {
					indexRegRename = i;
					break;
				}
			}
			return indexRegRename;
		}

		// -----------------------------------------------------------

		@Override
		public ApplyEventResult deleteReglage(ApplyEventStatus state) {
			// At "before" the current settings are captured. On success the missing one loses its
			// entry and its temporary folder. At "after", if no settings remain, everything is
			// dropped.
			if (state.equals(ApplyEventStatus.before)) {
				reglagesUs = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
			}
			if (state.equals(ApplyEventStatus.eventSuccessfull) && reglagesUs != null) {
				ReglagesUs[] news = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
				if (news != null) {
					ReglagesUs delete = getSettingDelete(reglagesUs, news);
					if (delete != null) {
						String name = delete.getName();
						tableRPC.remove(name);
						new MFile(getTmpPath() + name + "/").deleteFileDir();
					}
					delete = null;
				}
				reglagesUs = null;
			}

			if (state.equals(ApplyEventStatus.after)) {
				reglagesUs = null;
				if (M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs() == null) {
					tableRPC.clear();
					new MFile(getTmpPath()).deleteFileDir();
				}
			}
			return null;
		}

		// Returns the first element of before that equals no element of after, or null when all
		// are still present.
		private ReglagesUs getSettingDelete(ReglagesUs[] before, ReglagesUs[] after) {
			ReglagesUs regDelete = null;
			for (ReglagesUs b : before) {
				boolean find = false;
				for (ReglagesUs a : after) {
					if (b.equals(a)) {
						find = true;
						break;
					}
				}
				if (!find) {
					regDelete = b;
					break;
				}
			}
			return regDelete;
		}
	};

	// -----------------------------------------------------------
	private class RPC {
		/**
		 * Filled salvo by salvo by the extraction and emptied before each new one.
		 */
		public RafaleParametersCiva rpc = new RafaleParametersCiva();
		/**
		 * True means the next extraction must clear and re-parse; new entries start true and
		 * extraction sets it false.
		 */
		public Boolean resetRpc = true;
		/**
		 * When true, after extraction the files at pathToExtract replace the contents of the
		 * setting's temporary folder.
		 */
		public Boolean copieRpc = false;
		/**
		 * Folder holding the civa_parameters XML files that the extraction reads.
		 */
		public String pathToExtract = null;

		@Override
		public RPC clone() {
			// The parameters are replaced by their own clone rather than shared, so a renamed
			// entry is independent of the old one.
			RPC rpc = new RPC();
			rpc.rpc = this.rpc.clone();
			rpc.resetRpc = this.resetRpc;
			rpc.copieRpc = this.copieRpc;
			rpc.pathToExtract = this.pathToExtract;
			return rpc;
		}
	}

	public static enum TypeRPC {
		/**
		 * settingRPC entries are keyed by the active setting's name, acquisitionRPC entries by the
		 * source manager's current setting's name.
		 */
		settingRPC, acquisitionRPC
	};

	// -----------------------------------------------------------
	public synchronized RafaleParametersCiva getRafaleParametersCiva(TypeRPC typeRPC) {
		// Null until initRpc has created an entry for the current name, or after an event has
		// cleared the table.
		if (tableRPC.containsKey(getName(typeRPC)))
			return tableRPC.get(getName(typeRPC)).rpc;
		return null;
	}

	private String getName(TypeRPC typeRPC) {
		String name = null;
		if (typeRPC == TypeRPC.settingRPC) {
			name = getNameSetting();

		} else {
			name = getNameSettingClone();
		}
		return name;
	}

	/**
	 * Returns the application's temporary folder plus CivaParameters, or null when there is no
	 * application yet. Callers append setting names directly to it.
	 */
	private static String getTmpPath() {
		if (ApplicationServeur.getApplication() != null)
			return MFile.pathNormalized(ApplicationServeur.getApplication().getTmpDir() + "/CivaParameters/");
		return null;
	}

	private String getNameSetting() {
		String nameSetting = null;
		// Any exception on the way, such as no data or no active setting, yields
		// SETTING_UNDEFINED.
		try {
			nameSetting = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getName();
		} catch (Exception e) {
			nameSetting = SETTING_UNDEFINED;
		}
		return nameSetting;
	}

	private String getNameSettingClone() {
		String nameSetting = null;
		try {
			nameSetting = ((SourceManagerEx) M2k.getIhmStatic().getSourceManager()).getReglageUSCour().getName();
		} catch (Exception e) {
			nameSetting = SETTING_UNDEFINED;
		}
		return nameSetting;
	}

	/**
	 * Builds the temporary folder of the setting named as getName would name it, ending with a
	 * slash.
	 */
	private String getPathTmpToExtract(TypeRPC typeRPC) {
		String name = null;
		if (typeRPC == TypeRPC.settingRPC) {
			name = getTmpPath() + getNameSetting() + "/";

		} else {
			name = getTmpPath() + getNameSettingClone() + "/";
		}
		return name;
	}

	private synchronized RPC getRPC(TypeRPC typeRPC) {
		if (tableRPC.containsKey(getName(typeRPC)))
			return tableRPC.get(getName(typeRPC));
		return null;
	}

	// ------------------------------------------------------------
	// récupérer les données CIVA
	// ------------------------------------------------------------
	// lecture des RPC, dans un thread dédié si appelé depuis le thread AWT
	// ------------------------------------------------------------
	public synchronized void initRpc(TypeRPC typeRPC, final ActionListener listenerStartAction,
			final ActionListener listenerEndAction) {
		// -------------------------------------------
		// initialisation de l'entrée du réglage si absente
		if (typeRPC == TypeRPC.settingRPC) {

			// Entries created here read from the temporary folder and keep copieRpc false, so no
			// copy follows extraction.
			String nameSetting = getNameSetting();
			if (!tableRPC.containsKey(nameSetting)) {
				RPC rpc = new RPC();
				rpc.pathToExtract = getPathTmpToExtract(typeRPC);
				tableRPC.put(nameSetting, rpc);
			}
			RPC rpc = tableRPC.get(nameSetting);
			// réglage mono-rafale : extraction immédiate
			int nbSalvos = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(0).getControle()
					.getControleZones(0).getRafalesLength();
			// The salvo count comes from the first setting. With a single salvo, salvo 0 is parsed
			// at once under the instance lock. The full extraction below still runs if resetRpc is
			// set.
			if (nbSalvos == 1) {
				rpc.rpc.updateParametersCivaBySalvo(0, rpc.pathToExtract);
			}

		} else {

			String nameSettingClone = getNameSettingClone();
			if (!tableRPC.containsKey(nameSettingClone)) {
				RPC rpc = new RPC();
				rpc.pathToExtract = getPathTmpToExtract(typeRPC);
				tableRPC.put(nameSettingClone, rpc);
			}
		}

		final DresourceBundle res = DresourceBundle.getBundle(ReportingWorker.class);

		// -------------------------------------------
		// S'il y a une action de lecture, de création multi-rafales
		// ou de sauvegarde de config en cours, il faut attendre la fin de traitement de celle-ci
		ApplyAction actionRead = ApplicationAction
				.getAction(ApplicationActionMulti2000.ActionGlobal.GlobalReadConfiguration.name());
		ApplyAction actionCreateMultiSalvo = ApplicationAction
				.getAction(ApplicationActionMulti2000.ActionGlobal.CreateMultiSalvoSetting.name());
		ApplyAction actionSave = ApplicationAction
				.getAction(ApplicationActionMulti2000.ActionGlobal.GlobalSaveConfiguration.name());

		// -------------------------------------------------------------
		// lancement de l'extraction des RPC
		ActionListener listenerExtraction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Calls the start listener, then does all extraction work under the object lock.
				// That work clears the parameters, parses each salvo from pathToExtract and
				// finally marks the entry up to date.
				Runnable r = new Runnable() {

					@Override
					public void run() {

						if (listenerStartAction != null)
							listenerStartAction.actionPerformed(null);
						// on tente de se synchroniser sur l'extraction des rpc
						synchronized (object) {
							final RPC rpc = getRPC(typeRPC);
							// le reset n'est pas requis
							if (rpc == null || !rpc.resetRpc) {
								if (listenerEndAction != null)
									listenerEndAction.actionPerformed(null);
								return;
							}
							// On nettoie les données
							rpc.rpc.clear();
							// ---------------------------------------------
							// barre de progression
							M2mDialogProgress mdmp = new M2mDialogProgress(res.getString("parameters"), null,
									res.getString("extractionProgress"));
							try {
								// --------------------------
								// Extraction des données
								int nbSalvos = 0;
								try {
									// If the salvo count cannot be read, it stays 0. The loop is
									// skipped, but the finally block still runs.
									nbSalvos = M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
											.getReglageActif().getControle().getControleZones(0).getRafalesLength();
								} catch (NullPointerException e1) {
								}
								if (showFrameWait && nbSalvos > 0) {
									mdmp.show();
									mdmp.setButtonCancel(false);
									mdmp.setStepValue(nbSalvos);
								}

								for (int i = 0; i < nbSalvos; i++) {
									final int value = i;
									// Returning here still runs the finally block, so the end
									// listener fires and the entry is marked up to date.
									if (mdmp.getStopWanted().get())
										return;
									// la barre n'avance que montrée : ses pas ne sont donnés qu'alors
									if (showFrameWait)
										mdmp.nextStep();
									ToolThread.tryRunAndWait(new Runnable() {

										@Override
										public void run() {
											rpc.rpc.updateParametersCivaBySalvo(value, rpc.pathToExtract);
										}
									});
								}
							} finally {
								// This block runs on normal end, on early return and on
								// exceptions. In every case it closes the dialog, notifies the end
								// listener, clears resetRpc and copies if copieRpc is set.
								if (showFrameWait)
									mdmp.close();
								if (listenerEndAction != null)
									listenerEndAction.actionPerformed(null);
								// -----------------------------------------------------------
								// les RPC sont à jour, plus de reset requis
								rpc.resetRpc = false;

								// copie des données vers le répertoire temporaire
								if (rpc.copieRpc) {
									String from = rpc.pathToExtract;
									if (from != null) {
										File f = new File(from);
										if (f.exists()) {
											// The destination is deleted first so that salvo files
											// from an earlier copy cannot remain beside the new
											// ones.
											String to = getPathTmpToExtract(typeRPC);
											if (to != null) {
												MFile file = new MFile(to);
												if (file.exists())
													file.deleteFileDir();
											}
											MFile.copyDirectory(f, new File(to));
										}
									}
								}
							}
						}
					}
				};

				// On the event dispatch thread the work moves to a named thread. Otherwise it runs
				// in the caller's thread, which still holds the instance lock.
				if (SwingUtilities.isEventDispatchThread()) {
					Thread thread = new Thread(r);
					thread.setName("Extraction Parameters");
					thread.start();
				} else
					r.run();
			}
		};

		// Checked in order read, multi-salvo creation, then save. Only the first of these found
		// running gets the listener and starts extraction when it finishes. If none is running,
		// extraction starts now.
		if (ApplicationAction.getManagerAction().isInStackAction(actionRead)
				&& actionRead.getState() == ApplicationAction.stateAction.Running) {
			actionRead.addListenerForNextFinish(listenerExtraction);
		} else if (ApplicationAction.getManagerAction().isInStackAction(actionCreateMultiSalvo)
				&& actionCreateMultiSalvo.getState() == ApplicationAction.stateAction.Running) {
			actionCreateMultiSalvo.addListenerForNextFinish(listenerExtraction);
		} else if (ApplicationAction.getManagerAction().isInStackAction(actionSave)
				&& actionSave.getState() == ApplicationAction.stateAction.Running) {
			actionSave.addListenerForNextFinish(listenerExtraction);
		} else {
			listenerExtraction.actionPerformed(null);
		}

	}

	// -----------------------------------------------------------
	public synchronized void initRpcMulti2000(String pathM2k, M2kData m2kData) {
		// Throws a RuntimeException when called on the AWT thread.
		if (SwingUtilities.isEventDispatchThread())
			throw new RuntimeException("Unable to launch in AWT thread");
		DresourceBundle res = DresourceBundle.getBundle(ReportingWorker.class);
		M2mDialogProgress mdmp = new M2mDialogProgress(res.getString("parameters"), null,
				res.getString("extractionProgress"));
		try {
			// Throws when there is no active setting, which sends control to the catch block that
			// logs and returns. The finally block closes the dialog on every path.
			m2kData.getConfigurationDeControle().getReglageActif().getName();
			int countSalvos = m2kData.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0)
					.getRafalesLength();
			mdmp.show();
			mdmp.setButtonCancel(false);
			mdmp.setStepValue(countSalvos);
		} catch (Exception e1) {
			System.err.println("Impossible to extract CIVA informations");
			e1.printStackTrace();
			return;
		} finally {
			mdmp.close();
		}
	}

	public void setShowFrameWait(boolean b) {
		this.showFrameWait = b;
	}

	// -----------------------------------------------------------
	private static RafaleParametersCiva.IRafaleParametersBuilder builder = null;

	/**
	 * Copies civa_parameters_<origin>.xml from the CivaParameters folder beside xmlFile into
	 * reglageName's temporary folder as civa_parameters_<tmp>.xml. For example, origin 2 and tmp 0
	 * copy ".../CivaParameters/civa_parameters_2.xml" to the temporary folder + reglageName +
	 * "/civa_parameters_0.xml". A missing source folder is created, and then nothing is copied.
	 */
	public static void copyFichierRPCToTmp(String reglageName, String xmlFile, int indiceRafOrigine,
			int indiceRafTmp) {
		try {
			DFile df = new DFile(xmlFile);
			String sAvant = df.getParent();
			String nameDir = sAvant + "/CivaParameters/";
			File fd = new File(nameDir);
			if (!fd.isDirectory())
				if (!fd.mkdir())
					return;
			String fileSrcName = nameDir + "civa_parameters_" + indiceRafOrigine + ".xml";
			DFile fileSrc = new DFile(fileSrcName);
			if (fileSrc.exists()) {
				fd = new File(getTmpPath());
				if (fd.exists() && fd.isDirectory()) {
					// Deletes the entries directly under the temporary root. File.delete fails on
					// non-empty folders, so setting folders that hold files survive.
					String listFile[] = fd.list();
					for (String file : listFile) {
						File fLoc = new File(fd, file);
						fLoc.delete();
					}
				}
				String fileDestName = getTmpPath() + reglageName + "/" + "civa_parameters_" + indiceRafTmp + ".xml";
				DFile fileDest = new DFile(fileDestName);
				// Creates reglageName's folder, and any missing parents, before copying.
				fileDest.getParentFile().mkdirs();
				fileSrc.copyTo(fileDestName);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Renumbers one salvo file inside reglageName's temporary folder and replaces any file already
	 * at the destination index. For example, 3 and 1 turn civa_parameters_3.xml into
	 * civa_parameters_1.xml. A missing folder is created with a single mkdir, and then nothing is
	 * renamed.
	 */
	public static void renameRPCInTmp(String reglageName, int indiceRafOrigine, int indiceRafDest) {
		String nameDir = getTmpPath() + reglageName;
		File fd = new File(nameDir);
		if (!fd.isDirectory())
			if (!fd.mkdir())
				return;
		String fileSrcName = nameDir + "/" + "civa_parameters_" + indiceRafOrigine + ".xml";
		DFile fileSrc = new DFile(fileSrcName);
		if (fileSrc.exists()) {
			String fileDestName = nameDir + "/" + "civa_parameters_" + indiceRafDest + ".xml";
			DFile fileDest = new DFile(fileDestName);
			if (fileDest.exists())
				fileDest.delete();
			fileSrc.renameTo(fileDest);
		}
	}
}
