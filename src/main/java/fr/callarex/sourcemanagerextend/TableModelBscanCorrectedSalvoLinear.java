/*
 * Linear variant of the corrected salvo model with no behaviour of its own; the constructor passes
 * all ten arguments straight to the parent, so only the runtime type differs.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.callarex.sourcemanager.Source;

public class TableModelBscanCorrectedSalvoLinear extends TableModelBscanCorrectedSalvo {

	public TableModelBscanCorrectedSalvoLinear(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource, GradientPalette gradientPalette,
			double offsetLigne, double offsetColonne, double pasLigne,double pasColonne, int nbLigne, int nbColonne){
		super(dims,tableModelSourceEx,objSource,gradientPalette,offsetLigne,offsetColonne,pasLigne,pasColonne,nbLigne,nbColonne);
	}
}
