/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civa.remoting.data;

import java.io.Serializable;

/** Resultat de l'ouverture d'un projet a distance : la cle du projet ouvert. */
public class OpenFileResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String projectKey;

	public OpenFileResult(String projectKey) {
		this.projectKey = projectKey;
	}

	public String getProjectKey() {
		return projectKey;
	}
}
