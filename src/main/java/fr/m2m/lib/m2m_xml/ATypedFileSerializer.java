/*
 * Builds file-based serialization on top of a subclass's stream methods. Each file method opens a
 * stream on the file, delegates to the stream overload and closes the stream, then turns any
 * exception into a FailureWithException result.
 */
package fr.m2m.lib.m2m_xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class ATypedFileSerializer<ObjectType> implements ITypedFileSerializer<ObjectType> {
	
	@Override
	public DeserializationResult<ObjectType> deserialize(final File file) {
		DeserializationResult<ObjectType> output = null;
		try {
			final FileInputStream inputStream = new FileInputStream(file);
			output = this.deserialize(inputStream);
			inputStream.close();
		} catch (final Exception e) {
			// A failure result already returned by the stream method is kept. Only a missing
			// result, as when the file cannot be opened, or a Success is replaced by this
			// exception. The same applies in serialize below.
			if(output == null || output.getResult() == DeserializationResultType.Success)
			{
				output = new DeserializationResult<>(DeserializationResultType.FailureWithException, e, null, null);
			}
		}
		return output;
	}

	@Override
	public SerializationResult serialize(final ObjectType obj, final File file) {
		SerializationResult output = null;
		try {
			final FileOutputStream outputStream = new FileOutputStream(file);
			output = this.serialize(obj, outputStream);
			outputStream.close();
		} catch (final Exception e) {
			if(output == null || output.getResult() == SerializationResultType.Success)
			{
				output = new SerializationResult(SerializationResultType.FailureWithException, e);
			}
		}
		return output;
	}
	
}
