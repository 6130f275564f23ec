package fr.m2m.lib.java.util;

import java.util.Locale;

public class NumberTools
{
	/**
	 * Sentinel that isUsable rejects; it is compared by exact equality.
	 */
	public final static float POSITION_UNDEFINED = 1.4e-44F;

	/**
	 *	createBarGraph (BarGraph)
	 *
	 * @param ratio
	 * @param lenStringForMaximum
	 * @param barUsed
	 * @return
	 */
	public static String createBarGraph(double ratio, int lenStringForMaximum, char barUsed)
	{
		StringBuilder st = new StringBuilder();

		// The ratio is clamped to [0, 1], so the bar always has exactly lenStringForMaximum
		// characters; for example 0.25 with 8 gives "##      ".
		int r = (int)(ratio * lenStringForMaximum);
		if (r < 0) r = 0;
		if (r > lenStringForMaximum) r = lenStringForMaximum;
		int i = 0;
		for (; i < r; i++) st.append(barUsed);
		for (; i < lenStringForMaximum; i++) st.append(' ');
		return st.toString();
	}

	public static String createBarGraph(double value, double maximum, int lenStringForMaximum, char barUsed)
	{
		// A maximum of 0 gives a NaN or infinite ratio, which the int cast and the clamp turn into
		// an empty or full bar.
		return createBarGraph(value/maximum, lenStringForMaximum, barUsed);
	}

	/**
	 * La méthode getSizeFileFormated renvoie une taille en Octets, ou kilo-octet (suivant la valeur)
	 *
	 * @param formatForDouble
	 *            : cette chaine de caractères donne le format pour l'affichage
	 * @param v
	 *            : taille à traduire en chaine de caractères
	 * @return une chaine (Taille et Unité)
	 */
	public static String getSizeFileFormated(String formatForDouble, long v)
	{
		final long KB = 1_024;
		final long MB = KB * KB;
		final long GB = KB * KB * KB;

		String tb;
		long sb;

		/*
		 *  ==> il serait préférable de baser les unités K,M etc, sur 1000
		 */
		if (v >= GB)
		{
			sb = GB;
			tb = "GB";
		}
		else if (v >= MB)
		{
			sb = MB;
			tb = "MB";
		}
		else if (v > KB )
		{
			sb = KB;
			tb = "KB";
		}
		else
		{
			sb = 1;
			tb = " B";
		}
		// Without a Locale the default locale is used, so the decimal separator can differ from
		// getSizeUnitedFormated.
		return String.format(formatForDouble, (double)v / (double)sb) + tb;
	}

	/**
	 * La méthode getSizeUnitedFormated renvoie une taille en Octets, ou kilo-octet (suivant la valeur)
	 *
	 * @param formatForDouble
	 *            : cette chaine de caractères donne le format pour l'affichage
	 * @param unit
	 *            : est l'indication de l'unité (libre => "B", "Bytes" ...)
	 * @param v
	 *            : taille à traduire en chaine de caractères
	 * @return une chaine (Taille et Unité)
	 */
	public static String getSizeUnitedFormated(String formatForDouble, String unit, double v)
	{
		final long KB = 1_024;
		final long MB = KB * KB;
		final long GB = KB * KB * KB;
	
		String tb;
		long sb;

		/*
		 *  ==> il serait préférable de baser les unités K,M etc, sur 1000
		 */
		if (v >= GB)
		{
			sb = GB;
			tb = "G";
		}
		else if (v >= MB)
		{
			sb = MB;
			tb = "M";
		}
		else if (v > KB )
		{
			sb = KB;
			tb = "K";
		}
		else
		{
			sb = 1;
			tb = " ";
		}
		// For example, 1536 with "%6.1f " and "B" gives "   1.5 KB".
		return String.format(Locale.US, formatForDouble, v / (double)sb) + tb + unit;
	}
	
	public static boolean isIndexable(short value)
	{
		if (value < 0) return false;
		return true;
	}
	public static boolean isIndexable(Short value)
	{
		if (value == null) return false;
		return isIndexable(value.shortValue());
	}

	public static boolean isIndexable(int value)
	{
		if (value < 0) return false;
		return true;
	}
	public static boolean isIndexable(Integer value)
	{
		if (value == null) return false;
		return isIndexable(value.intValue());
	}

	public static boolean isIndexable(long value)
	{
		if (value < 0) return false;
		return true;
	}
	public static boolean isIndexable(Long value)
	{
		if (value == null) return false;
		return isIndexable(value.longValue());
	}

	public static boolean isIndexable(float value)
	{
		if (value < 0) return false;
		return true;
	}
	public static boolean isIndexable(Float value)
	{
		if (isUsable(value) == false) return false;
		return isIndexable(value.floatValue());
	}

	public static boolean isIndexable(double value)
	{
		if (value < 0) return false;
		return true;
	}
	public static boolean isIndexable(Double value)
	{
		if (isUsable(value) == false) return false;
		return isIndexable(value.doubleValue());
	}

	/**
	 * For a float the check is exact; the double overload compares against the widened float
	 * value.
	 */
	public static boolean isUsable(float value)
	{
		if (value == POSITION_UNDEFINED) return false;
		if (Float.isNaN(value)) return false;
		if (Float.isInfinite(value)) return false;
		return true;
	}
	public static boolean isUsable(Float value)
	{
		if (value == null) return false;
		return isUsable(value.floatValue());
	}
	
	public static boolean isUsable(double value)
	{
		if (value == POSITION_UNDEFINED) return false;
		if (Double.isNaN(value)) return false;
		if (Double.isInfinite(value)) return false;
		return true;
	}
	public static boolean isUsable(Double value)
	{
		if (value == null) return false;
		return isUsable(value.doubleValue());
	}
}
