/*
 * Stand-in for the DTD object of an old XML parser that no registry serves (small working
 * replacement, see README "Stand-ins under stubs/"). It reads the element, attribute-list and
 * parameter-entity declarations of a DTD text; only what the project calls.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Déclarations d'un DTD : éléments (modèle de contenu) et listes d'attributs.
 * <p>Les entités paramètres internes sont développées, les externes sont lues relativement à
 * l'URL du DTD ; les sections conditionnelles IGNORE sont sautées.</p>
 */
public class DTD {

	private final LinkedHashMap elements = new LinkedHashMap();	// nom -> modèle de contenu
	private final HashMap attLists = new HashMap();				// nom -> LinkedHashMap(nom attribut -> AttDef)
	private final HashMap paramEntities = new HashMap();			// nom -> texte
	private final URL base;

	/**
	 * lit un DTD
	 * @param in texte du DTD
	 * @param base URL du DTD pour les entités externes (peut être null)
	 */
	public DTD(Reader in, URL base) throws IOException {
		this.base = base;
		parse(readAll(in), 0);
	}

	/** @return les noms des éléments déclarés, dans l'ordre du DTD */
	public Enumeration getElementNames() {
		return Collections.enumeration(new ArrayList(elements.keySet()));
	}

	/** @return le modèle de contenu de l'élément ("EMPTY", "ANY", "(a,b*)" ...), null s'il n'est pas déclaré */
	public String getContentModel(String elementName) {
		return (String) elements.get(elementName);
	}

	/** @return les AttDef de l'élément, dans l'ordre du DTD (vide si aucun) */
	public Enumeration getAttributeDeclarations(String elementName) {
		LinkedHashMap atts = (LinkedHashMap) attLists.get(elementName);
		if (atts == null) {
			return Collections.enumeration(new ArrayList());
		}
		return Collections.enumeration(new ArrayList(atts.values()));
	}

	private static String readAll(Reader in) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			sb.append(buf, 0, n);
		}
		return sb.toString();
	}

	private void parse(String text, int depth) throws IOException {
		if (depth > 20) {
			throw new IOException("DTD : entités paramètres trop imbriquées");
		}
		int i = 0;
		int len = text.length();
		while (i < len) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (text.startsWith("<!--", i)) {
				i = skipTo(text, i + 4, "-->");
			} else if (text.startsWith("<?", i)) {
				i = skipTo(text, i + 2, "?>");
			} else if (text.startsWith("<![", i)) {
				int open = text.indexOf('[', i + 3);
				if (open < 0) {
					throw new IOException("DTD : section conditionnelle incomplète");
				}
				String keyword = expand(text.substring(i + 3, open), 0).trim();
				int end = findSectionEnd(text, open + 1);
				if ("INCLUDE".equals(keyword)) {
					parse(text.substring(open + 1, end), depth + 1);
				} else if (!"IGNORE".equals(keyword)) {
					throw new IOException("DTD : section conditionnelle inconnue " + keyword);
				}
				i = end + 3;
			} else if (text.startsWith("<!", i)) {
				int end = findDeclEnd(text, i + 2);
				declaration(text.substring(i + 2, end));
				i = end + 1;
			} else if (c == '%') {
				int semi = text.indexOf(';', i);
				if (semi < 0) {
					throw new IOException("DTD : référence d'entité incomplète");
				}
				parse(getParamEntity(text.substring(i + 1, semi)), depth + 1);
				i = semi + 1;
			} else {
				throw new IOException("DTD : texte inattendu à partir de : " + excerpt(text, i));
			}
		}
	}

	private static String excerpt(String text, int i) {
		return text.substring(i, Math.min(text.length(), i + 40));
	}

	private static int skipTo(String text, int from, String end) throws IOException {
		int k = text.indexOf(end, from);
		if (k < 0) {
			throw new IOException("DTD : \"" + end + "\" manquant");
		}
		return k + end.length();
	}

	private static int findDeclEnd(String text, int from) throws IOException {
		char quote = 0;
		for (int k = from; k < text.length(); k++) {
			char c = text.charAt(k);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return k;
			}
		}
		throw new IOException("DTD : déclaration non fermée : " + excerpt(text, from));
	}

	private static int findSectionEnd(String text, int from) throws IOException {
		int level = 1;
		for (int k = from; k < text.length(); k++) {
			if (text.startsWith("<![", k)) {
				level++;
				k += 2;
			} else if (text.startsWith("]]>", k)) {
				level--;
				if (level == 0) {
					return k;
				}
				k += 2;
			}
		}
		throw new IOException("DTD : section conditionnelle non fermée");
	}

	private String getParamEntity(String name) throws IOException {
		String value = (String) paramEntities.get(name);
		if (value == null) {
			throw new IOException("DTD : entité paramètre non déclarée %" + name + ";");
		}
		return value;
	}

	/** développe les références %nom; d'un texte de déclaration (hors chaînes entre guillemets) */
	private String expand(String s, int depth) throws IOException {
		if (depth > 20) {
			throw new IOException("DTD : entités paramètres trop imbriquées");
		}
		StringBuilder sb = new StringBuilder();
		boolean expanded = false;
		char quote = 0;
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '%' && k + 1 < s.length() && !Character.isWhitespace(s.charAt(k + 1))) {
				int semi = s.indexOf(';', k);
				if (semi > 0) {
					sb.append(' ').append(getParamEntity(s.substring(k + 1, semi))).append(' ');
					k = semi;
					expanded = true;
					continue;
				}
			}
			sb.append(c);
		}
		return expanded ? expand(sb.toString(), depth + 1) : s;
	}

	private void declaration(String decl) throws IOException {
		Tokenizer tk = new Tokenizer(decl);
		String kind = tk.next();
		if ("ENTITY".equals(kind)) {
			entity(tk);
		} else if ("ELEMENT".equals(kind)) {
			tk = new Tokenizer(expand(tk.rest(), 0));
			String name = tk.next();
			if (name != null && !elements.containsKey(name)) {
				elements.put(name, tk.rest().replaceAll("\\s+", ""));
			}
		} else if ("ATTLIST".equals(kind)) {
			attList(new Tokenizer(expand(tk.rest(), 0)));
		} else if (!"NOTATION".equals(kind)) {
			throw new IOException("DTD : déclaration inconnue <!" + kind);
		}
	}

	private void entity(Tokenizer tk) throws IOException {
		String name = tk.next();
		if (!"%".equals(name)) {
			return; // entité générale : sans objet pour les déclarations
		}
		name = tk.next();
		String next = tk.next();
		String value;
		if ("SYSTEM".equals(next) || "PUBLIC".equals(next)) {
			if ("PUBLIC".equals(next)) {
				tk.next();
			}
			value = readExternal(unquote(tk.next()));
		} else {
			value = unquote(next);
		}
		if (name != null && !paramEntities.containsKey(name)) {
			paramEntities.put(name, value);
		}
	}

	private String readExternal(String systemId) throws IOException {
		URL url = base != null ? new URL(base, systemId) : new URL(systemId);
		InputStream in = url.openStream();
		try {
			return readAll(new InputStreamReader(in, "ISO-8859-1"));
		} finally {
			in.close();
		}
	}

	private void attList(Tokenizer tk) throws IOException {
		String element = tk.next();
		LinkedHashMap atts = (LinkedHashMap) attLists.get(element);
		if (atts == null) {
			atts = new LinkedHashMap();
			attLists.put(element, atts);
		}
		String attName;
		while ((attName = tk.next()) != null) {
			String typeStr = tk.next();
			if (typeStr == null) {
				throw new IOException("DTD : type manquant pour l'attribut " + attName + " de " + element);
			}
			int type;
			String[] enumeration = null;
			if (typeStr.startsWith("(")) {
				type = AttDef.NAME_TOKEN_GROUP;
				enumeration = splitGroup(typeStr);
			} else if ("NOTATION".equals(typeStr)) {
				type = AttDef.NOTATION;
				enumeration = splitGroup(tk.next());
			} else {
				type = getType(typeStr);
				if (type == 0) {
					throw new IOException("DTD : type inconnu " + typeStr + " pour l'attribut " + attName + " de " + element);
				}
			}
			String defaultType = null;
			String defaultValue = null;
			String d = tk.next();
			if ("#REQUIRED".equals(d) || "#IMPLIED".equals(d)) {
				defaultType = d;
			} else if ("#FIXED".equals(d)) {
				defaultType = d;
				defaultValue = unquote(tk.next());
			} else if (d != null) {
				defaultValue = unquote(d);
			} else {
				throw new IOException("DTD : valeur par défaut manquante pour l'attribut " + attName + " de " + element);
			}
			if (!atts.containsKey(attName)) {
				atts.put(attName, new AttDef(attName, type, enumeration, defaultType, defaultValue));
			}
		}
	}

	private static int getType(String s) {
		String[] names = {"CDATA", "ID", "IDREF", "IDREFS", "ENTITY", "ENTITIES", "NMTOKEN", "NMTOKENS"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(s)) {
				return i + 1;
			}
		}
		return 0;
	}

	private static String[] splitGroup(String group) throws IOException {
		if (group == null || !group.startsWith("(") || !group.endsWith(")")) {
			throw new IOException("DTD : liste de valeurs incorrecte " + group);
		}
		String[] values = group.substring(1, group.length() - 1).split("\\|");
		for (int i = 0; i < values.length; i++) {
			values[i] = values[i].trim();
		}
		return values;
	}

	private static String unquote(String s) throws IOException {
		if (s == null || s.length() < 2 || (s.charAt(0) != '"' && s.charAt(0) != '\'')) {
			throw new IOException("DTD : valeur entre guillemets attendue : " + s);
		}
		return s.substring(1, s.length() - 1);
	}

	/** découpe d'une déclaration : mots, chaînes entre guillemets, groupes entre parenthèses */
	private static class Tokenizer {
		private final String s;
		private int pos;

		Tokenizer(String s) {
			this.s = s;
		}

		String next() throws IOException {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
			if (pos >= s.length()) {
				return null;
			}
			int start = pos;
			char c = s.charAt(pos);
			if (c == '"' || c == '\'') {
				int end = s.indexOf(c, pos + 1);
				if (end < 0) {
					throw new IOException("DTD : guillemet non fermé : " + s);
				}
				pos = end + 1;
			} else if (c == '(') {
				int level = 0;
				do {
					char d = s.charAt(pos++);
					if (d == '(') {
						level++;
					} else if (d == ')') {
						level--;
					}
				} while (level > 0 && pos < s.length());
				if (level > 0) {
					throw new IOException("DTD : parenthèse non fermée : " + s);
				}
				// indicateur d'occurrence collé au groupe
				while (pos < s.length() && "?*+".indexOf(s.charAt(pos)) >= 0) {
					pos++;
				}
				return s.substring(start, pos).replaceAll("\\s+", "");
			} else if (c == '%' && pos + 1 < s.length() && Character.isWhitespace(s.charAt(pos + 1))) {
				pos++;
			} else {
				while (pos < s.length() && !Character.isWhitespace(s.charAt(pos))
					&& s.charAt(pos) != '"' && s.charAt(pos) != '\'' && s.charAt(pos) != '(') {
					pos++;
				}
			}
			return s.substring(start, pos);
		}

		String rest() {
			String r = s.substring(pos).trim();
			pos = s.length();
			return r;
		}
	}
}
