/*
 * Keeps the reporting options for PDF generation and saves them to a binary file. The options are
 * each module's settings, the preview bytes, the selected view names, the PDF options and a
 * display flag, all stored in an ObjectsStorage under fixed keys. readOptionFile and
 * writeOptionFile use the same key scheme, so the two must stay in step. After a read, the options
 * are pushed to the modules, the dialog is refreshed, and the inf* fields are recomputed from the
 * modules. getOptionEditorAdvanced gathers the editors of the PDF options and of every module into
 * one flat array.
 */
package fr.callarex.reportingextend;

import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.io.ObjectsStorage;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.tools.IReportPdf;
import fr.callarex.tools.ReportPdf;
import fr.callarex.tools.ReportPdfModules;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe qui regroupe les options de calcul des versions pdf
 */
public class ControlReportingGroupOptions {
	protected final MonitorDebug debug ;

	{
		debug = MonitorDebug.getInstanceMonitor("Reporting");
	}
		
	private static final String NAME_SELECTED_VIEWS = "selected.views";
	public static final String NAME_VIEWER_PREVIEW = "viewer_preview.xml";
	public static final String NAME_VIEWER_BASE = "viewer_base.xml";
	public static final String NAME_PDF_OPTION = "optionPdf";
	public static final String DISPLAY_PDF_OPTION = "displayPDF";
	
	public ModelViewTools.RangeMinMax infRangeMinMax = new ModelViewTools.RangeMinMax(0d,0d);
	public boolean infAdjust = false;
	public boolean infShowCursors = false;

	/**
	 * Preview and selected views are stored with tryAddMember and read back as-is, so null is a
	 * valid value here.
	 */
	public byte[] optFillPreview = null;
	public String[] optSelectedViews = null;
	public ReportPdf.PdfOptions optPdfOptions = new ReportPdf.PdfOptions();
	
	/**
	 * Not saved with the object itself; it is written explicitly under DISPLAY_PDF_OPTION and
	 * defaults to true when that key is absent.
	 */
	transient public boolean displayPDF = true;

	/**
	 * Taken from the controller at construction; each module's key is built from its type and
	 * name, so two modules sharing both would overwrite each other's stored options.
	 */
	private final List<IReportPdf.IReportPdfModule> listReportModule;
	final ControlReportingEx reportingEx;
	
	/**
	 * Constructeur de la classe
	 * @param reportingEx Controleur fournissant la liste des modules de calcul
	 */
	public ControlReportingGroupOptions(ControlReportingEx reportingEx) {
		this.listReportModule=reportingEx.getListReportModule();
		this.reportingEx=reportingEx;
	}

	/**
	 * Chargement des options
	 * @param fileName path du fichier
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	void readOptionFile(String fileName) throws IOException,ClassNotFoundException {
		debug.Info("read  model: "+fileName);
		ObjectsStorage store = (ObjectsStorage) MFile.deserializeFromBinaryFile(fileName);
		for (IReportPdf.IReportPdfModule m : listReportModule) {
			// The key must match the "module.<type>.<name>" form written by writeOptionFile.
			m.setOption((IReportPdf.IReportPdfModuleOption) store.getMember("module."+m.getType()+"."+m.getName()));
		}
		optFillPreview = store.getMember(NAME_VIEWER_PREVIEW, byte[].class);
		optSelectedViews = store.getMember(NAME_SELECTED_VIEWS, String[].class);
		// The current optPdfOptions is passed as the fallback, so a file without this key keeps
		// the options already held.
		optPdfOptions = store.<ReportPdf.PdfOptions>getMemberOrReturnReference(NAME_PDF_OPTION,optPdfOptions);
		displayPDF = store.<Boolean>getMemberOrReturnReference(DISPLAY_PDF_OPTION,true).booleanValue();
		if (reportingEx.getReportPDFDialogNew()!=null) reportingEx.getReportPDFDialogNew().update();
		// Must run after the modules have received their options, because it reads the inf* values
		// back from those modules.
		updateOptionsModules();
	}
	
	/**
	 * Sauvegarde des options
	 * @param fileName path du fichier
	 * @throws IOException
	 */
	void writeOptionFile(String fileName) throws IOException {
		debug.Info("write model: "+fileName);
		ObjectsStorage store = new ObjectsStorage(true);
		for (IReportPdf.IReportPdfModule m : listReportModule) {
			store.addMember("module."+m.getType()+"."+m.getName(),m.getOptions());
		}
		// These use tryAddMember while module options use addMember, since the preview, views and
		// PDF options may be null or unset.
		store.tryAddMember(NAME_VIEWER_PREVIEW, optFillPreview);
		store.tryAddMember(NAME_SELECTED_VIEWS, optSelectedViews);
		store.tryAddMember(NAME_PDF_OPTION, optPdfOptions);
		store.tryAddMember(DISPLAY_PDF_OPTION, displayPDF);
		MFile.serializeToBinaryFile(fileName, store);
	}
	
	/**
	 * Copies values from the SelectionZone and ScrollViews modules; if several match, the last one
	 * in the list wins, and if none match, the fields keep their previous values.
	 */
	public void updateOptionsModules() {
		for (IReportPdf.IReportPdfModule m : listReportModule) {
			if (m instanceof ReportPdfModules.SelectionZone) {
				ReportPdfModules.SelectionZone selectionZone = (ReportPdfModules.SelectionZone)m;
				infRangeMinMax = selectionZone.getRangeMinMax();
			}
			if (m instanceof ReportPdfModules.ScrollViews) {
				ReportPdfModules.ScrollViews scrollViews = (ReportPdfModules.ScrollViews)m;
				infAdjust = scrollViews.adjustLastScroll();
				infShowCursors = scrollViews.showCursors();
			}
		}
	}
	
	public void clear() {
		// Set to null rather than back to the initial (0,0) range; it stays null until
		// updateOptionsModules finds a SelectionZone. optPdfOptions and displayPDF are not reset
		// here.
		infRangeMinMax = null;
		infAdjust = false;
		infShowCursors = false;

		optFillPreview = null;
		optSelectedViews = null;
	}
	
	protected M2mDialogAction.ActionListenerAdvanced[] getOptionEditorAdvanced() {
		List<M2mDialogAction.ActionListenerAdvanced> list = new ArrayList<M2mDialogAction.ActionListenerAdvanced>();
		for (M2mDialogAction.ActionListenerAdvanced listener : optPdfOptions.getOptionsEditorAdvanced()) list.add(listener);
		for (IReportPdf.IReportPdfModule m : listReportModule) {
			M2mDialogAction.ActionListenerAdvanced[] optionsEditor = m.getOptionsEditorAdvanced();
			// Modules with no editors get no subtitle. For example, 2 PDF-option editors, then
			// module A with 3 and module B with 0, give 2+1+3 = 6 entries.
			if (optionsEditor.length>0) {
				list.add(new M2mDialogAction.SubTitleLabelActionListener("Module: "+m.getType()));
				for (M2mDialogAction.ActionListenerAdvanced listener : optionsEditor) list.add(listener);
			}
		}
		return list.toArray(new M2mDialogAction.ActionListenerAdvanced[list.size()]);
	}
}
