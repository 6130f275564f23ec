/*
 * Supplies the folders of a model catalog: the folder of the currently loaded data file, the
 * application data directory's desk folder, and a fixed Windows path. It offers no default model
 * and deletes the file of a selected model.
 */
package fr.m2m.java.io;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;

public abstract class SourceSelectorModelMulti2000
implements FileSelectorModel.ISourceSelectorModel
{
	@Override
	public String getCatalogModelConfigurationPath()
	{
		M2kIhmEx root = M2k.getIhmStatic();
		M2kDataEx data = (M2kDataEx) root.getM2kData();
		// The result is null when no data is loaded, when the data has no file path, or when that
		// file no longer exists on disk.
		if (data == null) return null;
		String f;
		f = data.getM2kDataFullFilePath();
		if (f!=null) 
		{
			// dossier du fichier M2K courant
			MFile f2 = new MFile(f);
			if (f2.exists()) return f2.getParent();
		}
		return null;
	}
	
	@Override
	public String getCatalogModelApplicationPath()
	{
		return ApplicationServeur.getApplication().getDataDir()+"/desk/";
	}
	
	@Override
	public String getCatalogModelWindowsPath()
	{
		return "C:/M2M/";
	}
	
	@Override
	public FileSelectorModel.InfoModel getDefaultModel(FileSelectorModel owner)
	{
		return null;
	}
	
	@Override
	public void actionDeleteModel(FileSelectorModel.InfoModel currentSelection)
	{
		// A null selection does nothing; otherwise the model's full path is passed to
		// MFile.delete.
		if (currentSelection != null) 
		{
			String f = currentSelection.getFullPathFile();
			MFile.delete(f);
		}
	}
}
