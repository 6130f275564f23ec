package fr.callarex.optionsextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.options.HardOptions;

import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

/**
 * The hardware options class definition.
 */
public class HardOptionsEx extends HardOptions {

    private static DresourceBundle res =
            DresourceBundle.getBundle(HardOptionsEx.class);
    /* keep track of the loading of the object see setLoaded() */
    private boolean isLoaded = false;

    /** write option file on disk if the object is fully loaded*/
    protected void writeOptionFile() {
        // Writing is skipped until the loaded flag is set, so values applied while the option file
        // is being read never rewrite that same file.
        if (isLoaded) {
            try {
                M2k.writeOptionFile();
            } catch (AppliException e) {
                // The checked write failure is rethrown unchecked without its cause, so setters
                // keep only PropertyVetoException in their signature.
                throw new AppliRuntimeException();
            }
        }
    }

    /**
     * set modeReglagePRF
     * @param modeReglage 0 = disable, 1 = enable forget data, 2 = enable full
     * @throws PropertyVetoException 
     */
    @Override
    public void setModeReglagePRF(int modeReglage) throws PropertyVetoException {
        MS8UsMDeviceEx.ModeReglagePRF mode = null;
        // Only 0, 1 and 2 are accepted; any other value throws before the device or the stored
        // option is touched.
        switch (modeReglage) {
            case 0:
                mode = MS8UsMDeviceEx.ModeReglagePRF.DISABLE;
                break;
            case 1:
                mode = MS8UsMDeviceEx.ModeReglagePRF.ENABLE_FORGET_DATA;
                break;
            case 2:
                mode = MS8UsMDeviceEx.ModeReglagePRF.ENABLE_FULL;
                break;
            default:
                throw new AppliRuntimeException("ModeReglagePRF : unexpected value = " + modeReglage);
        }
        // The device mode is applied before the stored value, so if super vetoes, the device
        // already has the new mode while the option keeps the old one.
        MS8UsMDeviceEx.setModeReglagePRF(mode);
        super.setModeReglagePRF(modeReglage);
        writeOptionFile();
    }

    /**
     * Set reception mode.
     * @param mode
     * @throws PropertyVetoException
     */
    @Override
    public void setReceptionMode(int mode) throws PropertyVetoException {
        // Before loading only the stored value changes; the chassis is not reached during
        // start-up, when it may not exist yet.
        if (!isLoaded) {
            super.setReceptionMode(mode);
            return;
        }
        super.setReceptionMode(mode);
        Chassis chassis = M2k.getIhmStatic().getChassis();
        if (chassis != null) {
            setReceptionMode(mode, chassis);
        }
    }

    /**
     * Set the reception mode of this chassis
     * @param mode
     * @param chassis
     * @throws PropertyVetoException 
     */
    public void setReceptionMode(int mode, Chassis chassis) throws PropertyVetoException {
        // Mode 0 leaves the devices untouched, mode 2 sends 2 to the hardware, and any other
        // non-zero mode sends 0.
        if (mode == 0) {
            // automatic mode: the devices are left untouched
        } else {
            int modeFW = 0;
            if (mode == 2) {
                modeFW = 2;
            }
            AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
            for (int i = 0; i < tabDevice.length; i++) {
                // Only Panther devices get the reception mode; other device types in the chassis
                // are skipped.
                if (ChassisServerEx.isDeviceTypePanther(tabDevice[i].getType())) {
                    ((PantherDevice) tabDevice[i]).setReceptionMode(modeFW);
                }
            }
        }
    }

    /**
     * Set Double Bank For UI
     * @param db true to display UI double bank
     */
    @Override
    public void setDoubleBankForUI(boolean db) throws PropertyVetoException {
        if (!isLoaded) {
            super.setDoubleBankForUI(db);
        } else {
            // The dialog and project close run only on a real change; setting the current value
            // again does nothing.
            if (db != getDoubleBankForUI()) {
                int val = JOptionPane.showConfirmDialog(null, res.getString("suppreg"), "Information", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if (val == JOptionPane.YES_OPTION) {
                    M2k m2k = (M2k) ApplicationServeur.getApplication();
                    try {
                        m2k.setMenuActifWizard();
                        // Close errors are only printed, so the reception mode and the option
                        // still change even if the project failed to close.
                        m2k.doCloseProject(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Double bank maps to reception mode 2 and single bank to 1, which also leaves
                    // automatic mode 0.
                    int mode = 1;
                    if (db) {
                        mode = 2;
                    }
                    setReceptionMode(mode);
                    super.setDoubleBankForUI(db);
                    // message to Option Frame to change
                    firePropertyChange("doubleBankForUI", null, getDoubleBankForUI());
                } else {
                    // message to Option Frame to reset
                    firePropertyChange("doubleBankForUI", null, getDoubleBankForUI());
                }
            }
        }
    }

    /**
     * Get Double Bank For UI
     * @return true if display UI double bank
     */
    @Override
    public boolean getDoubleBankForUI() {
        // Until loaded, or while no chassis or device exists, the stored value is returned.
        if (isLoaded) {
            if (M2k.getIhmStatic() == null) {
                return super.getDoubleBankForUI();
            }
            if (M2k.getIhmStatic().getChassis() == null) {
                return super.getDoubleBankForUI();
            }
            if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() == 0) {
                return super.getDoubleBankForUI();
            }
            // in automatic we don't know at startup
            if (getReceptionMode() == 0) {
                // get the register and test it. 
                AbstractUsMDevice device = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
                if (device instanceof PantherDevice) {
                    int recep = ((PantherDevice) device).getMux().getPantherRegister().getReceptionMode();
                    if (recep == 2) {
                        return true;
                    }
                    return false;
                }
            } else {
                if (getReceptionMode() == 2) {
                    return true;
                }
            }
            // Mode 1 always means single bank; any other non-zero mode other than 2 also falls
            // back to the stored value.
            if (getReceptionMode() == 1) {
                return false;
            }
        }
        return super.getDoubleBankForUI();
    }

    @Override
    public void xmlEvent(XmlEvent xev) {
        // Event id 1 marks the end of loading; from then on changes are written to disk and reach
        // the hardware.
        if (xev.getId() == 1) {
            isLoaded = true;
        }
    }

    /**
     * Set the loaded flag to handle special cases, when some setting are set
     * programatically during software initialization.
     */
    public void setLoaded() {
        // Lets code mark the object loaded without the loading event, so later changes are handled
        // as live changes.
        this.isLoaded = true;
    }
}
