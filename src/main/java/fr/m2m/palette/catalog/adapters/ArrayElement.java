/*
 * Holds one key with its Boolean value as two XML elements, filled by JAXB or by the public
 * constructor.
 */
package fr.m2m.palette.catalog.adapters;

import javax.xml.bind.annotation.XmlElement;

/**
 * Adaptateur XML
 *
 */
class ArrayElement {
    @XmlElement
    public String  key;
    @XmlElement
	public Boolean value;
	
	@SuppressWarnings("unused")
	private ArrayElement() {} //Required by JAXB
	
	/**
	 * Both arguments are stored as given, so either may be null.
	 */
	public ArrayElement(String key, Boolean value) {
		this.key    = key;
		this.value = value;
	}
}
