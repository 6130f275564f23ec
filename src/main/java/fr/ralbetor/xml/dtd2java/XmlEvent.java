package fr.ralbetor.xml.dtd2java;

import java.util.EventObject;

/**
 * Evénement de persistance XML envoyé à l'objet racine d'un document, qui le transmet à ses
 * membres (méthode xmlEvent générée).
 * <ul>
 * <li>1 : le document vient d'être lu (source : le XmlReader)</li>
 * <li>2 : le document va être écrit (source : le XmlWriter)</li>
 * <li>3 : le document vient d'être écrit (source : le XmlWriter)</li>
 * <li>4 : les données sont fermées (envoyé par l'application)</li>
 * </ul>
 */
public class XmlEvent extends EventObject {

	private final int id;

	public XmlEvent(Object source, int id) {
		super(source);
		this.id = id;
	}

	/** @return le type d'événement (1 lu, 2 avant écriture, 3 après écriture, 4 fermeture) */
	public int getId() {
		return id;
	}
}
