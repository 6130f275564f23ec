/*
 * Gives the MS8 device base class a concrete body for each overridden setting, capability query
 * and acquisition hook, so the type can be created and used wherever the base type is expected.
 * The class has no fields, so nothing one call does changes what another returns. Most value
 * setters answer 0 or null, a few echo their argument, most capability queries answer false, and
 * void setters do nothing. A block of advanced-feature methods throws AppliRuntimeException,
 * several averaging, compression and rate setters throw the checked AppliException, and the
 * equalization pair throws UnsupportedOperationException, so callers must be ready for failure on
 * those paths.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.jdll.Dll;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.callarex.device.AbstractMS8UsMDevice_1_0;
import fr.callarex.deviceinterface.AutoFocusDevice;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * Every answer below is a fixed constant or an echo of an argument, so calls give the same results
 * in any order and any number of times.
 */
public class AbstractMS8UsMDevice_1_0Ex extends AbstractMS8UsMDevice_1_0
{

 /**
  * Does nothing, so calling it again or before anything else has no effect.
  */
 @Override
 public void initParameters() throws AppliException {}
 
 
 /**
  * Voltage, gain and pulse-width setters answer 0 for any range, shot or channel rather than the
  * value applied, so a caller that shows the returned value shows 0.
  */
 @Override
 public double setTensionGenerale(int numPlage,double tension) throws AppliException { return 0; }

 @Override
 public double setGainGeneral(int numPlage,double gain) throws AppliException { return 0; }
  
 @Override
 public double setGain(int numTir, int numVoie, double gain) throws AppliException { return 0; }
  
 /**
  * The gain step is 0, so any code that rounds a gain to a multiple of this step or counts steps
  * by dividing by it gets no usable step here.
  */
 @Override
 public double getGainStep()  { return 0; }
 
 @Override
 public double setLargeurPulseGenerale(int numPlage,double tension) throws AppliException  { return 0; }
 
 @Override
 public double setLargeurPulseDetail(int numPlage,int numTir,int numVoie, double largeur) throws AppliException { return 0; }
 
 /**
  * The unit definition is null, so code that formats pulse widths with it must handle a missing
  * ParamDef.
  */
 @Override
 public ParamDef getLargeurPulseUnitDef()
 {
   return null;
 }
 
 @Override
 public double getLargeurPulseDetail(int numPlage,int numTir, int numVoie) { return 0; }
 
 @Override
 public double getLargeurPulseGenerale(int numTir) { return 0; }

 /**
  * The array form answers null rather than an array of the widths applied, so callers must check
  * before indexing it.
  */
 @Override
 public double[] setLargeurPulseDetail(int numPlage,int numTir,double[] largeur) throws AppliException { return null; }
 
 @Override
 public void setPastilleEmission(int numTir,int numVoie,int pastilleRecpetion) throws AppliException {}
 
 @Override
 public void setPastilleEmission(int numTir,int[] pastilleRecpetion) throws AppliException {}
 
 @Override
 public double[] setRetardEmissionDetail(int numPlage,int numTir,double[] retard) throws AppliException { return null; }
 
 @Override
 public double setRetardEmissionDetail(int numPlage,int numTir,int numVoie, double retard) throws AppliException { return 0; }
 
 @Override
 public void setPastilleReception(int numTir,int numVoie,int pastilleRecpetion) throws AppliException {}
 
 @Override
 public void setPastilleReception(int numTir,int[] pastilleRecpetion) throws AppliException {}
 
 /**
  * No signal constructor exists for any burst index, so a caller must test for null before
  * building a signal.
  */
 @Override
 public SignalConstructor getSignalConstructor(int numRafale)
 {
   return null;
 }
 
 public void setNbPlages(int nbPlages) { }
 
 @Override
 public void setNbTirs(int nbTirs) { }
 
 /**
  * Echoes the requested attenuation, e.g. 20 in gives 20 out, so the caller sees its request as
  * applied even though hasAttenuateur below answers false.
  */
 @Override
 public int setAttenuateur(int attVal)
 {
   return attVal;
 }
   
 /**
  * This is one of the few capability queries that answers true, although the DAC synchronisation
  * setters further down do nothing.
  */
 @Override
 public boolean hasDacSynchro()
 {
   return true;
 }

 @Override
 public boolean isVoiesElemAvailable()
 {
   return true;
 }

  
 @Override
 public double setLongueurNumerisation(int numPlage,double longueur) throws AppliException { return 0; }
 
 /**
  * setModeRedresse(p, true) answers true, yet getModeRedresse below still answers false for the
  * same range, because nothing is stored between the two calls.
  */
 @Override
 public boolean setModeRedresse(int numPlage,boolean mode) throws AppliException { return mode; }
 
 @Override
 public boolean getModeRedresse(int numPlage) throws AppliException { return false; }
 
 @Override
 public double setRetardNumerisation(int numPlage,double longueur) throws AppliException { return 0; }
 
 /**
  * Answers -1 rather than a count, so a caller that treats the result as a maximum number of shots
  * must handle a negative value.
  */
 @Override
 public int getNbTirsMaxAvailable()
 {
   return -1;
 }

 @Override
 public boolean isGainElemAvailable()
 {
   return true;
 }
 
 /**
  * No version string is given, so callers that display or compare it must handle null.
  */
 @Override
 public String getCPUVersion()
 {
  return null;
 }
 
 @Override
 public boolean hasAttenuateur()
 {
  return false; 
 }
   
 @Override
 public boolean hasTriggerCoder() { return false; }
 
 @Override
 public void setDebitDatasMax(int debit) {}
 
 @Override
 public void setPulseBurst(double[] pulseTab) throws AppliException
 {
 
 }
 
 @Override
 public double getSeuilTensionBF() { return 0; }
 
 @Override
 public double getLimiteDureeForSeuilTensionBF() { return 0; }
 
 @Override
 public double setGainNumerique(int numPlage,double gainNumerique) throws AppliException { return 0; }
 
 @Override
 public boolean hasFiltreAnalogique() { return false; }
 
 @Override
 public void setFiltreAnalogique(int filtre) throws AppliException
 {
 
 }
 
 @Override
 public boolean hasDoubleDigit() { return false; }
 
 @Override
 public ParamDef getRetardReceptionUnitDef() { return null; }
 
 /**
  * Returns the very array passed in, so a null argument gives null back, and later changes the
  * caller makes to its array show through the returned value.
  */
 @Override
 public double[] setShotDelay(int numTir, double[] delay) throws AppliException
 {
   return delay;
 }
 
 /**
  * Unlike the array form above, the per-channel shot delay throws the unchecked
  * AppliRuntimeException, which propagates whether or not the caller handles the declared
  * AppliException.
  */
 @Override
 public double setShotDelayChannel(int numTir, int numVoie, double delay) throws AppliException { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public void setReconstructionParallele(boolean b) { throw new AppliRuntimeException("méthode non implémentée"); }
 
 /**
  * Both reconstruction getters answer false, while the matching setter just above throws, so the
  * state can be read but never changed.
  */
 @Override
 public boolean getReconstructionParallele()
 {
   return false;
 }
 
 @Override
 public boolean getReconstructionParalleleEnable()
 {
   return false;
 }
 
 /**
  * From here through getFrequenceUnitDef, each method throws AppliRuntimeException with the same
  * fixed message before reading its arguments, so a caller cannot tell from the throws clause
  * alone that the call will fail.
  */
 @Override
 public void setFluxSaved(int numFlux, boolean saved) throws AppliException  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean [] getFluxSaved()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public DataDesc getEmbeddedDataDescParamsUT()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean getModeSwapBank()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public void setModeSwapBank(boolean b)  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean getModeSwapBankEnabled()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public void setSommeMoyennee(boolean b) throws AppliException  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean getSommeMoyenneeChangeEnable()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public void setFonctionsAvancees(boolean b)  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean getFonctionsAvanceesChangeEnable()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public void setDeclenchementTrigger(boolean b) throws AppliException  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public boolean getDeclenchementTriggerEnable()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public AutoFocusDevice getAutoFocusDevice()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
  @Override
 public ParamDef getLongueurNumUnitDef()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public ParamDef getRetardNumUnitDef()  { throw new AppliRuntimeException("méthode non implémentée"); }
 
 @Override
 public ParamDef getTensionUnitDef()  { throw new AppliRuntimeException("méthode non implémentée"); }
   
@Override
public ParamDef getFrequenceUnitDef()  { throw new AppliRuntimeException("méthode non implémentée"); }


/**
 * Throws the checked AppliException rather than the runtime type; setMoyennageNb,
 * setCompressionActif, setTauxRedresseVal and setTauxHFVal do the same, so existing AppliException
 * handlers catch these failures.
 */
@Override
public void setMoyennageActif(int numPlage, boolean actif) throws AppliException
{
	throw new AppliException("méthode non implémentée");
}


@Override
public void setMoyennageNb(int numPlage, int nbIteration) throws AppliException
{
	throw new AppliException("méthode non implémentée");
}


@Override
public void setIsFiltreEnveloppe(int tir, boolean b) throws AppliException  { throw new AppliRuntimeException("méthode non implémentée"); }


@Override
public void setDacNumeriqueActif(int numPlage, boolean b) { throw new AppliRuntimeException("méthode non implémentée"); }


@Override
public void setDacNumerique(int numTir, int numDacDansTir, double[] gain, double[] prof) { throw new AppliRuntimeException("méthode non implémentée"); }


/**
 * Unlike most has* queries here, this one throws instead of answering false, so a caller that
 * scans capabilities must catch it.
 */
@Override
public boolean hasDacNumerique() { throw new AppliRuntimeException("méthode non implémentée"); }


@Override
public void setFirIndiceCoeffs(int tir, int numPlage) throws AppliException { throw new AppliRuntimeException("méthode non implémentée"); }



@Override
public void setFirActif(int tir,boolean actif) throws AppliException { throw new AppliRuntimeException("méthode non implémentée"); }


@Override
public void setCompressionActif(int numPlage, boolean actif) throws AppliException
{
	throw new AppliException("méthode non implémentée");
}


@Override
public void setTauxRedresseVal(int numPlage, int valTauxR) throws AppliException
{
	throw new AppliException("méthode non implémentée");
}


@Override
public void setTauxHFVal(int numPlage, int valTauxH) throws AppliException
{
	throw new AppliException("méthode non implémentée");
}


/**
 * Like hasDacNumerique, this capability query throws rather than answering false.
 */
@Override
public boolean hasMoyennage()
{
	throw new AppliRuntimeException("méthode non implémentée");
}

@Override
public void computeDesc(boolean actif) {
	
}


@Override
public boolean hasTriggerExt() {
	
	return false;
}


@Override
public int getTriggerExtCarteRevision() {
	
	return 0;
}


/**
 * Ignores all of its arguments and never throws, even though AppliException is declared.
 */
@Override
public void setSynchroDacNumerique(int numTir, int numSignal, double debut, double seuil, boolean actif) throws AppliException {
	
	
}


@Override
public void setDacNumeriqueSynchroEmission(int numTir, boolean synchEm) throws AppliException {
	
	
}


@Override
public void requestComputeDesc() {
	
	
}


/**
 * Always true, and resetAcquiAllOk below leaves it unchanged, so a reset followed by a check still
 * reports success.
 */
@Override
public boolean getAcquiAllOk() {
	
	return true;
}


/**
 * No library handle is given, so callers must not dereference the result.
 */
@Override
public Dll getDll() {
	
	return null;
}


@Override
public void resetAcquiAllOk() {
	
	
}


@Override
public boolean hasCompression() {

	return false;
}


@Override
public void setNumFirstTir(int first) {
	
	
}


@Override
public boolean hasAnalogDacBySalvo() {
	
	return false;
}


@Override
public void setConfigurationCoder(int mode) {
	
}


@Override
public void initGestionPhases(int loadCpu, int loadBus, int loadEr, int computeCpuBus, int computeBusEr, int computePhases1632Bits) throws AppliException
{
	
}


/**
 * Applies nothing and never throws the declared MultiMs8Exception.
 */
@Override
public void applySettingsWM() throws MultiMs8Exception
{
	
}


@Override
public boolean hasSynchroReception()
{
	return false;
}


@Override
public boolean getFonctionsAvancees() throws AppliException
{
	return false;
}


@Override
public boolean hasCodeurDirectionnel()
{
	return false;
}


@Override
public boolean hasAnalogDacSynchroOnSum()
{
	return false;
}


@Override
public boolean hasDDFInParallelMode() {
	return false;
}


@Override
public void setAverageChannelEnable(int numPlage, boolean enable) throws AppliException {
	
}


@Override
public void setAverageChannelValue(int numPlage, int nbIteration) throws AppliException {
	
}


@Override
public boolean hasElementaryAverageFilter() { return false; }


@Override
public boolean hasNoiseCancelation() { return false; }

/**
 * The active flag and threshold are discarded, which matches hasNoiseCancelation answering false.
 */
@Override
public void setNoiseCancelation(boolean active, float threshold) {}


@Override
public boolean isAdaptiveProcessingEnabled() {
	
	return false;
}


/**
 * Like the per-range setGainNumerique above, the per-shot digital gain setter answers 0 whatever
 * gain was requested.
 */
@Override
public double setGainNumeriqueTir(int numTir, double gainNumerique) throws AppliException
{
	
	return 0;
}


@Override
public void setGainNumeriqueParSignal(int numTir, int numSignal, double gainNumerique) throws AppliException
{
	
	
}


/**
 * Unlike setDeclenchementTrigger, this variant declares no checked exception, yet it still throws
 * the unchecked AppliRuntimeException on each call.
 */
@Override
public void setDeclenchementTriggerResynch(boolean b)
{
	throw new AppliRuntimeException("méthode non implémentée");
}

@Override
public int getCountCoders() {
	return 0;
}


@Override
public double getOffsetRetardEmission() {
	return 0;
}


@Override
public double getOffsetRetardReception() {
	return 0;
}


@Override
public int getOuvertureCapteur() {
	return 0;
}


/**
 * The elementary average values are null rather than an empty array, so callers must test before
 * reading a length.
 */
@Override
public int[] getElementaryAverageValues() { return null; }


@Override
public boolean hasModeTFM() { return false; }


/**
 * The settings are discarded, so getTFMMode still answers TFM_DISABLED afterwards and
 * isModeTFMActive still answers false for the same range.
 */
@Override
public void setModeTFM(int indexPlage, ETFMMode modeTFM, int nbVoies, TFMSettingsSetter settings) {}


@Override
public boolean isModeAPWIActive() { return false; }


@Override
public boolean isModeATFMActive(int indexPlage) { return false; }


@Override
public boolean isModeAPWIThicknessActive() { return false; }


@Override
public boolean isModeTFMCorrosionActive() { return false; }


/**
 * Returns the disabled constant for any range index, which is consistent with hasModeTFM answering
 * false.
 */
@Override
public ETFMMode getTFMMode(int indexPlage) { return ETFMMode.TFM_DISABLED; }


@Override
public boolean isModeTFMActive(int indexPlage) { return false; }


/**
 * No editable settings exist for any salvo index, so callers must handle null.
 */
@Override
public TFMSettingsSetter getTFMSettingsEditable(int indexSalvo) { return null; }
 
 @Override
 public boolean hasIir() { return false; }
 
 @Override
 public boolean hasModeMixte() { return false; }

 /**
  * This overload, which also takes an end position, ignores its arguments just like the shorter
  * overload above.
  */
 @Override
 public void setSynchroDacNumerique(int numTir, int numSignal, double debut, double fin, double seuil, boolean actif) throws AppliException {

 }

 @Override
 public void setFrequenceTir(int numPlage, int freq) throws AppliException {
   
 }

 /**
  * Answers 0 for any burst, since setFrequenceTir above stores nothing.
  */
 @Override
 public int getFrequenceTir(int numRafale) {
   return 0;
 }
 @Override
 public double getDureeTriggerMicroSec() { return 0; }

@Override
public void setRetardParSignal(int numTir, int numSignal, double retard) throws AppliException {
	
}

/**
 * Throws a JDK exception rather than the application's own exception types, so handlers written
 * only for those types do not catch it.
 */
@Override
public double[] getEqualizationDigitalGain() throws AppliException {
  throw new UnsupportedOperationException();
}
  
@Override
public void setEqualizationDigitalGain(int i, double[] gain) throws AppliException{
  throw new UnsupportedOperationException();
}

/**
 * The minimum and maximum slopes are both 0 for any digitisation frequency, so the allowed slope
 * range collapses to the single value 0; the analog pair below does the same.
 */
@Override
public double getDacNumeriqueSlopeMin(double freqNum) {
  return 0.0;
}

@Override
public double getDacNumeriqueSlopeMax(double freqNum) {
  return 0.0;
}

@Override
public double getDacAnalogiqueSlopeMin() {
  return 0.0;
}

@Override
public double getDacAnalogiqueSlopeMax() {
  return 0.0;
}

}
