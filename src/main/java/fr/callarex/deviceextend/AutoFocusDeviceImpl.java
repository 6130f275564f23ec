/*
 * Keeps one integer array and one float array of autofocus parameters and pushes them to a native
 * device. Every setter writes its own slot or slots, then sends both whole arrays with the given
 * numTir, so values written for one numTir are resent with calls for any other. setDll must run
 * before init or any method that uses dll. The queries such as isProcessActif and the
 * is...Available methods ask the native device directly instead of reading the arrays, and
 * getTimeProcessingSaul combines their answers into a cost estimate.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.deviceinterface.AutoFocusDevice;

import java.util.HashMap;

public class AutoFocusDeviceImpl implements AutoFocusDevice {
	/**
	 * Native target for every push and query; it stays null until setDll is called.
	 */
	GenericNativeDevice dll=null;
	
	/**
	 * Array lengths; each index constant below must stay under the length of the array it
	 * addresses.
	 */
	static private final int NB_PARAM_INT=15;
	static private final int NB_PARAM_FLOAT=4;

	/**
	 * Indices into paramInt; each setter writes only its own slot and leaves the others as they
	 * were.
	 */
	static private final int PARAM_ACTIF=0;
	static private final int PARAM_MODE_AUTO=1;
	static private final int PARAM_ECHO=2;
	static private final int PARAM_NB_ITERATION=3;
	static private final int PARAM_MODE_FAST=4;
	static private final int PARAM_MODE_EXCLUSION=5;
	static private final int PARAM_PORTE_AUTO_SEUIL=6;
	static private final int PARAM_DATA_SAUL_DELAY_LAW = 7;
	static private final int PARAM_DATA_SAUL_TOF = 8;
	static private final int PARAM_DATA_SAUL_GATE = 9;
	static private final int PARAM_MODE_AUTO_POSITIONING = 10;
	static private final int PARAM_MODE_RESET_LAWS = 11;
	static private final int PARAM_MODE_RESET_VALUES = 12;
	static private final int PARAM_DATA_SAUL_AMP = 13;
	static private final int PARAM_MODE_ABS=14;
	
	/**
	 * Indices into paramFloat; the auto-gate width lives here while its threshold sits in paramInt
	 * at PARAM_PORTE_AUTO_SEUIL.
	 */
	static private final int PARAM_PORTE_DEB=0;
	static private final int PARAM_PORTE_FIN=1;
	static private final int PARAM_PORTE_SEUIL=2;
	static private final int PARAM_PORTE_AUTO_WIDTH=3;
	
	
	/**
	 * Shared by all numTir values, so a slot set during one call is still sent with every later
	 * push, whatever numTir that push uses.
	 */
	private final int paramInt[]=new int[NB_PARAM_INT];
	private final float paramFloat[]=new float[NB_PARAM_FLOAT];
	/**
	 * Codes passed to isSaulDataSupAvailable to choose which kind of extra data the device is
	 * asked about.
	 */
	private static final int SAUL_DATA_TYPE_DELAY_LAW=0 ;
	private static final int SAUL_DATA_TYPE_TOF=1 ;

	private static final int SAUL_DATA_TYPE_GATE=2 ;
	private static final int SAUL_DATA_TYPE_AMP=3 ;
	private static final int SAUL_DATA_TYPE_RESET_LAWS=4 ;
	public static final String SAUL_DEBUG_ACQUISITION = "SAUL";
	
	public void setDll(GenericNativeDevice multiDll) {
		dll=multiDll;
	}

	/**
	 * Channel count per numTir; it is kept only in this object and is never sent to dll.
	 */
	private final HashMap<Integer,Integer> map=new HashMap<Integer,Integer>();
	
	/**
	 * Zeroes both arrays and clears the channel map, then pushes the zeroed arrays with numTir -1.
	 */
	@Override
	public void init() throws AppliException {
		for (int i=0;i<NB_PARAM_FLOAT;i++)paramFloat[i]=0;
		for (int i=0;i<NB_PARAM_INT;i++)paramInt[i]=0;
		map.clear();
		dll.setAutoFocusParam(-1, paramFloat, paramInt);
	}
	@Override
	public void setActif(int numTir,boolean actif) throws AppliException {
		// Booleans go to the device as 1 or 0, as in the other flag setters.
		int val=0;
		if (actif) val=1;
		paramInt[PARAM_ACTIF]=val;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}
	
	@Override
	public void setModeEcho(int numTir,int mode) throws AppliException {
		paramInt[PARAM_ECHO]=mode;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}
	/**
	 * Writes all three gate floats before a single push, so one call to dll carries the whole
	 * gate.
	 */
	@Override
	public void setParamPorte(int numTir,float deb,float fin,float seuil) throws AppliException {
		paramFloat[PARAM_PORTE_DEB]=deb;
		paramFloat[PARAM_PORTE_FIN]=fin;
		paramFloat[PARAM_PORTE_SEUIL]=seuil;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	@Override
	public void setNombreIteration(int numTir, int nbIteration)
			throws AppliException {
		paramInt[PARAM_NB_ITERATION]=nbIteration;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	/**
	 * Reads the device's own flag, so the answer reflects what the device holds rather than
	 * paramInt[PARAM_ACTIF].
	 */
	public boolean isProcessActif(int numTir) {
		if (dll.getAutoFocusParamActif(numTir)==1) return true;
		return false;
	}

	@Override
	public void setModeFastProcess(int numTir,boolean modeFast) throws AppliException {
		paramInt[PARAM_MODE_FAST] = (modeFast)?1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	@Override
	public void setModeExclusion(int numTir, boolean modeExclusion) throws AppliException {
		paramInt[PARAM_MODE_EXCLUSION] = (modeExclusion)?1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	/**
	 * Only records the count and does not push to dll; an identical repeated count returns early
	 * with the map unchanged.
	 */
	@Override
	public void setCountChannels(int numTir, int count)	throws AppliException {
		if (map.containsKey(numTir) && map.get(numTir)==count) return;
		map.put(numTir,count);
	}

	/**
	 * numTir must have been stored by setCountChannels first; otherwise unboxing the missing value
	 * throws NullPointerException.
	 */
	public int getCountChannel(int numTir) {
		return map.get(numTir);
	}

	@Override
	public void setModeAuto(int numTir, boolean modeAuto) throws AppliException {
		paramInt[PARAM_MODE_AUTO]=(modeAuto)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);		
	}
	@Override
	public void setModeAutoPositioning(int numTir,boolean autoPositioning) {
		paramInt[PARAM_MODE_AUTO_POSITIONING]=(autoPositioning)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);		
	}



	/**
	 * The width goes to paramFloat and the threshold to paramInt, and both are sent in one push.
	 */
	@Override
	public void setParamPorteAuto(int numTir, float largeur, int seuil) throws AppliException {
		paramFloat[PARAM_PORTE_AUTO_WIDTH]=largeur;
		paramInt[PARAM_PORTE_AUTO_SEUIL]=seuil;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	@Override
	public void setParamDataDelayLaw(int numTir, boolean available) throws AppliException {
		paramInt[PARAM_DATA_SAUL_DELAY_LAW]=(available)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	/**
	 * Each is...Available query returns true only when the device answers exactly 1.
	 */
	public boolean isDataDelayLawAvailable(int numTir) {
		return dll.isSaulDataSupAvailable(numTir, SAUL_DATA_TYPE_DELAY_LAW)==1;
	}

	@Override
	public void setParamDataTOF(int numTir, boolean available) throws AppliException {
		paramInt[PARAM_DATA_SAUL_TOF]=(available)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	public boolean isDataTofAvailable(int numTir) {
		return dll.isSaulDataSupAvailable(numTir, SAUL_DATA_TYPE_TOF)==1;
	}
	
	@Override
	public void setParamDataAmp(int numTir, boolean available) throws AppliException {
		paramInt[PARAM_DATA_SAUL_AMP]=(available)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	public boolean isDataAmpAvailable(int numTir) {
		return dll.isSaulDataSupAvailable(numTir, SAUL_DATA_TYPE_AMP)==1;
	}
	
	@Override
	public void setParamDataGate(int numTir, boolean available) throws AppliException {
		paramInt[PARAM_DATA_SAUL_GATE]=(available)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}
	public boolean isDataGateAvailable(int numTir) {
		return dll.isSaulDataSupAvailable(numTir, SAUL_DATA_TYPE_GATE)==1;
	}

	/**
	 * Returns 0 when processing is inactive; otherwise it adds one term per available data type.
	 * nbVoies/32 is integer division, so fewer than 32 channels add nothing, and pasEch must be
	 * nonzero. Example: nbVoies=100 and pasEch=4 with only TOF available gives 3*(200+20)=660.
	 */
	public double getTimeProcessingSaul(int numTir,int pasEch, int nbVoies) {
		double time=0;
		if(isProcessActif(numTir)) {
			// each available data type adds a cost per block of 32 channels
			if (isDataDelayLawAvailable(numTir)) {
				// The delay-law and gate terms use 160/pasEch and the TOF and amplitude terms use
				// 80/pasEch; the product is computed in int and cast to double only afterwards, so
				// fractions are already lost.
				time += ((double)((nbVoies / 32) * (200+(160/pasEch))));
			}
			if (isDataTofAvailable(numTir)) {
				time += ((double)((nbVoies / 32) * (200+(80/pasEch))));
			}
			if (isDataAmpAvailable(numTir)) {
				time += ((double)((nbVoies / 32) * (200+(80/pasEch))));
			}
			if (isDataGateAvailable(numTir)) {
				time += ((double)((nbVoies / 32) * (200+(160/pasEch))));
			}
		}
		return time;
	}
	
	@Override
	public void setModeResetLaws(int numTir, boolean modeResetLaws) throws AppliException {
		paramInt[PARAM_MODE_RESET_LAWS]=(modeResetLaws)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}
	/**
	 * Stores a count rather than a 0/1 flag in PARAM_MODE_RESET_VALUES.
	 */
	@Override
	public void setModeResetValues(int numTir, int countToReset) throws AppliException {
		paramInt[PARAM_MODE_RESET_VALUES]=countToReset;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

	/**
	 * Asked separately; getTimeProcessingSaul adds no cost for this data type.
	 */
	public boolean isDataResetLawsAvailable(int numTir) {
		return dll.isSaulDataSupAvailable(numTir, SAUL_DATA_TYPE_RESET_LAWS)==1;
	}
	@Override
	public void setModeAbsolu(int numTir,boolean abs) throws AppliException {
		paramInt[PARAM_MODE_ABS]=(abs)? 1:0;
		dll.setAutoFocusParam(numTir, paramFloat, paramInt);
	}

}
