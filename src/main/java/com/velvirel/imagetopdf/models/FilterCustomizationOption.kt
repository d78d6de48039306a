package com.velvirel.imagetopdf.models

import androidx.annotation.Keep

/** One cell of the filter customisation strip: an id, its title, its icon and whether it is chosen. */
@Keep
data class FilterCustomizationOption(
    var id: Int,
    var title: String,
    var drawableId: Int,
    var isSelected: Boolean = false
)
