/*
 * Holds one ultrasonic A-scan (its samples, positions, range in millimetres and source index) and
 * a per-index cache placed in front of a source of such scans. SignalAscan computes the minimum
 * and maximum amplitude lazily on the first getter call and clears that result whenever its data
 * is replaced; setAmplitudeMiniMaxi lets a caller supply both values instead. CacheSourceAscan
 * wraps an ISourceAscan: the first request for an index goes to the wrapped source and its fields
 * are copied into parallel arrays, and later requests rebuild one shared SignalAscan from those
 * arrays. Because that instance is reused, a caller must finish with one returned scan before
 * requesting another index.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.callarex.graphic.GraphicAlgo;

public class GraphicBitmapUSAscan
{
	public static class SignalAscan
	{
		/**
		 * CacheSourceAscan.getAscan throws when a source delivers a signal still carrying this
		 * index.
		 */
		public static final int INDEX_UNDEFINED = -1;
		public static final float POSITION_UNDEFINED = 1.2345677e-10f;
		public static final short US_AMPLITUDE_UNDEFINED = 1;
		public static final short US_AMPLITUDE_PARTICULAR_VALUES_LOWER = 0;
		public static final short US_AMPLITUDE_PARTICULAR_VALUES_UPPER = 6;

		public double positionPrimary = 1.234567725827418e-10d;
		public double positionSecondary = 1.234567725827418e-10d;
		public double positionPrimaryCodeur = 1.234567725827418e-10d;
		public double positionSecondaryCodeur = 1.234567725827418e-10d;
		public double ascanStartInMillimetre = 1.234567725827418e-10d;
		public double ascanLengthInMillimetre = 1.234567725827418e-10d;

		/**
		 * Tells whether amplitudeMini and amplitudeMaxi match the current data; every data setter
		 * clears it and resets both values to US_AMPLITUDE_UNDEFINED.
		 */
		private boolean	amplitudeComputed = false;
		private short amplitudeMini = US_AMPLITUDE_UNDEFINED;
		private short amplitudeMaxi = US_AMPLITUDE_UNDEFINED;

		/**
		 * Held by reference, so changes the caller makes to the array later are not reflected in
		 * amplitudes that were already computed.
		 */
		private short[] data;
		private int	indexSource = INDEX_UNDEFINED;

		/**
		 * Sets only the primary positions; the secondary positions keep their previous values.
		 */
		public void setNewData1(int indexSrc, double posPrimary, double posPrimaryCodeur, short data[])
		{
			this.indexSource = indexSrc;
			this.positionPrimary = posPrimary;
			this.positionPrimaryCodeur = posPrimaryCodeur;

			this.amplitudeComputed = false;
			this.amplitudeMini = US_AMPLITUDE_UNDEFINED;
			this.amplitudeMaxi = US_AMPLITUDE_UNDEFINED;

			this.data = data;
		}

		public void setNewData2(int indexSrc, double posPrimary, double posSecondary, double posPrimaryCodeur, double posSecondaryCodeur, short data[])
		{
			this.indexSource = indexSrc;
			this.positionPrimary = posPrimary;
			this.positionSecondary = posSecondary;
			this.positionPrimaryCodeur = posPrimaryCodeur;
			this.positionSecondaryCodeur = posSecondaryCodeur;

			this.amplitudeComputed = false;
			this.amplitudeMini = US_AMPLITUDE_UNDEFINED;
			this.amplitudeMaxi = US_AMPLITUDE_UNDEFINED;

			this.data = data;
		}

		/**
		 * Replaces only the samples; positions, source index and millimetre range are kept.
		 */
		public void setData(short[] data)
		{
			this.amplitudeComputed = false;
			this.amplitudeMini = US_AMPLITUDE_UNDEFINED;
			this.amplitudeMaxi = US_AMPLITUDE_UNDEFINED;

			this.data = data;
		}

		public void setAscanPositionInMillimetre(double ascanStartInMillimetre, double ascanLengthInMillimetre)
		{
			this.ascanStartInMillimetre = ascanStartInMillimetre;
			this.ascanLengthInMillimetre = ascanLengthInMillimetre;
		}

		/**
		 * Fixe directement les amplitudes, sans calcul à partir des données.
		 * @param newMini amplitude minimale
		 * @param newMaxi amplitude maximale
		 */
		public void setAmplitudeMiniMaxi(short newMini, short newMaxi)
		{
			this.amplitudeMini = newMini;
			this.amplitudeMaxi = newMaxi;

			this.amplitudeComputed = true;
		}

		private void computeAmplitude()
		{
			if (this.amplitudeComputed == true)
				return;

			this.amplitudeMini = US_AMPLITUDE_UNDEFINED;
			this.amplitudeMaxi = US_AMPLITUDE_UNDEFINED;

			// With null or empty data both amplitudes stay US_AMPLITUDE_UNDEFINED and
			// amplitudeComputed stays false, because these branches return before the flag is set,
			// so every getter call scans again.
			if (this.data == null)
				return;
			else if (this.data.length == 0)
				return;
			else
			{
				// Element 0 seeds min and max by absolute value, like the rest.
				this.amplitudeMini = this.amplitudeMaxi = GraphicAlgo.absAmplitude(data[0]);
				// Starts at 1 because element 0 already seeded both bounds.
				for(int i = 1; i < this.data.length; i++)
				{
					short v = GraphicAlgo.absAmplitude(data[i]);
					if (this.amplitudeMini > v)
						this.amplitudeMini = v;
					if (this.amplitudeMaxi < v)
						this.amplitudeMaxi = v;
				}
			}

			this.amplitudeComputed = true;
		}

		/**
		 * @return l'amplitude maximum en valeur absolue.
		 */
		public short getAmplitudeMaxi()
		{
			// The first call after a data change triggers the scan; later calls return the stored
			// value.
			if (this.amplitudeComputed == false)
				computeAmplitude();
			return this.amplitudeMaxi;
		}

		/**
		 * @return l'amplitude minimum en valeur absolue.
		 */
		public short getAmplitudeMini()
		{
			if (this.amplitudeComputed == false)
				computeAmplitude();
			return this.amplitudeMini;
		}

		/**
		 * @return la référence de la source associée à ce Ascan
		 */
		public int getIndexSource()
		{
			return this.indexSource;
		}

		public short[] getData()
		{
			return this.data;
		}

		public double getAscanStartInMillimetre()
		{
			return this.ascanStartInMillimetre;
		}
		public double getAscanLengthInMillimetre()
		{
			return this.ascanLengthInMillimetre;
		}
		/**
		 * Derived rather than stored: a start of 10 and a length of 25 give an end of 35.
		 */
		public double getAscanEndInMillimetre()
		{
			return ascanStartInMillimetre + ascanLengthInMillimetre;
		}
	}

	/**
	 * The array length is fixed from getSourceLength at construction, and valid indices run from 0
	 * to length-1. A null datas[idx] means the index has not been cached yet.
	 */
	public static class CacheSourceAscan implements ISourceAscan
	{
		public final int	length;
		private final ISourceAscan sourceAscan;
		private final SignalAscan signalAscan;

		private final int indexsSource[];  // 4
		private final double posPrimarys[]; // 8
		private final double posSecondarys[]; // 8
		private final double positionPrimarysCodeur[]; // 8
		private final double positionSecondarysCodeur[]; // 8
		private final double ascanStarts[]; // 8
		private final double ascanLengths[]; // 8
		private final short datas[][];

		private final short amplitudeMaxis[]; // 2
		private final short amplitudeMinis[]; // 2
		private final boolean amplitudeComputeds[]; // 1
		
		
		/**
		 * Allocates all parallel arrays in full at once, even for indices that are never
		 * requested.
		 */
		public CacheSourceAscan(ISourceAscan sourceAscan)
		{
			final int length = sourceAscan.getSourceLength();

			this.length = length;
			this.sourceAscan = sourceAscan;
			this.signalAscan = new SignalAscan();

			this.indexsSource = new int[length];
			this.posPrimarys = new double[length];
			this.posSecondarys = new double[length];
			this.positionPrimarysCodeur = new double[length];
			this.positionSecondarysCodeur = new double[length];
			this.ascanStarts = new double[length];
			this.ascanLengths = new double[length];
			this.datas = new short[length][];

			this.amplitudeMaxis = new short[length];
			this.amplitudeMinis = new short[length];
			this.amplitudeComputeds = new boolean[length]; 
		}

		// Implementation of ISourceAscan
		@Override
		public int getSourceLength()
		{
			return this.length;
		}

		/**
		 * Returns the internal array itself; indices never requested still hold 0.
		 */
		public double[] getPositionPrimarys()
		{
			return this.posPrimarys;
		}

		public double[] getPositionSecondarys()
		{
			return this.posSecondarys;
		}

		/**
		 * Entries for indices not yet requested are null.
		 */
		public short[][] getAscanSignal()
		{
			return this.datas;
		}

		/**
		 * Au premier accès, copie l'ascan de la source dans le cache ; ensuite,
		 * renvoie une instance partagée remplie depuis le cache.
		 */
		@Override
		public SignalAscan getAscan(int idx)
		{
			// The cache test looks only at the data array, so a source scan with null data is
			// stored but looks uncached, and the next call asks the source again.
			if (this.datas[idx] == null)
			{
				SignalAscan ascan = this.sourceAscan.getAscan(idx);
				if (ascan != null)
				{
					short[] data = ascan.getData();
					// Throws before anything is stored, so the cache stays unchanged for this
					// index.
					if (ascan.indexSource == SignalAscan.INDEX_UNDEFINED)
						throw new RuntimeException("index source not equal to -1 ");

					this.indexsSource[idx] = ascan.indexSource;
					this.posPrimarys[idx] = ascan.positionPrimary;
					this.posSecondarys[idx] = ascan.positionSecondary;
					this.positionPrimarysCodeur[idx] = ascan.positionPrimaryCodeur;
					this.positionSecondarysCodeur[idx] = ascan.positionSecondaryCodeur;
					this.ascanStarts[idx] = ascan.ascanStartInMillimetre;
					this.ascanLengths[idx] = ascan.ascanLengthInMillimetre;
					this.datas[idx] = data;

					// Copies the amplitude state as it is, including amplitudeComputed false;
					// amplitudes computed later on the shared instance are never written back, so
					// each rebuild computes them again.
					this.amplitudeMaxis[idx] = ascan.amplitudeMaxi;
					this.amplitudeMinis[idx] = ascan.amplitudeMini;
					this.amplitudeComputeds[idx] = ascan.amplitudeComputed;
				}
				// A cache miss returns the source's own object, not the shared instance; a null
				// from the source is returned and nothing is cached.
				return ascan;
			}
			else
			{
				// Overwrites every field of the single shared instance, so any earlier reference
				// obtained from this branch now shows the new index.
				signalAscan.indexSource = this.indexsSource[idx];
				signalAscan.positionPrimary = this.posPrimarys[idx];
				signalAscan.positionSecondary = this.posSecondarys[idx];
				signalAscan.positionPrimaryCodeur = this.positionPrimarysCodeur[idx];
				signalAscan.positionSecondaryCodeur = this.positionSecondarysCodeur[idx];
				signalAscan.ascanStartInMillimetre = this.ascanStarts[idx];
				signalAscan.ascanLengthInMillimetre = this.ascanLengths[idx];
				signalAscan.data = this.datas[idx];

				signalAscan.amplitudeMaxi = this.amplitudeMaxis[idx];
				signalAscan.amplitudeMini = this.amplitudeMinis[idx];
				signalAscan.amplitudeComputed = this.amplitudeComputeds[idx];

				return signalAscan;
			}
		}
	}

	public interface ISourceAscan
	{
		int getSourceLength();
		SignalAscan getAscan(int idx);
	}
}
