/*
 * Builds a three-step alarm wizard made of an edit form, a count form and an output form, and
 * opens it on the first step. The bySequence toggle of the count form controls the multiple radio
 * button of the output form. The salvo selection is read back from the edit form.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import fr.m2m.wizard.Wizard;
import fr.m2m.wizard.WizardForm;
import fr.callarex.configurationdecontrole.AlarmeDef;

import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AlarmWizard extends Wizard{

	private AlarmeDef alarme;
	

    
    public AlarmWizard() {
        setSequence(new WizardForm[3]);
        getSequence()[0] = new EditForm();
        getSequence()[1] = new CountForm();
        getSequence()[2] = new OutputForm();
        wizardForm = getSequence()[0];
        setForm(0);
        // Turning bySequence off clears multiple and disables it. Turning it back on re-enables
        // multiple but leaves it unselected.
        JToggleButton toggle = (JToggleButton)getSequence()[1].getFields().get("bySequence");
        toggle.addChangeListener(new ChangeListener(){

            public void stateChanged(ChangeEvent e) {
                JRadioButton button = (JRadioButton)getSequence()[2].getFields().get("multiple");
                if(!toggle.isSelected()){
                    button.setSelected(false);
                }                    
                button.setEnabled(toggle.isSelected());
            }
        });
        
    }
    
    /**
	 * @return the alarme
	 */
	public AlarmeDef getAlarme() {
		return alarme;
	}


	/**
	 * @param alarme the alarme to set
	 */
	public void setAlarme(AlarmeDef alarme) {
		this.alarme = alarme;
	}


	/**
	 * Delegates to the first step. The cast relies on the constructor having placed an EditForm at
	 * index 0.
	 */
	public boolean[] getRafaleSelec(){
		
		return ((EditForm)getSequence()[0]).getRafaleSelec();
	}
}
