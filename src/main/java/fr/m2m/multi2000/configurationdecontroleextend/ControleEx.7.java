package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.pluginsinterfaces.CalibrationPlugin;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.porte.Porte;
import fr.callarex.portesave.PortesaveFactory;
import fr.callarex.portesaveextend.PorteSaveEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;

public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
    protected static final DresourceBundle res = DresourceBundle
            .getBundle(ControleEx.class);

    private final AjouterPorteAction ajouterPorteAction = new AjouterPorteAction();

    /**
     * Toggles a floating window that shows, for every gate of the current salvo, the amplitude and
     * distance of each echo of the current shot.
     */
    private class DisplayResultPorteAction extends DAbstractAction {

        private ToolBar toolBarGates = null;
        private int toolBarGatesMemoX = 0;
        private int toolBarGatesMemoY = 0;
        private JPanelResult panelResult = null;
        private int locationX = -1;
        private int locationY = -1;

        private boolean ended = false;

        private DUnit pcUnitRapide = null;

        /**
         * Panneau affichant le résultat d'un train d'une porte multi dans un ToolBar M2k
         */
        public class JPanelResult extends M2mJPanel {
            /**
             * Vertical scroll offset of the rows, in pixels, changed by 10 at each click on an
             * arrow.
             */
            private int offsetAscenseur = 0;
            private boolean mouseInside = false;
            int yDisplay = 0;
            int sizeH = 0;

            @Override
            public void paint(Graphics g) {
                super.paint(g);

                // Controle ou Rafale pas encore créée et instanciée
                if (getSourceManagerR() == null) {
                    return;
                }
                // Controle ou Rafale pas encore créée et instanciée
                Rafale[] raf = getControleZones(0).getRafales();
                if (raf == null || raf.length == 0) {
                    return;
                }

                // A negative id means no current salvo.
                int salvoId = getSourceManagerR().getCurrentSalvoId();
                if (salvoId < 0) {
                    return;
                }

                int numShotAbsolu = getSourceManagerR().getCurrentSourceObject()
                        .getSignalAbsoluId();
                ParametresGenerauxEx pgen = (ParametresGenerauxEx) raf[salvoId]
                        .getParametresGeneraux();

                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                int nbGates;
                try {
                    double synchroEmissionPt = 0;
                    if (pgen.getPriseEnCompteRetardNumBalayage()) {
                        // retard en point dû à l'échantillonnage associé à la
                        // synchro
                        // d'émission et/ou le retard à la numérisation en mode
                        // pitch
                        // catch
                        synchroEmissionPt = pgen
                                .convertMsToPoint0(pgen.getRetardNumerisation());
                    }

                    DefPortes defPortes = pgen.getDefPortes();
                    nbGates = defPortes.getPortesLength();
                    Porte[] p = defPortes.getPortes();

                    // yDisplay starts one row (15 px) above the first line because the loop adds
                    // 15 before each draw, so the first row lands at 50 + offset. sizeH starts at
                    // -15 and ends at 15 * (rows - 1), for example 60 for five rows.
                    yDisplay = 50 + offsetAscenseur - 15;
                    sizeH = -15;

                    int xDisplayName = 20;
                    int ecartAD = 65;
                    int xDisplayA = 170;
                    int xDisplayD = xDisplayA + ecartAD;
                    String amplitudeS = null;
                    String distanceS = null;
                    String gateName = null;
                    int gateNameMaxLength = 18;
                    for (int numGate = 0; numGate < nbGates; numGate++) {
                        double a = 0;
                        double d = 0;
                        // Amplitudes and distances are indexed by absolute shot number, then by
                        // echo. More than one entry means a multi-echo gate.
                        double[] aa = p[numGate].getAmplitudeCourNews()[numShotAbsolu];
                        double[] dd = p[numGate].getDistanceCourNews()[numShotAbsolu];
                        int nbEcho = DefPortesEx.getNbEchoOutStatic(p[numGate]);
                        for (int numEcho = 0; numEcho < nbEcho; numEcho++) {
                            yDisplay += 15;
                            sizeH += 15;
                            gateName = p[numGate].getNom();
                            // Names longer than 18 characters are cut to 18 and followed by "...".
                            if (gateName.length() > gateNameMaxLength) {
                                gateName = gateName.substring(0, gateNameMaxLength);
                                gateName += "...";
                            }
                            String text = null;
                            if (aa.length > 1) { // multi-écho
                                text = gateName + " (" + (numEcho + 1) + ")";
                            } else {
                                text = gateName;
                            }
                            g.drawString(text, xDisplayName, yDisplay);

                            if (!p[numGate].getEtat()) {
                                text = res.getString("no_etat");
                                g.drawString(text, xDisplayA, yDisplay);
                            } else if (dd[numEcho] > 32762.0) {
                                text = res.getString("no_echo");
                                // 32767 : pas de mesure
                                if (dd[numEcho] == 32767.0) {
                                    text = res.getString("no_mes");
                                } else if (dd[numEcho] == 32764.0) {
                                    text = res.getString("Out_of_bounds");
                                } else if (dd[numEcho] == 32765.0) {
                                    text = res.getString("no_sync");
                                } else if (dd[numEcho] == 32763.0) {
                                    text = res.getString("not_valid");
                                } else if (aa.length > 1) { // multi-écho (seulement 1 echo ou aucun trouve)
                                    text = res.getString("lost_one_echo");
                                }

                                g.drawString(text, xDisplayA, yDisplay);
                            } else {
                                // signal présent.
                                a = aa[numEcho];
                                // Amplitude
                                UnitsManager unitsManager = UnitsManagerFactory
                                        .getCurrentUnitsManager();
                                UnitAlias uaAmp = unitsManager.getUnitsGroup("G_amplitude")
                                        .getCurrentUnit();
                                // The fast percent unit is built once, on the first echo drawn,
                                // and kept for the life of this action. Its converter array is
                                // filled only at that moment, so converters added to the map later
                                // are not seen.
                                if (pcUnitRapide == null) {
                                    pcUnitRapide = (DUnit) UnitsManagerFactory
                                            .getCurrentUnitsManager()
                                            .getObject("U_percent");
                                    pcUnitRapide = pcUnitRapide.clone(pcUnitRapide.getUnitName(),
                                            "ampliPcent");
                                    HashMap map = (HashMap) M2k.getIhmStatic()
                                            .getAmplitudeUnitsConverters();
                                    UnitsConverter[] converters = new UnitsConverter[map.size()];
                                    map.values().toArray(converters);
                                    pcUnitRapide.setUnitsConverters(converters);
                                }
                                // unité rapide temporaire
                                a = pcUnitRapide.convertTo(a, uaAmp.getUnit());

                                // Truncates toward zero to one decimal: 12.37 gives 12.3 and
                                // -12.37 gives -12.3.
                                a = (int) (a * 10) / 10.0;
                                amplitudeS = Double.toString(a) + " "
                                        + uaAmp.getLocalizedName();
                                g.drawString(amplitudeS, xDisplayA, yDisplay);

                                // Distance
                                if (p[numGate].getSynchroStart() > 0
                                        || p[numGate].getSynchroDacNum()) {
                                    // For gates synchronized on start or on the numeric DAC, the
                                    // echo distance is re-based: the current gate start is removed
                                    // and the configured gate start, converted from ms to points,
                                    // is added back, so the result is measured from the configured
                                    // start.
                                    d = dd[numEcho] - p[numGate].getDebutCours(numShotAbsolu)
                                            + pgen.convertMsToPoint0(p[numGate].getDebuts(numShotAbsolu));
                                } else {
                                    // Gates with no synchronization only take the emission and
                                    // digitization delay, which is zero unless the general
                                    // parameters enable it.
                                    d = dd[numEcho] + synchroEmissionPt;
                                }

                                // appoint impose en mode HR
                                if (p[numGate].getDistanceModeHRs() != null
                                        && p[numGate].getDistanceModeHRs(p[numGate].getMode())) {
                                    d += p[numGate]
                                            .getDistanceHDCourNews(numShotAbsolu, numEcho);
                                }

                                UnitAlias uaPS = unitsManager.getUnitsGroup(
                                        "G_parcoursSonore").getCurrentUnit();
                                // Converts the point-0 distance into the sound path unit currently
                                // selected.
                                d = pgen.convertPt0ToGraphic(d, uaPS.getUnit());

                                // Truncates toward zero to three decimals: 1.23456 gives 1.234.
                                d = (int) (d * 1000) / 1000.0;
                                distanceS = Double.toString(d) + " "
                                        + uaPS.getLocalizedName();
                                g.drawString(distanceS, xDisplayD, yDisplay);

                            } // end if
                        } // end for numEcho
                    } // end for numGate

                    // The title band is painted last, over the rows, so rows scrolled upward under
                    // the header are hidden by it.
                    g.setColor(getBackground());
                    g.fillRect(3, 2, getWidth() - 6, 25);

                    String s = res.getString("resultsGates");
                    g.setColor(Color.red);

                    Font memoFont = g.getFont();
                    // The title is drawn at 1.5 times the current font size, for example 12 gives
                    // 18, and the font is restored afterwards.
                    g.setFont(new Font(memoFont.getName(), memoFont.getStyle(),
                            (int) (1.5 * memoFont.getSize())));
                    int largeurText = (int) g.getFontMetrics().stringWidth(s);
                    g.drawString(s, (getWidth() - largeurText) / 2, 20);
                    g.setFont(memoFont);

                    // Affichage des icones close et ascenseurs
                    if (mouseInside) {
                        g.setColor(Color.lightGray);
                        g.fillRect(getWidth() - 29, 3, 25, getHeight() - 7);

                        ClassLoader cl = getClass().getClassLoader();
                        String resourcePath = "fr/callarex/images/";
                        URL url = cl.getResource("fr/callarex/images/close.png");
                        ImageIcon im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 30, 3, null);

                        url = cl.getResource("fr/callarex/images/ascenseurHaut.gif");
                        im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 28, 24, null);

                        url = cl.getResource("fr/callarex/images/ascenseurBas.gif");
                        im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 28, getHeight() - 27, null);

                        if (yDisplay > getWidth()) {
                            // Ascenseurs
                        }
                    }

                } catch (Exception e) {
                    g.drawString(e.getMessage(), 0, 0);
                }

            }
        }

        /**
         * Recolors the window with the color of the current source and repaints the results. It
         * does nothing while the window is closed.
         */
        public void updateResult() {
            if (panelResult != null && toolBarGates != null) {
                Color col = SourceManagerREx.getSourceColor(getSourceManagerR()
                        .getCurrentSource());
                toolBarGates.setBackground(col);
                panelResult.repaint(); // panelToolBar inclus les résultats des
                                       // portes
            } else {
                return;
            }
        }

        DisplayResultPorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource("fr/callarex/images/table.png");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            // The command key identifies the owning controle by its string form.
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("playGateToolTip"));
        }

        /**
         * Hides and drops the window. Setting ended also stops the refresh thread.
         */
        private void end() {
            if (toolBarGates != null) {
                toolBarGates.setVisible(false);
                toolBarGates = null;
            }
            ended = true;
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                // The action toggles: if the window is open, pressing again closes it and does not
                // create a new one.
                if (toolBarGates != null) {
                    end();
                    return;
                }

                if (getSourceManagerR() != null) {
                    int sizeH = 220;
                    int sizeW = 320;
                    Frame frame = (Frame) ApplicationServeur.getMainComponent();
                    int frameLocationX = frame.getLocation().x;
                    int frameLocationY = frame.getLocation().y;

                    toolBarGates = new ToolBar(frame, false, sizeW, sizeH);
                    toolBarGates.getContentPane().removeAll();
                    panelResult = new JPanelResult();
                    toolBarGates.getContentPane().add(panelResult);

                    panelResult.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                            Color.lightGray, Color.gray));

                    toolBarGates.setUndecorated(true);
                    toolBarGates.setResizable(true);
                    Color col = SourceManagerREx.getSourceColor(getSourceManagerR()
                            .getCurrentSource());
                    toolBarGates.setBackground(col);
                    // Places the 320x220 window at the bottom right of the main frame, inset 13 px
                    // from the right and 68 px from the bottom.
                    locationX = frameLocationX + frame.getWidth() - sizeW - 13;
                    locationY = frameLocationY + frame.getHeight() - sizeH - 68;
                    toolBarGates.setLocation(locationX, locationY);

                    panelResult.addMouseListener(new MouseListener() {

                        @Override
                        public void mouseClicked(MouseEvent e) {
                            // Close zone: right-hand 30 px strip, top 25 px, where the close icon
                            // is painted.
                            if (e.getX() > panelResult.getWidth() - 30 && e.getY() < 25) {
                                end();
                            }

                            // Top arrow zone, 25 to 60 px down the right-hand 30 px strip. It only
                            // scrolls when the rows are taller than the panel minus 35 px; each
                            // click moves the content by 10 px.
                            if (e.getX() > panelResult.getWidth() - 30 && e.getY() > 25
                                    && e.getY() < 60
                                    && panelResult.sizeH > (panelResult.getHeight() - 35)) {
                                panelResult.offsetAscenseur += 10;
                            }

                            // Bottom arrow zone, the last 30 px of the right-hand strip, with the
                            // same height condition as the top arrow.
                            if (e.getX() > panelResult.getWidth() - 30
                                    && e.getY() > panelResult.getHeight() - 30
                                    && panelResult.sizeH > (panelResult.getHeight() - 35)) {
                                panelResult.offsetAscenseur -= 10;
                            }

                        }

                        @Override
                        public void mouseEntered(MouseEvent e) {
                            panelResult.mouseInside = true;
                            panelResult.repaint();
                        }

                        @Override
                        public void mouseExited(MouseEvent e) {
                            panelResult.mouseInside = false;
                            panelResult.repaint();
                        }

                        @Override
                        public void mousePressed(MouseEvent e) {
                            toolBarGatesMemoX = (int) e.getXOnScreen();
                            toolBarGatesMemoY = (int) e.getYOnScreen();
                        }

                        @Override
                        public void mouseReleased(MouseEvent e) {
                        }

                    });

                    panelResult.addMouseMotionListener(new MouseMotionListener() {
                        @Override
                        public void mouseDragged(MouseEvent e) {
                            int x = (int) e.getXOnScreen();
                            int y = (int) e.getYOnScreen();
                            int deltaX = x - toolBarGatesMemoX;
                            int deltaY = y - toolBarGatesMemoY;

                            Point p = toolBarGates.getLocation();
                            // The window moves by the screen delta since the last event. The
                            // stored position is updated on every drag, so the deltas add up and
                            // do not restart from the press point.
                            locationX = p.x + deltaX;
                            locationY = p.y + deltaY;
                            toolBarGates.setLocation(locationX, locationY);
                            toolBarGatesMemoX = x;
                            toolBarGatesMemoY = y;
                        }

                        @Override
                        public void mouseMoved(MouseEvent e) {
                        }
                    });

                    toolBarGates.setVisible(true);
                    // Must be reset before the thread starts, otherwise a previous end() would
                    // stop the new loop at once.
                    ended = false;

                    // rafraîchit le panneau tant que le menu de paramétrage US est actif
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            M2k m2k = (M2k) ApplicationServeur.getApplication();
                            while (!ended) {
                                if (getSourceManagerR() != null
                                        && m2k.getMenuActif() == m2k.getButtonParamUS()) {
                                    if (panelResult != null) {
                                        // repaint only queues a paint request, so it can be called
                                        // from this thread.
                                        panelResult.repaint();
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    end();
                                    break;
                                }
                            }
                        }
                    });
                    t.start();
                }
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

    }

    public DAbstractAction getOpenPorteAction() {
        return new OpenPorteAction();
    }

    public DAbstractAction getSavePorteAction() {
        return new SavePorteAction();
    }

    private class SavePorteAction extends DAbstractAction {

        SavePorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource("fr/callarex/images/Save24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                File file = null;
                // Saving is the default; only refusing the overwrite prompt cancels it.
                boolean save = true;
                M2k m = (M2k) ApplicationServeur.getApplication();
                String dataDir = m.getDataDir();
                // desk, then desk/gates, is created under the data directory, parent first, before
                // the chooser opens there.
                dataDir += "/desk";
                file = new DFile(dataDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                dataDir += "/gates";
                file = new DFile(dataDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
                        res.getString("enregistrer_sous"), null, null, null, res.getString("enregistrer_sous"), false);
                // A null path means the user cancelled the chooser.
                if (xmlFileFullPath == null) {
                    return;
                }
                // The extension is added before the existence check, so the overwrite prompt is
                // about the file actually written.
                xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                file = new DFile(xmlFileFullPath);

                if (file.exists()) {
                    // demande de confirmation de sauvegarde, le fichier existe deja
                    int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
                            res.getString("confirmation_save"), "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                    if (ok == JOptionPane.OK_OPTION) {
                        save = true;
                    } else {
                        save = false;
                    }
                }

                if (save) {
                    PorteSaveEx porteSave = (PorteSaveEx) PortesaveFactory.createPorteSave();
                    DefPortesEx df = getDefPortesSalvo();
                    porteSave.setPortes(df.getPortes());

                    porteSave.writeToXmlFile(file.getAbsolutePath(), true);
                }
            } catch (AppliException ae) {
                ae.process();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        /**
         * Saving is inhibited when there is no source manager or when the current salvo has no
         * gate.
         */
        public boolean isInhibited() {
            if (getSourceManagerR() == null) {
                return true;
            }
            int salvoId = getSourceManagerR().getCurrentSalvoId();
            if (getNbGates(salvoId) < 1) {
                return true;
            }
            return false;
        }

        /**
         * When the requested state equals the current one, the state is first flipped to the
         * opposite value so that setting b is still a change and listeners are notified.
         */
        public void setEnabled(boolean b) {
            if (isEnabled() == b) {
                super.setEnabled(!b);
            }
            super.setEnabled(b);
        }

    }

    /**
     * add gate
     */
    private class AjouterPorteAction extends DAbstractAction {

        AjouterPorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource("fr/callarex/images/srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, res.getString("addGateToolTip"));
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                SourceManagerREx sm = getSourceManagerR();
                int numRaf = sm.getCurrentSalvoId();
                // -1, -1 are passed as given. A false result is reported to the user as the
                // maximum number of gates reached.
                if (addGate(numRaf, -1, -1)) {
                    setGateMainPropertyChanged(true);
                } else {
                    MJOptionPane.showMessageDialog(null, res
                            .getString("nb_portes_max"), res.getString("erreur"),
                            JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // Runs after success or failure, so action states follow the gate count.
                updateActions();
            }
        }
    }

    public AbstractAction getAjouterPorteAction() {
        return ajouterPorteAction;
    }

    /**
     * Charge et applique la calibration via le plugin de calibration.
     */
    private class CalibrationAction extends DAbstractAction {

        CalibrationAction() {
            super(res.getString("calibrationAction"));
            putValue(SHORT_DESCRIPTION, res
                    .getString("calibrationActionToolTip"));
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
                if (ps != null) {
                    GenericPlugin[] listPlugin = ps
                            .getService(CalibrationPlugin.class);
                    // Only the first calibration plugin returned is used. When none is returned,
                    // nothing happens.
                    if (listPlugin != null) {
                        // récupération du plugin
                        CalibrationPlugin calibrationPlugin = (CalibrationPlugin) listPlugin[0];
                        calibrationPlugin.loadAndApplyCalibration();

                    }
                }
            } catch (Exception exc) {
                new AppliException(exc).process();
            }
        }
    }

    @Override
    public void xmlEvent(XmlEvent xev) {
        try {
            switch (xev.getId()) {
                // Id 1 runs the full initialization. The updates inside the test are skipped in
                // replay mode.
                case 1: {
                    init();

                    updateIdPorte();
                    updateCurrentUnitsParcoursSonore();
                    updateMultiRafale();
                    updateMoyennage();
                    updateDacNumerique();
                    updateCompression();

                    if (!M2k.isRelecture) {
                        updateTempDac();
                        updateElementaryAverageFilter();
                        updateAlarmes();
                        validNumericalDac();
                        updateAdaptiveProcessing();
                        updateParallel();
                        updateDynamique();
                    }
                }
                    break;
            }

        } catch (PropertyVetoException e) {
            // A vetoed property change during initialization is rethrown unchecked.
            throw new AppliRuntimeException(e);
        }
        // The parent handler runs for every event id, after the initialization above.
        super.xmlEvent(xev);
    }

}
