package app.navigation

import android.app.Activity

/** Starts the app's screens from the given activity. */
class ActivityNavigator(@JvmField val activity: Activity) {
    @JvmField
    val host: Activity = activity
}
