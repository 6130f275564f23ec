package fr.m2m.application.main;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Noeud de l'arbre du menu principal : un bouton (titre, sous-titre, bulles d'aide, action,
 * icones, position dans la barre) et les etats choisis par le preparateur pour ses parties
 * (bouton principal, bouton supplementaire, fleche) : actif et visible.
 * <p>
 * Les textes sont des cles de la ressource donnee par setResource (un texte qui n'est pas une
 * cle s'affiche tel quel). L'arbre s'enregistre comme un JavaBean (M2mSerializer) : cles,
 * etats, position, icones, action et enfants.
 */
public class M2kButtonTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	private static DresourceBundle resource = null;

	private String nomKey;
	private String sousNomKey;
	private String tooltipTitreKey;
	private String tooltipSousTitreKey;
	private transient Action action;
	private int position = 0;
	private String iconUrlStr = null;
	private String iconUrlSpec = null;
	private String iconRollOverUrlSpec = null;
	private transient Icon icon = null;
	private transient Icon iconRollOver = null;

	private boolean enable = true;
	private boolean visible = true;
	private boolean buttonPrincEnable = true;
	private boolean buttonPrincVisible = true;
	private boolean buttonSupEnable = true;
	private boolean buttonSupVisible = true;
	private boolean buttonArrowEnable = true;
	private boolean buttonArrowVisible = true;

	public M2kButtonTreeNode() {
		this(null, null, null, null, null);
	}

	public M2kButtonTreeNode(String nom, String sousNom, String tooltipTitre, String tooltipSousTitre, Action action) {
		super();
		this.nomKey = nom;
		this.sousNomKey = sousNom;
		this.tooltipTitreKey = tooltipTitre;
		this.tooltipSousTitreKey = tooltipSousTitre;
		this.action = action;
	}

	/**
	 * Ressource des textes de tous les noeuds.
	 */
	public static void setResource(DresourceBundle res) {
		resource = res;
	}

	private static String localize(String key) {
		if (key == null || key.length() == 0 || resource == null) {
			return key;
		}
		try {
			String s = resource.getString(key);
			return (s == null) ? key : s;
		} catch (RuntimeException e) {
			return key;
		}
	}

	// ------------------------------------------------------------ textes

	/** @return titre affiche */
	public String getNom() {
		return localize(nomKey);
	}

	/** @return sous-titre affiche */
	public String getSousNom() {
		return localize(sousNomKey);
	}

	public String getTooltipTitre() {
		return localize(tooltipTitreKey);
	}

	public String getTooltipSousTitre() {
		return localize(tooltipSousTitreKey);
	}

	public String getNomKey() {
		return nomKey;
	}

	public void setNomKey(String nomKey) {
		this.nomKey = nomKey;
	}

	public String getSousNomKey() {
		return sousNomKey;
	}

	public void setSousNomKey(String sousNomKey) {
		this.sousNomKey = sousNomKey;
	}

	public String getTooltipTitreKey() {
		return tooltipTitreKey;
	}

	public void setTooltipTitreKey(String tooltipTitreKey) {
		this.tooltipTitreKey = tooltipTitreKey;
	}

	public String getTooltipSousTitreKey() {
		return tooltipSousTitreKey;
	}

	public void setTooltipSousTitreKey(String tooltipSousTitreKey) {
		this.tooltipSousTitreKey = tooltipSousTitreKey;
	}

	// ------------------------------------------------------------ action, position

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	/** @return 2 a gauche de la barre, 4 a droite, sinon au centre */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	// ------------------------------------------------------------ icones

	/** Icone donnee par son adresse. */
	public void setIconUrl(URL url) {
		iconUrlSpec = (url == null) ? null : url.toExternalForm();
		icon = null;
	}

	/** Icone de survol donnee par son adresse. */
	public void setIconRollOverURL(URL url) {
		iconRollOverUrlSpec = (url == null) ? null : url.toExternalForm();
		iconRollOver = null;
	}

	/** Icone donnee par le chemin de sa ressource (chargee par le chargeur de l'application). */
	public void setIconUrlStr(String resourcePath) {
		this.iconUrlStr = resourcePath;
		icon = null;
	}

	public String getIconUrlStr() {
		return iconUrlStr;
	}

	public String getIconUrlSpec() {
		return iconUrlSpec;
	}

	public void setIconUrlSpec(String spec) {
		this.iconUrlSpec = spec;
		icon = null;
	}

	public String getIconRollOverUrlSpec() {
		return iconRollOverUrlSpec;
	}

	public void setIconRollOverUrlSpec(String spec) {
		this.iconRollOverUrlSpec = spec;
		iconRollOver = null;
	}

	/** @return l'icone, ou null */
	public Icon getIcon() {
		if (icon == null) {
			URL url = toUrl(iconUrlSpec);
			if (url == null && iconUrlStr != null) {
				ClassLoader cl = ApplicationServeur.getClassLoader();
				if (cl == null) {
					cl = M2kButtonTreeNode.class.getClassLoader();
				}
				url = cl.getResource(iconUrlStr);
			}
			if (url != null) {
				icon = new ImageIcon(url);
			}
		}
		return icon;
	}

	/** @return l'icone de survol, ou null */
	public Icon getIconRollOver() {
		if (iconRollOver == null) {
			URL url = toUrl(iconRollOverUrlSpec);
			if (url != null) {
				iconRollOver = new ImageIcon(url);
			}
		}
		return iconRollOver;
	}

	private static URL toUrl(String spec) {
		if (spec == null) {
			return null;
		}
		try {
			return new URL(spec);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	// ------------------------------------------------------------ etats

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isButtonPrincEnable() {
		return buttonPrincEnable;
	}

	public void setButtonPrincEnable(boolean b) {
		this.buttonPrincEnable = b;
	}

	public boolean isButtonPrincVisible() {
		return buttonPrincVisible;
	}

	public void setButtonPrincVisible(boolean b) {
		this.buttonPrincVisible = b;
	}

	public boolean isButtonSupEnable() {
		return buttonSupEnable;
	}

	public void setButtonSupEnable(boolean b) {
		this.buttonSupEnable = b;
	}

	public boolean isButtonSupVisible() {
		return buttonSupVisible;
	}

	public void setButtonSupVisible(boolean b) {
		this.buttonSupVisible = b;
	}

	public boolean isButtonArrowEnable() {
		return buttonArrowEnable;
	}

	public void setButtonArrowEnable(boolean b) {
		this.buttonArrowEnable = b;
	}

	public boolean isButtonArrowVisible() {
		return buttonArrowVisible;
	}

	public void setButtonArrowVisible(boolean b) {
		this.buttonArrowVisible = b;
	}

	// ------------------------------------------------------------ arbre

	/**
	 * @return les enfants (propriete enregistree de l'arbre)
	 */
	public M2kButtonTreeNode[] getChildren() {
		M2kButtonTreeNode[] t = new M2kButtonTreeNode[getChildCount()];
		for (int i = 0; i < t.length; i++) {
			t[i] = (M2kButtonTreeNode) getChildAt(i);
		}
		return t;
	}

	/**
	 * Remplace les enfants.
	 */
	public void setChildren(M2kButtonTreeNode[] children) {
		removeAllChildren();
		if (children != null) {
			for (M2kButtonTreeNode c : children) {
				if (c != null) {
					add(c);
				}
			}
		}
	}

	/**
	 * @return l'enfant de ce nom (cle ou titre affiche), ou null
	 */
	public M2kButtonTreeNode getChild(String nom) {
		if (nom == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			M2kButtonTreeNode c = (M2kButtonTreeNode) getChildAt(i);
			if (nom.equals(c.nomKey) || nom.equals(c.getNom())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Combine les etats de ce noeud avec ceux du noeud par defaut (une partie n'est active ou
	 * visible que si elle l'est dans les deux), puis ceux des enfants de meme nom.
	 */
	public void doAnd(M2kButtonTreeNode def) {
		if (def == null) {
			return;
		}
		enable &= def.enable;
		visible &= def.visible;
		buttonPrincEnable &= def.buttonPrincEnable;
		buttonPrincVisible &= def.buttonPrincVisible;
		buttonSupEnable &= def.buttonSupEnable;
		buttonSupVisible &= def.buttonSupVisible;
		buttonArrowEnable &= def.buttonArrowEnable;
		buttonArrowVisible &= def.buttonArrowVisible;
		for (int i = 0; i < getChildCount(); i++) {
			M2kButtonTreeNode c = (M2kButtonTreeNode) getChildAt(i);
			M2kButtonTreeNode d = (c.nomKey == null) ? null : def.getChild(c.nomKey);
			if (d != null) {
				c.doAnd(d);
			}
		}
	}

	public String toString() {
		return getNom();
	}
}
