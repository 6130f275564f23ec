package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.ceaaccess.model.us.ParametresDDF;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.modelereglage.modelereglagemodels.ModeleReglage;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.acquire.algo.TFMCorrosionTools;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.ImportationCalcul;
import fr.callarex.configurationdecontroleextend.VoieDialogCiva2M2K;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.m2kihm.M2kIhm;
import java.beans.PropertyVetoException;


public class ReglageM2KEx extends ReglageM2K {
	
  private static final DresourceBundle res = 
    DresourceBundle.getBundle(ReglageM2KEx.class);

  private static VoieDialogCiva2M2K voieDialog;
  private void updateHexos(boolean tempsMasque, 
                           boolean reconstructionParallele, 
                           boolean advancedFuncChanged) 
    throws AppliException, PropertyVetoException 
  { 
    boolean hasChanged = advancedFuncChanged;
    M2kIhm m = M2kIhm.getM2kIhm(this);
    // Nothing is changed while firmware is being loaded.
    if(m.getChassis().getFirmwareLoading()!=0) {
      return;
    }    
    if (m.getChassis().getTempsMasqueVisible() &&
        m.getChassis().getTempsMasque() != tempsMasque) {
      m.getChassis().setTempsMasque(tempsMasque);
      hasChanged = true;
    }
    
    if (m.getChassis().getReconstructionParalleleVisible() &&
        m.getChassis().getReconstructionParallele() != reconstructionParallele) {
      m.getChassis().setReconstructionParallele(reconstructionParallele);
      hasChanged = true;
    }    

    // When parallel reconstruction is not offered it is forced off, but this alone does not
    // trigger a reload.
    if (!m.getChassis().getReconstructionParalleleVisible()) {
      m.getChassis().setReconstructionParallele(false);
    }    
    // The hexos are reloaded only when a visible option actually changed or the caller reports an
    // advanced function change.
    if (hasChanged) {
      ((ChassisEx)m.getChassis()).reloadHexos();
    }
  }

  private void generateTFMSettings(ChampSonsEx champSons, 
                                   ModeleReglage modeleReglage, 
                                   Rafale r,
                                   boolean moveZoneUnderProbe) {
	  try {
	      TFMSettingsSetter tfmSettings = VueDynamique.generateTFMSettings(Controle.getControle(r), r.getIndex(), false, moveZoneUnderProbe);    
	      ((ParametresGenerauxEx)r.getParametresGeneraux()).setTFMSettings(tfmSettings);
	      r.setTFMParam(((ParametresGenerauxEx)r.getParametresGeneraux()).createTFMParam(tfmSettings));
	      // Setting type 11 uses APWI thickness: the TFM thickness offsets are dropped and the
	      // settings use half of the PWI thickness interval.
	      if(r.getParametresGeneraux().getTypeReglage() == 11) {
	    	  r.getTFMParam().setOffsetsTFMThickness(null);
	    	  ((TFMSettingsBase)tfmSettings).setIsAPWIThickness(true);
	    	  APWIThicknessTools.computeAPWIThicknessSettings(Controle.getControle(r), r.getIndex(), (float)r.getTFMParam().getPwiThicknessInterval()/2,
	    			  tfmSettings.getAPWIThicknessSettings(), r.getTFMParam());
	      }
	      
	      // Setting type 13 adds TFM corrosion settings.
	      if(r.getParametresGeneraux().getTypeReglage() == 13) {
	    	  ((TFMSettingsBase)tfmSettings).setIsTFMCorrosion(true);
	    	  TFMCorrosionTools.computeTFMCorrosionSettings(Controle.getControle(r), r.getIndex(), tfmSettings.getTFMCorrosionSettings());
	      }
	      
	      // A negative or NaN bound falls back to 0 for the start and 1 for the end; with both
	      // invalid the window becomes 0 to 1.
	      double[] mm = VueDynamique.getMinMaxTofTFM(tfmSettings);
	      if(mm[0] < 0 || Double.isNaN(mm[0]))
	    	  mm[0] = 0;
	      if (mm[1] < 0 || Double.isNaN(mm[1]))
	    	  mm[1] = 1;
	      
	      // Length is end minus start: a window 12 to 40 gives delay 12 and length 28.
	      double lng = mm[1] -mm[0];
	      
	      r.getParametresGeneraux().setRetardNumerisation(mm[0]);
	      r.getParametresGeneraux().setLongueurNumerisation(lng); 
	  } catch (PropertyVetoException e) {
		  throw new RuntimeException(e);
	  }
  }
  
  private void generateATFMSettings(ChampSonsEx champSons, 
          ModeleReglage modeleReglage, 
          Rafale r,
          boolean moveZoneUnderProbe) {
	  TFMSettingsSetter tfmSettings = VueDynamique.generateATFMSettings(Controle.getControle(r), r.getIndex(), false, moveZoneUnderProbe);
	  ((ParametresGenerauxEx)r.getParametresGeneraux()).setTFMSettings(tfmSettings);
	  try {
		  r.setTFMParam(((ParametresGenerauxEx)r.getParametresGeneraux()).createTFMParam(tfmSettings));
	  } catch (PropertyVetoException e1) {
		  throw new RuntimeException(e1);
	  }
	  
	  // A negative or NaN start falls back to 0.
	  double min = VueDynamique.getMinTofATFM(tfmSettings);
	  if(min < 0 || Double.isNaN(min))
		  min = 0;
	  
	  // The window end is kept and only its start moves to min: delay 5 and length 20 with min 8
	  // gives delay 8 and length 17.
	  double lng = r.getParametresGeneraux().getLongueurNumerisation() + 
			  r.getParametresGeneraux().getRetardNumerisation() - min;
	  try {
		  r.getParametresGeneraux().setRetardNumerisation(min);
		  r.getParametresGeneraux().setLongueurNumerisation(lng); 
	  } catch (PropertyVetoException e) {
		  throw new RuntimeException(e);
	  } 
}


  private void majFocalisationDyn(Rafale r, IModelUS modUS) 
    throws AppliException, PropertyVetoException,
           InterruptedException {    

    M2kIhm m = M2kIhm.getM2kIhm(this);
    ChassisEx chassis = (ChassisEx)m.getChassis();
    
    // Shot indices continue after the shots of the preceding rafales, so indices stay unique
    // across the whole configuration.
    int indexCour = ((RafaleEx)r).getNbTirRafalesPrecedentes();
    int indiceDefault = chassis.getIndexDefaultApp(M2k.getSystemConfig());
    String message = "";    
    ParametresGeneraux pg = r.getParametresGeneraux();
    // Parameters and sequences are detached while the sequences are rebuilt and pg is reattached
    // only at the end, so any exception before that leaves the rafale without its general
    // parameters.
    r.setParametresGeneraux(null);
    r.setSequences(null);
    // Duplicate destination channels are rejected before any shot is built.
    testVoiesEmRe();
    int ouvertureMax= (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");
    int maxChannelLength=
        ((Number)chassis.getAbstractUsMDevices(indiceDefault).getParam("maxChannelLength")).intValue();        
    // The digitisation length is clamped to the device's maxChannelLength, converting the point
    // limit back to a time unit.
    if(((ParametresGenerauxEx)pg).getLongueurNumerisationPt()>maxChannelLength) {
      double lMax=((ParametresGenerauxEx)pg).convertPoint0ToMs(maxChannelLength);
      pg.setLongueurNumerisation(lMax);      
    }
    // Only rafale 0 of the model is imported.
    for (int i = 0; i < 1; i++) {
      double pasDelay= (Double)chassis.getAbstractUsMDevices(
          indiceDefault).getParam("ERdelay");  
      for (int j = 0; j < modUS.getNbSequences(i); j++) {
        int nbTirLocal=modUS.getNbTirsE(i, j);
        Tir tabTir[]=new Tir[nbTirLocal];
        Sequence sequ = ConfigurationdecontroleFactory.createSequence();
        for (int k = 0; k < nbTirLocal; k++) {
          TirEx newTir = (TirEx) ConfigurationdecontroleFactory.createTir();
          newTir.creerArbre();
          newTir.setIndex(indexCour++);
          Reconstruction recons = ConfigurationdecontroleFactory.createReconstruction();
          SequenceReconstruction sr = ConfigurationdecontroleFactory.createSequenceReconstruction();
          Signal signal = ConfigurationdecontroleFactory.createSignal();
          newTir.getReception().setReconstruction(recons);
          recons.addSequenceReconstructions(sr);
          sr.addSignals(signal);
          
          int nbVoieLoi=modUS.getListVoiesEmissions(i, j).length;
          chassis.isNbVoieCompatible(nbVoieLoi);
          newTir.getEmission().setNbVoiesEmission(nbVoieLoi);
          newTir.getReception().setNbVoiesReception(nbVoieLoi);
          signal.setNbVoiesReconstruction(nbVoieLoi);
          int[] pasRec = new int[nbVoieLoi];
          signal.setPastillesReconstructions(pasRec);
          double[] amplitudeReception=new double[nbVoieLoi];
          double[] apodisation=new double[nbVoieLoi];
          float[] retardEmissionSource=modUS.getListRetardsEmission(i, j, k);
          float[] amplitudeReceptionSource=modUS.getListAmplitudesReception(i,j,k,0);
          double[] retardEmission=new double[nbVoieLoi];
          double[] retardReception=new double[nbVoieLoi];
          double[] largeurPulse=new double[nbVoieLoi];
          
          int[] voieEmissionSource=modUS.getListVoiesEmissions(i, j);
          int[] voieEmission=new int[nbVoieLoi];
          int[] voieReceptionSource=modUS.getListVoiesReceptions(i, j);
          int[] voieReception=new int[nbVoieLoi];
          boolean[] saveEnable=new boolean[nbVoieLoi];
          boolean[] pulseEnable=new boolean[nbVoieLoi];
          boolean[] sommeEnable=new boolean[nbVoieLoi];
          for(int l=0;l<nbVoieLoi;l++) {
            amplitudeReception[l]=0;
            if(l>=amplitudeReceptionSource.length)
              apodisation[l]=0;
            else
              apodisation[l]=amplitudeReceptionSource[l];            
            if(l>=retardEmissionSource.length)
              retardEmission[l]=0;
            else
              retardEmission[l]=retardEmissionSource[l];
            retardReception[l]=0;
            largeurPulse[l]=0;
            
            // Slots beyond the source channel list are padding: channel -2 and the pulse disabled.
            if(l>=voieEmissionSource.length) {
              voieEmission[l]=-2;
              pulseEnable[l]=false;
            }   
            else {
              // With a channel mapping active, the source channel is offset by indexMin to index
              // the mapping table; the result, like the direct path, is shifted from 1-based to
              // 0-based.
              if(voieDialog.boolSE) {
                voieEmission[l]=voieDialog.voieEmi.voieM2k[voieEmissionSource[l]- 
                                                             voieDialog.indexMin] ;
                voieEmission[l]=voieEmission[l]-1;
              }
              else
                voieEmission[l]=voieEmissionSource[l]-1;

              // Only the emission channel is checked against the probe aperture; a reception
              // channel is not.
              if (voieEmission[l] >= ouvertureMax) {
                message=res.getString("voie_emission_trop_importante")+" : "+ouvertureMax;                
                throw new AppliException(message);
              }
              pulseEnable[l]=true;
            }
            
            if(l>=voieReceptionSource.length) {
              voieReception[l]=-2;
              sommeEnable[l]=false;
            }
            else {
              if(voieDialog.boolSE) {             
                voieReception[l]=voieDialog.voieRec.voieM2k[voieReceptionSource[l]- 
                                                              voieDialog.indexMin] ;
                voieReception[l]=voieReception[l]-1;
              }
              else
                voieReception[l]=voieReceptionSource[l]-1;
              sommeEnable[l]=true;
            }   
            
            // Reconstruction elements follow the reception channels, including -2 for padding
            // slots.
            pasRec[l]=voieReception[l];
            saveEnable[l]=false;
          }          
          computeDDF(i, j, k, modUS, signal,pasDelay); 
          
          // Emission delays are rounded to the hardware delay step pasDelay.
          ImportationCalcul.calculArrondisHardRetard(retardEmission,pasDelay);
          
          newTir.getEmission().setLargeurPulses(largeurPulse);
          newTir.getReception().setVoieReceptions(voieReception);
          newTir.getEmission().setVoieEmissions(voieEmission);
          newTir.getReception().setGains(amplitudeReception);
          newTir.getEmission().setRetardEmissions(retardEmission);
          newTir.getReception().setRetardReceptions(retardReception);
          newTir.getReception().setSaveElemEnables(saveEnable);
          newTir.getEmission().setPulseEnables(pulseEnable);
          newTir.getReception().setSommeEnables(sommeEnable);
          newTir.getReception().setApodisations(apodisation);
          // Shot delays are all zero, one per channel.
          double shotDelay[]=new double[pulseEnable.length];
          newTir.getEmission().setShotDelays(shotDelay);
          tabTir[k]=newTir;          
        }
        sequ.setTirs(tabTir);
        r.addSequences(sequ);
      }      
      updateReconstructionParallele((MS8UsMDevice)chassis.
          getAbstractUsMDevices(indiceDefault),r,false);
      
      pg.setIsReconstructionMultiple(false);
      r.setParametresGeneraux(pg);      
    }
  }

  private void computeDDF(int numRafale,int numSequence, int numTir,
		  IModelUS mod,Signal signal, double pasDelay) 
    throws AppliException, PropertyVetoException,InterruptedException{
    float profMin=0;    
    // DDF parameters are always read for rafale 0, whatever numRafale is.
    ParametresDDF pddf= mod.getParametresDDF(0,0,numSequence,numTir);
    pddf.getNbTirs();     
    profMin=(float)pddf.getTmin();    
    double pas=pddf.getDeltaT();
    int numLoi=0;
    int nbLois=mod.getNbTirsR(numRafale,numSequence,numTir);
    float[] retardsRecSource;
    float[] voiesUsed;
    double[] retardsRec;
    // The loop counter is numLoi; numVoie is only reset by the inner loop, so one law is created
    // per reception shot, nbLois in all.
    for(int numVoie=0;numLoi<nbLois;numLoi++) {
      retardsRecSource=mod.getListRetardsReceptionAcquisition(numRafale, 
            numSequence, numTir, numLoi);
      voiesUsed=mod.getListAmplitudesReception(numRafale, 
          numSequence, numTir,numLoi);
      retardsRec=ImportationCalcul.calculArrondisHardRetard(retardsRecSource,
          pasDelay);
      for(numVoie=0;numVoie<retardsRec.length;numVoie++) {
        // A zero reception amplitude marks an unused channel, flagged -2 like the padding channels
        // in majFocalisationDyn; voiesUsed must be at least as long as retardsRec.
        if(voiesUsed[numVoie]==0)
        retardsRec[numVoie]=-2;
      }
      
      // Each law covers one depth slice of width pas starting at profMin: with tmin 10 and deltaT
      // 2, law 3 spans 16 to 18.
      double tDeb=profMin+pas*numLoi;
      double tFin=tDeb+pas;
      Loi loiCour=ConfigurationdecontroleFactory.createLoi();
      loiCour.setRetardReconstructions(retardsRec);
      loiCour.setDebut(tDeb);
      loiCour.setFin(tFin);
      signal.addLois(loiCour);
    }    
  }
  
  private void testVoiesEmRe()throws AppliException{
    int[] voieEmiDest=voieDialog.voieEmi.voieM2k;
    int[] voieRecDest=voieDialog.voieRec.voieM2k; 
    // Pairwise comparison, quadratic in the number of channels; the first duplicate found aborts.
    for(int i=0;i <voieEmiDest.length;i++) {
      for(int j=i+1;j <voieEmiDest.length;j++)   
        if(voieEmiDest[i] == voieEmiDest[j])
          throw new AppliException(res.getString("voie_em_identique"));
    }
    
    for(int i=0;i <voieRecDest.length;i++) {
      for(int j=i+1;j <voieRecDest.length;j++)   
        if(voieRecDest[i] == voieRecDest[j])
          throw new AppliException(res.getString("voie_re_identique"));
    }
  }
  
  
  private void majTfm(Rafale rafCour, boolean tfmEnable, boolean atfmEnable) 
    throws AppliException, PropertyVetoException,
           InterruptedException {
    ParametresGeneraux pg = rafCour.getParametresGeneraux();  
    // TFM stays on when either TFM or ATFM is enabled.
    pg.setIsTfm(tfmEnable | atfmEnable);    
    if (tfmEnable) {
      // These setting types already run under TFM and are kept; any other type becomes 6.
      if (pg.getTypeReglage()==  8 ||
          pg.getTypeReglage()==  9 ||
          pg.getTypeReglage()==  10 ||
          pg.getTypeReglage()==  11 ||
          pg.getTypeReglage() == 13) 
      {      
        // already a TFM-compatible type: kept as is
      }
      else {      
        pg.setTypeReglage(6);
      }
    }
    else {
      // ATFM applies only when TFM is off; with both disabled the setting type is left unchanged.
      if(atfmEnable) {
        pg.setTypeReglage(7);
      }
    }
  } 
  
  
}
