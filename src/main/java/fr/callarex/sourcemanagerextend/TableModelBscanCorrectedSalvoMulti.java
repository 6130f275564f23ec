/*
 * Combines several per-salvo corrected B-scan table models into one view. The constructor keeps
 * each source that has a sum channel and is not an all-salvoes integral source, and builds one
 * TableModelBscanCorrectedSalvo for each kept source, paired by index. The full raster splits the
 * requested area among the sub-models and merges their rasters with a
 * maximum-absolute-signed-amplitude accumulator, while the nested cumul plug-in exposes each
 * sub-model separately by index. Structure, data, clear, cancel and draw events are forwarded to
 * every sub-model, and the combined bounds are cached until a structure change resets them.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.graphic.GraphicCumuleur;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tablemodelmanagerextend.ITableModelCumulPluging;
import fr.callarex.tablemodelmanagerextend.RasterChange;
import fr.callarex.uspath.ImageCorrectedConverter;

import java.util.ArrayList;

public class TableModelBscanCorrectedSalvoMulti extends TableModelVscanAbstract implements	JobListener, AssynchronousDisplay
{	private final int DIM_X=0, DIM_Y=1, DIM_NBR=2;
	private final String[] DIM_NAMES = new String[]{"x","y"};


	private final short defaultValue=1;

	/**
	 * True forces getAreaMinsMaxs to recompute the union of sub-model bounds on its next call; it
	 * starts true so the first call computes.
	 */
	private boolean resetAreasId=true;

	private IntervalNDImpl areaBase;
	/**
	 * Last bounds read from each sub-model, indexed like listBscan.
	 */
	private final IntervalND[] listArea;

	/**
	 * listSource and listBscan are parallel arrays: index s pairs source s with the sub-model
	 * built for it.
	 */
	protected SourceEx[] listSource;
	protected TableModelBscanCorrectedSalvo[] listBscan;

	/**
	 * Plug-in variant that exposes each sub-model as an indexed sub-client for a caller to
	 * accumulate; the overloads without an index throw RuntimeException.
	 */
	public static class TableModelBscanCorrectedSalvoMulti_CumulPluging	extends	TableModelBscanCorrectedSalvoMulti
																		implements ITableModelCumulPluging
	{public TableModelBscanCorrectedSalvoMulti_CumulPluging(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource, GradientPalette gradientPalette)
			{super(dims, tableModelSourceEx, objSource, gradientPalette);
			}
		@Override
		public ITableModelCumulPluging clone()
			{ITableModelCumulPluging bscan = new TableModelBscanCorrectedSalvoMulti_CumulPluging(dims, tableModelSourceEx, sourceUS, getGradientPalette());
			 // The clone is built from the same constructor arguments, then has its bounds
			 // computed and its structure and data change events fired before it is returned.
			 bscan.getMins();
			 bscan.getMaxs();
			 bscan.fireTableStructureChanged();
			 bscan.fireTableDataChanged();
			 return bscan;
			}
		@Override
		public RasterChange isGetRasterChanged(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset)
			{RasterChange r=new RasterChange();
			return r;
			}
		@Override
		public void stopAnyJob()
			{for(TableModelBscanCorrectedSalvo bscan : listBscan)
				bscan.JobFillPixel.waitStopCurrentJob();
			}
		@Override
		public int getSubClientPlugingLength()
			{return listBscan.length;
			}
		@Override
		public boolean isDataForCumulEnable(){return true;}
		@Override
		public boolean getEnable(int indexSubClient){return listSource[indexSubClient].getCombinated();}
		@Override
		public double getPrimaryOffset(int indexSubClient)
			{int salvoId=listBscan[indexSubClient].sourceUS.getNumRafale();
			 return sm.getOffsetCartoScanning(salvoId);
			}
		@Override
		public Object getRaster(IntervalND area, int[] resol, TransformerND t) {throw new RuntimeException();}
		@Override
		public short[][] getDataForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset) throws AppliException{throw new RuntimeException();}
		@Override
		public short[][] getDataForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset, int indexSubClient) throws AppliException
			{ return initJobOne(listSource[indexSubClient], listSource[indexSubClient].getNumRafale(), area, posCartoWithOffset, indexSubClient);
			}
		@Override
		public short[][] getRasterForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset) throws AppliException{throw new RuntimeException();}
		@Override
		public short[][] getRasterForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset, int indexSubClient) throws AppliException
			{return getRasterOne(area, resol, t, posCartoWithOffset, indexSubClient);
			}
		@Override
		public short[][] fillPixelForCumul(short[][] tabPixel, short[][] tabAmplitude) {throw new RuntimeException();}
		@Override
		public short[][] fillPixelForCumul(short[][] tabPixel, short[][] tabAmplitude, int indexSubClient)
			{ if(listSource[indexSubClient].getCombinated()==false)return null;
			  listBscan[indexSubClient].fillPixels(tabPixel, tabAmplitude, listBscan[indexSubClient].pseudoImage);//TRES IMPORTANT
			  return tabPixel;
			}
	}

	public TableModelBscanCorrectedSalvoMulti(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource, GradientPalette gradientPalette)
		{super(dims, tableModelSourceEx, objSource, gradientPalette);

		 {ArrayList<SourceEx> listTemp=new ArrayList<>();

		  // The cast assumes every source held by sm is a SourceEx.
		  for(int s=0; s<sm.getSourcesLength(); s++)
			{SourceEx source = (SourceEx)sm.getSources(s);
			 if( source.isSumChannelAvailable()==false) continue;
			 if( source.getSourceIntegraleAllSalvoes() ) continue;
			 listTemp.add(source);
			}

		  this.listSource=new SourceEx[listTemp.size()];
		  this.listArea=new IntervalND[listTemp.size()];
		  this.listBscan=new TableModelBscanCorrectedSalvo[listTemp.size()];

		  for(int s=0; s<listSource.length; s++)
			 {this.listSource[s]=listTemp.get(s);

			  TableModelSourceEx tms=null;

			  TableModelSource[] tableModels = listSource[s].getTableModelSources();

			  int type=listSource[s].getViewerBuildingApplicationType();

			  // application type 0 or 1 selects the type of table model to look for
			  int balayLesSeq=58, balayLesTir=59;
			  // Type 0 selects table model type 58 and type 1 selects 59; any other value aborts
			  // construction.
			  if(type==0)	type = balayLesSeq;
			  else if(type==1)	type = balayLesTir;
			  else throw new RuntimeException("bad type application (linear/angular)");

			  // The first table model of the matching type wins; with none, the model given to
			  // this constructor is used.
			  for(TableModelSource tm : tableModels)
				if ( tm.getType() == type )
					{tms=(TableModelSourceEx)tm;break;}

			  if(tms==null)
					tms=tableModelSourceEx;//par défaut !

			  tms.isMultiRaf();

			  this.listBscan[s]=new TableModelBscanCorrectedSalvo(dims, tms, listSource[s], gradientPalette, 0, 0, 1, 1, 1,  1);
			}
		 // Placeholder bounds over this model's dimensions; because resetAreasId starts true, the
		 // first getAreaMinsMaxs replaces them.
		 areaBase = IntervalNDTools.IntervalNdFree(getDimensions());
		}}

	protected void resetAreaMinsMaxs(){resetAreasId=true;}

	public synchronized IntervalND getAreaMinsMaxs()
		{IntervalNDImpl area = null;

		 // On an exception the error is reported, resetAreasId stays true and areaBase keeps its
		 // previous value, so the next call retries; with no sub-models the result is an unbounded
		 // interval.
		 if(areaBase == null || resetAreasId )
			{try	{for(int s=0;s<listBscan.length;s++)
						{listArea[s]=listBscan[s].getAreaMinsMaxs();
						 if (area==null) area = IntervalNDTools.cloned(listArea[s]);
						 else area.union(listArea[s]);
						}
					 if (area==null)
						area = IntervalNDTools.IntervalNdFree(getDimensions());
					 resetAreasId=false;
					 areaBase=area;
					}
				catch (Exception e)
					{MonitorException.inspect(e);}
			}
		 // A clone of the cache is returned rather than the cached object itself.
		 return IntervalNDTools.cloned(areaBase);
		}

	/**
	 * Both bounds go through the same cache, so they stay consistent after one recompute.
	 */
	@Override public double[] getMaxs(){return getAreaMinsMaxs().getMaxs();}
	@Override public double[] getMins(){return getAreaMinsMaxs().getMins();}

	protected short[][] initJobOne(Source src, int indiceRafale, IntervalND area, float[] posCartoWithOffset, int indexSubClient) throws AppliException
		{if(listSource[indexSubClient].getCombinated()==false)return null;
		 listBscan[indexSubClient].initJob(src, indiceRafale, -1, -1, area, posCartoWithOffset);
		 return listBscan[indexSubClient].amplitudes;
		}

	protected short[][] getRasterOne(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset, int indexSubClient)
		{if(listSource[indexSubClient].getCombinated()==false)return null;
		 short[][] raster=(short[][])listBscan[indexSubClient].getRaster(area, resol, t, posCartoWithOffset);
		 return raster;
		}

	protected short[][] getRasterFull(IntervalND area, int[] resol, TransformerND t)
		{TableModelCumulPlugger.RepartitionBscan rb=new TableModelCumulPlugger.RepartitionBscan(listBscan.length);

		 GraphicCumuleur gc=GraphicCumuleur.GraphicCumuleurFactory(GraphicCumuleur.TypeCumulAction.MaximumAbsSignedUsAmplitude);

		 rb.calculBscans02(area, resol);

		 gc.setSizeCumul(rb.resolSelect[0], rb.resolSelect[1], 1);

		 // rb.lenght equals listBscan.length, since rb was created with that count.
		 for(int s=0;s<rb.lenght;s++)
			{ if(listSource[s].getCombinated()==false)continue;

			  // Every sub-model gets the same primary position, taken from this model's own source
			  // coder rather than from its sub-source.
			  float[] posCarto=new float[]{(float)tableModelSourceEx.getSource().getPosCoderPrimary()};
			  short[][] raster=(short[][])listBscan[s].getRaster(rb.areaBscan[s], rb.resolBscan[s], t, posCarto);
			  if(raster==null) continue;

			  // Each raster is merged at its offset, keeping the value of largest absolute
			  // amplitude where rasters overlap.
			  gc.addData(raster, rb.offsetBscan[s][0], rb.offsetBscan[s][1]);
			}

		 return gc.getDataFinal();
		}

	@Override
	public Object getRaster(IntervalND area, int[] resol, TransformerND t)
		{return getRasterFull(area, resol, t);
		}

	@Override
	public void fireTableStructureChanged()
		{resetAreaMinsMaxs();
		 for(TableModelBscanCorrectedSalvo bscan : listBscan)
			bscan.fireTableStructureChanged();
		 super.fireTableStructureChanged();
		}

	@Override
	public void fireTableDataChanged()
		{
		 for(TableModelBscanCorrectedSalvo bscan : listBscan)
			bscan.fireTableDataChanged();

		 super.fireTableDataChanged();
		}

	@Override
	public void clearRaster()
		{super.clearRaster();
		 for(TableModelBscanCorrectedSalvo bscan : listBscan)
			bscan.clearRaster();
		}

	@Override
	public void cancelDataReading()
		{for(TableModelBscanCorrectedSalvo bscan : listBscan)
		 	bscan.cancelDataReading();
		}

	@Override
	public void	fireValueReached(double value){}
	@Override
	public void	jobTerminated(){}

	@Override
	public void dataChanged(FifoOutDesc outDesc)
		{for(TableModelBscanCorrectedSalvo bscan : listBscan)
			bscan.dataChanged(outDesc);
		}
	@Override
	public void draw()
		{fireTableDataChanged();
		 for(TableModelBscanCorrectedSalvo bscan : listBscan)
			bscan.draw();
		}

	public ImageCorrectedConverter getImageCorrectedConverter(SourceEx src)
		{
		 // Sources are matched by identity; null when src is not among the kept sources.
		 for(int s=0;s<listSource.length;s++)
			if( listSource[s]==src)
				return listBscan[s].getImageCorrectedConverter();
		 return null;
		}

	@Override
	public void updateValuesAtPosition()
		{if(sourceUS==null) return;
		 // All indices are -1, so the labels are evaluated without a salvo, sequence or shot
		 // selection.
		 int indiceRafale=-1, indiceSeq=-1, indiceTir=-1, indiceSeqRec=-1, indiceTirRec=-1;
		 if( tableModelSourceEx!=null) tableModelSourceEx.evalLabels(indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, null);
		}
}
