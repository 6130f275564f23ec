package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.ibswing.TableMultiCellSelectionModel;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tools.Calculator;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

/**
 * Adds two digital-DAC table models and gate insertion across linked salvos to Controle. The table
 * models read their data live from zone 0 on every call.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {

	protected final static DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
	MS8UsMDevice app = null;
	private final TableModelDacNumerique tmDacNumerique = new TableModelDacNumerique();

	/**
	 * Has one row per reconstruction signal across all salvos of zone 0, in salvo,
	 * sequence-reconstruction, signal order. A salvo adds rows only if shot 0 of its sequence 0
	 * has a reconstruction. Columns 0 to 2 are read-only labels and columns 3 and up are per-gate
	 * gains in dB.
	 */
	public class TableModelDacNumeriqueVallourec extends DgeneralUnitTableModel implements ActionListener {

		@Override
		public int getRowCount() {
			// Must walk in the same order as getValueAt and setValueAt so a row index means the
			// same signal. Example: reconstructions of 2 and 3 signals in one salvo and none in
			// another gives 5 rows.
			int nb = 0;
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				r.getParametresGeneraux().getDefPortes().getPortesLength();
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							nb++;
						}
					}
				}
			}
			return nb;
		}

		@Override
		public String getColumnName(int columnIndex) {
			String s = null;
			if(columnIndex==0) {
				s =   res.getString("rafDacNumeriqueTitle");
			}
			else if(columnIndex==1) {
				s =   res.getString("seqrecDacNumeriqueTitle");
			}
			else if(columnIndex==2) {
				s =   res.getString("recDacNumeriqueTitle");
			}
			else {
				// Gates are shown counting from 1, so column 3 reads "...1 (dB)".
				s =   res.getString("gainNumerique")+(columnIndex-3+1)+" (dB)";
			}
			return s;
		}

		private String getCurrentUnit(String unitAliasStr) {
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = null;
			if(unitAliasStr!=null) {
				unitAlias = (UnitAlias)um.getObject(unitAliasStr);
				return "( "+unitAlias.getLocalizedName()+" )";
			}
			return "no unit found";
		}

		@Override
		public Class getColumnClass(int column) {
				return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if(columnIndex<3) {
				return false;
			}
			return true;
		}

		@Override
		public Object getValueAt(int row, int column) {
			String nameRafaleDisplay = null;
			int numRafaleDisplay = 0;
			int numSequenceDisplay = 0;
			int numReconstructionDisplay = 0;
			Signal signalDisplay = null;
			int nb = 0;
			// The loop does not stop at the match, so nb ends equal to getRowCount(). Row must be
			// below that count or signalDisplay stays null for gain columns.
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							if(row==nb) {
								numRafaleDisplay = numRaf;
								numSequenceDisplay = numSeqRec;
								numReconstructionDisplay = numSignalRec;
								signalDisplay = sr.getSignals(numSignalRec);
							}
							nb++;
						}
					}
				}
			}
			// The name comes from the first source whose salvo id equals the salvo index. Without
			// a match only the numbered suffix is shown.
			SourceR source[] = ControleEx.this.getSourceManagerR().getSourceRs();
			for(int i=0;i<source.length;i++) {
				if(source[i].getSalvoId()==numRafaleDisplay) {
					nameRafaleDisplay = source[i].getAlias();
					break;
				}
			}
			if(column==0) {
				String s = "";
				if(nameRafaleDisplay!=null) s = s+nameRafaleDisplay;
				s = s+"   ("+res.getString("rafDacNumerique")+numRafaleDisplay+")";
				return s;
			}
			if(column==1) {
				return "n°"+numSequenceDisplay;
			}
			if(column==2) {
				return "n°"+numReconstructionDisplay;
			}
			double gainN[] = signalDisplay.getDacNumeriqueGains();
			if(gainN==null) return new String("-");
			// one gain per gate, stored at the odd indices
			int numPorte = column-3;
			// Example: column 4 is gate 1, which reads index 3. A gate past the array end shows
			// "-".
			int indiceGain = numPorte*2+1;
			if(indiceGain>=gainN.length) return new String("-");
			return Double.toString(getGainDacNumericalDbFromVal(gainN[indiceGain]));
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			double valToSet = 0;
			String s = (String)aValue;
			// On unparsable text the error is reported and nothing changes.
			try {
				valToSet = Double.parseDouble(s);
			}
			catch(Exception e) {
				new AppliException(e).process();
				return;
			}
			Signal signalDisplay = null;
			int nb = 0;
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							if(row==nb) {
								signalDisplay = sr.getSignals(numSignalRec);
							}
							nb++;
						}
					}
				}
			}
			double gainN[] = signalDisplay.getDacNumeriqueGains();
			if(gainN==null) return;
			int numPorte = column-3;
			int indiceGain = numPorte*2+1;
			if(indiceGain>=gainN.length) return;
			// Example: 6 dB is stored as about 1.995. Displaying it back rounds to 6.0.
			double val = getGainDacNumericalValFromdB(valToSet);
			try {
				signalDisplay.setDacNumeriqueGainsAt(val, indiceGain);
				ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
				MS8UsMDevice app = (MS8UsMDevice)ch.getAbstractUsMDevices(ControleEx.this.getCurrentIndiceApp());
				// numTirAbsolu counts earlier salvos that have a reconstruction. numSignalRecAbs
				// restarts per salvo and runs through all its sequence reconstructions. Example:
				// with 2 and 3 signals, the second one's first signal is 2.
				int numTirAbsolu = 0;
				nb = 0;
				for(int numRaf=0;numRaf<tabR.length;numRaf++) {
					SignalConstructor sc = app.getSignalConstructor(numRaf);
					Rafale r = tabR[numRaf];
					Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
					if(reconstruction!=null) {
						int numSignalRecAbs = 0;
						for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
							SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
							for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
								if(row==nb) {
									// The whole gain and depth arrays are sent, not only the
									// edited entry. The tables go first, then
									// updateReconstruction, then writeReglage.
									sc.setDacNumerique(numTirAbsolu, numSignalRecAbs, signalDisplay.getDacNumeriqueGains(), signalDisplay.getDacNumeriqueProfs());
									sc.setDacNumeriqueSynchro(numTirAbsolu, numSignalRecAbs, signalDisplay.getDacNumeriqueDebut(), signalDisplay.getDacNumeriqueSeuil(), r.getParametresGeneraux().getDac().getDacNumSynchro());
									sc.updateReconstruction();
									app.writeReglage();
								}
								numSignalRecAbs++;
								nb++;
							}
						}
						numTirAbsolu++;
					}
				}
			}
			catch(Exception e) {
				// The model value is already set before the device write, so a failure here leaves
				// it changed. The table is still refreshed.
				new AppliException(e).process();
			}
			fireTableDataChanged();
		}

		public void removeRow(int row[]) throws PropertyVetoException, AppliException{
			for (int i = row.length - 1; i >=0 ; i--) {
			}
		}

		public void insertRow(int row, boolean insertAvant)throws PropertyVetoException {
		}

		@Override
		public boolean isCellEnabled(int row, int column) {
			return false;
		}

		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			return;
		}

		Calculator calculator = null;

		int[] selectedRows = null;
		int selectedColumn = 0;

		@Override
		public void actionPerformed(ActionEvent e) {

			// Operation id 0 closes the calculator and drops it.
			if (calculator.getOperationId() == 0) {
				calculator.dispose();
				calculator = null;
				return;
			}

			if (selectedRows == null) {
				return;
			}


			try {
				int oprId = calculator.getOperationId();


				boolean pcent = false;
				if (calculator.getComment().indexOf("%") >= 0) {
					pcent = true;
				}
				DUnit dbUnit = null;
				DUnit pcUnit = null;
				// With a percent operand, the dB unit gets the root's DAC converters so percent
				// can be converted to dB.
				if (pcent) {
					dbUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
					pcUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");

					HashMap map = getRoot().getDacUnitsConverters();
					UnitsConverter[] converters= new UnitsConverter[map.size()];
					map.values().toArray(converters);
					dbUnit.setUnitsConverters(converters);

				}

				boolean program = true;
				int unselectedRowsNb;
				// Target 0 keeps the selection, 1 replaces it with every other row, and any other
				// id throws.
				switch (calculator.getTargetId()) {
				case 0:
					break;
				case 1:
					unselectedRowsNb = getRowCount()-selectedRows.length;
					// Nothing is done when every row is selected.
					if (unselectedRowsNb < 1) return;
					int unselectedRows[] = new int[unselectedRowsNb];
					int u = 0;
					for (int i = 0; i < getRowCount(); i++) if (!isRowSelected(i, selectedRows)) {
						unselectedRows[u++] = i;
					}
					selectedRows = unselectedRows;
					break;
				default:
					throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}
				double[] valNew = new double[selectedRows.length];
				for (int i = 0; i < selectedRows.length; i++) {
					if (selectedRows[i] == 0) continue;

					double valEdition = calculator.getOperand();
					double valCour = 0;
					valCour = 0;

					double valToProg = 0;

					if (pcent) {
						if (selectedColumn == 1) {
							valEdition = pcUnit.convertTo(valEdition, dbUnit);
						}
					}

					switch (oprId) {
					case 1:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valEdition;
						break;
					case 2:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valCour + valEdition;
						break;
					case 3:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valCour - valEdition;
						break;
					case 4: 
						valToProg = valCour * valEdition;
						break;
					case 5:
						valToProg = valCour / valEdition;
						break;
					default:
					}
					valNew[i] = valToProg;
				}

				for (int i = 0; i < selectedRows.length; i++) {
					if (selectedColumn == 2) {

					}
				}

			} catch (Exception e1) {
			}
		}

		private boolean isRowSelected(int rowId, int[] selectedRows) {
			for (int i = 0; i < selectedRows.length; i++) {
				if (selectedRows[i] == rowId) {
					return true;
				}
			}
			return false;
		}

		// 20*log10(val), rounded to 0.1 dB
		private double getGainDacNumericalDbFromVal(double val) {
			// Example: val 2.0 gives 6.0206, shown as 6.0.
			return Math.round(200.0 * Math.log(val) / Math.log(10.0)) / 10.0;
		}

		public double getGainDacNumericalValFromdB(double db) {
			// Computes 10^(db/20), so 0 dB gives 1.0 and 20 dB gives 10.0.
			double gain = Math.exp((db * Math.log(10) / 20 ));  
			return (double)gain;
		}
	}

	@Override
	public synchronized DCloneableAbstractTableModel getTableModelDacNumerique() {
		return tmDacNumerique;
	}
	/**
	 * Covers the current salvo with one row per shot across its sequences. Column 0 is a label and
	 * each later column is one calibration hole.
	 */
	@SuppressWarnings("serial")
	public class TableModelDacNumerique extends DCloneableAbstractTableModel implements ActionListener, TableCellRendererColorChooser, TableMultiCellSelectionModel {
		int sequenceCour=0;
		int tirCour=0;
		Tir tir = null;
		int[][] currentSelection;
		
		@Override
		public void setCellSelected(int[][] cellSelected) {
			this.currentSelection = cellSelected;
		}

		public int[][] getCellSelected() {
			return currentSelection;
		}
		
        public synchronized boolean hasListeners() {
        	return (listenerList.getListenerCount() != 0);
        }
		@Override
		public int getColumnCount() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			DacNumeriqueAuto dna =  getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDac().getDacNumeriqueAuto();
			int nbTrous = dna.getProfondeurCalibsLength();
			
			// With no calibration depths, 5 holes are assumed, giving 6 columns. With 3 depths
			// there are 4 columns.
			if(nbTrous==0) nbTrous=5;
			return ((nbTrous) + 1);

		}

		@Override
		public int getRowCount() {

			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getNbSignauxTotal();

		}

		@Override
		public String getColumnName(int columnIndex) {
			String s = null;
			if(columnIndex==0) {
				s =   res.getString("Référence tir"); 
			}
			else {
				s =   "Trou N°"+columnIndex;
			}
			return s;
		}

		@Override
		public Class getColumnClass(int column) {
				return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if(columnIndex<1) {
				return false;
			}
			return true;
		}



		/**
		 * Sets the shared sequenceCour, tirCour and tir fields that getValueAt, setValueAt and
		 * getBackGroundColor read right after. Example: sequences of 2 and 3 shots put row 3 at
		 * sequence 1, shot 1. A row past the last shot leaves the previous values in place.
		 */
		private void updateTirCour(int row) {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			int rowCour = 0;
			Sequence tabS[] =  getControleZones(0).getRafales(numRaf).getSequences();
			for(int numSequence=0;numSequence<tabS.length;numSequence++) {
				Tir tabTir[] = tabS[numSequence].getTirs();
				for(int numTir=0;numTir<tabTir.length;numTir++) {
					if(rowCour==row) {
						sequenceCour = numSequence;
						tirCour = numTir;
						tir = tabTir[numTir];
						return;
					}
					rowCour++;
				}
			}
		}

		private double getRetardNumerisationCour() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getRetardNumerisation();
		}
		private double getLongueurNumerisationCour() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getLongueurNumerisation();

		}


		private DacNumeriqueAutoEx getDacNumeriqueAuto() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();

			return (DacNumeriqueAutoEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDac().getDacNumeriqueAuto();
		}



		@Override
		public Object getValueAt(int row, int column) {
			updateTirCour(row);
			if (column == 0) {
				String s = "Séq. "+sequenceCour+", Tir "+tirCour;
				return s;
			}
			else {
				
				double val = 0;
				DacNumeriqueAutoEx dna = getDacNumeriqueAuto();
				// Shows either measured maximum amplitudes or the stored DAC gains, depending on
				// the flag.
				if(!dna.getAfficheGain()) {

					float[][][] tabAmp =  dna.getAmplitudesMax();
					if(tabAmp==null) return "N.A.";
					val = tabAmp[sequenceCour][tirCour][column-1];
					// An amplitude equal to 32767.0 is shown as "N.A.".
					if(val==32767.0) return "N.A.";
					

					// Truncates toward zero to two decimals rather than rounding. Example: 1.239
					// gives 1.23 and -1.239 gives -1.23.
					int val2 =(int)(val*100.0);
					val =val2;
					val/=100.0;
					
					
				}
				else {

					double gains[] = tir.getReception().getDacNumeriqueGains();
					double prof[] = tir.getReception().getDacNumeriqueProfs();
					
					if(prof==null) return "N.A.";
					// Column must be below the depth count. The gain shown is at index column-1.
					if(column >=  prof.length) return "N.A.";

					val =gains[column-1];
					val =(int)(val*100.0);
					val/=100.0;
					
				}
				return Double.valueOf(val).toString();

			}							  	
		}
		
		
		
		@Override
		public void setValueAt(Object aValue, int row, int column) {




			// "N.A." input is ignored. Any other non-numeric text throws NumberFormatException out
			// of this method.
			if(((String)aValue).equals("N.A.")) return;


			double valToSet = Double.parseDouble((String)aValue);
			updateTirCour(row);

			double gains[] = tir.getReception().getDacNumeriqueGains();

			// The array is edited in place. When the edit hits the last column, the final entry is
			// copied too. Example: with length 5, column 4 writes indices 3 and 4.
			if(gains!=null && gains.length>column) {
				gains[column-1] = valToSet;
				if(column==gains.length-1) {
					gains[column] = valToSet;
				}

			}
			try {
				// The device is always index 0 here, unlike the other model. The setter runs
				// between startSendParam and stopSendParam.
				MS8UsMDeviceEx appareil = (MS8UsMDeviceEx)getRoot().getChassis().getAbstractUsMDevices(0);
				appareil.startSendParam();
				tir.getReception().setDacNumeriqueGains(gains);
				appareil.stopSendParam();

			}
			catch(PropertyVetoException pve) {
				new AppliException(pve).process();
			} catch (AppliException e) {
				e.printStackTrace();
			}


		}





		@Override
		public Color getBackGroundColor(int ligne , int colonne , boolean selected , boolean hasFocus) {
			updateTirCour(ligne );
			DacNumeriqueAutoEx dna = getDacNumeriqueAuto();
			if(!dna.getAfficheGain()) {
				if(colonne==0) return new Color(130 , 130 , 240);
				boolean found = false;
				int tab[][][] = dna.getNbAmplitudesFind();
				if(tab==null) {
					found = false;
				}
				else if (tab[sequenceCour][tirCour][colonne-1]>3){
					found = true;
				}
				if(found) {
					return new Color(220 , 220 , 255);
				}
				else {
					return new Color(185 , 185 , 210);      
				}
			}
			else {
				if(colonne==0) return new Color(130 , 130 , 240);
				return Color.WHITE;      

			}
		}

		@Override
		public Color getForeGroundColor(int ligne , int colonne , boolean selected , boolean hasFocus) {



			return null;
		}

		public void removeRow(int row[]) throws PropertyVetoException, AppliException{
		}

		public void insertRow(int row, boolean insertAvant)throws PropertyVetoException {
		}

		@Override
		public boolean isCellEnabled(int row, int column) {
			DacNumeriqueAuto dna = getDacNumeriqueAuto();
			// Cells are disabled only in gain mode while the digital DAC is inactive.
			if(dna.getAfficheGain() && !dna.getDacNumeriqueActive()) {
				return false;
			}
			return true;
		}


		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			return;
		}

		Calculator calculator = null;

		int[] selectedRows = null;
		int selectedColumn = 0;

		@Override
		public void actionPerformed(ActionEvent e) {
		}

		public double getGainDacNumericalValFromdB(double db) {
			double gain = Math.exp((db * Math.log(10) / 20 ));  
			return (double)gain;
		}




	}
	/**
	 * Adds a gate to every salvo linked to numRaf for gate adding. Returns true if at least one
	 * salvo took it.
	 */
	public boolean addGate(int numRaf,int mode, int synchroGate)throws Exception{
		// 3D spheres are cleared unless the "nocea" option is defined or the application was
		// loaded through the API.
		if(!ApplicationServer.getInstance().isOptionDefined("nocea") && !ApplicationProperty.loadedThroughAPI) {
			Viewer3d.deleteSpheres();
		}
		SourceManagerREx sm = getSourceManagerR();


		boolean[] rafalesLinked = getRafalesLinked("gateAdding", numRaf);

		boolean added = false;

		for(int indexRaf = 0;indexRaf<rafalesLinked.length;indexRaf++) {
			if(rafalesLinked[indexRaf]) {
				// |= does not short-circuit, so every linked salvo is tried even after one
				// succeeds.
				added |= sm.addNewPorteInRafale (indexRaf, mode, synchroGate);
			}
		}

		// Gate ids are renumbered only when something was added.
		if(added) updateIdPorte();

		return added;
	}

}
