package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import app.filters.EffectType
import kotlin.jvm.internal.DefaultConstructorMarker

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
) : Serializable {
    /**
     * The default-argument form Java calls: a set bit of mask leaves that flag at its default,
     * false (8 isPaid, 16 excludeFromUI, 32 isSelected).
     */
    constructor(
        title: String,
        imagepath: String,
        type: EffectType,
        isPaid: Boolean,
        excludeFromUI: Boolean,
        isSelected: Boolean,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(
        title,
        imagepath,
        type,
        mask and 8 == 0 && isPaid,
        mask and 16 == 0 && excludeFromUI,
        mask and 32 == 0 && isSelected
    )
}
