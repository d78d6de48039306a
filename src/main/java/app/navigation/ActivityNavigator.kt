/*
 * Wraps one activity and builds the intents for its navigation. Screens are started directly,
 * results are set for the caller, and a chooser shares content with other apps. Extras travel
 * under string keys or Tags constants, which the receiving screens must read with the same names.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.velvirel.imagetopdf.constants.Tags
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.SavedFile
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity
import com.velvirel.imagetopdf.ui.pdfViewer.PDFViewerActivity

/** Starts the app's screens from the given activity. */
class ActivityNavigator(@JvmField val activity: Activity) {
    /**
     * An export is still running in the service: opens the document pages screen, which shows the
     * running export's progress once it binds the service.
     */
    fun openProgressScreen(position: Int, lastProgressTime: Long) {
        val intent = Intent(activity, com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity::class.java)
        intent.putExtra("image_position", position)
        // lastProgressTime travels under the key "show_wait_delay", not under its own name.
        intent.putExtra("show_wait_delay", lastProgressTime)
        activity.startActivity(intent)
    }

    /** The crop screen's result: opens the document's edit screen at [position] and returns it as the result. */
    fun sendResult(position: Int, documentId: Long) {
        val intent = Intent(activity, ImageEditActivity::class.java)
        intent.putExtra("document_id", documentId)
        intent.putExtra("image_position", position)
        // The same intent is set as the result and also started. The caller thus gets document_id
        // and image_position back while the edit screen opens.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.startActivity(intent)
    }

    /** The camera's result when adding pages: the new images' ids, as a JSON list under "image_ids". */
    fun returnImages(images: ArrayList<Image>) {
        val intent = Intent()
        // Only the ids are sent. Images with ids 3 and 7 give "[3,7]". Android delivers the result
        // only when this activity finishes.
        intent.putExtra("image_ids", Gson().toJson(images.map { it.id }))
        activity.setResult(Activity.RESULT_OK, intent)
    }

    /** A saved image folder's pages, handed to another app through the share chooser. */
    fun openImages(uris: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // This flag lets the receiving app read the content URIs in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the system's default chooser title.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** A saved PDF in the viewer, or a saved images folder (file type 2) in the gallery. */
    fun openSavedFile(savedFile: SavedFile) {
        // Any fileType other than 2 opens the PDF viewer.
        val screen = if (savedFile.fileType == 2) ImageGalleryActivity::class.java else PDFViewerActivity::class.java
        val intent = Intent(activity, screen)
        intent.putExtra(Tags.SAVED_FILE_URI_STRING, savedFile.fileUriString)
        intent.putExtra(Tags.SAVED_FILE_NAME, savedFile.displayName)
        activity.startActivity(intent)
    }
}
