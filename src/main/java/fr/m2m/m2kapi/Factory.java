package fr.m2m.m2kapi;

/**
 * Class to create M2K objects 
 */
public class Factory {
	
	//private constructor, not allowed to clients
	private Factory() {}

	/**
	 * create an empty {@link Control}
	 * @return an empty control
	 */
	public static Control createControl() {
		return new Control();
	}

	/**
	 * create an empty {@link Dimension}
	 * @return an empty Dimension
	 */
	public static Dimension createDimension() {
		return new Dimension();
	}

	/**
	 * create an empty {@link DataDesc}
	 * @return an empty DataDesc
	 */
	public static DataDesc createDataDesc() {
		return new DataDesc();
	}

	/**
	 * create an empty {@link Request}
	 * @return an empty Request
	 */
	public static Request createRequest() {
		return new Request();
	}

	/**
	 * create an empty {@link Window}
	 * @return an empty Window
	 */
	public static Window createWindow() {
		return new Window();
	}

	/**
	 * create an empty {@link Application}
	 * @return an empty Application
	 */
	public static Application createApplication() {
		return new Application();
	}

	/**
	 * create an empty  {@link Data}
	 * @return an empty Data
	 */
	public static Data createData() {
		return new Data();
	}

	/**
	 * create an empty  {@link SourceUT}
	 * @return an empty SourceUT
	 */
	public static SourceUT createSource() {
		return new SourceUT();
	}

	/**
	 * create an empty  {@link Piece}
	 * @return an empty Piece
	 */
	public static Piece createPiece() {
		return new Piece();
	}


	/**
	 * create an empty  {@link Material}
	 * @return an empty Material
	 */
	public static Material createMaterial() {
		return new Material();
	}

	/**
	 * create an empty  {@link ChampsonsDataAccessor}
	 * @return an empty ChampsonsDataAccessor
	 */
	public static ChampsonsDataAccessor createChampsonsDataAccessor() {
		return new ChampsonsDataAccessor();
	}

	/**
	 * create an empty {@link Probe} 
	 * @return an empty Probe
	 */
	public static Probe createProbe() {
		return new Probe();
	}

	/**
	 * create an empty {@link PhysicalShot}
	 * @return an empty PhysicalShot
	 */
	public static PhysicalShot createPhysicalShot() {
		return new PhysicalShot();
	}


	/**
	 * create an empty {@link RebuiltShot}
	 * @return an empty RebuiltShot
	 */
	public static RebuiltShot createRebuiltShot() {
		return new RebuiltShot();
	}

	/**
	 * create an empty {@link M2kDataAccessorUT}
	 * @return an empty M2kDataAccessorUT
	 */
	public static M2kDataAccessorUT createAccessorUT() {
		return new M2kDataAccessorUT();
	}


}
