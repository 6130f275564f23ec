package fr.m2m.javax.swing;

/**
 * Element d'une ComboBoxEnableable : un texte et son etat selectionnable.
 */
public class ConditionalItem {

	private final String name;
	private final boolean enabled;

	/**
	 * Element selectionnable.
	 */
	public ConditionalItem(String name) {
		this(name, true);
	}

	public ConditionalItem(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}

	/**
	 * @return vrai si l'element peut etre selectionne
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public String toString() {
		return name;
	}
}
