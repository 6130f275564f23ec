package fr.ralbetor.xml.dtd2java;

import java.util.EventListener;

/**
 * Objet d'un document XML informé de sa lecture et de son écriture.
 */
public interface XmlEventListener extends EventListener {

	void xmlEvent(XmlEvent xev);
}
