/*
 * Builds the configuration editor for the active ultrasonic setting and lets the user choose which
 * salvo's configuration is loaded. getEditor wraps its work in the apply action's start and
 * finished calls. It finds the setting, reloads the salvo configuration when the current salvo
 * differs from the last one loaded, refreshes the status bar and returns the dynamic view.
 * getActionsComboSup offers one ConfigRafale entry per salvo whose CS file is on the temporary
 * store. Picking an entry calls loadConfigCiva and sets loadFromCombo, so the next getEditor call
 * skips its own salvo reload once.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.ActionEditorPersistant;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.ActionEditorEvolue;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.status.SalvoStatusBar;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;

public class ButtonConfiguration extends AbstractAction implements ActionEditor, ActionEditorPersistant, ActionEditorEvolue {	
	
	/**
	 * Looked up once by the CIVA panel-selection name; getEditor calls start on it and calls
	 * finished in its finally block.
	 */
	private final ApplicationAction.ApplyAction applyAction = ApplicationAction.getAction(ApplicationActionMulti2000.ActionPanel.SelectPanelCiva.name());
	/**
	 * Salvo whose configuration was last loaded. It starts at 0, so on a first display with
	 * current salvo 0 no reload happens and the else branch reapplies the specimen reference
	 * instead.
	 */
	private int currentRafaleIndex = 0;
	/**
	 * True only between a combo load and the next getEditor call, which skips its salvo check once
	 * and then clears the flag.
	 */
	private boolean loadFromCombo=false;
	/**
	 * Static and shared with other code. While set, getEditor takes the current salvo from the
	 * acquisition source manager instead of the configuration's; getEditor clears it unless a
	 * combo load is pending.
	 */
	public static boolean comeFromAcquisition = false;
	
	private SalvoStatusBar statusBar;

	/**
	 * Makes this action the main toolbar's user; releaseEditor sets it back to null.
	 */
	public void actionPerformed(ActionEvent ae) {
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		m2k.setToolBarMainUser(this);
	}

	public Component getEditor() {
		// Created on the first display and kept for later displays and for loadConfigCiva's status
		// updates.
		if (statusBar==null)
			statusBar = new SalvoStatusBar();

		try {
			
			applyAction.start();
			
			VueDynamique.updateSizePanelCiva();
			
			M2k m2k = (M2k) ApplicationServeur.getApplication();
			ConfigurationDeControle cdc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			ReglagesUs []r = cdc.getReglagesUs();
			// Without a settings array, the salvo and status-bar steps are skipped and only the
			// status bar install and editor return run.
			if (r != null) {
				
				// Stays -1 when several settings exist and none is active; the status bar is then
				// not updated below.
				int numReg=-1;
				// Cherche le réglage actif : si un seul on le prend quoi qu'il arrive
				if (r.length != 1) {
					for (int i=0; i<r.length; i++)
						if (r[i].getActif()) {
							numReg = i;
							break;
						}					
				}
				else
					numReg = 0;
				

				if (!loadFromCombo) {

					int rafCour;
					if (comeFromAcquisition)
						rafCour = M2k.getIhmStatic().getSourceManager().getNumRafaleSelected();
					else
						rafCour = cdc.getSourceManagerR().getCurrentSalvoId();

					// Reload only when the salvo changed and a setting was found. For example,
					// last loaded 0, current 2 and active setting 1 loads setting 1, salvo 2 and
					// records 2. Otherwise the first setting's specimen reference is reapplied to
					// the current salvo.
					if ( (rafCour != currentRafaleIndex) && (numReg >= 0) ) {
						loadConfigCiva(numReg,rafCour);
						currentRafaleIndex=rafCour;
					} else {
						try {
							SpecimenReference.applyToCivaSalvo(r[0].getControle(),rafCour);
						} catch (Exception exc) {
							exc.printStackTrace();
							// If applying the reference fails, the first setting's piece type is
							// set to -1; a veto of that change is ignored.
							try {r[0].getControle().getReperePiece().setTypePieceCiva(-1);} catch(PropertyVetoException pve){} 
						}
					}

					comeFromAcquisition =false;
				}

				// Cleared in every case, so a combo load suppresses only one reload.
				loadFromCombo = false;

				if (numReg >= 0)
					statusBar.getController().updateBar(r[numReg], (SourceManagerREx)cdc.getSourceManagerR(), MainEditorManager.MainEditorList.CONFIGURATION);
			}

			// Installed even when there are no settings, so the editor always shows a status bar.
			M2k m = (M2k) ApplicationServeur.getApplication();
			m.setStatusBar(statusBar);


			Component c = VueDynamique.getEditor();

			MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.CONFIGURATION);

			return c;
		} finally {
			// Runs even when an exception leaves the method, so every start has a matching
			// finished.
			applyAction.finished();
		}

	}

	public boolean isPersistant() {
		return true;
	}

	public void releaseEditor() {
		M2k m2k = (M2k) ApplicationServeur.getApplication();
		m2k.setToolBarMainUser(null);
	}

	public boolean getAutorizeActionsButtonSup() {
		return false;
	}

	public DAbstractAction[] getActionsButtonSup() {
		return null;
	}

	public boolean getAutorizeActionsComboSup() {
		return true;
	}

	/**
	 * Returns null when there is no root, no settings array, no active setting or no salvo with a
	 * CS file on the temporary store. Only the first active setting counts.
	 */
	public DAbstractAction[] getActionsComboSup() {
		M2k m = (M2k) ApplicationServeur.getApplication();
		M2kIhmEx ihm=null;
		if (m!=null)
			ihm = (M2kIhmEx) m.getRoot();	
		if (ihm==null)
			return null;

		ReglagesUs [] r = ihm.getM2kData().getConfigurationDeControle().getReglagesUs();
		if (r==null)
			return null;
		ReglagesUs rActif = null;
		int numReg = -1;

		for (int i = 0; i<r.length; i++)
			if (r[i].getActif()) {
				numReg = i;
				rActif = r[i];
				break;
			}
		if (rActif==null)
			return null;

		// The salvo count comes from control zone 0. For example, four salvos with CS files for
		// salvos 0 and 2 give two entries, in salvo order.
		int nbRaf = rActif.getControle().getControleZones(0).getRafalesLength();
		Vector v = new Vector();
		for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
			if ( CivaConfigurationManager.getInstance().isFichierCsOnTmp(numReg, numRaf))
				v.add (new ConfigRafale(numRaf,numReg) );
		}
		if (v.size()==0)
			return null;

		DAbstractAction [] d = new DAbstractAction [v.size()];
		for (int i=0; i<d.length; i++)
			d[i] = (DAbstractAction) v.get(i);
		return d;
	}

	public int getActionsSelected() {
		return CivaConfigurationManager.getInstance().getNumRafCsCharger();
	}

	public void actionPerformedWhileDisabled() throws AppliException {

	}

	/**
	 * Combo entry for one salvo of one setting. Its label is the setting name, a localized salvo
	 * word and the salvo number counted from 1, so index 2 is shown as 3.
	 */
	private class ConfigRafale extends DAbstractAction {
		int numRaf=0;
		int numReg=0;

		ConfigRafale(int anumRaf, int anumReg) {
			numRaf = anumRaf;
			numReg = anumReg;


			M2k m = (M2k) ApplicationServeur.getApplication();
			M2kIhmEx ih=null;
			ih = (M2kIhmEx) m.getRoot();

			ReglagesUs [] r = ih.getM2kData().getConfigurationDeControle().getReglagesUs();
			putValue(NAME, r[numReg].getName()+ ": "+M2k.res.getString("CsRafale")+(numRaf+1) );

		}

		protected void doActionPerformed(ActionEvent e) {
			loadConfigCiva(numReg, numRaf);
			// Set after loadConfigCiva, which clears the flag itself, so it ends up true for the
			// next getEditor call.
			loadFromCombo=true;
		}
	}

	/**
	 * Loads the salvo's CS file into the temporary store and applies the specimen reference, then
	 * refreshes the status bar. currentRafaleIndex is recorded first, so it holds the new salvo
	 * even if a later step fails. Any exception goes to AppliException processing rather than to
	 * the caller.
	 */
	protected void loadConfigCiva(int numReglage, int numRafale) {

		try {
			M2k m = ((M2k) ApplicationServeur.getApplication());
			M2kIhmEx ih =  (M2kIhmEx) m.getRoot();

			ConfigurationDeControle cdc = ih.getM2kData().getConfigurationDeControle();

			currentRafaleIndex=numRafale;

			ReglagesUs [] r = cdc.getReglagesUs();

			ParametresGenerauxEx pGen = (ParametresGenerauxEx) r[numReglage].getControle().getControleZones(0).getRafales(numRafale).getParametresGeneraux();

			// Le fichier CS n'est chargé que si la rafale n'est ni de type 2 ni de calibration
			if (	(pGen.getTypeReglage() != 2) && 
					( !pGen.isTypeCalibration() )){ 
				CivaConfigurationManager.getInstance().chargerFichierCsTmp(numReglage, numRafale,true);
				SpecimenReference.applyToCivaSalvo(r[numReglage].getControle(),numRafale);
			} 

			statusBar.getController().updateBar(r[numReglage], (SourceManagerREx)cdc.getSourceManagerR(), MainEditorManager.MainEditorList.CONFIGURATION);
			loadFromCombo=false;
		} catch (Exception ex) {
			 new fr.ralbetor.application.errtrace.AppliException(ex).process();
		}
	}

	public int getCurrentRafaleIndex() {
		return currentRafaleIndex;
	}

	public void setCurrentRafaleIndex(int index) {
		currentRafaleIndex = index;
	}

	public void resetCurrentRafaleIndex() {
		currentRafaleIndex=0;
	}
}
