/*
 * Gives callers one interface for running tasks on a chosen thread: the Swing event dispatch
 * thread, the JavaFX application thread, or a private single worker thread. Each factory's build
 * returns an IThreadRunner. The AWT runner delegates every call to ThreadTools. The FX and basic
 * runners either run the task inline when already on their own thread or queue it, and their
 * waiting variants block on a FutureTask. Their try variants pass caught exceptions to
 * MonitorException.inspect instead of throwing. The FX runner starts the JavaFX toolkit when it is
 * built, before any task is queued.
 */
package fr.m2m.lib.tools;

import fr.m2m.lib.tools.monitordebug.MonitorException;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.SwingUtilities;

public class ThreadRunnerTools {

    /**
     * In the FX and basic runners, runNowOrLater and tryRunNowOrLater return true when the task
     * ran inline on the runner thread and false when it was only queued.
     */
    public interface IThreadRunner {
        void runLater(Runnable doRun);

        void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException;

        boolean runNowOrLater(Runnable doRun);

        void tryRunLater(Runnable doRun);

        boolean tryRunNowOrLater(Runnable doRun);

        void tryRunAndWait(Runnable doRun);

        boolean isRunnerThread();
    }

    public interface IThreadRunnerFactory {
        IThreadRunner build();
    }

    /**
     * Builds a runner bound to the Swing event dispatch thread; all scheduling goes to
     * ThreadTools, and only isRunnerThread is answered here, through SwingUtilities.
     */
    public static class ThreadRunnerAWTFactory implements IThreadRunnerFactory {
        @Override
        public IThreadRunner build() {
            return new IThreadRunner() {
                @Override
                public boolean tryRunNowOrLater(Runnable doRun) {
                    return ThreadTools.tryRunNowOrLater(doRun);
                }
                @Override
                public void tryRunLater(Runnable doRun) {
                    ThreadTools.tryRunLater(doRun);
                }
                @Override
                public void tryRunAndWait(Runnable doRun) {
                    ThreadTools.tryRunAndWait(doRun);
                }
                @Override
                public boolean runNowOrLater(Runnable doRun) {
                    return ThreadTools.runNowOrLater(doRun);
                }
                @Override
                public void runLater(Runnable doRun) {
                    ThreadTools.runLater(doRun);
                }

                @Override
                public void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException {
                    ThreadTools.runAndWait(doRun);
                }
                @Override
                public boolean isRunnerThread() {
                    return SwingUtilities.isEventDispatchThread();
                }
            };
        }
    }

    /**
     * Builds a runner bound to the JavaFX application thread, using Platform both to test the
     * current thread and to queue tasks.
     */
    public static class ThreadRunnerFXFactory implements IThreadRunnerFactory {
        @Override
        public IThreadRunner build() {
            return new IThreadRunner() {
                {
                    ThreadTools.tryRunAndWait(new Runnable() {
						@Override
						public void run() {
							new JFXPanel(); // Start a dummy JFXPanel to start JFX
						}
                    });
                }

                @Override
                public boolean tryRunNowOrLater(Runnable doRun) {
                    // The try block also covers doRun.run(), so an exception thrown by the task
                    // itself is inspected and reported as false, the same result as a queued task.
                    try {
                        if (Platform.isFxApplicationThread()) {
                            doRun.run();
                            return true;
                        }
                        else {
                            runLater(doRun);
                            return false;
                        }
                    } catch (Exception ex) {
                        MonitorException.inspect(ex);
                        return false;
                    }
                }

                @Override
                public void tryRunLater(Runnable doRun) {
                    try {
                        Platform.runLater(doRun);
                    } catch (Exception ex) {
                        MonitorException.inspect(ex);
                    }
                }

                @Override
                public void tryRunAndWait(Runnable doRun) {
                    try {
                        // Runs inline on the FX thread, because queuing and then blocking there
                        // would wait on a task that can only run after the caller returns.
                        if (Platform.isFxApplicationThread()) {
                            doRun.run();
                        }
                        else {
                            runAndWaitFX(doRun);
                        }
                    } catch (Exception ex) {
                        MonitorException.inspect(ex);
                    }
                }

                @Override
                public boolean runNowOrLater(Runnable doRun) {
                    if (Platform.isFxApplicationThread()) {
                        doRun.run();
                        return true;
                    }
                    else {
                        runLater(doRun);
                        return false;
                    }
                }

                @Override
                public void runLater(Runnable doRun) {
                    Platform.runLater(doRun);
                }

                @Override
                public void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException {
                    if (Platform.isFxApplicationThread()) {
                        doRun.run();
                    }
                    else {
                        runAndWaitFX(doRun);
                    }
                }

                @Override
                public boolean isRunnerThread() {
                    return Platform.isFxApplicationThread();
                }

                // Wraps the task in a FutureTask so that get() can block until the FX thread has
                // run it. Any exception from get() goes to MonitorException.inspect with false,
                // including interruption and a task failure wrapped in ExecutionException, so
                // neither runAndWait nor tryRunAndWait receives it.
                @SuppressWarnings("unchecked")
                private void runAndWaitFX(Runnable runnable) throws InterruptedException {
                    FutureTask<Void> futur = new FutureTask<Void>(runnable, null);
                    Platform.runLater(futur);
                    try {
                        futur.get();
                    }
                    catch (Exception ex) {
                        MonitorException.inspect(ex, false);
                    }
                }
            };
        }
    }

    public static class ThreadRunnerBasicFactory implements IThreadRunnerFactory {
        @Override
        public IThreadRunner build() {
            return new ThreadRunnerBasic();
        }
    }

    /**
     * Runner backed by a single-thread executor; tasks queued with runLater run one at a time, in
     * submission order, on its worker thread.
     */
    public static class ThreadRunnerBasic implements IThreadRunner {

        protected final ExecutorService executor;
        protected final ThreadFactoryImpl threadFactory;

        /**
         * Names the executor's worker and remembers the most recent thread it created;
         * isRunnerThread uses this to recognise the worker.
         */
        private static class ThreadFactoryImpl implements ThreadFactory
        {

            /**
             * Volatile, so callers on other threads see the worker once it exists; it stays null
             * until the executor starts a thread for its first task.
             */
            private volatile Thread currentThread;
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r,"Runner Thread 1/1");
                currentThread = t;
                return t;
            }
            public Thread getCurrentThread()
            {
                return currentThread;
            }

        }

        public ThreadRunnerBasic() {
            // The factory is kept in a field as it is handed to the executor, so that
            // isRunnerThread can later ask it for the worker.
            this.executor = Executors.newSingleThreadExecutor(this.threadFactory = new ThreadFactoryImpl());
        }

        @Override
        public void runLater(Runnable doRun) {
            executor.execute(doRun);
        }

        @Override
        public void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException {
            // Running inline on the worker is required, because queuing and waiting there would
            // block the only thread able to run the queued task.
            if (isRunnerThread()) {
                doRun.run();
            }
            else {
                runAndWaitBasic(doRun);
            }
        }

        /**
         * Submits the FutureTask itself and waits on it, not on the Future that submit returns.
         * Rejection by the executor, interruption and task failures all end in
         * MonitorException.inspect with false instead of being thrown.
         */
        @SuppressWarnings("unchecked")
        private void runAndWaitBasic(Runnable runnable) throws InterruptedException {
            FutureTask<Void> futur = new FutureTask<Void>(runnable, null);
            try {
                executor.submit(futur);
                futur.get();
            }
            catch (Exception ex) {
                MonitorException.inspect(ex, false);
            }
        }

        @Override
        public boolean runNowOrLater(Runnable doRun) {
            if (isRunnerThread()) {
                doRun.run();
                return true;
            }
            else {
                runLater(doRun);
                return false;
            }
        }


        @Override
        public void tryRunLater(Runnable doRun) {
            try {
                executor.execute(doRun);
            } catch (Exception ex) {
                MonitorException.inspect(ex);
            }
        }

        @Override
        public boolean tryRunNowOrLater(Runnable doRun) {
            try {
                if (isRunnerThread()) {
                    doRun.run();
                    return true;
                }
                else {
                    runLater(doRun);
                    return false;
                }
            } catch (Exception ex) {
                MonitorException.inspect(ex);
                return false;
            }
        }

        @Override
        public void tryRunAndWait(Runnable doRun) {
            try {
                if (isRunnerThread()) {
                    doRun.run();
                }
                else {
                    runAndWaitBasic(doRun);
                }
            } catch (Exception ex) {
                MonitorException.inspect(ex);
            }
        }


        @Override
        public boolean isRunnerThread() {
            // Before any task has been submitted the stored thread is null, so this is false for
            // every caller.
            return Thread.currentThread() == threadFactory.getCurrentThread();
        }
    }
}
