package fr.m2m.topology;

import java.util.Date;

/**
 * Module d'un appareil d'acquisition vu dans la topologie du chassis : identite, synchronisation
 * entre modules, liaisons fibre et reseau. save() ecrit les reglages dans le module.
 */
public interface IDeviceTopology {

	/** @return type de l'appareil */
	String getType();

	int getSerial();

	String getName();

	void setName(String name);

	/** @return date d'etalonnage */
	Date getCalibDate();

	/** @return mode de synchronisation (maitre, esclave...) */
	int getSynchroMode();

	void setSynchroMode(int mode);

	int getTrigger();

	void setTrigger(int trigg);

	/** @return numero de serie du module maitre associe */
	int getSerialMaster();

	void setSerialMaster(int serial);

	String getUFL1Connexion();

	void setUFL1Connexion(String ufl);

	String getUFL2Connexion();

	void setUFL2Connexion(String ufl);

	String getModuleIPAdress();

	void setModuleIPAdress(String address);

	String getLocalIPAdress();

	void setLocalIPAdress(String address);

	int getUDPPort();

	void setUDPPort(int port);

	/** Allume ou eteint les voyants du module (pour le reperer). */
	void setLEDState(boolean on);

	/** Ecrit les reglages dans le module. */
	void save();
}
