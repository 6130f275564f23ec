/*
 * Builds a Swing editor for adaptive processing settings whose widgets are bound to InfoBus data
 * items, then reacts to changes of those items by showing or hiding parts of the editor. The
 * constructor names the data item of each consumer adapter, createEditor builds a three-column
 * layout, and getVisitable hands the adapters out. The adapters' itemChanged callbacks then change
 * visibility through widget fields shared with the outer class. A vertical slider lists the
 * presets plus saved favourites: releasing it writes the chosen label to the preset item, and the
 * preset callback realigns the slider and chooses which panels show. Extra tabs, a manual panel
 * and a convergence indicator exist only when the SAUL option is set.
 */
package fr.m2m.multi2000.adaptiveprocessingsaul;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.m2m.application.EditorFactory;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2MToolBarPluggable;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.M2mJSlider;
import fr.m2m.javax.swing.M2mJTabbedPane;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingeditor.ProcessingEditor;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Editor whose visible parts follow the current preset or favourite; most widget fields are
 * created by createEditor and its helpers, and the adapter callbacks below use them.
 */
public class ProcessingEditorSaulMxPP extends ProcessingEditor {

    /**
     * Consumer adapters, one per watched data item; each is named in the constructor and returned
     * by getVisitable, and most of their callbacks use the widget fields below without a null
     * check, so they rely on createEditor having built them.
     */
    private final EditorFactoryCA editorFactoryCA = new EditorFactoryCA();
    private final ToolBarCA toolBarCA = new ToolBarCA();
    private final MultiSalvoCA multiSalvoCA = new MultiSalvoCA();
    private final ProcessingPresetCA processingPresetCA = new ProcessingPresetCA();
    private final ProcessingResetCA processingResetCA = new ProcessingResetCA();
    private final ProcessingOnlyGateHardCA processingOnlyGateHardCA = new ProcessingOnlyGateHardCA();
    private final ProcessingAntiStallCA processingAntiStallCA = new ProcessingAntiStallCA();
    /**
     * processingFast and processingAntiStallCA read each other's last value, so a change on either
     * side re-applies the same exclusion rule.
     */
    private final ProcessingFast processingFast = new ProcessingFast();
    private final ProcessingFavori processingFavori = new ProcessingFavori();
    // boutons
    private M2mJSlider sliderMode ;
    /**
     * Created by PanelExpert.create, not here; MultiSalvoCA hides checkBoxFast, and the fast and
     * anti-stall adapters hide or show checkBoxExclusion.
     */
    private IbJCheckBox checkBoxFast ;
    private IbJCheckBox checkBoxExclusion ;

    /**
     * Holds the reset tolerance row, whose visibility follows the anti-stall item.
     */
    private PanelExpert panelExpert ;

    /**
     * Parameter tab built by panelExpert; ongletExpert holds it plus the storage tab and, in
     * debug, three more tabs.
     */
    private M2mJPanel paramExpert ;
    private M2mJTabbedPane ongletExpert ;

    /**
     * Central panels, one per preset mode; updateGUI switches which of them are visible.
     * panelManual stays null unless the SAUL option was set when createEditor ran.
     */
    private M2mJPanel panelUser ;
    private M2mJPanel panelAero ;
    private M2mJPanel panelAdvanced ;
    private M2mJPanel panelManual ;
    /**
     * Convergence lights, created only in debug by createEditorDatasStore; labelReset shows when
     * the reset display item is true and labelNoReset when it is false. labelSaveDataSaul is
     * null-checked before use by ProcessingOnlyGateHardCA.
     */
    private JLabel labelReset ;
    private JLabel labelNoReset ;
    private JLabel labelSaveDataSaul ;

    /**
     * ToolBarCA repaints this when the salvo id changes, provided it is non-null.
     */
    private M2MToolBarPluggable toolBar;

    /**
     * Buttons bound to the load, save and delete actions of the current control; all three show
     * for a favourite, and only load and save for the ADVANCED preset.
     */
    private M2mIbJButton buttonLoad ;
    private M2mIbJButton buttonSave ;
    private M2mIbJButton buttonDelete ;

    /**
     * Favourite name label, hidden until a favourite is selected; it turns red when the name
     * contains an asterisk.
     */
    private JLabel nomFavori ;

    /**
     * Only binds data item names; no widget exists yet. processingAntiStallCA watches the same
     * ResetLaws item as the reset checkbox in PanelExpert, while processingResetCA watches the
     * separate ResetDisplay item.
     */
    public ProcessingEditorSaulMxPP(String nameProcessing) {
        super(nameProcessing) ;
        editorFactoryCA.setDataItemName("/$SourceManagerR/saulEditorFactory");
        toolBarCA.setDataItemName("/$SourceManagerR/currentSalvoId");
        multiSalvoCA.setDataItemName("/$ControleCour/isMultiSalvo");
        processingPresetCA.setDataItemName("/$ControleCour/currentProcessingPreset");
        processingAntiStallCA.setDataItemName("/$ControleCour/currentProcessingResetLaws");
        processingResetCA.setDataItemName("/$ControleCour/currentProcessingResetDisplay");
        processingOnlyGateHardCA.setDataItemName("/$ControleCour/currentProcessingOnlyHardGates");
        processingFast.setDataItemName("/$ControleCour/currentProcessingFast");
        processingFavori.setDataItemName("/$ControleCour/currentProcessingFavori");
    }

    // mode debug actif avec l'option "SAUL"
    private boolean isDebug() {
        // Queried at every call rather than cached; the guards around panelManual and labelReset
        // assume the answer is the same as when createEditor built the panels.
        return ApplicationServer.getInstance().isOptionDefined("SAUL") ;
    }

    /**
     * Columns by gridx: 0 is the preset slider, 1 holds the preset panels, the apply and
     * load/save/delete buttons and the favourite name, and 2 holds the expert tabs. Components are
     * added in the order expert, west, center, but gridx alone sets where each one goes. The
     * closing block sets the visibility in force before any preset callback: aero and user hidden,
     * load/save/delete and the advanced gate panel shown.
     */
    @Override
    protected void createEditor() {

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        c.weightx = 0.5;
        c.weighty = 1;
        c.insets = new Insets(2, 2, 2, 2);
        c.fill = GridBagConstraints.HORIZONTAL;

        // expert
        panelExpert = new PanelExpert();
        // create must run before the first fast, multi-salvo or anti-stall callback, because it
        // creates the checkBoxFast and checkBoxExclusion that those callbacks use.
        paramExpert = panelExpert.create();
        paramExpert.setVisible( true );
        // PanelExpert.setVisible only toggles its reset row; PanelExpert is not itself a
        // component.
        panelExpert.setVisible(true);
        ongletExpert = new M2mJTabbedPane() ;
        ongletExpert.setTabPlacement(SwingConstants.TOP);
        ongletExpert.addTab(res.getString("param"), paramExpert);
        ongletExpert.addTab(res.getString("storage"), createEditorDatasStore()) ;
        // Debug-only tabs for the tof, delay and invalid-data tables.
        if ( this.isDebug() ) {
            ongletExpert.addTab(res.getString("tof"), createEditorTof()) ;
            ongletExpert.addTab(res.getString("visu"), createEditorDelays()) ;
            ongletExpert.addTab(res.getString("datasInvalid"), createEditorDataInvalid());
        }
        c.gridx = 2;
        c.gridy = 0;
        add(ongletExpert, c);

        // editeur gauche
        M2mJPanel panelWest = createEditorWest();
        c.gridx = 0;
        c.gridy = 0;
        add(panelWest, c);

        // center
        M2mJPanel panel = new M2mJPanel();
        panel.setLayout(new BorderLayout());

        // center Center
        M2mJPanel panelCenter = new M2mJPanel();
        panelCenter.setLayout(new BorderLayout());

        // center North
        M2mJPanel panelCenterNorth = new M2mJPanel();
        // The mode panels are stacked in the north area; updateGUI leaves at most one of them
        // visible.
        panelCenter.add(panelCenterNorth, BorderLayout.PAGE_START);
        panelCenterNorth.add(createEditorCenterAero());
        panelCenterNorth.add(createEditorCenterUser());
        panelCenterNorth.add(createEditorCenterAdvanced());
        if ( this.isDebug() ) {
            panelCenterNorth.add(createEditorCenterManual());
        }
        panel.add(panelCenter);

        c.gridx = 1;
        c.gridy = 0;
        add(panel, c);

        // center Center
        M2mJPanel panel1 = new M2mJPanel();
        // createEditorRW creates the three buttons used by the visibility block below, so it must
        // run before that block.
        panel1.add(createEditorApply());
        panel1.add(createEditorRW());
        panelCenter.add(panel1, BorderLayout.CENTER);

        // center sud
        nomFavori = new JLabel();
        nomFavori.setEnabled(true);
        nomFavori.setVisible(false);

        M2mJPanel panelEnd = new M2mJPanel();
        panelEnd.add(nomFavori);
        panelCenter.add(panelEnd, BorderLayout.PAGE_END);

        // This starting state matches the favourite layout, except that nomFavori stays hidden and
        // panelManual is shown in debug; the first preset callback replaces it.
        panelAero.setEnabled(false);
        panelAero.setVisible(false);
        panelUser.setEnabled(false);
        panelUser.setVisible(false);
        buttonLoad.setVisible(true);
        buttonLoad.setEnabled(true);
        buttonSave.setVisible(true);
        buttonSave.setEnabled(true);
        buttonDelete.setVisible(true);
        buttonDelete.setEnabled(true);
        panelAdvanced.setEnabled(true);
        panelAdvanced.setVisible(true);
        // Guarded because panelManual exists only in debug.
        if ( this.isDebug() ) {
            panelManual.setEnabled(true);
            panelManual.setVisible(true);
        }

    }

    /**
     * Builds a fresh table that maps slider positions to preset names in enum order. i advances
     * only when a label is added, so keys stay contiguous from 0. For example, an enum of four
     * constants including MANUAL gives keys 0 to 3 in debug and 0 to 2 otherwise. Callers append
     * favourites after the last key.
     */
    private Hashtable getSliderTable() {
        int i = 0 ;
        Hashtable labelTable = new Hashtable() ;
        // le preset MANUAL n'est propose qu'en mode debug
        for( AdaptiveProcessingDefinition.SAULPresetMxPP p: AdaptiveProcessingDefinition.SAULPresetMxPP.values() ) {
            if ( p == AdaptiveProcessingDefinition.SAULPresetMxPP.MANUAL ) {
                if ( this.isDebug() ) {
                    labelTable.put(new Integer(i), new JLabel(p.toString()));
                    i++ ;
                }
            }
            else {
                labelTable.put(new Integer(i), new JLabel(p.toString()));
                i++ ;
            }
        }
        return labelTable ;
    }

    /**
     * Rebuilding from the full remaining list is enough, because setFavoris starts from a fresh
     * preset table and so drops any favourite that is no longer listed.
     */
    @Override
    public void removeFavoris(List<String> favorisFull) {
        setFavoris(favorisFull);
    }

    /**
     * A null list leaves the slider untouched; an empty list resets it to the presets alone.
     */
    @Override
    public void setFavoris(List<String> favorisFull) {
        if (favorisFull == null) {
            return ;
        }

        // Keeps the text before the first dot of the name that MFile.getFileName returns, so
        // Fav.2.xml yields Fav; an entry that throws is printed and skipped.
        List<String> favoris = new ArrayList<String>() ;
        for(String f : favorisFull) {
            try{
                String n[] = MFile.getFileName(f).split("\\.") ;
                favoris.add(n[0]);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Favourites are appended with keys starting at dic.size(). The duplicate check scans
        // every key below the current i, which grows as favourites are added, so a favourite equal
        // to a preset label or to an earlier favourite is skipped. Example: three preset labels
        // and favourites A, B, A give A at key 3 and B at key 4, skip the second A, and set the
        // maximum to 4.
        Dictionary dic = getSliderTable() ;
        int i = dic.size() ;
        for(String f : favoris) {
            boolean add = true ;
            for( int j = 0 ; j < i ;j++) {
                // dic.get(j) autoboxes j to an Integer, which matches the Integer keys.
                if ( ((JLabel)dic.get(j)).getText().equals(f)) {
                    add = false ;
                }
            }
            if ( add ) {
                dic.put(new Integer(i), new JLabel(f)) ;
                i++ ;
            }
        }

        // The maximum is set to the last key so that the slider range covers every label.
        sliderMode.getModel().setMaximum(dic.size()-1) ;
        sliderMode.setLabelTable(dic) ;
    }

    /**
     * The range runs from 0 to the label count minus 1 and snaps to whole steps, so each value
     * maps to exactly one label key. setInverted puts value 0, the first preset, at the top of the
     * vertical slider.
     */
    private M2mJPanel createEditorWest() {
        M2mJPanel panelSetting = new M2mJPanel();
        panelSetting.setBorder(new TitledBorder(res.getString("setting")));
        panelSetting.setLayout(new BoxLayout(panelSetting, BoxLayout.Y_AXIS));

        Hashtable labelTable = getSliderTable() ;
        sliderMode = new M2mJSlider(SwingConstants.VERTICAL, 0, labelTable.size()-1, 1);
        panelSetting.add(sliderMode);
        sliderMode.setInverted(true);
        sliderMode.setPaintTicks(true);
        sliderMode.setPaintLabels(true);
        sliderMode.setSnapToTicks(true);
        sliderMode.setMajorTickSpacing(1);
        sliderMode.setMinorTickSpacing(1);
        sliderMode.setLabelTable(labelTable) ;

        // Releasing a key or the mouse reads the slider value, looks up its label and writes the
        // label text through processingPresetCA. When the item changes, itemChanged realigns the
        // slider and the panels. Only release events are handled, so a drag writes once, at its
        // end.
        sliderMode.addKeyListener(new KeyListener(){
            @Override
            public void keyReleased(KeyEvent e) {
                Integer key = ((M2mJSlider)e.getSource()).getValue() ;
                Dictionary table = ((M2mJSlider)e.getSource()).getLabelTable() ;
                processingPresetCA.setObjetValue(((JLabel)table.get(key)).getText()) ;
            }
            @Override
            public void keyTyped(KeyEvent e) {
            }
            @Override
            public void keyPressed(KeyEvent e) {
            }
        });
        sliderMode.addMouseListener(new MouseListener(){
            @Override
            public void mouseReleased(MouseEvent e) {
                Integer key = ((M2mJSlider)e.getSource()).getValue() ;
                Dictionary table = ((M2mJSlider)e.getSource()).getLabelTable() ;
                processingPresetCA.setObjetValue(((JLabel)table.get(key)).getText()) ;
            }
            @Override
            public void mouseExited(MouseEvent e) {
            }
            @Override
            public void mouseClicked(MouseEvent e) {
            }
            @Override
            public void mousePressed(MouseEvent e) {
            }
            @Override
            public void mouseEntered(MouseEvent e) {
            }
        });

        return panelSetting;
    }

    /**
     * Each button is bound by data item name to the load, save or delete action of the ControleEx
     * current control.
     */
    protected M2mJPanel createEditorRW() {

        M2mJPanel panel = new M2mJPanel() ;
        panel.setLayout(new FlowLayout()) ;
        buttonLoad = new M2mIbJButton() ;
        buttonLoad.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingLoad.$ControleCour");
        buttonSave = new M2mIbJButton() ;
        buttonSave.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingSave.$ControleCour");
        buttonDelete = new M2mIbJButton() ;
        buttonDelete.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AdaptiveProcessingDelete.$ControleCour");

        buttonSave.setSize(new Dimension(100,50));
        buttonLoad.setSize(new Dimension(100,50));
        buttonDelete.setSize(new Dimension(100,50));
        panel.add(buttonLoad) ;
        panel.add(buttonSave) ;
        panel.add(buttonDelete) ;

        return panel ;
    }

    /**
     * Wraps a gate table; createEditorCenterManual builds a second gate table, and both tables are
     * bound to currentProcessingTableGate.
     */
    private M2mJPanel createEditorCenterAdvanced() {

        panelAdvanced = new M2mJPanel(new GridBagLayout());
        M2mJPanel panelInt = new M2mJPanel();
        panelInt.setLayout(new BorderLayout());
        panelInt.add(createEditorGate(), BorderLayout.CENTER);

        panelAdvanced.setEnabled(true);
        panelAdvanced.add(
                panelInt,
                new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

        return panelAdvanced;
    }

    /**
     * Called only in debug; otherwise panelManual stays null.
     */
    private M2mJPanel createEditorCenterManual() {

        panelManual = new M2mJPanel(new GridBagLayout());
        M2mJPanel panelInt = new M2mJPanel();
        panelInt.setLayout(new BorderLayout());
        panelInt.add(createEditorGate(), BorderLayout.CENTER);

        panelManual.setEnabled(true);
        panelManual.add(
                panelInt,
                new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

        return panelManual;
    }


    /**
     * Disabled here, and hidden by createEditor and by both updateGUI overloads.
     */
    private M2mJPanel createEditorCenterUser() {

        panelUser = new M2mJPanel(new GridBagLayout());
        M2mJPanel panel = new M2mJPanel();
        panel.add(createEditorUser());

        panelUser.setEnabled(false);
        panelUser.add(
                panel,
                new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

        return panelUser;
    }

    /**
     * Weights of 0 keep the aero block at its preferred size, whereas the other centre panels use
     * weights of 1.
     */
    private M2mJPanel createEditorCenterAero() {

        panelAero = new M2mJPanel(new GridBagLayout());
        M2mJPanel panel = new M2mJPanel();
        panel.add(createEditorAero());

        panelAero.setEnabled(false);
        panelAero.add(
                panel,
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,GridBagConstraints.CENTER, new Insets(0, 0, 0, 0), 0, 0));

        return panelAero;
    }

    /**
     * Returns a panel with a five-row grid on its west side; nothing is added to that grid.
     */
    private M2mJPanel createEditorUser() {

        M2mJPanel panel = new M2mJPanel() ;
        panel.setLayout(new BorderLayout()) ;

        M2mJPanel panelCenter = new M2mJPanel() ;
        panel.add(panelCenter, BorderLayout.WEST) ;
        panelCenter.setLayout(new GridLayout(5, 1)) ;

        return panel ;

    }

    /**
     * Shown only for the AERO preset. If the image is absent, getResource returns null and new
     * ImageIcon throws on the null URL; the empty catch swallows this, so the panel shows its text
     * without the picture.
     */
    private M2mJPanel createEditorAero() {

        M2mJPanel panel = new M2mJPanel() ;
        panel.setBorder(new TitledBorder(AdaptiveProcessingDefinition.SAULPresetMxPP.AERO.toString()));
        panel.setLayout(new BorderLayout()) ;

        try {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/" ;
            URL url = cl.getResource(resourcePath+"SaulAero.png");

            ImageIcon viewersIcon = null ;
            viewersIcon = new ImageIcon(url);
            JLabel label = new JLabel(viewersIcon);
            panel.add(label, BorderLayout.WEST) ;
        } catch(Exception e) {
        }

        // Five text rows from the resource bundle, one per grid cell.
        M2mJPanel panelEast = new M2mJPanel() ;
        panel.add(panelEast, BorderLayout.EAST) ;
        panelEast.setLayout(new GridLayout(5, 1)) ;
        panelEast.add(new JLabel(res.getString("aeroPresetText1")));
        panelEast.add(new JLabel(res.getString("aeroPresetText2")));
        panelEast.add(new JLabel(res.getString("aeroPresetText3")));
        panelEast.add(new JLabel(res.getString("aeroPresetText4")));
        panelEast.add(new JLabel(res.getString("aeroPresetText5")));

        return panel ;

    }

    /**
     * cellEditor has one slot per table column, and this code gives null slots no custom editor.
     * Columns 2 and 3 edit the start and width units from group G_parcoursSonore, and column 4
     * edits the height unit from G_amplitude; each combo is bound to its own unit data item.
     */
    private M2mJPanel createEditorGate() {
        M2mJPanel panelGate = new M2mJPanel() ;
        panelGate.setBorder(new TitledBorder(res.getString("porte"))) ;
        DefaultCellEditor[] cellEditor = new DefaultCellEditor[8] ;

        cellEditor[0] = null ;
        cellEditor[1] = null ;

        IbUaJComboBox ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_parcoursSonore") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingStartUnit") ;
        cellEditor[2] = new DefaultCellEditor(ucombo) ;

        ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_parcoursSonore") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingWidthUnit") ;
        cellEditor[3] = new DefaultCellEditor(ucombo) ;

        ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_amplitude") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingHeightUnit") ;
        cellEditor[4] = new DefaultCellEditor(ucombo) ;

        cellEditor[5] = null ;
        cellEditor[6] = null ;
        cellEditor[7] = null ;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        // Rows and values come from currentProcessingTableGate; among this editor's tables, only
        // this one turns on colours and increment buttons.
        IbJtableCalibre ibgen = pan.addIbJTable(2, 0, "/$ControleCour/currentProcessingTableGate", cellEditor,
                null, null, false, false, false, false, false, false, false, new GridBagConstraints());
        ibgen.setUseColor() ;
        ibgen.setIncrementButton(true) ;
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS) ;

        ibgen.getTableHeader().setReorderingAllowed(false);
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createVerticalScrollBar();
        panTable.createHorizontalScrollBar();
        panelGate.add(panTable);

        return panelGate ;
    }

    /**
     * Debug-only tab; column 1 edits the reception unit and column 2 the emission unit, both from
     * G_parcoursSonore, while column 0 has no custom editor.
     */
    private M2mJPanel createEditorDelays() {

        M2mJPanel panelVisu = new M2mJPanel(new BorderLayout()) ;
        panelVisu.setBorder(new TitledBorder(res.getString("visu"))) ;

        DefaultCellEditor[] cellEditor = new DefaultCellEditor[3] ;
        cellEditor[0] = null ;

        IbUaJComboBox ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_parcoursSonore") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingReceptionUnit") ;
        cellEditor[1] = new DefaultCellEditor(ucombo) ;

        ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_parcoursSonore") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingEmissionUnit") ;
        cellEditor[2] = new DefaultCellEditor(ucombo) ;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableDelay", cellEditor,
                null, null, false, false, false, false, false, false, false, new GridBagConstraints());
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS) ;

        ibgen.getTableHeader().setReorderingAllowed(false);
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createVerticalScrollBar();
        panTable.createHorizontalScrollBar();
        panelVisu.add(panTable);

        return panelVisu ;
    }

    /**
     * Debug-only tab; only column 1 has a unit combo, bound to currentProcessingTofUnit.
     */
    private M2mJPanel createEditorTof() {

        M2mJPanel panelVisu = new M2mJPanel(new BorderLayout()) ;

        DefaultCellEditor[] cellEditor = new DefaultCellEditor[2] ;
        cellEditor[0] = null ;

        IbUaJComboBox ucombo = new IbUaJComboBox() ;
        ucombo.setUnitGroup("G_parcoursSonore") ;
        ucombo.setDataItemName("/$ControleCour/currentProcessingTofUnit") ;
        cellEditor[1] = new DefaultCellEditor(ucombo) ;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableTof", cellEditor,
                null, null, false, false, false, false, false, false, false,
                new GridBagConstraints());
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS) ;

        ibgen.getTableHeader().setReorderingAllowed(false);
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createVerticalScrollBar();
        panTable.createHorizontalScrollBar();
        panelVisu.add(panTable);

        return panelVisu ;

    }

    /**
     * Storage tab, built in every mode; its table gets no custom editors.
     */
    private M2mJPanel createEditorDatasStore() {

        M2mJPanel panelFull = new M2mJPanel(new BorderLayout()) ;

        M2mJPanel panel = new M2mJPanel(new BorderLayout()) ;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        IbJtableCalibre ibgen = pan.addIbJTable(3, 0, "/$ControleCour/currentProcessingTableStore", null, null, null, false, false, false, false, false, false, false, new GridBagConstraints());
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS) ;

        ibgen.getTableHeader().setReorderingAllowed(false);
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createHorizontalScrollBar();
        panTable.createVerticalScrollBar();
        panel.add(panTable);

        panelFull.add(panel, BorderLayout.CENTER);

        // The debug convergence row adds two lights, and only labelNoReset is visible until
        // ProcessingResetCA applies a value.
        if ( this.isDebug() ) {
            M2mJPanel panelReset = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
            panelReset.add(new JLabel(res.getString("processingConvergence"))) ;
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/feu_bleu.gif");
            panelReset.add(labelNoReset = new JLabel(new ImageIcon(url)));
            url = this.getClass().getClassLoader().getResource("fr/callarex/images/feu_rouge.gif");
            panelReset.add(labelReset = new JLabel(new ImageIcon(url)));
            panelReset.setVisible(true);
            labelReset.setVisible(false);
            panelFull.add(panelReset, BorderLayout.SOUTH) ;
        }
        return panelFull ;

    }

    /**
     * Debug-only tab showing currentProcessingTableInvalid with no custom editors.
     */
    private M2mJPanel createEditorDataInvalid() {

        M2mJPanel panel = new M2mJPanel(new BorderLayout()) ;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        IbJtableCalibre ibgen = pan.addIbJTable(8, 0, "/$ControleCour/currentProcessingTableInvalid", null, null, null, false, false,
                false, false, false, false, false, new GridBagConstraints());
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS) ;

        ibgen.getTableHeader().setReorderingAllowed(false);
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createVerticalScrollBar();
        panTable.createHorizontalScrollBar();
        panel.add(panTable);

        return panel ;

    }

    /* ================
     * Classes privees
     * ================ */
    private class EditorFactoryCA extends IbImmConsumerAdapter {

        /**
         * Last item received; getFactory dereferences it, so it needs at least one itemChanged
         * call first.
         */
        Object item;

        @Override
        public void itemChanged(Object itemCour) {
            item = itemCour;
        }

        /**
         * Casts the stored item to ImmediateAccess and its value to EditorFactory; the drag
         * sources below call this.
         */
        public EditorFactory getFactory() {
            return (EditorFactory) ((ImmediateAccess)item).getValueAsObject();
        }

    }

    /* ================
     * Classes privees
     * ================ */
    private class MultiSalvoCA extends IbImmConsumerAdapter {

        /**
         * First availability is handled like a change, so the starting value is applied at once;
         * the other adapters follow the same pattern.
         */
        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {

            // The value must be a non-null Boolean, since unboxing null throws. Multi-salvo hides
            // the fast checkbox and single salvo shows it.
            boolean isMultiSalvo = (Boolean) ((DefaultImmediateDataItem)itemCour).getValueAsObject();
            checkBoxFast.setVisible( !isMultiSalvo ) ;

            validate();
            repaint();
        }

    }

    /**
     * Applies the exclusion rule shared with ProcessingFast: checkBoxExclusion is unselected and
     * hidden only when fast is on and anti-stall is off, and is visible in every other case.
     */
    private class ProcessingAntiStallCA extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {
            boolean isFast = false;
            // Uses the fast adapter's current value when it holds an item, and treats fast as off
            // otherwise.
            Object o = processingFast.getDataItem() ;
            if ( o != null ) {
                isFast = (Boolean) processingFast.getDataItemValue();
            }
            boolean isAntiStall = (Boolean) ((DefaultImmediateDataItem)itemCour).getValueAsObject();
            // Shows PanelExpert's reset tolerance row only while anti-stall is on.
            panelExpert.setVisible(isAntiStall) ;
            // When anti-stall is on, exclusion is shown whatever the fast value.
            if( !isAntiStall ) {
                if ( isFast ) {
                    checkBoxExclusion.setSelected(false);
                    checkBoxExclusion.setVisible(false);
                }
                else {
                    checkBoxExclusion.setVisible(true);
                }
            }
            else {
                checkBoxExclusion.setVisible(true);
            }

            // Revalidates the whole editor so its layout reflows after the visibility changes.
            validate();
            repaint();
        }

    }

    /**
     * Same exclusion rule seen from the fast side: fast true with anti-stall false unselects and
     * hides exclusion, while fast true with anti-stall true, or fast false, shows it.
     */
    private class ProcessingFast extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {
            boolean isAntiStall = false ;
            // Anti-stall counts as off until its adapter holds an item.
            Object o = processingAntiStallCA.getDataItem() ;
            if ( o != null ) {
                isAntiStall = (Boolean) processingAntiStallCA.getDataItemValue();
            }
            boolean isFast = (Boolean) ((DefaultImmediateDataItem)itemCour).getValueAsObject() ;
            if ( isFast ) {
                if( !isAntiStall ) {
                    checkBoxExclusion.setSelected(false);
                    checkBoxExclusion.setVisible(false);
                }
                else {
                    checkBoxExclusion.setVisible(true);
                }
            }
            else {
                checkBoxExclusion.setVisible(true);
            }

            validate();
            repaint();
        }

    }

    /**
     * Copies the favourite name into nomFavori: Fav* shows in red, and Fav shows in the editor's
     * own foreground colour. Whether the label is visible is left to ProcessingPresetCA.updateGUI.
     */
    private class ProcessingFavori extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {
            Object id = ((DefaultImmediateDataItem) itemCour).getValueAsObject() ;
            nomFavori.setText((String)id) ;
            if ( nomFavori.getText().contains("*") ) {
                nomFavori.setForeground(Color.RED);
            }
            else {
                nomFavori.setForeground(getForeground());
            }
            nomFavori.validate();
            nomFavori.repaint();
        }

    }

    /**
     * Keeps the slider and the panels in line with the preset item, and maps slider labels back to
     * item values when writing.
     */
    private class ProcessingPresetCA extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {
            // id holds either a preset enum name or a favourite name.
            Object id = ((DefaultImmediateDataItem) itemCour).getValueAsObject() ;
            String en = (String)id ;
            boolean excep = false ;
            // For an enum name, en becomes the text from getText, which is then compared with the
            // slider labels. For any other string, valueOf throws IllegalArgumentException and the
            // following catch handles the id as a favourite.
            try {
                en = AdaptiveProcessingDefinition.SAULPresetMxPP.getText(AdaptiveProcessingDefinition.SAULPresetMxPP.valueOf((String)id).name()) ;
            }
            catch(Exception e) {
                // Favourite path: en still holds the raw id, so the slider moves to the label
                // equal to it and updateGUI(String) shows the favourite layout. excep is already
                // true here, so the enum branch is not reached, and the return skips the code
                // after the try.
                excep = true ;
                Dictionary table = sliderMode.getLabelTable() ;
                for(int i = 0 ; i < table.size() ;i++) {
                    String label = ((JLabel)table.get(i)).getText() ;
                    // setValue is called only when the position differs, which avoids a redundant
                    // change; if no label matches, the slider stays where it is.
                    if ( label.compareTo(en) == 0 && sliderMode.getValue() != i ) {
                        sliderMode.setValue(i);
                    }
                }
                if ( excep ) {
                    updateGUI((String)id) ;
                }
                else {
                    updateGUI(AdaptiveProcessingDefinition.SAULPresetMxPP.valueOf((String)id));
                }
                return ;
            }
            catch( Throwable e ) {
                Dictionary table = sliderMode.getLabelTable() ;
                for(int i = 0 ; i < table.size() ;i++) {
                    String label = ((JLabel)table.get(i)).getText() ;
                    if ( label.compareTo(en) == 0 && sliderMode.getValue() != i ) {
                        sliderMode.setValue(i);
                    }
                }
                if ( excep ) {
                    updateGUI((String)id) ;
                }
                else {
                    updateGUI(AdaptiveProcessingDefinition.SAULPresetMxPP.valueOf((String)id));
                }
                throw e ;
            }

            // Enum path: aligns the slider with en and switches panels through updateGUI(enum).
            // Example: for id AERO the slider moves to the label equal to getText of AERO, and
            // only the aero panel is shown.
            Dictionary table = sliderMode.getLabelTable() ;
            for(int i = 0 ; i < table.size() ;i++) {
                String label = ((JLabel)table.get(i)).getText() ;
                if ( label.compareTo(en) == 0 && sliderMode.getValue() != i ) {
                    sliderMode.setValue(i);
                }
            }
            if ( excep ) {
                updateGUI((String)id) ;
            }
            else {
                updateGUI(AdaptiveProcessingDefinition.SAULPresetMxPP.valueOf((String)id));
            }
        }

        /**
         * Called by the slider listeners with a label text. getEnum maps the text, and its result
         * decides whether the raw text or the mapped value is written to the data item. An
         * InvalidDataException from the write is printed and not rethrown.
         */
        public void setObjetValue( Object o ) {
            try {
                Object r = AdaptiveProcessingDefinition.SAULPresetMxPP.getEnum((String)o) ;
                if ( (String)r == "" ) {
                    dataItemSetValue(o);
                }
                else {
                    dataItemSetValue(r);
                }
            } catch (InvalidDataException e) {
                e.printStackTrace();
            }
        }

        /**
         * Favourite layout: shows the name label, all three buttons, the expert tabs and the
         * advanced gate panel; hides aero, user and, in debug, manual.
         */
        private void updateGUI(String e) {
            nomFavori.setVisible(true);
            panelAero.setEnabled(false);
            panelAero.setVisible(false);
            panelUser.setEnabled(false);
            panelUser.setVisible(false);
            buttonLoad.setVisible(true);
            buttonLoad.setEnabled(true);
            buttonSave.setVisible(true);
            buttonSave.setEnabled(true);
            buttonDelete.setVisible(true);
            buttonDelete.setEnabled(true);
            ongletExpert.setEnabled(true);
            ongletExpert.setVisible(true);
            panelAdvanced.setEnabled(true);
            panelAdvanced.setVisible(true);
            if ( isDebug() ) {
                panelManual.setEnabled(false);
                panelManual.setVisible(false);
            }
            validate();
            repaint();
        }

        /**
         * Hides everything first, then the switch shows only what the preset needs. AERO gets the
         * aero panel. MANUAL, in debug only, gets the manual gate panel and the expert tabs.
         * ADVANCED gets load and save (delete stays hidden), the expert tabs and the advanced
         * panel. Any other constant leaves everything hidden.
         */
        private void updateGUI(AdaptiveProcessingDefinition.SAULPresetMxPP e) {

            nomFavori.setEnabled(true);
            nomFavori.setVisible(false);
            panelAero.setEnabled(false);
            panelAero.setVisible(false);
            panelUser.setEnabled(false);
            panelUser.setVisible(false);
            buttonLoad.setVisible(false);
            buttonLoad.setEnabled(false);
            buttonSave.setVisible(false);
            buttonSave.setEnabled(false);
            buttonDelete.setVisible(false);
            buttonDelete.setEnabled(false);
            panelAdvanced.setEnabled(false);
            panelAdvanced.setVisible(false);
            ongletExpert.setEnabled(false);
            ongletExpert.setVisible(false);

            // Guarded because panelManual is null outside debug.
            if ( isDebug() ) {
                panelManual.setEnabled(false);
                panelManual.setVisible(false);
            }

            switch (e) {
                case AERO:
                    panelAero.setEnabled(true);
                    panelAero.setVisible(true);
                    break;
                case MANUAL:
                    // Outside debug, MANUAL is absent from the slider, but an item value of MANUAL
                    // still reaches this case and leaves everything hidden.
                    if ( isDebug() ) {
                        panelManual.setEnabled(true);
                        panelManual.setVisible(true);
                        ongletExpert.setEnabled(true);
                        ongletExpert.setVisible(true);
                    }
                    break;
                case ADVANCED:
                    buttonLoad.setVisible(true);
                    buttonLoad.setEnabled(true);
                    buttonSave.setVisible(true);
                    buttonSave.setEnabled(true);
                    ongletExpert.setEnabled(true);
                    ongletExpert.setVisible(true);
                    panelAdvanced.setEnabled(true);
                    panelAdvanced.setVisible(true);

                    break;
                default:
                    break;
            }
            validate();
            repaint();
        }
    }

    /**
     * A true value shows labelReset (the feu_rouge image) and hides labelNoReset (feu_bleu), and
     * false does the reverse. Both lights exist only in debug and are created together, so
     * checking labelReset for null covers both.
     */
    private class ProcessingResetCA extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {

            boolean b = (Boolean) ((DefaultImmediateDataItem)itemCour).getValueAsObject() ;
            if( labelReset != null ) {

                labelReset.setVisible(b);
                labelNoReset.setVisible(!b);
            }
            validate();
            repaint();
        }
    }

    /**
     * Shows labelSaveDataSaul for a true value and hides it for false, and leaves it alone while
     * the field is null.
     */
    private class ProcessingOnlyGateHardCA extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged(Object itemCour) {

            boolean b = (Boolean) ((DefaultImmediateDataItem)itemCour).getValueAsObject() ;
            if( labelSaveDataSaul != null ) {
                labelSaveDataSaul.setVisible(b);
            }
            validate();
            repaint();
        }
    }

    /**
     * Only repaints the toolbar when the salvo id changes; the value itself is not read.
     */
    private class ToolBarCA extends IbImmConsumerAdapter {

        public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
        public void itemChanged( Object itemCour ) {

            if ( toolBar != null ) {
                toolBar.repaint();
            }
        }
    }


    /**
     * Returns all nine consumer adapters. processingFast and processingAntiStallCA each read the
     * other's current value, so once both hold items, the exclusion rule does not depend on which
     * one fires first.
     */
    public Object[] getVisitable() {
        return new Object[] {editorFactoryCA, multiSalvoCA, toolBarCA, processingFast, processingResetCA , processingOnlyGateHardCA , processingPresetCA, processingAntiStallCA , processingFavori } ;
    }

    // ===================
    // Classes publiques
    // ===================

    public class DragableJButton extends JButton {

        /**
         * Drag sources hand out the factory from editorFactoryCA, so a drag needs the factory item
         * to have arrived first.
         */
        public DragableJButton(ImageIcon ii) {
            super(ii);
        }

        public EditorFactory getDragSourceObject() {
            return editorFactoryCA.getFactory();
        }
    }

    /**
     * Gives menu items the same factory access as DragableJButton.
     */
    public class DragableJMenuItem extends JMenuItem {

        public EditorFactory getDragSourceObject() {
            return editorFactoryCA.getFactory();
        }

    }

    /**
     * create builds the parameter tab and assigns the outer checkBoxFast and checkBoxExclusion;
     * setVisible affects only the reset tolerance row.
     */
    private class PanelExpert {
        // composants graphiques
        private M2mJPanel panelReset ;
        private M2mJPanel panelIteration ;
        private IbJSpinnerLight valIteration ;
        private IbJSpinnerLight valTolAntiStall ;

        /**
         * Grid rows: 0 has the iteration label and spinner, 1 fast, 2 exclusion, 3
         * auto-positioning, and 4 the reset checkbox beside the tolerance spinner with its percent
         * label.
         */
        public M2mJPanel create() {
            M2mJPanel panelMainSomme = new M2mJPanel();
            panelMainSomme.setLayout(new GridLayout(1, 1));

            checkBoxFast = new IbJCheckBox() ;
            checkBoxFast.setText(res.getString("processingFast"));
            checkBoxFast.setDataItemName("/$ControleCour/currentProcessingFast");

            checkBoxExclusion = new IbJCheckBox() ;
            checkBoxExclusion.setText(res.getString("processingExclusion"));
            checkBoxExclusion.setDataItemName("/$ControleCour/currentProcessingExclusion");

            // Writes the same ResetLaws item that ProcessingAntiStallCA watches, and that callback
            // shows the tolerance row for a true value.
            IbJCheckBox checkBoxReset = new IbJCheckBox() ;
            checkBoxReset.setText(res.getString("processingReset"));
            checkBoxReset.setDataItemName("/$ControleCour/currentProcessingResetLaws");

            IbJCheckBox checkBoxAutoPositioning = new IbJCheckBox() ;
            checkBoxAutoPositioning.setText(res.getString("processingAutoPositioning"));
            checkBoxAutoPositioning.setDataItemName("/$ControleCour/currentProcessingAutoPositioning");

            panelReset = new M2mJPanel() ;
            panelReset.setLayout(new GridLayout(1,1)) ;

            // Spinner with a gauge, bound to currentProcessingResetChannelsCount and shown beside
            // the percent label.
            valTolAntiStall = new IbJSpinnerLight();
            valTolAntiStall.setAfficheJauge(true);
            valTolAntiStall.setDataItemName("/$ControleCour/currentProcessingResetChannelsCount") ;

            JLabel labelTolAntiStall = new JLabel(res.getString("%"));

            panelReset.add(valTolAntiStall);
            panelReset.add(labelTolAntiStall);

            panelIteration = new M2mJPanel() ;
            panelIteration.setLayout(new GridLayout(1, 2));

            valIteration = new IbJSpinnerLight();
            valIteration.setAfficheJauge(true);
            valIteration.setDataItemName("/$ControleCour/currentProcessingIteration") ;

            JLabel labelIteration = new JLabel(res.getString("iteration"));
            panelIteration.add(valIteration) ;
            // The empty label fills the second cell of the 1x2 grid, so the spinner takes half the
            // width.
            panelIteration.add(new JLabel());

            M2mJPanel panel1 = new M2mJPanel() ;
            panel1.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();

            c.weightx = 0.5;
            c.insets = new Insets(5, 5, 5, 5);
            c.fill = GridBagConstraints.HORIZONTAL;

            c.gridx = 0;
            c.gridy = 0;
            panel1.add(labelIteration, c);

            c.gridx = 1;
            c.gridy = 0;
            panel1.add(panelIteration, c);

            c.gridx = 0;
            c.gridy = 1;
            panel1.add(checkBoxFast, c);

            c.gridx = 0;
            c.gridy = 2;
            panel1.add(checkBoxExclusion, c);

            c.gridx = 0;
            c.gridy = 3;
            panel1.add(checkBoxAutoPositioning, c) ;

            c.gridx = 0;
            c.gridy = 4;
            panel1.add(checkBoxReset, c);

            c.gridx = 1;
            c.gridy = 4;
            panel1.add(panelReset, c) ;

            panelMainSomme.add(panel1) ;

            return panelMainSomme;
        }

        /**
         * Shares its name with Component.setVisible but only toggles the visibility and enabled
         * state of panelReset, which exists only after create has run.
         */
        public void setVisible( boolean visible ) {
            panelReset.setVisible(visible) ;
            panelReset.setEnabled(visible) ;
        }
    }

}
