/*
 * Builds an HTML report by filling a model page with values read from the current M2kDataEx. The
 * constructor first runs initFile, which creates the "report" folder under the application
 * constant dir, sets the destination to report.html and picks a model file. It then runs
 * creationHtml, which gathers bookmark-to-value pairs from four step methods into one map and
 * hands that map, the model URL and the destination to HtmlFillReport. Any exception in either
 * stage sets htmlDestFile to null, so a null from getFile means no report was built.
 */
package fr.callarex.tools;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.report.HtmlFillReport;
import fr.callarex.application.M2k;

import java.util.HashMap;

public class ReportHtml {

    // nom fichier rapport html avec chemin
    private DFile htmlDestFile = null;

    // nom fichier modele html avec chemin
    private DFile htmlModelFile = null;

    public ReportHtml() {
        try {
            initFile();
            creationHtml();
        } catch (Exception e) {
            // The exception is dropped; nulling the destination is the only sign of failure that
            // callers get.
            htmlDestFile = null;
        }
    }

    public DFile getFile() {
        // Null when construction failed, otherwise the filled report.
        return htmlDestFile;
    }

    private void initFile() throws Exception {
        // dir
        String reportSubDir = "report";
        String reportDirStr = DFile.addPath(ApplicationServeur.getAppliConstDir(), reportSubDir);
        DFile reportDir = new DFile(reportDirStr);
        if (!reportDir.exists()) {
            reportDir.mkdirs();
        }

        htmlModelFile = null;
        htmlDestFile = new DFile(DFile.addPath(reportDirStr, "report.html"));

        String pluginRep = DFile.addPath(ApplicationServeur.getAppliConstDir(), null);
        // File path
        String modelPath = DFile.addPath(pluginRep, "reportmodel");
        // Model html
        if (isReglageUs()) {
            // The model file name depends on the language test in isFrench.
            if (isFrench()) {
                htmlModelFile = new DFile(DFile.addPath(modelPath, "model.html"));
            } else {
                htmlModelFile = new DFile(DFile.addPath(modelPath, "model_us.html"));
            }
        } else {
            if (isFrench()) {
                htmlModelFile = new DFile(DFile.addPath(modelPath, "model_cf.html"));
            } else {
                htmlModelFile = new DFile(DFile.addPath(modelPath, "model_cf_us.html"));
            }
        }

        // Control fichier en sortie
        if (!htmlDestFile.exists()) {
            // The destination is created empty so that it exists before the fill writes into it.
            htmlDestFile.createNewFile();
        }
        // Control fichier model
        if (!htmlModelFile.exists()) {
            // A missing model aborts construction, and the constructor's catch then nulls
            // htmlDestFile.
            throw new Exception();
        }
    }

    private void creationHtml() throws Exception {
        HtmlFillReport htmlFillReport = new HtmlFillReport();
        HashMap signetValeurs = new HashMap();

        // The data is checked once here, because each step reads it again and dereferences it
        // without a null test.
        M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData();
        if (m2kData == null) {
            throw new Exception();
        }

        // Each step puts entries keyed by "/-...-/" bookmark strings into the same map, and no two
        // steps share a key.
        stepInformation(signetValeurs);
        stepAcquisition(signetValeurs);
        stepMecanique(signetValeurs);
        stepReglageUs(signetValeurs);

        htmlFillReport.setSignets(signetValeurs);
        // The model is read through its URL and the filled result is written to htmlDestFile.
        htmlFillReport.buildHtml(htmlModelFile.toURL(), htmlDestFile);

        htmlFillReport.close();
    }

    // Partie Information
    private void stepInformation(HashMap signet) {
        M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData();

        signet.put("/-fr.m2m.version-/", m2kData.getVersionStr());
        // The device type code indexes typeElec, so code 0 yields an empty string and a code above
        // 16 throws, which ends construction.
        signet.put("/-fr.m2m.electronique-/", this.typeElec[m2kData.getTypeAppareil()]);
        signet.put("/-fr.m2m.num.electronique-/", m2kData.getNumAppareil());
    }

    // Partie Acquisition
    private void stepAcquisition(HashMap signet) {
        M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData();
        String acquisition = "Non";

        // A null acquisition result counts as no acquisition, and the yes/no word is then
        // localized.
        if (m2kData.getAcquisition().getResultatAcquisition() == null) {
            if (isFrench()) {
                acquisition = this.noFrench;
            } else {
                acquisition = this.no;
            }
        } else if (isFrench()) {
            acquisition = this.yesFrench;
        } else {
            acquisition = this.yes;
        }

        signet.put("/-fr.m2m.acquisition-/", acquisition);
    }

    // Partie Mecanique
    private void stepMecanique(HashMap signet) {
        M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData();
        int nbCoder = 0;
        // Counts the coders whose used flag is set, so three coders with two of them used puts 2
        // into the map.
        for (int i = 0; i < m2kData.getConfigurationDeControle().getParametresMecanique()
                .getCodersLength(); i++) {
            if (m2kData.getConfigurationDeControle().getParametresMecanique().getCoders(i)
                    .getUsed() == true) {
                nbCoder++;
            }
        }

        signet.put("/-fr.m2m.nbCoders-/", nbCoder);
    }

    // Partie US
    private void stepReglageUs(HashMap signet) {
        M2kDataEx m2kData = (M2kDataEx) M2k.getIhmStatic().getM2kData();
        // Only zone 0 and its burst 0 of the active setting are read, so the parameters of any
        // other burst do not appear.
        int nbRafale = m2kData.getConfigurationDeControle().getReglageActif().getControle()
                .getControleZones(0).getRafalesLength();
        fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux param = m2kData
                .getConfigurationDeControle().getReglageActif().getControle().getControleZones(0)
                .getRafales(0).getParametresGeneraux();

        signet.put("/-fr.m2m.nbRafales-/", nbRafale);
        signet.put("/-fr.m2m.tension-/", param.getTensionEmmission());
        signet.put("/-fr.m2m.pulse-/", param.getLargeurPulse());
        signet.put("/-fr.m2m.longueur-/", param.getLongueurNumerisation());
        signet.put("/-fr.m2m.retard-/", param.getRetardNumerisation());
    }

    /**
     * Methode indiquant si le language est place sur francais.
     *
     * @return true si le language est le francais
     */
    private boolean isFrench() {
        // Tests the country property, not the language, and accepts only "FR" or "fr"; if the
        // property is unset, equals on null throws.
        String langue = System.getProperty("user.country");
        if (langue.equals("FR") || langue.equals("fr")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true or throws when no data is loaded.
     */
    private boolean isReglageUs() throws Exception {
        M2kDataEx m2kDataEx = (M2kDataEx) M2k.getIhmStatic().getM2kData();
        if (m2kDataEx == null) {
            throw new Exception();
        }

        return true;
    }

    /**
     * Indexed by the device type code from getTypeAppareil.
     */
    private final String[] typeElec = { "", "PCI LECOEUR", "PCI VDATA", "MultiX 64", "Multi2000",
            "Pocket 8x32", "MultiX 128", "MultiX BF", "Pocket 16x64", "MultiX CF", "MultiX BF",
            "MultiX Pocket", "MultiX++", "MultiX++", "MultiX CF", "MultiX WM", "MultiX WM" };

    /**
     * Yes/no words used for the acquisition bookmark.
     */
    final String noFrench = "Non";
    final String no = "No";
    final String yesFrench = "Oui";
    final String yes = "Yes";

}
