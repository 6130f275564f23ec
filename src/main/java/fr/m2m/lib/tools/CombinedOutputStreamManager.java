/*
 * Fans a series of tokens out to a changing set of output streams, calling the generator once per
 * group of streams rather than once per stream. update stores a snapshot array of targets, and
 * writeToStreams spots a new snapshot by identity and splits the targets in two: streams seen at
 * the last rebuild get the previous token so the generator can skip repeats, and newly added
 * streams get null so they receive full output. After one write with new streams, all targets are
 * merged into one combined stream for the calls that follow. Per-stream IOExceptions are gathered
 * into CombinedOutputStreamIOException, and streams listed in a passed-in result are skipped.
 */
package fr.m2m.lib.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import fr.m2m.lib.tools.CombinedOutputStreamManager.WriteStreamResult.WriteStreamResultWriteState;

public class CombinedOutputStreamManager<TokenType> {
	// Class to allow data to be written to multiple streams in an efficient way.
	
	// Example code providing examples of how to use the class:
	
	public static class CombinedOutputStreamManagerExample {
		/**
		 * Running this prints 30 ints across the four streams (8, 8, 7 and 7) from only 12
		 * generator write operations, because each group is written once and repeated tokens are
		 * skipped for streams that already hold data.
		 */
		public static void main(String[] args) {
			ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
			ByteArrayOutputStream stream4 = new ByteArrayOutputStream();
	
			NumberOutputGenerator outputGenerator = new NumberOutputGenerator();
			CombinedOutputStreamManager<Integer> combinedOutputStreamManager =
					new CombinedOutputStreamManager<Integer>(outputGenerator);
			
			ArrayList<OutputStream> activeStreams = new ArrayList<OutputStream>();
			
			try {
				activeStreams.add(stream1);
				combinedOutputStreamManager.update(activeStreams);
	
				// On the first call previousArray is null, so a rebuild treats stream1 as new and
				// writes 1 with a null previous token; afterwards stream1 is the only group,
				// marked as having data.
				combinedOutputStreamManager.writeToStreams(1, null, true);
				combinedOutputStreamManager.writeToStreams(2, null, true);
				
				activeStreams.add(stream2);
				combinedOutputStreamManager.update(activeStreams);
	
				// stream2 is new here, so the group holding stream1 gets previous token 2 and
				// writes nothing, while stream2 gets null and receives 2; both are then merged
				// into one combined stream.
				combinedOutputStreamManager.writeToStreams(2, null, true);
				// Skipped entirely, because the merged stream has data and the previous token is
				// also 2.
				combinedOutputStreamManager.writeToStreams(2, null, true);
				
				activeStreams.add(stream3);
				combinedOutputStreamManager.update(activeStreams);
	
				combinedOutputStreamManager.writeToStreams(3, null, true);
				
				activeStreams.add(stream4);
				combinedOutputStreamManager.update(activeStreams);
	
				combinedOutputStreamManager.writeToStreams(3, null, true);
				combinedOutputStreamManager.writeToStreams(4, null, true);
				combinedOutputStreamManager.writeToStreams(5, null, true);
				combinedOutputStreamManager.writeToStreams(6, null, true);
				combinedOutputStreamManager.writeToStreams(7, null, true);
				combinedOutputStreamManager.writeToStreams(8, null, true);
				
				// The next write sees that stream1 is missing, flushes it and writes 9 only to
				// streams 2 to 4; the second 9 is then skipped.
				activeStreams.remove(stream1);
				combinedOutputStreamManager.update(activeStreams);
	
				combinedOutputStreamManager.writeToStreams(9, null, true);
				combinedOutputStreamManager.writeToStreams(9, null, true);
	
				byte[] stream1data = stream1.toByteArray();
				byte[] stream2data = stream2.toByteArray();
				byte[] stream3data = stream3.toByteArray();
				byte[] stream4data = stream4.toByteArray();
				
				ByteArrayInputStream[] inputStreams =
					new ByteArrayInputStream[] {
						new ByteArrayInputStream(stream1data),
						new ByteArrayInputStream(stream2data),
						new ByteArrayInputStream(stream3data),
						new ByteArrayInputStream(stream4data),
					};
				
				int totalData = 0;
				
				for (int streamIndex = 0; streamIndex < inputStreams.length; streamIndex++) {
					ByteArrayInputStream inputStream = inputStreams[streamIndex];
					System.out.println("Contents of stream" + String.valueOf(streamIndex + 1));
					DataInputStream dataInputStream = new DataInputStream(inputStream);
					boolean exceptionOccurred = false;
					int readPosition = 0;
					
					// Reads until readInt runs out of bytes and throws EOFException, which is an
					// IOException.
					while (!exceptionOccurred) {
						try {
							int value = dataInputStream.readInt();
							System.out.println("Position "
									+ String.valueOf(readPosition)
									+ ": " + String.valueOf(value));
							readPosition++;
							totalData++;
						} catch(IOException e) {
							exceptionOccurred = true;
						}
					}
				}
				
				System.out.println("Total data across all streams = " + String.valueOf(totalData));
				
				System.out.println("Number of separate write operations carried out"
						+ " by IOutputGenerator = "
						+ String.valueOf(outputGenerator.writeOperationIndex));
			} catch (CombinedOutputStreamIOException e) {
				System.out.println("An unexpected error occurred.");
			}
		}
		
		/**
		 * Writes each Integer token as four big-endian bytes through the DataOutputStream, and
		 * returns false without writing when the token equals the previous one.
		 */
		private static class NumberOutputGenerator implements IOutputGenerator<Integer> {
			private int writeOperationIndex = 0;
			
			@Override
			public boolean writeOutput(
					OutputStream directOutputStream, DataOutputStream dataOutputStream,
					Integer previousToken, Integer token) throws IOException {
				boolean output = false;
				
				// previousToken is null for streams that have not yet received data, so those
				// streams always get the value.
				if (previousToken != null && previousToken.intValue() == token.intValue()) {
					System.out.println("Write operation unnecessary; previous token matched.");
				} else {
					String previousTokenString = "null";
					
					if (previousToken != null) {
						previousTokenString = previousToken.toString();
					}
					
					System.out.println("Write operation index "
							+ String.valueOf(writeOperationIndex) + ".  Previous token: "
							+ previousTokenString + ", Current token: " + token.toString());

					writeOperationIndex++;
					
					// Write the number using the dataOutputStream
					dataOutputStream.writeInt(token);
					
					output = true;
				}
				
				return output;
			}

			@Override
			public boolean supportsNullToken() {
				// Because this returns false, writeToStreams rejects null tokens before calling
				// writeOutput, so token is never null here.
				return false;
			}
			
		}
	}
	
	// Class constructor sets the local outputGenerator class member, this is the
	// implementation of the IOutputGenerator interface that is used to generate
	// output.
	
	public CombinedOutputStreamManager(IOutputGenerator<TokenType> outputGenerator) {
		this.outputGenerator = outputGenerator;
	}
	
	// The outputGenerator class member defines how to write tokens to an output stream,
	// the token class should be extended to define any data or flags that may be used in
	// the generation of outputs.
	
	private final IOutputGenerator<TokenType> outputGenerator;
	
	// The update method sets the current OutputStream array; these are defined so the
	// writeToStreams method doesn't have to be passed a set of OutputStreams.
	
	private OutputStream[] outputStreamArray = new OutputStream[0];
	
	/**
	 * Clones the array so later changes to the caller's array are not seen. The clone is a new
	 * array, so the next writeToStreams rebuilds its groups even when the contents are unchanged;
	 * a null argument becomes an empty set.
	 */
	public void update(OutputStream[] streams) {
		if (streams == null) {
			streams = new OutputStream[0];
		}

		outputStreamArray = streams.clone();
	}
	
	/**
	 * Copies the iterable into a fresh array with the same effect as the array overload, so the
	 * caller can change the same list and pass it again, as the example does.
	 */
	public void update(Iterable<OutputStream> streams) {
		if (streams == null) {
			streams = new ArrayList<OutputStream>();
		}
		
		ArrayList<OutputStream> list = new ArrayList<OutputStream>();
		
		for (OutputStream stream : streams) {
			list.add(stream);
		}

		OutputStream[] array = new OutputStream[list.size()];
		
		array = list.toArray(array);

		outputStreamArray = array;
	}

	// Private fields that track state between calls:
	private OutputStream[] previousArray = null;
	/**
	 * Streams present at the last rebuild; a stream found here by equals counts as having already
	 * received data.
	 */
	private ArrayList<OutputStream> previous = null;
	/**
	 * Groups written on each call: up to one group for streams that have data and one for new
	 * streams, or a single merged stream after a write that had new ones.
	 */
	private OutputStream[] combinedOutputStreamArray = null;
	/**
	 * Runs parallel to combinedOutputStreamArray: true where the group gets previousToken, false
	 * where it gets null.
	 */
	private Boolean[] streamsHaveDataArray = null;
	/**
	 * Last token passed to writeToStreams, set even when writing failed.
	 */
	private TokenType previousToken = null;
	
	/**
	 * Serializes writeToStreams calls; update does not take this lock, and writeToStreams reads
	 * outputStreamArray only once inside it.
	 */
	private final Object writeToStreamsSyncObject = new Object();
	
	/**
	 * The map is cleared at each rebuild, so a DataOutputStream wrapper goes away along with the
	 * combined stream it wraps once a rebuild drops that stream.
	 */
	private final WeakHashMap<OutputStream, DataOutputStream> dataOutputStreams =
			new WeakHashMap<OutputStream, DataOutputStream>();
	
	/**
	 * Outcome of one writeToStreams call; passing it back as runningResult carries the state and
	 * the gathered exceptions into the next call, so a batch of tokens can report once.
	 */
	public static class WriteStreamResult {
		public static enum WriteStreamResultWriteState {
			NoOutputStreams, NoWritesOccurred, WritesOccurred
		}
		
		private final WriteStreamResultWriteState writeState;
		
		public WriteStreamResultWriteState getWriteState() {
			return writeState;
		}
		
		private final CombinedOutputStreamIOException exception;
		
		public CombinedOutputStreamIOException getException() {
			return exception;
		}
		
		public WriteStreamResult(WriteStreamResultWriteState writeState,
				CombinedOutputStreamIOException exception) {
			this.writeState = writeState;
			this.exception = exception;
		}
		
		/**
		 * Lets a caller who passed throwExceptions as false raise the gathered exception later.
		 */
		public void throwExceptions() throws CombinedOutputStreamIOException {
			// Throw any exceptions that have occurred:
			if (exception != null) {
				throw exception;
			}
		}
	}

	/**
	 * Writes token to every current target through the generator and returns the state merged with
	 * runningResult. With throwExceptions true, per-stream failures are thrown only after all
	 * groups have been tried and the manager state has advanced.
	 */
	public WriteStreamResult writeToStreams(TokenType token,
			WriteStreamResult runningResult, boolean throwExceptions)
					throws CombinedOutputStreamIOException
	{
		// Checked before the lock, so a rejected token leaves all state unchanged.
		if (token == null && !outputGenerator.supportsNullToken()) {
			throw new IllegalArgumentException("Null token not supported.");
		}

		WriteStreamResultWriteState state = WriteStreamResultWriteState.NoOutputStreams;
		
		CombinedOutputStreamIOException exception = null;
		
		// The state only moves upward, from NoOutputStreams to NoWritesOccurred to WritesOccurred.
		if (runningResult != null) {
			state = runningResult.getWriteState();
			exception = runningResult.getException();
		}
		
		synchronized (writeToStreamsSyncObject) {	
			// Read once so a concurrent update cannot change the set partway through the call.
			// previousArray starts null and outputStreamArray is never null, so the first call
			// always rebuilds.
			OutputStream[] array = outputStreamArray;

			OutputStream postWriteStream = null;
	
			// If the set of output streams has changed since the last call, rebuild the
			// combined output streams: one for the streams that already received data, and
			// a second for the newly added ones. When there are new streams, a single
			// stream combining all of them is used for the writes that follow this one.
			
			if (array != previousArray) {
				// The wrappers belong to the old group streams, which are replaced below.
				dataOutputStreams.clear();
				ArrayList<OutputStream> existingStreams = new ArrayList<OutputStream>();
				ArrayList<OutputStream> newStreams = new ArrayList<OutputStream>();
				
				ArrayList<OutputStream> allStreams = new ArrayList<OutputStream>();
				
				for (OutputStream outputStream : array) {
					// previous is null on the first rebuild, so every stream counts as new then.
					if (previous != null && previous.contains(outputStream)) {
						existingStreams.add(outputStream);
					} else {
						newStreams.add(outputStream);
					}
					
					allStreams.add(outputStream);
				}
				
				// Flush the streams that will no longer be used:
				
				if (previousArray != null) {
					// Streams dropped from the set are flushed once but not closed, and a failing
					// flush is not reported.
					for (OutputStream outputStream : previousArray) {
						if (!allStreams.contains(outputStream)) {
							try {
								outputStream.flush();
							} catch (IOException e) {
								// Ignore this exception.
							}
						}
					}
				}

				OutputStream combinedExistingStream = combineStreams(existingStreams);
				OutputStream combinedNewStream = combineStreams(newStreams);
				
				ArrayList<OutputStream> combinedOutputStreams = new ArrayList<OutputStream>();
				
				ArrayList<Boolean> streamsHaveData = new ArrayList<Boolean>();
				
				if (combinedExistingStream != null) {
					combinedOutputStreams.add(combinedExistingStream);
					streamsHaveData.add(true);
				}

				if (combinedNewStream != null) {
					// Ensure that the post write stream is only used when there is at least one new stream:
					combinedOutputStreams.add(combinedNewStream);
					streamsHaveData.add(false);
					// Merges every target, existing and new, for use from the next call on; with a
					// single target this is that stream itself.
					postWriteStream = combineStreams(allStreams);
				}
				
				combinedOutputStreamArray = new OutputStream[combinedOutputStreams.size()];
				combinedOutputStreamArray = combinedOutputStreams.toArray(
						combinedOutputStreamArray);
				
				streamsHaveDataArray = new Boolean[streamsHaveData.size()];
				streamsHaveDataArray = streamsHaveData.toArray(streamsHaveDataArray);
				
				// previous keeps the list of all current targets, so they count as existing at the
				// next rebuild.
				previousArray = array;
				previous = allStreams;
			}

			// With no targets this loop does nothing, and the state stays as it came in.
			for (int index = 0; index < combinedOutputStreamArray.length; index++) {
				OutputStream combinedOutputStream = combinedOutputStreamArray[index];

				boolean dataWritten = false;
				
				try {
					// Encode the current token:
				
					CombinedOutputStream combinedOutputStreamTyped = null;
					
					if (combinedOutputStream instanceof CombinedOutputStream) {
						combinedOutputStreamTyped = (CombinedOutputStream)combinedOutputStream;
					}

					// Check if we need to skip this stream:
					
					boolean skipStream = false;
					
					if (combinedOutputStreamTyped != null) {
						// Hands over the exceptions gathered so far, or null to reset, so the
						// combined stream skips those streams inside its group.
						combinedOutputStreamTyped.recordExternalException(exception);
					} else {
						// A single plain stream that already failed in this batch is not written
						// again.
						skipStream = exception != null && exception.hasException(combinedOutputStream);
					}
					
					if (!skipStream) {
						TokenType previousToken = null;
						
						// Example: stream1 holds 1 and 2, stream2 is new and the token is 2.
						// stream1's group gets 2 and writes nothing, while stream2's group gets
						// null and writes 2.
						if (streamsHaveDataArray[index]) {
							previousToken = this.previousToken;
						}
						
						// One DataOutputStream per group stream is kept between calls until the
						// next rebuild clears the map.
						if (!dataOutputStreams.containsKey(combinedOutputStream)) {
							dataOutputStreams.put(combinedOutputStream,
									new DataOutputStream(combinedOutputStream));
						}
						
						dataWritten = outputGenerator.writeOutput(
								combinedOutputStream,
								dataOutputStreams.get(combinedOutputStream),
								previousToken, token);
						
						if (combinedOutputStreamTyped != null) {
							// Throw any exceptions arising from a token being written to an
							// OutputStream that has an exception:
							
							combinedOutputStreamTyped.throwExceptions();
						}
					}
				} catch (IOException e) {
					// The first failure is kept as it is; later ones are merged into a new
					// exception that lists every failed stream.
					if (exception == null && e instanceof CombinedOutputStreamIOException) {
						exception = (CombinedOutputStreamIOException)e;
					} else {
						HashMap<OutputStream, IOException> exceptionMap =
								new HashMap<OutputStream, IOException>();
						
						if (e instanceof CombinedOutputStreamIOException) {
							CombinedOutputStreamIOException ce = (CombinedOutputStreamIOException)e;
							
							for (OutputStream stream : ce.getStreams()) {
								exceptionMap.put(stream, ce.getException(stream));
							}
						} else {
							// A plain single-stream group reports its own exception under that
							// stream.
							exceptionMap.put(combinedOutputStream, e);
						}
						
						// Since we're about to create a new instance to combine exceptions,
						// add the existing one's exceptions already recorded to the new
						// instance:
						
						if (exception != null) {
							// These are put after the new entries, so for a stream listed in both,
							// the earlier exception is kept.
							for (OutputStream stream : exception.getStreams()) {
								exceptionMap.put(stream, exception.getException(stream));
							}
						}
						
						exception = new CombinedOutputStreamIOException(exceptionMap);
					}
				}
				
				// A skipped or failed group still moves NoOutputStreams to NoWritesOccurred, since
				// a target existed.
				if (dataWritten) {
					state = WriteStreamResultWriteState.WritesOccurred;
				} else if (state == WriteStreamResultWriteState.NoOutputStreams) {
					state = WriteStreamResultWriteState.NoWritesOccurred;
				}
			}
			
			// Only set on a rebuild that found new streams; from here on all targets form one
			// group that has data.
			if (postWriteStream != null) {
				combinedOutputStreamArray = new OutputStream[] {postWriteStream};
				streamsHaveDataArray = new Boolean[] {true};
			}

			// Advanced even when some streams failed or were skipped.
			this.previousToken = token;
			
			// Thrown after the token and the group swap are saved, so the next call continues from
			// this token.
			if (throwExceptions && exception != null) {
				throw exception;
			}
		}
		
		return new WriteStreamResult(state, exception);
	}
	
	/**
	 * Returns null for no streams, the stream itself for one stream and a CombinedOutputStream
	 * otherwise, so a lone target is written directly.
	 */
	private OutputStream combineStreams(ArrayList<OutputStream> outputStreams) {
		OutputStream output = null;
		
		if (outputStreams.size() == 0) {
			output = null;
		} else if (outputStreams.size() == 1) {
			output = outputStreams.get(0);
		} else {
			output = new CombinedOutputStream(outputStreams, true);
		}
		
		return output;
	}
	
	/**
	 * OutputStream that repeats each call on every listed stream, skipping streams that failed
	 * before, and collects failures per stream instead of stopping at the first.
	 */
	private static class CombinedOutputStream extends OutputStream {
		private final Iterable<OutputStream> outputStreams;
		
		/**
		 * When true, doAction never throws and the caller must call throwExceptions;
		 * combineStreams always passes true.
		 */
		private final boolean manualExceptionCheck;
		
		public CombinedOutputStream(Iterable<OutputStream> outputStreams,
				boolean manualExceptionCheck) {
			this.outputStreams = outputStreams;
			this.manualExceptionCheck = manualExceptionCheck;
		}
		
		/**
		 * Failures seen by this instance. throwExceptions leaves them in place, so a failed stream
		 * stays skipped and is reported again on later writes through this instance.
		 */
		private HashMap<OutputStream, IOException> exceptions = null;
		
		private CombinedOutputStreamIOException externalException;
		
		public void clearExceptions() {
			exceptions = null;
		}
		
		public void throwExceptions() throws CombinedOutputStreamIOException {
			if (exceptions != null) {
				throw new CombinedOutputStreamIOException(exceptions);
			}
			
			// Remove any exceptions recorded:
			clearExceptions();
		}
		
		public void recordExternalException(
				CombinedOutputStreamIOException externalException) {
			this.externalException = externalException;
		}

		/**
		 * The action objects are reused for every call; the synchronized write, flush and close
		 * methods keep one call's arguments from being overwritten by another's.
		 */
		private final WriteActionInt writeActionInt = new WriteActionInt();
		
		private class WriteActionInt implements IAction {
			private int b;
			
			@Override
			public void doAction(OutputStream outputStream) throws IOException {
				outputStream.write(b);
			}

			public WriteActionInt update(int b) {
				this.b = b;
				return this;
			}
		}
		
		private final WriteActionByteArray writeActionByteArray = new WriteActionByteArray();
		
		private class WriteActionByteArray implements IAction {
			private byte[] b;
			
			@Override
			public void doAction(OutputStream outputStream) throws IOException {
				outputStream.write(b);
			}

			public WriteActionByteArray update(byte[] b) {
				this.b = b;
				return this;
			}
		}

		private final WriteActionByteArrayIntInt writeActionByteArrayIntInt =
				new WriteActionByteArrayIntInt();
		
		private class WriteActionByteArrayIntInt implements IAction {
			private byte[] b;
			
			private int off;
			
			private int len;
			
			@Override
			public void doAction(OutputStream outputStream) throws IOException {
				outputStream.write(b, off, len);
			}

			public WriteActionByteArrayIntInt update(byte[] b, int off, int len) {
				this.b = b;
				this.off = off;
				this.len = len;
				return this;
			}
		}

		private final FlushAction flushAction = new FlushAction();
		
		private class FlushAction implements IAction {
			@Override
			public void doAction(OutputStream outputStream) throws IOException {
				outputStream.flush();
			}
			
			public FlushAction update() {
				return this;
			}
		}

		private final CloseAction closeAction = new CloseAction();
		
		private class CloseAction implements IAction {
			@Override
			public void doAction(OutputStream outputStream) throws IOException {
				outputStream.close();
			}
			
			public CloseAction update() {
				return this;
			}
		}
		
		/**
		 * Runs the action on each stream in order, skipping any stream that failed in this
		 * instance or appears in the external exception.
		 */
		private void doAction(IAction action) throws CombinedOutputStreamIOException {
			for (OutputStream outputStream : outputStreams) {
				if ((exceptions != null && exceptions.containsKey(outputStream))
						|| (externalException != null
						&& externalException.exceptions.containsKey(outputStream))) {
					// A previous IOException occurred writing to this stream, so don't write to
					// this stream again.
					continue;
				}

				try {
					action.doAction(outputStream);
				} catch (IOException e) {
					if (exceptions == null) {
						exceptions = new HashMap<OutputStream, IOException>();
					}

					exceptions.put(outputStream, e);
				}
			}

			// With automatic checking, every failure recorded so far is thrown, not only the new
			// ones.
			if (!manualExceptionCheck && exceptions != null) {
				throw new CombinedOutputStreamIOException(exceptions);
			}
		}
		
		@Override
		public synchronized void write(int b) throws IOException {
			doAction(writeActionInt.update(b));
		}

		@Override
		public synchronized void close() throws IOException {
			doAction(closeAction.update());
		}

		@Override
		public synchronized void flush() throws IOException {
			doAction(flushAction.update());
		}

		@Override
		public synchronized void write(byte[] b) throws IOException {
			doAction(writeActionByteArray.update(b));
		}

		@Override
		public synchronized void write(byte[] b, int off, int len)
				throws IOException
		{
			doAction(writeActionByteArrayIntInt.update(b, off, len));
		}

		private interface IAction {
			void doAction(OutputStream outputStream) throws IOException;
		}
	}

	/**
	 * IOException holding one cause per failed stream, keyed by the target stream.
	 */
	public static class CombinedOutputStreamIOException extends IOException {
		private static final long serialVersionUID = 9004866029558374211L;

		private final HashMap<OutputStream, IOException> exceptions;
		
		public CombinedOutputStreamIOException(HashMap<OutputStream, IOException> exceptions) {
			this.exceptions = exceptions;
		}
		
		public Iterable<OutputStream> getStreams() {
			return exceptions.keySet();
		}
		
		public boolean hasException(OutputStream stream) {
			return exceptions.containsKey(stream);
		}

		public IOException getException(OutputStream stream) {
			return exceptions.get(stream);
		}
	}
	
	/**
	 * Defines how a token becomes bytes: the generator may write through either stream, returns
	 * whether it wrote, and can compare against previousToken, which is null for streams with no
	 * data yet.
	 */
	public interface IOutputGenerator<TokenType> {
		public boolean writeOutput(
				OutputStream directOutputStream, DataOutputStream dataOutputStream,
				TokenType previousToken, TokenType token) throws IOException;
		
		public boolean supportsNullToken();
	}
}
