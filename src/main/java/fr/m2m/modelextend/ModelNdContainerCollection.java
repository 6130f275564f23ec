package fr.m2m.modelextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.model.ModelNdContainer;

import java.beans.PropertyVetoException;

/**
 * Modèle de source qui porte des conteneurs de modèles ND (les courbes qui l'affichent) et qui
 * fournit son modèle échodynamique.
 */
public interface ModelNdContainerCollection {

	/** @return le modèle échodynamique de la source, null s'il n'est pas encore créé */
	ModelNdEchoable getModelNdEchoable();

	/** Crée le modèle ND par défaut de la source. */
	void createDefaultModelND() throws AppliException;

	void addModelNdContainers(ModelNdContainer container) throws PropertyVetoException;

	/** @return les conteneurs, null s'il n'y en a pas */
	ModelNdContainer[] getModelNdContainers();

	void removeModelNdContainers(int index) throws AppliError, PropertyVetoException;
}
