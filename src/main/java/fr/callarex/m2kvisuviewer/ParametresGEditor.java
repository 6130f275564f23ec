package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.adaptiveprocessingeditor.AdaptiveProcessingEditor;
import fr.m2m.panels.DndDivisiblePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Editeur des parametres generaux d'un reglage : les onglets des parametres (signal, salves,
 * sonde, sabot, portes, DAC, emission, vitesse, codeurs, zone de controle, traitements, unites)
 * suivis des onglets supplementaires (plugins, traitements adaptatifs, filtres...), et l'ecran des
 * vues du reglage (un DndDivisiblePanel partage par tous les editeurs : {@link #panelUnplugable}).
 * <p>Les composants sont branches sur le bus par le SwingPlugger du bean edite
 * (ParametresGeneraux.getComponentEditor) ; les vues de l'ecran le sont par
 * {@link #plugInfobus()}. load / save (M2mJPanel) gardent ses parametres de visualisation.</p>
 * <p>L'ecran par defaut d'un type de vue est lu dans le repertoire des constantes :
 * DEFAULT_VIEWER_DIR/&lt;nom du type&gt;&lt;viewerSuffixe&gt;.xml (fichier DXMLEncoder d'un
 * DndDivisiblePanel).</p>
 */
public class ParametresGEditor extends M2mJPanel implements ConsumerContainer
{
	private static final long serialVersionUID = 1L;

	static final DresourceBundle res = DresourceBundle.getBundle(ParametresGEditor.class);

	/** repertoire (dans celui des constantes) des ecrans de vues par defaut */
	public static final String DEFAULT_VIEWER_DIR = "defaultAcqViewers";

	/**
	 * Conteneur de l'ecran des vues du reglage (un DndDivisiblePanel en premier composant), partage
	 * par les editeurs qui l'affichent tour a tour (voir PocketEditor).
	 */
	public static final JPanel panelUnplugable = new JPanel(new BorderLayout());

	static
	{
		panelUnplugable.add(new DndDivisiblePanel(), BorderLayout.CENTER);
	}

	/**
	 * Types de vues par defaut d'un reglage, selon ses rafales (voir RafaleEx.getViewTypeDefault).
	 */
	public enum ViewType
	{
		ViewShotCorrected("defaultFileDisplay_shotCor"),
		ViewShotBasic("defaultFileDisplay_shotBase"),
		ViewSequenceCorrected("defaultFileDisplay_seqCor"),
		ViewSequenceBasic("defaultFileDisplay_seqBase"),
		ViewTFM("defaultFileDisplay_TFM"),
		/** les rafales n'ont pas le meme type de vue */
		MultiRaf("no_file");

		private final String fileViewName;

		private ViewType(String fileViewName)
		{
			this.fileViewName = fileViewName;
		}

		/** @return le nom (sans suffixe ni extension) du fichier de l'ecran par defaut */
		public String getDefaultFileViewName()
		{
			return fileViewName;
		}
	}

	private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
	private final JSplitPane split;
	private final JPanel viewsContainer = new JPanel(new BorderLayout());
	/** onglets supplementaires */
	private final ArrayList<Component> sups = new ArrayList<Component>();
	private final BurstEditor burstEditor;
	private final PorteEditor porteEditor;
	private final IbJComboBox comboDevice = new IbJComboBox();
	/** groupes d'unites et leur unite courante : la table des unites des parametres (ParametreEx) */
	private final IbJtable unitsTable = new IbJtable();
	private final ViewTypeCA viewTypeCA = new ViewTypeCA();
	private DndDivisiblePanel pluggedPanel;

	public ParametresGEditor()
	{
		setLayout(new BorderLayout());
		// identifiant des parametres de visualisation de l'editeur (load / save de M2mJPanel)
		panelId = "ParametresGEditor";
		burstEditor = new BurstEditor();
		porteEditor = new PorteEditor();

		SignalControlEditor signal = new SignalControlEditor();
		signal.create();
		addTab("signal", signal);
		addTab("burst", burstEditor);
		addTab("probe", new ProbeEditor());
		addTab("wedge", new WedgeEditor());
		addTab("gates", porteEditor);
		addTab("dac", new DacEditor());
		addTab("emission", new EmetteurProgEditor());
		addTab("speed", new SpeedCalibrationEditor());
		JPanel meca = new JPanel(new BorderLayout());
		meca.add(new CodeurEditor(), BorderLayout.CENTER);
		meca.add(new MechanismEditor(), BorderLayout.SOUTH);
		addTab("coders", meca);
		addTab("controlArea", new ControlAreaEditor(new StockageEditor(), res.getString("controlArea")));
		TreatmentEditor treatment = new TreatmentEditor();
		tabs.addTab(treatment.getEditorName(), treatment.getIcon(), treatment);
		unitsTable.setTrierTable(true);
		unitsTable.setDataItemName("/$PARAMETRE/unitTableModel");
		addTab("units", new JScrollPane(unitsTable));

		JPanel top = new JPanel(new BorderLayout());
		JPanel device = new JPanel(new FlowLayout(FlowLayout.LEFT));
		device.add(new JLabel(res.getString("device")));
		comboDevice.setDataItemName("/$ControleCour/deviceName");
		device.add(comboDevice);
		top.add(device, BorderLayout.NORTH);
		top.add(tabs, BorderLayout.CENTER);

		viewTypeCA.setDataItemName("/$ControleZoneCour/viewTypeDefault");
		split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, viewsContainer);
		split.setOneTouchExpandable(true);
		add(split, BorderLayout.CENTER);
		installPanelUnplugable();
	}

	private void addTab(String key, Component c)
	{
		tabs.addTab(res.getString(key), c);
	}

	public Object[] getVisitable()
	{
		return new Object[] { viewTypeCA };
	}

	/** installe l'ecran partage des vues dans cet editeur */
	private void installPanelUnplugable()
	{
		viewsContainer.add(panelUnplugable, BorderLayout.CENTER);
		viewsContainer.revalidate();
	}

	/** @return l'ecran des vues du reglage */
	public DndDivisiblePanel getDndDivisiblePanel()
	{
		return (DndDivisiblePanel) panelUnplugable.getComponent(0);
	}

	/** remplace l'ecran des vues (l'ancien est detruit) */
	private static void setDndDivisiblePanel(DndDivisiblePanel dn)
	{
		DndDivisiblePanel old = (DndDivisiblePanel) panelUnplugable.getComponent(0);
		if (old == dn)
			return;
		old.destroy();
		panelUnplugable.removeAll();
		panelUnplugable.add(dn, BorderLayout.CENTER);
		panelUnplugable.revalidate();
		panelUnplugable.repaint();
	}

	/** @return l'onglet des salves */
	public BurstEditor getBurstEditor()
	{
		return burstEditor;
	}

	/** @return la table d'edition des portes */
	public DJTable getTableEditionPorte()
	{
		return porteEditor.getTableEditionPorte();
	}

	/** ajoute un onglet supplementaire */
	public void addSup(String name, Component c)
	{
		sups.add(c);
		tabs.addTab(name, c);
	}

	/** ajoute un onglet supplementaire avec son icone */
	public void addSupIcon(String name, Component c, Icon icon)
	{
		sups.add(c);
		tabs.addTab(name, icon, c);
	}

	/** retire les onglets supplementaires */
	public void removeAllSup()
	{
		for (Component c : sups)
			tabs.remove(c);
		sups.clear();
	}

	/** @return un nouvel editeur des filtres FIR (a ajouter en onglet supplementaire) */
	public FiltresFirEditor createFiltrePanel()
	{
		return new FiltresFirEditor();
	}

	/** @return un nouvel editeur des traitements adaptatifs (a ajouter en onglet supplementaire) */
	public AdaptiveProcessingEditor createProcessingEditor()
	{
		return new AdaptiveProcessingEditor();
	}

	/** active ou non le choix de l'appareil */
	public void setComboDeviceEnabled(boolean enabled)
	{
		comboDevice.setEnabled(enabled);
	}

	/** reinstalle l'ecran partage des vues (pris par un autre editeur) et branche ses vues */
	public void updatePanelAndPlugInfobus()
	{
		installPanelUnplugable();
		try
		{
			plugInfobus();
		}
		catch (AppliException e)
		{
			e.process();
		}
	}

	/** branche les vues de l'ecran sur le bus */
	public void plugInfobus() throws AppliException
	{
		if (pluggedPanel != null)
			return;
		pluggedPanel = getDndDivisiblePanel();
		pluggedPanel.plugMainContainer();
	}

	/** debranche les vues de l'ecran */
	public void unplugInfobus()
	{
		if (pluggedPanel == null)
			return;
		try
		{
			pluggedPanel.unplugMainContainer();
		}
		catch (AppliException e)
		{
			e.process();
		}
		finally
		{
			pluggedPanel = null;
		}
	}

	/** range la table des unites par nom de groupe */
	public void sortTableUnits()
	{
		if (unitsTable.getModel() instanceof TableSorter)
			((TableSorter) unitsTable.getModel()).sortByColumn(0);
	}

	/**
	 * Enregistre l'ecran des vues (DXMLEncoder).
	 * @param file fichier de l'ecran
	 */
	public void saveDisplayFileXml(File file) throws AppliException
	{
		DXMLEncoder.createXMLFromObject(file, getDndDivisiblePanel());
	}

	/**
	 * Ouvre un ecran des vues enregistre et branche ses vues.
	 * @param file fichier de l'ecran
	 */
	public void openDisplayFileXml(DFile file) throws AppliException
	{
		unplugInfobus();
		try
		{
			readDndDivisiblePanel(file);
		}
		finally
		{
			plugInfobus();
		}
	}

	/**
	 * Lit un ecran des vues et l'installe comme ecran des vues du reglage.
	 * @param file fichier de l'ecran (DXMLEncoder d'un DndDivisiblePanel)
	 * @return l'ecran lu, null si le fichier n'existe pas ou n'est pas un ecran
	 */
	public static DndDivisiblePanel readDndDivisiblePanel(DFile file) throws AppliException
	{
		if (file == null || !file.exists())
			return null;
		Object root = DXMLDecoder.createObjectFromXMLFile(file);
		if (!(root instanceof DndDivisiblePanel))
			return null;
		DndDivisiblePanel dn = (DndDivisiblePanel) root;
		setDndDivisiblePanel(dn);
		return dn;
	}

	/** @return le fichier de l'ecran par defaut d'un type de vue */
	static File getDefaultDisplayFile(ViewType type)
	{
		return new File(ApplicationServeur.getAppliConstDir() + "/" + DEFAULT_VIEWER_DIR + "/"
				+ type.getDefaultFileViewName() + res.getString("viewerSuffixe") + ".xml");
	}

	/** ouvre l'ecran par defaut du type de vue du reglage quand il change */
	private class ViewTypeCA extends IbImmConsumerAdapter
	{
		private ViewType last;

		public void itemAvailable(Object itemCour, Object lastItem)
		{
			super.itemAvailable(itemCour, lastItem);
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour)
		{
			Object v = getDataItemValue();
			if (!(v instanceof ViewType) || v == last || v == ViewType.MultiRaf)
				return;
			last = (ViewType) v;
			File f = getDefaultDisplayFile(last);
			if (!f.exists())
				return;
			try
			{
				openDisplayFileXml(new DFile(f.getPath()));
			}
			catch (AppliException e)
			{
				e.process();
			}
		}
	}
}
