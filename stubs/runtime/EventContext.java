// Stand-in for Google datatransport's TransportContext (runtime.EventContext): backend name and priority.
package runtime;

import transport.Priority;

/**
 * Identity equality, unlike the AutoValue TransportContext, which compares by value.
 */
public final class EventContext {
    public final String backendName;
    public final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public EventContext withPriority(Priority priority) {
        return new EventContext(backendName, priority);
    }
}
