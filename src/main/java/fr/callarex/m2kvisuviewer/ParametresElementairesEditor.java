package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJSpinner;
import fr.ralbetor.javax.swing.DSpinnerNumberModel;
import fr.ralbetor.javax.swing.treetable.TreeTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.m2kdatainterface.ArrayElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.infobus.InvalidDataException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

/**
 * Implémente l'<i>editor</i> des <i>parametresElementaires</i>.
 * C'est un {@link M2mJPanel} qui réunit une scrollpane
 * {@link JScrollPaneConsumerContainer} contenant la {@link IbJtableEx Table} de
 * contrôle et deux récepteurs {@link IbImmConsumerAdapterEx} pour la détection
 * des seqûences et des voies. Dans la barre inférieure du panneau, deux boutons
 * permettent d'affecter à plusieurs lignes une même valeur, via l'ouverture
 * d'une boite de dialogue et de sélectionner la totalité des lignes du tableau.
 */

public class ParametresElementairesEditor extends M2mJPanel {

	private static final DresourceBundle res = DresourceBundle.getBundle(ParametresElementairesEditor.class);

	// variables d'instance
	private transient IbJtableEx table = null;
	private transient double valeurGainAffect = 0;
	private transient double valeurRetardEmissionAffect = 0;
	private transient double valeurRetardReceptionAffect = 0;

	// récepteurs de la voie et du tir courant
	private transient IbImmConsumerAdapterEx voieCour, tirCour;

	/**
	 * Construction du panneau implémentant l'editor des
	 * <i>parametresElementaires</i>.
	 */
	public ParametresElementairesEditor() {
		this.setLayout(new BorderLayout());
		this.add(getEditor(), BorderLayout.CENTER);
		this.add(getButton(), BorderLayout.SOUTH);
	}

	/*
	 * Classe fille de JScrollPane qui implémente ConsumerContainer pour
	 * supporter les visitables
	 */
	private static class JScrollPaneConsumerContainer extends JScrollPane implements ConsumerContainer {
		/**
		 * Stays null until setVisitables is called. getVisitable returns the same array that was
		 * passed in.
		 */
		Object[] visitables;

		public JScrollPaneConsumerContainer(Component view) {
			super(view);
		}

		/*
		 * Insertion dans le tableau du ou des objets Consumers connus de la scrollpane.
		 */
		public void setVisitables(Object[] v) {
			visitables = v;
		}

		/*
		 * Renvoi le tableau d'objets Consumers
		 */
		public Object[] getVisitable() {
			return visitables;
		}

	}

	/**
	 * Instancie deux boutons associés respectivement à la boite de dialogue
	 * d'affectation d'un gain, d'un retard d'emission et d'un retard de réception,
	 * puis à une méthode de sélection de toutes les lignes du tableau.
	 * 
	 * @return un panneau contenant les deux boutons.
	 */

	Component getButton() {

		M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

		// Bouton associé à la fonction d'affectation dans une boite de dialogue
		JButton but = new JButton(res.getString("Affecter"));
		but.addActionListener(new ActionListener() {
			public void actionPerformed(
					ActionEvent ae) {
				/* Uniquement si des lignes sont sélectionnées */
				int selected[] = table.getSelectedRows();
				// An empty selection falls through to the warning message.
				if ((selected != null) && (selected.length > 0)) {
					/*
					 * Préparation des données pour la récupération en fin de méthode, si annulation
					 * d'affectation
					 */
					Double[] gainSave = new Double[selected.length];
					Double[] retardESave = new Double[selected.length];
					Double[] retardRSave = new Double[selected.length];
					for (int i = 0; i < selected.length; i++) {
						Double d = (Double) table.getValueAt(selected[i], 1);
						if (d != null)
							gainSave[i] = new Double(d.doubleValue());
						else
							gainSave[i] = null;
						d = (Double) table.getValueAt(selected[i], 2);
						if (d != null)
							retardESave[i] = new Double(d.doubleValue());
						else
							retardESave[i] = null;
						d = (Double) table.getValueAt(selected[i], 3);
						if (d != null)
							retardRSave[i] = new Double(d.doubleValue());
						else
							retardRSave[i] = null;
					}

					M2mJPanel choixSaisie = new M2mJPanel(new BorderLayout());

					/*
					 * Définition du spinner pour le gain à affecter
					 */
					M2mJPanel choixSaisieGain = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
					choixSaisieGain
							.add(
									new JLabel(res.getString("Gain_"),
											SwingConstants.RIGHT));
					final JCheckBox checkAffecterGain = new JCheckBox(res.getString("Affecter"), false);
					checkAffecterGain.setHorizontalTextPosition(SwingConstants.LEFT);

					DJSpinner spin = new DJSpinner();
					// No minimum or maximum. Gain steps by 1.0, and both delays step by 0.05.
					DSpinnerNumberModel modelGain = new DSpinnerNumberModel(new Double(valeurGainAffect),
							null, null,
							new Double(
									1.0));
					modelGain.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							// While the box is checked, each spinner change is written at once
							// into column 1 of every selected row. When it is unchecked, the
							// spinner moves without touching the table.
							if (checkAffecterGain.isSelected()) {
								try {
									for (int i = 0; i < selected.length; i++) {
										table.setValueAt(modelGain.getValue(), selected[i], 1);
										// The last value applied is kept in an instance field and
										// becomes the spinner's starting value the next time the
										// dialog opens.
										valeurGainAffect = ((Double) modelGain.getValue()).doubleValue();
										table.repaint();
									}
								} catch (NumberFormatException nf) {
									new AppliException(nf).process();
								}
							}
						}
					});
					checkAffecterGain.addChangeListener(new ChangeListener() {
						public void stateChanged(
								ChangeEvent e) {
							// Calling the model's listeners with a null event makes checking the
							// box apply the spinner's current value immediately, without waiting
							// for a spin. Unchecking calls them too, but they then do nothing.
							ChangeListener[] ch = modelGain.getChangeListeners();
							for (int i = 0; i < ch.length; i++)
								ch[i].stateChanged(null);
						}
					});
					spin.setModel(modelGain);
					// pour le mettre à la même taille que les 2 autres spinners
					spin.getComponentText().setColumns(5);
					// The model is also the wheel listener, so the mouse wheel steps the value
					// and, when the box is checked, writes it to the table as well.
					spin.addMouseWheelListener(modelGain);

					choixSaisieGain.add(spin);
					choixSaisieGain.add(checkAffecterGain);
					choixSaisie.add(choixSaisieGain, BorderLayout.NORTH);

					/*
					 * Définition du spinner pour le retard d'émission à affecter
					 */
					M2mJPanel choixSaisieRetardE = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
					choixSaisieRetardE
							.add(
									new JLabel(res.getString("Retard_mission_"),
											SwingConstants.RIGHT));

					final JCheckBox checkAffecterRetardE = new JCheckBox(res.getString("Affecter"), false);
					checkAffecterRetardE.setHorizontalTextPosition(SwingConstants.LEFT);

					spin = new DJSpinner();
					DSpinnerNumberModel modelRetardE = new DSpinnerNumberModel(
							new Double(valeurRetardEmissionAffect), null,
							null, new Double(
									0.05));
					modelRetardE.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							if (checkAffecterRetardE.isSelected()) {
								try {
									for (int i = 0; i < selected.length; i++) {
										// Same rule as the gain, for column 2.
										table.setValueAt(modelRetardE.getValue(), selected[i], 2);
										valeurRetardEmissionAffect = ((Double) modelRetardE.getValue())
												.doubleValue();
										table.repaint();
									}
								} catch (NumberFormatException nf) {
									new AppliException(nf).process();
								}
							}
						}
					});
					checkAffecterRetardE.addChangeListener(new ChangeListener() {
						public void stateChanged(
								ChangeEvent e) {
							ChangeListener[] ch = modelGain.getChangeListeners();
							for (int i = 0; i < ch.length; i++)
								modelRetardE.getChangeListeners()[i].stateChanged(null);

						}
					});
					spin.setModel(modelRetardE);
					// pour le mettre à la même taille que les 2 autres spinners
					spin.getComponentText().setColumns(5);
					spin.addMouseWheelListener(modelRetardE);

					choixSaisieRetardE.add(spin);
					choixSaisieRetardE.add(checkAffecterRetardE);
					choixSaisie.add(choixSaisieRetardE, BorderLayout.CENTER);

					/*
					 * Définition du spinner pour le retard de réception à affecter
					 */
					M2mJPanel choixSaisieRetardR = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
					choixSaisieRetardR
							.add(
									new JLabel(res.getString("Retard_r_ception_"),
											SwingConstants.RIGHT));

					final JCheckBox checkAffecterRetardR = new JCheckBox(res.getString("Affecter"), false);
					checkAffecterRetardR .setHorizontalTextPosition(SwingConstants.LEFT);

					spin = new DJSpinner();
					DSpinnerNumberModel modelRetardR = new DSpinnerNumberModel(new Double(
							valeurRetardReceptionAffect), null,
							null, new Double(0.05));
					modelRetardR.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							if (checkAffecterRetardR.isSelected()) {
								try {
									for (int i = 0; i < selected.length; i++) {
										// Same rule as the gain, for column 3.
										table.setValueAt(modelRetardR.getValue(), selected[i], 3);
										valeurRetardReceptionAffect = ((Double) modelRetardR.getValue())
												.doubleValue();
										table.repaint();
									}
								} catch (NumberFormatException nf) {
									new AppliException(nf).process();
								}
							}
						}
					});
					checkAffecterRetardR.addChangeListener(new ChangeListener() {
						public void stateChanged(
								ChangeEvent e) {
							ChangeListener[] ch = modelGain.getChangeListeners();
							for (int i = 0; i < ch.length; i++)
								modelRetardR.getChangeListeners()[i].stateChanged(null);

						}
					});
					spin.setModel(modelRetardR);
					// pour le mettre à la même taille que les 2 autres spinners
					spin.getComponentText().setColumns(5);
					spin.addMouseWheelListener(modelRetardR);

					choixSaisieRetardR.add(spin);
					choixSaisieRetardR.add(checkAffecterRetardR);
					choixSaisie.add(choixSaisieRetardR, BorderLayout.SOUTH);

					M2mJPanel choixSaisieCentre = new M2mJPanel();

					/*
					 * Placement du conteneur choixSaisie des 3 Spinners dans choixSaisieCentre
					 */
					GridBagLayout gridbag = new GridBagLayout();
					GridBagConstraints contr = new GridBagConstraints();

					contr.fill = GridBagConstraints.CENTER;
					contr.weighty = 1.0;
					contr.weightx = 1.0;
					gridbag.setConstraints(choixSaisie, contr);
					choixSaisieCentre.setLayout(gridbag);
					choixSaisieCentre.add(choixSaisie);

					/*
					 * Ajout d'un message explicatif à la boite de dialogue
					 */
					M2mJPanel message = new M2mJPanel(new BorderLayout(10, 5));
					message
							.add(
									new JLabel("<html><P>" + "<font color=black size=5>" + res.getString("affectation_valeurs") + "</P><P>"
											+ "<br>" + res.getString("affectation_toutes_lignes_tableau") + "<br>"
											+ res.getString("possible_modifier_gains_retards") + "<br>"
											+ res.getString("case_cocher_inhiber_utilisation") + "<br>" + res.getString("valeur_saisie_correspond_valeur_tableau") + "<br></P></html>"),
									BorderLayout.WEST);
					message.add(choixSaisieCentre, BorderLayout.CENTER);

					/*
					 * Ouverture de la boite de dialogue, et si annulation rechargement des valeurs
					 * en case
					 */
					int ok = MJOptionPane.showConfirmDialog(table, message, res.getString("Affectation"),
							JOptionPane.OK_CANCEL_OPTION);
					// Any answer other than OK, including closing the window, puts the saved
					// values back. OK keeps what the spinners already wrote.
					if (ok != JOptionPane.OK_OPTION) {
						try {
							for (int i = 0; i < selected.length; i++) {
								if (gainSave[i] != null)
									table.setValueAt(gainSave[i], selected[i], 1);
								if (retardESave[i] != null)
									table.setValueAt(retardESave[i], selected[i], 2);
								if (retardRSave[i] != null)
									table.setValueAt(retardRSave[i], selected[i], 3);
							}
							table.repaint();
						} catch (NumberFormatException nf) {
							new AppliException(nf).process();
						}
					}
					// Returns here so the no-selection warning below is shown only when no row is
					// selected.
					return;
				}

				// Message si aucune ligne n'est sélectionnée
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						res.getString("Vous_devez_s"),
						res.getString("Attention"), JOptionPane.WARNING_MESSAGE);

			}
		});
		pan.add(but);

		// Bouton associé à la fonction de sélections des lignes du tableau
		but = new JButton(res.getString("Tout_s_lectionner"));
		but.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				// Selecting every row also fires valueChanged, so voieCour and tirCour follow
				// whatever becomes the selected row.
				table.selectAll();
				return;
			}
		});
		pan.add(but);

		return pan;
	}

	/**
	 * Instancie la {@link JScrollPaneConsumerContainer scrollpane} qui contient le
	 * tableau du simulateur.
	 * 
	 * @return le panneau contenant le tableau.
	 */
	private Component getEditor() {
		table = new IbJtableEx();

		/*
		 * Dimensionnement de la fenêtre d'affichage du tableau au chargement
		 */
		Dimension dim = new Dimension(0, (table.getRowHeight() + table.getRowMargin()) * 5);
		table.setPreferredScrollableViewportSize(dim);
		/*
		 * Définition du ConsumerContainer contenant la table de commandes du simulateur
		 */
		JScrollPaneConsumerContainer scrolltable = new JScrollPaneConsumerContainer(table);

		// Déclaration et connection dans la scrollpane des deux récepteurs
		// voieCour et tirCour, qui correspondent à l'emplacement courant dans le
		// tableau
		voieCour = new IbImmConsumerAdapterEx();
		tirCour = new IbImmConsumerAdapterEx();

		// Registers both receivers with the scrollpane so the container exposes them as its
		// consumers. The array order is voieCour, then tirCour.
		scrolltable.setVisitables(new Object[] { voieCour, tirCour });

		// These data item names are the addresses the receivers publish to. connectViewer writes
		// the selected sequence and voie through them.
		voieCour.setDataItemName("/$parametresElementaires/voieCour");
		tirCour.setDataItemName("/$parametresElementaires/tirCour");

		/* connexion de la table à tableModelTree */
		table.setDataItemName("/$ControleCour/tableModelTree");

		// redimensionnement automatique de toutes les colonnes
		table.setAutoResizeMode(IbJtableEx.AUTO_RESIZE_ALL_COLUMNS);
		// Fits the columns to the current column count once, at construction time.
		table.sizeColumnsToFit(table.getColumnCount());

		// création des scrollbars de la scrollpane
		scrolltable.createVerticalScrollBar();
		scrolltable.createHorizontalScrollBar();

		return scrolltable;
	}

	/*
	 * Classe d'implémentation d'un récepteur pour les valeurs entières
	 */
	private static class IbImmConsumerAdapterEx extends IbImmConsumerAdapter {
		public IbImmConsumerAdapterEx() {
			super();
		}

		/*
		 * Récupération de la valeur entière courante
		 */
		public int getIntValue() throws AppliException {
			// Only an Integer value is accepted. Any other class raises an AppliException naming
			// the class received.
			Object o = getDataItemValue();
			int result = 0; /* valeur par défaut */
			if (o instanceof Integer)
				result = ((Integer) o).intValue();
			else {
				throw new AppliException(res.getString("classe_inattendue") + o.getClass().getName() + " " + res.getString("au_lieu_de")
						+ " Integer");
			}
			return result;
		}

		/*
		 * Emission de la valeur entière
		 */
		public void setIntValue(int i) throws AppliException {
			Integer v = new Integer(i);
			try {
				// An InvalidDataException from the data item is rethrown as an AppliException. In
				// valueChanged that exception is processed, so a failed send does not stop
				// selection handling.
				dataItemSetValue(v);
			} catch (InvalidDataException ide) {
				throw new AppliException(ide);
			}
		}
	}

	/*
	 * Classe d'implémentation d'une table liée au simulateur, avec ajout d'un
	 * listener pour actualiser les valeurs de voieCour et tirCour.
	 */
	private class IbJtableEx extends IbJtable {
		int oldRow = -1; // index de la ligne sélectionnée

		public IbJtableEx() {
			super();
			// Turns on the table's increment button as soon as the table is built.
			setIncrementButton(true);
		}

		/*
		 * Définition des interlignes et habillage de la table
		 */
		public void setModel(TreeTableModel treeTableModel) {
			super.setModel(treeTableModel);
			setShowGrid(true);
			// Grid lines and 2-pixel spacing are set again each time a model is installed, so a
			// new model keeps this look.
			setIntercellSpacing(new Dimension(2, 2));
		}

		/*
		 * Si un changement de ligne sélection est détecté, on met à jour les IntValue
		 * de voieCour et tirCour
		 */
		public void valueChanged(ListSelectionEvent e) {
			super.valueChanged(e);

			int newRow = getSelectedRow();
			try {
				// Reconnects only when the selected row actually changes, and never when the
				// selection is empty (-1). Repeated selection events on the same row send nothing.
				if ((newRow != oldRow) && (newRow != -1))
					connectViewer(newRow);
			} catch (AppliException ae) {
				ae.process();
			}
			// oldRow is updated even to -1, so clearing the selection and then picking the same
			// row again sends its values once more.
			oldRow = newRow;
		}

		/*
		 * Détermination de la sélection sur la ligne sélectionnée et mise à jour des
		 * IntValue de voieCour et tirCour
		 */
		private void connectViewer(int rowIndex) throws AppliException {
			Object o = null;
			Object peer = null;
			// Récupération du modèle du tableau et de l'objet de la ligne sélectionnée
			TreeTableModel t = (TreeTableModel) getValueAt(0, 0);
			o = getValueAt(rowIndex, 0);
			// Rows whose first column is not an ArrayElement leave voieCour and tirCour unchanged.
			if (o instanceof ArrayElement) {
				// Si c'est une voie
				if (t.getChildCount(o) <= 0) {
					// recherche en remontant de la séquence parente
					while ((rowIndex > 0) && (t.getChildCount(peer = getValueAt(rowIndex--, 0)) <= 0));
					if ((peer != null) && (peer instanceof ArrayElement)) {
						int numSeq = ((ArrayElement) peer).getIndex();
						// Leaf indexes are shifted by one so that voie 0 can mean that a sequence
						// row, not a voie, is selected (see the sequence branch below).
						int numVoie = ((ArrayElement) o).getIndex() + 1;
						tirCour.setIntValue(numSeq);
						voieCour.setIntValue(numVoie);
					}
					return;
				}
				// Si c'est une séquence
				int numSeq = ((ArrayElement) o).getIndex();
				tirCour.setIntValue(numSeq);
				// Zero marks that the whole sequence is selected rather than one of its voies.
				voieCour.setIntValue(0);

				return;
			}
			return;
		}
	}

}
