/*
 * Builds a Swing editor for acquisition filter settings, laid out in three columns: analog
 * front-end options (attenuator and LF filter), a filter-type selector with one parameter panel
 * per type, and a column of labels for the active filters plus reset, open and save buttons.
 * Widgets are bound to InfoBus data items by name. The consumer adapters returned by getVisitable
 * receive item values and, from them, show or hide panels, enable or disable them, retitle labels
 * or tick check boxes. The IIR type and band-pass fields are wrapped in scenario commands that are
 * withdrawn from the shared provider as soon as they are made, and come back only through
 * addAllCommands. The nested singleton MenuConfigurationDebug builds a separate debug dialog that
 * drives the native access object of the chassis' first device directly.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.CheckBoxActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.TextAreaActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.IScenarioCommandEditor;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.comands.ComboBoxCommand;
import fr.m2m.scenario.comands.TextFieldCommand;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Serves as a ConsumerContainer by handing its adapters out through getVisitable, and as an
 * IScenarioCommandEditor by adding or removing its collected scenario commands. Most panel fields
 * are final and filled in the constructor in a set order, because later create methods embed or
 * bind the panels made by earlier ones.
 */
public class FiltresFirEditor extends M2mJPanel implements ConsumerContainer , IScenarioCommandEditor{

    /**
     * Resource bundle for every visible title, label and unit caption, looked up by key from this
     * class.
     */
    private final static DresourceBundle res = DresourceBundle.getBundle(FiltresFirEditor.class);
    /**
     * Filter type ids, matched against the integer value of typeFiltreGlobal in
     * ChoixFiltreAdapter. LabelFiltreAdapter matches the same constants against currentTypeFiltre:
     * 0 hides its label, and 1, 2 and 3 select the low-pass, band-pass and envelope captions.
     */
    private static final int FIR_FILTER = 0;
    private static final int IIR_FILTER = 1;
    private static final int SOUSTRACTION_FILTER = 2;
    private static final int AVERAGE_FILTER = 3;
    private static final int DECIMATION_FILTER = 4;
    private static final int AVERAGE_CHANNEL_FILTER = 5;
    private static final int NOISE_CANCELATION = 6;
    /**
     * Each optional sub-panel has its own ComponentVisibleAdapter that shows it while a Boolean
     * data item is true; an adapter holds one target, so two panels cannot share one.
     */
    private final Component panAttenuateur;
    private final ComponentVisibleAdapter attenuateurAdapteur = new ComponentVisibleAdapter();
    private final Component panFiltreBF;
    private final ComponentVisibleAdapter filtreBFAdapteur = new ComponentVisibleAdapter();
    /**
     * This adapter has no panel field of its own; createPanelFiltreBF gives it the rows for
     * impedance and moving average.
     */
    private final ComponentVisibleAdapter recepteurBFAdapteur = new ComponentVisibleAdapter();
    private final Component panPasseBas;
    private final ComponentVisibleAdapter passeBasAdapteur = new ComponentVisibleAdapter();
    private final Component panPasseBandeIir;
    private final ComponentVisibleAdapter passeBandeAdapteurIir = new ComponentVisibleAdapter();
    private final Component panPasseBandeFir;
    private final ComponentVisibleAdapter passeBandeAdapteurFir = new ComponentVisibleAdapter();
    private final Component panEnveloppe;
    private final ComponentVisibleAdapter enveloppeAdapteur = new ComponentVisibleAdapter();
    /**
     * These seven panels are the parameter views that ChoixFiltreAdapter switches between by
     * filter type; panMoyennage and panAverageChannel are also disabled by the FilterBridageCA
     * pair.
     */
    private final Component panMoyennage;
    private final Component panCompression;
    private final M2mGeneralPanelDefault panFir;

    private final M2mGeneralPanelDefault panIir;

    private final M2mGeneralPanelDefault panSoustraction;

    private final M2mGeneralPanelDefault panActif;

    private final M2mGeneralPanelDefault panGlobal;

    /**
     * panSoustractionFinal wraps panSoustraction with its save and load buttons; it is what is
     * shown for the subtraction type.
     */
    private final M2mGeneralPanelDefault panSoustractionFinal;
    private final Component panAverageChannel;

    /**
     * Not final because createPanelGlobal assigns it; FilterFIRAvailableCA hides this selector row
     * only, not the parameter panels below it.
     */
    private M2mJPanel panChoixFiltre;
    private final Component panNoiseCancelation;

    /**
     * Label adapters driving the "active filters" column; each owns its own JLabel, which
     * createPanelActif places and titles.
     */
    private final ChoixFiltreAdapter choixFiltreAdapter = new ChoixFiltreAdapter();
    private final FiltresFirEditor.LabelMoyennageAdapter labelMoyennageAdapter = new FiltresFirEditor.LabelMoyennageAdapter();
    private final LabelCompressionAdapter labelCompressionAdapter = new LabelCompressionAdapter();
    private final LabelFiltreAdapter labelFiltreAdapter = new LabelFiltreAdapter();
    private final LabelAdapter labelFiltreSoustractionAdapter = new LabelAdapter();
    private final LabelAdapter labelAverageChannel = new LabelAdapter();
    private final LabelAdapter labelNoiseCancelation = new LabelAdapter();
    /**
     * Disables the subtraction load and save buttons while the rectified mode item is true.
     */
    private final FiltresFirEditor.UpdateModeRedresse updateModeRedresse = new FiltresFirEditor.UpdateModeRedresse();
    private final JLabel label[] = new JLabel[4];

    /**
     * Check boxes kept as fields so LabelMoyennageAdapter and LabelCompressionAdapter can set
     * their selection; both are created in the constructor before any item value can reach those
     * adapters.
     */
    private IbJCheckBox ibJCheck;
    private IbJCheckBox ibJCheckC;
    private IbJCheckBox ibJCheckAverageChannel;

    /**
     * Null until createPanelSoustraction runs, which is why UpdateModeRedresse tests them before
     * use.
     */
    private M2mIbJButton buttonFiltreSoustractionLoadAction = null;
    private M2mIbJButton buttonFiltreSoustractionSaveAction = null;
    /**
     * Set by createPanelGlobal only; the other create methods declare a local variable of the same
     * name that hides this field.
     */
    private M2mGeneralPanelDefault pan = null;

    private final boolean debugMoyenne = true;

    /**
     * Cross-wired in the constructor: filterAverageCA disables panMoyennage while the
     * average-channel item is true, and filterAverageChannelCA disables panAverageChannel while
     * the averaging item is true, so at most one of the two stays editable.
     */
    private final FilterBridageCA filterAverageCA = new FilterBridageCA();
    private final FilterBridageCA filterAverageChannelCA = new FilterBridageCA();

    /**
     * Shows panAverageChannel only while the averageChannelAvailable item is true.
     */
    private final FilterAvailableCA filterAvailableCA= new FilterAvailableCA();
    private final FilterFIRAvailableCA filterFIRAvailableCA = new FilterFIRAvailableCA();
    private final AverageChannelModeCA averageChannelModeCA = new AverageChannelModeCA();
    /**
     * Scenario commands created by createPanelIIR and createPanelPasseBandeIir, in creation order,
     * for add/removeAllCommands.
     */
    private final ArrayList<IScenarioCommand> listCommand = new ArrayList<>();

    /**
     * Order matters: the passe-bas, band-pass and envelope panels must exist before createPanelFIR
     * and createPanelIIR add them, panSoustraction before createPanelSoustraction wraps it, and
     * every filter panel before createPanelGlobal adds them. panMoyennage and panAverageChannel
     * must exist before the FilterBridageCA bindings that capture them.
     */
    public FiltresFirEditor()
    {
        // One row of three columns with 100 px horizontal and 50 px vertical gaps; the three add
        // calls at the end fill the columns left to right.
        setLayout(new GridLayout(1,3,100,50));
        panelId = "FiltresFirEditor";
        panAttenuateur = createPanelAttenuateur();
        panFiltreBF = createPanelFiltreBF();
        panPasseBas = createPanelPasseBas();
        panPasseBandeIir = createPanelPasseBandeIir();
        panPasseBandeFir = createPanelPasseBandeFir();
        panEnveloppe = createPanelEnveloppe();
        panFir = createPanelFIR();
        panIir = createPanelIIR();
        panSoustraction = new FiltreSoustractionEditor();
        panMoyennage = createPanelMoyennage();
        panSoustractionFinal = createPanelSoustraction();
        panCompression = createPanelCompression();
        panAverageChannel = createPanelAverageChannel();
        panNoiseCancelation = createPanelNoiseCancelation();
        // The casts to JPanel rely on createPanelMoyennage and createPanelAverageChannel returning
        // M2mGeneralPanelDefault, stored here only as Component. Each panel is bound to the other
        // filter's "active" item, not its own.
        FiltresFirEditor.this.filterAverageCA.setDataItemName("/$ControleCour/currentAverageChannelEnable", (JPanel) this.panMoyennage);
        this.filterAverageChannelCA.setDataItemName("/$ControleCour/currentMoyennageActif", (JPanel) this.panAverageChannel);
        this.filterAvailableCA.setDataItemName("/$ControleCour/averageChannelAvailable");
        this.filterFIRAvailableCA.setDataItemName("/$ControleCour/filtresFIRAvailable");
        this.averageChannelModeCA.setDataItemName("/$ControleCour/currentAverageChannelMode");
        // Built only after every parameter panel exists, because it adds all seven to its own
        // layout.
        panGlobal = createPanelGlobal();
        panActif = createPanelActif();
        // Columns in order: analog options, filter choice and parameters, active filters with
        // reset/open/save.
        add(createPanelDivers());
        add(panGlobal);
        add(panActif);
    }

    /**
     * The display name comes from the bundle key editorName.
     */
    public String getEditorName() {
        return res.getString("editorName");
    }

    public Icon getIcon()
    {
        // Loads the image through the class loader, so the path is relative to the class path
        // root; getResource returns null if the image is absent.
        return( new ImageIcon(this.getClass().getClassLoader().getResource("fr/callarex/images/paramUS.gif")));
    }

    /**
     * Maps a Boolean item onto visibility. Either a single component, an array, or both can be
     * set; when both are set, both are updated from the same value.
     */
    private class ComponentVisibleAdapter extends IbImmConsumerAdapter
    {
        private Component comp;
        private Component[] tabComp;

        public ComponentVisibleAdapter()
        {
        }

        public void setComponent( Component c )
        {
            comp = c;
        }

        public void setTabComponent( Component[] c )
        {
            tabComp = c;
        }

        /**
         * Forwards to itemChanged so the item's current value is applied as soon as it becomes
         * available, not only on later changes; every adapter in this class follows the same
         * pattern.
         */
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {

            // The item must be a DefaultImmediateDataItem holding a Boolean; another type raises
            // ClassCastException and a null value fails on unboxing.
            if ( comp != null )
                comp.setVisible(((Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).booleanValue() );
            if ( tabComp != null )
            {
                // The value is read once and applied to every element; an array holding null would
                // throw on that element.
                boolean val = (
                        (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
                for ( int i = 0 ; i < tabComp.length ; i++ )
                    tabComp[i].setVisible(val);
            }
        }
    }

    /**
     * Shows its own label while the Boolean item is true, then calls custom with the same item so
     * subclasses can add effects after the visibility change.
     */
    private class LabelAdapter extends IbImmConsumerAdapter {
        private int indexFilter;
        /**
         * Protected so subclasses can retitle it; createPanelActif sets the starting text and
         * places it in the active-filters column.
         */
        protected final JLabel label = new JLabel();

        public void setIndexFilter(int indexFilter) {
            this.indexFilter = indexFilter;
        }

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {
            // Same cast rules as ComponentVisibleAdapter: DefaultImmediateDataItem with a non-null
            // Boolean.
            boolean enable = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            label.setVisible(enable);
            custom(itemCour);
        }

        /**
         * Empty by default; subclasses override it to keep another widget in step with the label.
         */
        protected void custom(Object itemCour) {

        }

        public JLabel getLabel() {
            return label;
        }
    }

    /**
     * Keeps the averaging check box ticked exactly when the currentMoyennageActif item is true,
     * the same item the check box itself edits.
     */
    private class LabelMoyennageAdapter extends FiltresFirEditor.LabelAdapter {
        private LabelMoyennageAdapter()
        {
        }
        @Override
        protected void custom(Object itemCour) {
            boolean ok = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            // Both branches amount to setSelected(ok); ibJCheck is set by createPanelMoyennage
            // before this adapter gets a name.
            if (ok)
                FiltresFirEditor.this.ibJCheck.setSelected(true);
            else
                FiltresFirEditor.this.ibJCheck.setSelected(false);
        }
    }

    /**
     * Same as LabelMoyennageAdapter but for the compression check box and the
     * currentCompressionActif item.
     */
    private class LabelCompressionAdapter extends FiltresFirEditor.LabelAdapter {
        private LabelCompressionAdapter()
        {
        }
        @Override
        protected void custom(Object itemCour) {
            boolean ok = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            if (ok)
                FiltresFirEditor.this.ibJCheckC.setSelected(true);
            else
                FiltresFirEditor.this.ibJCheckC.setSelected(false);
        }
    }

    /**
     * Overrides itemChanged entirely because its item, currentTypeFiltre, holds an Integer rather
     * than a Boolean.
     */
    private class LabelFiltreAdapter extends FiltresFirEditor.LabelAdapter
    {
        private LabelFiltreAdapter()
        {
        }
        @Override
        public void itemChanged(Object itemCour) {
            int id = (int) (Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            switch (id) {
                // Type 0 hides the label; any other value shows it, including values outside 1 to
                // 3.
                case FIR_FILTER:
                    label.setVisible(false);
                    break;
                default:
                    label.setVisible(true);
            }
            // custom runs after the visibility change, so a value that shows the label also
            // updates its text.
            custom(itemCour);
        }

        @Override
        protected void custom(Object itemCour) {
            int id = (int) (Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            // For example value 2 sets the text to the "fir" string, a space, then the
            // passBandeTitle string. Values 0 and above 3 keep the previous text, which starts as
            // the low-pass caption set in createPanelActif.
            switch (id) {
                case IIR_FILTER:
                    label.setText(res.getString("fir") + " " + res.getString("passBasTitle"));
                    break;
                case SOUSTRACTION_FILTER:
                    label.setText(res.getString("fir") + " " + res.getString("passBandeTitle"));
                    break;
                case AVERAGE_FILTER:
                    label.setText(res.getString("fir") + " " + res.getString("enveloppeTitle"));
                    break;
                default:
            }
        }
    }


    /**
     * Switches the parameter area for the global filter type: for ids 0 to 6 exactly one of the
     * seven panels is left visible and the other six are hidden.
     */
    private class ChoixFiltreAdapter extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour)
        {
            int id = (int)(Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            switch (id)
            {
                // Case labels follow the constants, not their numeric order; for example id 4,
                // DECIMATION_FILTER, shows panCompression.
                case FIR_FILTER:
                    panFir.setVisible(true);
                    panIir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(false);
                    break;
                case IIR_FILTER:
                    panIir.setVisible(true);
                    panFir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(false);
                    break;
                case SOUSTRACTION_FILTER:
                    panFir.setVisible(false);
                    panIir.setVisible(false);
                    panSoustractionFinal.setVisible(true);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(false);
                    break;
                case AVERAGE_FILTER:
                    panIir.setVisible(false);
                    panFir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(true);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(false);
                    break;
                case NOISE_CANCELATION:
                    panFir.setVisible(false);
                    panIir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(true);
                    break;
                case DECIMATION_FILTER:
                    panFir.setVisible(false);
                    panIir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(true);
                    panAverageChannel.setVisible(false);
                    panNoiseCancelation.setVisible(false);
                    break;
                case AVERAGE_CHANNEL_FILTER:
                    panFir.setVisible(false);
                    panIir.setVisible(false);
                    panSoustractionFinal.setVisible(false);
                    panMoyennage.setVisible(false);
                    panCompression.setVisible(false);
                    panAverageChannel.setVisible(true);
                    panNoiseCancelation.setVisible(false);
                    break;
                // An unknown id changes no visibility, so the previous selection stays on screen;
                // validate and repaint still run.
                default:

            }
            // validate re-lays out the panel after the visibility changes, and repaint redraws the
            // area the hidden panels left.
            FiltresFirEditor.this.validate();
            FiltresFirEditor.this.repaint();

        }
    }

    /**
     * Two-way link between the currentAverageChannelMode item and the Avg/Min radio buttons. It
     * casts to NumberImmediateDataItem, unlike the Boolean adapters.
     */
    private class AverageChannelModeCA extends IbImmConsumerAdapter {


        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            int val = ((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();
            // The radios exist only when the first chassis device is a PantherDevice; otherwise
            // the item value is ignored.
            if ( radioAvg == null ) {
                return;
            }
            // 0 selects Avg and 1 selects Min; any other value leaves the current selection as it
            // is.
            if ( val == 0 ) {
                radioAvg.setSelected(true);
            } else if (val == 1) {
                radioMin.setSelected(true);
            }

        }

        /**
         * Called by the radio listeners with 0 or 1; the value is boxed and written to the data
         * item. If the item rejects it, the InvalidDataException is wrapped in an AppliException
         * and processed there.
         */
        public void setMode(int mode) {
            Integer value = new Integer(mode);
            try {
                this.dataItemSetValue(value);
            } catch (InvalidDataException ide) {
                new AppliException(ide).process();
            }
        }
    }

    /**
     * Gives ConsumerContainer all nineteen adapters in one array; each one listed gets its data
     * item name in the constructor or in a create method.
     */
    public Object[] getVisitable() {
        return(new Object[]{attenuateurAdapteur, filtreBFAdapteur, recepteurBFAdapteur,
				passeBasAdapteur, passeBandeAdapteurIir, passeBandeAdapteurFir, enveloppeAdapteur, choixFiltreAdapter, labelMoyennageAdapter,
			labelFiltreAdapter, labelFiltreSoustractionAdapter, labelCompressionAdapter, updateModeRedresse, labelAverageChannel, labelNoiseCancelation,
                this.filterAverageCA, this.filterAverageChannelCA, this.filterFIRAvailableCA, this.averageChannelModeCA});
    }


    /**
     * Left column: the attenuator panel above the LF filter panel, both in column 0 filling
     * horizontally, then a 43 px vertical strut.
     */
    private Component createPanelDivers()
    {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        pan.add(panAttenuateur, c);
        pan.add(panFiltreBF, c);
        pan.add(Box.createVerticalStrut(43));
        return(pan);
    }

    private M2mGeneralPanelDefault createPanelGlobal()
    {
        // Assigns the pan field rather than a local.
        pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("choix")));

        // The combo and the adapter share the typeFiltreGlobal item: the combo edits it and
        // choixFiltreAdapter swaps panels when it changes.
        choixFiltreAdapter.setDataItemName("/$ControleCour/typeFiltreGlobal");
        IbJComboBox choixFiltre = new IbJComboBox();
        choixFiltre.setPreferredSize(new Dimension(200, 20));
        choixFiltre.setDataItemName("/$ControleCour/typeFiltreGlobal");
        JLabel label = new JLabel(res.getString("selected"));

        panChoixFiltre = new M2mJPanel();
        panChoixFiltre.add(label);
        panChoixFiltre.add(choixFiltre);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;

        pan.add(panChoixFiltre, c);
        // The selector row keeps the default gridy, and all seven parameter panels get the same
        // gridy of 5 in column 0. Only the panel left visible by ChoixFiltreAdapter is expected to
        // show there.
        c.gridy = 5;
        pan.add(panFir, c);
        pan.add(panIir, c);
        pan.add(panSoustractionFinal, c);
        pan.add(panMoyennage, c);
        pan.add(panCompression, c);
        pan.add(panAverageChannel, c);
        pan.add(panNoiseCancelation, c);
        pan.add(Box.createVerticalStrut(30));
        return(pan);
    }

    private M2mGeneralPanelDefault createPanelActif()
    {
        // Local pan hides the field of the same name.
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("actifFiltre")));
        // The starting low-pass caption is shown until LabelFiltreAdapter receives its first item
        // and retitles or hides the label.
        labelFiltreAdapter.getLabel().setText(
                res.getString("fir") + " " + res.getString("passBasTitle"));
        labelFiltreSoustractionAdapter.getLabel().setText(res.getString("soustraction"));
        labelMoyennageAdapter.getLabel().setText(res.getString("moyennage"));
        labelCompressionAdapter.getLabel().setText(res.getString("compression"));
        labelAverageChannel.getLabel().setText(res.getString("average_channel"));
        labelNoiseCancelation.getLabel().setText(res.getString("noiseCancel"));
        M2mJPanel panel = new M2mJPanel();
        // Six rows for the six status labels, each hidden until its item reports the matching
        // filter as active.
        panel.setLayout(new GridLayout(6, 1, 20, 20));
        panel.setBorder(BorderFactory.createTitledBorder(""));
        panel.add(labelFiltreAdapter.getLabel());
        panel.add(labelFiltreSoustractionAdapter.getLabel());
        panel.add(labelMoyennageAdapter.getLabel());
        panel.add(labelCompressionAdapter.getLabel());
        panel.add(labelAverageChannel.getLabel());
        panel.add(labelNoiseCancelation.getLabel());
        // Items are bound after the labels are placed; labelAverageChannel watches the same enable
        // item as the average-channel check box.
        labelMoyennageAdapter.setDataItemName("/$ControleCour/currentMoyennageActif");
        labelCompressionAdapter.setDataItemName("/$ControleCour/currentCompressionActif");
        labelFiltreAdapter.setDataItemName("/$ControleCour/currentTypeFiltre");
        labelFiltreSoustractionAdapter.setDataItemName("/$ControleCour/filtreSoustractionEnabledCour");
        labelAverageChannel.setDataItemName("/$ControleCour/currentAverageChannelEnable");
        labelNoiseCancelation.setDataItemName("/$ControleCour/currentNoiseCancelationActive");
        // updateModeRedresse is bound here although the buttons it drives belong to the
        // subtraction panel.
        updateModeRedresse.setDataItemName("/$ControleCour/modeRedresseCour");
        // Reset, open and save actions are chosen only by the data item name given to each button.
        M2mIbJButton button = new M2mIbJButton();
        button.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx.ResetFiltre.$ParametresGenerauxCour");
        M2mIbJButton buttonOpen = new M2mIbJButton();
        buttonOpen.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx.OpenFiltre.$ParametresGenerauxCour");
        M2mIbJButton buttonSave = new M2mIbJButton();
        buttonSave.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx.SaveFiltre.$ParametresGenerauxCour");

        M2mJPanel panelSave = new M2mJPanel();
        panelSave.setLayout(new FlowLayout(FlowLayout.CENTER));
        panelSave.add(button);
        panelSave.add(buttonOpen);
        panelSave.add(buttonSave);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;

        pan.add(panel, c);
        pan.add(panelSave,c);
        pan.add(Box.createVerticalStrut(30));
        return(pan);
    }

    /**
     * Hidden as a whole by attenuateurAdapteur while hasAttenuateur is false.
     */
    private Component createPanelAttenuateur()
    {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("attenuateurTitle")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        IbJComboBox ibJComboBox = new IbJComboBox();
        pan.addIbSwingAvecTexte(ibJComboBox, "/$ParametresGenerauxCour/attenuateur", res.getString("attenuateur"), c);
        c.gridx = 0;
        c.gridwidth=2;
        // A 170 px strut across two grid columns sets a minimum width for the panel.
        pan.add(Box.createHorizontalStrut(170),c);
        attenuateurAdapteur.setDataItemName("/$ParametresGenerauxCour/hasAttenuateur");
        attenuateurAdapteur.setComponent(pan);
        return(pan);
    }

    /**
     * Builds two vertical boxes, labels on the left (100 px wide) and fields on the right (180
     * px), each row 24 px high. Two groups of components are collected: vCompBF, shown by isBF,
     * and vCompRecepVariableBF, shown by isBFRecepteurVariable.
     */
    private Component createPanelFiltreBF()
    {
        M2mJPanel panelGlobal = new M2mJPanel(new BorderLayout(0,0));
        panelGlobal.setBorder(BorderFactory.createTitledBorder(res.getString("filtreBFTitle")));
        int largeurLeft = 100;
        int largeurRight = 180;
        int hauteur = 24;

        Box vbLeft = Box.createVerticalBox();
        Box vbRight = Box.createVerticalBox();
        panelGlobal.add(vbLeft, BorderLayout.CENTER);
        panelGlobal.add(vbRight, BorderLayout.EAST);

        Vector<Component> vCompBF = new Vector<Component>();
        Vector<Component> vCompRecepVariableBF = new Vector<Component>();

        IbJComboBox ibJComboBox = new IbJComboBox();

        ibJComboBox.setDataItemName("/$ParametresGenerauxCour/filtreAnalogique");
        M2mJPanel panRight = new M2mJPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        panRight.setPreferredSize(new Dimension(largeurRight,hauteur));
        panRight.add(ibJComboBox);
        vCompBF.add(panRight);
        // The titled outer panel is in vCompBF, so isBF false hides the whole LF block, not only
        // this row.
        vCompBF.add(panelGlobal);
        vbRight.add(panRight);

        JLabel label = new JLabel(res.getString("filtre_a"));
        M2mJPanel panLeft = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT,5,4));
        panLeft.setPreferredSize(new Dimension(largeurLeft,hauteur));
        panLeft.add(label);
        vCompBF.add(panLeft);
        vbLeft.add(panLeft);

        // Impedance and moving-average rows go into the second group, hidden when
        // isBFRecepteurVariable is false.
        ibJComboBox=new IbJComboBox();
        ibJComboBox.setDataItemName("/$ParametresGenerauxCour/impedance");
        ibJComboBox.setPreferredSize(new Dimension(50,20));
        panRight = new M2mJPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        panRight.setPreferredSize(new Dimension(largeurRight,hauteur));
        panRight.add(ibJComboBox);
        vCompRecepVariableBF.add(panRight);
        vbRight.add(panRight);
        label = new JLabel(res.getString("impedance"));
        panLeft = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT,5,4));
        panLeft.setPreferredSize(new Dimension(largeurLeft,hauteur));
        panLeft.add(label);
        vCompRecepVariableBF.add(panLeft);
        vbLeft.add(panLeft);

        IbJCheckBox cb = new IbJCheckBox();
        cb.setDataItemName("/$ParametresGenerauxCour/moyenneGlissante");
        panRight = new M2mJPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        panRight.setPreferredSize(new Dimension(largeurRight,hauteur));
        panRight.add(cb);
        vCompRecepVariableBF.add(panRight);
        vbRight.add(panRight);
        label = new JLabel(res.getString("moyenneglissante"));
        // Adding label to panLeft just below removes it from vbLeft, since a Swing component has
        // only one parent; it ends up inside panLeft only.
        vbLeft.add(label);
        panLeft = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT,5,4));
        panLeft.setPreferredSize(new Dimension(largeurLeft,hauteur));
        panLeft.add(label);
        vCompRecepVariableBF.add(panLeft);
        vbLeft.add(panLeft);

        // The check box and its label are hidden here; recepteurBFAdapteur toggles only their
        // enclosing panels, not these two components.
        cb.setVisible(false);
        label.setVisible(false);

        // Vectors are copied into arrays sized to their contents, because the adapters take
        // Component[].
        Component[] tabC = new Component[vCompRecepVariableBF.size()];
        vCompRecepVariableBF.toArray(tabC);
        recepteurBFAdapteur.setDataItemName("/$ParametresGenerauxCour/isBFRecepteurVariable");
        recepteurBFAdapteur.setTabComponent(tabC);
        tabC = new Component[vCompBF.size()];
        vCompBF.toArray(tabC);
        filtreBFAdapteur.setDataItemName("/$ParametresGenerauxCour/isBF");
        filtreBFAdapteur.setTabComponent(tabC);

        return(panelGlobal);
    }

    /**
     * Enable check box and iteration count for channel averaging. The enable item is the same one
     * that labelAverageChannel shows and that filterAverageCA uses to disable the averaging panel.
     */
    private M2mGeneralPanelDefault createPanelAverageChannel() {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("average_channel")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        this.ibJCheckAverageChannel = new IbJCheckBox();
        pan.addIbSwingAvecTexte(this.ibJCheckAverageChannel,
                "/$ControleCour/currentAverageChannelEnable", res.getString("actif"), c);
        c.gridx = 0;
        IbJComboBox iteration = new IbJComboBox();
        iteration.setPreferredSize(new Dimension(50, 20));
        pan.addIbSwingAvecTexte(iteration, "/$ControleCour/currentValFiltreAverageChannel", res.getString("nb_iterations"), c);
        // The Avg/Min row is built only if the first chassis device is a PantherDevice; otherwise
        // radioAvg and radioMin stay null and the code that uses them checks for this.
        if ( M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice) {
            c.gridx = 0;
            c.gridy = 2;
            pan.add(new JLabel(res.getString("Mode")), c);
            radioAvg = new JRadioButton(res.getString("Avg"));
            // Each radio writes its mode through averageChannelModeCA: 0 for Avg, 1 for Min.
            radioAvg.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    FiltresFirEditor.this.averageChannelModeCA.setMode(0);
                }
            });
            radioMin = new JRadioButton(res.getString("Min"));
            radioMin.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    FiltresFirEditor.this.averageChannelModeCA.setMode(1);
                }
            });
            // The ButtonGroup keeps a single radio selected, matching the single mode value.
            ButtonGroup bgAvg = new ButtonGroup();
            bgAvg.add(radioAvg);
            bgAvg.add(radioMin);
            // Places the label at column 0, then the two radios at columns 1 and 2 of row 2.
            c.gridx++;
            pan.add(radioAvg, c);
            c.gridx++;
            pan.add(radioMin, c);
        }
        return (pan);
    }

    /**
     * Package-visible and null unless the Panther branch in createPanelAverageChannel ran.
     */
    JRadioButton radioAvg,radioMin;
    /**
     * Does nothing when the radios were not created.
     */
    public void setBackgroundAverage( Color color) {
        if ( radioAvg != null ) {
            radioAvg.setBackground(color);
            radioMin.setBackground(color);
        }
    }
    /**
     * The check box is kept in ibJCheck so LabelMoyennageAdapter can mirror the
     * currentMoyennageActif item into it.
     */
    private M2mGeneralPanelDefault createPanelMoyennage()
    {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("moyennage")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        ibJCheck = new IbJCheckBox();
        pan.addIbSwingAvecTexte(ibJCheck,"/$ControleCour/currentMoyennageActif", res.getString("actif"), c);

        c.gridx = 0;
        IbJComboBox iteration = new IbJComboBox();
        iteration.setPreferredSize(new Dimension(35, 20));
        pan.addIbSwingAvecTexte(iteration, "/$ControleCour/currentValFiltreMoyennage", res.getString("nb_iterations"), c);

        return (pan);
    }


    /**
     * Same layout as the averaging panel; the check box goes to ibJCheckC for
     * LabelCompressionAdapter, and the combo edits currentValFiltreRedresse under the redresse
     * caption.
     */
    private M2mGeneralPanelDefault createPanelCompression()
    {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("compression")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        this.ibJCheckC = new IbJCheckBox();
        pan.addIbSwingAvecTexte(this.ibJCheckC, "/$ControleCour/currentCompressionActif", res.getString("actif"), c);

        c.gridx = 0;
        IbJComboBox iteration = new IbJComboBox();
        iteration.setPreferredSize(new Dimension(35, 20));
        pan.addIbSwingAvecTexte(iteration, "/$ControleCour/currentValFiltreRedresse", res.getString("redresse"), c);

        return (pan);
    }

    private M2mGeneralPanelDefault createPanelNoiseCancelation() {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("noiseCancel")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        IbJCheckBox ibJCheckNoise = new IbJCheckBox();
        // A blank unit string gives the check box row the same shape as the threshold row, whose
        // unit is "%".
        pan.addIbSwingAvecTexteEtUniteFixe(ibJCheckNoise, "/$ControleCour/currentNoiseCancelationActive", res.getString("actif"), " ", c);
        c.gridx = 0;
        IbJtextField seuil = new IbJtextField();
        seuil.setColumns(7);
        pan.addIbSwingAvecTexteEtUniteFixe(seuil, "/$ControleCour/currentNoiseCancelationThreshold", res.getString("threshold"), "%", c);

        return (pan);
    }

    /**
     * FIR type combo, a read-only centre-frequency line, the three FIR sub-panels each shown by
     * its own adapter, and save/load buttons at the bottom.
     */
    private M2mGeneralPanelDefault createPanelFIR()
    {
        M2mGeneralPanelDefault panTotal = new M2mGeneralPanelDefault();
        panTotal.setLayout(new BorderLayout());
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setBorder(BorderFactory.createTitledBorder(res.getString("fir")));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        IbJComboBox ibJComboBox = new IbJComboBox();
        // The type combo edits currentTypeFiltre, the item LabelFiltreAdapter also watches.
        pan.addIbSwingAvecTexte(ibJComboBox, "/$ControleCour/currentTypeFiltre", res.getString("type"), c);
        c.gridx = 0;
        pan.add(Box.createVerticalStrut(15), c);
        c.gridwidth=2;
        // Read once at construction, so the text does not follow later probe changes. For example
        // 3.14159 becomes round(3141.59) = 3142, then 3.142, shown as "3.142 MHz"; zero or a
        // negative value shows the "unknown" string.
        double fc = SourceManagerREx.getFrequenceCentraleProbe();
        String sFc = fc > 0 ? String.valueOf( Math.round(fc*1000) / 1000.0)+" MHz" : res.getString( "unknown" );
        pan.addTexte(res.getString("fc") + sFc,c);
        pan.add(Box.createVerticalStrut(15), c);
        c.gridx = 0;
        // The low-pass, FIR band-pass and envelope panels share the same constraints; each hides
        // itself through its adapter.
        pan.add(panPasseBas, c);
        pan.add(panPasseBandeFir, c);
        pan.add(panEnveloppe, c);
        panTotal.add(pan, BorderLayout.CENTER);

        M2mJPanel actions = new M2mJPanel( new FlowLayout( FlowLayout.CENTER ) );

        M2mIbJButton button = new M2mIbJButton();
        button.setDataItemName("/fr.callarex.configurationdecontroleextend.FiltresFirEx.FiltresFirSaveAction.$FiltresFir");
        actions.add(button);

        button = new M2mIbJButton();
        button.setDataItemName("/fr.callarex.configurationdecontroleextend.FiltresFirEx.FiltresFirLoadAction.$FiltresFir");
        actions.add(button);

        panTotal.add(actions, BorderLayout.SOUTH);

        return (panTotal);
    }

    /**
     * IIR type combo above the IIR band-pass panel, with no titled border and no action buttons,
     * unlike the FIR panel.
     */
    private M2mGeneralPanelDefault createPanelIIR()
    {
        M2mGeneralPanelDefault panTotal = new M2mGeneralPanelDefault();
        panTotal.setLayout(new BorderLayout());
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        M2mIbJcomboBox ibJComboBox = new M2mIbJcomboBox();
        pan.addIbSwingAvecTexte(ibJComboBox, "/$ControleCour/currentTypeFiltreIir", res.getString("type"), c);
        // The combo is wrapped in a scenario command, kept in listCommand and removed from the
        // provider right away, so it is registered only between addAllCommands and
        // removeAllCommands.
        IScenarioCommand cc = ComboBoxCommand.createCommand(CommandList.FilterType.getID(),ibJComboBox);
        this.listCommand.add(cc);
        ScenarioCommandManager.getCommandProvider().removeCommand(cc);
        c.gridx = 0;
        pan.add(Box.createVerticalStrut(15), c);
        c.gridwidth=2;
        c.gridx = 0;
        pan.add(panPasseBandeIir, c);
        panTotal.add(pan, BorderLayout.CENTER);
        return (panTotal);
    }

    /**
     * Setting preferred, minimum and maximum sizes fixes the text field at 40 by 20; the panel is
     * shown only while currentIsPasseBas is true.
     */
    private M2mGeneralPanelDefault createPanelPasseBas()
    {
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        IbJtextField ibJtextFieldF = new IbJtextField();
        ibJtextFieldF.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldF.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldF.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldF, "/$ControleCour/currentFreqCoupurePasseBasMhz", res.getString("freqCoup"), "MHz", c);
        this.passeBasAdapteur.setDataItemName("/$ControleCour/currentIsPasseBas");
        this.passeBasAdapteur.setComponent(pan);
        return(pan);
    }

    /**
     * Le panel pour les fc du passe bande IIR.
     * NE concerne pas les FIR
     */
    private M2mGeneralPanelDefault createPanelPasseBandeIir()
    {
        // Both cutoff fields are wrapped in scenario commands, like the IIR type combo. They edit
        // the same items as the FIR band-pass panel, but each panel has its own adapter because an
        // adapter drives only one component.
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        M2mIbJtextField ibJtextFieldF = new M2mIbJtextField();
        ibJtextFieldF.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldF.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldF.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldF, "/$ControleCour/currentFreqCoupureBasPasseBandeMhz", res.getString("freqCoupBas"), "MHz", c);
        IScenarioCommand cc = TextFieldCommand.createCommand(CommandList.FilterFIRBandLowFreq.getID(),ibJtextFieldF);
        this.listCommand.add(cc);
        ScenarioCommandManager.getCommandProvider().removeCommand(cc);

        c.gridx = 0;
        M2mIbJtextField ibJtextFieldFh = new M2mIbJtextField();
        ibJtextFieldFh.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldFh.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldFh.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldFh, "/$ControleCour/currentFreqCoupureHautePasseBandeMhz", res.getString("freqCoupHaut"), "MHz", c);
        cc = TextFieldCommand.createCommand(CommandList.FilterFIRBandHIGHFreq.getID(),ibJtextFieldFh);
        this.listCommand.add(cc);
        ScenarioCommandManager.getCommandProvider().removeCommand(cc);
         this.passeBandeAdapteurIir.setDataItemName("/$ControleCour/currentIsPasseBande");
        this.passeBandeAdapteurIir.setComponent(pan);

        return(pan);
    }

    /**
     * Le panel pour les fc du passe bande FIR.
     * NE concerne pas les IIR
     */
    private M2mGeneralPanelDefault createPanelPasseBandeFir()
    {
        // Same two cutoff items as the IIR variant, with no scenario commands attached.
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        M2mIbJtextField ibJtextFieldF = new M2mIbJtextField();
        ibJtextFieldF.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldF.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldF.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldF, "/$ControleCour/currentFreqCoupureBasPasseBandeMhz", res.getString("freqCoupBas"), "MHz", c);

        c.gridx = 0;
        M2mIbJtextField ibJtextFieldFh = new M2mIbJtextField();
        ibJtextFieldFh.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldFh.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldFh.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldFh, "/$ControleCour/currentFreqCoupureHautePasseBandeMhz", res.getString("freqCoupHaut"), "MHz", c);

        this.passeBandeAdapteurFir.setDataItemName("/$ControleCour/currentIsPasseBande");
        this.passeBandeAdapteurFir.setComponent(pan);

        return(pan);
    }


    private M2mGeneralPanelDefault createPanelEnveloppe()
    {
        // Shown only while currentIsEnveloppe is true; the field has the same fixed 40 by 20 size
        // as the other frequency fields.
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        IbJtextField ibJtextFieldF = new IbJtextField();
        ibJtextFieldF.setPreferredSize(new Dimension(40, 20));
        ibJtextFieldF.setMaximumSize(new Dimension(40, 20));
        ibJtextFieldF.setMinimumSize(new Dimension(40, 20));
        pan.addIbSwingAvecTexteEtUniteFixe(ibJtextFieldF, "/$ControleCour/currentFreqEnveloppeMhz", res.getString("freqEnveloppe"), "MHz", c);
        enveloppeAdapteur.setDataItemName("/$ControleCour/currentIsEnveloppe");
        enveloppeAdapteur.setComponent(pan);
        return(pan);
    }

    /**
     * The save and load buttons are stored in fields so UpdateModeRedresse can enable or disable
     * them.
     */
    private M2mGeneralPanelDefault createPanelSoustraction()
    {
        M2mGeneralPanelDefault panTotal = new M2mGeneralPanelDefault();
        panTotal.setLayout(new BorderLayout());
        panTotal.add(panSoustraction, BorderLayout.CENTER);
        M2mJPanel actions = new M2mJPanel( new FlowLayout( FlowLayout.CENTER ) );

        this.buttonFiltreSoustractionSaveAction = new M2mIbJButton();
        buttonFiltreSoustractionSaveAction.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.FiltreSoustractionEx.FiltreSoustractionSaveAction.$FiltreSoustraction");
        actions.add(buttonFiltreSoustractionSaveAction);

        this.buttonFiltreSoustractionLoadAction= new M2mIbJButton();
        buttonFiltreSoustractionLoadAction.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.FiltreSoustractionEx.FiltreSoustractionLoadAction.$FiltreSoustraction");
        actions.add(buttonFiltreSoustractionLoadAction);
        panTotal.add(actions, BorderLayout.SOUTH);

        return (panTotal);
    }

    /**
     * These accessors return the live panel fields, not copies, so a caller's changes apply
     * directly to this editor.
     */
    public M2mGeneralPanelDefault getPanelSoustraction()
    {
        return(this.panSoustraction);
    }

    public M2mGeneralPanelDefault getPanelSoustractionFinal()
    {
        return(this.panSoustractionFinal);
    }
    public Component getPanMoyennage()
    {
        return(this.panMoyennage);
    }
    public Component getPanAverageChannel()
    {
        return(this.panAverageChannel);
    }
    public Component getPanNoiseCancel() {
        return(this.panNoiseCancelation);
    }
    public Component getPanCompression()
    {
        return(this.panCompression);
    }

    public M2mGeneralPanelDefault getPanActif() {
        return panActif;
    }
    public M2mGeneralPanelDefault getPanGlobal()
    {
        return(this.panGlobal);
    }
    public M2mGeneralPanelDefault getPanFir()
    {
        return(this.panFir);
    }
    public M2mGeneralPanelDefault getPanIir()
    {
        return(this.panIir);
    }

    public Component getPanPasseBas()
    {
        return(this.panPasseBas);
    }

    public Component getPanPasseBandeIir()
    {
        return(this.panPasseBandeIir);
    }

    public Component getPanPasseBandeFir()
    {
        return(this.panPasseBandeFir);
    }


    public Component getPanEnveloppe()
    {
        return(this.panEnveloppe);
    }

    /**
     * Disables the subtraction load and save buttons while modeRedresseCour is true and enables
     * them when it is false; buttons not yet created are skipped.
     */
    private class UpdateModeRedresse extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {
            boolean ok = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            if ( buttonFiltreSoustractionLoadAction != null ) {
                buttonFiltreSoustractionLoadAction.setEnabled(!ok);
            }
            if ( buttonFiltreSoustractionSaveAction != null ) {
                buttonFiltreSoustractionSaveAction.setEnabled(!ok);
            }
        }
    }

    /**
     * Disables a panel and everything inside it while its Boolean item is true. The panel is given
     * through the two-argument setDataItemName, which also sets the item name.
     */
    private class FilterBridageCA extends IbImmConsumerAdapter {
        private JPanel component;

        public void setDataItemName(String s, JPanel component) {
            super.setDataItemName(s);
            this.component = component;
        }

        public void itemAvailable(Object itemCour, Object lastItem) {
            this.itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            boolean enable  = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            // le panel est desactive tant que l'item surveille est actif
            this.setEnabled(component, !enable);

        }

        /**
         * Recurses into nested containers before disabling the container itself, because disabling
         * a Swing container does not disable its children. A null container does nothing.
         */
        private void setEnabled(Container container, boolean enable){
            if(container != null){
                for(int i=0;i< container.getComponentCount();i++){
                    Component component = container.getComponent(i);
                    if(component instanceof Container){
                        this.setEnabled((Container)component, enable);
                    }
                    component.setEnabled(enable);
                }
            }
        }
    }

    /**
     * Hides the average-channel panel while averageChannelAvailable is false, whatever type is
     * selected.
     */
    private class FilterAvailableCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            this.itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            boolean available  = (boolean) (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            FiltresFirEditor.this.panAverageChannel.setVisible(available);
        }
    }

    /**
     * Hides only the filter-type selector row; the parameter panels keep the visibility set by
     * ChoixFiltreAdapter.
     */
    private class FilterFIRAvailableCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            this.itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            boolean available  = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            FiltresFirEditor.this.panChoixFiltre.setVisible(available);
        }
    }

	/**
	 * Lazily created singleton holding the debug dialog. Every device call in it casts the first
	 * chassis device to MS8UsMDevice, or to MultixPP, and its dll to MultixPPNativeAccess; any
	 * other device raises ClassCastException.
	 */
	public static class MenuConfigurationDebug {
        private static MenuConfigurationDebug monitorObservatorStatic;
        private M2mDialogPanel panel;
        /**
         * Assigned while show builds its action array. consol is assigned twice there, and button
         * clicks, which come after show returns, see the second one.
         */
        M2mDialogAction.LargeTextAreaActionListener consol;
        M2mDialogAction.TextAreaActionListener threshold,dataSize,headerSize,GainNum;
        /**
         * synchronized makes concurrent first calls create one instance.
         */
        public synchronized static MenuConfigurationDebug getInstance() {
            if ( monitorObservatorStatic==null ) {
                monitorObservatorStatic = new MenuConfigurationDebug();
            }
            return monitorObservatorStatic;
        }
        public static enum EnumHardConfig {Disable, MaxAmp, MinTime, MaxTime};
        private MenuConfigurationDebug(){

        }

        /**
         * Text backing the dialog fields. The apply buttons parse them with Integer.parseInt, so
         * text that is not an integer raises NumberFormatException.
         */
        String thresholdVal ="100";
        String dataSizeVal="2048";
        String headerSizeVal="64";
        String GainNumVal="100";
        String numeroVoieVal="100";
        String voieOffsetVal="0";
        String voieGainVal="0";

        /**
         * affiche le panel, c'est non modal donc on peut continuer a interragir avec l'ihmm
         */
        protected void show(){
            // Builds the dialog on the first call only. panel is never set back to null in this
            // class, so later calls return at once.
            if ( panel != null ) {
                return;
            }
            panel = new M2mDialogPanel( false );
            panel.sizeTextButton = 10f;

            panel.buttonOrientationHorizontal = false;
            panel.setButtonHorizontalAlignment( SwingConstants.LEFT );
            panel.setTitle("Debug: MultiX++");
            panel.setEnableToClose( false );
            panel.setIconifiedOnClose(true);

            // Seven bypass check boxes use slots 0 to 6 of the nine-slot array; slots 7 and 8 take
            // the FIFO and EnableData shortcuts.
            int processToBypassQty = 7;

            CheckBoxActionListener[] checkBoxActionListener = new CheckBoxActionListener[9];
            String[] names = new String[]{"iir_fir","multiplier","dac","compression","avg","window_cutter","portes"};
            for ( int i=0 ; i<processToBypassQty ; i++ ) {
                // The final copy t lets each anonymous listener capture its own index as
                // processId.
                final int t = i;
                // Each box keeps its state in valueCB, starting false, rather than reading the
                // device. Ticking sends BypassProcess with its index then writeSettings(false);
                // for example ticking "avg", index 4, sends BypassProcess(4, true). An
                // AppliException from either call is processed.
                checkBoxActionListener[i] = new CheckBoxActionListener(names[i],"") {
                    int processId = t;
                    boolean valueCB = false;
                    @Override
                    protected boolean getValueSource(){
                        return valueCB;
                    }
                    @Override
                    protected void setValueSource(boolean value){
                        valueCB = value;
                        MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                        try{
                            dll.BypassProcess(processId, value);
                            dll.writeSettings(false);
                        }catch(AppliException aex){
                            aex.process();
                        }
                    }
                };
            }
            checkBoxActionListener[processToBypassQty] = new CheckBoxActionListener("shortcut Fifo",""){

                boolean valueCB = false;
                @Override
                protected boolean getValueSource(){
                    return valueCB;
                }
                // This field initializer fetches the dll when the listener is built inside show;
                // the other listeners fetch it on every change.
                MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                @Override
                protected void setValueSource(boolean value){
                    valueCB = value;
                    dll.shortcutFifoRam(value?1:0);
                }
            };
            checkBoxActionListener[processToBypassQty+1] = new CheckBoxActionListener("shortcut EnableData",""){

                boolean valueCB = false;
                @Override
                protected boolean getValueSource(){
                    return valueCB;
                }
                @Override
                protected void setValueSource(boolean value){
                    valueCB = value;
                    MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                    dll.shortcutEnableData(value?1:0);
                }
            };

            // Both trigger-out boxes send the same m2m_set_triggerOutTest tunnel call with v1 from
            // the enable box and v2 from the value box, read from their current components. For
            // example, enable ticked and value unticked sends (1, 0).
            MyCombinedClass combinedClass = new MyCombinedClass();
            M2mDialogAction.CheckBoxActionListener checkBoxActionListenerEnableTrigOut = new CheckBoxActionListener("enable Trig Out Test",""){
                boolean valueCB = false;
                @Override
                protected boolean getValueSource(){
                    return valueCB;
                }
                @Override
                protected void setValueSource(boolean value){
                    valueCB = value;
                    MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                    int v1 = combinedClass.firstOne.getJComponent().isSelected()?1:0;
                    int v2 = combinedClass.secondOne.getJComponent().isSelected()?1:0;
                    dll.debugTunnel(new String("m2m_set_triggerOutTest"),v1,v2);
                }
            };

            M2mDialogAction.CheckBoxActionListener checkBoxActionListenerValueTrigOut = new CheckBoxActionListener("Trig Out Value = 1",""){
                boolean valueCB = false;

                // Extra public getter that returns valueCB through getValueSource.
                public boolean getValue() {
                    return getValueSource();
                }

                @Override
                protected boolean getValueSource(){
                    return valueCB;
                }
                @Override
                protected void setValueSource(boolean value){
                    valueCB = value;
                    MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                    int v1 = combinedClass.firstOne.getJComponent().isSelected()?1:0;
                    int v2 = combinedClass.secondOne.getJComponent().isSelected()?1:0;
                    dll.debugTunnel(new String("m2m_set_triggerOutTest"),v1,v2);
                }
            };


            // The listeners reach combinedClass only when clicked, after these two calls have set
            // firstOne and secondOne.
            combinedClass.addFirstOne(checkBoxActionListenerEnableTrigOut);
            combinedClass.addSecondOne(checkBoxActionListenerValueTrigOut);

            // Slot order is fixed for the gain and offset buttons: 0 channel number, 1 gain, 2
            // offset.
            MyCombinedClass combinedGainOffset = new MyCombinedClass();


            M2mDialogAction.TextAreaActionListener numeroVoie = new M2mDialogAction.TextAreaActionListener("numeroVoie",true){
                @Override
                public void setTextSource(String txt){
                    numeroVoieVal=txt;
                }
                @Override
                public String getTextSource(){
                    return numeroVoieVal;
                }
            };
            M2mDialogAction.TextAreaActionListener voieOffset = new M2mDialogAction.TextAreaActionListener("voieOffset",true){
                @Override
                public void setTextSource(String txt){
                    voieOffsetVal=txt;
                }
                @Override
                public String getTextSource(){
                    return voieOffsetVal;
                }
            };
            M2mDialogAction.TextAreaActionListener voieGain = new M2mDialogAction.TextAreaActionListener("voieGain",true){
                @Override
                public void setTextSource(String txt){
                    voieGainVal=txt;
                }
                @Override
                public String getTextSource(){
                    return voieGainVal;
                }
            };
            // Slot order differs from the dialog order, where the offset field comes before the
            // gain field.
            combinedGainOffset.addItem(0, numeroVoie);
            combinedGainOffset.addItem(1, voieGain);
            combinedGainOffset.addItem(2, voieOffset);


            // The array order is the order of rows in the dialog, grouped under sub-titles: ADC
            // writer, Bypass, StreamSetter, optimisedSetting, Test Trigger out, then channel
            // gain/offset.
            panel.setActionsToButton(new M2mDialogAction.ActionListenerAdvanced[] {
                    new M2mDialogAction.SubTitleLabelActionListener("ADC Writter"),
                    new M2mDialogAction.ButtonActionListener("use ADC",""){
                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.shortcutADC( 0);
                        }
                    },
                     new M2mDialogAction.ButtonActionListener("use 1File4all",""){
                            @Override
                            public void actionPerformed(ActionEvent ae){
                                MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                                dll.ecrireFichierSignalRamADC( 1);
                            }
                    },
                    new M2mDialogAction.ButtonActionListener("use 1FilePerADC",""){
                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.ecrireFichierSignalRamADC( 0);
                        }
                    },
                    checkBoxActionListener[processToBypassQty],
                    checkBoxActionListener[processToBypassQty+1],
                    new M2mDialogAction.SubTitleLabelActionListener("Bypass"),
                    checkBoxActionListener[0],
                    checkBoxActionListener[1],
                    checkBoxActionListener[2],
                    checkBoxActionListener[3],
                    checkBoxActionListener[4],
                    checkBoxActionListener[5],
                    checkBoxActionListener[6],



                    new M2mDialogAction.SubTitleLabelActionListener("StreamSetter"),
                    threshold = new M2mDialogAction.TextAreaActionListener("threshold",true){
                        @Override
                        public void setTextSource(String txt){
                            thresholdVal=txt;
                        }
                        @Override
                        public String getTextSource(){
                            return thresholdVal;
                        }
                    },
                    headerSize = new M2mDialogAction.TextAreaActionListener("headerSize",true){
                        @Override
                        public void setTextSource(String txt){
                            headerSizeVal=txt;
                        }
                        @Override
                        public String getTextSource(){
                            return headerSizeVal;
                        }
                    },
                     dataSize = new M2mDialogAction.TextAreaActionListener("dataSize",true){
                        @Override
                        public void setTextSource(String txt){
                            dataSizeVal=txt;
                        }
                        @Override
                        public String getTextSource(){
                            return dataSizeVal;
                        }
                    },
                    new M2mDialogAction.ButtonActionListener("apply",""){
                        boolean valCB=false;
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        protected void setValueSource(boolean value){
                            valCB = value;
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.debugTunnel(new String("m2m_set_not_rebouclable"),valCB?1:0);
                        }

                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.setDebugStreamTester(Integer.parseInt(headerSize.getTextSource()),Integer.parseInt(dataSize.getTextSource()),0,Integer.parseInt(threshold.getTextSource()));
                        }
                    },

                    new M2mDialogAction.SubTitleLabelActionListener("optimisedSetting"),
                    new CheckBoxActionListener("optimisedSetting","") {
                        boolean valCB = true;
                        @Override
                        protected JCheckBox createJComponent(){
                            JCheckBox check = new JCheckBox();
                            MultixPP mxpp = (MultixPP)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
                            check.setSelected(mxpp.isOptimizedSettingEnabled());
                            return check;
                        }
                        @Override
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        @Override
                        protected void setValueSource(boolean value){
                            MultixPP mxpp = (MultixPP)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
                            mxpp.setOptimizedSettingEnabled(value);
                            valCB = value;
                        }
                    },

                    new CheckBoxActionListener("rebouclage","") {
                        boolean valCB = true;
                        @Override
                        protected JCheckBox createJComponent(){
                            JCheckBox check = new JCheckBox();
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.debugTunnel(new String("m2m_set_not_rebouclable"),valCB?1:0);
                            return check;
                        }
                        @Override
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        @Override
                        protected void setValueSource(boolean value){
                            valCB = value;
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.debugTunnel(new String("m2m_set_not_rebouclable"),valCB?1:0);
                        }
                    },


                    new M2mDialogAction.SubTitleLabelActionListener("Test Trigger out"),
                    checkBoxActionListenerEnableTrigOut,
                    checkBoxActionListenerValueTrigOut,
                    consol = new M2mDialogAction.LargeTextAreaActionListener(){
                        public void setTextSource(String txt){
                        }
                        public String getTextSource(){
                            return "operation ok ";
                        }
                    },

                    GainNum = new M2mDialogAction.TextAreaActionListener("GainNum",true){
                        @Override
                        public void setTextSource(String txt){
                            GainNumVal=txt;
                        }
                        @Override
                        public String getTextSource(){
                            return GainNumVal;
                        }
                    },

                    new M2mDialogAction.ButtonActionListener("applyGainNum",""){
                        boolean valCB=false;
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        protected void setValueSource(boolean value){
                            valCB = value;
                        }

                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            dll.debugTunnel(new String("m2m_set_debug_GainNum"),Integer.parseInt(GainNum.getJComponent().getText()));
                        }
                    },


                    new M2mDialogAction.SubTitleLabelActionListener("DebugVoiesOffset"),
                    numeroVoie,
                    voieOffset,
                    voieGain,
                    new M2mDialogAction.ButtonActionListener("applyGain",""){
                        boolean valCB=false;
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        protected void setValueSource(boolean value){
                            valCB = value;
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                        }

                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            int auto = 1;
                            int isGain = 1;
                            // The three fields are parsed without trim here, so surrounding spaces
                            // raise NumberFormatException before any device call.
                            int voie = Integer.parseInt(combinedGainOffset.items[0].getJComponent().getText());
                            int gain = Integer.parseInt(combinedGainOffset.items[1].getJComponent().getText());
                            int offset = Integer.parseInt(combinedGainOffset.items[2].getJComponent().getText());

                            try{
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("stopSequencer", null) );
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).stop();
                                dll.debugTunnel(new String("m2m_set_gainOfset"),Integer.valueOf(auto),Integer.valueOf(isGain),Integer.valueOf(voie),Integer.valueOf(gain));
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).start(0);
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("startSequencer", null) );

                            }catch(AppliException aex){
                                aex.process();
                            }
                        }
                    },
                    new M2mDialogAction.ButtonActionListener("applyOffset",""){
                        boolean valCB=false;
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        protected void setValueSource(boolean value){
                            valCB = value;
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                        }

                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            int auto = 1;
                            int isGain = 0;
                            // Values are trimmed before parsing, unlike the gain button.
                            int voie = Integer.parseInt(combinedGainOffset.items[0].getJComponent().getText().trim());
                            int gain = Integer.parseInt(combinedGainOffset.items[1].getJComponent().getText().trim());
                            int offset = Integer.parseInt(combinedGainOffset.items[2].getJComponent().getText().trim());
                            // Clears the console before the device sequence starts.
                            consol.setTextIhm("");
                            try{
                                // Same stop, write, restart sequence as the gain button, with
                                // isGain set to 0 so the value sent is the offset.
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("stopSequencer", null) );
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).stop();
                                dll.debugTunnel(new String("m2m_set_gainOfset"),Integer.valueOf(auto),Integer.valueOf(isGain),Integer.valueOf(voie),Integer.valueOf(offset));
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).start(0);
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("startSequencer", null) );
                            }catch(AppliException aex){
                                aex.process();
                            }
                        }
                    },
                    new M2mDialogAction.ButtonActionListener("apply(%32)Offset",""){
                        boolean valCB=false;
                        protected boolean getValueSource(){
                            return valCB;
                        }
                        protected void setValueSource(boolean value){
                            valCB = value;
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                        }

                        @Override
                        public void actionPerformed(ActionEvent ae){
                            MultixPPNativeAccess dll =(MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
                            int auto = 1;
                            int isGain = 0;
                            int voie = Integer.parseInt(combinedGainOffset.items[0].getJComponent().getText().trim());
                            int voie0 = (voie/32)*32;///le premier qu'il faut modifier
                            int voie32 = (voie/32+1)*32;///fin du bloc de 32 voies (exclue)
                            int gain = Integer.parseInt(combinedGainOffset.items[1].getJComponent().getText().trim());
                            int offset = Integer.parseInt(combinedGainOffset.items[2].getJComponent().getText().trim());
                            consol.setTextIhm("NB:bouton special Paul Martin");
                            try{
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("stopSequencer", null) );
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).stop();
                                // For example channel 45 gives 45/32 = 1, so channels 32 to 63
                                // each get one tunnel call. Integer division truncates toward
                                // zero, so a channel from -31 to -1 gives the block 0 to 31.
                                for ( int i=voie0 ; i<voie32 ; i++ ) {
                                    dll.debugTunnel(new String("m2m_set_gainOfset"),Integer.valueOf(auto),Integer.valueOf(isGain),Integer.valueOf(i),Integer.valueOf(offset));
                                }
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).start(0);
                                M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam( new UsMDeviceParamEx("startSequencer", null) );
                            }catch(AppliException aex){
                                aex.process();
                            }
                        }
                    },

                    consol = new M2mDialogAction.LargeTextAreaActionListener(){
                        public void setTextSource(String txt){
                        }
                        public String getTextSource(){
                            return "operation ok ";
                        }
                    },
            });
            // After the icon is shown, the dialog window is kept above other windows.
            panel.showIcon();
            Window win = panel.getWindow();
            win.setAlwaysOnTop(true);
        }

        /**
         * Holds references so listeners made earlier can read widgets made later: items has
         * exactly three slots, and another index raises ArrayIndexOutOfBoundsException.
         */
        private class MyCombinedClass {
            public MyCombinedClass(){
            }
            M2mDialogAction.TextAreaActionListener[] items = new M2mDialogAction.TextAreaActionListener[3];
            M2mDialogAction.CheckBoxActionListener firstOne;
            public void addSecondOne(CheckBoxActionListener checkBoxActionListenerEnableTrigOut){
                secondOne = checkBoxActionListenerEnableTrigOut;
            }
            public void addFirstOne(CheckBoxActionListener checkBoxActionListenerEnableTrigOut){
                firstOne = checkBoxActionListenerEnableTrigOut;
            }
            M2mDialogAction.CheckBoxActionListener secondOne;
            public void addItem(int index, TextAreaActionListener item) {
                items[index] = item;
            }
        }



    }


    /**
     * Withdraws each collected command from the shared provider; the commands stay in listCommand
     * for a later addAllCommands.
     */
    @Override
    public void removeAllCommands() {
        for (IScenarioCommand cc: this.listCommand){
            ScenarioCommandManager.getCommandProvider().removeCommand(cc);
        }
    }

    @Override
    public void addAllCommands() {
        for (IScenarioCommand cc: this.listCommand){
            ScenarioCommandManager.getCommandProvider().addCommand(cc);
        }
    }
}
