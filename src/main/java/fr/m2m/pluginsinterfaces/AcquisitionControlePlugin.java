package fr.m2m.pluginsinterfaces;

import java.nio.channels.SocketChannel;
import java.util.Vector;

/**
 * Plug-in de pilotage a distance de l'acquisition : il tient les connexions des clients de
 * donnees et dit si les donnees acquises sont affichees et sauvees.
 */
public interface AcquisitionControlePlugin {

	/** @return true si les donnees acquises sont sauvees */
	public boolean getSaveAcqui();

	/** @return true si les donnees acquises sont affichees */
	public boolean getVisuAcqui();

	/** @return true si au moins un client est connecte */
	public boolean hasOneConnection();

	/** @return true si les erreurs ne doivent pas etre tracees a l'ecran */
	public boolean inhibetraceError();

	/** @return les clients des declenchements (donnees brutes des fifos) */
	public Vector<SocketChannel> getSocketChannelDataVector();

	/** @return les clients des donnees brutes des appareils */
	public Vector<SocketChannel> getSocketChannelDataRawVector();

	/** @return les clients des positions et des resultats de portes */
	public Vector<SocketChannel> getSocketChannelDataPositionningVector();

	/** @return les clients du traitement des donnees */
	public Vector<SocketChannel> getSocketChannelDataTreatVector();

	/** retire un client des positions (liaison coupee) */
	public void removeSocketDataPositionning(SocketChannel s);

	/** retire un client du traitement des donnees (liaison coupee) */
	public void removeSocketDataTreat(SocketChannel s);

	/** donne l'informateur du controle en cours */
	public void setInformateurControlePlugin(InformateurControlePlugin informateur);
}
