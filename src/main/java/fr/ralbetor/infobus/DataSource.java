package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Objet qui met ses propriétés à disposition sur l'InfoBus, en général par un
 * {@link DataSourceSupport}.
 */
public interface DataSource {

	/**
	 * Met les données à disposition par le producteur donné (null : le producteur par défaut,
	 * {@link DDataProducer#getDefaultDataProducer()}).
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException;

	/**
	 * Retire la mise à disposition.
	 */
	public void revokeDatas() throws AppliException;

	/**
	 * @return true si les données sont à disposition
	 */
	public boolean isDatasAvailable();
}
