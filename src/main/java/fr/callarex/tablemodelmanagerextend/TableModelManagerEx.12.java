package fr.callarex.tablemodelmanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.tablemodelmanager.TableModelManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TableModelManagerEx extends TableModelManager implements
		PropertyChangeListener {

	private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);
	DJTable tableTrim = null;
	
	
	private boolean equilibreAscansMesure(boolean amplitude,boolean isRM, int numRafToTreatFirst,int numRafToTreatLast,boolean[][]trimSelected) throws Exception{
		
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		ReglagesUsEx r = getReglageUsActif();
		
		int numPorteCour=0;
		
		// Exactly one gate is collected per salvo: the first one whose mode is 0 or 1. If a salvo
		// has no such gate, the user is warned and nothing is programmed.
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
			
    		// This check must stay before numPorteCour++. Otherwise later passes would dereference
    		// a null gate.
    		if(pToTreat[numPorteCour]==null){
    			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
    			        res.getString("porteNecessaire"));
    			return false;
    		}
    		numPorteCour++;
    	}  
		
		// These starting values work only while the selected amplitudes fall inside [-2000, 2000].
		// If no shot is selected, the extremes stay at these values and still go through
		// conversion.
		double aMax = -2000;
		double aMin = 2000;
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. If every
		// selected distance is zero or negative, dMax stays about 0, and the delays become minus
		// the distance.
		double dMax = Double.MIN_VALUE;
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
			for(int num=0;num<valA.length;num++){
				// trimSelected is indexed by gate position, starting at 0 for the first treated
				// salvo, and then by shot. Its rows must be at least as long as the amplitude and
				// distance arrays of each gate.
				if(trimSelected[numPorte][num]){
					if(valA[num][0]>aMax){
						aMax = valA[num][0];	
					}
					if(valA[num][0]<aMin){
						aMin = valA[num][0];	
					}
				}
			}
			double[][] valD = pToTreat[numPorte].getDistanceCourNews();
			for(int num=0;num<valD.length;num++){
				if(trimSelected[numPorte][num]){
					if(valD[num][0]>dMax){
							dMax = valD[num][0];
					}
				}
			}
		}
		// The memory unit is cloned so that installing the amplitude converters does not alter the
		// shared unit held by the units manager.
		DUnit memUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit =memUnit.clone(memUnit.getUnitName(),"ampliPt");
		DUnit dbUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);
		aMax = pcUnit.convertTo(aMax, memUnit);
		aMin = pcUnit.convertTo(aMin, memUnit);
		
		// detection de la saturation
		// les ASCANS ne doivent pas être saturée 
		if((aMax==2)||(aMin==2)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_low"));
    		return false;
		}
		// The 1 marker and the high-range bound apply only to amplitude trimming. Delay trimming
		// tolerates them.
		if(amplitude&&((aMax==1)||(aMin==1))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur"));
    		return false;
		}
		//else if saturation at max visual level
		else if((aMax==4)||(aMin==4)){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_long"));
    		return false;
		}
		// Values outside this memory-unit window are rejected as saturated high. The same bounds
		// are repeated per shot below, so change both places together.
		if(amplitude&&((aMax>31783.989999999998)||(aMax<-31719.0))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_hight"));
    		return false;
		}
		
		// aMax and aMin are compared only as raw signed values before this point. Taking their
		// absolute values here can make aMin the larger dB value, because the order is not
		// restored as it is in equilibreAscansReconstructionMultiple.
		aMax = memUnit.convertTo(Math.abs(aMax),dbUnit);
		aMin = memUnit.convertTo(Math.abs(aMin),dbUnit);
			
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
			double[] copy = new double[valA.length];
			for(int i=0;i<copy.length;i++){
				if(!trimSelected[numPorte][i]){
					copy[i] = 0;
				}
				else{
					copy[i] =pcUnit.convertTo(valA[i][0], memUnit);
					// detection de la saturation
					// les ASCANS ne doivent pas être saturée		        	    
		        	if(copy[i]==2){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_low"));
		        		return false;
		        	}		        	
		        	if(amplitude&&copy[i]==1){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur"));
		        		return false;
		        	}
		        	//else if saturation at max visual level
		        	else if(copy[i]==4){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_long"));
		        		return false;
		        	}
		        	
		        	if(amplitude&&((copy[i]>31783.989999999998)||((copy[i]<-31719.0)))){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_hight"));
		        		return false;
		        	}
					copy[i] = memUnit.convertTo(Math.abs(copy[i]),dbUnit);
					if(isPantherDevice()){
						// Panther devices align every shot on the strongest level instead. The
						// result is aMax minus the shot's own dB value, so it is never negative
						// when aMax is the largest dB value.
						copy[i] = aMax-copy[i];
					}
					else{
						// Non-Panther devices centre the correction: each selected shot gets the
						// gap between the midpoint of the dB extremes and its own dB level. With
						// extremes of 10 dB and 4 dB, the midpoint is 7 dB, so a shot at 5 dB gets
						// +2 and a shot at 9 dB gets -2.
						copy[i] = (aMax+aMin)/2 - copy[i];
					}
				}
			}
			if(amplitude){
				if(!isPantherDevice()) {
					if(!isRM) {
						pgToTreat[numPorte].setGainTirParTir(copy);
					}
					else{
						pgToTreat[numPorte].programDigitalGainBySignal(copy);
					}
				}
				else {
					if(!isRM){
						pgToTreat[numPorte].addGainTirParTirPanther(copy);
					}
					else {
						pgToTreat[numPorte].addDigitalGainBySignalPanther(copy);
					}
				}
			}
			else{
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				copy = new double[valD.length];
				for(int i=0;i<copy.length;i++){
					if(!trimSelected[numPorte][i]){
						copy[i] = 0;
					}
					else{
						// The delay for each selected shot is the farthest selected distance minus
						// its own distance, so the farthest shot gets zero delay. The result is
						// converted to milliseconds through the gate's general parameters.
						copy[i] = dMax-valD[i][0];
						copy[i] = pgToTreat[numPorte].convertPoint0ToMs(copy[i]);
					}
				}
				if(!isRM) {
					pgToTreat[numPorte].setRetardTirParTir(copy);
				}
				else {
					pgToTreat[numPorte].programRetardBySignalPanther(copy);
				}
			}
		}	
		
		return true;
		
	}
	
	private boolean equilibreAscansRaz(boolean amplitude,boolean isRM, int numRafToTreatFirst,int numRafToTreatLast) throws Exception{
		
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		ReglagesUsEx r = getReglageUsActif();
		
		int numPorteCour=0;
		
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
    		// Unlike the measure path, there is no check for a missing gate here. A salvo without
    		// a mode 0 or 1 gate leaves a null entry, which fails when it is used below.
    		numPorteCour++;
    	}       		
		
		// In amplitude mode, only Panther devices are reset. For other devices the amplitude
		// branch does nothing.
		if(amplitude){
			if(isPantherDevice()){
				for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
					double[][] valA = pToTreat[numPorte].getAmplitudeCourNews();
					double[] copy = new double[valA.length];
					try {
					    if (!isRM) {
    					    pgToTreat[numPorte].razGainTirParTirPanther();
    					}else{
    					    pgToTreat[numPorte].razDigitalGainBySignalPanther();
    					}
					} catch (AppliException e1) {
					    throw new RuntimeException(e1);
					} catch (PropertyVetoException e1) {
					    throw new RuntimeException(e1);
					}
				}
			}
		}
		else{
			for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				// A freshly allocated array is all zeros, so writing it resets every per-shot
				// delay.
				double[] copy = new double[valD.length];
				try {
                    if(!isRM) {
    				    pgToTreat[numPorte].setRetardTirParTir(copy);                    
    				}
    				else {
    				    pgToTreat[numPorte].programRetardBySignalPanther(copy);
    				}
                } catch (AppliException e1) {
                    throw new RuntimeException(e1);
                } catch (PropertyVetoException e1) {
                    throw new RuntimeException(e1);
                }								
			}
		}
				
		return true;
		
	}
	
	public boolean equilibreAscans(boolean amplitude, boolean isRM) throws Exception{
		
		int numRafToTreatFirst = 0;
	 	ReglagesUsEx r = getReglageUsActif();
		int numRafToTreatLast = r.getControle().getControleZones(0).getRafalesLength()-1;		
		// The salvo choice is asked only when there is more than one salvo. Yes treats all
		// salvoes, No narrows the range to the current salvo, and Cancel aborts.
		if(r.getControle().getControleZones(0).getRafalesLength() > 1){
			Object[] options = {res.getString("allSalvoesTrim"), res.getString("currentSalvoesTrim"), res.getString("cancelTrim")};
			int ok = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
					res.getString("equilibrageChoix"),
					res.getString("equilibrageChoixTitle"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
			if(ok == JOptionPane.CANCEL_OPTION){
				return false;
			}
			else if (ok == JOptionPane.NO_OPTION){
				numRafToTreatFirst = getSourceManagerREx().getCurrentSalvoId();
				numRafToTreatLast = getSourceManagerREx().getCurrentSalvoId();
				
			}	
		}
   		// These final copies let the button listeners capture the chosen salvo range.
   		final int numRafDeb= numRafToTreatFirst;
   		final int numRafFin= numRafToTreatLast;
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		// The shared trim table model is limited to the chosen salvoes. Its selection is read
		// again each time Trim is pressed, so the user can trim repeatedly while the dialog stays
		// open.
		TableModelTrimShots ts = (TableModelTrimShots)getTableModelTrimShots();
		ts.setSalvoes(numRafToTreatFirst, numRafToTreatLast);
		tableTrim = new DJTable (ts);
		JScrollPane spTable = new JScrollPane(tableTrim);
		spTable.createVerticalScrollBar();
		spTable.createHorizontalScrollBar();
		pan.add(spTable, BorderLayout.CENTER);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;
		
		JPanel subPan= new JPanel(new GridBagLayout());
		subPan.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPan.setOpaque(false);
		
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.anchor = GridBagConstraints.WEST;
		subPan.add(pan,gbc);
		gbc.gridy=1;
		Box box = Box.createHorizontalBox();
		subPan.add(box, gbc);
		IbJButton trim = new IbJButton(res.getString("trim"));
		trim.addActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e) {
				try{
					equilibreAscansMesure(amplitude,isRM,numRafDeb,numRafFin,ts.getTrimSelected()); 
				}
				catch (Exception e1) {
		             // Checked failures from the listener are rethrown unchecked because
		             // actionPerformed cannot declare them.
		             throw new RuntimeException(e1);
		        }
			}
		});
		box.add(trim);
		IbJButton raz = new IbJButton(res.getString("Reset"));
		raz.addActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e) {
				try{
					equilibreAscansRaz(amplitude,isRM,numRafDeb,numRafFin);
				}
				catch (Exception e1) {
		             throw new RuntimeException(e1);
		        }
			}
		});
		box.add(raz);
		Object[] options = {res.getString("cancel")};
			
		// The dialog shows only a cancel option. The actual work happens through the Trim and
		// Reset buttons inside the panel, so this method returns true even if nothing was applied.
		JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
				subPan,
				res.getString("equilibrageChoixShotTitle"),
	    		-1,
	    		-1,
	    		null,
	    		options,
	    		options[0]);
		
		return true;
		
	}
	
	/**
	 * This variant collects the gates before showing the table, so a salvo without a usable gate
	 * is reported before the user selects any shots. It applies the trim only on the first option.
	 */
	public boolean equilibreAscansReconstructionMultiple(boolean isTof) throws Exception{
		ReglagesUsEx r = getReglageUsActif();
		
		int numRafToTreatFirst = 0;
		int numRafToTreatLast = r.getControle().getControleZones(0).getRafalesLength()-1;
		
		
		if(r.getControle().getControleZones(0).getRafalesLength() > 1){
			Object[] options = {res.getString("allSalvoesTrim"), res.getString("currentSalvoesTrim"), res.getString("cancelTrim")};
			int ok = JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
					res.getString("equilibrageChoix"),
					res.getString("equilibrageChoixTitle"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
			if(ok == JOptionPane.CANCEL_OPTION){
				return false;
			}
			else if (ok == JOptionPane.NO_OPTION){
				numRafToTreatFirst = getSourceManagerREx().getCurrentSalvoId();
				numRafToTreatLast = getSourceManagerREx().getCurrentSalvoId();
				
			}
		}
		
		PorteEx[] pToTreat = new PorteEx[numRafToTreatLast - numRafToTreatFirst + 1] ;
		ParametresGenerauxEx[] pgToTreat = new ParametresGenerauxEx[pToTreat.length];
		
		int numPorteCour=0;
		
		for (int i = numRafToTreatFirst; i <= numRafToTreatLast; i++) {
    		ParametresGenerauxEx pg = (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux();
    		int nbPorte=r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortesLength();
    		for(int j=0;j<nbPorte;j++){
    			PorteEx pCour = (PorteEx) r.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes().getPortes(j);
    			if((pCour.getMode()==0) ||	(pCour.getMode()==1)){    
    				pToTreat[numPorteCour]=pCour;
    				pgToTreat[numPorteCour] = pg;
    				break;
    			}
    		}
			
    		if(pToTreat[numPorteCour]==null){
    			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
    			        res.getString("porteNecessaire"));
    			return false;
    		}
    		numPorteCour++;
    	}		
		
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		TableModelTrimShots ts = (TableModelTrimShots)getTableModelTrimShots();
		ts.setSalvoes(numRafToTreatFirst, numRafToTreatLast);
		tableTrim = new DJTable (ts);
		JScrollPane spTable = new JScrollPane(tableTrim);
		spTable.createVerticalScrollBar();
		spTable.createHorizontalScrollBar();
		pan.add(spTable, BorderLayout.CENTER);
		
		Object[] options = {res.getString("trim"), res.getString("cancel")};
		int answer = JOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
				pan,
				res.getString("equilibrageChoixShotTitle"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[0]);
		if (answer != JOptionPane.YES_OPTION)
				return false;
		
		double aMax = -2000;
		double aMin = 2000;
		double dMax = Double.MIN_VALUE;
		boolean[][] trimSelected = ts.getTrimSelected();
		double[][] valA = null;
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			valA = pToTreat[numPorte].getAmplitudeCourNews();
			for(int num=0;num<valA.length;num++){
				if(trimSelected[numPorte][num]){
					if(valA[num][0]>aMax){
						aMax = valA[num][0];	
					}
					if(valA[num][0]<aMin){
						aMin = valA[num][0];	
					}
				}
			}
			double[][] valD = pToTreat[numPorte].getDistanceCourNews();
			for(int num=0;num<valD.length;num++){
				if(trimSelected[numPorte][num]){
					if(valD[num][0]>dMax){
							dMax = valD[num][0];
					}
				}
			}
		}
		DUnit memUnit = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnit =memUnit.clone(memUnit.getUnitName(),"ampliPt");
		DUnit dbUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		DUnit pcUnit =(DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		memUnit.setUnitsConverters(converters);
		aMax = pcUnit.convertTo(aMax, memUnit);
		aMin = pcUnit.convertTo(aMin, memUnit);
		
		// detection de la saturation
		// les ASCANS ne doivent pas être saturée 
		if((aMax==2)||(aMin==2)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_low"));
    		return false;
		}		
		// Here the 1 marker and the high bound are not limited to amplitude mode. The high bound
		// is skipped only for time of flight.
		if((aMax==1)||(aMin==1)){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur"));
    		return false;
		}
		//else if saturation at max visual level
		else if((aMax==4)||(aMin==4)){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_long"));
    		return false;
		}
		if((!isTof)&&((aMax>31783.989999999998)||(aMax<-31719.0))){
    		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
            		res.getString("porteNoSatur_hight"));
    		return false;
		}
		
		// The absolute values are swapped if needed so that aMax stays the larger magnitude before
		// conversion to dB. The Panther offsets (aMax - copy) rely on this order.
		aMax = Math.abs(aMax);
		aMin = Math.abs(aMin);
		if(aMin>aMax){
			double tmp = aMax;
			aMax = aMin;
			aMin = tmp;
		}
		aMax = memUnit.convertTo(aMax,dbUnit);
		aMin = memUnit.convertTo(aMin,dbUnit);
			
		for(int numPorte=0;numPorte<pToTreat.length;numPorte++){
			valA = pToTreat[numPorte].getAmplitudeCourNews();
			double[] copy = new double[valA.length];
			for(int i=0;i<copy.length;i++){
				if(!trimSelected[numPorte][i]){
					copy[i] = 0;
				}
				else{
					copy[i] =pcUnit.convertTo(valA[i][0], memUnit);
					// detection de la saturation
					// les ASCANS ne doivent pas être saturée		        	    
		        	if(copy[i]==2){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_low"));
		        		return false;
		        	}
		        	if(copy[i]==1){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur"));
		        		return false;
		        	}
		        	//else if saturation at max visual level
		        	else if(copy[i]==4){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_long"));
		        		return false;
		        	}
		        	if((!isTof)&&((copy[i]>31783.989999999998)||((copy[i]<-31719.0)))){
		        		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
		                		res.getString("porteNoSatur_hight"));
		        		return false;
		        	}
					copy[i] = memUnit.convertTo(Math.abs(copy[i]),dbUnit);
					if(isPantherDevice()){
						copy[i] = aMax-copy[i];
					}
					else{
						copy[i] = (aMax+aMin)/2 - copy[i];
					}
				}
			}
			// Non-Panther devices always receive digital gains here, even when isTof is set. Only
			// Panther devices switch to delays for time of flight.
			if(!isPantherDevice()) {
				pgToTreat[numPorte].programDigitalGainBySignal(copy);
			}
			else if(isTof){
				// time of flight: delays are computed from the distances instead of the gains
				double[][] valD = pToTreat[numPorte].getDistanceCourNews();
				copy = new double[valD.length];
				for(int i=0;i<copy.length;i++){
					if(!trimSelected[numPorte][i]){
						copy[i] = 0;
					}
					else{
						copy[i] = dMax-valD[i][0];
						copy[i] = pgToTreat[numPorte].convertPoint0ToMs(copy[i]);
					}
				}
				pgToTreat[numPorte].programRetardBySignalPanther(copy);
			}
			else{
				pgToTreat[numPorte].addDigitalGainBySignalPanther(copy);
			}
		}
		
		
		return true;
		
	}	
	

}
