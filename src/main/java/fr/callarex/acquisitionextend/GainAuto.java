package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.java.io.WeakSerializable;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Cette classe regroupe les classes permettant à l'utilisateur de forcer le réglage des gains analogiques.
 *
 */
public class GainAuto {

	static DresourceBundle res = DresourceBundle.getBundle(GainAuto.class);

	/**
	 * Classe interne permettant d'associer chaque salve avec son gain initial
	 */
	public static class GainAnalogiqueUserActionBuilder implements IUserActionBuilder {
		@Override
		public IUserAction[] getInitialUserActions(SourceManagerEx sourceManager) {
			// One action per salvo, indexed by salvo number, all with id 0 so they describe the
			// state before the first recorded acquisition; each carries the salvo's current sweep
			// gain.
			IUserAction[] output = new IUserAction[sourceManager.getRafalesLength()];
			for (int salvoCounter = 0; salvoCounter < sourceManager.getRafalesLength(); salvoCounter++) {
				RafaleEx rafale = sourceManager.getRafales(salvoCounter);
				GainAnalogiqueUserAction dataPoint = new GainAnalogiqueUserAction(salvoCounter, 0, rafale.getParametresGeneraux().getGainBalayage());
			
				output[salvoCounter] = dataPoint;
			}
			return output;
		}
	}
	
	public static class GainAnalogiqueUserAction implements IUserAction, WeakSerializable.IWeakSerializable {
		@WeakSerializable.WSerialize
		private int salvoNumber;
		
		@WeakSerializable.WSerialize
		private int id;
		
		@WeakSerializable.WSerialize
		private double value;
		
		/**
		 * Parcourt une liste d'actions, garde les actions de gain de la salve donnée et renvoie une action extrapolée à l'identifiant spécifié
		 * @param id L'identifiant auquel l'action est attendue
		 * @param salvo Le numéro de la salve concernée
		 * @param globalList La liste de toutes les actions
		 * @return Une nouvelle action extrapolée
		 */
		public static GainAnalogiqueUserAction extrapolate(int id, int salvo, IUserAction[] globalList) {
			List<IUserAction> list = new ArrayList<IUserAction>();

			for (IUserAction ua : globalList) {
				// Exact class match, so subclasses of this action are not kept; only actions for
				// the requested salvo are passed on.
				if ((ua.getClass() == GainAnalogiqueUserAction.class) && (((GainAnalogiqueUserAction)ua).salvoNumber == salvo)) {
					list.add(ua);
				}
			}

			// The cast holds only if extrapolateUserAction returns one of the given list elements
			// or another action of this class.
			GainAnalogiqueUserAction gain = (GainAnalogiqueUserAction)ResultatAcquisitionEx.extrapolateUserAction(id, list);
			return gain;
		}

		/**
		 * No-argument constructor kept for WeakSerializable, which fills the annotated fields
		 * afterwards.
		 */
		public GainAnalogiqueUserAction() {
		
		}

		public GainAnalogiqueUserAction(int salvoNumber, int id, double value) {
			this.salvoNumber = salvoNumber;
			this.id = id;
			this.value = value;
		}

		@Override
		public int getId() {
			return id;
		}
		
		@Override
		public double getValue() {
			return value;
		}

		@Override
		public boolean execute(SourceManagerEx sourceManager) {
			boolean success = false;
			
			RafaleEx rafale = sourceManager.getRafales(salvoNumber);
			double currentValue = rafale.getParametresGeneraux().getGainBalayage();

			// Exact double comparison: an unchanged gain skips the device call entirely and counts
			// as success.
			if (currentValue == value) {
				return true;
			}

			// A rejected value is ignored here; the device is still written below with whatever
			// gain the salvo now holds.
			try {
				rafale.getParametresGeneraux().setGainBalayage(new Double(value));
			} catch (Exception e) {
			}

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			ReglagesUsEx reglages = (ReglagesUsEx)cdc.getReglageActif();
			M2kIhm m = M2kIhm.getM2kIhm(reglages);
			ChassisEx ch = (ChassisEx)m.getChassis();
			
			// vérifie que la rafale a bien son nom d'appareil associé. Sinon, en tente une récupération de secours
			String name = rafale.getDeviceName();

			// A missing device name gets one recovery attempt; if it stays null the device is
			// never written and false is returned.
			if (name == null) {
				try {
					rafale.updateNameApp(false);
					name = rafale.getDeviceName();
				} catch (AppliException e) {
				}
			}
			
			if (name != null) {
				try {
					int serial = ch.getActiveSerialFromName(M2k.getSystemConfig(),name);
					int index = ch.getIndiceApp(serial);
					MS8UsMDevice appareil = (MS8UsMDevice)ch.getAbstractUsMDevices(index);
					// The device may round or clamp the requested gain; the value it really
					// applied is written back to the salvo and to this action, so a later replay
					// reproduces the hardware state.
					double actualGain = appareil.setGainGeneral(rafale.getIndex(), rafale.getParametresGeneraux().getGainBalayage());
					rafale.getParametresGeneraux().setGainBalayage(actualGain);
					this.value = actualGain;
					success = true;
				} catch (AppliException e1) {
					e1.printStackTrace();
				} catch (PropertyVetoException e) {
					e.printStackTrace();
				}
			}
			if (!success) {
				try {
					rafale.getParametresGeneraux().setGainBalayage(new Double(currentValue));
				} catch (Exception e) {
				}
			}
			return success;
		}
	}

	/**
	 * Popup permettant de définir le gain de chaque salve
	 */
	public static class GainEditor extends JDialog {
		/**
		 * Builds the rows from sources that are not integral over all salvoes; consecutive sources
		 * of the same salvo share one input field.
		 */
		public GainEditor(SourceManagerEx sourceManager, ResultatAcquisitionEx resultatAcquisition) {
			initialise(sourceManager, resultatAcquisition);
		}

		// Mémorise la correspondance entre les champs en entrée et les rafales correspondantes
		private final HashMap<JTextField, RafaleEx> rafaleMapping = new HashMap<JTextField, RafaleEx>();

		private void initialise(final SourceManagerEx sourceManager, final ResultatAcquisitionEx resultatAcquisition) {
			setTitle(res.getString("gaineditortitle"));
			getContentPane().setLayout(new BorderLayout());

			GridBagLayout layoutManager = new GridBagLayout();
			M2mJPanel dataPanel = new M2mJPanel(layoutManager);

			GridBagConstraints layoutConstraints = new GridBagConstraints();
			layoutConstraints.weightx = 1.0;
			layoutConstraints.weighty = 1.0;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 0;
			layoutConstraints.fill = GridBagConstraints.BOTH;

			Integer previousSalvoCounter = null;
			Color color = null;
			Color color1 = new Color(200, 200, 255);
			Color color2 = new Color(220, 220, 255);
			Color switchColor = color1;

			for (int sourceCounter = 0; sourceCounter < sourceManager.getSourcesLength(); sourceCounter++) {
				SourceEx sourceEx = (SourceEx)sourceManager.getSources(sourceCounter);
				
				if (sourceEx.getSourceIntegraleAllSalvoes() == false) {
					int salvoCounter = sourceEx.getSalvoId();
					
					// True when this is the first row or the salvo differs from the previous
					// row's; only consecutive sources are grouped, so a salvo seen again later
					// gets a second field.
					if (!(previousSalvoCounter != null) || !(previousSalvoCounter == salvoCounter)) {
						// Nouvelle salve : alterne la couleur de fond
						color = SourceManagerEx.getSourceColor(sourceCounter);
						if (switchColor == color1) {
							switchColor = color2;
						} else {
							switchColor = color1;
						}
						color = switchColor;
					}

					RafaleEx rafale = sourceManager.getRafales(salvoCounter);
					JLabel label = new JLabel(sourceEx.getTitreAff());
					layoutManager.setConstraints(label, layoutConstraints);
					label.setBackground(color);
					label.setOpaque(true);
					label.setBorder(new EmptyBorder(3, 3, 3, 3));
					dataPanel.add(label);

					layoutConstraints.gridx++;

					if (previousSalvoCounter != null && previousSalvoCounter == salvoCounter) {
						// Source appartenant à la même salve que la précédente : affiche un panel vide
						M2mJPanel filler = new M2mJPanel();
						layoutManager.setConstraints(filler, layoutConstraints);
						filler.setBackground(color);
						dataPanel.add(filler);
					} else {
						// Première source appartenant à la Salve : affiche la zone de saisie du gain
						JTextField textBox = new JTextField();
						
						// Associe le champ d'entrée avec la rafale correspondante dans le SourceManager
						rafaleMapping.put(textBox, rafale);
						
						layoutManager.setConstraints(textBox, layoutConstraints);
						textBox.setBackground(color);
						dataPanel.add(textBox);
					}

					layoutConstraints.gridy++;
					layoutConstraints.gridx = 0;
					previousSalvoCounter = salvoCounter;
				}
			}
			
			// Affecte les valeurs des gains stockés dans le sourceManager dans les saisies associées
			resetValues();
			
			JButton okButton = new JButton(res.getString("gaineditorokbutton"));
			JButton revertButton = new JButton(res.getString("gaineditorrevertbutton"));
			JButton cancelButton = new JButton(res.getString("gaineditorcancelbutton"));

			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Dialog closes even if some values failed to parse or were not applied;
					// failures are only printed.
					applyValues(sourceManager, resultatAcquisition);
					setVisible(false);
					dispose();
				}
			});

			revertButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetValues();
				}
			});

			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});

			M2mJPanel panelButtons = new M2mJPanel(new BorderLayout());
			M2mJPanel panelButtons2 = new M2mJPanel(new GridLayout(0, 3, 5, 5));
			panelButtons2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			panelButtons2.add(okButton);
			panelButtons2.add(revertButton);
			panelButtons2.add(cancelButton);

			panelButtons.add(panelButtons2, BorderLayout.LINE_END);

			getContentPane().add(panelButtons, BorderLayout.PAGE_END);
			getContentPane().add(dataPanel);

			setResizable(false);
			setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
			setLocationRelativeTo(null);
			pack();
		}
		
		private void resetValues() {
			// Récupère les valeurs de gain associées à chaque rafale et met à jour les champs de saisie correspondants
			DecimalFormat format = new DecimalFormat("#0.0");
			// HashMap order is unspecified, but each field maps to its own salvo, so order does
			// not matter.
			for (JTextField field : rafaleMapping.keySet()) {
				field.setText(format.format(rafaleMapping.get(field).getParametresGeneraux().getGainBalayage()));
			}
		}
		
		private void applyValues(final SourceManagerEx sourceManager, final ResultatAcquisitionEx resultatAcquisition) {
			for (JTextField textField : rafaleMapping.keySet()) {
				RafaleEx rafale = rafaleMapping.get(textField);
				// This id is not used; setAnalogueGainDuringAcquisition computes its own.
				long id = AcquisitionEngine.getInstance().getCounterIdTrigger() + 1;
				
				try {
					// Parsing uses the default locale, matching the DecimalFormat used to display
					// the value, so a decimal comma round-trips.
					setAnalogueGainDuringAcquisition(M2k.getIhmStatic().getM2kData(), sourceManager, rafale.getIndex(), NumberFormat.getNumberInstance().parse(textField.getText()).doubleValue());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}		
		}
		
		/**
		 * Renvoie la valeur du gain courant associé à la rafale si l'acquisition est en pause
		 * @return la valeur du gain, ou null si l'acquisition n'est pas en pause
		 */
		public static Double getAnalogueGainDuringAcquisition(SourceManagerEx sourceManager, int salvoNumber) {
			Double output = null;
			
			if (sourceManager != null) {
				// Gain is read or changed only while acquisition is paused.
				if (sourceManager.getEnPause()) {
					RafaleEx rafale = sourceManager.getRafales(salvoNumber);
					output = rafale.getParametresGeneraux().getGainBalayage();
				}
			}
			
			return output;
		}
		
		/**
		 * Modifie la valeur du gain associée à la rafale en cours d'acquisition
		 * @param salvoNumber : numéro de la salve dont on souhaite modifier le gain
		 * @param gainValue : valeur du nouveau gain à prendre en compte
		 * @return output : la valeur du gain de la salve après l'avoir modifié, ou null si la modification n'a pas été appliquée
		 */
		public static Double setAnalogueGainDuringAcquisition(M2kData m2kData, SourceManagerEx sourceManager, int salvoNumber, double gainValue) {
			Double output = null;
			
			if (sourceManager != null) {
				if (sourceManager.getEnPause()) {
					// Récupère l'Id de l'acquisition suivante
					long id = AcquisitionEngine.getInstance().getCounterIdTrigger() + 1;
					
					ResultatAcquisitionEx resultatAcquisition = null;
					if (m2kData != null) {
						Acquisition acquisition = m2kData.getAcquisition();
						if (acquisition != null) {
							resultatAcquisition = (ResultatAcquisitionEx)acquisition.getResultatAcquisition();
						}
					}
					
					// Without an acquisition result nothing is executed, so the gain stays
					// unchanged and null is returned.
					if (resultatAcquisition != null) {
						// Créé un UserAction permettant de modifier le gain associé à la salve dans le sourceManager
						GainAnalogiqueUserAction userAction = new GainAnalogiqueUserAction(salvoNumber, (int)id, gainValue);
						
						// Exécute l'action dans le sourceManager
						boolean success = false;
						try {
							success = userAction.execute(sourceManager);
						} catch (Exception e) {
						}
						
						// Vérifie que l'action s'est exécutée sans problèmes
						if (success) {
							try {
								// ajoute l'action à la liste des userActions enregistrée par résultatAcquisition
								resultatAcquisition.addUserAction(userAction);
								output = userAction.getValue();
							} catch (Exception e) {
							}
						}
					}
				}
			}
			
			return output;
		}
	}

}
