/*
 * Measures write throughput to the temporary directory and the transfer rate of each connected
 * device, saves the results in the configuration file, and shows them in a modal dialog with
 * coloured gauges. autoTestSystem drives the sequence: executeAutoTest runs the measurements on a
 * worker thread under a modal progress monitor, writeConfigFile scales and stores the results, and
 * addPanelDebit builds one gauge row per rate. These steps pass results through static fields and
 * the static progress monitor, so writeConfigFile and addPanelDebit must run after
 * executeAutoTest. Each device is measured on its own ThreadCalculDebit, one device at a time;
 * fibre devices that share a local adapter address are not measured.
 */
package fr.callarex.chassisextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.sequencer.ThreadedDiskWriter;
import fr.m2m.nativeaccess.GenericNativeDevice.TestUSBResult;
import fr.callarex.application.M2KUI;
import fr.callarex.application.M2k;
import fr.callarex.config.AppPerf;
import fr.callarex.config.ConfigFactory;
import fr.callarex.config.ModulePerf;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.panther.drvusb.JDrvUsbPanther;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

public class SystemTest {

    M2k root;
    DresourceBundle res = DresourceBundle.getBundle(SystemTest.class);
    /**
     * Used as the title of both the progress monitor and the result dialog; it stays null unless
     * setDialogTitle is called first.
     */
    private String dialogTitle;

    /**
     * Static and shared with the worker thread; writeConfigFile checks its cancel state to decide
     * whether anything is saved.
     */
    private static ModalProgressMonitor progressM;

    /**
     * Selects which measurements run. retryEnable adds a Retry button only when debitConnexion is
     * also set.
     */
    public static class ConsignFlowTest {

        public boolean retryEnable;
        public boolean debitDisk;
        public boolean debitConnexion;
    }

    /**
     * Results of the last run, kept statically across instances and reused by a retry;
     * writeConfigFile overwrites debitDisk and debitConnexion with their reduced values.
     */
    private static double debitDisk = 0;
    /**
     * Sum of the per-device rates, or Double.MAX_VALUE when no connection test was requested.
     */
    private static double debitConnexion = 0;
    private static double[] debitParApp;
    private static boolean calcDebitParApp[];
    private static TestUSBResult[] resultDebitParApp;

    public SystemTest(M2k root) {
        this.root=root;
    }

    /**
     * Set by the worker thread when at least one device was skipped; it triggers an information
     * message once the test ends.
     */
    boolean hubDetected = false;

    /**
     * Builds the progress monitor (range 1 to 100) and starts the worker thread that writes the
     * results into the static fields. It then waits on the monitor, and may show the
     * skipped-device message.
     */
    private void executeAutoTest(final ConsignFlowTest consignTests) {
        final String tmpDir = root.getTmpDir();
        progressM = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), dialogTitle, res.getString("auto_test_encours"), null, 1, 100);
        progressM.setMillisToDecideToPopup(0);
        progressM.setMillisToPopup(0);

        // The disk test reports determinate progress; a connection test alone gets an
        // indeterminate bar.
        if (consignTests.debitDisk) {
            progressM.setNote(res.getString("testLaunchedIn") + " : \"" + tmpDir + "\"");
            progressM.setIndeterminate(false);
        } else {
            progressM.setIndeterminate(true);
        }
        progressM.setButtonCancel(true);
        progressM.setProgress(2);
        final M2kIhm ihm = M2k.getIhmStatic();
        Thread th = new Thread() {

            public void run() {
                try {
                    // maxVal is given to the disk test together with the monitor. It is 50 when a
                    // connection test follows and 99 otherwise, and the worker itself sets 100 at
                    // the very end.
                    int maxVal = 99;
                    if (consignTests.debitConnexion) {
                        maxVal = 50;
                    }
                    if (consignTests.debitDisk) {
                        debitDisk = ThreadedDiskWriter.doTestEcritureSequentielle(progressM, maxVal, tmpDir);
                    }
                    // A cancel during the disk test skips the connection test and the final 100 %
                    // step.
                    if (!progressM.isCanceled()) {
                        if (consignTests.debitConnexion) {
                            String lbl;
                            if (isFibre()) {
                                lbl = res.getString("debitFibre");
                            } else {
                                lbl = res.getString("debitUSB");
                            }
                            progressM.setNote(lbl);
                            int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
                            // One flag per device, indexed like the chassis devices; false means
                            // no real measurement is taken.
                            boolean[] doTestDebit = doTestDebit();
                            // Reset, because the static value from a previous run would otherwise
                            // be added to.
                            debitConnexion = 0;

                            debitParApp = new double[nbApp];
                            resultDebitParApp = new TestUSBResult[nbApp];
                            ThreadCalculDebit[] tabThread = new ThreadCalculDebit[nbApp];
                            // Each thread is started, released and awaited before the next device,
                            // so the measurements never overlap.
                            for (int i = 0; i < nbApp; i++) {
                                MS8UsMDeviceEx appareil = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
    // On ne lance pas le calcul s'il n'est pas necessaire

                                if (doTestDebit[i]) {
                                    tabThread[i] = new ThreadCalculDebit(appareil);
                                    tabThread[i].start();
                                    tabThread[i].startCalcul();
                                    debitParApp[i] = tabThread[i].waitDebitLocal();
                                    resultDebitParApp[i] = tabThread[i].getDebitResult();
                                } else {
                                    // Skipped devices take their result from setDebit, and its
                                    // total counts as their rate.
                                    resultDebitParApp[i] = appareil.getDll().setDebit(300);
                                    debitParApp[i] = resultDebitParApp[i].getDebitTotal();
                                    hubDetected = true;
                                }
                                // Example: devices measured at 12.5 and 20 Mo/s give a
                                // debitConnexion of 32.5.
                                debitConnexion += debitParApp[i];
                            }
                        } else {
                            // This marker lets writeConfigFile leave the value unscaled.
                            debitConnexion = Double.MAX_VALUE;
                        }
                        progressM.setProgress(100);
                    }
                } catch (Exception ex) {
                    // Any failure surfaces on the worker thread as an unchecked exception that
                    // carries only the message text.
                    throw new RuntimeException(ex.getMessage());
                }
            }
        };
        th.start();
        // The caller waits here on the monitor; the steps after it read the results the worker
        // thread wrote.
        progressM.waitEnd();
        if (hubDetected) {
            JOptionPane.showMessageDialog(null, res.getString("hubFibreDetecte"));
        }
    }

    /**
     * Returns true as soon as any Panther device uses a fibre link, and false when the chassis has
     * no devices.
     */
    private boolean isFibre() {
        M2kIhm ihm = M2k.getIhmStatic();
        int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
        for (int i = 0; i < nbApp; i++) {
            MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
            if (ChassisServerEx.isDeviceTypePanther(device.getType())
                    && ((PantherDevice) device).getConnexionFibre()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without touching the file when the test was cancelled. Otherwise it reads the
     * configuration, updates the global rates and the per-device and per-module entries, and
     * writes it back.
     */
    private boolean writeConfigFile(final ConsignFlowTest consignTests) throws AppliException, PropertyVetoException {
        if (progressM.isCanceled()) {
            return false;
        }
        M2kIhm ihm = M2k.getIhmStatic();
        ConfigEx cfg = M2k.readConfigFile();
        // The application type comes from device 0, so at least one device must be present.
        cfg.setTypeApp(ihm.getChassis().getAbstractUsMDevices(0).getType());
        if (consignTests.debitDisk) {
            // Keeps 90 % truncated to one decimal: 45.67 becomes 411.03, then 411, then 41.1. The
            // static field is changed, so the dialog shows this reduced value.
            debitDisk *= 9;
            debitDisk = (int) debitDisk;
            debitDisk /= 10;
            cfg.setDebitDisk(debitDisk);
        }
        if (consignTests.debitConnexion) {
            // Zero and the MAX_VALUE marker are stored unchanged. Per-device rates in debitParApp
            // are never reduced.
            if ((debitConnexion > 0) && (debitConnexion != Double.MAX_VALUE)) {
                debitConnexion *= 9;
                debitConnexion = (int) debitConnexion;
                debitConnexion /= 10;
            }
            int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
            for (int i = 0; i < nbApp; i++) {
                MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
                // An existing compatible entry is reused; otherwise a new one is created and added
                // to the configuration.
                AppPerf perf = cfg.getCompatibleAppPerf(device, nbApp);
                if (perf == null) {
                    perf = ConfigFactory.createAppPerf();
                    cfg.addAppPerfs(perf);
                }
                perf.setSerial(device.getSerialNumber());
                perf.setTypeApp(device.getType());
                // Fibre-connected Panther devices update the fibre fields; every other device
                // updates the USB fields. The global rate is set again on each pass with the same
                // value.
                if (ChassisServerEx.isDeviceTypePanther(device.getType())) {
                    if (((PantherDevice) device).getConnexionFibre()) {
                        perf.setDebitFibre(debitParApp[i]);
                        perf.setFibrePath(device.getDeviceFibrePath());
                        cfg.setDebitFibre(debitConnexion);
                    } else {
                        perf.setDebitUsb(debitParApp[i]);
                        perf.setUsbPath(device.getDeviceUsbPath());
                        cfg.setDebitUsb(debitConnexion);
                    }
                } else {
                    perf.setDebitUsb(debitParApp[i]);
                    perf.setUsbPath(device.getDeviceUsbPath());
                    cfg.setDebitUsb(debitConnexion);
                }
                perf.setNbAppDuringTest(nbApp);
                if (ChassisServerEx.isDeviceTypePanther(device.getType())) {
                    // The module count comes from the test result, including the setDebit result
                    // of skipped devices.
                    int nbModule = resultDebitParApp[i].getNbModule();
                    perf.setNbModule(nbModule);
                    PantherDevice pDevice = (PantherDevice) device;
                    ModulePerf[] tabModule = new ModulePerf[nbModule];
                    for (int indexModule = 0; indexModule < nbModule; indexModule++) {
                        tabModule[indexModule] = ConfigFactory.createModulePerf();
                        if (((PantherDevice) device).getConnexionFibre()) {
                            tabModule[indexModule].setFibrePath(resultDebitParApp[i].getPathForModule(indexModule));
                            tabModule[indexModule].setDebitFibre(resultDebitParApp[i].getDebitForModule(indexModule));
                        } else {
                            tabModule[indexModule].setUsbPath(resultDebitParApp[i].getPathForModule(indexModule));
                            tabModule[indexModule].setDebitUsb(resultDebitParApp[i].getDebitForModule(indexModule));
                        }
                        // The module serial is read by the same index from the device's module
                        // array, so the device must have at least nbModule modules.
                        tabModule[indexModule].setSerial(pDevice.getModules()[indexModule].getModule().getEprom().getSerialNumber());
                    }
                    perf.setModulePerfs(tabModule);
                } else {
                    perf.setNbModule(1);
                }
            }
        }
        M2k.writeConfigFile(cfg);
        return true;
    }

    /**
     * Both semaphores start at zero. run blocks until startCalcul releases semaStart, then
     * measures and releases semaDebitCalculated, which waitDebitLocal waits for. getDebitResult is
     * meaningful only after waitDebitLocal has returned.
     */
    private class ThreadCalculDebit extends Thread {

        TestUSBResult debitLocal = null;
        Semaphore semaDebitCalculated = new Semaphore(0);
        Semaphore semaStart = new Semaphore(0);

        private final MS8UsMDeviceEx appareil;

        public ThreadCalculDebit(MS8UsMDeviceEx appareil) {
            this.appareil = appareil;
        }

        @Override
        public void run() {
            M2k.getIhmStatic();
            try {
                // If interrupted while waiting, the stack trace is printed and the measurement
                // still runs.
                semaStart.acquire();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            debitLocal = appareil.getDll().testDebitUSB();
            semaDebitCalculated.release();
        }

        public void startCalcul() {
            semaStart.release();
        }

        public double waitDebitLocal() {
            try {
                semaDebitCalculated.acquire();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            return debitLocal.getDebitTotal();
        }

        public TestUSBResult getDebitResult() {
            return debitLocal;
        }
    }

    private String getIpAdapter(PantherDevice panther, int module) {
        int[] ipAdress = new int[4];
        JDrvUsbPanther drv = JDrvUsbPanther.getInstance();
        int err = drv.fillLocalIP(panther.getModules()[module].getModule().getUSBHandle(), ipAdress);
        if (err < 0) {
            return ("");
        } else {
            return ipAdress[0] + "." + ipAdress[1] + "." + ipAdress[2] + "." + ipAdress[3];
        }
    }

    /**
     * Maps each fibre Panther device index to the local address of its module 0. total_gcp counts
     * every device, so array indices match chassis indices. Both members of any pair with equal
     * addresses are marked false. Example: devices 0 and 2 share an address and device 1 differs,
     * which gives {false, true, false}. Failed lookups all yield an empty string, so they also
     * match one another.
     */
    private boolean[] doTestDebit() {

        M2kIhm ihm = M2k.getIhmStatic();
        int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
        Map<Integer, String> IpMap = new HashMap<Integer, String>();
        String ipAdapter;
        int total_gcp = 0;
        for (int i = 0; i < nbApp; i++) {
            MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
            if (ChassisServerEx.isDeviceTypePanther(device.getType())) {
                PantherDevice panther = (PantherDevice) device;
                if (panther.getConnexionFibre()) {
                    ipAdapter = getIpAdapter((PantherDevice) device, 0);
                    IpMap.put(total_gcp, ipAdapter);
                }
            }
            total_gcp++;
        }
        boolean[] doTestDebit = new boolean[total_gcp];
        Arrays.fill(doTestDebit, true);
        // Appareils fibre partageant la même adresse IP locale : pas de mesure de débit
        for (Map.Entry<Integer, String> set1 : IpMap.entrySet()) {
            for (Map.Entry<Integer, String> set2 : IpMap.entrySet()) {
                if ((set1.getKey() != set2.getKey())) {
                    if (set1.getValue().equals(set2.getValue())) {
                        doTestDebit[set1.getKey()] = false;
                    }
                }
            }
        }
        return doTestDebit;
    }

    /**
     * Adds rows to panelInfo with the value label in column 0 and the gauge in column 1. The total
     * connection row comes first, then one row per device when there is more than one device, then
     * the disk row. Connection gauges span 0 to 40 with thresholds 20 and 30; the disk gauge spans
     * 0 to 150 with thresholds 20 and 50.
     */
    private void addPanelDebit(final ConsignFlowTest consignTests, M2mJPanel panelInfo) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        if (consignTests.debitConnexion) {
            PanelDebitFactory panelDebit = new PanelDebitFactory();
            panelDebit.rangeMin = 0;
            panelDebit.rangeMax = 40;
            panelDebit.seuilFaible = 20;
            panelDebit.seuilExcellent = 30;
            String lbl;
            if (isFibre()) {
                lbl = res.getString("debitFibre");
            } else {
                lbl = res.getString("debitUSB");
            }
            panelDebit.initPanels(lbl, debitConnexion);
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(5, 5, 5, 20);
            panelInfo.add(panelDebit.getPanelValue(), gbc);
            gbc.gridx++;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(5, 20, 5, 5);
            panelInfo.add(panelDebit.getPanelJauge(), gbc);

            gbc.gridy++;
            gbc.gridx = 0;
            // Relies on debitParApp from the last executeAutoTest run that included a connection
            // test.
            if (debitParApp.length > 1) {
                for (int i = 0; i < debitParApp.length; i++) {
                    panelDebit = new PanelDebitFactory();
                    panelDebit.rangeMin = 0;
                    panelDebit.rangeMax = 40;
                    panelDebit.seuilFaible = 20;
                    panelDebit.seuilExcellent = 30;
                    M2kIhm ihm = M2k.getIhmStatic();
                    MS8UsMDeviceEx device = (MS8UsMDeviceEx) ihm.getChassis().getAbstractUsMDevices(i);
                    panelDebit.initPanels(res.getString("App") + " n° " + device.getSerialNumber(), debitParApp[i]);
                    gbc.anchor = GridBagConstraints.NORTHWEST;
                    gbc.insets = new Insets(5, 5, 5, 20);
                    panelInfo.add(panelDebit.getPanelValue(), gbc);
                    gbc.gridx++;
                    gbc.anchor = GridBagConstraints.EAST;
                    gbc.insets = new Insets(5, 20, 5, 5);
                    panelInfo.add(panelDebit.getPanelJauge(), gbc);
                    gbc.gridy++;
                    gbc.gridx = 0;
                }
            }
        }
        // After connection rows gridy already points below them; without a connection test the
        // disk row sits on row 0.
        if (consignTests.debitDisk) {
            PanelDebitFactory panelDebit = new PanelDebitFactory();
            panelDebit.rangeMin = 0;
            panelDebit.rangeMax = 150;
            panelDebit.seuilFaible = 20;
            panelDebit.seuilExcellent = 50;
            panelDebit.initPanels(res.getString("debitDisk"), debitDisk);
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(5, 5, 5, 20);
            panelInfo.add(panelDebit.getPanelValue(), gbc);
            gbc.gridx++;
            gbc.insets = new Insets(5, 20, 5, 5);
            gbc.anchor = GridBagConstraints.EAST;
            panelInfo.add(panelDebit.getPanelJauge(), gbc);
        }
    }

    /**
     * Detection de la config automatiquement et modification de la configFile
     */
    public void autoTestSystem(final ConsignFlowTest consignTests) throws AppliException {
        // Runs the test, saves the results and shows the modal summary. It returns without a
        // dialog when the test was cancelled, and reports checked failures through
        // AppliException.process.
        M2k.getIhmStatic();

        try {
            executeAutoTest(consignTests);

            if (!writeConfigFile(consignTests)) {
                return;
            }
            // Ouverture d'un popup Info avec le réglage courant :
            // debit usb et debit fibre
            M2mJPanel panelInfo = new M2mJPanel(new GridBagLayout());
            panelInfo.setBackground(M2KUI.DARK_GREY_M2M);
            panelInfo.setBorder(BorderFactory.createEmptyBorder(10, 20, 20, 10));
            // The main component is cast to JFrame to serve as the dialog owner.
            final JDialog dialog = new JDialog((JFrame) ApplicationServeur.getMainComponent());
            addPanelDebit(consignTests, panelInfo);

            JPanel panelFinal = new JPanel(new BorderLayout());
            panelFinal.setBackground(M2KUI.DARK_GREY_M2M);

            final JPanel panelOK = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            panelOK.setBackground(M2KUI.DARK_GREY_M2M);
            panelOK.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 20));
            JButton buttonOK = new JButton("  OK  ");
            buttonOK.setBackground(M2KUI.DARK_GREY_M2M);
            buttonOK.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    dialog.setVisible(false);
                }
            });
            if (consignTests.debitConnexion && consignTests.retryEnable) {
                JButton buttonRetry = new JButton(res.getString("retry"));
                buttonRetry.setBackground(M2KUI.DARK_GREY_M2M);
                buttonRetry.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // doInBackground hides the dialog and reruns the test off the event
                        // thread. done runs on the event thread, saves the new results, rebuilds
                        // the rows and shows the dialog again; failures while saving are ignored.
                        SwingWorker<Void, Boolean> worker = new SwingWorker<Void, Boolean>() {

                            @Override
                            protected Void doInBackground() {
                                dialog.setVisible(false);
                                executeAutoTest(consignTests);
                                return null;
                            }

                            @Override
                            protected void done() {
                                try {
                                    if (!writeConfigFile(consignTests)) {
                                        return;
                                    }
                                    // Clears the old rows; without this the new rows would be
                                    // added after the previous ones.
                                    panelInfo.removeAll();
                                    addPanelDebit(consignTests, panelInfo);
                                    dialog.setVisible(true);
                                } catch (AppliException | PropertyVetoException ex) {
                                    // Ignored
                                }
                            }
                        };
                        worker.execute();
                    }
                });
                panelOK.add(buttonRetry);
            }

            panelOK.add(buttonOK);
            panelFinal.add(panelInfo, BorderLayout.CENTER);
            panelFinal.add(panelOK, BorderLayout.SOUTH);
            // With a fibre link, two help labels are shown above the results.
            if (isFibre()) {
                M2mJPanel panelFiberInfo = new M2mJPanel(new GridBagLayout());
                panelFiberInfo.setBackground(M2KUI.DARK_GREY_M2M);
                panelFiberInfo.setBorder(BorderFactory.createEmptyBorder(10, 20, 20, 10));
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.insets = new Insets(5, 5, 5, 20);
                gbc.anchor = GridBagConstraints.NORTHWEST;
                JLabel help = new JLabel(res.getString("fiberInfo1"), SwingConstants.LEFT);
                setFontForLabel(help);
                panelFiberInfo.add(help);

                help = new JLabel(res.getString("fiberInfo2"), SwingConstants.LEFT);
                setFontForLabel(help);
                panelFiberInfo.add(help);

                panelFinal.add(panelFiberInfo, BorderLayout.NORTH);
            }
            dialog.setTitle(dialogTitle);
            dialog.getContentPane().setLayout(new FlowLayout());
            dialog.getContentPane().setBackground(M2KUI.DARK_GREY_M2M);
            dialog.add(panelFinal);
            // As a modal dialog, setVisible blocks until OK hides it, after which the dialog is
            // disposed.
            dialog.setModal(true);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setAlwaysOnTop(true);
            dialog.setVisible(true);
            dialog.dispose();

        } catch (AppliException e1) {
            (new AppliException(e1)).process();
        } catch (PropertyVetoException e2) {
            (new AppliException(e2)).process();
        }
    }

    /**
     * Sets the label to white text at 12 points.
     */
    private void setFontForLabel(JLabel label) {
        label.setForeground(Color.WHITE);
        Font ff = label.getFont();
        ff = ff.deriveFont(12f);
        label.setFont(ff);
    }

    /**
     * Callers set the range and threshold fields, then call initPanels, which builds a text panel
     * with the value and a gauge panel. The gauge marker reads these fields each time it paints.
     */
    private class PanelDebitFactory {

        /**
         * These defaults are replaced by every caller in addPanelDebit.
         */
        protected double rangeMin = 0;
        protected double seuilFaible = 10;// borne Faible-Moyen
        protected double seuilExcellent = 30;// Borne Moyen-Excellent
        protected double rangeMax = 39;

        /**
         * Read by JPanelJauge at paint time to place the marker.
         */
        private double valCour = 32;
        M2mJPanel panelValue;
        M2mJPanel panelJauge;

        public JPanel getPanelValue() {
            return panelValue;
        }

        public JPanel getPanelJauge() {
            return panelJauge;
        }

        public void initPanels(String labelDebit, double value) {
            valCour = value;

            panelValue = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 0, 8));
            panelValue.setBackground(M2KUI.DARK_GREY_M2M);
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(1);
            // At most one decimal with the default locale format, for example 32.47 is shown as
            // "32.5" or "32,5".
            String labelDebitFull = labelDebit + " " + nf.format(value) + " Mo/s.";
            JLabel debit = new JLabel(labelDebitFull, SwingConstants.LEFT);
            setFontForLabel(debit);
            panelValue.add(debit);

            panelJauge = new M2mJPanel(new BorderLayout(0, 0));
            panelJauge.setBackground(M2KUI.DARK_GREY_M2M);

            M2mJPanel panelLabel = new M2mJPanel(new BorderLayout());

            JPanel panelFaible = new JPanelGradient();
            panelLabel.add(panelFaible);

            panelJauge.add(panelLabel, BorderLayout.CENTER);

            // The gradient strip is 400 by 34 pixels, with the 15-pixel marker strip under it.
            panelLabel.setPreferredSize(new Dimension(400, 34));

            JPanelJauge panJauge = new JPanelJauge(this);
            panJauge.setBackground(M2KUI.DARK_GREY_M2M);
            panJauge.setPreferredSize(new Dimension(400, 15));
            panelJauge.add(panJauge, BorderLayout.SOUTH);

        }

        public void setFontForLabel(JLabel label) {
            label.setForeground(Color.WHITE);
            Font ff = label.getFont();
            ff = ff.deriveFont(12f);
            label.setFont(ff);
        }

        /**
         * Fills its area with a left-to-right red, amber and green gradient and writes the low,
         * average and high labels at the left, centre and right, 30 pixels from the edges.
         */
        private class JPanelGradient extends JPanel {

            private final float[] fraction = {0f, 0.5f, 1.0f};

            public void paint(Graphics g) {
                Graphics2D g2d = (Graphics2D) g;

                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                LinearGradientPaint gradient = new LinearGradientPaint(
                        0f, 0f, getWidth(), 0f, fraction,
                        new Color[]{new Color(230, 12, 20), new Color(230, 180, 50), new Color(26, 136, 55)});

                Paint oldPaint = g2d.getPaint();
                g2d.setPaint(gradient);
                g2d.scale(1d, 1d);
                g2d.fillRect(0, 0, getWidth(), getHeight());
                g2d.setPaint(oldPaint);

                g2d.setFont(g2d.getFont().deriveFont(12f));
                g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
                // Places the text baseline near the vertical middle of the strip, raised by 5
                // pixels.
                int y = (getHeight() / 2) + (g2d.getFontMetrics().getHeight() / 2) - 5;

                g2d.setColor(Color.WHITE);

                g2d.drawString(res.getString("low"), 30, y);

                String mess = res.getString("average");
                int widthMess = g2d.getFontMetrics().stringWidth(mess);
                g2d.drawString(mess, (getWidth() / 2) - (widthMess / 2), y);

                mess = res.getString("high");
                widthMess = g2d.getFontMetrics().stringWidth(mess);
                g2d.drawString(mess, getWidth() - widthMess - 30, y);
            }
        }

        private class JPanelJauge extends JPanel {

            PanelDebitFactory panelPeer;

            public JPanelJauge(PanelDebitFactory panelPeer) {
                this.panelPeer = panelPeer;
            }

            // Position relative (0..1) : chaque zone (faible, moyen, excellent) occupe un tiers
            public double getCurrentPos() {
                // Example with range 0 to 40 and thresholds 20 and 30: 25 gives (25-20)/10 = 0.5,
                // so (0.5+1)/3 = 0.5; 35 gives (35-30)/10 = 0.5, so (0.5+2)/3 ≈ 0.83. Values are
                // clamped into the range, so results stay between 0 and 1.
                double current = panelPeer.valCour;
                if (current < panelPeer.seuilFaible) {
                    if (current < panelPeer.rangeMin) {
                        current = panelPeer.rangeMin;
                    }
                    double val = (current - panelPeer.rangeMin) / (panelPeer.seuilFaible - panelPeer.rangeMin);
                    return (val / 3d);
                } else if (current < panelPeer.seuilExcellent) {
                    double val = (current - panelPeer.seuilFaible) / (panelPeer.seuilExcellent - panelPeer.seuilFaible);
                    return (val + 1d) / 3d;
                } else {
                    if (current > panelPeer.rangeMax) {
                        current = panelPeer.rangeMax;
                    }
                    double val = (current - panelPeer.seuilExcellent) / (panelPeer.rangeMax - panelPeer.seuilExcellent);
                    return (val + 2d) / 3d;
                }

            }

            public void paint(Graphics g) {
                super.paint(g);
                Graphics2D g2d = (Graphics2D) g;
                g2d.setColor(Color.WHITE);

                // The position is scaled to the panel width, for example 0.83 of 400 gives 333. It
                // is then clamped so the 20-pixel-wide triangle stays inside the panel.
                int pos = (int) (getCurrentPos() * (getWidth()));
                int[] posX = new int[3];
                int[] posY = new int[3];
                int delta = 10;
                if ((pos + delta) > getWidth()) {
                    pos = getWidth() - delta;
                }
                if ((pos - delta) < 0) {
                    pos = delta;
                }
                posX[0] = pos;
                posX[1] = pos - delta;
                posX[2] = pos + delta;

                // The apex is at the top and the base at y = 10, so the triangle points up toward
                // the gradient.
                posY[0] = 0;
                posY[1] = 10;
                posY[2] = 10;
                g2d.fillPolygon(posX, posY, 3);
            }
        }

    }

    /**
     * Call this before autoTestSystem so that the progress monitor and the dialog have a title.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

}
