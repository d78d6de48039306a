/*
 * Lists the files in app storage and acts on the option a user picks for one of them. Injection in
 * onCreateView fills the lateinit helpers before onViewCreated builds the adapter, observes the
 * view model's list and asks it to load. Each posted list switches between the empty view and the
 * list. A gallery save may detour through a permission request: the file waits in the view model's
 * pendingFile until onRequestPermissionsResult calls saveToGallery again.
 */
package app.storage

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SavedFileAdapter
import app.camera.DelegatingCallback
import app.dialogs.SavedFileOptionSheet
import app.document.PermissionHelper
import app.helpers.DialogHelper
import app.navigation.ActivityNavigator
import app.result.SaveResult
import app.screens.BaseFragment
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.constants.Tags
import com.velvirel.imagetopdf.models.SavedFile
import java.io.File
import ui.MessageUtils

/**
 * The saved files tab (tag SAVED_FILES_FRAGMENT): the saved PDFs and image folders, or the empty
 * view. A tap opens a file; its options share it, save it to the gallery or delete it.
 */
class ResultsFragment : BaseFragment(), SavedFileAdapter.SavedFileListener {
    lateinit var viewModel: ResultsViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var dialogHelper: DialogHelper
    lateinit var permissionHelper: PermissionHelper
    lateinit var adapter: SavedFileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must run before onViewCreated, which reads viewModel and the other lateinit fields;
        // reading one that is still unset throws UninitializedPropertyAccessException.
        injector.injectResultsFragment(this)
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SavedFileAdapter(requireContext(), this)
        val list = view.findViewById<RecyclerView>(R.id.savedFileList)!!
        list.adapter = adapter
        // Observed with the view's lifecycle, so a recreated view gets its own observer. Every
        // load lands here, including the reload that follows a delete, and exactly one of the
        // empty view and the list is left visible.
        viewModel.savedFiles.observe(viewLifecycleOwner) { files ->
            view.findViewById<View>(R.id.nothingFoundView)!!.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            list.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
            // The adapter gets its own copy rather than the list the view model posted, and the
            // following call redraws every row.
            adapter.savedFiles = ArrayList(files)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadSavedFiles()
    }

    override fun onSavedFileClicked(savedFile: SavedFile) {
        activityNavigator.openSavedFile(savedFile)
    }

    override fun onSavedFileOptionClicked(savedFile: SavedFile) {
        val sheet = SavedFileOptionSheet()
        sheet.savedFile = savedFile
        // A choice that arrives with a null file is dropped.
        sheet.onOptionSelected = { file, option -> if (file != null) onOptionSelected(file, option) }
        sheet.show(childFragmentManager, Tags.SAVED_FILE_OPTIONS)
    }

    /** Option codes of SavedFileOptionSheet: share 2 (PDF) / 7 (folder), save to gallery 3 / 6, delete 8 / 9. */
    fun onOptionSelected(savedFile: SavedFile, option: Int) {
        when (option) {
            2 -> {
                // The PDF is shared as a content uri from the view model's FileProvider, and the
                // read grant lets the chosen app open it.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_STREAM, viewModel.getUri(File(savedFile.fileUriString)))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, null))
            }
            7 -> {
                // The progress shows while a folder's image uris are gathered on IO;
                // DelegatingCallback receives the finished list.
                dialogHelper.showProgress(getString(R.string.please_wait), true)
                viewModel.getImageUris(savedFile).observe(viewLifecycleOwner, DelegatingCallback(this, 0))
            }
            // PDFs and folders share one save path, and the view model picks the destination from
            // the file's type.
            3, 6 -> saveToGallery(savedFile)
            // The delete reloads the list, and the observer set in onViewCreated picks that up.
            8, 9 -> viewModel.deleteSavedFile(savedFile)
        }
    }

    /** Outside scoped storage the write permission comes first; a grant (code 10) saves the file then. */
    fun saveToGallery(savedFile: SavedFile) {
        // This is stored before the permission check, so that a grant arriving later in
        // onRequestPermissionsResult still knows which file to save.
        viewModel.pendingFile = savedFile
        // From API 29 on, no permission is checked. Below that, a false from
        // requestWritePermission stops the save here, and it goes on only after a grant for
        // REQUEST_CODE.
        if (!StorageUtils.isScopedStorageEnabled() && !permissionHelper.requestWritePermission(REQUEST_CODE)) {
            return
        }
        dialogHelper.showProgress(getString(R.string.please_wait), true)
        // Each call returns a new LiveData, so this observer sees only this save's result. It
        // closes the progress, then shows either the saved path or the exception's message.
        viewModel.saveToGallery(savedFile).observe(viewLifecycleOwner) { result ->
            dialogHelper.dismissProgress()
            if (result is SaveResult.Success) {
                dialogHelper.showAlert(getString(R.string.file_saved_at, result.value.pathString), null, getString(R.string.got_it), "")
            } else if (result is SaveResult.Failure) {
                MessageUtils.showMessage(requireContext(), result.exception.message)
            }
        }
    }

    @Deprecated("MainActivity forwards the permission results")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val file = viewModel.pendingFile
        // An empty grant array counts as a refusal, and so does a missing pending file.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && file != null) {
            saveToGallery(file)
        } else {
            MessageUtils.showMessage(requireContext(), getString(R.string.permission_required_msg))
        }
    }

    companion object {
        const val REQUEST_CODE = 10
    }
}
