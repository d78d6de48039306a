/*
 * Runs the page editor for one document. onCreate injects the view model and helpers, reads
 * document_id, wires a ViewPager2 and passes each list of that document's page rows to
 * ImageEditObserver. The pager's current index is the state everything shares: onPageSelected
 * copies it into the view model, and crop and gallery save read it through getCurrentIndex or
 * getCurrentImage. Edits from the effect and filter panels go to onImageChanged, which waits for
 * the view model to rewrite the final thumb before rebinding the pager item. Save and share wait
 * on LiveData from the view model behind a progress dialog that cannot be cancelled.
 */
package com.velvirel.imagetopdf.ui.imageEdit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.exoplayer2.a.f0_2;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.SavedFileAtGallery;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;

import java.io.File;
import java.util.LinkedHashMap;

import app.adapters.ImagePagerAdapter;
import app.camera2.DialogActionClickListener;
import app.camera2.MultiActionClickListener;
import app.camera2.NavigationClickListener;
import app.dialogs.ButtonClickListener;
import app.dialogs.ImageMoreOptionSheet;
import app.document.PermissionHelper;
import app.helpers.DialogHelper;
import app.navigation.ActivityNavigator;
import app.navigation.FragmentNavigator;
import app.result.SaveResult;
import app.scan.ImageFilterSheet;
import app.screens.BaseActivity;
import imageedit.ImageEditClickListener;
import imageedit.ImageEditCurrentImageLambda;
import imageedit.ImageEditObserver;
import imageedit.ImageEditViewModel;
import imageeffect.ImageEffectFragment;
import navigation.FragmentContainerHost;
import sheets.ImageShareOptionSheet;
import ui.MessageUtils;

/**
 * The edit screen of one document's pages: a pager opened at extra image_position, the page
 * number, previous / next, rotate, filters and effects in the panel container, re-crop, delete,
 * and a page menu to save the page to the gallery or share it.
 */
public final class ImageEditActivity extends BaseActivity implements FragmentContainerHost {
    public static final int CLASS_INIT = 0;

    /**
     * The injected fields below are set by getInjector().injectImageEdit in onCreate and are null
     * before it.
     */
    public ImageEditViewModel viewModel;
    public ActivityNavigator activityNavigator;
    public FragmentNavigator fragmentNavigator;
    public DialogHelper dialogHelper;
    public PermissionHelper permissionHelper;
    public ImagePagerAdapter viewPagerAdapter;
    /**
     * Created on first use by getLoadingDialog and reused afterwards.
     */
    public ProgressDialog loadingDialog;
    /**
     * Maps layout ids to views for findCachedViewById, for the activity's lifetime.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /** A changed page gets its FINAL thumb written again, then its pager item refreshed. */
    public final ImageEffectFragment.Listener listener = image -> onImageChanged(image);

    /**
     * Filter sheet results take the same path as effect panel results.
     */
    public final ImageFilterSheet.Listener filterOptionListener = image -> onImageChanged(image);

    public final ImagePagerAdapter.ImageActionListener pagerListener = new ImagePagerAdapter.ImageActionListener() {
        @Override
        public void onCropChanged(Image image) {
        }

        @Override
        public void onImageClicked(Image image) {
        }
    };

    /** Quality 1-4 and PDF (1) or image (2) of a page to share. */
    public final ImageShareOptionSheet.ImageShareListener shareListener = (image, option, type) -> {
        // The dialog shows before the work starts and is dismissed on the first result this
        // observer receives.
        getLoadingDialog().show();
        // Type 1 builds a cached PDF at the chosen quality; any other type builds a cached image
        // and does not use option.
        MutableLiveData<SaveResult<File>> result = type == 1
                ? getViewModel().prepareCachePdf(image, option)
                : getViewModel().prepareCacheImageForSharing(image);
        // The activity is the lifecycle owner, so a result that arrives after the screen is
        // destroyed is not delivered here.
        result.observe(this, new Observer<SaveResult<File>>() {
            @Override
            public void onChanged(SaveResult<File> saveResult) {
                getLoadingDialog().dismiss();
                if (saveResult instanceof SaveResult.Success) {
                    // A successful result is the cached file, which goes to the share chooser.
                    shareFile(((SaveResult.Success<File>) saveResult).getValue());
                } else if (saveResult instanceof SaveResult.Failure) {
                    // A failure shows only its exception's message; a result of any other kind
                    // just closes the dialog.
                    MessageUtils.showMessage(ImageEditActivity.this, ((SaveResult.Failure<File>) saveResult).getException().getMessage());
                }
            }
        });
    };

    public final ImageMoreOptionSheet.Listener moreOptionListener = new ImageMoreOptionSheet.Listener() {
        @Override
        public void onDelete(Image image) {
        }

        @Override
        public void onSave(Image image) {
            // The save gets the pager index as well as the page, and the observer built with this
            // activity receives its result.
            getLoadingDialog().show();
            getViewModel().saveImageToGallery(image, getCurrentIndex()).observe(ImageEditActivity.this, new f0_2(ImageEditActivity.this, 0));
        }

        @Override
        public void onShare(Image image) {
            // Opens the share options for this page, with shareListener receiving the choice.
            ImageShareOptionSheet.Companion.newInstance(image, shareListener, 2).show(getSupportFragmentManager(), "SingleImageShareOptionB");
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection has to come before the view model is read two lines down.
        super.onCreate(bundle);
        getInjector().injectImageEdit(this);
        setContentView(R.layout.activity_image_edit);
        // documentId is set before the page query at the end of onCreate reads it; a missing extra
        // leaves it at 0.
        getViewModel().documentId = getIntent().getLongExtra("document_id", 0L);
        this.viewPagerAdapter = new ImagePagerAdapter(this, this.pagerListener, false, 0);
        // An edited page shows cropped, filtered and rotated, once its raw photo has loaded.
        this.viewPagerAdapter.pageBitmapCallback = (image, position, bitmap) -> getViewModel().editedPage(image).observe(this, edited -> {
            // holders is keyed by adapter position, so a position with no bound holder gives null
            // and the result is dropped.
            ImagePagerAdapter.ImageViewHolder holder = this.viewPagerAdapter.holders.get(position);
            // The identity check drops a late result when the holder has since been bound to
            // another page's photo, so a page never shows another page's edit.
            if (edited != null && holder != null && holder.cropImageView.getBitmap() == bitmap) {
                holder.placeholderImageView.setImageBitmap(edited);
            }
        });
        ViewPager2 viewPager = (ViewPager2) findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(this.viewPagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the view model's position and current page in step with the pager.
                getViewModel().setImagePosition(position);
                getViewModel().setCurrentImage(viewPagerAdapter.getImage(position));
                updatePositionText();
            }
        });
        // The page count changes when pages are submitted or deleted.
        this.viewPagerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updatePositionText();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updatePositionText();
            }
        });
        findCachedViewById(R.id.closeButton).setOnClickListener(new DialogActionClickListener(this, 4));
        findCachedViewById(R.id.moreOptionButton).setOnClickListener(new NavigationClickListener(this, 4));
        findCachedViewById(R.id.previousButton).setOnClickListener(new MultiActionClickListener(this, 3));
        findCachedViewById(R.id.nextButton).setOnClickListener(new ButtonClickListener(this, 3));
        findCachedViewById(R.id.rotateRightButton).setOnClickListener(new app.dialogs2.ActionClickListener(this, 1));
        findCachedViewById(R.id.filterButton).setOnClickListener(new app.dialogs.ActionClickListener(this, 2));
        findCachedViewById(R.id.enrichButton).setOnClickListener(new ImageEditClickListener(this, 0));
        findCachedViewById(R.id.cropButton).setOnClickListener(view -> openCrop());
        findCachedViewById(R.id.deleteButton).setOnClickListener(view -> confirmDelete());
        // The observer stays active for the activity's lifetime, so every change to this
        // document's page rows arrives again at ImageEditObserver.
        getViewModel().getImageRepository().getDao().getImages(getViewModel().documentId).observe(this, new ImageEditObserver(0, this));
    }

    /** Caches views by id; a missing view is looked up again on the next call. */
    public final View findCachedViewById(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public FrameLayout getFragmentContainer() {
        // Effect and filter panels open in this container, which the host interface exposes.
        return (FrameLayout) findCachedViewById(R.id.filterOptionContainer);
    }

    public final ImageEditViewModel getViewModel() {
        return this.viewModel;
    }

    public final FragmentNavigator getNavigator() {
        return this.fragmentNavigator;
    }

    public final int getCurrentIndex() {
        // Reads the pager directly, so it is current even before onPageSelected has run.
        return ((ViewPager2) findCachedViewById(R.id.viewPager)).getCurrentItem();
    }

    /** The page on screen, or null while the pager is empty. */
    public final Image getCurrentImage() {
        return this.viewPagerAdapter != null ? this.viewPagerAdapter.getImage(getCurrentIndex()) : null;
    }

    public final ProgressDialog getLoadingDialog() {
        // Built once with the please_wait message and made non-cancelable, so only a dismiss call
        // closes it.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setMessage(getString(R.string.please_wait));
            this.loadingDialog.setCancelable(false);
        }
        return this.loadingDialog;
    }

    /** Shows where the page was saved. */
    public final void onFileSaved(SavedFileAtGallery savedFileAtGallery) {
        // The saved path is formatted into file_saved_at, with got_it as the button text.
        this.dialogHelper.showAlert(getString(R.string.file_saved_at, savedFileAtGallery.getPathString()), null, getString(R.string.got_it), "");
    }

    /** "n/m" for the page on screen. */
    public final void updatePositionText() {
        ((TextView) findCachedViewById(R.id.imagePositionText)).setText((getCurrentIndex() + 1) + "/" + this.viewPagerAdapter.getItemCount());
    }

    public final void onImageChanged(Image image) {
        // The refresh waits until the thumb write is reported, so the rebound item reads the new
        // thumb; it refreshes whichever page is on screen at that moment.
        getViewModel().updateFinalThumb(image).observe(this, written -> refreshCurrentPage());
    }

    public final void refreshCurrentPage() {
        // Rebinds only the item at the current index, not the whole pager.
        this.viewPagerAdapter.notifyItemChanged(getCurrentIndex());
    }

    /** The page on screen goes to the crop screen again. */
    public final void openCrop() {
        Image image = getCurrentImage();
        // With an empty pager there is no page to crop and nothing happens.
        if (image == null) {
            return;
        }
        Intent intent = new Intent(this, ImageCropActivity.class);
        // The crop screen gets this page's id, its document id and the pager index as extras. This
        // screen is not finished, so it is shown again when the crop screen closes.
        intent.setAction("image_crop_for_single_image");
        intent.putExtra("image_id", image.getId());
        intent.putExtra("document_id", image.getDocId());
        intent.putExtra("image_position", getCurrentIndex());
        startActivity(intent);
    }

    /** Asks first; yes deletes the page on screen (the last page takes the document with it). */
    public final void confirmDelete() {
        this.dialogHelper.showWarning(getString(R.string.image_delete_warning_msg), new DialogHelper.DialogListener() {
            @Override
            public void onConfirm() {
                // The deletion itself runs in ImageEditCurrentImageLambda, which is given this
                // activity.
                new ImageEditCurrentImageLambda(ImageEditActivity.this).invoke();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public final void shareFile(File file) {
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared for a path holding the file; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type comes from the name only: a name ending in .pdf is sent as a PDF, any other as
        // JPEG, and the check is case-sensitive.
        intent.setType(file.getName().endsWith(".pdf") ? "application/pdf" : "image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }
}
