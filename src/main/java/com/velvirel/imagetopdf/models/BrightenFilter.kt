/*
 * Holds a brightness amount that Gson reads and writes under key brightnessValue.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class BrightenFilter(
    @JsonKey("brightnessValue")
    var brightnessValue: Int,
) : Serializable
