package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.DataReaderThread;
import fr.m2m.multi2000.sequencer.ThreadedDiskWriter;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.acquisitionextend.AssynchronousDisplayDataPositionningRC;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.RemoteActionManager;

import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Actions generales du pilotage a distance : chargement, fermeture et sauvegarde de la
 * configuration et de l'acquisition, connexion des utilisateurs, mode d'affichage, proprietes
 * systeme, fin de session.
 */
public class GeneralAction implements IRemoteGroup {

	@Override
	public String getGroupName() {
		return "General Actions";
	}

	@Override
	public String getDocIntroduction() {
		return "General actions: configuration loading, closing and saving, users login, display mode, "
				+ "system properties and end of the remote session.";
	}

	@Override
	public boolean isGroupInDoc() {
		return true;
	}

	/** etat rendu : 1 succes, 0 echec */
	static RemoteParameter.ShortParameter okResult() {
		return new RemoteParameter.ShortParameter("Action status");
	}

	/**
	 * etat rendu par les chargements : 0 charge, 1 non charge (un client de pilotage, tel
	 * TimingAutoTest, lit tout autre etat que 0 comme un echec de lecture)
	 */
	static RemoteParameter.ShortParameter loadResult() {
		RemoteParameter.ShortParameter p = new RemoteParameter.ShortParameter("Load status");
		p.setComment("0 : loaded\\n 1 : not loaded");
		return p;
	}

	/**
	 * Ferme le document charge avant d'en charger un autre, comme la commande de scenario MAIN_LOAD
	 * (ButtonLoadCommand) : l'editeur actif et la vue des resultats sont liberes, puis les donnees
	 * detruites (leurs items quittent le bus).
	 * @return false si les donnees n'ont pas ete detruites
	 */
	static boolean fermerDocument() throws Exception {
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		m2k.releaseMenuActif();
		if (m2k.getButtonAcqui() != null)
			((ButtonVisuResultats) m2k.getButtonAcqui()).forceUnplugAndDestroy();
		return M2k.getIhmStatic().destroyData(false);
	}

	public static class LoadConfigurationAction extends MRemoteAction {
		public LoadConfigurationAction() {
			super((short) 100, "LoadConfigurationAction");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("Configuration file"));
			addResultParameter(loadResult());
		}

		public String getDocDescription() {
			return "Closes the loaded configuration, then loads the configuration file (full path of its xml) and applies it to the hardware. Returns 0 if it is loaded.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			String file = (String) getParameter(0).getValue();
			// non charge tant que le chargement n'a pas abouti, aussi quand il leve une exception
			getResultParameter(0).setValue((short) 1);
			// ouvrirEtAppliquer rend true en cas d'erreur ; un fichier non lu est remplace par un
			// nouveau document, ce que dit lectureDernierFichierErreur
			boolean erreur = !fermerDocument() || getM2kIhm().ouvrirEtAppliquer(file, null, null, null)
					|| M2k.lectureDernierFichierErreur;
			if (!erreur) {
				// le reglage charge n'est pas modifie, comme apres le chargement d'un scenario (ButtonLoadCommand)
				M2k m2k = (M2k) ApplicationServeur.getApplication();
				m2k.resetDataChangedDuringReglage(M2k.getVisibleMainComponent());
				m2k.majTitleEtoile();
			}
			getResultParameter(0).setValue((short) (erreur ? 1 : 0));
		}
	}

	public static class LoadConfigurationOnly extends MRemoteAction {
		public LoadConfigurationOnly() {
			super((short) 2, "LoadConfigurationOnly");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("Configuration file"));
			addResultParameter(loadResult());
		}

		public String getDocDescription() {
			return "Closes the loaded configuration, then loads the configuration file (full path of its xml) without applying it to the hardware. Returns 0 if it is loaded.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			String file = (String) getParameter(0).getValue();
			// non charge tant que le chargement n'a pas abouti, aussi quand il leve une exception
			getResultParameter(0).setValue((short) 1);
			boolean erreur = !fermerDocument();
			if (!erreur) {
				M2kIhmEx.FichierOuvrir f = getM2kIhm().new FichierOuvrir(file, false);
				f.setAppliquer(false);
				// ouvrir rend true en cas d'erreur
				erreur = f.ouvrir() || M2k.lectureDernierFichierErreur;
			}
			getResultParameter(0).setValue((short) (erreur ? 1 : 0));
		}
	}

	public static class ShowSettings extends MRemoteAction {
		public ShowSettings() {
			super((short) 3, "ShowSettings");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Show"));
			getParameter(0).setComment("1 : show the main window\\n 0 : hide it");
		}

		public String getDocDescription() {
			return "Shows or hides the main window of the application.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			short show = ((Short) getParameter(0).getValue()).shortValue();
			M2k.setVisibleMainComponent(show != 0);
		}
	}

	public static class TestSettingCreation extends MRemoteAction {
		public TestSettingCreation() {
			super((short) 4, "TestSettingCreation");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addResultParameter(okResult());
		}

		public String getDocDescription() {
			return "Returns 1 if a configuration is loaded with an active setting, 0 otherwise.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			M2kDataEx data = getM2kData();
			boolean ok = data != null && data.getConfigurationDeControle() != null
					&& ((ConfigurationDeControleEx) data.getConfigurationDeControle()).getReglageActif() != null;
			getResultParameter(0).setValue((short) (ok ? 1 : 0));
		}
	}

	public static class SetQuietMode extends MRemoteAction {
		public SetQuietMode() {
			super((short) 134, "SetQuietMode");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Quiet mode"));
			getParameter(0).setComment("1 : quiet mode (main window hidden)\\n 0 : normal mode");
		}

		public String getDocDescription() {
			return "Sets the quiet mode: the main window is hidden and the displays are not updated.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			short quiet = ((Short) getParameter(0).getValue()).shortValue();
			M2k.setVisibleMainComponent(quiet == 0);
		}
	}

	public static class CloseCurrentProject extends MRemoteAction {
		public CloseCurrentProject() {
			super((short) 6, "CloseCurrentProject");
			executeInSwing(true);
			addResultParameter(okResult());
		}

		public String getDocDescription() {
			return "Closes the current project without saving it. Returns 1 if it is closed.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			boolean ok = ((M2k) ApplicationServeur.getApplication()).doCloseProject(false);
			getResultParameter(0).setValue((short) (ok ? 1 : 0));
		}
	}

	public static class GetCounterModification extends MRemoteAction {
		public GetCounterModification() {
			super((short) 7, "GetCounterModification");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addResultParameter(new RemoteParameter.ShortParameter("Modified"));
		}

		public String getDocDescription() {
			return "Returns 1 if the loaded configuration has been modified since it was loaded or saved, 0 otherwise.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			M2kDataEx data = getM2kData();
			boolean modified = data != null && data.isDataChanged();
			getResultParameter(0).setValue((short) (modified ? 1 : 0));
		}
	}

	public static class GetCurrentActiveSetting extends MRemoteAction {
		public GetCurrentActiveSetting() {
			super((short) 8, "GetCurrentActiveSetting");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addResultParameter(new RemoteParameter.ShortParameter("Setting index"));
			getResultParameter(0).setComment("-1 : no configuration");
		}

		public String getDocDescription() {
			return "Returns the index of the active setting.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			M2kDataEx data = getM2kData();
			int index = -1;
			if (data != null && data.getConfigurationDeControle() != null)
				index = ((ConfigurationDeControleEx) data.getConfigurationDeControle()).getIndiceReglagesActif();
			getResultParameter(0).setValue((short) index);
		}
	}

	/** application des lois de retard en cours (ComputingDelayLawPart) */
	private static volatile Thread delayLawThread;
	private static volatile boolean delayLawOk = true;

	public static class ComputingDelayLawPart extends MRemoteAction {
		public ComputingDelayLawPart() {
			super((short) 9, "ComputingDelayLawPart");
			executeInSwing(false);
		}

		public String getDocDescription() {
			return "Starts computing the delay laws of the active setting and applying them to the hardware, in background. "
					+ "ComputingDelayLawPartStatus tells when it is done.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
			final ReglageM2KEx reglage = (ReglageM2KEx) cdc.getReglageM2K();
			final int index = cdc.getIndiceReglagesActif();
			delayLawOk = true;
			Thread t = new Thread("ComputingDelayLawPart") {
				public void run() {
					try {
						delayLawOk = reglage.appliqueCea(false, index);
					} catch (RuntimeException e) {
						delayLawOk = false;
						new AppliException(e).process();
					}
				}
			};
			delayLawThread = t;
			t.start();
		}
	}

	public static class ComputingDelayLawPartStatus extends MRemoteAction {
		public ComputingDelayLawPartStatus() {
			super((short) 10, "ComputingDelayLawPartStatus");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			getResultParameter(0).setComment("0 : in progress\\n 1 : done\\n -1 : failed");
		}

		public String getDocDescription() {
			return "Returns the state of the setting application started by ComputingDelayLawPart.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			Thread t = delayLawThread;
			short s = (t != null && t.isAlive()) ? (short) 0 : (delayLawOk ? (short) 1 : (short) -1);
			getResultParameter(0).setValue(s);
		}
	}

	public static class RefreshFifosCalibration extends MRemoteAction {
		public RefreshFifosCalibration() {
			super((short) 11, "RefreshFifosCalibration");
			executeInSwing(false);
		}

		public String getDocDescription() {
			return "Forgets the trigger duration measured by the acquisition sequencer, so that it is measured again.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			AcquisitionEngine.getInstance().getSequencer().resetTriggerDurationMs();
		}
	}

	public static class ExitWindow extends MRemoteAction {
		public ExitWindow() {
			super((short) 12, "ExitWindow");
			executeInSwing(true);
		}

		public String getDocDescription() {
			return "Closes the dialog window that has the focus, if it is not the main window.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			Window w = javax.swing.FocusManager.getCurrentManager().getActiveWindow();
			if (w != null && w != SwingUtilities.getWindowAncestor(ApplicationServeur.getMainComponent())
					&& w != ApplicationServeur.getMainComponent())
				w.dispose();
		}
	}

	public static class SetRawDataInSecureMode extends MRemoteAction {
		public SetRawDataInSecureMode() {
			super((short) 13, "SetRawDataInSecureMode");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Rectify"));
			getParameter(0).setComment("1 : data are rectified for the displays even when a raw data client is connected\\n 0 : not");
		}

		public String getDocDescription() {
			return "Sets whether the data are still rectified for the displays while a raw data client is connected.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			DataReaderThread.redresseAlways = ((Short) getParameter(0).getValue()).shortValue() != 0;
		}
	}

	public static class ExitApplication extends MRemoteAction {
		public ExitApplication() {
			super((short) 14, "ExitApplication");
			executeInSwing(false);
		}

		public String getDocDescription() {
			return "Closes the remote session and exits the application.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			Thread t = new Thread("ExitApplication") {
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// sortie tout de suite
					}
					System.exit(0);
				}
			};
			t.start();
		}
	}

	/** reconstructions faites en parallele */
	private static volatile boolean mrParallel = false;

	public static boolean isMRParallel() {
		return mrParallel;
	}

	public static class setMRParallel extends MRemoteAction {
		public setMRParallel() {
			super((short) 15, "setMRParallel");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Parallel"));
			getParameter(0).setComment("1 : multiple reconstructions computed in parallel\\n 0 : one after the other");
		}

		public String getDocDescription() {
			return "Sets whether the multiple reconstructions are computed in parallel.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			mrParallel = ((Short) getParameter(0).getValue()).shortValue() != 0;
		}
	}

	public static class SetCrashRecovery extends MRemoteAction {
		public SetCrashRecovery() {
			super((short) 16, "SetCrashRecovery");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Crash recovery"));
			getParameter(0).setComment("1 : on\\n 0 : off");
		}

		public String getDocDescription() {
			return "Sets whether the application restores its last state after an abnormal end (interface option crashRecoveryEnable).";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			boolean on = ((Short) getParameter(0).getValue()).shortValue() != 0;
			M2k.getOptions().getIhmOptions().setCrashRecoveryEnable(on);
		}
	}

	public static class SetDataPositioningServerSendAlwaysAD extends MRemoteAction {
		public SetDataPositioningServerSendAlwaysAD() {
			super((short) 17, "SetDataPositioningServerSendAlwaysAD");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			getParameter(0).setComment("-1 : all salvoes");
			addParameter(new RemoteParameter.ShortParameter("Send always"));
			getParameter(1).setComment("1 : AD always sent\\n 0 : AD sent only when they change");
		}

		public String getDocDescription() {
			return "Sets whether the positioning data server sends the gate results (AD) of a salvo for every trigger.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			short salvo = ((Short) getParameter(0).getValue()).shortValue();
			short state = ((Short) getParameter(1).getValue()).shortValue();
			AssynchronousDisplayDataPositionningRC.sendAlways_AD(salvo, state != 0);
		}
	}

	public static class FindCommands extends MRemoteAction {
		public FindCommands() {
			super((short) 18, "FindCommands");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addParameter(new RemoteParameter.ShortParameter("Action id"));
			addResultParameter(new RemoteParameter.ShortParameter("Found"));
			getResultParameter(0).setComment("1 : the action exists\\n 0 : unknown action");
		}

		public String getDocDescription() {
			return "Tells whether an action id is known by the remote server.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			short id = ((Short) getParameter(0).getValue()).shortValue();
			RemoteActionManager m = RemoteActionManager.getInstance();
			IRemoteAction a = m.getAction(id);
			boolean found = a != null && a != m.getActionUnknown();
			getResultParameter(0).setValue((short) (found ? 1 : 0));
		}
	}

	public static class GetSystemProperty extends MRemoteAction {
		public GetSystemProperty() {
			super((short) 19, "GetSystemProperty");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addParameter(new RemoteParameter.StringParameter("Property name"));
			addResultParameter(new RemoteParameter.StringParameter("Property value"));
		}

		public String getDocDescription() {
			return "Returns the value of a java system property of the application (empty if it is not set).";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			String v = System.getProperty((String) getParameter(0).getValue());
			getResultParameter(0).setValue(v == null ? "" : v);
		}
	}

	public static class SetSystemProperty extends MRemoteAction {
		public SetSystemProperty() {
			super((short) 20, "SetSystemProperty");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addParameter(new RemoteParameter.StringParameter("Property name"));
			addParameter(new RemoteParameter.StringParameter("Property value"));
		}

		public String getDocDescription() {
			return "Sets a java system property of the application; an empty value clears it.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			String name = (String) getParameter(0).getValue();
			String value = (String) getParameter(1).getValue();
			if (value == null || value.length() == 0)
				System.clearProperty(name);
			else
				System.setProperty(name, value);
		}
	}

	public static class GetStatusOrError extends MRemoteAction {
		public GetStatusOrError() {
			super((short) 21, "GetStatusOrError");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addResultParameter(new RemoteParameter.StringParameter("Last error"));
			getResultParameter(0).setComment("NO_ERROR if no error is pending");
		}

		public String getDocDescription() {
			return "Returns the message of the last error of the remote session and clears it.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			Exception e = controle.getExceptionCour();
			String mess = "NO_ERROR";
			if (e != null) {
				mess = e.getMessage() != null ? e.getMessage() : e.toString();
				controle.setExceptionCour(null);
			}
			getResultParameter(0).setValue(mess);
		}
	}

	public static class SetMaxFlowSpeed extends MRemoteAction {
		public SetMaxFlowSpeed() {
			super((short) 22, "SetMaxFlowSpeed");
			executeInSwing(false);
			addParameter(new RemoteParameter.IntParameter("Max flow"));
			getParameter(0).setComment("maximum data flow of the devices");
		}

		public String getDocDescription() {
			return "Sets the maximum data flow of every device of the chassis.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			int debit = ((Integer) getParameter(0).getValue()).intValue();
			for (int i = 0; i < getM2kIhm().getChassis().getAbstractUsMDevicesLength(); i++)
				((MS8UsMDeviceEx) getM2kIhm().getChassis().getAbstractUsMDevices(i)).setDebitDatasMax(debit);
		}
	}

	public static class GoodBye extends MRemoteAction {
		public GoodBye() {
			super((short) 109, "GoodBye");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
		}

		public String getDocDescription() {
			return "Ends the remote session: the server closes the connection after its answer.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			controle.shutDown();
		}
	}

	public static class SaveConfiguration extends MRemoteAction {
		public SaveConfiguration() {
			super((short) 24, "SaveConfiguration");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("Configuration file"));
			addResultParameter(okResult());
		}

		public String getDocDescription() {
			return "Saves the configuration, without the acquisition, in the given file. Returns 1 if it is saved.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			ButtonSaveAll b = (ButtonSaveAll) ((M2k) ApplicationServeur.getApplication()).getButtonSaveAll();
			boolean ok = b.saveConfig(new File((String) getParameter(0).getValue()));
			getResultParameter(0).setValue((short) (ok ? 1 : 0));
		}
	}

	public static class SaveAcquisition extends MRemoteAction {
		public SaveAcquisition() {
			super((short) 25, "SaveAcquisition");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("Acquisition file"));
		}

		public String getDocDescription() {
			return "Saves the configuration with the acquired data in the given file.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			ThreadedDiskWriter w = AcquisitionEngine.getInstance().getThreadedDiskWriter();
			if (w != null) {
				w.flush();
				w.createGrigFile();
			}
			ButtonSaveAll b = (ButtonSaveAll) ((M2k) ApplicationServeur.getApplication()).getButtonSaveAll();
			b.setNameDefault(new File((String) getParameter(0).getValue()));
			b.saveAcquiCB.setSelected(true);
			ButtonSaveAll.SAVE_BY_REMOTE = true;
			getM2kData().forceCopyOnSave(true);
			try {
				b.actionPerformed(null);
			} finally {
				ButtonSaveAll.SAVE_BY_REMOTE = false;
				getM2kData().forceCopyOnSave(false);
			}
		}
	}

	/** connexion d'un utilisateur de ce mode s'il a un compte */
	static boolean login(String user, String password, int mode) throws Exception {
		UsersAccountContainer c = UsersAccountManagerEx.getUsersAccountContainer();
		UserAccount a = c == null ? null : c.getUserAccount(user, password);
		if (a == null || a.getUserMode() != mode)
			return false;
		UsersAccountManagerEx.setCurrentUser(a.getUserName());
		UsersAccountManagerEx.setCurrentPassUser(password);
		UsersAccountManagerEx.setCurrentUserId(a.getUserId());
		UsersAccountManagerEx.setCurrentMode(mode);
		((M2k) ApplicationServeur.getApplication()).login();
		return true;
	}

	public static class LoginPreparator extends MRemoteAction {
		public LoginPreparator() {
			super((short) 26, "LoginPreparator");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("User"));
			addParameter(new RemoteParameter.StringParameter("Password"));
			addResultParameter(okResult());
		}

		public String getDocDescription() {
			return "Logs in a preparator with his account. Returns 1 if the account is accepted.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			boolean ok = login((String) getParameter(0).getValue(), (String) getParameter(1).getValue(),
					UsersAccountContainer.MODE_PREPARATEUR);
			getResultParameter(0).setValue((short) (ok ? 1 : 0));
		}
	}

	public static class LoginOperator extends MRemoteAction {
		public LoginOperator() {
			super((short) 27, "LoginOperator");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("User"));
			addParameter(new RemoteParameter.StringParameter("Password"));
			addResultParameter(okResult());
		}

		public String getDocDescription() {
			return "Logs in an operator with his account. Returns 1 if the account is accepted.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			boolean ok = login((String) getParameter(0).getValue(), (String) getParameter(1).getValue(),
					UsersAccountContainer.MODE_OPERATEUR);
			getResultParameter(0).setValue((short) (ok ? 1 : 0));
		}
	}

	public static class SynchronizeFlow extends MRemoteAction {
		public SynchronizeFlow() {
			super((short) 28, "SynchronizeFlow");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
		}

		public String getDocDescription() {
			return "Answers once every action already sent to the interface thread has been executed.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			if (!SwingUtilities.isEventDispatchThread())
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
					}
				});
		}
	}

	/** plug-in de pilotage a distance de l'acquisition, null s'il n'y en a pas */
	static AcquisitionControlePlugin getAcquisitionPlugin() {
		if (ApplicationServeur.getAppliPluginsSupport() == null)
			return null;
		GenericPlugin[] l = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
		return (l == null || l.length == 0) ? null : (AcquisitionControlePlugin) l[0];
	}

	/** sauvegarde des acquisitions demandee par le client, quand le plug-in ne la donne pas */
	private static volatile boolean saveAcquisition = true;
	/** affichage des acquisitions demande par le client, quand le plug-in ne le donne pas */
	private static volatile boolean visuAcquisition = true;

	public static boolean getSaveAcquisition() {
		AcquisitionControlePlugin p = getAcquisitionPlugin();
		return p != null ? p.getSaveAcqui() : saveAcquisition;
	}

	public static boolean getVisuAcquisition() {
		AcquisitionControlePlugin p = getAcquisitionPlugin();
		return p != null ? p.getVisuAcqui() : visuAcquisition;
	}

	public static class SetSaveAcquisition extends MRemoteAction {
		public SetSaveAcquisition() {
			super((short) 29, "SetSaveAcquisition");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Save"));
			getParameter(0).setComment("1 : the acquisitions are saved\\n 0 : not");
		}

		public String getDocDescription() {
			return "Sets whether the acquisitions are saved.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			saveAcquisition = ((Short) getParameter(0).getValue()).shortValue() != 0;
		}
	}

	public static class SetVisuAcquisition extends MRemoteAction {
		public SetVisuAcquisition() {
			super((short) 30, "SetVisuAcquisition");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Display"));
			getParameter(0).setComment("1 : the acquisitions are displayed\\n 0 : not");
		}

		public String getDocDescription() {
			return "Sets whether the acquisitions are displayed.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			visuAcquisition = ((Short) getParameter(0).getValue()).shortValue() != 0;
		}
	}

	public static class ExecuteFile extends MRemoteAction {
		public ExecuteFile() {
			super((short) 31, "ExecuteFile");
			executeInSwing(false);
			addParameter(new RemoteParameter.StringParameter("File"));
			addResultParameter(new RemoteParameter.IntParameter("Exit value"));
		}

		public String getDocDescription() {
			return "Executes a program or command file of the acquisition computer, waits for its end and returns its exit value.";
		}

		protected void doExecute(IControleThread controle) throws Exception {
			String name = (String) getParameter(0).getValue();
			Process p;
			try {
				p = Runtime.getRuntime().exec(new String[] { name });
			} catch (IOException e) {
				throw new AppliException(e);
			}
			getResultParameter(0).setValue(p.waitFor());
		}
	}
}
