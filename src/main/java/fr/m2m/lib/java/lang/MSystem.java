/*
 * Provides one console channel per kind of output, each writing prefixed lines to System.out or
 * System.err. A usage profile decides which kinds are shown. The profile is resolved once, from an
 * ApplicationDeclaration option defaulting to User, and each kind can then be forced on or off by
 * a "UseConsole<Kind>" system property. The stream fields at the bottom are built when the class
 * loads. Each copies its on/off flag from the profile at that moment and joins a shared list,
 * whose object is also the lock that println uses to flush all channels and keep lines in call
 * order.
 */
package fr.m2m.lib.java.lang;

import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.java.version.ApplicationDeclaration;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class MSystem {
   
   /**
    * Each output kind pairs a tag printed before every line with a label shown next to its flag;
    * every tag is padded to 10 characters, so messages from different channels line up.
    */
   public static enum TypeOfOutputInformation {
      Test("   [Test] ", "Console for Test"), OutUser("   [User] ", "Console for Standard User"), OutCnd("    [Cnd] ", "Console for Cnd"), OutDev("    [Dev] ",
            "Console for Developper"), Debug("  [Debug] ", "Console for Debug"), Warning("[Warning] ", "Console for Warning"), Error("  [Error] ",
                  "Console for Error");

      private final String  prefix;
      private final String  info;

      private TypeOfOutputInformation(final String prefix, final String info) {
         this.prefix = prefix;
         this.info = info;
      }

      public String info() {
         return this.info;
      }

      public String prefix() {
         return this.prefix;
      }

   };

   /**
    * Usage profile: each constant holds its own table of flags saying which output kinds it shows,
    * for example Cnd shows OutUser, OutCnd, Warning and Error.
    */
   public static enum TypeOfApplicationUsage {
      User, Cnd, Test, Dev, Debug;
      /**
       * Null until first use, then one entry per TypeOfOutputInformation indexed by ordinal; enum
       * constants are singletons, so a change made through setEnable is seen everywhere in the
       * JVM.
       */
      boolean[] enables;

      /**
       * Builds the flag table first if needed, so a flag set here is never overwritten by the
       * profile defaults.
       */
      private void setEnable(final TypeOfOutputInformation typeOutputInfo, final boolean enable) {
         this.enables()[typeOutputInfo.ordinal()] = enable;
      }

      /**
       * The flag table is built lazily with the profile defaults on first use, by isEnable or by
       * setEnable.
       */
      private boolean[] enables() {
         if (this.enables == null) {
            // Assigned before the setEnable calls below, which then find the table already there.
            this.enables = new boolean[TypeOfOutputInformation.values().length];
            if (this == User) {
               this.setEnable(TypeOfOutputInformation.Test, false);
               this.setEnable(TypeOfOutputInformation.OutUser, true);
               this.setEnable(TypeOfOutputInformation.OutCnd, false);
               this.setEnable(TypeOfOutputInformation.OutDev, false);
               this.setEnable(TypeOfOutputInformation.Debug, false);
               this.setEnable(TypeOfOutputInformation.Warning, false);
               this.setEnable(TypeOfOutputInformation.Error, false);
            } else if (this == Cnd) {
               this.setEnable(TypeOfOutputInformation.Test, false);
               this.setEnable(TypeOfOutputInformation.OutUser, true);
               this.setEnable(TypeOfOutputInformation.OutCnd, true);
               this.setEnable(TypeOfOutputInformation.OutDev, false);
               this.setEnable(TypeOfOutputInformation.Debug, false);
               this.setEnable(TypeOfOutputInformation.Warning, true);
               this.setEnable(TypeOfOutputInformation.Error, true);
            } else if (this == Test) {
               this.setEnable(TypeOfOutputInformation.Test, true);
               this.setEnable(TypeOfOutputInformation.OutUser, false);
               this.setEnable(TypeOfOutputInformation.OutCnd, false);
               this.setEnable(TypeOfOutputInformation.OutDev, false);
               this.setEnable(TypeOfOutputInformation.Debug, false);
               this.setEnable(TypeOfOutputInformation.Warning, false);
               this.setEnable(TypeOfOutputInformation.Error, true);
            } else if (this == Dev) {
               this.setEnable(TypeOfOutputInformation.Test, true);
               this.setEnable(TypeOfOutputInformation.OutUser, true);
               this.setEnable(TypeOfOutputInformation.OutCnd, true);
               this.setEnable(TypeOfOutputInformation.OutDev, true);
               this.setEnable(TypeOfOutputInformation.Debug, false);
               this.setEnable(TypeOfOutputInformation.Warning, true);
               this.setEnable(TypeOfOutputInformation.Error, true);
            } else if (this == Debug) {
               this.setEnable(TypeOfOutputInformation.Test, true);
               this.setEnable(TypeOfOutputInformation.OutUser, true);
               this.setEnable(TypeOfOutputInformation.OutCnd, true);
               this.setEnable(TypeOfOutputInformation.OutDev, true);
               this.setEnable(TypeOfOutputInformation.Debug, true);
               this.setEnable(TypeOfOutputInformation.Warning, true);
               this.setEnable(TypeOfOutputInformation.Error, true);
            } else {
               // Any constant without a branch above lands here, so a new profile needs its own
               // set of defaults.
               throw new MRuntimeException();
            }
         }
         return this.enables;
      }

      /**
       * The first call on a constant builds its flag table with the defaults.
       */
      public final boolean isEnable(final TypeOfOutputInformation typeOutputInfo) {
         return this.enables()[typeOutputInfo.ordinal()];
      }

   };

   /**
    * Option name used both to read the profile and to display it; it is public and not final, so a
    * value set before the first resolution changes which option is read.
    */
   public static String typeOfApplicationUsageKey = "UserProfil";

   /**
    * Null until getTypeOfApplicationUsage or setTypeOfApplicationUsage sets it.
    */
   private static TypeOfApplicationUsage typeOfApplicationUsage;

   /**
    * Resolves the profile on the first call only; later calls return the stored value without
    * reading options or properties again.
    */
   public static TypeOfApplicationUsage getTypeOfApplicationUsage() {
      if (MSystem.typeOfApplicationUsage == null) {
         MSystem.typeOfApplicationUsage = ApplicationDeclaration.getOption(MSystem.typeOfApplicationUsageKey, TypeOfApplicationUsage.class,
               TypeOfApplicationUsage.User);
         for (final TypeOfOutputInformation typeOutputInfo : TypeOfOutputInformation.values()) {
            // Builds the property name from the constant name, so Debug reads the property
            // "UseConsoleDebug".
            final String key = "UseConsole" + typeOutputInfo.name();
            final String value = System.getProperty(key);
            if (value != null) {
               // Case-insensitive match, so "true", "True" and "TRUE" all enable the kind; any
               // other value keeps the profile default. For example, running with
               // -DUseConsoleDebug=true under the User profile turns Debug output on.
               if (value.toUpperCase().compareTo("TRUE") == 0) {
                  // setEnable builds the table with the profile defaults first if it does not
                  // exist yet.
                  MSystem.typeOfApplicationUsage.setEnable(typeOutputInfo, true);
               } else if (value.toUpperCase().compareTo("FALSE") == 0) {
                  MSystem.typeOfApplicationUsage.setEnable(typeOutputInfo, false);
               }
            }
         }
         showProfilSelected();
      }
      return MSystem.typeOfApplicationUsage;
   }

   /**
    * Sets the profile only while none is stored; the stream fields already call
    * getTypeOfApplicationUsage while the class loads, so that load resolves a profile first. The
    * current profile is shown again in every case.
    */
   public static void setTypeOfApplicationUsage(final TypeOfApplicationUsage typeOfApplicationUsage) {
      if (MSystem.typeOfApplicationUsage == null) {
         MSystem.typeOfApplicationUsage = typeOfApplicationUsage;
      }
      showProfilSelected();
   }

   /**
    * Queues the display on the Swing event thread, so the profile and flags are read when the task
    * runs, not when this method is called.
    */
   public static void showProfilSelected() {
      SwingUtilities.invokeLater(new Runnable() {
         @Override
         public void run() {
            ApplicationDeclaration
                  .showOption("(User Profil) - User Profil",
                        MSystem.typeOfApplicationUsageKey, MSystem.typeOfApplicationUsage,
                        TypeOfApplicationUsage.values());
            for (final TypeOfOutputInformation typeOutputInfo :
                  TypeOfOutputInformation.values()) {
               final String key = "UseConsole" + typeOutputInfo.name();
               final boolean status = MSystem.typeOfApplicationUsage.isEnable(typeOutputInfo);
               ApplicationDeclaration.showOption("(User Profil) - " +
                     typeOutputInfo.info(), key, status, status);
            }
         }
      });
   }

   /**
    * A PrintStream that adds its kind's tag before each println and drops all bytes when its kind
    * is disabled.
    */
   public static class MPrintStream extends PrintStream {
      final TypeOfOutputInformation typeOutputInfo;
      final boolean                 enable;
      final String                  prefix;
      int                           counterPrintln;

      public MPrintStream(final TypeOfOutputInformation typeOutputInfo, final OutputStream out) {
         super(out);
         this.typeOutputInfo = typeOutputInfo;
         this.prefix = typeOutputInfo.prefix();
         // The flag is copied once here, so a setEnable made after the stream exists does not
         // change what this stream prints.
         this.enable = MSystem.getTypeOfApplicationUsage().isEnable(typeOutputInfo);
      }

      public String getPrefix() {
         return this.prefix;
      }

      @Override
      public void println(final String x) {
         // Every channel locks on the same object, so lines from different channels do not
         // interleave. Flushing all streams first pushes out text already buffered by other
         // channels, keeping System.out and System.err output in call order.
         synchronized (MSystem.getLocker()) {
            MSystem.flushAllStream();
            super.print(this.prefix);
            super.println(x);
            // Counts calls, not printed lines: it advances even when the stream is disabled.
            this.counterPrintln++;
            MSystem.flushAllStream();
         }
      }

      @Override
      public void write(final byte[] b) throws IOException {
         // The three write overrides are the single gate: with enable false, bytes from print,
         // println and direct writes are all discarded.
         if (this.enable) {
            super.write(b);
         }
      }

      @Override
      public void write(final int b) {
         if (this.enable) {
            super.write(b);
         }
      }

      @Override
      public void write(final byte[] buf, final int off, final int len) {
         if (this.enable) {
            super.write(buf, off, len);
         }
      }

      public boolean isEnable() {
         return this.enable;
      }

      public TypeOfOutputInformation getTypeOutputInfo() {
         return this.typeOutputInfo;
      }

      public int getCounterPrintln() {
         return this.counterPrintln;
      }

      public void resetCounterPrintln() {
         this.counterPrintln = 0;
      }
   };

   /**
    * Returns the monitor that println holds; a caller holding it keeps every channel from printing
    * in between.
    */
   public static Object getLocker() {
      return MSystem.locker;
   }

   public static final void flushAllStream() {
      for (final PrintStream s : MSystem.listStream) {
         s.flush();
      }
   }

   /**
    * Declared before the stream fields, because static initializers run in textual order and
    * addStream needs the list to exist already.
    */
   public static final List<MPrintStream> listStream = new ArrayList<MPrintStream>();
   /**
    * The lock is the list object itself, so code synchronizing on listStream and code using
    * getLocker take the same monitor.
    */
   public static final Object             locker     = listStream;

   private static final MPrintStream addStream(final MPrintStream out) {
      MSystem.listStream.add(out);
      return out;
   }

   /**
    * Creating the first stream resolves the profile through getTypeOfApplicationUsage while the
    * class loads. Each stream is registered in listStream so that flushAllStream reaches it.
    */
   public static final MPrintStream test       = addStream(new MPrintStream(TypeOfOutputInformation.Test, System.out));
   public static final MPrintStream outUser    = addStream(new MPrintStream(TypeOfOutputInformation.OutUser, System.out));
   public static final MPrintStream outCnd     = addStream(new MPrintStream(TypeOfOutputInformation.OutCnd, System.out));
   public static final MPrintStream outDev     = addStream(new MPrintStream(TypeOfOutputInformation.OutDev, System.out));
   public static final MPrintStream debug      = addStream(new MPrintStream(TypeOfOutputInformation.Debug, System.out));
   /**
    * Warning and err write to System.err; their println overrides only delegate to
    * MPrintStream.println.
    */
   public static final MPrintStream warning    = addStream(new MPrintStream(TypeOfOutputInformation.Warning, System.err) {
                                                  @Override
                                                  public void println(final String x) {
                                                     super.println(x);
                                                  }
                                               });
   public static final MPrintStream err        = addStream(new MPrintStream(TypeOfOutputInformation.Error, System.err) {
                                                  @Override
                                                  public void println(final String x) {
                                                     super.println(x);
                                                  }
                                               });
}
