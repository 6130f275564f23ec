/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

public class Filters {
	private SlidingWindowFilter slidingWindowFilter;
	public SlidingWindowFilter getSlidingWindowFilter() { return slidingWindowFilter; }
	public void setSlidingWindowFilter(SlidingWindowFilter slidingWindowFilter) { this.slidingWindowFilter = slidingWindowFilter; }

	private boolean useSlidingWindowFilter;
	public boolean getUseSlidingWindowFilter() { return useSlidingWindowFilter; }
	public void setUseSlidingWindowFilter(boolean useSlidingWindowFilter) { this.useSlidingWindowFilter = useSlidingWindowFilter; }
}
