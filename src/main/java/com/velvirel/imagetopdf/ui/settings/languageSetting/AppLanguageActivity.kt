/*
 * Injects the language view model, then inflates the layout and gives the back button a
 * MultiActionClickListener built with this activity.
 */
package com.velvirel.imagetopdf.ui.settings.languageSetting

import android.os.Bundle
import android.view.View
import app.camera2.MultiActionClickListener
import app.language.LanguageViewModel
import app.screens.BaseActivity
import com.velvirel.imagetopdf.R

/** The app language screen, opened from the More tab; its back button finishes it. */
class AppLanguageActivity : BaseActivity() {
    lateinit var viewModel: LanguageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before this injection throws.
        injector.injectAppLanguage(this)
        setContentView(R.layout.activity_app_language)
        requireViewById<View>(R.id.backButton).setOnClickListener(MultiActionClickListener(this, 4))
    }
}
