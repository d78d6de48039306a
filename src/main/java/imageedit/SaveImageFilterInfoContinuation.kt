/*
 * Applies a preset filter to an image: sets its name and default-value JSON, clears the paper
 * effect and custom filter, then saves the image and posts the update result.
 */
package imageedit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.filters.EffectType
import com.google.gson.Gson
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.BrightenFilter
import com.velvirel.imagetopdf.models.Filter
import com.velvirel.imagetopdf.models.LightenFilter
import com.velvirel.imagetopdf.models.MagicColorFilter

suspend fun ImageEditViewModel.saveCurrentImageFilterInfo(
    image: Image,
    filter: Filter,
    liveData: MutableLiveData<Long>
) {
    image.filterName = filter.type.toString()

    // Preset filters are stored with their default values
    image.filterJson = when (filter.type) {
        // Any other type gets an empty JSON string, leaving only the name to identify it.
        EffectType.BRIGHTEN -> Gson().toJson(BrightenFilter(15))
        EffectType.LIGHTEN -> Gson().toJson(LightenFilter(1.6f))
        EffectType.MAGIC -> Gson().toJson(MagicColorFilter(100, 200))
        else -> ""
    }
    // Cleared so an earlier paper or custom adjustment is not kept alongside the new preset.
    image.paperEffectJson = ""
    image.customFilterJson = ""

    Log.e(
        "CropImageViewModel",
        "saveCurrentImageFilterInfo: updatedImage : $image for Filter : $filter"
    )

    val result: Long = imageRepository.updateImage(image)
    liveData.value = result
}
