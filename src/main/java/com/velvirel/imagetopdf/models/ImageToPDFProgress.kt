/*
 * Records progress as a count done against a target count, under fixed JSON keys for Gson and Java
 * serialization; equality and hashing compare both counts.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ImageToPDFProgress(
    @JsonKey("totalDone")
    var totalDone: Int,
    @JsonKey("totalToDone")
    var totalToDone: Int) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageToPDFProgress) return false
        if (totalDone != other.totalDone) return false
        if (totalToDone != other.totalToDone) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, totalDone 2 and totalToDone 5 hash to 31*2+5 = 67.
        var result = totalDone
        result = 31 * result + totalToDone
        return result
    }
}
