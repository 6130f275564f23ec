package fr.ralbetor.application.etat;

/**
 * Objet qui sait s'il a ete modifie depuis son chargement (ou depuis la derniere remise a faux
 * de son indicateur).<br>
 * L'indicateur est tenu a jour par un {@link DataChangedListener} enregistre comme ecouteur des
 * proprietes de l'objet ; sa modification est publiee sous la propriete "dataChanged".
 */
public interface DataChangedSupport {

	/** @return vrai si l'objet a ete modifie */
	public boolean isDataChanged();

	/** idem {@link #isDataChanged()} */
	public boolean getDataChanged();

	/** positionne l'indicateur de modification */
	public void setDataChanged(boolean b);
}
