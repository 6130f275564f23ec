package fr.callarex.graphic;

import fr.ralbetor.graphic.awt2d.implextend.EditableCurve2D;

/**
 * La méthode putValue n'est appelé que si la case est editable. c'est pourquoi
 * on surcharge ici une méthode selectable, cela sera utilisé par PlotPanel pour
 * rendre ou pas l'effacement possible, le déplacement est géré par TableModel.
 */
public class CursorCurve extends EditableCurve2D {

	/**
	 * Selectability follows the table model's editability of cell 0,0 when a table model is set.
	 */
	@Override
	public boolean getSelectable() {
		if (tm != null)
			return tm.isCellEditable(0, 0);
		else
			return super.getSelectable();
	}
}
