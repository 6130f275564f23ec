package fr.m2m.wizard;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;

/** Les formes representant assistant sous jacent*/


abstract public class WizardForm extends JPanel {
	
	/** Libelle de la forme **/
	protected String caption = "";
	/**
	 * Fixed so serialized forms keep matching this class.
	 */
	private static final long serialVersionUID = -4353186909479627921L;
	
	
	/** Retourne un hashMap mettant en corresspondance 
	 * les noms des Interfaces a leur valeurs..**/
	abstract public HashMap<String, Object> getValues();
	/**
	 * May return null; Wizard then skips the form when searching for a key.
	 */
	abstract public HashMap<String, Component>  getFields();
	/** retourne le libel de cette forme  */
	public String getCaption() {
		return caption;
	}
	
}
