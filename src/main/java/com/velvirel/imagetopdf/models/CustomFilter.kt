package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/** The user's own brightness and contrast, stored as JSON in image.customFilterJson. */
@Keep
data class CustomFilter(
    @JsonKey("brightnessValue")
    var brightnessValue: Int,
    @JsonKey("contrastValue")
    var contrastValue: Float,
) : Serializable
