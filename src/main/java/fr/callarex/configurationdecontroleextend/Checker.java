/*
 * Checks whether the active ultrasonic setting and the acquisition scenario can run on the devices
 * of the chassis, and fills an array of AcqCharge indicators for display. The constructor lays out
 * the array once from the chassis devices: a cadence slot, one read-rate slot per module, one UDP
 * error slot per module when any PantherDevice uses fibre, then write rate, acquisition size,
 * speed, CPU/GPU and Saul gate slots. check() turns the scenario step into seconds. Each check
 * method then compares a value with a limit, sets OK, LIMITE or TROP with a message, and may
 * return a minimum period. The largest of these periods sets the speed limit.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.nativeaccess.PantherNativeAccess;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.config.AppPerf;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.Multi2000Pocket;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.porteextend.PorteEx;

import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * Classe qui permet de vérifier si certains paramètres de contrôle sont compatibles
 * avec certaines contraintes de la machine sur laquelle on veut faire la campagne.
 */
public class Checker {

    /**
     * Indice de la charge cadence. C'est la première.
     */
    private int INDICE_TEST_CADENCE;
    /**
     * Indice de la charge "débit de lecture hardware".
     * Il référence le premier module, puis les indices suivants référencent les suivants
     */
    private int INDICE_TEST_DEBIT_LECTURE_FIRST_APP;
    /**
     * Indice de la charge débit vers le disque.
     */
    private int INDICE_TEST_DEBIT_ECRITURE;
    /**
     * Indice de la charge taille d'acquisition.
     */
    private int INDICE_TEST_TAILLE_ACQUI;

    /**
     * Indice de la charge vitesse
     */
    private int INDICE_TEST_VITESSE;

    /**
     * Indice de l'indicateur sur la faisabilité de saul gate
     */
    private int INDICE_TEST_SAUL_GATE;

    /**
     * Indice de la charge cadence, cpu, gpu.
     */
    private int INDICE_TEST_CPU_GPU;

    /**
     * Indice du premier de la liste de charges de readErrorCount
     */
    private int INDICE_TEST_READ_ERROR_FIRST_APP;

    /**
     * Nombre d'indicateurs, donc de charges différentes.
     * On les gère dans un tableau.
     */
    private int TEST_NB = 7;

    /**
     * Counts the six fixed charges: cadence, write rate, acquisition size, speed, CPU/GPU and Saul
     * gate. initTabCharge adds the per-module charges to this count.
     */
    public static final int TEST_NB_STATIC = 6;

    /**
     * Nombre de modules sur l'ensemble du chassis
     */
    private int nbModuleTotal = 0;

    /**
     * Permet de savoir une fois pour toutes si une app est sur de la fibre
     */
    private boolean isFibre = false;

    /**
     * Tableau contenant les indicateurs.
     */
    private AcqCharge[] tabCharge = null;

    /**
     * Charge pour le trigger
     */
    private AcqChargeTrigger chargeTrigger = null;

    /**
     * Null until checkVitesse runs with an external trigger on an encoder trajectory. Every
     * checkVitesse call clears it first, so it reflects only the latest check.
     */
    public AcqChargeTrigger getChargeTrigger() {
        return chargeTrigger;
    }

    /**
     * Bundle looked up by Checker's class; every charge name, description and message below comes
     * from it by key.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(Checker.class);

    /**
     * Seuil en dessous duquel on considère que l'indicateur indique un résultat correct.
     */
    public static double coeffLow = 0.9;
    /**
     * Seuil jusqu'auquel on considère que l'indicateur indique un résultat limite.
     */
    public static double coeffMiddle = 1;

    /**
     * Constructeur. Initialise le tableau des charges.
     */
    public Checker() {
        // The slot layout and the UDP reset values are fixed here from the devices present at
        // construction, so a chassis with a different module count needs a new Checker.
        initTabCharge();
    }

    /**
     * Méthode qui initialise le tableau des charges. Elle place
     * les labels et les commentaires.
     *
     */
    private void initTabCharge() {
        // Counting pass: a PantherDevice adds one slot per entry of getModules() and any other
        // device adds one. A single PantherDevice on fibre is enough to switch on the UDP error
        // slots for the whole array.
        UsMDevice[] tabApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        int nbApp = tabApp.length;
        int nbModules = 0;
        for (int i = 0; i < nbApp; i++) {
            if (ChassisServerEx.isDeviceTypePanther(tabApp[i].getType())) {
                nbModules += (((PantherDevice) tabApp[i]).getModules()).length;
                if (((PantherDevice) tabApp[i]).getConnexionFibre()) {
                    isFibre = true;
                }
            }
            else {
                nbModules++;
            }
        }

        // Example: one PantherDevice with two modules on fibre plus one other device gives
        // nbModules 3, so TEST_NB = 6 + 3 × 2 = 12; without fibre it would be 6 + 3 = 9.
        TEST_NB =  isFibre ? TEST_NB_STATIC + nbModules * 2 : TEST_NB_STATIC + nbModules;

        // Indices are handed out in array order. For the 12-slot example: cadence 0, read rates 1
        // to 3, UDP errors 4 to 6, write 7, acquisition size 8, speed 9, CPU/GPU 10, Saul gate 11.
        // Without fibre the UDP error index is never read, because both the naming loop and
        // checkReadErrorCout are skipped.
        int indiceCour = 0;
        INDICE_TEST_CADENCE = indiceCour++;
        INDICE_TEST_DEBIT_LECTURE_FIRST_APP = indiceCour;
        nbModuleTotal = nbModules;
        for (int i = 0 ; i< nbModules; i++) {
            indiceCour++;
        }
        if (isFibre) {
            INDICE_TEST_READ_ERROR_FIRST_APP = indiceCour;
            for (int i = 0 ; i< nbModules; i++) {
                indiceCour++;
            }
        }
        INDICE_TEST_DEBIT_ECRITURE = indiceCour++;
        INDICE_TEST_TAILLE_ACQUI = indiceCour++;
        INDICE_TEST_VITESSE = indiceCour++;
        INDICE_TEST_CPU_GPU = indiceCour++;
        INDICE_TEST_SAUL_GATE = indiceCour++;

        // Every slot gets an AcqCharge before any index is configured, so the check methods never
        // meet a null slot.
        tabCharge = new AcqCharge[TEST_NB];
        for (int i=0; i < tabCharge.length; i++) {
            tabCharge[i] = new AcqCharge();
        }

        AcqCharge charge = tabCharge[INDICE_TEST_CADENCE];
        charge.setId(1);
        charge.setName(res.getString("cadence_name"));
        charge.setDescription(res.getString("cadence_comment"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        charge.setCurrentValueUnitStr("Hz");
        charge.setState(AcqCharge.OK);
        charge.setGroupId(1);

        charge = tabCharge[INDICE_TEST_VITESSE];
        charge.setId(2);
        charge.setName(res.getString("vitesse_name"));
        charge.setDescription(res.getString("vitesse_comment"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        charge.setCurrentValueUnitStr("mm/s");
        charge.setState(AcqCharge.OK);
        charge.setGroupId(1);

        // Walks the modules while indiceApp tracks the owning device. nbModuleAppDone counts the
        // modules already named for that device; when it reaches the device's module count it
        // resets and the walk moves to the next device. For a PantherDevice with two modules, i =
        // 0 and 1 give "module n°1" and "module n°2", and then indiceApp advances.
        int indiceApp = 0;
        int nbModuleAppDone = 0;
        for (int i = 0; i < nbModules; i++) {
            int nbModuleApp = 1;
            if (ChassisServerEx.isDeviceTypePanther(tabApp[indiceApp].getType())) {
                nbModuleApp = (((PantherDevice) tabApp[indiceApp]).getModules()).length;
            }
            charge = tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i];
            charge.setId(3);
            // The module number is added only when the device has more than one module; a
            // single-module device is named by serial number alone.
            String name = res.getString("dLecture_name") + ", "+ res.getString("app")+" n°"+ tabApp[indiceApp].getSerialNumber();
            if (nbModuleApp > 1) {
                name = res.getString("dLecture_name") + ", "+ res.getString("app")+" n°"+ tabApp[indiceApp].getSerialNumber()+ ", "+res.getString("module")+ " n°"+(nbModuleAppDone+1);
            }
            charge.setName(name);

            charge.setDescription(res.getString("dLecture_comment"));
            charge.setComment(null);
            charge.setCurrentValue(0);
            charge.setCurrentValueUnitStr(res.getString("unitMegaBytes")+"/s");
            charge.setState(AcqCharge.OK);
            charge.setGroupId(0);

            if (++nbModuleAppDone == nbModuleApp) {
                nbModuleAppDone = 0;
                indiceApp++;
            }
        }

        charge = tabCharge[INDICE_TEST_DEBIT_ECRITURE];
        charge.setId(4);
        charge.setName(res.getString("dEcriture_name"));
        charge.setDescription(res.getString("dEcriture_name"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        charge.setCurrentValueUnitStr(res.getString("unitMegaBytes")+"/s");
        charge.setState(AcqCharge.OK);
        charge.setGroupId(0);

        charge = tabCharge[INDICE_TEST_TAILLE_ACQUI];
        charge.setId(5);
        charge.setName(res.getString("tAcqui_name"));
        charge.setDescription(res.getString("tAcqui_comment"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        // No unit is set here; checkTailleAcqui sets it when it scales the size to KB, MB or GB.
        charge.setState(AcqCharge.OK);
        charge.setGroupId(0);

        charge = tabCharge[INDICE_TEST_CPU_GPU];
        // Ids are not indices. CPU/GPU gets id 7 and Saul gate gets id 6, while the read-rate and
        // UDP error charges all share id 3, which matters for getAcqCharge lookups.
        charge.setId(7);
        charge.setName(res.getString("tCadenceTFM"));
        charge.setDescription(res.getString("cadenceTFM"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        charge.setState(AcqCharge.OK);
        charge.setGroupId(1);

        charge = tabCharge[INDICE_TEST_SAUL_GATE];
        charge.setId(6);
        charge.setName(res.getString("tGateSaul"));
        charge.setDescription(res.getString("gateSaul"));
        charge.setComment(null);
        charge.setCurrentValue(0);
        charge.setState(AcqCharge.OK);
        charge.setGroupId(0);

        // UDP error slots follow the same device and module walk as the read-rate slots. A
        // non-Panther device still gets a slot, with a null device, no reset value and no module
        // number in its name.
        if (isFibre) {
            indiceApp = 0;
            nbModuleAppDone = 0;
            for (int i = 0; i < nbModules; i++) {
                PantherDevice device = ChassisServerEx.isDeviceTypePanther(tabApp[indiceApp].getType()) ? ((PantherDevice) tabApp[indiceApp]) : null;
                int nbModuleApp = device != null ? device.getModules().length : 1;
                charge = tabCharge[INDICE_TEST_READ_ERROR_FIRST_APP + i];
                // The current UDP error counter is stored as the reset value, so the displayed
                // count starts at 0 and later shows only errors that arose since construction.
                // The second module of a Panther reads counter 1, and the first reads counter 0.
                if (device != null) {
                    charge.setResetVal(device.getDll().getUDPErrorCount(nbModuleAppDone));
                }
                String name = res.getString("Error UDP count") + ", "+ res.getString("app")+" n°"+ tabApp[indiceApp].getSerialNumber();
                if (nbModuleApp > 1) {
                    name = res.getString("Error UDP count") + ", "+ res.getString("app")+" n°"+ tabApp[indiceApp].getSerialNumber()+ ", "+res.getString("module")+ " n°"+(nbModuleAppDone+1);
                }

                // The walk advances here, before the name is applied, because name already holds
                // the text built for the current module.
                if (++nbModuleAppDone == nbModuleApp) {
                    nbModuleAppDone = 0;
                    indiceApp++;
                }
                charge.setName(name);
                charge.setComment(null);
                charge.setCurrentValue(0);
                // Marked resetable with unit "Bytes". calcReadErrorCount later shows the live
                // counter minus the reset value stored above.
                charge.setResetable(true);
                charge.setState(AcqCharge.OK);
                charge.setCurrentValueUnitStr("Bytes");
                charge.setId(3);
                charge.setGroupId(1);
                charge.setDescription(res.getString("Error UDP count"));
            }
        }
    }

    /**
     * Vérifie si les paramètres en cours sont plausibles.
     * @return le tableau des charges à afficher.
     * @throws fr.ralbetor.application.errtrace.AppliException
     */
    public AcqCharge[] check() throws AppliException {
        // The scenario is read fresh on each call, so a changed step, speed or trigger source is
        // picked up without rebuilding the Checker.
        ScenarioEx sc = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();

        Trajectoire tPrim = sc.getPrimaryAxisTrajectory();
        double vitesse = tPrim.getSpeed();
        double pas = tPrim.getPas();
        // When the primary trajectory is in time, its step is already in seconds, so the speed
        // becomes 1. The step is then cut down to a whole multiple of the period of the lowest
        // shot frequency over all bursts. With no active setting, the step is kept as it is.
        if (sc.isTrajPrimaireTemps()) {
            vitesse = 1.0d;
            ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();
            ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
            double freq = Integer.MAX_VALUE;
            if (reg != null) {
                for (Rafale raf : reg.getAllRafales()) {
                    double freqLocal = raf.getParametresGeneraux().getFrequenceTir();
                    if (freqLocal < freq) {
                        freq = freqLocal;
                    }

                }
                // Example: a lowest frequency of 1000 Hz gives a period of 0.001 s, so a step of
                // 0.0125 s becomes 0.0125 − 0.0005 = 0.012 s.
                freq = 1d/freq;
                pas  = pas - (pas % freq);
            }
        }
        else {
            // Trigger source 0 takes the step from the scenario trigger step, and the speed of 1
            // keeps it unchanged. Otherwise pas stays a distance and is divided by the speed
            // below; for example, 2 mm at 100 mm/s gives 0.02 s.
            if (sc.getTriggerSource() == 0) {
                pas = sc.getTriggerStep();
                vitesse = 1.0d;
            }
        }

        // With the fast trigger, the speed indicator is first filled from the raw step. When an
        // active setting exists, check(pasS) runs checkVitesse again with the largest minimum
        // period, and that later call decides the final state.
        if (sc.isTriggerFastUsed()) {
            checkVitesse(pas / vitesse);
        }
        double pasS = pas / vitesse;
        check(pasS);
        // The same array instance is returned on every call and updated in place, so a caller
        // holding it sees later results.
        return tabCharge;
    }
    /**
     * Runs the checks in a fixed order. The period-returning checks run first, the speed check
     * uses their maximum, and the indicators that do not affect the step run last.
     */
    private void check(double pas) throws AppliException {
        ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();
        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
        // Without an active setting, nothing is updated and the charges keep their previous
        // values.
        if (reg == null) {
            return;
        }
        // pasMin collects the largest minimum period, in seconds, among the cadence, read-rate and
        // write-rate checks. The speed check then uses it as the shortest step the hardware can
        // sustain.
        double pasMin = 0d;
        double pasCour = 0d;

        pasCour = checkCadence(pas);
        if (pasCour > pasMin) pasMin = pasCour;

        pasCour = checkDebitLectureHardware(pas);
        if (pasCour > pasMin) pasMin = pasCour;

        long tailleRafaleEcrite = computeRafaleSize();
        // When raw data goes to a server or saving is off, the write indicator is forced to OK
        // with zero values and the "No Data Save" comment, and the write rate adds nothing to
        // pasMin.
        if (!isRawDataServerOrSaveDisable()) {
            pasCour = checkDebitEcriture(pas, tailleRafaleEcrite);
        }  else {
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setLimitValue(0);
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setCurrentValue(0);
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setComment("No Data Save");
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setState(AcqCharge.OK);
        }
        if (pasCour > pasMin) pasMin = pasCour;

        // checkCPUCharge returns pasMin unchanged, so the CPU/GPU indicator never lengthens the
        // step.
        pasCour = checkCPUCharge(pasMin);
        if (pasCour > pasMin) pasMin = pasCour;

        // Must come after every period check, because its limit is derived from pasMin.
        checkVitesse(pasMin);

        // The acquisition size indicator is left untouched when no data is saved.
        if (!isRawDataServerOrSaveDisable()) {
            checkTailleAcqui();
        }
        checkSaulGate();
        // UDP error counters are refreshed on every check; the method does nothing when no
        // PantherDevice uses fibre.
        checkReadErrorCout();
    }

    /**
     * Indique la prf min nécessaire au niveau du matériel pour le pas donné.
     * @param pas est le pas en secondes
     * @return tableau de resultat, un entier par app
     * @throws AppliException
     */
    public static int[] getPrfMin(double pas) throws AppliException {
        ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();
        UsMDevice[] app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
        // Returns null, not an empty array, when no setting is active. checkCadence only calls
        // this method after its own null check.
        if (reg == null) {
            return null;
        }
        // When the first device is a Multi2000Pocket, 0.005 s is taken off the step for every
        // device before the frequency is computed. For example, a step of 0.015 s with 64 shots
        // gives 64 / 0.01 = 6400 Hz.
        double deltaPause = 0d;
        if (app[0] instanceof Multi2000Pocket) {
            deltaPause = 0.005;
        }
        int[] freqMin = new int[app.length];

        int frequenceMax = Integer.MAX_VALUE;
        for (int i=0; i < app.length; i++) {
            // A device with no range (getNbPlage() of 0) keeps Integer.MAX_VALUE in its slot, and
            // callers treat that value as "no value".
            freqMin[i] = Integer.MAX_VALUE;
            int nbTir = reg.getNbTirsPhysiqueReelsAvecMoyennageTotal(
                    app[i].getSerialNumber());
            if (app[i].getNbPlage() > 0) {
                int f = ((Number) app[i].getParam("frequenceMax")).intValue();
                if (f < frequenceMax) {
                    frequenceMax = f;
                }
                // The frequency is the number of physical shots, including averaging, per step,
                // truncated to an int: 64 shots over 0.01 s need 6400 Hz.
                int freqLocal =  (int) (nbTir / (pas-deltaPause));
                if (freqLocal < freqMin[i]) {
                    freqMin[i] = freqLocal;
                }
                // frequenceMax is the running minimum over the devices seen so far, so each result
                // is capped by the smallest "frequenceMax" among the devices up to and including
                // this one. For example, 6400 Hz against a 5000 Hz maximum gives 5000.
                freqMin[i] = Math.min(freqMin[i], frequenceMax);
            }
        }
        return freqMin;
    }

    /**
     * Donne la prf max possible pour les appareils.
     * @return la prf max du premier appareil
     */
    public static int getPrfMax() throws AppliException {
        // Only the device at index 0 is consulted, and its "frequenceMax" parameter must be a
        // Number.
        UsMDevice app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
        int freqMax;

            freqMax = ((Number) app.getParam("frequenceMax")).intValue();

        return freqMax;
    }

    /**
     * Vérifie la cadence de tir déclenchée. Ceci dépend du paramètre de pas/tir (pasRafale).
     * Si jamais ce pas est infinitésimal et que donc la cadence de tir est supérieure à ce
     * que peut fournir un matériel, ce serait dommageable. De plus, on en profite pour placer dans l'objet
     * charge la cadence minimale nécessaire.
     * Met à jour le tableau des charges. Relatif au pas et à la période temporelle minimale entre 2 tirs.
     * @param pas est le pas en secondes
     * @return la période minimale
     * @throws AppliException
     */
    public double checkCadence(double pas) throws AppliException {

        UsMDevice[] app;
        app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        boolean isMax = false;
        ScenarioEx sc = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();
        ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();
        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
        if (reg == null) {
            return 0d;
        }

        double freq = 0d;
        double freqMin = 0d;
        double periodeMax = 0d;
        //récupérer temps de trigger maximum.
        for (int i=0; i<app.length; i++) {
            // Casts every device to MS8UsMDevice. The longest trigger duration, in microseconds,
            // becomes the returned period once converted to seconds.
            double periode = ((MS8UsMDevice) app[i]).getDureeTriggerMicroSec();
            if(periode > periodeMax) {
                periodeMax = periode;
            }
        }
        // Example: 200 µs gives 0.0002 s, and with a Multi2000Pocket first, 0.005 s is added,
        // giving 0.0052 s. check() compares this period, not the frequency, with the other minimum
        // periods.
        periodeMax = periodeMax / 1000000d;
        double deltaPause = 0d;
        if (app[0] instanceof Multi2000Pocket) {
            deltaPause = 0.005;
            periodeMax += deltaPause;
        }
        // Called with the same step after the null check above, so freqMinApp is not null here.
        int[] freqMinApp = getPrfMin(pas); //tableau de resultat, un entier par app
        int[] freqApp = new int[app.length];
        int frequenceMax = Integer.MAX_VALUE;

        int indexBad = -1;
        // For each device with ranges, freqApp takes the lowest shot frequency among the bursts
        // bound to that device; devices are matched by identity.
        for (int i = 0; i < app.length; i++) {
            freqApp[i] = Integer.MAX_VALUE;
            if (app[i].getNbPlage() > 0) {
                for (Rafale raf : reg.getAllRafales()) {
                    if (((RafaleEx) raf).getAppareil() == app[i] &&
                        raf.getParametresGeneraux().getFrequenceTir() < freqApp[i]) {
                        freqApp[i] = raf.getParametresGeneraux().getFrequenceTir();
                    }
                }
                int f = ((Number) app[i].getParam("frequenceMax")).intValue();
                if (f < frequenceMax) {
                    frequenceMax = f;
                }

                // isMax records that a required frequency reached the running device maximum,
                // meaning it was capped. It only changes the message when the two frequencies are
                // equal.
                if (freqMinApp[i] == frequenceMax) {
                    isMax = true;
                }

                // indexBad selects the device to display: the last device whose frequency is below
                // its requirement or, when none is below, the first device that exactly equals it.
                if (freqApp[i] < freqMinApp[i]) {
                    indexBad = i;
                }
                if (freqApp[i] == freqMinApp[i] && indexBad < 0) {
                    indexBad = i;
                }
            }
        }
        freq = 0;
        freqMin = 0;
        // When every device is fine, the first device with both values defined is shown. If there
        // is no such device, freq and freqMin stay 0 and, being equal, give LIMITE unless the fast
        // trigger is used.
        if (indexBad < 0) {
            for (int i = 0; i < freqApp.length; i++) {
                if (freqApp[i] != Integer.MAX_VALUE && freqMinApp[i] != Integer.MAX_VALUE) {
                    freqMin = freqMinApp[i];
                    freq = freqApp[i];
                    break;
                }
            }
        }
        else {
            freq = freqApp[indexBad];
            freqMin = freqMinApp[indexBad];
        }

        if (tabCharge !=null && tabCharge.length > INDICE_TEST_CADENCE) {
            tabCharge[INDICE_TEST_CADENCE].setCurrentValue(freq);
            tabCharge[INDICE_TEST_CADENCE].setLimitValue(freqMin);

            // Example: a set frequency of 5000 Hz against a required 6400 Hz gives TROP, 6400
            // against 6400 gives LIMITE, and the fast trigger always gives OK.
            if (freq > freqMin || sc.isTriggerFastUsed()) {
                tabCharge[INDICE_TEST_CADENCE].setComment(null);
                tabCharge[INDICE_TEST_CADENCE].setState(AcqCharge.OK);
            }
            else {
                if (freq == freqMin) {
                    if (isMax) {
                        tabCharge[INDICE_TEST_CADENCE].setComment(res.getString("freq_egale_max"));
                    } else {
                        tabCharge[INDICE_TEST_CADENCE].setComment(res.getString("freq_egale"));
                    }
                    tabCharge[INDICE_TEST_CADENCE].setState(AcqCharge.LIMITE);
                } else if (freq < freqMin) {
                    tabCharge[INDICE_TEST_CADENCE].setComment(res.getString("freq_inferieure"));
                    tabCharge[INDICE_TEST_CADENCE].setState(AcqCharge.TROP);

                }
            }
        }
        // Returned even when the indicator is not updated, because it depends only on trigger
        // durations.
        return periodeMax;
    }

    /**
     * Informe l utilisateur si une ou plusieurs des portes sont mal paramètrées : une porte
     * active sans synchro de fin doit avoir une largeur positive.
     * @return false si erreur dans la gestion des portes
     */
    public boolean isGateSettingOk() {
        boolean isOk = true;
        ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();
        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
        if (reg != null) {
            // Only zone 0 of the active setting is checked, and without an active setting the
            // result is true.
            for (int i = 0; i < reg.getControle().getControleZones(0).getRafalesLength(); i++) {
                Rafale raf = reg.getControle().getControleZones(0).getRafales(i);
                ParametresGenerauxEx pg = (ParametresGenerauxEx) raf.getParametresGeneraux();
                int nbGates = pg.getDefPortes().getPortesLength();
                for (int j = 0; j < nbGates; j++) {
                    PorteEx porte = (PorteEx) pg.getDefPortes().getPortes(j);
                    if (porte.getEtat()) { //porte active
                        // An active gate fails when its end synchro is 0 and its maximum width is
                        // zero or negative; the first such gate ends the scan with false.
                        if ( porte.getSynchroEnd() == 0  && porte.getMaxWidths() <= 0) {
                            isOk = false;
                            break;
                        }
                    }
                }
                if (!isOk) {
                    return isOk;
                }
            }
        }
        return isOk;
    }

    /**
     * Vérifie et met à jour le tableau des charges. Relatif au débit de lecture
     * de la ou des Hercules et par extension, de longueur de rafales.
     * @param pas
     * @throws AppliException
     */
    private double checkDebitLectureHardware(double pas) throws AppliException {
        UsMDevice[] app;
        ChassisEx ch;
        app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        // The chassis is needed as a ChassisEx to map each burst's device name to its index in the
        // device array.
        ch = (ChassisEx) M2k.getIhmStatic().getChassis();
        ConfigurationDeControleEx cc = (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).getConfigurationDeControle();

        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();
        if (reg == null) {
            return 0d;
        }
        int rafaleSize = 0;	//octets

        // Bytes per burst are summed per device, using the index from getIndexFromName, so
        // rafaleSizeParApp follows the order of the chassis device array.
        int [] rafaleSizeParApp;
        rafaleSizeParApp = new int[app.length];
        for (int i = 0; i < reg.getControle().getControleZones(0).getRafalesLength(); i++) {
            Rafale raf = reg.getControle().getControleZones(0).getRafales(i);
            ParametresGenerauxEx pg = (ParametresGenerauxEx) raf.getParametresGeneraux();
            int indexApp = ch.getIndexFromName(
                             M2k.getSystemConfig(),
                             raf.getDeviceName());
            int nbTir = raf.getNbTirsTotal();
                        // Tableau de longueur de rafales
			int [] lNum = new int[nbTir];
            // Every shot of the burst gets the same digitization length, rounded to whole points.
            int longueurPt = Math.round(pg.getLongueurNumerisationPt());
			for (int j = 0; j < nbTir; j++) {	// Pour chaque rafale
				lNum[j] = longueurPt;
			}
            // The receive channel count is taken from sequence 0, shot 0 and applied to the whole
            // burst.
            int nbVoiesUtiles =
                    raf.getSequences(0).getTirs(0).getReception().
                    getNbVoiesReception();
            int firstShot = ((RafaleEx) raf).getNbTirRafalesPrecedentes();
            int rafaleSizeCour = app[indexApp].getRafaleSizeUsb(firstShot,
                    lNum, pg.getDefPortes().getPortes(),
                    nbVoiesUtiles);
            // With an embedded plugin, its extra data is added once per shot, plus 4 bytes per
            // device channel when that extra size is positive. For example, 16 extra bytes, 32
            // shots and 8 channels add 512 + 32 = 544 bytes.
            if (((MS8UsMDeviceEx) app[indexApp]).getEmbeddedPlugin() != null) {
                rafaleSizeCour += ((MS8UsMDeviceEx) app[indexApp]).getEmbeddedPlugin().getDataSuppSize()*nbTir;
                if ( ((MS8UsMDeviceEx) app[indexApp]).getEmbeddedPlugin().getDataSuppSize() > 0) {
                    rafaleSizeCour += ((MS8UsMDeviceEx) app[indexApp]).getNbVoies()*4;
                }

            }

            // Taille des données de visu quand les Ascans ne sont pas sauvegardés
            int visuSize = 0;
            // When A-scans are not saved, display data is read at the requested display rate,
            // capped at one per step, and visuSize × pas × freqVisu is its share per step. For
            // example, 10000 bytes with a 0.01 s step at 25 Hz gives 2500 bytes, while 200 Hz is
            // capped to 100 Hz and gives 10000.
            if (!((MS8UsMDeviceEx) app[indexApp]).getSaveAscan() ) {
                visuSize = ((MS8UsMDeviceEx) app[indexApp]).getRafaleVisuSizeUsb(lNum, pg.getDefPortes().getPortes());

                double freqVisu = ((MS8UsMDeviceEx) app[indexApp]).getFrequenceVisuAcquiAskedHz();
                if ( (1d / pas) < freqVisu ) {
                    freqVisu = 1d / pas;
                }
                visuSize = (int) ((double) visuSize * pas * freqVisu);
            }

            rafaleSizeParApp[indexApp] += rafaleSizeCour + visuSize;
            rafaleSize += rafaleSizeCour + visuSize;
        }
        double periodeMin = 0d;

        double coeffMax = 0d;

        ConfigEx cfg = M2k.readConfigFile();
        double debitLocal = 0d;
        double debitMaxLocal = 0d;
        int indiceApp = 0;
        int indiceModuleInApp = 0;

        // The second pass goes module by module with the same device and module walk as
        // initTabCharge, so slot INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i matches the module named
        // there.
        for (int i=0; i<nbModuleTotal; i++) {
            int nbModule = 1;
            if (ChassisServerEx.isDeviceTypePanther(app[indiceApp].getType()) ) {
                nbModule = (((PantherDevice) app[indiceApp]).getModules()).length;
            }
        // The performance profile is chosen from the config for this device and the number of
        // devices. A null profile makes the device parameter "debitLectureMax" the limit.
        AppPerf perf = cfg.getCompatibleAppPerf((MS8UsMDeviceEx) app[indiceApp], app.length);

        // Bytes per burst over the step in seconds, divided by 1024² to give MB/s: 2 MiB per 0.01
        // s step gives 200 MB/s.
        debitLocal = (double) rafaleSizeParApp[indiceApp] / pas / 1024d /
                1024d; //Transforme en Mo/s
            double sizeRafale =
                    rafaleSizeParApp[indiceApp]; //Si c'est une Hercules seule
        if (ChassisServerEx.isDeviceTypePanther(app[indiceApp].getType())) { //Si c'est un panther

            // When the chassis has more than one module in total, a PantherDevice uses its current
            // module's trigger size instead of the device total. The trigger size includes or
            // excludes A-scans according to the device's save setting.
            if (nbModuleTotal > 1) { //Si c'est un panther avec des modules
                ((PantherDevice) app[indiceApp]).getShotDesc(
                        ((PantherDevice) app[indiceApp]).getNumFirstShot());
                boolean saveAscan =
                        ((PantherDevice) app[indiceApp]).getAscanSaveAcqui();
                if (saveAscan) {
                    sizeRafale = ((PantherDevice) app[indiceApp]).getPantherSettings().getModuleaccess(indiceModuleInApp).getTriggerSize();
                } else {
                    sizeRafale = ((PantherDevice)
                                  app[indiceApp]).getPantherSettings().getModuleaccess(indiceModuleInApp).getTriggerSizeWithoutAscan();
                    }
                debitLocal = sizeRafale /pas /1024d/1024d;
            }
        }

        debitMaxLocal = 0;
        // Without a profile, the device parameter is used as it stands. The profile branches below
        // choose the fibre or USB rate, per module when the profile lists several modules.
        if (perf == null) {
            debitMaxLocal = ( (Number) app[indiceApp].getParam("debitLectureMax")).doubleValue();

        }
        else {
            if (ChassisServerEx.isDeviceTypePanther(app[indiceApp].getType())) {
                if (((PantherDevice) app[indiceApp]).getConnexionFibre()) {
                    if (perf.getNbModule() > 1) {
                        debitMaxLocal = perf.getModulePerfs(indiceModuleInApp).getDebitFibre();
                    }
                    else {
                        debitMaxLocal = perf.getDebitFibre();
                    }
                }
                else {
                    if (perf.getNbModule() > 1) {
                        debitMaxLocal = perf.getModulePerfs(indiceModuleInApp).getDebitUsb();
                    }
                    else {
                        debitMaxLocal = perf.getDebitUsb();
                    }
                }
            }
            else {
                if (perf.getNbModule() > 1) {
                    debitMaxLocal = perf.getModulePerfs(indiceModuleInApp).getDebitUsb();
                }
                else {
                    debitMaxLocal = perf.getDebitUsb();
                }
            }
            // Profile rates are lowered by 10 %, so 300 MB/s becomes 270 MB/s.
            debitMaxLocal = debitMaxLocal - (debitMaxLocal * 0.1);
        }

        // A ratio under coeffLow is OK, a ratio up to coeffMiddle is LIMITE, and anything above is
        // TROP. With the default thresholds, 200 / 270 ≈ 0.74 is OK. A zero limit gives an
        // infinite or NaN ratio, and both fall to TROP.
        double coeff = debitLocal/debitMaxLocal;
        tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setLimitValue(debitMaxLocal);
        tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setCurrentValue(debitLocal);
        tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setComment(null);
        if (coeff < coeffLow) {
            tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setState(AcqCharge.OK);

        }
        else if (coeff <= coeffMiddle) {
            tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setState(AcqCharge.LIMITE);
            tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setComment(res.getString("dLecture_limite"));

        }
        else {
            tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setState(AcqCharge.TROP);
            tabCharge[INDICE_TEST_DEBIT_LECTURE_FIRST_APP + i].setComment(res.getString("dLecture_trop_important"));

        }
        // The minimum period comes from the most loaded module: its burst size over the limit in
        // bytes per second. For example, 2 MiB / 270 MiB/s ≈ 0.0074 s. If no ratio is above 0, the
        // period stays 0.
        if (coeff > coeffMax) {
            periodeMin = sizeRafale / (debitMaxLocal * 1024d * 1024d);
            coeffMax = coeff;
        }

        // Moves to the next device once all of its modules are done.
        if (++indiceModuleInApp == nbModule) {
            indiceModuleInApp = 0;
            indiceApp++;
        }
    }
        return periodeMin;
}

    /**
     * Obtient la taille de la rafale émise pour le scénario en cours.
     * @return taille d'une rafale
     * @throws AppliException
     */
    private long computeRafaleSize() throws AppliException {
        ScenarioEx sc = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();
        // The size written per burst is the scenario's acquisition cell size.
        long cellSize = sc.getAcqCellSize();
        return cellSize;
    }

    /**
     * Vérifie et met à jour le tableau des charges. Relatif au débit d'écriture
     * des données et rafales. Le programme utilise la config pour obtenir le débit
     * disque limite.
     * La taille d'une rafale est indispensable car elle correspond à celle transmise au disque.
     * Elle va servir à trouver à quelle cadence maximum elle sera écrite.
     * @param pas
     * @param tailleRafaleEcrite
     * @throws fr.ralbetor.application.errtrace.AppliException
     */
    private double checkDebitEcriture(double pas,
            long tailleRafaleEcrite) throws AppliException {
        ConfigEx cfg = M2k.readConfigFile();
        // The disk rate limit, in MB/s, is read from the config file on every check.
        double debitMax = cfg.getDebitDisk();

        // Mega bytes
        double debit = 0d;

        double periodeMin = 0d;
        // Example: 1 MiB written per 0.01 s step gives 100 MB/s. With a 400 MB/s disk the ratio of
        // 0.25 is OK, and the minimum period is 1 MiB / 400 MiB/s = 0.0025 s.
        debit = ( (double) tailleRafaleEcrite / pas) / (1048576);
        periodeMin = (double) tailleRafaleEcrite / (debitMax * 1024 * 1024);

        tabCharge[INDICE_TEST_DEBIT_ECRITURE].setLimitValue(debitMax);
        tabCharge[INDICE_TEST_DEBIT_ECRITURE].setCurrentValue(debit);
        tabCharge[INDICE_TEST_DEBIT_ECRITURE].setComment(null);
        double coeff = debit / debitMax;
        if (coeff < coeffLow) {
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setState(AcqCharge.OK);
        } else if (coeff <= coeffMiddle) {
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setState(AcqCharge.LIMITE);
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setComment(res.getString(
                    "dEcriture_limite"));
        } else {
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setState(AcqCharge.TROP);
            tabCharge[INDICE_TEST_DEBIT_ECRITURE].setComment(res.getString(
                    "dEcriture_trop_important"));
        }
        return periodeMin;
    }

    /**
     * Met à jour le tableau des charges. Relatif à la taille de
     * l'acquisition
     * @throws AppliException
     */
    private void checkTailleAcqui() throws AppliException {
        ScenarioEx scenario = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();
        final int KILO = 1024;
        double acquiSizeKo = 0;
        // Both the acquisition size and the free disk space are turned into kilobytes with KILO =
        // 1024.
        acquiSizeKo = scenario.getAcquiSize() / KILO;
        double availableSizeKo = 0;
        String unitLimitSuffixe = null;
        String limitSizeMessage = null;
        String storageOverflowEnabledMessage = null;
        String overSizeMessage = null;
        availableSizeKo = scenario.getFreeDiskSpace() / KILO;
        unitLimitSuffixe = "(HDD)";
        limitSizeMessage = res.getString("taille_limite_hdd");
        storageOverflowEnabledMessage = res.getString("storageOverflowEnabledMessage");
        overSizeMessage = res.getString("taille_trop_grande_hdd");
        tabCharge[INDICE_TEST_TAILLE_ACQUI].setComment(null);
        // A negative acquisition size is marked OK without computing a ratio.
        if (acquiSizeKo < 0) {
            tabCharge[INDICE_TEST_TAILLE_ACQUI].setState(AcqCharge.OK);
        } else {
            // Ratio of the planned size to the free space. For example, 0.5 is OK and 0.95 is
            // LIMITE. Above 1 the state is TROP, unless the storage overflow option is on, which
            // gives LIMITE with its own message.
            double coeff = acquiSizeKo / availableSizeKo;
            if (coeff < coeffLow) {
                tabCharge[INDICE_TEST_TAILLE_ACQUI].setState(AcqCharge.OK);
            } else if (coeff <= coeffMiddle) {
                tabCharge[INDICE_TEST_TAILLE_ACQUI].setComment(limitSizeMessage);
                tabCharge[INDICE_TEST_TAILLE_ACQUI].setState(AcqCharge.LIMITE);
            } else {
                boolean enabled = M2k.getOptions().getIhmOptions().getStorageOverflowEnabled();
                if (enabled) {
                    tabCharge[INDICE_TEST_TAILLE_ACQUI].setComment(storageOverflowEnabledMessage);
                    tabCharge[INDICE_TEST_TAILLE_ACQUI].setState(AcqCharge.LIMITE);
                } else {
                    tabCharge[INDICE_TEST_TAILLE_ACQUI].setComment(overSizeMessage);
                    tabCharge[INDICE_TEST_TAILLE_ACQUI].setState(AcqCharge.TROP);
                }
            }
        }

        // The displayed value is scaled from KB: above 1024² KB it shows GB, above 1024 KB it
        // shows MB, and otherwise KB, truncated to three decimals. For example, 3500000 KB /
        // 1048576 = 3.337… is shown as 3.337 GB.
        int id = INDICE_TEST_TAILLE_ACQUI;
        double seuil = 1024 * KILO;
        double value = acquiSizeKo;

        TrajectoireEx tPrim = (TrajectoireEx) scenario.getPrimaryAxisTrajectory();
        // An infinite primary trajectory shows −1 in KB, while the state set above still comes
        // from the ratio.
        if (tPrim.isInfinite()) {
            tabCharge[id].setCurrentValue(-1.);
            tabCharge[id].setCurrentValueUnitStr(res.getString("unitKiloBytes"));
        } else {
            if ((value / seuil) > 1.0) {
                value /= seuil;
                value = ((int) (value * 1000d)) / 1000d;
                tabCharge[id].setCurrentValue(value);
                tabCharge[id].setCurrentValueUnitStr(res.getString("unitGigaBytes"));
            } else {
                seuil /= KILO;
                if ((value / seuil) > 1.0) {
                    value /= seuil;
                    value = ((int) (value * 1000d)) / 1000d;
                    tabCharge[id].setCurrentValue(value);
                    tabCharge[id].setCurrentValueUnitStr(res.getString("unitMegaBytes"));
                } else {
                    value /= seuil;
                    value = ((int) (value * 1000d)) / 1000d;
                    tabCharge[id].setCurrentValue(value);
                    tabCharge[id].setCurrentValueUnitStr(res.getString("unitKiloBytes"));
                }
            }
        }

        // The free space limit is scaled the same way, with the "(HDD)" suffix on its unit.
        seuil = 1024 * KILO;
        value = availableSizeKo;
        if ((value / seuil) > 1.0) {
            value /= seuil;
            value = ((int) (value * 1000d)) / 1000d;
            tabCharge[id].setLimitValue(value);
            tabCharge[id].setLimitValueUnitStr(res.getString("unitGigaBytes") + " " + unitLimitSuffixe);
        } else {
            seuil /= KILO;
            if ((value / seuil) > 1.0) {
                value /= seuil;
                value = ((int) (value * 1000d)) / 1000d;
                tabCharge[id].setLimitValue(value);
                tabCharge[id].setLimitValueUnitStr(res.getString("unitMegaBytes") + " " + unitLimitSuffixe);
            } else {
                value /= seuil;
                value = ((int) (value * 1000d)) / 1000d;
                tabCharge[id].setLimitValue(value);
                tabCharge[id].setLimitValueUnitStr(res.getString("unitKiloBytes") + " " + unitLimitSuffixe);
            }
        }
    }

    /**
     * Vérifie et met à jour le tableau des charges. Relatif à la vitesse du scénario en mm/s
     * mais aussi au pas temporel.
     * @param pas
     */
    private void checkVitesse(double pas) {
        UsMDevice[] app;
        app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        ScenarioEx sc = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();
        Trajectoire tPrim = sc.getTriggerTrajectory();
        double vitesse = tPrim.getSpeed();
        double pasmm   = sc.getAcquisitionStep();
        double currentVal = vitesse;
        // Cleared on each call and rebuilt only for an external trigger on an encoder trajectory.
        chargeTrigger = null;
        double coeff = 0;
        tabCharge[INDICE_TEST_VITESSE].setComment(null);
        // Time-step case: the primary trajectory is in time, or the trigger source is 0. The
        // indicator is renamed and compares steps in seconds.
        if (sc.isTrajPrimaireTemps() ||
            (!sc.isTrajPrimaireTemps() && sc.getTriggerSource() == 0)) {
            // Cas du pas temporel
        tabCharge[INDICE_TEST_VITESSE].setName(res.getString("pas_name"));
        tabCharge[INDICE_TEST_VITESSE].setCurrentValueUnitStr("s");

        Coder[] tabC = ((M2k.getIhmStatic().getM2kData().getConfigurationDeControle().
                         getParametresMecanique()).getCoders());
        Coder cod = tabC[0];
            // The step is rounded down to a whole multiple of the first coder's coefficient, but
            // never below one coefficient. For example, with a coefficient of 0.001, a step of
            // 0.0074 gives 0.007 and a step of 0.0004 gives 0.001.
            pas = (int) (pas / cod.getCoeff()) * cod.getCoeff(); //prend le multiple inferieur si necessaire.
            if (pas < cod.getCoeff()) {
                pas = cod.getCoeff();
            }

            // With the fast trigger, the limit becomes the longest device trigger duration in
            // seconds and is also written to the scenario as its trigger step. A veto is processed
            // as an AppliException and is not thrown.
            if (sc.isTriggerFastUsed()) {
                double periodeMax = 0d;
                //récupérer temps de trigger maximum.
                for (int i = 0; i < app.length; i++) {
                    double periode = ((MS8UsMDevice) app[i]).getDureeTriggerMicroSec();
                    if (periode > periodeMax) {
                        periodeMax = periode;
                    }
                }
                periodeMax = periodeMax / 1000000d;
                pas = periodeMax;
                try {
                    sc.setTriggerStep(periodeMax);
                }
                catch (PropertyVetoException pve) {
                    new AppliException(pve).process();
                }
            }
        tabCharge[INDICE_TEST_VITESSE].setLimitValue(pas);
        tabCharge[INDICE_TEST_VITESSE].setCurrentValue(pasmm);
        tabCharge[INDICE_TEST_VITESSE].setLimitValueUnitStr("s");

        // Ratio of the shortest possible step to the requested acquisition step: 0.007 / 0.01 =
        // 0.7 is OK.
        coeff = pas / pasmm;
        } else { // Cas de la trajectoire codeur
        tabCharge[INDICE_TEST_VITESSE].setName(res.getString("vitesse_name"));
        String currentValueUnitStr = null;
        String limitValueUnitStr = null;
            double vitesseMax = -1d;
            if (sc.getTriggerSource() != 0) {
                int usedOrder = 0;
                // With an external trigger, the coder is chosen by the primary trajectory order,
                // and a trigger charge is built and named after the selected trigger source item.
                // Otherwise the trigger source value itself is the order.
                if (sc.isExternalTrigger()) {
                    usedOrder = sc.getTrajPrimaire();
                    chargeTrigger = new AcqChargeTrigger();
                    String name = sc.getTriggerSourceItems()[sc.getTriggerSource()];
                    chargeTrigger.setName(name);
                }
                else {
                    usedOrder = sc.getTriggerSource();
                }
                Coder[] tabC = ( (M2k.getIhmStatic())
                .getM2kData().getConfigurationDeControle().
                  getParametresMecanique()).getCoders();
                Coder cod = null;
                int usedId = 0;
                // The order counts only used coders: with coders [used, unused, used] and order 1,
                // the third coder is picked. When nothing matches, an IllegalStateException is
                // thrown.
                for (int i = 0; i < tabC.length; i++) {
                    if (tabC[i].getUsed()) {
                        if (usedId == usedOrder) {
                            cod = tabC[i];
                            break;
                        }
                        usedId++;
                    }
                }

		if (cod == null) throw new IllegalStateException("used coder not found !");

                MecaAxisEx meca = (MecaAxisEx)
                                  ( (ParametresMecaniqueEx) (M2k.getIhmStatic())
                .getM2kData().getConfigurationDeControle().
                  getParametresMecanique()).
                  getMecaAxis(cod);

                // The speed unit follows the mechanical axis of the chosen coder.
                String mecaUnit = meca.getUnitSymbol();
                currentValueUnitStr = mecaUnit + "/s";


            tabCharge[INDICE_TEST_VITESSE].setCurrentValue(currentVal);
            // The highest speed is one acquisition step per minimum period. For example, 1 mm over
            // 0.0074 s gives about 135 units/s, so a speed of 100 units/s gives a ratio of 0.74,
            // which is OK.
            vitesseMax = (pasmm / pas) * 1;
            coeff = vitesse / vitesseMax;
            tabCharge[INDICE_TEST_VITESSE].setLimitValue(vitesseMax);
                if (chargeTrigger != null) {
                    chargeTrigger.setVitesseMax(vitesseMax);
                    chargeTrigger.setVitesseMaxUnit(mecaUnit + "/s");
                    // pasmm / vitesseMax equals pas, so the maximum PRF is 1 / pas: 0.0074 s gives
                    // about 135 Hz.
                    double prf = pasmm / vitesseMax;
                    prf = 1/prf;
                    chargeTrigger.setPrfMax(prf);
                    chargeTrigger.setPrfMaxUnit("Hz");
                }
            }
            else {
                currentValueUnitStr = " (" + res.getString("unsignificant") + ")";
                tabCharge[INDICE_TEST_VITESSE].setCurrentValue(0d);
                coeff = 0.5d;
                double minStep = pasmm;
                if (sc.getHasTrajSecondaire() && !sc.isSecondaryAxisTime() ) {
                    minStep = Math.min(minStep, sc.getSecondaryAxisTrajectory().getPas());
                }

                if (app != null) {
                    double periodeMax = 0d;
                    for (int i = 0; i < app.length; i++) {
                        double periode = ((MS8UsMDevice) app[i]).getDureeTriggerMicroSec();
                        if (periode > periodeMax) {
                            periodeMax = periode;
                        }
                    }
                    periodeMax = periodeMax / 1000000d;
                    vitesseMax = minStep / periodeMax;
                    tabCharge[INDICE_TEST_VITESSE].setLimitValue(vitesseMax);
                }
            }

            tabCharge[INDICE_TEST_VITESSE].setCurrentValueUnitStr(currentValueUnitStr);
            tabCharge[INDICE_TEST_VITESSE].setLimitValueUnitStr(limitValueUnitStr);
        }
        // The fast trigger forces OK whatever the ratio; otherwise the same thresholds as the
        // other indicators apply.
        if (coeff < coeffLow || sc.isTriggerFastUsed()) {
            tabCharge[INDICE_TEST_VITESSE].setState(AcqCharge.OK);
        } else if (coeff <= coeffMiddle) {
            tabCharge[INDICE_TEST_VITESSE].setComment(res.getString("vitesse_limite"));
            tabCharge[INDICE_TEST_VITESSE].setState(AcqCharge.LIMITE);
        } else {
            tabCharge[INDICE_TEST_VITESSE].setComment(res.getString("vitesse_trop_grande"));
            tabCharge[INDICE_TEST_VITESSE].setState(AcqCharge.TROP);

        }
    }

    /**
     * Retourne le tableau des indicateurs testés dans cette classe sous forme
     * d'objets.
     *
     * @return le tableau des indicateurs
     */
    private AcqCharge[] getAcqCharges() {
        return tabCharge;
    }

    /**
     * Retourne une charge identifiée par son id.
     *
     * @param id
     *            l'id de la charge recherchée
     * @return la charge trouvée, null sinon
     */
    public AcqCharge getAcqCharge(int id) {
        if (tabCharge == null) {
            return null;
        }
        AcqCharge charge = null;
        // Linear search returning the first charge with the given id, or null. Several slots share
        // id 3 (read rates and UDP errors), so id 3 returns the first read-rate charge.
        for (int i=0; i < tabCharge.length; i++) {
                    charge = tabCharge[i];
            if (charge.getId() == id) {
                return charge;
            }
        }
        return null;
    }

    /**
     * True when the single AcquisitionControlePlugin has raw-data socket channels or has saving
     * turned off, and false when plugin support or the plugin list is absent. Any plugin count
     * other than one, including zero, throws AppliRuntimeException.
     */
    boolean isRawDataServerOrSaveDisable() {
        boolean rawDataServerUsed = false;
        if ( ApplicationServeur.getAppliPluginsSupport() != null) {
            GenericPlugin [] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
            if (listPlugin != null) {
                if (listPlugin.length != 1) {
                    throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");
                }
                AcquisitionControlePlugin acquisitionControlePlugin = (AcquisitionControlePlugin) listPlugin[0];
                Vector vDataRaw = acquisitionControlePlugin.getSocketChannelDataRawVector();
                if (vDataRaw.size() > 0) {
                    rawDataServerUsed = true;
                }
                if ( !acquisitionControlePlugin.getSaveAcqui()) {
                    rawDataServerUsed = true;
                }
            }
        }
        return rawDataServerUsed;
    }

    /**
     * Only zone 0 bursts are scanned. A burst with adaptive processing running and saving the Saul
     * gate, while the control processes only hard gates, sets TROP with a current value of 1 over
     * a limit of 0, and the scan stops there.
     */
    private void checkSaulGate() throws AppliException {
        tabCharge[INDICE_TEST_SAUL_GATE].setLimitValueUnitStr("");
        tabCharge[INDICE_TEST_SAUL_GATE].setCurrentValueUnitStr("");
        ConfigurationDeControleEx cc =
                (ConfigurationDeControleEx) ((M2k.getIhmStatic()).getM2kData()).
                getConfigurationDeControle();
        ReglagesUsEx reg = (ReglagesUsEx) cc.getReglageActif();

        for (int i = 0;
                  i < reg.getControle().getControleZones(0).getRafalesLength();
                  i++) {
            Rafale raf = reg.getControle().getControleZones(0).getRafales(i);
            if (raf.getAdaptiveProcessing() != null &&
                    raf.getAdaptiveProcessing().getIsProcessRunning() &&
                    raf.getAdaptiveProcessing().getProcessingSaveGateSaul() &&
                    reg.getControle().getCurrentProcessingOnlyHardGates()) {
                tabCharge[INDICE_TEST_SAUL_GATE].setState(AcqCharge.TROP);
                tabCharge[INDICE_TEST_SAUL_GATE].setLimitValue(0);
                tabCharge[INDICE_TEST_SAUL_GATE].setCurrentValue(1);
                tabCharge[INDICE_TEST_SAUL_GATE].setComment(res.getString("gateSaul"));
                return;
            }
        }
        // Otherwise the state is OK, shown as 0 over 1.
        tabCharge[INDICE_TEST_SAUL_GATE].setState(AcqCharge.OK);
        tabCharge[INDICE_TEST_SAUL_GATE].setComment(null);
        tabCharge[INDICE_TEST_SAUL_GATE].setLimitValue(1);
        tabCharge[INDICE_TEST_SAUL_GATE].setCurrentValue(0);
    }

    /**
     * Fills the CPU/GPU indicator from the last measured processing time against the current step.
     * It returns its argument unchanged, so the step is never lengthened here.
     */
    private double checkCPUCharge(double pasMin) throws AppliException {
        ScenarioEx sc = (ScenarioEx) ((M2k.getIhmStatic()).getM2kData()).getAcquisition().getScenario();
        Trajectoire tPrim = sc.getTriggerTrajectory();
        double vitesse = tPrim.getSpeed();
        double pasmm = sc.getAcquisitionStep();
        // The last value for charge is divided by 1000 and given a 10 % margin, so 4 becomes
        // 0.0044. NaN or zero is replaced by 1e-9 so that the encoder-case division stays finite.
        double duration = M2k.getLastValueForCharge() / 1000d;
        duration *= 1.1; // marge de 10 %
        if (Double.isNaN(duration) || duration == 0) {
            duration = 1e-9;
        }
        double coeff = 0;
        tabCharge[INDICE_TEST_CPU_GPU].setName(res.getString("cpugpu_name"));
        tabCharge[INDICE_TEST_CPU_GPU].setCurrentValueUnitStr("%");
        tabCharge[INDICE_TEST_CPU_GPU].setLimitValue(100);
        tabCharge[INDICE_TEST_CPU_GPU].setLimitValueUnitStr("%");

        // Time case: ratio = duration / step, so 0.0044 / 0.01 = 0.44, shown as 44 %. Encoder
        // case: ratio = speed / (step / duration), the same load expressed through the speed; a
        // step of 1 at speed 100 gives 100 / 227 ≈ 0.44.
        if (sc.isTrajPrimaireTemps() ||
            (!sc.isTrajPrimaireTemps() && sc.getTriggerSource() == 0)) {
            // Cas du pas temporel
            coeff = duration / pasmm;

        } else {
            // Cas de la trajectoire codeur
            double vitesseLimite = pasmm / duration;
            coeff = vitesse / vitesseLimite;
        }

        // The current value is the ratio in percent, against a fixed limit of 100 %.
        tabCharge[INDICE_TEST_CPU_GPU].setCurrentValue(coeff * 100d);
        // Above coeffLow the state is LIMITE, with a message that depends on whether the ratio
        // reaches coeffMiddle.
        if (coeff < coeffLow) {
            tabCharge[INDICE_TEST_CPU_GPU].setState(AcqCharge.OK);
            tabCharge[INDICE_TEST_CPU_GPU].setComment(null);
        } else if (coeff < coeffMiddle) {
            tabCharge[INDICE_TEST_CPU_GPU].setState(AcqCharge.LIMITE);
            tabCharge[INDICE_TEST_CPU_GPU].setComment(res.getString("cpugpu_limite"));
        } else {
            tabCharge[INDICE_TEST_CPU_GPU].setState(AcqCharge.LIMITE);
            tabCharge[INDICE_TEST_CPU_GPU].setComment(res.getString("cpugpu_trop_grande"));
        }
        return pasMin;

    }

    /**
     * i counts charge slots and indiceApp counts devices. A non-Panther device takes one slot,
     * which is left unchanged. A PantherDevice reads counter 0 into its first slot and, when it
     * has more than one module, counter 1 into the next slot.
     */
    private void checkReadErrorCout() throws AppliException {
        if (!isFibre) return;
        UsMDevice[] tabApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        int i = 0;
        int indiceApp = 0;

        while (i < nbModuleTotal) {
            if (!ChassisServerEx.isDeviceTypePanther(tabApp[indiceApp].getType())) {
                i++;
                indiceApp++;
                continue;
            }
            PantherDevice device = ((PantherDevice) tabApp[indiceApp]);
            PantherNativeAccess nativeAccess = device.getDll();
            AcqCharge charge = tabCharge[INDICE_TEST_READ_ERROR_FIRST_APP + i];
            charge.setComment(null);
            // With a limit of 0, any error since construction turns the charge LIMITE.
            charge.setLimitValue(0);
            calcReadErrorCount(charge, nativeAccess.getUDPErrorCount(0));
            if (device.getModules().length > 1) {
                i++;
                charge = tabCharge[INDICE_TEST_READ_ERROR_FIRST_APP + i];
                charge.setComment(null);
                charge.setLimitValue(0);
                calcReadErrorCount(charge, nativeAccess.getUDPErrorCount(1));
            }
            i++;
            indiceApp++;
        }
    }

    /**
     * Shows the errors counted since the reset value stored at construction. For example, a reset
     * value of 12 and a counter of 15 give 3, which is above the limit of 0 and so LIMITE, while a
     * counter of 12 gives 0 and OK.
     */
    private void calcReadErrorCount(AcqCharge charge, double newVal) {
        charge.setCurrentValue(newVal - charge.getResetVal());
        if (charge.getCurrentValue() <= charge.getLimitValue()) {
            charge.setState(AcqCharge.OK);
        }
        else {
            charge.setState(AcqCharge.LIMITE);
        }
    }
}
