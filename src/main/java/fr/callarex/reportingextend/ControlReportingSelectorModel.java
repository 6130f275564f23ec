/*
 * Selects report model files and remembers the last used model in a small binary file placed
 * beside the current data file. SourceSelectorModelImpl supplies the catalog paths, prefix and
 * extension, and reacts to selection changes. On a switch, the current options are saved into the
 * old model's file and the new model's file is loaded into the group options. The new model's name
 * is then recorded, listeners are told, and actionOnSelectorModel is run through
 * ToolThread.tryRunAndWait.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.java.io.FileSelectorModel.ISourceSelectorModel;
import fr.m2m.java.io.FileSelectorModel.InfoModel;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.io.ObjectsStorage;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.io.IOException;

public class ControlReportingSelectorModel extends FileSelectorModel {
	public static final String fileNameInfoModelCurrentConfig = "defaultReportModel.modelreport.bin";
	protected final MonitorDebug debug ;
	
	{
		debug = MonitorDebug.getInstanceMonitor("Reporting");
	}

	/**
	 * Returns null when there is no configuration folder, the file is missing, the store is null
	 * or any exception occurs; otherwise it resolves the stored type and short name to a full
	 * path.
	 */
	protected String readNameModelInCurrentConfig() {
		String p = getSourceNormalised().getCatalogModelConfigurationPath();
		if (p==null) {
			return null;
		}
		// The folder and file name are joined with no separator added.
		p = p + fileNameInfoModelCurrentConfig;
		if (MFile.isExist(p)) {
			try {
				ObjectsStorage store = (ObjectsStorage) MFile.deserializeFromBinaryFile(p);
				if (store==null) {
					return null;
				}
				String type = (String) store.getMember("TypePath");
				String shortNameModel = (String) store.getMember("NameModel");
				String fullPathFileModel = getSourceNormalised().tryGetModelConfigurationFullTypePath(type,shortNameModel);
				debug.Info("save name model (in config) <" + type +"> <"+shortNameModel+">");
				return fullPathFileModel;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * A null model stores type Undefined and a null name. Returns false when there is no
	 * configuration folder or serialization throws; otherwise returns the result of
	 * serializeToBinaryFile.
	 */
	protected boolean writeNameModelInCurrentConfig (InfoModel modelInUse) {
		String p = getSourceNormalised().getCatalogModelConfigurationPath();
		if (p==null) {
			return false;
		}
		p = p + fileNameInfoModelCurrentConfig;
		String nameModel = null;
		ISourceSelectorModel.TypePath type = ISourceSelectorModel.TypePath.Undefined;
		if (modelInUse!=null) {
			String fullPathFileModel = modelInUse.getFullPathFile();
			nameModel = getSourceNormalised().getShortFileName(fullPathFileModel);
			type = getSourceNormalised().getTypePath(fullPathFileModel);
			debug.Info("save name model (in config) <"+type.name()+"> <"+nameModel+">");
		} else {
			debug.Info("save name model (in config): <"+type.name()+"> <null>");
		}
		MFile.delete(p);
		ObjectsStorage store = new ObjectsStorage(false);
		// The type is stored as its enum name, which readNameModelInCurrentConfig reads back as a
		// String.
		store.addMember("TypePath", type.name());
		store.addMember("NameModel", nameModel);
		try {
			return MFile.serializeToBinaryFile(p,store);
		} catch (Exception e) {
			return false;
		}
	}
	
	public ControlReportingSelectorModel(ISourceSelectorModel selectorModel) {
		super(selectorModel);
	}
	
	public static class SourceSelectorModelImpl implements ISourceSelectorModel {
		private final ControlReportingEx reportingEx;
		
		public SourceSelectorModelImpl(ControlReportingEx reportingEx) {
			this.reportingEx = reportingEx;
		}
	
		@Override
		public String getPrefixModelFile() {
			return "reportPdf\\";
		}

		@Override
		public String getExtention() {
			return ".report.bin";
		}
		@Override
		public String getCatalogModelConfigurationPath() {
			M2kIhmEx root = M2k.getIhmStatic();
			M2kDataEx data = (M2kDataEx) root.getM2kData();
			if (data==null) {
				return null;
			}
			String f = data.getM2kDataFullFilePath();
			if (f!=null) {
				MFile ff = new MFile(f);
				if (ff.exists()) {
					return ff.getParent();
				}
			}
			return null;
		}

		@Override
		public String getCatalogModelApplicationPath() {
			return ApplicationServeur.getApplication().getDataDir()+"/desk/";
		}

		@Override
		public String getCatalogModelWindowsPath() {
			return "C:/M2M/ReportingCatalogModel/";
		}

		@Override
		public InfoModel getDefaultModel(FileSelectorModel owner) {
			// The default model is called "default" and lives in the application catalog folder.
			return owner.createInfoModel(getCatalogModelApplicationPath(), getPrefixModelFile(), "default", getExtention());
		}
		
		@Override
		public void actionSelectModel(InfoModel newSelection,InfoModel currentSelection) {
			final InfoModel newSelectionFinal = newSelection;
			final InfoModel currentSelectionFinal = currentSelection;
			reportingEx.getActions().actionNothing(new Runnable() {
				@Override
				public void run() {		
					// The old model is saved only when the selection really changes; the file is
					// deleted before being written so it is fully replaced.
					if (currentSelectionFinal!=null && !currentSelectionFinal.equals(newSelectionFinal)) {
						String f = currentSelectionFinal.getFullPathFile();
						try {
							MFile.delete(f);
							reportingEx.getGroupOptions().writeOptionFile(f);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (newSelectionFinal!=null) {
						// Cleared first so that stale inf* values are not kept; if readOptionFile
						// throws, the cleared state remains.
						reportingEx.getGroupOptions().clear();
						String f = newSelectionFinal.getFullPathFile();
						try {
							reportingEx.getGroupOptions().readOptionFile(f);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
					// Runs even when the new selection is null, which records type Undefined.
					reportingEx.getSelectorModel().writeNameModelInCurrentConfig(newSelectionFinal);
					reportingEx.getSelectorModel().fireActionListModelChanged();
					ToolThread.tryRunAndWait(new Runnable() {	
						@Override
						public void run() {
							reportingEx.getActions().actionOnSelectorModel();
						}
					});
				}
			});
		}
		@Override
		public void actionCreateModelAndSelect(InfoModel newSelection,InfoModel currentSelection, final Runnable runWhenFinished) {
			final InfoModel newSelectionFinal = newSelection;
			final InfoModel currentSelectionFinal = currentSelection;
			final Runnable runWhenFinishedFinal = runWhenFinished;
			reportingEx.getActions().actionNothing(new Runnable() {
				@Override
				public void run() {	
					// Unlike actionSelectModel, the current model is saved even when it equals the
					// new one.
					if (currentSelectionFinal!=null) {
						String f = currentSelectionFinal.getFullPathFile();
						try {
							MFile.delete(f);
							reportingEx.getGroupOptions().writeOptionFile(f);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (newSelectionFinal!=null) {
						String f = newSelectionFinal.getFullPathFile();
						try {
							// The new model's file receives the current options, and nothing is
							// reloaded; runWhenFinished runs only when this write succeeds and the
							// new selection is non-null.
							MFile.delete(f);
							reportingEx.getGroupOptions().writeOptionFile(f);
							reportingEx.getSelectorModel().writeNameModelInCurrentConfig(newSelectionFinal);
							runWhenFinishedFinal.run();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					ToolThread.tryRunAndWait(new Runnable() {	
						@Override
						public void run() {
							reportingEx.getActions().actionOnSelectorModel();
						}
					});
				}
			});
		}
		@Override
		public void actionDeleteModel(InfoModel currentSelection) {
			if (currentSelection!=null) {
				String f = currentSelection.getFullPathFile();
				// Only the file is removed; the remembered name and the options in memory are left
				// unchanged.
				MFile.delete(f);
			}
		}
	}
}
