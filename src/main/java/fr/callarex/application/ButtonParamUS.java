/*
 * Builds the entries of the Parameters menu and the editor panel for the ultrasonic settings of
 * the control configuration, and drives activating, creating, renaming, deleting and calibrating
 * those settings. getActionsComboSup assembles per-setting activate, delete and rename actions,
 * then creation, calibration and plugin actions; each action wraps its work in
 * ApplicationEventServer notifications (before, then success, failure or cancel, then after).
 * getEditor enters the panel and majEcran fills it with the active setting's editor, calling
 * prepareToLaunch and then launchReglage to feed the download adapter; releaseEditor undoes this
 * through stopReglage. Shared state is the panel holding the current editor, the ObjEditor and
 * component to release, and the flags getEditorDepuisAction, wasCalibration and isActif.
 */
package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.ndt.pluginsinterfaces.ButtonParamUsActionSup;
import fr.m2m.acquire.editortest.HardGateEditor;
import fr.m2m.javax.swing.ActionEditorEvolue;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.action.ApplicationAction.ApplyAction;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMultiRafalesCalcul;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.MainEditorManager.MainEditorList;
import fr.callarex.application.action.ApplicationActionMulti2000.ActionGlobal;
import fr.callarex.application.action.ApplicationActionMulti2000.ActionPanel;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.status.SalvoStatusBar;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontroleextend.CalibrationSetting;
import fr.callarex.configurationdecontroleextend.ModeTestCalcul;
import fr.callarex.configurationdecontroleextend.SourceModelAdapter;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 *
 * <p>Description : Gère les articles du menu Paramètres</p>
 *
 */


public class ButtonParamUS extends AbstractAction implements ActionEditor, ActionEditorEvolue
{
  /**
   * Resource bundle for this class; menu labels, dialog texts and warnings are read from it by
   * key, so every key used in this file must exist in it.
   */
  static DresourceBundle res =
        DresourceBundle.getBundle(ButtonParamUS.class);

  /**
   * Parameters-panel application action; getEditor calls start before building or refreshing the
   * panel and finished in its finally block, so each start is paired with one finished.
   */
  private final ApplyAction applyAction = ApplicationAction.getAction(
        ActionPanel.SelectPanelParameters.name());

  /**
   * Container in the centre of panGeneral; majEcran adds the active setting's editor or the
   * placeholder to it and releaseEditor empties it. Several callers treat "no child, or first
   * child is the placeholder" as the sign that the screen needs a refresh.
   */
  private M2mJPanel cReglagesCourant = null;
  /**
   * Hatched placeholder shown when no setting is active or when the editor of the active setting
   * could not be built.
   */
  private JPanelHachure cReglagesCourantVide = null;
  /**
   * Root panel returned by getEditor; it becomes the value of editor on the first call.
   */
  private M2mJPanel panGeneral = null;
  /**
   * Editor of the general parameters of the active setting's first salvo, kept together with
   * componentCIb so releaseEditor hands the same component back to the same editor.
   */
  private ObjEditor objEditorIb = null;
  private Component componentCIb = null;
  /**
   * Null until the first getEditor call; once set, getEditor knows the panel exists and only needs
   * a refresh.
   */
  private Component editor;
  /**
   * Created on the first multi-salvo creation and reused afterwards, with its chassis replaced on
   * each later call.
   */
  private ModeMultiRafalesCalcul modeMultiRafalesCalcul = null;
  /**
   * Raised only around the setMenuActif call in ActionRendreReglageActif; while it is true
   * getEditor reuses the panel without calling majEcran, and the action calls majEcran itself
   * right afterwards, so the refresh happens once.
   */
  private boolean getEditorDepuisAction = false;

  /**
   * Set by the Calibration action; the next majEcran renumbers the salvo ids of the sources and
   * clears it.
   */
  private boolean wasCalibration = false;

  /**
   * True from a getEditor call until the next releaseEditor; read through isMenuActif.
   */
  private boolean isActif = false;

  /**
   * Created lazily by getEditor; majEcran updates it and hands it to the application, so majEcran
   * relies on getEditor having run first.
   */
  private SalvoStatusBar statusBar;

  /**
   * Builds the panel tree once: the hatched placeholder with a large centred label, the
   * current-settings container and the root panel holding that container in its centre. No setting
   * data is read here, so construction does not need a loaded configuration.
   */
  public ButtonParamUS()
  {
    this.cReglagesCourantVide = new JPanelHachure(new BorderLayout());
    this.cReglagesCourantVide.setSizeHachure(200);
    this.cReglagesCourantVide.add(new JLabel("<html><font size=6>" +
                                             res.getString("aucun_reglage_actif")
                                             + "</font></html>", JLabel.CENTER),
                                  "Center");
    this.cReglagesCourant = new M2mJPanel(new BorderLayout());
    this.panGeneral = new M2mJPanel(new BorderLayout());
    this.panGeneral.add(cReglagesCourant, "Center");
  }

  /**
   * No extra buttons are offered: the authorisation is false and the button list is null; extra
   * entries come through the combo list instead.
   */
  public boolean getAutorizeActionsButtonSup(){
   return false;
  }

  public DAbstractAction[] getActionsButtonSup(){
   return null;
  }

  /**
   * Combo entries are allowed; their content is rebuilt on every call to getActionsComboSup.
   */
  public boolean getAutorizeActionsComboSup(){
   return true;
  }

  /**
   * Builds the combo entries from the current configuration on every call, so labels and enabled
   * states match the settings at that moment. Application, root and data are checked for null in
   * turn; if the configuration cannot be reached, settingsNb stays 0 and the per-setting part is
   * skipped.
   */
  public DAbstractAction[] getActionsComboSup(){
    M2k m = (M2k) ApplicationServeur.getApplication();
    M2kIhm ih = null;
    if (m != null)
      ih = (M2kIhm) m.getRoot();
    ConfigurationDeControleEx c = null;
    if ( (ih != null) && (ih.getM2kData() != null))
      c = (ConfigurationDeControleEx) ih.getM2kData().getConfigurationDeControle();

    int settingsNb = 0;
    ReglagesUs rUSActif = null;
    if ( c != null) {
      rUSActif = c.getReglageActif();
      settingsNb = c.getReglagesUsLength();
    }

    // The array size is counted before filling: three entries per setting (activate, delete,
    // rename), six fixed entries, and three separators when at least one setting exists. With 2
    // settings and no plugin: 2+2+2+6+3 = 15 entries; with no settings: 6.
    int nbAction = 0;
    nbAction += settingsNb;    // for each adjustments
    nbAction += settingsNb;    // for each adjustments
    nbAction += settingsNb;    // for each adjustments

    if (settingsNb == 0)
      nbAction += 6;
    else
      nbAction += 6 + 3;

    // Add action plugin
    DAbstractAction[] actionsSup = null;
    // Plugin actions from each ButtonParamUsActionSup service are concatenated in service order; a
    // plugin that returns null adds nothing but still receives this instance through
    // setButtonParamUs.
    if (ApplicationServeur.getAppliPluginsSupport() != null) {
     GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().
        getService(ButtonParamUsActionSup.class);
     if (listPlugin != null)
       for (int i = 0; i < listPlugin.length; i++) {
         DAbstractAction[] aa = ( (ButtonParamUsActionSup) listPlugin[i]).
             getActionSup();
         if (aa != null) {
           if (actionsSup == null)
             actionsSup = aa;
           else {
             AbstractAction[] tmp = actionsSup; //get old actionSup
             actionsSup = new DAbstractAction[tmp.length + aa.length]; //new actionSup
             System.arraycopy(tmp, 0, actionsSup, 0, tmp.length); //copy current list
             System.arraycopy(aa, 0, actionsSup, tmp.length, aa.length); //copy new list
           }
         }
         ( (ButtonParamUsActionSup) listPlugin[i]).setButtonParamUs(this);
       }
    }
    // Plugin actions need one extra slot for the separator placed before them.
    if (actionsSup != null) //si plugin
      nbAction += actionsSup.length + 1;

    // numAction walks this array; the count above must match the entries added below exactly,
    // otherwise slots stay null or the index runs past the end.
    DAbstractAction d[] = new DAbstractAction[nbAction];

    int numAction = 0;

    if ( c != null) { //If config exists
      if (settingsNb != 0) { //if at least one adjustment
        // Enable the adjustment
        for (int i = 0; i < settingsNb; i++) {
          // Each activate entry receives the active setting's name so it can disable itself for
          // the setting already active; the name is the same for every index.
          String s = null;
          if (rUSActif != null)
            s = rUSActif.getName();
          d[numAction++] = new ActionRendreReglageActif(s,
              c.getReglagesUs(i).getName(), i);
        }

        d[numAction++] = new Separator();

        // Delete each adjustment
        for (int i = 0; i < settingsNb; i++) {
          d[numAction++] = new Supprimer(i);
        }

        d[numAction++] = new Separator();

        // Rename each adjustment
        for (int i = 0; i < settingsNb; i++)
          d[numAction++] = new Renommer(i);

        d[numAction++] = new Separator();
      }
    }

    // Create a new Acquisition setting
    d[numAction++] = new ModeTest();
    // Create Multi salvo Acquisition setting
    d[numAction++] = new ModeMultiRafale();

    d[numAction++] = new Separator();
    // Create Calibration
    d[numAction++] = new Calibration();
    d[numAction++] = new CalibrationSabot();
    d[numAction++] = new CalibrationVitesse();

    // Plugin actions come last, after their own separator, matching the extra slot counted above.
    if (actionsSup != null) {
      d[numAction++] = new Separator();
      for (int i = 0; i < actionsSup.length; i++)
        d[numAction++] = actionsSup[i];
    }

    return d;
  }

  /**
   *
   * <p>Description : Gère les articles du sous menu Paramètres>></p>
   *
   */
  public class ActionRendreReglageActif extends DAbstractAction
  {         int indiceReglage = 0;

            /**
             * Index -1 labels the entry "aucun_reglage" followed by the active setting's name, or
             * disables it when none is active; any other index labels it "activer" plus the
             * setting name and disables it when that name equals the active one. The match is by
             * name, so two settings sharing a name are both disabled while either is active.
             */
            public ActionRendreReglageActif(String rActifName, String rName, int indiceReglage)
                   {
                    this.indiceReglage = indiceReglage;
                    if (indiceReglage == -1) {
                            if (rActifName == null) {
                                    putValue("Name", res.getString("aucun_reglage"));
                                    this.setEnabled(false);
                             } else
                               putValue("Name", res.getString("aucun_reglage") +" "+ rActifName);
                    } else {
                        putValue("Name", res.getString("activer") + " " + rName );
                        if ((rActifName != null) && (rName.equals(rActifName))) setEnabled(false);
                    }
                }


                /**
                 * Switches the active setting. The current editor is released first, so the old
                 * setting is stopped before another is touched; for a valid index the chosen
                 * setting is loaded, activated and prepared for the hardware. An out-of-range
                 * index, such as -1, stops acquisition and deactivates each active setting
                 * instead.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    // The wait cursor set here is restored at the start of the finally block.
                    ApplicationServeur.setWaitCursor();
                    M2k m = (M2k) ApplicationServeur.getApplication();

                    try
                    {
                      ApplicationEventServer.getInstance().changeReglage(ApplyEventStatus.before);
                      M2kIhmEx ih = (M2kIhmEx) m.getRoot();
                      ConfigurationDeControle c = ih.getM2kData().
                          getConfigurationDeControle();
                      releaseEditor();

                      int nbSetting = c.getReglagesUsLength();
                      if (indiceReglage >= 0 && indiceReglage < nbSetting)
                      {
                        ReglagesUsEx r = (ReglagesUsEx) c.getReglagesUs(
                            indiceReglage);
                        // When the chosen setting is not yet active, the currently active one is
                        // stopped and its listeners removed before switching.
                        if (!r.getActif())
                          stopReglage();

                        // The type is read from the first salvo of the first zone; for type 2 and
                        // for calibration settings no temporary CS file is loaded, for any other
                        // type chargerFichierCsTmp is called with this index and 0 before
                        // activation.
                        int typeReg = r.getControle().getControleZones(0).getRafales(0).
                            getParametresGeneraux().getTypeReglage();
                        if ( (typeReg != 2) &&
                            !( (ParametresGenerauxEx) r.getControle().getControleZones(0).
                             getRafales(0).getParametresGeneraux()).isTypeCalibration()) {
                          CivaConfigurationManager.getInstance().chargerFichierCsTmp(
                              indiceReglage, 0, true);
                        }

                        // activeReglage comes before prepareToLaunch, which hands the setting to
                        // the download and graph adapters.
                        r.activeReglage();
                        prepareToLaunch(r);
                      }
                      else
                      {
                        stopReglage();
                        // Desactive all setting.
                        for (int i = 0; i < nbSetting; i++)
                        {
                          if ( (c.getReglagesUs(i)).getActif())
                            ( (ReglagesUsEx) c.getReglagesUs(i)).desactiverReglage();
                        }
                      }

                      ApplicationEventServer.getInstance().changeReglage(ApplyEventStatus.eventSuccessfull);
                    }
                    catch (Exception ae)
                    {
                      // A failure sends eventFailed, yet the finally block still refreshes the
                      // screen and sends after unless the refresh itself throws.
                      ApplicationEventServer.getInstance().changeReglage(ApplyEventStatus.eventFailed);
                      new AppliException(ae).process();
                    }
                    finally
                    {
                          try
                          {
                            ApplicationServeur.restoreCursor();
                            // The flag is raised only for the setMenuActif call so that, if
                            // getEditor runs during it, it skips its own refresh; majEcran is then
                            // called once explicitly.
                            getEditorDepuisAction = true;
                            m.setMenuActif(ButtonParamUS.this);
                            getEditorDepuisAction = false;
                            majEcran();
                            ApplicationEventServer.getInstance().changeReglage(ApplyEventStatus.after);
                          }
                          catch (Exception ae)
                          {
                            new AppliException(ae).process();
                          }

                    }
                }
    }

    /**
     * Menu entry with an empty label marked as a separator; performing it does nothing.
     */
    private static class Separator extends DAbstractAction
    {
       public Separator(){
           super("");
           this.setSeparator(true);
       }
     protected void doActionPerformed(ActionEvent e)
     {
         //Separator
     }
    }

    /**
     *
     * <p>Description : Gère les articles du sous menu Paramètres>>Mode de test</p>
     *
     */
    private class ModeTest extends DAbstractAction
    {
                /**
                 * Enabled only when the chassis reports a connection; the state is fixed when the
                 * entry is built, which getActionsComboSup does on each call. With no root,
                 * setEnabled is not called.
                 */
                ModeTest()
                {
                  super(res.getString("Mode_test"));
                  M2k m = (M2k) ApplicationServeur.getApplication();
                  M2kIhm ih = (M2kIhm) m.getRoot();
                  //Bouton pas pressable si chassis deconnecte
                  if (ih != null)
                  {
                    Chassis c = ih.getChassis();
                    if (c.getConnected())
                      this.setEnabled(true);
                    else
                      this.setEnabled(false);
                  }
                }

                /**
                 * Runs modeTest with -1 for nbTir and messages shown, and maps its error flag to
                 * eventFailed or eventSuccessfull; the finally block sends after in every case.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                  try
                  {
                    ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.before);
                    boolean erreur = modeTest(-1, true);

                    if (erreur)
                      ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
                    else
                      ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventSuccessfull);
                  }
                  catch (Exception ae)
                  {
                    ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
                    new AppliException(ae).process();
                  }
                  finally
                  {
                    ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.after);
                  }
                }
    }

    //Une utilisation d'un acces a reglageActif en dehors de l'editor

    /**
     *
     * <p>Description : Lance la création d'un réglage en mode test</p>
     *
     * @param int nbTir : Le nombre de tir
     * @param boolean message : true si message d'erreur
     * @return boolean erreur : false si mode test réussi
     * @exception Exception
     */
    public boolean modeTest(int nbTir, boolean message) throws Exception
    {
               boolean erreur = false;
               M2k m = (M2k) ApplicationServeur.getApplication();
               M2kIhm ih = (M2kIhm) m.getRoot();
               ReglageM2KEx r = (ReglageM2KEx) ih.getM2kData().getConfigurationDeControle().getReglageM2K();

               // At most three settings may exist: the check counts the one about to be created,
               // so with 2 settings 2+1 = 3 passes and with 3 settings 3+1 = 4 is refused. A
               // refusal returns true before the editor is touched.
               if ( (ih. getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1) > 3) {
                      ////Afficher un message

                      if (message) {
                        String mess = res.getString("Il_n_est_pas_possible1");
                        MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess, res.getString("Appliquer"), JOptionPane.WARNING_MESSAGE);
                      }
                      erreur = true;
                      return erreur;
            }

            ChassisEx c  = (ChassisEx) ih.getChassis();
            // ModeTestCalcul works on the chassis; modeTestEdition returns true on success, hence
            // the negation into the error flag.
            ModeTestCalcul ic = new ModeTestCalcul(c);

            erreur = !ic.modeTestEdition(r, nbTir, message);

            if (!erreur)
            {
                try
                {
                    // The editor is released before the result goes to the hardware, so the
                    // previous setting is stopped and its component released first.
                    releaseEditor();
                    ic.modeTestAndApplyResultToHard(r);
                }
                finally
                {
                    m.setMenuActif(this);
                    // The screen is refreshed only when the panel is empty or shows the
                    // placeholder; setMenuActif and resetDataChangedDuringReglage run even when
                    // applying to the hardware throws, and the exception then reaches the caller.
                    if ( (cReglagesCourant.getComponentCount() == 0) || (cReglagesCourant.getComponent(0) == cReglagesCourantVide)) majEcran();
                    m.resetDataChangedDuringReglage(true);
                }
            }

            return erreur;
    }

    /**
     *
     * <p>Description : Gère les articles du sous menu Paramètres>>Mode de calibration</p>
     *
     */
    public class ModeCalibration extends DAbstractAction
    {
                /**
                 * Same connection-based enablement as the other creation entries;
                 * getActionsComboSup does not add this class to the list.
                 */
                public ModeCalibration()
                {
                  super(res.getString("Mode_calibration"));
                  M2k m = (M2k) ApplicationServeur.getApplication();
                  M2kIhm ih = (M2kIhm) m.getRoot();
                  //Bouton pas pressable si chassis deconnecte
                  if (ih != null)
                  {
                    Chassis c = ih.getChassis();
                    if (c.getConnected())
                      this.setEnabled(true);
                    else
                      this.setEnabled(false);
                  }
                }

                /**
                 * Asks the application through goOnAfterSave whether to continue; any exception is
                 * reported through AppliException.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    try
                    {
                        M2k m2k = (M2k) ApplicationServeur.getApplication();
                        if (m2k.goOnAfterSave())
                        {
                            //A IMPLEMENTER
                        }
                    }
                    catch (Exception ae)
                    {
                            new AppliException(ae).process();
                    }
                }
    }

    public class ModeMultiRafale extends DAbstractAction
    {
      public ModeMultiRafale()
      {
        super(res.getString("Mode_multi_rafale"));
        M2k m = (M2k) ApplicationServeur.getApplication();
        M2kIhm ih = (M2kIhm) m.getRoot();
        //Bouton pas pressable si chassis deconnecte
        if (ih != null)
        {
          Chassis c = ih.getChassis();
          if (c.getConnected())
            this.setEnabled(true);
          else
            this.setEnabled(false);
        }
      }

      /**
       * The global CreateMultiSalvoSetting action is started first and finished in the finally
       * block, so it is finished even when the user stops at goOnAfterSave or creation throws.
       */
      protected void doActionPerformed(ActionEvent e)
      {
        ApplyAction actionMultiSalvos = ApplicationAction.getAction(
            ActionGlobal.CreateMultiSalvoSetting.name());
        try
        {

          actionMultiSalvos.start();
          M2k m2k = (M2k) ApplicationServeur.getApplication();
          if (!m2k.goOnAfterSave()) return;
          modeMultiRafale();
        }
        catch (Exception ae)
        {
          new AppliException(ae).process();
        }
        finally
        {
          actionMultiSalvos.finished();
        }
      }
    }

    public boolean modeMultiRafale() throws Exception
    {
               // Sends newMultiSalvosSetting before, then one of eventCancelled, eventFailed or
               // eventSuccessfull; after is sent only from the finally block below, which a limit
               // refusal returns before reaching.
               ApplicationEventServer.getInstance().newMultiSalvosSetting(ApplyEventStatus.before);
               boolean erreur = false;
               M2k m = (M2k) ApplicationServeur.getApplication();
               M2kIhm ih = (M2kIhm) m.getRoot();
               Action act = null;
               // Same three-setting limit as modeTest, checked only when data is loaded.
               if ( ih.getM2kData()!=null && (ih. getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1) > 3) {
                 //Afficher un message
                       String mess = res.getString("Il_n_est_pas_possible1");
                       MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess, res.getString("Appliquer"), JOptionPane.WARNING_MESSAGE);
                       erreur = true;
                       ApplicationEventServer.getInstance().newMultiSalvosSetting(ApplyEventStatus.eventCancelled);
                       return erreur;
                     }

               ChassisEx c = (ChassisEx) ih.getChassis();

               // The calculator is kept between calls; only its chassis is refreshed.
               if (modeMultiRafalesCalcul == null) modeMultiRafalesCalcul = new ModeMultiRafalesCalcul(c);
               else modeMultiRafalesCalcul.setChassis(c);

               try
               {
                       // The menu action active before creation is passed to the edition together
                       // with this instance; unlike modeTest, the edition's return value already
                       // is the error flag.
                       act = m.getMenuActif();

                          erreur = modeMultiRafalesCalcul.modeMultiRafalesEdition( this, act);

                       if (erreur)
                         ApplicationEventServer.getInstance().newMultiSalvosSetting(ApplyEventStatus.eventFailed);
                       else
                         ApplicationEventServer.getInstance().newMultiSalvosSetting(ApplyEventStatus.eventSuccessfull);

               }
               finally
                {
                    // After a successful creation with data present this menu becomes active; with
                    // more than one setting the screen is always refreshed, with one it is
                    // refreshed only when the panel is empty or shows the placeholder.
                    m.resetDataChangedDuringReglage(true);
                    if ((ih.getM2kData()!=null) && !erreur)
                    {
                            m.setMenuActif(this);
                            if ( ih.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 1)
                                         majEcran();
                            else {
                                //creation effectuee depuis une editor n'ayant pas d'ecran d'attente
                                 if ((cReglagesCourant.getComponentCount() == 0) || (cReglagesCourant.getComponent(0) == cReglagesCourantVide))
                                  majEcran();
                            }
                    }
                    ApplicationEventServer.getInstance().newMultiSalvosSetting(ApplyEventStatus.after);
                }
              return erreur;
    }

    //Une utilisation d'un acces a reglageActif en dehors de l'editor
    /**
     *
     * <p>Description : Gère les articles du sous menu Paramètres>>Calibration</p>
     *
     */
    private class Calibration extends DAbstractAction
    {
                public Calibration()
                {
                  super(res.getString("Calibration"));
                  M2k m = (M2k) ApplicationServeur.getApplication();
                  M2kIhm ih = (M2kIhm) m.getRoot();
                  //Bouton pas pressable si chassis deconnecte
                  if (ih != null)
                  {
                    Chassis c = ih.getChassis();
                    if (c.getConnected())
                      this.setEnabled(true);
                    else
                      this.setEnabled(false);
                  }
                }

                /**
                 * Creates a calibration setting from the chassis and the M2K setting, after the
                 * same three-setting limit as the other creations and after releasing the editor.
                 * The finally block makes this menu active, refreshes an empty panel and sets
                 * wasCalibration, so the next majEcran renumbers the source salvo ids.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    boolean erreur = false;
                    M2kIhm ih = (M2kIhm) m.getRoot();
                    try
                    {
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.before);
                            if ( (ih. getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1) > 3) {
                              //Afficher un message
                              String mess = res.getString("Il_n_est_pas_possible1");
                              MJOptionPane.showMessageDialog(
                                  ApplicationServeur.getApplication().getMainComponent(),
                                  mess, res.getString("Appliquer"),
                                  JOptionPane.WARNING_MESSAGE);
                              // Setting erreur before returning makes the finally block skip the
                              // refresh, wasCalibration and the after event; only eventCancelled
                              // is sent.
                              erreur = true;
                              ApplicationEventServer.getInstance().newReglage(
                                  ApplyEventStatus.eventCancelled);
                              return;
                            }

                       releaseEditor();
                       ChassisEx c = (ChassisEx) ih.getChassis();
                       CalibrationSetting cs = new CalibrationSetting(c);
                       ReglageM2KEx r = (ReglageM2KEx) ih.getM2kData().
                           getConfigurationDeControle().getReglageM2K();
                       cs.createCalibration(r);
                       ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventSuccessfull);
                    }
                    catch (Exception ae)
                    {
                      ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
                      new AppliException(ae).process();
                    }
                    finally
                    {
                      if (!erreur)
                      {
                        try
                          {
                            m.setMenuActif(ButtonParamUS.this);
                            if ( (cReglagesCourant.getComponentCount() == 0) ||
                                (cReglagesCourant.
                                 getComponent(0) == cReglagesCourantVide)) {
                              majEcran();
                            }
                            m.resetDataChangedDuringReglage(true);
                            wasCalibration = true;
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.after);
                          }
                          catch (Exception ae)
                          {
                            new AppliException(ae).process();
                          }
                      }
                    }
                }
    }

    /**
     * Creation d'un sabot de reference
     */
    private class CalibrationSabot extends DAbstractAction
    {
                public CalibrationSabot()
                {
                  super(res.getString("CalibrationSabot"));
                  M2k m = (M2k) ApplicationServeur.getApplication();
                  M2kIhm ih = (M2kIhm) m.getRoot();
                  //Bouton pas pressable si chassis deconnecte
                  if (ih != null)
                  {
                    Chassis c = ih.getChassis();
                    if (c.getConnected())
                      this.setEnabled(true);
                    else
                      this.setEnabled(false);
                  }
                }

                /**
                 * Creates a reference wedge calibration, optionally tied to a setting chosen by
                 * the user, then saves the temporary CS file of the last setting. Early returns
                 * inside the try still run the finally block, which refreshes the screen and sends
                 * after because erreur stays false.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    boolean erreur = false;
                    M2kIhm ih = (M2kIhm) m.getRoot();
                    try
                    {
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.before);
                            if ( (ih. getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1) > 3) {
                              //Afficher un message
                              String mess = res.getString("Il_n_est_pas_possible1");
                              MJOptionPane.showMessageDialog(
                                  ApplicationServeur.getApplication().getMainComponent(),
                                  mess, res.getString("Appliquer"),
                                  JOptionPane.WARNING_MESSAGE);
                              erreur = true;
                              ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventCancelled);
                              return;
                            }
                       // The settings array decides the dialogs: null asks for confirmation and,
                       // if accepted, runs the wedge calibration with applyCalib false; more than
                       // one lets the user pick a setting; exactly one leaves indexReg at -1.
                       ReglagesUs[] tabReg = ih.getM2kData().getConfigurationDeControle().getReglagesUs();
                       // dialogue de selection du reglage
                       int result1;
                       boolean applyCalib = true; //application de la calibration sabot
                       if ( tabReg == null) {
                         result1 = DJOptionPane.showOptionDialog(res.getString("Pas_de_reglage"), res.getString("CalibrationAHTitre"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null,
                             null);

                           if ( result1 == JOptionPane.CANCEL_OPTION) return;
                            applyCalib = false; // ne pas appliquer sabot
                       }
                       int indexReg = -1;
                       if ( (tabReg != null) && (tabReg.length > 1)) {
                         // Options hold each setting name followed by Cancel; with settings A and
                         // B the options are A, B, Cancel, so choice 2 or a closed dialog aborts
                         // and 0 or 1 becomes indexReg.
                         String[] options = new String[tabReg.length + 1];
                         for (int i = 0; i < tabReg.length; i++) options[i] =
                                 tabReg[i].getName();
                         options[tabReg.length] = res.getString("Cancel");

                         result1 = DJOptionPane.showOptionDialog(res.getString("Trop_reglage"), res.getString("CalibrationAHTitre"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
                             options[0]);
                         if ( result1 == tabReg.length || result1 == JOptionPane.CLOSED_OPTION) return;
                         indexReg = result1;
                       }

                       releaseEditor();
                       ChassisEx c = (ChassisEx) ih.getChassis();
                       CalibrationSetting cs = new CalibrationSetting(c);
                       ReglageM2KEx r = (ReglageM2KEx) ih.getM2kData().
                           getConfigurationDeControle().getReglageM2K();

                       // For a chosen setting, loadConfigCiva is called with its index and 0
                       // before the wedge calibration uses that index.
                       if ( indexReg >= 0) VueDynamique.loadConfigCiva(indexReg,0);
                       cs.createCalibrationWedge(r, indexReg,applyCalib);
                       // sauvegarde du fichier temporaire du dernier reglage
                       tabReg = ih.getM2kData().getConfigurationDeControle().getReglagesUs();
                       CivaConfigurationManager.getInstance().sauverFichierCsTmp(tabReg.length-1, 0);
                       ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventSuccessfull);
                    }
                    catch (Exception ae)
                    {
                      ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
                      new AppliException(ae).process();
                    }
                    finally
                    {
                      if (!erreur)
                      {
                        try
                          {
                            m.setMenuActif(ButtonParamUS.this);
                            if ( (cReglagesCourant.getComponentCount() == 0) ||
                                (cReglagesCourant.
                                 getComponent(0) == cReglagesCourantVide)) {
                              majEcran();
                            }
                            m.resetDataChangedDuringReglage(true);
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.after);
                          }
                          catch (Exception ae)
                          {
                            new AppliException(ae).process();
                          }
                      }
                    }
                }
    }

    /**
     * Creation d'une calibration de vitesse
     */
    private class CalibrationVitesse extends DAbstractAction
    {
                public CalibrationVitesse()
                {
                  super(res.getString("CalibrationVitesse"));
                  M2k m = (M2k) ApplicationServeur.getApplication();
                  M2kIhm ih = (M2kIhm) m.getRoot();
                  //Bouton pas pressable si chassis deconnecte
                  if (ih != null)
                  {
                    Chassis c = ih.getChassis();
                    if (c.getConnected())
                      this.setEnabled(true);
                    else
                      this.setEnabled(false);
                  }
                }

                /**
                 * Speed calibration follows the Calibration flow without setting wasCalibration:
                 * limit check, editor release, createCalibrationSpeed on the M2K setting, then the
                 * same refresh and after event in the finally block.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    boolean erreur = false;
                    M2kIhm ih = (M2kIhm) m.getRoot();
                    try
                    {
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.before);
                            if ( (ih. getM2kData().getConfigurationDeControle().getReglagesUsLength() + 1) > 3) {
                              //Afficher un message
                              String mess = res.getString("Il_n_est_pas_possible1");
                              MJOptionPane.showMessageDialog(
                                  ApplicationServeur.getApplication().getMainComponent(),
                                  mess, res.getString("Appliquer"),
                                  JOptionPane.WARNING_MESSAGE);
                              erreur = true;
                              ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventCancelled);
                              return;
                            }

                       releaseEditor();

                       ChassisEx c = (ChassisEx) ih.getChassis();

                       CalibrationSetting cs = new CalibrationSetting(c);

                       ReglageM2KEx r = (ReglageM2KEx) ih.getM2kData().
                           getConfigurationDeControle().getReglageM2K();

                       cs.createCalibrationSpeed(r);

                       ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventSuccessfull);
                    }
                    catch (Exception ae)
                    {
                      ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.eventFailed);
                      new AppliException(ae).process();
                    }
                    finally
                    {
                      if (!erreur)
                      {
                        try
                          {
                            m.setMenuActif(ButtonParamUS.this);
                            if ( (cReglagesCourant.getComponentCount() == 0) ||
                                (cReglagesCourant.
                                 getComponent(0) == cReglagesCourantVide)) {
                              majEcran();
                            }
                            m.resetDataChangedDuringReglage(true);
                            ApplicationEventServer.getInstance().newReglage(ApplyEventStatus.after);
                          }
                          catch (Exception ae)
                          {
                            new AppliException(ae).process();
                          }
                      }
                    }
                }
    }

    //Une utilisation d'un acces a reglageActif en dehors de l'editor
    /**
     *
     * <p>Description : Gère les articles du sous menu Paramètres>>Renommer</p>
     *
     */
    private class Renommer extends DAbstractAction
    {
                int rToRename = 0;

                /**
                 * A negative index gives a disabled generic entry; otherwise the label gets the
                 * setting's name, but only when the configuration has at least one setting.
                 */
                Renommer(int r)
                {
                      rToRename = r;
                      if (r < 0)
                        {
                          putValue("Name", res.getString("Renommer"));
                          this.setEnabled(false);
                        }
                      else
                      {
                        M2k m = (M2k) ApplicationServeur.getApplication();
                        M2kIhm ih = (M2kIhm) m.getRoot();
                        ConfigurationDeControleEx c = (ConfigurationDeControleEx) ih.getM2kData().getConfigurationDeControle();
                        if (c.getReglagesUsLength() > 0)
                          putValue("Name", res.getString("Renommer") + " " + c.getReglagesUs(r).getName());
                      }
                }

                /**
                 * Shows a dialog with a text field sized to the setting name's data-range length
                 * and renames the setting on OK. A name already used by a setting, including the
                 * one being renamed, is refused with a logged warning and eventCancelled. After an
                 * OK, the menu, title marker and subtitle are refreshed in the finally block.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    try
                      {
                        ApplicationEventServer.getInstance().renameReglage(ApplyEventStatus.before);

                        M2kIhm ih = (M2kIhm) m.getRoot();
                        ConfigurationDeControleEx cfg = (ConfigurationDeControleEx)ih.getM2kData().getConfigurationDeControle();
                        M2mJPanel pastillePan = new M2mJPanel();
                        M2mJPanel balayPan = new M2mJPanel();
                        JTextField nwName = null;
                        if (cfg.getReglagesUsLength()>0)
                          nwName = new JTextField(cfg.getReglagesUs(rToRename).getNameDataRange().getLength());
                        pastillePan.removeAll();
                        pastillePan.add(new JLabel(res.getString("nouveau_nom")));
                        pastillePan.add(nwName);
                        balayPan.add(pastillePan);

                        M2mJPanel message = new M2mJPanel(new BorderLayout(5, 10));
                        message.add(new JLabel("<html><P><font color=black size=5>" +
                                               res.getString("Renommer") +
                                               "</P><P><br>" +
                                               res.getString(
                                                   "choisir_nouveau_nom") +
                                               "<br></P></html>"), "Center");
                        message.add(balayPan, "South");

                        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), message, res.getString("Modification"), JOptionPane.OK_CANCEL_OPTION);

                        // Cancelling returns from the outer try, so neither the rename nor the
                        // finally refresh below runs.
                        if (ok != JOptionPane.OK_OPTION) return;

                        try
                        {
                          if (cfg.getReglagesUsLength()>0) {
                                  // The lookup by name uses the trimmed text, while setName below
                                  // receives the text as typed.
                                  ReglagesUs reg = cfg.getReglagesUs(nwName.getText().trim());
                                  if (reg!=null) {
                                      Trace.logWarn( res.getString("regUsNameAlreadyUsed") );
                                      ApplicationEventServer.getInstance().renameReglage(ApplyEventStatus.eventCancelled);
                                  } else {
                                      cfg.getReglagesUs(rToRename).setName(nwName.getText());
                                      ApplicationEventServer.getInstance().renameReglage(ApplyEventStatus.eventSuccessfull);
                                  }
                               } else {
                                  ApplicationEventServer.getInstance().renameReglage(ApplyEventStatus.eventSuccessfull);
                               }
                        }
                        finally
                        {
                              try
                              {
                                m.setMenuActif(ButtonParamUS.this);
                                m.majTitleEtoile();
                                m.updateSousTitre();
                                ApplicationEventServer.getInstance().renameReglage(ApplyEventStatus.after);
                              }
                              catch (Exception ae)
                              {
                                new AppliException(ae).process();
                              }
                        }
                      }
                    catch (Exception ae)
                      {
                        new AppliException(ae).process();
                      }
                  }
                  }

    //Une utilisation d'un acces a reglageActif en dehors de l'editor
    /**
     *
     * <p>Description : Gère les articles du sous menu Paramètres>>Supprimer</p>
     *
     */
    private class Supprimer extends DAbstractAction
    {
                int rToSuppress = 0;

                /**
                 * The label reads the setting name through M2k.getIhmStatic at construction, so
                 * the index must be valid when getActionsComboSup builds the list.
                 */
                Supprimer(int r)
                {
                      rToSuppress = r;
                      if (r < 0)
                        {
                          putValue("Name", res.getString("Supprimer"));
                          this.setEnabled(false);
                        }
                      else
                      {
                        String s = null;
                        s = M2k.getIhmStatic().getM2kData().
                            getConfigurationDeControle().getReglagesUs(
                            rToSuppress).getName();
                        putValue("Name",
                                 res.getString("Supprimer") + " " + s);
                      }
                }

                /**
                 * Releases the editor before deleting, so the setting is stopped and its component
                 * released first. The finally block updates the subtitle, makes this menu active
                 * again and refreshes the screen, which then shows the remaining active setting or
                 * the placeholder.
                 */
                protected void doActionPerformed(ActionEvent e)
                {
                    try
                    {
                      ApplicationEventServer.getInstance().deleteReglage(ApplyEventStatus.before);
                      releaseEditor();
                      supprimeReglage(rToSuppress);
                      ApplicationEventServer.getInstance().deleteReglage(ApplyEventStatus.eventSuccessfull);
                    }
                    finally
                    {
                      try
                            {

                              M2k m = (M2k) ApplicationServeur.
                                  getApplication();
                              m.updateSousTitre();
                              m.setMenuActif(ButtonParamUS.this);
                              majEcran();
                              ApplicationEventServer.getInstance().deleteReglage(ApplyEventStatus.after);
                            }
                            catch (Exception ae)
                            {
                              new AppliException(ae).process();
                            }
                    }
                }
    }

    /**
     * Supprime le reglage
     * @param rToSuppress int
     */
    static public void supprimeReglage(int rToSuppress)
    {
       // Removes a setting and keeps related state in step, in this order: an active setting is
       // stopped and deactivated, the scenario's current acquisition index is adjusted, temporary
       // files are deleted and shifted, and only then is the setting removed, so the index stays
       // valid while its files are handled. Exceptions are reported, not thrown.
       M2k m = (M2k) ApplicationServeur.getApplication();

       try
                    {

                      M2kIhmEx ih = (M2kIhmEx) m.getRoot();
                      M2kData data = ih.getM2kData();
                      ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) data.
                          getConfigurationDeControle();
                      int nbReglageUS = cdc.getReglagesUsLength();

                      if ( (cdc.getReglagesUs(rToSuppress)).getActif()) {
                        ( (TableModelManagerEx)ih.getTableModelManager()).stop();
                        ( (ReglagesUsEx) cdc.getReglagesUs(rToSuppress)).
                            desactiverReglage();
                      }

                      // Est-ce qu'on etait sur l'acquisition du reglage en cours?
                      Scenario sc = data.getAcquisition().
                          getScenario();
                      // If the acquisition index points at the deleted setting it becomes -1 and
                      // the acquisition result and its temporary file are dropped; if it points
                      // after it, it moves down by one. Deleting setting 1 while acquisition is on
                      // 2 leaves it on 1; on 0 it stays 0; -1 is left as is.
                      int numAcqui = 0;
                      numAcqui = sc.getReglageUsCour();
                      if (numAcqui >= 0) {
                        if (numAcqui == rToSuppress) {
                          //on enleve le focus des acquisitions sur ce reglage
                          sc.setReglageUsCour( -1);
                          data.getAcquisition().
                              setResultatAcquisition(null);
                          //destruction de son fichier temporaire
                          ih.supprimerFichierAcquiTmp();
                        }
                        else if (numAcqui > rToSuppress) {
                          numAcqui--; //le focus va etre decale
                          sc.setReglageUsCour(numAcqui);
                        }
                      }

                      // Temporary files are deleted for each salvo of zone 0 of the deleted
                      // setting, by setting index and salvo index.
                      int zoneEnCours = 0;
                      Rafale[] r = cdc.getReglagesUs(rToSuppress).getControle().
                          getControleZones(zoneEnCours).getRafales();
                      // Supprimer les fichiers temporaires
                      for (int i = 0; i < r.length; i++) {
                       CivaConfigurationManager.getInstance().supprimerFichierCsTmp(rToSuppress, i);
                      }

                      // Renommer les fichiers cs
                      for (int i = rToSuppress + 1; i < nbReglageUS; i++)
                        CivaConfigurationManager.getInstance().renomerFichierCsTmp(
                            i, i - 1);
                      // Removal comes last; before it, the loop above passes each later setting's
                      // files from index i to i-1, so with 4 settings and index 1 removed, 2 goes
                      // to 1 and 3 goes to 2, matching their new positions.
                      cdc.removeReglagesUs(rToSuppress);
                    }
                    catch (Exception ae)
                    {
                      new AppliException(ae).process();
                    }

    }

    /**
     * Does nothing; the work is done by the actions built in getActionsComboSup.
     */
    public void actionPerformed(ActionEvent ae)
    {
    }

    /**
     *
     * <p>Description : Tests de la gestion mémoire du menu Paramètres</p>
     *
     */

    boolean testMemoire = false;

    /**
     * Diagnostic called from getEditor on the first build when testMemoire is true. It prints
     * total and free memory, allocates 9*1024 arrays of 1024 bytes (9,437,184 bytes), prints
     * again, drops them, then repeats System.gc with a 10 ms sleep until free memory is at least
     * the value read just after dropping, and prints the elapsed milliseconds.
     */
    public void testMemoire()
    {
       long t = System.currentTimeMillis();

       System.out.println("total :" + Runtime.getRuntime().totalMemory());
       System.out.println("free :" + Runtime.getRuntime().freeMemory());

        byte[][] tab = new byte[9 * 1024][];
        for (int i = 0; i < tab.length; i++)
        {
          tab[i] = new byte[1024];
        }

        System.out.println("total :" + Runtime.getRuntime().totalMemory());
        System.out.println("free :" + Runtime.getRuntime().freeMemory());

        tab = null;

        Runtime r = Runtime.getRuntime();
        long free = r.freeMemory();
        try
        {
          long free2;
          // The loop ends only once free memory is no longer below the earlier reading; any
          // exception, such as an interrupted sleep, ends it silently.
          do
          {
            System.gc();
            Thread.currentThread().sleep(10);
            free2 = r.freeMemory();
          }
          while (free2 < free);
        }
        catch (Exception e)
        {
        }

        System.out.println("total :" + Runtime.getRuntime().totalMemory());
        System.out.println("free :" + Runtime.getRuntime().freeMemory());
        t = System.currentTimeMillis() - t;
        System.out.println("duree memoire : " + t);

    }

    /**
     *
     * <p>Description : Accesseur de l'éditeur</p>
     *
     * @return Component editor
     */
  public Component getEditor()
  {
      // The status bar is created once and kept across entries; majEcran relies on it.
      if (statusBar==null) statusBar = new SalvoStatusBar();
      new Thread(new Runnable(){
        public void run(){
          try{
            Thread.sleep(4000);
          }
          catch(Exception e){}
          System.gc();
          System.runFinalization();
          System.gc();
        }
      });


    // Entering the panel: each device starts sending parameters, onEnteringSettingPanel before is
    // sent, the parameters action starts, acquisition is switched off and isActif is set. A
    // PropertyVetoException or AppliException here is only printed and the panel is still built.
    try{

      AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().
          getAbstractUsMDevices();
      for (AbstractUsMDevice device : tabDevice) {
        device.startSendParam();
      }
      ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplyEventStatus.before);
      this.applyAction.start();

      M2k.getIhmStatic().getM2kData().setInAcquisition(false);
      isActif = true;
    }
    catch (PropertyVetoException e1) {
      e1.printStackTrace();
    }
    catch (AppliException e1) {
      e1.printStackTrace();
    }
    try{

      // The first call builds the content through majEcran and stores panGeneral as the editor;
      // later calls reuse the panel and refresh it unless getEditorDepuisAction is set.
      if (editor != null)
      {
        if (!getEditorDepuisAction)
          majEcran();
      }
      else
      {
          if (testMemoire) this.testMemoire();
          majEcran();
          editor = panGeneral;
      }
    }
    finally {
      // after and finished are sent even when majEcran throws; the exception then propagates and
      // the lines below are skipped.
      ApplicationEventServer.getInstance().onEnteringSettingPanel(ApplyEventStatus.after);
      this.applyAction.finished();
    }
    ButtonConfiguration.comeFromAcquisition=false;
    MainEditorManager.getInstance().setCurrentEditor(MainEditorList.PARAMETERS);

    // With the testHWGate option the hard-gate editor opens for device 0, which must be a
    // PantherDevice.
    if (ApplicationServeur.isOptionDefined("testHWGate")){
      HardGateEditor.showHardGateEditor((PantherDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0));
    }
    return editor;
  }

  /**
   * Refreshes the panel from the active setting and restarts acquisition for it. prepareToLaunch
   * runs before the general-parameters editor component is taken and added, or the placeholder
   * when nothing is active or the editor cannot be built; launchReglage runs after the subtitle
   * and status bar are updated. The launch part runs on both the normal and the failure path, and
   * a failure is rethrown afterwards.
   */
  private void majEcran()
  {
      Component componentToUpdate = null;
      try
      {
        ApplicationServeur.setWaitCursor();
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.
                                        getIhmStatic().getM2kData().
                                        getConfigurationDeControle();
        ReglagesUsEx r = (ReglagesUsEx) cdc.getReglageActif();

        // After a calibration, each of the first nbRaf sources gets salvo id i, with nbRaf the
        // salvo count of zone 0; with 3 salvos the sources 0, 1 and 2 get ids 0, 1 and 2. The
        // source array must hold at least that many entries.
        if (wasCalibration)
        {
          try{
            SourceManagerREx smr = (SourceManagerREx)cdc.getSourceManagerR();
            if ((r!=null)&&(r.getControle().getControleZones(0).
                                 getRafalesLength() > 0))
            {
              int nbRaf = r.getControle().getControleZones(0).
                  getRafalesLength();

              SourceR[] tabS = smr.getSourceRs();

              for (int i = 0; i < nbRaf; i++)
                tabS[i].setSalvoId(i);
            }
          } catch(PropertyVetoException pve){
            new AppliException(pve).process();
          }
          wasCalibration = false;
        }

        try
        {
          if (r != null)
          {
            prepareToLaunch( r);
            objEditorIb = r.getControle().getControleZones(0).getRafales(0).
                getParametresGeneraux();
            componentCIb = objEditorIb.getComponentEditor();

            componentToUpdate = componentCIb;
          }
          else componentToUpdate = cReglagesCourantVide;
        }
        catch (Exception ae)
        {
          // An AppliRuntimeException is not reported here; any failure deactivates the setting and
          // shows the placeholder instead of the editor.
          if (!(ae instanceof AppliRuntimeException))
            new AppliException(ae).process();
          try{
            if (r!=null) r.setActif(false);
          }
          catch(PropertyVetoException pve){new AppliException(pve).process();}

            componentToUpdate = cReglagesCourantVide; //Supprime ce panneau
        }

        if (componentToUpdate!=null)
        {
          // The component is added without clearing the container; previous content is removed by
          // releaseEditor, which the actions call before changing settings.
          cReglagesCourant.add(componentToUpdate, "Center");
          cReglagesCourant.validate();
          cReglagesCourant.repaint();
        }

        M2k m = (M2k) ApplicationServeur.getApplication();
        m.updateSousTitre();
        
        // On change la barre de status
        statusBar.getController().updateBar(r,(SourceManagerREx)cdc.getSourceManagerR(),MainEditorList.PARAMETERS);
        m.setStatusBar(statusBar);
        
      }
      catch (Throwable e)
      {
        // Failure path: for an active setting, acquisition is still launched and its pause action
        // updated, the cursor restored and the toolbar set, then the original Throwable is
        // rethrown.
        try
        {
          if (M2k.getIhmStatic().getM2kData() == null) return;
          ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.
                                          getIhmStatic().getM2kData().
                                          getConfigurationDeControle();
          ReglagesUsEx r = (ReglagesUsEx) cdc.getReglageActif();
          if (r != null)
              launchReglage(); //Lancer l'acquisition

          if (r != null && r.getControle() != null)
            ((ControleEx) r.getControle()).updateActionPauseLecture();

        }
        catch (Exception ae)
        {
            new AppliException(ae).process();
        }
        finally
        {
          ApplicationServeur.restoreCursor();
          // The main toolbar goes to this menu unless the placeholder was shown.
          if (componentToUpdate != cReglagesCourantVide)
          {
            //On change la tb principale
            M2k m2k = (M2k) ApplicationServeur.getApplication();
            m2k.setToolBarMainUser(this);
          }
         componentToUpdate = null;
        }

        throw e;
      }

      // Normal path: returns when no data is loaded, otherwise starts acquisition for the active
      // setting and updates its pause action; this follows prepareToLaunch above, which left
      // threaded update off.
      try
      {
        if (M2k.getIhmStatic().getM2kData() == null) return;
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) M2k.
                                        getIhmStatic().getM2kData().
                                        getConfigurationDeControle();
        ReglagesUsEx r = (ReglagesUsEx) cdc.getReglageActif();
        if (r != null)
            launchReglage(); //Lancer l'acquisition

        if (r != null && r.getControle() != null)
          ((ControleEx) r.getControle()).updateActionPauseLecture();

      }
      catch (Exception ae)
      {
          new AppliException(ae).process();
      }
      finally
      {
        ApplicationServeur.restoreCursor();
        if (componentToUpdate != cReglagesCourantVide)
        {
          //On change la tb principale
          M2k m2k = (M2k) ApplicationServeur.getApplication();
          m2k.setToolBarMainUser(this);
        }
       componentToUpdate = null;
      }
  }

  /**
   * Hands a setting to the download adapter, the graph source adapter and the devices. The adapter
   * is stopped and cleared first with threaded update off; the graph redraw is suspended while
   * SourceModelAdapter takes the setting and resumed in finally. A null setting only clears the
   * adapters and still sets the mechanical parameters and CMR mode. A PropertyVetoException is
   * wrapped in AppliException.
   */
  public void prepareToLaunch(ReglagesUsEx reglage) throws AppliException
  {
    try{
    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
    ddla.setThreadedUpdate(false);
    ddla.stop();
    ddla.setReglage(null);
    ddla.setParametresMecanique(null);

    try{
      // Adapter du graph
      IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
      SourceModelAdapter sma = SourceModelAdapter.getInstance();
      sma.setReglagesUs(reglage);
    }
    finally {
        IbGraphicBagEx.
            getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
    }

    // Adapter du download
    if (reglage != null)
    {
      // The setting is marked inactive while it is handed over and active again at the end, so a
      // failure in between leaves it inactive.
      reglage.setActif(false); // Indique que le reglage n'est pas sur le hard.
      ddla.setReglage(reglage);
      M2k.getIhmStatic().updateSequenceUnitConverter(reglage.getControle().
                                                   getControleZones(0).
                                                   getRafales(0).
                                                   getSequenceVraiScale());
    }

    ddla.setThreadedUpdate(false);

    if (reglage != null)
    {
      AbstractUsMDevice[] appAbstract = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

      // Every chassis device must be an MS8UsMDevice for this copy into the adapter's device
      // array.
      MS8UsMDevice[] app = new MS8UsMDevice[appAbstract.length];
      for (int numApp=0;numApp<appAbstract.length;numApp++)
      {
        app[numApp] = (MS8UsMDevice)appAbstract[numApp];
      }
      ddla.setDevice(app);
    }

    ddla.setParametresMecanique(M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique());
    SourceManagerREx s = (SourceManagerREx) M2k.getIhmStatic().getM2kData().
               getConfigurationDeControle().getSourceManagerR();

    CMR cmr = ((ChassisEx)M2k.getIhmStatic().getChassis()).getCmr();
    // The CMR is put in setting mode on every call, including a null setting.
    cmr.setModeReglage(true);

    if (reglage != null)
        reglage.setActif(true); // Indique que le reglage est sur le hard.
    }
    catch(PropertyVetoException e)
    {
      throw new AppliException(e);
    }
  }

  /**
   * Starts acquisition for the setting given to the adapter by prepareToLaunch: update, start,
   * then threaded update on. The graph redraw is suspended during these calls and resumed in
   * finally, even if they throw.
   */
  public void launchReglage()throws AppliException
  {
    try
    {
      IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
      DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
      ddla.update();
      ddla.start(); //Lancer l'acquisition
      ddla.setThreadedUpdate(true);
    }
    finally
    {
      IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedraw();
    }
  }

   /**
    * Walks application, root, data and configuration with null checks to find the active setting
    * and removes its listeners, then stops the download adapter, clears its setting and mechanical
    * parameters, and clears the graph source adapter. The adapter part runs even when nothing is
    * active.
    */
   public void stopReglage() throws AppliException, PropertyVetoException
    {
                        M2k m = (M2k) ApplicationServeur.getApplication();

                        M2kIhm ih = null;
                        if (m != null)
                          ih = (M2kIhm) m.getRoot();

                        ConfigurationDeControleEx c = null;
                        if ( (ih != null) &&
                            (ih.getM2kData() != null))
                          c = (ConfigurationDeControleEx) ih.getM2kData().
                              getConfigurationDeControle();
                        ReglagesUs rActif = null;
                        if (c != null)
                          rActif = c.getReglageActif();

                        if (rActif != null)
                        {
                          ((ReglagesUsEx)rActif).removeAllListener();
                        }

       DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
       ddla.stop();
       ddla.setReglage(null);
       ddla.setParametresMecanique(null);
      // Adapter du graph
      SourceModelAdapter sma = SourceModelAdapter.getInstance();
      if (sma != null) {
        sma.setReglagesUs(null);
      }
    }

  /**
   * Leaves the panel: sends onLeavingSettingPanel before, stops the setting, gives the editor
   * component back to its ObjEditor and empties the container. A stopReglage failure is reported
   * and does not stop the rest of the release.
   */
  public void releaseEditor()
  {
    try
    {
      ApplicationEventServer.getInstance().onLeavingSettingPanel(ApplyEventStatus.before);
      try
      {
                stopReglage();
      }
      catch (Exception ae)
      {
            new AppliException(ae).process();
      }

      if (objEditorIb != null)
      {
        // The fields are cleared before releaseComponentEditor is called, so a failure there
        // leaves no stale editor for the next release.
        final ObjEditor o = objEditorIb;
        objEditorIb = null;
        final Component c = componentCIb;
        componentCIb = null;
        o.releaseComponentEditor(c);
      }

      if (cReglagesCourant != null)
      {
        cReglagesCourant.removeAll();
      }

      if (true)
      {
        // A background thread below normal priority waits 4 seconds, then requests garbage
        // collection; an interrupted sleep is ignored.
        Thread th = new Thread()
        {
          public void run()
          {
            try
            {
              sleep(4000);
            }
            catch (Exception e)
            {
            }
            System.gc();
          }
        };
        th.setPriority(Thread.NORM_PRIORITY - 1);
        th.start();
      }
    }
    finally
    {
      // Cleanup in finally, run even when the steps above throw: the source manager is told the
      // setting is closed, the toolbar and both status bars are removed and isActif is cleared.
      // getM2kData is dereferenced here, so data must be loaded.
      M2kData m2kData = M2k.getIhmStatic().getM2kData();
      SourceManagerREx smr = (SourceManagerREx)m2kData.getConfigurationDeControle().getSourceManagerR();
      if (smr != null) {
        smr.notifySettingClosed();
      }
      M2k m2k = (M2k) ApplicationServeur.getApplication();
      m2k.setToolBarMainUser(null); //Supprimme la tb principale courante
      m2k.setCalibStatusBar(null);
      m2k.setStatusBar(null);
      this.isActif = false;
    }
  }

  /**
   * Always -1 for this menu.
   */
  public int getActionsSelected()   {      return -1;  }

  /**
   * Call when user launch disabled actions when ActionsSelected() = -1
   * @throws AppliException
   */
  public void actionPerformedWhileDisabled() throws AppliException{}

  /**
   * Call manualy info from listener on config (auto refresh)
   */
  public void requestMajEcran()
  {
    // Refreshes only when the container is empty or shows the placeholder, so an editor already on
    // screen is left as it is.
    if ( (cReglagesCourant.getComponentCount() == 0) ||
        (cReglagesCourant.
         getComponent(0) == cReglagesCourantVide)) {
      majEcran();
    }
  }

  /**
   * True between getEditor and the next releaseEditor.
   */
  public boolean isMenuActif(){
    return isActif;
  }
}
