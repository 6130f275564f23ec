package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * L'interface des Property virtuelles
 * 
 * D'une manière générale, les Property virtuelles (et en particulier les
 * Axisvirtuelles) peuvent être dans différent état :
 * <ul>
 * <li>Affecté à un Axis Reel ou pas</li>
 * <li>Sans envergure ou avec une envergure (mini, maxi, delta)</li>
 * <li>Sans (ou avec) un sens : +1 (ou -1)</li>
 * </ul>
 * 
 */
public interface IVirtualIdProperty {

	/**
	 * definie l'id et le nom (et le sens)
	 * 
	 * @param serieRef
	 */
	public void setEqualTo(IVirtualIdProperty serieRef);

	/**
	 * renvoie le nom
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * definie le nom
	 * 
	 * @param name
	 */
	public void setId(String name);

	/**
	 * un id de reference en cas de changement du nom
	 * 
	 * @return
	 */
	public String getId();

}
