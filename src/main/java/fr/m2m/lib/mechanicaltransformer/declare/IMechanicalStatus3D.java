package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * Same per-axis accessors as IMechanicalStatus3DTime, without the time axis.
 */
public interface IMechanicalStatus3D extends IMechanicalStatusND {

	/**
	 * Acces a l'axe X
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxeVx();

	/**
	 * Acces a l'axe Y
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxeVy();

	/**
	 * Acces a l'axe Z
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxeVz();

}
