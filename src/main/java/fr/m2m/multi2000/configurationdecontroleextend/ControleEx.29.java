package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixEmetteurProg;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Routes the current salvo settings to the salvos of control zone 0 when zones and root exist, and
 * to the inherited behaviour otherwise. Settings that reach the hardware are written with
 * acquisition stopped, and acquisition is restarted only if it was running.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{
    private boolean gateMainPropertyChanged;

    @Override
    public boolean getSynchroSumDacAnaAvailable()
    {
        // In replay mode the synchro is never offered.
        if (M2k.isRelecture)
        {
            return false;
        }
        if (getRoot() != null)
        {
            Chassis chassis = getRoot().getChassis();
            if (chassis != null)
            {
                // indisponible en temps masqué ou en reconstruction parallèle
                if (!chassis.getTempsMasque() && !chassis.getReconstructionParallele())
                {
                    // Only the first device of the chassis decides, and it is cast to
                    // MS8UsMDevice.
                    AbstractUsMDevice usDevice = chassis.getAbstractUsMDevices(0);
                    return ((MS8UsMDevice) usDevice).hasAnalogDacSynchroOnSum();
                }
                return false;
            }
        }
        // The inherited answer is used only when there is no root or no chassis.
        return super.getSynchroSumDacAnaAvailable();
    }

    @Override
    public void setSizeCurveWaveMaster(int size) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // Returning early on an unchanged size avoids stopping acquisition and rewriting every
            // salvo for nothing.
            if(getSizeCurveWaveMaster() == size)
            {
                return;
            }

            if(getRoot() != null)
            {
                Chassis chassis=(Chassis) getRoot().getChassis();
                if(chassis!=null)
                {
                    AbstractUsMDevice usDevice=(AbstractUsMDevice) chassis.getAbstractUsMDevices(0);
                    if(usDevice!=null)
                    {
                        // Only the first device of the chassis receives the size, and only when it
                        // is a MultixEmetteurProg; other device types are left untouched.
                        if(usDevice instanceof fr.callarex.deviceextend.MultixEmetteurProg)
                        {
                            ((MultixEmetteurProg) usDevice).setSizeCurveWaveMaster(size);
                        }
                    }
                }
            }
            // The inherited setter runs before the per-salvo rewrite, so the rewrite happens after
            // the property itself has changed.
            super.setSizeCurveWaveMaster(size);
            // réécrit les réglages d'émission de chaque rafale, acquisition arrêtée
            boolean isStarted=false;
            try
            {
                // Acquisition is stopped around the rewrite and restarted in the finally block
                // only if it was running at entry, even when a salvo rewrite fails.
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                // Every salvo of control zone 0 is reinitialised and rewritten, not only the
                // current one.
                Rafale[] tabR=getControleZones(0).getRafales();
                for (int numRaf = 0; numRaf < tabR.length; numRaf++)
                {
                    SignalEmissionEx emissionEx=((SignalEmissionEx) (tabR[numRaf]).getParametresGeneraux().getSignalEmission());
                    emissionEx.initUsParameters();
                    emissionEx.writeReglage();
                }

            }
            catch (AppliException ae)
            {
                // Errors are processed here and not rethrown; the size stays changed even if the
                // hardware rewrite failed.
                ae.process();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException ae)
                {
                    ae.process();
                }
            }
        }
        else
        {
            // Without control zones or root only the inherited value changes and no device is
            // written.
            super.setSizeCurveWaveMaster(size);
        }
    }

  
    /**
     * Applique la sortie de debug aux alarmes matérielles des appareils,
     * l'acquisition étant arrêtée pendant la modification.
     */
    @Override
    public void setDebugOutput(boolean debug) throws PropertyVetoException
    {
        // While a file is being read nothing happens at all, not even the inherited setter, so the
        // debug flag keeps its previous value.
        if(!M2k.lectureFichierEncours)
        {
            DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
            boolean start = dda.isStarted();
            try
            {
                if (start)
                {
                    dda.stop();

                }

                M2kIhm ihm = M2k.getIhmStatic();
                Chassis ch = ihm.getChassis();

                AbstractUsMDevice[] tabApp = (AbstractUsMDevice[]) ch.getAbstractUsMDevices();
                // Without devices, acquisition is restarted before the early return and the
                // inherited setter is not called.
                if (tabApp == null)
                {
                    if (start)
                    {
                        dda.start();
                    }
                    return;
                }
                for (int i=0;i<tabApp.length;i++)
                {
                    ChassisEx.getConfigFromSerial(M2k.getSystemConfig(), tabApp[i].getSerialNumber());

                    MS8UsMDeviceEx device = ((MS8UsMDeviceEx) ch.getAbstractUsMDevices(i));
                    HardAlarm alarm = device.getAlarmAccessor();
                    // An alarm is changed only when the device has an alarm accessor that allows
                    // output setting; other devices are skipped.
                    if ( (!M2k.lectureFichierEncours) && (alarm != null) && (alarm.getOutputSetEnabled()) )
                    {
                        alarm.setOutputSaved(debug);
                    }
                }

                // The inherited value is updated only after every device alarm has been written.
                super.setDebugOutput(debug);

                if (start)
                {
                    dda.start();
                }

            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }
    }

    

    /**
     * renvoie la valeur du type d'appareil en cours.
     * @return int
     * */
    @Override
    public int getDeviceType()
    {
        // The device is found by the name chosen in the combo. The inherited value is used when no
        // name is chosen, when the name matches no chassis device (negative index), or when the
        // lookup throws, the error being processed first.
        int ret = -1;
        String name = (String) getDeviceNameComboValue();
        try
        {
            if (name != null)
            {
                M2kIhm ihm = M2k.getIhmStatic();
                Chassis ch = ihm.getChassis();
                int idx = ((ChassisEx) ch).getIndexFromName(M2k.getSystemConfig(), name);
                if (idx >= 0)
                {
                    ret = ch.getAbstractUsMDevices(idx).getType();
                }
                else
                {
                    ret = super.getDeviceType();
                }
            }
            else
            {
                ret = super.getDeviceType();
            }
        }
        catch (AppliException ae)
        {
            ae.process();
            ret = super.getDeviceType();
        }
        return ret;
    }
    
    public void setGateMainPropertyChanged(boolean gateMainPropertyChanged)
    {
        this.gateMainPropertyChanged = gateMainPropertyChanged;
    }
    public boolean isGateMainPropertyChanged(){
        return gateMainPropertyChanged;
        }
    /**
     * Met à jour les fonctions avancées (moyennage).
     */
    public void updateFonctionsAvancees(){
        try {
            // A veto is printed and not passed on to the caller.
            updateMoyennage();
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }
   /**
    * Cette methode retourne vrai si le device supporte le double digit.
    * @return boolean true si doubleDigit est supporté 
    */
   public boolean doubleDigitSupport(){
       // Passing null tests the device only, without looking at any salvo's reconstruction
       // options.
       return doubleDigitSupport(null);
   }
  
  /**
     * Retourne si le hardware supporte le mode DoubleDigit, cela dépend du device utilisé, 
     * mais aussi de certaines caractéristiques de la configuration dans lesquels les options de reconstruction
     * ne sont pas compatibles avec le mode DoubleDigit.
     * @param rafale rafale à vérifier, ou null pour ne tester que le device
     * @return true si le mode DoubleDigit est supporté
     */
    public boolean doubleDigitSupport(Rafale rafale){
        MS8UsMDevice device = null;
        boolean support = false;
        if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getChassis() != null && M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null && M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0)
        {
            // Only the first device of the chassis is checked; with no IHM, chassis or device the
            // answer is false.
            device = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
        }
        if (device != null)
        {
            support= device.hasDoubleDigit();
            // on vérifie que les paramètres de reconstruction ne vont pas entrainer
            // une mauvaise config (reconstruction multiple ou parallèle non support par le double digit)
            if ( support && (rafale != null))
            {
                if (rafale.getParametresGeneraux().getIsReconstructionMultiple() || rafale.getParametresGeneraux().getIsReconstructionParallele())
                {
                    support = false;
                }
                // on doit s'assurer aussi qu'il n'y a pas de reconstruction dans la voie non anamorphique (voie 0) car le double digit est incompatible
                // avec la reconstruction
                try
                {
                    // A salvo without sequence 0 or shot 0 throws here; the exception is ignored
                    // and the answer from the checks above is kept.
                    if (rafale.getSequences(0).getTirs(0).getReception().getReconstruction() != null)
                    {
                        support = false;
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
        return support;
    }

    /**
     * Récupération de l'etat du canal moyennable courant.
     * @return boolean true si le canal moyennable est actif, false sinon
     */
    @Override
    public boolean getCurrentAverageChannelEnable()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // The current salvo id indexes the salvos of control zone 0.
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelEnable();
        }
        else
        {
            return super.getCurrentAverageChannelEnable();
        }

    }

    /**
     * activation ou non du canal moyennable.
     * @param enable  boolean true si le canal moyennable est actif, false sinon
     */
    @Override
    public void setCurrentAverageChannelEnable(boolean enable) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                // With no current salvo nothing is stored, but the digitisation length is still
                // reapplied.
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelEnable(enable);
                }
                // réapplique la longueur de numérisation courante à la rafale courante
                doSetLongueurNumerisation(getLongueurNumerisationCour(), getSourceManagerR().getCurrentSalvoId());

            }
            catch (AppliException e)
            {
                // Errors are printed, not propagated, so the inherited setter below runs even
                // after a failure.
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }
            super.setCurrentAverageChannelEnable(enable);
        }
        else
        {
            super.setCurrentAverageChannelEnable(enable);
        }

    }

    /**
     * Récupération du mode du canal moyennable courant.
     * @return int mode du canal moyennable
     */
    @Override
    public int getCurrentAverageChannelMode()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelMode();
        }
        else
        {
            return super.getCurrentAverageChannelMode();
        }

    }

    /**
     * Modification du mode du canal moyennable courant.
     * @param val int mode du canal moyennable
     */
    @Override
    public void setCurrentAverageChannelMode(int val) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelMode(val);
                }
            }
            catch (AppliException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }

            super.setCurrentAverageChannelMode(val);
        }
        else
        {
            super.setCurrentAverageChannelMode(val);
        }
    }

    /**
     * recuperation de la valeur de la frenetre pour le moyennage.
     * @return indice de la valeur de moyennage dans la liste de l'appareil
     */
    @Override
    public int getCurrentValFiltreAverageChannel()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            if (numRaf==-1)
            {
                // aucune rafale courante
                return 0;
            }
            // The result is a position in the device's list, not the averaging count stored in the
            // salvo: with a list {2, 4, 8} and a stored count of 4, the result is 1.
            if (this.getAppareil().hasElementaryAverageFilter())
            {
                int[] tab = this.getAppareil().getElementaryAverageValues();
                int count=getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelValue();
                for (int i=0; i<tab.length; i++)
                {
                    if (count==tab[i])
                    {
                        return i;
                    }
                }
                // -1 means the stored count is not found in the device list.
                return -1; // erreur
            }
            else
            {
                // Without the elementary filter, position 0 is reported.
                return 0;
            }
        }
        else
        {
            return super.getCurrentValFiltreAverageChannel();
        }
    }

    /**
     * @return  le combovalue correspondant à la fenetre de moyennage elementaire
     */
    @Override
    public Object getCurrentValFiltreAverageChannelIndxVal() throws AppliError
    {
        int[] tab = this.getAppareil().getElementaryAverageValues();
        // A device without a list of values yields null and no lookup is made.
        if (tab==null)
        {
            return null;
        }
          return Integer.toString(tab[getCurrentValFiltreAverageChannel()]);
    }

    /**
     * @return DDefaultComboBoxModel
     */
    @Override
    public DDefaultComboBoxModel getCurrentValFiltreAverageChannelComboBoxModel() throws AppliError
    {
        int i;
        String[] tabString;
        int[] tab = this.getAppareil().getElementaryAverageValues();
        if (tab==null)
        {
            return null;
        }

        tabString = new String[tab.length];

        for (i=0; i<tab.length; i++)
        {
            tabString[i] = Integer.toString(tab[i]);
        }
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(tabString);
        // Items and selection are both decimal strings, so the selection matches its item by
        // equality.
        combomod.setSelectedItem(getCurrentValFiltreAverageChannelComboValue());
        return combomod;
    }

    @Override
    public Object getCurrentValFiltreAverageChannelComboValue()
    {
        int[] tab = this.getAppareil().getElementaryAverageValues();
        if (tab==null)
        {
            return null;
        }
        return Integer.toString(tab[getCurrentValFiltreAverageChannel()]);
    }

    @Override
    public void setCurrentValFiltreAverageChannelComboValue(Object val) throws PropertyVetoException
    {
        int i;
        int[] tab = this.getAppareil().getElementaryAverageValues();
        // The value must be the decimal text of a count; a value absent from the device list
        // leaves the setting unchanged.
        int valCour = Integer.parseInt((String) val);

        for (i=0; i<tab.length; i++)
        {
            if (valCour==tab[i])
            {
                setCurrentValFiltreAverageChannel(i);
                break;
            }
        }
    }


    /**
     * filtrage elementaire.
     * @param index indice de la valeur de moyennage dans la liste de l'appareil
     */
    @Override
    public void setCurrentValFiltreAverageChannel(int index) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int count = 2;
            int[] tab = this.getAppareil().getElementaryAverageValues();
            // The salvo stores the count taken from the device list while the inherited setter
            // receives the index: index 2 in a list {2, 4, 8} stores 8.
            count  = tab[index];
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelValue(count);
                }
            }
            catch (AppliException e)
            {

                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }

            // The inherited setter still runs when writing to the salvo failed, since errors are
            // only printed.
            super.setCurrentValFiltreAverageChannel(index);
        }
        else
        {
            super.setCurrentValFiltreAverageChannel(index);
        }

    }

    /**
     * renvoie si la fonction elementaire est disponible.
     * @return boolean
     */
    @Override
    public boolean getAverageChannelAvailable()
    {
        if(getRoot() != null){
            AbstractUsMDevice[] devices = getRoot().getChassis().getAbstractUsMDevices();
            if(devices != null){
                // The device at the current device index decides; the inherited answer is used
                // when there is no root or no device array.
                MS8UsMDevice usDevice = (MS8UsMDevice) devices[getCurrentIndiceApp()];
                
                return usDevice.hasElementaryAverageFilter();
            }
        }
        return super.getAverageChannelAvailable();
    }
    /**
     * Verifie si la fonction moyennage elementaire est disponible sur un Multi2000. Si ce n'est pas le cas, alors on désactive le moyennage
     * pour toutes les rafales.
     *
     */
    private void updateElementaryAverageFilter() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0)
        {
            return;
        }
        
       
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null)
        {
            return;
        }
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if(devices != null){
                // Only the device at the current index is checked; if it lacks the filter,
                // averaging is turned off in every salvo of zone 0.
                if (!((MS8UsMDevice) devices[getCurrentIndiceApp()]).hasElementaryAverageFilter())
                {
                    for (int i=0; i<r.length; i++)
                    {
                        //on verifie si moyennage elementaire est présent
                        ParametresGeneraux pg = r[i].getParametresGeneraux();
                        boolean isOk = pg.getAverageChannelEnable();
                        if (isOk)
                        {
                            pg.setAverageChannelEnable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true si on trouve au moins une rafale avec le filtre moyennage
     * actif
     */
    public boolean isElementaryAverageEnableOneSalvo()
    {
        boolean isEnable = false;
        try
        {
            // Any exception, such as missing zones or salvos, makes the answer false.
            Rafale[] tRafale=getControleZones(0).getRafales();
            for (Rafale r : tRafale)
            {
                if (r.getParametresGeneraux().getAverageChannelEnable())
                {
                    isEnable=true;
                }
            }

        }
        catch (Exception e)
        {
            isEnable=false;
        }
        return isEnable;
    }


    /**
     * Retourne si un plugin embarqué est chargé.
     * @return le plugin est chargé
     */
    private boolean isEmbeddedPluginLoaded()
    {
        boolean loaded = false;
        PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        // recupere toutes les instances des plugins du service demande
        GenericPlugin[] listPlugin = null;
        if (pluginsSupport != null)
        {
            listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);
            // Any non-null service list counts as loaded; missing plugin support means not loaded.
            if (listPlugin != null)
            {
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Processing getters read the current salvo's adaptive processing and fall back to the
     * inherited value when there are no zones, no root, no current salvo or no adaptive
     * processing.
     */
    @Override
    public String getCurrentProcessingMode()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingMode();
            }
            else
            {
                return super.getCurrentProcessingMode();
            }
        }
        else
        {
            return super.getCurrentProcessingMode();
        }
    }

    @Override
    public void setCurrentProcessingMode(String mode) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // Unlike fast, exclusion, auto positioning and iteration, a mode change does not flag
            // the favourite as modified.
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeMode(mode);
            }
            // The inherited setter always runs, whether or not the salvo's adaptive processing was
            // changed.
            super.setCurrentProcessingMode(mode);
        }
        else
        {
            super.setCurrentProcessingMode(mode);
        }
    }

    @Override
    public String getCurrentProcessingPreset()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingPreset();
            }
            else
            {
                return super.getCurrentProcessingPreset();
            }
        }
        else
        {
            return super.getCurrentProcessingPreset();
        }
    }

    @Override
    public void setCurrentProcessingPreset(String preset) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changePreset(preset);
            }
            super.setCurrentProcessingPreset(preset);
        }
        else
        {
            super.setCurrentProcessingPreset(preset);
        }
    }

    @Override
    public boolean getCurrentProcessingAdvanced()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingAdvanced();
            }
            else
            {
                return super.getCurrentProcessingAdvanced();
            }
        }
        else
        {
            return super.getCurrentProcessingAdvanced();
        }
    }

    @Override
    public void setCurrentProcessingAdvanced(boolean advanced) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeAdvanced(advanced);
            }
            super.setCurrentProcessingAdvanced(advanced);
        }
        else
        {
            super.setCurrentProcessingAdvanced(advanced);
        }
    }

    @Override
    public boolean getCurrentProcessingFast()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingFast();
            }
            else
            {
                return super.getCurrentProcessingFast();
            }
        }
        else
        {
            return super.getCurrentProcessingFast();
        }
    }

    @Override
    public void setCurrentProcessingFast(boolean fast) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // The favourite is flagged as modified only when the value really changes, and the
                // comparison must run before changeFastMode, because getCurrentProcessingFast
                // reads the same adaptive processing and would already return the new value
                // afterwards.
                if (fast != getCurrentProcessingFast())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeFastMode(fast);
            }
            super.setCurrentProcessingFast(fast);
        }
        else
        {
            super.setCurrentProcessingFast(fast);
        }
    }

    @Override
    public boolean getCurrentProcessingExclusion()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingExclusion();
            }
            else
            {
                return super.getCurrentProcessingExclusion();
            }
        }
        else
        {
            return super.getCurrentProcessingExclusion();
        }
    }

    @Override
    public void setCurrentProcessingExclusion(boolean exclusion) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeExclusionMode is applied; with the two steps swapped the
                // getter would return the new value and the favourite would never be flagged.
                if (exclusion != getCurrentProcessingExclusion())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeExclusionMode(exclusion);
            }
            super.setCurrentProcessingExclusion(exclusion);
        }
        else
        {
            super.setCurrentProcessingExclusion(exclusion);
        }
    }

    @Override
    public boolean getCurrentProcessingAutoPositioning()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingAutoPositioning();
            }
            else
            {
                return super.getCurrentProcessingAutoPositioning();
            }
        }
        else
        {
            return super.getCurrentProcessingAutoPositioning();
        }
    }

    @Override
    public void setCurrentProcessingAutoPositioning(boolean autoPositioning) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeAutoPositioning is applied, so the favourite is flagged
                // only on a real change.
                if (autoPositioning != getCurrentProcessingAutoPositioning())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeAutoPositioning(autoPositioning);
            }
            super.setCurrentProcessingAutoPositioning(autoPositioning);
        }
        else
        {
            super.setCurrentProcessingAutoPositioning(autoPositioning);
        }
    }

    @Override
    public int getCurrentProcessingIteration()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingIteration();
            }
            else
            {
                return super.getCurrentProcessingIteration();
            }
        }
        else
        {
            return super.getCurrentProcessingIteration();
        }
    }

    @Override
    public void setCurrentProcessingIteration(int iteration) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeNbIteration is applied, so the favourite is flagged only
                // when the iteration count actually changes.
                if (iteration != getCurrentProcessingIteration())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeNbIteration(iteration);
            }
            super.setCurrentProcessingIteration(iteration);
        }
        else
        {
            super.setCurrentProcessingIteration(iteration);
        }
    }

}
