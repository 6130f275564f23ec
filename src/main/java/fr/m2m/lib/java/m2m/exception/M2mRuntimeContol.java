/*
 * Reports runtime problems by feature. Each M2mRuntimeFeature constant carries a stop flag, and
 * each stopRuntime overload prints a warning or the throwable's message only when that flag is
 * set. None of them throws or halts anything. The one-argument throwable overload uses Exception,
 * whose flag is set, so it prints for any non-null throwable.
 */
package fr.m2m.lib.java.m2m.exception;

import fr.m2m.lib.java.lang.MSystem;

public class M2mRuntimeContol {
    public enum M2mRuntimeFeature {
        Exception(true),
        InitializationLibM2m(false),
        InitializationM2k(true),
        ActionDispatcherASynchrone(true),
        MonitorException(true),
        ApiReadingM2k(true),
        Undefined(false);

        private final boolean stopping;

        M2mRuntimeFeature(boolean stop) {
            this.stopping = stop;
        }

        public boolean isStopWanted() {
            return stopping;
        }
    }

    public static void stopRuntime(M2mRuntimeFeature f) {
        if (f.isStopWanted()) {
            System.err.println("[Warning] Stop on : " + f.name());
        }
    }

    public static void stopRuntime(final Throwable e, final M2mRuntimeFeature f, boolean printStackTrace) {
        // A null throwable is ignored before the feature is looked at.
        if (e == null) return;
        if (f.isStopWanted()) {
            MSystem.err.println("[Execption] " + e.getMessage());
        }
    }

    public static void stopRuntime(final Throwable e) {
        stopRuntime(e, M2mRuntimeFeature.Exception, false);
    }

    public static void stopRuntime(Throwable e, M2mRuntimeFeature f) {
        stopRuntime(e, f, false);
    }
}
