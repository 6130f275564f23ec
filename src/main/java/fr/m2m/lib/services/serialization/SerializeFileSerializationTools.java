package fr.m2m.lib.services.serialization;

import fr.m2m.lib.m2m_xml.DeserializationResult;
import fr.m2m.lib.m2m_xml.ITypedSerializer;
import fr.m2m.lib.m2m_xml.SerializationResult;
import fr.m2m.lib.m2m_xml.TypedSerializerFactory;
import org.nustaq.serialization.FSTConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 *Base of tools for data (file header) serialisation/deserialization services.
 */
public class SerializeFileSerializationTools {
	
	/**
	 * Object of configuration to serialise.
	 */
	public static FSTConfiguration confFST = FSTConfiguration
			.createDefaultConfiguration();

	/**
	 * Write one object (like a data object) into a file
	 * 
	 * @param obj
	 *            Object to serialise
	 * @param cls
	 *            Object type.
	 * @param fileDest
	 *            The destination file.
	 * @return the serialization result
	 * @throws IOException
	 */
	public static <Type> SerializationResult serializeFile(
			Type obj, Class<Type> cls, File fileDest) throws IOException {
		
		// Creation of the serialization object
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(
				TypedSerializerFactory.BasicSerializerType.XML, cls);
		// The stream is closed once serialization is done. An existing file at fileDest is
		// truncated before serialization starts.
		FileOutputStream out = new FileOutputStream(fileDest);
    	SerializationResult serializationResult = null;
		try {
			// Serialize the data object
			serializationResult = serializer.serialize(obj, out);
		} finally {
			out.close();
		}
		// The result is returned without checking it, so the caller must inspect it for failure;
		// SerializeTools throws instead.
		return serializationResult;
	}
	public static <Type> DeserializationResult<Type> deserializeFile(
			Class<Type> cls, File fileDest) throws IOException {
		
		// Creation of the serialization object
		ITypedSerializer<Type> serializer = TypedSerializerFactory.create(
				TypedSerializerFactory.BasicSerializerType.XML, cls);
		// The input stream is also closed after deserializing. A missing file raises
		// FileNotFoundException before any deserialization.
		FileInputStream inp = new FileInputStream(fileDest);
		DeserializationResult<Type> serializationResult = null;
	
		try {
			// Deserialize the data object
			serializationResult = serializer.deserialize(inp);
		} finally {
			inp.close();
		}
		return serializationResult;
	}

}
