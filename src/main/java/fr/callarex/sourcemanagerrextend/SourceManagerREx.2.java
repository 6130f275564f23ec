package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.status.SalvoStatusBar;
import fr.callarex.chassis.Chassis;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class SourceManagerREx extends SourceManagerR implements M2kSourceManager, PropertyChangeListener, ActionListener, GateQuadEditableDelegate {
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);
  private static int numOcc = 0;
  private boolean updateEncours = false;
  private final class ResetAction extends DAbstractAction {
    ResetAction() {
      loadIcons();

      putValue(SMALL_ICON, resetIcon);
      putValue(SHORT_DESCRIPTION, res.getString("resetAction"));

      putValue(ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
    }

    @Override
    public boolean isEnabled() {
      // Reset is offered only while there is at most one salvo.
      if (getRafalesLength() > 1)
        return false;

      return true;
    }

    @Override
    protected void doActionPerformed(ActionEvent e) {
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

        // demander la confirmation
        Object[] options = {
            res.getString("yes"),
            res.getString("no")
        };
        int result = DJOptionPane.showOptionDialog(ApplicationServeur.getMainComponent(),
            res.getString("resetActionMessage"),
            res.getString("resetActionConfirmation"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null,
            options, options[0]);

        // abandon si non confirmé
        if (result != 0)
          return;

        // reset de l'éditeur des paramètres
        if (getReglagesUsActif() != null) {
          // The parameter editor panel is destroyed before reinitialising; it belongs to the first
          // salvo of the first zone.
          ParametresGenerauxEx pgEx = (ParametresGenerauxEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
          ParametresGEditor p = pgEx.getCurrentComponentEditor();
          p.getDndDivisiblePanel().destroy();
        }

        // initialiser notre objet
        initialize(M2k.getIhmStatic().getChassis());

        // on verifie le range de donnees
        verifyDataRange(SourceManagerREx.this);
      } catch (Exception dException) {
        new AppliException(dException).process();
      } finally {
        // Actions and redraw are restored even when the reset was cancelled or failed, because
        // redraw was stopped before the dialog was shown.
        updateActions();
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
      }
    }
  }

  /**
   * Every source's salvo id is reset to 0. Sources that do not cover all salvoes are then removed,
   * iterating backwards so that removals do not shift indices still to be visited.
   */
  public void initialize(Chassis aChassis) throws Exception {

    //RAZ
    for (int i = 0; i < getSourceRsLength(); i++) {
      getSourceRs(i).setSalvoId(0);
    }

    // fermer les occ qui ne couvrent pas toutes les rafales
    for (int i = getSourceRsLength() - 1; i >= 0; i--) {
      if (!getSourceRs(i).getSourceIntegraleAllSalvoes()) {
        removeSourceRs(i);
      }
    }
    // ---------------------------
    if (aChassis.getAbstractUsMDevicesLength() > 0) {
      updateComboSource();
      sourceOccNum = 0;
      setName("Manager_" + numOcc);

      // nombre de rafale
      int nbRaf = 0;
      // rafale du reglage actif , sinon on ne set pas le nombre de salvo
      M2kData mdata = M2k.getIhmStatic().getM2kData();
      if (mdata != null && mdata.getConfigurationDeControle().getReglageActif() != null)
        nbRaf = mdata.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafalesLength();
      // One source is added per salvo of the first zone of the active setting, and each is tagged
      // with its salvo index. With no active setting, or no salvo, a single source is added
      // instead.
      if (nbRaf > 0) {
        // ajout de toutes les occs pour afficher un occ par reglage
        for (int i = 0; i < nbRaf; i++) {
          addNewSource(null);
          getSourceRs(getSourceRsLength() - 1).setSalvoId(i);
        }
        setCurrentSource(0);
      } else
        addNewSource(null);
    }
  }

  public SourceManagerREx() {
    super();
    // Counts constructed managers; initialize uses the count to build the manager's name.
    numOcc++;
  }

  /**
   * Parameters are sent only when there is a current salvo and an active setting.
   */
  public void dataDownloadStart() {
    ReglagesUs raUS = null;
    int indiceRafCour = getCurrentSalvoId();
    if (indiceRafCour >= 0)
      raUS = getReglagesUsActif();
    if (raUS != null) {
      sendAllLongueur(raUS);
      sendAllRetardNum(raUS);
      sendAllFreqNum(raUS);
      sendAllMinMaxAmplitudeValues(raUS);
      sendMaxChannelLength();
      sendOffsetDisplayAscan();
    }
  }

  public void dataDownloadStop() {
    ReglagesUs r = getReglagesUsActif();
    if (r != null) {
      //-------------
      int indiceRafCour = getCurrentSalvoId();
      // An out-of-range salvo index leaves the listeners registered on the salvo's general
      // parameters untouched.
      if (indiceRafCour < 0)
        return;

      Rafale[] raf = ((r).getControle().getControleZones(0).getRafales());
      if (indiceRafCour >= raf.length)
        return;

      ParametresGenerauxEx pgEx = (ParametresGenerauxEx) raf[indiceRafCour].getParametresGeneraux();
      pgEx.removePropertyChangeListener("longueurNumerisation", this);
      pgEx.removePropertyChangeListener("modeRedresse", this);
      //-------------
    }
  }

  public DataRange getCurrentShotIdDataRange() throws AppliError {
    return getCurrentShotIdDataRange(getCurrentSalvoId(), getCurrentSequenceId());
  }

  public DataRange getCurrentShotIdDataRange(int numRaf, int numSeq) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentShotIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      // The cast requires every salvo of the active setting to be a RafaleEx; bigle and skew
      // counts are only read from that type.
      RafaleEx rafCour = (RafaleEx) reg.getControle().getControleZones(0).getRafales(numRaf);
      if (numSeq < rafCour.getSequencesLength()) {
        max = rafCour.getSequences(numSeq).getTirsLength();
        if (rafCour.getBigleAvailable())
          max /= rafCour.getBigleNb();
        if (rafCour.getSkewAvailable())
          max /= rafCour.getSkewNb();
        // Subtracted after the divisions, so the bound is the last index of a per-bigle, per-skew
        // shot group, not of the raw shot list.
        max -= 1;
      }
    }
    // Upper bound is the shot count divided by the bigle and skew counts, minus one. Example: 24
    // shots with 2 bigles and 3 skews give [0 3]. With no matching salvo or sequence, max stays 0
    // and the range is [0 0].
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentSequenceIdDataRange() throws AppliError {
    return getCurrentSequenceIdDataRange(getCurrentSalvoId());
  }

  public DataRange getCurrentSequenceIdDataRange(int numRaf) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSequenceIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      max = rafCour.getSequencesLength();
      max -= 1;
    }
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentSalvoIdDataRange() throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSalvoIdDataRange();

    int max = reg.getControle().getControleZones(0).getRafalesLength();
    max -= 1;
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentChannelIdDataRange() throws AppliError {
    if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
      return getCurrentChannelIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(), getCurrentShotId());
    }
    return super.getCurrentChannelIdDataRange();
  }

  public DataRange getCurrentChannelIdDataRange(int numRaf, int numSeq, int numTir) throws AppliError {
    ReglagesUs reg;
    reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentChannelIdDataRange();

    int max = 0;
    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour;
      rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);

      //-----------------------------
      boolean channelsAvailableWithProcessing = false;
      if (getCurrentSourceObject() != null)
        channelsAvailableWithProcessing = getCurrentSourceObject().isElementaryChannelsAvailablePostBuild(
            false);

      ParametresGeneraux pgen = rafCour.getParametresGeneraux();
      // A salvo without general parameters, or without multiple reconstruction, exposes its
      // receive channels directly.
      if (pgen == null || !pgen.getIsReconstructionMultiple()) {
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength())
          max = rafCour.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
      }
      // With multiple reconstruction, channels are only counted when the current source reports
      // elementary channels available after build; otherwise max stays 0.
      if (pgen == null || channelsAvailableWithProcessing) {
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength())
          max = rafCour.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
      }
      //-----------------------------
    }
    // Unlike the other ranges, max is not reduced by one, so the range runs up to the receive
    // channel count itself. Example: 16 receive channels give [0 16].
    return new IntegerRange("[0 " + max + "]");
  }

  public DataRange getCurrentSequenceReconsIdDataRange() throws AppliError {
    return getCurrentSequenceReconsIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(), getCurrentShotId());
  }

  public DataRange getCurrentSequenceReconsIdDataRange(int numRaf, int numSeq, int numTir) throws AppliError {
    // -3 is kept for both bounds when the salvo has no multiple reconstruction, so the range is
    // [-3 -3] rather than an index range.
    int min = -3;
    int max = -3;

    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSequenceReconsIdDataRange();

    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
        min = 0;
        max = 0;
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength()) {
          Tir tir = rafCour.getSequences(numSeq).getTirs(numTir);
          // Example: 4 reconstruction sequences on the shot give [0 3]. With the sequence or shot
          // out of bounds the range stays [0 0].
          max = tir.getReception().getReconstruction().getSequenceReconstructionsLength() - 1;
        }
      }
    }
    DataRange dr = new IntegerRange("[" + min + " " + max + "]");
    return dr;
  }

  public DataRange getCurrentSignalIdDataRange() throws AppliError {
    return getCurrentSignalIdDataRange(getCurrentSalvoId(), getCurrentSequenceId(),
        getCurrentShotId(), getCurrentSequenceReconsId());
  }

  public DataRange getCurrentSignalIdDataRange(int numRaf, int numSeq, int numTir, int numSeqRec) throws AppliError {
    // Same -3 convention as the reconstruction-sequence range: [-3 -3] when the salvo has no
    // multiple reconstruction.
    int min = -3;
    int max = -3;

    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return super.getCurrentSignalIdDataRange();

    Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
    if (numRaf < tabR.length) {
      Rafale rafCour = reg.getControle().getControleZones(0).getRafales(numRaf);
      if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
        min = 0;
        max = 0;
        if (numSeq < rafCour.getSequencesLength() && numTir < rafCour.getSequences(numSeq).getTirsLength()) {
          Tir tir = rafCour.getSequences(numSeq).getTirs(numTir);
          int seqUse = numSeqRec;
          // sequence de reconstruction hors bornes : on prend la premiere
          if (seqUse >= tir.getReception().getReconstruction().getSequenceReconstructionsLength() || seqUse < 0)
            seqUse = 0;
          // Example: 8 signals in the chosen reconstruction sequence give [0 7].
          max = tir.getReception().getReconstruction().getSequenceReconstructions(seqUse).getSignalsLength() - 1;
        }
      }
    }
    return new IntegerRange("[" + min + " " + max + "]");
  }

  /**
   * In French the inherited text is used; other languages read the text from this class's bundle.
   */
  public String getCurrentSalvoDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentSalvoDisplayShortDescription();
    else
      return res.getString("currentSalvoIdShortDescription");
  }

  public String getCurrentSequenceDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentSequenceDisplayShortDescription();
    else
      return res.getString("currentSequenceIdShortDescription");
  }

  public String getCurrentShotDisplayShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentShotDisplayShortDescription();
    else
      return res.getString("currentShotIdShortDescription");
  }

  public String getCurrentChannelIdShortDescription() {
    if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
      return super.getCurrentChannelIdShortDescription();
    else
      return res.getString("currentChannelIdShortDescription");
  }

  public ReglagesUs getReglagesUsActif() {
    ConfigurationDeControleEx c = (ConfigurationDeControleEx) ConfigurationDeControle.getConfigurationDeControle(this);
    if (c == null)
      return null;
    return c.getReglageActif();
  }

  public int getCurrentSalvoDisplay() {
    // Display values are one-based; internal ids are zero-based.
    return getCurrentSalvoId()+1;
  }
  public void setCurrentSalvoDisplay(int i) throws PropertyVetoException {
    setCurrentSalvoId(i-1);
  }

  public int getCurrentSalvoId() {
    // A manager with no parent tree node falls back to the inherited value. Otherwise the value
    // comes from the current source, or -1 when there is none.
    if (getTreeNode().getParent() == null) {
      return super.getCurrentSalvoId();
    }
    if (getCurrentSourceObject() != null)
      return getCurrentSourceObject().getSalvoId();
    return -1;
  }

  /**
   * The salvo change runs with data download stopped and is restarted afterwards only if it was
   * running at entry. The property change for the displayed salvo is fired on every exit path,
   * including vetoes and application errors.
   */
  public void setCurrentSalvoId(int i) throws PropertyVetoException {
    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
    boolean doStart = false;
    try {
      try {
        // A manager with no parent tree node only updates the inherited salvo and uses the same
        // index to select its source.
        if (getTreeNode().getParent() == null) {
          super.setCurrentSalvoId(i);
          super.setCurrentSource(i);
        } else {
          if (ddla != null && ddla.isStarted()) {
            ddla.stop();
            doStart = true;
          }
          // Kept so that a veto restores both the manager and the current source to the previous
          // salvo.
          int old = getCurrentSalvoId();
          try {
            super.setCurrentSalvoId(i);
            // verifyCurrent is skipped while updateEncours is set.
            if (!updateEncours) verifyCurrent();
            if (getCurrentSourceObject() != null)
              getCurrentSourceObject().setSalvoId(i);
          } catch (PropertyVetoException e) {
            super.setCurrentSalvoId(old);
            if (getCurrentSourceObject() != null)
              getCurrentSourceObject().setSalvoId(old);
          } finally {
            // The table models are rebuilt in the finally block, so they follow the active setting
            // whether the change was accepted or vetoed.
            ReglagesUs r = getReglagesUsActif();
            if (r != null) {
              r.getControle().getTableModelEditionPorte().fireTableStructureChanged();
              r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
              if(M2kIhm.getM2kIhm(this) != null)
              M2kIhm.getM2kIhm(this).getTableModelManager().getTableModelDacDetails().fireTableStructureChanged();
              ((ControleEx) r.getControle()).updateCurrentValue();
            }
          }
          boolean b = getIsReconstructionMultiple();
          // Reading and setting the same value pushes the reconstruction mode of the new salvo
          // through the setter.
          setIsReconstructionMultiple(b);

          // mise a jour de la barre d'etat avec le reglage us actif
          M2k m = (M2k) ApplicationServeur.getApplication();
          if(m.getStatusBar() != null)
            ((SalvoStatusBar)m.getStatusBar()).getController().updateBar(getReglagesUsActif(),this ,MainEditorManager.MainEditorList.PARAMETERS) ;
        }
      } finally {
        updateViewerBuildingApplicationType();
      }
    } catch (AppliException ae) {
      ae.process();
    } finally {
      try {
        if (doStart) {
          // update runs before start so the restarted download uses the parameters of the newly
          // selected salvo.
          ddla.update();
          ddla.start();
        }
      } catch (AppliException ae) { ae.process(); }
      // The old value is null so that listeners are notified even when the displayed salvo did not
      // change.
      firePropertyChange("currentSalvoDisplay", null, new Integer(getCurrentSalvoDisplay()));
    }
  }
  
  private M2mJPanel v3DReglageEditor = null;
  public int getCurrentSalvoIdReglage3d() {
    if(comboReglageEditor != null)
      return comboReglageEditor.getSelectedIndex();
    //--
    return 0;
  }
  
  private JComboBox comboReglageEditor = null;
  public M2mJPanel getEditorReglage3d() {
    if(v3DReglageEditor == null)
      v3DReglageEditor = new M2mJPanel(new BorderLayout(20,5));
    // The panel is reused but emptied on each call, so the combo and editor are not added twice.
    v3DReglageEditor.removeAll();    
    //---
    ReglagesUs reg = getReglagesUsActif();
    if(reg != null) {
      Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
      //---
      if(comboReglageEditor != null && raf.length != comboReglageEditor.getItemCount())
        comboReglageEditor = null;
      //---
      if(comboReglageEditor == null && raf.length > 1) {
        String[] sNameRafale = new String[raf.length];
        //---
        for(int i = 0; i < raf.length; i++) {
          sNameRafale[i] = res.getString("nameRafNum")+i;
        }
        //---
        comboReglageEditor = new JComboBox(sNameRafale);
        comboReglageEditor.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            try {
              // Selecting another salvo rebuilds the whole panel so the centre shows that salvo's
              // editor.
              getEditorReglage3d();
              v3DReglageEditor.doLayout();
              v3DReglageEditor.repaint();
            } catch(Exception ex) {
              new AppliException(ex).process();
            }
          }
        });
        //---
        comboReglageEditor.setPreferredSize(new Dimension(90,
              (int)comboReglageEditor.getPreferredSize().getHeight()));
        comboReglageEditor.setMinimumSize(new Dimension(90,
            (int)comboReglageEditor.getMinimumSize().getHeight()));
      }
      
      //---
      if(comboReglageEditor != null) {
        M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        pan.add(comboReglageEditor);
        v3DReglageEditor.add(pan, BorderLayout.WEST);
      }
      
      //---
      int indiceRaf = 0;
      if(comboReglageEditor != null)
        indiceRaf = comboReglageEditor.getSelectedIndex();
      // A combo with no selection gives -1 and leaves the centre empty.
      if(indiceRaf >= 0 && indiceRaf < raf.length) {
        Container c = ((RafaleEx)raf[indiceRaf]).getV3DReglageEdition();
        v3DReglageEditor.add(c, BorderLayout.CENTER);
      }
    }
    
    return v3DReglageEditor;
  }

  public int getCurrentSequenceId() {
    if (getTreeNode().getParent() == null) {
      return super.getCurrentSequenceId();
    }
    if (getCurrentSourceObject() == null) {
      return -1;
    }
    return getCurrentSourceObject().getSequenceId();
  }

  public int getCurrentSequenceDisplay() {
    return getCurrentSequenceId() + 1;
  }

  public void setCurrentSequenceDisplay(int i) throws PropertyVetoException {
    setCurrentSequenceId(i - 1);
  }

  public void setCurrentSequenceId(int i) throws PropertyVetoException {
    if (getTreeNode().getParent() == null) {
      super.setCurrentSequenceId(i);
    } else {
      int old = getCurrentSequenceId();
      try {
        // The cursor flag is cleared only on a real sequence change.
        if(i!= old)
          sourcePropertyChangedByCursor = false;
        super.setCurrentSequenceId(i);
        // With a parent tree node, the current source must not be null here.
        getCurrentSourceObject().setSequenceId(i);
      } catch (PropertyVetoException e) {
        super.setCurrentSequenceId(old);
        getCurrentSourceObject().setSequenceId(old);
      } finally {
        ReglagesUs r = getReglagesUsActif();
        if (r != null)
          ((ControleEx) r.getControle()).updateCurrentValueSeqShotChannel();
        firePropertyChange("currentSequenceDisplay", null, new Integer(getCurrentSequenceDisplay()));
      }
    }
  }
  
  public int getCurrentBigleId() {
    if (getTreeNode().getParent() == null) {
      return super.getCurrentBigleId();
    }
    if (getCurrentSourceObject() == null) {
      return -1;
    }
    return getCurrentSourceObject().getBigleId();
  }

  public DataRange getCurrentBigleIdDataRange(int numSalvo) throws AppliError {
    ReglagesUs reg = getReglagesUsActif();
    if (reg == null)
      return new IntegerRange("[0 0]");

    // With an active setting, numSalvo must be a valid salvo index and the salvo a RafaleEx.
    RafaleEx raf = (RafaleEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(numSalvo);
    if (!raf.getBigleAvailable())
      return new IntegerRange("[0 0]");

    int max = raf.getBigleNb() - 1;
    return new IntegerRange("[0 " + max + "]");
  }
  
  public boolean getCurrentBigleAvailable() {
    // This requires an active setting, and it uses the inherited salvo id rather than the current
    // source's.
    RafaleEx raf = (RafaleEx) getReglagesUsActif().getControle().getControleZones(0).getRafales(super.getCurrentSalvoId());
    if (raf.getBigleAvailable() )
      return true;
    return false;
  }

  private ImageIcon resetIcon;

  private boolean sourcePropertyChangedByCursor;

  private static int sourceOccNum = 0;
}
