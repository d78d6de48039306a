/*
 * Turns one picked path into a one-item list and launches the same ImportImagesTask used for batch
 * imports, in the view model's scope.
 */
package pages;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.documentpages.DocumentPagesViewModel;
import picker.ImagePicker;

/** The picker's single pick: the image is added to the document after its last page. */
public final class SingleSelectListener implements ImagePicker.SingleListener {
    public final DocumentPagesActivity activity;

    public SingleSelectListener(DocumentPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageSelected(String imagePath) {
        // A null path launches nothing.
        if (imagePath == null) {
            return;
        }
        DocumentPagesViewModel viewModel = activity.getViewModel();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(imagePath);
        // The task gets fresh holders for its added pages, its error and its progress; none is
        // kept here, so nothing on this path reads them.
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ImportImagesTask(paths, viewModel, new ArrayList<>(), new Ref.ObjectRef<>(), new MutableLiveData<>(), null));
    }
}
