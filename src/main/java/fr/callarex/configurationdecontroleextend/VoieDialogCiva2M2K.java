/*
 * A Swing panel that maps channel indices from one numbering (column CONFIG.) to another (column
 * Multi2000), with one two-column table for emissions and one for receptions.
 * initTransformationDialog scans the channel lists of the given IModelUS, builds or reuses the
 * four index arrays, and hands them to init, which wraps them in ModelVoie table models. Each side
 * has a Gap and a Multiple field; document listeners and Enter keypresses recompute the second
 * column from the first through updateVoieEm or updateVoieRe. The arrays are shared by reference
 * between the panel fields, the models and the tables, so those recomputations and table edits
 * write straight into them. The two buttons open a file chooser under the data directory's
 * desk/IndexVoies folder to load or save the mapping.
 */
package fr.callarex.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.io.filters.ACivaFileFilter;
import fr.pelnenia.util.Persistance;
import fr.pelnenia.util.filechooser.XmlFileFilter;
import fr.pelnenia.util.swingtools.ResizeHelper;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.application.M2k;
import fr.callarex.indexvoies.baseindexvoies.IndexVoies;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * @brief Classe VoieDialogCiva2M2K
 * 
 */
@SuppressWarnings("serial")
public class VoieDialogCiva2M2K extends M2mJPanel implements ActionListener {
    /** ressources */
    static DresourceBundle      res        = DresourceBundle
                                                   .getBundle(VoieDialogCiva2M2K.class);

    /** model voies emissions */
    public ModelVoie            voieEmi;
    /** model voies receptions */
    public ModelVoie            voieRec;

    /**
     * When false, initTransformationDialog leaves the tables untouched and simply returns true.
     */
    public boolean              boolSE     = true;

    /**
     * Gap fields start at "0", so until the user types a gap, the second column of each table is a
     * plain copy of the first.
     */
    public JTextField             jtGapR = new JTextField("0");
    public JTextField             jtGapE = new JTextField("0");

    /**
     * Sentinel start values for the channel scan in initTransformationDialog: any real index
     * raises indexMax above 0 and lowers indexMin below 100000.
     */
    public int indexMax = 0;
    public int indexMin = 100000;
    /** panels pour conteneur */
    // conteneur principal
    private final M2mJPanel     jptotal;
    // container du panel scroll
    private final M2mJPanel     jp;
    // panel des parametres
    private final M2mJPanel     jpParam;
    // param emission
    private final M2mJPanel     jpParamE;
    // param reception
    private final M2mJPanel     jpParamR;
    
    /** boutons */
    //bouton pour charger des donnees
    private final JButton       jbc;
    //bouton pour sauvegarde des donnees
    private final JButton       jbe;
    
    /** labels, chams text, tables des voies **/
    private final JLabel        jlGapE;    
    /**
     * Multiple fields start at "1"; a value of 0 turns the offset off just as a gap of 0 does.
     */
    private final JLabel        jlMulE;
    private final JTextField    jtMulE;
    private final JLabel        jlGapR;
    private final JLabel        jlMulR;
    private final JTextField    jtMulR;
    private final JTable        jte;
    private final JTable        jtr;

    /** fichier DTD local */
    private static final String DTDlocal   = "IndexVoies.dtd";
    /**
     * Public identifier and local file name of the IndexVoies DTD; here they are only printed when
     * saving.
     */
    private static final String DTDs[]     = {
            "-//FR.MULTI2000//DTD indexvoies.baseindexvoies.IndexVoies//FR", DTDlocal };

    /** Modele de voie de base */
    public static class ModelVoie extends DefaultTableModel {
        /** table indice voies civa */
        public int[] voieCiva;
        /** table indice voies M2k */
        public int[] voieM2k;

        /**
         * Stores the caller's arrays by reference rather than copying them, so edits made through
         * the table land in the arrays held by the panel.
         */
        public ModelVoie(int[] voieC, int[] voieM) {
            voieCiva = voieC;
            voieM2k = voieM;            
        }

        /**
         * Only column 1 is stored. If the value is not a String holding an integer, the parse or
         * cast throws and the cell keeps its previous value, e.g. typing "abc" over 12 leaves 12.
         */
        public void setValueAt(Object o, int row, int column) {
            int swap = voieM2k[row];
            try {
                if (column == 1) {
                    voieM2k[row] = Integer.parseInt((String) o);
                }
            } catch (Exception e) {
                // GESTION DES ERREURS BAFOUEUSES
                voieM2k[row] = swap;
            }
        }

        /**
         * With no data a single row is reported, which getValueAt fills with the text "error".
         */
        public int getRowCount() {
            if (voieCiva != null)
                return voieCiva.length;
            return 1;
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int row, int column) {
            if (voieCiva != null) {
                if (column == 0)
                    return new Integer(voieCiva[row]);
                else
                    return new Integer(voieM2k[row]);
            } 
            else
                return "error";
        }

        /**
         * Only the mapped index column is editable; the source column is fixed by the scan in
         * initTransformationDialog.
         */
        public boolean isCellEditable(int row, int column) {
            if (column == 1)
                return true;
            return false;
        }

        public String getColumnName(int column) {
            String val = "";
            if (column == 0)
                val = "CONFIG.";
            else if (column == 1)
                val = "Multi2000";
            return val;
        }
    }

    /**
     * @brief chargerFichier
     *
     * 
     */
    public void chargerFichier(){
        res.getString("charger");
        // Saved files live in <dataDir>/desk/IndexVoies. mkdir creates only one level, so desk is
        // created before its subfolder.
        M2k m = (M2k) ApplicationServeur.getApplication();
        String dataDir = m.getDataDir() + "/desk";
        DFile file = new DFile(dataDir);
        if (!file.exists()) {
            file.mkdir();
        }
        dataDir = dataDir + "/IndexVoies";
        file = new DFile(dataDir);
        if (!file.exists()) {
            file.mkdir();
        }
        ACivaFileFilter filters[] = { XmlFileFilter.getInstance() };
        File f = Persistance.choisirFichierMultiFiltre(this, new File(dataDir), filters,
                "OK");
        // A null file means the chooser was cancelled, so nothing more is done.
        if (f == null)
            return;

        throw new RuntimeException("Code supprimé");
    }

    /**
     * @brief sauvegarder
     * 
     */
    public void enregistrerFichier() {
        res.getString("enregistrer");
        // Uses the same folder and XML filter as chargerFichier, so files saved here are offered
        // again when loading.
        M2k m = (M2k) ApplicationServeur.getApplication();        
        String dataDir = m.getDataDir() + "/desk";
        DFile file = new DFile(dataDir);
        if (!file.exists()) {
            file.mkdir();
        }
        dataDir = dataDir + "/IndexVoies";
        file = new DFile(dataDir);
        if (!file.exists()) {
            file.mkdir();
        }
        ACivaFileFilter filters[] = { XmlFileFilter.getInstance() };
        File f = Persistance.choisirFichierMultiFiltre(this, new File(dataDir), filters,
                "OK");
        if (f == null)
            return;

        System.out.println(DTDs[0]);
        System.out.println(DTDs[1]);
        System.out.println(f.getName());
        System.out.println(f.getPath());
        String nomXML = f.getPath();
        // The test is case-sensitive and checks only the suffix: "map" becomes "map.xml",
        // "map.XML" is kept, and "map.Xml" becomes "map.Xml.xml".
        if (!(nomXML.endsWith("xml") || nomXML.endsWith("XML")))
            nomXML = nomXML + ".xml";
        try {
            // The wait cursor is reset in the finally block, whether the save succeeds or fails.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            IndexVoies iv = new IndexVoies();
            iv.setEmissionSimulations(voieEmi.voieCiva);
            iv.setEmissionM2Ks(voieEmi.voieM2k);
            iv.setReceptionSimulations(voieRec.voieCiva);
            iv.setReceptionM2Ks(voieRec.voieM2k);
            // Any field that does not hold an integer throws NumberFormatException here; the catch
            // below hands it to AppliException.process.
            iv.setGapE(Integer.parseInt(jtGapE.getText()));
            iv.setGapR(Integer.parseInt(jtGapR.getText()));
            iv.setMulE(Integer.parseInt(jtMulE.getText()));
            iv.setMulR(Integer.parseInt(jtMulR.getText()));
            
            
            throw new AppliRuntimeException("Code supprimé");            
        } catch (Exception e) {
            new AppliException(e).process();
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }    
    /**
     * @brief Constructeur
     * 
     * 
     */
    public VoieDialogCiva2M2K() {
        jptotal = new M2mJPanel();
        jp      = new M2mJPanel();
        jpParam = new M2mJPanel();
        jpParamE = new M2mJPanel();
        jpParamR = new M2mJPanel();
        
        jbc = new JButton(res.getString("chargerB"));
        jbe = new JButton(res.getString("sauvegarderB"));
        
        jlGapE = new JLabel("Gap = ");        
        jlMulE = new JLabel("Multiple = ");
        jtMulE = new JTextField("1");
        jlGapR = new JLabel("Gap = ");
        jlMulR = new JLabel("Multiple = ");
        jtMulR = new JTextField("1");
        
        jte = new JTable();
        jtr = new JTable();
        
        // AJOUT
        add(jptotal);
        // Layout: a centred button row sits above a scroll pane, and inside it the emission and
        // reception columns stand side by side.
        jptotal.setLayout(new BoxLayout(jptotal, BoxLayout.Y_AXIS));
        JScrollPane js = new JScrollPane(jpParam);
        js.createVerticalScrollBar();
        // 2B partitionner le container entre des redimensionnements ??
        M2mJPanel jpbouton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        jpbouton.add(jbc);
        jpbouton.add(jbe);
        jptotal.add(jpbouton);
        jptotal.add(js);
        // The scroll area is fixed at 85% of ResizeHelper's pane width and 65% of its height, for
        // both minimum and preferred size.
        js.setMinimumSize(new Dimension((int) (ResizeHelper.paneWidth * 0.85),
                (int) (ResizeHelper.paneHeight * 0.65)));
        js.setPreferredSize(new Dimension((int) (ResizeHelper.paneWidth * 0.85),
                (int) (ResizeHelper.paneHeight * 0.65)));                 
        
        jbc.addActionListener(this);
        jbe.addActionListener(this);
        
        jpParam.setLayout(new FlowLayout(FlowLayout.CENTER));
        jpParam.add(jpParamE);
        jpParam.add(jpParamR);
        
        jpParamE.setLayout(new BoxLayout(jpParamE, BoxLayout.Y_AXIS));
        M2mJPanel jpGapE = new M2mJPanel();                
        jpGapE.setLayout(new BoxLayout(jpGapE, BoxLayout.X_AXIS));
        jpGapE.add(jlGapE);
        jpGapE.add(jtGapE);
        M2mJPanel jpMulE = new M2mJPanel();
        jpMulE.setLayout(new BoxLayout(jpMulE, BoxLayout.X_AXIS));
        jpMulE.add(jlMulE);
        jpMulE.add(jtMulE);
        jpParamE.add(new JLabel("Emission"));
        jpParamE.add(jpGapE);
        jpParamE.add(jpMulE);   
        // Insert and remove events cover every keystroke in a plain text field. Both emission
        // fields share this listener, so changing either gap or multiple recomputes the whole
        // emission column.
        DocumentListener docLis = new DocumentListener() {
            public void insertUpdate(DocumentEvent e){updateVoieEm();}
            public void removeUpdate(DocumentEvent e) {updateVoieEm();}
            public void changedUpdate(DocumentEvent e){}
        };
        jtGapE.getDocument().addDocumentListener(docLis);
        // Pressing Enter also reaches actionPerformed, which runs the same update again.
        jtGapE.addActionListener(this);
        
        jtMulE.getDocument().addDocumentListener(docLis);
        jtMulE.addActionListener(this);
         
        M2mJPanel jpe = new M2mJPanel();
        jpe.setLayout(new BoxLayout(jpe, BoxLayout.Y_AXIS));
        jpParamE.add(jpe);
        // A JTable shows its header only on its own inside a JScrollPane, so the header is added
        // to the panel by hand just above the table.
        jpe.add(jte.getTableHeader());
        jpe.add(jte);
        
        jpParamR.setLayout(new BoxLayout(jpParamR, BoxLayout.Y_AXIS));
        M2mJPanel jpGapR = new M2mJPanel();
        jpGapR.setLayout(new BoxLayout(jpGapR, BoxLayout.X_AXIS));
        jpGapR.add(jlGapR);
        jpGapR.add(jtGapR);
        M2mJPanel jpMulR = new M2mJPanel();
        jpMulR.setLayout(new BoxLayout(jpMulR, BoxLayout.X_AXIS));
        jpMulR.add(jlMulR);
        jpMulR.add(jtMulR);
        jpParamR.add(new JLabel("Reception"));
        jpParamR.add(jpGapR);
        jpParamR.add(jpMulR);
        
        jtGapR.addActionListener(this);
        DocumentListener docRec = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {updateVoieRe();}
            public void removeUpdate(DocumentEvent e) {updateVoieRe();}
            public void changedUpdate(DocumentEvent e) {}
        };
        jtGapR.getDocument().addDocumentListener(docRec);
        jtMulR.addActionListener(this);
        jtMulR.getDocument().addDocumentListener(docRec);       
        
        M2mJPanel jpr = new M2mJPanel();
        jpr.setLayout(new BoxLayout(jpr, BoxLayout.Y_AXIS));
        jpParamR.add(jpr);
        jpr.add(jtr.getTableHeader());
        jpr.add(jtr);
    }
    
    /**
     * @brief updateVoieEm
     * update de la table des emission
     */
    void updateVoieEm() {
        try {
            int gapE = Integer.parseInt(jtGapE.getText());
            int mulE = Integer.parseInt(jtMulE.getText());
            for (int i = 0; i < voieEmi.voieCiva.length; i++) {
                if ((gapE != 0) && (mulE != 0)) { 
                    if (mulE >= 0){
                        voieEmi.voieM2k[i] = (voieEmi.voieCiva[i] + gapE * mulE);
                                               
                    }
                    else if (mulE < 0){
                        voieEmi.voieM2k[i] = 1-(voieEmi.voieCiva[i] + gapE * mulE);
                    }
                }
                else 
                    voieEmi.voieM2k[i] = voieEmi.voieCiva[i];
            }
            // le tableau va bien se remettre a jour tout seul
            voieEmi.fireTableDataChanged();
        }
        catch (NumberFormatException e) {} 
    }

    /**
     * @brief updateVoieRe
     * update de la table des receptions
     */
    void updateVoieRe() {
        try {
            int gapR = Integer.parseInt(jtGapR.getText());
            int mulR = Integer.parseInt(jtMulR.getText());
            for (int i = 0; i < voieRec.voieCiva.length; i++) {
                if ((gapR != 0) && (mulR != 0)) {
                    if (mulR >= 0){
                        voieRec.voieM2k[i] = voieRec.voieCiva[i] + gapR * mulR;
                    }
                    else if(mulR < 0){
                        voieRec.voieM2k[i] = 1-(voieRec.voieCiva[i] + gapR * mulR);
                    }
                }
                else
                    voieRec.voieM2k[i] = voieRec.voieCiva[i];
            }
            voieRec.fireTableDataChanged();
        }
        catch (NumberFormatException e) {}        
    }
    
    /**
     * @brief actionPerformed
     * gestion des actions
     * @param ae ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        // Dispatch is by source identity: Enter in a text field recomputes its side, and the two
        // buttons run load or save.
        if ((ae.getSource() == jtGapE) || (ae.getSource() == jtMulE)) {
            updateVoieEm();
        }
        else if ((ae.getSource() == jtGapR) || (ae.getSource() == jtMulR)) {
            updateVoieRe();
        }
        else if(ae.getSource() == jbc){
            chargerFichier();            
        }
        else if(ae.getSource() == jbe){
            enregistrerFichier();            
        }        
    }
    
    /** 
     * @param veC table des valeurs civa - adjacent aux emissions
     * @param veM table des valeurs m2k - adjacent aux emissions
     * @param vrC table des valeurs civa - adjacent aux receptions
     * @param vrM table des valeurs m2k - adjacent aux receptions
     */
    public void init(int veC[], int veM[], int vrC[], int vrM[]) {        
        voieEmi = new ModelVoie(veC, veM);
        voieRec = new  ModelVoie(vrC, vrM);
        
        jte.setModel(voieEmi);
        jtr.setModel(voieRec);
        
    }
    
    /**
     * Last arrays built by initTransformationDialog, kept so that a later call covering the same
     * index range can reuse them.
     */
    int[] veC   = null;
    int[] vrC   = null;
    int[] veM   = null;
    int[] vrM   = null;
    
    /**
     * @brief initTransformationDialog
     * generation des tables correspondantes pour la transformation CIVA -> Multi2000  
     * @param mod modele US source
     * @return false si la transformation est impossible
     * @throws InterruptedException
     * 
     * 2B - revoir si on utilise les 2 variables globales veM et vrM 
     */
    public boolean initTransformationDialog(IModelUS mod) throws InterruptedException {        
        // Both bounds are reset on each call, so the range reflects only the current model.
        if (boolSE == true) {
            indexMax = 0;
            indexMin = 100000;

            // 2B : revoir les contrôles d'entrée (ex : all events ?) et affichage à revoir
            if ((mod.getNbRafales() <= 0) || (mod.getNbSequences(0) <= 0) ||
                    (mod.getListVoiesEmissions(0,0) == null) ||
                    (mod.getListVoiesEmissions(0,0).length == 0)) {
                // Refusal case: no burst, no sequence in burst 0, or an empty emission list for
                // burst 0, sequence 0. A warning dialog is shown and false is returned.
                MJOptionPane.showMessageDialog(
                        ApplicationServeur.getApplication().getMainComponent(),
                        res.getString("applyImpossible"),
                        res.getString("applyImpossibleTitle"), JOptionPane.WARNING_MESSAGE);
                return false;
            }

            // Only burst 0 is scanned. Emission and reception channels of all its sequences feed a
            // single min/max, so both tables cover the same range.
            for (int i = 0; i < 1; i++) {
                for (int j = 0; j < mod.getNbSequences(i); j++) {
                    for (int k = 0; k < mod.getListVoiesEmissions(i,j).length; k++) {
                        indexMax = Math.max(indexMax,mod.getListVoiesEmissions(i,j)[k]);
                        indexMin = Math.min(indexMin,mod.getListVoiesEmissions(i,j)[k]);
                    }
                    for (int k = 0; k < mod.getListVoiesReceptions(i,j).length; k++) {
                        indexMax = Math.max(indexMax,mod.getListVoiesReceptions(i,j)[k]);
                        indexMin = Math.min(indexMin,mod.getListVoiesReceptions(i,j)[k]);
                    }
                }
            }
            // reutilisation des tables existantes si elles couvrent la meme plage de voies
            if ((veC != null) && (vrC != null) && (veM != null) && (vrM!= null) 
                && (veC.length == (indexMax + 1 - indexMin)) &&
                (vrC.length == (indexMax + 1 - indexMin)) &&
                (veM.length == (indexMax + 1 - indexMin)) && 
                (vrM.length == (indexMax + 1 - indexMin)) && 
                (veC[0] == indexMin) &&
                (vrC[0] == indexMin)) {
                init(veC,veM,vrC,vrM);
                // The recompute overwrites every second-column entry from the current Gap and
                // Multiple values unless a field fails to parse.
                updateVoieEm();
                updateVoieRe();
            }
            else {
                // Fresh arrays hold consecutive indices from indexMin to indexMax. Each target
                // starts equal to its source, and the updates below then apply the current gap and
                // multiple.
                veC  = new int[indexMax + 1 - indexMin];
                vrC  = new int[indexMax + 1 - indexMin];
                veM  = new int[indexMax + 1 - indexMin];
                vrM  = new int[indexMax + 1 - indexMin];
                for (int i = 0; i < veC.length; i++) {
                    veC[i] = i + indexMin;
                    vrC[i] = i + indexMin;
                    veM[i] = i + indexMin;  
                    vrM[i] = i + indexMin;
                }                
                init(veC,veM,vrC,vrM);
                updateVoieEm();
                updateVoieRe();
            }
        }
        
        return true;
    }
    
}
