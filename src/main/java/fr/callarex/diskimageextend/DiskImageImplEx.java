package fr.callarex.diskimageextend;

import java.io.File;

import fr.callarex.diskimage.DiskImageImpl;
import fr.callarex.diskimage.FileDesc;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;

/**
 * Fichiers binaires d'une acquisition d'avant la version 4.2. Le nom des fichiers (fileName) est
 * relatif au repertoire du document dont l'image est lue ; ce repertoire est retenu a la lecture.
 */
public class DiskImageImplEx extends DiskImageImpl
{
	/** repertoire du document lu (null : fileName tel quel) */
	private transient String documentDirectory;

	public DiskImageImplEx()
	{
		super();
	}

	/**
	 * @param numFile rang du fichier (a partir de 0) : le fichier de numero numFile + 1
	 * @return la description du fichier, null si l'image ne le decrit pas
	 */
	public FileDesc getFileDescByNumFile(int numFile)
	{
		for (int i = 0; i < getFileDescsLength(); i++)
		{
			FileDesc fd = getFileDescs(i);
			if (fd != null && fd.getNumFile() == numFile + 1)
				return fd;
		}
		return null;
	}

	/**
	 * @return le nom complet des fichiers binaires, sans le suffixe du numero de fichier
	 */
	public String getFullFileName()
	{
		String name = getFileName();
		if (name == null)
			return null;
		if (documentDirectory == null || new File(name).isAbsolute())
			return name;
		return new File(documentDirectory, name).getPath();
	}

	/** @param dir repertoire auquel le nom des fichiers est relatif */
	public void setDocumentDirectory(String dir)
	{
		documentDirectory = dir;
	}

	/** A la lecture (evenement 1), retient le repertoire du document lu. */
	public void xmlEvent(XmlEvent xev)
	{
		if (xev.getId() == 1 && xev.getSource() instanceof XmlReader)
		{
			String doc = ((XmlReader) xev.getSource()).getXmlFullFileName();
			if (doc != null)
				documentDirectory = new File(doc).getAbsoluteFile().getParent();
		}
		super.xmlEvent(xev);
	}
}
