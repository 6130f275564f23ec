package fr.m2m.javax.swing;

import fr.m2m.accountextend.UsersAccountManagerEx;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Bouton fleche dont le preparateur choisit l'etat actif et la visibilite, comme M2mJButton.
 */
public class M2mBasicArrowButton extends BasicArrowButton {

	private static final long serialVersionUID = 1L;

	private boolean m2mVisible = true;
	private boolean m2mEnabled = true;
	private transient M2mPropertiesInspector inspector = null;

	public M2mBasicArrowButton(int direction) {
		super(direction);
	}

	public boolean isM2mVisible() {
		return m2mVisible;
	}

	public void setM2mVisible(boolean visible) {
		boolean old = m2mVisible;
		m2mVisible = visible;
		if (UsersAccountManagerEx.isModeOperateur()) {
			super.setVisible(visible);
		}
		firePropertyChange("m2mVisible", old, visible);
	}

	public boolean isM2mEnabled() {
		return m2mEnabled;
	}

	public void setM2mEnabled(boolean enabled) {
		boolean old = m2mEnabled;
		m2mEnabled = enabled;
		super.setEnabled(enabled);
		firePropertyChange("m2mEnabled", old, enabled);
	}

	/**
	 * En mode preparateur, pose l'editeur des proprietes (clic droit) sur le bouton ; sinon
	 * l'enleve.
	 */
	public void addPropertiesEditor() {
		removePropertiesEditor();
		if (!UsersAccountManagerEx.isModePreparateur()) {
			return;
		}
		inspector = new M2mPropertiesInspector();
		inspector.createPropertiesEditor(this);
	}

	public void removePropertiesEditor() {
		if (inspector != null) {
			inspector.destroyPropertiesEditor(this);
		}
		inspector = null;
	}
}
