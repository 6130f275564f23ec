/*
 * Computes the magnitude spectrum of a window of an input trace and exposes the peak plus the -3
 * dB and -6 dB cut-off and bandwidth values. A constructor creates the FFT and registers a
 * frequency dimension and a gain dimension with their unit converters. setNbPointAscan and
 * setFreqNum then fix the padded FFT size and the bin-to-frequency scale, and two cursors, from
 * createCursorsR or the setters, bound the window. compute copies the samples between the cursors
 * into a zero-filled power-of-two buffer, transforms it, rescales the magnitudes to the full short
 * range and can derive the cut-offs. destroy and destroyCursorsR undo the registrations.
 */
package fr.callarex.tools;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.SaveFormatImplementation;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.LogarithmicConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.maths.FFT;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;
import java.util.Arrays;

public class FftUtil {
	

	/**
	 * Indexes into both the dimensions array and a cursor's values, and also pick the converter
	 * setup in createUnitsConverters.
	 */
	private  static final int DIM_ID_FREQUENCY=0;
	private  static final int DIM_ID_GAIN=1;
	
	/**
	 * False until compute has placed the cursors at their default positions; reset whenever the
	 * cursors are recreated or destroyed.
	 */
	private boolean cursorsValuesInitialized=false;
	/**
	 * Padded size used by the FFT; its base-2 log is the bit count given to the FFT, so 1024 gives
	 * 10.
	 */
	private int nbPointAscanForFft=0;
	/**
	 * Sentinel that differs from any real size until updateNbPointsAscanForFft first runs.
	 */
	private int oldNbPointAscanForFft = Integer.MIN_VALUE;
	private transient double freqNum=0;
	/**
	 * Window bounds as indices into the input trace; they start at the int extremes and are
	 * clamped on each compute.
	 */
	private int indiceDeb = Integer.MIN_VALUE;
	private int indiceFin = Integer.MAX_VALUE;

	/**
	 * Subtracted from cursor positions to turn them into indices into the trace.
	 */
	private int offset=0;
	
	private short[] fftShortValues=null;
	
	
	private PointNDImplEx cursor1,cursor2;
	private int nbPointAscan;
	

	private transient FFT fft=null;
	private transient short[] seuils=null;
	/**
	 * Slot 0 is read as the peak frequency, 1 as the -3 dB value and 2 as the -6 dB value; they
	 * stay NaN until the computeFcBp call, the only code given these arrays.
	 */
	private transient double[] fcs={Double.NaN,Double.NaN,Double.NaN};
	private transient double[] bps={Double.NaN,Double.NaN,Double.NaN};
	private transient short[] tabX=null;
	
	private double amplitude;
	
	private DataDimension[] dimensions;
	private  String nameS=null;

	/**
	 * Cursor whose display settings are stored in the current user's account and whose group name
	 * is tied to this source.
	 */
	private class CursorFft extends PointNDImplEx implements GroupedObject, SaveFormatImplementation {
		
		@Override
		public String getGroupName() {
			return nameS+"_R_FftCursors";
		}
		
		@Override
		public void saveProperties(FormatDescription fd) {
			UsersAccountContainer accountContainer=UsersAccountManagerEx.getUsersAccountContainer();
			UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
			// With no account for the current user nothing is saved, and getProperties returns
			// null.
			if(userAccount==null)return;
			userAccount.setFormatDescriptionCursor(fd);
		}		
		@Override
		public FormatDescription getProperties() {
			UsersAccountContainer accountContainer=UsersAccountManagerEx.getUsersAccountContainer();
			UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
			if(userAccount==null)return null;
			return userAccount.getFormatDescriptionCursor();
		}
	}
	
	

	
	/**
	 * Both constructors wrap a checked AppliException in AppliRuntimeException; the _R or _A
	 * suffix keeps the frequency dimension of each kind of source apart.
	 */
	public FftUtil(SourceREx s){
		try{
			this.nameS = s.getIdString();
			initialize(nameS+"_R");
		}catch(AppliException e){
			throw new AppliRuntimeException(e);
		}
	}
	
	public FftUtil(SourceEx s){
		try{
			this.nameS = s.getNameSrc();
			initialize(nameS+"_A");
		}catch(AppliException e){
			throw new AppliRuntimeException(e);
		}
	}
	
	private void initialize(String _srcRef)throws AppliException{
		this.fft=new FFT();
		createUnitsConverters(_srcRef);
	}
	
	/**
	 * Converters are only installed on units that have none, so a dimension found already
	 * registered keeps its existing converters. The frequency converter starts with a zero factor
	 * until updateFreqConverter sets it. Gain maps 32767 to 100 percent and to 0 on the
	 * logarithmic scale with reference 32767.
	 */
	private void createUnitsConverters(String _srcRef)throws AppliException{
		DataDimension[] dims=createDimensions(_srcRef);
		DataDimension dim=null;
		DUnit unit=null;
				
		for(int i=0;i<dims.length;i++){
			dim=dims[i];
			unit=dim.getUnit();
			if(unit.getUnitsConverters()==null){
				switch(i){
					case DIM_ID_FREQUENCY:
						LinearConverter freqLinConverter=UnitsConverterFactory.createLinearConverter("U_point","U_megaHertz",0,0);
						unit.setUnitsConverters(new UnitsConverter[]{freqLinConverter});
					break;
					case DIM_ID_GAIN:
						int dynamique=32767;
						LinearConverter linConverter=UnitsConverterFactory.createLinearConverter("U_mem","U_percent",0,0);
						linConverter.setA(100d/dynamique);
						LogarithmicConverter logConverter = UnitsConverterFactory.createLogarithmicConverter("U_mem","U_decibel",20);
						logConverter.setA0(dynamique);
						UnitsConverter[] converters=new UnitsConverter[]{linConverter,logConverter};
						unit.setUnitsConverters(converters);
					break;
					default:
						throw new IllegalStateException("unexpected dimension id : "+i);
				}
			}
		}
	}
	
	public int getNbPointAscanForFft() {
		return nbPointAscanForFft;
	}

	public void setNbPointAscan(int nbPts) {
		this.nbPointAscan = nbPts;
		updateNbPointsAscanForFft();
	}
	
	private void updateNbPointsAscanForFft(){
		// A count below 1 leaves the FFT size unchanged.
		if(nbPointAscan<1)return;
		nbPointAscanForFft=fr.m2m.java.lang.Math.forceNbPowerof2(nbPointAscan);
		oldNbPointAscanForFft=nbPointAscanForFft;
		fft.setNbBitsNeeded((int) (Math.log(nbPointAscanForFft)/Math.log(2)));
		updateFreqConverter();
	}
	
	public void setCursor1(PointNDImplEx cursor){
		this.cursor1=cursor;
	}
	
	public void setCursor2(PointNDImplEx cursor){
		this.cursor2=cursor;
	}
	
	public PointNDImplEx getCursor1() {
		return cursor1;
	}

	public PointNDImplEx getCursor2() {
		return cursor2;
	}

	/**
	 * Shifts each magnitude by the minimum and scales so the range fills 0..32767, storing the
	 * factor in amplitude. It returns the middle index of the run of maxima. Example: minimum -100
	 * and maximum 32667 give a range of 32767 and amplitude 1, so 32667 becomes 32767. First
	 * maximum at 10 and last at 14 give 12. Returns -1 for null input.
	 */
	private int clipValuesAsShort(short[] sourceValues){
		if(sourceValues==null)return -1;
		int indMax=0;
		short max=Short.MIN_VALUE;
		int indLastMax=0,indFirstMax=0;
		int sourceValuesLn=sourceValues.length;
		short[] minMax=FFT.getMinMaxValue(sourceValues);
		double scaleCoef=(minMax[1]-minMax[0])/(double)Short.MAX_VALUE;
		amplitude=1d/scaleCoef;
		for(int i=0;i<sourceValuesLn;i++){
			short val=sourceValues[i];
			if(val>max){
				max=val;
				indFirstMax=i;
				indLastMax=indFirstMax;
			}else if(val==max)indLastMax=i;
			sourceValues[i]=(short)((double)(sourceValues[i]-minMax[0])*amplitude);
			
		}
		indMax=(indFirstMax+indLastMax)/2;
		
		return indMax;
	}

	/**
	 * Returns null when a cursor is missing, or when the window is empty. That includes every call
	 * before setNbPointAscan has been given a positive count, since the trace length is only
	 * adopted once nbPointAscan is above zero.
	 */
	public short[] compute(short[] valSource,boolean computFcBp,Source s)throws AppliException{
		if(valSource==null || fft==null || cursor1==null || cursor2==null)return null;
		if(valSource.length!=nbPointAscan && nbPointAscan>0)setNbPointAscan(valSource.length);


		// After the first call the bounds come from the cursors minus offset and are swapped if
		// the cursors are reversed.
		if(cursorsValuesInitialized){
			this.indiceDeb=(int)cursor1.getValue(DIM_ID_FREQUENCY)-offset;
			this.indiceFin=(int)cursor2.getValue(DIM_ID_FREQUENCY)-offset;
			if(indiceDeb>indiceFin){
				int val=indiceFin;
				indiceFin=indiceDeb;
				indiceDeb=val;
			}
		}else{
			try {
				// First call: defaults to offset+1 through offset+nbPointAscan-4, less 6 more
				// beyond 1000. With offset 0 and 2048 points that is 1 to 2038. The cursors are
				// moved there.
				indiceDeb=offset;  
				indiceDeb++;
				if(cursor1!=null)cursor1.setValuesAt(indiceDeb,DIM_ID_FREQUENCY);
				
				indiceFin=offset+nbPointAscan-4;
				if(indiceFin>1000)
					indiceFin=indiceFin-6;
				if(cursor2!=null)cursor2.setValuesAt(indiceFin,DIM_ID_FREQUENCY);
				cursorsValuesInitialized=true;
			} catch (PropertyVetoException e) { new AppliException(e).process(); }
		}
		
		// A window wholly outside the trace falls back to the whole trace before being clamped.
		if(indiceFin<0 || indiceDeb>nbPointAscan-1){
			indiceDeb=0;
			indiceFin=nbPointAscan-1;
		}
		indiceDeb=Math.max(indiceDeb,0);
		indiceFin=Math.min(indiceFin,nbPointAscan-1);

		if(indiceFin<indiceDeb)return null;
		
		// Enlarges the FFT if the trace has outgrown the padded size.
		if(oldNbPointAscanForFft!=nbPointAscanForFft || nbPointAscanForFft<nbPointAscan)updateNbPointsAscanForFft();
		
		
		// Reusing the buffer needs the zero fill, so samples outside the window and the padding
		// contribute nothing. Samples keep their original indices in the buffer.
		if(fftShortValues==null || fftShortValues.length!=nbPointAscanForFft){
			updateFreqConverter();
			fftShortValues = new short[nbPointAscanForFft];
		}else Arrays.fill(fftShortValues,(short)0);

		System.arraycopy(valSource,indiceDeb,fftShortValues,indiceDeb,indiceFin-indiceDeb);
		short[] result=fft.fftMag(fftShortValues);
		int indMax=clipValuesAsShort(result);
		
		
		if(computFcBp){
			// Thresholds at full scale, full scale over root two (23169) and half scale (16383).
			// After the rescaling the peak sits near 32767, so these are the peak, -3 dB and -6 dB
			// levels.
			if(seuils==null){
				seuils=new short[3];
				seuils[0]=Short.MAX_VALUE;
				seuils[1]=(short)(Short.MAX_VALUE/Math.sqrt(2));
				seuils[2]=(short)(Short.MAX_VALUE/2);
			}
			FFT.computeFcBp(result, seuils, fcs, bps, indMax);
		}
		return result;
	}
	/**
	 * Sets the bin-to-frequency factor to freqNum/N. For example freqNum 100 with 1024 points
	 * gives about 0.0977 per bin.
	 */
	private void updateFreqConverter(){
		((LinearConverter)dimensions[DIM_ID_FREQUENCY].getUnit().getUnitsConverters()[0]).setA(freqNum/(double)nbPointAscanForFft);
	}

	public double getFcMoins3Db(){
		return fcs[DIM_ID_GAIN];
	}
	public double getFcMoins6Db(){
		return fcs[2];
	}
	public double getBpMoins3Db(){
		return bps[DIM_ID_GAIN];
	}
	public double getBpMoins6Db(){
		return bps[2];
	}
	public double getPeakFrequency(){
		return fcs[0];
	}
	public double getAmplitude(){
		return amplitude;
	}
	/**
	 * Replaces the cursors with two new CursorFft instances, each wrapped in its own model
	 * attached to the source, and makes the next compute reposition them.
	 */
	public void createCursorsR(SourceREx s)throws AppliException{
		try{
			cursor1=this.createCursorFft();
			cursor2=this.createCursorFft();
			cursorsValuesInitialized=false;
			ModelND[] tmpModel=new ModelND[]{cursor1,cursor2};
			ModelSourceR[] models=new ModelSourceR[tmpModel.length];
			
			for (int i=0;i<models.length;i++){
				models[i]=ModelSourceREx.createModelSourceR(s,1000);
				models[i].setModelND(tmpModel[i]);
			}
			s.addModelSourceRs(models);
		}catch(PropertyVetoException e){
			throw new AppliException(e);
		}
	}

	public void destroyCursorsR(SourceREx s)throws AppliException{
		try {
			ModelSourceR ms = null;
			// Walks backwards so removing an entry does not shift the entries still to be visited.
			// Only CursorFft models are detached and removed.
			for (int i = s.getModelSourceRsLength() - 1; i >= 0; --i) {
				ms = s.getModelSourceRs(i);
				if (ms.getModelND() instanceof FftUtil.CursorFft) {
					ms.setModelND(null);
					s.removeModelSourceRs(i);
				}
			}
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
		catch (Exception err){
			throw new AppliException(err);
		}
		finally {
			this.cursor1 = null;
			this.cursor2 = null;
			this.cursorsValuesInitialized = false;
		}
	}
	
	private PointNDImplEx createCursorFft()throws PropertyVetoException{
		CursorFft cursor=new CursorFft();
		createMissingDimensions(cursor);
		return cursor;
	}
	

	/**
	 * Cached x values 0..N/2-1, one per bin in the first half of the spectrum; rebuilt only when
	 * the buffer size changes.
	 */
	public short[] computeValX(){
		if(fftShortValues==null)return null;
		int nbX=fftShortValues.length/2;
		if(tabX==null || tabX.length!=nbX){
			tabX=new short[nbX];
			for(int i=0;i<nbX;i++)tabX[i]=(short)i;
		}
		return tabX;
	}

	public void setFreqNum(double d) {
		freqNum = d;
		updateFreqConverter();
	}

	public int getMaxX(){
		return nbPointAscanForFft/2;
	}

	/**
	 * The frequency dimension id depends on the source reference. The gain dimension uses one
	 * fixed id, so every instance finds the same registered one.
	 */
	private DataDimension[] createDimensions(String _srcRef)throws AppliException{
		dimensions=new DataDimension[2];
		String dimId="D_frequency_"+_srcRef;
		DataDimension dim=DimensionManager.getDimensionById(dimId);
		if(dim==null)dim=DimensionFactory.getInstance().createDataDimension(dimId,"fftFrequency","U_point",true);
		dimensions[DIM_ID_FREQUENCY]=dim;
		dimId="D_gainFft";
		dim=DimensionManager.getDimensionById(dimId);
		if(dim==null)dim=DimensionFactory.getInstance().createDataDimension(dimId,"fftGain","U_mem",true);
		dimensions[DIM_ID_GAIN]=dim;
		return dimensions;
	}
	

	public void destroy() {
		removeDimensions();
	}
	
	/**
	 * Only the per-source frequency dimension is unregistered; the gain dimension, found by its
	 * fixed id, stays registered.
	 */
	private void removeDimensions(){
		if(dimensions==null)return;
		for(int i=0;i<dimensions.length;i++)
			if(dimensions[i]!=null){
				if(i==DIM_ID_FREQUENCY)DimensionManager.removeDimension(dimensions[i]);
				dimensions[i]=null;
			}
		dimensions=null;
	}

	public void setOffset(int offset){
		this.offset=offset;
	}
	
	/**
	 * Gives a cursor with no first dimension the D_profondeurNum dimension, if that one is
	 * registered; otherwise the cursor is left as it is.
	 */
	public static void createMissingDimensions(PointNDImplEx cursor)throws PropertyVetoException{
		DataDimension[] dimensions=cursor.getDimensions();
		if(dimensions==null || dimensions[0]==null){
			DataDimension dim=DimensionManager.getDimensionById("D_profondeurNum");
			if(dim==null)return;
			cursor.setDimensions(new DataDimension[]{dim});
		}
	}
	
}
