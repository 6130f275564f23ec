/*
 * Reads and writes one object of a chosen type as XML through XStream, and reports the outcome in
 * result objects instead of throwing. A serializer is built through create, which turns a null
 * type into Object and widens XStream's allowed types before any read. deserialize sorts each read
 * into exception, wrong type or success, and always hands back the raw decoded value. serialize
 * reports success or the caught exception. The inner XStream subclass wraps its mapper so that XML
 * elements with no matching non-static field in the class or its superclasses are skipped instead
 * of failing the read.
 */
package fr.m2m.lib.m2m_xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.Mapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class XMLTypedSerializer<ObjectType> extends ATypedFileSerializer<ObjectType>
{	
	private final Class<ObjectType> objectType;
	public Class<ObjectType> getObjectType() { return objectType; }
	private XMLTypedSerializer(Class<ObjectType> objectType2)
	{
		objectType = objectType2;
		// XStream only reads back the types its security allows: the asked type and those of the
		// project are added to its default ones.
		xStream.allowTypeHierarchy(objectType);
		xStream.allowTypesByWildcard(new String[] { "fr.**" });
	}
	@SuppressWarnings("unchecked")
	public static <ObjectType> XMLTypedSerializer<ObjectType> create(Class<ObjectType> objectType)
	{
		// A null type becomes Object, so any non-null decoded value passes the isAssignableFrom
		// check in deserialize.
		if (objectType == null)
			objectType = (Class<ObjectType>) Object.class;
		return new XMLTypedSerializer<ObjectType>(objectType);
		
	}
	
	/**
	 * Field initializers run before the constructor body, so xStream already exists when the
	 * constructor adds the allowed types.
	 */
	private final XStream xStream = new XStreamIgnoreUnknownXMLElements();
	
	@Override
	public DeserializationResult<ObjectType> deserialize(InputStream stream)
	{
		Object untypedValue = null;
		ObjectType value = null;
		Exception exception = null;
		DeserializationResultType result = DeserializationResultType.Failure;
		try
		{
			untypedValue = xStream.fromXML(stream);
			// This line is reached only when fromXML returned. The result stays FailureWithBadType
			// when the value is null or not an instance of objectType, for example a decoded
			// String when objectType is Integer.
			result = DeserializationResultType.FailureWithBadType;
			if (untypedValue != null && objectType.isAssignableFrom(untypedValue.getClass()))
			{
				@SuppressWarnings("unchecked")
				final ObjectType _value = (ObjectType) untypedValue;
				value = _value;
				result = DeserializationResultType.Success;
			}
		}
		catch(Exception ex)
		{
			exception = ex;
			result = DeserializationResultType.FailureWithException;
		}
		
		// untypedValue is passed along even on a wrong type, so callers can still inspect what was
		// decoded.
		return new DeserializationResult<ObjectType>(result, exception, untypedValue, value);
	}
	@Override
	public SerializationResult serialize(ObjectType obj, OutputStream stream)
	{
		SerializationResultType result = SerializationResultType.Failure;
		Exception exception = null;
		try
		{
			// This is switched on at every call, before writing, so XStream reads the annotations
			// of the object's classes as it meets them.
			xStream.autodetectAnnotations(true);
			xStream.toXML(obj, stream);
			result = SerializationResultType.Success;
		}
		catch(Exception ex)
		{
			exception = ex;
			result = SerializationResultType.FailureWithException;
		}
		return new SerializationResult(result, exception);
	}
	
	private static class XStreamIgnoreUnknownXMLElements extends com.thoughtworks.xstream.XStream
	{
		private static class MapperWrapperIgnoreUnknownXMLElements extends com.thoughtworks.xstream.mapper.MapperWrapper {

			public MapperWrapperIgnoreUnknownXMLElements(Mapper wrapped)
			{
				super(wrapped);
			}
			
			/**
			 * Maps each class to its non-static declared fields by name. A class is filled once,
			 * on its first lookup, and is never cleared, so all calls on this mapper share it.
			 */
			private final HashMap<Class<?>, HashMap<String, Field>> fieldCache = new HashMap<Class<?>, HashMap<String, Field>>();

			@SuppressWarnings("rawtypes")
			@Override
			public boolean shouldSerializeMember(Class definedIn, String fieldName)
			{
				// Les éléments XML sans champ correspondant (dans la classe ou ses parents) sont ignorés
				boolean output = false;
				final boolean testFieldExistence = true;
				boolean passToBase = true;
				if (testFieldExistence)
				{
					final boolean fieldFound; 
					{
						Class<?> classToSearch = definedIn;
						boolean _fieldFound = false;
						while (classToSearch != null && _fieldFound == false)
						{
							if (fieldCache.containsKey(classToSearch) == false)
							{
								fieldCache.put(classToSearch, new HashMap<String, Field>());
								for(Field field : classToSearch.getDeclaredFields())
								{
									if (Modifier.isStatic(field.getModifiers()) == false)
										fieldCache	.get(classToSearch)
													.put(field.getName(), field);
								}
								
							}
							if (passToBase && fieldCache.get(classToSearch).containsKey(fieldName))
								_fieldFound = true;
							
							// Walking up to the superclasses lets inherited fields count. The walk
							// stops at the first class that holds the name, or after Object.
							classToSearch = classToSearch.getSuperclass();
						}
						fieldFound = _fieldFound;
						passToBase = _fieldFound;
					}
					if (fieldFound == false)
					{
						output = false;
					} 
				}
				// Only a name that was found reaches the wrapped mapper, which may still refuse
				// the member.
				if (passToBase)
					output = super.shouldSerializeMember(definedIn, fieldName);
				
				return output;
			}
		}
		@Override
		protected MapperWrapper wrapMapper(MapperWrapper next) {
			// Puts the field-existence check on top of the mapper chain that XStream builds.
			return new MapperWrapperIgnoreUnknownXMLElements(next);
		}
	}
}
