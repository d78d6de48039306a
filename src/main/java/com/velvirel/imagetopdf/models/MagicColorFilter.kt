/*
 * Pairs an integer black point and white point for Gson and Java serialization; equality and
 * hashing use both values in order.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class MagicColorFilter(
    @JsonKey("blackPoint")
    var blackPoint: Int,
    @JsonKey("whitePoint")
    var whitePoint: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagicColorFilter) return false

        if (blackPoint != other.blackPoint) return false
        if (whitePoint != other.whitePoint) return false

        return true
    }

    override fun hashCode(): Int {
        // Order matters: blackPoint 10 and whitePoint 240 hash to 31*10+240 = 550, while the
        // swapped pair gives 31*240+10 = 7450.
        var result = blackPoint
        result = 31 * result + whitePoint
        return result
    }
}
