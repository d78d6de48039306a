// Stand-in for work-multiprocess's RemoteWorkManagerClient constants (androidx.work.multiprocess.i_2): e = the empty reply.
package androidx.work.multiprocess;

public class i_2 {
    public static final byte[] e = new byte[0];
}
