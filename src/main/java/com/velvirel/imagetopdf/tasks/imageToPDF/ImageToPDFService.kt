/*
 * Runs as a bound Android service that turns a list of images into either one PDF or a folder of
 * JPEG files, and reports progress through a notification and an optional listener. Clients bind
 * through LocalBinder and call the suspending startTask, which marks the service running and hands
 * off to createPdf or saveAsImages. Both paths push each step through ProgressReporter. It stores
 * the latest progress and its time, keeps the service in the foreground while work is below 100
 * percent, and then notifies progressListener. The injected helpers are filled in onCreate, so
 * tasks can only start after the service is created.
 */
package com.velvirel.imagetopdf.tasks.imageToPDF

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.document.BitmapSaver
import app.document.FileStorage
import app.document.ImageProcessor
import app.document.PageSettingsStore
import app.document.UriPrefs
import notifications.NotificationHelper
import app.pdf.ImagePdfCreator
import app.screens.BaseService
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.ImageToPDFProgress
import app.util.AppUtils
import java.io.File
import java.io.IOException
import java.util.UUID

class ImageToPDFService : BaseService(){

    @JvmField
    var progressListener: ProgressListener? = null
    @JvmField
    var isForeground = false
    /**
     * Stays at 0 of 0 until the first report replaces it.
     */
    private var progress = ImageToPDFProgress(0, 0)
    /** When progress was last reported (System.currentTimeMillis()); null before the first report. */
    @JvmField
    var lastProgressTime: Long? = null

    /**
     * This and the next three helpers are set by the injection in onCreate; reading one earlier
     * throws.
     */
    lateinit var imageToPDFTask : ImagePdfCreator
    lateinit var notificationHelper: NotificationHelper
    lateinit var fileHelper: FileStorage
    lateinit var settingsHelper: UriPrefs

    @JvmField
    var isRunning = false

    /** The page settings and the document of the save a screen started. */
    @JvmField
    var saveSettings: PageSettingsStore? = null
    @JvmField
    var documentId = 0L

    interface ProgressListener {
        fun onProgress(progress: ImageToPDFProgress)
    }

    fun getProgress(): ImageToPDFProgress {
        return progress
    }

    override fun onCreate() {
        super.onCreate()

        appComponent.inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        fun getService(): ImageToPDFService = this@ImageToPDFService
    }
    private val binder = LocalBinder()

    val progressReporter = ProgressReporter()

    // Inner class for reporting progress
    inner class ProgressReporter {
        fun onProgress(progress: ImageToPDFProgress) {
            this@ImageToPDFService.progress = progress
            lastProgressTime = System.currentTimeMillis()

            // Percentage from done over total, e.g. 3 of 4 gives 0.75 * 100 = 75. With a total of
            // 0 the float division gives NaN, which toInt turns into 0.
            val notificationProgress = ((progress.totalDone.toFloat() / progress.totalToDone.toFloat()) * 100).toInt()
            // Each report re-posts the foreground notification with the new percentage.
            startForeground(NOTIFICATION_ID, notificationHelper.createNotification(notificationProgress))
            isForeground = true

            // At 100 percent the service leaves the foreground and its notification is removed.
            if (notificationProgress >= 100) {
                stopForeground(true)
                isForeground = false
            }
            progressListener?.onProgress(progress)
        }
    }

    /**
     * Returns the PDF file or the output folder, or null when that file or folder could not be
     * created.
     */
    suspend fun startTask(images: List<Image>, fileName: String, imageQuality: Int, saveAsImages: Boolean, password: String): File? {
        isRunning = true
        val file = try {
            if(!saveAsImages)
                createPdf(fileName, images, password, imageQuality)
            else
                saveAsImages(fileName, images)
        } finally {
            // Cleared also when the task throws, so no task is reported running forever.
            isRunning = false
        }

        return file
    }

    private suspend fun createPdf(
        fileName: String,
        images: List<Image>,
        password: String,
        imageQuality: Int
    ): File? {
        // When no file can be made, nothing is written and null is returned.
        val file = fileHelper.createUniquePdf(fileName)
            if (file != null) {
                val fileUri = Uri.fromFile(file)
                imageToPDFTask.createPdf(images, fileUri, password, imageQuality, progressReporter)
            }

        return file
    }

    private suspend fun saveAsImages(
        fileName: String,
        images: List<Image>
    ): File? {
        // Returns before any progress report when the folder cannot be created.
        val folder = fileHelper.createFolder(fileName) ?: return null
        var position = 1
        for (image in images) {
            val bitmap = imageToPDFTask.bitmapLoader.loadBitmap(image.path)
            if (bitmap != null) {
                // Scaled to its own width and height, so the size does not change.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
                val imageProcessor = imageToPDFTask.imageProcessor
                // Crops first, then rotates, then applies the saved value; each step receives the
                // previous step's bitmap.
                val editedBitmap = imageProcessor.setSavedValue(
                    imageProcessor.rotateIfRequired(ImageProcessor.cropImageIfRequired(scaledBitmap, image), image),
                    image
                )
                val context = imageToPDFTask.context
                // A random UUID name keeps each temporary file distinct within the app's external
                // files directory.
                val tempImagePath = "${context.getExternalFilesDir(null)}/${UUID.randomUUID()}.jpg"
                imageToPDFTask.imageStore.saveBitmap(editedBitmap, tempImagePath)
                // Reload the temporary copy scaled down to at most 1600x1600
                val bitmapSaver = BitmapSaver(context)
                // Decodes the temporary copy back as a sampled bitmap.
                val outputBitmap = bitmapSaver.decodeSampledBitmap(Uri.fromFile(File(tempImagePath)), 1600, 1600)
                // The temporary copy is deleted once it has been decoded.
                File(tempImagePath).delete()
                val canvas = Canvas(outputBitmap!!)
                imageToPDFTask.drawFooter(canvas)
                // The file name comes from the image's own position field, not from the loop
                // counter, so two images with the same position write to the same file.
                val outputPath = folder.absolutePath + File.separator + AppUtils.twoDigits(image.position) + ".jpg"
                val outputFile = File(outputPath)
                if (!outputFile.exists()) {
                    outputFile.createNewFile()
                }
                val outputUri = Uri.fromFile(outputFile)
                if (outputUri != null) {
                    val stream = context.contentResolver.openOutputStream(outputUri)
                    try {
                        // Writes JPEG at quality 100, and use closes the stream even if compress
                        // throws.
                        stream?.use { outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                Log.e("ImageToPdfTask", "saveAsImages: done and savedAs : $outputUri")
            }
            // The position advances, and counts as done, even when a bitmap fails to load, so it
            // always matches the image's place in the list and progress reaches the end.
            progressReporter.onProgress(ImageToPDFProgress(position, images.size))
            position++
        }
        return folder
    }

    companion object{
        private const val NOTIFICATION_ID = 123
    }
}
