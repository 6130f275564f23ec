package fr.ralbetor.javax.swing.table;

import fr.ralbetor.java.lang.DCloneable;

import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

/**
 * Modele de table des objets de donnees de l'application: clonable (<code>DCloneable</code>) et
 * qui indique, en plus de l'editabilite, si une cellule est active. <code>DJTable</code> grise
 * le fond des cellules inactives.
 * <p>
 * Un tel modele presente les valeurs d'objets de donnees sans les recopier: son clone presente
 * les memes objets (sans les listeners du modele d'origine), et l'affectation
 * (<code>setEqualTo</code>) n'a rien a recopier. Les sous-classes qui tiennent des valeurs
 * propres les clonent et les affectent elles-memes.
 * </p>
 */
public abstract class DCloneableAbstractTableModel extends AbstractTableModel implements DCloneable {

	public DCloneableAbstractTableModel() {
		super();
	}

	/**
	 * @return une copie du modele, sur les memes objets de donnees, sans listener
	 */
	public Object clone() throws CloneNotSupportedException {
		DCloneableAbstractTableModel copy = (DCloneableAbstractTableModel) super.clone();
		// The views listening to this model must not receive the events of the copy.
		copy.listenerList = new EventListenerList();
		return copy;
	}

	/**
	 * Le modele ne tient pas de valeur propre: il n'y a rien a affecter.
	 */
	public void setEqualTo(Object o) {
	}

	/**
	 * Une cellule inactive est affichee grisee par <code>DJTable</code>. Par defaut toutes les
	 * cellules sont actives.
	 */
	public boolean isCellEnabled(int row, int column) {
		return true;
	}

	/**
	 * Un modele de table n'a pas de propriete comparee ni affectee propriete par propriete.
	 */
	public boolean isEqualProperty(String propertyname) {
		return false;
	}
}
