package fr.callarex.plugins.acquisitionserversocketplugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.RemoteActionManager;

/**
 * Dialogue avec un client de controle : attend le mot cle {@link IRemoteAction#START_KEYWORD}
 * (int) puis l'actionID (short), et fait executer l'action enregistree dans le
 * RemoteActionManager (l'action lit ses parametres et ecrit son resultat). Un mot cle faux, la
 * fermeture du flux ou une erreur de liaison pendant une action ferment la connexion.
 */
public class ControleThread implements IControleThread, Runnable
{
	private final Socket socket;
	private final AcquisitionServerSocketRoot root;
	private final MDataInputStream inputStream;
	private final MDataOutputStream outputStream;
	private volatile ControlServerState currentState = ControlServerState.WAITING_ACTION;
	private Exception exceptionCour;
	private IOException connectionException;
	/** temps limite des echanges d'une action (ms, 0 : aucun) */
	private int timeOut = -1;

	ControleThread(Socket socket, AcquisitionServerSocketRoot root) throws IOException
	{
		this.socket = socket;
		this.root = root;
		socket.setTcpNoDelay(true);
		inputStream = new MDataInputStream(new BufferedInputStream(socket.getInputStream()));
		outputStream = new MDataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	public void run()
	{
		RemoteActionManager manager = RemoteActionManager.getInstance();
		// les actions ne sont enregistrees qu'a la fin de l'initialisation de l'application
		manager.waitforInitDone();
		IRemoteAction.DialogMode mode = root.getDialogMode();
		manager.setDialogMode(mode);
		try
		{
			if (timeOut < 0)
				setTimeOut(mode == IRemoteAction.DialogMode.SECURE ? DEFAULT_TIME_OUT_SECURE_MODE : DEFAULT_TIME_OUT_STANDARD_MODE);
			while (currentState != ControlServerState.SHUTDOWN)
			{
				setCurrentState(ControlServerState.WAITING_ACTION);
				// l'attente d'une action n'a pas de limite de temps
				int actionTimeOut = timeOut;
				socket.setSoTimeout(0);
				int keyword = inputStream.readInt();
				if (keyword != IRemoteAction.START_KEYWORD)
				{
					Trace.logDetail("client de controle : mot cle " + keyword + " inattendu, connexion fermee");
					break;
				}
				short actionID = inputStream.readShort();
				socket.setSoTimeout(actionTimeOut);
				IRemoteAction action = manager.getAction(actionID);
				if (action == null)
					action = manager.getActionUnknown();
				exceptionCour = null;
				connectionException = null;
				action.execute(this);
				outputStream.flush();
				if (exceptionCour != null)
					new AppliException(exceptionCour, "action distante " + actionID).process();
				if (connectionException != null)
				{
					Trace.logDetail("client de controle : liaison perdue (" + connectionException.getMessage() + ")");
					break;
				}
			}
		}
		catch (EOFException eof)
		{
			// le client a ferme la liaison
		}
		catch (IOException ioe)
		{
			if (currentState != ControlServerState.SHUTDOWN)
				Trace.logDetail("client de controle : liaison perdue (" + ioe.getMessage() + ")");
		}
		finally
		{
			shutDown();
		}
	}

	public MDataInputStream getInputStream()
	{
		return inputStream;
	}

	public MDataOutputStream getOutputStream()
	{
		return outputStream;
	}

	public synchronized void shutDown()
	{
		if (socket.isClosed())
			return;
		currentState = ControlServerState.SHUTDOWN;
		try
		{
			outputStream.flush();
		}
		catch (IOException ioe)
		{
			// liaison deja coupee
		}
		try
		{
			socket.close();
		}
		catch (IOException ioe)
		{
			Trace.logDetail("fermeture du client de controle : " + ioe.getMessage());
		}
		root.controlClientClosed(this);
	}

	public ControlServerState getCurrentState()
	{
		return currentState;
	}

	public void setCurrentState(ControlServerState currentState)
	{
		if (this.currentState != ControlServerState.SHUTDOWN)
			this.currentState = currentState;
	}

	public void setExceptionCour(Exception e)
	{
		exceptionCour = e;
	}

	public void setConnectionException(IOException ioe)
	{
		connectionException = ioe;
	}

	public Exception getExceptionCour()
	{
		return exceptionCour;
	}

	public void setTimeOut(int timeOut) throws SocketException
	{
		this.timeOut = timeOut;
		socket.setSoTimeout(timeOut);
	}

	public int getTimeOut() throws SocketException
	{
		return timeOut < 0 ? socket.getSoTimeout() : timeOut;
	}
}
