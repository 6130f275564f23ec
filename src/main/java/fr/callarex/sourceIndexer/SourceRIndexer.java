/*
 * Answers position, settings and scanning queries from a SourceREx, using the same zone-0 lookups
 * as SourceIndexer. It has no gate: the gate index is -1 both in the indexer base and from
 * getGateIndex.
 */
package fr.callarex.sourceIndexer;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysCatalog;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.sourcemanagerrextend.SourceREx;

public class SourceRIndexer extends AbstractSourceIndexer {

	SourceREx source;

	public SourceRIndexer( SourceREx peer ) {
		source = peer;
	}

	@Override
	public ElectronicScanningPropertys getElectronicScanningProperty() {
		// The cast requires control zone 0 to be a ControleZoneEx, otherwise ClassCastException;
		// the first scanning entry of its catalog is returned.
		ElectronicScanningPropertysCatalog catalog = ((ControleZoneEx) source.getReglagesUs().getControle().getControleZones(0)).getElectronicScanningPropertyCatalog();
		return catalog.getScanning(0);
	}

	/**
	 * Like SourceIndexer this returns a new object on each call, so callers never share
	 * or change one another's indexer base.
	 */
	@Override
	public ElectronicIndexerUT getIndexerBase() {
		// Built fresh rather than cloned from a stored template, with every id read from the
		// source at call time.
		ElectronicIndexerUT base = new ElectronicIndexerUT();
		base.indexLogical.indexSalvo = source.getSalvoId();
		base.indexLogical.indexSequence = source.getSequenceId();
		base.indexLogical.indexShot = source.getShotInSequenceId();
		base.indexLogical.indexSequenceBuild = source.getSequenceReconsId();
		base.indexLogical.indexShotBuild = source.getSignalId();
		base.indexElementaryChannel = source.getChannelId();
		// Gate and peak both start at -1, and getGateIndex also always returns -1.
		base.indexGate = -1;
		base.indexPeak = -1;
		return base;
	}

	@Override
	protected ControleZoneEx getControleZone() {
		return (ControleZoneEx) source.getReglagesUs().getControle().getControleZones(0);
	}

	@Override
	public int getSalvoIndex() { return source.getSalvoId(); }

	@Override
	public int getSequenceIndex() { return source.getSequenceId(); }

	@Override
	public int getShotIndex() { return source.getShotId(); }

	@Override
	public int getSequenceBuildIndex() { return source.getSequenceReconsId(); }

	@Override
	public int getShotBuildIndex() { return source.getSignalId(); }

	@Override
	public int getSkewIndex() { return source.getSkewId(); }

	@Override
	public int getBigleIndex() { return source.getBigleId(); }

	@Override
	public int getChannelIndex() { return source.getChannelId(); }

	@Override
	public int getGateIndex() { return -1; }

	@Override
	public ReglagesUsEx getReglagesUs() { return (ReglagesUsEx) source.getReglagesUs(); }

	@Override
	public TypeApplicationGeneric getTypeApplication() {
		return TypeApplicationGeneric.getFromAcqui( source.getViewerBuildingApplicationType() );
	}

}
