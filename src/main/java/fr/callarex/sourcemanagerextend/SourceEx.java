package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.DimensionConverters;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.application.GroupedObject;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.sourceIndexer.IndexerFactory;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.tools.FftUtil;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Vector;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {
  transient boolean disposed = false;
  
  public static final int MAX_ECHOES = 11;
  public static String fftCursorsEndLayerName = "_A_FftCursors";
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);
  private boolean isRunning = false;

  private GradientPalette gradientPaletteAmpSource = null;
  private GradientPalette gradientPaletteDistSource = null;
  private GradientPalette gradientPaletteProfSource = null;
  
  private final int [] consumersType = new int [107];
  
  private DUnit amplitudeCourNewsUnit = null;
  private int nbFftConsumers;
  // init flag
  private boolean fftCursorsModelsCreated;
  // pour les spectres locaux possibilité de définir une plage de travail
  private double lowerFftCursor;
  private double upperFftCursor;
  
  private boolean sumChannelAvailable;
  private boolean elementaryChannelsAvailable;
  
  private boolean hasTrajSecondaire;
  // indique la dispo de données en cscan mécanique multi rafales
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
  private boolean updateEncours = false;
  private boolean checkUpdateSource = false;
  
  private DimensionConverters[] dimensionsConverters;
  private LinearConverter correctedDistanceConverterSP;
  private LinearConverter correctedDistanceConverterTD;
  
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
  private final AcqAccessorImpl.DataRef vapDataRef = AcqAccessorImpl.createDataRef();
  private ByteBuffer vapBuffer;
  private short [][] myTabPixelSeq = null;
  private int [][] myTabPixelPos = null;
  private double [] myMinOld = null;
  private double [] myMaxOld = null;
  private double myMmParPixelX = 0;
  private double myMmParPixelY = 0;
  private double [][] probePos = null;
  private double [] lastProbePos;
  private double myDeltaXmm = 0; //delta X utilisé pour passé en tableau 1D
  private double myDeltaYmm = 0; //delta Y utilisé pour passé en tableau 1D
  private final String[] labelEvals = new String[MAX_ECHOES];
  private boolean[] correctionApplicables;
  protected transient SourceManagerEx smPeer;

  private final Vector<ModelSource> measureAreas = new Vector<>();

  private DAbstractAction[] measureActions = null;
  
  private FftUtil fftUtil;
  
  public FftUtil getFftUtil(){
    return this.fftUtil;
  }

  private DAbstractAction []analyseActions = null;

  private int numZoneMesure = 1;

  private GradientPalette gradientPaletteAtt = null;

  private LinearConverter depthConverter;
  private ModelCroix modelCroixTofd;
  private ModelArrow modelArrowTofd;

  private IndexerFactory indexerFactory;

  public SourceEx() {
    disposed = false;
  }

  /**
   * The manager is looked up lazily and cached; init clears the cache so the next call looks it up
   * again.
   */
  public SourceManagerEx getSMPeer() {
    if (smPeer == null) {
      smPeer = (SourceManagerEx) SourceManager.getSourceManager(this);
    }
    return smPeer;
  }

  public void notifyConsumerBscanChannelAdded() {

    // A B-scan consumer needs a channel other than 0, so voie 1 is chosen; a veto becomes an
    // unchecked exception.
    if (getNumVoie() == 0) {
      try {
        setNumVoie(1);
      } catch (PropertyVetoException pve) {
        throw new AppliRuntimeException(pve);
      }
    }
  }

  public void notifyConsumerChanged(int tableModelSourceId, int consumersType) {
    // The id indexes a fixed array of 107 entries, so ids outside 0..106 throw.
    this.consumersType[tableModelSourceId]=consumersType;
  }

  private ModelSource createCursorFftElement() throws PropertyVetoException {
    ModelSource ms = SourcemanagerFactory.createModelSource();
    ms.setModelND(createCursorFft());
    return ms;
  }

  private PointNDImplEx createCursorFft() throws PropertyVetoException {
    PointNDImplEx cursor = new CursorFft();

    FftUtil.createMissingDimensions(cursor);

    return cursor;
  }
  private class CursorFft extends PointNDImplEx implements GroupedObject {
    public String getGroupName() {
      // Every FFT cursor of this source shares one group name, the source name plus the layer
      // suffix.
      return (getNameSrc() + fftCursorsEndLayerName);
    }
  }

  /**
   * Returns true when the first validity check vetoed and a reset was attempted, false when the
   * current indices were already valid. Every index but the salvo and gate is forced to zero on
   * reset, and an out-of-range salvo falls back to 0.
   */
  public boolean controlDataAndUpdateIfNecessary(int numRaf, int numSeq, int numTir, int numSequenceRec, int numSignalRec, int numSignal, int numPorte, int numBigle, int numSkew) throws PropertyVetoException {
    boolean maj = false;
    try {
      checkUpdateSource = true;
      controlerValiditeDonnees(numRaf, numSeq, numTir, numSequenceRec, numSignalRec, numSignal, numPorte, numBigle, numSkew);
    } catch (PropertyVetoException e) {
      try {
        maj = true;
        updateEncours = true;
        // on desactive les listeners
        PropertyChangeListener[] listeners = propertyChangeListeners.getPropertyChangeListeners();
        if (listeners != null) {
          for (int i = 0; i < listeners.length; i++) {
            this.removePropertyChangeListener(listeners[i]);
          }
        }

        // lecture du nb de portes
        int nbPortes = getSMPeer().getNbPorte(numRaf);
        
        // controle du numéro de porte pour pas être hors focus
        if (nbPortes != 0 & numPorte >= nbPortes) {
          numPorte = 0;
        }
        super.setNumPorte(numPorte);
        
        // mise à zéro de tout sauf les rafales
        super.setNumTir(0);
        super.setNumSequence(0);
        super.setNumSequenceRec(0);
        super.setNumSignalRec(0);
        super.setNumBigle(0);
        super.setNumSkew(0);
        
        //	retour à la rafale 0 si valeur de rafale hors bornes
        if (getSMPeer().getRafalesLength() <= numRaf) {
          numRaf = 0;
        }
        super.setNumRafale(numRaf);
        // The salvo is read back because the setter may adjust the value given.
        numRaf = getNumRafale();
        //	recallage du numéro de canal (existe ou existe pas)
        int numSignalCour = 0;
        if (nbPortes != 0) {
          // Voie 1 is selected only when the gate saves elementary channels but no A-scan;
          // otherwise voie 0 is kept.
          if (getSMPeer().getSaveAscanPorte(numRaf)[getNumPorte()] == false &&
              getSMPeer().getSaveVoiesElemPorte(numRaf)[getNumPorte()] == true) {
            numSignalCour = 1;
          }
        }
        super.setNumVoie(numSignalCour);

        // réactivation des listeners
        if (listeners != null) {
          // Listeners are re-added in reverse order of the array returned above.
          for (int i = listeners.length; --i>=0;) this.addPropertyChangeListener(listeners[i]);
        }

        // The second check runs on the reset values; if it still vetoes, the exception is
        // swallowed by the catch below and true is returned all the same.
        controlerValiditeDonnees(numRaf, getNumSequence(), getNumTir(),
            getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(),
            getNumBigle(), getNumSkew());

      } catch (Exception e1) {
        return maj;
      } finally {
        // Both flags are cleared in finally blocks so they never stay set after an exception.
        updateEncours = false;
      }
    } finally {
      checkUpdateSource = false;
    }
    return maj;
  }
  
  /**
   * The grid geometry is stored before the check so the updates below see the new sizes. Any
   * failure is processed, then rethrown as a PropertyVetoException carrying the original cause.
   */
  public void update(int nbLigne, int nbColonne, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne) throws PropertyVetoException {
  	this.nbLigne = nbLigne;
  	this.nbColonne = nbColonne;
  	
  	this.offsetLigne = offsetLigne;
  	this.offsetColonne = offsetColonne;
  	
  	this.pasLigne = pasLigne;
  	this.pasColonne = pasColonne;



  	try {
  		controlDataAndUpdateIfNecessary(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
  		updateAllTableModelsSource();
  		updateMeasureArea();
  		updateAttenuation();
  		updateAmplification(getTableModelSources());
  		updateDataLoss();
  	} catch (Exception ae) {
  		new AppliException(ae).process();
      PropertyVetoException pve=new PropertyVetoException(ae.getMessage(), null);
      pve.initCause(ae);
  		throw pve;
  	} 

  }


  /**
   * Position la source à sa position par défaut
   */
  public void initPosition() throws PropertyVetoException {
    // Integer.MAX_VALUE marks an unbounded axis; the column is then pinned to 0 instead of
    // centred. A bounded column outside 1..nbColonne-1 is moved to the middle, e.g. nbColonne 9
    // gives column 4.
    if (nbColonne != Integer.MAX_VALUE) {
      if (getNumCol() <= 0 || getNumCol() >= nbColonne) {
        setNumCol(nbColonne / 2);
      }
    } else {
      setNumCol(0);
    }
    if (nbLigne != Integer.MAX_VALUE) {
      if (getNumRow() <= 0 || getNumRow() >= nbLigne) {
        setNumRow(nbLigne / 2);
      }
    } else {
      setNumRow(0);
    }

    SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(this);
    double offsetX = offsetColonne;
    double scaleX = pasColonne;
    double offsetY = offsetLigne;
    double scaleY = pasLigne;
    // With both scrolling cursors present, X is their midpoint, e.g. 10 and 30 give 20, and the
    // primary coder position is left unchanged.
    if ((getModelNDCurseurScrollingDebut() != null) && (getModelNDCurseurScrollingFin() != null)) {
      double deb = ( (ModelCurseurScrolling) getModelNDCurseurScrollingDebut()).getPos();
      double fin = ( (ModelCurseurScrolling) getModelNDCurseurScrollingFin()).getPos();
      setXCour((deb + fin) / 2.);
    } else {
      if (nbColonne != Integer.MAX_VALUE) {
        setXCour(offsetX+scaleX*getNumCol());
        setPosCoderPrimary(sm.getCoderValueFromCartoIncrement(-1, getXCour()));
      } else {
        setXCour(offsetX+0);
      }
    }
    if(getSourceIntegraleAllSalvoes())
    {
      // With a single row in integral mode, Y is the centre of the salvo offsets plus the row
      // offset, e.g. offsets 2, 6 and 4 give 4 plus offsetLigne; when all offsets are equal, Y is
      // left as it was.
      if(nbLigne>1)
        setYCour(offsetY+scaleY*getNumRow());
      else
      {
        double min = sm.getOffsetCartoIncrement(0);
        double max = min;
        for(int i = 1;i<sm.getRafalesLength();i++)
        {
          if(sm.getOffsetCartoIncrement(i)<min)
            min= sm.getOffsetCartoIncrement(i);
          if(sm.getOffsetCartoIncrement(i)>max)
            max= sm.getOffsetCartoIncrement(i);
        }
        if(min!=max)
        {
          setYCour((((min+max)/2.))+offsetLigne);
        }
      }
    }
    else
    {

      if (nbLigne > 1) {
        // In TFM mode Y is computed as in the plain case, but the secondary coder position is not
        // updated.
        if (getSMPeer().isTfm(getNumRafale()))
        {
          getSMPeer().getRafales(getNumRafale()).getTFMParam();


          double offsetTFM=0;

          setYCour(offsetY+  (scaleY * getNumRow() + 0.));
        }
        else
        {
          setYCour(offsetY + scaleY * getNumRow());

        setPosCoderSecondary(sm.getCoderValueFromCartoIncrement(-1, offsetY + scaleY * getNumRow()));
        }
      } else {
        setYCour(offsetY);
        setPosCoderSecondary(0.);
      }
    }
    // Cached pixel tables and probe positions are dropped because they depend on the position just
    // set.
    setMyTabPixelPos(null);
    setMyTabPixelSeq(null);
    setProbePos(null);
    setLastProbePos(null);
    if (modelConcatProb != null) {
      modelConcatProb.init();
    }
    // Virtual and corrected positions restart from the current position, with Z at zero.
    setXCourVirtual(getXCour());
    setYCourVirtual(getYCour());
    setXCorrected3D(getXCour());
    setYCorrected3D(getYCour());
    setZCorrected3D(0.);
    updateLabels();
    updateModelTofd();
    
  	// A failure in placing the FFT cursors is processed here so it does not abort the positioning.
  	try {
  		positionFftCursors();
  	} catch (AppliException ae) {
  		ae.process();
  	}
  }

   public void init() {
		smPeer = null;
		// The FFT helper is created once and kept across later calls.
		if (fftUtil == null) {
			fftUtil = new FftUtil(this);
		}
   }
  
  transient int oldLongNumPt = -1;

    
}
