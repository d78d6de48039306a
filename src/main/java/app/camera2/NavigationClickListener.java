/*
 * Shared click handler in which actionId picks the branch and the class that target is cast to. Id
 * 0 switches the camera screen to batch capture and 1 forwards a saved-file option. Ids 2 and 3
 * close the hosting screen and the crop screen, and 4 opens the more-options sheet for the current
 * edit image. Id 5 and any other id pop the child back stack of a page or sub-page fragment
 * through its FragmentNavigator.
 */
package app.camera2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.camera.CameraActivity;
import com.velvirel.imagetopdf.database.entities.Image;
import com.velvirel.imagetopdf.models.SavedFile;
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

import app.dialogs.ImageMoreOptionSheet;
import app.dialogs.SavedFileOptionSheet;
import app.navigation.ActivityNavigator;
import app.navigation.FragmentNavigator;
import app.pages.PageFragment;
import app.subpages.SubPageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public NavigationClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared below, so only a non-null saved file of type 2 counts as an
        // image folder.
        boolean isImageFolder = true;
        switch (this.actionId) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                // Batch mode sets imageSelectionMode to 2 and uses the inverse styling of single
                // mode in DialogActionClickListener. The mode and styling are set before
                // onCaptureModeChanged runs.
                cameraActivity.getViewModel().imageSelectionMode = 2;
                AppCompatTextView batchButton = (AppCompatTextView) cameraActivity.findCachedView(R.id.batchImageButton);
                batchButton.setTextColor(ContextCompat.getColor(cameraActivity, R.color.colorPrimary));
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.singleImageButton)).setTextColor(ContextCompat.getColor(cameraActivity, R.color.white));
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.singleImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cameraActivity, R.drawable.dot_white), null, null);
                ((AppCompatTextView) cameraActivity.findCachedView(R.id.batchImageButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cameraActivity, R.drawable.dot_primary_color), null, null);
                cameraActivity.onCaptureModeChanged();
                return;
            case 1:
                SavedFileOptionSheet optionSheet = (SavedFileOptionSheet) this.target;
                SavedFile savedFile = optionSheet.savedFile;
                if (savedFile == null || savedFile.getFileType() != 2) {
                    isImageFolder = false;
                }
                // Option code 6 is sent for an image folder and 3 otherwise; the sheet is
                // dismissed after the callback.
                optionSheet.getOnOptionSelected().invoke(optionSheet.savedFile, isImageFolder ? 6 : 3);
                optionSheet.dismiss();
                return;
            case 2:
                ActivityNavigator activityNavigator = (ActivityNavigator) this.target;
                // Throws if the navigator is null, before its activity is touched.
                Intrinsics.checkNotNullParameter(activityNavigator, "$activityNavigator");
                activityNavigator.activity.finish();
                return;
            case 3:
                ImageCropActivity cropActivity = (ImageCropActivity) this.target;
                // Unlike case 2, this closes the crop screen through finishWithResult rather than
                // a plain finish.
                cropActivity.finishWithResult();
                return;
            case 4:
                ImageEditActivity editActivity = (ImageEditActivity) this.target;
                Image image = editActivity.getCurrentImage();
                // If there is no current image, no sheet is shown.
                if (image != null) {
                    ImageMoreOptionSheet.Listener listener = editActivity.moreOptionListener;
                    ImageMoreOptionSheet sheet = new ImageMoreOptionSheet();
                    sheet.image = image;
                    sheet.listener = listener;
                    // The delete option is hidden in this sheet for the edit screen, and the
                    // activity's moreOptionListener receives whatever option is chosen.
                    sheet.hideDelete = true;
                    FragmentManager supportFragmentManager = editActivity.getSupportFragmentManager();
                    // The fragment manager stores the sheet under this tag, so any lookup by tag
                    // must use the same text.
                    sheet.show(supportFragmentManager, "ImageMoreOptionBottomSh");
                }
                return;
            case 5:
                PageFragment fragment = (PageFragment) this.target;
                // An unassigned navigator throws the named property-access exception, and a
                // navigator without a fragment manager fails checkNotNull. The back stack is
                // therefore only popped when both are set.
                FragmentNavigator navigator = fragment.fragmentNavigator;
                if (navigator != null) {
                    FragmentManager childFragmentManager = navigator.fragmentManager;
                    Intrinsics.checkNotNull(childFragmentManager);
                    // popBackStack is asynchronous, so the fragment leaves on the manager's next
                    // pass rather than during this click.
                    childFragmentManager.popBackStack();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentNavigator");
                throw null;
            default:
                // Same back-stack pop as case 5, for a SubPageFragment target.
                SubPageFragment fragment2 = (SubPageFragment) this.target;
                FragmentNavigator navigator2 = fragment2.fragmentNavigator;
                if (navigator2 != null) {
                    FragmentManager childFragmentManager2 = navigator2.fragmentManager;
                    Intrinsics.checkNotNull(childFragmentManager2);
                    childFragmentManager2.popBackStack();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentNavigator");
                throw null;
        }
    }
}
