// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

final class StandInFrames {
    private StandInFrames() {
    }

    /** The current frame; null when the "camera.frame" image cannot be decoded. */
    static Bitmap take() {
        String path = System.getProperty("camera.frame");
        if (path != null) {
            return BitmapFactory.decodeFile(path);
        }
        Bitmap frame = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(0xFF505050);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(120, 160, 840, 1120, paint);
        return frame;
    }
}
