package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.ViewersMenuBuilder;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tools.FftUtil;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SourceEx extends Source
                   implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable
{
private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);

private int nbFftConsumers;
private boolean fftCursorsModelsCreated;
private double lowerFftCursor;
private double upperFftCursor;

private boolean sumChannelAvailable;
private boolean elementaryChannelsAvailable;
private boolean hasTrajSecondaire;

private class CursorFft extends PointNDImplEx implements GroupedObject 
{
	public String getGroupName() {
		return getNameSrc() + fftCursorsEndLayerName;
	}
}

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

/**
 * Returns one short per echo of the given gate at position x (and y with a secondary trajectory),
 * or null when the accessor, grid, echo counts or indexes are missing or invalid.
 */
public short[] getValuesAtPosition(float x, float y, int type, int indicePorte, int indiceRafale, int indiceSeq,
                                   int indiceTir, int indiceSeqRec, int indiceTirRec, AcqAccessor.ResultRequest resRequest)
    throws AppliException
{
  AcqAccessor accessor = getSMPeer().getAcqAccessor();
  if (accessor == null)
    return null;
  if ((indiceSeq < 0) || (indiceTir < 0))
    return null;

  short offset = 0;
  short particularValue = 0;

  // Types 9 and 23 use Short.MAX_VALUE as the value for echoes without data, type 8 uses 1; any
  // other type throws.
  switch (type) {
  case 9:
    particularValue = Short.MAX_VALUE;
    {
      boolean rcPresentWithoutDisplay = false;
      PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
      if (pluginsSupport != null) {
        GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
        // Only the first registered acquisition control plugin is consulted.
        if ((listPlugin != null) && (listPlugin[0] != null) && (((AcquisitionControlePlugin) listPlugin[0]).getVisuAcqui() != true)) {
          rcPresentWithoutDisplay = true;
        }
      }

      M2kIhmEx m = M2k.getIhmStatic();
      // No values are produced when raw A-scan acquisition data exist or when the acquisition
      // plugin does not display acquisition.
      if ((m.getRawDataAscanAcquisitionArray() != null) || (rcPresentWithoutDisplay)) {
        return null;
      }

      Porte porte = getPorte();
      double debutMs = porte.getDebuts(getShotAbsoluId());
      // The gate start is converted to points and rounded into a short, so a start beyond 32767
      // points wraps around; the offset is then added to every value read.
      offset = (short) Math.round(getParametresGeneraux().convertMsToPoint0(debutMs));
      // The digitization delay is added only when the gate start is not synchronised and the
      // general parameters enable it.
      if (porte.getSynchroStart() == 0) {
        ParametresGenerauxEx pgen = getParametresGeneraux();
        if (pgen.getPriseEnCompteRetardNumBalayage()) {
          offset += pgen.getRetardNumerisationBalayagePts();
        }
      }
      break;
    }
  case 23:
    particularValue = Short.MAX_VALUE;
    break;
  case 8:
    particularValue = 1;
    break;
  default:
    throw new UnsupportedOperationException("only amplitude and distance data type are supported!");
  }
  float[] cartoPositions = null;
  if (accessor.getGridAxisTab() == null)
    return null;
  if (accessor.getHasTrajSecondaire())
    cartoPositions = new float[] {
      x,y
    };
  else
    cartoPositions = new float[] {
      x
    };
  int[] nbEchoesPerGate = getSMPeer().getNbEchoPorte(indiceRafale);
  if (nbEchoesPerGate == null)
    return null;
  ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
  // -2 is passed for bigle and skew indexes; only the logical salvo, sequence and shot indexes are
  // filled from the arguments.
  consign.bigleIndex = -2;
  consign.skewIndex = -2;
  consign.indexerBase = new ElectronicIndexerUT();
  consign.indexerBase.indexLogical.indexSalvo = indiceRafale;
  consign.indexerBase.indexLogical.indexSequence = indiceSeq;
  consign.indexerBase.indexLogical.indexShot = indiceTir;
  consign.indexerBase.indexLogical.indexSequenceBuild = indiceSeqRec;
  consign.indexerBase.indexLogical.indexShotBuild = indiceTirRec;
  int[] shots = getSMPeer().getControleZone().getAbsolutePhysicalShotsIds(consign);
  ReconstructionEx rec = (ReconstructionEx) getSMPeer().getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().
      getReconstruction();
  int[] shotsPerSeqRec = null;
  int[][] shotsRebuiltIdInData = null;
  // With a reconstruction both rebuilt indexes must be non-negative; without one they are passed
  // on unchecked and shotsPerSeqRec stays null.
  if (rec != null) {
    if ((indiceSeqRec < 0) || (indiceTirRec < 0))
      return null;
    shotsPerSeqRec = rec.getNbSignauxParSequence();
    shotsRebuiltIdInData = new int[1][1];
  }
  // indicePorte must be a valid index into nbEchoesPerGate, otherwise this throws
  // ArrayIndexOutOfBoundsException.
  int nbEchos = nbEchoesPerGate[indicePorte];
  short[] values = new short[nbEchos];
  // Pre-filling means every echo holds the marker value unless a short is actually read for it.
  Arrays.fill(values, particularValue);
  for (int indiceEcho = 0; indiceEcho < nbEchos; ++indiceEcho) {
    int idInData = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, (indiceSeqRec), (indiceTirRec), shotsPerSeqRec);
    vapDataRef.init(type, idInData, 1, -1, null, 1);
    if (shotsRebuiltIdInData != null)
      shotsRebuiltIdInData[0][0] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, (indiceSeqRec), (indiceTirRec), shotsPerSeqRec);
    int[] tl = new int[1];
    // The older accessor returns no trigger count, so it is set to 1 by hand to pass the check
    // below.
    if (accessor instanceof AcqAccessorImplOld) {
      vapBuffer = ((AcqAccessorImplOld) accessor).getData(cartoPositions, vapDataRef, shots, shotsRebuiltIdInData, vapBuffer, getNumPorte());
      tl[0] = 1;
    }
    else {
      vapBuffer = accessor.getData(cartoPositions, vapDataRef, shots, shotsRebuiltIdInData, vapBuffer, null, tl, resRequest);
    }
    // A null buffer stops the loop; echoes not yet read keep the marker value set by Arrays.fill.
    if (vapBuffer == null)
      break;
    vapBuffer.clear();
    int triggersLength = tl[0];
    // Each request asks for one position, so any trigger count other than 1 makes the whole result
    // unusable and the method returns null rather than a partial array.
    if (triggersLength != 1)
      return null;
    // skip the position coordinates preceding the value
    vapBuffer.getFloat();
    if (accessor.getHasTrajSecondaire()) {
      vapBuffer.getFloat();
    }
    // Reads a value only when at least the 2 bytes of a short remain after the coordinates;
    // otherwise the echo keeps the marker value set for the type.
    if (vapBuffer.limit() - vapBuffer.position() >= 2)
      values[indiceEcho] = (short) (vapBuffer.getShort() + offset);
    else
      values[indiceEcho] = particularValue;
  }
  return values;
}

/**
 * Shared across calls and reinitialised per echo; the buffer below is reused and may be replaced
 * by the accessor, so calls must not run concurrently.
 */
private final AcqAccessorImpl.DataRef vapDataRef = AcqAccessorImpl.createDataRef();

private ByteBuffer vapBuffer;


protected transient SourceManagerEx smPeer;


private FftUtil fftUtil;


public void xmlEvent(XmlEvent xev) {
  switch (xev.getId()) {
  case 1:
    init();
    break;
  default:
    break;
  }
}

transient boolean disposed = false;

public void dispose() {
  disposed = true;
  debugDisposed.Info("SourceEx").param(getName());
}

/**
 * Logs an error through the disposal monitor when already disposed, then still returns the flag.
 */
public boolean isDisposed() {
  checkDisposed();
  return disposed;
}

MonitorDebug debugDisposed = MonitorDebug.getInstanceMonitor("DebugDisposed").setEnable(false);

protected void checkDisposed() {
  if (disposed) {
    debugDisposed.Error("SourceEx").param(getName());
  }
}

/**
 * Listeners and models are released inside try so that dispose() in finally marks the source
 * disposed even when a veto exception is turned into an AppliException.
 */
public void destroy() throws AppliException
{
  try {
    if (smPeer != null)
      removePropertyChangeListener(smPeer);
    smPeer = null;
    setTableModelCurseur(null);
    setTableModelCurseurDelta(null);
    setModelNDCurseurScrollingDebut(null);
    setModelNDCurseurScrollingFin(null);
    destroyTableModelsSource();
    setModelSources(null);
    modelCurseurVscanRedresseAcquiSeq = null;
    modelCurseurVscanRedresseAcquiSeqSalvo = null;
    modelCurseurVscanRedresseAcquiSeqSalvoCumul = null;
    modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = null;
    modelCurseurVscanRedresseAcquiSeqSalvoMulti = null;
    modelCurseurVscanRedresseAcquiTir = null;
    modelCurseurVscanRedresseAcquiTirSalvo = null;
    modelCurseurVscanRedresseAcquiTirSalvoCumul = null;
    modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = null;
    modelCurseurVscanRedresseAcquiTirSalvoMulti = null;
    setGradientPaletteAmp(null);
    setGradientPaletteAtt(null);
    setGradientPaletteDist(null);
    setGradientPaletteProf(null);
  } catch (PropertyVetoException pve) {
    throw new AppliException(pve);
  } finally {
    dispose();
  }
}

private void destroyTableModelsSource() throws AppliException
{
  try {
    setTableModelCurseur(null);
    // Every table model source is cast to TableModelSourceEx; another subtype would throw
    // ClassCastException.
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      ((TableModelSourceEx) getTableModelSources(i)).destroy();
    }
    setTableModelSources(null);
    // Walks backwards because removeModelSources shifts the later indexes.
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      if (getModelSources(i).getModelND() != null
          && getModelSources(i).getModelND() instanceof ModelCurseurVscanRedresseAcqui) {
        removePropertyChangeListener((ModelCurseurVscanRedresseAcqui) getModelSources(i).getModelND());
        removeModelSources(i);
      }
    }
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      if (getModelSources(i).getModelND() != null
          && getModelSources(i).getModelND() instanceof ModelConcatProb) {
        removeModelSources(i);
      }
    }
    setModelSources(null);
  } catch (PropertyVetoException pve) {
    throw new AppliException(pve);
  }
}

/** Number following "Source_" in the source name, or -1 if none. */
public int getOccNum() {
  String str = getNameSrc();
  String keyWord = "Source_";
  int indexOf = str.indexOf(keyWord);
  if (indexOf < 0)
    return -1;
  try {
    return Integer.parseInt(str.substring(indexOf + keyWord.length()));
  } catch (NumberFormatException e) {
    return -1;
  }
}

/**
 * Both cursors are created together, so finding one CursorFft is taken as both being present;
 * missing dimensions are then added and the cursors repositioned every time.
 */
private void createMissingFftCursorsModelSources() throws AppliException
{
  try {
    if (!hasModelCursorFFT()) {
      ModelSource ms = createCursorFftElement();
      addModelSources(ms);
      fftUtil.setCursor1((PointNDImplEx) ms.getModelND());
      ms = createCursorFftElement();
      addModelSources(ms);
      fftUtil.setCursor2((PointNDImplEx) ms.getModelND());
    }
    FftUtil.createMissingDimensions(fftUtil.getCursor1());
    FftUtil.createMissingDimensions(fftUtil.getCursor2());
    positionFftCursors();
  } catch (PropertyVetoException e) {
    throw new AppliException(e);
  }
}

private boolean hasModelCursorFFT() {
  for (int i = 0; i < getModelSourcesLength(); i++) {
    if (getModelSources(i).getModelND() instanceof CursorFft)
      return true;
  }
  return false;
}

private void destroyFftCursorsModelSources() throws AppliException
{
  ModelSource modelSource = null;
  try {
    // The cursor positions are saved before the models are removed.
    lowerFftCursor = fftUtil.getCursor1().getValue(0);
    upperFftCursor = fftUtil.getCursor2().getValue(0);
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      modelSource = getModelSources(i);
      if (modelSource.getModelND() instanceof CursorFft) {
        modelSource.setModelND(null);
        removeModelSources(i);
      }
    }
  } catch (PropertyVetoException e) {
    throw new AppliException(e);
  }
}

/**
 * Reference count of FFT users: the first call creates the cursor models, later calls only
 * reposition them.
 */
public void addFftConsumer() throws AppliException {
  nbFftConsumers++;
  if (nbFftConsumers < 0)
    throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers);
  if (!fftCursorsModelsCreated) {
    createMissingFftCursorsModelSources();
    fftCursorsModelsCreated = true;
  } else {
    positionFftCursors();
  }
}

/**
 * The cursor models are removed only when the last consumer leaves; calling this more often than
 * addFftConsumer throws IllegalStateException.
 */
public void removeFftConsumer() throws AppliException {
  nbFftConsumers--;
  if (nbFftConsumers < 0)
    throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers);
  if (!fftCursorsModelsCreated)
    throw new IllegalStateException("flag fftCursorsModelsCreated should be true : " + fftCursorsModelsCreated);
  if (nbFftConsumers == 0) {
    destroyFftCursorsModelSources();
    fftCursorsModelsCreated = false;
  }
}

/** Returns the amplitude model for a distance type and the other way round. */
public M2kModel getAmplitudeDistanceAlternativeM2kModel(int m2kModelType) {
  int alternativeType = -1;
  switch (m2kModelType) {
  case 1: alternativeType = 2; break;
  case 2: alternativeType = 1; break;
  case 3: alternativeType = 4; break;
  case 4: alternativeType = 3; break;
  case 5: alternativeType = 6; break;
  case 6: alternativeType = 5; break;
  case 7: alternativeType = 8; break;
  case 8: alternativeType = 7; break;
  case 9: alternativeType = 10; break;
  case 10: alternativeType = 9; break;
  case 19: alternativeType = 20; break;
  case 20: alternativeType = 19; break;
  case 25: alternativeType = 26; break;
  case 26: alternativeType = 25; break;
  case 27: alternativeType = 28; break;
  case 28: alternativeType = 27; break;
  case 29: alternativeType = 30; break;
  case 30: alternativeType = 29; break;
  case 31: alternativeType = 32; break;
  case 32: alternativeType = 31; break;
  case 33: alternativeType = 34; break;
  case 34: alternativeType = 33; break;
  case 35: alternativeType = 36; break;
  case 36: alternativeType = 35; break;
  default:
    return null;
  }
  return (M2kModel) getTableModelSourceByType(alternativeType, -1, -1, -1);
}

public M2kSourceManager getM2kSourceManager() {
  return getSMPeer();
}

public int getOwnerM2kSideId() {
  return 2;
}

private TableModelSource tmSourceEditor = null;

/**
 * Stores the table model found for the viewer so that createEditor, setMask and
 * getClassReplacementAuthorized act on it; returns this source as the factory.
 */
public EditorFactory getEditorFactory(int universalViewerId, int echoId, int replayId, int ampDistId, int horVertId,
                                      int scrollId) {
  int viewerId = ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(universalViewerId, this);
  tmSourceEditor = getTableModelSourceByType(viewerId, echoId, replayId, scrollId);
  return this;
}

/**
 * The stored model is used once and cleared, so a second call without a new getEditorFactory shows
 * the "no editor" message and returns null.
 */
public Component createEditor() {
  if (tmSourceEditor == null) {
    MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("noEditorAvailable"));
    return null;
  }
  Component c = ((TableModelSourceEx) tmSourceEditor).createEditorFull(true, true);
  tmSourceEditor = null;
  return c;
}

public void setMask(int mask) {
  if (tmSourceEditor == null)
    return;
  ((TableModelSourceEx) tmSourceEditor).maskEditorFactory = mask;
}

public String getEditorName() {
  return null;
}

public Class getClassReplacementAuthorized() {
  if (tmSourceEditor == null)
    return null;
  return ((TableModelSourceEx) tmSourceEditor).getClassReplacementAuthorized();
}

public void showAvailableViewers(ActionEvent e) {
  ViewersMenuBuilder builder = new ViewersMenuBuilder();
  builder.createPopupMenu(e, this, -1, false);
}

public String getName() {
  return getNameSrc();
}

public boolean isPostbuild() {
  return getSMPeer().isPostbuild(getNumRafale());
}

public boolean isPostbuildMixed() {
  return getSMPeer().isPostbuildMixed(getNumRafale());
}

public boolean isTfm() {
  return getSMPeer().isTfm(getNumRafale());
}

public boolean isTfmOriented() {
  return getSMPeer().isTfmOriented(getNumRafale());
}

public boolean isSumChannelAvailable() {
  return sumChannelAvailable;
}

/**
 * For a source integrating all salvoes, true if any salvo of the first control zone has cumulative
 * sums; otherwise only the salvo of this source is checked.
 */
public boolean isCumulSumsAvailable() {
  SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
  ReglagesUs reg = sm.getReglageUSCour();
  Rafale[] rafales = reg.getControle().getControleZones(0).getRafales();
  if (rafales == null) {
    return false;
  } else if (getSourceIntegraleAllSalvoes() == true) { 
    for (int i=0; i<rafales.length; i++) {
      if (((RafaleEx)rafales[i]).isCumulSumsAvailable() == true)
        return true;
    }
    return false;
  }
  return ((RafaleEx)rafales[getNumRafale()]).isCumulSumsAvailable();
}


public boolean hasVisuGate() {
  return getPorte().getVisuAscan();
}

public boolean[] isUTPathReceptionAvailable(int raf) {
  RafaleEx rafCour = getSMPeer().getRafales(raf);
  boolean[] utPathAvailable = rafCour.isUTPathAvailable();
  return utPathAvailable;
}

public boolean hasUTPathReceptionAvailable(int salvoId) {
  if (isPostbuild()) return false;
  boolean[] pathAvailables = isUTPathReceptionAvailable(salvoId);
  for (int i=0; i<pathAvailables.length; i++) {
    if (pathAvailables[i]) return true;
  }
  return false;
}

/**
 * In replay the stored flag alone decides; live, the first device of the chassis must also report
 * elementary channels.
 */
public boolean isElementaryChannelsAvailable(boolean allVoie) {
  if (isPostbuild()) return false;
  if (M2k.isRelecture == true)
    return elementaryChannelsAvailable;
  MS8UsMDevice device = (MS8UsMDevice) M2kIhm.getM2kIhm(this).getChassis().getAbstractUsMDevices(0);
  return (device.isVoiesElemAvailable() && elementaryChannelsAvailable);
}

public boolean hasTrajSecondaire() {
  return hasTrajSecondaire;
}

}
