// Stand-in for the ImageSaver callback CameraX's ImageCapture creates in takePicture, which hands the result to the caller's callback val$a.
package w;

public final class t0$b {
    public final t0.OnImageSavedCallback val$a;

    public t0$b(t0.OnImageSavedCallback callback) {
        this.val$a = callback;
    }
}
