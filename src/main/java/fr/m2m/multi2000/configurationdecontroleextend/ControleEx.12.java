package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.GainAnalogCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.ICommandListener;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.sourcemanagerr.SourceR;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A control configuration whose current-value properties (…Cour) read and write the parameters of
 * the currently selected salvo of zone 0. The superclass value is used when there is no root.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{
	//----------------------------------------------------------------------
	MS8UsMDevice app = null;
    //----------------------------------------------------------------------
    /**Modifica il parametro "parameterName" per tutte le raffiche della configurazione di controllo.<br>
     * @param parameterName nome del parametro da modificare
     * @param value valore del parametro
     * @param stopSequenceur stoppa il sequenziatore
     * @param numRafaleForcee indice della raffica sulla quale deve essere applicata la modifica
     * @return Il valore da applicare al parametro
     * @throws AppliException
     */
    public Object applyParameterToAll(String parameterName, Object value, boolean stopSequenceur, int numRafaleForcee) throws fr.ralbetor.application.errtrace.AppliException
    {
        boolean     isStarted   = false;
        ArrayList<MS8UsMDevice> listApp = new ArrayList<>();
        boolean stopSendParam = false;
        // The firing frequency is handled differently from other parameters. Its value is carried
        // from one salvo to the next instead of being reset. The loop may restart after a clamp.
        // No device is put into send-param mode for it.
        boolean freqTir = parameterName.equals("frequenceTir");
        try
        {
            // When asked, redraw and acquisition are stopped for the whole update. isStarted
            // records whether acquisition has to be resumed in the finally block.
            if (stopSequenceur)
            {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted();
                if (isStarted)
                {
                    fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
                }
            }
        
            Object valueInit = value;
            Object result = value;
            int nbRafale = this.getControleZones(0).getRafalesLength();
            boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
        
            // The name is capitalised to build the get/set/update method names used by reflection.
            // getRafalesLinked capitalises on its own, so it may be called before this line.
            parameterName = fr.m2m.lib.java.util.StringUtil.firstCharUpperCase(parameterName, true, false);
    
            for(int numRaf=0;numRaf<nbRafale;numRaf++)
            {
                // The start value is restored for each salvo because the scan-gain branch below
                // overwrites value with a salvo-specific result.
                if(!freqTir) value = valueInit;
                if( rafalesLinked[numRaf])
                {
                    ParametresGeneraux cible = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        
                    MS8UsMDevice app = ((RafaleEx)this.getControleZones(0).getRafales(numRaf)).getAppareil();
        
                    // Salvos can share a device. It is compared by identity and registered only
                    // once, so startSendParam and stopSendParam are called once per device.
                    // Devices in packet mode are not registered.
                    boolean add = true;
                    for(MS8UsMDevice appCour : listApp)
                    {
                        if(appCour == app)
                        {
                            add = false;
                            break;
                        }
                    }
                    if(add && !freqTir && !app.getModePaquetEnable())
                    {
                        listApp.add(app);
                        app.startSendParam();
                        stopSendParam = true;
                    }
        
                    Method methodGet = ParametresGenerauxEx.class.getMethod("get"+parameterName, (Class[])null);
                    Object old = methodGet.invoke(cible);
        
                    // The scan gain passed in is meant for the forced salvo. Every other linked
                    // salvo gets it shifted by the difference in complementary gain, so scan minus
                    // complementary stays the same everywhere. For example, 40 with a forced
                    // complementary of 5 and a local complementary of 8 gives 43 here.
                    if(parameterName.equals("GainBalayage"))
                    {
                        if(numRaf!=numRafaleForcee)
                        {
                            double complementRafForcee = this.getControleZones(0).getRafales(numRafaleForcee).getParametresGeneraux().getGainComplementaire();
                            double complementLocal = cible.getGainComplementaire();
                            double val = ((Double)valueInit).doubleValue();
                            val = val-complementRafForcee + complementLocal;
                            value = new Double(val);
                        }
                    }
        
                    // Only Double, Integer, Short, Byte and Boolean are mapped. The setter and the
                    // update hook are looked up with the primitive parameter type.
                    Class<?> nativeClass = getPrimitiveClass(value.getClass());
                    Method method = ParametresGenerauxEx.class.getMethod("set"+parameterName, nativeClass);
                    method.invoke(cible, value);
        
                    // The value is read back after setting because the setter may adjust it. This
                    // read-back value is what the update hook and the caller receive.
                    result = methodGet.invoke(cible);
                    // The setter may lower the firing frequency for this salvo. When the value
                    // read back is smaller, that lower value becomes the new target and the loop
                    // restarts at salvo 0, because the increment turns -1 into 0. Every linked
                    // salvo, including those already done, then gets the lowered frequency.
                    if(freqTir && ((Number)result).doubleValue() < ((Number)value).doubleValue())
                    { // si la frequence de tir a ete ramenee
                        value = result; // on la prend en compte pour cette raffale qui a ete ramenee
                        // on applique ce changement sur toutes les rafales
                        numRaf = -1;
                    }

                    // This is an optional hook named "update" plus the parameter name, with the
                    // signature (int, type, type). It receives the salvo index, the previous value
                    // and the value read back. If no such method exists, it is skipped silently.
                    // updateGainBalayage(int, double, double) below matches it for the scan gain.
                    try
                    {
                        Method updateMethod = ControleEx.class.getMethod("update"+parameterName, int.class, nativeClass, nativeClass);
                        if(updateMethod!=null)updateMethod.invoke(this, numRaf, old, result);
                    }
                    catch (NoSuchMethodException ex){}
                }
            }
            // This is the value read back from the last linked salvo processed.
            return result;
        }
        catch (Exception ex)
        {
            // Reflection failures and any other exception reach the caller as an AppliException.
            throw new fr.ralbetor.application.errtrace.AppliException(ex);
        }
        finally
        {
            // Send-param mode is closed on every device that was opened above, whether the loop
            // ended normally or threw.
            if(stopSendParam && !freqTir)
            {
                for(MS8UsMDevice appCour : listApp)
                {
                    appCour.stopSendParam();
                }
            }
            // Redraw restarts unconditionally, but acquisition restarts only if it was running
            // before the stop. A failure here is processed, not thrown, so it cannot replace an
            // exception already in flight.
            if (stopSequenceur)
            {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                try
                {
                    if (isStarted) fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
                }
                catch (fr.ralbetor.application.errtrace.AppliException ae)
                {
                    ae.process();
                }
            }
        }
    }
    //----------------------------------------------------------------------
    public void setCurrentLockSalvo(boolean b) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------
    {
        // The lock flag is stored both on the current salvo and in the superclass.
        if (getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).setLockSalvo(b);
        }
        super.setCurrentLockSalvo(b);        
    }
    //----------------------------------------------------------------------
    public boolean getCurrentLockSalvo()
    //----------------------------------------------------------------------
    {
        // The superclass flag is used when there is no root or no current salvo.
        if (this.getRoot()==null) return super.getCurrentLockSalvo();
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if (numRaf<0) 
        {
            return super.getCurrentLockSalvo();
        }
        return this.getControleZones(0).getRafales(numRaf).getLockSalvo();
    }
    
    public boolean[] getRafalesLinkedRemote(String parameterName, int numRafaleForcee) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        return this.getRafalesLinked(parameterName, numRafaleForcee);
    }
    
    /**
     * The target salvo is the forced one when numRafaleForcee is 0 or more, otherwise the current
     * one. Every group whose Boolean getter for this parameter is true and which contains the
     * target adds all its salvos. Each GroupParameter must have such a getter, or
     * NoSuchMethodException is thrown.
     */
    protected boolean[] getRafalesLinked(String parameterName, int numRafaleForcee) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        int rafaleToApply = this.getSourceManagerR().getCurrentSalvoId();
        if(numRafaleForcee>=0) rafaleToApply = numRafaleForcee;
        int nbRafale = this.getControleZones(0).getRafalesLength();
        boolean[] rafalesLinked = new boolean[nbRafale];
        parameterName = fr.m2m.lib.java.util.StringUtil.firstCharUpperCase(parameterName, true, false);
        rafalesLinked[rafaleToApply] = true;
        GroupParameter[] tabGP = this.getControleZones(0).getGroupParameters();
        
        if (tabGP != null)
        {
            Method methodGet = GroupParameter.class.getMethod("get"+parameterName, (Class[])null);
            for(GroupParameter group : tabGP)
            {
                Boolean link = (Boolean)methodGet.invoke(group);
                if(link.booleanValue())
                {
                    int[] tabIndex = this.getIndexRafalesFromName(group.getRafaleNames());
                    if (this.contains(tabIndex, rafaleToApply))
                    {
                        for (int index = 0; index < tabIndex.length; index++)
                        {
                            rafalesLinked[tabIndex[index]] = true;
                        }
                    }
                }
            }
        }
        return rafalesLinked;
    }

    /**
     * Each name is matched against a source's alias or id string, and the source's salvo id is
     * returned. A null array gives null. A name that matches nothing throws a RuntimeException.
     */
    public int[] getIndexRafalesFromName(String[] rafaleName)
    {
        if (rafaleName == null)
        {
            return null;
        }
    
        SourceR[] tabS = this.getSourceManagerR().getSourceRs();
        int[] tabIndex = new int[rafaleName.length];
        for (int i = 0; i < rafaleName.length; i++)
        {
            boolean found = false;
            for (int numSource = 0; numSource < tabS.length; numSource++)
            {
                if (tabS[numSource].getAlias().equals(rafaleName[i]) || tabS[numSource].getIdString().equals(rafaleName[i]))
                {
                    tabIndex[i] = tabS[numSource].getSalvoId();
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                throw new RuntimeException("Salvo Index not found : " + rafaleName[i]);
            }
        }
        return tabIndex;
    }

    /**
     * A null array gives null. Each index must be valid for the array returned by getRafalesId.
     */
    public String[] getIdRafalesFromIndex(int[] rafaleIndex)
    {
        if (rafaleIndex == null)
        {
            return null;
        }
    
        String[] allName = this.getSourceManagerR().getRafalesId();
        String[] rafaleName = new String[rafaleIndex.length];
        for (int i = 0; i < rafaleIndex.length; i++)
        {
            rafaleName[i] = allName[rafaleIndex[i]];
        }
        return rafaleName;
    }

    public boolean contains(int[] tab, int value)
    {
        for (int val : tab)
        {
            if (val == value)
            {
                return true;
            }
        }
        return false;
    }
    
    private Class<?>getPrimitiveClass(Class<?> cl)
    {
        if(cl==Double.class) return double.class;
        if(cl==Integer.class) return int.class;
        if(cl==Short.class) return short.class;
        if(cl==Byte.class) return byte.class;
        if(cl==Boolean.class) return boolean.class;
        return null;
    }

    //----------------------------------------------------------------------
    public void setGainApodisationCour(double d) throws java.beans.PropertyVetoException
    {
        // The value is stored on the selected salvo and then read back, because the setter may
        // adjust it. The read-back value is mirrored to the superclass and fired as
        // "gainApodisationCour".
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            int numRafSelected = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().setGainApodisation(d);
            d = this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().getGainApodisation();
            super.setGainApodisationCour(d);
            this.firePropertyChange("gainApodisationCour", null, new Double(this.getGainApodisationCour()));
            return;
        }
        super.setGainBalayageCour(d);
    }
    //------------------------------------------------------------------
    public void setGainApodisationCourCurrentUnit(String s) throws java.beans.PropertyVetoException
    //------------------------------------------------------------------
    {
        if (this.getControleZones()!=null && this.getRoot()!=null )
        {
            int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainApodisationCurrentUnit(s);
        }
        super.setGainApodisationCourCurrentUnit(s);    
    }
    
    //-----------------------------------------------------------------------------
    public double getGainApodisationCour()
    {
        if (this.getRoot()==null) return super.getGainBalayageCour();
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisation();
    }
    //---------------------------------------------------------------------------------------------------------
    public String getGainApodisationCourFormatStr()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationFormatStr();
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainApodisationCourNextValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationNextValue();
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainApodisationCourPreviousValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationPreviousValue();
    }
    public fr.ralbetor.javax.units.DUnit getGainApodisationCourUnit()
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationUnit();
    }
    
    public boolean getGainApodisationCourEnabled()
    {
        return !fr.callarex.chassisextend.ChassisServerEx.isDeviceTypePanther(this.getDeviceType());
    }

    /**
     * newValue is the displayed gain. It is clamped at 0 and raised by the selected salvo's
     * complementary gain to get the scan gain. For example, 30 with complementary 6 gives 36. It
     * is queued as a GainAnalogCommand rather than applied here. The old value passed along is the
     * displayed gain.
     */
    public void setGainBalayageCour(double newValue, ICommandListener actFinishedListener) throws java.beans.PropertyVetoException
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            if (newValue < 0.)
            {
                newValue = 0.;
            }
        
            int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
            newValue += cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainComplementaire();
        
            double oldValue = getGainBalayageCour();
            
            GainAnalogCommand gainCommand = new GainAnalogCommand(this, numRafSelected, oldValue, newValue);
            // A listener, when given, is registered on the queued command.
            if(actFinishedListener!=null) gainCommand.addCommandListener(actFinishedListener);
            CommandPool.getInstance().putCommand(gainCommand);
            return;
        }
        super.setGainBalayageCour(newValue);
    }
    
    public void setGainBalayageCour(double newValue) throws java.beans.PropertyVetoException
    {
        this.setGainBalayageCour(newValue, null);
    }

    //----------------------------------------------------------------------------------------
    public void setGainComplementaireCour(double d) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------------------------
    {
        // The displayed gain, scan minus complementary, is kept fixed while the complementary gain
        // changes. For example, scan 40 and complementary 5 show 35. Asking for 8 sets scan to 43.
        // If scan is clamped to 42, complementary becomes 7, so 35 is still shown.
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            if (d < 0.)
            {
                d = 0.;
            }
            int numRafSelected = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            double oldGainComplementaire = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainComplementaire();
            double oldGainBalayage = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainBalayage();
            double oldGainAffichage = oldGainBalayage - oldGainComplementaire;
            cz[0].getRafales(numRafSelected).getParametresGeneraux().setGainBalayage(oldGainAffichage + d);
            double newGainBalayage = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainBalayage();
            cz[0].getRafales(numRafSelected).getParametresGeneraux().setGainComplementaire(newGainBalayage - oldGainAffichage);
            super.setGainComplementaireCour(d);
            return;
        }
        super.setGainComplementaireCour(d);
    }
    
    /**
     * This state is shared between the caller and the gain thread. lastValueGain set to -1 means
     * no value is pending.
     */
    Thread oldThreadGain = null;
    Thread threadGainCour = null;
    public static boolean gainEncours = false;
    double lastValueGain = -1;
    double valueGainForThread = 0.;
    
    //----------------------------------------------------------------------------------------
    public void updateGainBalayage(double d, int numRaf) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------------------------
    {
        // During acquisition the gain is applied on a background thread. gainEncours is static, so
        // a busy thread in any instance defers the call. A deferred value overwrites
        // lastValueGain, so only the latest one pending is applied.
        if(fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance()!=null && fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted())
        {
            // pendant l'acquisition, le gain est applique dans un thread; une valeur arrivee entre-temps est memorisee puis appliquee
            if(gainEncours)
            {
                lastValueGain = d;
                return;
            }
            lastValueGain = -1;
            gainEncours = true;
            valueGainForThread = d;
            threadGainCour = new Thread()
            {
                public void run()
                {
                    try
                    {
                        try
                        {
                            // The thread waits for the previous gain thread to finish, so
                            // successive gains reach the hardware in order.
                            if(oldThreadGain!=null) oldThreadGain.join();
                            oldThreadGain = threadGainCour;
                            doSetGainBalayage(valueGainForThread, numRaf);
                            // A value that arrived while the first one was being applied is
                            // applied right after it. Because -1 marks "nothing pending", only
                            // values above 0 count as pending.
                            if(lastValueGain>0)
                            {
                                valueGainForThread = lastValueGain;
                                lastValueGain = -1;
                                doSetGainBalayage(valueGainForThread, numRaf);
                            }
                        }
                        finally
                        {
                            gainEncours = false;
                        }
                        // A value stored after the check above but before gainEncours was cleared
                        // is picked up here.
                        if(lastValueGain>0)
                        {
                            doSetGainBalayage(lastValueGain, numRaf);
                            lastValueGain = -1;
                        }
                    }
                    catch(Exception ex)
                    {}
                }
            };
            threadGainCour.start();
        }
        else
        {
            this.doSetGainBalayage(d, numRaf);
        }
    }
    
    /**
     * This applies the scan gain to every salvo linked to numRafaleForcee without stopping
     * acquisition. A failure is processed, not thrown. In that case the superclass receives the
     * requested value instead of the read-back one.
     */
    public void doSetGainBalayage(double d, int numRafaleForcee) throws java.beans.PropertyVetoException
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if(cz==null) return;
        
        try
        {
            d = ((Double)applyParameterToAll("gainBalayage", new Double(d), false, numRafaleForcee)).doubleValue();
        }
        catch (AppliException ae)
        {
            ae.process();
        }
        if (this.getCurrentRafale()!=null)
        {
            super.setGainBalayageCour(d);
        }
    }
    
    /**
     * Scan-gain propagation inside a salvo group. Every other salvo with the same group number
     * gets newGain shifted by its own complementary gain, so all of them show the same displayed
     * gain. A salvo with a negative group number is left alone.
     */
    public void updateGainBalayage(int numRafale, double oldGain, double newGain)
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        fr.m2m.multi2000.configurationdecontrole.Rafale rafSelected = cz[0].getRafales(numRafale);
        int numGroupe = rafSelected.getNumeroGroupe();
        try
        {
            if (numGroupe >= 0) // si la source fait partie d'un groupe, alors on applique le meme gain balayage sur toutes les sources faisant partie du groupe
            {
                double gainComplementaireSelected = rafSelected.getParametresGeneraux().getGainComplementaire();
                fr.m2m.multi2000.configurationdecontrole.Rafale raf[] = cz[0].getRafales();
                int nbRafale = cz[0].getRafalesLength();
                boolean programOk = true;
                
                for (int nRaf=0; nRaf<nbRafale; nRaf++)
                {
                    if (raf[nRaf] != rafSelected)
                    {
                        if (raf[nRaf].getNumeroGroupe() == numGroupe)
                        {
                            double gainComplementaireCour = raf[nRaf].getParametresGeneraux().getGainComplementaire();
                            // For example, newGain 50, a selected complementary of 5 and a local
                            // one of 10 give 55.
                            double newValToProgram = newGain - gainComplementaireSelected + gainComplementaireCour;
                            raf[nRaf].getParametresGeneraux().setGainBalayage(newValToProgram);
                            double newVal = raf[nRaf].getParametresGeneraux().getGainBalayage();
                            
                            // The requested and read-back values are compared after truncation to
                            // tenths. For example, 43.27 and 43.21 both give 432 and count as
                            // equal.
                            if (((int)(newVal*10.)) != ((int)(newValToProgram*10.)))
                            {
                                programOk = false;
                            }
                        }
                    }
                }
                
                // For example, if a salvo asked for 55 with complementary 10 is capped at 52, its
                // displayed gain is 42. All group members are then reprogrammed to 42 plus their
                // own complementary gain.
                if (!programOk) // Si l'un des gains simultanés des autres sources du groupe n'a pas été programmé à la valeur souhaitée, 
                {               // alors, on égalisera le gain Balayage de toutes les sources pour qu'il ait la valeur imposée par celle qui limite le plus
                    double minGainAffiche = Double.POSITIVE_INFINITY;
                    
                    for (int i=0;i<raf.length;i++) // on recherche quel est la Raffale limitant le plus le gain a afficher -> minGainAffiche
                    {
                        if (raf[i].getNumeroGroupe() == numGroupe)
                        {
                            double gainBalayage = raf[i].getParametresGeneraux().getGainBalayage();
                            double gainComplementaire = raf[i].getParametresGeneraux().getGainComplementaire();
                            
                            if ((gainBalayage-gainComplementaire)<minGainAffiche)
                            {
                                minGainAffiche = gainBalayage-gainComplementaire;
                            }
                        }
                    }
                    
                    for (int nRaf=0; nRaf<nbRafale; nRaf++) // on programme le gain balayage de toutes les Raffales pour quelles aient toutes la valeur souhaite-minGainAffiche
                    {
                        if (raf[nRaf].getNumeroGroupe()==numGroupe)
                        {
                            double gainComplementaireCour = raf[nRaf].getParametresGeneraux().getGainComplementaire();
                            double newValToProgram = minGainAffiche + gainComplementaireCour;
                            raf[nRaf].getParametresGeneraux().setGainBalayage(newValToProgram);
                        }
                    }
                }
            }
        }
        catch (java.beans.PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }
    }

    //------------------------------------------------------------------
    public void setGainBalayageCourCurrentUnit(String s) throws java.beans.PropertyVetoException
    //------------------------------------------------------------------
    {
        if(this.getControleZones()!=null && this.getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainBalayageCurrentUnit(s);
        }
        super.setGainBalayageCourCurrentUnit(s);
    }
    
    //------------------------------------------------------------------
    public void setGainBalayageCourShortDescription(String s)
    //------------------------------------------------------------------
    {
        if (this.getControleZones()!=null && this.getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainBalayageShortDescription(s);
        }
    }
    
    //-----------------------------------------------------------------------------
    public double getGainBalayageCour()
    //-----------------------------------------------------------------------------
    {
        // The displayed scan gain is scan minus complementary, taken from the current salvo. The
        // superclass value is used when there is no root or no current salvo. A result between
        // -0.01 and 0 is shown as 0. For example, 40.0 - 40.005 gives 0.
        if (this.getRoot()==null) return super.getGainBalayageCour();
    
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if(numRaf<0) return super.getGainBalayageCour();
        double val = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayage();
        val -= this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        if(val<0 && val>-0.01) val = 0;
        return val;
    }
    //----------------------------------------------------------------------
    public DataRange getGainBalayageCourDataRange() throws AppliError
    //----------------------------------------------------------------------
    {
        // The range defaults to [0 90] unless the settings provide hard gain limits. After an
        // AppliException, the superclass range is used.
        try
        {
            double newMin = 0;
            double newMax = 90;
            ReglagesUsEx reg = (ReglagesUsEx)ReglagesUs.getReglagesUs(this);
            if (reg != null)
            {
                newMin = reg.getGainHardMin();
                newMax = reg.getGainHardMax();
            }
            return new fr.ralbetor.units.DoubleRange("[" + newMin + " " + newMax + "]");
        }
        catch (AppliException ae)
        {
            ae.process();
            return super.getGainBalayageCourDataRange();
        }
    }
        
    //------------------------------------------------------------------------
    public double getGainComplementaireCour()
    //------------------------------------------------------------------------
    {
        // A complementary gain between -0.01 and 0 is shown as 0.
        if (this.getRoot()==null) return super.getGainComplementaireCour();

        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        if(val<0 && val>-0.01) val = 0;
        return val;
            
    }
    //-----------------------------------------------------------------------------
    public String getGainBalayageCourFormatStr()
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageFormatStr();
    }
    //---------------------------------------------------------------------------------------------------------
    public String getGainComplementaireCourFormatStr()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireFormatStr();
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainBalayageCourNextValue()
    {
        // The complementary gain is subtracted only when the salvo belongs to a group, that is,
        // when its group number is 0 or more. For example, a next scan value of 41 with
        // complementary 6 gives 35.
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = ((Double)(this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageNextValue())).doubleValue();
        int numGroupe = this.getControleZones(0).getRafales(numRaf).getNumeroGroupe();
        if(numGroupe>=0)val-=this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        return new Double(val);
    }
    
    //---------------------------------------------------------------------------------------------------------
    protected double getGainNumeriqueCourIncrementalStep()
    //---------------------------------------------------------------------------------------------------------
    {
        return this.getCurrentRafale().getParametresGeneraux().getGainNumeriqueIncrementalStep();
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainComplementaireCourNextValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireNextValue();
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainBalayageCourPreviousValue()
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = ((Double)(this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayagePreviousValue())).doubleValue();
        int numGroupe = this.getControleZones(0).getRafales(numRaf).getNumeroGroupe();
        if(numGroupe>=0)val-=this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        return new Double(val);
    }
    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainComplementaireCourPreviousValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementairePreviousValue();
    }
}
