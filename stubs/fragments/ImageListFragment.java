// Stand-in for the list fragment of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): with a "FOLDER_PATH"
// argument it shows that folder's images (MediaStore, newest first), without it the image folders.
package fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.ImageAdapter;
import app.imagepicker.FolderOpener;
import app.imagepicker.SelectAllHandler;
import adapters.ListAdapter;
import models.ImageItem;
import views.FolderPickerView;
import views.ImagePickerView;

public class ImageListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImagePickerActivity activity = (ImagePickerActivity) requireActivity();
        Bundle args = getArguments();
        String folderPath = args != null ? args.getString("FOLDER_PATH") : null;
        RecyclerView list = new RecyclerView(activity);
        if (folderPath == null) {
            activity.pickerView = null;
            activity.toolbar.showImageActions(false, null);
            FolderPickerView folders = new FolderPickerView(list, new ListAdapter(images(activity, null), new FolderOpener(activity)));
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(folders.adapter);
        } else {
            ImagePickerView images = new ImagePickerView(list, new ImageAdapter(activity, images(activity, folderPath)), activity.toolbar.selectAllButton, activity.toolbar.doneButton);
            activity.pickerView = images;
            // The select-all / done handler reaches this list through the activity, so it is made
            // after pickerView is set.
            SelectAllHandler handler = new SelectAllHandler(activity);
            activity.toolbar.callback = handler;
            activity.toolbar.actionListener = handler;
            activity.toolbar.showImageActions(activity.c.settings.multiSelect, new File(folderPath).getName());
            list.setLayoutManager(new GridLayoutManager(activity, 3));
            list.setAdapter(images.adapter);
        }
        return list;
    }

    /** Device images, newest first; only those directly in folderPath when it is given. */
    static List<ImageItem> images(Context context, String folderPath) {
        List<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = folderPath == null ? null : MediaStore.Images.Media.DATA + " LIKE ?";
        String[] selectionArgs = folderPath == null ? null : new String[] {folderPath + "/%"};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && (folderPath == null || folderPath.equals(new File(path).getParent()))) {
                    images.add(new ImageItem(path));
                }
            }
        }
        return images;
    }
}
