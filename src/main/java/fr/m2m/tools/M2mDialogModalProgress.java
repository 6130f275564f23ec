/*
 * Drives a modal progress dialog with a fixed 0..1000 range from fractions in 0..1: setProgress
 * maps a fraction onto the range, and setStepValue with nextStep advances it by equal shares. An
 * optional close action turns on the cancel button and is run from processOnClose. waitEnd runs
 * the parent's wait on the Swing event thread.
 */
package fr.m2m.tools;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.javax.swing.M2mModalProgressMonitor;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class M2mDialogModalProgress  extends M2mModalProgressMonitor {

	private final static int MIN = 0;
	private final static int MAX = 1000;

	private double step;
	private double currentProgress;
	private ActionListener actionOnClose;
	private boolean isRunning;

	/**
	 * le constructeur
	 * 
	 */
	public M2mDialogModalProgress(String title) {
		super(ApplicationServeur.getApplication().getMainComponent() , title,null,null,MIN,MAX);
		init();
	}
	/**
	 * le constructeur
	 * 
	 */
	public M2mDialogModalProgress(String title,Object message,String note) {
		super(ApplicationServeur.getApplication().getMainComponent() , title,message,note,MIN,MAX);
		init();
	}
	/**
	 * le constructeur
	 * 
	 */
	public M2mDialogModalProgress(Component comp,String title,Object message,String note) {
		super(comp , title,message,note,MIN,MAX);
		init();
	}

	protected void init() {
		this.setMillisToDecideToPopup(500);
		this.setMillisToPopup(10);
		this.setProgress(MIN);
	}


	public void setActionOnClose(ActionListener _actionCloseEvent) {
		this.actionOnClose = _actionCloseEvent;
		// The cancel button is offered only while an action is set.
		setButtonCancel(_actionCloseEvent!=null);
	}

	public void setProgress(double p) {
		// Maps a fraction to 0..1000; for example 0.4567 gives 457, while the fraction itself is
		// kept so that tiny steps still add up.
		int v = (int)Math.round(p * MAX);
		if (v<MIN) v = MIN;
		if (v>MAX) v = MAX;
		// The kept fraction is clamped too; 1.2 stores 1.0 and shows 1000.
		this.currentProgress = Math.max(0.0, Math.min(1.0, p));
		super.setProgress(v);
	}
	public double getProgress() {
		return currentProgress;
	}


	public void setStepValue(int stepLength) {
		if (stepLength<1) throw new RuntimeException("no valid step");
		// A length of 4 gives 0.25, so four nextStep calls from 0 reach 1.0, shown as 1000.
		step = 1.0/stepLength;
	}

	public void nextStep() {
		// step stays 0 until setStepValue is called, so that call must come first.
		if (step==0) throw new RuntimeException("step is null");
		setProgress(1.0*currentProgress + 1.0*step);
	}

	@Override
	public void waitEnd() {
		// Off the event thread the wait is queued with invokeLater, so this call returns without
		// waiting.
		if (SwingUtilities.isEventDispatchThread())	
			super.waitEnd(true);
		else {
			final M2mModalProgressMonitor mpm_inner = this;
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					mpm_inner.waitEnd(true);
				}
			});
		}
	}
	@Override
	public void close() {
		// Clearing the action first means a later processOnClose will not run it.
		this.actionOnClose = null;
		super.close();
	}
	public boolean isRunning() {
		return isRunning;
	}
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}
	@Override
	public void processOnClose() {
		super.processOnClose();
		// The action receives null as its event.
		if (actionOnClose!=null) this.actionOnClose.actionPerformed(null);
	}
	
	
		
}
