/*
 * Displays a TFM image that fuses the images of several salvos. initZone sizes the per-salvo
 * arrays from the salvos of control zone 0 and checks which salvos may be combined. During
 * acquisition dataChanged copies each salvo's integer image out of the FIFO buffer; on replay
 * computeTfm reads them from the job buffer, laid out salvo after salvo. Both paths put the
 * per-salvo images into tfmValuesFusion, and tfmCompute then merges them into the shared tfmValues
 * through the TFMMultiModeSourceAcq adapter before the graphic algorithm turns tfmValues into
 * pixels. initZone must have run before either path, since tfmValuesFusion is only allocated
 * there.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.acquire.imaging.tfm.ITFMMultiModeSource;
import fr.m2m.acquire.imaging.tfm.TFMMultiModeOptionEditor;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.TFMMultiModeCompute;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Table model for the multi-salvo TFM view; it keeps the Tscan behaviour and replaces the steps
 * that fill tfmValues so that several salvo images are combined first.
 */
public class TableModelTscanMultiMode  extends  TableModelTscan 
{
    /**
     * TFM settings of each salvo of control zone 0, indexed by salvo number; filled in initZone
     * and read for the per-salvo normalisation coefficient.
     */
    protected TFMSettings []   tabTfmSettings;
    /**
     * Raw integer image of each salvo, indexed by salvo number and flattened to width*height
     * values; rows are allocated on first use, so a salvo that never received data stays null.
     */
    protected int [][]  tfmValuesFusion;
    /**
     * Scale reference for the fusion, recomputed by validSelection from the number of selected
     * salvos and handed to the compute through the adapter.
     */
    long                fusionCoeffBase;
    /**
     * Single adapter instance through which tfmCompute reads this model's per-salvo images, sizes
     * and selection.
     */
    TFMMultiModeSourceAcq modelSourceAcq=new TFMMultiModeSourceAcq();
    TFMMultiModeCompute tfmCompute=new TFMMultiModeCompute();
    

    public TableModelTscanMultiMode(String[]        dims, TableModelSourceEx  tableModelSourceEx ,
		Object graphicalContext , GradientPalette palette, double pasLigne)
        {
        // Every argument goes to the Tscan constructor; the multi-mode arrays are only created
        // later in initZone.
        super(dims,tableModelSourceEx,graphicalContext, palette,pasLigne);
    }
    
   
    @Override
    protected void	initZone()
        {
        super.initZone();
        // Only the salvos of control zone 0 are considered; their count fixes the length of both
        // per-salvo arrays.
        Rafale[]       tabRafale       = sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
        tabTfmSettings                 = new TFMSettings[tabRafale.length];
        tfmValuesFusion                = new int [tabRafale.length][];
        // It may replace the selection array and clear entries whose zone size does not match.
        validSelection();
        boolean first = true;

        for(int numRafale=0; numRafale<tabRafale.length; numRafale++)
            {
            // A salvo whose general parameters are not ParametresGenerauxEx fails the cast here.
            tabTfmSettings[numRafale] = ((ParametresGenerauxEx)tabRafale[numRafale].getParametresGeneraux()).getTFMSettings();
            // The size is read for every salvo (one without TFM settings or raw zone fails here).
            int width  = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMWidthPt();
            int height = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMHeightPt();

            // Only the first salvo sets the image size and the scan direction; the selection
            // array is left as validSelection made it.
            if(first)
                {
                first           = false;
                // tfmValues is indexed [width][height], so its first dimension is what getTFMWidth
                // reports and its second is the row count given to the graphic algorithm.
                tfmValues       = new short[width][height];
                int sensCs      = tabRafale[numRafale].getParametresGeneraux().getConfigurationSensCS();
                directionInverse = (sensCs == 1);
                }
    	    } // for(int numRafale = 0; numRafale<tabRafale.length; numRafale++)
        }
    
 @Override
    public void	dataChanged(FifoOutDesc outDesc)
        {
        // Copying, fusion and pixel filling all run under lockTableau, so they are serialised with
        // any other holder of that lock.
        synchronized (lockTableau)
            //--------------------------------
            {
            try    {
                // The Tscan indexer is built once, from the first FIFO descriptor received, and
                // the scan direction is read at that moment; later calls reuse it.
                if(this.dataFifoList==null)
                    {
                    dataFifoList = sourceUS.getIndexerFactory().createTscanIndexer(outDesc,TypeViewGeneric.getFromIdAcqui( tableModelSourceEx.getType()));
                    int sensCs  = getRafale().getParametresGeneraux().getConfigurationSensCS();
                    directionInverse = (sensCs == 1);
                    }

                // Nothing is copied or redrawn when there are no indexers or when the source has
                // no consumers.
                if(dataFifoList.size()==0) return;
                if(!tableModelSourceEx.hasConsumers()) return;
                for(FifoIndexer indexer:dataFifoList)
                    {
                    // size is width*height of the fused image, e.g. 128*64 = 8192 ints copied for
                    // each indexer.
                    int size=tfmValues.length*tfmValues[0].length;
                    // The logical salvo number of the indexer selects the row of tfmValuesFusion
                    // that receives its data; two indexers of the same salvo write the same row,
                    // the later one winning.
                    int  numRafale=indexer.getIndexer().indexLogical.indexSalvo;
                    if(tfmValuesFusion[numRafale]==null)
                    {
                        tfmValuesFusion[numRafale]=new int[size] ;
                    }
                    // The source bytes are located through the indexer's physical shot and data
                    // index, at that data descriptor's offset in the shared FIFO buffer.
                    DataDesc ddTfm=outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                    ByteBufferUtil.get(tfmValuesFusion[numRafale],0,size,outDesc.fifoData.buff,ddTfm.offset);
                }
                    // The merge runs once after every indexer of this block is copied; salvos
                    // absent from the block keep their previous image in tfmValuesFusion.
                    tfmCompute.compute(modelSourceAcq,tfmValues, false);
                    graphicAlgo.setAmplitudes(tfmValues);
                    graphicAlgo.setRows(tfmValues[0].length);
                    // Pixels are refreshed and listeners notified only when a pixel table exists;
                    // otherwise only the amplitudes are updated.
                    if(tableauPixelMemo!=null)
                    {
                         graphicAlgo.fillPixelsAmplitude(tableauPixelMemo, this , areaDisplayed, 1);
                         fireTableDataChanged();
                    }
                

                
    		}
    	catch(Exception e) { throw new AppliRuntimeException(e); }
            }
        } //dataChanged(FifoOutDesc outDesc)
    

    //=================================================================
    @Override
    protected void computeTfm(int col,int row) throws AppliException
    //-----------------------------------------------------------
        {
        // Rebuilds the fused image from the job buffer on replay: prepares a bitmap cache, reads
        // each selected salvo's block, merges them into tfmValues, fills pixels and stores the
        // bitmap.
        try {
        boolean     hasTrajSecondaire   = job.getHasTrajSecondaire();
        int 	    imageW              = parametresMilieu.getTFMWidthPt();
        int 	    imageH              = parametresMilieu.getTFMHeightPt();
        // sizeShort is the byte count of a width*height image of 2-byte values and is the size
        // passed to the position reads below.
        int  	    sizeShort           = imageW*imageH*2;
        int         pasForCall=0;
        if(pasForCall==0 ) pasForCall=1;

        int sensCs=getRafale().getParametresGeneraux().getConfigurationSensCS();
        directionInverse = (sensCs == 1);
        GraphicBitmapUSV6.FillDataV6 data=new GraphicBitmapUSV6.FillDataV6(sourceUS);
        CacheBitmapUsV6 map=getReadyNewBitmapAdvanced(isTableModelBitmap,false, data,sourceUS,sourceUS);
        
        // When the cache asks for it, pixels are written straight into its raster.
        if(map.fillCscanAndEchoDim)
                        tableauPixel=map.getRaster();

                ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
                consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                consignMechanical.acquisition=M2k.getIhmStatic().getM2kData().getAcquisition();
       
        ByteBuffer  buff;
                    int         tfmSize      = imageW*imageH;
                            // Salvo data start 4 bytes into the buffer, or 8 bytes when a
                            // secondary trajectory is present.
                            int         offsetInBuff=4;
                                if(hasTrajSecondaire) offsetInBuff=8;
                             buff			= job.getBuffer();
            		    float []position=null;
                            if(hasTrajSecondaire)
                                {
                                // data keeps the raw positions, since they are copied before the
                                // offset correction is applied to the position array.
                                position=job.getPosCarto2D(0,sizeShort);//TODO boucle sur les trames
                                                        data.positionPrimary=position[0];
                                                        data.positionSecondary=position[1];

                                position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
                                position[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);
                                }
								else
								{
								position=job.getPosCarto(0,sizeShort);//TODO boucle sur les trames
								data.positionPrimary=position[0];
								 position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
								}

            	             // Every salvo owns a block of sizeTFM 4-byte ints in salvo order,
            	             // selected or not, so an unselected one is skipped by advancing the
            	             // offset. Example: a 100x50 image gives 5000 ints = 20000 bytes per
            	             // block; with a secondary trajectory salvo 0 starts at byte 8, salvo
            	             // 1 at 20008 and salvo 2 at 40008.
            	             boolean [] rafSelect=sourceUS.getTfmMultiRafaleSelections();
                             int sizeTFM=tfmValues.length*tfmValues[0].length;
                             for(int numRaf=0;numRaf<rafSelect.length;numRaf++)
                               {
                                // An unselected salvo's row keeps its previous content; only
                                // selected rows are refreshed from the buffer.
                                if(rafSelect[numRaf]==false) 
                                {offsetInBuff+=sizeTFM*4;continue;}
                                if(tfmValuesFusion[numRaf]==null)
                                        tfmValuesFusion[numRaf]=new int[sizeTFM];
                                ByteBufferUtil.get(tfmValuesFusion[numRaf],0,tfmSize,buff,offsetInBuff);
                                offsetInBuff+=sizeTFM*4;
                               }
            	            	    tfmCompute.compute(modelSourceAcq,tfmValues, false);
            	            	    graphicAlgo.setAmplitudes(tfmValues);
            	            	    graphicAlgo.setRows(tfmValues[0].length);
            	            	    // Column offsets are passed before the pixels are filled,
            	            	    // which the live path does not do.
            	            	    graphicAlgo.setColumnOffsets(columnOffsets);
            	            	   if(tableauPixel!=null)
            	            	    graphicAlgo.fillPixelsAmplitude(tableauPixel, this , areaDisplayed, 1);

            	            	    // The native amplitude table is filled only in the same case
            	            	    // where pixels were written into the cache's raster.
            	            	    if(map.fillCscanAndEchoDim)
                        {
                        int [] idx={0,0};
                        GraphicBitmapCriterionV6.CriterionDataV6 criterion=map.oldCriterion;

                        // copy the raster into the native amplitude table, columns reversed
                        for(int i=0;i<tableauPixel.length;i++)
                            {
                            int l=tableauPixel[i].length;
                                    for(int j=0;j<l;j++)
                                    {
                                    idx[0]=i;
                                    idx[1]=j;

                                    // Column j of each row lands at l-1-j, e.g. with l=4 the
                                    // values at 0,1,2,3 go to 3,2,1,0.
                                    map.nativeTableAmp[i][l-1-j]=tableauPixel[i][j];
                                    }
                            }
                        }

		            // Stores the filled cache as the current bitmap.
		            setBitmapAdvanced(map);
        }
            catch(Exception e)
        {
        // Checked application errors pass through unchanged; any other exception is wrapped in an
        // unchecked one.
        if(e instanceof AppliException) throw (AppliException)e;
        throw new AppliRuntimeException(e);
        }
        } //computeTfm(int col,int row)



/**
 * Configures the reusable Job for replay at the current coder position: gate, array length, the
 * physical shots to read and the position values. Nothing is configured while acquiring or when no
 * acquisition accessor is available.
 */
@Override
    protected void initJob(IntervalND area) throws AppliException
    //------------------------------------------------------------
        {
        

		// The grid-updated flag is cleared even when the method returns early below.
		drawRequest.setGridUpdated(false);
        if ( getEnAcquisition() ) return;

        if ( sm.getAcqAccessor() == null ) return;

        if ( job == null )
            {
            // The job is created once and reused; on each call this model is registered as its
            // listener and display, with sm as accessor owner.
            job		= new  Job();
            }
    	job.addJobListener( this );
    	job.setAcqAccessorOwner( sm );
    	job.setDisplayable( this );

		selectBitmapAdvanced=true;

		selectBitmapAdvanced&=false;

         int indiceBigle =sourceUS.getNumBigle();
         int indicePorte =sourceUS.getNumPorte();
         int indiceRafale=sourceUS.getNumRafale();
         int indiceSkew  =sourceUS.getNumSkew();


        ISourceIndexer.IndexerConsign consign=new ISourceIndexer.IndexerConsign();
        consign.bigleIndex=indiceBigle;
        consign.skewIndex=indiceSkew;
        consign.indexerBase=sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();


    	int nbCartoAxis =  sm.getAcqAccessor().getCartoAxisNb();

    	// The position array is reallocated only when the number of mapping axes changes, and
    	// reused otherwise.
    	if(    posCartoVal==null
    	    || posCartoVal.length != nbCartoAxis )
    	    {
    	    posCartoVal = new float[ nbCartoAxis];
    	    }

        float xCour = (float) sourceUS.getPosCoderPrimary();
    	float yCour = 0f;
    	// With a single mapping axis the secondary coordinate stays 0, so only the primary one can
    	// trigger a change below.
    	if( nbCartoAxis >1 )
    	    {
    	    yCour =(float) sourceUS.getPosCoderSecondary();
    	    }

            job.setIdInArray(0);
            job.setGateId(indicePorte );
            job.setDataDescType( getDataDescType() );
            // One job array covers the whole TFM image, height*width values.
            job.setArrayLength( parametresMilieu.getTFMHeightPt() * parametresMilieu.getTFMWidthPt() );
                        Iterable<LogicalIndexerUT> listIndex=sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
                        // shots is sized from nbVal, so the iterator must yield no more entries
                        // than that; each logical index gives one physical shot index from its
                        // salvo's sequence and shot numbers.
                        int  nbVal=sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), -1);
                                        int [] shots=null;
                                shots=new int[nbVal];
                                int idxShot=0;
                                        for(LogicalIndexerUT index:listIndex)
                                                        {
                                                        RafaleEx raf= sm.getRafales( index.indexSalvo);
                                                        int indexPhy=raf.getNumTirPhysique(index.indexSequence, index.indexShot);
                                                        shots[idxShot]=indexPhy;
                                                        idxShot++;
                                                        }

                    job.setShots(shots);
                    posCartoVal[0] = xCour;
            		if( nbCartoAxis > 1 )  posCartoVal[1] = yCour;
                    job.setPosCartoVal(posCartoVal);
                    job.setIdInData(0);
                // Reading defaults to the calling thread and is switched to a background thread
                // below only when something changed.
                job.setReadInThread( false );
            startJob		  = true;

        // re-read in a thread when the area, the salvo or a coordinate has changed
        if(    areaChanged
    	    || indiceRafale != oldIndiceRafale
            || Float.compare(xCour,oldXcour) != 0
            || Float.compare(yCour,oldYcour) != 0
             )
            {
            // The remembered salvo and coordinates are updated so a later call with the same
            // values, and no area change, reads in the calling thread again.
            oldXcour = xCour;
            oldYcour = yCour;
            job.setReadInThread(true);
            oldIndiceRafale = indiceRafale;
            }

        if( selectBitmapAdvanced)
    	    {
            job.setReadInThread(false);
    	    }


		// The pending refresh counter is decremented toward zero and never goes below it.
		if(fireTableDataChanged>0)
		    {
			fireTableDataChanged--;
		    }

        } //initJob(IntervalND area)

        
        /**
         * Makes the salvo selection consistent: resets it to all selected when its length differs
         * from the salvo count, deselects salvos without TFM parameters, and keeps only those
         * whose zone size equals the first selected salvo's. Example: sizes 64x64, 64x64, 32x64,
         * all selected, leave true, true, false with two salvos counted.
         */
        private void validSelection()
        {
           final int nbRaf=sm.getRafalesLength();
       try {
        if(sourceUS.getTfmMultiRafaleSelectionsLength()!=nbRaf)
        {
            boolean [] tabSelect=new boolean[nbRaf];
            Arrays.fill(tabSelect,true);
            sourceUS.setTfmMultiRafaleSelections(tabSelect);
        }

        Rafale[]       tabR            = sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
        int current_width=-1;
        int current_height=-1;
        boolean [] rafSelect=sourceUS.getTfmMultiRafaleSelections();
        int nbRafSelect=0;
        // tabR must hold at least nbRaf salvos, since it is indexed by the count taken from sm.
        for(int i=0;i<nbRaf;i++)
        {
           if(tabR[i].getTFMParam()==null)
           {
               rafSelect[i]=false;
           }
       else
        {
            final int width=tabR[i].getTFMParam().getZoneWidthPt();
            final int height=tabR[i].getTFMParam().getZoneHeightPt();
            if(rafSelect[i]==true&&current_width==-1) {current_width=width;current_height=height;rafSelect[i]=true;}
            else
            {
            if(width!=current_width||height!=current_height)
                    {
                    rafSelect[i]=false;
                    }
            }
            if(rafSelect[i]==true) nbRafSelect++;
        }
       }
        // With n selected salvos this is n*(n-1)/2 pair products of full-scale shorts, converted
        // to long: for n=2 it is 1*32767*32767 = 1073676289, for n=3 about 3.2e9.
        fusionCoeffBase=(long)(nbRafSelect*(nbRafSelect-1)/2.0*((double)Short.MAX_VALUE*Short.MAX_VALUE));
        // With fewer than two selected salvos the product is 0, so the base falls back to 32767.
        if(fusionCoeffBase==0) fusionCoeffBase=Short.MAX_VALUE;
 } catch (PropertyVetoException pve) {
                // A vetoed change is only printed; the rest of the method is skipped and
                // fusionCoeffBase keeps its previous value.
                pve.printStackTrace();}
        }
        /**
         * Adapter through which TFMMultiModeCompute and the option editor read and change the
         * multi-mode state: selection, composition and fusion coefficient live on sourceUS, while
         * images, sizes and normalisation come from this model's arrays.
         */
        private class TFMMultiModeSourceAcq implements ITFMMultiModeSource
        {

            @Override
            public String[] getRafalesName()
            {
                M2kData            dd = M2k.getIhmStatic().getM2kData();
                SourceR[] tabSource = dd.getConfigurationDeControle().getSourceManagerR().getSourceRs();
                // The array is one shorter than the source list, so the last source's alias is
                // left out.
                String[] rafName=new String[tabSource.length-1];
                for(int numS=0;numS<rafName.length;numS++)
                {
                    rafName[numS]=tabSource[numS].getAlias();
                }
                return rafName;
            }

            @Override
            public boolean getRafaleSelected(int indice)
            {
                return sourceUS.getTfmMultiRafaleSelections(indice);
            }

            @Override
            public void setRafaleSelected(int indiceRafale, boolean selected)
            {
                // A veto of the new value is only printed, leaving the previous selection in
                // place.
                try {
                    sourceUS.setTfmMultiRafaleSelectionsAt(selected, indiceRafale);
                } catch (PropertyVetoException pve) {
                    pve.printStackTrace();
                }
            }

            @Override
            public int getRafaleSelectedArrayLength()
            {
                return sourceUS.getTfmMultiRafaleSelectionsLength();
            }

            @Override
            public void setComposition(int type)
            {
                try {
                    sourceUS.setTfmMultiComposition(type);
                } catch (PropertyVetoException pve) {
                    pve.printStackTrace();
                }
            }

            @Override
            public int getComposition()
            {
                return sourceUS.getTfmMultiComposition();
            }

            @Override
            public void setFusionCoeff(final int coeff)
            {
                try {
                    sourceUS.setCoeffCorrelationMultiMode(coeff);
                } catch (PropertyVetoException pve) {
                    pve.printStackTrace();
                }
            }

            @Override
            public double getFusionCoeff()
            {
                // A negative value means unset: the multi-mode coefficient falls back to the base
                // coefficient, then to the peer's computed default, and the chosen value is stored
                // so later calls return it directly.
                double coeff=sourceUS.getCoeffCorrelationMultiMode();
                if(coeff<0)
                    {
                coeff=sourceUS.getCoeffCorrelationBase();
                if(coeff<0)
                {
		coeff=sourceUS.getSMPeer().computeCoeffFusionDefault();
                }
                try {
                sourceUS.setCoeffCorrelationMultiMode(coeff);
                } catch (PropertyVetoException pve)
                        {
                        pve.printStackTrace();
                        }
                    }
                return coeff;

            }

            @Override
            public double getFusionCoeff0dB()
            {
                // No 0 dB coefficient is provided; calling this throws.
                throw new UnsupportedOperationException();
            }

            @Override
            public long getFusionCoeffBase() {
                return fusionCoeffBase;
            }

            @Override
            public int[] getTfmValues(int numRafale)
            {
                // Returns the shared row itself, or null for a salvo that has not received data
                // yet.
                return tfmValuesFusion[numRafale];
            }

            @Override
            public double getCoefficientNormalisation(int numRafale)
            {
                // Requires initZone to have filled tabTfmSettings for that salvo.
                return tabTfmSettings[numRafale].getCoefficientNormalisation();
            }

            @Override
            public int getTFMWidth()
            {
                // Width is the first dimension of tfmValues, as allocated in initZone.
                return tfmValues.length;
            }
            
            @Override
            public int getTFMHeight()
            {
               return tfmValues[0].length;
            }

           @Override
            public boolean getTFMDirectionInverse(int indiceRafale)
            {
                // Read from the current settings on each call rather than from the cached
                // directionInverse, so each salvo reports its own direction.
                Rafale[] tabRafale = sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
                int sensCs=tabRafale[indiceRafale].getParametresGeneraux().getConfigurationSensCS();
                boolean dirInverse=false;
                if( sensCs == 1 ) dirInverse = true;
                return dirInverse;
            }
        }
        /**
         * Returns a listener that opens the multi-mode option editor on a new adapter and then
         * asks sourceUS to redraw the multi-mode model.
         */
        public ActionListener getTFMMultiModeCompositionDelegate() {
        return new ActionListener() {
            @Override public void 	actionPerformed(ActionEvent e)
            {
              TFMMultiModeOptionEditor.displayEditor(new TFMMultiModeSourceAcq());
              sourceUS.redrawTFMMultiModeModel();
            }
        };
    }
}
