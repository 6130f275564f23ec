/*
 * Keeps one ultrasonic cursor as a two-coordinate point, in both directions between a source's
 * current sample and shot indices and a position on corrected ray paths. setValue maps a clicked
 * (x, y) through the source's converter to a trajectory and sample, then pushes them to the
 * source. Source property events and the acquisition setters call updatePos or mark the position
 * stale, and getValue recomputes it lazily. updatePos rebuilds the position from the current
 * shot's ray path at the current depth. Cursor index 0 is the main cursor, sitting at the middle
 * of the path slice. Cursor index 1 is the measure cursor, placed at the end of the slice a
 * quarter digitization length later, and it otherwise keeps the position it was given.
 */
package fr.callarex.sourcemanagerrextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.SaveFormatImplementation;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.uspath.ImageCorrectedConverter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

public class ModelCurseurRedresse extends PointNDImplEx implements
		GroupedObject, USModel, CurrentReglageUser, ShotIndexListener, SaveFormatImplementation {

	private static final DresourceBundle res = DresourceBundle.getBundle(ModelCurseurRedresse.class);
	private SourceREx source = null;
	private ModelSourceREx modelSource = null;
	private ReglagesUs reglage;
	/**
	 * Cursor coordinates, allocated lazily to the dimension count; getValue() and getPos() return
	 * this same array rather than a copy.
	 */
	private double[] pos = null;
	private ImageCorrectedConverter converter;
	private int type;
	/**
	 * True only while setValue runs, so updatePos calls triggered by the source events that
	 * setValue fires return early and do not overwrite the position just chosen.
	 */
	private boolean modeActif = false;
	/**
	 * When false, the next getValue(int) recomputes the position through updatePos.
	 */
	private boolean posUpdated;

	/**
	 * 0 pour le 1er curseur, 1 pour le second
	 */
	int indice;
	ModelCurseurRedresse modelOrigine;

	public ModelCurseurRedresse(ModelSourceREx s, String[] dimIds, int type,
			int i) {
		super();
		try {
			this.modelSource = s;
			this.source = s.getPeerUS();
			this.source.addPropertyChangeListener(this);
			setDimensions(dimIds);
			this.type = type;
			this.indice = i;
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	public void setModelOrigine(ModelCurseurRedresse mc) {
		modelOrigine = mc;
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
		converter = null;
		setPosUpdated(false);
	}

	public void setDimensions(String[] dims) throws PropertyVetoException {
		DataDimensionImpl[] dataDims = new DataDimensionImpl[dims.length];
		for (int i = 0; i < dims.length; i++) {
			dataDims[i] = (DataDimensionImpl) DimensionManager
					.getDimensionById(dims[i]);
			if (dataDims[i] == null) {
				throw new DimensionRuntimeException(
						"dimension non trouv\u00e9e : " + dims[i]);
			}
		}
		setDataDimensions(dataDims);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fr.callarex.application.GroupedObject#getGroupName()
	 */
	@Override
	public String getGroupName() {
		// The measure cursor (index 1) gets its own group name so the two cursors of one source
		// are grouped apart.
		String groupName = source.getIdString() + "_Curseur";
		if (indice == 1) {
			groupName+="Mesure";
		}
		return groupName;
	}

	@Override
	public void setValue(double[] p) throws PropertyVetoException {
		try {
			modeActif = true;
			double x = p[0];
			double y = p[1];
			// The measure cursor only stores the clicked point and never moves the source.
			if (indice == 1) {
				pos[0] = x;
				pos[1] = y;
				return;
			}
			converter = source.getPathConsumerConverter(type);
			if (converter == null) {
				return;
			}
			// The converter gives {trajectory, sample} for the point, or null when the point hits
			// no path; pos is written only after a successful lookup.
			int[] numTrajEch = converter.getNumTrajEch(x, y);
			if (numTrajEch == null)
				return;
			int numTraj = numTrajEch[0];
			int numEch = numTrajEch[1];
			pos[0] = x;
			pos[1] = y;
			try {
				// Adds the sweep digitization delay in points when it is to be taken into account;
				// if the settings lookup fails, the sample is sent without the offset.
				ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglage
						.getControle().getControleZones(0).getRafales(
						source.getSalvoId()).getParametresGeneraux();
				if (pgen.getPriseEnCompteRetardNumBalayage()) {
					numEch += pgen.getRetardNumerisationBalayagePts();
				}
			} catch (AppliException e) {
			}
			source.setDepthDoubleValue(numEch);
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
				// For types 14 and 17 the trajectory number runs over every shot of every
				// sequence. Example: numTraj 7 with 3 shots gives sequence 2, shot 1. This needs a
				// nonzero shot count.
				int seqId = numTraj / nbShots;
				source.setSequenceId(seqId);
				int shotId = numTraj % nbShots;
				source.setShotId(shotId);
				break;
			default:
				throw new IllegalStateException("unexpected type : "+type);
			}
		} finally {
			modeActif = false;
		}
	}

	@Override
	public double getValue(int dim) {
		try {
			if (pos == null) {
				pos = new double[getDataDimensionsLength()];
				posUpdated = false;
			}
			if (!posUpdated) {
				updatePos();
			}
			return pos[dim];
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	public double[] getValue() {
		return pos;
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

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		try {
			if (indice == 1) {
				return;
			}
			String evtName = evt.getPropertyName();
			// Only these source properties move the main cursor; other events are ignored.
			if (evtName.equals("depthDoubleValue") ||
					evtName.equals("salvoId") ||
					evtName.equals("sequenceId") ||
					evtName.equals("shotId") ||
					evtName.equals("channelId")) {
				updatePos();
			}
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * Rebuilds pos from the current shot's ray path: selects the path by shot order, converts
	 * depth to time, cuts a one-sample window around that time, then interpolates along the cut
	 * segment.
	 */
	private void updatePos() throws AppliException {
		try {
			if (reglage == null) {
				return;
			}
			if (modeActif) {
				return;
			}
			if (pos == null) {
				pos = new double[getDataDimensionsLength()];
				posUpdated = false;
			}
			if (!source.hasConsumer(type)) {
				return;
			}
			ControleEx controle = (ControleEx) reglage.getControle();
			int numRaf = source.getSalvoId();
			TirEx shot = (TirEx) controle.getTirs(0, numRaf, source
					.getSequenceId(), source.getShotId());
			if (shot == null) {
				return;
			}
			RayPath path = null;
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
			Object[] rayPaths = source.getRayPaths(type, modelSource
					.getTypeOndeLongitudinal());
			if (rayPaths == null || rayPaths.length <= shotOrder) {
				return;
			}
			path = (RayPath) rayPaths[shotOrder];
			ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglage
			.getControle().getControleZones(0).getRafales(numRaf)
			.getParametresGeneraux();
			// Sampling period converted from seconds to microseconds, so t below is in the same
			// unit.
			double deltaT = pgen.getSamplingPeriodSeconds() * 1E6;
			double t = source.getDepthDoubleValue() * deltaT;
			// the second cursor is shifted by a quarter of the digitization length
			if (indice == 1) {
				t += (pgen.getLongueurNumerisation() / 4.0);
				// Wraps the shifted time back into range. With a length of 100, t 60 becomes 85,
				// which is above 75, so it becomes 35; t 10 becomes 35 directly.
				if (t > 3.0 * pgen.getLongueurNumerisation() / 4.0) {
					t -= (pgen.getLongueurNumerisation() / 2.0);
				}
			}
			if(!pgen.getPriseEnCompteRetardNumBalayage()){
				t += pgen.getRetardNumerisation();
			}
			// Keeps only the part of the path between half a sample before and after t; a null
			// result puts the cursor at (0, 0).
			path = path.limit(t - deltaT / 2.0, t + deltaT / 2.0);
			if (path == null) {
				pos[0] = 0;
				pos[1] = 0;
				return;
			}
			int nbSegments = path.getNbSegments();
			double start = path.startX(0);
			// The factor 0.5 + 0.5 * indice puts the main cursor at the middle of the slice and
			// the measure cursor at its end.
			double x = start
					+ (path.endX(nbSegments - 1) - start)
					* (0.5 + 0.5 * indice);
			start = path.startY(0);
			double z = start
					+ (path.endY(nbSegments - 1) - start)
					* (0.5 + 0.5 * indice);
			// The measure cursor is placed only while still at (0, 0), so it keeps a position once
			// it has one.
			if (indice == 0 || (pos[0] == 0 && pos[1] == 0)) {
				pos[0] = x;
				pos[1] = z;
			}
		} finally {
			// Marked updated even after an early return, so no retry happens until a setter or
			// setReglagesUs marks it stale.
			setPosUpdated(true);
		}
	}

	public boolean isSame(IntervalND arg0) {
		return false;
	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.implextend.SaveFormatImplementation#saveProperties(fr.ralbetor.graphic.implextend.SaveFormatImplementation.FormatDescription)
	 */
	@Override
	public void saveProperties(FormatDescription fd) {
		// The cursor display format is stored in the current user's account; with no account it is
		// not saved, and getProperties returns null.
		UsersAccountContainer ucont = UsersAccountManagerEx.getUsersAccountContainer();
		UserAccount account = ucont.getUserAccount(UsersAccountManagerEx
				.getCurrentUser());
		if(account==null) {
			return;
		}
		account.setFormatDescriptionCursor(fd);
	}

	/* (non-Javadoc)
	 * @see fr.ralbetor.graphic.implextend.SaveFormatImplementation#getProperties()
	 */
	@Override
	public FormatDescription getProperties() {
		UsersAccountContainer ucont = UsersAccountManagerEx.getUsersAccountContainer();
		UserAccount account = ucont.getUserAccount(UsersAccountManagerEx
				.getCurrentUser());
		if(account==null) {
			return null;
		}
		return account.getFormatDescriptionCursor();
	}
	public void setPosUpdated(boolean b) {
		this.posUpdated = b;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int i) {
		indice=i;
	}

	public double[] getPos() {
		return pos;
	}

	/**
	 * Position array of the linked origin cursor, shared rather than copied, or null when no
	 * origin is set.
	 */
	public double[] getPosOrigine() {
		if (modelOrigine != null) {
			return modelOrigine.getPos();
		} else return null;
	}

}
