/*
 * Runs one remote command from a peer program over the connection held by an IControleThread, as a
 * base class whose subclasses supply doExecute and fill the read and result parameter lists.
 * execute picks the exchange from the shared dialog mode. The standard exchange reads the
 * parameters, checks authorization, runs the action and writes the results. The secure exchange
 * also reads a parameter size first and adds a fixed marker, the total size and the status to the
 * reply. A static ActionState, mirrored into the control thread's state, tracks progress, and the
 * status parameter holds 0 or a negative code that later steps test.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.remote.IRemoteParameterRead;
import fr.callarex.remote.IRemoteParameterWrite;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Dialogue with anotherSoftware
 *
 */
public abstract class MRemoteAction implements IRemoteAction, RemoteDocumentation.IRemoteActionDoc {

    /**
     * Steps of one exchange, set in order as executeSecure or executeStandard advances; the
     * standard exchange never uses READ_PARAM_SIZE, SEND_SIZE or SEND_STATUS.
     */
    enum ActionState
    {
        IDLE, ADAPT_PARAMETER, READ_PARAM_SIZE, READ_PARAM, EXECUTE //
        , ADAPT_RESULT_PARAMETER, EXECUTE_FINISHED, SEND_STATUS, SEND_SIZE, SEND_RESULT, ACTION_END
    }

    /**
     * Static, so state and mode are shared by every action: setDialogMode on any instance switches
     * the mode for all of them, and getCurrentState reports the last step of whichever action ran
     * last.
     */
    protected static ActionState       currentState = ActionState.IDLE;
    protected static DialogMode           currentMode  = DialogMode.STANDARD;

    /**
     * The action ID, returned by getActionID, written into the generated documentation and quoted
     * in the refusal message with desc.
     */
    private final  short                            id;
    private final  String                           desc;

    /**
     * Input parameters, read in list order from the stream; readParameters skips those whose
     * isPresent is false, and a subclass may grow the list during the read through
     * updateDynamicParam.
     */
    protected ArrayList<IRemoteParameterRead>listParameter               = new ArrayList<IRemoteParameterRead>();
    /**
     * Result parameters, written in list order after execution; only the present ones are counted
     * in the announced size and sent.
     */
    protected ArrayList<IRemoteParameterWrite>       listResultParameter               = new ArrayList<IRemoteParameterWrite>();
    protected M2k                               m2k;
    /**
     * When true, the default, doExecute runs through ToolThread.tryRunAndWait, called with a
     * Runnable that the caller waits on; when false it runs on the calling thread.
     */
    private boolean                   _executeInSwing           = true;
    /**
     * False by default, which makes getActionAutorized refuse the action while a scenario is
     * acquiring and the acquisition engine is alive.
     */
    private boolean                   _isAuthorizeDuringAcquisition  = false;
    /**
     * Status of the current exchange: reset to 0 at the start, then set to -1 on failure or
     * refusal, -2 on a parameter read mismatch, -100 on a timeout while reading or writing the
     * size, and -101 on a timeout while writing the results.
     */
    RemoteParameter.StatusResult                              status                     = new RemoteParameter.StatusResult();

    /**
     * Byte count announced by the client in secure mode; Integer.MIN_VALUE means no size was
     * given, which the standard exchange sets so that readParameters does no skipping.
     */
    protected int                               parameterSize             = Integer.MIN_VALUE; //Parameter size
    protected int                               resultParameterSize       = Integer.MIN_VALUE; //ResultParameter size

    @Override
    public String getDocDescription()
    {
        // Placeholder text that appears in the generated documentation unless a subclass overrides
        // it.
        return "Short description.";
    }

    public MRemoteAction(short actionID, String desc)
    {
        id = actionID;
        this.desc = desc;
        // Casts the running application to M2k, so construction throws ClassCastException if
        // ApplicationServeur holds another kind of application.
        m2k = (M2k) ApplicationServeur.getApplication();
    }

    public short getActionID()
    {
        return id;
    }

    protected DialogMode getCurrentMode()
    {
        return currentMode;
    }

    @Override
    public void execute(IControleThread controle)
    {
        // DEBUG uses the standard exchange; a mode not listed here matches no case, so nothing is
        // read and no reply is sent.
        switch (getCurrentMode())
        {
            case STANDARD:
                executeStandard(controle);
                break;
            case SECURE:
                executeSecure(controle);
                break;
            case DEBUG :
                executeStandard(controle);
                break;
        }

    }

    /**
     * Secure exchange: an int size precedes the parameters so that leftover bytes can be skipped,
     * and a reply of marker, size, status and results is attempted after success, failure or
     * refusal alike.
     */
    protected void executeSecure(final IControleThread controle)
    {
        try
        {
            status.setValue((short) 0);
            currentState = ActionState.ADAPT_PARAMETER;
            // Runs before any read, so a subclass can reshape listParameter for this call.
            adaptParameters(controle);
            
            currentState = ActionState.READ_PARAM_SIZE;
            controle.setCurrentState(IControleThread.ControlServerState.READ_PARAMETER_SIZE);
            parameterSize = readParameterSize(controle);

            // A timeout on the size read leaves -100, which skips reading, authorization and
            // execution but still leads to the reply below.
            if (status.getValue().shortValue() != -100)
            {

                currentState = ActionState.READ_PARAM;
                controle.setCurrentState(IControleThread.ControlServerState.READ_PARAMETER);
                readParameters(controle);

                currentState = ActionState.ADAPT_RESULT_PARAMETER;
                adaptResultParameters(controle);
                    
                if (getActionAutorized() )
                {
                    // execution
                    controle.setCurrentState(IControleThread.ControlServerState.EXECUTING_ACTION);

                    currentState = ActionState.EXECUTE;
                    if (_executeInSwing)
                    {
                        ToolThread.tryRunAndWait(new Runnable() {

                            @Override
                            public void run()
                            {
                                executeWithCatch(controle);

                            }
                        });
                    }
                    else
                    {
                        executeWithCatch(controle);
                    }
                    // finished runs even when executeWithCatch skipped doExecute because the
                    // status was already non-zero, for example -2 after a size mismatch.
                    currentState = ActionState.EXECUTE_FINISHED;
                    finished(controle);
                }
                else {
                    // Logged, and the client gets an error status for a refused action.
                    status.setValue((short) -1);
                    new AppliException("Error Remote controle: Receive action during acquisition: name = " + desc+", n°"+id+". System could fail.").process();
                }
            }
        }
        catch (IOException ioe)
        {
            // A connection failure leaves the status unchanged, and the reply below is still
            // attempted on the same stream.
            controle.setConnectionException(ioe);

        }
        catch (Exception exc)
        {
            // Any other failure is stored on the control thread and turned into status -1, which
            // the reply then carries.
            controle.setExceptionCour(exc);
            status.setValue((short) -1);
        }

        // return result 
        try
        {
            // Fixed marker written first in every secure reply, before the size.
            controle.getOutputStream().writeShort(-1446);
            controle.setCurrentState(IControleThread.ControlServerState.SENDING_PARAM_DESC);

            currentState = ActionState.SEND_SIZE;
            // The size covers the status plus each present result parameter and is computed before
            // writeStatus and writeResult, so it must match what those two methods then write.
            resultParameterSize = writeResultSize(controle);
            
            controle.setCurrentState(IControleThread.ControlServerState.SENDING_RESULT);
            currentState = ActionState.SEND_STATUS;
            writeStatus(controle);

            currentState = ActionState.SEND_RESULT;
            writeResult(controle);
            
        }
        catch (IOException ioe)
        {
            controle.setConnectionException(ioe);
        }
        
        // Reached even when writing the reply failed, so ACTION_END does not mean the client got
        // an answer.
        currentState = ActionState.ACTION_END;
    }
    
    /**
     * Standard exchange: no size is read and no marker, size or status is written, so the reply is
     * the present result parameters alone.
     */
    protected void executeStandard(final IControleThread controle)
    {
        try
        {
            status.setValue((short) 0);
            currentState = ActionState.ADAPT_PARAMETER;
            adaptParameters(controle);
            // readParameters then hands Integer.MIN_VALUE to each parameter as the size still to
            // read and skips no trailing bytes.
            parameterSize = Integer.MIN_VALUE;

            currentState = ActionState.READ_PARAM;
            controle.setCurrentState(IControleThread.ControlServerState.READ_PARAMETER);
            readParameters(controle);

            currentState = ActionState.ADAPT_RESULT_PARAMETER;
            adaptResultParameters(controle);
                
            // A refused action only logs here and leaves the status at 0, and execution also
            // requires status 0, so a -2 or -100 from reading skips both doExecute and finished.
            if (getActionAutorized() )
            {
                // execution
                if (status.value == 0)
                {
                    currentState = ActionState.EXECUTE;
                    controle.setCurrentState(IControleThread.ControlServerState.EXECUTING_ACTION);
                    if (_executeInSwing)
                    {
                        ToolThread.tryRunAndWait(new Runnable() {

                            @Override
                            public void run()
                            {
                                executeWithCatch(controle);

                            }
                        });
                    }
                    else
                    {
                        executeWithCatch(controle);
                    }
                    currentState = ActionState.EXECUTE_FINISHED;
                    finished(controle);
                }
            }
            else {
                    new AppliException("Error Remote controle: Receive action during acquisition: name = " + desc+", n°"+id+". System could fail.").process();
            }
        }
        catch (IOException ioe)
        {
            controle.setConnectionException(ioe);

        }
        catch (Exception exc)
        {
            controle.setExceptionCour(exc);
            status.setValue((short) -1);
        }

        // return result 
        try
        {
            
            controle.setCurrentState(IControleThread.ControlServerState.SENDING_RESULT);
            currentState = ActionState.SEND_RESULT;
            writeResult(controle);
        }
        catch (IOException ioe)
        {
            controle.setConnectionException(ioe);
        }
        currentState = ActionState.ACTION_END;
    }

    /**
     * Calls doExecute only while status is 0 and writes -1 only on failure, so a status that
     * doExecute sets itself survives a normal return.
     */
    private void executeWithCatch(final IControleThread controle)
    {
        short statusVal = 0;
        try
        {
            if (status.getValue() != 0)
            {
                return;
            }
            doExecute(controle);
        }
        catch (IOException exc)
        {
            statusVal = -1;
            controle.setConnectionException(exc);
        }
        catch (Exception exc)
        {
            statusVal = -1;
            controle.setExceptionCour(exc);
        }
        finally
        {
            if (statusVal != 0)
            {
                status.setValue(statusVal);
            }
        }

    }
    
    /**
     * Just before reading the parameters.<br>
     * Nothing execute by default.
     * @param controle
     */
    public void adaptParameters(IControleThread controle)
    {
        
    }
    /**
     * Just after reading the parameters, before execution.<br>
     * Nothing execute by default.
     * @param controle
     */
    public void adaptResultParameters(IControleThread controle)
    {
        
    }
    /**
     * Execute after the action execution, before writing result.<br>
     * Nothing execute by default.
     * @param controle
     */
    public void finished(IControleThread controle)
    {
        
    }

    /**
     * Reaches the scenario through the data of the static IHM, as the accessors below do, rather
     * than through the m2k field.
     */
    public ScenarioEx getScenario()
    {
        return (ScenarioEx) getM2kData().getAcquisition().getScenario();
    }

    /**
     * Return IHM.
     */
    public M2kIhmEx getM2kIhm()
    {
        return M2k.getIhmStatic();
    }

    /**
     * Return currents files.
     * @return currents files.
     */
    public M2kDataEx getM2kData()
    {
        return (M2kDataEx) getM2kIhm().getM2kData();
    }

    /**
     * Returns settings entry 0 of the control configuration, or null when the IHM holds no data.
     */
    public ReglagesUsEx getReglageActif()
    {
        if ( getM2kData() == null )
        {
            return null;
        }
        ReglagesUsEx reg = (ReglagesUsEx) getM2kData().getConfigurationDeControle().getReglagesUs(0);
        return reg;
    }

    /**
     * Returns control zone 0 of that settings entry, or null when no data is loaded.
     */
    public ControleZoneEx getControleZone()
    {
        ReglagesUs reg = getReglageActif();
        if (reg != null)
        {
            return (ControleZoneEx) reg.getControle().getControleZones(0);
        }
        return null;
    }

    //I/O method
    protected abstract void doExecute(IControleThread controle) throws Exception;
    
    /**
     * Reads the client's int size; on a socket timeout it returns -1 and sets -100, which
     * executeSecure tests before reading the parameters.
     */
    protected int readParameterSize(IControleThread controle) throws IOException {
        int paramSize=-1;
        try
        {
            paramSize = controle.getInputStream().readInt();
        }
        catch (SocketTimeoutException exc)
        {
            status.setValue((short) -100);
        }
        return paramSize;
    }
 
    /**
     * Passes each present parameter the bytes still announced and subtracts its size. For example,
     * with parameterSize 10 and two present 4-byte parameters, 2 bytes are left; they are read,
     * discarded, and the status becomes -2. A readParam that returns false stops the loop with -2.
     */
    protected void readParameters(IControleThread controle) throws IOException
    {

        try
        {
            int numParam = 0;
            int sizeToRead=parameterSize;
            int nbParam = listParameter.size();
            for (int i = 0; i < nbParam; i++)
            {
                IRemoteParameterRead param = listParameter.get(i);
                // Exemple, this parameter is present if data is M2k... 
                if (param.isPresent())
                {
                    boolean readOk = true;
                    readOk = param.readParam(controle.getInputStream(),sizeToRead);
                    if (!readOk)
                    {
                        status.setValue((short) -2);
                        break;
                    }
                    sizeToRead-=param.getSize();
                }


                // Asked after every list index, present or not; when it returns true the loop
                // bound is refreshed, so parameters it appended are read in the same pass.
                if (updateDynamicParam(numParam))
                {
                    nbParam = listParameter.size();
                }
                numParam++;
            }
            
            // Skip remaining bytes (when the size is specified).
            if (sizeToRead>0 && parameterSize!=Integer.MIN_VALUE) {
                for (int i = 0; i < sizeToRead; i++)
                {
                    controle.getInputStream().readByte();
                }
                status.setValue((short) -2);
            }
            
        }
        catch (SocketTimeoutException exc)
        {
            status.setValue((short) -100);
        }
    }
    
    /**
     * Hook for subclasses whose parameter list depends on values already read; the default never
     * changes the list.
     */
    protected boolean updateDynamicParam(int numParam)
    {
        return false;
    }
    
    protected void writeStatus(IControleThread controle) throws IOException
    {
        status.writeParam(controle.getOutputStream());
    }
    
    /**
     * Calcul the size to write (include status).
     * @param controle
     * @return
     * @throws IOException
     */
    protected int writeResultSize(IControleThread controle) throws IOException {
        // Starts from the status size because writeStatus sends the status inside the announced
        // total.
        int paramSize=status.getSize();
        try
        {
            
            for (IRemoteParameterWrite param : listResultParameter)
            {
                if (param.isPresent())
                {
                    paramSize += param.getSize();
                }
            }
            controle.getOutputStream().writeInt(paramSize);
            
        }
        catch (SocketTimeoutException exc)
        {
            status.setValue((short) -100);
        }
        return paramSize;

    }

    protected void writeResult(IControleThread controle) throws IOException
    {
        try
        {
            
            for (IRemoteParameterWrite param : listResultParameter)
            {
                // l'action retourn des valeurs conditionnelles
                if (param.isPresent())
                {
                    param.writeParam(controle.getOutputStream());
                }
            }
        }
        catch (SocketTimeoutException exc)
        {
            // In secure mode the status has already been sent by this point, so -101 is visible
            // only through getStatus.
            status.setValue((short) -101);
        }
    }
    
    public static class ActionConsign
    {
        public boolean executeInSwing;

    }

    protected void clearParameterList()
    {
        listParameter.clear();
    }

    /**
     * Parameters are read in the order they are added, which fixes their byte layout on the wire.
     */
    public void addParameter(RemoteParameter param)
    {
        listParameter.add(param);
    }

    protected void clearResultParameterList()
    {
        listResultParameter.clear();
    }

    public void addResultParameter(RemoteParameter param)
    {
        listResultParameter.add(param);
    }

    public void executeInSwing(boolean inSwing)
    {
        _executeInSwing = inSwing;
    }

    public void setIsAuthorizeDuringAcquisition(boolean auth)
    {
        _isAuthorizeDuringAcquisition = auth;
    }

    public boolean isAuthorizeDuringAcquisition()
    {
        return _isAuthorizeDuringAcquisition;
    }

    public String getDescription()
    {
        return desc;
    }

    /**
     * Checks only the upper bound, and casts the entry to RemoteParameter.
     */
    public RemoteParameter getParameter(int index)
    {
        if (index >= listParameter.size())
            throw new IllegalArgumentException("Parameter n°" + index + " doesn't exists.");

        return (RemoteParameter) listParameter.get(index);
    }

    public RemoteParameter getResultParameter(int index)
    {
        if (index >= listResultParameter.size())
            throw new IllegalArgumentException("Result parameter n°" + index + " doesn't exists.");

        return (RemoteParameter) listResultParameter.get(index);
    }
    
    /**
     * Refuses only when the action is not allowed during acquisition, data is loaded, the scenario
     * is acquiring and the acquisition engine is alive; with no data loaded the action is always
     * allowed.
     */
    private boolean getActionAutorized()
    {
        if (!_isAuthorizeDuringAcquisition)
        {
            if ( getM2kData()==null ) {
                return true;
            }
            ScenarioEx sc = getScenario();
            if ( sc!=null && sc.getEnAcquisition() &&  AcquisitionEngine.getInstance().isAlive())
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Changes the static mode for every action, but switching to STANDARD resets the two sizes of
     * this instance only.
     */
    public void setDialogMode(DialogMode mode)
    {
        currentMode = mode;
        if (currentMode==DialogMode.STANDARD) {
            parameterSize=Integer.MIN_VALUE;
            resultParameterSize=Integer.MIN_VALUE;
        }
    }

    public ActionState getCurrentState()
    {
        return currentState;
    }

    // IRemoteAction interface
    @Override
    public ArrayList<IRemoteParameterRead> getReadParameterList()
    {
        return listParameter;
    }
    @Override
    public ArrayList<IRemoteParameterWrite> getWriteParameterList()
    {
        return listResultParameter;
    }

    @Override
    public short getStatus()
    {
        return status.getValue();
    }

    @Override
    public int getParamSizeRead()
    {
        return parameterSize;
    }

    @Override
    public int getParamSizeWrite()
    {
        return resultParameterSize;
    }

    

}
