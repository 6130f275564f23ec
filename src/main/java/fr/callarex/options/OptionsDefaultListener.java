package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Classe "utilitaire" pour l'ecoute des valeurs de l'objet.
 * 
 * @see OptionsListener
 */
public class OptionsDefaultListener implements OptionsListener
	{
	/**
	 * Every method is empty. None of them vetoes, so a subclass overrides only the callbacks it
	 * needs.
	 */
	public void hardOptionsPropChg(Object source, Object oldValue, Object newValue)
		{
		}

	/**
	 * changement suggere de la propriété "réservé".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void hardOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
		{
		}

	/**
	 * Empty: accepts every ihmOptions change.
	 */
	public void ihmOptionsPropChg(Object source, Object oldValue, Object newValue)
		{
		}

	/**
	 * changement suggere de la propriété "réservé".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void ihmOptionsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
		{
		}

	/**
	 * Empty: accepts every paths change.
	 */
	public void pathsPropChg(Object source, Object oldValue, Object newValue)
		{
		}

	/**
	 * changement suggere de la propriété "réservé".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void pathsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
		{
		}

	/**
	 * Empty: accepts every personalisation change.
	 */
	public void personalisationPropChg(Object source, Object oldValue, Object newValue)
		{
		}

	/**
	 * changement suggere de la propriété "les options personnalisées de Multi2000".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void personalisationVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException
		{
		}

	/**
	 * Empty: accepts every saveAllValuesEchoMax change. The values arrive boxed as Boolean.
	 */
	public void saveAllValuesEchoMaxPropChg(Object source, Object oldValue, Object newValue)
		{
		}

	/**
	 * changement suggere de la propriété "if prop=true, la sauvegarde entraine le sauvetage des valeurs de tous les à-valoir".
	 * 
	 * @param source objet declencheur
	 * @param oldValue ancien objet
	 * @param newValue nouvel objet
	 * @exception PropertyVetoException exception pour refus du changement
	 */
	public void saveAllValuesEchoMaxVetoChg(Object source, Object oldValue, Object newValue)
	        throws PropertyVetoException
		{
		}
	}
