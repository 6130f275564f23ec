/*
 * Contracts for PDF report building. A report module supplies an options editor and serializable
 * options. It is initialized with the report, save path, scroll position and progress dialog,
 * captures components as screenshots, reports its page and step counts and finally writes its part
 * of the report.
 */
package fr.callarex.tools;

import fr.ralbetor.javax.swing.DJTabbedPaneWithPopupMenu;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.callarex.sourcemanagerextend.ModelViewTools;

import java.awt.Component;
import java.io.Serializable;

public interface IReportPdf{
	public interface IReportPdfModule{
		public Component getOptionsEditor();
		public M2mDialogAction.ActionListenerAdvanced[] getOptionsEditorAdvanced();
		public IReportPdfModuleOption getOptions();
		public void setOption(IReportPdfModuleOption options);
		public String getType();
		public String getName();
		public void init(ReportPdf reportPdf, String savePath, ModelViewTools.ScrollingPosition scrollingPosition,M2mDialogProgress progress);
		public void saveComponent(int typeScreenShot, Component composant, DJTabbedPaneWithPopupMenu tabbedPaneOneData,ModelViewTools.ScrollingPosition scrollingPosition);
		public int getPageNumber();
		public int getStepNumber();
		public void writeReport(M2mDialogProgress progress)throws Exception;
	}
	/**
	 * Variant for annex modules: writing and captures also take the annex number.
	 */
	public interface IReportPdfModuleAnnexe extends IReportPdfModule{
		public void writeReport(M2mDialogProgress progress,int numeroAnnexe)throws Exception;
		public void saveComponent(int typeScreenShot, Component composant, DJTabbedPaneWithPopupMenu tabbedPaneOneData,int numeroAnnexe,ModelViewTools.ScrollingPosition scrollingPosition);
	}

	/**
	 * Marker type so module options can be serialized.
	 */
	public interface IReportPdfModuleOption extends Serializable{
		
	}
	
	public interface IReportPdfOption extends Serializable{
		public M2mDialogAction.ActionListenerAdvanced[] getOptionsEditorAdvanced();
	}
		
}
