/*
 * Uses the shared piece editor from VueDynamique as this piece's component editor, replacing the
 * parent's.
 */
package fr.callarex.configurationdecontroleextend;

import fr.callarex.application.VueDynamique;
import fr.m2m.multi2000.configurationdecontrole.PieceM2K;

import java.awt.Component;

public class PieceM2KEx extends PieceM2K {

	@Override
	protected Component createComponentEditor(){
        return VueDynamique.getEditorPiece();
	}
	
	
}
