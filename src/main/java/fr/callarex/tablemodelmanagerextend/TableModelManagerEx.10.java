package fr.callarex.tablemodelmanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class TableModelManagerEx extends TableModelManager implements 
                                                                                                PropertyChangeListener {
    
                                                                                    
    public static boolean displayMessage = true;
    private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);
    private TableModelTTLTensions tableModelttlTensions = null;
    private Calculator calculator = null;
    private ReglagesUs regActifCourant = null;
    private boolean appliquerDacDetail = false;
    private int rafCourUsed = -1;
    private int seqCourUsed = -1;
    private int tirCourUsed = -1;
    private int voieCourUsed = -1;
    private int skewCourUsed = -1;
    private int bigleCourUsed = -1;
    private int tirCourInSequence = -1;
    private int sequenceRecCour;
    private int signalCour;
    private Signal signalUsed;
    private Tir tirUsed;
    
    private class TableModelTTLTensions extends DCloneableAbstractTableModel implements 
                                        AssynchronousDisplay,TableCellRendererColorChooser {
        
        private static final int NB_INPUTS=16;
        
        private final byte[] currentTTL = new byte[NB_INPUTS];
        private double[] currentTensions = new double[NB_INPUTS];
        
        @Override
        public int getRowCount() {
            return 2;
        }

        @Override
        public int getColumnCount() {
            return 17;
        }
        
        public String getColumnName(int column) {
            if (column == 0)
                return "      " + res.getString("Input_type") + "     ";
            return res.getString("Input") + " " + column;
        }
        
       public Class getColumnClass(int column) {
            return String.class;
        }
        
       public boolean isCellEditable(int row, int column) {
            return false;
        }
        
       public boolean isCellEnabled(int row, int column) {
            return true;
        }
        
        @Override
        public Object getValueAt(int row, int column) {
            
            if (column == 0) {
                switch (row) {
                    case 0:  return res.getString("TTL_Input");
                    case 1:  return res.getString("Analog_Input");
                }
            }
            
            String s = null;
            // Columns 1..16 map to inputs 0..15; column 0 holds the row label.
            if (row == 0) s = "" + currentTTL[column-1];
            else {
                // Tensions are always shown with exactly three decimals in the default locale,
                // e.g. 1.5 shows as 1.500 in English.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(3);
                nf.setMinimumFractionDigits(3);
                s = nf.format(currentTensions[column-1]);
            }
            
            return s;
        }
        
        @Override
        public void dataChanged(FifoOutDesc outDesc) {
                       
            // A negative index means no data in the FIFO for this display, so the previous values
            // stay shown.
            int indice = outDesc.getIndiceFirstData(0, 10);
            
            if (indice < 0) return;
        
            int numShot = 0;
            DataDesc dd = outDesc.fifoDataDesc[0].datasDesc[indice];
            
            // Copies one byte per TTL input from the shared FIFO buffer; an empty descriptor
            // leaves the last TTL values in place.
            if (dd.size > 0)
                ByteBufferUtil.get(currentTTL, 0, NB_INPUTS, outDesc.fifoData.buff, dd.offset);
            
            // Analog tensions come from the first US device; any failure there is swallowed and
            // the previous tensions are kept.
            try {
                GenericNativeDevice dll = ((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                currentTensions = dll.getCurrentTensions();
            } catch (Exception ex) {}
        }
        
        @Override
        public void draw() {fireTableDataChanged();}
        
        @Override
        public void setValueAt(Object aValue, int row, int column) {}

        public void setEqualTo(Object objclone) {}

        @Override
        public Object clone() throws CloneNotSupportedException {return null;}
        
        public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
            
            // TTL cells are green for 0 and red for any other value; other cells use the default
            // background.
            if (ligne == 0 && colonne != 0)
                return (currentTTL[colonne-1] == 0 ? ColorFondTableau_TTL0 : ColorFondTableau_TTL1);
            else
                return null;
        }

        public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
            return null;
        }
    }
    
    public class TableModelDacDetailsNum extends DCloneableAbstractTableModel 
                                         implements DIncrementalTableModel, ActionListener,
                                        UnitTableModel, TableCellRendererColorChooser {
    
        
        private int rafCourUsed=-1, seqCourUsed=-1, tirCourUsed=-1, voieCourUsed=-1;
        private Tir tirUsed;
        private final Object tirUsedObject = new Object();
        private boolean bigleAvailable = false, skewAvailable = false;
        

        /**
         * Counts rows by walking sequences and shots of the current salvo, jumping straight to the
         * detailed sequence or shot when not in all-sequences or all-shots mode, so in those modes
         * only one row can match.
         */
        private void updateIdsOld(int row) {
            
            final ReglagesUs rActif = getReglageUsActif();
            
            if (rActif == null) return;
            
            rafCourUsed = 0; seqCourUsed = -1; tirCourUsed = -1; voieCourUsed = -1;
            tirUsed = null;
            
            int numLigneCour =0;
            
            rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
            Rafale raf = rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
            
            Sequence[] seq = raf.getSequences();
            
            for (int j=0; j<seq.length; j++) {
                // Overwriting the loop index selects the single detailed sequence; the break at
                // the end of the body keeps the loop from continuing past it.
                if (!getSeqCourDetailleAllDac()) j = getSeqCourDetailleDac();
                Tir [] tir = seq[j].getTirs();
                for (int k=0; k<tir.length; k++) {                
                    if (!getTirCourDetailleAllDac()) k = getTirCourDetailleDac();
                      {
                        if (numLigneCour == row) {
                            seqCourUsed = j; tirCourUsed = k; voieCourUsed = 0;
                            tirUsed = tir[k];
                            return;
                        }
                        numLigneCour++;
                    }
                    
                    if (!getTirCourDetailleAllDac()) break;
                }
                if (!getSeqCourDetailleAllDac()) break;   
            } //finfor
        }
        
        /**
         * Resolves a table row to salvo, sequence, shot and channel through the DAC indexer list;
         * row must be a valid index of that list, otherwise list.get throws. Channel indices in
         * the indexer start at 1, hence the minus one.
         */
        private void updateIds(int row) {
                
            final ReglagesUs rActif = getReglageUsActif();
            if (rActif == null) return;
            
            tirUsed = null;
            signalUsed = null;
            signalCour = -1;
            rafCourUsed = 0; seqCourUsed = -1; tirCourUsed = -1; voieCourUsed = 0;
            sequenceRecCour = -1;
                       
            ArrayList<ElectronicIndexerUT> list = getIndexerListDac();
            ElectronicIndexerUT indexer = list.get(row);
            rafCourUsed = indexer.indexLogical.indexSalvo;
            seqCourUsed = indexer.indexLogical.indexSequence;
            tirCourUsed = indexer.indexLogical.indexShot;
            sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
            signalCour =  indexer.indexLogical.indexShotBuild;
            voieCourUsed = indexer.indexElementaryChannel-1;
            
            RafaleEx raf = (RafaleEx)rActif.getControle().getControleZones(0).getRafales(rafCourUsed);                       
            tirCourInSequence = raf.getShotInSerie(tirCourUsed);
            bigleCourUsed = raf.getIndexBigle(tirCourUsed);
            skewCourUsed = raf.getIndexSkew(tirCourUsed);
            bigleAvailable = raf.getBigleAvailable();
            skewAvailable = raf.getSkewAvailable();
            
            ParametresGenerauxEx pg = (ParametresGenerauxEx)raf.getParametresGeneraux();
            
            tirUsed = raf.getSequences(seqCourUsed).getTirs(tirCourUsed);
            
            // A signal is only resolved when multiple reconstruction is on; otherwise signalUsed
            // stays null.
            if (pg.getIsReconstructionMultiple()) {
                signalUsed = tirUsed.getReception().getReconstruction().getSequenceReconstructions(sequenceRecCour).getSignals(signalCour);
            }

        }
        
        /**
         * Applies one arithmetic operation to column 1 (begin), 2 (threshold), 3 (end) or 4
         * (synchro channel) of the DAC of every selected row; any other column throws before
         * anything is written for that row.
         */
        private void setShotValue(final double operand, final int operationId, final int [] rowIds,
                                    final int selectedColumn) throws PropertyVetoException {
                                        
            DUnit outputUnit = null;
            DUnit inputUnit = null;
            // Units are only needed for the threshold column; for other columns inputUnit and
            // outputUnit stay null and are never touched.
            if (selectedColumn == 2) {
                UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
                outputUnit = getColumnUnit(2);
                inputUnit = umanager.getUnitDB().getUnit("U_percent");
            }
                            
            double value = 0;
            
            for (int i=0; i<rowIds.length; i++) {
                
                // The read and the write are two separate locked blocks because updateIds swaps
                // tirUsed and the ids; each block must call updateIds or reuse the shot it just
                // set, so the calculation between them runs unlocked on a local value only.
                synchronized (tirUsedObject) {
                    updateIds(rowIds[i]);
                    DacSpe dacSpe = tirUsed.getReception().getDacSpe();
                    
                    switch (selectedColumn) {
                            case 1 : value = dacSpe.getBegin(); break;
                            case 2 : {
                                     value = dacSpe.getThreshold();
                                     try {
                                        // The threshold is converted through a percent unit that
                                        // borrows the column unit's converters; the same pair is
                                        // used in reverse before writing, so a read-modify-write
                                        // keeps the stored unit. Example: add 5 adds 5 percent,
                                        // not 5 raw units.
                                        inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
                                        value = outputUnit.convertTo(value, inputUnit);
                                     } catch (Exception ex) {
                                        new AppliException(ex).process();
                                     }
                                     break;
                            }
                            case 3 : value = dacSpe.getEnd(); break;
                            case 4 : value = dacSpe.getSynchroChannelId(); break;
                            default: throw new UnsupportedOperationException();
                    }
                }
                
                // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
                if (operationId == 1) {
                    // In assignment mode a boolean calculator's result is not stored: value keeps
                    // the figure read from the shot, so the cell is written back unchanged.
                    if (calculator.isBooleanCalculator()) 
                        calculator.getOperandBooleanValue(operand);
                    else
                        value = operand;
                } else if (operationId == 2)
                    value += operand;
                else if (operationId == 3)
                    value -= operand;
                else if (operationId == 4)
                    value *= operand;
                else if (operationId == 5)
                    value /= operand;
                else throw new IllegalStateException("unexpected operation id : " + calculator.getOperationId());
                
                synchronized (tirUsedObject) {
                    DacSpe dacSpe = tirUsed.getReception().getDacSpe();
                    
                    switch (selectedColumn) {
                            case 1 : dacSpe.setBegin(value); break;
                            case 2 : {
                                try {
                                    value = inputUnit.convertTo(value, outputUnit);
                                } catch (ConversionException ex) {
                                    new AppliException(ex).process();
                                }
                                dacSpe.setThreshold(value);
                                break;
                            }
                            case 3 : dacSpe.setEnd(value); break;
                            case 4 : {
                                       // The synchro channel is clamped to 1..number of reception
                                       // channels before the cast to int. Example: with 8
                                       // channels, 0 becomes 1 and 12.7 becomes 8; 3.9 is
                                       // truncated to 3.
                                       if (value < 1) value = 1;
                                       if (value > tirUsed.getReception().getNbVoiesReception()) value = tirUsed.getReception().getNbVoiesReception();
                                       dacSpe.setSynchroChannelId((int) value); break;
                            }                            
                            default: throw new UnsupportedOperationException();
                    }
                }
                
                fireTableCellUpdated(rowIds[i], selectedColumn);
                
            } //etfor
        }

        public void setEqualTo(Object objclone) {
        }
        
        private final DUnit [] unitTab = {
            null,
            (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
            (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem"),
            null
        };
        
        private DUnit beginUnit, endUnit, thresholdUnit;
        
        @Override
        /**
         * Renvoie la DUnit associee a la colonne de cette table
         * renvoie null si la colonne n'est pas associee a une unite
         */
        public DUnit getColumnUnit(int columnIndex) {
            
            // columnIndex must lie in 0..3 since unitTab has four entries; columns 0 and 4 return
            // null and thus have no unit.
            DUnit u = (DUnit)unitTab[columnIndex];
            
            // Each unit is cloned once and cached; begin and end use the sound path converters of
            // the salvo current at first call, threshold the amplitude converters.
            switch (columnIndex) {
                case 1: {
                    if (beginUnit != null) return beginUnit;
                    beginUnit = (DUnit)u.clone(u.getUnitName(), "begin");                    
                    int numRaf = getSourceManagerREx().getCurrentSalvoId();
                    beginUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));
                    return beginUnit;
                }    
                case 2: {
                    if (thresholdUnit != null) return thresholdUnit;
                    thresholdUnit = (DUnit)u.clone(u.getUnitName(), "threshold");
                    thresholdUnit.setUnitsConverters(getAmplitudeUnitsConverters());
                    return thresholdUnit;
                }    
                
                case 3: {
                    if (endUnit != null) return endUnit;
                    endUnit = (DUnit)u.clone(u.getUnitName(), "end");
                    int numRaf = getSourceManagerREx().getCurrentSalvoId();
                    endUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));
                    return endUnit;
                }
                default: return u;
            }            
        }
        
        @Override
        /**
         *  Renvoie la valeur particuliere a afficher pour cette colonne (aucune ici).
         */
        public Number getParticularValue(int columnIndex) {
            return null;
        }
        
        public Object clone() throws CloneNotSupportedException {
            return null;
        }
        
        @Override
        /**
         * Indique a notre table et qui contient ce modele
         * que sa structure a change;
         * Pour avoir un update correct dans le cas des DUnit
         * il faut aussi rafraichir l'unite
         */
        public void fireTableStructureChanged() {
            // Only the begin unit is reset here, so threshold and end keep the converters captured
            // at their first use.
            beginUnit = null;
            super.fireTableStructureChanged();
        }
        
    }
    
    public DCloneableAbstractTableModel getTableModelTtlTensions() {
        if (tableModelttlTensions == null) {
            tableModelttlTensions = new TableModelTTLTensions();
        }
        return tableModelttlTensions;
    }
    
    
    /**
     * Returns a single entry, the TTL and tension model, created on first use.
     */
    public AssynchronousDisplay[] getAssynchronousDisplay() {
        AssynchronousDisplay[] tabDyn = new AssynchronousDisplay[1];
        tabDyn[0] = (AssynchronousDisplay) getTableModelTtlTensions();
        return tabDyn;
    }
    
    private static final Color ColorFondTableau_TTL1 = new Color(255, 150, 150);
    private static final Color ColorFondTableau_TTL0 = new Color(150, 255, 150);
    
    public char getVoieCourParticularValueSymbol() {
        // Code point 931 is the Greek capital sigma.
        return (char)931;
    }
    
    /**
     * Changes the DAC details mode (0 single, 1 per sequence, 2 per shot). Going to a coarser mode
     * asks for confirmation, unless remote control is connected or the active settings changed
     * since the last call.
     */
    public void setDacDetailsEditionMode(final int i) throws PropertyVetoException {
     
        ReglagesUs regActif = getReglageUsActif();
        if (regActif == null) {
             super.setDacDetailsEditionMode(i);
             return;
        }
        
        final int old = getDacDetailsEditionMode();
        
        // Reset to true on every call; only a refused confirmation clears it and cancels the
        // change.
        appliquerDacDetail = true;
        
         if (displayMessage) {  
        
            // 0 : unique, 1 : sequence, 2 : tir
            switch (i) {        
                case 0 : {
                
                    if ((old == 2 || old == 1) &&
                  
                       !M2k.isRemoteControlConnected()) {
                       
                        if (regActif == regActifCourant) {
                            
                            
                            // The dialog must be shown on the event dispatch thread; from any
                            // other thread invokeAndWait blocks until the user answers, so the
                            // flag is settled before it is read below.
                            if (SwingUtilities.isEventDispatchThread()) {
                                
                                int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                                                getMainComponent(),
                                                                res.getString("message_unique"),
                                                                "ATTENTION",
                                                                JOptionPane.YES_NO_OPTION); 
            
                                if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            } else {
                                try {
                                    SwingUtilities.invokeAndWait(new Runnable() {
                                        
                                        public void run() {
                                            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                            getMainComponent(),res.getString("message_unique"),
                                            "ATTENTION",JOptionPane.YES_NO_OPTION); 
                                            
                                            if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                                        }
                                    });
                                } catch (InvocationTargetException ite) {
                                    new AppliException(ite).process();
                                } catch (InterruptedException ie)  {
                                    new AppliException(ie).process();
                                }
                            }
                
                        } //fin==
                    } //fin if
                    break;
                }    
                case 1 : {
                    if (old == 2 &&
                        !M2k.isRemoteControlConnected()) {
                        
                        if (regActif == regActifCourant) {
                            
                            
                            if (SwingUtilities.isEventDispatchThread()) {
                                
                                int ok = JOptionPane.showConfirmDialog(ApplicationServeur.getApplication().
                                         getMainComponent(),
                                         res.getString("message_tir"),
                                        "ATTENTION", JOptionPane.YES_NO_OPTION);
                        
                                if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            } else {
                
                                try {
                                    SwingUtilities.invokeAndWait(
                                    new Runnable() {
                                        
                                        public void run() {
                                            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur. getApplication().
                                            getMainComponent(),res.getString("message_tir"),
                                            "ATTENTION",JOptionPane.YES_NO_OPTION); 
                        
                                            if (ok != JOptionPane.YES_OPTION) appliquerDacDetail = false;
                            
                                        }
                                    }
                                    );
                                } catch (InvocationTargetException ite) {
                                    new AppliException(ite).process();
                                } catch (InterruptedException ie)  {
                                    new AppliException(ie).process();
                                }
                            }
                        }
                    }
                    break;
                }
            } //fin switch
        }
        
        if (!appliquerDacDetail) return;
                
        super.setDacDetailsEditionMode(i);  
        
        ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();           
        SourceREx source = (SourceREx) getSourceManagerREx().getCurrentSourceObject();
        consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase();
        consign.bigleIndex = source.getBigleId();
        consign.skewIndex = source.getSkewId();
                
        switch (i) {
        
            case 0 : {
                    
                // Coming from a finer mode the detailed values are applied and the DAC synchro
                // reprogrammed before the current sequence and shot are reset to 0.
                if (old == 2 || old == 1) {
                    
                    dacDetailsApply(consign, i); //applique
                    
                    try {
                        SourceManagerR  sm = getSourceManagerREx();
                        if (sm != null)
                            ((DacEx)regActif.getControle().getControleZones(0)
                            .getRafales(sm.getCurrentSalvoId())
                            .getParametresGeneraux().getDac()).programmerDacSynchro();
                    } catch (AppliException ae) {
                        ae.process();
                    }
                            
                }
                
                setSeqCourDetailleDac(0);
                setSeqCourDetailleAllDac(false);
                setTirCourDetailleDac(0);
                setTirCourDetailleAllDac(false);
                break;
            }
            
            case 1 : {
                if (old == 2)
                { 
                    dacDetailsApply(consign, i);
                    
                    try {
                        ((DacEx)regActif.getControle().getControleZones(0)
                                .getRafales(getSourceManagerREx().getCurrentSalvoId())
                                .getParametresGeneraux().getDac()).programmerDacSynchro();
                    }
                    catch (AppliException ae) {
                        ae.process();
                    }
                }
                
                setSeqCourDetailleDac(0);
                setSeqCourDetailleAllDac(false);
                setTirCourDetailleAllDac(true);      
                break;
            }    
            case 2 : {
                setSeqCourDetailleAllDac(true);
                setTirCourDetailleAllDac(true);
                break;
            }
            // Reached only after the super call, so an unknown mode has already been passed to the
            // base class when this throws.
            default : throw new IllegalStateException("unexpected DAC details edition mode : " + i);
        } 
        
        
        updateTableModelDacDetails();
        // Remembered so the next call can tell whether the active settings are still the ones this
        // mode was set for.
        regActifCourant = regActif;
    }
    
}
