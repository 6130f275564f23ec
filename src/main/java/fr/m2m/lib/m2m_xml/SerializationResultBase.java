/*
 * Holds an outcome of a chosen enum type and the exception that caused a failure. Both are set
 * once in the constructor.
 */
package fr.m2m.lib.m2m_xml;

public class SerializationResultBase<ResultTypeType> {
	
	private final ResultTypeType result;
	private final Exception exception;
	
	public ResultTypeType getResult() {
		return result;
	}
	
	public Exception getException() {
		return exception;
	}

	protected SerializationResultBase(final ResultTypeType result, final Exception exception) {
		super();
		this.result = result;
		this.exception = exception;
	}
	
}
