/*
 * Keeps a one-dimensional TFM profile as a curve of short amplitudes against positions in
 * millimetres, taken from the current salvo's TFM settings. The constructor calls setReglagesUs,
 * which loads the settings and calls initInter to build the position axis, the arrays and the
 * dimension-0 bounds. Each dataChanged call, unless frozen, reads a cached FIFO data descriptor,
 * looking it up again after start or updateDataNames has cleared it. updateData then copies the
 * raw ints from the FIFO buffer, scales them into tabS and publishes them as the Y values. Two
 * inner actions share tabS and the freeze flag: one toggles freezing and the other exports tabS as
 * ASCII on a background thread.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.LinearStep;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.sourceIndexer.FifoIndexerList;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class ModelAscanTFM extends CurveArray2D implements AssynchronousDisplayStartStop,USModel,GroupedObject,LinearStep,PropertyChangeListener,FreezableDelegate,ExportableAsciiDelegate,CurrentReglageUser,DimensionedModel{
	/**
	 * Supplies the tooltip strings that FreezeAction picks according to the freeze state.
	 */
	protected static final DresourceBundle res=DresourceBundle.getBundle(ModelAscanTFM.class);
	protected ModelSourceREx modelSource=null;
	protected String[] dataName;
	protected ReglagesUs reg;
	private ExportAction exportAction=new ExportAction();
	private FreezeAction freezeAction=new FreezeAction();
	protected boolean freeze;
	private ReglagesUs reglageUS=null;
	FifoIndexerList dataFifoList;
	/**
	 * Y values shared by updateData, initInter and the export action; replaced whenever the
	 * expected point count changes.
	 */
	short[] tabS=null;
	int[] tabInt=null;
	/**
	 * Spacing between X positions, written by initInter; getStep returns it whatever dimension is
	 * asked for.
	 */
	protected double step=1d;
	/**
	 * Cached location of the TFM block in the FIFO output; null forces the next dataChanged to
	 * search for it again.
	 */
	DataDesc dataDescTFM;
	
	protected TFMSettings tfmSettings;
	/**
	 * Set in dataChanged when the salvo's CS direction setting is 1; mirrors the order in which
	 * columns are read in updateData.
	 */
	protected boolean directionInverse=false;
	public ModelAscanTFM(ReglagesUs r,ModelSourceREx source,String[] dimId,double[] tabNewX,short[] tabNewY,IntervalND bounds){
		super(dimId,tabNewX,tabNewY,bounds);
		// Runs before reglageUS is assigned, so initInter must rely on reg, which setReglagesUs
		// sets.
		setReglagesUs(r,source);
		this.reglageUS=r;
	}

	public void setReglagesUs(ReglagesUs r,ModelSourceREx source) {
		this.modelSource = source;
		reg=r;
		// With no settings, tfmSettings stays null and dataChanged ignores every update.
		if(reg==null)return;
		ParametresGenerauxEx pg=getRafale().getParametresGeneraux();
		tfmSettings=pg.getTFMSettings();
		initInter();    	
	}  


	public void setFreqNum(int val) {
	}

	public void setRetardNumerisationBalayage(double val) {
	}


	protected void initInter() {
		IntervalND inter=getBounds();
		if(reg==null)return;
			
    	// The salvo is the peer's salvo id within control zone 0, the same lookup getRafale uses.
    	RafaleEx raf=(RafaleEx)reg.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId());
		TFMSettings ts=raf.getParametresGeneraux().getTFMSettings();
		if(ts==null) return;
		// This first value is overwritten in both branches below.
		int nbStep=ts.getTfmParametresMateriau().getTFMHeightPt();
		double min,max;
	    // Types 23 and 33 run along X using the material width; every other type runs along Y using
	    // the height.
	    if (modelSource.getType() == 23 || modelSource.getType() == 33) {
			 min=ts.getZoneMmRawMateriau().getMinX();
			 max=ts.getZoneMmRawMateriau().getMaxX();
			 step=ts.getZoneMmRawMateriau().getStepX();
			 nbStep=ts.getTfmParametresMateriau().getTFMWidthPt();
	    } else {
			 min=ts.getZoneMmRawMateriau().getMinY();
			 max=ts.getZoneMmRawMateriau().getMaxY();
			 step=ts.getZoneMmRawMateriau().getStepY();
			 nbStep=ts.getTfmParametresMateriau().getTFMHeightPt();
	    }
		 double[] newTabX=(double[])super.getArrayValues(0);
    	 // Arrays are rebuilt only when the point count changes; with an unchanged count the
    	 // existing X values and tabS are kept and only the bounds below move.
    	 if((newTabX==null)||(newTabX.length!=nbStep)){
    		newTabX=new double[nbStep];
    		tabS=new short[nbStep];
    		tabInt=new int[nbStep*2];
   			// For example, min 0, step 0.5 and nbStep 4 give X positions 0, 0.5, 1.0 and 1.5.
   			for(int i=0;i<nbStep;i++)newTabX[i]=min+i*step;
  	    	setTabx(newTabX);
  	    	setTaby(tabS);
         }
    	 // Bounds come straight from the zone's min and max, not from nbStep times step.
    	 inter.getMins()[0]=min;
    	 inter.getMaxs()[0]=max;
    	 fireStructureChanged();
    	 
	}

	public void setLongueurNum(int longueur) {
	}

	public synchronized void dataChanged(FifoOutDesc outDesc) {
		// A frozen model keeps showing its last curve; new FIFO data is dropped, not queued.
		if(freeze || (tfmSettings==null))return;
	    int typeData;
	    if(dataDescTFM==null){
	    	int sensCs=getRafale().getParametresGeneraux().getConfigurationSensCS();
	    	directionInverse=(sensCs==1);
    		// Index of this salvo's last shot: with 10 shots in earlier salvos and 4 here, numTir
    		// is 13.
    		int numTir=getRafale().getNbTirRafalesPrecedentes()+getRafale().getNbTirsTotal()-1;
    		// X profiles (23, 33) and the Y profile (24) read their own data type
    		typeData=50;
    	    if (modelSource.getType() == 23 || modelSource.getType() == 33)typeData=51;
    	    else if (modelSource.getType() == 24)typeData=52;
    		int indiceData=outDesc.getIndiceFirstData(numTir,typeData);
    		// The descriptor stays null, so the search is retried on the next call.
    		if(indiceData<0){
    			System.out.println("No TFM Data in Fifo Out!!!");
    			return;
    		}
    		dataDescTFM= outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
    		
    	}
        updateData(dataFifoList,outDesc);
		
	}

	/*
	 * Retourne l'indice de la colonne selon le paramètre de colonne TFM, borné au nombre de colonnes TFM
	 * @param nbCol Nombre de colonne
	 * @return Indice de la colonne à utiliser
	 */
	private int getIndiceColonne(int nbCol) {
		// Clamps to the column range: with nbCol 8, id 10 gives 7 and id -1 gives 0.
		int id=modelSource.getPeerUS().getColumnTfmId();
		
		if(id<0)return 0;
		if(id<nbCol) return id;
		return nbCol-1;
	}
	
	protected void updateData(FifoIndexerList fifoList,FifoOutDesc outDesc){
		if((modelSource==null)||(dataDescTFM==null))return;
		int size=0;
		// The descriptor size is in bytes, so 400 bytes give 100 ints.
		int sizeInt=dataDescTFM.size/4;
		// Types 22 and 31 take one value per height point from a column; the other types use every
		// second int, so they get half as many values.
		if (modelSource.getType() == 22 || modelSource.getType() == 31)
			size=tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		else	size=sizeInt/2;     
        // A zero-length block leaves the current curve in place once tabS exists.
        if((size==0)&&(tabS!=null))return;

		   if((tabS==null)||(tabS.length!=size))
	    	   tabS=new short[size];
	       if((tabInt==null)||(tabInt.length!=sizeInt))
	    	   tabInt=new int[sizeInt];

   		try{
   			// Reads sizeInt ints at the descriptor offset; if a NullPointerException occurs it is
   			// printed and the loop below reuses the previous tabInt contents.
   			ByteBufferUtil.get(tabInt,0,sizeInt,outDesc.fifoData.buff,dataDescTFM.offset);
   			}catch(NullPointerException ne) {ne.printStackTrace();}
  		
            double coeff=tfmSettings.getCoefficientNormalisation();
        	int nbCol=tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
        	
        if ((modelSource.getType() != 22) && (modelSource.getType() != 31))
	    	for(int i=0;i<sizeInt;i=i+2){
	        	int indexSrc=i+1;
	    		// Reversed reading for types 23 and 33: with nbCol 4, i=0 reads index 7 and i=6
	    		// reads index 1.
	    		if(directionInverse && ((modelSource.getType() == 23 || modelSource.getType() == 33))) indexSrc=2*(nbCol-1)-i+1;
	    	    tabS[i/2]=(short)(tabInt[indexSrc]*coeff);
	    	    }
	        else{
	        	int nbLigne=tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
	        	int indiceCol=getIndiceColonne(nbCol);
	        	for(int i=0;i< nbLigne;i++){
	        		// Data is row-major with nbCol ints per row: with nbCol 5 and column 1, row 3
	        		// reads index 16 normally and 18 when inverted.
	        		int indexSrc=i*nbCol;
	        		if(directionInverse)indexSrc+=(nbCol-1-indiceCol);
	        		else indexSrc+=indiceCol;
	    	    	// The scaled value is narrowed by a cast to short, so results outside the
	    	    	// short range wrap.
	    	    	short value=(short)(tabInt[indexSrc]*coeff);
	    	    	tabS[i]=value;
	    	    } 	
	    	     
	        }
   		
		setTaby(tabS);
	}
	
	public void draw(){
		
	}

	/**
	 * Updates the amplitude axis (dimension 1) and notifies listeners only if a rounded current
	 * bound differs from the requested int.
	 */
	public void setAmplitudeRange(int min,int max){
		IntervalND inter=getBounds();
		boolean fire=false;
		double oldMin=inter.getMins()[1];
		if(Math.round(oldMin)!=min){
			inter.getMins()[1]=min;
			fire=true;
		}
		double oldMax=inter.getMaxs()[1];
		if(Math.round(oldMax)!=max){
			inter.getMaxs()[1]=max;
			fire=true;
		}
		if(fire)fireStructureChanged();
	}

	public void setMaxChannelLength(int size) {
	}

	/**
	 * The suffix depends on the source type: _echoX for 23 and 33, _echoY for 24, _TFM for the
	 * rest.
	 */
	public String getGroupName() {
		String name=modelSource.getModelId();
		if(modelSource.getType()==23 || modelSource.getType()==33)
			name+="_echoX";
		else
			if(modelSource.getType()==24)
				name+="_echoY";
			else
				name+="_TFM";
		return name;
	}
	public double getStep(int param){
		return step;
	}


	public Object getArrayValues(int iDim){
		double[] x=(double[])super.getArrayValues(0);
		short[] y=(short[])super.getArrayValues(1);
		// Returns null while X and Y lengths differ, for example after the axis is rebuilt and
		// before updateData resizes tabS.
		if(x.length!=y.length)return null;
		Object o= super.getArrayValues(iDim);
		return o;
	}


	/**
	 * Forces a new descriptor lookup on the next dataChanged; any property change triggers it
	 * through propertyChange.
	 */
	public synchronized void updateDataNames(){
		if(reg==null)return;
	       dataDescTFM=null;
	       dataFifoList=null;

	}

	public void propertyChange(PropertyChangeEvent evt) {
		updateDataNames();
	}

	public void actionPerformed(ActionEvent e) {
		try{
			// Only the EXPORT_ASCII command is handled; any failure is reported through
			// AppliException.process.
			if(e.getActionCommand().equals("EXPORT_ASCII")){
				exportAction.doActionPerformed(e);
			}
		}catch(Exception exc){
			new AppliException(exc).process();
		}
	}

	public void initExporterFromModel(ExporterAscii exporter,int cutId) throws AppliException {
		exporter.setDataRowOffset(0);
	}

	public void setFreeze(boolean b) {
		freeze=b;
	}

	public Action getAction() {
		return freezeAction;
	}

	/**
	 * Toggles the freeze flag; the icon shows the current state and the tooltip names the action a
	 * click will perform.
	 */
	private class FreezeAction extends DAbstractAction{
		public FreezeAction(){
			updateValues();
		}
		public void actionPerformed(ActionEvent e) {
			try {
				doActionPerformed(e);
			} catch (Exception ex) {
				if (ex instanceof AppliException)
					((AppliException) ex).process();
				else
					new AppliException(ex).process();

			} catch (Throwable t) {
				new AppliException(t).process();
				// A VirtualMachineError is reported and then rethrown wrapped, so it is not
				// swallowed like other failures.
				if (t instanceof VirtualMachineError)
					throw new RuntimeException(t);
			}

		}
		protected void doActionPerformed(ActionEvent e) {
			setFreeze(!freeze);
			updateValues();
		}
		private void updateValues(){
			ClassLoader cl=getClass().getClassLoader();
			String imageIconUrlStr="fr/callarex/images/";
			String toolTipKey=null;
			if(freeze){
				imageIconUrlStr+="toolsFreezeOn.png";
				toolTipKey="toolsFreezeOffToolTip";
			}else{
				imageIconUrlStr+="toolsFreezeOff.png";
				toolTipKey="toolsFreezeOnToolTip";
			}
			// The icon is loaded as a class-loader resource from the images package path built
			// above.
			URL url=cl.getResource(imageIconUrlStr);
			putValue(SMALL_ICON,new ImageIcon(url));
			putValue(SHORT_DESCRIPTION,res.getString(toolTipKey));
		}
	}
	protected ParametresGenerauxEx getParametresGeneraux(int salvoId){
		return (ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales(salvoId).getParametresGeneraux();
	}
	public void dispose() throws AppliException {
		dataName=null;
		reg=null;
		exportAction=null;
		freezeAction=null;
		tabS=null;
	}

	/**
	 * Needs reg to be non-null; after dispose this lookup can no longer be made.
	 */
	public RafaleEx getRafale() {
		return (RafaleEx)reg.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId());
	}

	public void start(){
		// Starting acquisition drops the cached descriptor so the next dataChanged searches the
		// FIFO layout again.
		dataDescTFM=null;
	}
	
	public void  stop(){
		
	}

	
	public DAbstractAction getExportAction(){
		return exportAction;
	}
	/**
	 * Must be called before an export for the component to be handed to the exporter.
	 */
	public void setExportComponent(Component c){
		exportAction.exportComponent=c;
	}
	
	private class ExportAction extends DAbstractAction{
		Component exportComponent;
		public ExportAction() {
			super(ExporterAscii.getActionName());
		}
		protected void doActionPerformed(ActionEvent e) {
			try{
				// The whole export runs off the calling thread; the overridden export starts a
				// second thread that writes the file.
				new Thread(){
					public void run(){
						try{
							final ExportableAscii exportable=(ExportableAscii)modelSource;
							ExporterAscii exporter=new ExporterAscii(exportable.getExportOutputFileName()){
								public void export(ActionEvent e,ExportableAsciiDelegate delegate) throws AppliException {
									// A second export is ignored while one is still writing, and
									// an export with no data fails.
									if((exportProcess!=null)&&(exportProcess.isAlive()))return;
									if(data==null)throw new AppliException(msgNoDataToExport);
									fileName=getOutputFile();
									if(fileName==null)return;
									delegate.initExporterFromModel(this,cutId);   	
									exportProcess=new ExportProcess(){
										public void run(){
											boolean cancelled=false;
											try{
												int firstRow=-1; 
												int lastRow=-1; 
												fw = new FileWriter(fileName);
												GraphicBagView gbView=(GraphicBagView)panelView.getViews().next();
												IntervalND intervalND=gbView.getInterval();
												double[] mins=intervalND.getMins();
												double[] maxs=intervalND.getMaxs();
												// Only one-dimensional short or double arrays can be
												// exported.
												if( !(data instanceof short[])&&
												    !(data instanceof double[]))throw new AppliException("exportation with more than 2 dimensions not supported!");
												int rowDimId=0;
												String dim=dataDimensionIds[rowDimId];
												rowDimId=getDimIdIntervalND(intervalND,dim);
												if(rowDimId<0)throw new AppliException("dimension not found in interval : "+dim);
												// With realUs, rows are the first index at or above
												// the visible min through the last at or below the
												// visible max: {0,1,2,3} with 0.5..2.5 gives rows 1
												// to 2.
												if(realUs!=null){
													double pos=mins[rowDimId];
													for(int i=0;i<realUs.length;i++){
														if(realUs[i]>=pos){
															firstRow=i;
															break;
														}
													}
													if(firstRow<0)throw new AppliException("firstRow not found!");
													pos=maxs[rowDimId];
													for(int i=realUs.length-1;i>=0;i--){
														if(realUs[i]<=pos){
															lastRow=i;
															break;
														}
													}
													if(lastRow<0)throw new AppliException("lastRow not found!");
													if(firstRow>lastRow)throw new AppliException("firstRow should be <= lastRow!");
												}else{
													// Without realUs, the whole array is exported if the
													// visible range spans at least one cell; otherwise
													// nothing is written.
													int rows=getNbCells(mins[rowDimId],maxs[rowDimId],dataRowStep);
													if(rows<1){
														return;
													}
													firstRow=0;
													if(data instanceof short[])lastRow=((short[])data).length;
													if(data instanceof double[])lastRow=((double[])data).length;
													lastRow--;
												}
												export1D(data,firstRow,lastRow);
											}catch(Exception e){
												cancelled=true;
												new AppliException(e).process();
												return;
											}finally{
												if(fw!=null){
													try{
														fw.flush();
														fw.close();
													}catch(IOException ioe){
														cancelled=true;
													}
												}
												// The exporter's restore step runs on the Swing
												// thread only after a successful write and close.
												if(!cancelled)SwingUtilities.invokeLater(new restoreFromExportRunnable());
											}
										}   		
									};
									exportProcess.start();
								}
							};
							exporter.setExportComponent(exportComponent);
							// Exports the current tabS against the dimension-0 id.
							exporter.setData(tabS);
							String[] dimensionIds = {getDimensions(0).getId()};
							exporter.setDataDimensionIds(dimensionIds);
							exporter.export(e,ModelAscanTFM.this);
						}catch(Exception ex){
							new AppliException(ex).process();
						}
					}
				}.start();
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		}
	}


}
