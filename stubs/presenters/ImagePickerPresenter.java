// Stand-in for the presenter of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): reaches the image list on
// screen and shows its selection count.
package presenters;

import android.app.Activity;
import android.content.Context;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import controllers.ToolbarController;
import views.ImagePickerView;

public final class ImagePickerPresenter {
    /** The image list shown when this presenter was made; null on the folder list. */
    public final ImagePickerView view;
    public final Context context;

    public ImagePickerPresenter(Activity activity) {
        this.view = ((ImagePickerActivity) activity).pickerView;
        this.context = activity;
    }

    /** Done reads "Done (n)" while n images are selected. */
    public void refreshSelectionState() {
        int count = view.adapter.selectedImages.size();
        String done = ToolbarController.text(context, "done", "Done");
        view.doneButton.setText(count > 0 ? done + " (" + count + ")" : done);
    }
}
