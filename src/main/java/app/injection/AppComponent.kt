/*
 * Builds every helper the app needs from the one application context in AppModule. Only the Room
 * database is shared, held by a lazy property and handed out through databaseProvider. Every
 * provide call constructs new helper objects, and composite helpers build their own sub-helpers.
 * The companion functions take a component explicitly, so callers can reach them without an
 * instance receiver.
 */
package app.injection

import androidx.room.Room
import app.contracts.ActivityInjectorContract
import app.database.StorageLocator
import app.document.BitmapSaver
import app.document.ExportHelper
import app.document.FileStorage
import app.document.FilterHelper
import app.document.FilteredThumbWriter
import app.document.ImageProcessor
import app.document.PageSettingsStore
import app.document.UriPrefs
import app.holders.ActivityHolder
import app.imaging.BitmapLoader
import app.pdf.ImagePdfCreator
import com.velvirel.imagetopdf.database.core.AppDatabase
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import javax.inject.Provider
import notifications.NotificationHelper

/**
 * The app's object graph. The database is one per process; every provide call builds new helpers.
 */
class AppComponent(val appModule: AppModule) {
    /**
     * Kotlin's default lazy is synchronized, so the database is built at most once for this
     * component, on the first get().
     */
    private val database: AppDatabase by lazy {
        Room.databaseBuilder(appModule.appContext, AppDatabase::class.java, "doc_scanner_db").build()
    }

    /**
     * The Provider defers the build until a view model first asks. Every get() returns the same
     * instance.
     */
    val databaseProvider = Provider { database }

    /**
     * Each call makes a new injector tied to the given holder, with all injectors sharing this
     * component.
     */
    fun createInjector(holder: ActivityHolder): ActivityInjectorContract = ActivityInjector(this, holder)

    /**
     * All four fields must be set here before the service uses them. Each is a new object, so a
     * second inject replaces them all.
     */
    fun inject(service: ImageToPDFService) {
        service.imageToPDFTask = provideImagePdfCreator()
        service.notificationHelper = NotificationHelper(appModule.appContext)
        service.fileHelper = provideFileHelper()
        service.settingsHelper = UriPrefs(appModule.appContext)
    }

    /**
     * The filter and file helpers come from the provide calls, so they are new instances too.
     */
    fun provideDocumentHelper() = FilteredThumbWriter(appModule.appContext, BitmapLoader(appModule.appContext), provideFilterHelper(), provideFileHelper())

    fun provideFileHelper() = FileStorage(appModule.appContext)

    fun provideFilterHelper() = FilterHelper(appModule.appContext)

    fun provideBitmapSaver() = BitmapSaver(appModule.appContext)

    fun provideBitmapLoader() = BitmapLoader(appModule.appContext)

    fun provideSettingsHelper() = PageSettingsStore(appModule.appContext)

    /**
     * This constructs its own FilterHelper, FileStorage and BitmapSaver, so two processors never
     * share helper instances.
     */
    fun provideImageProcessor() = ImageProcessor(
        appModule.appContext, UriPrefs(appModule.appContext), provideFilterHelper(),
        BitmapLoader(appModule.appContext), provideFileHelper(), provideBitmapSaver()
    )

    /**
     * The creator gets its own ImageProcessor with its own helper chain, separate from any
     * processor built elsewhere.
     */
    fun provideImagePdfCreator() = ImagePdfCreator(
        appModule.appContext, provideImageProcessor(), provideSettingsHelper(), provideBitmapSaver(),
        UriPrefs(appModule.appContext), BitmapLoader(appModule.appContext)
    )

    companion object {
        fun provideStorageLocator(component: AppComponent) = StorageLocator(component.appModule.appContext)

        fun provideExportHelper(component: AppComponent) = ExportHelper(component.appModule.appContext)
    }
}
