package fr.callarex.m2kihmextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.ralbetor.javax.units.DUnitDB;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.LogarithmicConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.m2m.units.SymetricLinearConverter;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.support.IhmRootEditorSupport;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class M2kIhmEx extends M2kIhm implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {

    static public DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

    private static String appliVersionInterne;
    
    
    private byte[] rawDataAscanAcquisitionArray = null;
    private byte[] rawDataAscanCalibrationArray = null;
    
    
    public static String CONVERTER_NAME_MEM_TIME = "mem_time";
    public static String CONVERTER_NAME_MEGA_TIME = "mega_time";
    public static String CONVERTER_NAME_MEM_PERCENT = "mem_percent";
    public static String CONVERTER_NAME_MEM_VOLT = "mem_volt";
    public static String CONVERTER_NAME_MEM_DB = "mem_db";
    public static String CONVERTER_NAME_SEQUENCE_MM = "sequence_mm";
    
    
    private HashMap sequenceUnitsConverters;
    private HashMap sequenceRecUnitsConverters;
    private HashMap pulseUnitsConverters;
    private HashMap tensionUnitsConverters;
    private HashMap gainUnitsConverters;
    private HashMap amplitudeUnitsConverters;
    private HashMap dacUnitsConverters;
   
    private ModalProgressMonitor modalProgressMonitorGc = null;

    public boolean isQuitterPermis(boolean afficheDialog) {

        if (afficheDialog) {
            Object[] options = { res.getString("Oui"), res.getString("Non") };
            int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                    res.getString("Etes_vous_s_r_de"), res.getString("Sortir"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (result != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        try {
        	M2k m2k = (M2k) ApplicationServeur.getApplication();
            // Cleanup only runs when goOnAfterSave allows it. Otherwise quitting is refused. A
            // missing data set or chassis means there is nothing to release.
            if (m2k.goOnAfterSave()) {
            	if (getM2kData() == null) return true;
            	if (getChassis() == null) return true;
            	
            	TableModelManagerEx tm = (TableModelManagerEx)getTableModelManager();

            	if (tm != null) {
					// The table model is stopped, then the download adapter and graphic redraw,
					// before any data is revoked. This order means nothing reads the data while it
					// is being released.
					tm.stop();
				}
				ChassisEx ch = (ChassisEx)getChassis();
            	DataDownloadAdapter.getInstance().stop();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                if (tm != null) {
					tm.revokeDatas();
				}

                Action a = m2k.getMenuActif();
                if (a != null) {
                    ((ActionEditor) a).releaseEditor();
                }

                try {
                    getM2kData().revokeDatas();

                    setTableModelManager(null);
                    setSourceManager(null);
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setIntervalND(null);
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().getGraphicObjectsLength();
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setGraphicObjects(null);
                    if (ch != null) {
                        ch.deconnect();
                    }
                    return true;
                } catch (Exception e1) {
                    return true;
                }
            	
            }
            return false;
        } catch (AppliException ae) {
            ae.process();
            return true;
        } catch (Exception exc) {
            exc.fillInStackTrace();
            return true;
        }finally{
        	Thread t = new Thread(new Runnable(){
				public void run() {
					System.gc();
					System.runFinalization();
					System.gc();
				}}
			);
        	t.start();
        }


    }

    
    protected class M2kIhmEditorSupportEx extends M2kIhmEditorSupport {

        private IhmRootEditorSupport ihmRootEditorSupport = null;

        public void releaseComponentEditor(Component c) {            
            unplugContainer(c);  
            if (c instanceof ObjEditor) {  
            	((ObjEditor)c).releaseComponentEditor(c);
            }
        }

        public Component getComponentEditor(Object newDataSrc) {

            // Built on first use only. Later calls reuse the same root editor, whose version
            // strings are fixed at that time.
            if (ihmRootEditorSupport == null) ihmRootEditorSupport = new IhmRootEditorSupport(
                    getAppliVersion(), getAppliVersionInterne(), getDirImg(), getAppliVersionInterneRC());
            M2mJPanel ihmEditor =  (M2mJPanel)ihmRootEditorSupport.getComponentEditor();
            return ihmEditor;
        }

    }
    
    public DefaultGetComponentSupport createEditorSupport() {
        return new M2kIhmEditorSupportEx();
    }
    


    public boolean destroyData(boolean displayMess) throws Exception {
        boolean destroyed = false;

        if (getM2kData() == null) {
            return true;
        }
        M2kDataEx m = (M2kDataEx)getM2kData();

        SourceManagerEx sm = (SourceManagerEx) getSourceManager();
		// The source manager is cast and used without a null check, so a data set must always come
		// with a source manager.
		sm.reset(true);
        sm.destroyAll();
        
        SourceManagerREx smREx = 
        	(SourceManagerREx)getM2kData().getConfigurationDeControle().getSourceManagerR();
        if (smREx != null) {
        	smREx.destroyAll();
		}
        
        
        ReglagesUs rActif = null;
        rActif = getReglagesUsActif();
        if (rActif != null) {
            ((ReglagesUsEx)rActif).removeAllListener();
            rActif.setActif(false);
        }

        if (!fr.callarex.application.M2k.isOptionNoCeaDefined()) {
            CivaConfigurationManager.getInstance().supprimerFichierCsTmp(-1, -1);
        }
        supprimerFichierAcquiTmp();
        
        
            // The hardware is stopped and event 4 is sent before the data is revoked and the data
            // reference is cleared.
            m.stopHard();
            m.xmlEvent(new XmlEvent(this, 4));

            m.revokeDatas();
            Trace.logDetail("ferm\u00e9 : " + m.getM2kDataFullFilePath());
            setM2kData(null);

            
            
            destroyed = true;
            
            int min = 1;
            int max = 3;
            modalProgressMonitorGc = (ModalProgressMonitor) new ModalProgressMonitor(
                    ApplicationServeur.getApplication().getMainComponent(), " ", "", "", min, max);
            // The progress dialog only appears if the collection still runs after 4 seconds.
            modalProgressMonitorGc.setMillisToDecideToPopup(4 * 1000);
            modalProgressMonitorGc.setMillisToPopup(4 * 1000);
            modalProgressMonitorGc.setIndeterminate(true);
            modalProgressMonitorGc.setButtonCancel(false);
            modalProgressMonitorGc.setProgress(min + 1);

            try {
                // The full listener is switched off only while the collection thread is created
                // and started. The finally block turns it back on even if the start fails.
                M2k.setEcouteurFull(false);
                Thread s = new Thread() {
                    public void run() {
                        try {
                            System.gc();
                            System.runFinalization();
                            System.gc();
                        } finally {
                            // Closing in finally makes sure waitEnd below returns even if the
                            // collection throws.
                            modalProgressMonitorGc.close();
                        }
                    }
                };
                s.setPriority(Thread.MAX_PRIORITY);
                s.start();
            } finally {
                M2k.setEcouteurFull(true);
            }
            // Blocks until the collection thread has closed the monitor.
            modalProgressMonitorGc.waitEnd();
            modalProgressMonitorGc = null;
        
        // Both arrays are cleared and then passed as null to the first device, which resets its
        // acquisition and calibration sequencer shots.
        rawDataAscanAcquisitionArray = null;
        rawDataAscanCalibrationArray = null;
        MS8UsMDevice app = (MS8UsMDevice) getChassis().getAbstractUsMDevices(0);
        app.setParam(new UsMDeviceParamEx("updateSequencerShotsAcqui", rawDataAscanAcquisitionArray));
        app.setParam(new UsMDeviceParamEx("updateSequencerShotsReglage", rawDataAscanCalibrationArray));
        
        return destroyed;
    }


    public HashMap getSequenceUnitsConverters() {
        if (sequenceUnitsConverters == null) {
            sequenceUnitsConverters = new HashMap();
            LinearConverter lin = UnitsConverterFactory.createLinearConverter("U_sequence", "U_millimeter",
                    1.0, 0.0);

            sequenceUnitsConverters.put(CONVERTER_NAME_SEQUENCE_MM, lin);
        }
        return sequenceUnitsConverters;
    }

    public HashMap getSequenceRecUnitsConverters() {
        if (sequenceRecUnitsConverters == null) {
            sequenceRecUnitsConverters = new HashMap();

            sequenceRecUnitsConverters.put(CONVERTER_NAME_SEQUENCE_MM, UnitsConverterFactory
                    .createLinearConverter("U_sequenceReconstruction", "U_millimeter", 1.0, 0.0));
        }
        return sequenceRecUnitsConverters;
    }

    public void updateSequenceUnitConverter(double coeff) {
        LinearConverter linearConverter = (LinearConverter) getSequenceUnitsConverters().get(
                CONVERTER_NAME_SEQUENCE_MM);
        // The same coefficient is applied to the sequence converter and the reconstruction
        // converter so that both give the same millimetre scale.
        linearConverter.setA(coeff);
        linearConverter = (LinearConverter) getSequenceRecUnitsConverters().get(CONVERTER_NAME_SEQUENCE_MM);
        linearConverter.setA(coeff);
    }

    public HashMap getPulseUnitsConverters() {
        if (pulseUnitsConverters == null) {
            pulseUnitsConverters = new HashMap();
            // Created with a zero slope, so this converter only gives meaningful values after
            // updatePulseUnitsConverters has set the pulse scale.
            pulseUnitsConverters.put(CONVERTER_NAME_MEM_TIME, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_nanosecond", 0.0, 0.0));
            pulseUnitsConverters.put(CONVERTER_NAME_MEGA_TIME, UnitsConverterFactory.createInvertConverter(
                    "U_megaHertz", "U_nanosecond", 500.0));
            // This put replaces the megahertz converter stored just above under the same key, so
            // only the kilohertz converter remains in the map.
            pulseUnitsConverters.put(CONVERTER_NAME_MEGA_TIME, UnitsConverterFactory.createInvertConverter(
                    "U_kiloHertz", "U_nanosecond", 500000.0));

        }
        return pulseUnitsConverters;
    }

    public void updatePulseUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        // Only the general parameters of the first burst of the first zone are read. The update
        // functions below follow the same rule.
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getPulseUnitsConverters().get(CONVERTER_NAME_MEM_TIME);
        double scale = pGen.getPulseScale();
        linearConverter.setA(scale);
    }

    public HashMap getTensionUnitsConverters() {
        if (tensionUnitsConverters == null) {
            tensionUnitsConverters = new HashMap();
            // Both tension converters start with a zero slope until updateTensionUnitsConverters
            // sets them from the active settings.
            tensionUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_percent", 0.0, 0.0));
            tensionUnitsConverters.put(CONVERTER_NAME_MEM_VOLT, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_volt", 0.0, 0.0));
        }
        return tensionUnitsConverters;
    }

    public void updateTensionUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getTensionUnitsConverters()
                .get(CONVERTER_NAME_MEM_PERCENT);
        double dynamique = pGen.getTensionDyn();
        // Converts a memory value to percent of the tension dynamic range: dynamique - 1 steps
        // span 0 to 100 percent. Example: a dynamic of 256 gives 100 / 255, so 255 maps to 100
        // percent. A dynamic of 1 divides by zero and gives an infinite slope.
        linearConverter.setA(100 / (dynamique - 1));
        
        linearConverter = (LinearConverter) getTensionUnitsConverters()
        .get(CONVERTER_NAME_MEM_VOLT);
        double max = pGen.getTensionMaxV();
        // Same step count, scaled to the maximum voltage, so the top step maps to getTensionMaxV
        // volts.
        linearConverter.setA(max / (dynamique - 1));
        
        
    }

    public HashMap getGainUnitsConverters() {
        if (gainUnitsConverters == null) {
            gainUnitsConverters = new HashMap();

            gainUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT,
                    UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 0.0, 0.0));
            gainUnitsConverters.put(CONVERTER_NAME_MEM_DB, getMemDbConverter());
        }
        return gainUnitsConverters;
    }

    public void updateGainUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getGainUnitsConverters().get(
                CONVERTER_NAME_MEM_PERCENT);
        double dynamique = pGen.getGainDyn();
        // Percent slope over the gain dynamic range, on the same rule as the tension converter.
        linearConverter.setA(100 / (dynamique - 1));
    }

    public HashMap getAmplitudeUnitsConverters() {
        if (amplitudeUnitsConverters == null) {
            amplitudeUnitsConverters = new HashMap();

            DUnitDB unitDB = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB();

            SymetricLinearConverter converter = new SymetricLinearConverter();

            converter.setUnitSrc(unitDB.getUnit("U_mem"));
            converter.setUnitTarget(unitDB.getUnit("U_percent"));

            amplitudeUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT, converter);

            amplitudeUnitsConverters.put(CONVERTER_NAME_MEM_DB,
                    UnitsConverterFactory.createLogarithmicConverter("U_mem", "U_decibel", 20.0));

            // Sets the slopes and reference as soon as the map exists. This relies on the field
            // being assigned just above, so the nested getAmplitudeUnitsConverters call returns
            // this map instead of recursing.
            updateAmplitudeUnitsConverters(null);
        }
        return amplitudeUnitsConverters;
    }

    public void updateAmplitudeUnitsConverters(ControleEx controle) {
        SymetricLinearConverter linearConverter = (SymetricLinearConverter) getAmplitudeUnitsConverters()
                .get(CONVERTER_NAME_MEM_PERCENT);

        int dynamiquePos = 0;
        int dynamiqueNeg = 0;
        int dynamiqueGlobale = 100;
        // With no control given, the control of the active settings is used. It stays null when no
        // data is loaded or no settings are active, which falls back to the full signed 16-bit
        // range.
        if (controle == null){
            if (getM2kData() == null) {
                controle = null;
            } else {
                if (getReglagesUsActif() != null) {
                    controle = (ControleEx)getReglagesUsActif().getControle();
                }
            }
        }
        if (controle == null || controle.getControleZonesLength() <= 0) {
            dynamiquePos = (int) Short.MAX_VALUE;
            dynamiqueNeg = (int) Short.MIN_VALUE;
        } else {
            ParametresGeneraux pGen = controle.getControleZones(0).getRafales(0).getParametresGeneraux();

            // Positive full scale is AmplRef percent of Short.MAX_VALUE divided by the dynamic
            // coefficient, floored so it never exceeds that share. Example: AmplRef 80,
            // coefficient 1 gives floor(80 * 32767 / 100) = 26213.
            dynamiquePos = (int) Math.floor(pGen.getAmplRef() * Short.MAX_VALUE / 100 / controle.getCoeffDynamicAmplitude());
            // The negative side uses Short.MIN_VALUE and ceil, so its magnitude is also rounded
            // toward zero. Example: AmplRef 80, coefficient 1 gives ceil(-26214.4) = -26214.
            dynamiqueNeg = (int) Math.ceil(pGen.getAmplRef() * Short.MIN_VALUE / 100 / controle.getCoeffDynamicAmplitude());
            dynamiqueGlobale = 100;
        }
        // Each sign gets its own slope so that both dynamiquePos and dynamiqueNeg map to 100
        // percent in magnitude. With no control or no zone this is 100 / 32767 and 100 / 32768.
        linearConverter.setPositiveA(dynamiqueGlobale / (double) dynamiquePos);
        // dynamiqueNeg is negative, so negating the numerator keeps this slope positive. A zero
        // dynamiqueNeg, possible when AmplRef is 0, makes the slope infinite.
        linearConverter.setNegativeA(-dynamiqueGlobale / (double) dynamiqueNeg);

        LogarithmicConverter logarithmicConverter = (LogarithmicConverter) getAmplitudeUnitsConverters()
                .get(CONVERTER_NAME_MEM_DB);

        // The reference level is the midpoint between dynamiquePos and dynamiquePos + 1, scaled by
        // dynamiqueGlobale / 100, which is 1 as the code stands. Example: 32767 gives (2 * 32767 +
        // 1) / 2 = 32767.5.
        logarithmicConverter.setA0((2 * dynamiquePos + 1) / (double) 2 / (dynamiqueGlobale / 100.0));
    }

    public HashMap getDacUnitsConverters() {
        if (dacUnitsConverters == null) {
            dacUnitsConverters = new HashMap();
            dacUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT,
                    UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 0.0, 0.0));
            dacUnitsConverters.put(CONVERTER_NAME_MEM_DB, getMemDbConverterDac());
        }
        return dacUnitsConverters;
    }

    private UnitsConverter getMemDbConverterDac() {
        double a =  0.7843137254901961;
        double b =  -100.0;

        return UnitsConverterFactory.createLinearConverter("U_mem", "U_decibel", a, b);
    }

    private UnitsConverter getMemDbConverter() {
        double a =  0.1765725;
        double b = -3.53145;

        try {
            // The default slope and offset are kept unless the chassis is connected. In that case
            // the device's coefficient and offset replace them. The value is read once, when the
            // gain map is built.
            if (getChassis().getConnected()) {
                b = ((Double) getChassis().getAbstractUsMDevices(0).getParam(
                        "offsetGain")).doubleValue();
                a = ((Double) getChassis().getAbstractUsMDevices(0).getParam(
                        "coeffGain")).doubleValue();
            }
        } catch (AppliException ae) {
            ae.process();
        }
        return UnitsConverterFactory.createLinearConverter("U_mem", "U_decibel", a, b);
    }

    public void updateDacUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = getReglagesUsActif().getControle().getControleZones(0)
                .getRafales(0).getParametresGeneraux();
        Dac dac = pGen.getDac();
        this.updateDacUnitsConverters(dac);
    }

    private void updateDacUnitsConverters(Dac dac) {
        LinearConverter linearConverter = (LinearConverter) getDacUnitsConverters().get(
                CONVERTER_NAME_MEM_PERCENT);
        // The percent and decibel converters take their slope and offset from the DAC, replacing
        // the values set when the map was built.
        linearConverter.setA(dac.getPourcentCoeff());
        linearConverter.setB(dac.getPourcentOffset());

        linearConverter = (LinearConverter) getDacUnitsConverters().get(CONVERTER_NAME_MEM_DB);

        linearConverter.setA(dac.getDbCoeff());
        linearConverter.setB(dac.getDbOffset());
    }

    /**
     * Returns the first settings flagged active, or null when there is no data, no settings, or
     * none flagged active.
     */
    public ReglagesUs getReglagesUsActif() {
        if (getM2kData() == null) return null;
        M2kData m2kData = getM2kData();

        ReglagesUs[] regs = m2kData.getConfigurationDeControle().getReglagesUs();

        if (regs == null) return null;
        for (int i = 0; i < regs.length; i++) {
            if (regs[i].getActif()) {
                return regs[i];
            }
        }
        return null;
    }

    /**
     * Index of the active settings under the same rule as getReglagesUsActif, or -1.
     */
    public int getReglagesUsActifId() {
        if (getM2kData() == null) return -1;
        M2kData m2kData = getM2kData();

        ReglagesUs[] regs = m2kData.getConfigurationDeControle().getReglagesUs();

        if (regs == null) return -1;
        for (int i = 0; i < regs.length; i++) {
            if (regs[i].getActif()) {
                return i;
            }
        }
        return -1;
    }

    public String getAppliVersionInterne() {
        return appliVersionInterne;
    }

    public String getAppliVersionInterneRC() {
        return null;
    }
    
    public void realizeActionExceptionClose() {
        M2k.setVisibleMainComponent(true);
    }
}
