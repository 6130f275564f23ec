package fr.ralbetor.xml.data;

import fr.ralbetor.xml.dtd2java.Table;

/**
 * Table de valeurs d'un document XML : attributs id, ncol, nlig, separateur, firstLineHeader ;
 * le contenu texte de l'élément donne les rangées (une par ligne, la première donnant les noms
 * des colonnes si firstLineHeader). Une table lue est enregistrée dans Tables sous son id.
 */
public class DefaultTable implements Table {

	public static final String DTD2JAVA_VERSION = "1.0";

	private String id;
	private int ncol = -1;
	private int nlig = -1;
	private char separateur = ';';
	private boolean firstLineHeader = true;

	private transient String[] headers;
	private transient Object elements;

	public DefaultTable() {
	}

	public void setId(String value) {
		id = value;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setNcol(int value) {
		ncol = value;
	}

	@Override
	public int getNcol() {
		return ncol;
	}

	@Override
	public void setNlig(int value) {
		nlig = value;
	}

	@Override
	public int getNlig() {
		return nlig;
	}

	public void setSeparateur(char value) {
		separateur = value;
	}

	@Override
	public char getSeparateur() {
		return separateur;
	}

	public void setFirstLineHeader(boolean value) {
		firstLineHeader = value;
	}

	@Override
	public boolean getFirstLineHeader() {
		return firstLineHeader;
	}

	@Override
	public void setHeaders(String[] value) {
		headers = value;
	}

	@Override
	public String[] getHeaders() {
		return headers;
	}

	@Override
	public void setElements(Object value) {
		elements = value;
	}

	@Override
	public Object getElements() {
		return elements;
	}

	@Override
	public String toString() {
		return getClass().getName() + '@' + id;
	}
}
