// Stand-in for Google datatransport's WorkInitializer (scheduling.Rescheduler): the store and the work scheduler.
package scheduling;

import persistence.EventStore;
import runtime.EventContext;

/**
 * Lacks WorkInitializer's ensureContextsScheduled and only holds both parts.
 */
public final class Rescheduler {

    /** WorkScheduler. */
    public interface WorkScheduler {
        void schedule(EventContext context, int attemptNumber);
    }

    public final EventStore store;
    public final WorkScheduler scheduler;

    public Rescheduler(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
