package fr.ralbetor.units;

/**
 * Domaine de validite d'une valeur (bornes d'un nombre, longueur d'une chaine).
 * <p>Un DataRange se construit a partir de sa description textuelle, par exemple
 * "[0 10]", "]-infinity infinity[" ou "[0 infinity[" : un crochet tourne vers la
 * valeur inclut la borne, un crochet tourne vers l'exterieur l'exclut.</p>
 */
public interface DataRange
{
	/**
	 * @param value la valeur a tester (Number pour les domaines numeriques, String pour les chaines)
	 * @return true si la valeur appartient au domaine
	 */
	public boolean isInRange(Object value);

	/**
	 * @return true si la valeur atteint ou depasse la borne superieure du domaine
	 */
	public boolean isMax(double value);

	public Object getMinValue();

	public Object getMaxValue();

	/**
	 * @return le nombre maximal de caracteres d'une valeur du domaine ecrite : la longueur
	 * maximale d'une chaine, la plus longue des bornes d'un nombre (Integer.MAX_VALUE si une
	 * borne est infinie)
	 */
	public int getLength();

	/**
	 * Message decrivant le domaine, pour signaler une valeur refusee.
	 */
	public String getErrMess();
}
