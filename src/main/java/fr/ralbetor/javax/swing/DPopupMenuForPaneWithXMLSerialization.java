package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Component;
import java.io.File;

/**
 * Menu contextuel d'onglets dont l'ouverture et la sauvegarde lisent et ecrivent le composant de
 * l'onglet selectionne en XML (java.beans), dans le fichier choisi par le menu.
 */
public class DPopupMenuForPaneWithXMLSerialization extends DAbstractPopupMenuForPane {

	public DPopupMenuForPaneWithXMLSerialization(DresourceBundle pIhmRes) {
		super(pIhmRes);
	}

	/**
	 * Lit le fichier XML courant et place le composant lu dans l'onglet selectionne.
	 */
	protected void open() {
		if (xmlFile == null || tabbedPaneRef == null)
			return;
		int index = tabbedPaneRef.getSelectedIndex();
		if (index < 0)
			return;
		try {
			Object o = DXMLDecoder.createObjectFromXMLFile(new File(xmlFile.getFile()));
			if (!(o instanceof Component))
				throw new AppliException(ihmRes.getFormattedString("notAComponent", xmlFile.getFile()));
			if (o instanceof XMLSerialization)
				((XMLSerialization) o).updateAfterSerialization();
			tabbedPaneRef.substituteComponent(index, (Component) o);
		} catch (AppliException e) {
			e.process();
		}
	}

	/**
	 * Ecrit le composant de l'onglet selectionne dans le fichier XML courant.
	 */
	protected void save() {
		if (xmlFile == null || tabbedPaneRef == null)
			return;
		Component c = tabbedPaneRef.getSelectedComponent();
		if (c == null)
			return;
		try {
			DXMLEncoder.createXMLFromObject(new File(xmlFile.getFile()), c);
		} catch (AppliException e) {
			e.process();
		}
	}
}
