package fr.ralbetor.application.main;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerFile;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Applet dont le modele est decrit par un fichier XML (description de l'interface).<br>
 * {@link #init(String, String)} lit le fichier par XmlReader et garde l'objet racine
 * ({@link #getRoot()}), publie ses donnees s'il en produit, charge les plugins, construit la
 * fenetre principale (en mode autonome) et l'interface ({@link #initSwing()}).<br>
 * Les sous-classes completent les etapes par {@link #initBundle()}, {@link #finLectureXml()},
 * {@link #initSwing()}, {@link #addStatus()}, {@link #finInit()}, et a la fin par
 * {@link #doDestroy()} et {@link #doUnloadXml()}.
 */
public class XMLApplet extends DefautApplet implements Application, WindowListener {

	static DresourceBundle res = DresourceBundle.getBundle(XMLApplet.class);

	/** couleur de fond generale des panneaux de l'application */
	public static Color backGroundGeneral = Color.white;

	/** vrai si l'applet est lancee comme application (dans sa propre fenetre) */
	protected boolean isStandalone = false;

	/** ecouteur de traces qui ecrit le fichier de log (voir setNameFichierLog) */
	protected DefaultTraceListenerFile traceFileListener = null;

	private transient Object root = null;
	private String[] args = null;
	private String mainFrameName = null;
	private String nameDeLIconApplication = null;
	private boolean frameVisibleAuDepart = true;
	private transient JFrame frame = null;
	private transient PluginsSupport pluginsSupport = null;
	private final Properties properties = new Properties();

	public XMLApplet() {
		super();
	}

	// ------------------------------------------------------------------ parametres

	/**
	 * Memorise les arguments de la ligne de commande et les options qui en dependent
	 * (simulation, debug, memory) dans ApplicationServeur.
	 */
	public void setArgs(String[] args) {
		this.args = args;
		ApplicationServeur.setArgs(args);
		ApplicationServeur.setFlagSimulation(args);
		ApplicationServeur.setFlagDebug(args);
		ApplicationServeur.setFlagMemory(args);
	}

	public String[] getArgs() {
		return args;
	}

	/**
	 * Enregistre l'application courante aupres d'ApplicationServeur.
	 */
	public void setApplication(Application a) {
		ApplicationServeur.setApplication(a);
	}

	/**
	 * Definit le fichier de log : les traces y sont ecrites a partir de maintenant.
	 */
	public void setNameFichierLog(String fileName) {
		if (traceFileListener == null) {
			traceFileListener = new DefaultTraceListenerFile();
			traceFileListener.setTraceFileName(fileName);
			Trace.addTraceListener(traceFileListener);
		} else {
			traceFileListener.setTraceFileName(fileName);
		}
	}

	/**
	 * Definit le fichier image de l'icone de la fenetre principale.
	 */
	public void setNameDeLIconApplication(String fileName) {
		nameDeLIconApplication = fileName;
		if (frame != null)
			updateIconImage();
	}

	/**
	 * Indique si la fenetre principale est rendue visible a la fin de init (vrai par defaut).
	 */
	public void setFrameVisibleAuDepart(boolean b) {
		frameVisibleAuDepart = b;
	}

	// ------------------------------------------------------------------ initialisation

	/**
	 * Lit le fichier XML de description de l'application et construit l'application.
	 * 
	 * @param name nom de la fenetre principale
	 * @param xmlFile chemin du fichier XML
	 */
	public void init(String name, String xmlFile) throws AppliException {
		mainFrameName = name;
		if (ApplicationServeur.getApplication() == null)
			ApplicationServeur.setApplication(this);
		initBundle();
		// un niveau de trace donne par la propriete systeme prime sur celui fixe par l'application
		Trace.initTracelevel();
		affichePatience(name);
		try {
			root = readXml(xmlFile);
			finLectureXml();
			if (root instanceof ObjDataProducer)
				((ObjDataProducer) root).setDatasAvailable();
			getPluginsSupport();
			if (isStandalone)
				createFrame();
			initSwing();
			addStatus();
			finInit();
		} finally {
			effacePatience();
		}
		if (frame != null) {
			frame.validate();
			if (frameVisibleAuDepart)
				frame.setVisible(true);
		}
	}

	/**
	 * Lecture du fichier XML par XmlReader.
	 * 
	 * @return l'objet racine
	 */
	protected Object readXml(String xmlFile) throws AppliException {
		DFile f = new DFile(xmlFile);
		if (!f.exists())
			throw new AppliException(res.getString("fichierXmlNonTrouve") + f.getAbsolutePath());
		try {
			URL url = f.toURI().toURL();
			Trace.logDetail(res.getString("lectureXml") + url);
			XmlReader xmlReader = new XmlReader(new XmlClassLoader());
			Object o = xmlReader.read(url);
			if (o == null)
				throw new AppliException(res.getString("fichierXmlVide") + f.getAbsolutePath());
			return o;
		} catch (AppliException ae) {
			throw ae;
		} catch (Exception exc) {
			throw new AppliException(exc);
		}
	}

	/** relit les ressources de l'applet (appele au debut de init) */
	public void initBundle() {
		res = DresourceBundle.getBundle(XMLApplet.class);
	}

	/** appele apres la lecture du fichier XML ; ne fait rien ici */
	protected void finLectureXml() throws AppliException {
	}

	/** construit l'interface ; ne fait rien ici */
	protected void initSwing() {
	}

	/** ajoute la barre d'etat ; ne fait rien ici */
	public void addStatus() {
	}

	/** fin de l'initialisation ; ne fait rien ici */
	protected void finInit() {
	}

	private void createFrame() {
		frame = new JFrame(mainFrameName);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(this);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(this, BorderLayout.CENTER);
		updateIconImage();
		Dimension ecran = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setSize(ecran.width * 3 / 4, ecran.height * 3 / 4);
		frame.setLocationRelativeTo(null);
	}

	private void updateIconImage() {
		if (nameDeLIconApplication == null)
			return;
		if (new DFile(nameDeLIconApplication).exists())
			frame.setIconImage(new ImageIcon(nameDeLIconApplication).getImage());
		else
			Trace.logWarn(res.getString("iconeNonTrouvee") + nameDeLIconApplication);
	}

	// ------------------------------------------------------------------ acces

	/** @return l'objet racine lu dans le fichier XML (null avant init) */
	public Object getRoot() {
		return root;
	}

	/** @return la fenetre principale en mode autonome, sinon l'applet */
	public Component getMainComponent() {
		if (frame != null)
			return frame;
		return this;
	}

	public String getMainFrameName() {
		return mainFrameName;
	}

	/**
	 * @return le support des plugins (cree et demarre au premier appel, a partir du repertoire
	 *         des plugins de l'application)
	 */
	public PluginsSupport getPluginsSupport() {
		if (pluginsSupport == null) {
			pluginsSupport = new PluginsSupport(ApplicationServeur.getAppliPluginsDir());
			pluginsSupport.start();
		}
		return pluginsSupport;
	}

	public Properties getProperties() {
		return properties;
	}

	public String getConfigDir() {
		return null;
	}

	public String getConstDir() {
		return null;
	}

	public String getDataDir() {
		return null;
	}

	public String getPluginsDir() {
		return null;
	}

	public String getTmpDir() {
		return null;
	}

	public String getWorkspaceDir() {
		return null;
	}

	// ------------------------------------------------------------------ fin

	/**
	 * Libere l'application : {@link #doDestroy()}, retrait des donnees publiees,
	 * {@link #doUnloadXml()}, fermeture du fichier de log (rouvert a la trace suivante) et de la
	 * fenetre.
	 */
	public void destroy() {
		doDestroy();
		if (root instanceof ObjDataProducer) {
			try {
				((ObjDataProducer) root).revokeDatas();
			} catch (AppliError ae) {
				ae.process();
			}
		}
		doUnloadXml();
		root = null;
		if (traceFileListener != null)
			traceFileListener.close();
		if (frame != null)
			frame.dispose();
	}

	/** appele au debut de destroy ; ne fait rien ici */
	protected void doDestroy() {
	}

	/** appele par destroy apres le retrait des donnees ; ne fait rien ici */
	protected void doUnloadXml() {
	}

	// ------------------------------------------------------------------ WindowListener

	/**
	 * Fermeture de la fenetre principale : l'application est liberee et, en mode autonome, le
	 * programme se termine.
	 */
	public void windowClosing(WindowEvent e) {
		destroy();
		if (isStandalone)
			System.exit(0);
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}
}
