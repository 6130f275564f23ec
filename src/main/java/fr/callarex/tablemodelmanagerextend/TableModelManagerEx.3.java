package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.MultiRowPacket;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.EmissionEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import fr.callarex.tools.TableModelCalculator;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import javax.swing.JOptionPane;

public class TableModelManagerEx extends TableModelManager  implements PropertyChangeListener {
	private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);
	
	private Calculator calculator= null;
	private boolean flag = false;
	private int rafCourUsed = -1;
	private int seqCourUsed = -1;
	private int tirCourUsed = -1;
	private int voieCourUsed = -1;
	private int skewCourUsed = -1;
	private int bigleCourUsed = -1;
	private int tirCourInSequence = -1;
	private Tir tirUsed;
	
	public class TableModelParametresDetaillesEmission extends DCloneableAbstractTableModel
    implements DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser,
    PropertyChangeListener, MultiRowPacket , AssynchronousDisplay, TableModelCalculator{
		private int[] selectedRows;
		private int selectedColumn;
		
		@Override
	    public void actionPerformed(final ActionEvent e) {
	    	// Operation id 0 closes the calculator without changing anything.
	    	if(calculator.getOperationId() == 0) {
	    		calculator.dispose();
	    		calculator = null;
	    		return;
	    	}
	    	if(selectedRows == null)
	    		throw new IllegalStateException();
	        double operand = calculator.getOperand();
	        int operationId = calculator.getOperationId();
	        // column 1 is displayed in a unit 1000 times smaller than the stored one
	        if(selectedColumn == 1){
	        	if(operationId == 2 || operationId == 3
			       || operationId == 1){
	        		operand = operand / 1e3;
		    	}
	        }
	        
	   
	        try {
				switch (calculator.getTargetId()) {
				    // Target 0 applies the operation to the selected rows, target 1 to every other
				    // row.
				    case 0:
				    	if(selectedRows.length < 1){
				            Trace.logWarn(res.getString("noneSelectedRow"));
				            return;
				        }
				        setShotValue(operand, operationId, selectedRows, selectedColumn);
				        return;
				    case 1:
				    	// If every row is selected there is nothing to change and only a warning
				    	// is logged.
				    	final int unselectedRowsNb = getRowCount()-selectedRows.length;
				        if(unselectedRowsNb<1){
				            Trace.logWarn(res.getString("noneUnselectedRow"));
				            break;
				        }
				        final int[] unselectedRows = new int[unselectedRowsNb];
				        for(int u=0,i=0;i<getRowCount();i++){
				            if(!isRowSelected(i, selectedRows)){
				                unselectedRows[u++] = i;
				            }
				        }
				        setShotValue(operand, operationId, unselectedRows, selectedColumn);
				        return;
				    default: throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}
			} catch (PropertyVetoException pve) {
			       new AppliException(pve).process();
			}
	    }
		
		private boolean isRowSelected(int rowId, int[]selectedRows){
			for(int i=0;i<selectedRows.length;i++){
				if(selectedRows[i] == rowId)
					return true;
			}
			return false;
		}
		
	
		private void setShotValue(final double operand, final int operationId,
			    				  final int[] rowIds, final int selectedColumn) throws PropertyVetoException {
			
			double value = 0;
			boolean booleanValue = false;
			try{
				final M2kIhm ihm = M2k.getIhmStatic();
				// Acquisition download is stopped for the whole edit and restarted only after
				// stopSendParam; an AppliException thrown before that leaves it stopped.
				DataDownloadAdapter.getInstance().stop();
				updateIdsRe(rowIds[0]);
				ReglagesUsEx rActif;
				rActif = getReglageUsActif();
				RafaleEx raf = (RafaleEx)(rActif.getControle().getControleZones(0).getRafales(rafCourUsed));
				final int numApp =  ((ChassisEx) (ihm.getChassis())).getIndexFromName(M2k.getSystemConfig(), raf.getDeviceName());
				((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(numApp)).getSignalConstructor(rafCourUsed);
				UsMDeviceParamEx param = null;
				// Values are sent between startSendParam and stopSendParam, with temporarySettings
				// true while rows change and false once all rows are done.
				ihm.getChassis().getAbstractUsMDevices(numApp).startSendParam();
				param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(true));
				ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				// kept to restore the emission channels if sending the new values fails
				final int[]oldValues = new int[rowIds.length];
				if (selectedColumn == 4) {
					for (int i = 0; i < rowIds.length; i++) {
						updateIdsEm(rowIds[i]);
						oldValues[i] = tirUsed.getEmission().getVoieEmissions(voieCourUsed);
					}
				}
				try {
					for(int i=0;i<rowIds.length;i++){
						// Reading and writing the shot each lock tirUsedObject, so the shared
						// tirUsed and voieCourUsed are set together with their use.
						synchronized (tirUsedObject) {
							updateIdsEm(rowIds[i]);
							// Assignment ignores the current value, so reading it is skipped; for
							// column 5 only booleanValue is used.
							if(operationId != 1){
								switch(selectedColumn){
								case 1:
								    value = tirUsed.getEmission().getRetardEmissions()[voieCourUsed];
								    break;
								case 3:
									value = tirUsed.getEmission().getLargeurPulses()[voieCourUsed];
									break;
								case 4: 
									value = tirUsed.getEmission().getVoieEmissions()[voieCourUsed];
									break;
								case 5:
									booleanValue = tirUsed.getEmission().getPulseEnables()[voieCourUsed];
									break;
								case 6:
									value = tirUsed.getEmission().getShotDelays(voieCourUsed);
									break;
								default:
									throw new UnsupportedOperationException();
								}
							}
						}
						// column 4 is shown 1-based but stored 0-based
						if(operationId == 1){
							if(calculator.isBooleanCalculator()){
								booleanValue = calculator.getOperandBooleanValue(operand);
							} else{
								value = operand;
								if(selectedColumn == 4){
									// An entered channel number is 1-based, so 1 is stored as 0.
									value -= 1;
								}
							}
						} else if(operationId == 2)
							value += operand;
						else if(operationId == 3)
							value -= operand;
						else if(operationId == 4){
							if(selectedColumn == 4){
								value = (value+1) * operand;
								value -= 1;
							} else{
								value *= operand;
							}
						} else if(operationId == 5){
							if(selectedColumn == 4){
								value = (value+1) / operand;
								value -= 1;
							}else
								value /= operand;
						}else throw new IllegalStateException("unexpected operation id : "+calculator.getOperationId());
					synchronized (tirUsedObject) { 
						switch(selectedColumn){
						case 1:
							tirUsed.getEmission().setRetardEmissionsAt(value, voieCourUsed);
							break;
						case 3:
							// pulse widths go by steps of 2.5
							value = Math.round(value/2.5)*2.5;
							tirUsed.getEmission().setLargeurPulsesAt(value, voieCourUsed);
						    break;
						case 4:
									// A channel outside 0 to ouvertureCapteur minus 1 is dropped
									// silently and the row keeps its old value.
									final int nbOuvE = ((Integer)ihm.getChassis().getAbstractUsMDevices(numApp).getParam("ouvertureCapteur")).intValue();
									if (value >= 0){
										if(value < nbOuvE)
											tirUsed.getEmission().setVoieEmissionsAt((int)value, voieCourUsed);
									}
						    break;
						case 5:
							tirUsed.getEmission().setPulseEnablesAt(booleanValue, voieCourUsed);
							break;
						case 6:
							tirUsed.getEmission().setShotDelaysAt(value, voieCourUsed);
							break;
						default:
							throw new UnsupportedOperationException();
						}
						}
						fireTableCellUpdated(rowIds[i], selectedColumn);
					}
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(false));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				} 
				catch (Exception e) {
					boolean renvoiParamEm = false;
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(true));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
					if (selectedColumn == 4) {
						for (int i = 0; i < rowIds.length; i++) {
							updateIdsEm(rowIds[i]);
							tirUsed.getEmission().setVoieEmissionsAt(oldValues[i],voieCourUsed);
							}
						renvoiParamEm = true;
					}
					if (renvoiParamEm) {
						tirUsed.getEmission().setRetardEmissionsAt(tirUsed.getEmission().getRetardEmissions(0), 0);
						tirUsed.getEmission().setLargeurPulsesAt(tirUsed.getEmission().getLargeurPulses(0), 0);
						tirUsed.getEmission().setPulseEnablesAt(tirUsed.getEmission().getPulseEnables(0), 0);
					}
					param = new UsMDeviceParamEx("temporarySettings",Boolean.valueOf(false));
					ihm.getChassis().getAbstractUsMDevices(numApp).setParam(param);
				}
				ihm.getChassis().getAbstractUsMDevices(numApp).stopSendParam();
				DataDownloadAdapter.getInstance().start();
			}
			
			catch(AppliException ae){
				final PropertyVetoException pve = new PropertyVetoException(null, null);
				pve.initCause(ae);
				throw pve;
			}
			  
		}
		
	    private final Object tirUsedObject = new Object();
		
	    @SuppressWarnings("unused")
		private boolean delayEmissionEnable = true;
	    
	    private boolean isFullPara(){
	    	final M2kIhm ihm = M2k.getIhmStatic();
		    	// Only device types 3 and 6 take part in voltage compensation.
		    	if((ihm.getChassis().getAbstractUsMDevices(0).getType() != 6) && (ihm.getChassis().getAbstractUsMDevices(0).getType() != 3))
		    		return false;		
		    	else
		    		return true;
	    }
	    
		public void propertyChange(final PropertyChangeEvent evt) {
			try {
				if (evt.getPropertyName().equals("largeurPulse")) {
					fireTableDataChanged();
				} else if (evt.getPropertyName().equals("tensionEmmission") && (isFullPara())) {
				      boolean isNotAdapt = false;
				      final double[] gainT = ((ProbeEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()).getTensionCompensationMerged();
				      ReglagesUs us = getReglageUsActif();
				      Rafale[] raf = us.getControle().getControleZones(0).getRafales();
				      double mainTens = ((Rafale) raf[0]).getParametresGeneraux().getTensionEmmission();
				      double tension = 0.0;
				      // the compensated voltage of every element must stay within the device's range
				      for (int i = 0; i < gainT.length; i++) {
				        double tens = mainTens + gainT[i];
				        if (M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType() == 7) {
				          if ((tens > 400.0D) || (tens < 30.0D))
				          {
				            if (gainT[i] < 0.0D)
				              tension = 30.0D - gainT[i];
				            if (gainT[i] > 0.0D)
				              tension = 400.0D - gainT[i];
				            isNotAdapt = true;
				            break;
				          }
				        } else if ((tens > 200.0D) || (tens < 20.0D)) {
				          if (gainT[i] < 0.0D)
				            tension = 20.0D - gainT[i];
				          if (gainT[i] > 0.0D)
				            tension = 200.0D - gainT[i];
				          isNotAdapt = true;
				          break;
				        }
				      }
				      // A voltage back in range clears the refusal, so the next overflow asks
				      // again.
				      if (tension == 0) flag = false;
				      if((isNotAdapt) && (!flag)){
				    	  int choix =  JOptionPane.showConfirmDialog(null,
		        			 res.getString("txtMessage"),
		        			 res.getString("txtTitre"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				    	      
			        	// Answering no lowers the main voltage to fit; answering yes sets flag so
			        	// later changes do not ask again.
			        	if(choix != JOptionPane.OK_OPTION){
			        		((ParametresGenerauxEx)raf[0].getParametresGeneraux()).doSetTensionEmmission(tension);
			        	}else flag = true;
				      }
				}
			}catch(final Exception ex){
				new AppliException(ex).process();
			}
		}
	    
		private float[] outValues;
		public void dataChanged(final FifoOutDesc outDesc){
			try{
			int numTirAbsolu = 0;
			DataDesc dd = null;
			int numToFind;
			ReglagesUs rActif = getReglageUsActif();
			if(rActif == null) return;
			boolean delayTransmissionFound = false;
			// Type 18 marks emission delays in the FIFO; without it delays are not read and the
			// table keeps its own values.
			numToFind = outDesc.getIndiceFirstData(0, 18);
			if(numToFind >=0) delayTransmissionFound = true;
			delayEmissionEnable = !delayTransmissionFound;
			if(!delayTransmissionFound) return;
			
			ControleEx controle = (ControleEx)rActif.getControle();	
			Rafale raf = controle.getCurrentRafale();
			EmissionEx emission = (EmissionEx)raf.getSequences(0).getTirs(0).getEmission();
			if(delayTransmissionFound && emission.getCurrentRetardEmissions() == null){
				controle.createCurrentRetardEmissions(raf.getIndex());
			}
			ByteBuffer bb = outDesc.fifoData.buff;
			int nbVoiesApp= 0;
			try{
					nbVoiesApp = ((Integer)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("nbVoies")).intValue();
					int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
					// Device types 7 and 10 report twice as many channels in the FIFO as nbVoies.
					if (type == 7 || type == 10) nbVoiesApp = nbVoiesApp*2;
			 }catch(final AppliException ae){ae.process();}
			int nbVoies = 0;
			// absolute index of the first shot of the current salvo
			if(raf.getIndex() > 0){
				// Sums the shot counts of all earlier salvos, so shots 3 and 4 before salvo 2 give
				// a start index of 7.
				for(int i=1;i<raf.getIndex()+1;i++){
					numTirAbsolu+=controle.getControleZones(0).getRafales(i-1).getNbTirsTotal();
				} 
			}
			Sequence[] tabS = raf.getSequences();
			for(int numS = 0; numS<tabS.length;numS++){
				Tir[] tabTir = tabS[numS].getTirs();
				for(int numTir = 0; numTir<tabTir.length;numTir++){
					if(delayTransmissionFound){
						emission = (EmissionEx)tabTir[numTir].getEmission();
						nbVoies = emission.getNbVoiesEmission();
						int[] voiesPhysiques = emission.getVoiesPhysique();
						outValues = getOutValues(bb, outValues, outDesc, 18, numTirAbsolu, nbVoiesApp);
						double[]values = emission.getCurrentRetardEmissions();
						for(int numVoie = 0; numVoie<nbVoies; numVoie++){
							final int v = voiesPhysiques[numVoie];
							// Physical channels past the FIFO block are skipped and keep their
							// previous delay.
							if(v < outValues.length){
								values[numVoie] = outValues[v];
							}
						}
					}
				numTirAbsolu++;
				}
			}
			}catch (final PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}
		private float[] getOutValues(final ByteBuffer bufSrc, float[] outValues, final FifoOutDesc fifoOutDesc , final int type, final int numTirAbsolu, final int nbVoies){
			final int numToFind = fifoOutDesc.getIndiceFirstData(numTirAbsolu,type);
    		final DataDesc dd = fifoOutDesc.fifoDataDesc[numTirAbsolu].datasDesc[numToFind];
    		// Each channel takes one 4-byte float, so the block size must equal 4 times the
    		// channel count.
    		if(dd.size/4 != nbVoies){throw new IllegalStateException("dd.size/4 != nbVoies, (type UT setting == "+type+")");}
    		// The array is reused between calls and reallocated only when the channel count
    		// changes.
    		if(outValues == null || outValues.length != nbVoies){outValues = new float[nbVoies];}
    		ByteBufferUtil.get( outValues, 0, nbVoies, bufSrc, dd.offset);
    		return outValues;
		}
		
		private long timeAffichage;
		public void draw(){
			final long t = System.currentTimeMillis();
			// A clock that went back resets the reference so redraws do not stop.
			if(t<timeAffichage){timeAffichage = t;}
			// Redraws at most once every 300 ms.
			if(t - timeAffichage > 300){
				fireTableRowsUpdated(0, getRowCount());
				timeAffichage = t;
			}
		}
		
		
		private void updateIdsEm(final int row) {
				ReglagesUs rActif = getReglageUsActif();
				// With no active settings the ids keep their previous values.
				if(rActif == null) return;
				rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
				seqCourUsed = -1;
				tirCourUsed = -1;
				voieCourUsed = -1;
				tirUsed = null;
	            final ElectronicIndexerUT indexer = getIndexerList(false).get(row);

				rafCourUsed = indexer.indexLogical.indexSalvo;
				seqCourUsed = indexer.indexLogical.indexSequence;
				tirCourUsed = indexer.indexLogical.indexShot;
				// Elementary channels are 1-based; the stored index is 0-based and clamped to 0
				// and to the shot's channel count minus 1.
				voieCourUsed = indexer.indexElementaryChannel - 1;	
				RafaleEx raf = (RafaleEx)(rActif.getControle().getControleZones(0).getRafales(rafCourUsed));
				tirCourInSequence = raf.getShotInSerie(tirCourUsed);
				bigleCourUsed = raf.getIndexBigle(tirCourUsed);
				skewCourUsed = raf.getIndexSkew(tirCourUsed); 
				if(voieCourUsed < 0)
					voieCourUsed = 0;
				tirUsed = (Tir)raf.getSequences(seqCourUsed).getTirs(tirCourUsed);
				if(voieCourUsed >= tirUsed.getEmission().getNbVoiesEmission())
					voieCourUsed = tirUsed.getEmission().getNbVoiesEmission() - 1;
		    }
	}
	public class TableModelParametresDetaillesReception extends DCloneableAbstractTableModel
	implements DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser,
	PropertyChangeListener, MultiRowPacket , AssynchronousDisplay, TableModelCalculator{
	    public static final int COLUMN_VOIE = 0;
	    public static final int COLUMN_RETARD_REC = 1;
	    public static final int COLUMN_GAIN = 2;
	    public static final int COLUMN_PASTILLE_REC = 3;
	    public static final int COLUMN_ENABLE_REC = 4;
	    public static final int COLUMN_COUNT = 5;
		
	    String[] nomsColonne = {
	        res.getString("ref_voie"),
	        res.getString("retard_recep"),
	        res.getString("gain"),
	        res.getString("pastille_rec"),
	        res.getString("reception_active")
	    };
		
		private int[] selectedRows;
		private int selectedColumn;
	    private boolean delayRecepEnable = true;
	    private boolean gainEnable = true;
	    
	    private boolean multiRowModification = false;
	    
		private float[] outValues;
		private long timeAffichage;
	}
}
