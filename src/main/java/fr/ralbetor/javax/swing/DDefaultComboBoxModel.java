package fr.ralbetor.javax.swing;

import javax.swing.DefaultComboBoxModel;

/**
 * <code>DefaultComboBoxModel</code> dont les notifications peuvent etre suspendues.
 * <p>
 * Pendant un changement de modele d'une combo liee a une donnee, la combo repositionne la
 * selection du nouveau modele: avec <code>setIgnoreModelChanges(true)</code> le modele ne
 * previent pas ses listeners de ces changements, qui ne remontent donc pas vers la donnee.
 * </p>
 */
public class DDefaultComboBoxModel extends DefaultComboBoxModel {

	private boolean ignoreModelChanges = false;

	public DDefaultComboBoxModel() {
		super();
	}

	public DDefaultComboBoxModel(Object[] items) {
		super(items);
	}

	/**
	 * @param ignore true pour ne plus notifier les listeners des changements (contenu et
	 *            selection), false pour reprendre les notifications
	 */
	public void setIgnoreModelChanges(boolean ignore) {
		ignoreModelChanges = ignore;
	}

	protected void fireContentsChanged(Object source, int index0, int index1) {
		if (!ignoreModelChanges)
			super.fireContentsChanged(source, index0, index1);
	}

	protected void fireIntervalAdded(Object source, int index0, int index1) {
		if (!ignoreModelChanges)
			super.fireIntervalAdded(source, index0, index1);
	}

	protected void fireIntervalRemoved(Object source, int index0, int index1) {
		if (!ignoreModelChanges)
			super.fireIntervalRemoved(source, index0, index1);
	}
}
