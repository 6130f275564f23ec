package fr.m2m.lib.java.util;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * String helpers of the tables and names of the application.
 */
public class StringUtil
{
	/** Title centred in its width. */
	private static final int POSITION_CENTER = 0;
	/** Title on the left, the blanks after it. */
	private static final int POSITION_LEFT = 1;
	/** Title on the right, the blanks before it. */
	private static final int POSITION_RIGHT = 2;

	private StringUtil()
	{
	}

	/**
	 * Widens a (column) title to length characters: each line of the text (lines are separated by
	 * '\n') is filled with blanks according to position (POSITION_CENTER, POSITION_LEFT or
	 * POSITION_RIGHT); a line already longer is left whole. When unit is not null it is added as
	 * a last line. Example: resize("Gain", null, 8, POSITION_CENTER) gives "  Gain  ".
	 */
	public static String resize(String text, String unit, int length, int position)
	{
		if (text == null)
			text = "";
		if (unit != null)
			text = text + "\n" + unit;
		String[] lines = text.split("\n", -1);
		StringBuilder sb = new StringBuilder();
		for (int l = 0; l < lines.length; l++)
		{
			if (l > 0)
				sb.append('\n');
			String line = lines[l];
			int missing = length - line.length();
			if (missing <= 0)
			{
				sb.append(line);
				continue;
			}
			int before;
			if (position == POSITION_LEFT)
				before = 0;
			else if (position == POSITION_RIGHT)
				before = missing;
			else
				before = missing / 2;
			appendBlanks(sb, before);
			sb.append(line);
			appendBlanks(sb, missing - before);
		}
		return sb.toString();
	}

	private static void appendBlanks(StringBuilder sb, int count)
	{
		for (int i = 0; i < count; i++)
			sb.append(' ');
	}

	/**
	 * Same length and same strings in the same order; two null arrays are equal.
	 */
	public static boolean equals(String[] a, String[] b)
	{
		return Arrays.equals(a, b);
	}

	/**
	 * Puts the first character in upper case (or lower case when upperCase is false), after
	 * removing the blanks around the text when trim is set. The rest of the text is kept as it is:
	 * "gainNumerique" gives "GainNumerique". null gives null.
	 */
	public static String firstCharUpperCase(String s, boolean upperCase, boolean trim)
	{
		if (s == null)
			return null;
		if (trim)
			s = s.trim();
		if (s.length() == 0)
			return s;
		char first = upperCase ? Character.toUpperCase(s.charAt(0)) : Character.toLowerCase(s.charAt(0));
		return first + s.substring(1);
	}

	/**
	 * Cuts the text at each separator (taken as plain text, not as a regular expression) and keeps
	 * the pieces of at least minLength characters: split("a  b", " ", 1) gives {"a", "b"}, and an
	 * empty text gives an empty array.
	 */
	public static String[] split(String s, String separator, int minLength)
	{
		ArrayList<String> list = new ArrayList<String>();
		if (s == null)
			return new String[0];
		if (separator == null || separator.length() == 0)
		{
			if (s.length() >= minLength)
				list.add(s);
			return list.toArray(new String[list.size()]);
		}
		int start = 0;
		while (true)
		{
			int index = s.indexOf(separator, start);
			String piece = (index < 0) ? s.substring(start) : s.substring(start, index);
			if (piece.length() >= minLength)
				list.add(piece);
			if (index < 0)
				break;
			start = index + separator.length();
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * For a text whose characters are the bytes of a UTF-8 text read one byte per character (as
	 * "RÃ©glage" for "Réglage"), returns the text decoded; null when the text has no such byte
	 * sequence, so that the text is kept as it is.
	 */
	public static String getUnicode(String s)
	{
		if (s == null)
			return null;
		boolean highByte = false;
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c > 0xFF)
				return null;
			if (c > 0x7F)
				highByte = true;
			bytes[i] = (byte) c;
		}
		if (!highByte)
			return null;
		CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT);
		try
		{
			return decoder.decode(ByteBuffer.wrap(bytes)).toString();
		}
		catch (CharacterCodingException e)
		{
			return null;
		}
	}

	/**
	 * The whole number written in the text (blanks around it allowed); null when the text is not a
	 * whole number.
	 */
	public static Integer getInteger(String s)
	{
		if (s == null)
			return null;
		try
		{
			return Integer.valueOf(s.trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	public static boolean isNullOrEmpty(String s)
	{
		return (s == null) || (s.length() == 0);
	}

	/**
	 * The text with toInsert put at index: insert("a.txt", "V", 1) gives "aV.txt".
	 */
	public static String insert(String s, String toInsert, int index)
	{
		return s.substring(0, index) + toInsert + s.substring(index);
	}
}
