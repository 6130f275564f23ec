package fr.callarex.acquisitionextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * cette classe est en relation avec la création, la modification, la configuration et le lancement d'un scénario, ainsi que
 * tout ce qui se rapport à son exécution dans l'acquisition.
 */
public class ScenarioEx extends Scenario implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger {
    public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);

    private long acqBytes;

    // flag indiquant si l'application est en cours de postraitement
    private boolean isPostTreat = false;
    private boolean postAcqAnalyzeDone = true;
    private boolean startProcessing;
    private boolean pauseProcessing;
    private boolean repriseProcessing;
    private boolean stopProcessing;

    private final Object lockEndStartAcqui = new Object();


    private Icon startIcon;
    private Icon pauseIcon;
    private Icon repriseIcon;
    private Icon stopIcon;
    private Icon refreshIcon;


    /**
     * action pour lancer le scénario, le mettre en pause et le reprendre (start, pause, reprise).
     */
    private class StartPauseRepriseAction extends DAbstractAction {
        private static final int ITEM_START = 0;
        private static final int ITEM_PAUSE = 1;
        private static final int ITEM_REPRISE = 2;

        StartPauseRepriseAction() {
            loadIcons();
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
            setItemSelected(ITEM_START);
        }

        private int itemSelected = -1;

        public void setItemSelected(int itemSelected) {
            this.itemSelected = itemSelected;
            updateAction();
        }


        private void updateAction() {
            try {
                switch (itemSelected) {
                    case ITEM_START:
                        // START and PAUSE both clear the paused state; only REPRISE sets it, and a
                        // veto is reported but does not stop the icon change.
                        setPaused(false);
                        putValue(Action.SMALL_ICON, startIcon);
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Start"));
                        break;
                    case ITEM_PAUSE:
                        putValue(Action.SMALL_ICON, pauseIcon);
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Pause"));
                        setPaused(false);
                        break;
                    case ITEM_REPRISE:
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Reprise"));
                        putValue(Action.SMALL_ICON, repriseIcon);
                        setPaused(true);
                        break;
                    default:
                        throw new IllegalStateException("unexpected item action ! : " + itemSelected);


                }
            } catch (PropertyVetoException pve) {
                new AppliException(pve).process();
            }
        }

        @Override
        public boolean isEnabled() {
            switch (itemSelected) {
                case ITEM_START:
                    return isStartEnabled();
                case ITEM_PAUSE:
                    return true;
                case ITEM_REPRISE:
                    return true;
                default:
                    throw new IllegalStateException("unexpected item action ! : " + itemSelected);
            }
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            switch (itemSelected) {
                case ITEM_START:
                    doActionPerformedStart(e);
                    break;
                case ITEM_PAUSE:
                    // The wait cursor is shown only during a resume; a pause restores the normal
                    // cursor.
                    ApplicationServeur.restoreCursor();
                    doActionPerformedPause(e);
                    break;
                case ITEM_REPRISE:
                    ApplicationServeur.setWaitCursor();
                    doActionPerformedReprise(e);
                    break;
                default:
                    throw new IllegalStateException("unexpected item action ! : " + itemSelected);
            }
        }

        /**
         * permet de déterminer si l'action <code>StartAcquisition</code> est valide dans les circonstances présentes.
         *
         * @return <code>true</code> si le démarrage de l'acquisition est possible, <code>false</code> sinon
         * @see #doActionPerformedStart(ActionEvent)
         */
        private boolean isStartEnabled() {
            if (getEnAcquisition()) {
                return false;
            }
            M2kData m2kData = M2kData.getM2kData(ScenarioEx.this);
            if (m2kData.getConfigurationDeControle() == null) {
                return false;
            }

            if(isPostTreat) {
                return false;
            }

            ReglagesUs[] regUS = m2kData.getConfigurationDeControle().getReglagesUs();
            if (regUS == null) {
                return false;
            }
            try {

                Object o = ApplicationServeur.getApplication();
                if (!(o instanceof M2k)) {
                    return false;
                }
                M2k m = (M2k) o;

                // Levels 0 and 1 always allow the start; levels -1, 2 and 3 require the
                // "AcquiFull" option; every other level forbids it.
                int chargeLevel = -1;

                chargeLevel = m.getMaxChargeLevel();

                boolean optionDefined;
                switch (chargeLevel) {
                    case -1:
                    case 2:
                    case 3:
                        optionDefined = ApplicationServer.getInstance().isOptionDefined("AcquiFull");
                        break;
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
                return optionDefined;
            } catch (AppliException ae) {
                ae.process();
            }
            return false;
        }

        /**
         * Written by the worker thread and read by endStartAcquisition; reset to null before each
         * start so that an earlier failure is not reported again.
         */
        Exception _exceptionDuringStart = null;
        /**
         * Index used in the pause save file names; reset to 0 at each start and incremented after
         * every successful save.
         */
        private int numPause;

        /**
         * Lance l'acquisition des données via l'appel à la méthode <code>modeEsclaveStartFull()</code>, exécuté depuis
         * un nouveau Thread.
         *
         * @param e l'événement associé à cette action
         * @see #isStartEnabled()
         */
        private void doActionPerformedStart(ActionEvent e) {

            // Guarantees endStartAcquisition runs exactly once: either here in finally on an early
            // return or exception, or at the end of the worker thread.
            boolean doFinally = true;

            try {

                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

                // The check comes after stopRedraw, so an early return still relies on the finally
                // block to restart redraw and notify waiters.
                if (ScenarioEx.this.startProcessing) {
                    return;
                }

                M2k m2k = (M2k) ApplicationServeur.getApplication();

                if (!m2k.goOnAfterSave()) {
                    ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventCancelled);
                    return;
                }

                _exceptionDuringStart = null;
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.before);

                ScenarioEx.this.startProcessing = true;
                ScenarioEx.this.pauseProcessing = false;
                ScenarioEx.this.repriseProcessing = false;
                ScenarioEx.this.stopProcessing = false;

                M2kIhm ihm = M2kIhm.getM2kIhm(ScenarioEx.this);
                SourceManagerEx manager = (SourceManagerEx) ihm.getSourceManager();
                manager.setAcquiRequested(true);
                ((M2kDataEx) M2k.getIhmStatic().getM2kData()).resetDeviceInfos();

                numPause = 0;

                // The size warning is shown only for a user-triggered start; a call with a null
                // event (programmatic start) skips the dialog.
                if (e != null) {
                    long nbR = getNbLigne();
                    long nbC = getNbColonne();

                    // Only files whose estimated raw size exceeds 80 Mbit (10 MiB times 8) trigger
                    // the confirmation; the estimate counts 2 bytes per point, times 8, for nbR by
                    // nbC points. Example: 2000 rows by 3000 columns gives 96,000,000, which is
                    // above the 83,886,080 threshold.
                    if ((nbR * nbC * 2L * 8L) > (10 * 1024 * 1024 * 8L)) {
                        float taille = (nbR * nbC * 2L * 8L);
                        taille = taille / 1024;
                        taille = taille / 1024;
                        // The estimate assumes a throughput of 20 units per second on the size in
                        // MiB, then doubles the minutes and rounds to the nearest whole. Example:
                        // 96,000,000 is about 91.55, giving 4.58 s, then 0.076 min, doubled to
                        // 0.15, rounded to 0.
                        final float timeS = taille / 20; //On considere 20 Mo par secondes
                        float timeM = timeS / 60;
                        timeM = timeM * 2;
                        timeM = (int) (timeM + 0.5);

                        int ok = JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("GrosFichier1") + " " + timeM + " min." + res.getString("GrosFichier2"),
                                res.getString("GrosFichierTitle"),
                                JOptionPane.OK_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE);
                        // Any answer other than OK cancels the start; the finally block still runs
                        // endStartAcquisition because doFinally is still true.
                        if (ok != JOptionPane.YES_OPTION)
                            return;
                    }
                }

                Thread th = new Thread() {
                    public void run() {
                        try {
                            ApplicationServeur.setWaitCursor();
                            setAcqSpace("pourfire_" + 1);
                            // The start sequence runs synchronously on the thread used by
                            // ToolThread.runAndWait; exceptions are kept in _exceptionDuringStart
                            // rather than thrown, so they can be reported once in
                            // endStartAcquisition.
                            ToolThread.runAndWait(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.running);
                                        modeEsclaveStartFull();
                                        // Cleared only after a successful start; an exception in
                                        // modeEsclaveStartFull leaves the previous value and the
                                        // item on START.
                                        postAcqAnalyzeDone = false;
                                        setItemSelected(ITEM_PAUSE);
                                        getSourceManager().setEnPause(false);
                                        majActions();
                                        ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
                                        ((ResultatAcquisitionEx) (Acquisition.getAcquisition(ScenarioEx.this).getResultatAcquisition())).initialiseDataPoints((SourceManagerEx) M2kIhm.getM2kIhm(ScenarioEx.this).getSourceManager());
                                    } catch (Exception exc) {
                                        _exceptionDuringStart = exc;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            _exceptionDuringStart = e;
                        }
                        endStartAcquisition();
                    }
                };
                // From here on the worker thread owns the call to endStartAcquisition, so the
                // finally block must not call it a second time.
                doFinally = false;
                th.start();

            } catch (Exception ex) {
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventFailed);
                new AppliException(ex).process();
            } finally {
                if (doFinally) {
                    endStartAcquisition();
                }
            }


        }

        /**
         * Always restores the cursor, emits the "after" event, restarts redraw and wakes threads
         * waiting on lockEndStartAcqui, whether the start failed or succeeded.
         */
        private void endStartAcquisition() {
            if (_exceptionDuringStart != null) {
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventFailed);
                new AppliException(_exceptionDuringStart).process();
                _exceptionDuringStart = null;
            }

            ApplicationServeur.restoreCursor();
            ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.after);
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            // notifyAll must be called while holding the monitor, otherwise
            // IllegalMonitorStateException is thrown.
            synchronized (lockEndStartAcqui) {
                lockEndStartAcqui.notifyAll();
            }
        }

        /**
         * met en pause l'acquisition en cours, en sauvegardant les données acquises si la propriété système
         * <code>fr.callarex.acquisition.SaveOnPause</code> vaut <code>true</code>.
         *
         * @param e l'événement associé à cette action
         */
        private void doActionPerformedPause(ActionEvent e) {
            try {

                // Each processing flag blocks only a repeat of the same action; any other action
                // clears it.
                if (pauseProcessing) {
                    return;
                }

                startProcessing = false;
                pauseProcessing = true;
                repriseProcessing = false;
                stopProcessing = false;

                AcquisitionEx acquisition = (AcquisitionEx) Acquisition.getAcquisition(ScenarioEx.this);
                ResultatAcquisitionEx r = (ResultatAcquisitionEx) acquisition.getResultatAcquisition();
                r.draw();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                AcquisitionEngine.getInstance().pause();




                boolean save = false;
                String arg = System.getProperty("fr.callarex.acquisition.SaveOnPause");
                if (arg != null && arg.equals("true")) {
                    save = true;
                }


                if (save) {
                    M2k m2k = (M2k) ApplicationServeur.getApplication();
                    ButtonSaveAll b = (ButtonSaveAll) m2k.getButtonSaveAll();

                    try {
                        String fileName = getPauseSaveTmpDir();
                        String rootFile = getPauseSaveTmpFileRoot();
                        // Using "> 0" rather than ">= 0" is correct because the root always begins
                        // with a backslash, so "%n" can never be at index 0.
                        boolean inc = rootFile.indexOf("%n") > 0;

                        if (fileName != null) {
                            DFile df = new DFile(fileName);
                            // On the first pause of an acquisition, the existing files are scanned
                            // so that numbering continues after the highest index already present
                            // instead of overwriting it.
                            if (df.exists() && numPause == 0 && inc) {
                                String[] fileDir = df.list();
                                if (fileDir != null) {
                                    // The root name starts with a backslash, so dropping that and
                                    // "%n" leaves length minus 3, which is where the number
                                    // starts. Example: "\\save_local_%n" has length 14, and the
                                    // number starts at position 11 in "save_local_7.acquire_data".
                                    int size = rootFile.length() - 3;
                                    String rootFileStrim = rootFile.substring(1, rootFile.indexOf("%n"));
                                    String rootFileEnd = (rootFile + "." + "acquire_data").substring(rootFile.indexOf("%n") + 2);
                                    for (int i = 0; i < fileDir.length; i++) {
                                        String fileLoc = fileDir[i];
                                        if (fileLoc.startsWith(rootFileStrim)) {
                                            int indexEnd = fileLoc.indexOf(rootFileEnd);
                                            if (indexEnd >= 0) {
                                                fileLoc = fileLoc.substring(size, indexEnd);
                                                // A name that has the prefix and the suffix but no
                                                // number at that position throws
                                                // NumberFormatException; the outer catch reports it
                                                // and the save is skipped.
                                                int numFile = Integer.parseInt(fileLoc);
                                                if (numFile >= numPause) {
                                                    numPause = numFile + 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (!df.exists()) {
                                df.mkdir();
                            }
                            fileName += rootFile;
                            fileName = fileName.replaceAll("%n", "" + numPause) + "." + "acquire_data";
                            df = new DFile(fileName);
                            // Pending data is flushed and the grid file is created before the
                            // save, so the saved file contains everything acquired up to the
                            // pause.
                            AcquisitionEngine.getInstance().getThreadedDiskWriter().flush();
                            AcquisitionEngine.getInstance().getThreadedDiskWriter().createGrigFile();

                            b.setNameDefault(df);
                            b.saveAcquiCB.setSelected(true);
                            // These static flags switch ButtonSaveAll to a non-interactive save;
                            // they are restored right after, and jumpReglageAfterSave and the
                            // default name are also restored in finally if the save throws.
                            ButtonSaveAll.SAVE_BY_REMOTE = true;
                            ((M2kDataEx) M2k.getIhmStatic().getM2kData()).forceCopyOnSave(true);
                            ButtonSaveAll.jumpReglageAfterSave = false;
                            b.actionPerformed(null);
                            ButtonSaveAll.SAVE_BY_REMOTE = false;
                            ((M2kDataEx) M2k.getIhmStatic().getM2kData()).forceCopyOnSave(false);
                            numPause++;
                        }
                    } catch (Exception exc2) {
                        new AppliException(exc2).process();
                    } finally {
                        ButtonSaveAll.jumpReglageAfterSave = true;
                        b.setNameDefault(null);
                    }
                }

                // Leaves a short delay after the engine pause before the menus and sources switch
                // to the paused state.
                Thread.sleep(200);

                // Re-posts itself on the EDT when called from another thread, so
                // updateMenusEnabled always runs on the Swing thread.
                Runnable menuUpdate = new Runnable() {
                    public void run() {
                        if (SwingUtilities.isEventDispatchThread()) {
                            M2k m2kNew = (M2k) ApplicationServeur.getApplication();
                            m2kNew.updateMenusEnabled(true, true);
                        } else {
                            SwingUtilities.invokeLater(this);
                        }
                    }
                };
                menuUpdate.run();
                setItemSelected(ITEM_REPRISE);
                getSourceManager().setEnPause(true);
            } catch (Exception ex) {
                new AppliException(ex).process();
            } finally {
                // Recenters the cursor tables of every source even if the pause failed part way.
                M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
                Source s[] = m.getSourceManager().getSources();
                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        TableModelCurseur tmc = (TableModelCurseur) s[i].getTableModelCurseur();
                        tmc.updatePosToCenterOfScroll();
                        tmc = (TableModelCurseur) s[i].getTableModelCurseurDelta();
                        tmc.updatePosToCenterOfScroll();
                    }
                }
            }


        }

        /**
         * Returns null if the directory cannot be created, and in that case the pause save is
         * skipped. A relative default is resolved against the application home directory, with
         * Windows separators.
         */
        private String getPauseSaveTmpDir() {
            String dir = System.getProperty("fr.callarex.acquisition.SaveOnPause.Dir");
            if (dir == null) {
                dir = ".\\tmp\\acqui_tmp";
            }
            dir = dir.replace("/", "\\");
            if (dir.startsWith(".\\")) {
                String dirRoot = M2k.getHomeDirectory();
                dir = dirRoot + dir.substring(1);
            }
            DFile df = new DFile(dir);
            if (!df.exists()) {
                if (!df.mkdirs()) {
                    System.out.println("Directory not found : " + dir);
                    return null;
                }
            }
            return dir;
        }

        /**
         * The leading backslash makes the root directly appendable to the directory path. The
         * default pattern contains "%n", which enables numbering.
         */
        private String getPauseSaveTmpFileRoot() {
            String fileName = System.getProperty("fr.callarex.acquisition.SaveOnPause.FileName");
            if (fileName == null) {
                fileName = "save_local_%n";
            }
            fileName = "\\" + fileName;
            return fileName;
        }


        /**
         * reprend l'acquisition mise en pause.
         *
         * @param e l'événement associé à cette action
         */
        private void doActionPerformedReprise(ActionEvent e) {
            try {
                if (repriseProcessing) {
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = true;
                stopProcessing = false;
                AcquisitionEngine.getInstance().reprise();
                Runnable menuUpdate = new Runnable() {
                    public void run() {
                        if (SwingUtilities.isEventDispatchThread()) {
                            M2k m2kNew = (M2k) ApplicationServeur.getApplication();
                            m2kNew.updateMenusEnabled(true, false);
                        } else {
                            SwingUtilities.invokeLater(this);
                        }
                    }
                };
                menuUpdate.run();
                setItemSelected(ITEM_PAUSE);
                getSourceManager().setEnPause(false);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }


    /**
     * retourne une description courte de l'espace nécessaire à l'acquisition, ou l'état de l'acquisition
     * lorsqu'elle est en cours ou en cours d'initialisation.
     *
     * @return une description courte de l'espace nécessaire à l'acquisition
     */
    public String getAcqSpace() {
        if (getEnAcquisition()) {
            return res.getString("Acquisition_en_cours_");
        } else if(startProcessing) {
            return res.getString("init_acquisition");
        }
        // A negative acqBytes means no measured size is available; the limit of the active setting
        // is shown instead.
        if (acqBytes < 0) {
            DecimalFormat df = new DecimalFormat("0.#");
            ReglagesUsEx reg = (ReglagesUsEx) ((ConfigurationDeControleEx) M2kData.getM2kData(this).getConfigurationDeControle()).getReglageActif();
            if (reg == null) {
                return "n Mo";
            }
            AcqCharge charge = reg.getChecker().getAcqCharge(5);
            String unitStr = charge.getLimitValueUnitStr();
            if (unitStr != null) {
                // Drops the last 6 characters of the unit string, which throws if it is shorter
                // than that.
                unitStr = unitStr.substring(0, unitStr.length() - 6);
                StringBuffer sb = new StringBuffer(res.getString("acqSpace"));
                sb.append(" : [0, ");

                // le séparateur décimal rendu ne doit pas dépendre de la locale
                String limitValue = df.format(charge.getLimitValue());
                // DecimalFormat uses the locale's separator, so a comma is replaced by a point.
                limitValue = limitValue.replace(',', '.');
                sb.append(limitValue);

                sb.append("] ");
                sb.append(unitStr);
                return sb.toString();
            }
            return "?";
        }
        String unitStr = null;
        int KILO = 1 << 10;
        double value = acqBytes;
        double seuil = 1024 * 1024 * 1024;
        // Uses strict thresholds: exactly 1 GiB is shown as 1024 MiB. Example: 3,221,225,472 bytes
        // shows 3 in GB units, and 1,572,864 bytes shows 1.5 in MB units.
        if (value / seuil > 1) {
            // giga octets
            value = value / seuil;
            unitStr = res.getString("unitGigaBytes");
        } else {
            seuil = seuil / KILO;
            if (value / seuil > 1) {
                // méga octets
                value = value / seuil;
                unitStr = res.getString("unitMegaBytes");
            } else {
                seuil = seuil / KILO;
                value = value / seuil;
                unitStr = res.getString("unitKiloBytes");
            }
        }
        DecimalFormat df = new DecimalFormat("0.#");
        return res.getString("acqSpace") + " : " + df.format(value) + " " + unitStr;
    }

    /**
     * stoppe l'acquisition.
     */
    private class StopAction extends DAbstractAction {
        StopAction() {
            loadIcons();
            putValue(Action.SMALL_ICON, stopIcon);
            putValue(Action.SHORT_DESCRIPTION, res.getString("Stop"));
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
        }

        /**
         * Après confirmation, arrête l'acquisition de données en cours dans un nouveau Thread.
         *
         * @param e l'événement associé à cette action
         */
        protected void doActionPerformed(ActionEvent e) {
            try {
                if (stopProcessing) {
                    // Deja dans la procedure de stop
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = false;
                stopProcessing = true;

                Object options[] = {res.getString("Oui"), res.getString("Non")};
                int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                        res.getString("Etes_vous_s_r_de"), res.getString("Multi2000"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, options, options[0]);

                // Closing the dialog returns -1, which is treated the same as "Non" and clears
                // stopProcessing.
                if (result != 0) {
                    stopProcessing = false;
                    return;
                }
                // The stop runs outside the EDT so the UI stays responsive; the parameters are
                // passed as they stand.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            stopAcquisition(false, true);
                        } catch (AppliException ae) {
                            ae.process();
                        }
                    }
                }).start();
            } catch (final Exception exc) {
                new AppliException(exc).process();
            }
        }

        /**
         * permet de déterminer si l'action <code>StopAcquisition</code> est valide dans les circonstances présentes.
         * <p>
         * cette action est valide si une acquisition est en cours.
         *
         * @return <code>true</code> si l'arrêt de l'acquisition est possible, <code>false</code> sinon
         */
        @Override
        public boolean isEnabled() {
            return getEnAcquisition();
        }
    }

    /**
     * Rafraichit l'affichage de toutes les sources.
     */
    private class RefreshAction extends DAbstractAction {
        RefreshAction() {
            loadIcons();
            putValue(Action.SMALL_ICON, refreshIcon);
            putValue(Action.SHORT_DESCRIPTION, res.getString("Refresh"));
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                M2k m2k = (M2k) ApplicationServeur.getApplication();
                if (!m2k.goOnAfterSave()) {
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = false;
                stopProcessing = false;
                M2kIhm ihm = M2kIhm.getM2kIhm(ScenarioEx.this);
                SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();


                sm.closeAcqAccessor();
                sm.resetSourcesMultisalvoesUT();
                sm.resetBrush();

               // The sources and the accessor are reset before the reinitialisation so it starts
               // from an empty state.
               ScenarioEx.this.doInit(false, true, false,true);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }


        }

        /**
         * Refresh is disabled during post-processing and during an acquisition.
         */
        public boolean isEnabled() {
            if(isPostTreat) {
                return false;
            }
            return !getEnAcquisition();
        }
    }
}
