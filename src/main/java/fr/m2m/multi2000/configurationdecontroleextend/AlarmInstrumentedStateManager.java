/*
 * Keeps the instrumented-alarm display arrays of the first source of each set source manager in
 * step with the alarms of the current control. Each draw counts the alarms over all rafales of
 * control zone 0. When that count changes, it rebuilds the name, color and result arrays, then
 * fills them alarm by alarm and fires a property change for each array. The control comes from a
 * setter or is resolved lazily from the managers. Each setter resets the cached count, so the next
 * draw with any alarm rebuilds the arrays.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeInstrumented;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;

public class AlarmInstrumentedStateManager implements AssynchronousDisplay {
	/**
	 * Alarm count at the last rebuild; a mismatch with the fresh count triggers reallocation and a
	 * color refill.
	 */
	private int nbAlarmesCour;
	private SourceManagerREx managerR;
	private Controle controleCour;	
	private SourceManagerEx managerAcqui;
	
	public AlarmInstrumentedStateManager(){
		
	}	
	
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
		// The control is resolved only while none is held; draw does nothing without one or while
		// the main component is hidden.
		if (controleCour==null) initControle();		
		if (controleCour==null) return;
		if(!M2k.getVisibleMainComponent()) return;
		
		Rafale[] tabR=controleCour.getControleZones(0).getRafales();
		int nbAlarmes=0;
		for (int i = 0; i < tabR.length; i++) {
			nbAlarmes+=tabR[i].getParametresGeneraux().getAlarmes().getAlarmeInstrumentedsLength();
		}
		try{
			boolean fillColor = false;
			
			// Stays -1 for a manager without a source, so a set manager whose source-0 name array
			// length differs from the count forces a rebuild too.
			int managerRegTabLength = -1;
			if(managerR != null && managerR.getSourceRsLength() > 0){
				managerRegTabLength = managerR.getSourceRs(0).getCurrentNameAlarmInstrumentedsLength();
			}
			
			int managerAcquiTabLength = -1;
			if(managerAcqui != null && managerAcqui.getSourcesLength() > 0){
				managerAcquiTabLength = managerAcqui.getSources(0).getCurrentNameAlarmInstrumentedsLength();
			}
			
			if(nbAlarmes != nbAlarmesCour 
				|| (managerR != null && nbAlarmes != managerRegTabLength)
				|| (managerAcqui != null && nbAlarmes != managerAcquiTabLength)
				){
				nbAlarmesCour = nbAlarmes;

				if(managerR != null){
					managerR.getSourceRs(0).setCurrentNameAlarmInstrumenteds(new String[nbAlarmesCour]);
					managerR.getSourceRs(0).setCurrentColorAlarmInstrumenteds(new int[nbAlarmesCour]);
					managerR.getSourceRs(0).setCurrentResultAlarmInstrumenteds(new int[nbAlarmesCour]);
				}
				if(managerAcqui!=null){
					managerAcqui.getSources(0).setCurrentNameAlarmInstrumenteds(new String[nbAlarmesCour]);
					managerAcqui.getSources(0).setCurrentColorAlarmInstrumenteds(new int[nbAlarmesCour]);
					managerAcqui.getSources(0).setCurrentResultAlarmInstrumenteds(new int[nbAlarmesCour]);
				}	
				fillColor = true;
			}


			if(nbAlarmes>0){			
				int tabAl[]=null;
				int tabColor[]=null;
				String tabStr[]=null;

				if(managerR != null){
					tabAl=managerR.getSourceRs(0).getCurrentResultAlarmInstrumenteds();
					tabStr=managerR.getSourceRs(0).getCurrentNameAlarmInstrumenteds();
					tabColor=managerR.getSourceRs(0).getCurrentColorAlarmInstrumenteds();
				}

				// When both managers are set, the acquisition manager's arrays replace the R
				// manager's, and those same arrays are filled and then fired to both.
				if(managerAcqui != null){
					tabAl=managerAcqui.getSources(0).getCurrentResultAlarmInstrumenteds();
					tabStr=managerAcqui.getSources(0).getCurrentNameAlarmInstrumenteds();
					tabColor=managerAcqui.getSources(0).getCurrentColorAlarmInstrumenteds();
				}
				nbAlarmes=0;

				for (int i = 0; i < tabR.length; i++) {
				
					AlarmeInstrumented[] alarmes = tabR[i].getParametresGeneraux().getAlarmes().getAlarmeInstrumenteds();
					if(alarmes != null){
						for (int j = 0; j < alarmes.length; j++) {

							boolean state = alarmes[j].getEtatCourant();
							if(state){
								// Result code 2 means the current state is true and 1 means false.
								// Entries follow rafale order, then alarm order: with rafales of 2
								// and 1 alarms, indexes 0 and 1 come from rafale 0 and index 2
								// from rafale 1.
								tabAl[nbAlarmes]  = 2;
							}else{
								tabAl[nbAlarmes]  = 1;
							}

								String name = alarmes[j].getNom();
								tabStr[nbAlarmes] = name;
								// Colors, taken by rafale index, are written only right after a
								// rebuild, so earlier colors are otherwise kept; a null color
								// leaves the new entry at 0.
								if(fillColor){
									Color c = SourceManagerREx.getSourceColor(i);
									if(c != null) tabColor[nbAlarmes] = c.getRGB();
								}
								nbAlarmes++;
						}
					}
				}

				if(managerR != null){
					managerR.getSourceRs(0).firePropertyChange("currentColorAlarmInstrumenteds", null,tabColor);
					managerR.getSourceRs(0).firePropertyChange("currentNameAlarmInstrumenteds",null,tabStr);		
					managerR.getSourceRs(0).firePropertyChange("currentResultAlarmInstrumenteds", null,tabAl);					
				}


				if(managerAcqui != null){
					managerAcqui.getSources(0).firePropertyChange("currentColorAlarmInstrumenteds", null,tabColor);
					managerAcqui.getSources(0).firePropertyChange("currentNameAlarmInstrumenteds",null,tabStr);	
					managerAcqui.getSources(0).firePropertyChange("currentResultAlarmInstrumenteds", null,tabAl);					
				}

			}
		}catch(java.beans.PropertyVetoException e){
		}
		return;
	}
	

	
	public void initControle(){
		// The source manager R is used when set, otherwise the acquisition manager.
		if(managerR!=null && managerR.getReglagesUsActif()!=null)	controleCour=managerR.getReglagesUsActif().getControle();
		else if(managerAcqui!=null) controleCour=managerAcqui.getReglageUSCour().getControle();
	}
	
}
