package fr.ralbetor.application.objet;

import java.util.HashMap;

/**
 * Objet qui definit des macros (nom -> valeur) a appliquer aux noms d'items de donnees de ses
 * editeurs.
 */
public interface ObjMacrosDef {

	/** @return les definitions de macros, ou null */
	public HashMap getMacrosDefs();
}
