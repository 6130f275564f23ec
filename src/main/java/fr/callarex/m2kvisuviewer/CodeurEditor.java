/*
 * Builds an editing panel for coder settings, in one of two layouts chosen by the limited flag.
 * The limited layout shows only a table bound to the tableModelCoderLimited data item. The full
 * layout shows a table bound to tableModelCoderAdvanced, add, remove and robot file buttons, and
 * an option column on the right. Each option combo is paired with a consumer adapter: the adapter
 * moves incoming data item values into the combo, and the combo's listener writes the user's
 * choice back through the same adapter. Boolean data items show or hide whole option panels. The
 * constructors run create before any other call, because load and save work through the inner
 * panel that create stores.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableRowAction;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJComboBox;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.tools.OverlappingTools;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.TableCommand;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class CodeurEditor extends M2mJPanel implements ConsumerContainer
{
    /**
     * Shared bundle that supplies every label, tooltip and message text looked up by key in this
     * class.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(CodeurEditor.class);

    /**
     * Read by create, load, save and getEditorFile to choose the layout and the stored panel id,
     * so constructors set it before calling create.
     */
    private boolean limited = false;
    private transient M2mJPanel panelTableAdvanced;
    private transient M2mJPanel panelButtonsAdvanced;
    /**
     * Panel id and screen file name for the full layout; the limited layout uses the literal
     * "PanelCoderPosLimited" in three places, which must stay identical.
     */
    private static final transient String panelCoderPosName = "PanelCoderPos";
    /**
     * Set once by create and then used by load and save, which call setPanelId, load and save on
     * it.
     */
    private transient M2mJPanel codeurEditorPanel = null;

    /* --------------------------------------------------------------------
     * --------------------------------------------------------- Tables -- *
     * -------------------------------------------------------------------- */

    private final M2mIbJtableAction ibTableCoderAdvanced = new M2mIbJtableAction();
    private transient M2mJPanel panelOption;
    private transient M2mJPanel panelCone;
    private transient M2mJPanel panelConfig;

    /**
     * Consumer for the isModeConfigurationAvailable item; its value decides whether panelOption is
     * shown.
     */
    private transient AvailableOptionCA availableOptionCA = new AvailableOptionCA();
    /**
     * Two-way link between comboOption and the modeConfigurationCoder item; the combo listener
     * calls it, and it sets the combo's index in return.
     */
    private transient ComboValCA optionCA;
    private transient AvailableRAZCoderCA availableRAZCoderCA = new AvailableRAZCoderCA();
    private transient AvailableRAZCoderPantherCA availableRAZCoderPantherCA = new AvailableRAZCoderPantherCA();
    private transient ComboValCA sourceRAZCoderCA;
    private transient ComboValCA typeDetectionCA;
    private transient ComboValCA typeDetectionPantherCA;
    /**
     * Two-way link between comboIncrement and the modeConfigurationIncrement item, carrying enum
     * constant names as strings.
     */
    private transient IncrementCA incrementCA = new IncrementCA();

    private transient M2mJPanel panelAdvanced;
    private transient M2mJPanel panRAZCoder;
    private transient M2mJPanel panRAZCoderPanther;

    /* --------------------------------------------------------------------
     * --------------------------------------------------- Combos Panel -- *
     * -------------------------------------------------------------------- */

    private M2mJComboBox comboOption = null;
    private M2mJComboBox comboSourceRAZCodeur = null;
    private M2mJComboBox comboTypeDetection = null;
    private M2mJComboBox comboIncrement;
    /**
     * Row holding the increment combo; AvailableOptionCA hides it when the first device is a
     * PantherDevice.
     */
    M2mJPanel panelIncrement;


    /**
     * Full layout, with the table's visible row count fixed at 8 by getPanelCodeurs.
     */
    public CodeurEditor()
    {
        super();
        create();
    }

    public CodeurEditor(final boolean limitedEditor)
    {
        super();
        this.limited = limitedEditor;
        create();
    }

    /**
     * nbRows applies only to the limited layout; a negative value makes create choose a row count
     * from the screen height.
     */
    public CodeurEditor(final boolean limitedEditor, int nbRows)
    {
        super();
        this.limited = limitedEditor;
        create(nbRows);
    }

    public void create()
    {
        create(-1);
    }

    /**
     * Both branches put the built panel in the centre of a BorderLayout and keep it in
     * codeurEditorPanel for load and save.
     */
    public void create(int nbRows)
    {
        if (limited)
        {
            setLayout(new BorderLayout());
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            if (nbRows < 0)
            {
                // Rows follow the screen height: a 1080-pixel-high screen gives 4 rows, and 1200
                // pixels or more gives 6.
                nbRows = d.getHeight() < 1200 ? 4 : 6;
            }
            add(codeurEditorPanel = getPanelCodeursLimited(nbRows));

        }
        else
        {
            setLayout(new BorderLayout());
            add(codeurEditorPanel = getPanelCodeurs());
        }
    }

    /* --------------------------------------------------------------------
     * ---------------------------------------------- getters des fichiers -- *
     * -------------------------------------------------------------------- */

    private DFile getEditorFile()
    {
        // A user id of -1 means there is no current user; the method then returns null, and save
        // skips deleting the file.
        final long currentUserId = UsersAccountManagerEx.getCurrentUserId();
        if (currentUserId == -1) return null;

        DFile panelFile = null;
        if (limited)
        {
            panelFile = UsersAccountManagerEx.getUserScreenFile(true, "PanelCoderPosLimited", currentUserId,
                    false);
        }
        else
        {
            panelFile = UsersAccountManagerEx.getUserScreenFile(true, panelCoderPosName, currentUserId, false);
        }
        return panelFile;
    }

    /* --------------------------------------------------------------------
     * ---------------------------------------------- Getion du Fichier -- *
     * -------------------------------------------------------------------- */

    /**
     * Charge le paramétrage de l'enregistrement compte utilisateur
     */
    public boolean load()
    {
        try
        {
            if (limited)
            {
                codeurEditorPanel.setPanelId("PanelCoderPosLimited");
                codeurEditorPanel.load();
            }
            else
            {
                codeurEditorPanel.setPanelId(panelCoderPosName);
                codeurEditorPanel.load();
            }

            super.load();
            return true;

        }
        catch (RuntimeException e)
        {
            new AppliException(e).process();
            return false;
        }
    }

    /**
     * Sauvegarde du paramétrage lors de l'enregistrement d'un compte utilisateur
     */
    public boolean save()
    {
        try
        {
            // The current user's stored screen file is deleted before the inner panel saves.
            // Unlike load, a RuntimeException reaches the caller, and super.save is not called.
            final DFile panelFile = getEditorFile();
            if (panelFile != null && panelFile.exists())
            {
                panelFile.delete();
            }

            if (limited)
            {
                codeurEditorPanel.setPanelId("PanelCoderPosLimited");
                codeurEditorPanel.save();
            }
            else
            {
                codeurEditorPanel.setPanelId(panelCoderPosName);
                codeurEditorPanel.save();
            }

            return true;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
    }

    /* --------------------------------------------------------------------
     * ------------------------------------------------------- Building -- *
     * -------------------------------------------------------------------- */

    private M2mJPanel getPanelCodeurs()
    {
        ibTableCoderAdvanced.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The full table shows 8 rows and reuses the ibTableCoderAdvanced field, which the add and
        // remove listeners read later.
        panelTableAdvanced = createTablePanel(ibTableCoderAdvanced, "/$PARAMETRESMECANIQUE/tableModelCoderAdvanced", 8);

        // Add coder commands.
        TableCommand.createCommand(CommandList.CoderTable.getID(), ibTableCoderAdvanced);

        // Add coder buttons.
        panelButtonsAdvanced = createButtonsPanel(true);

        // panel of parameters logical.
        panelConfig = new M2mJPanel(new BorderLayout());
        // Built after the table and buttons; it goes on the EAST side of panReturn, with the
        // table, robot file name and buttons in the centre.
        panelOption = createPanelOption();
        panelConfig.add(panelOption, BorderLayout.CENTER);

        // Table.
        panelAdvanced = (new M2mJPanel(new FlowLayout(FlowLayout.CENTER)));
        panelAdvanced.add(panelTableAdvanced);

        M2mJPanel panTables = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        panTables.add(panelAdvanced);

        M2mJPanel panButtons = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panButtons.add(panelButtonsAdvanced);

        // The label starts with the bundle text and is then bound to the robotFileName data item.
        IbJLabel value = new IbJLabel(res.getString("robotFileName"));
        value.setDataItemName("/$PARAMETRESMECANIQUE/robotFileName");
        M2mJPanel panRobotFileName = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panRobotFileName.add(value);

        M2mJPanel panSouth = new M2mJPanel(new BorderLayout());
        panSouth.add(panRobotFileName);
        panSouth.add(panButtons, BorderLayout.SOUTH);

        M2mJPanel panTable = new M2mJPanel(new BorderLayout(0, 0));
        panTable.add(panTables);
        panTable.add(panSouth, BorderLayout.SOUTH);

        // Final arrangement: table on top, robot file name and buttons below it, and the option
        // column to the right.
        M2mJPanel panReturn = new M2mJPanel(new BorderLayout(0, 0));
        panReturn.add(panTable, BorderLayout.CENTER);
        panReturn.add(panelConfig, BorderLayout.EAST);

        return panReturn;
    }

    private M2mJPanel createPanelOption()
    {
        // Main panel.
        M2mJPanel panOptionGen = new M2mJPanel();
        panOptionGen.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        Box boxGeneral = Box.createVerticalBox(); // Box of panel incremental
                                                  // and RAZCypher
        panOptionGen.add(boxGeneral);
        // Panel increment

        M2mJPanel panOption = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 5, 2));
        panOption.setBorder(new TitledBorder(res.getString("configuration")));
        // Only the data item name is set here; panelOption is the field read by AvailableOptionCA,
        // and it is assigned in getPanelCodeurs after this method returns.
        availableOptionCA.setDataItemName("/$PARAMETRESMECANIQUE/isModeConfigurationAvailable");
        String[] choix =
        { res.getString("quadrature"), res.getString("directionnel") };

        comboOption = new M2mJComboBox(choix);
        comboOption.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // Writes 0 for quadrature and 1 for directional; while nothing is selected, the
                // index is -1 and nothing is written.
                if (comboOption.getSelectedIndex() == 0)
                {
                    optionCA.setIntValue(0);
                }
                else if (comboOption.getSelectedIndex() == 1)
                {
                    optionCA.setIntValue(1);
                }
            }
        });
        // The listener reads optionCA only when an event fires, so the adapter can be created
        // after the listener is registered. With a plain JComboBox, the setSelectedIndex call in
        // ComboValCA also fires this listener, which writes the same value back to the item.
        optionCA = new ComboValCA(comboOption);
        optionCA.setDataItemName("/$PARAMETRESMECANIQUE/modeConfigurationCoder");
        Box box = Box.createVerticalBox();
        panOption.add(box, BorderLayout.CENTER);

        M2mJPanel panCoder = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        panCoder.add(new JLabel(res.getString("fonctionnement")));
        panCoder.add(comboOption);

        box.add(panCoder);

        // add increment panel
        incrementCA.setDataItemName("/$PARAMETRESMECANIQUE/modeConfigurationIncrement");
        // The combo holds the TypeOverlapping constants themselves; the listener sends each
        // constant's name(), and IncrementCA turns incoming names back into constants with
        // valueOf.
        comboIncrement = new M2mJComboBox(OverlappingTools.TypeOverlapping.values());
        comboIncrement.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                final OverlappingTools.TypeOverlapping typeSelected = (OverlappingTools.TypeOverlapping) comboIncrement.getSelectedItem();
                incrementCA.setStringValue(typeSelected.name());
            }
        });
        panelIncrement = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelIncrement.add(new JLabel(res.getString("increment")));
        panelIncrement.add(comboIncrement);

        box.add(panelIncrement);

        boxGeneral.add(panOption); // add the increment panel to general
                                   // panel

        // Panel RAZ coder on trigger, visibility driven by the data items
        availableRAZCoderCA.setDataItemName("/$PARAMETRESMECANIQUE/isRazCoder8OnTriggerAvailable");
        availableRAZCoderPantherCA.setDataItemName("/$PARAMETRESMECANIQUE/razCodeurPantherAvailable");

        panRAZCoder = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        panRAZCoder.setBorder(BorderFactory.createTitledBorder(res.getString("Raz_trigger")));
        box = Box.createVerticalBox();
        panRAZCoder.add(box);

        // Panel source
        M2mJPanel panSourceRAZCoder = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        panSourceRAZCoder.add(new JLabel(res.getString("source")));
        box.add(panSourceRAZCoder);

        // The selected index is written unchanged to sourceRazCoder8: 0 for none, 1 for trigger 1,
        // 2 for trigger 2; choosing "Trigger_2", for example, writes 2.
        choix = new String[3];
        choix[0] = res.getString("Aucun");
        choix[1] = res.getString("Trigger_1");
        choix[2] = res.getString("Trigger_2");

        comboSourceRAZCodeur = new M2mJComboBox(choix);
        comboSourceRAZCodeur.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                sourceRAZCoderCA.setIntValue(comboSourceRAZCodeur.getSelectedIndex());
            }
        });
        sourceRAZCoderCA = new ComboValCA(comboSourceRAZCodeur);
        sourceRAZCoderCA.setDataItemName("/$PARAMETRESMECANIQUE/sourceRazCoder8");
        panSourceRAZCoder.add(comboSourceRAZCodeur);

        // Panel Front detection
        M2mJPanel panelFrontDetectionRAZTrigger = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelFrontDetectionRAZTrigger.add(new JLabel(res.getString("type_detection")));

        // Index order here is 0 for rising edge and 1 for falling edge.
        choix = new String[2];
        choix[0] = res.getString("Front_montant");
        choix[1] = res.getString("Front_descendant");

        comboTypeDetection = new M2mJComboBox(choix);
        comboTypeDetection.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                typeDetectionCA.setIntValue(comboTypeDetection.getSelectedIndex());
            }
        });
        typeDetectionCA = new ComboValCA(comboTypeDetection);
        typeDetectionCA.setDataItemName("/$PARAMETRESMECANIQUE/typeDetectionRAZ");

        panelFrontDetectionRAZTrigger.add(comboTypeDetection);
        box.add(panelFrontDetectionRAZTrigger);

        boxGeneral.add(panRAZCoder);

        // Panel RAZ TriggerPanther Donnees only visible
        panRAZCoderPanther = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        panRAZCoderPanther.setBorder(BorderFactory.createTitledBorder(res.getString("Raz_trigger_Panther")));
        box = Box.createVerticalBox();
        panRAZCoderPanther.add(box);

        // Panel Enable
        final M2mJPanel panSourceRAZCoderPanther = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        // The checkbox is bound straight to its data item and needs no adapter, so it does not
        // appear in getVisitable.
        final IbJCheckBox checkBox = new IbJCheckBox();
        checkBox.setDataItemName("/$PARAMETRESMECANIQUE/razCodeurPantherEnable");
        panSourceRAZCoderPanther.add(checkBox);
        panSourceRAZCoderPanther.add(new JLabel(res.getString("enable_raz")));
        box.add(panSourceRAZCoderPanther);

        // Panel Front detection
        final M2mJPanel panelFrontDetection = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

        panelFrontDetection.add(new JLabel(res.getString("type_detection")));

        // This list puts the falling edge at index 0 and the rising edge at index 1. Its adapter
        // uses the same typeDetectionRAZ item as typeDetectionCA, so one stored index is shown
        // under the label at that position in each list.
        choix = new String[2];
        choix[0] = res.getString("Front_descendant");
        choix[1] = res.getString("Front_montant");

        final M2mJComboBox comboTypeDetectionPanther = new M2mJComboBox(choix);
        comboTypeDetectionPanther.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                typeDetectionPantherCA.setIntValue(comboTypeDetectionPanther.getSelectedIndex());
            }
        });
        typeDetectionPantherCA = new ComboValCA(comboTypeDetectionPanther);
        typeDetectionPantherCA.setDataItemName("/$PARAMETRESMECANIQUE/typeDetectionRAZ");

        panelFrontDetection.add(comboTypeDetectionPanther);
        box.add(panelFrontDetection);

        boxGeneral.add(panRAZCoderPanther);

        M2mJPanel panTypeScanner = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        panTypeScanner.setBorder(BorderFactory.createTitledBorder(res.getString("scanner")));
        panTypeScanner.add(new JLabel(res.getString("type")));
        // Bound directly by item name, with a fixed 70 by 20 preferred size; like the checkbox, it
        // has no adapter in getVisitable.
        M2mIbJcomboBox comboTypeScanner = new M2mIbJcomboBox();
        comboTypeScanner.setDataItemName("/$PARAMETRESMECANIQUE/typeScanner");
        panTypeScanner.add(comboTypeScanner);
        comboTypeScanner.setPreferredSize(new Dimension(70, 20));


        boxGeneral.add(panTypeScanner);

        return panOptionGen;
    }

    /**
     * The limited table is built here and not kept in a field, so the add and remove listeners,
     * TableCommand and the option panels do not apply to it.
     */
    private M2mJPanel getPanelCodeursLimited(final int nbRows)
    {
        M2mJPanel panReturn = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panReturn.add(createTablePanel(null, "/$PARAMETRESMECANIQUE/tableModelCoderLimited", nbRows));

        return panReturn;
    }

    /**
     * A null table argument makes the method create a new one. Every table gets the same setup:
     * fixed column order, a row limit of nbRows, 22-pixel rows, no auto-resize and the TableM2KUI
     * look, inside a borderless scroll pane that scrolls only vertically.
     */
    private M2mJPanel createTablePanel(M2mIbJtableAction ib, final String dataItemName, final int nbRows)
    {
        // Initialisation.
        if (ib == null)
        {
            ib = new M2mIbJtableAction();
        }

        // Columns.
        ib.getTableHeader().setReorderingAllowed(false); // Reordonnancement
                                                         // interdit.
        ib.setDataItemName(dataItemName); // Nom du dataItem associé.
        ib.setNbLigneMax(nbRows);
        ib.setRowHeight(22);
        ib.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        ib.setIncrementButton(false);
        ib.setUI(new TableM2KUI());

        // Scroll bars.
        final JScrollPane sp = new JScrollPane(ib);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        sp.setBorder(BorderFactory.createEmptyBorder());

        final M2mJPanel panel = new M2mJPanel(new BorderLayout());
        panel.add(sp);

        return panel;
    }

    /**
     * The advanced branch builds the add and remove icon buttons plus the export, open and close
     * buttons bound to data items. The other branch centres a single reset-coders button between
     * two blank labels in a one-by-three grid; getPanelCodeurs passes only true.
     */
    private M2mJPanel createButtonsPanel(final boolean advanced)
    {
        M2mJPanel panel = null;
        M2mIbJButton button = null;
        if (advanced)
        {
            panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

            // Add coder button.
            ClassLoader cl = ((Object) this).getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            // Icons are loaded from the classpath under fr/callarex/images. If the resource is
            // not found, the URL is null and constructing the icon fails.
            URL url = cl.getResource(resourcePath + "srcAdd.gif");
            ImageIcon icone = new ImageIcon(url);

            JButton b = new JButton(icone);
            b.setToolTipText(res.getString("addTooltTip"));
            b.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    try
                    {
                        // With no selected rows, a row is appended and the new coder is checked
                        // for a trigger conflict. With selected rows, the model's actionRows
                        // handles them and a structure change is fired so the table rebuilds its
                        // columns.
                        JTable jtable = ibTableCoderAdvanced;
                        final TableModel tm = jtable.getModel();
                        final int[] rows = jtable.getSelectedRows();
                        MS8UsMDevice app = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
                        // External trigger checks apply only when the first device's trigger card
                        // revision is 2 or higher.
                        boolean triggEnable = app.getTriggerExtCarteRevision() >= 2;
                        ParametresMecaniqueEx mecaniqueEx = null;
                        if (rows == null || rows.length == 0)
                        {
                            ((TableRowAction) tm).addRow();

                            // Test si on tente de rajouter un codeur externe
                            if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getM2kData() != null && M2k.getIhmStatic().getM2kData().getConfigurationDeControle() != null && M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique() != null)
                            {
                                mecaniqueEx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
                            }

                            Coder[] tabC = mecaniqueEx.getCoders();
                            // The coder read is the one at the table's row count after the new row
                            // was added; input ids 6 and 7 mark the coders that this check covers.
                            if ((tabC[tm.getRowCount()].getInputId() == 6 || tabC[tm.getRowCount()].getInputId() == 7) && triggEnable)
                            {
                                for (int numC = 0; numC < tabC.length; numC++)
                                {
                                    // Input 6 is paired with trigger 1 and input 7 with trigger 2,
                                    // because input == numTrigger + 5. For example, a coder with
                                    // input 7 and triggerExt 2 shows a conflict message naming its
                                    // index numC.
                                    for (int numTrigger = 1; numTrigger <= 2; numTrigger++)
                                    {
                                        int input = tabC[numC].getInputId();
                                        if (input == numTrigger + 5 && tabC[numC].getTriggerExt() == (numTrigger))
                                        {
                                            String mess = res.getString("conflit") + " " + numC + " " + res.getString("conflit2") + ".";
                                            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), mess, res.getString("c_name"), JOptionPane.ERROR_MESSAGE);
                                            // After the message, numC - 1 is written into the last
                                            // column of row numC - 1, and the method returns
                                            // before validate and repaint.
                                            tm.setValueAt((numC - 1), numC - 1, jtable.getColumnCount() - 1);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            ((TableRowAction) tm).actionRows(rows);

                            ((AbstractTableModel) tm).fireTableStructureChanged();

                        }
                    }
                    catch (AppliException ae)
                    {
                        // An AppliException from the model is processed here, and the panel is
                        // still revalidated and repainted below.
                        ae.process();
                    }
                    validate();
                    repaint();
                }
            });
            panel.add(b);
            ButtonCommand.createButtonCommand(CommandList.CoderAdd.getID(), b);

            // Remove tool button.
            cl = ((Object) this).getClass().getClassLoader();
            resourcePath = "fr/callarex/images/";
            url = cl.getResource(resourcePath + "srcRemove.gif");
            icone = new ImageIcon(url);
            b = new JButton(icone);
            b.setToolTipText(res.getString("removeTooltTip"));
            b.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    try
                    {
                        JTable jtable = ibTableCoderAdvanced;
                        final int[] rows = jtable.getSelectedRows();
                        // An empty selection gives only a warning. Otherwise rows are removed only
                        // after the user picks OK, and the selection is cleared so that the
                        // removed indices are not kept as selected.
                        if (rows == null || rows.length == 0)
                        {
                            MJOptionPane.showMessageDialog(null, res.getString("noneSelectedLine"), res.getString("remove"), JOptionPane.WARNING_MESSAGE);
                        }
                        else if (MJOptionPane.showConfirmDialog(null, res.getString("removeCodersConfirmation"), res.getString("confirmation"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
                        {

                            TableModel tm = jtable.getModel();
                            ((TableRowAction) tm).removeRows(rows);
                            jtable.clearSelection();

                            ((AbstractTableModel) tm).fireTableStructureChanged();
                        }
                    }
                    catch (AppliException ae)
                    {
                        ae.process();
                    }
                }
            });
            panel.add(b);
            ButtonCommand.createButtonCommand(CommandList.CoderRemove.getID(), b);

            // These buttons get their behaviour from the ParametresMecaniqueEx items named in
            // their data item names; the robot file label above displays the result.
            M2mIbJButton saveButton = new M2mIbJButton();
            saveButton.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotExport.$PARAMETRESMECANIQUE");
            panel.add(saveButton);

            M2mIbJButton openButton = new M2mIbJButton();
            openButton.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotOpen.$PARAMETRESMECANIQUE");
            panel.add(openButton);

            button = new M2mIbJButton();
            button.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotClose.$PARAMETRESMECANIQUE");
            panel.add(button);
        }
        else
        {
            panel = new M2mJPanel(new GridLayout(1, 3));

            panel.add(new JLabel(" "));

            // Reset coders button.
            button = new M2mIbJButton();
            button.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.RobotRazCoders.$PARAMETRESMECANIQUE");
            panel.add(button);

            panel.add(new JLabel(" "));

        }

        return panel;
    }

    /** {@inheritDoc} */
    public Object[] getVisitable()
    {
        // Lists the eight adapters built in this class, in a fixed order. The directly bound
        // checkbox, scanner combo, tables, label and buttons are not included.
        return new Object[]
        { availableOptionCA, optionCA, incrementCA, availableRAZCoderCA, availableRAZCoderPantherCA, sourceRAZCoderCA, typeDetectionCA, typeDetectionPantherCA };
    }

    // ---------------------------------------------------------------------
    // --------------------------------------------- Available Option CA --
    // ---------------------------------------------------------------------
    private class AvailableOptionCA extends IbImmConsumerAdapter
    {
        /**
         * Holds the last received value, which is false until the first item arrives.
         */
        boolean optionsAvailable;

        public void itemAvailable(final Object itemCour, final Object lastItem){
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(final Object itemCour)
        {
            // The item's value is cast to Boolean, so the item must carry a Boolean.
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            optionsAvailable = (Boolean) o;
            boolean visible = optionsAvailable;
            // Visibility is set both on the M2m flag and on the Swing flag, and the preferred size
            // is reset to null so that the layout computes it again for the new content.
            panelOption.setM2mVisible(visible);
            panelOption.setPreferredSize(null);
            panelOption.setVisible(visible);
            panelOption.validate();

            // - Panel Incrément caché si PANTHER -
            if (M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice)
            {
                panelIncrement.setVisible(false);
            }

            validate();
            repaint();
        }

        public boolean getCurrentValue()
        {
            return optionsAvailable;
        }
    }

    // ------------------------------------------------------------------------
    // ----------------------------------------- Available RAZ Coder CA --
    // ------------------------------------------------------------------------
    private class AvailableRAZCoderCA extends IbImmConsumerAdapter
    {
        /**
         * The first value is handled exactly like a later change.
         */
        public void itemAvailable(final Object itemCour, final Object lastItem)
        {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(final Object itemCour)
        {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            boolean visible = (Boolean) o;
            // The null check covers a call made before panRAZCoder is built by createPanelOption.
            if (panRAZCoder != null)
            {
                panRAZCoder.setVisible(visible);
            }
            validate();
            repaint();
        }

    }

    // ------------------------------------------------------------------------
    // ----------------------------------------- Available RAZ Coder Panther
    // CA --
    // ------------------------------------------------------------------------
    private class AvailableRAZCoderPantherCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(final Object itemCour, final Object lastItem){
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(final Object itemCour)
        {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            boolean visible = (Boolean) o;
            if (panRAZCoderPanther != null)
            {
                panRAZCoderPanther.setVisible(visible);
            }

            validate();
            repaint();
        }
    }

    // ------------------------------------------------------------------------
    // ------------------------------------------------------ Combo Val CA --
    // ------------------------------------------------------------------------
    private class ComboValCA extends IbImmConsumerAdapter
    {
        /**
         * The combo whose selected index follows the item and whose listener calls setIntValue.
         */
        final JComboBox comboSource;

        public ComboValCA(final JComboBox combo)
        {
            comboSource = combo;
        }

        public void itemAvailable(final Object itemCour, final Object lastItem){
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(final Object itemCour)
        {
            // The incoming Integer is used directly as the index. A value of -1 clears the
            // selection, and a value outside the combo's range makes JComboBox throw
            // IllegalArgumentException.
            int i = (Integer) ((NumberImmediateDataItem) itemCour).getValueAsObject();
            comboSource.setSelectedIndex(i);
        }

        /**
         * If the item rejects the value, the stack trace is printed and the combo keeps the user's
         * new selection while the item keeps its old value.
         */
        public void setIntValue(final int i)
        {
            Integer integer = Integer.valueOf(i);
            try
            {
                dataItemSetValue(integer);
            }
            catch (InvalidDataException e)
            {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------------------------
    // ------------------------------------------------------ Increment CA --
    // ------------------------------------------------------------------------
    private class IncrementCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(final Object itemCour, final Object lastItem){
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(final Object itemCour)
        {
            // The value must be a String naming a TypeOverlapping constant exactly, or valueOf
            // throws IllegalArgumentException.
            Object o = ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            OverlappingTools.TypeOverlapping type = OverlappingTools.TypeOverlapping.valueOf((String) o);
            comboIncrement.setSelectedItem(type);
        }

        /**
         * Called with typeSelected.name(); a rejected value is only printed, as in
         * ComboValCA.setIntValue.
         */
        public void setStringValue(Object o)
        {
            try
            {
                dataItemSetValue(o);
            }
            catch (InvalidDataException e)
            {
                e.printStackTrace();
            }
        }
    }
}
