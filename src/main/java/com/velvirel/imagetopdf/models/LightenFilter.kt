/*
 * Wraps one float contrast value for serialization under the JSON key contrastValue; equality and
 * hashing follow that single float.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class LightenFilter(
    @JsonKey("contrastValue")
    var contrastValue: Float,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightenFilter) return false

        if (contrastValue != other.contrastValue) return false

        return true
    }

    override fun hashCode(): Int {
        return contrastValue.hashCode()
    }
}
