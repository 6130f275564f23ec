/*
 * Toolbar action that asks the first US device of the current chassis to load the pico data.
 * Pressing the button only registers the action as toolbar main user; the load request is sent
 * when getEditor is called, and no editor component is returned.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Permet de charger les données du pico. 
 */
public class ButtonPico extends AbstractAction implements ActionEditor {

	/*
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		
		m2k.setToolBarMainUser(this);
		
	}

	/*
	 * @see ActionEditor#getEditor()
	 */	
	public Component getEditor() {
	    
            try {
                    //chargement des données réel du pico
                System.out.println("chargement du pico");           
                    // The request reaches device index 0 as a setParam with a loadPico parameter
                    // and no value.
                    M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).setParam(
                        new MS8UsMDeviceParamEx("loadPico", null));
                    
            } catch (Exception e) {
                // An exception gives the same null result as success.
                return null;
            }
    	     
            return null;
	}

	/**
	 * Clears the main user set in actionPerformed.
	 */
	public void releaseEditor() {
		 
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		
		m2k.setToolBarMainUser(null);
		
	}

}
