package fr.m2m.lib.java.lang;

/**
 * Text stored in the configuration files: before it is written, the characters that the file
 * cannot keep as they are (line breaks and other control characters, characters beyond ASCII as
 * Chinese text) are written as "\\uXXXX" and a backslash as "\\\\"; after reading they are put
 * back.
 */
public class StringTools {

   private StringTools() {
   }

   /**
    * "line 1\nline 2" gives "line 1\\u000aline 2"; null gives null.
    */
   public static String convertBeforeSerialisation(final String text) {
      if (text == null) {
         return null;
      }
      final StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++) {
         final char c = text.charAt(i);
         if (c == '\\') {
            sb.append("\\\\");
         }
         else if (c < 0x20 || c > 0x7E) {
            sb.append(String.format("\\u%04x", (int) c));
         }
         else {
            sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Reverse of convertBeforeSerialisation; a text with no escape is returned as it is, and a
    * backslash that starts no escape is kept.
    */
   public static String convertAfterDeserialisation(final String text) {
      if (text == null) {
         return null;
      }
      final StringBuilder sb = new StringBuilder(text.length());
      int i = 0;
      while (i < text.length()) {
         final char c = text.charAt(i);
         if (c == '\\' && i + 1 < text.length()) {
            final char n = text.charAt(i + 1);
            if (n == '\\') {
               sb.append('\\');
               i += 2;
               continue;
            }
            if (n == 'u' && i + 6 <= text.length()) {
               int code = 0;
               for (int k = i + 2; k < i + 6 && code >= 0; k++) {
                  final int d = Character.digit(text.charAt(k), 16);
                  code = (d < 0) ? -1 : code * 16 + d;
               }
               // not four hexadecimal digits: not an escape, kept as written
               if (code >= 0) {
                  sb.append((char) code);
                  i += 6;
                  continue;
               }
            }
         }
         sb.append(c);
         i++;
      }
      return sb.toString();
   }
}
