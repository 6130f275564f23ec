/*
 * Builds VirtualByteBuffer storages and allocates the direct ByteBuffers behind them. A create
 * call fills or receives a VBBStorageConsign, sets its accessor flags from the type and then from
 * a global override, picks the mode and storage class in a switch, and initializes the result. All
 * creation is bracketed by debug start/stop events. Direct allocations retry after garbage
 * collection, and two shared counters track their size. A Cleaner action lowers the current
 * counter once a buffer becomes unreachable, and both allocation and release notify
 * VirtualByteBufferInfo.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageConsign;
import fr.m2m.lib.java.io.declare.IVBBAccessorMulti;
import fr.m2m.lib.java.lang.MSystem;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import java.lang.ref.Cleaner;
import sun.nio.ch.DirectBuffer;

public class VirtualByteBufferFactory
{
	/**
	 * Shared by every buffer from allocateDirect_internal, which registers a ByteBufferMemo for
	 * each one.
	 */
	private static final Cleaner CLEANER = Cleaner.create();
	private static boolean libInitialized = false;
	// -------------------------------------------------------------------------------------------------
	// ---- MEMO
	private static volatile long sizeTotalAllocated = 0L; // in byte
	/**
	 * sizeTotalAllocated only grows, while sizeCurrentAllocated also drops when the Cleaner runs.
	 * Writes go through the synchronized addToSize, and volatile lets the getters read without the
	 * lock.
	 */
	private static volatile long sizeCurrentAllocated = 0L; // in byte

	private final static float MB = 1024 * 1024;

	public final static MonitorDebug debug = VirtualByteBuffer.debug;

	public static enum TypeAccessorCreation
	{
		Safe, Fast, Unsafe, Auto
	};

	/**
	 * Only Fast, Unsafe and Safe change anything in create; Auto keeps the flags that each type
	 * derives from its name.
	 */
	private static TypeAccessorCreation typeAccessorCreationStatic;
	static
	{
		setTypeAccessorCreation(TypeAccessorCreation.Auto);
	}

	/**
	 * Prints a banner to MSystem.outDev on every call, including the one from the static block.
	 */
	public static void setTypeAccessorCreation(TypeAccessorCreation typeNativeLib)
	{
		typeAccessorCreationStatic = typeNativeLib;
		MSystem.outDev.println("");
		MSystem.outDev.println("---------------------------------------------------------");
		MSystem.outDev.println("VirtualByteBuffer Type of Accessor (factory) : " + typeAccessorCreationStatic.name());
		MSystem.outDev.println("---------------------------------------------------------");
	}

	public static TypeAccessorCreation getTypeAccessorCreation()
	{
		return typeAccessorCreationStatic;
	}

	public static enum TypeVirtualByteBuffer
	{
		// -------------------------------------------
		// ---- standard
		MemoryOneSafe(true),
		MemoryOneFast(true),
		MemoryOneUnsafe(true),

		MemoryMultiSafe(true),
		MemoryMultiFast(true),
		MemoryMultiUnsafe(true),

		FileMultiSafe(true),
		FileMultiUnsafe(true),

		// -------------------------------------------
		// ---- rolling buffer
		MemoryOneRollingSafe(true), MemoryOneRollingUnsafe(true),

		MemoryMultiRollingSafe(true), MemoryMultiRollingUnsafe(true),

		MemoryMultiRollingPipe1W1R(false),

		MemoryMultiRollingSafe1Thread();

		private final boolean useForTesting;
		private final boolean accessorFast;
		private final boolean accessorUnsafe;

		/**
		 * Only MemoryMultiRollingSafe1Thread uses this constructor, so it is the one constant with
		 * useForTesting false by default.
		 */
		private TypeVirtualByteBuffer()
		{
			this.useForTesting = false;
			this.accessorFast = this.name().indexOf("Fast") != -1;
			this.accessorUnsafe = this.name().indexOf("Unsafe") != -1;
		}

		private TypeVirtualByteBuffer(boolean useForTesting)
		{
			this.useForTesting = useForTesting;
			// The flags come from substrings of the constant name. For example,
			// "MemoryMultiRollingUnsafe" contains "Unsafe" but not "Fast", giving unsafe true and
			// fast false. Names with neither word ask for the safe accessor.
			this.accessorFast = this.name().indexOf("Fast") != -1;
			this.accessorUnsafe = this.name().indexOf("Unsafe") != -1;
		}

		public boolean isUseForTesting()
		{
			return this.useForTesting;
		}

		public boolean isAccessorFastWanted()
		{
			return this.accessorFast;
		}

		public boolean isAccessorUnsafeWanted()
		{
			return this.accessorUnsafe;
		}

		public static TypeVirtualByteBuffer[] getListTestStandard()
		{
			// Returns every constant, including MemoryMultiRollingPipe1W1R and
			// MemoryMultiRollingSafe1Thread, whose useForTesting is false.
			return values();
		}

		public static TypeVirtualByteBuffer[] getListTestAbsolute()
		{
			return new TypeVirtualByteBuffer[] {
				MemoryOneFast, MemoryOneSafe, MemoryOneUnsafe, MemoryMultiFast, MemoryMultiSafe, MemoryMultiUnsafe,
				FileMultiSafe, FileMultiUnsafe
			};
		}

		public static TypeVirtualByteBuffer[] getListTestRolling()
		{
			return new TypeVirtualByteBuffer[] {
				MemoryMultiRollingSafe, MemoryMultiRollingUnsafe, MemoryOneRollingSafe, MemoryOneRollingUnsafe
			};
		}
	}

	public static class consignPageVbb
	{
		/**
		 * The sizeMaximum threshold in bytes above which create(name, ...) picks file storage. The
		 * default is 10 MiB, that is 10,485,760 bytes.
		 */
		long sizeForLarge = 10 * 1024 * 1024;

		public consignPageVbb()
		{
		}

		public consignPageVbb(long sizeForLargeMb)
		{
			// Takes megabytes; 50 gives 52,428,800 bytes, computed in long arithmetic.
			sizeForLarge = sizeForLargeMb * 1024 * 1024;
		}
	}

	protected static final consignPageVbb consignPageDefault = new consignPageVbb();

	// -------------------------------------------------------------------------------------------------
	private static synchronized void addToSize(long sizeTotal, long sizeCurrent)
	{
		// Because the method is synchronized, the two counters change together; += on a volatile
		// field is not atomic by itself.
		sizeTotalAllocated += sizeTotal;
		sizeCurrentAllocated += sizeCurrent;
	}

	// -------------------------------------------------------------------------------------------------
	public static class ByteBufferMemo implements Runnable
	{
		/**
		 * The Cleaner action. It copies the capacity at construction because it must not hold the
		 * buffer, or the buffer would never become unreachable.
		 */
		int capacity;
		long address;

		public ByteBufferMemo(ByteBuffer buffer)
		{
			capacity = buffer.capacity();
			address = ((DirectBuffer) buffer).address();
		}

		public void run()
		{
			addToSize(0, -this.capacity);
			// Setting the capacity to zero makes any later run subtract nothing.
			this.capacity = 0;
			VirtualByteBufferInfo.event();
		}
	}

	// -------------------------------------------------------------------------------------------------
	protected static ByteBuffer allocateDirect_internal(int size)
	{
		// Makes up to 4 attempts. Each OutOfMemoryError triggers a GC and a retry, while any other
		// Throwable is rethrown wrapped in a RuntimeException. If all 4 attempts fail, it returns
		// null and leaves the counters unchanged.
		ByteBuffer buffer = null;
		int iTry = 0;
		while (iTry < 4)
		{
			try
			{
				buffer = ByteBuffer.allocateDirect(size);
				buffer.order(ByteOrder.nativeOrder());
				if (iTry > 0)
				{
					// The attempt count is iTry + 1, so a success on the second try prints "2
					// tries".
					System.err.println("[Warning] Alloc successfull after " + (iTry + 1) + " tries (size = " + size + " B)");
				}
			}
			catch (OutOfMemoryError oome)
			{
				ThreadTools.runGarbageCollector();
				iTry++;
				continue;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				throw new RuntimeException(e);
			}
			break;
		}

		// Registration and counting happen only on success, so each counted byte is later released
		// by exactly one ByteBufferMemo.
		if (buffer != null)
		{
			// update the allocated size when the buffer is collected
			CLEANER.register(buffer, new ByteBufferMemo(buffer));
			addToSize(size, size);
		}
		return buffer;
	}

	public static void initialisationLib()
	{
		// The flag is set after the library call, so an exception there leaves it false and a
		// later call retries.
		if (!libInitialized)
		{
			VirtualByteBuffer.initializationLib();
			libInitialized = true;
		}
	}

	// -------------------------------------------------------------------------------------------------
	// ---- Info
	// -------------------------------------------------------------------------------------------------

	protected static MonitorDebugEvent infoStart(TypeVirtualByteBuffer type, String name, int sizeToMap, long sizeMaximum)
	{
		// Builds a label such as "Type : name", or "?" when type is null. nbr is the number of
		// mapped pages: sizeToMap 4096 and sizeMaximum 1,048,576 give 256 and 0.4%. A sizeToMap of
		// 0 leaves nbr at 0, and a sizeMaximum of 0 gives a non-finite percentage rather than an
		// exception.
		String nameType = "?";
		if (name == null) name = "";
		if (type != null) nameType = type.name();
		if (name != "") nameType += " : " + name;

		int nbr = 0;
		if (sizeToMap > 0) nbr = (int) (sizeMaximum / sizeToMap);
		return debug.Start(nameType).param(String.format("%8d %9d [%04d] (%5.1f%%)", sizeToMap, sizeMaximum, nbr,
			(sizeToMap * 100.0) / sizeMaximum));
	}

	protected static void infoEnd(MonitorDebugEvent start, TypeVirtualByteBuffer type, VirtualByteBuffer vbbm)
	{
		// Reports the same figures as infoStart, but read from the built buffer, so the logs show
		// any change made by create, such as One types mapping the whole size.
		int nbr = (int) (vbbm.capacity() / vbbm.getSizePageMapped());
		debug.Stop(start, type.name()).param(
			String.format("%8d %9d [%04d] (%5.1f%%)", vbbm.getSizePageMapped(), vbbm.capacity(), nbr,
				(vbbm.getSizePageMapped() * 100.0) / vbbm.capacity()));
	}

	protected static void checkInternalMemoryWithGC()
	{
		// Above 100 running storages, a GC is requested before another one is created.
		if (VBBStorage.getCountStorageRunning() > 100L)
		{
			ThreadTools.tryRunAndWait(new Runnable() {

				public void run()
				{
					String t = "[Info] GC for VBB running (" + VBBStorage.getCountStorageRunning() + " storage allowed)";
					debug.Warning(t);
					ThreadTools.runGarbageCollector();
				}

			});
		}
	}

	/**
	 * The steps run in this order: log start, GC check, flags from the type, global override, then
	 * mode and size in the switch. Because the switch runs after the override, the
	 * setUseUnsafeAccessor call for MemoryMultiRollingPipe1W1R wins over a global Safe or Fast.
	 */
	public static VirtualByteBuffer create(VBBStorageConsign consign)
	{
		MonitorDebugEvent start = infoStart(consign.type, consign.name, consign.sizeToMap, consign.sizeMaximum);

		VirtualByteBuffer vbbm;
		checkInternalMemoryWithGC();

		consign.useFastAccessor = consign.type.isAccessorFastWanted();
		consign.useUnsafeAccessor = consign.type.isAccessorUnsafeWanted();

		// For example, MemoryOneFast with a global Unsafe ends with fast false and unsafe true.
		if (typeAccessorCreationStatic == TypeAccessorCreation.Fast)
		{
			consign.setUseFastAccessor();
		}
		if (typeAccessorCreationStatic == TypeAccessorCreation.Unsafe)
		{
			consign.setUseUnsafeAccessor();
		}
		if (typeAccessorCreationStatic == TypeAccessorCreation.Safe)
		{
			consign.setUseSafeAccessor();
		}

		try
		{
			switch (consign.type)
			{

			// One types map the whole buffer as a single page by setting sizeToMap to sizeMaximum.
			case MemoryOneFast:
			case MemoryOneSafe:
			case MemoryOneUnsafe:
				consign.useVBBModeAbsolute = true;
				consign.sizeToMap = (int) consign.sizeMaximum;
				vbbm = new VBBStorageMemory(consign);
				break;

			case MemoryMultiFast:
			case MemoryMultiSafe:
			case MemoryMultiUnsafe:
				consign.useVBBModeAbsolute = true;
				vbbm = new VBBStorageMemory(consign);
				break;

			case FileMultiSafe:
			case FileMultiUnsafe:
				consign.useVBBModeAbsolute = true;
				vbbm = new VBBStorageFileTmp(consign);
				break;

			case MemoryOneRollingSafe:
			case MemoryOneRollingUnsafe:
				consign.useVBBModeRolling = true;
				consign.sizeToMap = (int) consign.sizeMaximum;
				vbbm = new VBBStorageMemory(consign);
				break;

			case MemoryMultiRollingSafe:
			case MemoryMultiRollingUnsafe:
				consign.useVBBModeRolling = true;
				vbbm = new VBBStorageMemory(consign);
				break;
			case MemoryMultiRollingSafe1Thread:
				consign.useVBBModeRolling = true;
				consign.useMonoThread = true;
				vbbm = new VBBStorageMemory(consign);
				break;
			// Limits the buffer to two accessors, one writer and one reader.
			case MemoryMultiRollingPipe1W1R:
				consign.useVBBModeRolling = true;
				consign.maxAccessorLength = 2;
				consign.maxAccessorWriterLength = 1;
				consign.maxAccessorReaderLength = 1;
				consign.setUseUnsafeAccessor();
				vbbm = new VBBStorageMemory(consign);
				break;

			// Every current constant has a case, so this branch is reached only by a constant
			// added without one.
			default:
				throw new RuntimeException("bad type VirtualByteBuffer");

			}
		}
		catch (Exception e)
		{
			// exception
			debug.exception(e).startBy(start);
			throw new RuntimeException(e);
		}

		// This call runs outside the try, so its exceptions are not reported to debug here.
		vbbm.initialization();

		infoEnd(start, consign.type, vbbm);
		return vbbm;
	}

	public static VirtualByteBuffer create(TypeVirtualByteBuffer type, String name, int sizeToMap, long sizeMaximum)
	{
		// The consign fields not set here keep their Java defaults: false, 0 or null.
		VBBStorageConsign consign = new VBBStorageConsign();
		consign.type = type;
		consign.name = name;
		consign.sizeToMap = sizeToMap;
		consign.sizeMaximum = sizeMaximum;
		return create(consign);
	}

	public static VirtualByteBuffer create(String name, int sizeToMap, long sizeMaximum, consignPageVbb consPage)
	{
		// The type is chosen from the sizes. A sizeMaximum above the threshold selects
		// FileMultiUnsafe; otherwise MemoryOneUnsafe is used when sizeToMap equals sizeMaximum,
		// and MemoryMultiUnsafe when it does not. With the default 10 MiB threshold: 20 MiB goes
		// to file; 1 MiB with a 1 MiB map gives MemoryOneUnsafe; 1 MiB with a 64 KiB map gives
		// MemoryMultiUnsafe. Exactly 10 MiB stays in memory.
		if (consPage == null) consPage = consignPageDefault;
		TypeVirtualByteBuffer type;
		// ---- file ?
		if (sizeMaximum > consPage.sizeForLarge)
		{
			type = TypeVirtualByteBuffer.FileMultiUnsafe;
		}
		else
		// ---- memory mode pages
		{
			// ---- memory mode one page
			if (sizeToMap == sizeMaximum)
			{
				type = TypeVirtualByteBuffer.MemoryOneUnsafe;
			}
			else
			// ---- memory mode multi pages
			{
				type = TypeVirtualByteBuffer.MemoryMultiUnsafe;
			}
		}
		return create(type, name, sizeToMap, sizeMaximum);
	}

	public static VirtualByteBuffer create(String name, int sizeToMap, long sizeMaximum)
	{
		return create(name, sizeToMap, sizeMaximum, null);
	}

	public static VBBStorageFileReadOnly createFromFile(int sizeToMap, String nameFileFull)
	{
		// This path bypasses create, so neither the global accessor override nor the GC check
		// applies. sizeMaximum is assigned inline from the file length inside the infoStart call.
		VBBStorageConsign consign = new VBBStorageConsign();
		consign.type = TypeVirtualByteBuffer.FileMultiUnsafe;
		consign.sizeToMap = sizeToMap;
		consign.useFastAccessor = true;
		consign.name = "";
		MonitorDebugEvent start = infoStart(consign.type, nameFileFull, sizeToMap, (consign.sizeMaximum = new MFile(nameFileFull).length()));
		VBBStorageFileReadOnly vbbf = new VBBStorageFileReadOnly(consign, nameFileFull);
		vbbf.initialization();
		infoEnd(start, consign.type, vbbf);
		return vbbf;
	}

	public static IVBBAccessorMulti createFromFiles(int[] sizeToMap, String[] nameFileFull)
	{
		// The two arrays are parallel. sizeToMap must be at least as long as nameFileFull, or the
		// loop throws ArrayIndexOutOfBoundsException.
		VBBAccessorMulti vbbMulti = new VBBAccessorMulti();
		for (int i = 0; i < nameFileFull.length; i++)
		{
			vbbMulti.getListVBBStorage().add(createFromFile(sizeToMap[i], nameFileFull[i]));
		}
		return vbbMulti;
	}

	public static VBBAccessor getAccessor(VirtualByteBuffer source)
	{
		return source.getAccessor();
	}

	// -------------------------------------------------------------------------------------------------
	public static ByteBuffer allocateDirect(int size)
	{
		// The info event fires even when allocation failed and returned null.
		ByteBuffer bb = allocateDirect_internal(size);
		VirtualByteBufferInfo.event();
		return bb;
	}

	public static long getSizeCurrentAllocated()
	{
		return sizeCurrentAllocated;
	}

	public static long getSizeTotalAllocated()
	{
		return sizeTotalAllocated;
	}

	public static VBBAccessor[] dispose(VBBAccessor[] bufferTabVirtual)
	{
		// Disposes each non-null slot and nulls it in the caller's array. A null array returns at
		// once, and the result is always null.
		if (bufferTabVirtual == null) return null;
		for (int i = 0; i < bufferTabVirtual.length; i++)
		{
			if (bufferTabVirtual[i] != null)
			{
				bufferTabVirtual[i].dispose();
				bufferTabVirtual[i] = null;
			}
		}
		return null;
	}

	public static VBBAccessor dispose(VBBAccessor bufferVirtual)
	{
		// Always returns null, so the caller can assign the result back to clear its reference.
		if (bufferVirtual != null) bufferVirtual.dispose();
		return null;
	}
}
