/*
 * Adds file-based overloads to the stream serializer contract.
 */
package fr.m2m.lib.m2m_xml;

import java.io.File;

public interface ITypedFileSerializer<ObjectType> extends ITypedSerializer<ObjectType> {
	
	DeserializationResult<ObjectType> deserialize(File file);
	SerializationResult serialize(ObjectType obj, File file);
	
}
