// Stand-in for CameraX (androidx.camera), which is not served: the camera is a device. The
// stand-in camera streams one still frame: the image named by the system property
// "camera.frame", else a plain generated page on a grey background.
package androidx.camera.core;

public final class FocusMeteringAction {
    final MeteringPoint point;
    final boolean autoCancel;

    FocusMeteringAction(Builder builder) {
        point = builder.point;
        autoCancel = builder.autoCancel;
    }

    public static final class Builder {
        final MeteringPoint point;
        /**
         * Only a flag here; CameraX keeps a five-second auto-cancel duration instead.
         */
        boolean autoCancel = true;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
