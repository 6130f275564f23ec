/*
 * Extends the base acquisition with an icon loaded from the class path, an empty action list, a
 * macro map, and helpers that reset the results, copy scenario geometry into a result and ask the
 * user whether to save first. decodeEnteteEtMajSasieParam reads a header file line by line as
 * space-separated key/value pairs into local variables and arrays. It then hands them to a
 * SaisieParametre holder, whose getParametre shows them read-only in a two-button dialog.
 * resetAcquisitionResults creates a fresh result through the factory and, when asked, fills it
 * through initFromScenario before updating the scenario and the graph. isLastAcquiSaved tests for
 * a descriptor file in the application's temp directory, and goOnAfterSave asks the user to save,
 * ignore or cancel.
 */
package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.m2kihm.M2kIhm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Classe de gestion d'une acquisition m2000
 */
public class AcquisitionEx extends Acquisition
{
  /**
   * Resource bundle shared by this class and its nested types; every user-visible label and
   * message is looked up in it by key.
   */
  private final static DresourceBundle res = DresourceBundle.getBundle(AcquisitionEx.class);

  /**
   * Zero-length array returned as both the general and the GUI action lists, so callers get an
   * empty list rather than null, and the same instance each time.
   */
  private final DAbstractAction[] supportActionList = new DAbstractAction[0];

  /**
   * Constructeur par defaut.
   *
   */
  public AcquisitionEx()
  {
    // Sets the icon as soon as the object exists, which also refreshes its tree node.
    majIcon();
  }

  /**
   * Mise a jour de l'icone
   *
   */
  public void majIcon()
  {
    // Looks the image up through this class's loader; if the resource is absent, getResource
    // returns null and that null is what setIcon stores.
    ClassLoader    cl  = getClass().getClassLoader();
    URL            url = cl.getResource("fr/callarex/images/acquisition.png");
    setIcon(url);
  }

  /**
   * Mise a jour de l'icone dans l'arbre fichier.
   */
  public void setIcon(URL name)
  {
    // The inherited field is set before the node refresh so that the redraw picks up the new icon.
    iconFileName = name;
    TreeNodeSupport.updateNode(getTreeNode());
  }

  @Override
  public boolean isReleasableComponentEditor(Component c)
  {
    // Every component is reported as releasable, whatever it is.
    return true;
  }

 @Override
  @SuppressWarnings({"rawtypes","unchecked"})
  protected HashMap  getMacrosDefs()
  {
    // Map of macro names to values; it gets an entry only when an M2kIhm is found for this
    // acquisition, and is returned empty otherwise.
    HashMap hash = new HashMap();

    M2kIhm   ihm = M2kIhm.getM2kIhm(this);

    if (ihm!=null)
    {
      // The macro value is the scenario's toString text.
      hash.put("VoieSommeeLecture", getScenario().toString());
    }
    return(hash);
  }

  /**
   *
   * @return les actions generales (liste vide).
   */
  @Override
  public DAbstractAction[] getActionsGenerales()
  {
    return(supportActionList);
  }

  /**
   * @return les actions ihm, identiques aux actions generales.
   */
  @Override
  public DAbstractAction[] getActionsIhm()
  {
     // Delegates so that both action lists are the same shared empty array.
     return(getActionsGenerales());
  }

  /**
   * Decode les entetes du fichier m2m pour le reentrer dans l'acquisition courante.
   * @param fileS
   * @param saisieParametre
   * @throws AppliException
   * @throws IOException
   */
  void decodeEnteteEtMajSasieParam(String fileS, SaisieParametre saisieParametre) throws  AppliException, IOException
  {
   // A missing file is reported before any reading, with the localized message followed by the
   // path.
   File file=new File(fileS);
   if(file.exists()==false)
   {
     throw new AppliException(res.getString("Fichier_non_trouv")+fileS);
   }
   BufferedReader  bf=new BufferedReader(new FileReader(file));
   String lineRead=bf.readLine();

   // decodage de la date et des variables principales
   // on suppose que les entetes sont dans l'ordre
   String  separator=" ";
   String  val;
   String  key;
   String date=null;
   int     nbCol=0;
   int     nbLig=0;
   int     sizeCell=0;
   int[]   tabSizeData=null;
   int     numData=0;
   int     numPorte=0;
   int[]   tabDebut=null;
   int[]   tabLargeur=null;
   int[]   tabHauteur=null;
   int[]   tabMode=null;
   int     index;
   while (lineRead!=null)
   {
     // Only the first space splits a line: for "nbColonnes 12" the key is "nbColonnes" and the
     // value is "12". A line with no space is skipped.
     index=lineRead.indexOf(separator);
      if(index>=0)
      {
        key=lineRead.substring(0,index);
        val=lineRead.substring(index+separator.length());
        // Reading stops at the "cree" key, whose text becomes the date, so later lines are not
        // read. nbData and porteNb must come before the lines they size. dataSize advances numData
        // on each line, but the gate lines share numPorte, which only porteMode advances, so each
        // gate's porteDebut, porteLarg and porteHaut lines must come before its porteMode line. A
        // non-numeric value makes parseInt throw NumberFormatException.
        if (key.equals("cree")) {  date=val; break;}
        else   if(key.equals("nbColonnes"))nbCol=Integer.parseInt(val);
        else   if(key.equals("nbLignes"))nbLig=Integer.parseInt(val);
        else   if(key.equals("tailleCell"))sizeCell=Integer.parseInt(val);
        else   if(key.equals("nbData"))tabSizeData=new int[Integer.parseInt(val)];
        else   if(key.equals("dataSize"))tabSizeData[numData++]=Integer.parseInt(val);
        else   if(key.equals("porteNb")){  tabDebut=new int[Integer.parseInt(val)];
                                           tabLargeur=new int[Integer.parseInt(val)];
                                           tabHauteur=new int[Integer.parseInt(val)];
                                           tabMode=new int[Integer.parseInt(val)];}
        else   if(key.equals("porteDebut"))tabDebut[numPorte]=Integer.parseInt(val);
        else   if(key.equals("porteLarg")) tabLargeur[numPorte]=Integer.parseInt(val);
        else   if(key.equals("porteHaut")) tabHauteur[numPorte]=Integer.parseInt(val);
        else   if(key.equals("porteMode")) tabMode[numPorte++]=Integer.parseInt(val);
      }
      lineRead=bf.readLine();
    }
   // The gate count passed is the length of the start array, which comes from porteNb, not from
   // the number of gate lines actually read.
   saisieParametre.setPorte(tabDebut,tabLargeur,tabHauteur,tabMode,tabDebut.length);
   saisieParametre.setDataSize(tabSizeData);
   saisieParametre.setNbColonne(nbCol);
   saisieParametre.setNbLigne(nbLig);
   saisieParametre.setTailleCell(sizeCell);
   saisieParametre.setDate(date);

   bf.close();
  }

  /**
   * Holder for the decoded header values plus a dialog that displays them; the setters store the
   * given arrays by reference.
   */
  private static class SaisieParametre
  {
   private int[] tabDebut=null;
   private int[] tabLargeur=null;
   private int[] tabHauteur=null;
   private int[] tabMode=null;
   private int[] tabSizeData=null;
   private int   nbLigne=0;
   private int   nbColonne=0;
   private int   tailleCell=0;
   private String date="";
   private int   nbPorte=0;

   public SaisieParametre(){  }
   public void   setNbColonne(int val){   nbColonne=val;      }
   public int    getNbColonne(){          return(nbColonne);   }
   public void   setNbLigne(int val){     nbLigne=val;         }
   public int    getNbLigne(){            return(nbLigne);     }
   public void   setTailleCell(int val){  tailleCell=val;      }
   public int    getTailleCell(){         return(tailleCell);  }
   public void   setDate(String val){    date=val;             }
   public String getDate(){              return(date);         }

   public void setPorte(int[] tabDebutS,int[] tabLargeurS,int[] tabHauteurS,int[] tabModeS,int nbPorteS)
   {
    // The count is stored as given and is not checked against the array lengths.
    tabDebut=tabDebutS;  tabLargeur=tabLargeurS; tabHauteur=tabHauteurS; tabMode=tabModeS; nbPorte=nbPorteS;
   }

   public int[] getPorteDebut()  { return(tabDebut); }
   public int[] getPorteLargeur(){ return(tabLargeur); }
   public int[] getPorteHauteur(){ return(tabHauteur); }
   public int[] getPorteMode()   { return(tabMode); }
   public int   getNbPorte()     { return(nbPorte); }

   public void setDataSize(int[] tabSizeDataS){  tabSizeData=tabSizeDataS; }
   public int[] getDataSize() {return(tabSizeData); }

   // affichage des parametres d'acquisition dans une boite de dialogue
   public int    getParametre()
   {
    // Three titled panels are stacked north, center and south: the general fields, the gate table
    // and the data table. All text fields are non-editable, so the dialog only displays values.
    M2mJPanel   pan=new M2mJPanel(new BorderLayout());
    M2mJPanel   pan1=new M2mJPanel(new BorderLayout());
    M2mJPanel   pan2=new M2mJPanel(new BorderLayout());
    M2mJPanel   pan3=new M2mJPanel(new BorderLayout());
    pan1.setBorder(BorderFactory.createTitledBorder(res.getString("Divers")));
    pan2.setBorder(BorderFactory.createTitledBorder(res.getString("Portes")));
    pan3.setBorder(BorderFactory.createTitledBorder(res.getString("Donn_es")));
    pan.add(pan1,BorderLayout.NORTH);
    pan.add(pan2,BorderLayout.CENTER);
    pan.add(pan3,BorderLayout.SOUTH);

    JTextField nbCol=new JTextField(Integer.toString(nbColonne),5);
    nbCol.setEditable(false);
    JTextField nbLig=new JTextField(Integer.toString(nbLigne),5);
    nbLig.setEditable(false);
    JTextField tailleCellS=new JTextField(Integer.toString(tailleCell),5);
    tailleCellS.setEditable(false);
    JTextField dateS=new JTextField(date,27);
    dateS.setEditable(false);

    M2mJPanel   pan11=new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
    pan11.add(new JLabel(res.getString("Nombre_de_colonnes"),SwingConstants.RIGHT));
    pan11.add(nbCol);

    M2mJPanel   pan12=new M2mJPanel(new FlowLayout((FlowLayout.RIGHT)));
    pan12.add(new JLabel(res.getString("Nombre_de_lignes"),SwingConstants.RIGHT));
    pan12.add(nbLig);

    M2mJPanel   pan13=new M2mJPanel (new FlowLayout((FlowLayout.RIGHT)));
    pan13.add(new JLabel(res.getString("Cr_"),SwingConstants.RIGHT));
    pan13.add(dateS);

    pan1.add(pan11,BorderLayout.NORTH);
    pan1.add(pan12,BorderLayout.CENTER);
    pan1.add(pan13,BorderLayout.SOUTH);

    // partie porte
    DefaultTableModel dmPorte=new DefaultTableModel()
   {
    @Override
    public int getRowCount()      { return(3); }
    @Override
    public int getColumnCount()   { return(3); }
    @Override
    public Object getValueAt(int row,int column)
    {
     Object o=null;
     // A row past the decoded gates shows "?" in every column; for example, with two gates, row 2
     // shows "?".
     if(row >=tabDebut.length) return("?");
     switch(column){
                     case 0:o=new Integer(row);    break;
                     case 1:o=new Integer(tabDebut[row]);break;
                     case 2:o=new Integer(tabLargeur[row]);break;
                     case 3:o=new Integer(tabHauteur[row]);break;
                   }
     return(o);
    }
    @Override
    public String getColumnName(int column)
    {
     String o=null;

     switch(column){
                     case 0:o="n°";            break;
                     case 1:o=res.getString("Dbut");      break;
                     case 2:o=res.getString("Largeur");    break;
                     case 3:o=res.getString("Hauteur");    break;
                   }
     return(o);
    }
   };

   JTable jtable=new JTable(dmPorte);
   jtable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
   jtable.sizeColumnsToFit(jtable.getColumnCount());
   JScrollPane scroll=new JScrollPane(jtable);
   scroll.createVerticalScrollBar();
   // The viewport height fits exactly three rows of row height plus margin each.
   Dimension dim=new Dimension(-1,(jtable.getRowHeight()+jtable.getRowMargin())*3);
   jtable.setPreferredScrollableViewportSize(dim);
   pan2.add(scroll,BorderLayout.CENTER);

   // partie data
   DefaultTableModelData dmData=new DefaultTableModelData();
   jtable=new JTable(dmData);
   jtable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
   jtable.sizeColumnsToFit(jtable.getColumnCount());
   scroll=new JScrollPane(jtable);
   scroll.createVerticalScrollBar();
   // The viewport shows four rows, while the data model reports five, so the fifth row is reached
   // by scrolling.
   dim=new Dimension(-1,(jtable.getRowHeight()+jtable.getRowMargin())*4);
   jtable.setPreferredScrollableViewportSize(dim);
   pan3.add(scroll,BorderLayout.CENTER);

   // proposition validation.
   Object[] options2 = {res.getString("Valider"), res.getString("Annuler") };
   // The dialog's return value is passed straight back to the caller.
   int ok=DJOptionPane.showOptionDialog(null,pan,res.getString("Information"),JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null, options2, options2[0]);

   return(ok);
  } // fin choix des parametre d'acuisition

   class DefaultTableModelData extends DefaultTableModel
   {
    public DefaultTableModelData()   { super(); }
    @Override
    public int getRowCount()      { return(5); }
    @Override
    public int getColumnCount()   { return(2); }
    @Override
    public Object getValueAt(int row,int column)
    {
     Object o=null;
     if(row >=tabSizeData.length) return("?");
     switch(column){
                     case 0:o=new Integer(row);    break;
                     case 1:o=new Integer(tabSizeData[row]);break;
                     }
     return(o);
    }
    @Override
    public String getColumnName(int column)
    {
     String o=null;

     switch(column){
                     case 0:o="n°";            break;
                     case 1:o="size";break;
                   }
     return(o);
    }
   }
 }

  /**
   * Initialise le resultat dacquisition avec les parametres du scenario.
   * @param r
   * @throws PropertyVetoException
   */
  public void initFromScenario(ResultatAcquisition r) throws PropertyVetoException
  {
    // The cast requires the scenario to be a ScenarioEx; a null scenario leaves the result
    // untouched.
    ScenarioEx scenario = (ScenarioEx) getScenario();
    if (scenario==null)
       return;

    // Copies the grid size, offsets and steps, then the axis dimensions: X from the primary
    // trajectory and Y from the secondary.
    r.setNbLigne(          scenario.getNbLigne());
    r.setNbColonne(        scenario.getNbColonne());
    r.setOffsetColonne(    scenario.getOffsetColonne());
    r.setOffsetLigne(      scenario.getOffsetLigne());
    r.setPasColonne(       scenario.getPasColonne());
    r.setPasLigne(         scenario.getPasLigne());
    r.setDimAxeX(          scenario.getPrimaryTrajectoryNameDimension());
    r.setDimAxeY(          scenario.getSecondaryTrajectoryNameDimension());
  }

    /**
   * Test si la derniere acquisition a bien ete sauvegardee
   * @return true si sauvegardee, false sinon
   */
  @SuppressWarnings("deprecation")
  public static boolean isLastAcquiSaved()
  {
    M2k app = (M2k) ApplicationServeur.getApplication();
    String acqDir = app.getTmpDir();
    // "Saved" is derived from absence: if the descriptor file exists in the temp directory, the
    // last acquisition counts as unsaved.
    DFile file = new DFile(DFile.addPath(acqDir,"acq_desc.xml"));
    if (file.exists())
      return false;
    else
     return true;
  }

 /**
  * Propose a l'utilisateur de sauvegarder avant de poursuivre si l'acquisition
  * n'a pas encore ete sauve.
  * @return false si on doit arreter la poursuite de l'operation en cours
  * @throws AppliException
  */
  public boolean goOnAfterSave() throws AppliException
  {
    try {
      // The option order fixes the return values: index 0 (save) equals YES_OPTION, 1 (ignore)
      // equals NO_OPTION, and 2 (cancel) equals CANCEL_OPTION. Closing the dialog returns
      // CLOSED_OPTION (-1), which falls to the default branch.
      Object[] options = {res.getString("proposeToSave_save"),res.getString("proposeToSave_ignore"),res.getString("proposeToSave_cancel")};

      int result = JOptionPane.showOptionDialog(
        ApplicationServeur.getMainComponent(),
        res.getString("proposeToSaveMessage"),
        res.getString("proposeToSaveTitle")+" ?",
        JOptionPane.YES_NO_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[0]);

      switch (result)
      {
        case JOptionPane.YES_OPTION: // save
        {
          // sauvegarde de la configuration sans l'acquisition
          M2k app = (M2k) ApplicationServeur.getApplication();
          ButtonSaveAll button = (ButtonSaveAll)app.getButtonSaveAll();
          // Acquisition saving is switched off only for this call, so only the configuration is
          // written; the button's previous setting is then restored.
          boolean oldSelected = button.isSaveAcquisition();
          button.setSaveAcquisition(false);
          boolean saveDone =button.saveConfig();
          button.setSaveAcquisition(oldSelected);

          // A failed save stops the caller's operation, as cancel does; only ignore or a
          // successful save leads to true.
          if (!saveDone)
            return false;
          break;
        }
        case JOptionPane.CANCEL_OPTION:
          return false;
        case JOptionPane.NO_OPTION:
          break;
        default:
          throw new IllegalStateException("unexpected option choosen ! : "+result);
      }
    } catch (Exception e) {
      // Any exception, including the IllegalStateException thrown for a closed dialog, is rethrown
      // wrapped in AppliException.
      throw new AppliException(e);
    }

    return true;
  }

 /**
  * repointe l'objet des resultats vers un nouvel objet vierge
  * @param init
  * @throws AppliException
  */
  public void resetAcquisitionResults(boolean init) throws AppliException
  {
    try
    {
      // The current result is cleared before the replacement is created, then the acquisition is
      // pointed at the new blank one.
      setResultatAcquisition(null);
      ResultatAcquisitionEx res = (ResultatAcquisitionEx)AcquisitionFactory.createResultatAcquisition();
      setResultatAcquisition(res);
      // With init true, the new result takes the scenario's grid, the scenario is updated and the
      // graph gets a reset event; with false, the result stays blank.
      if (init)
      {
        initFromScenario(res);
        ((ScenarioEx)getScenario()).update();

        // graph
        res.updateGraph("fr.m2m.panels.DndDivisiblePanel.reset");

      }
    }
    catch(PropertyVetoException pve)
    {
      // A vetoed property change is rethrown as AppliException.
      throw new AppliException(pve);
    }
  }
}
