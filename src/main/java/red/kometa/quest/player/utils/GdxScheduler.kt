/*
 * An RxJava scheduler that runs actions on the libGDX application thread through
 * Gdx.app.postRunnable. One shared instance hands out Workers, and each Worker keeps its own
 * unsubscribed flag. That flag is checked both when an action is scheduled and when the posted
 * runnable finally runs. Delayed actions first sleep on a separate thread and then go through the
 * immediate schedule path. Each returned Subscription clears a per-action AtomicBoolean, so an
 * action that is already queued is skipped once it has been cancelled.
 */
package red.kometa.quest.player.utils

import com.badlogic.gdx.Gdx
import org.slf4j.LoggerFactory
import rx.Scheduler
import rx.Subscription
import rx.exceptions.OnErrorNotImplementedException
import rx.functions.Action0
import rx.plugins.RxJavaPlugins
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GdxScheduler private constructor() : Scheduler() {

    companion object {

        private val instance = GdxScheduler()

        fun get(): GdxScheduler {
            return instance
        }
    }

    override fun createWorker(): Scheduler.Worker {
        return Worker()
    }

    class Worker : Scheduler.Worker() {

        @Volatile private var unsubscribed = false
        private var logger = LoggerFactory.getLogger(javaClass)

        override fun schedule(action: Action0): Subscription {
            // Once the worker is unsubscribed, nothing is posted and a no-op subscription is
            // returned.
            if (unsubscribed) {
                return Subscriptions.empty()
            }

            // The runnable may already be queued when the action is cancelled, so it checks this
            // flag again at the moment it runs.
            val run = AtomicBoolean(true)

            Gdx.app.postRunnable {
                if (!unsubscribed && run.get()) {
                    try {
                        action.call()
                    } catch (e: Throwable) {
                        // Failures are wrapped so that a missing onError handler reads differently
                        // from other failures. They are then reported both to the RxJava plugin
                        // error handler and to the current thread's uncaught exception handler.
                        val ie = if (e is OnErrorNotImplementedException) {
                            IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e)
                        } else {
                            IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e)
                        }
                        RxJavaPlugins.getInstance().getErrorHandler().handleError(ie)
                        val thread = Thread.currentThread()
                        thread.uncaughtExceptionHandler.uncaughtException(thread, ie)
                    }

                }
            }

            return Subscriptions.create { run.set(false) }
        }

        override fun schedule(action: Action0, delayTime: Long, unit: TimeUnit): Subscription {
            if (unsubscribed) {
                return Subscriptions.empty()
            }

            val run = AtomicBoolean(true)
            val delayInMillis = unit.toMillis(delayTime)

            // A negative delay is rejected before any thread starts, for example a delay of -5 ms.
            if (delayInMillis < 0) {
                throw IllegalArgumentException("delay may not be negative (in milliseconds): $delayInMillis")
            }

            // Waits on a separate thread, then hands the action to the GDX thread
            val sleeper = Thread(Runnable {
                try {
                    Thread.sleep(unit.toMillis(delayTime))
                    if (!unsubscribed && run.get()) {
                        // This re-enters the immediate schedule. The inner check on run covers a
                        // cancellation that happens between posting and running.
                        schedule(Action0 { if (run.get()) action.call() })
                    }
                } catch (e: InterruptedException) {
                    // Interruption comes from the subscription returned below and marks the action
                    // as cancelled.
                    run.set(false)
                }
            }, "gdx-scheduler-sleeper")
            sleeper.start()

            return Subscriptions.create {
                // Interrupting the sleeper ends its sleep early, so the thread stops instead of
                // waiting out the full delay.
                sleeper.interrupt()
                run.set(false)
            }
        }

        /**
         * This only sets the flag; queued or sleeping actions see it when they next check and are
         * then dropped.
         */
        override fun unsubscribe() {
            unsubscribed = true
        }

        override fun isUnsubscribed(): Boolean {
            return unsubscribed
        }
    }
}
