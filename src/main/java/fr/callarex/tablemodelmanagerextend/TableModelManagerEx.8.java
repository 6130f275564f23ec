package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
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
import fr.ralbetor.units.DataRange;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import ucar.units.ConversionException;

/**
 * Cette classe sert a mettre a disposition dans la GUI des List, des ComboBox ...
 */
public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener
{
    private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

    private Calculator calculator = null;

    private int rafCourUsed = -1, seqCourUsed = -1, tirCourUsed = -1, voieCourUsed = -1, skewCourUsed = -1, bigleCourUsed = -1, tirCourInSequence = -1;
    private int sequenceRecCour, signalCour;;
    private Tir tirUsed;

    public class TableModelDacDetails extends DCloneableAbstractTableModel implements  DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser {

        private int rafCourUsed = -1, seqCourUsed = -1, tirCourUsed = -1, voieCourUsed = -1;
        private Tir tirUsed;
        private final Object tirUsedObject = new Object( );

        private boolean bigleAvailable = false;
        private boolean skewAvailable = false;

        private int[] selectedRows;
        private int selectedColumn;

        public String getColumnName( int column )
        {
            int length = 40; // Largeur max souhaitee
            int complement = 0;
            String name = null;
            String unitAliasStr = null;

            switch ( column )
            {
                case 0:
                    name = res.getString( "DacReference" );
                    name = StringUtil.resize( name, null, 50, complement );
                    return name;

                case 1:
                    unitAliasStr = getDacDetailsBeginCurrentUnit( );
                    name = res.getString( "DacBegin" ) + "\n" + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 2:
                    unitAliasStr = getDacDetailsThresholdCurrentUnit( );
                    name = res.getString( "DacThreshold" ) + " " + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 3:
                    name = res.getString( "DacSynchroChannelId" );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                case 4:
                    unitAliasStr = getDacDetailsBeginCurrentUnit( );
                    name = res.getString( "DacEnd" ) + "\n" + getCurrentUnit( unitAliasStr );
                    name = StringUtil.resize( name, null, length, complement );
                    return name;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        private String getCurrentUnit( String unitAliasStr )
        {
            UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager( );
            UnitAlias unitAlias;

            unitAlias = ( UnitAlias )umanager.getObject( unitAliasStr );

            return "( " + unitAlias.getLocalizedName( ) + " )";
        }

        public Class getColumnClass( int column )
        {
            switch ( column )
            {
                case 0:
                    return String.class;

                case 1:
                    return Double.class;

                case 2:
                    return Double.class;

                case 3:
                    return Integer.class;

                case 4:
                    return Double.class;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        public boolean isCellEditable( int row, int column )
        {
            if ( !isCellEnabled( row, column ) )
            {
                return false;
            }
            switch ( column )
            {
                case 0:
                    return false;

                case 1:
                    return true;

                case 2:
                    return true;

                case 3:
                    return true;

                case 4:
                    return true;

                default:
                    throw new IllegalStateException( "unexpected column id : " + column );
            }
        }

        public boolean isCellEnabled( int row, int column )
        {
            ReglagesUs reg;

            reg = getReglageUsActif( );

            if ( reg == null )
            {
                return false;
            }
            else
            {
                // Cells are enabled only when the DAC of the current salvo is both active and
                // synchronised.
                Dac dac = reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getDac( );

                return dac.getEtat( ) && dac.getSynchro( );
            }
        }

        public Object getValueAt( int row, int column )
        {
            // tirUsed and the ids are shared fields rewritten by updateIds. The lock keeps the
            // lookup of a row and its use of tirUsed together.
            synchronized ( tirUsedObject )
            {
                // This must run first: it repoints tirUsed and the salvo/sequence/shot ids to this
                // row. Without it, a cell would read the previously visited row.
                updateIds( row );

                ReglagesUs reg;

                reg = getReglageUsActif( );

                if ( reg == null )
                {
                    return null;
                }
                else {
                    DacSpe dacSpe = tirUsed.getReception().getDacSpe();

                    switch (column) {
                        case 0:
                            switch (getDacDetailsEditionMode()) {
                                case 0: {
                                    String name = res.getString("DacDetailsReferenceUnique");

                                    if (bigleAvailable) {
                                        name += res.getString("bigleUnique");
                                    }
                                    if (skewAvailable) {
                                        name += res.getString("skewUnique");
                                    }

                                    return name;
                                }
                                case 1: // DacDetailsReferenceParTir
                                {
                                    String name = res.getString("tir_number") + (tirCourInSequence + 1) + ", " + res.getString("DacDetailsReferenceByShot");

                                    if (bigleAvailable) {
                                        name += res.getString("allBigle");
                                    }
                                    if (skewAvailable) {
                                        name += res.getString("allSkew");
                                    }

                                    return name;
                                }
                                case 2:
                                    return res.getString("sequence_number") + (seqCourUsed + 1) + ", " + res.getString("tir_number") + (tirCourInSequence + 1);

                                default:
                                    throw new IllegalStateException("unexpected DAC details edition mode : " + getDacDetailsEditionMode());
                            }

                        case 1:
                            // The displayed begin removes the digitisation delay of the current
                            // salvo and adds the ball delay. setValueAt applies the reverse so
                            // that editing round-trips.
                            return new Double(dacSpe.getBegin() - reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux().getRetardNumerisation() + getRetardNumBalMicroSec());

                        case 2: {
                            Rafale r = reg.getControle().getControleZones(0).getRafales(rafCourUsed);

                            int min = (((ParametresGenerauxEx) r.getParametresGeneraux())).getMinAmplitudeValue();
                            int max = (((ParametresGenerauxEx) r.getParametresGeneraux())).getMaxAmplitudeValue();

                            // Integer division: with min=0 and max=100, 65535/100 gives 655 rather
                            // than 655.35, and the result is widened to double only afterwards. If
                            // max equals min, this throws ArithmeticException.
                            double coefSeuil = 65535 / (max - min);

                            // The threshold is displayed in the column 2 unit by dividing by the
                            // coefficient. For example, a threshold of 6550 with a coefficient of
                            // 655 gives 10.0.
                            double val = dacSpe.getThreshold() / coefSeuil;

                            return val;
                        }

                        case 3:
                            return new Integer(dacSpe.getSynchroChannelId());

                        case 4: {
                            double end = dacSpe.getEnd();
                            // An end that is not after the begin counts as unset, and the
                            // digitisation length of the current salvo is shown in its place.
                            if (end <= dacSpe.getBegin()) {
                                end = reg.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux().getLongueurNumerisation();
                            }

                            return new Double(end);
                        }

                        default:
                            throw new IllegalStateException("unexpected column id : " + column);
                    }
                }
            }
        }

        public void setValueAt( Object aValue, int row, int column )
        {
            synchronized ( tirUsedObject )
            {
                updateIds( row );

                // This reads tirUsed before the null check on reg. If updateIds returned early,
                // tirUsed may still come from an earlier row.
                DacSpe dacSpe = tirUsed.getReception().getDacSpe( );
                ReglagesUs reg = getReglageUsActif( );

                if ( reg == null )
                {
                    return;
                }
                try
                {
                    switch ( column )
                    {
                        case 1:
                            // This is the inverse of the column 1 display: it removes the ball
                            // delay and adds back the digitisation delay of the current salvo.
                            dacSpe.setBegin(( ( Double )aValue ).doubleValue( ) -  getRetardNumBalMicroSec() + reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getRetardNumerisation( ));

                            break;

                        case 2:
                            try
                            {
                                DataRange range = dacSpe.getThresholdDataRange( );

                                ParametresGenerauxEx pg = ( ParametresGenerauxEx )reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( );

                                double val = 0;

                                // If the conversion fails, val stays 0 and a threshold of 0 is
                                // still offered to the range check below.
                                try
                                {
                                    val = pg.convertAmplitudeMemToPercent(( ( Double )aValue ).doubleValue( ));
                                }
                                catch ( ConversionException ce )
                                {
                                    ce.printStackTrace( );
                                }

                                // The percent is scaled onto 0..32767, so 50 % gives 16383.5.
                                // setValueAt uses this scale, while getValueAt divides by the
                                // coefficient built from 65535.
                                val = val * 32767 / 100;

                                // Values outside the DacSpe threshold range are dropped silently.
                                // The cell keeps its old value.
                                if ( range.isInRange( new Double( val )) )
                                {
                                    dacSpe.setThreshold( val );
                                }
                            }
                            catch ( AppliError e )
                            {
                                e.printStackTrace( );
                            }
                            break;

                        case 3:
                            int val = (( Integer )aValue).intValue();
                            // The synchro channel is 1-based and must not exceed the number of
                            // reception channels. Out-of-range entries are ignored.
                            if ( (val >= 1) && (val <= tirUsed.getReception( ).getNbVoiesReception( )) )
                            {
                                dacSpe.setSynchroChannelId(( ( Integer )aValue ).intValue( ) );
                            }
                            break;

                        case 4:
                            // This uses the same offset as column 1. Note that column 4 in
                            // getValueAt shows the raw end without any offset.
                            dacSpe.setEnd(( ( Double )aValue ).doubleValue( ) - getRetardNumBalMicroSec() +  reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getRetardNumerisation()
                            );
                            break;

                        default:
                            throw new IllegalStateException( "unexpected column id : " + column );
                    }

                    // This uses the source indexer base directly rather than a clone as in
                    // getConsignDac, so the indexLogical fields written below modify the source's
                    // own base.
                    ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
                    SourceREx source = getSourceManagerREx().getCurrentSourceObject();

                    consign.indexerBase = source.getIndexerFactory().getsourceIndexer().getIndexerBase();
                    consign.bigleIndex = source.getBigleId();
                    consign.skewIndex = source.getSkewId();

                    // The consign targets the row just edited, so dacDetailsApply can propagate
                    // the change according to the edition mode.
                    consign.indexerBase.indexLogical.indexSalvo = rafCourUsed;
                    consign.indexerBase.indexLogical.indexSequence = seqCourUsed;
                    consign.indexerBase.indexLogical.indexShot = tirCourUsed;

                    dacDetailsApply(consign, getDacDetailsEditionMode());

                    (( DacEx )reg.getControle( ).getControleZones( 0 ).getRafales( getSourceManagerREx( ).getCurrentSalvoId( ) ).getParametresGeneraux( ).getDac( )).programmerDacSynchro( );
                }
                catch ( AppliException ae )
                {
                    throw new AppliRuntimeException( ae );
                }
                catch ( PropertyVetoException e )
                {
                    throw new AppliRuntimeException( e );
                }
            }
        }

        public void doOperationOnColumn(int button, int column, int[] selectedRows) {
            this.selectedRows = selectedRows;
            this.selectedColumn = column;

            // A right click (BUTTON3) opens the calculator. Other clicks only update or hide an
            // already open one.
            boolean startCalculator = (button == MouseEvent.BUTTON3);

            if( !startCalculator &&  (calculator == null) )
                return;

            String comment = null;

            switch ( column )
            {
                case 0:
                  if( calculator != null)
                       calculator.setTheCalculatorListener( null );
                    break;
                case 1: // DacBegin
                case 2: // DacThreshold
                case 3: // DacSynchroChannelId
                case 4: // DacEnd
                    if( calculator == null)
                        calculator = new Calculator( (Frame)ApplicationServeur.getApplication().getMainComponent());
                    else
                        if( calculator.isBooleanCalculator() ) {    // changement de type de calculatrice
                            calculator.dispose();
                            calculator = new Calculator( (Frame)ApplicationServeur.getApplication().getMainComponent());
                        }

                    calculator.setTheCalculatorListener( this );
                    comment = getColumnName(column);

                    break;
            }

            // Column 0 leaves comment null, so the calculator is hidden and detached from this
            // model.
            if( comment != null ) {

                calculator.setComment( comment );
                calculator.setModal( false );
                calculator.show();
                calculator.toFront();
            }
            else
                calculator.hide();
        }

        /**
         * Applies the calculator operation to the selected rows (target 0) or to all other rows
         * (target 1). Operation 0 cancels it and discards the calculator.
         */
        public void actionPerformed(ActionEvent e) {
            // operation 0 : annulation
            if (calculator.getOperationId() == 0) {
                calculator.dispose();
                calculator = null;
                return;
            }

            if (selectedRows == null)
                throw new IllegalStateException();

            try {
                switch (calculator.getTargetId()) {
                    case 0:
                        if (selectedRows.length < 1) {
                            Trace.logWarn(res.getString("noneSelectedRow"));
                            return;
                        }

                        setShotValue(calculator.getOperand(), calculator.getOperationId(), selectedRows, selectedColumn);

                        return;

                    case 1:
                        // Assumes selectedRows holds distinct indices below getRowCount.
                        // Duplicates would leave entries in unselectedRows at 0.
                        int unselectedRowsNb = this.getRowCount() - selectedRows.length;
                        if (unselectedRowsNb < 1) {
                            Trace.logWarn(res.getString("noneUnselectedRow"));
                            return;
                        }

                        int[] unselectedRows = new int[unselectedRowsNb];

                        for (int i = 0, u = 0; i < this.getRowCount(); ++i)
                            if (!isRowSelected(i, selectedRows))
                                unselectedRows[u++] = i;

                        setShotValue(calculator.getOperand(), calculator.getOperationId(), unselectedRows, selectedColumn);

                        return;

                    default:
                        throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
                }
            }
            catch (PropertyVetoException pve) {
                new AppliException( pve ).process();
            }
        }

        private boolean isRowSelected(int rowId, int[] selectedRows) {
            for (int i = 0; i < selectedRows.length; ++i)
                if (selectedRows[i] == rowId)
                    return true;

            return false;
        }

        /**
         * Reads each row's value, applies the operation, and writes it back. The threshold goes
         * through percent so that arithmetic is done in percent, not in raw units.
         */
        private void setShotValue(double operand, int operationId, int[] rowIds, int selectedColumn) throws PropertyVetoException {
            double value = 0;

            // Pour la colonne 3 l'opération est possible directement puisque l'unité est en U.I.
            DUnit outputUnit = null;
            DUnit inputUnit = null;

            // Only the threshold needs unit conversion. The begin, channel and end values are
            // combined as stored.
            if (selectedColumn == 2) {
                UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
                outputUnit = getColumnUnit(2);
                inputUnit = umanager.getUnitDB().getUnit("U_percent");
            }

            for (int i = 0; i < rowIds.length; ++i) {
                // The lock is released between reading and writing. The write relies on tirUsed
                // still pointing at the row loaded here.
                synchronized (tirUsedObject) {
                    updateIds( rowIds[i] );

                    DacSpe dacSpe = tirUsed.getReception( ).getDacSpe( );

                    switch (selectedColumn) {
                        case 1:
                            value = dacSpe.getBegin();
                            break;

                        case 2:
                            value = dacSpe.getThreshold();
                            try {
                                inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
                                value = outputUnit.convertTo(value, inputUnit);
                            } catch (Exception ex) {
                                new AppliException( ex ).process( );
                            }
                            break;

                        case 3:
                            value = dacSpe.getSynchroChannelId();
                            break;

                        case 4:
                            value = dacSpe.getEnd();
                            break;

                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
                if (operationId == 1) {
                    if (calculator.isBooleanCalculator()) {
                        // For a boolean calculator, assignment leaves the value unchanged and only
                        // the getter is called.
                        calculator.getOperandBooleanValue(operand);
                    }
                    else
                        value = operand;
                }
                else if (operationId == 2)
                    value += operand;
                else if (operationId == 3)
                    value -= operand;
                else if (operationId == 4)
                    value *= operand;
                else if (operationId == 5)
                    value /= operand;
                else
                    throw new IllegalStateException("unexpected operation id : " + calculator.getOperationId());

                synchronized (tirUsedObject) {
                    DacSpe dacSpe = tirUsed.getReception( ).getDacSpe( );

                    switch (selectedColumn) {
                        case 1:
                            dacSpe.setBegin(value);
                            break;

                        case 2:
                            try {
                                value = inputUnit.convertTo(value, outputUnit);
                            } catch (ConversionException e) {
                                new AppliException( e ).process( );
                            }
                            dacSpe.setThreshold( value );
                            break;

                        case 3:
                            // The calculator result is clamped to 1..number of reception channels
                            // and then truncated to int. For example, 3.7 becomes channel 3.
                            if( value < 1 )
                                value = 1;
                            if( value > tirUsed.getReception( ).getNbVoiesReception( ))
                                value = tirUsed.getReception( ).getNbVoiesReception( );

                            dacSpe.setSynchroChannelId((int) value);
                            break;

                        case 4:
                            dacSpe.setEnd( value );
                            break;

                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                fireTableCellUpdated(rowIds[i], selectedColumn);
            }
        }

        protected synchronized ArrayList< ElectronicIndexerUT> getIndexerListDac( )
        {
            ArrayList< ElectronicIndexerUT> list;
            int numS = getSourceManagerREx( ).getCurrentSource( );
            SourceREx source = ( SourceREx )getSourceManagerREx( ).getSourceRs( numS );

            // A source without an indexer factory yields an empty list, which means the table has
            // no rows.
            if ( source.getIndexerFactory( ) == null )
            {
                list = new ArrayList< ElectronicIndexerUT>( );

                return list;
            }

            ISourceIndexer.IndexerConsign consign = getConsignDac( );

            list = source.getIndexerFactory( ).getsourceIndexer( ).getIndexerList( consign );

            return list;
        }

        /**
         * Returns null when there is no active setting. It clones the indexer base so that forcing
         * the sequence or shot to -1 leaves the source's base unchanged.
         */
        protected ISourceIndexer.IndexerConsign getConsignDac( )
        {
            ReglagesUs rActif = getReglageUsActif( );

            if ( rActif == null )
            {
                return null;
            }

            int numS = getSourceManagerREx( ).getCurrentSource( );
            SourceREx source = ( SourceREx )getSourceManagerREx( ).getSourceRs( numS );

            ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign( );
            consign.indexerBase = ( source.getIndexerFactory( ).getsourceIndexer( ).getIndexerBase( ).clone( ));
            consign.bigleIndex = source.getBigleId( );
            consign.skewIndex = source.getSkewId( );

            // -1 widens the consign to every sequence and shot, so the list covers all DACs rather
            // than the current one.
            if ( getSeqCourDetailleAllDac( ) )
            {
                consign.indexerBase.indexLogical.indexSequence = -1;
            }

            if ( getTirCourDetailleAllDac( ) )
            {
                consign.indexerBase.indexLogical.indexShot = -1;
            }

            ( ( ISourceIndexer.IndexerConsign )consign ).useReception = false;

            return consign;
        }

        /**
         * Maps a table row to its indexer entry and loads the salvo, sequence, shot and channel
         * ids, the bigle/skew availability, and the Tir for that row. It does nothing when there
         * is no active setting.
         */
        private void updateIds( int row )
        {
            ReglagesUs rActif = getReglageUsActif( );

            if ( rActif == null )
                return;

            rafCourUsed = 0;
            seqCourUsed = -1;
            tirCourUsed = -1;
            voieCourUsed = 0;

            tirUsed = null;

            ArrayList< ElectronicIndexerUT> list = getIndexerListDac( );

            // The row must be below the size of the indexer list. Otherwise get throws
            // IndexOutOfBoundsException.
            ElectronicIndexerUT indexer = list.get( row );

            rafCourUsed = indexer.indexLogical.indexSalvo;

            seqCourUsed = indexer.indexLogical.indexSequence;

            tirCourUsed = indexer.indexLogical.indexShot;

            sequenceRecCour = indexer.indexLogical.indexSequenceBuild;
            signalCour = indexer.indexLogical.indexShotBuild;

            // The elementary channel index is 1-based in the indexer and 0-based here.
            voieCourUsed = indexer.indexElementaryChannel - 1;

            RafaleEx raf = (( RafaleEx )rActif.getControle( ).getControleZones( 0 ).getRafales( rafCourUsed ));

            tirCourInSequence = raf.getShotInSerie( tirCourUsed );
            bigleCourUsed = raf.getIndexBigle( tirCourUsed );
            skewCourUsed = raf.getIndexSkew( tirCourUsed );

            bigleAvailable = raf.getBigleAvailable( );
            skewAvailable = raf.getSkewAvailable( );

            tirUsed = raf.getSequences( seqCourUsed ).getTirs( tirCourUsed );
        }

        /**
         * Unit per column index: column 1 uses microseconds, column 2 uses the memory amplitude
         * unit, and the other entries are null.
         */
        private final DUnit[ ] unitTab =
        {
                null, ( DUnit )UnitsManagerFactory.getCurrentUnitsManager( ).getObject( "U_microsecond" ), ( DUnit )UnitsManagerFactory.getCurrentUnitsManager( ).getObject( "U_mem" ), null
        };

        private DUnit beginUnit;
        private DUnit thresholdUnit;
    }
}
