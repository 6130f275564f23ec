package fr.m2m.multi2000.modelextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.dimension.IntervalND;
import fr.callarex.uspath.ImageCorrectedConverter;

/**
 * Un consommateur de chemins : ce truc si il veut utiliser des cscan corrigés
 * se brancher sur des paths
 * 
 * Exemple : le multi2000
 * 
 *
 */
public interface PathConsumer 
{
	/**
	 * Overloads taking salvoId restrict the count or gate bounds to one salvo; the array forms
	 * return one entry per salvo.
	 */
	public int getNbPaths();
	public int getNbPaths(int salvoId);
	public int[] getGateShotMins();
	public int getGateShotMins(int salvoId);
	public int[] getGateShotMaxs();
	public int getGateShotMaxs(int salvoId);
	public boolean getEnabled(int linkId);
	public int getNbAccessors();
	public ImageCorrectedConverter getImageCorrectedConverter();
	public RayPath getPath(int linkIndex);
	/**
	 * Converts a path index and gate id to a shot id, either in model numbering or within its
	 * salvo.
	 */
	public int getShotIdInModel(int pathIndex,int simuGateId);
	public int getShotIdInSalvo(int pathIndex,int simuGateId);
	public IntervalND getBounds();
}
