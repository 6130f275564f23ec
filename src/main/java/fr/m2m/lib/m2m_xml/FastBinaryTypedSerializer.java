/*
 * Serializes objects with the FST library and checks decoded objects against a target class, like
 * the Java-serialization variant. Each stream method catches every Exception and turns it into
 * FailureWithException.
 */
package fr.m2m.lib.m2m_xml;

import org.nustaq.serialization.FSTConfiguration;

import java.io.InputStream;
import java.io.OutputStream;

public class FastBinaryTypedSerializer<ObjectType> extends ATypedFileSerializer<ObjectType> {
	
	/**
	 * One static configuration is shared by every instance and every target type.
	 */
	private static final FSTConfiguration confFST = FSTConfiguration.createDefaultConfiguration();
	
	private final Class<ObjectType> objectType;
	
	private FastBinaryTypedSerializer(final Class<ObjectType> objectType) {
		super();
		this.objectType = objectType;
	}
	
	/**
	 * A null class becomes Object.class, so any non-null decoded object passes the type check.
	 */
	public static <ObjectType> FastBinaryTypedSerializer<ObjectType> create(final Class<ObjectType> objectType) {
		if(objectType == null) {
			return new FastBinaryTypedSerializer<>((Class<ObjectType>) Object.class);
		}
		return new FastBinaryTypedSerializer<>(objectType);
	}
	
	@Override
	public SerializationResult serialize(final ObjectType obj, final OutputStream stream) {
		Exception exception = null;
		SerializationResultType result = SerializationResultType.Failure;
		try {
			confFST.encodeToStream(stream, obj);
			result = SerializationResultType.Success;
		}
		catch (final Exception ex) {
			exception = ex;
			result = SerializationResultType.FailureWithException;
		}
		return new SerializationResult(result, exception);
	}
	
	@Override
	public DeserializationResult<ObjectType> deserialize(final InputStream stream) {
		Object untypedValue = null;
		ObjectType value = null;
		Exception exception = null;
		DeserializationResultType result = DeserializationResultType.Failure;

		try {
			untypedValue = confFST.decodeFromStream(stream);
			// Once decoding succeeds, the outcome defaults to a bad type. A null decode stays
			// FailureWithBadType, because the null check stops the type test.
			result = DeserializationResultType.FailureWithBadType;
			if(untypedValue != null && this.objectType.isAssignableFrom(untypedValue.getClass()))
			{
				value = (ObjectType)untypedValue;
				result = DeserializationResultType.Success;
			}
		}
		catch (final Exception ex) {
			exception = ex;
			result = DeserializationResultType.FailureWithException;
		}
		return new DeserializationResult<>(result, exception, untypedValue, value);
	}
	
}
