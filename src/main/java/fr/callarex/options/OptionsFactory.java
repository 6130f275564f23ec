package fr.callarex.options;

import fr.callarex.optionsextend.HardOptionsEx;
import fr.callarex.optionsextend.IhmOptionsEx;
import fr.callarex.optionsextend.OptionsEx;
import fr.callarex.optionsextend.PathsEx;
import fr.callarex.optionsextend.PersonalisationEx;

/**
 * fournisseur d'objets : 'Options'.
 * 
 */
public class OptionsFactory
	{
	// utilitaire
	private OptionsFactory()
		{
		}

	/**
	 * fournisseur d'information sur la DTD mere.
	 * 
	 * @return le "PUBLIC ID" de la DTD pour le generateur XML source.
	 */
	public static String getDtdPublicId()
		{
		// Public identifier written by the XML source generator. It must stay paired with
		// getDtdName.
		return "-//FR.MULTI2000//DTD options.options_1_0//FR";
		}

	/**
	 * fournisseur d'information sur la DTD mere.
	 * 
	 * @return le nom XML générique de la DTD mere utilisee par le generateur XML source.
	 */
	public static String getDtdName()
		{
		return "options_1_0.dtd";
		}

	/**
	 * creation d'un objet 'Options/'.
	 * 
	 */
	public static Options createOptions()
		{
		// Returns the extension subclass, so callers get OptionsEx behaviour behind the Options
		// type.
		return new OptionsEx();
		}

	/**
	 * creation d'un objet 'Personalisation/'.
	 * 
	 */
	public static Personalisation createPersonalisation()
		{
		// Used by Options.setEqualTo when a personalisation is missing on the target. It returns
		// the extension subclass.
		return new PersonalisationEx();
		}

	/**
	 * creation d'un objet 'IhmOptions/'.
	 * 
	 */
	public static IhmOptions createIhmOptions()
		{
		return new IhmOptionsEx();
		}

	/**
	 * creation d'un objet 'Paths/'.
	 * 
	 */
	public static Paths createPaths()
		{
		return new PathsEx();
		}

	/**
	 * creation d'un objet 'HardOptions/'.
	 * 
	 */
	public static HardOptions createHardOptions()
		{
		// Used by Options.setEqualTo to build a missing hardOptions before copying into it.
		return new HardOptionsEx();
		}
	} // fin de la classe 'OptionsFactory'
