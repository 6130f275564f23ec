package fr.callarex.remote;

import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;

import java.io.IOException;
import java.net.SocketException;

/**
 * Interface utilisee pour que les {@link IRemoteAction} puissent faire 
 * reference aux {@link ControleThread}, dans la methode 
 * {@link IRemoteAction#execute(IControleThread)}.
 *
 * - Pour indiquer que l'on change l'etat de la thread.
 * - Pour accceder aux DataInputStream et DataOutputStream du client
 * - Pour indiquer l'exception qui se produit dans le serveur
 * - Pour indiquer qu'il y a une exception de connexion
 */
public interface IControleThread {
	/**
	 * Etats de la thread
	 */
	public static enum ControlServerState 
	{
		/**
		 * Etat d'attente d'une action envoyee par le client.
		 * On passe a l'etat {@link #READ_PARAMETER_SIZE}.
		 */
		WAITING_ACTION,
		
		/**
		 * Indique que l'on lit la taille des parametres.
		 * Dans cet etat, on est oblige de lire un entier.
		 * On passe a l'etat {@link #READ_PARAMETER}
		 */
		READ_PARAMETER_SIZE, 
		
		/**
		 * Etat de lecture des parametres envoyes par le client.<br>
		 * On passe a l'etat {@link #EXECUTING_ACTION}. 
		 */
		READ_PARAMETER, 
		
		/**
		 * Etat d'envoi de la description des parametres de retour,
		 * avant {@link #SENDING_RESULT} 
		 */
		SENDING_PARAM_DESC, 
		
		/**
		 * Etat d'execution de la methode 
		 * {@link fr.callarex.remote.IRemoteAction#execute(IControleThread)}.
		 *  
		 * @see IRemoteAction
		 */
		EXECUTING_ACTION, 
		
		/**
		 * Etat d'envoi du resultat au client.
		 * On passe a l'etat {@link #WAITING_ACTION}  
		 */
		SENDING_RESULT, 
		
		/**
		 * Etat indiquant la fin de la connexion au client
		 */
		SHUTDOWN 
		}; 

	/**
	 * Valeur utilisee dans {@link #setTimeOut(int)} en DialogMode STANDARD
	 */
	public final static int DEFAULT_TIME_OUT_STANDARD_MODE = 0;

	/**
	 * Valeur utilisee dans {@link #setTimeOut(int)} en DialogMode SECURE
	 */
	public final static int DEFAULT_TIME_OUT_SECURE_MODE = 2000;
	
	/**
	 * Flux provenant du client
	 */
	public MDataInputStream getInputStream();
	
	/**
	 * Flux vers le client
	 */
	public MDataOutputStream getOutputStream();
	
	/**
	 * Ferme la connexion avec 
	 * le client.
	 */
	public void shutDown();
	
	/**
	 * Callers move the thread through ControlServerState; the setter carries no transition check.
	 */
	public ControlServerState getCurrentState();
	public void setCurrentState(ControlServerState currentState);
	
	/**
	 * Indique l'exception qui s'est produite dans le serveur.
	 * L'exception va etre envoyee au client.
	 */
	public void setExceptionCour(Exception e);
	
	/**
	 * Indique que l'on a eu un probleme de connexion :
	 * Fermeture de connexion ou timeOut.
	 */
	public void setConnectionException(IOException ioe);
	
	/**
	 * @return L'exception a envoyer au client
	 */
	public Exception getExceptionCour();
	
	/**
	 * Indique le prochain timeOut que l'on va avoir dans 
	 * les DataInputStream et les DataOutputStream.
	 * 
	 * @param timeOut
	 * @throws SocketException 
	 * @see IRemoteAction.DialogMode
	 */
	public void setTimeOut(int timeOut) throws SocketException;

	/**
	 * Renvoie le timeOut utilise dans 
	 * les DataInputStream et les DataOutputStream.
	 * 
	 * @throws SocketException 
	 * @see IRemoteAction.DialogMode
	 */
	public int getTimeOut() throws SocketException;

}
