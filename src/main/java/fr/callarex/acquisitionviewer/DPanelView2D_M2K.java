/*
 * Shows one 2D acquisition view, a DPanelView2D, inside a movable panel, and links it to the
 * M2kModel that getDataSrc reaches through the first info bus consumer. The panel builds the
 * shared tools toolbar from what that data source supports. It cycles the cursor layers, spreads
 * zooms to the other views of the same salvo and aligns a panel dropped beside a host in
 * juxtaposition mode. It also draws and drags the scrolling slider. DndDivisiblePanel property
 * events drive the life cycle: created, plugged, reset and update build and refresh the panel,
 * while unplugged and destroyProcessing release its models and hide its tools. State shared across
 * methods: panelView2D (null means a 3D viewer), the margins, juxtaposition and zoom synchro
 * flags, cursorState, and the cursor model and bounds taken from the last interval.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.amplification.IAmplification;
import fr.ralbetor.amplification.IAmplificationDelegate;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.attenuation.IAttenuable;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.impl.PointNDImpl;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.awt2d.implextend.GraphicBagViewImpl2DEx;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;
import fr.ralbetor.graphic.implextend.GraphicActionSupport;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.MarqueurNDImplEx;
import fr.ralbetor.graphic.implextend.MenuInteractor;
import fr.ralbetor.graphic.implextend.ViewsSelectorInteractor;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.tools.PaletteDialog;
import fr.m2m.tools.ToolBar;
import fr.callarex.amplification.Amplification;
import fr.callarex.amplification.AmplificationDialog;
import fr.callarex.application.M2k;
import fr.callarex.attenuation.AttenuationViewer;
import fr.callarex.dataloss.DataLossViewer;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.Freezable;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.graphic.GateQuadEditable;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.m2kvisuviewer.ProgressConsumer;
import fr.callarex.m2kvisuviewer.ViewersMenuBuilder;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.ModelIntervalZoom2D;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelCscanConcatScrolling;
import fr.callarex.sourcemanagerextend.TableModelCumulPlugger;
import fr.callarex.sourcemanagerextend.TableModelCumulPluggerMenu;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import fr.callarex.sourcemanagerextend.TableModelCurseurWrapper;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.tablemodelmanagerextend.GraphicEffectsEditorFormulCumul;
import fr.callarex.tablemodelmanagerextend.SettingCumul;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PersistenceDelegate;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DPanelView2D_M2K
    extends PanelView_M2K
    implements XMLSerialization, GraphicActionSupport {

    /**
     * Localised tooltips and messages for every button and dialog built here, looked up by key
     * such as "toolsToolTip" or "noneSubViewAvailable".
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(DPanelView2D_M2K.class);

    /**
     * Fill colour of the rectangle that JPanelScrolling.paint draws over its grey track for the
     * visible part of the scrolling range.
     */
    private static final Color colorScroll = new Color(250, 30, 250);

    protected static final boolean exportAsciiActionEnabled = true;

    protected static final int toolBarMargin = 16;
    protected static final int toolBarIconWidth = 21;
    /**
     * Each icon button adds 37 pixels (21 + 16) to the width estimate that buildToolBarTools gives
     * the toolbar; components of known size add their own width instead.
     */
    protected static final int toolBarButtonWidth = toolBarIconWidth + toolBarMargin;

    /**
     * Extra consumer appended by getVisitable; it is created in the constructor only when
     * M2k.getIhmStatic() is non-null, otherwise it stays null and null is appended.
     */
    private EnAcquisitionCA enAcquisitionCA = null;

    /**
     * Cursor model that centerCursors moves; updateCursorPositions sets either this or
     * modelCurseur and clears the other, and unplug or destroy clears both.
     */
    private transient TableModelCurseur tableModelCurseur = null;

    private transient PointNDImpl modelCurseur = null;

    /**
     * Last interval received from the view; centerCursors returns at once while it is null.
     */
    private transient IntervalND newInterval = null;

    /**
     * Dimensions of newInterval; min[i] and max[i] hold the lower and upper bound along
     * dInterval[i], filled together in updateCursorPositions.
     */
    private transient DataDimension[] dInterval = null;

    private transient double[] min = null;

    private transient double[] max = null;

    /**
     * Desired margin state, pushed to panelView2D by setMargins and reflected in the margins
     * button icon.
     */
    private boolean margins = true;
    /**
     * True while this panel is, or accepts being, juxtaposed; propertyChange reads the host's
     * value on endPaste to decide whether to call juxtaposeTo.
     */
    private boolean juxtaposition = false;
    /**
     * Side of this panel on which another panel was dropped, taken from the hostDropLocation
     * event; -1 until such an event arrives, and juxtaposeTo only accepts 1, 3, 5 or 7.
     */
    private int dropLocation = -1;

    /**
     * Buttons kept so the update methods can swap their icon and tooltip; each stays null until
     * its toolbar or main action is built, and the update methods return early on null.
     */
    private JButton buttonFreeze;
    private JButton buttonGraphicTools;
    private JButton buttonSubViewers;

    private JButton buttonMargins;
    private JButton buttonJuxtaposition;
    private JButton buttonZoomSynchro;

    /**
     * Holder for the scrolling strip and data loss viewer, placed on the side chosen from the
     * rotation count by buildAccessoriesPanel.
     */
    private M2mJPanel accessoriesPanel;
    private DataLossViewer dataLossViewer;
    private boolean dataLossViewerVisible;

    /**
     * Wrapped 2D view; many methods treat null as a 3D viewer (see is3DViewer) and skip 2D-only
     * work.
     */
    protected DPanelView2D panelView2D = null;

    /**
     * Lets subclasses leave the ASCII export button off the tools toolbar; getExportAsciiActions
     * ignores this flag.
     */
    protected boolean addDefaultExportationAsciiAction = true;

    /**
     * When true, zoom and unzoom events of this view are sent to the source manager for the salvo,
     * and applyZoom accepts zooms from other views.
     */
    private transient boolean zoomSynchroOnSalvo = true;

    protected JPanelScrolling panScroll;

    private AttenuationViewer attenuationViewer = null;
    private boolean attenuationViewerVisible;

    /**
     * Static, so shared by every instance: while true, setPanelView2D skips buildAccessoriesPanel.
     */
    public static boolean serializationInProgress = false;

    /**
     * Cursor display states cycled 0, 1, 2, 0 by CurseursAction; setCursorState steps through them
     * in this order.
     */
    public static final int CURSOR_STATE_VISIBLE = 0;
    public static final int CURSOR_STATE_DOUBLE = 1;
    public static final int CURSOR_STATE_INVISIBLE = 2;

    /**
     * The super constructor runs first, then the acquisition consumer is made, which needs the
     * application's M2k data to already exist.
     */
    public DPanelView2D_M2K() {
        super();

        initEnAcquisitionDataItemName();
    }

    /**
     * Rebuilds the freeze, tools and sub viewers buttons of the title bar after removing the old
     * ones, so repeated create calls do not stack duplicates; nothing is added unless the data
     * source is an M2kModel.
     */
    private void addMainActions() {
        removeMainActions();

        M2kModel m2kModel = getM2kModel();
        String iconName = null;
        if(m2kModel != null) {
            // freeze

            if(m2kModel instanceof Freezable) {
                // The freeze button appears only when the model is Freezable and its delegate
                // exists; the delegate supplies the action itself.
                Freezable freezable = (Freezable)m2kModel;
                FreezableDelegate delegate = (FreezableDelegate)freezable.getFreezableDelegate();
                if(delegate != null) {
                    buttonFreeze = addMainAction(delegate.getAction(), iconName);
                }
            }

            // graphic tools :
            iconName = null;
            // The tools button lazily creates the application's single ToolBar, fills it for this
            // panel and shows it; since buildToolBarTools sets this panel as the user, the toolbar
            // always reflects the last panel clicked.
            buttonGraphicTools = addMainAction(
                                            "fr/callarex/images/tools.png",
                                            res.getString("toolsToolTip"),
                                            new ActionListener() {
                                                                    public void actionPerformed(ActionEvent e) {
                                                                        try{
                                                                            M2k m2k = (M2k)ApplicationServeur.getApplication();
                                                                            ToolBar toolBar = m2k.getToolBarTools();
                                                                            if(toolBar == null) {
                                                                                toolBar = new ToolBar(
                                                                                        (Frame)ApplicationServeur.getMainComponent(),
                                                                                        false);
                                                                                m2k.setToolBarTools(toolBar);
                                                                            }

                                                                            buildToolBarTools(toolBar);

                                                                            toolBar.setVisible(true);
                                                                        }catch(Exception exc) {
                                                                            // Any failure, including a non-M2k application in
                                                                            // the cast, is reported through AppliException
                                                                            // rather than thrown to Swing.
                                                                            new AppliException(exc, "toolbar tools is not available").process();
                                                                        }
                                                                    }
                                                                },
                                            iconName );

            // sub viewers :
            iconName = null;
            // The sub viewers button builds a popup menu of child viewers for the model; before
            // that it sets the source manager's viewer building type to 0 for linear scanning
            // dimensions or 1 for shot dimensions.
            buttonSubViewers = addMainAction(
                                            "fr/callarex/images/viewers.png",
                                            res.getString("viewersToolTip"),
                                            new ActionListener() {
                                                                    public void actionPerformed(ActionEvent e) {
                                                                        try{
                                                                            ViewersMenuBuilder builder = new ViewersMenuBuilder();
                                                                            // The cast fails when the data source is not an
                                                                            // M2kModel; the exception is caught below and the
                                                                            // user sees the "no sub view" message.
                                                                            M2kModel m2kModel = (M2kModel)getDataSrc();
                                                                            String elecDimId = getElecDimensionId();
                                                                            // getElecDimensionId returns null for views without
                                                                            // a scanning dimension, so the building type is then
                                                                            // left as it was.
                                                                            if(elecDimId != null) {
                                                                                M2kSourceManager manager = m2kModel.getM2kSource().getM2kSourceManager();
                                                                                boolean isLinearScanning = isLinearScanning(elecDimId);
                                                                                if( isLinearScanning ) {
                                                                                    manager.setViewerBuildingApplicationType(0);
                                                                                } else {
                                                                                    manager.setViewerBuildingApplicationType(1);
                                                                                }
                                                                            }
                                                                            builder.createPopupMenu(e,m2kModel);
                                        } catch(Exception exc) {
                                            // Any exception, from the cast or the menu building,
                                            // becomes an information dialog instead of an error.
                                            MJOptionPane.showMessageDialog(res.getString("noneSubViewAvailable"), null, 1);
                                        }
                                    }
                                },
                            iconName );
        }
    }

    /**
     * Clears the shared toolbar and refills it with the tools the data source supports. Each block
     * tests a capability of the source (instanceof, delegate not null, an option) before adding a
     * button. Width is an estimate summed per button, and height starts at 68 and grows only with
     * taller components. The trailing int of addExternalAction is passed through as an id; several
     * blocks pass 0.
     */
    protected void buildToolBarTools(ToolBar toolBar) {
        int toolBarWidth = 0;
        int toolBarHeight = 68;
        toolBar.removeAllActions();
        toolBar.setTitle(getTitle());
        toolBar.setUser(this);
        
        // marges
        String actionIcon = null;
        String actionToolTipKey = null;
        
        Object dataSrc = getDataSrc();
        // Settings models (ModelSourceR) get no add/remove measure buttons.
        boolean reglage = false;
        if(dataSrc instanceof ModelSourceR)
        {
        	reglage = true;
        }
        	
        // Margins and juxtaposition exist only for 2D views; each icon shows the action a click
        // performs, so margins on shows the "Off" icon.
        if(!is3DViewer()) {
            if(margins) {
                actionIcon = "fr/callarex/images/toolsMarginsOff.png";
                actionToolTipKey = "toolsMarginsOffToolTip";
            } else {
                actionIcon = "fr/callarex/images/toolsMarginsOn.png";
                actionToolTipKey = "toolsMarginsOnToolTip";
            }
            buttonMargins = toolBar.addExternalAction(actionIcon,
                                       res.getString(actionToolTipKey),
                                       new ActionListener() {
                                                            public void actionPerformed(ActionEvent e) {
                                                                // setMargins also swaps this button's icon through
                                                                // updateActionMargins, so the next click toggles
                                                                // back.
                                                                setMargins(!margins);
                                                            }
                                                        },
                                       0);
            toolBarWidth += toolBarButtonWidth;

            // juxtaposition
            if(juxtaposition) {
                actionIcon = "fr/callarex/images/toolsJuxtapositionOff.png";
                actionToolTipKey = "toolsJuxtapositionOffToolTip";
            } else {
                actionIcon = "fr/callarex/images/toolsJuxtapositionOn.png";
                actionToolTipKey = "toolsJuxtapositionOnToolTip";
            }
            buttonJuxtaposition = toolBar.addExternalAction(actionIcon,
                                       res.getString(actionToolTipKey),
                                       new ActionListener() {
                                                            public void actionPerformed(ActionEvent e) {
                                                                // setJuxtaposition(false) restores standard margins
                                                                // through updateActionJuxtaposition.
                                                                setJuxtaposition(!juxtaposition);
                                                            }
                                                        },
                                       1);
            toolBarWidth += toolBarButtonWidth;
        }

        // layers changeable
        String[] layerNames = getLayersChangeableNamesEnabled();
        if(layerNames != null) {
            String layerName = null;
            for(int i = 0; i < layerNames.length; i++) {
                layerName = layerNames[i];
                // Colour map cursor layers must end with _A (amplitude) or _D (distance); any
                // other suffix throws IllegalStateException and leaves the toolbar half built.
                if(layerName.indexOf("Curseurs palette") != -1) {
                    if(layerName.endsWith("_A")) {
                        addToolBarActionForLayer(
                                toolBar,
                                layerName,
                                "fr/callarex/images/toolsColorMapCursorsA.png",
                                res.getString("toolsColorMapAmplitudeCursorsToolTip"),
                                2);
                    } else if(layerName.endsWith("_D")) {
                        addToolBarActionForLayer(
                                toolBar,
                                layerName,
                                "fr/callarex/images/toolsColorMapCursorsD.png",
                                res.getString("toolsColorMapDistanceCursorsToolTip"),
                                3);
                    } else {
                        throw new IllegalStateException("unexpected color map layer name : "+layerName);
                    }
                    toolBarWidth += toolBarButtonWidth;
                } else if(layerName.indexOf("Source_") != -1 &&
                          layerName.indexOf("Curseur") != -1) {

                    // setButton must come after addExternalAction: the action needs the created
                    // button to read the selected layers and set the matching icon.
                    CurseursAction ca = new CurseursAction();
                    JButton but = toolBar.addExternalAction("fr/callarex/images/toolsCursors.png",
                                              res.getString("toolsCursorsToolTip"),
                                              ca,
                                              4);
                    ca.setButton(but);

                    toolBarWidth += toolBarButtonWidth;
                } else if(layerName.indexOf("Dac") != -1) {
                    addToolBarActionForLayer(
                            toolBar,
                            layerName,
                            "fr/callarex/images/toolsDac.png",
                            res.getString("toolsDacToolTip"),
                            5);
                    toolBarWidth += toolBarButtonWidth;
                } else if(layerName.indexOf("_Portes") != -1) {
                    addToolBarActionForLayer(
                            toolBar,
                            layerName,
                            "fr/callarex/images/toolsGates.png",
                            res.getString("toolsGatesToolTip"),
                            6);
                    toolBarWidth += toolBarButtonWidth;
                }
            }
        }

        //add measures & remove measures :
        if(!is3DViewer() && !reglage) {
            toolBar.addExternalAction("fr/callarex/images/toolsAddOneMeasure.png",
                                      res.getString("toolsAddOneMeasureToolTip"),

                    new ActionListener() {
                                            public void actionPerformed(ActionEvent e) {
                                                try {
                                                    M2kModel m2kModel = (M2kModel)getDataSrc();
                                                    // An AppliException from the source is processed
                                                    // (reported) here instead of reaching the event
                                                    // thread.
                                                    m2kModel.getM2kSource().addMeasure();
                                                } catch (AppliException ae) {
                                                    ae.process();
                                                }
                                            }
                                        },
                                      7);
            toolBarWidth += toolBarButtonWidth;

            toolBar.addExternalAction("fr/callarex/images/toolsRemoveAllMeasures.png",
                                      res.getString("toolsRemoveAllMeasuresToolTip"),

                    new ActionListener() {
                                            public void actionPerformed(ActionEvent e) {
                                                try {
                                                    M2kModel m2kModel = (M2kModel)getDataSrc();
                                                    m2kModel.getM2kSource().removeMeasures();
                                                } catch (AppliException ae) {
                                                    ae.process();
                                                }
                                            }
                                        },
                                      8);
            toolBarWidth += toolBarButtonWidth;
        }

        if(!is3DViewer()) {
            // permutations
            if(dataSrc instanceof Permutable) {
                toolBar.addExternalAction("fr/callarex/images/toolsPermutation2.png",
                                          res.getString("toolsPermutation2ToolTip"),

                        new ActionListener() {

                                                public void actionPerformed(ActionEvent e) {
                                                    // on se met en mode non juxtaposé
                                                    if(juxtaposition) {
                                                        setJuxtaposition(false);
                                                    }
                                                    panelView2D.rotate(true);
                                                    buildAccessoriesPanel();
                                                }
                                            },
                                          9);
                toolBarWidth += toolBarButtonWidth;

                toolBar.addExternalAction("fr/callarex/images/toolsPermutation.png",
                                          res.getString("toolsPermutationToolTip"),

                        new ActionListener() {

                                                public void actionPerformed(ActionEvent e) {
                                                    // on se met en mode non juxtaposé
                                                    if(juxtaposition) {
                                                        setJuxtaposition(false);
                                                    }
                                                    panelView2D.rotate(false);
                                                    buildAccessoriesPanel();
                                                }
                                            },
                                          10);
                toolBarWidth += toolBarButtonWidth;
            }

            // mirrors
            if(dataSrc instanceof Mirrorable) {
                // Mirrorable sources may still refuse mirroring, so the button depends on
                // isMirrorAvailable and not only on the type.
                if( ((Mirrorable)dataSrc).isMirrorAvailable() ) {
                    toolBar.addExternalAction("fr/callarex/images/toolsMirror.png",
                                              res.getString("toolsMirrorToolTip"),

                            new ActionListener() {
                                                    public void actionPerformed(ActionEvent e) {
                                                        panelView2D.mirror();

                                                    }
                                                },
                                              11);
                    toolBarWidth += toolBarButtonWidth;
                }
            }

            // zoom synchro
            if(zoomSynchroOnSalvo) {
                actionIcon = "fr/callarex/images/toolsUnsynchroZoom.png";
                actionToolTipKey = "toolsUnsynchroZoomToolTip";
            } else {
                actionIcon = "fr/callarex/images/toolsSynchroZoom.png";
                actionToolTipKey = "toolsSynchroZoomToolTip";
            }
            buttonZoomSynchro = toolBar.addExternalAction(actionIcon,
                                       res.getString(actionToolTipKey),
                                       new ActionListener() {
                                                            public void actionPerformed(ActionEvent e) {
                                                                try {
                                                                    // The flag is flipped before the icon update so the
                                                                    // icon matches the new state; turning synchro off
                                                                    // unzooms this view, while setZoomSynchro unzooms
                                                                    // when turning it on.
                                                                    zoomSynchroOnSalvo = !zoomSynchroOnSalvo;
                                                                    updateActionZoomSynchro();
                                                                    if(!zoomSynchroOnSalvo)
                                                                    {
                                                                        panelView2D.getVue().getZoomInteractor().unzoom();
                                                                    }
                                                                } catch(PropertyVetoException pve) {
                                                                    new AppliException(pve).process();
                                                                }
                                                            }
                                                        },
                                       12);
            toolBarWidth += toolBarButtonWidth;

            // enveloppes
            if(dataSrc instanceof Envelopable) {
                Envelopable envelopable = (Envelopable)dataSrc;
                ActionListener actionListener = envelopable.getEnvelopableDelegate();
                if(actionListener != null) {
                    toolBar.addExternalAction("fr/callarex/images/toolsEnvelope.png",
                                              res.getString("toolsEnvelopeToolTip"),
                            actionListener,
                                              "ENVELOPE",
                                              13);
                    toolBarWidth += toolBarButtonWidth;
                }
            }

            // export ascii
            if(addDefaultExportationAsciiAction && dataSrc instanceof ExportableAscii) {
                ExportableAscii exportable = (ExportableAscii)dataSrc;
                ExportableAsciiDelegate delegate = (ExportableAsciiDelegate)exportable.getExportableAsciiDelegate();
                if(delegate != null) {

                    delegate.setExportComponent(getPanelView2D().getVue());

                    toolBar.addExternalAction("fr/callarex/images/toolsToAscii.png",
                                              ExporterAscii.getActionName(),
                                              delegate,
                                              "EXPORT_ASCII",
                                              14);
                    toolBarWidth += toolBarButtonWidth;
                }
            }

            // gate quad edition
            if(dataSrc instanceof GateQuadEditable) {
                GateQuadEditable editable = (GateQuadEditable)dataSrc;
                GateQuadEditableDelegate delegate = editable.getGateQuadEditableDelegate();
                if(delegate != null) {
                    // The delegate is told which model is being edited before its button is added.
                    delegate.setModelInEdition((M2kModel)dataSrc);
                    toolBar.addExternalAction("fr/callarex/images/toolsGateQuadEdition.png",
                                              res.getString("toolsGateQuadEditionToolTip"),
                            delegate,
                                              "GATE_QUAD_EDITION",
                                              15);
                    toolBarWidth += toolBarButtonWidth;
                }
            }
            // The sliding zoom action comes from the source and is offered only for concatenated
            // C-scan scrolling table models.
            if(dataSrc instanceof TableModelSourceEx)
            {
            	TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            	if(tms.getTableModel() instanceof TableModelCscanConcatScrolling)
            	{
            		SourceEx src = (SourceEx)tms.getM2kSource();
            		Action act= src.getZoomGlisantAction();
            		toolBar.addExternalAction("fr/callarex/images/zoom_glissant.png",res.getString("zoom_glissant"),act, 0);
            	}
            }
        
            
            // Data loss is offered once per panel: an echo view adds it only for curve 0, and only
            // after buildAccessoriesPanel has created dataLossViewer.
            if (dataSrc instanceof TableModelSourceEx) {
                TableModelSourceEx ex = (TableModelSourceEx)dataSrc;
                if(ex != null && ex.isDataLossAvailable()) {

                    int curveId = 0;
                    if(this instanceof DPanelView2D_M2KEcho) {
                        curveId = ((DPanelView2D_M2KEcho)this).getCurveId();
                    }
                    if(curveId == 0 && dataLossViewer != null) {
                        ActionListener listener = dataLossViewer.getActionListener();
                        if(listener != null) {
                            toolBar.addExternalAction("fr/callarex/images/dataloss.png",
                                              res.getString("dataLossToolTip"),
                                              listener,
                                              0);
                            toolBarWidth += toolBarButtonWidth;
                        }
                    }
                }
            }
            
            if (dataSrc instanceof TableModelSourceEx) {
                TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
                if(tms != null) {
                    // The table model is cast to IAnalyseTableModel without a type test; the
                    // statistics listener is shared from the source manager.
                    IAnalyseTableModel tableModel = (IAnalyseTableModel) tms.getTableModel();
                    if(tableModel != null && tableModel.isAnalysable()) {
                        SourceManagerEx smr = (SourceManagerEx)(M2k.getIhmStatic().getSourceManager());
                        ActionListener listener = smr.getAnalyseOperateur();
                        toolBar.addExternalAction("fr/callarex/images/statistique.png",
                                res.getString("toolTipStatistique"),
                                listener, 
                                0);
                    	toolBarWidth += toolBarButtonWidth;                                
                    }
                }
            }
            
            if (dataSrc instanceof TableModelSourceEx) {
                TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
                if(tms != null) {
                    // The attenuation delegate learns its viewer before its listener is read, so
                    // the listener acts on this panel.
                    IAttenuable attenuable = (IAttenuable) tms.getTableModel();
                    if(attenuable != null && attenuable.isAttenuable()) {
                        IAttenuableDelegate delegate = attenuable.getAttenuableDelegate();
                        if(delegate != null) {
                        	delegate.setViewer(this);
	                        ActionListener listener = delegate.getListener();
	                        if(listener != null) {
	                            toolBar.addExternalAction("fr/callarex/images/attenuation.PNG",
	                                    res.getString("attenuationToolTip"),
	                                    listener,
	                                    0);
	                        	toolBarWidth += toolBarButtonWidth;                                
	                        }
                        }
                    }
                }
            }
            
            if (dataSrc instanceof TableModelSourceEx) {
                TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
                if(tms != null) {
                    // Same pattern as attenuation: the delegate is bound to this panel, then its
                    // listener becomes the button.
                    IAmplification amplification = (IAmplification) tms.getTableModel();
                    if(amplification != null && amplification.isAmplification()) {
                        IAmplificationDelegate delegate = amplification.getAmplificationDelegate();
                        if(delegate != null) {
                        	delegate.setViewer(this);
	                        ActionListener listener = delegate.getListener();
	                        if(listener != null) {
	                            toolBar.addExternalAction("fr/callarex/images/gain_amplification.PNG",
	                                    res.getString("amplificationToolTip"),
	                                    listener,
	                                    0);
		                        	toolBarWidth += toolBarButtonWidth;                                
	                        }
                        }
                    }
                }
            }
            
            // TOFD settings are offered for views with a D_profondeurNum dimension when the
            // salvo's RafaleEx has TOFD selected; any exception is swallowed and only means the
            // button is missing.
            if (dataSrc instanceof TableModelSourceEx) {
                try{
                	if(isViewerSupportTOFD())
                	{
                		// ajout bouton TOFD
		                SourceManagerEx smr = (SourceManagerEx)(M2k.getIhmStatic().getSourceManager());
		                if(smr != null) {
		                	int salvo = getSalvoId();
		                	RafaleEx rafaleEx = smr.getRafales(salvo);
		                    if(rafaleEx != null && rafaleEx.getTofdSelected()) {
		                        ActionListener listener = smr.getTOFDSettings();
			                        toolBar.addExternalAction("fr/callarex/images/tofd.jpg",
			                                                  res.getString("titletofd"),
			                                                  listener, 
			                                                  0);
			                        toolBarWidth += toolBarButtonWidth;
                    	}
                    }
                	}
                } 
                catch(Exception e1)
                {
                	
                }
            }

        } // fin !is3DViewer()

        // graphic effects :
        if(dataSrc instanceof GraphicEffects) {
            GraphicEffects ge = (GraphicEffects)dataSrc;
            GraphicEffectDelegate delegate = null;

            // boundsCAO2D
            ActionListener actionListener = ge.getBoundsCAO2DDelegate();
            if(actionListener != null) {
                toolBar.addExternalAction("fr/callarex/images/toolsBoundsUS.png",
                                           res.getString("toolsBoundsUSToolTip"),
                                           actionListener,
                                          "GRAPHIC_EFFECT_AC_boundsCAO2D",
                                          16);
                toolBarWidth += toolBarButtonWidth;
            }

            // multisalvos
            delegate = ge.getMultisalvosDelegate();
            if(delegate != null) {
                // Editor components come with their own size: width adds the component width plus
                // toolBarMargin, and height becomes the larger of the two.
                Component c = delegate.getGraphicEffectEditor(3);
                if(c != null) {
                    toolBar.addExternalComponent(c);

                    toolBarWidth += c.getWidth() + toolBarMargin;
                    toolBarHeight = Math.max(toolBarHeight, c.getHeight());
                }
            }

            // selection gate d'un salvo
            actionListener = ge.getSelectionSalvoGateDelegate();
            if(actionListener != null) {
                toolBar.addExternalAction("fr/callarex/images/toolsSelectionSalvoGate.png",
                                           res.getString("toolsSelectionSalvoGateToolTip"),
                                           actionListener,
                                          "GRAPHIC_EFFECT_AC_selectionSalvoGate",
                                          19);
                toolBarWidth += toolBarButtonWidth;
            }

            // TFM multi-mode composition
            actionListener = ge.getTFMMultiModeCompositionDelegate();
            // Added with no tooltip and with the same action command and id as the salvo gate
            // selection button above.
            if(actionListener != null) {
                toolBar.addExternalAction("fr/callarex/images/tfm_composition.png",
                                           null,
                                           actionListener,
                                          "GRAPHIC_EFFECT_AC_selectionSalvoGate",
                                          19);
                toolBarWidth += toolBarButtonWidth;
            }

            // peaks correction --------------------------------------------------------------------------------------------
            delegate = ge.getPeaksCorrectionDelegate();
            if(delegate != null) {
                JComponent c = (JComponent)delegate.getGraphicEffectEditor(2);
                if(c != null) {
                    toolBar.addExternalComponent(c);
                    toolBarWidth += c.getWidth() + toolBarMargin;
                    toolBarHeight = Math.max(toolBarHeight, c.getHeight());
                }
            }

            // These delegates are components, not listeners, and are added as they are; width
            // grows by one button width whatever their real width.
            Component cOLT = ge.getOndeLTDelegate();
            if(cOLT != null) {
                toolBar.addExternalComponent(cOLT);
                toolBarWidth += toolBarButtonWidth ;
                toolBarHeight = Math.max(toolBarHeight, cOLT.getHeight());
            }
            
            Component cRebond = ge.getRebondDelegate();
            if(cRebond != null) {
                toolBar.addExternalComponent(cRebond);
                toolBarWidth += toolBarButtonWidth ;
                toolBarHeight = Math.max(toolBarHeight, cRebond.getHeight());
            }

            // 3D Viewer --------------------------------------------------------------------------------------------------
            if(is3DViewer()) {
                boolean acqui = false;
                if(labelDataItemName != null &&
                        labelDataItemName.indexOf(".sourcemanager.") != -1) {
                    acqui = true;
                }
                if(titleDataItemName != null) {
                    acqui = true;
                    if(titleDataItemName.indexOf("sourcemanagerr") != -1) {
                        acqui = false;
                    } else if(titleDataItemName.indexOf("ModelSourceR") != -1) {
                        acqui = false;
                    }
                }
                ClassLoader cl = this.getClass().getClassLoader();
                JButton cDisplayCea;

                // 3D tools
                ActionListener tools3d = ((GraphicEffects)dataSrc).getToolsCAO3DDelegate();
                if(tools3d != null) {
                    java.net.URL externalActionIcon = cl.getResource(
                            "fr/callarex/images/configControle.png");
                    cDisplayCea = new JButton(new ImageIcon(externalActionIcon));
                    cDisplayCea.setToolTipText(res.getString("Tools3D"));
                    Font f = cDisplayCea.getFont();
                    int style = f.getStyle();
                    style = Font.BOLD;
                    f = new Font(this.getName(), style, f.getSize());
                    cDisplayCea.setFont(f);
                    cDisplayCea.setPreferredSize(new Dimension(23, 20));
                    cDisplayCea.setMargin(new Insets(0, 0, 0, 0));
                    cDisplayCea.setContentAreaFilled(false);
                    cDisplayCea.setRolloverEnabled(true);
                    cDisplayCea.setFocusPainted(false);
                    cDisplayCea.setBorder(javax.swing.BorderFactory.createLineBorder(Color.
                            black));
                    cDisplayCea.addActionListener(tools3d);
                    toolBar.addExternalComponent(cDisplayCea);
                    // getWidth of a button not yet laid out is 0, so this adds the current size
                    // and not the preferred one.
                    toolBarWidth += cDisplayCea.getWidth();
                    toolBarHeight = Math.max(toolBarHeight, cDisplayCea.getHeight());
                }

                // civa position
                ActionListener civaPosition = ((GraphicEffects)dataSrc).getDisplayProbeAtCivaPosition3DDelegate();
                if(civaPosition != null) {
                    java.net.URL externalActionIcon = cl.getResource(
                            "fr/callarex/images/toolsCiva.png");
                    JButton cDisplay = new JButton(new ImageIcon(externalActionIcon));
                    cDisplay.setToolTipText(res.getString("civaPosition"));
                    Font f = cDisplay.getFont();
                    int style = f.getStyle();
                    style = Font.BOLD;
                    f = new Font(this.getName(), style, f.getSize());
                    cDisplay.setFont(f);
                    cDisplay.setPreferredSize(new Dimension(23, 20));
                    cDisplay.setMargin(new Insets(0, 0, 0, 0));
                    cDisplay.setContentAreaFilled(false);
                    cDisplay.setRolloverEnabled(true);
                    cDisplay.setFocusPainted(false);

                    cDisplay.addActionListener(civaPosition);
                    toolBar.addExternalComponent(cDisplay);
                    // The civa button grows the estimated height by 20 instead of adding to the
                    // width.
                    toolBarHeight += 20;
                }
                // The four further 3D buttons need the "3dCapable" application option as well as
                // their delegate.
                if(ApplicationServer.getInstance().isOptionDefined("3dCapable")) {
                    // spheres
                    ActionListener sphere = ((GraphicEffects)dataSrc).getSpheresCAO3DDelegate();
                    if(sphere != null) {
                        java.net.URL externalActionIcon = cl.getResource(
                                "fr/callarex/images/sphere.png");
                        JButton cDisplaySphere = new JButton(new ImageIcon(externalActionIcon));
                        Font f = cDisplaySphere.getFont();
                        int style = f.getStyle();
                        style = Font.BOLD;
                        f = new Font(this.getName(), style, f.getSize());
                        cDisplaySphere.setFont(f);
                        cDisplaySphere.setPreferredSize(new Dimension(23, 20));
                        cDisplaySphere.setMargin(new Insets(0, 0, 0, 0));
                        cDisplaySphere.setContentAreaFilled(false);
                        cDisplaySphere.setRolloverEnabled(true);
                        cDisplaySphere.setFocusPainted(false);
                        cDisplaySphere.setBorder(javax.swing.BorderFactory.createLineBorder(Color.
                                black));
                        cDisplaySphere.setToolTipText("Spheres Capable");
                        cDisplaySphere.addActionListener(sphere);
                        toolBar.addExternalComponent(cDisplaySphere);
                        toolBarWidth += toolBarButtonWidth;
                        toolBarHeight += 22;
                    }

                    // gaussian's balls
                    ActionListener balls = ((GraphicEffects)dataSrc).getBallsCAO3DDelegate();
                    if(balls != null) {
                        java.net.URL externalActionIcon = cl.getResource(
                                "fr/callarex/images/gaussians.png");
                        JButton cDisplayBalls = new JButton(new ImageIcon(externalActionIcon));
                        Font f = cDisplayBalls.getFont();
                        int style = f.getStyle();
                        style = Font.BOLD;
                        f = new Font(this.getName(), style, f.getSize());
                        cDisplayBalls.setFont(f);
                        cDisplayBalls.setPreferredSize(new Dimension(23, 20));
                        cDisplayBalls.setMargin(new Insets(0, 0, 0, 0));
                        cDisplayBalls.setContentAreaFilled(false);
                        cDisplayBalls.setRolloverEnabled(true);
                        cDisplayBalls.setFocusPainted(false);
                        cDisplayBalls.setBorder(javax.swing.BorderFactory.createLineBorder(Color.
                                black));
                        cDisplayBalls.setToolTipText("Gaussian's balls Capable");
                        cDisplayBalls.addActionListener(balls);
                        toolBar.addExternalComponent(cDisplayBalls);
                        toolBarWidth += cDisplayBalls.getWidth();
                        toolBarHeight = Math.max(toolBarHeight, cDisplayBalls.getHeight());
                    }

                    // results projections
                    ActionListener proj = ((GraphicEffects)dataSrc).getProjectionCAO3DDelegate();
                    if(proj != null) {
                        java.net.URL externalActionIcon = cl.getResource(
                                "fr/callarex/images/input.gif");
                        JButton cDisplayProj = new JButton(new ImageIcon(externalActionIcon));
                        Font f = cDisplayProj.getFont();
                        int style = f.getStyle();
                        style = Font.BOLD;
                        f = new Font(this.getName(), style, f.getSize());
                        cDisplayProj.setFont(f);
                        cDisplayProj.setPreferredSize(new Dimension(23, 20));
                        cDisplayProj.setMargin(new Insets(0, 0, 0, 0));
                        cDisplayProj.setContentAreaFilled(false);
                        cDisplayProj.setRolloverEnabled(true);
                        cDisplayProj.setFocusPainted(false);
                        cDisplayProj.setBorder(javax.swing.BorderFactory.createLineBorder(Color.
                                black));
                        cDisplayProj.setToolTipText("Results Projections Capable");
                        cDisplayProj.addActionListener(proj);
                        toolBar.addExternalComponent(cDisplayProj);
                        toolBarWidth += cDisplayProj.getWidth();
                        toolBarHeight = Math.max(toolBarHeight, cDisplayProj.getHeight());
                    }

                    // cscan mapped surface
                    ActionListener mapped = ((GraphicEffects)dataSrc).getMappedCAO3DDelegate();
                    if(mapped != null) {
                        java.net.URL externalActionIcon = cl.getResource(
                                "fr/callarex/images/applicationTypeLinearImposed.png");
                        JButton cMappedBalls = new JButton(new ImageIcon(externalActionIcon));
                        Font f = cMappedBalls.getFont();
                        int style = f.getStyle();
                        style = Font.BOLD;
                        f = new Font(this.getName(), style, f.getSize());
                        cMappedBalls.setFont(f);
                        cMappedBalls.setPreferredSize(new Dimension(23, 20));
                        cMappedBalls.setMargin(new Insets(0, 0, 0, 0));
                        cMappedBalls.setContentAreaFilled(false);
                        cMappedBalls.setRolloverEnabled(true);
                        cMappedBalls.setFocusPainted(false);
                        cMappedBalls.setBorder(javax.swing.BorderFactory.
                                               createLineBorder(Color.
                                black));
                        cMappedBalls.setToolTipText("Cscan Mapped Surface");
                        cMappedBalls.addActionListener(mapped);
                        toolBar.addExternalComponent(cMappedBalls);
                        toolBarWidth += cMappedBalls.getWidth();
                        toolBarHeight = Math.max(toolBarHeight, cMappedBalls.getHeight());
                    }
                } // end if 3dCapable

                // traject 3D view ------------------------------------------------------------------------------------
                Component ctraject3DView = ge.getTraject3DViewDelegate();
                // The surface generation component is added only when the trajectory view
                // component exists.
                if(ctraject3DView != null) {
                    toolBar.addExternalComponent(ctraject3DView);
                    toolBarWidth += toolBarButtonWidth;
                    toolBarHeight += 22;

                    // surface 3D generate --------------------------------------------------------------------------------------
                    Component cSurface3DView = ge.getSurface3DGenerateDelegate();
                    if(cSurface3DView != null) {
                        toolBar.addExternalComponent(cSurface3DView);
                        toolBarWidth += toolBarButtonWidth;
                    }
                }
            } // end CAO3D

            // transparency
            actionListener = ge.getTransparencyDelegate();
            if(actionListener != null) {
                // This button is added with id -1.
                toolBar.addExternalAction("fr/callarex/images/toolsSetSelection.png",
                                           res.getString("toolsSetSelectionToolTip"),
                                           actionListener,
                                          "GRAPHIC_EFFECT_AC_transparency",
                                          -1);
                toolBarWidth += toolBarButtonWidth;
            }

            //give scrolling width
            ActionListener scrollWidth = ((GraphicEffects)dataSrc).getScrollingWidthDelegate();
            if(scrollWidth!=null)
            {
            	ClassLoader cl = this.getClass().getClassLoader();
            	java.net.URL externalActionIcon = cl.getResource(
                        "fr/callarex/images/insert.gif");
            	JButton cScroll = new JButton(new ImageIcon(externalActionIcon));
            	cScroll.setToolTipText(res.getString("scrollingWidth"));
            	Font f = cScroll.getFont();
            	int style = f.getStyle();
                style = Font.BOLD;
                f = new Font(this.getName(), style, f.getSize());
                cScroll.setFont(f);
                cScroll.setPreferredSize(new Dimension(23, 20));
                cScroll.setMargin(new Insets(0, 0, 0, 0));
                cScroll.setContentAreaFilled(false);
                cScroll.setRolloverEnabled(true);
                cScroll.setFocusPainted(false);
                cScroll.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
                cScroll.addActionListener(scrollWidth);
                toolBar.addExternalComponent(cScroll);
                // Counts twice the preferred width, so 46 pixels for the 23 pixel button.
                toolBarWidth += 2*cScroll.getPreferredSize().width;
                toolBarHeight= Math.max(toolBarHeight, cScroll.getHeight());
            }
        } // fin GraphicEffects
        
        // Cumul plugger tools for 2D views: refresh, two orthogonal settings and refresh all
        // views, each added when the table model is a TableModelCumulPlugger.
        if(!is3DViewer()) {
            if(dataSrc instanceof TableModelSourceEx)
            {
            	TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            	if(tms.getTableModel() instanceof TableModelCumulPlugger  && dataSrc instanceof TableModelSourceEx)
            	{
            		toolBar.addExternalAction("fr/callarex/images/Refresh24.gif",res.getString("toolsRefreshViewToolTip"),
                            new ActionListener()
                            {
                                        public void actionPerformed(ActionEvent e)
                                        {
                                            Object obj;
                                            // The listener reads the data source again at click
                                            // time, because the model may have changed since the
                                            // toolbar was built.
                                            if( (obj = getDataSrc()) != null && 
                                                (obj = ((TableModelSourceEx)getDataSrc()).getTableModel()) != null)
                                            {
                                                ModelViewTools.fireFullTableModel((TableModelDim)obj);
                                            }
                                        }
                                    },   0);
                    toolBarWidth += toolBarButtonWidth;
                	
            	}
            }
            
            if(dataSrc instanceof TableModelSourceEx)
            {
            	TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            	if(tms.getTableModel() instanceof TableModelCumulPlugger)
                {
            		TableModelCumulPlugger tmbcsc = (TableModelCumulPlugger)((TableModelSourceEx)getDataSrc()).getTableModel();
            		
            		toolBar.addExternalAction("fr/callarex/images/setBscansOrtho.gif",res.getString("toolsSetSettingOrthogonalToolTip"),
                        new ActionListener()
                        {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                    	Object obj;
                                        if( (obj = getDataSrc()) != null &&
                                        		(obj = ((TableModelSourceEx)getDataSrc()).getTableModel()) != null && obj instanceof TableModelCumulPlugger)
                                        {
                                        	TableModelCumulPlugger tmcp = (TableModelCumulPlugger)obj;
                                        	// Builds a fresh SettingCumul made orthogonal for this
                                        	// model and applies it through the menu helper.
                                        	TableModelCumulPluggerMenu.actionEquationExample(TableModelCumulPluggerMenu.setSettingOrthogonal(new SettingCumul(), tmcp), tmcp, true);
                                        }
                                    }
                                },  0);
                        toolBarWidth += toolBarButtonWidth;
                	}
            }
            
            if(dataSrc instanceof TableModelSourceEx)
            {
            	TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            	if(tms.getTableModel() instanceof TableModelCumulPlugger)
                {
            		TableModelCumulPlugger tmbcsc = (TableModelCumulPlugger)((TableModelSourceEx)getDataSrc()).getTableModel();
            		
            		toolBar.addExternalAction("fr/callarex/images/setBscansOrthoScroll.gif",res.getString("toolsSetSettingOrthogonalInScrollingZoneToolTip"),
                        new ActionListener()
                        {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                    	Object obj;
                                        if( (obj = getDataSrc()) != null &&
                                        		(obj = ((TableModelSourceEx)getDataSrc()).getTableModel()) != null && obj instanceof TableModelCumulPlugger)
                                        {
                                        	TableModelCumulPlugger tmcp = (TableModelCumulPlugger)obj;
                                        	// Same as the orthogonal button, but the setting is
                                        	// limited to the scrolling zone.
                                        	TableModelCumulPluggerMenu.actionEquationExample(TableModelCumulPluggerMenu.setSettingOrthogonalInScrollingZone(new SettingCumul(), tmcp), tmcp, true);
                                        }
                                    }
                                },  0);
                        toolBarWidth += toolBarButtonWidth;
                	}
            }
            		
            if(dataSrc instanceof TableModelSourceEx)
            {
            	TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            	if(tms.getTableModel() instanceof TableModelCumulPlugger)
                {
            		toolBar.addExternalAction("fr/callarex/images/RefreshAllViews.png",
                            res.getString("refreshAllViews"),
                        new ActionListener()
                        {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                            // Redraws every view, not only this one.
                                            ModelViewTools.redrawAllviews();
                                    }
                                },  0);
                        toolBarWidth += toolBarButtonWidth;
                }
            }
            
            // With the "menuCumulBscan" option, the formula editor's configuration is set up while
            // building; the button shows it and a hide hook hides it when the toolbar hides.
            if(ApplicationServer.getInstance().isOptionDefined("menuCumulBscan"))
            {
            	if(dataSrc instanceof TableModelSourceEx)
            	{
            		TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            		if(tms.getTableModel() instanceof GraphicEffectsEditorFormulCumul)
            		{
            			GraphicEffectsEditorFormulCumul tmbcsc = (GraphicEffectsEditorFormulCumul)((TableModelSourceEx)getDataSrc()).getTableModel();
            			tmbcsc.viewConfiguration();
            			
            			toolBar.addExternalAction("fr/callarex/images/setBscanCumulMenu.png",res.getString("toolsSetSettingMenuToolTip"),
            					new ActionListener()
            					{
            						public void actionPerformed(ActionEvent e)
            						{
            							Object obj;
            							if( (obj = getDataSrc()) != null && 
            									(obj = ((TableModelSourceEx)getDataSrc()).getTableModel()) != null &&
            									obj instanceof GraphicEffectsEditorFormulCumul)
            							{
            								((GraphicEffectsEditorFormulCumul)obj).showConfiguration();
            							}
            						}
            				}, 0);
            				toolBarWidth += toolBarButtonWidth;
            				
            				toolBar.addExternalActionOnHide(new ActionListener()
            				{
            					public void actionPerformed(ActionEvent e)
            					{
            						Object obj;
            						if( (obj = getDataSrc()) != null &&
            								(obj = ((TableModelSourceEx)getDataSrc()).getTableModel()) != null &&
            								obj instanceof GraphicEffectsEditorFormulCumul)
            						{
            							((GraphicEffectsEditorFormulCumul)obj).hideConfiguration();
            						}
            					}
            				});
            			}
            		}
            	}
            }

        String sourceName = getNameSourceCour();
        // Toolbar background takes the colour of the current source, found from its id parsed from
        // the source name.
        Color sourceColor = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(sourceName));
        toolBar.setBackground(sourceColor);
        // Size comes from the estimates summed above, so buttons not counted may be cut off.
        toolBar.setSize(toolBarWidth, toolBarHeight);
    }

    /**
     * Current cursor display state, 0 to 2, shared by CurseursAction and setCursorState; package
     * visibility gives subclasses and the inner class direct access.
     */
    int cursorState = CURSOR_STATE_VISIBLE;
    /**
     * Toolbar action for the cursor button: it starts from the state shown by the selected layers
     * and advances one state per click, keeping the icon in step.
     */
    private class CurseursAction implements ActionListener {
        private JButton button;

        /**
         * Scans the selected layers of view 0: the first Source_ layer with "Curseur" decides,
         * DOUBLE when it also holds "CurseurMesure", else VISIBLE; no such layer leaves INVISIBLE.
         * Palette layers are skipped since their name contains "Curseur" too.
         */
        public void initCursorState() {
            cursorState = CURSOR_STATE_INVISIBLE;
            Iterator it = panelView2D.getSelectedLayers(0);
            while(it.hasNext()) {
                String name = (String)it.next();
                if(name == null) {
                    continue;
                }
                if(name.indexOf("Curseurs palette") != -1) {
                    continue;
                }
                if(name.indexOf("Source_") != -1 &&
                   name.indexOf("Curseur") != -1) {
                    if(name.indexOf("CurseurMesure") != -1) {
                        cursorState = CURSOR_STATE_DOUBLE;
                    } else {
                        cursorState = CURSOR_STATE_VISIBLE;
                    }
                    break;
                }
            }
        }

        public void setButton(JButton b) {
            button = b;
            initCursorState();
            updateIcon();
        }

        /**
         * Picks the icon for cursorState; an out-of-range state leaves resourceName null and
         * getResource then fails.
         */
        public void updateIcon() {
            String resourceName = null;
            switch (cursorState) {
                case CURSOR_STATE_VISIBLE:
                    resourceName = "fr/callarex/images/toolsCursors.png";
                    break;
                case CURSOR_STATE_DOUBLE:
                    resourceName = "fr/callarex/images/tools2Cursors.png";
                    break;
                case CURSOR_STATE_INVISIBLE:
                    resourceName = "fr/callarex/images/toolsNoCursors.png";
                    break;
                default:
                    break;
            }
            java.net.URL iconurl = getClass().getClassLoader()
                    .getResource(resourceName);
            ImageIcon ii = new ImageIcon(iconurl);
            button.setIcon(ii);
        }

        /**
         * Next state wraps after 2: INVISIBLE goes back to VISIBLE.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            int newState = cursorState + 1;
            if(newState > 2) {
                newState = 0;
            }
            setCursorState(newState);

            updateIcon();
        }
    }

    /**
     * Moves the cursor layers to newState one step at a time, applying every transition passed
     * through. newState must be 0, 1 or 2, as the loop ends only when cursorState equals it.
     * Example: from INVISIBLE (2) to DOUBLE (1), it first reaches VISIBLE (0) and selects the main
     * layer, then DOUBLE and selects the measure layer.
     */
    public void setCursorState(int newState) {
        String layerCurseur = null;
        String layerCurseurWrapper = null;
        String layerName;
        String[] layerNames = getLayersChangeableNamesEnabled();
        if(layerNames != null) {
            layerName = null;
            for(int i = 0; i < layerNames.length; i++) {
                layerName = layerNames[i];
                if(layerName.indexOf("Curseurs palette") != -1) {
                    continue;
                }
                if(layerName.indexOf("Source_") != -1 &&
                   layerName.indexOf(TableModelSourceEx.CURSEUR_NAME) != -1) {
                    // For a wrapper layer, the plain cursor layer name is rebuilt by cutting at
                    // the wrapper suffix and appending CURSEUR_NAME; the measure layer is then
                    // that name plus "Mesure".
                    if(layerName.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) != -1) {
                        layerCurseurWrapper = layerName;
                        int index = layerName.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME);
                        layerCurseur = layerName.substring(0, index);
                        layerCurseur += TableModelSourceEx.CURSEUR_NAME;
                    }
                    break;
                }
                // Reset after each non-matching name, so null after the loop means no cursor
                // layer: the method returns and cursorState is left unchanged.
                layerName = null;
            }
            if(layerName == null) {
                return;
            }

            while(cursorState != newState) {
                cursorState++;
                if(cursorState > 2) {
                    cursorState = 0;
                }
                switch (cursorState) {
                    case CURSOR_STATE_VISIBLE:
                        // The flag passed is the one addToolBarActionForLayer passes as the
                        // layer's current selection: false here for the layer made visible, true
                        // below for the layers hidden.
                        panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                layerName, false);
                        break;
                    case CURSOR_STATE_DOUBLE:
                        if(layerCurseurWrapper != null) {
                            panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                    layerCurseur + "Mesure", false);
                        } else {
                            panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                    layerName + "Mesure", false);
                        }
                        // Entering DOUBLE recentres any cursor outside the visible interval so the
                        // new measure cursor is in view.
                        initNotInWindowsCursors();
                        break;
                    case CURSOR_STATE_INVISIBLE:
                        panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                layerName, true);
                        if(layerCurseurWrapper != null) {
                            panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                    layerCurseur + "Mesure", true);
                        } else {
                            panelView2D.getMenuInteractor().changeLayerSelectionState(panelView2D,
                                    layerName + "Mesure", true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Gathers the non-null measure, analysis and export actions in that order. When none is
     * non-null, it returns the last fetched array, the export one, as is (null or holding nulls).
     */
    public DAbstractAction[] getActions() {
        ArrayList list = null;

        DAbstractAction[] actions = null;

        // action measures
        actions = getMeasureActions();
        if(actions != null) {
            for(int i = 0; i < actions.length; i++) {
                if(actions[i] != null) {
                    if(list == null) {
                        list = new ArrayList();
                    }
                    list.add(actions[i]);
                }
            }
        }

        // Analyse action
        actions = getAnalyseActions();
        if(actions != null) {
            for(int i = 0; i < actions.length; i++) {
                if(actions[i] != null) {
                    if(list == null) {
                        list = new ArrayList();
                    }
                    list.add(actions[i]);
                }
            }
        }              
        
        // action export ascii
        actions = getExportAsciiActions();
        if(actions != null) {
            for(int i = 0; i < actions.length; i++) {
                if(actions[i] != null) {
                    if(list == null) {
                        list = new ArrayList();
                    }
                    list.add(actions[i]);
                }
            }
        }

        // all actions
        if(list != null) {
            actions = new DAbstractAction[list.size()];
            actions = (DAbstractAction[])list.
                      toArray(actions);
        }
        return actions;
    }

    /**
     * Walks from the first consumer of "nbConsumers" to its data item, producer and bean data
     * source. With no consumer it returns a new plain Object, which fails every instanceof test
     * but is not null; a consumer without a data item gives null.
     */
    public Object getDataSrc() {
        Vector v = getVisitable("nbConsumers");
        if(v != null && v.size() != 0) {
            Object o;
            o = ((IbImmConsumerAdapter)v.get(0)).getDataItem();

            if(o == null) {
                return null;
            }
            o = ((DefaultImmediateDataItem)o).getDataItemProducer();
            o = ((BeanDataItemProducer)o).getDataSrc();
            return o;
        } else {
            return new Object();
        }
    }

    /**
     * Same as getDataSrc.
     */
    public Object getDataSource() {
        return getDataSrc();
    }

    /**
     * The listener reads the layer's selection in the first view at click time and passes it to
     * the interactor, so each click flips the layer. The name is copied to a final local for the
     * anonymous class.
     */
    private JButton addToolBarActionForLayer( ToolBar toolBar,
                      String layerName,
                      String img,
                      String toolTip,
                      int actionId) {
        final String innerLayerName = layerName;
        JButton button = toolBar.addExternalAction(img,
                                   toolTip,
                                   new ActionListener() {
                                                        public void actionPerformed(ActionEvent e) {
                                                            GraphicBagView gbView = (GraphicBagView)panelView2D.getVue().getViews().next();
                                                            boolean layerState = ((GraphicBagViewImpl2DEx)gbView).isSelectedLayer(innerLayerName);
                                                            panelView2D.getMenuInteractor().changeLayerSelectionState(
                                                                    panelView2D,
                                                                    innerLayerName,
                                                                    layerState);
                                                        }
                                                    },
                                   actionId);
        return button;
    }

    public DPanelView2D getPanelView2D() {
        return panelView2D;
    }

    /**
     * The colour passed is replaced by black, so the panel and every nested JComponent are always
     * black whatever the caller asks.
     */
    public void setBackground(Color bg) {
        bg=Color.BLACK;
        super.setBackground(bg);
        setBackground(bg,this);
    }

    public Color getBackground() {
        return super.getBackground();
    }

    /**
     * Depth first: containers are recursed into before their own colour is set, and only
     * JComponents are coloured.
     */
    private static void setBackground(Color bg,Container container) {
        bg=Color.BLACK;
        Component[] cs=container.getComponents();
        Component c=null;
        if(cs!=null) {
            for(int i=0;i<cs.length;i++) {
                c=cs[i];
                if(c instanceof Container) {
                    setBackground(bg,(Container)c);
                }
                if(c instanceof JComponent) {
                    ((JComponent)c).setBackground(bg);
                }
            }
        }
    }

    /**
     * Installs the view: horizontal mouse sensitivity 32, any label name already stored, minimum
     * size 1 by 1 so containing layouts can shrink it, and this panel as listener for its zoom
     * events. The view is placed at the centre; the accessories panel is built unless a
     * serialization is in progress.
     */
    public void setPanelView2D(DPanelView2D panelView2D) {
        if(panelView2D != null) {
            panelView2D.setUnitMouseSensibilityH(32);
        }
        this.panelView2D = panelView2D;

        if(labelDataItemName != null &&
           panelView2D != null) {
            panelView2D.setLabelDataItemName(labelDataItemName);
        }

        if(panelView2D != null) {
            panelView2D.setMinimumSize(new Dimension(1, 1));
            panelView2D.addPropertyChangeListener(this);
        }
        setComponentCenter(panelView2D);
        setTextColor(colorTextPocket);

        if(!serializationInProgress) {
            buildAccessoriesPanel();
        }
    }

    /**
     * Returns the stored colour until a view exists, then the view's own text colour; setTextColor
     * only changes the stored one.
     */
    protected Color getTextColor() {
        if(panelView2D == null) {
            return colorTextPocket;
        } else {
            return panelView2D.getTextColor();
        }
    }

    protected void setTextColor(Color c) {
        colorTextPocket = c;
    }

   /**
    * After the source changes, renames source-specific layers of the view. Source manager views
    * get their interval layers rebuilt. Other non-settings views lose the gates layer and gain
    * source-prefixed corrected layers. Settings views whose title number is 19 lose the Dac layer.
    * Last, a generic "CAO" layer is renamed CAO_<n> for the source number found in the selected
    * layers.
    */
   public void setNameSourceCour(String string) {
        super.setNameSourceCour(string);
        if(panelView2D != null) {
            // edit layer name used for interval
            if(labelDataItemName != null &&
               labelDataItemName.indexOf(".sourcemanager.") != -1) {


                String[] dims = panelView2D.getDimensionsId();

                Vector v = new Vector();
                v = new Vector();
                String[] layUs = panelView2D.getLayersUsedForInterval(0);
                if(layUs != null && layUs.length > 0) {
                    for(int i = 0; i < layUs.length; i++) {
                        String s = layUs[i];
                        int index = s.indexOf("Bscan Scrolling");
                        if(index>=0) {

                            if(dims.length>=2) {
                                if(dims[0].indexOf("_scrolling")<0 &&
                                   dims[1].indexOf("_scrolling")<0) {
                                    // When neither of the first two dimensions is a scrolling one,
                                    // the " Scrolling" suffix is cut: "Source_1Bscan Scrolling"
                                    // becomes "Source_1Bscan".
                                    index = s.indexOf(" Scrolling");
                                    s = s.substring(0, index);
                                }
                            }
                        }

                        // An empty name in a scrolling view is replaced by the new source name
                        // plus "Bscan Scrolling".
                        if(s.length() <= 0 && (dims[0].indexOf("_scrolling")>=0 || dims[1].indexOf("_scrolling")>=0)) {
                            s= string + "Bscan Scrolling";
                        }
                        v.addElement(s);
                        
                        // Each test looks for the constant's identifier spelled as text and, on a
                        // match, adds the new source name followed by the constant's value; the
                        // matched name itself is kept as well.
                        index = s.indexOf("BSCAN_TIR_CORRECTED_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
                        }
                        index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
                        }
                        index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
                        }
                        
                        // bscan cumul
                        index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
                        }
                        index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                        }
                        // fin bscan cumul
                        
                        index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
                        }
                        index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
                        }
                        index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
                        }
                        
                        // bscan cumul
                        index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                        if(index>=0) {
                            v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                        }
                        // fin bscan cumul
                    }
                    String[] stab = new String[v.size()];
                    for(int i = 0; i < v.size(); i++) {
                        stab[i] = (String)v.get(i);
                    }
                    // The rebuilt list replaces the old one, in the same order with additions
                    // after each match.
                    panelView2D.setLayersUsedForInterval(stab);
                }

            } else {
                // remove gates
                if(titleDataItemName != null) {
                    boolean reglage = false;
                    if(titleDataItemName.indexOf("sourcemanagerr") != -1) {
                        reglage = true;
                    } else if(titleDataItemName.indexOf("ModelSourceR") != -1) {
                        reglage = true;
                    }
                    if(!reglage) {
                        // Gates are removed for the new source name; re-adding them is left to
                        // other code.
                        panelView2D.removeSelectedLayer(string + "_Portes");

                        // edit layer name : BSCAN_CORRECTED
                        Vector v = new Vector();
                        int index;
                        // Names are collected first and added after the loop, because adding to
                        // the selection while walking its iterator could invalidate it.
                        Iterator it = panelView2D.getSelectedLayers(0);

                        while(it.hasNext()) {
                            String s = (String)it.next();
                            index = s.indexOf("BSCAN_TIR_CORRECTED_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
                            }
                            index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
                            }
                            index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
                            }
                            
                            // bscan cumul
                            index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
                            }
                            index = s.indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                            }
                            // fin bscan cumul
                            
                            
                            index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
                            }
                            index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
                            }
                            index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
                            }
                            

                            // bscan cumul
                            index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
                            }
                            index = s.indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                            if(index>=0) {
                                v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                            }
                            // fin bscan cumul
                        }

                        for(int i = 0; i < v.size(); i++) {
                            panelView2D.addSelectedLayer((String)v.get(i));
                        }

                        v = new Vector();
                        // edit layers used for (IntervalND interval)
                        String[] lay = panelView2D.getLayersUsedForInterval(0);
                        if(lay != null && lay.length > 0) {
                            for(int i = 0; i < lay.length; i++) {
                                v.addElement(lay[i]);
                                index = lay[i].indexOf("BSCAN_TIR_CORRECTED_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
                                }
                                
                                // bscan cumul
                                index = lay[i].indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                                }
                                // fin bscan cumul
                                

                                index = lay[i].indexOf("BSCAN_SEQUENCE_CORRECTED_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
                                }


                                // bscan cumul
                                index = lay[i].indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
                                }
                                index = lay[i].indexOf("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
                                if(index>=0) {
                                    v.addElement(string + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
                                }
                                // fin bscan cumul
                                
                                
                            }
                            String[] stab = new String[v.size()];
                            for(int i = 0; i < v.size(); i++) {
                                stab[i] = (String)v.get(i);
                            }
                            panelView2D.setLayersUsedForInterval(stab);
                        }
                    } else {
                        // The text between the last '_' and the last '/' of the title must be a
                        // number; Integer.valueOf throws NumberFormatException otherwise, and it
                        // leaves this method.
                        int indiceDeb = titleDataItemName.lastIndexOf("_");
                        int indiceFin = titleDataItemName.lastIndexOf('/');

                        String nameVue = titleDataItemName.substring(indiceDeb +
                                1,
                                indiceFin);
                        if(nameVue != null &&
                           Integer.valueOf(nameVue).intValue() == 19) {
                            panelView2D.removeSelectedLayer(string + "_Dac");

                            panelView2D.getMenuInteractor().removeLayerChangeable(string + "_Dac");
                        }
                    }
                }
            }
            // remove cao for source
            Iterator it = panelView2D.getSelectedLayers(0);
            boolean cao = false;
            int indexCao = 0;
            while (it.hasNext()) {
                String s = (String)it.next();
                if(s.equals("CAO")) {
                    cao = true;
                }

                int index = s.indexOf("Source_");
                if(index >= 0) {
                    int index2 = s.indexOf("_", index + 7);
                    if(index2 >= 0) {
                        String sNum = s.substring(index + 7, index2);
                        indexCao = 0;
                        try {
                            indexCao = Integer.parseInt(sNum);
                        } catch(Exception e) {}
                    }
                }
            }
            if(cao) {
                panelView2D.removeSelectedLayer("CAO");
                panelView2D.addSelectedLayer("CAO_" + indexCao);

                String[] usedForInter = panelView2D.getLayersUsedForInterval(
                        0);
                if(usedForInter != null) {
                    for(int i = 0; i < usedForInter.length; i++) {
                        if(usedForInter[i].equals("CAO")) {
                            usedForInter[i] = "CAO_" + indexCao;
                        }
                    }
                }
                // Called even when no interval layers exist, with the null array read above.
                panelView2D.setLayersUsedForInterval(usedForInter);

            }
        }

    }

    /**
     * For views scrolling on one of their first two axes, inserts "_scrolling" before the last '/'
     * of each consumer's data item name unless already present: "a/b/c" becomes "a/b_scrolling/c".
     * Names must contain '/', else substring throws. The renamed array then goes to the parent.
     */
    public void setVisitable(Object[] v) {
        if(panelView2D != null) {
            String[] dims = panelView2D.getDimensionsId();
            if(v != null && dims != null && dims.length >= 2) {
                if(dims[0].indexOf("_scrolling") >= 0 ||
                   dims[1].indexOf("_scrolling") >= 0) {
                    for(int i = 0; i < v.length; i++) {
                        if(v[i] instanceof IbImmConsumerAdapter) {
                            String s = ((IbImmConsumerAdapter)v[i]).
                                       getDataItemName();
                            if(s.indexOf("_scrolling") < 0) {
                                // insert "_scrolling" before the last '/' of the data item name
                                int index = s.lastIndexOf("/");
                                String s1 = s.substring(0, index);
                                s1 += "_scrolling/" + s.substring(index + 1);
                                ((IbImmConsumerAdapter)v[i]).setDataItemName(s1);
                            }
                        } else if(v[i] instanceof ProgressConsumer) {
                            String s = ((ProgressConsumer)v[i]).
                                       getDataItemName();
                            if(s.indexOf("_scrolling") < 0) {
                                // idem
                                int index = s.lastIndexOf("/");
                                String s1 = s.substring(0, index);
                                s1 += "_scrolling/" + s.substring(index + 1);
                                ((ProgressConsumer)v[i]).setDataItemName(s1);
                            }
                        }
                    }
                }
            }
        }
        super.setVisitable(v);
    }

    /**
     * Reads from the view, not the field, so it returns null before a view is set even when a
     * label was stored.
     */
    public String getLabelDataItemName() {
        if(panelView2D == null) {
            return null;
        } else {
            return panelView2D.getLabelDataItemName();
        }
    }

    /**
     * For data whose version compares below "6.3.2", the one or two characters after
     * "labelPositionValeur" are read as a number, lowered by 1 but not below 0, and the rest of
     * the label is dropped. Example: "v/labelPositionValeur12x" gives "v/labelPositionValeur11";
     * "…Valeur0" stays 0. A non-numeric pair throws and the label is kept unchanged.
     */
    public void setLabelDataItemName(String label) {

        // data created before version 6.3.2 : position value shifted by one
        try {
        if((M2k.getIhmStatic() != null) &&
                (M2k.getIhmStatic().getM2kData() != null)) {

            M2kData m2kdata = M2k.getIhmStatic().getM2kData();
            if(m2kdata != null) {
                if(((M2k.compareVersions(m2kdata.getVersionStr(),
                        "6.3.2")) < 0)) { // ancienne version

                    if(label != null) {
                        // ici : on a l'id. du PanelView
                        String search = "labelPositionValeur";
                        int length = search.length();
                        int index = label.indexOf(search);
                        if(index != -1) {
                            int indxDeb = 0;
                            int indxFin = index + length;
                            String newLabel = label.substring(indxDeb,
                                    indxFin);
                            indxDeb = index + length;
                            indxFin = indxDeb + 2;
                            if(indxFin > label.length()) {
                                indxFin = label.length();
                            }
                            String valeur = label.substring(indxDeb, indxFin);
                            if(valeur != null) {
                                int val = Integer.valueOf(valeur);
                                val = val-1;
                                if(val< 0) val=0;
                                newLabel += String.valueOf(val);
                                label = newLabel;
                            }
                        }



                    }

                }
            }
        }
        }catch(Exception e) {
        }

        // The field is always stored so setPanelView2D can forward it to a view set later.
        if(panelView2D == null) {
            labelDataItemName = label;
        } else {
            labelDataItemName = label;
            panelView2D.setLabelDataItemName(label);
        }
    }


    /**
     * Recentres the current cursor on each interval dimension it shares with the view: when its
     * position is NaN, or, unless onlyUndefinedCursors, when it lies outside [min, max]. A measure
     * cursor (index above 0) is moved 15% of the width to the right of centre. Example: min 0, max
     * 100 puts the main cursor at 50 and the measure cursor at 65.
     */
    private void centerCursors(boolean onlyUndefinedCursors,
                               int index) {
        if(newInterval == null) {
            return;
        }

        // get curseur current position
        DataDimension[] dCurseur = null;
        double[] posCour = null;
        if(tableModelCurseur != null) {
            dCurseur = tableModelCurseur.getDimensions();
            posCour = new double[dCurseur.length];
            for(int numPos = 0; numPos < dCurseur.length; numPos++) {
                // Table cursors keep one position per column in row 0, read as Double.
                posCour[numPos] = ((Double)tableModelCurseur.getValueAt(0,
                        numPos)).doubleValue();
            }
        } else if(modelCurseur != null) {
            dCurseur = modelCurseur.getDimensions();
            posCour = modelCurseur.getValue();
        }

        if(posCour == null) {
            return;
        }
        if(dCurseur == null) {
            return;
        }
        try {
            int nbDim = dCurseur.length;
            double[] p = new double[nbDim];
            // perform only for curseurs dimensions:
            boolean doCenter;
            double offset;
            double posNew;
            for(int dimCurs = 0; dimCurs < p.length; dimCurs++) {
                if(dCurseur[dimCurs] != null) {
                    // Matching is by dimension id, so cursor and interval may list their
                    // dimensions in different orders.
                    for(int j = 0; j < dInterval.length; j++) {
                        if(dCurseur[dimCurs].getId().equals(dInterval[j].
                                getId())) {
                            // set position to center
                            doCenter = false;
                            if(onlyUndefinedCursors) {
                                if(Double.isNaN(posCour[dimCurs])) {
                                    doCenter = true;
                                }
                            } else {
                                if(Double.isNaN(posCour[dimCurs])) {
                                    doCenter = true;
                                }
                                // test current position is visible:
                                else if(posCour[dimCurs] > max[j] ||
                                        posCour[dimCurs] < min[j]) {
                                    doCenter = true;
                                }
                            }

                            if(doCenter) {
                                // measure cursor (index > 0) is shifted to the right
                                offset=0 ;
                                if(index>0) {
                                    offset += (max[j] - min[j])*0.15;
                                }
                                posNew = (max[j] + min[j]) / 2 + offset;

                                // A plain point model is moved directly unless it is a scrolling
                                // cursor, which is set through the table model branch or not at
                                // all.
                                if(modelCurseur != null &&
                                   !((Object)modelCurseur instanceof
                                     ModelCurseurScrolling)) {
                                    modelCurseur.setValue(dimCurs, posNew);
                                } else if(tableModelCurseur != null) {
                                    tableModelCurseur.setValueAt(new Double(
                                            posNew),
                                                                 0,
                                                                 dimCurs);
                                }
                            }
                        }
                    }
                }
            }
        } catch(PropertyVetoException pe) {
            // A vetoed move is reported and the remaining dimensions are skipped.
            new AppliException(pe).process();
        }
    }

    public PersistenceDelegate getPersistenceDelegate() {
        // XMLSerialization hook; no delegate of its own is supplied.
        return null;
    }

    /**
     * Repairs a view read back from XML. Empty plain panels are removed, and missing dimensions
     * are rebuilt from their ids with renamed ids mapped to current ones. Z depth replaces
     * D_profondeurNum in corrected or concatenated 3-axis views. Position labels of the listed
     * view types are moved to the title's path. Margins are turned off when the view has no axis
     * insets.
     */
    public void updateAfterSerialization() {
        if(panelView2D == null) {
            return;
        }

        Component[] tabC = getComponents();
        for(int i = 0; i < tabC.length; i++) {
            // The class is compared exactly, so subclasses such as JPanelScrolling stay even when
            // empty.
            if(tabC[i].getClass() == JPanel.class || tabC[i].getClass() ==
               M2mJPanel.class) {
                if( ((JPanel)tabC[i]).getComponentCount() == 0) {
                    remove(tabC[i]);
                }
            }
        }

        DataDimension[] tabD = panelView2D.getDimensions();
        if(tabD == null) {
            String[] tabId = panelView2D.getDimensionsId();
            tabD = new DataDimension[tabId.length];
            for(int i = 0; i < tabD.length; i++) {
                if(tabId[i].equals("D_distance")) {
                    tabD[i] = DimensionManager.getDimensionById(
                            "D_distance_primary");
                } else if(tabId[i].equals("D_axeY")) {
                    tabD[i] = DimensionManager.getDimensionById(
                            "D_distance_secondary");
                } else if(tabId[i].equals("D_numAscanRedresse")) {
                    tabD[i] = DimensionManager.getDimensionById(
                            "D_X_shotCorrected");

                } else if(tabId[i].equals("D_profondeurNumRedresse")) {
                    tabD[i] = DimensionManager.getDimensionById(
                            "D_Y_shotCorrected");
                }else
                {
                    tabD[i] = DimensionManager.getDimensionById(tabId[i]);
                }
            }
            // verifier si tab ne contient pas de null
            boolean nul = false;
            for(int i = 0; i < tabD.length; i++) {
                if(tabD[i] == null) {
                    nul = true;
                }
            }
            // Dimensions are set only when every id resolved, since a null entry would leave an
            // axis undefined.
            if(!nul) {
                // setDimensions gives the axes the default unit groups of the dimensions: those
                // read with the view are given back (the FFT's frequency dimension has none).
                String[] unitGroups = panelView2D.getUnitGroups();
                panelView2D.setDimensions(tabD);
                if(unitGroups != null) {
                    panelView2D.setUnitGroups(unitGroups);
                }
            }
        }
        //si on a un BScanNew et dans la liste on les deux dimensions distance redresse et Z
        String[] tabId = panelView2D.getDimensionsId();
        // Example: ids "D_X_shotCorrected", "x", "D_profondeurNum" get "D_distance_z_corrected_3d"
        // as third dimension.
        if(tabId.length == 3 && (tabId[0].endsWith("Corrected") || tabId[0].endsWith("_concat"))
                && tabId[2].equals("D_profondeurNum")) {
            tabId[2] = "D_distance_z_corrected_3d";
            tabD[2] = DimensionManager.getDimensionById("D_distance_z_corrected_3d");
            panelView2D.setDimensions(tabD);
        }
        
        //gestion des labelsposition valeur 
        //si on a un scan ou cscan et que l'on a un nombre de dim de 3
        tabId = panelView2D.getDimensionsId();
        if(tabId.length == 3 && titleDataItemName != null){
            try{
        	if(titleDataItemName.indexOf("sourcemanagerr") == -1){
        	    //on recupere le numero de vue
        	    int deb = titleDataItemName.lastIndexOf("_")+1;
        	    int fin = titleDataItemName.lastIndexOf("/");
        	    
        	    String typeVue = titleDataItemName.substring(deb,fin);
    	
        	    if(typeVue != null) {
        		//on recupere label
        		int numeroVue = Integer.valueOf(typeVue).intValue();
        		// For the listed view numbers, the label keeps its last '/' part but takes the
        		// title's path: title "p/q_12/x" and label "r/s/lbl" give "p/q_12/lbl". Labels of
        		// TableModelSource items are left as they are.
        		if(numeroVue == 1 || numeroVue == 83
        			|| numeroVue == 2 || numeroVue == 3
        			|| numeroVue == 4 || numeroVue == 7
        			|| numeroVue == 8 || numeroVue == 12
        			|| numeroVue == 11 || numeroVue == 22
        			|| numeroVue == 21 || numeroVue == 14
        			|| numeroVue == 13 || numeroVue == 15 
        			|| numeroVue == 24 || numeroVue == 23
        			|| numeroVue == 73 || numeroVue == 74
        			|| numeroVue == 58 || numeroVue == 59)
        		{
        		    //on recupere le label de la vue
        		    String labelPosition = panelView2D.getLabelDataItemName();
        		    if(labelPosition != null && labelPosition.indexOf("TableModelSource") == -1){
            			//Nom de la vue
        			fin = labelPosition.lastIndexOf("/");
        			String modelEnd = labelPosition.substring(fin,labelPosition.length());
        			fin = titleDataItemName.lastIndexOf("/");
        			String model = titleDataItemName.substring(0,fin);
        			String label = model + modelEnd;
        			panelView2D.setLabelDataItemName(label);                		
        		    }
        		}	            		
        	    }
        	}
            }catch(Exception e){}
        }

        // A view saved with all four insets at 0 had its margins off, so the flag and the toolbar
        // icon are brought in line.
        Insets inset = panelView2D.getAxisInsets();     
        if(inset.bottom==0
                && inset.top==0
                  && inset.left==0
                   && inset.right==0   ) {
            setMargins(false);
        }

        updateBorder();        
    }


    /**
     * Parses the number between the first and last '_' of the current source name, or after a
     * single '_': "Source_3" and "Source_3_X" both give 3. A name without '_' or with a
     * non-numeric part throws NumberFormatException.
     */
    private int getNumSource() {
        int sourceIndex = nameSourceCour.indexOf("_");
        int sourceIndex2 = nameSourceCour.lastIndexOf("_");
        if(sourceIndex2 != sourceIndex) {
            sourceIndex = Integer.parseInt(nameSourceCour.substring(sourceIndex +
                    1,
                    sourceIndex2));
        } else {
            sourceIndex = Integer.parseInt(nameSourceCour.substring(sourceIndex +
                    1));
        }
        return sourceIndex;
    }
    // retourne les actions de mesure de la source courante
    protected DAbstractAction[] getMeasureActions() {
              DAbstractAction[] actions = null;
              //si le titre n'est pas definie alors sortie
              if(titleDataItemName == null) {
                      return null;
              }
              int sourceIndex = getNumSource();
              boolean reglage = false;
              if(titleDataItemName.indexOf("sourcemanagerr") != -1)
              {
                      reglage = true;
              }
              else if(titleDataItemName.indexOf("ModelSourceR") != -1)
              {
                      reglage = true;
              }
              if(reglage)
              {
                      return null;
              }
              else
              {
                      SourceManager smr = M2k.getIhmStatic().getSourceManager();
                      Source[] sr = smr.getSources();
                      if(sr != null)
                      {
                              for(int i=0;i<sr.length;i++)
                              {
                                     int index = sr[i].getNameSrc().indexOf("_");
                                     String name = sr[i].getNameSrc().substring(index+1);
                                     index = Integer.parseInt(name);
                                     if(index==sourceIndex)
                                     {
                                              actions = ((SourceEx)sr[i]).getMeasureActions();
                                     }
                              }
                      }
              }
              return actions;
    }

    /**
     * Also points the export delegate at this view, so exporting from the returned action uses it.
     */
    protected DAbstractAction[] getExportAsciiActions() {
        DAbstractAction[] actions = null;

        Object dataSrc = getDataSrc();
        if(dataSrc instanceof ExportableAscii) {
            ExportableAscii exportable = (ExportableAscii)dataSrc;
            ExportableAsciiDelegate delegate = (ExportableAsciiDelegate)exportable.getExportableAsciiDelegate();
            if(delegate != null) {
                actions = new DAbstractAction[] {delegate.getExportAction()};
                delegate.setExportComponent(getPanelView2D().getVue());
            }
        }

        return actions;

    }

// layers changeable
    public String[] getLayersChangeableNamesEnabled() {
        if(panelView2D == null) {
            return null;
        }
        // Null with no view, which callers treat as "no changeable layers".
        return panelView2D.getMenuInteractor().getLayersChangeableNamesEnabled();
    }

    /*
     * Returns new position origin if rotations were performed before.
     */
    public int getPositionOrigineAtCreation() {
        int position = panelView2D.getPositionOrigine();
        int nb = panelView2D.getNbRotationsPiSur2();
        switch(position) {
        case 0:
            if(nb == 0) {
                return position;
            } else if(nb == 1) {
                return 2;
            } else if(nb == 2) {
                return 3;
            } else if(nb == 3) {
                return 1;
            } else {
                throw new IllegalStateException("nb should be in [0,3] : " +
                        nb);
            }
        case 1:
            if(nb == 0) {
                return position;
            } else if(nb == 1) {
                return 0;
            } else if(nb == 2) {
                return 2;
            } else if(nb == 3) {
                return 3;
            } else {
                throw new IllegalStateException("nb should be in [0,3] : " +
                        nb);
            }
        case 2:
            if(nb == 0) {
                return position;
            } else if(nb == 1) {
                return 3;
            } else if(nb == 2) {
                return 1;
            } else if(nb == 3) {
                return 0;
            } else {
                throw new IllegalStateException("nb should be in [0,3] : " +
                        nb);
            }
        case 3:
            if(nb == 0) {
                return position;
            } else if(nb == 1) {
                return 1;
            } else if(nb == 2) {
                return 0;
            } else if(nb == 3) {
                return 2;
            } else {
                throw new IllegalStateException("nb should be in [0,3] : " +
                        nb);
            }
        default :
            throw new IllegalStateException("unexpected origin position : " +
                    position);
        }
    }

    /**
     * Dispatches the panel life-cycle and view events after the parent's handling. On endPaste
     * this panel is the drop destination and the new value is the host: an earlier juxtaposition
     * is undone first, then the panel aligns to the host when the host is in juxtaposition mode
     * with a known drop side.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String propertyName=evt.getPropertyName();
        // drop :
        if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.created")) {
            create();
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.hostDropLocation")) {
            dropLocation = ((Integer)evt.getNewValue()).intValue();
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.host")) {
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.endPaste")) { // destination of paste.
            if(evt.getNewValue() instanceof DPanelView2D_M2K) {
                if(juxtaposition) {
                    restoreStandardMargins();
                }
                DPanelView2D_M2K host = (DPanelView2D_M2K)evt.getNewValue();
                if(host.juxtaposition) {
                    if(host.dropLocation != -1) {
                        juxtaposeTo(host);
                    }
                }
            }
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.isLeaf")) {
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.isAlone")) {
            restoreStandardMargins();
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.destroyProcessing")) {
            try {
                destroy();
            } catch(AppliException e) {
                e.process();
            }

        } else if(propertyName.equals(
                                      "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusUnplugged")) {
            // Unplugging releases everything tied to the bus: model consumer count, unit
            // converters, toolbar, cursor models, data loss and attenuation models. The two
            // viewers are dropped so buildAccessoriesPanel makes new ones.
            notifyM2kModelConsumerRemoved();

            if(panelView2D != null) {
                panelView2D.setUnitsConvertersProvider(null);
            }
            hideToolBar();
            tableModelCurseur = null;

            modelCurseur = null;
            destroyDataLossModel();
            dataLossViewer = null;
            destroyAttenuationModel();
            attenuationViewer = null;
        } else if(propertyName.equals(
                                      "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusPlugged")) {
            reset();
        } else if(propertyName.equals(
                                      "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusUnplugged")) {

            hideToolBar();
        } else if(propertyName.equals(
                                      "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusPlugged")) {
            simulPlug();
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.reset")) {
            reset();
        } else if(propertyName.equals("fr.m2m.panels.DndDivisiblePanel.update")) {
            update();
        } else if(propertyName.equals("zoom")) {
            // A zoom is passed on to the salvo when synchro is on, then cursors now outside the
            // zoom window are recentred; unzoom does not move cursors.
            if(zoomSynchroOnSalvo) {
                applyZoomSynchro(evt);
            }
            updateCursorPositions(evt,false);
        } else if(propertyName.equals("unzoom")) {
            if(zoomSynchroOnSalvo) {
                applyZoomSynchro(evt);
            }
        }
    }

    /**
     * Empty hook run when the simulation bus is plugged.
     */
    protected void simulPlug() {}

    /**
     * Replugging rebuilds actions and models, tells the model a consumer was added when the mask
     * is 1, then refreshes units and layers.
     */
    private void reset() {
        create();
        M2kModel m2kModel = getM2kModel();
        if(m2kModel != null) {
            int mask = getMask(-1);
            if(mask == 1) {
                m2kModel.notifyConsumerAdded(mask);
            }
        }
        update();
    }

    /**
     * Cursors with no position are centred before the actions are rebuilt; the data loss model
     * needs dataLossViewer, which exists only after buildAccessoriesPanel.
     */
    private void create() {
        initUndefinedCursors();
        addMainActions();

        M2kModel m2kModel = getM2kModel();
        if(m2kModel != null) {
            createDataLossModel(dataLossViewer);
            createAttenuationModel(attenuationViewer);
            createAmplificationModel();
        }
        
        validate();
        repaint();
    }

    /**
     * Clears then sets the unit converters from the model's source, which must be a
     * ConvertersProvider; the cursor and TOFD layers are checked only for TableModelSourceEx
     * sources.
     */
    private void update() {
        // unites, checklayers curseurs et TOFD
        if(panelView2D != null) {
            panelView2D.setUnitsConvertersProvider(null);
        }
        M2kModel m2kModel = getM2kModel();
        if(m2kModel != null) {
            if(panelView2D != null) {
                M2kUSSource m = m2kModel.getM2kSource();
                if(m != null) {
                    panelView2D.setUnitsConvertersProvider((ConvertersProvider)m);
                }
            }
        }
        Object object=getDataSrc();
        if( object!=null && object instanceof TableModelSourceEx) {
        	checkLayersCurseurs();
        	checkLayersTOFD();
        }
    }

    /**
     * Needs a model and a salvo id of 0 or more; the source manager gets the salvo and the event.
     */
    private void applyZoomSynchro(PropertyChangeEvent evt) {
        M2kModel m2kModel = getM2kModel();
        if(m2kModel == null) {
            return;
        }
        int salvoId = getSalvoId();
        if(salvoId < 0) {
            return;
        }
        M2kUSSource source = m2kModel.getM2kSource();
        if(source != null) {
            M2kSourceManager sm = source.getM2kSourceManager();
            sm.applyZoom(salvoId, evt);
        }
    }

    /**
     * Aligns this freshly dropped panel to the host side in host.dropLocation. It picks the shared
     * dimension, rotates this view until that axis points the same way as in the host, and hides
     * the facing margins. Drop sides 1 and 5 use host direction 0, sides 3 and 7 direction 1; any
     * other side throws. Nothing changes when either panel is 3D or no dimensions are compatible.
     */
    private void juxtaposeTo(DPanelView2D_M2K host) {
        if(host == null) {
            return;
        }
        if(!is3DViewer() && !host.is3DViewer()) {
            // Accept juxtaposition only on the two host axis !
            // True for curve : only on x-host axis.
            // True for image : only on the big axis (x or y).

            DataDimension[] dims = panelView2D.getDimensions();
            DataDimension[] thisCandidateDims = null;
            if(isImageViewer()) {
                // An image offers only its first two dimensions for alignment; a curve offers all
                // of them.
                thisCandidateDims = new DataDimension[] {dims[0], dims[1]};
            } else {
                thisCandidateDims = dims;
            }
            dims = host.panelView2D.getDimensions();
            DataDimension[] hostCandidateDims = null;
            if(host.isImageViewer()) {
                hostCandidateDims = new DataDimension[] {dims[0], dims[1]};
            } else {
                hostCandidateDims = dims;
            }

            DataDimension[] compatibleDims =
                    DataDimensionImplEx.getCompatibleDimensions(thisCandidateDims, hostCandidateDims);
            if(compatibleDims == null) {
                return;
            }
            DataDimension juxtDim = null;
            // With several shared dimensions, the host axis on the drop side is taken; with one,
            // it must be that axis or the drop is refused.
            if(compatibleDims.length > 1) {
                // two compatible dimensions : use the big axis of the host :
                switch(host.dropLocation) {
                case 1:
                case 5:
                    juxtDim = host.panelView2D.getDimensionByDirection(0);
                    break;
                case 3:
                case 7:
                    juxtDim = host.panelView2D.getDimensionByDirection(1);
                    break;
                default:
                    throw new IllegalStateException(
                            "unexpected drop location for juxtaposition : " +
                            host.dropLocation);
                }
            } else {
                juxtDim = compatibleDims[0];

                // test que l'on est sur le big axis du host :
                DataDimension hostDim = null;
                switch(host.dropLocation) {
                case 1:
                case 5:
                    hostDim = host.panelView2D.getDimensionByDirection(0);
                    break;
                case 3:
                case 7:
                    hostDim = host.panelView2D.getDimensionByDirection(1);
                    break;
                default:
                    throw new IllegalStateException(
                            "unexpected drop location for juxtaposition : " +
                            host.dropLocation);
                }
                if(!hostDim.getId().equals(juxtDim.getId())) {
                    return;
                }

            }

            // mise en place :
            // rotate if needed:
            int hostJuxtAxisOrientation = host.panelView2D.getDimensionOrientation(
                    juxtDim.getId());
            int thisJuxtAxisOrientation = panelView2D.getDimensionOrientation(juxtDim.
                    getId());
            // The sign of nb gives the direction and its size the number of quarter turns: -2
            // means two rotate(false) calls.
            int nb = PanelView.getNbRotationsPiSur2(thisJuxtAxisOrientation,
                    hostJuxtAxisOrientation);
            if(nb != 0) {
                boolean trigo = nb > 0;
                nb = Math.abs(nb);
                for(int i = 0; i < nb; i++) {
                    panelView2D.rotate(trigo);
                }
            }
            // host :
            host.setBorderThickness(0);
            host.panelView2D.setMargin(false,
                                       host.dropLocation, true);
            // drop :
            setBorderThickness(0);
            // hide the facing margin, hide the side margins the host does not display
            switch(host.dropLocation) {
            // This panel hides the margin facing the host (1 opposite 5, 3 opposite 7), then each
            // side margin that the host hides, so the axes line up.
            case 1:
                    panelView2D.setMargin(false,
                                          5,
                                          true);
                    if(!host.panelView2D.isMarginDisplayed(7,
                            true)) {
                        panelView2D.setMargin(false,
                                              7,
                                              true);
                    }
                    if(!host.panelView2D.isMarginDisplayed(3,
                            true)) {
                        panelView2D.setMargin(false,
                                              3,
                                              true);
                    }
                break;
            case 3:
                    panelView2D.setMargin(false, 7,
                                          true);
                    if(!host.panelView2D.isMarginDisplayed(1,
                            true)) {
                        panelView2D.setMargin(false,
                                              1,true);
                    }
                    if(!host.panelView2D.isMarginDisplayed(5,
                            true)) {
                        panelView2D.setMargin(false,
                                              5, true);
                    }
                break;
            case 5:
                    panelView2D.setMargin(false, 1,
                                          true);
                    if(!host.panelView2D.isMarginDisplayed(7,
                            true)) {
                        panelView2D.setMargin(false,
                                              7,
                                              true);
                    }
                    if(!host.panelView2D.isMarginDisplayed(3,
                            true)) {
                        panelView2D.setMargin(false,
                                              3,
                                              true);
                    }
                break;
            case 7:
                    panelView2D.setMargin(false, 3,
                                          true);
                    if(!host.panelView2D.isMarginDisplayed(1,
                            true)) {
                        panelView2D.setMargin(false,
                                              1, true);
                    }
                    if(!host.panelView2D.isMarginDisplayed(5,
                            true)) {
                        panelView2D.setMargin(false,
                                              5, true);
                    }
                break;
            default:
                throw new IllegalStateException(
                        "unexpected host drop location!");
            }

            // Set after the margin changes because setJuxtaposition(false) would restore the
            // standard margins.
            setJuxtaposition(true);
        }

    }

    private boolean isCurveViewer() {
        if(panelView2D == null) {
            return false;
        } else {
            // Two dimensions mean a curve; any other count is treated as an image by
            // isImageViewer.
            return panelView2D.getDimensions().length == 2;
        }
    }

    private boolean isImageViewer() {
        if(panelView2D == null) {
            return false;
        } else {
            return panelView2D.getDimensions().length != 2;
        }
    }

    private boolean is3DViewer() {
        // A panel with no 2D view is taken as a 3D viewer.
        return panelView2D == null;
    }

    private void restoreStandardMargins() {
        setBorderThickness(defaultBorderThickness);
        if(panelView2D != null) {
            panelView2D.restoreStandardMargins();
        }
    }

    /**
     * Makes destroy tell the model about the removed consumer only once, even when destroy runs
     * again.
     */
    private boolean alreadyDestroyed = false;

    /**
     * Releases models, cursor references and viewers, notifies the model once, closes the view's
     * menu and hides the tools this panel owns.
     */
    public void destroy() throws AppliException {

        super.destroy();

        destroyDataLossModel();
        dataLossViewer = null;
        destroyAttenuationModel();
        attenuationViewer = null;
        tableModelCurseur = null;
        modelCurseur = null;
        if(!alreadyDestroyed) {
            notifyM2kModelConsumerRemoved();
            alreadyDestroyed = true;
        }

        // hide menu :
        if(panelView2D != null) {
            MenuInteractor menu = panelView2D.getMenuInteractor();
            if(menu != null) {
                menu.closeMenu();
            }
        }

        hideToolBar();
    }

    private void notifyM2kModelConsumerRemoved() {
        M2kModel m2kModel = getM2kModel();
        if(m2kModel == null) {
            return;
        }
        int mask = getMask(-1);
        if(mask == 1) {
            m2kModel.notifyConsumerRemoved(mask);
        }
    }

    /**
     * Hides the shared toolbar and the palette and amplification dialogs only when this panel is
     * their current user, so tools opened for another panel stay open.
     */
    public void hideToolBar() {
        Application ap =  ApplicationServeur.getApplication();
        if( ap instanceof M2k) {
            M2k m2k = (M2k)ap;
            ToolBar toolBar = m2k.getToolBarTools();
            if(toolBar != null) {
                if( toolBar.getUser()==this ) {
                    toolBar.setVisible(false);
                }
            }
            
            
            if( PaletteDialog.getInstance().getUser()==this ) {
                PaletteDialog.getInstance().hidePaletteDialog();
            }
            
            if( AmplificationDialog.getInstance().getUser()==this ) {
            	AmplificationDialog.getInstance().hideAmplificationDialog();
            }
        }
    }

    /**
     * The margins are restored on false only once the juxtaposition button exists, since
     * updateActionJuxtaposition returns before that step otherwise.
     */
    public void setJuxtaposition(boolean juxtaposition) {
        this.juxtaposition = juxtaposition;
        updateActionJuxtaposition();
    }

    public boolean getJuxtaposition() {
        return juxtaposition;
    }

    /**
     * The view is updated only on a real change, but the icon is refreshed on every call.
     */
    public void setMargins(boolean margins) {
    	if ( this.margins != margins ) {
                this.margins = margins;
                if(panelView2D != null) {
                        panelView2D.setMargins(margins);
                }
    	}
        updateActionMargins();
    }

    public boolean getMargins() {
        return margins;
    }

    /**
     * The value is also applied when the data loss model is created later.
     */
    public void setDataLossViewerVisible(boolean visible) {
       dataLossViewerVisible = visible;
       if(dataLossViewer != null) {
           dataLossViewer.showView(dataLossViewerVisible);
       }
    }
    public boolean getDataLossViewerVisible() {
        return dataLossViewerVisible;
    }

    /* Returns the id of the electronic scanning dimension, or null if none.
     */
    private String getElecDimensionId() {
        // Returns the first dimension id among the sequence and shot dimensions; needs a view.
        DataDimension[] dims = panelView2D.getDimensions();
        String dimId = null;
        for(int i = 0; i < dims.length; i++) {
            dimId = dims[i].getId();
            if(dimId.equals("D_numSequence") ||
               dimId.equals("D_sequenceReconstruction") ||
               dimId.equals("D_X_sequenceCorrected") ||
               dimId.equals("D_Y_sequenceCorrected") ||
               dimId.equals("D_numTir") ||
               dimId.equals("D_tirReconstruction") ||
               dimId.equals("D_X_shotCorrected") ||
               dimId.equals("D_Y_shotCorrected")
               ) {
                return dimId;
            }
        }
        // may be in non source view.
        return null;
    }

    /**
     * Sequence dimensions count as linear scanning; the shot ones returned by getElecDimensionId
     * do not.
     */
    private boolean isLinearScanning(String dimId) {
        if(dimId.equals("D_numSequence") ||
           dimId.equals("D_sequenceReconstruction") ||
           dimId.equals("D_X_sequenceCorrected") ||
           dimId.equals("D_Y_sequenceCorrected") ) {
               return true;
           } else {
               return false;
           }
    }

    /**
     * Index of the first corrected or T-scan X dimension, or -1;
     * displayOffsetMechanicalDuringReglage uses only indexes 0 and 1.
     */
    private int getDimensionXCorrectedScanning() {
        DataDimension[] dims = panelView2D.getDimensions();
        String dimId = null;
        for(int i = 0; i < dims.length; i++) {
            dimId = dims[i].getId();
            if( dimId.equals("D_X_sequenceCorrected") ||
                dimId.equals("D_X_shotCorrected") ||
                dimId.equals("D_X_salvoAngularCorrected") ||
                dimId.equals("D_X_salvoLinearCorrected") ||
                dimId.equals("D_X_Tscan") ||
                dimId.equals("D_X_TscanCorrected") ||
                dimId.equals("D_X_TscanProfile")) {

                return i;
            }
        }
        // may be in non source view.
        return -1;

    }

    /**
     * Same as the X search for the Y dimensions.
     */
    private int getDimensionYCorrectedScanning() {
        DataDimension[] dims = panelView2D.getDimensions();
        String dimId = null;
        for(int i = 0; i < dims.length; i++) {
            dimId = dims[i].getId();
            if( dimId.equals("D_Y_sequenceCorrected") ||
                    dimId.equals("D_Y_shotCorrected") ||
                    dimId.equals("D_Y_salvoAngularCorrected") ||
                    dimId.equals("D_Y_salvoLinearCorrected") ||
                    dimId.equals("D_Y_Tscan") ||
                    dimId.equals("D_Y_TscanCorrected") ||
                    dimId.equals("D_Y_TscanProfile") ) {

                return i;
            }
        }
        // may be in non source view.
        return -1;
    }

    /**
     * Appends the acquisition consumer to the parent's list in a new array, so the parent's array
     * is not changed.
     */
    public Object[] getVisitable() {
        Object[] olds = super.getVisitable();
        if(olds == null) {
            return new Object[] {enAcquisitionCA};
        } else {
            Object[] news = new Object[olds.length + 1];
            System.arraycopy(olds,
                             0,
                             news,
                             0,
                             olds.length);
            news[news.length - 1] = enAcquisitionCA;

            return news;
        }
    }

    private void initEnAcquisitionDataItemName() {
        if(M2k.getIhmStatic() != null) {
            enAcquisitionCA = new EnAcquisitionCA();
            enAcquisitionCA.setPanelView(this);
            // Item name is the scenario's text followed by "/enAcquisition".
            String itemName = M2k.getIhmStatic().getM2kData().getAcquisition().
                              getScenario().toString();
            itemName += "/enAcquisition";
            enAcquisitionCA.setDataItemName(itemName);
        }

    }

    public JButton getButtonClose()      {    	return buttonClose;	}
	public JLabel getLabelMove()		{	return labelMove;	}
	public JButton getButtonFreeze()		{	return buttonFreeze;	}
	public JButton getButtonGraphicTools()	{	return buttonGraphicTools;	}
	public JButton getButtonSubViewers()	{	return buttonSubViewers;	}
	/**
	 * Returns 1 for any id; consumer added and removed notices are sent only when the mask is 1.
	 */
	protected int getMask(int id) {
    	return 1;
    }

    /**
     * Icons show the action a click performs, matching the choice made in buildToolBarTools.
     */
    private void updateActionMargins() {
        if(buttonMargins == null) {
            return;
        }

        ClassLoader cl = this.getClass()
                .getClassLoader();

        if(margins) {
            buttonMargins.setIcon(new ImageIcon(cl.getResource(
                "fr/callarex/images/toolsMarginsOff.png")));
            buttonMargins.setToolTipText(res.getString("toolsMarginsOffToolTip"));
        } else {
            buttonMargins.setIcon(new ImageIcon(cl.getResource(
                "fr/callarex/images/toolsMarginsOn.png")));
            buttonMargins.setToolTipText(res.getString("toolsMarginsOnToolTip"));
        }
    }

    private void updateActionJuxtaposition() {
        if(buttonJuxtaposition == null) {
            return;
        }

        ClassLoader cl = this.getClass()
                .getClassLoader();

        if(juxtaposition) {
            buttonJuxtaposition.setIcon(new ImageIcon(cl.getResource(
                    "fr/callarex/images/toolsJuxtapositionOff.png")));
            buttonJuxtaposition.setToolTipText(res.getString(
                    "toolsJuxtapositionOffToolTip"));
        } else {
            buttonJuxtaposition.setIcon(new ImageIcon(cl.getResource(
                    "fr/callarex/images/toolsJuxtapositionOn.png")));
            buttonJuxtaposition.setToolTipText(res.getString(
                    "toolsJuxtapositionOnToolTip"));

        }

        // Leaving juxtaposition puts back the border and margins removed by juxtaposeTo.
        if(juxtaposition == false) {
            restoreStandardMargins();
        }
    }

    private void updateActionZoomSynchro() {
        if(buttonZoomSynchro == null) {
            return;
        }

        ClassLoader cl = this.getClass()
                .getClassLoader();

        if(zoomSynchroOnSalvo) {
            buttonZoomSynchro.setIcon(new ImageIcon(cl.getResource(
                                "fr/callarex/images/toolsUnsynchroZoom.png")));
            buttonZoomSynchro.setToolTipText(res.getString("toolsUnsynchroZoomToolTip"));
        } else {
            buttonZoomSynchro.setIcon(new ImageIcon(cl.getResource(
                    "fr/callarex/images/toolsSynchroZoom.png")));
            buttonZoomSynchro.setToolTipText(res.getString("toolsSynchroZoomToolTip"));
        }
    }

    /**
     * Applies a zoom from another view. It is skipped for a 3D viewer, when synchro is off, for
     * the view that raised it, and when there is no salvo. A destSalvoId of -1 accepts every
     * salvo, while 0 or more must equal this panel's salvo.
     */
    public void applyZoom(int destSalvoId, PropertyChangeEvent evt) throws AppliException {
        if(is3DViewer()) {
            return;
        }
        if(!zoomSynchroOnSalvo) { // Filtre / option global zoom synchro.
            return;
        }
        if(panelView2D == (DPanelView2D)evt.getSource()) {
            return;
        }

        int salvoId = getSalvoId();
        if(salvoId < 0) {
            return;
        }
        // filtre par voie si demandé.
        if(destSalvoId > -1) {
            if(salvoId != destSalvoId) {
                return;
            }
        }

        panelView2D.getVue().getZoomInteractor().applyZoom(evt);
    }

    /**
     * Shifts graduations by the mechanical offset: a corrected X dimension at index 0 shifts the
     * horizontal axis and at index 1 the vertical one, for the matching salvo only. The Y depth
     * offset applies at index 1 whatever the salvo, even when no X dimension exists.
     */
    public void displayOffsetMechanicalDuringReglage(double offset, double offsetProf,int salvoId) {
        if(panelView2D==null) {
            return;
        }
        Component c = getComponentCenter();
        if(c == null) {
            return;
        }
        int numDim = getDimensionXCorrectedScanning();
        if(numDim >= 0){
            if(getSalvoId() != salvoId ) {
                return;
            }
            if(numDim == 0) {
                panelView2D.getVue().displayOffsetDisplayGraduationAndPositionH(offset,Double.NaN);
            } else if(numDim == 1) {
                panelView2D.getVue().displayOffsetDisplayGraduationAndPositionV(offset,Double.NaN);
            }
        }
        numDim = getDimensionYCorrectedScanning();
        if(numDim < 0) {
            return  ;
        }
        if(numDim == 1) {
            panelView2D.getVue().displayOffsetDisplayGraduationAndPositionV(offsetProf,Double.NaN);
        }
    }

    /**
     * Lower bounds of the first bag view that has an interval, or null.
     */
    private double[] getVueMins() {
        double[] mins = null;
        if(getComponentCenter()  instanceof DPanelView2D) {

            PanelViewImpl2DEx vue = ((DPanelView2D)getComponentCenter()).getVue();
            if(vue != null) {
                Iterator viewsIterator = vue.getViews();
                if(viewsIterator != null) {
                    while(viewsIterator.hasNext() && (mins == null)) {
                        Object nextView = viewsIterator.next();
                        if(nextView instanceof GraphicBagView) {
                            IntervalND interval = ((GraphicBagView)nextView).getInterval();
                            if(interval != null) {
                                mins = interval.getMins();
                            }
                        }
                    }
                }
            }
        }
        return mins;
    }

    /**
     * Updates scrolling graduation and position during acquisition. The position is first shifted
     * by the salvo's carto scanning offset. When the first axis holds neither "primary" nor
     * "temps", scrolling is vertical only if the second axis does; otherwise nothing is shown. For
     * a non-concatenated scrolling axis, offset = offset − view minimum + scrolling start: 120 −
     * 100 + 30 = 50.
     */
    public void displayOffsetScrollingAndPositionDuringAcquisition( double offset, double position) {
        if(panelView2D==null) {
            return;
        }
        Component c = getComponentCenter();
        if(c == null) {
            return;
        }
        SourceManagerEx smr = (SourceManagerEx)(M2k.getIhmStatic().getSourceManager());
        String dimPrimary=panelView2D.getVue().getDimensionsId()[0];
        String dimSecondary=panelView2D.getVue().getDimensionsId()[1];

        position += smr.getOffsetCartoScanning(getSalvoId());

        
        // attention aux AScan pour numAscan =primary/secondary et amplitude=scrolling !!
        if(dimPrimary.indexOf("primary")<0 && dimPrimary.indexOf("temps")<0) {
            if(dimSecondary.indexOf("primary")>=0 || dimSecondary.indexOf("temps")>=0) {
            // here : scrolling on the vertical axis
        	double offsetToUse = Double.NaN;


            if(!Double.isNaN(offset)) {
            if(dimSecondary.indexOf("scrolling")>=0 && dimPrimary.indexOf("concat")<0) {

                M2kUSSource source = getSource();
                if( (source != null) && (c != null) ) {

                    double[] mins = getVueMins();
                    if(mins != null) {
                        offset -= mins[1];
                    }

                    offset += ( (ModelCurseurScrolling)((SourceEx)source).getModelNDCurseurScrollingDebut()).getPos();
                    offsetToUse = offset;
                }
            }
            }
            // offsetToUse stays NaN unless the scrolling offset was computed, and the position is
            // still shown.
            panelView2D.getVue().displayOffsetDisplayGraduationAndPositionV(offsetToUse,position);
            }
        } else {
            // here : scrolling on the horizontal axis

            double offsetToUse = Double.NaN;

            // offset scrolling :
            if(!Double.isNaN(offset)) {
            if(dimPrimary.indexOf("scrolling")>=0 && dimPrimary.indexOf("concat")<0) {

                M2kUSSource source = getSource();
                if(source != null) {
                	if(source instanceof SourceEx) {

                        double[] mins = getVueMins();
                        if(mins != null) {
                            offset -= mins[0];
                        }

                    offset += ( (ModelCurseurScrolling)((SourceEx)source).getModelNDCurseurScrollingDebut()).getPos();
                    offsetToUse = offset;
                }
                }
            }
            }
            // offset position :
            if(!Double.isNaN(offset) && dimPrimary.indexOf("scrolling")>=0 && dimPrimary.indexOf("concat")>0) {

                M2kUSSource source = getSource();
                if(source != null) {
                    // getPosDebutAcqui :
                    // [0] : scrolling
                    // [1] : discretisation (d_z)
                    double[] mins=((ModelIntervalZoom2D)((SourceEx)source).getModelNDIntervalZoom2D()).getPosDebutAcqui();
                    if(mins != null) {
                        offset -= mins[0];
                    }
                    offset += ( (ModelIntervalZoom2D)((SourceEx)source).getModelNDIntervalZoom2D()).getMins(0);
                    offsetToUse = offset;

                    // idem pour V=position =d_z
                    double offsetV = -mins[1];
                    offsetV += ( (ModelIntervalZoom2D)((SourceEx)source).getModelNDIntervalZoom2D()).getMins(1);

                    panelView2D.getVue().displayOffsetDisplayGraduationAndPositionV(offsetV,Double.NaN);
                }
            }
            panelView2D.getVue().displayOffsetDisplayGraduationAndPositionH(offsetToUse,position);
        }
    }

    /**
     * Only the panel showing source numSource, with a scrolling axis, moves its slider; panScroll
     * must exist, which buildAccessoriesPanel ensures.
     */
    public void drawSliderToViewScrolling(int numSource, double beginPCent, double finPCent) {
        if(getNumSource() != numSource) {
            return;
        }
        if(panelView2D ==null){
            return;
        }
        if(panelView2D.getVue().getDimensionsId()[0].indexOf("_scrolling")>=0
                || panelView2D.getVue().getDimensionsId()[1].indexOf("_scrolling")>=0) {
            panScroll.setValue(numSource, beginPCent, finPCent);
            panScroll.repaint();
        }
    }

    /**
     * The event source must be a DPanelView2D and its new value an IntervalND.
     */
    private void updateCursorPositions(PropertyChangeEvent evt, boolean onlyUndefinedCursors) {
        updateCursorPositions((DPanelView2D)evt.getSource(),
                              (IntervalND)evt.getNewValue(),
                              onlyUndefinedCursors);
    }

    /**
     * Stores the interval and its bounds, then recentres every cursor object of the selected
     * cursor layers in graphic bag 0. Main and wrapper layers use index 0 and "CurseurMesure"
     * layers index 1, which shifts the cursor. Each object's source becomes the current cursor
     * model before centerCursors runs.
     */
    private void updateCursorPositions(DPanelView2D dPanelView, IntervalND interval, boolean onlyUndefinedCursors) {

        newInterval = interval;
        if(newInterval == null) {
            return ;
        }

        dInterval = newInterval.getDimensions();
        min = new double[dInterval.length];
        max = new double[dInterval.length];
        double[] param;
        for(int i = 0; i < dInterval.length; i++) {
            // The interval is read at parameter 0 for the minimum and 1 for the maximum of each
            // dimension.
            param = new double[1];
            min[i] = newInterval.getValue(param, i);
            param[0] = 1;
            max[i] = newInterval.getValue(param, i);
        }

        GraphicObject[] graphObjects = ((GraphicBagImplEx)dPanelView.getVue().getGraphicBag(0)).getGraphicObjects();
        int nbObj = graphObjects.length;

        // get selected layers :
        ArrayList layers = dPanelView.getVue().getSelectedLayers();
        int nbLayers = layers.size();
        String layerName;
        GraphicObject go;
        String name;
        Object source;
        int index = -1;
        for(int i = 0; i < nbLayers; i++) {
            layerName = (String)layers.get(i);
            if(layerName.endsWith(TableModelSourceEx.CURSEUR_NAME)) {
                index = 0;
            } else if(layerName.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) >= 0) {
                index = 0;
            } else if(layerName.endsWith("CurseurMesure")) {
                index = 1 ;
            } else {
                continue;
            }

            for(int iObj = 0; iObj < nbObj; iObj++) {
                go = graphObjects[iObj];
                name = graphObjects[iObj].getLayerName();

                source = go.getSource();
                if(source != null) {

                    // cursors are points or markers
                    if( (graphObjects[iObj] instanceof GPointNDImplEx) ||
                        (graphObjects[iObj] instanceof MarqueurNDImplEx) ) {

                        // Wrapper layers match by containment, since their object layer names
                        // extend the selected layer name.
                        if(name.equals(layerName) ||
                           ( (name.indexOf(layerName) >= 0) && (name.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) >= 0))
                           ) {

                            if(source instanceof TableModelCurseurWrapper) {
                                tableModelCurseur = (TableModelCurseur)source;
                                modelCurseur = null;
                            } else if(source instanceof TableModelCurseur) {
                                tableModelCurseur = (TableModelCurseur)source;
                                modelCurseur = null;
                            }
                            else if(source instanceof PointNDImpl) {
                                modelCurseur=(PointNDImpl)source;
                                tableModelCurseur=null;
                            }
                            centerCursors(onlyUndefinedCursors, index);
                        }
                    }
                }
            }
        }
    }

    /**
     * -1 means no source, and callers skip salvo work on any negative id.
     */
    private int getSalvoId() {
        M2kUSSource source = getSource();
        if(source == null) {
            return -1;
        }
        return source.getSalvoId();
    }

    public M2kUSSource getSource() {
        M2kModel m2kModel = getM2kModel();
        if(m2kModel == null) {
            return null;
        }
        M2kUSSource source = m2kModel.getM2kSource();
        return source;
    }

    /**
     * getDataSrc is called twice, so both calls must give the same model.
     */
    private M2kModel getM2kModel() {
        if(getDataSrc() instanceof M2kModel) {
            return (M2kModel)getDataSrc();
        }
        return null;
    }

    /**
     * Turning synchro on unzooms this view before the icon update, so all views of the salvo start
     * from the full range.
     */
    public void setZoomSynchro(boolean b) throws PropertyVetoException {
        zoomSynchroOnSalvo = b;
        if(b && panelView2D != null) {
            panelView2D.getVue().getZoomInteractor().unzoom();
        }
        updateActionZoomSynchro();
    }

    public boolean getZoomSynchro() {
        return zoomSynchroOnSalvo;
    }

    /**
     * Centres only cursors with no position (NaN), using the first view's interval; runs during
     * create.
     */
    public void initUndefinedCursors() {
        if(panelView2D == null) {
            return;
        }
        Iterator it = panelView2D.getViews();
        if(it == null) {
            return;
        }
        GraphicBagView gbv = (GraphicBagView)it.next();
        if(gbv == null) {
            return;
        }
        updateCursorPositions(panelView2D, gbv.getInterval(), true);
    }

    /**
     * Also recentres cursors outside the first view's interval.
     */
    public void initNotInWindowsCursors() {
        if(panelView2D == null) {
            return;
        }
        Iterator it = panelView2D.getViews();
        if(it == null) {
            return;
        }
        GraphicBagView gbv = (GraphicBagView)it.next();
        updateCursorPositions(panelView2D, gbv.getInterval(), false);
    }

    public int getCursorState() {
        return cursorState;
    }

    public String getTitleShortDescription() {
        M2kModel m2kModel = getM2kModel();
        if(m2kModel == null) {
            return null;
        }
        if(!(m2kModel instanceof TableModelSourceEx)) {
            return null;
        }
        // The mask from getMask selects which short title the model gives.
        int mask = getMask(-1);
        return ((TableModelSourceEx)m2kModel).getTitleShortDescription(mask);
    }

    /**
     * Places the scrolling strip, data loss viewer and attenuation viewer around the view
     * according to its rotation. For 0 or 2 turns they go south in a vertical box, with
     * attenuation east of the panel. For 1 turn all three go east in a row, and for 3 turns the
     * first two go west in a row, data loss first. Viewers are created once and reused.
     */
    private void buildAccessoriesPanel() {
        if(strictMinimum) {
            return;
        }

        if(accessoriesPanel == null) {
            accessoriesPanel = new M2mJPanel();
        } else {
            remove(accessoriesPanel);
        }
        if(dataLossViewer == null) {
            dataLossViewer = new DataLossViewer(this);
        }
        if(panScroll == null) {
            panScroll = new JPanelScrolling();
        }
        if(attenuationViewer == null) {
            attenuationViewer = new AttenuationViewer(this);
        }
        // A 4 by 0 preferred size keeps the strip flat until JPanelScrolling.setValue enlarges its
        // parent.
        Dimension preferredSize = new Dimension(4, 0);
        if(dataLossViewer != null) {
            dataLossViewer.setPreferredSize(preferredSize);
        }
        if(panScroll != null) {
            panScroll.setPreferredSize(preferredSize);
        }
        if(accessoriesPanel != null) {
            String orientation = null;
            int layout = -1;
            int nb = panelView2D.getNbRotationsPiSur2();
            if(nb == 0) {
                orientation = BorderLayout.SOUTH;
                layout = BoxLayout.Y_AXIS;
                // Container.add removes a component from its current parent first, so re-adding on
                // a rebuild moves it and the order here holds.
                accessoriesPanel.add(panScroll);
                if(dataLossViewer != null) {
                    accessoriesPanel.add(dataLossViewer);
                }
                add(attenuationViewer, BorderLayout.EAST);
            } else if(nb == 1) {
                orientation = BorderLayout.EAST;
                layout = BoxLayout.X_AXIS;
                accessoriesPanel.add(panScroll);
                if(dataLossViewer != null) {
                    accessoriesPanel.add(dataLossViewer);
                }
                accessoriesPanel.add(attenuationViewer);
            } else if(nb == 2) {
                orientation = BorderLayout.SOUTH;
                layout = BoxLayout.Y_AXIS;
                accessoriesPanel.add(panScroll);
                if(dataLossViewer != null) {
                    accessoriesPanel.add(dataLossViewer);
                }
                add(attenuationViewer, BorderLayout.EAST);
            } else if(nb == 3) {
                orientation = BorderLayout.WEST;
                layout = BoxLayout.X_AXIS;
                if(dataLossViewer != null) {
                    accessoriesPanel.add(dataLossViewer);
                }
                accessoriesPanel.add(panScroll);
                add(attenuationViewer, BorderLayout.EAST);
            } else {
                // A rotation count outside 0 to 3 throws before the panel is re-added, leaving it
                // out of the layout.
                throw new IllegalStateException("nb should be in [0,3] : " +
                                                nb);
            }
            if(dataLossViewer != null) {
                dataLossViewer.setNbRotationsPiSur2(nb);
            }
            accessoriesPanel.setLayout(new BoxLayout(accessoriesPanel,
                    layout));
            add(accessoriesPanel, orientation);
        }

        validate();
        repaint();
    }

    /**
     * Needs the data loss viewer and a source offering data loss; the stored visibility is applied
     * after creation.
     */
    private void createDataLossModel(JComponent viewer) {
        if(dataLossViewer == null) {
            return;
        }
        TableModelSourceEx tms = getDataLossModelParent();
        if(tms == null) {
            return;
        }
        tms.createDataLoss(viewer);
        if(dataLossViewer != null)
        {
        	dataLossViewer.showView(dataLossViewerVisible);
        }
    }

    private void destroyDataLossModel() {
        TableModelSourceEx tms = getDataLossModelParent();
        if(tms != null) {
            tms.destroyDataLoss();
        }
    }

    /**
     * Only a TableModelSourceEx with data loss available qualifies; anything else gives null.
     */
    private TableModelSourceEx getDataLossModelParent() {
        Object dataSrc = getM2kModel();
        if(dataSrc != null && dataSrc instanceof TableModelSourceEx) {
            TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
            if(!tms.isDataLossAvailable()) {
                return null;
            }
            return tms;
        } else {
            return null;
        }
    }

	public JPanelScrolling getJPanelScrolling() {
		return panScroll;
	}

    /**
     * Strip showing the visible part of the scrolling range as a magenta rectangle over a grey
     * track that matches the data area. Dragging the rectangle, or shift-dragging the view, moves
     * the source's scrolling start cursor by the drag in percent. Listeners are installed on the
     * first setValue, on the strip and on the view.
     */
    public class JPanelScrolling
        extends M2mJPanel
        implements MouseMotionListener, MouseListener {
        private boolean traceSlider = false;
        private double beginPCent = 0;
        private double finPCent = 0;
        private int mousePosDebX = 0;
        private int mousePosDebY = 0;
        private int largeurDraw = 0;
        private int offsetDraw = 0;
        /**
         * Source whose scrolling cursor the drags move; -1 until setValue, and drags do nothing
         * then.
         */
        private int numSource = -1;
        private boolean listenerPresent = false;

        /**
         * Pixel start and width of the rectangle along the track, saved by paint and used by
         * mouseDragged to test whether the press falls on it.
         */
        private int debutRectanglePixel = 0;
        private int largeurRectanglePixel = 0;

        /**
         * A strip of height 0 gets its parent's preferred size set to 4 by 4 so it shows; needs a
         * parent and a view.
         */
        public void setValue(int numSource, double beginPCent, double finPCent) {
            this.beginPCent = beginPCent;
            this.finPCent = finPCent;
            this.numSource = numSource;
            traceSlider = true;
            if(getHeight() == 0) {
                getParent().setPreferredSize(new Dimension(4, 4));
                getParent().repaint();
            }
            if(!listenerPresent) {
                this.addMouseMotionListener(this);
                this.addMouseListener(this);
                // drag from the view itself
                panelView2D.getVue().addMouseListener(this);
                panelView2D.getVue().addMouseMotionListener(this);
                listenerPresent = true;
            }
        }

        /**
         * Fills the strip with the title bar colour, then draws the track over the data area less
         * the axis insets and palette width. The rectangle lies from beginPCent to finPCent along
         * it. Example: width 500, insets 40 and 10, palette 30 give a 420 pixel track at 40; 25%
         * to 50% draws 105 pixels from x 145.
         */
        public void paint(Graphics g) {
            if(getPanTitre() != null) {
                g.setColor(getPanTitre().getBackground());
            }
            int w = getWidth();
            int h = getHeight();
            g.fillRect(0, 0, w, h);
            if(traceSlider == false) {
                return;
            }

            Insets axisInset = ((DPanelView2D)getComponentCenter()).getAxisInsets();

            g.setColor(Color.gray);
            int largeurPalette=0;
            if(getAttenuationViewerVisible()&&getAttenuationViewer()!=null) {
            	largeurPalette=getAttenuationViewer().getWidth();
            } 
            
            int nbRotationsPiSur2 = panelView2D.getNbRotationsPiSur2();
            switch (nbRotationsPiSur2) {
	            case 0:
	            	largeurDraw = w - axisInset.left - axisInset.right-largeurPalette;
	                offsetDraw = axisInset.left;
	                g.fillRect(offsetDraw, 0, largeurDraw, h);
	            break;
	            case 1:
	            	// Rotated by one turn the track runs vertically and the rectangle is measured
	            	// from the bottom; two turns mirror it from the right end.
	            	largeurDraw = h - axisInset.top - axisInset.bottom;
	                offsetDraw = axisInset.top;
	                g.fillRect(0, offsetDraw, w, largeurDraw);
	            break;
	            case 2:
	            	largeurDraw = w - axisInset.left - axisInset.right-largeurPalette;
	                offsetDraw = axisInset.left;
	                g.fillRect(offsetDraw, 0, largeurDraw, h);
	            break;
	            case 3:
	            	largeurDraw = h - axisInset.top - axisInset.bottom;
	                offsetDraw = axisInset.bottom;
	                g.fillRect(0, offsetDraw, w, largeurDraw);
	            break;
	            default:
	                throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +
	                                                nbRotationsPiSur2);
            }            

            g.setColor(colorScroll);
            debutRectanglePixel = (int) (beginPCent * largeurDraw / 100.);
            largeurRectanglePixel =
                    (int) ((finPCent - beginPCent) * largeurDraw / 100.);

            switch(nbRotationsPiSur2) {
                case 0:
                	g.fillRect(offsetDraw + debutRectanglePixel, 0,
                            largeurRectanglePixel, h);
	            break;
	            case 1:
	            	g.fillRect(0, h - (offsetDraw + debutRectanglePixel) - largeurRectanglePixel,
                            w, largeurRectanglePixel);
	            break;
	            case 2:
	            	g.fillRect(offsetDraw + largeurDraw - debutRectanglePixel - largeurRectanglePixel, 0,
                            largeurRectanglePixel, h);
	            break;
	            case 3:
	                g.fillRect(0, offsetDraw + debutRectanglePixel,
                            w, largeurRectanglePixel);
	            break;
	            default:
	                throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +
	                                                nbRotationsPiSur2);
            }
        }

        /**
         * A drag on the view without shift only records the pointer, leaving plain drags to the
         * view. On the strip, the press must fall inside the rectangle. The drag in pixels becomes
         * percent of the track, reversed for 1 and 2 turns: 42 pixels on a 420 track give 10%.
         */
        public void mouseDragged(MouseEvent e) { // manage drag and drop
            int mouseX = e.getX();
            int mouseY = e.getY();

            int x = mouseX;
            int y = mouseY;

            if(e.getSource() != this)
            {
            	if(!e.isShiftDown())
            	{
            		mousePosDebX = x;
                    mousePosDebY = y;
                    return;
            	}
            }


            int debut = 0;
            int w = getWidth();
            int h = getHeight();

            int nbRotationsPiSur2 = panelView2D.getNbRotationsPiSur2();
            int sens=1;
            switch(nbRotationsPiSur2) {
            case 0:
                debut = offsetDraw + debutRectanglePixel;
                break;
            case 1:
                sens=-1;
                debut = h - (offsetDraw + debutRectanglePixel) -
                        largeurRectanglePixel;
                // For 1 and 3 turns x and y, and the stored start, are swapped so x runs along the
                // track; the start is reset from the raw event at the end, so the swap lasts one
                // call.
                int xx = x;
                x = y;
                y = xx;
                xx = mousePosDebX;
                mousePosDebX = mousePosDebY;
                mousePosDebY = xx;
                break;
            case 2:
                    sens=-1;
                debut = offsetDraw +
                        largeurDraw - debutRectanglePixel - largeurRectanglePixel;
                break;
            case 3:
                debut =  offsetDraw + debutRectanglePixel;
                xx = x;
                x = y;
                y = xx;
                xx = mousePosDebX;
                mousePosDebX = mousePosDebY;
                mousePosDebY = xx;
                break;
            default:
                throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +
                                                nbRotationsPiSur2);
            }

            try {
                // Redraw is paused while the cursor moves and always restarted in the finally
                // block, so an exception still leads to one redraw.
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                // drag du rectangle de scrolling
                if(e.getSource()==this) {
                	// on se limite au rectangle
	                if (numSource >= 0 && x >= debut && x <= debut + largeurRectanglePixel)
	                {
	                    double diffPCent = ( (double) (x - mousePosDebX)*100.) / (double) largeurDraw;
	                    diffPCent *= sens;
	                    SourceManager sm=M2k.getIhmStatic().getSourceManager();
	                    for(int i=0;i < sm.getSourcesLength();i++)
	                    {
		                 if(sm.getSources(i).getNameSrc().equals("Source_"+numSource)) {
		                    SourceEx s=(SourceEx)sm.getSources(i);
		                    ModelCurseurScrolling mDebut;
		                    mDebut= (ModelCurseurScrolling)s.getModelNDCurseurScrollingDebut();
	                        mDebut.setPositionPCent(diffPCent);
		                	}
		                }
	                }
                }
                else
                {
                	// gere le drag and drop depuis la vue
                	if(numSource >= 0)
		                {
                    	PanelViewImpl2DEx p = (PanelViewImpl2DEx)e.getSource();
                    	// Drags in the view move the scrolling range only while the view is not
                    	// zoomed; percent is taken over the view width when the first axis
                    	// scrolls, else over its height.
                    	if(!p.getZoomInteractor().isZoomDone())
                    	{
	                    	SourceManager sm=M2k.getIhmStatic().getSourceManager();
		                    for(int i=0;i < sm.getSourcesLength();i++)
		                    {
			                 if(sm.getSources(i).getNameSrc().equals("Source_"+numSource)) {
			                    SourceEx s=(SourceEx)sm.getSources(i);
			                    ModelCurseurScrolling mDebut;
			                    mDebut= (ModelCurseurScrolling)s.getModelNDCurseurScrollingDebut();
			                    String[] dims = p.getDimensionsId();
			                    double diffPCent=0;
			                    if(dims[0].indexOf("scrolling")>=0)
			                    {
			                    	int largeurPixel = p.getWidth();
			                        diffPCent = ( (double) (x - mousePosDebX)*100.) / (double)largeurPixel;
			                    }
			                    else
			                    {
			                        int hauteurPixel = p.getHeight();
			                        diffPCent = ( (double) (y - mousePosDebY)*100.) / (double)hauteurPixel;
			                    }
			                    mDebut.setPositionPCent(diffPCent);
		                		}
		                	}
                    	}
		            }             	
                }
                mousePosDebX = mouseX;
                mousePosDebY = mouseY;
            } finally {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().
                    startRedrawAndRedraw(null);
            }
        }

        public void mouseMoved(MouseEvent e) {

        }

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {}

        public void mouseExited(MouseEvent e) {}

        /**
         * Start point for the next drag's difference.
         */
        public void mousePressed(MouseEvent e) {
            mousePosDebX = e.getX();
            mousePosDebY = e.getY();

        }

        public void mouseReleased(MouseEvent e) {
        }

    }
    

    
  	 /**
  	  * Null for sources other than TableModelSourceEx and for table models that are not
  	  * analysable; otherwise the analysis actions of the source with this panel's number, as in
  	  * getMeasureActions.
  	  */
  	 private DAbstractAction[] getAnalyseActions() {
         DAbstractAction[] actions = null;
         Object object=getDataSrc();
         if( object!=null && object instanceof TableModelSourceEx) {
	         TableModelSourceEx tms = (TableModelSourceEx)object;
	         if(tms != null) {
	             IAnalyseTableModel tableModel = (IAnalyseTableModel) tms.getTableModel();
	             if(tableModel != null && !tableModel.isAnalysable()) {
	            	 return null;
	             }
	         }
	         int sourceIndex = getNumSource();
	         SourceManager smr = M2k.getIhmStatic().getSourceManager();
	         Source[] sr = smr.getSources();
	         if(sr != null) {
	             for(int i = 0; i < sr.length; i++) {
	                 int index = sr[i].getNameSrc().indexOf("_");
	                 String name = sr[i].getNameSrc().substring(index + 1);
	                 index = Integer.parseInt(name);
	                 if(index == sourceIndex) {
	                     actions = ((SourceEx)sr[i]).getAnalyseActions();
	                 }	                 
	             }
	         }
	         return actions;	         
         }
         return null;
    }
  	 
  	/**
  	 * Binds the attenuation delegate to this panel, then sets the attenuation active flag and
  	 * viewer visibility from attenuationViewerVisible.
  	 */
  	private void createAttenuationModel(JComponent viewer) {
  		if(attenuationViewer == null) {
  			return;
  		}
  		TableModelSourceEx tms = getAttenuationModelParent();
  		if(tms == null) {
  			return;
  		}
	  	if(tms != null) {
	      IAttenuable attenuable = (IAttenuable) tms.getTableModel();
	      if(attenuable != null && attenuable.isAttenuable()) {
	    	  IAttenuableDelegate delegate = attenuable.getAttenuableDelegate();
	    	  if(delegate != null)
	    	  {
	    		  delegate.setViewer(this);
	    	  }
  		}
	  	}
    	if(attenuationViewer != null) 
    	{
    		if(getAttenuationModelParent() != null)
    		{
        		getAttenuationModelParent().getAttenuation().setAttenuationActif(attenuationViewerVisible);
    		}
    		attenuationViewer.showView(attenuationViewerVisible);
    	}
     }
  	
  	/**
  	 * The viewer's listener is removed before the model is destroyed.
  	 */
  	private void destroyAttenuationModel() {
    	if(attenuationViewer != null)
    	{
    		attenuationViewer.destroyListener();
    	}
  		TableModelSourceEx tms = getAttenuationModelParent();
  		if(tms != null) {
  			tms.destroyAttenuation();
  		}
  		
  	}
  	
  	 /**
  	  * Returns the source unless its table model says it is not attenuable; a null table model
  	  * still returns the source.
  	  */
  	 public TableModelSourceEx getAttenuationModelParent() {
         Object dataSrc = getDataSrc();
         if(dataSrc != null && dataSrc instanceof TableModelSourceEx) {
             TableModelSourceEx tms = (TableModelSourceEx)dataSrc;
             if(tms != null) {
                 IAttenuable attenuable = (IAttenuable) tms.getTableModel();
                 if(attenuable != null && !attenuable.isAttenuable()) {
                     return null;
                 }
             }
             return tms;
         }
         return null;
     }
  	
     /**
      * Revalidates because the viewer's visibility changes the layout.
      */
     public void setAttenuationViewerVisible(boolean visible) {
         attenuationViewerVisible = visible;
         if(attenuationViewer != null) {
        	 attenuationViewer.showView(attenuationViewerVisible);
        	 validate();
        	 repaint();
         }
     }
     public boolean getAttenuationViewerVisible() {
         return attenuationViewerVisible;
     }
     
     public AttenuationViewer getAttenuationViewer() {
         return attenuationViewer;
     }

	/**
	 * The attenuation viewer is refreshed after the title changes.
	 */
	public void setTitleDataItemName(String titleDataItemName) {
		super.setTitleDataItemName(titleDataItemName);
		if(attenuationViewer != null)
		{
			attenuationViewer.update();
		}
	}
	
	/**
	 * Keeps the current source's cursor layers right: the "_SCROLLING" cursor layer is removed
	 * then added so it ends selected. When a cursor wrapper exists, the plain cursor layer is
	 * replaced by the wrapper layer in the selection and the changeable list, unless a wrapper
	 * layer is already there. Exceptions are swallowed.
	 */
	private void checkLayersCurseurs()
	{
		if(panelView2D != null && panelView2D.getVue() != null)
		{
			try
			{
				// on met a jour pour la source de la vue en cours, 
				PanelViewImpl2DEx view2D = panelView2D.getVue();
				ArrayList oldList = view2D.getSelectedLayers();
				MenuInteractor interactor = view2D.getMenuInteractor();
				Vector vector = null;

				TableModelSourceEx tms = null;
				TableModelCurseurWrapper wrapper = null;
				SourceEx src = null;
				// on remet le layer _CURSEUR_SCROLLING (distance)
				Object dataSrc = getDataSrc();
				if(dataSrc != null && (dataSrc instanceof TableModelSourceEx)) tms = (TableModelSourceEx)dataSrc;
				else tms = null;
				if(tms != null)
				{
					src = (SourceEx)tms.getSource();
					if(src != null)
					{
						wrapper = (TableModelCurseurWrapper)tms.getTableModelCurseurWrapper();
						view2D.removeSelectedLayer(src.getNameSrc()+TableModelSourceEx.CURSEUR_NAME+"_SCROLLING");
						view2D.addSelectedLayer(src.getNameSrc()+TableModelSourceEx.CURSEUR_NAME+"_SCROLLING");
						// on remplace le layer source_X_Curseur par le wrapper si celui-ci est non null
						if(wrapper != null)
						{
							view2D.removeSelectedLayer(src.getNameSrc()+TableModelSourceEx.CURSEUR_NAME);
							if(interactor != null)
							{
								// on recupere le vector des layerschangeables
								vector = interactor.getLayersChangeable();
								interactor.removeLayerChangeable(src.getNameSrc()+TableModelSourceEx.CURSEUR_NAME);
							}
							boolean toAdd = true;
							if(oldList != null)
							{
								for(int i = 0; i < oldList.size(); i++)
								{
									String oldLayerName = (String)oldList.get(i);
									if(oldLayerName != null && oldLayerName.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) != -1)
									{
										toAdd = false;
									}
								}
							}
							if(toAdd)
							{
								view2D.addSelectedLayer(wrapper.getName());
							}
							toAdd = true;
							if(vector != null)
							{
								for(int i = 0; i < vector.size(); i++)
								{
									String oldLayerName = (String)vector.get(i);
									if(oldLayerName != null && oldLayerName.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) != -1)
									{
										toAdd = false;
									}
								}
							}
							if(toAdd && interactor != null)
							{
								interactor.addLayerChangeable(wrapper.getName());
							}
						}
					}
				}
			}
			catch(Exception e) {}
		}
	}

	/**
	 * on ajoute ou supprime le layer TOFD
	 */
	private void checkLayersTOFD()
	{
		// Adds or removes the "<source>TOFD Tools" layer, in the selection and the changeable
		// list, as the model asks; echo views and views without depth are skipped, and the
		// contains tests prevent duplicates.
		try
		{			
			if(!isViewerSupportTOFD()) return;
			if(this instanceof DPanelView2D_M2KEcho) return;
			TableModelSourceEx tms = (TableModelSourceEx)getDataSrc();
			PanelViewImpl2DEx view2D = panelView2D.getVue();
			ArrayList listLayer = view2D.getSelectedLayers();
			Vector interactorLayers = view2D.getMenuInteractor().getLayersChangeable();
			String nameSource = tms.getSource().getNameSrc();
			// ajoute
			if(tms.hasToAddLayerTofd())
			{
				if(!listLayer.contains(nameSource+"TOFD Tools")) view2D.addSelectedLayer(nameSource+"TOFD Tools");
				if(!interactorLayers.contains(nameSource+"TOFD Tools")) view2D.getMenuInteractor().addLayerChangeable(nameSource+"TOFD Tools");
			}
			else // supprime si deja present
			{
				if(listLayer.contains(nameSource+"TOFD Tools")) view2D.removeSelectedLayer(nameSource+"TOFD Tools");
				if(interactorLayers.contains(nameSource+"TOFD Tools")) view2D.getMenuInteractor().removeLayerChangeable(nameSource+"TOFD Tools");
			}
		}
		catch(Exception e) {}
	}
	
	/**
	 * verifie si on doit gere le TOFD
	 */
	 private boolean isViewerSupportTOFD() {
         if(panelView2D == null) {
             return false;
         }
         String[] dims = panelView2D.getDimensionsId();
         if(dims == null) return false;
         for(int i=0;i<dims.length;i++)
        	 if(dims[i]!=null && dims[i].equals("D_profondeurNum")) return true;
         
         return false;
     }
	 
	 /**
	  * Pushes a gain to every salvo: the stored value, or the current gain when the stored value
	  * is 0 and the gain differs. Example: stored 0 and gain 12 give 12; stored 6 gives 6.
	  * Exceptions are swallowed.
	  */
	 private void createAmplificationModel() {
		 try {
	 		TableModelSourceEx tms;
			Object dataSrc = getDataSrc();
			if(dataSrc instanceof TableModelSourceEx) {
				tms = (TableModelSourceEx)dataSrc;
				if(tms.getIsAmplification())
				{
					Amplification amplification = tms.getAmplification();
					amplification.setViewer(this);
					// valeur non definie : on reprend le gain courant
					float value = amplificationValue;
					if(amplificationValue == 0 && getAmplificationValue() != amplificationValue)
					{
						value = getAmplificationValue();
					}
					amplification.updateAllGainSalvos(value);
				}
			}
		 }
		 catch(Exception e) {}
	 }
	 
	 /**
	  * 0 means no gain stored yet.
	  */
	 private float amplificationValue;
	 public void setAmplificationValue(float value)
	 {
		 amplificationValue = value;
	 }
	 
	 /**
	  * 0 when the source has no amplification or reading the gain fails.
	  */
	 public float getAmplificationValue()
	 {
		 float value=0;
		 try {
	 		TableModelSourceEx tms;
			Object dataSrc = getDataSrc();
			if(dataSrc instanceof TableModelSourceEx) {
				tms = (TableModelSourceEx)dataSrc;
				if(tms.getIsAmplification())
				{
					value = tms.getAmplification().getGain();
				}
			}
		 }
		 catch(Exception e) {value=0;}
		 return value;
	 }
	 
	 /**
	  * Shows or hides the cursor layer, the wrapper layer when one exists, together with the
	  * scrolling cursor layer and its changeable entry.
	  */
	 public void setCursorVisible(boolean visible) {
		 try {
	 		TableModelSourceEx tms;
			Object dataSrc = getDataSrc();
			if(dataSrc instanceof TableModelSourceEx) {
				tms = (TableModelSourceEx)dataSrc;
				SourceEx sourceEx = (SourceEx)tms.getSource();
				MenuInteractor interactor = getPanelView2D().getMenuInteractor();
				PanelViewImpl2DEx view2D = getPanelView2D().getVue();
				String layer = sourceEx.getNameSrc() + TableModelSourceEx.CURSEUR_NAME;
				String layerScrolling = sourceEx.getNameSrc() + TableModelSourceEx.CURSEUR_NAME + "_SCROLLING";
				if(tms.getTableModelCurseurWrapper() != null)
				{
					layer = ((TableModelCurseurWrapper)tms.getTableModelCurseurWrapper()).getName();
				}
				if(visible)
				{
					view2D.addSelectedLayer(layer);
					view2D.addSelectedLayer(layerScrolling);
					interactor.addLayerChangeable(layer);
				}
				else
				{
					view2D.removeSelectedLayer(layer);
					view2D.removeSelectedLayer(layerScrolling);
					interactor.removeLayerChangeable(layer);
				}
			}
		 }
		 catch(Exception e) {e.printStackTrace();}
	 }
	 
    // renvoi le viewsSelectorInteractor (gestion des vues selectionnees)
    public ViewsSelectorInteractor getViewsSelectorInteractor() {
        ViewsSelectorInteractor interactor = null;
        try {
            interactor = getPanelView2D().getViewsSelectorInteractor();
        }
        catch(Exception e) {
            interactor = null;
        }
        return interactor;
    }    
    
  /**
   * Number between the last '_' and the last '/' of the progress item name: "x_12/y" gives 12; -1
   * without a name. A non-numeric part throws.
   */
  public int getTypeTableModelAcqui()    {       
  	int type = -1;   	
  	if(progressDataItemName == null)   	
  		return type;       
  	int first = progressDataItemName.lastIndexOf("_");
	int last =  progressDataItemName.lastIndexOf("/");   
	String tt= progressDataItemName.substring(first+1, last); 				
	type = Integer.parseInt(tt);    		    	
	return type;    
 } 
    
}
