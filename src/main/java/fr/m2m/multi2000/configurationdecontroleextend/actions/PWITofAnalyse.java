/*
 * Runs a PWI thickness analysis on the current rafale of the controle. It pauses data acquisition
 * if it is running and sets the static saveFile flag of APWIThicknessTreatment. It then clears the
 * TFM thickness offsets, derives a threshold ratio from the PWI thickness interval and hands all
 * three to APWIThicknessTools. The finally block restarts acquisition whether or not the analysis
 * throws.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.panther.apwi.APWIThicknessTreatment;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class PWITofAnalyse extends DAbstractAction {

	ControleEx controle;
	
	public PWITofAnalyse(ControleEx controle) {
		this.controle = controle;   
		
		putValue(Action.NAME,"Analyse");

		putValue(Action.ACTION_COMMAND_KEY, controle.toString());


	}

	@Override
	protected void doActionPerformed(ActionEvent e) {
		// Read before the try so that the finally block restarts acquisition only when it was
		// running beforehand.
		boolean acqOn=DataDownloadAdapter.getInstance().isStarted();
		try {			
			if(acqOn)
				DataDownloadAdapter.getInstance().stop();
			
			APWIThicknessTreatment.saveFile = true;

			int currRafIdx = controle.getCurrentRafaleIndex();
			
			TFMParam tfmParam = controle.getCurrentRafale().getTFMParam();
			
			controle.getCurrentRafale().getParametresGeneraux().getTFMSettings().getAPWIThicknessSettings();
			
			tfmParam.setOffsetsTFMThickness(null);
			
			// The value is halved in float arithmetic, so an interval of 5 gives a ratio of 2.5
			// rather than 2.
			float threshRatio = (float)tfmParam.getPwiThicknessInterval() / 2;
			
			APWIThicknessTools.analyseAPWIThicknessSettings(controle, currRafIdx, threshRatio);
					
		} catch (Exception ae) {
			ae.printStackTrace();
			
		}finally{
			try {
				if(acqOn)
					DataDownloadAdapter.getInstance().start();
			} catch (AppliException ae) {
				ae.printStackTrace();
			}
		}




	}

}
