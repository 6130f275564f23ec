/*
 * Converts objects to and from byte arrays with the binary or XML typed serializers from the
 * factory, and exchanges XML payloads over data streams framed by a 4-byte length. Each serialize
 * or deserialize method checks the returned result type and turns any non-success into a
 * RuntimeException whose message includes the cause's message when one is present. The socket
 * methods form a pair: sendToSocketXML writes the length and then the bytes, and
 * receiveFromSocketXML reads them back through readByteArray before deserializing, so both ends
 * must use the same class.
 */
package fr.m2m.lib.services.serialization;

import fr.m2m.lib.m2m_xml.DeserializationResult;
import fr.m2m.lib.m2m_xml.DeserializationResultType;
import fr.m2m.lib.m2m_xml.ITypedSerializer;
import fr.m2m.lib.m2m_xml.SerializationResult;
import fr.m2m.lib.m2m_xml.SerializationResultType;
import fr.m2m.lib.m2m_xml.TypedSerializerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * 
 *Base of tools for data (file header) serialisation/deserialisation services.
 */
public class SerializeTools {
	/**
	 * Serializes into an in-memory stream, so the returned array holds exactly the bytes the
	 * binary serializer wrote. A failed result throws before any bytes are returned.
	 */
	public static <Type> byte[]  serializeBinary(
			Type obj, Class<Type> cls) throws IOException {
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.Binary, cls);
		ByteArrayOutputStream objStream = new ByteArrayOutputStream();
		SerializationResult serializationResult = serializer.serialize(obj, objStream);
		if (serializationResult.getResult() != SerializationResultType.Success) {
			String failureMessage = "Serialization failed...";
			if (serializationResult.getException() != null) {
				failureMessage += "  Exception message: " + serializationResult.getException().getMessage();
			}
			throw new RuntimeException(failureMessage);
		}
		byte[] serialized = objStream.toByteArray(); 
		objStream.close();
		return serialized;
	}
	/**
	 * Same flow as serializeBinary but with the XML serializer. sendToSocketXML uses it for its
	 * payload.
	 */
	public static <Type> byte[]  serializeXML(
			Type obj, Class<Type> cls) throws IOException {
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.XML, cls);
		ByteArrayOutputStream objStream = new ByteArrayOutputStream();
		SerializationResult serializationResult = serializer.serialize(obj, objStream);
		if (serializationResult.getResult() != SerializationResultType.Success) {
			String failureMessage = "Serialization failed...";
			if (serializationResult.getException() != null) {
				failureMessage += "  Exception message: " + serializationResult.getException().getMessage();
			}
			throw new RuntimeException(failureMessage);
		}
		byte[] serialized = objStream.toByteArray(); 
		objStream.close();
		return serialized;
	}
	/**
	 * Reads the whole array as one object. A FailureWithBadType result adds "Bad type." to the
	 * message, so a payload written for another class is reported separately from other failures.
	 */
	public static <Type> Type  deserializeBinary(
			byte[] serialized, Class<Type> cls) throws IOException {
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.Binary, cls);
		ByteArrayInputStream objStream = new ByteArrayInputStream(serialized);
		DeserializationResult<Type> deserializationResult = serializer.deserialize(objStream);
		if (deserializationResult.getResult() != DeserializationResultType.Success) {
			String failureMessage = "Deserialization failed...";
			if (deserializationResult.getResult() == DeserializationResultType.FailureWithBadType) {
				failureMessage += "  Bad type.";
			}
			if (deserializationResult.getException() != null) {
				failureMessage += "  Exception message: " + deserializationResult.getException().getMessage();
			}
			throw new RuntimeException(failureMessage);
		}
		objStream.close();
		return deserializationResult.getValue();
	}
	/**
	 * XML counterpart of deserializeBinary, expecting bytes such as serializeXML produces.
	 */
	public static <Type> Type  deserializeXML(
			byte[] serialized, Class<Type> cls) throws IOException {
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.XML, cls);
		ByteArrayInputStream objStream = new ByteArrayInputStream(serialized);
		DeserializationResult<Type> deserializationResult = serializer.deserialize(objStream);
		if (deserializationResult.getResult() != DeserializationResultType.Success) {
			String failureMessage = "Deserialization failed...";
			if (deserializationResult.getResult() == DeserializationResultType.FailureWithBadType) {
				failureMessage += "  Bad type.";
			}
			if (deserializationResult.getException() != null) {
				failureMessage += "  Exception message: " + deserializationResult.getException().getMessage();
			}
			throw new RuntimeException(failureMessage);
		}
		objStream.close();
		return deserializationResult.getValue();
	}
	public static <Type> void sendToSocketXML(
			Type obj, DataOutputStream dataOutputStream, Class<Type> cls) throws IOException {
		// Uses the XML serializer. It writes a 4-byte
		// big-endian length prefix followed by the payload.
		byte[] serialized = serializeXML(obj, cls);
		dataOutputStream.writeInt(serialized.length);
		dataOutputStream.write(serialized);
	}
	public static <Type> Type receiveFromSocketXML(
			DataInputStream dataInputStream, Class<Type> cls) throws IOException {
		// The whole frame is read before deserializing, so a deserialization failure still leaves
		// the stream positioned after this message.
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.BasicSerializerType.XML, cls);
		byte[] data = readByteArray(dataInputStream);
		ByteArrayInputStream objStream = new ByteArrayInputStream(data);
		DeserializationResult<Type> deserializationResult = serializer.deserialize(objStream);
		if (deserializationResult.getResult() != DeserializationResultType.Success) {
			String failureMessage = "Deserialization failed...";
			if (deserializationResult.getResult() == DeserializationResultType.FailureWithBadType) {
				failureMessage += "  Bad type.";
			}
			if (deserializationResult.getException() != null) {
				failureMessage += "  Exception message: " + deserializationResult.getException().getMessage();
			}
			throw new RuntimeException(failureMessage);
		}
		objStream.close();
		return deserializationResult.getValue();
	}
	
	/**
	 * Reads one length-prefixed frame: the 4-byte big-endian int from readInt, then exactly that
	 * many bytes. It loops because read may return fewer bytes than asked. For example, an
	 * announced length of 20000 uses an 8192-byte buffer and reads at most 8192, 8192 and then
	 * 3616 bytes.
	 */
	private static byte[] readByteArray(DataInputStream inputStream) throws IOException {
	    int length = inputStream.readInt();
	    // A negative prefix cannot be a byte count, so it is rejected before any buffer is
	    // allocated.
	    if (length < 0) {
	        throw new IOException("Invalid announced length: " + length);
	    }
	    // the buffer grows with the bytes actually received, not with the announced length
	    byte[] buffer = new byte[Math.min(length, 8192)];
	    ByteArrayOutputStream data = new ByteArrayOutputStream(buffer.length);
	    int read = 0;
	    // With a length of 0 the buffer is empty, the loop never runs and an empty array is
	    // returned.
	    while(read < length) {
	        // Each read is capped at the bytes still missing, so bytes belonging to the next frame
	        // are never consumed.
	        int count = inputStream.read(buffer, 0, Math.min(buffer.length, length - read));
	        // stream ended before the announced length was read
	        if (count < 0) {
	            throw new EOFException();
	        }
	        data.write(buffer, 0, count);
	        read += count;
	    }
	    return data.toByteArray();
	}

}
