package fr.callarex.application;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;

/**
 * Fonctionnalite maitre de la console de l'application : les fonctionnalites de l'imagerie s'y
 * rattachent.
 */
public class M2kFunctionalityConsole extends FunctionalityDeclarationDefault {

	public M2kFunctionalityConsole() {
		super();
		title.setTxt("M2k (Console)");
		objectives.addTxtLn("Console de r\u00e9glage, d'acquisition et d'analyse.");
		dateCreation.setDate("01/04/2004");
		dateModification.setDate("09/02/2015");
	}

	@Override
	public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster() {
		return null;
	}
}
