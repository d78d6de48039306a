/*
 * Holds one premium pack entry as a mutable, Serializable data class whose fields map to fixed
 * JSON keys.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import ed.PackType
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Keep stops code shrinking from renaming or removing the class; isPurchased and discountPercent
 * default to false and 0 when a Kotlin caller omits them.
 */
@Keep
data class PremiumPackItem(
    @JsonField("id") var id: String,
    @JsonField("title") var title: String,
    @JsonField("duration") var duration: String,
    @JsonField("price") var price: String,
    @JsonField("type") var type: PackType,
    @JsonField("selected") var selected: Boolean,
    @JsonField("position") var position: Int,
    @JsonField("isPurchased") var isPurchased: Boolean = false,
    @JsonField ("discountPercent") var discountPercent: Int = 0
): Serializable
