/*
 * Bottom sheet that offers two ways to add an image, capture or pick. Each row is wired to its own
 * click listener, which receives this sheet. It always adds itself under a fixed tag with a commit
 * that tolerates state loss.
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

import java.util.LinkedHashMap;

import app.camera2.ScreenActionClickListener;
import ui.listeners.ActivityClickListener;

public final class ImageAddOptionSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Callback for the two choices. It is a plain field, so it is not restored if the framework
     * recreates the sheet.
     */
    public Listener listener;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public interface Listener {
        void onCaptureImage();
        void onPickImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.add_image_option_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((TextView) view.findViewById(R.id.captureImage)).setOnClickListener(new ScreenActionClickListener(this, 1));
        ((TextView) view.findViewById(R.id.pickImage)).setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so the cache is emptied along with
        // it.
        viewCache.clear();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // The sheet is always registered under the tag "image_add_option". The tag argument is
        // ignored, so a caller's tag has no effect.
        transaction.add(this, "image_add_option");
        // commitAllowingStateLoss lets show run even after the host has saved its state, at the
        // cost that the sheet may not be restored.
        transaction.commitAllowingStateLoss();
    }
}
