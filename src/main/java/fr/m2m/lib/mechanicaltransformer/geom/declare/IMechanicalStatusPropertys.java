package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;

/**
 * Interface generique /status (initialisation)
 */
public interface IMechanicalStatusPropertys extends IMechanicalPropertys {

	/**
	 * This gives the shared status object that the properties were built with.
	 */
	IMechanicalStatus getStatus();


} // end interace
