package fr.callarex.remote;

import fr.m2m.trace.MDataOutputStream;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * The bytes written here across all parameters should total getParamSizeWrite(), since that count
 * is sent to the client first.
 */
public interface IRemoteParameterWrite extends IRemoteParameter{
	 /**
	 * Defini comment ecrire le parametre envoye au client
	 * @throws IOException
	 */
	public void writeParam(MDataOutputStream outputStream) throws IOException, SocketTimeoutException;

	/**
	 * La valeur est la meme que celle renvoyee par {@link #getSize()}
	 * @return le nombre d'octet que l'on va ecrire
	 */
	public int getSizeWrite();

	/**
	 * @param comment Commentaire du parametre, lu par {@link #getComment()}
	 */
	public void setComment(String comment);

	/**
	 * @param b vrai si la taille du parametre est calculee a l'execution
	 */
	public void setHasDynamicSize(boolean b);

  }
