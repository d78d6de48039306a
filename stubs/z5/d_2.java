// Stand-in for a Google datatransport store interface whose t() the critical section runs (z5.d_2).
package z5;

public interface d_2 {
    Object t();
}
