package fr.m2m.lib.mechanicaltransformer.declare;

import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatusPropertys;

/**
 * L'interface generique des status des IMechanical
 * 
 */
public interface IMechanicalStatusND {

	/**
	 * l'objet est-il initialise ?
	 * 
	 * @return
	 */
	public boolean isInitialized();

	/**
	 * l'objet est-il activité ou but son utilisation est interdite?
	 * 
	 * @return
	 */
	public boolean isEnable();

	/**
	 * la donnee status
	 * 
	 * @return
	 */
	public IMechanicalStatus getStatus();

	/**
	 * les donnee d'identité
	 */
	public IMechanicalStatusPropertys getStatusProperty();

	/**
	 * Les identifiants des differentes dimensions (ainsi que par exemple l'axe
	 * temps)
	 * 
	 * @return
	 */
	public String[] getIds();

	/**
	 * change l'ids d'une dimension
	 * 
	 * @param indexDim
	 * @param id
	 */
	public void setId(int indexDim, String id);

}
