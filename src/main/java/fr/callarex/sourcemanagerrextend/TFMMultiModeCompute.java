package fr.callarex.sourcemanagerrextend;

import fr.m2m.acquire.imaging.tfm.ITFMMultiModeSource;

import java.util.Arrays;

/** CLASS TFMMULTIMODECOMPUTE
 * Cette classe sert a calculer en fonction du mode de calcul le resultat d'une sequence
 * a Multiple TFM
 * La methode compute en fonction du mode de combinaison et les parametres definis permet de corriger 
 * modifier et tracer la tfm de l'ensemble des sequences prises en compte.
 *
 */
public class TFMMultiModeCompute {
	
	/** Valeur correspondant au mode combinaison de Max. */
	public static final int COMBINAISON_MAX = 0;
	
	/** Valeur correspondant au mode combinaison de moyenne. */
	public static final int COMBINAISON_MOY = 1;

	/** Valeur correspondant au mode combinaison de Somme. */
	public static final int COMBINAISON_SUM = 2;

	/** Valeur correspondant au mode combinaison de fusion. */
	public static final int COMBINAISON_FUSION = 3;

	/** Tableau qui permet de conserver en mémoire les données TFM */ 
	int[][] tfmValuesSource;
	
	/** Tableau de calcul, contient les valeurs deja calculees. */ 
	long[][] tfmCompute;
	
	/** 
	 * Methode de calcul en multi-TFM, permet de calculer en fonction de la methode de 
	 * combinaisons, des reglages de données et de composition, le resultat d'une sequence en multi-tfm.
	 * 
	 * @param model contient tous les parametres necessaires au calcul 
	 * @param tfmValues resultat du calcul
	 * @param computeMax Variable Indiquant si le Max doit etre calcule (utile pour l'echelle des couleurs)
	 * @return la valeur max si computeMax est vrai
	 */
	public long compute(ITFMMultiModeSource model, short[][] tfmValues, boolean computeMax) {
		// The composition read from the model selects one of the COMBINAISON_* branches. Any value
		// other than COMBINAISON_FUSION takes the non-fusion branch.
		int modeCombinaison = model.getComposition();

		int nbCol = model.getTFMWidth();
		int colLength = model.getTFMHeight();
		
		long max = 0;
		
		// The accumulator is reused across calls and reallocated only when the width or height
		// changes. Each call overwrites it, or zeroes it when nothing is
		// combined.
		if (tfmCompute == null || tfmCompute.length != nbCol
				|| (nbCol > 0 && tfmCompute[0].length != colLength)) {
			tfmCompute = new long[nbCol][colLength];
		}

		boolean first = true;
		boolean oneRafaleAdded = false;
		int nbRafale = model.getRafaleSelectedArrayLength();

		// seul le mode fusion necessite une structure permettant de garder les valeurs en memoire.
		if (modeCombinaison == COMBINAISON_FUSION) {
			if (tfmValuesSource == null || tfmValuesSource.length < nbRafale) {
				// This is sized from the salvo count and grown when the count increases. It holds only
				// the arrays of the selected salvos.
				tfmValuesSource = new int[nbRafale][];
			}
		
			double coeff = model.getFusionCoeff();
			long base = model.getFusionCoeffBase();
			// Each pair product is divided by base/coeff. For example, base 100 and coeff 2 give
			// 50, so values 10 and 20 fuse to 200/50 = 4.
			double fusionCoeff = base/coeff;

			for (int numRafale = 0; numRafale < nbRafale; numRafale++) {
				if (model.getRafaleSelected(numRafale)) {
					tfmValuesSource[numRafale] = model.getTfmValues(numRafale);
				}
			}
			
		
			for (int numRafale = 0; numRafale < nbRafale; numRafale++) {
				if (model.getRafaleSelected(numRafale)) {
					boolean directionInverse = model.getTFMDirectionInverse(numRafale);

					double coeffFirst = model.getCoefficientNormalisation(numRafale);
					int[] tfmValuesFirst = tfmValuesSource[numRafale];
					// Fusion combines only pairs of distinct selected salvos (each with every
					// later one). With a single selected salvo no pair exists, oneRafaleAdded
					// stays false, and the output is all zeros.
					for (int numRafaleOther = numRafale+1; numRafaleOther < nbRafale; numRafaleOther++) {
						if (model.getRafaleSelected(numRafaleOther)) {

							double coeffSecond = model.getCoefficientNormalisation(numRafaleOther);
							int[] tfmValuesSecond = tfmValuesSource[numRafaleOther];

							for (int i = 0; i < nbCol; i++) {
								long[] col = tfmCompute[i];
								for (int j = 0; j < colLength; j++) {
									
									// Source arrays are row-major with nbCol values per row. With
									// nbCol 4, j 2 and i 1 the index is 8+1 = 9; in inverse
									// direction it is 8+(4-1-1) = 10. The direction of the first
									// salvo of the pair applies to both.
									int indexSrc = j * nbCol;
									if (directionInverse) {
										indexSrc += (nbCol - 1 - i);
									} else {
										indexSrc += i;
									}
									long value1 = (long) (Math.abs(tfmValuesFirst[indexSrc]) * coeffFirst);
									long value2 = (long) (Math.abs(tfmValuesSecond[indexSrc]) * coeffSecond);
									long valueF = (long) (value1*value2/fusionCoeff);
									
									// The first combined pair overwrites what the previous call
									// left in the accumulator. Later pairs add to it.
									if (first) {
										col[j] = valueF;
									} else {
										col[j] += valueF;
									}
								}
							}
							oneRafaleAdded = true;
							first = false;
							
						}
					}
				}
			}
		} else {
			// In max, mean and sum modes the maximum is never computed and the method always
			// returns -1, whatever computeMax says.
			max = -1;
			computeMax = false;
			
			int nbTFMCombine = 0;
			for (int numRafale = 0; numRafale < nbRafale; numRafale++) {
				if (model.getRafaleSelected(numRafale)) {
					nbTFMCombine++;
				}
			}
			
			for (int numRafale = 0; numRafale < nbRafale; numRafale++) {
				if (model.getRafaleSelected(numRafale)) {
					
					boolean directionInverse = model.getTFMDirectionInverse(numRafale);
					int[] tfmValuesInt = model.getTfmValues(numRafale);
					double coeff = model.getCoefficientNormalisation(numRafale);
					for (int i = 0; i < nbCol; i++) {
						long[] col = tfmCompute[i];
						for (int j = 0; j < colLength; j++) {
							int indexSrc = j * nbCol;
							if (directionInverse) {
								indexSrc += (nbCol - 1 - i);
							} else {
								indexSrc += i;
							}
							int value = Math.abs(tfmValuesInt[indexSrc]);
							// The compound assignment truncates the scaled product back to int,
							// for example 7 * 1.5 gives 10.
							value *= coeff;
							if (first) {
								if (modeCombinaison == COMBINAISON_MOY) {
									// For the mean, each term is divided before it is summed, in
									// integer arithmetic. Three salvos of value 5 give 1+1+1 = 3.
									col[j]= value / nbTFMCombine;
								} else {
									col[j] = value;
								}
							} else {
								if (modeCombinaison == COMBINAISON_MAX) {
									if (value > col[j]) {
										col[j] = value;
									}
								} else if (modeCombinaison == COMBINAISON_MOY) {
									col[j] += value / nbTFMCombine;
								} else if (modeCombinaison == COMBINAISON_SUM) {
									col[j] += value;
								}
							}	
						}
					}
					oneRafaleAdded = true;
					first = false;
				}
			}
		}
		
		// No selected salvo (or no fusion pair) means nothing wrote the accumulator this call, so
		// it is cleared instead of showing stale data.
		if (!oneRafaleAdded) {
			// INIT A ZERO
			for (int col = 0; col < nbCol; col++) {
				long[] colInt = tfmCompute[col];
				Arrays.fill(colInt, 0);
			}
		}
		
		for (int col = 0; col < nbCol; col++) {
			long[] colInt = tfmCompute[col];
			short[] colShort = tfmValues[col];
			for (int row = 0; row < colLength; row++) {
				// UTILISE PAR L'AUTO SCALING POUR LES COULEUR 
				// POUR LE MODE TEMPOREL, l'affichage couleurs est desactive
				// NB : Ne pas calculer le max dans la boucle superieure
				// pour les 3 mode max moy et somme
				long value = colInt[row];
				// The maximum is taken before clamping, so it can exceed Short.MAX_VALUE.
				if (computeMax && Math.abs(value) > max) {
					max = Math.abs(value);
				}
				// The result is clamped to the short range before it is stored into the caller's
				// array.
				if (value > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				}
				if (value < Short.MIN_VALUE) {
					value = Short.MIN_VALUE;
				}
				// Small positive values (1 to 5) are forced to zero
				if ((value > 0) && (value < 6)) {
					value = 0;
				}
				
				colShort[row] = (short) value; 
			}
		} // fin for col computation
		return max;
	} // fin compute


} // fin class TFMMultiModeCompute
