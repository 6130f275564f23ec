/*
 * Connects a gate model to the salvo's adaptive processing, so that edits to a gate's start, width
 * or height are passed on to that processing. Values arrive in display points and are converted to
 * milliseconds through the salvo's general parameters, or to a percentage for the height, before
 * the matching change method is called. Edits are forwarded only when the processing handles this
 * gate and lets it move; otherwise nothing is sent. Any exception is printed and swallowed, so a
 * failed edit leaves the processing unchanged without telling the caller.
 */
package fr.m2m.multi2000.adaptiveprocessingsaul.model;

import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.configurationdecontroleextend.ModelPorte;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;

import java.beans.PropertyVetoException;

public class ModelPorteSaul extends ModelPorte {

	public ModelPorteSaul(ModelSourceREx source, Porte porte, String[] dimId) {
		super(source, porte, dimId);
	}

	/**
	 * Looks up the processing of the salvo given by the source's salvo id in the first control
	 * zone. It forwards only the three known property names and ignores any other name.
	 */
	protected void changeGateProperty(String propertyName, double value) throws PropertyVetoException {
		try {
			AdaptiveProcessingEx adaptiveProcessing = null;
			Controle controle = getControle();
			int numRaf = source.getSalvoId();
			Rafale rafale = controle.getControleZones(0).getRafales(numRaf);
			if (rafale.getAdaptiveProcessing() != null)
				adaptiveProcessing = (AdaptiveProcessingEx) rafale.getAdaptiveProcessing();
			if (adaptiveProcessing != null && adaptiveProcessing.isGateProcessing(porte) && adaptiveProcessing.isGateMovable(porte)) {
				if (propertyName.equals("gateBegin")) {
					ReglagesUs reglage = source.getReglagesUs();

					M2mUnitConverter con = (M2mUnitConverter)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
					// The new start is applied as a shift: the point distance from the current
					// start is converted to ms and added to the stored start in ms.
					double offsetPt = value-porte.getDebutCours(0);
					double offsetMs = con.convertPoint0ToMs(offsetPt);
					double valueMs = porte.getDebuts(0) + offsetMs;
					adaptiveProcessing.changeGateStart(valueMs, porte);
				} else {
					if (propertyName.equals("gateWidth")) {
						ReglagesUs reglage = source.getReglagesUs();
						ParametresGenerauxEx pgen = (ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
						double retardPt = 0;
						if(pgen.getPriseEnCompteRetardNumBalayage()) 
							retardPt = pgen.getRetardNumerisationBalayagePts();

						M2mUnitConverter con = (M2mUnitConverter)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
						// The width is measured from the current start plus the digitisation
						// delay, which is counted only when the parameters enable it; the ms
						// result is sent as the new width.
						double offsetPt = value-(retardPt + porte.getDebutCours(0));
						double offsetMs = con.convertPoint0ToMs(offsetPt);
						adaptiveProcessing.changeGateWidth(offsetMs, porte);
					}
					else {
						if (propertyName.equals("gateHeight")) {
							// Maps the raw height scale to a percentage, so 32767 gives 100 and
							// 16383.5 gives 50.
							value = value / 32767 * 100;
							adaptiveProcessing.changeGateHeight(value, porte);
						}
					}
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	public boolean isGateAdaptiveProcessing() {
		return true;
	}

	public boolean isGateAdaptiveProcessingSymetric() {
		// Modes above 2 count as symmetric; modes 2 and below do not.
		if (porte.getMode() > 2) {
			return true;
		}
		return false;
	}
}
