package app.scan

import app.document.BitmapSaver
import app.document.FileStorage
import app.document.FilterHelper
import app.screens.BaseViewModel2
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.Filter

/** View model of the filter panel: the helpers the injector sets, and the filters of a page. */
class ScanViewModel : BaseViewModel2() {
    lateinit var imageHelper: BitmapSaver
    lateinit var fileHelper: FileStorage
    lateinit var filterHelper: FilterHelper

    /** The filters offered for the page, in the filter helper's order. */
    fun getFilters(image: Image): ArrayList<Filter> = FilterHelper.createFilterList(image.path)
}
