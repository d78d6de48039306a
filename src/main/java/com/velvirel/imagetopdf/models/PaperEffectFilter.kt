/*
 * Holds a block size and a double c for serialization under the JSON keys blockSize and c;
 * equality and hashing use both values.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class PaperEffectFilter(
    @JsonKey("blockSize")
    var blockSize: Int,
    @JsonKey("c")
    var c: Double
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaperEffectFilter) return false

        if (blockSize != other.blockSize) return false
        if (c != other.c) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blockSize
        // c contributes Double.hashCode, which is derived from its bit pattern.
        result = 31 * result + c.hashCode()
        return result
    }
}
