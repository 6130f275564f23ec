/*
 * Maps a processing type to its editor panel. Only SAUL gets one: the editor class depends on
 * whether the default device of the current chassis is a MultixPP, and the localized type label
 * becomes the editor's name. Every other case returns null.
 */
package fr.m2m.multi2000.adaptiveprocessingeditor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingsaul.ProcessingEditorSaul;
import fr.m2m.multi2000.adaptiveprocessingsaul.ProcessingEditorSaulMxPP;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;

public final class ProcessingEditorFactory {

	/**
	 * Cree l'editeur associe au type de processing.
	 * 
	 * @return l'editeur du processing, ou null
	 */
	static public ProcessingEditor getProcessingEditor(AdaptiveProcessingDefinition.TypeAdaptiveProcessing nameProcessing) {
		ProcessingEditor processingEditor = null;

		switch (nameProcessing) {
		case SAUL:
			M2kIhmEx m = M2k.getIhmStatic();
			if (m != null) {
				ChassisEx ch = (ChassisEx) m.getChassis();
				if (ch != null) {
					try {
						// A missing IHM or chassis, or an AppliException here, leaves the result
						// null, so the caller must accept a null editor.
						int indiceDefault = ch.getIndexDefaultApp(M2k.getSystemConfig());
						MS8UsMDevice appCour = (MS8UsMDevice) ch.getAbstractUsMDevices(indiceDefault);
						if (appCour instanceof MultixPP) {
							processingEditor = new ProcessingEditorSaulMxPP(nameProcessing.toString());
						} else {
							processingEditor = new ProcessingEditorSaul(nameProcessing.toString());
						}
					} catch (AppliException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
		return processingEditor;
	}
}
