/*
 * Static helpers that set up gates for an adaptive processing, show them on the acquisition
 * display, register the processing's live display with the acquisition engine and compute SAUL
 * digitizing settings. A GateDesc from createStandardGate or createReferenceGate seeds
 * createUpdateGate, which fills or resizes a gate's per-shot arrays; displayGate then attaches a
 * gate model to the salvo's SourceR. The helpers return early and silently when any part of the
 * configuration they look up is null.
 */
package fr.m2m.multi2000.adaptiveprocessingextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessingsaul.model.ModelPorteSaul;
import fr.m2m.multi2000.adaptiveprocessingsaul.model.ModelPorteSaulAssynchronous;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.callarex.application.VueDynamique;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

import ucar.units.ConversionException;

public class AdaptiveProcessingTools {

	/**
	 * Defaults for a new gate; start, width and height are copied once per shot by
	 * createUpdateGate.
	 */
	protected static class GateDesc {
		public double start;
		public double width;
		public double height;

		public String name;
		public String id;

		public Color color;

		public int mode;
	}

	/**
	 * The standard gate uses mode 1, blue and the id suffix _adaptiveprocessing; the reference
	 * gate below differs only in mode 0, green and its id suffix.
	 */
	protected static GateDesc createStandardGate() {
		GateDesc pgd = new GateDesc();
		pgd.start = 0.0;
		pgd.width = 5.12;
		pgd.height = 10.0;
		pgd.name = "Processing";
		pgd.id = "_adaptiveprocessing";
		pgd.color = Color.BLUE;
		pgd.mode = 1;
		return pgd;
	}

	protected static GateDesc createReferenceGate() {
		GateDesc pgd = new GateDesc();
		pgd.start = 0.0;
		pgd.width = 5.12;
		pgd.height = 10.0;
		pgd.name = "Processing";
		pgd.id = "_reference_adaptiveprocessing";
		pgd.color = Color.green;
		pgd.mode = 0;
		return pgd;
	}

	/**
	 * Initialise la porte a partir de sa description, ou adapte ses tableaux
	 * au nombre de tirs de la rafale.
	 */
	protected static void createUpdateGate(AdaptiveProcessing processing, Porte pgEx, GateDesc pgd) throws PropertyVetoException {
		// Without a salvo the gate is sized for a single shot.
		int nbShots = 1;

		RafaleEx rafale = (RafaleEx) Rafale.getRafale(processing);
		if(rafale != null) {
			nbShots = rafale.getNbSignauxTotal();
		}

		// A gate with no start array is treated as new and filled from the description; otherwise
		// only its array lengths are adjusted.
		if(pgEx.getDebuts() == null) {
			double[] debut = new double[nbShots];
			double[] debutCour = new double[nbShots];
			for(int i=0; i<debut.length; i++) {
				debut[i] = pgd.start;
				// Current values are the description values times 100, e.g. width 5.12 gives 512
				// in largeurCour.
				debutCour[i] = pgd.start * 100.0;
			}
			pgEx.setDebuts(debut);
			pgEx.setDebutCours(debut);

			double[] largeur = new double[nbShots];
			double[] largeurCour = new double[nbShots];
			for(int i=0; i<largeur.length; i++) {
				largeur[i] = pgd.width;
				largeurCour[i] = pgd.width * 100.0;
			}
			try {
				// With no salvo the coefficient keeps its default, as the single shot above.
				if(rafale != null) {
					// Converting 1.0 through the salvo parameters gives the factor stored on the
					// gate; a ConversionException is printed and gate setup continues.
					double coeffMsToPt = rafale.getParametresGeneraux().convertMsToPoint0(1.0);
					((PorteEx) pgEx).setCoeffMicroSecToPt(coeffMsToPt);
				}
			} catch (ConversionException ce) {
				ce.printStackTrace();
			}
			pgEx.setLargeurs(largeur);
			pgEx.setLargeurCours(largeurCour);

			double[] hauteur = new double[nbShots];
			for(int i=0; i<hauteur.length; i++) {
				hauteur[i] = pgd.height;
			}
			pgEx.setHauteurs(hauteur);
			pgEx.setHauteurCours(hauteur);

			pgEx.setNom(pgd.name);
			pgEx.setMode(pgd.mode);
			// The description id is appended to the gate's existing id, so id X becomes
			// X_adaptiveprocessing.
			pgEx.setId(pgEx.getId() + pgd.id);
			pgEx.setVisuAscan(true);
			pgEx.setColorR(pgd.color.getRed());
			pgEx.setColorG(pgd.color.getGreen());
			pgEx.setColorB(pgd.color.getBlue());
			((PorteEx) pgEx).setColor(pgd.color);
		}
		else {
			// A gate already sized for the salvo is left as is. Otherwise every shot is reset to
			// the first shot's values, e.g. going from 1 to 4 shots copies shot 0 four times, and
			// any per-shot differences are dropped.
			if(pgEx.getDebutsLength() == nbShots)
				return;

			double[] debut = new double[nbShots];
			double[] debutCours = new double[nbShots];
			for(int i=0; i<debut.length; i++) {
				debut[i] = pgEx.getDebuts(0);
				debutCours[i] = pgEx.getDebutCours(0);
			}
			pgEx.setDebuts(debut);
			pgEx.setDebutCours(debutCours);

			double[] largeur = new double[nbShots];
			double[] largeurCour = new double[nbShots];
			for(int i=0; i<largeur.length; i++) {
				largeur[i] = pgEx.getLargeurs(0);
				largeurCour[i] = pgEx.getLargeurCours(0);
			}
			pgEx.setLargeurs(largeur);
			pgEx.setLargeurCours(largeurCour);

			double[] hauteur = new double[nbShots];
			double[] hauteurCours = new double[nbShots];
			for(int i=0; i<hauteur.length; i++) {
				hauteur[i] = pgEx.getHauteurs(0);
				hauteurCours[i] = pgEx.getHauteurCours(0);
			}
			pgEx.setHauteurs(hauteur);
			pgEx.setHauteurCours(hauteurCours);
		}
	}

	protected static void displayGate(AdaptiveProcessing processing, Porte pgEx, boolean displayed) {
		try {
			// Looks up the configuration, source manager, salvo and the SourceR at the salvo's
			// index, returning quietly if any is missing or the index is out of range.
			ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(processing);
			if(cdc == null)
				return;

			SourceManagerREx sm = (SourceManagerREx) cdc.getSourceManagerR();
			if(sm == null)
				return;

			RafaleEx rafaleEx = (RafaleEx) Rafale.getRafale(processing);
			if(rafaleEx == null)
				return;

			// recherche du SourceR associé
			SourceR sourceR = null;
			if(rafaleEx.getIndex() < sm.getSourceRsLength())
				sourceR = sm.getSourceRs(rafaleEx.getIndex());

			if(sourceR == null)
				return;

			// suppression du model associé s'il est present
			ModelSourceR[] modeles = sourceR.getModelSourceRs();
			// Models of type ModelPorteSaul whose gate is this same instance, compared by
			// reference, are removed before any new one is added.
			if(modeles != null) {
				for(int i=0; i<modeles.length; i++) {
					if(modeles[i].getModelND() instanceof ModelPorteSaul) {
						ModelPorteSaul modelPorte = (ModelPorteSaul) modeles[i].getModelND();
						if(modelPorte.getPorte() == pgEx) {
							sourceR.removeModelSourceRs(i);
						}
					}
				}
			}

			if(displayed) {
				// creation du model
				ModelSourceREx model = ModelSourceREx.createModelSourceR(sourceR, 1000);

				// ajout de la porte AdaptiveProcessing surl'affichage
				String[] gatesDimensions = new String[] {"D_profondeurNum", "D_amplitude"};
				// A movable gate gets the ModelPorteSaul model; any other gate gets the
				// asynchronous variant.
				if(((AdaptiveProcessingEx)processing).isGateMovable(pgEx)) {
					model.setModelND(new ModelPorteSaul(model, pgEx, gatesDimensions));
				} else {
					model.setModelND(new ModelPorteSaulAssynchronous(model, pgEx, gatesDimensions));
				}
				sourceR.addModelSourceRs(model);
			}
		} catch (AppliError e) {
			e.printStackTrace();
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	protected static void plugAndUnPlugProcessing(AdaptiveProcessing processing, Processing gs) {
		if(AcquisitionEngine.getInstance() == null)
			return;

		ThreadUpdateModel tm = AcquisitionEngine.getInstance().getThreadUpdateModel();
		if(tm == null)
			return;

		AssynchronousDisplay[] displays = tm.getTabDisplayLast();
		if(displays == null)
			return;

		// Only the first Processing among the last-value displays is considered.
		Processing gsFound = null;
		boolean findProcessing = false;
		for(int i=0; i<displays.length; i++) {
			if(displays[i] instanceof Processing) {
				gsFound = (Processing) displays[i];
				findProcessing = true;
				break;
			}
		}

		// While the processing runs, the found display is swapped for gs; when it is stopped, the
		// found display is only removed.
		if(processing.getIsProcessRunning()) {
			if(findProcessing)
				tm.removeLastValueDisplay(gsFound);
			tm.addLastValueDisplay(gs);
		} else {
			if(findProcessing)
				tm.removeLastValueDisplay(gsFound);
		}
	}

	protected static class AutoComputation {

		public double digitizingDelay;

		public double digitizingDepth;

		public boolean error;

	}

	protected static AutoComputation computeSettingSAUL(double digitLengthMaxUS) {
		AutoComputation autoComputation = new AutoComputation();

		try {
			// The delay is the time over Heau at VL, in microseconds: Heau 74.15 gives 74.15e-3 /
			// 1483 * 1e6 = 50.
			double VL = 1483.0;
			float Heau = VueDynamique.getModelUs().
																 getChampsonsEx().
																 getModeleControle().
																 getPositionnements(0).
																 getPosImmersion().
																 getHeau();
			// Zero raises an exception caught below, as does any failure along the getter chain;
			// both set error and show a warning dialog with the message.
			if(Heau == 0)
				throw new Exception(AdaptiveProcessingDefinition.res.getString("mess_error_computation"));

			// Calcul du retard digitisation en us
			double value = (Heau * 1.0e-3/VL) * 1.0e6;

			// With value 50, a max of 80 gives 2*50 = 100 > 80, so delay 100 - 40 = 60 and depth
			// 80; a max of 120 gives delay 50 and depth 100.
			if(2.0*value > digitLengthMaxUS) {
				autoComputation.digitizingDelay = (2.0*value) - (digitLengthMaxUS / 2.0);
				autoComputation.digitizingDepth = digitLengthMaxUS;
			} else {
				autoComputation.digitizingDelay = value;
				autoComputation.digitizingDepth = 2.0 * value;
			}

		} catch(Exception e){
			autoComputation.error = true;

			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
					                       e.getMessage(),
					                       AdaptiveProcessingDefinition.res.getString("mess_error_computation_title"),
					                       JOptionPane.WARNING_MESSAGE);
		}

		return autoComputation;
	}

	public static boolean checkSalvoCompatible(Rafale rafale) {
		boolean compatible = false;

		// Compares only the first shot of the first sequence: it is compatible when its emission
		// and reception channel counts are equal.
		Tir tir = rafale.getSequences(0).getTirs(0);
		if(tir.getEmission().getNbVoiesEmission() == tir.getReception().getNbVoiesReception())
			compatible = true;

		return compatible;
	}
}
