package fr.m2m.units;

import fr.ralbetor.javax.units.DUnitDB;
import fr.ralbetor.javax.units.ILinearConverterAccess;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Un convertisseur multiple, contient un convertisseur de distance pour chaque tronçon de temps.
 * 
 */
public class LinearMultiConverter extends LinearConverter implements
		ILinearConverterAccess {

	/**
	 * Unit Source textuel
	 */
	private final String unitSrcStr;

	/**
	 * Unit Target textuel
	 */
	private final String unitTargetStr;

	/**
	 * Database des unites
	 */
	private static DUnitDB unitDB = UnitsManagerFactory.getCurrentUnitsManager()
			.getUnitDB();

	/**
	 * Set only through setRebond; no code shown here reads it other than
	 * isLinearConverterWithRebond.
	 */
	protected boolean rebond = false;
	protected double[] segDis;
	protected double[] segTps;
	protected double offsetTps;
	protected double lngDigit;
	protected double[][] linearConverterCoefOffset;

	/**
	 * La liste de convertisseur Lineaire.
	 */
	protected List<LinearConverter> listConverter = new ArrayList<LinearConverter>();

	/**
	 * @return renvoie la liste des convertisseur lineaire.
	 */
	public List<LinearConverter> getListConverter() {
		return listConverter;
	}

	/**
	 * Cons. un objet LinearConverter.
	 * 
	 * @param UnitSrc
	 *            unite source
	 * @param UnitTarget
	 *            unite cible
	 * @param segDis
	 *            Matrice des segments de distance
	 * @param segTps
	 *            Matrice des segments de temps
	 */
	public LinearMultiConverter(String UnitSrc, String UnitTarget,
			double[] segDis, double[] segTps) {
		unitSrcStr = UnitSrc;
		unitTargetStr = UnitTarget;
		setUnitSrc(unitDB.getUnit(unitSrcStr));
		setUnitTarget(unitDB.getUnit(unitTargetStr));
		update(segDis, segTps);
	}

	/**
	 * Mise a jour des segments et de offset Temps.
	 * 
	 * @param offsetTps
	 *            offset temps.
	 * @param segTps
	 *            liste de segments de temps.
	 */
	public void updateTemps(double offsetTps, double[] segTps) {
		// The copy is cut or zero-padded to one more entry than there are converters, so it
		// matches the segment count built from segDis.
		this.segTps = Arrays.copyOf(segTps, listConverter.size() + 1);
		this.offsetTps = offsetTps;
		// The current segDis is reused, so only the time breakpoints and the slopes change.
		update(segDis, this.segTps);
	}

	/**
	 * Mise a jour des segments de distance, Temps et de offset Temps.
	 * 
	 * @param offsetTps
	 *            offset temps.
	 * @param segmentsDistance
	 *            liste des segments de distances.
	 * @param segmentsTemps
	 *            liste des segments de temps.
	 */
	public void update(double offsetTps, double[] segmentsDistance,
			double[] segmentsTemps) {
		this.offsetTps = offsetTps;
		this.update(segmentsDistance, segmentsTemps);
	}

	/**
	 * Mise a jour des segments de distance et Temps.
	 * 
	 * @param segmentsDistance
	 *            liste des segments de distances.
	 * @param segmentsTemps
	 *            liste des segments de temps.
	 */
	public void update(double[] segmentsDistance, double[] segmentsTemps) {
		this.segDis = segmentsDistance;
		this.segTps = segmentsTemps;
		int len = this.segDis.length;
		// Converters are rebuilt only when the segment count changes, so callers holding
		// getListConverter keep valid references across updates of the same size.
		if (listConverter.size() != len - 1) // evite la reconstruction
		{
			listConverter.clear();
			for (int i = 0; i < len - 1; i++) {
				listConverter.add(UnitsConverterFactory.createLinearConverter(
						unitSrcStr, unitTargetStr, 1.0, 0.0));
			}
		}
		// Has len rows but only the first len - 1 are filled; the last row stays {0, 0}.
		linearConverterCoefOffset = new double[len][2];
		for (int i = 1; i < len; i++) {
			double max = segmentsDistance[i];
			double min = segmentsDistance[i - 1];
			// Slope is distance per time over the segment, e.g. distances 0 to 100 over times 0 to
			// 20 give a = 5. Equal consecutive times divide by zero and give an infinite or NaN
			// slope.
			double a = (max - min) / (segmentsTemps[i] - segmentsTemps[i - 1]);
			// The intercept is the segment's start distance, because doConvertTo feeds each
			// converter a time measured from the segment start.
			double b = min;
			listConverter.get(i - 1).setA(a);
			listConverter.get(i - 1).setB(b);
			this.linearConverterCoefOffset[i - 1][0] = a;
			this.linearConverterCoefOffset[i - 1][1] = b;
		}
	}

	/**
	 * @see fr.ralbetor.javax.units.converter.LinearConverter#doConvertTo(double).
	 */
	@Override
	protected double doConvertTo(double x) {
		// Finds the segment whose time range holds x. Times before segTps[1] fall in the first
		// segment, and times past the last breakpoint stay in the last one, so x is extrapolated.
		int i = 1;
		double offset = segTps[0];
		while (i < listConverter.size() + 1) {
			if (x < segTps[i]) {
				break;
			}
			if (i == this.listConverter.size()) {
				break;
			}
			// Subtracting the segment start time makes x local to the segment, matching the
			// intercept b = segment start distance.
			offset = segTps[i];
			i++;
		}
		// An empty converter list (segDis of length 1 or 0) makes get(-1) / get(0) throw here.
		double res = listConverter.get(i - 1).convertTo(x - offset);
		return res;
	}

	/**
	 * @see fr.ralbetor.javax.units.converter.LinearConverter#doConvertFrom(double).
	 */
	@Override
	protected double doConvertFrom(double x) {
		int i = 1;
		double ret = 0;
		// Used as is only when no segment holds x; ret then stays 0 and the result is segTps[0].
		double offset = segTps[0];
		boolean sensPositif = true;
		if (segDis.length > 1) {
			// The direction is taken from the first segment only, so mixed increasing and
			// decreasing distances are not handled.
			if (segDis[1] < segDis[0]) {
				sensPositif = false;
			}
		}
		if (sensPositif) {
			// Searches from the last segment, so a distance on a shared boundary resolves to the
			// later segment.
			for (i = this.listConverter.size(); i > 0; i--) {
				if (x <= segDis[i]) {
					if (x >= segDis[i - 1]) {
						offset = segTps[i - 1];
						// The local time from the segment converter is shifted by the segment's
						// start time to give an absolute time.
						ret = listConverter.get(i - 1).convertFrom(x);
						break;
					}
				}
			}
		} else {
			// For decreasing distances, segDis[i] is the upper bound and segDis[i + 1] the lower
			// bound of segment i.
			for (i = 0; i < this.listConverter.size(); i++) {
				if (x <= segDis[i]) {
					if (x >= segDis[i + 1]) {
						offset = segTps[i];
						ret = listConverter.get(i).convertFrom(x);
						break;
					}
				}
			}
		}
		return ret + offset;

	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#getLinearConverterList().
	 * @return List{LinearConverter} list of LinearConverter.
	 */
	public List<LinearConverter> getLinearConverterList() {
		return listConverter;
	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#getLinearConverterCoefOffset().
	 * @return double[ListNumberLinearConverter][2].
	 */
	public double[][] getLinearConverterCoefOffset() {
		return linearConverterCoefOffset;
	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#getLinearConverterSegDistance().
	 * @return double[] List of Distance of the LinearConverterList.
	 */
	public double[] getLinearConverterSegDistance() {
		// Copies are returned so callers cannot change the breakpoints behind the converters.
		return segDis.clone();
	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#getLinearConverterSegTemps().
	 * @return double[] List of Time Offset of the LinearConverterList.
	 */
	public double[] getLinearConverterSegTemps() {
		return segTps.clone();
	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#isLinearConverterWithRebond().
	 * @return Boolean with True Rebound is ON, False if OFF.
	 */
	public boolean isLinearConverterWithRebond() {
		return this.rebond;
	}

	/**
	 * @param rebond
	 *            boolean, True if Rebond On...
	 */
	public void setRebond(boolean rebond) {
		this.rebond = rebond;
	}

	/**
	 * @param lngDigit
	 *            Length of digit.
	 */
	public void setLngDigit(double lngDigit) {
		this.lngDigit = lngDigit;
	}

	/**
	 * @see fr.ralbetor.javax.units.ILinearConverterAccess#getLngDigit().
	 * @return double length of digit.
	 */
	public double getLngDigit() {
		return lngDigit;
	}
}
