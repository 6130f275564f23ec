package fr.callarex.tools;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogProgress;
import fr.m2m.multi2000.remote.ReportAction;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.options.Options;
import fr.callarex.optionsextend.IhmOptionsEx;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.reportingextend.ControlReportingEx;
import fr.callarex.reportingextend.ReportPDFDialogNew;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Builds a PDF report: header, title, then each registered module in the order it was added.
 */
public class ReportPdf implements IReportPdf {

    /**
     * Permet d ajouter les Module de generation du PDF <br>
     * Cette ajout doit etre fait avant l'execution de exec Elle doit etre
     * ajouter dans le bon ordre sinon elle s'afficheront dans un nord aleatoire
     */
    public void addModule(IReportPdfModule mod) {
        // Modules must be added before exec. The output follows insertion order.
        listModule.add(mod);
    }

    /** Renvoie la list des module pour pouvoir etre execute. */
    public IReportPdfModule[] getModules() {
        return listModule.toArray(new IReportPdfModule[listModule.size()]);
    }

    /** Defini les options pour le PDF */
    public static class PdfOptions implements IReportPdfOption {
        public String pathOutputPdf;

        public String pathIcon;

        /**
         * Without a running application both paths stay null, and the caller must set them.
         */
        public PdfOptions() {
            if (ApplicationServeur.getApplication() != null) {
                pathOutputPdf = ApplicationServeur.getApplication().getDataDir();
                pathIcon = ApplicationServeur.getApplication().getDataDir()
                        + "/constant/reportmodel/logo.jpg";
            }
        }

        public M2mDialogAction.ActionListenerAdvanced[] getOptionsEditorAdvanced() {
            return new M2mDialogAction.ActionListenerAdvanced[] {
                    new M2mDialogAction.AbstractCombinateActionListener(res.getString("optionPathPDF"),
                            1) {
                        public void setTextSource(String txt) {
                            pathOutputPdf = txt;
                        }

                        public String getTextSource() {
                            return pathOutputPdf;
                        }
                    },
                    new M2mDialogAction.AbstractCombinateActionListener(res.getString("optionPathIcon"),
                            2) {
                        public void setTextSource(String txt) {
                            pathIcon = txt;
                        }

                        public String getTextSource() {
                            return pathIcon;
                        }
                    } };
        }

    }

    protected static final DresourceBundle res = DresourceBundle.getBundle(ReportPdf.class);
    private final static DresourceBundle resDialog = DresourceBundle
            .getBundle(ReportPDFDialogNew.class);
    private String filePdf;

    private com.itextpdf.text.Document document;

    private PdfWriter writer;

    protected final Locale local = new Locale("en", "US");

    /** Les Informations commune du Rapport. */
    protected final ControlReporting controlReporting;
    /** Les options du pdf. */
    protected final PdfOptions pdfOptions;
    /**
     * la liste de module execute permet de dissocier le calcule du fillPdf.
     */
    protected final List<IReportPdfModule> listModule = new ArrayList<IReportPdfModule>();

    /** Title d'un rapport */
    protected static Font TitleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
    /** Police standar d'un paragraphe */
    protected static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);

    protected static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL);

    /** Police pour un petit paragraphe yl a entre 50% et 20% de la page */
    protected static Font cellPara = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.NORMAL);

    /** Police pour un petit paragraphe yl a entre 50% et 20% de la page */
    protected static Font cellSource = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

    private float headerHeight = 0;

    protected void setDocument(com.itextpdf.text.Document docu) {
        this.document = docu;
    }

    public com.itextpdf.text.Document getDocument() {
        return document;
    }

    public static class TableParameters {
        PdfPTable table = null;
        Font font = null;

        public TableParameters(int nbColum, int nbRowsHeader, Font font) {
            table = new PdfPTable(nbColum);
            table.setWidthPercentage(100);
            table.setHeaderRows(nbRowsHeader);
            this.font = font;
            // The loop only re-applies the same default-cell alignment, once per column. It only
            // affects cells added after this.
            for (int i = 0; i < table.getNumberOfColumns(); i++) {
                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
            }
        }

        public void addElement(String text) {
            if (table == null) {
                return;
            }
            Phrase ch = new Phrase(text, font);
            table.addCell(ch);
        }

        public void addDocument(com.itextpdf.text.Document doc) throws DocumentException {
            doc.add(table);

        }
    }

    /**
     * Create PDF Report
     *
     */
    public ReportPdf(PdfOptions pdfOptions, ControlReporting controlReporting) {
        this.controlReporting = controlReporting;
        this.pdfOptions = pdfOptions;
    }

    // ////////////
    // Interface
    // ////////////

    /**
     * Apelle l'execution de tout les module puis la sauvegarde / vérification
     * du document
     *
     * @param mdmp
     *            permet de vérifier et notifier la ProgreB
     * @param stopWanted
     *            pour savoir si on sort pas du programe
     */
    public void exec(M2mDialogProgress mdmp, Boolref stopWanted) {
        // stopWanted is checked between each stage, so a stop request abandons the PDF, closing
        // it without opening it.
        if (stopWanted.get()) {
            return;
        }
        try {
            // initPDF resolves filePdf and opens the document. It must run before the header or
            // any module writes.
            initPDF();
            creatHeader();
            addTitleRapport();

            if (stopWanted.get()) {
                return;
            }

            for (IReportPdfModule m : getModules()) {
                if (stopWanted.get()) {
                    return;
                }
                m.writeReport(mdmp);
            }

            if (stopWanted.get()) {
                return;
            }
            writePdf();
            openPdf();
        } catch (Exception e) {
            // Errors, including a cancelled file name, are only printed. The caller gets no
            // failure signal.
            e.printStackTrace();
        } finally {
            if (getDocument() != null && getDocument().isOpen()) {
                try {
                    writePdf();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ///////////
    // Init
    // ///////////

    /**
     * Initialisation du ficher. Vérification de la presence du fichier par le
     * gestionnaire d'erreur
     */
    private void initPDF() throws Exception {
        GestionFile gestionFile = new GestionFile();
        gestionFile.process();
        gestionFile = null;

        // A4 page with 30-point margins. The footer is drawn 18 points below the bottom margin.
        setDocument(new Document(PageSize.A4, 30, 30, 30, 30));
        writer = PdfWriter.getInstance(getDocument(), new FileOutputStream(filePdf));
        HeaderFooter headerFooter = new HeaderFooter();
        // The page event must be registered before open() so the footer runs on the first page
        // too.
        writer.setPageEvent(headerFooter);
        this.getDocument().open();
    }

    /**
     * Gestion des fichiers a l'execution
     *
     */
    private class GestionFile {
        /**
         * Resolves the output file name and decides between rename and overwrite before the stream
         * is opened.
         */
        private static final int RENAME = 0;
        private static final int OVERWRITE = 1;

        /** Interface */
        public void process() throws Exception {
            // control du nom de ficher
            actionCheckName();

            if (actionFileExist()) {
                // on vérifie si on ecris ou renome

                int choice;
                // During remote report generation an existing file is always overwritten without
                // asking.
                if (ReportAction.generationReport) {
                    choice = OVERWRITE;
                } else {
                    choice = actionRenameOrOverWrite();
                }
                if (choice == RENAME) {
                    actionChangeName();
                    // Recursion re-checks the new name. Each rename asks again until the name is
                    // free or the user chooses to overwrite.
                    process();
                } else if (choice == OVERWRITE) {
                    // After asking the user to close the file, it is checked once more. If it is
                    // still locked, the run aborts.
                    if (actionFileAlreadyOpen()) {
                        actionCloseFile();
                        // on re-vérifie si le ficher et encore ouvert
                        if (actionFileAlreadyOpen()) {
                            String mess = res.getString("message_fichier_1") + " \"" + filePdf
                                    + "\" " + res.getString("message_fichier_2");
                            MJOptionPane.showMessageDialog(
                                    ApplicationServeur.getMainComponent(),
                                    mess, res.getString("title"),
                                    JOptionPane.ERROR_MESSAGE);
                            throw new Exception(mess);
                        }
                    }
                }
            }
        }

        /** Control du nom de ficher exist et le nom et valide */
        private void actionCheckName() throws Exception {
            String nameFilePDF = controlReporting.getFileNamePdf();
            if (nameFilePDF == null || nameFilePDF.equals("")) {
                // on indique qu'il n'y a pas de nom
                actionChangeName();
            }
            // on recupere le nom de fichier
            filePdf = DFile.addPath(pdfOptions.pathOutputPdf,
                    controlReporting.getFileNamePdf() + ".pdf");
        }

        /** Si le fichier est deja senser exister */
        private boolean actionFileExist() {
            return new File(filePdf).exists();
        }

        /** Si le fichier est deja ouvert dans une autre fenetre */
        private boolean actionFileAlreadyOpen() {
            File file = new File(filePdf);
            boolean open = false;
            if (file.exists()) {
                FileOutputStream stream = null;
                try {
                    // Opening for writing truncates the existing file. A FileNotFoundException is
                    // taken to mean another program holds it open.
                    stream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    open = true;
                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (final IOException e) {
                        /* Ignore */}
                }
            }
            return open;
        }

        /** Change le nom du fichier controlReporting.setFileNamePdf */
        private void actionChangeName() throws Exception {
            String value = JOptionPane.showInputDialog(ApplicationServeur.getMainComponent(),
                    res.getString("message"), res.getString("title"),
                    JOptionPane.QUESTION_MESSAGE);
            // A cancelled or empty answer aborts generation with a DocumentException.
            if (value == null || value.equals("")) {
                throw new DocumentException(res.getString("noFileSpecified"));
            } else {
                controlReporting.setFileNamePdf(value);
            }
        }

        /** Demande a l'utilisateur si il veut rename ou overwrite */
        private int actionRenameOrOverWrite() throws Exception {
            Object[] options = new Object[] { res.getString("rename"), res.getString("overwrite"), };
            int choix = JOptionPane.showOptionDialog(
                    ApplicationServeur.getMainComponent(),
                    res.getString("message_fichier_3") + " \"" + filePdf + "\" "
                            + res.getString("message_fichier_4"),
                    res.getString("title"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            // Only the first button (rename) maps to RENAME. Closing the dialog returns -1 and
            // counts as overwrite.
            if (choix == 0) {
                return RENAME;
            }
            return OVERWRITE;
        }

        private void actionCloseFile() throws Exception {
            MJOptionPane.showMessageDialog(
                    ApplicationServeur.getMainComponent(),
                    res.getString("message_fichier_1") + " \"" + filePdf + "\" "
                            + res.getString("message_fichier_5"),
                    res.getString("title"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // ///////////
    // Fin
    // ///////////

    /**
     * Fermeture et sauvegarde du document.
     */
    private void writePdf() {
        // The document must be closed before the writer so the final page and footer are flushed.
        getDocument().close();
        writer.close();
    }

    /**
     * Ouvre le PDF genere avec le lecteur configure.
     */
    private void openPdf() throws IOException {
        // option if openIt
        if (!((ControlReportingEx) controlReporting).getGroupOptions().displayPDF) {
            return;
        }

        Options options = M2k.getOptions();
        String command = ((IhmOptionsEx) options.getIhmOptions()).getAcrobatReaderPathWithDialog();

        // A null reader path means the user cancelled the reader choice, so the PDF is left
        // unopened.
        if (command == null) {// On annule
            return;
        }

        String[] cmd = new String[] { command, filePdf };

        // Launched without waiting, and the process output is ignored.
        Runtime.getRuntime().exec(cmd);
    }

    /**
     * Creation d'un tableau incluant le logo que l'on peut paramatrer ainsi que
     * le nom du controleur de de la temperature d'execution de la piece et de
     * la date et heure de l'execution
     */
    private void creatHeader() throws DocumentException, MalformedURLException, IOException {
        // Logo
        String resourcePath = pdfOptions.pathIcon;
        // Loaded before the table is built, so a missing logo aborts the header and the whole
        // report.
        com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(resourcePath);

        // tableau
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(100);

        // partie gauche du header
        String cell1 = resDialog.getString("controlerName");
        cell1 += " : ";
        cell1 += controlReporting.getControlerName();
        cell1 += "\n";
        cell1 += "\n";
        cell1 += resDialog.getString("dateReportGeneration");
        cell1 += " : ";
        cell1 += controlReporting.getDateReportGeneration();
        cell1 += "\n";
        cell1 += "\n";
        cell1 += resDialog.getString("dateAcquis");
        cell1 += " : ";
        cell1 += controlReporting.getDateAcquis();
        table.addCell(cell1);

        // partie du milieu
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);

        String cell2 = controlReporting.getTitleReport();
        cell2 += "\n";
        cell2 += "\n";
        cell2 += resDialog.getString("specimenId");
        cell2 += " : ";
        cell2 += controlReporting.getSpecimenId();
        cell2 += "\n";
        cell2 += "\n";
        cell2 += res.getString("fileAcqui");
        cell2 += " : ";
        cell2 += getNameAcquisitionFile();
        table.addCell(cell2);

        // partie droite
        image.scalePercent(50);
        table.addCell(image);

        document.add(table);
        // The total height is read after adding the table to the document. Later layout code can
        // use it through getHeaderHeight.
        headerHeight = table.getTotalHeight();
    }

    private String getNameAcquisitionFile() {
        String nameFile = "";
        try {
            nameFile = M2k.getIhmStatic().getM2kData().getM2kDataFullFilePath();
            File file = new File(nameFile);
            // Reports the name of the acquisition's parent folder, not the file itself. Any
            // failure gives an empty name.
            nameFile = file.getParentFile().getName();
        } catch (Exception e) {
            nameFile = "";
        }
        return nameFile;
    }

    /*
     * Gestion du Footer du document pour mettre la date, le lieu, le numero de
     * la page et le certificat
     */
    private class HeaderFooter extends PdfPageEventHelper {
        /**
         * Le nombre total de pages, écrit à la fermeture du document : le contenu d'un module
         * (tableaux des paramètres de la rafale) peut déborder sur plus de pages qu'il n'en annonce.
         */
        private PdfTemplate total;

        @Override
        public void onOpenDocument(final PdfWriter writer, final Document document) {
            total = writer.getDirectContent().createTemplate(40, 20);
        }

        @Override
        public void onCloseDocument(final PdfWriter writer, final Document document) {
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT,
                    new Phrase(String.valueOf(writer.getPageNumber())), 0, 0, 0);
        }

        @Override
        public void onEndPage(final PdfWriter writer, final Document document) {
            // Nom du site/partenaire Date
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT,
                    new Phrase(controlReporting.getDateFooter()
                            + " " + controlReporting.getLocationFooter()),
                    document.left(), document.bottom() - 18, 0);
            // Page
            float x = (document.left() + document.right()) / 2;
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_RIGHT,
                    new Phrase(String.format("Page %d /", writer.getPageNumber())),
                    x, document.bottom() - 18, 0);
            writer.getDirectContent().addTemplate(total, x + 3, document.bottom() - 18);

            // Certificat/protocole
            ColumnText.showTextAligned(
                    writer.getDirectContent(),
                    Element.ALIGN_LEFT,
                    new Phrase(controlReporting.getCertificationFooter()),
                    document.right() - 6 * controlReporting.getCertificationFooter().length(),
                    document.bottom() - 18,
                    0);
        }
    }

    // ////
    // Partie info gen
    // ///////////////

    /**
     * Permet d'ajouter des espace aux paragraph
     *
     * @param paragraph
     *            : le paragraphe auquel rajouter du vide
     * @param number
     *            : nombre de ligne d'espace a faire
     */
    protected void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /** add a simple paragraph */
    protected void addParagraph(String text, int nbEmptyAfter, int nbEmptyBefore, int alignement)
            throws DocumentException {
        Chunk chunk = new Chunk(text, subFont);
        Paragraph preface = new Paragraph();
        // Despite the names, nbEmptyAfter lines go before the text and nbEmptyBefore lines go
        // after it.
        addEmptyLine(preface, nbEmptyAfter);
        preface.add(chunk);
        addEmptyLine(preface, nbEmptyBefore);
        preface.setAlignment(alignement);
        getDocument().add(preface);
    }

    protected void addItem(String text) throws DocumentException {
        Paragraph preface = new Paragraph("\t- " + text + ":", smallBold);
        getDocument().add(preface);
    }

    /**
     * Fonction ajoutant le gros titre du rapport
     *
     */
    protected void addTitleRapport() throws DocumentException {
        Paragraph preface = new Paragraph();
        addEmptyLine(preface, 1);
        // Permet de gros titre du rapport
        preface.add(new Paragraph(this.controlReporting.getTitleReport(), TitleFont));
        preface.setAlignment(Element.ALIGN_CENTER);
        addEmptyLine(preface, 1);
        getDocument().add(preface);
    }

    /**
     * Methode qui cree une nouvelle page
     *
     * @param landscape
     *            : true pour passer en paysage
     */
    protected void newPage(boolean landscape) throws MalformedURLException, DocumentException,
            IOException {
        // Landscape stays in effect for every later page, because nothing here switches back to
        // portrait.
        if (landscape) {
            // on va en paysage
            getDocument().setPageSize(PageSize.A4.rotate());
        }
        getDocument().newPage();
        // Every new page repeats the header table.
        creatHeader();
    }

    // /////////////////////////////////////////////////////////
    // petite fonction pour faciliter la redaction du Pdf
    // /////////////////////////////////////////////////////////
    /**
     * Retourne l'unité primaire de la trajectoire du scenario. <br>
     * c'est à dire le mm, cm en general.
     */
    public String getUnitPrimaryTrajectory() {

        String unit = "mm";
        try {
            TrajectoireEx trajectoire = (TrajectoireEx) ((ScenarioEx) M2k.getIhmStatic()
                    .getM2kData()
                    .getAcquisition().getScenario()).getPrimaryAxisTrajectory();
            // The unit index selects from the trajectory's unit names. Any failure falls back to
            // "mm".
            unit = trajectoire.getUnitsStr()[trajectoire.getUnit()];
        } catch (Exception e) {
            unit = "mm";
        }

        return unit;

    }

    /**
     * Permet d'arrondire une valeur au nombre de decimal specifie
     *
     *
     * @return la valeur arrondie
     */

    public String roundedDecimals(double d, int rounded) {
        // Rounds to a width of 6 using a US locale, so the decimal separator is a dot. For
        // example, 3.14159 with 2 gives "  3.14". Values other than 0, 1 or 2 round to an integer.
        if (rounded == 0) {
            return String.format(local, "%6.0f", d);
        }

        else if (rounded == 1) {
            return String.format(local, "%6.1f", d);
        }

        else if (rounded == 2) {
            return String.format(local, "%6.2f", d);
        }

        else {
            return String.format(local, "%6.0f", d);
        }

    }

    public float getHeaderHeight() {
        return headerHeight;
    }

}
