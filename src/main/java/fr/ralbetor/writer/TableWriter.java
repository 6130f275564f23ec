package fr.ralbetor.writer;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Ecriture d'une table en texte, relisible par fr.ralbetor.reader.TableReader : une ligne par
 * ligne de la table, valeurs separees par le separateur, precedees si demande d'une ligne
 * d'entetes.<br>
 * La table est un tableau (ou une List) de lignes, chaque ligne etant un tableau ou une List ;
 * une table a une dimension est ecrite sur une seule ligne quand le nombre de lignes est 0 ou 1,
 * sinon a raison d'une valeur par ligne.
 */
public class TableWriter {

	static DresourceBundle resources = DresourceBundle.getBundle(TableWriter.class);

	private int nblignes = -1;
	private int nbcol = -1;
	private char separateur = ';';
	private boolean firstLineHeader = false;
	private boolean allowDifferentLines = false;
	private String[] columnHeaders = null;

	public void setNbl(int l) {
		nblignes = l;
	}

	public int getNbl() {
		return nblignes;
	}

	public void setNbc(int c) {
		nbcol = c;
	}

	public int getNbc() {
		return nbcol;
	}

	public void setSeparateur(char c) {
		separateur = c;
	}

	public void setFirstLineHeader(boolean b) {
		firstLineHeader = b;
	}

	public void setAllowDifferentLines(boolean b) {
		allowDifferentLines = b;
	}

	public void setColumnHeaders(String[] headers) {
		columnHeaders = headers;
	}

	/**
	 * Ecrit la table.
	 * 
	 * @param w destination
	 * @param elems la table (null : rien n'est ecrit)
	 * @throws AppliError si les lignes n'ont pas toutes le meme nombre de colonnes (sauf
	 *             setAllowDifferentLines(true)) ou en cas d'erreur d'ecriture
	 */
	public void write(Writer w, Object elems) throws AppliError {
		List<List<Object>> lignes = toLignes(elems);
		if (!allowDifferentLines) {
			int nbc = nbcol;
			for (int l = 0; l < lignes.size(); l++) {
				int n = lignes.get(l).size();
				if (nbc < 0)
					nbc = n;
				else if (n != nbc)
					throw new AppliError(resources.getString("ligne") + (l + 1) + resources.getString("trouve") + n
							+ resources.getString("colonnesAuLieuDe") + nbc);
			}
		}
		try {
			if (firstLineHeader && columnHeaders != null)
				writeLigne(w, toList(columnHeaders));
			for (int l = 0; l < lignes.size(); l++)
				writeLigne(w, lignes.get(l));
			w.flush();
		} catch (IOException ioe) {
			throw new AppliError(ioe, resources.getString("erreurEcriture"));
		}
	}

	private void writeLigne(Writer w, List<Object> ligne) throws IOException {
		for (int c = 0; c < ligne.size(); c++) {
			if (c > 0)
				w.write(separateur);
			Object o = ligne.get(c);
			if (o != null)
				w.write(o.toString());
		}
		w.write('\n');
	}

	private List<List<Object>> toLignes(Object elems) {
		List<List<Object>> lignes = new ArrayList<List<Object>>();
		if (elems == null)
			return lignes;
		if (!isTable(elems)) { // valeur seule
			List<Object> l = new ArrayList<Object>();
			l.add(elems);
			lignes.add(l);
			return lignes;
		}
		List<Object> elements = toList(elems);
		boolean dim2 = false;
		for (Object o : elements)
			if (isTable(o))
				dim2 = true;
		if (dim2) {
			for (Object o : elements)
				lignes.add(isTable(o) ? toList(o) : new ArrayList<Object>());
		} else if (nblignes == 0 || nblignes == 1 || nbcol > 1) {
			lignes.add(elements);
		} else {
			for (Object o : elements) {
				List<Object> l = new ArrayList<Object>();
				l.add(o);
				lignes.add(l);
			}
		}
		return lignes;
	}

	private static boolean isTable(Object o) {
		return o != null && (o.getClass().isArray() || o instanceof List);
	}

	private static List<Object> toList(Object o) {
		List<Object> l = new ArrayList<Object>();
		if (o instanceof List) {
			l.addAll((List) o);
		} else {
			int n = Array.getLength(o);
			for (int i = 0; i < n; i++)
				l.add(Array.get(o, i));
		}
		return l;
	}
}
