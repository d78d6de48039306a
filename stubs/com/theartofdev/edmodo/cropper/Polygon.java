// Stand-in for Polygon of the quadrilateral fork of Android-Image-Cropper
// (com.theartofdev.edmodo.cropper), which is not served: the four corners of a crop area.
package com.theartofdev.edmodo.cropper;

/**
 * A corner's pixel position is (x * scaleX, y * scaleY). Pixel polygons have scale 1; ratio
 * polygons hold fractions of the image and the image's size in pixels as the scale. The fields are
 * plain floats, so Gson writes them as they are and JNI reads them with GetFieldID(cls, name, "F").
 */
public final class Polygon {
    public float topLeftX;
    public float topLeftY;
    public float topRightX;
    public float topRightY;
    public float bottomLeftX;
    public float bottomLeftY;
    public float bottomRightX;
    public float bottomRightY;
    public float scaleX;
    public float scaleY;

    public Polygon(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY, float scaleX, float scaleY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.bottomLeftX = bottomLeftX;
        this.bottomLeftY = bottomLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public Polygon copy() {
        return new Polygon(topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, scaleX, scaleY);
    }

    public void set(Polygon other) {
        topLeftX = other.topLeftX;
        topLeftY = other.topLeftY;
        topRightX = other.topRightX;
        topRightY = other.topRightY;
        bottomLeftX = other.bottomLeftX;
        bottomLeftY = other.bottomLeftY;
        bottomRightX = other.bottomRightX;
        bottomRightY = other.bottomRightY;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
    }

    /**
     * Top and bottom edges run left to right and the side edges top to bottom. A NaN corner fails.
     */
    public boolean isValid() {
        return topRightX > topLeftX && bottomRightX > bottomLeftX && bottomLeftY > topLeftY && bottomRightY > topRightY;
    }

    public float topWidth() {
        return length(topLeftX, topLeftY, topRightX, topRightY);
    }

    public float bottomWidth() {
        return length(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY);
    }

    public float leftHeight() {
        return length(topLeftX, topLeftY, bottomLeftX, bottomLeftY);
    }

    public float rightHeight() {
        return length(topRightX, topRightY, bottomRightX, bottomRightY);
    }

    /** Edge length in pixels. */
    private float length(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((x2 - x1) * scaleX, (y2 - y1) * scaleY);
    }
}
