/*
 * Flattens a capture callback, including nested composites, into camera2 callbacks appended to the
 * given list.
 */
package app.camera;

import java.util.ArrayList;

public final class CaptureCallbackUtil {
   public static void addCaptureCallback(androidx.camera.core.impl.e_2 callback, ArrayList callbacks) {
      if(callback instanceof androidx.camera.core.impl.f_2) {
         ((androidx.camera.core.impl.f_2)callback).getClass();
         // Recursing into each child in order flattens nested composites depth-first.
         for(androidx.camera.core.impl.e_2 each : ((androidx.camera.core.impl.f_2)callback).a) addCaptureCallback(each, callbacks);
      } else if(callback instanceof CaptureCallbackWrapper) {
         // A wrapper is unwrapped instead of adapted, so no extra adapter layer is added.
         callbacks.add(((CaptureCallbackWrapper)callback).callback);
      } else {
         callbacks.add(new CaptureCallbackAdapter(callback));
      }
   }
}
