/*
 * Bundles four adjustment settings, an integer brightness, double contrast and exposure, and a
 * float sharpness, under fixed JSON keys for serialization. Equality compares all four, and the
 * hash folds them in declaration order with multiplier 31.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ManualMagicColorFilter(
    @JsonKey("brightness")
    var brightness: Int,
    @JsonKey("contrast")
    var contrast: Double,
    @JsonKey("exposure")
    var exposure: Double,
    @JsonKey("sharpness")
    var sharpness: Float
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManualMagicColorFilter) return false

        if (brightness != other.brightness) return false
        if (contrast != other.contrast) return false
        if (exposure != other.exposure) return false
        if (sharpness != other.sharpness) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brightness
        // Double and Float values contribute their hashCode, which is derived from their bit
        // patterns.
        result = 31 * result + contrast.hashCode()
        result = 31 * result + exposure.hashCode()
        result = 31 * result + sharpness.hashCode()
        return result
    }
}
