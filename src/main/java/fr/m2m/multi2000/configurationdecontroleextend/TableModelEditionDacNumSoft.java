package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.tools.Calculator;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

/** Modèle de table pour l'édition des points du DAC numérique soft.
 */
public class TableModelEditionDacNumSoft extends DgeneralUnitTableModel implements ActionListener {
    /*-----------------*/
    /* Variables       */
    /*-----------------*/
    ControleEx ctrlEx;

    /*-------------*/
    /* Constructeur*/
    /*-------------*/
    public TableModelEditionDacNumSoft(ControleEx c) {
        ctrlEx = c;
        unitTab = new DUnit[3];
        unitTab[0] = null;
        unitTab[1] = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond");
        unitTab[2] = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
    }
    /*--------------------*/
    /* Actions            */
    /*--------------------*/

    private DUnit positionPtUnit;
    private DUnit amplitudePtUnit;

    /** Gets the unit of the specified column.
     *
     * @param columnIndex the column.
     * @return the unit of the column.
     */
    @Override
    public DUnit getColumnUnit(int columnIndex) {
        // Units for columns 1 and 2 are built once and cached; fireTableStructureChanged clears
        // only the position unit, so the amplitude unit keeps its first converters.
        DUnit u = super.getColumnUnit(columnIndex);
        DUnit varUnit = null;
        HashMap map = null;
        switch (columnIndex) {
            case 1:
            if(positionPtUnit != null) return positionPtUnit;
            varUnit =  (positionPtUnit = u.clone(u.getUnitName(), "positionPt"));
            // On ajoute la variable spécifique aux unités
            map = ctrlEx.getCurrentParametresGeneraux().getParcoursSonoreUnitConvert();
            break;
            case 2:
            if(amplitudePtUnit != null) return amplitudePtUnit;
            varUnit =  (amplitudePtUnit = u.clone(u.getUnitName(), "amplitudePt"));
            // On ajoute la variable spécifique aux unités
            map = ctrlEx.getRoot().getDacUnitsConverters();
            break;
            default:
            return u;
        }

        // The converters come from the map in its iteration order, which the HashMap does not fix.
        UnitsConverter[] converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        varUnit.setUnitsConverters(converters);
        return varUnit;
    }

    /** Test si le modèle a des listeners.
     *
     */
    public synchronized boolean hasListeners() {
	// True while any view or listener is registered on the model.
	return super.listenerList.getListenerCount() != 0;
    }

    /** Renvoit le nombre de colonnes.
     *
     * @return le nombre de colonnes.
     */
    public int getColumnCount() {
        // il y a trois colonnes : index point ; position ; le gain
        return 3;
    }


    /** Renvoit le nombre de points du DAC.
     *
     * @return le nombre de points du DAC.
     */
    public int getRowCount() {
        // Informations pour connaitre le nombre de signaux depuis les séquences, les tirs etc.
        SourceManagerR sm = ctrlEx.getSourceManagerR();
        // The row count is read from the current rafale each time, so it follows changes to the
        // source selection.
        RafaleEx.DacNumParam param = ctrlEx.getCurrentRafale().getDacNumSoftParam(sm, false);
        return ctrlEx.getCurrentRafale().getDacNumSoftNbPoint(param);
    }

    /** Renvoit le nom de la colonne spécifiée.
     *
     * @param columnIndex l'index de la colonne.
     * @return le nom de la colonne spécifiée.
     */
    @Override
    public String getColumnName(int columnIndex) {
        String s =null;
        String unitAliasStr = null;

        // Il nous faut la rafale courante
        Rafale raf = ctrlEx.getCurrentRafale();

        switch (columnIndex) {
            case 0:
            // indice du point
            s = ControleEx.res.getString("Indice_point");
            break;

            case 1:
            // La position
            unitAliasStr = raf.getSequences(0).getTirs(0).getReception().getDacNumeriqueSoftProfCurrentUnit();
            s = (ControleEx.res.getString("Position")+" "+getCurrentUnit(unitAliasStr));
            break;

            case 2:
            // Le gain
            unitAliasStr = "dB";
            s = (ControleEx.res.getString("Amplitude")+" "+getCurrentUnit(unitAliasStr));
            break;
        }
        return s;
    }
    /**
     * Renvoit l'unité courante localisée correspondant a la grandeur définie.
     */
    private String getCurrentUnit(String unitAliasStr){
        UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
        UnitAlias unitAlias = null;
        if(unitAliasStr!=null){
            unitAlias = (UnitAlias)um.getObject(unitAliasStr);
            if(unitAlias == null){
                // An alias not found is shown raw in brackets; a null alias gives a fixed text.
                return "( "+unitAliasStr+" )";
            }
        }else{
            return "no unit found";
        }
        return "( "+unitAlias.getLocalizedName()+" )";
    }

    public Class getColumnClass(int column) {
        switch (column){
        case 0: return Integer.class;
        case 1: return Double.class;
        case 2: return Double.class ;

        }
        return null;
    }
    /** Renvoit si la cellule spécifiée est editable.
     *
     * @param rowIndex l'index de la ligne.
     * @param columnIndex l'index de la colonne.
     * @return si la cellule spécifiée est editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Selon l'état courant du DAC soft, pas de modification possible
        if (!ctrlEx.getCurrentDacNumSoftEtat()) {
            return false;
        }

        //  on ne peut pas modifier la première colonne qui est un compteur
        if (columnIndex == 0) {
            return false;
        } else {
            return true;
        }
    }


    /** Renvoit l'object qui se trouve a la ligne et colonne spécifiées.
     *
     * @param row l'index de la ligne.
     * @param column l'index de la colonne.
     * @return le contenu de la cellule.
     */
    public Object getValueAt(int row, int column) {

        // Recherche de la rafale courante
        Rafale raf = ctrlEx.getCurrentRafale();

        // Et les paramètres généraux de celle-ci
        ParametresGeneraux pgen = raf.getParametresGeneraux();

        // Informations pour connaitre le nombre de signaux depuis les
        // séquences, les tirs etc.
        SourceManagerR sm = ctrlEx.getSourceManagerR();

        boolean recMul = pgen.getIsReconstructionMultiple();


        switch (column) {
            case 0:
            // indice du point de mesure
            return new Integer(row+1);

            case 1:
            {
            // position dac
            double prof=0, profs[];
            if (recMul) {
                Reconstruction rec = raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
                profs = rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueSoftProfs();
                // Row 0 always shows 0 whatever is stored, because point 0 is held fixed here.
                if(row != 0)
                prof+=profs[row];
            } else {
                profs = raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueSoftProfs();
                if(row !=0)
                prof+=profs[row];
            }
            return new Double(prof);
            }
            case 2:
            // gain du DAC
            if (recMul) {
                Reconstruction rec = raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
                return new Double(rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueSoftGains(row));
            } else {
                return new Double(raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueSoftGains(row));
            }

            default:
            return null;
        }
    }

    /** Positionne un object dans une cellule spécifiée.
     *
     * @param aValue la valeur a modifier.
     * @param row la ligne de la cellule.
     * @param column la colonne de la cellule.
     */
    public void setValueAt(Object aValue, int row, int column) {
        // Recherche de la rafale courante
        RafaleEx raf = ctrlEx.getCurrentRafale();
        // Informations pour connaitre le nombre de signaux depuis les
        // séquences, les tirs etc.
        SourceManagerR sm = ctrlEx.getSourceManagerR();

        // Et étendue des tirs et sequences pour le balayage
        RafaleEx.DacNumParam dacParam = raf.getDacNumSoftParam(sm, false);

        // params généraux pour tester la prise en compte du temps de numérisation
        ParametresGenerauxEx pgen = raf.getParametresGeneraux();

        pgen.getIsReconstructionMultiple();

        if (aValue == null) {
            return;
        }

        switch (column) {
            case 1:
            double prof = ((Double) aValue).doubleValue();
            // When the digitising delay applies, it is removed from the first point only before
            // storing it. Example: 12 entered with a delay of 2 stores 10.
            if (pgen.getPriseEnCompteRetardNumBalayage() && (row == 0)) {
                prof -= pgen.getRetardNumerisation();
            }
            dacParam = new RafaleEx.DacNumParam();
            dacParam.profUnique = prof;
            // Index >= 0 tells the setter to change this one point; the other fields of the new
            // DacNumParam stay at their defaults.
            dacParam.profIndexUnique = row;
            // -1 means the current source and its linked rafales are updated.
            setDacNumSoftDepths(-1, dacParam);
            break;

            case 2:
            double gain = ((Double) aValue).doubleValue();
            dacParam = new RafaleEx.DacNumParam();
            dacParam.gainUnique = gain;
            dacParam.gainIndexUnique = row;
            setDacNumSoftGains(-1, dacParam);
            break;
        }
    }

    public void removeRow(int [] row) throws PropertyVetoException, AppliException {
        doRemoveRow(-1, row);
    }

    public void doRemoveRow(int numRafaleForcee, int [] row) throws PropertyVetoException, AppliException {
        // indice du point que l'on supprime
        int [] idDac = new int[row.length];
        for(int i = 0; i < row.length; i++){
            // le premier point ne se supprime pas
            if (row[i] < 1) { return; }
            // On conserve au moins deux points
            if (getRowCount() == 2) { return; }
            idDac[i] = row[i];
        }
        try {
            boolean [] rafaleLinked = ctrlEx.getRafalesLinked("dacNumSoftPorte", numRafaleForcee);
            Rafale [] tabRafale = ctrlEx.getControleZones(0).getRafales();

            // Recherche de la source
            SourceR source = null;
            if(numRafaleForcee < 0) {
                source = ctrlEx.getSourceManagerR().getCurrentSourceObject();
            }

            // mise a jour de toutes les rafales liées
            for (int numRaf=0;numRaf<rafaleLinked.length;numRaf++) {
                if(rafaleLinked[numRaf]) {
                    RafaleEx rafCour = (RafaleEx)tabRafale[numRaf];
                    // les paramètres de tri
                    RafaleEx.DacNumParam params = rafCour.getCurrentDacNumSoftParam(source, false);
                    // et on supprime tout simplement
                    rafCour.removePointDacNumeriqueSoft(params, idDac);
                }
            }
        } catch(Exception exc) {
            // On traite l'exception
            new AppliException(exc).process();
        }

        // A structure change resets the cached position unit and columns after the point count
        // drops.
        fireTableStructureChanged();
    }

    public void insertRow(int row, boolean insertAvant) throws PropertyVetoException{
        // -2, like -1, is negative, so the current source picks the parameters.
        doInsertRow(-2, row, insertAvant);
    }

    /** Cette méthode ajoute une ligne avant ou après la ligne spécifiée.
     * @param numRafaleForcee le numero de la rafale
     * @param row numero de ligne
     * @param insertAvant insertion avant ou après
     * @throws java.beans.PropertyVetoException
     */
    public void doInsertRow(int numRafaleForcee, int row, boolean insertAvant) throws PropertyVetoException{
        try {
            // Inserting after a row means inserting at the next index. Example: after row 2 gives
            // index 3.
            if(!insertAvant) row++;
            // Recherche de la source
            SourceR source = null;
            if(numRafaleForcee < 0) {
                source = ctrlEx.getSourceManagerR().getCurrentSourceObject();
            }
            boolean [] rafaleLinked = ctrlEx.getRafalesLinked("dacNumSoftPorte", numRafaleForcee);
            Rafale [] tabRafale = ctrlEx.getControleZones(0).getRafales();

            // mise à jour de tous les paramètres de tri (gains et profondeurs)
            for (int numRaf=0;numRaf<rafaleLinked.length;numRaf++) {
                if(rafaleLinked[numRaf]) {
                    RafaleEx rafCour = (RafaleEx)tabRafale[numRaf];
                    // les paramètres de tri
                    RafaleEx.DacNumParam params = rafCour.getCurrentDacNumSoftParam(source, false);
                    // et on ajoute le point
                    rafCour.addPointDacNumeriqueSoft(params, row);
                }

            }
        } catch(Exception ex) {
            // On traite l'exception
            new AppliException(ex).process();
        }
    }
    /*----------------------*/
    /* Actions en interface */
    /*----------------------*/

    /** Renvoit si la cellule spécifiée est active.
     *
     * @param row la ligne de la cellule.
     * @param column la colonne de la cellule.
     * @return si la cellule spécifiée est active.
     */
    public boolean isCellEnabled(int row, int column) {
        // Selon l'état courant du DAC soft, pas de mise à jour possible
        if (!ctrlEx.getCurrentDacNumSoftEtat()) {
            return false;
        } else {
            return true;
        }
    }

    public Object clone() {
        // Cloning is not supported; callers get null.
        return null;
    }
    public void setEqualTo(Object o) {
    }

    //----------------------------------------------------------------
    // calculatrice
    //----------------------------------------------------------------
    Calculator calculator = null;

    int [] selectedRows = null;
    int selectedColumn = 0;
    /**
     * Réalise l'operation sur une colonne
     * @param button le bouton utilisé
     * @param column la colonne concernée
     * @param selectedRows indice des lignes sélectionnées.
     */
    public void doOperationOnColumn(int button, int column, int [] selectedRows){
        // Button 3 may open the calculator; other buttons only act on one that is already open.
        if(button!=3 && calculator == null) return;
        if(column == 0) return;

        this.selectedRows = selectedRows;
        this.selectedColumn = column;

        String comment = null;
        switch(column) {
            case 0:
            // indice du point
            if(calculator!=null) calculator.setTheCalculatorListener(null);
            break;

            case 1:
            // La position
            if(calculator == null) {
                // The calculator is non-modal and reused across calls; a boolean calculator is
                // replaced because it cannot carry numeric operations.
                calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(), false);
            }else if(calculator.isBooleanCalculator()){
                // On alloue une autre calculatrice qui n'a pas de rapport avec les booléens.
                calculator.dispose();
                calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(), false);
            }
            calculator.setTheCalculatorListener(this);
            comment = getColumnName(column);
            break;

            case 2:
            // Le gain
            if(calculator == null) {
                calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(), false);
            }else if(calculator.isBooleanCalculator()){
                // On alloue une autre calculatrice qui n'a pas de rapport avec les booléens.
                calculator.dispose();
                calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(), false);
            }
            calculator.setTheCalculatorListener(this);
            comment = getColumnName(column);
            break;
        }

        // A null comment means an unhandled column, so the calculator is hidden rather than shown.
        if(comment != null){
            calculator.setComment(comment);
            calculator.show();
        }else{
            calculator.hide();
        }
    }


    /**
     * Evenement de la calculatrice.
     */
    public void actionPerformed(ActionEvent e) {
        // Operation id 0 closes the calculator; the next column operation builds a new one.
        if(calculator.getOperationId()==0){
            calculator.dispose();
            calculator = null;
            return;
        }

        // Without an earlier doOperationOnColumn call there are no rows to act on.
        if(selectedRows == null) return;

        // On recopie les lignes sélectionnées afin de ne pas les perdre dans les 2 actions à venir dessous
        int [] selectedRowsLocal = selectedRows;
        try {
            calculator.getOperand();
            int oprId = calculator.getOperationId();

            boolean pcent = false;
            // A "%" in the comment means the operand is a percentage, to be turned into decibels
            // for the gain column.
            if(calculator.getComment().indexOf("%")>=0) pcent= true;
            else pcent = false ;
            DUnit dbUnit = null;
            DUnit pcUnit = null;

            if(pcent){
                dbUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
                // l'unité en pourcentage
                pcUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
                // On ajoute la variable spécifique aux unités
                HashMap map = ctrlEx.getRoot().getDacUnitsConverters();
                UnitsConverter[] converters = new UnitsConverter[map.size()];
                map.values().toArray(converters);
                // The dB unit gets the same DAC converters as the gain column, so the
                // percent-to-dB conversion uses them.
                dbUnit.setUnitsConverters(converters);
            }

            double valCour;

            // On recopie les paramètres actuels
            RafaleEx.DacNumParam paramCour = ctrlEx.getCurrentRafale().getDacNumSoftParam(ctrlEx.getSourceManagerR(), false);
            switch(calculator.getTargetId()) {
                case 0 :
                // toutes les lignes sélectionnées
                break;

                // Target 1 applies the operation to the rows that are not selected. Example: 5
                // rows with 1 and 3 selected gives 0, 2 and 4.
                case 1:
                // on récupère les indices des lignes non sélectionnées
                int unselectedRowsNb = getRowCount()-selectedRows.length;
                // On verifie qu'il en reste au moins un
                if(unselectedRowsNb<1) return;
                int [] unselectedRows = new int[unselectedRowsNb];
                int u=0;
                for(int i=0; i<getRowCount(); i++){
                    if(!isRowSelected(i, selectedRows)) unselectedRows[u++] = i;
                } // end of for
                selectedRowsLocal = unselectedRows;
                break;

                default:
                throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
            }

            double [] valNew = new double[selectedRowsLocal.length];
            for(int i=0; i<selectedRowsLocal.length; i++){

                // Le premier point ne doit pas etre modifié.
                if(selectedColumn == 1 && selectedRowsLocal[i] == 0) continue;

                double valEdition = calculator.getOperand();

                switch(selectedColumn) {
                    case 2:
                    valCour = paramCour.gain[selectedRowsLocal[i]];
                    break;
                    default:
                    valCour = paramCour.prof[selectedRowsLocal[i]];
                    break;
                }
                // Calcul de la nouvelle valeur
                double valToProg = 0;

                // Action sur du % case simple puis opération par la suite
                if(pcent && selectedColumn == 2)	valEdition = pcUnit.convertTo(valEdition, dbUnit);

                // La valeur à programmer est la nouvelle valeur.
                switch(oprId){
                    case 1 :
                    if(selectedColumn ==1) {
                        DUnit unit = getColumnUnit(1);
                        DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
                        // For set, add and subtract on depths, the operand is typed in the current
                        // sound-path unit and converted to the column unit first; multiply and
                        // divide are ratios and need no conversion.
                        valEdition = unitCour.convertTo(valEdition, unit);
                    }
                    valToProg = valEdition;
                    break;
                    case 2:
                    if(selectedColumn ==1) {
                        DUnit unit = getColumnUnit(1);
                        DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
                        valEdition = unitCour.convertTo(valEdition, unit);
                    }
                    valToProg = valCour + valEdition;
                    break;
                    case 3:
                    if(selectedColumn ==1) {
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
                    // A zero operand gives an infinite or NaN depth or gain; no check stops it.
                    valToProg = valCour / valEdition;
                    break;
                } // end of switch
                if(selectedColumn == 2) paramCour.gain[selectedRowsLocal[i]] = valToProg;
                else paramCour.prof[selectedRowsLocal[i]] = valToProg;
            } // end of for
            // Programmation
            if (selectedColumn == 2) {
                setDacNumSoftGains(-1, paramCour);
            } else {
                setDacNumSoftDepths(-1, paramCour);
            }
            // Any exception above is swallowed, so a failed operation leaves the table unchanged
            // and gives no message.
            fireTableDataChanged();
        } catch (Exception e1) {

        }
    }
    /**
     * Cette méthode renvoit si la ligne d'index rowId est contenue dans un des éléments du tableau selectedRows
     * @param rowId l'index de la ligne testée
     * @param selectedRows tableau contenant des index de lignes
     */
    private boolean isRowSelected(int rowId, int [] selectedRows){
        for(int i=0;i<selectedRows.length; i++){
            if(selectedRows[i]==rowId) return true;
        }
        return false;
    }

    public void fireTableStructureChanged() {
        // En cas de changements modification des unités sur les colonnes
        positionPtUnit=null;
        super.fireTableStructureChanged();
    }
    
    /** Cette méthode programme les profondeurs
     *
     * @param numRafaleForcee le numero de la rafale
     * @param param l'objet dacNumParam correspondant a une rafale
     * @return succes ou non
     */
    public boolean setDacNumSoftDepths(int numRafaleForcee, RafaleEx.DacNumParam param){
        try {
            boolean [] rafaleLinked= ctrlEx.getRafalesLinked("dacNumSoftPorte", numRafaleForcee);
            Rafale [] tabRafale = ctrlEx.getControleZones(0).getRafales();

            // Recherche de la source
            SourceR source = null;
            if(numRafaleForcee < 0) {
                // With a negative rafale number the current source restricts the scan; any other
                // value passes a null source to getCurrentDacNumSoftParam.
                source = ctrlEx.getSourceManagerR().getCurrentSourceObject();
            }

            // Depth checks run only on a full array; a single-point edit (prof null) skips them
            // and is handled by setSoftNumericalDacDepth.
            if(param.prof != null) {
                // Vérification que les bornes sont croissantes
                for(int i = 1; i < param.prof.length - 1; i++) {
                    // Aucune profondeur négative
                    if(param.prof[i] < 0) return false;

                    // et on empeche faire une prof > à la profondeur du point suivant
                    if(param.prof[i] > param.prof[i + 1]) {
                        // Index 0 and the last index are never tested for sign, and clamping only
                        // lowers a depth to the next one. Example: {0, 5, 3, 4} becomes {0, 3, 3,
                        // 4}, so the array is non-decreasing from index 1.
                        param.prof[i] = param.prof[i + 1];
                    }
                }
            }

            // mise à jour de tous les paramètres de tri (gains et profondeurs)
            for (int numRaf=0;numRaf<rafaleLinked.length;numRaf++) {
                if(rafaleLinked[numRaf]) {
                    RafaleEx rafCour = (RafaleEx)tabRafale[numRaf];
                    // les paramètres de tri
                    RafaleEx.DacNumParam paramCour = rafCour.getCurrentDacNumSoftParam(source, false);
                    rafCour.getParametresGeneraux().getIsReconstructionMultiple();

                    // End bounds are exclusive, so each Fin value is one past the last sequence,
                    // shot, reconstruction or signal to update.
                    for (int numSeq=paramCour.numSeqDeb;numSeq<paramCour.numSeqFin;numSeq++) {
                        for (int numShot=paramCour.numShotDeb;numShot<paramCour.numShotFin;numShot++) {
                            Reception recep = rafCour.getSequences(numSeq).getTirs(numShot).getReception();
                            if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
                                for (int numSeqRec=paramCour.numSeqRecDeb;numSeqRec<paramCour.numSeqRecFin;numSeqRec++) {
                                    for (int numSignal=paramCour.numSignalDeb;numSignal<paramCour.numSignalFin;numSignal++) {
                                        double[] profs = null;
                                        // Cas d'une modification pour un seul et unique point
                                        if (param.profIndexUnique >=0) {
                                            // on recupere toutes les profondeurs
                                            profs = recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).getDacNumeriqueSoftProfs();
                                            // Programmation que de l'unique
                                            ControleEx.setSoftNumericalDacDepth(param.profUnique, param.profIndexUnique, profs);
                                        } else {
                                            //Sinon c'est modifié sur tous les points
                                            profs = param.prof.clone();
                                            // cas particulier du premier point
                                            profs[0] = recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).getDacNumeriqueSoftProfs(0);
                                        }
                                        // On envoit dans tous les cas le tableau entier.
                                        recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueSoftProfs(profs);
                                    } // end of numSignal
                                } // end of numSeqRec
                            } else {
                                double[] profs = null;
                                // Cas d'une modification pour un seul et unique point
                                if (param.profIndexUnique >=0) {
                                    profs =  recep.getDacNumeriqueSoftProfs();
                                    // Programmation que de l'unique
                                    ControleEx.setSoftNumericalDacDepth(param.profUnique, param.profIndexUnique, profs);
                                }else {
                                    //Sinon c'est modifié sur tous les points
                                    profs = param.prof.clone();
                                    // The first depth is always taken back from the reception, so
                                    // a full-array write can never change point 0.
                                    profs[0] =  recep.getDacNumeriqueSoftProfs(0);

                                }
                                // On envoit dans tous les cas le tableau entier.
                                recep.setDacNumeriqueSoftProfs(profs);
                            }

                        } // end of numShot
                    } // end of numSeq
                    // on programme l'ensemble des tirs pour toutes séquences
                    rafCour.programmerDacNumeriqueSoft();
                }
            }
            // False is returned only when a negative depth is found, before any rafale has been
            // touched.
            return true;
        } catch (Exception exc) {
            // Any failure inside the loops is rethrown unchecked, so rafales already updated keep
            // their new values.
            throw new AppliRuntimeException(exc);
        }
    }

    /** Cette méthode vérifie les gains en les contraignant si besoin puis les programme
     *
     * @param numRafaleForcee le numero de la rafale
     * @param param l'objet dacNumParam correspondant a une rafale
     * @return succes ou non
     */
    public boolean setDacNumSoftGains(int numRafaleForcee, RafaleEx.DacNumParam param){
        try {
            boolean [] rafaleLinked = ctrlEx.getRafalesLinked("dacNumSoftPorte", numRafaleForcee);
            Rafale [] tabRafale = ctrlEx.getControleZones(0).getRafales();

            if(param.gain != null) {
                // vérification des gains
                for(int i=0;i<param.gain.length;i++) {
                    // Each gain is checked against the whole array, so checkSoftNumericalDacGain
                    // may adjust neighbouring entries.
                    ControleEx.checkSoftNumericalDacGain(param.gain[i], i, param.gain);
                }
            }

            // Recherche de la source
            SourceR source = null;
            if(numRafaleForcee < 0) {
                source = ctrlEx.getSourceManagerR().getCurrentSourceObject();
            }

            // mise a jour de tous les paramètres de tri (gains et profondeurs)
            for (int numRaf=0;numRaf<rafaleLinked.length;numRaf++) {
                if(rafaleLinked[numRaf]) {
                    RafaleEx rafCour = (RafaleEx)tabRafale[numRaf];
                    // les paramètres de tri
                    RafaleEx.DacNumParam paramCour = rafCour.getCurrentDacNumSoftParam(source, false);
                    rafCour.getParametresGeneraux().getIsReconstructionMultiple();

                    for (int numSeq=paramCour.numSeqDeb;numSeq<paramCour.numSeqFin;numSeq++) {
                        for (int numShot=paramCour.numShotDeb;numShot<paramCour.numShotFin;numShot++) {
                            Reception recep = rafCour.getSequences(numSeq).getTirs(numShot).getReception();
                            // Selon la reconstruction multiple
                            if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
                                for (int numSeqRec=paramCour.numSeqRecDeb;numSeqRec<paramCour.numSeqRecFin;numSeqRec++) {
                                    for (int numSignal=paramCour.numSignalDeb;numSignal<paramCour.numSignalFin;numSignal++) {
                                        double[] gains = null;
                                        // Cas d'une modification pour un seul et unique point
                                        if (param.gainIndexUnique >=0) {
                                            // on recupere tous les gains
                                            gains = recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).getDacNumeriqueSoftGains();
                                            // Vérification du gain modifié
                                            ControleEx.checkSoftNumericalDacGain(param.gainUnique, param.gainIndexUnique, gains);
                                        } else {
                                            // Each signal gets its own copy, so later edits to one
                                            // signal's array do not reach the others or param.
                                            gains = param.gain.clone();

                                        }
                                        // On envoit dans tous les cas le tableau entier.
                                        recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueSoftGains(gains);
                                    } // end of numSignal
                                } // end of numSeqRec
                            } else {
                                // Cas d'une modification pour un seul et unique point
                                double[] gains = null;
                                if (param.gainIndexUnique >=0) {
                                    gains =  recep.getDacNumeriqueSoftGains();
                                    ControleEx.checkSoftNumericalDacGain(param.gainUnique, param.gainIndexUnique, gains);
                                }else {
                                    //Sinon c'est modifié sur tous les points
                                    gains = param.gain.clone();
                                }
                                // On envoit dans tous les cas le tableau entier.
                                recep.setDacNumeriqueSoftGains(gains);
                            }
                        } // end of numShot
                    } // end of numSeq
                    // on programme l'ensemble des tirs pour toutes séquences
                    rafCour.programmerDacNumeriqueSoft();
                }
            }
            // Unlike the depth setter, this one always returns true or throws.
            return true;
        } catch (Exception exc) {
            throw new AppliRuntimeException(exc);
        }
    }
    
    /**
     * Set les param du dac soft (gains et prof) sans vérifier les profondeurs.
     *
     * @param numRafaleForcee le numero de la rafale
     * @param param l'objet dacNumParam correspondant a une rafale
     * @return succes ou non
     */
    public boolean setDacNumSoft(int numRafaleForcee, RafaleEx.DacNumParam param) {
        try {
            boolean [] rafaleLinked = ctrlEx.getRafalesLinked("dacNumSoftPorte", numRafaleForcee);
            Rafale [] tabRafale = ctrlEx.getControleZones(0).getRafales();

            if(param.gain != null) {
                // vérification des gains
                for(int i=0;i<param.gain.length;i++) {
                    // verification du gain
                    ControleEx.checkSoftNumericalDacGain(param.gain[i], i, param.gain);
                }
            }

            // Recherche de la source
            SourceR source = null;
            if(numRafaleForcee < 0) {
                source = ctrlEx.getSourceManagerR().getCurrentSourceObject();
            }

            // mise a jour de tous les paramètres de tri (gains et profondeurs)
            for (int numRaf=0;numRaf<rafaleLinked.length;numRaf++) {
                if(rafaleLinked[numRaf]) {
                    RafaleEx rafCour = (RafaleEx)tabRafale[numRaf];
                    // les paramètres de tri
                    RafaleEx.DacNumParam paramCour = rafCour.getCurrentDacNumSoftParam(source, false);
                    boolean recMul = rafCour.getParametresGeneraux().getIsReconstructionMultiple();
                    for (int numSeq=paramCour.numSeqDeb;numSeq<paramCour.numSeqFin;numSeq++) {
                        for (int numShot=paramCour.numShotDeb;numShot<paramCour.numShotFin;numShot++) {
                            Reception recep = rafCour.getSequences(numSeq).getTirs(numShot).getReception();
                            // Selon la reconstruction multiple
                            if (recMul) {
                                for (int numSeqRec=paramCour.numSeqRecDeb;numSeqRec<paramCour.numSeqRecFin;numSeqRec++) {
                                    for (int numSignal=paramCour.numSignalDeb;numSignal<paramCour.numSignalFin;numSignal++) {
                                        double[] gains = null;
                                        // Here gain and prof must both be non-null, because they
                                        // are cloned without a test; a null throws and becomes an
                                        // AppliRuntimeException.
                                        gains = param.gain.clone();
                                        // On envoit dans tous les cas le tableau entier.
                                        recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueSoftGains(gains);

                                        double[] profs = param.prof.clone();
                                        // The first depth still comes from each signal, even
                                        // though the other depths are not checked.
                                        profs[0] = recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).getDacNumeriqueSoftProfs(0);
                                        // On envoit dans tous les cas le tableau entier.
                                        recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueSoftProfs(profs);
                                    } // end of numSignal
                                } // end of numSeqRec
                            } else {
                                double[] gains = null;
                                gains = param.gain.clone();
                                // On envoit dans tous les cas le tableau entier.
                                recep.setDacNumeriqueSoftGains(gains);
                                double[] profs = param.prof.clone();
                                profs[0] = recep.getDacNumeriqueSoftProfs(0);
                                recep.setDacNumeriqueSoftProfs(profs);
                            }
                        } // end of numShot
                    } // end of numSeq
                    // on programme l'ensemble des tirs pour toutes séquences
                    rafCour.programmerDacNumeriqueSoft();
                }
            }
            return true;
        } catch (Exception exc) {
            throw new AppliRuntimeException(exc);
        }
    }
}
