/*
 * Keeps one static, process-wide list of application event listeners and one replaceable event
 * server, all guarded by the class lock since every method is static synchronized. Adding or
 * removing a listener clears a cached array that getListeners rebuilds on its next call.
 * getInstance creates an ApplicationEventServerDefault on first use unless setInstance ran
 * earlier.
 */
package fr.m2m.lib.application.event;

import java.util.ArrayList;

/**
 * Signaleur d'evenements applicatifs.
 */
public class ApplicationEventServer {
    
    private static IApplicationEventServer server = null;
    
    
    public enum ApplyEventStatus {
        before,
        running,
        eventCancelled,
        eventFailed,
        eventSuccessfull,
        after,
    }
    
    public enum ApplyEventResult {
        eventIgnored,
        eventFailed,
        eventSuccessfull;
    }
    
    /**
     * Insertion order is the order of the array from getListeners, and the same listener can be
     * added twice.
     */
    private static final ArrayList<IApplicationEventListener> listListener = new ArrayList<IApplicationEventListener>();
    
    private static IApplicationEventListener[] arrayListener = null;
    
    /**
     * Ajout du premier listener ; echoue si un listener est deja enregistre.
     */
    public static synchronized void firstListener(IApplicationEventListener listener) {
        arrayListener = null;
        if (listListener.size() != 0) {
            throw new RuntimeException();
        }
        listListener.add(listener);
    }

    public static synchronized void addListener(IApplicationEventListener listener) {
        arrayListener = null;
        listListener.add(listener);
    }
    
    public static synchronized void removeListener(IApplicationEventListener listener) {
        arrayListener = null;
        listListener.remove(listener);
    }
    
    /**
     * Tableau des listeners, conserve jusqu'a la prochaine modification de la liste.
     */
    public static synchronized IApplicationEventListener[] getListeners() {
        if (arrayListener == null) {
            arrayListener = new IApplicationEventListener[listListener.size()];
            // Example: add A, add B, and two calls return the same [A, B] array; removeListener(A)
            // clears it and the next call builds [B].
            listListener.toArray(arrayListener);
        }
        return arrayListener;
    }
    
    public static synchronized void setInstance(IApplicationEventServer newServer) {
        server = newServer;
    }
    
    public static synchronized IApplicationEventServer getInstance() {
        // After setInstance(null), the next call creates a fresh default.
        if (server == null) {
            server = new ApplicationEventServerDefault();
        }
        return server;
    }
}
