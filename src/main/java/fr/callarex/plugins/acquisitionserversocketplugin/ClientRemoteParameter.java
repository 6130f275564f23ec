package fr.callarex.plugins.acquisitionserversocketplugin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * Parametre d'une action demandee par un client de controle : ecrit vers le serveur ou lu dans sa
 * reponse, avec les encodages des parametres du serveur (DataOutput, ordre reseau ; une chaine
 * par writeUTF).
 */
public abstract class ClientRemoteParameter
{
	private final String name;
	protected Object value;

	protected ClientRemoteParameter(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	/** @return le nom du parametre */
	public String getName()
	{
		return name;
	}

	/** @return la valeur du parametre (lue dans la reponse pour un parametre de retour) */
	public Object getValue()
	{
		return value;
	}

	/** @return le nombre d'octets du parametre sur la liaison */
	public abstract int getSize();

	/** ecrit la valeur vers le serveur */
	public abstract void write(DataOutputStream out) throws IOException;

	/** lit la valeur dans la reponse du serveur */
	public abstract void read(DataInputStream in) throws IOException;

	public String toString()
	{
		return name + "=" + value;
	}

	/** parametre short */
	public static class ShortParameter extends ClientRemoteParameter
	{
		/** parametre de retour */
		public ShortParameter(String name)
		{
			super(name, null);
		}

		public ShortParameter(String name, short value)
		{
			super(name, Short.valueOf(value));
		}

		public int getSize()
		{
			return 2;
		}

		public void write(DataOutputStream out) throws IOException
		{
			out.writeShort(((Short) value).shortValue());
		}

		public void read(DataInputStream in) throws IOException
		{
			value = Short.valueOf(in.readShort());
		}
	}

	/** parametre int */
	public static class IntParameter extends ClientRemoteParameter
	{
		/** parametre de retour */
		public IntParameter(String name)
		{
			super(name, null);
		}

		public IntParameter(String name, int value)
		{
			super(name, Integer.valueOf(value));
		}

		public int getSize()
		{
			return 4;
		}

		public void write(DataOutputStream out) throws IOException
		{
			out.writeInt(((Integer) value).intValue());
		}

		public void read(DataInputStream in) throws IOException
		{
			value = Integer.valueOf(in.readInt());
		}
	}

	/** parametre chaine (longueur sur 2 octets puis UTF-8 modifie, comme writeUTF) */
	public static class StringParameter extends ClientRemoteParameter
	{
		/** parametre de retour */
		public StringParameter(String name)
		{
			super(name, null);
		}

		public StringParameter(String name, String value)
		{
			super(name, value);
		}

		public int getSize()
		{
			String s = (String) value;
			int n = 2;
			if (s != null)
			{
				for (int i = 0; i < s.length(); i++)
				{
					char c = s.charAt(i);
					n += (c >= 0x0001 && c <= 0x007F) ? 1 : (c > 0x07FF ? 3 : 2);
				}
			}
			return n;
		}

		public void write(DataOutputStream out) throws IOException
		{
			String s = value == null ? "" : (String) value;
			if (getSize() - 2 > 65535)
				throw new UTFDataFormatException("chaine trop longue : " + s.length());
			out.writeUTF(s);
		}

		public void read(DataInputStream in) throws IOException
		{
			value = in.readUTF();
		}
	}
}
