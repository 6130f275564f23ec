package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.MechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatusPropertys;

/**
 * Classe Générique
 */
public class MechanicalStatusPropertys extends MechanicalPropertys implements IMechanicalStatusPropertys {

 	// ---------------------------------------------
	protected IMechanicalStatus status;				// Status 
	// ---------------------------------------------

	/**
	 * Créé sans status, à renseigner par les sous-classes
	 */
    public MechanicalStatusPropertys() {super();}

    // ===================================================

	@Override
	public IMechanicalStatus getStatus() { return this.status; }

	
	
} // end of class
