/*
 * Runs a line-based TCP client to a local server on port 40101. Callers send commands and block
 * for the answer, while a background reader thread parses every incoming line. Lines starting with
 * REQ_ are server events: the reader forwards them to the IProtocolClientEvents callbacks and
 * acknowledges each with an ANS_ line. Lines starting with ANS_ answer the client's own commands:
 * the reader builds a ProtocolStatus subtype and hands it to the waiting caller through the single
 * answerData slot, guarded by a lock and condition. connect starts the reader and checks the
 * server's protocol version, and must succeed before any command is sent.
 */
package hcm.protocol.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ProtocolClient implements IProtocolClient{
	
    Socket socket;
    BufferedReader in;
    PrintWriter out;

	private final IProtocolClientEvents pce;
	private final Thread thRx;
	/**
	 * Set by disconnect, by a failed connect and by the reader when the connection drops; the
	 * reader loop exits once it is true, and isConnected reports its inverse.
	 */
	private volatile boolean bStop = false;

	/**
	 * Single-slot mailbox from the reader to the waiting caller; null means nothing posted, and
	 * the caller resets it after taking it, always under lockAnswerData.
	 */
	private ProtocolStatus answerData = null;
	private final Lock lockAnswerData = new ReentrantLock();
	private final Condition condAnswerDataReceived = lockAnswerData.newCondition();

	public ProtocolClient(IProtocolClientEvents pce) {
		this.pce = pce;
		thRx = new Thread(new Process());
	}
	
	@Override
	public boolean connect(){
		try {

			socket = new Socket("localhost",40101);
			socket.setTcpNoDelay(true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream())){ 
			public String readLine() throws java.io.IOException {
				String s = super.readLine(); 
				return s;
			}};
			out = new PrintWriter(socket.getOutputStream()) { 
			public void write(String s){ 			
			super.write(s); 
			}};

			bStop = false;
			// The reader must already run before the version request, since the reply reaches
			// getProtocolVersion only through the reader posting to answerData.
			thRx.start();

			// A timeout or bad reply here throws RuntimeException, which is handled below by
			// closing the socket.
			ProtocolVersion protocolVersion = getProtocolVersion();
			System.err.println("HCM Protocol client: Serveur Protocol Version = " + protocolVersion.getVersion());
			return true;
		} catch (IOException e) {
			bStop = true;
			return false;
		} catch (RuntimeException e) {
			bStop = true;
			try {
				socket.close();
			} catch (IOException ce) {
				ce.printStackTrace();
			}
			return false;
		}
	}

	@Override
	public void disconnect() {
		try {
			// Raised before closing so that the SocketException the reader then gets counts as a
			// requested shutdown and is not reported as a lost connection.
			bStop = true;
			socket.close();
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isConnected() {
		return !bStop;
	}

	@Override
	public ProtocolStatus setAcquisitionStatus(EAcquisitionStatus status) {
		String Tx = "REQ_STATUS_ACQ(" + status + ")";
		return SendDefaultProtocolStatusCmd(Tx);
	}

	@Override
	public ProtocolStatus setAlarmStatus(ELedStatus status) {
		String Tx = "REQ_STATUS_ALARM(" + status + ")";
		return SendDefaultProtocolStatusCmd(Tx);
	}
	
	@Override
	public ProtocolStatus setBacklightBtnStatus(ELedStatus status) {
		String Tx = "REQ_STATUS_BACKLIGHT_BTN(" + status + ")";
		return SendDefaultProtocolStatusCmd(Tx);
	}

	@Override
	public ProtocolStatus setBacklightScreen(int level) {
		String Tx = "REQ_STATUS_BACKLIGHT_SCREEN(" + level + ")";
		return SendDefaultProtocolStatusCmd(Tx);
	}

	public ProtocolVersion getProtocolVersion() {

		ProtocolVersion ansData = null;

        String Tx = "REQ_PROTOCOL()";
		out.write(Tx + EndFrame);
		out.flush();
		
		lockAnswerData.lock();
		try {
			// Loops because a wait can end without a post; each wait is bounded by
			// ProtocolCommon.TIMEOUT (3,000,000,000 ns, i.e. 3 s), and a non-positive remaining
			// time means it expired.
			while ((answerData == null)) {
				if (condAnswerDataReceived.awaitNanos(ProtocolCommon.TIMEOUT) <= 0)
					throw new RuntimeException("Protocol timeout error");
			}
			// Other answers arrive as plain ProtocolStatus, so anything whose class is not exactly
			// ProtocolVersion is rejected.
			if (!answerData.getClass().equals(ProtocolVersion.class))
				throw new RuntimeException("Bad data format");
			ansData = (ProtocolVersion) answerData;
			answerData = null;
		} catch (InterruptedException e) {
			throw new RuntimeException("Protocol timeout error", e);
		} finally {
			lockAnswerData.unlock();
		}
		return ansData;

	}
	
	/**
	 * Appended to every outgoing frame; readLine strips the terminator from incoming ones.
	 */
	String EndFrame = "\r\n" ;
	public class Process implements Runnable{

		public void run() {
			
			try
			{
				while(!bStop){
					String Rx , Rx1 , Rx2 ;
					String Req = "REQ_" ;
					String Ans = "ANS_" ;
					boolean bPowerType = false ;
					boolean bLifeBattery = false ;
					boolean bScreenBacklight = false ;

					// At end of stream readLine returns null and the substring below throws, which
					// the Throwable handler treats as a lost connection.
					Rx = in.readLine();
                     
					Rx1 = Rx.substring(0, 4);		
					// Checked in order, so at most one flag is set; they route lines whose
					// arguments keep them from matching a case by name.
					if (Rx.indexOf("POWER_TYPE") > -1)			bPowerType = true ;
					else if (Rx.indexOf("LEVEL(") > -1)			bLifeBattery = true ;
					else if (Rx.indexOf("ANS_SCREEN_BACKLIGHT_REQUEST_STATUS[") > -1)			bScreenBacklight = true ;

					if (Req.equals(Rx1))
					{
						// Drops the REQ_ prefix and the last two characters, e.g.
						// REQ_BATTERY_LEVEL_FULL() gives BATTERY_LEVEL_FULL.
						Rx2 = Rx.substring(4,Rx.length()-2);					

						if (bPowerType)				Rx2 = "BATTERY_POWER_TYPE";
						else if (bLifeBattery)		Rx2 = "BATTERY_LEVEL" ;

						String Tx;

						switch (Rx2){
						case "TOUCHSCREEN_ACTION_ENDED":
							pce.onTouchScreenActionEnded();

							Tx = Ans + Rx2 + "[OK]";
							break;
						case "BATTERY_LEVEL_CRITICAL":
							pce.onBatteryCritical();

							Tx = Ans + Rx2 + "[OK]";
							break;
						case "BATTERY_LEVEL_WARNING":
							pce.onBatteryWarning();

							Tx = Ans + Rx2 + "[OK]";
							break;
						case "BATTERY_LEVEL_FULL":
							pce.onBatteryFull();

							Tx = Ans + Rx2 + "[OK]";
							break;
						case "BATTERY_LEVEL":
							// Text from index 22 up to the last character is split on "s (" or
							// ")": the first piece becomes the second callback argument as an
							// integer, the second is passed as text, and the first integer is read
							// from index 18 up to 10 plus that piece's length before the end.
							String [] tsArgument = Rx.substring(22, Rx.length()-1).split("s\\ \\(|\\)");
							int iArg1 = Integer.parseInt(Rx.substring(18, Rx.length() -(10+tsArgument[0].length())));
							pce.onBatteryLevel(iArg1,Integer.parseInt(tsArgument[0]), tsArgument[1]);

							Tx = Ans + Rx2 + "[OK]";
							break;
						case "BATTERY_POWER_TYPE":
							String sArgument = Rx.substring(23, Rx.length()-1);
							EACPowerStatus eacPowerStatus = null;
							// BATTERY maps to Offline and PLUG to Online; any other value fires no
							// callback but is still acknowledged with OK.
							if (sArgument.equals("BATTERY"))
								eacPowerStatus = EACPowerStatus.Offline;
							else if (sArgument.equals("PLUG"))
								eacPowerStatus = EACPowerStatus.Online;
							if (eacPowerStatus != null)
								pce.onBatteryACPowerStatus(eacPowerStatus);

							Tx = Ans + Rx2 + "[OK]";
							break;
						default : 
							System.out.println("Erreur de Protocole");
							// Unrecognised events are still answered, with KO, so every REQ_ line
							// gets a reply.
							Tx = Ans + Rx2 + "[KO]";
						}
						out.write(Tx + EndFrame);
						out.flush();
					}					
					else if (Ans.equals(Rx1))
					{
						// The name lies between ANS_ and the first [, e.g. ANS_STATUS_ACQ[OK]
						// gives STATUS_ACQ; with no [ indexOf gives -1 and the whole rest is used.
						int last = Rx.indexOf("[");
						if (last<=0)	last	= Rx.length();
						Rx2 = Rx.substring(4, last);						
						
						boolean status = false;
						ProtocolStatus ansData = null;
						if (Rx.indexOf("[OK]")>=0)
							status = true;
						else if (Rx.indexOf("[KO]")>=0)
							status = false ;
						// KO answers are posted too, so the caller waiting on them receives a
						// false status.
						if(status || Rx.indexOf("[KO]")>=0)	{
							if (bScreenBacklight)		Rx2 = "SCREEN_BACKLIGHT_REQUEST_STATUS" ;
							switch (Rx2){
							case "STATUS_ACQ" :
							case "STATUS_BACKLIGHT_BTN":
							case "STATUS_ALARM":
							case "SHUTDOWN":
							case "REBOOT":
							case "READY":
							case "FAILURE":
							case "TOUCHSCREEN_DRAWTEST":
							case "TOUCHSCREEN_CALIBRATION":
							case "TOUCHSCREEN_LINEARIZATION":
							case "BATTERY_REQUEST_STATUS":
							case "STATUS_BACKLIGHT_SCREEN":
							case "WATCHDOG_ALIVE":
							case "WATCHDOG_START":
							case "WATCHDOG_STOP":
					 			ansData = new ProtocolStatus(status);
					 			break;
							case "SCREEN_BACKLIGHT_REQUEST_STATUS" :
							case "WATCHDOG_PERIOD":
								// Arguments are following : [...]: #
					 			String [] part = Rx.split("]: ");
					 			// The value must follow "]: ", e.g. ANS_WATCHDOG_PERIOD[OK]: 500
					 			// splits into two parts with value 500; any other shape is posted
					 			// as a failed status with value 0.
					 			if (part.length != 2)
					 			{
					 				ansData = new IntegerRequestStatus(false, 0);
					 				break;
					 			}					
					 			int iArg1 = Integer.parseInt(part[1]);
					 			ansData = new IntegerRequestStatus(status, iArg1);
					 			break ;
							case "PROTOCOL" :
								// Only v02 is accepted; otherwise nothing is posted, so the
								// waiting connect times out and returns false.
								if (status && "v02".equals(Rx.substring(28)))
						 			ansData = new ProtocolVersion(status, "v02");
					 			else
					 			{
					 				System.out.println("Wrong Version! Need: v02");
					 				continue ;
					 			}
								
								break ;
							default :
								System.out.println("Erreur de Protocole");
								// Unknown answer names are dropped without posting, so the caller
								// times out.
								continue ;
							}
							// Posts the answer and wakes one waiting caller; signal needs the lock
							// held.
							lockAnswerData.lock();
							answerData = ansData;
							condAnswerDataReceived.signal();
							lockAnswerData.unlock();
						}
						else{
							// Reached only when the line has neither [OK] nor [KO]; it is logged
							// and nothing is posted.
							System.out.println("Trame KO!\nError: "+Rx.substring(4));
						}						
					}
					else {
						System.out.println("Erreur dans la trame TCP reçue !!: " + Rx); 
					}
				}
			} catch(SocketException se) {
				// This happens if there is an exception on the opened socket
				// as the socket is being closed
				if (!(bStop))
				{
					bStop = true;
					System.err.println("HCM connection lost !");
				}
			} catch(Throwable t){
				// Any other failure, such as a parse error or end of stream, ends the reader and
				// marks the client disconnected.
				bStop = true;
				System.err.println("HCM connection lost !");
			}
		}

	}

	/**
	 * Sends one frame and blocks up to ProtocolCommon.TIMEOUT for the reader's post, throwing
	 * RuntimeException on timeout. T is inferred from the call site and the cast is unchecked, so
	 * the object's real class is whatever the reader built for that answer name.
	 */
	private <T extends ProtocolStatus> T SendDefaultProtocolStatusCmd(String cmd)
	{
		T ansData = null;

        String Tx = cmd;
        
		out.write(Tx + EndFrame);
		out.flush();		
		
		lockAnswerData.lock();
		try {
			while ((answerData == null)) {
				if (condAnswerDataReceived.awaitNanos(ProtocolCommon.TIMEOUT) <= 0)
					throw new RuntimeException("Protocol timeout error");
			}
			ansData = (T) answerData;
			answerData = null;
		} catch (InterruptedException e) {
			throw new RuntimeException("Unknown error", e);
		} finally {
			lockAnswerData.unlock();
		}
		return ansData;
	}
	
	@Override
	public ProtocolStatus shutdown() {
		return SendDefaultProtocolStatusCmd("REQ_SHUTDOWN()");
	}

	@Override
	public ProtocolStatus reboot() {
		return SendDefaultProtocolStatusCmd("REQ_REBOOT()");
	}

	@Override
	public ProtocolStatus ready() {
		return SendDefaultProtocolStatusCmd("REQ_READY()");
	}

	@Override
	public ProtocolStatus failure() {
		return SendDefaultProtocolStatusCmd("REQ_FAILURE()");
	}

	@Override
	public ProtocolStatus touchScreenDrawTest() {
		return SendDefaultProtocolStatusCmd("REQ_TOUCHSCREEN_DRAWTEST()");
	}

	@Override
	public ProtocolStatus touchScreenCalibration() {
		return SendDefaultProtocolStatusCmd("REQ_TOUCHSCREEN_CALIBRATION()");
	}

	@Override
	public ProtocolStatus touchScreenLinearization() {
		return SendDefaultProtocolStatusCmd("REQ_TOUCHSCREEN_LINEARIZATION()");
	}

	@Override
	public ProtocolStatus batteryRequestStatus() {
		return SendDefaultProtocolStatusCmd("REQ_BATTERY_REQUEST_STATUS()");
	}

	@Override
	public IntegerRequestStatus screenBacklightRequestStatus() {
		// Depends on the reader building an IntegerRequestStatus for this answer name.
		return (IntegerRequestStatus) SendDefaultProtocolStatusCmd("REQ_SCREEN_BACKLIGHT_REQUEST_STATUS()");
	}

	@Override
	public ProtocolStatus alive() {
		return SendDefaultProtocolStatusCmd("REQ_WATCHDOG_ALIVE()");
	}

	@Override
	public IntegerRequestStatus alivePeriod() {
		return (IntegerRequestStatus) SendDefaultProtocolStatusCmd("REQ_WATCHDOG_PERIOD()");
	}

	@Override
	public ProtocolStatus startWatchdog() {
		return SendDefaultProtocolStatusCmd("REQ_WATCHDOG_START()");
	}

	@Override
	public ProtocolStatus stopWatchdog() {
		return SendDefaultProtocolStatusCmd("REQ_WATCHDOG_STOP()");
	}

}
