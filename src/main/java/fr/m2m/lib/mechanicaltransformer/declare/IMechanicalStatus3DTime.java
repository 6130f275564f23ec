package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * Les donnee Mecanique 3D + temps
 * 
 */
public interface IMechanicalStatus3DTime extends IMechanicalStatusND {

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

	/**
	 * Acces a l'axe Temps
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxeVt();

}
