package fr.callarex.diskimageextend;

import fr.callarex.diskimage.FileDesc;

/**
 * Fichier binaire d'une image disque d'avant la version 4.2 : son nom est le nom des fichiers de
 * l'image (DiskImageImplEx.getFullFileName) suivi du suffixe de son numero.
 */
public class FileDescEx extends FileDesc
{
	/** extension des fichiers binaires */
	public static final String EXTENSION = ".bin";

	public FileDescEx()
	{
		super();
	}

	/**
	 * @return le suffixe du nom du fichier : "_" + numero du fichier + ".bin"
	 */
	public String getSuffixeByNumFile()
	{
		return "_" + getNumFile() + EXTENSION;
	}
}
