/*
 * Holds a version of up to four numeric fields, each from 0 to 127, plus a letter that only the
 * VersionM2k format uses. The TypeVersioning setting decides how many fields take part in
 * comparing, copying, printing and packing. Strings are parsed by splitting on dots. getVersion
 * packs the fields and letter into one long, which compare and hashCode use, while isEqual,
 * isUpper and isLower compare field by field.
 */
package fr.m2m.lib.java.lang;

import java.util.regex.Pattern;

public class Version implements ICloneable<Version> {

   public enum TypeVersioning {
      Version2Numbers(2), Version4Numbers(4), VersionM2k(3, true);

      final int     fieldUsed;
      final boolean formatM2k;

      TypeVersioning(final int fieldUsed) {
         this.fieldUsed = fieldUsed;
         this.formatM2k = false;
      }

      /**
       * When formatM2k is true the given count is ignored and four fields are used, so
       * VersionM2k(3, true) ends up with fieldUsed 4 and also compares the letter.
       */
      TypeVersioning(final int fieldUsed, final boolean formatM2k) {
         this.formatM2k = formatM2k;
         if (this.formatM2k) {
            this.fieldUsed = 4;
         } else {
            this.fieldUsed = fieldUsed;
         }
      }
   }

   private TypeVersioning    type           = TypeVersioning.Version4Numbers;
   private final static int  IndexMajor     = 0;
   private final static int  IndexMinor     = 1;
   private final static int  IndexBuild     = 2;
   private final static int  IndexRevision  = 3;
   private final byte[]      ver            = new byte[4];
   /**
    * Parsing does not set the letter; toString prints it as an offset from 'a', so the default 0
    * shows as "a".
    */
   private char              letter         = 0x00;

   public Version() {
   }

   public Version(final String version) {
      Version.parse(this, version);
   }

   public Version(final int major, final int minor) {
      this(major, minor, 0);
   }

   public Version(final int major, final int minor, final int build) {
      this(major, minor, build, 0);
   }

   public Version(final int major, final int minor, final int build, final int revision) {
      this.ver[0] = Version.cast(major);
      this.ver[1] = Version.cast(minor);
      this.ver[2] = Version.cast(build);
      this.ver[3] = Version.cast(revision);
   }

   public Version setType(final TypeVersioning type) {
      this.type = type;
      return this;
   }

   protected static short cast(final short v) {
      return Version.cast((int) v);
   }

   /**
    * Limits each field to 0 through 127, so it fits a signed byte without going negative; for
    * example 128 or -1 throws.
    */
   protected static byte cast(final int v) {
      if (v < 0) {
         throw new RuntimeException("not negatif value");
      }
      if (v > 0x7F) {
         throw new RuntimeException("not value > 0x7F (128)");
      }
      return (byte) v;
   }

   protected static int makeInt(final byte b3, final byte b2, final byte b1, final byte b0) {
      return (((b3) << 24) | ((b2 & 0xff) << 16) | ((b1 & 0xff) << 8) | ((b0 & 0xff)));
   }

   protected static long makeLong(final byte b4, final byte b3, final byte b2, final byte b1, final byte b0) {
      return (((long) b4) << 32) | (((b3 & 0xff) << 24) | ((b2 & 0xff) << 16) | ((b1 & 0xff) << 8) | ((b0 & 0xff)));
   }

   public int Major() {
      return this.ver[0];
   }

   public int Minor() {
      return this.ver[1];
   }

   public int Build() {
      return this.ver[2];
   }

   public int Revision() {
      return this.ver[3];
   }

   public long getVersion() {
      final byte[] bb = new byte[4];
      for (int i = 0; i < this.type.fieldUsed; i++) {
         bb[i] = this.ver[i];
      }
      byte l = (byte) this.letter;
      if (!this.type.formatM2k) {
         l = 0;
      }
      final long v = Version.makeLong(bb[0], bb[1], bb[2], bb[3], l);
      return v;
   }

   public Version setEqualTo(final Version v) {
      this.type = v.type;
      this.letter = v.letter;
      int i = 0;
      for (; i < this.type.fieldUsed; i++) {
         this.ver[i] = v.ver[i];
      }
      for (; i < this.ver.length; i++) {
         this.ver[i] = 0;
      }
      return this;
   }

   @Override
   public Version clone() {
      final Version n = new Version();
      n.setEqualTo(this);
      return n;
   }

   /**
    * Uses the receiver's type to decide how many fields, and whether the letter, are compared, so
    * a.isEqual(b) can differ from b.isEqual(a) when their types differ.
    */
   public boolean isEqual(final Version v) {
      for (int i = 0; i < this.type.fieldUsed; i++) {
         if (this.ver[i] != v.ver[i]) {
            return false;
         }
      }
      if (this.type.formatM2k) {
         if (this.letter != v.letter) {
            return false;
         }
      }
      return true;
   }

   /**
    * The first differing field decides the result; if all used fields are equal, only a larger M2k
    * letter makes it true. For example, 1.3 against 1.2.9 is true at the minor field.
    */
   public boolean isUpper(final Version v) {
      for (int i = 0; i < this.type.fieldUsed; i++) {
         if (this.ver[i] > v.ver[i]) {
            return true;
         }
         if (this.ver[i] < v.ver[i]) {
            return false;
         }
      }
      if (this.type.formatM2k) {
         if (this.letter > v.letter) {
            return true;
         }
      }
      return false;
   }

   public boolean isLower(final Version v) {
      for (int i = 0; i < this.type.fieldUsed; i++) {
         if (this.ver[i] < v.ver[i]) {
            return true;
         }
         if (this.ver[i] > v.ver[i]) {
            return false;
         }
      }
      if (this.type.formatM2k) {
         if (this.letter < v.letter) {
            return true;
         }
      }
      return false;
   }

   /**
    * Orders by the packed getVersion values, so each side packs its fields according to its own
    * type.
    */
   public static int compare(final Version v1, final Version v2) {
      final long i1 = v1.getVersion();
      final long i2 = v2.getVersion();
      if (i1 < i2) {
         return -1;
      } else if (i1 > i2) {
         return 1;
      }
      return 0;
   }

   public static Version parse(final Version v, final String s) {
      // Pattern.quote makes the dot literal, because split takes a regular expression in which "."
      // matches any character.
      final String[] ss = s.split(Pattern.quote("."));
      // Missing fields keep their current value, and parts after the fourth are ignored; "8.4.0"
      // sets 8, 4 and 0 and leaves the revision untouched. A non-numeric part makes
      // Integer.parseInt throw.
      if (ss.length > 0) {
         v.ver[Version.IndexMajor] = Version.cast(Integer.parseInt(ss[0]));
      }
      if (ss.length > 1) {
         v.ver[Version.IndexMinor] = Version.cast(Integer.parseInt(ss[1]));
      }
      if (ss.length > 2) {
         v.ver[Version.IndexBuild] = Version.cast(Integer.parseInt(ss[2]));
      }
      if (ss.length > 3) {
         v.ver[Version.IndexRevision] = Version.cast(Integer.parseInt(ss[3]));
      }
      return v;
   }

   /**
    * Prints the number of parts from splitting "8.4.0", which is 3.
    */
   public static void main(final String[] args) {
      final String s = "8.4.0";
      final String[] ss = s.split(Pattern.quote("."));
      System.out.println("ss length : " + ss.length);
   }

   public static Version parse(final String s) {
      return Version.parse(new Version(), s);
   }

   public static Version parseVerM2k(final String s) {
      return Version.parse(new Version().setType(TypeVersioning.VersionM2k), s);
   }

   @Override
   public String toString() {
      String s = "";
      for (int i = 0; i < this.type.fieldUsed; i++) {
         if (s.length() != 0) {
            s = s + ".";
         }
         s = s + String.valueOf(this.ver[i]);
      }
      if (this.type.formatM2k) {
         s = s + ".";
         s = s + String.valueOf((char) (this.letter + 'a'));
      }
      return s;
   }

   @Override
   public int hashCode() {
      // Shifting right by 8 drops the letter byte, so M2k versions that differ only in their
      // letter share a hash code.
      final int v = (int) (this.getVersion() >> 8);
      return v;
   }

}
