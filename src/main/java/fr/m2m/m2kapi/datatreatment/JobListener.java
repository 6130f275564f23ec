package fr.m2m.m2kapi.datatreatment;

/**
 * Suivi d'une lecture de donnees (Job).
 */
public interface JobListener {

	/**
	 * Avancement de la lecture.
	 * @param value avancement de 0 a 1
	 */
	public void fireValueReached(double value);

	/**
	 * La lecture lancee par Job.start est terminee (pas appele apres Job.cancel).
	 */
	public void jobTerminated();

	/**
	 * Abandon de la lecture en cours.
	 */
	public void cancelDataReading();
}
