/*
 * Supplies TreeReporting objects, built as TreeReportingEx instances, plus the treereporting DTD's
 * public identifier and file name; setEqualTo uses it for copies.
 */
package fr.callarex.treereporting;

import fr.callarex.treereportingextend.TreeReportingEx;

public class TreereportingFactory{

  private TreereportingFactory(){
  }

  public static String getDtdPublicId(){
    return "-//FR.MULTI2000//DTD treereporting.treereporting_1_0//FR";
  }

  public static String getDtdName(){
    return "treereporting_1_0.dtd";
  }

  /**
   * Create a treereporting.TreeReporting object
   */
  public static TreeReporting createTreeReporting(){
    return new   TreeReportingEx();
  }

}
