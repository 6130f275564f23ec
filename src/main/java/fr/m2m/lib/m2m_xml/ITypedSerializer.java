/*
 * Stream-level contract for writing an object and reading back a typed result.
 */
package fr.m2m.lib.m2m_xml;

import java.io.InputStream;
import java.io.OutputStream;

public interface ITypedSerializer<ObjectType> {
	
	SerializationResult serialize(ObjectType obj, OutputStream stream);
	DeserializationResult<ObjectType> deserialize(InputStream stream);
	
}
