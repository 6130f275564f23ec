/*
 * A calibration action that runs the test computation on the current settings and applies the
 * result to the hardware. It wraps that run in setting events: before, then success or failure,
 * then after. The constructor enables the action only when the root UI's chassis reports a
 * connection. getPanelSpecialized switches the devices to parameter sending, leaves acquisition,
 * and returns one editor panel that is built on the first call and reused afterwards. modeTest is
 * the shared step. It refuses the run when one more emission would exceed the limit; otherwise it
 * runs the edition and then the apply, and it returns true on error.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.callarex.application.Calibration.component.DigitalizationEditor;
import fr.callarex.application.Calibration.component.GainEditor;
import fr.callarex.application.Calibration.component.PanelAscan;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.ModeTestCalcul;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.m2kihm.M2kIhm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

public class Test extends ACalibrationAction {

    /**
     * Built only once, by createEditor, and returned as the same instance on every later
     * getPanelSpecialized call.
     */
    private Component editor = null;

    public Test(String name) {
        super(name);
        M2k m = (M2k) ApplicationServeur.getApplication();
        M2kIhm ih = ((M2kIhm) m.getRoot());
        // With no root UI the enabled state is left unchanged here.
        if (ih != null) {
            Chassis c = ih.getChassis();
            if (c.getConnected()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }

    @Override
    protected void doActionPerformed(ActionEvent e) {
        try {
            // The before event goes out first, and the finally block always sends after, even when
            // the catch returns early.
            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.before);
            boolean erreur;

            // A shot count of -1 and the message flag are passed unchanged to modeTestEdition.
            erreur = modeTest(-1, true);

            if (erreur) {
                ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
            } else {
                ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventSuccessfull);
            }
            // The screen is refreshed only when modeTest returned without throwing.
            majEcran();
        } catch (Exception ae) {
            // On an exception, the failed event is sent and the error is reported through
            // AppliException; the finally block still sends after.
            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
            new AppliException(ae).process();
            return;
        } finally {
            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.after);

        }
    }

    @Override
    public IbJButton[] getButtonSpecialized() {
        // Three buttons in a fixed order; no listeners are attached here.
        IbJButton[] tab = new IbJButton[3];
        tab[0] = new IbJButton("80 %");
        tab[1] = new IbJButton("Reset");
        tab[2] = new IbJButton("Measure");

        return tab;
    }

    private void createEditor() {
        // The null check makes the panel build happen once, so the source index read by
        // getIndexSource on the first build stays for the life of this action.
        if (editor == null) {
            editor = new JPanel(new BorderLayout(0, 0));

            JPanel panelCmd = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 1));

            panelCmd.add(DigitalizationEditor.get());
            panelCmd.add(GainEditor.get());

            ((JPanel) editor).add(new PanelAscan().get(getIndexSource()), BorderLayout.CENTER);
            ((JPanel) editor).add(panelCmd, BorderLayout.NORTH);

        }
    }

    @Override
    public Component getPanelSpecialized() {

        try {
            // Every device is switched to parameter sending before the entering-panel event is
            // raised.
            AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
            for (AbstractUsMDevice device : tabDevice) {
                device.startSendParam();
            }
            ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplyEventStatus.before);
            M2k.getIhmStatic().getM2kData().setInAcquisition(false);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        } catch (AppliException e) {
            e.printStackTrace();
        }
        try {
            // The finally block sends the after event even when building the editor throws.
            createEditor();
        } finally {
            ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplyEventStatus.after);
        }
        // The flag is cleared and PARAMETERS is made the current editor before the shared panel is
        // returned.
        ButtonConfiguration.comeFromAcquisition = false;
        MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.PARAMETERS);
        return editor;
    }

    /**
     * Returns true on error. Exceptions from the edition or the apply step propagate to the
     * caller.
     */
    public boolean modeTest(int nbTir, boolean message) throws Exception {
        boolean erreur = false;
        M2k m = (M2k) ApplicationServeur.getApplication();
        M2kIhm ih = ((M2kIhm) m.getRoot());
        ReglageM2KEx r = ((ReglageM2KEx) ih.getM2kData().getConfigurationDeControle().getReglageM2K());

        // at most 3 emissions allowed
        if (ih.getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1 > 3) {
            // Example: with 3 settings already present, 3 + 1 = 4 > 3, so the method reports an
            // error without building ModeTestCalcul or touching the hardware.
            erreur = true;
            return erreur;
        }

        ChassisEx c = ((ChassisEx) ih.getChassis());
        ModeTestCalcul ic = new ModeTestCalcul(c);
        // modeTestEdition returns true on success, so its result is negated to obtain the error
        // flag.
        erreur = !ic.modeTestEdition(r, nbTir, message);

        if (!erreur) {
            try {
                // The result is applied only after a successful edition, and the finally block
                // resets the data-changed state even if the apply throws.
                ic.modeTestAndApplyResultToHard(r);
            } finally {
                m.resetDataChangedDuringReglage(true);
            }
        }
        return erreur;
    }

    @Override
    public String getValidationItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getCancelItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void validationBeforeQuit() {
    }

    @Override
    public void validationAfterQuit() {
    }

    @Override
    public void cancel() {
    }

}
