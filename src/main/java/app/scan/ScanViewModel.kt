/*
 * Holds helpers that the injector sets, and builds a page's filter list with thumb paths. Missing
 * thumbs are written through documentHelper, inherited from MainScopeViewModel.
 */
package app.scan

import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.screens.MainScopeViewModel
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.Filter
import java.io.File

/** View model of the filter panel: the helpers the injector sets, and the filters of a page. */
class ScanViewModel : MainScopeViewModel() {
    lateinit var imageHelper: BitmapSaver
    lateinit var fileHelper: FileStorage
    lateinit var filterHelper: FilterHelper

    /**
     * The filters offered for the page, in the filter helper's order, each showing its thumb in the
     * document's thumbs folder (the page through that filter); missing thumbs are written first.
     */
    fun getFilters(image: Image): ArrayList<Filter> {
        val filters = FilterHelper.createFilterList(image.path)
        // A path without a parent directory returns the filters with no thumbs. For /docs/12/p.jpg
        // the folder is /docs/12.
        val folder = File(image.path).parent ?: return filters
        val thumbs = filters.map { FileStorage.getThumbFile(folder, FilterHelper.getFilteredThumbFileName(image.path, it.type)) }
        // File.length is 0 for a missing file too. One empty thumb causes all of them to be
        // written, and this runs on the calling thread.
        if (thumbs.any { it.length() == 0L }) documentHelper.saveFilteredThumbs(image.path, folder)
        // Only thumbs that now have content are used; the other filters keep their imagepath.
        filters.forEachIndexed { i, filter -> if (thumbs[i].length() > 0L) filter.imagepath = thumbs[i].path }
        return filters
    }
}
