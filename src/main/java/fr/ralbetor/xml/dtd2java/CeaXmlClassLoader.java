package fr.ralbetor.xml.dtd2java;

import java.util.ArrayList;

/**
 * Chargeur des documents du produit de simulation associé : ses gestionnaires de noeuds lui sont
 * déclarés au démarrage de la vue dynamique.
 */
public class CeaXmlClassLoader extends XmlClassLoader {

	private static final ArrayList nodeHandlers = new ArrayList();

	public CeaXmlClassLoader() {
	}

	/** déclare un gestionnaire de noeuds du produit de simulation (une seule fois chacun) */
	public static void addNodeHandler(Object handler) {
		synchronized (nodeHandlers) {
			if (handler != null && !nodeHandlers.contains(handler)) {
				nodeHandlers.add(handler);
			}
		}
	}
}
