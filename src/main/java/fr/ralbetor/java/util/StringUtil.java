package fr.ralbetor.java.util;

import java.util.Properties;

/**
 * Outils sur les chaines.
 */
public class StringUtil {

	/**
	 * Remplace chaque macro <code>$(nom)</code> de la chaine par la valeur de la propriete nom ;
	 * une macro dont la propriete n'existe pas est laissee telle quelle.
	 * 
	 * @param s chaine a developper (null rend null)
	 * @param props proprietes (null : aucune)
	 */
	public static String expandMacros(String s, Properties props) {
		if (s == null || props == null || s.indexOf("$(") < 0)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		int pos = 0;
		while (true) {
			int deb = s.indexOf("$(", pos);
			int fin = (deb < 0) ? -1 : s.indexOf(')', deb + 2);
			if (fin < 0) {
				sb.append(s, pos, s.length());
				break;
			}
			String val = props.getProperty(s.substring(deb + 2, fin));
			sb.append(s, pos, deb);
			if (val != null)
				sb.append(val);
			else
				sb.append(s, deb, fin + 1);
			pos = fin + 1;
		}
		return sb.toString();
	}
}
