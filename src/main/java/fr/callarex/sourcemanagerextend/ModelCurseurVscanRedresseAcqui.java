/*
 * Keeps two cached cursor values for an ultrasound source: the current shot's ray path as
 * control-plane points (pos) and one cursor point (xy). setNewXy or setNewPos converts a clicked
 * image position into trajectory and sample numbers and writes the matching shot and sequence into
 * the source. Property change events clear the cache flags, and getValue, getMaxValue and
 * getValueCurseur then rebuild the values lazily. The integer view type from the table model picks
 * the path: 60, 61, 75 and 76 pass the position to an autonomous table model, while 23, 24, 58,
 * 59, 73 and 74 go through an image converter and ray paths. Path computations read the settings
 * given to setReglagesUs.
 */
package fr.callarex.sourcemanagerextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.DisplayIndicationAtTheEnd;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcedeclare.IModelPosSetter;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerrextend.USModel;
import fr.callarex.tablemodelmanagerextend.ITableModelAutonomous;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Exposed as a one-parameter curve: the parameter u runs from 0 to pos.length - 1 and picks a
 * point of pos, and iDim picks its x (0) or y (1).
 */
public class ModelCurseurVscanRedresseAcqui extends AbstractCurveND
	implements GroupedObject, USModel, PropertyChangeListener, DisplayIndicationAtTheEnd, IModelPosSetter
{
	private final SourceEx source;
	private final ModelSource modelSource;

	private ReglagesUs reglage;

	/**
	 * Points of the current shot's path, one x,y pair per row, or null when none can be computed;
	 * valid only while posUpdated is true.
	 */
	private double[][] pos;
	private boolean posUpdated = false;

	private final TableModelSourceEx tmSrc;

	private int enCours;
	
	/**
	 * Set through setIndice; when 1, updateXy shifts the sample time by a quarter of the
	 * digitization length, and when non-zero an existing non-zero xy is kept.
	 */
	private int indice;
	
	/**
	 * Cursor point in the corrected image, reset to 0,0 when it cannot be computed.
	 */
	private double[] xy = new double[2];
	private boolean xyUpdated = false;
	
	public void setXyUpdated(boolean b)
	{
		xyUpdated = b;
	}
	
	/**
	 * doubleToLongBits maps every NaN to the same bit pattern, so this catches any NaN, which a
	 * plain == test never could.
	 */
	private boolean getXyUpdated()
	{
		if( Double.doubleToLongBits(xy[0]) == Double.doubleToLongBits(Double.NaN) )
			xyUpdated = false;
		if( Double.doubleToLongBits(xy[1]) == Double.doubleToLongBits(Double.NaN) )
			xyUpdated = false;
		return xyUpdated;
	}
	
	private void setPosUpdated(boolean b)
	{
		posUpdated = b;
	}
	
	/**
	 * A null pos always counts as stale, so a failed computation is retried on the next read.
	 */
	private boolean getPosUpdated()
	{
		if( pos == null )
			posUpdated = false;
		return posUpdated;
	}

	public ModelCurseurVscanRedresseAcqui(SourceEx s, ModelSource model, String[] dimIds, TableModelSourceEx tmSrc)
	{
		super(dimIds);
		this.source = s;
		this.modelSource = model;
		this.tmSrc = tmSrc;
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
	public void setNewPos(double[] ppos) throws PropertyVetoException 
	{
		setNewPosAndXy(ppos);
	}
	
	/**
	 * @return null si la position n'a pas encore été déterminé, sinon un tableau int[2] contenant
		le numéro de la trajectoire et de l'échantillon
	 */
	public int[] setNewXy(double[] ppos) throws PropertyVetoException
	{
		// xy takes the clicked point even when conversion fails, but it is flagged as valid only
		// on success, so a null result lets the next getValueCurseur recompute it.
		int[] us = setNewPosAndXy(ppos);
		xy[0] = ppos[0];
		xy[1] = ppos[1];
		if( us != null )
			setXyUpdated(true);
		return us;
	}
	
	/**
	 * @return null si la position n'a pas encore été déterminé, sinon un tableau int[2] contenant
		le numéro de la trajectoire et de l'échantillon
	 */
	private int[] setNewPosAndXy(double[] ppos) throws PropertyVetoException
	{
		// Si on est en pleine acquisition on annule
		SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(source);
		// The cursor stays where it is during an acquisition.
		if(sm.getEnAcquisition())
			return null;
		
		int type = tmSrc.getType();

		// Autonomous views handle the position themselves, so no shot or sequence is changed.
		if( type == 60 ||
			type == 61 ||
			type == 75 ||
			type == 76 )
		{
			TableModelSourceEx tmc = tmSrc;
			DimensionedTableModel dtm = tmc.getTableModel();
			if( dtm instanceof ITableModelAutonomous )
			{
				((ITableModelAutonomous) dtm).setPosition(ppos);
			}
			// Vue autonome : la position lui est transmise directement
			return null;
		}

		ImageCorrectedConverter converter = null;
		if (type == 73
			|| type == 74)
		{
			// Types 73 and 74 use the multi-salvo table model, whose converter depends on the
			// source.
			TableModelBscanCorrectedSalvoMulti tmCor = (TableModelBscanCorrectedSalvoMulti) tmSrc.getTableModel();
			if (tmCor != null)
				converter = tmCor.getImageCorrectedConverter(source);
		}
		else
		{
			TableModelBscanCorrected tmCor;
			tmCor = (TableModelBscanCorrected) tmSrc.getTableModel();
			if (tmCor != null)
			{
				converter = tmCor.getImageCorrectedConverter();
			}
		}

		if( converter == null )
			return null;

		int[] mulTraj;
		int numTraj, numEch;
		// Maps image x,y to {trajectory, sample}; a null result or a negative trajectory means the
		// point is outside the image.
		mulTraj = converter.getNumTrajEch(ppos[0], ppos[1]);
		if( mulTraj == null )
		{
			return null;
		}
		numTraj = mulTraj[0];
		numEch = mulTraj[1];
		if( numTraj < 0 )
		{
			return null;
		}

		// The shot or sequence is about to change, so the cached path must be rebuilt on the next
		// read.
		setPosUpdated(false);

		switch( type )
		{
		case 23:
			source.setNumTir(numTraj);
			source.setTirDoubleCour(numTraj);
			break;
			
		case 24:
			source.setNumSequence(numTraj);
			source.setSeqDoubleCour(numTraj);
			break;
			
		case 58:
		case 59:
		case 73:
		case 74:
			// The trajectory number packs sequence and shot: with 8 shots, trajectory 19 gives
			// sequence 2 and shot 3.
			int nbShots = source.getShotsLength();
			int seqId = numTraj / nbShots;
			source.setNumSequence(seqId);
			source.setSeqDoubleCour(seqId);
			int shotId = numTraj % nbShots;
			source.setNumTir(shotId);
			source.setTirDoubleCour(shotId);
			break;

		default:
			throw new IllegalStateException("unexpected type : "+tmSrc.getType());
		}
		
		return new int[] { numTraj, numEch };
	}
	
	@Override
	public double getMaxValue(int param, double[] fixedParams)
	{
		try
		{
			// Rebuilds the path first if an event or a click made it stale.
			if( !getPosUpdated() )
				updatePos();
		
			if( pos == null )
				return 0;
			else
			{
				// With 5 points the parameter goes up to 4; with one point, or none, it goes up to
				// 0.
				int ln = pos.length - 1;
				if( ln < 1 )
					ln = 0;
				return ln;
			}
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
		try {
			if( !getPosUpdated() )
				updatePos();
			if( pos == null )
				return 0;
			// u is rounded to the nearest point index, so 2.6 reads row 3.
			return pos[(int) Math.round(u)][iDim];
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}
	
	public double[] getValueCurseur()
	{
		if( !getXyUpdated() )
			updateXy();
		return xy;
	}

	private void updatePos() throws AppliException
	{
		updatePosSet(source.getNumTir(), source.getNumSequence());
	}
	
	private void updatePosSet(int numTir, int numSeq) throws AppliException
	{
		// pos may come back null; getPosUpdated then still reports stale.
		pos = getCurrentShotPathControlPlanCoords(numTir, numSeq);
		setPosUpdated(true);
	}
	
	
	private void updateXy()
	{
		try
		{
		// Without settings, xy and its flag are left as they were.
		if( reglage == null )
			return;
		int type = tmSrc.getType();
		
		if( type == 60 ||
			type == 61 ||
			type == 75 ||
			type == 76 )
		{
			TableModelSourceEx tmc = tmSrc;
			DimensionedTableModel dtm = tmc.getTableModel();
			if( dtm instanceof ITableModelAutonomous )
			{
				double[] ppos = ((ITableModelAutonomous) dtm).getPosition();
				if( ppos != null )
					xy = ppos.clone();
			}
			// Marked valid even if the autonomous model gave no position, so the last xy is kept.
			setXyUpdated(true);
			return;
		}
		
		final Source sourceUS = source;
		SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(source);
		final ControleEx controle = (ControleEx) reglage.getControle();
		int numRaf = source.getSalvoId();
		final Rafale raf = sm.getRafales(numRaf);
		TirEx shot = (TirEx) controle.getTirs(0, numRaf, source.getNumSequence(), source.getNumTir());
		if( shot == null )
			return;
		RayPath path = null;
		int seqRP = -1;
		int shotRP = -1;
		int shotOrder = -1;
		
		// Per type, sets which sequence or shot filters the ray paths and which index in the
		// result is this shot.
		switch( type )
		{
		case 23:
			seqRP = source.getNumSequence();
			shotOrder = source.getNumTir();
			break;
		case 24:
			shotRP = sourceUS.getNumTir();
			shotOrder = sourceUS.getNumSequence();
			break;
		case 58:
		case 59:
		case 73:
		case 74:
			shotOrder = controle.getShotOrder(numRaf, shot);
			break;
		default:
			throw new IllegalStateException("unexpected type : "+type);
		}
		// Tableau des trajets d'origine
		Object[] rayPaths = controle.getRayPathsFoncUsParams(reglage, raf, seqRP, shotRP, source.getTypeOndeRebond(),
			source.getTypeOndeLongitudinal(), TypeViewGeneric.getTypeBalayage(TypeViewGeneric.getFromIdAcqui(type)));
		// Leaves xy and its flag unchanged when there is no path at shotOrder.
		if( rayPaths == null || rayPaths.length <= shotOrder )
			return;

		// On récupère les path avec les offsets correspondant à la source
		rayPaths = ReferenceManager.getRayPathWithOffset(source, (RayPath[]) rayPaths);

		path = (RayPath) rayPaths[shotOrder];
		
		final ParametresGenerauxEx pgen = (ParametresGenerauxEx) raf.getParametresGeneraux();
		// Sampling period in microseconds: 2e-8 s gives 0.02, so sample 500 sits at t = 10.
		final double deltaT = pgen.getSamplingPeriodSeconds() * 1e6;
		double t = sourceUS.getProfNumCour() * deltaT;
		// For a length of 40, t = 25 becomes 35 and, being above 30, is brought back to 15.
		if( indice == 1 )
		{
			// Décalage d'un quart de la longueur de numérisation, ramené dans la plage
			t += pgen.getLongueurNumerisation() / 4.;
			if( t > 3. * pgen.getLongueurNumerisation() / 4.)
				t -= pgen.getLongueurNumerisation() / 2.;
		}
		
		final boolean deln = pgen.getPriseEnCompteRetardNumBalayage();
		// The digitization delay is added here only when the scan does not already account for it.
		if( !deln )
			t += pgen.getRetardNumerisation();
		// On limite le trajet à la durée de l'échantillon 'profNumCour'
		path = path.limit(t - deltaT / 2., t + deltaT / 2.);

		if( path != null )
		{
			final int nbSegments = path.getNbSegments();
			// Milieu du trajet limité
			double start = path.startX(0);
			// The cursor is the midpoint between the start of the first kept segment and the end
			// of the last.
			final double x = start + (path.endX(nbSegments - 1) - start) / 2.;
			start = path.startY(0);
			final double z = start + (path.endY(nbSegments - 1) - start) / 2.;

			if( indice != 0 && (xy[0] != 0. || xy[1] != 0.) )
			{
				xy[0] = xy[0];
				xy[1] = xy[1];
			}
			else
			{
				xy[0] = x;
				xy[1] = z;
			}
			setXyUpdated(true);
		}
		else
		{
			// No path in the sample window: the cursor goes to the origin and stays flagged stale.
			xy[0] = 0.;
			xy[1] = 0.;
		}
		
		}catch(Exception t){
			// Any failure while computing puts the cursor at the origin instead of propagating.
			xy[0] = 0.;
			xy[1] = 0.;
		}
	}
	
	/**
	 * @return coordonnées du tir choisi
	 */
	private double[][] getCurrentShotPathControlPlanCoords(int tirId, int numSeq) throws AppliException
	{
		// With the noCea option there is never a path.
		if( M2k.isOptionNoCeaDefined() )
			return null;

		ControleEx controle = (ControleEx) reglage.getControle();
		int numRaf = source.getNumRafale();
		Rafale raf;
		final TirEx shot = (TirEx) controle.getTirs(0, numRaf, numSeq, tirId);
		if( shot == null )
			return null;
		// The salvo is taken from control zone 0 using the source's salvo number.
		raf = reglage.getControle().getControleZones(0).getRafales(numRaf);
		int seqRP = -1;
		int shotRP = -1;
		int shotOrder = -1;
		// Same per-type choice as in updateXy; autonomous views have no path.
		switch( tmSrc.getType() )
		{
		case 23:
			seqRP = numSeq;
			shotOrder = tirId;
			break;
		case 24:
			shotRP = tirId;
			shotOrder = numSeq;
			break;
		case 58:
		case 59:
			shotOrder = controle.getShotOrder(numRaf, shot);
			break;
		case 60:
		case 61:
		case 75:
		case 76:
			return null;
		case 73:
		case 74:
			shotOrder = controle.getShotOrder(numRaf, shot);
			break;
		default:
			throw new IllegalStateException("unexpected type : "+tmSrc.getType());
		}
		int shotAbsoluId = source.getShotAbsoluId();
		int numPorte = source.getNumPorte();
		Object[] tabP = controle.getRayPathsFoncGate(reglage, raf, seqRP, shotRP, numPorte, shotAbsoluId, source, false,
				source.getTypeOndeRebond(), source.getTypeOndeLongitudinal(),
				TypeViewGeneric.getTypeBalayage(TypeViewGeneric.getFromIdAcqui(tmSrc.getType())));
		// Rejects a missing array and any shotOrder outside it before indexing.
		if( tabP != null && tabP.length > shotOrder && shotOrder >= 0 )
		{
			// On récupère les path avec les offsets correspondant à la source
			tabP = ReferenceManager.getRayPathWithOffset(source, (RayPath[]) tabP);

			RayPath path = (RayPath) tabP[shotOrder];
			double[][] coords = getPathControlPlanCoords(path);
			return coords;
		}
		return null;
	}

	/**
	 * Return the coordinates inside the control plane of the specified path. If
	 * noCEA option is defined, always returns null.
	 *
	 * @param path path
	 * @return list of path coordinates
	 */
	private double[][] getPathControlPlanCoords(RayPath path)
	{
		if( M2k.isOptionNoCeaDefined() || path == null )
			return null;

		// trajectoires holds x,y pairs, one per path vertex: 3 segments give 4 points read from
		// indices 0 to 7.
		double[][] coords = new double[path.getNbSegments() + 1][2];
		for( int i = 0; i < coords.length; i++ )
		{
			coords[i][0] = path.trajectoires[2 * i];
			coords[i][1] = path.trajectoires[2 * i + 1];
		}
		return coords;
	}


	@Override
	public void setLongueurNum(int longueur)
	{
		// A digitization setting changed, so the path is rebuilt now; a UsPathException keeps the
		// old path.
		try {
			if( reglage != null )
				updatePos();
		} catch (UsPathException e) {
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}
	
	@Override
	public void setFreqNum(int val)
	{
		try {
			if( reglage != null )
				updatePos();
		} catch (UsPathException e) {
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	@Override
	public void setRetardNumerisationBalayage(double val)
	{
		try {
			if( reglage != null )
				this.updatePos();
		} catch (UsPathException e) {
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	@Override
	public void setAmplitudeRange(int min, int max) { }
	
	@Override
	public void setMaxChannelLength(int size) { }
	
	/**
	 * Converts an image point to {trajectory, sample} through the single-salvo table model without
	 * changing the source.
	 */
	public int[] getNumTrajFromPos(double x, double y)
	{
		ImageCorrectedConverter converter = null;
		TableModelBscanCorrected tmCor = (TableModelBscanCorrected) tmSrc.getTableModel();
		if (tmCor != null)
		{
			converter = tmCor.getImageCorrectedConverter();
		}
		if( converter == null )
			return null;
		return converter.getNumTrajEch(x, y);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only the view types this class handles react to source events.
		int type = tmSrc.getType();
		if( !( type == 23
			|| type == 59
			|| type == 58
			|| type == 74
			|| type == 73
			|| type == 61
			|| type == 60
			|| type == 76
			|| type == 75
			|| type == 24 ) )
		{
			return;
		}
		String evtName = evt.getPropertyName();
		// Changement de l'échantillon courant : la position du curseur est à recalculer
		if( evtName.equals("profNumCour") )
		{
			setXyUpdated(false);
			return;
		}
		else if (type == 23
			|| type == 24)
		{
			// For types 23 and 24, other events are ignored while no consumer of this type is
			// attached.
			if( source.getConsumersType(type) == 0 )
				return;
		}

		// Shot, sequence and wave-type changes change the ray path itself, so both xy and pos are
		// cleared.
		if( evtName.equals("numTir")
			|| evtName.equals("numSequence")
			|| evtName.equals("typeOndeRebond")
			|| evtName.equals("typeOndeLongitudinal") )
		{
			setXyUpdated(false);
		}
		if( evtName.equals("numTir")
			|| evtName.equals("numSequence")
			|| evtName.equals("typeOndeRebond")
			|| evtName.equals("typeOndeLongitudinal") )
		{
			setPosUpdated(false);
		}
		
		// Autonomous views also clear the cursor when the current position changes.
		if(   (type == 61
			|| type == 60
			|| type == 76
			|| type == 75)
		   && ( evtName.equals("xCour") || evtName.equals("yCour") || evtName.equals("...") ) )
		{
			setXyUpdated(false);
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

	/**
	 * Shows the current shot's angle to one decimal: 12.34 gives 123.9, truncated to 123, then
	 * "12.3 deg.".
	 */
	@Override
	public String getStringToDisplay() {
		if (source == null || reglage == null)
			return null;
		final Source sourceUS = source;
		final ControleEx controle = (ControleEx) reglage.getControle();
		final TirEx shot = (TirEx) controle.getTirs(0, sourceUS.getNumRafale(), sourceUS.getNumSequence(),
				sourceUS.getNumTir());
		if (shot == null)
			return null;
		RafaleEx raf = (RafaleEx) controle.getControleZones(0).getRafales(source.getNumRafale());
		final Double angle = raf.calculAngle(shot);
		if (angle == null)
			return null;
		double d = angle * 10. + .5;
		d = (int)d / 10.0;
		String s = Double.toString(d);
		return ""+s+" deg.";
	}
	
}
