package fr.callarex.remote;

import java.util.ArrayList;

/**
 * Interface a utiliser pour fournir les fonctions 
 * demandees au niveau du serveur dans la comunication avec
 * un client specifique ayant un DialogMode donne.<br>
 * La decription de demande d'actions reprend le concept Pattern Command.
 * <br>
 * L'object implementant cette interface va etre recensee par un
 * object de type {@link RemoteActionManager}.<br>
 * <br>
 * Un client envoie une demande d'action.<br>
 * La premier integer envoye indique le mot cle : {@link #START_KEYWORD} (-1446)<br>
 * Le prochain short indique l'actionID.
 * 
 * Exemple :
 * ecriture -1446 => getOutputStream().writeInt(START_KEYWORD)
 * ecriture 65 => getOutputStream().writeShort((short)65)
 *  
 *  <h1>Diagramme d'etats et fonctionnement du DialogMode Secure</h1>
 *	<img src="DiagDetatServeurMode2.jpg">
 * 
 *	<h1>Mode SECURE</h1>
 *	<ul>
 *  <li> Etat {@link IControleThread.ControlServerState#WAITING_ACTION}
 *  <ul>
 *  
 *  <li> Le serveur recoit actionID existant. On passe a l'etat {@link IControleThread.ControlServerState#READ_PARAMETER_SIZE}
 *  <li> Le serveur recoit actionID non existant. 
 *  On utilise l'etat {@link IControleThread.ControlServerState#READ_PARAMETER_SIZE} :
 *  On recupere l'objet {@link ActionUnknown} 
 *  On lit les parametres envoyes par le client. Les parametres sont poubelles ! <b>getParamSizeRead()</b> renvoie -1
 *  On passe immediatement a l'etat {@link IControleThread.ControlServerState#EXECUTING_ACTION}, 
 *  qui appelle {@link ActionUnknown#execute(IControleThread)}
 * <pre>
 * 	try {
 * 	 paramSize = controle.getInputStream().readInt();
 * 	 byte[] tab = new byte[paramSize];
 * 	 controle.getInputStream().read(tab);
 * 	 controle.getOutputStream().writeInt(2);
 * 	 controle.getOutputStream().writeShort(IRemoteAction.STATUS_ERR_ACTION_UNKNOWN);
 * }
 * catch (IOException ioe) {
 *  		ioe.printStackTrace();
 *	    }
 * </pre>
 *  
 *  <p> &nbsp;
 *  
  *  <li> Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  *  <li> Etat {@link IControleThread.ControlServerState#READ_PARAMETER_SIZE} 
 *  <ul>
 *  
 *  <li> Le serveur a lu la taille 
 *  des parametres du client. Ce chiffre informe le serveur de combien il doit
 *  les lire.
 *  S'il envoie une valeur >= 0, le serveur passera
 *  a l'etat {@link IControleThread.ControlServerState#READ_PARAMETER}.<br>
 *  Attention, si la valeur est 0, cela signifie que
 *  l'action n'attend aucun parametre par le client. 
 *  Exemple, le client demande la reinitialisation du serveur.
 *  </p>
 *  
 *  <li> Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  *  <li> Etat {@link IControleThread.ControlServerState#READ_PARAMETER} 
 *  <ul>
 *  
 *  <li> Le serveur a recu tous les parametres necessaires envoyes 
 *  par le client, il passe a l'etat {@link IControleThread.ControlServerState#EXECUTING_ACTION},
 *  et l'action se charge de faire le traitement et le retour dans la methode 
 *  execute().
 *  </p>
 *  
 *  <li> Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  <li> Etat {@link IControleThread.ControlServerState#SENDING_PARAM_DESC}
 *  <p>
 *  Doit etre mis a jour depuis la methode execute().<br>
 *  Des que les parametres de retour de l'action soient prets
 *  le serveur peut ecrire la description de ces parametres. 
 *  Voir {@link #getWriteParameterList()}.<br>
 *  <br>
 *  La description les parametres de retour se fait dans 
 *  l'ordre de demande de lecture :<br> 
 *  Premierement, le STATUS (short)<br>
 *  Deuxiemement, tous les parametres en prenant l'ordre de la liste
 *  renvoyee par {@link #getWriteParameterList()}.
 *  <br>
 *  writeParam(getOutputStream())
 *  </p>
 *  </li>
 *  
 *   *  <li> Etat {@link IControleThread.ControlServerState#SENDING_RESULT}
 *  <p>
 *  Des que les parametres de retour de l'action soient decrits
 *  le serveur peut les ecrire.
 *  </p>
 *  
 *  <li>Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  </ul>
 *	<h1>Mode STANDARD</h1>
 *	<ul>
 *	
 *  <li> Etat {@link IControleThread.ControlServerState#WAITING_ACTION}
 *  <ul>
 *  <li> Le serveur recoit actionID existant. On passe a l'etat {@link IControleThread.ControlServerState#READ_PARAMETER_SIZE}
 *  <li> Le serveur recoit actionID non existant. 
 *  <li> Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  *  <li> Etat {@link IControleThread.ControlServerState#READ_PARAMETER_SIZE} 
 *  <ul>
 *  <li> Le serveur a lu la taille 
 *  des parametres du client. Ce chiffre informe le serveur de combien il doit
 *  les lire.
 *  S'il envoie une valeur >= 0, le serveur passera
 *  a l'etat {@link IControleThread.ControlServerState#READ_PARAMETER}.<br>
 *  Attention, si la valeur est 0, cela signifie que
 *  l'action n'attend aucun parametre par le client. 
 *  Exemple, le client demande la reinitialisation du serveur.
 *  </p>
 *  <li> Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  *  <li> Etat {@link IControleThread.ControlServerState#READ_PARAMETER} 
 *  <ul>
 *  
 *  <li> Le serveur a recu tous les parametres necessaires envoyes 
 *  par le client, il passe a l'etat {@link IControleThread.ControlServerState#EXECUTING_ACTION},
 *  et l'action se charge de faire le traitement et le retour dans la methode 
 *  execute().
 *  </p>
 *  
 *  <li> Le client a interompu la communication(fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  
 *   *  <li> Etat {@link IControleThread.ControlServerState#SENDING_RESULT}
 *  <p>
 *  Doit etre mis a jour depuis la methode execute(). <br>
 *   Des que les parametres de retour de l'action soient prets
 *  le serveur peut ecrire la description de ces parametres. 
 *  Voir {@link #getWriteParameterList()}.<br>
 *  <br>
 *  La description les parametres de retour se fait dans 
 *  l'ordre de demande de lecture.
 *  Premierement, le STATUS (short)<br>
 *  Deuxiemement, tous les parametres en prenant l'ordre de la liste
 *  renvoyee par {@link #getWriteParameterList()}.
 *  <br>
 *  writeParam(getOutputStream())
 *  </p>
 *  <p>
 *  Des que les parametres de retour de l'action soient decrits
 *  le serveur peut les ecrire.
 *  </p>
 *  
 *  <li>Le client a interompu la communication (fermeture de flux, timeOut, etc.).
 *  Le serveur va envoyer une {@link RemoteConnectionException} !
 *  <p>&nbsp;
 *  </ul>
 *  
 *  </ul>
 *  
 *  
 */
public interface IRemoteAction {
	
	/**
	 * Valeur de mot cle lue en debut de commande par le serveur.<br>
	 * Le premier entier recu doit etre cette valeur.<br>
	 * Sinon la connexion est ferme (l'entier ne correspond pas et il est ecarte).
	 */
	public final static short START_KEYWORD = -1446;
	
	/**
	 * Valeur de retour de la commande, si tout se passe bien.
	 */
	public final static short STATUS_OK = 0;
	
	/**
	 * Valeur de retour indiquant qu'une erreur autre
	 * que celle d'ActionID inconnu, de taille 
	 * de parametres de retour ainsi que 
	 * de Timeout de lecture/ecriture.
	 */
	public final static short STATUS_ERR = -1;
	
	/**
	 * Valeur de retour indiquant que la taille des parametres
	 * donnee par le client ne correspond pas a celle
	 * attendue par l'action.
	 */
	public final static short STATUS_ERR_PARAM_SIZE = -2;
	
	/**
	 * Valeur de retour indiquant qu'
	 * on n'a pas reussi a viser l'action
	 * dans le {@link RemoteActionManager} car l'actionID
	 * etait inconnu.
	 */
	public final static short STATUS_ERR_ACTION_UNKNOWN = -3;

	/**
	 * Valeur de retour indiquant que l'on n'arrive
	 * pas a lire une information en euippe Object, String, etc.
	 */
	public final static short STATUS_TIME_OUT_READ = -100;

	/**
	 * Valeur de retour indiquant que l'on n'arrive
	 * pas a ecrire une information en euippe Object, Sring, etc.
	 */
	public final static short STATUS_TIME_OUT_WRITE = -101;

	
	/**
	 * Differents modes de communication 
	 * entre client et serveur
	 */
	public enum DialogMode
	{
		/**
		 * Communcation sans accusee reception.
		 * <br>
		 * Numero : 0
		 */
		STANDARD,
		
		/**
		 * Communication avec accusee reception.
		 * <br>
		 * Numero : 1
		 */
		SECURE,
		
		
		/**
		 * DEBUG has ordinal 2 and is reachable through getFromOrdinal(2).
		 */
		DEBUG;
		
		/**
		 * Linear search over values(); any ordinal outside 0..2 returns null, so callers must
		 * handle null.
		 */
		public static DialogMode getFromOrdinal(int ord)
		{
			for (DialogMode mode : DialogMode.values())
				if (mode.ordinal() == ord)
					return mode;
			return null;
		}
	};
	
	
	/**
	 * @return ID unique du Pattern Commang
	 */
	public short getActionID();
	
	/**
	 * @return Debscription de l'action
	 */
	public String getDescription();
	
	/**
	 * Partie du Pattern Command permettant d'exectuer la partie executable
	 * de l'action
	 */
	public void execute(IControleThread controle);
	
	/**
	 * Liste ordonnee de parametres de lecture. <br>
	 * Le client doit envoyer ses parametres dans cet ordre et cet encodage
	 * CODAGE | CONTENU <br>
	 * ==================
	 * 1 short	 : 	ActionID
	 * 1 int	 : 	POUBELLE             
	 * 1 int	 : 	Taille de paramRead : avant de lire les differents parametres
	 * autant de Integer que de feuilles double de poids 1
	 * autant de float que de feuilles float de poids 1
	 * autant de short que de feuilles short de poids 1. 
	 * autant de long que de feuilles long de poids 1.
	 * autant de byte que de feuilles byte de poids 1.
	 * autant de boolean que de feuilles boolean de poids 1. 
	 *			
	 *  FIN des feuilles de poids 1 en debut de paramRead
	 *  
	 *  Integer par ObjetString : longueur de la chaine. <br>
	 *  LongArray : nombre d'elements.<br> 
	 *  Les instances de la classe utilisee dans objRead.<br> 
	 * 
	 * @return Liste des Parametres de lecture dans l'ordre CODAGE | CONTENU
	 * @see #getParamSizeRead() 
	 */
	public ArrayList<IRemoteParameterRead> getReadParameterList(); 
	
	/**
	 * Liste ordonnee de parametres d'ecriture. <br>
	 * Le client doit recevoir ses parametres dans cet ordre et cet encodage
	 * CODAGE | CONTENU <br>
	 * ==================<br>
	 * 1 short	 : 	Le status indiquant si tout s'est bien passe ou non :
	 * autant d'elements dans ce qui suit 
	 * autant de Integer que de feuilles double de poids 1
	 * autant de float que de feuilles float de poids 1
	 * autant de short que de feuilles short de poids 1. 
	 * autant de long que de feuilles long de poids 1.
	 * autant de byte que de feuilles byte de poids 1.
	 * autant de boolean que de feuilles boolean de poids 1. 
	 *			
	 *  FIN des feuilles de poids 1 en debut de paramRead
	 *  
	 *  Integer par ObjetString : longueur de la chaine.<br>
	 *  LongArray : nombre d'elements.<br> 
	 * 
	 * @return Liste des parametres d'ecriture dans l'ordre CODAGE | CONTENU
	 * @see #getParamSizeWrite() 
	 */
	public ArrayList<IRemoteParameterWrite> getWriteParameterList(); 
	
	/**
	 * C'est le status de la thread.
	 * @return Le status { {@link #STATUS_OK}, {@link #STATUS_ERR}...}
	 */
	public short getStatus();

	/**
	 * Indique que l'on change le type de connexion client/serveur
	 * 
	 * @see {@link DialogMode}
	 */
	public void setDialogMode(DialogMode dialogMode);
	
	/**
	 * 1 integer indiquant le nombre d'octet
	 * restant jusqu'a la fin de la lecture des 
	 * parametres <b>envoyes par le client</b>.<br>
	 * @return Le nombre d'octet de paramRead envoye par le client
	 * @see #getReadParameterList() 
	 */
	public int getParamSizeRead();
	
	
	/**
	 * 1 integer indiquant le nombre
	 * d'octet que le serveur va ecrire.<br>   
	 * @return Le nombre d'octet de paramWrite envoye au client  
	 * @see #getWriteParameterList()
	 */
	public int getParamSizeWrite();	

}
