package com.velvirel.imagetopdf

import android.app.Application
import app.injection.AppComponent
import app.injection.AppModule

/** The application: builds the one AppComponent of the process. */
class DocumentScannerApp : Application() {
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = AppComponent(AppModule(appContext = this))
    }

    companion object {
        lateinit var instance: DocumentScannerApp
    }
}
