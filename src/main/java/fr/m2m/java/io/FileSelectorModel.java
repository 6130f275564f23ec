package fr.m2m.java.io;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Choix d'un fichier modele (reglage enregistre) parmi ceux des catalogues d'une source : le
 * dossier de la configuration ouverte, celui de l'application et celui de Windows. Un modele
 * est un fichier catalogue + prefixe + nom + extension. La source (ISourceSelectorModel) dit ou
 * sont les catalogues et fait le travail quand un modele est choisi, cree ou supprime.
 */
public class FileSelectorModel {

	/**
	 * Source des modeles : catalogues, prefixe et extension des fichiers, et actions sur un
	 * changement de modele.
	 */
	public interface ISourceSelectorModel {

		/** Catalogue d'ou vient un modele. */
		enum TypePath {
			Undefined, Configuration, Application, Windows
		}

		/** @return sous-dossier des modeles dans chaque catalogue */
		String getPrefixModelFile();

		/** @return extension des fichiers modeles */
		String getExtention();

		/** @return dossier de la configuration ouverte, null sans configuration */
		String getCatalogModelConfigurationPath();

		/** @return dossier de l'application */
		String getCatalogModelApplicationPath();

		/** @return dossier Windows */
		String getCatalogModelWindowsPath();

		/** @return modele propose par defaut a la creation, ou null */
		InfoModel getDefaultModel(FileSelectorModel owner);

		/** Le modele choisi passe de currentSelection a newSelection (l'un ou l'autre peut etre null). */
		void actionSelectModel(InfoModel newSelection, InfoModel currentSelection);

		/**
		 * Cree le fichier du modele newSelection ; runWhenFinished est lance une fois le fichier
		 * ecrit et rend newSelection choisi.
		 */
		void actionCreateModelAndSelect(InfoModel newSelection, InfoModel currentSelection, Runnable runWhenFinished);

		/** Supprime le fichier du modele. */
		void actionDeleteModel(InfoModel currentSelection);
	}

	/**
	 * Un fichier modele.
	 */
	public static class InfoModel {
		private final String catalogPath;
		private final String prefix;
		private final String shortFileName;
		private final String extension;

		InfoModel(String catalogPath, String prefix, String shortFileName, String extension) {
			this.catalogPath = catalogPath;
			this.prefix = prefix;
			this.shortFileName = shortFileName;
			this.extension = extension;
		}

		/** @return chemin complet du fichier */
		public String getFullPathFile() {
			return catalogPath + prefix + shortFileName + extension;
		}

		/** @return nom du modele (nom du fichier sans dossier ni extension) */
		public String getShortFileName() {
			return shortFileName;
		}

		public boolean equals(Object o) {
			return (o instanceof InfoModel) && ((InfoModel) o).getFullPathFile().equals(getFullPathFile());
		}

		public int hashCode() {
			return getFullPathFile().hashCode();
		}

		public String toString() {
			return shortFileName;
		}
	}

	/**
	 * La source, avec des chemins mis en forme : separateurs '/', dossiers termines par '/'.
	 */
	public static class SourceNormalized {
		private final ISourceSelectorModel source;

		SourceNormalized(ISourceSelectorModel source) {
			this.source = source;
		}

		public String getPrefixModelFile() {
			String p = source.getPrefixModelFile();
			if (p == null || p.length() == 0) {
				return "";
			}
			return normalizeDir(p);
		}

		public String getExtention() {
			String e = source.getExtention();
			return (e == null) ? "" : e;
		}

		public String getCatalogModelConfigurationPath() {
			return normalizeDir(source.getCatalogModelConfigurationPath());
		}

		public String getCatalogModelApplicationPath() {
			return normalizeDir(source.getCatalogModelApplicationPath());
		}

		public String getCatalogModelWindowsPath() {
			return normalizeDir(source.getCatalogModelWindowsPath());
		}

		/** @return catalogue du type donne, null pour Undefined ou un catalogue absent */
		public String getCatalogPath(ISourceSelectorModel.TypePath type) {
			switch (type) {
			case Configuration:
				return getCatalogModelConfigurationPath();
			case Application:
				return getCatalogModelApplicationPath();
			case Windows:
				return getCatalogModelWindowsPath();
			default:
				return null;
			}
		}

		/** @return catalogue qui contient le fichier, Undefined s'il n'est dans aucun */
		public ISourceSelectorModel.TypePath getTypePath(String fullPathFile) {
			if (fullPathFile == null) {
				return ISourceSelectorModel.TypePath.Undefined;
			}
			String dir = parentDir(normalize(fullPathFile));
			for (ISourceSelectorModel.TypePath t : ISourceSelectorModel.TypePath.values()) {
				String c = getCatalogPath(t);
				if (c != null && dir.equals(c + getPrefixModelFile())) {
					return t;
				}
			}
			return ISourceSelectorModel.TypePath.Undefined;
		}

		/** @return nom du fichier sans dossier ni extension des modeles */
		public String getShortFileName(String fullPathFile) {
			if (fullPathFile == null) {
				return null;
			}
			String n = normalize(fullPathFile);
			n = n.substring(n.lastIndexOf('/') + 1);
			String ext = getExtention();
			if (ext.length() > 0 && n.endsWith(ext)) {
				n = n.substring(0, n.length() - ext.length());
			}
			return n;
		}

		/**
		 * @param type nom d'un TypePath
		 * @return chemin complet du modele de ce nom dans ce catalogue, ou null si le type est
		 *         inconnu, le catalogue absent ou le fichier inexistant
		 */
		public String tryGetModelConfigurationFullTypePath(String type, String shortName) {
			if (type == null || shortName == null) {
				return null;
			}
			ISourceSelectorModel.TypePath t;
			try {
				t = ISourceSelectorModel.TypePath.valueOf(type);
			} catch (IllegalArgumentException e) {
				return null;
			}
			String c = getCatalogPath(t);
			if (c == null) {
				return null;
			}
			String f = c + getPrefixModelFile() + shortName + getExtention();
			return new File(f).isFile() ? f : null;
		}

		static String normalize(String path) {
			return path.replace('\\', '/');
		}

		static String normalizeDir(String path) {
			if (path == null) {
				return null;
			}
			String p = normalize(path);
			return p.endsWith("/") ? p : p + "/";
		}

		static String parentDir(String normalizedPath) {
			return normalizedPath.substring(0, normalizedPath.lastIndexOf('/') + 1);
		}
	}

	private final ISourceSelectorModel source;
	private final SourceNormalized sourceNormalized;
	private InfoModel[] models = null;
	private InfoModel selected = null;
	private final List<WeakReference<Editor>> editors = new ArrayList<WeakReference<Editor>>();

	public FileSelectorModel(ISourceSelectorModel source) {
		this.source = source;
		this.sourceNormalized = new SourceNormalized(source);
	}

	public SourceNormalized getSourceNormalised() {
		return sourceNormalized;
	}

	/**
	 * Decrit un modele ; le dossier du modele est cree s'il n'existe pas, pour que le fichier
	 * puisse y etre ecrit.
	 *
	 * @return le modele, ou null sans catalogue
	 */
	public InfoModel createInfoModel(String catalogPath, String prefix, String shortFileName, String extension) {
		if (catalogPath == null || shortFileName == null) {
			return null;
		}
		String c = SourceNormalized.normalizeDir(catalogPath);
		String p = (prefix == null || prefix.length() == 0) ? "" : SourceNormalized.normalizeDir(prefix);
		InfoModel im = new InfoModel(c, p, shortFileName, extension == null ? "" : extension);
		new File(c + p).mkdirs();
		return im;
	}

	/**
	 * Relit la liste des fichiers modeles des catalogues ; le modele choisi reste choisi s'il est
	 * toujours la.
	 */
	public synchronized void updateModels() {
		List<InfoModel> list = new ArrayList<InfoModel>();
		String prefix = sourceNormalized.getPrefixModelFile();
		final String ext = sourceNormalized.getExtention();
		for (ISourceSelectorModel.TypePath t : new ISourceSelectorModel.TypePath[] {
				ISourceSelectorModel.TypePath.Configuration, ISourceSelectorModel.TypePath.Application,
				ISourceSelectorModel.TypePath.Windows}) {
			String c = sourceNormalized.getCatalogPath(t);
			if (c == null) {
				continue;
			}
			File[] files = new File(c + prefix).listFiles();
			if (files == null) {
				continue;
			}
			Arrays.sort(files);
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(ext)) {
					String n = f.getName().substring(0, f.getName().length() - ext.length());
					InfoModel im = new InfoModel(c, prefix, n, ext);
					if (!list.contains(im)) {
						list.add(im);
					}
				}
			}
		}
		models = list.toArray(new InfoModel[list.size()]);
		if (selected != null && !list.contains(selected)) {
			selected = null;
		}
		refreshEditors();
	}

	/**
	 * @return les modeles trouves (lus au premier appel, puis a chaque updateModels)
	 */
	public synchronized InfoModel[] getModels() {
		if (models == null) {
			updateModels();
		}
		return models.clone();
	}

	/**
	 * @return le modele choisi, ou null
	 */
	public synchronized InfoModel getModelSelected() {
		return selected;
	}

	/**
	 * Choisit le modele de ce fichier et le dit a la source (actionSelectModel). null enleve le
	 * choix.
	 *
	 * @return faux si le fichier n'est pas un des modeles
	 */
	public boolean setSelectionFullFire(String fullPathFile) {
		InfoModel im = null;
		if (fullPathFile != null) {
			im = find(fullPathFile);
			if (im == null) {
				return false;
			}
		}
		fireActionSelectModel(im);
		return true;
	}

	/**
	 * Choisit le modele de ce fichier sans rien dire a la source (seul l'affichage suit) ; un
	 * fichier qui n'est pas un modele, ou null, enleve le choix.
	 */
	public void setSelectionOnlyForIhm(String fullPathFile) {
		InfoModel im = (fullPathFile == null) ? null : find(fullPathFile);
		synchronized (this) {
			selected = im;
		}
		refreshEditors();
	}

	/**
	 * Choisit ce modele (null : aucun) et le dit a la source, avec le modele choisi avant.
	 */
	public void fireActionSelectModel(InfoModel newSelection) {
		InfoModel old;
		synchronized (this) {
			old = selected;
			selected = newSelection;
		}
		refreshEditors();
		source.actionSelectModel(newSelection, old);
	}

	/**
	 * A appeler quand des fichiers modeles ont change : relit la liste.
	 */
	public void fireActionListModelChanged() {
		updateModels();
	}

	private synchronized InfoModel find(String fullPathFile) {
		String f = SourceNormalized.normalize(fullPathFile);
		for (InfoModel im : getModels()) {
			if (im.getFullPathFile().equals(f)) {
				return im;
			}
		}
		updateModels();
		for (InfoModel im : models) {
			if (im.getFullPathFile().equals(f)) {
				return im;
			}
		}
		return null;
	}

	/**
	 * Cree le modele de ce nom dans le catalogue de l'application ; la source ecrit le fichier
	 * puis le modele devient le modele choisi.
	 */
	protected void createModel(String shortFileName) {
		final InfoModel im = createInfoModel(sourceNormalized.getCatalogModelApplicationPath(),
				sourceNormalized.getPrefixModelFile(), shortFileName, sourceNormalized.getExtention());
		if (im == null) {
			return;
		}
		InfoModel old = getModelSelected();
		source.actionCreateModelAndSelect(im, old, new Runnable() {
			public void run() {
				updateModels();
				setSelectionOnlyForIhm(im.getFullPathFile());
			}
		});
	}

	/**
	 * Supprime le modele choisi (la source efface le fichier), puis relit la liste.
	 */
	protected void deleteModel() {
		InfoModel im;
		synchronized (this) {
			im = selected;
			selected = null;
		}
		if (im != null) {
			source.actionDeleteModel(im);
		}
		updateModels();
	}

	/**
	 * @return un nouvel editeur : la liste des modeles, et les boutons de creation et de
	 *         suppression
	 */
	public JComponent getComponentEditor() {
		Editor e = new Editor();
		synchronized (editors) {
			editors.add(new WeakReference<Editor>(e));
		}
		e.refresh();
		return e;
	}

	private void refreshEditors() {
		final List<Editor> list = new ArrayList<Editor>();
		synchronized (editors) {
			for (Iterator<WeakReference<Editor>> it = editors.iterator(); it.hasNext();) {
				Editor e = it.next().get();
				if (e == null) {
					it.remove();
				} else {
					list.add(e);
				}
			}
		}
		if (list.isEmpty()) {
			return;
		}
		Runnable r = new Runnable() {
			public void run() {
				for (Editor e : list) {
					e.refresh();
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	private static final String NONE = " ";

	/** Editeur : liste deroulante des modeles, boutons Nouveau et Supprimer. */
	private class Editor extends JPanel {
		private static final long serialVersionUID = 1L;
		private final DefaultComboBoxModel<Object> comboModel = new DefaultComboBoxModel<Object>();
		private final JComboBox<Object> combo = new JComboBox<Object>(comboModel);
		private final JButton buttonDelete = new JButton("Delete");
		private boolean refreshing = false;

		Editor() {
			super(new BorderLayout());
			add(combo, BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			JButton buttonNew = new JButton("New...");
			buttons.add(buttonNew);
			buttons.add(buttonDelete);
			add(buttons, BorderLayout.EAST);
			combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (refreshing) {
						return;
					}
					Object o = combo.getSelectedItem();
					InfoModel im = (o instanceof InfoModel) ? (InfoModel) o : null;
					if (im == null ? getModelSelected() != null : !im.equals(getModelSelected())) {
						fireActionSelectModel(im);
					}
				}
			});
			buttonNew.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					InfoModel def = source.getDefaultModel(FileSelectorModel.this);
					String n = (String) JOptionPane.showInputDialog(Editor.this, "Name", "New", JOptionPane.QUESTION_MESSAGE,
							null, null, def == null ? "" : def.getShortFileName());
					if (n != null && n.trim().length() > 0) {
						createModel(n.trim());
					}
				}
			});
			buttonDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					InfoModel im = getModelSelected();
					if (im == null) {
						return;
					}
					if (JOptionPane.showConfirmDialog(Editor.this, "Delete " + im.getShortFileName() + " ?", "Delete",
							JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
						deleteModel();
					}
				}
			});
		}

		void refresh() {
			refreshing = true;
			try {
				comboModel.removeAllElements();
				comboModel.addElement(NONE);
				for (InfoModel im : getModels()) {
					comboModel.addElement(im);
				}
				InfoModel sel = getModelSelected();
				comboModel.setSelectedItem(sel == null ? NONE : sel);
				buttonDelete.setEnabled(isEnabled() && sel != null);
			} finally {
				refreshing = false;
			}
		}

		public void setEnabled(boolean b) {
			super.setEnabled(b);
			for (Component c : getComponents()) {
				c.setEnabled(b);
				// les boutons Nouveau et Supprimer sont dans un panneau
				if (c instanceof JPanel) {
					for (Component bouton : ((JPanel) c).getComponents()) {
						bouton.setEnabled(b);
					}
				}
			}
			buttonDelete.setEnabled(b && getModelSelected() != null);
		}
	}
}
