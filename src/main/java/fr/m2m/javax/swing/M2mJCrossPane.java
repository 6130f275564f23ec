package fr.m2m.javax.swing;

import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * M2mJCrossPane.java
 * 
 * <p>
 * Implemente une vue en croix composee de quatre composants.
 * </p>
 * <p>
 * Les positions relatives de ces elements peuvent etre croisees chacun pouvant occuper tout l'espace disponible en
 * horizontal ou vertical.
 * </p>
 * 
 */
@SuppressWarnings("serial")
public class M2mJCrossPane extends JSplitPane

{

	// -------------------------------------------------------------------------
	// Definition des variables de la classe
	// -------------------------------------------------------------------------

	/** Premiere division interne */
	private JSplitPane verticalTopSplit = null;

	/** Seconde division interne */
	private JSplitPane verticalBottomSplit = null;

	// -------------------------------------------------------------------------
	// Construction des divisions
	// -------------------------------------------------------------------------

	/**
	 * Effectue les allocations necessaires
	 */
	public void build() {
		// Only creates the inner splits if missing, so calling build again keeps the existing ones
		// and their components.
		if (verticalTopSplit == null) {
			// build must run before addComponents or getDividerLocation, which use these splits
			// without null checks.
			verticalTopSplit = new TopSplitPane(VERTICAL_SPLIT);
		}
		if (verticalBottomSplit == null) {
			verticalBottomSplit = new BottomSplitPane(VERTICAL_SPLIT);
		}

		setOrientation(HORIZONTAL_SPLIT);
		setTopComponent(verticalTopSplit);
		setBottomComponent(verticalBottomSplit);
	}

	/**
	 * Redefinit la methode pour synchroniser la premiere division interne avec la division principale.
	 * 
	 * @return La position de la division
	 */
	public int getDividerLocation() {

		int divLoc = +super.getDividerLocation();

		// Syncs only when the divider has really moved, avoiding endless calls between the panes.
		if (divLoc != -1 && divLoc != +super.getLastDividerLocation()) {
			int width = getWidth();
			int height = getHeight();

			// Mirrors the outer divider onto the top inner split across the diagonal. Example:
			// width 800, height 600, divider 500 gives 600 - 300 = 300.
			int location = height - (width - divLoc);

			verticalTopSplit.setDividerLocation(location);
		}

		return divLoc;
	}

	// -------------------------------------------------------------------------
	// Place dans le JSplitPane les composants passes en parametre
	// -------------------------------------------------------------------------

	/**
	 * Place les 4 composants dans les divisions internes
	 */
	public void addComponents(Component ComponentTopLeft, Component ComponentTopRight, Component ComponentBottomLeft,
			Component ComponentRight) {

		// Each split takes two components: the first goes left or top, the second right or bottom.
		verticalTopSplit.add(ComponentTopLeft);
		verticalTopSplit.add(ComponentTopRight);

		verticalBottomSplit.add(ComponentBottomLeft);
		verticalBottomSplit.add(ComponentRight);
	}

	// -------------------------------------------------------------------------
	// Classe servant de bouchon pour les divisions
	// -------------------------------------------------------------------------

	/**
	 * Bouchon gerant la bonne synchronisation entre les divisions
	 */

	public class TopSplitPane extends JSplitPane

	{
		public TopSplitPane() {
		}

		public TopSplitPane(int newOrientation) {
			super(newOrientation);

		}

		public TopSplitPane(int newOrientation, boolean newContinuousLayout) {
			super(newOrientation, newContinuousLayout);
		}

		public TopSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent,
				Component newRightComponent) {
			super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
		}

		public TopSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
			super(newOrientation, newLeftComponent, newRightComponent);
		}

		/**
		 * Redefinit la methode pour synchroniser la seconde division interne et la division principale
		 * 
		 * @return La position de la division
		 */
		public int getDividerLocation() {
			int divLoc = super.getDividerLocation();

			// A move here is passed to the bottom split and, through the same diagonal mirror, to
			// the outer divider.
			if (divLoc != super.getLastDividerLocation()) {
				verticalBottomSplit.setDividerLocation(divLoc);

				if (divLoc != -1) {
					int width = M2mJCrossPane.this.getWidth();
					int height = M2mJCrossPane.this.getHeight();

					// Inverse of the outer mirror. Example: width 800, height 600, divider 300
					// gives 800 - 300 = 500.
					int location = width - (height - divLoc);

					M2mJCrossPane.this.setDividerLocation(location);
				}
			}

			return divLoc;
		}
	}

	// -------------------------------------------------------------------------
	// Classe servant de bouchon pour les divisions
	// -------------------------------------------------------------------------

	/**
	 * Bouchon gerant la bonne synchronisation entre les divisions
	 */

	public class BottomSplitPane extends JSplitPane

	{
		public BottomSplitPane() {
		}

		public BottomSplitPane(int newOrientation) {
			super(newOrientation);

		}

		public BottomSplitPane(int newOrientation, boolean newContinuousLayout) {
			super(newOrientation, newContinuousLayout);
		}

		public BottomSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent,
				Component newRightComponent) {
			super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
		}

		public BottomSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
			super(newOrientation, newLeftComponent, newRightComponent);
		}

		/**
		 * Redefinit la methode pour synchroniser la premiere division interne
		 * 
		 * @return La position de la division
		 */
		public int getDividerLocation() {
			int divLoc = super.getDividerLocation();

			// The bottom split only echoes into the top split, which then carries the change to
			// the outer divider.
			if (divLoc != super.getLastDividerLocation()) {
				verticalTopSplit.setDividerLocation(divLoc);

			}

			return divLoc;
		}
	}

	// -------------------------------------------------------------------------
	// Classe servant a gerer l'affichage des divisions
	// -------------------------------------------------------------------------

	private static class M2mJCrossPaneUI extends BasicSplitPaneUI
	{
	}

	// -------------------------------------------------------------------------
	// Mise a jour de l'interface graphique
	// -------------------------------------------------------------------------

	/**
	 * Choisi une u.i delegate particuliere
	 */
	public void updateUI()

	{
		// The own delegate is set again each time the look and feel changes, replacing the default
		// one.
		setUI(new M2mJCrossPaneUI());
		revalidate();
	}

}
