package app.holders

import android.app.Activity

/** The screen an ActivityInjector builds dependencies for. */
class ActivityHolder(val activity: Activity?)
