/*
 * Holds just a saved file's display name and path string, under matching JSON keys.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields are required and mutable.
 */
@Keep
data class SavedFileAtGallery(
    @JsonField("displayName") var displayName: String,
    @JsonField("pathString") var pathString: String
): Serializable
