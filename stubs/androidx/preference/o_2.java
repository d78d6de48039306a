// Stand-in for CameraX camera2's CameraUnavailableExceptionHelper.createFrom, which R8 merged into this name (called by app/camera/CameraIdManager).
package androidx.preference;

public final class o_2 {
    /** Maps a CameraAccessExceptionCompat to a CameraUnavailableException with the matching reason. */
    public static w.o_2 l(r.a_2 e) {
        int reason = e.reason;
        // CameraAccessException reasons 1-5 have the same numbers in CameraX; 10001 is DO_NOT_DISTURB.
        int code = reason >= 1 && reason <= 5 ? reason : reason == 10001 ? 6 : 0;
        return new w.o_2(code, e);
    }
}
