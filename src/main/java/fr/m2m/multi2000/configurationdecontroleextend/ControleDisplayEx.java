/*
 * Works out the display colours and current-burst values of a control panel from its peer
 * ControleEx. Each colour getter starts from the colour of the peer's current source and switches
 * to COLOR_LINKED when a group parameter of control zone 0 links that setting and lists the
 * current salvo among its rafales. Most value getters read the peer's current rafale and fall back
 * to the superclass value when there is none, while the setters write changes back into that
 * rafale. update() pushes every computed value through its setter with updateEncours raised, so
 * that refresh does not write back into the rafale. setPeer must be called before any getter,
 * since they read peer directly.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ControleDisplay;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.beans.PropertyVetoException;

public class ControleDisplayEx extends ControleDisplay {

	/** Référence vers le fichier de ressources. */
	final static private DresourceBundle res = DresourceBundle.getBundle(ControleDisplayEx.class);
	
	/**
	 * Control whose source manager, control zone 0 group parameters and current rafale feed every
	 * value computed here.
	 */
	ControleEx peer;

	/**
	 * RGB value returned in place of the source colour when the current salvo belongs to a group
	 * that links the setting.
	 */
	private static final int COLOR_LINKED = 0xC1A95E;
	
	/**
	 * True only while update() runs; the pulse type and burst setters check it so re-applying
	 * values read from the rafale does not write them back into that same rafale.
	 */
	private boolean updateEncours;

	/**
	 * Keep a reference to the peer.
	 */
	public void setPeer(ControleEx ctrl) {
		peer=ctrl;
	}

	@Override
	public int getLargeurPulseColor() {
		int color = 0x0;
		// The default colour is the RGB of the current source's colour; it is kept when no group
		// links the setting.
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();

		// Only zone 0 is examined. Example: a group with the pulse width flag whose rafale names
		// resolve to indices {0, 2} gives COLOR_LINKED when the current salvo id is 2, and the
		// source colour when it is 1. Once set, a later group cannot restore the source colour.
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getLargeurPulse()){
					int[] tabIndex = peer.getIndexRafalesFromName(gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();
					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] == currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getGainAnalogColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getGainBalayage()){
					int[] tabIndex = peer.getIndexRafalesFromName( gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();
					
					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getGainNumColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getGainNumerique()){
					int[] tabIndex = peer.getIndexRafalesFromName( gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();

					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getRetardDigitColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getRetardNumerisation()){
					int[] tabIndex = peer.getIndexRafalesFromName( gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();
	
					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getLongueurDigitColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getLongueurNumerisation()){
					int[] tabIndex = peer.getIndexRafalesFromName(gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();

					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getModeRedresseColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				if (gParam.getModeRedresse()){
					int[] tabIndex = peer.getIndexRafalesFromName(gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();

					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getOngletPorteColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				// Any single gate flag links the gate tab. The synchro term is true when either
				// synchro end or synchro start is set, and the non-short-circuit & evaluates both
				// getters.
				if (	gParam.getGateAdding() || 
						gParam.getGateByShot() ||
						gParam.getGateHeight() ||
						gParam.getGateMode() ||
						gParam.getGateName() ||
						gParam.getGateSave() ||
						gParam.getGateStart() ||
						(! (!gParam.getGateSynchroEnd() & !gParam.getGateSynchroStart())) ||
						gParam.getGateWidth()
					){
					int[] tabIndex = peer.getIndexRafalesFromName(gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();

					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	@Override
	public int getOngletDacColor() {
		int color = 0x0;
		color = SourceManagerEx.getSourceColor(peer.getSourceManagerR().getCurrentSource()).getRGB();
		if (peer.getControleZones(0).getGroupParametersLength()!= 0){
			for (GroupParameter gParam: peer.getControleZones(0).getGroupParameters() ){
				// The DAC tab is linked only by the soft-gate numeric DAC flag, unlike the gate
				// tab, which accepts many flags.
				if (	gParam.getDacNumSoftPorte() ){
					int[] tabIndex = peer.getIndexRafalesFromName(gParam.getRafaleNames());
					int currentSalvo = peer.getSourceManagerR().getCurrentSalvoId();

					for (int i=0; i< tabIndex.length; i++){
						if (tabIndex[i] ==currentSalvo){
							color = COLOR_LINKED;
						}
					}
				}
			}
		}
		return color;
	}

	/**
	 * Met à jour toutes les couleurs d'affichage du controle et de toutes les rafales.<br>
	 */
	public void update() throws PropertyVetoException {
		
		// Raised before any setter runs and cleared in finally, so a veto thrown by one setter
		// cannot leave write-back disabled.
		updateEncours=true;
		try {
			// Colours are refreshed first, then the current-rafale values are read and set again
			// so the superclass state matches the current rafale.
			setLargeurPulseColor(getLargeurPulseColor());
			setGainAnalogColor(getGainAnalogColor());
			setGainNumColor(getGainNumColor());
			setLongueurDigitColor(getLongueurDigitColor());
			setModeRedresseColor(getModeRedresseColor());
			setOngletDacColor(getOngletDacColor());
			setOngletPorteColor(getOngletPorteColor());
			setRetardDigitColor(getRetardDigitColor());

			setCurrentTypeReglage(getCurrentTypeReglage());
			setCurrentBurstNb(getCurrentBurstNb());
			setCurrentPulseType(getCurrentPulseType());
			setPwiThicknessInterval(getPwiThicknessInterval());
		}finally {
			updateEncours=false;
		}
	}

	/**
	 * Le mode d'impulsion Ex.<br>
	 */
	@Override
	public void setCurrentPulseType(int i) throws PropertyVetoException {
		// Outside update(), the new pulse type is stored in the current rafale's general
		// parameters before the superclass keeps it; with no peer or no current rafale only the
		// superclass value changes.
		if(!updateEncours && peer!=null){
			Rafale raf = peer.getCurrentRafale();
			if(raf!=null) raf.getParametresGeneraux().setPulseType(i);
		}
		super.setCurrentPulseType(i);
	}	

	/**
	 * Le mode d'impulsion Ex.<br>
	 */
	@Override
	public int getCurrentPulseType() {
		// Reads from the current rafale, so the displayed value follows salvo changes without a
		// setter call; the superclass value is used only when there is no current rafale.
		Rafale raf = peer.getCurrentRafale();
		if(raf==null) return super.getCurrentPulseType();

		return raf.getParametresGeneraux().getPulseType();
	}

	/**
	 * Le nombre de burst Ex.<br>
	 */
	@Override
	public void setCurrentBurstNb(int i) throws PropertyVetoException {
		// Same write-back rule as the pulse type: skipped during update() and when there is no
		// peer or no current rafale.
		if(!updateEncours && peer!=null){
			Rafale raf = peer.getCurrentRafale();
			if(raf!=null)raf.getParametresGeneraux().setBurstNb(i);
		}
		super.setCurrentBurstNb(i);
	}

	/**
	 * Le nombre de burst Ex.<br>
	 */
	@Override
	public int getCurrentBurstNb() {
		Rafale raf = peer.getCurrentRafale();
		if(raf==null) return super.getCurrentBurstNb();

		return raf.getParametresGeneraux().getBurstNb();
	}

	/**
	 * Le type de réglage.<br>
	 */
	@Override
	public int getCurrentTypeReglage() {
		// There is no matching setter override here, so update() re-sets the type read from the
		// rafale without writing into the rafale.
		Rafale raf = peer.getCurrentRafale();
		if(raf==null) return super.getCurrentTypeReglage();

		return raf.getParametresGeneraux().getTypeReglage();
	}

	/**
	 * Met à jour le message d'affichage<br>
	 */
	public void updateDynamicAffichageMessage(int index) throws PropertyVetoException{
		// The percentage is 100 × 2^index as a double, so index 0 gives "100.0%" and index 2 gives
		// "400.0%".
		String mess = res.getString("signaux_sat_perdus")+" "+100*Math.pow(2, index)+"% "+res.getString("signaux_sat_perdus_2");
		setDynamicAffichageMessage(mess);
	}

	/**
	 * Message d'affichage indiquant les signaux saturés<br>
	 */
	@Override
	public String getDynamicAffichageMessage() {

		// Built lazily: when the superclass holds no message, one is made from the peer's dynamic
		// amplitude and read again; a veto is only printed, so null can still be returned.
		String mess = super.getDynamicAffichageMessage();
		if(mess==null){

			try {
				updateDynamicAffichageMessage(peer.getDynamicAmplitude());
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}

			mess = super.getDynamicAffichageMessage();
		}

		return mess;
	}	

	/**
	 * Les PWI en Ex.<br>
	 */
	@Override
	public void setPwiThicknessInterval(double d)  throws PropertyVetoException {
		// The rafale's TFM parameters are updated only when peer, current rafale and TFM
		// parameters all exist; the superclass value is set in every case.
		if(peer!=null && peer.getCurrentRafale()!=null && peer.getCurrentRafale().getTFMParam()!=null) peer.getCurrentRafale().getTFMParam().setPwiThicknessInterval(d);
		super.setPwiThicknessInterval(d);
	}

	/**
	 * Les PWI en Ex.<br>
	 */
	@Override
	public double getPwiThicknessInterval(){
		Rafale raf = peer.getCurrentRafale();
		// Falls back to the superclass value when there is no current rafale or it has no TFM
		// parameters.
		if(raf!=null && raf.getTFMParam()!=null) return raf.getTFMParam().getPwiThicknessInterval();
		return super.getPwiThicknessInterval();
	}	
	
	/**
	 * Utilise-t-on la DAC analogique synchro ?<br>
	 */
	@Override
	public boolean getHasAnalogDacSynchro(){
		Rafale raf = peer.getCurrentRafale();
		if(raf==null) return super.getHasAnalogDacSynchro();
		// With a current rafale, an appareil of type 8 turns analog DAC synchro off and any other
		// type turns it on; without one the superclass decides.
		if(((RafaleEx)raf).getAppareil().getType()==8) return false;
		return true;
	}
}
