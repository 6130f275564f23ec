package fr.ralbetor.application.objet;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Objet qui produit ses donnees sur le bus de donnees : elles sont publiees par
 * {@link #setDatasAvailable()} et retirees par {@link #revokeDatas()}.
 */
public interface ObjDataProducer {

	/** publie les donnees de l'objet */
	public void setDatasAvailable() throws AppliError;

	/** retire les donnees publiees */
	public void revokeDatas() throws AppliError;

	/** @return vrai si les donnees sont publiees */
	public boolean isDatasAvailable();
}
