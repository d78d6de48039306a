/*
 * Describes a titled page size with double width and height and a selected flag, serializable
 * under fixed JSON keys. Float accessors narrow the dimensions for callers that need floats, and
 * equality and hashing include all four fields, so the same size with a different selected flag is
 * unequal.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class PageSize(
    @JsonKey("title")
    var title: String,
    @JsonKey("width")
    var width: Double,
    @JsonKey("height")
    var height: Double,
    @JsonKey("selected")
    var selected: Boolean = false
) : Serializable{

    /**
     * toFloat rounds to the nearest float, which loses precision only beyond about seven
     * significant digits.
     */
    fun floatWidth(): Float{
        return width.toFloat()
    }

    fun floatHeight(): Float{
        return height.toFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageSize) return false

        if (title != other.title) return false
        if (width != other.width) return false
        if (height != other.height) return false
        // Since selected is a var, toggling it changes both equality and the hash of an instance
        // already held as a set element or map key.
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + if (selected) 1 else 0
        return result
    }

}
