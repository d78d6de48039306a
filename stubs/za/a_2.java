// Stand-in for Firebase components' Deferred (za.a_2) and its DeferredHandler (a_3).
package za;

public interface a_2 {

    interface a_3 {
        void b(b_2 provider);
    }
}
