/*
 * Loads report tables from XML files, either from a given path or from the report file kept inside
 * a configuration directory. loadFileFromM2k works out which file to read, falling back to the
 * custom table path from the application options, and records the last .acquire_data directory
 * seen. loadFile parses the XML and returns the root as a ReportDataEx.
 */
package fr.m2m.multi2000.report.reportdataextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.callarex.application.M2k;

import java.util.HashMap;

public class ReportDataTools
{
    /**
     * Location of the table inside a configuration directory, appended to the directory path.
     */
    public static final String REPORT_NAME_IN_PROJECT = "/report/reportdata.xml";

    /**
     * Last configuration directory whose name ends in .acquire_data, or None before any.
     */
    public static String lastConfigOpen = "None";


    /**
     * The given path names a file whose parent directory is the configuration;
     * /d/run.acquire_data/x gives /d/run.acquire_data/report/reportdata.xml. If that file is
     * missing, the custom table path is read instead; a null path from the options, or a load
     * error, yields null.
     */
    public static ReportDataEx loadFileFromM2k(String fileName) {
        if (fileName == null) {
            fileName = M2k.getOptions().getPaths().getCustomTablePath();
        }
        if (fileName == null) {
            return null;
        }
        DFile df = new DFile(fileName);

        fileName = df.getParent();
        // Compared case-insensitively.
        if (fileName.toLowerCase().endsWith(".acquire_data")) {
            lastConfigOpen = fileName;
        }
        try {

            fileName = fileName + REPORT_NAME_IN_PROJECT;
            df = new DFile(fileName);

            if ( !(df.exists())) {
                fileName = M2k.getOptions().getPaths().getCustomTablePath();
                if (fileName == null) {
                    return null;
                }
            }

            ReportDataEx reportData = loadFile(fileName);

            return reportData;

        } catch (AppliException ae) {
            ae.process();
        }

        return null;
    }

    public static ReportDataEx loadFile(String fullFileName) throws AppliException
    {
        XmlClassLoader classLoader = new XmlClassLoader();

        // The table's public identifier maps to itself.
        HashMap publicIdMap = new java.util.HashMap();

        publicIdMap.put ("-//FR.M2M.MULTI2000//DTD report.reportdata.reportdata_1_0//FR", "-//FR.M2M.MULTI2000//DTD report.reportdata.reportdata_1_0//FR");
        classLoader.setPublicIDToPublicIDMap (publicIdMap);

        XmlReader xml = new XmlReader(classLoader);

        // The document root must be a ReportDataEx, otherwise the cast fails.
        ReportDataEx root = (ReportDataEx) xml.read(fullFileName);

        return root;

    }
}
