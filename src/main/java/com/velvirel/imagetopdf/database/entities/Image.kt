/*
 * Holds one page row, with its crop, rotation and filter state kept as numbers and JSON strings.
 * By default a page has id 0, a null cropArea, empty strings and every flag false.
 */
package com.velvirel.imagetopdf.database.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A row of table `image`: one page of a document. isSelected and isAutoCrop are screen state only
 * and have no column.
 */
@Keep
data class Image(
    var id: Long = 0,
    var path: String,
    var position: Int,
    var docId: Long,
    var rotationAngle: Double = 0.0,
    var cropArea: String? = null,
    var originalCropArea: String = "",
    var croppingRatio: Double = 0.0,
    var isCropped: Boolean = false,
    var filterName: String = "",
    var filterJson: String = "",
    var customFilterJson: String = "",
    var paperEffectJson: String = "",
    var showOriginalImage: Boolean = false,
    var isPaidFeatureUsed: Boolean = false,
    var isSelected: Boolean = false,
    var isAutoCrop: Boolean = false
) : Serializable {
    /**
     * Changes only the in-memory flag; isSelected is a constructor property, so two copies of one
     * row compare unequal once their flags differ.
     */
    fun toggleSelection() {
        isSelected = !isSelected
    }
}
