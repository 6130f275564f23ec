package fr.ralbetor.javax.units;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.net.URL;

/**
 * Acces au gestionnaire d'unites courant.
 * <p>Le gestionnaire est lu, au premier appel de getCurrentUnitsManager, dans le fichier XML
 * dont l'URL est la propriete systeme
 * "fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL" (constant/unitsManager.xml du dossier
 * d'installation, fixee au chargement de l'IHM).</p>
 */
public class UnitsManagerFactory
{
	private static final String XML_URL_PROPERTY = "fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL";

	private static UnitsManager currentUnitsManager;

	private UnitsManagerFactory()
	{
	}

	public static synchronized UnitsManager getCurrentUnitsManager()
	{
		if (currentUnitsManager == null)
		{
			String url = System.getProperty(XML_URL_PROPERTY);
			if (url == null)
				throw new AppliRuntimeException("gestionnaire d'unites : propriete " + XML_URL_PROPERTY + " non definie");
			currentUnitsManager = read(url);
		}
		return currentUnitsManager;
	}

	private static UnitsManager read(String url)
	{
		try
		{
			XmlReader reader = new XmlReader(new XmlClassLoader());
			return (UnitsManager) reader.read(new URL(url));
		}
		catch (Exception e)
		{
			throw new AppliRuntimeException(e, "gestionnaire d'unites : lecture de " + url + " impossible");
		}
	}
}
