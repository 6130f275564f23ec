/*
 * Keeps named objects in a map whose access methods are synchronized on the instance. When
 * useBinaryFluxInHashMap is set, addMember stores each value as the bytes from
 * MFile.serializeToBinaryMemory and getMember deserializes them again on every read. Failures
 * become MFile.ErrorDescriptor entries in a transient error list and, when a handler is set, are
 * passed to the setter or getter handler. Default serialization writes the map, the mode flag and
 * version; handlers and errors are skipped.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.ApplicationServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectsStorage  implements java.io.Serializable {

    private static final long 	serialVersionUID = 1L;
    public 	 int		version 			= 0;

    private final boolean	useBinaryFluxInHashMap;
    private final HashMap<String, Object> listObjects 	= new HashMap<String, Object>();

    /**
     * Transient, so it is null after deserialization; getListErrorMessage recreates it when
     * needed.
     */
    private transient List<MFile.IErrorMessage>				listErrorMessages = new ArrayList<MFile.IErrorMessage>();
    private transient MFile.IMemberHandler handlerGetter;
    private transient MFile.IMemberHandler handlerSetter;

    public ObjectsStorage(boolean useBinaryFluxInHashMap) {
        this.useBinaryFluxInHashMap = useBinaryFluxInHashMap;
    }



    //---------------management error ---------------



    public void setIMemberHandlerGetter(MFile.IMemberHandler handlerMember) {
        this.handlerGetter = handlerMember;
    }

    public void setIMemberHandlerSetter(MFile.IMemberHandler handlerMember) {
        this.handlerSetter = handlerMember;
    }

    protected List<MFile.IErrorMessage>  getListErrorMessage() {
        if(listErrorMessages == null) listErrorMessages = new ArrayList<MFile.IErrorMessage>();
        return listErrorMessages;
    }
    public void clearListErrorMessage() {
        getListErrorMessage().clear();
    }
    /**
     * Returns the collected errors as an array and empties the list, so each error is handed out
     * once.
     */
    public MFile.IErrorMessage[] getListAndClearErrorMessages() {
        List<MFile.IErrorMessage> list = getListErrorMessage();
        MFile.IErrorMessage tabErr[] = list.toArray(new MFile.IErrorMessage[list.size()]);
        getListErrorMessage().clear();
        return tabErr;
    }


    //---------------end management error ---------------


    public synchronized void addMember(String name, Object obj) {
        // If serialization throws, obj keeps the original object and is stored as is; getMember
        // then fails its byte[] cast, records an error and returns null for that name.
        if(useBinaryFluxInHashMap) {
            try {
                obj = MFile.serializeToBinaryMemory(obj);
            } catch (IOException e) {
                MFile.ErrorDescriptor errorDescriptor = new MFile.ErrorDescriptor(name, e);

                if(handlerSetter != null) handlerSetter.pushProblems(errorDescriptor);
                getListErrorMessage().add(errorDescriptor);
            }
        }

        // put replaces any earlier value stored under the same name.
        listObjects.put(name, obj);
    }

    public synchronized void tryAddMember(String name, Object obj) {
        if(obj != null) addMember(name, obj);
    }

    public synchronized boolean contains(String name) {
        return listObjects.containsKey(name);
    }


    public synchronized Object getMember(String name) {

        Object obj = listObjects.get(name);

        if(useBinaryFluxInHashMap) {
            if(obj != null) {
                try {
                    obj = MFile.deserializeFromBinaryMemory((byte[])obj);
                } catch (Exception e) {

                    // The stack trace is printed only when the application server defines the
                    // versionDevV7 option.
                    if(ApplicationServer.getInstance().isOptionDefined("versionDevV7")) e.printStackTrace();

                    MFile.ErrorDescriptor errorDescriptor = new MFile.ErrorDescriptor(name, e);

                    if(handlerGetter != null) handlerGetter.pushProblems(errorDescriptor);
                    getListErrorMessage().add(errorDescriptor);
                    // A failed read returns null just like an absent name; callers tell them apart
                    // through contains or the error list.
                    obj = null;
                }
            }
        }

        return obj;
    }

    public synchronized <T extends Object> T getMember(String name, Class<T> type) {
        Object obj = getMember(name);

        // Exact class match only: a subclass of type or any other class yields null.
        if((obj == null) || (obj.getClass() == type)) return (T) obj;
        else 										  return null;
    }

    /**
     * Falls back to objReference when the name is absent, unreadable or holds another exact class;
     * objReference must not be null because its class is read.
     */
    public synchronized <T extends Object> T getMemberOrReturnReference(String name, T objReference) {
        Object obj = getMember(name);
        if(obj == null || obj.getClass() != (objReference.getClass())) obj = null;



        if(obj == null) 	return objReference;
        else				return (T)obj;
    }


    public synchronized void removeMember(String name) {
        listObjects.remove(name);
    }

    public synchronized void clearAllMembers() {
        listObjects.clear();

        clearListErrorMessage();
    }



    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }


    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
}
