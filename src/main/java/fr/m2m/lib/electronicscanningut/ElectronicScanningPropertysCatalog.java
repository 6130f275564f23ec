/*
 * Keeps one ElectronicScanningPropertys entry per trigger, stored in the ListTriggerTypeCatalog
 * base, and finds an entry either by trigger index or by TriggerType. Each conversion overload
 * first looks up the entry for the given trigger. It then hands that entry's own conversion a
 * target indexer and a source indexer: physical to logical, or logical to physical. When the
 * caller passes no target, a fresh indexer is created for each call.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningPropertysCatalog;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * Contient les propriétés de scannings obtenus à chaque déclenchement.
 */
public class ElectronicScanningPropertysCatalog extends ElectronicScanningPropertysTools.ListTriggerTypeCatalog<ElectronicScanningPropertys> implements IElectronicScanningPropertysCatalog {
	
	public static final transient int UNDEFINED = -1;
	
	/**
	 * Shares the container's monitor, so catalog and container debug output go to the same
	 * channel.
	 */
	public static final transient MonitorDebug debug = ElectronicScanningPropertysContainer.debug;

	protected ElectronicScanningPropertysCatalog(IArrayAbstractSize.TypeArrayAbstractSize typeArray, ManagerTriggerFlowV1 managerTriggerFlow) {
		// The element class is fixed to ElectronicScanningPropertys, so the base catalog only ever
		// holds that type.
		super(typeArray, ElectronicScanningPropertys.class, managerTriggerFlow);
	}

	@Override
	public int size() {
		// The used length is narrowed to int by the cast, so size is only meaningful while the
		// count fits in an int.
		return (int)getLengthUsed();
	}
	
	/**
	 * Protected so that only subclasses fill the catalog, as ElectronicScanningPropertysMulti2000
	 * does once per trigger it builds.
	 */
	protected void addScanning(ElectronicScanningPropertys scanningPropertys) {
		add(scanningPropertys);
	}

	@Override
	public ElectronicScanningPropertys getScanning(int indexTrigger) {
		return getValue(indexTrigger);
	}
	@Override
	public ElectronicScanningPropertys getScanning(TriggerType triggerType) {
		return getValue(triggerType);
	}

	@Override
	public IPhysicalIndexerUT conversion(PhysicalIndexerUT phy, LogicalIndexerUT log, int indexTrigger) {
		// The result is the physical indexer phy, filled from log, for the entry at indexTrigger.
		return getScanning(indexTrigger).conversion(phy, log);
	}
	@Override
	public IPhysicalIndexerUT conversion(LogicalIndexerUT log, int indexTrigger) {
		// Supplies a new PhysicalIndexerUT as the target, so each call returns a separate object.
		return conversion(new PhysicalIndexerUT(), log, indexTrigger);
	}
	@Override
	public ILogicalIndexerUT conversion(LogicalIndexerUT log, PhysicalIndexerUT phy, int indexTrigger) {
		return getScanning(indexTrigger).conversion(log, phy);
	}
	@Override
	public ILogicalIndexerUT conversion(PhysicalIndexerUT phy, int indexTrigger) {
		// Supplies a new LogicalIndexerUT as the target, mirroring the physical-to-logical
		// direction above.
		return conversion(new LogicalIndexerUT(), phy, indexTrigger);
	}

	public ILogicalIndexerUT conversion(TriggerType triggerType, IPhysicalIndexerUT phy) {
		// Same as the index-based overloads, except the entry is looked up by TriggerType instead
		// of by position.
		return getScanning(triggerType).conversion(new LogicalIndexerUT(), phy);
	}

	public IPhysicalIndexerUT conversion(TriggerType triggerType, ILogicalIndexerUT log) {
		return getScanning(triggerType).conversion(new PhysicalIndexerUT(), log);
	}

	public IPhysicalIndexerUT conversion(TriggerType triggerType, IPhysicalIndexerUT phy, ILogicalIndexerUT log) {
		return getScanning(triggerType).conversion(phy, log);
	}

	public ILogicalIndexerUT conversion(TriggerType triggerType, ILogicalIndexerUT log, IPhysicalIndexerUT phy) {
		return getScanning(triggerType).conversion(log, phy);
	}

}
