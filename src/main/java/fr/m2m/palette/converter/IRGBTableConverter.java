package fr.m2m.palette.converter;

import fr.m2m.palette.Palette;

/**
 * classe de conversion de valeur vers un indice de palette precalculee 
 *
 */
public interface IRGBTableConverter {

	/**
	 * converti la valeur en indice de palette
	 *
	 * @param datas
	 * @return l'indice de la couleur correspondant d'une palette RGB
	 */
	public int convert(float datas);

	/**
	 * 
	 * permet de modifier le pas
	 * 			
	 * @param floatingStep
	 */
	public void setFloatingStep(boolean floatingStep);

	/**
	 * 
	 * obtient le pas
	 * 
	 * @return le pas de la palette	 
	 */
	public boolean getFloatingStep();

	/**
	 * obtient la palette
	 * @return la palette associee au converter
	 */
	public Palette getPalette();

	/**
	 * 
	 * @return la dynamique de la palette
	 */
	public int getCurrentDynamic();

	/**
	 * 
	 * permet d'echanger avec ce converter les proprietes d'un autre converter
	 * 
	 * @param converter
	 */
	public void setEqualTo(IRGBTableConverter converter);
}
