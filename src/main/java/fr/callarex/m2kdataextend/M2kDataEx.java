/*
 * Extends M2kData with loading from and saving to XML, copying of binary acquisition files and the
 * file actions Save, Save as and Close. createFromXmlFile reads a file through an XmlReader whose
 * class loader gets a public-ID synonym map, then clears the changed flag and lets each SavePlugin
 * read its data from the same folder. writeToXmlFileD decides whether saving is needed, may ask
 * the user for a name, and runs the write and the .bin transfer on a ThreadEnregistrer while a
 * modal progress monitor blocks until that thread closes it. The Close action confirms unsaved
 * changes, stops hardware and coders, sends event 4 and detaches the data from its IHM.
 */
package fr.callarex.m2kdataextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.application.plugin.SavePlugin;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.m2kdata.M2kData;
import fr.callarex.m2kdata.M2kdataFactory;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;

public class M2kDataEx extends M2kData implements XmlEventListener {

    private static final DresourceBundle res = DresourceBundle.getBundle(M2kDataEx.class);

    /**
     * Builds a placeholder name from the resource text "nouveau_nom" plus whatever follows the
     * last '@' of toString(); for "x@1a2b" the suffix is "1a2b", and with no '@' lastIndexOf gives
     * -1, so the whole string is kept. writeToXmlFileD compares the target path with this value to
     * detect a file that has never been named.
     */
    public String getNouveauName() {
        String name = toString();
        int indx = name.lastIndexOf('@') + 1;
        name = res.getString("nouveau_nom") + name.substring(indx);
        return name;
    }

    /**
     * Prepares the tree during reading: event 1 makes sure a parametre and a probe exist, creating
     * an empty probe with zero elements if needed, and event 2 sets the version. Every event,
     * handled here or not, is then passed to M2kData.xmlEvent; any exception is reported through
     * AppliException.process and never reaches the reader.
     */
    @Override
    public void xmlEvent(XmlEvent xev) {
        try {
            switch (xev.getId()) {
                case 1:
                    if (getParametre() == null) {
                        setParametre(M2kdataFactory.createParametre());
                    }

                    Probe probe = getConfigurationDeControle().getProbe();
                    if (probe == null) {
                        probe = ProbeFactory.createProbe();
                        probe.setNbElement(0);
                        getConfigurationDeControle().setProbe(probe);
                    }
                    break;

                case 2:
                    // positionner la version en lecture !
                    this.setVersion(401);
                    break;

                default:
                    break;
            }
            super.xmlEvent(xev);
        } catch (Exception e) {
            (new AppliException(e)).process();
        }
    }

    //=========================================================
    /**
     * Permet d'installer s'il le faut le mapping <didCourt-> didLong de l'arborscence.
     */
    public static void initPublicIdSynonyme(XmlClassLoader classLoader) {
        // A null loader is rejected at once, so no reader is built without the synonym map.
        if (classLoader == null) {
            throw new IllegalArgumentException("arg classLoader required!");
        }
        HashMap publicIdMap = new HashMap();
        publicIdMap.put("-//FR.MULTI2000//DTD m2k.m2kdata_1_0//FR", "-//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR");
        classLoader.setPublicIDToPublicIDMap(publicIdMap);
    }

    /**
     * Permet la création à partir d'un fichier XML
     */
    public static M2kData createFromXmlFile(String cheminDefaultDataInOut, String xmlFileFullPath) throws AppliException {

        try {
            XmlClassLoader classLoader = new XmlClassLoader();
            XmlReader xml = new XmlReader(classLoader);
            initPublicIdSynonyme(classLoader);

            // The extension is added before reading, so "d:/out/essai" and "d:/out/essai.xml" open
            // the same file, and the stored full path always carries it.
            xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

            // The cast fails when the root element is built as another class; that
            // ClassCastException becomes the "not M2kData or wrong version" AppliException below.
            M2kDataEx root = (M2kDataEx) xml.read(xmlFileFullPath);
            DFile df = new DFile(xmlFileFullPath);
            root.setM2kDataBaseFileName(df.getName());
            root.setM2kDataFullFilePath(xmlFileFullPath);

            // on réinitialise le flag de savedataChanged
            TreeNodeDataChangedUtil.setDataChanged(root, false);

            // lecture des informations des plugins à partir de M2kConfig
            if (ApplicationServeur.getAppliPluginsSupport() != null) {
                // Each SavePlugin gets the URL of the folder holding the XML file; a plugin that
                // fails is only logged, so the others and the returned root are not affected.
                GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(SavePlugin.class);
                if (listPlugin != null) {
                    DFile dirFiles = new DFile(df.getParentFile());
                    for (int i = 0; i < listPlugin.length; i++) {
                        try {
                            ((SavePlugin) listPlugin[i]).readPluginDatas(dirFiles.toURL());
                        } catch (Exception aexc) {
                            fr.ralbetor.application.errtrace.Trace.logDetail("Cannot read " + listPlugin[i].getName());
                        }
                    }
                }
            }

            return root;
        } catch (ClassCastException ec) {
            throw new AppliException("Le fichier : " + xmlFileFullPath + " n'est pas de type M2kData ou mauvaise version");
        } catch (PropertyVetoException px) {
            throw new AppliException(px);
        }
    }

    /**
     * Ecriture dans un document au format XML : aucune opération n'est réalisée ici.
     */
    public void writeToXmlFile(String xmlFileFullPath) throws AppliException {
    }
    /**
     * Cached application plugin support, fetched once on first use by getPluginsSupport; transient
     * keeps it out of Java serialization.
     */
    private transient fr.ralbetor.application.plugin.PluginsSupport pluginsSupport = null;

    private PluginsSupport getPluginsSupport() {
        if (pluginsSupport == null) {
            pluginsSupport = fr.ralbetor.application.main.ApplicationServeur.getAppliPluginsSupport();
        }
        return pluginsSupport;
    }

//==============================================================================
//========================Spécifique Actions====================================
//==============================================================================
    /**
     * Version debug Write the top node of this module to the ouput stream defined as a parameter.
     *
     * @param xmlFileFullPath si null ncessite utilisateur
     * @return true si enregistre effectivement, false sinon
     *
     */
    public boolean writeToXmlFileD(String xmlFileFullPath) throws AppliException {
        // Same as calling the two-argument form without forcing the file chooser.
        return writeToXmlFileD(xmlFileFullPath, false);
    }

    //=========================================================
    private class ThreadEnregistrer extends Thread {

        String xmlFileFullPath;
        ModalProgressMonitor progressM;

        public ThreadEnregistrer(String file, ModalProgressMonitor monitorToClose) {
            this.xmlFileFullPath = file;
            this.progressM = monitorToClose;
        }

        @Override
        public void run() {
            try {
                writeToXmlFile(xmlFileFullPath); // fichier xml

                transfertFichiersBin(xmlFileFullPath); // fichiers bin
            } catch (Exception e) {
                (new AppliException(e)).process();
                return;
            } finally {
                progressM.close();
            }
        }
    }

    //=========================================================
    public boolean writeToXmlFileD(String xmlFileFullPath, boolean allowFileNameSelection) throws AppliException {

        // Returns true without writing when nothing changed and no name or selection was asked
        // for; returns false only when the user cancels the chooser; any other exception is
        // wrapped in an AppliException.
        try {
            // si le nom et le répertoire par défaut sont deja definies et pas de demande forcée
            // et pas de changement par rapport a l'état d'ouverture => ne pousse pas à enregistrer !
            if (xmlFileFullPath == null && allowFileNameSelection == false // pas d'option
                    && !TreeNodeDataChangedUtil.isDataChanged(this)) { // le noeud qui vient d'etre ouvert !
                return true; // :"dejà enregistré"
            }

            if (xmlFileFullPath == null) {
                // utilise le nom courant
                xmlFileFullPath = this.getM2kDataFullFilePath();
            }

            // A path equal to getNouveauName() means the data has no real name yet, so the chooser
            // is forced; the loop asks again as long as the chosen path is still that placeholder,
            // and a cancel ends it with false.
            do {
                if (getNouveauName().equals(xmlFileFullPath)) {
                    allowFileNameSelection = true;
                }
                // utilisateur oblige ou part par défaut ou pas de nom courant => doit donc choisir un nom
                if (allowFileNameSelection) {
                    // Opens in the save folder of the M2kIhmEx attached to this data; the cast
                    // assumes that IHM is an M2kIhmEx.
                    xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
                            ((M2kIhmEx) M2kIhm.getM2kIhm(this)).getDirSave(),
                            "*.m2k",
                            res.getString("fileM2k"), res.getString("enregistrerSous"), null, null, null,
                            res.getString("enregistrer"), true);

                    if (xmlFileFullPath == null) { // operation annulée
                        return false;
                    }
                }
            } while (getNouveauName().equals(xmlFileFullPath));

            // ajout extension .xml si pas dejà présente !
            xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

            // Indeterminate monitor with no cancel button that pops up after 100 ms; the work runs
            // on a separate thread so the monitor can be shown while waitEnd blocks this caller
            // until the worker closes it.
            ModalProgressMonitor progressM = new ModalProgressMonitor(ApplicationServeur.getMainComponent(),
                    res.getString("enregistrer"), "", res.getString("encours"), 1, 3);
            progressM.setMillisToDecideToPopup(0);
            progressM.setMillisToPopup(100);
            progressM.setIndeterminate(true);
            progressM.setButtonCancel(false);
            progressM.setProgress(2);

            ThreadEnregistrer thr = new ThreadEnregistrer(xmlFileFullPath, progressM);
            // The writer runs one step below normal priority.
            thr.setPriority(Thread.NORM_PRIORITY - 1);
            thr.start();

            progressM.waitEnd();
            return true; // succes de l'opération
        } catch (Exception exGeneral) {
            throw new AppliException(exGeneral);
        }
    }

    //=========================================================
    private void transfertFichiersBin(String xmlFile) throws PropertyVetoException, IOException {

        //--------------------------
        // cherche le repertoire source
        DFile f = new DFile(M2kIhm.getM2kIhm(this).getAcquisitionTmpDefault());
        String pathTmp = f.getParent();

        //--------------------------
        f = new DFile(ApplicationServeur.getAppliTmpDir());
        String pathAcqui = f.getParent();
        // The .bin files are listed from the parent of the application temp dir, not from the temp
        // dir itself.
        f = new DFile(f.getParent());

        boolean rename = false;
        if (pathAcqui.compareTo(pathTmp) == 0) {
            rename = true;
        }
        final class FilterEx implements FilenameFilter {

            @Override
            public boolean accept(File dir, String name) {
                return (name.endsWith(".bin"));
            }
        }
        File[] tabF = f.listFiles(new FilterEx());

        //--------------------------
        // cherche le repertoire de destination
        f = new DFile(xmlFile);
        String dir = f.getParent();
        String sousDir = DFile.getNameWithoutExtension(xmlFile);
        dir += "/" + sousDir + "_files";

        // When the source folder is the destination folder, which the case-insensitive compare
        // catches on Windows paths, files are taken from the same path with ".~" appended and
        // always moved.
        if (pathAcqui.compareToIgnoreCase(dir) == 0) {
            pathAcqui += ".~";
            f = new DFile(pathAcqui);
            tabF = f.listFiles(new FilterEx());
            rename = true;
        }

        f = new DFile(dir);
        // The destination folder is created before any file goes into it; a null listing below is
        // skipped, leaving the folder empty.
        f.mkdirs(); // crée un sous répertoire de ce nom!
        //--------------------------
        if (tabF != null) {
            for (int i = 0; i < tabF.length; i++) {
                String dest = dir + "/" + DFile.getName(tabF[i].getAbsolutePath());
                DFile fd = new DFile(dest);

                // vidage ?
                if (fd.exists()) {
                    // An existing file of the same name is deleted first so that renameTo can
                    // succeed.
                    fd.delete();
                }

                if (rename) {
                    // When renaming fails, for example across drives, the file is copied instead
                    // and the source stays in place.
                    if (!tabF[i].renameTo(fd)) {
                        System.out.println("Impossible de renommer le fichier, copie en cours...");
                        DFile fsour = new DFile(tabF[i]);
                        fsour.copyTo(fd);
                    }
                } else {
                    DFile fsour = new DFile(tabF[i]);
                    fsour.copyTo(fd);
                }
            }
        }
    }

    //=========================================================
    private DAbstractAction[] supportActionList = null;

    /**
     * One instance of each action per data object; getActionsGenerales changes their enabled state
     * on these same objects.
     */
    private final FichierFermer fichierFermer = new FichierFermer();
    private final FichierEnregistrer fichierEnregistrer = new FichierEnregistrer();
    private final FichierEnregistrerSous fichierEnregistrerSous = new FichierEnregistrerSous();

    @Override
    public DAbstractAction[] getActionsGenerales() {

        // lazy loading
        if (supportActionList == null) {
            supportActionList = new DAbstractAction[3];
            int i = 0;
            supportActionList[i++] = fichierEnregistrer;
            supportActionList[i++] = fichierEnregistrerSous;
            supportActionList[i++] = fichierFermer;
        }

        // update de l'état
        boolean modified = fr.ralbetor.application.etat.TreeNodeDataChangedUtil.isDataChanged(this);
        fichierEnregistrer.setEnabled(modified); // enregistrer grisé si non modifié
        fichierEnregistrerSous.setEnabled(true);

        return supportActionList;
    }

    //=========================================================
    @Override
    public DAbstractAction[] getActionsIhm() {
        // les actions générales sont les seules proposées par le composant
        return this.getActionsGenerales();
    }

    //=========================================================
    /**
     * Composant de type DAbstractAction pour la gestion des données
     *
     * set associé les fonctions spécifiques.
     */
    protected class FichierEnregistrer extends fr.ralbetor.javax.swing.DAbstractAction {

        /**
         * Name and enabled state set here are the initial ones; getActionsGenerales updates the
         * enabled state afterwards.
         */
        FichierEnregistrer() {
            super("Enregistrer");
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                // With a null path and no forced selection, nothing is written when the data is
                // unchanged; a new, unnamed file still opens the chooser.
                writeToXmlFileD(null); // utilise chemin store dans données (pas de sélection)
            } catch (Exception exc) {
                (new AppliException(exc)).process();
            }
        }
    }

    //=========================================================
    /**
     * Composant de type DAbstractAction pour la gestion des données
     *
     * set associé les fonctions spécifiques.
     */
    protected class FichierEnregistrerSous extends fr.ralbetor.javax.swing.DAbstractAction {

        FichierEnregistrerSous() {
            super("Enregistrer sous...");
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                // Forces the chooser even when the data is unchanged.
                writeToXmlFileD(null, true); // sélection du fichier par l'utilisateur
            } catch (Exception exc) {
                (new AppliException(exc)).process();
            }
        }
    }

    //=========================================================
    public void stopHard() throws AppliException {
        // kill les simulations
        M2kIhm m2ki = M2kIhm.getM2kIhm(this);
        if (m2ki.getChassis().getConnected()) {
            ((ChassisEx) m2ki.getChassis()).getAbstractUsMDevices(0).stop();
        }

        // stoppe les codeurs
        Coder[] tabC = getConfigurationDeControle().getParametresMecanique().getCoders();
        if (tabC != null) {
            for (int i = 0; i < tabC.length; i++) {
                ((CoderEx) tabC[i]).close();
            }
        }
        //  kill le manager du chassis
        if (m2ki.getChassis().getConnected()) {
            ((ChassisEx) m2ki.getChassis()).getCmr().closeCMR(); // fin de la dernière requête
        }
    }

    //=========================================================
    protected class FichierFermer extends fr.ralbetor.javax.swing.DAbstractAction {

        FichierFermer() {
            super("Fermer");
            this.setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                // When data was changed, a warning that the user refuses cancels the close, and
                // nothing has been stopped yet at that point.
                boolean modified = fr.ralbetor.application.etat.TreeNodeDataChangedUtil.isDataChanged(M2kDataEx.this);
                if (modified // si les données ont été modifiées 
                        // => offrir d'enregistrer !!
                        && !DJOptionPane.OkWarningDialog(null, res.getString("dataChangedMessage"))) {
                    return; // c'est l'utilisateur qui a annulé !
                }

                // stop les codeurs et annulation des devices
                stopHard();

                // ferme proprement les données
                XmlEventListener xmlListener = M2kDataEx.this;
                // Event 4 goes through this object's xmlEvent, which only delegates it to
                // M2kData.xmlEvent, before the data is revoked.
                xmlListener.xmlEvent(new XmlEvent(this, 4));

                // oter les données
                revokeDatas();

                // on adhoc l'ihm pour prévenir que les données ne sont plus cohérentes !
                M2kIhm.getM2kIhm(M2kDataEx.this).setM2kData(null); // important

                // The path is still available because only the data was revoked, not the stored
                // file path.
                Trace.logDetail("fermé : " + M2kDataEx.this.getM2kDataFullFilePath());
            } catch (Exception exGeneral) {
                (new AppliException(exGeneral)).process();
            }
        }
    }

    /**
     * Test entry point: it sets a log mask and two system properties, has the user pick an IHM XML
     * file that becomes the static IHM, then a data XML file, prints what was read, and always
     * ends the JVM with exit code -1.
     */
    public static void main(String[] args) {
        // pour les traces
        Trace.setLogMask(-16385);

        System.setProperty("fr.ralbetor.application.tmp.dir", "c:/multi2000/tmp");
        System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", "file:///multi2000/constant/unitsManager.xml");

        try {
            String xmlFileFullPath = DJFileChooser.
                    chooseFileAccessoryShowDirectory("C:/civa/multi2000/constant", "xml",
                    "file ihm xml", "lecture fichier ihm", null, null, null, "fichier ihm", true);
            if (xmlFileFullPath == null) {
                System.exit(-1);
                return;
            }
            // A failure while reading the IHM file is only printed, and the run goes on to the
            // data file.
            M2kIhm m = (M2kIhm) lectureFichierPourMainCiva(new File(xmlFileFullPath));
            M2k.setIhmStatic(m);
        } catch (Exception e1) {
            System.err.println("MainFramApp : no ComboXmlFile");
            e1.printStackTrace();
        }

        String xmlFileFullPath = DJFileChooser.
                chooseFileAccessoryShowDirectory("c:/multi2000/dataInOut", "xml",
                "file data xml (M2kConfig.xml)", "lecture fichier data", null, null, null, "fichier data", true);
        if (xmlFileFullPath == null) {
            System.exit(-1);
            return;
        }

        File file = new File(xmlFileFullPath);

        Object oLu = lectureFichierPourMainCiva(file);

        // A null result comes from an AppliError in lectureFichierPourMainCiva; for an M2kData
        // with at least one US setting, the frequency index and sweep gain of setting 0 are
        // printed.
        if (oLu == null) {
            System.out.println("Erreur de lecture du fichier.");
        } else if (oLu instanceof fr.m2m.multi2000.m2kdataextend.M2kDataEx) {
            System.out.println("Nouveau fichier 4.1");
        } else {
            M2kData m2k = (M2kData) oLu;
            if (m2k.getConfigurationDeControle().getReglagesUsLength() > 0) {
                int numFreq = m2k.getConfigurationDeControle().getReglagesUs(0).
                        getParametresGeneraux().getFreqNum();
                double gain = m2k.getConfigurationDeControle().getReglagesUs(0).
                        getParametresGeneraux().getGainBalayage();
                System.out.println("numFreq (indice)=" + numFreq + ", gain (bin)=" + gain);
            } else {
                System.out.println("aucun réglage dans le fichier lu.");
            }
        }

        System.exit(-1);
    }

    //=========================================================
    public static Object lectureFichierPourMainCiva(File file) {

        // Reader set up with the same public-ID synonym as initPublicIdSynonyme, built on its own
        // here. An AppliError gives a message and a null result, and any other exception ends the
        // JVM with code 0.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        HashMap publicIdMap = new HashMap();
        publicIdMap.put("-//FR.MULTI2000//DTD m2k.m2kdata_1_0//FR", "-//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR");
        classLoader.setPublicIDToPublicIDMap(publicIdMap);

        Object obj = null;
        try {
            obj = reader.read(file);
        } catch (AppliError appliErr) {
            appliErr.printStackTrace();
            System.err.println("le fichier demandé ne peut être lu ou n'est pas présent à cet endroit: " + file);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(0);
        }

        return obj;

    }
}
