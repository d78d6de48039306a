/*
 * Holds one document row as a serializable data class; equality and copy cover every field,
 * isSelected included.
 */
package com.velvirel.imagetopdf.database.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A row of table `document`: one scanned document, its folder and its thumbnail. isSelected is
 * list state only and has no column.
 */
@Keep
data class Document(
    var id: Long = 0,
    var path: String,
    var title: String,
    var thumbPath: String,
    var lastModified: Long,
    var isSelected: Boolean = false
) : Serializable {
    /**
     * Leaves id at 0 and thumbPath empty, and stores name as title and createdAt as lastModified.
     */
    constructor(path: String, name: String, createdAt: Long) : this(0, path, name, "", createdAt)
}
