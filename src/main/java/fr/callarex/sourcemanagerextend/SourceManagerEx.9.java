package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.beans.SwingFreePropertyChangeSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.GainAuto;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class SourceManagerEx extends SourceManager implements M2kSourceManager,
        PropertyChangeListener,
        ActionListener,
        AcqAccessorOwner {

    private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);
    private ResetAllSourcesAction resetAllSourcesAction = new ResetAllSourcesAction();
    /**
     * storing acquisition and view
     */
    SaveGraphAndSourceAction saveGraphAndSourceAction = new SaveGraphAndSourceAction();
    /**
     * Offset Mecanique
     */
    EditOffsetMecaniqueAction editOffsetMecaniqueAction = new EditOffsetMecaniqueAction();
    /**
     * Graphic configuration
     */
    EditGraphicConfiguration editGraphicConfiguration = new EditGraphicConfiguration();
    /**
     * open acquisition and view
     */
    OpenGraphAndSourceAction openGraphAndSourceAction = new OpenGraphAndSourceAction();
    private ShowHideBannerAction showHideBannerAction = new ShowHideBannerAction();
    private RebuildSourcesAction rebuildSourcesAction = new RebuildSourcesAction();
    private final ShowCursorsAction showCursorsAction = new ShowCursorsAction();
    /**
     * Action for editing the A-scan width and the TOFD spacing.
     */
    private TOFDSettings tofdSettings = new TOFDSettings();	// action d'edition largeur du A sur et espace du TOFD
    private final DynamicAffichageAction dynamicAffichageAction = new DynamicAffichageAction();
    private final FullScreenAction fullScreenAction = new FullScreenAction();
    private final SynchroZoomAction synchroZoomAction = new SynchroZoomAction();
    private final SpeedAction speedAction = new SpeedAction();
    private final ZoomCoveringAction zoomCoveringAction = new ZoomCoveringAction();
    private final GainDuringAcquisitionAction gainDuringAcquisitionAction = new GainDuringAcquisitionAction();
    //// Variables pouvant changer dans les fichiers source
    /**
     * sourceOccNum Occurence des sources
     */
    private static int sourceOccNum = 0;				// compteur de nombre de source instancie
    ///// fin Variables pouvant changer dans les fichiers source

    private ReglagesUs reglageUSCour = null;
    /**
     * Grid values passed to every source loaded from a file through SourceEx.update.
     */
    private int nbLigne;
    private int nbColonne;
    private double offsetLigne;
    private double offsetColonne;
    private double pasLigne;
    private double pasColonne;
    /**
     * Read and toggled by ZoomCoveringAction; it starts as false.
     */
    private boolean applyZoomToAllSalvoes;

    private class FullScreenAction extends DAbstractAction {

        /**
         * True while margins are shown; each click flips it, starting from shown.
         */
        private boolean margins = true;

        public FullScreenAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                M2kData m2kData = M2k.getIhmStatic().getM2kData();
                if (m2kData == null) {
                    return;
                }

                ResultatAcquisitionEx rex = (ResultatAcquisitionEx) m2kData.getAcquisition().getResultatAcquisition();
                if (rex == null) {
                    return;
                }

                ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
                if (editor == null) {
                    return;
                }

                DndDivisiblePanel d = editor.getCurrentDndDivisiblePanel();

                // The flag flips before the panels are updated; if walking the panels throws, the
                // icon still follows the new flag because update runs in finally.
                margins = !margins;

                setMarge(d, margins);

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                update();
            }
        }

        /**
         * Recurses through both halves of every split panel, so each 2D view in the tree gets the
         * same margin setting.
         */
        private void setMarge(DndDivisiblePanel d, boolean marge) {
            if (d.getPanelLeftOrTop() != null) {
                setMarge(d.getPanelLeftOrTop(), marge);
            }
            if (d.getPanelRightOrBottom() != null) {
                setMarge(d.getPanelRightOrBottom(), marge);
            }
            if (d.getComponentCenter() != null && d.getComponentCenter() instanceof DPanelView2D_M2K) {
                DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
                DPanelView2D panelView = panel.getPanelView2D();
                if (panelView != null) {
                    panelView.setMargins(marge);
                }
            }
        }

        private void update() {

            String icon = null;
            String toolTipKey = null;

            // The icon and tooltip describe what the next click will do: while margins are shown,
            // the button offers to hide them.
            if (margins) {
                icon = "toolsMarginsOff.png";
                toolTipKey = "toolsMarginsOffToolTip";
            } else {
                icon = "toolsMarginsOn.png";
                toolTipKey = "toolsMarginsOnToolTip";
            }

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    private class ZoomCoveringAction extends DAbstractAction {

        public ZoomCoveringAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {

                // This flag only records the choice; the toolbar icon is refreshed from it in
                // finally.
                applyZoomToAllSalvoes = !applyZoomToAllSalvoes;

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                update();
            }
        }

        private void update() {

            String icon = null;
            String toolTipKey = null;

            if (applyZoomToAllSalvoes) {
                icon = "zoomAppliedToAll_true.png";
                toolTipKey = "zoomAppliedToAllTrueToolTip";
            } else {
                icon = "zoomAppliedToAll_false.png";
                toolTipKey = "zoomAppliedToAllFalseToolTip";
            }

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    private class GainDuringAcquisitionAction extends DAbstractAction {

        public GainDuringAcquisitionAction() {
            update();
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            // The gain editor is shown, then disposed as soon as setVisible returns, so this
            // relies on the editor being modal.
            GainAuto.GainEditor editor = new GainAuto.GainEditor(SourceManagerEx.this, (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition());
            editor.setVisible(true);
            // The editor is disposed here, so each click builds a fresh editor.
            editor.dispose();
        }

        private void update() {
            String icon = "gain_amplification.PNG";
            // toolTipKey already holds the looked-up text, and that text is passed to getString
            // again as a key.
            final String toolTipKey = res.getString("gainduringacquisitionToolTip");
            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + icon);
            this.putValue(Action.SMALL_ICON, new ImageIcon(url));
            this.putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    public DAbstractAction[] getActionsMainToolBar() {
        return new DAbstractAction[]{
            fullScreenAction,
            showHideBannerAction,
            showCursorsAction,
            synchroZoomAction,
            zoomCoveringAction,
            speedAction
        };
    }

    /**
     * No actions are offered while an acquisition is running; the gain action appears only while
     * it is paused.
     */
    public DAbstractAction[] getActionsMainToolbarDuringAcquisition() {
        return new DAbstractAction[]{};
    }

    public DAbstractAction[] getActionsMainToolbarDuringAcquisitionPaused() {
        return new DAbstractAction[]{gainDuringAcquisitionAction};
    }

    @Override
    public M2kSource getSourceByName(String nameSrc) {
        Source src = null;
        // The search runs from the last source to the first, so with duplicate names the source
        // with the highest index wins; no match gives null.
        for (int i = getSourcesLength(); --i >= 0;) {
            src = getSources(i);
            if (src.getNameSrc().equals(nameSrc)) {
                return (M2kSource) src;
            }
        }
        return null;
    }

    /**
     * chasse en charge la methode de source manager à renvoyer tous les ids pour un numRafale donné
     * Effectue une recherche sur les ids de source en parcourant simplement toutes les sources à la recherche de ceux qui possedent
     * le salvo donné
     * @param salvoId
     * @return  tableau d'ids de source
     */
    public int[] getSourceIds(int salvoId) {
        int[] ids = null;
        ArrayList list = null;
        int sourcesLn = getSourcesLength();
        // Both an empty manager and a salvo with no matching source return null rather than an
        // empty array, so callers must check for null.
        if (sourcesLn < 1) {
            return null;
        }
        list = new ArrayList();

        Source source = null;
        for (int i = 0; i < sourcesLn; i++) {
            source = getSources(i);
            // Sources marked as covering all salvoes are left out, even when their own salvo
            // number matches.
            if (!source.getSourceIntegraleAllSalvoes() && source.getNumRafale() == salvoId) {
                // The stored values are source indexes in this manager, not occurrence numbers.
                list.add(new Integer(i));
            }
        }

        int size = list.size();
        if (size < 1) {
            return null;
        }

        ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = (Integer) list.get(i);
        }
        return ids;
    }

    /**
     * cherche et renvoie la source pour un salvoId et gateId donné
     */
    public Source getSource(int indexSalvo, int indexGate) {
        // The first source in list order that matches both the salvo and the gate is returned;
        // null when none matches.
        for (Source source : getSources()) {
            if (source.getNumRafale() == indexSalvo) {
                if (source.getNumPorte() == indexGate) {
                    return source;
                }
            }
        }
        return null;
    }

    //=========================================================================
    //	GETTERS and SETTERS FOR THE CURRENT MANAGED OBJECTS AND OTHER ACTIONS
    //=========================================================================
    //--------------------------------------------------------
    // Methode: getSaveGraphAndSourceAction
    // Sortie : DAbstractAction
    // Description: Enregistrement des donnees acquises (appui sur l'icone de sauvegarde en haut) 
    //--------------------------------------------------------
    public DAbstractAction getSaveGraphAndSourceAction() {
        // The actions are created when the object is built, so this lazy check only matters if a
        // field has been set to null.
        if (null == saveGraphAndSourceAction) {
            saveGraphAndSourceAction = new SaveGraphAndSourceAction();
        }
        return (DAbstractAction) saveGraphAndSourceAction;
    }

    /**
     * Methode: getEditOffsetMecaniqueAction
     * @return  DAbstractAction
     */
    public DAbstractAction getEditOffsetMecaniqueAction() {
        if (null == editOffsetMecaniqueAction) {
            editOffsetMecaniqueAction = new EditOffsetMecaniqueAction();
        }
        return (DAbstractAction) editOffsetMecaniqueAction;
    }

    /**
     * Methode: getEditGraphicConfiguration
     * @return  DAbstractAction
     */
    public DAbstractAction getEditGraphicConfiguration() {
        if (null == editGraphicConfiguration) {
            editGraphicConfiguration = new EditGraphicConfiguration();
        }
        return (DAbstractAction) editGraphicConfiguration;
    }

    /**
     * Methode: getTOFDSettings
     * @return  DAbstractAction
     */
    public DAbstractAction getTOFDSettings() {
        if (null == this.tofdSettings) {
            this.tofdSettings = new TOFDSettings();
        }
        return (DAbstractAction) this.tofdSettings;
    }

    public DAbstractAction getResetAllSourcesAction() {
        if (null == resetAllSourcesAction) {
            resetAllSourcesAction = new ResetAllSourcesAction();
        }
        return (DAbstractAction) resetAllSourcesAction;
    }

    /**
     * Methode: getRebuildSourcesAction
     * @return  DAbstractAction
     */
    public DAbstractAction getRebuildSourcesAction() {
        if (null == rebuildSourcesAction) {
            rebuildSourcesAction = new RebuildSourcesAction();
        }
        return (DAbstractAction) rebuildSourcesAction;
    }

    /**
     * Methode: getShowHideBannerAction
     * @return  DAbstractAction
     */
    public DAbstractAction getShowHideBannerAction() {
        if (null == showHideBannerAction) {
            showHideBannerAction = new ShowHideBannerAction();
        }
        return (DAbstractAction) showHideBannerAction;
    }

    /**
     * Methode: getOpenGraphAndSourceAction
     * @return  DAbstractAction
     */
    public DAbstractAction getOpenGraphAndSourceAction() {
        if (null == openGraphAndSourceAction) {
            openGraphAndSourceAction = new OpenGraphAndSourceAction();
        }
        return (DAbstractAction) openGraphAndSourceAction;
    }

    /**
     * Méthode: getDynamicAffichageAction
     * @return
     */
    public DAbstractAction getDynamicAffichageAction() {
        return this.dynamicAffichageAction;
    }

    /**
     * Définit une action pour la modification de la dynamique d'affichage.
     */
    private class DynamicAffichageAction
            extends DAbstractAction {

        DynamicAffichageAction() {

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + "dynamicAffichage.png");
            ImageIcon icone = null;
            icone = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON, icone);
        }

        /* (non-Javadoc)
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            M2kData mdata = M2k.getIhmStatic().getM2kData();
            ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
            final JFrame frame = new JFrame();
            frame.setTitle("Acquire");
            final M2mJPanel editor = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
            editor.setBorder(new EmptyBorder(10, 10, 10, 10));
            final JComboBox combo = new JComboBox();
            // The combo's choices come from the current ultrasound settings; isEnabled keeps the
            // action off when those settings are missing.
            combo.setModel(resultatAcqui.getDynamicAffichageComboModel(reglageUSCour));
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateDynamicAffichage();
                }
            });
            editor.add(new JLabel(res.getString("dynamiqueAffichage")));
            editor.add(combo);

            frame.getContentPane().add(editor);
            frame.pack();
            // The popup is placed above and to the left of the button that fired the action, so
            // the source must be a JButton that is showing on screen.
            JButton source = (JButton) e.getSource();
            Point pt = source.getLocationOnScreen();
            pt.y -= frame.getHeight();
            pt.x -= frame.getWidth();
            frame.setLocation(pt);

            // The popup hides as soon as it loses focus; it is hidden, not disposed, and every
            // click creates a new frame.
            frame.addWindowFocusListener(new WindowAdapter() {
                public void windowLostFocus(WindowEvent e) {
                    frame.setVisible(false);
                }
            });
            frame.setVisible(true);
        }

        /* (non-Javadoc)
         * @see fr.ralbetor.javax.swing.DAbstractAction#isEnabled()
         */
        @Override
        public boolean isEnabled() {
            if (getReglageUSCour() == null) {
                return false;
            }
            // The action is enabled only while settings exist and their dynamic amplitude is
            // positive; zero or below disables it.
            return getReglageUSCour().getControle().getDynamicAmplitude() > 0;
        } //Fin isEnabled()
    } //Fin class DynamicAffichageAction

    /**
     * Action for loading graphAndSource.
     */
    private class OpenGraphAndSourceAction extends DAbstractAction {

        /**
         * Constructor for OpenGraphAndSourceAction.
         */
        OpenGraphAndSourceAction() {

            final ClassLoader cl = this.getClass().getClassLoader();
            final String resourcePath = "fr/callarex/images/";
            final URL url = cl.getResource(resourcePath + "Open24.gif");
            ImageIcon icone = null;
            icone = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON, icone);
        }

        /**
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(ActionEvent)
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            // Redrawing stops for the whole load and always restarts in the outer finally,
            // including on early returns and errors.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            boolean continuer = true;
            DFile file = null;
            try {
                // The loop only repeats when the chosen file does not exist and the user confirms
                // the dialog, which reopens the chooser; cancelling the chooser or the dialog
                // returns with nothing changed.
                while (continuer) {
                    continuer = false;
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    // The desk, settingViews and acquisition folders are created one level at a
                    // time, because each mkdir only creates a single missing folder.
                    String dataDir = m.getDataDir() + "/desk";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    dataDir = dataDir + "/settingViews";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    dataDir = dataDir + "/acquisition";
                    file = new DFile(dataDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The directory display flag is turned off only for this chooser and then
                    // turned back on; an exception thrown by the chooser would leave it off.
                    DJFileChooser.directoryShowFlag = false;
                    String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
                            res.getString("open"), null, null, null, res.getString("open"), true);
                    DJFileChooser.directoryShowFlag = true;
                    if (xmlFileFullPath == null) {
                        return;
                    }
                    // A path typed without an extension gets ".xml" added before the existence
                    // check.
                    xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                    file = new DFile(xmlFileFullPath);
                    if (!file.exists()) {
                        // 2: ok/cancel dialog, 0: ok chosen
                        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                res.getString("fileNotFound"), "Question", 2);
                        if (ok == 0) {
                            continuer = true;
                        } else {
                            return;
                        }
                    }
                }

                // Listeners are told that the open is starting before any sources or panels are
                // touched.
                ApplicationEventServer.getInstance().onOpeningGraphAndSourceAction(ApplicationEventServer.ApplyEventStatus.before);
                ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
                ResultatAcquisitionEditor p = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
                SourceManagerEx s = (SourceManagerEx) openSourceManagerFromFile(file);
                if (null != s) {
                    try {

                        // The editor is unplugged from the infobus while its panels and sources
                        // are replaced; the finally block always plugs it back in, even when the
                        // swap throws.
                        p.setMainContainerKeptPlugged(false);

                        p.unplugInfobus();

                        Component panel;
                        // Every divisible panel in the screen tabs is destroyed before the old
                        // sources, because those panels display the sources being removed.
                        for (int i = 0; i < p.getScreenPanes().getTabCount(); i++) {
                            panel = p.getScreenPanes().getComponentAt(i);
                            if (panel instanceof DndDivisiblePanel) {
                                ((DndDivisiblePanel) panel).destroy();
                            }
                        }
                        //Delete old sources
                        if (getSources() != null) {
                            for (Source src : getSources()) {
                                ((SourceEx) src).destroy();
                            }
                        }
                        // on assigne les sources ouvertes
                        Source[] sr = s.getSources();
                        // The loaded manager is only a carrier for its sources: its alarms are
                        // reset, its listeners removed and its source array cleared before the
                        // sources are moved into this manager.
                        s.reset(true);		// remise à zero du systeme des alarmes
                        s.destroyAll();		// supprime tous les ecouteurs
                        // The array is cleared on the loaded manager so it no longer holds the
                        // sources that now belong to this one.
                        s.setSources(null);
                        s = null;

                        if (null != sr && sr.length > 0) {
                            // The selection goes back to index 0 before the list is cleared, so no
                            // selection is left pointing past the end of the shrinking list.
                            setIndexSelected(0);
                            setSources(null);

                            // srcId starts from the shared static counter and is bumped once per
                            // loaded source, so sourceOccNum ends at least as large as the old
                            // value plus the number of sources loaded; for example 5 with 3
                            // sources gives 8.
                            int srcId = sourceOccNum;
                            for (int i = 0; i < sr.length; i++) {
                                srcId++;
                                // The Math.max keeps the static counter from moving backwards, so
                                // occurrence numbers handed out later stay above every one already
                                // used.
                                sourceOccNum = Math.max(sourceOccNum, srcId);
                                addSources(sr[i]);
                                ((SourceEx) sr[i]).update(nbLigne, nbColonne, offsetLigne,
                                        offsetColonne, pasLigne, pasColonne);

                                //reassign ranges for selected combos
                                IntegerRange dr = (IntegerRange) getNumRafaleSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumRafale()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumRafale(min);
                                }

                                dr = (IntegerRange) getNumSequenceSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSequence()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSequence(min);
                                }

                                dr = (IntegerRange) getNumTirSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumTir()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumTir(min);
                                }

                                dr = (IntegerRange) getNumVoieSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumVoie()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumVoie(min);
                                }

                                dr = (IntegerRange) getNumSequenceRecSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSequenceRec()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSequenceRec(min);
                                }

                                dr = (IntegerRange) getNumSignalRecSelectedDataRange();
                                if (!dr.isInRange(new Integer(sr[i].getNumSignalRec()))) {
                                    int min = dr.getMin();
                                    sr[i].setNumSignalRec(min);
                                }
                            }
                        }

                        firePropertyChange("sourcenamesSelectedComboBoxModel", null,
                                getSourcenamesSelectedComboBoxModel());

                        SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(SourceManagerEx.this, "treeNode", null, getTreeNode());

                        initViewerBuildingApplicationTypes();
                        setIndexSelected(0);
                        ToolThread.runGarbageCollectorInThread();

                    } finally {
                        updateActions();
                        p.plugInfobus();
                    }
                }
                // The display file is opened even when no stored source manager was found next to
                // it, so the view layout can load without any sources.
                p.openDisplayFileXml(file);

            } catch (Exception exc) {
                new AppliException(exc).process();
                return;
            } finally {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            }
        }
    }

    /**
     * Get the source manager stored for a file.
     * It is read from name_files/name.xml, next to the given file named name.xml.
     *
     * @param file the selected file
     */
    public SourceManager openSourceManagerFromFile(File file) throws AppliError {
        SourceManager s = null;
        // For a chosen file dir/name.xml, the stored manager is read from dir/name_files/name.xml;
        // null is returned if either the folder or that file is missing.
        String dir = file.getParent();
        String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
        dir = dir + "/" + sousDir + "_files";
        file = new DFile(dir);
        if (file.exists()) {
            dir = dir + "/" + sousDir + ".xml";
            file = new DFile(dir);
            if (file.exists()) {
                XmlClassLoader classLoader = new XmlClassLoader();
                XmlReader read = new XmlReader(classLoader);
                s = (SourceManager) read.read(file.getAbsolutePath());
            }
            if (s != null) {
                try {
                    // A veto on selecting index 0 is reported but does not stop the loaded manager
                    // from being returned.
                    s.setIndexSelected(0);
                } catch (PropertyVetoException pve) {
                    new AppliException(pve).process();
                }
            }
        }
        return s;
    }
} //Fin SourceManagerEx
