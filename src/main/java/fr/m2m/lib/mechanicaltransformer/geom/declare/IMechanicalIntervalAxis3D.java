package fr.m2m.lib.mechanicaltransformer.geom.declare;

/**
 * Retourne l'identifiant du l'intervalle a partir d'un même référentiel virtuel
 */
public interface IMechanicalIntervalAxis3D extends IMechanicalInterval3D {
	// =======================================================

	// --------------------------------------------------
	// Mise a jour
	// --------------------------------------------------
	IMechanicalIntervalAxis3D setEqualTo(IMechanicalIntervalAxis3D rectangle);
	
	
	// --------------------------------------------------
	// Mise a jour
	// --------------------------------------------------
	/** Clone */
	IMechanicalIntervalAxis3D clone();
	// =======================================================

} // end declare
