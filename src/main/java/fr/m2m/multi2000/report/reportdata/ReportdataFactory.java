/*
 * Static factory that hands out the extended implementations of the report data classes and the
 * DTD identifiers; setEqualTo in ReportData builds its groups through createReportGroup, so group
 * copies are always ReportGroupEx.
 */
package fr.m2m.multi2000.report.reportdata;

import fr.m2m.multi2000.report.reportdataextend.ElementListEx;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEx;
import fr.m2m.multi2000.report.reportdataextend.ReportElementEx;
import fr.m2m.multi2000.report.reportdataextend.ReportGroupEx;

/**
 * ReportdataFactory: création des objets reportdata (implémentations étendues)
*/
public class ReportdataFactory {

    /**
     * Private so the class is used only through its static methods.
     */
    private ReportdataFactory() {
    }

    public static String getDtdPublicId() {
        // Public identifier of the DTD, returned as a fixed string; getDtdName gives the matching
        // file name.
        return "-//FR.M2M.MULTI2000//DTD report.reportdata.reportdata_1_0//FR"; 
    }

    public static String getDtdName() {
        return "reportdata_1_0.dtd"; 
    }

    public static ReportElement createReportElement() {
        return new ReportElementEx();
    }

    public static ReportGroup createReportGroup() {
        return new ReportGroupEx();
    }

    public static ElementList createElementList() {
        return new ElementListEx();
    }

    public static ReportData createReportData() {
        return new ReportDataEx();
    }
}
