/*
 * Handles a folder click in the image picker by swapping the screen's container for an image list
 * of that folder, with batch selection turned on.
 */
package app.imagepicker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvirel.imagetopdf.R;

import adapters.ListAdapter;

import fragments.ImageListFragment;

import navigation.FragmentHost;

import views.FolderPickerView;

/**
 * Abre a lista de imagens de uma pasta (FOLDER_LIST_FOR_IMAGE).
 */
public final class FolderOpener implements ListAdapter.OnFolderClickListener {

    public final FragmentHost host;
    public FolderPickerView imageLoader;

    public FolderOpener(Activity activity) {
        this.host = new FragmentHost(activity);
    }

    /**
     * Replaces the fragment in R.id.container with a new ImageListFragment that receives
     * FOLDER_PATH and batchModeEnabled in its arguments. The transaction is added to the back
     * stack under the same tag, so Back restores the previous fragment.
     */
    @Override
    public void openFolder(String folderPath) {
        Log.e("ImagePickerFolderContai", "loadAllImageForFolder: folderPath : " + folderPath);
        Bundle args = new Bundle();
        args.putString("FOLDER_PATH", folderPath);
        args.putBoolean("batchModeEnabled", true);

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) host.activity).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment imageFragment = new ImageListFragment();
        imageFragment.setArguments(args);
        ft.replace(R.id.container, imageFragment, "IMAGE_PICKER_LIST_FRAGMENT");
        ft.addToBackStack("IMAGE_PICKER_LIST_FRAGMENT");
        ft.commit();
    }
}
