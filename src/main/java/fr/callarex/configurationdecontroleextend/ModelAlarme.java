/*
 * Exposes an alarm's gate as a two-dimensional curve for display, with getValue built on getPorte.
 * getPorte takes the gate number from the hard alarm first and the soft alarm second, looks up the
 * active settings through the static M2k data, and yields a gate only when the source's salvo is
 * validated in the hard alarm. Dimension 0 gives gate start or end positions, chosen by whether u
 * is even or odd. Dimension 1 gives heights, either raw or shifted by the alarms' dB thresholds.
 * Setting values does nothing, and the source must be a SourceREx.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

public class ModelAlarme  extends AbstractCurveND  implements GroupedObject{
	
	SourceR source =null;
	
    AlarmeDef alarmeHard=null;	
	
    AlarmeSoft alarmeSoft;	
    
	public ModelAlarme(SourceR s, String[] dimId) {
		super(dimId);
		source=s;
	}

	public void setAlarmeDef(AlarmeDef al){
		alarmeHard=al;
	}
	
	public AlarmeDef getAlarmeDef(){
		return alarmeHard;
	}
	
	public void setAlarmeSoft(AlarmeSoft al){
		alarmeSoft=al;
	}
	
	public AlarmeSoft getAlarmeSoft(){
		return alarmeSoft;
	}
	
	public String getGroupName() {
		return  source.getIdString()+"_Portes";
	}
	
	/**
	 * Alarm gate numbers are 1-based, and 0 or less means no gate, so hard gate 3 becomes index 2.
	 * A hard alarm is required even when only the soft alarm names the gate. A soft-only gate
	 * indexes the gate table directly, while a hard gate is first mapped through
	 * getIndexAbsolutFromIndexHard.
	 */
	public Porte getPorte(){
		Porte res=null;
		int numGate=-1;
		if((alarmeHard!= null) && (alarmeHard.getGate() > 0)){
			numGate=alarmeHard.getGate()-1;
		}else  if((alarmeSoft!= null) && (alarmeSoft.getGate() > 0)){
			numGate=alarmeSoft.getGate()-1;
		}
		
		if(numGate>=0){	
			ReglagesUs reg= getReglagesActif();
			if(reg==null) return null;
			
			if(alarmeHard==null)return null;
			// Stops getRafales from being asked for a salvo that the first zone does not have.
			if(source.getSalvoId()>=reg.getControle().getControleZones(0).getRafalesLength()) return null;
			DefPortesEx defP =(DefPortesEx)(reg.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getDefPortes());
			
			boolean[] rafActive= alarmeHard.getValidationRafales();
			boolean visu=false;
			
			// visu becomes true only if the salvo's own entry is set, so a salvo id beyond the
			// array's length stays hidden.
			for(int i=0;i<rafActive.length;i++){
				if(rafActive[i])
					if (i==source.getSalvoId()) visu=true;
			}
			
			if(!visu) return null;
			
			Porte[] tabP=defP.getPortes();
			if(tabP!=null){
				if((alarmeSoft!= null) && (alarmeSoft.getGate() > 0) && !(alarmeHard.getGate() > 0)){
					return  tabP[numGate];
				}else{
					numGate=defP.getIndexAbsolutFromIndexHard(numGate);
					return  tabP[numGate];
				}
			}
		}

		return res;
	}

	/**
	 * Returns null until M2k data is loaded.
	 */
	ReglagesUs getReglagesActif(){
		if(M2k.getIhmStatic().getM2kData()!=null){
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
		}
		return null;
	}
	
	public void doSetValue(double[] params, double[] val)throws PropertyVetoException {
		
	}
	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {
	}

	/**
	 * The bound matches the u ranges in getValue: [0,4) follows the height's sign and [4,8)
	 * mirrors it, so dropping to 4 shows only the first half when either alarm has alternance 0.
	 */
	public double getMaxValue(int param, double[] fixedParams) {
		
		boolean symetrique=true;
		if((alarmeHard!=null)&& (alarmeHard.getAlternance()==0)) symetrique=false;		
		if((alarmeSoft!=null)&& (alarmeSoft.getAlternance()==0)) symetrique=false;
		
		if(!symetrique) return 4;
		return 8;

	}

	public double getMinValue(int param, double[] fixedParams) {
		return 0;
	}

	public double getValue(double u, int iDim) {
		
		Porte porte=getPorte();
		if(porte == null) return 0.0;
		// An out-of-range shot index falls back to shot 0 instead of indexing past the gate's
		// starts.
		int tirCour=getNumShotAbsolu();
		if(tirCour <0) tirCour=0;
		if(tirCour>=porte.getDebutsLength()) tirCour=0;
		
		try{
		if( iDim == 0){
			ReglagesUs reg= getReglagesActif();
			ParametresGenerauxEx pgen=((ParametresGenerauxEx)(reg.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux()));
				
			// A u that is neither even nor odd, such as 1.5, falls through and returns 0.
			if(u%2==0){
				if(porte.getSynchroStart()>0){
					double[] debCours=porte.getDebutCours();
					return debCours[tirCour];
				}
				return pgen.convertMsToPoint0(porte.getDebuts(tirCour));
			}else{
				if(u%2==1){
					
					double deb=pgen.convertMsToPoint0(porte.getDebuts(tirCour));
					double larg=pgen.convertMsToPoint0(porte.getLargeurs(tirCour));
					
					double debCour=porte.getDebutCours(tirCour);
					double largCour=porte.getLargeurCours(tirCour);
					
					double fin=0;
					
					// Each synchro flag above 0 swaps the configured value, converted from ms, for
					// the gate's current start or width.
					if(porte.getSynchroStart()>0){
						
						if (porte.getSynchroEnd()>0){
							fin= debCour+largCour;
						}else{
								fin= debCour+larg;
						}
					}else{
						if (porte.getSynchroEnd()>0){
							fin= deb+largCour;
						}else{
							fin= deb+larg;
						}	
					}
					return fin;
				}
				return 0;
			}
		}else{
			double hauteurP;
			if(u<2){
				// Scales a percentage to 32767, so 50 gives about 16383.
				hauteurP=porte.getHauteurs(tirCour) *32767/100;
				return hauteurP;
			}else if(u<4){
				
				hauteurP=porte.getHauteurs(tirCour) * 32767/100;
				// Converts the height to dB relative to 65535, adds the thresholds and converts
				// back, keeping the sign. For example, 16383 is about -12.04 dB, and a +6
				// threshold turns it into about 32700. A zero height gives -infinity dB and
				// returns 0.
				double db=20*Math.log(Math.abs(hauteurP)/65535)/Math.log(10);
			
				if(alarmeHard!=null)  db+= alarmeHard.getSeuil();
				if(alarmeSoft!=null)  db+= alarmeSoft.getSeuil();
				if(hauteurP<0 ){
					hauteurP=-(int)Math.rint(Math.exp(db*Math.log(10)/20)*65535);
				}else{
					hauteurP=(int)Math.rint(Math.exp(db*Math.log(10)/20)*65535);
				}
				return hauteurP;

			}else if(u<6){
				hauteurP=-porte.getHauteurs(tirCour) * 32767/100;
				return hauteurP;
				
			}
			else{
				hauteurP=porte.getHauteurs(tirCour)*32767/100;
				
				double db=20*Math.log(Math.abs(hauteurP)/65535)/Math.log(10);

				if(alarmeHard!=null)  db+= alarmeHard.getSeuil();
				if(alarmeSoft!=null)  db+= alarmeSoft.getSeuil();
					
				// Same threshold shift as the u<4 branch, but with the sign flipped to mirror it.
				if(hauteurP<0){
					hauteurP=(int)Math.rint(Math.exp(db*Math.log(10)/20)*65535);
				}else{
					hauteurP=-(int)Math.rint(Math.exp(db*Math.log(10)/20)*65535);
				}
				return hauteurP;
			}
		}
		}catch(ConversionException e){
			return 0.;
		}
	}
	
	
	
	/**
	 * Throws ClassCastException if the source is not a SourceREx.
	 */
	public int getNumShotAbsolu(){
		return ((SourceREx)source).getSignalAbsoluId();
	}
	
	
	public int getNumChannel(){
		return ((SourceREx)source).getChannelId();
	}
	
	public String getAlarmeName(){
		if(alarmeHard !=null) return alarmeHard.getNom(); 
		if(alarmeSoft!=null) return alarmeSoft.getNom(); 
		
		return null;
	}
	
	
}
