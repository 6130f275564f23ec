/*
 * Keeps the soft-alarm display arrays of the first source of each set source manager in step with
 * the current control, and adds a pause state. draw counts the soft alarms over the rafales of
 * control zone 0. When the count changes, it rebuilds the name, color and result arrays; it then
 * fills them and fires one property change per array. While paused, draw returns at once. When a
 * control is known and alarms exist, pause also sets every result to 0 and fires only the result
 * property. reprise lets the next draw refresh the states.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayPauseReprise;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;

public class AlarmSoftStateManager implements AssynchronousDisplayPauseReprise{
	Controle controleCour;
	SourceManagerREx managerR;
	SourceManagerEx managerAcqui;
	/**
	 * Count at the last rebuild; each setter resets it to 0, so any nonzero count forces a rebuild
	 * with fresh colors.
	 */
	int nbAlarmesCour;
	/**
	 * Set by pause and cleared by reprise; while true, draw skips all work, so the zeroed results
	 * from pause stay shown.
	 */
	boolean isPaused=false;

	public void setControle(Controle c){
		this.controleCour=c;
		this.nbAlarmesCour=0;		
	}
	
	public void setSourceManagerR(SourceManagerREx s){
		this.managerR=s;
		this.nbAlarmesCour=0;		
	}
	
	public void setSourceManager(SourceManagerEx s){
		this.managerAcqui=s;
		this.nbAlarmesCour=0;		
	}
	
	
	public void dataChanged( FifoOutDesc outDesc){}
	
	public void draw(){
		if(isPaused) return;
		if (controleCour==null) initControle();		
		if (controleCour==null) return;
		if(!M2k.getVisibleMainComponent()) return;
		
		Rafale[] tabR=controleCour.getControleZones(0).getRafales();
		int nbAlarmes=0;
		for (int i = 0; i < tabR.length; i++) {
			nbAlarmes+=tabR[i].getParametresGeneraux().getAlarmes().getAlarmeSoftsLength();
		}
		try{
			boolean fillColor = false;
			
			int managerRegTabLength = -1;
			if(managerR != null && managerR.getSourceRsLength() > 0){
				managerRegTabLength = managerR.getSourceRs(0).getCurrentNameAlarmSoftsLength();
			}
			
			int managerAcquiTabLength = -1;
			if(managerAcqui != null && managerAcqui.getSourcesLength() > 0){
				managerAcquiTabLength = managerAcqui.getSources(0).getCurrentNameAlarmSoftsLength();
			}
			
			// A rebuild also happens when a set manager's source-0 name array length differs from
			// the count; that length stays -1 when the manager has no source.
			if	(nbAlarmes != nbAlarmesCour 
					|| (managerR!=null && nbAlarmes!=managerRegTabLength )
					|| (managerAcqui!=null && nbAlarmes!=managerAcquiTabLength)){
				nbAlarmesCour = nbAlarmes;

				if(managerR != null){
					managerR.getSourceRs(0).setCurrentNameAlarmSofts(new String[nbAlarmesCour]);
					managerR.getSourceRs(0).setCurrentColorAlarmSofts(new int[nbAlarmesCour]);
					managerR.getSourceRs(0).setCurrentResultAlarmSofts(new int[nbAlarmesCour]);
				}
				if(managerAcqui != null){
					managerAcqui.getSources(0).setCurrentNameAlarmSofts(new String[nbAlarmesCour]);
					managerAcqui.getSources(0).setCurrentColorAlarmSofts(new int[nbAlarmesCour]);
					managerAcqui.getSources(0).setCurrentResultAlarmSofts(new int[nbAlarmesCour]);
				}						
				fillColor = true;
			}
			
			if(nbAlarmes>0){			
				int tabAl[]=null;
				
				String tabStr[]=null;
				int tabColor[]=null;

				if(managerR != null){
					tabAl=managerR.getSourceRs(0).getCurrentResultAlarmSofts();
					tabStr=managerR.getSourceRs(0).getCurrentNameAlarmSofts();
					tabColor = managerR.getSourceRs(0).getCurrentColorAlarmSofts();
				}

				// With both managers set, the acquisition manager's arrays win, and they are the
				// ones filled and fired to both managers.
				if(managerAcqui != null){
					tabAl=managerAcqui.getSources(0).getCurrentResultAlarmSofts();
					tabStr=managerAcqui.getSources(0).getCurrentNameAlarmSofts();
					tabColor = managerAcqui.getSources(0).getCurrentColorAlarmSofts();
				}
				nbAlarmes=0;
			
				for (int i = 0; i < tabR.length; i++) {

					AlarmeSoft[] alarmes = tabR[i].getParametresGeneraux().getAlarmes().getAlarmeSofts();					
					if(alarmes != null){
						for (int j = 0; j < alarmes.length; j++) {
								
								// Result code 0 marks an alarm whose gate is 0 or less. A gated
								// alarm gets 2 when its current state is true and 1 otherwise. For
								// rafales holding 2 and 1 alarms, indexes 0 and 1 come from rafale
								// 0 and index 2 from rafale 1.
								if(alarmes[j].getGate()>0){
									boolean state = alarmes[j].getEtatCourant();
									if(state){
										tabAl[nbAlarmes]  = 2;
									}else{
										tabAl[nbAlarmes]  = 1;
									}
								}else{
									tabAl[nbAlarmes] = 0;
								}
								
								String name = alarmes[j].getNom();
								tabStr[nbAlarmes] = name;
								// Colors, taken by rafale index, are set only right after a
								// rebuild; a null color leaves the new entry at 0.
								if(fillColor){
									Color c = SourceManagerREx.getSourceColor(i);
									if(c != null) tabColor[nbAlarmes] = c.getRGB();
								}
								nbAlarmes++;
						}
					}
				}
				
				if(managerR != null){
					managerR.getSourceRs(0).firePropertyChange("currentColorAlarmSofts", null,tabColor);
					managerR.getSourceRs(0).firePropertyChange("currentNameAlarmSofts",null,tabStr);
					managerR.getSourceRs(0).firePropertyChange("currentResultAlarmSofts", null,tabAl);					
				}


				if(managerAcqui != null){
					managerAcqui.getSources(0).firePropertyChange("currentColorAlarmSofts", null,tabColor);
					managerAcqui.getSources(0).firePropertyChange("currentNameAlarmSofts",null,tabStr);	
					managerAcqui.getSources(0).firePropertyChange("currentResultAlarmSofts", null,tabAl);					
				}

			}

		}catch(java.beans.PropertyVetoException e){
		}
		return;
	}
	
	public void initControle(){
		if(managerR!=null && managerR.getReglagesUsActif()!=null)	controleCour=managerR.getReglagesUsActif().getControle();
		else if(managerAcqui!=null) controleCour=managerAcqui.getReglageUSCour().getControle();
	}
	
	public void pause() {
		isPaused=true;
		// pause never resolves the control itself, so before the first draw that found a control
		// it only sets the flag.
		if (controleCour==null) return;		
		if(!M2k.getVisibleMainComponent()) return;
		
		Rafale[] tabR=controleCour.getControleZones(0).getRafales();
		int nbAlarmes=0;
		for (int i = 0; i < tabR.length; i++) {
			nbAlarmes+=tabR[i].getParametresGeneraux().getAlarmes().getAlarmeSoftsLength();
		}
			
			int managerRegTabLength = -1;
			if(managerR != null && managerR.getSourceRsLength() > 0){
				managerRegTabLength = managerR.getSourceRs(0).getCurrentNameAlarmSoftsLength();
			}
			
			int managerAcquiTabLength = -1;
			if(managerAcqui != null && managerAcqui.getSourcesLength() > 0){
				managerAcquiTabLength = managerAcqui.getSources(0).getCurrentNameAlarmSoftsLength();
			}

			if(nbAlarmes>0){			
				int tabAl[]=null;
				String tabStr[]=null;
				int tabColor[]=null;

				if(managerR != null){
					tabAl=managerR.getSourceRs(0).getCurrentResultAlarmSofts();
					tabStr=managerR.getSourceRs(0).getCurrentNameAlarmSofts();
					tabColor = managerR.getSourceRs(0).getCurrentColorAlarmSofts();
				}

				if(managerAcqui != null){
					tabAl=managerAcqui.getSources(0).getCurrentResultAlarmSofts();
					tabStr=managerAcqui.getSources(0).getCurrentNameAlarmSofts();
					tabColor = managerAcqui.getSources(0).getCurrentColorAlarmSofts();
				}
				
				// The fetched result array is zeroed without reallocation, and only the result
				// property is fired, so names and colors stay as they were.
				for (int i = 0; i < tabAl.length; i++) tabAl[i]=0;

				if(managerR != null){
					managerR.getSourceRs(0).firePropertyChange("currentResultAlarmSofts", null,tabAl);					
				}


				if(managerAcqui != null){
					managerAcqui.getSources(0).firePropertyChange("currentResultAlarmSofts", null,tabAl);					
				}

			}
	}

	public void reprise() {
		// Only clears the flag; the next draw fills the results again from each alarm's gate and
		// current state.
		isPaused=false;
	}
}
