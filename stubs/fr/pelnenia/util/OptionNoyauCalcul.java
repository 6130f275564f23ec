/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util;

/** Options d'un calcul : un ensemble de drapeaux, combines par {@link #or}. */
public final class OptionNoyauCalcul {
	public static final OptionNoyauCalcul COMPUTE_REGLAGE = new OptionNoyauCalcul(1);
	public static final OptionNoyauCalcul COMPUTE_TOF = new OptionNoyauCalcul(2);
	public static final OptionNoyauCalcul WITHIMH = new OptionNoyauCalcul(4);

	private final int flags;

	private OptionNoyauCalcul(int flags) {
		this.flags = flags;
	}

	public OptionNoyauCalcul or(OptionNoyauCalcul other) {
		return new OptionNoyauCalcul(flags | other.flags);
	}

	public boolean contains(OptionNoyauCalcul other) {
		return (flags & other.flags) == other.flags;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OptionNoyauCalcul && ((OptionNoyauCalcul) o).flags == flags;
	}

	@Override
	public int hashCode() {
		return flags;
	}
}
