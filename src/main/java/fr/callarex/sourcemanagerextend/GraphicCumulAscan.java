/*
 * Splits a stream of A-scan frames into monotonic passes along the mechanical axis, groups their
 * positions into fixed-width cells, and then draws and records only the frames that the chosen
 * accumulation criterion keeps. A caller sets the pass selection and progress listener, then calls
 * runCumulFull with a ConsignCumul. That call builds a Result, which finds the passes once, then
 * sweeps the frames to paint pixels into a CacheBitmapUsV6 and list the kept source indexes.
 * transfertEchoDymCompatibility must run afterwards, because it reads that list from the same
 * Result to fill caller arrays.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSAscan.CacheSourceAscan;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSAscan.ISourceAscan;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSAscan.SignalAscan;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.util.ArrayList;
import java.util.Arrays;

public class GraphicCumulAscan{
	
	//<editor-fold defaultstate="collapsed" desc="structure">
    public static interface IWorkerProgress{
    	/**
    	 * Receives current/max as a fraction, so 0.0 at the start and 1.0 at the end of a run.
    	 */
    	void setProgress(double progress);
    }

	public static final float POSITION_UNDEFINED=1.2345677e-10F;
	/**
	 * Returned by getCell for positions outside the value range, and used as the initial group end
	 * so that untouched cells never match a frame index.
	 */
	public static final int INDEX_UNDEFINED=-1;
	
	/**
	 * The value bounds define the cell grid and which frames count toward passes. The view bounds
	 * select which frames are drawn and serve as the origins for pixel offsets on both axes.
	 */
	public static class ConsignCumul{
    	public double valuePositionMecaMini;
    	public double viewPositionMecaMini;
    	public double viewPositionMecaMaxi;
    	public double valuePositionMecaMaxi;
    	public double valuePositionAscanMini;
    	public double viewPositionAscanMini;
    	public double viewPositionAscanMaxi;
    	public double valuePositionAscanMaxi;
	}

    /**
     * Parses a pass selection such as "1-2;4;8-9" into a boolean table indexed by pass number.
     */
    private class GroupPass{
    	private final boolean[] passEnable;

    	private int s1=-1;
    	private int s2=-1;
    	
    	/**
    	 * Runs two passes over the tokens: the first finds the largest upper bound to size the
    	 * table, the second marks each range. For example "1-2;4" gives max 4, a table of length
    	 * 5, and passes 1, 2 and 4 enabled. An empty selection gives a one-slot table with nothing
    	 * enabled.
    	 */
    	public GroupPass(String selection){
    		// selection = 1-2;4;8-9
    		// entier dans un groupe : -
    		// entier dans plusieurs groupe : ;
    		int max=0;
    		String[] ss=new String[0];
    		if(selection.length()>0){
    			ss=selection.split(";");
    		}
			for(String s:ss){
				if(getIndex(s)){
					if(max<s2)max=s2;
				}
    		}
			// A reversed range such as "5-3" marks nothing, because the inner loop never runs.
			passEnable=new boolean[max+1];
			for(String s:ss){
				if(getIndex(s)){
					for(int i=s1;i<=s2;i++){
						if(i>=0&&i<passEnable.length){
							passEnable[i]=true;
						}
					}
				}
			}
    	}
    	
    	/**
    	 * Fills s1 and s2 with the inclusive bounds of one token and returns false if either
    	 * number fails to parse, so bad tokens are skipped.
    	 */
    	boolean getIndex(String s){
        	s1=-1;
        	s2=-1;
    		try{
            	int p;
            	// Requiring the dash past index 0 means a leading minus is parsed as one number.
            	// For example "-1" yields s1=s2=-1, which marks no pass.
            	if((p=s.indexOf("-"))>0){
                    String t=s.substring(0,p);
                    s1=Integer.parseInt(t);
                    t=s.substring(p+1);
                    s2=Integer.parseInt(t);
                    return true;
            	}else{
            		s1=Integer.parseInt(s);
            		s2=s1;
            		return true;
            	}
    		}catch(Exception e){
    			return false;
    		}
    	}
    	
    	/**
    	 * Pass numbers above the largest selected bound are simply disabled.
    	 */
    	public boolean isPassEnable(int pass){
    		if(pass<passEnable.length){
    			return passEnable[pass];
    		}
    		return false;
    	}
    }
    
    
    /**
     * Holds the cell grid, the passes found in the source, and the list of frames kept for
     * echo-dynamic output during one run.
     */
    protected class Result{
    	/**
    	 * Describes one pass as an inclusive frame range [indexSourceMini, indexSourceMaxi] with
    	 * direction sens of +1 or -1.
    	 */
    	protected class PassageProperty{
    		protected final ISourceAscan sourceAscan;
    		protected final int passage;
    		protected int sens;
    		protected int countValueValided;
    		protected double positionStart;
    		protected double positionEnd;
    		protected int indexSourceMini;
    		protected int indexSourceMaxi;
    		public PassageProperty(int passage,ISourceAscan sourceAscan){
    			this.passage=passage;
    			this.sourceAscan=sourceAscan;
    		}
    		
    		public String toString(){
    			double p1=positionStart;
    			double p2=positionEnd;
    			double dp=p2-p1;
    			String txt="";
    			txt+=String.format("trigger: %6d"  ,this.indexSourceMini);
    			txt+=String.format(", passage: %3d"  ,passage);
    			txt+=String.format(", position start: %8.3f",p1);
    			txt+=String.format(", length: %8.3f",dp);
    			return txt;
    		}
    	}

    	/**
    	 * Number of cells across the value range.
    	 */
    	public final int length;

    	public final ConsignCumul consign;
    	private final double positionMecaMiniCell;
    	private final double positionMecaMaxiCell;

    	private int lengthSelectedForEchoDym;
    	/**
    	 * Sized to the source length; addAscan appends to it and lengthSelectedForEchoDym counts
    	 * the used slots.
    	 */
    	private final int[] indexSourceSelectedForEchoDym;

    	private final PassageProperty[] listPassages;
    	
    	public Result(ISourceAscan sourceAscan,ConsignCumul consign){
    		double minMeca=consign.valuePositionMecaMini;
    		double maxMeca=consign.valuePositionMecaMaxi;
    		if(minMeca>maxMeca) throw new RuntimeException("min > max, not correct");
			// Rounded cell count. For example min 0, max 101 and stepCellFinal 2 give 50.5+0.5,
			// which truncates to 51.
			int lengthResult=(int)Math.abs((maxMeca-minMeca)/stepCellFinal+0.5); 
    		this.length=lengthResult;
    		this.consign=consign;
			this.positionMecaMiniCell=consign.valuePositionMecaMini;
			this.positionMecaMaxiCell=consign.valuePositionMecaMaxi;
			indexSourceSelectedForEchoDym=new int[sourceAscan.getSourceLength()];
			listPassages=searchMultiPassage(sourceAscan);
    	}
    	
		/**
		 * Returns the pass that starts at the first frame strictly inside the value range at or
		 * after indexSourceStart. Returns null if fewer than two such frames remain.
		 */
		protected PassageProperty searchPassage(int indexSourceStart,int passage,ISourceAscan sourceAscan){
			int maxTrame=sourceAscan.getSourceLength();
			int i1=-1;
			int i2=-1;
			int iTrame;
			
			// search signal start and last
			for(iTrame=indexSourceStart;iTrame<maxTrame;iTrame++){
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(!(positionPrimary>this.consign.valuePositionMecaMini)) continue;
				if(!(positionPrimary<this.consign.valuePositionMecaMaxi)) continue;
				i1=iTrame;break;
			}
			// not found signal
			if(i1==-1) return null;
			// The next in-range frame fixes the direction of the pass from the sign of p2-p1.
			for(iTrame=i1+1;iTrame<maxTrame;iTrame++){
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(	(positionPrimary>this.consign.valuePositionMecaMini)
				&&	(positionPrimary<this.consign.valuePositionMecaMaxi)){
					i2=iTrame;break;
				}
			}
			// no second signal in range
			if(i2==-1) return null;
					
			PassageProperty pp=new PassageProperty(passage,sourceAscan);
			double p1=sourceAscan.getAscan(i1).positionPrimary;
			double p2=sourceAscan.getAscan(i2).positionPrimary;
			double pd=p2-p1;
			if(pd>=0.0){
				pp.sens=1;
			}else{
				pp.sens=-1;
			}
			pp.indexSourceMini=i1;
			pp.indexSourceMaxi=i1;
			pp.positionStart=p1;

			// extend the passage while the direction stays the same
			int sens=pp.sens;
			final int sensPass=pp.sens;
			int countValueValided=0;
			int indexSourceMaxi=pp.indexSourceMaxi;
			double lastPositionPrimary=pp.positionStart;
			// Walks from i1, skipping null and out-of-range frames without ending the pass, and
			// stops at the first in-range frame whose move reverses direction.
			for(iTrame=i1;iTrame<maxTrame;iTrame++){
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(!(positionPrimary>this.consign.valuePositionMecaMini)) continue;
				if(!(positionPrimary<this.consign.valuePositionMecaMaxi)) continue;
				countValueValided++;
				double deltaPrimary=positionPrimary-lastPositionPrimary;
				double delta=Math.abs(deltaPrimary/stepCellBase);
				// Moves of at most a tenth of stepCellBase keep the previous direction, so jitter
				// does not split a pass. For example, with step 1 the positions 10, 12, 14, 13.9
				// stay one pass, but 14 then 13 breaks.
				if(delta>0.1){
					sens=deltaPrimary>=0?1:-1;
				}else{
					if(sens==0){
						sens=1;
					}
				}
				// The reversing frame is counted in countValueValided but is not part of the pass;
				// indexSourceMaxi stays on the last frame that moved in the pass direction.
				if(sensPass!=sens) break;
				indexSourceMaxi=iTrame;
				lastPositionPrimary=positionPrimary;
			}
			if(countValueValided==0) return null;
			pp.countValueValided=countValueValided;
			
			pp.indexSourceMaxi=indexSourceMaxi;
			pp.positionEnd=sourceAscan.getAscan(indexSourceMaxi).positionPrimary;

			return pp;
		}
		
		/**
		 * Numbers passes consecutively from 1, each search starting just after the previous pass's
		 * last frame, so the reversing frame can begin the next pass. The loop ends because the
		 * start index always increases.
		 */
		protected PassageProperty[] searchMultiPassage(ISourceAscan sourceAscan){
			ArrayList<PassageProperty> listPassage=new ArrayList<PassageProperty>();
			int passage=1;
			int indexSource=0;
			while(true){
				PassageProperty pp=searchPassage(indexSource,passage,sourceAscan);
				if(pp==null) break;
				listPassage.add(pp);
				passage++;
				indexSource=pp.indexSourceMaxi+1;
			}
			return listPassage.toArray(new PassageProperty[listPassage.size()]);
		}
		
		protected boolean isListePassageValided(){
			if(this.listPassages.length<1) return false;
			return true;
		}

		/**
		 * Maps an inclusive in-range position to a cell index. With a positive step cells count up
		 * from the minimum, for example min 0 and step 2 put position 7 in cell 3. Position 100
		 * with max 100 gives 50, which isCellValided rejects when length is 50.
		 */
		protected int getCell(double position){
			// verif position
        	if(!(	(position>=this.consign.valuePositionMecaMini)
		    &&		(position<=this.consign.valuePositionMecaMaxi))){
    			return INDEX_UNDEFINED;
        	}
			if(stepCellFinal>0.0){
				int indexGroup=(int)((position-this.positionMecaMiniCell)/stepCellFinal);
				return indexGroup;
			}else{
				// With a negative step cells count from the maximum: max 100, step -2 and position
				// 93 give (93-100)/-2 = 3.5, so cell 3.
				int indexGroup=(int)((position-this.positionMecaMaxiCell)/stepCellFinal);
				return indexGroup;
			}
		}
	
		/**
		 * Inverse of getCell, returning the cell edge on the anchor side of the grid.
		 */
		protected double getPosition(int indexCell){
			if(stepCellFinal>0.0){
				double position=indexCell*stepCellFinal+this.positionMecaMiniCell;
				return position;
			}else{
				double position=indexCell*stepCellFinal+this.positionMecaMaxiCell;
				return position;
			}
		}
		
    	protected boolean isCellValided(int indexCell){
    		return (indexCell>=0)&&(indexCell<length);
    	}

    	public int getLengthSelectedForEchoDym(){
    		return lengthSelectedForEchoDym;
    	}
    	public int[] getIndexSourceSelectedForEchoDym(){
    		return this.indexSourceSelectedForEchoDym;
    	}

    	/**
    	 * Records the source index of each frame that carries data; the cell index does not affect
    	 * the list.
    	 */
    	protected void addAscan(int indexCell,SignalAscan ascan){
    		short[] data=ascan.getData();
    		if(data!=null){
    			int indexSource=ascan.getIndexSource();
    			indexSourceSelectedForEchoDym[lengthSelectedForEchoDym++]=indexSource;
    		}
    	}
     }
	//</editor-fold>

    protected final GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 criterionCumulAscan;
	/**
	 * Input frames as given; all cumulation reads go through sourceAscanFinal, the
	 * CacheSourceAscan wrapped around it.
	 */
	private final ISourceAscan sourceAscanBase;
	private final CacheSourceAscan sourceAscanFinal;

	/**
	 * Reports a source length cut at the first non-null frame whose position jumps by more than
	 * deriveMaxi from the previous non-null frame.
	 */
	protected class SourceAscan2086 extends CacheSourceAscan{
		private final int length;
		
		public SourceAscan2086(ISourceAscan sourceParent,double deriveMaxi){
			super(sourceParent);
			int len=sourceParent.getSourceLength();
			double positionPrimary=1.234567725827418e-10;
			int iTrame;
			for(iTrame=0;iTrame<len;iTrame++){
				SignalAscan ascan=sourceParent.getAscan(iTrame);
				if(ascan==null) continue;
				positionPrimary=ascan.positionPrimary;
				break;
			}
			// If the marker value is unchanged, no non-null frame exists and the length is 0.
			if(positionPrimary==1.234567725827418e-10){
				length=0;return;
			}
			for(;iTrame<len;iTrame++){
				SignalAscan ascan=sourceParent.getAscan(iTrame);
				if(ascan==null) continue;
				double delta=ascan.positionPrimary-positionPrimary;
				delta=Math.abs(delta);
				if(delta>deriveMaxi){
					// no correct
					length=iTrame;return;
				}
				positionPrimary=ascan.positionPrimary;
			}
			length=len;return;
		}

		@Override
		public int getSourceLength(){
			return this.length;
		}
	}
	
    private int selectionOnePass=-1;
    private String selectionMultiPass="";
	
	/**
	 * Cell width, equal to stepCell times the coefficient. Its sign chooses whether cells are
	 * anchored on the minimum or the maximum position.
	 */
	protected final double stepCellFinal;
	protected final double stepCellCoef;
	/**
	 * Unscaled step, used only as the unit for the direction threshold in searchPassage.
	 */
	protected final double stepCellBase;
	
	protected final double sizePixelHoriz;
	protected final double sizePixelVerti;

	private long timeStart;
	private long timeNext;

	
	protected final MonitorDebug debug=MonitorDebug.getInstanceMonitor("DebugTableModel");
    /**
     * Shared scratch rectangle, rewritten before each fillPixel call in fillAscanOnPosition.
     */
    private final Rectangle2D zone2D=new Rectangle2D(0,0,0,0);
    private Result resultCumul;
	
	protected IWorkerProgress workerProgress;
	
	public GraphicCumulAscan(GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 typeCumul,ISourceAscan sourceAscanInp,double stepCell,double stepCellCoef,double sizePixelHoriz,double sizePixelVerti){
		this.criterionCumulAscan=typeCumul;
		this.stepCellFinal=stepCell*stepCellCoef;
		this.stepCellBase=stepCell;
		this.stepCellCoef=stepCellCoef;
		
		this.sizePixelHoriz=sizePixelHoriz;
		this.sizePixelVerti=sizePixelVerti;
		
		sourceAscanBase=sourceAscanInp;
		sourceAscanFinal=new CacheSourceAscan(sourceAscanBase);

		// debug
		{
			double r=0.0;
			int l1=sourceAscanBase.getSourceLength();
			int l2=sourceAscanFinal.getSourceLength();
			if(l2>0){
				r=l1*100.0/l2;
			}
			String txt=String.format("SourceAscan2086 - Lenght valided : %d/%d (%4.1f %%)",l1,l2,r);
			debug.Info(txt);
		}
	}

    public void setSelectionOnePass(int selectOnePass){
    	this.selectionOnePass=selectOnePass;
    }
    
    public void setSelectionMultiPass(String selectionPass){
    	if(selectionPass!=null){
    		this.selectionMultiPass=selectionPass;
    	}
    }
    
	public void setWorkerProgress(IWorkerProgress workerProg) {
		this.workerProgress = workerProg;
	}

	/**
	 * Throttles listener calls to one per 250 ms. A forced call, or the first call after
	 * initResultCumul resets timeNext to 0, always goes through.
	 */
	protected void setProgress(boolean forced,int current,int max){
		if(this.workerProgress!=null){
			boolean run=forced;
			long deltaNext=250L;
			long time=System.currentTimeMillis();
			if(timeNext==0L){
				run=true;
			}else{
				if(time>=timeNext){
					run=true;
				}
			}
			if(run){
				timeNext=time+deltaNext;
				this.workerProgress.setProgress((double)current/(double)max);
			}
		}
	}
	
	/**
	 * Builds a new Result, which finds the passes, and resets progress timing. Returns false when
	 * the source has no frames or no pass was found, which stops the run. Throws if the value
	 * minimum exceeds the maximum.
	 */
	protected boolean initResultCumul(ConsignCumul consign){
		int maxTrame=sourceAscanFinal.getSourceLength();
		this.resultCumul=new Result(sourceAscanFinal,consign);
		debug.Info(String.format("number trigger: %6d",maxTrame));
		debug.Info(String.format("number    cell: %6d",this.resultCumul.length));
		timeStart=System.currentTimeMillis();
		timeNext=0;
		if(maxTrame<1) return false;
		return this.resultCumul.isListePassageValided();
	}
	
	// fillPixel CacheBitmapUsV6
	private void fillPixel(CacheBitmapUsV6 map,Rectangle2D z,GraphicBitmapUSV6.FillDataV6 data){
		// Writes data into every pixel of the zone, after minSizeTo and limitTo adjust it against
		// the bitmap resolution, wherever the map accepts the new criterion against the stored
		// one.
		int[] indexs=map.index;
		int[] resol=map.resolution;
    	int large=resol[0];
    	int haut=resol[1];
    	GraphicBitmapCriterionV6.CriterionDataV6 oldCriterion=map.oldCriterion;
		
		z.minSizeTo(1,1);
		z.limitTo(0,0,resol[0],resol[1]);
		for(int x=z.X1;x<z.X2;x++){
			int col=x;
        	// Each axis can be mirrored independently, so zone coordinates are converted to stored
        	// column and row.
        	if(map.isDimGraphicInverted[0]){
        		col=large-1-col;
        	}
			for(int y=z.Y1;y<z.Y2;y++){
				int row=y;
	        	if(map.isDimGraphicInverted[1]){
	        		row=haut-1-row;
	        	}
				indexs[0]=col;
				indexs[1]=row;
	        	GraphicBitmapCriterionV6.CriterionDataV6 criterion=map.getCriterion(indexs,oldCriterion);
	        	// The map decides per pixel whether the new sample replaces what is stored; the
	        	// criterion set in runCumulFullBase governs that choice.
	        	boolean go=map.isNewCriterionValidate(criterion,data.criterion,null);
	        	if(go){
	        		map.recordData(indexs,data);
	        	}
			}
		}
	}
	
	//<editor-fold defaultstate="collapsed" desc="fillAscanOnPosition(FillMap...)">
	protected void fillAscanOnPosition(CacheBitmapUsV6 map,SignalAscan ascan,double positionPrimary,GraphicBitmapUSV6.FillDataV6 xdata){
		// Null map or fill data turns drawing off, which is how the one-argument runCumulFull
		// computes only the selection.
		if((map==null)||(xdata==null))return;

		short[] data=ascan.getData();
		if((data==null)||(data.length<=0)) return;

		// Each frame is drawn across half a cell on either side of its position.
		double stepBy2=Math.abs(stepCellFinal/2.0);

		double posX=0.0;
		// y - y0
		posX=positionPrimary-this.resultCumul.consign.viewPositionMecaMini;
		// ascan in image
		int x1=(int)Math.floor((posX-stepBy2)/this.sizePixelHoriz);
		int x2=(int)Math.ceil((posX+stepBy2)/this.sizePixelHoriz);
		int maxX=map.getResolution()[0];
		int maxY=map.getResolution()[1];
		if((x1<0)&&(x2<0))return;
		if((x1>=maxX)&&(x2>=maxX))return;
		zone2D.X1=x1;
		zone2D.X2=x2;
		
		int len=data.length;
		// Millimetres per sample. For example a 50 mm A-scan of 500 samples gives 0.1.
		double cc=ascan.ascanLengthInMillimetre/len;
		double p1=ascan.ascanStartInMillimetre;
		double p2=ascan.ascanStartInMillimetre+ascan.ascanLengthInMillimetre;
		// Sample range overlapping the view depth window, measured from the A-scan start and
		// clamped to the data array.
		int pp1=(int)Math.floor((this.resultCumul.consign.viewPositionAscanMini-p1)/cc);
		double maxViewAscan=Math.min(this.resultCumul.consign.viewPositionAscanMaxi,p2);
		int pp2=(int)Math.ceil((maxViewAscan-p1)/cc);
		if(pp1<0) pp1=0;
		if(pp2>=len) pp2=len-1;
		if(pp2<0) pp2=0;
		for(int i=pp1;i<pp2;i++){
			// y - y0
			double posY1=(i+0)*cc+ascan.ascanStartInMillimetre-this.resultCumul.consign.viewPositionAscanMini;
			double posY2=(i+1)*cc+ascan.ascanStartInMillimetre-this.resultCumul.consign.viewPositionAscanMini;
			
			// Sample i spans [i*cc, (i+1)*cc) from the view start, scaled to pixel rows and
			// widened outward by floor and ceil.
			int y1=(int)Math.floor((posY1)/this.sizePixelVerti);
			int y2=(int)Math.ceil((posY2)/this.sizePixelVerti);
			if((y1<0)&&(y2<0))continue;
			if((y1>=maxY)&&(y2>=maxY))continue;
			zone2D.Y1=y1;
			zone2D.Y2=y2;
			
			// Each sample writes its amplitude as both display value and criterion, its sample
			// index as time, and the frame's encoder positions.
			xdata.display=xdata.criterion.amplitude=data[i];
			xdata.criterion.time=(short)i;
			xdata.positionPrimary =(float)ascan.positionPrimaryCodeur;
			xdata.positionSecondary =(float)ascan.positionSecondaryCodeur;
			fillPixel(map,zone2D,xdata);
		}
	}
	//</editor-fold>

	public boolean runCumulFull(ConsignCumul consign){
		// Passes no map, so only the selection for echo-dynamic output is computed.
		return this.runCumulFull(consign,null,null);
	}

	public boolean runCumulFull(ConsignCumul consign,CacheBitmapUsV6 map,GraphicBitmapUSV6.FillDataV6 xdata){
		try{
			// The forced 0 and the forced 100 in finally make the listener see a full run even on
			// a false return or an exception.
			this.setProgress(true,0,100);
			return runCumulFullBase(consign,map,xdata);
		}finally{
			this.setProgress(true,100,100);
		}
	}
	/**
	 * Smallest and largest cell touched by one pass. The extreme initial values let the first hit
	 * set both, and a pass with no valid cell keeps an empty span.
	 */
	private class PassageZoneCell{
		int cellMin=Integer.MAX_VALUE;
		int cellMax=Integer.MIN_VALUE;
		
		public PassageZoneCell(){}
	}
	
	
	
	/**
	 * Selects frames by criterion, draws them when a map is given, and records them in
	 * resultCumul. Returns false when no pass was found.
	 */
	protected boolean runCumulFullBase(ConsignCumul consign,CacheBitmapUsV6 map,GraphicBitmapUSV6.FillDataV6 xdata){

		MonitorDebugEvent start=debug.Start("criterion: "+this.criterionCumulAscan.name());

		final ISourceAscan sourceAscan=sourceAscanFinal;
		final int maxTrame=sourceAscan.getSourceLength();

		// iTotalTrame required
		int iTotalTrame=0;
		
		// Sets the map's criterion before any pixel is written, because fillPixel relies on it.
		if(map!=null){
			// add accumulation graphic
			map.setCriterionCumulAscan(this.criterionCumulAscan);
		}
		
		if(this.initResultCumul(consign)==false) return false;
		
		// debug listePassages
		for(Result.PassageProperty pp:this.resultCumul.listPassages){
			debug.Info(pp.toString()).startBy(start);
		}
		
		double valuePositionMecaMini=this.resultCumul.consign.valuePositionMecaMini;
		double viewPositionMecaMini=this.resultCumul.consign.viewPositionMecaMini;
		double viewPositionMecaMaxi=this.resultCumul.consign.viewPositionMecaMaxi;
		double valuePositionMecaMaxi=this.resultCumul.consign.valuePositionMecaMaxi;
		
		switch(this.criterionCumulAscan){
		// for cell
		// 1 - 111
		// 2 - 222
		case SELECT_FIRST_PASS:
		case SELECT_LAST_PASS:
		case SELECT_ONE_PASS:
		case SELECT_MULTI_PASS:{
			// Two sweeps over the frames, so progress is measured against twice the frame count.
			final int maxTotalTrame=maxTrame*2;
			// Safe to index because initResultCumul returned true only with at least one pass.
			int lastPassage=this.resultCumul.listPassages[this.resultCumul.listPassages.length-1].passage;
	    	boolean[] enable=new boolean[maxTrame];
	    	String selectPassageText;
	    	switch(this.criterionCumulAscan){
	    	case SELECT_FIRST_PASS:
	    		selectPassageText="1";
	    		break;
	    	case SELECT_LAST_PASS:
	    		if(lastPassage>0){
	    			selectPassageText=String.valueOf(lastPassage);
	    		}else{
	    			selectPassageText="";
	    		}
	    		break;
	    	case SELECT_ONE_PASS:
	    		// With the default of -1 the text "-1" parses to pass -1, so no pass is enabled
	    		// until setSelectionOnePass gives a real number.
	    		selectPassageText=String.valueOf(this.selectionOnePass);
	    		break;
	    	case SELECT_MULTI_PASS:
	    		selectPassageText=this.selectionMultiPass;
	    		break;
	    	default:
	    		throw new RuntimeException("type cumul ascan not correct");
	    	}
	    	GroupPass groupPass=new GroupPass(selectPassageText);
			// First sweep marks frames of enabled passes that lie strictly inside the value range
			// and in a valid cell.
			for(Result.PassageProperty pp:this.resultCumul.listPassages){
				if(groupPass.isPassEnable(pp.passage)==false) continue;
				for(int iTrame=pp.indexSourceMini;iTrame<=pp.indexSourceMaxi;iTrame++){
					SignalAscan ascan=sourceAscan.getAscan(iTrame);
					if(ascan==null) continue;
					if(ascan.getData()==null) continue;
					double positionPrimary=ascan.positionPrimary;
					if(	(positionPrimary>valuePositionMecaMini)
					&&	(positionPrimary<valuePositionMecaMaxi)){
						int g=this.resultCumul.getCell(positionPrimary);
						if(this.resultCumul.isCellValided(g)){
							enable[iTrame]=true;
						}
					}
					this.setProgress(false,iTotalTrame++,maxTotalTrame);
				}
			}
			// Second sweep draws and records marked frames that also lie inside the inclusive view
			// range.
			for(int iTrame=0;iTrame<maxTrame;iTrame++){
    			if(enable[iTrame]==false) continue;	    			
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				if(ascan.getData()==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(	(positionPrimary>=viewPositionMecaMini)
				&&	(positionPrimary<=viewPositionMecaMaxi)){
					int g=this.resultCumul.getCell(ascan.positionPrimary);
					if(this.resultCumul.isCellValided(g)){
						this.fillAscanOnPosition(map,ascan,ascan.positionPrimary,xdata);
						this.resultCumul.addAscan(g,ascan);
					}
				}
				this.setProgress(false,iTotalTrame++,maxTotalTrame);
			}
			break;
		}
		// One sweep. Every frame in view and in a valid cell is drawn, and the map's per-pixel
		// criterion settles overlaps.
		case SELECT_MAX_AMP:{
			final int maxTotalTrame=maxTrame*1;
			for(int iTrame=0;iTrame<maxTrame;iTrame++){
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				if(ascan.getData()==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(	(positionPrimary>=viewPositionMecaMini)
				&&	(positionPrimary<=viewPositionMecaMaxi)){
					int g=this.resultCumul.getCell(ascan.positionPrimary);
					if(this.resultCumul.isCellValided(g)){
						this.fillAscanOnPosition(map,ascan,ascan.positionPrimary,xdata);
					}
				}
				// Every frame with data is recorded, whether or not it is in view.
				this.resultCumul.addAscan(0,ascan);
				this.setProgress(false,iTotalTrame++,maxTotalTrame);
			}
			break;
		}
		// for cell
		// 1 - 111
		// 2 - 222
		// 3 ---
		// 4 ---
		// 5 - 555
		// 6 - 666
			
		case SELECT_FIRST_PASS_BY_CELL:
		case SELECT_LAST_PASS_BY_CELL:
		case SELECT_LAST_PASS_ZONE:
		{
			final int maxTotalTrame=maxTrame*2;
			if(this.resultCumul.isListePassageValided()==false) return false;

			// search trame start and trame end
			int nbCell=this.resultCumul.length;
			// Per cell: direction, pass and inclusive frame range of the group of frames kept for
			// that cell.
			int sensMove[]=new int[nbCell];
			int groupTramePass[]=new int[nbCell];
			int groupTrameStart[]=new int[nbCell];
			int groupTrameEnd[]=new int[nbCell];
			Arrays.fill(groupTrameEnd,INDEX_UNDEFINED);

			// Indexed by pass number, which starts at 1, hence the extra slot.
			PassageZoneCell zonePassage[]=new PassageZoneCell[this.resultCumul.listPassages.length+1];
			for(Result.PassageProperty pp:this.resultCumul.listPassages){
				
				int passage=pp.passage;
				int sens=pp.sens;
				zonePassage[passage]=new PassageZoneCell();
				for(int iTrame=pp.indexSourceMini;iTrame<=pp.indexSourceMaxi;iTrame++){
					SignalAscan ascan=sourceAscan.getAscan(iTrame);
					if(ascan==null) continue;
					if(ascan.getData()==null) continue;
					double positionPrimary=ascan.positionPrimary;
					if(	(positionPrimary>valuePositionMecaMini)
					&&	(positionPrimary<valuePositionMecaMaxi)){
						int g=this.resultCumul.getCell(positionPrimary);
						if(positionPrimary>1185.0){
							g++;g--;
						}
						if(this.resultCumul.isCellValided(g)){
							// For the first pass, a cell keeps its first run of frames from one
							// pass. A frame from another pass sets sensMove to 111, which never
							// equals ±1, so the cell is frozen. For example, cell 5 hit by frames
							// 10-12 in pass 1 keeps 10..12 when pass 2 reaches it.
							if(this.criterionCumulAscan==GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_FIRST_PASS_BY_CELL){
								// create group for cell
								if(sensMove[g]==0){
									sensMove[g]=sens;
									groupTrameStart[g]=iTrame;
									groupTrameEnd[g]=iTrame;
									groupTramePass[g]=passage;
								}else if(sensMove[g]==sens&&groupTramePass[g]==passage){
									groupTrameEnd[g]=iTrame;
								}else{
									// end for cell
									sensMove[g]=111;
								}
							}else if(	(this.criterionCumulAscan==GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_LAST_PASS_BY_CELL)
									||	(this.criterionCumulAscan==GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_LAST_PASS_ZONE)
							){
								// create group for cell
								if(sensMove[g]==0){
									sensMove[g]=sens;
									groupTrameStart[g]=iTrame;
									groupTrameEnd[g]=iTrame;
									groupTramePass[g]=passage;
								}else if(sensMove[g]==sens&&groupTramePass[g]==passage){
									groupTrameEnd[g]=iTrame;
								}else{
									// For the last pass, a hit from a different pass restarts the
									// group, so the last pass to reach a cell wins.
									sensMove[g]=sens;
									groupTrameStart[g]=iTrame;
									groupTrameEnd[g]=iTrame;
									groupTramePass[g]=passage;
								}
								// Tracks the span of cells this pass crossed, for the zone rule
								// below.
								if(g>zonePassage[passage].cellMax){
									zonePassage[passage].cellMax=g;
								}
								if(g<zonePassage[passage].cellMin){
									zonePassage[passage].cellMin=g;
								}
							}else{
								throw new RuntimeException("type cumul ascan not correct (first/last)");
							}
						}
					}
					this.setProgress(false,iTotalTrame++,maxTotalTrame);
				}
			}
			// Walking from the last pass down, any cell inside a pass's span whose kept group came
			// from an earlier pass is cleared. For example, if pass 3 spans cells 10..20 but never
			// hits cell 15, the pass-2 data in cell 15 is dropped.
			if(this.criterionCumulAscan==GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_LAST_PASS_ZONE){
				for(int numPassage=zonePassage.length-1;numPassage>0;numPassage--){
					int cellMin=zonePassage[numPassage].cellMin;
					int cellMax=zonePassage[numPassage].cellMax;
					// A pass with no valid cell has cellMin above cellMax, so nothing is cleared.
					for(int indexCell=cellMin;indexCell<=cellMax;indexCell++){
						if(groupTramePass[indexCell]<numPassage){
							groupTrameStart[indexCell]=-1;
							groupTrameEnd[indexCell]=-1;
						}
					}
				}
			}
			for(int iTrame=0;iTrame<maxTrame;iTrame++){
				SignalAscan ascan=sourceAscan.getAscan(iTrame);
				if(ascan==null) continue;
				if(ascan.getData()==null) continue;
				double positionPrimary=ascan.positionPrimary;
				if(	(positionPrimary>=viewPositionMecaMini)
				&&	(positionPrimary<=viewPositionMecaMaxi)){
					int g=this.resultCumul.getCell(ascan.positionPrimary);
					// The group range spans frame indexes, so frames of other cells inside it are
					// excluded by recomputing the cell per frame.
					if(	this.resultCumul.isCellValided(g)
					&&	(iTrame>=groupTrameStart[g])
					&&	(iTrame<=groupTrameEnd[g])){
						this.fillAscanOnPosition(map,ascan,ascan.positionPrimary,xdata);
						// calcul pour echo dyn
						this.resultCumul.addAscan(g,ascan);
					}
				}
				this.setProgress(false,iTotalTrame++,maxTotalTrame);
			}
			break;
		}
		default:
			throw new RuntimeException("type cumul ascan not correct");
		}
		// Reports the kept frames as a share of all frames.
		int ss=this.resultCumul.getLengthSelectedForEchoDym();
		debug.Stop(start).param(String.format("ascan selected: %d/%d (%.1f %%)",ss,maxTrame,ss*100.0/maxTrame));
		return true;
	}

	/**
	 * Copies the kept frames' positions and data into caller arrays of equal length, in selection
	 * order and truncated to that length. Requires a prior runCumulFull.
	 */
	public void transfertEchoDymCompatibility(double[] realUs,short[][] grid) {
		if(realUs.length!=grid.length) throw new RuntimeException("lenght not correct");
		// One shared two-sample array is used for every padding row.
		final short[] echoDimOff=new short[]{ 1,1};

		switch(this.criterionCumulAscan){
		case SELECT_FIRST_PASS:
		case SELECT_LAST_PASS:
		case SELECT_ONE_PASS:
		case SELECT_MULTI_PASS:
		case SELECT_MAX_AMP:
		case SELECT_FIRST_PASS_BY_CELL:
		case SELECT_LAST_PASS_BY_CELL:
		case SELECT_LAST_PASS_ZONE:
			if(this.resultCumul==null) throw new RuntimeException("runCumulFull not working");
			int[] indexSources=this.resultCumul.indexSourceSelectedForEchoDym;
			int len=this.resultCumul.getLengthSelectedForEchoDym();
			if(len>realUs.length) len=realUs.length;
			int i;
			int idx;
			SignalAscan ascan;
			for(i=0;i<len;i++){
				idx=indexSources[i];
				ascan=sourceAscanFinal.getAscan(idx);
				// A null frame leaves that slot as the caller passed it.
				if(ascan==null) continue;
				realUs[i]=ascan.positionPrimary;
				grid[i]=ascan.getData();
			}
			// Unused slots get the value maximum as position and the padding data.
			for(;i<realUs.length;i++){
				realUs[i]=this.resultCumul.consign.valuePositionMecaMaxi;
				grid[i]=echoDimOff;
			}
			return;
		default:
			throw new RuntimeException("type cumul ascan not correct");
		}
	}
	
}
