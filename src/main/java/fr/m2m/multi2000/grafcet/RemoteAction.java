/*
 * Runs a numbered remote action locally for a grafcet, feeding it parameters and collecting its
 * reply through in-memory streams. Callers set the action number and optionally an error message,
 * then call setParam before run, since setParam builds both streams. run hands the streams to the
 * action through an inner Controle object and turns any failure into an unchecked exception.
 * runFromSwingThread does the same work on a separate thread while the caller waits.
 */
package fr.m2m.multi2000.grafcet;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.RemoteActionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Grafcet action whose parameters are serialized into a byte buffer and whose reply is read back
 * from a second buffer: run() has the remote action numAction of the RemoteActionManager read its
 * parameters from the first and write its reply (STANDARD dialog mode) into the second.
 */
public class RemoteAction implements ActionGrafcet {

    private short numAction;
    /**
     * Parameter stream, built by setParam only for a non-null array and reused by every run.
     */
    MDataInputStream inputStream;
    MDataOutputStream outputStream;
    /**
     * After setParam, this is the buffer behind outputStream, from which run reads the reply's
     * leading code.
     */
    ByteArrayOutputStream bArray;
    /**
     * When non-null, a reply whose first short is negative makes run fail with this message.
     */
    String errorMess = null;

    public void run() {
        try {
            if (inputStream!=null)
                inputStream.reset();
            IRemoteAction action = RemoteActionManager.getInstance().getAction(numAction);
            if (action==null)
                throw new AppliException("Action distante inconnue : "+numAction);
            Controle controle = new Controle();
            action.execute(controle);
            // Flushed first so that the reply is in bArray before it is inspected; an error the
            // action stored through Controle is rethrown only after that.
            outputStream.flush();
            if (controle.exceptionCour!=null)
                throw controle.exceptionCour;
            if (outputStream.size()>0) {
                // Only the first short of the reply is read: a reply starting with -1 throws
                // AppliException(errorMess), while one starting with 0 passes.
                if (errorMess!=null) {
                    ByteArrayInputStream bInArray = new ByteArrayInputStream(bArray.toByteArray());
                    DataInputStream inputStream = new DataInputStream(bInArray);
                    short code = inputStream.readShort();
                    if (code<0)
                        throw new AppliException(errorMess); 
                }
            }
                
        }
        catch (Exception ex) {
            (new AppliException(ex)).process();
            // Every failure, including those raised above, is reported through process() and then
            // rethrown unchecked, so callers only ever see AppliRuntimeException.
            throw new AppliRuntimeException(ex);
        }
    }
    public void setParam(Object[] param) {
        try {
            bArray = new ByteArrayOutputStream(4096);
            DataOutputStream dout = new DataOutputStream(bArray);
            if (param!=null) {
                for (int i=0;i<param.length;i++) {
                    // Values are written in DataOutputStream encoding in array order, which the
                    // action must read back in the same order; {"ab", 5} gives 4 bytes of UTF
                    // (2-byte length plus two chars) then a 4-byte int, 8 bytes in all. A Boolean
                    // or a null entry writes nothing.
                    if (param[i] instanceof String)
                        dout.writeUTF((String)param[i]);
                    else
                    if (param[i] instanceof Double)
                        dout.writeDouble(((Double)param[i]).doubleValue());
                    else
                    if (param[i] instanceof Float)
                        dout.writeFloat(((Float)param[i]).floatValue());
                    else
                    if (param[i] instanceof Integer)
                        dout.writeInt(((Integer)param[i]).intValue());
                    else
                    if (param[i] instanceof Short)
                        dout.writeShort(((Short)param[i]).shortValue());
                    else
                    if (param[i] instanceof Long)
                        dout.writeLong(((Long)param[i]).longValue());
                    else
                    if (param[i] instanceof Byte)
                        dout.writeByte(((Byte)param[i]).byteValue());
                }
                ByteArrayInputStream bInArray = new ByteArrayInputStream(bArray.toByteArray());
                inputStream = new MDataInputStream(bInArray);
            }
            // A fresh buffer replaces the parameter buffer so that the reply does not mix with the
            // parameters.
            bArray = new ByteArrayOutputStream(4096);
            outputStream = new MDataOutputStream(bArray);
        }
        catch (IOException ioe) { (new AppliException(ioe)).process(); }
    }
    /**
     * Liaison de l'action distante avec les flux de cette action grafcet ; une erreur de l'action
     * est gardee pour run().
     */
    private class Controle implements IControleThread {
        Exception exceptionCour;
        ControlServerState currentState = ControlServerState.WAITING_ACTION;

        public MDataInputStream getInputStream() { return inputStream; }
        public MDataOutputStream getOutputStream() { return outputStream; }
        public void shutDown() { }
        public ControlServerState getCurrentState() { return currentState; }
        public void setCurrentState(ControlServerState currentState) { this.currentState = currentState; }
        public void setExceptionCour(Exception e) { exceptionCour = e; }
        /**
         * Connection errors share the slot with other errors, so run rethrows whichever one was
         * set last.
         */
        public void setConnectionException(IOException ioe) { exceptionCour = ioe; }
        public Exception getExceptionCour() { return exceptionCour; }
        public void setTimeOut(int timeOut) { }
        public int getTimeOut() { return 0; }
    }

    public void setNumAction(short numAction) {
        this.numAction = numAction;
    }
    public void setErrorMessage(String err) {
        errorMess = err;
    }
    public void runFromSwingThread() {
        try {
        // A one-slot array lets the anonymous thread hand its RuntimeException back, because it
        // cannot assign a local variable; join blocks the caller, and the failure is rethrown on
        // the calling thread.
        final RuntimeException[] failure = new RuntimeException[1];
        Thread thread = new Thread(new Runnable() {public void run() {
            try { RemoteAction.this.run(); }
            catch (RuntimeException ex) { failure[0] = ex; }
        }});
        System.out.println("un");
        thread.start();
            thread.join();
            if (failure[0]!=null)
                throw failure[0];
        System.out.println("deux");
        }
        catch (InterruptedException e) {
            (new AppliException(e)).process();
            throw new AppliRuntimeException(e);
        }
    }
    
}
