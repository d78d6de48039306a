/*
 * Declares JNI entry points for the scanner's native image code; the class has no Java logic, and
 * each static method is bound to a native implementation. getDocumentEdgePoints returns corners
 * for a bitmap, which callers can check with isValid and convert with toPolygon for
 * getWarpedImage. The other methods take a source and a destination Bitmap plus filter parameters
 * and return nothing.
 */
package com.velvirel.imagetopdf.scanner;

import android.graphics.Bitmap;

import com.theartofdev.edmodo.cropper.Polygon;

public final class ScanHelperKt {

    /**
     * The returned DocumentEdgePoints accepts any corner values, so check it with isValid before
     * using it.
     */
    public static final native DocumentEdgePoints getDocumentEdgePoints(Bitmap source);

    public static final native void applyAutoMagicFilter(Bitmap source, Bitmap destination);

    public static final native void applyMagicBWFilter(Bitmap source, Bitmap destination);

    public static final native void applyManualMagicFilter(Bitmap source, Bitmap destination, int blockSize, double alpha, double beta, float contrast);

    public static final native void getBlackAndWhiteImage(Bitmap source, Bitmap destination);

    public static final native void getBrightenImage(Bitmap source, Bitmap destination, int brightness);

    public static final native void getCustomBrightnessAndContrastImage(Bitmap source, Bitmap destination, int brightness, float contrast);

    public static final native void getDefaultPaperEffectImage(Bitmap source, Bitmap destination, int blockSize, double offset);

    public static final native void getGrayscaleImage(Bitmap source, Bitmap destination, int brightness, float contrast);

    public static final native void getLightenImage(Bitmap source, Bitmap destination, float amount);

    public static final native void getMagicFilterImage(Bitmap source, Bitmap destination, int first, int second);

    public static final native void getPaperEffectImage(Bitmap source, Bitmap destination, int blockSize, double offset, int brightness, float contrast);

    public static final native void getTestFilter(Bitmap source, Bitmap destination);

    /**
     * toPolygon can supply the polygon argument. scaleX and scaleY are passed separately from the
     * two 1.0f values that toPolygon puts inside the polygon.
     */
    public static final native void getWarpedImage(Bitmap source, Bitmap destination, Polygon polygon, float scaleX, float scaleY);
}
