/*
 * Builds view models and UI helpers by hand for each screen and writes them into that screen's
 * fields, implementing ActivityInjectorContract. Every inject method follows the same path: it
 * constructs the screen's view model, fills its helper fields from providers on appComponent, then
 * assigns the view model plus helpers that wrap the current activity. Those activity-bound helpers
 * come from the five factory methods at the bottom. Each factory reads activityHolder.activity at
 * call time and builds a new object on every call. So activityHolder must hold the live host
 * before any inject method except injectAppLanguage runs, and the host's type decides which
 * methods succeed: fragmentNavigator() needs a FragmentActivity that is also a FragmentHost, and
 * permissionHelper() needs an AppCompatActivity.
 */
package app.injection

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.velvirel.imagetopdf.DocumentScannerApp
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import com.velvirel.imagetopdf.ui.imageCrop.ImageCropActivity
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import com.velvirel.imagetopdf.ui.imageGallery.ImageGalleryActivity
import com.velvirel.imagetopdf.ui.main.MainActivity
import com.velvirel.imagetopdf.ui.pdfViewer.PDFViewerActivity
import com.velvirel.imagetopdf.ui.settings.languageSetting.AppLanguageActivity
import com.velvirel.imagetopdf.ui.settings.pageSizeSetting.PageSettingActivity
import dagger.internal.Preconditions
import app.databinding.ScreenBinding
import app.databinding.MainBinding
import app.databinding.FrameLayoutBinding
import app.navigation.ActivityNavigator
import app.helpers.DialogHelper
import app.navigation.FragmentNavigator
import navigation.FragmentContainerHost as FragmentHost
import app.holders.ActivityHolder
import app.contracts.ActivityInjectorContract
import app.storage.ResultsFragment
import app.storage.ResultsViewModel
import app.document.PermissionHelper
import service.ServiceHelper
import app.gallery.GallerySaver
import app.pages.PageFragment
import app.pdf.PDFViewerViewModel
import app.camera2.CameraViewModel
import app.drawer.DrawerFragment
import app.drawer.DrawerViewModel
import imageedit.ImageEditViewModel
import app.documentpages.DocumentPagesViewModel
import app.cropping.CropFragment
import app.cropping.CropViewModel
import app.scan.ImageFilterSheet
import app.scan.ScanViewModel
import app.crop.ImageCropViewModel
import app.edit.EditFragment
import app.edit.EditViewModel
import pagesettings.PageSettingViewModel
import app.storage.MainAndroidViewModel
import app.language.LanguageViewModel
import app.gallery.ImageGalleryViewModel
import app.home.DocumentListFragment
import app.home.HomeViewModel
import app.viewer.ViewerFragment
import app.viewer.ViewerViewModel
import app.settings.SupportFragment
import app.settings.SettingsViewModel

/**
 * Two sources feed every injection: appComponent supplies process-wide helpers such as storage,
 * export, document, file, filter and bitmap helpers, while activityHolder supplies whichever
 * activity is current, which the navigators, dialog and permission helpers wrap.
 */
class ActivityInjector(private val appComponent: AppComponent, private val activityHolder: ActivityHolder): ActivityInjectorContract {
    /**
     * Because permissionHelper() casts the held activity to AppCompatActivity, this fragment can
     * only be injected under an AppCompatActivity host. Any other host makes the call throw
     * partway through, after viewModel, activityNavigator and dialogHelper are already set.
     */
    override fun injectResultsFragment(fragment: ResultsFragment) {
        // The storage locator is passed through the constructor, so it exists before any of the field
        // assignments below.
        val storageLocator = AppComponent.provideStorageLocator(appComponent)
        val viewModel = ResultsViewModel(storageLocator)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.fileHelper = appComponent.provideFileHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = activityNavigator()
        fragment.dialogHelper = dialogHelper()
        fragment.permissionHelper = permissionHelper()
    }

    /**
     * Only the navigator field is filled here; the fragment receives no view model from this
     * injector.
     */
    override fun injectPageFragment(fragment: PageFragment) {
        activityNavigator()
        val navigator: FragmentNavigator = fragmentNavigator()
        // Assigns the fragment's fragmentNavigator from fragmentNavigator(), so this fragment can only be
        // injected under a FragmentActivity host that is also a FragmentHost.
        fragment.fragmentNavigator = navigator
    }

    /**
     * Needs nothing beyond a plain Activity host, since activityNavigator() is the only
     * activity-bound helper and it casts only to Activity.
     */
    override fun injectPdfViewer(activity: PDFViewerActivity) {
        val viewModel = PDFViewerViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()

        activity.viewModel = viewModel
        activity.activityNavigator = activityNavigator()
    }

    override fun injectCamera(activity: CameraActivity) {
        // The application context must actually be the DocumentScannerApp instance, or this cast
        // throws ClassCastException before any field is set. CameraViewModel takes it as a
        // constructor argument rather than through a field.
        val application = appComponent.appModule.appContext as DocumentScannerApp
        val viewModel = CameraViewModel(application)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.imageHelper = appComponent.provideBitmapSaver()
        // storageHelper, fileHelper and pathHelper are all filled from provideFileHelper(), so one
        // provider serves three roles. Whether they end up as the same object depends on that
        // provider.
        viewModel.storageHelper = appComponent.provideFileHelper()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.filterHelper = appComponent.provideFilterHelper()
        viewModel.pathHelper = appComponent.provideFileHelper()


        activity.viewModel = viewModel
        activity.activityNavigator = activityNavigator()
    }

    /**
     * Same shape and host requirement as injectResultsFragment: the storage locator goes into the
     * constructor, and permissionHelper() requires an AppCompatActivity host.
     */
    override fun injectDrawerFragment(fragment: DrawerFragment) {
        val storageLocator = AppComponent.provideStorageLocator(appComponent)
        val viewModel = DrawerViewModel(storageLocator)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.fileHelper = appComponent.provideFileHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = activityNavigator()
        fragment.dialogHelper = dialogHelper()
        fragment.permissionHelper = permissionHelper()
    }

    /**
     * This screen uses both fragmentNavigator() and permissionHelper(), so its host must be an
     * AppCompatActivity, which is a FragmentActivity, that also implements FragmentHost. The view
     * model gets the PDF creator twice: once directly as pdfCreator, and once inside the
     * GallerySaver stored as storageHelper.
     */
    override fun injectImageEdit(activity: ImageEditActivity) {
        val viewModel = ImageEditViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.pdfCreator = appComponent.provideImagePdfCreator()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.bitmapSaver = appComponent.provideBitmapSaver()
        viewModel.filterHelper = appComponent.provideFilterHelper()
        appComponent.provideImageProcessor()
        viewModel.imageHelper = appComponent.provideBitmapLoader()
        viewModel.storageLocator = AppComponent.provideStorageLocator(appComponent)

        val context = appComponent.appModule.appContext
        // Dagger's check throws NullPointerException if the application context is null, so
        // GallerySaver is never built from a null context.
        Preconditions.checkNotNullFromProvides(context)
        val pdfCreator = appComponent.provideImagePdfCreator()
        // GallerySaver is built directly from the application context and a PDF creator, so it
        // does not hold the activity.
        viewModel.storageHelper = GallerySaver(context, pdfCreator)

        activity.viewModel = viewModel
        activity.activityNavigator = activityNavigator()
        activity.fragmentNavigator = fragmentNavigator()
        activity.dialogHelper = dialogHelper()
        activity.permissionHelper = permissionHelper()
    }

    override fun injectDocumentPages(activity: DocumentPagesActivity) {
        val layoutInflater: LayoutInflater = layoutInflater()
        val navigator: ActivityNavigator = activityNavigator()
        // Passing a null parent with attachToRoot false leaves the binding's root view detached,
        // so the activity must attach it itself. The navigator placed in the binding is a separate
        // ActivityNavigator instance from the one later assigned to activity.activityNavigator,
        // though both wrap the same held activity.
        val binding = DataBindingUtil.inflate<ScreenBinding>(layoutInflater, R.layout.document_pages_layout, null,false)
        binding.setActivityNavigator(navigator)
        activity.dataBinding = binding



        val viewModel = DocumentPagesViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.filterHelper = appComponent.provideFilterHelper()
        // thumbnailHelper, fileHelper and pathHelper all come from provideFileHelper(), and
        // galleryHelper and cameraHelper come from the bitmap saver and bitmap loader providers
        // respectively.
        viewModel.thumbnailHelper = appComponent.provideFileHelper()
        viewModel.settingsHelper = appComponent.provideSettingsHelper()
        viewModel.galleryHelper = appComponent.provideBitmapSaver()
        viewModel.cameraHelper = appComponent.provideBitmapLoader()
        appComponent.provideImageProcessor()
        viewModel.storageLocator = AppComponent.provideStorageLocator(appComponent)
        viewModel.pdfCreator = appComponent.provideImagePdfCreator()
        val appModule = appComponent.appModule
        val context = appModule.appContext
        Preconditions.checkNotNullFromProvides(context)
        val pdfCreator = appComponent.provideImagePdfCreator()
        viewModel.storageHelper = GallerySaver(context, pdfCreator)
        viewModel.pathHelper = appComponent.provideFileHelper()


        activity.viewModel = viewModel
        activity.activityNavigator = activityNavigator()
        activity.dialogHelper = dialogHelper()
        val serviceContext = appModule.appContext
        Preconditions.checkNotNullFromProvides(serviceContext)
        // ServiceHelper is built from the application context rather than the activity, so it is
        // independent of the host's lifecycle.
        activity.serviceHelper = ServiceHelper(serviceContext)
        activity.permissionHelper = permissionHelper()
    }

    /**
     * Only Activity casts occur here, through activityNavigator() and dialogHelper(), so any
     * Activity host works.
     */
    override fun injectCropFragment(fragment: CropFragment) {
        val viewModel = CropViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = activityNavigator()
        fragment.dialogHelper = dialogHelper()
    }

    /**
     * The sheet's field named activityNavigator receives a FragmentNavigator from
     * fragmentNavigator(), so the host must be a FragmentActivity implementing FragmentHost, even
     * though the sheet gets no ActivityNavigator.
     */
    override fun injectImageFilterSheet(fragment: ImageFilterSheet) {
        val viewModel = ScanViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.imageHelper = appComponent.provideBitmapSaver()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.filterHelper = appComponent.provideFilterHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = fragmentNavigator()

    }

    /**
     * Any Activity host is enough, since dialogHelper() and activityNavigator() both cast only to
     * Activity. The view model's imageHelper comes from the bitmap saver provider.
     */
    override fun injectImageCrop(activity: ImageCropActivity) {
        val viewModel = ImageCropViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        appComponent.provideImagePdfCreator()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.filterHelper = appComponent.provideFilterHelper()
        viewModel.imageHelper = appComponent.provideBitmapSaver()

        activity.viewModel = viewModel
        activity.dialogHelper = dialogHelper()
        activity.activityNavigator = activityNavigator()
    }

    /**
     * Like injectPageFragment and injectViewerFragment, this fragment ends up with a
     * FragmentNavigator, while its EditViewModel is constructed and filled but not stored on the
     * fragment.
     */
    override fun injectEditFragment(fragment: EditFragment) {
        val viewModel = EditViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()

        activityNavigator()
        // The fragment's fragmentNavigator is assigned the FragmentNavigator, tying this fragment to a
        // FragmentHost activity.
        fragment.fragmentNavigator = fragmentNavigator()
    }

    override fun injectPageSetting(activity: PageSettingActivity) {

        // As in injectCamera, the application context must be DocumentScannerApp, and the
        // resulting view model receives its settingsHelper from provideSettingsHelper().
        val application = appComponent.appModule.appContext as DocumentScannerApp
        val viewModel = PageSettingViewModel(application)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        appComponent.provideDocumentHelper()
        viewModel.settingsHelper = appComponent.provideSettingsHelper()
        appComponent.provideFileHelper()

        activity.viewModel = viewModel
        activityNavigator()
    }

    /**
     * The host must be a FragmentActivity that implements FragmentHost for fragmentNavigator().
     * Because permissionHelper() is also evaluated here, it must additionally be an
     * AppCompatActivity or that call throws.
     */
    override fun injectMain(activity: MainActivity) {
        activity.activityNavigator = activityNavigator()
        activity.fragmentNavigator = fragmentNavigator()
        val layoutInflater: LayoutInflater = layoutInflater()
        val navigator: ActivityNavigator = activityNavigator()
        // activity_main is inflated detached, with a null parent, and bound to an
        // ActivityNavigator distinct from the one already stored in activity.activityNavigator.
        val binding = DataBindingUtil.inflate<FrameLayoutBinding>(layoutInflater, R.layout.activity_main, null, false)
        binding.setActivityNavigator(navigator)
        activity.dataBinding = binding


        // The storage locator must be provided before MainAndroidViewModel is constructed; the remaining
        // helpers are set afterwards through fields.
        val storageLocator = AppComponent.provideStorageLocator(appComponent)
        // MainAndroidViewModel receives the storage locator in its constructor and again as
        // cacheHelper, each obtained from its own provideStorageLocator call.
        val viewModel = MainAndroidViewModel(storageLocator)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        appComponent.provideSettingsHelper()

        activity.viewModel = viewModel
        permissionHelper()
        val context = appComponent.appModule.appContext
        Preconditions.checkNotNullFromProvides(context)
        activity.serviceHelper = ServiceHelper(context)
        activity.dialogHelper = dialogHelper()
    }

    /**
     * This is the only inject method that never reads activityHolder, so it does not depend on
     * which activity the holder currently contains.
     */
    override fun injectAppLanguage(activity: AppLanguageActivity) {
        val viewModel = LanguageViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        activity.viewModel = viewModel
    }

    override fun injectImageGallery(activity: ImageGalleryActivity) {
        val application = appComponent.appModule.appContext as DocumentScannerApp
        // The application cast has the same requirement as in injectCamera. imageHelper is filled
        // from provideFileHelper(), not from a bitmap provider.
        val viewModel = ImageGalleryViewModel(application)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        appComponent.provideDocumentHelper()
        viewModel.imageHelper = appComponent.provideFileHelper()

        activity.viewModel = viewModel
        dialogHelper()
        activity.activityNavigator = activityNavigator()
    }

    /**
     * Needs an AppCompatActivity host because permissionHelper() is used. home_layout is inflated
     * detached, and its navigator is bound through the binding's item variable, as a separate
     * ActivityNavigator from the fragment's activityNavigator field.
     */
    override fun injectHomeFragment(fragment: DocumentListFragment) {
        val viewModel = HomeViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()
        viewModel.filterHelper = appComponent.provideFilterHelper()
        viewModel.fileHelper = appComponent.provideFileHelper()
        viewModel.bitmapSaver = appComponent.provideBitmapSaver()
        viewModel.storageHelper = appComponent.provideFileHelper()
        viewModel.settingsHelper = appComponent.provideSettingsHelper()

        viewModel.pathHelper = appComponent.provideFileHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = activityNavigator()
        val layoutInflater: LayoutInflater = layoutInflater()
        val navigator: ActivityNavigator = activityNavigator()
        val binding = DataBindingUtil.inflate<MainBinding>(layoutInflater, R.layout.home_layout, null,false)
        binding.setItem(navigator)
        fragment.binding = binding
        fragment.permissionHelper = permissionHelper()
    }

    override fun injectViewerFragment(fragment: ViewerFragment) {
        val viewModel = ViewerViewModel()

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        viewModel.documentHelper = appComponent.provideDocumentHelper()

        activityNavigator()
        // Same host requirement as the edit fragment: the viewer fragment's fragmentNavigator comes from
        // fragmentNavigator().
        fragment.fragmentNavigator = fragmentNavigator()
    }

    /**
     * The application context must be a DocumentScannerApp. fragmentNavigator() is also evaluated
     * here, so the host must be a FragmentActivity implementing FragmentHost, or that cast throws
     * before dialogHelper is set.
     */
    override fun injectSupportFragment(fragment: SupportFragment) {
        val application = appComponent.appModule.appContext as DocumentScannerApp
        val viewModel = SettingsViewModel(application)

        viewModel.cacheHelper = AppComponent.provideStorageLocator(appComponent)
        viewModel.exportHelper = AppComponent.provideExportHelper(appComponent)
        appComponent.provideDocumentHelper()
        appComponent.provideFileHelper()
        viewModel.settingsHelper = appComponent.provideSettingsHelper()

        fragment.viewModel = viewModel
        fragment.activityNavigator = activityNavigator()
        fragmentNavigator()
        // The dialogHelper field here receives a DialogHelper, not a PermissionHelper, so
        // this fragment does not need an AppCompatActivity host for it.
        fragment.dialogHelper = dialogHelper()
        appComponent.provideDocumentHelper()
    }

    /**
     * The holder is read on every call, so each caller gets a new ActivityNavigator wrapping
     * whatever activity is current at that moment. The unchecked cast throws if the holder's
     * activity is null or not an Activity.
     */
    fun activityNavigator(): ActivityNavigator {
        val activity = activityHolder.activity as Activity
        Preconditions.checkNotNullFromProvides(activity)
        return ActivityNavigator(activity)
    }

    /**
     * Builds a new DialogHelper per call around the current activity, with the same cast rule as
     * activityNavigator().
     */
    fun dialogHelper(): DialogHelper {
        val activity = activityHolder.activity as Activity
        Preconditions.checkNotNullFromProvides(activity)
        return DialogHelper(activity)
    }

    /**
     * Both casts must succeed: the held activity must subclass FragmentActivity and also implement
     * FragmentHost, otherwise ClassCastException. The holder is read twice, so the host and the
     * supportFragmentManager come from the same activity only if the holder does not change in
     * between.
     */
    fun fragmentNavigator(): FragmentNavigator {
        // The hosting activity also acts as the navigator's fragment host
        val fragmentHost = activityHolder.activity as FragmentActivity as FragmentHost
        val supportFragmentManager = (activityHolder.activity as FragmentActivity).supportFragmentManager
        return FragmentNavigator(fragmentHost, supportFragmentManager)
    }

    /**
     * Returns the activity's own inflater, so layouts inflated by the inject methods resolve
     * resources and attributes against the activity's theme rather than the application's.
     */
    fun layoutInflater(): LayoutInflater {
        val activity = activityHolder.activity as Activity
        Preconditions.checkNotNullFromProvides(activity)
        return activity.getLayoutInflater()
    }

    /**
     * The host must be an AppCompatActivity; a plain Activity or a FragmentActivity passes the
     * first cast but fails here with ClassCastException.
     */
    fun permissionHelper(): PermissionHelper {
        val activity = activityHolder.activity as Activity
        Preconditions.checkNotNullFromProvides(activity)
        return PermissionHelper(activity as AppCompatActivity)
    }
}
