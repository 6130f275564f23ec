package fr.callarex.plugins.acquisitionserversocketplugin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import fr.callarex.remote.IRemoteAction;

/**
 * Action demandee au serveur de controle par un client. Le premier parametre est l'actionID
 * (short) ; la demande est le mot cle {@link IRemoteAction#START_KEYWORD} (int), l'actionID puis
 * les autres parametres, precedes de leur taille (int) en mode SECURE. En mode STANDARD la reponse
 * est la suite des parametres de retour ; en mode SECURE elle commence par le mot cle (short, absent
 * pour une action inconnue), la taille de la reponse (int) et le status (short).
 */
public class ClientRemoteAction
{
	/** modes de dialogue du client, comme ceux du serveur (IRemoteAction.DialogMode) */
	public enum DialogMode
	{
		STANDARD, SECURE
	}

	/** mode de dialogue de toutes les actions du client */
	private static DialogMode currentMode = DialogMode.STANDARD;

	private final ArrayList<ClientRemoteParameter> parameters = new ArrayList<ClientRemoteParameter>();
	private final ArrayList<ClientRemoteParameter> resultParameters = new ArrayList<ClientRemoteParameter>();
	private short status = IRemoteAction.STATUS_OK;

	public static void setCurrentMode(DialogMode mode)
	{
		currentMode = mode;
	}

	public static DialogMode getCurrentMode()
	{
		return currentMode;
	}

	public void addParameter(ClientRemoteParameter p)
	{
		parameters.add(p);
	}

	public void addResultParameter(ClientRemoteParameter p)
	{
		resultParameters.add(p);
	}

	public ClientRemoteParameter getResultParameter(int i)
	{
		return resultParameters.get(i);
	}

	/** @return le status de la derniere execution (lu en mode SECURE, STATUS_OK sinon) */
	public short getStatus()
	{
		return status;
	}

	/**
	 * Envoie la demande et lit la reponse.
	 * @throws IOException liaison coupee
	 */
	public void execute(DataInputStream in, DataOutputStream out) throws IOException
	{
		if (parameters.isEmpty())
			throw new IllegalStateException("actionID manquant");
		out.writeInt(IRemoteAction.START_KEYWORD);
		parameters.get(0).write(out);
		if (currentMode == DialogMode.SECURE)
		{
			int size = 0;
			for (int i = 1; i < parameters.size(); i++)
				size += parameters.get(i).getSize();
			out.writeInt(size);
		}
		for (int i = 1; i < parameters.size(); i++)
			parameters.get(i).write(out);
		out.flush();

		status = IRemoteAction.STATUS_OK;
		if (currentMode == DialogMode.SECURE)
		{
			// la reponse d'une action commence par le mot cle ; celle d'une action inconnue
			// (ActionUnknown) directement par la taille
			short first = in.readShort();
			int size;
			if (first == IRemoteAction.START_KEYWORD)
				size = in.readInt();
			else
				size = (first << 16) | in.readUnsignedShort();
			status = in.readShort();
			size -= 2;
			for (ClientRemoteParameter p : resultParameters)
			{
				if (size <= 0)
					break;
				p.read(in);
				size -= p.getSize();
			}
			// octets de la reponse non attendus par le client
			while (size-- > 0)
				in.readByte();
		}
		else
		{
			for (ClientRemoteParameter p : resultParameters)
				p.read(in);
		}
	}
}
