package com.velvirel.imagetopdf.ui.imageGallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.p_2;
import androidx.appcompat.app.c0_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.y_2;

import camera.ActivityObserver;
import app.screens.BaseActivity;

import features.FeatureFlags;
import gallery.ImageGalleryCoroutine;
import gallery.ImageGalleryViewModel;
import imageedit.ImageEditClickListener;
import navigation.ActivityNavigator;

import com.velvirel.imagetopdf.R;
import com.veinhorn.scrollgalleryview.HackyViewPager;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen showing a ScrollGalleryView. viewModel and activityNavigator are filled by the
 * presenter's injection; until then, reading viewModel throws.
 */
public final class ImageGalleryActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ImageGalleryViewModel viewModel;
    public ActivityNavigator activityNavigator;

    /**
     * Injection must come first, because every viewModel read below throws while the field is
     * still unset.
     */
    public final void init() {
        getPresenter().injectImageGalleryActivity(this);
        setContentView(R.layout.activity_image_gallery);

        ImageGalleryViewModel viewModel =
                this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // viewModel.savedFileUriString is overwritten only when the extra exists. If the extra is
        // absent, the value already on the view model stays.
        if (intent.hasExtra("saved_file_uri_string")
                && (viewModel.savedFileUriString = intent.getStringExtra("saved_file_uri_string")) != null) {
            String savedFileUriString = viewModel.savedFileUriString;
            Intrinsics.checkNotNull(savedFileUriString);
            Uri.fromFile(new File(savedFileUriString));
        }

        // A lookup that misses is not cached, so a null result is searched for again on the next
        // call.
        View backButton = viewCache.get(R.id.backButton);
        if (backButton == null) {
            backButton = findViewById(R.id.backButton);
            if (backButton != null) {
                viewCache.put(R.id.backButton, backButton);
            }
        }
        ((ImageView) backButton)
                .setOnClickListener(new ImageEditClickListener(this, 1));

        ScrollGalleryView container = (ScrollGalleryView) findViewById(R.id.imageGalleryView);

        // The gallery starts with an empty list, so any items have to reach it later, after setup.
        ArrayList list = new ArrayList<>();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ((FeatureFlags) new c0_2(4).a).getClass();
        container.h = 100;
        container.i = true;
        container.o = null;
        container.p = null;
        container.c = supportFragmentManager;
        container.l = (HackyViewPager) container.findViewById(R.id.viewPager);
        com.veinhorn.scrollgalleryview.b_2 adapter = new com.veinhorn.scrollgalleryview.b_2(
                container.c, container.g, container.i, container.q, container.r,
                container.getResources().getString(R.string.first_image_transition_name));
        container.f = adapter;
        container.l.setAdapter(adapter);
        container.l.b(container.m);
        container.b(list);
        // galleryView is set before the observer is attached below, so the observer never sees it
        // unset.
        galleryView = container;

        ImageGalleryViewModel viewModelB =
                this.viewModel;
        if (viewModelB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        y_2 data = new y_2<>();
        p_2.C(
                viewModelB.scope, null, new ImageGalleryCoroutine(viewModelB, data, null), 3
        );
        data.e(this, new ActivityObserver(this, 4));

    }

    public ScrollGalleryView galleryView;

    /**
     * init runs after super.onCreate so the activity is ready for setContentView and fragment
     * management.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
