package fr.callarex.plugins.acquisitionserversocketplugin;

import java.nio.channels.SocketChannel;
import java.util.Vector;

import fr.ralbetor.application.plugin.GenericPlugin;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;

/**
 * Plug-in de pilotage a distance de l'acquisition par sockets : un client de controle envoie des
 * actions (RemoteActionManager), des clients de donnees recoivent les donnees acquises.
 * <p>Le plug-in est charge par PluginsSupport (jar du repertoire des plugins declarant cette
 * classe dans META-INF/services/fr.ralbetor.application.plugin.GenericPlugin) ; il ouvre ses ports
 * des sa creation (voir {@link AcquisitionServerSocketRoot}).</p>
 */
public class AcquisitionServerSocketPlugin implements GenericPlugin, AcquisitionControlePlugin
{
	private final AcquisitionServerSocketRoot root;
	private InformateurControlePlugin informateur;

	public AcquisitionServerSocketPlugin()
	{
		root = new AcquisitionServerSocketRoot(AcquisitionServerSocketRoot.readConfiguration());
		root.start();
	}

	/** @return les serveurs du plug-in et leurs clients */
	public AcquisitionServerSocketRoot getRoot()
	{
		return root;
	}

	public String getName()
	{
		return "AcquisitionServerSocketPlugin";
	}

	public boolean getSaveAcqui()
	{
		return root.isSaveAcqui();
	}

	public boolean getVisuAcqui()
	{
		return root.isVisuAcqui();
	}

	public boolean hasOneConnection()
	{
		return root.getNbClientControl() > 0 || !root.getDataVector().isEmpty() || !root.getDataRawVector().isEmpty()
				|| !root.getDataPositionningVector().isEmpty() || !root.getDataTreatVector().isEmpty();
	}

	public boolean inhibetraceError()
	{
		return root.isInhibeTraceError();
	}

	public Vector<SocketChannel> getSocketChannelDataVector()
	{
		return root.getDataVector();
	}

	public Vector<SocketChannel> getSocketChannelDataRawVector()
	{
		return root.getDataRawVector();
	}

	public Vector<SocketChannel> getSocketChannelDataPositionningVector()
	{
		return root.getDataPositionningVector();
	}

	public Vector<SocketChannel> getSocketChannelDataTreatVector()
	{
		return root.getDataTreatVector();
	}

	public void removeSocketDataPositionning(SocketChannel s)
	{
		AcquisitionServerSocketRoot.remove(root.getDataPositionningVector(), s);
	}

	public void removeSocketDataTreat(SocketChannel s)
	{
		AcquisitionServerSocketRoot.remove(root.getDataTreatVector(), s);
	}

	public void setInformateurControlePlugin(InformateurControlePlugin informateur)
	{
		this.informateur = informateur;
	}
}
