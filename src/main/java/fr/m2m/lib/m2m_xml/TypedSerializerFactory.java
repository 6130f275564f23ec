/*
 * Selects a serializer implementation from an enum value and a target class, and cannot be
 * instantiated. The basic enum maps onto the file enum constant of the same name. Each file
 * serializer is also a stream serializer, so both overloads return the same objects.
 */
package fr.m2m.lib.m2m_xml;

public class TypedSerializerFactory {
	
	private TypedSerializerFactory() {
		
	}
	
	public enum BasicSerializerType {
		XML,
		Binary,
		FastBinary
	}
	
	public enum FileSerializerType {
		XML,
		Binary,
		FastBinary
	}
	
	public static <ObjectType> ITypedSerializer<ObjectType> create(final BasicSerializerType serializerType, final Class<ObjectType> objectType) {
		ITypedSerializer<ObjectType> output = null;
		// Switching on a null enum throws NullPointerException. Each constant has a case.
		switch (serializerType) {
		case XML:
			output = create(FileSerializerType.XML, objectType);
			break;
		case Binary:
			output = create(FileSerializerType.Binary, objectType);
			break;
		case FastBinary:
			output = create(FileSerializerType.FastBinary, objectType);
			break;
		}
		return output;
	}
	
	public static <ObjectType> ITypedFileSerializer<ObjectType> create(final FileSerializerType serializerType, final Class<ObjectType> objectType) {
		ITypedFileSerializer<ObjectType> output = null;
		switch (serializerType) {
		case XML:
			output = XMLTypedSerializer.create(objectType);
			break;
		case Binary:
			output = BinaryTypedSerializer.create(objectType);
			break;
		case FastBinary:
			output = FastBinaryTypedSerializer.create(objectType);
			break;
		}
		return output;
	}
	
}
