package fr.callarex.tablemodelmanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import ucar.units.ConversionException;

public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener {

    /**
     * Light and darker shades used for alternating column backgrounds.
     */
    private static Color ColorFondTableau_clair;
    private static Color ColorFondTableau_fonce;

    static {
        ColorFondTableau_clair = new Color(250, 250, 250);
        ColorFondTableau_fonce = new Color(240, 240, 240);
    }

    private final DresourceBundle res = DresourceBundle
            .getBundle(TableModelManagerEx.class);

    /**
     * Calculator plugged on table model for numerical dac details.
     * 
     * @see TableModelDacDetailsNum
     * @see Calculator
     */
    private Calculator calculator = null;

    /**
     * -1 marks that no sequence or shot has been used yet.
     */
    private int seqCourUsed = -1;
    private int tirCourInSequence = -1;
    private int sequenceRecCour;
    private int signalCour;
    private Signal signalUsed;
    private Tir tirUsed;

    public class TableModelDacDetails extends DCloneableAbstractTableModel
            implements DIncrementalTableModel, ActionListener,
            UnitTableModel, TableCellRendererColorChooser {

        // colonne modèle d'unités par colonne
        private final DUnit[] unitTab = new DUnit[] {
                null,
                (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject(
                        "U_microsecond"),
                (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject(
                        "U_mem"),
                null };

        @Override
        public Number getParticularValue(int columnIndex) {
            return null;
        }

        public void setEqualTo(Object objclone) {

        }

        private DUnit beginUnit;
        private DUnit thresholdUnit;

        @Override
        public DUnit getColumnUnit(final int columnIndex) {

            // unitTab has four entries, indexes 0 to 3. Columns 0 and 3 carry no unit.
            final DUnit u = unitTab[columnIndex];

            switch (columnIndex) {

            case 2:
                if (thresholdUnit != null) {
                    return thresholdUnit;
                }

                // The threshold unit is built once and then reused, and the refresh below does not
                // clear it. Its amplitude converters are therefore the ones in place at first use.
                thresholdUnit = u.clone(u.getUnitName(),
                        "threshold");
                thresholdUnit.setUnitsConverters(getAmplitudeUnitsConverters());
                return thresholdUnit;
            case 1:
            // Column 4 shares the begin unit with column 1.
            case 4:
                if (beginUnit != null) {
                    return beginUnit;
                }

                // The begin unit gets its converters from the salvo that is current when it is
                // first asked for. Clearing it in fireTableStructureChanged makes the next call
                // rebuild it for the salvo that is current then.
                beginUnit = u.clone(u.getUnitName(), "begin");

                // The sound path converters depend on the salvo that is current at the moment the
                // unit is built.
                int numRaf = getSourceManagerREx()
                        .getCurrentSalvoId();
                beginUnit.setUnitsConverters(getParcoursSonoreUC(numRaf));

                return beginUnit;
            default:
                return u;
            }
        }

        @Override
        public void fireTableStructureChanged() {
            // Only the begin unit is reset here. It depends on the current salvo, so the next
            // getColumnUnit call rebuilds it. The threshold unit is left cached.
            beginUnit = null;
            super.fireTableStructureChanged();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return null;
        }
    }

    /**
     * Table model of the numerical DAC details.
     */
    public TableModelDacDetailsNum tableModelDacDetailsNum;

    @Override
    public DCloneableAbstractTableModel getTableModelDacDetailsNum() {
        // The numerical model is created on first request and then shared by every caller.
        if (tableModelDacDetailsNum == null) {
            tableModelDacDetailsNum = new TableModelDacDetailsNum();
        }
        return tableModelDacDetailsNum;
    }

    public class TableModelDacDetailsNum extends
            DCloneableAbstractTableModel implements DIncrementalTableModel,
            ActionListener, UnitTableModel, TableCellRendererColorChooser {

        /**
         * DAC reference column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_reference = 0;

        /**
         * DAC start column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_begin = 1;

        /**
         * DAC threshold column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_threshold = 2;

        /**
         * DAC end column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_end = 3;

        /**
         * DAC synchro channel id column.
         * 
         * @see TableModelDacDetailsNum
         */
        private static final int DAC_synchroChannelId = 4;

        /**
         * Number of parameter columns on a panther device.
         * 
         * @see TableModelDacDetailsNum
         * @see PantherDevice
         */
        private static final int DAC_nbParameters = 4;

        @Override
        public Color getBackGroundColor(int ligne, int colonne,
                boolean selected, boolean hasFocus) {
        // Odd columns get the light background and even columns the darker one, so adjacent
        // columns alternate.
        if (colonne % 2 != 0) {
                return TableModelManagerEx.ColorFondTableau_clair;
            } else {
                return TableModelManagerEx.ColorFondTableau_fonce;
        }
        }

        @Override
        public Color getForeGroundColor(int ligne, int colonne,
                boolean selected, boolean hasFocus) {
            switch (colonne) {
            // Only the synchro channel column gets a forced color. Returning null leaves the
            // renderer's default color.
            case DAC_synchroChannelId:
                return Color.red;
            default:
                return null;
        }
        }

        @Override
        public double getIncrement(int column) {
            switch (column) {
            case DAC_reference:
                // The reference has no step. Begin and end step by 1, the threshold by 32, and the
                // synchro channel by 1.
                return 0;
            case DAC_begin:
            case DAC_end:
                return 1;
            case DAC_threshold:
                return 32;
            case DAC_synchroChannelId:
                return 1;
            default:
                // Any column outside 0 to 4 is rejected.
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        public void setIncrement(int column, double inc) {
        }

        private int[] selectedRows;

        private int selectedColumn;

        private int rafCourUsed = -1;
        private int seqCourUsed = -1;
        private int tirCourUsed = -1;
        private int voieCourUsed = -1;

        private Tir tirUsed;

        private final Object tirUsedObject = new Object();

        private boolean bigleAvailable = false;

        private boolean skewAvailable = false;

        @Override
        public int getRowCount() {
            int nb2 = getIndexerListDac().size();
            return nb2;
        }

        protected synchronized ArrayList<ElectronicIndexerUT> getIndexerListDac() {
            int numS = getSourceManagerREx().getCurrentSource();
            final SourceREx source = (SourceREx) getSourceManagerREx()
                    .getSourceRs(numS);

            // A source with no indexer factory gives an empty list, so the table shows zero rows.
            if (source.getIndexerFactory() == null) {
                return new ArrayList<ElectronicIndexerUT>();
            }

            ISourceIndexer.IndexerConsign consign = getConsignDacNum();
            ArrayList<ElectronicIndexerUT> list = (source.getIndexerFactory()
                    .getsourceIndexer().getIndexerList(consign));
            return list;
        }

        /**
         * Get indexer consign used to create dac details numerical indexer list.
         * 
         * @return indexer consign used to get indexer list of indexer
         *         characterizing shots where dac details are displayed
         */
        protected ISourceIndexer.IndexerConsign getConsignDacNum() {
            ReglagesUs rActif = getReglageUsActif();
            // With no active settings the consign is null, and that null is passed on to
            // getIndexerList.
            if (rActif == null) {
                return null;
            }
            int numS = getSourceManagerREx().getCurrentSource();
            final SourceREx source = (SourceREx) getSourceManagerREx()
                    .getSourceRs(numS);

            ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

            // The indexer base is cloned so that setting indexes to -1 below changes only this
            // consign, not the source's own base.
            consign.indexerBase = source.getIndexerFactory()
                    .getsourceIndexer().getIndexerBase().clone();
            consign.bigleIndex = source.getBigleId();
            consign.skewIndex = source.getSkewId();

            // An index of -1 makes the consign cover every sequence, both logical and build,
            // instead of only the current one.
            if (getSeqCourDetailleAllDac()) {
                // indexer sur toutes les sequences :
                consign.indexerBase.indexLogical.indexSequence = -1;
                consign.indexerBase.indexLogical.indexSequenceBuild = -1;
            }

            // An index of -1 makes the consign cover every shot of the sequence, both logical and
            // build.
            if (getTirCourDetailleAllDac()) {
                // indexer sur tous les tirs :
                consign.indexerBase.indexLogical.indexShot = -1;
                consign.indexerBase.indexLogical.indexShotBuild = -1;
            }

            // we consign reception indexer list
            consign.useReception = true;
            return consign;
        }

        @Override
        public int getColumnCount() {
            // nombre de parametre depend du type de device :
            int count = DAC_nbParameters;
            // Only a Panther device shows all four columns (reference, begin, threshold, end).
            // Other devices drop the end column and show three. The synchro channel column, index
            // 4, always lies past the count.
            if (!(((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis()
                    .getAbstractUsMDevices(0)) instanceof PantherDevice)) {
                count--;
            }
            return count;
        }

        @Override
        public String getColumnName(int column) {

            final int length = 30;
            final int complement = 0;
            String name = null;
            String unitAliasStr = null;
            switch (column) {
            case DAC_reference:
                name = res.getString("DacReference");
                // The reference header is widened to 5/3 of the common width, 30 * 5 / 3 = 50
                // characters. The other headers use 30.
                name = StringUtil.resize(name, null, length * 5 / 3,
                        complement);
                break;
            case DAC_begin:
                unitAliasStr = getDacDetailsBeginCurrentUnit();
                // A line break puts the unit under the title in begin and end headers. The
                // threshold header keeps it on the same line.
                name = res.getString("DacBegin") + "\n"
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_threshold:
                unitAliasStr = getDacDetailsThresholdCurrentUnit();
                name = res.getString("DacThreshold") + " "
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_end:
                // The end header uses the begin unit, because start and end share one unit.
                unitAliasStr = getDacDetailsBeginCurrentUnit();
                name = res.getString("DacEnd") + "\n"
                        + getCurrentUnit(unitAliasStr);
                name = StringUtil.resize(name, null, length, complement);
                break;
            case DAC_synchroChannelId:
            default:
                // The synchro channel column has no header, class or value here. Any access to it
                // throws.
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
            return name;
        }

        private String getCurrentUnit(String unitAliasStr) {
            final UnitsManager umanager = UnitsManagerFactory
                    .getCurrentUnitsManager();
            final UnitAlias unitAlias = (UnitAlias) umanager
                    .getObject(unitAliasStr);
                return "( " + unitAlias.getLocalizedName() + " )";
        }

        @Override
        public Class getColumnClass(int column) {
            switch (column) {
            case DAC_reference:
                return String.class;
            case DAC_begin:
            case DAC_end:
                return Double.class;
            case DAC_threshold:
                return Double.class;
            case DAC_synchroChannelId:
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Disabled cells are never editable, whatever the column.
            if (!isCellEnabled(row, column)) {
                return false;
            }

            switch (column) {
            // The reference column is a label and is never edited.
            case DAC_reference:
                return false;
            case DAC_begin:
            case DAC_threshold:
            case DAC_end:
                return true;
            case DAC_synchroChannelId:
            default:
                throw new IllegalStateException("unexpected column id : "
                        + column);
            }
        }

        @Override
        public boolean isCellEnabled(int row, int column) {
            final ReglagesUs reg = getReglageUsActif();
            if (reg == null) {
                return false;
            }
            final Controle controle = reg.getControle();

            // A cell is enabled only while the current digital DAC is both switched on and in
            // synchro mode. When there are no active settings, every cell is disabled.
            return controle.getCurrentDacNumEtat()
                    && controle.getCurrentDacNumSynchro();
        }

        @Override
        public Object getValueAt(int row, int column) {
            // Reads and writes share this lock. The per-row signal and shot fields set for one row
            // are then not replaced by another row's call before they are used.
            synchronized (tirUsedObject) {
                // update information of rafale, sequence, tir and voie
                updateIds(row);

                final ReglagesUs reg = getReglageUsActif();
                if (reg == null) {
                    return null;
                }
                final Rafale rafCour = reg.getControle()
                        .getControleZones(0)
                        .getRafales(getSourceManagerREx()
                                .getCurrentSalvoId());

                final ParametresGenerauxEx pg = (ParametresGenerauxEx) rafCour
                        .getParametresGeneraux();
                final boolean recMul = pg.getIsReconstructionMultiple();
                // Begin and end are shown shifted by this display delay. setValueAt subtracts it
                // again. The threshold is shown without any shift.
                final double retardAffichage = getRetardNumBalMicroSec();

                Double d;

                switch (column) {
                case DAC_reference:
                    switch (getDacNumDetailsEditionMode()) {
                    // Mode 0 shows one label for a single shared reference. Mode 2 shows sequence
                    // and shot numbers, 1-based: internal indexes 0 and 2 display as "1, 3".
                    case 0:
                        return res
                            .getString("DacDetailsReferenceUnique");
                    case 2:
                        // With multiple reconstruction the label uses the reconstruction sequence
                        // and signal indexes. Otherwise it uses the sequence and shot in use.
                        if (recMul) {
                            return res.getString("sequence_number")
                                    + (sequenceRecCour + 1)
                                    + ", "
                                    + res.getString("tir_number")
                                    + (signalCour + 1);
                        } else {
                            return res.getString("sequence_number")
                                    + (seqCourUsed + 1) + ", "
                                    + res.getString("tir_number")
                                    + (tirCourInSequence + 1);
                        }
                    default:
                        // The message shows getDacDetailsEditionMode(), while the switch tests
                        // getDacNumDetailsEditionMode().
                        throw new IllegalStateException(
                                "unexpected DAC details edition mode : "
                                        + getDacDetailsEditionMode());
                    }
                case DAC_begin:
                    // With multiple reconstruction the values come from the signal. Otherwise they
                    // come from the reception of the shot.
                    if (recMul) {
                        return new Double(
                            retardAffichage + signalUsed.getDacNumeriqueDebut());
                    } else {
                        return new Double(
                            retardAffichage
                                + tirUsed.getReception()
                                    .getDacNumeriqueDebut());
                    }
                case DAC_threshold:
                    double _threshold = 0;
                    if (recMul) {
                        _threshold = signalUsed.getDacNumeriqueSeuil();
                    } else {
                        _threshold = tirUsed.getReception()
                                    .getDacNumeriqueSeuil();
                    }
                    d = _threshold;
                    break;
                case DAC_end:
                    double _end = 0;
                    if (recMul) {
                        _end = signalUsed.getDacNumeriqueFin();
                    } else {
                        _end = tirUsed.getReception()
                                    .getDacNumeriqueFin();
                    }
                    return new Double(retardAffichage + _end);
                case DAC_synchroChannelId:
                default:
                    throw new IllegalStateException("unexpected column id : "
                            + column);
                }
                return d;
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            synchronized (tirUsedObject) {
                // update information of rafale, sequence, tir and voie
                updateIds(row);

                final ReglagesUs reg = getReglageUsActif();
                if (reg == null) {
                    return;
                }
                final RafaleEx rafCour = (RafaleEx) (reg.getControle()
                        .getControleZones(0)
                        .getRafales(getSourceManagerREx()
                                .getCurrentSalvoId()));

                final ParametresGenerauxEx pg = rafCour
                        .getParametresGeneraux();
                final boolean recMul = pg.getIsReconstructionMultiple();

                // True only when the end column is shown, that is on a Panther device. Only then
                // is begin kept below end.
                final boolean useFin = getColumnCount() == DAC_nbParameters;

                final RafaleEx.DacNumParam param = rafCour.getCurrentDacNumParam(
                        getSourceManagerREx().getCurrentSourceObject(), true);

                try {
                    double retardAffichage;
                    switch (column) {
                    case DAC_begin:
                        double deb = ((Double) aValue).doubleValue();
                        retardAffichage = getRetardNumBalMicroSec();
                        // The displayed value is turned back into a raw start and floored at 0.
                        // Example: with a delay of 5 and an entry of 3, 3 - 5 = -2 is stored as 0.
                        deb = (deb - retardAffichage);
                        if (deb < 0) {
                            deb = 0;
                        }

                        // With a non-common DAC the value is written to the signal or shot of the
                        // row. With a common DAC it goes into the salvo's synchro parameters
                        // instead.
                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                if (useFin) {
                                    final double finLocal = signalUsed
                                            .getDacNumeriqueFin();
                                    if (deb > finLocal) {
                                        // A start past the end is pulled just below it. Example:
                                        // end 10 and start 12 gives 9.9.
                                        deb = finLocal - 0.1;
                                    }
                                }
                                signalUsed.setDacNumeriqueDebut(deb);
                            } else {
                                if (useFin) {
                                    final double finLocal = tirUsed
                                            .getReception()
                                            .getDacNumeriqueFin();
                                    // On this path a start equal to the end is also moved, since
                                    // the test is >=. The signal path above uses > and keeps an
                                    // equal start.
                                    if (deb >= finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                                tirUsed.getReception()
                                        .setDacNumeriqueDebut(deb);
                            }

                        } else {
                            if (recMul) {
                                if (useFin) {
                                    final double finLocal = signalUsed
                                            .getDacNumeriqueFin();
                                    if (deb > finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                            } else {
                                if (useFin) {
                                    final double finLocal = tirUsed
                                            .getReception()
                                            .getDacNumeriqueFin();
                                    if (deb >= finLocal) {
                                        deb = finLocal - 0.1;
                                    }
                                }
                            }
                            // In common mode the start is clamped against the row's own end but
                            // stored only in the salvo synchro parameter.
                            rafCour.setDacNumSynchroDebut(param, deb);
                        }
                        break;
                    case DAC_threshold:
                        double val = ((Double) aValue).doubleValue();
                        try {
                            // The entry goes from memory units to percent and back to memory
                            // units. If the first conversion fails, the raw entry is treated as a
                            // percent for the second step.
                            val = pg
                                    .convertAmplitudeMemToPercent(((Double) aValue)
                                            .doubleValue());
                        } catch (ConversionException ce) {
                            ce.printStackTrace();
                        }
                        val = pg.convertAmplitudePercentToMem(val);
                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                signalUsed.setDacNumeriqueSeuil(val);
                            } else {
                                tirUsed.getReception().setDacNumeriqueSeuil(val);
                            }
                        } else {
                            // The common synchro threshold is stored as an int, so the fraction is
                            // truncated. For example, 40.7 is stored as 40.
                            rafCour.setDacNumSynchroSeuil(param, (int)val);
                        }
                        break;
                    case DAC_end:
                        double fin = ((Double) aValue).doubleValue();
                        retardAffichage = getRetardNumBalMicroSec();
                        // The same delay removal and floor at 0 as for the start apply to the end.
                        fin = (fin - retardAffichage);
                        if (fin < 0) {
                            fin = 0;
                        }

                        if (!pg.getDac().getDacNumCommon()) {
                            if (recMul) {
                                double deb1 = signalUsed.getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    // An end before the start is pushed just past it. Example:
                                    // start 4 and end 2 gives 4.1.
                                    fin = deb1 + 0.1;
                                }
                                signalUsed.setDacNumeriqueFin(fin);
                            } else {
                                double deb1 = tirUsed.getReception()
                                        .getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                                tirUsed.getReception().setDacNumeriqueFin(fin);
                            }

                        } else {
                        if (recMul) {
                                double deb1 = signalUsed.getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                        } else {
                                double deb1 = tirUsed.getReception().getDacNumeriqueDebut();
                                if (fin < deb1) {
                                    fin = deb1 + 0.1;
                                }
                            }
                            rafCour.setDacNumSynchroFin(param, fin);
                        }
                        break;
                    case DAC_reference:
                    case DAC_synchroChannelId:
                    default:
                        throw new IllegalStateException(
                                "unexpected column id : " + column);
                    }

                    // The digital DAC is reprogrammed after every accepted edit. A column that is
                    // not editable throws before reaching this line.
                    rafCour.programmerDacNumerique(false);
                } catch (AppliException ae) {
                    // Checked failures from setting or programming are rethrown unchecked, because
                    // setValueAt cannot declare them.
                    throw new AppliRuntimeException(ae);
                } catch (PropertyVetoException e) {
                    throw new AppliRuntimeException(e);
                }
            }
        }

        /**
         * 
         * @param button
         *          clic button id
         *  <br>
         *          <b>valeurs possibles :</b> {@link MouseEvent#BUTTON1}, {@link MouseEvent#BUTTON2} ou {@link MouseEvent#BUTTON3}
         * @param column
         *            colonne sur laquelle on executee l'operation
         * @param selectedRows
         *            selected rows
         */
        public void doOperationOnColumn(int button, int column, int[] selectedRows) {

            this.selectedRows = selectedRows;
            selectedColumn = column;
            // Nothing happens unless this is a right click or a calculator is already open. The
            // selection is recorded before this test in either case.
            if (!(button == MouseEvent.BUTTON3 || calculator != null)) {
                return;
            }
            String comment = null;
            switch (column) {
            case DAC_reference:
                // disable calculator in case of activated
                if (calculator != null) {
                    calculator.setTheCalculatorListener(null);
                }
                break;
            case DAC_begin:
            case DAC_threshold:
            case DAC_end:
            case DAC_synchroChannelId:
                if (calculator == null) {
                    calculator = new Calculator((Frame) ApplicationServeur
                            .getApplication().getMainComponent());
                } else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame) ApplicationServeur
                            .getApplication().getMainComponent());
                }
                // This model receives the calculator's result through actionPerformed.
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            }
            if (comment != null) {
                calculator.setComment(comment);
                calculator.setModal(false); // launch
                // with a calculator nonmodal
                calculator.show();
                calculator.toFront();
            } else if (calculator != null) {
                calculator.hide();
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Operation id 0 closes the calculator and forgets it. The next operation on a column
            // creates a new one.
            if (calculator.getOperationId() == 0) {
                calculator.dispose();
                calculator = null;
                return;
            }

            if (selectedRows == null) {
                throw new IllegalStateException();
            }

            try {
                switch (calculator.getTargetId()) {
                // Target 0 applies the operation to the selected rows. Target 1 applies it to
                // every other row.
                case 0:
                    if (selectedRows.length < 1) {
                        Trace.logWarn(res.getString("noneSelectedRow"));
                        return;
                    }
                    setShotValue(calculator.getOperand(), calculator
                            .getOperationId(), selectedRows, selectedColumn);
                    break;
                case 1:
                    // Example: with 10 rows and 3 selected, the operation targets 7 unselected
                    // rows.
                    final int unselectedRowsNb = getRowCount()
                            - selectedRows.length;
                    if (unselectedRowsNb < 1) {
                        Trace.logWarn(res.getString("noneUnselectedRow"));
                        return;
                    }

                    final int[] unselectedRows = new int[unselectedRowsNb];

                    // Unselected rows are gathered in ascending order.
                    for (int i = 0, u = 0; i < getRowCount(); i++) {
                        if (!isRowSelected(i, selectedRows)) {
                            unselectedRows[u++] = i;
                        }
                    }
                    setShotValue(calculator.getOperand(), calculator
                            .getOperationId(), unselectedRows, selectedColumn);
                    break;
                default:
                    throw new IllegalStateException("unexpected target id : "
                            + calculator.getTargetId());
                }
            } catch (PropertyVetoException pve) {
                new AppliException(pve).process();
            }
        }

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            // A linear scan is used, so selectedRows does not need to be sorted.
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] == rowId) {
                    return true;
                }
            }
            return false;
        }

    }

}
