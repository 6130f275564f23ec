package fr.callarex.amplification;

import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;

public class AmplificationConverter implements IAmplificationConverter {


	/**
	 * valeur db du gain
	 */
	private float gain;


	/**
	 * valeur lineaire
	 *  10^(gain/20)
	 */
	private double gainLinear;


	public AmplificationConverter(){
		setGain(0);
	}

	public void setGain(float gain) {
		this.gain = gain;
		// Keeps the linear factor in step with the dB value, e.g. 6 dB gives about 1.995 and -6 dB
		// about 0.501.
		this.gainLinear = Math.pow( 10., gain / 20.f );
	}

	public float getGain() {
		return gain;
	}


	/**
	 * Particular values pass through unchanged; an amplified result that lands on a particular
	 * value becomes 0, and any other result is clamped to the 16-bit range. For example, 20000 at
	 * 6 dB gives 39905, which is clamped to 32767.
	 */
	public int getValueBin(int bin) {
		int binConverti = bin;
		try{
			boolean isParticularValue = GatesDll.isAmplitudeParticularValue(binConverti);
	//		 cas ou ce n'est pas la valeur particulier ( erreur d'initi )
			if ( !isParticularValue ){
				binConverti = (int)( bin * gainLinear );

				// ne peux pas renvoyer de valeur particulier
				if (GatesDll.isAmplitudeParticularValue(binConverti) ){
					binConverti = 0;
				}
				// verifier que les valeurs ne dép0sent pas les ecarts autorisé
				if ( binConverti < Amplification.AMPLITUDE_BIN_REF_MIN ){
					binConverti = Amplification.AMPLITUDE_BIN_REF_MIN;
				}
				if ( binConverti > Amplification.AMPLITUDE_BIN_REF_MAX ){
					binConverti = Amplification.AMPLITUDE_BIN_REF_MAX;
				}
			}else{
				binConverti = bin;
			}

		}catch( Exception e ){
			// If the particular-value check throws, the raw bin is returned unamplified.
			binConverti = bin;
		}

		return binConverti;
	}

}
