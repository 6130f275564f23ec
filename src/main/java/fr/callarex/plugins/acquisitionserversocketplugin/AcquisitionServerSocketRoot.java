package fr.callarex.plugins.acquisitionserversocketplugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Properties;
import java.util.Vector;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.callarex.remote.IRemoteAction;

/**
 * Serveurs du plug-in de pilotage a distance : un port de controle (un {@link ControleThread} par
 * client) et un port par flux de donnees (declenchements, donnees brutes, positions, traitement),
 * dont les clients sont tenus dans des vecteurs que l'acquisition ecrit.
 * <p>Configuration (acquisitionserversocketplugin.properties a cote de cette classe, chaque cle
 * pouvant etre remplacee par la propriete systeme "acquisitionserversocketplugin.cle") :
 * portControl, portData, portDataRaw, portDataPositionning, portDataTreat (un port negatif n'est
 * pas ouvert, 0 : port libre quelconque), saveAcqui, visuAcqui, inhibeTraceError et dialogMode
 * (STANDARD ou SECURE).</p>
 */
public class AcquisitionServerSocketRoot
{
	/** prefixe des proprietes systeme de configuration */
	public static final String PROPERTY_PREFIX = "acquisitionserversocketplugin.";

	private final Properties config;
	private final Vector<SocketChannel> dataVector = new Vector<SocketChannel>();
	private final Vector<SocketChannel> dataRawVector = new Vector<SocketChannel>();
	private final Vector<SocketChannel> dataPositionningVector = new Vector<SocketChannel>();
	private final Vector<SocketChannel> dataTreatVector = new Vector<SocketChannel>();
	private final Vector<ControleThread> controlClients = new Vector<ControleThread>();
	private ServerSocket controlServer;

	/**
	 * @param config configuration (voir la description de la classe)
	 */
	public AcquisitionServerSocketRoot(Properties config)
	{
		this.config = config;
	}

	/**
	 * @return la configuration par defaut du plug-in, completee par les proprietes systeme
	 */
	public static Properties readConfiguration()
	{
		Properties p = new Properties();
		try
		{
			InputStream in = AcquisitionServerSocketRoot.class.getResourceAsStream("acquisitionserversocketplugin.properties");
			if (in != null)
			{
				try
				{
					p.load(in);
				}
				finally
				{
					in.close();
				}
			}
		}
		catch (IOException ioe)
		{
			new AppliException(ioe).process();
		}
		for (String key : System.getProperties().stringPropertyNames())
		{
			if (key.startsWith(PROPERTY_PREFIX))
				p.setProperty(key.substring(PROPERTY_PREFIX.length()), System.getProperty(key));
		}
		return p;
	}

	/**
	 * Ouvre les ports configures ; un port qui ne peut etre ouvert est signale et laisse ferme.
	 */
	public void start()
	{
		int port = getInt("portControl", 4444);
		if (port >= 0)
		{
			try
			{
				controlServer = new ServerSocket(port);
				startDaemon("ControlServer", new Runnable() {
					public void run()
					{
						acceptControlClients();
					}
				});
			}
			catch (IOException ioe)
			{
				new AppliException(ioe, "port de controle " + port).process();
			}
		}
		startDataServer("portData", 4445, dataVector);
		startDataServer("portDataRaw", 4446, dataRawVector);
		startDataServer("portDataPositionning", 4447, dataPositionningVector);
		startDataServer("portDataTreat", 4448, dataTreatVector);
	}

	private void acceptControlClients()
	{
		while (!controlServer.isClosed())
		{
			try
			{
				Socket s = controlServer.accept();
				final ControleThread ct = new ControleThread(s, this);
				controlClients.add(ct);
				Trace.logDetail("client de controle connecte : " + s.getRemoteSocketAddress());
				startDaemon("ControleThread " + s.getRemoteSocketAddress(), ct);
			}
			catch (IOException ioe)
			{
				if (!controlServer.isClosed())
					new AppliException(ioe).process();
			}
		}
	}

	private void startDataServer(String key, int defaultPort, final Vector<SocketChannel> clients)
	{
		int port = getInt(key, defaultPort);
		if (port < 0)
			return;
		try
		{
			final ServerSocketChannel server = ServerSocketChannel.open();
			server.socket().bind(new InetSocketAddress(port));
			startDaemon("DataServer " + key, new Runnable() {
				public void run()
				{
					while (server.isOpen())
					{
						try
						{
							SocketChannel sc = server.accept();
							sc.configureBlocking(true);
							sc.socket().setTcpNoDelay(true);
							clients.add(sc);
							Trace.logDetail("client de donnees connecte (" + key + ") : " + sc.socket().getRemoteSocketAddress());
						}
						catch (IOException ioe)
						{
							if (server.isOpen())
								new AppliException(ioe).process();
						}
					}
				}
			});
		}
		catch (IOException ioe)
		{
			new AppliException(ioe, "port de donnees " + port).process();
		}
	}

	private static void startDaemon(String name, Runnable r)
	{
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	/** retire un client d'un flux de donnees et ferme sa liaison */
	static void remove(Vector<SocketChannel> clients, SocketChannel s)
	{
		if (clients.remove(s))
		{
			try
			{
				s.close();
			}
			catch (IOException ioe)
			{
				Trace.logDetail("fermeture du client de donnees : " + ioe.getMessage());
			}
		}
	}

	/** un client de controle a ferme sa liaison */
	void controlClientClosed(ControleThread ct)
	{
		controlClients.remove(ct);
	}

	/** @return le nombre de clients de controle connectes */
	public int getNbClientControl()
	{
		return controlClients.size();
	}

	/** @return le port de controle ouvert, -1 s'il ne l'est pas */
	public int getControlPort()
	{
		return controlServer == null ? -1 : controlServer.getLocalPort();
	}

	/** @return le mode de dialogue configure des clients de controle */
	public IRemoteAction.DialogMode getDialogMode()
	{
		String m = config.getProperty("dialogMode", "STANDARD").trim();
		return "SECURE".equalsIgnoreCase(m) ? IRemoteAction.DialogMode.SECURE : IRemoteAction.DialogMode.STANDARD;
	}

	public boolean isSaveAcqui()
	{
		return getBoolean("saveAcqui", true);
	}

	public boolean isVisuAcqui()
	{
		return getBoolean("visuAcqui", true);
	}

	public boolean isInhibeTraceError()
	{
		return getBoolean("inhibeTraceError", false);
	}

	Vector<SocketChannel> getDataVector()
	{
		return dataVector;
	}

	Vector<SocketChannel> getDataRawVector()
	{
		return dataRawVector;
	}

	Vector<SocketChannel> getDataPositionningVector()
	{
		return dataPositionningVector;
	}

	Vector<SocketChannel> getDataTreatVector()
	{
		return dataTreatVector;
	}

	private int getInt(String key, int def)
	{
		String v = config.getProperty(key);
		if (v == null)
			return def;
		try
		{
			return Integer.parseInt(v.trim());
		}
		catch (NumberFormatException nfe)
		{
			new AppliException(nfe, key + " : " + v).process();
			return def;
		}
	}

	private boolean getBoolean(String key, boolean def)
	{
		String v = config.getProperty(key);
		return v == null ? def : Boolean.parseBoolean(v.trim());
	}
}
