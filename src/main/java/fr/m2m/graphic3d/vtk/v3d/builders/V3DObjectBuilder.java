package fr.m2m.graphic3d.vtk.v3d.builders;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.v3d.scenevtk.piece.V3DPieceVTK_2;

/**
 * Construction des objets 3D tirés du modèle ultrasonore.
 */
public final class V3DObjectBuilder {

	private V3DObjectBuilder() {
	}

	/**
	 * @param model modèle ultrasonore dont la pièce est montrée
	 * @return la pièce du modèle en 3D
	 * @exception IllegalArgumentException sans modèle
	 */
	public static V3DPieceVTK_2 buildPiece(IModelUS model) {
		if (model == null)
			throw new IllegalArgumentException("US model required");
		ChampSonsEx champSons = model.getChampsonsEx();
		return new V3DPieceVTK_2(champSons == null ? null : champSons.getPiece());
	}
}
