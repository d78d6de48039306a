/*
 * Declares eighteen injection targets: nine activities and nine fragments or sheets. Each method
 * takes the concrete screen type, so an implementation reaches that screen's own fields without
 * casts. Method names do not always match the class: injectHomeFragment takes
 * DocumentListFragment, and injectPdfViewer takes PDFViewerActivity. Adding a screen means adding
 * a method here and in every implementation.
 */
package app.contracts

import app.cropping.CropFragment
import app.drawer.DrawerFragment
import app.edit.EditFragment
import app.home.DocumentListFragment
import app.pages.PageFragment
import app.scan.ImageFilterSheet
import app.settings.SupportFragment
import app.storage.ResultsFragment
import app.viewer.ViewerFragment
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.velvirel.imagetopdf.ui.pdfViewer.PDFViewerActivity
import com.velvirel.imagetopdf.ui.settings.languageSetting.AppLanguageActivity
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity

/** Wires a screen's view model and helpers; one method per screen. */
interface ActivityInjectorContract {
    fun injectResultsFragment(fragment: ResultsFragment)
    fun injectPageFragment(fragment: PageFragment)
    fun injectPdfViewer(activity: PDFViewerActivity)
    fun injectCamera(activity: CameraActivity)
    fun injectDrawerFragment(fragment: DrawerFragment)
    fun injectImageEdit(activity: ImageEditActivity)
    fun injectDocumentPages(activity: DocumentPagesActivity)
    fun injectCropFragment(fragment: CropFragment)
    fun injectImageFilterSheet(fragment: ImageFilterSheet)
    fun injectImageCrop(activity: ImageCropActivity)
    fun injectEditFragment(fragment: EditFragment)
    fun injectPageSetting(activity: PageSettingActivity)
    fun injectMain(activity: MainActivity)
    fun injectAppLanguage(activity: AppLanguageActivity)
    fun injectImageGallery(activity: ImageGalleryActivity)
    fun injectHomeFragment(fragment: DocumentListFragment)
    fun injectViewerFragment(fragment: ViewerFragment)
    fun injectSupportFragment(fragment: SupportFragment)
}
