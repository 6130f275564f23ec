package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelectionEnable;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {

	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

	private final RemoveAllGates removeAllGates = new RemoveAllGates();

	MS8UsMDevice app = null; 
	
	
	/**
	 * Table model for the gates of the current salvo. Columns used are 1 name, 2 colour, 3
	 * storage, 4 storage condition, 5 setting mode, 6 start, 7 width, 8 end, 9 height, 11 echo
	 * count, 12 delta T, 13 synchro start and 14 synchro end.
	 */
	public class TableModelEditionPorte extends DgeneralUnitTableModel implements DIncrementalTableModel, PropertyChangeListener, SecondColumnTable {
	    
	    public ComboSynchroStart comboSynchroStart;
	    private boolean isPocket;
	    private int[] storageCorrIdsComboToData;
	    private int[] storageCorrIdsDataToCombo;
	    private boolean modifEchoEncours = false;
	    private int nbEchoEncours;
	    
	    @Override
            public void setValueAt(Object aValue, int row, int column) {
	        PorteEx porte = null;
            if (aValue == null) {
				return;
			}
			try {
			    
				if (comboSynchroStart == null) {
					creerCell();
				}
				
				getControleZones(0).getRafalesLength();
				SourceManagerREx sm = getSourceManagerR();
				int rafCour = sm.getCurrentSalvoId();
				DefPortesEx[] dfp = null;
				ParametresGenerauxEx[] pg = null;
				boolean isStarted = false;
				    dfp = new DefPortesEx[1];
				    pg = new ParametresGenerauxEx[1];
					pg[0] = (ParametresGenerauxEx)(ParametresGenerauxEx)getControleZones(0).getRafales(sm.getCurrentSalvoId()).getParametresGeneraux();
				    dfp[0] = (DefPortesEx)pg[0].getDefPortes();
				switch (column) {
					case 1:
					    String nom = (String)aValue;			
						setGateName(rafCour, row, nom);
						break;
					case 2:
						for (int i = 0; i < dfp.length; i++) {
							porte = (PorteEx)dfp[i].getPortes(row);
							porte.setColor((Color)aValue);
						}
						break;
					case 3:
						try {
						    int value = (Integer)aValue;
						    // The storage combo can list fewer items than the data holds, so a
						    // combo index is mapped to the stored value before saving.
						    if (storageCorrIdsComboToData != null) {
			                    value = storageCorrIdsComboToData[value];
			                }
						    
	                            changeSaveValuePorte(rafCour, row, value);
						} finally {
							// Column 10 is refreshed even when saving the storage value fails.
							fireTableCellUpdated(row, 10);
						}
						break;
					case 4:
						int seuilCondition = ((Integer)aValue).intValue();
						    changeConditionStockagePorte(rafCour, row, seuilCondition);
						break;
					case 5:
						PorteEx porteSalvo = porte = (PorteEx)getDefPortesSalvo().getPortes(row);
					    int oldValue = porteSalvo.getSettingMode();
						int newValue;
						
						if (aValue instanceof String)
							newValue = Integer.parseInt((String)aValue); 
						else
							newValue = ((Integer)aValue).intValue(); 
						
						// the combo index is zero-based, the setting mode is one-based
						newValue ++;
						if (newValue == oldValue) {
							return;
						}
						
						
						// Leaving setting mode 2 needs confirmation, but only for an interactive
						// user, not in scenario mode or under remote control. Any answer other
						// than the first option (ok) leaves the mode unchanged.
						if (oldValue == 2 && (!(ScenarioServer.getModeScenario()) && !M2k.isRemoteControlConnected())) {
							Object[] options = { res.getString("ok"),
		    						res.getString("cancel") };
							int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
								    			res.getString("changeSettingModeMessage"),
								    			res.getString("changeSettingModeTitle"),
								    			JOptionPane.OK_CANCEL_OPTION, 
								    			JOptionPane.WARNING_MESSAGE,
								    			null, 
								    			options,
								    			options[0]);
							if (result != 0) {
								return;
							}
			        	}						
						for (int i = 0; i < dfp.length; i++) {
							porte = (PorteEx)dfp[i].getPortes(row);
							porte.setSettingMode(newValue);
						}
						// Leaving mode 2 copies the current shot's values to all shots of the
						// gate.
						if (oldValue == 2)
							setAllShotsEqualToCurrentShot(sm, row, dfp[0]);
						break;
					case 6:
					    double debut = ((Double)aValue).doubleValue();
					    porte = (PorteEx)dfp[0].getPortes(row);
					    int shotId = -1;
					    int signalId = -1;
					    // Shot and signal stay -1 unless the gate is set per shot, and only then
					    // is the change tied to the current shot.
					    if (porte.isSetByShot()) {
					        shotId = getAbsoluteShotId(getCurrentRafale());
			                signalId = getAbsolutSignalId(getCurrentRafale());
					    }
					    // For a gate synchronised on another gate, a start edit is ignored while
					    // the current shot's distance equals 32765.0.
					    if (porte.getSynchroStart() > 0 && porte.getDistanceCourNews() != null 
					            && porte.getDistanceCourNews(getAbsoluteShotId(getCurrentRafale()), 0) == 32765.0) {
					        return;
					    }
					    changeDebutPorte(debut, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 7:
						double largeur = ((Double)aValue).doubleValue();
						checkGate(row, largeur);
						porte = (PorteEx)dfp[0].getPortes(row);
						shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeLargeurPorte(largeur, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 8:
						double fin = ((Double)aValue).doubleValue();
						
						// The end is checked against the start currently shown in column 6.
						debut = ((Double)getValueAt(row, 6)).doubleValue();
						checkGate(row, debut, fin);
						porte = (PorteEx)dfp[0].getPortes(row);
	                    shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeFinPorte(fin, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 9:
												
						double hauteur = ((Double)aValue).doubleValue();
						porte = (PorteEx)dfp[0].getPortes(row);
	                    shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeHauteurPorte(hauteur, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 11:
							int nbValue = ((Integer)aValue).intValue();
							int nbMax = 20;
						porte = (PorteEx)dfp[0].getPortes(row);
						// gate modes from 12 on accept more echoes
	            		if (porte.getMode() >= 12) {
	            			nbMax = 64;
	            		}
							
						// Only one echo-count change runs at a time. The flag is set here and
						// cleared only at the end of ThreadEcho, and values outside 1..nbMax are
						// dropped without notice.
						if (!modifEchoEncours &&  nbValue > 0 && nbValue <= nbMax) {
							modifEchoEncours = true;
							nbEchoEncours = nbValue;
							ThreadEcho th = new ThreadEcho(sm.getCurrentSalvoId(), nbValue, row, column);
							th.start();
                        	setGateMainPropertyChanged(true);
						}
						break;
					case 12:
						double deltatT = ((Double)aValue).doubleValue();
						porte = (PorteEx)dfp[0].getPortes(row);
						updateDeltaT(sm.getCurrentSalvoId(), row, deltatT);						
						break;
					case 13:
						boolean doSetAllShots = false;
						int newSync = ((Integer)aValue).intValue();
						changeSynchroStartPorte(newSync, row, rafCour, true);
						break;
					case 14:
						newSync = ((Integer)aValue).intValue();
						changeSynchroEndPorte(newSync, row, rafCour, true);
						break;
            	}
				
            } catch (PropertyVetoException e) {
            	;
            } catch (AppliException e) {
            	;
            }
        }
	    public void duplicate(int[] row) {
			try {
				SourceManagerREx sm = (SourceManagerREx)(M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()); 
				int numRafale = sm.getCurrentSalvoId();				
				// The gates to copy are collected before any duplication, so row indices refer to
				// the table as it was when the call started.
				Porte[] tabPorteToDuplicate = new Porte[row.length];
				Porte[] tabP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes().getPortes();
				for (int i = 0; i < row.length; i++) {
					tabPorteToDuplicate[i] = tabP[row[i]];
				}
				// Data download is stopped while gates are duplicated, and parameter sending is
				// grouped between startSendParam and stopSendParam. The finally block restarts the
				// download even after an error.
				DataDownloadAdapter.getInstance().stop();
				ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
				ch.getAbstractUsMDevices(0).startSendParam();
				for (int numPorteToCopy = 0; numPorteToCopy < tabPorteToDuplicate.length; numPorteToCopy++) {
					ControleEx.this.dupliquerPorte(numRafale, tabPorteToDuplicate[numPorteToCopy]);
				}
				ch.getAbstractUsMDevices(0).stopSendParam();
			}
			catch (Exception e) {
				new AppliException(e).process();
			} finally {
				try {
					DataDownloadAdapter.getInstance().start();
				} catch (AppliException ae) {
					ae.process();
				} 
			}
	    }
	    
		private class ThreadEcho extends Thread {
			int numRafale;
			int aValue = 0;
			int row;
			int column;
			boolean isStarted;
			public ThreadEcho(int numRafale, int aValue, int row, int column) {
				super();
				this.numRafale = numRafale;
				this.aValue = aValue;
				this.row = row;
				this.column = column;

			}
			

			public void run() {
				try {
					DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
					isStarted = dda.isStarted();
					// The download is stopped only if it was running, and isStarted lets the EDT
					// block below restart it only in that case.
					if (isStarted) {
						dda.stop();
					}
					doSetNbEcho(numRafale, aValue, row);
					((GenericNativeDevice)(getAppareil().getDll())).writeSettings(false);
				} catch (AppliException e) {
				} catch (Exception e) {
				} finally {
					try {
						// The table refresh and the download restart run on the event thread, and
						// this thread waits for them before clearing the flag.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								fireTableColumnUpdated(column, false);
								DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
								try {
									if (isStarted) {
										dda.start();
									}
								} catch (AppliException e) {
								}
							}
						});
					} catch (InterruptedException e) {
					} catch (InvocationTargetException e) {
					} finally {
						// The flag is cleared last, after the table refresh and the download
						// restart, so a new echo edit is never accepted while the previous one is
						// still running.
						modifEchoEncours = false;
					}
				}
			}

			/**
			 * Writes the echo count of one gate, adjusted by device type and gate mode.
			 */
			void doSetNbEcho(int numRafale, int valToSet, int numPorte) throws AppliException {
				DefPortes defP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes();
				Porte porte = defP.getPortes(numPorte);	
				int val = valToSet;
				int mode = porte.getMode();
				if (!(app instanceof PantherDevice)) {
					// On devices other than Panther, modes 14 and 15 store two more echoes than
					// requested: asking for 5 writes 7.
					if (mode == 14 || mode == 15) {
						val += 2;
					}
				}	
				updateNbEcho(numRafale, numPorte, val);
					
				// on a Panther device every gate in mode 12 or above shares the same echo count
				if (app instanceof PantherDevice && mode >= 12) {
					Porte[] tabP = defP.getPortes();
					for (int numP = 0; numP < tabP.length; numP++) {
						if (numP != numPorte && tabP[numP].getMode() >= 12) {
							updateNbEcho(numRafale, numP, val);
						}

					}
				}
			}

		}
		public void removeRow(int[] row) throws AppliException {
			try {
				DataDownloadAdapter.getInstance().stop();
				Arrays.sort(row);
				SourceManagerREx sm = getSourceManagerR();
				// Indices are sorted and removed from the highest down, so each removal leaves the
				// positions of the gates still to be removed unchanged.
				for (int i = row.length - 1; i >= 0; i--) {
					removeGate(sm.getCurrentSalvoId(), row[i]);
				}
				ControleEx.this.updateIdPorte();
			} catch (Exception pve) {
				throw new AppliException(pve);
			} finally {
				DataDownloadAdapter.getInstance().start();
			}
		}
							
		
		private void removeAllGates(boolean allSalvos) throws AppliException {
			try {
				DataDownloadAdapter.getInstance().stop();
				int nbRaf = ControleEx.this.getControleZones(0).getRafalesLength();
				
				Rafale[] raf = ControleEx.this.getControleZones(0).getRafales();
				DefPortes defPortes = null;	
				// Removes the gates of every salvo, or only those of the current salvo, selected
				// by its id in the salvo array.
				if (allSalvos) {
					for (int i = 0; i < nbRaf; i++) {
						defPortes= ((Rafale)raf[i]).getParametresGeneraux().getDefPortes();
		                removePortes(defPortes, null);
					}
				} else {
					int salvoId = ControleEx.this.getSourceManagerR().getCurrentSalvoId();
					defPortes= ((Rafale)raf[salvoId]).getParametresGeneraux().getDefPortes();
	                removePortes(defPortes, null);
				}
				
			} finally {
				DataDownloadAdapter.getInstance().start();
			}
		}
		
		
		public void removePortes(DefPortes dfp, int[] row) throws AppliException {
	        try  {
	            Porte[] tabP = dfp.getPortes();
				if (tabP == null || tabP.length == 0) {
					return;
				}

				// A null row means every gate of dfp is removed.
				if (row == null) {
					row = new int[tabP.length];
					for (int i = 0; i < tabP.length; i++) {
						row[i] = i;
					}
				}
				
				boolean[] keepPorte = new boolean[tabP.length];
				Arrays.fill(keepPorte, true);

	            // gates synchronised on a removed gate lose their synchro, later references shift down
	            for (int i = 0; i < row.length; i++) {
	                Porte[] tabDef = dfp.getPortes();
                    for(int j = row[i] + 1; j < tabDef.length; j++) {
				        int synch = tabDef[j].getSynchroStart();
                        if (synch - 1 == row[i]) {
                            tabDef[j].setSynchroStart(0);
                        } else if (synch - 1 > row[i]){
                            tabDef[j].setSynchroStart(synch - 1);
                        }
				        synch = tabDef[j].getSynchroEnd();
                        if(synch - 1 == row[i]){
                            tabDef[j].setSynchroEnd(0);
                        } else if(synch - 1 > row[i]){
                            tabDef[j].setSynchroEnd(synch - 1);
                        }
                    }
                    keepPorte[row[i]] = false;
                }
	            
	            int newNb = 0;
				for(int i = 0; i < tabP.length; i++) {
					if(keepPorte[i])
						newNb++;
				}

				Porte[] newTab = null;
				// When no gate remains, newTab stays null and dfp is given no gate array.
				if(newNb > 0) {
					newTab = new Porte[newNb];
				}
				
				newNb = 0;
				if(newTab != null) {
					for(int i = 0; i < tabP.length; i++) {
						if(keepPorte[i])
							newTab[newNb++] =  tabP[i];
					}
					
					// The kept gates are renumbered 0..n-1 so each gate's index matches its
					// position again.
					for(int i = 0; i < newTab.length; i++) {
						newTab[i].setIndex(i);
					}
				}
            
				dfp.setPortes(newTab);
				ControleEx.this.updateIdPorte();
				dfp.setPortes(newTab);
				
			}
	        catch(PropertyVetoException ve) {
	            throw new AppliException(ve);
	        }
		}
		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			
		}
		
		private class ComboStockage implements ArraySelectionEnable {
	        private final int row;
	        private final String[] allItems;
	        private final String[] filteredItems;
	        private String[] items;
	        
	        public ComboStockage(int r) {
	            super();
                allItems = getItemsStockagePorte();
                filteredItems = new String[] { 
                		res.getString("Pics"), 
                		res.getString("PicsS"),
                		res.getString("VisuS") };
	            row = r;
                // On a pocket device only three storage choices are offered.
                if (isPocket)  {
                    items = filteredItems;
                } else {
                    items = allItems;
                }
	        }
	        
	        public Object[] getValues() {
				return items;
			}
	        
            public int getCurrent() {
                int current;
                    DefPortesEx df;
                    df = getDefPortesSalvo();
                    if (df == null) return 0;
                    
                    PorteEx p = (PorteEx)df.getPortes(row);
					
					current = p.getStoreValue();
					// TFM salvos read their own storage value.
					if (isTfm(getCurrentRafaleIndex())) {
						current = p.getStoreValueTFM();
					}
				// -1 is returned unmapped, and other values are turned back into combo indices.
				if (current != -1 && storageCorrIdsDataToCombo != null) {
				    current = storageCorrIdsDataToCombo[current];
				}
				return current;
			}
			public void setCurrent(int c) {
			}
			
			public int getDisplayLength() {
				return -1;
			}
			
			public boolean isCellEnable(int row, int index) {
				// In TFM salvos every storage choice is enabled.
				if (isTfm(getCurrentRafaleIndex()))
					return true;
				
				boolean enabled = true;
				
				ParametresGenerauxEx currentParametresGeneraux = getCurrentParametresGeneraux();
				// Multiple or parallel reconstruction disables PicsSE and PicsE, and parallel
				// reconstruction also disables PicsS.
				if (currentParametresGeneraux != null && (currentParametresGeneraux.getIsReconstructionMultiple() || currentParametresGeneraux.getIsReconstructionParallele())) {
					Object[] values = getValues();
					if (index >= 0 && index < values.length) {
						if (values[index].equals(res.getString("PicsSE")) || values[index].equals(res.getString("PicsE"))) {
							enabled = false;
						}
					}
				}
				
				if (currentParametresGeneraux != null && currentParametresGeneraux.getIsReconstructionParallele()) {
					Object[] values = getValues();
					if (index >= 0 && index < values.length) {
						if (values[index].equals(res.getString("PicsS"))) {
							enabled = false;
						}
					}
				}
				
				return enabled;
			}
			
	    }
	    
        public void propertyChange(PropertyChangeEvent evt) {
			DefPortesEx df;	
			// "enabled" is applied to every gate of the current salvo.
			if (evt.getPropertyName() == "enabled" ) {
				df = getDefPortesSalvo();
	        	if (df != null) {
	        		int portesLength = df.getPortesLength();
    	    		Porte[] portes = df.getPortes();
    	    		for (int j = 0; j < portesLength; j++) {
        				try {
        				    portes[j].setEnabled(((Boolean)evt.getNewValue()).booleanValue());
        				}
        				catch (PropertyVetoException e) {
    	    				e.printStackTrace();
    	    			}
    	    		}
	        	}
			} else {
				if (evt.getSource() instanceof Porte) {
					PorteEx porte = (PorteEx) evt.getSource();
					int index = porte.getIndex();
					// A change in the current width refreshes the width cell only for gates
					// synchronised at their end. A width or start change also refreshes the end
					// column.
					if (porte.getSynchroEnd() != 0 && evt.getPropertyName().equals("largeurCours")) {
						fireTableCellUpdated(index, 7);
					} else if (evt.getPropertyName().equals("largeurs")) {
						fireTableCellUpdated(index, 7);
						fireTableCellUpdated(index, 8);
					} else if (evt.getPropertyName().equals("debuts")) {
						fireTableCellUpdated(index, 6);
						fireTableCellUpdated(index, 8);
					} else if (evt.getPropertyName().equals("hauteurs")) {
						fireTableCellUpdated(index, 9);
					} else if (evt.getPropertyName().startsWith("color")) {
						fireTableCellUpdated(index, 2);
					}
				}
			}
		}	 	
	}
	
}
