package fr.m2m.lib.tools;

public class CacheString {

	private int indexAdd;

	private final String[] tableText = new String[10];

	/**
	 * Reference check first as the cheap, likely case; equals catches equal copies. No lock is
	 * taken, so reads may see stale slots, which is why get re-checks under the lock.
	 */
	private String getInterne(String text) {
		for (int i = 0; i < tableText.length; i++) {
			String cached = tableText[i];
			
			if (cached != null) {
				// cas ou il y a un maximum de
				// chance, c'est que la référence
				if (cached == text) {
					return cached;
				}
				if (cached.equals(text)) {
					return cached;
				}
			}
		}
		return null;
	}

	public String get(String text) {
		String cached = getInterne(text);

		if (cached != null) {
			return cached;
		}
		// sérialise !
		synchronized (this) {
			// j'ai peut être tout en mémoire oubliée ?
			cached = getInterne(text);

			if (cached != null) {
				return cached;
			}
			// place libre ?
			for (int i = 0; i < tableText.length; i++) {
				if (tableText[i] == null) {
					tableText[i] = text;
					return text;
				}
			}
			// ok stratégie : circular !
			// écrase alors
			int idx = indexAdd++ % tableText.length;
			tableText[idx] = text;
			return text;
		}
	}
}
