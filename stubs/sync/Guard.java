// Stand-in for Google datatransport's SynchronizationGuard (sync.Guard) and its CriticalSection (Section).
package sync;

/**
 * No runCriticalSection here, unlike SynchronizationGuard.
 */
public interface Guard {

    interface Section {
        Object execute();
    }
}
