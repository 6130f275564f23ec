package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.lib.command.MCommandProcessor;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.FreqDigitCommand;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.tools.Calculator;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;

public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {

    protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

    // Application d'un parametre a une rafale (et aux rafales liees)
    private interface ApplyParameter {
        void init(int numRafaleInit);

        void apply(int numRafale) throws PropertyVetoException, AppliException;
    }

    /////////////////////////////////////
    // Gestion du parametrage de la fréquence numérique
    /////////////////////////////////////
    public DDefaultComboBoxModel getCurrentFreqNumComboBoxModel() throws AppliError {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return super.getCurrentFreqNumComboBoxModel();
        }
        return raf.getParametresGeneraux().getFreqNumComboBoxModel();
    }

    /////////////////////////////////////
    // Modification des frequences numeriques
    /////////////////////////////////////
    private boolean setFreqNumInProgress = false;
    
    public void setFreqNumInProgress(boolean inProgress) {
        setFreqNumInProgress = inProgress;
    }

    public void setCurrentFreqNumComboValue(Object val) throws PropertyVetoException {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            super.setCurrentFreqNumComboValue(val);
            return;
        }

        // While the flag is set the call is ignored completely, and not even the parent value
        // changes. This lets code that is applying a frequency change avoid re-entering here.
        if (!setFreqNumInProgress) {
            int currentSel = -1;
            try {
                // If the lookup fails, currentSel stays -1 and is still passed to the command and
                // to the parent.
                currentSel = Tables.getIndex(ParametresGenerauxEx.getM2kTableFreqNum(), "typeStr", //NOI18N
                        val, false);
            } catch (AppliError ae) {
                ae.processException();
            }
            int oldValue = getCurrentFreqNum();

            FreqDigitCommand freqDigitCommand = new FreqDigitCommand( this, raf.getParametresGeneraux(),
                    oldValue, currentSel );
            // The combo path runs the command at once through the command processor.
            // setCurrentFreqNum only queues it in CommandPool. In both cases the parent value is
            // updated after the command is handed off.
            MCommandProcessor.getInstance().executeCommand( freqDigitCommand );
            super.setCurrentFreqNum(currentSel);
        }
    }

    public void setCurrentFreqNum(int freqNum) throws PropertyVetoException {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            super.setCurrentFreqNum(freqNum);
            return;
        }
        if (!setFreqNumInProgress) {
            int oldValue = getCurrentFreqNum();
            FreqDigitCommand freqDigitCommand = new FreqDigitCommand(this, raf.getParametresGeneraux(),
                oldValue, freqNum);
            CommandPool.getInstance().putCommand(freqDigitCommand);

            super.setCurrentFreqNum(freqNum);
        }
    }

    public Object getCurrentFreqNumComboValue() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return null;
        }
        return raf.getParametresGeneraux().getFreqNumComboValue();
    }

    public Object getCurrentFreqNumIndxVal() throws AppliError {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return null;
        }
        return raf.getParametresGeneraux().getFreqNumIndxVal();
    }

    protected void setDacNumDepth(double prof, int index, 
                                  RafaleEx.DacNumParam param, RafaleEx raf) { 

        double[] profs = param.prof;  // récupére les tableaux de profondeur et gain      
        double[] gains = param.gain;
        int nbProf = profs.length;
        boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
        // The step is 1e6 divided by the real digitisation frequency. For example, 50e6 gives
        // 0.02.
        double pasNum = 1.e6 /
            raf.getParametresGeneraux().getFrequenceNumReelle();
        // The new depths are pushed to the other shots only when the point was accepted and the
        // numerical DAC is shared.
        if (setNumericalDacDepth(prof, index, profs, gains, getCurrentMaxDacNumPente(), pasNum) && 
            raf.getParametresGeneraux().getDac().getDacNumCommon()) {

            Sequence tabSeq[] = raf.getSequences();
            int nbSeq = tabSeq.length;
            for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
                Tir tabTir[] = tabSeq[numSeq].getTirs();
                int nbTir = tabTir.length;
                for (int numTir = 0; numTir < nbTir; numTir++) {
                    // With multiple reconstruction each signal of each reconstruction sequence
                    // gets the depths. Otherwise each shot's reception gets them.
                    if (recMul) {
                        SequenceReconstruction tabSeqRec[] = tabTir[numTir].getReception().getReconstruction().getSequenceReconstructions();
                        int nbSeqRec = tabSeqRec.length;
                        for (int numSeqRec = 0; numSeqRec < nbSeqRec; numSeqRec++) {
                            Signal tabSig[] = tabSeqRec[numSeqRec].getSignals();
                            int nbSignal = tabSig.length;
                            for (int numSignal = 0; numSignal < nbSignal; numSignal++) {
                                // The first nbProf values are written into the array returned by
                                // the getter. That array must hold at least as many entries as
                                // profs.
                                double profsCour[] = tabSig[numSignal].getDacNumeriqueProfs();
                                for (int numP = 0; numP < nbProf; numP++) {
                                    profsCour[numP] = profs[numP];
                                }
                            }
                        }
                    } else {
                        double profsCour[] = tabTir[numTir].getReception().getDacNumeriqueProfs();
                        for (int numP = 0; numP < nbProf; numP++) {
                            profsCour[numP] = profs[numP];
                        }
                    }
                }
            }
        }

    }

    private boolean isTfm(int salvoIndex) {
        // The TFM flag is always read from control zone 0.
        return getControleZones(0).getRafales(salvoIndex).
            getParametresGeneraux().getIsTfm();
    }

    public boolean getFiltresFIRAvailable() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return false;
        }
        if (raf.getAppareil() == null) {
            return false;
        }
        // FIR filters are reported as available when the device has either FIR or IIR.
        return raf.getAppareil().hasFir() || raf.getAppareil().hasIir();
    }

    public boolean getFiltresIIRAvailable() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return false;
        }
        if (raf.getAppareil() == null) {
            return false;
        }
        return raf.getAppareil().hasIir();
    }

    public Object getCurrentTypeFiltreIirComboValue() {
        Object[] colCombo = getFiltreIirTableValues();
        // The current IIR type is used directly as an index into the table column, so the column
        // rows must be in type order.
        return colCombo[ getCurrentTypeFiltreIir() ];
    }


    private Object[] getFiltreIirTableValues() {
        try {
            String columnName;
            // A French locale reads the "typeStr" column; every other language reads "typeStrUS".
            if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
                equals("fr")) {
                columnName = "typeStr";    //NOI18N
            } else {
                columnName = "typeStrUS";    //NOI18N
            }//Fin if

            Object[] colCombo = (Object[]) ((Object[])Tables.getColumn(
                "CurrentTypeFiltreIir", //NOI18N
                columnName));

            return colCombo;
        } catch (AppliError ae) {
            ae.processException();
            return null;
        }
    }

    public Object getCurrentTypeFiltreIirIndxVal() throws AppliError
    {
        String columnName;

        if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
            equals("fr")) {    //NOI18N
            columnName = "typeStr";    //NOI18N
        } else {
            columnName = "typeStrUS";    //NOI18N
        }//Fin if


        // The current type is turned into a key through CURRENTTYPEFILTREIIR before the display
        // value is looked up.
        return Tables.getValForIndex("CurrentTypeFiltreIir",    //NOI18N
                                     columnName,    //NOI18N
                                     "cle", CURRENTTYPEFILTREIIR[getCurrentTypeFiltreIir()],    //NOI18N
                                     false);
    }

    public DDefaultComboBoxModel getCurrentTypeFiltreIirComboBoxModel() throws
        AppliError {
        Object[] colCombo = getFiltreIirTableValues();
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getCurrentTypeFiltreIirComboValue());
        return combomod;
    }


    public void setCurrentTypeFiltreIirComboValue(Object val) throws
        PropertyVetoException {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
            equals("fr")) {
            columnName = "typeStr";    //NOI18N
        } else {
            columnName = "typeStrUS";    //NOI18N
        }//Fin if

        // An unknown combo value leaves the index at -1, and -1 is still forwarded to
        // setCurrentTypeFiltreIir.
        int currentSel = -1;
        try {
            currentSel = Tables.getIndex("CurrentTypeFiltreIir", columnName, //NOI18N
                                         val, false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeFiltreIir(currentSel);
    }

    public void setCurrentTypeFiltreIir(int typeFiltre) throws
        PropertyVetoException {
        ControleZone[] controleZones = getControleZones();
        // Linked salvos are updated only when zones, a root and a source manager exist, using the
        // current salvo id. The parent setter runs on every path.
        if (controleZones != null && getRoot() != null) { 
            if (getSourceManagerR() != null) {
                try {
                    doSetCurrentTypeFiltreIir(typeFiltre,
                                              getSourceManagerR().getCurrentSalvoId());
                } catch (AppliException ae) {
                    ae.process();
                }
            }
            super.setCurrentTypeFiltreIir(typeFiltre);
            return;
        }

        super.setCurrentTypeFiltreIir(typeFiltre);
    }

    public void doSetCurrentTypeFiltreIir(final int type, final int numRafaleInit) throws AppliException {
        // The parameter is applied to the salvo numRafaleInit and to the salvos linked to it under
        // the "filtresFIR" key.
        applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {
            public void init(int numRafaleInit) {}

            public void apply(int numRafale) throws PropertyVetoException, AppliException {
                RafaleEx raf = (RafaleEx) getControleZones(0).getRafales(numRafale);
                FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
                filtre.setTypeFiltreIir(type);

                //Mise à jour du modele vu de l'IHM pour la rafale d'origine
                if (numRafale == numRafaleInit) {
                    int val = raf.getParametresGeneraux().getFiltresFir().
                                       getTypeFiltreIir();
                    // The old values are placeholders that differ from the real values, so that
                    // listeners receive the new filter state.
                    firePropertyChange("currentTypeFiltreIir", //NOI18N
                                       -1, val);

                    firePropertyChange("currentIsPasseBande", null, //NOI18N
                                       Boolean.valueOf(getIsFiltrePasseBande(val)));

                    firePropertyChange("currentFreqCoupurePasseBasMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureBasPasseBandeMhz()));
                    firePropertyChange("currentFreqCoupureBasPasseBandeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureBasPasseBandeMhz()));
                    firePropertyChange("currentFreqCoupureHautePasseBandeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureHautePasseBandeMhz()));
                    firePropertyChange("currentFreqEnveloppeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.getFreqEnveloppeMhz()));

                }

            }
        });
    }
    
    /**
     * This is the table model for the TFM DAC: point number, position in mm and amplitude in dB.
     * It edits either the shared curve or the curve of the current TFM column, depending on
     * getCurrentDacTFMCommune.
     */
    public class TableModelEditionDacTFM extends DgeneralUnitTableModel
    implements ActionListener {

    	public TableModelEditionDacTFM() {
    		unitTab= new DUnit[] { null, null, null };
    	}

    	
        public DUnit getColumnUnit( int columnIndex)
	    {
	        return null; 
	    }//Fin getColumnUnit


        /**
         * This is true when at least one listener of any type is registered.
         */
        public synchronized boolean hasListeners() {
            return super.listenerList.getListenerCount() != 0;
        }

        public int getColumnCount() {
            return 3;
        }

        private int getNbPoint() {
            if (getCurrentRafale() == null) {
                return 0;
            }
            // The point count follows the same common-or-column choice as getCurve, so row indices
            // match the arrays returned there.
            if (getCurrentDacTFMCommune()) {
                return getCurrentRafale().getTFMParam().
                       getDacTFM().getNbPoint();
            } else {
                return ((DacTFMEx) getCurrentRafale().getTFMParam().
                        getDacTFM()).getTabProfColonneLengthAt(
                          getSourceManagerR().getCurrentColumnTfmId());
            }
        }

        public int getRowCount() {
            // With the TFM DAC inactive the table shows no rows.
            if (getCurrentDacTFMActif()) {
                if (getCurrentRafale() == null) {
                    return 0;
                }
                return getNbPoint();
            }
            return 0;
        }

        public String getColumnName(int columnIndex) {
            String s = null;
            switch (columnIndex) {
            case 0:
                s = res.getString("Indice_point"); //NOI18N
                break;
            case 1:
                s = res.getString("Position") + " mm";    //NOI18N
                break;
            case 2:
                s = res.getString("Amplitude") + " dB";    //NOI18N
                break;
            }
            return s;
        }

        public Class getColumnClass(int column) {
            switch (column) {
            case 0:
                return Integer.class;

            case 1:
                return Double.class;

            case 2:
                return Double.class;
            }
            return null;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (!getCurrentDacTFMActif()) {
                return false;
            }

            //la colonne d'indice du point n'est pas modifiable
            if (columnIndex == 0) {
                return false;
            }

            return true;
        }

        private double[][] getCurve()
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return null;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();			    
            if( getCurrentDacTFMCommune())
                return new double[][]{ dac.getTabProfs(), dac.getTabGains()};
            else {
                int idx = getSourceManagerR().getCurrentColumnTfmId();
                return new double[][]{ dac.getTabProfColonneAt( idx), dac.getTabGainColonneAt( idx)};
            }
        }
    
        public Object getValueAt(int row, int column) {
            double[][] tab = getCurve();
            switch( column) {
                case 0:
                    // Point numbers are shown 1-based.
                    return new Integer( row + 1); // poids du point

                case 1: //
                    return tab[ DacTFMEx.IdxProf][row];

                case 2: //
                    return tab[ DacTFMEx.IdxGain][row];
            }//Fin switch
            return null;
        }

        private void setProf( int row, double val) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            if( getCurrentDacTFMCommune()) {
                dac.setProfondeur( row, val); 
            } else {
                dac.setProfondeurColonne( row, val, getSourceManagerR().getCurrentColumnTfmId());
            }
        }

        private void setGain( int row, double val) throws PropertyVetoException
        {
             Rafale raf = getCurrentRafale();
             if( raf == null)
                 return;
             DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();			    
             if( getCurrentDacTFMCommune())
                dac.setGain( row, val);
             else
                dac.setGainColonne( row, val, getSourceManagerR().getCurrentColumnTfmId());
        }

        public void setValueAt( Object aValue, int row, int column) {
            // A null edit is ignored. Column 0 is not editable, so it has no case.
            if( aValue == null)
                return;
            try {
                switch( column) {
                    case 1 :  
                        double prof = ((Double) aValue).doubleValue();
                        setProf( row, prof);
                        break;
                    case 2 :
                        double val = ((Double) aValue).doubleValue();
                        setGain( row, val);
                    break;
                }//Fin switch
            } catch( PropertyVetoException pe) {
                new AppliException( pe).process();
            }
        }

        private void supPoint( int nbRow, int[] idDac) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            // Only the per-column path calls programmerDac after the change.
            if( getCurrentDacTFMCommune())
               dac.supprimerPoint( nbRow, idDac);
            else {
               dac.supprimerPointColonne( nbRow, idDac, getSourceManagerR().getCurrentColumnTfmId());
               dac.programmerDac();
            }
        }    

        /**
         * Table rows are walked from last to first and row 0 is never removed. Collection stops
         * once only two rows would remain, so at least two points are kept. For example, with 5
         * rows and {1,2,3,4} selected, rows 4, 3 and 2 are taken and row 1 stays.
         */
        public void removeRow( int row[]) throws PropertyVetoException, AppliException {
            int idDac[] = new int[ row.length];
            // Unused slots hold Integer.MAX_VALUE so that after sorting they sit at the end. The
            // first nbRowToRemove entries are then the row ids in ascending order.
            Arrays.fill( idDac, Integer.MAX_VALUE);
            int nbRowToRemove = 0;
            for( int i = row.length - 1; i >= 0; i--) {
                if( row[ i] >= 1 && getRowCount() - nbRowToRemove != 2) {
                    idDac[ nbRowToRemove] = row[ i];
                    nbRowToRemove ++;
                }
            }
            Arrays.sort( idDac);
            supPoint( nbRowToRemove, idDac);
        }

        private void addPoint( int row) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            if( getCurrentDacTFMCommune())
                dac.ajouterPoint( row);
            else {
                // Like removal, only a per-column insertion calls programmerDac.
                dac.ajouterPointColonne( row, getSourceManagerR().getCurrentColumnTfmId());
                dac.programmerDac();
            }
        }    

        public void insertRow( int row, boolean insertAvant)  throws PropertyVetoException
        {
            try {
                // Inserting before row 0 would give -1, so nothing is inserted.
                row = insertAvant? row - 1: row;
                if( row < 0)
                    return;

                addPoint( row);
            } catch( Exception ex) {
                new AppliException( ex).process();
            }//Fin catch
        }//Fin méthode insertRow


        public boolean isCellEnabled(int row, int column) {
		    if( !getCurrentDacTFMActif())
		        return false;
		
		  return true;
		}    

        /**
         * Clone returns null.
         */
        public Object clone() {
            return null;
        }


    public void setEqualTo(Object o) {}

        Calculator calculator = null;
        int[] selectedRows = null;
        int selectedColumn = 0;
        boolean complementDone = false;

        public void doOperationOnColumn(int button, int column,
                                        int[] selectedRows) {
            //sans calculatrice ouverte, seul le clic droit l'affiche
            if (button != MouseEvent.BUTTON3 && calculator == null) {
                return;
            }

            this.selectedRows = selectedRows;
            this.selectedColumn = column;
            this.complementDone = false;
            String comment = null;
            
            switch(column) {
            // Column 0 detaches this model from the calculator, which is then hidden below because
            // no comment is set.
            case 0:
                if (calculator != null)
                    calculator.setTheCalculatorListener(null);
                break;
            case 1:
                if (calculator == null)
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                }
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            case 2: //
                if (calculator == null)
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                }
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            }//Fin switch
            // The column name becomes the calculator comment. actionPerformed checks it for "%".
            if (comment != null) {
                calculator.setComment(comment);
                calculator.show();
            } else if (calculator != null) {
                calculator.hide();
            }
            
        }//Fin méthode

        /////////////////////////////////////
        // Implementation ActionListener (callback quitte calculette)
        /////////////////////////////////////
        public void actionPerformed( ActionEvent e) {
            // An operation id of 0 means the calculator was closed. It is released here, and the
            // next doOperationOnColumn only reopens it on a right click.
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
                if (calculator.getComment().indexOf("%") >= 0) //NOI18N
                    pcent = true;
                RafaleEx.DacNumParam paramCour=getCurrentRafale().getDacTfmParam(getSourceManagerR() , false);/*param utilisé pour la profondeur*/
                boolean program = true;

                switch (calculator.getTargetId()) {
                case 0:
                    break;
                case 1:
                    // The "complement" target swaps the selection for the unselected rows only
                    // once per doOperationOnColumn. Repeated callbacks keep the same complement
                    // instead of flipping back.
                    if (complementDone)
                        break;
                    int unselectedRowsNb = getRowCount() - selectedRows.length ;
                    // When every row is selected the complement is empty, so nothing is changed.
                    if (unselectedRowsNb <1)
                        return;
                    int[] unselectedRows = new int[unselectedRowsNb];
                    int u = 0;
                    for (int i = 0; i < getRowCount(); i++) {
                        // The complement holds 0-based table rows. Row 0 can be among them, and it
                        // is skipped later.
                        if (!isRowSelected(i, selectedRows))
                            unselectedRows[u++] = i;
                    }
                    selectedRows = unselectedRows;
                    complementDone = true;
                    break;
                default:
                    throw new IllegalStateException("unexpected target id : " + //NOI18N
                                                    calculator.getTargetId());
                }

                double[] valNew = new double[selectedRows.length];
                //la ligne 0 est exclue : la ligne n correspond à l'indice n - 1 des tableaux
                boolean firstModify = false;                
                for (int i = 0; i < selectedRows.length; i++) {
                    // Row 0 never reaches the arrays. Table row n maps to index n - 1, so
                    // selecting rows {1,3} on the gain column edits gain[0] and gain[2].
                    if ((selectedColumn!=1||!firstModify) &&selectedRows[i]!=0) {
                        double valEdition = calculator.getOperand();
                        double valCour = 0.0;
                        if (selectedColumn == 2)
                        	valCour = paramCour.gain[selectedRows[i] -
                                                 1];
                        else {
                        	valCour = paramCour.prof[selectedRows[i] -
                                                 1];
                        	firstModify=true;
                        }	
                        double valToProg = 0;
                        // Ids 1 to 5 are set, add, subtract, multiply and divide. Any other id
                        // writes 0. Division by a zero operand gives an infinite or NaN value,
                        // because the arithmetic is on doubles.
                        switch (oprId) {
                        case 1:
                            valToProg = valEdition;
                            break;
                        case 2:
                            valToProg = valCour + valEdition;
                            break;
                        case 3:
                            valToProg = valCour - valEdition;
                            break;
                        case 4:
                            valToProg = valCour * valEdition;
                            break;
                        case 5:
                            valToProg = valCour / valEdition;
                            break;
                        }
                    	if (selectedColumn==2)
                    		paramCour.gain[selectedRows[i]-1] = valToProg;
                    	else{
                    		int idx=selectedRows[i]-1;
                    		paramCour.prof[selectedRows[i]-1] = valToProg;
                    	}
                     
                    }//Fin if
                }//Fin for
            } catch (Exception e1) {
            }//Fin catch

        }//Fin méthode

        private boolean isRowSelected(int rowId, int selectedRows[]) {
            for (int i = 0; i < selectedRows.length; i++)
                if (selectedRows[i] == rowId)
                    return true;
            return false;
        }//Fin méthode

        public void fireTableStructureChanged() {
            super.fireTableStructureChanged();
        }//Fin fireTableStructureChanged

    }//Fin classe TableModelEditionDacTFM

}//Fin de classe ControleEx
