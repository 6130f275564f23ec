/*
 * Builds a two-point reference segment from the Tscan-corrected positions of the two X edges of
 * the raw material zone, taken one Y step before the zone's minimum Y. Points are computed lazily
 * on the first getMaxValue or getValue call, and recomputed when a "tscanXDoubleValue" property
 * change arrives. The doSetValue overloads and setNewPos change nothing; one of them throws.
 * setReglagesUs must run before the corrected model is found, because updatePos reads the salvo
 * zone through it.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcedeclare.IModelPosSetter;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.TableModelSource;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class ModelTscanRefSegmentAcqui extends AbstractCurveND implements GroupedObject, PropertyChangeListener, IModelPosSetter
{
	private final SourceEx source;
    private final ModelSource modelSource;
    private ReglagesUs reglage;
    /**
     * Two rows, start then end, each holding X then Y as returned by the corrected model.
     */
    private double[][] pos;
    private boolean posUpdated = false;
	private final TableModelSourceEx tmSrc;
    private int indice;

	public ModelTscanRefSegmentAcqui(SourceEx s, ModelSource model, String[] dimIds, TableModelSourceEx tmSrc)
	{
		super(dimIds);
        source = s;
        modelSource = model;
		this.tmSrc = tmSrc;
	}

    private boolean getPosUpdated()
    {
        // A null pos always counts as stale, so the next access computes it.
        if (pos == null) posUpdated = false;
        return posUpdated;
    }

    public void setReglagesUs(ReglagesUs r)
    {
        reglage = r;
    }

    @Override
	public String getGroupName()
	{
		return source.getNameSrc() + TableModelSourceEx.CURSEUR_NAME;
	}


	public void doSetValue(double[] params, double[] val) throws PropertyVetoException
	{
		throw new UnsupportedOperationException("doSetValue(double[],double[]) unsupported");
	}

	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
	{
	}

    @Override
    public void setNewPos(double[] mousePos) throws PropertyVetoException
    {
    }


	@Override
	public double getMaxValue(int param, double[] fixedParams)
	{
        try
        {
            if (!getPosUpdated()) updatePos();
            if (pos == null) return 0;
            // Once computed, pos has two rows, so the parameter range is 0 to 1.
            int ln = pos.length - 1;
            if (ln < 1) ln = 0;
            return ln;
        }
        catch (AppliException e)
        {
            throw new AppliRuntimeException(e);
        }
    }

	@Override
	public double getMinValue(int param, double[] fixedParams)
	{
		return 0;
	}

	public double getValue(double u, int iDim)
	{
        try
        {
            if (!getPosUpdated()) updatePos();
            if (pos == null) return 0;
            // u is rounded, e.g. 0.4 gives the start point and 0.6 the end point; lookup errors
            // surface as AppliRuntimeException.
            return pos[(int) Math.round(u)][iDim];
        }
        catch (AppliException e)
        {
            throw new AppliRuntimeException(e);
        }
	}


    private void updatePos() throws AppliException
	{
        // pos is allocated before the lookups. When no corrected model exists, both points stay at
        // 0, posUpdated stays false and the lookup is retried on every access.
        if (pos == null) pos = new double[2][2];
        // Recherche la courbe de correction Tscan
        TableModelSource tms = source.getTableModelSourceByType(94, -1, -1, 0);
        if (tms == null) return;
        TableModelTscanCorrected model = (TableModelTscanCorrected)tms.getTableModel();
        if (model == null) return;

         Point2D.Double ptSrc = new Point2D.Double();
        Zone2D zoneR = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau();
        ptSrc.x = zoneR.getMinX();
        // Example: a zone with minY 10 and stepY 0.5 is corrected at y 9.5; the end point reuses
        // that y with x moved to maxX.
        ptSrc.y = zoneR.getMinY() - zoneR.getStepY();
        Point2D pt = model.getPointCorrected(ptSrc);
        pos[0][0] = pt.getX();
        pos[0][1] = pt.getY();

        ptSrc.x = zoneR.getMaxX();
        pt = model.getPointCorrected(ptSrc);
        pos[1][0] = pt.getX();
        pos[1][1] = pt.getY();
        posUpdated=true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        try
        {
            if ("tscanXDoubleValue".equals(evt.getPropertyName()))
            {
                updatePos();
            }
        }
        catch (AppliException ae)
        {
            // Errors from a property-triggered recomputation are handled here through process
            // rather than thrown back to the event source.
            ae.process();
        }
    }


    public ModelSource getModelSource()
    {
        return modelSource;
    }


    public void setIndice(int i)
    {
        indice = i;
    }

    public int getIndice()
    {
        return indice;
    }
}
