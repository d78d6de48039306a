/*
 * Lets a camera2 capture callback pass where an e_2 is expected; a null callback is rejected at
 * construction.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackWrapper extends androidx.camera.core.impl.e_2 {
   public final CameraCaptureSession.CaptureCallback callback;

   public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
      if(callback == null) {
         throw new NullPointerException("captureCallback is null");
      } else {
         this.callback = callback;
      }
   }
}
