package fr.m2m.multi2000.analyseinterfaces;

import fr.m2m.multi2000.analyseeditor.AnalyseEditor;
import fr.m2m.multi2000.analyseextend.AnalyseEx;

/**
 * Entry point giving the editor, the model and the results of the single analysis.
 */
public interface IAnalyseManager {
	/**
	 * Editeur de saisie des caractéristiques
	 * 
	 * @return
	 */
	AnalyseEditor getAnalyseEditor();

	/**
	 * Modele à sauvegarder et à analyser
	 * 
	 * @return
	 */
	AnalyseEx getAnalyseModel();

	/**
	 * Gestionnaire des résultats
	 * 
	 * @return
	 */
	IAnalyseResultat getAnalyseResultat();
}
