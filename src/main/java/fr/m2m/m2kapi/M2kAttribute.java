/*
 * Defines integer ids for attributes requested through get(int) calls, such as Launcher.get, and
 * maps each id to a display name in toString. Ids are grouped by hundreds: 0 to 9 general, 100s
 * probe, 200s salvo and client, 300s compression. M2kAttributeECT builds on this class with ids
 * from 20000.
 */
package fr.m2m.m2kapi;

public class M2kAttribute 
{
	/**
	 * Private, so the subclass's own OFFSET is a separate field and each class adds its own base.
	 */
	private static final int OFFSET = 0;

	public static final int dataVersion = OFFSET+0;
	public static final int deviceTechnology = OFFSET+1;
	public static final int deviceType = OFFSET+2;
	public static final int apiVersion = OFFSET+3;
	/**
	 * Ids 0 to 9 are each used once, with 9 here out of order, so a new general id must start at
	 * 10. Two equal constants would give duplicate case labels in toString and fail to compile.
	 */
	public static final int apiAcquireVersion = OFFSET+9;
	public static final int apiBuildNumber = OFFSET+4;
	public static final int fileSavingDate = OFFSET+5;
	public static final int serialNumber = OFFSET+6;
	public static final int softwareDataVersion = OFFSET+7;
	public static final int softwareDataName = OFFSET+8;
	
	//application ut
	public static final int probeNbElements = 100;
	public static final int probeCompensationGains = 101;
	
	//salvo
	public static final int cartoCorrespondingAxisRP_cartoAxisId = 200;
	public static final int cartoOriginRP_cartoAxisId = 201;
	public static final int salvoOriginRC_salv = 202;
	public static final int salvoOriginRP_salv = 203;
	public static final int scanningOrientationAxisRP = 204;
	public static final int specimenOriginType = 205;
	
	//client
	public static final int civaConfigurationUpdated = 206;
	
	//compression parameters
	public static final int compressionEnabled_salv = 300;
	public static final int compressionRate_salv = 301;
	
	/**
	 * Most names repeat the field name, but some differ: apiAcquireVersion gives "Acquire version"
	 * and softwareDataVersion gives "File data version". Launcher uses this text as the data name.
	 */
	public static String toString(int attribute)
	{
		switch(attribute)
		{
			case dataVersion:
				return "dataVersion";
			case deviceTechnology:
				return "deviceTechnology";
			case deviceType:
				return "deviceType";
			case apiVersion:
				return "apiVersion";
			case apiAcquireVersion:
				return "Acquire version";
			case apiBuildNumber:
				return "apiBuildNumber";
			case fileSavingDate:
				return "fileSavingDate";
			case serialNumber:
				return "serialNumber";
			case softwareDataVersion:
				return "File data version";
			case softwareDataName:
				return "Software Data Name";
			//application ut
			case probeNbElements:
				return "probeNbElements";
			case probeCompensationGains:
				return "probeCompensationGains";
			//salv 
			case cartoCorrespondingAxisRP_cartoAxisId:
				// A field suffix such as _cartoAxisId turns into "(cartoAxisId)", naming the index
				// the value depends on.
				return "cartoCorrespondingAxisRP(cartoAxisId)";
			case cartoOriginRP_cartoAxisId:
				return "cartoOriginRP(cartoAxisId)";
			case salvoOriginRC_salv:
				return "salvoOriginRC(salv)";
			case salvoOriginRP_salv:
				return "salvoOriginRP(salv)";
			case scanningOrientationAxisRP:
				return "scanningOrientationAxisRP";
			case specimenOriginType:
				return "specimenOriginType";
			//client 
			case civaConfigurationUpdated:
				return "civaConfigurationUpdated";
			//compression parameters
			case compressionEnabled_salv:
				return "compressionEnabled(salv)";
			case compressionRate_salv:
				return "compressionRate(salv)";
		}
		// Any id with no case gets a generic name; toString(42) gives "M2KAttribute_42".
		return "M2KAttribute_"+attribute;
	}

}
