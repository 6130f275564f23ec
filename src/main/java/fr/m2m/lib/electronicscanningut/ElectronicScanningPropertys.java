/*
 * Translates between a five-level logical position (salvo, sequence, shot, sequence build, shot
 * build) and a flat absolute shot-build index, through two converters held in a shared container.
 * Logical-to-physical lookups index the jagged array indexShotBuildAbsolu one level per logical
 * index. Physical-to-logical lookups read five parallel arrays at the absolute index. Length
 * queries, validity checks, clamping, wrapping and stepping all take their bounds from the
 * sub-array lengths of that nested array, so both converters must be in the container before any
 * of them runs. The iterables at the end build a fresh iterator over the physical shot count on
 * each iterator() call.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.dataaccessut.declare.base.IElectronicScanningPropertys;
import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.ConverterPhysicalToLogical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.iterator.IteratorILogicalIndexerLimited_ShotPhysical;
import fr.m2m.lib.electronicindexerut.iterator.IteratorIPhysicalIndexerLimited_ShotPhysical;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.electronicscanningut.iterator.FilteredIteratorIndexerLogical;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.m2m.lib.electronicscanningut.iterator.IteratorLogicalIndexerLimited;
import fr.m2m.lib.electronicscanningut.iterator.IteratorPhysicalIndexerLimited;
import fr.m2m.lib.java.util.OuptutFormatTree;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Contient les propriétés de scanning électronique : salvos,
 * sequences, tirs, sequences des tirs et tirs construits.
 */
public class ElectronicScanningPropertys
	implements IElectronicScanningPropertys, Serializable {
	private static final long serialVersionUID = 1L;
	protected final TriggerType triggerType;
	/**
	 * Assigned only by the protected constructor here, yet nearly every method below dereferences
	 * it, so it must be set before any lookup, clamp or iteration is used.
	 */
	protected ElectronicScanningPropertysContainer container;

	protected ElectronicScanningPropertys(
		ElectronicScanningPropertysContainer container,
		TriggerType type) {
		this.container = container;
		// type must be non-null because clone() is called on it, and the field keeps the returned
		// object rather than the argument.
		this.triggerType = type.clone();
	}

	public ElectronicScanningPropertys(TriggerType type) {
		this.triggerType = type.clone();
	}

	public ElectronicScanningPropertys() {
		// Uses a TriggerType built from -1 and leaves container unassigned.
		this.triggerType = new TriggerType(-1);
	}

	public TriggerType getType() {
		return triggerType;
	}

	/**
	 * Writes one node with three counts: the salvo count is the outer length of the nested array,
	 * while the physical-shot and shot-build counts are fields kept on the logical-to-physical
	 * converter.
	 */
	public void putInfo(OuptutFormatTree out) {
		out.beginNode();
		out.putString(
				"Salvos:",
				container.converterLogicalToPhysical.indexShotBuildAbsolu.length,
				"");
		out.putString(
				"ShotPhysicals:",
				container.converterLogicalToPhysical.shotPhysicalLength,
				"");
		out.putString(
				"ShotBuilds:",
				container.converterLogicalToPhysical.shotBuildAbsoluLength,
				"");
		out.endNode();
	}

	/**
	 * Writes through to the container, so every object that shares this container sees the new
	 * converter.
	 */
	protected void setConverterLogicalToPhysical(
		ConverterLogicalToPhysical converterLogicalToPhysical) {
		this.container.converterLogicalToPhysical = converterLogicalToPhysical;
	}

	/**
	 * Like the setter above, this replaces the converter in the shared container rather than on
	 * this object.
	 */
	protected void setConverterPhysicalToLogical(
		ConverterPhysicalToLogical converterPhysicalToLogical) {
		this.container.converterPhysicalToLogical = converterPhysicalToLogical;
	}

	/**
	 * Reads the five parallel arrays at the same absolute index and fills the given indexer,
	 * returning that same object. For index 7 the fields become salvo[7], seq[7], shot[7],
	 * seqBuild[7] and shotBuild[7]; an index outside the arrays throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected LogicalIndexerUT conversion(
		LogicalIndexerUT logOut,
		int indexShotBuildAbsoluInp) {
		logOut.indexSalvo =
			this.container.converterPhysicalToLogical.salvo[indexShotBuildAbsoluInp];
		logOut.indexSequence =
			this.container.converterPhysicalToLogical.seq[indexShotBuildAbsoluInp];
		logOut.indexShot =
			this.container.converterPhysicalToLogical.shot[indexShotBuildAbsoluInp];
		logOut.indexSequenceBuild =
			this.container.converterPhysicalToLogical.seqBuild[indexShotBuildAbsoluInp];
		logOut.indexShotBuild =
			this.container.converterPhysicalToLogical.shotBuild[indexShotBuildAbsoluInp];
		return logOut;
	}

	/**
	 * Same lookup as the protected overload, taking the absolute index from the
	 * indexShotBuildAbsolu field of phyInp.
	 */
	public LogicalIndexerUT conversion(
		LogicalIndexerUT logOut,
		PhysicalIndexerUT phyInp) {
		logOut.indexSalvo =
			this.container.converterPhysicalToLogical.salvo[phyInp.indexShotBuildAbsolu];
		logOut.indexSequence =
			this.container.converterPhysicalToLogical.seq[phyInp.indexShotBuildAbsolu];
		logOut.indexShot =
			this.container.converterPhysicalToLogical.shot[phyInp.indexShotBuildAbsolu];
		logOut.indexSequenceBuild =
			this.container.converterPhysicalToLogical.seqBuild[phyInp.indexShotBuildAbsolu];
		logOut.indexShotBuild =
			this.container.converterPhysicalToLogical.shotBuild[phyInp.indexShotBuildAbsolu];
		return logOut;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ILogicalIndexerUT conversion(
		ILogicalIndexerUT logOut,
		IPhysicalIndexerUT phyInp) {
		// The absolute index is read once through get(), and all five setters then use that value.
		final int indexShotBuildAbsolu = phyInp.get();
		logOut.setIndexSalvo(
			this.container.converterPhysicalToLogical.salvo[indexShotBuildAbsolu]);
		logOut.setIndexSequence(
			this.container.converterPhysicalToLogical.seq[indexShotBuildAbsolu]);
		logOut.setIndexShot(
			this.container.converterPhysicalToLogical.shot[indexShotBuildAbsolu]);
		logOut.setIndexSequenceBuild(
			this.container.converterPhysicalToLogical.seqBuild[indexShotBuildAbsolu]);
		logOut.setIndexShotBuild(
			this.container.converterPhysicalToLogical.shotBuild[indexShotBuildAbsolu]);
		return logOut;
	}

	public PhysicalIndexerUT conversion(
		PhysicalIndexerUT phyOut,
		LogicalIndexerUT logInp) {
		// Inverse of the lookups above: a single read of the five-dimensional jagged array, so
		// each logical index must be within the length of the sub-array selected by the indices
		// before it.
		phyOut.indexShotBuildAbsolu =
			this.container.converterLogicalToPhysical.indexShotBuildAbsolu[logInp.indexSalvo][logInp.indexSequence][logInp.indexShot][logInp.indexSequenceBuild][logInp.indexShotBuild];
		return phyOut;
	}

	/** {@inheritDoc} */
	@Override
	public IPhysicalIndexerUT conversion(
		IPhysicalIndexerUT phyOut,
		ILogicalIndexerUT logInp) {
		phyOut.set(
				this.container.converterLogicalToPhysical.indexShotBuildAbsolu[logInp.getIndexSalvo()][logInp.getIndexSequence()][logInp.getIndexShot()][logInp.getIndexSequenceBuild()][logInp.getIndexShotBuild()]);
		return phyOut;
	}

	/** {@inheritDoc} */
	@Override
	public int getPhysicalShotsLength() {
		// Read from the logical-to-physical converter, whereas getShotPhysicalLength further down
		// asks the physical-to-logical converter.
		return container.converterLogicalToPhysical.shotPhysicalLength;
	}

	/** {@inheritDoc} */
	@Override
	public int getIndexPhysicalShot(ILogicalIndexerUT log) {
		// indexShotPhysical has only three levels, so the two build indices of log play no part in
		// the result.
		return container.converterLogicalToPhysical.indexShotPhysical[log
				.getIndexSalvo()][log.getIndexSequence()][log.getIndexShot()];
	}

	/** {@inheritDoc} */
	@Override
	public LogicalIndexerUT getIndexerLogicalStartShotBuild(
		ILogicalIndexerUT ilog,
		int indexPhysicalShot) {
		// The cast makes any indexer other than LogicalIndexerUT throw ClassCastException. The
		// loop walks salvos and sequences in order, taking each sequence's shot count away from
		// indexPhysicalShot until what is left fits. With sequences of 3 and 4 shots in salvo 0,
		// an input of 5 is not below 3 and becomes 2. Since 2 is below 4, the result is salvo 0,
		// sequence 1, shot 2.
		LogicalIndexerUT log = (LogicalIndexerUT) ilog;
		// issue d'un parcours des salvos
		for (int r = 0; r < container.converterLogicalToPhysical.indexShotBuildAbsolu.length; r++) {
			for (int s = 0; s < container.converterLogicalToPhysical.indexShotBuildAbsolu[r].length; s++) {
				final int physicalShots =
					container.converterLogicalToPhysical.indexShotBuildAbsolu[r][s].length;
				if (indexPhysicalShot < physicalShots) {
					// clear() runs before the three setters, so the two build indices hold
					// whatever clear() leaves in them.
					log.clear();
					log.setIndexSalvo(r);
					log.setIndexSequence(s);
					log.setIndexShot(indexPhysicalShot);
					return log;
				}
				indexPhysicalShot -= physicalShots;
			}
		}

		// il s est arrivé qu'on se situe hors tir physics possible
		log.reset();
		return log;
	}

	/** {@inheritDoc} */
	@Override
	public LogicalIndexerUT getIndexerLogicalNextShotBuild(
		ILogicalIndexerUT ilog) {
		LogicalIndexerUT log = (LogicalIndexerUT) ilog;
		// Steps forward only inside the current physical shot. It moves to the next shot build of
		// the same sequence build, or else to build 0 of the next sequence build, or else it
		// resets. With sequence builds of lengths 2 and 3, it goes (0,0), (0,1), (1,0), (1,1),
		// (1,2) and then resets, never crossing to the next shot.
		if (log.indexShotBuild + 1 < container.converterLogicalToPhysical.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot][log.indexSequenceBuild].length) {
			log.indexShotBuild++;
			return log;
		}

		if (log.indexSequenceBuild + 1 < container.converterLogicalToPhysical.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot].length) {
			log.indexShotBuild = 0;
			log.indexSequenceBuild++;
			return log;
		}

		log.reset();
		return log;
	}

	/** {@inheritDoc} */
	@Override
	public LogicalIndexerUT getIndexerLogicalStartShotPhysical(
		ILogicalIndexerUT ilog,
		int indexPhysicalShot) {
		// Same walk as getIndexerLogicalStartShotBuild, but it writes the fields directly instead
		// of calling the setters.
		LogicalIndexerUT log = (LogicalIndexerUT) ilog;
		// issue d'un parcours des salvos
		for (int r = 0; r < container.converterLogicalToPhysical.indexShotBuildAbsolu.length; r++) {
			for (int s = 0; s < container.converterLogicalToPhysical.indexShotBuildAbsolu[r].length; s++) {
				final int physicalShots =
					container.converterLogicalToPhysical.indexShotBuildAbsolu[r][s].length;
				if (indexPhysicalShot < physicalShots) {
					log.clear();
					log.indexSalvo = r;
					log.indexSequence = s;
					log.indexShot = indexPhysicalShot;
					return log;
				}
				indexPhysicalShot -= physicalShots;
			}
		}
		// il s est arrivé qu'on se situe hors tir physics possible
		log.reset();
		return log;
	}

	/** {@inheritDoc} */
	@Override
	public LogicalIndexerUT getIndexerLogicalNextShotPhysical(
		ILogicalIndexerUT ilog) {
		LogicalIndexerUT log = (LogicalIndexerUT) ilog;
		// Moves to the next shot of the sequence, or else to shot 0 of the next sequence in the
		// same salvo, or else it resets. It never crosses into the next salvo and leaves both
		// build indices as they are. With sequences of 3 and 2 shots, shot 2 of sequence 0 becomes
		// shot 0 of sequence 1, and shot 1 of sequence 1 resets.
		if (log.indexShot + 1 < container.converterLogicalToPhysical.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence].length) {
			log.indexShot++;
			return log;
		}

		if (log.indexSequence + 1 < container.converterLogicalToPhysical.indexShotBuildAbsolu[log.indexSalvo].length) {
			log.indexShot = 0;
			log.indexSequence++;
			return log;
		}

		log.reset();
		return log;
	}

	/** {@inheritDoc} */
	@Override
	public int getSalvoLength(ILogicalIndexerUT log) {
		// The indexer argument is not read; the salvo count is the outer length of the array.
		final int len =
			container.converterLogicalToPhysical.indexShotBuildAbsolu.length;
		return len;
	}

	/** {@inheritDoc} */
	@Override
	public int getSequenceLength(ILogicalIndexerUT log) {
		// Each length getter here and below reads one level deeper than the indices it uses, so
		// the indexer's salvo and any outer indices must already be valid.
		final int len =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()].length;
		return len;
	}

	/** {@inheritDoc} */
	@Override
	public int getShotLength(ILogicalIndexerUT log) {
		final int len =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()].length;
		return len;
	}

	/** {@inheritDoc} */
	@Override
	public int getSequenceBuildLength(ILogicalIndexerUT log) {
		final int len =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log.getIndexShot()].length;
		return len;
	}

	/** {@inheritDoc} */
	@Override
	public int getShotBuildLength(ILogicalIndexerUT log) {
		final int len =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log.getIndexShot()][log
					.getIndexSequenceBuild()].length;
		return len;
	}

	/** {@inheritDoc} */
	@Override
	public int getMaxShotLengthForSalvo(ILogicalIndexerUT log) {
		// Largest shot count among the sequences of the indexer's salvo, or 0 when the salvo has
		// no sequence. Sequences of 3 and 4 shots give 4.
		int maxShot = 0;
		int len;
		int maxSeq =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()].length;
		for (int s = 0; s < maxSeq; ++s) {
			len =
				container.converterLogicalToPhysical.indexShotBuildAbsolu[log
						.getIndexSalvo()][s].length;
			if (maxShot < len)
				maxShot = len;
		}
		return maxShot;
	}

	/** {@inheritDoc} */
	@Override
	public int getAllShotLengthForSalvo(ILogicalIndexerUT log) {
		// Sums rather than maximises, giving the total physical shots of the salvo: sequences of 3
		// and 4 shots give 7.
		int nbrShot = 0;
		int len;
		int maxSeq =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()].length;
		for (int s = 0; s < maxSeq; ++s) {
			len =
				container.converterLogicalToPhysical.indexShotBuildAbsolu[log
						.getIndexSalvo()][s].length;
			nbrShot += len;
		}
		return nbrShot;
	}

	/** {@inheritDoc} */
	@Override
	public int getMaxSequenceBuildLengthForSalvo(ILogicalIndexerUT log) {
		// Scans the shots of the current sequence only, returning the largest sequence-build count
		// among them, or 0 if there are none.
		int maxSeqBuild = 0;
		int len;
		int maxTir =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()].length;
		for (int t = 0; t < maxTir; ++t) {
			len =
				container.converterLogicalToPhysical.indexShotBuildAbsolu[log
						.getIndexSalvo()][log.getIndexSequence()][t].length;
			if (maxSeqBuild < len) {
				maxSeqBuild = len;
			}
		}
		return maxSeqBuild;
	}

	/** {@inheritDoc} */
	@Override
	public int getMaxShotBuildLengthForSalvo(ILogicalIndexerUT log) {
		// Scans the sequence builds of the current shot, returning the largest shot-build count
		// among them, or 0 if there are none.
		int maxShotBuild = 0;
		int len;
		final int maxSeqBuild =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log.getIndexShot()].length;
		for (int sb = 0; sb < maxSeqBuild; ++sb) {
			len =
				container.converterLogicalToPhysical.indexShotBuildAbsolu[log
						.getIndexSalvo()][log.getIndexSequence()][log
						.getIndexShot()][sb].length;
			if (maxShotBuild < len) {
				maxShotBuild = len;
			}
		}
		return maxShotBuild;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isIndexerValid(ILogicalIndexerUT indexer) {
		// Checks the levels from outer to inner and returns false at the first index out of range,
		// so each deeper array is indexed only after its parent index has passed.
		final int indexSalvo = indexer.getIndexSalvo();
		if (indexSalvo < 0
				|| indexSalvo >= container.converterLogicalToPhysical.indexShotBuildAbsolu.length)
			return false;
		final int indexSequence = indexer.getIndexSequence();
		if (indexSequence < 0
				|| indexSequence >= container.converterLogicalToPhysical.indexShotBuildAbsolu[indexSalvo].length)
			return false;
		final int indexShot = indexer.getIndexShot();
		if (indexShot < 0
				|| indexShot >= container.converterLogicalToPhysical.indexShotBuildAbsolu[indexSalvo][indexSequence].length)
			return false;
		final int indexSequenceBuild = indexer.getIndexSequenceBuild();
		if (indexSequenceBuild < 0
				|| indexSequenceBuild >= container.converterLogicalToPhysical.indexShotBuildAbsolu[indexSalvo][indexSequence][indexShot].length)
			return false;
		final int indexShotBuild = indexer.getIndexShotBuild();
		if (indexShotBuild < 0
				|| indexShotBuild >= container.converterLogicalToPhysical.indexShotBuildAbsolu[indexSalvo][indexSequence][indexShot][indexSequenceBuild].length)
			return false;

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void limit(ILogicalIndexerUT log) {
		// Clamps each level into its range from the top down, so the bound for each level uses the
		// already clamped parent indices. A salvo index of 5 with 3 salvos becomes 2, and -1
		// becomes 0.
		if (log.getIndexSalvo() < 0)
			log.setIndexSalvo(0);
		if (log.getIndexSalvo() >= container.converterLogicalToPhysical.indexShotBuildAbsolu.length)
			log.setIndexSalvo(container.converterLogicalToPhysical.indexShotBuildAbsolu.length - 1);

		if (log.getIndexSequence() < 0)
			log.setIndexSequence(0);
		if (log.getIndexSequence() >= container.converterLogicalToPhysical.indexShotBuildAbsolu[log
				.getIndexSalvo()].length)
			log.setIndexSequence(container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()].length - 1);

		if (log.getIndexShot() < 0)
			log.setIndexShot(0);
		if (log.getIndexShot() >= container.converterLogicalToPhysical.indexShotBuildAbsolu[log
				.getIndexSalvo()][log.getIndexSequence()].length)
			log.setIndexShot(container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()].length - 1);

		if (log.getIndexSequenceBuild() < 0)
			log.setIndexSequenceBuild(0);
		if (log.getIndexSequenceBuild() >= container.converterLogicalToPhysical.indexShotBuildAbsolu[log
				.getIndexSalvo()][log.getIndexSequence()][log.getIndexShot()].length)
			log.setIndexSequenceBuild(container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()].length - 1);

		if (log.getIndexShotBuild() < 0)
			log.setIndexShotBuild(0);
		if (log.getIndexShotBuild() >= container.converterLogicalToPhysical.indexShotBuildAbsolu[log
				.getIndexSalvo()][log.getIndexSequence()][log
				.getIndexShot()][log.getIndexSequenceBuild()].length)
			log.setIndexShotBuild(container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()][log.getIndexSequenceBuild()].length
					- 1);
	}

	/** {@inheritDoc} */
	@Override
	public void modulo(ILogicalIndexerUT log) {
		// A negative index becomes 0 rather than counting back from the end, and the result is
		// then wrapped by the level's length. A shot of 7 in a sequence of 3 shots becomes 1, and
		// -2 becomes 0. A level of length 0 makes % throw ArithmeticException.
		int v = log.getIndexSalvo();
		if (v < 0)
			v = 0;
		v = v % container.converterLogicalToPhysical.indexShotBuildAbsolu.length;
		log.setIndexSalvo(v);

		v = log.getIndexSequence();
		if (v < 0)
			v = 0;
		v =
			v % container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()].length;
		log.setIndexSequence(v);

		v = log.getIndexShot();
		if (v < 0)
			v = 0;
		v =
			v % container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()].length;
		log.setIndexShot(v);

		v = log.getIndexSequenceBuild();
		if (v < 0)
			v = 0;
		v =
			v % container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()].length;
		log.setIndexSequenceBuild(v);

		v = log.getIndexShotBuild();
		if (v < 0)
			v = 0;
		v =
			v % container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()][log.getIndexSequenceBuild()].length;
		log.setIndexShotBuild(v);

	}

	/** {@inheritDoc} */
	@Override
	public int getIndexShotBuildAbsolute(ILogicalIndexerUT log) {
		// Same single lookup as the logical-to-physical conversion, returned as a plain int.
		final int ii =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()][log.getIndexSequenceBuild()][log
					.getIndexShotBuild()];
		return ii;
	}

	/** {@inheritDoc} */
	@Override
	public IPhysicalIndexerUT getIndexShotBuildAbsoluteSalvoStart(
		IPhysicalIndexerUT phyOut,
		ILogicalIndexerUT logInp) {
		// Absolute index of the salvo's first shot build, at [salvo][0][0][0][0]. The first
		// sequence, shot and sequence build of that salvo must exist.
		phyOut.set(
				this.container.converterLogicalToPhysical.indexShotBuildAbsolu[logInp.getIndexSalvo()][0][0][0][0]);
		return phyOut;
	}

	/**
	 * Offset of the indexer's position from the first shot build of its salvo: a first index of 40
	 * and a current index of 47 give 7.
	 */
	public int getIndexShotBuildAbsoluteSalvo(ILogicalIndexerUT log) {

		final int firstIndex =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][0][0][0][0];

		final int lastIndex =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log
					.getIndexSalvo()][log.getIndexSequence()][log
					.getIndexShot()][log.getIndexSequenceBuild()][log
					.getIndexShotBuild()];

		return lastIndex - firstIndex;
	}

	public int getShotBuildAbsoluteSalvoLength(LogicalIndexerUT log) {
		// The indices are moved on the object returned by clone(), and only its fields are changed
		// below.
		LogicalIndexerUT localIndex = log.clone();
		// positionne une copie de l'indexeur sur le dernier tir construit de la salvo
		int sequenceLength = this.getSequenceLength(localIndex);// overhead
		// Each length is read after the index above it has been set to that level's last entry, so
		// the chain reaches the last shot build of the salvo.
		localIndex.indexSequence = sequenceLength - 1;

		int shotLength = this.getShotLength(localIndex);// overhead
		localIndex.indexShot = shotLength - 1;

		int sequenceBuildLength = this.getSequenceBuildLength(localIndex);// overhead
		localIndex.indexSequenceBuild = sequenceBuildLength - 1;

		int shotBuildLength = this.getShotBuildLength(localIndex);// overhead
		localIndex.indexShotBuild = shotBuildLength - 1;

		final int firstIndex =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[log.indexSalvo][0][0][0][0];
		final int lastIndex =
			container.converterLogicalToPhysical.indexShotBuildAbsolu[localIndex.indexSalvo][localIndex.indexSequence][localIndex.indexShot][localIndex.indexSequenceBuild][localIndex.indexShotBuild];
		// Span from the first to the last absolute index of the salvo, counting both ends: 40 to
		// 55 gives 16.
		return lastIndex - firstIndex + 1;
	}

	/** {@inheritDoc} */
	@Override
	public int getShotPhysicalLength() {
		// Comes from the physical-to-logical converter, and this is the count the iterables below
		// use.
		return this.container.converterPhysicalToLogical.getShotPhysicalLength();
	}

	/** 
	* Iteration de tous les tirs physiques.
	*/
	public Iterable<PhysicalIndexerUT> getIndexerPhysicalIterator() {
		// Each iterator() call builds a new iterator and reads the shot count at that moment, so
		// the Iterable can be looped more than once.
		return new Iterable<PhysicalIndexerUT>() {
			@Override
			public Iterator<PhysicalIndexerUT> iterator() {
				return new IteratorPhysicalIndexerLimited(getShotPhysicalLength());
			}
		};
	}

	/**
	 * The logical iterator receives this object along with the physical shot count.
	 */
	public Iterable<LogicalIndexerUT> getIndexerLogicalIterator() {
		return new Iterable<LogicalIndexerUT>() {
			@Override
			public Iterator<LogicalIndexerUT> iterator() {
				return new IteratorLogicalIndexerLimited(
						ElectronicScanningPropertys.this,
						getShotPhysicalLength());
			}
		};
	}

	@Override
	public Iterable<IPhysicalIndexerUT> getIndexerPhysicalIterator_AllShotPhysical() {
		return new Iterable<IPhysicalIndexerUT>() {
			@Override
			public Iterator<IPhysicalIndexerUT> iterator() {
				return new IteratorIPhysicalIndexerLimited_ShotPhysical(getShotPhysicalLength());
			}
		};
	}

	@Override
	public Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_AllShotPhysical() {
		return new Iterable<ILogicalIndexerUT>() {

			@Override
			public Iterator<ILogicalIndexerUT> iterator() {
				// Each iterator gets the physical-to-logical converter and its own new
				// LogicalIndexerUT.
				return new IteratorILogicalIndexerLimited_ShotPhysical(ElectronicScanningPropertys.this.container.converterPhysicalToLogical,
						getShotPhysicalLength(), new LogicalIndexerUT());
			}
		};
	}

	public Iterable<LogicalIndexerUT> getFilteredIndexerLogicalIterator(
		IIndexerLogicalFilter paramFilter) {

		final IIndexerLogicalFilter filter = paramFilter;

		return new Iterable<LogicalIndexerUT>() {
			@Override
			public Iterator<LogicalIndexerUT> iterator() {
				// A null filter falls back to the unfiltered logical iterator. Otherwise, a fresh
				// iterator from getIndexerLogicalIterator is wrapped by the filter.
				if (filter != null)
					return new FilteredIteratorIndexerLogical(
							getIndexerLogicalIterator().iterator(), filter);
				else
					return new IteratorLogicalIndexerLimited(
							ElectronicScanningPropertys.this,
							getShotPhysicalLength());
			}
		};
	}

	public Iterable<LogicalIndexerUT> getFilteredIndexerLogicalIterator(
		final Iterable<LogicalIndexerUT> iterable,
		IIndexerLogicalFilter paramFilter) {

		final IIndexerLogicalFilter filter = paramFilter;
		return new Iterable<LogicalIndexerUT>() {
			@Override
			public Iterator<LogicalIndexerUT> iterator() {
				// Wraps whatever iterable is supplied; unlike the overload above, the filter is
				// not checked for null here.
				return new FilteredIteratorIndexerLogical(iterable.iterator(), filter);
			}
		};
	}

	@Override
	public Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_AllShotBuildAbsolute() {

		throw new UnsupportedOperationException();
	}

	@Override
	public Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_ShotBuildAbsolute(
		ILogicalIndexerUT eiStart,
		ILogicalIndexerUT eiEnd) {

		throw new UnsupportedOperationException();
	}
}
