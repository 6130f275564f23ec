package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanagerr.MeasureArea;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

/**
 * Measurement area over 12 dimensions. posMin and posMax are the arrays from getMins and getMaxs,
 * shared with measureArea, so writes to them move the area directly.
 */
public class ModelMeasure extends IntervalNDImplEx implements USModel, GroupedObject, CurrentReglageUser {

	private static final int DIM_PROF_NUM_INDX = 0;
	private static final int DIM_AMPLITUDE_INDX = 1;
	private static final int DIM_SEQ_INDX = 2;
	private static final int DIM_SHOT_INDX = 3;
	private static final int DIM_CHANNEL_INDX = 4;
	private static final int DIM_FREQ_FFT_INDX = 5;
	private static final int DIM_GAIN_FFT_INDX = 6;
	private static final int DIM_TIME_INDX = 7;
	private static final int DIM_SEQ_REC_INDX = 8;
	private static final int DIM_SHOT_REC_INDX = 9;

	private static final int DIM_TSCAN_X = 10;

	private static final int DIM_TSCAN_Y = 11;

	private static final int NB_DIMS = 12;

	private static final boolean dimensionsInitialized = false;

	/**
	 * Le modele de la sous source
	 */
	private ModelSourceREx modelSource;

	/** Tableau des positions minimums */
	private double[] posMin = null;

	/** Tableau des positions maximums */
	private double[] posMax = null;
	private MeasureArea measureArea = null;
	private int numZone = 0;

	public ModelMeasure(ModelSourceREx source, MeasureArea modelMeasure) {
		super();
		measureArea = modelMeasure;
		modelSource = source;
		this.src = source.getPeerUS();

		try {
			setDimensions(ModelCurseur.getTabOnAllDim(modelSource));
		} catch (PropertyVetoException pve) {
			(new AppliException(pve)).process();
		}
	}

	private ReglagesUs reglage = null;
	private SourceREx src = null;

	@Override
	public void setReglagesUs(ReglagesUs r, ModelSourceREx source) {
		reglage = r;
		modelSource = source;
		src = null;
		if (source != null)
			src = source.getPeerUS();

		// si r est null le reste est inutile et plantera si executee,
		// donc on court circuite cette methode
		if (reglage == null) {
			return;
		}

		try {

			setDimensions(ModelCurseur.getTabOnAllDim(modelSource));
		} catch (PropertyVetoException pve) {
			(new AppliException(pve)).process();
		}
		// src is non-null here because a null source also gives a null reglage path only if r is
		// null; a non-null r with a null source would fail at this line.
		Rafale raf = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId());
		int nbS = raf.getSequencesLength();
		int nbShot = raf.getSequences(0).getTirsLength();
		// The sequence and shot bounds cover the middle half. Example: with 8 sequences, 2 to 6,
		// converted to the dimension's unit for sequences only.
		posMin[DIM_SEQ_INDX] = nbS / 4;
		posMax[DIM_SEQ_INDX] = (3 * nbS) / 4;

		// conversion en unite de la DataDimension

		DUnit unitSrc = getDataDimensions(DIM_SEQ_INDX).getUnit();
		LinearConverter converter = (LinearConverter) unitSrc.getUnitsConverters()[0];
		posMin[DIM_SEQ_INDX] = converter.convertTo(posMin[DIM_SEQ_INDX]);
		posMax[DIM_SEQ_INDX] = converter.convertTo(posMax[DIM_SEQ_INDX]);

		posMin[DIM_SHOT_INDX] = nbShot / 4;
		posMax[DIM_SHOT_INDX] = (3 * nbShot) / 4;

		if (raf.getParametresGeneraux().getIsTfm()) { // tfm
			Zone2D zone = ((ParametresGenerauxEx) raf.getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau();
			// Same middle-half rule in mm for the TFM X and Y axes. Example: X from 0 to 40 gives
			// 10 to 30.
			posMin[DIM_TSCAN_X] = zone.getMinX() + (zone.getMaxX() - zone.getMinX()) / 4;
			posMax[DIM_TSCAN_X] = zone.getMaxX() - (zone.getMaxX() - zone.getMinX()) / 4;
			posMin[DIM_TSCAN_Y] = zone.getMinY() + (zone.getMaxY() - zone.getMinY()) / 4;
			posMax[DIM_TSCAN_Y] = zone.getMaxY() - (zone.getMaxY() - zone.getMinY()) / 4;
		}
	}

	/**
	 * Methode generale pour le changement de dimensions
	 * 
	 * @param dimensions le tableau de dimension
	 * @throws PropertyVetoException
	 */
	public void setDimensions(DataDimension[] dimensions) throws PropertyVetoException {
		super.setDataDimensions(dimensions);
		// Saved bounds from the MeasureArea win; otherwise -1 marks every axis as unset, because 0
		// is a valid position.
		if (measureArea.getPosMins() != null) {
			setMins(measureArea.getPosMins());
			setMaxs(measureArea.getPosMaxs());
			posMin = getMins();
			posMax = getMaxs();
		} else {
			// tableau des minima et maxima
			posMin = getMins();
			posMax = getMaxs();
			// default values
			for (int i = 0; i < posMin.length; i++) {
				posMin[i] = -1; // 0 non pris en compte!
				posMax[i] = -1; // 0 non pris en compte!
			}
			measureArea.setPosMins(posMin);
			measureArea.setPosMaxs(posMax);
		}
	}

	/**
	 * Initialise/actualise la dimension x d'apres le reglage us
	 */
	public void updateDimProfNum() {
		try {
			int idSalvo = 0;
			ParametresGenerauxEx ex = null;
			if (src != null)
				idSalvo = this.src.getSalvoId();
			if (reglage != null && reglage.getControle() != null && reglage.getControle().getControleZones(0) != null
					&& reglage.getControle().getControleZones(0).getRafales() != null
					&& reglage.getControle().getControleZones(0).getRafales(idSalvo) != null
					&& reglage.getControle().getControleZones(0).getRafales(idSalvo).getParametresGeneraux() != null
					&& reglage.getControle().getControleZones(0).getRafales(idSalvo).getParametresGeneraux() != null)
				ex = (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(idSalvo)
						.getParametresGeneraux();

			if (ex != null) {
				int retard = 0;
				int longueur = ex.getLongueurNumerisationPt();
				if (ex.getPriseEnCompteRetardNumBalayage()) {
					retard = ex.getRetardNumerisationBalayagePts();
				}

				// limites en profondeur (axe 0)
				if (posMin[0] < retard || posMin[0] > retard + longueur) {
					posMin[0] = longueur / 2. - longueur / 10 + retard;
					posMax[0] = longueur / 2. + longueur / 10 + retard;
				}
				if (posMax[0] < retard || posMax[0] > retard + longueur) {
					posMin[0] = longueur / 2. - longueur / 10 + retard;
					posMax[0] = longueur / 2. + longueur / 10 + retard;
				}
			}
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Methode appelee pour la modification d'une frequence de numerisation
	 * 
	 * @param val la frequence
	 */
	@Override
	public void setFreqNum(int val) {
		updateDimProfNum();
	}

	/**
	 * Methode appelee pour la modification d'un retard de numerisation
	 * 
	 * @param val le retard
	 */
	@Override
	public void setRetardNumerisationBalayage(double val) {
		updateDimProfNum();
	}

	/**
	 * Methode appelee pour la modification de longueur de numerisation
	 * 
	 * @param longueur la nouvelle longueur en point
	 */
	@Override
	public void setLongueurNum(int longueur) {
		updateDimProfNum();
	}

	/**
	 * Recentre les bornes de mesure en amplitude (axe 1) si elles sortent de [min, max] ou ne sont pas initialisees
	 * 
	 * @param min le nouveau min
	 * @param max le nouveau max
	 */
	@Override
	public void setAmplitudeRange(int min, int max) {
		// A 0..0 range means no bounds, so the current values are left unchanged.
		if (min == max && min == 0) { // pas de bornage
			return;
		}
		// axe amplitude (axe 1)
		if (posMin[1] < min || posMin[1] == -1 && posMax[1] == -1) {
			posMin[1] = (min + max) / 2. - (max - min) / 10.;
			posMax[1] = (min + max) / 2. + (max - min) / 10.;
		}
		if (posMax[1] > max) {
			posMin[1] = (min + max) / 2. - (max - min) / 10.;
			posMax[1] = (min + max) / 2. + (max - min) / 10.;
		}
	}

	/**
	 * Methode appelee pour la modification du nombre max de voies
	 * 
	 * @param size la nouvelle taille
	 */
	@Override
	public void setMaxChannelLength(int size) {
		// limites en nb de voies (axe 4)
		if (posMin[DIM_CHANNEL_INDX] < 0 || posMin[DIM_CHANNEL_INDX] < 0) {
			posMin[DIM_CHANNEL_INDX] = 0;
			posMax[DIM_CHANNEL_INDX] = size;
		}
	}

	/**
	 * Implemente de GroupedObject. Le nom du groupe auquel appartient cet objet
	 */
	@Override
	public String getGroupName() {
		return this.modelSource.getModelId() + "_MeasureArea";
	}

	public ConvertersProvider getConvertersProvider() {
		return src;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void setNumeroZone(int numZone) {
		this.numZone = numZone;
	}

	public int getNumeroZone() {
		return numZone;
	}

	/**
	 * Each bound is shifted by 2% for each zone number above 1. Example: zone 3 and a value of 100
	 * give 104. Zone 1 leaves them as they are. A redraw follows only when both arrays exist.
	 */
	public void updateZone() {
		double offsetMin = 0;
		double offsetMax = 0;

		double[] posMin = super.getMins();
		double[] posMax = super.getMaxs();
		if (posMin == null || posMax == null) {
		} else {
			for (int i = 0; i < posMin.length; i++) {
				offsetMin = posMin[i] * (numZone - 1) * 2 / 100;
				offsetMax = posMax[i] * (numZone - 1) * 2 / 100;
				posMin[i] = posMin[i] + offsetMin;
				posMax[i] = posMax[i] + offsetMax;
			}
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}
	}
}
