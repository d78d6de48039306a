// Stand-in for Google datatransport's PersistedEvent (persistence.StoredEvent).
package persistence;

import runtime.EventContext;
import runtime.EventRecord;

public abstract class StoredEvent {
    public abstract long getId();

    public abstract EventContext getContext();

    public abstract EventRecord getEvent();
}
