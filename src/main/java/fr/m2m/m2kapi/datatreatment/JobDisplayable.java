package fr.m2m.m2kapi.datatreatment;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Vue qui affiche les donnees lues par un Job lance par Job.start, avant que ses ecouteurs
 * soient prevenus de la fin de la lecture.
 */
public interface JobDisplayable {

	/**
	 * Affiche les donnees lues.
	 */
	public void display() throws AppliException;
}
