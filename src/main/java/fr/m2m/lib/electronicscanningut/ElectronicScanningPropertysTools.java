/*
 * Gathers helpers for electronic scanning properties: a three-valued flag with guarded boolean
 * conversion, and list-to-array conversions. It also holds a synchronized catalog that stores one
 * value per trigger type and resolves trigger indexes through a ManagerTriggerFlowV1. An iterator
 * turns a list of absolute shot-build indexes into indexers, and a debug dump logs the
 * logical-to-physical indexing tree. The catalog and the iterator each reuse one mutable object
 * across calls instead of creating one per result.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLink;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUTLinkGroup;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.java.util.MArrayIndexedAbsoluteExpandableSynchronized;
import fr.m2m.lib.java.util.MArrayIndexedLinkSynchronized;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize.TypeArrayAbstractSize;
import fr.m2m.lib.java.util.declare.IArrayIndexedAccess;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.util.List;

public class ElectronicScanningPropertysTools
{

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Structure.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Type trois état. Converstion en booléen possible.
	 */
	public static enum Threelean
	{
		False, Undefined, True;

		/**
		 * Returns true exactly for the values getBoolean accepts, so Undefined or null give false;
		 * check it first to avoid that method's exception.
		 */
		public static boolean isBooleanPossible(Threelean t)
		{
			if(t == Threelean.False)
				return true;
			else if(t == Threelean.True)
				return true;
			else
				return false;
		}

		/**
		 * @throws RuntimeException si conversion indisponible.
		 */
		public static boolean getBoolean(Threelean t)
		{
			// A null argument falls through to the else branch and throws, like Undefined.
			if(t == Threelean.False)
				return false;
			else if(t == Threelean.True)
				return true;
			else
				throw new RuntimeException("conversion not possible for undifined value");
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Tools - Converstion.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static int[] getArrayInteger(List<Integer> list)
	{
		// Unboxes the elements in list order; a null element throws NullPointerException during
		// unboxing, and an empty list gives an empty array.
		int[] array = new int[list.size()];
		for(int i = 0; i < array.length; i++)
			array[i] = list.get(i);
		return array;
	}

	public static ElectronicIndexerUTLinkGroup getArrayLink(List<ElectronicIndexerUTLink> list)
	{
		// toArray fills the presized array, so the group receives the links in list order.
		ElectronicIndexerUTLink array[] = new ElectronicIndexerUTLink[list.size()];
		ElectronicIndexerUTLinkGroup group = new ElectronicIndexerUTLinkGroup(list.toArray(array));
		return group;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Tools - Structure.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static class ListTriggerTypeCatalog<T> extends MArrayIndexedLinkSynchronized<T>
	{
		/**
		 * Scratch TriggerType that every getValue(int) call rewrites; since all callers share it,
		 * it is written only inside the catalog lock.
		 */
		final TriggerType triggerType = new TriggerType(-1);
		final ManagerTriggerFlowV1 managerTriggerFlow;

		public ListTriggerTypeCatalog(TypeArrayAbstractSize typeArray, Class<T> classBase,
				ManagerTriggerFlowV1 managerTriggerFlow)
		{
			// The backing array must exist before the superclass constructor runs, which is why
			// createArray is static.
			super(createArray(typeArray, classBase), true);
			this.managerTriggerFlow = managerTriggerFlow;
		}

		/**
		 * @throws RuntimeException si type non supporté.
		 */
		private static final <T> IArrayIndexedAccess<T> createArray(TypeArrayAbstractSize typeArray,
				Class<T> classBase)
		{
			// Only EArrayAbsoluteExpandable is handled; every other TypeArrayAbstractSize value
			// throws at construction.
			switch(typeArray)
			{
			case EArrayAbsoluteExpandable:
				IArrayIndexedAccess<T> array = new MArrayIndexedAbsoluteExpandableSynchronized<T>(classBase, true);
				return array;
			default:
				throw new RuntimeException("type array not supported : " + typeArray.name());
			}
		}

		public ManagerTriggerFlowV1 getManagerTriggerFlow()
		{
			return managerTriggerFlow;
		}

		public void add(TriggerType type, T value)
		{
			// The slot is the trigger type's index, and addSet runs under the catalog lock.
			synchronized(getLocker())
			{
				addSet(type.getIndexTypeTrigger(), value);
			}
		}

		/**
		 * Cette méthode est asynchrone.
		 */
		public T getValue(TriggerType type)
		{
			// Reads the slot at the type's index without taking the lock.
			return get(type.getIndexTypeTrigger());
		}

		public T getValue(int indexTrigger)
		{
			// The lock covers both steps because the flow rewrites the shared triggerType, which
			// is then read. With the Multi2000 manager's single-type flow, for example, index 5
			// becomes type 0 and slot 0 is returned.
			synchronized(getLocker())
			{
				managerTriggerFlow.getType(triggerType, indexTrigger);
				T element = getValue(triggerType);
				return element;
			}
		}

	}

	/**
	 * Itérateur spécifique.
	 */
	public static class IteratorElectronicListShotBuildSelection
			implements fr.m2m.lib.java.lang.IteratorVolatile<IElectronicIndexerUT>
	{
		final ElectronicScanningPropertys property;
		/**
		 * Position in listIndexShotBuildAbsolute of the last element returned; -1 before the first
		 * next.
		 */
		int indexInListShotBuildAbsolute = -1;
		final int[] listIndexShotBuildAbsolute;
		final int listIndexShotBuildAbsoluteLength;
		final ElectronicIndexerUT indexer;

		public IteratorElectronicListShotBuildSelection(ElectronicScanningPropertys prop,
				int[] listIndexShotBuildAbsolute, ElectronicIndexerUT electronicIndexerSelection)
		{
			this.property = prop;
			this.listIndexShotBuildAbsolute = listIndexShotBuildAbsolute;
			this.listIndexShotBuildAbsoluteLength = listIndexShotBuildAbsolute.length;
			// One ElectronicIndexerUT is built from the selection indexer here and then reused:
			// each next overwrites it and returns that same object, so a result kept across calls
			// changes.
			indexer = new ElectronicIndexerUT(electronicIndexerSelection);
		}

		@Override
		public boolean hasNext()
		{
			// With three indexes the position moves -1, 0, 1, 2, and hasNext turns false at 2.
			return indexInListShotBuildAbsolute + 1 < listIndexShotBuildAbsoluteLength;
		}

		@Override
		public ElectronicIndexerUT next()
		{
			// There is no hasNext check here: calling next past the end throws
			// ArrayIndexOutOfBoundsException from the array read.
			indexInListShotBuildAbsolute++;
			int indexShotBuildAbsolute = listIndexShotBuildAbsolute[indexInListShotBuildAbsolute];
			indexer.indexInSelection = indexInListShotBuildAbsolute;
			// property.conversion receives the indexer's logical index and the absolute shot-build
			// index; indexInSelection holds the position in the list, not the absolute value.
			property.conversion(indexer.indexLogical, indexShotBuildAbsolute);
			return indexer;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Tools - Debug.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Permet de fournir toutes les informations d'indexation. Permet aussi de tester.
	 */
	public static void info(MonitorDebug bug, ElectronicScanningPropertys prop)
	{
		String s = "";
		String prefixByLine = "> ";

		// The tree is conv.indexShotBuildAbsolu, indexed by salvo, sequence, shot, sequence build
		// and then shot build; the four totals come from a cleared LogicalIndexerUT.
		ConverterLogicalToPhysical conv = prop.container.converterLogicalToPhysical;

		try
		{
			LogicalIndexerUT log = new LogicalIndexerUT();

			log.clear();

			int maxSeq = prop.getSequenceLength(log);
			int maxShot = prop.getMaxShotLengthForSalvo(log);
			int maxSeqB = prop.getSequenceBuildLength(log);
			int maxShotB = prop.getShotBuildLength(log);

			bug.Info(s = String.format("sequence...........: %2d ", maxSeq));
			bug.Info(s = String.format("max shot...........: %2d ", maxShot));
			bug.Info(s = String.format("max sequence build.: %2d ", maxSeqB));
			bug.Info(s = String.format("max shot build.....: %2d ", maxShotB));

			// The loops keep their counters directly in log's fields, so log follows the current
			// position in the tree.
			log.indexSalvo = 0;
			for(; log.indexSalvo < conv.indexShotBuildAbsolu.length; log.indexSalvo++)
			{
				int seqLength = conv.indexShotBuildAbsolu[log.indexSalvo].length;

				bug.Info(s = String.format(prefixByLine + "Salvo.........: %2d Seq[%d]", log.indexSalvo, seqLength));

				log.indexSequence = 0;
				for(; log.indexSequence < conv.indexShotBuildAbsolu[log.indexSalvo].length; log.indexSequence++)
				{
					int shotLength = conv.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence].length;

					bug.Info(s = String.format(prefixByLine + " Seq..........: %2d Shot[%d]", log.indexSequence,
							shotLength));

					log.indexShot = 0;
					for(; log.indexShot < conv.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence].length; log.indexShot++)
					{
						int seqBuildLength = conv.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot].length;

						bug.Info(s = String.format(prefixByLine + "  Shot........: %2d SeqB[%d]", log.indexShot,
								seqBuildLength));

						log.indexSequenceBuild = 0;
						for(; log.indexSequenceBuild < conv.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot].length; log.indexSequenceBuild++)
						{
							int shotBuildLength = conv.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot][log.indexSequenceBuild].length;

							// A sequence-build line is logged only when the shot-build count is
							// not 1 or the shot has more than one sequence build; a plain
							// one-to-one entry prints nothing.
							if(shotBuildLength != 1)
							{
								bug.Info(s = String.format(prefixByLine + "   Seq..Build.: %2d ShotB[%d]",
										log.indexSequenceBuild, shotBuildLength));
								bug.Info(s = String.format(prefixByLine + "    Shot.Build: %2d ", log.indexShotBuild));
							}
							else if(seqBuildLength != 1)
							{
								bug.Info(s = String.format(prefixByLine + "   Seq..Build.: %2d ShotB[%d]",
										log.indexSequenceBuild, shotBuildLength));
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any exception during the walk ends the dump with a single error line; lines already
			// logged remain.
			bug.Error("execption");
		}
	}

}
