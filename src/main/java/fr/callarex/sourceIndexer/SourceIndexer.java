/*
 * Answers position, settings and scanning queries for a SourceEx, reading the current salvo,
 * sequence, shot, channel and gate from it on each call. Scanning properties and settings come
 * from control zone 0.
 */
package fr.callarex.sourceIndexer;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysCatalog;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.sourcemanagerextend.SourceEx;

public class SourceIndexer extends AbstractSourceIndexer {

	SourceEx source;
	/**
	 * Template indexer created once in the constructor; getIndexerBase hands out clones of it
	 * rather than the template.
	 */
	ElectronicIndexerUT base;

	public SourceIndexer( SourceEx peer ) {
		source = peer;
		base = new ElectronicIndexerUT();
	}

	@Override
	public ElectronicScanningPropertys getElectronicScanningProperty() {
		// Takes the first scanning entry of zone 0's catalog. The cast requires that zone to be a
		// ControleZoneEx, otherwise ClassCastException.
		ElectronicScanningPropertysCatalog catalog = ((ControleZoneEx) source.getReglagesUs().getControle().getControleZones(0)).getElectronicScanningPropertyCatalog();
		return catalog.getScanning(0);
	}

	@Override
	public ElectronicIndexerUT getIndexerBase() {
		// Clones the template, then overwrites logical position, channel and gate with the
		// source's current values. indexPeak starts at -1, and IndexerFactory.createViewIndexer
		// overwrites it with its echo number.
		ElectronicIndexerUT indexRes = base.clone();
		indexRes.indexLogical.indexSalvo = source.getNumRafale();
		indexRes.indexLogical.indexSequence = source.getNumSequence();
		indexRes.indexLogical.indexShot = source.getNumShotInSequence();
		indexRes.indexLogical.indexSequenceBuild = source.getNumSequenceRec();
		indexRes.indexLogical.indexShotBuild = source.getNumSignalRec();
		indexRes.indexElementaryChannel = source.getNumVoie();
		indexRes.indexGate = source.getNumPorte();
		indexRes.indexPeak = -1;
		return indexRes;
	}

	@Override
	protected ControleZoneEx getControleZone() {
		return (ControleZoneEx) source.getReglagesUs().getControle().getControleZones(0);
	}

	@Override
	public int getSalvoIndex() { return source.getSalvoId(); }

	@Override
	public int getSequenceIndex() { return source.getNumSequence(); }

	@Override
	public int getShotIndex() { return source.getNumTir(); }

	@Override
	public int getSequenceBuildIndex() { return source.getNumSequenceRec(); }

	@Override
	public int getShotBuildIndex() { return source.getNumSignalRec(); }

	@Override
	public int getSkewIndex() { return source.getNumSkew(); }

	@Override
	public int getBigleIndex() { return source.getNumBigle(); }

	@Override
	public int getChannelIndex() { return source.getNumVoie(); }

	@Override
	public int getGateIndex() { return source.getNumPorte(); }

	@Override
	public ReglagesUsEx getReglagesUs() { return (ReglagesUsEx) source.getReglagesUs(); }

	@Override
	public TypeApplicationGeneric getTypeApplication() {
		return TypeApplicationGeneric.getFromAcqui( source.getViewerBuildingApplicationType() );
	}

}
