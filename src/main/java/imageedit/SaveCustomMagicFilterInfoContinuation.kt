/*
 * Stores a manual magic color filter as the image's filterJson and posts the update result.
 */
package imageedit

import androidx.lifecycle.MutableLiveData
import app.filters.EffectType
import com.google.gson.Gson
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.ManualMagicColorFilter

suspend fun ImageEditViewModel.saveCustomMagicFilterInfo(
    filter: ManualMagicColorFilter,
    image: Image,
    result: MutableLiveData<Long>
) {
    val magicFilterJSON = Gson().toJson(filter, ManualMagicColorFilter::class.java)
    image.filterJson = magicFilterJSON
    // The filter name is replaced too, so the image's active filter becomes the manual magic
    // effect.
    image.filterName = EffectType.MANUAL_MAGIC_EFFECT.toString()
    result.value = imageRepository.updateImage(image)
}
