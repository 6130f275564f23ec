/*
 * Deprecated enum that gives descriptive names to ten descriptor constants reached through
 * TypeDataDescDeviceM2kNative. Each enum constant stores the descriptor passed to its constructor.
 * That descriptor can be read from the public final field or from getTypeDataDescExtends. Because
 * the constants read static fields of TypeDataDescDeviceM2kNative, setting up this enum first
 * initializes that class, and with it the registration of its descriptors.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.dataaccessut.TypeDataDescExtendsFinal;

//-------------------------------------------------------------------------
@Deprecated
public enum TypeDataDesc {

		TYPE_UNDEFINED(TypeDataDescDeviceM2kNative.TYPE_UNDEFINED),
		Nothing(TypeDataDescDeviceM2kNative.Nothing),
		GATE_PEAK_UT_MULTI_AMPLITUDE(TypeDataDescDeviceM2kNative.TYPE_PIC_RESULT_AMPLITUDE),
		GATE_PEAK_UT_MULTI_TIME(TypeDataDescDeviceM2kNative.TYPE_PIC_RESULT_DISTANCE),
		GATE_PEAK_UT_MAXI(TypeDataDescDeviceM2kNative.TYPE_HARD_PIC_RESULT),
		SHOT_PHYSICAL_TIME(TypeDataDescDeviceM2kNative.TYPE_TIME_CODER),
		SHOT_PHYSICAL_CODER(TypeDataDescDeviceM2kNative.TYPE_CODER),
		SHOT_PHYSICAL_CHANNEL_ASCAN_UT(TypeDataDescDeviceM2kNative.TYPE_ASCAN_ELEM),
		/**
		 * Maps to the summed A-scan descriptor; TYPE_ASCAN_RECONSTRUIT has the same AscanSumGate
		 * category but no enum name here.
		 */
		SHOT_BUILD_ASCAN_UT(TypeDataDescDeviceM2kNative.TYPE_ASCAN_SOMME),
		TRIGGER_HEADER(TypeDataDescDeviceM2kNative.TYPE_HEADER),
		; 
	        
//-------------------------------------------------------------------------
	    public final TypeDataDescExtendsFinal typeDataDescExtends;
	    
//-------------------------------------------------------------------------
	    private TypeDataDesc(TypeDataDescExtendsFinal typeExtend) {

	    	// The field is final, so each enum constant stays tied to one descriptor for its whole
	    	// life.
	    	this.typeDataDescExtends = typeExtend;
	    	
	    }

//-------------------------------------------------------------------------
	    public TypeDataDescExtendsFinal getTypeDataDescExtends() {
	            return this.typeDataDescExtends;
	    }
	    
}
