/*
 * Bundles a kind code and one untyped target behind six callback interfaces; each callback casts
 * the target to the type it needs. execute reschedules every context loadActiveContexts returns, f
 * handles LiveData values for image cropping or PDF saving by kind, invoke forwards to a_2.q, and
 * the time mapping forwards to p_2.a.
 */
package com.applovin.exoplayer2.a;

import androidx.lifecycle.Observer;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.SavedFileAtGallery;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

import observers.ValueSource;

import runtime.EventContext;

import app.result.SaveResult;

import scheduling.Rescheduler;

import signals.Signal;

import sync.Guard;

import ui.MessageUtils;

import kotlin.collections.CollectionsKt;

public final class f0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2,
    Guard.Section, Observer, ValueSource.Listener, Signal.Listener {

    private final int c;
    private final Object d;

    public f0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public Object execute() {
        Rescheduler rescheduler = (Rescheduler) this.d;

        // Each returned context is passed to schedule with 1; an empty list schedules nothing, and
        // null is returned either way.
        for (EventContext event : rescheduler.store.loadActiveContexts()) {
            rescheduler.scheduler.schedule(event, 1);
        }

        return null;
    }

    /**
     * The LiveData observer callback; the kinds are handled in f.
     */
    @Override
    public void onChanged(Object obj) {
        f(obj);
    }

    @Override
    public void f(Object obj) {
        int i = this.c;

        // Only kind 3 takes the crop branch; every other kind casts the target to
        // ImageEditActivity and the value to SaveResult.
        switch (i) {
            case 3:
                ImageCropActivity imageCropActivity = (ImageCropActivity) this.d;
                Image image = (Image) obj;

                // A null image is ignored; a present one is passed as a one-element list.
                if (image != null) {
                    imageCropActivity.onImagesLoaded(CollectionsKt.listOf(image));
                }

                break;
            default:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.d;
                SaveResult saveResult = (SaveResult) obj;
                // Dismissing first closes the dialog whatever the result, including types that are
                // neither Success nor Failure.
                imageEditActivity.getLoadingDialog().dismiss();

                if (saveResult instanceof SaveResult.Success) {
                    SavedFileAtGallery savedFileAtGallery = (SavedFileAtGallery) ((SaveResult.Success) saveResult).getValue();
                    imageEditActivity.onFileSaved(savedFileAtGallery);
                } else if (saveResult instanceof SaveResult.Failure) {
                    // String concatenation turns a null exception message into the text null.
                    MessageUtils.showMessage(imageEditActivity, "Could not save pdf. Exception : " + ((SaveResult.Failure) saveResult).getException().getMessage());
                }

                break;
        }
    }

    @Override
    public void invoke(Object obj) {
        a_2.q(
            (b_2.a_2) this.d,
            (b_2) obj
        );
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // Ignores c and returns p_2.a of the argument.
        return ((com.applovin.exoplayer2.e.p_2) this.d).a(j);
    }

}
