package fr.callarex.remote;

import fr.m2m.trace.MDataInputStream;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * readParam receives the announced total size, so an implementation can check it against what it
 * expects and return false on mismatch.
 */
public interface IRemoteParameterRead extends IRemoteParameter {
	 /**
	 * Defini comment lire le parametre recu par le client
	 * @return true s'il a reussi a lire l'objet du client, false s'il n'y arrive pas
	 * @throws IOException
	 */
	public boolean readParam(MDataInputStream inputStream, int paramSizeRead) throws IOException, SocketTimeoutException;

	/**
	 * La valeur est la meme que celle renvoyee par {@link #getSize()}
	 * @return le nombre d'octet que l'on va lire
	 */
	public int getSizeRead();

  }
