package fr.callarex.diskimageextend;

import fr.callarex.diskimage.ControleInfo;
import fr.callarex.diskimage.DiskImageImpl;

/**
 * Image disque d'une acquisition sauvee avant la version 4.2 : les informations du controle et la
 * description des fichiers binaires de M2kConfig_files.
 */
public interface USDiskImage
{
	/** @return les informations du controle */
	ControleInfo getControleInfo();

	/** @return la description des fichiers binaires */
	DiskImageImpl getDiskImage();
}
