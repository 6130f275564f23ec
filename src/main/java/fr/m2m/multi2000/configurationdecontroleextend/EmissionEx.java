/*
 * Ties the emission settings of one salvo to its device. Once initUsParameters has supplied an
 * MS8UsMDevice, each setter for channels, pulse widths, emission delays and shot delays first
 * submits the value to the device. It then stores the value the device returns, which may differ
 * from the request. Without a device the setters only store values. Device errors (AppliException)
 * are rethrown as PropertyVetoException with the original error as cause, so callers see them as a
 * veto.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;

import java.beans.PropertyVetoException;

public class EmissionEx extends Emission {
    DresourceBundle res = DresourceBundle.getBundle(EmissionEx.class);
    /**
     * Null until initUsParameters; while null, the setters only store values and skip the device.
     */
    MS8UsMDevice appareil = null;
    /**
     * Index passed to the per-detail device calls; it stays -1 until initUsParameters.
     */
    int indexRafale = -1;

    @Override
    public void setPulseEnablesAt(boolean b, int indx0) throws PropertyVetoException {
        // Builds a full copy with one element changed and passes it through setPulseEnables, so
        // single edits get whole-array handling. indx0 must be below the current length.
        int length = getPulseEnablesLength();
        boolean[] newPulse = new boolean[length];
        System.arraycopy(getPulseEnables(), 0, newPulse, 0, length);
        newPulse[indx0] = b;
        setPulseEnables(newPulse);
    }

    @Override
    public void setLargeurPulsesAt(double d, int indx0) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setLargeurPulsesAt(d, indx0);
            } else {
                ///Submission de l'affectation
                if (appareil != null) {
                    // The device may adjust the width, and the value it returns is the one stored.
                    d = appareil.setLargeurPulseDetail(indexRafale,
                            getIndex(), indx0, d);
                }
                super.setLargeurPulsesAt(d, indx0);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public double getLargeurPulses(int indx0) {
        // device detail width minus the general pulse width
        if (appareil != null)
            return appareil.getLargeurPulseDetail(indexRafale,
                    getIndex(), indx0) - appareil.getLargeurPulseGenerale(getIndex());
        return super.getLargeurPulses(indx0);
    }

    @Override
    public void setLargeurPulses(double[] d) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setLargeurPulses(d);
            } else {
                ///Submission de l'affectation
                if (appareil != null  && d != null) d = appareil.setLargeurPulseDetail(indexRafale, getIndex(), d);
                // A null array skips the device and is stored as is; otherwise the array returned
                // by the device is stored.
                super.setLargeurPulses(d);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setVoieEmissionsAt(int i, int indx0)
            throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setVoieEmissionsAt(i, indx0);
            } else {
                ///Submission de l'affectation
                if (appareil!=null)
                    appareil.setPastilleEmission(getIndex(),indx0,i);
                super.setVoieEmissionsAt(i, indx0);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setVoieEmissions(int[] i) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setVoieEmissions(i);
            } else {
                ///Submission de l'affectation
                if (appareil!=null)
                    appareil.setPastilleEmission(getIndex(), i);
                super.setVoieEmissions(i);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setShotDelays(double[] d) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setShotDelays(d);
            } else {
                ///Submission de l'affectation
                if(appareil != null  && d != null)
                    d = appareil.setShotDelay(getIndex(), d);
                super.setShotDelays(d);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setShotDelaysAt(double d, int indx0) throws PropertyVetoException {

        try {
            double dReal = d;
            if (appareil == null) {
                super.setShotDelaysAt(d, indx0);
            } else {
                ///Submission de l'affectation
                if (appareil!=null) {
                    // If the device returns a different delay while the main window is visible, a
                    // message from the too_many_delay key tells the user. The device's value is
                    // stored either way.
                    dReal = appareil.setShotDelayChannel(getIndex(), indx0, d);
                    if ((dReal != d)&&(M2k.getVisibleMainComponent()))
                        MJOptionPane.showMessageDialog(null, res.getString("too_many_delay"));
                }
                super.setShotDelaysAt(dReal, indx0);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setRetardEmissionsAt(double d, int indx0) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setRetardEmissionsAt(d, indx0);
            } else {
                ///Submission de l'affectation
                if (appareil!=null)
                    d = appareil.setRetardEmissionDetail(indexRafale, getIndex(), indx0, d);
                super.setRetardEmissionsAt(d, indx0);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }

    @Override
    public void setRetardEmissions(double[] d) throws PropertyVetoException {
        try {
            if (appareil == null) {
                super.setRetardEmissions(d);
            } else {
            /////Submission de l'affectation
                if (appareil!=null)
                    d = appareil.setRetardEmissionDetail(indexRafale, getIndex(), d);
                super.setRetardEmissions(d);
            }
        } catch (AppliException ex) {
            PropertyVetoException pve = new PropertyVetoException("err", null);
            pve.initCause(ex);
            throw pve;
        }
    }


    /**
     * appele en mode connecte pour connecte cette structure a son appareil.
     *
     * @param device      appareil associe a cet emission
     * @param indexRafale index associe a cet faiseau
     * @throws AppliException si erreur d'appel au multiplexeur.
     */
    @Override
    public void initUsParameters(MS8UsMDevice device, int indexRafale) throws
            AppliException {
        // Records the device first, then pushes the stored channels, pulse widths, emission delays
        // and shot delays in that order. The values the device returns are not stored back here.
        appareil = device;
        this.indexRafale = indexRafale;
        appareil.setPastilleEmission(getIndex(), getVoieEmissions());
        appareil.setLargeurPulseDetail(indexRafale, getIndex(), getLargeurPulses());
        appareil.setRetardEmissionDetail(indexRafale, getIndex(), getRetardEmissions());
        appareil.setShotDelay(getIndex(), getShotDelays());
    }

    public Object clone() throws java.lang.CloneNotSupportedException {
        Object clone= super.clone();
        return clone;
    }


    public void xmlEvent(XmlEvent xev) {
        switch(xev.getId()) {
            case 1 :
                if (getShotDelays()==null) {
                    // On event 1, missing shot delays become a zero array with one entry per pulse
                    // width. It is set through setShotDelays, so a connected device receives it
                    // too; a veto is ignored.
                    double [] sd = new double [getLargeurPulsesLength()];
                    try {
                        setShotDelays(sd);
                    } catch (PropertyVetoException e) {
                    }
                }
        }
    }
    /**
     * Voies physiques correspondants à l'émission courante
     */
    public int[] getVoiesPhysique() {
        // Maps the emission channels to hardware reception channels through the device, so
        // initUsParameters must have run first.
        return  appareil.getHardwareChannelReception(getVoieEmissions());
    }
}
