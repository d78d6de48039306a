package com.velvirel.imagetopdf.ui.pdfViewer

import android.os.Bundle
import app.navigation.ActivityNavigator
import app.pdf.PDFViewerViewModel
import app.screens.BaseActivity
import com.velvirel.imagetopdf.R

/** Shows a saved PDF. */
class PDFViewerActivity : BaseActivity() {
    lateinit var viewModel: PDFViewerViewModel
    lateinit var activityNavigator: ActivityNavigator

    /** Told the page (0-based) the go-to-page dialog picked. */
    interface PageChangeListener {
        fun onPageSelected(page: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.injectPdfViewer(this)
        setContentView(R.layout.activity_pdf_viewer)
    }
}
