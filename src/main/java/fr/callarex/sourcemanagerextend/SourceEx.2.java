package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DimensionConverters;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.sourcemanager.TableModelSource;
import java.util.ArrayList;

/**
 * Display source that builds its table-model-source array from the current salvo, gate and
 * acquisition settings. The array is sized by counting first and then filled in the same order.
 */
public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);

  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTir = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeq = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvo = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvo = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumul = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumul = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = null;
  private ModelConcatProb modelConcatProb = null;

  private boolean sumChannelAvailable;
  private boolean elementaryChannelsAvailable;
  private boolean hasTrajSecondaire;
  private boolean cscanMecaCcatMultiRafalesAvailable;
  private boolean adAvailable;
  private boolean mecaViewsAvailable;
  private boolean saveAD;

  private int nbLigne;
  private int nbColonne;
  private double offsetLigne;
  private double offsetColonne;
  private double pasLigne;
  private double pasColonne;
  private boolean flagPrimaryTrajInfinite = false;

  private DimensionConverters[] dimensionsConverters;

  protected transient SourceManagerEx smPeer;

  transient int oldLongNumPt = -1;

  transient int oldNumPorte = -1;

  /**
   * A appeler lors d'un changement pouvant influencer la construction des table
   * model source.
   *
   */
  public void updateAllTableModelsSource() throws AppliException {
    // evite de creer des saloperies si la source n'est pas encore attachee
    if (getTreeNode().getParent() == null) {
      return;
    }
    // The static flag is saved, then cleared for the whole rebuild. The finally block restores it
    // on every exit, including the early returns and exceptions below. The return above runs
    // before the flag is touched, so it needs no restore.
    boolean oldUpdate = TableModelSourceEx.updateTableModel;
    TableModelSourceEx.updateTableModel = false;
    try {
      M2kIhmEx m = M2k.getIhmStatic();
      // Without an IHM there is nothing to attach views to. The method returns with the flag
      // restored and no state changed.
      if (m == null) {
        return;
      }
      // With no gate on the current salvo nothing can be displayed. The availability flags keep
      // their previous values in that case.
      if (smPeer.getNbPorte(getNumRafale()) <= 0) {
        return;
      }
      // Each availability flag is reset before it is recomputed, so a flag left over from a
      // previous salvo or gate cannot leak into this one.
      saveAD = true;

      adAvailable = false;
      hasTrajSecondaire = false;
      mecaViewsAvailable = false;
      sumChannelAvailable = false;
      elementaryChannelsAvailable = false;
      cscanMecaCcatMultiRafalesAvailable = false;

      boolean doCreateModelConcatProb = false;
      TableModelCurseurBitmapAdvanced cursorWrapperProbe = null;
      boolean doCreateModelTofd = false;
      // remise a jour de l'etat des visus
      int nbSalvos = getSMPeer().getRafalesLength();
      // Displayed-salvo state is resized to the current salvo count before any view that depends
      // on it is created.
      initSalvoDisplayeds(nbSalvos);

      // The converters are cleared so they are rebuilt against the new depth range and trajectory.
      dimensionsConverters = null;
      flagPrimaryTrajInfinite = evalFlagPrimaryTrajInfinite();

      // Palettes are created only when missing, so a palette the user has already adjusted
      // survives a rebuild.
      if (getGradientPaletteAmp() == null) {
        setPaletteGradientAcquiAmplitude();
      }
      if (getGradientPaletteAtt() == null) {
        setPaletteGradientAcquiAttenuee();
      }
      if (getGradientPaletteDist() == null) {
        setPaletteGradientAcquiDistance();
      }
      if (getGradientPaletteProf() == null) {
        setPaletteGradientAcquiProfondeur();
      }

      // When raw A-scan acquisition data is present, the method stops here. The palettes are still
      // set up, but the table models are left as they are.
      if (m.getRawDataAscanAcquisitionArray() != null) {
        return;
      }
      GradientPalette gradientPaletteAmp = getGradientPaletteAmp();
      GradientPalette gradientPaletteDist = getGradientPaletteDist();
      GradientPalette gradientPaletteProf = getGradientPaletteProf();
      // rustine pour M2k 1.0.1 et avant
      if (m.getM2kData() != null && M2k.compareVersions(m.getM2kData().getVersionStr(), "1.0.1") <= 0) {
        GradientPaletteEx g = ((GradientPaletteEx) getGradientPaletteAmp());
        g.getTableModel().setIndiceColorSpecial(null);
        g.getTableModel().setColorSpecial(null);
        g.initializeFull();
        g = ((GradientPaletteEx) getGradientPaletteDist());
        g.getTableModel().setIndiceColorSpecial(null);
        g.getTableModel().setColorSpecial(null);
        g.initializeFull();
      }
      boolean isPostbuild = isPostbuild();
      boolean isPostBuildMixed = isPostbuildMixed();
      int nbEchoCour = 0;
      // The gate count was already checked above, so this block always runs when reached. It is
      // kept as a guard around the per-gate lookups that index by numPorte.
      if (smPeer.getNbPorte(getNumRafale()) > 0) {
        int numPorte = getNumPorte();
        int minBeginsPt = smPeer.getGateMinBeginsPt(this);
        int maxEndsPt = smPeer.getGateMaxEndsPt(this);
        // This is the gate span in points. For example, gates starting at 100 and ending at 612
        // give 512.
        int newLongNumPt = maxEndsPt - minBeginsPt;
        if (oldNumPorte != numPorte || oldLongNumPt != newLongNumPt) {
          oldLongNumPt = newLongNumPt;
          oldNumPorte = numPorte;
        }

        // The distance palette range follows the gate span, so distance C-scans use the same point
        // limits as the gates.
        GradientPaletteUtil.initRangePalette((GradientPaletteEx) getGradientPaletteDist(), minBeginsPt, maxEndsPt);
        double[] depth = smPeer.updateSourceDepthRange(this);
        updateDepthConverter(depth[0], depth[1]);
        // nbEchoCour is the echo count of the current gate. Views below switch between
        // one-child-per-echo (count > 1) and mono-echo or replay layouts (count 0 or 1).
        nbEchoCour = getSMPeer().getNbEchoPorte(getNumRafale())[numPorte];
      }
      // The UT path is available if any wave type reports reception. This gates the corrected
      // views.
      boolean[] utPathAvailables = isUTPathReceptionAvailable(getNumRafale());
      boolean utPathAvailable = false;
      for (int typeOnde = 0; typeOnde < utPathAvailables.length; typeOnde++) {
        if (utPathAvailables[typeOnde]) {
          utPathAvailable = true;
          break;
        }
      }

      // nbTMSource must equal the number of slots the creation code below consumes, branch for
      // branch. Every "+= n" here has a matching run of numTMSource increments further down.
      // Changing one side without the other misaligns indices or overruns the array, and the
      // overrun surfaces as an AppliException from the catch below.
      int nbTMSource = 0;

      boolean amplitude = false;
      boolean distance = false;
      boolean sourceInt = getSourceIntegraleAllSalvoes();

      // These three per-gate flags decide most of the views. They are indexed by the current gate
      // of the current salvo.
      saveAD = getSMPeer().getSaveADPorte(getNumRafale())[getNumPorte()];
      sumChannelAvailable = getSMPeer().getSaveAscanPorte(getNumRafale())[getNumPorte()];
      elementaryChannelsAvailable = getSMPeer().getSaveVoiesElemPorte(getNumRafale())[getNumPorte()];
      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 3;
        }
        // A TFM or ATFM salvo turns off the A-scan and sum-channel views, whatever the gate
        // settings say. The depth converter and palette are then switched to TFM.
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 10;
          saveAD = false;
          sumChannelAvailable = false;
          updateDepthConverterAndPaletteTFM();
        }
      } else {
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 2;
          saveAD = false;
          sumChannelAvailable = false;
          updateDepthConverterAndPaletteTFM();
        }
      }
      // The corrected peak C-scans need saved A-scan data and a UT path, and are never built in
      // post-build or mixed post-build mode.
      boolean pickCorrectedAvailable = (saveAD && utPathAvailable && !isPostbuild && !isPostBuildMixed);
      if (saveAD) {
        distance = true;
        amplitude = true;
        adAvailable = true;
        mecaViewsAvailable = true;

        nbTMSource += 2;
        // These 2 slots match the two alarm views created later whenever the editor plugin service
        // is present. The test must stay the same as the one at creation time.
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
          GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
          if (listPlugin != null) {
            nbTMSource += 2;
          }
        }
        if (!sourceInt) {
          nbTMSource += 3;
          nbTMSource += 3;
          nbTMSource += 1;
          nbTMSource += 1;
        }
        if (pickCorrectedAvailable && !sourceInt) {
          nbTMSource += 4;
          nbTMSource += 4;
        }
        if (!sourceInt) {
          nbTMSource += 2;
        }
        if (nbSalvos > 1 && sourceInt) {
          nbTMSource += 2;
        }

      }
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        mecaViewsAvailable = true;
        if (!sourceInt) {
          nbTMSource += 7;
        }
      }
      if (saveAD) {
        nbTMSource += 1;
      }
      if (sumChannelAvailable) {
        nbTMSource += 1;
      }
      if (elementaryChannelsAvailable) {
        if (!sourceInt) {
          nbTMSource += 1;
        }
        // With only elementary channels saved, the displayed channel is forced to 1, since the sum
        // channel cannot be shown.
        if (!sumChannelAvailable) {
          setNumVoie(1);
        }
      }

      if (sumChannelAvailable && utPathAvailable) {
        if (!sourceInt) {
          nbTMSource += 4;
        }
        if (!isPostbuild&&!isPostBuildMixed) {
          if (!sourceInt) {
            nbTMSource += 4;
            nbTMSource += 4;
          }
        }
        if (sourceInt) {
          nbTMSource += 6;
        }
        else {
          nbTMSource += 4;
        }
      }
      // When A-scan display is on for this gate, mechanical views are turned off. This overrides
      // the settings made above.
      if (getSMPeer().getVisuAscanPorte(getNumRafale())[getNumPorte()]) {
        mecaViewsAvailable = false;
      }

      hasTrajSecondaire = false;
      // With a single line there is no secondary trajectory, so the 2D views counted above are
      // removed from the total. This must mirror the nbLigne > 1 block that creates them.
      if (nbLigne < 2) {
        if (!sourceInt) {
          if (amplitude) {
            nbTMSource -= 1;
          }
          if (distance) {
            nbTMSource -= 1;
          }
        }

        if (evalFlagPrimaryTrajTemporal() && saveAD) {
          nbTMSource -= 2;
        }
        else {
          if (!sourceInt) {
            if (saveAD) {
              nbTMSource -= 2;
            }
          }
        }

      }
      else {
        if (!sourceInt) {
          if (getSMPeer().isATfm(getNumRafale())) {
            nbTMSource += 2;
          }
          if (getSMPeer().isTfm(getNumRafale()) ||
              getSMPeer().isATfm(getNumRafale())) {
            nbTMSource += 2;
          }
        }
      }

      if (!sourceInt) {
        nbTMSource += 3;
      }

      // This array may be replaced just below when plugins add editor views. Those views go at the
      // end, after nbTMSource built-in slots.
      TableModelSourceEx tms[] = new TableModelSourceEx[nbTMSource];
      ArrayList<TableModelCurseurWrapper> curseursWrapper = new ArrayList<TableModelCurseurWrapper>();

      if (ApplicationServeur.getAppliPluginsSupport() != null) {
        GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
        if (listPlugin != null) {

          // The extra size counts plugins whose editor is displayed. Slots are then filled from
          // the last index down, once for each plugin with a non-null display name.
          int nbTM_new = 0;
          for (int i = 0; i < listPlugin.length; i++) {
            if (((EditorExtendPlugin) listPlugin[i]).isEditorDisplay()) {
              nbTM_new += 1;
            }
          }
          if (nbTM_new != 0) {

            tms = new TableModelSourceEx[nbTMSource + nbTM_new];
            for (int i = 0; i < listPlugin.length; i++) {
              EditorExtendPlugin e = (EditorExtendPlugin) listPlugin[i];

              if (e.getEditorDisplayName() != null) {
                tms[(nbTMSource + nbTM_new - 1)] = new TableModelSourceEx(this, e);
                String name = ((EditorExtendPlugin) listPlugin[i]).getEditorDisplayName();
                tms[(nbTMSource + nbTM_new - 1)].setName(getNameSrc() + name);
                nbTM_new -= 1;
              }
            }
          }
        }
      }

      int nbActuel = getTableModelSourcesLength();
      boolean destroy = false;
      // A change in view count forces a full rebuild. The same happens when slot 0 does not match
      // the channel state: type 16 is the channel A-scan, expected first only when saveAD is off
      // and sum or elementary channels are on.
      if (tms.length != nbActuel) {
        destroy = true;
      }
      else {
        if (nbActuel > 0) {
          TableModelSource tm = getTableModelSources(0);
          if (tm != null && tm.getType() != 16 &&
              (sumChannelAvailable || elementaryChannelsAvailable)) {
            destroy = true;
          }
          if (tm != null && tm.getType() == 16 &&
              !sumChannelAvailable && !elementaryChannelsAvailable) {
            destroy = true;
          }

        }
      }
      // Scrolling links on the 2D zoom interval are dropped before views are rebuilt or reused, so
      // none keep pointing at discarded models.
      if (getModelNDIntervalZoom2D() != null) {
        ((ModelIntervalZoom2D) getModelNDIntervalZoom2D()).removeAllModelScrolling();
      }
      if (destroy) {
        destroyTableModelsSource();
      }
      else {
        // On the reuse path, existing views are copied slot by slot. A view whose type is invalid
        // for the current post-build mode is destroyed and nulled, so the creation code below
        // recreates that slot.
        for (int i = 0; i < nbActuel; ++i) {
          tms[i] = (TableModelSourceEx) getTableModelSources(i);
          if (tms[i].isTypeValid(isPostbuild)) {
            tms[i].destroyAndUpdateRecursif();
            if (tms[i].getTableModelCurseurWrapper() != null) {
              boolean probe = ((TableModelCurseurBitmapAdvanced) tms[i].getTableModelCurseurWrapper())
                  .getMustCreateProbe();
              // Cursor wrappers of reused views are recreated with the same probe flag.
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tms[i], this, probe));
            }
          }
          else {
            tms[i].destroy();
            tms[i] = null;
          }
        }
      }
      // From here each block creates its view only if its slot is still null, then advances
      // numTMSource. Reused views stay untouched, and the slot order must match both the count
      // above and the order on the previous pass.
      int numTMSource = 0;
      if (saveAD) {
        // Slot 0 is the A-scan when A-scan data is saved. The reuse test at the top relies on
        // this.
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              99, -1, null);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_NAME);
        }
        numTMSource += 1;
      }
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                16, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_NAME);

            // The channel A-scan carries one child view: its FFT.
            TableModelSourceEx subtms[] = new TableModelSourceEx[1];
            subtms[0] = new TableModelSourceEx(this, 18, -1, null);
            subtms[0].setName(getNameSrc() + TableModelSourceEx.ASCAN_FFT_NAME);
            subtms[0].setTitreComplet(TableModelSourceEx.ASCAN_FFT_NAME);

            tms[numTMSource].setTableModelSources(subtms);
          }
          numTMSource += 1;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                92, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CORRECTED_SOUNDPATH_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CORRECTED_SOUNDPATH_NAME);
          }
          numTMSource += 1;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                93, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CORRECTED_TRUEDEPTH_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CORRECTED_TRUEDEPTH_NAME);
          }
          numTMSource += 1;
        }

        if (sumChannelAvailable) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                72, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CUMUL_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CUMUL_NAME);
          }
          numTMSource += 1;
        }

        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            if (isPostbuild&&!isPostBuildMixed) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  22, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_NAME);
            }
            else {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  12, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_NAME);
            }
          }
          numTMSource += 1;
        }

        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            if (isPostbuild&&!isPostBuildMixed) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  21, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_NAME);
            }
            else {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  11, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_NAME);
            }
          }
          numTMSource += 1;
        }

        if (sumChannelAvailable && utPathAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  24, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
              // Each corrected V-scan view owns a cursor model registered as a model source. The
              // model is created only together with the view, while its US settings are refreshed
              // on every pass through the non-null check below.
              ModelSource model = SourcemanagerFactory.createModelSource();
              modelCurseurVscanRedresseAcquiSeq = new ModelCurseurVscanRedresseAcqui(this, model, new String[] {
                  "D_X_sequenceCorrected",
                  "D_Y_sequenceCorrected"
              }, tmSrc);
              model.setModelND(modelCurseurVscanRedresseAcquiSeq);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeq != null) {
              modelCurseurVscanRedresseAcquiSeq.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  58, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvo = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvo != null) {
              modelCurseurVscanRedresseAcquiSeqSalvo.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  73, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedMulti", "D_Y_salvoLinearCorrectedMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoMulti = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoMulti != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  60, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedCumul", "D_Y_salvoLinearCorrectedCumul" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoCumul = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoCumul != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoCumul.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  75, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedCumulMulti", "D_Y_salvoLinearCorrectedCumulMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  23, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              modelCurseurVscanRedresseAcquiTir = new ModelCurseurVscanRedresseAcqui(this, model, new String[] {
                  "D_X_shotCorrected",
                  "D_Y_shotCorrected"
              }, tmSrc);
              model.setModelND(modelCurseurVscanRedresseAcquiTir);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTir != null) {
              modelCurseurVscanRedresseAcquiTir.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  59, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvo = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvo != null) {
              modelCurseurVscanRedresseAcquiTirSalvo.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  74, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedMulti", "D_Y_salvoAngularCorrectedMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoMulti = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoMulti != null) {
              modelCurseurVscanRedresseAcquiTirSalvoMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  61, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedCumul", "D_Y_salvoAngularCorrectedCumul" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoCumul = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoCumul != null) {
              modelCurseurVscanRedresseAcquiTirSalvoCumul.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  76, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedCumulMulti", "D_Y_salvoAngularCorrectedCumulMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoCumulMulti != null) {
              modelCurseurVscanRedresseAcquiTirSalvoCumulMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          // The two 3D views are added whenever sumChannel and the UT path are present, with or
          // without sourceInt. Both cases are counted in the +6 and +4 totals above.
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                38, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_3D_NAME);
          }
          numTMSource += 1;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                37, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_3D_NAME);
          }
          numTMSource += 1;

          // The eight corrected sum C-scans exist only outside post-build modes, matching the two
          // "+= 4" above.
          if (!isPostbuild&&!isPostBuildMixed) {
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    55, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    64, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    54, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }

            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    63, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    57, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    66, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    56, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    65, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
          }
        }

      }

      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                96, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_PROFILE_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_PROFILE_NAME);
          }
          numTMSource++;
        }
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                84, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_NAME);
          }
          numTMSource++;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                94, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_CORRECTED_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_CORRECTED_NAME);
            // The corrected T-scan registers two model sources: the cursor model and the reference
            // segment model. Both use the same dimension names.
            ModelSource model = SourcemanagerFactory.createModelSource();
            ModelCurseurTscanRedresseAcqui _mcrTmpL = new ModelCurseurTscanRedresseAcqui(this,
                model, new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected" }, tmSrc);
            _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
            model.setModelND(_mcrTmpL);
            addModelSources(model);
            model = SourcemanagerFactory.createModelSource();
            ModelTscanRefSegmentAcqui modelSeg = new ModelTscanRefSegmentAcqui(this,
                model, new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected" }, tmSrc);
            modelSeg.setReglagesUs(getSMPeer().getReglageUSCour());
            model.setModelND(modelSeg);
            addModelSources(model);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                90, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_MECA_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_MECA_NAME);
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                86, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_ECHO_DYN_X_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_ECHO_DYN_X_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                87, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_ECHO_DYN_Y_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_ECHO_DYN_Y_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                88, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_3D_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                85, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_TFM_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_TFM_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                95, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_TFM_CORRECTED_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_TFM_CORRECTED_NAME);
          }
          numTMSource++;
        }
      }
      else {
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                104, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_MULTI_MODE_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_MULTI_MODE_NAME);
          }
          numTMSource++;
        }
      }
      // The sourceInt case was not counted for the elementary-channel B-scan, so it must not be
      // created then.
      if (elementaryChannelsAvailable && !sourceInt) {
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              13, -1, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_VOIE_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_VOIE_NAME);
        }
        numTMSource += 1;
      }
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                14, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_BSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_BSCAN_NAME);
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

            TableModelSourceEx subtms[] = new TableModelSourceEx[1];
            subtms[0] = new TableModelSourceEx(this, 14, -1, gradientPaletteAmp);
            subtms[0].setScrolling(true);
            subtms[0].setName(getNameSrc() + TableModelSourceEx.BSCAN_BSCAN_NAME + " Scrolling");
            subtms[0].setTitreComplet(TableModelSourceEx.BSCAN_BSCAN_NAME + " Scrolling");
            tms[numTMSource].setTableModelSources(subtms);
          }
          // The TOFD model is created later only when the channel B-scan slot is actually used on
          // this pass.
          doCreateModelTofd = true;
          numTMSource += 1;
        }
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                15, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_DSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_DSCAN_NAME);
          }
          numTMSource += 1;
        }
      }

      if (amplitude) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            // The multi-echo view is rebuilt when its child count no longer matches the echo
            // count. For example, going from 3 echoes to 2 replaces the parent and all children.
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteAmp);
              tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                // In this one branch the echo children use the post-build type whenever
                // isPostbuild is true, without checking the mixed flag.
                if (isPostbuild) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      27, i, gradientPaletteAmp);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      7, i, gradientPaletteAmp);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                // Child 0 is the live view. Children 1 to nbReplay are the gate replays, so the
                // child array holds nbReplay + 1 entries.
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      27, 0, gradientPaletteAmp);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      7, 0, gradientPaletteAmp);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        27, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        7, 0, gradientPaletteAmp);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              // A view kept from a multi-echo or replay layout is reset toward mono-echo. When the
              // reset returns null, the block below creates a fresh view.
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      27, 0, gradientPaletteAmp);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      7, 0, gradientPaletteAmp);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                // Mono-echo views carry a single scrolling copy of themselves as their child.
                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 27, 0,
                      gradientPaletteAmp);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 7, 0,
                      gradientPaletteAmp);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        // The alarm view is created for every amplitude case, including sourceInt. This is the
        // slot added by the "+1 when saveAD" term.
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              71, 0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + "alarm");
          tmSrc.setTitreComplet("alarm");
        }

        numTMSource += 1;
        // This must use the same plugin-service test as the count above, or the two alarm slots
        // would be counted and not filled, or filled and not counted.
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
          GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
          if (listPlugin != null) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this, 82, 0,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + "alarm");
              tmSrc.setTitreComplet("alarm");
            }
            numTMSource += 1;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this, 83, 0,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + "alarm cscan");
              tmSrc.setTitreComplet("alarm cscan");
            }
            numTMSource += 1;
          }
        }

        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                80, 0, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + "histogramme");
            tmSrc.setTitreComplet("histogramme");
          }
          numTMSource += 1;
        }

        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              81, 0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + "essential_parameters");
          tmSrc.setTitreComplet("essential_parameters");
        }
        numTMSource += 1;

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  50,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE);

              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  50, echoId, gradientPaletteAmp);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  67,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  67, echoId, gradientPaletteAmp);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      if (distance) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteDist);
              tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      28, i, gradientPaletteDist);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      8, i, gradientPaletteDist);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      28, 0, gradientPaletteDist);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      8, 0, gradientPaletteDist);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        28, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        8, 0, gradientPaletteDist);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      28, 0, gradientPaletteDist);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      8, 0, gradientPaletteDist);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 28, 0,
                      gradientPaletteDist);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 8, 0,
                      gradientPaletteDist);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME + " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  52,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  52, echoId, gradientPaletteDist);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  69,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  69, echoId, gradientPaletteDist);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      if (amplitude) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1,
                  gradientPaletteAmp);
              tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      25, i, gradientPaletteAmp);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      3, i, gradientPaletteAmp);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      25, 0, gradientPaletteAmp);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      3, 0, gradientPaletteAmp);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        25, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        3, 0, gradientPaletteAmp);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      25, 0, gradientPaletteAmp);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      3, 0, gradientPaletteAmp);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);

                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 25, 0,
                      gradientPaletteAmp);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 3, 0,
                      gradientPaletteAmp);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  51,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE);

              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  51, echoId, gradientPaletteAmp);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);

            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  68,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  68, echoId, gradientPaletteAmp);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      if (distance) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteDist);
              tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      26, i, gradientPaletteDist);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      4, i, gradientPaletteDist);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      26, 0, gradientPaletteDist);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      4, 0, gradientPaletteDist);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        26, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        4, 0, gradientPaletteDist);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      26, 0, gradientPaletteDist);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      4, 0, gradientPaletteDist);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 26, 0,
                      gradientPaletteDist);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 4, 0,
                      gradientPaletteDist);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME + " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  53,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  53, echoId, gradientPaletteDist);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  70,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  70, echoId, gradientPaletteDist);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }

      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                97, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_1D_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                102, -1,
                gradientPaletteProf);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }

        if (getSMPeer().isTfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                89, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_1D_NAME);
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                100, -1,
                gradientPaletteProf);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_1D_PROFONDEUR_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_1D_PROFONDEUR_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }
      }
      else {
        if (getSMPeer().isTfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                105, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_MULTI_MODE_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_MULTI_MODE_1D_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }
      }

      // With more than one line, the 2D (XY) C-scans are built and hasTrajSecondaire is set.
      if (nbLigne > 1) {
        // In circular control, the concatenated amplitude views get no scrolling child or probe
        // cursor. The slot itself is still consumed.
        boolean controleCirculaire = getReglagesUs().getControle().getReperePiece().getControleFace();
        if (amplitude) {
          hasTrajSecondaire = true;
          if (nbEchoCour > 1) {
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        31, i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        1, i, gradientPaletteAmp);
                  }
                  tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + "_" +
                      i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              // The concatenated view has one extra leading child, the scrolling view, before the
              // per-echo children. Its expected child count is therefore nbEchoCour + 1.
              if (tms[numTMSource] == null ||
                  nbEchoCour + 1 != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                TableModelSourceEx subtms[] = new TableModelSourceEx[(nbEchoCour + 1)];
                int type = 19;
                if (isPostbuild&&!isPostBuildMixed) {
                  type = 29;
                }
                if (!controleCirculaire) {
                  subtms[0] = new TableModelSourceEx(this, type, -1, gradientPaletteAmp);
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                                    TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                                    " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                                            " Scrolling");
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(subtms[0], this, true));
                }
                for (int i = 0; i < nbEchoCour; ++i) {
                  TableModelSourceEx tmsEcho;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho = new TableModelSourceEx(this,
                        29,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho = new TableModelSourceEx(this,
                        19, i,
                        gradientPaletteAmp);
                  }
                  tmsEcho.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                      "_" + i);
                  tmsEcho.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                      " " +
                      res.getString("echonum") +
                      (i + 1));
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmsEcho, this, true));
                  subtms[(i + 1)] = tmsEcho;
                }
                tmSrc.setTableModelSources(subtms);
              }
              numTMSource += 1;
            }

            if (nbSalvos > 1 && sourceInt) {

              if (tms[numTMSource] == null ||
                  nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        35,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        33,
                        i, gradientPaletteAmp);
                  }
                  tmsEcho[i].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      "_" + i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }

          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (!sourceInt) {

              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteAmp);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        31, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        1, 0, gradientPaletteAmp);
                  }
                  tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          31, 0, gradientPaletteAmp);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          1, 0, gradientPaletteAmp);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        31, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        1, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this, 31, 0,
                        gradientPaletteAmp);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 1, 0,
                        gradientPaletteAmp);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
              }
              numTMSource += 1;
            }

            if (!sourceInt) {
              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteAmp);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        29, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        19, 0, gradientPaletteAmp);
                  }
                  tmsReplay[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          29, 0, gradientPaletteAmp);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          19, 0, gradientPaletteAmp);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        29, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        19, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  if (!controleCirculaire) {
                    curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                    if (isPostbuild&&!isPostBuildMixed) {
                      subtms[0] = new TableModelSourceEx(this,
                          29, 0, gradientPaletteAmp);
                    }
                    else {
                      subtms[0] = new TableModelSourceEx(this, 19, 0,
                          gradientPaletteAmp);
                    }
                    subtms[0].setScrolling(true);
                    subtms[0].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME + " Scrolling");
                    subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        " Scrolling");
                    curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(subtms[0], this, true));
                    tms[numTMSource].setTableModelSources(subtms);
                    // The concatenated-probe model is created after the loop only when a
                    // concatenated mono-echo view with a probe cursor was built on this pass.
                    doCreateModelConcatProb = true;
                  }
                }
              }
              numTMSource += 1;
            }

            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (sourceInt) {
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        35, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        33, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        35, 0, gradientPaletteAmp);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        33, 0,
                        gradientPaletteAmp);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
                numTMSource += 1;
              }
            }

          }
        }
        if (distance) {
          hasTrajSecondaire = true;
          if (nbEchoCour > 1) {
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        32, i, gradientPaletteDist);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        2, i, gradientPaletteDist);
                  }
                  tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME + "_" +
                      i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {

                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                TableModelSourceEx subtms[] = new TableModelSourceEx[(nbEchoCour + 1)];
                int type = 20;
                if (isPostbuild&&!isPostBuildMixed) {
                  type = 30;
                }
                subtms[0] = new TableModelSourceEx(this, type, -1, gradientPaletteAmp);
                subtms[0] = new TableModelSourceEx(this, 20, -1,
                    gradientPaletteAmp);
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                    " Scrolling");
                for (int i = 0; i < nbEchoCour; ++i) {
                  TableModelSourceEx tmsEcho;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho = new TableModelSourceEx(this,
                        30,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho = new TableModelSourceEx(this,
                        20, i,
                        gradientPaletteAmp);
                  }
                  tmsEcho.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                      "_" + i);
                  tmsEcho.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmsEcho, this, true));
                  subtms[(i + 1)] = tmsEcho;
                }
                tmSrc.setTableModelSources(subtms);
              }
              numTMSource += 1;
            }

            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;

              if (sourceInt) {
                if (tms[numTMSource] == null ||
                    nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1,
                      gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                  for (int i = 0; i < nbEchoCour; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsEcho[i] = new TableModelSourceEx(this,
                          36,
                          i, gradientPaletteDist);
                    }
                    else {
                      tmsEcho[i] = new TableModelSourceEx(this,
                          34,
                          i, gradientPaletteDist);
                    }
                    tmsEcho[i].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                        "_" + i);
                    tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                        " " +
                        res.getString("echonum") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsEcho);
                }
                numTMSource += 1;
              }
            }

          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (!sourceInt) {

              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        32, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        2, 0, gradientPaletteDist);
                  }
                  tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          32, 0, gradientPaletteDist);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          2, 0, gradientPaletteDist);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        32, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        2, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this, 32, 0,
                        gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 2, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME + " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
              }
              numTMSource += 1;
            }

            if (nbReplay > 0) {
              if (!sourceInt) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        20, 0, gradientPaletteDist);
                  }
                  tmsReplay[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          30, 0, gradientPaletteDist);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          20, 0, gradientPaletteDist);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
                numTMSource += 1;
              }

            }
            else if (!sourceInt) {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (!sourceInt) {
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        20, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 20, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME + " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                  doCreateModelConcatProb = true;
                }
                numTMSource += 1;
              }
            }

            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;
              if (sourceInt) {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        34, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        34, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");

                  tms[numTMSource].setTableModelSources(subtms);
                }

                numTMSource += 1;
              }
            }

          }
        }


        if (!sourceInt) {

          if (getSMPeer().isATfm(getNumRafale())) {
            hasTrajSecondaire = true;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  98, -1,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_2D_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_2D_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;

            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  103, -1,
                  gradientPaletteProf);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;
          }

          if (getSMPeer().isTfm(getNumRafale()) ||
              getSMPeer().isATfm(getNumRafale())) {
            hasTrajSecondaire = true;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  91, -1,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_2D_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_2D_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;

            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  101, -1,
                  gradientPaletteProf);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_2D_PROFONDEUR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_2D_PROFONDEUR_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;
          }
        }

      }
      else {
        // With a single line and a non-temporal primary trajectory, only the multi-salvo
        // concatenated views are added. These apply only for sourceInt with more than one salvo.
        if (!evalFlagPrimaryTrajTemporal()) {
          if (amplitude) {
            if (nbEchoCour > 1) {
              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;
                if (sourceInt) {
                  if (tms[numTMSource] == null ||
                      nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                    TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        0, -1,
                        gradientPaletteAmp);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                    for (int i = 0; i < nbEchoCour; ++i) {
                      if (isPostbuild&&!isPostBuildMixed) {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            35,
                            i, gradientPaletteAmp);
                      }
                      else {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            33,
                            i, gradientPaletteAmp);
                      }
                      tmsEcho[i].setName(getNameSrc() +
                          TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME
                          + "_"
                          + i);
                      tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                          " " + res.getString("echonum") +
                          (i + 1));
                    }
                    tmSrc.setTableModelSources(tmsEcho);
                  }
                  numTMSource += 1;
                }
              }

            }
            else {

              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;
                if (sourceInt) {
                  if (tms[numTMSource] != null) {
                    tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                  }
                  if (tms[numTMSource] == null) {
                    TableModelSourceEx tmSrc;
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                          35, 0, gradientPaletteAmp);
                    }
                    else {
                      tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                          33, 0, gradientPaletteAmp);
                    }
                    tmSrc.setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                    if (isPostbuild&&!isPostBuildMixed) {
                      subtms[0] = new TableModelSourceEx(this,
                          35, 0, gradientPaletteAmp);
                    }
                    else {
                      subtms[0] = new TableModelSourceEx(this,
                          33, 0,
                          gradientPaletteAmp);
                    }
                    subtms[0].setScrolling(true);
                    subtms[0].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                        " Scrolling");
                    subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                        " Scrolling");
                    tms[numTMSource].setTableModelSources(subtms);
                  }
                  numTMSource += 1;
                }
              }

            }
          }
          if (distance) {
            if (nbEchoCour > 1) {

              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;

                if (sourceInt) {
                  if (tms[numTMSource] == null ||
                      nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                    TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        0, -1,
                        gradientPaletteDist);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                    for (int i = 0; i < nbEchoCour; ++i) {
                      if (isPostbuild&&!isPostBuildMixed) {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            36,
                            i, gradientPaletteDist);
                      }
                      else {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            34,
                            i, gradientPaletteDist);
                      }
                      tmsEcho[i].setName(getNameSrc() +
                          TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME
                          + "_"
                          + i);
                      tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                          " " + res.getString("echonum") +
                          (i + 1));
                    }
                    tmSrc.setTableModelSources(tmsEcho);
                  }
                  numTMSource += 1;
                }
              }

            }
            else {

              if (nbSalvos > 1 && sourceInt) {
                cscanMecaCcatMultiRafalesAvailable = true;

                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        34, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        34, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
                numTMSource += 1;
              }

            }
          }
        }
      }
      if (amplitude && !sourceInt) {
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              49, 0, gradientPaletteDist);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_ECHO_DYN_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_ECHO_DYN_NAME);
        }
        numTMSource++;
      }

      if (!sourceInt) {
        if (tms[numTMSource] == null) {
          // The three corrected 3D views are created together, advancing the index inside the
          // assignment. They are created only when the first of the three slots is empty, so all
          // three are reused or recreated as a group.
          TableModelSourceEx tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              77,
              0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
          tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              78, 0,
              gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
          tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              79, 0,
              gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.DSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.DSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
        }
      }

      if (doCreateModelConcatProb) {
        ModelSource model = SourcemanagerFactory.createModelSource();
        modelConcatProb = new ModelConcatProb(this, new String[] {"D_distance_primary_concat",
            "D_distance_secondary_concat" });
        model.setModelND(modelConcatProb);
        addModelSources(model);
      }

      // Axis dimension names come from the scenario's primary and secondary trajectories.
      ScenarioEx s = (ScenarioEx) ((M2kIhmEx) M2kIhm.getM2kIhm(this)).getM2kData().getAcquisition().getScenario();
      String dimX = s.getPrimaryTrajectoryNameDimension();
      String dimY = s.getSecondaryTrajectoryNameDimension();

      // Both cursors take the corrected cursor models as they stand after this pass. A model not
      // created in this pass or an earlier one is passed as null.
      TableModelCurseur tmc = new TableModelCurseur(this,
          nbLigne, nbColonne,
          offsetLigne, offsetColonne,
          pasLigne, pasColonne,
          dimX, dimY,
          modelCurseurVscanRedresseAcquiTir, modelCurseurVscanRedresseAcquiSeq,
          modelConcatProb,
          modelCurseurVscanRedresseAcquiTirSalvo,
          modelCurseurVscanRedresseAcquiSeqSalvo, modelCurseurVscanRedresseAcquiTirSalvoCumul,
          modelCurseurVscanRedresseAcquiSeqSalvoCumul, modelCurseurVscanRedresseAcquiTirSalvoMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoMulti, modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti);
      String srcSuffixe = "_" + getNameSrc() + "_A";
      DataDimension dimensions[] = new DataDimension[2];
      // The frequency dimension is looked up per source through the "_<name>_A" suffix. The FFT
      // gain dimension is shared.
      dimensions[0] = DimensionManager.getDimensionById("D_frequency" + srcSuffixe);
      dimensions[1] = DimensionManager.getDimensionById("D_gainFft");
      tmc.setFftDimensions(dimensions);
      ((NamedObject) tmc).setName(getNameSrc() + TableModelSourceEx.CURSEUR_NAME);
      setTableModelCurseur(tmc);

      TableModelCurseur tmcDelta = new TableModelCurseur(this,
          nbLigne, nbColonne,
          offsetLigne, offsetColonne,
          pasLigne, pasColonne,
          dimX, dimY,
          modelCurseurVscanRedresseAcquiTir, modelCurseurVscanRedresseAcquiSeq,
          modelConcatProb,
          modelCurseurVscanRedresseAcquiTirSalvo,
          modelCurseurVscanRedresseAcquiSeqSalvo, modelCurseurVscanRedresseAcquiTirSalvoCumul,
          modelCurseurVscanRedresseAcquiSeqSalvoCumul, modelCurseurVscanRedresseAcquiTirSalvoMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoMulti, modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti);
      tmcDelta.setFftDimensions(dimensions);
      // The delta cursor has index 1 and measures relative to the main cursor.
      tmcDelta.setIndice(1);
      tmcDelta.setCurseurOrigine(tmc);
      tmcDelta.setName(getNameSrc() + TableModelSourceEx.CURSEUR_NAME + "Mesure");
      setTableModelCurseurDelta(tmcDelta);

      if (doCreateModelTofd) {
        createModelTofd();
      }
      updateModelTofd();
      // The new array replaces the source's list only after both cursors and the TOFD model are
      // set.
      setTableModelSources(tms);

      MonitorObservatorMulti2000.CumulPeak.getInstance();

      // Cursor wrappers are bound to the new main cursor and to their views only on a full
      // rebuild.
      if (destroy) {
        for (TableModelCurseurWrapper tmcw : curseursWrapper) {
          TableModelSourceEx tms2 = tmcw.getTableModelSource();
          tmcw.setTableModelCurseur(tmc);
          tmcw.setName(getNameSrc() + TableModelSourceEx.CURSEUR_WRAPPER_NAME + "_" + tms2.getIdString());
          tms2.setTableModelCurseurWrapper(tmcw);
        }
      }

      // Index properties are refired after the rebuild so that listeners pick up the new views.
      firePropertyChange("numRafale", null, new Integer(getNumRafale()));
      firePropertyChange("numSequence", null, new Integer(getNumSequence()));
      firePropertyChange("numTir", null, new Integer(getNumTir()));
      firePropertyChange("numSequenceRec", null, new Integer(getNumSequenceRec()));
      firePropertyChange("numSignalRec", null, new Integer(getNumSignalRec()));
      firePropertyChange("numVoie", null, new Integer(getNumVoie()));
      firePropertyChange("numSkew", null, new Integer(getNumSkew()));
      firePropertyChange("numBigle", null, new Integer(getNumBigle()));

      // Salvos of setting type 8 also get a profile model source.
      if (getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale()).getParametresGeneraux().
          getTypeReglage() == 8) {
        ModelSource model = SourcemanagerFactory.createModelSource();
        ModelProfileAPWIAcqui modelProfile = new ModelProfileAPWIAcqui(this, getReglagesUs());
        model.setModelND(modelProfile);
        addModelSources(model);
      }
    }
    catch (Exception e) {
      // Any failure, including an index overrun from a count mismatch, is rethrown as an
      // AppliException. The finally block still restores the update flag.
      throw new AppliException(e);
    }
    finally {
      TableModelSourceEx.updateTableModel = oldUpdate;
    }
  }
}
