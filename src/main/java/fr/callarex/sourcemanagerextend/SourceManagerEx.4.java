package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.xml.dtd2java.Table;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class SourceManagerEx
    extends SourceManager
    implements M2kSourceManager,PropertyChangeListener,ActionListener,AcqAccessorOwner {

  ////////////////////////////////////////////////////////////////////////////////
  // combo selection des porte acqui d une source ////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // combo explorer tree
  private DDefaultComboBoxModel defComboBoxModelPorteSel = null;
  private String[][] namePorte = null; // per rafale, per porte
  private int[] nbPorteN = null;     // per rafale
  private SalvoTreatmentDialog salvoTreatmentDialog;

  private class ObjectWithId {
    String nameAff;
    String id;
    public String toString() {
      return nameAff;
    }
    public void setNameAff(String nf){nameAff = nf;}
    public void setId(String s){id = s;}
    public String getId() {return id;}
  }


  // public method
  public DDefaultComboBoxModel getNumPorteSelectedComboBoxModel() throws AppliError {
    try {
      defComboBoxModelPorteSel = new DDefaultComboBoxModel();
      updatePorteComboBoxModel();
    } catch (PropertyVetoException pe) {
      new AppliException(pe).process();
    }
    return defComboBoxModelPorteSel;
  }
  // local method
  private void updatePorteComboBoxModel() throws PropertyVetoException{
    if (defComboBoxModelPorteSel == null) return;
    int numRafSel = this.getNumRafaleSelected();
    if(nbPorteN == null) return; // dans les rechargement rafale = null
    if(nbPorteN.length <=  numRafSel) return;  // examen nbporteN suffisant
    if(nbPorteN[numRafSel]==0) return;
    boolean change = false;
    int nbActuel = defComboBoxModelPorteSel.getSize();
    int nbNew = nbPorteN[numRafSel];
    if (nbNew == nbActuel) {
      for (int i = 0; i < nbNew; i++) {
        if (!namePorte[numRafSel][i].equals(defComboBoxModelPorteSel.getElementAt(i)))  {
          change = true;
          break;
        }
      }
    }
    else
      change = true;
    if (change) {
      defComboBoxModelPorteSel.removeAllElements();
      for (int i = 0; i < nbPorteN[numRafSel]; i++){
        defComboBoxModelPorteSel.addElement(namePorte[numRafSel][i]);
      }
      // After the list shrinks, a gate index beyond the new count is reset to 0 so the selected
      // item exists in the combo.
      if (this.getNumPorteSelected() >= nbPorteN[numRafSel])
        super.setNumPorteSelected(0);
      defComboBoxModelPorteSel.setSelectedItem(this.getNumPorteSelectedComboValue());
    }
  }


  /**
   * Can return null when the salvo has no gates or the gate arrays are shorter than the current
   * selection, so callers must accept null.
   */
  public Object getNumPorteSelectedComboValue() {
    int numRafSel = this.getNumRafaleSelected();
    // on ne charge pas tout : attention peut renvoyer des null...
    if(nbPorteN[numRafSel]==0) return null;
    if(namePorte.length <= numRafSel)  return null;
    if(namePorte[numRafSel].length <= this.getNumPorteSelected()) return null;
    return namePorte[numRafSel][this.getNumPorteSelected()];
  }

  /**
   * An unknown value leaves the gate selection unchanged.
   */
  public void setNumPorteSelectedComboValue(Object val) throws PropertyVetoException {
    int currentSel = -1;
    int numRafSel = this.getNumRafaleSelected();
    for (int i = 0; i < nbPorteN[numRafSel]; i++) {
      if (namePorte[numRafSel][i].equals(val)) {
        currentSel = i;
        break;
      }
    }
      if (currentSel != -1) {
          this.setNumPorteSelected(currentSel);
      }

  }

  ////////////////////////////////////////////////////////////////////////////////
  // combo explorer tree  ////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // combo selection des nom de source
  public DDefaultComboBoxModel getSourcenamesSelectedComboBoxModel() throws AppliError {
    if (defComboBoxModel == null) {
      defComboBoxModel = new DDefaultComboBoxModel();
    }
    updateComboSource();

    Source[] s = this.getSources();
    if (s != null && this.getSourcenamesSelected() >= 0 && this.getSourcenamesSelected() < s.length)
      defComboBoxModel.setSelectedItem(this.getSources(this.getSourcenamesSelected()).getTitreAff());
      return defComboBoxModel;
  }

  private DDefaultComboBoxModel defComboBoxModel = null;
  private boolean isRunning;
  private ScenarioEx scenarioCour;
  ParametresMecanique pmCour;
  private double moduloPrim;
  private double moduloSec;
  private boolean moduloPrimComputed;
  private boolean moduloSecComputed;

  /**
   * Rebuilds the combo and the "M2kListDataSource" table together so that entry i in both matches
   * source i; the rename path relies on that positional match. Each table row is {"val"+i, title},
   * e.g. source 2 titled "Voie B" gives {"val2", "Voie B"}. Does nothing when there is no source,
   * leaving the previous combo contents.
   */
  private void updateComboSource() {
    if (this.getSourcesLength() < 1) return;
    try {
      Table table = (Table) Tables.get("M2kListDataSource");
      Vector vec = new Vector(10);
      Vector elem = null;
      defComboBoxModel.removeAllElements();
      String itemValue = null;
      for (int i = 0; i < this.getSourcesLength(); i++) {
        itemValue = this.getSources(i).getTitreAff();
        elem = new Vector(1);
        elem.addElement("val" + i);
        elem.addElement(itemValue);
        elem.trimToSize();
        vec.addElement(elem);
        defComboBoxModel.addElement(itemValue);
      }
      table.setElements(vec);
    }
    catch (Exception exc) {
      new AppliException(exc).process();
    }
  }

  /**
   * Indexes outside 0..length-1 are ignored. updateActions runs in finally so button states
   * refresh even on an early return or an exception.
   */
  public void setSourcenamesSelected(int i) throws PropertyVetoException {
    try {
      if (this.getSourcesLength() <= 0) return;
      if (i < 0 || i > this.getSourcesLength() - 1) return;
      super.setSourcenamesSelected(i);
      super.setIndexSelected(i);
      updateSelectedSource();
      // affiche dialog treat salvo
      if(salvoTreatmentDialog!=null) {
        SourceEx currentSource = (SourceEx) this.getCurrentSource();
          // The salvo dialog is hidden for a source built on all salvoes and refreshed from the
          // acquisition result otherwise.
          if (currentSource.getSourceIntegraleAllSalvoes()) {
            salvoTreatmentDialog.setVisible(false);
          } else {
            updateSalvoTreatmentDialog(currentSource);
            ResultatAcquisitionEx r = (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
            salvoTreatmentDialog.realize(r);
          }
      }
    }
    finally{
      updateActions();
    }
  }


  // retourne un texte (nom de la source)
  public Object getSourcenamesSelectedComboValue() {
    return defComboBoxModel.getSelectedItem();
  }

  /**
   * Resolves a combo value to a source index: a plain String is matched on display title and
   * wrapped in an ObjectWithId carrying the source's nameSrc, then the id is matched against every
   * source. If either lookup fails, the selected source is renamed to the typed text instead. The
   * finally block always reselects currentSel, so a rename still ends with a selection change and
   * an "indexSelected" event.
   */
  public void setSourcenamesSelectedComboValue(Object val) throws PropertyVetoException {
    int currentSel = -1;
    int index = -1;
    try {
      // try search according nameSrc (new units)
      index = this.getIndexSelected();
      boolean found = false;
      if (!(val instanceof ObjectWithId)) {
        // try search according nameAff (old units and new unit if same num source)
        Source[] tabS_US = this.getSources();
        if (tabS_US != null) {
          for (int i = 0; i < tabS_US.length; i++) {
            if (tabS_US[i].getTitreAff().equals(val)) {
              index = i;
              ObjectWithId newItem = new ObjectWithId();
              newItem.setNameAff((String)val);
              newItem.setId(((Source)this.getSources(index)).getNameSrc());
              val = (Object)newItem;
              found = true;
              break;
            }
          }
        }
	      if(found==false){
	        throw new AppliException("source item not found!");
        }
      }
      String idVal = ((ObjectWithId) val).getId();
      Source[] tabS_US = this.getSources();
      if (tabS_US != null) {
        for (int i = 0; i < tabS_US.length; i++) {
          if (tabS_US[i].getNameSrc().equals(idVal)) {
            index = i;
	          // The loop does not break, so the last source with this nameSrc wins, and found
	          // reflects only whether that last one also has the same display title.
	          found = (tabS_US[i].getTitreAff().equals(((ObjectWithId) val).nameAff));
          }
        }
      }
      if (!found) {
        throw new AppliException("source item not found!");
      }
      currentSel = index;
    } catch (Exception e) {
      // source introuvable : renomme la source selectionnee
      try{
        // Rename path: the typed text becomes the title of the currently selected source, in the
        // "M2kListDataSource" table row, in the combo model and in the Source itself, keeping the
        // three in step at the same position id.
        int id = this.getSourcenamesSelected();
        String str = null;
      if (val instanceof ObjectWithId)  str = ((ObjectWithId)val).nameAff;
        else str =  (String)val;
        str = StringUtil.firstCharUpperCase(str,true,true);
        // An empty or blank name keeps the existing title rather than blanking the entry.
        if(str == null || str.trim().length()<=0)
          str = getSources(id).getTitreAff();
        Table table = (Table)Tables.get("M2kListDataSource");
        Vector elements = (Vector)table.getElements();
        Vector element = (Vector)elements.get(id);
        element.set(1,str);
        defComboBoxModel.removeElementAt(id);
        defComboBoxModel.insertElementAt(str,id);
        ((Source)getSources(id)).setTitreAff(str);
        currentSel = id;

      }catch (Exception exc) {
        new AppliException(exc).process();
      }
    } finally {
      // currentSel stays -1 if the rename path itself failed; setSourcenamesSelected ignores
      // negative indexes, so that case leaves the selection unchanged.
      this.setSourcenamesSelected(currentSel);
      firePropertyChange("indexSelected", null, new Integer(this.getIndexSelected()));
    }

  }

  // index selectionne pour la gestion des bouttons copier coller supprimer
  public void setIndexSelected(int i) throws PropertyVetoException {
    if (this.getIndexSelected() == -1) {
      try {
        firePropertyChange("sourcenamesSelectedComboBoxModel", null, this.getSourcenamesSelectedComboBoxModel());
      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }
    }
    super.setIndexSelected(i);
    if (i != -1) updateSelectedSource();
  }

  ////////////////
  // Menu       //
  ////////////////

  private class AddSourceAction extends DAbstractAction {

    AddSourceAction() {
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      java.net.URL url = cl.getResource(resourcePath + "srcAdd.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(AbstractAction.SMALL_ICON, icone);
    }

    /**
     * Adding a source is disabled in multi-salvo mode.
     */
    public boolean isEnabled() {
      if (SourceManagerEx.this.isMultiSalvoes()) return false;
      else return true;
    }

    /**
     * The new source is appended, so its index is the new length minus one, selected after the
     * combo model has been republished.
     */
    protected void doActionPerformed(ActionEvent e) {
      try {
        int nb = 0;
        if (M2k.isRelecture == false) {
          addNewSource(true);
          nb = (SourceManagerEx.this).getSourcesLength();
        }
        else {
          SourceManagerEx.this.addNewSource(true);
          nb = SourceManagerEx.this.getSourcesLength();
        }
        firePropertyChange("sourcenamesSelectedComboBoxModel", null, SourceManagerEx.this.getSourcenamesSelectedComboBoxModel());
        SourceManagerEx.this.setIndexSelected(nb - 1); // met a jour la combo...

      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }
      finally{
        SourceManagerEx.this.updateActions();
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Acces aux objects type tableau et ascan /////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////
  // table model source correspond à la source selectionnee
  public TableModelSourceEx getTableModelSourceSelected() {
    TableModelSourceEx tmsEx = null;
    int idx = getIdTableModelSourceSelected();
    if (idx != -1) {
      for (int i = 0; i < getSourcesLength(); i++) {
        for (int j = 0; j < getSources(i).getTableModelSourcesLength(); j++) {
          TableModelSource tms = (TableModelSource) getSources(i).getTableModelSources(j);
          if (tms.getIdTableModelSource() == idx) {
            tmsEx = (TableModelSourceEx) tms;
            return tmsEx;
          }
          for (int k = 0; k < tms.getTableModelSourcesLength(); k++) {
            TableModelSource tms2 = (TableModelSource) tms.getTableModelSources(k);
            if (tms2.getIdTableModelSource() == idx) {
              tmsEx = (TableModelSourceEx) tms2;
              return tmsEx;
            }
          }
        }
      }
    }
    return tmsEx;
  }


  // range le modele dans la liste ascan ou non ascan selon son type
  private void getAllTableModelSourceLocal(ArrayList dtm_ascan, ArrayList dtm_non_ascan, Object ms) {
      Object model = null;
      boolean addAsAscan = false;
      if(ms instanceof TableModelSource) {
        TableModelSourceEx tms = (TableModelSourceEx) ms;
        if (tms.hasConsumers() == false) return;
        model = tms.getTableModel();
        int type = tms.getType();

        if (model instanceof TableModelAscanEchoDyn) {
          addAsAscan = false;
        }
        else if (model instanceof TableModelAscan) {
          addAsAscan = true;
        }
        else if (model instanceof TableModelBscan) {
          switch (type) {
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
            case 23:
            case 24:
            case 37:
            case 38:
            case 58:
            case 59:
            case 60:
            case 61:
            case 73:
            case 74:
            case 75:
            case 76:
            addAsAscan = true;
            break;
            // Types 14 and 15 are handled as a second table model source, not here.
            case 14:
            case 15:
            // 2eme tableModelSource donc pas geres ici...
            addAsAscan = false;
            break;
            default :
            addAsAscan = false;
            break;
          }
        }
        else if (model instanceof TableModelCscan) {
          addAsAscan = false;
        }
      } else {
        if(ms instanceof ModelSource) {
          model = ((ModelSource) ms).getModelND();
          if (model instanceof ModelProfileAPWIAcqui ) addAsAscan = true;
          if (model instanceof ModelConcatProb ) addAsAscan = true;
          if (addAsAscan == false) return;
        }
        else {
          throw new UnsupportedOperationException("model source not supported ! ");
        }
      }
      if (addAsAscan) dtm_ascan.add(model);
      else dtm_non_ascan.add(model);
    }


    /**
     * Walks the same two levels as the selection search, plus each source's model sources. The
     * acquisition result is always appended to the A-scan list last. Does nothing if either list
     * is null.
     */
    public void getAllTableModelSource(ArrayList dtm_ascan, ArrayList dtm_non_ascan) {
      if (dtm_ascan == null) return;
      if (dtm_non_ascan == null) return;

      for (int i = 0; i < this.getSourcesLength(); i++) {
        for (int j = 0; j < this.getSources(i).getTableModelSourcesLength(); j++) {
          this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan, this.getSources(i).
                                  getTableModelSources(j));
          for (int k = 0;
               k < this.getSources(i).getTableModelSources(j).getTableModelSourcesLength();
               k++) {
            this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan, this.getSources(i).
                                    getTableModelSources(j).getTableModelSources(k));
          }
        }
        for (int j = 0; j < this.getSources(i).getModelSourcesLength(); j++) {
          this.getAllTableModelSourceLocal(dtm_ascan, dtm_non_ascan,
                                      this.getSources(i).
                                      getModelSources(j));
        }
      }
      ResultatAcquisitionEx r = (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition(); // eventuelles modelND sur acquisition resultat (enregistrement POINT)
      dtm_ascan.add(r);
    }


  /**
   * Pushes the current frame to the cursor model of every source.
   */
  public void setTrameCour(int trame) throws PropertyVetoException {
    for (int i = 0; i < this.getSourcesLength(); i++) {
      ( (TableModelCurseur) ( (TableModelCurseur) this.getSources(i).getTableModelCurseur()))
          .setTrameCour(trame);
    }
  }


}
