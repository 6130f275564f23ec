package fr.m2m.multi2000.configurationdecontroleextend;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.Calibration.component.JPanelList;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.AlarmInstrumentedManager;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.configurationdecontroleextend.AlarmeInstrumentedEx;
import fr.callarex.configurationdecontroleextend.AlarmeSoftEx;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Control configuration that adds digital, software and TFM DAC point editing, soft and
 * instrumented alarm managers, and averaging restrictions to Controle.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{
    protected final static DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

    private AlarmSoftManager alarmManager;
    private AlarmInstrumentedManager alarmInstrumentedManager;
    private final TableModelEditionDacNum tmEditionDacNumerique = new TableModelEditionDacNum();
    private final TableModelEditionDacNumSoft tmEditionDacNumSoft = new TableModelEditionDacNumSoft(this);

    public DCloneableAbstractTableModel getTableModelEditionDacNum()
    {
        return tmEditionDacNumerique;
    }

    public DCloneableAbstractTableModel getTableModelEditionDacNumSoft()
    {
        return tmEditionDacNumSoft;
    }

    private class AjouterPointDacNumAction extends DAbstractAction
    {

        /**
         * The icon must be on the classpath: a null resource URL makes ImageIcon throw. The action
         * starts disabled, and isInhibited ties it to the DAC state.
         */
        AjouterPointDacNumAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            super.actionPerformed(e);
        }

		double dd=0;
		
        protected void doActionPerformed(ActionEvent e)
        {
            try {
                //stop the source so that the current rafale does not change between the two following statements
                boolean started = DataDownloadAdapter.getInstance().isStarted();
                if (started)
                	DataDownloadAdapter.getInstance().stop();
                // The insertion index is the last row of the edition table: with 4 rows the point
                // goes in at index 3.
                getCurrentRafale().addPointDacNumerique(getCurrentRafale().getDacNumParam(
                        getSourceManagerR(), false), getTableModelEditionDacNum().getRowCount() - 1);
                getTableModelEditionDacNum().fireTableStructureChanged();
                if (started)
                	DataDownloadAdapter.getInstance().start();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        public boolean isInhibited()
        {
            return !getCurrentDacNumEtat();
        }
    }

    private class AjouterPointDacNumSoftAction extends DAbstractAction
    {

        AjouterPointDacNumSoftAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            setEnabled(false);
        }


        public void actionPerformed(ActionEvent e)
        {
            super.actionPerformed(e);
        }

        /**
         * The point is added to the current salvo and every salvo linked to it.
         */
        protected void doActionPerformed(ActionEvent e)
        {
        	doAjouterPointDacNumSoft(-1,getCurrentRafale().getDacNumSoftParam(getSourceManagerR(), false));
        }

        public boolean isInhibited()
        {
            return !getCurrentDacNumSoftEtat();
        }
    }

    public void doAjouterPointDacNumSoft(int numRafaleForcee, RafaleEx.DacNumParam param)
    {
        try {
            boolean started = DataDownloadAdapter.getInstance().isStarted();
            if (started)
                DataDownloadAdapter.getInstance().stop();
            // Only salvos flagged in rafaleLinked receive the point, and indexes are taken in the
            // zone 0 salvo array, so that array must be at least as long as rafaleLinked. With
            // numRafaleForcee < 0 the current source is passed; otherwise source stays null.
            boolean[] rafaleLinked = getRafalesLinked("dacNumSoftPorte",numRafaleForcee);
            SourceR source = null;
            if (numRafaleForcee < 0)
                source = getSourceManagerR().getCurrentSourceObject();
            Rafale[] tabRafale = getControleZones(0).getRafales();
            for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
            {
                if (rafaleLinked[numRaf])
                {
                    RafaleEx rafCour = (RafaleEx) tabRafale[numRaf];
                    RafaleEx.DacNumParam paramCour = rafCour.getCurrentDacNumSoftParam(source, false);
                    // The point is appended after the salvo's last point: a salvo holding 5 points
                    // gets the new one at index 5.
                    rafCour.addPointDacNumeriqueSoft(paramCour, rafCour.getDacNumSoftNbPoint(paramCour));
                }
            }
            getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
            if (started)
                DataDownloadAdapter.getInstance().start();
        } catch (Exception ex) {
            new AppliException(ex).process();
        }

    }

    private class AjouterPointDacTFMAction extends DAbstractAction
    {

        AjouterPointDacTFMAction()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            super.actionPerformed(e);
        }

        protected void doActionPerformed(ActionEvent e)
        {
        	doAjouterPointDacTFM(-1,getCurrentRafale().getTFMParam().getDacTFM());
        }

        public boolean isInhibited()
        {
            return !getCurrentDacTFMActif();
        }

    }

    public void doAjouterPointDacTFM(int numRafaleForcee, DacTFM param)
    {
        try {
            boolean[] rafaleLinked = getRafalesLinked("dacNumSoftPorte",numRafaleForcee) ;
            SourceR source = null;
            if (numRafaleForcee < 0)
                source = getSourceManagerR().getCurrentSourceObject();
            Rafale[] tabRafale = getControleZones(0).getRafales();
            for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
            {
                if (rafaleLinked[numRaf])
                {
                    RafaleEx rafCour = (RafaleEx) tabRafale[numRaf];
                    DacTFMEx dac = (DacTFMEx) rafCour.getTFMParam().getDacTFM();
                    // A common DAC inserts at getNbPoint() - 1. Otherwise only the current TFM
                    // column grows: a column of 5 depths gets the point at index 4.
                    if (dac.getCommune())
                        dac.ajouterPoint(dac.getNbPoint() - 1) ;
                    else {
                        int idx = getSourceManagerR().getCurrentColumnTfmId();
                        int nbPoint = dac.getTabProfColonneLengthAt(idx) - 1;
                        dac.ajouterPointColonne(nbPoint, idx);
                    }
                }
            }
            getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
        } catch (Exception ex) {
            new AppliException(ex).process();
        }
    }

    private class InhibAreaAction extends DAbstractAction 
    {
        
        InhibAreaAction()
        {
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(NAME,res.getString("Config_area_alarm"));
        }

        protected void doActionPerformed(ActionEvent e)
        {
            try {
                Rafale raf = getCurrentRafale();
                // The event is forwarded to the current salvo's own inhibit-area action, so that
                // salvo's alarms decide what happens.
                Action act = ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getInhibAreaAction();
                act.actionPerformed(e);
            } catch (Exception pe) {
                new AppliException(pe).process();
            }
        }
    }

    private class AjouterAlarmeSoftAction extends DAbstractAction
    {
        AjouterAlarmeSoftAction()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("addAlarmesToolTip"));
        }

        protected void doActionPerformed(ActionEvent e)
        {
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().stop();
				Rafale raf = getCurrentRafale();
				// The new number is one more than the highest occurrence recorded for the salvo,
				// not the current alarm count. With a recorded maximum of 3 the alarm is named
				// with 4, and the counter is then stored as 4 so the next one gets 5.
				int numAlarme = ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getOccurenceMaxSoftCour() + 1;
                AlarmeSoftEx al = (AlarmeSoftEx) fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeSoft();
                al.setNom(res.getString("alarme") + " " + numAlarme);
                raf.getParametresGeneraux().getAlarmes().addAlarmeSofts(al);
                // The old value is null so PropertyChangeSupport always fires, even when the gate
                // value itself is unchanged; the gate column refreshes on that event.
                al.firePropertyChange("gate", null, Integer.valueOf(al.getGate())); // To update gate column
				((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).setOccurenceMaxSoftCour(numAlarme);
                // The manager is rebuilt after the add so that its source array includes the new
                // alarm.
                updateAlarmConsumer();
                // The soft alarm table model is taken from salvo 0 of zone 0, whichever salvo
                // received the alarm.
                getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelSoft().fireTableStructureChanged();
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // The restart runs in finally so acquisition resumes even when adding the alarm
                // failed. A failed restart is only printed, never shown to the user.
                try {
                    if (isStarted)
                        DataDownloadAdapter.getInstance().start();
                } catch (AppliException ae) {
                    ae.printStackTrace();
                }
            }
        }
    }

    private class AjouterAlarmeInstrumentedAction extends DAbstractAction
    {
        AjouterAlarmeInstrumentedAction()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("addAlarmesToolTip"));
        }

        protected void doActionPerformed(ActionEvent e)
        {
            try {
                int firstTCI = -1;
                for (int i = 0; i < getControleZones(0).getRafalesLength(); i++) {
                    if (getControleZones(0).getRafales(i).getIsTCI()) {
                        firstTCI = i;
                        break;
                    }
                }
                Rafale raf = getControleZones(0).getRafales(firstTCI);
                // At most one instrumented alarm is kept, on the first TCI salvo; a second request
                // returns without change.
                if (((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getAlarmeInstrumentedsLength() > 0) {
                    return;
                }
                AlarmeInstrumentedEx alarm = (AlarmeInstrumentedEx) fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeInstrumented();
                // The same counter rule as for soft alarms. The counter is stored before the alarm
                // is added, so a failure in the add still consumes the number.
                int numAlarme = ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getOccurenceMaxInstrumentedCour() + 1;
                ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).setOccurenceMaxInstrumentedCour(numAlarme);
                alarm.setNom(res.getString("alarme") + " " + numAlarme);
                updateAlarmInstrumentedConsumer();
                raf.getParametresGeneraux().getAlarmes().addAlarmeInstrumenteds(alarm);

                getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelInstrumented().fireTableStructureChanged();
            } catch (Exception pe) {
                new AppliException(pe).process();
            }
        }
    }

    private void updatePaletteRedresse(boolean redresse)
    {
        SourceManagerREx managerREx = getSourceManagerR();
        if (managerREx != null)
            managerREx.updatePaletteRedresse(redresse);
    }

    /**
     * Averaging is only ever turned off here, never back on, on every salvo. The decision reads
     * the first salvo's general parameters alone, so a non-empty salvo array is required. It runs
     * only when the IHM and its device list exist.
     */
    private void updateMoyennage() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0) return;
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) return;
		
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        if (devices != null)
        {
            boolean noSupport = false;
			if (r[0].getParametresGeneraux().getIsTempsMasque()){
				noSupport = true;
			}
			if (r[0].getParametresGeneraux().getIsReconstructionMultiple()){
				noSupport = true;
			}
			if (r[0].getParametresGeneraux().getIsReconstructionParallele()){
				noSupport = true;
			}
            if (r[0].getParametresGeneraux().getIsReconstructionParalleleEnable()){
				noSupport = true;
			}
            // An instrumented first transducer in the network also excludes averaging.
            if (VueDynamique.getModelUs() != null && VueDynamique.getModelUs().getChampsonsEx() != null) {
                final ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
                if (configuration.getReseauTraducteur() != null
                        && configuration.getReseauTraducteur().getTraducteurs(0) != null
                        && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) noSupport = true;
            }
            if (noSupport)
            {
				for (int i = 0; i < r.length; i++) {
					ParametresGeneraux pgNew = r[i].getParametresGeneraux();
					if (pgNew.getMoyennageActif()) 
					{
						pgNew.setMoyennageActif(false);
					}
				}
			}				
		  }
			
	  }
    }

    /**
     * Averaging is dropped when the current device has no averaging or the chassis uses masked
     * time or parallel reconstruction. The device at getCurrentIndiceApp() must be an
     * MS8UsMDevice.
     */
    public void updateMoyennageAfterLoadingHexo() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0) return;
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) return;
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if (devices != null)
            {
                boolean noSupport = false;
                if (ihm.getChassis().getTempsMasque()) noSupport = true;
                if (ihm.getChassis().getReconstructionParallele()) noSupport = true;

                if (!((MS8UsMDevice) devices[getCurrentIndiceApp()]).hasMoyennage() || noSupport)
                {
                    boolean showMessage = false;
                    for (int i = 0; i < r.length; i++) {
                        ParametresGeneraux pgNew = r[i].getParametresGeneraux();
                        if (pgNew.getMoyennageActif()) {
                            pgNew.setMoyennageActif(false);
                            showMessage = true;
                        }
                    }
                    // The warning appears only if some salvo actually lost averaging and the
                    // firmware loading mode is 1.
                    if (showMessage &&  ihm.getChassis().getFirmwareLoading() == 1) {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                res.getString("moyennage_supprimer"), res.getString("attention"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * The manager is rebuilt from the non-null alarms of every zone 0 salvo, with acquisition
     * reset to false. alarmManager must already exist (created by getAlarmConsumer), otherwise
     * this throws NullPointerException.
     */
    public void updateAlarmConsumer()
    {
        Rafale[] tabR = getControleZones(0).getRafales();
        Vector<AlarmesEx> vAlarm = new Vector<>();
        for (int i = 0; i < tabR.length; i++){
            // On autorise le alarmes.equals(null)
            if (tabR[i].getParametresGeneraux().getAlarmes() != null)
                vAlarm.add((AlarmesEx) tabR[i].getParametresGeneraux().getAlarmes());
        }
        AlarmesEx[] tabAlarme = new AlarmesEx[vAlarm.size()];
        vAlarm.toArray(tabAlarme);
        alarmManager.setSource(tabAlarme);
        alarmManager.setAcquisition(false);
        alarmManager.init(this);
    }

    /**
     * Only the alarms of the first TCI salvo are handed over, so the array holds 0 or 1 element.
     * With no TCI salvo the manager is left untouched. alarmInstrumentedManager must already exist
     * (created by getAlarmInstrumentedConsumer).
     */
    public void updateAlarmInstrumentedConsumer() {
        Rafale[] tabR = getControleZones(0).getRafales();
        Vector<AlarmesEx> vAlarm = new Vector<>();

        int firstTCI = -1;
        for (int i = 0; i < getControleZones(0).getRafalesLength(); i++) {
            if (tabR[i].getIsTCI()) {
                firstTCI = i;
                break;
            }
        }
        if(firstTCI == -1) return;
        if (tabR[firstTCI].getParametresGeneraux().getAlarmes() != null)
            vAlarm.add((AlarmesEx) tabR[firstTCI].getParametresGeneraux().getAlarmes());

        AlarmesEx[] tabAlarme = new AlarmesEx[vAlarm.size()];
        vAlarm.toArray(tabAlarme);
        alarmInstrumentedManager.setSource(tabAlarme);
        alarmInstrumentedManager.setAcquisition(false);
        alarmInstrumentedManager.init(this);
    }

    public AlarmSoftManager getAlarmConsumer()
    {
        return getAlarmConsumer(true);
    }
    /**
     * The manager is created lazily on first use. With update false the existing sources are kept
     * as they are.
     */
    private AlarmSoftManager getAlarmConsumer(boolean update)
    {
        if (alarmManager == null
                ) {
        	alarmManager = new AlarmSoftManager(); }
        if (update)
            updateAlarmConsumer();
        return alarmManager;
    }
    public AlarmSoftManager getAlarmConsumerNoUpdate()
    {
        return getAlarmConsumer(false);
    }

    /**
     * Every call rebuilds the instrumented alarm sources, unlike getAlarmConsumerNoUpdate.
     */
    public AssynchronousDisplay getAlarmInstrumentedConsumer()
    {
        if (alarmInstrumentedManager == null)
            alarmInstrumentedManager = new AlarmInstrumentedManager();
	    updateAlarmInstrumentedConsumer();
        return alarmInstrumentedManager;
    }

    /**
     * True when the current device exposes an alarm accessor. An embedded plugin overrides this to
     * false and also forces the alarm type to 0 as a side effect.
     */
    public boolean getAlarmHardEnable()
    {
        boolean val = false;
        M2kIhm ihm = M2k.getIhmStatic();
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        if (devices != null) {
            if (devices.length > 1) ;
            if (((MS8UsMDevice) devices[getCurrentIndiceApp()]).getAlarmAccessor() != null) {
                val = true;
            }
        }
        if (isEmbeddedPluginLoaded())
        {
            val = false;
            try {
                setTypeAlarme(0);
            } catch (PropertyVetoException e) {
                e.printStackTrace();  
            } 
        }
        return val;
    }
    
    /**
     * alarmInstrumentedManager is created only by getAlarmInstrumentedConsumer; calling this
     * before that throws NullPointerException.
     */
    public boolean hasAlarmInstrumented()
    {
        return alarmInstrumentedManager.hasAlarmInstrumented();
    }

    /**
     * True only with the embedded plugin loaded and an instrumented first transducer.
     */
    public boolean getAlarmInstrumentedEnable() {
        boolean val = false;
        if (isEmbeddedPluginLoaded() && VueDynamique.getModelUs() != null && VueDynamique.getModelUs().getChampsonsEx() != null) {
            final ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
            if (configuration.getReseauTraducteur() != null
                    && configuration.getReseauTraducteur().getTraducteurs(0) != null
                    && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) val = true;
        }
        return val;
    }


    private class DacNumeriqueAjouterZone extends DAbstractAction {

        public DacNumeriqueAjouterZone()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, res.getString("AjoutZone"));
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            try {
            	SourceManagerREx sm = getSourceManagerR();
                int numRaf = sm.getCurrentSalvoId();
                // A false return means the zone limit is reached; the warning is the only effect.
                if (!addDacNumeriqueZone(numRaf))
                    MJOptionPane.showMessageDialog(null, res.getString("nb_DacNumZone_max"),
                            res.getString("erreur"), JOptionPane.WARNING_MESSAGE);
                // The old value is an Integer and the new one a Double, so they never compare
                // equal and the event always fires, even when the threshold did not change.
                ControleEx.this.firePropertyChange("thresholdZoneDacNum", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacNum()));
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // In finally, so action states are refreshed even when adding the zone failed.
                updateActions();
            }
        }
    }

    public void setPanelListZone(JPanelList panel){
        panelListZone = panel;
    }

    JPanelList panelListZone;

}
