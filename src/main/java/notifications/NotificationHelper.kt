/*
 * Builds the save progress notification and, on Android 8 and later, registers its channel when
 * the helper is created.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velvirel.imagetopdf.R

/**
 * The progress notification of ImageToPDFService, on its own low-importance channel.
 */
class NotificationHelper(val context: Context) {

    init {
        // NotificationChannel exists only from API 26. Registering an id that already exists is
        // allowed, so each new helper may repeat it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /** An ongoing notification showing percent (0-100) as its progress bar and text. */
    fun createNotification(percent: Int): Notification {
        // Example: 42 shows "42%" and a bar at 42 of 100. setOnlyAlertOnce keeps repeated updates
        // from alerting again, and setOngoing keeps the notification from being swiped away.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_pdf_24)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("$percent%")
            .setProgress(100, percent, false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "image_to_pdf_progress"
    }
}
