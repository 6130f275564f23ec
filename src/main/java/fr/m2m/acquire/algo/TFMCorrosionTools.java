/*
 * Fills a TFMCorrosionSettings object from the loaded ultrasonic model: probe element positions,
 * water height, probe angle and couplant velocity, plus per-angle times of flight when the shot
 * emits on more than one channel. computeTFMCorrosionSettings runs the work on the Swing event
 * thread and raises VueDynamique.generateSettingEncours while it runs. For the multi-channel case,
 * the current angular sweep is read with getBalayage and widened with
 * BalayageStruct.setBigStepFrom. It is then written back with setBalayage and the behaviour law is
 * recomputed. The times of flight are copied into the settings, and the original sweep is restored
 * and recomputed.
 */
package fr.m2m.acquire.algo;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.csservices.tof.api.ITofAccessor;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.modelecontrole.modelecontrolemodels.Positionnement;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.traducteur.traducteurmodels.Traducteur;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.deviceinterface.TFMCorrosionSettings;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Outils pour la gestion des principes TFMCorrosion
 *
 */
public class TFMCorrosionTools {
	
	/**
	 * The work always runs on the event dispatch thread, and a caller on another thread blocks
	 * until it finishes. Errors from invokeAndWait or the computation, other than
	 * PropertyVetoException, are handed to AppliException.
	 */
	public static void computeTFMCorrosionSettings(final Controle controle, final int indiceSalvo, final TFMCorrosionSettings tfmCorrSettings){
		try{
			VueDynamique.generateSettingEncours = true;
			// This branch is needed because SwingUtilities.invokeAndWait throws an Error when it
			// is called from the event dispatch thread itself.
			if(SwingUtilities.isEventDispatchThread()){
				try {
					doComputeTFMCorrosionSettings( controle,  indiceSalvo, tfmCorrSettings);
				} catch (PropertyVetoException pve) {
					pve.printStackTrace();
				}
			}
			else{
				SwingUtilities.invokeAndWait(new Runnable() {		
					public void run() {
						try {
							doComputeTFMCorrosionSettings( controle,  indiceSalvo, tfmCorrSettings);
						} catch (PropertyVetoException pve) {
							pve.printStackTrace();
						}
						}
					});
			}
		}catch(Exception e){
			(new AppliException(e)).process();
		}finally{
			// The flag is cleared here even when the computation throws, so it does not stay
			// raised after a failure.
			VueDynamique.generateSettingEncours = false;
		}
		
	}
	
	private static  void doComputeTFMCorrosionSettings(final Controle controle, final int indiceSalvo, final TFMCorrosionSettings tfmCorrSettings) throws PropertyVetoException{
		// The salvo before indiceSalvo is treated as the surface salvo. Its configuration is
		// loaded first so that the probe, positioning and couplant read below come from it, and
		// its index is stored by setIndiceSalvoSurface.
		CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo-1, true);
		Traducteur traducteur = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0);
		// type 1 : decoupage lineaire
		if(traducteur.getDecoupagePastille().getDecoupageMulti().getType() == 1){
			DecoupageLineaire dl = traducteur.getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();
			// The pitch is element width plus inter-element gap, and each position is an element
			// centre measured from the first element's edge. Example: width 0.5, gap 0.1 gives
			// pitch 0.6 and three elements at 0.25, 0.85 and 1.45.
			double pitch = (dl.getWidthIncid() + dl.getSpaceInterIncid());
			tfmCorrSettings.setProbePitch(pitch);
			int nbElem = dl.getNbElements();
			double[] probePos = new double[nbElem];

			for(int i=0; i<nbElem; i++){
				probePos[i] = dl.getWidthIncid()/2f + i*pitch;
			}
			tfmCorrSettings.setProbeElementXPos(probePos);
		}
		tfmCorrSettings.setIndiceSalvoSurface(indiceSalvo-1);

		Positionnement pos = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getPositionnements(0);
		if(pos.getPosImmersion() != null){
			tfmCorrSettings.setHauteurEau(pos.getPosImmersion().getHeau());
			double angleInc = pos.getPosImmersion().getAincid();
			// The incidence angle is read in degrees and stored in radians.
			tfmCorrSettings.setAngleProbeInit(Math.toRadians(angleInc));
		}else{
			tfmCorrSettings.setAngleProbeInit(0);
			tfmCorrSettings.setHauteurEau(0);
		}

		// Without a coupling medium, the water velocity keeps whatever value the settings already
		// held.
		if( VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getMilieuCouplant() != null){
			double vitesse = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().getPWaveVelocity_ms();
			tfmCorrSettings.setVitesseEau(vitesse);
		}

		// Switches to the configuration of indiceSalvo itself, so the reception delays and TFM
		// parameters read below belong to it and not to the surface salvo.
		CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, true);



		if(controle.getControleZones(0).getRafales(indiceSalvo).getSequences(0).getTirs(0).getEmission().getNbVoiesEmission()>1){


			float[] retardRe = VueDynamique.getModelUs().getListRetardsReception(0,0, 0, 0);
			// The mean reception delay under the original sweep serves as reference, to measure
			// how much recomputing the law with the widened sweep shifts it.
			double retardMoyInit = fr.m2m.lib.java.lang.Arrays.getMoyenne(retardRe);

			try{
				BalayageStruct balayageInit = getBalayage(VueDynamique.getModelUs());
				BalayageStruct balayageCompute = new BalayageStruct();

				VueDynamique.generateSettingEncours = true;
				// The temporary sweep covers a wider angle range than the original; it is pushed
				// into the model and the law is recomputed so that the TFM parameters include
				// these angles.
				balayageCompute.setBigStepFrom( balayageInit);
				setBalayage(balayageCompute,  VueDynamique.getModelUs());
				VueDynamique.getModelUs().getChampsonsEx().lanceCalculLoiComportement();

				double retardMoy = 0;
				List<ITofAccessor> lparamTFM = VueDynamique.getTFMParams();
				if(lparamTFM != null && !lparamTFM.isEmpty()){


					ITofAccessor acc = lparamTFM.get(0);
					double[]  tof   = acc.getTof();

					TFMSettings sett = ((ParametresGenerauxEx)controle.getControleZones(0).getRafales(indiceSalvo).getParametresGeneraux()).getTFMSettings();
					int gridWidth  = sett.getTfmParametresMateriau().getTFMWidthPt(); 
					int gridHeight = sett.getTfmParametresMateriau().getTFMHeightPt();
					// tof is laid out as consecutive blocks of sizeGrid values, one per angle,
					// followed by further values; for example a 10 by 10 grid gives blocks of 100.
					int sizeGrid = gridWidth*gridHeight;

					// nbStep counts intervals, so there are nbStep+1 angles. Example: -50 to 50
					// with 100 steps gives 101 angles, 1 degree apart.
					int nbAngle = balayageCompute.nbStep+1;
					double angleStep = (balayageCompute.angleMax-balayageCompute.angleMin)/balayageCompute.nbStep; 
					double[][] tofPWI = new double[nbAngle][sizeGrid];
					double[] tabAngle = new double[nbAngle];

					retardRe = VueDynamique.getModelUs().getListRetardsReception(0,0, 0, 0);

					retardMoy = fr.m2m.lib.java.lang.Arrays.getMoyenne(retardRe);
					double deltaRetard =  retardMoy-retardMoyInit;

					for(int i=0; i<nbAngle; i++){
						int offset = i*sizeGrid;
						double[] tofAngle = tofPWI[i];
						for(int idx=0; idx<sizeGrid; idx++){
							// Block i starts at i*sizeGrid, and the delay shift from the
							// recomputed law is removed from every value.
							tofAngle[idx] = tof[offset+idx] - deltaRetard;
						}

						tabAngle[i] = balayageCompute.angleMin+(angleStep*i);
					}

					int nbAngleInit = balayageInit.nbStep+1;
					double[] tofRecep = sett.getTfmParametresMateriau().getV_tof();
					// The values after the widened sweep's angle blocks are written, shifted back
					// by deltaRetard, into the settings' own v_tof array after its nbAngleInit
					// blocks. Example: grid 100 and original nbStep 20 give offsetRecep 2100.
					int offset = nbAngle*sizeGrid;
					int offsetRecep = nbAngleInit*sizeGrid;
					int nbTof = tofRecep.length-offsetRecep;
					for(int idx=0; idx<nbTof; idx++){
						tofRecep[offsetRecep + idx] = tof[offset + idx] + deltaRetard;
					}



					sett.getTFMCorrosionSettings().setTofByAngles(tofPWI);
					sett.getTFMCorrosionSettings().setAnglesComputePWI(tabAngle);

					// The original sweep's angles are rebuilt the same way, e.g. -30 to 30 with 60
					// steps gives 61 angles 1 degree apart.
					double angleStepInit = (balayageInit.angleMax-balayageInit.angleMin)/balayageInit.nbStep; 

					double[] tabAngleInit = new double[nbAngleInit];
					for(int i=0; i<nbAngleInit; i++){
						tabAngleInit[i] = balayageInit.angleMin+(angleStepInit*i);
					}

					sett.getTFMCorrosionSettings().setAnglesBalayagePWI(tabAngleInit);
				}
				// Restores the original sweep and recomputes the law so the model ends as it was
				// before the widened computation.
				setBalayage(balayageInit,  VueDynamique.getModelUs());
				VueDynamique.getModelUs().getChampsonsEx().lanceCalculLoiComportement();
				VueDynamique.generateSettingEncours = false;
			}catch(PropertyVetoException pve){

			}

			int idZone = 0;

			int nbTir = controle.getControleZones(idZone).getRafales(indiceSalvo).getSequences(0).getTirsLength();
			double[] tabAngle = new double[nbTir];
			for(int idTir=0; idTir<nbTir; idTir++){
				tabAngle[idTir] = UsPathsLoader.getAngle(idTir, VueDynamique.getModelUs());
			}
		}

	}

	
	/**
	 * Writes the sweep into the focusing sub-object that matches focusing types 6, 7, 9 or 10; any
	 * other type leaves the model unchanged.
	 */
	private static void setBalayage(final BalayageStruct balayage, final IModelUS model) throws PropertyVetoException {
		final ChampSonsEx cs = model.getChampsonsEx();
		final Comportement comp = cs.getModeleReglage().getComportement();
		final int type = comp.getTypeFocalisation();
		switch(type){

		case 7:{
			comp.getFocBalAngProf().setAngleDepart(balayage.angleMin);
			comp.getFocBalAngProf().setAngleArrivee(balayage.angleMax);
			comp.getFocBalAngProf().setNbPas(balayage.nbStep);
			break;
		}
		case 6:{
			comp.getFocalisationBalayageAng().setAngleDepart(balayage.angleMin);
			comp.getFocalisationBalayageAng().setAngleArrivee(balayage.angleMax); 
			comp.getFocalisationBalayageAng().setNbPas(balayage.nbStep);
			break;
		}
		case 9:{
			comp.getFocBalAngProfRepCapteur().setAngleDepart(balayage.angleMin);
			comp.getFocBalAngProfRepCapteur().setAngleArrivee(balayage.angleMax); 
			comp.getFocBalAngProfRepCapteur().setNbPas(balayage.nbStep);
			break;
		}
		case 10:{
			comp.getFocalisationBalayageAngleDistance().setAngleDepart(balayage.angleMin);
			comp.getFocalisationBalayageAngleDistance().setAngleArrivee(balayage.angleMax); 
			comp.getFocalisationBalayageAngleDistance().setNbPas(balayage.nbStep);
			break;
		}
		}
	}




	/**
	 * Reads start angle, end angle and step count from the same four focusing types; for any other
	 * type the returned struct has all three fields at zero.
	 */
	private static BalayageStruct getBalayage(final IModelUS model) throws PropertyVetoException {
		final ChampSonsEx cs = model.getChampsonsEx();
		final Comportement comp = cs.getModeleReglage().getComportement();
		final int type = comp.getTypeFocalisation();
		final BalayageStruct balayage = new BalayageStruct();

		switch(type){

		case 7:{
			balayage.angleMin = comp.getFocBalAngProf().getAngleDepart();
			balayage.angleMax = comp.getFocBalAngProf().getAngleArrivee(); 
			balayage.nbStep = comp.getFocBalAngProf().getNbPas();
			break;
		}
		case 6:{
			balayage.angleMin = comp.getFocalisationBalayageAng().getAngleDepart();
			balayage.angleMax = comp.getFocalisationBalayageAng().getAngleArrivee(); 
			balayage.nbStep = comp.getFocalisationBalayageAng().getNbPas();
			break;
		}
		case 9:{
			balayage.angleMin = comp.getFocBalAngProfRepCapteur().getAngleDepart();
			balayage.angleMax = comp.getFocBalAngProfRepCapteur().getAngleArrivee(); 
			balayage.nbStep = comp.getFocBalAngProfRepCapteur().getNbPas();
			break;
		}
		case 10:{
			balayage.angleMin = comp.getFocalisationBalayageAngleDistance().getAngleDepart();
			balayage.angleMax = comp.getFocalisationBalayageAngleDistance().getAngleArrivee(); 
			balayage.nbStep = comp.getFocalisationBalayageAngleDistance().getNbPas();
			break;
		}
		}
		return balayage;
	}

	/**
	 * Holds an angular sweep: start and end angle, and the number of intervals between them.
	 */
	private static class BalayageStruct{
		float angleMin;
		float angleMax;
		int nbStep;

		/**
		 * Widens the source range by 20 on each side, clamped to -50..50. A step below 1 is kept,
		 * and otherwise the step becomes 1. Example: -10..30 with 80 steps (0.5) gives -30..50
		 * with 160 steps, while -10..30 with 20 steps (2) gives -30..50 with 80 steps.
		 */
		public void setBigStepFrom(final BalayageStruct balayage){
			this.angleMin = balayage.angleMin-20;
			if(this.angleMin < -50){
				this.angleMin = -50;
			}

			this.angleMax = balayage.angleMax+20;
			if(this.angleMax > 50){
				this.angleMax = 50;
			}

			double srcStep = (balayage.angleMax-balayage.angleMin)/balayage.nbStep;

			if(srcStep < 1){
				this.nbStep =(int)Math.round((angleMax-angleMin)/srcStep);
			}else{
				this.nbStep = Math.round(angleMax-angleMin);
			}

		}
	}
}
