package fr.m2m.lib.java.util;

import java.util.ArrayList;

public class StringLibTools
{
	public static String extract(String source, String startingWith, String finishWith)
	{
		String r;

		int startIndex = source.indexOf(startingWith);
		if (startIndex==-1) return null;
		// The end marker is searched only after the start marker, so overlapping markers are not
		// matched.
		int endIndex   = source.indexOf(finishWith, startIndex+startingWith.length());
		if (endIndex  ==-1) return null;

		r = source.substring(startIndex+startingWith.length(), endIndex);

		return r;
	}

	public static String select(String[] sources, String contain)
	{
		for(String f : sources)
		{
			// Returns the first element that contains the text; an empty contain matches the first
			// element.
			if (f.indexOf(contain) != -1) return f;
		}
		return null;
	}
	
	public static String[] split(String str, String separator)
	{
		return split(str, separator, 1);
	}
	/**
	 * A separator found before index sizeMin is skipped, so with the default of 1 a leading
	 * separator stays inside the first piece.
	 */
	public static String[] split(String str, String separator, int sizeMin)
	{
		int    i   = 0;
		String s   = str;
		ArrayList<String> table = new ArrayList<String>();
		

		while (i < s.length())
		{
			i = s.indexOf(separator, i);

			if (i < 0)
			{
				// ==> le reste
				table.add(s);
				break;
			}
			if (i >= sizeMin)
			{
				// ==> avant le separator
				final String a = s.substring(0, i);
				// The whole separator is dropped, whatever its length.
				s = s.substring(i+separator.length());
				i = 0;
				table.add(a);
			}
			else
			{
				// ==> separateur avant sizeMin, on cherche plus loin
				i++;
			}
		}
		return table.toArray(new String[table.size()]);
	}


	/**
	 * Same algorithm as split.
	 */
	public static String[] splitCommande(String str, String separator)
	{
		return  splitCommande(str, separator, 1);
	}
	public static String[] splitCommande(String str, String separator, int sizeMin)
	{
		int    i   = 0;
		String s   = str;
		ArrayList<String> table = new ArrayList<String>();


		while (i < s.length())
		{
			i = s.indexOf(separator, i);

			if (i < 0)
			{
				// ==> le reste
				table.add(s);
				break;
			}
			if (i >= sizeMin)
			{
				// ==> avant le separator
				final String a = s.substring(0, i);
				s = s.substring(i+separator.length());
				i = 0;
				table.add(a);
			}
			else
			{
				// ==> separateur avant sizeMin, on cherche plus loin
				i++;
			}
		}
		return table.toArray(new String[table.size()]);
	}

	/**
	 * Drops, from the first comma on, every comma followed by more than two characters, as an
	 * English thousands separator: "1,000,000" becomes "1000000", while "1,5" keeps its comma.
	 * The scan stops at the first comma with two characters or fewer after it.
	 *
	 * @param str text typed in English
	 * @return the text without its thousands commas
	 */
	public static String dropThousandsCommas(String str) {
		int index = str.indexOf(",");
		while (index != -1 && (str.length() - index) > 3) {
			String subStr = str.substring(0, index);
			str = subStr + str.substring(index + 1, str.length());
			index = str.indexOf(",");
		}
		return str;
	}
}
