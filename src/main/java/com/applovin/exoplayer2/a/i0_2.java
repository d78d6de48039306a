/*
 * Holds three untyped values for two callbacks. As a LiveData observer it reads them as a crop
 * activity, an image and the next crop action and reacts to a changed count; as the other callback
 * it passes them and the argument to a_2.N.
 */
package com.applovin.exoplayer2.a;

import app.model.CropAction;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.crop.ImageCropViewModel;
import app.crop.SaveImageCropDataKt;

import com.applovin.exoplayer2.h.ad_2;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import kotlin.jvm.internal.Intrinsics;

public final class i0_2 implements com.applovin.exoplayer2.l.p_2.a_2, Observer {

    public final Object c;
    public final Object d;
    public final Object e;

    public i0_2(Object obj, Object obj2, Object obj3) {
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageCropActivity activity = (ImageCropActivity) this.c;
        Image image = (Image) this.d;
        CropAction nextAction = (CropAction) this.e;
        Long count = (Long) obj;
        // Both checks throw on null, so a null count never reaches the comparison below.
        Intrinsics.checkNotNullParameter(nextAction, "$nextAction");
        Intrinsics.checkNotNullExpressionValue(count, "it");
        // A count of zero or less does nothing; only a positive count refreshes the page, saves,
        // resets the flag and moves on.
        if (count > 0L) {
            RecyclerView.Adapter adapter = activity.viewPagerAdapter;
            // An adapter not yet set makes the method throw through
            // throwUninitializedPropertyAccessException.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            }

            // Only the page the pager currently shows is redrawn.
            adapter.notifyItemChanged(((ViewPager2) activity.getCachedView(R.id.viewPager)).getCurrentItem());
            ImageCropViewModel viewModel = activity.getViewModel();
            // Hands the save to the view model's scope before the image's updated flag is
            // reset.
            SaveImageCropDataKt.saveImageCropData(viewModel, image);
            Intrinsics.checkNotNullParameter(image, "image");
            viewModel.updatedImages.put(image.getId(), Boolean.FALSE);
            // The next action goes last, after the save is started and the flag reset, with true
            // as its second argument.
            activity.dispatchAction(nextAction, true);
        }

    }

    @Override
    public final void invoke(Object obj) {
        a_2.N((b_2.a_2) this.c, (ad_2) this.d,
            (com.applovin.exoplayer2.j.h_2) this.e, (b_2) obj);
    }

}
