/*
 * Runs the save-to-gallery step of the image editor as a Kotlin suspend lambda with no suspension
 * point. It loads the image's file as a bitmap, runs it through the view model's image processor,
 * and hands the processed bitmap to a GalleryImageSaver along with a fresh JPEG name and a folder
 * chosen by storage mode. Whatever the saver returns is posted to result unchanged, so success and
 * failure both reach the observer through the same LiveData.
 */
package imageedit;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.SavedFileAtGallery;

import app.database.StorageLocator;
import app.document.FileStorage;
import app.document.ImageProcessor;
import app.gallery.GalleryImageSaver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.result.SaveResult;
import app.storage.StorageUtils;
import kotlin.ResultKt;

/**
 * Coroutine body that renders the edited image and stores it as a new JPEG in the gallery.
 * position is carried along but not read here.
 */
@DebugMetadata(c = "com.velvirel.imagetopdf.ui.imageEdit.ImageEditViewModel$saveImageToGallery$1", f = "ImageEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToGallery extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final ImageEditViewModel viewModel;
    public final Image image;
    public final int position;
    // Receives exactly one value per run, unless an unassigned imageProcessor or storageLocator
    // throws first.
    public final MutableLiveData<SaveResult<SavedFileAtGallery>> result;
    
    public SaveImageToGallery(final ImageEditViewModel viewModel, final Image image, final int position, final MutableLiveData<SaveResult<SavedFileAtGallery>> result, final Continuation<? super SaveImageToGallery> continuation) {
        super(2, (Continuation)continuation);
        this.viewModel = viewModel;
        this.image = image;
        this.position = position;
        this.result = result;
    }
    
    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // A fresh instance per launch, reusing the same captured view model, image, position and
        // LiveData.
        return (Continuation<Unit>)(Continuation)new SaveImageToGallery(this.viewModel, this.image, this.position, this.result, (Continuation)continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((SaveImageToGallery)(Object)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows a failed resume before any file is touched.
        ResultKt.throwOnFailure(o);
        final ImageEditViewModel viewModel = this.viewModel;
        final ImageProcessor imageProcessor = viewModel.getImageProcessor();
        if (imageProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageProcessor");
            throw null;
        }
        final Image image = this.image;
        final String path = image.getPath();
        // When loadBitmap returns null, processing is skipped and processBitmap stays null.
        final Bitmap bitmap = imageProcessor.imageLoader.loadBitmap(path);
        Bitmap processBitmap;
        if (bitmap != null) {
            // Both the bitmap and the Image go to the processor; its output, which may be null, is
            // what gets saved.
            processBitmap = imageProcessor.processBitmap(bitmap, image);
        }
        else {
            processBitmap = null;
        }
        // When loading or processing yields no bitmap, a failure is posted to result.
        if (processBitmap != null) {
            final StorageLocator storageLocator = viewModel.storageLocator;
            // Throws if storageLocator was never assigned. Its context is needed to build the gallery
            // saver.
            if (storageLocator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storageLocator");
                throw null;
            }
            final GalleryImageSaver galleryImageSaver = new GalleryImageSaver(storageLocator.context);
            String documentsImagesPath;
            // With scoped storage the JPEG goes to the documents images path, otherwise to the
            // external images path; both paths come from static FileStorage methods.
            if (StorageUtils.isScopedStorageEnabled()) {
                viewModel.getFileHelper();
                documentsImagesPath = FileStorage.getDocumentsImagesPath();
            }
            else {
                viewModel.getFileHelper();
                documentsImagesPath = FileStorage.getExternalImagesPath();
            }
            viewModel.getFileHelper();
            // The file name comes from FileStorage.newJpgName on each save, and the chosen folder
            // is passed as the target directory.
            final SaveResult<SavedFileAtGallery> saveResult = galleryImageSaver.saveBitmap(processBitmap, FileStorage.newJpgName(), documentsImagesPath);
            // LiveData.setValue needs the main thread, so this body must run on a main-thread
            // dispatcher.
            this.result.setValue(saveResult);
        } else {
            this.result.setValue(new SaveResult.Failure<>(new Exception("Could not load the image.")));
        }
        return Unit.INSTANCE;
    }
}
