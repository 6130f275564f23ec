package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.PorteReplay;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class SourceManagerEx extends SourceManager
		implements M2kSourceManager, PropertyChangeListener, ActionListener
		, AcqAccessorOwner {

	/** Resource de la classe */
	private final static DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);

	/** la synchro */
	private boolean traiteSynchro;
	
	private boolean isRunning;
	
	/**
	 * Methode appelee quand une source change un de ses attributs
	 * 
	 * @param evt
	 *            PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		try {
			// Events are handled only for SourceEx senders and only while a source is selected
			// (index >= 0); with no selection nothing is mirrored or propagated.
			if ((evt.getSource() instanceof SourceEx) && (getIndexSelected()>=0)) {
				SourceEx srcEx = (SourceEx) evt.getSource();
				if (srcEx != null)
					srcEx.checkDisposed();
				if (getCurrentSource() instanceof SourceEx)
					(((SourceEx) getCurrentSource())).checkDisposed();
				// This block copies the sender's value onto the manager's "selected" state only
				// when the sender is the current source; events from other sources skip it but can
				// still be propagated to linked sources below.
				if (getCurrentSource() == srcEx) {
					Integer iRef;
					if (evt.getPropertyName().equals("numRafale")) {
						super.setNumRafaleSelected(srcEx.getNumRafale());
						iRef = new Integer(getNumRafaleDisplay());
						firePropertyChange("numRafaleDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSequence")) {
						super.setNumSequenceSelected(srcEx.getNumSequence());
						iRef = new Integer(getNumSequenceDisplay());
						firePropertyChange("numSequenceDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numTir")) {
						super.setNumTirSelected(srcEx.getNumTir());
						iRef = new Integer(getNumTirDisplay());
						firePropertyChange("numTirDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSequenceRec")) {
						super.setNumSequenceRecSelected(srcEx.getNumSequenceRec());
						iRef = new Integer(getNumSequenceRecDisplay());
						firePropertyChange("numSequenceRecDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numSignalRec")) {
						super.setNumSignalRecSelected(srcEx.getNumSignalRec());
						iRef = new Integer(getNumSignalRecDisplay());
						firePropertyChange("numSignalRecDisplay", null, iRef);
					} else if (evt.getPropertyName().equals("numVoie")) {
						super.setNumVoieSelected(srcEx.getNumVoie());
					} else if (evt.getPropertyName().equals("numRow")
							|| evt.getPropertyName().equals("yCour")) {
						calculPosY(srcEx.getNumRow());
					} else if (evt.getPropertyName().equals("numCol")
							|| evt.getPropertyName().equals("xCour")) {
						calculPosX(srcEx.getNumCol());
					} else if (evt.getPropertyName().equals("numPorte")) {
						updatePaletteDistance();
					}
				}
				// This propagation chain runs for any SourceEx sender, current or not, and each
				// linked-flag family (R, S, SequenceRec, SignalRec, T, C, X) synchronises only the
				// sources that share that flag.
				if (evt.getPropertyName().equals("numRafale")) {
					// The traiteSynchro guard stops re-entry: setNumRafale on a linked source
					// fires its own "numRafale" event back here, and without the guard each linked
					// source would re-propagate to all the others, looping through the sources.
					if (srcEx.getLinkedR() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedR())
									tabS[i].setNumRafale(srcEx.getNumRafale());
						}
					}
				} else if (evt.getPropertyName().equals("rafDoubleCour")) {
					if (srcEx.getLinkedR() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedR())
									tabS[i].setRafDoubleCour(srcEx.getRafDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSequence")) {
					if (srcEx.getLinkedS() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							// This cast assumes every source in the manager is a SourceEx; a plain
							// Source here raises ClassCastException, which is then wrapped in
							// AppliRuntimeException.
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedS()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								// Negative values are not propagated. A value past a target's own
								// length is not applied either; that target's cursor table model
								// gets the event instead, so its display stays consistent without
								// an out-of-range index.
								int ivalue = srcEx.getNumSequence();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getSequencesLength()) {
										// When the target already holds the value, setNumSequence
										// would not fire, so the cursor table model is notified
										// directly to refresh anyway.
										if (ivalue != source.getNumSequence())
											source.setNumSequence(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("seqDoubleCour")) {
					if (srcEx.getLinkedS() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedS())
									tabS[i].setSeqDoubleCour(srcEx.getSeqDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSequenceRec")) {
					if (srcEx.getLinkedSequenceRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedSequenceRec()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumSequenceRec();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getSequencesRecLength()) {
										if (ivalue != source.getNumSequenceRec())
											source.setNumSequenceRec(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("seqRecDoubleCour")) {
					if (srcEx.getLinkedSequenceRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedSequenceRec())
									tabS[i].setSeqRecDoubleCour(srcEx.getSeqRecDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numSignalRec")) {
					if (srcEx.getLinkedSignalRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedSignalRec()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumSignalRec();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getShotsRecLength()) {
										if (ivalue != source.getNumSignalRec())
											source.setNumSignalRec(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("sigRecDoubleCour")) {
					if (srcEx.getLinkedSignalRec() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedSignalRec())
									tabS[i].setSigRecDoubleCour(srcEx.getSigRecDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numTir")) {
					if (srcEx.getLinkedT() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedT()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumTir();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getShotsLength()) {
										if (ivalue != source.getNumTir())
											source.setNumTir(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("tirDoubleCour")) {
					if (srcEx.getLinkedT() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedT())
									tabS[i].setTirDoubleCour(srcEx.getTirDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("numVoie")) {
					if (srcEx.getLinkedC() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						SourceEx source = null;
						TableModelCurseur tmc = null;
						for (int i = 0; i < tabS.length; i++) {
							source = (SourceEx) tabS[i];
							if ((source != srcEx) && source.getLinkedC()
									&& (source.getSMPeer().getReglageUSCour() != null)) {
								int ivalue = srcEx.getNumVoie();
								if (ivalue >= 0) {
									tmc = (TableModelCurseur) source.getTableModelCurseur();
									if (ivalue < source.getChannelsLength()) {
										if (ivalue != source.getNumVoie())
											source.setNumVoie(ivalue);
										else if (tmc != null)
											tmc.propertyChange(evt);
									} else if (tmc != null)
										tmc.propertyChange(evt);
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("voieDoubleCour")) {
					if (srcEx.getLinkedC() && !traiteSynchro) {
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if (tabS[i] != srcEx)
								if (tabS[i].getLinkedC())
									tabS[i].setVoieDoubleCour(srcEx.getVoieDoubleCour());
						}
					}
				} else if (evt.getPropertyName().equals("curseurScrollingPositionDebut")
						|| evt.getPropertyName().equals("curseurScrollingPositionFin")) {
					boolean b = srcEx.getLinkedX();
					if (b && !traiteSynchro) {
						boolean debut = false;
						if (evt.getPropertyName().equals("curseurScrollingPositionDebut"))
							debut = true;
						traiteSynchro = true;
						Source[] tabS = getSources();
						for (int i = 0; i < tabS.length; i++) {
							if ((tabS[i].getLinkedX()) && (tabS[i] != srcEx)) {
								// The start and end cursors are kept apart: a "Debut" event moves
								// only the start cursors of linked sources, a "Fin" event only the
								// end cursors. setPosLight is used for the move on the receivers.
								if (debut && (tabS[i].getModelNDCurseurScrollingDebut() != null)) {
									((ModelCurseurScrolling) tabS[i].getModelNDCurseurScrollingDebut())
											.setPosLight((Double) evt.getNewValue());
								}
								if (!debut && (tabS[i].getModelNDCurseurScrollingFin() != null)) {
									((ModelCurseurScrolling) tabS[i].getModelNDCurseurScrollingFin())
											.setPosLight((Double) evt.getNewValue());
								}
							}
						}
					}
				} else if (evt.getPropertyName().equals("typeOndeLongitudinal")) {
					// The integral view is rebuilt only when the sender is both combined-enabled
					// and combined, and an integral source exists.
					if (srcEx.getCombinatedEnabled() && srcEx.getCombinated()
							&& (getSourceIntegrale() != null))
						updateAllViewsIntegralSource(getSourceIntegrale().getTableModelSources());
				}
			}
		} catch (Exception exc) {
			// Checked exceptions such as PropertyVetoException cannot leave propertyChange, so
			// they are rethrown unchecked.
			throw new AppliRuntimeException(exc);
		} finally {
			// Always cleared, even when a handler throws, so one failed propagation cannot leave
			// the guard set and block every later synchronisation.
			traiteSynchro = false;
		}
	}

	/**
	 * Calcule la position en X du curseur ds le cas acquisition
	 * 
	 * @param numCol
	 * @throws PropertyVetoException
	 */
	private void calculPosX(int numCol) throws PropertyVetoException {
		if (isRunning) {
			ResultatAcquisitionEx r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData()
					.getAcquisition().getResultatAcquisition();
			// While acquisition runs, X is derived from the acquisition grid: offset + step *
			// column. For example, offset 10.0, step 0.5 and column 4 give 12.0.
			super.setPosX(r.getOffsetColonne() + (r.getPasColonne() * numCol));
		} else if ((getSourcesLength()>getIndexSelected()) && (getCurrentSource().getTableModelCurseur() != null))
			super.setPosX(((TableModelCurseur) getCurrentSource().getTableModelCurseur()).getXCour());
		else
			super.setPosX(0);

	}

	/**
	 * Calcule la position en Y du curseur ds le cas acquisition
	 * 
	 * @param numRow
	 * @throws PropertyVetoException
	 */
	private void calculPosY(int numRow) throws PropertyVetoException {
		if (isRunning) {
			ResultatAcquisitionEx r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData()
					.getAcquisition().getResultatAcquisition();
			// Same grid formula as for X: offset + step * row.
			super.setPosY(r.getOffsetLigne() + (r.getPasLigne() * numRow));
		}
		else if (getSourcesLength() > 0) {
			Source s = getCurrentSource();
			if (s != null && s.getTableModelCurseur() != null) {
				double d = ((TableModelCurseur) s.getTableModelCurseur())
						.getYCour();
				super.setPosY(d);
			}
		}
		else
			super.setPosY(0);
	}

	/**
	 * Toolbar action that opens a popup for editing the current source's list of PorteReplay
	 * objects.
	 */
	private class ReplayGestionAction extends DAbstractAction {
		/** Action de gestion des replay. */
		ReplayGestionAction() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "toolsGates.png");

			ImageIcon icone = null;
			icone = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icone);
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
		DCloneableAbstractTableModel tm = null;
		IbJtableCalibre tableListe = null;

		/**
		 * Builds a new table model on each call. Rows are read live from the current source, so
		 * the table follows whichever source is selected when it is painted.
		 */
		Component getPopupComponent() {
			M2mJPanel panPopup = new M2mJPanel(new BorderLayout());
			tm = new DCloneableAbstractTableModel() {
				@Override
				public String getColumnName(int columnIndex) {
					switch (columnIndex) {
					case 0:
						return res.getString("nomReplay");
					default:
						return null;
					}
				}

				@Override
				public Class getColumnClass(int columnIndex) {
					switch (columnIndex) {
					case 0:
						return String.class;
					default:
						return null;
					}
				}

				@Override
				public int getColumnCount() {
					return 1;
				}

				@Override
				public int getRowCount() {
					return getCurrentSource().getPorteReplaysLength();
				}

				@Override
				public Object getValueAt(int rowIndex, int columnIndex) {
					switch (columnIndex) {
					case 0:
						return getCurrentSource().getPorteReplays(rowIndex).getName();
					default:
						return null;
					}
				}

				@Override
				public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
					switch (columnIndex) {
					case 0:
						try {
						getCurrentSource().getPorteReplays(rowIndex).setName((String)aValue);
						    } catch (PropertyVetoException pe) {
						    	new AppliException(pe).process();
						    }
						break;
					default:
					}
					// A structure change is fired after each edit, which makes the table rebuild
					// its columns as well as its rows.
					fireTableStructureChanged();
				}

				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return true;
				}

				public Object clone() throws CloneNotSupportedException {
					return null;
				}

				public void setEqualTo(Object objclone) {
				}

				public boolean isCellEnabled(int row, int column) {
					return isCellEditable(row, column);
				}
			};
			tableListe = new IbJtableCalibre(true);

			tableListe.setModel(tm);
			// Scroll Panel
			JScrollPane scrollPaneAppareil = new JScrollPane(tableListe);
			scrollPaneAppareil.createVerticalScrollBar();
			scrollPaneAppareil.createHorizontalScrollBar();
			panPopup.add(scrollPaneAppareil, BorderLayout.CENTER);
			// panel de saisie
			M2mJPanel panSaisie = new M2mJPanel(new FlowLayout(
					FlowLayout.CENTER));
			JButton butAdd = new JButton("+");
			butAdd.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						PorteReplay p = SourcemanagerFactory
								.createPorteReplay();
						String name = p.getName();
						// A numeric suffix based on the current replay count is appended to the
						// default name. For example, with 2 existing replays, "name" becomes "name
						// 2".
						p.setName(name + " "+getCurrentSource().getPorteReplaysLength());
						getCurrentSource().addPorteReplays(p);
						tm.fireTableDataChanged();
					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}

			});
			JButton butRemove = new JButton("-");
			butRemove.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						int[] select = tableListe.getSelectedRows();
						if ((select == null) || (select.length <= 0)) {
							JOptionPane.showConfirmDialog(ApplicationServeur
									.getMainComponent(), res
									.getString("selectOne"));
							return;
						}
						// Selected rows are removed from the highest index down, so earlier
						// removals do not shift the indices still waiting to be removed.
						for (int i = select.length - 1; i >= 0; i--) {
							getCurrentSource().removePorteReplays(select[i]);
						}
						tm.fireTableDataChanged();
					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
			panSaisie.add(butAdd);
			panSaisie.add(butRemove);

			// main panel
			panPopup.add(scrollPaneAppareil, BorderLayout.CENTER);
			panPopup.add(panSaisie, BorderLayout.SOUTH);
			return panPopup;
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				int index = getIndexSelected();
				if ((index < 0) || (index >= getSourcesLength()))
					return;
				Source s = getSources(index);
				// The popup opens only when the current source's gate saves A-scans for its salvo;
				// getSaveAscanPorte is indexed by salvo, then by gate number.
				if (getSaveAscanPorte(s.getNumRafale())[s.getNumPorte()]==false) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), 
							res.getString("porteWithNoAscan"));
					return;
				}
				MJOptionPane.showMessageDialog(ApplicationServeur
						.getMainComponent(), getPopupComponent());
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}

	}

	private class RemoveSourceAction extends DAbstractAction {
		/** Creation d'une action qui permet d'enlever une source */
		RemoveSourceAction() {
			ClassLoader cl = RemoveSourceAction.this.getClass()
					.getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "srcRemove.gif");

			ImageIcon icone = null;
			icone = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icone);
		}

		/**
		 * Removal is refused for a source marked as the all-salvoes integral source, and whenever
		 * only one source remains, so the manager never ends up empty.
		 */
		@Override
		public boolean isEnabled() {
			Source currentSource = getCurrentSource();
			if (currentSource!=null && currentSource.getSourceIntegraleAllSalvoes()) {
				return false;
			}
			return (getSourcesLength() > 1);
		}

		protected void doActionPerformed(ActionEvent e) {
			removeCurrentSource(true);
		}

	}

}
