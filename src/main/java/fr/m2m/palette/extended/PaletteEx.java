/*
 * Extends Palette with a segmentation manager and a particular-values manager, and adds both to
 * the model list. setEqualTo first copies the base state. Then, under a lock on this object, it
 * replaces the segmentations, the first smoothing value and the particular values with those of a
 * clone of the source's managers, or clears them when the source has no such manager, and copies
 * the converter state. It finishes by calling changed() then reseted(). clone builds a new
 * PaletteEx and fills it through setEqualTo.
 */
package fr.m2m.palette.extended;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;
import fr.m2m.palette.extended.segmentation.SegmentationManager;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * palette etendue contenant les values particulieres et la segmentation 
 *
 */
@XmlRootElement(name = "paletteEx")
public class PaletteEx extends Palette {

	private static final long serialVersionUID = 7595987269619702924L;

	public PaletteEx() {
		super();
		// The manager field initializers run right after super(), so both managers already exist
		// when changed() is called.
		this.changed();
	}

	private SegmentationManager segmentationManager = new SegmentationManager();

	private ParticularValuesManager particularValuesManager = new ParticularValuesManager();

	public SegmentationManager getSegmentationManager() {
		return segmentationManager;
	}

	public ParticularValuesManager getParticularValuesManager() {
		return particularValuesManager;
	}

	@Override
	public ArrayList<ModelManager> getModel() {
		// Appends to the base class's list, so the two extended managers come after the base ones.
		ArrayList<ModelManager> res = super.getModel();
		res.add(this.getSegmentationManager());
		res.add(this.getParticularValuesManager());
		return res;
	}

	@Override
	public void setEqualTo(Palette palette) {
		super.setEqualTo(palette);

		synchronized (this) {

			ModelManager manager = palette.getManager(SegmentationManager.class);

			if (manager != null) {
				segmentationManager.getSegmentations().clear();
				// The segmentations come from a clone of the source manager rather than from the
				// source itself; buildSmoothing then recomputes from the new list and the copied
				// first smoothing value.
				segmentationManager.getSegmentations().addAll(
						((SegmentationManager) manager.clone()).getSegmentations());
				segmentationManager.getFirstSmooth().setValue(
						((SegmentationManager) manager).getFirstSmooth().getValue());
				segmentationManager.buildSmoothing();
			} else {
				segmentationManager.getSegmentations().clear();
			}

			manager = palette.getManager(ParticularValuesManager.class);

			if (manager != null) {
				particularValuesManager.getParticularValues().clear();
				particularValuesManager.getParticularValues().addAll(
						((ParticularValuesManager) manager.clone()).getParticularValues());
			} else {
				particularValuesManager.getParticularValues().clear();
			}

			if (palette.getConverter() != null) {
				this.getConverter().setEqualTo(palette.getConverter());
			}
		}

		// Notifications fire after the synchronized block ends, once all copying is done.
		this.changed();

		this.reseted();
	}

	@Override
	public Palette clone() {
		PaletteEx palette = new PaletteEx();
		palette.setEqualTo(this);

		return palette;

	}

	public void setSegmentationManager(SegmentationManager segmentationManager) {
		this.segmentationManager = segmentationManager;
	}

	public void setParticularValuesManager(ParticularValuesManager particularValuesManager) {
		this.particularValuesManager = particularValuesManager;
	}
}
