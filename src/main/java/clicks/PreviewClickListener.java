/*
 * Opens the full preview of the last captured picture, passing its path as the intent extra
 * "image".
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.velvirel.imagetopdf.camera.PreviewActivity;

/**
 * The demo screen's thumbnail: opens PreviewActivity on the picture the thumbnail shows (its tag,
 * set by CaptureClickListener); nothing before the first capture.
 */
public final class PreviewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The tag may be any object, and its toString is what gets sent; for the String path set
        // on capture, that is the path itself.
        Object path = view.getTag();
        if (path != null) {
            Intent intent = new Intent(view.getContext(), PreviewActivity.class);
            intent.putExtra("image", path.toString());
            view.getContext().startActivity(intent);
        }
    }
}
