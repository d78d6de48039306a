package app.navigation

import android.app.Activity
import android.content.Intent
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity

/** Starts the app's screens from the given activity. */
class ActivityNavigator(@JvmField val activity: Activity) {
    @JvmField
    val host: Activity = activity

    /** The crop screen's result: opens the document's edit screen at [position] and returns it as the result. */
    fun sendResult(position: Int, documentId: Long) {
        val intent = Intent(activity, ImageEditActivity::class.java)
        intent.putExtra("document_id", documentId)
        intent.putExtra("image_position", position)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.startActivity(intent)
    }
}
