/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.graph.image.algo;

import fr.pelnenia.civavisu.core.graph.IDataAccessor;
import fr.pelnenia.civavisu.core.graph.IDataProgress;
import fr.pelnenia.civavisu.core.graph.IGraphicData;
import fr.pelnenia.civavisu.core.util.RayPath;

/**
 * Image d'un secteur balaye par des trajets. The construction is the project's own
 * {@link fr.callarex.tablemodelmanagerextend.SecteurAlgo}; this class gives it the accessor with
 * a time base per trajectory, read on the first trajectory (the accessors of the program share
 * one time base).
 */
public class SecteurAlgo extends fr.callarex.tablemodelmanagerextend.SecteurAlgo {
	/** Acces aux trajets et a leurs echantillons. */
	public interface Accessor extends IDataAccessor {
		int getNbTrajets() throws InterruptedException;

		RayPath getTrajDesc(int numTraj) throws InterruptedException;

		double getMaxVal() throws InterruptedException;

		double getMinVal() throws InterruptedException;

		double[] getValues(int numTraj) throws InterruptedException;

		double getDt(int numTraj) throws InterruptedException;

		int getNbEch(int numTraj) throws InterruptedException;

		double getT0(int numTraj) throws InterruptedException;
	}

	public SecteurAlgo() {
		super();
	}

	@Override
	public void buildData(IGraphicData data, IDataAccessor ac, IDataProgress dp) throws InterruptedException {
		if (ac instanceof Accessor)
			ac = new FirstTrajectoryTimeBase((Accessor) ac);
		super.buildData(data, ac, dp);
	}

	/** The accessor of the construction, on the time base of trajectory 0. */
	private static final class FirstTrajectoryTimeBase implements fr.callarex.tablemodelmanagerextend.SecteurAlgo.Accessor {
		private final Accessor acc;

		FirstTrajectoryTimeBase(Accessor acc) {
			this.acc = acc;
		}

		public int getNbTrajets() throws InterruptedException { return acc.getNbTrajets(); }
		public RayPath getTrajDesc(int numTraj) throws InterruptedException { return acc.getTrajDesc(numTraj); }
		public double getMaxVal() throws InterruptedException { return acc.getMaxVal(); }
		public double getMinVal() throws InterruptedException { return acc.getMinVal(); }
		public double[] getValues(int numTraj) throws InterruptedException { return acc.getValues(numTraj); }
		public double getDt() throws InterruptedException { return acc.getDt(0); }
		public int getNbEch() throws InterruptedException { return acc.getNbEch(0); }
		public double getT0() throws InterruptedException { return acc.getT0(0); }
	}
}
