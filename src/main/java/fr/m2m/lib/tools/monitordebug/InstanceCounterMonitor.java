package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.tools.ApplicationServer;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Objet pour surveiller le nombre d'instances existantes d'un objet.
 * <p>
 * Le surveillant de comptage d'instances est actif uniquement si l'option InstanceCounterMonitor est utilisée.
 * 
 */
public class InstanceCounterMonitor {

    /**
     * Instance unique
     */
    private static InstanceCounterMonitor instance;

    /**
     * Clef de synchronisation
     */
    private static Object instanceSyncObject = new Object();

    /**
     * Constructeur inaccessible
     */
    private InstanceCounterMonitor() {
    }

    /**
     * Obtenir l'instance unique
     * 
     * @return Instance unique
     */
    public static InstanceCounterMonitor getInstance() {
        // Trivial mutex - Instanciation uniquement si instance non définie
        if (instance == null) {
            // Verrouillage
            synchronized (instanceSyncObject) {
                // Interrogation
                if (instance == null) {
                    // The field is not volatile, so another thread may see it only after its own
                    // null check.
                    instance = new InstanceCounterMonitor();
                }
            }
        }

        // Revoyer instance
        return instance;
    }

    /**
     * Contrôleur filtrant les InstanceCounter à surveiller
     */
    public static interface IInstanceCountAcceptor {

        /**
         * Fonction de teste déterminant les abstractions d'instances qui sont contrôlés non déterministiquement
         * <p>
         * Pour fonctionner de manière optimale, l'algorithme utilise cette fonction pour déduire si le nombre d'instances de
         * l'abstraction dévie de manière incertaine de la limite attendue.
         * 
         * @param instanceCounter
         *            InstanceCounter concerné
         * @param objectInstanceClass
         * @return Vrai si le nombre d'instances est contrôlé de manière non déterministique (voire chaotique) par cet abstraction.
         */
        <ObjectInstance> boolean isDeterministic(InstanceCounter<ObjectInstance> instanceCounter,
                Class<ObjectInstance> objectInstanceClass);

        /**
         * Fonction de teste déterminant si le nombre d'instances est normal
         * 
         * @param instanceCounter
         *            InstanceCounter concerné
         * @param objectInstanceClass
         * @param count
         *            Nombre d'instances détectés
         * @return Résultat d'acceptation (true si nombre d'instances normal)
         */
        <ObjectInstance> boolean isCountAcceptable(InstanceCounter<ObjectInstance> instanceCounter,
                Class<ObjectInstance> objectInstanceClass, int count);

        /**
         * True means every counter is treated as deterministic, so isDeterministic is skipped.
         */
        boolean isAlwaysDeterministic();

        boolean isAlwaysNondeterministic();
    }

    /**
     * Combinaison de plusieurs contrôleurs filtrant les InstanceCounter à surveiller
     */
    private static class CombinedInstanceCountAcceptor implements IInstanceCountAcceptor {
        /**
         * Nested combinations are flattened into this list, so contains only needs to compare
         * references one level deep.
         */
        private final ArrayList<IInstanceCountAcceptor> acceptors = new ArrayList<InstanceCounterMonitor.IInstanceCountAcceptor>();

        private boolean alwaysDeterministic = true;

        private boolean alwaysNondeterministic = false;

        public CombinedInstanceCountAcceptor(IInstanceCountAcceptor[] instanceCountAcceptors) {
            // Starts true only when there is at least one acceptor; an empty array gives false.
            // alwaysDeterministic stays true for an empty array.
            alwaysNondeterministic = instanceCountAcceptors.length > 0;

            for (IInstanceCountAcceptor instanceCountAcceptor : instanceCountAcceptors) {
                // Ajouter filtre
                if (instanceCountAcceptor instanceof CombinedInstanceCountAcceptor) {
                    acceptors.addAll(((CombinedInstanceCountAcceptor) instanceCountAcceptor).acceptors);
                } else {
                    acceptors.add(instanceCountAcceptor);
                }

                // Déterminer si son cumule équivalent à un cas spécial?
                alwaysDeterministic = alwaysDeterministic && instanceCountAcceptor.isAlwaysDeterministic();
                alwaysNondeterministic = alwaysNondeterministic && instanceCountAcceptor.isAlwaysNondeterministic();
            }
        }

        /**
         * @see fr.m2m.lib.tools.monitordebug.InstanceCounterMonitor.IInstanceCountAcceptor#isAlwaysDeterministic()
         */
        @Override
        public boolean isAlwaysDeterministic() {
            return alwaysDeterministic;
        }

        /**
         * @see fr.m2m.lib.tools.monitordebug.InstanceCounterMonitor.IInstanceCountAcceptor#isAlwaysNondeterministic()
         */
        @Override
        public boolean isAlwaysNondeterministic() {
            return alwaysNondeterministic;
        }

        /**
         * @see fr.m2m.lib.tools.monitordebug.InstanceCounterMonitor.IInstanceCountAcceptor#isDeterministic(fr.m2m.lib.tools.monitordebug.InstanceCounter,
         *      java.lang.Class)
         */
        @Override
        public <ObjectInstance> boolean isDeterministic(InstanceCounter<ObjectInstance> instanceCounter,
                Class<ObjectInstance> objectInstanceClass) {
            // Le résultat n'est valide que si tous ses filtres valides le résultat
            boolean output = true;

            // Stops at the first false, so later acceptors are not asked once the result is false.
            for (int index = 0; index < acceptors.size() && output; index++) {
                output = output && acceptors.get(index).isDeterministic(instanceCounter, objectInstanceClass);
            }

            return output;
        }

        /**
         * @see fr.m2m.lib.tools.monitordebug.InstanceCounterMonitor.IInstanceCountAcceptor#isCountAcceptable(fr.m2m.lib.tools.monitordebug.InstanceCounter,
         *      java.lang.Class, int)
         */
        @Override
        public <ObjectInstance> boolean isCountAcceptable(InstanceCounter<ObjectInstance> instanceCounter,
                Class<ObjectInstance> objectInstanceClass, int count) {
            // Le résultat n'est valide que si tous ses filtres valide l'acceptation
            boolean output = true;

            for (int index = 0; index < acceptors.size() && output; index++) {
                output = output && acceptors.get(index).isCountAcceptable(instanceCounter, objectInstanceClass, count);
            }

            return output;
        }

        /**
         * @param instanceCountAcceptor
         * @return Vrai si le filtre fait partie de la combinaison
         */
        public boolean contains(IInstanceCountAcceptor instanceCountAcceptor) {
            boolean output = false;

            for (int index = 0; index < acceptors.size() && !output; index++) {
                // Compares by identity, not equals.
                output = output || acceptors.get(index) == instanceCountAcceptor;
            }

            return output;
        }
    }

    /**
     * Null means no filter, and every count is accepted.
     */
    private IInstanceCountAcceptor instanceCountAcceptor = null;

    /**
     * Listes des instances contrôlés
     */
    private final ArrayList<InstanceCounter<?>> monitoredInstanceCounters = new ArrayList<InstanceCounter<?>>();

    /**
     * Kept index-aligned with monitoredInstanceCounters and instanceCountsAccepted. All three are
     * added and removed together under the same lock. A null entry means the counter has not been
     * counted yet.
     */
    private final ArrayList<Integer> instanceCounts = new ArrayList<Integer>();

    private final ArrayList<Boolean> instanceCountsAccepted = new ArrayList<Boolean>();

    /**
     * Règle l'enregistrement d'une interface à surveiller
     * 
     * @param instanceCounter
     *            Fonction de comptage d'instance de l'objet à surveiller
     * @param monitor
     *            Valeur à appliquer (enregistrement ou non dans la liste de surveillances)
     */
    public void setMonitored(InstanceCounter<?> instanceCounter, boolean monitor) {
        // Checked again under the lock, so two concurrent calls cannot add the same counter twice.
        if (monitor != isMonitored(instanceCounter)) {
            synchronized (monitoredInstanceCounters) {
                if (monitor != isMonitored(instanceCounter)) {
                    if (monitor) {
                        monitoredInstanceCounters.add(instanceCounter);
                        instanceCountsAccepted.add(true);
                        instanceCounts.add(null);
                    } else {
                        int index = monitoredInstanceCounters.indexOf(instanceCounter);
                        instanceCounts.remove(index);
                        instanceCountsAccepted.remove(index);
                        monitoredInstanceCounters.remove(index);
                    }
                }
            }
        }

        // Called on every call, even with no change, so the thread follows the current emptiness
        // of the list.
        updateMonitorThread();
    }

    /**
     * Applique un nouveau filtre détectant les abstractions qui présentent un problème de comptage.
     * <p>
     * Si filtre de base défini, fusion des deux listes. Sinon, utilise directement la méthode donnée.
     * 
     * @param instanceCountAcceptor
     *            Méthode à tester
     */
    public void addInstanceCountAcceptor(IInstanceCountAcceptor instanceCountAcceptor) {
        // Ignores an acceptor that is already the current one or already part of the combination,
        // so a filter is never applied twice.
        if (this.instanceCountAcceptor != instanceCountAcceptor
                && (!(this.instanceCountAcceptor instanceof CombinedInstanceCountAcceptor) || !((CombinedInstanceCountAcceptor) this.instanceCountAcceptor)
                        .contains(instanceCountAcceptor))) {
            if (this.instanceCountAcceptor == null) {
                this.instanceCountAcceptor = instanceCountAcceptor;
            } else {
                // Each new acceptor wraps the current one. The constructor flattens the list, so
                // the nesting does not grow.
                this.instanceCountAcceptor = new CombinedInstanceCountAcceptor(new IInstanceCountAcceptor[] {
                        this.instanceCountAcceptor, instanceCountAcceptor
                });
            }
        }
    }

    /**
     * Teste si une interface est enregistrée
     * 
     * @param instanceCounter
     *            Fonction de comptage d'instance de l'objet à surveiller
     * @return Résultat de l'interrogation
     */
    private boolean isMonitored(InstanceCounter<?> instanceCounter) {
        return monitoredInstanceCounters.contains(instanceCounter);
    }

    /**
     * Thread de surveillance
     */
    private Thread monitorLoopThread = null;

    /**
     * Flag d'interruption du thread de surveillance
     */
    private boolean monitorLoopStopRequested = true;

    /**
     * Boucle de surveillance
     */
    private final Runnable monitorLoop = new Runnable() {

        /**
         * @see java.lang.Runnable#run()
         */
        @Override
        public void run() {
            try {
                // Interruption
                while (!monitorLoopStopRequested) {
                    // Mettre à jour le comptage
                    updateInstanceCounts();
                    // Counts are refreshed every 15 seconds; each pass also requests a garbage
                    // collection.
                    Thread.sleep(1000 * 15);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once. The finally block still clears the thread
                // reference.
                return;
            } finally {
                // Référence nulle
                monitorLoopThread = null;
            }
        }
    };

    private final Object monitorLoopSyncObject = new Object();

    /**
     * Démarrer/arreter le thread de surveillance
     */
    private void updateMonitorThread() {
        // A first check outside the lock skips locking when the thread state already matches the
        // list.
        boolean threadStopped = monitorLoopThread == null;
        boolean monitoredEmpty = monitoredInstanceCounters.size() == 0;

        // The thread runs exactly when at least one counter is monitored. A mismatch means the
        // thread must be started or stopped.
        if (threadStopped != monitoredEmpty) {
            // Protéger le démarrage/arret thread
            synchronized (monitorLoopSyncObject) {
                threadStopped = monitorLoopThread == null;
                monitoredEmpty = monitoredInstanceCounters.size() == 0;

                // Requêtes ordonnées: arret et ordonné et non arreté ou non ordonné et non démarré = démarrer
                if (threadStopped != monitoredEmpty) {
                    if (monitorLoopThread == null) {
                        // Réinitialiser flag arret
                        monitorLoopStopRequested = false;

                        // Instancier thread
                        monitorLoopThread = new Thread(monitorLoop);
                        monitorLoopThread.setName("InstanceCounterMonitor");

                        // Démarrer la boucle
                        monitorLoopThread.start();
                    } else {
                        // Stocker thread à interrompre
                        Thread monitorLoopThread = this.monitorLoopThread;

                        // Positionner flag arret
                        monitorLoopStopRequested = true;

                        // Interromre boucle
                        try {
                            // Waits for the loop to see the flag. This can take up to one sleep
                            // interval of 15 seconds. If this caller is interrupted, the loop is
                            // interrupted instead.
                            monitorLoopThread.join();
                        } catch (InterruptedException e) {
                            monitorLoopThread.interrupt();
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one evaluation of isCountAcceptable per counter within a pass. It is reset before each
     * counter, so the acceptor is asked at most once per counter.
     */
    private Boolean cachedInstanceCountAccepted = null;

    /**
     * @param count
     * @param instanceCounter
     * @param instanceCountAcceptor
     * @return Vrai si le nombre d'instances est accepté (résultat mis en cache)
     */
    private <ObjectInstance> boolean isInstanceCountAccepted(int count, InstanceCounter<ObjectInstance> instanceCounter,
            IInstanceCountAcceptor instanceCountAcceptor) {
        if (cachedInstanceCountAccepted == null) {
            if (instanceCountAcceptor != null) {
                cachedInstanceCountAccepted = instanceCountAcceptor.isCountAcceptable(instanceCounter,
                        instanceCounter.getObjectInstanceClass(), count);
            } else {
                cachedInstanceCountAccepted = true;
            }
        }

        return cachedInstanceCountAccepted;
    }

    /**
     * @param instanceCounter
     * @param instanceCountAcceptor
     * @return Vrai si l'acceptation n'a pas besoin d'être réévaluée
     */
    private <ObjectInstance> boolean isDeterministic(InstanceCounter<ObjectInstance> instanceCounter,
            IInstanceCountAcceptor instanceCountAcceptor) {
        // Sans filtre, le nombre est toujours accepté
        if (instanceCountAcceptor == null) {
            // Here "true" means "no need to re-evaluate".
            return true;
        }

        // Toujours déterministe OU
        // Déterministe et comportement déterministe
        return instanceCountAcceptor.isAlwaysDeterministic()
                || (!instanceCountAcceptor.isAlwaysNondeterministic() && instanceCountAcceptor.isDeterministic(instanceCounter,
                        instanceCounter.getObjectInstanceClass()));
    }

    private IInstanceCountAcceptor lastInstanceCountAcceptor = null;

    /**
     * Interroger les compteurs d'instances des abstractions à surveiller
     */
    public void updateInstanceCounts() {
        // Traiter un seul thread à la fois
        synchronized (monitoredInstanceCounters) {
            // Utiliser une instance commune pour ne pas modifier l'objet surveillance pendant son utilisation
            IInstanceCountAcceptor instanceCountAcceptor = this.instanceCountAcceptor;

            // Tester chaque abstraction surveillée
            for (int index = 0; index < monitoredInstanceCounters.size(); index++) {
                // Called only under the monitoredInstanceCounters lock, so the three parallel
                // lists stay aligned while indexing.
                InstanceCounter<?> instanceCounter = monitoredInstanceCounters.get(index);
                int instanceCount = instanceCounter.countInstances();
                boolean wasAccepted = instanceCountsAccepted.get(index);

                {
                    // Réinitialiser le cache d'acceptation de compte
                    cachedInstanceCountAccepted = null;

                    // Ignorer si le nombre est inchangé et que l'acceptation est inchangée ou n'a pas à être réévaluée
                    if (instanceCounts.get(index) != null
                            && instanceCounts.get(index) == instanceCount
                            && ((instanceCountAcceptor == lastInstanceCountAcceptor && isDeterministic(instanceCounter,
                                    instanceCountAcceptor))
                            || isInstanceCountAccepted(instanceCount, instanceCounter, instanceCountAcceptor) == wasAccepted)) {
                        // Skipped when the count is unchanged and either the acceptor is the same
                        // and deterministic, or the new acceptance equals the previous one. No
                        // event is posted in that case.
                        continue;
                    }
                }

                // Mettre à jour le nombre d'instances
                instanceCounts.set(index, instanceCount);

                // Mettre à jour l'état d'acceptation
                boolean isAccepted = isInstanceCountAccepted(instanceCount, instanceCounter, instanceCountAcceptor);
                // A new counter starts as accepted (true), so the first rejection always shows up
                // as a change here.
                if (isAccepted != wasAccepted) {
                    instanceCountsAccepted.set(index, isAccepted);
                }

                // Obtenir l'instance debug
                MonitorDebug monitorDebug = MonitorDebug.getInstanceMonitor("InstanceCounterMonitor");

                // Créer l'instance d'évènement
                MonitorDebugEvent event = new MonitorDebugEvent(monitorDebug);

                // Assigner le libellé d'affichage
                event.param = String.valueOf(instanceCount);

                // Assigner le théme d'affichage
                event.texte = instanceCounter.getObjectInstanceClass().getName();

                // Assigner l'aide à l'utilisation
                event.objUsedHelp = "Number of referenced instances of " + event.texte + ".";

                // Indiquer l'affichage
                event.objUsedMonitoring = true;

                // Si non accepté, indiquer une couleur de surveillance
                if (!isAccepted) {
                    // Only rejected counts are colored; accepted ones keep the default color.
                    event.color(null, Color.red);
                }

                // Ajouter l'évènement
                monitorDebug.add(event, 0);
            }

            // Stored after the pass, so the next pass can tell whether the filter changed in
            // between.
            lastInstanceCountAcceptor = instanceCountAcceptor;
        }
    }

    /**
     * Vrai si l'option InstanceCounterMonitor est définie et enableAll actif. Interrogation non synchronisée
     * 
     * @return Vrai si l'objet instanceCounter est réservé à tester le nombre d'instances de classe
     */
    public boolean isActive() {
        // TODO Créer une variable d'état et la mettre à jour si option/enableAll changent
        if (ApplicationServer.getInstance().isOptionDefined("InstanceCounterMonitor")) {
            // Both the option and MonitorDebug.getEnableAll() are read on every call; nothing is
            // cached.
            return MonitorDebug.getEnableAll();
        }

        return false;
    }
}
