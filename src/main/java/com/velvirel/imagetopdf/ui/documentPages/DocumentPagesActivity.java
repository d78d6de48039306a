/*
 * Shows one document's pages in a two-column grid and handles every action on them: dragging pages
 * to reorder, a selection mode for deleting several pages, adding pages from the camera or the
 * image picker, renaming, deleting, sharing or saving single pages, and exporting the document as
 * a PDF or as images through the bound ImageToPDFService. init must run first: it injects the view
 * model, helpers and binding, reads the document id from the intent, starts and binds the service,
 * builds the grid and observes the document and its images. Database work runs as coroutines in
 * the view model's scope. Each coroutine reports through a new MutableLiveData that the activity
 * observes with a result observer. Shared state lives in the view model: selectionMode,
 * selectedImages, the 1-based drag positions, and pendingImage with pendingOption for permission
 * retries.
 */
package com.velvirel.imagetopdf.ui.documentPages;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ci.j_2;

import app.helper.TextProgressDialog;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.database.entities.Document;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.DocumentPageWithAd;
import com.velvirel.imagetopdf.models.ImageToPDFProgress;
import com.velvirel.imagetopdf.models.SavedFileAtGallery;
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.main.MainActivity;

import androidx.appcompat.view.ActionMode;
import android.view.Menu;

import app.databinding.ScreenBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.document.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.camera.ActionDispatcher;
import app.camera.DelegatingCallback;
import callbacks.ImageListObserver;
import callbacks.ProgressUpdateRunnable;
import callbacks.GallerySaveObserver;

import app.adapters.DocumentPageAdapter;

import app.dialogs2.ImageToPdfSheet;
import app.dialogs2.NameDialog;
import app.dialogs2.NameFocusListener;
import app.dialogs2.NameWatcher;

import pages.ActivityResultObserver;
import app.documentpages.DocumentPagesViewModel;
import pages.SingleSelectListener;

import handlers.RefreshPagesRunnable;
import handlers.ShowDialogTask;

import app.navigation.ActivityNavigator;
import app.helpers.DialogHelper;

import app.screens.BaseActivity;
import buttons.SaveNameClickListener;
import ui.listeners.ActionClickListener;
import ui.listeners.ActivityClickListener;
import clicks.DeleteDocumentClickListener;
import clicks.DeleteImagesClickListener;
import data.DocumentRepository;
import data.ImageRepository;
import features.FeatureFlags;
import observers.DeleteDocumentObserver;
import picker.ImagePicker;
import service.ServiceHelper;
import app.dialogs.ButtonClickListener;
import app.dialogs.ImageAddOptionSheet;
import app.dialogs.ImageMoreOptionSheet;
import sheets.ImageShareOptionSheet;
import app.dialogs.ViewClickListener;
import app.storage.StorageUtils;
import ui.MessageUtils;
import toolbar.RenameClickListener;

/**
 * Every listener is a final field built in the constructor. None of them reads the view model,
 * adapter or views until it is invoked, and those are only available once init has run.
 */
public final class DocumentPagesActivity extends BaseActivity {
    public static final int NO_REQUEST = 0;
    /**
     * init passes its root to setContentView straight after injection, so the injector must set
     * this field.
     */
    public ScreenBinding dataBinding;
    /**
     * Created in init. Before that, getAdapter throws instead of returning null.
     */
    public DocumentPageAdapter adapter;
    /**
     * Supplied by the injector. It holds the document id, the loaded images, the selection state
     * and the drag positions that the listeners below read and write.
     */
    public DocumentPagesViewModel viewModel;
    public final ImageListObserver imageListObserver;
    /**
     * Its service field stays null until the binding connects, so every use below checks it first.
     */
    public ServiceHelper serviceHelper;
    /**
     * Other screens are started from its activity field rather than from this instance.
     */
    public ActivityNavigator activityNavigator;
    /**
     * Only while this is non-null does updateSelectAllTitle write the selected count into its
     * title.
     */
    public ActionMode actionMode;
    /**
     * Set by onCreateActionMode. It may be null, so each use checks it first.
     */
    public MenuItem selectAllMenuItem;
    /**
     * The sheet opened by showImageToPdfNameDialog, cleared again by the sheet's onDismiss. onSave
     * shows progress on it only while it is set.
     */
    public ImageToPdfSheet saveSheet;

    /**
     * Used for the progress, warning and alert dialogs of this screen. getDialogHelper throws if
     * it was never injected.
     */
    public DialogHelper dialogHelper;
    /**
     * Bound to the main looper, so posted tasks touch views on the UI thread. onServiceConnected
     * uses it for a 100 ms delayed dialog task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Made on the first showDocumentNameDialog call. The same NameDialog is reused by every later
     * call.
     */
    public final Lazy renameDialog;

    /**
     * The initializer for renameDialog. The lazy value calls it once, on the first getValue.
     */
    private final class NameDialogFactory extends Lambda implements Function0 {

        NameDialogFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // renameListener is read here at call time, not when the factory is built. The lazy
            // value is created in the constructor before renameListener is assigned, so this order
            // is what keeps the listener non-null.
            return new NameDialog(DocumentPagesActivity.this, DocumentPagesActivity.this.renameListener);
        }
    }

    public PermissionHelper permissionHelper;
    /**
     * Given to the service before each task starts, and again when the binding reconnects while a
     * task is running.
     */
    public final ImageToPDFService.ProgressListener progressListener;
    public final ImageToPdfSheet.ImageToPdfListener saveSheetListener;
    public final NameDialog.NameListener renameListener;
    public final ImageAddOptionSheet.Listener addImageOptionsListener;
    public final ImagePicker.Listener batchSelectListener;
    public final SingleSelectListener singleSelectListener;
    public final ServiceHelper.Listener serviceConnectionListener;
    public final DialogHelper.ConfirmListener confirmListener;
    public final ItemTouchHelper.Callback itemTouchCallback;
    public final DocumentPageAdapter.DocumentPageListener itemClickListener;
    public final ImageMoreOptionSheet.Listener imageOptionsListener;
    public final ImageShareOptionSheet.ImageShareListener shareListener;
    public final ImageShareOptionSheet.ImageShareListener saveListener;
    /**
     * Result observer for single-image gallery saves, created with the label "image".
     */
    public final GallerySaveObserver imageSavedObserver;
    /**
     * Same observer type as imageSavedObserver, labelled "pdf", for single-page PDF saves.
     */
    public final GallerySaveObserver pdfSavedObserver;
    public final DelegatingCallback progressObserver;
    public final ActionMode.Callback actionModeCallback;
    public final DialogHelper.ConfirmListener deleteConfirmListener;
    /**
     * Shared by every share request. Each request registers it on that request's own LiveData.
     */
    public final ActivityResultObserver shareObserver;
    /**
     * Keyed by view id. findCachedViewById fills it so repeated lookups in init skip findViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Only builds listener objects. No lifecycle method has run yet, so nothing here may call
     * getViewModel or getAdapter directly.
     */
    public DocumentPagesActivity() {
        super();
        // Only wraps the factory. No dialog exists until showDocumentNameDialog asks for the
        // value.
        this.renameDialog = LazyKt.lazy(new NameDialogFactory());

        this.imageListObserver = new ImageListObserver(this);

        // Service progress may be reported off the main thread. runOnUiThread posts the update to
        // the UI thread when called from another thread and runs it at once when already on it.
        this.progressListener = new ImageToPDFService.ProgressListener() {
            @Override
            public final void onProgress(ImageToPDFProgress progress) {
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                activity.runOnUiThread(new ProgressUpdateRunnable(activity, progress));
            }
        };
        this.saveSheetListener = new ImageToPdfSheet.ImageToPdfListener() {
            @Override
            public final void onSave(int tab, int quality, String name, String password) {
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                // 1 creates a PDF using password and quality, and 2 saves the pages as images. Any
                // other value starts no task.
                if (tab != 1) {
                    if (tab == 2) {
                        ImageToPdfSheet imageToPdfSheet = activity.saveSheet;
                        if (imageToPdfSheet != null) {
                            imageToPdfSheet.showProgress();
                        }
                        // Copied onto the service before the task is launched, so the task reads
                        // the settings chosen on this screen.
                        ImageToPDFService service = activity.getServiceHelper().service;
                        if (service != null) {
                            service.saveSettings = activity.getViewModel().settingsHelper;
                        }
                        ImageToPDFService taskService = activity.getServiceHelper().service;
                        if (taskService != null) {
                            ArrayList<Image> images = activity.getViewModel().images;
                            Intrinsics.checkNotNull(images);
                            // isRunning is set before launch. onServiceConnected reads it to
                            // reopen the sheet and reattach progress after the screen comes back.
                            taskService.documentId = activity.getViewModel().docId;
                            taskService.isRunning = true;
                            // The listener is set before the task starts, so a quick save reports its end too.
                            taskService.progressListener = activity.progressListener;
                            // Launched in the service's own scope, not the activity's lifecycle
                            // scope, so the export is not cancelled by this screen stopping.
                            BuildersKt.launch(taskService.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new service.SaveAsImagesTask(taskService, name, images));
                        }
                        ImageToPDFService listenerService = activity.getServiceHelper().service;
                        if (listenerService != null) {
                            listenerService.progressListener = activity.progressListener;
                        }
                    }
                } else {
                    ImageToPdfSheet imageToPdfSheet = activity.saveSheet;
                    if (imageToPdfSheet != null) {
                        imageToPdfSheet.showProgress();
                    }
                    ImageToPDFService service = activity.getServiceHelper().service;
                    if (service != null) {
                        service.saveSettings = activity.getViewModel().settingsHelper;
                    }
                    ImageToPDFService taskService = activity.getServiceHelper().service;
                    if (taskService != null) {
                        ArrayList<Image> images = activity.getViewModel().images;
                        // Intrinsics.checkNotNull throws if the images have not been loaded,
                        // before any task is launched.
                        Intrinsics.checkNotNull(images);
                        taskService.documentId = activity.getViewModel().docId;
                        taskService.isRunning = true;
                        taskService.progressListener = activity.progressListener;
                        // Only this branch hands the password and quality chosen on the sheet to
                        // the task. The image branch passes just the name and images.
                        BuildersKt.launch(taskService.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new service.CreatePdfTask(taskService, name, images, password, quality));
                    }
                    ImageToPDFService listenerService = activity.getServiceHelper().service;
                    if (listenerService != null) {
                        listenerService.progressListener = activity.progressListener;
                    }
                }
                // The steps from here run after every onSave call, whichever tab value arrived,
                // including values that started no task.
                Intrinsics.checkNotNullParameter(activity, "appCompatActivity");
                Log.d("PremiumHelper", String.format("onHappyMoment: Activity=%s", "DocumentPagesActivity"));
                j_2.z.getClass();
                j_2 premiumHelper = j_2.a_2.a();
                premiumHelper.l.h = true;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ci.t_2(555, premiumHelper, activity, -1, null, null));
            }

            @Override
            public final void onShowOutput() {
                Context context = DocumentPagesActivity.this;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("show_output", true);
                // An existing MainActivity in the task is reused and the activities above it are
                // finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

            @Override
            public final void onDismiss() {
                // Clearing the field keeps onSave from calling showProgress on a sheet that is
                // already gone.
                DocumentPagesActivity.this.saveSheet = null;
            }
        };
        this.renameListener = new NameDialog.NameListener() {
            @Override
            public final void onNameSelected(String name) {
                // Each rename gets a new LiveData, so the observer sees only this update's result.
                // The observer is bound to the activity's lifecycle.
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                DocumentPagesViewModel viewModel = documentPagesActivity.getViewModel();
                MutableLiveData liveData = new MutableLiveData<>();
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.documentpages.UpdateDocumentName(viewModel, liveData, name, null));
                liveData.observe(documentPagesActivity, new ActivityResultObserver(1, documentPagesActivity));
            }
        };
        this.addImageOptionsListener = new ImageAddOptionSheet.Listener() {
            @Override
            public final void onCaptureImage() {
                // openCamera handles the camera permission itself, so no check is needed here.
                DocumentPagesActivity.this.openCamera();
            }

            @Override
            public final void onPickImage() {
                // openImagePicker asks for read permission first and may return without opening
                // the picker.
                DocumentPagesActivity.this.openImagePicker();
            }
        };
        this.batchSelectListener = new ImagePicker.Listener() {
            @Override
            public final void onImagesSelected(ArrayList arrayList) {
                if (arrayList != null) {
                    DocumentPagesActivity activity = DocumentPagesActivity.this;
                    TextProgressDialog progressDialog = new TextProgressDialog(activity);
                    progressDialog.show();
                    int size = arrayList.size();
                    DocumentPagesViewModel imageViewModel = activity.getViewModel();
                    MutableLiveData liveData = new MutableLiveData<>();
                    ArrayList<Image> importedImages = new ArrayList<>();
                    // importedImages and errorRef start empty. They are handed to the import task
                    // to fill as it works.
                    Ref.ObjectRef<String> errorRef = new Ref.ObjectRef<>();
                    BuildersKt.launch(imageViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new pages.ImportImagesTask(arrayList, imageViewModel, importedImages, errorRef, liveData, null));
                    liveData.observe(activity, new pages.BatchImportObserver(progressDialog, size, activity));
                }
            }

            @Override
            public final void onLimitReached(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                j_2.z.getClass();
                j_2.a_2.a();
                pi.c_2.h.getClass();
                pi.c_2.a_2.a(activity, "premium-at-batch-image", -1);
            }
        };
        this.singleSelectListener = new SingleSelectListener(this);
        this.serviceConnectionListener = new ServiceHelper.Listener() {
            @Override
            public final void onServiceConnected() {
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                ImageToPDFService imageToPDFService = activity.getServiceHelper().service;
                if (imageToPDFService != null && imageToPDFService.isRunning) {
                    ImageToPDFService imageToPDFService2 = activity.getServiceHelper().service;
                    if (imageToPDFService2 != null) {
                        imageToPDFService2.progressListener = activity.progressListener;
                    }
                    activity.showImageToPdfNameDialog();
                    // Posted 100 ms later on the main handler, after the sheet has been asked to
                    // show.
                    activity.handler.postDelayed(new ShowDialogTask(activity), 100L);
                }
            }
        };
        this.confirmListener = new DialogHelper.ConfirmListener() {
            @Override
            public final void onPositiveClick() {
                // A confirmed delete removes the whole document through the same path as deleting
                // every selected page.
                DocumentPagesActivity.this.deleteDocument();
            }

            @Override
            public final void onNegativeClick() {
            }
        };
        // Drag reordering for the grid. Positions are stored in the view model one-based, as
        // adapter position + 1. The page dragged is taken from fromPosition when the drag ends,
        // and the database update happens only then, not on each move.
        this.itemTouchCallback = new ItemTouchHelper.Callback() {
            @Override
            public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                if (documentPagesActivity.getViewModel().selectionMode) {
                    return;
                }
                viewHolder.itemView.setAlpha(1.0f);
                // Converts the stored one-based values back to list indexes. A toPosition that was
                // never set, 0, gives -1, which isValidPosition rejects.
                int toIndex = documentPagesActivity.getViewModel().toPosition - 1;
                int fromIndex = documentPagesActivity.getViewModel().fromPosition - 1;
                if (documentPagesActivity.isValidPosition(toIndex) && documentPagesActivity.isValidPosition(fromIndex)) {
                    // notifyItemMoved only moves views, not entries of documentPagesWithAd. So the
                    // list still holds the dragged image at fromIndex, and the image at toIndex is
                    // the page that was dropped onto.
                    DocumentPageWithAd toPage = documentPagesActivity.getAdapter().documentPagesWithAd.get(toIndex);
                    // Entries without an image cannot be drop targets. A drop back on the starting
                    // cell, where from equals to, writes nothing.
                    if (toPage.getImage() != null
                            && documentPagesActivity.getViewModel().fromPosition != documentPagesActivity.getViewModel().toPosition) {
                        DocumentPageWithAd fromPage = documentPagesActivity.getAdapter().documentPagesWithAd.get(fromIndex);
                        Image image = fromPage.getImage();
                        int from = documentPagesActivity.getViewModel().fromPosition;
                        int to = documentPagesActivity.getViewModel().toPosition;
                        Log.e("DocumentPagesActivity", "clearView: imageAtPosition : " + image + ", from : " + from + ", to : " + to);
                        if (image != null) {
                            DocumentPagesViewModel imageViewModel = documentPagesActivity.getViewModel();
                            Log.e("DocumentPagesViewModel", "updateImagePositions: from : " + imageViewModel.fromPosition + ", to : " + imageViewModel.toPosition);
                            // UpdateImagePositions gets only the image. The from and to positions
                            // it uses are the ones stored on the view model.
                            BuildersKt.launch(imageViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.documentpages.UpdateImagePositions(imageViewModel, image, null));
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.setItemPrefetchEnabled(false);
                            }
                            // Posted, so the refresh runs after the current touch and layout work
                            // of the RecyclerView has finished.
                            recyclerView.post(new RefreshPagesRunnable(recyclerView, documentPagesActivity));
                        }
                    }
                }
            }

            @Override
            public final boolean isLongPressDragEnabled() {
                // Long press starts a drag only outside selection mode, where a tap toggles
                // selection instead.
                return !DocumentPagesActivity.this.getViewModel().selectionMode;
            }

            @Override
            public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                if (documentPagesActivity.getViewModel().selectionMode) {
                    return false;
                }
                int adapterPosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                documentPagesActivity.getViewModel().toPosition = targetPosition + 1;
                if (documentPagesActivity.isValidPosition(adapterPosition) && documentPagesActivity.isValidPosition(targetPosition)) {
                    DocumentPageWithAd targetPage = documentPagesActivity.getAdapter().documentPagesWithAd.get(targetPosition);
                    // Views are swapped only onto cells holding an image, matching the check
                    // clearView makes before saving.
                    if (targetPage.getImage() != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemMoved(adapterPosition, targetPosition);
                        }
                    }
                    Log.e("DocumentPagesActivity", "onMove: from : " + documentPagesActivity.getViewModel().fromPosition + ", to : " + documentPagesActivity.getViewModel().toPosition);
                }
                return true;
            }

            @Override
            public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                if (activity.getViewModel().selectionMode) {
                    return;
                }
                // A drag dims the held row to half opacity; clearView sets it back.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    if (viewHolder != null) {
                        viewHolder.itemView.setAlpha(0.5f);
                        // The drag starts here: onMove moves only its end, so the page picked up
                        // is the one stored, however many pages it passes.
                        activity.getViewModel().fromPosition = activity.getViewModel().toPosition = viewHolder.getAdapterPosition() + 1;
                    }
                }
            }

            @Override
            public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Pages of the grid are dragged in all four directions; there is no swipe.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        this.itemClickListener = new DocumentPageAdapter.DocumentPageListener() {
            @Override
            public final void onImageClick(Image image, int position) {
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                if (documentPagesActivity.getViewModel().selectionMode) {
                    image.toggleSelection();
                    Log.e("DocumentPagesActivity", "onItemClick: afterToggleSelection : " + image);
                    DocumentPagesViewModel viewModel = documentPagesActivity.getViewModel();
                    boolean selected = image.isSelected();
                    ArrayList arrayList = viewModel.selectedImages;
                    // The contains checks keep selectedImages free of duplicates and stop it
                    // removing images it never held, however often one page is tapped.
                    if (selected && !arrayList.contains(image)) {
                        arrayList.add(image);
                    } else if (!image.isSelected() && arrayList.contains(image)) {
                        arrayList.remove(image);
                    }
                    documentPagesActivity.getAdapter().notifyItemChanged(position);
                    // Refreshes the count in the action-mode title and switches the select-all
                    // label between all and none.
                    documentPagesActivity.updateSelectAllTitle();
                } else {
                    ActivityNavigator activityNavigator = documentPagesActivity.getActivityNavigator();
                    Activity activity = activityNavigator.activity;
                    Intent intent = new Intent(activity, ImageEditActivity.class);
                    intent.putExtra("image_path", image.getPath());
                    intent.putExtra("image_id", image.getId());
                    intent.putExtra("document_id", image.getDocId());
                    intent.putExtra("image_position", position);
                    intent.setAction("image_crop_for_single_image");
                    activity.startActivity(intent);
                }
            }

            @Override
            public final void onImageOptionClick(Image image) {
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                ImageMoreOptionSheet.Listener listener = documentPagesActivity.imageOptionsListener;
                ImageMoreOptionSheet optionSheet = new ImageMoreOptionSheet();
                optionSheet.image = image;
                optionSheet.listener = listener;
                optionSheet.hideDelete = false;
                FragmentManager supportFragmentManager = documentPagesActivity.getSupportFragmentManager();
                optionSheet.show(supportFragmentManager, "ImageMoreOptionBottomSh");
            }

            @Override
            public final void onImageLongClick(Image image) {
            }
        };
        this.imageOptionsListener = new ImageMoreOptionSheet.Listener() {
            @Override
            public final void onDelete(Image image) {
                if (image != null) {
                    DocumentPagesActivity activity = DocumentPagesActivity.this;
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    String message = activity.getString(R.string.image_delete_warning_msg);
                    dialogHelper.showWarning(message, new pages.DeleteImageListener(activity, image));
                }
            }

            @Override
            public final void onSave(Image image) {
                if (image != null) {
                    DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                    documentPagesActivity.getViewModel().pendingImage = image;
                    ImageShareOptionSheet shareSheet = ImageShareOptionSheet.Companion.newInstance(image, documentPagesActivity.saveListener, 1);
                    FragmentManager supportFragmentManager = documentPagesActivity.getSupportFragmentManager();
                    shareSheet.show(supportFragmentManager, "SingleImageShareOptionB");
                }
            }

            @Override
            public final void onShare(Image image) {
                if (image != null) {
                    DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                    documentPagesActivity.getViewModel().pendingImage = image;
                    ImageShareOptionSheet shareSheet = ImageShareOptionSheet.Companion.newInstance(image, documentPagesActivity.shareListener, 2);
                    FragmentManager supportFragmentManager = documentPagesActivity.getSupportFragmentManager();
                    shareSheet.show(supportFragmentManager, "SingleImageShareOptionB");
                }
            }
        };
        this.shareListener = new ImageShareOptionSheet.ImageShareListener() {
            @Override
            public final void onOptionSelected(Image image, int option, int type) {
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                DialogHelper dialogHelper = documentPagesActivity.getDialogHelper();
                String message = documentPagesActivity.getString(R.string.please_wait);
                dialogHelper.showProgress(message, true);
                MutableLiveData liveData;
                // 1 prepares a cached PDF for sharing with the option, and 2 runs the image share
                // task. Both report to shareObserver.
                if (type != 1) {
                    if (type != 2) {
                        return;
                    }
                    DocumentPagesViewModel imageViewModel = documentPagesActivity.getViewModel();
                    liveData = new MutableLiveData<>();
                    BuildersKt.launch(imageViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new pages.ShareImageTask(imageViewModel, image, liveData, null));
                } else {
                    DocumentPagesViewModel imageViewModel = documentPagesActivity.getViewModel();
                    liveData = new MutableLiveData<>();
                    BuildersKt.launch(imageViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.documentpages.PrepareCachePdfForSharing(imageViewModel, image, option, liveData, null));
                }
                liveData.observe(documentPagesActivity, documentPagesActivity.shareObserver);
            }
        };
        // shareListener reads this field only when an option is picked, so assigning it after
        // that listener is built still works.
        this.shareObserver = new ActivityResultObserver(0, this);
        this.saveListener = new ImageShareOptionSheet.ImageShareListener() {
            @Override
            public final void onOptionSelected(Image image, int option, int type) {
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                // Saved first so that a retry from onRequestPermissionsResult, after a
                // write-permission prompt, repeats the same save.
                activity.getViewModel().pendingImage = image;
                activity.getViewModel().pendingOption = option;
                DialogHelper dialogHelper = activity.getDialogHelper();
                String message = activity.getString(R.string.please_wait);
                dialogHelper.showProgress(message, true);
                if (type != 1) {
                    if (type == 2) {
                        activity.saveImageToGallery(image, option);
                    }
                } else {
                    activity.savePdfToGallery(image, option);
                }
            }
        };

        this.imageSavedObserver = new GallerySaveObserver(this, "image");

        this.pdfSavedObserver = new GallerySaveObserver(this, "pdf");
        this.progressObserver = new DelegatingCallback(this, 4);
        // Controls the selection action mode. Leaving it resets selection state in both the view
        // model and the adapter.
        this.actionModeCallback = new ActionMode.Callback() {
            @Override
            public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Integer itemId;
                if (item != null) {
                    itemId = item.getItemId();
                } else {
                    itemId = null;
                }
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                if (itemId == null || itemId.intValue() != R.id.select_all_menu) {
                    if (itemId != null && itemId.intValue() == R.id.delete_menu) {
                        // With nothing selected the delete action does nothing. Otherwise a
                        // warning appears and its confirmation goes to deleteConfirmListener.
                        if (!documentPagesActivity.getViewModel().selectedImages.isEmpty()) {
                            DialogHelper dialogHelper = documentPagesActivity.getDialogHelper();
                            String message = documentPagesActivity.getString(R.string.multiple_document_delete_warning);
                            dialogHelper.showAlert(message, documentPagesActivity.deleteConfirmListener, null, null);
                        }
                    }
                } else {
                    // Toggles between all and none. Example: 5 images with 2 selected gives flag
                    // false, so the list is cleared, refilled with all 5 and the item reads select
                    // none. With 5 of 5 the list is just cleared and it reads select all.
                    DocumentPagesViewModel imageViewModel = documentPagesActivity.getViewModel();
                    ArrayList images = documentPagesActivity.getAdapter().getImages();
                    ArrayList arrayList = imageViewModel.selectedImages;
                    boolean flag = arrayList.size() == images.size();
                    arrayList.clear();
                    if (!flag) {
                        arrayList.addAll(images);
                    }
                    // item is not null here, since itemId is only set from a non-null item.
                    item.setTitle(documentPagesActivity.getString(!flag ? R.string.select_none : R.string.select_all));
                    documentPagesActivity.getAdapter().setAllSelected(!flag);
                    documentPagesActivity.updateSelectAllTitle();
                }
                return false;
            }

            @Override
            public final void onDestroyActionMode(ActionMode mode) {
                // Clears the flag on both the view model and the adapter, because the drag
                // callbacks read one and the adapter reads the other.
                DocumentPagesActivity documentPagesActivity = DocumentPagesActivity.this;
                documentPagesActivity.getViewModel().selectionMode = false;
                documentPagesActivity.getAdapter().selectionMode = false;
                documentPagesActivity.getViewModel().selectedImages.clear();
                documentPagesActivity.getAdapter().setAllSelected(false);
            }

            @Override
            public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the action mode the menu was not changed.
                return false;
            }

            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater menuInflater = mode.getMenuInflater();
                if (menuInflater != null) {
                    menuInflater.inflate(R.menu.home_screen_action_mode_menu, menu);
                }
                DocumentPagesActivity.this.selectAllMenuItem = menu != null ? menu.findItem(R.id.select_all_menu) : null;
                return true;
            }
        };
        this.deleteConfirmListener = new DialogHelper.ConfirmListener() {
            @Override
            public final void onPositiveClick() {
                // For a partial delete, the selected count is taken before deleting and passed to
                // DeleteImagesObserver. The task gets deletedCount as an IntRef to fill.
                DocumentPagesActivity activity = DocumentPagesActivity.this;
                // When every image is selected, the whole document is deleted instead of the images
                // one by one.
                if (activity.getViewModel().selectedImages.size() == activity.getAdapter().getImages().size()) {
                    activity.deleteDocument();
                } else {
                    int size = activity.getViewModel().selectedImages.size();
                    DialogHelper dialogHelper = activity.getDialogHelper();
                    String message = activity.getString(R.string.deleting_images);
                    dialogHelper.showProgress(message, true);
                    DocumentPagesViewModel viewModel = activity.getViewModel();
                    MutableLiveData liveData = new MutableLiveData<>();
                    Ref.IntRef deletedCount = new Ref.IntRef();
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.documentpages.DeleteSelectedImages(viewModel, deletedCount, liveData, null));
                    liveData.observe(activity, new pages.DeleteImagesObserver(size, activity));
                }
            }

            @Override
            public final void onNegativeClick() {
            }
        };
    }

    /**
     * A found view is cached, but a missing one is not. A lookup that returns null, for example
     * before setContentView, is tried again on the next call.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(Integer.valueOf(id), view);
            }
            else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }

    @Override
    public final void onStop() {
        ServiceHelper serviceHelper = getServiceHelper();
        try {
            serviceHelper.context.unbindService(serviceHelper.connection);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onStop();
    }

    /** The service was unbound when this screen stopped, so a return to it binds it again. */
    @Override
    public final void onRestart() {
        super.onRestart();
        ServiceHelper serviceHelper = getServiceHelper();
        serviceHelper.context.bindService(new Intent(serviceHelper.context, ImageToPDFService.class), serviceHelper.connection, Context.BIND_AUTO_CREATE);
    }

    public final void showFileSavedDialog(SavedFileAtGallery savedFileAtGallery) {
        // The saved path is inserted into the message. The alert has only a got-it button and no
        // confirm listener.
        String message = getString(R.string.file_saved_at, new Object[]{savedFileAtGallery.getPathString()});
        DialogHelper dialogHelper = getDialogHelper();
        String buttonText = getString(R.string.got_it);
        dialogHelper.showAlert(message, null, buttonText, "");
    }

    /**
     * This getter and the four below throw if the field was never set, so they must not be called
     * before injection in init. The throw null after the call is never reached.
     */
    public final DocumentPageAdapter getAdapter() {
        DocumentPageAdapter documentPageAdapter = this.adapter;
        if (documentPageAdapter != null) {
            return documentPageAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final DocumentPagesViewModel getViewModel() {
        DocumentPagesViewModel imageViewModel = this.viewModel;
        if (imageViewModel != null) {
            return imageViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final ServiceHelper getServiceHelper() {
        ServiceHelper serviceHelper = this.serviceHelper;
        if (serviceHelper != null) {
            return serviceHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("serviceHelper");
        throw null;
    }

    public final ActivityNavigator getActivityNavigator() {
        ActivityNavigator activityNavigator = this.activityNavigator;
        if (activityNavigator != null) {
            return activityNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
    }

    public final DialogHelper getDialogHelper() {
        DialogHelper dialogHelper = this.dialogHelper;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        throw null;
    }

    public final void init() {
        // Must come first: each getter used below throws until injection has set its field.
        getInjector().injectDocumentPages(this);
        DocumentPagesViewModel viewModel = getViewModel();
        Intent intent = getIntent();
        // A missing extra leaves docId and position at whatever the view model already holds.
        if (intent.hasExtra("document_id")) {
            viewModel.docId = intent.getLongExtra("document_id", 0L);
        }
        if (intent.hasExtra("image_position")) {
            viewModel.position = intent.getIntExtra("image_position", 0);
        }
        ServiceHelper serviceHelper = getServiceHelper();
        ServiceHelper.Listener serviceConnectionListener = this.serviceConnectionListener;
        // The listener is set before binding, so the first connection already calls
        // onServiceConnected.
        serviceHelper.listener = serviceConnectionListener;
        Context context = serviceHelper.context;
        Intent serviceIntent = new Intent(context, ImageToPDFService.class);
        // The service is started as well as bound, so its life is not tied only to this binding.
        context.startService(serviceIntent);
        context.bindService(serviceIntent, serviceHelper.connection, Context.BIND_AUTO_CREATE);
        ViewDataBinding binding = this.dataBinding;
        setContentView(binding.getRoot());
        setSupportActionBar((MaterialToolbar) binding.getRoot().findViewById(R.id.appToolbar));
        // Called after setContentView has attached the root.
        this.dataBinding.bindViewModel();
        // Must be created before the setAdapter call that follows, which reads it through
        // getAdapter.
        this.adapter = new DocumentPageAdapter(this, this.itemClickListener);
        ((RecyclerView) findCachedViewById(R.id.documentPagesList)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findCachedViewById(R.id.documentPagesList)).setAdapter(getAdapter());
        // Uses itemTouchCallback, so dragging follows the selection-mode checks made there.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this.itemTouchCallback);
        // Registers the drag helper on documentPagesList.
        itemTouchHelper.attachToRecyclerView((RecyclerView) findCachedViewById(R.id.documentPagesList));
        ((FloatingActionButton) findCachedViewById(R.id.saveAsFab)).setOnClickListener(new ActivityClickListener(this, 5));
        ((AppCompatTextView) findCachedViewById(R.id.addImageMenu)).setOnClickListener(new ActionClickListener(this, 4));
        ((AppCompatTextView) findCachedViewById(R.id.editDocTitleMenu)).setOnClickListener(new ViewClickListener(this, 3));
        ((AppCompatTextView) findCachedViewById(R.id.deleteImagesMenu)).setOnClickListener(new DeleteImagesClickListener(this));
        ((AppCompatTextView) findCachedViewById(R.id.deleteDocMenu)).setOnClickListener(new DeleteDocumentClickListener(this));
        ((MaterialToolbar) findCachedViewById(R.id.appToolbar)).setOnClickListener(new RenameClickListener(this));
        DocumentPagesViewModel viewModel2 = getViewModel();
        DocumentRepository documentRepository = viewModel2.getDocumentRepository();
        long documentId = viewModel2.docId;
        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is at least started.
        documentRepository.getDao().getDocument(documentId).observe(this, new ActionDispatcher(this, 5));
        DocumentPagesViewModel viewModel3 = getViewModel();
        ImageRepository imageRepository = viewModel3.getImageRepository();
        long imagesDocumentId = viewModel3.docId;
        imageRepository.getDao().getImages(imagesDocumentId).observe(this, this.imageListObserver);
    }

    public final void openCamera() {
        // Without camera permission the method stops after asking. openCamera is called again from
        // onRequestPermissionsResult with code 1.
        AppCompatActivity permissionActivity = this.permissionHelper.activity;
        boolean granted = true;
        // Unless it is granted, the camera permission is requested with code 1 and the method
        // returns; the grant callback calls it again.
        if (permissionActivity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            permissionActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            granted = false;
        }
        if (!granted) {
            return;
        }
        ActivityNavigator activityNavigator = getActivityNavigator();
        long documentId = getViewModel().docId;
        DocumentPagesViewModel viewModel = getViewModel();
        // Called before images is read, so the count used for the limit below comes from it.
        viewModel.updateImages();
        // The limit passed to the camera is -1 when unlimited, otherwise 10 minus the page count,
        // floored at 0. For example, 7 pages allow 3 more and 12 pages allow 0.
        boolean l = FeatureFlags.isUnlimited();
        int i = 0;
        if (l) i = -1;
        else {
            ArrayList imageList = viewModel.images;
            int size = imageList != null ? imageList.size() : 0;
            if (size < 10) i = 10 - size;
        }
        Activity activity = activityNavigator.activity;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.setAction("add_new_image");
        intent.putExtra("document_id", documentId);
        intent.putExtra("max_image_limit_to_add", i);
        // Request code 6 brings the result back to onActivityResult.
        activity.startActivityForResult(intent, 6);
    }

    public final void openImagePicker() {
        // When read permission is not yet granted this does nothing. The grant callback re-runs
        // the method.
        if (PermissionHelper.requestReadPermission(this.permissionHelper)) {
            DocumentPagesViewModel viewModel = getViewModel();
            viewModel.updateImages();
            // Same limit rule as openCamera: -1 when unlimited, otherwise 10 minus the current
            // page count, or 0 at ten or more pages.
            boolean l = FeatureFlags.isUnlimited();
            int i2 = 0;
            if (l) i2 = -1;
            else {
                ArrayList imageList = viewModel.images;
                int size = imageList != null ? imageList.size() : 0;
                if (size < 10) i2 = 10 - size;
            }
            ActivityNavigator activityNavigator = getActivityNavigator();
            ImagePicker.Listener listener = this.batchSelectListener;
            SingleSelectListener singleSelectListener = this.singleSelectListener;
            ImagePicker.Builder builder = new ImagePicker.Builder(activityNavigator.activity);
            // multiSelect is on, and both a batch listener and a single-pick listener are given,
            // so either kind of result is handled.
            builder.multiSelect = true;
            builder.batchListener = listener;
            builder.singleListener = singleSelectListener;
            builder.maxCount = i2;
            builder.toolbarIcon = R.drawable.back_theme_inverse;
            new ImagePicker(builder).start();
        }
    }

    /**
     * Deletes the document through a view model coroutine. DeleteDocumentObserver handles the
     * result once the LiveData posts it.
     */
    public final void deleteDocument() {
        DocumentPagesViewModel viewModel = getViewModel();
        MutableLiveData liveData = new MutableLiveData<>();
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new pages.DeleteDocumentTask(viewModel, liveData, null));
        liveData.observe(this, new DeleteDocumentObserver(this));
    }

    public final void showDocumentNameDialog() {
        // Each call inflates a new view and builds a new dialog into the same NameDialog,
        // replacing its earlier dialogView and dialog fields.
        NameDialog nameDialog = (NameDialog) this.renameDialog.getValue();
        Document document = getViewModel().document;
        Context context = nameDialog.context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.document_name_dialog, null, false);
        nameDialog.dialogView = inflate;
        TextView nameField = (TextInputEditText) inflate.findViewById(R.id.documentNameField);
        nameField.addTextChangedListener(new NameWatcher(nameDialog));
        ((Button) nameDialog.dialogView.findViewById(R.id.documentNameSaveButton)).setOnClickListener(new SaveNameClickListener(nameDialog));
        ((Button) nameDialog.dialogView.findViewById(R.id.documentNameCancelButton)).setOnClickListener(new ButtonClickListener(nameDialog, 1));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setView(nameDialog.dialogView);
        // Not cancelable, so the dialog closes only through its save and cancel buttons.
        builder.setCancelable(false);
        nameDialog.dialog = builder.create();
        // The field is prefilled only once the document has loaded. Until then it opens empty.
        if (document != null) {
            ((TextInputEditText) nameDialog.dialogView.findViewById(R.id.documentNameField)).setText(document.getTitle());
        }
        Dialog dialog = nameDialog.dialog;
        if (dialog != null && !dialog.isShowing()) {
            Dialog dialogToShow = nameDialog.dialog;
            if (dialogToShow != null) {
                dialogToShow.show();
            }
        }
        ((TextInputEditText) nameDialog.dialogView.findViewById(R.id.documentNameField)).setOnFocusChangeListener(new NameFocusListener(nameDialog));
        ((TextInputEditText) nameDialog.dialogView.findViewById(R.id.documentNameField)).requestFocus();
    }

    public final void showImageToPdfNameDialog() {
        // A new sheet is made on each call and kept in saveSheet, so onSave can show progress on
        // the one currently open.
        Document document = getViewModel().document;
        ImageToPdfSheet.ImageToPdfListener listener = this.saveSheetListener;
        ImageToPdfSheet directInstance = new ImageToPdfSheet();
        directInstance.document = document;
        directInstance.listener = listener;
        this.saveSheet = directInstance;
        directInstance.show(getSupportFragmentManager(), "ImageToPDFNameDialog");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from a cancelled prompt, is treated like a denial. Each
        // request code re-runs the action that asked for it: 1 camera, 7 picker, 10 image save,
        // 11 PDF save.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                openCamera();
            } else if (requestCode == 7) {
                openImagePicker();
            } else if (requestCode == 10) {
                // pendingImage and pendingOption were stored by saveListener before the permission
                // prompt, so the same save is repeated.
                saveImageToGallery(getViewModel().pendingImage, getViewModel().pendingOption);
            } else if (requestCode == 11) {
                savePdfToGallery(getViewModel().pendingImage, getViewModel().pendingOption);
            }
        } else {
            // Only the first result is checked. A denial shows the permission message whatever the
            // request code was.
            String message = getString(R.string.permission_required_msg);
            MessageUtils.showMessage(this, message);
        }
    }

    /**
     * The camera's result (request 6): the ids of the pages it added go to the crop screen, as
     * pages picked from the gallery do.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes or a missing image_ids extra are ignored. The ids
        // string is passed on unchanged.
        if (requestCode == 6 && resultCode == RESULT_OK && data != null && data.hasExtra("image_ids")) {
            Intent intent = new Intent(this, ImageCropActivity.class);
            intent.setAction("image_crop_for_multiple_image");
            intent.putExtra("image_ids", data.getStringExtra("image_ids"));
            intent.putExtra("document_id", getViewModel().docId);
            startActivity(intent);
        }
    }

    public final void savePdfToGallery(Image image, int option) {
        // A null image is ignored, with no message and no dismissal of the progress shown earlier.
        if (image != null) {
            if (!StorageUtils.isScopedStorageEnabled()) {
                // Write permission is needed only without scoped storage. A false result means a
                // prompt was shown, and code 11 returns to this method on grant.
                if (!this.permissionHelper.requestWritePermission(11)) {
                    // The progress shown when the option was picked goes until the grant retries.
                    getDialogHelper().dismissProgress();
                    return;
                }
            }

            // Shown again here because the permission branch dismisses it, and a retry from the
            // grant callback reaches this line with no dialog up.
            DialogHelper dialogHelper = getDialogHelper();
            String message = getString(R.string.please_wait);
            dialogHelper.showProgress(message, true);
            // The page is exported as a one-item list. pdfSavedObserver receives the result.
            getViewModel().exportImages(option, CollectionsKt.listOf(image)).observe(this, this.pdfSavedObserver);
        }
    }

    public final void saveImageToGallery(Image image, int option) {
        if (image != null) {
            // Same rule as savePdfToGallery, with code 10 leading back to saveImageToGallery.
            if (!StorageUtils.isScopedStorageEnabled()) {
                if (!this.permissionHelper.requestWritePermission(10)) {
                    getDialogHelper().dismissProgress();
                    return;
                }
            }

            DialogHelper dialogHelper = getDialogHelper();
            String message = getString(R.string.please_wait);
            dialogHelper.showProgress(message, true);
            // The single-image export reports to imageSavedObserver.
            getViewModel().exportImage(image, option).observe(this, this.imageSavedObserver);
        }
    }

    /**
     * Example: 3 of 5 pages selected sets the title to 3 and the item to select all. 5 of 5
     * switches it to select none.
     */
    public final void updateSelectAllTitle() {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.setTitle(String.valueOf(getViewModel().selectedImages.size()));
        }
        // Compared against the adapter's image count, the list select all fills.
        if (getViewModel().selectedImages.size() == getAdapter().getImages().size()) {
            MenuItem menuItem = this.selectAllMenuItem;
            if (menuItem != null) {
                menuItem.setTitle(getString(R.string.select_none));
            }
        } else {
            MenuItem menuItem = this.selectAllMenuItem;
            if (menuItem != null) {
                menuItem.setTitle(getString(R.string.select_all));
            }
        }
    }

    /**
     * Bounds are checked against the adapter's item count, so negative values from unset drag
     * positions and indexes past the end both give false.
     */
    public final boolean isValidPosition(int position) {
        return position >= 0 && position < getAdapter().getItemCount();
    }
}
