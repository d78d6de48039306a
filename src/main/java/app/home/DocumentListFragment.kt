/*
 * Shows the document list, starts a new document from the camera or from images picked in the
 * gallery, and runs an action mode for selecting and deleting documents. The injector sets
 * binding, viewModel and the other lateinit fields when the view is created. onViewCreated then
 * wires the list, the buttons and the observers. The selected list and each Document's isSelected
 * flag are kept in step by toggles, select-all and the end of the action mode. Long jobs show a
 * progress dialog and report to observers that are given this fragment.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DocumentAdapter
import app.databinding.MainBinding
import app.document.PermissionHelper
import app.helper.ProgressHelper
import app.listener.ListenerDispatcher
import app.navigation.ActivityNavigator
import app.screens.BaseFragment
import app.helper.TextProgressDialog
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.camera.CameraActivity
import com.velvirel.imagetopdf.constants.Tags
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity
import picker.ImagePicker
import ui.listeners.ActionClickListener

/**
 * The home tab (tag HOME_FRAGMENT): the documents, a new document from the camera or from the
 * gallery, and a selection mode that deletes documents.
 */
class DocumentListFragment : BaseFragment(), DocumentAdapter.DocumentActionListener {
    lateinit var viewModel: HomeViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var binding: MainBinding
    lateinit var permissionHelper: PermissionHelper
    lateinit var adapter: DocumentAdapter

    /** The selection action mode while documents are being selected. */
    @JvmField
    var actionMode: ActionMode? = null
    /**
     * Mirrors the documents whose isSelected flag is true; its size is shown as the action mode
     * title.
     */
    private val selected = ArrayList<Document>()
    /**
     * Lazy, so the activity is only needed at first use, after the fragment is attached.
     */
    val progressHelper by lazy { ProgressHelper(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before binding.root is read; binding is lateinit, and reading it while unset
        // throws.
        injector.injectHomeFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports taps and long presses back to this fragment, which implements
        // DocumentActionListener.
        adapter = DocumentAdapter(requireContext(), this)
        (findCachedViewById(R.id.documentList) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        findCachedViewById(R.id.cameraMenu)?.setOnClickListener { openCamera() }
        findCachedViewById(R.id.galleryMenu)?.setOnClickListener(ActionClickListener(this, 5))
        reloadDocuments()
        // clearCache launches its own IO coroutine, separate from the list load.
        viewModel.clearCache()
    }

    fun reloadDocuments() {
        // Observes with the view's lifecycle, so the observer is removed when the view is
        // destroyed.
        viewModel.getDocuments().observe(viewLifecycleOwner, ListenerDispatcher(this, 1))
    }

    fun findCachedViewById(id: Int): View? {
        // A cached view is returned at once. Otherwise the view is looked up and stored, and a
        // missing view or id returns null without being cached.
        cache[id]?.let { return it as View }
        val found = view?.findViewById<View>(id) ?: return null
        cache[id] = found
        return found
    }

    private fun openCamera() {
        val intent = Intent(requireActivity(), CameraActivity::class.java)
        intent.action = Tags.CREATE_NEW_DOCUMENT
        // Started for a result tagged with REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE)
    }

    /** Picks images from the gallery; they become the pages of a new document. */
    fun pickImagesFromGallery() {
        val builder = ImagePicker.Builder(requireActivity())
        builder.multiSelect = true
        builder.batchListener = object : ImagePicker.Listener {
            override fun onImagesSelected(paths: ArrayList<String>?) {
                // A null or empty pick shows no progress and creates no document.
                if (paths.isNullOrEmpty()) return
                val progressDialog = TextProgressDialog(requireActivity())
                progressDialog.show()
                // The observer receives the dialog and the total pick count along with each list
                // of imported pages.
                viewModel.importImages(paths).observe(viewLifecycleOwner, ImageProcessObserver(progressDialog, paths.size, this@DocumentListFragment))
            }

            override fun onLimitReached(activity: android.app.Activity) {}
        }
        ImagePicker(builder).start()
    }

    override fun onDocumentClick(document: Document, position: Int) {
        // While the action mode is open, a tap toggles selection instead of opening the document.
        if (actionMode != null) {
            toggleSelection(document, position)
            return
        }
        val intent = Intent(requireActivity(), DocumentPagesActivity::class.java)
        // The pages screen receives the document's id as an extra.
        intent.putExtra(Tags.DOCUMENT_ID, document.id)
        startActivity(intent)
    }

    override fun onDocumentLongClick(document: Document, position: Int) {
        // Only the first long press starts the action mode; later long presses just toggle.
        if (actionMode == null) {
            actionMode = (requireActivity() as AppCompatActivity).startSupportActionMode(selectionCallback)
        }
        toggleSelection(document, position)
    }

    private fun toggleSelection(document: Document, position: Int) {
        document.isSelected = !document.isSelected
        // Removal matches by id rather than by reference, so an equal document from a reloaded
        // list is still removed.
        if (document.isSelected) selected.add(document) else selected.removeAll { it.id == document.id }
        actionMode?.title = selected.size.toString()
        adapter.notifyItemChanged(position)
    }

    private val selectionCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.home_screen_action_mode_menu, menu)
            return true
        }

        // Returning false means the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.select_all_menu -> {
                    // Compares counts. When everything is selected, this clears the selection;
                    // otherwise it selects every document. For example, 3 of 5 selected becomes 5,
                    // and 5 of 5 becomes 0.
                    val all = selected.size == adapter.documents.size
                    selected.clear()
                    adapter.documents.forEach { it.isSelected = !all }
                    if (!all) selected.addAll(adapter.documents)
                    mode.title = selected.size.toString()
                    adapter.notifyDataSetChanged()
                }
                // Nothing happens with an empty selection. A copy of the list is passed, so
                // clearing selected when the mode ends does not change the job's input.
                R.id.delete_menu -> if (selected.isNotEmpty()) {
                    progressHelper.show(getString(R.string.deleting_docs))
                    viewModel.deleteDocuments(ArrayList(selected))
                        .observe(viewLifecycleOwner, DeleteProgressObserver(selected.size, this@DocumentListFragment))
                }
            }
            // Every menu item is reported as handled.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // However the mode ends, every flag is reset and the list is emptied, so the next long
            // press starts a fresh mode.
            adapter.documents.forEach { it.isSelected = false }
            selected.clear()
            actionMode = null
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 1
    }
}
