/*
 * Drives a crop screen that shows images in a ViewPager2, one CropImageView per page. init reads
 * the intent action to pick a mode: one chosen image, a JSON list of image ids, or every image of
 * a document. It then loads the images through LiveData into the pager adapter. The done button
 * runs handleAction, which writes the crop polygons into the current Image, persists it through
 * the view model and, once the result arrives, runs a CropAction through dispatchAction. That
 * action moves to the next page, finishes with a result or saves the cropped bitmap, either at
 * once or one second later on mainHandler. The view model's updatedImages map and hasImageEdited
 * flag, plus the cached views, are shared by all these paths, and onDestroy clears the map and the
 * pending handler work.
 */
package com.velvirel.imagetopdf.ui.imageCrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.crop.SaveCroppedImageRunnable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.crop.NextPageRunnable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.exoplayer2.a.f0_2;
import com.applovin.exoplayer2.a.i0_2;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.Polygon;
import app.util.AppUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.actions.RotateClickListener;
import app.adapters.ImagePagerAdapter;
import app.camera.ListObserver;
import app.camera.ListSaveObserver;
import app.camera2.DialogActionClickListener;
import app.camera2.MultiActionClickListener;
import app.camera2.NavigationClickListener;
import app.camera2.ScreenActionClickListener;
import app.crop.CropStartListener;
import app.crop.FetchMultipleImagesToReCropKt;
import app.crop.FetchSingleImageToReCropKt;
import app.crop.ImageCropRunnable;
import app.crop.ImageCropViewModel;
import app.crop.LongListTypeToken;
import app.crop.SaveFinalFilteredThumbKt;
import data.ImageRepository;
import app.dialogs.ButtonClickListener;
import app.navigation.ActivityNavigator;
import app.helpers.DialogHelper;
import app.model.CropAction;
import app.observers.SaveImageObserver;
import app.screens.BaseActivity;
import ui.listeners.ActionClickListener;
import ui.listeners.ActivityClickListener;
import ui.MessageUtils;

public final class ImageCropActivity extends BaseActivity {

    public static final int initialIndex = 0;
    /**
     * Must be set before onBackPressed needs the warning dialog; if it is still null there, an
     * UninitializedPropertyAccessException is thrown.
     */
    public DialogHelper dialogHelper;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread. init clears it before
     * posting its own runnable, and onDestroy clears it again.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps a view id, boxed as an Integer key, to the View found for it. getCachedView fills it
     * lazily and never stores a null lookup.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Read by finishWithResult, which throws UninitializedPropertyAccessException if it is still
     * null.
     */
    public ActivityNavigator activityNavigator;
    /**
     * Read through getViewModel, which throws when this is null, so it must be set before init
     * reads the intent into it.
     */
    public ImageCropViewModel viewModel;


    /**
     * Observes the LiveData filled by fetchSingleImageToReCrop in single-image mode.
     */
    public final f0_2 singleImageObserver = new f0_2(this, 3);
    /**
     * Shared by the multiple-image and document modes, so both list sources reach the same
     * observer.
     */
    public final ListObserver listObserver = new ListObserver(this);


    /**
     * Created in init. Every method that reads it throws UninitializedPropertyAccessException when
     * it is null, so none of them may run before init.
     */
    public ImagePagerAdapter viewPagerAdapter;


    /**
     * Receives page events from the adapter that was given this listener in init.
     */
    public final ImagePagerAdapter.ImageActionListener pagerListener = new ImagePagerAdapter.ImageActionListener() {
        @Override
        public final void onImageClicked(Image image) {
            ImageCropActivity activity = ImageCropActivity.this;

            // The chip is hidden when only a chosen image is being edited.
            View chipView = activity.getCachedView(R.id.imagePositionChip);
            // Example: with a single chosen image the chip becomes GONE; in the other modes it is
            // VISIBLE on each click.
            boolean hasChosenImageOnly = activity.getViewModel().hasChosenImageOnly();
            chipView.setVisibility(hasChosenImageOnly ? View.GONE : View.VISIBLE);
        }


        @Override
        public final void onCropChanged(Image image) {
            ImageCropActivity.this.getViewModel().markImageEdited(image);
        }
    };


    /**
     * Confirm goes through handleAction, so an updated crop is written and persisted before moving
     * on. Dismiss calls goToNextPage directly and skips saving.
     */
    public final DialogHelper.DialogListener dialogListener = new DialogHelper.DialogListener() {
        @Override
        public final void onConfirm() {
            ImageCropActivity.this.handleAction(CropAction.MOVE_TO_NEXT_IMAGE);
        }

        @Override
        public final void onDismiss() {
            ImageCropActivity.this.goToNextPage();
        }
    };


    /**
     * In multiple-image and document modes it shows the skip chip and a Next arrow until the last
     * page, then Done. Example: with 3 images, index 1 shows Next and index 2 shows Done.
     * Single-image mode always shows Done and hides skip. It is called after each page selection
     * and after the initial jump in onImagesLoaded.
     */
    public static final void updateDoneButton(ImageCropActivity activity) {
        boolean isMultiple = Intrinsics.areEqual(
                activity.getIntent().getAction(), "image_crop_for_multiple_image"
        );
        boolean isDocument = Intrinsics.areEqual(
                activity.getIntent().getAction(), "image_crop_for_document"
        );

        if (isMultiple || isDocument) {
            ((Chip) activity.getCachedView(R.id.skipButton))
                    .setVisibility(View.VISIBLE);

            // isLastItem compares the pager's current index with the adapter count, so this must
            // run after the pager has moved.
            int resId = (!activity.isLastItem())
                    ? R.drawable.arrow_forward_white
                    : R.drawable.done_white_24;
            Drawable icon = ContextCompat.getDrawable(activity, resId);

            String text = (!activity.isLastItem())
                    ? activity.getString(R.string.next)
                    : activity.getString(R.string.done);


            ((AppCompatTextView) activity.getCachedView(R.id.doneButton))
                    .setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

            ((AppCompatTextView) activity.getCachedView(R.id.doneButton))
                    .setText(text);
        } else {
            ((Chip) activity.getCachedView(R.id.skipButton))
                    .setVisibility(View.GONE);

            Drawable icon = ContextCompat.getDrawable(activity, R.drawable.done_white_24);

            ((AppCompatTextView) activity.getCachedView(R.id.doneButton))
                    .setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

            String text = activity.getString(R.string.done);
            ((AppCompatTextView) activity.getCachedView(R.id.doneButton))
                    .setText(text);
        }
    }


    /**
     * Confirm routes through handleBackOrSave so edits are saved before leaving. Dismiss finishes
     * without saving.
     */
    public final DialogHelper.DialogListener exitDialogListener = new DialogHelper.DialogListener() {
        @Override
        public final void onConfirm() {
            ImageCropActivity.this.handleBackOrSave();
        }

        @Override
        public final void onDismiss() {
            ImageCropActivity.this.finish();
        }
    };


    /**
     * Resets the current page's Image to its uncropped state and refreshes that page.
     */
    public final DialogHelper.DialogListener resetListener = new DialogHelper.DialogListener() {
        @Override
        public final void onConfirm() {
            ImagePagerAdapter adapter = ImageCropActivity.this.viewPagerAdapter;
            if (adapter != null) {
                ViewPager2 pager = (ViewPager2) ImageCropActivity.this.getCachedView(R.id.viewPager);
                Image image = adapter.getImage(pager.getCurrentItem());

                if (image != null) {
                    // Reset all crop-related fields
                    image.setCropped(false);
                    image.setShowOriginalImage(true);

                    // With a zero angle, the rotation loop in handleAction is skipped for this
                    // image.
                    image.setRotationAngle(0d);

                    // Clear crop metadata
                    image.setCropArea("");
                    // Clearing both polygon strings means handleBackOrSave finds an empty crop
                    // area and does not mark the image cropped.
                    image.setOriginalCropArea("");

                    // Mark as not updated in ViewModel
                    ImageCropActivity.this.getViewModel()
                            .updatedImages
                            .put(image.getId(), false);

                    // Persist immediately unless only chosen images are being edited
                    if (!ImageCropActivity.this.getViewModel().hasChosenImageOnly()) {
                        // In chosen-image mode the reset stays in memory until a later save path
                        // persists the image.
                        ImageCropActivity.this.getViewModel().updateImage(image);
                    }

                    // Refresh the pager item
                    ImagePagerAdapter pagerAdapter = ImageCropActivity.this.viewPagerAdapter;

                    if (pagerAdapter != null) {
                        // Rebinding the current position makes the page redraw from the reset
                        // Image.
                        pagerAdapter.notifyItemChanged(
                                ((ViewPager2) ImageCropActivity.this
                                        .getCachedView(R.id.viewPager))
                                        .getCurrentItem()
                        );
                    } else {
                        // The helper throws UninitializedPropertyAccessException itself, so the
                        // throw after it is never reached; the same pair recurs throughout.
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                        throw null;
                    }
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            }
        }

        @Override
        public final void onDismiss() {
            Context context = ImageCropActivity.this;
            String message = context.getString(R.string.reset_was_cancelled);
            MessageUtils.showMessage(context, message);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The injector must run first because getViewModel is used right after. The intent extras are
     * copied into the view model before the fetch calls further down read them.
     */
    public final void init() {
        getInjector().injectImageCrop(this);
        setContentView(R.layout.activity_image_crop);

        ImageCropViewModel vm = getViewModel();
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "image_crop_for_single_image":
                    if (intent.hasExtra("image_id")) {
                        // hasExtra guards the read, so the -1 default only applies if the extra
                        // exists with another type.
                        vm.chosenImageId = intent.getLongExtra("image_id", -1L);
                    }
                    break;

                case "image_crop_for_multiple_image":
                    if (intent.hasExtra("image_ids")) {
                        // The type token carries the generic list type so Gson can parse a JSON
                        // array of ids. Example: "[4,7]" becomes a list of two Long values.
                        Type type = new LongListTypeToken().getType();
                        String json = intent.getStringExtra("image_ids");
                        Object ids = new Gson().fromJson(json, type);
                        // Throws NullPointerException when Gson returns null, as it does for a
                        // null or empty string.
                        Intrinsics.checkNotNullExpressionValue(
                                ids,
                                "Gson().fromJson(imageIdsJson, listType)"
                        );

                        vm.multipleImageIds = (List) ids;
                    }
                    if (intent.hasExtra("document_id")) {
                        // Multiple-image mode may also carry a document id; finishWithResult later
                        // sends it back.
                        vm.documentId = intent.getLongExtra("document_id", -1L);
                    }
                    break;

                case "image_crop_for_document":
                    if (intent.hasExtra("document_id")) {
                        vm.documentId = intent.getLongExtra("document_id", -1L);
                    }
                    break;
            }
        }

        AppCompatTextView rotateRightButton = (AppCompatTextView) getCachedView(R.id.rotateRightButton);
        rotateRightButton.setOnClickListener(new RotateClickListener(this));

        AppCompatTextView cropButton = (AppCompatTextView) getCachedView(R.id.cropButton);
        cropButton.setOnClickListener(new ButtonClickListener(this, 2));

        AppCompatTextView doneButton = (AppCompatTextView) getCachedView(R.id.doneButton);
        doneButton.setOnClickListener(new MultiActionClickListener(this, 2));

        AppCompatTextView resetButton = (AppCompatTextView) getCachedView(R.id.resetButton);
        resetButton.setOnClickListener(new DialogActionClickListener(this, 3));

        Chip skipButton = (Chip) getCachedView(R.id.skipButton);
        skipButton.setOnClickListener(new NavigationClickListener(this, 3));

        ImageView nextButton = (ImageView) getCachedView(R.id.nextButton);
        nextButton.setOnClickListener(new ScreenActionClickListener(this, 4));

        ImageView previousButton = (ImageView) getCachedView(R.id.previousButton);
        previousButton.setOnClickListener(new ActivityClickListener(this, 6));

        AppCompatImageView backButton = (AppCompatImageView) getCachedView(R.id.backButton);
        backButton.setOnClickListener(new ActionClickListener(this, 6));

        // The adapter must exist before setAdapter and before any page callback, since both read
        // the field.
        viewPagerAdapter = new ImagePagerAdapter(this, pagerListener, true, 4);
        ViewPager2 imageViewPager = (ViewPager2) getCachedView(R.id.viewPager);
        ImagePagerAdapter adapter = viewPagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
        imageViewPager.setAdapter(adapter);
        ((ViewPager2) getCachedView(R.id.viewPager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);

                TextView positionText = (TextView) ImageCropActivity.this.getCachedView(R.id.imagePositionText);
                // Example: position 0 in a pager of 5 shows "1/5".
                int currentPosition = position + 1;
                ImagePagerAdapter adapter = ImageCropActivity.this.viewPagerAdapter;
                if (adapter != null) {
                    int totalCount = adapter.getItemCount();
                    positionText.setText(currentPosition + "/" + totalCount);
                    ImageCropActivity.updateDoneButton(ImageCropActivity.this);

                    adapter = ImageCropActivity.this.viewPagerAdapter;
                    if (adapter != null) {
                        ViewPager2 pager = (ViewPager2) ImageCropActivity.this.getCachedView(R.id.viewPager);
                        Image imageAtPosition = adapter.getImage(pager.getCurrentItem());

                        if (imageAtPosition != null) {
                            // An auto-cropped image offers "no crop"; any other image offers auto
                            // crop.
                            if (imageAtPosition.isAutoCrop()) {
                                ImageCropActivity.this.showNoCropButton();
                            } else {
                                ImageCropActivity.this.showAutoCropButton();
                            }
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
            }
        });
        // Loading starts only after the adapter and page callback are in place, so the first
        // delivered list already updates the UI.
        String currentAction = getIntent().getAction();
        if (currentAction != null) {
            switch (currentAction) {
                case "image_crop_for_single_image":
                    ImageCropViewModel singleViewModel = getViewModel();
                    // The fetch fills this LiveData, and observing with this activity as owner
                    // ties delivery to its lifecycle.
                    MutableLiveData singleImageData = new MutableLiveData<>();
                    FetchSingleImageToReCropKt.fetchSingleImageToReCrop(singleViewModel, singleImageData);

                    singleImageData.observe(this, singleImageObserver);
                    break;
                case "image_crop_for_multiple_image":
                    ImageCropViewModel multipleViewModel = getViewModel();
                    MutableLiveData imagesData = new MutableLiveData<>();
                    // An empty list is passed to the fetch.
                    ArrayList<Image> images = new ArrayList<>();

                    FetchMultipleImagesToReCropKt.fetchMultipleImageToReCrop(
                            multipleViewModel,
                            images,
                            imagesData
                    );
                    imagesData.observe(this, listObserver);
                    break;
                case "image_crop_for_document":
                    ImageCropViewModel documentViewModel = getViewModel();
                    ImageRepository imageRepository = documentViewModel.getImageRepository();
                    long documentId = documentViewModel.documentId;
                    // Document mode observes the repository's LiveData for documentId directly
                    // instead of a one-shot MutableLiveData.
                    imageRepository.getDao().getImages(documentId).observe(this, listObserver);
                    break;
            }
        }

        Handler handler = mainHandler;
        // Removing everything first means repeated init calls never leave an older pending
        // runnable, and only one runnable is posted, 200 ms later.
        handler.removeCallbacksAndMessages(null);
        Runnable imageCropRunnable = new ImageCropRunnable(this, 0);
        handler.postDelayed(imageCropRunnable, 200L);
    }


    /**
     * If the current image has no pending update, the action is dispatched at once. Otherwise the
     * image is marked cropped, its polygons are read from the page's CropImageView, it is
     * persisted, and the LiveData result is handed to the observer along with the action.
     */
    public final void handleAction(CropAction action) {
        ImagePagerAdapter adapter = viewPagerAdapter;
        if (adapter != null) {
            ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);
            // getImage may return null, for example before the list has arrived, and the method
            // then does nothing.
            Image image = adapter.getImage(pager.getCurrentItem());
            // Early out if no image
            if (image == null) return;

            // If no crop update needed, immediately dispatch
            if (!getViewModel().isImageUpdated(image)) {
                dispatchAction(action, false);
                return;
            }

            // Mark as cropped and disable original-image display
            image.setCropped(true);
            image.setShowOriginalImage(false);
            // This flag is what onBackPressed and handleBackOrSave read to decide whether to warn
            // or save.
            getViewModel().hasImageEdited = true;

            // Fetch the ViewHolder for current page
            ImagePagerAdapter.ImageViewHolder holder =
                    adapter.holders.get(((ViewPager2) getCachedView(R.id.viewPager)).getCurrentItem());

            if (holder != null) {
                double rot = image.getRotationAngle();
                CropImageView cropView = holder.cropImageView;

                // Turning the view through the remaining quarter turns brings its rotation up to a
                // full turn before the polygons are read.
                if (rot > 0.0) {
                    // Each 90 degrees short of a full turn gives one call of rotateImage(90). Examples: an
                    // angle of 90 gives (360 - 90) / 90 = 3 calls, and 270 gives 1. The int cast
                    // truncates, so 45 gives 315 / 90 = 3.5, which becomes 3.
                    int rotations = (int) ((360 - image.getRotationAngle()) / 90);
                    // The view is hidden while the repeated rotations run.
                    cropView.setVisibility(View.GONE);

                    for (int step = 1; step <= rotations; step++) {
                        cropView.rotateImage(90);
                    }
                }

                // Two forms are stored: the polygon by ratio goes into cropArea, and the plain
                // polygon goes into originalCropArea, each serialized to JSON.
                Polygon cropPolygonByRatio = cropView.getCropPolygonByRatio();
                image.setCropArea(AppUtils.polygonToJson(cropPolygonByRatio));

                Polygon cropPolygon = cropView.getCropPolygon();
                image.setOriginalCropArea(AppUtils.polygonToJson(cropPolygon));
            }

            // Persist changes, then observe the result
            LiveData result = getViewModel().updateImage(image);
            result.observe(this, new i0_2(this, image, action));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
    }


    /**
     * The warning appears only when a single chosen image was edited. Every other case falls
     * through to normal back handling.
     */
    @Override
    public final void onBackPressed() {
        if (getViewModel().hasChosenImageOnly() && getViewModel().hasImageEdited) {
            DialogHelper dialogHelper = this.dialogHelper;
            if (dialogHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                throw null;
            }

            String message = getString(R.string.changes_save_warning_message);

            // Confirm and dismiss are handled by exitDialogListener; the two nulls are passed
            // through unchanged.
            dialogHelper.showWarningDialog(
                    message,
                    exitDialogListener,
                    null,
                    null
            );

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The per-image update flags on the view model are dropped when this screen is destroyed,
        // and so are the page and finish steps still waiting on the handler.
        getViewModel().updatedImages.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves one page forward but stops at the last one. Example: with 5 items, index 2 goes to 3
     * and index 4 stays at 4. The false argument switches off the smooth-scroll animation.
     */
    public final void advancePage() {
        ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);
        int currentItem = pager.getCurrentItem();

        ImagePagerAdapter adapter = viewPagerAdapter;

        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }

        int nextItem = (currentItem < adapter.getItemCount() - 1)
                ? currentItem + 1
                : currentItem;

        ViewPager2 targetPager = (ViewPager2) getCachedView(R.id.viewPager);
        targetPager.setCurrentItem(nextItem, false);
    }

    /**
     * Loads the image file into the current page's crop view asynchronously and attaches
     * CropStartListener for when the load completes. With no bound holder for the current page,
     * nothing happens.
     */
    public final void loadImageIntoCropper(Image image) {
        ImagePagerAdapter adapter = viewPagerAdapter;

        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }

        ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);
        ImagePagerAdapter.ImageViewHolder holder = adapter.holders.get(
                pager.getCurrentItem()
        );

        if (holder != null) {
            Uri uri = Uri.fromFile(new File(image.getPath()));
            holder.cropImageView.setImageUriAsync(uri);
            holder.cropImageView.setOnSetImageUriCompleteListener(new CropStartListener(holder.cropImageView, image, this, holder));
        }
    }

    /**
     * It acts only in chosen-image mode. With no edit it just finishes. With an edit it saves the
     * current image through handleAction and SAVE_CHANGES_AND_EXIT.
     */
    public final void handleBackOrSave() {
        if (!getViewModel().hasChosenImageOnly()) {
            return;
        }

        if (getViewModel().hasImageEdited) {
            // Get current page position
            ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);
            int currentItem = pager.getCurrentItem();

            ImagePagerAdapter adapter = this.viewPagerAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                throw null;
            }

            Image image = adapter.getImage(currentItem);

            if (image == null) {
                return;
            }

            // Example: an image with a non-empty cropArea JSON but no pending update is flagged
            // cropped. An empty string, as left by a reset, leaves it uncropped.
            if (!getViewModel().isImageUpdated(image) && !image.isCropped()) {
                CharSequence cropArea = image.getCropArea();

                if (cropArea != null && cropArea.length() != 0) {
                    image.setCropped(true);
                }
            }

            // If isImageUpdated is false, handleAction dispatches at once and saveCroppedImage
            // runs without a new polygon read.
            handleAction(CropAction.SAVE_CHANGES_AND_EXIT);
        } else {
            finish();
        }
    }

    /**
     * Reports a position and the document id to the navigator, then finishes. If the adapter has
     * no image at index 0, nothing happens and the screen stays open.
     */
    public final void finishWithResult() {
        ImagePagerAdapter adapter = viewPagerAdapter;
        if (adapter != null) {
            int position = 0;
            Image image = adapter.getImage(position);
            if (image != null) {
                if (Intrinsics.areEqual(getIntent().getAction(), "image_crop_for_multiple_image")) {
                    // Example: a first image whose getPosition is 3 reports 2. Other modes always
                    // report 0.
                    position = image.getPosition() - 1;
                }

                ActivityNavigator navigator = activityNavigator;
                if (navigator != null) {
                    navigator.sendResult(position, getViewModel().documentId);
                    finish();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
    }

    /**
     * With both an image and a bound holder, the crop view's bitmap goes to saveFinalFilteredThumb
     * and the result is observed by SaveImageObserver. A null bitmap shows a failure message
     * instead.
     */
    public final void saveCroppedImage(Image image) {
        ImagePagerAdapter adapter = this.viewPagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        } else {
            ViewPager2 pager = (ViewPager2) this.getCachedView(R.id.viewPager);
            ImagePagerAdapter.ImageViewHolder holder = adapter.holders.get(pager.getCurrentItem());
            Bitmap croppedImage;

            if (image != null && holder != null) {
                croppedImage = holder.cropImageView.getBitmap();
                if (croppedImage == null) {
                    MessageUtils.showMessage(this, "Failed to save changes. Please try again.");
                } else {
                    ImageCropViewModel cropViewModel = this.getViewModel();
                    MutableLiveData saveResult = new MutableLiveData<>();
                    SaveFinalFilteredThumbKt.saveFinalFilteredThumb(cropViewModel, image, croppedImage, saveResult);

                    saveResult.observe(this, new SaveImageObserver(this, image));
                }
            } else {
                // Without a holder, the image is persisted through the view model and
                // ListSaveObserver handles the result.
                LiveData result = getViewModel().updateImage(image);
                result.observe(this, new ListSaveObserver(this));
            }
        }
    }

    /**
     * Paired with showNoCropButton. The page callback picks one of the two from the image's
     * auto-crop state.
     */
    public final void showAutoCropButton() {
        ((AppCompatTextView) this.getCachedView(R.id.cropButton)).setText(this.getString(R.string.auto_crop));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.crop_white_24);
        ((AppCompatTextView) this.getCachedView(R.id.cropButton)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public final void showNoCropButton() {
        ((AppCompatTextView) this.getCachedView(R.id.cropButton)).setText(this.getString(R.string.no_crop));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.crop_all_white_24);
        ((AppCompatTextView) this.getCachedView(R.id.cropButton)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Hands the list to the adapter and, if the intent asks for a start position above 0, jumps
     * there without animation once the pager is laid out. A value of 0 or the -1 default keeps the
     * first page.
     */
    public final void onImagesLoaded(List<Image> images) {
        ImagePagerAdapter adapter = this.viewPagerAdapter;
        if (adapter != null) {
            adapter.submitList(images);
            final int position = this.getIntent().getIntExtra("image_position", -1);
            if (position > 0) {
                View pagerView = this.getCachedView(R.id.viewPager);
                // Setting the page before layout may not take effect, so otherwise the jump waits
                // for the next layout pass.
                if (ViewCompat.isLaidOut(pagerView) && !pagerView.isLayoutRequested()) {
                    ((ViewPager2) this.getCachedView(R.id.viewPager)).setCurrentItem(position, false);
                    // Resetting the extra to -1 means a later call with a new list does not jump
                    // again.
                    this.getIntent().putExtra("image_position", -1);
                    updateDoneButton(this);
                } else {
                    pagerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // The listener removes itself first so the jump happens on one layout
                            // pass only.
                            view.removeOnLayoutChangeListener(this);
                            ((ViewPager2) ImageCropActivity.this.getCachedView(R.id.viewPager)).setCurrentItem(position, false);
                            ImageCropActivity.this.getIntent().putExtra("image_position", -1);
                            ImageCropActivity.updateDoneButton(ImageCropActivity.this);
                        }
                    });
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
    }

    /**
     * Looks up the cache first and falls back to findViewById, storing only non-null results. A
     * missing id returns null each time and is searched again on every call.
     */
    public final View getCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
                return view;
            }

            return null;
        }

        return view;
    }

    /**
     * Each action runs now, or is posted to mainHandler to run after 1000 ms when delayed is true.
     * onDestroy drops posts that have not run yet, and any other action does nothing.
     */
    public final void dispatchAction(CropAction action, boolean delayed) {
        Handler handler;
        switch (action) {
            case MOVE_TO_NEXT_IMAGE:
                if (!delayed) {
                    this.advancePage();

                    return;
                }

                handler = this.mainHandler;
                Runnable goToNextPageRunnable = new NextPageRunnable(this);
                handler.postDelayed(goToNextPageRunnable, 1000L);

                return;
            case OPEN_IMAGE_EDIT_SCREEN:
                if (!delayed) {
                    this.finishWithResult();

                    return;
                }

                handler = this.mainHandler;
                Runnable imageCropRunnable = new ImageCropRunnable(this, 1);
                handler.postDelayed(imageCropRunnable, 1000L);

                return;
            case SAVE_CHANGES_AND_EXIT:
                ImagePagerAdapter adapter = this.viewPagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }

                // The image is taken now, so a delayed save still targets the page that was
                // current at dispatch time.
                int index = ((ViewPager2) this.getCachedView(R.id.viewPager)).getCurrentItem();
                Image image = adapter.getImage(index);

                if (!delayed) {
                    this.saveCroppedImage(image);

                    return;
                }

                handler = this.mainHandler;
                Runnable saveImageRunnable = new SaveCroppedImageRunnable(this, image);
                handler.postDelayed(saveImageRunnable, 1000L);

                return;
            default:
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when the field is still null.
     */
    public final ImageCropViewModel getViewModel() {
        ImageCropViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Example: with 4 items, index 3 is the last. With an empty adapter the count minus one is -1,
     * so index 0 gives false.
     */
    public final boolean isLastItem() {
        ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);

        int currentItem = pager.getCurrentItem();

        ImagePagerAdapter adapter = viewPagerAdapter;

        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }

        return currentItem == adapter.getItemCount() - 1;
    }

    /**
     * Unlike advancePage, the bound is the item count itself. On the last page the target is one
     * past the end, which ViewPager2's setCurrentItem clamps to the last index, so the page stays.
     */
    public final void goToNextPage() {
        ViewPager2 pager = (ViewPager2) getCachedView(R.id.viewPager);
        int currentItem = pager.getCurrentItem();

        ImagePagerAdapter adapter = viewPagerAdapter;

        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }

        if (currentItem < adapter.getItemCount()) {
            currentItem += 1;

            ViewPager2 targetPager = (ViewPager2) this.getCachedView(R.id.viewPager);
            targetPager.setCurrentItem(currentItem, false);
        }
    }

}
