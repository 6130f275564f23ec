package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * regroupement des definitions de reponse/action.
 * 
 * @see OptionsDefaultListener
 */
public interface OptionsListener
	{
	/**
	 * changement de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 */
	public void hardOptionsPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * changement suggere de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void hardOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	/**
	 * changement de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 */
	public void ihmOptionsPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * changement suggere de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void ihmOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	/**
	 * changement de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 */
	public void pathsPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * changement suggere de la propriété "reserve".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void pathsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	/**
	 * changement de la propriété "les options personnalisées de Multi2000".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 */
	public void personalisationPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * changement suggere de la propriété "les options personnalisées de Multi2000".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void personalisationVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException;

	/**
	 * changement de la propriété "if prop=true, la sauvegarde entraine le sauvetage des valeurs de tous les à-valoir".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 */
	public void saveAllValuesEchoMaxPropChg(Object source, Object oldValue, Object newValue);

	/**
	 * changement suggere de la propriété "if prop=true, la sauvegarde entraine le sauvetage des valeurs de tous les à-valoir".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void saveAllValuesEchoMaxVetoChg(Object source, Object oldValue, Object newValue)
	        throws PropertyVetoException;
	}
