package app.document

import android.content.Context

/** The context analytics events of the export screens are logged with. */
class ExportHelper(@JvmField val context: Context)
