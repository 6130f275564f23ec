package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ImageArraySelection;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.AbstractAction;

/**
 * Gate control configuration that also reacts to gain and property changes. dmvOperateur restricts
 * which gate columns can be edited.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
    protected static final DresourceBundle res =
            DresourceBundle.getBundle(ControleEx.class);
    MS8UsMDevice app = null;
    boolean dmvOperateur = false;

    /**
     * Table model of the gate editor. Rows are the gates of the current salvo, and columns are
     * fixed by index across unitTab, getColumnName, getColumnClass, isCellEditable and getValueAt,
     * which must all change together.
     */
    public class TableModelEditionPorte extends DgeneralUnitTableModel implements DIncrementalTableModel, PropertyChangeListener, SecondColumnTable {
        public ComboSynchroStart comboSynchroStart;
        public ComboSynchroEnd comboSynchroEnd;
        private DUnit debutUnit;
        private DUnit largeurUnit;
        private DUnit finUnit;
        private DUnit hauteurUnit;
        private DUnit deltaTUnit;
        /**
         * Must match the delta T case (12) in the column switches.
         */
        final static public int INDEX_DELTA_T = 12;
        private static final int INDEX_SYNCHRO_START = 13;
        private static final int INDEX_SYNCHRO_END = 14;
        private final SettingModeCombo settingModeCombo = new SettingModeCombo();
        private boolean isPocket;
        /**
         * Pocket storage mapping. Combo index 0, 1, 2 maps to data id 0, 1, 4. Data ids 2 and 3
         * have no combo entry (-1). Both arrays must stay inverse of each other.
         */
        private final int[] storageFilteredCorrIdsComboToData = new int[]{0, 1, 4};
        private final int[] storageFilteredCorrIdsDataToCombo = new int[]{0, 1, -1, -1, 2};
        private int[] storageCorrIdsComboToData;
        private int[] storageCorrIdsDataToCombo;


        private boolean modifEchoEncours = false;
        private int nbEchoEncours;

        public TableModelEditionPorte() {
            super();
            // One entry per column, and getColumnCount returns its length, so adding a column
            // means adding an entry here. Null means the column has no unit. Columns 6, 7, 8, 9
            // and 12 need a non-null unit because getColumnUnit clones it.
            unitTab = new DUnit[]{
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent"),
                    null,
                    null,
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    null,
                    null,
            };
            M2kIhm ihm = M2k.getIhmStatic();
            // Only the first device decides pocket mode. A non-null but empty array would throw
            // here.
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            // device type 5: pocket instrument
            if (devices != null && devices[0].getType() == 5) isPocket = true;
            // The storage mapping arrays are assigned only for a pocket instrument. Otherwise they
            // stay null.
            if (isPocket) {
                storageCorrIdsComboToData = storageFilteredCorrIdsComboToData;
                storageCorrIdsDataToCombo = storageFilteredCorrIdsDataToCombo;
            }
        }

        public String[] getNameLigneSup() {
            return new String[]{ null, null,
                    res.getString("Identite"), null,
                    res.getString("Acquisition"), res.getString("Stockage"), null,
                    res.getString("position"), res.getString("and"), res.getString("size"), null, null, null,
                    res.getString("Traitements"), null, null};
        }

        /**
         * One entry per column, in column order, used together with the right and centering arrays
         * for the header band.
         */
        public int[] getGaucheLigneSup() {
            return new int[]{1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0};
        }

        public int[] getDroiteLigneSup() {
            return new int[]{0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        }

        public int[] getCentrageLigneSup() {
            return new int[]{0, 1, 0, 2, 1, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0};
        }

        /**
         * For columns 6 to 9 and 12, the base unit is cloned once, cached and given the sound-path
         * or amplitude converters. Later calls return the cached clone, so converters are fixed at
         * first use.
         */
        public DUnit getColumnUnit(int columnIndex) {
            DUnit u = super.getColumnUnit(columnIndex);
            DUnit varUnit = null;
            HashMap map = null;
            ParametresGenerauxEx pg = getCurrentParametresGeneraux();
            switch (columnIndex) {
                case 6:
                    if (debutUnit != null) return debutUnit;
                    varUnit = debutUnit =
                            u.clone(u.getUnitName(), "debut");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 7:
                    if (largeurUnit != null) return largeurUnit;
                    varUnit = largeurUnit =
                            u.clone(u.getUnitName(), "largeur");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 8:
                    if (finUnit != null) return finUnit;
                    varUnit = finUnit =
                            u.clone(u.getUnitName(), "largeur");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 9:
                    if (hauteurUnit != null) return hauteurUnit;
                    varUnit = hauteurUnit =
                            u.clone(u.getUnitName(), "hauteur");
                    map = getRoot().getAmplitudeUnitsConverters();
                    break;
                case 12:
                    if (deltaTUnit != null) return deltaTUnit;
                    varUnit = deltaTUnit =
                            u.clone(u.getUnitName(), "deltaT");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                default:
                    return u;
            }
            UnitsConverter[] converters = new UnitsConverter[map.size()];
            map.values().toArray(converters);
            varUnit.setUnitsConverters(converters);
            return varUnit;
        }

        public double getIncrement(int column) {
            // With no gate there is nothing to step, so every increment is 0.
            if (getRowCount() < 1) return 0d;
            switch (column) {
                case 11:
                    // The echo count steps by 16 on PantherDevice and by 2 otherwise. The delta T
                    // steps by 0.01.
                    if (app instanceof PantherDevice) return 16;
                    return 2;
                case 12:
                    return 0.01;
                default:
                    return 1;
            }
        }

        public void setIncrement(int column, double inc) {
        }

        synchronized public boolean hasListeners() {
            return (listenerList.getListenerCount() != 0);
        }


        public int getRowCount() {
            DefPortesEx df = getDefPortesSalvo();
            // No gate definition for the current salvo means an empty table rather than an error.
            if (df == null) return 0;
            return df.getPortesLength();
        }

        public int getColumnCount() {
            return unitTab.length;
        }

        private void creerCell() {
            comboSynchroStart = new ComboSynchroStart();
            comboSynchroEnd = new ComboSynchroEnd();
        }

        public String getColumnName(int column) {
            String s = res.getString("erreur");
            String unitAliasStr = null;
            switch (column) {
                case 0:
                    s = "N\u00b0";
                    break;
                case 1:
                    s = res.getString("nom");
                    break;
                case 2:
                    s = res.getString("color");
                    break;
                case 3:
                    s = res.getString("sav_ascan");
                    break;
                case 4:
                    s = res.getString("porte_seuil");
                    break;
                case 5:
                    s = res.getString("porte_settingMode");
                    break;
                case 6:
                    s = res.getString("debut_n");
                    unitAliasStr = getDebutCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 7:
                    s = res.getString("largeur_n");
                    unitAliasStr = getLargeurCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 8:
                    s = res.getString("fin_n");
                    unitAliasStr = getFinCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 9:
                    s = res.getString("hauteur_n");
                    unitAliasStr = getHauteurCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 10:
                    s = res.getString("mode");
                    break;
                case 11:
                    s = res.getString("nbEcho");
                    break;
                case 12:
                    s = res.getString("deltaT");
                    unitAliasStr = getDeltaTCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case INDEX_SYNCHRO_START:
                    s = res.getString("synchroStart");
                    break;
                case INDEX_SYNCHRO_END:
                    s = res.getString("synchroEnd");
                    break;
            }
            return s;
        }

        public Class getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                case 1:
                    return String.class;
                case 2:
                    return Color.class;
                case 3:
                case 4:
                case INDEX_SYNCHRO_START:
                case INDEX_SYNCHRO_END:
                    return ArraySelection.class;
                case 5:
                    return ImageArraySelection.class;
                case 10:
                    return AbstractAction.class;
                case 11:
                    return Integer.class;
                default:
                    return Double.class;
            }
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            DefPortesEx df = getDefPortesSalvo();
            if (df == null) return false;
            // In a TFM salvo only the storage column (3) can be edited, whatever the operator
            // rights.
            if (isTfm(getCurrentRafaleIndex())) {
                if (columnIndex == 3)
                    return true;
                else
                    return false;
            }
            // In operator mode, name, mode and both synchro columns are read-only.
            if (
                    dmvOperateur
                            && (columnIndex == 1 ||
                            columnIndex == 10 ||
                            columnIndex == INDEX_SYNCHRO_START ||
                            columnIndex == INDEX_SYNCHRO_END
                    )
            ) return false;

            Porte porte = df.getPortes(rowIndex);
            switch (columnIndex) {
                case 0 :
                    return false;
                case 7 : {
                    // The width cannot be typed when an end synchro is set, because it is then
                    // derived from the end gate.
                    boolean syncEnd = porte.getSynchroEnd() != 0;
                    return !syncEnd;
                }
                case 10 :
                    // The mode cannot be changed while the gate is shown on the A-scan.
                    if (porte.getVisuAscan())
                        return false;
                    else
                        return true;
                case 11: {
                    int mode = porte.getMode();
                    // On PantherDevice every mode from 12 up allows the echo count. Otherwise only
                    // modes 4 to 7, 14 and 15 do.
                    if (app instanceof PantherDevice && (mode - 12) >= 0)
                        return true;
                    return (mode == 4
                            || mode == 6
                            || mode == 7
                            || mode == 5
                            || (mode - 12 == 2)
                            || (mode - 12 == 3)
                    );
                }
                case 12: {
                    int mode = porte.getMode();
                    if (app instanceof PantherDevice && (mode - 12) >= 0)
                        return true;
                    if (mode == 4
                        ||  mode == 6
                        ||  mode == 7
                        ||  mode == 5
                        ||  mode == 1
                        ||  mode == 3
                        ||mode == 9
                        ||mode == 11
                    ) return true;
                    // Mode 12 is excluded here, while modes above 12 are editable. On
                    // PantherDevice mode 12 was already accepted above.
                    int modeHard = porte.getMode() - 12;
                    if (modeHard == 0) return false;
                    if (modeHard >= 0) return true;
                    return false;
                }
            }
            return true;
        }

        public boolean isCellEnabled(int rowIndex, int columnIndex) {
            // Operator-locked columns still report enabled, so they are drawn normally while
            // isCellEditable keeps them read-only.
            if (
                    dmvOperateur
                            && (
                            columnIndex == 1 ||
                                    columnIndex == 10 ||
                                    columnIndex == INDEX_SYNCHRO_START ||
                                    columnIndex == INDEX_SYNCHRO_END

                    )
            ) return true;
            if (isTfm(getCurrentRafaleIndex())) {
                if (columnIndex == 3)
                    return isCellEditable(rowIndex, columnIndex);
                else
                    return false;
            } else
                return isCellEditable(rowIndex, columnIndex);
        }

        public Object getValueAt(int row, int column) {
            Object o = null;
            // The synchro combos are created lazily on the first value request.
            if (comboSynchroStart == null) creerCell();

            getSourceManagerR();
            int shotId = getAbsolutSignalId(getCurrentRafale());
            int rafCour = getSourceManagerR().getCurrentSalvoId();
            DefPortesEx df = getDefPortesSalvo();
            PorteEx porte = null;
            if ((df != null) && (df.getPortes() != null)) {
                switch (column) {
                    case 0 :
                        o = new Integer(row + 1);
                        break;
                    case 1 :
                        o = df.getPortes(row).getNom();
                        break;
                    case 2 : {
                        Porte pCoul = df.getPortes(row);
                        o = new Color(pCoul.getColorR(), pCoul.getColorG(), pCoul.getColorB());
                        break;
                    }
                    case 3 : {
                        o = new ComboStockage(row);
                        break;
                    }
                    case 4 :
                    {
                        try {
                            o = df.getPortes(row).getPorteSeuilConditionComboBoxModel();
                        } catch (AppliException e) {
                            // If the threshold combo model cannot be built, the error is reported
                            // and the cell value stays null.
                            e.process();
                        }
                        break;
                    }
                    case 5: {
                        porte = (PorteEx) df.getPortes(row);
                        int current = porte.getSettingMode();
                        // The stored setting mode is 1-based and the combo index is 0-based. For
                        // example, a stored 1 selects combo entry 0.
                        current--;
                        settingModeCombo.setCurrent(current);
                        o = settingModeCombo;
                        break;
                    }
                    case 6 : {
                        double deb = df.getPortes(row).getDebuts(shotId);
                        int numRaf = getSourceManagerR().getCurrentSalvoId();
                        ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                        porte = (PorteEx) df.getPortes(row);
                        // The digitization delay is added only when the gate start is synchronized
                        // on emission (synchroStart 0 and no DAC synchro) and the general
                        // parameters ask for it.
                        boolean isSynchroEmission = false;
                        if (porte.getSynchroStart() == 0
                                && !porte.getSynchroDacNum()) {
                            isSynchroEmission = true;
                        }
                        if (isSynchroEmission && pg.getPriseEnCompteRetardNumBalayage())
                            deb += pg.getRetardNumerisation();
                        o = new Double(deb);
                        break;
                    }
                    case 7 : {
                        double larg = 0;
                        if (df.getPortes(row).getSynchroEnd() == 0)
                            larg = df.getPortes(row).getLargeurs(shotId);
                        else {
                            // With an end synchro the width comes from getLargeurCours converted
                            // by convertPoint0ToMs. If the conversion throws, the error is
                            // reported and the unconverted value is shown.
                            larg = df.getPortes(row).getLargeurCours(shotId);
                            try {
                                int numRaf = getSourceManagerR().getCurrentSalvoId();
                                M2mUnitConverter conv = (M2mUnitConverter) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                                larg = conv.convertPoint0ToMs(larg);
                            } catch (Exception e) {
                                new AppliException(e).process();
                            }

                        }
                        o = new Double(larg);
                        break;
                    }
                    case 8: {
                        double fin = 0;
                        porte = (PorteEx) df.getPortes(row);
                        if (porte.getSynchroEnd() == 0) {
                            fin = porte.getDebuts(shotId) + porte.getLargeurs(shotId);
                            int numRaf = getSourceManagerR().getCurrentSalvoId();
                            ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                            // Unlike the start column, this only checks synchroStart before adding
                            // the delay. A start shown with the delay therefore gives an end
                            // shifted by the same amount.
                            if (porte.getSynchroStart() == 0 &&
                                    pg.getPriseEnCompteRetardNumBalayage())
                                fin += pg.getRetardNumerisation();
                        } else {
                            // With an end synchro the stored width value is shown as the end
                            // itself, not added to the start.
                            fin = porte.getLargeurs(shotId);
                        }
                        o = new Double(fin);
                        break;
                    }
                    case 9 : {
                        porte = (PorteEx) df.getPortes(row);
                        double valAbsolu = porte.getHauteurs(shotId);
                        int numRaf = getSourceManagerR().getCurrentSalvoId();
                        // Height is shown as a percentage of the reference amplitude. For example,
                        // a height of 40 with amplRef 80 gives 50.0.
                        valAbsolu = valAbsolu * 100.0 / getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAmplRef();
                        o = new Double(valAbsolu);
                        break;
                    }
                    case 10 :
                        o = new ModeSelection(row);
                        break;
                    case 11 : {
                        // While an echo-count edit is in progress, the cached nbEchoEncours is
                        // shown instead of the stored count, so the cell does not jump back before
                        // the edit is committed.
                        if (modifEchoEncours) return nbEchoEncours;
                        // On devices other than PantherDevice, gates in mode 14 or 15 show the
                        // stored count minus 2. For example, a stored 5 is shown as 3. Any
                        // write-back must add the 2 again.
                        int nbEcho = df.getPortes(row).getNbEcho();
                        if (!(app instanceof PantherDevice)) {
                            if (df.getPortes(row).getMode() == 14)
                                nbEcho -= 2;
                            if (df.getPortes(row).getMode() == 15)
                                nbEcho -= 2;
                        }
                        o = new Integer(nbEcho);
                        break;
                    }
                    case 12 : {
                        o = new Double(df.getPortes(row).getDeltaTs(shotId));
                        break;
                    }
                    case INDEX_SYNCHRO_START: {
                        // One shared combo per column is re-pointed at this row and salvo on every
                        // call. The returned object is only valid until the next getValueAt for
                        // this column.
                        comboSynchroStart.setNumGate(row);
                        comboSynchroStart.setNumSalvo(rafCour);
                        o = comboSynchroStart;
                        break;
                    }
                    case INDEX_SYNCHRO_END: {
                        comboSynchroEnd.setNumGate(row);
                        comboSynchroEnd.setNumSalvo(rafCour);
                        o = comboSynchroEnd;
                        break;
                    }
                }
            } else {
                // Without a gate definition for the current salvo every cell is null.
                return null;
            }
            return o;
        }
    }
}
