// Stand-in for the corner-move part of the quadrilateral fork of Android-Image-Cropper
// (com.theartofdev.edmodo.cropper, R8 name d_2), which is not served. Only its magnifier callback
// type is referenced (app/camera/DelegatingCallback implements it).
package com.theartofdev.edmodo.cropper;

public final class d_2 {
    private d_2() {
    }

    /** Shows a magnifier: source point, then where the magnifier window goes. */
    public interface b_2 {
        void b(float sourceX, float sourceY, float magnifierX, float magnifierY);
    }
}
