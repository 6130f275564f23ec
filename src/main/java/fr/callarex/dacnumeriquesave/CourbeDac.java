/*
 * Stores a curve as two double arrays, dacNumeriqueProfs and dacNumeriqueGains, plus the scalars
 * synchroSeuil and synchroInhib. Both arrays follow the same accessor pattern. The add and remove
 * methods build a new array and install it through the setter, while the getters and the setXxxAt
 * methods work on the stored array itself. equals compares the arrays by reference and the scalars
 * by value, and hashCode always throws. Each instance takes a sequential id from a static counter,
 * which only toString uses.
 */
package fr.callarex.dacnumeriquesave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

public class CourbeDac implements DCloneable, XmlEventListener {
   static public final String DTD2JAVA_VERSION = "1.0";
   private double[] dacNumeriqueProfs;
   private double[] dacNumeriqueGains;
   private double synchroSeuil = 0.0;
   private double synchroInhib = 0.0;
   /**
    * Shared by all instances and only ever incremented, so ids count every construction.
    */
   private static int occNum = 0;
   private transient int idNum;

   public CourbeDac() {
      // Pre-increment makes the first instance's id 1.
      this.idNum = ++occNum;
   }

   public void setDacNumeriqueProfs(double[] d) {
      dacNumeriqueProfs = d;
   }
   public double [] getDacNumeriqueProfs() {
      return dacNumeriqueProfs;
   }
   /**
    * Writes into the stored array in place; the array must exist and the index must be in range,
    * or the array access throws.
    */
   public void setDacNumeriqueProfsAt(double d, int i) {
      dacNumeriqueProfs[i] = d;
   }
   public void addDacNumeriqueProfs(double d) {
      double[] dtab = new double[1];
      dtab[0] = d;
      addDacNumeriqueProfs(dtab);
   }
   public int getDacNumeriqueProfsLength() {
      int ln = 0;
      if (dacNumeriqueProfs != null) {
         ln = dacNumeriqueProfs.length;
      }
      return (ln);
   }
   /**
    * Appends by copying into a new array. For example, [1, 2] plus [3] becomes [1, 2, 3]. An array
    * taken earlier from the getter keeps its old contents.
    */
   public void addDacNumeriqueProfs(double []d) {
      double[] olddacNumeriqueProfs = dacNumeriqueProfs;
      double[] newdacNumeriqueProfs;
      int indxdeb = 0;
      if (olddacNumeriqueProfs != null) {
         indxdeb = olddacNumeriqueProfs.length;
         newdacNumeriqueProfs = new double[indxdeb + d.length];
         System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, indxdeb);
         System.arraycopy(d, 0, newdacNumeriqueProfs, indxdeb, d.length);
      } else {
         newdacNumeriqueProfs = new double[d.length];
         System.arraycopy(d, 0, newdacNumeriqueProfs, 0, d.length);
      }
      setDacNumeriqueProfs(newdacNumeriqueProfs);
   }
   public double getDacNumeriqueProfs(int i) {
      return (dacNumeriqueProfs[i]);
   }
   /**
    * Removes by copying the elements on each side of i into a shorter array. For example, removing
    * i = 1 from [a, b, c] copies a, then c, giving [a, c]. A null array stays null and nothing is
    * thrown.
    */
   public void removeDacNumeriqueProfs(int i) throws AppliError {
      double[] olddacNumeriqueProfs = dacNumeriqueProfs;
      double[] newdacNumeriqueProfs = null;
      if (olddacNumeriqueProfs != null) {
         if (i >= olddacNumeriqueProfs.length) {
            // The message counts elements from 1, so i = 4 reports element 5.
            throw new AppliError("l'élément n° " + (i + 1) + " n'existe pas");
         }
         if (olddacNumeriqueProfs.length > 1) {
            newdacNumeriqueProfs = new double[olddacNumeriqueProfs.length - 1];
            if (i > 0) {
               System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, i);
            }
            if (i < (olddacNumeriqueProfs.length - 1)) {
               System.arraycopy(olddacNumeriqueProfs, i + 1, newdacNumeriqueProfs, i,
                                olddacNumeriqueProfs.length - i - 1);
            }
         }
      }
      // Stores null, not an empty array, when the only element was removed.
      setDacNumeriqueProfs(newdacNumeriqueProfs);
   }
   public void setDacNumeriqueGains(double[] d) {
      dacNumeriqueGains = d;
   }
   public double [] getDacNumeriqueGains() {
      return dacNumeriqueGains;
   }
   public void setDacNumeriqueGainsAt(double d, int i) {
      dacNumeriqueGains[i] = d;
   }
   public void addDacNumeriqueGains(double d) {
      double[] dtab = new double[1];
      dtab[0] = d;
      addDacNumeriqueGains(dtab);
   }
   public int getDacNumeriqueGainsLength() {
      int ln = 0;
      if (dacNumeriqueGains != null) {
         ln = dacNumeriqueGains.length;
      }
      return (ln);
   }
   /**
    * Works like addDacNumeriqueProfs, but on the gains array.
    */
   public void addDacNumeriqueGains(double []d) {
      double[] olddacNumeriqueGains = dacNumeriqueGains;
      double[] newdacNumeriqueGains;
      int indxdeb = 0;
      if (olddacNumeriqueGains != null) {
         indxdeb = olddacNumeriqueGains.length;
         newdacNumeriqueGains = new double[indxdeb + d.length];
         System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, indxdeb);
         System.arraycopy(d, 0, newdacNumeriqueGains, indxdeb, d.length);
      } else {
         newdacNumeriqueGains = new double[d.length];
         System.arraycopy(d, 0, newdacNumeriqueGains, 0, d.length);
      }
      setDacNumeriqueGains(newdacNumeriqueGains);
   }
   public double getDacNumeriqueGains(int i) {
      return (dacNumeriqueGains[i]);
   }
   /**
    * Works like removeDacNumeriqueProfs: an index past the end throws, and removing the last
    * element leaves null.
    */
   public void removeDacNumeriqueGains(int i) throws AppliError {
      double[] olddacNumeriqueGains = dacNumeriqueGains;
      double[] newdacNumeriqueGains = null;
      if (olddacNumeriqueGains != null) {
         if (i >= olddacNumeriqueGains.length) {
            throw new AppliError("l'élément n° " + (i + 1) + " n'existe pas");
         }
         if (olddacNumeriqueGains.length > 1) {
            newdacNumeriqueGains = new double[olddacNumeriqueGains.length - 1];
            if (i > 0) {
               System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, i);
            }
            if (i < (olddacNumeriqueGains.length - 1)) {
               System.arraycopy(olddacNumeriqueGains, i + 1, newdacNumeriqueGains, i,
                                olddacNumeriqueGains.length - i - 1);
            }
         }
      }
      setDacNumeriqueGains(newdacNumeriqueGains);
   }
   public void setSynchroSeuil(double d) {
      synchroSeuil = d;
   }
   public double getSynchroSeuil() {
      return synchroSeuil;
   }
   public void setSynchroInhib(double d) {
      synchroInhib = d;
   }
   public double getSynchroInhib() {
      return synchroInhib;
   }
   /**
    * Object.clone makes a shallow copy, so the clone shares both arrays and also keeps the same
    * idNum.
    */
   public Object clone() throws CloneNotSupportedException {
      try {
         CourbeDac leclone = (CourbeDac) super.clone();
         return (leclone);
      } catch (CloneNotSupportedException ce) {
         // Reports the failure before rethrowing it to the caller.
         new AppliError(ce).processException();
         throw ce;
      }
   }
   public int hashCode() {
      // Any use as a key in a hash-based collection throws here.
      throw new RuntimeException("hashCode undefined !");
   }
   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null) return false;
      if (!(obj instanceof CourbeDac)) return false;

      // The superclass is Object, which does not implement DCloneable, so this branch is skipped.
      if (DCloneable.class.isAssignableFrom(CourbeDac.class.getSuperclass())) {
         if (!super.equals(obj)) return false;
      }
      CourbeDac o = (CourbeDac) obj;

      // Arrays are compared by reference, so two curves with equal contents in distinct arrays are
      // unequal, while curves joined by setEqualTo compare equal.
      if (this.dacNumeriqueProfs != o.dacNumeriqueProfs) return false;
      if (this.dacNumeriqueGains != o.dacNumeriqueGains) return false;
      // Plain != on doubles makes a NaN field unequal to itself, and treats 0.0 and -0.0 as equal.
      if (this.synchroSeuil != o.synchroSeuil) return false;
      if (this.synchroInhib != o.synchroInhib) return false;

      return true;
   }
   /**
    * Copies the array references, so both objects share the arrays afterwards; an argument that is
    * not a CourbeDac throws ClassCastException.
    */
   public void setEqualTo(Object objclone) {
      CourbeDac o = (CourbeDac) objclone;
      this.setDacNumeriqueProfs(o.dacNumeriqueProfs);
      this.setDacNumeriqueGains(o.dacNumeriqueGains);
      this.setSynchroSeuil(o.synchroSeuil);
      this.setSynchroInhib(o.synchroInhib);
   }

   /**
    * Returns true for the four fields that equals compares and false for any other name.
    */
   public boolean isEqualProperty(String propertyname) {
      if ("dacNumeriqueProfs".equals(propertyname)) return (true);
      if ("dacNumeriqueGains".equals(propertyname)) return (true);
      if ("synchroSeuil".equals(propertyname)) return (true);
      if ("synchroInhib".equals(propertyname)) return (true);
      return(false);
   }

   /**
    * Ignores every event.
    */
   public void xmlEvent(XmlEvent xev) {
   }
   public String toString() {
      // Builds the text from the class name and idNum, so a clone prints the same as its source.
      return (this.getClass().getName() + '@' + Integer.toString(idNum));
   }
}
