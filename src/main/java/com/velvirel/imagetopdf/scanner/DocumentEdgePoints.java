/*
 * Holds the four corners of a document outline as separate x and y floats, with a fixed minimum
 * edge length that isValid uses to accept or reject the shape. Getters and setters expose each
 * coordinate one at a time. toPolygon hands the corners to the cropper library's Polygon, and
 * toString prints all eight coordinates. Gson annotations map each field to a JSON key equal to
 * its name, and the Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.velvirel.imagetopdf.scanner;

import androidx.annotation.Keep;

import com.theartofdev.edmodo.cropper.Polygon;

import com.google.gson.annotations.SerializedName;

@Keep
public final class DocumentEdgePoints {
    @SerializedName("bottomLeftX")
    private float bottomLeftX;
    @SerializedName("bottomLeftY")
    private float bottomLeftY;
    @SerializedName("bottomRightX")
    private float bottomRightX;
    @SerializedName("bottomRightY")
    private float bottomRightY;
    /**
     * Final and without a setter; both constructors set it to 50, so every instance built through
     * them uses the same minimum edge length.
     */
    @SerializedName("pointDistanceThreshold")
    private final float pointDistanceThreshold;
    @SerializedName("topLeftX")
    private float topLeftX;
    @SerializedName("topLeftY")
    private float topLeftY;
    @SerializedName("topRightX")
    private float topRightX;
    @SerializedName("topRightY")
    private float topRightY;

    /**
     * Leaves all eight coordinates at 0, so an instance built this way fails isValid until the
     * setters move the corners apart.
     */
    public DocumentEdgePoints() {
        this.pointDistanceThreshold = 50;
    }

    public final float getBottomLeftX() {
        return this.bottomLeftX;
    }

    public final float getBottomLeftY() {
        return this.bottomLeftY;
    }

    public final float getBottomRightX() {
        return this.bottomRightX;
    }

    public final float getBottomRightY() {
        return this.bottomRightY;
    }

    public final float getPointDistanceThreshold() {
        return this.pointDistanceThreshold;
    }

    public final float getTopLeftX() {
        return this.topLeftX;
    }

    public final float getTopLeftY() {
        return this.topLeftY;
    }

    public final float getTopRightX() {
        return this.topRightX;
    }

    public final float getTopRightY() {
        return this.topRightY;
    }

    /**
     * Arguments go top-left, top-right, bottom-left, bottom-right, each as x then y; passing them
     * in another order silently describes a different quadrilateral.
     */
    public DocumentEdgePoints(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY) {
        this.pointDistanceThreshold = 50;
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.topRightX = topRightX;
        this.topRightY = topRightY;
        this.bottomLeftX = bottomLeftX;
        this.bottomLeftY = bottomLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
    }

    // Each edge must run in the expected direction and be longer than the threshold.
    public final boolean isValid() {
        // The comparisons are strict, so a gap of exactly 50 fails. For example, corners (0,0),
        // (100,0), (0,200), (100,200) pass with widths of 100 and heights of 200, but moving
        // topRightX to 40 gives a top width of 40 and returns false. Each edge is measured along
        // one axis only.
        if (this.topRightX > this.topLeftX && this.topRightX - this.topLeftX > this.pointDistanceThreshold && this.bottomRightX > this.bottomLeftX && this.bottomRightX - this.bottomLeftX > this.pointDistanceThreshold && this.bottomLeftY > this.topLeftY && this.bottomLeftY - this.topLeftY > this.pointDistanceThreshold && this.bottomRightY > this.topRightY && this.bottomRightY - this.topRightY > this.pointDistanceThreshold) {
            return true;
        }
        return false;
    }

    /**
     * Each setter changes one coordinate with no checking, so call isValid again after editing
     * corners.
     */
    public final void setBottomLeftX(float bottomLeftX) {
        this.bottomLeftX = bottomLeftX;
    }

    public final void setBottomLeftY(float bottomLeftY) {
        this.bottomLeftY = bottomLeftY;
    }

    public final void setBottomRightX(float bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public final void setBottomRightY(float bottomRightY) {
        this.bottomRightY = bottomRightY;
    }

    public final void setTopLeftX(float topLeftX) {
        this.topLeftX = topLeftX;
    }

    public final void setTopLeftY(float topLeftY) {
        this.topLeftY = topLeftY;
    }

    public final void setTopRightX(float topRightX) {
        this.topRightX = topRightX;
    }

    public final void setTopRightY(float topRightY) {
        this.topRightY = topRightY;
    }

    public final Polygon toPolygon() {
        // Passes the corners in the same top-left, top-right, bottom-left, bottom-right order as
        // the constructor, followed by two constant 1.0f arguments.
        return new Polygon(this.topLeftX, this.topLeftY, this.topRightX, this.topRightY, this.bottomLeftX, this.bottomLeftY, this.bottomRightX, this.bottomRightY, 1.0f, 1.0f);
    }

    @Override
    public String toString() {
        float topLeftX = this.topLeftX;
        float topLeftY = this.topLeftY;
        float topRightX = this.topRightX;
        float topRightY = this.topRightY;
        float bottomLeftX = this.bottomLeftX;
        float bottomLeftY = this.bottomLeftY;
        float bottomRightX = this.bottomRightX;
        float bottomRightY = this.bottomRightY;
        // Lists the coordinates in constructor order and leaves out the threshold.
        return "DocumentEdgePoints(topLeftX=" + topLeftX + ", topLeftY=" + topLeftY + ", topRightX=" + topRightX + ", topRightY=" + topRightY + ", bottomLeftX=" + bottomLeftX + ", bottomLeftY=" + bottomLeftY + ", bottomRightX=" + bottomRightX + ", bottomRightY=" + bottomRightY + ")";
    }
}
