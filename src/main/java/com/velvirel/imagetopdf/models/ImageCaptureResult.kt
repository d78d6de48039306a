/*
 * Carries the outcome of an image capture, a success flag and a saved file path that defaults to
 * empty, under fixed JSON keys for Gson and Java serialization; equality and hashing use both
 * fields.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ImageCaptureResult(
    @JsonKey("success")
    var success: Boolean,
    @JsonKey("savedFilePath")
    var savedFilePath: String = ""
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageCaptureResult) return false

        if (success != other.success) return false
        if (savedFilePath != other.savedFilePath) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0 before the path hash is mixed in with multiplier 31.
        var result = if (success) 1 else 0
        result = 31 * result + savedFilePath.hashCode()
        return result
    }
}
