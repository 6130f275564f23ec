/*
 * A T-scan model whose Materiau TFM image passes through a TfmCorrected delegate before display.
 * initDimensions sets tfmSettings and the direction flag, then builds the delegate and sizes the
 * raw buffer. updateData reads raw ints from the fifo, and the delegate writes corrected values
 * into tfmValues. The position methods forward to the delegate, and ITfmModel lets the delegate
 * query the direction and plane offset of this model.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.acquire.imaging.tfm.ITfmModel;
import fr.m2m.acquire.imaging.tfm.TfmCorrected;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

import java.awt.geom.Point2D;

public class ModelTscanCorrected extends ModelTscan implements ITfmModel{

	/**
	 * Created in initDimensions; any call before that finds it null.
	 */
	private TfmCorrected correctionDelegate;
	
	protected ModelTscanCorrected(ReglagesUs reglages, ModelSourceREx source, String[] dims) {
		super(reglages, source, dims);
	}

	@Override
	protected void initDimensions(){
		final ParametresGenerauxEx pg = this.getRafale().getParametresGeneraux();
		this.tfmSettings = pg.getTFMSettings();
		final int sensCs=this.getRafale().getParametresGeneraux().getConfigurationSensCS();
		// Only ever set to true here, never reset.
		if(sensCs==1){
			this.directionInverse = true;
		}
		// The delegate receives this model, so tfmSettings and directionInverse are set first.
		this.correctionDelegate = new TfmCorrected(this);
		this.correctionDelegate.initDimensions(); 
		this.tfmValuesInt = new int[this.tfmSettings.getTfmParametresMateriau().getTFMWidthPt() * this.tfmSettings.getTfmParametresMateriau().getTFMHeightPt()];
	}

	@Override
	protected void  updateData(FifoOutDesc outDesc) {
		if (this.modelSource == null) {
			return;
		}
		final int nbColSrc = this.tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
		final int colLengthSrc = this.tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		// Reads width*height ints at the TFM descriptor offset; the delegate then fills tfmValues
		// from that raw buffer.
		ByteBufferUtil.get(this.tfmValuesInt, 0, nbColSrc * colLengthSrc,
				outDesc.fifoData.buff, this.dataDescTFM.offset);
		this.correctionDelegate.updateData(this.tfmValuesInt, this.tfmValues);
	}

	public TfmCorrected.Index getIndicesTFMFromPosCorrected(double posX, double posY) {
		return this.correctionDelegate.getIndicesTFMFromPosCorrected(posX, posY);
	}

	public Point2D getPosMMInTFMRaw(double posX, double posY) {
		return this.correctionDelegate.getPosMMInTFMRaw(posX, posY);
	}

	public Point2D getPosMMInTFMRaw(TfmCorrected.Index indexTfm) {
		return this.correctionDelegate.getPosMMInTFMRaw(indexTfm);
	}

	public Point2D getPointCorrected(Point2D ptRaw) {
		return this.correctionDelegate.getPointCorrected(ptRaw);
	}

	@Override
	public boolean isDirectionInverse() {
		return this.directionInverse;
	}

	@Override
	public double getOffsetPlanControl() {
		// Always zero for this model.
		return 0;
	}
	
}
