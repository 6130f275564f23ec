/*
 * Builds a one-dimensional echodynamic curve for a TFM treatment zone. When a treatment zone
 * changes, the named calibration zone is looked up and a persistence image is taken from the first
 * RemanenceDelegate model. For each X column inside the zone, the largest sample over the zone's Y
 * rows is written into tabS, which is then pushed as the Y array. initInter sizes the X axis and
 * tabS from the TFM material grid, so it has to run before the first projection.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelND;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.RemanenceDelegate;
import fr.callarex.sourcemanagerr.ModelSourceR;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;

public class ModelEchoDynXZoneTFM extends ModelAscanTFM {
	/**
	 * Constructeur
	 */
	public ModelEchoDynXZoneTFM(ReglagesUs r, ModelSourceREx source, String[] dimId, double[] tabNewX, short[] tabNewY,
			IntervalND bounds) {
		super(r, source, dimId, tabNewX, tabNewY, bounds);
		this.source = source;
		// The salvo comes from the peer source in control zone 0, and its TFM zone list backs
		// getZone for the life of this model.
		raf = (RafaleEx) reg.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId());
		zones = raf.getTFMParam().getDacNumeriqueZones();
	}

	private final RafaleEx raf;
	private final DacNumeriqueZones zones;
	private final ModelSourceREx source;

	short[][] viewTfm = null;

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("idTreatmentZoneModified")
				|| evt.getPropertyName().equals("centerTreatmentZoneModified")
				|| evt.getPropertyName().equals("treatmentZoneModified")) {
			// getZone returns null when no zone carries that name, and the curve is then left as it
			// is.
			ZoneTcgCalib z = getZone(modelSource.getPeerUS().getIdTreatmentZoneModified());
			// On the first handled event, tabS may not be sized yet, so initInter builds it before
			// the projection loop uses it.
			if (viewTfm == null)
				initInter();
			viewTfm = getViewPersistance();
			if (viewTfm != null && z != null) {
				double stepX = tfmSettings.getZoneMmRawMateriau().getStepX();
				double stepY = tfmSettings.getZoneMmRawMateriau().getStepY();
				double minX = tfmSettings.getZoneMmRawMateriau().getMinX();
				double minY = tfmSettings.getZoneMmRawMateriau().getMinY();
				// The +0.5 and Math.round turn millimetres into grid indices: posX=10, minX=0,
				// stepX=0.5 gives debX=20.5 and x1=21; lngX=5 gives 10.5, so x2=31 and columns 21
				// to 30 are scanned.
				double debX = (z.getPosX() - minX) / stepX + 0.5;
				double lngX = z.getLngX() / stepX + 0.5;
				double debY = (z.getPosY() - minY) / stepY + 0.5;
				double lngY = z.getLngY() / stepY + 0.5;
				int x1 = (int) Math.round(debX);
				int x2 = (int) Math.round(debX + lngX);
				int y1 = (int) Math.round(debY);
				int y2 = (int) Math.round(debY + lngY);

				// The indices are clamped to the image so that a zone reaching past the grid does
				// not index outside viewTfm.
				if (x1 < 0)
					x1 = 0;
				if (y1 < 0)
					y1 = 0;
				if (x2 > viewTfm.length)
					x2 = viewTfm.length;
				if (y2 > viewTfm[0].length)
					y2 = viewTfm[0].length;
				// Clearing tabS first drops the previous zone's maxima and leaves every column
				// outside the zone at 0.
				Arrays.fill(tabS, (short) 0);
				// nouveau calcul de tabS
				for (int i = x1; i < x2; i++) {
					for (int j = y1; j < y2; j++) {
						short v = viewTfm[i][j];
						// Only values above the current entry replace it, so samples below 0 never
						// show, because the floor is the cleared 0.
						if (v > tabS[i])
							tabS[i] = v;
					}
				}
				setTaby(tabS);
				fireStructureChanged();
			}
		}
		// The parent handler runs for every event, whether or not it was a zone event.
		super.propertyChange(evt);
	}

	@Override
	protected void initInter() {
		IntervalND inter = getBounds();
		if (reg == null)
			return;
		if (raf == null) {
			return;
		}
		TFMSettings ts = raf.getParametresGeneraux().getTFMSettings();
		if (ts == null) {
			return;
		}
		int nbStep = ts.getTfmParametresMateriau().getTFMHeightPt();
		double min = ts.getZoneMmRawMateriau().getMinX();
		double max = ts.getZoneMmRawMateriau().getMaxX();
		step = ts.getZoneMmRawMateriau().getStepX();

		nbStep = ts.getTfmParametresMateriau().getTFMWidthPt();
		double[] newTabX = (double[]) super.getArrayValues(0);
		// The arrays are reallocated only when the point count differs, so an existing tabS buffer
		// is otherwise kept and reused.
		if ((newTabX == null) || (newTabX.length != nbStep)) {
			newTabX = new double[nbStep];
			tabS = new short[nbStep];
			tabInt = new int[nbStep * 2];
			for (int i = 0; i < nbStep; ++i) {
				// Each X value is min plus i steps, for example min=-20 and step=0.5 give -20,
				// -19.5, -19.
				newTabX[i] = min + (i * step);
			}
			setTabx(newTabX);
			setTaby(tabS);
		}
		// The bounds object is changed in place, and fireStructureChanged tells listeners to
		// reread it.
		inter.getMins()[0] = min;
		inter.getMaxs()[0] = max;
		this.fireStructureChanged();
	}

	private ZoneTcgCalib getZone(String name) {
		if (zones.getZoneTcgCalibsLength() == 0)
			return null;
		for (ZoneTcgCalib z : zones.getZoneTcgCalibs()) {
			// The first zone whose name matches is returned, so any later zone with the same name
			// is ignored.
			if (z.getNom().equals(name)) {
				return z;
			}
		}
		return null;
	}

	/**
	 * Returns the persistence copy from the first RemanenceDelegate model found, or null when
	 * there is none. The outer loop stops once a copy is taken, so a later source cannot replace
	 * it.
	 */
	private short[][] getViewPersistance() {
		short[][] view = null;
		SourceManagerREx src = ((SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
				.getSourceManagerR());
		// parcours des sousSource
		for (int j = 0; view == null && j < src.getSourceRsLength(); j++) {
			for (int i = 0; i < src.getSourceRs(j).getModelSourceRsLength(); i++) {
				ModelSourceR modelSrc = src.getSourceRs(j).getModelSourceRs(i);
				ModelND m = modelSrc.getModelND();
				if (m != null && m instanceof RemanenceDelegate) {
					view = ((RemanenceDelegate) m).getViewRemanenceClone();
					break;
				}
			}
		}
		return view;
	}
}
