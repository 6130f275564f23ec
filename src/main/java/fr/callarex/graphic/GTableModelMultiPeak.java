/*
 * Computes the bounding box of a table-backed curve once and caches it in boundingBox until it is
 * cleared. Table column col gives the range of data dimension col. A DMinMaxTableModel reports
 * each column's min and max directly; any other table is scanned cell by cell.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.graphic.implextend.BasicCurveImplEx;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;

import java.beans.PropertyVetoException;

public class GTableModelMultiPeak extends BasicCurveImplEx
{

    @Override
    public IntervalND getBoundingBox() {
		try {
			if (boundingBox == null) {
			    boundingBox = ImplFactory.createIntervalNDImpl();
			    boundingBox.addDataDimensions(getDataDimensions());
			
			    int nbDim = getDataDimensionsLength();
			    int nbRow = source.getRowCount();
		
			    double[] min = new double[nbDim];
			    double[] max = new double[nbDim];
			    if (!( source instanceof DMinMaxTableModel ) )
			    {
					// Scan example: a column holding 3, -1 and 7 gives min -1 and max 7. With no
					// rows, min stays +∞ and max -∞. Every cell must be a Number.
					for (int col = 0; col < nbDim; col++) 
					{
					    min[col] = Double.POSITIVE_INFINITY;
					    max[col] = Double.NEGATIVE_INFINITY;
					    
					    for (int row = 0; row < nbRow; row++) 
					    {
							Object ob = source.getValueAt(row, col);
							if (ob == null) 
							{
							    // Any null cell gives no bounding box; the box is cleared so a
							    // later call scans again.
							    boundingBox = null;
							    return null;
							}
							double val = ((Number) ob).doubleValue();
							if (val < min[col]) 
							{
							   min[col] = val;
							}
							if (val > max[col]) 
							{
							    max[col] = val;
							}
					    }
					}
				}
				else
				{
					DMinMaxTableModel minT = (DMinMaxTableModel) source;
					for (int col = 0; col < nbDim; col++) 
					{
						min[col] = minT.getMinC( col );
						max[col] = minT.getMaxC( col );
					}
				}
				if (boundingBox != null) 
				{
					boundingBox.setMins(min);
					boundingBox.setMaxs(max);
				}
			}
		}
		catch ( PropertyVetoException pve )
		{
			// A vetoed change on the box is rethrown as an unchecked exception.
			throw( new RuntimeException( pve ) );
		}
		return boundingBox;
    }    
}
