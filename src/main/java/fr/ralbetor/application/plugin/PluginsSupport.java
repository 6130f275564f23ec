package fr.ralbetor.application.plugin;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Chargement et acces aux plugins de l'application.<br>
 * Les plugins sont cherches dans les jars du repertoire des plugins et de ses sous-repertoires
 * directs (un sous-repertoire par plugin) ; chaque jar declare ses classes de plugin par le
 * fichier <code>META-INF/services/fr.ralbetor.application.plugin.GenericPlugin</code>.
 * {@link #start()} cree une instance de chaque plugin declare ; un plugin qui ne peut pas etre
 * cree est signale et ignore. Les plugins sont ensuite demandes par service :
 * {@link #getService(Class)}.
 */
public class PluginsSupport {

	static DresourceBundle res = DresourceBundle.getBundle(PluginsSupport.class);

	private final String pluginsDir;
	private URLClassLoader classLoader;
	private final List<GenericPlugin> plugins = new ArrayList<GenericPlugin>();

	/**
	 * @param pluginsDir repertoire des plugins (null : aucun plugin)
	 */
	public PluginsSupport(String pluginsDir) {
		this.pluginsDir = pluginsDir;
	}

	/**
	 * Charge et cree les plugins (une seule fois).
	 */
	public synchronized void start() {
		if (classLoader != null)
			return;
		URL[] urls = getJarUrls();
		classLoader = new URLClassLoader(urls, PluginsSupport.class.getClassLoader());
		Iterator<GenericPlugin> it = ServiceLoader.load(GenericPlugin.class, classLoader).iterator();
		while (true) {
			try {
				if (!it.hasNext())
					break;
				GenericPlugin p = it.next();
				plugins.add(p);
				Trace.logDetail(res.getString("pluginCharge") + p.getName());
			} catch (ServiceConfigurationError sce) {
				new AppliException(sce, res.getString("pluginNonCharge") + sce.getMessage()).process();
			}
		}
	}

	/**
	 * @return le chargeur de classes des plugins (null avant start())
	 */
	public ClassLoader getClassLoader() {
		return classLoader;
	}

	/**
	 * @param service interface du service demande
	 * @return les plugins qui rendent ce service, dans l'ordre de chargement, ou null si aucun
	 */
	public synchronized GenericPlugin[] getService(Class service) {
		List<GenericPlugin> l = new ArrayList<GenericPlugin>();
		for (GenericPlugin p : plugins)
			if (service.isInstance(p))
				l.add(p);
		if (l.isEmpty())
			return null;
		return l.toArray(new GenericPlugin[l.size()]);
	}

	private URL[] getJarUrls() {
		List<URL> urls = new ArrayList<URL>();
		if (pluginsDir == null)
			return new URL[0];
		File dir = new File(pluginsDir);
		if (!dir.isDirectory()) {
			Trace.logDetail(res.getString("pasDeRepertoire") + dir.getAbsolutePath());
			return new URL[0];
		}
		addJars(dir, urls);
		File[] sousReps = dir.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory();
			}
		});
		if (sousReps != null) {
			Arrays.sort(sousReps);
			for (File f : sousReps)
				addJars(f, urls);
		}
		return urls.toArray(new URL[urls.size()]);
	}

	private static void addJars(File dir, List<URL> urls) {
		File[] jars = dir.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.isFile() && f.getName().toLowerCase().endsWith(".jar");
			}
		});
		if (jars == null)
			return;
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				urls.add(jar.toURI().toURL());
			} catch (MalformedURLException e) {
				new AppliException(e).process();
			}
		}
	}
}
