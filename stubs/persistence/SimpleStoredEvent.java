// Stand-in for Google datatransport's AutoValue PersistedEvent (persistence.SimpleStoredEvent).
package persistence;

import runtime.EventContext;
import runtime.EventRecord;

/**
 * Identity equality and no null checks, unlike the AutoValue class.
 */
public final class SimpleStoredEvent extends StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public SimpleStoredEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}
