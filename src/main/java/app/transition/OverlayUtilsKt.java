/*
 * Builds the snapshot copy of a view that a transition animates in the scene root's overlay while
 * the view itself stays hidden. getOrCreateOverlayView reuses a copy saved in the view's tag or
 * makes one with loadSnapshot, places it at the view's screen position, and leaves cleanup to an
 * OverlayTransitionListener. setSnapshotCallback links image changes in the view tree to a fresh
 * snapshot, and that link is cut when the copy leaves the window.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;

import androidx.transition.Transition;

import app.image.ImageChangeView;

import com.yandex.mobile.ads.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayUtilsKt {
    public static final View getOrCreateOverlayView(View view, ViewGroup sceneRoot, Transition transition, int[] position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(transition, "transition");
        // The tag holds a copy made earlier in the same transition, so repeated calls share one
        // overlay view.
        Object tag = view.getTag(R.id.save_overlay_view);
        View savedOverlay;
        if (tag instanceof View) {
            savedOverlay = (View) tag;
        } else {
            savedOverlay = null;
        }
        if (savedOverlay != null) {
            return savedOverlay;
        }
        ImageView overlayView = new ImageView(view.getContext());
        overlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadSnapshot(view, overlayView);
        // The copy is measured and laid out at exactly the original's width and height before it
        // is shown.
        overlayView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        overlayView.layout(0, 0, view.getWidth(), view.getHeight());
        int[] rootLocation = new int[2];
        sceneRoot.getLocationOnScreen(rootLocation);
        // position holds the view's screen coordinates, and subtracting the root's screen position
        // gives overlay coordinates; a view at (300, 500) with the root at (0, 100) puts the copy
        // at (300, 400).
        overlayView.offsetLeftAndRight(position[0] - rootLocation[0]);
        overlayView.offsetTopAndBottom(position[1] - rootLocation[1]);
        view.setTag(R.id.save_overlay_view, overlayView);
        ViewGroupOverlay overlay = sceneRoot.getOverlay();
        // The original keeps its space but is not drawn while the copy is shown.
        view.setVisibility(View.INVISIBLE);
        overlay.add(overlayView);
        transition.addListener(new OverlayTransitionListener(view, overlay, overlayView));
        // Refreshes the overlay copy whenever the original image changes.
        final class SnapshotCallback extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                OverlayUtilsKt.loadSnapshot(view, overlayView);
                return Unit.INSTANCE;
            }

            public SnapshotCallback() {
                super(0);
            }
        }
        // The callback is installed first, and if the copy is not attached it is cleared at once
        // so no refresh goes to a copy that is not shown.
        setSnapshotCallback(view, new SnapshotCallback());
        if (!ViewCompat.isAttachedToWindow(overlayView)) {
            setSnapshotCallback(view, null);
        } else {
            overlayView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View attachedView) {
                    Intrinsics.checkNotNullParameter(attachedView, "view");
                }

                @Override
                public final void onViewDetachedFromWindow(View detachedView) {
                    Intrinsics.checkNotNullParameter(detachedView, "view");
                    // Runs once: the listener removes itself and cuts the image-change link when
                    // the copy leaves the window.
                    overlayView.removeOnAttachStateChangeListener(this);
                    OverlayUtilsKt.setSnapshotCallback(view, null);
                }
            });
        }
        return overlayView;
    }

    /**
     * Walks down the view tree and sets the callback on every ImageChangeView it meets; passing
     * null clears it.
     */
    public static final void setSnapshotCallback(View view, Function0 snapshotCallback) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // An ImageChangeView takes the callback and ends the descent, so views inside it are not
        // visited.
        if (view instanceof ImageChangeView) {
            ((ImageChangeView) view).setImageChangeCallback(snapshotCallback);
            return;
        }
        // A view group passes the callback to each child in turn, and a view that is neither kind
        // is left untouched.
        if (view instanceof ViewGroup) {
            Iterator<View> it = ViewGroupKt.getChildren((ViewGroup) view).iterator();
            while (true) {
                if (!it.hasNext()) {
                    return;
                } else {
                    setSnapshotCallback(it.next(), snapshotCallback);
                }
            }
        }
    }

    /**
     * Fills the image view with a picture of the view, taking the quickest route available.
     */
    public static final void loadSnapshot(View view, ImageView imageView) {
        BitmapDrawable bitmapDrawable = null;
        ImageView imageView2;
        if (view instanceof ImageView) {
            imageView2 = (ImageView) view;
        } else {
            imageView2 = null;
        }
        Drawable drawable = imageView2 == null ? null : imageView2.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        }
        // An image view that already shows a bitmap gives that bitmap directly, without any
        // drawing.
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
        }
        SnapshotAction snapshotAction = new SnapshotAction(view, imageView);
        // When the check on the view passes, the view is drawn now; otherwise drawing waits for
        // its next layout change.
        if (w9.a_2.t(view) || (w9.a_2.t(view) && !view.isLayoutRequested())) {
            snapshotAction.invoke();
        } else {
            view.addOnLayoutChangeListener(new LayoutChangeListener(snapshotAction));
        }
    }
}
