/*
 * Holds the viewer's path and current page, and reads the page sizes off the main thread. Each
 * loadPages call returns a new LiveData, filled once from an IO coroutine.
 */
package app.pdf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.screens.MainScopeViewModel
import com.itextpdf.text.Rectangle
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** View model of the PDF viewer: reads the PDF's pages with iText. */
class PDFViewerViewModel : MainScopeViewModel() {
    /** Path of the PDF shown; the screen's extra sets it. */
    var pdfPath: String? = null

    /** Index of the page the go-to-page dialog or a scroll showed last. */
    var currentPage = 0

    /**
     * The size of each page, in points. Posts null when the PDF is encrypted and [password] is
     * missing or wrong.
     */
    fun loadPages(password: String?): LiveData<List<Rectangle>?> {
        val data = MutableLiveData<List<Rectangle>?>()
        // The scope is cancelled with the view model, so a load still running then never posts.
        scope.launch(Dispatchers.IO) {
            val sizes = try {
                // The password becomes UTF-8 bytes, and a null password is passed as null.
                val reader = PdfReader(pdfPath, password?.toByteArray())
                // iText numbers pages from 1. The size with rotation swaps width and height for
                // pages turned 90 or 270 degrees, so a rotated 595x842 page gives 842x595.
                val pages = (1..reader.numberOfPages).map { reader.getPageSizeWithRotation(it) }
                reader.close()
                pages
            } catch (e: BadPasswordException) {
                null
            }
            // postValue hands the list to observers on the main thread.
            data.postValue(sizes)
        }
        return data
    }
}
