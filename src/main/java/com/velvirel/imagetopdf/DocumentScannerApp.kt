/*
 * Sets up the process when it starts. It stores itself in the static instance and builds the one
 * AppComponent from an AppModule over this context. Then it applies the stored night mode before
 * any screen is created.
 */
package com.velvirel.imagetopdf

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.document.PageSettingsStore
import app.injection.AppComponent
import app.injection.AppModule
import app.settings.SupportFragment

/** The application: builds the one AppComponent of the process. */
class DocumentScannerApp : Application() {
    /**
     * Both this and instance are lateinit, so reading either before onCreate runs throws.
     */
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = AppComponent(AppModule(appContext = this))
        // The theme chosen under More (app_theme, light when none is stored) holds from the start.
        val theme = PageSettingsStore(this).preferences.getInt("app_theme", 1)
        AppCompatDelegate.setDefaultNightMode(SupportFragment.nightModeOf(theme))
    }

    companion object {
        lateinit var instance: DocumentScannerApp
    }
}
