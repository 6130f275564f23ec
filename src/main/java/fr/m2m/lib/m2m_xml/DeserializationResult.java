/*
 * Extends the shared result with the decoded object, kept both raw and cast to the target type.
 */
package fr.m2m.lib.m2m_xml;

public class DeserializationResult<ObjectType> extends SerializationResultBase<DeserializationResultType> {
	
	/**
	 * Whatever object was decoded. This is also filled on a type mismatch, while value stays null.
	 */
	private final Object untypedValue;
	private final ObjectType value;

	public Object getUntypedValue() {
		return untypedValue;
	}
	
	public ObjectType getValue() {
		return value;
	}

	public DeserializationResult(final DeserializationResultType result, final Exception exception, 
			final Object untypedValue, final ObjectType value) {
		super(result, exception);
		this.untypedValue = untypedValue;
		this.value = value;
	}
	
}
