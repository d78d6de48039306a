/*
 * Gallery view model built from the application. It holds an injected FileStorage and the path of
 * the saved folder to display.
 */
package app.gallery

import app.document.FileStorage
import app.screens.BaseViewModel
import com.velvirel.imagetopdf.DocumentScannerApp

/** View model of the gallery of a saved images folder. */
class ImageGalleryViewModel(application: DocumentScannerApp) : BaseViewModel(application) {
    lateinit var imageHelper: FileStorage

    /** Path of the saved images folder shown; null until the screen's extra sets it. */
    @JvmField
    var savedFileUriString: String? = null
}
