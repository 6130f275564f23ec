/*
 * Catalog of scanning properties that converts between logical and physical indexers and looks
 * properties up in three ways: by a global long scanning index, by an int key, or by trigger type.
 * It also exposes the trigger flow manager and the kind of abstract array size in use. The four
 * conversion overloads are told apart only by their parameter types, so a maintainer must pass the
 * logical or physical indexer in the position its overload expects.
 */
package fr.m2m.lib.electronicscanningut.declare;

import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize;

/**
 * Ce define une classe est collecte qui definie le mecanisme definie. Ce
 * function recoie les declanchement electronic viat
 * FilterShotElectronicIndexer .
 */
public interface IElectronicScanningPropertysCatalog {

    /**
     * Logical-to-physical conversion driven by an int physical indexer value.
     */
    IPhysicalIndexerUT conversion(LogicalIndexerUT logicalIndexerCur, int indexerPhysical);

    /**
     * Logical-to-physical conversion that also starts from a current physical indexer and applies
     * a synchro delta.
     */
    IPhysicalIndexerUT conversion(PhysicalIndexerUT physicalIndexerCur, LogicalIndexerUT logicalIndexerCur, int synchroDelta);

    /**
     * Physical-to-logical conversion using a synchro delta.
     */
    ILogicalIndexerUT conversion(PhysicalIndexerUT physicalIndexerCur, int synchroDelta);

    ILogicalIndexerUT conversion(LogicalIndexerUT logicalIndexerCur, PhysicalIndexerUT physicalIndexer, int synchroDelta);

    ElectronicScanningPropertys get(long indexGlobalScanning);

    ElectronicScanningPropertys getScanning(int indexKey);

    ElectronicScanningPropertys getScanning(TriggerType triggerType);

    ManagerTriggerFlowV1 getManagerTriggerFlow();

    IArrayAbstractSize.TypeArrayAbstractSize getTypeArrayAbstractSize();

    /**
     * Les element en l'indice et organisee geometique
     * (configuration namuelle).
     * 
     * @return
     */
    int size();

}
