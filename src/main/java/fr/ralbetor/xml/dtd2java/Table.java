package fr.ralbetor.xml.dtd2java;

/**
 * Table de valeurs lue dans un document XML (contenu texte, une ligne par rangée, colonnes
 * séparées par le séparateur) et enregistrée dans {@link Tables} sous son identifiant.
 * Les éléments sont un Vector de rangées, chaque rangée un Vector de valeurs ; les noms de
 * colonnes sont les en-têtes.
 */
public interface Table {

	/** @return l'identifiant de la table */
	String getId();

	/** @return le nombre de colonnes, -1 si inconnu avant lecture */
	int getNcol();

	void setNcol(int ncol);

	/** @return le nombre de lignes, -1 si inconnu avant lecture */
	int getNlig();

	void setNlig(int nlig);

	/** @return le séparateur des colonnes dans le texte */
	char getSeparateur();

	/** @return true si la première ligne du texte donne les en-têtes des colonnes */
	boolean getFirstLineHeader();

	/** @return les noms des colonnes */
	String[] getHeaders();

	void setHeaders(String[] headers);

	/** @return les rangées de la table */
	Object getElements();

	void setElements(Object elements);
}
