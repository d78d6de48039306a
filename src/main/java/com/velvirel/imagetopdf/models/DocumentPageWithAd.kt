package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import com.velvirel.imagetopdf.database.entities.Image

/** One entry of the pages grid: a page of the document, or a slot without an image. */
@Keep
data class DocumentPageWithAd(
    var image: Image? = null
)
