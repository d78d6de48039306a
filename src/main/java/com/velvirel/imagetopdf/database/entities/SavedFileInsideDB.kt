/*
 * Holds one saved file's metadata as a Serializable data object, whose Gson key for each property
 * is pinned by the aliased SerializedName, so renaming a property does not change its JSON key.
 */
package com.velvirel.imagetopdf.database.entities

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Keep stops code shrinking from removing or renaming the class, and the data class's equality and
 * copy cover all nine properties, isSelected included.
 */
@Keep
data class SavedFileInsideDB (
    @SerializedKey(value = "id")
    var id : Long = 0,

    @SerializedKey(value = "displayName")
    var displayName : String,

    @SerializedKey(value = "pathString")
    var pathString : String,

    @SerializedKey(value = "relativePath")
    var relativePath : String,

    @SerializedKey(value = "lastModified")
    var lastModified : Long,

    @SerializedKey(value = "fileSize")
    var fileSize : Long,

    @SerializedKey(value = "fileType")
    var fileType : Int,

    @SerializedKey(value = "fileUriString")
    var fileUriString : String = "",

    @SerializedKey(value = "isSelected")
    var isSelected : Boolean = false
) : Serializable {
    /**
     * Requires fileUriString but fixes id at 0 and isSelected at false, so callers cannot set
     * either here.
     */
    constructor(
        displayName: String,
        pathString: String,
        relativePath: String,
        lastModified: Long,
        fileSize: Long,
        fileType : Int,
        fileUriString: String

    ) : this(0, displayName, pathString, relativePath, lastModified, fileSize, fileType, fileUriString, false)
}
