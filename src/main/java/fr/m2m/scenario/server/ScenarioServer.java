package fr.m2m.scenario.server;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerDialog;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.errtrace.TraceListener;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.ScenarioCommandTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class ScenarioServer {

  ServerSocket serverSocket;


  /** numero de port pour la socket de communication */
  public static final int address = 40201;

  /** Le code d'un CR */
  private static final byte BYTE_CR = (byte) 13;

  /** Le code d'un LF */
  private static final byte BYTE_LF = (byte) 10;

  /** La requete envoyee par l'interface de monitoring pour envoyer une commande GUI */
  public static final String REQ_SEND_CMD = "REQ_SEND_COMMAND_GUI";

  /** Commande demandant d'arreter l'application */
  public static final String REQ_GOODBYE = "GOODBYE";

  
  /**En mode scenario */
  private static boolean modeScenario = false;
  
  /**
   * Lance le serveur TCP. Si le serveur n'arrive pas a se lancer, l'exception est traitee.
   */
  public void launch () {
    try {
      // The socket is bound to loopback only, so only local clients can connect. A backlog of 0
      // lets the platform choose its default queue length.
      serverSocket = new ServerSocket(address, 0, InetAddress.getLoopbackAddress());

      CreationSocket sock = new CreationSocket();
      Thread thSock = new Thread(sock);
      thSock.start();
    }
    catch (IOException ioe) {
      new AppliException(ioe).process();
    }
  }

  /**
   * Classe gerant les connexions TCP/IP
   */
  private class CreationSocket implements Runnable {

    public void run () {
      Socket socket;
      try {
        // Each accepted connection gets its own thread. The loop ends only when accept throws, for
        // example after the server socket is closed.
        while (true) {
          socket = serverSocket.accept();
          ScenarioSocket thSocket = new ScenarioSocket(socket);
          Thread thComm = new Thread(thSocket);
          thComm.start();
        }
      }
      catch (IOException e) {
        return;
      }
    }
  }

  /**
   * Gere la reception des commandes et l'envoi des acquis via la socket TCP/IP
   */
  private class ScenarioSocket implements Runnable {

    /** L a socket associee avec le PIPO */
    private final Socket socket;

    /** L'import stream de donnees associe avec la socket */
    private DataInputStream inputStream;

    /** L'output stream associe avec la socket */
    private DataOutputStream outputStream;

    /** La commande en cours sous forme de string */
    private String currentCommand;

    /** L'acquisition de la commande courante */
    private IScenarioCommand.CommandResult commandStatus;

    /**
     * Creates a new Scenario communication.
     * 
     * @param socket
     *          la socket ouverte avec le PIPO
     */
    public ScenarioSocket (Socket socket) {
      this.socket = socket;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run () {
      try {
        inputStream = new DataInputStream(socket.getInputStream());
        outputStream = new DataOutputStream(socket.getOutputStream());
        // This is cleared at the end of run, which is reached only after an IOException.
        modeScenario = true;
        ArrayList<TraceListener> list = Trace.getTraceListeners();
        for(TraceListener tl : list) {
       	 // Dialog listeners are detached. The listener added next keeps the last trace message so
       	 // executeCommand can report KO.
       	 if(tl instanceof DefaultTraceListenerDialog) {
       		 Trace.removeTraceListener(tl);
       	 }
        }
        // traceListener is a single field for the whole server, and each new connection replaces
        // it.
        traceListener = new ScenarioTraceListenr();
        Trace.addTraceListener(traceListener);
        while (true) {
          IScenarioCommand command = decodeCommand();
          // The result is null both for GOODBYE and for an id the provider does not know. Either
          // way the application is closed and the JVM exits.
          if (command == null) {
            // fin commande
            Application app = ApplicationServeur.getApplication();
            if (app instanceof IApplicationCloseable) {
              ((IApplicationCloseable) app).close();
            }
            
            System.exit(0);
            break;
          }
          executeCommand(command);
          sendCommandResult(command);
        }
      }
      catch (IOException ioe) {
        if (socket.isConnected()) {
          new AppliException(ioe).process();
        }
      }
      modeScenario = false;
    }

    /** Buffer de lecture de commande SDT */
    byte[] tabByteRead = new byte[4096];

    /**
     * Cette methode lit une commande arrivant de la socket.
     * 
     * @return la commande decode
     */
	protected IScenarioCommand decodeCommand () throws IOException {
      int pos = 0;

      while (true) {

        // At most 4096 bytes fit. A line with 4096 bytes before its CR or LF is rejected.
        if (pos >= tabByteRead.length) {
          throw new IOException("Commande trop longue (plus de " + tabByteRead.length + " octets)");
        }
        tabByteRead[pos] = inputStream.readByte();

        // pos is not advanced on CR or LF, so an empty line, such as the LF after a CR, is
        // overwritten by the next byte and ignored.
        if ((tabByteRead[pos] == BYTE_CR) || (tabByteRead[pos] == BYTE_LF)) {
          // Analyse de la commande
          if (pos > 0) {
            // au cas ou 2 CR d'affilee
            currentCommand = new String(tabByteRead, 0, pos + 1);
            currentCommand = getCommandAcquireFromSDT(currentCommand);
            // Any line starting with GOODBYE matches here, because getCommandAcquireFromSDT
            // reduces it to exactly GOODBYE.
            if (currentCommand.equals(REQ_GOODBYE)) return null;
            String id = ScenarioCommandTools.getCommandId(currentCommand);
            IScenarioCommand theCommand = ScenarioCommandManager
                .getCommandProvider().getCommand(id);
            return theCommand;
          }
        }
        else {
          pos++;
        }

      }
    }

    /**
     * Extrait la commande acquise dans le format SDT (commande SDT + delimiteurs [ ])
     * 
     * @param commandSDT
     *          la commande SDT dont il faut extraire la commande acquise
     * @return la commande acquise extraite sans les delimiteurs [ ] on de REQ_SEND_CMD, ou la
     *         commande lue si elle n'etait pas ecrite au format SDT
     */
	protected String getCommandAcquireFromSDT (String commandSDT) {
      if (commandSDT.startsWith(REQ_SEND_CMD)) {
        int index = REQ_SEND_CMD.length();
        commandSDT = commandSDT.substring(index);
        index = commandSDT.indexOf("[");
        // This cuts from '[' to two chars before the end, dropping the terminator and one more
        // char: "REQ_SEND_COMMAND_GUI[abc]\n" gives "[abc".
        commandSDT = commandSDT.substring(index, commandSDT.length() - 2); // -2 pour
        // enlever CR
      }
      else if (commandSDT.startsWith(REQ_GOODBYE))
          return REQ_GOODBYE;

      // Other lines are returned with their terminating byte still attached.
      return commandSDT;
    }

    /**
     * Execute la commande dans le thread graphique et memorise son resultat.
     * 
     * @param scCommand
     *          la commande a executer
     */
	protected void executeCommand (final IScenarioCommand scCommand) {
      // The last trace message is cleared first, so only traces emitted during this command turn
      // it into KO.
      traceListener.resetException();
      try {
        // The command runs in the graphic thread and this call blocks until it is done. Any
        // exception thrown here yields KO.
        ToolThread.runAndWait(new Runnable() {

          /**
           * @see java.lang.Runnable#run()
           */
          public void run () {
            commandStatus = scCommand.execute(currentCommand);
          }
        });
      }
      catch (Exception exc) {
        commandStatus = IScenarioCommand.CommandResult.KO;
      }
      // Gestion des KO sur traces
      if (traceListener.exception != null) {
        commandStatus = IScenarioCommand.CommandResult.KO;
      }

    }

    /** Buffer d'envoi des reponses */
    byte[] tabResult = new byte[4096];

    /**
     * Envoie la reponse au pipo.
     */
	protected void sendCommandResult (IScenarioCommand command) throws IOException {
      sendResponse();
    }

    /**
     * Envoie la reponse au pipo, sous la forme d'un String terminant par LF
     */
	protected void sendResponse () throws IOException {
      String res = "ANS_PROTOCOL[";
      if (commandStatus == IScenarioCommand.CommandResult.OK)
        res += "OK]\n";
      else
        res += "KO]\n";
      char[] tabCh = res.toCharArray();

      // Conversion string en bytes
      for (int i = 0; i < tabCh.length; i++) {
        // Each char becomes one byte, which suits this ASCII reply: "ANS_PROTOCOL[OK]\n" is 17
        // bytes.
        tabResult[i] = (byte) tabCh[i];
      }

      outputStream.write(tabResult, 0, tabCh.length);
    }

  }

  /**
   * @return Retourne le modeScenario.
   */
  public static boolean getModeScenario () {
    return modeScenario;
  }


  
  /** Trace listener qui nrecupere l'exception si une erreur est levee */
  private ScenarioTraceListenr traceListener;
  private class ScenarioTraceListenr implements TraceListener{
	 
	/** Le dernier message de trace recu */
    String exception;
    
    /**
     * @see fr.ralbetor.application.errtrace.TraceListener#log(java.lang.String, int)
     */
    public void log (String mess, int level) {
      // Only the last message is kept. Any message passing the mask marks the current command KO.
      exception = mess;
    }

    /**
     * @see fr.ralbetor.application.errtrace.TraceListener#getLogMask()
     */
    public int getLogMask () {
      return 3;
    }

    public void resetException () {
      exception = null;
    }
  }
}
