/*
 * Keeps one shared ManagerGradientPaletteEx, read from XML, whose acquisition and setting palettes
 * are mirrored into the application's graphic bag. Reading a new root first takes the old root's
 * palettes out of the bag and revokes its data. It then loads the file, resolves links between
 * palettes of each source and registers each distinct palette name. Registration goes through
 * updateDim, which replaces a dimension named after the palette, and addToPaletteSpecialValue,
 * which fills default special colors, before the palette's table model is added to layer
 * "layerPalette". The static hashmap remembers the graphic object created for each name, so that
 * removal by name can find what to take out of the bag.
 */
package fr.callarex.managergradientpaletteextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.callarex.application.M2k;
import fr.callarex.managergradientpalette.GradientPaletteDefault;
import fr.callarex.managergradientpalette.GradientPaletteSourceAcqui;
import fr.callarex.managergradientpalette.GradientPaletteSourceReglage;
import fr.callarex.managergradientpalette.ManagerGradientPalette;
import fr.callarex.managergradientpalette.ManagergradientpaletteFactory;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Gestion des palettes de couleurs d'acquisition et de reglage et de leur
 * presence dans le GraphicBag
 */

public class ManagerGradientPaletteEx extends ManagerGradientPalette {

	/**
	 * The single loaded manager shared by the static methods; null until a read succeeds, and set
	 * back to null while readManagerGradientPalette replaces it.
	 */
	private static ManagerGradientPaletteEx root = null;
	/**
	 * Palette kinds passed to addToPaletteSpecialValue: a palette whose first dimension id is
	 * "D_amplitude" is treated as amplitude, any other as distance.
	 */
	private final static int PALETTE_AMPLITUDE = 1;
	private final static int PALETTE_DISTANCE = 2;
	/**
	 * Maps a palette name to the GraphicObject the graphic bag returned when it was added; the
	 * entry is replaced when the same name is added again and dropped by
	 * removePaletteToGraphicBag.
	 */
	private static HashMap hashmap = new java.util.HashMap();

	/**
	 * Path used by readManagerGradientPalette when no gradientPalette.xml is found next to the
	 * given path and readDefault is true; nothing here assigns it, so it must be set before the
	 * first lazy load.
	 */
	public static String xmlFileFullPathDefault = null;

	/**
	 * Loads the root from the default file on first use; it can still return null when the default
	 * file does not exist.
	 */
	public static ManagerGradientPaletteEx getRootManagerGradientPalette() throws AppliException, PropertyVetoException {
		if (root == null) {
			readRootManagerGradientPalette(null, true);
		}
		return root;
	}

	/**
	 * Reads a new root through readManagerGradientPalette and registers its palettes in the
	 * graphic bag. A null result, as when nothing was found and readDefault is false, leaves the
	 * current root and bag untouched.
	 */
	public static void readRootManagerGradientPalette(String xmlFileFullPath, boolean readDefault) throws AppliException, PropertyVetoException {

		ManagerGradientPaletteEx newRoot = readManagerGradientPalette(xmlFileFullPath, readDefault, xmlFileFullPathDefault);
		if (newRoot == null) {
			return;
		}
		// readManagerGradientPalette already stores the manager it returns in root; this branch
		// only acts when root refers to a different manager, taking that manager's palettes out of
		// the bag before newRoot is installed.
		if (root != null && root != newRoot) {
			if (root.getGradientPaletteSourceAcqui() != null) {
				GradientPalette[] pal = root.getGradientPaletteSourceAcqui().getGradientPalettes();
				for (int i = 0; i < root.getGradientPaletteSourceAcqui().getGradientPalettesLength(); i++) {
					removePaletteToGraphicBag(pal[i].getNom());
				}
			}

			if (root.getGradientPaletteSourceReglage() != null) {
				GradientPalette[] pal = root.getGradientPaletteSourceReglage().getGradientPalettes();
				for (int i = 0; i < root.getGradientPaletteSourceReglage().getGradientPalettesLength(); i++) {
					removePaletteToGraphicBag(pal[i].getNom());
				}
			}
			root.revokeDatas();
			root = newRoot;
			root.setDatasAvailable();
		}

		Vector vPourNom = new Vector();
		if (root.getGradientPaletteSourceAcqui() != null) {
			GradientPalette[] pal = root.getGradientPaletteSourceAcqui().getGradientPalettes();
			// tabNom holds the names already registered for this source and nbNom how many there
			// are; only the first palette bearing a given name is put in the bag.
			String[] tabNom = new String[root.getGradientPaletteSourceAcqui().getGradientPalettesLength()];
			int nbNom = 0;
			// Iterates the array taken before any removal, so palettes dropped from the source
			// below are still visited here.
			for (int i = 0; i < pal.length; i++) {
				int typePalette = PALETTE_DISTANCE;

				if (pal[i].getDimensionsIds(0).equals("D_amplitude")) {
					typePalette = PALETTE_AMPLITUDE;
				}
				String leNom = pal[i].getNom();
				boolean ajouter = true;
				for (int j = 0; j < nbNom; j++) {
					if (leNom.equals(tabNom[j])) {
						ajouter = false;
						break;
					}
				}
				if (ajouter) {
					addPaletteAToGraphicBag(leNom, pal[i].getTableModel(), "layerPalette", typePalette);
					tabNom[nbNom++] = leNom;
				} else {
					// A later palette whose name was already seen is dropped from the source at
					// index nbNom, the count of names kept so far: for names [X, X, Y], at i = 1
					// nbNom is 1, the position of the second X.
					root.getGradientPaletteSourceAcqui().removeGradientPalettes(nbNom);

				}
			}
		}

		// The setting source is handled with the same duplicate rule, registering through
		// addPaletteRToGraphicBag.
		if (root.getGradientPaletteSourceReglage() != null) {
			GradientPalette[] pal = root.getGradientPaletteSourceReglage().getGradientPalettes();
			String[] tabNom = new String[root.getGradientPaletteSourceReglage().getGradientPalettesLength()];
			int nbNom = 0;
			for (int i = 0; i < pal.length; i++) {
				int typePalette = PALETTE_DISTANCE;

				if (pal[i].getDimensionsIds(0).equals("D_amplitude")) {
					typePalette = PALETTE_AMPLITUDE;
				}
				String leNom = pal[i].getNom();
				boolean ajouter = true;
				for (int j = 0; j < nbNom; j++) {
					if (leNom.equals(tabNom[j])) {
						ajouter = false;
						break;
					}
				}
				if (ajouter) {
					addPaletteRToGraphicBag(leNom, pal[i].getTableModel(), "layerPalette", typePalette);
					tabNom[nbNom++] = leNom;
				} else {
					root.getGradientPaletteSourceReglage().removeGradientPalettes(nbNom);

				}

			}
		}
	}

	/**
	 * Replaces only the acquisition palettes of the loaded root with those of the given file;
	 * nothing happens if no root is loaded, if the file is missing or if it holds no acquisition
	 * source.
	 */
	public static void setAcquisitionColorMapsFromXml(String xmlFileFullPath, boolean readDefault) throws AppliException, PropertyVetoException {
		if (root == null) {
			return;
		}
		// lire le fichier
		ManagerGradientPalette xmlRoot = createFromXmlFile(xmlFileFullPath);
		if (xmlRoot == null || xmlRoot.getGradientPaletteSourceAcqui() == null) {
			return;
		}

		// Ajout des palettes acquisition depuis celles lues dans le fichier
		// xml
		GradientPaletteSourceAcqui gp = root.getGradientPaletteSourceAcqui();
		// The old acquisition palettes leave the graphic bag before the source is swapped, while
		// their names can still be read from it.
		if (gp != null) {
			GradientPalette[] pal = gp.getGradientPalettes();
			for (int i = 0; i < gp.getGradientPalettesLength(); i++) {
				removePaletteToGraphicBag(pal[i].getNom());
			}
		}

		// The file is known to hold an acquisition source, so gp is not null here.
		gp = xmlRoot.getGradientPaletteSourceAcqui();
		root.setGradientPaletteSourceAcqui(gp);
		GradientPalette[] pal = gp.getGradientPalettes();
		String[] tabNom = new String[gp.getGradientPalettesLength()];
		int nbNom = 0;
		for (int i = 0; i < gp.getGradientPalettesLength(); i++) {

			int typePalette = PALETTE_DISTANCE;

			if (pal[i].getDimensionsIds(0).equals("D_amplitude")) {
				typePalette = PALETTE_AMPLITUDE;
			}
			String leNom = pal[i].getNom();
			boolean ajouter = true;
			for (int j = 0; j < nbNom; j++) {
				if (leNom.equals(tabNom[j])) {
					ajouter = false;
					break;
				}
			}
			// A repeated name is only kept out of the bag here; unlike
			// readRootManagerGradientPalette, the palette stays in the new source.
			if (ajouter) {

				addPaletteAToGraphicBag(leNom, pal[i].getTableModel(), "layerPalette", typePalette);
				tabNom[nbNom++] = leNom;
			}
		}
	}

	/**
	 * Same steps as setAcquisitionColorMapsFromXml, applied to the setting source.
	 */
	public static void setSettingColorMapsFromXml(String xmlFileFullPath, boolean readDefault) throws AppliException, PropertyVetoException {
		if (root == null) {
			return;
		}
		// lire le fichier
		ManagerGradientPalette xmlRoot = createFromXmlFile(xmlFileFullPath);
		if (xmlRoot == null || xmlRoot.getGradientPaletteSourceReglage() == null) {
			return;
		}

		// Ajout des palettes reglage depuis celles lues dans le fichier
		// xml
		GradientPaletteSourceReglage gp = root.getGradientPaletteSourceReglage();
		if (gp != null) {
			GradientPalette[] pal = gp.getGradientPalettes();
			for (int i = 0; i < gp.getGradientPalettesLength(); i++) {
				removePaletteToGraphicBag(pal[i].getNom());
			}
		}

		gp = xmlRoot.getGradientPaletteSourceReglage();
		root.setGradientPaletteSourceReglage(gp);
		GradientPalette[] pal = gp.getGradientPalettes();
		String[] tabNom = new String[gp.getGradientPalettesLength()];
		int nbNom = 0;
		for (int i = 0; i < gp.getGradientPalettesLength(); i++) {

			int typePalette = PALETTE_DISTANCE;

			if (pal[i].getDimensionsIds(0).equals("D_amplitude")) {
				typePalette = PALETTE_AMPLITUDE;
			}
			String leNom = pal[i].getNom();
			boolean ajouter = true;
			for (int j = 0; j < nbNom; j++) {
				if (leNom.equals(tabNom[j])) {
					ajouter = false;
					break;
				}
			}
			if (ajouter) {

				addPaletteRToGraphicBag(leNom, pal[i].getTableModel(), "layerPalette", typePalette);
				tabNom[nbNom++] = leNom;
			}
		}
	}

	/**
	 * Finds the palette file, discards the current root and reads the file into a new root. It
	 * returns null with root unchanged when no gradientPalette.xml is found and readDefault is
	 * false; past that check the old root is always cleared, so a missing file afterwards leaves
	 * root null.
	 */
	public static ManagerGradientPaletteEx readManagerGradientPalette(String xmlFileFullPath, boolean readDefault, String xmlFileFullPathDefault) throws AppliException, PropertyVetoException {
		// verification n'y a t'il pas un fichier de configuration des
		// couleurs dans le dossier de choix?
		DFile df = null;
		if (xmlFileFullPath != null) {
			df = new DFile(xmlFileFullPath.replace('\\', '/'));

			String sAvant = df.getParent();
			// Only the folder of the given path is kept: the file searched for is always
			// gradientPalette.xml next to it (callers may name it with a backslash separator).
			xmlFileFullPath = sAvant + "/gradientPalette.xml";
			df = new DFile(xmlFileFullPath);
			// A folder without gradientPalette.xml counts as no file, which lets readDefault fall
			// back to the default path below.
			if (!df.exists()) {
				df = null;
			}
		}
		if (df == null && !readDefault) {
			return null;
		}

		// The old root's palettes leave the bag and its data are revoked before anything is read,
		// so their names no longer map to graphic objects.
		if (root != null) {
			if (root.getGradientPaletteSourceAcqui() != null) {
				GradientPalette[] pal = root.getGradientPaletteSourceAcqui().getGradientPalettes();
				for (int i = 0; i < root.getGradientPaletteSourceAcqui().getGradientPalettesLength(); i++) {
					removePaletteToGraphicBag(pal[i].getNom());
				}
			}

			if (root.getGradientPaletteSourceReglage() != null) {
				GradientPalette[] pal = root.getGradientPaletteSourceReglage().getGradientPalettes();
				for (int i = 0; i < root.getGradientPaletteSourceReglage().getGradientPalettesLength(); i++) {
					removePaletteToGraphicBag(pal[i].getNom());
				}
			}
			root.revokeDatas();

		}

		// detruire le root existant
		root = null;

		if (df == null) {
			// The parameter, not the static field of the same name, supplies the default path
			// here.
			xmlFileFullPath = xmlFileFullPathDefault;
			df = new DFile(xmlFileFullPath);
		}

		if (df == null) {
			return null;
		}
		XmlClassLoader classLoader = new XmlClassLoader();
		XmlReader xml = new XmlReader(classLoader);
		// addExtension makes the path carry the xml extension before its existence is checked.
		xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
		DFile filemanagerpalettes = new DFile(xmlFileFullPath);
		if (!filemanagerpalettes.exists()) {
			root = null;
			return null;
		}
		// The file's root element must map to ManagerGradientPaletteEx, otherwise the cast throws
		// ClassCastException with root already null.
		root = (ManagerGradientPaletteEx) xml.read(xmlFileFullPath);
		root.setDatasAvailable();
		// resoudre les liens sur les palettes
		loadPaletteLinks(root);
		return root;

	}

	/**
	 * Runs only once the whole file has been read, because each palette receives the complete
	 * array of its source's palettes.
	 */
	private static void loadPaletteLinks(ManagerGradientPaletteEx root) {
		// Each source is resolved on its own: setting palettes first, then acquisition palettes.
		for (int source = 0; source < 2; source++) {
			GradientPalette[] linkPalettes = new GradientPalette[0];
			if (source == 0 && root.getGradientPaletteSourceReglage() != null) {
				linkPalettes = root.getGradientPaletteSourceReglage().getGradientPalettes();
			} else if (source == 1 && root.getGradientPaletteSourceAcqui() != null) {
				linkPalettes = root.getGradientPaletteSourceAcqui().getGradientPalettes();
			}
			GradientPaletteEx[] linkPaletteExs = new GradientPaletteEx[linkPalettes.length];
			for (int linkIndex = 0; linkIndex < linkPaletteExs.length; linkIndex++) {
				// Every palette of the source must be a GradientPaletteEx, otherwise the cast
				// throws before any link of that source is loaded.
				linkPaletteExs[linkIndex] = (GradientPaletteEx) linkPalettes[linkIndex];
			}
			// Every palette of the source gets the same array, itself included.
			for (GradientPaletteEx linkPaletteEx : linkPaletteExs) {
				linkPaletteEx.loadLinksFromData(linkPaletteExs);
			}
		}
	}

	/**
	 * Reads a palette file without touching root, the graphic bag or palette links; returns null
	 * when the file, once given the xml extension, does not exist.
	 */
	public static ManagerGradientPalette createFromXmlFile(String xmlFileFullPath) throws AppliException {
		ManagerGradientPalette paletteGenerique = null;
		try {
			XmlClassLoader classLoader = new XmlClassLoader();
			XmlReader xml = new XmlReader(classLoader);
			xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
			DFile filemanagerpalettes = new DFile(xmlFileFullPath);
			if (!filemanagerpalettes.exists()) {
				return null;
			}
			paletteGenerique = (ManagerGradientPalette) xml.read(xmlFileFullPath);
		} catch (ClassCastException ec) {
			// A root element of another type is reported as an AppliException naming the file.
			throw new AppliException("Le fichier : " + xmlFileFullPath + " n'est pas de type ManagerGradientPalette ou mauvaise version");
		}
		return paletteGenerique;
	}

	/**
	 * Writes the loaded root to gradientPalette.xml in the folder of the given path, the same file
	 * readManagerGradientPalette looks for with that path; does nothing when no root is loaded.
	 */
	public static void saveRootManagerGradientPalette(String xmlFileFullPath) throws AppliException {
		if (root == null) {
			return;
		}
		// enregistrement sous gradientPalette.xml dans le dossier du fichier
		// passe en parametre
		DFile df = new DFile(xmlFileFullPath.replace('\\', '/'));
		String sAvant = df.getParent();
		xmlFileFullPath = sAvant + "/gradientPalette.xml";

		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(ManagergradientpaletteFactory.getDtdPublicId(), ManagergradientpaletteFactory.getDtdName());
		XmlWriter xmlwr = new XmlWriter(classLoader);
		xmlwr.write(root, xmlFileFullPath);
	}

	/**
	 * Appends the palette to the acquisition source, creating the source if needed, and registers
	 * it in the bag; no name check is made here, so a second palette with the same name replaces
	 * the first one's hashmap entry.
	 */
	public static void addPaletteGradientAcqui(GradientPalette gp) throws PropertyVetoException, AppliException {
		if (root == null) {
			readRootManagerGradientPalette(null, true);
			if (root == null) {
				return;
			}
		}
		if (root.getGradientPaletteSourceAcqui() == null) {
			root.setGradientPaletteSourceAcqui(ManagergradientpaletteFactory.createGradientPaletteSourceAcqui());
		}
		root.getGradientPaletteSourceAcqui().addGradientPalettes(gp);
		// For dimension ids ["D_amplitude", "D_color"] the type is PALETTE_AMPLITUDE, so
		// addToPaletteSpecialValue fills indices 1 to 4.
		int typePalette = PALETTE_DISTANCE;
		if (gp.getDimensionsIds(0).equals("D_amplitude")) {
			typePalette = PALETTE_AMPLITUDE;
		}
		addPaletteAToGraphicBag(gp.getNom(), gp.getTableModel(), "layerPalette", typePalette);
	}

	public static void addPaletteGradientReglage(GradientPalette gp) throws PropertyVetoException, AppliException {
		if (root == null) {
			readRootManagerGradientPalette(null, true);
			if (root == null) {
				return;
			}
		}
		if (root.getGradientPaletteSourceReglage() == null) {
			root.setGradientPaletteSourceReglage(ManagergradientpaletteFactory.createGradientPaletteSourceReglage());
		}
		// Si le meme nom de palette est deja dans la liste , ne pas rajouter
		GradientPalette[] tabGP = root.getGradientPaletteSourceReglage().getGradientPalettes();
		if (tabGP != null) {
			for (int i = 0; i < tabGP.length; i++) {
				if (gp.getNom().equals(tabGP[i].getNom())) {
					return;
				}
			}
		}

		root.getGradientPaletteSourceReglage().addGradientPalettes(gp);
		int typePalette = PALETTE_DISTANCE;
		if (gp.getDimensionsIds(0).equals("D_amplitude")) {
			typePalette = PALETTE_AMPLITUDE;
		}
		addPaletteRToGraphicBag(gp.getNom(), gp.getTableModel(), "layerPalette", typePalette);
	}

	/**
	 * Retourne la Palette de tableaux de couleur Reglage dont le nom est
	 * identique celui passé en paramètre ou null si rien n'a été trouvé
	 */
	public static GradientPalette getGradientReglage(String name) throws PropertyVetoException, AppliException {
		// Loads the default root first when none is loaded; the first palette whose name matches
		// is returned.
		if (root == null) {
			readRootManagerGradientPalette(null, true);
			if (root == null) {
				return null;
			}
		}
		GradientPaletteSourceReglage gpsr = root.getGradientPaletteSourceReglage();
		if (gpsr == null) {
			return null;
		}
		for (int i = 0; i < gpsr.getGradientPalettesLength(); i++) {
			GradientPalette p = gpsr.getGradientPalettes(i);
			if (p.getNom().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Retourne la Palette de tableaux de couleur Acquisition dont le nom est
	 * identique celui passé en paramètre ou null si rien n'a été trouvé
	 */
	public static GradientPalette getGradientAcqui(String name) throws PropertyVetoException, AppliException {
		// Loads the default root first when none is loaded; the first palette whose name matches
		// is returned.
		if (root == null) {
			readRootManagerGradientPalette(null, true);
			if (root == null) {
				return null;
			}
		}
		GradientPaletteSourceAcqui gpsa = root.getGradientPaletteSourceAcqui();
		if (gpsa == null) {
			return null;
		}
		for (int i = 0; i < gpsa.getGradientPalettesLength(); i++) {
			GradientPalette p = gpsa.getGradientPalettes(i);
			if (p.getNom().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Duplication de la palette de couleur
	 */
	public static GradientPaletteEx cloneFull(GradientPalette gToClone, String newName) throws CloneNotSupportedException, PropertyVetoException {

		// The dimension ids are copied into a new array, so the clone is given its own array
		// object rather than the one returned by gToClone.
		String[] s = new String[gToClone.getDimensionsIds().length];
		for (int dimensionIndex = 0; dimensionIndex < s.length; dimensionIndex++) {
			s[dimensionIndex] = gToClone.getDimensionsIds()[dimensionIndex];
		}
		return cloneFull(gToClone, newName, s);
	}

	public static GradientPaletteEx cloneFull(GradientPalette gToClone, String newName, String dimensionId) throws CloneNotSupportedException, PropertyVetoException {
		// The clone gets exactly two dimensions, the given id then "D_color"; for "D_amplitude"
		// this yields ["D_amplitude", "D_color"], which the add methods treat as an amplitude
		// palette.
		String[] s = new String[2];
		s[0] = dimensionId;
		s[1] = "D_color";
		return cloneFull(gToClone, newName, s);
	}

	private static GradientPaletteEx cloneFull(GradientPalette gToClone, String newName, String[] dimensionIds) throws CloneNotSupportedException, PropertyVetoException {

		// gToClone must be a GradientPaletteEx, otherwise ClassCastException; the clone's ids are
		// cleared, set to dimensionIds, and initialize is then called with those ids in place.
		GradientPaletteEx gpNew = ((GradientPaletteEx) gToClone).cloneFull(newName);
		gpNew.setDimensionsIds(null);
		gpNew.setDimensionsIds(dimensionIds);
		gpNew.initialize();
		return gpNew;

	}

	/**
	 * Removes the first acquisition palette with that name from the source, then takes the name
	 * out of the graphic bag even when no palette matched; does nothing without a root or
	 * acquisition source.
	 */
	public static void removePaletteGradientAcqui(String name) throws PropertyVetoException, AppliException {
		if (root != null && root.getGradientPaletteSourceAcqui() != null) {
			GradientPalette[] tabGP = root.getGradientPaletteSourceAcqui().getGradientPalettes();
			for (int i = 0; i < tabGP.length; i++) {
				if (tabGP[i].getNom().equals(name)) {
					root.getGradientPaletteSourceAcqui().removeGradientPalettes(i);
					break;
				}

			}
			removePaletteToGraphicBag(name);
		} else {
			return;
		}

	}

	/**
	 * Same as removePaletteGradientAcqui for the setting source.
	 */
	public static void removePaletteGradientReglage(String name) throws PropertyVetoException, AppliException {
		if (root != null && root.getGradientPaletteSourceReglage() != null) {
			GradientPalette[] tabGP = root.getGradientPaletteSourceReglage().getGradientPalettes();
			for (int i = 0; i < tabGP.length; i++) {
				if (tabGP[i].getNom().equals(name)) {
					root.getGradientPaletteSourceReglage().removeGradientPalettes(i);
					break;
				}
			}

			removePaletteToGraphicBag(name);
		} else {
			return;
		}

	}

	/**
	 * The graphic object is found through hashmap, so only names registered by the add methods
	 * below map to an object.
	 */
	private static void removePaletteToGraphicBag(String name) {
		IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		ibBag.getGraphicBag().remove((GraphicObject) hashmap.get(name));
		hashmap.remove(name);

	}

	/**
	 * The dimension is recreated and default special colors are filled before the data enter the
	 * bag, and the returned graphic object is kept in hashmap for later removal.
	 */
	static void addPaletteAToGraphicBag(String name, Object o, String layer, int typePalette) throws PropertyVetoException {
		updateDim(name);
		addToPaletteSpecialValue(o, typePalette);
		IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		GraphicObject g = ibBag.getGraphicBag().add(name, o, layer);
		hashmap.put(name, g);

	}

	/**
	 * Same steps as addPaletteAToGraphicBag, used for setting palettes.
	 */
	static void addPaletteRToGraphicBag(String name, Object o, String layer, int typePalette) throws PropertyVetoException {
		updateDim(name);
		addToPaletteSpecialValue(o, typePalette);
		IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		GraphicObject g = ibBag.getGraphicBag().add(name, o, layer);
		hashmap.put(name, g);
	}

	/**
	 * Ajout des couleurs par defaut des valeurs speciales de la palette
	 */
	static void addToPaletteSpecialValue(Object o, int typePalette) {
		if (o instanceof PaletteDataInterface) {
			PaletteDataInterface p = (PaletteDataInterface) o;
			int[] indice;
			Color[] c;
			// Defaults are set only when the data have no special indices yet, so indices already
			// present are kept.
			if (p.getIndiceColorSpecial() == null) {
				indice = new int[4];
				c = new Color[4];

				// Amplitude and distance palettes each get four special indices, the first white
				// and the other three black; any other kind gets the single white index 32767.
				if (typePalette == PALETTE_AMPLITUDE) {
					indice[0] = 1;
					c[0] = Color.white;
					indice[1] = 2;
					c[1] = Color.black;
					indice[2] = 4;
					c[2] = Color.black;
					indice[3] = 3;
					c[3] = Color.black;
				} else if (typePalette == PALETTE_DISTANCE) {
					indice[0] = 32767;
					c[0] = Color.white;
					indice[1] = 32766;
					c[1] = Color.black;
					indice[2] = 32764;
					c[2] = Color.black;
					indice[3] = 32765;
					c[3] = Color.black;
				} else {
					indice = new int[1];
					c = new Color[1];
					indice[0] = 32767;
					c[0] = Color.white;
				}

				p.setIndiceColorSpecial(indice);
				p.setColorSpecial(c);
				// When the data come from a GradientPaletteEx, that palette is initialized again
				// after its special colors are set.
				if (p.getSource() instanceof GradientPaletteEx) {
					((GradientPaletteEx) p.getSource()).initialize();
				}
			}
		}
	}

	/**
	 * Builds dimension "Dim_" + name with a unit chosen by suffix; for name "gain_P" the id and
	 * name are "Dim_gain_P" and the unit "U_millimeter".
	 */
	static void updateDim(String name) throws PropertyVetoException {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId("Dim_" + name);
		d.setName(d.getId());

		if (name.endsWith("_A")) {
			d.setUnitStr("U_mem");
		} else if (name.endsWith("_D")) {
			d.setUnitStr("U_point");
		} else if (name.endsWith("_P")) {
			d.setUnitStr("U_millimeter");
		} else if (name.endsWith("_FFT")) {
			d.setUnitStr("U_mem");
		} else if (name.endsWith("_ATT")) {
			d.setUnitStr("U_mem");
		} else {
			// An unknown suffix is reported through process() without throwing, so the dimension
			// is still added, with no unit set here.
			new AppliException("Erreur d'unité.").process();

		}

		// An existing dimension with the same name is removed first, so registering a palette
		// twice leaves one dimension for it.
		DataDimension old = DimensionManager.getDimensionByName(d.getName());
		if (old != null) {
			DimensionManager.removeDimension(old);
		}
		DimensionManager.addDimension(d);
	}

	/**
	 * Reads managergradientPaletteDefault.xml from the data folder of the object returned by
	 * M2k.getIhmStatic(), without touching root, and returns its default-section palette named
	 * "dbAttenuation"; null when that object is null, the file is missing or no such palette
	 * exists.
	 */
	public static GradientPalette getGradientAttenueeDefault() throws PropertyVetoException, AppliException {
		DFile df = null;
		GradientPalette palette = null;
		String xmlFileFullPath = null;
		if (M2k.getIhmStatic() != null) {
			xmlFileFullPath = M2k.getIhmStatic().getDirDataDefault();

			xmlFileFullPath = xmlFileFullPath + "/managergradientPaletteDefault.xml";
			df = new DFile(xmlFileFullPath);
		}
		if (df == null) {
			return palette;
		}
		XmlClassLoader classLoader = new XmlClassLoader();
		XmlReader xml = new XmlReader(classLoader);
		xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
		DFile filemanagerpalettes = new DFile(xmlFileFullPath);
		if (!filemanagerpalettes.exists()) {
			return palette;
		}
		ManagerGradientPaletteEx ex = (ManagerGradientPaletteEx) xml.read(xmlFileFullPath);
		if (ex != null) {
			GradientPaletteDefault paletteDefault = ex.getGradientPaletteDefault();
			if (paletteDefault != null) {
				GradientPalette[] gradientPalette = paletteDefault.getGradientPalettes();
				if (gradientPalette != null) {
					// The loop does not stop at a match, so the last palette with that name is
					// returned.
					for (int i = 0; i < gradientPalette.length; i++) {
						if (gradientPalette[i] != null) {
							if (gradientPalette[i].getNom().equals("dbAttenuation")) { //$NON-NLS-1$
								palette = gradientPalette[i];
							}
						}
					}
				}
			}
		}
		return palette;
	}

}
