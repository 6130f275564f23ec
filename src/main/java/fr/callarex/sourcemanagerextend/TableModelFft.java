/*
 * Presents an Ascan as its FFT spectrum. getFastAccesObject takes the raw samples from the parent
 * model and, for column 1 only, passes them through the shared FftUtil. That helper must be
 * supplied with setFftUtil before any axis, peak or data call. listenToPropertyChange(true)
 * subscribes to the burst's general parameters and to the source, and it pushes the sampling
 * frequency and the raw point count into that helper. dispose drops the helper and removes those
 * listeners.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tools.FftUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class TableModelFft extends TableModelAscan implements PropertyChangeListener {

  private FftUtil fftUtil;

  public void setFftUtil(FftUtil fftUtil) {
    this.fftUtil = fftUtil;
  }

  /**
   * Set only by initializeCursorsPositions, which getPeakFrequency calls on first use, so cursor
   * positions are seeded at most once per instance unless that call throws.
   */
  private boolean cursorsInitialised ;
  public TableModelFft(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource) {
    super(dims, tableModelSourceEx, objSource);
  }


  @Override
 public double getColOffset(final int col) {
    return 0;
  }

  @Override
  public double getMaxC(final int column) {
    switch (column){
      // Column 0 is the frequency axis, whose bound comes from FftUtil. Column 1 is capped at
      // 32767, the largest short value.
      case 0: return fftUtil.getMaxX();
      case 1: return 32767;
      default:throw new IllegalStateException("unexpected column id : "+column);
    }
  }

  @Override
  public double getMinC(final int column) {

    switch (column){
      case 0: return 0;
      case 1: return 0;
      default: throw new IllegalStateException("unexpected column id : "+column);
    }
  }

  @Override
   public Object getFastAccesObject(int row, int column)
   {
     try {
     // While cursor positions are being seeded, no data is served, so the setters that run then
     // cannot trigger an FFT computation.
     if (initCursorEncours) return null;

       if(!isFftAvailable())
       {
         throw  new AppliRuntimeException();
       }
      short[] values = (short[]) super.getFastAccesObject(row, column);

      // Only column 1 is transformed; column 0 values are returned exactly as the parent model
      // gives them.
      if ( column == 1){
        values =  fftUtil.compute(values,true, sourceUS);
      }
      return values;
     }catch (AppliException e){
       throw new AppliRuntimeException(e);
     }
  }


  public double getFcMoins3Db() {
    return fftUtil.getFcMoins3Db() ;
  }

  public double getFcMoins6Db() {
    return  fftUtil.getFcMoins6Db() ;
  }

  public double getBpMoins3Db() {
    return fftUtil.getBpMoins3Db() ;
  }

  public double getBpMoins6Db() {
    return  fftUtil.getBpMoins6Db() ;
  }

  public double getPeakFrequency() {
    if (!cursorsInitialised) initializeCursorsPositions();
    return fftUtil.getPeakFrequency();
  }

  public double getAmplitude() {
    return  fftUtil.getAmplitude();
  }

  public boolean getCursorInitialised(){
    return cursorsInitialised;
  }

  private void initializeCursorsPositions()
  {
    try {
      initCursorEncours =true;
      short position;
      int column = 0;
      // The position is the midpoint of the column range. For example, a max of 100 and a min of 0
      // give 50 on column 0, and 32767 gives 16383 on column 1. The setters used skip property
      // change events.
      int len  = (int)(getMaxC(column)-getMinC(column));
      position = (short)(len);
      position = (short)(position/2);
      sourceUS.setFftFreqCourWithoutPropertyChange(position);
      column = 1;
      len  = (int)(getMaxC(column)-getMinC(column));
      position = (short)(len);
      position = (short)(position/2);
      sourceUS.setFftGainCourWithoutPropertyChange(position);
      cursorsInitialised =true;
     }
     catch(PropertyVetoException e) {
       throw new AppliRuntimeException(e);
     }
    finally {
      // Reset in finally so that data access and isFftAvailable resume even if a setter is vetoed.
      initCursorEncours = false;
    }
  }

  public void listenToPropertyChange(boolean add)
  {
    // The frequency listener is attached only when a current US setting exists. listenedPm keeps
    // the instance, so removal targets the same object even if the burst number has changed since.
    if (sm.getReglageUSCour() !=null) {
      ParametresGenerauxEx pm = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
      String propertyName = "freqNumNumberValue";

      if (add) {
        pm.addPropertyChangeListener(propertyName,this);
        listenedPm = pm;
        // The real digitising frequency is scaled by one millionth before it is handed to FftUtil;
        // values from later events are passed unscaled.
        updateFreqNum(pm.getFrequenceNumReelle()*(1. / 1000000));
      }
      else {
        if (listenedPm != null) listenedPm.removePropertyChangeListener(propertyName,this);
        listenedPm = null;
      }
    }
    if (add) {
      sourceUS.addPropertyChangeListener(this);
      // Seeds the point count immediately instead of waiting for the first source change.
      updateLargeurs();
    }
    else {
      sourceUS.removePropertyChangeListener(this);
    }

  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    String propertyName = evt.getPropertyName();
    double val;
    if (evt.getSource() instanceof ParametresGeneraux) {
      if (propertyName.equals("freqNumNumberValue")) {
        val = (Double) evt.getNewValue();
        updateFreqNum(val);
      }
    }
    else if (evt.getSource() instanceof Source) {
      if (propertyName.equals("numPorte") ||
          propertyName.equals("numRafale") ||
          propertyName.equals("numSequence") ||
          propertyName.equals("numTir") ||
          propertyName.equals("numSequenceRec") ||
          propertyName.equals("numSignalRec") ||
          propertyName.equals("numVoie")) {
        // A change of gate, burst, sequence, shot, recorded signal or channel can change the Ascan
        // length, so the point count is refreshed.
        updateLargeurs();
      }
    }
  }
  void updateFreqNum(double val)
  {
    fftUtil.setFreqNum(val);
  }
  void updateLargeurs(){
    // Uses the parent's count, not the halved override below.
    int nbPts = super.getRowCount();// nb points  du tableau d'ascan non traités;
    fftUtil.setNbPointAscan(nbPts);
  }

  @Override
  public int getRowCount(){
      int rows = super.getRowCount() ;
      // Integer halving: 1001 raw points give 500 rows.
      rows = rows/2;
      return rows;
  }

  public boolean isFftAvailable()
  {
    // Unavailable when no current setting exists or while cursor seeding runs.
    ReglagesUsEx regCour = (ReglagesUsEx) sm.getReglageUSCour();
    if (regCour ==null) return false;
    if (initCursorEncours) return false;
    return  regCour.isFftAvailable(false);
  }

  @Override
  public void dispose() throws AppliException {
    super.dispose();
    fftUtil = null;
    listenToPropertyChange(false);
  }

  private boolean initCursorEncours = false;
  private ParametresGenerauxEx listenedPm;
}
