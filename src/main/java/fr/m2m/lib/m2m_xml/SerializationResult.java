/*
 * Serialization result with no payload, holding only an outcome and an optional exception.
 */
package fr.m2m.lib.m2m_xml;

public class SerializationResult extends SerializationResultBase<SerializationResultType> {

	public SerializationResult(final SerializationResultType result, final Exception exception) {
		super(result, exception);
	}
	
}
