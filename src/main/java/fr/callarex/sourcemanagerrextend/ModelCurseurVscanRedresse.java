/*
 * Presents the ray path of the source's current shot as a curve of control-plane coordinates, one
 * point per curve index, with a text label giving the shot angle. Source events on the model,
 * salvo, sequence, shot or channel, and the acquisition setters, only mark the curve stale.
 * getValue and getMaxValue then rebuild it through updatePos. setNewPos goes the other way: it
 * maps a clicked point to a trajectory number and sets the source's sequence and or shot from it.
 * The curve type chooses both how the shot order is read and how a trajectory number is split.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.DisplayIndicationAtTheEnd;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcedeclare.IModelPosSetter;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public class ModelCurseurVscanRedresse extends AbstractCurveND implements GroupedObject, USModel, CurrentReglageUser, ShotIndexListener, DisplayIndicationAtTheEnd, IModelPosSetter {

	private SourceREx source;
	private ModelSourceREx modelSource;
	private ReglagesUs reglage;


	/**
	 * Control-plane coordinates of the current path, one {x, y} row per point; null when no path
	 * could be found.
	 */
	private double[][] pos;
	private final int type;
	private boolean posUpdated;

	public ModelCurseurVscanRedresse(ModelSourceREx s, String[] dimIds, int type) {
		super(dimIds);
		modelSource = s;
		source = s.getPeerUS();
		source.addPropertyChangeListener(this);
		this.type=type;
	}

	@Override
	public void setReglagesUs(ReglagesUs r, ModelSourceREx s) {
		if (source != null) {
			source.removePropertyChangeListener(this);
		}
		this.source = null;
		this.modelSource = null;
		if (s != null) {
			this.modelSource = s;
			this.source = s.getPeerUS();
			source.addPropertyChangeListener(this);
		}
		this.reglage = r;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.application.GroupedObject#getGroupName()
	 */
	@Override
	public String getGroupName() {
		if (source == null) {
			return null;
		}
		return source.getIdString() + "_Curseur";
	}

	public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
		throw new UnsupportedOperationException("doSetValue(double[],double[]) unsupported");
	}

	/**
	 * Ignores the value given and selects shot 0 whenever the current sequence has at least one
	 * shot.
	 */
	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {
		int newTir = 0;
		if (newTir < reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getSequences(source.getSequenceId()).getTirsLength()) {
			source.setShotId(newTir);
		}
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcedeclare.IModelPosSetter#setNewPos(double[])
	 */
	@Override
	public void setNewPos(double[] pos) throws PropertyVetoException {
		ImageCorrectedConverter converter = source.getPathConsumerConverter(type);
		if (converter == null) {
			return;
		}
		// A negative trajectory number means the point hits no path and is ignored.
		int numTraj = converter.getNumTraj(pos[0], pos[1]);
		if (numTraj < 0) {
			return;
		}

		// The manager's cursor-change flag is set to false before the source ids change.
		SourceManagerREx manager = (SourceManagerREx) SourceManagerR.getSourceManagerR(source);
		if (manager != null) {
			manager.setSourcePropertyChangedByCursor(false);
		}

		switch(type) {
			case 6:
				source.setSequenceId(numTraj);
				break;
			case 3:
				source.setShotId(numTraj);
				break;
			case 14:
			case 17:
				int nbShots = source.getShotsLength();
				// Same split as for the main cursor: numTraj 7 with 3 shots per sequence gives
				// sequence 2, shot 1; it needs a nonzero shot count.
				int seqId = numTraj / nbShots;
				source.setSequenceId(seqId);
				int shotId = numTraj % nbShots;
				source.setShotId(shotId);
				break;
			default:
				throw new IllegalStateException("unexpected type : "+type);
		}
	}

	@Override
	public double getMaxValue(int param, double[] fixedParams) {
		try {
			if(pos==null || !posUpdated) {
				updatePos();
			}
			if(pos == null) {
				return 0;
			}
			// Last valid point index, never below 0. Five points give 4, while one point or an
			// empty array gives 0.
			int ln = pos.length-1;
			if(ln<1) {
				ln=0;
			}
			return ln;
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	@Override
	public double getMinValue(int param, double[] fixedParams) {
		return 0;
	}

	public double getValue(double u, int iDim) {
		try {
			if(pos==null || !posUpdated) {
				updatePos();
			}
			if(pos == null) {
				return 0;
			}
			// u is rounded to the nearest point index.
			return pos[(int) Math.round(u)][iDim];
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	private void updatePos() throws AppliException {
		try {
			if(reglage==null) {
				return;
			}
			if(!source.hasConsumer(type)) {
				return;
			}
			pos = getCurrentShotPathControlPlanCoords();
		} finally {
			// Marked updated even when returning early, so a missing settings object or consumer
			// keeps the previous pos until the next invalidation.
			setPosUpdated(true);
		}
	}

	/**
	 * @return the control plane coordinates of the current shot's ray path, or null
	 * @throws AppliException
	 */
	private double[][] getCurrentShotPathControlPlanCoords() throws AppliException {
		ControleEx controle = (ControleEx) reglage.getControle();
		int numRaf = source.getSalvoId();
		TirEx shot = (TirEx) controle.getTirs(0, numRaf, source.getSequenceId(), source.getShotId());
		if (shot == null) {
			return null;
		}

		int shotOrder = -1;
		switch(type) {
			case 6:
				shotOrder = source.getSequenceId();
				break;
			case 3:
				shotOrder = source.getShotId();
				break;
			case 14:
			case 17:
				shotOrder = controle.getShotOrder(numRaf, shot);
				break;
			default:
				throw new IllegalStateException("unexpected type : "+type);
		}
		// Shot order indexes the path array; an array too short for it yields no curve.
		Object[] rayPaths = source.getRayPaths(type, modelSource.getTypeOndeLongitudinal());
		if (rayPaths == null || rayPaths.length <= shotOrder) {
			return null;
		}
		UsPathsLoader.RayPathLocal path = (UsPathsLoader.RayPathLocal) rayPaths[shotOrder];
		double[][] coords = path.getPathControlPlanCoords();
		return coords;
	}

	@Override
	public void setLongueurNum(int longueur) {
		setPosUpdated(false);
	}

	@Override
	public void setFreqNum(int val) {
		setPosUpdated(false);
	}

	@Override
	public void setRetardNumerisationBalayage(double val) {
		setPosUpdated(false);
	}

	@Override
	public void setAmplitudeRange(int min, int max) {
	}

	@Override
	public void setMaxChannelLength(int size) {
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String evtName = evt.getPropertyName();
		// Only invalidates here, so the path is rebuilt lazily on the next read.
		if (evtName.equals("modelND") ||
				evtName.equals("salvoId") ||
				evtName.equals("sequenceId") ||
				evtName.equals("shotId") ||
				evtName.equals("channelId")) {
			setPosUpdated(false);
		}
	}

	public void setPosUpdated(boolean b) {
		posUpdated=b;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * fr.ralbetor.graphic.DisplayIndicationAtTheEnd#getStringToDisplay()
	 */
	@Override
	public String getStringToDisplay() {
		if (reglage == null)
			return null;
		ControleEx controle = (ControleEx) reglage.getControle();
		TirEx shot = (TirEx) controle.getTirs(0, source.getSalvoId(), source
				.getSequenceId(), source.getShotId());
		RafaleEx raf = (RafaleEx) controle.getControleZones(0).getRafales(source.getSalvoId());
		Double angle = raf.calculAngle(shot);
		if (angle == null) {
			return null;
		}
		double d = angle.doubleValue();
		// Rounds to one decimal: 12.345 becomes 123.45, rounds to 123, then gives 12.3 and the
		// text "12.3 deg.".
		d*=10;
		d=(int)Math.round(d);
		d/=10;
		String s = Double.toString(d);
		return s+" deg.";
	}
}
