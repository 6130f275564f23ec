package fr.m2m.javax.swing.slider;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Colonne de sections depliables (SideBarSection) : un clic sur le titre d'une section la
 * deplie ou la replie. Sans depliement multiple, deplier une section replie les autres.
 */
public class SideBar extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Niveau de la barre : barre principale, ou barre dans une section d'une autre barre. */
	public enum SideBarMode {
		TOP_LEVEL, INNER_LEVEL
	}

	private final SideBarMode mode;
	private final boolean multipleExpand;
	private final int minContentHeight;
	private final boolean firstExpanded;
	private final List<SideBarSection> sections = new ArrayList<SideBarSection>();

	/**
	 * @param mode niveau de la barre (aspect des titres)
	 * @param multipleExpand vrai si plusieurs sections peuvent etre depliees ensemble
	 * @param minContentHeight hauteur minimale du contenu d'une section depliee, en pixels
	 * @param firstExpanded vrai pour deplier la premiere section ajoutee
	 */
	public SideBar(SideBarMode mode, boolean multipleExpand, int minContentHeight, boolean firstExpanded) {
		this.mode = mode;
		this.multipleExpand = multipleExpand;
		this.minContentHeight = Math.max(0, minContentHeight);
		this.firstExpanded = firstExpanded;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public SideBarMode getMode() {
		return mode;
	}

	int getMinContentHeight() {
		return minContentHeight;
	}

	/**
	 * Ajoute la section en bas de la barre.
	 */
	public void addSection(SideBarSection section) {
		sections.add(section);
		add(section);
		section.setExpanded(firstExpanded && sections.size() == 1);
		revalidate();
	}

	/**
	 * Une section vient d'etre depliee : sans depliement multiple, les autres se replient.
	 */
	void sectionExpanded(SideBarSection section) {
		if (multipleExpand) {
			return;
		}
		for (SideBarSection s : sections) {
			if (s != section && s.isExpanded()) {
				s.setExpanded(false);
			}
		}
	}
}
