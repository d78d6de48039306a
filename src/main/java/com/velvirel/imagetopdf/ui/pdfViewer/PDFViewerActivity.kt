/*
 * Shows a PDF from the path in the intent. onCreate sets the view model's pdfPath and the title,
 * then loadPages(null) asks the view model for page sizes, which become the adapter's data. A null
 * result is treated as a locked file: the password sheet opens, onPasswordEntered retries with the
 * password, and onCancelled closes the screen. The page number on screen is stored in
 * viewModel.currentPage. It changes with user scrolling and with the go-to-page dialog, and is
 * reset to 0 after a load.
 */
package com.velvirel.imagetopdf.ui.pdfViewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera2.NavigationClickListener
import app.dialogs.PdfPasswordPromptSheet
import app.dialogs2.PageNumberDialog
import app.dialogs2.PageNumberWatcher
import app.navigation.ActivityNavigator
import app.pdf.PDFViewerViewModel
import app.pdf.PdfPageAdapter
import app.screens.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.constants.Tags
import java.io.File
import ui.MessageUtils
import app.dialogs.ActionClickListener as GoClickListener
import app.dialogs2.ActionClickListener as CancelClickListener

/**
 * Shows a saved PDF: its pages, the page position, a go-to-page dialog, and a password prompt
 * when the PDF is encrypted.
 */
class PDFViewerActivity : BaseActivity(), PdfPasswordPromptSheet.Listener {
    lateinit var viewModel: PDFViewerViewModel
    lateinit var activityNavigator: ActivityNavigator
    val pageAdapter = PdfPageAdapter()
    /**
     * Created once and reused; showPageNumberDialog gives it a new view and AlertDialog each time
     * it opens.
     */
    val pageNumberDialog by lazy { PageNumberDialog(this, changePageListener) }

    /** Told the page (0-based) the go-to-page dialog picked. */
    interface PageChangeListener {
        fun onPageSelected(page: Int)
    }

    val changePageListener = object : PageChangeListener {
        override fun onPageSelected(page: Int) {
            (findViewById<RecyclerView>(R.id.pdfPageList)!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(page, 0)
            // Sets the number directly, because the jump's onScrolled call is ignored below.
            showPageNumber(page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.injectPdfViewer(this)
        setContentView(R.layout.activity_pdf_viewer)
        viewModel.pdfPath = intent.getStringExtra(Tags.SAVED_FILE_URI_STRING)
        findViewById<TextView>(R.id.pdfTitle)!!.text = intent.getStringExtra(Tags.SAVED_FILE_NAME)
        findViewById<View>(R.id.backButton)!!.setOnClickListener(NavigationClickListener(activityNavigator, 2))
        findViewById<View>(R.id.goToPageButton)!!.setOnClickListener { showPageNumberDialog() }
        val pageList = findViewById<RecyclerView>(R.id.pdfPageList)!!
        pageList.adapter = pageAdapter
        pageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A jump from the dialog scrolls by 0 and keeps the page it chose.
                if (dy != 0) showPageNumber((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
            }
        })
        // The first attempt has no password, so a locked file leads straight to the prompt.
        loadPages(null)
    }

    /** Reads the pages; an encrypted PDF asks for its password first (again after a wrong one). */
    fun loadPages(password: String?) {
        findViewById<View>(R.id.pdfLoadingProgress)!!.visibility = View.VISIBLE
        viewModel.loadPages(password).observe(this) { sizes ->
            findViewById<View>(R.id.pdfLoadingProgress)!!.visibility = View.GONE
            if (sizes == null) {
                // The message appears only after a password was tried, so the first prompt for a
                // locked file opens without it.
                if (password != null) MessageUtils.showMessage(this, getString(R.string.wrong_pdf_password))
                val sheet = PdfPasswordPromptSheet()
                // The sheet gets a file URI built from pdfPath; the URI passed back to
                // onPasswordEntered is not used.
                sheet.pdfUri = Uri.fromFile(File(viewModel.pdfPath!!))
                sheet.listener = this
                sheet.show(supportFragmentManager, "PdfPasswordPromptSheet")
            } else {
                // The page sizes replace the adapter's data, and the whole list is rebound.
                pageAdapter.pageSizes = sizes
                pageAdapter.notifyDataSetChanged()
                // After every successful load the counter starts at the first page.
                showPageNumber(0)
            }
        }
    }

    fun showPageNumber(page: Int) {
        viewModel.currentPage = page
        // Shows one-based numbers; for example, index 4 of a 12-page file shows 5 / 12.
        findViewById<TextView>(R.id.pageNumberText)!!.text = "${page + 1} / ${pageAdapter.itemCount}"
    }

    /** The go-to-page dialog accepts 1..page count. */
    fun showPageNumberDialog() {
        val dialog = pageNumberDialog
        // pageCount is read from the adapter at each opening, so it matches the pages loaded so
        // far.
        dialog.pageCount = pageAdapter.itemCount
        // A fresh view is inflated each time, so the field and buttons never carry listeners from
        // an earlier opening.
        dialog.dialogView = LayoutInflater.from(this).inflate(R.layout.page_number_dialog, null, false)
        dialog.dialogView.findViewById<TextInputEditText>(R.id.pageNumberField)!!.addTextChangedListener(PageNumberWatcher(dialog))
        dialog.dialogView.findViewById<View>(R.id.pageNumberGoButton)!!.setOnClickListener(GoClickListener(dialog, 1))
        dialog.dialogView.findViewById<View>(R.id.pageNumberCancelButton)!!.setOnClickListener(CancelClickListener(dialog, 0))
        // The dialog is rebuilt around the new view and shown at once.
        dialog.dialog = MaterialAlertDialogBuilder(this).setView(dialog.dialogView).create()
        dialog.dialog.show()
    }

    override fun onPasswordEntered(uri: Uri?, password: String) {
        // Each password attempt runs a full load again, with the progress bar shown.
        loadPages(password)
    }

    override fun onCancelled() {
        // Without a password the pages cannot be shown, so the viewer closes.
        finish()
    }
}
