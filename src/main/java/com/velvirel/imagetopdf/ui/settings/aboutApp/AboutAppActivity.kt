/*
 * Shows the about layout. The back button finishes the activity, and the privacy policy row gets a
 * ButtonClickListener built with this activity and 5.
 */
package com.velvirel.imagetopdf.ui.settings.aboutApp

import android.os.Bundle
import android.view.View
import app.dialogs.ButtonClickListener
import app.screens.BaseActivity
import com.velvirel.imagetopdf.R

/** The about screen: app name, version and the privacy policy, shown in a full-screen dialog. */
class AboutAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        // requireViewById throws instead of returning null if an id is missing from the layout.
        requireViewById<View>(R.id.backButton).setOnClickListener { finish() }
        requireViewById<View>(R.id.privacyPolicyMenu).setOnClickListener(ButtonClickListener(this, 5))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
