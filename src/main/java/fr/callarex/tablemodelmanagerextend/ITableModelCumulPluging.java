/*
 * Contract for a cumulable model that combines rasterizing, naming, model lifecycle callbacks, an
 * N-dimensional interval, job notifications and asynchronous display. It adds calls that produce
 * short[][] data or rasters for a given area, resolution, transformer and position.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.sourcemanagerextend.NamedObject;

public interface ITableModelCumulPluging extends 
		RasterizableNDEx, NamedObject, ITableModelListener, IntervalND, JobListener,
		AssynchronousDisplay
{

	public void fireTableDataChanged();
	public void fireTableStructureChanged();
	public void stopAnyJob();
	
	public IntervalND getAreaMinsMaxs(); 
	
	public int	getSubClientPlugingLength();
	public boolean getEnable(int index);
	
	public double getPrimaryOffset(int index);
	
	public boolean isDataForCumulEnable();
	
	/**
	 * Each data and raster getter has an overload that takes a coderIndex, and both overloads
	 * declare AppliException.
	 */
	public short[][] getDataForCumul(IntervalND area, int[] resolution, TransformerND transformerNDEx, float[] position) throws AppliException;
	public short[][] getDataForCumul(IntervalND area, int[] resolution, TransformerND transformerNDEx, float[] position, int coderIndex) throws AppliException;
	
	public short[][] fillPixelForCumul(short[][] inter, short[][] output);
	public short[][] fillPixelForCumul(short[][] inter, short[][] output, int subIndex);
	
	public short[][] getRasterForCumul(IntervalND area, int[] resolution, TransformerND transformerNDEx, float[] position) throws AppliException;
	public short[][] getRasterForCumul(IntervalND area, int[] resolution, TransformerND transformerNDEx, float[] position, int coderIndex) throws AppliException;
	
	/**
	 * Takes the same four arguments as getRasterForCumul and answers with a RasterChange, whose
	 * changed() is true when any one of its five flags is set.
	 */
	public RasterChange isGetRasterChanged(IntervalND area, int[] resolution, TransformerND transformerNDEx, float[] position);

	/**
	 * Redeclares clone as public with this interface as its return type, so callers get a typed
	 * copy without a cast.
	 */
	public ITableModelCumulPluging clone();
}
