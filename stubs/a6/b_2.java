// Stand-in for Google datatransport's SynchronizationGuard (a6.b_2) and its CriticalSection (a_2).
package a6;

public interface b_2 {

    interface a_2 {
        Object a();
    }
}
