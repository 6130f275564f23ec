/*
 * Calibrates a time-delay correction for every shot of the current salvo and stores it on the
 * DelaiTemporelAuto superclass. The start action first computes a nominal time per shot by
 * interpolating the probe path at the nominal depth. It then listens to the selected gate and, for
 * each shot, keeps the time of the largest amplitude seen. Ending the calibration subtracts the
 * nominal times, fits a straight line per sequence, checks that the smallest digitization delay
 * stays non-negative, and stores measures and corrections. The other actions stop, reset, toggle,
 * save and load this state. Every action reaches the instance attached to the current salvo
 * through getCurrentObj.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DelaiTemporelAuto;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.delaitemporelsave.CourbeCorrection;
import fr.callarex.delaitemporelsave.DelaiTemporelSave;
import fr.callarex.delaitemporelsave.DelaitemporelsaveFactory;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class DelaiTemporelAutoEx extends DelaiTemporelAuto
{
    /**
     * Device used to bracket parameter changes between startSendParam and stopSendParam; it is set
     * through setAppareil, and razCalibration and setCalibration skip the bracket when it is still
     * null.
     */
    UsMDevice appareil = null;
    /**
     * Localized strings for titles and dialog messages, looked up by key such as "erreur" or
     * "noPorte".
     */
    static DresourceBundle res = DresourceBundle.getBundle(DelaiTemporelAutoEx.class);
    
    /**
     * Each instance owns its own actions, but every handler resolves getCurrentObj and works on
     * that object's fields and actions, so a button bound to one instance acts on whichever
     * instance belongs to the current salvo.
     */
    private final CalibrationSave calibrationSave = new CalibrationSave();
    private final CalibrationLoad calibrationLoad = new CalibrationLoad();
    private final CalibrationStart calibrationStart = new CalibrationStart();
    private final CalibrationStop calibrationStop = new CalibrationStop();
    private final CalibrationRaz calibrationRaz = new CalibrationRaz();
    private final DelaiTemporelApply delaiTemporelApply = new DelaiTemporelApply();

    /**
     * The same array, in the order load, save, start, stop, reset, apply, is returned by both
     * getActionsGenerales and getActionsIhm.
     */
    DAbstractAction[] actions = {calibrationLoad, calibrationSave, calibrationStart, calibrationStop, calibrationRaz, delaiTemporelApply};

    /**
     * True from a successful start until endCalibration; while it is true, the start button only
     * toggles the pause flag and the reset button does nothing.
     */
    private boolean calibrationEncours = false;
    /**
     * Set only while running; propertyChange returns at once when it is true, so the gate updates
     * received during a pause are discarded, not queued.
     */
    private boolean calibrationEnPause = false;    

    /**
     * Status codes sent to Controle.setCurrentDelaiTemporelStatus: ON when a calibration starts,
     * OFF after a complete calibration or a reset, and KO when it ends with a missing measure or
     * without measures.
     */
    public static final int CALIBRATION_DT_OFF = 0;
    public static final int CALIBRATION_DT_ON = 1;
    public static final int CALIBRATION_DT_OK = 2;
    public static final int CALIBRATION_DT_KO = 3;
    
    /**
     * Indexed [sequence][shot]; each entry starts at 0, so the first non-zero absolute amplitude
     * for a shot is always accepted as its maximum.
     */
    private float[][] tabAmpMax;        // mémorisation de l'amplitude max pour chaque tir d'une sequence
    /**
     * Time in microseconds at which the current maximum amplitude was seen; NaN marks a maximum
     * that fell after the end of the digitization window.
     */
    private float[][] tabProfMax;       // mémorisation de la profondeur de l'amplitude max
    /**
     * Cache filled by getDelaiTemporel; it is set back to null at each start and at reset so that
     * the next read recomputes it from the new measures.
     */
    private float[][] tabDelaiCalcul;   // mémorisation de la correction calculée (via la lecture des amplitudes max)
    /**
     * Nominal time per shot, computed once at start from the probe path and the nominal depth;
     * getDelaiTemporel subtracts it from the measured time.
     */
    private double[][] tabProfondeurCalcul;   // mémorisation de la profondeur nominal calculée
    /**
     * True when the shot's last accepted maximum fell inside the digitization window, false after
     * a maximum fell outside it or failed to convert.
     */
    private boolean[][] tabProfondeurFind;    // mémorisation de l'état de recherche d'un maximum

    /**
     * The calibration arrays stay null until a calibration starts, so until then
     * getDelaiTemporelMesures returns the superclass value.
     */
    public DelaiTemporelAutoEx()
    { }

    public DAbstractAction[] getActionsGenerales()
    {
        return actions;
    }
    
    public DAbstractAction[] getActionsIhm()
    {
        return actions;
    }
    
    /**
     * Returns the field itself, which is null before any calibration and after a reset.
     */
    public boolean[][] getProfondeurFind() { return tabProfondeurFind; }
    
    /**
     * While a calibration is running or after one has run, the measures shown are the live
     * tabProfMax values rather than the stored ones; after razCalibration sets tabProfMax to null,
     * the stored value is used again.
     */
    public float[][] getDelaiTemporelMesures()
    {
        if (tabProfMax != null) return tabProfMax; else return super.getDelaiTemporelMesures();
    }
    
    public float[][] getDelaiTemporelCorrections()
   {
        return super.getDelaiTemporelCorrections();
   }

    /**
     * Centered moving average with a window of pasMoy points, truncated at the row ends. With
     * pasMoy 3 and row [2, 4, 9]: t=0 averages indices 0..1 to give 3, t=1 averages 0..2 to give
     * 5, and t=2 averages 1..2 to give 6.5.
     */
    private float[][] calculMoyenneGlissante(int pasMoy, double[][] src)
    {
        int nbSeq = src.length;
        float[][] dst = new float[nbSeq][];
        
        for (int s = 0; s < nbSeq; s++)
        {
            int nbTir = src[s].length;
            dst[s] = new float[nbTir];
            for (int t = 0; t < nbTir; t++)
            {
                // Integer halving means an even window widens: pasMoy 4 gives a half-width of 2,
                // and so five points inside the row.
                int min = t - pasMoy / 2;
                int max = t + pasMoy / 2;
                min = (min < 0) ? 0 : min;
                max = (max > nbTir - 1) ? nbTir - 1 : max;
                float moy = 0;
                for (int m = min; m <= max; m++)
                    moy += src[s][m];
                dst[s][t] = moy / (max - min + 1);
            }
        }
        return dst;
    }

        /**
         * Least-squares straight line per sequence, with x being the shot rank 1..n and y the
         * source value. Each value is replaced by its point on the line. Example: [1, 3, 5] gives
         * sums x=6, y=9, x²=14, xy=22, so slope 2, intercept -1, and the output is [1, 3, 5]
         * again. A sequence with a single shot makes sXX 0; the slope is then taken as 0, so the
         * output is the value itself.
         */
        private float[][] calculRegression(double[][] src)
    {
        double[][] tir;
        double[][] x2;
        double[][] y2;
        double[][] xy;
        float[][] dst;
        
        int nbSeq = src.length;
        tir = new double[nbSeq][];
        x2 = new double[nbSeq][];
        y2 = new double[nbSeq][];
        xy = new double[nbSeq][];
        dst = new float[nbSeq][];
        
        for (int s = 0; s < nbSeq; s++)
        {
            int nbTir = src[s].length;
            tir[s] = new double[nbTir];
            x2[s] = new double[nbTir];
            y2[s] = new double[nbTir];
            xy[s] = new double[nbTir];
            dst[s] = new float[nbTir];
            // The sums are accumulated in float even though the inputs are double, so their
            // precision is that of float.
            float sumXY = 0, sumXi = 0, sumYi = 0, sumXi2 = 0;
            
            for (int t = 0; t < nbTir; t++)
            {
                // x is the 1-based shot rank, not a physical position, so the fitted line is a
                // trend across shot order.
                tir[s][t] = t + 1;
                x2[s][t] = tir[s][t] * tir[s][t];   
                y2[s][t] = src[s][t] * src[s][t];
                xy[s][t] = tir[s][t] * src[s][t];
                sumXi += tir[s][t];
                sumYi += src[s][t];
                sumXi2 += x2[s][t];
                sumXY += xy[s][t];
            }
            
            double moyX = sumXi / nbTir;
            double moyY = sumYi / nbTir;
            // sXY and sXX are the centered cross product and the centered sum of squares; their
            // ratio is the least-squares slope.
            double sXY = sumXY - sumXi * sumYi / nbTir;
            double sXX = sumXi2 - sumXi * sumXi / nbTir;
            double slope = (sXX != 0) ? sXY / sXX : 0;
            // The intercept places the line through the mean point (moyX, moyY).
            double x0 = moyY - slope * moyX;
            
            for (int t = 0; t < nbTir; t++)
                dst[s][t] = (float)(x0 + slope * tir[s][t]);
        }
        return dst;
    }
    
    /**
     * Returns null before any calibration, and otherwise the cached result. The raw delay per shot
     * is measured time minus nominal time, for example 12.5 µs measured and 10.0 µs nominal giving
     * 2.5 µs, and each sequence's row is then smoothed before caching.
     */
    private float[][] getDelaiTemporel()
    {
        if (tabProfMax == null) return null;
        if (tabDelaiCalcul != null) return tabDelaiCalcul;
        int nbSeq = tabProfMax.length; 
        double[][] tab =new double[nbSeq][];
        for (int s = 0; s < nbSeq; s++)
        {
            // The rows of tabProfondeurCalcul are sized identically at start, so both arrays are
            // indexed with the same sequence and shot.
            int nbTir = tabProfMax[s].length;
            tab[s] = new double[nbTir];
            for (int t=0; t < nbTir; t++)
                tab[s][t] = tabProfMax[s][t] - tabProfondeurCalcul[s][t];
        }
        boolean useRegression = true;
        if (useRegression)
            tabDelaiCalcul = calculRegression(tab);
        else
            tabDelaiCalcul = calculMoyenneGlissante(3, tab);
        return tabDelaiCalcul;
    }

    /**
     * Must be called before the start, load and apply actions run, since those paths call
     * startSendParam and stopSendParam on the device.
     */
    public void setAppareil(UsMDevice app)
    {
        appareil = app;
    }
    
    /**
     * Returns the gate chosen by getIndexPorte from the current salvo's parameters, or null after
     * showing an error dialog. That happens when no gate array exists or when the gate's mode is
     * one of the refused values. Each call can show its own dialog.
     */
    private Porte getPorteSelected()
    {
        ParametresGenerauxEx paramPeer = (ParametresGenerauxEx) getRafaleCour().getParametresGeneraux();
        Porte[] tabP = paramPeer.getDefPortes().getPortes();
        if (tabP == null)
        {
            MJOptionPane.showMessageDialog(null, res.getString("noPorte"), res.getString("erreur"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        Porte p = tabP[getIndexPorte()];
        // The listed mode numbers are refused for calibration; any other mode is accepted.
        int mode = p.getMode();
        // Modes de porte non utilisables pour la calibration
        if (mode == 10 || mode == 8 ||
            mode == 11 || mode == 9 ||
            mode == 5 || mode == 7 ||
            mode == 12 || mode == 14 ||
            mode == 15)
        {
            MJOptionPane.showMessageDialog(null, res.getString("porteabs"), res.getString("erreur"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return p;
    }
        
    /**
     * After the superclass update, the change is re-fired on the current salvo's Controle; passing
     * !b as the old value keeps the old and new values different. Nothing is fired when there is
     * no current salvo.
     */
    public void setAfficheTemps(boolean b) throws PropertyVetoException
    {
        super.setAfficheTemps(b);
        Rafale raf = getRafaleCour();
        if (raf != null)
        {
            Controle c = Controle.getControle(raf);
            c.firePropertyChange("afficheTemps", !b, b);
        }
    }

    /**
     * Start and pause button, and also the gate listener that collects the measures. nbSequences
     * and nbTirs are saved at start so that propertyChange can walk the flat per-shot arrays of
     * the gate; paramPeer caches the salvo's general parameters for the conversions.
     */
    private class CalibrationStart extends DAbstractAction implements PropertyChangeListener
    {
        int nbSequences, nbTirs[];
        ImageIcon startImage, pauseImage;
        ParametresGenerauxEx paramPeer;
        
        /**
         * Both icons are loaded once from the classpath; the start icon is shown first and
         * updateIcon switches between the two.
         */
        public CalibrationStart()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/acqStart.gif");
            startImage = new ImageIcon(url);
            
            url = this.getClass().getClassLoader().getResource("fr/callarex/images/acqPause.gif");
            pauseImage = new ImageIcon(url);
            putValue(Action.ACTION_COMMAND_KEY, DelaiTemporelAutoEx.this.toString());
            putValue(Action.SMALL_ICON, startImage);
        }
                
        /**
         * While running, a click only flips the pause flag. Otherwise it starts a calibration
         * through the current object's own start action, and only if a usable gate is selected. In
         * both cases the icon is refreshed and the active state is pushed to the active settings'
         * Controle.
         */
        protected void doActionPerformed(ActionEvent e)
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            
            // Pausing leaves the gate listener registered; propertyChange simply returns while the
            // flag is set.
            if (currentObj.calibrationEncours) // Simple changement du drapeau d'état
            {
                currentObj.calibrationEnPause = !currentObj.calibrationEnPause;
            }
            else if (getPorteSelected() != null)
            {
                currentObj.calibrationStart.doActionPerformedReel(e);
            }                
            updateIcon();
            ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            Controle controle = cdce.getReglageActif().getControle();
            try 
            { 
                controle.setCurrentDelaiTemporelState(getDelaiTemporelActif());
            } 
            catch (PropertyVetoException pve) 
            { 
                new AppliException(pve).process();	
            }        
        }
            
        /**
         * The pause icon appears only while running and not paused; in every other state the start
         * icon is shown.
         */
        public void updateIcon()
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            if (currentObj.calibrationEncours)
            {
                if (currentObj.calibrationEnPause)
                {
                    putValue(Action.SMALL_ICON, startImage);
                }
                else putValue(Action.SMALL_ICON, pauseImage);
            }
            else putValue(Action.SMALL_ICON, startImage);
        }
            
        /**
         * Stops the download, marks the status ON and sizes all per-shot arrays from the salvo's
         * sequences. It computes each shot's nominal time, then registers as the gate's listener
         * and restarts the download with a request for A-scans. On any error the download is
         * restarted in the finally block, and the method returns before the listener is attached.
         */
        protected void doActionPerformedReel(ActionEvent e)
        {
            boolean doStart = false;
            DataDownloadAdapter dda = DataDownloadAdapter.getInstance();

            ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            Controle controle = cdce.getReglageActif().getControle();

            try
            {
                // The download is stopped while parameters are changed inside the startSendParam
                // and stopSendParam bracket.
                dda.stop();
                float profNominal = (float)getProfondeurNominale();
                controle.setCurrentDelaiTemporelStatus(CALIBRATION_DT_ON);
                controle.getTableModelDelaiTemporel().fireTableStructureChanged();
                
                // Initialisation des différents tableaux
                Sequence[] tabSequence = getRafaleCour().getSequences();
                nbSequences = tabSequence.length;
                nbTirs = new int[nbSequences];
                tabAmpMax = new float[nbSequences][];
                tabProfMax = new float[nbSequences][];
                // The cached corrections are cleared so that the next call to getDelaiTemporel
                // recomputes them from the new measures.
                tabDelaiCalcul = null;
                tabProfondeurFind = new boolean[nbSequences][];
                tabProfondeurCalcul = new double[nbSequences][];
                appareil.startSendParam();
                for (int numSequence = 0; numSequence < nbSequences; numSequence++)
                {
                    Tir[] tabTir = tabSequence[numSequence].getTirs();
                    int nbTirsS = tabTir.length;
                    nbTirs[numSequence] = nbTirsS;
                    tabAmpMax[numSequence] = new float[nbTirsS];
                    tabProfMax[numSequence] = new float[nbTirsS];
                    tabProfondeurCalcul[numSequence] = new double[nbTirsS];
                    tabProfondeurFind[numSequence] = new boolean[nbTirsS];
                    
                    for (int numTir = 0; numTir < nbTirsS; numTir++)
                    {
                        double[] pathX = null; //en mm
                        double[] pathY = null; //en mm
                        double[] pathZ = null; //en mm
                        double[] pathTime = null; //en microseconde
                        // Récupération du path_origine
                        boolean ondeL = tabTir[numTir].getReception().getPath_origine_L();
                        // The reception's flag chooses which of the two probe paths, L or T,
                        // supplies coordinates and times; the comments on the path arrays give
                        // their units as mm and µs.
                        if (ondeL)
                        {
                            pathX = tabTir[numTir].getReception().getTrajetSonde().getPathLXs();
                            pathY = tabTir[numTir].getReception().getTrajetSonde().getPathLYs();
                            pathZ = tabTir[numTir].getReception().getTrajetSonde().getPathLZs();
                            pathTime = tabTir[numTir].getReception().getTrajetSonde().getPathLTs();
                        }
                        else
                        {
                            pathX = tabTir[numTir].getReception().getTrajetSonde().getPathTXs();
                            pathY = tabTir[numTir].getReception().getTrajetSonde().getPathTYs();
                            pathZ = tabTir[numTir].getReception().getTrajetSonde().getPathTZs();
                            pathTime = tabTir[numTir].getReception().getTrajetSonde().getPathTTs();
                        }
                        // S'il n'y a pas de trajet
                        if (pathZ == null)
                        {
                            // A shot with no path aborts the start: doStart makes the finally
                            // block restart the download, and the return skips the listener, so
                            // the calibration flags stay false.
                            MJOptionPane.showMessageDialog(null, res.getString("noTrajet"), res.getString("erreur"), JOptionPane.ERROR_MESSAGE);
                            doStart = true;
                            return;
                        }
                        // Index mode 0 interpolates on the raw Z coordinates; any other mode uses
                        // the cumulative 3D length along the path.
                        if (getIndexMode() == 0) // mode TD
                        {
                            tabProfondeurCalcul[numSequence][numTir] = getTimeTD(pathZ, pathTime, profNominal);
                        }
                        else
                        {
                            tabProfondeurCalcul[numSequence][numTir] = getTimeSP(pathX, pathY, pathZ, pathTime, profNominal);
                        }
                    }
                    // The corrections are switched off while measuring; this call runs once per
                    // sequence.
                    setDelaiTemporelActif(false);
                }
            }
            catch (AppliException ae)
            {
                ae.process();
                doStart = true;
                return;
            }
            catch (PropertyVetoException pve)
            {
                new AppliException(pve).process();
                doStart = true;
                return;
            }
            finally
            {
                // This block runs on every exit, returns included: the parameter bracket is always
                // closed, while the download is restarted here only on error paths. On success it
                // is restarted below, with the A-scan request.
                try
                {
                    appareil.stopSendParam();
                    if (doStart)
                    {
                        dda.start();
                    }
                }
                catch (AppliException ae)
                {
                    ae.process();
                }
            }
            Porte p;
            // The gate is checked again before the listener is attached; a null result ends the
            // start with the download still stopped.
            if((p = getPorteSelected())== null) return;
            try 
            {
                paramPeer = (ParametresGenerauxEx) getRafaleCour().getParametresGeneraux();
                getPorteSelected().addPropertyChangeListener(this);

                // Envoi d'une requête pour recevoir les ASCAN
                dda.setSpecialRequest(getRafaleCour().getIndex(), -1, -1, 0, null, true);
                // The running flags are set only after the request and the restart succeed, so a
                // failure here leaves the calibration flagged as not running.
                dda.start(); 
                calibrationEnPause = false;
                calibrationEncours = true;
            } 
            catch (AppliException ae)
            {
                ae.process();
            }
        }
        
        /**
         * Called on each gate update. The gate's distance and amplitude arrays hold one row per
         * shot across all sequences, and only column 0 is read. With sequences of 3 and 2 shots,
         * sequence 1 shot 0 is row 3, because numTirAbsolu counts shots in sequence order.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (calibrationEnPause) return; // On ne prend pas en compte les nouveaux ASCAN si pause
            
            Rafale raf = getRafaleCour();
            Controle controle = Controle.getControle(raf);
            
            Porte[] tabPorte = raf.getParametresGeneraux().getDefPortes().getPortes();
            int numPorte = getIndexPorte();
            // finSignal is the end of the digitization window. gateDelay adds the digitization
            // delay back to the converted time unless the flag says it is already included.
            double retard = paramPeer.getRetardNumerisation();
            double finSignal = retard + paramPeer.getLongueurNumerisation();
            double gateDelay = paramPeer.getPriseEnCompteRetardNumBalayage() ? 0 : retard;
            int numTirAbsolu = 0;
            double[][] distance = tabPorte[numPorte].getDistanceCourNews();
            double[][] amplitudes = tabPorte[numPorte].getAmplitudeCourNews();
            
            for (int numSequence = 0; numSequence < nbSequences; numSequence++)
            {
                int nbTirsDansSeq = nbTirs[numSequence];
                for (int numTir = 0; numTir < nbTirsDansSeq; numTir++)
                {
                    // Only a strictly larger absolute amplitude replaces the stored maximum, so
                    // when two amplitudes are equal the first one seen is kept.
                    float amp = (float)Math.abs(amplitudes[numTirAbsolu][0]);
                    if (amp > tabAmpMax[numSequence][numTir])
                    {
                        try
                        {
                            // Example: a converted time of 8.0 with a delay of 5 and the flag off
                            // gives 13.0 µs; with a window length of 10, finSignal is 15, so the
                            // value is accepted.
                            double prof = distance[numTirAbsolu][0];
                            prof = paramPeer.convertPointToMs(prof) + gateDelay;
                            if (prof < finSignal)
                            {
                                tabProfMax[numSequence][numTir] = (float) prof; // en micro seconde
                                tabProfondeurFind[numSequence][numTir] = true;
                                tabAmpMax[numSequence][numTir] = amp;
                            }
                            else
                            {
                                // The out-of-window amplitude is not stored, so a later amplitude
                                // that is still above the previous maximum can replace the NaN
                                // with a valid time.
                                tabProfondeurFind[numSequence][numTir] = false;
                                tabProfMax[numSequence][numTir] = Float.NaN;
                            }
                        }
                        catch (ConversionException e)
                        {
                            tabProfondeurFind[numSequence][numTir] = false;
                            tabProfMax[numSequence][numTir] = Float.NaN;
                        }
                    }
                    numTirAbsolu++;
                }
            }
            // The delay table is refreshed after each update, so the measured times appear while
            // the calibration runs.
            controle.getTableModelDelaiTemporel().fireTableDataChanged();
            // Auto-stop needs every shot to hold a non-NaN time. The listener is removed at once
            // so that no further update is processed, and endCalibration is deferred to the Swing
            // event queue, where any exception it throws is discarded.
            if (tabProfMaxCompleted() && getStopAuto())
            {
                paramPeer = (ParametresGenerauxEx) raf.getParametresGeneraux();
                Porte[] tabP = paramPeer.getDefPortes().getPortes();
                tabP[getIndexPorte()].removePropertyChangeListener(this);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    { 
                        try { endCalibration(); } catch (Exception e) { }
                    }
                });
            }
        }
        
        /**
         * Returns false as soon as one entry is NaN. Because entries start at 0 rather than NaN, a
         * shot that never received an amplitude above 0 counts as complete.
         */
        private boolean tabProfMaxCompleted()
        {
            for (int s = 0; s < tabProfMax.length; s++)
                for (int t = 0; t < tabProfMax[s].length; t++)
                {
                    if (Float.isNaN(tabProfMax[s][t])) return false;
                }
            return true;
        }
        
        /**
         * Detaches the listener, clears both flags and stops the download. Complete measures give
         * status OFF and, if checkCalibration agrees, active corrections. Incomplete or absent
         * measures give status KO and inactive corrections. The download then restarts with the
         * request that ends A-scan delivery.
         */
        public void endCalibration() throws AppliException, PropertyVetoException
        {
            ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            Controle controle = cdce.getReglageActif().getControle();
            
            paramPeer = (ParametresGenerauxEx) getRafaleCour().getParametresGeneraux();
            DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
            Porte[] tabP = paramPeer.getDefPortes().getPortes();
            tabP[getIndexPorte()].removePropertyChangeListener(this);
            calibrationEnPause = false;
            calibrationEncours = false;
            dda.stop();
            if (tabProfMax != null)
            {
                // Controle des tableaux pour ne pas avoir de NaN
                if (tabProfMaxCompleted())
                {
                    controle.setCurrentDelaiTemporelStatus(CALIBRATION_DT_OFF);

                    tabP[getIndexPorte()].removePropertyChangeListener(this);
                    // Vérification de la calibration (et corrections éventuelles)
                    if (checkCalibration())
                    {
                        // This runs only when checkCalibration returned true. If it returns false,
                        // the status stays OFF but the corrections are neither activated nor
                        // stored.
                        setDelaiTemporelActif(true);
                        setCalibration();
                    }
                }
                else
                {
                    controle.setCurrentDelaiTemporelStatus(CALIBRATION_DT_KO);
                    tabP[getIndexPorte()].removePropertyChangeListener(this); // Pas besoin de le refaire : voir à simplifier
                    setDelaiTemporelActif(false);
                }
            }
            else
            {
                controle.setCurrentDelaiTemporelStatus(CALIBRATION_DT_KO);
                tabP[getIndexPorte()].removePropertyChangeListener(this); // Pas besoin de le refaire : voir à simplifier
                setDelaiTemporelActif(false);
            }
            // Envoi d'une requête pour ne pas recevoir les ASCAN
            dda.setSpecialRequest(-2,-2,-2, -2, null, true);
            dda.start();
            updateIcon();
        }
        
        /**
         * Linear interpolation of the time at the given depth. The segment used is the first with
         * pathZ[i] ≤ depth < pathZ[i+1]; with none, the last segment is extended. Example: Z [0,
         * 10, 20], times [0, 4, 8], depth 15 selects i=1 and gives (5/10)·4 + 4 = 6. The path
         * needs at least two points.
         */
        private double getTimeTD(double[] pathZ, double[] pathTime, float profondeur)
        {
            int indice = -1;
            for (int i = 0; i < pathZ.length - 1; i++) //exclu la dernier
            {
                if (pathZ[i] <= profondeur && pathZ[i + 1] > profondeur)
                {
                    indice = i;
                    break;
                }
            }
            // A depth below the first point also falls here, so it is extrapolated from the last
            // segment rather than the first.
            if (indice == -1) indice = pathZ.length - 2; // exclu le dernier, déjà pris en compte
            // Moyenne pondéré pour trouver le temps
            return ((profondeur - pathZ[indice])/(pathZ[indice + 1] - pathZ[indice]))*(pathTime[indice + 1] - pathTime[indice]) + pathTime[indice];
        }
        
        /**
         * Same interpolation as getTimeTD, but on a distance axis rebuilt from the 3D segment
         * lengths instead of raw Z. z[0] is minus the first segment length, z[1] is 0, and each
         * later z[i] is z[i-1] plus the length of segment i-1..i, so the axis is cumulative. Each
         * value is rounded through float.
         */
        private double getTimeSP(double[] pathX, double[] pathY, double[] pathZ, double[] pathTime, float profondeur)
        {
            int indice = -1;
            double[] z = new double[pathZ.length];
            // Example: the points (0,0,0), (0,0,3) and (0,4,3) give z[0] = -3, z[1] = 0 and z[2] =
            // 4, so depth is measured from the second path point.
            for (int i = 1; i < pathX.length; i++)
            {
                double a = Math.pow((pathX[i-1]- pathX[i]),2);
                a += Math.pow((pathY[i-1]- pathY[i]),2);
                a += Math.pow((pathZ[i-1]- pathZ[i]),2);
                // Le pathZ peut être inverse comparé au pathZ du mode TD : on fait manuellement
                if (i == 1)
                {
                    z[0] = (float) - Math.sqrt(a);
                    z[i] = 0;
                }
                else z[i] = (float) (z[i-1] + Math.sqrt(a));
            }
            // The segment search and the fallback to the last segment are the same as in
            // getTimeTD, applied to the rebuilt axis z.
            for (int i = 0; i < pathZ.length - 1; i++) //exclu la dernier
            {
                if (z[i] <= profondeur && z[i + 1] > profondeur)
                {
                    indice = i;
                    break;
                }
            }
            if (indice == -1) indice = pathZ.length - 2; // exclu le dernier, déjà pris en compte
            // Moyenne pondéré pour trouver le temps
            return ((profondeur - z[indice])/(z[indice + 1] - z[indice]))*(pathTime[indice + 1] - pathTime[indice]) + pathTime[indice];
        }
    }
    
    /**
     * The stop button acts only while the current object is calibrating. It ends the calibration
     * through that object's start action, then pushes the resulting active state; any exception is
     * wrapped and processed.
     */
    private class CalibrationStop extends DAbstractAction
    {
        public CalibrationStop()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/acqStop.gif");
            putValue(
                Action.ACTION_COMMAND_KEY,
                DelaiTemporelAutoEx.this.toString()
            );
            putValue(
                Action.SMALL_ICON,
                new ImageIcon(url)
            );            
        }
      
        protected void doActionPerformed(ActionEvent e)
        {
            try 
            {
                DelaiTemporelAutoEx currentObj = getCurrentObj();
                if (currentObj.calibrationEncours)
                {
                    currentObj.calibrationStart.endCalibration();
                
                    ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                    Controle controle = cdce.getReglageActif().getControle();
                    try 
                    { 
                        controle.setCurrentDelaiTemporelState(getDelaiTemporelActif());
                    } 
                    catch (PropertyVetoException pve) 
                    { 
                        new AppliException(pve).process();	
                    }       
                }
            }
            catch (Exception ex) { new AppliException(ex).process(); }
        }
    }

    /**
     * The reset button is ignored while a calibration runs. Otherwise it clears the calibration,
     * sets the status to OFF and pushes the now inactive state.
     */
    private class CalibrationRaz extends DAbstractAction
    {
        public CalibrationRaz()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Refresh24.gif");
            putValue(
                Action.ACTION_COMMAND_KEY,
                DelaiTemporelAutoEx.this.toString()
            );
             putValue(
                Action.SMALL_ICON,
                new ImageIcon(url)
            );            
        }
 
        /**
         * The "enabled" event is fired again with !b as the old value, so listeners are notified
         * even when the state did not change; the save and load actions do the same.
         */
        public void setEnabled(boolean b) 
        {
            super.setEnabled(b);
            firePropertyChange("enabled", !b, b);
        }
        
        protected void doActionPerformed(ActionEvent e)
        {
            try 
            {
                DelaiTemporelAutoEx currentObj = getCurrentObj();
                if (currentObj.calibrationEncours) return;
                currentObj.razCalibration();

                ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                Controle controle = cdce.getReglageActif().getControle();
                controle.setCurrentDelaiTemporelStatus(CALIBRATION_DT_OFF);
                try 
                { 
                    controle.setCurrentDelaiTemporelState(getDelaiTemporelActif());
                } 
                catch (PropertyVetoException pve) 
                { 
                    new AppliException(pve).process();	
                }
            }
            catch (Exception ex) { new AppliException(ex).process(); }
        }
    }
    
    /**
     * Switches the corrections off, drops the measurement arrays and clears the values stored in
     * the superclass, then refreshes the table. After this, getDelaiTemporelMesures falls back to
     * the now null superclass value.
     */
    protected void razCalibration() throws AppliException, PropertyVetoException
    {
        try
        {
            if (appareil != null) appareil.startSendParam();
            setDelaiTemporelActif(false);
            tabAmpMax = null;
            tabProfMax = null;
            tabDelaiCalcul = null;
            tabProfondeurFind = null;
            setDelaiTemporelMesures(null);
            setDelaiTemporelCorrections(null);
            Controle c = Controle.getControle(getRafaleCour());
            c.getTableModelDelaiTemporel().fireTableDataChanged();
        }
        finally
        {
            try
            {
                if (appareil != null) appareil.stopSendParam();
            }
            catch (AppliException e) {}
        }
    }
    
    /**
     * Smallest effective delay for a proposed digitization delay, with the display offset taken
     * from the salvo; the corrections count only when they are active.
     */
    protected double getRetardNumMinRetard(double retard)
    {
        double offset = getRafaleCour().getOffsetDisplayAscan();
        double rMin = getRetardNumMin(retard, offset, getDelaiTemporelActif() ? getDelaiTemporelCorrections() : null);
        return rMin;        
    }
    
    /**
     * Same computation as getRetardNumMinRetard, but for a proposed offset, with the current
     * digitization delay read from the salvo parameters.
     */
    protected double getRetardNumMinOffset(double offset)
    {
        double retard = ((ParametresGenerauxEx)getRafaleCour().getParametresGeneraux()).getRetardNumerisation();
        double rMin = getRetardNumMin(retard, offset, getDelaiTemporelActif() ? getDelaiTemporelCorrections() : null);
        return rMin;        
    }
    
    /**
     * Minimum of delay + offset + correction over every shot; with no corrections it is just delay
     * + offset. Example: delay 2, offset 0.5 and corrections [[-1, -3]] give -0.5. A correction
     * array with no entries returns Float.MAX_VALUE.
     */
    private double getRetardNumMin(double retardCourant, double offset, float[][] delai)
    {
        double rMin = Float.MAX_VALUE;  
        if (delai == null) rMin = retardCourant + offset;
        else
            for (int s = 0; s < delai.length; s++)
                for (int t = 0; t < delai[s].length; t++)
                {
                    double r = retardCourant + offset + delai[s][t];  
                    if (r < rMin) rMin = r;
                }
        return rMin;
    }
    
    /**
     * Uses the freshly computed corrections, whether or not they are active. If the minimum is
     * negative, it proposes raising the digitization delay and returns true only if the user
     * accepts and the new value is not vetoed.
     */
    private boolean checkCalibration()
    {
        float[][] delai = getDelaiTemporel();
        double offset = getRafaleCour().getOffsetDisplayAscan();
        double retard = ((ParametresGenerauxEx)getRafaleCour().getParametresGeneraux()).getRetardNumerisation();
        double rMin = getRetardNumMin(retard, offset, delai);
        if (rMin < 0)
        {
            // Example: delay 2 and rMin -0.5 give r = 2.51, which raises every shot by 0.51, so
            // the new minimum becomes 0.01 instead of 0.
            double r = retard - rMin + 0.01;  // 0.01 ajouté pour être sûr de ne pas avoir un résultat égal à 0
            String s = res.getString("mes1") + " " + String.format("%.2f", r) + " " + res.getString("mes2");
            int ret = MJOptionPane.showConfirmDialog(null, s, res.getString("erreur"), JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.YES_OPTION)
            {
                // A vetoed change is ignored and leads to the false return below, the same outcome
                // as declining.
                try
                {
                    ((ParametresGenerauxEx)getRafaleCour().getParametresGeneraux()).setRetardNumerisation(r);
                    return true;
                }
                catch (PropertyVetoException e) {}
                return false;
            }
            else return false;
        }
        else
            return true;
    }
    
    /**
     * Copies tabProfMax as the measures and the fitted values as the corrections into the
     * superclass, inside the device bracket. After this, getDelaiTemporelCorrections returns the
     * new values.
     */
    protected void setCalibration() throws AppliException, PropertyVetoException
    {
        try
        {
            if (appareil != null) appareil.startSendParam();
            setDelaiTemporelActif(true);
            setDelaiTemporelMesures(tabProfMax);
            setDelaiTemporelCorrections(getDelaiTemporel());
            Controle c = Controle.getControle(getRafaleCour());
            c.getTableModelDelaiTemporel().fireTableDataChanged();
        }
        finally
        {
            try
            {
                if (appareil != null) appareil.stopSendParam();
            }
            catch (AppliException e) {}
        }
    }
    
    /**
     * Returns null when the UI, its data, the source manager or the active settings are missing,
     * or when the current salvo id is -1; otherwise it returns that salvo from control zone 0.
     */
    private Rafale getRafaleCour()
    {
        M2kIhm root = M2k.getIhmStatic();
        if (root == null || root.getM2kData() == null) return null;
        SourceManagerREx smr = (SourceManagerREx) root.getM2kData().getConfigurationDeControle().getSourceManagerR();
        if (smr == null) return null;
        int numRaf = smr.getCurrentSalvoId();
        if (smr.getReglagesUsActif() == null) return null;
        if (numRaf == -1) return null;
        return smr.getReglagesUsActif().getControle().getControleZones(0).getRafales(numRaf);
    }
    
    /**
     * Returns the DelaiTemporelAutoEx held by the current salvo's general parameters, or null when
     * there is no current salvo. The cast requires that object to be of this class.
     */
    private DelaiTemporelAutoEx getCurrentObj()
    {
        if (getRafaleCour() == null) return null;
        return (DelaiTemporelAutoEx)getRafaleCour().getParametresGeneraux().getDelaiTemporelAuto();
    }
    
    /**
     * Toggle for applying the corrections: the stop icon is shown while they are active and the
     * start icon while they are not.
     */
    private class DelaiTemporelApply extends DAbstractAction
    {
        ImageIcon startIcon, stopIcon;
        public DelaiTemporelApply()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/acqStop.gif");
            stopIcon = new ImageIcon(url);
            url = this.getClass().getClassLoader().getResource("fr/callarex/images/acqStart.gif");
            startIcon = new ImageIcon(url);
            // The icon is set from the outer object's active flag when the action is built, and
            // setDelaiTemporelActif keeps it in sync afterwards.
            updateIcon();
            putValue(Action.ACTION_COMMAND_KEY, DelaiTemporelAutoEx.this.toString());
        }

        public void updateIcon()
        {
            if (getDelaiTemporelActif()) putValue(Action.SMALL_ICON, stopIcon);
            else putValue(Action.SMALL_ICON, startIcon);
        }
        
        /**
         * Flips the current object's active flag, then applies it; veto and application errors are
         * both processed here.
         */
        protected void doActionPerformed(ActionEvent e)
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            try 
            {
                currentObj.setDelaiTemporelActif(!currentObj.getDelaiTemporelActif());
                currentObj.applyActifDelaiTemporel();
            }
            catch (PropertyVetoException pve)
            {
                new AppliException(pve).process();
            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }
     }

    /**
     * If the download was running, it is stopped for the change and restarted in the finally
     * block. The device bracket wraps the walk over every sequence and shot, then the table is
     * refreshed. A running download is stopped before the bracket opens and restarted before it
     * closes.
     */
    private void applyActifDelaiTemporel() throws PropertyVetoException, AppliException
    {
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted) DataDownloadAdapter.getInstance().stop();
            appareil.startSendParam();
            Sequence[] tabS = getRafaleCour().getSequences();
            float[][] tabDelai = null;
            if (getDelaiTemporelActif()) tabDelai = getDelaiTemporelCorrections();
            // Parcours de toutes les séquences
            for (int numSequence = 0; numSequence < tabS.length; numSequence++)
            {
                Tir[] tabTir = tabS[numSequence].getTirs();
                int nbTirsDansSeq = tabTir.length;
                // Parcours de tous les tirs de la séquences
                for (int numTir = 0; numTir < nbTirsDansSeq; numTir++)
                {
                    // Each shot takes its stored correction, or 0 when inactive; the correction
                    // array must have a row per sequence and an entry per shot, or the indexing
                    // fails.
                    double d = tabDelai != null ? tabDelai[numSequence][numTir] : 0D;
                }
            } 
            Controle c = Controle.getControle(getRafaleCour());
            c.getTableModelDelaiTemporel().fireTableDataChanged();
        }
        finally
        {
            try
            {
                if (isStarted) DataDownloadAdapter.getInstance().start();
                appareil.stopSendParam();
            }
            catch (AppliException e) {}               
        }
    }
    
    /**
     * The apply button's icon is refreshed after each change, so it always shows the current flag.
     */
    public void setDelaiTemporelActif(boolean b) throws PropertyVetoException
    {
        super.setDelaiTemporelActif(b);
        delaiTemporelApply.updateIcon();
    }
    
    /**
     * Sets the flag and applies it at once; application errors are processed here, while a veto
     * from the flag setter propagates to the caller.
     */
    public void setCurrentDelaiTemporelActif(boolean b) throws PropertyVetoException
    {
        setDelaiTemporelActif(b);
        try
        {
            applyActifDelaiTemporel();
        }
        catch (AppliException ae) 
        {
            ae.process();
        }
    }
    
    /**
     * Writes the current object's settings and its per-sequence measure and correction rows to an
     * XML file chosen by the user; the work is delegated to the current object's save action.
     */
    private class CalibrationSave extends DAbstractAction
    {
        public CalibrationSave()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(Action.SMALL_ICON, icon);
            putValue(Action.ACTION_COMMAND_KEY, DelaiTemporelAutoEx.this.toString());
        }
        
        public void setEnabled(boolean b) 
        {
            super.setEnabled(b);
            firePropertyChange("enabled", !b, b);
        }        
 
        protected void doActionPerformed(ActionEvent e)
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            currentObj.calibrationSave.doActionPerformedReel(e);
        }
        
        protected void doActionPerformedReel(ActionEvent e)
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            
            DelaiTemporelSave dts = DelaitemporelsaveFactory.createDelaiTemporelSave();
            dts.setProfondeur(currentObj.getProfondeurNominale());
            dts.setIsEnabled(currentObj.getDelaiTemporelActif());
            dts.setNumPorte(currentObj.getIndexPorte());
            dts.setMode(currentObj.getIndexMode());
            RafaleEx raf = (RafaleEx)getRafaleCour();
            
            // The configured sequence count is what a later load compares against; the number of
            // curves follows the length of the sequence array instead.
            int nbSequence = raf.getSequencesLength();
            dts.setNbSequencesConfig(nbSequence);
            
            int nbSeq = raf.getSequences().length;
            CourbeCorrection[] tabCourbe = new CourbeCorrection[nbSeq];
            
            for (int s = 0; s < nbSeq; s++)
            {
                CourbeCorrection cd = DelaitemporelsaveFactory.createCourbeCorrection();
                // The measures come from getDelaiTemporelMesures, so after a calibration has run
                // they are the live tabProfMax values even if the results were never stored.
                cd.setDelaiTemporels(raf.getParametresGeneraux().getDelaiTemporelAuto().getDelaiTemporelCorrections()[s]);
                cd.setMesureDelaiTemporels(raf.getParametresGeneraux().getDelaiTemporelAuto().getDelaiTemporelMesures()[s]);
                tabCourbe[s] = cd;
            }
            dts.setCourbeCorrections(tabCourbe);
            
            String xmlFileFullPath;
            XmlClassLoader classLoader = new XmlClassLoader();
            M2k m = (M2k) ApplicationServeur.getApplication();
            // The desk folder and then its delaitemporel subfolder are created one level at a
            // time, so the file chooser opens on a folder that exists.
            String dataDir = m.getDataDir() + "/desk";
            DFile file = new DFile(dataDir);
            if (!file.exists()) file.mkdir();
            dataDir = dataDir + "/delaitemporel";
            file = new DFile(dataDir);
            if (!file.exists()) file.mkdir();
            
            String title = res.getString("writeTitle");
                    
            xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", title, null, null, null, title, false);
            if  (xmlFileFullPath == null) return;
            // The path is passed through DFile.addExtension with "xml" before the existence check,
            // so the file checked is the file written.
            xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
            file = new DFile(xmlFileFullPath);
            boolean save = true;
            // Overwriting needs OK in the confirmation dialog; any other answer skips writing
            // without a message.
            if (file.exists())
            {
                String msg = res.getString("writeFileExistsMsg") + " :\n" + xmlFileFullPath + "\n" + res.getString("replace") + " ? ";
                int ok = MJOptionPane.showConfirmDialog(
                            ApplicationServeur.getApplication().getMainComponent(),
                            msg,title,JOptionPane.OK_CANCEL_OPTION);
                if (ok == JOptionPane.OK_OPTION)
                    save = true;
                else
                    save = false;
            }
            if (save)
            {
                try
                {
                    XmlWriter writer = new XmlWriter(classLoader);
                    // The DTD is parsed into the class loader before writing, and values equal to
                    // the defaults are not written.
                    classLoader.parseDtd(DelaitemporelsaveFactory.getDtdPublicId(),
                                         DelaitemporelsaveFactory.getDtdName());
                    writer.setWriteDefaultValues(false);
                    writer.write(dts, xmlFileFullPath);
                }
                catch (AppliException ae)
                {
                     ae.process();
                }
            }
        }
    }

    /**
     * Reads a saved calibration, checks it against the current salvo and restores the current
     * object's settings and stored measures and corrections.
     */
    private class CalibrationLoad extends DAbstractAction
    {
        public CalibrationLoad()
        {
            URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(Action.SMALL_ICON, icon);
            putValue(Action.ACTION_COMMAND_KEY, DelaiTemporelAutoEx.this.toString());
        }
        
        public void setEnabled(boolean b) 
        {
            super.setEnabled(b);
            firePropertyChange("enabled", !b, b);
        }       
 
        protected void doActionPerformed(ActionEvent e)
        {
            DelaiTemporelAutoEx currentObj = getCurrentObj();
            currentObj.calibrationLoad.doActionPerformedReel(e);
        }
        
        protected void doActionPerformedReel(ActionEvent e)
        {
            String xmlFileFullPath;
            DFile file = null;
            String title = res.getString("readTitle");
                   
            M2k m = (M2k) ApplicationServeur.getApplication();
            String dataDir = m.getDataDir() + "/desk";
            file = new DFile(dataDir);
            if (!file.exists())
                file.mkdir();
            dataDir = dataDir + "/delaitemporel";
            file = new DFile(dataDir);
            if (!file.exists())
                file.mkdir();
            boolean continuer = true;
            
            // Keeps asking until an existing file is chosen. For a missing file, the first option
            // of the warning dialog ends the load, and any other answer, closing the dialog
            // included, opens the chooser again.
            while (continuer)
            {
                continuer = false;
                xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
                                  dataDir, "xml", "m2m",
                                  title,
                                  null, null, null,
                                  title, false);
                if (xmlFileFullPath == null) return;
                xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                file = new DFile(xmlFileFullPath);
                if (!file.exists())
                {
                    Object[] options = { res.getString("ok"), res.getString("cancel") };
                    String msg = res.getString("readFileNotFoundMsg") + " : " +xmlFileFullPath;
                    int answer = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                                                               msg,
                                                               title,
                                                               JOptionPane.OK_CANCEL_OPTION,
                                                               JOptionPane.WARNING_MESSAGE,
                                                               null,
                                                               options,
                                                               options[0]);
                    if (answer != JOptionPane.OK_OPTION)
                        continuer = true;
                    else
                        return;
                }
            }
            
            DelaiTemporelSave dts;
            XmlReader xmlReader = null;
            xmlReader = new XmlReader(new XmlClassLoader());
            
            try
            {
                // A file is accepted only if its saved sequence count equals the salvo's
                // configured count; otherwise an error dialog ends the load. The finally block
                // calls stopSendParam on every exit from this try.
                dts = (DelaiTemporelSave) xmlReader.read(file.toURL());

                DelaiTemporelAutoEx currentObj = getCurrentObj();
                int nbSeq = dts.getNbSequencesConfig();
                RafaleEx raf = (RafaleEx)getRafaleCour();
                
                raf.getSequencesLength();
                boolean regOk = true;
                if (raf.getSequencesLength() != nbSeq) regOk = false;
                appareil.startSendParam();
                
                if (! regOk)
                {
                    MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"), title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The settings are restored on the current object; setting the active flag also
                // refreshes the apply button's icon.
                currentObj.setProfondeurNominale(dts.getProfondeur());
                currentObj.setDelaiTemporelActif(dts.getIsEnabled());
                currentObj.setIndexPorte(dts.getNumPorte());
                currentObj.setIndexMode(dts.getMode());
                
                CourbeCorrection[] tabCourbe = dts.getCourbeCorrections();
                nbSeq = tabCourbe.length;
                float[][] mesure = new float[nbSeq][];
                float[][] correction = new float[nbSeq][];
                // The number of restored rows follows the file's curve count, and each row keeps
                // the length it had when saved.
                for (int s = 0; s < nbSeq; s++)
                {
                    correction[s] = tabCourbe[s].getDelaiTemporels();
                    mesure[s] = tabCourbe[s].getMesureDelaiTemporels();
                }
                raf.getParametresGeneraux().getDelaiTemporelAuto().setDelaiTemporelMesures(mesure);
                raf.getParametresGeneraux().getDelaiTemporelAuto().setDelaiTemporelCorrections(correction);
                
                ConfigurationDeControleEx cdce = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                Controle controle = cdce.getReglageActif().getControle();
                {
                    // The saved enabled state is pushed to the active settings' Controle; a veto
                    // there is processed without undoing the values already restored.
                    try
                    {
                        controle.setCurrentDelaiTemporelState(dts.getIsEnabled());
                    }
                    catch (PropertyVetoException pve) 
                    { 
                        new AppliException(pve).process();	
                    }
                }
            }
            catch (Exception ae)
            {
                // Any failure while reading or restoring is wrapped and processed, so the user
                // gets an error report instead of an exception.
                new AppliException(ae).process();
            }
            finally
            {
                try
                {
                    appareil.stopSendParam();
                }
                catch (AppliException ae)
                {
                    ae.process();
                }
            }
        }
    }
}
