/*
 * Stores one colour as red, green, blue and alpha doubles under matching JSON keys.
 */
package com.velvirel.imagetopdf.models

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Alpha defaults to 1.0 when a Kotlin caller omits it.
 */
@Keep
data class RGBAValue(
	@JsonField("red") var red: Double,
	@JsonField("green") var green: Double,
	@JsonField("blue") var blue: Double,
	@JsonField("alpha") var alpha: Double = 1.0
) : Serializable
