/*
 * Lists the possible deserialization outcomes, with a separate value for a wrong decoded type.
 */
package fr.m2m.lib.m2m_xml;

	public enum DeserializationResultType {
	Success,
	Failure,
	FailureWithException,
	FailureWithBadType
	}
