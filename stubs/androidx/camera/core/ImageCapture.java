// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    ImageCapture() {
    }

    /**
     * Writes the camera's frame as a JPEG into the requested file, then calls back on the
     * executor: onImageSaved with the file's uri, or onError when unbound or the write fails.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        ImageCaptureException error = null;
        if (camera == null) {
            error = new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null);
        } else {
            // The JPEG is written on the calling thread before takePicture returns, whereas
            // CameraX captures and saves asynchronously and also writes EXIF data, which this stub
            // leaves out.
            Bitmap frame = StandInFrames.take();
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                if (frame == null || !frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("No frame to write");
                }
            } catch (IOException e) {
                error = new ImageCaptureException(ERROR_FILE_IO, "Failed to write or close the file", e);
            }
        }
        final ImageCaptureException failure = error;
        executor.execute(() -> {
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
