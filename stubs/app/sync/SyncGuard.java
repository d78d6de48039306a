// Stand-in for Google datatransport's SynchronizationGuard (app.sync.SyncGuard) and its CriticalSection (Block).
package app.sync;

public interface SyncGuard {

    interface Block {
        Object execute();
    }
}
