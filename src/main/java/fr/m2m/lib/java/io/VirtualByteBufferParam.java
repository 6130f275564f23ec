/*
 * Holds the configuration types used when building and accessing virtual byte buffers.
 * VBBStorageConsign is a mutable, fluent holder that the factory fills before constructing a
 * storage, and VBBStorageType is its immutable, validated counterpart. VBBAccessorConsign and
 * VBBAccessorType form the same mutable and immutable pair for an accessor's reader and writer
 * roles. The two enums name the storage medium and a lock, unlock or check job.
 */
package fr.m2m.lib.java.io;

public class VirtualByteBufferParam
{
	public static enum VBBStorageSupport
	{
		Undefined, Memory, HardDisc;
	}

	protected static enum TypeCheckReadyVirtualJob
	{
		Lock, Unlock, Check;

		/**
		 * The plain is* methods test a single constant; isLockCheck accepts either Lock or Check.
		 */
		boolean isLock()
		{
			return this == Lock;
		}

		boolean isCheck()
		{
			return this == Check;
		}

		boolean isUnlock()
		{
			return this == Unlock;
		}

		boolean isLockCheck()
		{
			return (this == Lock) || (this == Check);
		}

		boolean isLockFinal()
		{
			// Each *Final method returns true for its own constant and throws for any other, so it
			// never returns false.
			if (this == Lock) return true;
			throw new RuntimeException("state not implmented");
		}

		boolean isCheckFinal()
		{
			if (this == Check) return true;
			throw new RuntimeException("state not implmented");
		}

		boolean isUnlockFinal()
		{
			if (this == Unlock) return true;
			throw new RuntimeException("state not implmented");
		}
	}

	public static class VBBStorageType
	{
		public final boolean useVBBModeAbsolute;
		public final boolean useVBBModeRolling;
		public final boolean useVBBModeAbsoluteExpension;
		public final boolean useManageInterruptedException;
		public final boolean useFastAccessor;
		public final boolean useUnsafeAccessor;
		public final boolean useMonoThread;
		public final int maxAccessorLength;
		public final int maxAccessorWriterLength;
		public final int maxAccessorReaderLength;
		public final VBBStorageSupport storageSupport;

		/**
		 * The constructor rejects fast and unsafe together, and a null storageSupport. Mode flags
		 * are not checked, so any combination of them is accepted.
		 */
		public VBBStorageType(boolean useVBBModeAbsolute, boolean useVBBModeRolling, boolean useVBBModeAbsoluteExpension,
				boolean useManageInterruptedException, boolean useFastAccessor, boolean useUnsafeAccessor, boolean useMonoThread,
				int maxAccessorLength, int maxAccessorWriterLength, int maxAccessorReaderLength, VBBStorageSupport storageSupport)
		{
			// The non-short-circuit & gives the same result as && for two booleans.
			if (useFastAccessor & useUnsafeAccessor) throw new RuntimeException();
			if (storageSupport == null) throw new RuntimeException();

			this.useVBBModeAbsolute = useVBBModeAbsolute;
			this.useVBBModeRolling = useVBBModeRolling;
			this.useVBBModeAbsoluteExpension = useVBBModeAbsoluteExpension;
			this.useManageInterruptedException = useManageInterruptedException;
			this.useFastAccessor = useFastAccessor;
			this.useUnsafeAccessor = useUnsafeAccessor;
			this.useMonoThread = useMonoThread;
			this.maxAccessorLength = maxAccessorLength;
			this.maxAccessorWriterLength = maxAccessorWriterLength;
			this.maxAccessorReaderLength = maxAccessorReaderLength;
			this.storageSupport = storageSupport;
		}

		public int countVBBMode()
		{
			// Counts the mode flags that are set, from 0 to 3; absolute and rolling both set give
			// 2.
			int i = 0;
			if (useVBBModeAbsolute) i++;
			if (useVBBModeRolling) i++;
			if (useVBBModeAbsoluteExpension) i++;
			return i;
		}

		public boolean isVBBModeAbsolute()
		{
			return this.useVBBModeAbsolute;
		}

		public boolean isVBBModeAbsoluteExpension()
		{
			return this.useVBBModeAbsoluteExpension;
		}

		public boolean isVBBModeRolling()
		{
			return this.useVBBModeRolling;
		}

		public boolean isUseFastAccessor()
		{
			return this.useFastAccessor;
		}

		public boolean isUseUnsafeAccessor()
		{
			return this.useUnsafeAccessor;
		}

		public boolean isUseMonoThread()
		{
			return this.useMonoThread;
		}

		public int getMaxAccessorLength()
		{
			return maxAccessorLength;
		}

		public int getMaxAccessorReaderLength()
		{
			return maxAccessorReaderLength;
		}

		public int getMaxAccessorWriterLength()
		{
			return maxAccessorWriterLength;
		}

		public VBBStorageSupport getStorageSupport()
		{
			return storageSupport;
		}
	}

	// -------------------------------------------------------------------------------------------------
	// ---- use for all method load
	// -------------------------------------------------------------------------------------------------

	public static class VBBStorageConsign
	{
		/**
		 * The fields are public, and VirtualByteBufferFactory writes several of them directly,
		 * which bypasses the setters. For example, create sets useVBBModeAbsolute without clearing
		 * the other modes.
		 */
		public VirtualByteBufferFactory.TypeVirtualByteBuffer type;

		public String name;

		public int sizeToMap;
		public long sizeMaximum;

		// storage param
		public boolean useFastAccessor;
		public boolean useUnsafeAccessor;
		public boolean useVBBModeAbsolute;
		public boolean useVBBModeRolling;
		public boolean useVBBModeAbsoluteExpension;
		public boolean useManageInterruptedException;
		public boolean useMonoThread;
		public int maxAccessorLength;
		public int maxAccessorWriterLength;
		public int maxAccessorReaderLength;
		public VBBStorageSupport storageSupport;

		public int countVBBMode()
		{
			// Counts the mode flags that are set, from 0 to 3; because of the direct writes, this
			// may be more than one.
			int i = 0;
			if (useVBBModeAbsolute) i++;
			if (useVBBModeRolling) i++;
			if (useVBBModeAbsoluteExpension) i++;
			return i;
		}

		public VBBStorageConsign setUseVBBModeAbsolute()
		{
			// Each mode setter sets one mode and clears the other two.
			useVBBModeAbsolute = true;
			useVBBModeAbsoluteExpension = false;
			useVBBModeRolling = false;
			return this;
		}

		public VBBStorageConsign setUseVBBModeAbsoluteExpension(boolean useVBBModeAbsoluteExpension)
		{
			useVBBModeAbsolute = false;
			this.useVBBModeAbsoluteExpension = true;
			useVBBModeRolling = false;
			return this;
		}

		public VBBStorageConsign setUseVBBModeRolling()
		{
			useVBBModeAbsolute = false;
			useVBBModeAbsoluteExpension = false;
			useVBBModeRolling = true;
			return this;
		}

		public VBBStorageConsign setUseManageInterruptedException(boolean useManageInterruptedException)
		{
			// This setter and setUseMonoThread only store their argument and return this for
			// chaining.
			this.useManageInterruptedException = useManageInterruptedException;
			return this;
		}

		public VBBStorageConsign setUseSafeAccessor()
		{
			// Safe means both accessor flags are false. Fast and unsafe exclude each other,
			// matching the check in the VBBStorageType constructor.
			this.useFastAccessor = false;
			this.useUnsafeAccessor = false;
			return this;
		}

		public VBBStorageConsign setUseFastAccessor()
		{
			this.useFastAccessor = true;
			this.useUnsafeAccessor = false;
			return this;
		}

		public VBBStorageConsign setUseUnsafeAccessor()
		{
			this.useFastAccessor = false;
			this.useUnsafeAccessor = true;
			return this;
		}

		public VBBStorageConsign setUseMonoThread(boolean useMonoThread)
		{
			this.useMonoThread = useMonoThread;
			return this;
		}

		protected VBBStorageConsign setStorageSupport(VBBStorageSupport storageSupport)
		{
			this.storageSupport = storageSupport;
			return this;
		}

	}

	// -------------------------------------------------------------------------------------------------
	// ---- reader/writer
	// -------------------------------------------------------------------------------------------------
	public static class VBBAccessorConsign
	{
		/**
		 * The mutable, fluent form of the reader and writer roles; both default to false.
		 */
		public boolean writer;
		public boolean reader;

		public VBBAccessorConsign setReader(boolean reader)
		{
			this.reader = reader;
			return this;
		}

		public VBBAccessorConsign setWriter(boolean writer)
		{
			this.writer = writer;
			return this;
		}
	}

	public static class VBBAccessorType
	{
		/**
		 * The immutable form of VBBAccessorConsign. Note that its constructor takes writer before
		 * reader.
		 */
		public final boolean writer;
		public final boolean reader;

		public VBBAccessorType(boolean writer, boolean reader)
		{
			this.writer = writer;
			this.reader = reader;
		}

		public boolean isReader()
		{
			return this.reader;
		}

		public boolean isWriter()
		{
			return this.writer;
		}
	}
}
