package fr.callarex.tablemodelmanagerextend;

/**
 * Component able to maintain an editor of the cumulative formula.
 */
public interface GraphicEffectsEditorFormulCumul 
{
	/**
	 * Request for viewing the editor of graphic effect
	 */
	public void viewConfiguration();
	
	/**
	 * Hide the configuration view.
	 */
	public void hideConfiguration();
	
	/**
	 * Show the configuration view.
	 */
	public void showConfiguration();
	
}
