package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageMatriciel;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageMatricielSimple;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.VoieDialogCiva2M2K;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.beans.PropertyVetoException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ReglageM2KEx extends ReglageM2K {

    private class ThreadAnim extends Thread {

        private JPanelDraw[] panels;

        private boolean continuer = true;

        /**
         * When an object implementing interface <code>Runnable</code> is used
         * to create a thread, starting the thread causes the object's
         * <code>run</code> method to be called in that separately executing
         * thread.
         * <p>
         * The general contract of the method <code>run</code> is that it may
         * take any action whatsoever.
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            // Advances every panel's animation cycle and repaints about every 50 ms until stopit()
            // is called. The flag is not volatile, so the loop is not guaranteed to see the change
            // from another thread.
            while (continuer) {
                for (int i = 0; i < panels.length; i++) {
                    panels[i].cycle++;
                }
                dialog.repaint();
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Set the value of the field <code>panels</code>.
         *
         * @param pan the value to be assigned to the field
         */
        public void setPanel(JPanelDraw[] pan) {
            panels = pan;
        }

        /**
         * Asks the animation loop to stop after its current cycle.
         */
        public void stopit() {
            continuer = false;
        }

    }

    private static final DresourceBundle res = DresourceBundle.getBundle(ReglageM2KEx.class);

    /**
     * include actions for support files
     */
    private final DAbstractAction[] supportActionList = new DAbstractAction[0];

    private static final double pulseBF = 500;

    private MS8UsMDevice appCour;

    public static boolean APPLY_ONLY_LAW = false;

    public static boolean APPLY_SAME_MODE = false;

    public enum AppliquerResult {
        CREATE_NEW,
        MODIFY_CURRENT,
        CANCEL;
    }

    private boolean applyMatriciel = false;

    private static VoieDialogCiva2M2K voieDialog;

    boolean exceptionDuringApply = false;

    private final ModalProgressMonitor progressM = null;

    int pMin = Integer.MAX_VALUE;

    int pMax = Integer.MIN_VALUE;

    double[] pathSansRebond = null;

    JDialog dialog;

    ThreadAnim threadAnim;

    /**
     * Get the actions list.
     *
     * @return the actions list.
     */
    @Override
    public DAbstractAction[] getActionsGenerales() {
        M2kIhm m = M2kIhm.getM2kIhm(this);
        if (m == null) {
            return null;
        }
        return supportActionList;
    }

    @Override
    public DAbstractAction[] getActionsIhm() {
        return getActionsGenerales();
    }

    /**
     * Checks whether applying is possible and picks the mode. A multi-element split needs a valid
     * model and an accepted transformation dialog; otherwise it returns CANCEL. Creation becomes
     * modification when the active setting has more than one burst in zone 0, or when settings
     * already exist.
     */
    public AppliquerResult appliqueCeaSaisie(boolean create) throws InterruptedException {

        pMin = Integer.MAX_VALUE;
        pMax = Integer.MIN_VALUE;
        boolean mono = false;
        // A split value of 0 is treated as a single-element probe, which skips the model validity
        // check and the dialog.
        if (VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0) {
            mono = true;
        }

        if (!mono && !VueDynamique.getModelUs().isValid()) {

            String mess = res.getString("Il_n_est_pas_possible");
            MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess,
                    res.getString("Appliquer"), JOptionPane.WARNING_MESSAGE);
            return AppliquerResult.CANCEL;
        }

        if (!mono) {
            voieDialog.boolSE = true;
            if (!voieDialog.initTransformationDialog(VueDynamique.getModelUs())) {
                return AppliquerResult.CANCEL;
            }
        } else {
            voieDialog.boolSE = false;
        }

        if (create) {
            ReglagesUs regUs = M2kData.getM2kData(this).getConfigurationDeControle().getReglageActif();

            if (regUs != null && regUs.getControle().getControleZones(0).getRafalesLength() > 1) {
                create = false;
            }
        }

        if (create) {
            if (M2kData.getM2kData(this).getConfigurationDeControle().getReglagesUsLength() > 0) {
                return AppliquerResult.MODIFY_CURRENT;
            } else {
                return AppliquerResult.CREATE_NEW;
            }
        } else {
            return AppliquerResult.MODIFY_CURRENT;
        }
    }

    /**
     * Applies the current settings to the hardware.
     *
     * @param create
     *            if true, a new configuration is created, if false, the
     *            currently active configuration is modified
     * @param indexReglage
     *            index of the setting to apply
     * @return false if the user gave up saving the last acquisition or if the
     *         apply failed, true otherwise
     */
    public boolean appliqueCea(boolean create, int indexReglage) {
        try {
            M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);

            if (!AcquisitionEx.isLastAcquiSaved()) {

                AcquisitionEx acquisitionEx = (AcquisitionEx) m.getM2kData().getAcquisition();
                boolean continuer = acquisitionEx.goOnAfterSave();
                if (!continuer) {
                    return continuer;
                } else {

                    m.getM2kData().getAcquisition().setResultatAcquisition(null);
                    m.supprimerFichierAcquiTmp();

                }
            }

            // When modifying, redraw is suspended here and always restarted in the finally block,
            // even on early return or exception.
            if (!create) {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            }

            if (VueDynamique.isChampCalculate()) {
                VueDynamique.deleteChamp();
            }

            IModelUS modUS = VueDynamique.getModelUs();

            // The download state is read before stopping it, so that acquisition can restart
            // afterwards only if it was running.
            boolean started = DataDownloadAdapter.getInstance().isStarted();
            if (!create) {
                try {
                    DataDownloadAdapter.getInstance().setThreadedUpdate(false);

                    if (started) {
                        DataDownloadAdapter.getInstance().stop();
                    }
                } catch (AppliException e1) {
                    e1.process();
                }
            }

            ChassisEx chassis = (ChassisEx) m.getChassis();
            try {
                chassis.stop();
            } catch (AppliException ae) {
                ae.process();
            }

            exceptionDuringApply = false;

            try {

                // A negative result is treated as a failure, just like an exception, and it skips
                // rebuilding the sources.
                int result = this.applyTirToHard(modUS, create, indexReglage);
                AcquisitionEngine.getInstance().getSequencer().resetTriggerDurationMs();

                if (result < 0) {
                    exceptionDuringApply = true;
                }

            } catch (AppliException ae) {
                exceptionDuringApply = true;
                ae.process();
            } catch (Exception ex) {
                exceptionDuringApply = true;
                new AppliException(ex).process();
            }

            if (create) {
                M2k mNew = (M2k) ApplicationServeur.getApplication();
                if (mNew != null) {
                    mNew.updateSousTitre();
                }
            } else if (!exceptionDuringApply && !APPLY_ONLY_LAW) {
                try {
                    M2kData mData = M2kData.getM2kData(this);

                    ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) mData.getConfigurationDeControle();

                    // Each source is destroyed and its ND models reset to defaults, except type
                    // 1000, before it is rebuilt from the new setting.
                    for (int i = 0; i < cdc.getSourceManagerR().getSourceRsLength(); i++) {
                        SourceREx s = (SourceREx) cdc.getSourceManagerR().getSourceRs(i);
                        s.destroy();
                        for (int j = 0; j < s.getModelSourceRsLength(); j++) {
                            if (s.getModelSourceRs(j).getModelND() != null
                                    && s.getModelSourceRs(j).getType() != 1000) {
                                s.getModelSourceRs(j).setModelND(null);
                                ((ModelSourceREx) s.getModelSourceRs(j)).setDefaultModelND();

                            }

                        }
                        s.updateFromSetting();

                    }

                    if (started || APPLY_SAME_MODE) {

                        ReglagesUs reg = cdc.getReglageActif();
                        DataDownloadAdapter.getInstance().setReglage(reg);
                        // Toggling the active flag off then on makes the setting active again
                        // after it has been handed to the download adapter.
                        reg.setActif(false);
                        reg.setActif(true);
                        DataDownloadAdapter.getInstance().update();

                        if (started) {
                            DataDownloadAdapter.getInstance().start();
                        }
                    }

                } catch (Exception e) {
                    new AppliException(e).process();
                }
            } else if (APPLY_ONLY_LAW && started) {
                try {
                    DataDownloadAdapter.getInstance().start();
                } catch (AppliException ae) {
                    ae.process();
                }
            }
            if (!exceptionDuringApply) {
                return true;
            } else {

                return false;
            }

        } catch (AppliException ae) {
            ae.process();
            return true;
        } catch (PropertyVetoException pve) {
            pve.printStackTrace();
            return true;
        } finally {
            if (!create) {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            }
        }
    }

    /**
     * X positions relative to the probe anchor point. The first is anchor plus posDeb, then each
     * next one adds deltaSeqX. nbSequence must be at least 1, or writing posTab[0] throws.
     */
    private double[] computePosSeqX(double posDeb, int nbSequence, ConfigurationDeControle c, double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        double pointAncrageMm = c.getProbe().getPtAncrageXmm();

        posTab[0] = pointAncrageMm + posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    /**
     * Y positions spread largeurUtile evenly over nbSequence. Example: a width of 30 over 3
     * sequences gives a step of 10, so the positions are anchor+posDeb, +10 and +20.
     */
    private double[] computePosSeqY(double posDeb, int nbSequence, ConfigurationDeControle c, double largeurUtile) {
        double[] posTab = new double[nbSequence];
        double pointAncrageMm = c.getProbe().getPtAncrageYmm();

        posTab[0] = pointAncrageMm + posDeb;
        double pas = largeurUtile / nbSequence;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + pas;
        }
        return posTab;
    }

    /**
     * Same as computePosSeqX, without the anchor offset: positions are relative to the probe
     * itself.
     */
    private double[] computePosSeqXOnProbe(double posDeb, int nbSequence, ConfigurationDeControle c,
            double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        posTab[0] = posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    private double[] computePosSeqYOnProbe(double posDeb, int nbSequence, ConfigurationDeControle c,
            double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        posTab[0] = posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    /**
     * Returns, for each sequence, the aperture centre on the probe: row 0 is X and row 1 is Y, in
     * the element dimension unit of the matrix split. Entries are filled in sequence order by
     * stepping the aperture across the matrix.
     */
    private double[][] computePosSeqXYOnProbe(IModelUS mod, DecoupageMatriciel d, int nbSequence) {
        double[][] posTab = new double[2][nbSequence];



        float tailleElementX = d.getWidthIncid();
        float espaceInterelementX = d.getSpaceInterIncid();
        float distanceInterElemX =  tailleElementX +espaceInterelementX;

        float tailleElementY = d.getWidthOrtho();
        float espaceInterelementY = d.getSpaceInterOrtho();
        float distanceInterElemY =  tailleElementY +espaceInterelementY;

        // plane type 1 swaps the X and Y axes of the probe
        boolean inversionXY = VueDynamique.getTypePlanControle() == 1;

        if (inversionXY) {
            float tmp = tailleElementX ;
            tailleElementX  = tailleElementY ;
            tailleElementY = tmp ;
            tmp = espaceInterelementX ;
            espaceInterelementX  = espaceInterelementY ;
            espaceInterelementY = tmp ;
            tmp = distanceInterElemX ;
            distanceInterElemX  = distanceInterElemY ;
            distanceInterElemY = tmp ;

        }

        if (nbSequence == 1 ) {
            mod.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque();
        }

        int ouvertureX = 0;
        int ouvertureY = 0;
        int pasX = 0;
        int pasY = 0;
        int nbCol=0;
        int nbLigne=0;
        int firstElem=0;
        boolean peigne = false;
        boolean xFirst = true;

        int choixFonc = mod.getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();


        // With choixFonc 0, the full matrix is one aperture with a unit step starting at element
        // 0.
        if (choixFonc == 0) {
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 0;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
            }

        }
        else if (choixFonc == 1 || choixFonc == 3) {


            BalayageMatriciel bm = mod.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageMatriciel();
            BalayageMatricielSimple bms = bm.getBalayageMatricielEmission().getBalayageMatricielSimple();
            if (bms.getPositionFixe()) {
                bms = bm.getBalayageMatricielReception().getBalayageMatricielSimple();
            }
            ouvertureX = bms.getOuvertureX();
            ouvertureY = bms.getOuvertureY();

            pasX = bms.getPasX();
            pasY = bms.getPasY();
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            // The channel id is 1-based here; subtracting one gives the 0-based element index used
            // below.
            firstElem = bms.getIdVoiePremierePosition() -1 ;
            // trajectory type 1 is the comb, priority 0 is X first
            peigne = bms.getTypeTrajectoire() == 1 ;
            xFirst = bms.getPrioriteXY() == 0 ;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 4) {

            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 6) {

            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 7) {

            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }
        } else if (choixFonc == 10
                || choixFonc == 13
                || choixFonc == 2) {
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();
            firstElem = 0;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
            }

        }

        // Splits the first element's channel index into an X index (remainder) and a Y index
        // (quotient) by nbLigne. Example: firstElem 7 with nbLigne 4 gives X index 3 and Y index
        // 1. nbLigne must be non-zero; if choixFonc matches no branch it stays 0 and this division
        // throws ArithmeticException.
        int firstElemX = firstElem  % nbLigne ;
        int firstElemY = firstElem /nbLigne ;



        // Start position is the first element's offset plus the centre of the aperture, whose
        // width is ouverture pitches minus one gap. Example: element 1.0 and gap 0.2 give pitch
        // 1.2; an aperture of 4 from element 0 centres at (4.8 - 0.2) / 2 = 2.3.
        double posDebX = firstElemX*distanceInterElemX + (distanceInterElemX*ouvertureX-espaceInterelementX)/2.0f;
        double posDebY = firstElemY*distanceInterElemY + (distanceInterElemY*ouvertureY-espaceInterelementY)/2.0f;






        double lastPosX = posDebX ;
        int finOuvertureCourX = firstElemX + ouvertureX ;

        int finOuvertureCourY = firstElemY + ouvertureY ;
        double lastPosY = posDebY ;
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
            posTab[0][numSequence] = lastPosX;
            posTab[1][numSequence] = lastPosY;

            if (peigne) {
                if (xFirst) {


                    lastPosX += pasX*distanceInterElemX;
                    finOuvertureCourX += pasX;
                    // Comb mode does not reverse. When the aperture end passes nbLigne, X returns
                    // to the first centred position and Y moves one step, so each row is scanned
                    // in the same direction.
                    if (finOuvertureCourX > nbLigne) {
                        finOuvertureCourX = ouvertureX ;

                        // This restart position leaves out the firstElemX offset used for posDebX,
                        // so rows after the first start from element 0.
                        lastPosX =  (distanceInterElemX*ouvertureX-espaceInterelementX)/2.0f ;
                        lastPosY += pasY*distanceInterElemY;;
                    }
                } else {
                    lastPosY += pasY*distanceInterElemY;
                    finOuvertureCourY += pasY;
                    // Same comb wrap with Y as the fast axis, bounded by nbCol instead of nbLigne.
                    if (finOuvertureCourY > nbCol) {
                        finOuvertureCourY = ouvertureY ;

                        lastPosY =  (distanceInterElemY*ouvertureY-espaceInterelementY)/2.0f ;
                        lastPosX += pasX*distanceInterElemX;;
                    }
                }
            } else {
                // zigzag: the step is reversed at each edge of the probe
                if (xFirst) {
                    lastPosX +=  (pasX*distanceInterElemX);
                    finOuvertureCourX += pasX;
                    // Zigzag turns back when the aperture end reaches nbLigne. It undoes the step,
                    // reverses the sign of pasX, steps back once in the new direction and moves
                    // one row in Y. The negated pasX is kept for the following sequences.
                    if (finOuvertureCourX >= nbLigne) {
                        finOuvertureCourX  -= pasX;
                        pasX  = -pasX ;
                        lastPosX +=  (pasX*distanceInterElemX);
                        lastPosY += (pasY*distanceInterElemY);
                    }
                    // Turns back at the low edge in the same way, so X keeps sweeping back and
                    // forth while Y advances at each turn.
                    if (finOuvertureCourX < 0) {
                        finOuvertureCourX  -= pasX;
                        pasX  = -pasX ;
                        lastPosX +=  (pasX*distanceInterElemX);
                        lastPosY += (pasY*distanceInterElemY);
                    }
                } else {
                    lastPosY +=  (pasY*distanceInterElemY);
                    finOuvertureCourY += pasY;
                    // Y-first zigzag mirrors the X-first case, with nbCol as the upper bound and
                    // pasY reversed at each edge.
                    if (finOuvertureCourY >= nbCol) {
                        finOuvertureCourY  -= pasY;
                        pasY  = -pasY ;
                        lastPosY +=  (pasY*distanceInterElemY);
                        lastPosX += (pasX*distanceInterElemX);
                    }
                    if (finOuvertureCourY < 0) {
                        finOuvertureCourY  -= pasY;
                        pasY  = -pasY ;
                        lastPosY +=  (pasY*distanceInterElemY);
                        lastPosX += (pasX*distanceInterElemX);
                    }
                }
            }
        }

        return posTab;

    }

}
