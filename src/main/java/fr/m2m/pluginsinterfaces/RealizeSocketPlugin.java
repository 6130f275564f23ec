/*
 * Declares handling of one exchange over an MDataInputStream and MDataOutputStream, plus login
 * with two flags and credentials, logout, a load-permission query and an int setter.
 */
package fr.m2m.pluginsinterfaces;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;

import java.io.IOException;

public interface RealizeSocketPlugin {
	public void realizeActionSafe(MDataInputStream in,MDataOutputStream out)throws AppliException,IOException;
	public boolean loadPermitted();
	public boolean login(boolean passerelle,boolean client,String user,String password);
	public void logout();
	public void setFrequenceTir(int frequenceTir);
}
