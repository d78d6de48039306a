// Stand-in for ImageFragment of ScrollGalleryView (com.veinhorn.scrollgalleryview, not served):
// one gallery page, zoomable when the gallery's zoom is on.
package com.veinhorn.scrollgalleryview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alexvasilkov.gestures.views.GestureImageView;

public class ImageFragment extends Fragment {
    MediaInfo mediaInfo;
    boolean zoom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = zoom ? new GestureImageView(requireContext()) : new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // A page rebuilt by the system after process death has no item and stays empty.
        if (mediaInfo != null && mediaInfo.getLoader().isImage()) {
            mediaInfo.getLoader().loadMedia(requireContext(), imageView, new app.preview.FitCenterImageListener(imageView));
        }
        return imageView;
    }
}
