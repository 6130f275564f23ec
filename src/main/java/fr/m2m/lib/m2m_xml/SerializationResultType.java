/*
 * Lists the possible serialization outcomes.
 */
package fr.m2m.lib.m2m_xml;

public enum SerializationResultType {
	Success,
	Failure,
	FailureWithException
}
