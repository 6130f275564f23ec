/*
 * Computes time-of-flight (ToF) grids for one salvo at two thicknesses around the specimen's
 * current thickness and derives one ToF offset per shot from them. Each ToF computation rewrites
 * the displayed specimen thickness through setThicknessConfigCour, which launches a model
 * recalculation, and then reads the ToF from the first TFM accessor. Both public methods put the
 * original thickness back at the end when no exception occurs. A ToF array holds one width×height
 * grid per shot, stored one after another in row-major order, so a cell sits at shot*width*height
 * + row*width + col. fillZoneEffective replaces undefined (NaN) cells by copying values along a
 * line whose slope is derived from the shot's angle.
 */
package fr.m2m.acquire.algo;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.csservices.tof.api.ITofAccessor;
import fr.pelnenia.ftp.ftpmodels.Mode;
import fr.pelnenia.modessettings.modessettingsmodels.ModeSettings;
import fr.pelnenia.piece.piecemodels.EpaisseurDelardage;
import fr.pelnenia.piece.piecemodels.EpaisseurNonIdentiques;
import fr.pelnenia.piece.piecemodels.Piece;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.deviceinterface.APWIThicknessSettings;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Holds no fields; every method is static and works on VueDynamique's current model and on the
 * configuration objects passed in.
 */
public class APWIThicknessTools {

	/**
	 * Compute and write into configuration requested APWI settings 
	 */
	public static double[] computeAPWIThicknessSettings(Controle controle, int indiceSalvo, float deltaThickness, APWIThicknessSettings apwiSettings, TFMParam paramConfig){
		try {

			// The salvo's configuration is loaded before the specimen is read, so the thickness
			// below belongs to that salvo.
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, true);
			Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
			// Only geometry codes 0, 1 and 53 are handled; any other code ends the method with a
			// runtime exception.
			int type = piece.getTypeGeom();
			float thickness = 0;
			switch (type) {
			case 0: // plane
				thickness = piece.getPlane().getEpaisseur();
				break;
			case 1: // cylinder
				thickness = piece.getCylindre().getEpaisseur();
				break;
			case 53: // weld
				// Symmetry 0 means a single thickness; otherwise the larger side is used, e.g.
				// sides 10 and 12 give 12.
				if(piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0){
					thickness = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques().getEpaisseur();
				}else{
					double ep1 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurA();
					double ep2 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurB();
					thickness = (float)Math.max(ep1, ep2);
				}
				break;
			default:
				// AppliRuntimeException is unchecked and is not caught by the
				// PropertyVetoException handler below, so it reaches the caller.
				throw new AppliRuntimeException("Specimen type not allowed.");
			}
			// Shot and channel counts come from the first control zone and the first sequence of
			// the salvo only.
			int nbTir = controle.getControleZones(0).getRafales(indiceSalvo).getSequences(0).getTirsLength();
			int nbVoies = controle.getControleZones(0).getRafales(indiceSalvo).getSequences(0).getTirs(0).getReception().getNbVoiesReception();

			TFMSettings sett = ((ParametresGenerauxEx) controle.getControleZones(0).getRafales(indiceSalvo).getParametresGeneraux()).getTFMSettings();
			int tfmWidth = sett.getTfmParametresMateriau().getTFMWidthPt();
			int tfmHeight = sett.getTfmParametresMateriau().getTFMHeightPt();
			// Number of cells in one shot's grid; used as the stride between consecutive shots in
			// the ToF arrays.
			int sizeGrid = tfmWidth * tfmHeight;

			// calcul des ToF 
			double[] tofMin = APWIThicknessTools.computeTofForThickness(indiceSalvo, thickness - deltaThickness);
			// Each call rewrites the displayed thickness, so after this line the model stands at
			// thickness + deltaThickness until the restore below; e.g. thickness 20 and delta 2
			// give grids for 18 and 22.
			double[] tofMax = APWIThicknessTools.computeTofForThickness(indiceSalvo, thickness + deltaThickness);

			// An existing offsets array is reused and overwritten; only when none exists is a new
			// one sized to the shot count created.
			double[] offsetsThicknessFinal = paramConfig.getOffsetsTFMThickness();
			if(offsetsThicknessFinal == null){
				offsetsThicknessFinal = new double[nbTir];
			}
			int offset = 0;
			for (int idTir = 0; idTir < nbTir; idTir++) {
				// getOffset subtracts its first array from its second, so each cell gives tofMin -
				// tofMax; it runs before fillZoneEffective so that filled-in cells never enter the
				// mean.
				double offsetTemps = APWIThicknessTools.getOffset(tofMax, tofMin, offset, sizeGrid);

				double angle = UsPathsLoader.getAngle(idTir, VueDynamique.getModelUs());
				// Fills NaN cells of the thick grid in place, only within this shot's slice
				// starting at offset.
				APWIThicknessTools.fillZoneEffective(tofMax, offset, tfmWidth, tfmHeight, angle);

				offsetsThicknessFinal[idTir] = offsetTemps;
				offset += sizeGrid;
			}

			// The thick (thickness + delta) grid, after filling, becomes the ToF stored in the TFM
			// settings.
			sett.getTfmParametresMateriau().setV_tof(tofMax);
			paramConfig.setOffsetsTFMThickness(offsetsThicknessFinal);
			apwiSettings.setOffsetsTof(offsetsThicknessFinal);

			// Thickness bounds actually used, e.g. [18, 22] for thickness 20 and delta 2.
			double[] thicknessFinal = new double[2];
			thicknessFinal[0] = thickness - deltaThickness;
			thicknessFinal[1] = thickness + deltaThickness;
			apwiSettings.setThicknessOffsets(thicknessFinal);
			apwiSettings.setNbShot(nbTir);
			apwiSettings.setNbChannelsRecep(nbVoies);

			// Required because computeTofForThickness left the model at thickness +
			// deltaThickness.
			APWIThicknessTools.setThicknessConfigCour(thickness);
			return offsetsThicknessFinal;
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
			// A veto while changing the configuration yields null instead of an offsets array.
			return null;
		}
	}


	/** 
	 * Writes, for each shot, files with the theoretical TOF computed for thickness - deltaThickness
	 * and thickness + deltaThickness, before and after filling the effective zone.
	 * 
	 * @param controle Control configuration
	 * @param indiceSalvo Salvo index (from 0) for which we want to write TOF
	 * @param deltaThickness Delta calcul thickness
	 */
	public static void analyseAPWIThicknessSettings(Controle controle, int indiceSalvo, float deltaThickness){
		try {
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, true);
			Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
			int type = piece.getTypeGeom();
			float thickness = 0;
			switch (type) {
			case 0: // plane
				thickness = piece.getPlane().getEpaisseur();
				break;
			case 1: // cylinder
				thickness = piece.getCylindre().getEpaisseur();
				break;
			case 53: // weld
				if(piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0){
					thickness = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques().getEpaisseur();
				}else{
					double ep1 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurA();
					double ep2 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurB();
					thickness = (float)Math.max(ep1, ep2);
				}
				break;
			default:
				throw new AppliRuntimeException("Specimen type not allowed.");
			}

			// Two passes: the first at thickness - deltaThickness, the second, after the increment
			// at the end of the loop, at thickness + deltaThickness.
			int nbValues = 2;
			float thicknessCour = thickness - deltaThickness;
			int nbTir = controle.getControleZones(0).getRafales(indiceSalvo).getSequences(0).getTirsLength();

			TFMSettings sett = ((ParametresGenerauxEx) controle.getControleZones(0).getRafales(indiceSalvo).getParametresGeneraux()).getTFMSettings();
			int gridWidth = sett.getTfmParametresMateriau().getTFMWidthPt();
			int gridHeight = sett.getTfmParametresMateriau().getTFMHeightPt();
			int sizeGrid = gridWidth * gridHeight;

			int offset = 0;
			double thicknessOrigine[] = new double[2];
			for (int i = 0; i < nbValues; i++) {
				offset = 0;
				// Recomputed for each pass, which also moves the displayed thickness to
				// thicknessCour.
				double[] tofDelta = APWIThicknessTools.computeTofForThickness(indiceSalvo, thicknessCour);

				for (int idTir = 0; idTir < nbTir; idTir++) {
					// Any exception while writing one shot silently ends that shot's work; the
					// loop goes on with the next shot.
					try {
						// Truncates to two decimals for the file name, e.g. 18.456 gives
						// (int)1845.6 = 1845, then 18.45.
						float thick = (int)(thicknessCour * 100f) / 100f;
						String path = ApplicationServeur.getApplication().getDataDir() + "/tmp/tof_EP_" + thick + "_tir_" + (idTir+1) + ".txt";
						FileWriter fw = new FileWriter(path);
						// idx starts at this shot's grid and walks it row by row, one text line
						// per grid row.
						int idx = offset;
						for (int row = 0; row < gridHeight; row++) {
							StringBuffer sb = new StringBuffer();
							for (int col = 0; col < gridWidth; col++) {
								sb.append(tofDelta[idx++]+";") ;
							}
							sb.append("\r\n");
							// Decimal points become commas; values are separated by ';', so the
							// two never clash.
							String txtWrite = sb.toString().replace('.', ',');
							fw.write(txtWrite);
						}
						fw.close();
						double angle = UsPathsLoader.getAngle(idTir, VueDynamique.getModelUs());
						System.out.println("Angle "+angle);
						// Fills the same slice in place, so the second file shows the grid after
						// filling.
						APWIThicknessTools.fillZoneEffective(tofDelta, offset, gridWidth, gridHeight, angle);

						path = ApplicationServeur.getApplication().getDataDir() + "/tmp/tof_complete_EP_" + thick + "_tir_" + (idTir+1) + ".txt";
						fw = new FileWriter(path);
						idx = offset;
						for (int row = 0; row < gridHeight; row++) {
							StringBuffer sb = new StringBuffer();
							for (int col = 0; col < gridWidth; col++) {
								sb.append(tofDelta[idx++]+";") ;
							}
							sb.append("\r\n");
							String txtWrite = sb.toString().replace('.', ',');
							fw.write(txtWrite);
						}
						fw.close();
					}catch(Exception e){}

					// Kept outside the try so a failed shot still advances to the next shot's
					// grid.
					offset += sizeGrid;
				}

				thicknessOrigine[i] = thicknessCour;
				// Moves from thickness - delta to thickness + delta, e.g. 18 to 22 for thickness
				// 20 and delta 2.
				thicknessCour += 2f * deltaThickness;
			}
			// Restores the original thickness, which the ToF computations had changed.
			APWIThicknessTools.setThicknessConfigCour(thickness);
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}

	/**
	 * Interpole to get APWI offset TOF for the given step in thickness.
	 */
	private static double[][] interpoleOffsetThickness(double[][] offsets, float stepInit, float stepFinal){
		// Number of sub-steps per original step, e.g. stepInit 1.0 and stepFinal 0.25 give 4.
		int coeff = Math.round(stepInit / stepFinal); // il y aura coeff portions
		// Each original interval is split into coeff parts plus the final row, e.g. 3 rows with
		// coeff 4 give 2*4+1 = 9 rows.
		double[][] offsetsResult = new double[(offsets.length - 1 ) * coeff + 1][offsets[0].length];
		for (int numGrid = 0; numGrid < offsets[0].length; numGrid++) {
			interpoleOneColumn(offsets, offsetsResult, numGrid, coeff);
		}
		return offsetsResult;
	}

	/**
	 * Interpole to get APWI offset TOF for the given step in thickness. Only for one column in grid (1 ToF value)
	 */
	private static void interpoleOneColumn(double[][] tabOrigine, double[][] tabFinal, int numCol, double coeff){
		int tabFinalLen = tabFinal.length;
		int origineLen = tabOrigine.length;
		for (int i = 0; i < tabFinalLen; i++) {
			// coeff is a double here, so the division is real: with coeff 4, row 5 maps to 1.25,
			// between original rows 1 and 2.
			double indexOrigine = i / coeff ;
			int indexLow = (int)Math.floor(indexOrigine);
			int indexHigh = (int)Math.ceil(indexOrigine);
			// Clamps ceil to the last original row so indexing stays in range when the final array
			// extends past it.
			if(indexHigh == origineLen) { // cas special a gerer
				indexHigh = origineLen - 1;
			}
			double valLow = tabOrigine[indexLow][numCol];
			double valHigh = tabOrigine[indexHigh][numCol];
			// Linear interpolation: row 5 with coeff 4 gives v1 + (v2 - v1) * 0.25; on an exact
			// original row low equals high and the value is copied.
			tabFinal[i][numCol] = valLow + (valHigh - valLow) * (indexOrigine - indexLow);
		}
	}

	/**
	 * Interpole to get offset TOF for the given step in thickness. Only for one APWI offset (1 value)
	 */	private static void interpole(double[] tabOrigine, double[] tabFinal, double coeff){
		 int tabFinalLen = tabFinal.length;
		 int origineLen = tabOrigine.length;
		 for (int i = 0; i < tabFinalLen; i++) {
			 // Same mapping as interpoleOneColumn, applied to a one-dimensional array.
			 double indexOrigine = i / coeff ;
			 int indexLow = (int)Math.floor(indexOrigine);
			 int indexHigh = (int)Math.ceil(indexOrigine);
			 if(indexHigh == origineLen) { // cas special a gerer
				 indexHigh = origineLen - 1;
			 }
			 double valLow = tabOrigine[indexLow];
			 double valHigh = tabOrigine[indexHigh];
			 tabFinal[i] = valLow + (valHigh - valLow) * (indexOrigine - indexLow);
		 }
	}

	 /**
	 * Get the filtered mean TOF difference between two grids for one shot.
	 * 
	 * @param tofOrigine Reference TOF values
	 * @param tofDelta TOF values compared to the reference
	 * @param offsetTof Start index of the shot's grid in both arrays
	 * @param size Grid size
	 * 
	 * */
	private static double getOffset(double[] tofOrigine, double[] tofDelta, int offsetTof, int size){
		double offset = 0;
		// Min starts at +infinity and max at -infinity; comparisons with NaN are false, so NaN
		// deltas never change them.
		double deltaMin = Double.POSITIVE_INFINITY;
		double deltaMax = -deltaMin;
		int nbValuesOk = 0;
		for (int i = 0; i < size; i++) {
			// Positive delta means the second array's ToF is larger in that cell.
			double delta = tofDelta[offsetTof + i] - tofOrigine[offsetTof + i];
			if(delta > deltaMax) {
				deltaMax = delta;
			}
			if(delta < deltaMin) {
				deltaMin = delta;
			}
			if(!Double.isNaN(delta)){
				offset += delta;
				nbValuesOk++;
			}
		}

		if(nbValuesOk > 0){
			// determination de l'ecart type
			double ecartType = 0;
			// Mean over the non-NaN deltas only.
			double moy = offset / (nbValuesOk);
			for (int i = 0; i < size; i++) {

				double delta = tofDelta[offsetTof + i] - tofOrigine[offsetTof + i];
				if(!Double.isNaN(delta)){
					ecartType += (delta - moy) * (delta - moy) ;
				}
			}
			// Population standard deviation: squared deviations are divided by the count, not
			// count - 1.
			ecartType = Math.sqrt(ecartType / nbValuesOk);

			// on refais une moyenne en eliminant les valeurs trop eloignees de l'offset trouve
			double moyenne2 = 0;
			int nbValuesOk2 = 0;
			// A zero deviation means all valid deltas are equal, so the filter is skipped and the
			// mean is kept.
			if(ecartType == 0){
				moyenne2 = moy;
			}else{
				for (int i = 0; i < size; i++) {
					double delta = tofDelta[offsetTof + i] - tofOrigine[offsetTof + i];
					if(!Double.isNaN(delta)){
						// Keeps deltas strictly within one deviation: deltas 1, 2, 3, 10 have mean
						// 4 and deviation about 3.54, so 10 is dropped and the filtered mean is 2.
						if(Math.abs(delta - moy) < ecartType){
							moyenne2 += delta;
							nbValuesOk2++;
						}
					}
				}
				moyenne2 /= nbValuesOk2;
			}
			// Statistics are printed with at most three decimals for diagnosis only; they do not
			// affect the result.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(3);
			System.out.println("moyenne globale = " + nf.format(moy) + ", min = " + nf.format(deltaMin) + ", max = " + nf.format(deltaMax) + ", ecartType = " + nf.format(ecartType) + " , moyenne filtree = " + nf.format(moyenne2) + ", nbValue ok : " + nbValuesOk);
			offset = moyenne2;
		}else{
			System.out.println("All values are NaN");
			// A grid with only NaN deltas gives an offset of 0.
			offset = 0;
		}

		return offset;
	}

	/**
	 * Set thickness value in current displayed configuration. 
	 */
	private static void setThicknessConfigCour(final float thickness){
		try{
			// The flag stays set for the whole update and is cleared in finally, even on error.
			VueDynamique.generateSettingEncours = true;
			// On the event thread the model is changed directly; from any other thread
			// invokeAndWait blocks until the same work has run on the event thread, so callers
			// read the ToF only after the update.
			if(SwingUtilities.isEventDispatchThread()){
				Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
				int type = piece.getTypeGeom();

				switch (type) {
				case 0: // plane
					piece.getPlane().setEpaisseur(thickness);
					break;
				case 1: // cylinder
					piece.getCylindre().setEpaisseur(thickness);
					break;
				case 53: // weld
					setWeldThickness(piece, thickness);
					break;
				}
				// For other geometry types only the recalculation runs.
				VueDynamique.getModelUs().getChampsonsEx().lanceCalculLoiComportement();
			}else{
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try {

							Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
							int type = piece.getTypeGeom();

							switch (type) {
							case 0: // plane
								piece.getPlane().setEpaisseur(thickness);
								break;
							case 1: // cylinder
								piece.getCylindre().setEpaisseur(thickness);
								break;
							case 53: // weld
								setWeldThickness(piece, thickness);
								break;
							}
							VueDynamique.getModelUs().getChampsonsEx().lanceCalculLoiComportement();
						} catch (PropertyVetoException pve) {
							pve.printStackTrace();
						}
					}
				});
			}
		}catch(Exception e){
			// Catches exceptions from the direct path and from invokeAndWait itself (interruption,
			// or an unchecked exception in run wrapped in InvocationTargetException) and hands
			// them to AppliException.
			new AppliException(e).process();
		} finally{
			VueDynamique.generateSettingEncours = false;	
		}
	}

	/**
	 * Set the thickness of a weld. For a weld with different side thicknesses, both sides are
	 * shifted so the larger one equals the given thickness.
	 */
	private static void setWeldThickness(Piece piece, float thickness) throws PropertyVetoException{
		EpaisseurDelardage epaisseurDelardage = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage();
		if(epaisseurDelardage.getSymetrieEpaisseur() == 0){
			epaisseurDelardage.getEpaisseursIdentiques().setEpaisseur(thickness);
		}else{
			EpaisseurNonIdentiques epaisseurs = epaisseurDelardage.getEpaisseurNonIdentiques();
			double ep1 = epaisseurs.getEpaisseurA();
			double ep2 = epaisseurs.getEpaisseurB();
			// Shifts both sides by the same amount, keeping their difference: sides 10 and 12 with
			// thickness 14 give shift 2, so 12 and 14.
			double shift = thickness - Math.max(ep1, ep2);
			epaisseurs.setEpaisseurA((float) (ep1 + shift));
			epaisseurs.setEpaisseurB((float) (ep2 + shift));
		}
	}

	/**
	 * Compute the ToF for a thickness in displayed programme.
	 */
	private static double[] computeTofForThickness(int indiceSalvo, float thickness) throws PropertyVetoException{
		double[] tof = null;

		// Loads the salvo's configuration before the thickness is changed.
		CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, false);
		// The thickness is applied and the recalculation launched before the ToF list is read, so
		// the returned grid is taken after the update for this thickness.
		APWIThicknessTools.setThicknessConfigCour(thickness);
		List<ITofAccessor> lparamTFM = VueDynamique.getTFMParams();

		// Returns null when there is no TFM accessor; only the first accessor is used.
		if(lparamTFM != null && !lparamTFM.isEmpty()) {
			ITofAccessor acc = lparamTFM.get(0);
			tof = acc.getTof();
		}

		return tof;
	}

	/**
	 * Return the slope perpendicular to the given incidence angle in model US.
	 */
	private static double getPentePerpendiculaire(IModelUS model, double angleInit){
		// si l'angle est nul, on retourne la pente 0
		boolean ondeTInit;
		double speedL;
		double speedT;

		Mode mode = null;
		ModeSettings modeSettings = null;
		// An explicit Mode is used when one exists; otherwise a Mode is built from the first
		// mode-settings string.
		if(model.getChampsonsEx().getModeleReglage().getInitialisation().getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModesLength() > 0){
			mode = model.getChampsonsEx().getModeleReglage().getInitialisation().getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModes(0);
		}else{
			modeSettings = model.getChampsonsEx().getModeleReglage().getInitialisation().getOptionsFTP().getFtp().getOptionsFtpReconstruction().getModesSettings().getModeSettings(0);
			mode = new Mode();
			try {
				// LdL and TdT map to type 0, the Trb strings to type 2; any other string leaves
				// the new Mode's default type.
				if(modeSettings.getMode().equals("LdL")){
					mode.setTypeMode(0);
				}else if(modeSettings.getMode().equals("TdT")){
					mode.setTypeMode(0);
				}else if(modeSettings.getMode().equals("TrbLdT")){
					mode.setTypeMode(2);
				}else if(modeSettings.getMode().equals("TrbTdT")){
					mode.setTypeMode(2);
				}else if(modeSettings.getMode().equals("TrbTdTrbT")){
					mode.setTypeMode(2);
				}else if(modeSettings.getMode().equals("TrbTdTrsTrbT")){
					mode.setTypeMode(2);
				}
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
		ondeTInit = model.getChampsonsEx().getModeleReglage().getComportement().getIsOndeT();

		// Type 0 only converts to radians and negates the angle; no refraction is applied.
		if(mode.getTypeMode() == 0){
			angleInit = -Math.toRadians(angleInit);
		}else{
			double vitesseAvantRebond = 1;
			double vitesseApresRebond = 1;
			speedL = model.getVitessePieceOndeL();
			speedT = model.getVitessePieceOndeT();
			boolean doConversionMode = true;
			// Type 2 takes the return wave from getRetour; type 1 below takes it from
			// getBondAller.
			if (mode.getTypeMode() == 2 || mode.getTypeMode() == 2) {
				int ondeAller = mode.getAller();
				if (ondeAller == 0) {
					vitesseAvantRebond = speedL;
				} else {
					vitesseAvantRebond = speedT;
				}
				int ondeRetour = mode.getRetour();
				if (ondeRetour == 0) {
					vitesseApresRebond = speedL;
					// Conversion stays enabled only when the return wave type (L or T) differs
					// from the initial wave type given by getIsOndeT.
					if(!ondeTInit){
						doConversionMode = false;
					}
				} else {
					vitesseApresRebond = speedT;
					if(ondeTInit){
						doConversionMode = false;
					}
				}
			}
			if (mode.getTypeMode() == 1) {
				int ondeAller = mode.getAller();
				if (ondeAller == 0) {
					vitesseAvantRebond = speedL;
				} else {
					vitesseAvantRebond = speedT;
				}
				int ondeRetour = mode.getBondAller();
				if (ondeRetour == 0) {
					vitesseApresRebond = speedL;
					if(!ondeTInit){
						doConversionMode = false;
					}
				} else {
					vitesseApresRebond = speedT;
					if(ondeTInit){
						doConversionMode = false;
					}
				}
			}
			// Snell's law: speeds 2 before and 1 after with 30° give asin(1 * 0.5 / 2) ≈ 14.5°;
			// when the argument exceeds 1, asin gives NaN and fillZoneEffective leaves the grid
			// unchanged.
			if(vitesseAvantRebond != vitesseApresRebond && doConversionMode){
				// Calcul de l'angle de type Snell Descartes
				double angleRebond = Math.asin( vitesseApresRebond * Math.sin(Math.toRadians(angleInit)) / vitesseAvantRebond ) ;
				angleInit = angleRebond;
				angleRebond = Math.toDegrees(angleRebond);
				System.out.println("Angle après rebond : "+angleRebond);
			}else{
				// Without conversion the angle is only converted to radians, keeping its sign,
				// unlike type 0.
				angleInit = Math.toRadians(angleInit);
			}
		}
		// tan(π/2 + a) equals -1/tan(a), so -1/pente gives tan(a): type 0 at 45° becomes -π/4 and
		// slope -1; an angle of exactly 0 is set to slope 0 directly.
		double pente = Math.tan(Math.PI/2 + angleInit);
		if(angleInit == 0){
			pente = 0;
		}else{
			pente = -1/pente;
		}
		return pente;
	}

	/**
	 * Fill effective zone to compute TOF border by an incidence angle.
	 * 
	 */
	private static void fillZoneEffective(double[] tofOrigine, int offsetTof, int width, int height, double angleDeg){
		// Marks cells filled during this call, indexed within the shot's grid; marked cells are
		// never used as a source, so filled values are not copied on again.
		boolean[] tofAjouter = new boolean[width*height];

		double pente = APWIThicknessTools.getPentePerpendiculaire(VueDynamique.getModelUs(), angleDeg);
		// A NaN slope, e.g. from an impossible refraction, leaves the grid untouched.
		if(Double.isNaN(pente)){
			return;
		}
		//  on complete sur chaque ligne les valeurs non definie par a droite les valeurs existantes
		for (int row = 0; row < height; row++) {
			// Absolute index of the row's first cell in the full multi-shot array.
			int offsetLigne = offsetTof + row * width;
			for (int col = 0; col < width; col++) {
				if(Double.isNaN(tofOrigine[offsetLigne + col])){
					boolean found = false;
					int colSearch, rowSearch;
					double val;
					// The search follows the line row = pente*col + b through the empty cell;
					// slope 1 at row 2, col 3 gives b = -1, so columns 4 and 5 probe rows 3 and 4.
					double b = row - pente*col; // calcul du b de l'ordonnee à l'origine

					// ---- d'abord la chercher en avancant
					colSearch = col + 1;
					// exploration vers la droite
					while( ((colSearch < width)) && !found){ // attention ne pas depasser le bas ou les cotes !!
						// Rounded to the nearest row; with slope 0 the search stays on the same
						// row.
						rowSearch = (int) Math.round( pente*colSearch + b);
						if( (rowSearch >= 0) && (rowSearch < height)){
							// Probes outside the grid rows are skipped, and so are cells filled
							// earlier in this call.
							if(!tofAjouter[rowSearch * width + colSearch]){
								val = tofOrigine[offsetTof + rowSearch * width + colSearch ] ;

								if( !Double.isNaN(val)){ // alors on a trouve la valeur du ToF !
									found = true;
									tofOrigine[offsetLigne + col] = val;
									tofAjouter[row * width + col] = true;
								}
							}
						}
						colSearch++;
					}
					// si pas reussi en avancant, c'est qu'on est hors tir
					// il faut donc remonter vers la gauche

					if(!found){
						//gauche
						colSearch = col - 1;
						// exploration vers la gauche
						while( ((colSearch >= 0)) && !found){ // attention ne pas depasser le haut ou les cotes !!
							// Leftward search on the same line, used only when nothing was found
							// to the right; if both fail, the cell stays NaN.
							rowSearch = (int) Math.round( pente*colSearch + b);
							if( (rowSearch >= 0) && (rowSearch < height)){
								if(!tofAjouter[rowSearch * width + colSearch]){
									val = tofOrigine[offsetTof + rowSearch * width + colSearch ] ;

									if( !Double.isNaN(val)){ // alors on a trouve la valeur du ToF !
										found = true;
										tofOrigine[offsetLigne + col] = val;
										tofAjouter[row * width + col] = true;
									}
								}
							}
							colSearch--;
						}
					}
				}
			}
		}
	}
}
