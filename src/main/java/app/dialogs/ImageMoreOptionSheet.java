/*
 * Bottom sheet of actions on one image: share, save and delete. It titles itself from the image's
 * position and can hide the delete row. Each row's clicks go to a listener object built with this
 * sheet. Save goes through ViewClickListener, which calls the optional listener and then dismisses
 * the sheet.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;
import app.util.AppUtils;

import java.util.LinkedHashMap;

import ui.listeners.ActionClickListener;
import ui.listeners.ShareActionClickListener;

public final class ImageMoreOptionSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set before the sheet is shown. It is read in onViewCreated for the title and passed to the
     * save callback.
     */
    public Image image;
    /**
     * When true, the delete row is hidden, but its click listener is still attached below.
     */
    public boolean hideDelete;
    public Listener listener;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public interface Listener {
        void onDelete(Image image);
        void onSave(Image image);
        void onShare(Image image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.image_more_option_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // With no image, the title row is hidden instead of showing an empty title.
        if (this.image != null) {
            TextView textView = (TextView) view.findViewById(R.id.imageTitle);
            Image image = this.image;
            // The title is the image's position run through AppUtils.twoDigits.
            textView.setText(String.valueOf(AppUtils.twoDigits(image.getPosition())));
        } else {
            ((TextView) view.findViewById(R.id.imageTitle)).setVisibility(View.GONE);
        }
        if (this.hideDelete) {
            ((TextView) view.findViewById(R.id.deleteImage)).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.shareImage)).setOnClickListener(new ShareActionClickListener(this));
        ((TextView) view.findViewById(R.id.saveImage)).setOnClickListener(new ViewClickListener(this, 0));
        ((TextView) view.findViewById(R.id.deleteImage)).setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are tied to the destroyed hierarchy and are dropped here.
        viewCache.clear();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // The sheet is always registered under this fixed tag. The tag argument is ignored.
        transaction.add(this, "ImageMoreOptionBottomSh");
        // commitAllowingStateLoss avoids an exception when the sheet is shown after the host has
        // saved its state.
        transaction.commitAllowingStateLoss();
    }
}
