package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * Properties of a referential: the axis list is indexed by TypeDim ordinal (X=0, Y=1, Z=2), as the
 * setEqualTo(IMechanicalPropertys) implementations read it.
 */
public interface IMechanicalPropertys {

	/**
	 * recopie la config
	 * 
	 * @param refx
	 * @return
	 */
	public IMechanicalPropertys setEqualTo(IVirtualReferentialProperty refx);

	/**
	 * renvoie la liste des axes
	 * 
	 * @return
	 */
	public IVirtualAxisProperty[] getListAxis();

	/**
	 * la taille de la liste des dimensions
	 * 
	 * @return
	 */
	public int getDimensionLength();

}
