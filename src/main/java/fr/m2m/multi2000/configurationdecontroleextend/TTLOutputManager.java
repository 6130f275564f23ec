/*
 * Listens to acquisition output and gathers the TTL and analog output states reported by every
 * shot. It runs at most once per second, and only while the current control has debug output
 * enabled. The merged results go into the alarm node of the first burst of control zone 0,
 * followed by property-change events so that displays refresh. Until setControle is called, every
 * update is skipped.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.Alarmes;

import java.beans.PropertyVetoException;
import java.text.NumberFormat;

public class TTLOutputManager implements AssynchronousDisplay{
	/**
	 * These scratch buffers are reused for each shot: eight TTL states and eight analog values.
	 */
	byte[] tabCour = new byte[8];
	short[] tabCourShort = new short[8];
	Controle controleCour;
	long lastTime=0;
		
	public void dataChanged(FifoOutDesc outDesc){
		if (controleCour==null || !controleCour.getDebugOutput())
			return;
		int nbShot = outDesc.fifoDataDesc.length;
		
		long time = System.currentTimeMillis();
		// This is a throttle; lastTime moves only once an update has run.
		if(time - lastTime<1000)
			return;

		

		try{
			Alarmes al = controleCour.getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes();
			int[] output=al.getSortiesTTLDebugs();
			if(output==null)
				output = new int[((ChassisEx)M2k.getIhmStatic().getChassis()).getNbOutputs()];
			// 2 marks an output that no shot has reported yet; analog outputs start at 0.
			for(int i=0; i<output.length; i++)
				output[i] = 2;
			int[] outputAnalog=al.getSortiesAnDebugs();
			if(outputAnalog==null)
				outputAnalog = new int[((ChassisEx)M2k.getIhmStatic().getChassis()).getNbOutputs()];
			for(int i=0; i<outputAnalog.length; i++)
				outputAnalog[i] = 0;
	
			for(int numShot=0; numShot<nbShot; numShot++){
				// Tableau des sorties du tir
				int numData = outDesc.getIndiceFirstData( numShot,25);
				// Shots without a data block of type 25 are skipped. The block holds 8 TTL bytes
				// followed by 8 analog shorts, placed from the block's own output index.
				if(numData>=0){
					DataDesc dd = outDesc.fifoDataDesc[numShot].datasDesc[numData];
					ByteBufferUtil.get(tabCour, 0, tabCour.length, outDesc.fifoData.buff, dd.offset);
					int first = dd.indice;
					// The array grows when the block reaches or passes its end, and earlier values
					// are kept.
					if( first+tabCour.length>= output.length){
						int[] tmp = output;
						output = new int[first+tabCour.length];
						System.arraycopy(tmp, 0, output, 0, tmp.length);
					}
					// A reported 1 always wins and also fills unreported outputs, while a 0 only
					// replaces the unset marker. So 0 then 1 gives 1, and 1 then 0 stays 1.
					for(int i=0; i<tabCour.length; i++)
						if(output[first+i]==2 || tabCour[i]==1)
							output[first+i] = tabCour[i];
	
					// Sorties analogiques
					ByteBufferUtil.get(tabCourShort, 0, tabCourShort.length, outDesc.fifoData.buff, dd.offset+tabCour.length);
					if( first+tabCourShort.length>= outputAnalog.length){
						int[] tmp = outputAnalog;
						outputAnalog = new int[first+tabCourShort.length];
						System.arraycopy(tmp, 0, outputAnalog, 0, tmp.length);
					}
					// Analog outputs keep the highest value seen across shots.
					for(int i=0; i<tabCourShort.length; i++)
						if(tabCourShort[i]>outputAnalog[first+i])
							outputAnalog[first+i] = tabCourShort[i];
				}
			}
			al.setSortiesAnDebugs(outputAnalog);
			// Each setter is followed by an explicit event for that property, with null as the old
			// value.
			al.firePropertyChange("sortiesAnDebugs", null, outputAnalog);
			al.setSortiesTTLDebugs(output);
			al.firePropertyChange("sortiesTTLDebugs", null, output);
		}
		catch(PropertyVetoException pve){
			new AppliException(pve).process();
		}
		lastTime = time;
	}
	

	public void draw(){}
	
	/**
	 * Formats the value with one decimal; -1, -2 and -3 are shown as text instead.
	 */
	private String getValTxt(float val){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(1);
		nf.setMaximumFractionDigits(1);
		String result = nf.format(val);
		if(val==-2){
			
			result = "NO ECHO";
		}
		if(val==-1){
			result = "NO GATE";
			
		}
		if(val==-3){
			result = "GATE INVALID";
			
		}
		return result;
		
	}
	
	public void setControle(Controle c){
		controleCour=c;
	}

}
