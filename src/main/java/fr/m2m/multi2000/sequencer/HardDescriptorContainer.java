package fr.m2m.multi2000.sequencer;

/**
 * Appareils de l'acquisition en cours, dans l'ordre de leurs tirs.
 */
public class HardDescriptorContainer {

	private HardDescriptor[] hardDescriptor = new HardDescriptor[0];

	public synchronized void setHardDescriptor(HardDescriptor[] h) {
		hardDescriptor = h == null ? new HardDescriptor[0] : h;
	}

	/**
	 * @return les appareils de l'acquisition
	 */
	public synchronized HardDescriptor[] getHardDescriptor() {
		return hardDescriptor;
	}

	/**
	 * @return le nombre total de tirs physiques des appareils
	 */
	public synchronized int getNbShotTotal() {
		int nb = 0;
		for (int i = 0; i < hardDescriptor.length; i++)
			nb += hardDescriptor[i].getNbShot();
		return nb;
	}
}
