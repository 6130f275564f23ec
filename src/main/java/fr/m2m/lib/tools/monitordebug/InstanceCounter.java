package fr.m2m.lib.tools.monitordebug;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objet pour surveiller le nombre d'instances existantes d'un objet.
 * <p>
 * Navigation
 * <ul>
 * <li>InstanceCounterMonitor - Surveille N InstanceCounter si une option est utilisée
 * <li>InstanceCounter - Compte les instances d'un objet
 * </ul>
 * 
 */
public class InstanceCounter<ObjectInstance> {

    /**
     * Read outside the lock in getInstanceCounter, so the map must stay safe for lookups during puts.
     */
    private static ConcurrentHashMap<Class<?>, InstanceCounter<?>> instances = new ConcurrentHashMap<Class<?>, InstanceCounter<?>>();
    private static Object instancesSyncObject = new Object();

    /**
     * Listes des instances existantes, sous forme de références faibles
     */
    ArrayList<WeakReference<ObjectInstance>> references = new ArrayList<WeakReference<ObjectInstance>>();

    /**
     * Objet de synchronisation pour modifier la liste des instances
     */
    private final Object referencesSyncObject = new Object();

    /**
     * Obtenir un compteur pour une classe
     * 
     * @param objectInstanceClass
     *            <p>
     *            Remarque: une classe ou une interface
     * @return Un compteur pour la classe
     */
    @SuppressWarnings("unchecked")
    public static <ObjectInstance> InstanceCounter<ObjectInstance> getInstanceCounter(
            Class<ObjectInstance> objectInstanceClass) {
        // Checks again under the lock, so two threads cannot each put a separate counter for the
        // same class.
        if (!instances.containsKey(objectInstanceClass)) {
            synchronized (instancesSyncObject) {
                if (!instances.containsKey(objectInstanceClass)) {
                    instances.put(objectInstanceClass, new InstanceCounter<ObjectInstance>(objectInstanceClass));
                }
            }
        }

        return (InstanceCounter<ObjectInstance>) instances.get(objectInstanceClass);
    }

    /**
     * Enregistrer une nouvelle instance pour une classe
     * 
     * @param objectInstance
     * @param objectInstanceClass
     */
    public static void register(Object objectInstance, Class<?> objectInstanceClass) {
        // Enregistrement effectué uniquement si la classe correspond au type de l'instance
        // (evite de compter 2 fois l'enregistrement)
        if (objectInstanceClass == objectInstance.getClass()) {
            // Walks from the concrete class up to Object, registering the instance in each class's
            // counter and in the counter of each interface directly implemented at that level.
            // Interfaces inherited from other interfaces are not visited.
            do {
                getInstanceCounter(objectInstanceClass).registerObjectInstance(objectInstance);

                // Interfaces implémentées par la classe de l'objet
                for (Class<?> implementedInterface : objectInstanceClass.getInterfaces()) {
                    getInstanceCounter(implementedInterface).registerObjectInstance(objectInstance);
                }

                // Recherche de classe de base
                objectInstanceClass = objectInstanceClass.getSuperclass();
            } while (objectInstanceClass != null);
        }
    }

    /**
     * Instancier
     */
    private InstanceCounter(Class<ObjectInstance> objectInstanceClass) {
        this.objectInstanceClass = objectInstanceClass;
    }

    /**
     * Classe de l'instance contrôlée
     */
    Class<ObjectInstance> objectInstanceClass;

    /**
     * Vers classe de l'instance contrôlée
     */
    public Class<ObjectInstance> getObjectInstanceClass() {
        return objectInstanceClass;
    }

    /**
     * Enregistrer une nouvelle instance
     * 
     * @param objectInstance
     *            Instance
     */
    @SuppressWarnings("unchecked")
    private void registerObjectInstance(Object objectInstance) {
        // The cast is unchecked; register only reaches here with types the instance actually has.
        directRegister((ObjectInstance) objectInstance);
    }

    /**
     * Enregistrer une nouvelle instance
     * 
     * @param objectInstance
     *            Instance
     */
    public void directRegister(ObjectInstance objectInstance) {
        synchronized (referencesSyncObject) {
            // Holds the instance only weakly, so counting never keeps it alive.
            references.add(new WeakReference<ObjectInstance>(objectInstance));
        }
    }

    /**
     * Supprimer les instances déréférencées
     */
    public void clean() {
        synchronized (referencesSyncObject) {
            cleanWithoutSync();
        }
    }

    /**
     * Supprimer les instances déréférencées
     */
    private void cleanWithoutSync() {
        // Requests a collection so unreachable instances are cleared before counting. The JVM may
        // ignore the request, so counts can be high.
        System.gc();

        // Iterates backwards so removing an entry does not shift the indexes still to visit.
        for (int index = references.size() - 1; index >= 0; index--) {
            WeakReference<ObjectInstance> ref = references.get(index);
            if (ref.get() == null) {
                references.remove(index);
            }
        }
    }

    /**
     * Compter les instances encore référencées
     */
    public int countInstances() {
        // Cleans and reads the size under one lock, so no registration can slip in between.
        synchronized (referencesSyncObject) {
            cleanWithoutSync();
            return references.size();
        }
    }
}
