/*
 * Declares one callback that gives an implementer an angle for an indexed probe.
 */
package fr.m2m.pluginsinterfaces;

public interface AngleProbe {
	public void setAngleProbe(int indexProbe,double angle);
}
