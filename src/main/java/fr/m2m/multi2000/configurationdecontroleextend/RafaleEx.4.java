package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import java.beans.PropertyVetoException;

/**
 * Extends the salvo with the programming of the hardware, software and TFM numerical DACs of the
 * device held in app.
 */
public class RafaleEx  extends Rafale{
  private MS8UsMDevice     app;
  private double freqNum = 0;
  /**
   * coeffDiv is static, so the last salvo programmed sets it for every getDacNumeriqueHard call,
   * including calls from other salvos.
   */
  private static double coeffDiv = 0;

  /**
   * Paired arrays where value[i] is the gain at time or depth time[i].
   */
  static class Courbe2D{
    double value[];
    double time[];
    public Courbe2D(int nbrPoints){
      value = new double[nbrPoints];
      time = new double[nbrPoints];
    }
    public Courbe2D(double[] ivalue, double[] itime){
      this.time = itime;
      this.value = ivalue;
    }
  }

  /**
   * construit la courbe envoyee au DAC numerique hardware ; si addLastPoint est vrai,
   * un point supplementaire est calcule a partir des derniers points de la courbe
   * @param gain
   * @param prof
   * @param addLastPoint
   * @return la courbe a programmer
   */
  public static Courbe2D getDacNumeriqueHard(double[] gain, double[] prof, boolean addLastPoint){
    // The extra point is only built when addLastPoint is set and the curve has at least one point;
    // otherwise the arrays are wrapped unchanged, null included. Example with three points and
    // prof[2] = 32767: the result has four points, indices 0 and 1 are copied, index 2 becomes the
    // computed point and index 3 repeats source point 2. If the last depth is below the threshold,
    // the computed point is appended at index 3 and takes gain[0].
    if (gain != null && addLastPoint) {
      int len = gain.length;
      if (len > 0) {
        int nbrDstPoints = len + 1;
        int idxSrcRef = len - 1;
        int idxDstIns = nbrDstPoints - 1;
        int idxSrcEnd = -1;
        int idxDstEnd = -1;
        // When the last depth reaches this threshold, the last source point is moved to the end of
        // the result. The computed point then goes just before it, and its delay is taken from the
        // previous gain.
        if (prof[idxSrcRef] >= 29490.3) {
          if (--idxSrcRef < 0)
            idxSrcRef = 0;
          idxSrcEnd = len - 1;
          if (idxSrcEnd < 0)
            idxSrcEnd = 0;
          idxDstEnd = nbrDstPoints - 1;
          idxDstIns = nbrDstPoints - 2;
        }
        Courbe2D courbe = new Courbe2D(nbrDstPoints);
        // These arrays replace the ones the constructor just allocated, with the same length.
        courbe.value = new double[nbrDstPoints];
        courbe.time = new double[nbrDstPoints];
        for (int i = 0; i < len; i++) {
          courbe.value[i] = gain[i];
          courbe.time[i] = prof[i];
        }
        if (idxDstEnd != -1) {
          courbe.value[idxDstEnd] = gain[idxSrcEnd];
          courbe.time[idxDstEnd] = prof[idxSrcEnd];
        }
        // The delay grows with the reference gain and is divided by the shared coeffDiv, so
        // programmerDacNumerique must have set coeffDiv first. Example: gain 31.9 with coeffDiv 1
        // gives 0.1. Results below 0.1 are raised to 0.1.
        double deltaTime = Math.abs(gain[idxSrcRef] - 0.0);
        deltaTime /= 319.0 * coeffDiv;
        if (deltaTime < 0.1)
          deltaTime = 0.1;
        // Without the threshold branch idxSrcEnd is still -1 here, so it is clamped to 0 and the
        // computed point reuses the first gain.
        if (idxSrcEnd < 0)
          idxSrcEnd = 0;
        courbe.value[idxDstIns] = gain[idxSrcEnd];
        courbe.time[idxDstIns] = deltaTime + 0.01 / coeffDiv;
        return courbe;
      }
    }
    return new Courbe2D(gain, prof);
  }


  /**
   * pour pouvoir trouver le nombre de segment dans l'utilitaire DAC Num hardware
   * @return le nombre de segments
   */
  public int getDacNumeriqueSegmentCount(){

		// Non-Panther devices give 15 segments and Panther devices give 31.
		if(!ChassisServerEx.isDeviceTypePanther(app.getType()))
			return (64/4-1);
		return (128/4-1);

	}


  private boolean loadDacNumInProgress = false;
  static boolean loadDacNumSoftInProgress = false;

  /**
   * pour pouvoir programmer les Dac Numeriques
   * @param reset
   * @throws PropertyVetoException
   * @throws AppliException
   */
  public void programmerDacNumerique(boolean reset) throws PropertyVetoException, AppliException{
    // Does nothing when the device is absent or a load is already flagged as running.
    if (!loadDacNumInProgress && app != null) {
    DacEx dac = (DacEx) ((ParametresGenerauxEx) getParametresGeneraux()).getDac();
    freqNum = ((DacEx)dac).getFreq();
    // Ratio of the DAC frequency to the device's base frequency. getDacNumeriqueHard uses it to
    // scale the computed delay.
    coeffDiv = (double)freqNum/ app.getFrequenceNumBase();
    boolean  dacActif              = dac.getDacNumActif();
    boolean  dacAuto               = dac.getDacNumeriqueAuto().getDacNumeriqueActive();
    boolean  testActif             = dac.getTestDacNumeriqueActive();
    boolean  computeLastPoint      = computeLastPointCurveDacNum();

    ((ParametresGenerauxEx)getParametresGeneraux()).getPriseEnCompteRetardNumBalayage();

    // The test flag is read into testActif and then cleared, so a test request applies to this
    // call only.
    dac.setTestDacNumeriqueActive(false);
	// The automatic DAC also counts as active.
	dacActif |= dacAuto;
    if (app != null) {
      boolean modePaquet = app.getModePaquetEnable();
      // Non-Panther devices outside packet mode wrap every write between startSendParam and
      // stopSendParam.
      if (!modePaquet && !ChassisServerEx.isDeviceTypePanther(app.getType())) this.app.startSendParam();
		    // In multiple reconstruction mode every signal of every reconstruction sequence is
		    // written under the same shot number. idDac keeps counting across sequences, so each
		    // signal gets its own DAC slot.
		    if (((ParametresGenerauxEx)getParametresGeneraux()).getIsReconstructionMultiple() ==  true) {
          SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
          int idDac      = 0;
		      int nbSeq      = tabS.length;
          double[] gain  = null;
          double[] prof  = null;
					boolean synchro = ((ParametresGenerauxEx)getParametresGeneraux()).getDac().getDacNumSynchro();
          boolean memo = false;
          double[] gainMemo = null;
          double[] profMemo = null;

          int numTir = getNbTirRafalesPrecedentes();

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal = tabS[numSeq].getSignals();
			      int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++, idDac++) {

              // A reset rewrites every signal. Otherwise only an active signal with an empty gain
              // curve gets new values. In test mode without reset, the automatic DAC is switched
              // off instead and the rest of the loop treats the DAC as inactive.
              if ((dacActif && tabSignal[numSignal].getDacNumeriqueGainsLength() == 0) || reset == true) {
                if (testActif == true && reset == false) {
                  dac.getDacNumeriqueAuto().setDacNumeriqueActive(false);
                  dacActif = false;
                }
                else {
                  // With a common DAC, the first active curve read is reused as a copy for signals
                  // that get new values.
                  if (memo == true) {
                    gain = java.util.Arrays.copyOf(gainMemo,gainMemo.length);
                    prof = java.util.Arrays.copyOf(profMemo,profMemo.length);
                  }
                  else {
                    // Default curve: gains 10, 0 and 0 at a quarter of the digitising length, a
                    // quarter again and 32767.
                    gain = new double[3];
                    prof = new double[3];
                    prof[0] = ((ParametresGenerauxEx)getParametresGeneraux()).getLongueurNumerisation()/4.0;
                    prof[1] = ((ParametresGenerauxEx)getParametresGeneraux()).getLongueurNumerisation()/4.0;
                    prof[2] = 32767.0;
                    gain[0] = 10.0;
                  }
                  tabSignal[numSignal].setDacNumeriqueGains(gain);
                  tabSignal[numSignal].setDacNumeriqueProfs(prof);
                }
              }
              gain = tabSignal[numSignal].getDacNumeriqueGains();
              prof = tabSignal[numSignal].getDacNumeriqueProfs();
              // An inactive DAC sends a flat zero gain curve and disables synchronisation for this
              // and every later signal.
              if (dacActif == false) {
                gain = new double[2];
                prof = new double[2];
                prof[0] = 10.0;
                prof[1] = 655.0;
                synchro = false;
              }
              else {
                // Only the first active curve is memorised, and it is copied so later edits to the
                // signal do not change it.
                if (dac.getDacNumCommon() == true) {
                  if (memo == false) {
                    memo = true;
                    gainMemo = java.util.Arrays.copyOf(gain,gain.length);
                    profMemo = java.util.Arrays.copyOf(prof,prof.length);
                  }
                }
              }



              double seuil = tabSignal[numSignal].getDacNumeriqueSeuil();
              // An infinite threshold means it has never been set. It defaults to 30 % amplitude
              // in memory units and is saved back to the signal.
              if (Double.isInfinite(seuil)) {
                seuil = ((ParametresGenerauxEx)getParametresGeneraux()).convertAmplitudePercentToMem(30.0);
                tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
              }
              app.setSynchroDacNumerique(numTir,idDac,tabSignal[numSignal].getDacNumeriqueDebut(),tabSignal[numSignal].getDacNumeriqueFin(),seuil, synchro);
              app.setDacNumeriqueSynchroEmission(numTir, dacAuto);

              Courbe2D courbe = getDacNumeriqueHard(gain, prof, computeLastPoint);
              app.setDacNumerique(numTir, idDac, courbe.value, courbe.time);
            }
          }
      }
		else{
			// Standard mode: one shot number per tir, counted from the shots of earlier salvos,
			// always on DAC index 0.
			Sequence[] tabS = getSequences();
      double[] gain = null;
      double[] prof = null;
      boolean synchro = ((ParametresGenerauxEx)getParametresGeneraux()).getDac().getDacNumSynchro();
      boolean memo = false;
      double[] gainMemo = null;
      double[] profMemo = null;
      int numTirAbs = getNbTirRafalesPrecedentes();

      for (int numSeq = 0; numSeq < tabS.length; numSeq++) {
        Tir[] tabTir = tabS[numSeq].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++, numTirAbs++) {
          if ((dacActif && tabTir[numTir].getReception().getDacNumeriqueGainsLength() == 0) || reset == true) {
            if (testActif == true && reset == false) {
              dac.getDacNumeriqueAuto().setDacNumeriqueActive(false);
              dacActif = false;
            }
            else {
              if (memo == true) {
                gain = java.util.Arrays.copyOf(gainMemo,gainMemo.length);
                prof = java.util.Arrays.copyOf(profMemo,profMemo.length);
              }
              else {
                gain = new double[3];
                prof = new double[3];
                prof[0] = ((ParametresGenerauxEx)getParametresGeneraux()).getLongueurNumerisation()/4.0;
                prof[1] = ((ParametresGenerauxEx)getParametresGeneraux()).getLongueurNumerisation()/4.0;
                prof[2] = 32767.0;
                gain[0] = 10.0;
              }
              tabTir[numTir].getReception().setDacNumeriqueGains(gain);
              tabTir[numTir].getReception().setDacNumeriqueProfs(prof);
              }

          }
          gain = tabTir[numTir].getReception().getDacNumeriqueGains();
          prof = tabTir[numTir].getReception().getDacNumeriqueProfs();

          if (dacActif == false) {
            gain = new double[2];
            prof = new double[2];
            prof[0] = 10.0;
            prof[1] = 32767.0;
            synchro = false;
          }
          else {
            if (dac.getDacNumCommon() == true) {
              if (memo == false) {
                memo = true;
                gainMemo = java.util.Arrays.copyOf(gain,gain.length);
                profMemo = java.util.Arrays.copyOf(prof,prof.length);
              }
            }
          }



					double seuil = tabTir[numTir].getReception().getDacNumeriqueSeuil();
					// Here a NaN threshold is taken as never set. It defaults to 30 % amplitude
					// and is saved back to the reception.
					if (Double.isNaN(seuil)) {
						seuil = ((ParametresGenerauxEx)getParametresGeneraux()).convertAmplitudePercentToMem(30.0);
						tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
					}

          app.setSynchroDacNumerique(numTirAbs, 0, tabTir[numTir].getReception().getDacNumeriqueDebut(), tabTir[numTir].getReception().getDacNumeriqueFin(), seuil, synchro);
          app.setDacNumeriqueSynchroEmission(numTirAbs, dacAuto);
          app.setDacNumeriqueActif(numTirAbs, dacActif);
          Courbe2D courbe = getDacNumeriqueHard(gain, prof, computeLastPoint);
          app.setDacNumerique(numTirAbs, 0, courbe.value, courbe.time);
        }
      }
			}

      // Closes the send bracket opened above, or for Panther sets buffered mode 4.
      if (modePaquet == false) {
        if (!ChassisServerEx.isDeviceTypePanther(app.getType())) this.app.stopSendParam();
        else ((PantherDevice)this.app).getPantherSettings().getModule().setModeBuffered(4);
      }

    }
    }
  }

  /**
   * pour programmer les dacs numeriques software
   *
   * @throws PropertyVetoException
   * @throws AppliException
   */
  public void programmerDacNumeriqueSoft() throws PropertyVetoException, AppliException{
	  // Skipped while the static flag shows that a software load is running in any salvo.
	  if(loadDacNumSoftInProgress== true) return;
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		// Common mode programs every shot with the global gain after the curve. Unitary mode takes
		// that gain from each signal or reception.
		if(dacSoft.getDacNumSoftCommon())
			programmerDacNumeriqueSoftCommon();
		else
			programmerDacNumeriqueSoftUnitaire();
	}
  /**
	 * tout les Dac soft auront le même gain.
	 * @throws AppliException
	 * @throws PropertyVetoException
	 */
	private void programmerDacNumeriqueSoftCommon() throws PropertyVetoException, AppliException {
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		boolean dacSoftActif = dacSoft.getDacNumSoftActif();
		dacSoft.setDacNumSoftEtat(dacSoftActif);
		int numPorteSynchro = dacSoft.getDacNumSoftPorteSynchro();
		String porteId = null;
		// The synchronisation gate id stays null when the DAC is inactive or the gate index is
		// past the defined gates.
		if(numPorteSynchro < ((ParametresGenerauxEx)getParametresGeneraux()).getDefPortes().getPortesLength() && dacSoftActif)
			porteId = ((ParametresGenerauxEx)getParametresGeneraux()).getDefPortes().getPortes(numPorteSynchro).getId();
		float gainApres = dacSoft.getDacNumSoftGainApres();
		// Not reset between sequences, so the signal index keeps rising across every sequence of
		// the salvo.
		int numSignalInSalvo = 0; // commence a zero pour chaque salvos
		int numShotAbsolut = getNbTirRafalesPrecedentes();

		if(((ParametresGenerauxEx)getParametresGeneraux()).getIsReconstructionMultiple()==true ){
			// Reconstruction mode writes state, gain and gate once, and every signal under the
			// same shot number.
			SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();

		    int nbSeq      = tabS.length;
		    double[] gain = null;
			  double[] prof = null;
			  dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
			  if(dacSoftActif == true){
				  dacSoft.setDacNumSoftGainApres(numShotAbsolut, gainApres);
				  dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal  = tabS[numSeq].getSignals();
		        int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++ ) {
              gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
          	  prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
              // A missing gain or depth curve is replaced by the default pair and saved before
              // programming.
              if (gain == null || prof == null){
              	tabSignal[numSignal].setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
              	tabSignal[numSignal].setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
              	gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
            		prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
            	}

              tabSignal[numSignal].setDacNumeriqueSoftGainApres(gainApres);
          		dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
          		numSignalInSalvo++;
            }
          }
		    }
		}
		else{

			Sequence[] tabS = getSequences();
        	double[] gain = null;
        	double[] prof = null;

		    int nbSeq      = tabS.length;
			  for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
	            Tir[] tabTir = tabS[numSeq].getTirs();
	            int nbTir = tabTir.length;
	            for (int numTir = 0; numTir < nbTir; numTir++) {
					// The state is written for every shot. Both counters advance even when the DAC
					// is inactive, so shot numbers stay aligned.
					dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
					if(dacSoftActif == true){
						dacSoft.setDacNumSoftGainApres(numShotAbsolut, gainApres);
						dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);
						gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
			          		prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				        if (gain == null || prof == null){
				          			tabTir[numTir].getReception().setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
				          			tabTir[numTir].getReception().setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
				          			gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
				          			prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          		}

					    dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
					    tabTir[numTir].getReception().setDacNumeriqueSoftGainApres(gainApres);
					}
					numShotAbsolut++;
					numSignalInSalvo++;
	            }
	          }
		}
	}

	/**
	 * tout les Dac soft auront des gains différents si on modifie chaque dac .
	 * @throws AppliException
	 * @throws PropertyVetoException
	 */
	private void programmerDacNumeriqueSoftUnitaire() throws PropertyVetoException, AppliException {
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		boolean dacSoftActif = dacSoft.getDacNumSoftActif();
		dacSoft.setDacNumSoftEtat(dacSoftActif);
		int numPorteSynchro = dacSoft.getDacNumSoftPorteSynchro();
		String porteId = null;
		if(numPorteSynchro < ((ParametresGenerauxEx)getParametresGeneraux()).getDefPortes().getPortesLength() && dacSoftActif)
			porteId = ((ParametresGenerauxEx)getParametresGeneraux()).getDefPortes().getPortes(numPorteSynchro).getId();
		int numSignalInSalvo = 0; // commence a zero pour chaque salvos
		int numShotAbsolut = getNbTirRafalesPrecedentes();

		if(((ParametresGenerauxEx)getParametresGeneraux()).getIsReconstructionMultiple()==true ){
			SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();

		    int nbSeq      = tabS.length;
		    double[] gain = null;
			  double[] prof = null;
			  dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
			  if(dacSoftActif == true){
				  dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal  = tabS[numSeq].getSignals();
		        int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++ ) {
              gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
          	  prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
              if (gain == null || prof == null){
              	tabSignal[numSignal].setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
              	tabSignal[numSignal].setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
              	gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
            		prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
            	}
            // Unitary mode: each signal's own gain after the curve is written under the shared
            // shot number.
            dacSoft.setDacNumSoftGainApres(numShotAbsolut, tabSignal[numSignal].getDacNumeriqueSoftGainApres());

            	dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
          		numSignalInSalvo++;
            }
          }
        }

		}
		else{
			Sequence[] tabS = getSequences();
	        double[] gain = null;
	        double[] prof = null;

		    int nbSeq      = tabS.length;
			 for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
	            Tir[] tabTir = tabS[numSeq].getTirs();
	            int nbTir = tabTir.length;
	            for (int numTir = 0; numTir < nbTir; numTir++) {
					dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
					if(dacSoftActif == true){
						dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);
						gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
			          		prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          	if (gain == null || prof == null){
				          			tabTir[numTir].getReception().setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
				          			tabTir[numTir].getReception().setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
				          			gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
				          			prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          		}
						    // The gain after the curve is taken from each reception.
						    dacSoft.setDacNumSoftGainApres(numShotAbsolut, tabTir[numTir].getReception().getDacNumeriqueSoftGainApres());
						    dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
					}
					numShotAbsolut++;
					numSignalInSalvo++;
	            }
	          }
		}
	}

	public void programmerDacTFM(){
	  // Does nothing when there are no TFM parameters or no TFM DAC.
	  if(getTFMParam()==null || getTFMParam().getDacTFM() == null) return;
		((DacTFMEx)getTFMParam().getDacTFM()).programmerDac();
	}

	/**
	 * creer un gain par defaut au dac numerique soft
	 * @return gain
	 */
	private double[] createDacNumeriqueSoftDefautGain() {
		// Default software gain runs from 0 to 2 over the default depth curve.
		double[] gain = new double[2];
  		gain[0] = 0;
  		gain[1] = 2.0;
  		return gain;
	}

	/**
	 * creer une profondeur par defaut au dac numerique soft
	 * @return prof
	 */
	private double[] createDacNumeriqueSoftDefautProf() {
  	double[] prof = new double[2];
  	prof[0] = 0;
  	// The default curve ends at one sixth of the digitising length.
  	prof[1] = ((ParametresGenerauxEx)getParametresGeneraux()).getLongueurNumerisation()/6.0;
  	return prof;
	}

	/**
	 * Methode qui permet d'ajouter un point sur le DAC
	 * @param pos
	 * @param prof
	 * @param gain
	 * @param newProf
	 * @param newGain
	 */
	private void addPointDacNumeriqueSoft(int pos, double[] prof, double[] gain, double[] newProf, double[] newGain){

	    // newGain and newProf must be one longer than gain and prof, and pos must lie between 0
	    // and gain.length.
	    System.arraycopy(gain, 0, newGain, 0, pos);
	    System.arraycopy(prof, 0, newProf, 0, pos);
	    // A position at or past the end appends a copy of the last gain, one depth unit deeper.
	    // Position 0 is then invalid here.
	    if(pos>=gain.length) {
	    	newGain[pos] = newGain[pos - 1];
	    	newProf[pos] = newProf[pos - 1] +1;
	    	return;
	    }

	    System.arraycopy(gain, pos, newGain, pos + 1, gain.length - pos);
	    System.arraycopy(prof, pos, newProf, pos + 1, prof.length - pos);
	    // Position 0 gets depth 0 and the gain of the point it pushes right.
	    if(pos ==0) {
	    	newProf[pos] = 0;
	    	newGain[pos] = newGain[pos + 1];
	    }
	    else
	    if(pos ==1) {
	    	newProf[pos] = prof[pos]/2.0;
	    	newGain[pos] = (gain[pos-1]+gain[pos])/2.0;
	    }
	    else {
	    	// Midpoint of both neighbours. Example: depths 100 and 200 with gains 4 and 6 give
	    	// depth 150 and gain 5.
	    	newProf[pos] = (prof[pos] +prof[pos-1])/2.0;
	    	newGain[pos] = (gain[pos-1]+gain[pos])/2.0;
	    }
	    // The new depth is passed on with its index and the whole new depth array.
	    ControleEx.setSoftNumericalDacDepth(newProf[pos], pos, newProf);
	}

}
