package app.premium

/** Runs its callback when its button is tapped (app.dialogs.ViewClickListener's default branch). */
class PdfActionHandler(@JvmField var callback: () -> Unit)
