/*
 * Declares and registers the device's native data descriptors. Each public static final constant
 * pairs an integer index with an MTypeDataUt category and is created through addM2k. addM2k adds
 * the descriptor to a list of this class, created on first use, and also passes it to
 * TypeDataDescDevice.addGlobal. Static initializers run in textual order, so the fourteen
 * constants enter the list in declaration order, from TYPE_UNDEFINED through TYPE_GATE_UT. The
 * nested service variant also carries attribute and binary classes, but the shown code registers
 * only native descriptors.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.dataaccessut.TypeDataDescDevice;
import fr.m2m.lib.dataaccessut.TypeDataDescExtendsFinal;
import fr.m2m.lib.dataaccessut.TypeDataDescExtendsServices;
import fr.m2m.lib.electronicindexerut.m2k.ITypeDataDescExtendsM2kNative;
import fr.m2m.lib.services.datadesc.MTypeDataUt;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceAttributs;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceBinary;

//-------------------------------------------------------------------------
public class TypeDataDescDeviceM2kNative extends TypeDataDescDevice{
	/**
	 * This declaration has to stay above the descriptor constants. Its "= null" runs in textual
	 * order, so if it were moved below them it would wipe the list that addM2k had already filled.
	 */
	private static java.util.ArrayList<ITypeDataDescExtendsM2kNative> listM2kTypeDataDesc = null;

	public static final class TypeDataDescExtendsM2kNative extends TypeDataDescExtendsFinal implements ITypeDataDescExtendsM2kNative {

		private static final long serialVersionUID = 1L;

		public TypeDataDescExtendsM2kNative( int indexTypeDataDescExtends, MTypeDataUt typeDataUt ) {
			// Adding zero passes the index through unchanged, so 5 stays 5.
			super( 
					
					 0+indexTypeDataDescExtends,
					 typeDataUt
				);
		}
	}
	
	
	//---------------------------------------------
	public static final class TypeDataDescExtendsM2kService<A extends IDataDescServiceAttributs,B extends IDataDescServiceBinary> extends TypeDataDescExtendsServices<A,B> implements ITypeDataDescExtendsM2kNative {

		private static final long serialVersionUID = 1L;

		public TypeDataDescExtendsM2kService( int indexTypeDataDescExtends, MTypeDataUt typeDataUt, Class<A> classAttribut, Class<B> classBinary ) {
			// Same zero offset as the native variant, with the attribute and binary service
			// classes passed on to the superclass.
			super( 
					 0+indexTypeDataDescExtends,
					 typeDataUt, 
					 classAttribut, 
					 classBinary
				);
		}
	}
	
	
	/**
	 * The list is first created during class initialization, by the first addM2k. Callers
	 * therefore get the filled, live list and can change it.
	 */
	public static java.util.ArrayList<ITypeDataDescExtendsM2kNative> getListM2kTypedatadesc() {
		if( listM2kTypeDataDesc == null ) {
			listM2kTypeDataDesc = new java.util.ArrayList<ITypeDataDescExtendsM2kNative>();
		}
		return listM2kTypeDataDesc;
	}

	/**
	 * Gives the same live list as an Iterable, for callers that only need to loop over it.
	 */
	public static Iterable<ITypeDataDescExtendsM2kNative> getListM2kTypeDataDescIterable() {
		return getListM2kTypedatadesc();
	}
	
	//-------------------------------------------------------------------------
	private static TypeDataDescExtendsM2kNative addM2k(TypeDataDescExtendsM2kNative typeDataDesc) {
		// The descriptor is added to the local list first and then to the global registry.
		// Returning the argument lets each constant be declared in a single initializer.
		getListM2kTypedatadesc().add(typeDataDesc);
		TypeDataDescDevice.addGlobal(typeDataDesc);
		return typeDataDesc;
	}
	
	//-------------------------------------------------------------------------
	public static final TypeDataDescExtendsM2kNative TYPE_UNDEFINED = addM2k( new TypeDataDescExtendsM2kNative(-1, MTypeDataUt.Undefined) );

	public static final TypeDataDescExtendsM2kNative TYPE_HEADER = addM2k( new TypeDataDescExtendsM2kNative(0, MTypeDataUt.Header) );

	/**
	 * Shares the Coder category with TYPE_CODER, so only the index tells these two apart.
	 */
	public static final TypeDataDescExtendsM2kNative TYPE_TIME_CODER = addM2k( new TypeDataDescExtendsM2kNative(2, MTypeDataUt.Coder) );
	
	public static final TypeDataDescExtendsM2kNative TYPE_CODER = addM2k( new TypeDataDescExtendsM2kNative(3, MTypeDataUt.Coder) );

	public static final TypeDataDescExtendsM2kNative TYPE_ASCAN_SOMME = addM2k( new TypeDataDescExtendsM2kNative(5, MTypeDataUt.AscanSumGate) );

	public static final TypeDataDescExtendsM2kNative TYPE_ASCAN_ELEM = addM2k( new TypeDataDescExtendsM2kNative(6, MTypeDataUt.AscanChannelGate) );
	
	/**
	 * Shares AscanSumGate with TYPE_ASCAN_SOMME and differs from it only by index, 7 against 5.
	 */
	public static final TypeDataDescExtendsM2kNative TYPE_ASCAN_RECONSTRUIT = addM2k( new TypeDataDescExtendsM2kNative(7, MTypeDataUt.AscanSumGate) );

	public static final TypeDataDescExtendsM2kNative TYPE_PIC_RESULT_AMPLITUDE = addM2k( new TypeDataDescExtendsM2kNative(8, MTypeDataUt.AmplitudePeakGate) );

	public static final TypeDataDescExtendsM2kNative TYPE_PIC_RESULT_DISTANCE = addM2k( new TypeDataDescExtendsM2kNative(9, MTypeDataUt.TimePeakGate) );

	public static final TypeDataDescExtendsM2kNative TYPE_HARD_PIC_RESULT = addM2k( new TypeDataDescExtendsM2kNative(14, MTypeDataUt.PeakGate) );

	/**
	 * Shares AmplitudePeakGate with TYPE_PIC_RESULT_AMPLITUDE, just as TYPE_PIC_RESULT_DISTANCE_HD
	 * below shares TimePeakGate with TYPE_PIC_RESULT_DISTANCE.
	 */
	public static final TypeDataDescExtendsM2kNative TYPE_ASCAN_SOMME_MAX_ABSOLU = addM2k( new TypeDataDescExtendsM2kNative(21, MTypeDataUt.AmplitudePeakGate) );

	public static final TypeDataDescExtendsM2kNative TYPE_PIC_RESULT_DISTANCE_HD = addM2k( new TypeDataDescExtendsM2kNative(23, MTypeDataUt.TimePeakGate) );
	
	//-------------------------------------------------------------------------
	public static final TypeDataDescExtendsM2kNative TYPE_TCI = addM2k( new TypeDataDescExtendsM2kNative(1000, MTypeDataUt.Undefined) );
	
	public static final TypeDataDescExtendsM2kNative TYPE_GATE_UT = addM2k( new TypeDataDescExtendsM2kNative(999, MTypeDataUt.Undefined) );
}
