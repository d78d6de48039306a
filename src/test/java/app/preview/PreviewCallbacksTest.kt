/*
 * Checks the two image-load callbacks. Loading a small JPEG through the gallery's file loader with
 * FitCenterImageListener must switch the view's scale type from CENTER to FIT_CENTER.
 * ImageLoadedLogger's onSuccess must write one error-level line under the tag "TAG".
 */
package app.preview

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import camera.GalleryImagesObserver
import com.velvirel.imagetopdf.AppTestSupport.app
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PreviewCallbacksTest {
    @Test
    fun aLoadedGalleryImageIsFittedToItsView() {
        val file = File(app.cacheDir, "page.jpg")
        // A small 40 x 20 JPEG is enough for the loader to decode.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The view starts as CENTER so that a change to FIT_CENTER can be seen.
        val view = ImageView(app).apply { scaleType = ImageView.ScaleType.CENTER }
        GalleryImagesObserver.FileImageLoader(file).loadMedia(app, view, FitCenterImageListener(view))
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.scaleType)
    }

    @Test
    fun theOtherCallbackLogsTheLoad() {
        ImageLoadedLogger().onSuccess()
        // ShadowLog keeps every Log call, and single() also checks that onSuccess logged exactly
        // once under this tag.
        val logged = ShadowLog.getLogsForTag("TAG").single()
        assertEquals(Log.ERROR to "onSuccess: ImageLoaded", logged.type to logged.msg)
    }
}
