/*
 * Base for calibration actions: it holds the OK/Cancel buttons, a list of property change
 * listeners for the panel, and helpers that read the active setting, current source and current
 * salvo from the application's shared data. majEcran refreshes the screen in a fixed order:
 * prepareToLaunch stops the data download adapter and binds it to the active setting, then
 * launchReglage, run from a finally block, restarts acquisition even when preparation failed.
 * stopReglage removes listeners and unbinds the adapter and the source model. The specialized
 * button and panel getters throw UnsupportedOperationException here, so subclasses must override
 * them.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontroleextend.SourceModelAdapter;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

public abstract class ACalibrationAction extends DAbstractAction implements ICalibrationAction {
	
	protected final ArrayList<PropertyChangeListener> infobusListeners = new ArrayList<PropertyChangeListener>();
	
	/*
	 * Indice du bouton Validation par défaut
	 */
	static public int VALIDATION_OK=1;
	/**
	 * Indexes into btValidation, so the array passed to setButtonValidation needs at least two
	 * buttons.
	 */
	static public int VALIDATION_CANCEL=0;
	protected IbJButton[] btValidation;


	public ACalibrationAction(String name) {
		super(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.callarex.application.Calibration.ICalibrationAction#getButtonSpecialized()
	 */
	public IbJButton[] getButtonSpecialized() {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see fr.callarex.application.Calibration.ICalibrationAction#getPanelSpecialized()
	 */
	public Component getPanelSpecialized() {
		throw new UnsupportedOperationException();
	}
	

	// Gestion des boutons "OK" et "Annuler"
	//----------------------------------------
	
	public void setButtonValidation(IbJButton[] b) {
		btValidation = b;
	}

	public void setValidationOkEnabled(boolean b) {
		// setButtonValidation must be called first, otherwise btValidation is null and this throws
		// NullPointerException.
		btValidation[VALIDATION_OK].setEnabled(b);
	}

	public void setValidationCancelEnabled(boolean b) {
		btValidation[VALIDATION_CANCEL].setEnabled(b);
	}
	
	// Gestion des InfoBusListener du panel
	
	public ArrayList<PropertyChangeListener> getInfoBusListener() {
		return infobusListeners;
	}
	
	/**
	 * Last result of isRafaleSectoriel, returned again when no salvo can be found; starts false.
	 */
	private boolean isRafSectoriel = false;
	
	protected ReglagesUsEx getReglageActif() {
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		return (ReglagesUsEx) cdc.getReglageActif();
	}
	
	protected int getIndexSource() {
		return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSource();
	}
	
	protected Rafale getRafale() {
		ReglagesUsEx r = getReglageActif();
		if ((r != null) && (r.getControle() != null)) {
			// The index comes from the control's current salvo but is looked up only among the
			// salvos of zone 0.
			int numRaf = ((ControleEx) r.getControle()).getCurrentRafale().getIndex();
			return r.getControle().getControleZones(0).getRafales(numRaf);
		}
		return null;
	}
	
	protected boolean isRafaleSectoriel() {
		Rafale raf = getRafale();
		if (raf != null) {
			// More than one sequence means non-sectorial; one or zero means sectorial, e.g. 3
			// sequences gives false and 1 gives true.
			if (raf.getSequencesLength() > 1) {
				isRafSectoriel = false;
			} else {
				isRafSectoriel = true;
			}
		}
		return isRafSectoriel;
	}

	protected void majEcran() {
		try {
		    ApplicationServeur.setWaitCursor();
			ReglagesUsEx r = getReglageActif();
			try {
			
			if (r != null) prepareToLaunch(r);
			} catch (Exception ae) {
				// AppliRuntimeException is not reported here, other failures are; in both cases
				// the setting is deactivated so it is not left marked active after a failed
				// preparation.
				if ((ae instanceof AppliRuntimeException) == false) {
					new AppliException(ae).process();
				}
				try {
					if (r != null) r.setActif(false);
				} catch (PropertyVetoException pve) {
					new AppliException(pve).process();
				}
			}
			M2k m = (M2k) ApplicationServeur.getApplication();
			m.updateSousTitre();
		} finally {
			try {
				// On this early return the inner finally still restores the cursor.
				if (M2k.getIhmStatic().getM2kData() == null) return;
				ReglagesUsEx r = getReglageActif(); // on ne relance le reglage que si un M2kData est bien present
				if (r != null) {
					launchReglage();
					if (r.getControle() != null) {
						((ControleEx)r.getControle()).updateActionPauseLecture();
					}
				}
			} catch (Exception ex){
				new AppliException(ex).process();
			} finally {
				ApplicationServeur.restoreCursor();
			}
		}
	}
	
	protected void prepareToLaunch(ReglagesUsEx reglage) throws AppliException {
		try {
			DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
			// The adapter is stopped and cleared of its setting and mechanical parameters before
			// the new setting is bound.
			ddla.setThreadedUpdate(false);
			ddla.stop();
			ddla.setReglage(null);
			ddla.setParametresMecanique(null);
			try {
				// Redraw is suspended while the source model switches setting; the finally resumes
				// and redraws even if setReglagesUs throws.
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				SourceModelAdapter sma = SourceModelAdapter.getInstance();
				sma.setReglagesUs(reglage);
			} finally {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);				
			}
			SourceManagerREx srcManager = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			if (reglage != null) {
				reglage.setActif(false); // si la prepa s'est bien passee, on va reactiver le reglage.
				ddla.setReglage(reglage);
				// Here the salvo index comes from the source manager's current source object, not
				// from the control as in getRafale.
				int indexRaf = srcManager.getCurrentSourceObject().getSalvoId();
				M2k.getIhmStatic().updateSequenceUnitConverter(reglage.getControle().getControleZones(0).getRafales(indexRaf).getSequenceVraiScale());
			}
			ddla.setThreadedUpdate(false);
			AbstractUsMDevice[] app;
			if (reglage != null) {
				app = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
				MS8UsMDevice[] app2 = new MS8UsMDevice[app.length];
				// Each device is cast to MS8UsMDevice; a device of another type throws
				// ClassCastException, which is not caught by the PropertyVetoException handler
				// below.
				for (int numApp = 0;numApp<app.length;numApp++) app2[numApp] = (MS8UsMDevice)app[numApp];
				ddla.setDevice(app2);
			}
			ddla.setParametresMecanique(M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique());
			CMR cmr = ((ChassisEx)M2k.getIhmStatic().getChassis()).getCmr();
			// The CMR is put in setting mode even when reglage is null.
			cmr.setModeReglage(true);
			if (reglage != null) reglage.setActif(true);
		} catch (PropertyVetoException e) {
			// Only PropertyVetoException is wrapped into AppliException; other exceptions
			// propagate unchanged.
			throw new AppliException(e);
		}
	}
	
	 protected void launchReglage() throws  AppliException{
         try {
                 // Update, start and then threaded update are done with redraw suspended; the
                 // finally uses startRedraw without a forced redraw, unlike prepareToLaunch.
                 IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                 DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
                 ddla.update();
                 ddla.start();
                 ddla.setThreadedUpdate(true);
         } finally {
                 IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedraw();
         }
 }
	 
	 /**
	  * Each lookup is null-guarded, so this also works when the application, its root or its data
	  * are absent; listeners are removed from the active setting before the adapter is stopped and
	  * unbound.
	  */
	 protected void stopReglage() throws AppliException, PropertyVetoException{
	     M2k m = (M2k)ApplicationServeur.getApplication();
	     
	     M2kIhm ih = null;
	     if (m != null) ih = (M2kIhm)m.getRoot();
	     
	     ConfigurationDeControleEx c = null;
	     if ((ih != null) && (ih.getM2kData() != null)) c = (ConfigurationDeControleEx)ih.getM2kData().getConfigurationDeControle();
	     ReglagesUs rActif = null;
	     if (c != null) rActif = c.getReglageActif();
             
         if (rActif != null) ((ReglagesUsEx)rActif).removeAllListener();

	     DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
	     ddla.stop();
	     ddla.setReglage(null);
	     ddla.setParametresMecanique(null);
	     
	     SourceModelAdapter sma = SourceModelAdapter.getInstance();
	     // The source model is unbound last, after the adapter no longer holds a setting.
	     if (sma != null) sma.setReglagesUs(null);
	 }
}
