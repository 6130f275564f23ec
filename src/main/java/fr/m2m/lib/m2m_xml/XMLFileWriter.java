/*
 * Writes any object to a file as XML through the factory's XML file serializer, and returns its
 * result.
 */
package fr.m2m.lib.m2m_xml;

import java.io.File;

public class XMLFileWriter {
	enum OverWriteType {
		NEVER,
		ALWAYS,
		ASK
	}

	public static <Type> SerializationResult writeFile(final Type objectToSerialize, final String filePathDest) {
		return writeFile(objectToSerialize, new File(filePathDest));
	}

	public static <Type> SerializationResult writeFile(final Type objectToSerialize, final File fileDest) {
		final Class<Type> classSrc = (Class<Type>) objectToSerialize.getClass();
		// The serializer is typed by the object's runtime class, taken from getClass, not the
		// declared Type, so a null object throws there first.
		final ITypedFileSerializer<Type> serializer = TypedSerializerFactory.create(TypedSerializerFactory.FileSerializerType.XML, classSrc);
		final SerializationResult sr = serializer.serialize(objectToSerialize, fileDest);
		return sr;
	}
}
