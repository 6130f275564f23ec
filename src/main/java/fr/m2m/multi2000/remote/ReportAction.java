/*
 * Groups three remote-control actions that drive the PDF report dialog of the active control
 * setting: open it with an output name and an optional template, fire generation, and close it.
 * Each action first checks that the active menu is the acquisition button and returns silently
 * otherwise. It then reaches the reporting controller through the static application data chain
 * and does nothing more when that controller is null. Work that touches the dialog's selection or
 * closing is queued on the Swing event thread with invokeLater.
 */
package fr.m2m.multi2000.remote;

import fr.m2m.java.io.FileSelectorModel;
import fr.callarex.application.M2k;
import fr.callarex.remote.IControleThread;
import fr.callarex.reportingextend.ControlReportingEx;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class ReportAction implements IRemoteGroup {

	@Override
	public String getGroupName() {
		return "Report Actions";
	}

	@Override
	public String getDocIntroduction() {
		return "";
	}

	@Override
	public boolean isGroupInDoc() {
		return true;
	}

	/**
	 * Static and public, so it is shared by every action instance and can be read outside this
	 * class.
	 */
	public static boolean generationReport = false;

	public static class ReportOpenDialogBox extends MRemoteAction {

		public ReportOpenDialogBox() {
			super((short) 5000, "ReportOpenDialogBox");
			executeInSwing(false); 

			addParameter(new RemoteParameter.StringParameter("Output PDF name"));
			addParameter(new RemoteParameter.StringParameter("Template name"));
		}

		public String getDocDescription() {
			return "Action to open the report dialog box";
		}

		public void doExecute(IControleThread controle) throws Exception {
			if(m2k.getMenuActif() != m2k.getButtonAcqui()) return; 
			String nameOutpufPdf = (String)getParameter(0).getValue();
			String nameTemplate = (String)getParameter(1).getValue();
			ControlReportingEx controlReportingEx = (ControlReportingEx)M2k.getIhmStatic().getM2kData().
					getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
			if(controlReportingEx != null) {
				controlReportingEx.setFileNamePdf(nameOutpufPdf);
				// The PDF name is stored on the controller before the dialog action is fired with
				// a synthetic event (id 0, empty command).
				controlReportingEx.getActionPDFDialogNew().actionPerformed(new ActionEvent(this, 0, ""));
				if(nameTemplate != null) {
					FileSelectorModel.InfoModel iModel = null; 
					for(FileSelectorModel.InfoModel im : controlReportingEx.getSelectorModel().getModels()) {
						// The template is matched case-insensitively on the short file name, the
						// first match wins, and null entries are skipped; for example, a parameter
						// "Default" matches a model named "default".
						if(im != null && im.getShortFileName().toLowerCase().equals(nameTemplate.toLowerCase())) {
							iModel = im;
							break;
						}
					}
					if(iModel != null) {
						// Waits 1.5 seconds on the calling thread before the selection is handed
						// to the Swing event thread; when no model matched, nothing is scheduled.
						Thread.sleep(1500);
						// A lambda can only capture effectively final locals, and iModel is
						// reassigned in the loop, so it is copied here.
						FileSelectorModel.InfoModel iModelFinal = iModel; 
						SwingUtilities.invokeLater(() -> controlReportingEx.getSelectorModel().fireActionSelectModel(iModelFinal)); 
					} 
				}
			}
		}
	}

	public static class ReportGeneration extends MRemoteAction {

		public ReportGeneration() {
			super((short) 5001, "ReportGeneration");
			executeInSwing(false); 
		}

		public String getDocDescription() {
			return "Action to generate report";
		}

		public void doExecute(IControleThread controle) throws Exception {
			if(m2k.getMenuActif() != m2k.getButtonAcqui()) return; 
			// The flag is set before the dialog check below, so it becomes true even when no
			// generation follows.
			generationReport = true; 
			ControlReportingEx controlReportingEx = (ControlReportingEx)M2k.getIhmStatic().getM2kData().
					getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
			// Generation is fired only when the controller already holds a new PDF dialog;
			// otherwise only the flag above has changed.
			if(controlReportingEx != null && controlReportingEx.getReportPDFDialogNew() != null) {
				controlReportingEx.getGenerateReporting().actionPerformed(new ActionEvent(this, 0, ""));
			}
		}
	}

	public static class ReportCloseDialogBox extends MRemoteAction {

		public ReportCloseDialogBox() {
			super((short) 5002, "ReportCloseDialogBox");
			executeInSwing(false); 
		}

		@Override
		public String getDocDescription() {
			return "Action to close the report dialog box";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			if(m2k.getMenuActif() != m2k.getButtonAcqui()) return; 
			ControlReportingEx controlReportingEx = (ControlReportingEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControlReporting();
			if(controlReportingEx != null) {
				// Closing is queued on the Swing event thread, so this method returns before the
				// dialog is actually closed.
				SwingUtilities.invokeLater(() -> controlReportingEx.doCloseDialogReportPDFNew(true)); 
			} 
		}
	}

}
