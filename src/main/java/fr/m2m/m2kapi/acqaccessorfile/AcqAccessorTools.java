package fr.m2m.m2kapi.acqaccessorfile;

import fr.m2m.m2kapi.acqaccessorextend.ControlDataDescSaveEx;

/**
 * Calculs sur la structure des fichiers d'une acquisition.
 */
public class AcqAccessorTools {

	private AcqAccessorTools() {
	}

	/**
	 * @param desc description de l'acquisition
	 * @param numShot tir
	 * @return la position du descripteur du tir dans le bloc d'un declenchement du fichier
	 *         acq_desc.bin (les descripteurs des tirs precedents le precedent)
	 */
	public static long getBinDescShotSize(ControlDataDescSaveEx desc, int numShot) {
		long offset = 0;
		for (int i = 0; i < numShot; i++)
			offset += desc.getBinDescShotSize(i);
		return offset;
	}
}
