/*
 * Pushes numeric software DAC settings to the connected device as well as storing them in the
 * inherited properties. The device's implementation is read lazily from its "dacNumSoft" parameter
 * and cached until setApp gives a new device. Per-shot setters store the value, then forward it
 * with the absolute shot number when an implementation exists; without one they only store. Gate
 * and after-gain changes given without a shot number ask the owning RafaleEx to reprogram its
 * software numeric DAC instead.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.deviceextend.DacNumSoftImpl;
import fr.callarex.deviceinterface.UsMDevice;

import java.beans.PropertyVetoException;

public class DacNumSoftEx extends DacNumSoft {
    protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
    private UsMDevice app;
    private DacNumSoftImpl dacApp=null;

    /**
     * Fetches the implementation on first use and caches it. Returns null while no device is set.
     * If the lookup raises AppliException, the error is processed and the still-empty cache is
     * returned.
     */
    private DacNumSoftImpl getDacApp(){
        try {
            if (dacApp==null) {
                if (app==null) return null;
                dacApp = (DacNumSoftImpl) app.getParam("dacNumSoft") ;
            }
        } catch (AppliException ae) {
            ae.process();
        }
        return dacApp;
    }

    /**
     * Clearing the cache makes the next getDacApp read the implementation from the new device.
     */
    public void setApp(UsMDevice app) {
        this.app = app;
        dacApp=null;
    }



    public void  setDacNumSoftEtat(int numShotAbsolut, boolean etat) throws PropertyVetoException {
        super.setDacNumSoftEtat(etat);
        DacNumSoftImpl dac = getDacApp();
        if (dac==null) return;
        // The state flag above is always stored, but the active flag is set only when a device
        // implementation exists.
        super.setDacNumSoftActif(etat);
        dac.setActif(numShotAbsolut,etat);
    }

    public void setDacNumSoftPorteSynchro(int index)  throws PropertyVetoException {
        super.setDacNumSoftPorteSynchro(index);
        programeDacPere();
    }
    /**
     * Unlike the other per-shot setters, this one leaves the inherited property unchanged and only
     * sends the gate id to the device.
     */
    public void setDacNumSoftPorteSynchro(int numShotAbsolut, String id) throws PropertyVetoException {
        DacNumSoftImpl dac = getDacApp();
        if (dac==null) return;
        dac.setPorteSynchro(numShotAbsolut,id);
    }

    @Override
    public void setDacNumSoftGainApres(float f)  throws PropertyVetoException {
        super.setDacNumSoftGainApres(f);
        programeDacPere();
    }

    /**
     * Looks up the Rafale that owns this object, casts it to RafaleEx and lets it reprogram the
     * DAC. Does nothing when no owner is found.
     */
    private void programeDacPere()  throws PropertyVetoException {
        try {
            RafaleEx raf = (RafaleEx) Rafale.getRafale(this);
            if (raf==null) return;
            raf.programmerDacNumeriqueSoft();
        } catch (AppliException ae) {
            ae.process();
        }
    }


    public void setDacNumSoftGainApres(int numShotAbsolut, float g) throws PropertyVetoException {
        super.setDacNumSoftGainApres(g);
        DacNumSoftImpl dac = getDacApp();
        if (dac==null) return;
        dac.setGainApres(numShotAbsolut, g);
    }


    public void programmerDac(int numShotAbsolut, int numSignalInSalvo, double[] prof, double[] gain) throws AppliException {
        DacNumSoftImpl dac = getDacApp();
        if (dac==null) return;
        dac.setValues(numShotAbsolut,numSignalInSalvo, prof, gain);
    }


}
