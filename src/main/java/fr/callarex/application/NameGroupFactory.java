package fr.callarex.application;

import java.awt.Cursor;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Fabrique des noms de groupes.
 * <p>
 *
 */
public final class NameGroupFactory {
	// Variable globale
	private static String ASCAN = "ascan_V"; //$NON-NLS$

	/**
	 * Constructeur.
	 * 
	 */
	private NameGroupFactory() {
		super();
	}

	/**
	 * Renvoi le nom de l'ascan avec les informations basiques.
	 * <p>
	 * Le format est ascan_VRrSEsTtVvSRsrSIsi<br>
	 * Avec r est la rafale,<br>
	 * s la séquence dans le scénario
	 * t le tir
	 * v la voie du tir
	 * Avec sr la séquence de réception dans la séquence.
	 * si le numéro du signal dans la séquence de réception
	 * 
	 *
	 *
	 * @param numRafale
	 * @param numSequence
	 * @param numTir
	 * @param sequenceReception
	 * @param numSignal
	 * @param numVoie
	 * @return
	 */
	public static String getAscan(int numRafale, int numSequence, int numTir, int sequenceReception, int numSignal, int numVoie) {
		// -3 or a positive channel falls back to the short format, so the long name is built only
		// for channel 0 or below.
		if (sequenceReception == -3 || numVoie > 0) {
			// les dernieres données ne sont pas à utiliser, on appelle la fonction sans ces données
			return getAscan(numRafale, numSequence, numTir, numVoie);
		}
		// The grouping separator stays locale-dependent: 1234 may come out as "1,234" or "1 234".
		// 5 gives "005".
		NumberFormat n = NumberFormat.getInstance();
		n.setMinimumIntegerDigits(3);
		String sr = n.format(numRafale);
		String sseq = n.format(numSequence);
		String stir = n.format(numTir);
		String sseqR = n.format(sequenceReception);
		String ssig = n.format(numSignal);
		StringBuilder nom = new StringBuilder();
		nom.append(ASCAN);
		nom.append("R"); //$NON-NLS$
		nom.append(sr);
		nom.append("SE"); //$NON-NLS$
		nom.append(sseq);
		nom.append("T"); //$NON-NLS$
		nom.append(stir);
		nom.append("V"); //$NON-NLS$
		// The channel is appended without padding, unlike the other fields.
		nom.append(numVoie);
		nom.append("SR"); //$NON-NLS$
		nom.append(sseqR);
		nom.append("SI"); //$NON-NLS$
		nom.append(ssig);
		return nom.toString();
	}

	/**
	 * Renvoi le nom de l'ascan avec les informations basiques.
	 * <p>
	 * Le format est ascan_VRrSsTtVv<br>
	 * Avec r de 3 chiffres correspondant au numéro de la rafale,<br>
	 * s de 3 chiffres correspondant au numéro de la séquence dans le scénario
	 * t de 3 chiffres correspondant au numéro du tir
	 * v la voie du tir
	 * 
	 *
	 *
	 * @param rafale
	 * @param sequence
	 * @param tir
	 * @param numVoie
	 * @return
	 */
	public static String getAscan(int rafale, int sequence, int tir, int numVoie) {
		NumberFormat n = NumberFormat.getInstance();
		n.setMinimumIntegerDigits(3);
		String sr = n.format(rafale);
		String ss = n.format(sequence);
		String st = n.format(tir);
		String sv = n.format(numVoie);
		StringBuilder nom = new StringBuilder();
		nom.append(ASCAN);
		nom.append("R"); //$NON-NLS$
		nom.append(sr);
		// The short format uses "S" where the long one uses "SE", so names from the two formats
		// never share a prefix. Example: R=1, S=2, T=3, V=4 gives ascan_VR001S002T003V004.
		nom.append("S"); //$NON-NLS$
		nom.append(ss);
		nom.append("T"); //$NON-NLS$
		nom.append(st);
		nom.append("V"); //$NON-NLS$
		nom.append(sv);
		return nom.toString();
	}

	/**
	 * Same start as the four-argument name without the channel, so it can match all channels of
	 * one shot.
	 */
	public static String getAscanPrefix(int rafale, int sequence, int tir) {
		NumberFormat n = NumberFormat.getInstance();
		n.setMinimumIntegerDigits(3);
		String sr = n.format(rafale);
		String ss = n.format(sequence);
		String st = n.format(tir);
		StringBuilder nom = new StringBuilder();
		nom.append(ASCAN);
		nom.append("R"); //$NON-NLS$
		nom.append(sr);
		nom.append("S"); //$NON-NLS$
		nom.append(ss);
		nom.append("T"); //$NON-NLS$
		nom.append(st);
		return nom.toString();
	}

	public static String getAD(int numPorte) {
		return "porte_ad_" + numPorte; //$NON-NLS$
	}

	public static String getDataPorte(int numPorte) {
		return "porte_results_" + numPorte; //$NON-NLS$
	}

	public static String getCodeur() {
		return "codeur_all"; //$NON-NLS$
	}

	public static String getCodeur(int numCodeur) {
		return "codeur_" + numCodeur; //$NON-NLS$
	}

	public static String getPorteAmplitude(String porte) {
		return porte + "amplitude"; //$NON-NLS$
	}

	public static String getPorteAscan(String porte) {
		return porte + "ascan"; //$NON-NLS$
	}

	public static String getPorteAscanElem(String porte) {
		return porte + "ascanElem"; //$NON-NLS$
	}

	public static String getPorteDistance(String porte) {
		return porte + "distance"; //$NON-NLS$
	}

	public static String getDacStart() {
		return "Dac_Start"; //$NON-NLS$
	}

	/**
	 * Tri du tableau de chaines passé en parametre.
	 * <p>
	 *
	 *
	 * @param toSort
	 *          chaines a trier
	 * @return
	 */
	public static String[] getSorted(String[] toSort) {
		String[] s = new String[toSort.length];
		System.arraycopy(toSort, 0, s, 0, toSort.length);
		// Simple O(n²) exchange sort on a copy; the input stays untouched. A null element throws
		// NullPointerException.
		if (toSort.length > 1) {
			for (int i = 0; i < s.length; i++) {
				for (int j = i + 1; j < s.length; j++) {
					if (s[i].compareTo(s[j]) > 0) {
						String sCour = s[i];
						s[i] = s[j];
						s[j] = sCour;
					}
				}
			}
		}
		return s;

	}

	/**
	 * Tri du tableau de chaines passé en parametre.
	 * <p>
	 * Les nombres et les dates sont triés par ordre croissant, les autres par ordre alphabétique.
	 *
	 * @param toSort chaines a trier
	 * @param mainComponent un composant qui va être mis en mode <i>WAIT_CURSOR</i> pendant le tri
	 *
	 * @return un entier permettant de récupérer l'ordre de la liste
	 *         passée en paramètre.<br> Par exemple pour la liste ("Th","Mj","Cr"),<br>
	 *         on va avoir le tableau ("Cr","Mj","Th"),<br>
	 *         et le tableau {2,1,0}.
	 */
	public static int[] getSortedInt(String[] toSort, final JFrame[] mainComponent) {
		String[] s = new String[toSort.length];
		int[] correspond = new int[toSort.length];
		System.arraycopy(toSort, 0, s, 0, toSort.length);
		try {
			// The cursor is changed only on the event thread; with a null component nothing is
			// done, since the queued task checks for null again.
			if (SwingUtilities.isEventDispatchThread()) {
				if (mainComponent != null) {
					mainComponent[0].setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
				else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (mainComponent != null) {
								mainComponent[0].setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							}
						}
					});
				}
			}
			if (toSort.length > 1) {
				for (int i = 0; i < s.length; i++) {
					for (int j = i + 1; j < s.length; j++) {
						String si = s[i];
						if (si != null) {
							boolean nombre1 = false;
							boolean date1 = false;
							double ddi = 0;
							double ddj = 0;
							int di = 0;
							int mi = 0;
							int yi = 0;
							try {
								// Type is decided from s[i] only: a number is compared as a
								// number, then as a date, and otherwise alphabetically.
								ddi = Double.parseDouble(si);
								nombre1 = true;
							}
							catch (Exception ex) {
								// s ne contient pas un nombre
								try {
									// peut-t-on le voir comme une date jour-mois-année
									int index1 = si.indexOf('-');
									// A date is read as day-month-year split on the first and last
									// '-'; "3-12-2020" gives 3, 12, 2020.
									String day_i = si.substring(0, index1);
									int index2 = si.lastIndexOf('-');
									String year_i = si.substring(index2 + 1);
									String month_i = si.substring(index1 + 1, index2);
									di = Integer.parseInt(day_i);
									mi = Integer.parseInt(month_i);
									yi = Integer.parseInt(year_i);
									date1 = true;
								}
								catch (Exception ex2) {
									// ni nombre ni date
								}
							}
							String sj = s[j];
							if (sj != null) {
								// Mixed kinds fall back to alphabetical order, so the order is not
								// guaranteed to be consistent across mixed lists.
								Boolean superieur = null;
								if (nombre1) {
									try {
										ddj = Double.parseDouble(sj);
										if (ddi > ddj) {
											superieur = Boolean.TRUE;
										}
										else {
											superieur = Boolean.FALSE;
										}
									}
									catch (Exception ex) {
										// si s[j] n'est pas un nombre, on va
										// essayer d'en faire une date
									}
								}
								if (superieur == null && date1) {
									// comparaison des dates
									try {
										int index1 = sj.indexOf('-');
										String day_j = sj.substring(0, index1);
										int index2 = sj.lastIndexOf('-');
										String year_j = sj.substring(index2 + 1);
										String month_j = sj.substring(index1 + 1, index2);

										int dj = Integer.parseInt(day_j);
										int mj = Integer.parseInt(month_j);
										int yj = Integer.parseInt(year_j);
										superieur = Boolean.FALSE;
										if (yi > yj) {
											superieur = Boolean.TRUE;
										}
										else if (yi == yj) {
											// meme annee, on va comparer le mois
											if (mi > mj) {
												superieur = Boolean.TRUE;
											}
											else if (mi == mj) {
												// meme mois
												if (di > dj) {
													superieur = Boolean.TRUE;
												}
											}
										}
									}
									catch (Exception ex) {
										// s[j] n'est pas une date
									}
								}
								if (superieur == null) {
									// comparaison alphabétique
									superieur = si.compareTo(sj) > 0;
								}
								// Null elements are never swapped and stay where they are.
								if (superieur.booleanValue()) {
									String sCour = s[i];
									s[i] = s[j];
									s[j] = sCour;
								}
							}
						}
					}
				}
				// creation de la table de correspondance entre le tableau trié s
				// et les index de toSort
				for (int i = 0; i < s.length; i++) {
					// correspond[i] holds the index in toSort of the sorted element s[i]; -1 marks
					// a slot not yet filled.
					correspond[i] = -1;
				}

				Vector<String> v = new Vector<String>();
				for (int i = 0; i < toSort.length; i++) {
					v.addElement(toSort[i]);
				}
				for (int i = 0; i < s.length; i++) {
					int index = 0;
					boolean foundIndex = false;
					// Duplicates are matched to successive occurrences so that each source index
					// is used only once.
					do {
						foundIndex = false;
						index = v.indexOf(s[i], index);
						// verification que l'index n'est pas deja attribue
						for (int j = 0; j < s.length; j++) {
							if (correspond[j] == index) {
								foundIndex = true;
								break;
							}
						}
						if (foundIndex) {
							// index deja pris, on cherche l'occurrence suivante
							index++;
						}
					}
					while (foundIndex);

					correspond[i] = index;

				}
			}
		}
		finally {
			// remise au cursor par defaut
			if (SwingUtilities.isEventDispatchThread()) {
				if (mainComponent != null) {
					mainComponent[0].setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (mainComponent != null) {
								mainComponent[0].setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							}
						}
					});
				}
			}
		}
		// With fewer than two elements, nothing is filled and the array holds zeros.
		return correspond;
	}

    public static String getFormattedName(String baseName,
            int numRafale, int numSequence, int numTir) {
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(3);
        final StringBuilder name = new StringBuilder();
        name.append(baseName);
        // Same shape as getAscanPrefix but with a caller-chosen base name.
        name.append("R"); //$NON-NLS-1$
        name.append(nf.format(numRafale));
        name.append("S"); //$NON-NLS-1$
        name.append(nf.format(numSequence));
        name.append("T"); //$NON-NLS-1$
        name.append(nf.format(numTir));

        return name.toString();
    }

}
