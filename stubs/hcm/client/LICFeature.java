/*
 * Stand-in for the outside licence system (hcm.client), which cannot be had here.
 * Not the licence system itself: it grants no licence and no feature, ever.
 */
package hcm.client;

/**
 * Fonctionnalité d'une licence, désignée par son nom.
 */
public final class LICFeature {
	private final String name;

	public LICFeature(String name) {
		if (name == null)
			throw new IllegalArgumentException("feature name required");
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LICFeature && ((LICFeature) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
