/*
 * Declares how to look up named parameters, grouped into five nested enums that all implement
 * EssentialParametersEnum and use each constant's own name as its parameter id. An implementation
 * such as EssentialParameters takes the id from getParameterId and passes it on to its lookup, so
 * Probe_Frequency is looked up with the key "Probe_Frequency". The getList methods give callers
 * every constant of one group, in declaration order.
 */
package fr.m2m.m2kapi;

import java.util.ArrayList;
import java.util.List;

public interface IEssentialParameters {

	/** 
	 * @param type : parameter type
	 * @return the parameter value if found 
	 */
	public abstract String getParameter(EssentialParametersEnum type);
	
	/** 
	 * @param type : parameter type
	 * @return the localized parameter id 
	 */
	public abstract String getParameterIdLocalized(EssentialParametersEnum type);

	/**
	 * Common interface of the parameter enumerations
	 */
	interface EssentialParametersEnum {
		/**
		 * This string is the key an implementation looks up. Every enum here returns name(), so
		 * renaming a constant changes the key it asks for.
		 */
		public String getParameterId();
	}

	/**
	 * Probe parameters
	 */
	enum ProbeParameters implements EssentialParametersEnum {
		/**
		 * Refracted_Angle here and Refracted_Angle_Specimen in FocalLawParameters are separate
		 * keys, because an id is the exact constant name.
		 */
		Probe_Type, Probe_Frequency, Probe_Bandwidth, Number_Of_Elements, First_Active_Element, Pitch, Gap, Elevation, Probe_Position, Probe_Orientation, Index_Point, Refracted_Angle, Height;

		@Override
		public String getParameterId() {
			// name() returns the declared identifier and, unlike toString, cannot be overridden,
			// so the key stays fixed.
			return name();
		}

		/**
		 * Each call builds a new mutable list, so a caller may change it without affecting others.
		 * The element type is the shared interface, so lists from different groups can be joined
		 * with addAll.
		 */
		public static List<IEssentialParameters.EssentialParametersEnum> getList() {
			List<IEssentialParameters.EssentialParametersEnum> aList = new ArrayList<IEssentialParameters.EssentialParametersEnum>();
			for (ProbeParameters p : values())
				aList.add(p);
			return aList;
		}
	}
	
	/**
	 * Focal law parameters...
	 */
	enum FocalLawParameters implements EssentialParametersEnum {
		Active_Aperture, Number_Of_Sequence, Refracted_Angle_Specimen, Emergence_Point, Polarity_Velocity, Type_Of_Focal_Law_Emission, Type_Of_Focal_Law_Emission_Details, Type_Of_Focal_Law_Reception, Type_Of_Focal_Law_Reception_Details;

		@Override
		public String getParameterId() {
			return name();
		}

		public static List<IEssentialParameters.EssentialParametersEnum> getList() {
			List<IEssentialParameters.EssentialParametersEnum> aList = new ArrayList<IEssentialParameters.EssentialParametersEnum>();
			for (FocalLawParameters p : values())
				aList.add(p);
			return aList;
		}
	}
	
	/**
	 * UT parameters
	 */
	enum UTParameters implements EssentialParametersEnum {
		Base_Gain, Excitation_Voltage, PRF, Sampling_Frequency, Time_Base_Start, Time_Base_Range, Fir, Averaging, Data_Sampling, Tofd_Parameters ;

		@Override
		public String getParameterId() {
			return name();
		}

		public static List<IEssentialParameters.EssentialParametersEnum> getList() {
			List<IEssentialParameters.EssentialParametersEnum> aList = new ArrayList<IEssentialParameters.EssentialParametersEnum>();
			for (UTParameters p : values())
				aList.add(p);
			return aList;
		}
	}

	/**
	 * Equipment parameters
	 */
	enum EquipmentParameter implements EssentialParametersEnum {
		Brand_Model, Serial_Number, Software_Release;

		@Override
		public String getParameterId() {
			return name();
		}

		public static List<IEssentialParameters.EssentialParametersEnum> getList() {
			List<IEssentialParameters.EssentialParametersEnum> aList = new ArrayList<IEssentialParameters.EssentialParametersEnum>();
			for (EquipmentParameter p : values())
				aList.add(p);
			return aList;
		}
	}

	/**
	 * Acquisition parameters
	 */
	enum AcquisitionParameters implements EssentialParametersEnum {
		/**
		 * These ids are in camel case with no underscores, for example "PrimaryAxisOffset", unlike
		 * the other groups.
		 */
		PrimaryAxisOffset, SecondaryAxisOffset;

		@Override
		public String getParameterId() {
			return name();
		}

		public static List<IEssentialParameters.EssentialParametersEnum> getList() {
			List<IEssentialParameters.EssentialParametersEnum> aList = new ArrayList<IEssentialParameters.EssentialParametersEnum>();
			for (AcquisitionParameters p : values())
				aList.add(p);
			return aList;
		}
	}
}
