/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.statenodes.accessors;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.dataselector.api.ibst.IIBSTCursorsContext;
import fr.pelnenia.rays.api.ut.IRayPathsNodesContext;
import fr.pelnenia.util.modelhandle.IModelHandle;
import fr.pelnenia.xtools.dn.IInstanceNode;
import fr.pelnenia.xtools.dn.IROValueNode;

/** Acces de la scene 3D aux donnees et aux noeuds de l'application. */
public interface IV3DSceneUSM2KAccessor {
	IModelHandle<ChampSonsEx> getCSModelHandle();

	IIBSTCursorsContext getIBSTCursorsContext();

	IInstanceNode<Boolean> getEmissionNode();

	IROValueNode<Boolean> getIHMPieceVisibleNode();

	IROValueNode<Boolean> getIHMListeDefautsVisibleNode();

	IROValueNode<Boolean> getIHMModeleControleVisibleNode();

	IRayPathsNodesContext getRayPathsNodeContext();

	IROValueNode<Boolean> getWithZoneCalculNode();
}
