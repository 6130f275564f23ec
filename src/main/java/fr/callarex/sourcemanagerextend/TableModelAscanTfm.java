/*
 * Serves one column of a TFM image, or a TFM echo-dynamic profile, as a two-column table: column 0
 * is a position and column 1 a short amplitude held in tab. During acquisition, dataChanged copies
 * values from the live FIFO through updateDataAscan or updateDataEchoDyn, but only once
 * getFastAccesObject has set visualise. Outside acquisition, getFastAccesObject calls initJob,
 * which reads stored data synchronously through a Job and rebuilds tab with computeAscan or
 * computeEchoDyn. The constant type picks the path: 85 and 95 take one grid column at the current
 * X, 86 gives a profile along X, and other types one along Y. fireTableDataChanged empties tab and
 * sets dataChanged so that the next fast access reloads; updateValuesAtPosition feeds the value
 * under the cursor to the labels, and ExportAction writes tab to an ASCII file on background
 * threads.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;
import fr.ralbetor.javax.swing.table.DStepTableModel;
import fr.ralbetor.javax.swing.table.DimensionedFastTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Rows are the nbStep grid points of the axis; the table is read-only and setValueAt does nothing.
 */
public class TableModelAscanTfm extends TableModelDim  implements
 DimensionedFastTableModel, DStepTableModel, DMinMaxTableModel,NamedObject,AssynchronousDisplay,JobListener,ExportableAsciiDelegate {
	
	
	
	/**
	 * Set to true on the first getFastAccesObject call; until then dataChanged ignores live FIFO
	 * updates.
	 */
	protected boolean visualise = false;
	/**
	 * When false, getTabOfTheColumn returns null instead of tab.
	 */
	protected boolean displayImage = true;
	
	/**
	 * Created lazily by initJob and reused; cancelDataReading cancels it and drops it, so the next
	 * initJob builds a new one.
	 */
	protected Job job;
	/**
	 * Guards the check-and-reload of tab in getFastAccesObject so that two callers don't both run
	 * initJob.
	 */
	private final Object lock = new Object();
	
 
	protected transient float xCour = 0;

	protected transient  float oldXcour = -1;
	protected transient  float yCour = 0;
	protected transient  float oldYcour = -1;
	/**
	 * Built on the first live update and then reused; while it is null, dataChanged also rereads
	 * the scan direction.
	 */
	protected FifoIndexerList dataFifoList;
	protected int[][] shotsRebuiltIdInData = new int[1][1];
	/**
	 * Values shown in column 1, scaled by the normalisation coefficient and cast to short; null
	 * means nothing is loaded yet.
	 */
	protected short[] tab = null;
	/**
	 * Scratch buffer of raw ints from the live FIFO, reallocated only when the data size changes.
	 */
	int[] tabInt = null;
	/**
	 * Data numbers found by initIndicedataToDraw; a null search result leaves the previous ones in
	 * place.
	 */
	protected int[] indiceDataToDraw = null;
	
	/**
	 * Set when the first FIFO search fails and the retry with description type 15 returns a
	 * result.
	 */
	protected boolean keepImage = false;
   
	/**
	 * Set by fireTableDataChanged so that the next getFastAccesObject on column 1 reloads through
	 * initJob.
	 */
	protected boolean dataChanged = false;
	/**
	 * One position per cartographic axis, resized in initJob when the axis count changes.
	 */
	protected transient float[] posCartoVal = null;
	 private final ExportAction  exportAction  = new ExportAction();
	 protected TFMSettings tfmSettings ;
	 protected double step = 1;
	 protected int nbStep = 1;
	 /**
	  * Acquisition type from the source model; it selects the data path, the axis range and the
	  * data description type.
	  */
	 protected final int type;
	 /**
	  * Position range of the axis shown: for type 86 the X zone shifted by the probe offset,
	  * otherwise the Y zone.
	  */
	 protected double min;
	 protected double max;
	 
	 protected double pasLigne = Double.NaN;
	 /**
	  * True when the salvo's CS direction setting is 1; it mirrors the column index and, for type
	  * 86, the order of the profile.
	  */
	 protected boolean directionInverse;
	/**
	 * Reads the TFM settings of the source's salvo and sets the axis: type 86 takes the X zone,
	 * with min and max shifted by the probe offset, and the grid width as row count; any other
	 * type takes the Y zone and the grid height.
	 */
	public TableModelAscanTfm(String[] dims, TableModelSourceEx tableModelSourceEx,
						 Object source){
		 super(dims, tableModelSourceEx, source);
		 type = tableModelSourceEx.getType(); 
		 
		 tfmSettings = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getTFMSettings();
		 double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
		 
		 if(type  == 86){
			 min = tfmSettings.getZoneMmRawMateriau().getMinX()+offsetSonde;
			 max = tfmSettings.getZoneMmRawMateriau().getMaxX()+offsetSonde;
			 step= tfmSettings.getZoneMmRawMateriau().getStepX();
			 nbStep = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
		 }else{
			 min = tfmSettings.getZoneMmRawMateriau().getMinY();
			 max = tfmSettings.getZoneMmRawMateriau().getMaxY();
			 step= tfmSettings.getZoneMmRawMateriau().getStepY();
			 nbStep = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		 }
	 }
	public String getDataName() {
    return null;
  }
	 
	 public int[] getInnerIndexs() {
	    return null;
	  }
	  public DataDimension getRowDimension(int row) {
	    return null;
	  }
	  /**
	   * The dimensions are built on first use; col must index dataDims.
	   */
	  public DataDimension getColDimension(int col) {
	    if(dataDims == null)   {
	      initDimensions();
	    }
	    return dataDims[col];
	  }
//***************************************************************************

	  /**
	   * getColStep. pas entre les colonnes = step entre les points d'une ligne
	   * @param col int
	   * @return double
	   */
	  public double getColStep(int col) {
	     return this.step;
	  }

  public double getRowStep(int row) {
    return -1.0d;
		}
		
	 /**
	  * Start position of column 0 is max when step is negative and min otherwise; other columns
	  * have no offset.
	  */
	 public double getColOffset(int col) {
	 	if(col != 0) return 0;
	  if (this.step<0) {
	    return max;
	  }
	  return min;
	}
	public double getRowOffset(int row) {
	    return 0.0d;
	}
	public int[] getSteppedRow() {
		return null;
  } 
 /**
  * Marks column 0, the position column, as the one that advances by getColStep.
  */
 public int[] getSteppedColumn() {
	 return new int[1];
 }
	
			/** the min in  the column
	     */
	    public double getMinC(int column) {
	    	if(column == 0) return min;
	    	
	    	if(sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getModeRedresse() 
				 			 		||sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getModeEnveloppe()){
	    		return 0;
	    	}
	        return sm.getMinAmplitude(sourceUS.getNumRafale());
	    }
	    /** the max in the column
	     */
	    public double getMaxC(int column) {
	    	if(column == 0) return max;
	    	return sm.getMaxAmplitude(sourceUS.getNumRafale());
	    }
	    public double getMinL(int column) {
	        return 0;
	    }
	    public double getMaxL(int column) {
	        return 0;
	    }
	    public synchronized boolean hasListeners(){
		 return (listenerList.getListenerCount()!=0);
	} 
	public Object getTabOfTheColumn(int column) {
		if(displayImage)
			{
			return tab;
			}
		return null;
	}
	
	/**
	 * Enables live updates and, for column 1, reloads tab from stored data when it is empty or
	 * flagged as changed; an AppliException is rethrown unchecked. tab is returned for every
	 * column and can still be null.
	 */
	public Object getFastAccesObject(int row,
                int column){
    	visualise = true;
    	if(column == 1)
		{
    		synchronized(lock)
				{
					try
						{
							if(tab== null || dataChanged)  
							// si les données ne sont pas arrivées
							{
								// initJob returns without reading during acquisition or with no
								// accessor, so tab may stay null while dataChanged is still
								// cleared.
								initJob();
								dataChanged = false;
										
							}
							
						}
					catch(AppliException e)
						{
							throw new AppliRuntimeException(e);
						}
				}
			
		}
    	return tab;
    }
	
	public int getFastAccesType(){
    return 0;
  }
	
		   
		    /**
		     * Returns the number of rows in the model. A
		     * {@code JTable} uses this method to determine how many rows it
		     * should display.  This method should be quick, as it
		     * is called frequently during rendering.
		     *
		     * @return the number of rows in the model
		     * @see #getColumnCount
		     */
		    public int getRowCount(){
				return nbStep;
		    	}
		    	
		    
		    /**
		     * Returns the number of columns in the model. A
		     * {@code JTable} uses this method to determine how many columns it
		     * should create and display by default.
		     *
		     * @return the number of columns in the model
		     * @see #getRowCount
		     */
		    
		    public int getColumnCount(){
		    	return 2;
		    	}
		    /**
		     * Returns the most specific superclass for all the cell values
		     * in the column.  This is used by the {@code JTable} to set up a
		     * default renderer and editor for the column.
		     *
		     * @param columnIndex  the index of the column
		     * @return the common ancestor class of the object values in the model.
		     * 
		     */
		    
		    public Class getColumnClass(int columnIndex){
		    	return Short.class;
		    	}
		    
		  /**
		   * Column 0 adds the row index to the offset and truncates to short: offset 10.4 and row
		   * 3 give 13. Column 1 is the stored amplitude, null before data arrive; any other column
		   * throws.
		   */
		  public Object getValueAt(int rowIndex,
                   int columnIndex){
	    			switch(columnIndex){
		        case 0:
		            return new Short((short)(getColOffset(0)+rowIndex));
		        case 1:
		        	if(tab == null) return null;
		        	return new Short(tab[rowIndex]);
		        default:
		            throw new IllegalStateException("unexpected column id");
		    }
	    }
		   
		    
		    /**
		     * Le modèle n'est pas éditable : la valeur est ignorée.
		     */
		    public void setValueAt(Object aValue,
                       int rowIndex,
                       int columnIndex){
		    	
		    	}
	/*
	 * GESTION DE LA VISUALISATION 
	 */ 
	 	
	/**
	 * recherche dans la fifo les indices des données à afficher
	 */		
	protected void initIndicedataToDraw(FifoOutDesc outDesc){
		int shot = sourceUS.getNumTir();
		int seq = sourceUS.getNumSequence();
		int shotRec = sourceUS.getNumSignalRec();
		int seqRec = sourceUS.getNumSequenceRec();
		int voie = sourceUS.getNumVoie();
		int numPorte = sourceUS.getNumPorte();
		int[][] result = FifoOutUtil.getNumDatas(outDesc, defPortes, sm.getRafales(sourceUS.getNumRafale()),
				numPorte ,seq,
				shot, seqRec, shotRec, voie, getDataDescType(), 16
				);
		if(result == null || result[0][0] <0 || result[0][1] < 0){
		result = FifoOutUtil.getNumDatas(outDesc, defPortes, sm.getRafales(sourceUS.getNumRafale()),
				numPorte ,seq,
				shot, seqRec, shotRec, voie, 15, 16
				);	
		if(result != null) 
			{
			keepImage = true;
			}
		
		}
		if(result != null){
			indiceDataToDraw =  result[0];
			
		}
	}
	
	
	boolean doFireStructure = false;	
	/**
	 * Called with each new FIFO block. It does nothing until the table has been viewed, then sends
	 * types 85 and 95 to the column extraction and any other type to the profile copy.
	 */
	public void dataChanged(FifoOutDesc outDesc){
		if(visualise){
			// The reversed direction is only read the first time data arrives.
			if(dataFifoList == null){
				int sensCs = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
				directionInverse = (sensCs == 1);
			}
			if(type  == 85 || type  == 95){
				updateDataAscan(outDesc);
			}else{
				updateDataEchoDyn(outDesc);
			} 
		}
	}
	
	/**
	 * Extracts one column of the row-major TFM grid (height rows of width ints) at the current X
	 * position and stores it as height scaled shorts. The grid is read for each indexer from its
	 * data descriptor; tab is fully rewritten on each pass, so with several indexers the last one
	 * fills it.
	 */
	protected void updateDataAscan(FifoOutDesc outDesc){
		if(dataFifoList == null){
			dataFifoList = sourceUS.getIndexerFactory().createTscanIndexer(outDesc, TypeViewGeneric.getFromIdAcqui(type));
		}
		for(FifoIndexer indexer:dataFifoList){
			DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
			// The number of 32-bit values is a quarter of the descriptor size.
			int sizeInt = dd.size/4;
			int size = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
			
			// A zero grid height with data already shown keeps the previous column; with no tab
			// yet, an empty array is made instead.
			if(size == 0 && tab != null)
				{
				return;
				}
			if(tab == null ||tab.length != size){
				tab =  new short[size];
			}
			if(tabInt == null ||tabInt.length != sizeInt){
				tabInt =  new int[sizeInt];
			}
			// Reads sizeInt ints from the shared FIFO buffer, starting at the descriptor offset.
			ByteBufferUtil.get(tabInt, 0, sizeInt, outDesc.fifoData.buff, dd.offset);
			int nbCol = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
			int nbLigne = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
			double coeff = tfmSettings.getCoefficientNormalisation();
			
			double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
			
			// Turns the scan X position into a column of the TFM grid, with the probe offset taken
			// off. For example, position 12.5, minX 2, offset 0.5 and stepX 0.5 give
			// (12.5-2-0.5)/0.5 = 20. The index is clamped to [0, nbCol-1].
			Double c = (sourceUS.getTscanXDoubleValue() - tfmSettings.getZoneMmRawMateriau().getMinX()-offsetSonde)/tfmSettings.getZoneMmRawMateriau().getStepX();
			if(c<0) c=0d;
			int indiceCol =  c.intValue();
			indiceCol = indiceCol >= nbCol ? nbCol - 1 : indiceCol;
			// Row i starts at i*nbCol; with the direction reversed the column is mirrored, so
			// width 40 and column 5 read column 34.
			for(int i=0; i < nbLigne; i++){
				int indexSrc = i*nbCol;
				if(directionInverse)
					{indexSrc += nbCol - 1 - indiceCol;
					}
				else
					{indexSrc += indiceCol;
					}
				// The product is cast from double to short, so values outside the short range do
				// not keep their magnitude.
				short value = (short)(tabInt[indexSrc]*coeff);
					tab[i] = value;
			}
		}
	}
	
	/**
	 * Copies a profile stored as pairs of ints and keeps the second int of each pair: with sizeInt
	 * 6, indexes 1, 3 and 5 fill tab[0..2]. The indexer is built along X for type 86 and along Y
	 * otherwise.
	 */
	protected void updateDataEchoDyn(FifoOutDesc outDesc){
		if(dataFifoList == null){
			if(type  == 86)
				{
				dataFifoList = sourceUS.getIndexerFactory().createTmfEchoDynXIndexer(outDesc,TypeViewGeneric.getFromIdAcqui(type));
				}
			else
				{
				dataFifoList = sourceUS.getIndexerFactory().createTmfEchoDynYIndexer(outDesc,TypeViewGeneric.getFromIdAcqui(type));
				}
		}
		for(FifoIndexer indexer:dataFifoList){
			DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
			int sizeInt = dd.size/4;
			int size = sizeInt/2;
			// As in the column path, an empty block leaves an existing tab untouched.
			if(size == 0 && tab != null)
				{
				return;
				}
			if(tab == null ||tab.length != size){
				tab =  new short[size];
			}
			if(tabInt == null ||tabInt.length != sizeInt){
				tabInt =  new int[sizeInt];
			}
			ByteBufferUtil.get(tabInt, 0, sizeInt, outDesc.fifoData.buff, dd.offset);
			
			double coeff = tfmSettings.getCoefficientNormalisation();
			
			// For type 86 with the direction reversed, the pairs are taken from the end: sizeInt 6
			// reads indexes 5, 3 and 1, which mirrors the profile.
			if(type  == 86 && directionInverse)
				{
				
				for(int i=0; i < sizeInt; i+=2)
					{
					tab[i/2] = (short)(tabInt[sizeInt-2-i+1]*coeff);
					}	
				}
			else
				{
				for(int i=0; i < sizeInt; i+=2)
					{
					tab[i/2] = (short)(tabInt[i+1]*coeff);
					}
				}
		}
	}

	
	/**
	 * Fires a structure change only when doFireStructure is set, then clears the flag so that each
	 * request fires once.
	 */
	@Override
	public void draw() {
		if(doFireStructure){
			fireTableStructureChanged();
			doFireStructure = false;
		}	
	}
	public void setValueAt(short[] aValue, long[] numTrame,int nbTrames, int tailleTrame) {
	}
	private int getGateWidthPt() throws AppliException {
		return sm.getGateWidthPt(sourceUS);
	}
	
	protected transient  float[] beginsVal =new float[1];
	protected transient  float[] endsVal =new float[1];
	private short[] tabAscanTfm;
	
	/**
	 * Number of ints the job returns: two per point along X for type 86, two per point along Y for
	 * type 87, and the full width times height grid for any other type. computeEchoDyn halves it
	 * to get the profile length.
	 */
	private int   getLngData(){
			if(type  == 86){
				return tfmSettings.getTfmParametresMateriau().getTFMWidthPt()*2;
			} else if(type == 87){
				return tfmSettings.getTfmParametresMateriau().getTFMHeightPt()*2;
			}else{
				return tfmSettings.getTfmParametresMateriau().getTFMWidthPt() * tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
			}	
	}
	 /**
   * lit les données à la position courante puis calcule le tableau affiché
   * @throws AppliException
   */
  protected void initJob() throws AppliException{
	  // Skipped during acquisition, where dataChanged feeds tab, and when no acquisition accessor
	  // exists; both cases leave tab unchanged.
	  if(getEnAcquisition()) return;
	  if (sm.getAcqAccessor() == null)
	    return;
	  if (job == null) {
	    job = new Job();
	  }
	 
	  // Registers this model so that the job reports back through jobTerminated.
	  job.addJobListener(this);
	  job.setAcqAccessorOwner(sm);
	  int indiceSkew = sourceUS.getNumSkew();
	  sourceUS.getNumVoie();
	  int indiceBigle = sourceUS.getNumBigle();
	  int indicePorte = sourceUS.getNumPorte();
	  sourceUS.getNumSequence();
	  int indiceRafale = sourceUS.getNumRafale();
	  sourceUS.getNumSignalRec();
	  sourceUS.getNumSequenceRec();
	  sourceUS.getNumShotInSequence();
	  this.tableModelSourceEx.getNumDataValue();
	  ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
  	consign.bigleIndex = indiceBigle;
  	consign.skewIndex = indiceSkew;
  	consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase() ;
  	

	  sm.getOffsetCartoScanning(indiceRafale);
	  sm.getOffsetCartoIncrement(indiceRafale);
	  float xCour; 
	  float yCour = 0;
		
	  // The primary coder gives X; the secondary coder gives Y only when the accessor has more
	  // than one cartographic axis, otherwise Y stays 0.
	  xCour = (float)sourceUS.getPosCoderPrimary();
	  
	  int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
	  if(nbCartoAxis >1)  yCour = (float)sourceUS.getPosCoderSecondary();
	  
	  if ( posCartoVal == null || posCartoVal.length != nbCartoAxis)
			  posCartoVal = new float[nbCartoAxis];
	  
	  job.setIdInArray(0);
	  job.setGateId(indicePorte);
                    // taille du tableau résultat
	  job.setArrayLength(getLngData());
	  // The description type must match the one used for the FIFO search, since both come from
	  // getDataDescType.
	  job.setDataDescType(getDataDescType());
	  
	  Iterable<LogicalIndexerUT> listIndex =sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(type));
   	  int nbVal = sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(type));
   	  
   	int[] shots = null;
  	

		shots =  new int[nbVal];
  	  
  	  int idxShot = 0;
   	  int numRafale = sourceUS.getNumRafale();
		  RafaleEx raf = sm.getRafales(sourceUS.getNumRafale());
			// Builds one physical shot per displayable value: indexer entries from other salvos
			// are skipped, and each remaining sequence/shot pair is turned into its physical shot
			// number by the salvo.
			for(LogicalIndexerUT index:listIndex){
				if(index.indexSalvo != numRafale) continue;
				int indexPhy= raf.getNumTirPhysique(index.indexSequence, index.indexShot);
				shots[idxShot] = indexPhy;
				
				idxShot ++;
			}
		  
		  posCartoVal[0] = xCour;
		  if(nbCartoAxis>1)
			  posCartoVal[1] = yCour;
		  job.setPosCartoVal(posCartoVal);
		  
		  job.setIdInData(0);
		  job.setShots(shots);
		  // Reading in the calling thread makes readData finish before the compute step below
		  // reads job.getBuffer().
		  job.setReadInThread(false);
		  job.readData();
		  
		  if(type  == 85 || type  == 95)
			 {
			 computeAscan();
			 }
		  else{
			  		computeEchoDyn();
		  }
		}
	
	  
	  /**
	   * Maps the acquisition type to the description type used by initJob and
	   * initIndicedataToDraw: 85 and 95 share 50, 86 gives 51, 87 gives 52, and anything else
	   * gives -1.
	   */
	  protected int getDataDescType(){
		  switch (type) {
	  		case 85:
	  		case 95:
	  			return 50;
	  		case 86:
	  			return 51;
	  		case 87:
	  			return 52;
	  		}
	  	return -1;	  
	  }
	  /**
	   * Replay counterpart of updateDataAscan: it reads the whole grid from the start of the job
	   * buffer, takes the column at the current X position and rereads the CS direction each time.
	   * The result is also copied to tabAscanTfm, which updateValuesAtPosition reads for types 85
	   * and 95. An exception ends the method without being passed on, and tab keeps the rows
	   * written so far.
	   */
	  private void computeAscan()throws AppliException {
		  try{
		  ByteBuffer buff = null;
		 
		  double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
		  
		  int nbCol = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
		  int nbLigne = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		  double coeff = tfmSettings.getCoefficientNormalisation();
		  
		  Double c = (sourceUS.getTscanXDoubleValue() - (offsetSonde+tfmSettings.getZoneMmRawMateriau().getMinX()))/tfmSettings.getZoneMmRawMateriau().getStepX();
			int indiceCol = c.intValue();
			// As in the live path, the column index is clamped to [0, nbCol-1] here.
			indiceCol = indiceCol < 0? 0 : indiceCol;
			indiceCol = indiceCol>=nbCol?nbCol-1 : indiceCol;
			int sensCs = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
			directionInverse = (sensCs == 1);
			if(tab == null ||tab.length != nbLigne){
				tab =  new short[nbLigne];
			}
			
			buff = job.getBuffer();
			// getLngData is width times height here, because only types 85 and 95 reach this
			// method.
			int[] tabInt = new int[getLngData()];
			ByteBufferUtil.get(tabInt, 0, getLngData(), buff, 0);
			for(int i=0; i < nbLigne; i++){
				int indexSrc = i*nbCol;
				if(directionInverse)
					{indexSrc += nbCol - 1 - indiceCol;
					}
				else
					{indexSrc += indiceCol;
					}
				short value = (short)(tabInt[indexSrc]*coeff);
				tab[i] = value;
			}
		  if(type  == 85 || type  == 95)
		    {
		    tabAscanTfm = tab.clone();
		    }
		  }catch(Exception e)
		  	{
		  	}
	  }
	  
	  /**
	   * Builds a peak profile along depth: for each trigger the job lists, every grid row keeps
	   * the value of largest magnitude over all columns. tab is reallocated only when its length
	   * differs from the grid height, so values already in it take part in the comparison.
	   */
	  private void computeEchoDynVer()throws AppliException {
		  try{
		  ArrayList<AcqAccessor.Trigger> listTrigg = job.getTriggerList();
		  listTrigg.size();
		  ByteBuffer buff = null;
		  
		  int nbCol = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
		  int nbLigne = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		  double coeff = tfmSettings.getCoefficientNormalisation();
			 
			if(tab == null ||tab.length != nbLigne){
				tab =  new short[nbLigne];
			}
			
			
			for(AcqAccessor.Trigger trigg : listTrigg)
				{
				
				buff = job.readOneTrigger(trigg);
				
				int[] tabInt = new int[getLngData()];
				ByteBufferUtil.get(tabInt, 0, getLngData(), buff, 0);
			
				for(int indice = 0 ; indice < nbCol; indice++){
					for(int i=0; i < nbLigne; i++){
						short value = (short)( tabInt[i*nbCol+indice] *coeff);
						// Magnitudes are compared after the cast and the sign is kept, so -300
						// replaces 200.
						if(Math.abs(value) > Math.abs(tab[i])){
							tab[i] = value;
						}
					}	
				}
			}
		  }catch(Exception e){
			 
		  	}
	  }
	  
	  /**
	   * Replay counterpart of updateDataEchoDyn: the buffer is read from offset 4, or 8 when the
	   * job reports a secondary trajectory, and the second int of each pair is scaled into tab.
	   * The order is mirrored for type 86 with the direction reversed. tab holds getLngData()/2
	   * values, one per grid point along the axis.
	   */
	  private void computeEchoDyn()throws AppliException {
		  try{
			  if(tab == null ||tab.length != getLngData()/2){
					tab =  new short[getLngData()/2];
				}
		  ByteBuffer buff = null;
		  
		  boolean hasTrajSecondaire = job.getHasTrajSecondaire();
		  
		  int offsetInBuff = 4;
		  if(hasTrajSecondaire)offsetInBuff = 8;
			 
		  int sensCs = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
			directionInverse = (sensCs == 1);
			
			buff = job.getBuffer();
			double coeff = tfmSettings.getCoefficientNormalisation();
			int srcLength= getLngData();
			int[] tabInt = new int[srcLength];
			ByteBufferUtil.get(tabInt, 0, srcLength, buff, offsetInBuff);
			
			for(int i=0; i < srcLength; i+=2){
				int indexSrc = i + 1;
				if(type  == 86 && directionInverse)
					{indexSrc = srcLength - 2 - i + 1;
					}
				tab[i/2] = (short)(tabInt[indexSrc]*coeff);
			}

		  }
		  catch(Exception e)
		  	{
		  	}
	  }
	  
   /**
    * Clearing tab before notifying makes the next getFastAccesObject on column 1 run initJob
    * again.
    */
   public void fireTableDataChanged()  {
	    tab = null;
	    dataChanged = true;
	    super.fireTableDataChanged();
	  }
	
  public void fireValueReached(double value) {
    return;
    }
/**
 * Takes the job's A-scan values for the gate width and axis count. fireTableDataChanged then
 * clears tab again and flags a reload before updateValuesAtPosition refreshes the labels. An
 * AppliException stops the sequence with no further action.
 */
@Override
  public void jobTerminated() {
  	try
  		{
  		tab = job.getAscanValues(getGateWidthPt(), sm.getAcqAccessor().getCartoAxisNb());
		fireTableDataChanged() ;
		updateValuesAtPosition();
  		}
	  catch (AppliException e)
		  {
		  
		  }
  }
  /**
   * Only the EXPORT_ASCII command is handled; errors from it go to AppliException.process instead
   * of propagating.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
	  try {
		  if(e.getActionCommand().equals("EXPORT_ASCII")) {
			  exportAction.doActionPerformed(e);
		  }
	  } catch(Exception exc) {
		  new AppliException(exc).process();
	  }
  }
  /**
   * The export starts on a new thread, and the file is written on the exporter's own ExportProcess
   * thread; tab is exported as one-dimensional data under the id of the first dimension.
   */
  private class ExportAction  extends DAbstractAction {
		Component  exportComponent;
		  public ExportAction (){
		    super(ExporterAscii.getActionName());
		  }
		  protected void doActionPerformed(ActionEvent e) {
			  try {
				  new Thread(){
					public void run() {
						  try {			
							  // The overridden export bounds the exported rows or columns by the
							  // interval of the first view in panelView.
							  ExporterAscii exporter = new ExporterAscii(tableModelSourceEx.getExportOutputFileName()){
									  public void export(ActionEvent e, ExportableAsciiDelegate delegate)
											  throws AppliException {
										    // While an export is still running, a second request
										    // returns at once.
										    if (exportProcess != null && exportProcess.isAlive()) {
										      return;
										    }
										    if(data == null) {
										      throw new AppliException(msgNoDataToExport);
										    }
										    fileName = getOutputFile();
										    if (fileName == null) {
										      return;
										    }

										    // initExporterFromModel sets the row offset to 0
										    // before the writing thread starts.
										    delegate.initExporterFromModel(this, cutId);

										    exportProcess = new ExportProcess() {
										      public void run() {
										        boolean cancelled = false;
										        try {

										          int firstCol = -1;
										          int lastCol = -1;
										          int firstRow = -1;
										          int lastRow = -1;
										          fw = new FileWriter(fileName);
										          GraphicBagView gbView = (GraphicBagView) panelView.getViews().next();
										          IntervalND intervalND = gbView.getInterval();
										          double mins[] = intervalND.getMins();
										          double maxs[] = intervalND.getMaxs();
										          // Here data is tab, a short array. Rows are bounded
										          // by the visible interval only when realUs is set;
										          // otherwise the whole array is written.
										          if (data instanceof short[] || data instanceof double[]) {
										        	  	int rowDimId = 0;
										        	  	String dim = dataDimensionIds[rowDimId];
										        	  	rowDimId  = ExporterAscii.getDimIdIntervalND(intervalND, dim);
										        	  	if(rowDimId < 0) {
										        	  		throw new AppliException("dimension not found in interval : " + dim);
										        	  	}
															// With real positions, the range runs from the first
															// position at or above the visible minimum to the
															// last one at or below the maximum: positions {0, 1,
															// 2, 3} and the range 0.5 to 2.5 give rows 1 to 2.
															// No match, or a reversed range, is an error.
															if(realUs!=null){
																// on recherche les lignes correspondant aux mins et maxs du graph
																double pos = mins[rowDimId];
																// on prend la premiére valeur de us >= min
																for(int i=0;i<realUs.length;i++){
																	if(realUs[i]>=pos){
																		firstRow = i;
																		break;
																	}
																}
																if(firstRow <0) 
																		{
																		throw new AppliException("firstRow not found!");
																		}
																// on prend la dernière val de us <= max
																pos = maxs[rowDimId];
																for(int i=realUs.length-1;i>=0;i--){
																	if(realUs[i]<=pos){
																		lastRow = i;
																		break;
																	}
																}
																if(lastRow <0) 
																	{
																	throw new AppliException("lastRow not found!");
																	}
																if(firstRow > lastRow) 
																	{
																	throw new AppliException("firstRow should be <= lastRow!");
																	}
															}
															else{ // toutes les lignes des données sont exportées
																// The cell count only decides whether anything is
																// written; the range is then the whole array.
																int rows = ExporterAscii.getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
																if(rows < 1) 
																	{
																	// Returning inside the try still runs finally, which
																	// closes the file and, with cancelled still false,
																	// restores the UI.
																	return;
																	}
																
																firstRow = 0;

																if (data instanceof short[]) 
																	   {
																	lastRow = ((short[])data).length;
																	   }
																 if(data instanceof double[])
																		{
																	 lastRow =((double[])data).length;
																		}
																 lastRow--;
																
															}
															export1D(data,firstRow,lastRow);	
										          } 
												  else if (data instanceof short[][]){
													  short[][] values = (short[][])data;
													  	 int colDimId = 0;
											        	  int rowDimId = 1;
									        	  		if(dataDimensionIds == null) 
									        	  			{
									        	  			// Without dimension ids, all four bounds are still
									        	  			// -1 when passed to export2D.
									        	  			export2D(values,  firstCol, lastCol, firstRow, lastRow);	
									        	  			return;
									        	  			}
									        	  		String dim = dataDimensionIds[colDimId];
									        	  		colDimId  = ExporterAscii.getDimIdIntervalND(intervalND, dim);
									        	  		if(colDimId < 0) 
									        	  			{
									        	  			throw new AppliException("dimension not found in interval : " + dim);
									        	  			}
									        	  		dim = dataDimensionIds[rowDimId];
									        	  		rowDimId  = ExporterAscii.getDimIdIntervalND(intervalND, dim);
									        	  		if(rowDimId < 0) 
									        	  			{
									        	  			throw new AppliException("dimension not found in interval : " + dim);
									        	  			}
									        	  		if(colDimId == rowDimId) 
									        	  			{
									        	  			throw new AppliException("colDimId and rowDimId should be different!");
									        	  			}
														
															// get row range
															int rows = ExporterAscii.getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
															if(rows < 1)
																{
																return;
																}
															
															firstRow = 0;

															lastRow = values[0].length-1;
															
															// get col range
															if(realUs!=null){
																// on recherche les colonnes correspondant aux mins et maxs du graph
																double pos = mins[colDimId];
																// on prend la premiére valeur de us >= min
																for(int i=0;i<realUs.length;i++){
																	if(realUs[i]>=pos){
																		firstCol = i;
																		break;
																	}
																}
																if(firstCol <0) 
																	{
																	throw new AppliException("firstCol not found!");
																	}
																// on prend la dernière val de us <= max
																pos = maxs[colDimId];
																for(int i=realUs.length-1;i>=0;i--){
																	if(realUs[i]<=pos){
																		lastCol = i;
																		break;
																	}
																}
																if(lastCol <0) 
																	{
																	throw new AppliException("lastCol not found!");
																	}
																if(firstCol > lastCol) 
																	{
																	throw new AppliException("firstCol should be <= lastCol!");
																	}
															}
															else{ // calcul des indexs des colonnes à partir des min max et de la description du model
																int columns = ExporterAscii.getNbCells(mins[colDimId], maxs[colDimId], dataColumnStep);
																if(columns < 1) 
																	{
																	return;
																	}
																// Column bounds come from the model's column ids at
																// the interval ends, limited to the cell count, then
																// shifted by dataColumnOffset to index the array.
																firstCol = getColId(mins[colDimId]);
																firstCol = Math.max(firstCol, 0);
																lastCol = getColId(maxs[colDimId]);
																lastCol = Math.min(lastCol, firstCol+columns-1);
																
																firstCol -= dataColumnOffset;
																lastCol -= dataColumnOffset;
															}
															

                          
															export2D(values,  firstCol, lastCol, firstRow, lastRow);
														  
														  return;
													  }
												  else{
										        	  	throw new AppliException("exportation with more than 2 dimensions not supported!");
										          }
										          
										        } catch(Exception e){
										          // Any failure marks the export as cancelled, so
										          // finally skips the UI restore.
										          cancelled = true;
										          new AppliException(e).process();
										        } finally {
										          // The writer is flushed and closed even after an
										          // error; a failure while closing also counts as
										          // cancelled.
										          if(fw != null){
										            try {
										              fw.flush();
										              fw.close();
										            } catch (IOException ioe) {
										              cancelled = true;
										            }
										          }
										          if (!cancelled) {
										            SwingUtilities.invokeLater(new restoreFromExportRunnable());
										          }
										        }
										      }
										    };
										    exportProcess.start();
									 }
							  };
							  exporter.setExportComponent(exportComponent);
							  // tab may be null, in which case export throws the no-data error,
							  // which the catch below processes.
							  exporter.setData(tab);
							  String[] dimensionIds= {getDimensions(0).getId()};
        	  		exporter.setDataDimensionIds(dimensionIds);
        	  		exporter.export(e,TableModelAscanTfm.this);
						  } catch(Exception ex){
							  new AppliException(ex).process();
							}
					}
				  }.start();
			  }catch(Exception ex){
				  new AppliException(ex).process();
			  }
		  }
	  } // EndClass ExportAction 
	/**
	 * Called by export before the writing thread starts; only the row offset is set.
	 */
	public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException {
	  exporter.setDataRowOffset(0);
	}
	
	  public DAbstractAction getExportAction(){
	    return exportAction;
	  }

	  /**
	   * ExportAction reads this component when it builds the exporter.
	   */
	  public void setExportComponent(Component c){
	    exportAction.exportComponent = c;
	  }

	/**
	 * Stops the pending read and drops the job, so initJob builds a fresh one.
	 */
	@Override
	public void cancelDataReading() {
		if(job != null) {
			job.cancel();
		job = null;
		}
		
	}
	/**
	 * Releases the data arrays after the parent has disposed its own state.
	 */
	@Override
	 public void dispose() throws AppliException {
		super.dispose();
		shotsRebuiltIdInData = null;
		
		tab = null;
		indiceDataToDraw = null;
		posCartoVal = null;
	  }

	/**
	 * Picks the value under the cursor and passes it to evalLabels with the salvo, sequence and
	 * shot indices. Type 86 indexes tab by X column with the probe offset removed; other types
	 * index by Y row with no offset. Types 85 and 95 read the tabAscanTfm copy, which is kept when
	 * tab is cleared. With no data, the value passed is 0.
	 */
	@Override
	public void updateValuesAtPosition() {
		if(sourceUS == null) return;
		if(tableModelSourceEx == null) return;
		
		
		
		short val = 0;
		if(type  == 86){
			int nbCol = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
			double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
			
			// Same column formula as the live and replay paths, clamped to [0, nbCol-1].
			Double c = (sourceUS.getTscanXDoubleValue() - tfmSettings.getZoneMmRawMateriau().getMinX()-offsetSonde)/tfmSettings.getZoneMmRawMateriau().getStepX();
			int indiceCol =  c.intValue();
			indiceCol = indiceCol < 0? 0 : indiceCol;
			indiceCol = indiceCol >=nbCol?nbCol-1 : indiceCol;
			if(tab != null)
				{
				val = tab[indiceCol];
				}
		}
		else
			{
			int nbLigne = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
			// For example, Y 7.3, minY 1 and stepY 0.5 give (7.3-1)/0.5 = 12.6, which becomes row
			// 12, clamped to [0, nbLigne-1].
			Double l = (sourceUS.getTscanYDoubleValue() - tfmSettings.getZoneMmRawMateriau().getMinY())/tfmSettings.getZoneMmRawMateriau().getStepY();
			
			int indiceLig =  l.intValue();
			indiceLig = indiceLig < 0? 0 : indiceLig;
			indiceLig = indiceLig >=nbLigne?nbLigne-1 : indiceLig;
			if(type == 85 || type == 95)
				{
				
			    if(tabAscanTfm != null)
			      {
			      val = tabAscanTfm[indiceLig];
			      }
				}
			else
				{
				if(tab != null)
	  				{
					val = tab[indiceLig];
	  				}
				}
			}
		
	  int indiceRafale = sourceUS.getNumRafale();
    int indiceSeq = sourceUS.getNumSequence();
    int indiceTir = sourceUS.getNumTir();
    int indiceSeqRec = sourceUS.getNumSequenceRec();
    int indiceTirRec = sourceUS.getNumSignalRec();
    tableModelSourceEx.evalLabels(indiceRafale, indiceSeq, indiceTir,
	    indiceSeqRec, indiceTirRec, null,  val);
	}       

	
}
