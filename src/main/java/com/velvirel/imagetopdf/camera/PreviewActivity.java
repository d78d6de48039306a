/*
 * Shows a single image: if the intent carries an "image" string, Glide loads that path into
 * imagePreview. Without the extra, the view stays empty. The view lookup copies the cached-find
 * pattern inline.
 */
package com.velvirel.imagetopdf.camera;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvirel.imagetopdf.R;

import java.util.LinkedHashMap;

public final class PreviewActivity extends AppCompatActivity {
    /**
     * Filled only on a successful lookup, so a missing id is searched again each time.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_preview);
        // The lookup and the load happen only when the extra exists.
        if (this.getIntent().hasExtra("image")) {
            String imagePath = this.getIntent().getStringExtra("image");
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
            View view = this.viewCache.get(R.id.imagePreview);
            if (view == null) {
                view = this.findViewById(R.id.imagePreview);
                if (view != null) {
                    this.viewCache.put(R.id.imagePreview, view);
                }
            }
            requestBuilder.into((ImageView) view);
        }

    }

}
