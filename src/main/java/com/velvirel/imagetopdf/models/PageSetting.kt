/*
 * Groups page layout options, an integer padding, an integer imagePosition and a flag for showing
 * page numbers, serializable under fixed JSON keys; equals and hashCode cover all three fields.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class PageSetting(
    @JsonKey("padding")
    var padding: Int,
    @JsonKey("imagePosition")
    var imagePosition: Int,
    @JsonKey("showPageNumber")
    var showPageNumber: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageSetting) return false

        if (padding != other.padding) return false
        if (imagePosition != other.imagePosition) return false
        if (showPageNumber != other.showPageNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = padding
        result = 31 * result + imagePosition
        // The flag adds 1 or 0, so padding 8, imagePosition 2 and showPageNumber true give
        // (31*8+2)*31+1 = 7751.
        result = 31 * result + if (showPageNumber) 1 else 0
        return result
    }
}
