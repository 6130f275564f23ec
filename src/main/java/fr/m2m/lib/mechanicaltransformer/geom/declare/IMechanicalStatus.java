package fr.m2m.lib.mechanicaltransformer.geom.declare;

/**
 * Donnes générique pour une définition 2D
 *
 */
public interface IMechanicalStatus {
	// ========================================================
	
	public enum DimXYRotate {
		/**
		 * The steps are quarter turns in the XY plane, and Z is not involved.
		 */
		ROTATE_000,
		ROTATE_090,
		ROTATE_180,
		/**
		 * These four values are all the steps that MechanicalStatus3D.rotateXYAxis handles.
		 */
		ROTATE_270,
	}

	// Valeur de position utilisé comme valeur par defaut	
	public static final float POSITION_UNDEFINED = 1.4e-44F;
	
	/**
	 * Initialisation/configuration 
	 */
	void set(boolean initialized, boolean enable);
	/**
	 * Initialized and enable are two separate flags, and set(boolean, boolean) assigns both at
	 * once.
	 */
	void setInitialized(boolean initialized);
	void setEnable(boolean enable);
	/**
	 * The 3D status classes pass isInitialized and isEnable straight through to this shared
	 * instance.
	 */
	boolean isInitialized();
	boolean isEnable();

	/**
	 * Données non gérées
	 * @param value : POSITION_UNDEFINED si non défini
	 */
	void setDataDisplayDefault(float value);
	/**
	 * Données non gérées
	 * @return POSITION_UNDEFINED si non défini
	 */
	float getDataDisplayDefault();
		
	/**
	 * Vérifie la cohérence du status
	 */
	void checkInitialization();

	/**
	 * Copie 
	 */
	IMechanicalStatus setEqualTo(IMechanicalStatus status);

	/*
	 * Copie 
	 */
	IMechanicalStatus setEqualTo(IMechanicalStatus status2, IMechanicalStatus status3);
	
	// =======================================================
	
} // end declare
