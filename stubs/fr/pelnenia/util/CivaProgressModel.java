/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util;

import fr.pelnenia.common.monitor.IProgressMonitor;
import java.util.ArrayList;
import java.util.List;

/** Modele des suivis d'avancement en cours. */
public final class CivaProgressModel {
	private static final CivaProgressModel INSTANCE = new CivaProgressModel();
	private final List<IProgressMonitor> monitors = new ArrayList<IProgressMonitor>();

	private CivaProgressModel() {
	}

	public static CivaProgressModel getInstance() {
		return INSTANCE;
	}

	public synchronized IProgressMonitor createProgressMonitor(String name, double total) {
		IProgressMonitor m = new ProgressMonitor(name, total);
		monitors.add(m);
		return m;
	}

	public synchronized void removeProgressMonitor(IProgressMonitor monitor) {
		monitors.remove(monitor);
	}

	private static final class ProgressMonitor implements IProgressMonitor {
		private final String name;
		private final double total;

		ProgressMonitor(String name, double total) {
			this.name = name;
			this.total = total;
		}

		@Override
		public String toString() {
			return name + " (" + total + ")";
		}
	}
}
