package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import app.filters.EffectType

import java.io.Serializable

/** One entry of the filter list: its title, the image it previews, its effect and its flags. */
@Keep
data class Filter(
    var title: String,
    var imagepath: String,
    var type: EffectType,
    var isPaid: Boolean,
    var excludeFromUI: Boolean,
    var isSelected: Boolean
) : Serializable
