/*
 * Declares what a calibration screen needs from an action: its extra buttons and panel, data item
 * names for validate and cancel, setters for the validation buttons and their enabled states, info
 * bus listeners, and quit and cancel hooks.
 */
package fr.callarex.application.Calibration;

import fr.ralbetor.ibswing.IbJButton;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public interface ICalibrationAction {

	public IbJButton[] getButtonSpecialized();
	public void setButtonValidation(IbJButton[] button);
	public void setValidationOkEnabled(boolean enabeld);
	public void setValidationCancelEnabled(boolean enabeld);
	public Component getPanelSpecialized();

	
	public String getValidationItem();
	public String getCancelItem();
	public ArrayList<PropertyChangeListener> getInfoBusListener();
	public void validationBeforeQuit();
	public void validationAfterQuit();
	public void cancel();
}
