package fr.m2m.lib.services.datadesc;

/**
 *  Description of the possibility define data type of data keeping in flow.<br>
 *  This description do not define data object type (DataUt) but the DataUt's services for data managing.
 *  Default Services type.
 *  @see fr.m2m.lib.services.datadesc.service.ITypeDataDescExtendsServices
 */
public enum MTypeDataUt {
	/**
	 * Type of DataUt must to be defined.
	 */
	Undefined(-1),
	/**
	 * Type of DataUt do not defined
	 */
	NoInitialized(0),
	/**
	 * DataUt is used for project code comportement in its data (Laguages special for flow project code, like "*.prj")
	 */
	Coder(10),
	/**
	 * Ascan data by vectors of digital data
	 * - One digital datas fix size type vector by AscanBox.
	 * - One channel is defined in IndexUt parameters (MIndexDataUt)
	 */
	AscanSumDigit(20),
	/*
	 * Ascan channel by digital data
	 * - One digital datas fix size type vector by AscanBox.
	 * - One channel is defined in IndexUt parameters (MIndexDataUt)
	 */
	AscanChannelDigit(21),
	/**
	 * AScan data by flow AScan gate on Vector of digital fix size Float type
	 *  - One digital value fix size type vector by AScanBox.
	 *  - One channel is defined in IndexUt parameters (MIndexDataUt)
	 */
	AscanSumGate(30),
	/**
	 * AScan one channel data by flow AScan gate on Vector of digital fix size Float type
	 * - One digital value by AScanBox.
	 * - One channel is defined in IndexUt parameters (MIndexDataUt)
	 */
	AscanChannelGate(31),
	/**
	 * AScan peak by flow AScan gate
    *  - One digital value set by AScanBox.
    *  - One channel is defined in IndexUt parameters (MIndexDataUt)
	 * - Gate index from IType.<br>
	 * (Gate indexes is save as Long into Float Type for DataUt fix size optimization)
	 */
	PeakGate(32),
	/**
	 * AScan position peak by flow AScan gate on Vector type of unfix size Float type.
    *  - One digital value by AScanBox.
    *  - One channel is defined in IndexUt parameters (MIndexDataUt)
	 * - Gate index from IType, and 1 empty gate stay for normalize DataUt structur to fix size DataUt type
	 * (Gate indexes is save as Long into Float Type for DataUt fix size optimization)
	 */
	TimePeakGate(33),
	/**
	 * AScan value peak by flow AScan gate on Vector type of unfix size Float type.
    *  - One digital value by AScanBox.
    *  - One channel is defined in IndexUt parameters (MIndexDataUt)
	 * - Gate index from IType, and 1 empty gate stay for normalize DataUt structur to fix size DataUt type
	 * (Gate indexes is save as Long into Float Type for DataUt fix size optimization)
	 */
	AmplitudePeakGate(34),
	/**
	 * AScan multi position peak by flow AScan gate on Vector type of unfix size Float type.
    *  - One digital value by AScanBox.
    *  - One channel is defined in IndexUt parameters (MIndexDataUt)
	 * - Multi Gates informations following a normal structure. 
	 * Each Gate informations have at least similar number of informations:
	 *   - GateIndex and 1 unfix size data vector for each peaks (normal 1 peak by gate, but can be as upper as need)
	 *   .
	 * (Gate indexes is sav as Long into Float Type for DataUt fix size optimization).
	 */
	MultiPeakGate(35),
	/**
	 * TFM data are a full or part of a tfm matrix.
	 * Matrix is defined by 2 axes (X axe in Horizontal, Y axe in Vertical) and a value follow the crossing X and Y axes
	 */
	Tfm(40),
	/**
	 * TFM data are a full or part of a tfm matrix into cicular (EchoDyn for Echodynamic scan  method) geometry method.
	 * Matrix is defined by 2 axes (X axe in Horizontal, Y axe in Vertical) and a value follow the crossing X and Y axes
	 */
	EchoDynTfm(41),
	/** TFM data are a full or part of a tfm matrix (full 2D or independant 1D) where data treatment can bee reach by a cutting method.
	 * Tfm profile is defined by one length axe and a list of value data relative to the cutting*/
	TfmProfile(42),
	/**
	 * Flow header type.
	 */
	Header(50);
	
	/**
	 * Numeric code of the type, kept apart from ordinal() so that constants can be reordered or
	 * inserted without changing the codes already stored or exchanged.
	 */
	private final int indexTypeDataUt;
	
	/**
	 * Codes must stay unique; getTypeDataUt returns the first constant whose code matches, so a
	 * duplicate code would hide the later constant.
	 */
	private MTypeDataUt(final int indexTypeDataUt) {
		this.indexTypeDataUt = indexTypeDataUt;
	}
	
	/**
	 * Returns the stable numeric code (for example 33 for TimePeakGate), not the ordinal.
	 */
	public int getIndexTypeDataUt() {
		return this.indexTypeDataUt;
	}
	
	/**
	 * Linear search over values() that maps a stored code back to its constant; the cost grows
	 * with the number of constants.
	 */
	public static MTypeDataUt getTypeDataUt(final int indexTypeDataUt) {
		for (MTypeDataUt t: MTypeDataUt.values()) {
			if (t.indexTypeDataUt == indexTypeDataUt)
				return t;
		}
		// Any unknown code maps to Undefined (-1) rather than null or an exception, so callers
		// must test for Undefined. Code 0 maps to NoInitialized, not to Undefined.
		return Undefined;
	}
}
