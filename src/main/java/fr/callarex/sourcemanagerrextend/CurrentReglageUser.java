package fr.callarex.sourcemanagerrextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

/**
 * If an object implements this interface, this allows to allocate a reglage
 * US to a model source r, when the valid function is called. This is the case
 * for a trv for example.
 */
public interface CurrentReglageUser {
	/**
	 * Allows to allocate a reglage us to the source managed by a object
	 * implementing this interface
	 *
	 * @param regUs
	 *            the reglage us
	 * @param ms
	 *            the model source r
	 */
	public void setReglagesUs(ReglagesUs regUs, ModelSourceREx ms);
}
