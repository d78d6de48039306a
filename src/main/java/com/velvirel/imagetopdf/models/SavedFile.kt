/*
 * Describes one saved file: display name, path strings, modification time, size, an Int file type
 * and a URI string, all under fixed JSON keys.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every constructor field is required, with no defaults.
 */
@Keep
data class SavedFile(
    @JsonField("displayName") var displayName: String,
    @JsonField("pathString") var pathString: String,
    @JsonField("relativePath") var relativePath: String,
    @JsonField("lastModified") var lastModified: Long,
    @JsonField("fileSize") var fileSize: Long,
    @JsonField("fileType") var fileType: Int,
    @JsonField("fileUriString") var fileUriString: String
)
    : Serializable
