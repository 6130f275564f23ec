/*
 * Stand-in for the attribute declaration of an old XML parser that no registry serves
 * (small working replacement, see README "Stand-ins under stubs/"). Only what the project calls.
 */
package com.ibm.xml.parser;

/**
 * Déclaration d'un attribut dans une liste <!ATTLIST ...> d'un DTD.
 */
public class AttDef {

	/** types déclarés, dans l'ordre de la norme XML */
	public static final int CDATA = 1;
	public static final int ID = 2;
	public static final int IDREF = 3;
	public static final int IDREFS = 4;
	public static final int ENTITY = 5;
	public static final int ENTITIES = 6;
	public static final int NMTOKEN = 7;
	public static final int NMTOKENS = 8;
	public static final int NOTATION = 9;
	/** liste de valeurs (a|b|c) */
	public static final int NAME_TOKEN_GROUP = 10;

	private final String name;
	private final int declaredType;
	private final String[] enumeration;
	private final String defaultType;
	private final String defaultValue;

	AttDef(String name, int declaredType, String[] enumeration, String defaultType, String defaultValue) {
		this.name = name;
		this.declaredType = declaredType;
		this.enumeration = enumeration;
		this.defaultType = defaultType;
		this.defaultValue = defaultValue;
	}

	/** @return le nom de l'attribut */
	public String getName() {
		return name;
	}

	/** @return le type déclaré (CDATA ... NAME_TOKEN_GROUP) */
	public int getDeclaredType() {
		return declaredType;
	}

	/** @return la valeur par défaut déclarée, null pour #REQUIRED ou #IMPLIED */
	public String getDefaultStringValue() {
		return defaultValue;
	}

	/** @return "#REQUIRED", "#IMPLIED", "#FIXED" ou null (valeur par défaut simple) */
	public String getDefaultType() {
		return defaultType;
	}

	/** @return les valeurs d'un type NOTATION ou NAME_TOKEN_GROUP, null sinon */
	public String[] getEnumeration() {
		return enumeration;
	}
}
