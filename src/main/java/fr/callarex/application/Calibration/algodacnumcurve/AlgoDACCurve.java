/*
 * Builds per-shot curves of gain against time of flight from sampled echo traces, and edits such
 * curves. compute_DAC and compute_DAC_TFM intersect each shot's ray path with the calibration
 * zones and take the strongest absolute sample in each resulting time window as a point of gain
 * 20·log10(ampRef/max). Each result is padded out to a start/end range by updateCurvePoints and
 * then merged with the previous curves shot by shot through mergeCurves, which adds the new gain
 * on top of the old curve's value at that time of flight and clamps gains to the hardware TCG
 * range. The other methods find thresholded peaks in a trace and convert between peaks, gain
 * points and curves, sorting them by time of flight with one shared comparator. The singleton
 * instance, its lazily built comparator and tfmProfMax are shared state, and setTfmProfMax must be
 * called before compute_DAC_TFM for its depth cut to apply.
 */
package fr.callarex.application.Calibration.algodacnumcurve;

import fr.pelnenia.civavisu.core.util.RayPath3D;
import fr.pelnenia.xtools.geom.g1d.Interval;
import fr.pelnenia.xtools.geom.g2d.RectangularArea;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class AlgoDACCurve {
	private static AlgoDACCurve algo = null;

	/**
	 * Creates the single instance on the first call and returns the same object afterwards, so
	 * every caller shares tfmProfMax and the comparator.
	 */
	public static AlgoDACCurve get() {
		if (algo == null)
			algo = new AlgoDACCurve();
		return algo;
	}

	/**
	 * Find the peaks of one calibration trace
	 * 
	 * @param samples : samples
	 * @param threshold : threshold for peak finding
	 * @param delta : time min between two peaks
	 * @param dt : time step
	 * @param delay : time of the first point of the signal
	 * @param gateStart : start time min for find peaks
	 * @param gateEnd : end time max for find peaks
	 * @param synchronizingTime : synchro time of the curve
	 */
	public List<IPeak> findPeaks(final int samples[], final double threshold, final double delta, final double dt, final double delay, final double synchronizingTime, final double gateStart, final double gateEnd,
			final int countMax) {
		// Scans the gate one sample at a time: a sample above threshold opens a peak, higher
		// samples move its maximum, and the peak is emitted once the scan is more than
		// tofWinFromMax samples past that maximum. Maxima closer together than delta therefore
		// fold into a single peak.
		int i, iStart, iEnd;
		int max = 0, maxIdx = 0;
		int tofWinFromMax;
		IPeak peak;
		final List<IPeak> results = new ArrayList<>();

		// The copy is the array that gets scanned, while the emitted amplitude is read from
		// samples at the same index.
		final int rdsSamples[] = samples.clone();

		// Sanity check
		if (rdsSamples.length == 0)
			return results;
		// A gate that opens or closes before the first sample time gives an empty list instead of
		// a negative start index.
		if ((gateStart < delay) || (gateEnd < delay))
			return results;

		// Rounds to the nearest sample count, e.g. delta 1.0 and dt 0.4 give 2.5 + 0.5 = 3.0, so 3
		// samples.
		tofWinFromMax = (int) ((delta / dt) + 0.5);
		// Truncates toward zero, e.g. gateStart 10, delay 2, dt 0.5 give index 16; iEnd is capped
		// at the array length so the loop stays in range.
		iStart = (int) ((gateStart - delay) / dt);
		iEnd = Math.min((int) ((gateEnd - delay) / dt), rdsSamples.length);

		for (i = iStart; i < iEnd; i++) {
			if (max > 0) { // Peak in progress
				// Once countMax peaks are stored this branch no longer fires, so no more peaks are
				// emitted, although the current maximum can still move.
				if (i > (maxIdx + tofWinFromMax) && results.size() < countMax) { // Peak ended
					// The time is measured from the sync point, e.g. maxIdx 20, dt 0.5, delay 2,
					// synchronizingTime 1 give 20·0.5 + 2 − 1 = 11.
					peak = new Peak(samples[maxIdx], ((maxIdx * dt) + delay) - synchronizingTime);
					results.add(peak);
					max = 0;
				} else if ((rdsSamples[i] > threshold) && (rdsSamples[i] > max)) { // Search for a peak max
					max = rdsSamples[i];
					maxIdx = i;
				}
			} else if (rdsSamples[i] > threshold) { // New peak
				max = rdsSamples[i];
				maxIdx = i;
			}
		}
		// Close the last peak
		if (max > 0 && results.size() < countMax) {
			final IPeak peakResult = new Peak(samples[maxIdx], ((maxIdx * dt) + delay) - synchronizingTime);
			results.add(peakResult);
		}
		return results;
	}

	/**
	 * Uses the same peak scan as findPeaks, except that a gate starting before delay is clamped to
	 * index 0 rather than rejected, and peak times are absolute (maxIdx·dt + delay) with no sync
	 * shift.
	 */
	public List<IPeak> findPeaksTfm(final int samples[], final double threshold, final double delta, final double dt, final double delay, final double gateStart, final double gateEnd, final int countMax) {
		int max = 0, maxIdx = 0;
		IPeak peak;
		final List<IPeak> results = new ArrayList<>();

		final int rdsSamples[] = samples.clone();

		// Sanity check
		if (rdsSamples.length == 0)
			return results;

		// Nearest-sample rounding of the minimum spacing between peaks, as in findPeaks.
		int tofWinFromMax = (int) ((delta / dt) + 0.5);
		int iStart = Math.max(0, (int) ((gateStart - delay) / dt));
		int iEnd = Math.min((int) ((gateEnd - delay) / dt), rdsSamples.length);

		for (int i = iStart; i < iEnd; i++) {
			if (max > 0) { // Peak in progress
				if (i > (maxIdx + tofWinFromMax) && results.size() < countMax) {// Peak ended and under peek
																				// limit
					peak = new Peak(samples[maxIdx], (maxIdx * dt) + delay);
					results.add(peak);
					max = 0;
				} else if ((rdsSamples[i] > threshold) && (rdsSamples[i] > max)) { // Search for a peak max
					max = rdsSamples[i];
					maxIdx = i;
				}
			} else if (rdsSamples[i] > threshold) {
				max = rdsSamples[i];
				maxIdx = i;
			}
		}

		// Close the last peak
		if (max > 0 && results.size() < countMax) {
			final IPeak peakResult = new Peak(samples[maxIdx], (maxIdx * dt) + delay);
			results.add(peakResult);
		}
		return results;
	}

	/**
	 * Computes fresh curves for every shot whose ray crosses a zone, and merges them with
	 * oldCurves when both exist. With no fresh curves it returns oldCurves, and it returns null
	 * only when nothing was computed and oldCurves is null.
	 */
	public List<Curve> compute_DAC(final IImmutableModelImpact modelImpact, final IIbstViewContext viewContext, final Balayage balayage, final int[][] cacheEchs, final int decimation,
			final List<ZoneTcgCalib> zones, final double T0, final double dtHR, final short ampRef, final double threshold, final boolean dacAna, final List<Curve> oldCurves,
			final double deltaTof, final int countMax) {
		List<Curve> computedCurves = null;
		final int nbZones = zones.size();
		// Without zones or cached echoes nothing is computed, and the old curves come back
		// unchanged.
		if (nbZones > 0 && cacheEchs != null && (cacheEchs.length > 0)) {
			computedCurves = compute(modelImpact, viewContext, balayage, cacheEchs, decimation, zones, T0, dtHR, ampRef, threshold, dacAna, deltaTof);
		}

		if (computedCurves != null && oldCurves != null) {
			final List<Curve> curves1 = new ArrayList<>();
			for (final Curve c : oldCurves) {
				// The end of each shot's digitised window, e.g. T0 5, 1000 samples, dtHR 0.01,
				// decimation 2 give 5 + 1000·0.01·2 = 25. Every curve's shot id must be a valid
				// index into cacheEchs.
				final double end = T0 + (cacheEchs[c.getIdTir()].length * dtHR * decimation);
				// Both old and new curves are padded to the same [0, end] range before merging, so
				// their endpoints line up.
				final Curve clone = updateCurvePoints(0, end, c, 0.0);
				curves1.add(clone);

			}

			final List<Curve> curves2 = new ArrayList<>();
			for (final Curve c : computedCurves) {
				final double end = T0 + (cacheEchs[c.getIdTir()].length * dtHR * decimation);
				final Curve clone = updateCurvePoints(0, end, c, 0.0);
				curves2.add(clone);
			}

			// balayage is passed through so mergeCurve can widen the closeness window by each
			// shot's angle.
			final List<Curve> mergedCurves = mergeCurves(balayage, curves1, curves2, dtHR, deltaTof, countMax);
			final List<Curve> resultCurves = new ArrayList<>();
			for (final Curve c : mergedCurves) {
				resultCurves.add(c);
			}
			return resultCurves;
		} else {
			if (computedCurves == null && oldCurves != null) {
				return oldCurves;
			} else {
				return computedCurves;
			}
		}
	}

	/**
	 * Runs the same flow as compute_DAC, but on the TFM column path. It pads from T0 instead of 0,
	 * merges without angle widening, then strips the padding endpoints and every point deeper than
	 * tfmProfMax.
	 */
	public List<Curve> compute_DAC_TFM(final IImmutableModelImpact modelImpact, final IIbstViewContext viewContext, final int[][] cacheEchs, final int decimation, final List<ZoneTcgCalib> zones,
			final double T0, final double dtHR, final int ampRef, final double threshold, final boolean dacAna, final List<Curve> oldCurves, final double deltaTof, final int countMax) {
		List<Curve> computedCurves = null;
		final int nbZones = zones.size();
		if (nbZones > 0 && cacheEchs != null && (cacheEchs.length > 0)) {
			computedCurves = computeTFM(modelImpact, viewContext, cacheEchs, decimation, zones, T0, dtHR, ampRef, threshold, dacAna, deltaTof);
		}
		if (computedCurves != null && oldCurves != null) {
			final List<Curve> curves1 = new ArrayList<>();
			for (final Curve c : oldCurves) {
				final double end = T0 + (cacheEchs[c.getIdTir()].length * dtHR * decimation);
				final Curve clone = updateCurvePoints(T0, end, c, 0.0);
				curves1.add(clone);
			}
			final List<Curve> curves2 = new ArrayList<>();
			for (final Curve c : computedCurves) {
				final double end = T0 + (cacheEchs[c.getIdTir()].length * dtHR * decimation);
				final Curve clone = updateCurvePoints(T0, end, c, 0.0);
				curves2.add(clone);
			}
			// A null balayage makes mergeCurve use cos = 1, so deltaTof is applied unchanged.
			final List<Curve> mergedCurves = mergeCurves(null, curves1, curves2, dtHR, deltaTof, countMax);
			// Suppression des points xmin et xmax
			final List<Curve> resultCurves = new ArrayList<>();
			// Curves of more than three points lose their first and last points, which are the
			// start/end padding added by updateCurvePoints.
			for (final Curve c : mergedCurves) {
				if (c.getNbPoints() > 3) {
					final Curve newCurve = c.deepClone();
					// The last index is removed before index 0 so that lastIdx still refers to the
					// final element.
					final int lastIdx = (c.getNbPoints() - 1);
					newCurve.setNbPoints(c.getNbPoints() - 2);
					newCurve.getGains().remove(lastIdx);
					newCurve.getTofs().remove(lastIdx);
					newCurve.getGains().remove(0);
					newCurve.getTofs().remove(0);
					resultCurves.add(newCurve);
				} else {
					resultCurves.add(c);
				}
			}
			// The depth cut is applied only to curves that still have more than three points;
			// shorter curves pass through untouched.
			final List<Curve> cleanCurves = new ArrayList<>();
			for (final Curve c : resultCurves) {
				if (c.getNbPoints() > 3) {
					final Curve newCurve = c.deepClone();
					// After a removal, i is stepped back so the element that shifted into position
					// i is checked as well. With tfmProfMax left at 0, every point with a positive
					// time of flight is dropped.
					for (int i = 0; i < newCurve.getNbPoints(); i++) {
						if (newCurve.getTofs().get(i) > tfmProfMax) {
							newCurve.setNbPoints(newCurve.getNbPoints() - 1);
							newCurve.getGains().remove(i);
							newCurve.getTofs().remove(i);
							i--;
						}
					}
					cleanCurves.add(newCurve);
				} else {
					cleanCurves.add(c);
				}
			}
			return cleanCurves;
		} else {
			if (computedCurves == null && oldCurves != null) {
				return oldCurves;
			} else {
				return computedCurves;
			}
		}
	}

	/**
	 * The time-of-flight ceiling used by compute_DAC_TFM; it stays 0 until setTfmProfMax is
	 * called.
	 */
	double tfmProfMax = 0;

	public void setTfmProfMax(final double profMax) {
		tfmProfMax = profMax;
	}

	/**
	 * Builds the union of shot ids from both lists in a TreeSet, so the result comes out in
	 * ascending id order. For each id it merges the first old and first new curve carrying that
	 * id; later curves with a repeated id are ignored.
	 */
	public List<Curve> mergeCurves(final Balayage balayage, final List<Curve> oldCurves, final List<Curve> newCurves, final double dt, final double deltaTof, final int countMax) {
		final Set<Integer> ids = new TreeSet<Integer>();

		for (final Curve curve : oldCurves) {
			ids.add(curve.getIdTir());
		}
		for (final Curve curve : newCurves) {
			ids.add(curve.getIdTir());
		}
		final List<Curve> result = new ArrayList<>();
		for (final Integer idTir : ids) {
			Curve mergedCurve;
			Curve oldCurve = null;
			for (int numCurve = 0; numCurve < oldCurves.size(); numCurve++) {
				if (oldCurves.get(numCurve).getIdTir() == idTir) {
					oldCurve = oldCurves.get(numCurve);
					break;
				}
			}
			Curve newCurve = null;
			for (int numCurve = 0; numCurve < newCurves.size(); numCurve++) {
				if (newCurves.get(numCurve).getIdTir() == idTir) {
					newCurve = newCurves.get(numCurve);
					break;
				}
			}
			mergedCurve = mergeCurve(balayage, oldCurve, newCurve, dt, deltaTof, countMax);
			if (mergedCurve != null) {
				result.add(mergedCurve);
			}
		}
		return result;
	}

	/**
	 * Merges newCurve into oldCurve, reading neighbours from the map as it is being changed. A new
	 * point at an existing time adds the two gains. A new point within deltaTof of a neighbour
	 * replaces that neighbour with neighbour + gain. Otherwise the point is interpolated between
	 * the neighbours, where a missing lower neighbour counts as (T0, 0), plus gain minus the
	 * previous new gain. If either curve is absent, the other is cloned.
	 */
	public Curve mergeCurveMono(final Curve oldCurve, final Curve newCurve, final double dt, final double deltaTof, final double T0, final int countMax) {
		Curve curve = null;
		if (oldCurve == null && newCurve == null) {
			return null;
		}
		if (oldCurve == null) {
			curve = newCurve.clone();
		} else if (newCurve != null) {
			final NavigableMap<Double, Double> mapPoints = new TreeMap<>();
			for (int numPoint = 0; numPoint < oldCurve.getNbPoints(); numPoint++) {
				final Double tof = oldCurve.getTofs().get(numPoint);
				final Double gain = oldCurve.getGains().get(numPoint);
				mapPoints.put(tof, gain);
			}
			double lastGain = 0.0;
			for (int numPoint = 0; numPoint < newCurve.getNbPoints(); numPoint++) {
				final Double tof = newCurve.getTofs().get(numPoint);
				final Double gain = newCurve.getGains().get(numPoint);
				// An exact key match does not update lastGain, so the next interpolated point
				// subtracts the gain of the last non-matching point.
				if (mapPoints.containsKey(tof)) {
					// add the new gain to the existing one at this tof
					final double newGain = gain + mapPoints.get(tof);
					mapPoints.put(tof, newGain);
				} else {
					Double higherKey = null;
					Double higherValue = null;
					Double lowerKey = null;
					Double lowerValue = null;
					Double x0 = T0;
					Double y0 = 0.0;
					Double x1 = tof;
					Double y1 = gain;
					// A missing higher neighbour leaves (x1, y1) at the new point itself.
					higherKey = mapPoints.higherKey(tof);
					if (higherKey != null) {
						higherValue = mapPoints.get(higherKey);
						if (higherValue != null) {
							y1 = higherValue;
							x1 = higherKey;
						}
					}
					lowerKey = mapPoints.lowerKey(tof);
					if (lowerKey != null) {
						lowerValue = mapPoints.get(lowerKey);
						if (lowerValue != null) {
							y0 = lowerValue;
							x0 = lowerKey;
						}
					}
					double prevGain, newGain = 0.0;
					if ((lowerKey != null) && ((tof - lowerKey) < deltaTof) && (lowerValue != null)) {
						// If this new point is very close to the lower point we just add the old value
						newGain = lowerValue + gain;
						// And we delete the old one
						mapPoints.remove(lowerKey);
					} else if ((higherKey != null) && ((higherKey - tof) < deltaTof) && (higherValue != null)) {
						// As before but with the higher point
						newGain = higherValue + gain;
						mapPoints.remove(higherKey);
					} else {
						prevGain = 0;
						if (higherKey == null) {
							newGain = lowerValue + gain - lastGain;
						} else {
							// Worked case: neighbours (10, 4) and (20, 8), new point at 15 with
							// gain 2 and lastGain 0 give a = 0.4, b = 0, prevGain 6 and newGain 8.
							final double a = (y1 - y0) / (x1 - x0);
							final double b = y1 - (a * x1);
							prevGain = (a * tof) + b;
							newGain = prevGain + gain - lastGain;
						}
					}
					lastGain = gain;
					mapPoints.put(tof, newGain);
				}
			}
			curve = new Curve();
			curve.setIdTir(oldCurve.getIdTir());
			int i = 0;
			// Map iteration runs in ascending time order. The entry that pushes i past countMax is
			// still added before the break, so at most countMax + 1 points are kept, and nbPoints
			// matches that count.
			for (final Map.Entry<Double, Double> entry : mapPoints.entrySet()) {
				curve.getTofs().add(entry.getKey());
				curve.getGains().add(entry.getValue());
				if (++i > countMax) {
					break;
				}
			}
			curve.setNbPoints(i);
		} else {
			curve = oldCurve.clone();
		}
		// Limit gain on outside DAC Curve
		ImpactTools.limitGainTo(curve, HardwarePropertiesManager.getGainNumTCGMax(), HardwarePropertiesManager.getGainNumTCGMin());
		return curve;
	}

	/**
	 * Merges newCurve into oldCurve with neighbours always taken from mapOldPoints, the untouched
	 * old curve, so earlier new points never change how later ones are interpolated. The closeness
	 * window is deltaTof divided by the cosine of the shot angle. A null return happens only when
	 * both curves are null.
	 */
	public Curve mergeCurve(final Balayage balayage, final Curve oldCurve, final Curve newCurve, final double dt, final double deltaTof, final int countMax) {
		Curve curve = null;
		if (oldCurve == null && newCurve == null) {
			return null;
		}
		if (oldCurve == null) {
			curve = newCurve.clone();
		} else if (newCurve != null) {
			final NavigableMap<Double, Double> mapPoints = new TreeMap<>();
			final NavigableMap<Double, Double> mapOldPoints = new TreeMap<>();
			for (int numPoint = 0; numPoint < oldCurve.getNbPoints(); numPoint++) {
				final Double tof = oldCurve.getTofs().get(numPoint);
				final Double gain = oldCurve.getGains().get(numPoint);
				mapPoints.put(tof, gain);
				mapOldPoints.put(tof, gain);
			}
			for (int numPoint = 0; numPoint < newCurve.getNbPoints(); numPoint++) {
				final Double tof = newCurve.getTofs().get(numPoint);
				final Double gain = newCurve.getGains().get(numPoint);
				if (mapPoints.containsKey(tof)) {
					// add the new gain to the existing one at this tof
					final double newGain = gain + mapPoints.get(tof);
					mapPoints.put(tof, newGain);
				} else {
					Double higherKey = null;
					Double higherValue = null;
					Double lowerKey = null;
					Double lowerValue = null;
					// Strict lower/higher lookups skip the new time itself; an exact match was
					// already handled above.
					higherKey = mapOldPoints.higherKey(tof);
					if (higherKey != null) {
						higherValue = mapOldPoints.get(higherKey);
					}
					lowerKey = mapOldPoints.lowerKey(tof);
					if (lowerKey != null) {
						lowerValue = mapOldPoints.get(lowerKey);
					}
					double newGain = 0.0;
					double cosAngle = 1.0;
					if (balayage != null) {
						cosAngle = Math.cos(Math.toRadians(ImpactModelUtilities.getAngle(balayage, newCurve.getIdTir())));
					}
					// Worked case: deltaTof 0.5 and a 60° angle give cos 0.5 and a window of 1.0.
					final double delta = (deltaTof / cosAngle);

					// Between two old points, the new gain is added to the lower old gain when
					// close to it, else to the higher old gain when close to that, else to the
					// linear interpolation of the old curve at this time.
					if ((lowerValue != null) && (higherValue != null)) {
						final double a = (higherValue - lowerValue) / (higherKey - lowerKey);
						final double b = higherValue - (a * higherKey);
						if (Math.abs(tof - lowerKey) < delta) {
							// If this new point is very close to the lower point we just add the old value
							newGain = mapOldPoints.get(lowerKey) + gain;
						} else if (Math.abs(higherKey - tof) < delta) {
							// As before but with the higher point
							newGain = mapOldPoints.get(higherKey) + gain;
						} else {
							final double oldGain = (a * tof) + b;
							newGain = oldGain + gain;
						}
						mapPoints.put(tof, newGain);
					} else {
						// Past the last old point the gain is added to the last old gain; before
						// the first old point it is stored alone.
						if (lowerValue != null) {
							mapPoints.put(tof, gain + lowerValue);
						} else {
							mapPoints.put(tof, gain);
						}
					}
					// Remove old point is very close. Take gain of new point
					if (lowerValue != null && (Math.abs(tof - lowerKey) < delta)) {
						mapPoints.remove(lowerKey);
					} else if (higherValue != null && (Math.abs(tof - higherKey) < delta)) {
						mapPoints.remove(higherKey);
					}
				}
			}
			curve = new Curve();
			curve.setIdTir(oldCurve.getIdTir());
			int i = 0;
			for (final Map.Entry<Double, Double> entry : mapPoints.entrySet()) {
				curve.getTofs().add(entry.getKey());
				curve.getGains().add(entry.getValue());
				// Same countMax + 1 cut as in mergeCurveMono.
				if (++i > countMax) {
					break;
				}
			}
			curve.setNbPoints(i);
		} else {
			curve = oldCurve.clone();
		}
		// Limit gain on outside DAC Curve
		ImpactTools.limitGainTo(curve, HardwarePropertiesManager.getGainNumTCGMax(), HardwarePropertiesManager.getGainNumTCGMin());

		return curve;
	}

	/**
	 * Pads with gain clamping switched on.
	 */
	public Curve updateCurvePoints(final double start, final double end, final Curve curve, final double synchroTime) {
		return (updateCurvePoints(start, end, curve, true, synchroTime));
	}

	/**
	 * Returns a new curve whose times are shifted by synchroTime and which always has points at
	 * start and end. Points outside [start, end] are kept. The result is clamped when limitGain is
	 * set and then has collinear middle points removed.
	 */
	public Curve updateCurvePoints(final double start, final double end, final Curve curve, final boolean limitGain, final double synchroTime) {
		final Curve newCurve = new Curve();
		newCurve.setIdTir(curve.getIdTir());

		final int size = curve.getGains().size();
		int n = 0;
		final NavigableMap<Double, Double> map = new TreeMap<>();
		for (int i = 0; i < size; i++) {
			final double tof = curve.getTofs().get(i) + synchroTime;
			final double gain = curve.getGains().get(i);
			map.put(tof, gain);
		}

		// An empty curve becomes two zero-gain points, from synchroTime (or start when synchroTime
		// is 0) to end, with no clamping or point removal.
		if (map.size() == 0) {
			newCurve.getGains().add(0.0);
			if (synchroTime != 0.0) {
				newCurve.getTofs().add(synchroTime);
			} else {
				newCurve.getTofs().add(start);
			}
			newCurve.getGains().add(0.0);
			newCurve.getTofs().add(end);
			newCurve.setNbPoints(2);
		} else {
			final double firstTof = curve.getTofs().get(0) + synchroTime;
			final double lastTof = curve.getTofs().get(size - 1) + synchroTime;

			// When the curve reaches end, updateValue supplies the gain at end; otherwise the last
			// gain is held flat out to end.
			if (lastTof >= end) {
				updateValue(map, end);
			}
			if (lastTof < end) {
				map.put(end, curve.getGains().get(size - 1));
			}

			// A non-zero synchroTime pins a zero gain at the sync time.
			if (synchroTime != 0.0) {
				map.put(synchroTime, 0.0);
			}
			// When the curve starts after start, a zero-gain point is inserted at start; otherwise
			// the value at start is interpolated.
			if (firstTof <= start) {
				updateValue(map, start);
			} else if (firstTof > start) {
				map.put(start, 0.0);
			}

			for (final Map.Entry<Double, Double> entry : map.entrySet()) {
				n++;
				newCurve.getGains().add(entry.getValue());
				newCurve.getTofs().add(entry.getKey());
			}
			if (limitGain) {
				// Limit gain on outside DAC Curve
				ImpactTools.limitGainTo(newCurve, HardwarePropertiesManager.getGainNumTCGMax(), HardwarePropertiesManager.getGainNumTCGMin());
			}
			// nbPoints must be set before removeMiddlePoints, which relies on it for its loop
			// bound.
			newCurve.setNbPoints(n);
			// Delete unnecessary middle points
			removeMiddlePoints(newCurve);
		}
		return newCurve;
	}

	/**
	 * Sets the value at tof by linear interpolation between its strict neighbours, or holds the
	 * lower neighbour's value when there is no higher key. When there is no lower key the map is
	 * left unchanged. Example: (10, 4) and (20, 8) give 4 + 2.5·0.4 = 5 at 12.5.
	 */
	private void updateValue(final NavigableMap<Double, Double> map, final double tof) {
		Double higherKey = null;
		Double higherValue = null;
		Double lowerKey = null;
		Double lowerValue = null;
		higherKey = map.higherKey(tof);
		if (higherKey != null) {
			higherValue = map.get(higherKey);
		}
		lowerKey = map.lowerKey(tof);
		if (lowerKey != null) {
			lowerValue = map.get(lowerKey);
		}
		if (higherValue != null && lowerValue != null) {
			final double a = (higherValue - lowerValue) / (higherKey - lowerKey);
			final double newGain = ((tof - lowerKey) * a) + lowerValue;
			map.put(tof, newGain);
		} else if (lowerValue != null) {
			map.put(tof, lowerValue);
		}
	}

	/**
	 * Drops each interior point whose incoming and outgoing slopes are exactly equal, e.g. (0, 0),
	 * (5, 2), (10, 4) gives 0.4 both ways, so (5, 2) goes. Every slope is computed on the
	 * unmodified lists before anything is removed.
	 */
	private Curve removeMiddlePoints(final Curve curve) {
		final int n = curve.getNbPoints();
		if (n > 2) {
			final List<Integer> removeIdx = new ArrayList<>();
			for (int i = 1; i < n - 1; i++) {
				final double prevGain = curve.getGains().get(i - 1);
				final double prevTof = curve.getTofs().get(i - 1);
				final double gain = curve.getGains().get(i);
				final double tof = curve.getTofs().get(i);
				final double nextGain = curve.getGains().get(i + 1);
				final double nextTof = curve.getTofs().get(i + 1);
				final double a1 = (gain - prevGain) / (tof - prevTof);
				final double a2 = (nextGain - gain) / (nextTof - tof);
				if (a1 == a2) {
					removeIdx.add(i);
				}
			}
			// Removing from the highest index down keeps the earlier indices valid, and intValue()
			// selects remove(int) rather than remove(Object).
			for (int i = removeIdx.size() - 1; i >= 0; i--) {
				curve.getGains().remove(removeIdx.get(i).intValue());
				curve.getTofs().remove(removeIdx.get(i).intValue());
			}
			curve.setNbPoints(n - removeIdx.size());
		}
		return curve;
	}

	/**
	 * For each cached shot, limits the shot's ray path to its digitised window, turns the zones it
	 * crosses into time windows and builds one curve from them. Shots that cross no zone, or that
	 * yield no point, are skipped. An interruption prints the trace and returns the curves built
	 * so far.
	 */
	public List<Curve> compute(final IImmutableModelImpact modelImpact, final IIbstViewContext viewContext, final Balayage balayage, final int[][] cacheEchs, final int decimation,
			final List<ZoneTcgCalib> zones, final double t0Numerisation, final double dtHR, final short ampRef, final double threshold, final boolean dacAna, final double deltaTof) {
		List<Curve> result = null;
		result = new ArrayList<Curve>();

		final IIBSTSrc src = viewContext.getSourceNode().getInstance();
		try {
			for (int numTir = 0; numTir < cacheEchs.length; numTir++) {
				// The closeness window grows as 1/cos of the shot angle, e.g. 0.2 at 60° becomes
				// 0.4.
				final double cosAngle = Math.cos(Math.toRadians(ImpactModelUtilities.getAngle(balayage, numTir)));
				final double delta = (deltaTof / cosAngle);
				final RayPath3D ray3d = src.getRayPath3D(0, 0, 0, numTir).limit(t0Numerisation, t0Numerisation + (cacheEchs[numTir].length * dtHR * decimation));
				final List<Zone1D> listZone = getIntersections(zones, ray3d);
				if (listZone.size() > 0) {
					final Curve curve = compute(numTir, cacheEchs[numTir], decimation, listZone, t0Numerisation, dtHR, ampRef, threshold, dacAna, delta, false);
					if (curve != null) {
						result.add(curve);
					}
				}
			}
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<Curve> computeTFM(final IImmutableModelImpact modelImpact, final IIbstViewContext viewContext, final int[][] cacheEchs, final int decimation, final List<ZoneTcgCalib> zones,
			final double t0Numerisation, final double dtHR, final int ampRef, final double threshold, final boolean dacAna, final double deltaTof) {
		List<Curve> result = null;
		result = new ArrayList<Curve>();
		final IIBSTSrc src = viewContext.getSourceNode().getInstance();
		// Only the first getCountOfColumnTcgMax columns are processed, and deltaTof is used
		// without any angle correction.
		final int maxCol = HardwarePropertiesManager.getCountOfColumnTcgMax();
		final int countColumn = cacheEchs.length > maxCol ? maxCol : cacheEchs.length;
		try {
			for (int numTir = 0; numTir < countColumn; numTir++) {
				final RayPath3D ray3d = src.getRayPath3D(0, 0, 0, numTir).limit(t0Numerisation, t0Numerisation + (cacheEchs[numTir].length * dtHR * decimation));
				final List<Zone1D> listZone = getIntersections(zones, ray3d);
				if (listZone.size() > 0) {
					final Curve curve = computeTFM(numTir, cacheEchs[numTir], decimation, listZone, t0Numerisation, dtHR, ampRef, threshold, dacAna, deltaTof, false);
					if (curve != null) {
						result.add(curve);
					}
				}
			}
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Converts each zone rectangle (position plus length on both axes) into the time interval the
	 * ray spends inside it, keeping the zone's threshold. Zones the ray does not cross, which give
	 * a null interval, are dropped.
	 */
	private List<Zone1D> getIntersections(final List<ZoneTcgCalib> zones, final RayPath3D ray3d) {
		final List<Zone1D> listZone = new ArrayList<>();
		for (final ZoneTcgCalib zone : zones) {
			final Interval timeInterval = UVGateAlgo.computeTimeIntervalFromUVArea(ray3d,
					new RectangularArea(zone.getPosX(), zone.getPosY(), zone.getPosX() + zone.getLngX(), zone.getPosY() + zone.getLngY()));
			if (timeInterval != null) {
				final Zone1D zone1d = new Zone1D();
				zone1d.setThreshold(zone.getThreshold());
				zone1d.setStart(timeInterval.getMin());
				zone1d.setLength(timeInterval.getLength());
				listZone.add(zone1d);
			}
		}
		return listZone;
	}

	/**
	 * For each zone with a non-empty time window, finds the strongest absolute sample and records
	 * a point at its time. The point is kept only when that sample beats the zone's own threshold
	 * and lies more than deltaTof from the previously accepted time. Returns null when no zone
	 * yields a point.
	 */
	public Curve compute(final int numTir, final int[] cacheEchs, final int decimation, final List<Zone1D> zones, final double t0Numerisation, final double dtHR, final short ampRef,
			final double threshold, final boolean dacAna, final double deltaTof, final boolean multiPeak) {
		final Set<IDacPoint> curveSet = new TreeSet<>(getPointComparator());

		int echMin;
		int echMax;
		int numEchMax;
		short absValue;
		double newTof;
		double tMin;
		double tMax;
		short max;
		double tof = 0.0, gain = 0.0;
		if (zones != null) {
			for (final Zone1D zone : zones) {

				tMin = zone.getStart();
				tMax = zone.getStart() + zone.getLength();
				if (Double.compare(tMin, tMax) < 0) {
					// Times map to sample indices through dtHR·decimation, e.g. tMin 12, t0 2,
					// dtHR 0.01, decimation 10 give (12 − 2)/0.1 = 100. Both ends are clamped into
					// the array.
					echMin = Math.max(0, (int) ((tMin - t0Numerisation) / (dtHR * decimation)));
					echMax = Math.min(cacheEchs.length - 1, (int) ((tMax - t0Numerisation) / (dtHR * decimation)));

					max = 0;
					numEchMax = echMin;
					for (int numEch = echMin; numEch <= echMax; numEch++) {
						absValue = (short) (cacheEchs[numEch] > 0 ? cacheEchs[numEch] : -cacheEchs[numEch]);
						// The strict comparison keeps the first sample when two maxima are equal.
						if (absValue > max) {
							max = absValue;
							numEchMax = numEch;
						}
					}

					newTof = (numEchMax * decimation * dtHR) + t0Numerisation;
					// tof starts at 0, so a first peak within deltaTof of time 0 is skipped. Since
					// the set orders points by time, a second point at an equal time is not added.
					if (Math.abs(newTof - tof) > deltaTof && max > zone.getThreshold()) {
						tof = newTof;
						// Gain raises the peak up to ampRef, e.g. ampRef 1000 and max 100 give
						// 20·log10(10) = 20 dB.
						gain = 20 * Math.log10((double) ampRef / max);
						curveSet.add(new DacPoint(tof, gain, false));
					}
				}
			}
		}
		if (curveSet.size() > 0) {
			if (dacAna) {
				// Add the 0 point
				curveSet.add(new DacPoint(0, 0));
			}
			final Curve curveResult = new Curve();
			curveResult.setIdTir(numTir);
			curveResult.setNbPoints(curveSet.size());

			for (final IDacPoint point : curveSet) {
				curveResult.getTofs().add(point.getTof());
				curveResult.getGains().add(point.getGain());
				curveResult.getDiscardedPoints().add(point.isDiscarded());
			}
			return curveResult;
		}
		return null;
	}

	/**
	 * Performs the same per-zone peak extraction as the short version, but on int amplitudes and
	 * tested against the threshold argument instead of each zone's threshold.
	 */
	public Curve computeTFM(final int numTir, final int[] cacheEchs, final int decimation, final List<Zone1D> zones, final double t0Numerisation, final double dtHR, final int ampRef,
			final double threshold, final boolean dacAna, final double deltaTof, final boolean multiPeak) {
		final Set<IDacPoint> curveSet = new TreeSet<>(getPointComparator());

		int numEchMax, absValue;
		double newTof, tof = 0, gain = 0, tMin, tMax;
		int max;
		if (zones != null) {
			for (final Zone1D zone : zones) {
				tMin = zone.getStart();
				tMax = zone.getStart() + zone.getLength();
				if (Double.compare(tMin, tMax) < 0) {
					final int echMin = Math.max(0, (int) ((tMin - t0Numerisation) / (dtHR * decimation)));
					final int echMax = Math.min(cacheEchs.length - 1, (int) ((tMax - t0Numerisation) / (dtHR * decimation)));
					max = 0;
					numEchMax = echMin;
					for (int numEch = echMin; numEch <= echMax; numEch++) {
						absValue = cacheEchs[numEch] > 0 ? cacheEchs[numEch] : -cacheEchs[numEch];
						if (absValue > max) {
							max = absValue;
							numEchMax = numEch;
						}
					}
					newTof = (numEchMax * decimation * dtHR) + t0Numerisation;
					if (Math.abs(newTof - tof) > deltaTof && max > threshold) {
						tof = newTof;
						gain = 20 * Math.log10((double) ampRef / max);
						curveSet.add(new DacPoint(tof, gain, false));
					}
				}
			}
		}
		if (curveSet.size() > 0) {
			if (dacAna) {
				// Add the 0 point
				curveSet.add(new DacPoint(0, 0));
			}
			final Curve curveResult = new Curve();
			curveResult.setIdTir(numTir);
			curveResult.setNbPoints(curveSet.size());
			for (final IDacPoint point : curveSet) {
				curveResult.getTofs().add(point.getTof());
				curveResult.getGains().add(point.getGain());
				curveResult.getDiscardedPoints().add(point.isDiscarded());
			}
			return curveResult;
		}
		return null;
	}

	/**
	 * Rebuilds peaks from a curve, keeping only points strictly inside (start, end). Each
	 * amplitude comes from the dB level of threshold percent of ref minus the point's gain, and
	 * the result is sorted by time. Any previous content of peaks is cleared.
	 */
	public void curveToPeaks(final Curve curve, final List<IPeak> peaks, final double threshold, final double ref, final double start, final double end) {
		peaks.clear();
		final List<Double> tofs = curve.getTofs();
		final double dbRef = ImpactTools.toRelativeAmpDb(ref, ref * (threshold / 100.0));

		for (int i = 0; i < tofs.size(); i++) {
			final double tof = tofs.get(i);
			if ((tof > start) && (tof < end)) {
				peaks.add(new Peak(ImpactTools.toAbsoluteAmp(ref, dbRef - curve.getGains().get(i)), tof));
			}
		}
		Collections.sort(peaks, getPointComparator());
	}

	/**
	 * The window test uses times shifted by synchroTime, but the stored points keep the curve's
	 * unshifted times.
	 */
	public void curveToDacPoints(final Curve curve, final List<IDacPoint> peaks, final double start, final double end, final double synchroTime) {
		peaks.clear();
		final List<Double> tofs = curve.getTofs();
		final List<Double> gains = curve.getGains();
		for (int i = 0; i < tofs.size(); i++) {
			final double tof = tofs.get(i);
			final double gain = gains.get(i);
			if ((tof + synchroTime) > start && (tof + synchroTime) < end) {
				final IDacPoint peak = new DacPoint(tof, gain);
				peaks.add(peak);
			}
		}
		Collections.sort(peaks, getPointComparator());
	}

	/**
	 * Sorts the caller's list in place. Each gain is the dB level of seuilGain percent of ref
	 * minus the peak's dB level, and with memorizeGain the gains accumulate from point to point.
	 * An empty list returns a curve with no points and no shot id set.
	 */
	public Curve peaksToCurve(final List<IPeak> peaks, final int idShot, final double seuilGain, final double ref, final boolean memorizeGain) {
		Collections.sort(peaks, getPointComparator());
		final Curve curve = new Curve();
		double lastGain = 0.0;
		for (int i = 0; i < peaks.size(); i++) {
			final IPeak peak = peaks.get(i);
			final double tof = peak.getTof();
			final double gain = lastGain
					+ ImpactTools.toRelativeAmpDb(ref, ref * (seuilGain / 100.0))
					- ImpactTools.toRelativeAmpDb(ref, peak.getAmp());

			curve.getTofs().add(tof);
			curve.getGains().add(gain);
			if (memorizeGain) {
				lastGain = gain;
			}
			curve.setNbPoints(curve.getTofs().size());
			curve.setIdTir(idShot);
		}
		return curve;
	}

	/**
	 * Sorts the caller's list in place and copies the times and gains into a new curve in that
	 * order.
	 */
	public Curve dacPointToCurve(final List<IDacPoint> peaks, final int idShot) {
		Collections.sort(peaks, getPointComparator());
		final Curve curve = new Curve();
		for (int i = 0; i < peaks.size(); i++) {
			final IDacPoint peak = peaks.get(i);
			final double tof = peak.getTof();
			final double gain = peak.getGain();

			curve.getTofs().add(tof);
			curve.getGains().add(gain);
			curve.setNbPoints(curve.getTofs().size());
			curve.setIdTir(idShot);
		}
		return curve;
	}

	/**
	 * Gain is the dB ratio of seuilGain percent of ref to the peak's absolute amplitude, e.g. ref
	 * 100, seuilGain 50, amp 25 give 20·log10(2) ≈ 6.02 dB.
	 */
	public List<IDacPoint> peaksToDacPoint(final List<IPeak> peaks, final int idShot, final double seuilGain, final double ref) {
		Collections.sort(peaks, getPointComparator());
		final List<IDacPoint> dacPoints = new ArrayList<IDacPoint>();
		for (int i = 0; i < peaks.size(); i++) {
			final IPeak peak = peaks.get(i);
			final double tof = peak.getTof();
			final double gain = 20 * Math.log10((ref * (seuilGain / 100.0)) / Math.abs(peak.getAmp()));
			dacPoints.add(new DacPoint(tof, gain));
		}
		return dacPoints;
	}

	/**
	 * Gives each gain minus the one before it, with the first taken from 0 and no division by
	 * time, e.g. gains 3, 5, 4 give 3, 2, −1.
	 */
	public List<Double> getSlopes(final Curve curve) {
		final List<Double> slopes = new ArrayList<>();
		double lastGain = 0.0;
		final List<Double> gains = curve.getGains();
		for (int i = 0; i < gains.size(); i++) {
			final double s = gains.get(i) - lastGain;
			lastGain = gains.get(i);
			slopes.add(s);
		}
		return slopes;
	}

	private Comparator<ITof> pointComparator = null;

	/**
	 * Built once and shared, it orders any time-bearing item by time of flight using
	 * Double.compare.
	 */
	public Comparator<ITof> getPointComparator() {
		if (pointComparator == null) {
			pointComparator = new Comparator<ITof>() {
				@Override
				public int compare(final ITof point1, final ITof point2) {
					return Double.compare(point1.getTof(), point2.getTof());
				}
			};
		}
		return pointComparator;
	}

	/**
	 * Returns the index of the first element, in list order, whose time lies within deltaTof
	 * inclusive of tof, or −1 when none does.
	 */
	public <E extends ITof> int findClosePoint(final List<E> pointsList, final double tof, final double deltaTof) {
		boolean found = false;
		int index;
		for (index = 0; index < pointsList.size(); index++) {
			final ITof peak = pointsList.get(index);
			final double delta = Math.abs(peak.getTof() - tof);
			if (delta <= deltaTof) {
				found = true;
				break;
			}
		}
		if (found) {
			return index;
		} else {
			return -1;
		}
	}
}
