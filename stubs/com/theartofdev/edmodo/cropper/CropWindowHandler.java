// Stand-in for CropWindowHandler of the quadrilateral fork of Android-Image-Cropper
// (com.theartofdev.edmodo.cropper), which is not served: holds the current crop polygon.
package com.theartofdev.edmodo.cropper;

public final class CropWindowHandler {
    /** The current selection, in the loaded bitmap's pixels. */
    public final Polygon b = new Polygon(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f);

    /** Corners in drawing order: top-left, top-right, bottom-right, bottom-left (x, y pairs). */
    static float[] points(Polygon polygon) {
        return new float[] {polygon.topLeftX, polygon.topLeftY, polygon.topRightX, polygon.topRightY, polygon.bottomRightX, polygon.bottomRightY, polygon.bottomLeftX, polygon.bottomLeftY};
    }

    static void setPoints(Polygon polygon, float[] points) {
        polygon.topLeftX = points[0];
        polygon.topLeftY = points[1];
        polygon.topRightX = points[2];
        polygon.topRightY = points[3];
        polygon.bottomRightX = points[4];
        polygon.bottomRightY = points[5];
        polygon.bottomLeftX = points[6];
        polygon.bottomLeftY = points[7];
    }
}
