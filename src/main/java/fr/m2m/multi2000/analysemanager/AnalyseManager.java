/*
 * Builds one shared manager on first use: getDefault creates it, and the constructor asks
 * AnalyseFactory for an AnalyseEx model, then wraps that model's editor component in an
 * AnalyseEditor. Later calls return the same instance, and getAnalyseResultat hands back that same
 * model object.
 */
package fr.m2m.multi2000.analysemanager;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.analyse.AnalyseFactory;
import fr.m2m.multi2000.analyseeditor.AnalyseEditor;
import fr.m2m.multi2000.analyseeditor.AnalyseEditorViewer;
import fr.m2m.multi2000.analyseextend.AnalyseEx;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseManager;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseResultat;

/**
 * Singleton des gestionnaires de l'analyse
 */
public class AnalyseManager implements IAnalyseManager {

	/**
	 * Construction du manager
	 * 
	 * Appel non autorise
	 */
	private AnalyseManager() {
		try {
			// If building fails, the error is only printed and the instance is still created, so
			// _model or _editor can stay null.
			buildAnalyse();
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}

	private void buildAnalyse() throws AppliException {
		/*
		 * Construction du singleton de l'analyse
		 */
		_model = (AnalyseEx) AnalyseFactory.createAnalyse();
		_model.setDatasAvailable(null);
		_editor = new AnalyseEditor(
                (AnalyseEditorViewer) _model.getComponentEditor());
	}

	public static IAnalyseManager getDefault() {
		if (_singleton == null)
			_singleton = new AnalyseManager();
		return _singleton;
	}

	public AnalyseEditor getAnalyseEditor() {
		return _editor;
	}

	public AnalyseEx getAnalyseModel() {
		return _model;
	}

	@Override
	public IAnalyseResultat getAnalyseResultat() {
		return _model;
	}

	private static AnalyseManager _singleton = null;
	private AnalyseEditor _editor = null;
	private AnalyseEx _model = null;
}
