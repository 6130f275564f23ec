package fr.callarex.tablemodelmanagerextend;

/**
 * Lifecycle order is ModelOpened, then ModelStartAcqui and ModelEndAcqui in pairs, then
 * ModelClosing.
 */
public interface ITableModelListener
{
	/**
	 * Appelé lors de l'ouverture du model de données.
	 * @see #ModelStartAcqui
	 * @see #ModelEndAcqui
	 */
	public void ModelOpened();
	
	/**
	 * Appelé au démarrage de l'acquisition.
	 * @see #ModelEndAcqui()
	 */
	public void ModelStartAcqui();

	/**
	 * Appelé à la fin de l'acquisition.
	 * @see #ModelStartAcqui()
	 */
	public void ModelEndAcqui();

	/**
	 * Appelé à la fermeture du modèle de données.
	 */
	public void ModelClosing();
	/**
	 * This method indicates if the model will invoke the SourcePropertyListener interface or not for this model
	 */
	public boolean isSourcePropertyChangeListener();
}
