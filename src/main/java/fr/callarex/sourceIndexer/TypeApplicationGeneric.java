/*
 * Maps an integer application type to Linear for 0, Angular for 1 and Undefined for any other
 * value; both factory methods apply this same mapping.
 */
package fr.callarex.sourceIndexer;

public enum TypeApplicationGeneric {
	Undefined,
	Linear,
	Angular;
	
	public static TypeApplicationGeneric getFromAcqui( int applicationType ) {
		if( applicationType==0 ) return Linear;
		if( applicationType==1 ) return Angular;
		return Undefined;
	}

	public static TypeApplicationGeneric getFromReglage( int applicationType ) {
		if( applicationType==0 ) return Linear;
		if( applicationType==1 ) return Angular;
		return Undefined;
	}
}
