package fr.callarex.remote;

public interface IRemoteParameter {
	/**
	 * Types de parametres, avec leur taille en octets (-1 si variable)
	 */
	public enum ParameterType {
		/**
		 * Fixed-width sizes follow the DataOutput encodings: 1, 2, 4, 8, 4 and 8 bytes.
		 */
		Byte(1), 			Short(2), 			Int(4), 			Long(8), 			Float(4), 			Double(8), 			String(-1),
		/**
		 * Arrays, strings and objects report -1; their byte count depends on the value and must
		 * come from getSize() on the parameter.
		 */
		ByteArray(-1), 		ShortArray(-1),	    IntArray(-1),   	LongArray(-1),  	FloatArray(-1), 	DoubleArray(-1),	StringArray(-1),
		Object(-1);
		int size;
		ParameterType (int s) {size=s;};
		public int getSize() {return size;};
	}

	/**
	 * @return Description du parametre de lecture
	 */
	public String getParameterDesc();
	
	/**
	 * @return Type du parametre {@link ParameterType}
	 */
	public ParameterType getParameterType();
	 
	/**
	 * @return true si le parametre doit etre envoyes
	 */
	public boolean isPresent();
	
	/**
	 * @return size en octets du parametre
	 */
	public int getSize();
	
	/**
	 * @return Objet permettant de connaitre la valeur du parametre
	 */
	public Object getValue();
	/**
	 * Takes Object, so the type check against getParameterType() falls to the implementation.
	 */
	public void setValue(Object value);
	
	/**
	 * @return Commentaire du parametre
	 */
	public String getComment();

	/**
	 * @return true si le parametre depend d'une 
	 * valeur d'EPA
	 */
	public boolean isConditionnal();
	
}
