package fr.m2m.multi2000.remote;

import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.remote.IRemoteParameter;
import fr.callarex.remote.IRemoteParameterRead;
import fr.callarex.remote.IRemoteParameterWrite;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * <P>RemoteParameter est une classe abstraite qui contient toutes les 
 * informations sur un paramètre d'une fonction. Il contient la
 * valeur et peut être lu ou écrit sur un flux via les méthodes read and write.</br>
 * TODO ajouter une gestion de flag pour les paramètres de fonction
 */
public abstract class RemoteParameter implements IRemoteParameterRead, IRemoteParameterWrite
{

	/** 
	 * Type of the parameter
	 */
	IRemoteParameter.ParameterType type;


	/**
	 * Description of the parameter
	 */
	String parameterDesc;

	/**
	 * Size of the parameter in bytes. 
	 */
	int size = -1;

	/**
	 * Pointer on the container of data
	 * (not used ?)
	 */
	Object valueGen;

	/**
	 * Size of data read during last call of 
	 * readParam
	 */
	int sizeRead;

	/**
	 * Size of data written on output during
	 * last call of writeParam
	 */
	int sizeWrite;


	/**
	 * Boolean to enable conditionnal parameter
	 * (don't used when function is created "know" type)
	 */
	boolean isConditionnel = false;

	/**
	 * Boolean to specify if the current parameter
	 * is actually present. 
	 * <UL>
	 * <LI>If true then the parameter is present normally.
	 * <LI>If false the parameter is present as if it
	 * has a non blocking error.
	 * </UL>
	 */
	boolean present = true;

	/**
	 * Boolean to set dynamic size of parameter using
	 * function
	 * <UL>
	 * <LI>This is a workaround to be able perform dynamic,
	 * size calculation of remote parameter. Mainly create 
	 * for string parameter. It does not mean that size of 
	 * object can change, only the size computation is delayed.
	 * </UL>
	 */
	boolean hasDynamicSize = false;

	private String comment = "";


	/** 
	 * Create a default parameter with description paramDesc.
	 * @param type (@see #type)
	 * @param paramDesc (@see #parameterDesc)
	 */
	public RemoteParameter(ParameterType type, String paramDesc){
		this.type = type;
		this.parameterDesc = paramDesc;
	}


	/** 
	 * If size is no define return default size by type
	 * else return private size
	 * @return size of remote parameter in bytes
	 */
	public int getSize() {
		// -1 is the "not set" marker; any other value, including 0, overrides the per-type
		// default.
		if (size == -1)
		{
			return type.getSize();
		}
		return size;
	}


	/** 
	 * Set size for specific parameter
	 * like string
	 * @param size of parameter 
	 */
	public void setSize(int size){
		this.size = size;
	}

	/** 
	 * Read parameter on MDataInputStream.
	 * This function should be private to avoid 
	 * confusion between readParam and write Param.
	 * readParam internal call. 
	 * @param input is MDataInputStream
	 */
	public abstract  void readParam(MDataInputStream input) throws IOException, SocketTimeoutException;


	/** 
	 * Read parameter on MDataInputStream, and check
	 * if size is compatible with sizeAvailable.
	 * For instance after a timeout and partial read on 
	 * MDataInputStream size can remaining available 
	 * will be not enough to read parameter and must
	 * not be read at it may cause deadlock.
	 * @param input is MDataInputStream
	 * @return true if size is ok and parameter was 
	 * read successfully else false
	 */
	public boolean readParam(MDataInputStream input, int sizeMaxAvailable) throws IOException, SocketTimeoutException{
		// Integer.MIN_VALUE means "no limit known" and skips the check. Otherwise a negative
		// budget, or one below the expected size, makes the remaining sizeMaxAvailable bytes get
		// drained so the stream stays aligned, and false is returned without reading the value. A
		// negative budget drains nothing, because readAndTrash ignores sizes of zero or less.
		if (sizeMaxAvailable != Integer.MIN_VALUE && (sizeMaxAvailable < getSize() || sizeMaxAvailable < 0)){
			readAndTrash(input, sizeMaxAvailable);
			return false;}

		boolean verifyAfter = false;

		// A negative size means the length is only known after reading, so the budget can only be
		// checked once readParam has run.
		if (getSize() < 0 && sizeMaxAvailable != Integer.MIN_VALUE){
			verifyAfter = true;
		}

		// Subclasses that count their own bytes set sizeRead during readParam. Zero afterwards
		// means they did not, and the declared size is used instead.
		sizeRead = 0 ;
		readParam(input);
		// For StringParameter this picks up the size computed from the string just read. For "ab"
		// that is 2 prefix bytes plus 2 chars, so 4.
		if (sizeRead == 0)sizeRead = getSize(); // if not defined

		// The value has already been consumed at this point. Returning false only reports that it
		// went past the budget; the bytes are not put back.
		if (verifyAfter && sizeRead > sizeMaxAvailable){
			return false;
		}

		return true;
	}


	/** 
	 * Returns value of the parameter.
	 * @return value of the parameter
	 */
	public abstract Object getValue();


	/** 
	 * Set value of parameter
	 * @param value to set
	 */
	public abstract void setValue(Object value);


	/**
	 * Write parameter on output and record the number
	 * of bytes written.
	 * @param output is MDataOutputStream
	 */
	public void writeParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
		// Same convention as readParam: zero after doWriteParam falls back to getSize(). An empty
		// array therefore reports its declared size, which is 0.
		sizeWrite = 0;
		doWriteParam(output);
		if (sizeWrite == 0)sizeWrite = getSize(); // if not defined
	}


	/**
	 * Write the value of the parameter on output.
	 * @param output is MDataOutputStream
	 */
	protected abstract void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException;

	/**
	 * Read data on socket but put it to trash (nowhere).
	 * Typical use is when data is corrupted on socket and
	 * should be removed from socket.
	 * @param MDataInputStream input with data to trash
	 * @param int size of data to read (trash)
	 */
	protected void readAndTrash(MDataInputStream input, int size) throws IOException{
		// Allocates a buffer of the full size and blocks in readFully until every byte arrives or
		// the stream fails.
		if (size <= 0)return;
		byte[] tabTmp;
		tabTmp = new byte[size];
		input.readFully(tabTmp);
	}


	/** 
	 * Set the fact that the parameter has a dynamic size
	 * i.e. size is calculated at runtime. 
	 * @param b size is dynamic
	 */
	public void setHasDynamicSize(boolean b){
		hasDynamicSize = b;
	}

	/** 
	 * Ask if the parameter has a dynamic size 
	 * i.e. size is calculated at runtime.
	 * @return if size is dynamic
	 */
	public boolean getHasDynamicSize(){
		return hasDynamicSize;
	}

	/** set the boolean to say if the parameter is conditionnal
	 * (1) or not (0).
	 */
	public void setIsConditionnal(boolean b){
		isConditionnel = b;
	}

	public boolean isConditionnal(){
		return isConditionnel;
	}

	/** set the boolean notifying that the param is present or
	 * not.
	 */
	public void setPresent(boolean b){
		present = b;
	}

	/** return the boolean notifying that the param is present or
	 * not.
	 */

	public boolean isPresent(){
		return present;
	}

	/** 
	 * Set the parameter description for this parameter.
	 * @param desc of the parameter
	 */
	public void setParameterDesc(String desc) {
		this.parameterDesc = desc;
	}

	public String getParameterDesc() {
		return parameterDesc;
	}

	public ParameterType getParameterType() {
		return type;
	}

	public int getSizeRead(){return sizeRead;}

	public int getSizeWrite(){return sizeWrite;}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}


	/**
	 * <code>ByteParameter</code> is RemoteParameter that represents a byte.
	 */
	public static class ByteParameter extends RemoteParameter
	{
		byte value;

		/**
		 * Create a new <code>ByteParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public ByteParameter(String paramDesc){
			super(ParameterType.Byte,paramDesc);}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readByte();
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Byte getValue() {
			return value;
		}

		/** 
		 * Set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).byteValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeByte(value);
		}
	}


	/** 
	 * <code>ShortParameter</code> is RemoteParameter that represents a short.
	 */
	public static class ShortParameter extends RemoteParameter
	{
		short value;

		/**
		 * Create a new <code>ShortParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */

		public ShortParameter(String paramDesc){
			super(ParameterType.Short, paramDesc);
		}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readShort();
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Short getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).shortValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeShort(value);
		}
	}

	/**<code>IntParameter</code> is RemoteParameter that represents an integer.
	 */
	public static class IntParameter extends RemoteParameter
	{
		int value;

		/**
		 * Create a new <code>IntParameter</code> with the 
		 * description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public IntParameter(String paramDesc){
			super(ParameterType.Int, paramDesc);
		}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readInt();
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Integer getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).intValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeInt(value);
		}
	}

	/** 
	 * <code>LongParameter</code> is RemoteParameter that represents a long.
	 */
	public static class LongParameter extends RemoteParameter
	{
		long value;

		/**
		 * Create a new <code>LongParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public LongParameter(String paramDesc){
			super(ParameterType.Long, paramDesc);
		}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readLong();
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Long getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).longValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeLong(value);
		}
	}


	/** 
	 * <code>FloatParameter</code> is RemoteParameter that represents a float.
	 */
	public static class FloatParameter extends RemoteParameter
	{
		/**
		 * Value of the float parameter.
		 */
		float value;
		/**
		 * Create a new <code>FloatParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public FloatParameter(String paramDesc){
			super(ParameterType.Float, paramDesc);
		}
		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readFloat();
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Float getValue() {
			return value;
		}
		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).floatValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeFloat(value);
		}
	}

	/** 
	 * <code>DoubleParameter</code> is RemoteParameter that represents a double.
	 */
	public static class DoubleParameter extends RemoteParameter
	{
		/**
		 * Value of the double parameter.
		 */
		double value;
		/**
		 * Create a new <code>DoubleParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public DoubleParameter(String paramDesc){
			super(ParameterType.Double, paramDesc);
		}
		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			value = input.readDouble();
		}
		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public Double getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = ((Number)value).doubleValue();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			output.writeDouble(value);
		}
	}


	/**
	 * Special parameter for used to store parameters strings in 
	 * remote parameter.
	 */
	public static class StringParameter extends RemoteParameter
	{
		String value;

		/**
		 * Create a new <code>StringParameter</code> with 
		 * the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public StringParameter(String paramDesc){
			super(ParameterType.String, paramDesc);
			hasDynamicSize = true;
		}
		
		public boolean readParam(MDataInputStream input, int sizeMaxAvailable) throws IOException, SocketTimeoutException{
			// The size left over from a previous string is cleared so it cannot gate the budget
			// check. getSize() then falls back to the type default until the new string has been
			// read.
			setSize(-1);
			return super.readParam(input, sizeMaxAvailable);
		}

		/**
		 * Compute the size of the string once encoded in modified UTF-8,
		 * including the 2 bytes of the length prefix.
		 */
		private void setSizeUTF(String value){
			// Starts at 2 for the unsigned 16-bit length prefix written by writeUTF.
			size = 2;
			int strlen = value.length();
			for (int i = 0; i < strlen; i++){
				// Reads this.value rather than the argument. Both callers assign the field first,
				// so the two are the same string.
				int c = this.value.charAt(i);
				// Modified UTF-8 sizes: 1 byte for 0x01 to 0x7F, 3 bytes above 0x07FF, 2
				// otherwise, including char 0. For "aé€" that is 2+1+2+3 = 8.
				if ((c >= 0x0001) && (c <= 0x007F))size++;
				else if (c > 0x07FF)size+=3;
				else
					size += 2;	
			}

		}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException
		{
			value = input.readUTF();
			setSizeUTF(value);
		}


		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public String getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */
		public void setValue(Object value){
			this.value = (String)value;
			setSizeUTF(this.value);
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			// A null value is replaced by "" and kept, so getValue() returns "" after a write, and
			// 2 bytes (the empty length prefix) are sent.
			if (value == null){
				System.out.println("!!! Try to write a null String on Socket");
				value = "";
			}
			output.writeUTF(value);
		}
	}

	/** 
	 * Abstract class which represents arrays remote parameter.
	 */
	public static abstract class RemoteArrayParameter extends RemoteParameter{
		int nbElem = 0;

		/**
		 * Create a new <code>RemoteArrayParameter</code> 
		 * with the description paramDesc.
		 * The created array is initialy of size 0 (nothing)
		 * @param paramDesc is a description of the parameter
		 * @param type is the type of the Array
		 */
		public RemoteArrayParameter(ParameterType type, String paramDesc)
		{
			super(type, paramDesc);
		}
		/**
		 * Create a new <code>RemoteArrayParameter</code> 
		 * with the description paramDesc.
		 * @param type is the type of the Array
		 * @param paramDesc is a description of the parameter
		 * @param nbElem number of elements of the array
		 */
		public RemoteArrayParameter(ParameterType type, String paramDesc,int nbElem){
			this(type,paramDesc);
			setNbElem(nbElem);
		}

		/**
		 * You are not supposed to use this function.
		 * This function crash the application !
		 * Use setNbElem instead.
		 */
		public void setSize(int size){
			// Array sizes are always derived from nbElem; updateSize goes through super.setSize to
			// get past this override.
			throw new RuntimeException("Use setNbElem instead.");
		}

		/**
		 * Returns the elements sizes by function of the type
		 * of the remote array parameter.
		 * Typical use is to get the number of bytes per element.
		 * @return the size of an element for this kind of array
		 */
		protected int getElemSize(){
			// Bytes per element in the stream encoding. Strings have no fixed width and give 0,
			// which is why StringArrayParameter replaces updateSize.
			switch (this.type){
			case ByteArray:
				return 1;
			case ShortArray:
				return 2;
			case IntArray:
				return 4;
			case FloatArray:
				return 4;
			case DoubleArray:
				return 8;
			case LongArray:
				return 8;
			case StringArray:
				return 0;
			default:
				return 0;
			}
		}

		/** 
		 * Set of the number of elements in the array.
		 * Call by creation and when number of elements
		 * is changed. Call allocate to create the array
		 * then call updateSize to compute the number of 
		 * bytes necessary to save all elements of the 
		 * table.
		 * @param nbElem number of elements in the array
		 */
		public void setNbElem(int nbElem) {
			int oldNbElem = this.nbElem;
			this.nbElem = nbElem;

			// When the count is unchanged and non-zero, the existing array and its contents are
			// kept; any other change allocates a fresh, zero-filled array.
			if(oldNbElem==0 || oldNbElem!=nbElem)allocate(nbElem);

			updateSize();
		}

		/**
		 * Call allocate is responsible to create the array
		 * which keeps the data of the array. This table should
		 * not be initialized (no data)
		 * @param nbElem is number of elements to allocate in the
		 * array
		 */
		protected abstract void allocate(int nbElem);

		/**
		 * Update size of the Array Parameter. This size is based
		 * on number of elements multiplied by elements size.
		 */
		protected void updateSize(){
			// Example: 5 ints give 5*4 = 20 bytes.
			super.setSize(nbElem*getElemSize());	
		}

	}

	/**
	 * <code>ByteArrayParameter</code> represents a byte
	 * array
	 * (RemoteArrayParameter). 
	 */
	public static class ByteArrayParameter extends RemoteArrayParameter
	{
		byte[] value;
		
		public ByteArrayParameter(String paramDesc){
			super(ParameterType.ByteArray, paramDesc);
		}
		public ByteArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.ByteArray, paramDesc,nbElem);
		}

		protected void allocate(int nbElem){
			value = new byte[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			// readFully blocks until the whole array is filled, so sizeRead is the array length.
			input.readFully(value);
			sizeRead = value.length;
		}

		public byte[] getValue() {
			return value;
		}

		public void setValue(Object value){
			// The caller's array is stored by reference, not copied. nbElem and size follow its
			// length, and null gives 0 elements.
			this.value = (byte[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite = 0;
			// Nothing is written for a null or empty array, so sizeWrite stays 0 and writeParam
			// falls back to getSize().
			if (value != null && value.length > 0){
				output.write(value);
				sizeWrite = value.length;
			}
		}
	}


	/**
	 * <code>ShortArrayParameter</code> represents an short array
	 * (RemoteArrayParameter).  
	 */
	public static class ShortArrayParameter extends RemoteArrayParameter
	{
		short[] value;

		public ShortArrayParameter(String paramDesc){
			super(ParameterType.ShortArray, paramDesc);
		}
		public ShortArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.ShortArray, paramDesc,nbElem);
		}
		
		protected void allocate(int nbElem){
			value = new short[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i]= input.readShort();
				sizeRead += 2;
			}
		}

		public short[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (short[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		private byte[] tt = null;
		
		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite = 0;
			
			// The byte buffer is kept between calls and only reallocated when the element count
			// changes.
			if (tt == null || tt.length != value.length*2){
				tt = new byte[value.length*2]; 
			}
			for (int i=0;i<value.length;i++){
                // Big-endian, high byte first, the same layout as writeShort: 0x1234 gives 0x12
                // then 0x34.
                tt[2*i]=(byte) ((value[i]>>8)&0xFF);
                tt[2*i+1]=(byte) (value[i]&0xFF);

			}
			output.write(tt);
			sizeWrite = tt.length;
		}
	}


	/** 
	 * <code>IntArrayParameter</code> represents an integer array parameter
	 * (RemoteArrayParameter).
	 */
	public static class IntArrayParameter extends RemoteArrayParameter
	{
		int[] value;

		public IntArrayParameter(String paramDesc){
			super(ParameterType.IntArray, paramDesc);
		}
		public IntArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.IntArray, paramDesc,nbElem);
		}

		protected void allocate(int nbElem){
			value = new int[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i]= input.readInt();
				sizeRead += 4;
			}
		}


		public int[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (int[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}
		
		byte[] tt= null;
		
		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite = 0;
			if (tt == null || tt.length != value.length*4){
				tt = new byte[value.length*4]; 
			}
			for (int i=0;i<value.length;i++){
				// Big-endian, most significant byte first, the same layout as writeInt: 0x01020304
				// gives 01 02 03 04.
				tt[4*i] = (byte) ((value[i]>>24)&0xFF);
				tt[4*i+1] = (byte) ((value[i]>>16)&0xFF);
				tt[4*i+2] = (byte) ((value[i]>>8)&0xFF);
                tt[4*i+3] = (byte) (value[i]&0xFF);

			}
			output.write(tt);
			sizeWrite = tt.length;
		}
	}

	/**
	 * <code>FloatArrayParameter</code> represents a float array parameter
	 * (RemoteArrayParameter).
	 */
	public static class FloatArrayParameter extends RemoteArrayParameter
	{
		float[] value;

		public FloatArrayParameter(String paramDesc){
			super(ParameterType.FloatArray, paramDesc);
		}
		public FloatArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.FloatArray, paramDesc,nbElem);
		}

		protected void allocate(int nbElem){
			value = new float[nbElem];
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i] = input.readFloat();
				sizeRead += 4;
			}
		}
		
		public float[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (float[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite = 0;
			// Loops on nbElem rather than value.length; setValue and setNbElem keep the two equal.
			for (int i=0; i < nbElem; i++) 
			{
				output.writeFloat(value[i]);
				sizeWrite += 4;
			}
		}
	}

	/**
	 *<code>DoubleArrayParameter</code> represents a double array parameter 
	 *(RemoteArrayParameter).
	 */
	public static class DoubleArrayParameter extends RemoteArrayParameter
	{
		double[] value;

		public DoubleArrayParameter(String paramDesc){
			super(ParameterType.DoubleArray, paramDesc);
		}
		public DoubleArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.DoubleArray, paramDesc,nbElem);
		}

		protected void allocate(int nbElem){
			value = new double[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i]= input.readDouble();
				sizeRead += 8;
			}
		}
		
		public double[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (double[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite = 0;
			for (int i=0; i < nbElem; i++) 
			{
				output.writeDouble(value[i]);
				sizeWrite+=8;
			}
		}
	}

	/**
	 *<code>LongArrayParameter</code> represents a long array parameter
	 *(RemoteArrayParameter).
	 */
	public static class LongArrayParameter extends RemoteArrayParameter
	{
		long[] value;

		public LongArrayParameter(String paramDesc){
			super(ParameterType.LongArray, paramDesc);
		}
		public LongArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.LongArray, paramDesc,nbElem);
		}
		
		protected void allocate(int nbElem){
			value = new long[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i]= input.readLong();
				sizeRead +=8;
			}
		}
		
		public long[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (long[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite=0;
			for (int i=0; i < nbElem; i++) 
			{
				output.writeLong(value[i]);
				sizeWrite+=8;
			}
		}
	}

	/**
	 * <code>StringArrayParameter</code> represents an array of string
	 * (RemoteArrayParameter).
	 */
	public static class StringArrayParameter extends RemoteArrayParameter
	{
		String[] value;

		public StringArrayParameter(String paramDesc){
			super(ParameterType.StringArray, paramDesc);
		}
		public StringArrayParameter(String paramDesc,int nbElem){
			super(ParameterType.StringArray, paramDesc, nbElem);
		}
		protected void allocate(int nbElem){
			value = new String[nbElem];	
		}

		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbElem; i++)
			{
				value[i]= input.readUTF();
				// Counts one byte per char plus the 2-byte prefix. This matches the encoded length
				// only when every char is in 0x01 to 0x7F.
				sizeRead +=value[i].length()+2;
			}
		}
		
		public String[] getValue() {
			return value;
		}

		public void setValue(Object value){
			this.value = (String[])value;
			this.nbElem = 0;
			if (this.value != null)nbElem = this.value.length;
			updateSize();
		}

		/**
		 * Replaces the nbElem*getElemSize() rule, which would give 0 for strings. Null elements
		 * (not yet set) count for nothing.
		 */
		protected void updateSize(){
			int sizeCompute = 0;
			for (int i=0; i<nbElem; i++)
			{
				if (value[i] != null)sizeCompute += value[i].length()+2;
			}
			size = sizeCompute;
		}

		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
			sizeWrite=0;
			for (int i=0; i < nbElem; i++) 
			{
				output.writeUTF(value[i]);
				// Same per-string count as readParam: chars + 2.
				sizeWrite +=value[i].length()+2;
			}
		}
	}

	/**
	 * Pre-built short parameter holding the result status of an action.
	 */
	public static class StatusResult extends ShortParameter{
		public StatusResult(){
			super("Action Result status");
			// Status convention carried as a comment for this parameter: 0 on success, -1 on
			// error.
			this.setComment("Return 0 if success, -1 if error.");
		}
	}
	/**
	 * A 2D short array indexed [column][row], sent column by column as 2-byte shorts.
	 */
	public static class TwoDimShortArrayAsByteParameter extends RemoteParameter
	{
		/** Container (2D array) of the parameter**/ 
		short[][] value;
		
		/** Size of the parameter (total number of elements) */
		int size;
		/** Number of columns of the 2D array **/
		int nbCol;
		/** Number of rows of the 2D array */
		int nbRow;

		/**
		 * Create a new two dimensions of byte array parameter
		 * with the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 */
		public TwoDimShortArrayAsByteParameter(String paramDesc)
		{
			super(ParameterType.Object, paramDesc);
		}

		/**
		 * Create a new two dimensions of byte array parameter
		 * with the description paramDesc.
		 *
		 * @param paramDesc is a description of the parameter
		 * @param size - size of the parameter
		 */
		public TwoDimShortArrayAsByteParameter(String paramDesc, int size)
		{
			this(paramDesc);
			// setSize here is the inherited one, so it sets the byte size seen by getSize(), not
			// the element count above.
			setSize(size);
		}
		
		/**
		 * Set the number of element of the array
		 * @param nbCol -number of columns of the 2D array
		 * @param nbRow - number of rows in the 2D array 
		 */
		public void setColRow(int nbCol, int nbRow){
			this.nbCol =nbCol;
			this.nbRow = nbRow;
			// Allocation discards any previous contents. Example: 3 columns of 4 rows hold 12
			// elements, sent as 24 bytes.
			this.value= new short[nbCol][nbRow];	
			
			this.size = this.nbCol*this.nbRow;
		}

		/** 
		 * Read parameter on MDataInputStream.
		 * @param input is MDataInputStream
		 */
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException{
			sizeRead = 0;
			for (int i=0; i<nbCol; i++)
			{for (int j=0; j<nbRow; j++){
				value[i][j]= input.readShort();
				sizeRead += 2;}
			}
		}

		/** 
		 * returns value of the parameter according to its
		 * type.
		 * @return value of the parameter
		 */
		public short[][] getValue() {
			return value;
		}

		/** 
		 * set value for the parameter.
		 * @param value value of the parameter
		 */

		public void setValue(Object value){
			this.value = (short[][])value;
			// With null, nbCol and nbRow keep their previous values. Rows are assumed to have the
			// length of the first one.
			if (this.value != null)nbCol = this.value.length;
			if (nbCol >0)nbRow = this.value[0].length;
			
			this.size = (nbCol*nbRow);
		}

		/** 
		 * Write parameter on MDataOutputStream.
		 * @param output is a MDataOutputStream
		 */
 		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException {
 			// Writes 2 bytes per element, so sizeWrite ends at 2*nbCol*nbRow.
 			sizeWrite = 0;
 			for (int i=0; i < nbCol; i++) 
 				for (int j=0; j < nbRow; j++)
 				{
 					output.writeShort(value[i][j]);
 					sizeWrite+=2;
 				}
 		}
	}
}
