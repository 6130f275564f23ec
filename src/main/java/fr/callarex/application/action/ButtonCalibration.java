package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.acquire.editor.frame.ButtonActionUI;
import fr.m2m.acquire.editor.frame.ButtonCancelUI;
import fr.m2m.acquire.editor.frame.ButtonConfirmUI;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.javax.swing.ActionEditorEvolue;
import fr.m2m.javax.swing.ActionEditorRepluggable;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.ButtonParamUS;
import fr.callarex.application.Calibration.ICalibrationAction;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.SourceModelAdapter;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Action associée au bouton calibration.
 */
public class ButtonCalibration extends AbstractAction implements ActionEditor,
		ActionEditorEvolue, ActionEditorRepluggable {

	// action de calibration spécialisée
	private DAbstractAction calibration;
	/**
	 * Set together with calibration in setAction; the cast there means the action passed in must
	 * implement ICalibrationAction, or a ClassCastException is thrown.
	 */
	private ICalibrationAction calibAction;
	private SwingPlugger swingPlugger;
	/**
	 * Read in actionPerformed before the calibration action runs, then passed to
	 * chargerFichierCsTmp when leaving, so the previous salvo's cs file is reloaded.
	 */
	private int indexRafaleCalib; // index de salvo avant calibration

	public ButtonCalibration() {
		// initialisation du panneau principal
		createMainPanel();
	}

	/**
	 * Must be called before actionPerformed or getEditor, which both dereference calibration and
	 * calibAction.
	 */
	public void setAction(DAbstractAction action) {
		calibration = action;
		title.setText((String) calibration.getValue(Action.NAME));
		calibAction = (ICalibrationAction) action;
	}

	@Override
	public boolean getAutorizeActionsButtonSup() {
		return false;
	}

	@Override
	public DAbstractAction[] getActionsButtonSup() {
		return null;
	}

	@Override
	public boolean getAutorizeActionsComboSup() {
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// The cast assumes the extended configuration model; another ConfigurationDeControle
		// implementation would throw ClassCastException here.
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k
				.getIhmStatic().getM2kData().getConfigurationDeControle();
		ReglagesUs rUSActif = c.getReglageActif();
		// With no active setting there is nothing to calibrate, so the toolbar stays unlocked and
		// no plugger is created.
		if (rUSActif == null) {
			// pas d'action possible ! Il n'y a pas de panneau de réglage
			return;
		}

		// on sauvegarde l'index de la rafale (calib)
		indexRafaleCalib = c.getSourceManagerR().getCurrentSalvoId();

		// on appelle l'action de réglage
		calibration.actionPerformed(new ActionEvent(calibration, 0,
				"ActionCommandKey"));

		// instanciation du swingPlugger
		swingPlugger = new SwingPlugger();

		// 1) gestion des macros
		swingPlugger.setRelativeItemBasePath("/" + this.toString());
		// Macros are taken only from zone 0, salvo 0 of the active setting; these indexes assume
		// at least one zone and one salvo exist.
		swingPlugger.pushMacrosDefs(((ParametresGenerauxEx) rUSActif
				.getControle().getControleZones(0).getRafales(0)
				.getParametresGeneraux()).getMacrosDefs());

		// Traversal must come after the macros are pushed and before start, so the panel items are
		// registered with the macros in place.
		swingPlugger.traverse(panelMain);

		// 2) demande le plug de tous les composants du reglage
		for (PropertyChangeListener pcl : calibAction.getInfoBusListener()) {
			// A reset event with no old or new value is sent to each listener so its components
			// plug into the new plugger before it starts.
			PropertyChangeEvent pce = new PropertyChangeEvent(this,
					"fr.m2m.panels.DndDivisiblePanel.reset", null, null);
			pcl.propertyChange(pce);
		}
		// 3) le swingPlugger est démarré.
		try {
			// The checked exception is wrapped because actionPerformed cannot declare
			// AppliException.
			swingPlugger.start();
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
		// Restores each specialised button's enabled state as recorded in addButtonSpecialized;
		// tabJButton is null until getEditor has added specialised buttons, and is then skipped.
		if (tabJButton != null) {
			int i = 0;
			for (JButton b : tabJButton) {
				b.setEnabled(tabJButtonEnabled[i++]);
			}
		}
		// lock de la toolbar main
		M2k m = (M2k) ApplicationServeur.getApplication();
		// The main toolbar stays locked until releaseEditor unlocks it.
		m.setToolBarMainLock(true);
	}

	@Override
	public void plugEditor() throws AppliException {
	}

	@Override
	public DAbstractAction[] getActionsComboSup() {
		return null;
	}

	@Override
	public int getActionsSelected() {
		return -1;
	}

	@Override
	public void actionPerformedWhileDisabled() throws AppliException {
	}

	@Override
	public Component getEditor() {
		// insertion des composants spécifiques au panneau central
		addPanelCenter(calibAction.getPanelSpecialized());

		// ajout des boutons de validation
		panelBas.add(addButtonValid(), BorderLayout.EAST);

		// ajout du panel pour les boutons spécialisés
		addPanelBasButtonSpecialized(calibAction.getButtonSpecialized());

		// mise en relation avec l'action
		calibAction.setButtonValidation(new IbJButton[] { cancel, confirm });
		// Each call rebuilds the validation and specialised button panels, dropping the listeners
		// of the previous ones.
		return panelMain;
	}

	@Override
	public void releaseEditor() {

		// on lance le remove des modèles ihm...
		ApplicationEventServer.getInstance().onLeavingSettingPanel(
				ApplicationEventServer.ApplyEventStatus.before);
		// unlock de la toolbar main
		M2k m = (M2k) ApplicationServeur.getApplication();
		// Unlocked before stopReglage so that a failure while stopping cannot leave the toolbar
		// locked.
		m.setToolBarMainLock(false);

		try {
			// on arrête la statique (Ihm)
			stopReglage();
		} catch (Exception ae) {
			// Errors while stopping are only reported, so the plugger shutdown below still runs.
			new AppliException(ae).process();
		}

		// Null when actionPerformed returned early or never ran, so there is no plugger to stop.
		if (swingPlugger == null)
			return;

		// arrêt du SwingPlugger
		try {
			swingPlugger.stop();

			// Fin de l'infobus
			for (PropertyChangeListener pcl : calibAction.getInfoBusListener()) {
				// The unplug event is sent only after the plugger has stopped; if stop throws, the
				// listeners are not notified and the error is ignored.
				PropertyChangeEvent pce = new PropertyChangeEvent(this,
						"fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusUnplugged",
						null, null);
				pcl.propertyChange(pce);
			}
		} catch (AppliException e) {
		}
	}

	// panneau principal
	private JPanel panFlow = null;
	private JPanel panelMain = null;
	private JPanelHachure panelBas = null;
	private JPanel center = null;
	private JLabel title = null;
	private final JButton instruction = null;
	private IbJButton cancel;
	private IbJButton confirm;

	JPanel panFlowValid;

	JButton[] tabJButton;
	boolean[] tabJButtonEnabled;

	// panneau principal de l'action bouton
	private void createMainPanel() {

		panelMain = new javax.swing.JPanel(new BorderLayout(0, 0));
		panelMain.setBorder(javax.swing.BorderFactory.createLineBorder(
				AcquireColors.acquireDarkGrey, 2));
		panelMain.add(createPanelBas(), BorderLayout.SOUTH);
		panelMain.add(createPanelHaut(), BorderLayout.NORTH);
		panelMain.add(createPanelCenter(), BorderLayout.CENTER);
	}

	// pannel du centre
	private JPanel createPanelCenter() {
		center = new JPanel(new BorderLayout(0, 0));
		center.setBackground(AcquireColors.colorBackground);
		return center;
	}

	// panneau du haut
	private JPanel createPanelHaut() {
		JPanel panelHaut = new JPanelHachure(new GridBagLayout());

		panelHaut.setMinimumSize(new Dimension(8, 80));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(15, 10, 15, 10);
		gbc.gridwidth = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0.9;
		gbc.gridx = 0;
		title = new JLabel("");
		title.setForeground(Color.WHITE);
		title.setFont(title.getFont().deriveFont(24f));
		panelHaut.add(title, gbc);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 0.1;
		gbc.gridx = 1;

		return panelHaut;
	}

	// panneau du bas
	private JPanelHachure createPanelBas() {
		panelBas = new JPanelHachure();
		panelBas.setLayout(new BorderLayout());
		panelBas.setPreferredSize(new Dimension(80, 120));
		// The constructor runs before setAction, so calibAction is still null here and the buttons
		// get no data item name; getEditor rebuilds them once the action is known.
		panelBas.add(addButtonValid(), BorderLayout.EAST);
		return panelBas;
	}

	// ajout du component spécialisé au panneau central
	private void addPanelCenter(Component c) {

		// Removes the previous content even when c is null, leaving the centre empty.
		center.removeAll();
		if (c != null) {
			center.add(c);
		}
	}

	// ajout des boutons spécialisés
	private void addPanelBasButtonSpecialized(JButton[] button) {

		if (panFlow != null) {
			/* On désabonne tous les boutons */
			JPanel p = (JPanel) panFlow.getComponents()[0];
			for (int i = 0; i < p.getComponentCount(); i++) {
				Object o = p.getComponent(i);
				if (o instanceof JButton) {
					ActionListener[] l = ((JButton) o).getActionListeners();
					for (int j = 0; j < l.length; j++) {
						((JButton) o).removeActionListener(l[j]);
					}

				}
			}
			p.removeAll();
			panFlow.removeAll();
			panelBas.remove(panFlow);
			panFlow = null;
			tabJButton = null;
			tabJButtonEnabled = null;
		}

		// définition des nouveaux composants spécifiques
		if (button != null) {
			// Also replaces tabJButton and tabJButtonEnabled with the new buttons' current states.
			panFlow = addButtonSpecialized(button);
			panelBas.add(panFlow, BorderLayout.WEST);
		}

	}

	// appel à la classe Ihm pour la validation de la calibration...
	private void finCalibration() {

		// instance du manager
		M2k m = (M2k) ApplicationServeur.getApplication();

		// déconnexion des boutons placés dans la toolBar
		setEnabled(false);
		// Cleared before any other step, so the action cannot be run again through this instance
		// once the sequence has started.
		calibration = null;

		try {

			// on lance le remove des modèles ihm...
			ApplicationEventServer.getInstance().deleteReglage(
					ApplicationEventServer.ApplyEventStatus.before);

			// appel de releaseEditor (arrêt de la statique etc ..)
			releaseEditor();

			// activation du panel courant
			m.getButtonParamUS();
			M2kIhmEx ih = (M2kIhmEx) m.getRoot();
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) ih
					.getM2kData().getConfigurationDeControle();

			int nbReglageUS = cdc.getReglagesUsLength();
			// With a single setting nothing is removed; otherwise the last setting is taken to be
			// the calibration setting.
			if (nbReglageUS > 1) {

				// on supprime le réglage de calibration !

				ButtonParamUS.supprimeReglage(nbReglageUS - 1);
				// After the removal, the last remaining index is the setting to reactivate; for
				// example 3 settings become 2, and index 1 is used.
				nbReglageUS = cdc.getReglagesUsLength() - 1;

				// on récup l'index du salvo pour le activeReglage qui
				// va recharger le cs de ce salvo
				ReglagesUsEx r = (ReglagesUsEx) cdc.getReglagesUs(nbReglageUS);

				// Le reglage actif doit restasser en tmp
				int typeReg = r.getControle().getControleZones(0).getRafales(0)
						.getParametresGeneraux().getTypeReglage();
				// The temporary cs file is reloaded only when the type is not 2 and the setting is
				// not a calibration setting.
				if (typeReg != 2) {
					if (!((ParametresGenerauxEx) r.getControle()
							.getControleZones(0).getRafales(0)
							.getParametresGeneraux()).isTypeCalibration()) {
						CivaConfigurationManager.getInstance()
								.chargerFichierCsTmp(nbReglageUS,
										indexRafaleCalib, true);
					}
				}

				r.activeReglage();
			}

			ApplicationEventServer.getInstance().deleteReglage(
					ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
		} finally {
			try {
				// Runs in finally so the action is notified, and the menu and the "after" event
				// follow, even if the removal fails.
				calibAction.validationAfterQuit();
				m.setMenuActif(m.getButtonParamUS());
				// on lance le changement du reglage actif...
				ApplicationEventServer.getInstance().deleteReglage(
						ApplicationEventServer.ApplyEventStatus.after);
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	// appel à la classe Ihm pour l'annulation de la calibration...
	private void CancelCalibration() {

		// instance du manager
		M2k m = (M2k) ApplicationServeur.getApplication();

		// déconnexion des boutons placés dans la toolBar
		setEnabled(false);
		// Same sequence as finCalibration, except that validationAfterQuit is not called.
		calibration = null;

		try {

			// on lance le remove des modèles ihm...
			ApplicationEventServer.getInstance().deleteReglage(
					ApplicationEventServer.ApplyEventStatus.before);

			// appel de releaseEditor (arrêt de la statique etc ..)
			releaseEditor();

			// activation du panel courant
			m.getButtonParamUS();
			M2kIhmEx ih = (M2kIhmEx) m.getRoot();
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) ih
					.getM2kData().getConfigurationDeControle();

			int nbReglageUS = cdc.getReglagesUsLength();
			if (nbReglageUS > 1) {

				// on supprime le réglage de calibration !

				ButtonParamUS.supprimeReglage(nbReglageUS - 1);
				nbReglageUS = cdc.getReglagesUsLength() - 1;

				// on récup l'index du salvo pour le activeReglage qui
				// va recharger le cs de ce salvo
				ReglagesUsEx r = (ReglagesUsEx) cdc.getReglagesUs(nbReglageUS);

				// Le reglage actif doit restasser en tmp
				int typeReg = r.getControle().getControleZones(0).getRafales(0)
						.getParametresGeneraux().getTypeReglage();
				if (typeReg != 2) {
					if (!((ParametresGenerauxEx) r.getControle()
							.getControleZones(0).getRafales(0)
							.getParametresGeneraux()).isTypeCalibration()) {
						CivaConfigurationManager.getInstance()
								.chargerFichierCsTmp(nbReglageUS,
										indexRafaleCalib, true);
					}
				}

				r.activeReglage();
			}

			ApplicationEventServer.getInstance().deleteReglage(
					ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
		} finally {
			try {
				m.setMenuActif(m.getButtonParamUS());
				// on lance le changement du reglage actif...
				ApplicationEventServer.getInstance().deleteReglage(
						ApplicationEventServer.ApplyEventStatus.after);
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	// Ajout des boutons de validation/annulation du panneau
	private JPanel addButtonValid() {

		if (panFlowValid != null) {
			/* On désabonne tous les boutons */
			JPanel p = (JPanel) panFlowValid.getComponents()[0];
			for (int i = 0; i < p.getComponentCount(); i++) {
				Object o = p.getComponent(i);
				if (o instanceof JButton) {
					ActionListener[] l = ((JButton) o).getActionListeners();
					for (int j = 0; j < l.length; j++) {
						((JButton) o).removeActionListener(l[j]);
					}

				}
			}
			p.removeAll();
			panFlowValid.removeAll();
			panelBas.remove(panFlowValid);
			panFlowValid = null;

		}

		// création du nouveau jpannel
		panFlowValid = new JPanel();
		panFlowValid.setLayout(new BorderLayout());
		panFlowValid.setBorder(new EmptyBorder(0, 30, 0, 30));
		panFlowValid.setBackground(new Color(250, 250, 250, 50));
		JPanel panTransparent = new JPanel();
		panTransparent.setLayout(new BoxLayout(panTransparent,
				BoxLayout.X_AXIS));
		panTransparent.setOpaque(false);

		// le bouton d'annulation
		cancel = new IbJButton("Cancel");
		if (calibAction != null) {
			cancel.setDataItemName(calibAction.getCancelItem());
		}
		cancel.setUI(ButtonCancelUI.createUI(cancel));
		cancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The action is told about cancel before the setting is removed and the previous
				// one reactivated.
				calibAction.cancel();
				CancelCalibration();
			}
		});

		// le bouton de validation
		confirm = new IbJButton("Ok");
		if (calibAction != null) {
			confirm.setDataItemName(calibAction.getValidationItem());
		}
		confirm.setUI(ButtonConfirmUI.createUI(confirm));
		confirm.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// validationBeforeQuit runs before finCalibration, which calls validationAfterQuit
				// at the end.
				calibAction.validationBeforeQuit();
				finCalibration();
			}
		});

		panTransparent.add(cancel);
		panTransparent.add(Box.createHorizontalStrut(20));
		panTransparent.add(confirm);
		panFlowValid.add(panTransparent);

		return panFlowValid;
	}

	// création des boutons spécialisés du panneau
	private JPanel addButtonSpecialized(JButton[] button) {

		JPanel panFlow = new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// A copy of the graphics is used and disposed so that paint changes do not leak to
				// the caller.
				Graphics2D g2d = (Graphics2D) g.create();
				// paint background
				g2d.setPaint(new Color(250, 250, 250, 50));
				// ajuster au redimensionnement de la fenêtre
				g2d.fillRect(0, 0, getWidth(), getHeight());
				g2d.dispose();
			}
		};

		panFlow.setOpaque(false);
		panFlow.setLayout(new BorderLayout());
		panFlow.setBorder(new EmptyBorder(0, 30, 0, 30));
		JPanel panTransparent = new JPanel();
		panTransparent.setLayout(new GridBagLayout());
		panTransparent.setOpaque(false);

		// ajout des boutons spécialisés...
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(15, 10, 15, 10);
		// All buttons share one constraint object, so they are laid out on row 0.
		gbc.gridwidth = button.length;
		gbc.gridy = 0;

		// The states recorded here are applied again in actionPerformed.
		tabJButtonEnabled = new boolean[button.length];

		int i = 0;
		for (JButton b : button) {

			b.setUI(ButtonActionUI.createUI(b));
			panTransparent.add(b, gbc);
			tabJButtonEnabled[i++] = b.isEnabled();
		}

		tabJButton = button;

		panFlow.add(panTransparent);

		return panFlow;
	}

	private void stopReglage() throws AppliException, PropertyVetoException {

		// récupération de la trame active et détachement des listeners
		M2k m = (M2k) ApplicationServeur.getApplication();
		M2kIhm ih = null;
		if (m != null)
			ih = (M2kIhm) m.getRoot();

		ConfigurationDeControleEx c = null;
		if (ih != null && ih.getM2kData() != null)
			c = (ConfigurationDeControleEx) ih.getM2kData()
					.getConfigurationDeControle();

		ReglagesUs rActif = null;
		if (c != null)
			rActif = c.getReglageActif();
		if (rActif != null)
			((ReglagesUsEx) rActif).removeAllListener();

		// arrêt du DDLA
		DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
		// Stopped before the setting and the mechanical parameters are cleared.
		ddla.stop();
		ddla.setReglage(null);
		ddla.setParametresMecanique(null);

		// détachement du réglage du SourceModelAdapter
		SourceModelAdapter sma = SourceModelAdapter.getInstance();
		if (sma != null)
			sma.setReglagesUs(null);
	}

}
