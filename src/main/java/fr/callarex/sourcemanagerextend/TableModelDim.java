package fr.callarex.sourcemanagerextend;

import EDU.oswego.cs.dl.util.concurrent.Mutex;

import fr.ralbetor.amplification.IAmplification;
import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.amplification.IAmplificationDelegate;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.attenuation.IAttenuable;
import fr.ralbetor.attenuation.IAttenuableConverter;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.support.GradientPaletteInterface;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Base dimensioned table model bound to one ultrasound source; subclasses supply rows, columns and
 * display. The type codes used below are the ones returned by the associated TableModelSourceEx.
 */
public class TableModelDim extends DCloneableAbstractTableModel
    implements DimensionedModel, DimensionedTableModel,
                GradientPaletteInterface,IAnalyseTableModel,IAttenuable, IAmplification {

  public TableModelSource getTableModelSource() {
    return tableModelSourceEx;
  }


  private String name;

  public void setName(final String n) {
    name = n;
  }

  @Override
  public String getName() {
    return name;
  }

  protected String[] dims;

  /** Les {@link fr.ralbetor.dimension.DataDimension} associes a chaque colonne.<br>
   * Ils sont calcules a la volee par {@link #initDimensions()}.
   */
  protected DataDimension[] dataDims;
  /**
   * Le TableModelSource auquel est associé le TableModelDim.
   */
  protected TableModelSourceEx tableModelSourceEx;

  transient protected SourceManagerEx sm;
  protected SourceEx sourceUS;

  protected DefPortesEx defPortes;

  /** Construit un TableModelDim à partir d'un {@link fr.callarex.sourcemanager.TableModelSource}.

   * @param newColumns Un tableau de {@link String} contenant les id des dimensions (cf {@link fr.ralbetor.dimension.DataDimension)}).
   * @param tableModelSource Le {@link fr.callarex.sourcemanager.TableModelSource} auquel le TableModelDim est associé.
   * @param us Le param de la SourceUS concernée
   */

  public TableModelDim( final String[] newColumns, final TableModelSourceEx tableModelSource, final Object us ) {
    dims = newColumns;
    tableModelSourceEx = tableModelSource;
    sourceUS = null;
    defPortes=null;

    // The cast fails with ClassCastException unless us is a SourceEx. The constructor also needs a
    // source manager and a rafale for the source's rafale number, or it throws
    // NullPointerException.
    sourceUS = (SourceEx)us;
    sm = (SourceManagerEx)SourceManager.getSourceManager(sourceUS);
    defPortes = (DefPortesEx)sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getDefPortes();
  }

  /**
   * Change les dimensions de la TableModel
   * @param newDims les id des DataDimension
   */
  public void setDimensions( final String[] newDims ) {

    dims = newDims;
    initDimensions();
  }

  public void setDataDimensions(final DataDimension[] dataDimensions) {
    this.dataDims = dataDimensions;
    updateDimensionsId();
  }

  /**
   * Met à jour {@link #dims} à partir de la liste de {@link DataDimension} de {@link #dataDims}.
   */
  private void updateDimensionsId() {
    // dims is reset to null when dataDims is null or empty, so a later initDimensions would throw
    // NullPointerException until setDimensions is called.
    this.dims = null;
    if (this.dataDims != null && this.dataDims.length >= 1) {
      this.dims = new String[ this.dataDims.length ];
      for (int i=0; i < this.dims.length; i++) {
       this.dims[i] = this.dataDims[i].getId();
      }
    }
  }

  /** A surcharger dans les clases derivees. */
  protected void initDimensions() {

    // Each id is resolved by DimensionManager; an unknown id leaves whatever that lookup returns
    // in the slot.
    dataDims = new DataDimension[ dims.length ];
    for( int i= 0; i< dims.length; i++ ) {
      dataDims[i] = DimensionManager.getDimensionById( dims[i] );
    }
  }

  /** Retourne le nombre de {@link fr.ralbetor.dimension.DataDimension} considérées.
      Initialise les dimensions si dataDims n'a pas encore été initialisé.
  */
  @Override
  public int getDimensionsLength() {

    // Lazy initialisation: dims must be non-null by the first call.
    if( dataDims == null ) {
      initDimensions();
    }

    return dataDims.length;
  }

  /** Retourne une des {@link fr.ralbetor.dimension.DataDimension} à l'indice donné.
      Si une des dimensions n'a pas encore été initialisée, initialise les dimensions
      avant de continuer.

      @param indx L'indice de la DataDimension voulue.
  */
  @Override
  public DataDimension getDimensions( final int indx ) {

    if( dataDims == null ) {

      initDimensions();
    }

    return dataDims[indx];
  }


  /** Retourne toutes les {@link fr.ralbetor.dimension.DataDimension} associées à ce modèle.
      Si les dimensions n'ont pas encore été initialisées, le font
      avant de continuer.
  */
  @Override
  public DataDimension[] getDimensions() {

    if( dataDims == null ) {
      initDimensions();
    }
    // Every full read of the dimensions flags the source model for a table update.
    if( tableModelSourceEx != null ) {
      tableModelSourceEx.setUpdateTM(true);
    }

    return dataDims;
  }
  /** Retourne une des {@link fr.ralbetor.dimension.DataDimension} associées à ce modèle.
      L'identification se fait par le nom de la dimension.
      Si une dimension n'est pas trouvée, une exception est lancée.
  */
  @Override
  public DataDimension getDimensions( final String dimName ) {

    DataDimension result = null;

    // Matches on the dimension name, not the id, and stops at the first match. dataDims is not
    // initialised lazily here, so calling this before any other getter throws
    // NullPointerException.
    for( int i= 0; i< dataDims.length && result == null; i++ ) {
      if( dataDims[i].getName().compareTo( dimName ) == 0 ) {

        result = getDimensions( i );
      }
    }

    if( result == null ) {

      throw new DimensionRuntimeException( "La dimension " + dimName + "n'éxiste pas dans le point" + toString() );
    }

    return result;
  }

  /** Retourne l'indice de la colonne possédant la {@link fr.ralbetor.dimension.DataDimension} demandée.

      @param id L'id de la {@link fr.ralbetor.dimension.DataDimension} recherchée.
  * @throws DimensionRuntimeException if no {@link DataDimension} found with <code>id</code> specified.
  *
  */
  @Override
  public int getDimensionIndex( final String id ) {

    int result = -1;
    // Matches on the id and returns the first matching column; no match throws instead of
    // returning -1.
    for( int i= 0; i< dataDims.length && result == -1; i++ ) {
      if( dataDims[i].getId().compareTo( id ) == 0 ) {

        result = i;
      }
    }

    if( result == -1 ) {

      throw new DimensionRuntimeException( "La dimension " + id + " n'éxiste pas dans " + toString() );
    }

    return result;
  }


  /** Retourne la {@link fr.ralbetor.dimension.DataDimension} pour une colonne donnée.
      Non supporté ici : lève une exception, à implémenter par les classes dérivées.

      @param col  Le numéro de la colonne dont on veut récupérer la {@link fr.ralbetor.dimension.DataDimension}.
  */
  @Override
  public DataDimension getColDimension(final int col) {

    throw new AppliRuntimeException("A implémenter par classe étenude");
  }

  @Override
  public DataDimension getRowDimension(final int row) {

    throw new AppliRuntimeException("A implémenter par classe étenude");
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Class getColumnClass(final int columnIndex) {
    return null;
  }

  /**
   * Returns the number of rows in the model. <code>A JTable</code> uses this method to determine how many rows it
   * should display. This method should be quick, as it is called by <code>JTable</code> quite frequently.
   *
   * @return the number of rows in the model
   * @see #getColumnCount
   */
  @Override
  public int getRowCount() {
    return 0;
  }

  /**
   * Returns the number of columns in the model. A <code>JTable</code> uses this method to determine how many columns it
   * should create and display by default.
   *
   * @return the number of columns in the model
   * @see #getRowCount
   */
  @Override
  public int getColumnCount() {
    return 0;
  }

  /**
   * Returns the value for the cell at <code>column</code> and <code>row</code>.
   *
   * @param row the row whose value is to be queried
   * @param column the column whose value is to be queried
   * @return the value Object at the specified cell
   */
  @Override
  public Object getValueAt(final int row, final int column) {
    return null;
  }

  @Override
  public String getColumnName(final int column) {
    return "Colonne :" + column;
  }

  /**
   * Returns true if the cell at <code>rowIndex</code> and <code>columnIndex</code> is editable. Otherwise, <code>setValueAt</code>
   * on the cell will not change the value of that cell.
   *
   * @param rowIndex the row whose value to be queried
   * @param columnIndex the column whose value to be queried
   * @return true if the cell is editable
   * @see #setValueAt
   */
  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    return false;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return null;
  }

  public void setEqualTo(final Object value) {
    throw new AppliRuntimeException("Mthode_non_support_e");
  }


  /** La GradientPalette associée au model.
      Retourne null tant que l'on a pas implémenté cette possiblité.
  */

  @Override
  public GradientPalette getGradientPalette() {
    return null;
  }

  protected int convertMsToPoint0(final double val) {



    // Converts a time value to a point index through the rafale's general parameters, rounded to
    // the nearest integer. For example 12.6 points gives 13.
    try{


      Rafale rafale = sm.getRafales(sourceUS.getNumRafale());
      // With no rafale for the source's rafale number, the result is point 0 rather than an error.
      if( rafale == null ) {
        return 0;
      }

      M2mUnitConverter pgen = (M2mUnitConverter) rafale.getParametresGeneraux();
      return (int)Math.round(pgen.convertMsToPoint0(val));
    }
    catch( ConversionException ce ) {
      throw new AppliRuntimeException(ce);
    }

  }

  /** Retourne la valeur de décalage de départ des données.
   * <br>
   * Valeur de calcul pour affichage correct de la position des curseurs.<br>
   * Renvoit 0 si il n'y a pas de décalage, sinon le retard de numérisation. <br>
   */
  protected double getDecalage() {

    // No offset if any context is missing, or if the source's gate exists and has a non-zero
    // synchro start. A gate number beyond the defined gates does not block the offset.
    if (defPortes == null || sourceUS == null || sm.getReglageUSCour() == null ||
       (sourceUS.getNumPorte() < defPortes.getPortesLength() &&
        defPortes.getPortes(sourceUS.getNumPorte()).getSynchroStart() != 0)) {
      return 0;
    }

    ParametresGeneraux pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
    // Types 92 and 93 always apply the digitisation delay. Other types apply it only when the scan
    // option asks for it.
    if (tableModelSourceEx != null &&
            (tableModelSourceEx.getType() == 92 ||
             tableModelSourceEx.getType() == 93)) {
      return pgen.getRetardNumerisation();
    }
    if (pgen.getPriseEnCompteRetardNumBalayage()) {
        return pgen.getRetardNumerisation();
    } else {
        return 0;
    }
  }

  /** Retourne true si l'on est en acquisition. */
  protected boolean getEnAcquisition() {
    if (sourceUS != null && M2kIhm.getM2kIhm(sourceUS) != null) {
      M2kData m = M2kIhm.getM2kIhm(sourceUS).getM2kData();
      if (m != null) {
        return m.getAcquisition().getScenario().getEnAcquisition();
      }
    }
    return false;
  }

  private final Mutex disposeMutex = new Mutex();
  private boolean disposed = false;

  @Override
  public void dispose() throws AppliException {

    // The flag is set under the same mutex as display(), so a display in progress finishes before
    // disposal takes effect. If interrupted, the model stays undisposed.
    try {
      acquireDisposeMutex();
      disposed = true;
      releaseDisposeMutex();
    }
    catch( InterruptedException e ) { /* Interruption ignorée. */ }
  }

  @Override
  public String[] getAnalyseDimensions() {
    return dims;
  }

  @Override
  public String getAnalyseNameSource() {
    return sourceUS.getTitreAff();
  }

  @Override
  public String getAnalyseNameVue() {
    return tableModelSourceEx.getTitreComplet();
  }

  @Override
  public Object getAnalyseSource() {
    return sourceUS;
  }

  @Override
  public Object getAnalyseTableModelSource() {
    return tableModelSourceEx;
  }

  @Override
  public String getAnalyseUnitDatas() {
    String unit = null;
    try {
      // Distance types report the current sound-path unit. Amplitude types report the current
      // amplitude unit, replaced by dB when attenuation is active.
      if (isDistance()){
        UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getCurrentUnit();
        unit = ua.getLocalizedName();
      } else {
        UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_amplitude").getCurrentUnit();
        unit = ua.getLocalizedName();
        boolean attenuationActif = false;
        if (getAttenuableDelegate() != null) {
          attenuationActif = getAttenuableDelegate().isAttenuationActif();
          if (attenuationActif) {
            unit = "dB";
          }
        }
      }
    } catch (AppliException e) {
      // On error the exception is printed and null may be returned.
      e.printStackTrace();
    }
    return unit;
  }

  @Override
  public double convertAnalyseDatas(final double datas) {
    double tmp = 0d;
    double ampValue = datas;
    try {
      // Distance values are converted from point index to the display unit using rafale parameters
      // from control zone 0.
      if (isDistance()){
        UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getCurrentUnit();
        SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(tableModelSourceEx);
        ReglagesUs reg = sm.getReglageUSCour();
        Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
        int indiceRafale = tableModelSourceEx.getSource().getNumRafale();
        M2mUnitConverter m = (M2mUnitConverter) raf[indiceRafale].getParametresGeneraux();
        return m.convertPt0ToGraphic(datas, ua.getUnit());
      } else {
        boolean amplificationActif = false;
        if (getAmplificationDelegate() != null) {
          amplificationActif = getAmplificationDelegate().isAmplificationActif();
          if (amplificationActif) {
            IAmplificationConverter converter = getAmplificationDelegate().getAmplificationConverter();
            if (converter != null) {
              // With amplification active, the raw value is first replaced by its binary value.
              // The double is truncated to int.
              ampValue = converter.getValueBin((int) datas);
            }
          }
        }
        UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_amplitude").getCurrentUnit();
        tmp = sourceUS.getAmplitudeCourNewsUnit().convertTo(ampValue, ua.getUnit());
        boolean attenuationActif = false;
        if (getAttenuableDelegate() != null) {
          attenuationActif = getAttenuableDelegate().isAttenuationActif();
          if (attenuationActif) {
            IAttenuableConverter converter = getAttenuableDelegate().getAttenuableConverter();
            if (converter != null) {
              // Active attenuation overrides the unit conversion above: the result becomes the dB
              // value of the raw input truncated to int, not of the amplified value.
              tmp = converter.getValueDb((int) datas);
            }
          }
        }
      }
    } catch (AppliException e) {
      e.printStackTrace();
    }
    return tmp;
  }

  @Override
  public boolean isAnalysable(){
    // Only the listed source types can be analysed; types 83 and above are unsupported except 83
    // itself.
    switch (tableModelSourceEx.getType()) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 7:
      case 8:
      case 19:
      case 20:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 83:
        return true;
      default: return false;
    }
  }

  private boolean isDistance(){
    // Subset of the analysable types whose data is a distance rather than an amplitude.
    switch (tableModelSourceEx.getType()){
      case 2:
      case 4:
      case 8:
      case 20:
      case 52:
      case 53:
      case 56:
      case 57:
      case 65:
      case 66:
      case 69:
      case 70:
        return true;
      default:
        return false;
    }
  }

  @Override
  public void addPropertyChangeListener(final PropertyChangeListener l){

  }
  @Override
  public void removePropertyChangeListener(final PropertyChangeListener l) {
  }

  @Override
  public double[] getAnalyseAmplitudesBitmap(final float min, final float max,
                                             final float min2, final float max2) {
    return null;
  }

  @Override
  public double[] getAnalyseArea() {
    return null;
  }

  @Override
  public boolean isAttenuable() {
    if(tableModelSourceEx == null) {
      return false;
    }
    // Attenuable types are the non-distance analysable types other than 83.
    int type  = tableModelSourceEx.getType();
    boolean isAttenuable = false;
    switch (type) {
      case 1:
      case 3:
      case 7:
      case 19:
      case 50:
      case 51:
      case 54:
      case 55:
      case 63:
      case 64:
      case 67:
      case 68:
        isAttenuable = true;
        break;
      case 83:
        isAttenuable = false;
        break;
      default:
        isAttenuable = false;
    }
    return  isAttenuable;
  }

  @Override
  public IAttenuableDelegate getAttenuableDelegate() {
    if(tableModelSourceEx == null) {
      return null;
    }
    return tableModelSourceEx.getAttenuation();
  }

  public boolean getDisposed() {
    return disposed;
  }

  private void acquireDisposeMutex() throws InterruptedException {
    disposeMutex.acquire();
  }

  private void releaseDisposeMutex() {
    disposeMutex.release();
  }

  public void display() throws AppliException {

    // Skips drawing once disposed. The mutex stops dispose from interleaving with doDisplay.
    boolean acquired = false;
    try {
      acquireDisposeMutex();
      acquired = true;
      if( getDisposed() ) {
        return;
      }
      doDisplay();
    }
    catch( InterruptedException ie ) {
      (new AppliException(ie)).process();
    }
    finally {
      if( acquired ) {
        releaseDisposeMutex();
      }
    }
  }

  protected void doDisplay() throws AppliException {
  }

  @Override
  public IAmplificationDelegate getAmplificationDelegate() {
    if(tableModelSourceEx == null) {
      return null;
    }
    return tableModelSourceEx.getAmplification();
  }

  @Override
  public boolean isAmplification() {
    if(tableModelSourceEx == null) {
      return false;
    }
    return tableModelSourceEx.getIsAmplification();
  }

  /**
   * Retourne les données du modèle.
   * @return null by default.
   */
  public short [][] getData()
  {
    return null;
  }

  /**
   * used to notify the model that the index and cursor has to change
   *
   */
  public void updateValuesAtPosition() throws PropertyVetoException {
    //nothing by default.
  }

  /**valideRotationValue : ramène un angle dans l'intervalle [0, 360[
   * @param angle double la valeur angulaire donnée
   * @return the angle value rotation of the value
   */
  protected double valideRotationValue(double angle)
  {
    // Java's % keeps the sign of the dividend, hence the correction. For example -30 % 360 is -30,
    // plus 360 gives 330.
    angle =  angle % 360;
    if (angle <0 ) {
      angle +=360;
    }
    return angle;
  }


}
