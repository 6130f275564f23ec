/*
 * Dumps an acquired binary ByteBuffer, laid out as described by a DataDesc, to up to three sinks:
 * a Scanner analysis, the Tracer log, and text files in a directory. traceData picks the sinks by
 * flags and runs them in that order on the same buffer. The disk writers walk the buffer by
 * absolute index and cut it into records whose byte lengths come from desc.getSizes(), used in
 * turn, or from the single desc.getSize(). Each record goes to its own numbered file, one value
 * per line. The console and disk paths call buffer.clear() before and after reading, so the next
 * sink starts at position zero. Small helpers join int or double arrays and shift int arrays by an
 * offset.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Utilitaires cote client.
 */
public class Utilities {

	/**
	 * Trace des donnees dans un scanner.
	 */
	public static void scanBinaryData(ByteBuffer buffer, DataDesc desc)
	{
		Tracer.logInformation("\n---------- scanning values (acquired binary data) :");
		Scanner scanner = new Scanner();
		
		// analyze is given only the description, so the data reaches the scanner through setBuffer
		// beforehand.
		scanner.setBuffer(buffer);
		scanner.analyze(desc);
	}
	
	/**
	 * Trace des donnees sur la console.
	 */
	public static void writeConsole(M2kDataAccessor dataAccessor, Application app, Request r, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		Tracer.logInformation("\n---------- display values (acquired binary data) :");
		
		// The request's cell count wins; a request count of 0 falls back to the application's,
		// e.g. request 0 and application 12 gives 12.
		int nbCells = 0;
		nbCells = r.getNbCells();
		if (nbCells == 0) {
			nbCells = app.getNbCells();
		}
		
		String clazzName = desc.getClassName();
		// Demande
		int cap = buffer.capacity();
		// Resets position to 0 and limit to capacity, so the relative getShort/getFloat/getInt
		// calls below read from the start of the data.
		buffer.clear();
		int i;
		int iCnt = 0;
		// The counter advances by desc.getSize() bytes per iteration while iCnt numbers the
		// values, e.g. capacity 8 and size 2 log short[0] to short[3].
		for (i=0;i < cap;i+=desc.getSize(),iCnt++)
		{
			if (clazzName.equals("short")) {
				Tracer.logInformation("short["+iCnt+"] == " + buffer.getShort());
			} else if (clazzName.equals("float")) {
				float f = buffer.getFloat();
				
				if (Float.isNaN(f)) {
				}
				
				Tracer.logInformation("float["+iCnt+"] == " + f);
				
			} else if (clazzName.equals("int")) {
				Tracer.logInformation("int["+iCnt+"] == " + buffer.getInt());
			} else if (clazzName.equals("ascan")) {
				// Block types log one summary line and leave the loop on the first iteration:
				// cells times effective shots, e.g. 10 * 4 = 40. The casts require a
				// M2kDataAccessorUT accessor and a SourceUT source on the request.
				int nbShots = ((M2kDataAccessorUT)dataAccessor).getNbEfficientShots((SourceUT) r.getDataDesc().getSource());
				Tracer.logInformation(	nbCells + " * " + nbShots + " = " + (nbCells*nbShots) + " ascans of type " +
										AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " available");
				break;
			} else if (clazzName.equals("channel_tofs")) {
				int nbShots = ((M2kDataAccessorUT)dataAccessor).getNbEfficientShots((SourceUT) r.getDataDesc().getSource());
				Tracer.logInformation(	nbCells + " * " + nbShots + " = " + (nbCells*nbShots) + " arrays of type " +
										AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " available");
				break;
			} else if (clazzName.equals("processing_SAUL")) {
				int nbShots = ((M2kDataAccessorUT)dataAccessor).getNbEfficientShots((SourceUT) r.getDataDesc().getSource());
				Tracer.logInformation(	nbCells + " * " + nbShots + " = " + (nbCells*nbShots) + " arrays of type " +
										AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " available");
				break;
			} else if (clazzName.equals("processing_SAUL_TOF")) {
				int nbShots = ((M2kDataAccessorUT)dataAccessor).getNbEfficientShots((SourceUT) r.getDataDesc().getSource());
				Tracer.logInformation(	nbCells + " * " + nbShots + " = " + (nbCells*nbShots) + " arrays of type " +
										AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " available");
				break;
			} else if (clazzName.equals("xy")) {
				// xy has no shot count here, so the logged product is always 0.
				int nbShots = 0;
				Tracer.logInformation(	nbCells + " * " + nbShots + " = " + (nbCells*nbShots) + " temporal contexts available");
				break;
			} else if (clazzName.indexOf("external_") != -1) {
				Tracer.logInformation(clazzName+", short["+iCnt+"] == " + buffer.getShort());
			} else {
				// The class name does not change between iterations, so an unknown name throws on
				// the first pass, after only the header has been logged.
				throw new UnsupportedOperationException();
			}
		}
		
		// Leaves the position at zero for the disk writer that traceData may call next.
		buffer.clear();
	}
	
	/**
	 * Trace des donnees dans un fichier disque.
	 */
	public static void writeDisk(M2kDataAccessor dataAccessor, String tmpDir, ByteBuffer buffer, DataDesc desc) throws AppliException
	{
		// Dispatches on class name; both SAUL variants share the float writer. Other names such as
		// short, float, int, xy or external_ write no file.
		String clazzName = desc.getClassName();
		
		if (clazzName.equals("ascan")) {
			writeDisk_ut_ascan(tmpDir, buffer, desc);
		} else if (clazzName.equals("channel_tofs")) {
			writeDisk_ut_channel_tofs(tmpDir, buffer, desc);
		} else if (clazzName.equals("processing_SAUL")) {
			writeDisk_ut_processing_saul(tmpDir, buffer, desc);
		} else if (clazzName.equals("processing_SAUL_TOF")) {
			writeDisk_ut_processing_saul(tmpDir, buffer, desc);
		}
	}
	
	/**
	 * Trace des ascans dans un fichier disque.
	 */
	private static void writeDisk_ut_ascan(String tmpDir, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		try {
			// Controles
			String clazzName = desc.getClassName();
			
			if (!clazzName.equals("ascan")) {
				throw new IllegalStateException("unexpected class name : " + clazzName);
			}
			
			Tracer.logInformation("\n---------- write ascan files (acquired binary data), in directory "+tmpDir+" :");

			// Preparation
			String tracerName = null;
			// Data type id 3 gives file prefix ascan_sum and 4 gives ascan_elem; any other id
			// throws before a file is opened.
			if (desc.getDataTypeId() == 3) {
				tracerName = "ascan_sum";
			} else if (desc.getDataTypeId() == 4) {
				tracerName = "ascan_elem";
			} else {
				throw new IllegalStateException("unexpected data type for ascan" + desc.getDataTypeId());
			}
			
			FileWriter fw = null;
			int nbStackedAscan = 0;
			int tracerSizeId = 0;
			int tracerSizes[];
			
			// Demande
			buffer.clear();
			int buffCapacity = buffer.capacity();
			int tracerBytesIndex = 0;
			int i;
			
			// Record lengths in bytes, used in turn; without a list every record has the length
			// desc.getSize().
			tracerSizes = desc.getSizes();
			if (tracerSizes == null) {
				tracerSizes = new int[] { desc.getSize() };
			}

			// getShort(i) reads at an absolute index and does not move the position, so the loop
			// index alone drives the walk.
			for (i=0;i < buffCapacity;i+=SIZEOF_SHORT) {
				if (tracerBytesIndex == 0) {
					// A new file is opened at the start of each record and named by the number of
					// records finished so far, e.g. ascan_sum_0.txt, then ascan_sum_1.txt.
					fw = new FileWriter(tmpDir+"/"+tracerName+"_"+nbStackedAscan+".txt");
				}
				
				fw.write(buffer.getShort(i)+"\n");
				tracerBytesIndex += SIZEOF_SHORT;
				
				// A record ends when its byte count reaches the current length, and the lengths
				// wrap. Example: sizes {4, 6} and capacity 20 put shorts at 0,2 in file _0, at
				// 4,6,8 in _1, at 10,12 in _2 and at 14,16,18 in _3.
				if (tracerBytesIndex >= tracerSizes[tracerSizeId]) {
					nbStackedAscan++;
					Tracer.logInformation(nbStackedAscan + " ascans of type " + AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " done");
					
					tracerSizeId++;
					if (tracerSizeId > (tracerSizes.length-1)) {
						tracerSizeId = 0;
					}
					tracerBytesIndex = 0;
					fw.flush();
					fw.close();
				}
			}
			
			buffer.clear();
		} catch(IOException ioe) {
			// Only I/O errors are wrapped; the IllegalStateException checks above propagate
			// unchanged.
			throw new AppliException(ioe);
		}
	}
	
	/**
	 * Trace des channel TOF dans un fichier disque.
	 */
	private static void writeDisk_ut_channel_tofs(String tmpDir, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		try {
			// Controles
			String dataName = desc.getClassName();
			if (!dataName.equals("channel_tofs")) {
				throw new IllegalStateException("unexpected class name : " + dataName);
			}
			
			Tracer.logInformation("\n---------- write channel time of flights files (binary data), in directory "+tmpDir+" :");
			
			// Preparation
			String tracerName = "channel_tofs";
			FileWriter fw = null;
			int nbStackedDatas = 0;
			int idTracerSize = 0;
			int[] tracerSizes;

			// Demande
			buffer.clear();
			int buffCapacity = buffer.capacity();
			int tracerBytesIndex = 0;
			int i;
			tracerSizes = desc.getSizes();
			if (tracerSizes == null) {
				tracerSizes = new int[] { desc.getSize() };
			}

			for (i=0;i < buffCapacity;i+=SIZEOF_SHORT) {
				if (tracerBytesIndex == 0) {
					fw = new FileWriter(tmpDir+"/"+tracerName+"_"+nbStackedDatas+".txt");
				}
				
				fw.write(buffer.getShort(i)+"\n");
				tracerBytesIndex += SIZEOF_SHORT;
				
				if (tracerBytesIndex >= tracerSizes[idTracerSize]) {
					nbStackedDatas++;
					Tracer.logInformation(nbStackedDatas + " arrays of type " + AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " done");
					idTracerSize++;
					if (idTracerSize > (tracerSizes.length-1)) {
						idTracerSize = 0;
					}
					tracerBytesIndex = 0;
					fw.flush();
					fw.close();
				}
			}
			
			buffer.clear();
		} catch(IOException ioe) {
			throw new AppliException(ioe);
		}
	}

	/**
	 * Trace des infos SAUL dans un fichier disque.
	 */
	private static void writeDisk_ut_processing_saul(String tmpDir, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		try {
			Tracer.logInformation("\n---------- write SAUL informations (binary data), in directory "+tmpDir+" :");
			
			// The class name is the file prefix, so processing_SAUL and processing_SAUL_TOF data
			// land in differently named files.
			String tracerName = desc.getClassName();
			FileWriter fw = null;
			
			int nbStackedDatas = 0;
			int idTracerSize = 0;
			int tracerSizes[];
			// Demande
			buffer.clear();
			int buffCapacity = buffer.capacity();
			int tracerBytesIndex = 0;
			int i;
			tracerSizes = desc.getSizes();
			if (tracerSizes == null) {
				tracerSizes = new int[] { desc.getSize() };
			}

			// Values are 4-byte floats here; e.g. with no size list and a size of 8, each file
			// holds two floats.
			for (i=0;i < buffCapacity;i+=SIZEOF_FLOAT) {
				if (tracerBytesIndex == 0) {
					fw = new FileWriter(tmpDir+"/"+tracerName+"_"+nbStackedDatas+".txt");
				}
				
				fw.write(buffer.getFloat(i)+"\n");
				tracerBytesIndex += SIZEOF_FLOAT;
				
				if (tracerBytesIndex >= tracerSizes[idTracerSize]) {
					nbStackedDatas++;
					Tracer.logInformation(nbStackedDatas + " arrays of type " + AnyDataAccessor.getDataTypeIdStr(desc.getDataTypeId()) + " done");
					idTracerSize++;
					if (idTracerSize > (tracerSizes.length-1)) {
						idTracerSize = 0;
					}
					tracerBytesIndex = 0;
					fw.flush();
					fw.close();
				}
			}
			
			buffer.clear();
		} catch(IOException ioe) {
			throw new AppliException(ioe);
		}
	}
	
	/**
	 * Trace des x et y dans un fichier disque.
	 */
	private static void writeDisk_ect_xy(String tmpDir, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		try {
			// Controles
			String dataName = desc.getClassName();
			if (!dataName.equals("xy")) {
				throw new IllegalStateException("unexpected class name : " + dataName);
			}
			
			Tracer.logInformation("\n---------- write xy files (acquired binary data), in directory "+tmpDir+" :");
			
			// Preparation
			String tracerName = "xy";
			FileWriter fw = null;
			int ascanNb = 0;
			int idTracerSize = 0;
			int tracerSizes[];
			// Demande
			buffer.clear();
			int buffCapacity = buffer.capacity();
			int tracerBytesIndex = 0;
			int i;
			tracerSizes = desc.getSizes();
			if (tracerSizes == null) {
				tracerSizes = new int[] { desc.getSize() };
			}

			boolean xVar = true;
			// The index only counts bytes; the two relative getShort calls move the position,
			// giving one x;y pair per 4 bytes.
			for (i=0;i < buffCapacity;i+=4,xVar=!xVar) {
				if (tracerBytesIndex == 0) {
					fw = new FileWriter(tmpDir+"/"+tracerName+"_"+ascanNb+".txt");
				}
				
				// Reads continue from the position set by buffer.clear() above, so each line is
				// the next pair in buffer order.
				fw.write(buffer.getShort()+";"+buffer.getShort()+"\n");
				tracerBytesIndex += 4;
				
				if (tracerBytesIndex >= tracerSizes[idTracerSize]) {
					ascanNb++;
					Tracer.logInformation( ascanNb + " " + tracerName + " files done");
					idTracerSize++;
					if (idTracerSize > (tracerSizes.length-1)) {
						idTracerSize = 0;
					}
					tracerBytesIndex = 0;
					fw.flush();
					fw.close();
				}
			}
			
			buffer.clear();
		} catch(IOException ioe) {
			throw new AppliException(ioe);
		}
	}

	/**
	 * Trace des donnees
	 */
	public static void traceData(boolean acqScannerEnabled,
	                             boolean acqDisplayEnabled, boolean acqDisk2FileEnabled,
	                             String tmpDir,
	                             M2kDataAccessor dataAccessor, Application app, Request r, ByteBuffer buffer, DataDesc desc)
	throws AppliException
	{
		// Each sink is enabled independently, and they run in this order on the same buffer.
		if (acqScannerEnabled) {
			scanBinaryData(buffer, desc);
		}
		
		if (acqDisplayEnabled) {
			writeConsole(dataAccessor, app, r, buffer, desc);
		}
		
		if (acqDisk2FileEnabled) {
			writeDisk(dataAccessor, tmpDir, buffer, desc);
		}
	}

	/**
	 * Null or empty input yields null, not an empty string; e.g. {1,2,3} with "," gives "1,2,3".
	 */
	public static String toString(int[] values, String sep) {
		if ((values == null) || (values.length < 1)) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		int i = 0;
		
		sb.append(values[i++]);
		for (; i < values.length; i++) {
			sb.append(sep);
			sb.append(values[i]);
		}
		
		return sb.toString();
	}

	/**
	 * Same joining rules for doubles, e.g. {1.5, 2.0} with "; " gives "1.5; 2.0".
	 */
	public static String toString(double[] values, String sep) {
		if ((values == null) || (values.length < 1)) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		int i = 0;
		
		sb.append(values[i++]);
		for (; i < values.length; i++) {
			sb.append(sep);
			sb.append(values[i]);
		}
		
		return sb.toString();
	}

	/**
	 * Returns a new array and leaves the input untouched; null or empty gives null. {1,2} with
	 * offset 10 gives {11,12}, and sums past the int range wrap.
	 */
	public static int [] applyOffset (int [] values, int offset) {
		if (values == null) {
			return null;
		}
		
		final int ln = values.length;
		
		if (ln < 1) {
			return null;
		}
		
		int [] vs = new int[ln];
		for (int i=0; i<ln; i++) {
			vs[i] = values[i] + offset;
		}
		
		return vs;
	}
	
	/**
	 * Byte widths of a Java short and float, used as the strides of the disk writers.
	 */
	private static final int SIZEOF_SHORT = 2;
	private static final int SIZEOF_FLOAT = 4;
}
