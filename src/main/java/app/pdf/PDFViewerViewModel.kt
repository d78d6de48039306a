package app.pdf

import app.screens.BaseViewModel2

/** View model of the PDF viewer. */
class PDFViewerViewModel : BaseViewModel2()
