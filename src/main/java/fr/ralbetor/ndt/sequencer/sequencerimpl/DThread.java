package fr.ralbetor.ndt.sequencer.sequencerimpl;

import EDU.oswego.cs.dl.util.concurrent.Callable;
import EDU.oswego.cs.dl.util.concurrent.FutureResult;

import fr.ralbetor.java.beans.DPropertyChangeSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;

/**
 *
 * A Thread + FutureResult
 * 
 * with activation of lock, i.e. we can wait the finish of this Thread.
 *
 */
public abstract  class  DThread  extends FutureResult implements Runnable,  DPropertyChangeSupport {


    /** Bean de distribution d'évenement de changement de propriété. */
    transient protected PropertyChangeSupport propertyChangeListeners =
            new PropertyChangeSupport(this);



    /// the thread
    protected Thread thread = null;
    /// the thread priority
    private  int threadPriority = Thread.NORM_PRIORITY;
    
    /**
     * <BR>
     * Called by start just before the new Thread is started
     * 
     *
     */
    protected abstract  void begin();
    
    
    /**
     * <BR>
     * must be implemented for customize the action of the thread
     * 
     * @return an Object that will be the result of the task.
     * @throws Exception if problem occured 
     */
    abstract  protected Object compute()throws Exception ;
    
    /**
     * <BR>
     * Called by the new Thread just after the compute method
     * 
     *
     */
    protected abstract  void finished();
    
    /**
     * Sets the priority of the thread that 
     * will cury off this task
     * @param p the value of the thread's priority.
     */
    public void setPriority(int p){
        threadPriority = p;
    }
    

    
    /**
     * get the result of compute, 
     * and wait it if the thread is not finished
     */
    public synchronized Object get() 
    {
        try
        {
            return super.get();
        }
        catch(InterruptedException ie)
        {
            // Interruption and a stored failure are both wrapped in an unchecked exception, so
            // callers of get() never need to catch a checked exception. Use getException() to test
            // for failure without throwing.
            throw new RuntimeException(ie);
        }
        catch(InvocationTargetException ite)
        {
            throw new RuntimeException(ite);
        }
    }
    
    /**
     *Returns a description of an exception if the
     * future failed with an exception.
     *@return the exception or null if no exception.
     */
    public InvocationTargetException getException()
    {
        return exception_;
    }
    
    /**
     *Sets the result of this future to be the given exception.
     *@param ex the exception
     */
    public synchronized void setException(Throwable ex)
    {
        // Marks the future ready with the failure and wakes threads waiting in get(), like set
        // paths in FutureResult.
        exception_ = new InvocationTargetException(ex);
        ready_ = true;
        notifyAll();
    }
    
    /** Lock for synchronize end of compute */
    protected Object lock = new Object();
    /**
     * realFin is set only after finished() has returned or thrown. interrupt() waits on it so that
     * it never records its exception while the task is still running.
     */
    boolean realFin = false;
    
    /**
     * Set the thread to finished.
     *
     */
    public void setFinished(){
        synchronized(lock){
            realFin = true;
            lock.notifyAll();
        }
    }
    
    /**
     * Run method of th thread.
     *
     * It calls the compute method.
     */
    public void run() {
        Callable function = new Callable(){
                            public Object call() throws Exception {
                                return compute();         // stores into result
                            }
                        };
        try
        {
            // setter() stores the compute() result or its exception into this future. finished()
            // runs only after the result is visible to get().
            setter(function).run(); 
            // The thread field is cleared before finished() runs, so from then on interrupt() no
            // longer waits on this task.
            thread = null; 
            finished();
        }
        finally
        {
            // This runs even when finished() throws, so a thread waiting in interrupt() is always
            // released.
            setFinished();
        }
    }
    
    
    /**
     * Starts the task, i.e. begin and run into a thread.
     */
    public synchronized void start() {
        thread = new Thread(this);
        thread.setPriority(threadPriority);
        // realFin is reset before the thread starts, so a waiter cannot see an earlier run's true
        // value.
        realFin = false;
        // begin() runs on the caller's thread, inside the monitor, before the new thread exists.
        begin();
        thread.start();
    }

    /**
     * This method waits on lock without holding this object's monitor, so the task can still
     * store its result while interrupt() waits for it to end.
     */
    public void interrupt(){
        Thread t = thread;
        if (t != null){
            try{
                t.interrupt();
                synchronized(lock){
                    while(realFin == false){
                       lock.wait();
                    }
                }
            }catch( Exception e ){}
        }
        // The InterruptedException replaces any result or exception the task already produced,
        // even when no thread was running.
        setException(new InterruptedException());
    }
    
    /**
     *Clears this future, without interrupting the execution
     *of the Callable executed would have been executed in a separate thread.
     *This has no effect on the underlying process.
     *If the computation completed normally,
     *or terminated with an exception,
     *the Callable function must have also completed,
     *so the underlying execution is unaffected.
     *However, computations running via an Executor
     *that can invoke concurrent threads
     *may need explicit coordination (for example with java.util.concurrent.Latch)
     *to determine whether this method is called in time to prevent execution.
     *However, in even less common scenarios,
     *it is possible that a computation terminated as
     *a result of cancellation or interruption inside Callable.
     *Note that subsequent calls to this method may
     *or may  not have any effect.
     *Once cleared, a FutureResult cannot be reused.
     *It may result in unpredictable outcomes to use
     *a FutureResult that was previously cleared.
     */
    synchronized public void clear() {
        super.clear();
        // Dropping the thread reference means a later interrupt() skips waiting and only records
        // the exception.
        thread = null;
    }

    /**
     * Add a PropertyChangeListener for all properties
     * @param l the listerner to add.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(l);
    }

    /** 
     * add a property listener for a specific property.
     * @param propertyName the property name to listen.
     * @param l the listener
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }
    /**
     * Remove a listener
     *
     *@param l the listener to remove
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(l);
    }
    
    /**
     * remove a specific listener
     *
     *@param propertyName the property name
     *@param l the listener to remove
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
        propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    /**
     *@return true if there is a listerner for that property name
     */
    public boolean hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }

    /**
     * Report a change to the registered listeners.
     */
    public void firePropertyChange(PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange(evt);
    }

    /**
     * Report a boolean change to the registered listeners.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Report a int change to the registered listeners.
     */
    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Report an object change to the registered listeners.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }


    protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
        // Boxes the primitive values so that all doFirePropertyChange variants go through the
        // Object form.
        doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
    }

    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
    }

    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
         propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }
}
