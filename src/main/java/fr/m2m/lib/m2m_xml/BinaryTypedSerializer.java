/*
 * Serializes objects with Java's built-in object streams and checks the decoded object against a
 * target class. The factory method supplies that class, and the class decides whether deserialize
 * reports Success or FailureWithBadType.
 */
package fr.m2m.lib.m2m_xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class BinaryTypedSerializer<ObjectType> extends ATypedFileSerializer<ObjectType> {
	
	@Override
	public SerializationResult serialize(final ObjectType obj, final OutputStream stream) {
		SerializationResultType resultType = SerializationResultType.Failure;
		Exception exception = null;
		try {
			final ObjectOutputStream objOutputStream = new ObjectOutputStream(stream);
			objOutputStream.writeObject(obj);
			// Set only after writeObject returns, so an IOException leaves the failure path.
			resultType = SerializationResultType.Success;
		} catch (final IOException e) {
			exception = e;
		}
		if(exception != null)
		{
			resultType = SerializationResultType.FailureWithException;
		}
		return new SerializationResult(resultType, exception);
	}
	
	@Override
	public DeserializationResult<ObjectType> deserialize(final InputStream stream) {
		ObjectType value = null;
		Object obj = null;
		DeserializationResultType resultType = DeserializationResultType.Failure;
		Exception exception = null;
		try {
			final ObjectInputStream objInputStream = new ObjectInputStream(stream);
			obj = objInputStream.readObject();
			// Once an object is read, the default outcome becomes a bad type, and it turns to
			// Success only if the object's class is the target class or a subclass of it.
			resultType = DeserializationResultType.FailureWithBadType;
			if(this.objectType.isAssignableFrom(obj.getClass()))
			{
				value = (ObjectType)obj;
				resultType = DeserializationResultType.Success;
			}
		} catch (final IOException e) {
			exception = e;
		} catch (final ClassNotFoundException e) {
			exception = e;
		}
		if(exception != null)
		{
			resultType = DeserializationResultType.FailureWithException;
		}
		// obj is returned even on a bad type, so the caller can inspect what was actually read.
		return new DeserializationResult<>(resultType, exception, obj, value);
	}

	/**
	 * Target class for type checks. It is set once by create.
	 */
	private final Class<ObjectType> objectType;
	
	private BinaryTypedSerializer(final Class<ObjectType> objectType) {
		super();
		this.objectType = objectType;
	}
	
	/**
	 * A null class becomes Object.class, so every decoded object passes the type check.
	 */
	public static <ObjectType> BinaryTypedSerializer<ObjectType> create(final Class<ObjectType> objectType) {
		if(objectType == null) {
			return new BinaryTypedSerializer<>((Class<ObjectType>) Object.class);
		}
		return new BinaryTypedSerializer<>(objectType);
	}
	
}
