/*
 * Extends the base diameter bean with combo models for the screen, Swing actions for a two-step
 * reference calibration, and the code that converts the bean's settings into values for the
 * chassis Diameter object. Calibration runs in order: acquerirDiametre1 stores the first X, Y and
 * Z times from DiameterTreatment.getLastValues, acquerirDiametre2 stores the second reading (or a
 * plate-to-plate reading when reference diameter 2 is 0), then calculVitesse derives a speed and
 * stores it. Most overridden setters call the superclass setter and, when the value changed, push
 * the whole configuration again through initActiveParameters. initActiveParameters pauses the
 * DataDownloadAdapter while it writes and restarts it only if it was running.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.defaultvalue.diameter.DiameterDefault;
import fr.m2m.multi2000.mesureepaisseur.Diametre;
import fr.m2m.multi2000.sequencer.DiameterTreatment;
import fr.m2m.thickness.Diameter;
import fr.m2m.thickness.IThicknessManager;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DiametreEx extends Diametre {

	/**
	 * Chassis-side manager given through setHardManager. While it is null, initActiveParameters
	 * returns at once. CalibrationNoTube calls it directly without that check.
	 */
	private IThicknessManager hardManager;

	/**
	 * Resolved once per class: resEpaisseur holds the labels shared with EpaisseurEx, and
	 * resDiametre holds this class's labels, including the TypeCalib display texts.
	 */
	private static DresourceBundle resEpaisseur = DresourceBundle.getBundle(EpaisseurEx.class);
	private static DresourceBundle resDiametre = DresourceBundle.getBundle(DiametreEx.class);

	DDefaultComboBoxModel comboMode;
	DDefaultComboBoxModel comboSortieNum;
	DDefaultComboBoxModel comboSortieAnalog;

	DDefaultComboBoxModel comboPorte;

	DDefaultComboBoxModel comboTypeCalib;

	/**
	 * Rebuilt by updateComboIndicePorte with one data offset per gate listed in comboPorte after
	 * the "aucune" entry. initActiveParameters indexes it with the selected combo position minus
	 * one, so it has to match the current burst selection.
	 */
	int[] offsetGate = null;

	/**
	 * When false, initActiveParameters leaves the chassis untouched. sendValueToHardware overrides
	 * it for a single push.
	 */
	boolean sendValuesToHardware = true;

	ChoixRafaleAction choixRafaleAction = new ChoixRafaleAction();
	AcquerirDiametre1 acquerirDiametre1 = new AcquerirDiametre1();
	AcquerirDiametre2 acquerirDiametre2 = new AcquerirDiametre2();
	CalculVitesse calculVitesse = new CalculVitesse();
	CalibrationNoTube calibrationNoTube = new CalibrationNoTube();

	/**
	 * Raised only around setVitesse inside checkAndSetVitesse, so a computed speed equal to the
	 * stored one is still sent to the chassis.
	 */
	boolean forceSendValue = false;
	DAbstractAction[] actions = null;

	/**
	 * Garder en mémoire les références acquises
	    XReference1 et YReference1 pour l'acquisition No1;
	    XReference2 et YReference2 pour l'acquisition No2;
	 */
	float X_Reference1, Y_Reference1;
	float A1B1_Reference;
	float X_Reference2, Y_Reference2;
	float ZReference1 = Float.NaN, ZReference2 = Float.NaN;
	/**
	 * NaN until the first acquisition sets it to 2*(Z - (X+Y)/2). After that, setDeltaX replaces
	 * it with any nonzero value it receives.
	 */
	float deltaXCour = Float.NaN;

	public static final int ACTION_REMOTE_ACQUERIR_DIAMETRE_1 = 0;
	public static final int ACTION_REMOTE_ACQUERIR_DIAMETRE_2 = 1;
	public static final int ACTION_REMOTE_CALCUL_VITESSE = 2;
	public static final int ACTION_REMOTE_SET_PARAMETERS = 3;
	public static final int ACTION_REMOTE_GET_HD_COMPUTE = 4;
	public static final int ACTION_REMOTE_GET_INDEX_PORTE = 5;

	/**
	 * Builds the action array on first request, so the five actions share the instances created
	 * with this bean.
	 */
	public DAbstractAction[] getActionsGenerales() {
		if (actions == null)
			initActions();
		return actions;
	}

	public void initActions() {
		actions = new DAbstractAction[] {
				choixRafaleAction,
				acquerirDiametre1,
				acquerirDiametre2,
				calculVitesse,
				calibrationNoTube };
	}

	public void setHardManager(IThicknessManager tm) {
		hardManager = tm;
	}

	/**
	 * A new int[1] is zero-filled, so an empty selection becomes burst 0 before the gate combo
	 * reads getRafaleSelections. The defaults are applied next, then every combo model is built. A
	 * veto from any step skips the remaining steps.
	 */
	public void init() {
		// ========= Initialisation des raffales
		try {
			if (getRafaleSelections() == null) {
				setRafaleSelections(new int[1]);
			}
			updateValueFromOption();
			updateComboIndicePorte();
			initComboSortieNumerique();
			initComboSortieAnalogique();
			initComboMode();
			initComboTypeCalib();
		} catch (PropertyVetoException e) {
		}
	}

	private void updateValueFromOption() throws PropertyVetoException
	{
		// Default diameter values are read from the application's default-value file on each call.
		DiameterDefault diam = (DiameterDefault) M2k.readDefaultValueFile("diameterDefault.xml");

		// A negative instantaneous average count is taken to mean the calibration values were
		// never set, so only then are the file defaults copied in. The overridden setters clamp
		// them and resend to the chassis.
		if( getNbMoyennageInstCalib() < 0 )
		{
			setDeltaDiamDetect( diam.getDeltaDiamDetect() );
			setEcartMaxCalib( diam.getEcartMaxCalib() );
			setDureeEntreMoyennage( diam.getDureeEntreMoyennage() );
			setNbMoyennageGlissCalib( diam.getNbMoyennageGlissCalib() );
			setNbMoyennageInstCalib( diam.getNbMoyennageInstCalib() );
		}
	}

	public DDefaultComboBoxModel getNumPorteComboBoxModel() throws AppliError {
		return comboPorte;
	}

	public Object getNumPorteComboValue() {
		// Position 0 of the combo is "aucune", so the stored gate number is used directly as the
		// combo position.
		return comboPorte.getElementAt(getNumPorte());
	}

	public void setNumPorteComboValue(Object val) throws PropertyVetoException {
		// Stores the combo position of the chosen name, not the gate's absolute number in the
		// burst.
		setNumPorte(comboPorte.getIndexOf(val));
	}

	public void setNumPorte(int i) throws PropertyVetoException {
		int old = getNumPorte();
		super.setNumPorte(i);
		// Only a real change pauses acquisition, re-derives the calculation sign, and resends all
		// parameters. Acquisition is restarted only if it had been running before.
		if( old != i )
		{
			boolean started = DataDownloadAdapter.getInstance().isStarted();
			try
			{
				if( started )
					DataDownloadAdapter.getInstance().stop();
				updateModeCalcul();
		        initActiveParameters();
				if( started )
					DataDownloadAdapter.getInstance().start();
			}
			catch( AppliException ae )
			{
				ae.process();
			}
		}
	}

	/**
	* Mise à jour de la liste des portes indicées disponibles sur l'équipement sous forme de combo.
	* Les paramètres suivants sont utilisés pour la génération de la liste:
	 *
	 * Rafale courante
	* <br>Portes du controle
	* <br>Portes du paramètres généraux (et non de la rafale)
	* <br>
	 *
	*/
	public void updateComboIndicePorte() {
		try {
			if (comboPorte == null) {
				comboPorte = new DDefaultComboBoxModel();
			}
			comboPorte.removeAllElements();

			String name = resEpaisseur.getString("aucune");
			comboPorte.addElement(name);

			// With no control zone, only "aucune" is listed and offsetGate keeps its previous
			// content.
			int nbZ = Controle.getControle(this).getControleZonesLength();
			if (nbZ == 0) {
				return;
			}

			// ========= Initialisation des portes
			Rafale[] tabRaf = Controle.getControle(this).getControleZones(0).getRafales();

			int[] rafSelected = getRafaleSelections();
			// Merges the gate modes over all selected bursts. A slot holds -1 while no burst has
			// reported that gate and -2 once two bursts disagree; any other value is a mode that
			// every burst reporting the gate shares.
			int[] mode = null;
			for (int i = 0; i < rafSelected.length; i++) {
				Porte[] tabPorte = tabRaf[rafSelected[i]].getParametresGeneraux().getDefPortes().getPortes();

				if (tabPorte == null) {
					return;
				}
				// Grows mode to the longest gate list seen so far. Earlier entries are copied and
				// the new slots start at -1.
				if (mode == null || mode.length < tabPorte.length) {
					int[] old = mode;
					mode = new int[tabPorte.length];
					if (old != null) {
						int k = 0;
						for (k = 0; k < old.length; k++) {
							mode[k] = old[k];
						}
						for (; k < mode.length; k++) {
							mode[k] = -1;
						}
					}
					else
					{
						for (int k = 0; k < mode.length; k++) {
							mode[k] = -1;
						}
					}
				}
				// Example: bursts with gate modes [13,12] and [13,14] merge to [13,-2].
				for (int numPorte = 0; numPorte < tabPorte.length; numPorte++) {
					if (mode[numPorte] == -1) {
						mode[numPorte] = tabPorte[numPorte].getMode();
					} else if (mode[numPorte] != tabPorte[numPorte].getMode()) {
						mode[numPorte] = -2;
					}
				}
			}

			if (mode != null) {
				// Gate names and echo counts come from the last selected burst, while eligibility
				// comes from the merged modes.
				Porte[] tabPorte = tabRaf[rafSelected[rafSelected.length - 1]].getParametresGeneraux().getDefPortes().getPortes();
				offsetGate = new int[mode.length];
				int offset = 0;
				int idPorte = 0;
				for (int i = 0; i < tabPorte.length; i++) {
					// Only gates whose merged mode is 12 or more are listed, so a disagreement
					// (-2) never qualifies. Subtracting 12 leaves the sub-mode that sets how far
					// the running offset advances.
					if (mode[i] >= 12) {
						comboPorte.addElement(tabPorte[i].getNom());
						mode[i] -= 12;

						// offsetGate[k] receives the running sum for the k-th listed gate.
						// Example: a sub-mode 0 gate followed by a sub-mode 2 gate with 3 echoes
						// gives offsets 0 and 8, and the sum then reaches 8 + 3*4 + 4 = 24.
						offsetGate[idPorte] = offset;
						if (mode[i] == 0) {
							offset += 8;
						} else if (mode[i] == 2) {
							offset += (tabPorte[i].getNbEcho() * 4 + 4);
						} else if (mode[i] == 3) {
							offset += (8 + (tabPorte[i].getNbEcho() - 2) * 16 + 4);
						} else {
							offset += 16;
						}
						idPorte++;
					}
				}
			}

			// If the stored gate is past the rebuilt list, it falls back to "aucune", and
			// setNumPorte then resends the parameters.
			if (getNumPorte() >= comboPorte.getSize()) {
				setNumPorte(0);
			}
			comboPorte.setSelectedItem(comboPorte.getElementAt(getNumPorte()));
		} catch (PropertyVetoException pve) {
			comboPorte.removeAllElements();
		}
	}

	public void updateModeCalcul() throws PropertyVetoException
	{
		// Nothing is derived while the measurement is inactive or no gate is chosen.
		if( !getActif() )
			return;
		if( getNumPorte() == 0 )
			return;
		int numRaf = 0;
		if( getRafaleSelectionsLength() > 0 )
			numRaf = getRafaleSelections( 0 );
		Controle controle = Controle.getControle(this);
		if( controle == null )
			return;
		RafaleEx rafale = (RafaleEx) controle.getControleZones(0).getRafales(numRaf);
		// Takes height 0 of gate getNumPorte()-1 in the first selected burst, which is burst 0
		// when the selection is empty.
		double hauteur = rafale.getParametresGeneraux().getDefPortes().getPortes(getNumPorte()-1).getHauteurs(0);
		if( getCalculHDEnable() )
		{
			// On peut choisir sur écran
		}
		else
		{
			// With manual HD calculation enabled, the user's choice stands. Otherwise a negative
			// gate height gives mode 1 (echo_negatif) and any other height gives 0 (echo_positif).
			// Example: height -40 gives 1.
			int newMode = 0;
			int oldMode = getModeCalcul();
			// Mode négatif si la hauteur de la porte est négative
			if( hauteur < 0 )
				newMode = 1;
			if( newMode != oldMode )
				setModeCalcul( newMode );
		}
	}

	/**
	 * Action de choix des rafales.
	 */
	private class ChoixRafaleAction extends DAbstractAction {

		JDialog dialog;
		JCheckBox[] tabCheck = null;

		/**
		 * Constructeur
		*/
		public ChoixRafaleAction() {
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"tools2.png");
			ImageIcon icon = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icon);
			putValue(Action.ACTION_COMMAND_KEY, DiametreEx.this.toString() );
		}


		/**
		* Ouvre le dialogue de choix des rafales
		*/

		protected void doActionPerformed(ActionEvent e) {

			// Builds a fresh dialog on every call, with one checkbox per burst of zone 0. Each box
			// is labelled with the alias of the SourceR at the same index, so the source list must
			// be at least as long as the burst list.
			dialog = new JDialog();

			dialog.setTitle(resEpaisseur.getString("choix_rafale_titre"));

			SourceR[] tabR = ConfigurationDeControle.getConfigurationDeControle(DiametreEx.this).getSourceManagerR().getSourceRs();

			int nbRaf = Controle.getControle(DiametreEx.this).getControleZones(0).getRafalesLength();
			tabCheck = new JCheckBox[nbRaf];

			JPanel panChoix = new M2mJPanel();
			panChoix.setBorder(BorderFactory.createTitledBorder(resEpaisseur.getString("choix_rafale")));

			Box box = Box.createVerticalBox();
			panChoix.add(box);

			box.add(Box.createVerticalStrut(10));

			for (int i = 0; i < nbRaf; i++) {
				tabCheck[i] = new JCheckBox();
				tabCheck[i].setText(tabR[i].getAlias());
				tabCheck[i].setHorizontalAlignment(JCheckBox.LEFT);
				JPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
				pan.add(Box.createHorizontalStrut(80));
				pan.add(tabCheck[i]);
				pan.add(Box.createHorizontalStrut(80));

				box.add(pan);
			}
			box.add(Box.createVerticalStrut(10));

			// Pre-checks the current selection. Every stored index must be below the burst count,
			// or the array access fails.
			int[] rafSelect = getRafaleSelections();
			for (int i = 0; i < rafSelect.length; i++) {
				tabCheck[rafSelect[i]].setSelected(true);
			}

			JPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			JButton button = new JButton("OK");
			// An empty choice shows a warning and leaves the dialog open. Otherwise the checked
			// indices are written in ascending order; for example, boxes 0 and 2 give [0,2]. When
			// the count is unchanged, they are written into the array returned by
			// getRafaleSelections without calling setRafaleSelections. Any exception just closes
			// the dialog.
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					try {
						int nbRaf = 0;
						for (int i = 0; i < tabCheck.length; i++) {
							if (tabCheck[i].isSelected()) {
								nbRaf++;
							}
						}
						if (nbRaf == 0) {
							MJOptionPane.showMessageDialog(null, resEpaisseur.getString("une_raf_min"), resEpaisseur.getString("choix_rafale_titre"), JOptionPane.WARNING_MESSAGE);
							return;
						}
						int[] rafSel = getRafaleSelections();
						if (nbRaf != getRafaleSelectionsLength()) {
							rafSel = new int[nbRaf];
							setRafaleSelections(rafSel);
						}

						nbRaf = 0;
						for (int i = 0; i < tabCheck.length; i++) {
							if (tabCheck[i].isSelected()) {
								rafSel[nbRaf++] = i;
							}
						}
					} catch (Exception e) {
					}
					dialog.setVisible(false);
					dialog = null;
				}
			});
			panelButton.add(button);
			button = new JButton(resEpaisseur.getString("Cancel"));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialog.setVisible(false);
					dialog = null;
				}
			});
			panelButton.add(button);
			JPanel panHaut = new M2mJPanel();
			JPanel panG = new M2mJPanel();
			JPanel panD = new M2mJPanel();
			// The empty north, east and west panels, together with the 20-pixel gaps, pad the
			// choice panel.
			dialog.getContentPane().setLayout(new BorderLayout(20, 20));
			dialog.getContentPane().add(panChoix, BorderLayout.CENTER);
			dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
			dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
			dialog.getContentPane().add(panG, BorderLayout.EAST);
			dialog.getContentPane().add(panD, BorderLayout.WEST);

			dialog.pack();

			dialog.setLocationRelativeTo(null);
			// The dialog is application-modal, so setVisible blocks until OK or Cancel hides it.
			dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
			dialog.setVisible(true);
		}
	}

	public DDefaultComboBoxModel getSortieAnalogiqueComboBoxModel()	throws AppliError {
		return comboSortieAnalog;
	}

	public Object getSortieAnalogiqueComboValue() {
		// The combo position equals the stored output value. initActiveParameters sends that value
		// minus one to the chassis.
		return comboSortieAnalog.getElementAt(getSortieAnalogique());
	}

	public void setSortieAnalogiqueComboValue(Object val) throws PropertyVetoException {
		setSortieAnalogique(comboSortieAnalog.getIndexOf(val));
	}

	private void initComboSortieAnalogique() {
		comboSortieAnalog = OutputUtils.createAnalogComboModel();
		comboSortieAnalog.setSelectedItem(comboSortieAnalog.getElementAt(getSortieAnalogique()));
	}

	enum TypeCalib
	{
		/**
		 * The stored typeCalib is an ordinal, which equals the combo position. The second argument
		 * is the value sent to the chassis: -2 for auto, 0 for soft, and 1 to 8 for the TTL
		 * inputs.
		 */
		CALIB_AUTO("Auto", -2),
		CALIB_SOFT("Soft", 0),
		CALIB_TTL_1("Input_ttl", 1),
		CALIB_TTL_2("Input_ttl", 2),
		CALIB_TTL_3("Input_ttl", 3),
		CALIB_TTL_4("Input_ttl", 4),
		CALIB_TTL_5("Input_ttl", 5),
		CALIB_TTL_6("Input_ttl", 6),
		CALIB_TTL_7("Input_ttl", 7),
		CALIB_TTL_8("Input_ttl", 8);

		String name;
		int calibValue;
		
		TypeCalib(String name, int calibValue) {
			this.name = name;
			this.calibValue = calibValue;
		}

		public String toString()
		{
		    // The TTL entries share one label key and append their input number. For example,
		    // CALIB_TTL_3 shows the Input_ttl text followed by " 3".
		    switch(this)
            {
            case CALIB_TTL_1:
            case CALIB_TTL_2:
            case CALIB_TTL_3:
            case CALIB_TTL_4:
            case CALIB_TTL_5:
            case CALIB_TTL_6:
            case CALIB_TTL_7:
            case CALIB_TTL_8:
                return resDiametre.getString(name) + " " + calibValue;
            default:
                return resDiametre.getString(name);            
            }
		}
		
		public int getCalibValue()
		{
            return calibValue;
		}
		
		/**
		 * Linear search by ordinal. Any ordinal outside 0..9 throws a RuntimeException, and
		 * updateEnabled, CalibrationNoTube and initActiveParameters all rely on this lookup.
		 */
		public static int getCalibValue(int ordinal)
		{
		    for(TypeCalib type :  TypeCalib.values())
		    {
		        if(type.ordinal() == ordinal)
		        {
		            return type.getCalibValue();
		        }
		    }
		    throw new RuntimeException("Unknown Ordinal : " + ordinal);
		}
	}

	private void initComboTypeCalib()
	{
		comboTypeCalib = new DDefaultComboBoxModel();
		// All ten values are added in declaration order, so combo positions coincide with
		// ordinals.
		for(TypeCalib type : TypeCalib.values())
		{
			comboTypeCalib.addElement(type);
		}
		// The soft-calibration action depends on the stored type, so its enabled state is
		// refreshed once the combo exists.
		calibrationNoTube.updateEnabled();
	}

	public DDefaultComboBoxModel getTypeCalibComboBoxModel() throws AppliError
	{
		return comboTypeCalib;
	}

	public Object getTypeCalibComboValue()
	{
		return comboTypeCalib.getElementAt(getTypeCalib());
	}

	public void setTypeCalibComboValue(Object val) throws PropertyVetoException
	{
		setTypeCalib(comboTypeCalib.getIndexOf(val));
		// The overridden setTypeCalib has already resent the parameters. This call only makes the
		// soft-calibration action follow the new type.
		calibrationNoTube.updateEnabled();
	}

	public DDefaultComboBoxModel getSortieNumeriqueComboBoxModel()
			throws AppliError {
		return comboSortieNum;
	}

	public Object getSortieNumeriqueComboValue() {
		return comboSortieNum.getElementAt(getSortieNumerique());
	}

	public void setSortieNumeriqueComboValue(Object val) throws PropertyVetoException {
		setSortieNumerique(comboSortieNum.getIndexOf(val));
	}

	private void initComboSortieNumerique() {
		comboSortieNum = OutputUtils.createTTLComboModel();
		comboSortieNum.setSelectedItem(comboSortieNum.getElementAt(getSortieNumerique()));
	}

	public DDefaultComboBoxModel getModeCalculComboBoxModel()
			throws AppliError {
		return comboMode;
	}

	public Object getModeCalculComboValue() {
		return comboMode.getElementAt(getModeCalcul());
	}

	/**
	 * The sign combo is editable only with manual HD calculation. Otherwise updateModeCalcul sets
	 * the sign from the gate height.
	 */
	public boolean getModeCalculEnabled() {
		return getCalculHDEnable();
	}

	public void setModeCalculComboValue(Object val)
			throws PropertyVetoException {
		setModeCalcul(comboMode.getIndexOf(val));
	}

	/**
	 * Insertion order fixes the stored values: position 0 is echo_positif and 1 is echo_negatif,
	 * matching updateModeCalcul and setSigneCalcul.
	 */
	private void initComboMode() {
		comboMode = new DDefaultComboBoxModel();
		comboMode.addElement(resEpaisseur.getString("echo_positif"));
		comboMode.addElement(resEpaisseur.getString("echo_negatif"));
		comboMode.setSelectedItem(comboMode.getElementAt(getModeCalcul()));
	}

	/**
	 * Action d'acquisition de la référence 1.
	 */
	private class AcquerirDiametre1 extends DAbstractAction {

		JDialog dialog;
		JCheckBox[] tabCheck = null;

		/**
		 * Constructeur
		*/
		public AcquerirDiametre1() {
			ClassLoader cl = getClass().getClassLoader();
			putValue(Action.NAME, resDiametre.getString("acquerir"));
			putValue(Action.ACTION_COMMAND_KEY, DiametreEx.this.toString() );
		}


		protected void doActionPerformed(ActionEvent e) {

			try
			{
				// A veto raised during the first acquisition is reported through
				// AppliException.process instead of reaching the Swing event thread.
				acquerirDiametre1();
			}
			catch( PropertyVetoException e1 )
			{
				(new AppliException(e1)).process();
			}
		}
	}

	/**
	 * Action de calibration soft (sans tube).
	 */
	private class CalibrationNoTube extends DAbstractAction {

		JDialog dialog;
		JCheckBox[] tabCheck = null;

		/**
		 * Constructeur
		*/
		public CalibrationNoTube() {
			ClassLoader cl = getClass().getClassLoader();
			putValue(Action.NAME, resDiametre.getString("Calibration_soft"));
			putValue(Action.ACTION_COMMAND_KEY, DiametreEx.this.toString() );
		}


		protected void doActionPerformed(ActionEvent e) {
			// Pauses acquisition, and sends type -3 only when the stored type maps to soft (0). It
			// then runs acquisition for about 100 ms, stops it, and writes type 0 back. The bean's
			// stored typeCalib is not changed, so the next initActiveParameters sends it again.
			DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			boolean isStarted = dda.isStarted();
			try
			{
				if( isStarted )
					dda.stop();
				Diameter diametreChassis = hardManager.getDiameter();
				diametreChassis.setUpdateHardware(false);

				int calib = TypeCalib.getCalibValue(getTypeCalib());
                if(calib == 0)
                {
                    // On envoie le calib au chassis seulement s'il est en calib soft
                    diametreChassis.setCalibreType(-3);
                }
				diametreChassis.updateHardware();
				// Acquisition is started here even if it was stopped before. The finally block
				// restarts it only when it had been running on entry.
				dda.start();	// to trig the calibrating
				// We need to wait a little bit to be sure to get values
				ToolThread.sleep(100);
				dda.stop();	// stop calibration

				// Revert calibration type to 0
				diametreChassis.setCalibreType(0);
				diametreChassis.updateHardware();
			}
			catch( AppliException ae )
			{
				ae.process();
			}
			finally
			{
				try
				{
					if( isStarted )
						dda.start();
				}
				catch( AppliException ae )
				{
					ae.process();
				}
			}
		}

		public void updateEnabled()
		{
			// The action is enabled only for the soft type. Example: ordinal 1 maps to 0 and
			// enables it, while ordinal 0 maps to -2 and disables it.
			int calib = TypeCalib.getCalibValue(getTypeCalib());
			if( calib == 0 )
				setEnabled(true);
			else
				setEnabled(false);
		}

		@Override
		public boolean isEnabled()
		{
			return super.isEnabled();
		}
	}

	// During the acquisition of Ref2, we need the values of Ref1
	public void acquerirDiametre1() throws PropertyVetoException {
		// Reads slots 1, 2 and 3 of the latest treatment values as X, Y and Z, so the array needs
		// at least four entries.
		float[] lastValues = DiameterTreatment.getLastValues();
		X_Reference1 = lastValues[ 1 ];
		Y_Reference1 = lastValues[ 2 ];
		ZReference1 = lastValues[ 3 ];
		// Trace mask 8 is raised only for this message when the traceDiametre option is set. It is
		// lowered again only if this code raised it.
		if( ApplicationServer.getInstance().isOptionDefined("traceDiametre") )
		{
			boolean removeMask = false;
			if( !Trace.isLogging( 8 ) )
			{
				Trace.addLogMask( 8 );
				removeMask = true;
			}
			Trace.logDetail( "Acquerir diametre 1 : XRef1 = " + X_Reference1 + " µs, YRef1 = " + Y_Reference1 + " µs, ZRef1 = " + ZReference1 + " µs" );
			if( removeMask )
				Trace.removeLogMask( 8 );
		}
		// Example: X=10, Y=14, Z=15 gives dx = 2*(15 - 12) = 6. It is written to deltaXCour
		// directly, so the bean's deltaX changes only when initActiveParameters or calculVitesse
		// calls setDeltaX.
		float dx = 2 * ( ZReference1 - (X_Reference1 + Y_Reference1) / 2 );

		deltaXCour = dx;

		// The second acquisition becomes available only after a first one has been taken.
		acquerirDiametre2.setEnabled(true);
	}

	/**
	 * Action d'acquisition de la référence 2.
	 */
	private class AcquerirDiametre2 extends DAbstractAction {

		JDialog dialog;
		JCheckBox[] tabCheck = null;
		boolean enableInterne = false;

		/**
		 * Constructeur
		*/
		public AcquerirDiametre2() {
			ClassLoader cl = getClass().getClassLoader();
			putValue(Action.NAME, resDiametre.getString("acquerir"));
			putValue(Action.ACTION_COMMAND_KEY, DiametreEx.this.toString() );
			enableInterne = false;
		}

		/**
		 * enableInterne is only ever set to false, so updateActions disables this action until
		 * acquerirDiametre1 enables it again.
		 */
		public boolean getEnableInterne()
		{
			return enableInterne;
		}

		protected void doActionPerformed(ActionEvent e)
		{
			acquerirDiametre2();
		}

		@Override
		public boolean isEnabled()
		{
			return super.isEnabled();
		}
	}

	public float acquerirDiametre2() {
		// A second reference diameter of 0 selects the plate-to-plate variant, which computes no
		// diameter difference.
		if( getDiametreRef2() == 0 )
			return acquerirDistancePP();
		float[] lastValues = DiameterTreatment.getLastValues();
		X_Reference2 = lastValues[ 1 ];
		Y_Reference2 = lastValues[ 2 ];
		ZReference2 = lastValues[ 3 ];
		// deltaX is the absolute change of X+Y between the two readings. deltaDiam = speed/1000 *
		// deltaX/2; example: speed 1480, sums 24 and 20 give 1.48 * 4 / 2 = 2.96, which is stored
		// as measured diameter 2 and returned.
		float deltaX = Math.abs( X_Reference1 + Y_Reference1 - (X_Reference2 + Y_Reference2) );

		float deltaDiam = getVitesse() / 1000 * deltaX / 2;
		if( ApplicationServer.getInstance().isOptionDefined("traceDiametre") )
		{
			boolean removeMask = false;
			if( !Trace.isLogging( 8 ) )
			{
				Trace.addLogMask( 8 );
				removeMask = true;
			}
			Trace.logDetail( "Acquerir diametre 2 : XRef2 = " + X_Reference2 + " µs, YRef2= " + Y_Reference2 + " µs, ZRef2 = " + ZReference2 + " µs" );
			if( removeMask )
				Trace.removeLogMask( 8 );
		}
		try
		{
			// On a veto, calculVitesse stays in its previous state and deltaDiam is still
			// returned.
			setDiametreMes2(deltaDiam);
			calculVitesse.setEnabled(true);
		}
		catch( PropertyVetoException e )
		{
		}
		return deltaDiam;
	}

	/**
	 * Only ever assigned true, by acquerirDistancePP and by calculVitesse when reference 2 is 0.
	 * From then on, initActiveParameters builds the reference from X_Reference2.
	 */
	private boolean useNewAlgo = false;
	public float acquerirDistancePP()
	{
		// Stores the second reading as acquerirDiametre2 does but computes no diameter: measured
		// diameter 2 is set to 0 and 0 is returned.
		float[] lastValues = DiameterTreatment.getLastValues();
		X_Reference2 = lastValues[ 1 ];
		Y_Reference2 = lastValues[ 2 ];
		ZReference2 = lastValues[ 3 ];
		useNewAlgo = true;
		if( ApplicationServer.getInstance().isOptionDefined("traceDiametre") )
		{
			boolean removeMask = false;
			if( !Trace.isLogging( 8 ) )
			{
				Trace.addLogMask( 8 );
				removeMask = true;
			}
			int numRaf = 0;
			if( getRafaleSelectionsLength() > 0 )
				numRaf = getRafaleSelections( 0 );
			RafaleEx rafale = (RafaleEx) Controle.getControle(this).getControleZones(0).getRafales(numRaf);
			ParametresGenerauxEx pg = rafale.getParametresGeneraux();
			// The logged time adds the first selected burst's digitisation delay to X_Reference2.
			Trace.logDetail( "Acquerir distance PP : Tpp = " + (pg.getRetardNumerisation() + X_Reference2) + " µs" );
			if( removeMask )
				Trace.removeLogMask( 8 );
		}
		try
		{
			setDiametreMes2(0.f);
			calculVitesse.setEnabled(true);
		}
		catch( PropertyVetoException e )
		{
		}
		return 0.f;
	}

	/**
	 * Action de calcul de la vitesse.
	 */
	private class CalculVitesse extends DAbstractAction {

		JDialog dialog;
		JCheckBox[] tabCheck = null;
		boolean enableInterne = false;

		/**
		 * Constructeur
		*/
		public CalculVitesse() {
			ClassLoader cl = getClass().getClassLoader();
			putValue(Action.NAME, resDiametre.getString("calcul_vitesse"));
			putValue(Action.ACTION_COMMAND_KEY, DiametreEx.this.toString() );
			enableInterne = false;
		}

		public boolean getEnableInterne()
		{
			return enableInterne;
		}


		protected void doActionPerformed(ActionEvent e) {
			// Uses fixed bounds of 500 to 10000. A negative result is one of the error codes and
			// is shown as a message.
			float vitesse = calculVitesse( getDiametreRef1(), getDiametreRef2(), 500, 10000 );
			if( vitesse < 0 )
			{
				String mess = getErrorMessage( (int) vitesse );
				MJOptionPane.showMessageDialog( null, mess, resDiametre.getString( "erreur" ), JOptionPane.ERROR_MESSAGE );
			}
		}
	}

	public String getErrorMessage( int erreur )
	{
		String res;
		// Maps the four negative codes to their texts. Any other value, including a valid speed,
		// gives null.
		switch( erreur )
		{
		case ERREUR_DIAMETRES_IDENTIQUES:
			res = resDiametre.getString("diam_identiques");
			break;
		case ERREUR_VITESSE_TROP_PETITE :
			res = resDiametre.getString("vitesse_trop_petite");
			break;
		case ERREUR_VITESSE_TROP_GRANDE :
			res = resDiametre.getString("vitesse_trop_grande");
			break;
		case ERREUR_VITESSE_NEGATIVE :
			res = resDiametre.getString("vitesse_neg");
			break;
		default:
			res = null;
		}
		return res;
	}
	public final static int ERREUR_VITESSE_NEGATIVE = -1;
	public final static int ERREUR_VITESSE_TROP_GRANDE = -2;
	public final static int ERREUR_VITESSE_TROP_PETITE = -3;
	public final static int ERREUR_DIAMETRES_IDENTIQUES = -4;
	/**
	 * Both reference diameters are stored first, and each change resends the parameters. Reference
	 * 2 equal to 0 switches to calculVitesseNew. Otherwise speed = 2000*|ref2-ref1| /
	 * |X1+Y1-(X2+Y2)|; example: refs 100 and 102, sums 24 and 21.3, give 4000/2.7 ≈ 1481.5, which
	 * lies within 500..10000 and is stored.
	 */
	public float calculVitesse( float diametreRef1, float diametreRef2, float vitesseMin, float vitesseMax ) {
		/*
		    XReference1 et YReference1 pour l'acquisition No1;
		    XReference2 et YReference2 pour l'acquisition No2;
		    ContrôleReferenceNo2= Si |XReference1+YReference1-(XReference2+YReference2)|=0
		    Alors ContrôleReferenceNo2=False;
		    Vitesse=2000*(Reference2-Reference1)/|XReference1+YReference1-(XReference2+YReference2)|
		 */
		float vitesse = 0;
		try
		{
			setDiametreRef1( diametreRef1 );
			setDiametreRef2( diametreRef2 );
			if( diametreRef2 == 0 )
			{
				useNewAlgo = true;
				return calculVitesseNew(vitesseMin, vitesseMax);
			}
			if( !Float.isNaN( deltaXCour ) )
			{
			}
			// The acquisition offset reaches the bean before the speed is computed. A NaN offset
			// is passed as it is.
			setDeltaX(deltaXCour);
			float deltaDiametre = Math.abs(getDiametreRef2() - getDiametreRef1());
			float deltaX = Math.abs(X_Reference1 + Y_Reference1 - (X_Reference2 + Y_Reference2));
			// Equal time sums would divide by zero, so -4 is returned before the division.
			if (deltaX == 0) {
				return ERREUR_DIAMETRES_IDENTIQUES;
			}
			vitesse = 2000 * deltaDiametre / deltaX;
			vitesse = checkAndSetVitesse(vitesse, vitesseMin, vitesseMax);
		}
		catch( PropertyVetoException pve )
		{
			(new AppliException(pve)).process();
		}
		return vitesse;
	}

	/**
	 * Checks are made in order: negative first, then above the maximum, then below the minimum.
	 * Only a speed that passes all three is stored, so callers tell failure by the negative sign
	 * of the result.
	 */
	private float checkAndSetVitesse( float vitesse, float vitesseMin, float vitesseMax ) throws PropertyVetoException
	{
		if (vitesse < 0)
		{
			return ERREUR_VITESSE_NEGATIVE;
		}
		if (vitesse > vitesseMax)
		{
			return ERREUR_VITESSE_TROP_GRANDE;
		}
		if (vitesse < vitesseMin)
		{
			return ERREUR_VITESSE_TROP_PETITE;
		}

		if( ApplicationServer.getInstance().isOptionDefined("traceDiametre") )
		{
			boolean removeMask = false;
			if( !Trace.isLogging( 8 ) )
			{
				Trace.addLogMask( 8 );
				removeMask = true;
			}
			String mess = "Calcul vitesse : " + vitesse + " m/s";
			if( useNewAlgo )
				mess += ", nouvel algo activé.";
			else
				mess += ", ancien algo.";
			Trace.logDetail( mess );
			if( removeMask )
				Trace.removeLogMask( 8 );
		}

		if( vitesse < 0 )
			return vitesse;

		// The flag is cleared right after, so only this call forces a resend of an unchanged
		// speed.
		forceSendValue = true;
		setVitesse(vitesse);
		forceSendValue = false;
		return vitesse;
	}
	
	/**
	 * Speed = 1000*ref1 / (X2 - (X1+Y1)/2). Example: ref1 100, X1+Y1 = 24, X2 = 80 gives 100000/68
	 * ≈ 1470.6. With a positive ref1, a zero denominator gives infinity, which is reported as too
	 * large (-2).
	 */
	public float calculVitesseNew(float vitesseMin, float vitesseMax)
	{
		float vitesse = 0;
		try
		{
			/*
			XReference1 et YReference1 pour l'acquisition No1;
			XReference2 pour l'acquisition No2;
			Vitesse = (1000 * Diamètre de référence) / (XReference2 - ((XReference1 + YReference1)/2))
			 */
			float	tpp = 1*X_Reference2;
			vitesse = (1000 * getDiametreRef1() / (tpp - (X_Reference1 + Y_Reference1) / 2) );
			
			vitesse = checkAndSetVitesse(vitesse, vitesseMin, vitesseMax);
		}
		catch( PropertyVetoException pve )
		{
			(new AppliException(pve)).process();
		}
		return vitesse;
	}

	/**
	 * Resets both dependent actions to their enableInterne value, which is false, so a new
	 * calibration must restart from acquisition 1.
	 */
	public void updateActions()
	{
		acquerirDiametre2.setEnabled( acquerirDiametre2.getEnableInterne() );
		calculVitesse.setEnabled( calculVitesse.getEnableInterne() );
	}



	public void setSendValueToHardware(boolean b)
	{
		sendValuesToHardware = b;
	}

	public void sendValueToHardware() throws PropertyVetoException
	{
		// Forces one full push even while sending is switched off, then restores the caller's
		// setting.
		boolean oldVal = sendValuesToHardware;
		sendValuesToHardware = true;
		initActiveParameters();
		sendValuesToHardware = oldVal;
	}

	/**
	 * Methode permetant d'envoyer la configuration des diamètres au matériel
	 * @throws PropertyVetoException
	 */
	void initActiveParameters() throws PropertyVetoException
	{
		// Any of three guards leaves the chassis untouched: no manager, a manager with no diameter
		// computing, or sending switched off.
		if( hardManager == null )
			return;
		if( hardManager.getDiametreComputingMode() == IThicknessManager.DIAMETRE_COMPUTING_MODE.NO_DIAMETRE )
			return;
		if( !sendValuesToHardware )
			return;
		DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
		// Acquisition is stopped during the writes and restarted in finally only if it was
		// running. AppliExceptions are processed here, while a PropertyVetoException propagates to
		// the caller.
		boolean isStarted = dda.isStarted();
		try
		{
			if( isStarted )
				dda.stop();

			// Copies the last nonzero acquisition offset into the bean before it is read back
			// through getDeltaX below.
			if( !Float.isNaN( deltaXCour ) )
			{
				setDeltaX( deltaXCour );
			}
			Diameter diametreChassis = hardManager.getDiameter();
			diametreChassis.setUpdateHardware(false);

			diametreChassis.setActif(getActif());

			// An active measurement with no selection gets burst 0 before the active ranges are
			// sent.
			if( getActif() &&
					getRafaleSelections() == null )
			{
				setRafaleSelections(new int[1]);
			}

			diametreChassis.setActivePlages(getRafaleSelections());

			// The first selected burst supplies the timing parameters for every conversion below.
			int numRaf = 0;
			if( getRafaleSelectionsLength() > 0 )
				numRaf = getRafaleSelections( 0 );
			RafaleEx rafale = (RafaleEx) Controle.getControle(this).getControleZones(0).getRafales(numRaf);
			ParametresGenerauxEx pg = rafale.getParametresGeneraux();

			// ======= Diametre nominal
			float val = getDiametreNominal();
			// Clamped to 1..1500 through the superclass setter, so the override's resend does not
			// re-enter this method.
			if( val < 1 )
			{
				// 1 mm mini.
				val = 1;
				super.setDiametreNominal(val);
			}
			if( val > 1500 )
			{
				// 1500 mm maxi.
				val = 1500;
				super.setDiametreNominal(val);
			}
			// Distance becomes a round-trip time: 2*d*1000/speed. Example: 100 at speed 1480 gives
			// ≈135.1, which convertMsToPoint0 then turns into points.
			val = 2 * val * 1000 / getVitesse();
			val = (float) pg.convertMsToPoint0( val );
			diametreChassis.setDiametreNominale(val);

			diametreChassis.setRetardNum(pg.getRetardNumerisationBalayagePts());

			// ======= Diametre reference 1
			if( useNewAlgo ) // Pas de reference 1
			{
				// With the plate-to-plate reference, X_Reference2 is converted to points, the
				// sweep digitisation delay in points is added, and the result is doubled.
				val = X_Reference2;
				val = (float) pg.convertMsToPoint0( val );
				val += pg.getRetardNumerisationBalayagePts();
				val *= 2;

				diametreChassis.setDiametreReference(val);

			}
			else
			{
				// Otherwise reference 1 becomes a round-trip time minus the acquisition offset.
				// Example: 100 at 1480 with deltaX 6 gives 135.1 - 6 = 129.1 before conversion.
				val = getDiametreRef1();
				val = 2 * val * 1000 / getVitesse() - getDeltaX();
				val = (float) pg.convertMsToPoint0( val );
				diametreChassis.setDiametreReference(val);
			}

			// ======= Position X Reference1
			if( !Float.isNaN( ZReference1 ) )
			{
				val = ZReference1;
				val = (float) pg.convertMsToPoint0( val );
				diametreChassis.setXReference(val);
			}


			// ======= Marge mini et maxi
			val = getMargeMin();
			// Both margins are clamped to 0.1..1500 through the superclass setters and converted
			// like the nominal diameter.
			if( val < .1 )
			{
				val = (float) .1;
				super.setMargeMin(val);
			}
			if( val > 1500 )
			{
				val = 1500;
				super.setMargeMin(val);
			}
			val = 2 * val * 1000 / getVitesse();
			val = (float) pg.convertMsToPoint0( val );
			// Marge mini diamètre
			diametreChassis.setMargeMin(val);

			val = getMargeMax();
			if( val < .1 )
			{
				val = (float) .1;
				super.setMargeMax(val);
			}
			if( val > 1500 )
			{
				val = 1500;
				super.setMargeMax(val);
			}
			val = 2 * val * 1000 / getVitesse();
			val = (float) pg.convertMsToPoint0( val );
			// Marge maxi diamètre
			diametreChassis.setMargeMax(val);

			// ======= Nombre de moyennage
			int realValueInt = diametreChassis.setNbMoyenne(getNbMoyennage());
			super.setNbMoyennage(realValueInt);

			// ======= Dynamique filtrage
			val = getDynamiqueFiltrage();
			// Both filter values are clamped to 0.1..1024 and converted like the margins.
			if( val < .1 )
			{
				val = (float) .1;
				super.setDynamiqueFiltrage(val);
			}
			if( val > 1024 )
			{
				val = 1024;
				super.setDynamiqueFiltrage(val);
			}
			val = 2 * val * 1000 / getVitesse();
			val = (float) pg.convertMsToPoint0( val );
			// Filtrage des écarts : dynamique
			diametreChassis.setDynamiqueFiltrage(val);

			val = getMargeFiltrage();
			if( val < .1 )
			{
				val = (float) .1;
				super.setMargeFiltrage(val);
			}
			if( val > 1024 )
			{
				val = 1024;
				super.setMargeFiltrage(val);
			}
			val = 2 * val * 1000 / getVitesse();
			val = (float) pg.convertMsToPoint0( val );
			// Filtrage des écarts : marge
			diametreChassis.setMargeFiltrage(val);

			// ======= Vitesse
			// (m/s)
			diametreChassis.setVitesse(getVitesse());

			int idGate = getNumPorte();
			int freq = 2000;
			// Combo position 0 means no gate: offset 65536 is sent and freq keeps 2000 for the TTL
			// duration. Otherwise the position minus one indexes offsetGate, and getNumPorteAbsolu
			// maps it into the burst's gate table.
			if( idGate > 0 )
			{
				idGate--;

				DefPortesEx dp  = (DefPortesEx) rafale.getParametresGeneraux().getDefPortes();
				int numP = dp.getNumPorteAbsolu(idGate);
				freq = rafale.getParametresGeneraux().getFrequenceTir();

				if( getCalculHDEnable() )
				{
				}

				// offsetGate = offset du tableau de données
				diametreChassis.setOffsetPorte(offsetGate[idGate]);	
				diametreChassis.setNbEchos(dp.getPortes(numP).getNbEcho()-2);	

				double hauteur = dp.getPortes(numP).getHauteurs(0);
				// Example: a height of 50 becomes 16384.
				hauteur = hauteur * 32768 / 100; 	// La porte est configurée par %
				diametreChassis.setHauteurPorte((int) hauteur);			
			}
			else
			{
				// Pas de porte
				diametreChassis.setOffsetPorte(65536);
			}

			// ======= Durées de sortie ttl
			double duree = getDureeSortie();
			// Example: a duration of 50 at frequency 2000 gives 100, rounded to the nearest
			// integer.
			duree = duree * freq / 1000;	// En coups
			diametreChassis.setDureeTTL((int) Math.round(duree));

			// ======= Durées de sortie analogique
			duree = 0;
			// Read from a system property and parsed as an integer. A missing or non-integer value
			// leaves 0, so 0 is sent. Example: "20" at 2000 gives 40.
			String dureeString = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Alarme.MaxOutPutDuration");
			double dureeMillis = 0;
			if( dureeString != null )
			{
				try
				{
					dureeMillis = Integer.parseInt(dureeString);
				}
				catch( NumberFormatException e )
				{
				}
			}
			dureeMillis = dureeMillis * freq;
			duree = dureeMillis / 1000;	// En coups
			diametreChassis.setDureeAnalog((int) Math.round(duree));

			// ==== Sortie Analogique
			diametreChassis.setAnalogOutput(getSortieAnalogique()-1);
			// ==== Sortie TTL
			diametreChassis.setTTLOutput(getSortieNumerique()-1);

			// ==== Valeur 0 V et 5 V
			float deltaMin = getValEchelleMin() * 1000 / getVitesse();
			// Delta X correspondant à la valeur de l'échelle minimum 0V
			deltaMin = (float) pg.convertMsToPoint0( 2 * deltaMin );
			diametreChassis.setVal_0V(deltaMin);

			float deltaMax = getValEchelleMax() * 1000 / getVitesse();
			// Delta X correspondant à la valeur de l'échelle maximum 5V
			deltaMax = (float) pg.convertMsToPoint0( 2 * deltaMax );
			diametreChassis.setVal_5V(deltaMax);

			// Autres données
			// modeCalcul
			diametreChassis.setCalculHDEnable(getCalculHDEnable());
			diametreChassis.setSigneCalcul(getModeCalcul());
			diametreChassis.setNewAlgo( useNewAlgo );
			diametreChassis.setCalibreType(TypeCalib.getCalibValue(getTypeCalib()));	// Type de calibrage des moyennages instantanés et glissants des diamètres
			diametreChassis.setNbMoyenneInstCalib( getNbMoyennageInstCalib() );	// Nombre de coups de moyenne lors des moyennages instantanés en mode de calibration  
			diametreChassis.setNbMoyenneGlissCalib( getNbMoyennageGlissCalib() );		// Nombre de moyennages faits dans la fenêtre glissante en mode calibration
			float ecart = getEcartMaxCalib();
			// Unlike the other distances, the gap is divided by speed alone, without the 2*1000
			// factor.
			ecart /= getVitesse();
			ecart = (float) pg.convertMsToPoint0( ecart );
			diametreChassis.setEcartMaxDuringCalib( ecart );		// Ecart entre deux moyennes au dessus duquel on passe en mode calibration automatique
			// Variables pour la detection d'eau (NA)
			// Colonne d'eau max : XReference1 + diamNominale x DeltaDiamDetect
			float diam = getDiametreNominal();
			// Example: nominal 100, speed 1480 and DeltaDiamDetect 10 give 1000*100/1480 ≈ 67.6.
			// The limit is then X_Reference1 + 6.76 before conversion.
			float colonneEauMax = (1000 * diam / getVitesse());
			colonneEauMax = (float) (X_Reference1 + colonneEauMax * getDeltaDiamDetect()/100.0 );
			colonneEauMax = (float) pg.convertMsToPoint0( colonneEauMax );
			diametreChassis.setColonneEauMax(colonneEauMax);		// Mesure maximum de diamètre avant mise en route de la calibration automatique

			float dureeMoy = getDureeEntreMoyennage();
			// Firing frequency times the duration. Example: 2000 × 0.5 gives 1000, and the int
			// cast truncates any fraction.
			duree = pg.getFrequenceTir() * dureeMoy;

			diametreChassis.setDureeInterMoyennage((int)duree);	// Durée interval entre moyennages pour la détection de l'algorithme automatique
			// Hardware updates are switched back on and sent once every value has been set.
			diametreChassis.setUpdateHardware(true);
			diametreChassis.updateHardware();
		}
		catch( AppliException ae )
		{
			ae.process();
		}
		finally
		{
			try
			{
				if( isStarted )
					dda.start();
			}
			catch( AppliException ae )
			{
				ae.process();
			}
		}
	}

	public void setActif(boolean b) throws PropertyVetoException
	{
		// Most overrides below follow this pattern: resend only when the value changed. The float
		// comparisons are exact, and since NaN never equals itself, storing NaN always resends.
		boolean old = getActif();
		super.setActif(b);
		if( old != b )
			initActiveParameters();
	}

	public void setCalculHDEnable(boolean b) throws PropertyVetoException
	{
		boolean old = getCalculHDEnable();
		super.setCalculHDEnable(b);
		if( old != b )
		{
			// Tells listeners whether the sign combo is editable, then re-derives the sign before
			// resending.
			firePropertyChange("modeCalculEnabled", null, getModeCalculEnabled());
			updateModeCalcul();
			initActiveParameters();
		}
	}

	public void setDiametreNominal(float f) throws PropertyVetoException
	{
		float old = getDiametreNominal();
		super.setDiametreNominal(f);
		if( old != f )
			initActiveParameters();
	}

	public void setDiametreRef1(float f) throws PropertyVetoException
	{
		float old = getDiametreRef1();
		super.setDiametreRef1(f);
		if( old != f )
			initActiveParameters();
	}

	public void setDynamiqueFiltrage(float f) throws PropertyVetoException
	{
		float old = getDynamiqueFiltrage();
		super.setDynamiqueFiltrage(f);
		if( old != f )
			initActiveParameters();
	}

	public void setMargeFiltrage(float f) throws PropertyVetoException
	{
		float old = getMargeFiltrage();
		super.setMargeFiltrage(f);
		if( old != f )
			initActiveParameters();
	}

	public void setMargeMax(float f) throws PropertyVetoException
	{
		float old = getMargeMax();
		super.setMargeMax(f);
		if( old != f )
			initActiveParameters();
	}

	public void setMargeMin(float f) throws PropertyVetoException
	{
		float old = getMargeMin();
		super.setMargeMin(f);
		if( old != f )
			initActiveParameters();
	}

	public void setNbMoyennage(int i) throws PropertyVetoException
	{
		int old = getNbMoyennage();
		super.setNbMoyennage(i);
		if( old != i )
			initActiveParameters();
	}

	public void setVitesse(float f) throws PropertyVetoException
	{
		float old = getVitesse();
		super.setVitesse(f);
		// forceSendValue makes an unchanged speed resend as well, which checkAndSetVitesse relies
		// on.
		if( (old != f) || forceSendValue )
			initActiveParameters();
	}

	public void setValEchelleMax(float f) throws PropertyVetoException
	{
		float old = getValEchelleMax();
		super.setValEchelleMax(f);
		if( old != f )
			initActiveParameters();
	}

	public void setValEchelleMin(float f) throws PropertyVetoException
	{
		float old = getValEchelleMin();
		super.setValEchelleMin(f);
		if( old != f )
			initActiveParameters();
	}

	public void setSortieAnalogique(int i) throws PropertyVetoException
	{
		int old = getSortieAnalogique();
		super.setSortieAnalogique(i);
		if( old != i )
			initActiveParameters();
	}

	public void setSortieNumerique(int i) throws PropertyVetoException
	{
		int old = getSortieNumerique();
		super.setSortieNumerique(i);
		if( old != i )
			initActiveParameters();
	}

	public void setDeltaDiamDetect (float f) throws PropertyVetoException  {
		float old = getDeltaDiamDetect ();
		// Clamped to 0..100 before storing, since initActiveParameters divides it by 100. Example:
		// 150 is stored as 100, and the parameters are resent only if 100 differs from the old
		// value.
		if (f < 0) f = 0;
		if (f > 100) f = 100;
		super.setDeltaDiamDetect (f);
		if (old != f)   initActiveParameters();
	}

	public void setDureeEntreMoyennage (float f) throws PropertyVetoException  {
		float old = getDureeEntreMoyennage ();
		// Clamped to 0.01..60, so the inter-average duration sent to the chassis is never zero.
		if (f < 0.01) f = (float) 0.01;
		if (f > 60) f = 60;
		super.setDureeEntreMoyennage (f);
		if (old != f)   initActiveParameters();
	}

	public void setEcartMaxCalib (float f) throws PropertyVetoException  {
		float old = getEcartMaxCalib ();
		if (f < 0) f = 0;
		// Clamped to 0..10000 before the change test.
		if (f > 10000) f = 10000;
		super.setEcartMaxCalib (f);
		if (old != f)   initActiveParameters();
	}

	public void setNbMoyennageInstCalib (int i) throws PropertyVetoException  {
		int old = getNbMoyennageInstCalib ();
		// Clamping to 1..64 is skipped while a file is being read, so values from the file, even
		// negative ones tested by updateValueFromOption, are kept as read.
		if(!M2k.lectureFichierEncours){
			if (i < 1) i = 1;
			if (i > 64) i = 64;
		}
		super.setNbMoyennageInstCalib (i);
		if (old != i)   initActiveParameters();
	}

	public void setNbMoyennageGlissCalib (int i) throws PropertyVetoException  {
		int old = getNbMoyennageGlissCalib ();
		// Clamped to 1..24 before storing and comparing.
		if (i < 1) i = 1;
		if (i > 24) i = 24;
		super.setNbMoyennageGlissCalib (i);
		if (old != i)   initActiveParameters();
	}

	public void setTypeCalib (int i) throws PropertyVetoException  {
		int old = getTypeCalib ();
		// The value is the TypeCalib ordinal. initActiveParameters turns it into the chassis value
		// through TypeCalib.getCalibValue.
		super.setTypeCalib (i);
		if (old != i)   initActiveParameters();
	}

	public void setModeCalcul(int i) throws PropertyVetoException
	{
		int old = getModeCalcul();
		super.setModeCalcul(i);
		if( old != i )
			initActiveParameters();
	}

	public void setDeltaX( float dx ) throws PropertyVetoException
	{
		// It never resends. A zero dx reaches the bean but leaves deltaXCour unchanged, so the
		// last nonzero offset survives for initActiveParameters.
		super.setDeltaX(dx);
		if( dx != 0 )
			deltaXCour = dx;
	}


}
