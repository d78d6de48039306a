/*
 * Decodes, rotates, shrinks and writes bitmaps, using the context to open content URIs. Decoding
 * reads the stream twice: first for the size only, then for the pixels at a chosen sample size.
 * Rotation and thumbnails return new bitmaps unless nothing changes. saveBitmap writes JPEG at
 * quality 100 unless another quality is passed.
 */
package app.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.imaging.BitmapLoader
import java.io.File
import java.io.FileOutputStream

/**
 * The app's image-file helper: sampled decoding of an image URI, rotation, thumbs, and writing a
 * bitmap to a path as JPEG.
 */
class BitmapSaver(@JvmField val context: Context) {

    /** The image at uri, decoded at the smallest power-of-two sample that keeps it at least reqWidth by reqHeight; null when it cannot be read. */
    fun decodeSampledBitmap(uri: Uri, reqWidth: Int, reqHeight: Int): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options()
            // The first pass decodes only the header, filling outWidth and outHeight without
            // allocating pixels.
            bounds.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // If the stream cannot be opened or decoded, the sizes stay at 0 or become -1, and
            // null is returned.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            var sampleSize = 1
            // Doubles the sample while halving again still meets both requested sizes. For
            // example, 4000x3000 with a request of 1000x1000: at sample 1 the halved size
            // 2000x1500 fits, so the sample becomes 2. At sample 2 the halved size is 1000x750,
            // and 750 is below 1000, so the loop stops at 2.
            while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            // Mutable, so callers can draw on it (the footer of saved images).
            options.inMutable = true
            // A new stream is opened because the first pass consumed the previous one. If
            // openInputStream returns null, the result is null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The bitmap turned clockwise by angle degrees; the input itself when the angle is 0. */
    fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        if (angle == 0f) return bitmap
        val matrix = Matrix()
        matrix.postRotate(angle)
        // filter set to true applies bilinear filtering to the transformed pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The bitmap scaled so its longer side is size pixels. */
    fun createThumb(bitmap: Bitmap, size: Int): Bitmap? = BitmapLoader.resizeBitmap(bitmap, size)

    /** Writes the bitmap to path as JPEG, creating the file when absent. */
    @JvmOverloads
    fun saveBitmap(bitmap: Bitmap, path: String, quality: Int = 100) {
        val file = File(path)
        // Creates any missing parent folders; FileOutputStream fails when the directory is absent.
        file.parentFile?.mkdirs()
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
