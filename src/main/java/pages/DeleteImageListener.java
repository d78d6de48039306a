/*
 * Launches DeleteSelectedImages in the view model's scope with a fresh result LiveData, and hands
 * that LiveData to the activity's progressObserver.
 */
package pages;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.documentpages.DeleteSelectedImages;
import app.documentpages.DocumentPagesViewModel;
import app.helpers.DialogHelper;

/**
 * Confirm of the page delete warning: deletes the one page like a selection of one, with its
 * files and thumbs; the screen's progressObserver closes the progress and reports it.
 */
public final class DeleteImageListener implements DialogHelper.DialogListener {
    public final DocumentPagesActivity activity;
    public final Image image;

    public DeleteImageListener(DocumentPagesActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onConfirm() {
        activity.getDialogHelper().showProgress(activity.getString(R.string.deleting_images), false);
        DocumentPagesViewModel viewModel = activity.getViewModel();
        // Clearing first drops any earlier multi-select choice, so only this page is deleted.
        viewModel.selectedImages.clear();
        viewModel.selectedImages.add(image);
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        // Empty context and default start are Kotlin's launch defaults, spelled out because Java
        // cannot omit them.
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteSelectedImages(viewModel, new Ref.IntRef(), liveData, null));
        // Observing after the launch still works: LiveData hands a new observer its latest value,
        // so a result set before this line is not lost.
        liveData.observe(activity, activity.progressObserver);
    }

    @Override
    public final void onDismiss() {
    }
}
