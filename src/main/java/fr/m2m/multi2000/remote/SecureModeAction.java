/*
 * Lets a remote client read and change the socket timeout of the control thread that serves it.
 * Both actions go straight to the IControleThread passed to doExecute, and the documented value 0
 * stands for no timeout.
 */
package fr.m2m.multi2000.remote;

import fr.callarex.remote.IControleThread;

public class SecureModeAction implements IRemoteGroup {

	@Override
	public String getGroupName() {
		return "Secure Mode Actions";
	}

	@Override
	public String getDocIntroduction() {
		return "Specific actions for secure mode use. These action allow client" 
				+ "to know the current dialog mode used by Acquire, and configure socket timeout parameters. "
				+ "When debugging client program, it can be usefull to set Socket timout to infinity."; 
	}

	@Override
	public boolean isGroupInDoc() {
		return true;
	}

	public static class SetSocketTimeOut extends MRemoteAction
	{
		public SetSocketTimeOut() {
			super((short)10001, "SetSocketTimeOut");
			executeInSwing(false);
			addParameter(new RemoteParameter.IntParameter("timeoutMs"));
			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Sets Timeout for the Remote Socket. The timeout is in millisecond. To set an infinite timeout, send 0.";
		}

		public void doExecute(IControleThread controle) throws Exception
		{
			// The cast unboxes the Integer parameter, so a null value fails here with a
			// NullPointerException before the timeout is touched.
			int timeOut = (Integer) getParameter(0).getValue();
			controle.setTimeOut(timeOut); 
		}
	}

	public static class GetSocketTimeOut extends MRemoteAction
	{
		public GetSocketTimeOut() {
			super((short)10002, "GetSocketTimeOut");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.IntParameter("timeoutMs"));
		}

		public String getDocDescription() {
			return "Gets Timeout for the Remote Socket in millisecond. 0 means infinite timeout.";
		}

		public void doExecute(IControleThread controle) throws Exception {
			// Reports the value the control thread currently holds, in milliseconds, as the single
			// result parameter.
			getResultParameter(0).setValue(controle.getTimeOut());
		}
	}

}
