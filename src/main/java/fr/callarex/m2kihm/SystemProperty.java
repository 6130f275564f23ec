package fr.callarex.m2kihm;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.StringUtil;

/**
 * Created by DTD2Java version 1.0.
 */
public class SystemProperty {
  public static final java.lang.String DTD2JAVA_VERSION = "1.0";
  private java.lang.String id;

  public void setId(java.lang.String id) {
    this.id = id;
  }

  public java.lang.String getId() {
    // Falls back to the instance label from toString, e.g. "a.b.SystemProperty@3" becomes
    // "a.b.SystemProperty.3", so an unset id is still distinct per instance.
    String result = id;
    if (result == null) {
      // not defined, replace class name separator in returned id
      result = toString();
      if (result != null) {
        result = result.replace('@', '.');
        result = result.replace('$', '.');
      }
    }
    return result;
  }

  private java.lang.String val;

  public void setVal(java.lang.String val) {
    this.val = val;
  }

  /**
   * The stored value is returned with macros expanded against the application properties on every
   * call, so setVal/getVal do not round-trip.
   */
  public java.lang.String getVal() {
    // perform expansion if needed
    return StringUtil.expandMacros(val, ApplicationServeur.getApplicationProperties());
  }

  /**
   * Internal occurence number of current instance class.
   */
  private static int occNum = 0;
  /**
   * Internal instance unique number.
   */
  private transient int idNum = ++occNum;

  /**
   * idNum comes from a static counter that is not synchronized, so labels are unique only for
   * instances created on a single thread.
   */
  public java.lang.String toString() {
    return getClass().getName() + '@' + Integer.toString(idNum);
  }

}
