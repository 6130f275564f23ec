package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * L'interface de configuration des repères
 *  
 * 
 */
public interface IVirtualReferentialProperty {

	/**
	 * Identification des AxisProperty en fonction de leur dimension
	 * 
	 * indexDim indexDim Description 0 DimX Axis des X 1 DimY Axis des Y 2 DimZ
	 * Axis des Z 3 DimDataDisplay Axis de puissance 4 DimT Axis du temps
	 */
	static public final int indexDimX = IVirtualReferentialProperty.TypeDim.DimX.ordinal();
	/**
	 * These indexes follow TypeDim ordinals, so reordering the enum shifts every array lookup that
	 * uses them.
	 */
	static public final int indexDimY = IVirtualReferentialProperty.TypeDim.DimY.ordinal();
	static public final int indexDimZ = IVirtualReferentialProperty.TypeDim.DimZ.ordinal();

	/**
	 * Enum de definition de la longeur de l'indexDim pour y acceder en
	 * méthodes,
	 */
	static public enum TypeDim {
		/**
		 * Order matters: ordinals are used as array indexes (X=0, Y=1, Z=2, DataDisplay=3, T=4).
		 */
		DimX, DimY, DimZ, DimDataDisplay, DimT;

		/**
		 * Shared mutable array; callers writing into it change it for every user.
		 */
		static public final TypeDim[] dimXYZ = new TypeDim[] { TypeDim.DimX, TypeDim.DimY, TypeDim.DimZ };

		/**
		 * Returns the shared array itself, not a copy.
		 */
		static public TypeDim[] getDimXYZ() {
			return dimXYZ;
		}
	};

	/**
	 * definie les donnees source
	 * 
	 * @param refx
	 */
	public void setEqualTo(IVirtualReferentialProperty refx);
	
	/**
	 * affecte un flag de Trace (utilise en user)
	 * 
	 * @param value
	 */
	public void setTrace(boolean value);

	/**
	 * un flag de Trace (utilise en user)
	 * 
	 * @return
	 */
	public boolean isTraced();

	/**
	 * renvoie les Id des différents DimXYZ et DimT
	 * 
	 * @return
	 */
	public String[] getIds();

	/**
	 * renvoie les VxVyVz
	 * 
	 * @return
	 */
	public IVirtualAxisProperty[] getAxisVs();

	/**
	 * renvoie les VxVyVzDimT
	 * 
	 * @return
	 */
	public IVirtualIdProperty[] getAxisId();

	/**
	 * renvoie le vAxis selon l'indice sans controle strict
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxisV(int i);

	/**
	 * renvoie le vAxis selon l'indice sans controle strict
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxisV(TypeDim i);

	/**
	 * renvoie le Vx
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxisVx();

	/**
	 * renvoie le Vy
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxisVy();

	/**
	 * renvoie le Vz
	 * 
	 * @return
	 */
	public IVirtualAxisProperty getAxisVz();

	/**
	 * renvoie le DataDisplay
	 * 
	 * @return
	 */
	public IVirtualDataDisplayProperty getDataDisplay();

	/**
	 * renvoie si les AxisProperty sont compatible
	 * 
	 * @param dimProp
	 * @return
	 */
	public boolean isCompatible(IVirtualReferentialProperty dimProp);

	/**
	 * renvoie les proprietes mecaniques du repere
	 * 
	 * @return
	 */
	public IMechanicalPropertys getMechanicalPropertys();

}
