package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;

import java.nio.ByteBuffer;

/**
 * Appareil d'acquisition vu du moteur d'acquisition.
 */
public interface HardDescriptor {

	/**
	 * @return l'acces a la bibliotheque native de l'appareil
	 */
	public GenericNativeDevice getNativeAccess();

	/**
	 * @return le nombre de tirs physiques de l'appareil
	 */
	public int getNbShot();

	/**
	 * @return le nombre de codeurs temps de l'appareil
	 */
	public int getNbCodeurTemps();

	/**
	 * @return la resolution du codeur temps (pas par seconde)
	 */
	public double getTimeResolution();

	/**
	 * @return le numero de serie de l'appareil
	 */
	public int getSerialNumber();

	/**
	 * Lit les declenchements acquis par l'appareil depuis la derniere lecture. Chaque
	 * declenchement est ecrit dans dst sous la forme : int taille du bloc des descripteurs, int
	 * taille du bloc des donnees, int taille du bloc des AD, puis les trois blocs (voir
	 * FifoOutDesc) ; les numeros de tir sont ceux de l'appareil (a partir de 0).
	 * @return le nombre d'octets ecrits dans dst (0 si rien n'est disponible)
	 * @exception AppliException lecture impossible (appareil ou pilote absent, liaison coupee)
	 */
	default int readData(ByteBuffer dst) throws AppliException {
		throw new AppliException("appareil " + getSerialNumber() + " : lecture des donnees non disponible");
	}
}
