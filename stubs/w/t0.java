// Stand-in for CameraX's ImageCapture names read by the ImageSaver dispatch in app/camera/RunnableTask (scrambled name).
package w;

public final class t0 {
    /** OnImageSavedCallback: a is onImageSaved. */
    public interface OnImageSavedCallback {
        void a(p_2 outputFileResults);
    }

    /** OutputFileResults. */
    public static final class p_2 {
    }
}
