/*
 * Builds a zoomable thumbnail gallery screen whose images are loaded in a coroutine rather than
 * during creation. On creation, the injector fills the view model and navigator. init then stores
 * an optional saved-file path from the launch intent on the view model, wires the back button and
 * configures the gallery with no media. It then launches loadImages in the view model's coroutine
 * scope with a fresh LiveData, and observes that LiveData so the results reach
 * GalleryImagesObserver while this activity is at least started.
 */
package com.velvirel.imagetopdf.ui.imageGallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import camera.GalleryImagesObserver;
import app.screens.BaseActivity;

import gallery.ImageGalleryCoroutineKt;
import app.gallery.ImageGalleryViewModel;
import imageedit.ImageEditClickListener;
import app.navigation.ActivityNavigator;

import com.velvirel.imagetopdf.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Screen showing a ScrollGalleryView. viewModel and activityNavigator are filled by the
 * injector's injection; until then, reading viewModel throws.
 */
public final class ImageGalleryActivity extends BaseActivity {
    /**
     * Maps a view id to its found view so each id is searched only once; an id that resolves to
     * null is not stored and is searched again next time.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ImageGalleryViewModel viewModel;
    public ActivityNavigator activityNavigator;

    /**
     * Injection comes first because every later step reads viewModel. setContentView must come
     * before the findViewById lookups, or they return null.
     */
    public final void init() {
        getInjector().injectImageGallery(this);
        setContentView(R.layout.activity_image_gallery);

        ImageGalleryViewModel viewModel =
                this.viewModel;
        // Throws UninitializedPropertyAccessException when injection left viewModel unset; the
        // throw null after it is never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intent intent = getIntent();
        // The assignment runs only when the extra exists. If the extra holds null,
        // savedFileUriString is set to null and the block is skipped.
        if (intent.hasExtra("saved_file_uri_string")
                && (viewModel.savedFileUriString = intent.getStringExtra("saved_file_uri_string")) != null) {
            String savedFileUriString = viewModel.savedFileUriString;
            Intrinsics.checkNotNull(savedFileUriString);
            Uri.fromFile(new File(savedFileUriString));
        }

        // The layout must contain backButton; a null result here would fail at the
        // setOnClickListener call.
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

        // The gallery starts with no media; images can only arrive later through the data observed
        // below.
        ArrayList list = new ArrayList<>();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        container.setThumbnailSize(100)
                .setZoom(true)
                .setFragmentManager(supportFragmentManager)
                .addMedia(list);
        galleryView = container;

        ImageGalleryViewModel viewModelB =
                this.viewModel;
        if (viewModelB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Observing after the launch loses nothing, because LiveData hands its latest value to an
        // observer once this activity is started.
        MutableLiveData<List<File>> data = new MutableLiveData<>();
        BuildersKt.launch(
                viewModelB.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    ImageGalleryCoroutineKt.loadImages(viewModelB, data);
                    return Unit.INSTANCE;
                });
        data.observe(this, new GalleryImagesObserver(this));

    }

    public ScrollGalleryView galleryView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
