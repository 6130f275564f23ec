/*
 * Abstract base for a byte buffer whose storage is an array of ByteBuffer packages, read and
 * written through static native routines that take the package array, an absolute position and a
 * package size. On the first construction of any instance, initLib loads the native library once
 * per process: it finds an install directory, picks a debug or release build from the static
 * TypeNativeLib setting and the JVM's bitness, reports the loaded path and passes a copy limit to
 * FastManagement. Subclasses supply initialization, finalization and the three accessors, while
 * this class keeps the initialized, finalized and GC-finalized flags. The nio-style view and copy
 * methods declared here throw through notImplemented.
 */
package fr.m2m.lib.java.io;

import com.sun.jna.Platform;

import fr.m2m.lib.java.io.declare.IVirtualByteBuffer;
import fr.m2m.lib.java.lang.MSystem;
import fr.m2m.lib.java.lang.NotationStandard.RecurssifLegacyCall;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;

public abstract class VirtualByteBuffer extends VirtualBuffer implements IVirtualByteBuffer
{
	public static final MonitorDebug debug = MonitorDebug.getInstanceMonitor("VirtualByteBuffer");

	protected static final Object lockerMaster = new Object();

	/**
	 * Distinct action codes 0 to 3, kept protected for subclasses to tag an operation as none,
	 * get, set or length.
	 */
	protected static final int ACTION_VOID_VIRTUALBYTEBUFFER				= 0;
	protected static final int ACTION_GET_FROM_VIRTUALBYTEBUFFER			= 1;
	protected static final int ACTION_SET_TO_VIRTUALBYTEBUFFER				= 2;
	protected static final int ACTION_LENGTH_VIRTUALBYTEBUFFER				= 3;
	
	// These properties don't change between big/little.
	public static final int SIZE_BYTE	= (Byte.SIZE/Byte.SIZE);
	/**
	 * Each width is the type's bit count divided by 8: char 16/8 = 2, int 32/8 = 4, long and
	 * double 64/8 = 8, and SIZE_BYTE is 1.
	 */
	public static final int SIZE_CHAR	= (Character.SIZE/Byte.SIZE);
	public static final int SIZE_SHORT	= (Short.SIZE/Byte.SIZE);
	public static final int SIZE_INT	= (Integer.SIZE/Byte.SIZE);
	public static final int SIZE_LONG	= (Long.SIZE/Byte.SIZE);
	public static final int SIZE_FLOAT	= (Float.SIZE/Byte.SIZE);
	public static final int SIZE_DOUBLE	= (Double.SIZE/Byte.SIZE);
	
	/**
	 * Empty string when the instance is built through the constructor without a name.
	 */
	protected final String name;
	private boolean initialized;
	private boolean finalized;
	/**
	 * Set only from finalize, unlike finalized, which anyone may set through setFinalized.
	 */
	private boolean GCfinalized;
	
	/**
	 * Native copies resolved from the library loaded by initLib; each takes a Java array with
	 * start offset and element count, plus the package array, an absolute position and the package
	 * size.
	 */
	protected static final native void getByteArrayFromVirtualByteBufferSafe(byte[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getShortArrayFromVirtualByteBufferSafe(short[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getCharArrayFromVirtualByteBufferSafe(char[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getIntArrayFromVirtualByteBufferSafe(int[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getLongArrayFromVirtualByteBufferSafe(long[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getFloatArrayFromVirtualByteBufferSafe(float[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void getDoubleArrayFromVirtualByteBufferSafe(double[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	
	/**
	 * Same arguments as the get family, with the Java array as the source.
	 */
	protected static final native void setByteArrayToVirtualByteBufferSafe(byte[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setShortArrayToVirtualByteBufferSafe(short[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setCharArrayToVirtualByteBufferSafe(char[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setIntArrayToVirtualByteBufferSafe(int[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setLongArrayToVirtualByteBufferSafe(long[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setFloatArrayToVirtualByteBufferSafe(float[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setDoubleArrayToVirtualByteBufferSafe(double[] array, int offset, int length, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	
	/**
	 * Whole-buffer transfers between an external ByteBuffer and the packages, and between two
	 * package arrays with an upper reference bound accRefMAX.
	 */
	protected static final native void getByteBufferFromVirtualByteBufferSafe(ByteBuffer extBB, long offset, long length, ByteBuffer[] accBB, long accRef, long sizePackage);
	protected static final native void setByteBufferToVirtualByteBufferSafe(ByteBuffer extBB, long offset, long length, ByteBuffer[] accBB, long accRef, long sizePackage);
	protected static final native void setVirtualByteBufferToVirtualByteBufferSafe(ByteBuffer[] accBBDst, long accRefDst, long length, ByteBuffer[] accBBSrc, long accRefSrc, long accRefMAX, long sizePackage);
	
	// ACCESSOR
	protected static final native byte getByteValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native short getShortValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native char getCharValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native int getIntValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native long getLongValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native float getFloatValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native double getDoubleValueFromVirtualByteBufferSafe(ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	
	/**
	 * Single-value writes mirroring the ACCESSOR reads above, with the value first.
	 */
	protected static final native void setByteValueToVirtualByteBufferSafe(byte value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setShortValueToVirtualByteBufferSafe(short value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setCharValueToVirtualByteBufferSafe(char value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setIntValueToVirtualByteBufferSafe(int value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setLongValueToVirtualByteBufferSafe(long value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setFloatValueToVirtualByteBufferSafe(float value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	protected static final native void setDoubleValueToVirtualByteBufferSafe(double value, ByteBuffer[] detailByteBuffer, long positionAbs, long sizePackage);
	
	protected VirtualByteBuffer(int sizeToMap, long sizeMaximum)
	{
		// Delegates with an empty name, so name is never null on this path.
		this("", sizeToMap, sizeMaximum);
	}
	
	protected VirtualByteBuffer(String name, int sizeToMap, long sizeMaximum)
	{
		// Java requires the superclass call first; initLib follows so the library is loaded before
		// any subclass code can reach a native method.
		super(sizeToMap, sizeMaximum);
		// Only the first construction pays for loading; later calls find doInit false and return
		// at once.
		VirtualByteBuffer.initLib();
		
		this.name = name;
	}
	
	/**
	 * Public entry that loads the library before any instance exists, so a missing library file
	 * fails early.
	 */
	public static void initializationLib() { initLib(); }
	
	protected void setInitialized() { initialized = true; }
	public boolean isInitialized() { return initialized; }
	/**
	 * Guard for subclass methods that need setInitialized to have run; it throws an unchecked
	 * RuntimeException otherwise.
	 */
	public void checkInitialized()
	{
		if (!initialized)
		{
			throw new RuntimeException("not initialised");
		}
	}
	
	/**
	 * Empty hook that subclasses may override; nothing in this class calls it.
	 */
	@RecurssifLegacyCall
	protected void initializeInternal()
	{
	}
	public abstract void initialization();
	
	private void setGCFinalized()
	{
		GCfinalized = true;
	}
	public boolean isGCFinalized() { return GCfinalized; }
	/**
	 * The GC flag is set before finalization runs, so subclass cleanup can tell a GC pass from an
	 * explicit one through isGCFinalized.
	 */
	@RecurssifLegacyCall
	protected void finalize() throws Throwable // GC
	{
		setGCFinalized();
		super.finalize();
		finalization();
	}
	/**
	 * Public and independent of finalization; calling it runs no cleanup.
	 */
	public void setFinalized() { finalized = true; }
	public boolean isFinalized() { return finalized; }
	@RecurssifLegacyCall
	protected void finalizeInternal()
	{
	}
	protected abstract void finalization();
	
	public abstract VBBAccessor getAccessor();
	public abstract VBBAccessor getAccessorReadOnly();
	public abstract VBBAccessor getAccessorWriteOnly();
		
	/*
	 * Throws with the absolute position as index, so the caller sees the real offending position.
	 */
	protected byte arrayIndexOutOfBoundsExceptionarr(long positionAbs)
	{
		// Declared to return byte so it can sit in a byte-returning expression; it never returns
		// normally.
		throw new ArrayIndexOutOfBoundsException((int)positionAbs);
	}
	
	protected int notImplemented()
	{
		// Returns int only in its signature; the throw means callers' following return statements
		// are never reached and exist to satisfy the compiler.
		throw new RuntimeException("not implemented");
	}
	protected void notCorrectCall()
	{
		throw new RuntimeException("not correct call for context");
	}
	
	public ByteBuffer slice()
	{
		// Each nio-style method from here down throws before its return, so none yields a usable
		// view or count.
		notImplemented();
		return null;
	}
	
	public Object array()
	{
		notImplemented();
		return null;
	}
	
	public int arrayOffset()
	{
		notImplemented();
		return 0;
	}
	
	public boolean hasArray()
	{
		notImplemented();
		return false;
	}
	
	public ByteBuffer compact()
	{
		notImplemented();
		return null;
	}
	
	public ByteBuffer duplicate()
	{
		notImplemented();
		return null;
	}
	
	public int read(FileChannel channel)
	{
		notImplemented();
		return 0;
	}
	
	public CharBuffer asCharBuffer()
	{
		notImplemented();
		return null;
	}
	
	public DoubleBuffer asDoubleBuffer()
	{
		notImplemented();
		return null;
	}
	
	public FloatBuffer asFloatBuffer()
	{
		notImplemented();
		return null;
	}
	
	public IntBuffer asIntBuffer()
	{
		notImplemented();
		return null;
	}
	
	public LongBuffer asLongBuffer()
	{
		notImplemented();
		return null;
	}
	
	public ByteBuffer asReadOnlyBuffer()
	{
		notImplemented();
		return null;
	}
	
	public ShortBuffer asShortBuffer()
	{
		notImplemented();
		return null;
	}
	
	// Safe = debug build of the native library, Fast = release build, Auto = release if present, else debug.
	public static enum TypeNativeLib { Safe, Fast, Auto }
	
	/**
	 * Starts as Safe; read only inside initLib, so a change must be made before the first
	 * construction or initializationLib call to affect which build loads.
	 */
	private static VirtualByteBuffer.TypeNativeLib typeNativeLibStatic = VirtualByteBuffer.TypeNativeLib.Safe;
	public static void setTypeNativeLib(VirtualByteBuffer.TypeNativeLib typeNativeLib)
	{
		VirtualByteBuffer.typeNativeLibStatic = typeNativeLib;
	}
	public static VirtualByteBuffer.TypeNativeLib getTypeNativeLib() { return VirtualByteBuffer.typeNativeLibStatic; }
	
	/**
	 * Synchronized on the class like initLib, so it cannot overlap a load in progress.
	 */
	public static synchronized void onExit()
	{
	}
	
	/**
	 * Cleared only after System.load succeeds, so a failed load leaves it true and the next
	 * construction tries again.
	 */
	private static boolean doInit = true;
	private static synchronized void initLib()
	{
		if (doInit)
		{
			// An empty property is treated the same as an unset one, which sends the search on to
			// the application arguments.
			String home = System.getProperty("multi.home");
			
			if (home != null && home.length() == 0) home = null;
			
			if (home == null)
			{
				// second attempt
				String[] txts = ApplicationServer.getInstance().getArgs();
				
				// The first argument starting with the prefix wins; for example
				// "installdir=/opt/app" yields home "/opt/app".
				for (String s : txts)
				{
					if (s.startsWith("installdir="))
					{
						home = s.substring("installdir=".length());
						break;
					}
				}
			}
			
			File file = null;
			
			// Four candidate paths under home, covering debug and release builds for 32-bit and
			// 64-bit.
			String homeSafex32 = home + "/native/M2k_Components/m2mDll/Debug_x32/m2mDll_x32D.dll";
			String homeFastx32 = home + "/native/M2k_Components/m2mDll/Release_x32/m2mDll_x32.dll";
			String homeSafex64 = home + "/native/M2k_Components/m2mDll/Debug_x64/m2mDll_x64D.dll";
			String homeFastx64 = home + "/native/M2k_Components/m2mDll/Release_x64/m2mDll_x64.dll";
			
			// JNA's Platform.is64Bit reports the running JVM's bitness, which must match the
			// library's, so it picks between the x64 and x32 paths.
			String homeSafe = Platform.is64Bit() ? homeSafex64 : homeSafex32;
			String homeFast = Platform.is64Bit() ? homeFastx64 : homeFastx32;
			
			switch (typeNativeLibStatic)
			{
				case Fast:
				{
					file = new File(homeFast);
					break;
				}
				case Safe:
					file = new File(homeSafe);
					break;
				case Auto:
				{
					// Auto prefers the release build and falls back to the debug build only when
					// the release file is absent.
					if (MFile.isExist(homeFast))
					{
						file = new File(homeFast);
					}
					else if (MFile.isExist(homeSafe))
					{
						file = new File(homeSafe);
					}
					break;
				}
				default:
					new RuntimeException("m2mDll.dll not selectable/found");
			}
			
			try
			{
				// System.load needs an absolute path; a load Error such as UnsatisfiedLinkError is
				// rethrown as an unchecked RuntimeException, so constructors fail with that
				// instead of an Error.
				System.load(file.getAbsolutePath());
			}
			catch (Error err)
			{
				throw new RuntimeException(err);
			}
			
			doInit = false;
			
			// Long literals keep the product in long: 1024 * 1024 * 100 = 104,857,600 bytes, that
			// is 100 MiB.
			long limit = 1024L * 1024L * 100L;
			
			MSystem.outDev.println("");
			MSystem.outDev.println("---------------------------------------------------------");
			MSystem.outDev.println("'m2mDll.dll' loaded succesfully.");
			MSystem.outDev.println("-> " + file.getAbsolutePath() + " loaded.");
			MSystem.outDev.println("VirtualByteBuffer Type Native Lib   (Dll) : " + typeNativeLibStatic.name());
			MSystem.outDev.println("VirtualByteBuffer Limit Copy Access (Dll) : " + limit + " Byte");
			MSystem.outDev.println("---------------------------------------------------------");
			MSystem.outDev.println("");

			// Called only after a successful load and after the report, so the limit is set once
			// per process.
			FastManagement.setVirtualByteBufferArrayCriticalLimit(limit);
		}
	}
}
